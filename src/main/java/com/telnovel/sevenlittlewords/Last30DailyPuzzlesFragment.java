/*
 * Shows a scrolling list of 30 date buttons for past daily puzzles and opens the one tapped. The
 * onStart method rebuilds the whole view each time: scaleLayout creates a new scroll view and
 * table, buildDailyPuzzleButtons fills the table and records every button in mButtonLayouts, and
 * setViewText sets the header. The onResume method then refreshes each button's status and border
 * and scrolls to the last puzzle played, which is stored under the "lastOlderDPPuzzlePlayed"
 * preference. A tap disables all buttons, shows a progress bar and hands the serial date to
 * DailyPuzzle.getDailyPuzzle. The public goToGameBoard and dailyPuzzleResponse methods both hide
 * that progress bar.
 */
package com.telnovel.sevenlittlewords;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class Last30DailyPuzzlesFragment extends Fragment {

    private FrameLayout mMainLayout;
    private String mDailyPuzzleNotAvailable = "";
    private String mLastPuzzlePlayedFileName;
    private ProgressBarHandler mProgressBarHandler;
    private ScrollView mScrollView;
    private TextView mAllAccessLabel;
    private int mScrollTop;
    /**
     * One button per row, in the same order as the table; each button's tag holds its eight-digit
     * serial date, which onResume and enableButtons read back.
     */
    private FrameLayout[] mButtonLayouts;
    private TableLayout mDailyPuzzleButtonsTable;
    /**
     * Stops a second tap from starting another fetch while one is pending; onResume and
     * dailyPuzzleResponse clear it again.
     */
    private boolean zoneButtonAlreadyPressed = false;
    private LayoutInflater mInflater;
    private int mTableWidth;
    private int mTopMargin;
    private int mButtonHeight;


    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        // Kept because buildDailyPuzzleButtons inflates each button row with this inflater later,
        // in onStart.
        mInflater = inflater;
        return inflater.inflate(R.layout.last_30_days, container, false);
    }

    @Override
    public void onStart() {

        super.onStart();
        App.it.fontScalingFactor = App.prefs.getFloat("fontScalingFactor", 1.0f);
        mLastPuzzlePlayedFileName = App.prefs.getString("lastOlderDPPuzzlePlayed", "");
        mTableWidth = App.it.tableWidth;
        // Order matters: scaleLayout creates mDailyPuzzleButtonsTable and needs mTableWidth, and
        // buildDailyPuzzleButtons fills that table.
        scaleLayout();
        buildDailyPuzzleButtons();
        setViewText();
        mProgressBarHandler = new ProgressBarHandler(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Re-read on every resume, because goToGameBoard stores a new file name before it
            // leaves this screen.
            mLastPuzzlePlayedFileName = App.prefs.getString("lastOlderDPPuzzlePlayed", "");
            FrameLayout buttonLayout;
            int fButtonYPos = 0;
            boolean setScroll = false;
            String serialDate;

            // Each button gets its status and border refreshed. Until the last-played button is
            // found, every earlier row adds one button height plus one top margin to the scroll
            // offset. For example, with a height of 40 and a margin of 5, a match on the third
            // button gives an offset of 2 × 45 = 90.
            for (int i = 0; i < mButtonLayouts.length; i++) {
                buttonLayout = mButtonLayouts[i];
                serialDate = (String) buttonLayout.getTag();
                setButtonStatus(buttonLayout, serialDate);
                enableButton(buttonLayout, serialDate);

                // scroll to the button of the last puzzle played
                if (!setScroll) {
                    if (String.format("puzzle9999_%s.slw", serialDate).equalsIgnoreCase(mLastPuzzlePlayedFileName)) {
                        setScroll = true;
                    }
                    if (!setScroll) {
                        fButtonYPos += mButtonHeight + mTopMargin;
                    }
                }
            }

            // If no button matches, for example when nothing was played yet, the list keeps its
            // scroll position.
            if (setScroll) {
                final int finalTop = fButtonYPos;
                // The scroll is posted to the view rather than run at once, so it happens after
                // the rows built in onStart have been laid out.
                mScrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mScrollView.scrollTo(0, finalTop);
                    }
                }, 0);
            }

            zoneButtonAlreadyPressed = false;

        } catch (Exception e) {
            e.printStackTrace();
        }

        TextView header = getView().findViewById(R.id.last_30_dailyPuzzleTitle);
        int delay = 0;
        // After a pause, the font scaling factor is reloaded and the header is read aloud half a
        // second later instead of at once.
        if (App.it.wasPaused) {
            App.it.fontScalingFactor = App.prefs.getFloat("fontScalingFactor", 1.0f);
            App.it.mFirstRun = false;
            delay = 500;
        }

        Utils.speakViewText(header, delay);
        App.it.wasPaused = false;
    }

    /**
     * Plays the tap sound and returns to DailyPuzzleLibraryFragment, the same screen the exit
     * button opens.
     */
    public void closeLast30Days() {

        App.it.mSoundManager.playTap();
        Fragment frag = new DailyPuzzleLibraryFragment();
        App.it.sideMenuAct.switchFragment(frag, "");
    }

    private void scaleLayout() {

        FrameLayout exitButtonLayout = (FrameLayout) this.getView().findViewById(R.id.button_exit);
        Utils.scaleExitButton(getActivity(), true);
        App.it.sideMenuAct.setButtonMenuLayout(exitButtonLayout, true, true);

        // back button
        exitButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.it.mSoundManager.playTap();
                // The switch back to the library runs only after highlightAndRun finishes with the
                // exit image.
                Utils.highlightAndRun(getView().findViewById(R.id.button_exit_image), new Runnable() {
                    @Override
                    public void run() {
                        Fragment frag = new DailyPuzzleLibraryFragment();
                        App.it.sideMenuAct.switchFragment(frag, "");
                    }
                });
            }
        });

        exitButtonLayout.setSoundEffectsEnabled(false); // this button uses its own sounds

        int appWindowHeight = Utils.getDisplayHeight();
        LinearLayout window = (LinearLayout) this.getView().findViewById(R.id.window);
        Utils.scaleAppWindow(appWindowHeight, window);

        mMainLayout = getActivity().findViewById(R.id.last_30_dailyPuzzleMenuLayout);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mMainLayout.getLayoutParams();
        params.width = App.it.appWindowWidth;
        params.height = appWindowHeight;
        mMainLayout.setLayoutParams(params);
        mMainLayout.setBackgroundColor(SkinColors.main_background);

        TextView headerTextView = getActivity().findViewById(R.id.last_30_dailyPuzzleTitle);
        AppUtils.setScreenTitle(headerTextView);

        // Because onStart can run more than once, the label and scroll view from the previous run
        // are removed before new ones are added, so they are not stacked twice.
        mMainLayout.removeView(mAllAccessLabel);
        mAllAccessLabel = null;
        if (App.it.allAccessEnabled) {
            TextView allAccessLabel = new TextView(getContext());
            mAllAccessLabel = allAccessLabel;
            mMainLayout.addView(allAccessLabel);
            Utils.addAllAccessLabel(allAccessLabel);
        }

        mMainLayout.removeView(mScrollView);

        // The list starts 45 scaled units below the top of the window and stops 15 scaled units
        // above the bottom, which leaves room for the header.
        mScrollTop = Utils.getScaleValue(45);
        mScrollView = new ScrollView(getView().getContext());
        mMainLayout.addView(mScrollView);

        FrameLayout.LayoutParams sParams = (FrameLayout.LayoutParams) mScrollView.getLayoutParams();
        sParams.width = mTableWidth;
        sParams.height = appWindowHeight - mScrollTop - Utils.getScaleValue(15);
        sParams.gravity = Gravity.CENTER_HORIZONTAL;
        sParams.setMargins(0, mScrollTop, 0, 0);
        mScrollView.setLayoutParams(sParams);
        mScrollView.setVerticalScrollBarEnabled(false);
        mScrollView.setHorizontalScrollBarEnabled(false);

        mDailyPuzzleButtonsTable = new TableLayout(getView().getContext());
        mScrollView.addView(mDailyPuzzleButtonsTable);

        FrameLayout.LayoutParams tParams = (FrameLayout.LayoutParams) mDailyPuzzleButtonsTable.getLayoutParams();
        tParams.width = mTableWidth;
        mDailyPuzzleButtonsTable.setLayoutParams(tParams);
    }

    private void setButtonStatus(FrameLayout buttonLayout, String serialDate) {

        String status = DailyPuzzle.GetPuzzleStatus(serialDate);

        TextView titleView = buttonLayout.findViewById(R.id.daily_puzzle_button_title);
        TextView statusTextView = buttonLayout.findViewById(R.id.daily_puzzle_button_status);
        statusTextView.setPadding(Utils.getScaleValue(4), 0, Utils.getScaleValue(4), 0);

        statusTextView.setText(status);
        statusTextView.setTypeface(App.typefaceReg);
        statusTextView.setPaintFlags(Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        titleView.setTextColor(SkinColors.primary_text);
        statusTextView.setTextColor(SkinColors.primary_text);

        String buttonName = Utils.changeMonthNames(titleView.getText().toString());

        if (status.equalsIgnoreCase(Consts.ELLIPSIS)) {
            statusTextView.setTypeface(App.typefaceBold);
            buttonLayout.setContentDescription(buttonName + ". in progress. button.");
        } else if (status.equalsIgnoreCase("\u221A")) {
            statusTextView.setTypeface(App.blueOxTypefaceBold);
            buttonLayout.setContentDescription(buttonName + ". finished. button.");
        } else if (status.length() == 0) {
            buttonLayout.setContentDescription(buttonName + ". button.");
        } else {
            buttonLayout.setContentDescription(buttonName + ". download. button.");
        }
    }

    private void enableButton(FrameLayout buttonLayout, String serialDate) {

        // Only the button whose "puzzle9999_<serialDate>.slw" name matches the stored last puzzle
        // gets the highlighted border. The comparison ignores case.
        if (String.format("puzzle9999_%s.slw", serialDate).equalsIgnoreCase(mLastPuzzlePlayedFileName)) {
            Utils.highLightBorder(buttonLayout);
        } else {
            Utils.showBorder(buttonLayout);
        }
        buttonLayout.setEnabled(true);
    }

    /**
     * Called just before a fetch starts, so no second puzzle can be requested while the progress
     * bar is shown.
     */
    private void disableButtons() {
        for (int i = 0; i < mButtonLayouts.length; i++) {
            mButtonLayouts[i].setEnabled(false);
        }
    }

    private void unHighlightButtons() {
        for (int i = 0; i < mButtonLayouts.length; i++) {
            Utils.showBorder(mButtonLayouts[i]);
        }
    }

    private void enableButtons() {
        for (int i = 0; i < mButtonLayouts.length; i++) {
            enableButton(mButtonLayouts[i], (String) mButtonLayouts[i].getTag());
        }
    }

    /**
     * The file name is committed to preferences before the fragment switch, so that the next
     * onResume can highlight this button and scroll to it.
     */
    public void goToGameBoard(String serialDate) {

        mProgressBarHandler.hide();

        String puzzle = "puzzle9999_" + serialDate + ".slw";
        App.prefsEditor.putString("lastOlderDPPuzzlePlayed", puzzle);
        App.prefsEditor.commit();

        Fragment frag = new GameBoardFragment();
        String zoneName = "Last30DaysDP " + serialDate;
        // The game board's settings travel as a single string of key~value pairs joined by "|",
        // using zone number 9999 and the serial date as the puzzle number.
        String params = "zoneName~" + zoneName + "|zone~Zone 9999|zoneNumber~9999|puzzle~" + puzzle + "|puzzleNumber~" + serialDate;
        App.it.sideMenuAct.switchFragment(frag, params);
    }

    /**
     * Hides the progress bar first, even when the fragment is no longer visible. After that, only
     * a visible fragment re-enables its buttons and shows the header text in a dialog.
     */
    public void dailyPuzzleResponse(String header, String serialDate) {

        mProgressBarHandler.hide();
        if (!isVisible()) {
            return;
        }

        zoneButtonAlreadyPressed = false;
        enableButtons();

        Utils.createDialog("Last 30 Daily Puzzle", header);

    }

    private void setViewText() {

        String headerText = App.it.mStringsDatabase.getTextById(116);
        TextView headerTextView = getActivity().findViewById(R.id.last_30_dailyPuzzleTitle);
        headerTextView.setText(headerText);

        // The not-available text comes from the same strings database as the header, which
        // setViewText reads on every onStart.
        mDailyPuzzleNotAvailable = App.it.mStringsDatabase.getTextById(51);
    }

    private void buildDailyPuzzleButtons() {

        TextView navigationTitle;
        TextView statusTextView;


        int buttonTextWidth = Utils.getScaleValue(200);
        float buttonTextSize = Utils.getScaledFontSize(16);
        float statusTextSize = Utils.getScaledFontSize(12);
        int buttonStatusWidth = Utils.getScaleValue(90);
        int titleWidth = Utils.getScaleValue(320);

        // Each button carries two renderings of one date: the eight-digit yyyyMMdd form, which
        // goes into the puzzle file name and tag, and a weekday label for display. Both use an
        // English locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH); // serial date used for the puzzle file name
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, MMM dd", Locale.ENGLISH);  // this is the date format for the button label
        Calendar cal = Calendar.getInstance();
        // The list begins three days before today. Each later row steps one more day back, so row
        // 0 is three days ago and row 29 is 32 days ago.
        cal.add(Calendar.DATE, -3);

        // Clears the rows left in the table from a previous build before 30 new ones are added.
        mDailyPuzzleButtonsTable.removeAllViews();

        mTopMargin = Utils.getScaleValue(5);
        mButtonHeight = Utils.getScaleValue(40);
        int buttonWidth = mTableWidth;

        mButtonLayouts = new FrameLayout[30];
        for (int i = 0; i < 30; i++) {
            TableRow row = new TableRow(getActivity().getBaseContext());
            mDailyPuzzleButtonsTable.addView(row, new TableLayout.LayoutParams());

            View mView = mInflater.inflate(R.layout.daily_puzzle_button,  null, false);
            final FrameLayout buttonLayout = (FrameLayout) mView.findViewById(R.id.daily_puzzle_button);
            mButtonLayouts[i] = buttonLayout;
            row.addView(buttonLayout, new TableRow.LayoutParams());

            TableRow.LayoutParams params = (TableRow.LayoutParams) buttonLayout.getLayoutParams();
            params.width = buttonWidth;
            params.height = mButtonHeight;
            params.setMargins(0, mTopMargin, 0, mTopMargin);
            buttonLayout.setPadding(Utils.getScaleValue(2), Utils.getScaleValue(2), Utils.getScaleValue(2), Utils.getScaleValue(2));
            buttonLayout.setLayoutParams(params);

            navigationTitle = (TextView) buttonLayout.findViewById(R.id.daily_puzzle_button_title);
            Utils.setTextSize(navigationTitle, buttonTextSize);
            FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) navigationTitle.getLayoutParams();
            params2.width = buttonTextWidth;
            navigationTitle.setLayoutParams(params2);

            statusTextView = (TextView) buttonLayout.findViewById(R.id.daily_puzzle_button_status);
            Utils.setTextSize(statusTextView, statusTextSize);
            params2 = (FrameLayout.LayoutParams) statusTextView.getLayoutParams();
            params2.width = buttonStatusWidth;
            statusTextView.setLayoutParams(params2);

            // Row 0 keeps the starting date, so the step back starts from the second row.
            if (i > 0) {
                cal.add(Calendar.DATE, -1);
            }

            final String serialDate = sdf.format(cal.getTime());

            navigationTitle.setText(dateFormat.format(cal.getTime()));
            navigationTitle.setTypeface(App.typefaceReg);
            navigationTitle.setPaintFlags(Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            // The serial date is stored as the tag because onResume and enableButtons read it back
            // from the button instead of recomputing dates.
            buttonLayout.setTag(serialDate);
            setButtonStatus(buttonLayout, serialDate);
            buttonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores further taps until the flag is cleared by onResume or
                    // dailyPuzzleResponse.
                    if (zoneButtonAlreadyPressed) {
                        return;
                    }
                    zoneButtonAlreadyPressed = true;

                    final String serialDateFinal = serialDate;
                    App.it.mSoundManager.playTap();
                    // Moves the highlight from whichever button had it, such as the last-played
                    // one, to the tapped button.
                    unHighlightButtons();
                    Utils.highLightBorder(buttonLayout);
                    Utils.highlightAndRun(buttonLayout, new Runnable() {
                        @Override
                        public void run() {
                            disableButtons();
                            mProgressBarHandler.show();
                            // The fetch starts 750 ms after the progress bar is shown, and this
                            // fragment is passed along with the date.
                            App.it.mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    DailyPuzzle.getDailyPuzzle(serialDateFinal, Last30DailyPuzzlesFragment.this,false, false);
                                }
                            }, 750);
                        }
                    });

                }
            });

            buttonLayout.setSoundEffectsEnabled(false); // this button uses its own sounds


        }

        // Adds a 15-unit spacer row after the 30 button rows.
        Utils.addSpaceRow(getView(), mDailyPuzzleButtonsTable, 15);
    }

}
