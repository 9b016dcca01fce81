/*
 * Builds the how-to-play screen: onCreate loads the font scaling factor, wires a full-window tap
 * handler, then sizes and colours every view in scaleLayout before setViewText fills in database
 * strings and splits each instruction across a primary and an extension view. scaleLayout has to
 * run first because it assigns mtvTitle, which setViewText and onResume later use.
 * setInstructionText measures text at the size setViewText has just applied, so that sizing has to
 * come before the split. If no English variant has been chosen yet, a chooser activity is opened
 * on top of this one.
 */
package com.telnovel.sevenlittlewords;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.appevents.AppEventsLogger;

import java.util.Calendar;

/**
 * Shows the instructions screen; it closes on a tap only when it was started with intent extras.
 */
public class InstructionsActivity extends Activity {
	
	/**
	 * Title view, assigned in scaleLayout; setViewText and onResume use it, so it stays null until
	 * scaleLayout has run.
	 */
	private TextView mtvTitle;

	/**
	 * Start time in milliseconds, read by the tap handler to work out elapsed seconds; nothing in
	 * this class assigns it.
	 */
	public static long mTimeStarted;
	
	/**
	 * Seconds since mTimeStarted, kept as a float; for example 2500 ms becomes 2.5.
	 */
	private float mElapsedTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.instructions);
    	setTitle("");

    	// The stored factor, or 1.0 when none is saved, goes into App before any scaling or text
    	// sizing below runs.
    	App.it.fontScalingFactor = App.prefs.getFloat("fontScalingFactor", 1.0f);

    	App.it.mFirstRun = false;
    	
    	// Sound effects are turned off for the window so the only sound on a tap is the explicit
    	// playTap call in the handler.
    	findViewById(R.id.window).setSoundEffectsEnabled(false);
    	
        findViewById(R.id.window).setOnClickListener(new View.OnClickListener() {
        	
            @Override
            public void onClick(View v) {
            	
    	        // The millisecond difference is converted to float before dividing, so fractions
    	        // survive: 1234 ms gives 1.234 rather than 1.
    	        mElapsedTime = ((float)(Calendar.getInstance().getTimeInMillis() - mTimeStarted)/1000);
            	
            	App.it.mSoundManager.playTap();
            	
            	App.it.wasPaused = false;
            	
            	// Only a launch that carried extras is closed by the tap; without extras the tap
            	// plays the sound and clears wasPaused, but the screen stays open.
            	if(getIntent().getExtras() != null) {
            		finish(); // Exit instruction activity
            		// Passing zero for both animations makes the activity close with no
            		// transition.
            		overridePendingTransition(0, 0);
            	}
            }
        });

        // This has to come before setViewText, because it assigns mtvTitle and applies the layout
        // sizes that the text setup builds on.
        scaleLayout();

        setViewText();
        
        App.it.wasPaused = false;
        
        // A missing preference falls back to the empty string, so on first use, or whenever the
        // choice was never saved, the chooser is launched on top of this screen.
        if(App.prefs.getString("PREFS_PLAY_ENGLISH_CHOICE", "").length() == 0) {
        	startActivity(new Intent(this, USorUKpuzzlesActivity.class));
			overridePendingTransition(0, 0);
        }
    }

    /**
     * Sizes the outer frame to the app window width and display height, centres a fixed-size main
     * column vertically, and scales each example row and button with Utils.getScaleValue.
     */
    private void scaleLayout() {

    	int displayHeight = Utils.getDisplayHeight();

    	// Exit button
    	Utils.scaleExitButton(this, true);

    	FrameLayout fl = (FrameLayout)findViewById(R.id.layout_instructions);
    	// The cast requires the frame's parent to be a LinearLayout; any other parent type throws
    	// ClassCastException.
    	LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)fl.getLayoutParams();
    	lp.width = App.it.appWindowWidth;
    	lp.height = displayHeight;
    	fl.setLayoutParams(lp);

    	// Color the background
    	fl.setBackgroundColor(SkinColors.main_background);




    	/*
    	 * Main layout
    	 */

    	int layoutHeight = 430;

    	int mainLayoutHeight = Utils.getScaleValue(layoutHeight);
    	int leftMargin = 0;
    	// This centres the column vertically. If getScaleValue(430) returns 1290 on a 1920-pixel
    	// display, the top margin is (1920 - 1290) / 2 = 315. A column taller than the display
    	// would make the margin negative.
    	int topMargin = (displayHeight - mainLayoutHeight)/2;
    	
    	LinearLayout ll = (LinearLayout)findViewById(R.id.mainLayout);
    	// mainLayout has to sit inside a FrameLayout, because the gravity and margins are applied
    	// through FrameLayout.LayoutParams.
    	FrameLayout.LayoutParams mainlp = (FrameLayout.LayoutParams)ll.getLayoutParams();
    	mainlp.width = Utils.getScaleValue(300);
    	mainlp.height = Utils.getScaleValue(layoutHeight);
    	// Horizontal centring comes from gravity; vertical position comes only from the top margin
    	// computed above.
    	mainlp.gravity = (Gravity.CENTER_HORIZONTAL | Gravity.TOP);
    	mainlp.setMargins(leftMargin, topMargin, 0, 0);
    	ll.setLayoutParams(mainlp);

    	// No menu button for instructions screen
    	FrameLayout flMenu = (FrameLayout)findViewById(R.id.button_menu_frame);
    	// GONE takes the menu frame out of the layout, so it uses no space at all, rather than
    	// just hiding it.
    	flMenu.setVisibility(View.GONE);

    	/*
    	 * Instructions
    	 */

    	mtvTitle = (TextView)findViewById(R.id.instructions_title);
    	// After this call the reference is kept in the field, where setViewText and onResume can
    	// reach it.
    	AppUtils.setScreenTitle(mtvTitle);

    	/*
    	 * Instruction lines that can use more than one view
    	 */
    	
    	TextView tv = (TextView)findViewById(R.id.instructions_line_1);
    	lp = (LinearLayout.LayoutParams)tv.getLayoutParams();
    	lp.setMargins(0, Utils.getScaleValue(22), 0, 0);
    	tv.setLayoutParams(lp);
    	
        // color it
        tv.setTextColor(SkinColors.primary_text);

        // Example word
        tv = (TextView)findViewById(R.id.example);
        lp = (LinearLayout.LayoutParams)tv.getLayoutParams();
        lp.height = Utils.getScaleValue(25);
        tv.setLayoutParams(lp);

        // color it
        tv.setTextColor(SkinColors.primary_text);
        
        // The three example answer cells share these dimensions, so all three boxes are the same
        // size.
        int cellWidth = Utils.getScaleValue(75);
        int answerHeight = Utils.getScaleValue(45);
        
        tv = (TextView)findViewById(R.id.ans1);
        lp = (LinearLayout.LayoutParams)tv.getLayoutParams();
        lp.width = cellWidth;
        lp.height = answerHeight;
        tv.setLayoutParams(lp);
        
        // Put a border
        Utils.showBorder(tv);

        // color it
        tv.setTextColor(SkinColors.button_text);

        // The plus signs get only the answer height; their width stays as the XML sets it, so they
        // line up vertically with the cells.
        tv = (TextView)findViewById(R.id.answerPlus);
        lp = (LinearLayout.LayoutParams)tv.getLayoutParams();
        lp.height = answerHeight;
        tv.setLayoutParams(lp);	

        // color it
        tv.setTextColor(SkinColors.primary_text);

    	tv = (TextView)findViewById(R.id.ans2);
        lp = (LinearLayout.LayoutParams)tv.getLayoutParams();
        lp.width = cellWidth;
        lp.height = answerHeight;
        tv.setLayoutParams(lp);	

        // Put a border
        Utils.showBorder(tv);
        
        // color it
        tv.setTextColor(SkinColors.button_text);

        tv = (TextView)findViewById(R.id.answerPlus2);
    	lp = (LinearLayout.LayoutParams)tv.getLayoutParams();
        lp.height = answerHeight;
        tv.setLayoutParams(lp);	
        
        // color it
        tv.setTextColor(SkinColors.primary_text);

        tv = (TextView)findViewById(R.id.ans3);
        lp = (LinearLayout.LayoutParams)tv.getLayoutParams();
        lp.width = cellWidth;
        lp.height = answerHeight;
        tv.setLayoutParams(lp);	

        // Put a border
        Utils.showBorder(tv);
        
        // color it
        tv.setTextColor(SkinColors.button_text);
        
        tv = (TextView)findViewById(R.id.tap);
        lp = (LinearLayout.LayoutParams)tv.getLayoutParams();
        lp.height = Utils.getScaleValue(30);
        lp.setMargins(0, Utils.getScaleValue(15), 0, 0);
        tv.setLayoutParams(lp);	
        
        // color it
        tv.setTextColor(SkinColors.primary_text);
        
        tv = (TextView)findViewById(R.id.guess_button);
        lp = (LinearLayout.LayoutParams)tv.getLayoutParams();
        lp.width = Utils.getScaleValue(75);
        lp.height = Utils.getScaleValue(35);
        tv.setLayoutParams(lp);
        // The background is a shared drawable from App, so this button uses the same shape as the
        // guess button elsewhere.
        tv.setBackground(App.it.guessButtonShape);

        // color it
        tv.setTextColor(SkinColors.colored_button_text);

    	tv = (TextView)findViewById(R.id.smiley);
    	lp = (LinearLayout.LayoutParams)tv.getLayoutParams();
    	lp.gravity = Gravity.CENTER_HORIZONTAL;
    	// The negative scaled top margin pulls the smiley up into the space above it; have_fun
    	// uses -18 in the same way to sit closer under the smiley.
    	lp.setMargins(0, Utils.getScaleValue(-7), 0, 0);
    	tv.setLayoutParams(lp);

        // color the smiley
        tv.setTextColor(SkinColors.smiley_color);
        
    	tv = (TextView)findViewById(R.id.have_fun);
    	lp = (LinearLayout.LayoutParams)tv.getLayoutParams();
    	lp.gravity = Gravity.CENTER_HORIZONTAL;
    	lp.setMargins(0, Utils.getScaleValue(-18), 0, 0);
    	tv.setLayoutParams(lp);

        // color it
        tv.setTextColor(SkinColors.primary_text);
    }

    /**
     * Loads each label from the strings database by numeric id, applies the regular typeface,
     * paint flags, scaled size and colour, then lets setInstructionText split the four instruction
     * lines.
     */
    private void setViewText() {
    	
    	// The value returned here is discarded, and so are those for ids 24 to 26 below; none of
    	// them reaches a view.
    	App.it.mStringsDatabase.getTextById(141);
    	
    	String strInstructionsTitle = App.it.mStringsDatabase.getTextById(122);
    	
    	String strLine1 = App.it.mStringsDatabase.getTextById(18);
    	String strLine2 = App.it.mStringsDatabase.getTextById(19);
    	String strLine3 = App.it.mStringsDatabase.getTextById(20);
    	String strLine4 = App.it.mStringsDatabase.getTextById(21);
    	String strExample = App.it.mStringsDatabase.getTextById(22);
    	String strClue = App.it.mStringsDatabase.getTextById(23);
    	App.it.mStringsDatabase.getTextById(24);
    	App.it.mStringsDatabase.getTextById(25);
    	App.it.mStringsDatabase.getTextById(26);
    	String strTapScreen = App.it.mStringsDatabase.getTextById(27);
    	String strOK = App.it.mStringsDatabase.getTextById(6);
    	String strHaveFun = App.it.mStringsDatabase.getTextById(28);
    	
    	mtvTitle.setText(strInstructionsTitle);
    	mtvTitle.setContentDescription(strInstructionsTitle);
    	
    	int defaultSize = 14;

    	// The cast to int drops the fraction before the value is stored as a float; a scaled size
    	// of 21.7 becomes 21.0.
    	float fontSize = (int) Utils.getScaledFontSize(defaultSize);
    	
    	TextView line1 = ((TextView)findViewById(R.id.instructions_line_1));
    	line1.setTypeface(App.typefaceReg);
    	line1.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
    	Utils.setTextSize(line1, fontSize);
    	// color it
    	line1.setTextColor(SkinColors.primary_text);

    	TextView line1Extend = ((TextView)findViewById(R.id.instructions_line_extend_1));
    	line1Extend.setTypeface(App.typefaceReg);
    	line1Extend.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
    	Utils.setTextSize(line1Extend, fontSize);
    	// color it
    	line1Extend.setTextColor(SkinColors.primary_text);

    	TextView line2 = ((TextView)findViewById(R.id.instructions_line_2));
    	line2.setTypeface(App.typefaceReg);
    	line2.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
    	Utils.setTextSize(line2, fontSize);
    	// color it
    	line2.setTextColor(SkinColors.primary_text);

    	TextView line2Extend = ((TextView)findViewById(R.id.instructions_line_extend_2));
    	line2Extend.setTypeface(App.typefaceReg);
    	line2Extend.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
    	Utils.setTextSize(line2Extend, fontSize);
    	// color it
    	line2Extend.setTextColor(SkinColors.primary_text);

    	TextView line3 = ((TextView)findViewById(R.id.instructions_line_3));
    	line3.setTypeface(App.typefaceReg);
    	line3.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
    	Utils.setTextSize(line3, fontSize);
    	// color it
    	line3.setTextColor(SkinColors.primary_text);

    	TextView line3Extend = ((TextView)findViewById(R.id.instructions_line_extend_3));
    	line3Extend.setTypeface(App.typefaceReg);
    	line3Extend.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
    	Utils.setTextSize(line3Extend, fontSize);
    	// color it
    	line3Extend.setTextColor(SkinColors.primary_text);

    	TextView line4 = ((TextView)findViewById(R.id.instructions_line_4));
    	line4.setTypeface(App.typefaceReg);
    	line4.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
    	Utils.setTextSize(line4, fontSize);
    	// color it
    	line4.setTextColor(SkinColors.primary_text);

    	TextView line4Extend = ((TextView)findViewById(R.id.instructions_line_extend_4));
    	line4Extend.setTypeface(App.typefaceReg);
    	line4Extend.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
    	Utils.setTextSize(line4Extend, fontSize);
    	// color it
    	line4Extend.setTextColor(SkinColors.primary_text);

    	// These calls must follow the setTextSize calls above, because setInstructionText measures
    	// with lineView.getTextSize(). Each content description is set to the full sentence, even
    	// when its text is split across two views.
    	setInstructionText(line1, line1Extend, strLine1);
    	setInstructionText(line2, line2Extend, strLine2);
    	setInstructionText(line3, line3Extend, strLine3);
    	setInstructionText(line4, line4Extend, strLine4);
    	
    	line1.setContentDescription(strLine1);
    	line2.setContentDescription(strLine2);
    	line3.setContentDescription(strLine3);
    	line4.setContentDescription(strLine4);
    	
    	// Example word

    	TextView tv = ((TextView)findViewById(R.id.example));
    	tv.setTypeface(App.typefaceReg);
    	tv.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
    	tv.setText(strExample);
    	Utils.setTextSize(tv, fontSize);
    	tv.setContentDescription(strExample);

        // clue
    	tv = ((TextView)findViewById(R.id.clue));
    	tv.setTypeface(App.typefaceReg);
    	tv.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
    	tv.setText(strClue);
    	Utils.setTextSize(tv, fontSize);
    	tv.setContentDescription(strClue);

        tv = ((TextView)findViewById(R.id.ans1));
        tv.setTypeface(App.typefaceReg);
        tv.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        Utils.setTextSize(tv, fontSize);
        // The answer cells get fixed literal content descriptions rather than database strings, so
        // they do not change with the language.
        tv.setContentDescription("d.o..");

        tv = ((TextView)findViewById(R.id.ans2));
        tv.setTypeface(App.typefaceReg);
        tv.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        Utils.setTextSize(tv, fontSize);
        tv.setContentDescription("n.u..");
        
        tv = ((TextView)findViewById(R.id.ans3));
        tv.setTypeface(App.typefaceReg);
        tv.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        Utils.setTextSize(tv, fontSize);
        tv.setContentDescription("t.s..");

    	tv = ((TextView)findViewById(R.id.answerPlus));
    	tv.setTypeface(App.typefaceReg);
    	tv.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        // The plus signs use a fixed scaled size of 18 instead of the truncated base size; here
        // the float from getScaledFontSize is passed through unchanged.
        Utils.setTextSize(tv, Utils.getScaledFontSize(18));
    	tv.setContentDescription("plus.");
    	
        tv = ((TextView)findViewById(R.id.answerPlus2));
        tv.setTypeface(App.typefaceReg);
        tv.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        Utils.setTextSize(tv, Utils.getScaledFontSize(18));
        tv.setContentDescription("plus.");
        
        // Tap the screen to hide
        tv = ((TextView)findViewById(R.id.tap));
        tv.setTypeface(App.typefaceReg);
        tv.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        tv.setText(strTapScreen);
        Utils.setTextSize(tv, fontSize);
        tv.setContentDescription(strTapScreen);

        // guess button
        tv = ((TextView)findViewById(R.id.guess_button));
        tv.setTypeface(App.typefaceReg);
        tv.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        tv.setText(strOK);
        Utils.setTextSize(tv, Utils.getScaledFontSize(16));
        // A screen reader hears the label wrapped in a phrase; if strOK is "OK", it reads "the OK
        // button.".
        tv.setContentDescription("the " + strOK + " button.");

    	// The smiley
    	tv = ((TextView)findViewById(R.id.smiley));
    	tv.setTypeface(App.smileyTypeface);
    	tv.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
    	// The smiley glyph uses its own typeface and a much larger size of 92, truncated to int
    	// the same way as fontSize.
    	int fontSize2 = (int) Utils.getScaledFontSize(92);
    	
    	Utils.setTextSize(tv, fontSize2);
    	
    	// The smiley is kept out of both normal and touch-mode focus, so focus never lands on the
    	// decorative glyph.
    	tv.setFocusable(false);
    	tv.setFocusableInTouchMode(false);

    	// And the last line - Have fun!
    	tv = ((TextView)findViewById(R.id.have_fun));
    	tv.setTypeface(App.typefaceReg);
    	tv.setText(strHaveFun);
    	Utils.setTextSize(tv, Utils.getScaledFontSize(18));
        tv.setTextColor(SkinColors.primary_text);
    	tv.setContentDescription(strHaveFun);
    }
    
  	@Override
  	public void onResume() {
  		super.onResume();
  		
  		// Activation is logged on every resume, including the first one right after onCreate.
  		AppEventsLogger.activateApp(App.it);
  		
  		// onCreate and the tap handler both set wasPaused to false, so the preference is reloaded
  		// only if something else set the flag while the screen was in the background.
  		if(App.it.wasPaused) {
			App.it.fontScalingFactor = App.prefs.getFloat("fontScalingFactor", 1.0f);
			App.it.mFirstRun = false;
		}

    	// The title is spoken on every resume; this relies on mtvTitle already being assigned by
    	// scaleLayout during onCreate.
    	Utils.speakViewText(mtvTitle, 0);
  	}

	/**
	 * Splits one instruction across two views. It keeps as many leading words as fit under the
	 * scaled width of 280 and puts the rest into the extension view, which is indented by the
	 * width of the first word. Each word is measured with a trailing space, and splitting on
	 * single spaces means a double space yields an empty word that adds one extra space.
	 */
	private void setInstructionText(TextView lineView, TextView lineViewExtend, String strInstruction) {

		lineView.setTypeface(App.typefaceReg);
		lineView.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
		
		Paint p = new Paint();
		p.setTypeface(App.typefaceReg);
    	// The text size comes from the view, so the measurement matches whatever size setViewText
    	// applied before calling this.
    	p.setTextSize(lineView.getTextSize());    	
    	
    	float width = Utils.getScaleValue(280);
    	float instructions_line_height = Utils.getScaleValue(25);
    	
    	Rect bounds = new Rect();
    	// The bounds are measured on the whole instruction, not on either half, and both padding
    	// formulas below use that height.
    	p.getTextBounds(strInstruction, 0, strInstruction.length(), bounds);
    	
    	String[] words = strInstruction.split(" ");
    	
    	// The search starts with every word and drops one from the end on each pass, so the first
    	// prefix that fits is the longest one.
    	int index = words.length-1;

    	// Find the longest leading run of words that fits; the rest goes to the extension view
    	while(index >= 0) {
    		String line = "";
    		String extend_line = "";

    		for(int i=0; i<=index; i++) {
    			line += words[i] + " ";
    		}

    		// For example, with four words: if all of them measure 300 against a width of 280,
    		// index drops to 2; if those three measure 250, the first view gets three words and
    		// the extension view gets the fourth. If even the first word alone is too wide, index
    		// reaches -1 and neither view's text is changed.
    		if(p.measureText(line) < width) {
    			lineView.setText(line);

    			if(index != words.length-1) {
    				for(int i=index + 1; i<words.length; i++) {
    					extend_line += words[i] + " ";
    				}

    				lineViewExtend.setVisibility(View.VISIBLE);

    				// The indent equals the width of the first word plus a space, plus 2 pixels,
    				// so the continuation starts under the second word.
    				int leftMargin = (int) p.measureText(words[0] + " ");
    				// The bottom padding is the scaled line height minus twice the text height.
    				// With a line height of 25 and bounds 10 high, this gives 5.
    				lineViewExtend.setPadding(leftMargin + 2, 0, 0, (int)(instructions_line_height - bounds.height()*2));

    				lineViewExtend.setText(extend_line);
    			}
    			else {
    				// When everything fits on one line, only the primary view gets bottom padding,
    				// equal to line height minus one text height; the extension view's visibility
    				// is left as the XML sets it.
    				lineView.setPadding(0, 0, 0, (int)(instructions_line_height - bounds.height()));
    			}

    			// The loop stops at the first prefix that fits, so shorter prefixes are never
    			// tried.
    			break;
    		}
    		else {
    			index--;
    		}
    	}
    }
}
