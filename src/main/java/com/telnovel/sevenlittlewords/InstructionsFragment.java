/*
 * Builds the game's instructions screen by inflating a layout, then on each start reloading the
 * stored font scaling factor and running scaleLayout followed by setViewText. scaleLayout sizes
 * and colors every view from Utils scale values and SkinColors, and setViewText fills the text
 * from the strings database. When funnelToSunrise is set and the screen was reached from
 * "puzzle_menu", the menu button is hidden, a tap anywhere opens the first Sunrise puzzle, and a
 * finger pointer starts blinking after ten seconds. Every delayed callback is posted on the shared
 * handler with this fragment as its token, so onStop can cancel them all at once.
 */
package com.telnovel.sevenlittlewords;

import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.appevents.AppEventsLogger;

public class InstructionsFragment extends Fragment {

	/**
	 * Base size for most text in setViewText, passed through Utils.getScaledFontSize; the plus
	 * signs, guess button and closing line use fixed sizes instead.
	 */
	private static final float BASE_TEXT_SIZE = 14.0f;
	// anti-alias, subpixel text and device kerning paint flags
	private static final int SUBPIXEL_FLAGS = 385;

	/**
	 * Assigned in scaleLayout during onStart and later read by setViewText and onResume, so those
	 * two rely on scaleLayout having run first.
	 */
	private TextView mtvTitle;
    /**
     * Found only in the funnel branch of scaleLayout and stays null otherwise; blinkFinger checks
     * for null before each visibility change.
     */
    private ImageView mFingerPointer;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View instructionsView = inflater.inflate(R.layout.instructions, container, false);
		return instructionsView;
	}

	@Override
	public void onStart() {
		super.onStart();

		// Reloads the shared factor from preferences, defaulting to 1.0 when none is stored,
		// before any sizing below runs; reaching this screen also clears the first-run flag.
		App.it.fontScalingFactor = App.prefs.getFloat("fontScalingFactor", 1.0f);
		App.it.mFirstRun = false;

		// Order matters: scaleLayout assigns mtvTitle, which setViewText then sets text on.
		scaleLayout();
		setViewText();
	}




    /**
     * Sizes the window and the centered content column, decides between the tap-anywhere mode and
     * the normal menu button, then sets margins, heights and colors for each instruction view.
     */
    private void scaleLayout() {
		FrameLayout btnExitFrame = (FrameLayout)getView().findViewById(R.id.button_exit);
		// INVISIBLE rather than GONE, so the exit button's frame still takes up its space in the
		// layout.
		btnExitFrame.setVisibility(View.INVISIBLE);
		FrameLayout btnMenuFrame = (FrameLayout)getView().findViewById(R.id.button_menu_frame);
		Button btnMenu = (Button) getView().findViewById(R.id.button_menu);

		int appWindowHeight = Utils.getDisplayHeight();

		LinearLayout appWindow = (LinearLayout) getView().findViewById(R.id.window);
		Utils.scaleAppWindow(appWindowHeight, appWindow);

		FrameLayout instructionLayout = (FrameLayout) getView().findViewById(R.id.layout_instructions);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) instructionLayout.getLayoutParams();
		params.width = App.it.appWindowWidth;
		params.height = appWindowHeight;
		instructionLayout.setLayoutParams(params);
		instructionLayout.setBackgroundColor(SkinColors.main_background);

		// Centers the scaled 430-unit column vertically; if getScaleValue(430) gave 645 in a
		// 1000-pixel window, topMargin = (1000 - 645) / 2 = 177, with integer division dropping
		// the half.
		int scaledHeight = Utils.getScaleValue(430);			// center main layout within parent
		int topMargin = (appWindowHeight - scaledHeight) / 2;
		LinearLayout myLayout = (LinearLayout) getView().findViewById(R.id.mainLayout);
		FrameLayout.LayoutParams mainParams = (FrameLayout.LayoutParams) myLayout.getLayoutParams();
		mainParams.width = Utils.getScaleValue(300);
		mainParams.height = scaledHeight;
		mainParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
		mainParams.setMargins(0, topMargin, 0, 0);
		myLayout.setLayoutParams(mainParams);

		// Tap-anywhere mode needs both conditions; in every other case the else branch shows a
		// normal menu button.
		if (App.it.funnelToSunrise && App.it.screenFrom.equalsIgnoreCase("puzzle_menu")) {
			// Make back button invisible but fill space so that screen is centered with back button
			btnMenuFrame.setVisibility(View.INVISIBLE);

			// The listener plays its own tap sound, so the view's default click sound is turned
			// off to avoid playing two sounds.
			appWindow.setSoundEffectsEnabled(false);
			appWindow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					App.it.mSoundManager.playTap();
					// Cleared before the switch so the next fragment does not treat the change as
					// a return from a pause.
					App.it.wasPaused = false;

					gotoSunrisePuzzle1();// present puzzle page
				}
			});

			mFingerPointer = null;
			mFingerPointer = (ImageView) getView().findViewById(R.id.finger_pointer);
			// Starts GONE, so it takes no space until the first blink; from then on blinkFinger
			// switches only between INVISIBLE and VISIBLE, which keeps its space reserved.
			mFingerPointer.setVisibility(View.GONE);
			LinearLayout.LayoutParams paramsFoot = (LinearLayout.LayoutParams) mFingerPointer.getLayoutParams();
			paramsFoot.width = Utils.getScaleValue(25);
			paramsFoot.height = Utils.getScaleValue(35);
			App.log("windowWidth = " + App.it.appWindowWidth);
			// The negative top margin lifts the pointer up over the view above it, and the
			// 310-degree rotation tilts it.
			paramsFoot.setMargins(Utils.getScaleValue(162), Utils.getScaleValue(-47), 0, 0);
			mFingerPointer.setLayoutParams(paramsFoot);
			mFingerPointer.setRotation(310);

			mFingerPointer.setContentDescription("Tap anywhere to continue");
			// The first blink is due 10 seconds from now on the uptime clock, and the fragment is
			// the token that onStop uses to cancel it.
			App.it.mHandler.postAtTime(new Runnable() {
				@Override
				public void run() {
					blinkFinger();
				}
			}, InstructionsFragment.this, SystemClock.uptimeMillis() + 10000);
		} else {
			// Normal mode: the menu button is scaled and wired through the side-menu activity.
			Utils.scaleMenuButton(btnMenu);
			App.it.sideMenuAct.setButtonMenuLayout(btnMenuFrame, true, false);
		}

		mtvTitle = (TextView)getView().findViewById(R.id.instructions_title);
		AppUtils.setScreenTitle(mtvTitle);

		LinearLayout.LayoutParams layoutParams;

		TextView line1 = (TextView)getView().findViewById(R.id.instructions_line_1);
		layoutParams = (LinearLayout.LayoutParams) line1.getLayoutParams();
		layoutParams.setMargins(0, Utils.getScaleValue(22), 0, 0);
		line1.setLayoutParams(layoutParams);
		line1.setTextColor(SkinColors.primary_text);

		TextView example = (TextView)getView().findViewById(R.id.example);
		layoutParams = (LinearLayout.LayoutParams) example.getLayoutParams();

		layoutParams.height = Utils.getScaleValue(25);
		example.setLayoutParams(layoutParams);
		example.setTextColor(SkinColors.primary_text);

		TextView clue = (TextView)getView().findViewById(R.id.clue);
		layoutParams = (LinearLayout.LayoutParams) clue.getLayoutParams();
		layoutParams.height = Utils.getScaleValue(25);
		clue.setLayoutParams(layoutParams);
		clue.setTextColor(SkinColors.primary_text);

		// One answer-box size shared by the three answer boxes and the guess button's width.
		int entryWidth = Utils.getScaleValue(75);
		int entryHeight = Utils.getScaleValue(45);

		TextView ans1 = (TextView)getView().findViewById(R.id.ans1);
		layoutParams = (LinearLayout.LayoutParams) ans1.getLayoutParams();
		layoutParams.width = entryWidth;
		layoutParams.height = entryHeight;
		ans1.setLayoutParams(layoutParams);
		Utils.showBorder(ans1);
		ans1.setTextColor(SkinColors.button_text);

		TextView answerPlus = (TextView)getView().findViewById(R.id.answerPlus);
		layoutParams = (LinearLayout.LayoutParams) answerPlus.getLayoutParams();
		layoutParams.height = entryHeight;
		answerPlus.setLayoutParams(layoutParams);
		answerPlus.setTextColor(SkinColors.primary_text);

		TextView ans2 = (TextView)getView().findViewById(R.id.ans2);
		layoutParams = (LinearLayout.LayoutParams) ans2.getLayoutParams();
		layoutParams.width = entryWidth;
		layoutParams.height = entryHeight;
		ans2.setLayoutParams(layoutParams);
		Utils.showBorder(ans2);
		ans2.setTextColor(SkinColors.button_text);

		TextView answerPlus2 = (TextView)getView().findViewById(R.id.answerPlus2);
		layoutParams = (LinearLayout.LayoutParams) answerPlus2.getLayoutParams();
		layoutParams.height = entryHeight;
		answerPlus2.setLayoutParams(layoutParams);
		answerPlus2.setTextColor(SkinColors.primary_text);

		TextView ans3 = (TextView)getView().findViewById(R.id.ans3);
		layoutParams = (LinearLayout.LayoutParams) ans3.getLayoutParams();
		layoutParams.width = entryWidth;
		layoutParams.height = entryHeight;
		ans3.setLayoutParams(layoutParams);
		Utils.showBorder(ans3);
		ans3.setTextColor(SkinColors.button_text);

		TextView tap = (TextView)getView().findViewById(R.id.tap);
		layoutParams = (LinearLayout.LayoutParams) tap.getLayoutParams();
		layoutParams.height = Utils.getScaleValue(30);
		layoutParams.setMargins(0, Utils.getScaleValue(15), 0, 0);
		tap.setLayoutParams(layoutParams);
		tap.setTextColor(SkinColors.primary_text);

		TextView tvTypeButton = (TextView) getView().findViewById(R.id.guess_button);
		layoutParams = (LinearLayout.LayoutParams) tvTypeButton.getLayoutParams();
		layoutParams.width = entryWidth;
		layoutParams.height = Utils.getScaleValue(35);
		tvTypeButton.setLayoutParams(layoutParams);
		tvTypeButton.setBackground(App.it.guessButtonShape);
		tvTypeButton.setTextColor(SkinColors.colored_button_text);


		TextView smiley = (TextView)getView().findViewById(R.id.smiley);
		layoutParams = (LinearLayout.LayoutParams) smiley.getLayoutParams();
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		// The negative margin pulls the smiley up toward the row above it.
		layoutParams.setMargins(0, Utils.getScaleValue(-7), 0, 0);
		smiley.setLayoutParams(layoutParams);
		smiley.setTextColor(SkinColors.smiley_color);

		TextView have_fun = (TextView)getView().findViewById(R.id.have_fun);
		layoutParams = (LinearLayout.LayoutParams) have_fun.getLayoutParams();
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		// A larger negative margin pulls the closing line up under the smiley.
		layoutParams.setMargins(0, Utils.getScaleValue(-18), 0, 0);
		have_fun.setLayoutParams(layoutParams);
		have_fun.setTextColor(SkinColors.primary_text);
	}


	/**
	 * Runs a two-second cycle: hide the pointer now, show it one second later, then call itself
	 * one second after that. Each step posts a new runnable with the fragment as token, so the
	 * loop keeps going until onStop removes those callbacks.
	 */
	private void blinkFinger() {

		if (mFingerPointer != null) {
			mFingerPointer.setVisibility(View.INVISIBLE);
		}

		App.it.mHandler.postAtTime(new Runnable() {
			@Override
			public void run() {
				if (mFingerPointer != null) {
					mFingerPointer.setVisibility(View.VISIBLE);
				}
				App.it.mHandler.postAtTime(new Runnable() {
					@Override
					public void run() {
						blinkFinger();
					}
				}, InstructionsFragment.this, SystemClock.uptimeMillis() + 1000);
			}
		}, InstructionsFragment.this, SystemClock.uptimeMillis() + 1000);
	}


	/**
	 * Opens the game board on the first Sunrise puzzle, passing settings as one string of
	 * key~value pairs separated by "|".
	 */
	private void gotoSunrisePuzzle1() {

		GameBoardFragment gameBoardFragment = new GameBoardFragment();				//pass parms via string
		App.it.sideMenuAct.switchFragment(gameBoardFragment, "zoneName~" + "Sunrise"
				+ "|zone~" + "Zone 01" + "|zoneNumber~" + 1 + "|puzzle~" + "puzzle1-1.slw" + "|puzzleNumber~" + 1
				+ "|yearMonth~" + null);
	}



	private void setViewText() {

		// Each string comes from the strings database by a fixed id.
		String first_time_menu = App.it.mStringsDatabase.getTextById(141);
		String instructions_1 = App.it.mStringsDatabase.getTextById(18);
		String instructions_2 = App.it.mStringsDatabase.getTextById(19);
		String instructions_3 = App.it.mStringsDatabase.getTextById(20);
		String instructions_4 = App.it.mStringsDatabase.getTextById(21);
		String instructions_example = App.it.mStringsDatabase.getTextById(22);
		String instructions_clue = App.it.mStringsDatabase.getTextById(23);
		String instructions_top_row = App.it.mStringsDatabase.getTextById(24);
		String instructions_right_side = App.it.mStringsDatabase.getTextById(25);
		String instructions_under_puzzle = App.it.mStringsDatabase.getTextById(26);
		String instructions_under_puzzle_words = App.it.mStringsDatabase.getTextById(27);
		String guess_button = App.it.mStringsDatabase.getTextById(6);
		String have_fun_smiley = App.it.mStringsDatabase.getTextById(28);

		mtvTitle.setText(first_time_menu);
		mtvTitle.setContentDescription(first_time_menu);

		// The cast truncates the scaled size to a whole number, so a scaled 15.6 becomes 15.0 for
		// every view that uses it.
		float fontSize = (int)Utils.getScaledFontSize(BASE_TEXT_SIZE);

		// Typeface, flags and text size are set before setInstructionText runs because it measures
		// words at the view's current text size.
		TextView instructions_line_1 = (TextView)getView().findViewById(R.id.instructions_line_1);
		instructions_line_1.setTypeface(App.typefaceReg);
		instructions_line_1.setPaintFlags(SUBPIXEL_FLAGS);

		Utils.setTextSize(instructions_line_1, fontSize);
		instructions_line_1.setTextColor(SkinColors.primary_text);

		TextView instructions_line_extend_1 = (TextView)getView().findViewById(R.id.instructions_line_extend_1);
		instructions_line_extend_1.setTypeface(App.typefaceReg);
		instructions_line_extend_1.setPaintFlags(SUBPIXEL_FLAGS);

		Utils.setTextSize(instructions_line_extend_1, fontSize);
		instructions_line_extend_1.setTextColor(SkinColors.primary_text);



		TextView instructions_line_2 = (TextView)getView().findViewById(R.id.instructions_line_2);
		instructions_line_2.setTypeface(App.typefaceReg);
		instructions_line_2.setPaintFlags(SUBPIXEL_FLAGS);

		Utils.setTextSize(instructions_line_2, fontSize);
		instructions_line_2.setTextColor(SkinColors.primary_text);

		TextView instructions_line_extend_2 = (TextView)getView().findViewById(R.id.instructions_line_extend_2);
		instructions_line_extend_2.setTypeface(App.typefaceReg);
		instructions_line_extend_2.setPaintFlags(SUBPIXEL_FLAGS);

		Utils.setTextSize(instructions_line_extend_2, fontSize);
		instructions_line_extend_2.setTextColor(SkinColors.primary_text);



		TextView instructions_line_3 = (TextView)getView().findViewById(R.id.instructions_line_3);
		instructions_line_3.setTypeface(App.typefaceReg);
		instructions_line_3.setPaintFlags(SUBPIXEL_FLAGS);

		Utils.setTextSize(instructions_line_3, fontSize);
		instructions_line_3.setTextColor(SkinColors.primary_text);

		TextView instructions_line_extend_3 = (TextView)getView().findViewById(R.id.instructions_line_extend_3);
		instructions_line_extend_3.setTypeface(App.typefaceReg);
		instructions_line_extend_3.setPaintFlags(SUBPIXEL_FLAGS);

		Utils.setTextSize(instructions_line_extend_3, fontSize);
		instructions_line_extend_3.setTextColor(SkinColors.primary_text);



		TextView instructions_line_4 = (TextView)getView().findViewById(R.id.instructions_line_4);
		instructions_line_4.setTypeface(App.typefaceReg);
		instructions_line_4.setPaintFlags(SUBPIXEL_FLAGS);

		Utils.setTextSize(instructions_line_4, fontSize);
		instructions_line_4.setTextColor(SkinColors.primary_text);

		TextView instructions_line_extend_4 = (TextView)getView().findViewById(R.id.instructions_line_extend_4);
		instructions_line_extend_4.setTypeface(App.typefaceReg);
		instructions_line_extend_4.setPaintFlags(SUBPIXEL_FLAGS);

		Utils.setTextSize(instructions_line_extend_4, fontSize);
		instructions_line_extend_4.setTextColor(SkinColors.primary_text);



		// Each instruction string is split between its line view and its continuation view, based
		// on the widths measured here.
		setInstructionText(instructions_line_1, instructions_line_extend_1, instructions_1);
		setInstructionText(instructions_line_2, instructions_line_extend_2, instructions_2);
		setInstructionText(instructions_line_3, instructions_line_extend_3, instructions_3);
		setInstructionText(instructions_line_4, instructions_line_extend_4, instructions_4);

		instructions_line_1.setContentDescription(instructions_1);
		instructions_line_2.setContentDescription(instructions_2);
		instructions_line_3.setContentDescription(instructions_3);
		instructions_line_4.setContentDescription(instructions_4);



		TextView example = (TextView)getView().findViewById(R.id.example);
		example.setTypeface(App.typefaceReg);
		example.setPaintFlags(SUBPIXEL_FLAGS);
		example.setText(instructions_example);
		Utils.setTextSize(example, fontSize);
		example.setContentDescription(instructions_example);

		TextView clue = (TextView)getView().findViewById(R.id.clue);
		clue.setTypeface(App.typefaceReg);
		clue.setPaintFlags(SUBPIXEL_FLAGS);
		clue.setText(instructions_clue);
		Utils.setTextSize(clue, fontSize);
		clue.setContentDescription(instructions_clue);

		// The answer boxes get fixed content descriptions rather than text from the database.
		TextView ans1 = (TextView)getView().findViewById(R.id.ans1);
		ans1.setTypeface(App.typefaceReg);
		ans1.setPaintFlags(SUBPIXEL_FLAGS);
		Utils.setTextSize(ans1, fontSize);
		ans1.setContentDescription("p.o..");

		TextView ans2 = (TextView)getView().findViewById(R.id.ans2);
		ans2.setTypeface(App.typefaceReg);
		ans2.setPaintFlags(SUBPIXEL_FLAGS);
		Utils.setTextSize(ans2, fontSize);
		ans2.setContentDescription("t.a..");

		TextView ans3 = (TextView)getView().findViewById(R.id.ans3);
		ans3.setTypeface(App.typefaceReg);
		ans3.setPaintFlags(SUBPIXEL_FLAGS);
		Utils.setTextSize(ans3, fontSize);
		ans3.setContentDescription("t.o..");

		TextView answerPlus = (TextView)getView().findViewById(R.id.answerPlus);
		answerPlus.setTypeface(App.typefaceReg);
		answerPlus.setPaintFlags(SUBPIXEL_FLAGS);
		// Plus signs use a fixed 18 that is not scaled, unlike the lines above.
		Utils.setTextSize(answerPlus, 18f);
		answerPlus.setContentDescription("plus.");

		TextView answerPlus2 = (TextView)getView().findViewById(R.id.answerPlus2);
		answerPlus2.setTypeface(App.typefaceReg);
		answerPlus2.setPaintFlags(SUBPIXEL_FLAGS);
		Utils.setTextSize(answerPlus2, 18f);
		answerPlus2.setContentDescription("plus.");

		TextView tap = (TextView)getView().findViewById(R.id.tap);
		tap.setTypeface(App.typefaceReg);
		tap.setPaintFlags(SUBPIXEL_FLAGS);
		tap.setText(instructions_under_puzzle_words);
		Utils.setTextSize(tap, fontSize);
		tap.setContentDescription(instructions_under_puzzle_words);

		TextView tvTypeButton = (TextView)getView().findViewById(R.id.guess_button);
		tvTypeButton.setTypeface(App.typefaceReg);
		tvTypeButton.setPaintFlags(SUBPIXEL_FLAGS);
		tvTypeButton.setText(guess_button);
		Utils.setTextSize(tvTypeButton, 16f);
		tvTypeButton.setContentDescription("the " + guess_button + " button.");

		TextView smiley = (TextView)getView().findViewById(R.id.smiley);
		smiley.setTypeface(App.smileyTypeface);
		smiley.setPaintFlags(SUBPIXEL_FLAGS);
		// The smiley's size is scaled from 92 and truncated to a whole number like the base size.
		Utils.setTextSize(smiley, (int)Utils.getScaledFontSize(92));
		// The smiley is kept out of focus navigation, so only the text line after it is reached.
		smiley.setFocusable(false);
		smiley.setFocusableInTouchMode(false);

		TextView have_fun = (TextView)getView().findViewById(R.id.have_fun);
		have_fun.setTypeface(App.typefaceReg);
		have_fun.setText(have_fun_smiley);
		// The spoken "Tap anywhere" hint is added whenever funnelToSunrise is set.
		if (App.it.funnelToSunrise) {
			have_fun.setContentDescription(have_fun_smiley + ". Tap anywhere to continue.");
		} else {
			have_fun.setContentDescription(have_fun_smiley);
		}

		Utils.setTextSize(have_fun, 18f);
	}


	@Override
	public void onResume() {
		super.onResume();
		// Activates app-event logging on every resume.
		AppEventsLogger.activateApp(App.it);
		int delay = 0;
		// After a pause, speaking waits 500 ms and the font factor is read again from preferences;
		// otherwise the title is spoken at once.
		if (App.it.wasPaused) {
			delay = 500;
			App.it.fontScalingFactor = App.prefs.getFloat("fontScalingFactor", 1.0f);
			App.it.mFirstRun = false;
		}
		// mtvTitle is already assigned here, because onStart runs before onResume.
		Utils.speakViewText(mtvTitle, delay);
		App.it.wasPaused = false;
	}

	@Override
	public void onStop() {
		// Cancels every callback and message posted with this fragment as token, stopping both the
		// pending first blink and the blink loop; onStart schedules them again if the screen comes
		// back.
		App.it.mHandler.removeCallbacksAndMessages(this);
		super.onStop();
	}



	/**
	 * Finds the longest leading run of words whose measured width is under the scaled 280 limit
	 * and puts it in tv. Any remaining words go to tv_more, which is shown with a hanging indent.
	 * For example, if word prefixes measured 100, 200 and 300 for three words, "A B C " fails, "A
	 * B " fits, and tv_more gets "C ". If even the first word does not fit, neither view is
	 * changed.
	 */
	private void setInstructionText(TextView tv, TextView tv_more, String text) {

		tv.setTypeface(App.typefaceReg);
		tv.setPaintFlags(SUBPIXEL_FLAGS);

		Paint tvPaint = new Paint();
		tvPaint.setTypeface(App.typefaceReg);
		// The paint copies the view's text size in pixels, so the widths measured here match what
		// the view draws.
		tvPaint.setTextSize(tv.getTextSize());

		float maxSize = Utils.getScaleValue(280);
		float bottomPadding = Utils.getScaleValue(25);
		Rect bounds = new Rect();

		// The height of the whole text's bounds is used below to adjust the bottom padding.
		tvPaint.getTextBounds(text, 0, text.length(), bounds);
		// Splits on single spaces, so two spaces in a row give an empty word that still adds a
		// space. An empty string gives one empty word.
		String words[] = text.split(" ");
		boolean wordsFit;
		String word = "";

		// find the longest leading run of words that fits on the first line; the rest goes to the second view
		for (int i = words.length-1; i >= 0; i--) {
			String widthTestWord = "";
			word = "";
			for (int j = 0; j <= i; j++) {
				widthTestWord = widthTestWord + words[j] + " ";
			}
			// Each tested prefix includes its trailing space in the measured width.
			wordsFit = (tvPaint.measureText(widthTestWord) < maxSize);
			if (wordsFit) {
				tv.setText(widthTestWord);
				// Only some words fit, so the leftover words are joined into tv_more.
				if (i != words.length-1) {
					for (int n = i+1; n < words.length; n++) {
						word = word + words[n] + " ";
					}
					tv_more.setVisibility(View.VISIBLE);
					// The indent lines continuation text up after the first word, plus 2 pixels.
					int indent = (int) tvPaint.measureText((words[0] + " ")) + 2;
					// Bottom padding is the scaled 25 minus twice the text height.
					tv_more.setPadding(indent, 0, 0, (int)(bottomPadding - (bounds.height()*2)));// subtract bottom padding
					tv_more.setText(word);
				} else {
					// Everything fit on one line, so only tv's padding changes, by one text
					// height; tv_more is left as the layout set it.
					tv.setPadding(0, 0, 0, (int)(bottomPadding - (bounds.height()))); // subtract bottom padding
				}
				// The loop counts down from the full text, so the first prefix that fits is the
				// longest one.
				break;
			}
		}
	}
}
