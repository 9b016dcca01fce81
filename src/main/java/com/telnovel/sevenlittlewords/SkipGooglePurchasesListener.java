/*
 * Handles a checkbox change by playing a tap sound, saving the checked state under
 * "skip_google_purchases", copying that state into App.it.shuffle_override, and then calling
 * downloadStuff whether the box was checked or cleared.
 */
package com.telnovel.sevenlittlewords;

import android.widget.CompoundButton;

class SkipGooglePurchasesListener implements CompoundButton.OnCheckedChangeListener {
    final TestingScreenFragment fragment;
    SkipGooglePurchasesListener(TestingScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton skip_google_purchases_checkbox, boolean isChecked) {

        App.it.mSoundManager.playTap();
        App.prefsEditor.putBoolean("skip_google_purchases", isChecked);
        App.prefsEditor.commit();
        if (isChecked) {
            App.it.shuffle_override = true;
            App.it.downloadStuff();
        } else {
            App.it.shuffle_override = false;
            App.it.downloadStuff();
        }
    }
}
