/*
 * Runs one seven-clue puzzle on a single board. onStart reads the puzzle identifiers from the
 * fragment arguments, loads saved progress through GameState2 (plus ZoneState for regular zones),
 * builds the clue and solution table and a GridView of letter-chunk cards, and sizes every view
 * with the Utils scaling helpers. Tapping cards moves their text into the guess line; the shared
 * guess/shuffle button either checks that text against the unsolved solutions or reshuffles the
 * cards when the guess is empty. A solved puzzle is saved and replaced by the smiley end screen
 * and follow-up offers. State is shared through App.it and App.prefs, where wasPaused decides
 * whether onStart rebuilds the board, and leaving goes through closeGameBoard or
 * reloadCurrentPuzzle, which switch fragments using a "key~value|key~value" argument string.
 */
package com.telnovel.sevenlittlewords;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telnovel.blizzard2.TinyMessage;
import com.facebook.appevents.AppEventsLogger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;

public class GameBoardFragment extends Fragment implements OnClickListener {

	// game state
	private iGameState mGameState;
	/**
	 * Opened in loadGame only for a regular zone with no archived daily puzzle index, so it is
	 * null for daily puzzles. It holds the zone's per-puzzle solved flags, indexed by puzzle
	 * number minus one.
	 */
	private ZoneState mZoneState;

	// views
	private FrameLayout mWindowLayout;
	private LinearLayout mLayoutClues;
	private TextView mCluesText;
	private TextView mSolutionText;
	private LinearLayout mGuessLayout;
	private TextView mGuessText;
	private TextView mtvGuessButton;
	private Button mClearButton;
	private Button mHintButton;
	private GridView mGridview;

	// arrays for views
	private TextView[] mNumTVs;
	/**
	 * Besides showing the clues, these views carry the solved state for the UI. A clue whose
	 * typeface is App.typefaceBold counts as solved in checkGuess, solvedClues and onResume, and
	 * markSolved is what sets it.
	 */
	private TextView[] mCluesTVs;
	private TextView[] mSolutionTVs;
	/**
	 * Indexed by grid position and filled lazily by GridAdapter.getView, so an entry stays null
	 * until the grid has created that position. A shuffle replaces the whole array so that fresh
	 * buttons are built for the new order.
	 */
	private Button[] mCardButtons;

	// layouts
	private LinearLayout mMsgLayout;

	// misc
	private String mLetters;
	/**
	 * Grid positions of the cards tapped into the current guess, in tap order. Clear and a wrong
	 * guess make these cards visible again, and a correct guess records them as used in the game
	 * state; all three paths then empty the list.
	 */
	private ArrayList<Integer> mGuessCardsIndex = new ArrayList<Integer>();
	/**
	 * Set by the reset button and cleared by resetCancel. While it is true, the card, guess,
	 * clear, hint, smiley and overlay handlers return at once, so the board cannot change while
	 * the reset confirmation is pending.
	 */
	private boolean mResetPuzzleClicked;
	private ProgressBarHandler mProgressBarHandler;
	private LayoutInflater mInflater;
	private LinearLayout mNextPuzzleButton;
	/**
	 * Read in onStart and used to place the title area, clue table, bottom message and tutorial
	 * overlays. scaleLayout shrinks it to 95 percent when the talkback flag checked there is set,
	 * so all later layout uses the reduced value.
	 */
	private int mDisplayHeight;
	private String mZone;
	private String mPuzzleFileName;
	/**
	 * Kept as text. "9999" selects the daily puzzle paths (no zone state, re-download on reset,
	 * next-puzzle button); other values are parsed as integers for zone progress and the
	 * first-puzzle checks.
	 */
	private String mZoneNumber;
	/**
	 * For daily puzzles, a nine-character value is handled as a bonus puzzle: resetGame downloads
	 * it by its first eight characters, and the analytics helper reads its last digit.
	 */
	private String mPuzzleNumber;
	/**
	 * True only when the zone and puzzle numbers both parse to 1. It blocks the large-print
	 * toggle, makes hints free, and after solving shows the blinking finger on the smiley instead
	 * of the bottom message.
	 */
	private boolean mSunrisePuzzle1;
	private LinearLayout mGuessFrameLayout;
	private String mZoneName;
	/**
	 * A non-null value marks an archived daily puzzle. In that case onStart looks the puzzle
	 * number up in App.it.mapDPPuzzleNumbers to get mArchiveDP_PuzzleIndex. The value is also
	 * passed on in mGBArgs and in the regular-zone return arguments.
	 */
	private String mDailyPuzzleYearMonth = "";
	private TextView mWell_done;
	/**
	 * Starts at 1. In test mode each tap on the guess text raises it to 2, runs the shortcut and
	 * sets it back to 1, so a single tap is enough to trigger it.
	 */
	private int mTapCounter = 1;
	/**
	 * Both labels come from the strings database in setViewText. onClick tells the guess role from
	 * the shuffle role by comparing the button text with guessLS, ignoring case, so the two labels
	 * must differ.
	 */
	private String guessLS, shuffleLS;
	/**
	 * Built in onStart from this board's own zone and puzzle arguments, in the "key~value|..."
	 * form. reloadCurrentPuzzle and openAllAccessScreen pass it on so the same puzzle can be
	 * reopened; the purchase and return-screen arguments are not part of it.
	 */
	private String mGBArgs;
	private FrameLayout mBottomFrame;
	/**
	 * Carries resetGame's deleteFiles choice across the asynchronous daily puzzle download, so
	 * that dailyPuzzleResponse can hand it to resetPuzzle after a successful re-download.
	 */
	private boolean mDeleteFiles = false;
	private int mButtonWidth, mButtonHeight;
	private FrameLayout mSmiley_Frame;
	private float mTileSmall, mTileBig;
	private FrameLayout mTopFrameLayout;
	/**
	 * Top of the clue table in window coordinates, set by scaleLayout. tapLargePrint compares tap
	 * positions against it, and the tutorial overlays are sized from it together with
	 * mCluesTableHeight.
	 */
	private int mCluesTop;
	/**
	 * The first card tap of a session writes IN_PROGRESS and clears the completed markers.
	 * onResume resets this flag after a pause, so the next tap writes that status again.
	 */
	private boolean firstCardTapped = false;
	private Button mBottomMessage;
	private Button mOverlayButton;
	/**
	 * One entry per clue: the text of the first card of that solution, in database card order.
	 * buildFirstChunks fills it and showHints sends it to the hints screen. An entry stays empty
	 * when its solution was never matched.
	 */
	private String[] firstChunks = new String[] { "", "", "", "", "", "", "" };
	/**
	 * -1 means the puzzle is not an archived daily puzzle. loadGame opens zone state only when
	 * this is -1 and the zone number is not "9999", and the index is passed to GameState2.open.
	 */
	private int mArchiveDP_PuzzleIndex=-1;
	/**
	 * Stays true until a clue is solved or a saved solved clue is restored. After a pause,
	 * onResume offers the bottom message only when this is false, and resetGame sets it back to
	 * true.
	 */
	private boolean newGame = true;
	private Button mTopTutorialOverLay, mBottomTutorialOverLay;
	private ImageView mFingerPointer;
	private Runnable mBlinkRunnable;
	/**
	 * Filled by calcLargestClueAndSolution from text measured at the big font. handleLargePrint
	 * derives the large-print column widths from these values and the table width.
	 */
	private int mLargestClueWidth, mLargestSolutionWidth, mClueRightMargin;
	private int mCluesTableHeight, mClueRowHeight;
	private float mFontSmall, mFontBig;
	private int mClueWidthSmallText, mClueWidthBigText;
	private int mSolutionWidthSmallText, mSolutionWidthBigText;
	private int mClueTopPadding, mSolutionTopPadding, mSolutionLeftPadding;
	private int mCluesSolutionTableWidth;
	/**
	 * 0 when the large-print tutorial is not on screen. startLargePrintTutorial moves it to 1
	 * (first prompt) and 2 (second prompt); on reaching 3 it ends the tutorial and sets this back
	 * to 0.
	 */
	private int mLargePrintTutorialStep;
	/**
	 * Set when a shuffle starts and cleared 175 ms later, so repeated shuffle taps inside that
	 * window are ignored.
	 */
	private boolean bShuffleLocked = false;
	private String mZonePurchaseNumber, mMarketID_ToPurchase, mFromScreen;
	/**
	 * 0.95 when the Utils device check returns true, 1.0 otherwise. Only the clue row height uses
	 * it, where 20 × 0.95 gives a base of 19 before scaling.
	 */
	private double mScaleAdjustment = Utils.isKindleFireOS5() ? 0.95 : 1.0;
	/**
	 * Static so that it outlives the fragment instance that reloadCurrentPuzzle replaces.
	 * resetGame sets it. The next onStart of a completed puzzle with solutions hidden then clears
	 * it instead of calling resetGame(false); without it, each reload after a reset would start
	 * another reset and reload.
	 */
	private static boolean mHasBeenReset = false;

	/**
	 * Stays empty until tryToGetIceBreakersPrice finds a non-empty price, and showIceBreakers
	 * shows nothing while it is empty.
	 */
	private String iceBreakersPrice = "";

	/**
	 * The row height is set here rather than in onStart because scaleLayout and
	 * buildCluesAndSolutions both read it. With the 0.95 adjustment the cast gives (int) 19.0 = 19
	 * before Utils.getScaleValue.
	 */
	public GameBoardFragment() {
		mClueRowHeight = Utils.getScaleValue((int) (20 * mScaleAdjustment));
	}

	/**
	 * Only inflates the layout; all view lookups and wiring happen in onStart, which needs
	 * getView(). Clearing wasPaused here ensures that onStart builds a freshly created view.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		App.log("Gameboard onCreateView");

		App.it.wasPaused = false;
		App.it.gbReset_WasPaused = true;

		mInflater = inflater;

		return inflater.inflate(R.layout.game_board2, container, false);
	}

	@Override
    public void onStart() {
        super.onStart();

		App.log("Gameboard onStart");
		App.log("GB onstart wasPaused = " + App.it.wasPaused);
		App.log("GB onstart gbReset_WasPaused = " + App.it.gbReset_WasPaused);
		App.it.gbReset_WasPaused = false;

		// After a pause the views built earlier are still attached, so this setup is skipped when
		// App.it.wasPaused is set and onResume handles the return instead.
		if (!App.it.wasPaused) {

			// Get arguments
			Bundle args = getArguments();
			// Without arguments there is nothing to load, so the else branch closes the board.
			if (args != null) {
				mZoneName = args.getString("zoneName");
				mZone = args.getString("zone");
				mPuzzleFileName = args.getString("puzzle");

				mZoneNumber = args.getString("zoneNumber");
				mPuzzleNumber = args.getString("puzzleNumber");

				mDailyPuzzleYearMonth = args.getString("yearMonth");


				mZonePurchaseNumber = args.getString("zonePurchaseNumber");

				mFromScreen = args.getString("fromScreen");

				// save the entire argument string. We will reuse this to pass
				// back to this screen.
				mGBArgs = "zoneName~" + mZoneName + "|zone~" + mZone + "|zoneNumber~"
						+ mZoneNumber + "|puzzle~" + mPuzzleFileName + "|puzzleNumber~"
						+ mPuzzleNumber + "|yearMonth~" + mDailyPuzzleYearMonth;

				App.log("GB load: " + mGBArgs);
				App.log("GB load: ", mZoneName, mZone, mPuzzleFileName,
					mZoneNumber, mPuzzleNumber, mDailyPuzzleYearMonth);

				// A non-null year-month marks an archived daily puzzle, whose looked-up index
				// replaces the default -1.
				if (mDailyPuzzleYearMonth != null) {
					mArchiveDP_PuzzleIndex = App.it.mapDPPuzzleNumbers
							.get(mPuzzleNumber);
				}

				// Restore preferences
				App.it.fontScalingFactor = App.prefs.getFloat(
						"fontScalingFactor", 1.0f);
				App.it.mFirstRun = false;

				mDisplayHeight = Utils.getDisplayHeight();

				// Every size goes through Utils.getScaleValue or getScaledFontSize so it follows
				// the display scale. These fields must be set before scaleLayout, loadGame and
				// handleLargePrint read them.
				mButtonWidth = Utils.getScaleValue(75);
				mButtonHeight = Utils.getScaleValue(43);

				mTileSmall = Utils.getScaledFontSize(16);
				mTileBig = Utils.getScaledFontSize(18);
				mCluesSolutionTableWidth = Utils.getScaleValue(300);
				mFontSmall = Utils.getScaledFontSize(13);
				mFontBig = Utils.getScaledFontSize(18);
				mClueWidthSmallText = Utils.getScaleValue(190);
				mClueWidthBigText = Utils.getScaleValue(225);
				mSolutionWidthSmallText = Utils.getScaleValue(110);
				mSolutionWidthBigText = Utils.getScaleValue(75);
				mClueTopPadding = Utils.getScaleValue(-2);
				mSolutionTopPadding = Utils.getScaleValue(-1);
				mSolutionLeftPadding = Utils.getScaleValue(8);
				mLargestClueWidth = 0;
				mLargestSolutionWidth = 0;
				mClueRightMargin = 0;

				mWindowLayout = (FrameLayout) getView().findViewById(R.id.window);
				mWindowLayout.setBackgroundColor(SkinColors.main_background);

				mHintButton = (Button) getView().findViewById(R.id.hint_button);
                mHintButton.setBackground(App.it.hintButtonShape);

				mHintButton.setTextColor(SkinColors.colored_button_text);
				mHintButton.setOnClickListener(GameBoardFragment.this);
				mHintButton.setSoundEffectsEnabled(false);

				mLayoutClues = (LinearLayout) getView().findViewById(R.id.clues_layout);
				mCluesText = (TextView) getView().findViewById(R.id.clues_text);
				mSolutionText = (TextView) getView().findViewById(R.id.solutions_text);

				mGuessFrameLayout = (LinearLayout) getView().findViewById(R.id.guess_layout_frame);
				mGuessText = (TextView) getView().findViewById(R.id.guess_text);
				mGuessText.setTypeface(App.typefaceBold);
				mGuessText.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);

				mSmiley_Frame = (FrameLayout) getView().findViewById(R.id.smiley_frame);
				mBottomFrame = (FrameLayout) getView().findViewById(R.id.bottom_frame);
				mGridview = (GridView) getView().findViewById(R.id.cards_gridview);


				// Must run after mDisplayHeight and mWindowLayout are set, because the message is
				// placed at the bottom edge and its overlay button is added to the window layout.
				buildBottomMessage();

				scaleLayout();

				// Loads mLetters and the button labels that changeSubmitButton and
				// buildCluesAndSolutions (called from loadGame) need, so it has to run before
				// both.
				setViewText();

				// check if we're on sunrise puzzle 1
				try {
					// Any parse failure, such as a non-numeric zone or puzzle number, leaves the
					// flag false instead of stopping setup.
					mSunrisePuzzle1 = ((Integer.parseInt(mZoneNumber) == 1) && (Integer
							.parseInt(mPuzzleNumber) == 1));
				} catch (Exception e) {
					mSunrisePuzzle1 = false;
				}

				// wire up button clicks
				getView().findViewById(R.id.button_exit).setOnClickListener(this);
				getView().findViewById(R.id.button_exit).setSoundEffectsEnabled(
						false);

				getView().findViewById(R.id.button_reset).setOnClickListener(this);
				getView().findViewById(R.id.button_reset).setSoundEffectsEnabled(
						false);


				getView().findViewById(R.id.clear_button).setOnClickListener(this);
				getView().findViewById(R.id.clear_button).setSoundEffectsEnabled(
						false);

				// scaleLayout looks up mtvGuessButton, so it is already set at this point.
				if (mtvGuessButton != null) {
					mtvGuessButton.setOnClickListener(this);
					mtvGuessButton.setSoundEffectsEnabled(false);
				}

				mProgressBarHandler = new ProgressBarHandler(getActivity());

				// With an empty guess, this shows the shuffle label, role and colours.
				changeSubmitButton();

				// When loadGame returns false it has already closed the board, so nothing below
				// runs against a missing game state.
				boolean bNewGame = loadGame();

				if (bNewGame) {
					buildFirstChunks();

                    App.log("mGameState.isCompleted: " + mGameState.isCompleted() + "; mGameState.isSolved: " + mGameState.isSolved());

					// A completed puzzle either reopens on its end screen or, when solutions are
					// hidden, is reset.
					if (mGameState.isCompleted()) {
						// puzzle was completed so tell the user.

						mGameState.setComplete(true);

						boolean show_solutions = App.prefs.getBoolean(
								"PREFS_SHOW_SOLUTIONS", true);

                        App.log("show_solutions = " + show_solutions);

						// The end screen is rebuilt directly here, without the delayed smiley fade
						// that checkGuess uses.
						if (show_solutions) {
							// do we have an option to see the next puzzle.
                            handleNextPuzzleButton();

							// set fixed layouts (cards, etc) for end game
							mSmiley_Frame.setVisibility(View.VISIBLE);
							mGuessFrameLayout.setVisibility(View.INVISIBLE);
							mtvGuessButton.setVisibility(View.INVISIBLE);
							mGridview.setVisibility(View.GONE);
							mHintButton.setVisibility(View.GONE);


							// Each of the seven clues is recorded as solved in the game state and
							// drawn in bold with its answer.
							for (int i = 0; i < GameState2.NUM_CLUES; i++) {
								// solution to the clue.
								mGameState.setCluesProgress(i, true);
								markSolved(i);
							}
						} else {
							// Solutions are hidden, so start the puzzle over
							// unless it was just reset.
							if (!mHasBeenReset) {
								// resetGame(false) keeps the zone state file and reloads this
								// puzzle. It sets mHasBeenReset, so the reloaded board takes the
								// else branch once and clears the flag.
								resetGame(false);
							}
							else {
								mHasBeenReset = false;
							}
						}
					} else {
						// puzzle incomplete

						int puzzleCount = App.prefs.getInt(
								"puzzlesToShowTutorial_count", 1);

						// The counter defaults to 1 and rises by one each time an incomplete
						// puzzle is opened here. With no saved value, the tenth such opening reads
						// 10 and is the first that can start the large-print tutorial. The
						// tutorial also needs talkback off, its preference still true, and a game
						// state that was not upgraded and reset.
						if (! mGameState.wasUpgradedAndReset()) {
							// See if the user needs to be shown the large print
							// tutorial.
							boolean showTutorial = App.prefs.getBoolean(
									"SHOW_LARGEPRINT_TUTORIAL", true);

							if (!App.it.talkBackEnabled && puzzleCount >= 10
									&& showTutorial) {
								// show tutorial
								startLargePrintTutorial();
							}
						}

						puzzleCount++;
						App.prefsEditor.putInt("puzzlesToShowTutorial_count",
								puzzleCount);
						App.prefsEditor.commit();

						// If we just opened puzzle 2, inform the user that the
						// puzzles can be solved in any order.
						if (Integer.parseInt(mZoneNumber) == 1
								&& Integer.parseInt(mPuzzleNumber) == 2) {
							// Shown whenever zone 1, puzzle 2 opens unfinished. The popup is a
							// separate activity, started with the zero-transition override.
							Intent in = new Intent(getActivity(),
									MessagePopup.class);
							in.putExtra("title", "");
							in.putExtra(
									"msg",
									"You can solve the words in any order. For example, you can solve word 3 before word 1.");
							in.putExtra("OKTitle", "Got it, thanks!");
							in.putExtra("StopTapOutside", true);
							startActivity(in);
							// we want zero animations
							getActivity().overridePendingTransition(0, 0);
						}
					}

				}

				// Arriving here from the upgrade screen without all-access repeats the offer.
				// Purchase number "-2" is the code this class also uses for the hint purchase in
				// the hint button path; any other number opens the no-puzzles-left dialog for the
				// suggested zone.
				if (!App.it.allAccessEnabled && (mFromScreen != null) && (mFromScreen.trim().length() > 0)) {
					if (mFromScreen.equalsIgnoreCase("allaccess")) {
						if (mZonePurchaseNumber.trim().equalsIgnoreCase("-2")) {
							// hint flex purchase.
							mMarketID_ToPurchase = App.it.mHintMarketIdFlex;
							handleAllAccessUpgrade("-2", "hint", App.it.mHintPrice);
						}
						else {
							Intent in = new Intent(getActivity(), NoPuzzlesLeftDialogActivity.class);
							String zoneNum = String.valueOf(App.it.suggestedZone);
							String price = App.it.suggestedZonePrice;
							in.putExtra("zoneNum", zoneNum);
							in.putExtra("price", price);
							startActivity(in);
							// we want zero animations
							getActivity().overridePendingTransition(0, 0);
						}
					}
				}

			} else {
				App.log("GB - args can't be null so something went wrong.");
				closeGameBoard();

			}
		}
	}

	/**
	 * Places the rating/update message button, hidden, at the bottom edge of the window, together
	 * with a transparent overlay button just above it. showBottomMessage later slides the message
	 * up and shows the overlay, whose tap handles the rating. The styled branch runs when an
	 * update is needed or ratedApp is true (ratedApp defaults to true); otherwise mOverlayButton
	 * is never created and stays null.
	 */
	public void buildBottomMessage() {
		mBottomMessage = (Button) getView().findViewById(R.id.review_game);

		// The top margin equals the display height, so the message starts just below the visible
		// area. With talkback it sits at 95 percent, for example 760 on an 800-unit display.
		int bottom_margin = mDisplayHeight;

		if (App.it.talkBackEnabled){
			bottom_margin = (int) (mDisplayHeight * 0.95f);
		}

		// Button will slide up when rating options need to be shown.
		if (App.it.needUpdate || App.prefs.getBoolean("ratedApp", true)) {
			mBottomMessage = (Button) getView().findViewById(R.id.review_game);
			mBottomMessage.setTypeface(App.typefaceReg);
			mBottomMessage.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
			mBottomMessage.setTextColor(SkinColors.basicBlack);
			if (SkinColors.themeTypeDay) {
				mBottomMessage.setBackground(App.it.reviewButtonShape);
			} else {
				mBottomMessage.setBackground(App.it.reviewButtonShapeNight);
				mBottomMessage.setTextColor(SkinColors.normalNight);
			}
			mBottomMessage.setSoundEffectsEnabled(false);
			LayoutParams msgLayoutParams = (LayoutParams) mBottomMessage
					.getLayoutParams();
			msgLayoutParams.height = Utils.getScaleValue(26);
			msgLayoutParams.width = App.it.appWindowWidth + Utils.getScaleValue(2);
			msgLayoutParams.setMargins(1, bottom_margin, 0, 0);
			mBottomMessage.setLayoutParams(msgLayoutParams);

			mBottomMessage.setPadding(0, 0, 0, 0);

			mBottomMessage.setGravity(Gravity.CENTER);
			mBottomMessage.requestLayout();

			Utils.setTextSize(mBottomMessage, Utils.getScaledFontSize(12));

			mBottomMessage.setVisibility(View.INVISIBLE);

			// button used to close bottom message
			mOverlayButton = new Button(getActivity().getBaseContext());
			// The overlay is added directly to the window layout so it sits on top of the board,
			// 25 scaled units above the message's starting position.
			mWindowLayout.addView(mOverlayButton);
			FrameLayout.LayoutParams layoutParams = (LayoutParams) mOverlayButton
					.getLayoutParams();
			layoutParams.width = App.it.appWindowWidth;
			layoutParams.height = Utils.getScaleValue(25);
			layoutParams.setMargins(1, bottom_margin - Utils.getScaleValue(25), 0,
					0);
			mOverlayButton.setLayoutParams(layoutParams);
			mOverlayButton.setBackgroundColor(getActivity().getResources()
					.getColor(R.color.transparent));
			mOverlayButton.setVisibility(View.INVISIBLE);
			mOverlayButton.setSoundEffectsEnabled(false);

			mOverlayButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Ignored while a reset confirmation is pending. Otherwise the tap sets
					// ratedApp so later completions show the message only when an update is
					// needed, removes both views and opens the store page.
					if (mResetPuzzleClicked) {
						return;
					}

					App.it.mSoundManager.playTap();
					App.prefsEditor.putBoolean("ratedApp", true);
					App.prefsEditor.commit();
					mWindowLayout.removeView(mBottomMessage);
					mWindowLayout.removeView(mOverlayButton);

					// Rate app only if user pressed a button on the message.
					goToRatingSite();

				}
			});
		}
	}

	/**
	 * Allocates fresh view arrays, opens the saved game state, builds the clue table and attaches
	 * the card grid, returning true on success. A null game state or any exception closes the
	 * board and returns false.
	 */
	private boolean loadGame() {
		try {

			mCardButtons = new Button[GameState2.NUM_CARDS];
			mNumTVs = new TextView[GameState2.NUM_CLUES];
			mCluesTVs = new TextView[GameState2.NUM_CLUES];
			mSolutionTVs = new TextView[GameState2.NUM_CLUES];

			App.log(String.format("GB LoadGame puzzle: %s, %s, %s, %s, %s",
					mZoneName, mZone, mZoneNumber, mPuzzleNumber,
					mPuzzleFileName));

			mGameState = GameState2.open(mZoneName, mZone, mPuzzleFileName,
					mZoneNumber, mPuzzleNumber, mArchiveDP_PuzzleIndex);

			if (mGameState == null) {
				Utils.createAlertDialog("Error", "The puzzle failed to load.");
				closeGameBoard();
				return false;
			}

			// zone state only matters for a regular zone - not a DP
			if (!mZoneNumber.equalsIgnoreCase("9999") && mArchiveDP_PuzzleIndex == -1) {
				// The zone's puzzle count from the database sizes the zone state opened for this
				// zone number.
				mZoneState = ZoneState.open(Integer.parseInt(mZoneNumber),
						App.it.mDatabase.getPuzzleCount(mZoneNumber));
			}

			// Widths must be measured before buildCluesAndSolutions, which calls handleLargePrint
			// to size the columns from them.
			calcLargestClueAndSolution();
			buildCluesAndSolutions();

			App.log("mGameState.getCardTextLength length = "
					+ mGameState.getCardTextLength());

			// With no card text there is nothing to show, so the grid is left without an adapter.
			if (mGameState.getCardTextLength() > 0) {
				mGridview.setAdapter(new GridAdapter(getActivity()));
			}
			return true;

		} catch (Exception ex) {
			App.log("GB loadGame Exception: " + ex.getMessage());
			closeGameBoard();
		}

		return false;
	}

	/**
	 * Walks the database card list in order, concatenating card texts until they equal the current
	 * solution (ignoring case); the card that began each run is that clue's first chunk. For cards
	 * "CA", "T", "DO", "G" and solutions "cat", "dog": "CA" starts run 0 and "CAT" matches, then
	 * "DO" starts run 1 and "DOG" matches. It stops after the seventh solution and relies on the
	 * database cards being grouped in solution order.
	 */
	private void buildFirstChunks() {
		String[] cards = mGameState.getDBCardText();

		int chunkCount = 0;
		String guess = "";
		boolean clueStart = true;

		for(String s : cards) {
			if (clueStart) {
				firstChunks[chunkCount] = s;
				clueStart = false;
				guess = "";
			}

			guess += s;
			// If a run never matches its solution, the text keeps growing and the remaining
			// entries of firstChunks stay empty.
			if (guess.equalsIgnoreCase(mGameState.getDBSolutions()[chunkCount])) {
				chunkCount++;
				if (chunkCount > 6) {
					return;
				}
				clueStart = true;
			}
		}
	}

	/**
	 * Rebuilds the clue table from scratch: a separator, one row per clue with its number, clue
	 * and a solution placeholder, then a closing separator. Saved solved clues are restored with
	 * markSolved, and large-print sizing is applied at the end.
	 */
	private void buildCluesAndSolutions() {

		boolean bHideNumbers = App.prefs.getBoolean("PREFS_HIDE_NUMBERS", false);

		// Clearing first lets the table be rebuilt without duplicate rows.
		mLayoutClues.removeAllViews();

		mLayoutClues.addView(createRowSeperator());

		for (int i = 0; i < GameState2.NUM_CLUES && mGameState.getDBClues() != null; i++) {

			String clueText = mGameState.getDBClues()[i];
			String solution = mGameState.getDBSolutions()[i];

			LinearLayout layout = new LinearLayout(getView().getContext());
			mLayoutClues.addView(layout);

			// Rows alternate between two background colours, and theme 4 uses a different pair.
			// Row 1 (index 0) takes the second colour of each pair.
			if (SkinColors.currentThemeColor == 4) {
				if ((i+1) % 2 == 0) {
					layout.setBackgroundColor(SkinColors.main_background);
				} else {
					layout.setBackgroundColor(SkinColors.subtleBtnBG);
				}
			}
			else {
				if ((i+1) % 2 == 0) {
					layout.setBackgroundColor(SkinColors.primary_button_bg);
				} else {
					layout.setBackgroundColor(SkinColors.clue_alt_color);
				}
			}

			// Clue number
			TextView tv = new TextView(getView().getContext());
			// Each view is added to its row before its layout params are read, because only then
			// does the LinearLayout supply LinearLayout.LayoutParams that can be cast and changed.
			layout.addView(tv);
			mNumTVs[i] = tv;

			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
			layoutParams.width = Utils.getScaleValue(18);
			layoutParams.height = mClueRowHeight;

			layoutParams.gravity = Gravity.CENTER_VERTICAL;
			tv.setLayoutParams(layoutParams);
			tv.setGravity(Gravity.CENTER_VERTICAL);
			tv.setPadding(Utils.getScaleValue(4), 0, 0, 0);
			tv.setTypeface(App.typefaceBold);
			tv.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
			Utils.setTextSize(tv, mFontSmall);
			tv.setTextColor(SkinColors.primary_text);
			tv.setText(String.valueOf(i + 1));

			// Accessibillity
			tv.setFocusable(true);
			tv.setFocusableInTouchMode(true);

			TextView clue = new TextView(getView().getContext());
			layout.addView(clue);
			mCluesTVs[i] = clue;
			clue.setText(clueText);

			// Accessibillity
			clue.setFocusable(true);
			clue.setFocusableInTouchMode(true);

			Utils.setTextSize(clue, App.it.largePrintOn ? mFontBig : mFontSmall);
			clue.setTextColor(SkinColors.primary_text);
			clue.setTypeface(App.it.useDemiFont ? App.typeFaceDemi : App.typefaceReg);
			clue.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
			layoutParams = (LinearLayout.LayoutParams) clue.getLayoutParams();
			layoutParams.width = App.it.largePrintOn ? mClueWidthBigText
					: mClueWidthSmallText;
			layoutParams.height = mClueRowHeight;

			layoutParams.gravity = Gravity.CENTER_VERTICAL;
			layoutParams.setMargins(0, 0, mClueRightMargin, 0);
			clue.setLayoutParams(layoutParams);
			clue.setGravity(Gravity.CENTER_VERTICAL);

			// Solution
			tv = new TextView(getView().getContext());
			layout.addView(tv);
			mSolutionTVs[i] = tv;

			// Accessibillity
			tv.setFocusable(true);
			tv.setFocusableInTouchMode(true);

			Utils.setTextSize(tv, App.it.largePrintOn ? mFontBig : mFontSmall);
			tv.setTextColor(SkinColors.primary_text);
			tv.setTypeface(App.it.useDemiFont ? App.typeFaceDemi : App.typefaceReg);
			tv.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
			layoutParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
			layoutParams.width = App.it.largePrintOn ? mSolutionWidthBigText
					: mSolutionWidthSmallText;
			layoutParams.height = mClueRowHeight;

			layoutParams.gravity = Gravity.CENTER_VERTICAL;
			tv.setLayoutParams(layoutParams);
			tv.setGravity(Gravity.CENTER_VERTICAL);

			// The %i in mLetters becomes the solution length, for example 6 for a six-letter
			// answer, or "?" when numbers are hidden.
			if (bHideNumbers) {
				tv.setText(mLetters.replace("%i", "?"));
			} else {
				tv.setText(mLetters.replace("%i", String.valueOf(solution.length())));
			}

			// A clue saved as solved is shown in bold with its answer, which also means the board
			// is no longer new.
			try {
				boolean bSolved = mGameState.getCluesProgress(i);
				if (bSolved) {
					markSolved(i);
					newGame = false;
				}
			} catch (Exception ex) {
				App.log("Gameboard buildCluesAndSolutions Exception: "
						+ ex.toString());
			}

		}

		mLayoutClues.addView(createRowSeperator());

		// Under talkback the rows keep the plain widths set above, because handleLargePrint is
		// skipped.
		if (!App.it.talkBackEnabled) {
			handleLargePrint();
		}

	}

	/**
	 * Measures every clue and every solution with the big font and the current typeface, keeping
	 * the widest of each in mLargestClueWidth and mLargestSolutionWidth. The TextViews are never
	 * attached; only their Paint is used.
	 */
	private void calcLargestClueAndSolution() {
		App.log("calcLargestClueAndSolution start.");

		for (int i = 0; i < GameState2.NUM_CLUES && mGameState.getDBClues() != null; i++) {

			String clue_text = mGameState.getDBClues()[i];
			TextView tv = new TextView(getView().getContext());
			Utils.setTextSize(tv, mFontBig);
			tv.setText(clue_text);
			tv.setTypeface(App.it.useDemiFont ? App.typeFaceDemi : App.typefaceReg);
			tv.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
			tv.setPadding(0, App.it.largePrintOn ? mClueTopPadding : 0, 0, 0);

			// Paint.measureText ignores the padding set above, so this is the text width only.
			if (tv.getPaint().measureText(clue_text) > mLargestClueWidth) {
				mLargestClueWidth = (int) tv.getPaint().measureText(clue_text);
			}

			String solution_text = mGameState.getDBSolutions()[i];
			tv = new TextView(getView().getContext());
			Utils.setTextSize(tv, mFontBig);
			tv.setText(solution_text);
			tv.setTypeface(App.it.useDemiFont ? App.typeFaceDemi : App.typefaceReg);
			tv.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
			tv.setPadding(0, App.it.largePrintOn ? mClueTopPadding : 0, 0, 0);

			if (tv.getPaint().measureText(solution_text) > mLargestSolutionWidth) {
				mLargestSolutionWidth = (int) tv.getPaint().measureText(
						solution_text);
			}
		}

		App.log("mLargestClueWidth = " + mLargestClueWidth
				+ "; mLargestSolutionWidth = " + mLargestSolutionWidth);
	}

	/**
	 * Sizes and positions the fixed parts of the board: window, title row, exit and reset buttons,
	 * clue block, header row, guess row, card grid, smiley and hint button. It also fixes
	 * mCluesTop and mCluesTableHeight, which tapLargePrint and the tutorial rely on.
	 */
	private void scaleLayout() {

		Utils.scaleAppWindow(mDisplayHeight, mWindowLayout);

		// Reducing the height here affects the clue placement below and every later use of
		// mDisplayHeight.
		if (App.it.talkbackOnforKindle) {
			mDisplayHeight = (int) (mDisplayHeight * 0.95f);
		}

		// Nexus user's title requires special positioning
		boolean isNexus = false;
		// Title and button margins vary by device: model-name and Utils checks choose smaller or
		// larger top offsets.
		if (Build.MODEL.contains("Nexus")) {
			isNexus = true;
		}

		int title_height = Utils.getScaleValue(24);
		LinearLayout title_layout = (LinearLayout) getView().findViewById(
				R.id.game_board_title_layout);
		FrameLayout.LayoutParams params = (LayoutParams) title_layout
				.getLayoutParams();
		params.height = title_height;
		params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

		int titleMargin = Utils.getScaleValue(12);

		if (isNexus || Utils.isKindleFireOS5()) {
			titleMargin = Utils.getScaleValue(5);
		} else if (App.it.talkbackOnforKindle) {
			titleMargin = Utils.getScaleValue(15);
		}

		params.setMargins(Utils.getScaleValue(1), titleMargin, 0, 0);
		title_layout.setLayoutParams(params);
		title_layout.setContentDescription("Seven Little Words");
		title_layout.setFocusable(true);
		title_layout.setFocusableInTouchMode(true);

		// Scale Reset and Exit
		Utils.scaleExitButton(getActivity(), true);
		Utils.scaleResetButton(getActivity(), true);

		FrameLayout buttonExit = (FrameLayout) getView().findViewById(
				R.id.button_exit);
		App.it.sideMenuAct.setButtonMenuLayout(buttonExit, true, true);

		FrameLayout exit_frame = (FrameLayout) getView().findViewById(
				R.id.frame_button_exit);
		params = (LayoutParams) exit_frame.getLayoutParams();
		params.gravity = Gravity.LEFT;
		FrameLayout reset_frame = (FrameLayout) getView().findViewById(
				R.id.frame_button_reset);
		LayoutParams reset_params = (LayoutParams) reset_frame
				.getLayoutParams();
		reset_params.gravity = Gravity.RIGHT;

		if (Utils.isKindleFireOS5()) {
			params.setMargins(Utils.getScaleValue(10), Utils.getScaleValue(5), 0, 0);
			reset_params.setMargins(0, Utils.getScaleValue(5), Utils.getScaleValue(10), 0);
		}
		else if (App.it.talkbackOnforKindle) {
			params.setMargins(Utils.getScaleValue(10), Utils.getScaleValue(15), 0, 0);
			reset_params.setMargins(0, Utils.getScaleValue(15), Utils.getScaleValue(10), 0);
		}
		else if (isNexus) {
			params.setMargins(Utils.getScaleValue(10), Utils.getScaleValue(8), 0, 0);
			reset_params.setMargins(0, Utils.getScaleValue(8), Utils.getScaleValue(10), 0);
		} else {
			params.setMargins(Utils.getScaleValue(11), Utils.getScaleValue(11), 0, 0);
			reset_params.setMargins(0, Utils.getScaleValue(11), Utils.getScaleValue(11), 0);
		}

		exit_frame.setLayoutParams(params);
		reset_frame.setLayoutParams(reset_params);

		scaleNewTitle();

		int clue_section_height = Utils.getScaleValue(440);
		LinearLayout clues_layout = (LinearLayout) getView().findViewById(
				R.id.game_board_layout);
		FrameLayout.LayoutParams scrollLayoutParams = (LayoutParams) clues_layout
				.getLayoutParams();
		scrollLayoutParams.width = App.it.appWindowWidth;
		scrollLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;

		// At a display height of exactly 480 scaled units, the title height is reduced by 5, which
		// raises the clue block.
		if (mDisplayHeight == Utils.getScaleValue(480)) {
			title_height -= 5;
		}


		// The clue section is centred in the space left below the title. With unchanged scale
		// values and an 800-unit display: 800 − 24 − 440 = 336, half of that is 168, so mCluesTop
		// is 24 + 168 = 192.
		int available_space = mDisplayHeight - title_height - clue_section_height;

		clue_section_height = available_space / 2;

		mCluesTop = title_height + clue_section_height;

		scrollLayoutParams.setMargins(Utils.getScaleValue(1), mCluesTop, 0, 0);

		clues_layout.setLayoutParams(scrollLayoutParams);

		// Calculate the overall height of the clues and solutions table,
		// header row included.
		mCluesTableHeight = mClueRowHeight * 8 + Utils.getScaleValue(5);

		// With an unscaled 20-unit row, the table height above is 20 × 8 + 5 = 165.
		LinearLayout.LayoutParams layoutParams =
				(LinearLayout.LayoutParams) mLayoutClues.getLayoutParams();

		layoutParams.setMargins(0, 0, 0, 0);
		mLayoutClues.setLayoutParams(layoutParams);

		TextView tv = (TextView) getView().findViewById(R.id.num_header);
		LinearLayout.LayoutParams layoutParamsHeader =
				(LinearLayout.LayoutParams) tv.getLayoutParams();
		layoutParamsHeader.width = Utils.getScaleValue(18);
		layoutParamsHeader.height = mClueRowHeight;
		tv.setLayoutParams(layoutParamsHeader);

		// clues header
		layoutParamsHeader =
				(LinearLayout.LayoutParams) mCluesText.getLayoutParams();
		layoutParamsHeader.width = Utils.getScaleValue(190);
		layoutParamsHeader.height = mClueRowHeight;
		mCluesText.setLayoutParams(layoutParamsHeader);
		Utils.setTextSize(mCluesText, Utils.getScaledFontSize(13));
		mCluesText.setTextColor(SkinColors.primary_text);
		mCluesText.setGravity(Gravity.CENTER_VERTICAL);

		// solution header
		layoutParamsHeader =
				(LinearLayout.LayoutParams) mSolutionText.getLayoutParams();
		layoutParamsHeader.height = mClueRowHeight;
		mSolutionText.setLayoutParams(layoutParamsHeader);
		Utils.setTextSize(mSolutionText, Utils.getScaledFontSize(13));
		mSolutionText.setTextColor(SkinColors.primary_text);
		mSolutionText.setGravity(Gravity.CENTER_VERTICAL);

		mGuessLayout = (LinearLayout) getView().findViewById(R.id.guess_layout);
		LinearLayout.LayoutParams clueLayoutParams = (LinearLayout.LayoutParams) mGuessLayout.getLayoutParams();
		clueLayoutParams.width = Utils.getScaleValue(233);
		clueLayoutParams.height = Utils.getScaleValue(35);
		clueLayoutParams.setMargins(Utils.getScaleValue(5),0, 0, 0);
		mGuessLayout.setLayoutParams(clueLayoutParams);
		mGuessLayout.setBackground(App.it.guessAreaShape);


		clueLayoutParams = (LinearLayout.LayoutParams) mGuessText.getLayoutParams();
		clueLayoutParams.width = Utils.getScaleValue(197);
		int guessMargin = Utils.getScaleValue(2);
		clueLayoutParams.setMargins(guessMargin,guessMargin, 0, guessMargin);
		mGuessText.setLayoutParams(clueLayoutParams);
		mGuessText.setPadding(Utils.getScaleValue(8),mGuessText.getPaddingTop(),mGuessText.getPaddingRight(),mGuessText.getPaddingBottom());
		Utils.setTextSize(mGuessText, Utils.getScaledFontSize(22));
		mGuessText.setTextColor(SkinColors.guess_text_color);
		mGuessText.setBackgroundColor(SkinColors.guess_bg_color);

		mGuessText.setFocusable(true);
		mGuessText.setFocusableInTouchMode(true);
 		// Attaches a listener only when the test flag is set.
 		setGuessTextForTesting();

		mClearButton = (Button) getView().findViewById(R.id.clear_button);
		clueLayoutParams = (LinearLayout.LayoutParams) mClearButton.getLayoutParams();
		clueLayoutParams.width = Utils.getScaleValue(27);
		clueLayoutParams.setMargins(Utils.getScaleValue(4), Utils.getScaleValue(4), 0, Utils.getScaleValue(4));
		mClearButton.setLayoutParams(clueLayoutParams);
		Utils.setTextSize(mClearButton, Utils.getScaledFontSize(16));
		if (SkinColors.currentThemeColor == 4) {
			mClearButton.setBackground(Utils.createRectShape(0,0, SkinColors.x_btn_bg,0));
		} else {
			mClearButton.setBackground(App.it.clearButtonShape);
		}
		mClearButton.setTextColor(SkinColors.x_btn_text);
		mClearButton.setGravity(Gravity.CENTER);

		// Looked up here rather than in onStart; onStart later wires its click listener.
		mtvGuessButton = (TextView) getView().findViewById(R.id.guess_button);
		clueLayoutParams = (LinearLayout.LayoutParams) mtvGuessButton.getLayoutParams();
		clueLayoutParams.height = Utils.getScaleValue(35);
		clueLayoutParams.width = Utils.getScaleValue(75);
		clueLayoutParams.setMargins(Utils.getScaleValue(4), 0, 0, 0);
		mtvGuessButton.setLayoutParams(clueLayoutParams);
		Utils.setTextSize(mtvGuessButton, Utils.getScaledFontSize(16));
		mtvGuessButton.setBackground(App.it.guessButtonShape);

		LinearLayout.LayoutParams cardLayoutParams = (LinearLayout.LayoutParams) mBottomFrame.getLayoutParams();
		cardLayoutParams.setMargins(0, Utils.getScaleValue(4), 0, 0);
		mBottomFrame.setLayoutParams(cardLayoutParams);


		FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) mGridview.getLayoutParams();
		frameParams.gravity = Gravity.CENTER;
		frameParams.width = Utils.getScaleValue(320);
		frameParams.setMargins(Utils.getScaleValue(4), 0, 0, 0);
		mGridview.setPadding(0,0,0,0);
		mGridview.setVerticalSpacing(Utils.getScaleValue(4));
		mGridview.setHorizontalSpacing(Utils.getScaleValue(4));
		mGridview.setColumnWidth(Utils.getScaleValue(75));
		mGridview.setLayoutParams(frameParams);

		scaleSmiley();

		cardLayoutParams = (LinearLayout.LayoutParams) mHintButton.getLayoutParams();
		cardLayoutParams.height = Utils.getScaleValue(20);
		cardLayoutParams.width = Utils.getScaleValue(154);
		Utils.setTextSize(mHintButton, Utils.getScaledFontSize(12));
	}

	/**
	 * Positions the end-of-puzzle smiley frame, the well-done text and the next-puzzle button.
	 * Each call adds another ImageView to the frame, and tapping it closes the board unless a
	 * reset is pending.
	 */
	private void scaleSmiley() {
		FrameLayout.LayoutParams smile_layout_params =
				(LayoutParams) mSmiley_Frame.getLayoutParams();

		smile_layout_params.setMargins(Utils.getScaleValue(20),0,Utils.getScaleValue(20),0);
		mSmiley_Frame.setLayoutParams(smile_layout_params);

		ImageView sv = new ImageView(getView().getContext());
		mSmiley_Frame.addView(sv);

		LayoutParams layoutParams = (LayoutParams) sv.getLayoutParams();
		layoutParams.width = Utils.getScaleValue(125);
		layoutParams.height = Utils.getScaleValue(125);
		layoutParams.gravity = Gravity.CENTER;
		// The negative top margin pulls the smiley 22 scaled units up inside its frame.
		layoutParams.setMargins(0, Utils.getScaleValue(-22), 0, 0);
		sv.setLayoutParams(layoutParams);
		if (SkinColors.themeTypeDay) {
			sv.setBackgroundResource(R.drawable.smile_black);
		} else {
			sv.setBackgroundResource(R.drawable.smile_transp);
		}

		// Accessibility
		sv.setContentDescription("\u00A0");
		// The image is kept out of accessibility focus; after solving, the well-done text is
		// focused instead.
		sv.setFocusable(false);
		sv.setFocusableInTouchMode(false);

		// tapping the smiley closes the game board.
		sv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View sv) {
				if (mResetPuzzleClicked) {
					return;
				}

				closeGameBoard();
			}
		});

		LinearLayout nd_layout = (LinearLayout) getView().findViewById(
			R.id.well_done_layout);
		FrameLayout.LayoutParams ndLayoutParams =
				(LayoutParams) nd_layout.getLayoutParams();
		ndLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;

		ndLayoutParams.setMargins(0,Utils.getScaleValue(170),0,0);
		nd_layout.setLayoutParams(ndLayoutParams);

		mWell_done = (TextView) getView().findViewById(R.id.well_done);
		Utils.setTextSize(mWell_done, Utils.getScaledFontSize(24));
		mWell_done.setTextColor(SkinColors.smiley_color);

		mNextPuzzleButton = (LinearLayout) getView().findViewById(R.id.next_puzzle_button);
		Utils.showBorder(mNextPuzzleButton);

		TextView nextPuzzleText = (TextView) getView().findViewById(R.id.next_puzzle_button_text);
		nextPuzzleText.setTextColor(SkinColors.primary_text);
		nextPuzzleText.setTypeface(App.typefaceReg);
		nextPuzzleText.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
		Utils.setTextSize(nextPuzzleText, Utils.getScaledFontSize(15));
	}

	/**
	 * Styles the five title views with one height and two alternating font sizes. All of them are
	 * unfocusable, so talkback reaches the title row as a single item, which scaleLayout gives its
	 * content description.
	 */
	private void scaleNewTitle() {
		float title2size = Utils.getScaledFontSize(24);
		float title4size = Utils.getScaledFontSize(19.2f);

		int y = Utils.getScaleValue(24);

		TextView title1 = (TextView) getView().findViewById(R.id.title1);
		Utils.setTextSize(title1, title2size);
		title1.setTypeface(App.typefaceHarmoniaBold);
		title1.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
		title1.setTextColor(SkinColors.page_title_text);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) title1
				.getLayoutParams();
		layoutParams.height = y;
		title1.setLayoutParams(layoutParams);

		title1.setFocusable(false);
		title1.setFocusableInTouchMode(false);

		TextView title2 = (TextView) getView().findViewById(R.id.title2);
		Utils.setTextSize(title2, title4size);
		title2.setTypeface(App.typefaceHarmoniaBold);
		title2.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
		title2.setTextColor(SkinColors.page_title_text);
		layoutParams = (LinearLayout.LayoutParams) title2.getLayoutParams();
		layoutParams.height = y;
		title2.setLayoutParams(layoutParams);

		title2.setFocusable(false);
		title2.setFocusableInTouchMode(false);

		title1 = (TextView) getView().findViewById(R.id.title3);
		Utils.setTextSize(title1, title2size);
		title1.setTypeface(App.typefaceHarmoniaBold);
		title1.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
		title1.setTextColor(SkinColors.page_title_text);
		layoutParams = (LinearLayout.LayoutParams) title1
				.getLayoutParams();
		layoutParams.height = y;
		title1.setLayoutParams(layoutParams);

		title1.setFocusable(false);
		title1.setFocusableInTouchMode(false);

		title2 = (TextView) getView().findViewById(R.id.title4);
		Utils.setTextSize(title2, title4size);
		title2.setTypeface(App.typefaceHarmoniaBold);
		title2.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
		title2.setTextColor(SkinColors.page_title_text);
		layoutParams = (LinearLayout.LayoutParams) title2.getLayoutParams();
		layoutParams.height = y;
		title2.setLayoutParams(layoutParams);

		title2.setFocusable(false);
		title2.setFocusableInTouchMode(false);


		title2 = (TextView) getView().findViewById(R.id.title_smiley);
		Utils.setTextSize(title2, title4size);
		title2.setTypeface(App.blueOxTypeface);
		title2.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
		title2.setTextColor(SkinColors.page_title_text);
		layoutParams = (LinearLayout.LayoutParams) title2.getLayoutParams();
		layoutParams.height = y;
		title2.setLayoutParams(layoutParams);

		title2.setFocusable(false);
		title2.setFocusableInTouchMode(false);
	}

	/**
	 * Gives a card button the fixed scaled card size; a button without layout params is left
	 * unchanged.
	 */
	private void scaleGridButton(Button btn) {
		AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) btn
				.getLayoutParams();

		if (layoutParams == null) {
			return;
		}

		layoutParams.width = mButtonWidth;
		layoutParams.height = mButtonHeight;

		btn.setLayoutParams(layoutParams);
	}

	/**
	 * Marks the app as paused so the next onStart keeps the existing board. The tiny message is
	 * kept while a reset is pending, which is when the reset confirmation popup causes the pause,
	 * and a new one is downloaded unless all-access is on.
	 */
	@Override
	public void onPause() {
		super.onPause();

		App.log("Gameboard onPause.");

		App.it.wasPaused = true;

		if (!mResetPuzzleClicked) {
			TinyMessage.killTinyMessage();
		}

		if (!App.it.allAccessEnabled) {
			TinyMessage.downloadTM(getActivity(), App.it.mAppID,
					App.it.blizzardTest, Utils.getCurrentVersion());
		}
	}

	@Override
	public void onStop() {
		super.onStop();

		App.log("Gameboard onStop.");
	}

	/**
	 * Stops the finger blink chain so the handler stops posting runnables that touch this board.
	 * Clearing wasPaused makes onStart build the next board.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		App.log("Gameboard onDestroy.");
		if (mBlinkRunnable != null) {
			App.it.mHandler.removeCallbacks(mBlinkRunnable);
			mBlinkRunnable = null;
		}
		App.it.wasPaused = false;
	}

	/**
	 * Refreshes a solved board after returning. Under talkback it speaks the first clue number
	 * after 200 ms, or 500 ms after a pause.
	 */
	@Override
	public void onResume() {
		super.onResume();
		App.log("Gameboard onResume.");

		AppEventsLogger.activateApp(App.it);

		App.log("mGameState.isSolved = " + (mGameState != null && mGameState.isSolved()));

		if (mGameState != null && mGameState.isSolved()) {
			if (mHintButton.getVisibility() == View.VISIBLE) {
				mHintButton.setVisibility(View.GONE);
			}

			// After a pause, a solved board offers the bottom message again, except on the first
			// sunrise puzzle or while newGame is still true. When not paused, both message views
			// are hidden so they do not catch taps.
			if (App.it.wasPaused) {
				if (!mSunrisePuzzle1 && !newGame) {
					handleBottomMessage(1500);
				}
			} else {
				// make sure the message is hidden so that we don't trap click
				// events
				mBottomMessage.setVisibility(View.INVISIBLE);
				mOverlayButton.setVisibility(View.INVISIBLE);
			}

			if (mSunrisePuzzle1) {
				showFingerOnSmile();
			}
		}

		int nDelay = 200; // default app resume delay

		// The font scale is reloaded from preferences and firstCardTapped is cleared, so the next
		// card tap writes IN_PROGRESS again.
		if (App.it.wasPaused) {
			App.it.fontScalingFactor = App.prefs.getFloat(
					"fontScalingFactor", 1.0f);
			App.it.mFirstRun = false;
			App.it.wasPaused = false;

			nDelay = 500;
			firstCardTapped = false;
		}


		if (App.it.talkBackEnabled) {
			TextView tvNumber = mNumTVs[0];
			TextView tVClue = mCluesTVs[0];

			// The solved state is read from the bold typeface that markSolved sets.
			if (tVClue.getTypeface() == App.typefaceBold) {
				tvNumber.setContentDescription("one. solved.");
			} else {
				tvNumber.setContentDescription("one.");
			}

			Utils.speakViewText(tvNumber, nDelay);
		}
		App.log("Gameboard onResume done.");
	}

	/**
	 * Dispatches the exit, reset, guess/shuffle, clear and hint buttons; the cards, smiley and
	 * overlay have their own listeners.
	 */
	@Override
	public void onClick(View v) {
		App.log("Gameboard onClick");

		switch (v.getId()) {
		case R.id.button_exit:
			closeGameBoard();
			break;

		case R.id.button_reset:
			// Set before the popup opens, so the other controls ignore taps until the user
			// confirms or cancels.
			mResetPuzzleClicked = true;
			App.it.mSoundManager.playTap();

			View button_reset_circle = getView()
					.findViewById(R.id.button_reset_circle);

			// Highlight the reset button to give the user some indication that
			// they are about
			// to reset the puzle.
			Utils.highlightAndRun(button_reset_circle, new Runnable() {

				// Runs after the highlight, so it first checks that the fragment is still visible
				// and that no popup is already shown.
				@Override
				public void run() {
					if (!isVisible()) {
						return;
					}

					if (App.it.messagePopupShown) {
						return;
					}

					Intent in = new Intent(getActivity(), MessagePopup.class);
					in.putExtra("title", "Reset Puzzle");
					in.putExtra("msg",
							"This puzzle will be reset.  Are you sure you want to continue?");
					in.putExtra("screen", "GameBoardFragment");
					// The popup receives the method names resetGame and resetCancel as plain
					// strings along with the screen name; they match the public methods of those
					// names below.
					in.putExtra("OKMethod", "resetGame");
					in.putExtra("CancelMethod", "resetCancel");
					startActivity(in);
					getActivity().overridePendingTransition(0, 0);
				}
			});
			break;

			case R.id.guess_button:
				if (mResetPuzzleClicked) {
					return;
				}

				final Button btnSubmit = (Button) v;

				// The button label decides its role: guessLS means a guess is pending, and
				// anything else means shuffle.
				if (btnSubmit.getText().toString().equalsIgnoreCase(guessLS)) {
					btnSubmit.setBackground(App.it.guessButtonBorderShape);
					// The border shows for 100 ms, then the guess is checked and the label
					// refreshed for the resulting guess text.
					App.it.mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							btnSubmit.setBackground(App.it.guessButtonShape);
							String guess = mGuessText.getText().toString();
							checkGuess();
							changeSubmitButton();
						}
					}, 100);
				} else {
					if (mResetPuzzleClicked) {
						return;
					}

					// pressed shuffle
					if (bShuffleLocked) {
						return;
					}

					// Shuffle can only be reached with an empty guess, because changeSubmitButton
					// shows the shuffle label only then. So mGuessCardsIndex holds no positions
					// that the new order would invalidate.
					bShuffleLocked = true;

					btnSubmit.setBackground(App.it.shuffleButtonBorderShape);

					App.it.mSoundManager.playTap();

					// The adapter is detached and the button array replaced, so
					// GridAdapter.getView builds new buttons and reads card text from the game
					// state after handleReShuffle has run.
					mGridview.setAdapter(null);
					mCardButtons = new Button[GameState2.NUM_CARDS];
					mGameState.handleReShuffle();
					mGridview.setAdapter(new GridAdapter(getActivity()));
					System.gc();

					// The lock and label are released 175 ms later; the runnable does nothing if
					// the board is no longer visible.
					App.it.mHandler.postDelayed(new Runnable() {

						@Override
						public void run() {
							if (!isVisible()) {
								return;
							}
							changeSubmitButton();
							bShuffleLocked = false;
						}

					}, 175); // 175ms delay
				}
				break;

	        case R.id.clear_button:
	            if (mResetPuzzleClicked) {
                    return;
                }

                App.it.mSoundManager.playTap();

	            // Theme 4 keeps its flat background, so the pressed border is skipped there and in
	            // the restore below.
	            if (SkinColors.currentThemeColor != 4) {
					v.setBackground(App.it.clearButtonBorderShape);
				}

				App.it.mHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						if (!isVisible()) {
							return;
						}
						if (SkinColors.currentThemeColor != 4) {
							v.setBackground(App.it.clearButtonShape);
						}
					}
				}, 100);

	            // Every card in the current guess is shown again and the guess is emptied, which
	            // switches the button back to shuffle.
	            for (int i : mGuessCardsIndex) {
	                mCardButtons[i].setVisibility(View.VISIBLE);
                }
                mGuessCardsIndex.clear();
	            mGuessText.setText("");

	            changeSubmitButton();

	            break;

			case R.id.hint_button:
				if (mResetPuzzleClicked) {
					return;
				}

				// The hint button is hidden on a solved board, so a tap that reaches a hidden
				// button does nothing.
				if (mHintButton.getVisibility() != View.VISIBLE) {
					return;
				}

				// wasPaused is set so that returning from the hints or upgrade screen keeps the
				// board instead of rebuilding it in onStart.
				App.it.wasPaused = true;
				App.it.mSoundManager.playTap();
				v.setBackground(App.it.hintButtonBorderShape);

				App.it.mHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						if (!isVisible()) {
							return;
						}
						v.setBackground(App.it.hintButtonShape);
					}
				}, 100);

				// 0 means the hint product was purchased
				int hintPurchased = App.prefs.getInt(App.it.mHintMarketId, -1);

				// Hints count as bought when any of the three hint product preferences holds 0.
				// They are checked in order until one does, and -1 is the default for an absent
				// key.
				if (hintPurchased != 0) {
					hintPurchased = App.prefs.getInt(App.it.mHintMarketId2, -1);
				}

				if (hintPurchased != 0) {
					hintPurchased = App.prefs.getInt(App.it.mHintMarketIdFlex, -1);
				}

				App.log("Hint purchased: " + hintPurchased);

				// Without a purchase, the upgrade screen opens for the flexible hint product. On
				// the first sunrise puzzle or with all-access, hints are shown directly.
				if (hintPurchased != 0 && !mSunrisePuzzle1 && !App.it.allAccessEnabled) {
					// user hasn't purchased hints
					mMarketID_ToPurchase = App.it.mHintMarketIdFlex;
					handleAllAccessUpgrade("-2", "hint", App.it.mHintPrice);
				}

				else {
					// Show hints now.
					showHints();
				}
				break;
		}
	}

	/**
	 * Opens the hints screen with the solutions, the clues, the first card of each solution, and
	 * the solved flags of the seven clues.
	 */
	public void showHints() {
		App.log("showHints called.");
		Intent in = new Intent(getActivity(),
				HintsActivity.class);

		in.putExtra("solutions", mGameState.getDBSolutions());
		in.putExtra("clues", mGameState.getDBClues());
		in.putExtra("firstTiles", firstChunks);
		in.putExtra("solvedclues", solvedClues());

		startActivity(in);
		// we want zero animations
		getActivity().overridePendingTransition(0, 0);
	}

	/**
	 * Joins one flag per clue, 1 for bold (solved) and 0 otherwise, then drops the trailing comma.
	 * With clues 1 and 3 solved the result is "1,0,1,0,0,0,0".
	 */
	private String solvedClues() {
		StringBuilder builder = new StringBuilder();

		for (int i=0; i < GameState2.NUM_CLUES; i++) {
			if (mCluesTVs[i].getTypeface() == App.typefaceBold) {
				builder.append("1,");
			}
			else {
				builder.append("0,");
			}
		}

		String ret = builder.toString();
		return ret.substring(0, ret.length()-1);
	}

	public void closeGameBoard() {
		String args = "";
		closeGameBoard(args);
	}

	/**
	 * Plays the tap, highlights the exit image, then switches to the screen the puzzle came from.
	 * That is the last-30 list when the zone name contains "Last30", the daily menu (with the
	 * extra args appended) for zone "9999", and otherwise the zone's puzzle menu. Missing zone
	 * data opens the daily menu, and an exception here, for example with no view, falls back to
	 * the puzzles screen.
	 */
	public void closeGameBoard(final String args) {
		App.log("closeGameBoard: args: " + args);
		App.it.wasPaused = false;

		try {
			App.it.mSoundManager.playTap();

			View button_exit_image = getView().findViewById(
					R.id.button_exit_image);

			Utils.highlightAndRun(button_exit_image, new Runnable() {

				@Override
				public void run() {

					if (mZoneName != null && mZoneNumber != null) {

						if (mZoneName.contains("Last30")) {
							Last30DailyPuzzlesFragment fragment = new Last30DailyPuzzlesFragment();
							App.it.sideMenuAct.switchFragment(fragment, "");
						} else {

							if (mZoneNumber.equalsIgnoreCase("9999")) {
								App.log("GB go back to daily puzzle screen.");
								DailyPuzzleMenuFragment fragment = new DailyPuzzleMenuFragment();
								// Only the daily menu receives the extra args, such as the
								// nextpuzzle entry added by the next-puzzle button.
								String sArgs = "lastdate~" + mPuzzleNumber + "|" + args;
								App.it.sideMenuAct.switchFragment(fragment, sArgs);
							} else {
								PuzzleMenuFragment fragment_main = new PuzzleMenuFragment();
								String sArgs = "zoneName~" + mZoneName
										+ "|zoneNumber~" + mZoneNumber
										+ "|yearMonth~" + mDailyPuzzleYearMonth;
								App.it.sideMenuAct.switchFragment(fragment_main, sArgs);
							}
						}
					}

					else {
						DailyPuzzleMenuFragment fragment = new DailyPuzzleMenuFragment();
						App.it.sideMenuAct.switchFragment(fragment, "");
					}
				}
			});
		} catch (Exception ex) {
			App.log("closeGameBoard Exception: " + ex.getMessage());

			MyPuzzlesFragment fragment = new MyPuzzlesFragment();
			App.it.sideMenuAct.switchFragment(fragment, null);
		}
	}

	/**
	 * True when at least one installed activity handles the action with the default category.
	 */
	public boolean isIntentAvailable(Context context, String action) {
		final PackageManager packageManager = context.getPackageManager();
		final Intent intent = new Intent(action);
		List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(
				intent, PackageManager.MATCH_DEFAULT_ONLY);
		if (resolveInfo.size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * When the first market flag is set, the product page opens only if an app handles that
	 * store's action. Otherwise the rating URL is opened, and nothing happens when no URL is
	 * known.
	 */
	private void goToRatingSite() {
		if (App.it.onNookMarket) {
			String ean = getNookEAN();

			if (isIntentAvailable(getActivity(), "com.bn.sdk.shop.details")) {

				Intent intent = new Intent();

				intent.setAction("com.bn.sdk.shop.details");
				intent.putExtra("product_details_ean", ean);
				startActivity(intent);

			}
		} else {
			// not nook market, get rating URL
			String ratingURL = getRatingURL();

			if (ratingURL.length() > 0) {
				App.it.wasPausedForNewIntent = true;

				Uri uri = Uri.parse(ratingURL);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(intent);
				} catch (Exception ex) {
					App.log("GB Error in goToRatingSite: ", ex.getMessage());
				}
			}
		}
	}

	/**
	 * Picks a store URL from the market flags. It returns an empty string when neither flag is
	 * set, which goToRatingSite treats as no store.
	 */
	private String getRatingURL() {
		String ratingURL = "";

		if (App.it.onGoogleMarket) {
			ratingURL = "market://details?id=com.telnovel.sevenlittlewords";
		}

		else if (App.it.onAmazonMarket) {
			ratingURL = "http://www.amazon.com/gp/mas/dl/android?p=com.telnovel.sevenlittlewords";
		}

		return ratingURL;
	}

	/**
	 * Cancel counterpart of resetGame; clearing the flag unblocks the board controls.
	 */
	public void resetCancel() {
		mResetPuzzleClicked = false;
	}

	/**
	 * Confirmed reset: deletes saved progress, including the zone entry, then marks the game state
	 * complete and removes it from the completed list. For a regular zone, resetGame(true) has
	 * already requested the reload at this point.
	 */
	public void resetGame() {
		resetGame(true);
		mGameState.setComplete(true);
		mGameState.removeCompletedPuzzle();
	}

	/**
	 * Shared reset path. It records the delete choice and the static reset flag and restarts the
	 * tiny message. A regular puzzle is then reset at once; a daily puzzle shows the progress bar
	 * and is re-downloaded after 750 ms, with dailyPuzzleResponse finishing the reset.
	 */
	private void resetGame(boolean deleteFiles) {

		mDeleteFiles = deleteFiles;
		mHasBeenReset = true;
		newGame = true;

		TinyMessage.killTinyMessage();
		if (!App.it.allAccessEnabled) {
			TinyMessage.downloadTM(getActivity(), App.it.mAppID,
					App.it.blizzardTest, Utils.getCurrentVersion());
		}

		if (!mZoneNumber.equalsIgnoreCase("9999")) {
			resetPuzzle(deleteFiles);
		}

		// Daily Puzzle
		else {
			mProgressBarHandler.show();
			App.it.mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					// A nine-character puzzle number is a bonus puzzle fetched by its first eight
					// characters, so "123456789" is requested as "12345678".
					if (mPuzzleNumber.length() == 9) {
						App.log("GB reset bonus DP " + mPuzzleNumber);
						DailyPuzzle.getBonusPuzzle(mPuzzleNumber.substring(0, (mPuzzleNumber.length() - 1)),
									GameBoardFragment.this, true, false);
					}
					else {
						App.log("GB reset DP " + mPuzzleNumber);
						DailyPuzzle.getDailyPuzzle(mPuzzleNumber,
									GameBoardFragment.this, true, false);
					}
				}
			}, 750);
		}
	}

	/**
	 * Deletes this puzzle's saved state, updates the zone progress when files are being deleted,
	 * and reloads the board as a new fragment.
	 */
	private void resetPuzzle(boolean deleteFiles) {
		mGameState.delete(mZoneNumber, mPuzzleNumber);

		if (deleteFiles) {
			try {
				// delete the zone state but only if a sibling does not also
				// exist.
				if (mZoneState != null && !mZoneState.deleteIfNecessary()) {
					// When deleteIfNecessary returns false, the zone state is updated instead:
					// this puzzle's slot is cleared and saved, so puzzle "3" clears index 2.
					int puzzle = Integer.parseInt(mPuzzleNumber);
					mZoneState.majPuzzlesProgress.put(puzzle - 1, false);
					mZoneState.save();
				}
			}

			catch (Exception ex) {
				App.log("Gameboard resetGame error: " + ex.toString());
			}
		}

		reloadCurrentPuzzle();
	}

	/**
	 * Called when the daily puzzle download finishes, where an empty message means success. A
	 * successful reset download resets the puzzle and marks it DOWNLOADED. A failure shows the
	 * message only when not resetting, resets with files deleted, and still marks the puzzle
	 * DOWNLOADED on a reset.
	 */
	public void dailyPuzzleResponse(String msg, boolean bReset) {
		mProgressBarHandler.hide();

		if (msg.length() == 0) {
			// new daily puzzle downloaded successfully
			if (bReset) {
				resetPuzzle(mDeleteFiles);
				mGameState.setPuzzleStatus("DOWNLOADED");
				mGameState.save();
			}
		}

		else {
			if (!bReset) {
				Utils.createDialog("Daily Puzzle", msg);
			}
			resetPuzzle(true);

			if (bReset) {
				mGameState.setPuzzleStatus("DOWNLOADED");
				mGameState.save();
			}
		}
	}

	/**
	 * A new fragment with the saved mGBArgs replaces this one, so all board state is rebuilt from
	 * storage.
	 */
	public void reloadCurrentPuzzle() {
		App.log("reloadCurrentPuzzle called");
		GameBoardFragment fragment = new GameBoardFragment();
		App.it.sideMenuAct.switchFragment(fragment, mGBArgs);
	}

	/**
	 * Compares the guess, ignoring case, with each clue not yet shown in bold. A match plays the
	 * match sound, marks the clue and its cards as used, saves and empties the guess. No match
	 * plays the error sound and returns the cards. When the last clue is solved, the completion is
	 * stored and the end screen follows after 750 ms.
	 */
	private void checkGuess() {
		boolean solvedAny = false;
		boolean solvedClue = false;

		String guess = mGuessText.getText().toString();

		for (int i=0; i < GameState2.NUM_CLUES; i++) {
			String solution = mGameState.getDBSolutions()[i];

			// Bold clues are skipped so that a solved word cannot be matched twice.
			if (mCluesTVs[i].getTypeface() != App.typefaceBold) {
				if (guess.equalsIgnoreCase(solution)) {
					App.it.mSoundManager.playMatchFound();

					markSolved(i);

					solvedAny = true;
					solvedClue = true;
					try {
						mGameState.setCluesProgress(i, true);

						// set all the cards for this solution
						for (int cardIndex : mGuessCardsIndex) {
							// Only the cards of the matching guess are recorded, so a reloaded
							// board hides just those in GridAdapter.getView.
							mGameState.setCardsProgress(cardIndex, true);
						}

						if (newGame) {
							newGame = false;
						}
					} catch (Exception ex) {
						App.log("Gameboard checkGuess error: " + ex.toString());
					}
					mGuessCardsIndex.clear();
					mGuessText.setText("");
					mGameState.save();
				}
			}
		}

		if (!solvedClue) {
			App.it.mSoundManager.playError();

			for (int i : mGuessCardsIndex) {
				mCardButtons[i].setVisibility(View.VISIBLE);
			}

			mGuessCardsIndex.clear();
			mGuessText.setText("");
		} else if (solvedAny) {

			// check to see if all answers have been guessed correctly
			boolean isSolved = mGameState.isSolved();
			if (isSolved) {
				mHasBeenReset = false;
				

				// Daily puzzles store their completion as a status and a count; regular zones
				// store the completed puzzle and the zone progress.
				if (mZoneNumber.equalsIgnoreCase("9999")) {
					
					mGameState.setPuzzleStatus("COMPLETED");
					mGameState.save();
					
					if (!mZoneName.contains("Last30")) {
						App.it.sideMenuAct.setDailyPuzzleBadge();
					}
					
					// Running total of completed daily puzzles, defaulting to 0 and incremented
					// once per solve.
					int dpCount = App.prefs.getInt("DAILY_PUZZLE_COMPLETED", 0);
					
					dpCount++;
					
					App.prefsEditor.putInt("DAILY_PUZZLE_COMPLETED", dpCount);
					App.prefsEditor.commit();
				}
				else {
					
					// regular zone
					
					mGameState.storeCompletedPuzzle();
					mGameState.save();
	
					try {
						// store completion of the puzzle.
						if (mZoneState != null) {
							int puzzle = Integer.parseInt(mPuzzleNumber);
							// The slot is the puzzle number minus one, so puzzle 1 sets index 0.
							mZoneState.majPuzzlesProgress.put(puzzle - 1, true);
						}
					} catch (Exception ex) {
						App.log("Gameboard isSolved mZoneState JSON error: "
								+ ex.toString());
					}
	
					// save the zone progress.
					if (mZoneState != null) {
						mZoneState.save();
	
						// Only when the zone state reports itself solved is the zone stored as
						// completed and the special offer considered.
						if (mZoneState.isSolved()) {
	
							// persist completion of the final puzzle in the zone.
							mZoneState.storeAsCompleted();
	
							handleNoMorePuzzlesOffer();
	
						}
					}
				}

				// The text is set before the delayed fade so the well-done label and bottom
				// message are ready when they appear; this call also hides the bottom message
				// again.
				setEndGameText();

				// provide some user friendly feedback after a 750ms delay
				App.it.mHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						if (!isVisible()) {
							return;
						}

						// Runs 750 ms after the solve. It plays the smile sound, fades the smiley
						// in over 1000 ms, offers the next daily puzzle, and hides the grid, hint
						// button and guess row.
						App.it.mSoundManager.playSmile();

						Animation anim = new AlphaAnimation(0.0f, 1.0f);
						anim.setInterpolator(new DecelerateInterpolator());
						anim.setDuration(1000);

						AnimationSet s = new AnimationSet(false);
						s.addAnimation(anim);

						handleNextPuzzleButton();

						// show smiley
						mSmiley_Frame.setVisibility(View.VISIBLE);
						mSmiley_Frame.setAnimation(s);

						// Under talkback, focusability is toggled off and back on before
						// requestFocus so that focus moves to the well-done text.
						if (App.it.talkBackEnabled) {
							mWell_done.setFocusable(false);
							mWell_done.setFocusableInTouchMode(false);
							mWell_done.setFocusable(true);
							mWell_done.setFocusableInTouchMode(true);
							mWell_done.requestFocus();
						}
						mGridview.setVisibility(View.GONE);
						mHintButton.setVisibility(View.GONE);
						mGuessFrameLayout.setVisibility(View.INVISIBLE);
						mtvGuessButton.setVisibility(View.INVISIBLE);

						// The first sunrise puzzle points at the smiley and sets the sunrise flag;
						// any other puzzle schedules the bottom message.
						if (mSunrisePuzzle1) {
							showFingerOnSmile();

							// Set a flag to be read by the home screen.
							Utils.setSunriseFunnel(true);
						}

						else {
							handleBottomMessage(750);
							// The flag is flipped before the check inside handleBottomMessage runs
							// 750 ms later, so that check sees the new value. Starting from false
							// it becomes true, and without a needed update the tiny message is
							// shown rather than the rating message. While the app is not rated,
							// consecutive solves alternate between the two.
							App.it.mLastTinyMessageRating = !App.it.mLastTinyMessageRating;
						}
					}
				}, 750);

				// The ice-breaker offer is considered only without all-access.
				if (!App.it.allAccessEnabled) {
					handleIceBreakers();
				}
			}
		}
	}

	/**
	 * Sends an analytics event for daily and last-30 puzzles, carrying the puzzle number and
	 * whether it was played on its own day. That is true when the number equals today's date
	 * formatted as yyyyMMdd in the device locale. A nine-character number uses its last digit and
	 * the bonus event name.
	 */
	private void handleAppsFlyerEventsForDailyPuzzles() {
		if (mZoneNumber.equalsIgnoreCase("9999") || mZoneName.contains("Last30")) {
			int iPuzzle = Integer.parseInt(mPuzzleNumber);
			String event_name = "play_daily_puzzle";
			boolean bPlayedOnDay;

			if (mPuzzleNumber.length() == 9) {
				iPuzzle = Integer.parseInt(String.valueOf(mPuzzleNumber.charAt(8)));
				event_name = "play_bonus_puzzle";
			}

			bPlayedOnDay = iPuzzle == Integer.parseInt(new SimpleDateFormat("yyyyMMdd",
					Locale.getDefault()).format(new Date()));

			Map<String, Object> params = new HashMap<String, Object>();
			params.put("which_bonus_puzzle", mPuzzleNumber);
			params.put("played_on_day", bPlayedOnDay);

			AppUtils.sendAppsFlyerEvent(event_name, params);
		}
	}

	/**
	 * For daily puzzles, finds the nearest puzzle whose status is not the solved marker. It
	 * searches from the current puzzle to the end, then from the start, and wires the next-puzzle
	 * button to close the board with a nextpuzzle argument. With keys a, b, c, d and c current, c
	 * and d are checked first, then a and b. If no unsolved puzzle is found, the button stays
	 * hidden.
	 */
	private void handleNextPuzzleButton() {

		// only daily puzzles have a next puzzle button
		if (mZoneNumber.equalsIgnoreCase("9999")) {

			String nextPuzzleNumber = null;

			ArrayList<String> puzzleNumbers = DailyPuzzle.getDailyPuzzleKeys();

			int currentPuzzle = puzzleNumbers.indexOf(mPuzzleNumber);

			// A puzzle missing from the key list gets no button.
			if (currentPuzzle < 0) {
				return;
			}

			// Look forward for an unsolved puzzle
			for (int x = currentPuzzle; x < puzzleNumbers.size(); x++) {
				// The forward scan includes the current puzzle itself.
				String puzzleNumber = puzzleNumbers.get(x);
				String puzzleStatus = DailyPuzzle.GetPuzzleStatus(puzzleNumber);

				if (puzzleStatus.equals("\u221a")) {
					continue;
				}

				nextPuzzleNumber = puzzleNumber;
				break;
			}

			// If all puzzles were solved then try looking behind
			if (currentPuzzle > 0 && nextPuzzleNumber == null) {
				for (int x = 0; x < currentPuzzle; x++) {
					String puzzleNumber = puzzleNumbers.get(x);
					String puzzleStatus = DailyPuzzle.GetPuzzleStatus(puzzleNumber);

					if (puzzleStatus.equals("\u221a")) {
						continue;
					}

					nextPuzzleNumber = puzzleNumber;
					break;
				}
			}

			if (nextPuzzleNumber != null) {
				mNextPuzzleButton.setVisibility(View.VISIBLE);

				final String nextPuzzleNumberFinal = nextPuzzleNumber;

				mNextPuzzleButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						Utils.highlightAndRun(mNextPuzzleButton, new Runnable() {

							@Override
							public void run() {
								// The next puzzle number reaches the daily menu inside the args
								// passed to closeGameBoard.
								closeGameBoard("nextpuzzle~" + nextPuzzleNumberFinal);
							}
						});
					}
				});
			}
		}
	}

	/**
	 * After the delay, shows the rating message when an update is needed, or when neither ratedApp
	 * nor App.it.mLastTinyMessageRating is set. Otherwise it hides both message views and shows
	 * the tiny message unless all-access is on. The try only guards the posting; errors inside the
	 * runnable are not caught here.
	 */
	private void handleBottomMessage(int nDelay) {
            try{
			App.it.mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					boolean needUpdate = App.it.needUpdate;
					boolean ratedApp = App.prefs.getBoolean("ratedApp", false);
					boolean lastTinyMessageRating = App.it.mLastTinyMessageRating;

					if (needUpdate || !(ratedApp || lastTinyMessageRating)) {
						showBottomMessage();
					} else {
						// don't show the bottom message
						if (mOverlayButton != null) {
							mOverlayButton.setVisibility(View.GONE);
						}
						if (mBottomMessage != null) {
							mBottomMessage.setVisibility(View.GONE);
						}
						if (!App.it.allAccessEnabled) {
							TinyMessage.show(getActivity(), mWindowLayout);
						}
					}
				}
			}, nDelay);
            }catch (Exception ex){
                App.log("handleBottomMessage exception: " + ex.getMessage());
            }
    }

	/**
	 * Sends a level analytics event only for zone 1, puzzles 5, 10 and 25.
	 */
	private void handleAppsFlyerForSunrise() {
		if (Integer.parseInt(mZoneNumber) == 1) {
			int puzzleNumber = Integer.parseInt(mPuzzleNumber);

			if (puzzleNumber == 5 || puzzleNumber == 10 || puzzleNumber == 25) {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("AFEventParamLevel", mPuzzleNumber);
				AppUtils.sendAppsFlyerEvent("AFEventLevelAchieved",
						params);
			}
		}
	}

	/**
	 * Places the pointer at a fixed scaled spot over the smiley, rotated 310 degrees, and starts
	 * it blinking.
	 */
	private void showFingerOnSmile() {
		if (mFingerPointer == null) {
			mFingerPointer = (ImageView) getView().findViewById(
					R.id.finger_pointer);
		}

		LayoutParams layoutParams = (LayoutParams) mFingerPointer
				.getLayoutParams();
		layoutParams.width = Utils.getScaleValue(50);
		layoutParams.height = Utils.getScaleValue(71);
		int leftMargin = Utils.getScaleValue(195);
		int topMargin = Utils.getScaleValue(340);
		layoutParams.setMargins(leftMargin, topMargin, 0, 0);
		mFingerPointer.setLayoutParams(layoutParams);
		mFingerPointer.setRotation(310);

		blinkFinger();

	}

	/**
	 * Points at the guess button when cardPos is -1, or at a card otherwise, computing the top
	 * from the grid height and the card's row. Positions come in rows of four: 0–3 is row 1, 8–11
	 * is row 3, and 16 and above is row 5.
	 */
	private void showFingerAtPosition(int cardPos) {
		killFinger();

		if (mFingerPointer == null) {
			mFingerPointer = (ImageView) getView().findViewById(
					R.id.finger_pointer);
		}

		LayoutParams layoutParams = (LayoutParams) mFingerPointer
				.getLayoutParams();
		layoutParams.width = Utils.getScaleValue(50);
		layoutParams.height = Utils.getScaleValue(71);

		// These two lines reduce to topOfGrid being the grid's own height: with an 800 display and
		// a 300 grid, bottomOfClue is 500 and topOfGrid is 300.
		int bottomOfClue = (mDisplayHeight - mGridview.getHeight());
		int topOfGrid = mDisplayHeight - bottomOfClue;

		int top, left;
		int row = 4;

		if (cardPos == -1) {
			// guess button
			left = mtvGuessButton.getLeft();
			top = mtvGuessButton.getHeight();

			if (!Build.MANUFACTURER.equals("Amazon")) {
				top = topOfGrid - (int) (0.50 * top);

				if (!Utils.isTablet(getActivity())) {
					top = topOfGrid + mtvGuessButton.getHeight();
				}
			} else {
				top = topOfGrid;
			}

			left += mtvGuessButton.getWidth() / 4;

			layoutParams.setMargins(left, top, 0, 0);
		}

		else if (cardPos >= 0) {
			left = mCardButtons[cardPos].getLeft();
			int cardHeight = mCardButtons[cardPos].getHeight();

			left += mCardButtons[cardPos].getWidth() / 4;

			if (cardPos <= 3) {
				row = 1;
			} else if (cardPos <= 7) {
				row = 2;
			} else if (cardPos <= 11) {
				row = 3;
			} else if (cardPos <= 15) {
				row = 4;
			} else {
				row = 5;
			}

			App.log("row=" + row);

			// On one manufacturer the padding grows with the row; elsewhere it is negative above
			// row 5, so row 3 gives 2 × (3 − 5) = −4 scaled units.
			int padding = Build.MANUFACTURER.equals("Amazon") ? Utils.getScaleValue(2)
					* row : Utils.getScaleValue(2) * (row - 5);
			int rowOffset = 0;

			if (Utils.isTablet(getActivity())) {
				rowOffset = cardHeight * row;
			} else {
				rowOffset = (cardHeight * row) + cardHeight;
			}

			top = topOfGrid + rowOffset + padding;

			App.log("fingerTop=" + top);

			// Row 5 is the bottom row, so the pointer is lifted by 1.75 card heights, or by 2 on
			// tablets off that manufacturer, and is rotated 180 degrees below.
			if (row < 5) {
				layoutParams.setMargins(left, top, 0, 0);
			} else if (row == 5) {
				double factor = 1.75;

				if (!Build.MANUFACTURER.equals("Amazon")) {
					factor = Utils.isTablet(getActivity()) ? 2 : 1.75;
				} else {
					factor = 1.75;
				}

				layoutParams.setMargins(left,
						top - (int) (factor * cardHeight), 0, 0);
			}
		}

		mFingerPointer.setLayoutParams(layoutParams);

		if (cardPos >= 16) {
			mFingerPointer.setRotation(180);
		} else {
			mFingerPointer.setRotation(360);
		}

		blinkFinger();
	}

	/**
	 * Hides the pointer, shows it one second later, and one second after that calls itself again,
	 * giving a two-second blink. mBlinkRunnable holds the pending step, so removing it first keeps
	 * a single chain running, and onDestroy removes it to stop the chain.
	 */
	private void blinkFinger() {

		if (mBlinkRunnable != null) {
			App.it.mHandler.removeCallbacks(mBlinkRunnable);
		}

		if (mFingerPointer != null) {
			mFingerPointer.setVisibility(View.INVISIBLE);
		}

		mBlinkRunnable = new Runnable() {

			@Override
			public void run() {

				if (mFingerPointer != null) {
					mFingerPointer.setVisibility(View.VISIBLE);
				}

				mBlinkRunnable = new Runnable() {

					@Override
					public void run() {

						blinkFinger();
					}

				};
				App.it.mHandler.postDelayed(mBlinkRunnable, 1000); // 1 second
			}

		};
		App.it.mHandler.postDelayed(mBlinkRunnable, 1000); // 1 second

	}

	/**
	 * Waits 1500 ms, shows the message and slides it up by its height minus 5 over 250 ms, with
	 * fillAfter keeping it there; a 26-pixel message moves up 21 pixels. The overlay that handles
	 * the tap appears only after the slide has finished.
	 */
	private void showBottomMessage() {
		App.it.mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				mBottomMessage.setVisibility(View.VISIBLE);

				int height = mBottomMessage.getHeight();
				Animation anim = new TranslateAnimation(0, 0, 0,
						-(height - 5));
				anim.setDuration(250);
				anim.setFillAfter(true);
				mBottomMessage.startAnimation(anim);

				App.it.mHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						mOverlayButton.setVisibility(View.VISIBLE);
					}
				}, 250);

			}
		}, 1500);
	}

	/**
	 * True when the market id stored for that zone name is among the unlocked zone SKUs.
	 */
	private boolean isChocolateOwned() {
		boolean bOwned = false;
		String zoneMarketID = (String) App.it.mDatabase
				.GetZoneMarketID("Chocolate");
		bOwned = App.it.mUnlockedZoneSKUs.contains(zoneMarketID);
		return bOwned;
	}

	/**
	 * Opens the no-puzzles-left offer for the suggested zone after a zone is finished. It shows at
	 * most once per zone name, through its own preference key, and only with fewer than two owned
	 * incomplete zones, a suggested zone and no all-access. The tiny message is removed so it does
	 * not appear alongside the offer.
	 */
	private void handleNoMorePuzzlesOffer() {
		// The special offer is shown only once for each zone.
		boolean seenOffer = App.prefs.getBoolean(
				"HAS_SEEN_SPECIAL_OFFER_" + mZoneName, false);

		// Show special offer, if any, when fewer than 2 owned zones are
		// incomplete.
		if (App.it.zonesOwnedIncomplete < 2 && App.it.suggestedZone > -1 &&
			!seenOffer && !App.it.allAccessEnabled) {
			// The seen flag is written before the dialog opens, so this zone does not get the
			// offer again.
			App.prefsEditor.putBoolean("HAS_SEEN_SPECIAL_OFFER_"
					+ mZoneName, true);
			App.prefsEditor.commit();

			Intent in = new Intent(getActivity(), NoPuzzlesLeftDialogActivity.class);
			String zoneNum = String.valueOf(App.it.suggestedZone);
			String price = App.it.suggestedZonePrice;
			in.putExtra("zoneNum", zoneNum);
			in.putExtra("price", price);
			startActivity(in);
			// we want zero animations
			getActivity().overridePendingTransition(0, 0);

			TinyMessage.killTinyMessage();
		}
	}

	/**
	 * Feeds the card grid from the game state. The count is the length of the database card list,
	 * and each item is the card text the game state returns for that position.
	 */
	private class GridAdapter extends BaseAdapter {
		private Context context;
		LayoutInflater inflater;

		public GridAdapter(Context context) {
			this.context = context;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {
			return mGameState.getDBCardText().length;
		}

		public String getItem(int position) {
			return mGameState.getCardText(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Keeps one Button per position in mCardButtons and returns it again when the grid asks
		 * without a view to recycle, so a card keeps its hidden state and listener across redraws.
		 * The text, talkback description and used-card visibility are refreshed on every call.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {

			Button btn;
			if (convertView == null) {
				if (mCardButtons[position] == null) {
					View view = inflater.inflate(R.layout.game_board_card,
							parent, false);
					btn = (Button) view.findViewById(R.id.game_board_card);
					mCardButtons[position] = btn;

					scaleGridButton(btn);
					if (SkinColors.currentThemeColor == 4) {
						Utils.noBorderSubtleColor(btn);
					} else {
						Utils.showBorder(btn);
					}
					btn.setTypeface(App.it.useDemiFont ? App.typeFaceDemi : App.typefaceReg);

					btn.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);

					Utils.setTextSize(btn, App.it.largePrintOn ?
							mTileBig : mTileSmall);

					btn.setTextColor(SkinColors.primary_text);


					// button click listener
					btn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// A tapped card is hidden and its text appended to the guess. Under
							// talkback, focus moves to the guess button 700 ms later.
							if (mResetPuzzleClicked) {
								return;
							}
							v.setVisibility(View.GONE);

							App.it.mSoundManager.playTap();

							App.log("Card tap position: " + position);

							mGuessCardsIndex.add(position);
							mGuessText.setText(mGuessText.getText().toString()
									+ ((Button) v).getText().toString());
							changeSubmitButton();
							if (App.it.talkBackEnabled) {
								App.it.mHandler.postDelayed(new Runnable() {
									@Override
									public void run() {
										mtvGuessButton.setFocusable(false);
										mtvGuessButton.setFocusableInTouchMode(false);
										mtvGuessButton.setFocusable(true);
										mtvGuessButton.setFocusableInTouchMode(true);
										mtvGuessButton.requestFocus();
									}
								}, 700);
							}
							// On the first tap after loading or resuming, the puzzle becomes
							// IN_PROGRESS and its zone slot is cleared. It is also removed from
							// the completed list and recorded as a started zone.
							if (!firstCardTapped) {
								firstCardTapped = true;
								mGameState.setPuzzleStatus("IN_PROGRESS");
								mGameState.save();

								try {
									if (mZoneState != null && mZoneState.majPuzzlesProgress != null) {
										int puzzle = Integer
												.parseInt(mPuzzleNumber);
										mZoneState.majPuzzlesProgress.put(
												puzzle - 1, false);
										mZoneState.save();
									}
								} catch (JSONException ex) {
									App.log("Gameboard gridAdapter mZoneState JSON error: "
											+ ex.toString());
								}

								// Ensure that the puzzle isn't listed as
								// completed.
								mGameState.removeCompletedPuzzle();
								mGameState.storeZoneStarted();
							}
						}
					});
					btn.setSoundEffectsEnabled(false);
				} else {
					btn = mCardButtons[position];
				}

			} else {
				btn = (Button) convertView;
			}
			btn.setText(getItem(position));
			// this sets the description for the button
			setTalkbalkDescription(btn, getItem(position));
			// When the puzzle is reloaded, hide buttons that the user already
			// guessed (state is saved to device).
			if (mGameState.getCardsProgress(position)) {
				// Cards recorded as used by earlier correct guesses stay hidden after a reload,
				// keeping their grid cell.
				btn.setVisibility(View.INVISIBLE);
			}

			return btn;
		}

	}

	// Toggles large print when the clues table is tapped.
	public void tapLargePrint(int y) {
		// A tap whose y lies strictly between mCluesTop and the bottom of the clue table flips
		// large print, except on the first sunrise puzzle or under talkback. The new setting is
		// saved to PREFS_LARGE_PRINT.
		if (!mSunrisePuzzle1 && !App.it.talkBackEnabled) {
			int bottom = mCluesTop + mCluesTableHeight;

			if (y > mCluesTop && y < bottom) {
				App.it.mSoundManager.playTap();

				App.it.largePrintOn = (App.it.largePrintOn ? false : true);

				// Advance the Large Print tutorial as long as it should be
				// shown.
				boolean showTutorial = App.prefs.getBoolean(
						"SHOW_LARGEPRINT_TUTORIAL", true);

				// While the tutorial is enabled: at step 0 the flip is undone and the first prompt
				// is shown; at step 1 the flip is applied and the second prompt is shown; at step
				// 2 the flip is applied and the tutorial ends. So the first tap only starts the
				// tutorial.
				if (showTutorial) {
					if (mLargePrintTutorialStep == 0) {
						App.it.largePrintOn = (App.it.largePrintOn ? false
								: true);
					} else if (mLargePrintTutorialStep >= 1) {
						handleLargePrint();
					}
					startLargePrintTutorial();
				} else {
					handleLargePrint();
				}

				App.prefsEditor.putBoolean("PREFS_LARGE_PRINT",
						App.it.largePrintOn);
				App.prefsEditor.commit();
			}
		}
	}

	/**
	 * Applies the current large-print flag to the clue table, cards, headers and buttons. In large
	 * print, the solution column gets the width the widest clue leaves, and clues keep the small
	 * width when clue and solution fit side by side. With a 300 table, widest clue 200 and widest
	 * solution 80, the solution width is 100 and the gap 20, so clues use mClueWidthSmallText.
	 * With clue 250 and solution 90 the gap is −40, so clues take 250 and solutions 50.
	 */
	private void handleLargePrint() {

		App.log("Gameboard handleLargePrint");

		int clue_display_width = mCluesSolutionTableWidth
				- mLargestClueWidth;
		int total_width = mLargestClueWidth + mClueRightMargin + mLargestSolutionWidth;
		int solution_left_padding = mCluesSolutionTableWidth - total_width;
		mSolutionWidthBigText = clue_display_width;
		clue_display_width = (solution_left_padding > 0) ?
				mClueWidthSmallText : mLargestClueWidth;

		// update text size of clues, solutions, and clue numbers
		for (int i = 0; i < GameState2.NUM_CLUES; i ++) {

			TextView tv = mNumTVs[i];

			Utils.setTextSize(tv, App.it.largePrintOn ? mFontBig : mFontSmall);
			tv.setPadding(Utils.getScaleValue(4),
					App.it.largePrintOn ? mClueTopPadding : 0, 0, 0);

			tv = mCluesTVs[i];

			Utils.setTextSize(tv, App.it.largePrintOn ? mFontBig : mFontSmall);
			tv.setPadding(0, App.it.largePrintOn ? mClueTopPadding : 0, 0, 0);

			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv
					.getLayoutParams();
			layoutParams.width = App.it.largePrintOn ? clue_display_width
					: mClueWidthSmallText;

			layoutParams.setMargins(0, 0, mClueRightMargin, 0);
			tv.setLayoutParams(layoutParams);

			tv = mSolutionTVs[i];
			// With little spare width, the solution gets 10 scaled units of left padding.
			// Solutions over ten characters are then cut to one line with an ellipsis, 10 units
			// narrower in large print.
			tv.setPadding(solution_left_padding > 10 ? 0 : Utils.getScaleValue(10),
					App.it.largePrintOn ? mSolutionTopPadding : 0, 0, 0);
			Utils.setTextSize(tv, App.it.largePrintOn ? mFontBig : mFontSmall);

			layoutParams = (LinearLayout.LayoutParams) tv
					.getLayoutParams();
			if ((mGameState.getDBSolutions()[i].length() > 10) && solution_left_padding <= 10) {
				tv.setMaxLines(1);
				tv.setHorizontallyScrolling(false);
				tv.setEllipsize(TextUtils.TruncateAt.END);
				layoutParams.width = App.it.largePrintOn ? mSolutionWidthBigText - Utils.getScaleValue(10)
						: mSolutionWidthSmallText;
			} else {
				layoutParams.width = App.it.largePrintOn ? mSolutionWidthBigText
							: mSolutionWidthSmallText;
			}

			tv.setLayoutParams(layoutParams);
		}

		// Iterate through the 20 cards and handle large print.
		for (Button tb : mCardButtons) {
			// Positions the grid has not created yet are null and are skipped.
			if (tb != null) {
				Utils.setTextSize(tb, App.it.largePrintOn ? mTileBig
						: mTileSmall);
			}
		}

		// handle large print for the headers, guess, clear and hint buttons
		Utils.setTextSize(mCluesText, App.it.largePrintOn ? mFontBig
				: mFontSmall);

		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
				mCluesText.getLayoutParams();
		layoutParams.width = !App.it.largePrintOn ? mClueWidthSmallText
				: clue_display_width;

		layoutParams.setMargins(0, 0, mClueRightMargin, 0);
		mCluesText.setLayoutParams(layoutParams);

		Utils.setTextSize(mSolutionText, App.it.largePrintOn ? mFontBig
				: mFontSmall);

		Utils.setTextSize(mtvGuessButton, App.it.largePrintOn ? mTileBig
				: mTileSmall);
		Utils.setTextSize(mClearButton, App.it.largePrintOn ? mTileBig
				: mTileSmall);

		float fontSize = Utils.getScaledFontSize(App.it.largePrintOn ? 14 : 12);
		Utils.setTextSize(mHintButton, fontSize);

		// Model names matching either substring get a tighter hint button.
		if (Build.MODEL.contains("Nexus") || Build.MODEL.contains("Nook")) {
			mHintButton.setPadding(0, Utils.getScaleValue(-2), 0, 0);

            LinearLayout.LayoutParams cardLayoutParams = (LinearLayout.LayoutParams) mHintButton.getLayoutParams();
            cardLayoutParams.height = Utils.getScaleValue(18);
            cardLayoutParams.width = Utils.getScaleValue(154);
			cardLayoutParams.setMargins(0,0,0,Utils.getScaleValue(-3));

			mHintButton.setLayoutParams(cardLayoutParams);
		}
	}

	/**
	 * Builds a full-width horizontal rule, one border width high, in the separator colour, for the
	 * top and bottom of the clue table.
	 */
	public TextView createRowSeperator() {

		TextView rowLine = new TextView(getActivity());

		int lineHeight = SkinColors.borderWidthNormal;
		int leftMargin = 1;
		int rightMargin = 1;
		int topMargin = 0;
		int bottomMargin = 0;

		RelativeLayout.LayoutParams relParms = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, lineHeight);
		relParms.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
		rowLine.setLayoutParams(relParms);
		rowLine.setBackgroundColor(SkinColors.clue_line_seporator);

		return rowLine;
	}

	/**
	 * Loads the localised labels by id from the strings database. mLetters must contain %i, which
	 * buildCluesAndSolutions replaces with each solution's length.
	 */
	private void setViewText() {
		mLetters = App.it.mStringsDatabase
				.getTextById(10);
		guessLS = App.it.mStringsDatabase
				.getTextById(6);
		shuffleLS = App.it.mStringsDatabase.getTextById(46);

		String cluesTextLS = App.it.mStringsDatabase
				.getTextById(7);
		String solutionTextLS = App.it.mStringsDatabase
				.getTextById(8);

		mCluesText.setText(cluesTextLS);
		mCluesText.setTypeface(App.typefaceBold);
		mCluesText.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);

		mSolutionText.setText(solutionTextLS);
		mSolutionText.setTypeface(App.typefaceBold);
		mSolutionText.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);

		if (mtvGuessButton != null) {
			mtvGuessButton.setText(shuffleLS);
			mtvGuessButton.setTypeface(App.typefaceReg);
			mtvGuessButton.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
		}

		mHintButton.setText(App.it.mStringsDatabase
				.getTextById(76));
		mHintButton.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
	}

	/**
	 * Spells the card text letter by letter with spaces, so screen readers read single letters;
	 * null or empty text leaves the description unchanged. An upper-case A is kept as is on one
	 * model family, lowered on another, and written as "ay" elsewhere, so "CAT" becomes "C ay T "
	 * on the default path.
	 */
	private void setTalkbalkDescription(Button btn, String desc) {

		if (desc == null) {
			return;
		}

		if (desc.length() < 1) {
			return;
		}

		boolean isNexus = false;

		if (Build.MODEL.contains("Nexus")){
			isNexus = true;
		}

		boolean lg = false;

		if (Build.MODEL.contains("LG")){
			lg = true;
		}

		StringBuilder description_single_letters = new StringBuilder();
		char[] characters = desc.toCharArray();

		for (char character : characters) {
			if (isNexus){
				description_single_letters.append(character + " ");
			}
			else if(lg){
				if (character == 'A') {
					character = 'a';
				}

				description_single_letters.append(character + " ");
			}
			else{
				if (character == 'A') {
					description_single_letters.append("ay" + " ");
				} else {
					description_single_letters.append(character + " ");
				}
			}
		}

		btn.setContentDescription(description_single_letters.toString());
	}

	/**
	 * Sets the well-done text and the bottom message text, using App.updateText when an update is
	 * needed.
	 */
	private void setEndGameText() {
		// Get completed text.
		String smileyWellDoneText = App.it.mStringsDatabase.getTextById(9);

		mWell_done.setText(smileyWellDoneText);
		mWell_done.setTypeface(App.typefaceBold);
		mWell_done.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);

		// bottom button text
		if (App.it.needUpdate) {
			mBottomMessage.setText(App.updateText);
		} else {
			String text = App.it.mStringsDatabase.getTextById(42);
			mBottomMessage.setText(text);
		}

		// make sure the message is hidden so that we don't trap click events
		mOverlayButton.setVisibility(View.INVISIBLE);
		mBottomMessage.setVisibility(View.INVISIBLE);
	}

	/**
	 * Hides the board and, 300 ms later if it is still visible, finishes and restarts the host
	 * activity with its own intent and no animations. wasPaused is cleared so the new board gets
	 * built.
	 */
	public void reload() {
		mWindowLayout.setVisibility(View.INVISIBLE);
		App.it.mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (!isVisible()) {
					return;
				}
				// restart the activity without animation
				Intent intent = getActivity().getIntent();
				getActivity().overridePendingTransition(0, 0);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				getActivity().finish();
				getActivity().overridePendingTransition(0, 0);

				App.it.wasPaused = false;
				startActivity(intent);
			}
		}, 300);
	}

	/**
	 * The bold typeface set here is the solved marker that checkGuess, solvedClues, onResume and
	 * the talkback code read, so any change to solved styling must keep it. The answer replaces
	 * the length placeholder.
	 */
	public void markSolved(int index) {
		String solution = mGameState.getDBSolutions()[index];

		TextView tvNumber = mNumTVs[index];
		tvNumber.setContentDescription((index + 1) + ". solved");

		TextView tVClue = mCluesTVs[index];
		tVClue.setTypeface(App.typefaceBold);

		TextView tVSolution = mSolutionTVs[index];
		tVSolution.setTypeface(App.typefaceBold);
		tVSolution.setText(solution);
	}

	/**
	 * Moves the large-print tutorial forward one step, removing the previous overlays after step
	 * 1. At step 3 it ends and saves SHOW_LARGEPRINT_TUTORIAL as false. At steps 1 and 2 it dims
	 * everything above and below the clue table with half-transparent overlays and adds a prompt;
	 * with mCluesTop 192 and a table height of 165, the lower overlay starts at 357.
	 */
	private void startLargePrintTutorial() {
		mLargePrintTutorialStep++;

		if (mLargePrintTutorialStep > 1) {
			mWindowLayout.removeView(mMsgLayout);
			mWindowLayout.removeView(mTopTutorialOverLay);
			mWindowLayout.removeView(mBottomTutorialOverLay);
		}

		mMsgLayout = null;
		mTopTutorialOverLay = null;
		mBottomTutorialOverLay = null;

		if (mLargePrintTutorialStep == 3) {
			// Turn off tutorial.
			mLargePrintTutorialStep = 0;
			if (mFingerPointer != null) {
				mFingerPointer.setVisibility(View.GONE);
			}
			mFingerPointer = null;
			App.prefsEditor.putBoolean("SHOW_LARGEPRINT_TUTORIAL", false);
			App.prefsEditor.commit();
		} else {
			mTopTutorialOverLay = new Button(App.it.sideMenuAct);
			mWindowLayout.addView(mTopTutorialOverLay);

			LayoutParams layoutParams = (LayoutParams) mTopTutorialOverLay
					.getLayoutParams();
			layoutParams.width = Utils.getScaleValue(322);
			layoutParams.height = mCluesTop;
			layoutParams.setMargins(0, 0, 0, 0);

			mTopTutorialOverLay.setLayoutParams(layoutParams);
			mTopTutorialOverLay.setBackgroundColor(Color.argb(127, 0, 0, 0));

			mBottomTutorialOverLay = new Button(App.it.sideMenuAct);
			mWindowLayout.addView(mBottomTutorialOverLay);

			layoutParams = (LayoutParams) mBottomTutorialOverLay
					.getLayoutParams();
			layoutParams.width = Utils.getScaleValue(322);
			layoutParams.height = mDisplayHeight - mCluesTop + mCluesTableHeight;
			layoutParams.setMargins(0, mCluesTop + mCluesTableHeight, 0, 0);

			mBottomTutorialOverLay.setLayoutParams(layoutParams);
			mBottomTutorialOverLay.setBackgroundColor(Color.argb(127, 0, 0, 0));

			// set up the popup
			mMsgLayout = new LinearLayout(App.it.sideMenuAct);
			mWindowLayout.addView(mMsgLayout);

			Utils.setPopupShape(mMsgLayout);
			layoutParams = (LayoutParams) mMsgLayout.getLayoutParams();
			layoutParams.width = Utils.getScaleValue(300);

			mMsgLayout.setOrientation(LinearLayout.VERTICAL);

			TextView tvTitle = new TextView(App.it.sideMenuAct);
			mMsgLayout.addView(tvTitle);
			LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) tvTitle
					.getLayoutParams();
			linearParams.width = Utils.getScaleValue(300);
			linearParams.height = Utils.getScaleValue(20);
			linearParams.setMargins(0, Utils.getScaleValue(20), 0, 0);
			tvTitle.setLayoutParams(linearParams);
			tvTitle.setGravity(Gravity.CENTER_HORIZONTAL);
			Utils.setTextSize(tvTitle, Utils.getScaledFontSize(18));
			tvTitle.setTextColor(SkinColors.primary_text);
			tvTitle.setTypeface(App.typefaceBold);
			tvTitle.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);

			TextView tvText = new TextView(App.it.sideMenuAct);
			mMsgLayout.addView(tvText);
			linearParams = (LinearLayout.LayoutParams) tvText.getLayoutParams();
			linearParams.width = Utils.getScaleValue(300);
			linearParams.height = Utils.getScaleValue(40);
			linearParams.setMargins(0, Utils.getScaleValue(5), 0, 0);

			tvText.setGravity(Gravity.CENTER_HORIZONTAL);
			Utils.setTextSize(tvText, Utils.getScaledFontSize(14));
			tvText.setTextColor(SkinColors.primary_text);
			tvText.setTypeface(App.typefaceReg);
			tvText.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);

			// Step 1 also places the blinking pointer over the clue area.
			if (mLargePrintTutorialStep == 1) {
				layoutParams.height = Utils.getScaleValue(80);
				layoutParams.setMargins(Utils.getScaleValue(11), Utils.getScaleValue(253), 0, 0);

				linearParams.height = Utils.getScaleValue(40);

				tvTitle.setText("Try our large print feature");
				tvText.setText("Tap the Clues area above for large print.");

				if (mFingerPointer == null) {
					mFingerPointer = (ImageView) getView().findViewById(
							R.id.finger_pointer);
				}

				LayoutParams params = (LayoutParams) mFingerPointer
						.getLayoutParams();
				params.width = Utils.getScaleValue(50);
				params.height = Utils.getScaleValue(71);
				int leftMargin = Utils.getScaleValue(130);
				int topMargin = Utils.getScaleValue(135);
				params.setMargins(leftMargin, topMargin, 0, 0);
				mFingerPointer.setLayoutParams(params);
				mFingerPointer.setRotation(0);

				blinkFinger();
			} else if (mLargePrintTutorialStep == 2) {
				tvTitle.setVisibility(View.GONE);

				tvText.setText("Tap the Clues area again to return to normal print.");

				linearParams.height = Utils.getScaleValue(20);
				linearParams.setMargins(0, Utils.getScaleValue(10), 0, 0);
				layoutParams.height = Utils.getScaleValue(40);
				layoutParams.setMargins(Utils.getScaleValue(11), Utils.getScaleValue(253), 0, 0);
			}

			tvText.setLayoutParams(linearParams);
			mMsgLayout.setLayoutParams(layoutParams);
		}
	}

	/**
	 * In test mode, tapping the guess text solves the first six clues and hides every card except
	 * those of the seventh solution, leaving one word to guess. It then saves the puzzle as
	 * IN_PROGRESS.
	 */
	private void setGuessTextForTesting() {
		App.log("GB", "setGuessTextForTesting");
		App.log("GB", "App.it.test_double_tap=" + App.it.test_double_tap);

		if (App.it.test_double_tap) {

			mGuessText.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					if (mResetPuzzleClicked) {
						return;
					}

					mTapCounter++;
					App.log("GB", "mTapCounter=" + mTapCounter);

					if (mTapCounter == 2) {
						App.it.mSoundManager.playTap();

						mTapCounter = 1;

						boolean shuffleOverride = App.prefs
								.getBoolean("shuffle_override", false);

						ArrayList<String> cards = new ArrayList<String>();
						List<String> tempCards = new ArrayList<String>();

						ArrayList<Integer> cardPositionsToDelete = new ArrayList<Integer>();

						String[] dbCardText = mGameState.getDBCardText();

						String card_text = "";

						int deleteCards = 0, positionDeleted = 0;
						int currentPosition = 0;

						// Find the card positions of the last solution
						for (String s : dbCardText) {
							// Cards are joined in database order until they equal the current
							// solution. Earlier runs are discarded, and the run that completes the
							// seventh solution is kept.
							card_text += s;
							tempCards.add(s);

							if (card_text.equalsIgnoreCase(mGameState
									.getDBSolutions()[deleteCards])) {

								if (deleteCards == 6) {
									cards.addAll(tempCards);

									int cardCount = cards.size();

									// Without the override, each grid button's text is matched
									// against the seventh solution's remaining card texts, and
									// every matched text is removed from the list. Matching stops
									// once the number removed equals the card count.
									if (!shuffleOverride) {

										for (Button button : mCardButtons) {
											String btnText = button.getText()
													.toString();

											Iterator<String> it = cards.iterator();
											while (it.hasNext()) {
												String itCard = it.next();
												if (itCard.equals(btnText)) {
													cardPositionsToDelete.add(currentPosition);
													it.remove();
													positionDeleted++;
												}
											}

											if (positionDeleted == cardCount) {
												break;
											}

											currentPosition++;
										}
									} else {
										// The DB and buttons now match and
										// match the cards in count.
										// We can determine the last x
										// positions of cards to delete.

										for (int n = 0; n < cardCount; n++) {
											// With the override, the seventh solution's cards are
											// taken as the last positions: with NUM_CARDS 20 and
											// three cards, they are 17, 18 and 19.
											int position = GameState2.NUM_CARDS - (cardCount - n);

											cardPositionsToDelete
													.add(position);
										}
									}
								} else {
									tempCards.clear();
									card_text = "";
								}

								deleteCards++;
							}
						}

						for (int i = 0; i < 6; i++) {
							String solution = mGameState.getDBSolutions()[i];

							// Marks this answer as completed.
							markSolved(i);
							try {
								mGameState.setCluesProgress(i, true);
							} catch (Exception ex) {
								App.log("GB setGuessTextForTesting error: "
										+ ex.toString());
							}
						}

						// hide every card that doesn't belong to the last solution
						for (int cardPos = 0; cardPos < GameState2.NUM_CARDS; cardPos++) {
							// Every card outside the kept positions is recorded as used and
							// hidden.
							try {
								if (!cardPositionsToDelete.contains(cardPos)) {
									mGameState.setCardsProgress(cardPos, true);
									mCardButtons[cardPos]
											.setVisibility(View.INVISIBLE);
								}
							} catch (Exception ex) {
								App.log("GB setGuessTextForTesting error: "
										+ ex.toString());
								break;
							}

						}

						// Change state back to "In Progress".
						mGameState.setPuzzleStatus("IN_PROGRESS");
						mGameState.save();
					}
				}
			});
		}
	}


	/**
	 * Counts the whole days between two yyyyMMdd dates, truncated: dates 15 days apart give 15 >
	 * 14 and return true. Unparseable input returns false.
	 */
	private boolean dayDiffMoreThan14(String ymdFirst, String ymdSecond){

		boolean checkDayDifference = false;

		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);

			Date installDate = sdf.parse(ymdFirst);
			Date freeDPDate = sdf.parse(ymdSecond);

			// The millisecond difference is divided down to days, and integer division drops any
			// partial day.
			int dayDifference = (int) ((freeDPDate.getTime() -
					installDate.getTime()) / 1000 / 60 / 60 / 24);

			if (dayDifference > 14) {
				checkDayDifference = true;
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return checkDayDifference;
	}


	/**
	 * The single button has two roles, shuffle with an empty guess and guess otherwise, and
	 * onClick reads the label back to choose between them.
	 */
	private void changeSubmitButton() {
		if (mGuessText.getText().toString()
				.equalsIgnoreCase("")) {
			mtvGuessButton.setBackground(App.it.shuffleButtonShape);
			mtvGuessButton.setText(shuffleLS);
			mtvGuessButton.setContentDescription("shuffle");
			mtvGuessButton.setTextColor(SkinColors.colored_button_text);
		} else {
			mtvGuessButton.setBackground(App.it.guessButtonShape);
			mtvGuessButton.setText(guessLS);
			mtvGuessButton.setContentDescription("guess");
			mtvGuessButton.setTextColor(SkinColors.colored_button_text);
		}
	}

	/**
	 * Forgets the view as well, so the next pointer use looks it up again.
	 */
	private void killFinger() {
		if (mFingerPointer != null) {
			mFingerPointer.setVisibility(View.GONE);
		}

		mFingerPointer = null;
	}

	/**
	 * Clears the first puzzle's saved state and its zone slot; errors are logged.
	 */
	private void resetSunrisePuzzle1ForTutorial() {
		mGameState.delete(mZoneNumber, mPuzzleNumber);

		try {
			int puzzle = Integer.parseInt(mPuzzleNumber);
			mZoneState.majPuzzlesProgress.put(puzzle - 1, false);
			mZoneState.save();
		}

		catch (Exception ex) {
			App.log("Gameboard resetSunrisePuzzle1 error: " + ex.toString());
		}
	}

	/**
	 * Remembers the purchase number so openAllAccessScreen can pass it on, then opens the upgrade
	 * screen without animation.
	 */
	private void handleAllAccessUpgrade(String zoneNumber, String msgType, String price) {
		mZonePurchaseNumber = zoneNumber;
		Intent in = new Intent(getActivity(), AllAccessUpgradeActivity.class);
		in.putExtra("zoneNum", zoneNumber);
		in.putExtra("msgType", msgType);
		in.putExtra("price", price);
		startActivity(in);
		// we want zero animations
		getActivity().overridePendingTransition(0, 0);
	}

	/**
	 * Opens the all-access screen with the target screen, the purchase number and this board's
	 * arguments. Without the override, the suggested zone becomes the purchase number.
	 */
	public void openAllAccessScreen(boolean isOverrideMktID) {
		if (!isOverrideMktID) {
			mZonePurchaseNumber = String.valueOf(App.it.suggestedZone);
		}

		App.log("GB openAllAccess. mZonePurchaseNumber: " + mZonePurchaseNumber);

		// open allAccess page
		AllAccessFragment fragment_allaccess = new AllAccessFragment();

		String sArgs = String.format("toscreen~gameboard|zonePurchaseNumber~%s|%s",
				mZonePurchaseNumber, mGBArgs);
		App.log("sArgs: " + sArgs);
		App.it.sideMenuAct.switchFragment(fragment_allaccess, sArgs);
	}

	/**
	 * Returns the fixed product id that goToRatingSite sends to the store page.
	 */
	private String getNookEAN() {
		return "NOOK_PRODUCT_EAN";
	}

	/**
	 * Starts the in-app purchase for the product chosen earlier; failures are only logged.
	 */
	public void purchaseProduct() {
		try {
			App.log("GB purchaseProduct: marketId: " + mMarketID_ToPurchase);
			App.it.billingManager.initiatePurchaseFlow(mMarketID_ToPurchase, "inapp");
		} catch (Exception ex) {
			App.log("Google purchase error.");
			App.log(Log.getStackTraceString(ex));
			ex.printStackTrace();
		}
	}

	/**
	 * Any result other than FAILED for a hint product stores 0 under the flexible hint key, which
	 * the hint button reads as bought, and then opens the hints.
	 */
	public void updatePurchase(App.purchaseResult result) {
		if (result != App.purchaseResult.FAILED) {
			if (mMarketID_ToPurchase != null && mMarketID_ToPurchase.contains("hint")) {
				App.prefsEditor.putInt(App.it.mHintMarketIdFlex, 0);
				App.prefsEditor.commit();

				mMarketID_ToPurchase = null;
				showHints();
			}
		}
	}

	/**
	 * For daily puzzles, until seenIcebreakers is set and while no regular zone has been bought,
	 * looks for the offer price once more than 14 days have passed since install. When no install
	 * date is stored, it uses the first daily puzzle date instead.
	 */
	private void handleIceBreakers() {
		// Only for daily puzzles, once, and only if the user hasn't purchased
		// any regular zones.
		if (mZoneNumber.equalsIgnoreCase("9999") && !App.prefs.getBoolean("seenIcebreakers", false)) {

			if (App.it.numPurchasedRegularZones < 1) {

				String appInstallDate = App.prefs.getString("INSTALL_DATE", "");
				String currentDate = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
						.format(Calendar.getInstance().getTime());

				// Without an install date, use the first daily puzzle date.
				if (appInstallDate.trim().length() == 0) {
					// With neither date stored, the offer is not considered.
					appInstallDate = App.prefs.getString("firstDailyPuzzleDate", "");

					if (appInstallDate.length() > 0) {

						if (dayDiffMoreThan14(appInstallDate, currentDate)) {
							tryToGetIceBreakersPrice();
						}
					}
				}
				else {

					if (dayDiffMoreThan14(appInstallDate, currentDate)) {
						tryToGetIceBreakersPrice();
					}
				}
			}
		}
	}

	/**
	 * Scans the zone list for the ice-breakers market id in column 2 and takes the price from
	 * column 10; a non-empty price opens the offer.
	 */
	private void tryToGetIceBreakersPrice() {
		for (int zoneIndex = 0; zoneIndex < App.it.ZoneList.size(); zoneIndex++) {
			if (App.it.ZoneList.get(zoneIndex)[2].equalsIgnoreCase(
					"com.telnovel.sevenlittlewords.zone.icebreakers")) {

				String price = App.it.ZoneList.get(zoneIndex)[10];

				if (price != null && price.length() > 0) {
					iceBreakersPrice = price;
					showIceBreakers();
				}
			}
		}
	}

	/**
	 * Opens the offer dialog for zone 88 with its description and price, then marks
	 * seenIcebreakers in the preferences editor.
	 */
	public void showIceBreakers() {
		if ((iceBreakersPrice.length() > 0) && !App.it.allAccessEnabled) {
			Intent in = new Intent(getActivity(), NoPuzzlesLeftDialogActivity.class);
			in.putExtra("zoneNum", "88");
			in.putExtra("description", App.it.mStringsDatabase.getTextById(168));
			in.putExtra("price", iceBreakersPrice);
			startActivity(in);
			getActivity().overridePendingTransition(0, 0);
			App.prefsEditor.putBoolean("seenIcebreakers", true);
		}
	}
}
