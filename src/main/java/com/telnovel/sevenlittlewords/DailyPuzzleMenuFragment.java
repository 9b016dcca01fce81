/*
 * Builds and runs the daily puzzle menu screen: a row of fifteen date buttons (a day button
 * followed by four bonus buttons, for today and the two days before), a button that opens the
 * older-puzzles library, and an ad frame. onStart sizes the layout, starts a Firebase Remote
 * Config fetch, builds the buttons and creates the progress handler, so onResume can rely on them.
 * A tap disables every button, waits 750 ms, then asks DailyPuzzle for the puzzle, which later
 * calls goToGameBoard or dailyPuzzleResponse. Flags shared between onResume, showAfterDPAd and the
 * click handlers decide whether an after-ad is shown when the user returns from a finished puzzle.
 */
package com.telnovel.sevenlittlewords;

import android.content.Intent;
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

import com.telnovel.blizzard2.Ad;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DailyPuzzleMenuFragment extends Fragment
{
    private LayoutInflater mInflater;
    private FrameLayout mMainLayout;
    private LinearLayout mDailyPuzzleButtonsLL;
    private LinearLayout mDailyPuzzleOtherButtonsLL;
    /**
     * All fifteen puzzle buttons in build order; index i is the same index used in mDisplayDates,
     * and each button's tag holds its puzzle file key.
     */
    private FrameLayout[] mButtonLayouts;
    /**
     * Long display dates such as "Monday, Jan 05", used to build each button's spoken description
     * in onResume.
     */
    private String[] mDisplayDates;
    /**
     * Value of the "lastDPPuzzlePlayed" preference, either "puzzle9999_<tag>.slw" or the marker
     * "OlderDailyPuzzles"; it picks which button gets the highlighted border.
     */
    private String mLastPuzzlePlayedFileName;
    /**
     * Guard against double taps: set by the first tap on any menu button and cleared in onResume,
     * dailyPuzzleResponse and the offline path of a day-button tap.
     */
    private boolean zoneButtonAlreadyPressed = false;
    private ProgressBarHandler mProgressBarHandler;
    /**
     * Set after the bonus button starts a before-ad; onResume only logs it.
     */
    private boolean adVideoPlayed = false;
    /**
     * True once showAfterDPAd has handled a finished puzzle, so the next resume does not show the
     * after-ad again; adFinished skips opening a board while it is set.
     */
    private boolean adAfterVideoPlayed = false;
    /**
     * True while an after-ad was requested and not yet returned from; it stops the reminder popup
     * from opening over the ad.
     */
    private boolean showingAfterAd = false;
    private Map<String, String> mDPAdMap;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Puzzle tag of the most recent tap, or the "lastdate" argument; adFinished opens the board
     * for this tag.
     */
    private String msAFLastButton;
    private String msAdLastDate;

    //Ad Stuff
    private FrameLayout mAdImageFrame;
    private LinearLayout mAdImageBorder;
    private int mAdX = 0;
    private int mAdY = 0;
    private int mAdBottom = 0;
    /**
     * Side of the square ad image: scaled 192 plus a scaled 4 margin on each side fills the scaled
     * 200 frame set in scaleLayout.
     */
    private int mImageW;
    private int mImageMargin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Kept so the button builders can inflate their button layouts after onCreateView returns.
        mInflater = inflater;
        View view = inflater.inflate(R.layout.daily_puzzle_menu, container, false);
        return view;
    }

    @Override
    public void onStart()
    {
        // Everything below needs the view from onCreateView, since each step looks up children
        // with getView().
        super.onStart();
        App.log("DailyPuzzleMenuFragment onStart");

        // Set the side menu highlight position
        App.it.sideMenuAct.mCurrentMenuIndex = App.it.sideMenuAct.mIndexOfFreeDailyPuzzles;

        // Set the text size to the user selected value.
        App.it.fontScalingFactor = App.prefs.getFloat("fontScalingFactor", 1f);
        App.it.mFirstRun = false;
        mLastPuzzlePlayedFileName = App.prefs.getString("lastDPPuzzlePlayed", "");
        mImageW = Utils.getScaleValue(192);
        mImageMargin = Utils.getScaleValue(4);

        // mMainLayout must be set before scaleLayout, which resizes it, and before
        // buildDailyPuzzleButtons, which relies on the button containers found in scaleLayout.
        mMainLayout = getView().findViewById(R.id.dailyPuzzleMenuLayout);
        scaleLayout();
        handleFirebase();
        buildDailyPuzzleButtons();
        setViewText();
        // Created last; the button click handlers call show and hide on it, so a tap before this
        // line would fail.
        mProgressBarHandler = new ProgressBarHandler(getActivity());
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Removes the ad view when the screen is no longer visible, so it does not stay over the
        // next screen.
        Ad.hideAdView();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        App.log("DailyPuzzleMenuFragment onResume");
        AppEventsLogger.activateApp(App.it);

        App.log("DP onResume adVideoPlayed = " + adVideoPlayed);
        // Bundle.EMPTY lets the key lookup below run with no arguments; nextPuzzle then stays
        // empty and matches no button tag.
        Bundle args = (getArguments() == null) ? Bundle.EMPTY : getArguments();
        String nextPuzzle = "";

        if (args.keySet().contains("nextpuzzle"))
        {
            nextPuzzle = args.getString("nextpuzzle", "");
            App.log("DP onresume args contains nextPuzzle: " + nextPuzzle);
        }

        // With all access or TalkBack on, no ads are shown, so a "nextpuzzle" argument that
        // matches a button tag reopens that puzzle at once by simulating a tap and skips the rest
        // of onResume.
        if (App.it.allAccessEnabled || App.it.talkBackEnabled)
        {
            for (int i = 0; i < mButtonLayouts.length; i++)
            {
                FrameLayout btn = mButtonLayouts[i];
                if (nextPuzzle.equals(btn.getTag()))
                {
                    btn.callOnClick();
                    return;
                }
            }
        }

        else if (adAfterVideoPlayed)
        {
            // This is the resume after the after-ad. It reopens the puzzle named by "nextpuzzle"
            // if a tag matches, clears the flag and returns before the status refresh and ad
            // drawing below. Otherwise showAfterDPAd shows the menu again and the refresh runs.
            App.log("DP onresume adAfterVideoPlayed so go to the next puzzle?");

            if (!showingAfterAd || adAfterVideoPlayed)
            {
                App.log("DP onresume adAfterVideoPlayed: " + adAfterVideoPlayed);
                for (int i = 0; i < mButtonLayouts.length; i++)
                {
                    FrameLayout btn = mButtonLayouts[i];
                    if (nextPuzzle.equals(btn.getTag()))
                    {
                        btn.callOnClick();
                        adAfterVideoPlayed = false;
                        return;
                    }
                }
                // No button matched "nextpuzzle"; showAfterDPAd now sees adAfterVideoPlayed set
                // and takes its "back from the after ad" path, making the menu visible again.
                showAfterDPAd();
            }
        }
        else
        {
            // Normal resume: showAfterDPAd may start the after-ad when the puzzle named by
            // "lastdate" is finished.
            showAfterDPAd();
        }

        try
        {
            // Refreshes every button's status text, spoken description, border and enabled state,
            // since a puzzle may have been started or finished on the game board.
            for (int i = 0; i < mButtonLayouts.length; i++)
            {
                FrameLayout btn = mButtonLayouts[i];
                String puzzleDate = (String) btn.getTag();
                String displayDate = mDisplayDates[i];
                setButtonStatus(btn, puzzleDate, displayDate);
                enableButton(btn, puzzleDate);
            }
        }
        catch (Exception e)
        {
            App.log("Daily puzzle menu onresume error: " + e.toString());
        }

        // Delay passed to speakViewText for the title: 500 after the app was paused, else 0.
        int delay = 0;
        if (App.it.wasPaused)
        {
            App.it.fontScalingFactor = App.prefs.getFloat("fontScalingFactor", 1f);
            App.it.mFirstRun = false;
            App.log("DP wasPaused so show the Blizzard Ad in 2 seconds.");
            delay = 500;
            // After a pause the ad is drawn 1500 ms later instead of at once.
            App.it.mHandler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    drawAd();
                }
            }, 1500);
        }
        else
        {
            App.log("DP NOT wasPaused");
            // Posting to the ad border's queue runs drawAd after the current layout pass, once the
            // frame sizes set in scaleLayout apply; the old ad view is hidden first.
            mAdImageBorder.post(new Runnable()
            {
                @Override
                public void run()
                {
                    Ad.hideAdView();
                    drawAd();
                }
            });
        }
        // Cleared here so only the first resume after a pause takes the delayed path.
        App.it.wasPaused = false;
        zoneButtonAlreadyPressed = false;

        if (!showingAfterAd)
        {
            showDPReminderPopup();
        }

        // Speak the screen title.
        TextView dailyPuzzleTitle = getView().findViewById(R.id.dailyPuzzleTitle);
        Utils.speakViewText(dailyPuzzleTitle, delay);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        App.log("DP menu onPause");
    }

    public void downloadAd()
    {
        // All-access users see no ads, so nothing is fetched.
        if (App.it.allAccessEnabled)
            return;

        // Passes the app id, the test flag and the app version on to Ad.downloadAd; it is called
        // before each screen change and after each puzzle tap.
        String appID = App.it.mAppID;
        boolean useTest = App.it.blizzardTest;
        Ad.downloadAd(getActivity(), appID, useTest, Utils.getCurrentVersion());
    }

    public void backToMyPuzzles()
    {
        // Load the My Puzzles screen.
        Fragment newFragment = new MyPuzzlesFragment();
        App.it.sideMenuAct.switchFragment(newFragment, "");
    }

    private void scaleLayout()
    {
        // The display height sets both the app window size and the height of the main layout
        // below.
        int size = Utils.getDisplayHeight();
        LinearLayout layout = getView().findViewById(R.id.window);
        Utils.scaleAppWindow(size, layout);

        LinearLayout.LayoutParams mainParams = (LinearLayout.LayoutParams) mMainLayout.getLayoutParams();
        mainParams.width = App.it.appWindowWidth;
        mainParams.height = size;
        mMainLayout.setLayoutParams(mainParams);
        mMainLayout.setBackgroundColor(SkinColors.main_background);

        // Scale the main menu button or the close button.
        FrameLayout mainMenuBtn = getView().findViewById(R.id.button_menu_frame);
        final FrameLayout closeBtn = getView().findViewById(R.id.button_exit);

        // Hide the menu button when coming from the My Puzzles screen.
        if (App.it.screenFrom.contains("mp_screen"))
        {
            mainMenuBtn.setVisibility(View.GONE);
            Utils.scaleExitButton(getActivity(), true);
            App.it.sideMenuAct.setButtonMenuLayout(closeBtn, true, true);
            // Sound effects are turned off because the click handler plays its own tap sound.
            closeBtn.setSoundEffectsEnabled(false);
            closeBtn.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    App.it.mSoundManager.playTap();
                    View expandImage = getView().findViewById(R.id.button_exit_image);
                    // highlightAndRun plays the highlight on the exit image and then runs the ad
                    // fetch and the fragment switch.
                    Utils.highlightAndRun(expandImage, new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            downloadAd();
                            backToMyPuzzles();
                        }
                    });
                }
            });
        }
        else
        {
            closeBtn.setVisibility(View.GONE);
            Button menuBtn = getView().findViewById(R.id.button_menu);
            Utils.scaleMenuButton(menuBtn);
            App.it.sideMenuAct.setButtonMenuLayout(mainMenuBtn, true, true);
            mainMenuBtn.setSoundEffectsEnabled(false);
            mainMenuBtn.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    downloadAd();
                    App.it.sideMenuAct.openSideMenu();
                }
            });

        }

        // Set Screen Title
        TextView titleTV = getView().findViewById(R.id.dailyPuzzleTitle);
        AppUtils.setScreenTitle(titleTV);

        // All-access users get an extra label added on top of the main layout.
        if (App.it.allAccessEnabled)
        {
            TextView label = new TextView(getContext());
            mMainLayout.addView(label);
            Utils.addAllAccessLabel(label);
        }

        // Add the daily puzzle buttons
        mDailyPuzzleButtonsLL = getView().findViewById(R.id.daily_puzzle_btn_layout);
        FrameLayout.LayoutParams btnLayoutParams = (FrameLayout.LayoutParams) mDailyPuzzleButtonsLL.getLayoutParams();
        // The day buttons sit 60 scaled units from the top; the older-puzzles container below sits
        // 140 from the top.
        btnLayoutParams.setMargins(0, Utils.getScaleValue(60), 0, Utils.getScaleValue(7));
        mDailyPuzzleButtonsLL.setLayoutParams(btnLayoutParams);

        // Old daily puzzles button.
        mDailyPuzzleOtherButtonsLL = getView().findViewById(R.id.daily_puzzle_other_btn_layout);
        FrameLayout.LayoutParams otherBtnLayoutParams = (FrameLayout.LayoutParams) mDailyPuzzleOtherButtonsLL.getLayoutParams();
        otherBtnLayoutParams.setMargins(0, Utils.getScaleValue(140), 0, 0);
        mDailyPuzzleOtherButtonsLL.setLayoutParams(otherBtnLayoutParams);

        // Size the ad frame.
        int adHW = Utils.getScaleValue(200);

        mAdImageFrame = getView().findViewById(R.id.adImageFrame);
        FrameLayout.LayoutParams adImageLayoutParams = (FrameLayout.LayoutParams) mAdImageFrame.getLayoutParams();
        adImageLayoutParams.width = adHW;
        adImageLayoutParams.height = adHW;
        adImageLayoutParams.gravity = Gravity.BOTTOM;
        mAdX = Utils.getScaleValue(60);
        int gap = Utils.getScaleValue(255);
        // Bottom margin that centers the ad square in the height left after the gap; for example a
        // height of 1000, gap 255 and side 200 gives (1000 - 255 - 200) / 2 = 272.
        int adY = (size - gap - adHW) / 2;
        adImageLayoutParams.setMargins(mAdX, 0, 0, adY);
        mAdImageFrame.setLayoutParams(adImageLayoutParams);

        // Set the Blizzard Ad border image width & height.
        mAdImageBorder = getView().findViewById(R.id.adImageBorder);
        adImageLayoutParams = (FrameLayout.LayoutParams) mAdImageBorder.getLayoutParams();
        adImageLayoutParams.width = Utils.getScaleValue(200);
        adImageLayoutParams.height = Utils.getScaleValue(200);
        mAdImageBorder.setLayoutParams(adImageLayoutParams);
    }

    private void setButtonStatus(FrameLayout button, String buttonTag, String buttonDate)
    {
        // GetPuzzleStatus gives the status text shown on the button; its value also chooses the
        // typeface and the spoken state.
        String status = DailyPuzzle.GetPuzzleStatus(buttonTag);
        TextView statusTV = button.findViewById(R.id.dpStatusTV);

        // Scale the text
        statusTV.setPadding(Utils.getScaleValue(4), 0, Utils.getScaleValue(4), 0);
        statusTV.setText(status);
        statusTV.setTypeface(App.typefaceReg);
        statusTV.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);

        String CDSpeak = buttonDate;
        // The spoken text starts from the display date; changeMonthNames rewrites its month part
        // before it is read aloud.
        CDSpeak = Utils.changeMonthNames(CDSpeak);
        // Ellipsis means in progress, the square root sign means finished, empty means not
        // started, and any other text is read as "Free".
        if (status.equalsIgnoreCase(Consts.ELLIPSIS))
        {
            statusTV.setTypeface(App.typefaceBold);
            button.setContentDescription(CDSpeak + ". in progress. button.");
        }
        else if (status.equalsIgnoreCase("\u221A"))
        {
            statusTV.setTypeface(App.blueOxTypefaceBold);
            button.setContentDescription(CDSpeak + ". finished. button.");
        }
        else if (status.length() == 0)
        {
            button.setContentDescription(CDSpeak + ". button.");
        }
        else
        {
            statusTV.setTypeface(App.typefaceBold);
            button.setContentDescription(CDSpeak + ". Free. button.");
        }
    }

    /**
     * Bonus-button version of setButtonStatus: the caller passes the status and the status view,
     * and an empty buttonDate makes the spoken label "Watch ad video" instead of "Bonus Puzzle".
     */
    private void setBonusButtonStatus(FrameLayout button, String buttonTag, String buttonDate, TextView statusTV, String status)
    {
        // Scale the text
        float scaledTextSize = Utils.getScaledFontSize(10f);
        statusTV.setPadding(Utils.getScaleValue(4), 0, Utils.getScaleValue(4), 0);
        statusTV.setText(status);
        statusTV.setTypeface(App.typefaceReg);
        statusTV.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        Utils.setTextSize(statusTV, scaledTextSize);
        statusTV.setTextColor(SkinColors.primary_text);

        String CDSpeak = buttonDate;
        if(buttonDate.length() > 0)
            CDSpeak = "Bonus Puzzle";
        else
            CDSpeak = "Watch ad video";
        // Only the in-progress and finished states add a spoken state; both other branches give
        // the same plain label.
        if (status.equalsIgnoreCase(Consts.ELLIPSIS))
        {
            statusTV.setTypeface(App.typefaceBold);
            button.setContentDescription(CDSpeak + ". in progress. button.");
        }
        else if (status.equalsIgnoreCase("\u221A"))
        {
            statusTV.setTypeface(App.blueOxTypefaceBold);
            button.setContentDescription(CDSpeak + ". finished. button.");
        }
        else if (status.length() == 0)
        {
            // Bonus button is active
            button.setContentDescription(CDSpeak + ". button.");
        }
        else
        {
            // Bonus button is active
            button.setContentDescription(CDSpeak + ". button.");
        }
    }

    private void enableButton(FrameLayout button, String buttonLabel)
    {
        // Rebuilds the stored file name format used by goToGameBoard, so the button whose tag was
        // played last gets the highlighted border and the rest a plain one.
        if (String.format("puzzle9999_%s.slw", buttonLabel).equalsIgnoreCase(mLastPuzzlePlayedFileName))
            Utils.highLightBorder(button);
        else
            Utils.showBorder(button);

        button.setEnabled(true);
    }

    /**
     * Blocks further taps on the fifteen puzzle buttons while a puzzle request is pending.
     */
    private void disableButtons()
    {
        for (int i = 0; i < mButtonLayouts.length; i++)
        {
            FrameLayout button = mButtonLayouts[i];
            button.setEnabled(false);
        }
    }

    private void enableButtons()
    {
        for (int i = 0; i < mButtonLayouts.length; i++)
        {
            FrameLayout button = mButtonLayouts[i];
            button.setEnabled(true);
        }
    }

    /**
     * Gives every puzzle button the plain border before one button is highlighted; mButtonLayouts
     * must already be built.
     */
    private void unHighlightButtons()
    {
        for (int i = 0; i < mButtonLayouts.length; i++)
        {
            FrameLayout button = mButtonLayouts[i];
            Utils.showBorder(button);
        }
    }

    /**
     * Restores each button's border, keeping the highlight on the last played puzzle, and enables
     * it again.
     */
    private void hideProgressSpinner()
    {

        for (int i = 0; i < mButtonLayouts.length; i++)
        {
            FrameLayout button = mButtonLayouts[i];
            enableButton(button, (String) button.getTag());
        }
    }

    /**
     * Opens the board for the last tapped puzzle, but only when no after-ad has played, so closing
     * the after-ad does not reopen the puzzle.
     */
    public void adFinished(String dialogText)
    {
        App.log("DP adFinished goToGameBoard: " + msAdLastDate);
        if (!adAfterVideoPlayed)
        {
            goToGameBoard(msAdLastDate);
        }
    }

    public void goToGameBoard(String puzzleDate)
    {
        App.log("DP goToGameBoard: " + puzzleDate);

        try
        {
            // Hiding can fail if the handler is not ready; the failure is logged and the board
            // still opens.
            mProgressBarHandler.hide();
        }
        catch (Exception e)
        {
            App.log("goToGameBoard progress bar handler error.");
        }

        // The stored name for a tag is "puzzle9999_" + tag + ".slw", the same format enableButton
        // checks to highlight the last played button.
        String puzzleFileName = "puzzle9999_" + puzzleDate + ".slw";

        App.prefsEditor.putString("lastDPPuzzlePlayed", puzzleFileName);
        // The first daily puzzle date is written only once: when the stored value is empty.
        if (App.prefs.getString("firstDailyPuzzleDate", "").length() < 1)
        {
            App.prefsEditor.putString("firstDailyPuzzleDate", puzzleDate);
        }
        // commit writes the preferences at once, before the fragment switch below.
        App.prefsEditor.commit();

        // Arguments for the game board as key~value pairs joined by "|", naming zone 9999 and the
        // puzzle file.
        String sArgs = "zoneName~Daily Puzzle|zone~Zone 9999|zoneNumber~9999|puzzle~" + puzzleFileName + "|puzzleNumber~" + puzzleDate;
        App.log("goToGameBoard sArgs: " + sArgs);
        Fragment newFragment = new GameBoardFragment();
        App.it.sideMenuAct.switchFragment(newFragment, sArgs);
    }

    /**
     * Called with a message when a puzzle request does not lead to the board: it hides progress,
     * and if the screen is still shown re-enables the buttons, clears the tap guard and shows the
     * message.
     */
    public void dailyPuzzleResponse(String message, String puzzleDate)
    {
        mProgressBarHandler.hide();

        // If the user left the screen the buttons and dialog are not touched; the progress bar is
        // still hidden above.
        if (!isVisible())
        {
            return;
        }

        hideProgressSpinner();
        zoneButtonAlreadyPressed = false;
        enableButtons();
        Utils.createDialog("Daily Puzzle", message);
    }

    private void setViewText()
    {
        String text = App.it.mStringsDatabase.getTextById(50);
        TextView titleTV = getView().findViewById(R.id.dailyPuzzleTitle);
        titleTV.setText(text);
    }

    private void buildDailyPuzzleButtons()
    {
        // Clears buttons from an earlier onStart, since each start rebuilds them all.
        mDailyPuzzleButtonsLL.removeAllViews();

        int buttonSpacing = Utils.getScaleValue(5);
        int buttonW = Utils.getScaleValue(70);
        int buttonH = Utils.getScaleValue(60);
        Utils.getScaledFontSize(16f);
        float scaledWeekdayTextSize = Utils.getScaledFontSize(16f);
        float scaledDateTextSize = Utils.getScaledFontSize(18f);
        float scaledStatusTextSize = Utils.getScaledFontSize(10f);
        int bonusMenuRightMargin = Utils.getScaleValue(30);

        // Only the file key and the long display date are formatted in English; weekday and short
        // date use the device locale.
        Locale locale = Locale.ENGLISH;
        SimpleDateFormat sdfWeekday = new SimpleDateFormat("EEE");
        SimpleDateFormat sdfDate = new SimpleDateFormat("MMM d");
        SimpleDateFormat sdfAge = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat sdfDateFinal = new SimpleDateFormat("yyyyMMdd", locale);
        SimpleDateFormat sdfDisplayDate = new SimpleDateFormat("EEEE, MMM dd", locale);
        Calendar calendar = Calendar.getInstance();


        // Fifteen buttons form three days of five: i / 5 is the day (0 today, 1 yesterday, 2 two
        // days back) and i % 5 is the column, where column 0 is the day's puzzle and columns 1 to
        // 4 are its bonus puzzles.
        int totalButtons = 15;
        mButtonLayouts = new FrameLayout[totalButtons];
        mDisplayDates = new String[totalButtons];
        mDPAdMap = new HashMap<String, String>();

        for (int i = 0; i < totalButtons; i++)
        {
            boolean bonus = false;
            int row = i / 5;
            int col = i % 5;
            if (col != 0)
                bonus = true;

            View inflate = mInflater.inflate(R.layout.button_daily_puzzle, null, false);
            FrameLayout button = inflate.findViewById(R.id.dpBtn);
            mDailyPuzzleButtonsLL.addView(inflate);

            // Set size
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
            layoutParams.width = buttonW;
            layoutParams.height = buttonH;
            // Every button but the first gets a scaled 10 left margin to space it from the
            // previous one.
            if (i > 0)
                layoutParams.setMargins(Utils.getScaleValue(10), 0, 0, 0);
            button.setLayoutParams(layoutParams);

            // Add button to array
            mButtonLayouts[i] = button;

            // Scale the text
            TextView weekdayTV = button.findViewById(R.id.dpButtonDayTV);
            Utils.setTextSize(weekdayTV, scaledWeekdayTextSize);
            weekdayTV.setTypeface(App.typefaceBold);
            weekdayTV.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
            weekdayTV.setTextColor(SkinColors.primary_text);
            LinearLayout.LayoutParams weekdayLayoutParams = (LinearLayout.LayoutParams) weekdayTV.getLayoutParams();
            weekdayLayoutParams.width = buttonW - Utils.getScaleValue(4);
            weekdayLayoutParams.height = buttonH / 2;
            weekdayLayoutParams.setMargins(Utils.getScaleValue(2), 0, 0, 0);
            weekdayTV.setLayoutParams(weekdayLayoutParams);

            // Set the date text
            TextView dateTextTV = button.findViewById(R.id.dpButtonDateTV);
            Utils.setTextSize(dateTextTV, scaledDateTextSize);
            dateTextTV.setTypeface(App.typefaceBold);
            dateTextTV.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
            dateTextTV.setTextColor(SkinColors.primary_text);
            LinearLayout.LayoutParams buttonTextLayoutParams = (LinearLayout.LayoutParams) dateTextTV.getLayoutParams();
            buttonTextLayoutParams.width = buttonW;
            buttonTextLayoutParams.height = buttonH / 2;
            dateTextTV.setLayoutParams(buttonTextLayoutParams);

            // Set the status text. (in progress or finished)
            TextView statusTV = button.findViewById(R.id.dpStatusTV);
            Utils.setTextSize(statusTV, scaledStatusTextSize);
            FrameLayout.LayoutParams statusLayoutParams = (FrameLayout.LayoutParams) statusTV.getLayoutParams();
            statusLayoutParams.width = buttonW;
            statusLayoutParams.bottomMargin = Utils.getScaleValue(2);
            statusTV.setLayoutParams(statusLayoutParams);
            statusTV.setTextColor(SkinColors.primary_text);


            // Step back one day for each new day button; bonus buttons share the day of the button before them.
            if ((i != 0) && !bonus)
            {
                calendar.add(Calendar.DATE, -1);
            }
            String weekday = sdfWeekday.format(calendar.getTime());
            String date = sdfDate.format(calendar.getTime());
            String sDateFinal = sdfDateFinal.format(calendar.getTime());
            String sDisplayDate = sdfDisplayDate.format(calendar.getTime());
            DailyPuzzle.getAge(sDateFinal);

            // Bonus buttons show "Bonus 1" to "Bonus 4" instead of the weekday.
            weekday = (bonus) ? "Bonus " + col : weekday;
            // The tag is the 8-digit yyyyMMdd key for a day button and that key plus the column
            // digit, 9 characters, for a bonus button; showAfterDPAd relies on this length to
            // split bonus tags.
            String fileName = (col > 0) ? sDateFinal + col : sDateFinal;

            weekdayTV.setText(weekday);
            dateTextTV.setText(date);
            button.setTag(fileName);
            mDisplayDates[i] = sDisplayDate;

            DailyPuzzle.GetPuzzleStatus(sDateFinal);

            // Show the button border.
            Utils.showBorder(button);

            // Copied into final locals so the click listener keeps this button's column, date, row
            // and bonus flag.
            final int puzzleType = col;
            final String serialDateFinal = sDateFinal;
            final FrameLayout button2 = button;
            final int dailyIndex = row;
            final boolean isBonus = bonus;

            // Add the on click listener.
            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Ignores a second tap while the first is still being handled. The flag is
                    // cleared again in onResume, dailyPuzzleResponse and the offline branch below.
                    if (zoneButtonAlreadyPressed)
                        return;

                    zoneButtonAlreadyPressed = true;
                    App.it.mSoundManager.playTap();

                    // Unhighlight all buttons and highlight this one.
                    unHighlightButtons();
                    Utils.highLightBorder(button2);

                    Utils.highlightAndRun(button2, null);

                    disableButtons();

                    // The after-ad placement depends on the row, that is the day: row 0, 1 or 2;
                    // any other row falls back to row 0's value.
                    switch (dailyIndex)
                    {
                        case 0:
                            App.it.adAfterVideoPlacementID = "220915";
                            break;
                        case 1:
                            App.it.adAfterVideoPlacementID = "220916";
                            break;
                        case 2:
                            App.it.adAfterVideoPlacementID = "220917";
                            break;
                        default:
                            App.it.adAfterVideoPlacementID = "220915";
                            break;
                    }

                    // Change the after ad to use a special placement.
                    if (isBonus)
                        App.it.adAfterVideoPlacementID = "220918";

                    App.log("DailyPuzzle button setup placement: " + App.it.adAfterVideoPlacementID);

                    mProgressBarHandler.show();

                    // The puzzle lookup runs 750 ms later so the highlight and progress bar are
                    // drawn first.
                    App.it.mHandler.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            String date = serialDateFinal;
                            // Rebuilds the button's tag from date and column, which names both the
                            // puzzle file and msAdLastDate.
                            if (puzzleType > 0)
                                date = date + puzzleType;

                            File dailyPuzzleFile = DailyPuzzle.getFile(date);
                            msAdLastDate = date;
                            App.log("isCustomer: " + App.prefs.getBoolean("iscustomer", false));
                            App.log("dailyPuzzleFile.exists: " + dailyPuzzleFile.exists());

                            // A puzzle that is not yet downloaded needs the network unless all
                            // access or TalkBack is on.
                            if (!dailyPuzzleFile.exists() && !App.it.allAccessEnabled && !App.it.talkBackEnabled)
                            {
                                if (Utils.isOnline(null))
                                {
                                    // A fresh download clears the after-ad flag so the after-ad
                                    // can show again for this puzzle.
                                    adAfterVideoPlayed = false;
                                    // The base date and column go to getDailyPuzzle separately,
                                    // not the combined tag.
                                    DailyPuzzle.getDailyPuzzle(serialDateFinal, puzzleType, DailyPuzzleMenuFragment.this, false, false);
                                    mProgressBarHandler.hide();
                                }
                                else
                                {
                                    mProgressBarHandler.hide();
                                    // Offline: the tap guard and buttons are restored here, since
                                    // no dailyPuzzleResponse will arrive to do it.
                                    zoneButtonAlreadyPressed = false;
                                    enableButtons();
                                    showNoInternetPopup();
                                }
                            }
                            else
                            {
                                App.log("DP - Already download, All Access or talkback on.");
                                // Here the progress bar stays up; goToGameBoard or
                                // dailyPuzzleResponse hides it.
                                DailyPuzzle.getDailyPuzzle(serialDateFinal, puzzleType, DailyPuzzleMenuFragment.this, false, false);
                            }
                        }
                    }, 750);
                    // Runs at once, before the delayed lookup above.
                    downloadAd();
                }
            });
            button.setSoundEffectsEnabled(false);
        }

        // Open older daily puzzles button.
        mDailyPuzzleOtherButtonsLL.removeAllViews();

        // The older-puzzles button is built after the fifteen day buttons because it may call
        // unHighlightButtons, which walks mButtonLayouts.
        buildOldDailyPuzzleButton();
    }

    /**
     * Builds the single button that opens the daily puzzle library; it takes its title from string
     * 115 and takes part in the shared tap guard and highlighting.
     */
    private void buildOldDailyPuzzleButton()
    {
        int buttonW = Utils.getScaleValue(250);
        int buttonH = Utils.getScaleValue(50);
        float scaledDateTextSize = Utils.getScaledFontSize(16f);
        int localW = Utils.getScaleValue(200);
        int buttonWUAnswered = Utils.getScaleValue(320);

        View inflatedLayout = mInflater.inflate(R.layout.daily_puzzle_button, null, false);
        final FrameLayout button = inflatedLayout.findViewById(R.id.daily_puzzle_button);
        Utils.showBorder(button);
        mDailyPuzzleOtherButtonsLL.addView(button);

        // Set button size
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
        layoutParams.width = buttonW;
        layoutParams.height = buttonH;
        layoutParams.topMargin = Utils.getScaleValue(10);
        button.setLayoutParams(layoutParams);

        // Scale the text
        TextView buttonTitleTV = button.findViewById(R.id.daily_puzzle_button_title);
        Utils.setTextSize(buttonTitleTV, scaledDateTextSize);
        FrameLayout.LayoutParams buttonTitleLayoutParams = (FrameLayout.LayoutParams) buttonTitleTV.getLayoutParams();
        buttonTitleLayoutParams.width = localW;
        buttonTitleTV.setLayoutParams(buttonTitleLayoutParams);

        // Status not needed here
        TextView buttonStatusTV = button.findViewById(R.id.daily_puzzle_button_status);
        buttonStatusTV.setText("");

        // Set the title text
        String text = App.it.mStringsDatabase.getTextById(115);
        buttonTitleTV.setText(text);
        buttonTitleTV.setTypeface(App.typefaceReg);
        buttonTitleTV.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        buttonTitleTV.setTextColor(SkinColors.primary_text);

        button.setSoundEffectsEnabled(false);
        String CDSpeak = text + ". button.";
        button.setContentDescription(CDSpeak);

        // When the library was the last thing opened, this button gets the highlight instead of a
        // puzzle button.
        if ("OlderDailyPuzzles".equalsIgnoreCase(mLastPuzzlePlayedFileName))
        {
            // Unhighlight all buttons and highlight this one.
            unHighlightButtons();
            Utils.highLightBorder(button);
        }

        final FrameLayout button2 = button;
        button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (zoneButtonAlreadyPressed)
                    return;

                zoneButtonAlreadyPressed = true;

                downloadAd();
                App.it.mSoundManager.playTap();
                // Save the last puzzle for reopening the Daily Puzzle Menu.
                App.prefsEditor.putString("lastDPPuzzlePlayed", "OlderDailyPuzzles");
                App.prefsEditor.commit();

                // Appended so the next screen can tell it was opened from the daily puzzle menu.
                App.it.screenFrom += " dp_screen";

                // Unhighlight all buttons and highlight this one.
                unHighlightButtons();
                Utils.highLightBorder(button2);

                Utils.highlightAndRun(button2, new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Load the Daily Puzzle Library screen.
                        Fragment newFragment;
                        newFragment = new DailyPuzzleLibraryFragment();
                        App.it.sideMenuAct.switchFragment(newFragment, "");
                    }
                });
            }
        });
    }

    /**
     * Build a button for the free bonus puzzle.
     */
    private void buildBonusButton()
    {
        int buttonW = Utils.getScaleValue(250);
        int buttonH = Utils.getScaleValue(60);
        float scaledDateTextSize = Utils.getScaledFontSize(16f);
        float scaledSubTextSize = Utils.getScaledFontSize(10f);
        int localSubTextWidthAnswered = Utils.getScaleValue(220);

        View inflatedLayout = mInflater.inflate(R.layout.bonus_dp_button, null, false);
        final FrameLayout buttonMenu = inflatedLayout.findViewById(R.id.bonus_dp_button);
        Utils.showBorder(buttonMenu);
        mDailyPuzzleOtherButtonsLL.addView(buttonMenu);

        // Set button size
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) buttonMenu.getLayoutParams();
        layoutParams.width = buttonW;
        layoutParams.height = buttonH;
        buttonMenu.setLayoutParams(layoutParams);

        // Scale the text
        TextView buttonTitleTV = buttonMenu.findViewById(R.id.bonus_dp_button_title);
        Utils.setTextSize(buttonTitleTV, scaledDateTextSize);
        buttonTitleTV.setTypeface(App.typefaceReg);
        buttonTitleTV.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        buttonTitleTV.setTextColor(SkinColors.primary_text);
        FrameLayout.LayoutParams titleLayoutParams = (FrameLayout.LayoutParams) buttonTitleTV.getLayoutParams();
        titleLayoutParams.width = localSubTextWidthAnswered;
        titleLayoutParams.setMargins(0, Utils.getScaleValue(12), 0, 0);
        buttonTitleTV.setLayoutParams(titleLayoutParams);

        // Set the sub text
        TextView bonusSubText = buttonMenu.findViewById(R.id.bonus_dp_button_sub_title);
        Utils.setTextSize(bonusSubText, scaledSubTextSize);
        bonusSubText.setTypeface(App.typefaceReg);
        bonusSubText.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        bonusSubText.setTextColor(SkinColors.primary_text);

        // Set the sub text width
        FrameLayout.LayoutParams bonusSubTextLayoutParams = (FrameLayout.LayoutParams) bonusSubText.getLayoutParams();
        bonusSubTextLayoutParams.width = localSubTextWidthAnswered;
        bonusSubTextLayoutParams.setMargins(0, Utils.getScaleValue(30), 0, 0);
        bonusSubText.setLayoutParams(bonusSubTextLayoutParams);

        // With all access or TalkBack on, the sub text is hidden and the title moves down to a 20
        // scaled margin to take its place.
        if (App.it.allAccessEnabled || App.it.talkBackEnabled)
        {
            titleLayoutParams.setMargins(0, Utils.getScaleValue(20), 0, 0);
            buttonTitleTV.setLayoutParams(titleLayoutParams);
            bonusSubText.setVisibility(View.GONE);
        }

        SimpleDateFormat sdfDateFinal = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();

        final String todaysDate = sdfDateFinal.format(calendar.getTime());
        final String sAdDate = todaysDate + "1";

        // Set the status
        String status = DailyPuzzle.GetPuzzleStatus(sAdDate);
        final File dailyPuzzleFile = DailyPuzzle.getFile(sAdDate);

        final TextView statusTV = buttonMenu.findViewById(R.id.bonus_dp_button_status);
        statusTV.setText("");
        // Status text and spoken state are set only once the puzzle has a status or its file
        // exists; an empty buttonDate makes the spoken label "Watch ad video".
        if (status.length() > 0 || dailyPuzzleFile.exists())
        {
            setBonusButtonStatus(buttonMenu, sAdDate, "", statusTV, status);
        }

        buttonMenu.setSoundEffectsEnabled(false);
        String CDSpeak = "Today's Free Bonus Puzzle. Button.";
        buttonMenu.setContentDescription(CDSpeak);

        // Uses the same library marker as buildOldDailyPuzzleButton to choose its highlight.
        if ("OlderDailyPuzzles".equalsIgnoreCase(mLastPuzzlePlayedFileName))
        {
            // Unhighlight all buttons and highlight this one.
            unHighlightButtons();
            Utils.highLightBorder(buttonMenu);
        }

        final FrameLayout button2 = buttonMenu;
        buttonMenu.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (zoneButtonAlreadyPressed)
                    return;

                zoneButtonAlreadyPressed = true;

                App.it.mSoundManager.playTap();

                // Unhighlight all buttons and highlight this one.
                unHighlightButtons();
                Utils.highLightBorder(buttonMenu);
                Utils.highlightAndRun(button2, null);

                disableButtons();

                mProgressBarHandler.show();
                // Set before the delay so adFinished opens this bonus puzzle when the ad closes.
                msAdLastDate = sAdDate;
                App.it.mHandler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        boolean isCustomer = App.prefs.getBoolean("iscustomer", false);
                        // Remote config switches; only the text true, in any case, turns a switch
                        // on.
                        String shouldUseAd = mFirebaseRemoteConfig.getString("google_customer_bonus_show_ad");
                        boolean showAd_customer = shouldUseAd.equalsIgnoreCase("true");

                        String shouldUseAdAllAccess = mFirebaseRemoteConfig.getString("google_AllAccess_bonus_show_ad");
                        boolean showAd_allAccess = shouldUseAdAllAccess.equalsIgnoreCase("true");

                        App.log("Try to show a before BONUS DP Ad if ALL of these 4 are false.");
                        App.log("dailyPuzzleFile.exists: " + dailyPuzzleFile.exists());
                        App.log("allAccessEnabled = " + App.it.allAccessEnabled + " and 'google_AllAccess_bonus_show_ad' = " + shouldUseAdAllAccess + " so : " + (App.it.allAccessEnabled && !showAd_allAccess));
                        App.log("talkBackEnabled is: " + App.it.talkBackEnabled);
                        App.log("isCustomer = " + isCustomer + " and 'google_customer_bonus_show_ad' = " + shouldUseAd + " so: " + (isCustomer && !showAd_customer));

                        // The before-ad is tried only when all four hold: the file is missing, all
                        // access is off or its switch allows ads, TalkBack is off, and the user is
                        // not a customer or the customer switch allows ads; for example a customer
                        // with the switch off downloads with no ad.
                        if (!dailyPuzzleFile.exists() && !(App.it.allAccessEnabled && !showAd_allAccess) && !App.it.talkBackEnabled && !(isCustomer && !showAd_customer))
                        {
                            if (Utils.isOnline(null))
                            {
                                App.log("Trying to show the bonus DP before ad.");
                                // The puzzle is requested with the last argument true, and showAd
                                // starts at once; adFinished later opens the board.
                                DailyPuzzle.getBonusPuzzle(todaysDate, DailyPuzzleMenuFragment.this, false, true);
                                showAd("220918");
                                adVideoPlayed = true;
                                mProgressBarHandler.hide();
                            }
                            else
                            {
                                mProgressBarHandler.hide();
                                showNoInternetPopup();
                            }
                        }
                        else
                        {
                            App.log("Not showing the bonus DP before ad.");
                            DailyPuzzle.getBonusPuzzle(todaysDate, DailyPuzzleMenuFragment.this, false, false);
                        }

                    }
                }, 750);
                downloadAd();
            }
        });
    }

    private void drawAd()
    {
        // Ads are skipped for all access users and when the screen is no longer shown, as the
        // delayed call can land after leaving.
        if (App.it.allAccessEnabled)
            return;

        if (!isVisible())
            return;

        // The day theme shows the ad inset by mImageMargin on each side; the other theme uses
        // showSmile at the same size.
        if (SkinColors.themeTypeDay)
            Ad.show(getActivity(), mAdImageFrame, mImageMargin, mImageMargin, mImageW, mImageW);
        else
        {
            Ad.showSmile(getActivity(), mAdImageFrame, mImageW, mImageW);
        }
    }

    private void showDPReminderPopup()
    {
        boolean dp_popup_shown = App.prefs.getBoolean("DP_POPUP_SHOWN", false);
        int dp_downloaded_count = App.prefs.getInt("DP_DOWNLOADED_COUNT", 0);

        // Shown once only, after more than two downloads: the preference flag is set right after
        // the reminder activity starts.
        if (!dp_popup_shown && dp_downloaded_count > 2)
        {
            mMainLayout.setVisibility(View.VISIBLE);

            Intent intent = new Intent(getActivity(), DailyPuzzleReminderActivity.class);
            startActivity(intent);
            // overridePendingTransition(0, 0) opens the reminder with no transition animation.
            getActivity().overridePendingTransition(0, 0);

            App.prefsEditor.putBoolean("DP_POPUP_SHOWN", true);
            App.prefsEditor.commit();
        }
    }

    private void showNoInternetPopup()
    {
        String sMessage = App.it.mStringsDatabase.getTextById(51);
        Utils.createDialog(null, sMessage);
    }

    private void handleFirebase()
    {
        // Remote values are fetched at most once an hour; reads such as the bonus switches use
        // whatever was last activated, or defaults, until this async fetch succeeds.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        mFirebaseRemoteConfig.fetch(3600).addOnCompleteListener(getActivity(), new OnCompleteListener<Void>()
        {
            @Override
            public void onComplete(Task<Void> task)
            {
                if (task.isSuccessful())
                {
                    App.log("Firebase fetch successful.");
                    // activate makes the fetched values visible to later getString calls; a failed
                    // fetch keeps the previous values.
                    mFirebaseRemoteConfig.activate();
                }
                else
                {
                    App.log("Firebase fetch NOT successful.");
                }
            }
        });
    }

    /**
     * Shows an ad for a placement only if adAvailableMap marks it true; the menu is made invisible
     * first so the ad is not drawn over it, and showAfterDPAd makes it visible again.
     */
    private void showAd(String placementID)
    {
        if (mMainLayout == null)
            return;

        App.log("DailyPuzzle showAd placement: " + placementID);
        if (App.it.adAvailableMap.get(placementID) != null && App.it.adAvailableMap.get(placementID))
        {
            mMainLayout.setVisibility(View.INVISIBLE);

            if (App.it.adServiceAct == null)
            {
                App.log("showAd adServiceAct == null");
                return;
            }
            else
            {
                App.log("DailyPuzzle showAd existing instance for placement: " + placementID);
                App.it.adServiceAct.showAd(placementID);
            }
        }
        else
        {
            App.log("showAd - Ad not ready: " + placementID);
        }
    }

    /**
     * Reads the Firebase switch for a placement from the day tag in mDPAdMap ("T", "T1" or "T2")
     * and whether it is the before or after ad; any other tag, a missing entry or an exception
     * gives false.
     */
    private boolean isRemoteConfigSet(String placementID, boolean showBeforeAd)
    {
        boolean shouldShowAd = false;
        String shouldUseAd = "";
        String remoteConfigName = "";

        try
        {
            // Check the Firebase switches to see if we should show the ad.
            String dayTag = mDPAdMap.get(placementID);
            if (dayTag.equals("T"))
            {
                if (showBeforeAd)
                {
                    shouldUseAd = mFirebaseRemoteConfig.getString("google_dp_before_T_show");
                    remoteConfigName = "google_dp_before_T_show";
                }
                else
                {
                    shouldUseAd = mFirebaseRemoteConfig.getString("google_dp_after_T_show");
                    remoteConfigName = "google_dp_after_T_show";
                }
            }
            else if (dayTag.equals("T1"))
            {
                if (showBeforeAd)
                {
                    shouldUseAd = mFirebaseRemoteConfig.getString("google_dp_before_Tminus1_show");
                    remoteConfigName = "google_dp_before_Tminus1_show";
                }
                else
                {
                    shouldUseAd = mFirebaseRemoteConfig.getString("google_dp_after_Tminus1_show");
                    remoteConfigName = "google_dp_after_Tminus1_show";
                }
            }
            else if (dayTag.equals("T2"))
            {
                if (showBeforeAd)
                {
                    shouldUseAd = mFirebaseRemoteConfig.getString("google_dp_before_Tminus2_show");
                    remoteConfigName = "google_dp_before_Tminus2_show";
                }
                else
                {
                    shouldUseAd = mFirebaseRemoteConfig.getString("google_dp_after_Tminus2_show");
                    remoteConfigName = "google_dp_after_Tminus2_show";
                }
            }

            // Matches exactly the lower-case text "true".
            shouldShowAd = shouldUseAd.equals("true");
            App.log("Firebase switch: '" + remoteConfigName + "' set to: " + shouldUseAd);
        }
        catch (Exception e)
        {
            App.log("Firebase RemoteConfigSet Exception: " + e.getMessage());
        }

        return shouldShowAd;
    }

    /**
     * Reads the "lastdate" argument set by the caller; for a finished puzzle seen for the first
     * time it starts the after-ad and sets adAfterVideoPlayed, and on the next call it shows the
     * menu again.
     */
    private void showAfterDPAd()
    {
        Bundle args = getArguments();
        if (args != null)
        {
            msAdLastDate = args.getString("lastdate");
            App.log("showAfterDPAd last puzzle number: " + msAdLastDate);
            if (msAdLastDate != null && msAdLastDate.length() > 0)
            {
                String status = DailyPuzzle.GetPuzzleStatus(msAdLastDate);

                // A 9-character key is a bonus tag, the 8-digit date plus a column digit, so only
                // its first 8 characters are passed to getAge.
                if (msAdLastDate.length() == 9)
                {
                    Integer.parseInt(String.valueOf(msAdLastDate.charAt(8)));
                    DailyPuzzle.getAge((msAdLastDate.substring(0,8)));
                }
                else
                {
                    DailyPuzzle.getAge((msAdLastDate));
                }

                App.log("showAfterDPAd adAfterVideoPlayed: " + adAfterVideoPlayed);
                // Only a finished puzzle (square root sign) triggers the after-ad, and only once:
                // adAfterVideoPlayed is set even when the ad is skipped for all access, TalkBack
                // or no network.
                if (!adAfterVideoPlayed && status.equalsIgnoreCase("\u221A"))
                {
                    if (!App.it.allAccessEnabled && !App.it.talkBackEnabled && Utils.isOnline(null))
                    {
                        App.log("showAfterDPAd PlacementID: " + App.it.adAfterVideoPlacementID);
                        showingAfterAd = true;
                        showAd(App.it.adAfterVideoPlacementID);
                    }
                    adAfterVideoPlayed = true;
                }
                // Back from the after ad.
                else
                {
                    App.log("DP back from after Ad.");
                    showingAfterAd = false;
                    // Restores the menu hidden by showAd when the after-ad started.
                    mMainLayout.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                // No "lastdate" value: the menu is simply made visible.
                mMainLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
