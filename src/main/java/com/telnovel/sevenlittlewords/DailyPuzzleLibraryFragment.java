/*
 * Shows the library of older Daily Puzzle packs as a scrolling table, with a rolling 30-day entry
 * on top and one row per pack loaded from the app database, each row having a Purchase or Play
 * button. onStart rebuilds the views in a fixed order: layout, zone arrays, rows, then updateZones
 * to fill in labels, ownership and click handlers. onResume asks the billing manager for store
 * prices, which flow through updateGooglePrices into maPrices before updateZones runs again.
 * Ownership comes from per-SKU integer preferences plus the app-wide unlocked-SKU list, reconciled
 * with the All Access state in checkOwnedItem. Tapping an owned pack opens its month screen, and
 * tapping an unowned one opens the All Access upgrade screen, sometimes after a warning popup;
 * updatePurchase later records the result and refreshes every row.
 */
package com.telnovel.sevenlittlewords;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.telnovel.blizzard2.Reachability;
import com.facebook.appevents.AppEventsLogger;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Switched in through App.it.sideMenuAct; per-pack state lives in parallel arrays indexed by the
 * pack's position in mZones, so index i in every ma array refers to the same pack and row.
 */
public class DailyPuzzleLibraryFragment extends Fragment {

    /**
     * Kept from onCreateView so the row builders can inflate store_zone layouts later, during
     * onStart.
     */
    private LayoutInflater mInflater;

    /**
     * Recreated by scaleLayout on each start; every pack row, spacer row and separator line is
     * added to it.
     */
    private TableLayout mDailyPuzzleButtonsTable;
    private ProgressBar mPB;
    /**
     * Pixel sizes set in onStart through Utils.getScaleValue; mDescWidth is the table width left
     * over after the fixed button column.
     */
    private int mTableWidth, mbtnMargin, mButtonWidth, mButtonHeight, mDescWidth, mPadding, mLeftPadding, mButtonPadding, mZoneInfoLeftPadding, mZoneInfoTopPadding;
    private float zoneTitleSize, zoneTextSize, zoneButtonTextSize, mButtonTitleSize, mZoneDescFontSize, mLastPlayedFontZone, mZoneInfoFontZone;
    private FrameLayout mLast30DaysButton;
    private TextView mtv30DaysButtonTitle;
    private FrameLayout mMainLayout;
    private ScrollView mScrollView;
    private TextView mAllAccessLabel;

    private Reachability mReach;

    /**
     * Raw rows from getDailyPuzzleLibraryZones; getDailyPuzzleZones copies columns 0, 1, 2, 3, 5
     * and 6 into the parallel arrays below.
     */
    private List<String[]> mZones = null;
    private String[] maZoneNumbers = null;
    private String[] maZoneNames = null;
    private String[] maZoneMarketIds = null;
    private String[] maZonePublished = null;
    /**
     * One store price per zone index, null until updateGooglePrices finds a non-empty price for
     * that zone's SKU.
     */
    private String[] maPrices = null;
    private String[] maPuzzleCounts = null;
    private String[] maZoneTags = null;

    /**
     * Per-row views captured in buildDailyPuzzleButtons so setZoneButtonData can change text and
     * visibility later without searching the view tree.
     */
    private FrameLayout[] maButtons = null;
    private TextView[] maButtonTypeTV = null;
    private TextView[] maButtonPriceTV = null;
    private TextView[] maPuzzleCountTV = null;
    private TextView[] maPuzzleCompleteTV = null;
    private TextView[] maLastPlayedTV = null;
    private TextView mtvUnlockedText = null;

    /**
     * Set from Utils.isOnline in onStart and onResume; decides whether an unowned pack shows a
     * price or the market-unavailable text.
     */
    private boolean mMarketAvailable = true;
    /**
     * Shared tap guard, set by every button click and cleared by updateZones, onResume,
     * updatePurchase, unlockButtons and the offline dialog path.
     */
    private boolean zoneButtonAlreadyPressed = false;
    /**
     * Incremented once per owned or All Access zone each time setZoneButtonData's UI work runs;
     * any positive value unlocks the 30-day button.
     */
    private int numDPArchivesPurchased = 0;

    /**
     * Tag of the button tapped last, read from the lastDPLibraryPlayed preference; either a zone
     * number or "last30DaysButton".
     */
    private String mLastDPLibraryPlayer = "";
    /**
     * Zone number of the pending purchase, set from bundle arguments or by purchaseOlderDailyPack,
     * and passed on by openAllAccessScreen.
     */
    private String mZone_number = null;
    /**
     * Pending purchase details are filled by a zone click or by bundle arguments; updatePurchase
     * clears the name and market ID but not the price.
     */
    private String mZoneToPurchase = "";
    private String mZoneMarketID_ToPurchase = "";
    private String mZoneToPurchasePrice = "";

    private boolean mLocked = false;

    // Billing Stuff
    private static final int RC_REQUEST = 10001; // some arbitrary number for req code
    private String currentUser;
    public Map<String, String> requestIds;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is not attached to the container here; the fragment framework attaches
        // it.
        mInflater = inflater;
        return inflater.inflate(R.layout.daily_puzzle_library, container, false);
    }

    @Override
    public void onStart() {
        App.log("DP library onStart");
        super.onStart();

        // Marks this screen as the current entry in the side menu.
        App.it.sideMenuAct.mCurrentMenuIndex = App.it.sideMenuAct.mIndexOfOlderDailyPuzzles;
        App.it.fontScalingFactor = App.prefs.getFloat("fontScalingFactor", 1.0f);
        App.it.mFirstRun = false;

        // Sizes are recomputed on every start, so a fontScalingFactor reloaded just above takes
        // effect.
        zoneTitleSize = Utils.getScaledFontSize(14.0f);
        zoneTextSize = Utils.getScaledFontSize(12.0f);
        zoneButtonTextSize = Utils.getScaledFontSize(16.0f);
        mTableWidth = App.it.tableWidth;
        mbtnMargin = Utils.getScaleValue(10);
        mButtonWidth = Utils.getScaleValue(120);
        // The description text column gets whatever width the fixed button column leaves in the
        // table.
        mDescWidth = mTableWidth - mButtonWidth;
        mButtonHeight = Utils.getScaleValue(60);
        mButtonTitleSize = Utils.getScaledFontSize(16.0f);
        mPadding = Utils.getScaleValue(30);
        mLeftPadding = Utils.getScaleValue(2);
        mButtonPadding = Utils.getScaleValue(5);
        mZoneDescFontSize = Utils.getScaledFontSize(14.0f);
        mZoneInfoFontZone = Utils.getScaledFontSize(12.0f);
        mLastPlayedFontZone = Utils.getScaledFontSize(10.0f);
        mZoneInfoLeftPadding = Utils.getScaleValue(2);
        mZoneInfoTopPadding = Utils.getScaleValue(-2);

        // Order matters: scaleLayout creates a fresh table, getDailyPuzzleZones sizes the arrays
        // that buildDailyPuzzleButtons fills, and only then can updateZones write labels into
        // those views.
        scaleLayout();
        setViewText();
        getDailyPuzzleZones();
        buildDailyPuzzleButtons();

        // Market availability has to be known before updateZones, which chooses between a price
        // and the unavailable text.
        mMarketAvailable = Utils.isOnline(getActivity());

        updateZones();

        // Loaded after updateZones, so the highlight applied inside that call uses the value held
        // from an earlier start ("" on the first); later updateZones calls use this value.
        mLastDPLibraryPlayer = App.prefs.getString("lastDPLibraryPlayed", "");

        // Bundle arguments are handled last, once the rows exist and the price field can be read.
        checkBundleArgs();
    }

    /**
     * Reads a pending pack purchase passed in through the fragment arguments and stores its zone
     * number, price and market ID. When the caller was the All Access screen and a zone number is
     * present, it reopens the upgrade screen for that zone.
     */
    private void checkBundleArgs() {
        Bundle args = this.getArguments();
        if (args != null) {
            App.log("DP Library has Bundle Args.");
            mZone_number = args.getString("zonePurchaseNumber");
            String fromScreen = args.getString("fromScreen");
            mZoneToPurchasePrice = args.getString("price");
            mZoneMarketID_ToPurchase = args.getString("marketid");

            if (fromScreen != null && fromScreen.trim().length() > 0 && fromScreen.equalsIgnoreCase("allaccess")) {
                if (mZone_number != null && mZone_number.trim().length() > 0) {
                    // Only fromScreen is removed, so the next onStart with the same arguments does
                    // not open the upgrade screen again; the other keys stay.
                    args.remove("fromScreen");
                    handleAllAccessUpgrade(mZone_number, "pack");
                }
            }
        }
    }

    /**
     * Refreshes every row's labels and click handler, unlocks the 30-day button if any pack
     * counted as owned, and borders the last-played button. It is called from onStart, the price
     * callback, an All Access zone click and updatePurchase.
     */
    public void updateZones() {
        // This only switches the flag on; going offline is picked up in onStart and onResume.
        if (Utils.isOnline(getActivity())) {
            mMarketAvailable = true;
        }

        for (int i = 0; i < mZones.size(); i++) {
            setZoneButtonData(i);
        }

        zoneButtonAlreadyPressed = false;

        // When called on the UI thread, runOnUiThread in setZoneButtonData runs its work
        // immediately, so the counter is already updated by this point.
        if (numDPArchivesPurchased > 0) {
            unlock30DaysButton();
        }

        highlightLastButton();
    }

    /**
     * Reconciles the SKU's stored preference value with the All Access state and reports whether
     * the SKU is in App.it.mUnlockedDPArchiveSKUs. With All Access off, a stored 3 is rewritten as
     * 2, a stored 0 adds the SKU to the list, and any other value, including the -1 default,
     * removes it. With All Access on, a stored 2 is rewritten as 3 and the list is not touched.
     * For example, with All Access off and 3 stored, the preference becomes 2, the SKU is removed
     * and the method returns false.
     */
    private boolean checkOwnedItem(String sku) {
        boolean verifiedSKUs = false;
        int pid = App.prefs.getInt(sku, -1);
        if (!App.it.allAccessEnabled) {
            if (pid == 3) {
                verifiedSKUs = true;
                pid = 2;
            }

            if (pid == 0) {
                if (pid == 0 && !App.it.mUnlockedDPArchiveSKUs.contains(sku)) {
                    App.it.mUnlockedDPArchiveSKUs.add(sku);
                }
            } else {
                App.it.mUnlockedDPArchiveSKUs.remove(sku);
            }
        } else {
            if (pid == 2) {
                verifiedSKUs = true;
                pid = 3;
            }
        }

        // A commit happens only when a value was rewritten, not on every check.
        if (verifiedSKUs) {
            App.prefsEditor.putInt(sku, pid);
            App.prefsEditor.commit();
        }

        return App.it.mUnlockedDPArchiveSKUs.contains(sku);
    }

    @Override
    public void onResume() {
        App.log("DP library onResume");
        super.onResume();


        AppEventsLogger.activateApp(App.it);

        try {
            if (mPB != null) {
                mPB.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            App.log("Daily puzzle library onresume error: " + e.toString());
        }

        mMarketAvailable = Utils.isOnline(getActivity());

        TextView screenTitle = (TextView) getView().findViewById(R.id.olderDailyPuzzleTitle);
        // After a pause, speech waits 500 ms and the font factor is reloaded in case it changed
        // while the app was away.
        int speechDelay = 0;
        if (App.it.wasPaused) {
            App.it.fontScalingFactor = App.prefs.getFloat("fontScalingFactor", 1.0f);
            App.it.mFirstRun = false;
            speechDelay = 500;
        }
        Utils.speakViewText(screenTitle, speechDelay);
        App.it.wasPaused = false;

        zoneButtonAlreadyPressed = false;

        if (!App.it.allAccessEnabled && !App.it.wasPausedForNewIntent) {
            // Request Sku Details for Android Purchases
            try {
                List<String> notPurchasedSKUs = new ArrayList<>();
                for (int i = 0; i < maZoneMarketIds.length; i++) {
                    String currentSKU = maZoneMarketIds[i];
                    // Only market IDs longer than six characters are queried; a shorter one never
                    // gets a price, so an unowned pack with one shows "N/A" and then the
                    // unavailable text.
                    if (currentSKU.length() > 6) {
                        notPurchasedSKUs.add(currentSKU);
                    }
                }

                if (App.it.billingManager != null) {
                    App.log("Requesting Android Prices");
                    // A failed response is only logged; a non-empty list stores prices and
                    // refreshes all rows, while an empty list changes nothing.
                    App.it.billingManager.querySkuDetailsAsync(BillingClient.SkuType.INAPP, notPurchasedSKUs, new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(@NonNull BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                            int responseCode = billingResult.getResponseCode();
                            // Process the result.
                            if (responseCode != BillingClient.BillingResponseCode.OK) {
                                Log.w("7LW", "Unsuccessful query for type: " + BillingClient.SkuType.INAPP + ". Error code: " + responseCode);
                            } else if (skuDetailsList != null && skuDetailsList.size() > 0) {
                                updateGooglePrices(skuDetailsList);
                                updateZones();
                            }
                        }
                    });
                }
            } catch (NullPointerException npe) {
                Utils.createAlertDialog("Warning", "The Google market doesn't work on this device.");
            }
        }
        // Cleared after use, so only the resume right after purchaseZone skips the price query.
        App.it.wasPausedForNewIntent = false;
    }

    /**
     * Borders the first button whose tag matches the last-played tag, ignoring case. Zone buttons
     * carry zone numbers and the 30-day button carries "last30DaysButton", so it borders at most
     * one zone button and, when it is unlocked, the 30-day button.
     */
    public void highlightLastButton() {
        for (int i = 0; i < maButtons.length; i++) {
            FrameLayout btn = maButtons[i];
            String btnTag = (String) btn.getTag();

            if (btnTag.equalsIgnoreCase(mLastDPLibraryPlayer)) {
                Utils.highLightBorder(btn);
                break;
            }
        }

        if ("last30DaysButton".equalsIgnoreCase(mLastDPLibraryPlayer)) {
            if (!mLocked) {
                Utils.highLightBorder(mLast30DaysButton);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sizes the window to the display and rebuilds the scroll view and table from scratch. onStart
     * calls it on every start, so it first removes the previous All Access label, scroll view and
     * table rows to keep them from stacking up.
     */
    private void scaleLayout() {
        FrameLayout menuButton_fl = (FrameLayout) getView().findViewById(R.id.button_menu_frame);
        FrameLayout exitButton_fl = (FrameLayout) getView().findViewById(R.id.button_exit);
        // When opened from the daily puzzle screen, it shows an exit button that returns to
        // DailyPuzzleMenuFragment; otherwise it shows the side-menu button.
        if (App.it.screenFrom.contains("dp_screen")) {
            menuButton_fl.setVisibility(View.GONE);
            Utils.scaleExitButton(getActivity(), true);
            App.it.sideMenuAct.setButtonMenuLayout(exitButton_fl, true, true);
            exitButton_fl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.highlightAndRun(getView().findViewById(R.id.button_exit_image), new Runnable() {
                        @Override
                        public void run() {
                            closeDailyPuzzleLibrary();
                        }
                    });
                }
            });
            exitButton_fl.setSoundEffectsEnabled(false);
        } else {
            exitButton_fl.setVisibility(View.GONE);
            Utils.scaleMenuButton((Button) getView().findViewById(R.id.button_menu));
            App.it.sideMenuAct.setButtonMenuLayout(menuButton_fl, true, false);
            menuButton_fl.setSoundEffectsEnabled(false);
        }

        int displayHeight = Utils.getDisplayHeight();
        LinearLayout window_ll = (LinearLayout) getView().findViewById(R.id.window);
        Utils.scaleAppWindow(displayHeight, window_ll);

        mMainLayout = (FrameLayout) getView().findViewById(R.id.olderDailyPuzzleMenuLayout);
        LinearLayout.LayoutParams mMainLayoutParam = (LinearLayout.LayoutParams) mMainLayout.getLayoutParams();
        mMainLayoutParam.width = App.it.appWindowWidth;
        mMainLayoutParam.height = displayHeight;
        mMainLayout.setLayoutParams(mMainLayoutParam);
        mMainLayout.setBackgroundColor(SkinColors.main_background);

        TextView title = (TextView) getView().findViewById(R.id.olderDailyPuzzleTitle);
        AppUtils.setScreenTitle(title);

        // Add All Access Label
        if (mAllAccessLabel != null) {
            mMainLayout.removeView(mAllAccessLabel);
            mAllAccessLabel = null;
        }
        // The label is added only while All Access is on, so a change of state shows up on the
        // next start.
        if (App.it.allAccessEnabled) {
            TextView aaLbl = new TextView(getContext());
            mAllAccessLabel = aaLbl;
            mMainLayout.addView(aaLbl);
            Utils.addAllAccessLabel(aaLbl);
        }

        // This local mPadding shadows the field of the same name and is used only as the scroll
        // view's top margin.
        int mPadding = Utils.getScaleValue(50);

        if (mScrollView != null) {
            mMainLayout.removeView(mScrollView);
        }
        mScrollView = new ScrollView(getView().getContext());
        mMainLayout.addView(mScrollView);
        FrameLayout.LayoutParams sclp = (FrameLayout.LayoutParams) mScrollView.getLayoutParams();
        sclp.width = mTableWidth;
        // The scroll view fills the display height below the top margin, minus a further small
        // scaled gap at the bottom.
        sclp.height = displayHeight - mPadding - Utils.getScaleValue(15);
        sclp.gravity = Gravity.CENTER_HORIZONTAL;
        sclp.setMargins(0, mPadding, 0, 0);
        mScrollView.setLayoutParams(sclp);
        mScrollView.setVerticalScrollBarEnabled(false);
        mScrollView.setHorizontalScrollBarEnabled(false);

        if (mDailyPuzzleButtonsTable != null) {
            mDailyPuzzleButtonsTable.removeAllViews();
        }

        // A new table replaces the old one on every call, so the row arrays must be rebuilt by
        // buildDailyPuzzleButtons afterwards.
        mDailyPuzzleButtonsTable = null;
        mDailyPuzzleButtonsTable = new TableLayout(getView().getContext());
        mScrollView.addView(mDailyPuzzleButtonsTable);
        FrameLayout.LayoutParams tlp = (FrameLayout.LayoutParams) mDailyPuzzleButtonsTable.getLayoutParams();
        tlp.width = mTableWidth;
        mDailyPuzzleButtonsTable.setLayoutParams(tlp);
    }

    /**
     * Plays the tap sound and switches the side menu back to DailyPuzzleMenuFragment with empty
     * data.
     */
    public void closeDailyPuzzleLibrary() {

        App.it.mSoundManager.playTap();

        DailyPuzzleMenuFragment newFragment = new DailyPuzzleMenuFragment();

        App.it.sideMenuAct.switchFragment(newFragment, "");
    }

    /**
     * Adds the top table row: the rolling 30-day entry with its completed count, a Locked or Play
     * button, and a separator line. It runs inside buildDailyPuzzleButtons, before updateZones
     * counts owned packs, so unless All Access is on or the counter holds a value from an earlier
     * start, it begins locked and updateZones unlocks it once a pack is found owned.
     */
    private void addLast30DaysBtn(int i) {
        int mPadding = Utils.getScaleValue(5);
        // Counted once when the row is built; updateZones does not refresh this label.
        int completeCt = getLast30Days_CompleteCount();

        TableRow tr = new TableRow(getView().getContext());
        mDailyPuzzleButtonsTable.addView(tr);
        TableLayout.LayoutParams lp = (TableLayout.LayoutParams) tr.getLayoutParams();
        lp.width = mTableWidth;
        lp.height = TableRow.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        lp.setMargins(0, 0, 0, 0);
        tr.setLayoutParams(lp);

        // Inflated with no parent, so its layout params are set again after it is added to the
        // row.
        View inflatedLayout = mInflater.inflate(R.layout.store_zone, null, false);
        LinearLayout zone = (LinearLayout) inflatedLayout.findViewById(R.id.store_zone);
        zone.setBackgroundColor(getResources().getColor(R.color.transparent));
        tr.addView(zone);
        TableRow.LayoutParams zrp = (TableRow.LayoutParams) zone.getLayoutParams();
        zrp.width = mTableWidth;
        zrp.height = TableRow.LayoutParams.WRAP_CONTENT;
        zone.setLayoutParams(zrp);

        TextView zoneTitle = (TextView) zone.findViewById(R.id.store_zone_title);
        Utils.setTextSize(zoneTitle, zoneTitleSize);
        zoneTitle.setTypeface(App.typefaceBold);
        zoneTitle.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        LinearLayout.LayoutParams ztlp = (LinearLayout.LayoutParams) zoneTitle.getLayoutParams();
        ztlp.width = mDescWidth;
        zoneTitle.setPadding(Utils.getScaleValue(2), 0, 0,0);
        zoneTitle.setLayoutParams(ztlp);
        zoneTitle.setTextColor(SkinColors.primary_text);

        String zoneTitleDesc = App.it.mStringsDatabase.getTextById(116);
        zoneTitle.setText(zoneTitleDesc);

        TextView zoneMsgText = (TextView) zone.findViewById(R.id.store_zone_puzzlecount);
        Utils.setTextSize(zoneMsgText, zoneTextSize);
        zoneMsgText.setTypeface(App.typefaceReg);
        zoneMsgText.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        LinearLayout.LayoutParams zmlp = (LinearLayout.LayoutParams) zoneMsgText.getLayoutParams();
        zmlp.width = mDescWidth;
        zoneMsgText.setLayoutParams(zmlp);
        zoneMsgText.setPadding(Utils.getScaleValue(2), Utils.getScaleValue(-2), 0,0);
        zoneMsgText.setTextColor(SkinColors.primary_text);

        // The fixed count matches the 30 dates scanned by getLast30Days_CompleteCount.
        String zoneMsgTextDesc = "30 Puzzles";
        zoneMsgText.setText(zoneMsgTextDesc);

        TextView puzzleCompleteMsgText = (TextView) zone.findViewById(R.id.store_zone_complete);
        Utils.setTextSize(puzzleCompleteMsgText, zoneTextSize);
        puzzleCompleteMsgText.setTypeface(App.typefaceReg);
        puzzleCompleteMsgText.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        LinearLayout.LayoutParams zcmlp = (LinearLayout.LayoutParams) puzzleCompleteMsgText.getLayoutParams();
        zcmlp.width = mDescWidth;
        puzzleCompleteMsgText.setLayoutParams(zcmlp);
        puzzleCompleteMsgText.setPadding(Utils.getScaleValue(2), Utils.getScaleValue(-2), 0,0);
        puzzleCompleteMsgText.setTextColor(SkinColors.primary_text);

        String puzzleCompleteDesc = completeCt + " completed";
        puzzleCompleteMsgText.setText(puzzleCompleteDesc);
        puzzleCompleteMsgText.setVisibility(View.VISIBLE);

        LinearLayout topLayout = (LinearLayout) zone.findViewById(R.id.store_zone_top_layout);
        topLayout.setFocusable(true);
        topLayout.setFocusableInTouchMode(false);

        FrameLayout button_fl = (FrameLayout) zone.findViewById(R.id.store_zone_button);
        mLast30DaysButton = button_fl;
        LinearLayout.LayoutParams bflp = (LinearLayout.LayoutParams) button_fl.getLayoutParams();
        bflp.width = mButtonWidth;
        bflp.height = mButtonHeight;
        bflp.setMargins(0, 0, 0, 0);
        bflp.gravity = Gravity.CENTER;
        button_fl.setLayoutParams(bflp);
        button_fl.setTag("last30DaysButton");
        button_fl.setSoundEffectsEnabled(false);

        mtv30DaysButtonTitle = (TextView) button_fl.findViewById(R.id.store_button_type);
        Utils.setTextSize(mtv30DaysButtonTitle, zoneButtonTextSize);
        mtv30DaysButtonTitle.setTypeface(App.typefaceReg);
        mtv30DaysButtonTitle.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        mtv30DaysButtonTitle.setTextColor(SkinColors.primary_text);

        // The 30-day button never shows a price.
        TextView puzzleBtnPriceText = (TextView) button_fl.findViewById(R.id.store_button_price);
        puzzleBtnPriceText.setVisibility(View.GONE);

        // If the 30 Days button is locked
        if (numDPArchivesPurchased <= 0 && !App.it.allAccessEnabled) {
            App.log("mLast30DaysButton set up - LOCK");
            // mLocked stops highlightLastButton from bordering this locked button.
            mLocked = true;
            mtv30DaysButtonTitle.setText("Locked");
            mtv30DaysButtonTitle.setTextColor(SkinColors.button_purchased_border_color);
            mLast30DaysButton.setContentDescription("Locked, " + App.it.mStringsDatabase.getTextById(116) + ". button.");
            mLast30DaysButton.setBackground(App.it.shapePurchasedButton);

            // The explanation row spans both table columns; unlock30DaysButton hides it rather
            // than removing it.
            mtvUnlockedText = new TextView(getView().getContext());
            TableRow mtvUnlockedTextRow = new TableRow(getView().getContext());
            mtvUnlockedTextRow.addView(mtvUnlockedText);
            mDailyPuzzleButtonsTable.addView(mtvUnlockedTextRow);
            TableRow.LayoutParams ulp = (TableRow.LayoutParams) mtvUnlockedText.getLayoutParams();
            ulp.width = mTableWidth;
            ulp.height = Utils.getScaleValue(45);
            ulp.setMargins(mPadding, mPadding, 0, mPadding);
            ulp.span = 2;
            mtvUnlockedText.setLayoutParams(ulp);

            String unlockText = "Never miss a Daily Puzzle! Unlock free access to the last rolling 30 days of Daily Puzzles when you purchase any one pack of older Daily Puzzles.";
            mtvUnlockedText.setText(unlockText);

            Utils.setTextSize(mtvUnlockedText, zoneTextSize);
            mtvUnlockedText.setTypeface(App.typefaceReg);
            mtvUnlockedText.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
            mtvUnlockedText.setTextColor(SkinColors.primary_text);
        } else {
            App.log("mLast30DaysButton set up - UNLOCK");
            unlock30DaysButton();
            mLocked = false;
        }

        // Unlike the zone buttons, this handler ignores zoneButtonAlreadyPressed but still sets
        // it, so zone taps stay blocked until something clears the flag. It opens the 30-day list
        // when a pack is owned, and BuyMoreDailyPuzzles otherwise.
        mLast30DaysButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                App.it.mSoundManager.playTap();
                zoneButtonAlreadyPressed = true;
                unHighlightButtons();
                Utils.highLightBorder(mLast30DaysButton);
                Utils.highlightAndRun(mLast30DaysButton, null);

                // Saved so that highlightLastButton borders this button on a later visit.
                App.prefsEditor.putString("lastDPLibraryPlayed", "last30DaysButton");
                App.prefsEditor.commit();

                if (numDPArchivesPurchased > 0) {
                    Last30DailyPuzzlesFragment dpLibrary = new Last30DailyPuzzlesFragment();
                    App.it.sideMenuAct.switchFragment(dpLibrary, "");
                } else {
                    // TODO: Goto Buy More Zone with 30 Days selected.
                    Intent i = new Intent(getActivity().getBaseContext(), BuyMoreDailyPuzzles.class);
                    startActivity(i);
                    getActivity().overridePendingTransition(0, 0);
                }
            }
        });

        Utils.addSpaceRow(getView(), mDailyPuzzleButtonsTable, 3);
        Utils.createLine(getView(), mDailyPuzzleButtonsTable, 0, 0);
        Utils.addSpaceRow(getView(), mDailyPuzzleButtonsTable, 3);
    }

    /**
     * Turns the 30-day button into an enabled Play button with the normal border and hides the
     * unlock explanation if it was created; calling it again changes nothing further.
     */
    public void unlock30DaysButton() {
        mtv30DaysButtonTitle.setText("Play");
        mLast30DaysButton.setContentDescription("Play. button.");
        mLast30DaysButton.setEnabled(true);
        mtv30DaysButtonTitle.setTextColor(SkinColors.button_text);
        Utils.showBorder(mLast30DaysButton);

        if (mtvUnlockedText != null) {
            mtvUnlockedText.setVisibility(View.GONE);
        }
    }

    private void setViewText() {
        // The title text comes from the strings database by numeric ID.
        String t = App.it.mStringsDatabase.getTextById(115);
        TextView title = (TextView) getView().findViewById(R.id.olderDailyPuzzleTitle);
        title.setText(t);
    }

    /**
     * Loads the pack rows from the database and sizes every per-zone array to the row count, so
     * index i means the same pack everywhere. Each row needs at least seven columns; maPrices is
     * sized here but left null for updateGooglePrices to fill.
     */
    private void getDailyPuzzleZones() {
        mZones = App.it.mDatabase.getDailyPuzzleLibraryZones();

        maZoneNumbers = new String[mZones.size()];
        maZoneNames = new String[mZones.size()];
        maZoneMarketIds = new String[mZones.size()];
        maZonePublished = new String[mZones.size()];
        maPrices = new String[mZones.size()];
        maPuzzleCounts = new String[mZones.size()];
        maZoneTags = new String[mZones.size()];

        maPuzzleCountTV = new TextView[mZones.size()];
        maPuzzleCompleteTV = new TextView[mZones.size()];

        maLastPlayedTV = new TextView[mZones.size()];
        maButtons = new FrameLayout[mZones.size()];
        maButtonTypeTV = new TextView[mZones.size()];
        maButtonPriceTV = new TextView[mZones.size()];

        for (int i = 0; i < mZones.size(); i++) {
            String[] zone = mZones.get(i);
            maZoneNumbers[i] = zone[0];
            maZoneNames[i] = zone[1];
            maZoneMarketIds[i] = zone[2];
            maZonePublished[i] = zone[3];
            maPuzzleCounts[i] = zone[5];
            maZoneTags[i] = zone[6];
        }
    }

    /**
     * Adds the 30-day row, then one store_zone row per pack in database order, storing each row's
     * labels and button in the arrays at the same index. Only the pack title is set here; counts,
     * prices and button text come from setZoneButtonData. The button tag is the zone number, which
     * the click handler saves and highlightLastButton matches.
     */
    public void buildDailyPuzzleButtons() {
        Utils.getScaleValue(5);

        addLast30DaysBtn(0);

        for (int i = 0, size = maZoneNames.length; i < size; i++) {
            TableRow tr = new TableRow(getView().getContext());
            mDailyPuzzleButtonsTable.addView(tr);
            TableLayout.LayoutParams lp = (TableLayout.LayoutParams) tr.getLayoutParams();
            lp.width = mTableWidth;
            lp.height = TableRow.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            lp.setMargins(0, 0, 0, 0);
            tr.setLayoutParams(lp);

            View inflatedLayout = mInflater.inflate(R.layout.store_zone, null, false);
            LinearLayout zone = (LinearLayout) inflatedLayout.findViewById(R.id.store_zone);
            zone.setBackgroundColor(getResources().getColor(R.color.transparent));
            tr.addView(zone);
            TableRow.LayoutParams zrp = (TableRow.LayoutParams) zone.getLayoutParams();
            zrp.width = mTableWidth;
            zrp.height = TableRow.LayoutParams.WRAP_CONTENT;
            zone.setLayoutParams(zrp);

            LinearLayout topLayout = (LinearLayout) zone.findViewById(R.id.store_zone_top_layout);
            topLayout.setFocusable(true);
            topLayout.setFocusableInTouchMode(false);

            TextView zoneTitle = (TextView) zone.findViewById(R.id.store_zone_title);
            LinearLayout.LayoutParams ztlp = (LinearLayout.LayoutParams) zoneTitle.getLayoutParams();
            Utils.setTextSize(zoneTitle, zoneTitleSize);
            zoneTitle.setTypeface(App.typefaceBold);
            zoneTitle.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
            ztlp.width = mDescWidth;
            ztlp.setMargins(0, 0, 0, 0);
            zoneTitle.setPadding(Utils.getScaleValue(2), 0, 0,0);
            zoneTitle.setLayoutParams(ztlp);
            zoneTitle.setTextColor(SkinColors.primary_text);
            zoneTitle.setText(maZoneNames[i]);
            // For spoken feedback, the name is passed through Utils.changeMonthNames, while the
            // visible title keeps the raw name.
            zoneTitle.setContentDescription(Utils.changeMonthNames(maZoneNames[i]));

            TextView zoneMsgText = (TextView) zone.findViewById(R.id.store_zone_puzzlecount);
            Utils.setTextSize(zoneMsgText, zoneTextSize);
            zoneMsgText.setTypeface(App.typefaceReg);
            zoneMsgText.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
            LinearLayout.LayoutParams zmlp = (LinearLayout.LayoutParams) zoneMsgText.getLayoutParams();
            zmlp.width = mDescWidth;
            zmlp.setMargins(0, 0, 0, 0);
            zoneMsgText.setLayoutParams(zmlp);
            zoneMsgText.setPadding(Utils.getScaleValue(2), Utils.getScaleValue(-2), 0, 0);
            zoneMsgText.setTextColor(SkinColors.primary_text);
            maPuzzleCountTV[i] = zoneMsgText;

            TextView puzzleCompleteMsgText = (TextView) zone.findViewById(R.id.store_zone_complete);
            Utils.setTextSize(puzzleCompleteMsgText, zoneTextSize);
            puzzleCompleteMsgText.setTypeface(App.typefaceReg);
            puzzleCompleteMsgText.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
            LinearLayout.LayoutParams zcmlp = (LinearLayout.LayoutParams) puzzleCompleteMsgText.getLayoutParams();
            zcmlp.width = mDescWidth;
            zcmlp.setMargins(0, 0, 0, 0);
            puzzleCompleteMsgText.setLayoutParams(zcmlp);
            puzzleCompleteMsgText.setPadding(Utils.getScaleValue(2), Utils.getScaleValue(-2), 0,0);
            puzzleCompleteMsgText.setTextColor(SkinColors.primary_text);
            maPuzzleCompleteTV[i] = puzzleCompleteMsgText;

            TextView lastPlayedMsgText = (TextView) zone.findViewById(R.id.store_zone_last_played);
            Utils.setTextSize(lastPlayedMsgText, Utils.getScaledFontSize(10.0f));
            lastPlayedMsgText.setTypeface(App.typefaceReg);
            lastPlayedMsgText.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
            LinearLayout.LayoutParams lmlp = (LinearLayout.LayoutParams) lastPlayedMsgText.getLayoutParams();
            lmlp.width = mDescWidth;
            lmlp.setMargins(0, 0, 0, 0);
            lastPlayedMsgText.setLayoutParams(zcmlp);
            lastPlayedMsgText.setPadding(Utils.getScaleValue(2), Utils.getScaleValue(-2), 0,0);
            lastPlayedMsgText.setTextColor(SkinColors.primary_text);
            // The italic face is used when it was loaded; otherwise the regular face is kept.
            if(App.typefaceItalic != null) {
                lastPlayedMsgText.setTypeface(App.typefaceItalic);
            } else {
                lastPlayedMsgText.setTypeface(App.typefaceReg);
            }
            maLastPlayedTV[i] = lastPlayedMsgText;

            FrameLayout button_fl = (FrameLayout) zone.findViewById(R.id.store_zone_button);
            LinearLayout.LayoutParams bflp = (LinearLayout.LayoutParams) button_fl.getLayoutParams();
            bflp.width = mButtonWidth;
            bflp.height = mButtonHeight;
            bflp.setMargins(0, 0, 0, 0);
            bflp.gravity = Gravity.CENTER;
            button_fl.setLayoutParams(bflp);
            Utils.showBorder(button_fl);
            button_fl.setTag(maZoneNumbers[i]);
            maButtons[i] = button_fl;
            button_fl.setSoundEffectsEnabled(false);

            TextView typeTV = (TextView) button_fl.findViewById(R.id.store_button_type);
            Utils.setTextSize(typeTV, zoneButtonTextSize);
            typeTV.setTypeface(App.typefaceReg);
            typeTV.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
            typeTV.setTextColor(SkinColors.primary_text);
            maButtonTypeTV[i] = typeTV;

            TextView puzzleBtnPriceText = (TextView) button_fl.findViewById(R.id.store_button_price);
            Utils.setTextSize(puzzleBtnPriceText, zoneButtonTextSize);
            puzzleBtnPriceText.setTypeface(App.typefaceReg);
            puzzleBtnPriceText.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
            puzzleBtnPriceText.setTextColor(SkinColors.primary_text);
            maButtonPriceTV[i] = puzzleBtnPriceText;

            // A spacer row follows each pack, and a taller one closes the table.
            Utils.addSpaceRow(getView(), mDailyPuzzleButtonsTable, 5);
        }
        Utils.addSpaceRow(getView(), mDailyPuzzleButtonsTable, 15);
    }

    /**
     * Finds the most recent play time across all months of a pack and turns it into a relative
     * label. Each month's timestamp comes from the preference "dateLastPlayed_Zone" + zone +
     * month, in yyyyMMddkkmmss form. The day count is whole 24-hour periods, truncated toward
     * zero, and the smallest non-negative count wins. For example, a play 30 hours ago is
     * 108,000,000 ms, which divides to 1 and gives mPlayedYesterday. Timestamps that fail to parse
     * are logged and skipped; if none is usable, the result is "".
     */
    private String getLastPlayForDPArchive(String zoneNumber) {
        String lastPlay = "";

        List<String> months = App.it.mDatabase.getDailyPuzzleLibraryMonths(zoneNumber);
        int lowestDaysAgo = -1;
        for (int i = 0, size = months.size(); i < size; i++) {
            String month = months.get(i);
            String currentDateLastPlayed = App.prefs.getString("dateLastPlayed_Zone" + zoneNumber + month, "");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddkkmmss");
            if (currentDateLastPlayed.length() > 0) {
                int daysAgo = 0;

                try {
                    Date d = sdf.parse(currentDateLastPlayed);
                    Date now = new Date();
                    daysAgo = (int) ((now.getTime() - d.getTime()) / 1000 / 60 / 60 / 24);

                    // A negative count comes only from a time at least a full day in the future,
                    // and such counts are ignored.
                    if (daysAgo > -1 && (lowestDaysAgo == -1 || daysAgo < lowestDaysAgo)) {
                        lowestDaysAgo = daysAgo;
                    }
                } catch (ParseException pe) {
                    App.log("getLastPlayForDPArchive error: " + pe.toString());
                }
            }
        }

        if (lowestDaysAgo != -1) {
            switch(lowestDaysAgo) {
                case 0:
                    lastPlay = App.it.mPlayedToday;
                    break;
                case 1:
                    lastPlay = App.it.mPlayedYesterday;
                    break;
                case -1:
                    lastPlay = App.it.mPlayedTomorrow;
                    break;
                default:
                    // Counts over 365 use the year-ago text. Otherwise the %i placeholder in the
                    // days-ago template becomes %d for String.format, so a count of 5 fills in 5.
                    if (lowestDaysAgo > 365) {
                        lastPlay = App.it.mPlayedMoreThanAYearAgo;
                    } else {
                        String dayAgo = App.it.mPlayDaysAgo;
                        lastPlay = String.format(dayAgo.replace("%i", "%d"), lowestDaysAgo);
                    }
            }
        }

        if (lowestDaysAgo < 0) {
            lastPlay = "";
        }

        return lastPlay;
    }

    /**
     * Fills one row's labels and sets its click handler. An unowned pack without All Access shows
     * Purchase with the store price when online, or the unavailable text when offline or when the
     * price is shorter than four characters. An owned pack, or any pack under All Access, shows
     * Play and its completion labels and increments the owned counter. For example, online with no
     * price fetched yet gives "N/A", which is three characters, so the row shows the unavailable
     * text on a disabled background.
     */
    private void setZoneButtonData(final int i) {
        final String zoneName = maZoneNames[i];
        final String zoneNumber = maZoneNumbers[i];
        final String zoneMarketId = maZoneMarketIds[i];
        final String puzzleCount = maPuzzleCounts[i];
        final String zoneTag = maZoneTags[i];
        // Copied into finals so the UI runnable and the click listener capture this row's values.
        final FrameLayout buttonFrame = maButtons[i];
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TextView ptv = maPuzzleCountTV[i];
                    TextView pctv = maPuzzleCompleteTV[i];
                    TextView lptv = maLastPlayedTV[i];
                    TextView ttv = maButtonTypeTV[i];
                    TextView btnPtv = maButtonPriceTV[i];
                    // A count of "12", for example, gives "12 Puzzles".
                    String msg = "%i Puzzles".replace("%i", puzzleCount);

                    String price = "";

                    if (!checkOwnedItem(zoneMarketId) && !App.it.allAccessEnabled) {
                        if (mMarketAvailable) {
                            ttv.setText("Purchase");
                            price = maPrices[i];

                            if (price == null) {
                                price = "N/A";
                            }

                            buttonFrame.setContentDescription("Purchase " + price + ". button");

                            Utils.showBorder(buttonFrame, true);

                            // An unowned pack shows completion labels only if it has a recorded
                            // play time.
                            if (getLastPlayForDPArchive(maZoneNumbers[i]).length() > 0) {
                                setPuzzlesCompleteLabels(pctv, lptv, zoneNumber, i);
                            }
                        }

                        if (price.length() < 4) {
                            price = App.it.mButtonZoneMarketUnavailableText;
                            ttv.setVisibility(View.GONE);
                            buttonFrame.setBackground(App.it.shapeDisabledButton);
                        } else {
                            ttv.setVisibility(View.VISIBLE);
                            Utils.showBorder(buttonFrame);
                        }
                    } else {
                        // Runs on every refresh of this row, including repeated updateZones calls.
                        numDPArchivesPurchased += 1;
                        ttv.setText("Play");
                        btnPtv.setVisibility(View.GONE);
                        setPuzzlesCompleteLabels(pctv, lptv, zoneNumber, i);
                        buttonFrame.setContentDescription("Play. button");
                    }
                    btnPtv.setText(price);
                    ptv.setText(msg);
                }
            });
        } catch (Exception e) {
            App.log("DailyPuzzleLibrary setZoneButtonData exception: " + e.getMessage());
        }

        // A new listener replaces the old one on every updateZones. After the guard, the tag is
        // saved and highlighted. An owned pack opens its month screen with data
        // "zoneName~…|zoneNumber~…". Under All Access the pack is marked, recorded as unlocked and
        // refreshed, then opened. Otherwise the purchase path runs.
        buttonFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // prevent multiple zones being highlighted at once
                if (zoneButtonAlreadyPressed) {
                    return;
                }
                zoneButtonAlreadyPressed = true;

                unHighlightButtons();
                App.prefsEditor.putString("lastDPLibraryPlayed", buttonFrame.getTag().toString());
                App.prefsEditor.commit();
                Utils.highLightBorder(buttonFrame);
                Utils.highlightAndRun(buttonFrame, null);

                if (checkOwnedItem(zoneMarketId)) {
                    App.it.mSoundManager.playTap();

                    DailyPuzzleMonthFragment newFragment = new DailyPuzzleMonthFragment();
                    String data = "zoneName~" + zoneName + "|zoneNumber~" + zoneNumber;

                    App.it.sideMenuAct.switchFragment(newFragment, data);
                } else if (App.it.allAccessEnabled) {
                    App.it.mSoundManager.playTap();

                    // If the archive is part of all access, unlock it right away.
                    if (App.prefs.getInt(zoneMarketId, -1) != 0) {
                        App.prefsEditor.putInt(zoneMarketId, 3);
                        App.prefsEditor.commit();
                    }

                    Utils.addUnlockedZones(zoneTag, zoneMarketId);

                    updateZones();

                    DailyPuzzleMonthFragment newFragment = new DailyPuzzleMonthFragment();
                    String data = "zoneName~" + zoneName + "|zoneNumber~" + zoneNumber;

                    App.it.sideMenuAct.switchFragment(newFragment, data);
                } else {
                    // Offline, the dialog explains the failure and the guard is released so
                    // another tap can try again.
                    if (!mMarketAvailable) {
                        Utils.createDialog(App.it.mCannotPurchaseText, App.it.mNotAvailableNowText);
                        zoneButtonAlreadyPressed = false;
                    }
                    if (mMarketAvailable) {
                        App.it.mSoundManager.playTap();
                        // Stored before any popup or upgrade screen opens, because
                        // handleAllAccessUpgrade, openAllAccessScreen and updatePurchase read
                        // these fields.
                        mZoneToPurchase = zoneName;
                        mZoneMarketID_ToPurchase = zoneMarketId;
                        mZoneToPurchasePrice = maPrices[i];

                        // Reads every save file of the pack, so this is the slowest step of a tap.
                        int pc = getPuzzlesComplete(zoneNumber);

                        // If puzzles of this pack were already solved, ask before purchasing it.
                        if (!App.it.allAccessEnabled) {
                            String msg = "";
                            // For a 12-puzzle pack, 12 solved gives the all-solved title, 5 solved
                            // gives "5 of these puzzles", and 0 solved skips the popup.
                            if (pc == Integer.parseInt(puzzleCount)) {
                                msg = "IMPORTANT\nYou have previously solved all of these puzzles.";
                            } else if (pc > 0 && pc != Integer.parseInt(puzzleCount)) {
                                msg = "IMPORTANT\nYou have previously solved " + pc + " of these puzzles.";
                            }

                            if (msg.length() > 0) {
                                // The popup gets Purchase_Anyway and Purchase_Cancel as its button
                                // methods. The handler then returns with the tap guard still set;
                                // in this class only updateZones, onResume, updatePurchase or
                                // unlockButtons clears it.
                                Intent messageIntent = new Intent(getActivity(), MessagePopup.class);
                                messageIntent.putExtra("title", msg);
                                // The same variable is reused for the popup body once the title
                                // has been stored.
                                msg = "You played this pack while you were subscribed to All Access Pass.";
                                messageIntent.putExtra("msg", msg);

                                messageIntent.putExtra("screen", "DailyPuzzleLibraryFragment");
                                messageIntent.putExtra("OKMethod", "Purchase_Anyway");
                                messageIntent.putExtra("OKTitle", "Purchase Anyway");
                                messageIntent.putExtra("CancelMethod", "Purchase_Cancel");
                                getActivity().startActivity(messageIntent);
                                getActivity().overridePendingTransition(0, 0);

                                return;
                            }
                        }

                        // With no earlier solves to warn about, the upgrade screen opens directly.
                        purchaseOlderDailyPack();
                    }
                }
            }
        });
    }

    /**
     * Shows "N completed" when at least one puzzle is solved or the pack has a play time, and
     * shows the relative last-played label when it is not empty. These labels are only ever made
     * visible here, never hidden.
     */
    private void setPuzzlesCompleteLabels(TextView pctv, TextView lptv, String zoneNumber, int i) {
        String lastPlay = getLastPlayForDPArchive(maZoneNumbers[i]);
        // If counting fails, the error is printed and the completed label is left as it was; the
        // last-played label is still set.
        try {
            int pc = getPuzzlesComplete(zoneNumber);
            if (pc > 0 || lastPlay.length() > 0) {
                pctv.setText(String.format("%d completed", pc));
                pctv.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        lptv.setText(lastPlay);

        if (lastPlay.length() > 0) {
            lptv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets every pack button to its normal border. The 30-day button is reset only when a pack
     * is owned, so a locked button keeps its locked background.
     */
    private void unHighlightButtons() {
        for (int i = 0; i < maButtons.length; i++) {
            Utils.showBorder(maButtons[i]);
        }

        if (numDPArchivesPurchased > 0) {
            Utils.showBorder(mLast30DaysButton);
        }
    }

    /**
     * Static, so the result depends only on the zone number and the save files. Files are looked
     * up as 1 to N, where N is the number of dates the database lists for the zone, and missing
     * files are skipped. For example, with 3 dates, file 1 holding [true,true], file 2 missing and
     * file 3 holding [true,false], the result is 1.
     */
    public static int getPuzzlesComplete(String zoneNumber) {
        // Count the puzzles of this zone whose saved clue progress has no unsolved clue
        int puzzleCount = App.it.mDatabase.getDailyPuzzleLibraryDates(zoneNumber, "").size();
        int solveCt = 0;

        int fileNum = 0;
        for (int i = 0; i < puzzleCount; i++) {
            fileNum += 1;
            String fNum = String.valueOf(fileNum);
            File f = Utils.getDPFile(zoneNumber, fNum);

            if (f.exists()) {
                byte[] data;
                RandomAccessFile raf = null;
                try {
                    raf = new RandomAccessFile(f, "r");
                    try {
                        // The whole file is read into memory; the finally block closes it even if
                        // the read throws.
                        data = new byte[(int) raf.length()];
                        raf.readFully(data);
                    } finally {
                        raf.close();
                    }

                    JSONObject json = new JSONObject(new String(data));

                    JSONArray states = json.getJSONArray("cluesProgress");
                    // Checking the array's text for "false" avoids walking its elements; a read or
                    // parse error logs and skips the file.
                    if (!states.toString().contains("false")) {
                        solveCt += 1;
                    }
                } catch (Exception e) {
                    App.log("getPuzzlesComplete error: ");
                    e.printStackTrace();
                }
            }
        }

        return solveCt;
    }

    /**
     * Counts completed daily puzzles over 30 consecutive dates. It starts three days before today
     * and steps back one day at a time, so it covers today minus 3 through today minus 32. Each
     * date is formatted as yyyyMMdd with an English locale and counted when
     * DailyPuzzle.GetPuzzleStatus returns the marker compared below.
     */
    private int getLast30Days_CompleteCount() {
        Calendar today = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);

        today.add(Calendar.DATE, -3);

        int completeCt = 0;

        for (int i = 0; i < 30; i++) {
            // The first pass uses the starting date itself; later passes step back one day.
            if (i > 0) {
                today.add(Calendar.DATE, -1);
            }

            String dpDate = sdf.format(today.getTime());
            String puzzleStatus = DailyPuzzle.GetPuzzleStatus(dpDate);
            if (puzzleStatus.equalsIgnoreCase("\u221a")) {
                completeCt += 1;
            }
        }

        return completeCt;
    }

    /**
     * Caches every returned SkuDetails app-wide in App.it.aSkuDetails by SKU, then copies
     * non-empty prices into maPrices at each zone index whose SKU matches. A SKU that is missing
     * from the response or has a blank price keeps whatever maPrices held, which is null at first,
     * and zones sharing a SKU all get the same price.
     */
    private void updateGooglePrices(List<SkuDetails> skuDetails) {
        // fill in prices for pack buy buttons
        Map<String, String> tmpSkuList = new HashMap<>();
        if (App.it.aSkuDetails == null) {
            App.it.aSkuDetails = new HashMap<>();
        }

        for (SkuDetails skuData : skuDetails) {
            String sku = skuData.getSku();
            String price = skuData.getPrice();
            if (price.length() > 0) {
                tmpSkuList.put(sku, price);
            }

            App.it.aSkuDetails.put(skuData.getSku(), skuData);
        }

        for (int i = 0; i < maZoneMarketIds.length; i++) {
            String sku = maZoneMarketIds[i];
            String price = tmpSkuList.get(sku);

            if (price != null && price.length() > 0) {
                maPrices[i] = price;
            }
        }
    }

    /**
     * Gives the market button text while online and the unavailable text while offline.
     */
    public String getMarketText() {
        if (mMarketAvailable) {
            return App.it.mButtonZoneMarketText;
        }
        return App.it.mButtonZoneMarketUnavailableText;
    }

    /**
     * Handles the result of buying the pending pack. Any result other than FAILED stores 0 under
     * the pending market ID, which checkOwnedItem treats as owned while All Access is off, and
     * passes the result to Utils.handleSingleZonePurchase. In every case it clears the pending
     * name and ID, releases the tap guard, refreshes the rows and runs the bonus-pack check. The
     * pending price and mZone_number are not cleared.
     */
    public void updatePurchase(App.purchaseResult result) {
        App.log("updatePurchase callback.");
        if (result != App.purchaseResult.FAILED) {
            // This is written before updateZones so that checkOwnedItem sees the new value during
            // the refresh.
            App.prefsEditor.putInt(mZoneMarketID_ToPurchase, 0);
            App.prefsEditor.commit();

            Utils.handleSingleZonePurchase(result, mZoneToPurchase, mZoneMarketID_ToPurchase, "");
        }

        mZoneToPurchase = "";
        mZoneMarketID_ToPurchase = "";

        zoneButtonAlreadyPressed = false;

        updateZones();

        Utils.checkBonusPackUnlocked(getActivity());
    }

    /**
     * Releases the tap guard without refreshing any row.
     */
    public void unlockButtons() {
        zoneButtonAlreadyPressed = false;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(String newUser) {
        currentUser = newUser;
    }

    /**
     * Records a request ID under its URL; requestIds must have been assigned beforehand, since
     * nothing in this class creates it.
     */
    private void storeRequestId(String url, String requestId) {
        requestIds.put(url, requestId);
    }

    /**
     * Looks up the pending market ID's zone number (the first column of its zone info) and opens
     * the upgrade screen for it. If the lookup throws, the error is logged and nothing opens.
     */
    private void purchaseOlderDailyPack() {
        try {
            mZone_number = App.it.mDatabase.getZoneInfoByMarketID(mZoneMarketID_ToPurchase)[0];

            handleAllAccessUpgrade(mZone_number, "pack");
        } catch (Exception e) {
            App.log("Google purchase error: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Starts the store purchase flow for the pending market ID as an in-app item; any exception is
     * logged with its stack trace and no flow starts.
     */
    public void purchaseZone() {
        try {
            App.it.wasPausedForNewIntent = true;

            // The flag above keeps onResume from requesting the prices again when returning from the purchase.
            App.log("DP Library purchaseZone: marketId=" + mZoneMarketID_ToPurchase);

            App.it.billingManager.initiatePurchaseFlow(mZoneMarketID_ToPurchase, BillingClient.SkuType.INAPP);
        } catch (Exception e) {
            App.log("Google purchase error.");
            App.log(Log.getStackTraceString(e));
            e.printStackTrace();
        }
    }

    /**
     * Opens AllAccessUpgradeActivity with the zone number, message type and pending price, without
     * a transition animation. It does nothing while All Access is already on.
     */
    private void handleAllAccessUpgrade(String zoneNumber, String type) {
        if (!App.it.allAccessEnabled) {
            Intent i = new Intent(getActivity(), AllAccessUpgradeActivity.class);
            i.putExtra("zoneNum", zoneNumber);
            i.putExtra("msgType", type);
            i.putExtra("price", mZoneToPurchasePrice);
            startActivity(i);
            getActivity().overridePendingTransition(0, 0);
        }
    }

    /**
     * Switches to AllAccessFragment and passes the pending purchase as "key~value" pairs joined by
     * "|". zonePurchaseNumber, price and marketid are the keys checkBundleArgs reads back; a null
     * field is formatted as the text "null".
     */
    public void openAllAccessScreen() {
        final AllAccessFragment newFragment = new AllAccessFragment();
        String data = String.format("toscreen~dplibrary|zonePurchaseNumber~%s|price~%s|marketid~%s", mZone_number, mZoneToPurchasePrice, mZoneMarketID_ToPurchase);

        App.it.sideMenuAct.switchFragment(newFragment, data);
    }
}
