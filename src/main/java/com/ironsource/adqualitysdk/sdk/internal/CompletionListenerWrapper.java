/*
 * Wraps a MediaPlayer completion listener so a Handler2 sees each completion first, and then the
 * original listener held by ValueHolder receives it. Handler failures are reported through
 * ErrorReporter and swallowed, so the wrapped listener still runs, while an exception from the
 * wrapped listener propagates to the caller.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.media.MediaPlayer;
import android.text.AndroidCharacter;
import android.view.MotionEvent;

public final class CompletionListenerWrapper extends ValueHolder<MediaPlayer.OnCompletionListener> implements MediaPlayer.OnCompletionListener {
    private static long seed = 8891310282861662368L;
    private static int sequence = 1;
    private static int tick;
    /**
     * Set once in the constructor; it also receives the wrapper, so it can reach the wrapped
     * listener.
     */
    private Handler2 handler;

    public interface Handler2 {
        void onCompletion(CompletionListenerWrapper completionListenerWrapper, MediaPlayer mediaPlayer);
    }

    public CompletionListenerWrapper(MediaPlayer.OnCompletionListener onCompletionListener, Handler2 handler2) {
        super(onCompletionListener);
        this.handler = handler2;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        tick = (sequence + 113) % 128;
        try {
            this.handler.onCompletion(this, mediaPlayer);
            tick = (sequence + 17) % 128;
        } catch (Throwable th) {
            ErrorReporter.report(decode("", MotionEvent.axisFromString("") + 1).intern(), decode("", AndroidCharacter.getMirror('0') - '0').intern(), th, false);
        }
        // A null wrapped listener is allowed; then only the handler sees the event.
        boolean z = getValue() != null;
        if (z) {
            tick = (sequence + 55) % 128;
            getValue().onCompletion(mediaPlayer);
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
        // CipherState3.cursor and index are shared statics, so the lock keeps concurrent decodes
        // apart.
        synchronized (CipherState3.lock) {
            char[] cArr2 = CipherState3.transform(seed, cArr, i);
            CipherState3.cursor = 4;
            // transform's output starts with four key chars; from index 4 each char is XORed with
            // the key char at cursor mod 4 and with (cursor - 4) times seed, and the result drops
            // the four key chars.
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
