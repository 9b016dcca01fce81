/*
 * Shows a scrolling list of other games, where each row has an icon, a title, a localized
 * description and a button that opens that game's store page. onStart reloads shared settings and
 * fills the title text. It then calls scaleLayouts, which sizes the screen and replaces the
 * ScrollView. onResume then calls buildTable, which fills a fresh TableLayout inside that
 * ScrollView by calling appendRow once per entry of its parallel arrays. The order matters because
 * buildTable adds to mScrollView, and only scaleLayouts creates it; sizes come from the Utils
 * scaling helpers and shared App.it fields, and colors come from SkinColors.
 */
package com.telnovel.sevenlittlewords;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.appevents.AppEventsLogger;

public class MoreGamesFragment extends Fragment {

    /**
     * The root view inflated in onCreateView is kept here and passed to buildTable, and each row
     * takes its Context from it.
     */
    private View main_layout;
    private FrameLayout mMainLayout;
    /**
     * The table of rows currently shown; buildTable throws it away and makes a new one on each
     * resume.
     */
    private TableLayout mButtonTable;
    /**
     * Recreated on every scaleLayouts call; buildTable puts the table inside it.
     */
    private ScrollView mScrollView;
    /**
     * Set in onStart, before appendRow uses it in onResume to inflate each row layout.
     */
    private LayoutInflater inflater;

    /**
     * Copied from App.it.tableWidth in onStart and used as the width of the scroll view, the
     * table, each row and every divider line.
     */
    private int mTableWidth;

    public MoreGamesFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup container, Bundle savedInstanceState){
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        main_layout = inf.inflate(R.layout.more_games, container, false);
        return main_layout;
    }

    @Override
    public void onStart() {
        super.onStart();
        App.log("More games onStart.");

        inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);

        // Reloads the font scale from preferences, defaulting to 1.0, so the scaled sizes computed
        // later in this start use the stored value.
        App.it.fontScalingFactor = App.prefs.getFloat("fontScalingFactor", 1.0f);
        App.it.mFirstRun = false;

        mTableWidth = App.it.tableWidth;

        // Fills the title text here; scaleLayouts then passes the same TextView to
        // AppUtils.setScreenTitle.
        setViewText();

        scaleLayouts();

        // We use our own app sound for taps.
        View window = (View) getView().findViewById(R.id.window);
        window.setSoundEffectsEnabled(false);
    }

    /**
     * Sizes the app window and main frame to the display height, sets up the menu button and
     * title, and recreates the ScrollView that will hold the table. Any previous ScrollView is
     * removed first, so repeated onStart calls leave only one in the frame.
     */
    private void scaleLayouts() {
        int height = Utils.getDisplayHeight();

        LinearLayout scaledLayout = (LinearLayout) getView().findViewById(R.id.window);
        Utils.scaleAppWindow(height, scaledLayout);

        mMainLayout = (FrameLayout) getView().findViewById(R.id.layout_moregames);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mMainLayout.getLayoutParams();
        layoutParams.width = App.it.appWindowWidth;
        layoutParams.height = height;
        mMainLayout.setLayoutParams(layoutParams);
        mMainLayout.setBackgroundColor(SkinColors.main_background);

        FrameLayout layout = (FrameLayout) getView().findViewById(R.id.button_menu_frame);
        Button buttonMenu = (Button) getView().findViewById(R.id.button_menu);
        Utils.scaleMenuButton(buttonMenu);
        App.it.sideMenuAct.setButtonMenuLayout(layout, true, false);

        TextView moregamesText = (TextView) getView().findViewById(R.id.moregames_title_text);
        AppUtils.setScreenTitle(moregamesText);

        int tableTop = Utils.getScaleValue(55);

        if (mScrollView != null) {
            mMainLayout.removeView(mScrollView);
        }
        mScrollView = new ScrollView(getView().getContext());
        mMainLayout.addView(mScrollView);

        // The ScrollView sits in a FrameLayout, so its params are FrameLayout.LayoutParams. Its
        // height leaves tableTop above it and 15 scaled units below it: with a scale of 1 and a
        // height of 800, that gives 800 - 55 - 15 = 730.
        FrameLayout.LayoutParams rlParams = (FrameLayout.LayoutParams) mScrollView.getLayoutParams();
        rlParams.width = mTableWidth;
        rlParams.height = height - tableTop - Utils.getScaleValue(15);
        rlParams.gravity = Gravity.CENTER_HORIZONTAL;
        rlParams.setMargins(0, tableTop, 0, 0);
        mScrollView.setLayoutParams(rlParams);
        mScrollView.setVerticalScrollBarEnabled(false);
        mScrollView.setHorizontalScrollBarEnabled(false);
    }

    /**
     * Clears any previous table and builds a new one inside mScrollView from four parallel arrays
     * read at the same index: icon code, title, description string id and store package id. Each
     * description id is parsed with Integer.parseInt, so every entry must be a numeric string, or
     * a NumberFormatException is thrown.
     */
    private void buildTable(final View view) {
        if (mButtonTable != null) {
            mButtonTable.removeAllViews();
            mScrollView.removeAllViews();
        }

        mButtonTable = null;
        mButtonTable = new TableLayout(getView().getContext());
        mScrollView.addView(mButtonTable);

        // A ScrollView is a FrameLayout, so the params it gives the added table are
        // FrameLayout.LayoutParams.
        FrameLayout.LayoutParams rlParams = (FrameLayout.LayoutParams) mButtonTable.getLayoutParams();
        rlParams.width = mTableWidth;
        rlParams.setMargins(0, 5, 0, 0);
        mButtonTable.setLayoutParams(rlParams);

        // displayIcon parses these codes as integers, and a code that matches none of its cases
        // leaves the image with no background.
        String sIconList[]  = { "8", "6" };
        String sTitleList[] = { "Monkey Wrench", "Red Herring" };
        String sDescStringList[] = { "48", "183" };
        String sStoreIDList[] = { "com.telnovel.monkeywrench", "com.TelnoVel.RedHerring" };

        String sTitle = "";
        String sDescription = "";
        String sStoreID = "";
        String sLogo = "";

        for (int i = 0; i < sIconList.length; i++) {
            sLogo = sIconList[i];
            sTitle = sTitleList[i];

            sDescription = App.it.mStringsDatabase.getTextById(Integer.parseInt(sDescStringList[i]));
            sStoreID = sStoreIDList[i];
            if (i == 3) {
                continue;
            }
            appendRow(view, mButtonTable, sTitle, sLogo, sDescription, sStoreID, i);
        }
    }

    /**
     * Inflates one row layout, sizes its button, icon, title and description from scaled values,
     * and wires the button to the store page for storeID. It then appends a divider line after the
     * row. The index i is stored as the tag of both the row and the button.
     */
    private void appendRow(final View view, final TableLayout tl, String sTitle, String sLogo, final String sDescription, final String storeID, final int i) {
        final TableRow tr = new TableRow(view.getContext());
        tl.addView(tr, new TableLayout.LayoutParams());

        tr.setClickable(true);
        tr.setTag(i);

        int topMargin = Utils.getScaleValue(5);

        int rightMarginPadding= Utils.getScaleValue(10);
        int imageWidth = Utils.getScaleValue(40);
        int titleHeight = Utils.getScaleValue(20);
        int titleTopMargin = 0;
        int buttonWidth = Utils.getScaleValue(70);
        int buttonHeight = Utils.getScaleValue(20);

        // Size value that selects the larger icon variant.
        int iconSize = Utils.getScaleValue(320);
        // Leaves room for two icon widths: with mTableWidth 600 and imageWidth 40, the description
        // gets 520.
        int descriptionWidth = mTableWidth - imageWidth - imageWidth;
        int descriptionTopMargin = 0;

        String sGetMoreButtonText = App.it.mStringsDatabase.getTextById(192);

        float iTitleFontSize = Utils.getScaledFontSize(15);
        float iDescriptionFontSize = Utils.getScaledFontSize(10);


        LinearLayout linLayout =  (LinearLayout) inflater.inflate(R.layout.moregame_row, null, false);
        linLayout = (LinearLayout) linLayout.findViewById(R.id.moregame_row_layout);
        // TableRow.LayoutParams extends LinearLayout.LayoutParams, so the cast right after this
        // addView holds.
        tr.addView(linLayout, new TableRow.LayoutParams());
        LinearLayout.LayoutParams linParams = (LinearLayout.LayoutParams) linLayout.getLayoutParams();
        linParams.width = mTableWidth;
        linParams.setMargins(0, topMargin, rightMarginPadding, 0);
        linLayout.setLayoutParams(linParams);

        final Button tvGetMoreButton = (Button) linLayout.findViewById(R.id.moregame_button);
        tvGetMoreButton.setTag(i);
        tvGetMoreButton.setText(sGetMoreButtonText);
        Utils.setTextSize(tvGetMoreButton, Utils.getScaledFontSize(13));
        tvGetMoreButton.setTypeface(App.typefaceBold);
        tvGetMoreButton.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        tvGetMoreButton.setTextColor(SkinColors.button_text);
        Utils.showBorder(tvGetMoreButton);

        LinearLayout.LayoutParams ParamsGetMoreButton = (LinearLayout.LayoutParams) tvGetMoreButton.getLayoutParams();
        ParamsGetMoreButton.width = buttonWidth;
        ParamsGetMoreButton.height = buttonHeight;
        tvGetMoreButton.setLayoutParams(ParamsGetMoreButton);

        // Plays the app's tap sound, then runs the navigation through Utils.highlightAndRun. The
        // Google market flag is checked before the Amazon one. wasPausedForNewIntent is set before
        // startActivity, ahead of the pause that leaving for the store causes.
        tvGetMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                App.it.mSoundManager.playTap();

                Utils.highlightAndRun(tvGetMoreButton, new Runnable() {
                    @Override
                    public void run() {
                        String url = "";

                        if (App.it.onGoogleMarket) {
                            url = "https://play.google.com/store/apps/details?id=" + storeID;
                        } else if (App.it.onAmazonMarket) {
                            url = "http://www.amazon.com/gp/mas/dl/android?p=" + storeID;
                        }
                        App.it.wasPausedForNewIntent = true;

                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        // Zero animation ids turn off the activity transition animation.
                        getActivity().overridePendingTransition(0,  0);
                    }
                });


            }
        });

        ImageView ivImage = (ImageView) linLayout.findViewById(R.id.moregame_image);
        LinearLayout.LayoutParams ivParams = (LinearLayout.LayoutParams) ivImage.getLayoutParams();
        ivParams.width = imageWidth;
        ivParams.height = imageWidth;
        ivImage.setLayoutParams(ivParams);
        ivParams.setMargins(0, 0, 0, 0);
        ivImage.setFocusable(false);
        ivImage.setFocusableInTouchMode(false);
        // iconSize goes in as displayIcon's screenWidth argument. Its 400 threshold chooses the
        // drawable: a scaled value of 480 selects the _2x image, and 320 selects the regular one.
        displayIcon(sLogo, ivImage, iconSize);

        TextView titleTextView = (TextView) linLayout.findViewById(R.id.moregame_title);
        Utils.setTextSize(titleTextView, iTitleFontSize);
        titleTextView.setTypeface(App.typefaceBold);
        titleTextView.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        titleTextView.setText(sTitle);

        LinearLayout.LayoutParams tvParamsTitle = (LinearLayout.LayoutParams) titleTextView.getLayoutParams();
        tvParamsTitle.height = titleHeight;
        tvParamsTitle.setMargins(Utils.getScaleValue(5), titleTopMargin, 0, 0);
        titleTextView.setLayoutParams(tvParamsTitle);
        titleTextView.setTextColor(SkinColors.primary_text);

        TextView descriptionTextView = (TextView) linLayout.findViewById(R.id.moregame_description);
        Utils.setTextSize(descriptionTextView, iDescriptionFontSize);
        descriptionTextView.setTypeface(App.typefaceReg);
        descriptionTextView.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        descriptionTextView.setText(sDescription);

        LinearLayout.LayoutParams tvParamsDescription = (LinearLayout.LayoutParams) descriptionTextView.getLayoutParams();
        tvParamsDescription.width = descriptionWidth;
        tvParamsDescription.setMargins(Utils.getScaleValue(5), descriptionTopMargin, Utils.getScaleValue(5), 0);
        descriptionTextView.setLayoutParams(tvParamsDescription);
        descriptionTextView.setTextColor(SkinColors.primary_text);

        // A line between rows in the table.
        Utils.createLine(this.getView(), tl, mTableWidth, 0);

    }

    /**
     * Sets a drawable background chosen by the icon code. Codes 1 and 2 share one image, code 8
     * has a single size, and any other code changes only the focus settings. For codes with two
     * sizes, screenWidth above 400 takes the _2x drawable, and 400 or less takes the regular one.
     */
    private void displayIcon(String sIconText, ImageView imgView, int screenWidth) {
        imgView.setFocusable(false);
        imgView.setFocusableInTouchMode(false);

        int nIconIndex = Integer.parseInt(sIconText);
        switch(nIconIndex) {
            case 1:
            case 2:
                if (screenWidth > 400){
                    imgView.setBackgroundResource(R.drawable.sevenlw_2x);
                } else {
                    imgView.setBackgroundResource(R.drawable.sevenlw);
                }
                break;
            case 3:
                if (screenWidth > 400){
                    imgView.setBackgroundResource(R.drawable.th_2x);
                } else {
                    imgView.setBackgroundResource(R.drawable.th);
                }
                break;
            case 4:
                if (screenWidth > 400){
                    imgView.setBackgroundResource(R.drawable.sevenlwkids_2x);
                } else {
                    imgView.setBackgroundResource(R.drawable.sevenlwkids);
                }
                break;
            case 5:
                if (screenWidth > 400){
                    imgView.setBackgroundResource(R.drawable.sevenlwadventures1_2x);
                } else {
                    imgView.setBackgroundResource(R.drawable.sevenlwadventures1);
                }
                break;
            case 6:
                if (screenWidth > 400){
                    imgView.setBackgroundResource(R.drawable.rh_2x);
                } else {
                    imgView.setBackgroundResource(R.drawable.rh);
                }
                break;
            case 7:
                if (screenWidth > 400){
                    imgView.setBackgroundResource(R.drawable.moxie_2x);
                } else {
                    imgView.setBackgroundResource(R.drawable.moxie);
                }
                break;
            case 8:
                // Only one image size is used for this icon.
                imgView.setBackgroundResource(R.drawable.mw);
                break;
        }
    }

    /**
     * Looks up the screen title by id in the strings database and puts it in the title view.
     */
    private void setViewText() {
        String buttonText = App.it.mStringsDatabase.getTextById(17);
        TextView title = (TextView) getView().findViewById(R.id.moregames_title_text);
        title.setText(buttonText);
    }

    @Override
    public void onResume() {
        super.onResume();
        App.log("More games onResume.");

        // Runs on every resume; buildTable clears the old table first, so each resume starts from
        // a new table.
        buildTable(main_layout);

        AppEventsLogger.activateApp(App.it);

        final TextView moregamesTitle = (TextView) getView().findViewById(R.id.moregames_title_text);
        // After a pause, the title is spoken with a delay of 500 instead of 0.
        if (App.it.wasPaused)
        {
            // After a pause, re-read the stored font scaling factor before speaking the title.
            App.it.fontScalingFactor = App.prefs.getFloat("fontScalingFactor", 1.0f);
            App.it.mFirstRun = false;

            Utils.speakViewText(moregamesTitle, 500);
        } else {
            Utils.speakViewText(moregamesTitle, 0);
        }

        // Cleared after use, so it affects only this resume unless something sets it again.
        App.it.wasPaused = false;
    }
}
