/*
 * Builds the screen that lists the months of archived daily puzzles for one zone, with one row per
 * month showing its name, its puzzle count, how many puzzles are completed and a Play button.
 * onStart reads the zone from the fragment arguments, computes scaled sizes, lays out the window
 * and loads the month list. onResume rebuilds everything that can change after play each time: it
 * renumbers the zone's puzzle dates into the shared App.it.mapDPPuzzleNumbers map, reads saved
 * puzzle JSON files to work out progress, and recreates the rows. A tap on a month stores it as
 * lastDPMonthPlayed and switches to PuzzleMenuFragment; the exit button returns to
 * DailyPuzzleLibraryFragment and the reset button opens ZoneResetDialogActivity.
 */
package com.telnovel.sevenlittlewords;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
     * Show the daily puzzle month buttons
     *
     */
    public class DailyPuzzleMonthFragment extends Fragment {

        /**
         * Table that receives one row per month plus a spacer row after each; it is cleared and
         * refilled on every resume.
         */
        private TableLayout mDailyPuzzleButtonsTable;
        private TextView mTitle;
        /**
         * Kept from onCreateView because buildZoneRow inflates the month button layout with it
         * long after creation.
         */
        private LayoutInflater mInflater;
        /**
         * The sizes below are scaled once in onStart and reused for every row built on each
         * resume.
         */
        private int mTableWidth;
        private int mButtonWidth;
        /**
         * Width left for the text column beside the button: the scaled table width minus the
         * scaled button width.
         */
        private int mDescWidth;
        private int mButtonHeight;
        private int mButtonPadding;
        private float mZoneDescFontSize;
        private float mZoneInfoFontZone;
        private float mButtonTitleSize;
        private float mLastPlayedFontZone;
        private int mZoneInfoLeftPadding;
        private int mZoneInfoTopPadding;
        private int mLeftPadding;
        /**
         * indicates month zone button already pressed before button
         * rows reset
         */
        private boolean zoneButtonAlreadyPressed = false;
        /**
         * Number of puzzles in the zone, handed to the reset dialog as a string.
         */
        private int mPackPuzzleCount;
        /**
         * Kept as a string for the database and intents, and parsed to an int when building saved
         * game file names.
         */
        private String mZoneNumber;
        private String mZoneName;
        /**
         * string containing lastDPMonthPlayed
         * checked during onResume to highlight button
         * pressed on zone pack buttons if returning from puzzle menu
         */
        private String mLastDPMonthPlayed = "";
        /**
         * Progress of a whole month, decided by getPuzzlesStatus from the saved files of its
         * puzzles.
         */
        private enum Status {NOT_STARTED, IN_PROGRESS, COMPLETED};
        /**
         * One button per month, indexed like mMonthList, so index n of each refers to the same
         * month; sized in onStart and filled by buildDailyPuzzleMonthButtons.
         */
        private FrameLayout[] maButtons;
        private Status[] maMonthStatus;
        /**
         * Month keys whose first six characters are the year and month, e.g. "202305", which are
         * also used as button tags.
         */
        private List<String> mMonthList;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            // Stored for buildZoneRow, which needs an inflater outside this callback.
            mInflater = inflater;

            return inflater.inflate(
                    R.layout.daily_puzzle_month, container, false);
        }

        /*
         * is called when the fragment becomes visible
         */
        @Override
        public void onStart() {
            super.onStart();

            try {
                // Reloaded from preferences, defaulting to 1.0, before any of the scaled font
                // sizes below are computed.
                App.it.fontScalingFactor = App.prefs.getFloat("fontScalingFactor", 1.0f);
                Bundle args = getArguments();

                if (args != null && !args.isEmpty()) {
                    mZoneNumber = args.getString("zoneNumber");
                    mZoneName = args.getString("zoneName");

                    // The parsed value is discarded; the call only throws for a zone number that
                    // is not an integer, which the catch below swallows and which skips the rest
                    // of this setup.
                    Integer.parseInt(mZoneNumber);

                    mPackPuzzleCount = App.it.mDatabase.getPuzzleCount(mZoneNumber);
                }

                mLastDPMonthPlayed = App.prefs.getString("lastDPMonthPlayed", "");

                // Looked up through the activity, so it relies on the view inflated in
                // onCreateView already being attached.
                mDailyPuzzleButtonsTable = (TableLayout) getActivity().findViewById(
                        R.id.daily_puzzle_month_table);

                mTableWidth = Utils.getScaleValue(270);
                mButtonWidth = Utils.getScaleValue(120);
                // Example: if scaling returned 270 and 120 unchanged, the text column would be 150
                // wide.
                mDescWidth = mTableWidth - mButtonWidth;
                mButtonHeight = Utils.getScaleValue(60);
                mButtonTitleSize = Utils.getScaledFontSize(16.0f);
                mLeftPadding = Utils.getScaleValue(2);
                mButtonPadding = Utils.getScaleValue(5);
                mZoneDescFontSize = Utils.getScaledFontSize(14.0f);
                mZoneInfoFontZone = Utils.getScaledFontSize(12.0f);
                mLastPlayedFontZone = Utils.getScaledFontSize(10.0f);
                mZoneInfoLeftPadding = Utils.getScaleValue(2);
                mZoneInfoTopPadding = Utils.getScaleValue(-2);

                // Must follow the size fields above and the table lookup, since scaleLayout
                // positions the table with mTableWidth.
                scaleLayout();
                // Needs mTitle, which scaleLayout assigns, so this call has to come after it.
                setViewText();

                mMonthList = App.it.mDatabase.getDailyPuzzleLibraryMonths(mZoneNumber);
                // Sized to the month list so buildDailyPuzzleMonthButtons can store each month's
                // button at the month's index.
                maButtons = new FrameLayout[mMonthList.size()];

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public void onResume() {
            super.onResume();

            // Clears the double-tap guard so a month can be chosen again after returning from the
            // puzzle menu.
            zoneButtonAlreadyPressed = false;

            try {
                // The puzzle numbering must exist before the next two calls, which both look dates
                // up in App.it.mapDPPuzzleNumbers.
                storePuzzleDateIndex();
                getPuzzlesStatus();
                buildDailyPuzzleMonthButtons();
                // Reread because the value may have changed while the puzzle menu was shown.
                mLastDPMonthPlayed = App.prefs.getString("lastDPMonthPlayed", "");

                // Runs after the rows are rebuilt, since the buttons it checks are the ones just
                // created; the match is case-insensitive against each button's month tag.
                for (int i = 0; i < maButtons.length; i++) {
                    FrameLayout zoneButton = maButtons[i];

                    if (((String) zoneButton.getTag()).equalsIgnoreCase(mLastDPMonthPlayed))
                        Utils.highLightBorder(zoneButton);
                }

            } catch (Exception e) {
                // Any failure above, such as an unreadable save file or an unknown date, is only
                // logged, leaving the rows built so far.
                App.log("Daily puzzle month onresume error: " + e.toString());
            }

            TextView view = (TextView) getView().findViewById(R.id.dailyPuzzleMonthYear);

            int delay = 0;
            // After the app was paused, speech of the title is delayed 500 ms and the font factor
            // reloaded.
            if (App.it.wasPaused) {
                App.it.fontScalingFactor = App.prefs.getFloat("fontScalingFactor", 1.0f);
                App.it.mFirstRun = false;
                delay = 500;
            }

            Utils.speakViewText(view, delay);
            App.it.wasPaused = false;
        }

        private void scaleLayout() {
            // Exit Button
            FrameLayout exitButton = (FrameLayout) getView().findViewById(R.id.button_exit);
            // Exit button gets the same side-menu layout treatment as other screens before its
            // listener is attached.
            Utils.scaleExitButton(getActivity(), true);
            App.it.sideMenuAct.setButtonMenuLayout(exitButton, true, true);
            exitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final View image = getView().findViewById(R.id.button_exit_image);
                    // The highlight runs first, then the runnable leaves this screen.
                    Utils.highlightAndRun(image, new Runnable() {
                        public void run() {
                            closeDailyPuzzleMonths();
                        }
                    });
                }
            });
            // Disabled because closeDailyPuzzleMonths plays its own tap through the sound manager,
            // which would otherwise sound twice.
            exitButton.setSoundEffectsEnabled(false);

            // Reset Button
            FrameLayout resetButton = (FrameLayout) getView().findViewById(R.id.button_reset);
            Utils.scaleResetButton(getActivity(), true);
            resetButton.setSoundEffectsEnabled(false);
            resetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The tap is played here by hand since the system click sound is turned off
                    // for this button.
                    App.it.mSoundManager.playTap();
                    final View circle = getView().findViewById(R.id.button_reset_circle);
                    Utils.highlightAndRun(circle, new Runnable() {
                        public void run() {
                            // The reset dialog gets the zone name, zone number and puzzle count,
                            // with archiveDP set to "YES" for the archived daily puzzles.
                            Intent in = new Intent(getActivity(), ZoneResetDialogActivity.class);
                            in.putExtra("zoneName", mZoneName);
                            in.putExtra("zoneNum", mZoneNumber);
                            in.putExtra("puzzleCount", String.valueOf(mPackPuzzleCount));
                            in.putExtra("archiveDP", "YES");
                            startActivity(in);
                            // Passing 0 for both animations shows the dialog without a transition.
                            getActivity().overridePendingTransition(0, 0);
                        }
                    });
                }
            });

            // Scale app window (easily scalable Linear Layout)
            int viewHeight = Utils.getDisplayHeight();
            // The month layout is then sized to the app window width and the full display height.
            Utils.scaleAppWindow(viewHeight, (LinearLayout) getView().findViewById(R.id.window));
            FrameLayout monthLayout = (FrameLayout) getActivity().findViewById(R.id.dailyPuzzleMonthLayout);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) monthLayout.getLayoutParams();

            lp.width = App.it.appWindowWidth;
            lp.height = viewHeight;
            monthLayout.setLayoutParams(lp);
            monthLayout.setBackgroundColor(SkinColors.main_background);

            Utils.getScaleValue(10);
            mTitle = (TextView) getActivity().findViewById(R.id.dailyPuzzleMonthYear);
            AppUtils.setScreenTitle(mTitle);

            // next item is the puzzle buttons table
            int tableHeight = Utils.getScaleValue(405);
            // Centers the table vertically; e.g. a view height of 1000 and a table height of 405
            // give (1000 - 405) / 2 = 297 after integer division.
            int topMarginOffset = (viewHeight - tableHeight)/2;
            FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams)
                    mDailyPuzzleButtonsTable.getLayoutParams();
            // Top gravity lets the margins alone place the table; the left margin centers it, e.g.
            // (320 - 270) / 2 = 25.
            flp.gravity = Gravity.TOP;
            flp.width = mTableWidth;
            flp.setMargins((App.it.appWindowWidth-mTableWidth)/2,
                    topMarginOffset, 0, 0);
            mDailyPuzzleButtonsTable.setLayoutParams(flp);
        }

        /*
         * exit daily puzzles
         */
        public void closeDailyPuzzleMonths() {
            App.it.mSoundManager.playTap();

            // A new library fragment replaces this one; nothing from this screen is passed on.
            Fragment frag = new DailyPuzzleLibraryFragment();
            App.it.sideMenuAct.switchFragment(frag, "");
        }

        private void setViewText() {
            // Shows the first four characters of the zone name; a name shorter than that throws,
            // which ends onStart's setup in its catch.
            mTitle.setText(mZoneName.substring(0, 4));
        }

        /**
         * Counts completed puzzles in one month by reading each puzzle's saved game file, if
         * present.
         */
        private int getPuzzleCompleteCount(String date) {

            int completeCount = 0;
            // The month key is used here once; the loop below reuses the parameter for each
            // puzzle's own date.
            List<String> puzzlesList = App.it.mDatabase.getDailyPuzzleLibraryDates(mZoneNumber, date);
            int size = puzzlesList.size();
            int  puzzleNumber;
            String formattedName;
            for (int n = 0; n < size; n++) {

                date = puzzlesList.get(n);

                // Unboxes the number that storePuzzleDateIndex gave this date; a date absent from
                // the map throws outside the inner try, so it reaches onResume's catch.
                puzzleNumber = App.it.mapDPPuzzleNumbers.get(date);

                // The file name is built from the zone number twice and the puzzle's 1-based
                // number.
                formattedName = String.format(App.PUZZLE_FILENAME,
                        Integer.parseInt(mZoneNumber),
                        Integer.parseInt(mZoneNumber), puzzleNumber);

                String zoneNum = "";
                File puzzleFile = Utils.getSavedGameFile(zoneNum, formattedName);

                // A puzzle without a saved file has never been played and does not count.
                if (puzzleFile.exists()) {

                    try {
                        RandomAccessFile raf = new RandomAccessFile(puzzleFile, "r");
                        byte[] data;
                        try {
                            data = new byte[(int) raf.length()];
                            raf.readFully(data);
                        } finally {
                            raf.close();
                        }

                        JSONObject jpuzzle = new JSONObject(new String(data));
                        String clues = jpuzzle.getJSONArray("cluesProgress").toString();

                        // the puzzle is complete when no clue is still uncompleted
                        if (!clues.contains("false"))
                            completeCount++;

                    } catch (Exception e) {
                        // A file that cannot be read or parsed is skipped, so it simply adds
                        // nothing to the count.
                        e.printStackTrace();
                    }
                }
            }

            return completeCount;
        }

        private void  buildDailyPuzzleMonthButtons() {
            // Cleared first, since this runs on every resume and would otherwise stack duplicate
            // rows.
            mDailyPuzzleButtonsTable.removeAllViews();
            String lastPlayed;
            int puzzleCompleteCount;
            String statusMessage;
            // English month names are used whatever the device locale.
            SimpleDateFormat month_date = new SimpleDateFormat("MMMM", Locale.ENGLISH);
            Calendar cal = Calendar.getInstance();
            int size = mMonthList.size();

            for (int n = 0; n < size; n++) {

                String date = mMonthList.get(n);
                int year = Integer.parseInt(date.substring(0, 4));
                // Example: "202305" gives year 2023 and month 5, and month - 1 = 4 selects May.
                int month = Integer.parseInt(date.substring(4, 6));

                // Only the month name is formatted from this date, so the month field is what
                // matters.
                cal.setTime(new Date(year, month - 1, 1));
                String month_name = month_date.format(cal.getTime());

                int puzzleCount = App.it.mDatabase.getDailyPuzzleLibraryDates(mZoneNumber, date).size();

                puzzleCompleteCount = getPuzzleCompleteCount(date);
                lastPlayed = Utils.getLastPlayedText(mZoneNumber, date);

                // The completed count appears once any puzzle is done or the month has last-played
                // text, e.g. "0 completed" for a month played but not finished.
                if (puzzleCompleteCount > 0 || lastPlayed.length() > 0)
                    statusMessage = String.valueOf(puzzleCompleteCount) + " completed";
                else
                    statusMessage = "";

                FrameLayout button = buildZoneRow(
                        mDailyPuzzleButtonsTable,
                        month_name, "Play",
                        String.valueOf(puzzleCount) + " Puzzles",
                        statusMessage, lastPlayed);

                // save the button
                button.setTag(date);
                // Indexed like mMonthList, and the tag holds the month key that onResume and the
                // click handler read back.
                maButtons[n] = button;

                final FrameLayout buttonFrame = button;

                // Add space row
                Utils.addSpaceRow(getView(), mDailyPuzzleButtonsTable, 2);

                TextView zoneMenuButtonPrice = (TextView) button.findViewById(R.id.zone_menu_button_price);
                // Month buttons show no price line.
                zoneMenuButtonPrice.setVisibility(View.GONE);

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignores further taps until onResume resets the flag, so a second tap
                        // cannot start another switch.
                        if (zoneButtonAlreadyPressed)
                            return;

                        FrameLayout clickedZone = (FrameLayout) v;
                        zoneButtonAlreadyPressed = true;

                        // highlight the pressed button
                        unHighlightButtons();
                        Utils.highLightBorder(buttonFrame);
                        Utils.highlightAndRun(buttonFrame, null);
                        App.it.mSoundManager.playTap();
                        // remember the last month played
                        App.prefsEditor.putString("lastDPMonthPlayed", clickedZone.getTag().toString());
                        App.prefsEditor.commit();

                        Fragment frag = new PuzzleMenuFragment();
                        // The puzzle menu receives its arguments as key~value pairs separated by
                        // "|", with yearMonth set to this row's month key.
                        String args = "zoneName~" + mZoneName + "|zoneNumber~" + mZoneNumber +
                                "|yearMonth~" + date;

                        App.it.sideMenuAct.switchFragment(frag, args);
                    }
                });

                button.setSoundEffectsEnabled(false);
            }
        }

        /**
         * Adds a table row to parent with a vertical text column (title, first info line, optional
         * second line, optional last-played line) and an inflated button sized to mButtonWidth by
         * mButtonHeight, and returns that button.
         */
        private FrameLayout buildZoneRow(TableLayout parent, String title, String buttonText,
                                         String optionalInfo, String secondLineInfo, String lastPlayed) {
            TableRow row = new TableRow(getView().getContext());

            // The row is attached before its children are configured, so the layout parameter
            // casts below see the parent's types.
            parent.addView(row);

            LinearLayout linearLayout = new LinearLayout(getView().getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setPadding(0, 0, 0, 0);

            row.addView(linearLayout);
            // Adding to the row gave the column TableRow.LayoutParams, which is why this cast
            // works only after the addView above.
            TableRow.LayoutParams lp = (TableRow.LayoutParams) linearLayout.getLayoutParams();
            lp.width = mDescWidth;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.CENTER_VERTICAL;
            linearLayout.setLayoutParams(lp);

            linearLayout.setFocusable(true);
            linearLayout.setFocusableInTouchMode(false);

            TextView tv;

            // Zone Name
            tv = new TextView(getView().getContext());
            Utils.setTextSize(tv, mZoneDescFontSize);
            tv.setTypeface(App.typefaceBold);
            tv.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
            tv.setText(title);
            tv.setTextColor(SkinColors.primary_text);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setPadding(mZoneInfoLeftPadding, 0, 0, 0);
            linearLayout.addView(tv);
            LinearLayout.LayoutParams llp;
            // Available as LinearLayout.LayoutParams only because the view was just added to the
            // vertical column.
            llp = (LinearLayout.LayoutParams) tv.getLayoutParams();
            llp.setMargins(0, 0, 0, Utils.getScaleValue(2));
            tv.setLayoutParams(llp);

            // Zone Puzzle / Pack Count
            tv = new TextView(getView().getContext());
            Utils.setTextSize(tv, mZoneInfoFontZone);
            tv.setTypeface(App.typefaceReg);
            tv.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
            tv.setText(optionalInfo);
            tv.setTextColor(SkinColors.primary_text);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setPadding(mZoneInfoLeftPadding, mZoneInfoTopPadding, 0, 0);
            linearLayout.addView(tv);

            // Empty strings are skipped entirely rather than shown as blank lines.
            if (secondLineInfo.length() > 0) {
                tv = new TextView(getView().getContext());
                Utils.setTextSize(tv, mZoneInfoFontZone);
                tv.setTypeface(App.typefaceReg);
                tv.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
                tv.setText(secondLineInfo);
                tv.setTextColor(SkinColors.primary_text);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setPadding(mZoneInfoLeftPadding, mZoneInfoTopPadding, 0, 0);
                linearLayout.addView(tv);
            }

            // Last Played
            if (lastPlayed.length() > 0) {

                tv = new TextView(getView().getContext());
                Utils.setTextSize(tv, mLastPlayedFontZone);
                // Falls back to the regular face when no italic typeface is loaded.
                if (App.typefaceItalic != null)
                    tv.setTypeface(App.typefaceItalic);
                else
                    tv.setTypeface(App.typefaceReg);

                tv.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
                tv.setText(lastPlayed);
                tv.setTextColor(SkinColors.primary_text);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setPadding(mLeftPadding, 0, 0, 0);
                linearLayout.addView(tv);
            }

            linearLayout.setGravity(Gravity.CENTER_VERTICAL);

            LayoutInflater inflater = mInflater;
            // Zone Button
            final int zoneButtonLayout = R.layout.zone_menu_button;
            // Inflated without a parent, then the inner button frame is taken and added to the
            // row.
            FrameLayout buttonFrame = (FrameLayout) inflater.inflate(zoneButtonLayout,
                    null, false);
            buttonFrame = (FrameLayout) buttonFrame.findViewById(R.id.zone_menu_button);
            row.addView(buttonFrame);

            Utils.showBorder(buttonFrame);

            // change button layout parameters
            LinearLayout.LayoutParams lpButton = (TableRow.LayoutParams) buttonFrame.getLayoutParams();
            lpButton.setMargins(0, 0, 0, 0);
            lpButton.width = mButtonWidth;
            lpButton.height = mButtonHeight;
            buttonFrame.setLayoutParams(lpButton);
            buttonFrame.setPadding(mButtonPadding, mButtonPadding, mButtonPadding, mButtonPadding);

            // Button Title
            final int zoneButtonTitleID = R.id.zone_menu_button_title;
            TextView buttonTitle = (TextView) buttonFrame.findViewById(zoneButtonTitleID);
            Utils.setTextSize(buttonTitle, mButtonTitleSize);
            buttonTitle.setTypeface(App.typefaceReg);
            buttonTitle.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
            buttonTitle.setTextColor(SkinColors.primary_text);
            llp = (LinearLayout.LayoutParams) buttonTitle.getLayoutParams();
            llp.width = mButtonWidth;
            buttonTitle.setLayoutParams(llp);
            buttonTitle.setText(buttonText);
            // Gives screen readers the button text followed by ". button."
            buttonFrame.setContentDescription(buttonText + ". button.");

            return buttonFrame;
        }

        /**
         * Returns every month button to its plain border before one is highlighted.
         */
        private void unHighlightButtons() {

            for (int n = 0; n < maButtons.length; n++) {
                FrameLayout zoneButton = maButtons[n];
                Utils.showBorder(zoneButton);
            }
        }

    /**
     * Sets a Status per month from its puzzles' saved files; file and JSON errors are thrown to
     * the caller.
     */
    private void getPuzzlesStatus() throws Exception{
            maMonthStatus = new Status[mMonthList.size()];

            for (int i = 0; i < mMonthList.size(); i++) {
                String yearMonth = mMonthList.get(i);
                int countComplete = 0;
                int countUntouched = 0;
                List<String> puzzlesList = App.it.mDatabase.getDailyPuzzleLibraryDates(mZoneNumber, yearMonth);
                int size = puzzlesList.size();
                String  puzzleNumber;

                for (int n = 0; n < size; n++) {
                    String dpDate = puzzlesList.get(n);
                    puzzleNumber = String.valueOf(App.it.mapDPPuzzleNumbers.get(dpDate));

                    // Saved files are found here by zone and puzzle number, through a different
                    // helper from getPuzzleCompleteCount.
                    File puzzleFile = Utils.getDPFile(mZoneNumber, puzzleNumber);

                    if (puzzleFile.exists()) {
                        RandomAccessFile raf = new RandomAccessFile(puzzleFile, "r");
                        byte[] data;
                        try {
                            data = new byte[(int) raf.length()];
                            raf.readFully(data);
                        } finally {
                            raf.close();
                        }

                        JSONObject jpuzzle = new JSONObject(new String(data));
                        String clues = jpuzzle.getJSONArray("cluesProgress").toString();

                        // an uncompleted clue leaves the month in progress
                        if (clues.contains("false"))
                            break;

                        countComplete++;
                    } else
                        countUntouched++;
                }

                // A month with no puzzles has both counts equal to its size of zero and is marked
                // COMPLETED by this first test.
                if (countComplete == size) {
                    maMonthStatus[i] = Status.COMPLETED;
                }
                else if (countUntouched == size) {
                    maMonthStatus[i] = Status.NOT_STARTED;
                }
                else {
                    maMonthStatus[i] = Status.IN_PROGRESS;
                }
            }
        }

    /**
     * Numbers the zone's daily puzzle dates by list position starting at 1, e.g. the third date
     * maps to 3; the shared map is cleared first so dates from another zone cannot remain.
     */
    private void storePuzzleDateIndex() {
        App.it.mapDPPuzzleNumbers.clear();
        List<String> puzzlesList = App.it.mDatabase.getDailyPuzzleDates(mZoneNumber);

        int size = puzzlesList.size();

        for (int n = 0; n < size; n++) {

            String date = puzzlesList.get(n);
            App.it.mapDPPuzzleNumbers.put(date, n + 1);
        }
    }

    /**
     * Opens a message popup with a text field, naming this screen and the checkCode and Cancel
     * methods for the popup to use.
     */
    private void confirmSolve() {
            Intent in = new Intent(getActivity(), MessagePopup.class);
            in.putExtra("title", "Enter Code");
            in.putExtra("msg", "Only 3, 4 and 5 work for DPs.");
            in.putExtra("screen", "DailyPuzzleMonthFragment");
            in.putExtra("OKMethod", "checkCode");
            in.putExtra("HasEditText", true);
            in.putExtra("CancelMethod", "Cancel");
            startActivity(in);
            getActivity().overridePendingTransition(0, 0);
        }
    }
