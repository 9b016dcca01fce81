/*
 * Shows the grid of numbered puzzle buttons for one zone, or for one month of daily puzzles when a
 * year-month argument is given, and opens the chosen puzzle. onStart reads the arguments, builds
 * the puzzle file-name list and a parallel status array, sizes the layout and attaches
 * GridAdapter, which fills in each puzzle's status lazily from saved-game files or the
 * completed-puzzle list in preferences. A tap records the last-played puzzle in preferences and
 * switches to the game board, or to the instructions while the first-zone funnel is active.
 * Tapping the title repeatedly opens a code prompt whose handler, checkCode, rewrites solved state
 * and clears the cached statuses.
 */
package com.telnovel.sevenlittlewords;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.appevents.AppEventsLogger;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This displays the buttons for the Puzzle Menu and contains the functionality
 * for them.
 */
public class PuzzleMenuFragment extends Fragment implements OnItemClickListener,
		OnClickListener {

	/**
	 * A null entry in maPuzzlesStatus means the status has not been worked out yet;
	 * GridAdapter.getView fills it in on first display.
	 */
	private enum Status {NOT_STARTED, IN_PROGRESS, COMPLETED};
	
	private GridAdapter mAdapter;
    private GridView mGridView;
	private FrameLayout mainMenuLayout;
	private TextView mZoneTitle;
	private FrameLayout mButtonToSpeak; 
	private LayoutInflater mInflater;
	/**
	 * A non-empty mDailyPuzzleYearMonth switches the whole screen into daily-puzzle mode: its
	 * first four characters are read as the year and the next two as the month.
	 */
	private String mZoneNumber, mZoneName, mZone, mDailyPuzzleYearMonth = null;
	/**
	 * maPuzzleFileNames and maPuzzlesStatus are parallel and indexed by grid position, so position
	 * 0 is the button labelled 1.
	 */
	private String[] maPuzzleFileNames;
	private Status[] maPuzzlesStatus;
	private String mLastPuzzlePlayedFileName;
	private int mPuzzleCount, mTitleCounter;
	/**
	 * In daily mode this holds one day key per grid position, parallel to maPuzzleFileNames;
	 * outside daily mode it is null.
	 */
	private List<String> mDayPuzzleNumbers;
	private long startTime, endTime;
	private int mLastPuzzlePlayedPosition = -1;
	/**
	 * Set by the first accepted tap and cleared only in onResume, so a second tap before the next
	 * screen appears is ignored.
	 */
	private boolean zoneButtonAlreadyPressed = false;
	/**
	 * Cached split of the zone's completed-puzzle preference; onResume sets it back to null so the
	 * next lookup rereads preferences.
	 */
	private String[] mCompletedArray = null;
	private boolean hasActivePuzzle = false;
	/**
	 * Static, so it is shared by every instance of this fragment; nullifyPuzzleStatuses clears it
	 * when it hides the pointer.
	 */
	private static ImageView mFingerPointer;
	private int mButtonWidth;
	int mButtonHeight;
	private int mButtonTextSize;
	private int mButtonStatusTextSize;

	/**
	 * The title tap counter starts at 1 here and is not reset in onStart, so taps keep counting
	 * across restarts of the same instance.
	 */
	public PuzzleMenuFragment() {
		mTitleCounter = 1;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		mInflater = inflater;
		View view = inflater.inflate(R.layout.puzzle_menu, container, false);
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		
		App.it.fontScalingFactor = App.prefs.getFloat("fontScalingFactor", 1.0f);
		App.it.mFirstRun = false;	 

		Bundle bundle = this.getArguments();
        // Without arguments the screen falls back to zone "1" named "Sunrise" in normal
        // (non-daily) mode.
        if (bundle != null && !bundle.isEmpty()) {
            mZoneNumber = bundle.getString("zoneNumber");     
            mZoneName = bundle.getString("zoneName");
            mDailyPuzzleYearMonth = bundle.getString("yearMonth");        
        } 
        else {
        	mZoneNumber = "1";
           mZoneName = "Sunrise";
        }  
    	mZoneTitle = (TextView) getActivity().findViewById(R.id.zone_title);
        
        // Daily mode: each day key from the database is mapped through mapDPPuzzleNumbers to a
        // stored puzzle number, and the file name is built from App.PUZZLE_FILENAME with the zone
        // number passed twice and that puzzle number.
        if(mDailyPuzzleYearMonth != null && mDailyPuzzleYearMonth.length() != 0)
    	{
        	mDayPuzzleNumbers = App.it.mDatabase.getDailyPuzzleLibraryDates(mZoneNumber, mDailyPuzzleYearMonth);
	    	mZoneTitle.setText(getDPTitle(mDailyPuzzleYearMonth));
    	    mPuzzleCount = mDayPuzzleNumbers.size();
            maPuzzleFileNames = new String[mPuzzleCount];
            for(int i = 0; i < mPuzzleCount; i++){
            	int num = App.it.mapDPPuzzleNumbers.get(mDayPuzzleNumbers.get(i));
            	String filename = String.format(App.PUZZLE_FILENAME, Integer.parseInt(mZoneNumber), Integer.parseInt(mZoneNumber), num);
            	maPuzzleFileNames[i] = filename;
            }
    	}
    	else
    	{
	    	mZoneTitle.setText(mZoneName);
    	    mPuzzleCount = App.it.mDatabase.getPuzzleCount(mZoneNumber);
            maPuzzleFileNames = new String[mPuzzleCount];
			for (int i = 0; i < mPuzzleCount; i++) {
				// Normal mode names puzzles by zone and 1-based index, so zone 3 with two puzzles
				// yields puzzle3-1.slw and puzzle3-2.slw.
				String file_name = "puzzle" + mZoneNumber + "-" + (i + 1) + ".slw";
				maPuzzleFileNames[i] = file_name;
			}
            mDayPuzzleNumbers = null;
    	}

	    // Pads single-digit zone numbers, so "7" becomes "Zone 07" and "12" stays "Zone 12"; this
	    // string prefixes every per-zone preference key.
	    mZone = "Zone " + ((Integer.parseInt(mZoneNumber) < 10) ? "0" + mZoneNumber : mZoneNumber);	
        
		// Each title tap adds one to the counter; starting from 1 it reaches 20 on the 19th tap,
		// which resets it to 1 and, outside daily mode, opens the code prompt.
		mZoneTitle.setOnClickListener(new OnClickListener()
		{
		    @Override public void onClick(View v)
		    {
		    	mTitleCounter++;
		    	if(mTitleCounter == 20)
		    	{
		    		mTitleCounter = 1;
		    		if(mDailyPuzzleYearMonth == null)
		    			confirmSolve();
		    	}
		    }
		});
        
	    String prefix = (mDailyPuzzleYearMonth != null && mDailyPuzzleYearMonth.length() != 0) ?
	    	mDailyPuzzleYearMonth : "";

        // The key combines zone, optional year-month and a suffix, so each zone and each daily
        // month remembers its own last puzzle; an empty result means none.
        mLastPuzzlePlayedFileName = App.prefs.getString(mZone + prefix + "lastPuzzlePlayed", "");
        
        App.log("onStart mLastPuzzlePlayedFileName = " + mLastPuzzlePlayedFileName);

		// Allocated fresh on every onStart with all entries null, so statuses are recomputed each
		// time the screen is shown again.
		maPuzzlesStatus = new Status[maPuzzleFileNames.length];
		
        mGridView = (GridView) getActivity().findViewById(R.id.gridview);
        // scaleLayout must run after mGridView and mZoneTitle are found and before the adapter is
        // created, because it sets the button sizes that getView reads.
        scaleLayout();
        mAdapter = new GridAdapter(getActivity().getBaseContext());

        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(this);
        mGridView.setSoundEffectsEnabled(false);

        // Returning true for move events consumes them, which stops the grid from scrolling only
        // while the funnel is active in zone 1; all other events pass through.
        mGridView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
              return (event.getAction() == MotionEvent.ACTION_MOVE) ? (App.it.funnelToSunrise && Integer.parseInt(mZoneNumber) == 1): false;
            }
        });
        
        // While the funnel is active in zone 1 a pointer image is sized, placed over the first
        // button and set blinking.
        if(App.it.funnelToSunrise && Integer.parseInt(mZoneNumber) == 1)
        {
    		App.log("Build finger pointer.");
    		mFingerPointer = null;
    		
    		mFingerPointer = (ImageView) getView().findViewById(R.id.finger_pointer);
        	FrameLayout.LayoutParams layout_params = (FrameLayout.LayoutParams) mFingerPointer.getLayoutParams();
        	layout_params.width = Utils.getScaleValue(50);
        	layout_params.height = Utils.getScaleValue(71);
       	 	layout_params.setMargins(Utils.getScaleValue(15), Utils.getScaleValue(90), 0, 0);
    		mFingerPointer.setLayoutParams(layout_params);
    		mFingerPointer.bringToFront();
    		blinkFinger();
        }
	}

	/**
	 * Shows the pointer and schedules mBlinkOff one second later; mBlinkOff hides it and schedules
	 * mBlinkOn, which calls back here, giving a two-second cycle.
	 */
	private void blinkFinger() {
		if(mFingerPointer != null) mFingerPointer.setVisibility(ImageView.VISIBLE);
		App.it.mHandler.postDelayed(mBlinkOff, 1000);
	}

	private final Runnable mBlinkOn = new Runnable()
    {
        @Override
        public void run()
        {
        	blinkFinger();
        }
    };

	private final Runnable mBlinkOff = new Runnable()
    {
        @Override
        public void run()
        {
			if(mFingerPointer != null) mFingerPointer.setVisibility(ImageView.INVISIBLE);
    		App.it.mHandler.postDelayed(mBlinkOn, 1000);
        }
    };

	@Override public void onStop()
    {
       super.onStop();
       // Both runnables are removed because either one may be pending at any moment of the blink
       // cycle; without this the loop would keep rescheduling itself.
       App.it.mHandler.removeCallbacks(mBlinkOn);
       App.it.mHandler.removeCallbacks(mBlinkOff);
  	}

	/**
	 * Sizes the exit button, window, menu area, grid and reset button from the display height and
	 * scale helpers, and stores the button and text sizes that GridAdapter uses.
	 */
	private void scaleLayout() {

        FrameLayout buttonExit = (FrameLayout) getView().findViewById(R.id.button_exit);
        
		Utils.scaleExitButton(getActivity(), true);

		App.it.sideMenuAct.setButtonMenuLayout(buttonExit, true, true);
		buttonExit.setOnClickListener(this);
		buttonExit.setSoundEffectsEnabled(false);

        int windowHeight = Utils.getDisplayHeight();
        
		Utils.scaleAppWindow(windowHeight, (LinearLayout)getView().findViewById(R.id.window));


		mainMenuLayout = (FrameLayout) getView().findViewById(R.id.mainMenuLayout);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mainMenuLayout.getLayoutParams();
		layoutParams.width = App.it.appWindowWidth;
		layoutParams.height = windowHeight;
		mainMenuLayout.setLayoutParams(layoutParams);
		mainMenuLayout.setBackgroundColor(SkinColors.main_background);

        int topMargin = Utils.getScaleValue(40);
        
        AppUtils.setScreenTitle(mZoneTitle);
		
        // ----- Buttons -----
		mButtonWidth = Utils.getScaleValue(50);
		mButtonHeight = Utils.getScaleValue(50);
		mButtonTextSize = (int) Utils.getScaledFontSize(16.0f);
		mButtonStatusTextSize = (int) Utils.getScaledFontSize(12.0f);
        

    	// Daily Puzzle adjusts the top margin and height (if month needs) 
                
		int top = Utils.getScaleValue(50);
        int height = windowHeight - top;
        
        // In daily mode the grid height is the button height plus 14 scaled units, multiplied by a
        // row count derived from the month, and the grid is centred vertically below a 40-unit
        // offset.
        if(mDailyPuzzleYearMonth != null && mDailyPuzzleYearMonth.length() > 0)
        {
        	int month = Integer.parseInt(mDailyPuzzleYearMonth.substring(4, 6));
        	// Month numbers 1, 3, 5, 7, 8, 10 and 12 get 7 rows and all others 6, so month "03"
        	// yields 7 and "04" yields 6.
        	int weeks = ( (month == 1) || (month==3) || (month==5) || (month==7) || (month==8) || (month==10) || (month==12) ) ?  7 : 6;
        	height = (mButtonHeight + Utils.getScaleValue(14)) * weeks;
        	top = ((windowHeight - height) / 2) + topMargin;
        }

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mGridView.getLayoutParams();
        params.width = Utils.getScaleValue(300);
        params.height = height;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.leftMargin = Utils.getScaleValue(5);
        params.topMargin = top;
        mGridView.setLayoutParams(params); 
        mGridView.setVerticalSpacing(Utils.getScaleValue(10));
        mGridView.setHorizontalSpacing(Utils.getScaleValue(10));
        mGridView.setColumnWidth(Utils.getScaleValue(50));
        mGridView.setPadding(Utils.getScaleValue(1), 0, 0, Utils.getScaleValue(25));
        
		final FrameLayout button_reset = (FrameLayout) getView().findViewById(R.id.button_reset);		
		Utils.scaleResetButton(getActivity(), true);		
		button_reset.setSoundEffectsEnabled(false);
		// Opens the zone reset dialog with the zone number, name and puzzle count as string
		// extras; in daily mode it also passes the month title and year-month.
		button_reset.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				App.it.mSoundManager.playTap();
				
				final Intent restartZone = new Intent(getActivity(), ZoneResetDialogActivity.class);
				if(mDailyPuzzleYearMonth != null){
					restartZone.putExtra("zoneName", mZoneName);
					restartZone.putExtra("dpMonthName", getDPTitle(mDailyPuzzleYearMonth));
					restartZone.putExtra("dpYearMonth", String.valueOf(mDailyPuzzleYearMonth));
				}
					
				else
					restartZone.putExtra("zoneName", mZoneName);
				restartZone.putExtra("zoneNum", mZoneNumber);
				restartZone.putExtra("puzzleCount", String.valueOf(mPuzzleCount));
		        Utils.highlightAndRun(getView().findViewById(R.id.button_reset_circle), new Runnable()
	            {
	                @Override
	                public void run()
	                {  
	                	startActivity(restartZone);
		            	getActivity().overridePendingTransition(0, 0);
	                }
	            });
			}
		});        
	}

	/**
	 * Builds a title such as the English month name followed by a space and the four-digit year,
	 * reading the year from characters 0–4 and the month from 4–6.
	 */
	private String getDPTitle(String yearMonth) {
		SimpleDateFormat month_date = new SimpleDateFormat("MMMM", Locale.ENGLISH);
		Calendar cal = Calendar.getInstance();
		
		int year = Integer.parseInt(yearMonth.substring(0, 4));
		int m = Integer.parseInt(yearMonth.substring(4, 6));

		// Only the month name is taken from this Date via the "MMMM" pattern; the year printed in
		// the title is the parsed integer appended separately.
		Date month = new Date(year, m - 1, 1); 
		
		cal.setTime(month);
		
		return month_date.format(cal.getTime()) + " " + year; 
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_exit:
			closePuzzleMenu();
			break;
		}
	}
	
	/**
	 * After the exit button is highlighted, daily mode returns to the month view with the zone
	 * name and number as arguments, and normal mode returns to the puzzle list.
	 */
	public void closePuzzleMenu(){
		App.it.mSoundManager.playTap();
		try {
			Utils.highlightAndRun(getView().findViewById(R.id.button_exit_image), new Runnable()
            {
                @Override
                public void run()
                {               	
            		if(mDailyPuzzleYearMonth != null && mDailyPuzzleYearMonth.length() > 0){
            			String arguments = "zoneName~" + mZoneName + "|zoneNumber~" + mZoneNumber;

                        DailyPuzzleMonthFragment fragment = new DailyPuzzleMonthFragment();
                		App.it.sideMenuAct.switchFragment(fragment, arguments);
            		}
            		else{
                        MyPuzzlesFragment fragment = new MyPuzzlesFragment();
                		App.it.sideMenuAct.switchFragment(fragment, "");
            		}
                }
            });
		} catch (Exception e) {
            // If setting up the highlight throws, the menu still closes straight to the puzzle
            // list without the highlight.
            MyPuzzlesFragment fragment = new MyPuzzlesFragment();
    		App.it.sideMenuAct.switchFragment(fragment, "");
		}
	}
	

	@Override
	public void onItemClick(AdapterView<?> parent, final View v, final int position,
			long id) {
		
		// While the funnel is active in zone 1 only position 0 responds; every other button is
		// ignored.
		boolean allow_press = (App.it.funnelToSunrise && Integer.parseInt(mZoneNumber) == 1 && position > 0) ? false : true;

		if(!allow_press) return;
					
		if(zoneButtonAlreadyPressed == true) return;
		
		zoneButtonAlreadyPressed = true;
		
		// Every enabled visible button is redrawn with a plain border before the tapped one is
		// highlighted, clearing the previous last-played highlight.
		for(int i = 0; i < mGridView.getChildCount(); i++){
			if(mGridView.getChildAt(i).isEnabled()){
				Utils.showBorder(mGridView.getChildAt(i));
			}
		}
		
		Utils.highLightBorder(v);
		
		App.it.mSoundManager.playTap();
		
		// This prefix checks only for null, so it must match the key built in onStart for the same
		// daily or normal mode to be read back.
		String prefix = (mDailyPuzzleYearMonth != null) ? mDailyPuzzleYearMonth : "";

		App.prefsEditor.putString(mZone + prefix + "lastPuzzlePlayed",
				maPuzzleFileNames[position]);
		App.prefsEditor.putInt(mZone + prefix + "lastGridIndex", position);
		if(mDailyPuzzleYearMonth == null){
			App.prefsEditor.putInt("lastPlayedZone", Integer.parseInt(mZoneNumber));
			App.prefsEditor.putString("lastZoneDifficultyString", 
					Utils.getDifficultyFromTag(App.it.mDatabase.getZoneTag(mZoneNumber)));
		}
		
		// The pattern gives a 14-digit local timestamp in which kk is the hour from 1 to 24.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddkkmmss");
		String dateLastPlayedStr = format.format(new Date());
		App.prefsEditor.putString("dateLastPlayed_Zone" + mZoneNumber + prefix, dateLastPlayedStr);
		
	    // The puzzle number passed on is the day key in daily mode and the 1-based grid position
	    // otherwise, so position 4 becomes "5".
	    String puzzleNumber = (mDayPuzzleNumbers != null) ? mDayPuzzleNumbers.get(position) : String.valueOf(position+1);
		// Preferences are committed before the delayed switch so the game board and a later
		// onResume see the new last-played values.
		App.prefsEditor.commit();
        Utils.highlightAndRun(v, new Runnable()
        {
            @Override
            public void run()
            {	
				// Show Instruction Screen
				if(App.it.funnelToSunrise){
					// In funnel mode, unless the first puzzle is already in progress, the
					// instructions screen is shown instead of the game board.
					Status status =  maPuzzlesStatus[0];
					if(status != Status.IN_PROGRESS){
						App.it.screenFrom = "puzzle_menu";
						InstructionsFragment fragment = new InstructionsFragment();
						App.it.sideMenuAct.switchFragment(fragment, "");
						return;
					}
				}

				// Arguments are key~value pairs joined by "|"; when mDailyPuzzleYearMonth is null,
				// string concatenation writes the text "null" as the yearMonth value.
				String arguments = "zoneName~" + mZoneName + "|zone~" + mZone + "|zoneNumber~" + mZoneNumber 
						+ "|puzzle~" + maPuzzleFileNames[position] + "|puzzleNumber~" + puzzleNumber
						+ "|" + "yearMonth~" + mDailyPuzzleYearMonth + "" ;
    			
        		GameBoardFragment fragment = new GameBoardFragment();
        		App.it.sideMenuAct.switchFragment(fragment, arguments);
            }        
	    });
        
		App.it.wasPaused = false;
	}
	
	@Override public void onResume()
	{
		super.onResume();
        AppEventsLogger.activateApp(App.it);

		String prefix = (mDailyPuzzleYearMonth != null) ? mDailyPuzzleYearMonth : "";
        mLastPuzzlePlayedFileName = App.prefs.getString(mZone + prefix + "lastPuzzlePlayed", "");

		// Clearing the completed cache and notifying the adapter rebinds every visible button with
		// fresh highlights; only statuses still null are recomputed.
		mCompletedArray = null;
		mAdapter.notifyDataSetChanged();
		int id = App.prefs.getInt(mZone + prefix + "lastGridIndex", -1);
		// Scrolls the grid to the last tapped index stored for this zone or month; -1 means none
		// is stored.
		if(id > -1) mGridView.setSelection(id);
 
		int speack_delay = 0;
		// After the app was paused the font scale is reloaded and spoken feedback waits 500 ms;
		// otherwise the delay is 0.
		if(App.it.wasPaused == true){
			App.it.fontScalingFactor = App.prefs.getFloat("fontScalingFactor", 1.0f);
			App.it.mFirstRun = false;
			speack_delay = 500;
		}
		
		App.it.wasPaused = false;
		if(App.it.talkBackEnabled == true){
			
			// With screen-reader support on, the title is spoken when no puzzle was played yet;
			// otherwise the last-played button, captured by getView, briefly takes focus.
			if(mLastPuzzlePlayedFileName.length() == 0){
				Utils.speakViewText(mZoneTitle, speack_delay);
			}
			else{
				mGridView.postDelayed(new Runnable() {
					@Override
				    public void run() {
						if(mButtonToSpeak != null){
							mButtonToSpeak.setFocusable(true);
							mButtonToSpeak.setFocusableInTouchMode(true);
							mButtonToSpeak.requestFocus();
				    		// Focusability is removed again after six seconds so the highlighted
				    		// button does not keep focus for later navigation.
				    		App.it.mHandler.postDelayed(new Runnable()
				            {
				                @Override
				                public void run()
				                {
									mButtonToSpeak.setFocusable(false);
									mButtonToSpeak.setFocusableInTouchMode(false);
				                }
				            }, 6000);
						}
				    }
				  }, speack_delay);
			}
		}
		
		// Re-enables taps that onItemClick blocked with zoneButtonAlreadyPressed.
		zoneButtonAlreadyPressed = false;
		
	}

	/**
	 * Supplies one button per puzzle file name, reusing recycled views, and records the
	 * last-played button in mButtonToSpeak for spoken focus.
	 */
	private class GridAdapter extends BaseAdapter {

		private Context context;
		LayoutInflater inflater;

		public GridAdapter(Context context) {
			this.context = context;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return maPuzzleFileNames.length;
		}

		@Override
		public Object getItem(int position) {
			return maPuzzleFileNames[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// The status is computed on first display only; if reading fails, the entry stays null
			// and the button is drawn as not started.
			try {
				if (maPuzzlesStatus[position] == null)
					updatePuzzleStatus(position);
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			FrameLayout buttonRoot = null;
			// Width and height are set only when a button is inflated; a recycled view keeps the
			// size it was given then.
			if (convertView == null) {

				buttonRoot = (FrameLayout) inflater.inflate(R.layout.puzzle_menu_button, parent, false).
						findViewById(R.id.puzzle_menu_button);
				
				AbsListView.LayoutParams layout_params = (AbsListView.LayoutParams) buttonRoot.getLayoutParams();
		        layout_params.width = mButtonWidth;
		        layout_params.height = mButtonHeight;
		        buttonRoot.setLayoutParams(layout_params);
			}
			else{
				buttonRoot  = (FrameLayout) convertView;
			}
			
			buttonRoot.setPadding(Utils.getScaleValue(2), Utils.getScaleValue(2), Utils.getScaleValue(2), Utils.getScaleValue(2));

			TextView textView = (TextView) buttonRoot.findViewById(R.id.puzzle_menu_button_text);
			String contentDescription = ((position + 1) + "");
			textView.setText(contentDescription);
			textView.setTypeface(App.typefaceReg);
			textView.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
			Utils.setTextSize(textView, mButtonTextSize);
			textView.setTextColor(SkinColors.primary_text);

			TextView textViewStatus = (TextView) buttonRoot.findViewById(R.id.puzzle_menu_button_status);
			Utils.setTextSize(textViewStatus, mButtonStatusTextSize);
			textViewStatus.setTypeface(App.typefaceReg);
			textViewStatus.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
			textViewStatus.setTextColor(SkinColors.primary_text);
			
			textViewStatus.setPadding(Utils.getScaleValue(5), 0, Utils.getScaleValue(5), 0);

			// In progress shows an ellipsis in bold, completed shows a check mark in another bold
			// face, and anything else shows no mark; each sets a matching content description.
			if (maPuzzlesStatus[position] == Status.IN_PROGRESS) {
				textViewStatus.setTypeface(App.typefaceBold);
				textViewStatus.setText(Consts.ELLIPSIS);
				buttonRoot.setContentDescription(contentDescription + ". in progress. button.");
			} 
			else if (maPuzzlesStatus[position] == Status.COMPLETED) {
				textViewStatus.setTypeface(App.blueOxTypefaceBold);
				textViewStatus.setText("√");
				buttonRoot.setContentDescription(contentDescription + ". finished. button.");
			} 
			else {
				textViewStatus.setText("");
				buttonRoot.setContentDescription(contentDescription + ". button.");
			}

			// The file-name match is case-insensitive; the matching button gets the highlighted
			// border and becomes mButtonToSpeak.
			if(maPuzzleFileNames[position].equalsIgnoreCase(mLastPuzzlePlayedFileName)){
				mLastPuzzlePlayedPosition  = position;
				Utils.highLightBorder(buttonRoot);
				mButtonToSpeak = buttonRoot;
				hasActivePuzzle = true;
			}
			else{
				Utils.showBorder(buttonRoot, true);
			}
			
			// While the funnel is active in zone 1 every button after the first is disabled and
			// drawn with the disabled shape.
			if(Integer.parseInt(mZoneNumber) == 1 && (position + 1) > 1 && App.it.funnelToSunrise){
				buttonRoot.setEnabled(false);
				buttonRoot.setBackground(App.it.shapeDisabledButton);
			}

			return buttonRoot;
		}

	}
	
	private class statusUpdateTask extends AsyncTask<String, Void, String> {
		@Override protected String doInBackground(String... params) {
	        for (int i = 0; i < maPuzzlesStatus.length; i++) {
	            try {
					updatePuzzleStatus(i);
				} catch (Exception e) {
					e.printStackTrace();
				}
	        }
			return null;
		}
	    @Override protected void onPostExecute(String result) {
			super.onPostExecute(result);
	    }
	}
	
	/**
	 * Sets maPuzzlesStatus[i] from the saved game if one exists, otherwise from the
	 * completed-puzzle list; IO and JSON errors are passed to the caller.
	 */
	private void updatePuzzleStatus(int i) throws IOException, JSONException {
		String intFileName;
		String savedPuzzleName = maPuzzleFileNames[i];
		File partialFile;
		
		// Daily puzzles rebuild the stored file name from the mapped puzzle number and look it up
		// with an empty zone folder; normal puzzles use the zone folder and the grid file name.
		if(mDailyPuzzleYearMonth != null && mDailyPuzzleYearMonth.length() != 0){
			
			int stored_puzzle_num = App.it.mapDPPuzzleNumbers.get(mDayPuzzleNumbers.get(i));
        	intFileName = String.format(App.PUZZLE_FILENAME, Integer.parseInt(mZoneNumber), Integer.parseInt(mZoneNumber), stored_puzzle_num);                		
        	partialFile = Utils.getSavedGameFile("", intFileName);
		}
		else{
        	partialFile = Utils.getSavedGameFile(mZone, savedPuzzleName);
		}

		// The whole file is read into memory and parsed as a JSON object whose cluesProgress array
		// holds each clue's progress.
		if (partialFile.exists()) {
			RandomAccessFile in = new RandomAccessFile(partialFile, "r");
			byte[] inFileArray;
			try {
				inFileArray = new byte[(int) in.length()];
				in.readFully(inFileArray);
			} finally {
				in.close();
			}
			JSONObject jsonObject = new JSONObject(new String(inFileArray));
			JSONArray jsonArray = jsonObject.getJSONArray("cluesProgress");
			
			// Any "false" in the array's text makes the puzzle in progress; an array with none,
			// including an empty one, counts as completed.
			if(jsonArray.toString().contains("false")){
				maPuzzlesStatus[i] = Status.IN_PROGRESS;
			}
			else{
				maPuzzlesStatus[i] = Status.COMPLETED;
			}
		} 
		else {
			
			// Without a saved game the puzzle number is looked up in the completed list: the
			// mapped number in daily mode, otherwise index i plus 1.
			int puzzleNumber = ((mDailyPuzzleYearMonth != null) && (mDailyPuzzleYearMonth.length() > 0)) ? 
					App.it.mapDPPuzzleNumbers.get(mDayPuzzleNumbers.get(i)) : i + 1;
			boolean is_completed = isPuzzleComplete(mZoneNumber, String.valueOf(puzzleNumber));

			
			if(is_completed == true){
				maPuzzlesStatus[i] = Status.COMPLETED;
			}
			else{
				maPuzzlesStatus[i] = Status.NOT_STARTED;
			}
		}
	}
	
    /**
     * Orders strings so that digit runs compare by numeric value, so "puzzle1-9" sorts before
     * "puzzle1-10".
     */
    public class AlphanumComparator implements Comparator
    {
        private final boolean isDigit(char ch)
        {
            return ch >= 48 && ch <= 57;
        }
        
        /**
         * Returns the run starting at marker that is either all digits or all non-digits,
         * depending on the first character; the caller advances its marker by the chunk length.
         */
        private final String getChunk(String s, int slength, int marker)
        {
            StringBuilder chunk = new StringBuilder();
            char c = s.charAt(marker);
            chunk.append(c);
            marker++;
            if (isDigit(c))
            {
                while (marker < slength)
                {
                    c = s.charAt(marker);
                    if (!isDigit(c))
                        break;
                    chunk.append(c);
                    marker++;
                }
            } else
            {
                while (marker < slength)
                {
                    c = s.charAt(marker);
                    if (isDigit(c))
                        break;
                    chunk.append(c);
                    marker++;
                }
            }
            return chunk.toString();
        }
        
        public int compare(Object o1, Object o2)
        {
            // Any argument that is not a String compares as equal.
            if (!(o1 instanceof String) || !(o2 instanceof String))
            {
                return 0;
            }
            String s1 = (String)o1;
            String s2 = (String)o2;
            
            int thisMarker = 0;
            int thatMarker = 0;
            int s1Length = s1.length();
            int s2Length = s2.length();
            
            while (thisMarker < s1Length && thatMarker < s2Length)
            {
                String thisChunk = getChunk(s1, s1Length, thisMarker);
                thisMarker += thisChunk.length();
                
                String thatChunk = getChunk(s2, s2Length, thatMarker);
                thatMarker += thatChunk.length();
                
                // If both chunks contain numeric characters, sort them numerically
                int result = 0;
                // Two digit chunks compare first by length and then by the first differing digit,
                // so "10" > "9"; with leading zeros "007" counts as greater than "10".
                if (isDigit(thisChunk.charAt(0)) && isDigit(thatChunk.charAt(0)))
                {
                    // Simple chunk comparison by length.
                    int thisChunkLength = thisChunk.length();
                    result = thisChunkLength - thatChunk.length();
                    // If equal, the first different number counts
                    if (result == 0)
                    {
                        for (int i = 0; i < thisChunkLength; i++)
                        {
                            result = thisChunk.charAt(i) - thatChunk.charAt(i);
                            if (result != 0)
                            {
                                return result;
                            }
                        }
                    }
                } else
                {
                    result = thisChunk.compareTo(thatChunk);
                }
                
                if (result != 0)
                    return result;
            }
            
            // When one string runs out with all chunks equal, the shorter string sorts first.
            return s1Length - s2Length;
        }

    }

    /**
     * The completed preference is a comma-separated list split once and cached; the match is
     * exact, so "3,5,12" contains "5" but not "1", and an empty preference matches nothing.
     */
    private boolean isPuzzleComplete(String zoneNumber, String puzzleNum) {
    	if(mCompletedArray == null)	{
    		String completedStr = App.prefs.getString("Completed_Puzzles" + zoneNumber, "");
    		mCompletedArray = completedStr.split("\\,");
    	}
	    List<String> completedList = Arrays.asList(mCompletedArray);
	    if (completedList.contains(puzzleNum)) {
	        return true;
	    } else {
	        return false;

	    }
	}
    
	/**
	 * Opens a message popup with a text field, naming this screen and checkCode as the method for
	 * the OK button.
	 */
	private void confirmSolve() {
		Intent intent = new Intent(getActivity(), MessagePopup.class);
		intent.putExtra("title", "");
		intent.putExtra("msg", "Enter code");
		intent.putExtra("screen", "PuzzleMenuFragment");
		intent.putExtra("OKMethod", "checkCode");
		intent.putExtra("HasEditText", true);
		intent.putExtra("CancelMethod", "Cancel");
		startActivity(intent);
		getActivity().overridePendingTransition(0, 0);		
	}
	
	/**
	 * Compares the entered value case-insensitively against three accepted codes; any other value
	 * shows an invalid-code alert.
	 */
	public void checkCode(String value) {
		if (value.equalsIgnoreCase("sszz3")) {
			// The first code marks every puzzle solved and stores the zone as completed for each
			// unlocked zone SKU; a failure on one SKU is logged and the loop continues.
			if(App.it.mUnlockedZoneSKUs.size() > 0){
				for (String sku : App.it.mUnlockedZoneSKUs) {
					try {
						String[] zone_info = App.it.mDatabase.getZoneInfoByMarketID(sku);
						int zoneNumber = Integer.parseInt(zone_info[0]);
						int zoneDifficulty = Integer.parseInt(zone_info[1]);
						Utils.createSolvedPuzzlesForZone(zoneNumber, zoneDifficulty, false);
						ZoneState.open(zoneNumber, zoneDifficulty).storeAsCompleted();
					}
					catch (Exception e) {
						App.log("sszz3 error with sku: " + sku);
						App.log("sszz3 Exception is: " + e.getMessage());
					}
				}
			}
			// Statuses are cleared so the notifyDataSetChanged at the end recomputes them; this
			// code also turns the zone 1 funnel back on.
			nullifyPuzzleStatuses(true);
		}
		else if (value.equalsIgnoreCase("sszz4")) {						
			if(App.it.mUnlockedZoneSKUs.size() > 0){
				for (String sku : App.it.mUnlockedZoneSKUs) {
					try {
						String[] zone_info = App.it.mDatabase.getZoneInfoByMarketID(sku);
						int zoneNumber = Integer.parseInt(zone_info[0]);
						int zoneDifficulty = Integer.parseInt(zone_info[1]);
						Utils.unSolvePuzzlesForZone(zoneNumber, zoneDifficulty);
						ZoneState.open(zoneNumber, zoneDifficulty).delete();
					}
					catch (Exception e) {
						App.log("sszz4 error with sku: " + sku);
						App.log("sszz4 Exception is: " + e.getMessage());
					}
				}
			}
			nullifyPuzzleStatuses(false);
		}
		else if (value.equalsIgnoreCase("sszz5")) {						
			// The third code creates solved puzzles only for the current zone, passing the puzzle
			// count in the difficulty position used by the other branches.
			Utils.createSolvedPuzzlesForZone(Integer.parseInt(mZoneNumber), mPuzzleCount, false, true);
			nullifyPuzzleStatuses(true);
		}
		else{
			Utils.createAlertDialog("Invalid Code", value + " isn't a valid code.");
		}
		
		// Runs for every value, including invalid ones, so the grid is redrawn from the current
		// statuses.
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Forgets the last-played puzzle in memory and in this zone's preferences, optionally restores
	 * the zone 1 funnel, and nulls every status so getView recomputes each one.
	 */
	public void nullifyPuzzleStatuses(boolean reset_funnel) {

		App.log("nullifyPuzzleStatuses called");

		mButtonToSpeak = null;
		
		mLastPuzzlePlayedFileName = "";
		mLastPuzzlePlayedPosition = -1;
		String prefix = (mDailyPuzzleYearMonth != null) ? mDailyPuzzleYearMonth : "";
		App.prefsEditor.putString(mZone + prefix + "lastPuzzlePlayed", "");
		App.prefsEditor.putInt(mZone + prefix + "lastGridIndex", -1);
		App.prefsEditor.commit();
		
	
		// The funnel is re-enabled only for zone 1, and the blinking pointer is hidden and
		// dropped.
		if(reset_funnel && Integer.parseInt(mZoneNumber) == 1)
		{
			Utils.setSunriseFunnel(true);
			if(mFingerPointer != null) mFingerPointer.setVisibility(ImageView.GONE);
			mFingerPointer = null;
		}
		
		for (int i = 0; i < maPuzzlesStatus.length; i++) {     
			maPuzzlesStatus[i] = null;
				
		}
	}

}
