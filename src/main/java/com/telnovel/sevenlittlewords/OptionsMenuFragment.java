package com.telnovel.sevenlittlewords;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.appevents.AppEventsLogger;

/**
 * Options screen. Each checkbox reads its starting state from App.prefs and writes changes back
 * through the shared App.prefsEditor. The UK/US choice is the exception: it is written only after
 * the user confirms it in MessagePopup.
 */
public class OptionsMenuFragment extends Fragment {
	private SeekBar					mVolume_slider;
	private CheckBox				mPlay_uk_version_toggle;
	/**
	 * Set by playUK_Cancel just before it reverts the UK toggle. The toggle's listener uses it to
	 * tell that programmatic revert apart from a user tap, then clears it.
	 */
	private boolean					cancelTapped = false;
	/**
	 * The UK toggle state the user last chose, kept until MessagePopup answers. playUK_OK writes
	 * the preference from it.
	 */
	private boolean					gUKChecked = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.options_menu, container, false);
		
		return view;
	}
	
	// Called every time the fragment becomes visible:
	@Override
	public void onStart() {
		super.onStart();
		// Reloaded each time the screen becomes visible so the layout scaling below uses the
		// stored font scale.
		App.it.fontScalingFactor = App.prefs.getFloat("fontScalingFactor", 1.0f);
		App.it.mFirstRun = false;
		// Clears a flag left over from an earlier visit, so the next user tap on the UK toggle
		// still brings up the confirmation popup.
		cancelTapped = false;
		scaleLayout();
		setViewText();
	}
	
	// Called every time the fragment comes to the foreground:
	@Override
	public void onResume() {
		super.onResume();
		// Log that the activity is being resumed:
		AppEventsLogger.activateApp(App.it);
		// getView() is non-null here because onCreateView has returned the inflated layout before
		// onStart and onResume run.
		TextView optionsText = (TextView)getView().findViewById(R.id.options_title);
		int speakDelay = 0;
		
		// After the app has been paused, the font scale is reloaded as in onStart, and the spoken
		// title waits 500 instead of 0.
		if (App.it.wasPaused) {
			App.it.fontScalingFactor = App.prefs.getFloat("fontScalingFactor", 1.0f);
			App.it.mFirstRun = false;
			speakDelay = 500;
		}
		Utils.speakViewText(optionsText, speakDelay);
		
		setSoundCheckbox(true);
		setShowSolutionsCheckbox();
		setHideNumbersCheckbox();
		setPlayUKVersionCheckbox();
		setDP_Reminders_Checkbox();
		setUseDemiFont_Checkbox();
	}
	
	private void setSoundCheckbox(final boolean checked) {
		CheckBox sound_checkbox = (CheckBox)getView().findViewById(R.id.options_sound_toggle);

		boolean mSoundOn = App.prefs.getBoolean("soundOn", true);
		// Detached before setChecked so the sync does not play a tap or rewrite prefs. This
		// matters because the volume slider changes "soundOn" in prefs without touching this box,
		// so the stored value can differ from the box when this runs.
		sound_checkbox.setOnCheckedChangeListener(null);
        sound_checkbox.setChecked(mSoundOn);

		sound_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
	        public void onCheckedChanged(CompoundButton compoundbutton, boolean mSoundOn) {
	        	App.it.mSoundManager.playTap();
	            App.prefsEditor.putBoolean("soundOn", mSoundOn);
	            App.prefsEditor.commit();
	            App.it.mSoundOn = mSoundOn;
	            
	            // Enabled here and disabled again below when sound is off, so the slider always
	            // ends up matching the new checkbox state.
	            mVolume_slider.setEnabled(true);
	            
	            if (mSoundOn) {
	            	// If the volume is zero, restore a default level:
	            	if (App.it.mVolume == 0) {
	            		App.it.mVolume = 80;
	            		App.prefsEditor.putInt("volume", 80);
	            		App.prefsEditor.commit();
	            		
	            		mVolume_slider.setEnabled(true);
	            		
	            		// Modify the slider to reflect the setting:
    					setVolumeListener(mVolume_slider);
	            	}
	            } else {
	            	mVolume_slider.setEnabled(false);
	            }
	        }
		});
	}
	
	private void setShowSolutionsCheckbox() {
		CheckBox showSolutionsCheckbox = (CheckBox)getView().findViewById(R.id.options_show_solutions_toggle);
		
		// Solutions are shown by default when the key has never been written.
		boolean showSolutions = App.prefs.getBoolean("PREFS_SHOW_SOLUTIONS", true);
		
		// Iniitialize the checked state based on user preferences:
		showSolutionsCheckbox.setChecked(showSolutions);
		
		// Add an OnCheckedChangeListener:
		showSolutionsCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
	        public void onCheckedChanged(CompoundButton compoundbutton, boolean isChecked) {
				// Make the feedback sound: 
	        	App.it.mSoundManager.playTap();
	        	
				App.prefsEditor.putBoolean("PREFS_SHOW_SOLUTIONS", isChecked);
				App.prefsEditor.commit();
	        }
		});
	}
	
	private void setHideNumbersCheckbox() {
		CheckBox hideNumbersCheckbox = (CheckBox)getView().findViewById(R.id.options_hide_numbers_toggle);
		
		// Numbers are shown by default (not hidden) when the key has never been written.
		boolean hideNumbers = App.prefs.getBoolean("PREFS_HIDE_NUMBERS", false);
		
		// Iniitialize the checked state based on user preferences:
		hideNumbersCheckbox.setChecked(hideNumbers);
		
		// Add an OnCheckedChangeListener:
		hideNumbersCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
	        public void onCheckedChanged(CompoundButton compoundbutton, boolean isChecked) {
				// Make the feedback sound: 
	        	App.it.mSoundManager.playTap();
	        	
				App.prefsEditor.putBoolean("PREFS_HIDE_NUMBERS", isChecked);
				App.prefsEditor.commit();
	        }
		});
	}
	
	private void setPlayUKVersionCheckbox() {
		// Kept in a field so playUK_Cancel can reach the toggle after the popup closes.
		mPlay_uk_version_toggle = (CheckBox)getView().findViewById(R.id.options_play_uk_version_toggle);
		
		// Only "UK" (any case) counts as UK. A missing key falls back to "US", and any other
		// stored string is treated as US as well.
		boolean play_UK = App.prefs.getString("PREFS_PLAY_ENGLISH_CHOICE", "US").equalsIgnoreCase("UK");
		if (play_UK) {
			mPlay_uk_version_toggle.setChecked(true);
		} else {
			mPlay_uk_version_toggle.setChecked(false);
		}
		// Add an OnCheckedChangeListener:
		mPlay_uk_version_toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
	        public void onCheckedChanged(CompoundButton compoundbutton, boolean isChecked) {
	        	// Stored before the popup opens, because the preference is not changed until
	        	// playUK_OK runs.
	        	gUKChecked = isChecked;
	        	// True only while playUK_Cancel is reverting the box; that change must not open
	        	// the popup again.
	        	if (!cancelTapped) {
	        		App.it.mSoundManager.playTap();
	        		
					String title = App.it.mStringsDatabase.getTextById(178);
					String msg = App.it.mStringsDatabase.getTextById(179);
					
					// The popup calls back playUK_OK or playUK_Cancel by name:
					Intent messagePopupIntent = new Intent(OptionsMenuFragment.this.getActivity(), MessagePopup.class);
					messagePopupIntent.putExtra("title", title);
					messagePopupIntent.putExtra("msg", msg);
					messagePopupIntent.putExtra("screen", "OptionsMenuFragment");
					messagePopupIntent.putExtra("OKMethod", "playUK_OK");
					messagePopupIntent.putExtra("CancelMethod", "playUK_Cancel");
					
					OptionsMenuFragment.this.getActivity().startActivity(messagePopupIntent);
					// Passing 0, 0 turns off the transition animation, so the popup appears at
					// once over this screen.
					OptionsMenuFragment.this.getActivity().overridePendingTransition(0, 0);
	        	} else {
	        		cancelTapped = false;
	        	}
	        }
		});
	}
	
	/**
	 * Public, and the popup finds it by the name passed in the intent, so renaming it or
	 * playUK_Cancel breaks the confirmation. The preference is committed before the puzzles in
	 * progress are deleted.
	 */
	public void playUK_OK() {
		if (gUKChecked) {
			App.prefsEditor.putString("PREFS_PLAY_ENGLISH_CHOICE", "UK");
		} else {
			App.prefsEditor.putString("PREFS_PLAY_ENGLISH_CHOICE", "US");
		}
		App.prefsEditor.commit();
		
		// Discard all puzzles in progress:
		Utils.deleteAllPuzzlesInProgress();
	}
	
	public void playUK_Cancel() {
		// Revert the toggle without showing the popup again:
		cancelTapped = true;
		// CompoundButton calls the listener only when the checked state actually changes. The
		// listener then stores the reverted state in gUKChecked and clears cancelTapped. Example:
		// the user checks the box, so gUKChecked is true; Cancel calls setChecked(false), and the
		// listener sets gUKChecked to false and cancelTapped to false.
		mPlay_uk_version_toggle.setChecked(gUKChecked ? false : true);
	}
	
	private void setDP_Reminders_Checkbox() {
		final CheckBox options_dp_reminder_toggle = (CheckBox)getView().findViewById(R.id.options_dp_reminder_toggle);
		
		boolean dp_reminders_on = App.prefs.getBoolean("PREFS_DP_REMINDERS_ON", false);
		
		// Iniitialize the checked state based on user preferences:
		options_dp_reminder_toggle.setChecked(dp_reminders_on);
		
		// Add an OnCheckedChangeListener:
		options_dp_reminder_toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
	        public void onCheckedChanged(CompoundButton compoundbutton, boolean isChecked) {
				// Make the feedback sound: 
	        	App.it.mSoundManager.playTap();
	        	
				App.prefsEditor.putBoolean("PREFS_DP_REMINDERS_ON", isChecked);

				if (isChecked) {
					// Detach the listener until the checkbox is set up again:
					options_dp_reminder_toggle.setOnCheckedChangeListener(null);
					
		        	// Show an activity allowing the user to set their daily puzzle reminder time:
					Intent dpReminderActivityIntent = new Intent(OptionsMenuFragment.this.getActivity(), DailyPuzzleReminderActivity.class);
					startActivity(dpReminderActivityIntent);
					OptionsMenuFragment.this.getActivity().overridePendingTransition(0, 0);
					
					// Mark the daily puzzle popup as shown:
					App.prefsEditor.putBoolean("DP_POPUP_SHOWN", true);
				}
				// A single commit persists both the reminder flag and, when checked,
				// DP_POPUP_SHOWN.
				App.prefsEditor.commit();
	        }
		});
	}
	
	private void setUseDemiFont_Checkbox() {
		CheckBox options_demi_font_toggle = (CheckBox)getView().findViewById(R.id.options_demi_font_toggle);
		
		// Copied into App.it as well, so the rest of the app sees the stored choice even if this
		// box is never tapped.
		App.it.useDemiFont = App.prefs.getBoolean("PREFS_USE_DEMI_FONT", false);
		
		// Iniitialize the checked state based on user preferences:
		options_demi_font_toggle.setChecked(App.it.useDemiFont);
		
		// Add an OnCheckedChangeListener:
		options_demi_font_toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
	        public void onCheckedChanged(CompoundButton compoundbutton, boolean isChecked) {
				// Make the feedback sound: 
	        	App.it.mSoundManager.playTap();
	        	
				App.prefsEditor.putBoolean("PREFS_USE_DEMI_FONT", isChecked);
				App.prefsEditor.commit();
				
				// App.it.useDemiFont is updated after the commit, so the global and the preference
				// agree once this returns.
				App.it.useDemiFont = isChecked;
	        }
		});
	}
	
	private void scaleLayout() {
		int scaledHeight = Utils.getDisplayHeight();
		
		LinearLayout layout = (LinearLayout)getView().findViewById(R.id.window);
		Utils.scaleAppWindow(scaledHeight, layout);
		
		int scaledWidth = App.it.appWindowWidth;
		
		// Scale the menu panel to fill the app window:
		LinearLayout.LayoutParams layoutParams;
		FrameLayout frame = (FrameLayout)getView().findViewById(R.id.options_menu_layout);
		layoutParams = (LinearLayout.LayoutParams)frame.getLayoutParams();
		layoutParams.width = scaledWidth;
		layoutParams.height = scaledHeight;
		frame.setLayoutParams(layoutParams);
		frame.setBackgroundColor(SkinColors.main_background);
		
		// Example: with scaledHeight 1000 and menu_height 440, top_margin is (1000 - 440) / 2 =
		// 280. Integer division drops an odd pixel. If the window is shorter than the menu, the
		// margin is negative.
		int menu_height = Utils.getScaleValue(440);
		int top_margin = (scaledHeight - menu_height) / 2;
		
		LinearLayout mainLayout = (LinearLayout)getView().findViewById(R.id.mainLayout);
		FrameLayout.LayoutParams mainLayoutParams;
		
		mainLayoutParams = (FrameLayout.LayoutParams)mainLayout.getLayoutParams();
		mainLayoutParams.width = scaledWidth;
		mainLayoutParams.height = menu_height;
		
		// Left, top, right, bottom margins; centers the menu vertically:
		mainLayoutParams.setMargins(0, top_margin, 0, 0);
		mainLayout.setLayoutParams(mainLayoutParams);
		
		// Scale the button menu:
		frame = (FrameLayout)getView().findViewById(R.id.button_menu_frame);
		Button button_menu = (Button)getView().findViewById(R.id.button_menu);
		Utils.scaleMenuButton(button_menu);

		App.it.sideMenuAct.setButtonMenuLayout(frame, true, false);
		
		// Scale the screen title:
		TextView text;
		text = (TextView)getView().findViewById(R.id.options_title);
		AppUtils.setScreenTitle(text);
		
		// Define the width of all text labels:
		int text_width = Utils.getScaleValue(250);
		int text_with_graphic_height = Utils.getScaleValue(22);
		// Two-line labels get twice the one-line height. Example: if the scaled one-line height is
		// 33, the two-line height is 66.
		int two_line_text_height = text_with_graphic_height * 2;
		int checkbox_height = Utils.getScaleValue(45);
		
		// Scale the sound panel:
		LinearLayout sound_layout = (LinearLayout)getView().findViewById(R.id.options_sound_layout);
		LinearLayout.LayoutParams sound_layout_params;
		sound_layout_params = (LinearLayout.LayoutParams)sound_layout.getLayoutParams();
		sound_layout_params.width = scaledWidth;
		sound_layout_params.height = checkbox_height;
		sound_layout_params.setMargins(0, 0, 0, 0);	// left, top, right, bottom
		sound_layout.setLayoutParams(sound_layout_params);
		
		// Scale the sound label panel:
		LinearLayout sound_label_layout = (LinearLayout)getView().findViewById(R.id.options_sound_label_layout);
		LinearLayout.LayoutParams sound_label_layout_params;
		sound_label_layout_params = (LinearLayout.LayoutParams)sound_label_layout.getLayoutParams();
		sound_label_layout_params.width = text_width;
		sound_label_layout_params.height = text_with_graphic_height;
		sound_label_layout.setLayoutParams(sound_label_layout_params);

		// Scale the label for the sound On/Off check box:
		TextView sound_label = (TextView)getView().findViewById(R.id.options_sound_label);
		LinearLayout.LayoutParams sound_text_params = (LinearLayout.LayoutParams)sound_label.getLayoutParams();
		sound_text_params.width = text_width;
		sound_text_params.height = text_with_graphic_height;
		sound_label.setLayoutParams(sound_text_params);
		sound_label.setTextColor(SkinColors.primary_text);
		
		// Scale the master volume panel:
		LinearLayout volume_layout = (LinearLayout)getView().findViewById(R.id.options_volume_layout);
		LinearLayout.LayoutParams volume_layout_params;
		volume_layout_params = (LinearLayout.LayoutParams)volume_layout.getLayoutParams();
		volume_layout_params.width = scaledWidth;
		volume_layout_params.height = checkbox_height;
		int common_top_margin = Utils.getScaleValue(5);
		volume_layout_params.setMargins(0, common_top_margin, 0, 0);
		volume_layout.setLayoutParams(volume_layout_params);
		
		// Scale the volume label panel:
		LinearLayout volume_label_layout = (LinearLayout)getView().findViewById(R.id.options_volume_label_layout);
		LinearLayout.LayoutParams volume_label_layout_params;
		volume_label_layout_params = (LinearLayout.LayoutParams)volume_label_layout.getLayoutParams();
		volume_label_layout_params.height = text_with_graphic_height;
		volume_label_layout.setLayoutParams(volume_label_layout_params);
		
		// Scale the margin that we'll add to the left side of the label for the volume slider:
		int volume_label_left_margin = Utils.getScaleValue(7);

		// Scale the label for the volume slider:
		TextView volume_label = (TextView)getView().findViewById(R.id.options_volume_label);
		LinearLayout.LayoutParams volume_text_params = (LinearLayout.LayoutParams)volume_label.getLayoutParams();
		volume_text_params.width = Utils.getScaleValue(55);
		volume_text_params.height = text_with_graphic_height;
		volume_text_params.setMargins(volume_label_left_margin, 0, 0, 0);	// left, top, right, bottom
		volume_label.setLayoutParams(volume_text_params);
		volume_label.setTextColor(SkinColors.primary_text);
		
		// Scale the volume slider:
		int volume_slider_width = Utils.getScaleValue(210);
		// Assigned here in scaleLayout, which onStart calls before onResume sets up the checkbox
		// listeners that use mVolume_slider.
		mVolume_slider = (SeekBar)getView().findViewById(R.id.options_volume_slider);
		
		// Theme 2 uses a different slider view. mVolume_slider points at whichever one is used,
		// and only that one is made visible and sized below.
		if (SkinColors.currentThemeColor == 2) {
			mVolume_slider = (SeekBar)getView().findViewById(R.id.options_volume_slider_night_green);
		}
		
		mVolume_slider.setVisibility(View.VISIBLE);
		FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams)mVolume_slider.getLayoutParams();
		frameLayoutParams.width = volume_slider_width;
		int volume_slider_left_margin = Utils.getScaleValue(10);
		frameLayoutParams.setMargins(volume_slider_left_margin, 0, 0, 0);	// left, top, right, bottom
		mVolume_slider.setLayoutParams(frameLayoutParams);

		// Add an OnSeekBarChangeListener:
	    setVolumeListener(mVolume_slider);
		
		// Scale the show solutions panel:
		LinearLayout show_solutions_layout = (LinearLayout)getView().findViewById(R.id.options_show_solutions_layout);
		LinearLayout.LayoutParams show_solutions_layout_params;
		show_solutions_layout_params = (LinearLayout.LayoutParams)show_solutions_layout.getLayoutParams();
		show_solutions_layout_params.width = scaledWidth;
		show_solutions_layout_params.height = checkbox_height;
		int solutions_layout_top_margin = Utils.getScaleValue(10);
		show_solutions_layout_params.setMargins(0, solutions_layout_top_margin, 0, 0);	// left, top, right, bottom
		show_solutions_layout.setLayoutParams(show_solutions_layout_params);
		
		// Scale the show solutions label panel:
		LinearLayout show_solutions_label_layout = (LinearLayout)getView().findViewById(R.id.options_show_solutions_label_layout);
		LinearLayout.LayoutParams show_solutions_label_layout_params;
		show_solutions_label_layout_params = (LinearLayout.LayoutParams)show_solutions_label_layout.getLayoutParams();
		show_solutions_label_layout_params.width = text_width;
		show_solutions_label_layout_params.height = two_line_text_height;
		show_solutions_label_layout.setLayoutParams(show_solutions_label_layout_params);

		// Scale the label for the show solutions check box:
		TextView show_solutions_label = (TextView)getView().findViewById(R.id.options_show_solutions_label);
		LinearLayout.LayoutParams show_solutions_text_params = (LinearLayout.LayoutParams)show_solutions_label.getLayoutParams();
		show_solutions_text_params.width = text_width;
		show_solutions_text_params.height = two_line_text_height;
		show_solutions_label.setLayoutParams(show_solutions_text_params);
		show_solutions_label.setTextColor(SkinColors.primary_text);
		show_solutions_label.setFocusableInTouchMode(true);
		
		// Scale the hide numbers panel:
		LinearLayout hide_numbers_layout = (LinearLayout)getView().findViewById(R.id.options_hide_numbers_layout);
		LinearLayout.LayoutParams hide_numbers_layout_params;
		hide_numbers_layout_params = (LinearLayout.LayoutParams)hide_numbers_layout.getLayoutParams();
		hide_numbers_layout_params.width = scaledWidth;
		hide_numbers_layout_params.height = checkbox_height;
		hide_numbers_layout_params.setMargins(0, solutions_layout_top_margin, 0, 0);	// left, top, right, bottom
		hide_numbers_layout.setLayoutParams(hide_numbers_layout_params);
		
		// Scale the hide numbers label panel:
		LinearLayout hide_numbers_label_layout = (LinearLayout)getView().findViewById(R.id.options_hide_numbers_label_layout);
		LinearLayout.LayoutParams hide_numbers_label_layout_params;
		hide_numbers_label_layout_params = (LinearLayout.LayoutParams)hide_numbers_label_layout.getLayoutParams();
		hide_numbers_label_layout_params.width = text_width;
		hide_numbers_label_layout_params.height = two_line_text_height;
		hide_numbers_label_layout.setLayoutParams(hide_numbers_label_layout_params);
		
		// Scale the label for the hide numbers check box's first line of text:
		TextView hide_numbers_label = (TextView)getView().findViewById(R.id.options_hide_numbers_label);
		LinearLayout.LayoutParams hide_numbers_text_params = (LinearLayout.LayoutParams)hide_numbers_label.getLayoutParams();
		hide_numbers_text_params.width = text_width;
		hide_numbers_text_params.height = text_with_graphic_height;
		hide_numbers_label.setLayoutParams(hide_numbers_text_params);
		hide_numbers_label.setTextColor(SkinColors.primary_text);
		
		// Scale the label for the hide numbers check box's second line of text:
		TextView hide_numbers_label2 = (TextView)getView().findViewById(R.id.options_hide_numbers_label2);
		LinearLayout.LayoutParams hide_numbers_text2_params = (LinearLayout.LayoutParams)hide_numbers_label2.getLayoutParams();
		hide_numbers_text2_params.width = text_width;
		hide_numbers_text2_params.height = text_with_graphic_height;
		hide_numbers_label2.setLayoutParams(hide_numbers_text2_params);
		hide_numbers_label2.setTextColor(SkinColors.primary_text);
		
		// Scale the play UK version panel:
		LinearLayout play_uk_version_layout = (LinearLayout)getView().findViewById(R.id.options_play_uk_version_layout);
		// Forced visible regardless of the layout file's default.
		play_uk_version_layout.setVisibility(View.VISIBLE);
		LinearLayout.LayoutParams play_uk_version_layout_params;
		play_uk_version_layout_params = (LinearLayout.LayoutParams)play_uk_version_layout.getLayoutParams();
		play_uk_version_layout_params.width = scaledWidth;
		play_uk_version_layout_params.height = checkbox_height;
		play_uk_version_layout_params.setMargins(0, solutions_layout_top_margin, 0, 0);	// left, top, right, bottom
		play_uk_version_layout.setLayoutParams(play_uk_version_layout_params);
		
		// Scale the play UK version label panel:
		LinearLayout play_uk_version_label_layout = (LinearLayout)getView().findViewById(R.id.options_play_uk_version_label_layout);
		LinearLayout.LayoutParams play_uk_version_label_layout_params;
		play_uk_version_label_layout_params = (LinearLayout.LayoutParams)play_uk_version_label_layout.getLayoutParams();
		play_uk_version_label_layout_params.width = text_width;
		play_uk_version_label_layout_params.height = two_line_text_height;
		play_uk_version_label_layout.setLayoutParams(play_uk_version_label_layout_params);
		
		// Scale the label for the play UK version check box's first line of text:
		TextView play_uk_version_label = (TextView)getView().findViewById(R.id.options_play_uk_version_label);
		LinearLayout.LayoutParams play_uk_version_text_params = (LinearLayout.LayoutParams)play_uk_version_label.getLayoutParams();
		play_uk_version_text_params.width = text_width;
		play_uk_version_text_params.height = text_with_graphic_height;
		play_uk_version_label.setLayoutParams(play_uk_version_text_params);
		play_uk_version_label.setTextColor(SkinColors.primary_text);
		
		// Scale the label for the play UK version check box's second line of text:
		TextView play_uk_version_label2 = (TextView)getView().findViewById(R.id.options_play_uk_version_label2);
		// setViewText runs after scaleLayout in onStart and later sets this view to GONE, so that
		// is its final state.
		play_uk_version_label2.setVisibility(View.INVISIBLE);
		LinearLayout.LayoutParams play_uk_version_text2_params = (LinearLayout.LayoutParams)play_uk_version_label2.getLayoutParams();
		play_uk_version_text2_params.width = text_width;
		play_uk_version_text2_params.height = text_with_graphic_height;
		play_uk_version_label2.setLayoutParams(play_uk_version_text2_params);
		play_uk_version_label2.setTextColor(SkinColors.primary_text);
		
		// Scale the daily puzzle reminder panel:
		LinearLayout dp_reminder_layout = (LinearLayout)getView().findViewById(R.id.options_dp_reminder_layout);
		LinearLayout.LayoutParams dp_reminder_layout_params;
		dp_reminder_layout_params = (LinearLayout.LayoutParams)dp_reminder_layout.getLayoutParams();
		dp_reminder_layout_params.width = scaledWidth;
		dp_reminder_layout_params.height = checkbox_height;
		dp_reminder_layout_params.setMargins(0, solutions_layout_top_margin, 0, 0);	// left, top, right, bottom
		dp_reminder_layout.setLayoutParams(dp_reminder_layout_params);
		
		// Scale the daily puzzle reminder label panel:
		LinearLayout dp_reminder_label_layout = (LinearLayout)getView().findViewById(R.id.options_dp_reminder_label_layout);
		LinearLayout.LayoutParams dp_reminder_label_layout_params;
		dp_reminder_label_layout_params = (LinearLayout.LayoutParams)dp_reminder_label_layout.getLayoutParams();
		dp_reminder_label_layout_params.width = text_width;
		dp_reminder_label_layout_params.height = text_with_graphic_height;
		dp_reminder_label_layout.setLayoutParams(dp_reminder_label_layout_params);
		
		// Scale the label for the daily puzzle reminder check box's line of text:
		TextView dp_reminder_label = (TextView)getView().findViewById(R.id.options_dp_reminder_label);
		LinearLayout.LayoutParams dp_reminder_text_params = (LinearLayout.LayoutParams)dp_reminder_label.getLayoutParams();
		dp_reminder_text_params.width = text_width;
		dp_reminder_text_params.height = text_with_graphic_height;
		dp_reminder_label.setLayoutParams(dp_reminder_text_params);
		dp_reminder_label.setTextColor(SkinColors.primary_text);
		
		// Scale the demi font panel:
		LinearLayout demi_font_layout = (LinearLayout)getView().findViewById(R.id.options_demi_font_layout);
		LinearLayout.LayoutParams demi_font_layout_params;
		demi_font_layout_params = (LinearLayout.LayoutParams)demi_font_layout.getLayoutParams();
		demi_font_layout_params.width = scaledWidth;
		demi_font_layout_params.height = checkbox_height;
		demi_font_layout_params.setMargins(0, solutions_layout_top_margin, 0, 0);	// left, top, right, bottom
		demi_font_layout.setLayoutParams(demi_font_layout_params);
		
		// Scale the demi font label panel:
		LinearLayout demi_font_label_layout = (LinearLayout)getView().findViewById(R.id.options_demi_font_label_layout);
		LinearLayout.LayoutParams demi_font_label_layout_params;
		demi_font_label_layout_params = (LinearLayout.LayoutParams)demi_font_label_layout.getLayoutParams();
		demi_font_label_layout_params.width = text_width;
		demi_font_label_layout_params.height = text_with_graphic_height;
		demi_font_label_layout.setLayoutParams(demi_font_label_layout_params);
		
		// Scale the label for the demi font check box's line of text:
		TextView demi_font_label = (TextView)getView().findViewById(R.id.options_demi_font_label);
		LinearLayout.LayoutParams demi_font_text_params = (LinearLayout.LayoutParams)demi_font_label.getLayoutParams();
		demi_font_text_params.width = text_width;
		demi_font_text_params.height = text_with_graphic_height;
		demi_font_label.setLayoutParams(demi_font_text_params);
		demi_font_label.setTextColor(SkinColors.primary_text);
	}
	
	public void setVolumeListener(final SeekBar volume_slider) {
		// The 0-100 range matches App.it.mVolume, which is stored as a percentage under "volume".
		volume_slider.setMax(100);
		volume_slider.setProgress(App.it.mVolume);
		volume_slider.setFocusableInTouchMode(true);
		// Kept as a spoken description for accessibility. It is refreshed when a drag ends because
		// onProgressChanged does nothing.
		volume_slider.setContentDescription("Volume slider " + App.it.mVolume + " percent adjustable, drag left or right with one finger to adjust the value.");
		volume_slider.setEnabled(true);
		// The slider stays disabled while sound is off. The sound checkbox listener enables it
		// again.
		if (!App.it.mSoundOn) {
			volume_slider.setEnabled(false);
		}

		// Add an OnSeekBarChangeListener:
		volume_slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
	        public void onStartTrackingTouch(SeekBar seekbar) {
	        	// Do nothing...
	        }

	        public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
	        	// Do nothing...
	        }

	        // The volume is saved only when a drag ends, not on every progress step, so prefs are
	        // written once per drag.
	        public void onStopTrackingTouch(SeekBar seekbar) {
	        	int volume = seekbar.getProgress(); 
	    		App.it.mVolume = volume;
				App.prefsEditor.putInt("volume", volume);

				volume_slider.setContentDescription("Volume slider " + volume + " percent adjustable, drag left or right with one finger to adjust the value.");

				// A volume of zero turns sound off; any other value turns it on:
	        	if (volume == 0) {
	        		App.prefsEditor.putBoolean("soundOn", false);
	        	} else {
	        		App.prefsEditor.putBoolean("soundOn", true);
	        	}
	        	App.prefsEditor.commit();

				// Re-syncs the sound checkbox from the "soundOn" value just committed.
				// setSoundCheckbox detaches its listener first, so this does not play a tap or
				// loop back into prefs.
				setSoundCheckbox(false);
	        }
		});
	}
	
	private void setViewText() {
		// Load the text strings from the database:
		String options_text = App.it.mStringsDatabase.getTextById(152);
		String sound_label_text = App.it.mStringsDatabase.getTextById(80);
		String show_solutions_label_text = App.it.mStringsDatabase.getTextById(81);
		String hide_numbers_label_text = App.it.mStringsDatabase.getTextById(82);
		String dp_reminder_label_text = App.it.mStringsDatabase.getTextById(54);
		
		// Set the screen title:
		TextView tv = (TextView)getView().findViewById(R.id.options_title);
		tv.setText(options_text);
		
		// Scale font size for text, truncated to whole units:
		float font_size = (int)Utils.getScaledFontSize(15f);
		
		// Format and set the label for the checkbox for turning sound off and on
		// (paint flags: anti-alias, subpixel text, device kerning):
		TextView sound_label = (TextView)getView().findViewById(R.id.options_sound_label);
		sound_label.setTypeface(App.typefaceReg);
		sound_label.setPaintFlags(Consts.FONT_FLAGS);
		Utils.setTextSize(sound_label, font_size);
		sound_label.setText(sound_label_text);
		
		// Format the label for the volume slider:
		TextView volume_label = (TextView)getView().findViewById(R.id.options_volume_label);
		volume_label.setTypeface(App.typefaceReg);
		volume_label.setPaintFlags(Consts.FONT_FLAGS);
		Utils.setTextSize(volume_label, font_size);
		
		// Format and set the label for the check box for showing puzzle solutions automatically:
		TextView show_solutions_label = (TextView)getView().findViewById(R.id.options_show_solutions_label);
		show_solutions_label.setTypeface(App.typefaceReg);
		show_solutions_label.setPaintFlags(Consts.FONT_FLAGS);
		Utils.setTextSize(show_solutions_label, font_size);
		show_solutions_label.setText(show_solutions_label_text);
		show_solutions_label.setContentDescription(show_solutions_label_text);
		
		// Format and set the label for the hide numbers check box; the second line is blank and collapsed:
		TextView hide_numbers_label = (TextView)getView().findViewById(R.id.options_hide_numbers_label);
		TextView hide_numbers_label2 = (TextView)getView().findViewById(R.id.options_hide_numbers_label2);
		// Collapsed before the text is set and again after. Both views are formatted like the
		// first line so they match if they are ever shown.
		hide_numbers_label2.setVisibility(View.GONE);
		
		hide_numbers_label.setTypeface(App.typefaceReg);
		hide_numbers_label.setPaintFlags(Consts.FONT_FLAGS);
		Utils.setTextSize(hide_numbers_label, font_size);
		hide_numbers_label.setText(hide_numbers_label_text);

		hide_numbers_label2.setTypeface(App.typefaceReg);
		hide_numbers_label2.setPaintFlags(Consts.FONT_FLAGS);
		Utils.setTextSize(hide_numbers_label2, font_size);
		
		hide_numbers_label2.setText("");
		hide_numbers_label2.setVisibility(View.GONE);
		
		// Format the label for the play UK version check box:
		TextView play_uk_version_label = (TextView)getView().findViewById(R.id.options_play_uk_version_label);
		play_uk_version_label.setTypeface(App.typefaceReg);
		play_uk_version_label.setPaintFlags(Consts.FONT_FLAGS);
		Utils.setTextSize(play_uk_version_label, font_size);
		
		TextView play_uk_version_label2 = (TextView)getView().findViewById(R.id.options_play_uk_version_label2);
		play_uk_version_label2.setTypeface(App.typefaceReg);
		play_uk_version_label2.setPaintFlags(Consts.FONT_FLAGS);
		Utils.setTextSize(play_uk_version_label2, font_size);
		// This runs after scaleLayout set the view to INVISIBLE, so GONE wins and the second line
		// takes no space.
		play_uk_version_label2.setVisibility(View.GONE);
		
		// Format and set the label for the daily puzzle reminder check box:
		TextView dp_reminder_label = (TextView)getView().findViewById(R.id.options_dp_reminder_label);
		dp_reminder_label.setTypeface(App.typefaceReg);
		dp_reminder_label.setPaintFlags(Consts.FONT_FLAGS);
		Utils.setTextSize(dp_reminder_label, font_size);
		dp_reminder_label.setText(dp_reminder_label_text);
		
		// Format the label for the demi font check box:
		TextView demi_font_label = (TextView)getView().findViewById(R.id.options_demi_font_label);
		demi_font_label.setTypeface(App.typefaceReg);
		demi_font_label.setPaintFlags(Consts.FONT_FLAGS);
		Utils.setTextSize(demi_font_label, font_size);
	}
}
