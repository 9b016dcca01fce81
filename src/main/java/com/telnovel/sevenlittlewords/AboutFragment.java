package com.telnovel.sevenlittlewords;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.appevents.AppEventsLogger;

import java.text.DecimalFormat;
import java.util.Calendar;

public class AboutFragment extends Fragment {
	/**
	 * Set in scaleLayouts and read in onResume, so it stays null until scaleLayouts has run.
	 */
	private LinearLayout mTitleLayout;
	/**
	 * Title tap count. It is kept for the life of this fragment instance and is reset to zero when
	 * it reaches 19.
	 */
	private int counter = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.about, container, false);
	}

	@Override
	public void onStart() {
		super.onStart();

		try {
			// Flags of 0 request only basic package info, which is all that is needed for
			// versionName.
			PackageInfo pinfo = getView().getContext().getPackageManager().getPackageInfo(getView().getContext().getPackageName(), 0);
			TextView tv = (TextView)getView().findViewById(R.id.version_name);
			
			// Each branch puts the version and a market name into the same template. The middle %s
			// always gets an empty string, so for example "2.1" and a matching flag give "Version
			// 2.1 for " followed by the market name. If no flag is set, the label keeps its layout
			// text.
			if (App.it.onAmazonMarket) {
				tv.setText(String.format("Version %s%s for %s", pinfo.versionName, "", "Amazon"));
			}
			if (App.it.onGoogleMarket) {
				tv.setText(String.format("Version %s%s for %s", pinfo.versionName, "", "Google"));
			} else if (App.it.onNookMarket) {
				tv.setText(String.format("Version %s%s for %s", pinfo.versionName, "", "Nook"));
			}
			
			((TextView)getView().findViewById(R.id.version_name)).setTypeface(App.typefaceReg);
			((TextView)getView().findViewById(R.id.version_name)).setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
		} catch( PackageManager.NameNotFoundException e ) {
			// A failed lookup only logs, leaving the label unstyled. The sound setting below still
			// runs.
			e.printStackTrace();
		}
		
		//dont play a sound when tapping anywhere on this page
		getView().findViewById(R.id.window).setSoundEffectsEnabled(false);
	}
	
	/**
	 * Sizes every part of the page from the display height. It must run before onResume reads
	 * mTitleLayout, because this method assigns it.
	 */
	private void scaleLayouts() {
		//Main window Layouts
		int h = Utils.getDisplayHeight();
		Utils.scaleAppWindow(h, (LinearLayout)getView().findViewById(R.id.window));
						
		//Layout frame
		FrameLayout aboutLayout = (FrameLayout)getView().findViewById(R.id.layout_about);
		LinearLayout.LayoutParams aboutLayoutParams = (LinearLayout.LayoutParams)aboutLayout.getLayoutParams();
		aboutLayoutParams.width = App.it.appWindowWidth;
		aboutLayoutParams.height = h;
		aboutLayout.setLayoutParams(aboutLayoutParams);
		aboutLayout.setBackgroundColor(SkinColors.main_background);

		//Offset from top
		int offsetFromTop = Utils.getScaleValue(40);
		// Centres the fixed 430-unit content block vertically. For example, if h is 800 and
		// getScaleValue returns its input, padding is 185 and topMargin is 40 + 185 = 225. If h is
		// smaller than the scaled block, padding goes negative and pulls the block upward.
		int padding = (h - Utils.getScaleValue(430)) / 2;
					
		//Padded main layout
		LinearLayout menuEntriesLayout = (LinearLayout)getView().findViewById(R.id.mainLayout);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)menuEntriesLayout.getLayoutParams();
		params.height = Utils.getScaleValue(430);
		params.topMargin = offsetFromTop + padding;
		params.gravity = Gravity.TOP;
		menuEntriesLayout.setLayoutParams(params);

		//LEFT MENU
		FrameLayout menuButtonFrame = (FrameLayout)getView().findViewById(R.id.button_menu_frame);
		Button b = (Button)getView().findViewById(R.id.button_menu);
		Utils.scaleMenuButton(b);
		// Hands the menu button frame to the side menu activity, which sets up its layout with the
		// two flags shown.
		App.it.sideMenuAct.setButtonMenuLayout(menuButtonFrame, true, false);
		
		//title
		mTitleLayout = (LinearLayout)getView().findViewById(R.id.about_title_layout);
		// The whole title group is one focusable item with a single spoken description. The title
		// parts below each get a non-breaking space as their description and are made unfocusable,
		// so they are not read one by one.
		mTitleLayout.setContentDescription("Seven Little Words");
		mTitleLayout.setFocusable(true);
		mTitleLayout.setFocusableInTouchMode(true);
		mTitleLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				counter++;
				// Opens on the 19th tap, then starts counting again from zero. For example, taps
				// 19 and 38 each open the testing screen.
				if(counter == 19) {
					counter = 0;
					
					//hidden entrance to testing screen
					App.it.mSoundManager.playTap();
					TestingScreenFragment tsf = new TestingScreenFragment(); 
					App.it.sideMenuAct.switchFragment(tsf, "");
				}
			}
		});
		//Title
		TextView text = (TextView)getView().findViewById(R.id.title1);
		Utils.setTextSize(text, 32);
		text.setTypeface(App.typefaceHarmoniaBold);
		text.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
		text.setTextColor(SkinColors.page_title_text);
		LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams)text.getLayoutParams();
		// Each title line gets the same 32-unit height, whatever its text size of 32 or 24.
		params2.height = Utils.getScaleValue(32);
		text.setLayoutParams(params2);
		text.setFocusable(false); 
		text.setFocusableInTouchMode(false); 
		text.setContentDescription("\u00A0");
		//Title
		text = (TextView)getView().findViewById(R.id.title2);
		Utils.setTextSize(text, 24);
		text.setTypeface(App.typefaceHarmoniaBold);
		text.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
		text.setTextColor(SkinColors.page_title_text);
		params2 = (LinearLayout.LayoutParams)text.getLayoutParams();
		params2.height = Utils.getScaleValue(32);
		text.setLayoutParams(params2);
		text.setFocusable(false); 
		text.setFocusableInTouchMode(false); 
		text.setContentDescription("\u00A0");
		//Title
		text = (TextView)getView().findViewById(R.id.title3);
		Utils.setTextSize(text, 32);
		text.setTypeface(App.typefaceHarmoniaBold);
		text.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
		text.setTextColor(SkinColors.page_title_text);
		params2 = (LinearLayout.LayoutParams)text.getLayoutParams();
		params2.height = Utils.getScaleValue(32);
		text.setLayoutParams(params2);
		text.setFocusable(false); 
		text.setFocusableInTouchMode(false); 
		text.setContentDescription("\u00A0");
		//Title
		text = (TextView)getView().findViewById(R.id.title4);
		Utils.setTextSize(text, 24);
		text.setTypeface(App.typefaceHarmoniaBold);
		text.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
		text.setTextColor(SkinColors.page_title_text);
		params2 = (LinearLayout.LayoutParams)text.getLayoutParams();
		params2.height = Utils.getScaleValue(32);
		text.setLayoutParams(params2);
		text.setFocusable(false); 
		text.setFocusableInTouchMode(false);
		text.setContentDescription("\u00A0");
		//Title smiley
		text = (TextView)getView().findViewById(R.id.title_smiley);
		Utils.setTextSize(text, 24);
		text.setTypeface(App.blueOxTypeface);
		text.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
		text.setTextColor(SkinColors.page_title_text);
		params2 = (LinearLayout.LayoutParams)text.getLayoutParams();
		params2.height = Utils.getScaleValue(32);
		text.setLayoutParams(params2);
		text.setFocusable(false); 
		text.setFocusableInTouchMode(false);
		text.setContentDescription("\u00A0");

		//Trademark
		text = (TextView)getView().findViewById(R.id.trademark);
      	text.setText(Consts.REGISTERED_TRADEMARK);
		Utils.setTextSize(text, 10);
		text.setTextColor(SkinColors.menuSectionHeaderText);
		text.setTypeface(App.blueOxTypeface);
		text.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
		text.setContentDescription("\u00A0");
		text.setFocusable(false);
		text.setTextColor(SkinColors.page_title_text);
		text.setFocusable(false); 
		text.setFocusableInTouchMode(false); 
		text.setContentDescription("\u00A0");
      	
        //Copyright and version name
		text = (TextView)getView().findViewById(R.id.copyright_text);
		params2 = (LinearLayout.LayoutParams)text.getLayoutParams();
		params2.setMargins(0, Utils.getScaleValue(55), 0, 0);
		text.setLayoutParams(params2);
		Utils.setTextSize(text, 14);
		text.setTextColor(SkinColors.page_title_text);

		text = (TextView)getView().findViewById(R.id.all_rights_text);
		params2 = (LinearLayout.LayoutParams)text.getLayoutParams();
		params2.setMargins(0, 0, 0, 0);
		text.setLayoutParams(params2);
		Utils.setTextSize(text, 14);
		text.setTextColor(SkinColors.page_title_text);
		
		text = (TextView)getView().findViewById(R.id.version_name);
		params2 = (LinearLayout.LayoutParams)text.getLayoutParams();
		params2.setMargins(0, 0, 0, 0);
		text.setLayoutParams(params2);
		Utils.setTextSize(text, 14);
		text.setTextColor(SkinColors.page_title_text);
		
		text = (TextView)getView().findViewById(R.id.additional_programming);
		params2 = (LinearLayout.LayoutParams)text.getLayoutParams();
		params2.width = Utils.getScaleValue(300);
		params2.setMargins(0, Utils.getScaleValue(55), 0, 0);
		text.setLayoutParams(params2);
		Utils.setTextSize(text, 14);
		text.setTextColor(SkinColors.page_title_text);
		
		// On markets other than the one checked here, the whole credit group is emptied instead of
		// styled.
		if(!App.it.onGoogleMarket) {
			LinearLayout ll = (LinearLayout)getView().findViewById(R.id.smythGroupLayout);
			ll.removeAllViews();
		} else {
			scaleTextView(R.id.android1);
			scaleTextView(R.id.android2);
			scaleTextView(R.id.android3);
			scaleTextView(R.id.android4);
		}
	}
	
	/**
	 * Helper to size and style a text view
	 */
	private void scaleTextView(int resourceId) {
		TextView text = (TextView)getView().findViewById(resourceId);
		Utils.setTextSize(text, 14);
		text.setTextColor(SkinColors.page_title_text);
		if(text.getTypeface() == null || text.getTypeface() == App.typefaceReg) {
			text.setTypeface(App.typefaceReg);
		} else {
			text.setTypeface(App.typefaceItalic);
		}
		text.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG); 
	}
	
	private void setViewText() {
		//Copyright and rights text
		Calendar now = Calendar.getInstance();
		int year = now.get(Calendar.YEAR);
		
		String copyright = String.format("\u00A9 2011 - %d by Sample Studio Ltd.", year);
		String allRights = App.it.mStringsDatabase.getTextById(13);
		String copyright_cd = String.format("\u00A9 2,011 to %s by Sample Studio Ltd.", new  DecimalFormat("#,###").format(year));
		
		String additionalProgrammingText = App.it.mStringsDatabase.getTextById(56);
		// Turns each "%s" in the stored credit text into a line break. The pattern has no regex
		// metacharacters, so it matches the text literally.
		additionalProgrammingText = additionalProgrammingText.replaceAll("%s", "\n");
		
        TextView tv = (TextView)getView().findViewById(R.id.copyright_text);
        tv.setText(copyright);
        getView().findViewById(R.id.copyright_text).setContentDescription(copyright_cd);
        ((TextView)getView().findViewById(R.id.copyright_text)).setTypeface(App.typefaceReg);
		((TextView)getView().findViewById(R.id.copyright_text)).setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
		tv = (TextView)getView().findViewById(R.id.all_rights_text);
        tv.setText(allRights);
        ((TextView)getView().findViewById(R.id.all_rights_text)).setTypeface(App.typefaceReg);
		((TextView)getView().findViewById(R.id.all_rights_text)).setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
		
		tv = (TextView)getView().findViewById(R.id.additional_programming);
        tv.setText(additionalProgrammingText);
        ((TextView)getView().findViewById(R.id.additional_programming)).setTypeface(App.typefaceReg);
		((TextView)getView().findViewById(R.id.additional_programming)).setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Logs app activation with the app events logger on every resume of this page.
		AppEventsLogger.activateApp(App.it);
		// scaleLayouts comes first because it assigns mTitleLayout, which speakViewText uses
		// below.
		scaleLayouts();
		setViewText();

		int delay = 0;
		// After a pause, the font scaling factor is reloaded from preferences, defaulting to 1.0.
		// The first-run flag is cleared, and speaking waits 500 instead of 0.
		if (App.it.wasPaused) {
			App.it.fontScalingFactor = App.prefs.getFloat("fontScalingFactor", 1.0f);
			App.it.mFirstRun = false;
			delay = 500;
		}
			
		Utils.speakViewText(mTitleLayout, delay);
		// Cleared only after speaking, so the longer delay applies to the first resume after a
		// pause.
		App.it.wasPaused = false;
	}
}
