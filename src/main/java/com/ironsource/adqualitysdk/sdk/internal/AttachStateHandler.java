/*
 * Runs one script function when a view is attached to a window and another when it is detached,
 * and each call receives this handler, the view and the stored extra items. Both callbacks go
 * through dispatch. Dispatch either calls the script on the callback's thread or posts an
 * AttachTask to the context, depending on the flag fixed at construction. Any failure is logged
 * with the function's name rather than thrown into the view system.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.view.View;
import android.view.ViewConfiguration;

import java.util.List;

final class AttachStateHandler implements View.OnAttachStateChangeListener {

    private ListenerBindings val$outer;
    private List val$items;
    /**
     * When true, the script runs inside the view callback; when false, it is posted through
     * Context2.postTask and runs later.
     */
    private boolean val$async;
    private ScriptFunction val$attach;
    private ScriptFunction val$detach;
    /**
     * Scope and context are package-visible because AttachTask reads them from its owner when it
     * runs.
     */
    final ScopeMap val$scope;
    final Context2 val$context;

    AttachStateHandler(final ListenerBindings outer, ScriptFunction attach, ScriptFunction detach, List items, boolean async, final ScopeMap scope, final Context2 context) {
        this.val$outer = outer;
        this.val$attach = attach;
        this.val$detach = detach;
        this.val$items = items;
        this.val$async = async;
        this.val$scope = scope;
        this.val$context = context;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        this.dispatch(this.val$attach, view);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        this.dispatch(this.val$detach, view);
    }

    private void dispatch(ScriptFunction function, View view) {
        try {
            // The argument list is rebuilt on every event, with this handler and the view first
            // and then the stored items; for example, items [x] give [handler, view, x].
            List items = ListenerBindings.appendArgs(this.val$items, new Object[]{this, view});

            // The posted path hands the list that is already built to AttachTask, so the task uses
            // the view from this event even when it runs later.
            if (!this.val$async) {
                this.val$context.postTask(new AttachTask(this, function, items));
            } else {
                function.call(this.val$scope, this.val$context, items);
            }
        } catch (Throwable e) {
            // Catching Throwable keeps script or posting errors out of the Android callback; the
            // log message is a decoded prefix followed by the failing function's name.
            Logger.error(this.val$context.getLogTag(),
                    new StringBuilder()
                            .append(decodeString((ViewConfiguration.getPressedStateDuration() >> 16) + 127, null, null,
                                    "").intern())
                            .append(function.getName()).toString(),
                    e);
        }
    }

    // region Decode Methods

    private static boolean byteMode = true;
    private static int tableOffset = 253;
    private static boolean charMode = true;
    private static char[] charTable = {};

    // Decodes an obfuscated string constant by reverse lookup in the char table.
    private static String decodeString(int shift, int[] codes, String chars, String bytes) {
        try {
            byte[] byteCodes = (bytes != null) ? bytes.getBytes("ISO-8859-1") : null;
            char[] charCodes = (chars != null) ? chars.toCharArray() : null;
            // The lock is held because the loop index and length live in the shared static
            // ArrayDecodeState fields; byteMode, then charMode, decide which input array is read.
            synchronized (ArrayDecodeState.lock) {
                char[] table = charTable;
                int offset = tableOffset;
                if (byteMode) {
                    char[] result = new char[ArrayDecodeState.length = byteCodes.length];
                    for (ArrayDecodeState.index = 0; ArrayDecodeState.index < ArrayDecodeState.length; ArrayDecodeState.index++) {
                        // Output char i reads input code length - 1 - i, so the text comes out
                        // reversed; the table is indexed at that code plus shift (byte codes) or
                        // minus shift (char and int codes), and tableOffset is subtracted.
                        result[ArrayDecodeState.index] = (char) (table[byteCodes[ArrayDecodeState.length - 1 - ArrayDecodeState.index] + shift] - offset);
                    }
                    return new String(result);
                }
                if (charMode) {
                    char[] result = new char[ArrayDecodeState.length = charCodes.length];
                    for (ArrayDecodeState.index = 0; ArrayDecodeState.index < ArrayDecodeState.length; ArrayDecodeState.index++) {
                        result[ArrayDecodeState.index] = (char) (table[charCodes[ArrayDecodeState.length - 1 - ArrayDecodeState.index] - shift] - offset);
                    }
                    return new String(result);
                }
                char[] result = new char[ArrayDecodeState.length = codes.length];
                for (ArrayDecodeState.index = 0; ArrayDecodeState.index < ArrayDecodeState.length; ArrayDecodeState.index++) {
                    result[ArrayDecodeState.index] = (char) (table[codes[ArrayDecodeState.length - 1 - ArrayDecodeState.index] - shift] - offset);
                }
                return new String(result);
            }
        } catch (Throwable thrown) {
            // Errors from getBytes or the table lookup leave the method through rethrow as they
            // are.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // endregion Decode Methods
}
