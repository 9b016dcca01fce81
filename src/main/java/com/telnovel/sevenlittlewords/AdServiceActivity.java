/*
 * Shows an interstitial ad when the activity first resumes and sets a flag, so the next resume
 * finishes the activity instead of loading another ad.
 */
package com.telnovel.sevenlittlewords;

import android.app.Activity;
import android.os.Bundle;

import com.bribetra.sdk.BribeTra;

public class AdServiceActivity extends Activity {
	
	/**
	 * Set by loadAd; once true, onResume closes the activity.
	 */
	private boolean mbAdShowing = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		App.log("AdServiceActivity onCreate");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ad_service);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		App.log("AdServiceActivity onStart");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		App.log("AdServiceActivity onResume");
		if(mbAdShowing)
			finish();
		else
			loadAd();
	}
	
	public void loadAd(){
		App.log("AdServiceActivity loadAd : " + (App.it.onGoogleMarket ? "Google" : "Amazon"));
		if(App.it.onGoogleMarket)
			BribeTra.Interstitial.show(this);
		// Set even when no ad was shown (not on Google), so that case also finishes on the next
		// resume.
		mbAdShowing = true;
	}

}
