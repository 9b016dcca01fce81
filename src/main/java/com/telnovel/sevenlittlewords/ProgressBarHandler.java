/*
 * Overlays a large indeterminate spinner centered over an activity's whole window and lets callers
 * toggle it. The constructor attaches the overlay once and leaves it hidden. After that, show and
 * hide only switch the spinner between VISIBLE and GONE.
 */
package com.telnovel.sevenlittlewords;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * Spinner shown centered over the activity's content
 */
public class ProgressBarHandler {
	private ProgressBar mProgressBar;
	private Context mContext;

	/**
	 * Constructors
	 * @param context
	 */
	public ProgressBarHandler (Context context) {

		mContext = context;

		// The context must be an Activity, or this cast throws. The overlay goes on the root of
		// the hierarchy that holds the content frame, so it spans the full window.
		ViewGroup layout = (ViewGroup) ((Activity) mContext).findViewById(android.R.id.content).getRootView();
		mProgressBar = new ProgressBar(context,null,android.R.attr.progressBarStyleLarge);
		mProgressBar.setIndeterminate(true);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);

		RelativeLayout rl = new RelativeLayout(context);
		rl.setGravity(Gravity.CENTER);
		rl.addView(mProgressBar);

		layout.addView(rl, params);		
		hide();

	}

	/*
	 * Show progress bar
	 */
	public void show () {
		mProgressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Hide progress bar
	 */
	public void hide () {
		mProgressBar.setVisibility(View.GONE);
	}

}
