/*
 * Forwards view layout changes to a script function, passing this handler, the view and the eight
 * new and old bounds before the stored extra items. The flag set at construction decides whether
 * the script runs inside onLayoutChange or is deferred as a LayoutChangeTask posted to the
 * context. That task reads function, scope and context back from this handler. Errors are logged
 * with the function's name rather than thrown.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

final class LayoutChangeHandler implements View.OnLayoutChangeListener {

    private ListenerBindings val$outer;
    private List val$items;
    private boolean val$async;
    /**
     * Package-visible so LayoutChangeTask can read them when it runs.
     */
    final ScriptFunction val$function;
    final ScopeMap val$scope;
    final Context2 val$context;

    LayoutChangeHandler(final ListenerBindings outer, List items, boolean async, ScriptFunction function, final ScopeMap scope, final Context2 context) {
        this.val$outer = outer;
        this.val$items = items;
        this.val$async = async;
        this.val$function = function;
        this.val$scope = scope;
        this.val$context = context;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        try {
            // The ints are boxed into the list in the order left, top, right, bottom, oldLeft,
            // oldTop, oldRight, oldBottom, after the handler and the view.
            List items = ListenerBindings.appendArgs(this.val$items, new Object[]{this, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom});

            if (this.val$async) {
                this.val$function.call(this.val$scope, this.val$context, items);
            } else {
                this.val$context.postTask(new LayoutChangeTask(this, items));
            }
        } catch (Throwable e) {
            // Throwable is caught so a failing script or post does not escape the layout pass; the
            // log line ends with the function's name.
            Logger.error(this.val$context.getLogTag(),
                    new StringBuilder()
                            .append(decodeString(-208615789 - ImageFormat.getBitsPerPixel(0), "",
                                    "",
                                    "", (char) (59128 - TextUtils.getTrimmedLength(""))).intern())
                            .append(this.val$function.getName()).toString(),
                    e);
        }
    }

    private static int offset = 0;
    private static char mask = 0;
    private static long seed = 4019536657840753404L;

    // Decodes an obfuscated string constant with a rolling xor key.
    private static String decodeString(int shift, String seedText, String data, String keyText, char first) {
        char[] keyChars = (keyText != null) ? keyText.toCharArray() : null;
        char[] dataChars = (data != null) ? data.toCharArray() : null;
        char[] seedChars = (seedText != null) ? seedText.toCharArray() : null;
        // Uses the same rolling-key steps as ListenerBindings.decodeStringAlt but xors in this
        // class's seed, offset and mask; the lock guards the static XorState index and current
        // value, and key and seed text need at least four characters.
        synchronized (XorState.lock) {
            char[] keys = keyChars.clone();
            char[] state = seedChars.clone();
            keys[0] ^= first;
            state[2] += (char) shift;
            int length = dataChars.length;
            char[] result = new char[length];

            for (XorState.index = 0; XorState.index < length; ++XorState.index) {
                int current = (XorState.index + 2) % 4;
                int next = (XorState.index + 3) % 4;
                XorState.current = (char) ((keys[XorState.index % 4] * 32718 + state[current]) % 65535);
                state[next] = (char) ((keys[next] * 32718 + state[current]) / 65535);
                keys[next] = XorState.current;
                result[XorState.index] = (char) (keys[next] ^ dataChars[XorState.index] ^ seed ^ offset ^ mask);
            }

            return new String(result);
        }
    }
}
