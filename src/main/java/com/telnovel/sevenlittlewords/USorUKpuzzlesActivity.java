/*
 * Shows a full-screen popup asking whether to play in US or UK English and stores the answer in
 * the app's shared preferences. onCreate sets up the window, and each onResume looks up the popup,
 * builds both choice buttons and then scales the layout. A button tap plays a tap sound,
 * highlights the button, saves "US" or "UK" under PREFS_PLAY_ENGLISH_CHOICE, closes the activity
 * without animation and stamps InstructionsActivity.mTimeStarted with the current time. Back is
 * also passed on to the side menu activity held by App.
 */
package com.telnovel.sevenlittlewords;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.appevents.AppEventsLogger;

import java.util.Calendar;

public class USorUKpuzzlesActivity extends Activity {

	/**
	 * Stays null until onResume assigns it, so scaleLayout must only run after that lookup.
	 */
	private LinearLayout mPopupLayout = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, otherwise Android throws, so
		// this order must stay.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    this.setTitle("");
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.us_or_uk_puzzles);
		View view = findViewById(R.id.window);
		// Turns off the system click sound on the root view, because taps play their own sound
		// through the app's sound manager.
		view.setSoundEffectsEnabled(false);
	}

	private void buildUSButton()
	{
		final FrameLayout button = (FrameLayout) findViewById(R.id.us_puzzles_button);
		// The cast needs the button's parent to be a LinearLayout; any other parent in the layout
		// file gives a ClassCastException.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
		params.width = Utils.getScaleValue(125);
		params.height = Utils.getScaleValue(40);
		button.setLayoutParams(params);
		button.setPadding(Utils.getScaleValue(5),Utils.getScaleValue(5),Utils.getScaleValue(5),Utils.getScaleValue(5));
		final TextView title = (TextView) button.findViewById(R.id.zone_menu_button_title);
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getScaledFontSize(18));

		final String bText = "US";
		title.setText(bText);
		button.setContentDescription(bText + " Button");
		title.setTypeface(App.typefaceReg);
		title.setPaintFlags(Consts.FONT_FLAGS);
		LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) title.getLayoutParams();
		titleParams.width = Utils.getScaleValue(100);
		title.setLayoutParams(titleParams);
		TextView price = (TextView) button.findViewById(R.id.zone_menu_button_price);
		// GONE removes the price text from layout entirely, so the title alone fills the button.
		price.setVisibility(View.GONE);

		Utils.showBorder(button);
		button.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Any exception from the sound or highlight step is printed and swallowed, so a
				// failing tap leaves the popup open instead of crashing.
				try
				{
					App.it.mSoundManager.playTap();

					Utils.highlightAndRun(button, new Runnable() {

						@Override
						public void run() {
							App.prefsEditor.putString("PREFS_PLAY_ENGLISH_CHOICE", "US");
							// commit writes the preference synchronously, so the choice is saved
							// before the activity finishes.
							App.prefsEditor.commit();
							USorUKpuzzlesActivity.this.finish();
							// Called right after finish, this suppresses the closing animation.
							overridePendingTransition(0, 0);
							startInstructionsTimer();
						}});

				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		});
		button.setSoundEffectsEnabled(false);
	}

	/**
	 * Mirrors buildUSButton except for the label and the stored value "UK"; a change to one button
	 * should be made to both.
	 */
	private void buildUKButton()
	{
		final FrameLayout button = (FrameLayout) findViewById(R.id.uk_puzzles_button);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
		params.width = Utils.getScaleValue(125);
		params.height = Utils.getScaleValue(40);
		button.setLayoutParams(params);
		button.setPadding(Utils.getScaleValue(5),Utils.getScaleValue(5),Utils.getScaleValue(5),Utils.getScaleValue(5));
		final TextView title = (TextView) button.findViewById(R.id.zone_menu_button_title);
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getScaledFontSize(18));

		final String bText = "UK";
		title.setText(bText);
		button.setContentDescription(bText + " Button");
		title.setTypeface(App.typefaceReg);
		title.setPaintFlags(Consts.FONT_FLAGS);
		LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) title.getLayoutParams();
		titleParams.width = Utils.getScaleValue(100);
		title.setLayoutParams(titleParams);
		TextView price = (TextView) button.findViewById(R.id.zone_menu_button_price);
		price.setVisibility(View.GONE);

		Utils.showBorder(button);
		button.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				try
				{
					App.it.mSoundManager.playTap();

					Utils.highlightAndRun(button, new Runnable() {

						@Override
						public void run() {
							App.prefsEditor.putString("PREFS_PLAY_ENGLISH_CHOICE", "UK");
							App.prefsEditor.commit();
							USorUKpuzzlesActivity.this.finish();
							overridePendingTransition(0, 0);
							startInstructionsTimer();
						}});

				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		});
		button.setSoundEffectsEnabled(false);
	}

	private void scaleLayout()
	{
		// In unscaled units the popup is 300 by 135: the text height 70, its bottom margin 5 and
		// the 50 high button row add up to 125. The row's width is 125 + 20 + 125 = 270 of the
		// popup's 300.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPopupLayout.getLayoutParams();
		int popupWidth = Utils.getScaleValue(300);
		int popupHeight = Utils.getScaleValue(135);
		params.width = popupWidth;
		params.height = popupHeight;
		mPopupLayout.setLayoutParams(params);
		mPopupLayout.setBackgroundColor(SkinColors.main_background);
		Utils.setPopupShape(mPopupLayout);

		TextView empty = (TextView) findViewById(R.id.no_puzzles_text_view);
		LinearLayout.LayoutParams emptyParams = (LinearLayout.LayoutParams) empty.getLayoutParams();
		emptyParams.height = Utils.getScaleValue(70);
		int emptyMargin = Utils.getScaleValue(5);
		emptyParams.setMargins(emptyMargin, 0, emptyMargin, emptyMargin);
		empty.setLayoutParams(emptyParams);
		empty.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getScaledFontSize(16));
		final String emptyText = "Would you like to play in US or UK English?";
		empty.setText(emptyText);
		empty.setTypeface(App.typefaceBold);
		empty.setPaintFlags(Consts.FONT_FLAGS);

		LinearLayout usUKbuttonsLayout = (LinearLayout) findViewById(R.id.us_uk_buttons_layout);
		LinearLayout.LayoutParams usUKbuttonsParams = (LinearLayout.LayoutParams) usUKbuttonsLayout.getLayoutParams();
		usUKbuttonsParams.height = Utils.getScaleValue(50);
		usUKbuttonsLayout.setLayoutParams(usUKbuttonsParams);

		TextView spacer = (TextView) findViewById(R.id.us_uk_buttons_spacer);
		spacer.setWidth(Utils.getScaleValue(20));
	}


	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		overridePendingTransition(0, 0);

		// After this activity's own back handling, the same back press is forwarded to the side
		// menu activity so that it closes too.
		App.it.sideMenuAct.onBackPressed();
	}

	@Override
	protected void onResume()
	{
		// Reports an app activation to the Facebook app events logger on every resume, before the
		// framework's own onResume.
		AppEventsLogger.activateApp(App.it);
		super.onResume();

		// The views are looked up and the click listeners set again on every resume, replacing the
		// ones set before.
		mPopupLayout = (LinearLayout) findViewById(R.id.no_puzzles_layout);
		buildUSButton();
		buildUKButton();
		scaleLayout();

		final TextView headerLayout = (TextView) findViewById(R.id.no_puzzles_text_view);
		// With TalkBack on, the question text becomes focusable and requests focus after a 500 ms
		// delay, once the layout has been built.
		if(App.it.talkBackEnabled)
		{
			headerLayout.postDelayed(new Runnable() {
			    @Override
			    public void run() {
			    	headerLayout.setFocusable(true);
			    	headerLayout.setFocusableInTouchMode(true);
			    	headerLayout.requestFocus();
			    }}, 500);
		}

	}

	private void startInstructionsTimer()
	{
		// Stores the current time in epoch milliseconds in a static field of InstructionsActivity;
		// both choice buttons set it after closing this popup.
		InstructionsActivity.mTimeStarted = Calendar.getInstance().getTimeInMillis();
	}


}
