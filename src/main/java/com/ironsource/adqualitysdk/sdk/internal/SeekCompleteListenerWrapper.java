/*
 * Wraps a MediaPlayer seek-complete listener so a Handler2 observes each seek completion before
 * the original listener held by ValueHolder. Any throwable from the handler is reported through
 * ErrorReporter and swallowed, so forwarding still happens; the wrapped listener's own exceptions
 * reach the caller.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;

public final class SeekCompleteListenerWrapper extends ValueHolder<MediaPlayer.OnSeekCompleteListener> implements MediaPlayer.OnSeekCompleteListener {
    private static long seed = 2130447394911490035L;
    private static int sequence = 1;
    private static int tick;
    /**
     * Fixed at construction; it is handed the wrapper itself along with the player.
     */
    private Handler2 handler;

    public interface Handler2 {
        void onSeekComplete(SeekCompleteListenerWrapper seekCompleteListenerWrapper, MediaPlayer mediaPlayer);
    }

    public SeekCompleteListenerWrapper(MediaPlayer.OnSeekCompleteListener onSeekCompleteListener, Handler2 handler2) {
        super(onSeekCompleteListener);
        this.handler = handler2;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mediaPlayer) {
        try {
            this.handler.onSeekComplete(this, mediaPlayer);
        } catch (Throwable th) {
            // Both report strings come from decode with its own seed; the false flag is passed
            // through to ErrorReporter unchanged.
            ErrorReporter.report(decode("", 1 - View.resolveSizeAndState(0, 0, 0)).intern(), decode("", -TextUtils.indexOf("", '0')).intern(), th, false);
        }
        boolean z = getValue() != null;
        // Without a wrapped listener the event ends after the handler.
        if (z) {
            int i = tick + 91;
            sequence = i % 128;
            // Both parity branches forward the same call; the tick and sequence updates only move
            // shared counters.
            if (i % 2 != 0) {
                getValue().onSeekComplete(mediaPlayer);
            } else {
                getValue().onSeekComplete(mediaPlayer);
                int i2 = 85 / 0;
            }
            tick = (sequence + 17) % 128;
        }
    }

    // Decodes an obfuscated string constant.
    private static String decode(String str, int i) {
        char[] cArr;
        if (str != null) {
            cArr = str.toCharArray();
        } else {
            cArr = null;
        }
        String result;
        // The lock serialises use of CipherState3's static cursor and index.
        synchronized (CipherState3.lock) {
            char[] cArr2 = CipherState3.transform(seed, cArr, i);
            CipherState3.cursor = 4;
            // Each char after the four key chars from transform is XORed with key char cursor mod
            // 4 and with (cursor - 4) times seed; the key chars are then left out of the string.
            while (CipherState3.cursor < cArr2.length) {
                CipherState3.index = CipherState3.cursor - 4;
                cArr2[CipherState3.cursor] = (char) ((int) ((((long) cArr2[CipherState3.cursor]) ^ ((long) cArr2[CipherState3.cursor % 4])) ^ (((long) CipherState3.index) * seed)));
                CipherState3.cursor++;
            }
            result = new String(cArr2, 4, cArr2.length - 4);
        }
        return result;
    }
}
