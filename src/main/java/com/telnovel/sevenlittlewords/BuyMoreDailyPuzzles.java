/*
 * Shows a full-screen, untitled popup whose title and message come from the strings database and
 * whose sizes come from the Utils scaling helpers. onCreate only sets up the window and inflates
 * the layout. Each onResume fills in the texts, then applies sizes, colours and click handlers,
 * then speaks the message. Tapping the backdrop or the exit button plays a tap sound and closes
 * the screen with no transition animation.
 */
package com.telnovel.sevenlittlewords;

import android.app.Activity;
import android.graphics.Paint;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BuyMoreDailyPuzzles extends Activity implements OnClickListener {
	
	App mApp;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so this must
		// stay ahead of the layout inflation below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

		mApp = (App) getApplication();
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setContentView(R.layout.buy_daily_puzzles);
	}
	
	/**
	 * Runs on every resume, so sizes and click listeners are set again each time; the new
	 * listeners replace the old ones rather than adding to them.
	 */
	private void scaleLayout() {
				
		LinearLayout layout = (LinearLayout)findViewById(R.id.buyDPLayout);
		LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams)layout.getLayoutParams();
		params2.width = Utils.getScaleValue(300);
		params2.height = Utils.getScaleValue(210);
		layout.setLayoutParams(params2);
		Utils.setPopupShape(layout);
		
		LinearLayout window = (LinearLayout)findViewById(R.id.window);
		// Platform click sounds are turned off so that only the app's own tap sound plays.
		window.setSoundEffectsEnabled(false);

		window.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mApp.mSoundManager.playTap();
				finish();
				overridePendingTransition(0,0);
			}
		});

		Utils.scaleExitButton(this, false);

		findViewById(R.id.button_exit).setSoundEffectsEnabled(false);
		findViewById(R.id.button_exit).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mApp.mSoundManager.playTap();
				
				// The exit image is passed to Utils.highlightAndRun, which is handed the finish
				// step instead of it running at once.
				Utils.highlightAndRun(findViewById(R.id.button_exit_image), new Runnable() {
					@Override
					public void run() {
						finish();
						overridePendingTransition(0,0);
					}
				});
			}
		});
		
		TextView title = (TextView)findViewById(R.id.buyDPTitle);
		Utils.setTextSize(title,Utils.getScaledFontSize(24));
		// The same params variable is reused for each view; the cast assumes each view's parent is
		// a LinearLayout. The negative scaled top margin pulls the title upward.
		params2 = (LinearLayout.LayoutParams)title.getLayoutParams();
		params2.width = Utils.getScaleValue(160);
		params2.setMargins(0, Utils.getScaleValue(-10), 0, 0);

		title.setLayoutParams(params2);
		title.setTextColor(SkinColors.page_title_text);
		
		TextView text = (TextView)findViewById(R.id.buyDP_text);

		params2 = (LinearLayout.LayoutParams)text.getLayoutParams();
		params2.width = Utils.getScaleValue(280);
		params2.setMargins(0, Utils.getScaleValue(20), 0, 0);
		Utils.setTextSize(text,Utils.getScaledFontSize(14));
		text.setLayoutParams(params2);
		text.setTextColor(SkinColors.primary_text);
	}
	
	private void setText() {

		TextView title = (TextView)findViewById(R.id.buyDPTitle);
		
		TextView text = (TextView)findViewById(R.id.buyDP_text);

		title.setText(App.it.mStringsDatabase.getTextById(110));
		title.setTypeface(App.typefaceBold);
		title.setPaintFlags(Paint.ANTI_ALIAS_FLAG|Paint.SUBPIXEL_TEXT_FLAG|Paint.DEV_KERN_TEXT_FLAG);

		text.setText(App.it.mStringsDatabase.getTextById(111));
		text.setTypeface(App.typefaceBold);
		text.setPaintFlags(Paint.ANTI_ALIAS_FLAG|Paint.SUBPIXEL_TEXT_FLAG|Paint.DEV_KERN_TEXT_FLAG);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		setText();
		
		scaleLayout();

		// This runs after setText, so the text that is spoken is the message just loaded.
		Utils.speakViewText((TextView)findViewById(R.id.buyDP_text), 0);
	}
	
	@Override
	public void onBackPressed() {
		// Unlike the tap handlers, this path does not override the transition, so the default exit
		// animation applies.
		finish();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
	}
}
