/*
 * Builds a scrollable screen listing bonus puzzle collections and rebuilds all of its content each
 * time the fragment resumes. onResume first runs scaleLayout, which sizes the header and creates a
 * fresh ScrollView holding a TableLayout. It then fills that table by one of two paths, chosen by
 * App.it.allAccessEnabled. In the first, setupBonusPacks shows each bonus pack with its sub-zones
 * and how many more purchased zones it needs. In the second, buildBonusZonesForAllAccess adds one
 * row per bonus zone through buildZoneRow, and a tap on that row's button records the zone in
 * shared preferences. The pack path reads the index-aligned arrays filled by getBonusZones, and
 * buildZoneRow reads size and font fields set by buildBonusZonesForAllAccess, so both depend on
 * this call order.
 */
package com.telnovel.sevenlittlewords;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * A fragment whose scrolling content is recreated on every resume; the fields hold the views and
 * measurements shared between the layout and build methods.
 */
public class BonusCollectionsFragment extends Fragment
{
    /**
     * Obtained in onStart and used to inflate the bonus pack, bonus zone and zone menu button
     * layouts during onResume, which always follows onStart.
     */
    private LayoutInflater mInflater;

    private FrameLayout mStoreMainLayout;

    /**
     * Kept across resumes so scaleLayout can remove the previous scroll view, and the old table
     * inside it, before adding a new one.
     */
    private ScrollView mScrollView;

    /**
     * Non-null only while All Access is on, so the next resume knows there is a label to remove.
     */
    private TextView mAllAccessLbl;

    private TableLayout mZoneMenuButtonsTable;

    /**
     * Rows from the bonus zone query; getBonusZones reads column 0 as the name, 1 as the zone
     * number, 2 as the sub-zone count and 3 as the qualifying count, all as strings.
     */
    private List<String[]> ml_BonusZones = null;
    /**
     * Filled by getBonusZones and index-aligned with ml_BonusZones, so entry i of each array
     * describes the same bonus zone; they stay null until a non-empty list is loaded.
     */
    private String[] maBonusZoneNumbers = null;
    private String[] maBonusZoneNames = null;
    private String[] maSubZoneCount = null;
    private String[] maQualifyingZoneCount = null;

    /**
     * Templates from the strings database holding %i and %@ placeholders, filled in per pack by
     * setupBonusPacks; they are only loaded when at least one bonus zone exists.
     */
    private String mMorePuzzleZones = "";
    private String mAllPuzzlesPurchsed = "";

    /**
     * True while an All Access row's click is being handled, so a second tap on any row is ignored
     * until the handler clears it.
     */
    private boolean mZoneButtonAlreadyPressed = false;

    /**
     * Content width copied from App.it in onStart and used for the scroll view, the table and each
     * row.
     */
    private int mTableWidth;

    /**
     * These font sizes and the dimensions below are set in buildBonusZonesForAllAccess and then
     * read by buildZoneRow for every row it builds, so buildZoneRow needs them set first.
     */
    private float mZoneDescFontSize;
    private float mZoneInfoFontZone;
    private float mLastPlayedFontZone;
    private float mButtonTitleFontSize;

    private int mButtonHeight;
    private int mButtonWidth;
    private int mDescWidth;
    private int mPadding;
    private int mButtonPadding;
    private int mDescBottomMargin;
    private int mSubDescTopMarging;
    private int mZoneInfoLeftPadding;

    // OnCreateView

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout container.
        View view = inflater.inflate(R.layout.store_menu, container, false);

        // Only the static layout is inflated here; header sizing and the zone table are built in
        // onResume, so they are redone each time the fragment is shown.
        return view;
    }

    // OnStart

    @Override
    public void onStart()
    {
        super.onStart();

        // Hardware volume keys control the music stream while this screen is in front.
        getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Read here so it is already set when onResume calls scaleLayout and the build methods.
        mTableWidth = App.it.tableWidth;
    }

    // OnResume

    @Override
    public void onResume()
    {
        super.onResume();

        // scaleLayout must run before either build method because it creates
        // mZoneMenuButtonsTable, which both of them clear and then fill.
        scaleLayout();

        setViewText();

        // An empty list leaves the templates and arrays untouched; setupBonusPacks then adds no
        // pack rows because it loops over ml_BonusZones.size().
        ml_BonusZones = App.it.mDatabase.getBonusZones();
        if (ml_BonusZones.size() > 0)
        {
            // Get the display strings.
            mMorePuzzleZones = App.it.mStringsDatabase.getTextById(165);
            mAllPuzzlesPurchsed = App.it.mStringsDatabase.getTextById(166);

            //Get Bonus Zones
            getBonusZones();
        }

        // If AllAccess is enabled, build the Bonus Zones for AllAccess type layout
        if (App.it.allAccessEnabled)
        {
            buildBonusZonesForAllAccess();
        }
        // If not. Default to non All Access layout.
        else
        {
            setupBonusPacks();
        }

        // inc is passed to Utils.speakViewText. It is 500 only on the first resume after a pause,
        // because wasPaused is cleared at the end of this method, and 0 otherwise.
        int inc = 0;
        if(App.it.wasPaused)
        {
            // After a pause the font scaling factor is reloaded from preferences, with 1.0f used
            // when none was stored.
            App.it.fontScalingFactor = App.prefs.getFloat("fontScalingFactor", 1.0f);
            App.it.mFirstRun = false;
            inc = 500;
        }

        // Read aloud the view text.
        LinearLayout storeHeaderLayout = (LinearLayout) getView().findViewById(R.id.storeHeaderLayout);
        Utils.speakViewText(storeHeaderLayout, inc);

        // Cleared so later resumes without a pause take the inc = 0 path.
        App.it.wasPaused = false;
    }

    // scaleLayout

    private void scaleLayout()
    {
        // y tracks the top offset of the content area below the header; it ends at the scaled
        // value of 65 before the scroll view is placed.
        int screenHeight = Utils.getDisplayHeight();
        int y = 0;

        LinearLayout window = (LinearLayout) getView().findViewById(R.id.window);
        Utils.scaleAppWindow(screenHeight, window);

        //Main Layout
        mStoreMainLayout = (FrameLayout) getView().findViewById(R.id.storeMainLayout);
        // The main frame is sized to the app window width and the full display height before any
        // child is added to it.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)mStoreMainLayout.getLayoutParams();
        params.width = App.it.appWindowWidth;
        params.height = screenHeight;
        mStoreMainLayout.setLayoutParams(params);
        mStoreMainLayout.setBackgroundColor(SkinColors.main_background);

        // Header
        //Title
        LinearLayout titleLayout = (LinearLayout) getView().findViewById(R.id.storeHeaderLayout);
        FrameLayout.LayoutParams title_params = (FrameLayout.LayoutParams) titleLayout.getLayoutParams();
        title_params.width = Utils.getScaleValue(320);
        title_params.height = Utils.getScaleValue(70);
        title_params.topMargin = Utils.getScaleValue(10);
        title_params.gravity = Gravity.TOP;
        titleLayout.setLayoutParams(title_params);

        // Menu button
        FrameLayout buttonFrame = (FrameLayout) getView().findViewById(R.id.button_menu_frame);
        Button menu = (Button) getView().findViewById(R.id.button_menu);
        Utils.scaleMenuButton(menu);
        App.it.sideMenuAct.setButtonMenuLayout(buttonFrame, true, false);

        // Title
        TextView title = (TextView) getView().findViewById(R.id.store_title);
        // The title gets its text in setViewText but stays invisible; only the subtitle shows in
        // the header.
        title.setVisibility(View.INVISIBLE);

        // Sub Title
        TextView subTitle = (TextView) getView().findViewById(R.id.store_subtitle);
        Utils.setTextSize(subTitle, Utils.getScaledFontSize(16.0f));
        LinearLayout.LayoutParams subTitle_params = (LinearLayout.LayoutParams) subTitle.getLayoutParams();
        subTitle_params.width = Utils.getScaleValue(320);
        subTitle_params.height = Utils.getScaleValue(25);
        subTitle.setLayoutParams(subTitle_params);
        subTitle.setTextColor(SkinColors.page_title_text);

        //FAQ
        FrameLayout faqFrame = (FrameLayout) getView().findViewById(R.id.button_faq_frame);
        FrameLayout.LayoutParams faqButtonLayoutParams = (FrameLayout.LayoutParams) faqFrame.getLayoutParams();
        faqButtonLayoutParams.width = Utils.getScaleValue(60);
        faqButtonLayoutParams.height = Utils.getScaleValue(40);
        faqButtonLayoutParams.gravity = Gravity.RIGHT;
        faqFrame.setLayoutParams(faqButtonLayoutParams);

        Button btnFAQ = (Button) getView().findViewById(R.id.button_faq_image);
        btnFAQ.setTypeface(App.typefaceBold);
        btnFAQ.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        Utils.setTextSize(btnFAQ, Utils.getScaledFontSize(12.0f));
        Utils.setNavButtonBG(btnFAQ);
        btnFAQ.setTextColor(SkinColors.menu_button_text);

        // FAQ Button attributes
        FrameLayout.LayoutParams faqIconLayoutParams = (FrameLayout.LayoutParams)btnFAQ.getLayoutParams();
        faqIconLayoutParams.width = Utils.getScaleValue(40);
        faqIconLayoutParams.height = Utils.getScaleValue(20);
        faqIconLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        faqIconLayoutParams.setMargins(0, Utils.getScaleValue(15), Utils.getScaleValue(15), 0);
        btnFAQ.setLayoutParams(faqIconLayoutParams);

        btnFAQ.setSoundEffectsEnabled(false);
        btnFAQ.setFocusable(false);
        btnFAQ.setFocusableInTouchMode(false);

        // lastStore and screenFrom are written before switchFragment, so they already hold this
        // screen's values when the FAQ fragment is shown.
        btnFAQ.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                App.it.mSoundManager.playTap();

                App.it.lastStore = "";
                App.it.screenFrom = "bonus_collections";

                // Instantiate the destination view.
                StoreFAQFragment newFragment = new StoreFAQFragment();

                App.it.sideMenuAct.switchFragment(newFragment, "");
            }
        });

        // Remove the views added by an earlier resume before adding new ones.
        if (mAllAccessLbl != null)
        {
            mStoreMainLayout.removeView(mAllAccessLbl);
            mAllAccessLbl = null;
        }
        // mScrollView is not set to null because it is replaced just below; removing it also
        // removes the old table it contains.
        if (mScrollView != null)
        {
            mStoreMainLayout.removeView(mScrollView);
        }

        //AllAccess Label
        // Check to see if store is on AllAccess
        if(App.it.allAccessEnabled)
        {
            // Hide Faq Button
            btnFAQ.setVisibility(View.GONE);

            // Create All Access Lbl and add it to the Main layout
            TextView allAccessLbl = new TextView(getContext());
            // Stored so the next resume can remove it. When All Access is off the field stays null
            // and no label is added.
            mAllAccessLbl = allAccessLbl;
            mStoreMainLayout.addView(allAccessLbl);
            Utils.addAllAccessLabel(allAccessLbl);
        }

        //Content
        y += Utils.getScaleValue(65);

        // ScrollView
        int scrollHeight = screenHeight - y - Utils.getScaleValue(15);
        mScrollView = new ScrollView(getView().getContext());
        mStoreMainLayout.addView(mScrollView);
        // The view is added to the frame before its params are read, which is why they are
        // FrameLayout.LayoutParams and can be changed in place.
        FrameLayout.LayoutParams scroll_params = (FrameLayout.LayoutParams)mScrollView.getLayoutParams();
        scroll_params.width = mTableWidth;
        scroll_params.height = scrollHeight;
        scroll_params.gravity = Gravity.CENTER_HORIZONTAL;
        scroll_params.setMargins(0, y, 0, 0);
        mScrollView.setLayoutParams(scroll_params);
        mScrollView.setVerticalScrollBarEnabled(false);
        mScrollView.setHorizontalScrollBarEnabled(false);

        mZoneMenuButtonsTable = new TableLayout(getView().getContext());
        mScrollView.addView(mZoneMenuButtonsTable);
        // ScrollView extends FrameLayout, so adding the table gives it FrameLayout.LayoutParams;
        // only the width is set, and the height follows the rows.
        FrameLayout.LayoutParams zone_menu_buttons_params = (FrameLayout.LayoutParams) mZoneMenuButtonsTable.getLayoutParams();
        zone_menu_buttons_params.width = mTableWidth;
        mZoneMenuButtonsTable.setLayoutParams(zone_menu_buttons_params);
    }

    // setViewText

    private void setViewText()
    {
        //Title
        String textId = App.it.mStringsDatabase.getTextById(162);
        // The title takes string 162 and the subtitle takes string 151; textId is reassigned to
        // the second string once the title has been set.
        String stringId = App.it.mStringsDatabase.getTextById(151);

        TextView title = (TextView) getView().findViewById(R.id.store_title);
        title.setText(textId);
        title.setFocusable(false);
        title.setFocusableInTouchMode(false);

        textId = stringId;

        //Sub Title
        TextView subTitle = (TextView) getView().findViewById(R.id.store_subtitle);
        subTitle.setTypeface(App.typefaceBold);
        subTitle.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        subTitle.setText(textId);
        subTitle.setFocusable(false);
        subTitle.setFocusableInTouchMode(false);
    }

    // getBonusZones

    private void getBonusZones()
    {
        //Copy arrays
        maBonusZoneNumbers = new String[ml_BonusZones.size()];
        // Each array gets the list's size so index i of every array maps to row i. The loop then
        // spreads the first four columns of each row across them, which requires every row to have
        // at least four columns.
        maBonusZoneNames = new String[ml_BonusZones.size()];
        maSubZoneCount = new String[ml_BonusZones.size()];
        maQualifyingZoneCount = new String[ml_BonusZones.size()];

        String[] bonusZones;
        for (int i=0; i < ml_BonusZones.size(); i++)
        {
            bonusZones = ml_BonusZones.get(i);
            maBonusZoneNames[i] = bonusZones[0];
            maBonusZoneNumbers[i] = bonusZones[1];
            maSubZoneCount[i] = bonusZones[2];
            maQualifyingZoneCount[i] = bonusZones[3];
        }
    }

    // setupBonusPacks

    private void setupBonusPacks()
    {
        // Builds one table row per bonus zone: a pack card with the zone name, a checkmark, a line
        // about zones still needed, and under it one inflated entry per sub-zone. A spacer row is
        // appended after the last pack.
        int paddingZone = Utils.getScaleValue(10);

        float bonusPackTitleFontSize = Utils.getScaledFontSize(16.0f);
        float bonusPackDescFontSize = Utils.getScaledFontSize(11.0f);
        float zoneTitleFontSize = Utils.getScaledFontSize(15.0f);
        float zonePuzzleCountFontSize = Utils.getScaledFontSize(11.0f);
        float zoneCompletedFontSize = Utils.getScaledFontSize(10.0f);

        int bonusPackWidth = mTableWidth;
        int bonusPackTitleHeight = Utils.getScaleValue(22);
        int bonusPackDescHeight = Utils.getScaleValue(30);
        int bonusZoneWidth = mTableWidth;
        int bonusZoneTitleWidth = Utils.getScaleValue(120);
        int bonusZoneTitleHeight = Utils.getScaleValue(20);
        int bonusZonePuzzleCountWidth = Utils.getScaleValue(120);
        int bonusZonePuzzleCountHeight = Utils.getScaleValue(20);

        String marketPrefix = App.it.mButtonZoneMarketText;
        // " - %@" style suffixes are removed and %i is later replaced per sub-zone, so a template
        // "%i X - %@" becomes "%i X " and then "12 X " for a puzzle count of 12.
        String text = marketPrefix.replace("- %@", "");

        View ePackView;

        mZoneMenuButtonsTable.removeAllViews();

        int zoneRows = ml_BonusZones.size();

        for(int zone = 0; zone < zoneRows; zone++)
        {
            TableRow tr = new TableRow(getView().getContext());
            // Row ids count from 1. The table is empty after the clear and each pass adds only its
            // own row, so the row for zone index k gets id k + 1.
            tr.setId(mZoneMenuButtonsTable.getChildCount()+1);
            mZoneMenuButtonsTable.addView(tr);

            // Inflate bonus pack
            ePackView = mInflater.inflate(R.layout.bonus_pack, null, false);

            // Main Layout
            LinearLayout bonusPackLayout = (LinearLayout) ePackView.findViewById(R.id.bonus_pack);
            tr.addView(bonusPackLayout);
            bonusPackLayout.setFocusable(true);
            bonusPackLayout.setFocusableInTouchMode(true);
            TableRow.LayoutParams params = (TableRow.LayoutParams)bonusPackLayout.getLayoutParams();
            params.width = bonusPackWidth;
            params.setMargins(0, paddingZone, 0, 0);
            bonusPackLayout.setLayoutParams(params);
            bonusPackLayout.setBackground(App.it.shapeBonusPack);

            //Bonus Pack Title
            FrameLayout packTitleFrame = (FrameLayout) bonusPackLayout.findViewById(R.id.bonus_pack_title_frame);
            LinearLayout.LayoutParams title_params = (LinearLayout.LayoutParams) packTitleFrame.getLayoutParams();
            title_params.width = bonusPackWidth;
            title_params.height = bonusPackTitleHeight;
            title_params.setMargins(Utils.getScaleValue(5), Utils.getScaleValue(10), 0, 0);
            packTitleFrame.setLayoutParams(title_params);

            TextView title = (TextView) bonusPackLayout.findViewById(R.id.bonus_pack_title);
            FrameLayout.LayoutParams title_text_params = (FrameLayout.LayoutParams) title.getLayoutParams();
            title.setBackgroundColor(SkinColors.primary_button_border);
            title.setText(maBonusZoneNames[zone]);
            title.setTypeface(App.typefaceBold);
            title.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
            Utils.setTextSize(title, bonusPackTitleFontSize);
            title.setTextColor(SkinColors.primary_button_bg);
            title_text_params.width = bonusPackWidth;
            title_text_params.height = bonusPackTitleHeight;
            title.setLayoutParams(title_text_params);
            title.setPadding(paddingZone,0, paddingZone,0);

            TextView checkmark = (TextView) bonusPackLayout.findViewById(R.id.bonus_pack_checkmark);
            FrameLayout.LayoutParams check_text_params = (FrameLayout.LayoutParams) checkmark.getLayoutParams();
            checkmark.setTypeface(App.blueOxTypefaceBold);
            checkmark.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
            Utils.setTextSize(checkmark, Utils.getScaledFontSize(20.0f));
            checkmark.setTextColor(SkinColors.primary_button_bg);
            check_text_params.width = Utils.getScaleValue(20);
            check_text_params.height = bonusPackTitleHeight;
            check_text_params.setMargins(0,0,0,0);
            checkmark.setLayoutParams(check_text_params);
            // The checkmark starts hidden and is shown only when the player owns at least as many
            // zones as the pack's qualifying count.
            checkmark.setVisibility(View.INVISIBLE);
            checkmark.setFocusable(false);
            checkmark.setFocusableInTouchMode(false);

            //Bonus Pack Description
            TextView description = (TextView) bonusPackLayout.findViewById(R.id.bonus_pack_description);
            LinearLayout.LayoutParams desc_params = (LinearLayout.LayoutParams)description.getLayoutParams();
            // The tag stores the pack's array index as a string.
            description.setTag(Integer.toString(zone));
            description.setTypeface(App.typefaceReg, Typeface.ITALIC);
            description.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
            Utils.setTextSize(description, bonusPackDescFontSize);
            description.setBackgroundColor(Color.TRANSPARENT);
            description.setTextColor(SkinColors.primary_text);
            desc_params.width = bonusZoneWidth;
            desc_params.height = bonusPackDescHeight;
            desc_params.setMargins(0, Utils.getScaleValue(10), 0,0);
            description.setLayoutParams(desc_params);
            description.setPadding(paddingZone,0, paddingZone,0);

            //Set Desc Text
            String descText = "";
            String sQualifyingZoneCount = maQualifyingZoneCount[zone];
            // parseInt throws NumberFormatException if the stored qualifying count is not an
            // integer.
            int qualifyingZoneCount = Integer.parseInt(sQualifyingZoneCount);

            //More Puzzle Zones
            if (qualifyingZoneCount > App.it.numPurchasedZones)
            {
                int zoneDiff = qualifyingZoneCount - App.it.numPurchasedZones;

                if (zoneDiff == 1)
                {
                    descText = mMorePuzzleZones.replace("%i", Integer.toString(zoneDiff)).replace("%@", "");
                }
                else
                {
                    descText = mMorePuzzleZones.replace("%i", Integer.toString(zoneDiff)).replace("%@", "s");
                }
            }
            //All Zones Purchased
            else
            {
                descText = mAllPuzzlesPurchsed;
                checkmark.setVisibility(View.VISIBLE);
            }
            description.setText(descText);

            //Retrieve Sub Zones
            List<String[]> ml_SubZones = App.it.mDatabase.getZonesForBonusZones(maBonusZoneNumbers[zone]);

            String []subZones;
            String[] zoneList;
            int zoneNumber;

            String zoneButtonNumber = "";
            String zoneName = "";
            String puzzleCount = "";

            // Zone Layout Container
            LinearLayout zoneLayout = (LinearLayout) bonusPackLayout.findViewById(R.id.bonus_pack_zone_layout);
            LinearLayout.LayoutParams zoneLayout_params = (LinearLayout.LayoutParams) zoneLayout.getLayoutParams();
            zoneLayout_params.width = bonusZoneWidth;
            zoneLayout.setLayoutParams(zoneLayout_params);
            zoneLayout.setBackgroundColor(Color.TRANSPARENT);
            zoneLayout.setPadding(paddingZone,0,paddingZone,0);

            for(int i=0; i<ml_SubZones.size(); i++)
            {
                subZones = ml_SubZones.get(i);
                zoneButtonNumber = subZones[0];
                zoneName = subZones[1];
                puzzleCount = subZones[4];

                // Inflate bonus Zone
                ePackView = mInflater.inflate(R.layout.bonus_zone, null, false);

                LinearLayout bonusZoneLayout = (LinearLayout) ePackView.findViewById(R.id.bonus_zone);
                // Each inflated entry is appended to the pack's zone layout, so sub-zones stack in
                // the order the query returns them.
                zoneLayout.addView(bonusZoneLayout);

                //Title
                TextView zoneTitle = (TextView) bonusZoneLayout.findViewById(R.id.bonus_zone_title);
                zoneTitle.setText(zoneName);
                Utils.setTextSize(zoneTitle, zoneTitleFontSize);
                zoneTitle.setTypeface(App.typefaceBold);
                zoneTitle.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
                LinearLayout.LayoutParams bonusZoneTitle_params = (LinearLayout.LayoutParams) zoneTitle.getLayoutParams();
                bonusZoneTitle_params.width = bonusZoneTitleWidth;
                bonusZoneTitle_params.height = bonusZoneTitleHeight;
                bonusZoneTitle_params.setMargins(0, Utils.getScaleValue(5), 0,0);
                zoneTitle.setLayoutParams(bonusZoneTitle_params);
                zoneTitle.setBackgroundColor(Color.TRANSPARENT);
                zoneTitle.setTextColor(SkinColors.primary_text);

                //PuzzleCount
                TextView zonePuzzleCount = (TextView) bonusZoneLayout.findViewById(R.id.bonus_zone_puzzlecount);
                Utils.setTextSize(zonePuzzleCount, zonePuzzleCountFontSize);
                zonePuzzleCount.setTypeface(App.typefaceReg);
                zonePuzzleCount.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);

                String puzzleText = text.replace("%i",puzzleCount);
                zonePuzzleCount.setText(puzzleText);

                LinearLayout.LayoutParams zonePuzzleCount_params = (LinearLayout.LayoutParams) zonePuzzleCount.getLayoutParams();
                zonePuzzleCount_params.width = bonusZonePuzzleCountWidth;
                zonePuzzleCount_params.height = bonusZonePuzzleCountHeight;
                zonePuzzleCount_params.setMargins(0, Utils.getScaleValue(-1), 0,0);
                zonePuzzleCount.setLayoutParams(zonePuzzleCount_params);
                zonePuzzleCount.setBackgroundColor(Color.TRANSPARENT);
                zonePuzzleCount.setTextColor(SkinColors.primary_text);

                // Button numbers start at 1 while App.it.ZoneList starts at 0, so button number
                // "4" reads ZoneList entry 3.
                zoneNumber = Integer.parseInt(zoneButtonNumber) -1;
                zoneList = App.it.ZoneList.get(zoneNumber);
                // Index 8 of a zone list entry holds the completed count
                int pc_completed = Integer.parseInt(zoneList[8]);
                // An empty string means there is no last played text. That emptiness also decides
                // whether the completed line and the last played line appear.
                String lastPlayed = Utils.getLastPlayedText(zoneButtonNumber, "");

                //Completed
                String completed = "";
                // The completed line appears when at least one puzzle is completed or the zone has
                // last played text, so a zone that was played but has none completed still shows a
                // count of 0.
                if (pc_completed > 0 || lastPlayed.length() > 0)
                {
                    completed = App.it.mNumberCompleted.replace("%i",App.it.ZoneList.get(zoneNumber)[8]);
                }
                TextView zoneCompleted = (TextView) bonusZoneLayout.findViewById(R.id.bonus_zone_completed);
                // Both optional lines start as GONE, so they take no space unless filled.
                zoneCompleted.setVisibility(View.GONE);
                if (completed.length() > 0)
                {
                    Utils.setTextSize(zoneCompleted, zonePuzzleCountFontSize);
                    zoneCompleted.setTypeface(App.typefaceReg);
                    zoneCompleted.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);

                    zoneCompleted.setText(completed);
                    zoneCompleted.setTextColor(SkinColors.primary_text);

                    LinearLayout.LayoutParams zoneCompleted_params = (LinearLayout.LayoutParams) zoneCompleted.getLayoutParams();
                    zoneCompleted_params.width = bonusZonePuzzleCountWidth;
                    zoneCompleted_params.setMargins(0, Utils.getScaleValue(-7), 0, 0);
                    zoneCompleted.setLayoutParams(zoneCompleted_params);
                    zoneCompleted.setBackgroundColor(Color.TRANSPARENT);
                    zoneCompleted.setVisibility(View.VISIBLE);
                }

                //Last Played
                zoneCompleted = (TextView) bonusZoneLayout.findViewById(R.id.bonus_zone_lastplayed);
                zoneCompleted.setVisibility(View.GONE);
                if (lastPlayed.length() > 0)
                {
                    Utils.setTextSize(zoneCompleted, zoneCompletedFontSize);
                    // Falls back to the regular typeface when no italic typeface is loaded.
                    if (App.typefaceItalic != null)
                    {
                        zoneCompleted.setTypeface(App.typefaceItalic);
                    }
                    else
                    {
                        zoneCompleted.setTypeface(App.typefaceReg);
                    }
                    zoneCompleted.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);

                    zoneCompleted.setText(lastPlayed);
                    zoneCompleted.setTextColor(SkinColors.primary_text);

                    LinearLayout.LayoutParams zoneCompleted_params = (LinearLayout.LayoutParams) zoneCompleted.getLayoutParams();
                    zoneCompleted_params.width = bonusZonePuzzleCountWidth;
                    zoneCompleted_params.height = bonusZonePuzzleCountHeight;
                    zoneCompleted.setLayoutParams(zoneCompleted_params);
                    zoneCompleted.setBackgroundColor(Color.TRANSPARENT);
                    zoneCompleted.setVisibility(View.VISIBLE);
                }
            }
        }

        int verticalPadding = 10;
        // One spacer row follows the last pack, with a padding value of 10 passed to
        // Utils.addSpaceRow.
        Utils.addSpaceRow(getView(), mZoneMenuButtonsTable, verticalPadding);
    }

    /**
     * All Access Layout
     */
    // buildBonusZonesForAllAccess

    private void buildBonusZonesForAllAccess()
    {
        // Scale PuzzleZone Menu button sizes
        mButtonWidth = Utils.getScaleValue(120);
        // These values are kept in fields because buildZoneRow reads them for each row it builds.
        mButtonHeight = Utils.getScaleValue(64);
        // The text column gets whatever width the button leaves: with a table width of 300 and a
        // scaled button width of 120, it is 300 - 120 = 180.
        mDescWidth = mTableWidth - mButtonWidth;
        mPadding = Utils.getScaleValue(30);
        mButtonPadding = Utils.getScaleValue(5);
        mDescBottomMargin = Utils.getScaleValue(2);
        mSubDescTopMarging = Utils.getScaleValue(-2);
        mZoneInfoLeftPadding = Utils.getScaleValue(2);

        // Scale PuzzleZone Menu button Font sizes
        mButtonTitleFontSize = Utils.getScaledFontSize(16.0f);
        mZoneDescFontSize = Utils.getScaledFontSize(14.0f);
        mZoneInfoFontZone = Utils.getScaledFontSize(12.0f);
        mLastPlayedFontZone = Utils.getScaledFontSize(10.0f);

        // Remove All Children
        mZoneMenuButtonsTable.removeAllViews();

        String bonusZoneName = "";
        String buttonId = "";
        String infoSubText = "";
        String infoText = "";
        String puzzleCount = "";
        String descText = "";
        String completed = "";
        String lastPlayed = "";
        String marketID = "";

        // On All Access use the database for the Zone list
        List<String[]> zoneList = App.it.mDatabase.getAllBonusZones();

        // Each row from getAllBonusZones is read as: 0 the button number, 1 the name, 3 the sub
        // text, 4 the puzzle count, and 5 the market id used as the preferences key.
        for(int i=0;i<zoneList.size();i++)
        {
            // Get the zone details
            String[] sZone = zoneList.get(i);

            buttonId = sZone[0];
            bonusZoneName = sZone[1];
            infoSubText = sZone[3];
            puzzleCount = sZone[4];
            marketID = sZone[5];

            // Get zone number
            int zone = Integer.parseInt(buttonId) - 1;

            // Puzzle count.
            descText = App.it.mButtonZoneMarketText.replace(" - %@","").replace("%i",puzzleCount);

            // Completed
            int pc_completed = Integer.parseInt(App.it.ZoneList.get(zone)[8]);
            lastPlayed = Utils.getLastPlayedText(buttonId, "");

            // Show completed
            if (pc_completed > 0 || lastPlayed.length() > 0)
            {
                completed = App.it.mNumberCompleted.replace("%i", App.it.ZoneList.get(zone)[8]);
            }
            else
            {
                // Reset in this branch because completed is reused across loop passes and would
                // otherwise keep the previous zone's text.
                completed = "";
            }

            // Check to see if zone is currently available in user's prefs
            int zoneAvailable = App.prefs.getInt(marketID, -1);

            // Set the button text according to access status
            infoText = "";
            if(zoneAvailable != -1)
            {
                // Already added and available
                infoText = "Available in\nMy Puzzles";
            }
            else
            {
                // Not yet added 'My Puzzles'.
                infoText = "Add to\nMy Puzzles";
            }

            // Copies are needed because the anonymous listener can only capture effectively final
            // locals, while marketID and bonusZoneName change on each pass.
            String finalMarketId = marketID;
            String finalBonusZoneName = bonusZoneName;
            // Arguments map by position to buildZoneRow: the zone name becomes the bold title, the
            // access text becomes the button label, and the puzzle count text becomes the line
            // under the title.
            FrameLayout frame = buildZoneRow(mZoneMenuButtonsTable, bonusZoneName, infoText, descText, completed, lastPlayed);
            if(zoneAvailable != -1)
            {
                frame.setBackground(App.it.shapePurchasedButton);
            }

            // A tap either shows a popup saying the zone is in My Puzzles or records the zone as
            // added, updating this button in place without rebuilding the table.
            frame.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    FrameLayout buttonFrame = (FrameLayout) v;
                    if (mZoneButtonAlreadyPressed == true)
                        return;

                    // Play tap sound
                    App.it.mSoundManager.playTap();
                    mZoneButtonAlreadyPressed = true;

                    // Set Zone to Add now
                    int zoneAvailable = App.prefs.getInt(finalMarketId, -1);
                    if(zoneAvailable != -1)
                    {
                        // Zone is available in My Puzzles Link.

                        // Setup prompt message.
                        String puzzleText = "You can now play %@ on the My Puzzles screen.";
                        String message = puzzleText.replace("%@", finalBonusZoneName);

                        // Setup intent to popup
                        Intent i = new Intent(getActivity(), MessagePopup.class);
                        i.putExtra("title", "");
                        i.putExtra("msg", message);
                        getActivity().startActivity(i);
                        getActivity().overridePendingTransition(0, 0);
                        // The guard is cleared right after the popup activity starts, so the row
                        // can be tapped again.
                        mZoneButtonAlreadyPressed = false;
                    }
                    else
                    {
                        // Save Product to Users Prefs this will allow it to be added to user's list.
                        App.prefsEditor.putInt(finalMarketId, 3);
                        App.prefsEditor.commit();

                        // Add products to unlocked zone array
                        Utils.addUnlockedZones("bonus", finalMarketId);

                        // Text, content description and background are changed to match what a
                        // rebuild would show for an available zone.
                        TextView text = (TextView) buttonFrame.findViewById(R.id.zone_menu_button_title);
                        text.setText("Available in\nMy Puzzles");
                        buttonFrame.setContentDescription("Available in\nMy Puzzles. button.");
                        buttonFrame.setBackground(App.it.shapePurchasedButton);

                        mZoneButtonAlreadyPressed = false;
                    }
                }
            });
            // The view system's click sound is off because the handler plays its own tap sound.
            frame.setSoundEffectsEnabled(false);
        }
    }

    // buildZoneRow

    private FrameLayout buildZoneRow(TableLayout storeMenuButtonsTable, String infoText, String buttonText, String infoSubText, String completed, String lastPlayed)
    {
        // Create table row and set Properties
        TableRow tr = new TableRow(getView().getContext());
        // Builds a row with a vertical text column and a zone menu button, appends a spacer row
        // after it, and returns the button frame so the caller can set its background and click
        // handler.
        storeMenuButtonsTable.addView(tr);

        LinearLayout descLayout = new LinearLayout(getView().getContext());
        LinearLayout.LayoutParams zoneInfo_params;
        descLayout.setOrientation(LinearLayout.VERTICAL);
        descLayout.setPadding(0,0,0,0);
        tr.addView(descLayout);

        // Set Properties
        TableRow.LayoutParams descLayout_params = (TableRow.LayoutParams) descLayout.getLayoutParams();
        // The column takes the width left after the button; mDescWidth must already be set by
        // buildBonusZonesForAllAccess.
        descLayout_params.width = mDescWidth;
        descLayout_params.height = TableRow.LayoutParams.MATCH_PARENT;
        descLayout_params.gravity = Gravity.CENTER_VERTICAL;
        descLayout.setLayoutParams(descLayout_params);
        // Focusable only outside touch mode, so it can take focus during key or accessibility
        // navigation without intercepting touches.
        descLayout.setFocusable(true);
        descLayout.setFocusableInTouchMode(false);

        //******************
        //ZoneInfo Title
        //******************

        TextView zoneInfoTxt = new TextView(getView().getContext());
        Utils.setTextSize(zoneInfoTxt, mZoneDescFontSize);
        zoneInfoTxt.setTypeface(App.typefaceBold);
        zoneInfoTxt.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        zoneInfoTxt.setText(infoText);
        zoneInfoTxt.setTextColor(SkinColors.primary_text);
        zoneInfoTxt.setGravity(Gravity.CENTER_VERTICAL);
        zoneInfoTxt.setPadding(mZoneInfoLeftPadding,0,0,0);
        descLayout.addView(zoneInfoTxt);
        zoneInfo_params = (LinearLayout.LayoutParams) zoneInfoTxt.getLayoutParams();
        zoneInfo_params.setMargins(0, 0, 0, mDescBottomMargin);
        zoneInfoTxt.setLayoutParams(zoneInfo_params);

        //******************
        //ZoneInfo Desc
        //******************

        TextView zoneInfoDesc = new TextView(getView().getContext());
        descLayout.addView(zoneInfoDesc);
        Utils.setTextSize(zoneInfoDesc, mZoneInfoFontZone);
        zoneInfoDesc.setTypeface(App.typefaceReg);
        zoneInfoDesc.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);

        //************
        // Texts without "Puzzles" wrap their height
        //************

        if(!infoSubText.contains("Puzzles"))
        {
            zoneInfo_params = (LinearLayout.LayoutParams)zoneInfoDesc.getLayoutParams();
            zoneInfo_params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            zoneInfoDesc.setLayoutParams(zoneInfo_params);
            zoneInfoDesc.setText(infoSubText);
        }

        zoneInfoDesc.setText(infoSubText);
        zoneInfoDesc.setTextColor(SkinColors.primary_text);
        zoneInfoDesc.setGravity(Gravity.CENTER_VERTICAL);
        zoneInfoDesc.setPadding(mZoneInfoLeftPadding,mSubDescTopMarging,0,0);

        // The completed and last played lines are created only when their text is non-empty, so
        // rows vary in height with the number of lines they hold.
        if (completed.length() > 0)
        {
            TextView zoneInfoText = new TextView(getView().getContext());
            Utils.setTextSize(zoneInfoText, mZoneInfoFontZone);
            zoneInfoText.setTypeface(App.typefaceReg);
            zoneInfoText.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
            zoneInfoText.setText(completed);
            zoneInfoText.setTextColor(SkinColors.primary_text);
            zoneInfoText.setGravity(Gravity.CENTER_VERTICAL);
            zoneInfoText.setPadding(mZoneInfoLeftPadding,mSubDescTopMarging,0,0);
            descLayout.addView(zoneInfoText);
        }

        if (lastPlayed.length() > 0 )
        {
            TextView zoneInfoLastPlayed = new TextView(getView().getContext());
            Utils.setTextSize(zoneInfoLastPlayed, mLastPlayedFontZone);
            if (App.typefaceItalic != null)
            {
                zoneInfoLastPlayed.setTypeface(App.typefaceItalic);
            }
            else
            {
                zoneInfoLastPlayed.setTypeface(App.typefaceReg);
            }
            zoneInfoLastPlayed.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);

            zoneInfoLastPlayed.setText(lastPlayed);
            zoneInfoLastPlayed.setTextColor(SkinColors.primary_text);
            zoneInfoLastPlayed.setGravity(Gravity.CENTER_VERTICAL);
            zoneInfoLastPlayed.setPadding(mZoneInfoLeftPadding,0,0,0);
            descLayout.addView(zoneInfoLastPlayed);
        }
        descLayout.setGravity(Gravity.CENTER_VERTICAL);

        //******************
        //Main Menu Button
        //******************

        // Inflate the Zone Menu button layout container.
        View view = mInflater.inflate(R.layout.zone_menu_button, null, false);
        FrameLayout buttonLayout = (FrameLayout) view.findViewById(R.id.zone_menu_button);
        tr.addView(buttonLayout);

        //LayoutParameters
        TableRow.LayoutParams btnLayout_params = (TableRow.LayoutParams)buttonLayout.getLayoutParams();
        btnLayout_params.setMargins(0, 0, mPadding,0);
        btnLayout_params.width = mButtonWidth;
        btnLayout_params.height = mButtonHeight;
        buttonLayout.setLayoutParams(btnLayout_params);
        Utils.showBorder(buttonLayout, true);
        buttonLayout.setPadding(mButtonPadding, mButtonPadding, mButtonPadding, mButtonPadding);

        // Button Text
        TextView buttonTitle = (TextView) buttonLayout.findViewById(R.id.zone_menu_button_title);
        Utils.setTextSize(buttonTitle, mButtonTitleFontSize);
        buttonTitle.setTypeface(App.typefaceReg);
        buttonTitle.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        buttonTitle.setTextColor(SkinColors.primary_text);

        LinearLayout.LayoutParams title_params = (LinearLayout.LayoutParams)buttonTitle.getLayoutParams();
        title_params.width = mButtonWidth;
        buttonTitle.setLayoutParams(title_params);
        buttonTitle.setText(buttonText);
        // Screen readers hear the button text followed by ". button."; the All Access click
        // handler rewrites it in the same form.
        buttonLayout.setContentDescription(buttonText + ". button.");

        // TextView Price is hidden
        TextView price = (TextView) buttonLayout.findViewById(R.id.zone_menu_button_price);
        price.setVisibility(View.GONE);

        // Add space row
        int verticalSpacerPadding = 8;
        // A spacer row with padding 8 follows every zone row, including the last one.
        Utils.addSpaceRow(getView(), storeMenuButtonsTable, verticalSpacerPadding);

        return buttonLayout;
    }
}
