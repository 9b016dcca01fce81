/*
 * Shows the hint screen for one clue. It reads the clue, solution and first tile from the
 * launching intent, scales the layout to the display height, and wires three buttons. The buttons
 * reveal the solution's first letter, the first tile, or the whole solution, all in one shared
 * text view. Each click logs an analytics event, plays a tap sound, updates the text and its
 * spoken description, and moves the highlighted border to the clicked button. Only the first
 * reveal in an activity instance, and only when all-access is off, adds one to a hint counter kept
 * in preferences.
 */
package com.telnovel.sevenlittlewords;

import android.app.Activity;
import android.graphics.Paint;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

public class ShowHintActivity extends Activity
{
    /**
     * Screen title; onResume reads it aloud through the speech helper.
     */
    TextView mHintTitle;
    /**
     * Shared output for all three reveals; each click overwrites what the previous one showed.
     */
    TextView mHintText;

    FrameLayout mFirstLetterButton;
    FrameLayout mFirstTileButton;
    FrameLayout mEntireSolutionButton;

    String mZoneNumber;
    String mPuzzleNumber;
    /**
     * These empty defaults last only until onCreate reads the intent extras, which are null when
     * the sender omitted them.
     */
    String mFirstTile = "";
    String mSolution = "";
    String mClue = "";

    /**
     * Gates the hint counter: it goes false on the first counted click, so later clicks on any of
     * the three buttons do not count again.
     */
    boolean firstRun = true;

    /**
     * Set to true together with the first counted hint.
     */
    boolean HintUsedThisTime = false;

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setTitle("");
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(R.layout.show_hint);

        // Loads the stored font scaling factor into shared app state, with 1 as the default when
        // nothing is stored.
        App.it.fontScalingFactor = App.prefs.getFloat("fontScalingFactor", 1);

        App.it.mFirstRun = false;

        // The letter button reads charAt(0) of the solution, so the caller must pass a non-empty
        // "solution" extra.
        mClue = getIntent().getStringExtra("clue");
        mSolution = getIntent().getStringExtra("solution");
        mFirstTile = getIntent().getStringExtra("firstTile");

        // The lookups must come before setText, scaleLayout and configureButtons, because all
        // three dereference these fields.
        mHintTitle = findViewById(R.id.hintTitle);
        mHintText = findViewById(R.id.hintText);
        mFirstLetterButton = findViewById(R.id.firstLetterButton);
        mFirstTileButton = findViewById(R.id.firstTileButton);
        mEntireSolutionButton = findViewById(R.id.entireSolutionButton);

        setText();
        scaleLayout();

        configureButtons();

        // The exit handler plays the tap, highlights the exit image, and then finishes the
        // activity with the transition animation turned off, so the screen closes at once.
        findViewById(R.id.button_exit).setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                App.it.mSoundManager.playTap();

                Utils.highlightAndRun(findViewById(R.id.button_exit_image), new Runnable()
                {
                    @Override
                    public void run()
                    {
                        ShowHintActivity.this.finish();
                        overridePendingTransition(0, 0);
                    }
                });

            }
        });
        // With system click sounds off, only the app's own tap sound plays for this button.
        findViewById(R.id.button_exit).setSoundEffectsEnabled(false);
    }

    protected void onStart()
    {
        super.onStart();
    }

    /**
     * Sizes the window, hint area, title, clue and spacers from the display height and the shared
     * scaling helpers.
     */
    private void scaleLayout()
    {
        LinearLayout.LayoutParams param;
        FrameLayout.LayoutParams fparam;

        int h = Utils.getDisplayHeight();

        LinearLayout window = findViewById(R.id.window);
        Utils.scaleAppWindow(h, window);
        window.setFocusable(false);
        window.setFocusableInTouchMode(false);

        FrameLayout hint = findViewById(R.id.hintLayout);
        param = (LinearLayout.LayoutParams) hint.getLayoutParams();
        param.width = App.it.appWindowWidth;
        // The hint area fills the full display height at the app window's width.
        param.height = h;
        hint.setLayoutParams(param);
        hint.setBackgroundColor(SkinColors.main_background);

        Utils.scaleExitButton(this, true);
        FrameLayout exitButton = findViewById(R.id.button_exit);

        Utils.scaleExitButton(this, true);
        App.it.sideMenuAct.setButtonMenuLayout(exitButton, true, true);

        AppUtils.setScreenTitle(mHintTitle);

        // Centres a block 400 scaled units tall; for example, if the display height were 1000 and
        // getScaleValue(400) returned 600, the top margin would be 200.
        int topY = (h - Utils.getScaleValue(400))/2;

        LinearLayout mainLayout = findViewById(R.id.hintMainLayout);
        fparam = (FrameLayout.LayoutParams) mainLayout.getLayoutParams();
        // TOP gravity makes the margin computed above the only thing that sets the vertical
        // position.
        fparam.gravity = Gravity.TOP;
        fparam.setMargins(0, topY , 0, 0);
        mainLayout.setLayoutParams(fparam);

        TextView clueTitle = findViewById(R.id.clueTitle);
        Utils.setTextSize(clueTitle, Utils.getScaledFontSize(16));
        param = (LinearLayout.LayoutParams) clueTitle.getLayoutParams();
        param.height = Utils.getScaleValue(30);
        clueTitle.setLayoutParams(param);

        // The hint text starts blank and shows nothing until one of the three buttons is clicked.
        mHintText.setText("");
        mHintText.setTypeface(App.typefaceBold);
        // setPaintFlags replaces the view's whole flag set rather than adding to it.
        clueTitle.setPaintFlags( Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        Utils.setTextSize(mHintText, Utils.getScaledFontSize(32));
        param = (LinearLayout.LayoutParams) mHintText.getLayoutParams();
        param.height = Utils.getScaleValue(150);
        mHintText.setLayoutParams(param);
        mHintText.setTextColor(SkinColors.primary_text);

        LinearLayout hintLayout = findViewById(R.id.hintTextLayout);
        param = (LinearLayout.LayoutParams) hintLayout.getLayoutParams();
        param.width = Utils.getScaleValue(320);
        param.height = Utils.getScaleValue(150);
        hintLayout.setLayoutParams(param);

        LinearLayout hintSpacer = findViewById(R.id.hintButtonSpacer);
        param = (LinearLayout.LayoutParams) hintSpacer.getLayoutParams();
        param.height = Utils.getScaleValue(12);
        hintSpacer.setLayoutParams(param);

        hintSpacer = findViewById(R.id.hintButtonSpacer2);
        param = (LinearLayout.LayoutParams) hintSpacer.getLayoutParams();
        param.height = Utils.getScaleValue(12);
        hintSpacer.setLayoutParams(param);
    }

    /**
     * Gives the three buttons the same size, padding, font and colours, then attaches a click
     * handler to each. The three handlers share one counting rule and one highlight sequence; they
     * differ only in the text they reveal.
     */
    private void configureButtons()
    {
        float buttonWidth = Utils.getScaleValue(250);
        float buttonHeight = Utils.getScaleValue(60);
        float fontSize = Utils.getScaledFontSize(16);

        TableLayout.LayoutParams tparam;
        FrameLayout.LayoutParams fparam;
        TextView tv;

        // letter button
        tparam = (TableLayout.LayoutParams) mFirstLetterButton.getLayoutParams();
        tparam.width = (int) buttonWidth;
        tparam.height = (int) buttonHeight;
        mFirstLetterButton.setPadding(Utils.getScaleValue(2), Utils.getScaleValue(2), Utils.getScaleValue(2), Utils.getScaleValue(2));
        mFirstLetterButton.setLayoutParams(tparam);

        tv = mFirstLetterButton.findViewById(R.id.daily_puzzle_button_title);
        Utils.setTextSize(tv, fontSize);
        fparam = (FrameLayout.LayoutParams) tv.getLayoutParams();
        fparam.width = Utils.getScaleValue(200);
        tv.setLayoutParams(fparam);
        // Only the title child is used; the status child is kept invisible, so it still takes up
        // space.
        mFirstLetterButton.findViewById(R.id.daily_puzzle_button_status).setVisibility(View.INVISIBLE);

        tv.setText(App.it.mStringsDatabase.getTextById(73));
        tv.setTypeface(App.typefaceReg);
        tv.setPaintFlags(Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        tv.setTextColor(SkinColors.primary_text);
        // The spoken label is the button's own text followed by ". button.", so TalkBack announces
        // the control type.
        mFirstLetterButton.setContentDescription(App.it.mStringsDatabase.getTextById(73) + ". button.");

        mFirstLetterButton.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                // Worked example: with a stored count of 4, the first click on any button writes 5
                // and clears firstRun, and a second click leaves 5. With all-access on, firstRun
                // stays true and nothing is written.
                if (firstRun && !App.it.allAccessEnabled)
                {
                    firstRun = false;
                    int nHints = App.prefs.getInt("numberOfHintsUsed", 0);
                    nHints++;
                    App.prefsEditor.putInt("numberOfHintsUsed", nHints);
                    // commit writes to storage synchronously, so the new count is saved before the
                    // handler goes on.
                    App.prefsEditor.commit();
                    if (!HintUsedThisTime)
                    {
                        HintUsedThisTime = true;
                    }
                }

                // All three buttons log the same "click" event, and whatClicked is the field that
                // tells them apart.
                Bundle params = new Bundle();
                params.putString("whichScreen", "hintChoice");
                params.putString("whatClicked", "letter");
                FirebaseAnalytics mfa;
                mfa = FirebaseAnalytics.getInstance(ShowHintActivity.this);
                mfa.logEvent("click", params);
                App.log("FirebaseAnalytics event hintChoice : letter");

                App.it.mSoundManager.playTap();

                // For example, a solution of "PLANET" shows "P". An empty solution would make
                // charAt(0) throw.
                mHintText.setText(String.valueOf(mSolution.charAt(0)));

                // The description is set on every click here, so TalkBack reads the letter as it
                // is displayed.
                mHintText.setContentDescription(String.valueOf(mSolution.charAt(0)));
                if (App.it.talkBackEnabled) Utils.speakViewText(mHintText, 300);

                // Borders are reset first and only then highlighted; in the reverse order
                // clearButtons would erase the highlight that was just set.
                clearButtons();
                Utils.highLightBorder(mFirstLetterButton);
                Utils.highlightAndRun(mFirstLetterButton, null);
            }
        });
        mFirstLetterButton.setSoundEffectsEnabled(false);


        // tile button
        tparam = (TableLayout.LayoutParams) mFirstTileButton.getLayoutParams();
        tparam.width = (int) buttonWidth;
        tparam.height = (int) buttonHeight;
        mFirstTileButton.setPadding(Utils.getScaleValue(2), Utils.getScaleValue(2), Utils.getScaleValue(2), Utils.getScaleValue(2));
        mFirstTileButton.setLayoutParams(tparam);

        tv = mFirstTileButton.findViewById(R.id.daily_puzzle_button_title);
        Utils.setTextSize(tv, fontSize);
        fparam = (FrameLayout.LayoutParams) tv.getLayoutParams();
        fparam.width = Utils.getScaleValue(200);
        tv.setLayoutParams(fparam);

        mFirstTileButton.findViewById(R.id.daily_puzzle_button_status).setVisibility(View.INVISIBLE);

        tv.setText(App.it.mStringsDatabase.getTextById(74));
        tv.setTypeface(App.typefaceReg);
        tv.setPaintFlags(Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        tv.setTextColor(SkinColors.primary_text);
        mFirstTileButton.setContentDescription(App.it.mStringsDatabase.getTextById(74) + ". button.");
        mFirstTileButton.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                if (firstRun && !App.it.allAccessEnabled)
                {
                    firstRun = false;
                    int nHints = App.prefs.getInt("numberOfHintsUsed", 0);
                    nHints++;
                    App.prefsEditor.putInt("numberOfHintsUsed", nHints);
                    App.prefsEditor.commit();
                    if (!HintUsedThisTime)
                    {
                        HintUsedThisTime = true;
                    }
                }

                Bundle params = new Bundle();
                params.putString("whichScreen", "hintChoice");
                params.putString("whatClicked", "tile");
                FirebaseAnalytics mfa;
                mfa = FirebaseAnalytics.getInstance(ShowHintActivity.this);
                mfa.logEvent("click", params);
                App.log("FirebaseAnalytics event hintChoice : tile");
                App.it.mSoundManager.playTap();

                // The tile's description is rebuilt only when TalkBack is on, because only then is
                // it spoken letter by letter.
                mHintText.setText(mFirstTile);

                if (App.it.talkBackEnabled)
                {
                    // The description has to be set before speakViewText so the spelled-out form
                    // is what gets read.
                    setTalkbalkDescription(mFirstTile);
                    Utils.speakViewText(mHintText, 300);
                }

                clearButtons();
                Utils.highLightBorder(mFirstTileButton);
                Utils.highlightAndRun(mFirstTileButton, null);
            }
        });
        mFirstTileButton.setSoundEffectsEnabled(false);

        // entire solution button
        tparam = (TableLayout.LayoutParams) mEntireSolutionButton.getLayoutParams();
        tparam.width = (int) buttonWidth;
        tparam.height = (int) buttonHeight;
        mEntireSolutionButton.setPadding(Utils.getScaleValue(2), Utils.getScaleValue(2), Utils.getScaleValue(2), Utils.getScaleValue(2));
        mEntireSolutionButton.setLayoutParams(tparam);

        tv = mEntireSolutionButton.findViewById(R.id.daily_puzzle_button_title);
        Utils.setTextSize(tv, fontSize);
        fparam = (FrameLayout.LayoutParams) tv.getLayoutParams();
        fparam.width = Utils.getScaleValue(200);
        tv.setLayoutParams(fparam);

        mEntireSolutionButton.findViewById(R.id.daily_puzzle_button_status).setVisibility(View.INVISIBLE);

        tv.setText(App.it.mStringsDatabase.getTextById(75));
        tv.setTypeface(App.typefaceReg);
        tv.setPaintFlags(Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        tv.setTextColor(SkinColors.primary_text);
        mEntireSolutionButton.setContentDescription(App.it.mStringsDatabase.getTextById(75) + ". button.");

        mEntireSolutionButton.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                if (firstRun && !App.it.allAccessEnabled)
                {
                    firstRun = false;
                    int nHints = App.prefs.getInt("numberOfHintsUsed", 0);
                    nHints++;
                    App.prefsEditor.putInt("numberOfHintsUsed", nHints);
                    App.prefsEditor.commit();
                    if (!HintUsedThisTime)
                    {
                        HintUsedThisTime = true;
                    }
                }

                Bundle params = new Bundle();
                params.putString("whichScreen", "hintChoice");
                params.putString("whatClicked", "entire");
                FirebaseAnalytics mfa;
                mfa = FirebaseAnalytics.getInstance(ShowHintActivity.this);
                mfa.logEvent("click", params);
                App.log("FirebaseAnalytics event hintChoice : entire");

                App.it.mSoundManager.playTap();

                // The full solution is used both as the visible text and as the spoken
                // description.
                mHintText.setText(mSolution);
                mHintText.setContentDescription(mSolution);
                
                if (App.it.talkBackEnabled)
                {
                    Utils.speakViewText(mHintText, 300);
                }

                clearButtons();
                Utils.highLightBorder(mEntireSolutionButton);
                Utils.highlightAndRun(mEntireSolutionButton, null);
            }
        });
        mEntireSolutionButton.setSoundEffectsEnabled(false);

        // All three buttons start in the plain border state, with none selected.
        clearButtons();
    }

    // Spells out the tile letter by letter for TalkBack, reading "A" as "ay"
    private void setTalkbalkDescription(String str)
    {
        // For null or empty input the method returns early and leaves the previous description in
        // place.
        if (str == null || str.length() < 1) return;
        char[] chars = str.toCharArray();
        str = "";
        for (char c: chars)
        {
            // Worked example: "AB" becomes "ay B ", since every character, including the last, is
            // followed by a space.
            str += c == 'A' ? "ay" : c;
            str += " ";
        }
        mHintText.setContentDescription(str);
    }

    private void setText()
    {
        mHintTitle.setText(App.it.mStringsDatabase.getTextById(78));

        TextView tv = findViewById(R.id.clueTitle);
        tv.setText(mClue);

        tv.setTypeface(App.typefaceReg);
        tv.setPaintFlags(Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        tv.setTextColor(SkinColors.primary_text);
    }

    /**
     * Puts all three buttons back in the unselected border state; click handlers call this before
     * highlighting their own button.
     */
    private void clearButtons()
    {
        Utils.showBorder(mFirstLetterButton);
        Utils.showBorder(mFirstTileButton);
        Utils.showBorder(mEntireSolutionButton);
    }

    @Override
    protected void onResume()
    {
        // The Facebook app-open event is logged on every resume, before the superclass call.
        AppEventsLogger.activateApp(App.it);
        super.onResume();

        // After a pause the title is spoken 500 ms late; on a fresh start it is spoken with no
        // delay.
        int delay = App.it.wasPaused ? 500 : 0;
        Utils.speakViewText(mHintTitle, delay);
    }
}
