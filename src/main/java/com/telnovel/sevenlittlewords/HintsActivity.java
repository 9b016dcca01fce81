/*
 * Shows seven buttons, one per puzzle clue, from which the player picks a word to get a hint for.
 * onCreate reads the clue, solution, first-tile and solved-flag extras and builds three hint
 * strings for each word. It then sets every word's hint level to zero, builds the buttons, sets
 * the title text and sizes the layout. Solved words get a disabled button. Tapping an unsolved one
 * starts ShowHintActivity with that word's clue, solution and first tile, then closes this list.
 * All arrays are indexed by word position 0 to 6, so every extra must hold at least seven entries.
 */
package com.telnovel.sevenlittlewords;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.facebook.appevents.AppEventsLogger;

public class HintsActivity extends Activity {

    /**
     * Button frames in word order. buildHintButtons fills them and unHighlightButtons walks them.
     */
    private FrameLayout[] mButtonLayouts = new FrameLayout[7];
    private LayoutInflater mInflater;
    TextView mHintTitle;

    String[] mFirstTiles = new String[7];
    String[] mSolutions = new String[7];
    String[] mClues = new String[7];
    /**
     * Hint level for each word, used as an index 0..2 into the second dimension of mHints. The
     * values are boxed, so every slot must be set before buildHintButtons unboxes it.
     */
    Integer[] mHintNumber = new Integer[7];
    /**
     * For each word: [0] is the first letter of the solution, [1] the first tile and [2] the whole
     * solution.
     */
    String[][] mHints = new String[7][3];
    int mWhichWord = 0;
    String mZoneNumber;
    String mPuzzleNumber;
    /**
     * One flag for each word, taken from the comma-separated "solvedclues" extra. "1" marks the
     * word as solved.
     */
    String[] mSolvedClues = new String[7];

    /**
     * Set by the first tap on a word button so that later taps are ignored while the highlight
     * runs. It is never cleared here because the activity finishes after that tap.
     */
    private boolean buttonAlreadyPressed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("");
        // While this screen is shown, the volume keys adjust the music stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(R.layout.hints);
        // Loaded from preferences, with a default of 1.0, before any of the layout scaling below
        // runs.
        App.it.fontScalingFactor = App.prefs.getFloat("fontScalingFactor",1.0f);
        App.it.mFirstRun = false;

        // get the info from the calling activity...
        mClues = getIntent().getStringArrayExtra("clues");
        mSolutions = getIntent().getStringArrayExtra("solutions");
        mFirstTiles = getIntent().getStringArrayExtra("firstTiles");
        // For example, "0,1,0,0,0,0,0" gives seven flags, and only word 1's button is disabled.
        // With fewer than seven entries, buildHintButtons would index past the end.
        mSolvedClues = getIntent().getStringExtra("solvedclues").split(",");

        mHintTitle = (TextView) findViewById(R.id.hintTitle);

        // generate the hints
        generateHints();

        // make the LayoutInflater
        // for creating buttons
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // generateHints above has already filled mHints from the extras. Every word now starts at
        // level 0, the first-letter hint. Both must be in place before buildHintButtons tags each
        // button with mHints[i][mHintNumber[i]].
        mHintNumber[0] = 0;
        mHintNumber[1] = 0;
        mHintNumber[2] = 0;
        mHintNumber[3] = 0;
        mHintNumber[4] = 0;
        mHintNumber[5] = 0;
        mHintNumber[6] = 0;

        buildHintButtons();
        setText();
        scaleLayout();


        // set the click listener
        View v = findViewById(R.id.button_exit);
        v.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                App.it.mSoundManager.playTap();
                // Closing waits until the highlight has run. overridePendingTransition(0, 0) drops
                // the exit animation.
                Utils.highlightAndRun(findViewById(R.id.button_exit_image), new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        overridePendingTransition(0, 0);
                    }
                });
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Sizes the window, the hint area, the exit button, the title and the hint text block from the
     * display height and the scale helpers. Any exception is logged, and the layout is left partly
     * scaled instead of crashing the screen.
     */
    private void scaleLayout() {
        try {
            int height = Utils.getDisplayHeight();

            // set background of window
            LinearLayout window = (LinearLayout) findViewById(R.id.window);
            Utils.scaleAppWindow(height, window);

            FrameLayout hintLayout = (FrameLayout) findViewById(R.id.hintLayout);

            LinearLayout.LayoutParams hintLayoutParams = (LinearLayout.LayoutParams) hintLayout.getLayoutParams();
            // The hint area takes the app window width and the full display height.
            hintLayoutParams.width = App.it.appWindowWidth;
            hintLayoutParams.height = height;
            hintLayout.setLayoutParams(hintLayoutParams);
            hintLayout.setBackgroundColor(SkinColors.main_background);

            // scale exit button
            Utils.scaleExitButton(this,true);
            FrameLayout exitButton = (FrameLayout) findViewById(R.id.button_exit);
            Utils.scaleExitButton(this, true);
            App.it.sideMenuAct.setButtonMenuLayout(exitButton, true, true);

            // hint title
            Utils.setTextSize(mHintTitle, Utils.getScaledFontSize(24));
            FrameLayout.LayoutParams hintTitleParams = (FrameLayout.LayoutParams) mHintTitle.getLayoutParams();
            hintTitleParams.width = Utils.getScaleValue(200);
            hintTitleParams.setMargins(0,Utils.getScaleValue(10),0,0);
            mHintTitle.setLayoutParams(hintTitleParams);
            mHintTitle.setTextColor(SkinColors.page_title_text);

            LinearLayout hintTextLayout = (LinearLayout) findViewById(R.id.hint_text_layout);
            FrameLayout.LayoutParams htParams = (FrameLayout.LayoutParams) hintTextLayout.getLayoutParams();
            htParams.width = Utils.getScaleValue(320);
            htParams.height = Utils.getScaleValue(90);
            hintTextLayout.setLayoutParams(htParams);

        }catch (Exception e){
            App.log("HintsActivity scaleLayout" + " exception: " + e.getMessage());
        }

    }

    private void setText() {
        // The title text is entry 78 of the strings database.
        mHintTitle.setText(App.it.mStringsDatabase.getTextById(78));
        mHintTitle.setTypeface(App.typefaceBold);
        mHintTitle.setPaintFlags(Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Inflates one button per word into its own table row and sizes it. Each button then gets
     * either a disabled "solved" state or a click handler that opens the hint screen.
     */
    private void buildHintButtons() {


        TableLayout day = (TableLayout) findViewById(R.id.hint_table);

        int buttonMargin = Utils.getScaleValue(5);
        float buttonWidth = Utils.getScaleValue(250);
        float buttonHeight = Utils.getScaleValue(44);
        float tempFontSize = Utils.getScaledFontSize(14.0f);
        float titleWidth = Utils.getScaleValue(200);
        float hintsTableWidth = Utils.getScaleValue(320);
        // Centres each button in the table. With a table of 320 and a button of 250 scale units,
        // the left margin is (320 - 250) / 2 = 35 units. No right margin is set.
        int horizontalMargin = (int) ((hintsTableWidth - buttonWidth)/2);

        for (int i = 0; i < 7; i++) {

            // make a new row in the table
            TableRow row = new TableRow(this);
            day.addView(row);

            // create a button
            final View button = mInflater.inflate(R.layout.daily_puzzle_button, null, false);
            // The frame is stored in mButtonLayouts so that unHighlightButtons can reset its
            // border later.
            final FrameLayout btn = (FrameLayout) button.findViewById(R.id.daily_puzzle_button);

            // add the button to the list
            mButtonLayouts[i] = btn;

            // add button to row
            row.addView(btn);

            TableRow.LayoutParams btnParam = (TableRow.LayoutParams) btn.getLayoutParams();
            btnParam.width = (int) buttonWidth;
            btnParam.height = (int) buttonHeight;

            btnParam.setMargins(horizontalMargin, buttonMargin, 0, buttonMargin);
            btn.setPadding(Utils.getScaleValue(2),Utils.getScaleValue(2),Utils.getScaleValue(2),Utils.getScaleValue(2));

            btn.setLayoutParams(btnParam);


            TextView dailyButtonTitle = (TextView) btn.findViewById(R.id.daily_puzzle_button_title);
            Utils.setTextSize(dailyButtonTitle, tempFontSize);
            FrameLayout.LayoutParams titleParams = (FrameLayout.LayoutParams)dailyButtonTitle.getLayoutParams();
            titleParams.width = (int)titleWidth;
            dailyButtonTitle.setLayoutParams(titleParams);

            TextView dailyButtonStatus = (TextView) btn.findViewById(R.id.daily_puzzle_button_status);
            // The status label is hidden but still takes up its space, because it is INVISIBLE
            // rather than GONE.
            dailyButtonStatus.setVisibility(View.INVISIBLE);
            dailyButtonTitle.setText(mClues[i]);
            dailyButtonTitle.setTypeface(App.typefaceReg);
            dailyButtonTitle.setPaintFlags(Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            dailyButtonTitle.setTextColor(SkinColors.primary_text);
            Utils.showBorder(btn);

            // A final copy of the loop index, so that each button's inner classes see their own
            // word number.
            final int buttonNum = i;

            // A solved word keeps a visible but disabled button. No listener is attached, and
            // unHighlightButtons skips it.
            if (mSolvedClues[i].equals("1")) {
                // disable it
                btn.setEnabled(false);
                btn.setBackground(App.it.shapeDisabledButton);
                dailyButtonTitle.setTextColor(SkinColors.buttonDisabledTextColor);
                btn.setContentDescription(mClues[i] + ". solved.");

            } else {
                btn.setContentDescription(mClues[i] + ". button.");

                // Every level is 0 at this point, so the tag is the first-letter hint, for example
                // "P" for the solution "PLANET".
                btn.setTag(mHints[i][mHintNumber[i]]);
                btn.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        // Stops a double tap from starting two hint screens.
                        if (buttonAlreadyPressed == true)
                            return;

                        buttonAlreadyPressed = true;

                        //starts the next activity
                        unHighlightButtons();
                        // unHighlightButtons clears the borders of the other enabled buttons
                        // before this one is highlighted.
                        Utils.highLightBorder(btn);
                        App.it.mSoundManager.playTap();
                        Utils.highlightAndRun(btn, new Runnable() {
                            @Override
                            public void run() {
                                mWhichWord = buttonNum;
                                // Keeps the level inside the three hint slots 0..2.
                                if (mHintNumber[mWhichWord] > 2) {
                                    // cap the hint level at 2
                                    mHintNumber[mWhichWord] = 2;
                                }
                                Intent i = new Intent(HintsActivity.this, ShowHintActivity.class);
                                i.putExtra("clue", mClues[mWhichWord]);
                                i.putExtra("solution", mSolutions[mWhichWord]);
                                i.putExtra("firstTile", mFirstTiles[mWhichWord]);
                                startActivity(i);
                                overridePendingTransition(0, 0);
                                // The list closes once the hint screen has started, so going back
                                // from that screen does not return here.
                                finish();
                            }
                        });

                    }
                });

            }
            // Taps play through the sound manager, so the system click sound is turned off.
            btn.setSoundEffectsEnabled(false);
        }
    }

    private void generateHints() {
        // fill the hint array for each word: first letter, first tile, whole solution
        for (int i = 0; i < 7; i++) {
            // charAt(0) throws on an empty solution, so every solution needs at least one
            // character.
            mHints[i][0] = "" + mSolutions[i].charAt(0);
            mHints[i][1] = "" + mFirstTiles[i];
            mHints[i][2] = "" + mSolutions[i];
        }


    }


    /**
     * Restores the plain border on each enabled button. Disabled (solved) buttons keep their
     * disabled style. buildHintButtons must have filled every slot first.
     */
    private void unHighlightButtons(){
        for (int i = 0; i < mButtonLayouts.length; i++) {
            FrameLayout layout = mButtonLayouts[i];
            if(layout.isEnabled())
                Utils.showBorder(mButtonLayouts[i]);
        }
    }

    @Override
    protected void onResume() {
        AppEventsLogger.activateApp(App.it);
        super.onResume();

        // The delay passed to speakViewText is 500 when the app was paused and 0 otherwise.
        int sleep = App.it.wasPaused?500:0;
        Utils.speakViewText(mHintTitle,sleep);
    }

}
