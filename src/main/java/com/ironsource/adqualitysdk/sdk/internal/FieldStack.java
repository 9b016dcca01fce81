/*
 * Keeps a stack of field lists, one list per nesting level; addField and removeField only touch
 * the top list. The constructor pushes the first level, so depth starts at 0 and addField works
 * right away.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class FieldStack {
    
    private List<List<Field>> scopes;
    
    private int depth;
    
    public FieldStack() {
        scopes = new ArrayList<>();
        depth = -1;
        push();
    }
    
    final void addField(Field f) {
        scopes.get(depth).add(f);
    }
    
    final void removeField(Field f) {
        scopes.get(depth).remove(f);
    }
    
    final void push() {
        depth++;
        scopes.add(depth, new ArrayList<Field>());
    }
    
    /**
     * Popping the base level leaves depth at -1, after which addField fails with an index error.
     */
    final void pop() {
        scopes.remove(depth);
        depth--;
    }
    
    final List<List<Field>> getScopes() {
        return scopes;
    }
}
