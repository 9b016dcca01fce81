/*
 * Loads four short sound effects into one SoundPool at construction and plays them on request.
 * Each is scaled by the app-wide volume and skipped while sound is off, unless forced.
 */
package com.telnovel.sevenlittlewords;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class SoundManager {

    public SoundPool mSoundPool;
    public int mTap;
    public int mError;
    public int mMatchFound;
    public int mSmile;
    Context mContext;


    @SuppressWarnings("deprecation")
    public SoundManager(App context) {
        mContext = context;
        // Up to four sounds can play at once on the music stream; load returns IDs immediately
        // while decoding finishes asynchronously.
        mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);

        mTap = mSoundPool.load(mContext, R.raw.cfxr_card_tap, 1);
        mError = mSoundPool.load(mContext, R.raw.error, 1);
        mMatchFound = mSoundPool.load(mContext, R.raw.match_found, 1);
        mSmile = mSoundPool.load(mContext, R.raw.smile, 1);
    }

    public void playSound(int soundNum, boolean force) {
        if (App.it.mSoundOn || force == true) {
            // mVolume is a percentage, so 75 becomes 0.75 for both channels; play uses priority 1,
            // no looping and normal rate.
            float volume = App.it.mVolume / 100.0f;
            mSoundPool.play(soundNum, volume, volume, 1, 0, 1f);
        }
    }

    public void playSound(int soundNum) {
        playSound(soundNum, false);
    }

    public void playTap(boolean force) { playSound(mTap, force);}

    public void playTap() {
        playSound(mTap);
    }

    public void playError() {
        playSound(mError);
    }

    public void playMatchFound() {
        playSound(mMatchFound);
    }

    public void playSmile() {
        playSound(mSmile);
    }
}
