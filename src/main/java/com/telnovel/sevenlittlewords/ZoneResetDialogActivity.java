/*
 * A full-screen popup that lets the player reset, solve or cancel one zone or one daily-puzzle
 * month, chosen by string extras in the starting intent. onCreate reads the extras and wires the
 * three buttons, and onStart sizes and styles the popup and can make a TalkBack announcement. All
 * three buttons share one press flag, so only the first tap does anything until unlockButtons is
 * called. Each handler changes saved puzzle data through Utils or ZoneState, plays the highlight,
 * and then finishes with no exit animation.
 */
package com.telnovel.sevenlittlewords;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.appevents.AppEventsLogger;

public class ZoneResetDialogActivity extends Activity {
	
    /**
     * Intent extras are kept as strings; zoneNum and puzzleCount go through Integer.parseInt on
     * the zone-based paths, so there they must be decimal integers or the tap throws
     * NumberFormatException.
     */
    private String mZoneNum = null;
    private String mZoneName = null;
    private String mPuzzleCount = null;
    /**
     * Only tested for null: non-null means archive mode, which skips the side menu's
     * nullifyPuzzleStatuses and sends Solve down the zone path with its flag set to true.
     */
    private String mArchiveDP = null;
    /**
     * When present, Reset and Solve work per month (zoneNum plus this key) instead of per zone,
     * unless archive mode sends Solve to the zone path first.
     */
    private String mDP_YearMonth = null;
    /**
     * Month name that replaces the phrase "this puzzle pack" in the description text.
     */
    private String mDP_MonthName = null;
	private FrameLayout mZoneResetLayout = null;
	private static String mZoneMarketID;
    private Button mZoneResetButton;
    private Button mZoneSolveButton;
    private Button mZoneCancelButton;
    /**
     * Set by the first tap on any of the three buttons and cleared only by unlockButtons, so a
     * second tap, even on a different button, returns at once.
     */
    private boolean buttonAlreadyPressed = false;
    /**
     * Held only for getCurrentUser and setCurrentUser; nothing else in this class reads it.
     */
    private String currentUser;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	// requestWindowFeature must run before setContentView, or Android throws when the feature
    	// is requested.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	setTitle("");
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
    			             WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.zone_reset_dialog);

        mZoneNum  = getIntent().getStringExtra("zoneNum");
        mZoneName = getIntent().getStringExtra("zoneName");
        mPuzzleCount = getIntent().getStringExtra("puzzleCount");
        mArchiveDP = getIntent().getStringExtra("archiveDP");
        mDP_YearMonth = getIntent().getStringExtra("dpYearMonth");
        mDP_MonthName = getIntent().getStringExtra("dpMonthName");
        
        mZoneResetLayout = (FrameLayout) findViewById(R.id.zone_reset_layout);
        
        mZoneResetButton = (Button) findViewById(R.id.zone_reset_button);
        Utils.showBorder(mZoneResetButton);
        mZoneResetButton.setSoundEffectsEnabled(false);
        mZoneResetButton.setTextColor(SkinColors.primary_text);
        mZoneResetButton.setOnClickListener(new View.OnClickListener() {
        	
            public void onClick(View v) {
            	// Blocks double taps while the highlight runs, so the unsolve is not applied
            	// twice.
            	if (buttonAlreadyPressed == true) 
            		return;
            	
            	buttonAlreadyPressed = true;
            	
            	App.it.mSoundManager.playTap();
            	
            	Utils.highLightBorder(mZoneResetButton);
            
            	// Outside archive mode the side menu's fragment gets nullifyPuzzleStatuses(true)
            	// before the puzzle data changes.
            	if (mArchiveDP == null) {
            		((PuzzleMenuFragment)App.it.sideMenuAct.fragment).nullifyPuzzleStatuses(true);
            	}

            	// A month key picks the month-level unsolve; otherwise both extras are parsed, so
            	// zoneNum "3" and puzzleCount "20" call unSolvePuzzlesForZone(3, 20).
            	if (mDP_YearMonth != null) {
            		Utils.unSolvePuzzlesForDPMonth(mZoneNum, mDP_YearMonth);
            	} else {
            		Utils.unSolvePuzzlesForZone(Integer.parseInt(mZoneNum), Integer.parseInt(mPuzzleCount));
            	}
            	
            	// The data has already changed when the highlight starts, so the popup closes only
            	// after the runnable runs, and overridePendingTransition(0,0) after finish removes
            	// the close animation.
            	Utils.highlightAndRun(mZoneResetButton, new Runnable() {
            		public void run() {
                		Utils.showBorder(mZoneResetButton);
                    	finish();
                        overridePendingTransition(0,0);
            		}
                });
            }
    	});
    	
        mZoneSolveButton = (Button) findViewById(R.id.zone_solve_button);
        Utils.showBorder(mZoneSolveButton);
        mZoneSolveButton.setSoundEffectsEnabled(false);
        mZoneSolveButton.setTextColor(SkinColors.primary_text);
        mZoneSolveButton.setOnClickListener(new View.OnClickListener() {
        	
            public void onClick(View v) {
            	if (buttonAlreadyPressed == true) 
            		return;

            	buttonAlreadyPressed = true;

            	App.it.mSoundManager.playTap();
            
                // This path checks that the fragment is non-null and is a PuzzleMenuFragment
                // before the cast.
                if (mArchiveDP == null) {
                    if (App.it.sideMenuAct.fragment != null &&
                    		App.it.sideMenuAct.fragment instanceof PuzzleMenuFragment) {
                       	((PuzzleMenuFragment)App.it.sideMenuAct.fragment).nullifyPuzzleStatuses(true);
                    }
        		}

            	// Archive mode wins even if a month key is also present. Archive marks the zone
            	// solved with flag true, a month uses the month call with false, and a plain zone
            	// uses false and also records the zone as completed.
            	if (mArchiveDP != null) {
            		Utils.createSolvedPuzzlesForZone(Integer.parseInt(mZoneNum), 
            			                             Integer.parseInt(mPuzzleCount), true);
            	} else if (mDP_YearMonth != null) {
            		Utils.createSolvedPuzzlesForDPMonth(mZoneNum, mDP_YearMonth, false);
            	} else {
            		Utils.createSolvedPuzzlesForZone(Integer.parseInt(mZoneNum), 
                                                     Integer.parseInt(mPuzzleCount), false);
            		// The puzzle count comes from the database here, not from the extra. Opening
            		// loads the zone file or builds an unsolved one, and storeAsCompleted adds the
            		// zone number to the completed list only if it is not already there.
            		ZoneState zoneState = ZoneState.open(Integer.parseInt(mZoneNum), App.it.mDatabase.getPuzzleCount(mZoneNum));
            		zoneState.storeAsCompleted();
            	}

            	Utils.highLightBorder(mZoneSolveButton);
            	
            	Utils.highlightAndRun(mZoneSolveButton, new Runnable() {
            		public void run() {
                		Utils.showBorder(mZoneSolveButton);
            			finish();
                        overridePendingTransition(0,0);
            		}
                });
            }
    	});

    	mZoneCancelButton = (Button) findViewById(R.id.zone_cancel_button);
    	Utils.showBorder(mZoneCancelButton);
    	mZoneCancelButton.setSoundEffectsEnabled(false);
        mZoneCancelButton.setTextColor(SkinColors.primary_text);
        mZoneCancelButton.setOnClickListener(new View.OnClickListener() {
        	
            public void onClick(View v) {
            	// Uses the same flag as Reset and Solve, so Cancel is ignored once either of them
            	// has been tapped.
            	if (buttonAlreadyPressed == true) 
            		return;

            	buttonAlreadyPressed = true;
            	
            	App.it.mSoundManager.playTap();
            
            	Utils.highLightBorder(mZoneCancelButton);
            	
            	Utils.highlightAndRun(mZoneCancelButton, new Runnable() {
            		public void run() {
                		Utils.showBorder(mZoneCancelButton);
                		finish();
            			overridePendingTransition(0,0);
            		}
                });
            }
    	});		
    }

	@Override
	protected void onStart() {
		super.onStart();

		// onStart runs each time the activity becomes visible, so the layout values, texts and
		// close listeners are applied again on every restart.
		scaleLayout();
		
		// send TalkBack a message using an internal Handler after a delay which allows
		// activity transition to finish before TalkBack is able to read the views.
		final TextView headerLayout = (TextView) findViewById(R.id.zone_reset_title);
		if (App.it.talkBackEnabled == true) {
			// The title must be focusable before it can take the delayed announcement posted
			// below.
			headerLayout.setFocusable(true);
			headerLayout.setFocusableInTouchMode(true);
			App.it.mHandler.postDelayed(new Runnable() { 
				public void run() {
					headerLayout.sendAccessibilityEvent(android.view.accessibility.AccessibilityEvent.TYPE_ANNOUNCEMENT); 
				}
		    }, 500);
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	/**
	 * Sizes the popup in values scaled by Utils.getScaleValue and fills in its texts. It also
	 * makes a tap on the outer window or on the exit frame close the popup without changing data
	 * and without checking the press flag.
	 */
	private void scaleLayout() {
		LinearLayout windowLayout = (LinearLayout) findViewById(R.id.window);
		windowLayout.setSoundEffectsEnabled(false);
		windowLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				App.it.mSoundManager.playTap();
				finish();
                overridePendingTransition(0,0);
			}});
		
		Utils.scaleExitButton(this, true);

		FrameLayout button_exit = (FrameLayout) findViewById(R.id.frame_button_exit);
		FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) button_exit.getLayoutParams();
		lp1.leftMargin = Utils.getScaleValue(5);
		lp1.topMargin  = Utils.getScaleValue(5);
		button_exit.setLayoutParams(lp1);
		button_exit.setSoundEffectsEnabled(false);
		button_exit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				App.it.mSoundManager.playTap();
				finish();
                overridePendingTransition(0,0);
			}});
		
		LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) mZoneResetLayout.getLayoutParams();
		// The popup box is 290 by 150 scale units, with the title 35 high at top margin 5, the
		// description 60 high at top margin 50, and the buttons aligned to the bottom.
		int popupWidth = Utils.getScaleValue(290);
		int popupHeight = Utils.getScaleValue(150);
		lp2.width = popupWidth;
		lp2.height = popupHeight;
		mZoneResetLayout.setLayoutParams(lp2);
		Utils.setPopupShape(mZoneResetLayout);
		
		TextView title = (TextView) findViewById(R.id.zone_reset_title);
		FrameLayout.LayoutParams lp3 = (FrameLayout.LayoutParams) title.getLayoutParams();
		lp3.height = Utils.getScaleValue(35); 
		int sideMargin = Utils.getScaleValue(10);
		lp3.setMargins(sideMargin, Utils.getScaleValue(5), sideMargin, 0);
		title.setLayoutParams(lp3);
		Utils.setTextSize(title, 24);
		title.setText(mZoneName);
		title.setTypeface(App.typefaceBold);
		title.setPaintFlags(Paint.ANTI_ALIAS_FLAG|Paint.SUBPIXEL_TEXT_FLAG|Paint.DEV_KERN_TEXT_FLAG);
		title.setTextColor(SkinColors.page_title_text);
    	// TalkBack reads the month-name-adjusted form of the zone name, while the screen shows
    	// mZoneName unchanged.
    	title.setContentDescription(Utils.changeMonthNames(mZoneName));
		
		TextView description = (TextView) findViewById(R.id.zone_reset_description);
		FrameLayout.LayoutParams lp4 = (FrameLayout.LayoutParams) description.getLayoutParams();
		lp4.height = Utils.getScaleValue(60);
		sideMargin = Utils.getScaleValue(10);
		lp4.setMargins(sideMargin, Utils.getScaleValue(50), sideMargin, 0);
		description.setLayoutParams(lp4);
		Utils.setTextSize(description, 14);
		// String 199 from the strings database. String.replace is exact and case-sensitive, so the
		// month name appears only if the text holds "this puzzle pack" as written.
		String str = App.it.mStringsDatabase.getTextById(199);

		if (mDP_MonthName != null) {
            str = str.replace("this puzzle pack", mDP_MonthName);
		}
		description.setText(str);
		description.setTypeface(App.typefaceReg);
		description.setPaintFlags(Paint.ANTI_ALIAS_FLAG|Paint.SUBPIXEL_TEXT_FLAG|Paint.DEV_KERN_TEXT_FLAG);
		description.setTextColor(SkinColors.primary_text);
		
		LinearLayout butLayout = (LinearLayout) findViewById(R.id.zone_reset_button_layout);
		FrameLayout.LayoutParams lp5 = (FrameLayout.LayoutParams) butLayout.getLayoutParams();
		lp5.gravity = Gravity.BOTTOM;
		lp5.setMargins(0, 0, 0, 0);
		butLayout.setLayoutParams(lp5);
		
		// All three buttons are 82 by 45 units with a 10-unit bottom margin; Reset and Solve also
		// get a 10-unit right margin, and Cancel gets none.
		int buttonWidth = Utils.getScaleValue(82);
		LinearLayout.LayoutParams lp6 = (LinearLayout.LayoutParams) mZoneResetButton.getLayoutParams();
		lp6.width = buttonWidth;
		lp6.height = Utils.getScaleValue(45);
		lp6.bottomMargin = Utils.getScaleValue(10);
		lp6.rightMargin = Utils.getScaleValue(10);
		mZoneResetButton.setLayoutParams(lp6);
		// Button labels are strings 197 (Reset), 198 (Solve) and 104 (Cancel) from the strings
		// database.
		mZoneResetButton.setText(App.it.mStringsDatabase.getTextById(197));
		Utils.setTextSize(mZoneResetButton, 16);
		mZoneResetButton.setTypeface(App.typefaceReg);
		mZoneResetButton.setPaintFlags(Paint.ANTI_ALIAS_FLAG|Paint.SUBPIXEL_TEXT_FLAG|Paint.DEV_KERN_TEXT_FLAG);
		
		LinearLayout.LayoutParams lp7 = (LinearLayout.LayoutParams) mZoneSolveButton.getLayoutParams();
		lp7.width = buttonWidth;
		lp7.height = Utils.getScaleValue(45);
		lp7.bottomMargin = Utils.getScaleValue(10);
		lp7.rightMargin = Utils.getScaleValue(10);
		mZoneSolveButton.setLayoutParams(lp7);
		mZoneSolveButton.setText(App.it.mStringsDatabase.getTextById(198));
		Utils.setTextSize(mZoneSolveButton, 16);
		mZoneSolveButton.setTypeface(App.typefaceReg);
		mZoneSolveButton.setPaintFlags(Paint.ANTI_ALIAS_FLAG|Paint.SUBPIXEL_TEXT_FLAG|Paint.DEV_KERN_TEXT_FLAG);
		
		LinearLayout.LayoutParams lp8 = (LinearLayout.LayoutParams) mZoneCancelButton.getLayoutParams();
		lp8.width = buttonWidth;
		lp8.height = Utils.getScaleValue(45);
		lp8.bottomMargin = Utils.getScaleValue(10);
		mZoneCancelButton.setLayoutParams(lp8);
		mZoneCancelButton.setText(App.it.mStringsDatabase.getTextById(104));
		Utils.setTextSize(mZoneCancelButton, 16);
		mZoneCancelButton.setTypeface(App.typefaceReg);
		mZoneCancelButton.setPaintFlags(Paint.ANTI_ALIAS_FLAG|Paint.SUBPIXEL_TEXT_FLAG|Paint.DEV_KERN_TEXT_FLAG);
	}
	
    @Override
    public void onBackPressed() {
       // super finishes the activity first, and the call after it turns off the exit animation, as
       // the button handlers do.
       super.onBackPressed();
       overridePendingTransition(0,0);
    }
    
    public void unlockButtons() {
    	// The only place the press flag is cleared; after this the buttons respond to taps again.
    	buttonAlreadyPressed = false;
    }
    
	public void unHighlightButtons() {
		// Restores the plain border on the Reset button only; Solve and Cancel keep whatever
		// border they have.
		Utils.showBorder(mZoneResetButton);
	}
    
    public void update() {
    }
    
    public String getCurrentUser() {
    	return currentUser;
    }
    
    public void setCurrentUser(String user) {
    	currentUser = user;
    }

	public void wasPurchased() {
        finish();
	}
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    }

    @Override
    protected void onResume() {
      // Reports an app activation to the Facebook SDK on every resume, before the platform resume
      // runs.
      AppEventsLogger.activateApp(App.it);
      super.onResume();
    }
}
