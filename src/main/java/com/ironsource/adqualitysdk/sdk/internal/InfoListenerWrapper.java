/*
 * Wraps a MediaPlayer info listener: each info event goes first to an InfoHandler, then to the
 * wrapped listener, whose boolean answer becomes the return value. Throwables from the handler are
 * reported through ErrorReporter and swallowed, and the handler's own boolean result is discarded.
 * With no wrapped listener, onInfo returns false.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.ViewConfiguration;

public final class InfoListenerWrapper extends ValueHolder<MediaPlayer.OnInfoListener> implements MediaPlayer.OnInfoListener {
    private InfoHandler handler;

    private static long seed = 5435193065917923646L;
    private static int counter = 1;
    private static int index;

    public InfoListenerWrapper(MediaPlayer.OnInfoListener listener, InfoHandler handler) {
        super(listener);
        this.handler = handler;
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        int i = counter + 99;
        index = i % 128;
        int parity = i % 2;
        try {
            this.handler.onMediaInfo(this, mediaPlayer, what, extra);
        } catch (Throwable th) {
            ErrorReporter.report(decodeString("",
                    (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 8419).intern(),
                    decodeString("",
                    TextUtils.lastIndexOf("", '0', 0) + 54852).intern(), th, false);
        }
        Object listener = getValue();
        int one = 1;
        if (listener != null) {
            int next = counter + 89;
            index = next % 128;
            boolean onInfo;
            if ((next % 2 != 0 ? 0 : one) != 0) {
                onInfo = getValue().onInfo(mediaPlayer, what, extra);
            } else {
                onInfo = getValue().onInfo(mediaPlayer, what, extra);
                try {
                    int trap = 90 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return onInfo;
        }
        // No wrapped listener: fall through to returning false, so the player treats the info
        // event as not handled.
        int next = counter + 93;
        index = next % 128;
        if ((next % 2 != 0 ? 0 : one) != 0) {
            return false;
        }
        try {
            int trap = 67 / 0;
            return false;
        } catch (Throwable th) {
            throw th;
        }
    }

    public interface InfoHandler {
        boolean onMediaInfo(InfoListenerWrapper infoListenerWrapper, MediaPlayer mediaPlayer, int what, int extra);
    }

    // Decodes an obfuscated string constant with the class seed and the given key.
    private static String decodeString(String string, int key) {
        char[] chars = string != null ? string.toCharArray() : null;
        String result;
        // Locks CharState because key and index are shared static fields. Each output char is
        // input XOR (position * key) XOR seed, cut to 16 bits; position 0 gets only the low 16
        // bits of the seed, while position 3 with key k also gets 3k. A null string leaves chars
        // null, so the length read below fails.
        synchronized (CharState.lock) {
            CharState.key = key;
            char[] decoded = new char[chars.length];
            CharState.index = 0;
            while (CharState.index < chars.length) {
                decoded[CharState.index] = (char) (int) (chars[CharState.index] ^ CharState.index * CharState.key ^ seed);
                CharState.index++;
            }
            result = new String(decoded);
        }
        return result;
    }
}
