/*
 * Wraps a MediaPlayer prepared listener so each prepared event is first passed to a
 * PreparedHandler and then to the wrapped listener if there is one. Any throwable from the handler
 * is reported through ErrorReporter with the flag false and not rethrown, so a failing handler
 * cannot keep the wrapped listener from hearing that the player is ready.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;

public final class PreparedListenerWrapper extends ValueHolder<MediaPlayer.OnPreparedListener> implements MediaPlayer.OnPreparedListener {
    private PreparedHandler handler;

    private static long seed = 1196137610226723543L;
    private static int counter = 1;
    private static int index;

    public PreparedListenerWrapper(MediaPlayer.OnPreparedListener listener, PreparedHandler handler) {
        super(listener);
        this.handler = handler;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        try {
            this.handler.onMediaPrepared(this, mediaPlayer);
        } catch (Throwable th) {
            ErrorReporter.report(decodeString("",
                    1 - TextUtils.getCapsMode("", 0, 0)).intern(),
                    decodeString("",
                    View.resolveSize(0, 0) + 1).intern(), th, false);
        }
        // Skipped when the wrapper holds no listener; by then the handler has already run.
        if (getValue() != null) {
            int i = counter + 111;
            index = i % 128;
            if ((i % 2 != 0 ? 16 : 11) != 16) {
                getValue().onPrepared(mediaPlayer);
            } else {
                getValue().onPrepared(mediaPlayer);
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
            }
            int next = index + 83;
            counter = next % 128;
            int parity = next % 2;
        }
    }

    public interface PreparedHandler {
        void onMediaPrepared(PreparedListenerWrapper preparedListenerWrapper, MediaPlayer mediaPlayer);
    }

    // Decodes an obfuscated string constant; the first four decoded chars are the key.
    private static String decodeString(String string, int key) {
        char[] chars = string != null ? string.toCharArray() : null;
        String result;
        // Same steps as the decoder in ClickListenerWrapper, using this class's seed: transform,
        // then from position 4 XOR each char with decoded[position % 4] and (position - 4) * seed,
        // and return everything after the first four chars.
        synchronized (SeededCharState.lock) {
            char[] decoded = SeededCharState.transform(seed, chars, key);
            SeededCharState.index = 4;
            while (SeededCharState.index < decoded.length) {
                SeededCharState.scratch = SeededCharState.index - 4;
                decoded[SeededCharState.index] = (char) (int) (decoded[SeededCharState.index] ^ decoded[SeededCharState.index % 4] ^ SeededCharState.scratch * seed);
                SeededCharState.index++;
            }
            result = new String(decoded, 4, decoded.length - 4);
        }
        return result;
    }
}
