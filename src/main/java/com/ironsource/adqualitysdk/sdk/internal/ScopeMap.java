/*
 * Nested variable scopes: each ScopeMap keeps its own map of encoded keys and a link to an
 * enclosing scope. get and put walk the parent chain outward from the receiver, so an inner scope
 * shadows an outer one, and declareKeys creates keys locally to force that shadowing. A separate
 * link, set at construction, names the scope treated as root and is returned by getRoot. Static
 * counters are advanced on each call alongside the lookups.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewConfiguration;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ScopeMap {
    private static int key;
    private static int generation = 1;
    private static char[] decodedChars;
    private static long generation2;
    private Map<String, Object> values;
    /**
     * Despite its name, this holds the root scope: either this instance or the parent's root,
     * copied at construction.
     */
    private ScopeMap child;
    private ScopeMap parent;

    // Opaque-predicate state: the branches taken on the "wrong" parity throw on purpose.
    private static int branchSeed;
    private static int branchState = 1;
    private static long stringKey;

    // Loads the packed character table and its decoding key.
    static {
        // Any failure while loading the table is passed to rethrow$ and thrown from the static
        // initialiser, so the class fails to initialise.
        try {
            char[] chars = new char[4410];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 4410);
            decodedChars = chars;
            generation2 = 6930189840022593425L;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public ScopeMap() {
        this.values = new HashMap<>();
        this.parent = null;
        this.child = null;
    }

    public ScopeMap(ScopeMap scopeMap) {
        this(new HashMap(), scopeMap);
    }

    public ScopeMap(Map<String, Object> map, ScopeMap scopeMap) {
        this(map, scopeMap, scopeMap == null);
    }

    /**
     * When z is true, or there is no parent, this scope becomes its own root; otherwise it takes
     * the parent's root, so a whole chain shares one root.
     */
    public ScopeMap(Map<String, Object> map, ScopeMap scopeMap, boolean z) {
        super();
        // The given map is copied, so later changes to it do not reach this scope; a null map
        // starts an empty scope.
        if (map != null) {
            this.values = new HashMap(map);
        }
        else {
            this.values = new HashMap();
        }

        this.parent = scopeMap;

        if (!z && scopeMap != null){
            child = scopeMap.child;
        }
        else{
            child = this;
        }
    }

    public final ScopeMap getRoot(){
        // Each counter update takes the result modulo 128, so the counters stay below 128.
        int step = branchSeed + 5;
        branchState = step % 128;
        ScopeMap root = child;
        int check = branchSeed + 121;
        branchState = check % 128;
        if (check % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return root;
    }

    public final Object get(String key) {
        int step = branchSeed + 33;
        branchState = step % 128;
        if (step % 2 == 0) {
            int trap = 44 / 0;
        }

        // The nearest scope wins. Using containsKey rather than a null check means a key declared
        // with null in an inner scope hides an outer value, and null is returned.
        ScopeMap current = this;

        while (current != null) {
            int loopStep = branchSeed + 101;
            branchState = loopStep % 128;
            if (current.values.containsKey(KeyEncoder.encode(key))) {
                int hitStep = branchSeed + 21;
                branchState = hitStep % 128;
                return current.values.get(KeyEncoder.encode(key));
            }

            current = current.parent;
        }

        // Reached only when no scope on the chain holds the key; the exception message wraps the
        // requested key.
        throw new RuntimeException(decodeString(9 - TextUtils.getOffsetBefore("", 0), (char) (ViewConfiguration.getScrollBarSize() >> 8), AndroidCharacter.getMirror('0') - 48).intern() + key + decodeString(Gravity.getAbsoluteGravity(0, 0) + 10, (char) (TextUtils.lastIndexOf("", '0', 0) + 15728), 9 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern());
    }

    public final void put(String key, Object value) {

        // The nearest scope that already holds the key is updated. For example, with x only in the
        // parent, put("x", 2) on the child changes the parent's x. If no scope holds the key, it
        // is created in the receiver.
        ScopeMap current = this;

        while (current != null) {
            int step = branchState + 41;
            branchSeed = step % 128;
            if (current.values.containsKey(KeyEncoder.encode(key))) {
                int hitStep = branchState + 67;
                branchSeed = hitStep % 128;
                current.values.put(KeyEncoder.encode(key), value);
                if (hitStep % 2 != 0) {
                    ((ScopeMap) null).hashCode();
                }
                return;
            }

            current = current.parent;
        }

        this.values.put(KeyEncoder.encode(key), value);
        int endStep = branchSeed + 85;
        branchState = endStep % 128;
    }

    public final void declareKeys(List<String> keys) {
        int step = branchState + 31;
        branchSeed = step % 128;
        if (step % 2 != 0) {
            int trap = 42 / 0;
        }
        // Each key is set to null in this scope only, shadowing any outer values; a null list adds
        // nothing.
        if (keys != null) {
            for (String key : keys) {
                int loopStep = branchSeed + 91;
                branchState = loopStep % 128;
                this.values.put(KeyEncoder.encode(key), null);
            }
        }
        int endStep = branchState + 55;
        branchSeed = endStep % 128;
        if (endStep % 2 != 0) {
            ((ScopeMap) null).hashCode();
        }
    }
}
