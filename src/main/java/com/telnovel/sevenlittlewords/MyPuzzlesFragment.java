/*
 * Shows the My Puzzles screen as one scrolling table: an optional All Access offer, the daily
 * puzzle row, owned unsolved packs, suggested packs for sale, previously solved packs, and a
 * bonus-pack reminder below the table. onStart works out scaled sizes and creates the billing
 * manager. onResume rebuilds the layout, recomputes ownership from shared preferences in
 * initializeOwnedItems, then draws through reDrawItems. reDrawItems must follow scaleLayout,
 * because scaleLayout creates the table. Price queries answer asynchronously, write prices into
 * ZoneList column 10 and redraw through updateZones. State is shared through the App.it singleton
 * and App.prefs. zoneButtonAlreadyPressed blocks repeat taps until a resume or purchase update
 * clears it.
 */
package com.telnovel.sevenlittlewords;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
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

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.telnovel.blizzard2.Reachability;
import com.facebook.appevents.AppEventsLogger;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyPuzzlesFragment extends Fragment {
    private LayoutInflater inflater;
    private Reachability reach;

// Buttons
    enum ZoneProgress {NOT_STARTED, IN_PROGRESS, COMPLETED}
    
    /**
     * Keys are ZoneList row indexes, which are zone numbers minus 1. A row drawn again overwrites
     * its key. updateButtonPrices and getZoneStatuses walk these keys to reach the drawn buttons.
     */
    private Map<Integer, FrameLayout> maZoneButtons;  //map so can determine which one was clicked
    /**
     * Filled by getZoneStatuses and keyed by zone number minus 1. NOT_STARTED means no saved game
     * and no entry in Started_Zone. IN_PROGRESS means the saved game still has unsolved entries or
     * the zone is listed as started. COMPLETED means a saved game with none unsolved.
     */
    private Map<Integer, ZoneProgress> maZonesStatus;
    private FrameLayout mZoneMenuLayout;
    private TableLayout mZoneMenuButtonsTable;
    private TextView mTitleView, mAllAccessLabel, mAllAccessPriceLabel;
    private int mSubDescTopMarging, mScrollTopMargin;
    private FrameLayout mDPButtonFrame, mFreePuzzleButtonFrame;
    /**
     * mRestoring sends the next purchase update to restoreUpdate instead of the buy path.
     * mRestored is loaded from the RestoredPurchases preference in onResume and decides whether
     * setUpOwnedItems shows the funnel finger. mMarketAvailable comes from Utils.isOnline in
     * onStart and in updateButtonPrices.
     */
    private boolean mRestoring = false, mRestored, mMarketAvailable = true;
    /**
     * Tap guard shared by the row buttons. The first accepted tap sets it. It is cleared in
     * onResume, updateZones, unlockButtons and after a purchase update, so a second tap during the
     * highlight animation does nothing.
     */
    private boolean zoneButtonAlreadyPressed = false;
    private boolean mAllAccessExpiredMessageShown = false;
    private int mPadding, mButtonPadding, mTableWidth, mButtonWidth, mButtonHeight, mDescWidth, mZoneInfoLeftPadding,
        mDescBottomMargin;
    private float mSectionTitleFontSize, mButtonTitleFontSize, mZoneDescFontSize, mZoneInfoFontZone,
        mLastPlayedFontZone;
    private int mSectionPadding;
    private ScrollView mScrollView;
    /**
     * Button title shown while solved zones are being converted. The click listener and
     * unLockCompletedPacks compare button titles with this text.
     */
    private String mUpgradingString = "Upgrading";
    /**
     * mLastZoneNamePlayed mirrors the lastZoneNamePlayed preference and decides which button gets
     * the highlighted border. The value FreeDaily stands for the daily puzzle button.
     */
    private String mLastZoneNamePlayed, mZonePurchaseNumber;
    static final int RC_REQUEST = 10001;
    private ImageView mFingerPointer;

    private String mSubDescriptionFormat = "10,000+ puzzles and more%s";
    private String mSubDescriptionTalkbackFormat = "10000 plus puzzles and more%s";

// Billing
    private String mZoneToPurchase = "";
    /**
     * The pack name, market ID and tag are saved when a suggested pack is tapped. updatePurchase
     * hands them to Utils.handleSingleZonePurchase and then empties them. openAllAccessScreen
     * reads the market ID.
     */
    private String mZoneMarketID_ToPurchase = "";
    private String mZoneTagToPurchase = "";
    /**
     * Zone number, as text, of the pack last sent to the upgrade screen. openAllAccessScreen puts
     * it into the AllAccessFragment arguments.
     */
    private String mZone_number;
    private int miFreeMsgID;
    /**
     * SKUs requested by getGooglePrices. updateGooglePrices writes prices only for zones whose
     * flex market ID is in this list, so the list must be filled before a price response arrives.
     */
    private List<String> maCurrentRequestSkus;
    private BillingManager billingManager;
    /**
     * Receives the billing manager's callbacks for this fragment instance. Of its three callbacks,
     * only onPurchasesUpdated changes any state; the other two only log.
     */
    private class UpdateListener implements BillingManager.BillingUpdatesListener {
        @Override
        public void onBillingClientSetupFinished() {
            App.log("onBillingClientSetupFinished called.");
        }

        @Override
        public void onConsumeFinished(String token, int result) {
            Log.d("7LW", "Consumption finished. Purchase token: " + token + ", result: " + result);
        }

        @Override
        public void onPurchasesUpdated(List<Purchase> purchases, int resultCode) {
            // A null or empty list carries nothing to apply, so the redraw and tap unlock below
            // are skipped as well.
            if(purchases == null || purchases.isEmpty())
                return;

            // Any response code not matched below keeps FAILED. updatePurchase then applies
            // nothing and only clears the saved pack fields.
            App.purchaseResult purchaseResult = App.purchaseResult.FAILED;

            if (resultCode == BillingClient.BillingResponseCode.OK) {
                purchaseResult = App.purchaseResult.SUCCESS;
            }
            else if (resultCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                purchaseResult = App.purchaseResult.ALREADY_OWNED;
            } else if (resultCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                purchaseResult = App.purchaseResult.USER_CANCELLED;
            }

            App.log("MyPuzzles onPurchasesUpdated: restoring = "+mRestoring);

            // The flag is consumed here, so only one update is treated as a restore and later
            // updates take the buy path.
            if (mRestoring) {
                mRestoring = false;
                restoreUpdate(purchases);
            } else {
                //Update has come from buying.
                for (Purchase purchase: purchases) {
                    App.log("onPurchasesUpdated: purchase.sku = " + purchase.getSku());
                    // updatePurchase works from the pack fields saved at tap time, not from the
                    // purchase object, and empties those fields after its call.
                    updatePurchase(purchaseResult);
                }

                // Ownership is recomputed before redrawing, so a bought pack leaves the
                // suggestions and joins the owned list. needNewSuggestions makes
                // setUpSuggestedZones pick fresh offers.
                initializeOwnedItems();
                needNewSuggestions = true;
                reDrawItems("onPurchasesUpdated");
                zoneButtonAlreadyPressed = false;
                if (mZoneToPurchase.length() == 0)
                    setDescriptionFocusable();

                Utils.checkBonusPackUnlocked(getActivity());
                unlockButtons();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        // Only inflates the layout here. Sizing and content are applied in onResume, once getView
        // returns this view.
        return inflater.inflate(R.layout.my_puzzles, container, false);
    }

    private long mTimeStarted = 0;

    public void onStart() {
        super.onStart();
        App.log("MyPuzzles onStart");
        // Start time for the load duration that onResume logs through getElapsedTime.
        mTimeStarted = Calendar.getInstance().getTimeInMillis();
        App.it.sideMenuAct.mCurrentMenuIndex = App.it.sideMenuAct.mIndexOfMyPuzzles;

        if (App.it.mFirstRun)
            App.it.mFirstRun = false;

        // Online state decides whether suggested buttons show a price or the unavailable text, and
        // whether purchase taps are accepted.
        mMarketAvailable = Utils.isOnline(getActivity());
        maZoneButtons = new LinkedHashMap<>(); //this retains the insert order
        maZonesStatus = new LinkedHashMap<>();

        App.it.mConvertingSolvedZones = false;

        mTableWidth = App.it.tableWidth;
        mButtonWidth = Utils.getScaleValue(120);
        mButtonHeight = Utils.getScaleValue(64);
        // The description column gets what the button leaves. For example, a 600-pixel table with
        // a button scaled to 180 leaves 420 pixels for descriptions.
        mDescWidth = mTableWidth - mButtonWidth;
        mPadding = Utils.getScaleValue(30);
        mButtonPadding = Utils.getScaleValue(5);
        mDescBottomMargin = Utils.getScaleValue(2);
        // A negative value pulls the sub-description and price lines up toward the line above
        // them.
        mSubDescTopMarging = Utils.getScaleValue(-2);

        mSectionTitleFontSize = Utils.getScaledFontSize(18f);
        mButtonTitleFontSize =  Utils.getScaledFontSize(16f);
        mZoneDescFontSize =  Utils.getScaledFontSize(14f);
        mZoneInfoFontZone =  Utils.getScaledFontSize(12f);
        mLastPlayedFontZone =  Utils.getScaledFontSize(10f);

        mZoneInfoLeftPadding = Utils.getScaleValue(2);
        mSectionPadding = Utils.getScaleValue(3);

        mLastZoneNamePlayed = App.prefs.getString("lastZoneNamePlayed", "");

        // Runs before any drawing, so the funnel state that reDrawItems reads is already settled.
        unlockSunriseFunnel();

        // Arguments are handled before the billing manager is created. The only path they can open
        // starts an activity and makes no billing call.
        checkBundleArgs();
        createBillingManager();
    }

    public void restoreGooglePurchases() {
        App.log("restoreGooglePurchases restored = "+mRestored+"; allAccessEnabled = "+App.it.allAccessEnabled);

        try {
            if (!mRestored || App.it.allAccessEnabled) {
                App.log("Google restoring purchases.");
            } else {
                App.log("Google NOT restoring purchases.");
            }
        } catch (Exception ex) {
            App.log("Google NOT restoring purchases. Exception:");
            App.log(Log.getStackTraceString(ex));
            ex.printStackTrace();
        }

    }

    /**
     * Applies an in-app price response. Every returned SkuDetails is cached in App.it.aSkuDetails,
     * but only non-empty prices go into the map used to update ZoneList.
     */
    private void updateGooglePrices(List<SkuDetails> listing) {
        App.log("MyPuzzles - updateGooglePrices called");
        Map<String, String> resultMap = new HashMap<>();

        Iterator<SkuDetails> iter =  listing.iterator();
        while (iter.hasNext()) {
            SkuDetails entry = iter.next();
            if (entry.getPrice().length() > 0)
                resultMap.put(entry.getSku(), entry.getPrice());
            App.it.aSkuDetails.put(entry.getSku(), entry);
        }

        if (App.it.ZoneList == null) {
            App.log("MyPuzzles - why is ZoneList null here?");
            App.it.ZoneList = App.it.mDatabase.getAllZones();
        }

        // Prices are matched through the flex form of each market ID, so a zone stored under its
        // base ID takes the price of its flex SKU.
        for(int i=0; i < App.it.ZoneList.size(); i++) {
            if (App.it.ZoneList.get(i)[1].equalsIgnoreCase("placeholder"))
                continue;

            String marketID = App.it.ZoneList.get(i)[2];
            marketID = Utils.getFlexMarketID(marketID);
            if (!maCurrentRequestSkus.contains(marketID))
                continue;

            // Only IDs of at least 15 characters are written back. A matching zone gets the
            // returned price text in column 10, which setZoneButtonData shows later.
            if (marketID.length() >= 15) {
                String price = resultMap.get(marketID);
                if (price != null && price.length() > 0)
                    //update the price in the ZoneList as well for future use
                    App.it.ZoneList.get(i)[10] = price;
            }
        }

        //Get the price of the hint pack
        String marketID = resultMap.get(App.it.mHintMarketIdFlex);
        // The hint price comes only from the flex hint SKU. A missing entry leaves the previous
        // mHintPrice in place.
        if (marketID != null && marketID.length() > 0) {
            App.log("Hint price: "+marketID);
            App.it.mHintPrice = marketID;
        }
    }

    /**
     * Applies the owned purchases returned by a restore. SKUs containing month or year are handled
     * as subscriptions: they set the All Access and trial flags and are reported to the server.
     * Every other SKU is marked owned with preference status 0 and added to the comma-terminated
     * purchased_skus list. Ownership, the funnel finger and prices are refreshed afterwards. An
     * exception is logged and ends the method early, so later steps, including saving
     * purchased_skus, are skipped.
     */
    public void restoreUpdate(List<Purchase> purchasesList) {
        App.log("MyPuzzles restoreUpdate");

        try {
            String PURCHASED_SKUS = App.prefs.getString("purchased_skus", "");

            ArrayList<String> inAppSkuList = new ArrayList<>();
            ArrayList<String> subList = new ArrayList<>();

            if (purchasesList != null) {
                // Any returned purchase, subscription or pack, marks the user as a customer.
                if (purchasesList.size() > 0)
                    Utils.setIsCustomer();

                Iterator<Purchase> iter = purchasesList.iterator();
                while (iter.hasNext()) {
                    Purchase purchase = iter.next();
                    String sku = purchase.getSku();
                    App.log("Restore Owned Sku: "+sku);
                    if (sku.contains("month") || sku.contains("year")) {
                        App.log("Restore Owned Subscription: "+sku);
                        subList.add(sku);

                        long purchaseTime = purchase.getPurchaseTime();
                        boolean isAutoRenewing = purchase.isAutoRenewing();
                        String packageName = purchase.getPackageName();
                        int purchaseState = purchase.getPurchaseState();
                        String purchaseToken = purchase.getPurchaseToken();

                        App.log("Subscription Purchase: "+sku+"; state: "+purchaseState+"; autoRenew: "+isAutoRenewing+"; PackageName: "+packageName);

                        // Purchase states 0 and 2 are both stored as being in the free trial and
                        // mark the trial as used. State 1 clears only the in-trial flag and leaves
                        // PREFS_AA_USED_FREE_TRIAL unchanged.
                        if (purchaseState == 0 || purchaseState == 2) {
                            App.prefsEditor.putBoolean("PREFS_AA_IN_FREE_TRIAL_PERIOD", true);
                            App.prefsEditor.putBoolean("PREFS_AA_USED_FREE_TRIAL", true);
                        }
                        else if (purchaseState == 1) {
                            App.prefsEditor.putBoolean("PREFS_AA_IN_FREE_TRIAL_PERIOD", false);
                        }

                        App.purchaseResult purchaseResult = App.purchaseResult.ALREADY_OWNED;
                        App.log("subscription purchaseState: " + purchaseState);
                        App.log("subscription sku: " + sku);
                        App.log("subscription cancelled: " + false);
                        App.log("subscription purchaseToken: " + purchaseToken);

                        // Restored subscriptions are passed as ALREADY_OWNED and not cancelled.
                        // updateSubPurchase therefore enables All Access and passes the purchase
                        // time to AppUtils.setExpireDate.
                        updateSubPurchase(purchaseResult, new Date(purchaseTime), false, sku, purchaseState);

                        //Send the subscription information to the server.
                        new SideMenuActivity.SendSubscriptionInfoTask().execute(purchaseToken, sku);
                    }
                    else {
                        inAppSkuList.add(sku);

                        int purchaseState = purchase.getPurchaseState();

                        // purchased_skus keeps a comma after each SKU. Testing for sku plus comma
                        // stops a SKU restored on two runs from being listed twice.
                        if (!PURCHASED_SKUS.contains(sku + ",")) {
                            PURCHASED_SKUS += sku + ",";
                        }

                        // Status 0 is the owned value that initializeOwnedItems and
                        // initializeOwnedDailyPuzzleArchives look for.
                        App.prefsEditor.putInt(sku, 0);
                        // Daily archive SKUs go to their own set. isPackOwned checks only
                        // mUnlockedZoneSKUs, so archives never count as packs there.
                        if (sku.contains("dailyarchive"))
                            App.it.mUnlockedDPArchiveSKUs.add(sku);
                        else
                            App.it.mUnlockedZoneSKUs.add(sku);
                    }
                    // Committed once per purchase, inside the loop.
                    App.prefsEditor.commit();

                    //Set the Play NBO
                    App.prefsEditor.putBoolean("pref_play_nbo_active", inAppSkuList.contains("com.telnovel.sevenlittlewords.playnbo")).commit();
                    // The NBO flag is rewritten after each purchase, so its last value says
                    // whether the playnbo SKU was among the in-app SKUs. When it was, the NBO is
                    // applied like a successful subscription with no purchase date. That enables
                    // All Access but skips the expiry update.
                    if (inAppSkuList.contains("com.telnovel.sevenlittlewords.playnbo")) {
                        App.log("MyPuzzles restore has Play NBO.");
                        updateSubPurchase(App.purchaseResult.SUCCESS, null, false, "com.telnovel.sevenlittlewords.playnbo", 1);
                    }
                }
            }

            // When the list was null or empty, the NBO flag keeps the value stored by an earlier
            // restore.
            boolean nboPlusSubscriptionActive = App.prefs.getBoolean("pref_play_nbo_active", false);
            // With no subscription returned and no active NBO, All Access is cancelled, so a
            // lapsed subscription is switched off on each restore.
            if (subList.size() == 0 && !nboPlusSubscriptionActive) {
                App.log("No active subscriptions returned so cancel.");
                AppUtils.cancelSubscription();
            }

            // Reloads allAccessEnabled from the preference that updateSubPurchase or the
            // cancellation just wrote, and adds or removes the badge to match.
            checkAllAccess();

            App.prefsEditor.putBoolean("RestoredPurchases", true);
            App.prefsEditor.commit();

            mRestored = true;

            initializeOwnedItems();
            App.log("App.it.numPurchasedZones = " + App.it.numPurchasedZones);

            // Passes whether any pack counts as purchased, using the counts just recomputed by
            // initializeOwnedItems.
            Utils.setSunriseFunnel(App.it.numPurchasedZones > 0);

            // Once any pack is purchased, the pointer is hidden and dropped. The blink runnables
            // skip a null pointer, so they no longer change anything.
            if (App.it.numPurchasedZones > 0) {
                if (mFingerPointer != null) {
                    mFingerPointer.setVisibility(View.GONE);
                }
                mFingerPointer = null;
            }
            else if (App.it.funnelToSunrise)
                setFunnelFinger();

            // Prices are only needed for offers, and offers are not drawn while All Access is
            // enabled.
            if (!App.it.allAccessEnabled) {
                App.log("Restore done, getting prices now.");
                getGooglePrices("MP restoreUpdate");
            }

            Utils.restoreBonusPacks();

            //Save the PURCHASED_SKUS
            App.prefsEditor.putString("purchased_skus", PURCHASED_SKUS).commit();
        } catch (Exception e)
        {
            App.log("restoreUpdate Exception: " + e.getMessage());
        }
        App.log("MyPuzzles auto restore complete.");
    }

    /**
     * Records a subscription result. Success or already-owned without cancellation stores the SKU
     * and sets the expiry when a purchase date is given, treating states 0 and 2 as a free trial.
     * It then turns All Access on, both in preferences and in App.it. Any other outcome only
     * cancels, and only when cancelled is true.
     */
    private void updateSubPurchase(App.purchaseResult purchaseResult, Date purchaseDate, boolean cancelled, String sku, int purchaseState) {
        App.log("updateSubPurchase result = "+purchaseResult);
        App.log("updateSubPurchase purchaseDate = "+purchaseDate);

        if ((purchaseResult == App.purchaseResult.SUCCESS || purchaseResult == App.purchaseResult.ALREADY_OWNED) && !cancelled) {
            String PREFS_ALL_ACCESS_SKU = "PREFS_ALL_ACCESS_SKU";
            App.prefsEditor.putString(PREFS_ALL_ACCESS_SKU, sku);

            if (purchaseDate != null)
            {
                boolean inFreeTrial = false;
                if (purchaseState == 0 || purchaseState == 2)
                    inFreeTrial = true;

                AppUtils.setExpireDate(purchaseDate, sku, false, inFreeTrial);
                AppUtils.updateActiveExpirationDate(purchaseDate, cancelled, false);
            }

            String PREFS_ALL_ACCESS_ENABLED = "PREFS_ALL_ACCESS_ENABLED";
            App.prefsEditor.putBoolean(PREFS_ALL_ACCESS_ENABLED, true);
            App.prefsEditor.commit();
            App.it.allAccessEnabled = true;

            Utils.setSunriseFunnel(true);
        }
        else {
            App.log("updateSubPurchase failed or cancelled sub");
            if (cancelled)
                AppUtils.cancelSubscription();
        }
    }

    private void cancelSubscription () {
        try {
            AppUtils.cancelSubscription();

            scaleLayout();
            initializeOwnedItems();
            reDrawItems("cancelSubscription");
        } catch (Exception ex) {
            Fragment fragment = new MyPuzzlesFragment();
            App.it.sideMenuAct.switchFragment(fragment, null);
        }
    }

    public void onStop() {
        super.onStop();
        App.log("MyPuzzles onStop");
        App.it.wasPaused = false;
    }

    /**
     * Rebuilds the table contents in display order. scaleLayout must already have created
     * mZoneMenuButtonsTable, and initializeOwnedItems must already have filled the owned and
     * solved lists read here. The All Access offer, the suggestions and the bonus reminder are
     * left out while the sunrise funnel is on or All Access is enabled. An exception is logged and
     * leaves a partly drawn table.
     */
    private void reDrawItems(String _call_from) {
        App.log("My Puzzles reDrawItems : " + _call_from);

        try {
            mZoneMenuButtonsTable.removeAllViews();

            if (!App.it.funnelToSunrise && !App.it.allAccessEnabled)
                addAllAccessSuggestion();

            setUpOwnedItems();

            if (!App.it.funnelToSunrise && !App.it.allAccessEnabled)
                setUpSuggestedZones();

            setUpSolvedItems();

            Utils.addSpaceRow(getView(), mZoneMenuButtonsTable, 15);

            if (!App.it.funnelToSunrise && !App.it.allAccessEnabled)
                setBonusPackReminder();
            else {
                TextView textView = (TextView)(getView().findViewById(R.id.bonus_pack_msg));
                hideBonusMessage(textView);
            }
        }
        catch (Exception e) {
            App.log("MyPuzzles reDrawItems exception: "+e.getMessage());
        }
    }

    /**
     * Takes the first bonus row, in the order the database returns them, that needs more purchased
     * packs than the user has, and shows the gap. With rows needing 5 and 10 packs and 4
     * purchased, the difference is 1 and the text says 1 pack. With 10 or more purchased, no row
     * qualifies and the message is hidden.
     */
    private void setBonusPackReminder() {
        String msg = "";
        List<String[]> bonusZoneList = App.it.mDatabase.getBonusZones();
        // [3] of each row is the number of purchased packs required to unlock it
        for (String[] bonusZone : bonusZoneList) {
            int requiredNumZones = Integer.parseInt(bonusZone[3]);
            if (requiredNumZones > App.it.numPurchasedZones) {
                int zoneDifference = requiredNumZones - App.it.numPurchasedZones;
                String packsString = String.format("You are %d packs away from earning your next Free Bonus Collection of 100 puzzles.", zoneDifference);
                if (zoneDifference == 1)
                    packsString = packsString.replace("packs", "pack");
                msg = packsString;
                break;
            }
        }

        TextView textView = (TextView)(getView().findViewById(R.id.bonus_pack_msg));

        if (msg.length() > 0) {
            // The message box is 35 scaled units high and sits at the bottom of the frame.
            // hideBonusMessage gives about this much room back to the scroll view.
            int width = Utils.getScaleValue(270);
            textView.setText(msg);
            Utils.setTextSize(textView, mZoneInfoFontZone);
            textView.setTypeface(App.typefaceReg);
            textView.setPaintFlags(Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            textView.setTextColor(SkinColors.primary_text);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setWidth(width);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) textView.getLayoutParams();
            params.width = width;
            params.height = Utils.getScaleValue(35);
            params.setMargins(Utils.getScaleValue(25), 0, 0, Utils.getScaleValue(5));
            params.gravity = Gravity.BOTTOM;
            textView.setLayoutParams(params);
            textView.setVisibility(View.VISIBLE);
        }
        else {
            hideBonusMessage(textView);
        }
    }

    /**
     * Hides the reminder and enlarges the scroll view. scaleLayout leaves 45 scaled units below
     * the scroll view and this leaves 10, so the list gains roughly the 35 units the message took.
     */
    private void hideBonusMessage(TextView textView) {
        textView.setVisibility(View.GONE);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)mScrollView.getLayoutParams();
        params.width = mTableWidth;
        params.height = Utils.getDisplayHeight() - mScrollTopMargin - Utils.getScaleValue(10);
        mScrollView.setLayoutParams(params);
    }

    /**
     * Adds the owned section: its title, the daily puzzle row, then one Play row per owned
     * unsolved zone, in the order initializeOwnedItems sorted them. A zone number maps to ZoneList
     * row number minus 1.
     */
    private void setUpOwnedItems() {
        addSectionTitle(App.it.mUnsolvedPuzzlePacks);

        addDailyPuzzleButton();

        for (Integer zoneNumber : mOwnedUnsolvedZones) {
            if ((zoneNumber == 53) && !App.it.showRobots) //Zone 53 is the robot pack
                continue;

            int rowIndex = zoneNumber - 1;
            String zoneName = App.it.ZoneList.get(rowIndex)[1];
            String description = getPuzzlePackDescription(rowIndex);
            // Column 8 holds the solved count as text. A non-numeric value throws, and the catch
            // in reDrawItems ends the redraw there.
            int numberCompleted = Integer.parseInt(App.it.ZoneList.get(rowIndex)[8]);


            String lastPlayed = Utils.getLastPlayedText(App.it.ZoneList.get(rowIndex)[0], "");
            String completedText = "";
            // The completed line appears once anything is solved or the pack has last-played text,
            // so a pack opened but not yet solved shows zero completed.
            if (numberCompleted > 0 || lastPlayed.length() > 0)
                completedText = App.it.mNumberCompleted.replace("%i", String.valueOf(numberCompleted));

            FrameLayout frameLayout = buildZoneRow(mZoneMenuButtonsTable, zoneName, App.it.mPlayTitle, description, completedText, lastPlayed);
            maZoneButtons.put(rowIndex, frameLayout);

            // Owned packs show only their title, so the price line is hidden.
            TextView textView1 = frameLayout.findViewById(R.id.zone_menu_button_price);
            textView1.setVisibility(View.GONE);

            setZoneButtonData(rowIndex);
        }

        // While the funnel is on and no restore was recorded at this resume, the finger points at
        // the sunrise row.
        if (App.it.funnelToSunrise && !mRestored) {
            App.log("MyPuzzles setUpOwnedItems goto setFunnelFinger");
            setFunnelFinger();
        }
    }

    /**
     * Shows the pointing finger at a fixed scaled position, margins 215 and 225 with a size of 50
     * by 71, and starts it blinking. A later call only brings the existing pointer to the front.
     */
    public void setFunnelFinger() {
        App.log("MyPuzzles setFunnelFinger");

        if (mFingerPointer != null) {
            mFingerPointer.bringToFront();
            return;
        }

        mFingerPointer = null;
        App.log("mFingerPointer = null: " + (mFingerPointer == null));

        mFingerPointer = getView().findViewById(R.id.finger_pointer);
        // Starts hidden; blinkFinger makes it visible straight away.
        mFingerPointer.setVisibility(View.GONE);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)mFingerPointer.getLayoutParams();
        layoutParams.width = Utils.getScaleValue(50);
        layoutParams.height = Utils.getScaleValue(71);
        layoutParams.setMargins(Utils.getScaleValue(215), Utils.getScaleValue(225), 0, 0);
        mFingerPointer.setLayoutParams(layoutParams);
        mFingerPointer.bringToFront();
        blinkFinger();
    }

    /**
     * Together with mFingerHideRunnable, this forms a loop on the app-wide handler: one second
     * visible, one second invisible, repeating until onDestroy removes both callbacks.
     */
    private final Runnable mFingerShowRunnable = new Runnable() {
        public void run() {
            blinkFinger();
        }
    };

    private final Runnable mFingerHideRunnable = new Runnable() {
        public void run() {
            if (mFingerPointer != null)
                mFingerPointer.setVisibility(View.INVISIBLE);

            App.it.mHandler.postDelayed(mFingerShowRunnable, 1000);
        }
    };

    /**
     * Both callbacks are removed first, so only one blink loop is ever scheduled, even when called
     * while a cycle is pending.
     */
    private void blinkFinger() {
        App.it.mHandler.removeCallbacks(mFingerHideRunnable);
        App.it.mHandler.removeCallbacks(mFingerShowRunnable);
        if (mFingerPointer != null)
            mFingerPointer.setVisibility(View.VISIBLE);

        App.it.mHandler.postDelayed(mFingerHideRunnable, 1000);

    }

    /**
     * Adds a full-width title row spanning both table columns, then a 5-unit spacer row. It
     * returns the text view so a caller can retitle or hide it later. The day and night themes
     * swap which colors go to the background and the text.
     */
    public TextView addSectionTitle(String titleText) {
        TableRow tr = new TableRow(getContext());

        View layoutView = inflater.inflate(R.layout.bonus_zone_name, null, false);
        TextView tv = (TextView)layoutView.findViewById(R.id.bonusZoneName);
        tv.setText(titleText);
        tv.setTypeface(App.typefaceBold);
        tv.setPaintFlags(Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        Utils.setTextSize(tv, mSectionTitleFontSize);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setPadding(mSectionPadding, mSectionPadding, mSectionPadding, mSectionPadding);

        tr.setGravity(Gravity.CENTER);
        mZoneMenuButtonsTable.addView(tr);
        tr.addView(tv);

        if (SkinColors.themeTypeDay) {
            tr.setBackgroundColor(SkinColors.basicBlack);
            tv.setTextColor(SkinColors.primary_button_bg);
        }
        else {
            tr.setBackgroundColor(SkinColors.dim1Night);
            tv.setTextColor(SkinColors.basicBlack);
        }

        // The text view got TableRow layout params when it was added to the row above, and this
        // cast relies on that.
        TableRow.LayoutParams params = (TableRow.LayoutParams)tv.getLayoutParams();
        params.width = mTableWidth;
        params.height = TableRow.LayoutParams.WRAP_CONTENT;
        params.span = 2;
        params.gravity = Gravity.CENTER;

        tv.setLayoutParams(params);

        Utils.addSpaceRow(getView(), mZoneMenuButtonsTable, 5);

        return tv;
    }

    /**
     * Adds the free daily puzzle row. The completed count is 3 minus the side menu badge, so a
     * badge of 1 gives 2 completed. While the sunrise funnel is on, the row is titled Locked,
     * shows an unlock note instead of counts, and its button is disabled.
     */
    private void addDailyPuzzleButton() {
        String freePuzzlesDescription = App.it.mNumberOfPuzzles.replace("%@", "3");

        int numberCompleted = 3 - App.it.sideMenuAct.getBadgeCount();
        String completedText = "";
        if (numberCompleted > 0)
            completedText = App.it.mNumberCompleted.replace("%i", String.valueOf(numberCompleted));

        String zoneDescription = "";
        String zoneTitle = App.it.mPlayTitle;
        if (App.it.funnelToSunrise) {
            zoneTitle = "Locked";
            zoneDescription = "This section will automatically unlock after you finish the first puzzle in the Sunrise pack.";
            completedText = "";
            mDPButtonFrame = buildZoneRow(mZoneMenuButtonsTable, App.it.mFreeDailyPuzzles, zoneTitle, zoneDescription, completedText, "");
        }
        else
            mDPButtonFrame = buildZoneRow(mZoneMenuButtonsTable, App.it.mFreeDailyPuzzles, zoneTitle, freePuzzlesDescription, completedText, "");


        TextView textView = mDPButtonFrame.findViewById(R.id.zone_menu_button_price);
        textView.setVisibility(View.GONE);

        if ("FreeDaily".equalsIgnoreCase(mLastZoneNamePlayed))
            Utils.highLightBorder(mDPButtonFrame);

        if (App.it.funnelToSunrise) {
            mDPButtonFrame.setEnabled(false);
            mDPButtonFrame.setBackground(App.it.shapeDisabledButton);
        }

        mDPButtonFrame.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The guard is set before navigating, so a second tap during the highlight
                // animation is ignored.
                if (zoneButtonAlreadyPressed)
                    return;
                else
                    zoneButtonAlreadyPressed = true;

                // Saved so the next visit highlights this button through mLastZoneNamePlayed.
                App.prefsEditor.putString("lastZoneNamePlayed", "FreeDaily");
                App.prefsEditor.commit();

                App.it.mSoundManager.playTap();
                unHighlightAllButtons();
                Utils.highLightBorder(mDPButtonFrame);

                App.it.screenFrom  = "mp_screen";
                final Fragment fragment = new DailyPuzzleMenuFragment();
                Utils.highlightAndRun(mDPButtonFrame, new Runnable() { public void run() {
                    App.it.sideMenuAct.switchFragment(fragment, "");
                }});

            }
        });

        mDPButtonFrame.setSoundEffectsEnabled(false);
    }

    /**
     * Adds one two-column row and an 8-unit spacer. The left column is focusable text: name,
     * description, completed line and an optional last-played line. The right column is an
     * inflated button frame. The frame is returned so callers can fill its title and price views
     * and attach a click handler. Both columns get spoken descriptions.
     */
    private FrameLayout buildZoneRow(TableLayout zoneMenuButtonsTable, String zoneName, String title, String zoneDescription, String completedText, String lastPlayed) {
        TableRow tr = new TableRow(getContext());

        zoneMenuButtonsTable.addView(tr);

        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setPadding(0, 0, 0, 0);
        tr.addView(linearLayout);
        // The linear layout has TableRow layout params only after being added to the row, which
        // this cast relies on.
        TableRow.LayoutParams params = (TableRow.LayoutParams)linearLayout.getLayoutParams();
        params.width = mDescWidth;
        params.height = TableRow.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER_VERTICAL;
        linearLayout.setLayoutParams(params);

        linearLayout.setFocusable(true);
        linearLayout.setFocusableInTouchMode(false);

        TextView textView = new TextView(getContext());
        Utils.setTextSize(textView, mZoneDescFontSize);
        textView.setTypeface(App.typefaceBold);
        textView.setPaintFlags(Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        textView.setText(zoneName);
        textView.setTextColor(SkinColors.primary_text);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(mZoneInfoLeftPadding, 0, 0, 0);

        linearLayout.addView(textView);
        // The text view is added to the linear layout before its params are read, since a view has
        // no layout params until it has a parent.
        android.widget.LinearLayout.LayoutParams params3 = (android.widget.LinearLayout.LayoutParams)textView.getLayoutParams();
        params3.setMargins(0, 0, 0, mDescBottomMargin);
        textView.setLayoutParams(params3);

        textView = new TextView(getContext());
        linearLayout.addView(textView); //required
        Utils.setTextSize(textView, mZoneInfoFontZone);
        textView.setTypeface(App.typefaceReg);
        textView.setPaintFlags(Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Descriptions that do not contain the word Puzzles are given an explicit wrap-content
        // height.
        if (!zoneDescription.contains("Puzzles")) {
            android.widget.LinearLayout.LayoutParams descParams = (android.widget.LinearLayout.LayoutParams)textView.getLayoutParams();
            descParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            textView.setLayoutParams(descParams);
        }

        textView.setText(zoneDescription);
        textView.setTextColor(SkinColors.primary_text);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(mZoneInfoLeftPadding, mSubDescTopMarging, 0, 0);

        textView = new TextView(getContext());
        Utils.setTextSize(textView, mZoneInfoFontZone);
        textView.setTypeface(App.typefaceReg);
        textView.setPaintFlags(Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        textView.setText(completedText);
        textView.setTextColor(SkinColors.primary_text);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(mZoneInfoLeftPadding, mSubDescTopMarging, 0, 0);

        linearLayout.addView(textView);
        // An empty completed line stays INVISIBLE rather than GONE, so a row's height does not
        // depend on whether anything is solved.
        textView.setVisibility(View.INVISIBLE);
        if (completedText.length() > 0)
            textView.setVisibility(View.VISIBLE);

        if (lastPlayed.length() > 0) {
            textView = new TextView(getContext());
            Utils.setTextSize(textView, mLastPlayedFontZone);
            // Falls back to the regular face when no italic face was loaded.
            if (App.typefaceItalic != null)
                textView.setTypeface(App.typefaceItalic);
            else
                textView.setTypeface(App.typefaceReg);
            textView.setPaintFlags(Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            textView.setText(lastPlayed);
            textView.setTextColor(SkinColors.primary_text);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setPadding(mZoneInfoLeftPadding, 0, 0, 0);

            linearLayout.addView(textView);
        }

        linearLayout.setGravity(Gravity.CENTER_VERTICAL);

        // Inflated without a parent, so the frame takes TableRow params when it is added to the
        // row on the next line.
        View layoutView = inflater.inflate(R.layout.zone_menu_button, null, false);
        FrameLayout buttonFrame = (FrameLayout) layoutView.findViewById(R.id.zone_menu_button);
        tr.addView(buttonFrame);
        params = (TableRow.LayoutParams)buttonFrame.getLayoutParams();
        params.setMargins(0, 0, mPadding, 0);
        params.width = mButtonWidth;
        params.height = mButtonHeight;
        buttonFrame.setLayoutParams(params);

        Utils.showBorder(buttonFrame, true);
        String contentDescription;
        buttonFrame.setPadding(mButtonPadding, mButtonPadding, mButtonPadding, mButtonPadding);

        textView = (TextView) buttonFrame.findViewById(R.id.zone_menu_button_title);
        Utils.setTextSize(textView, mButtonTitleFontSize);
        textView.setTypeface(App.typefaceReg);
        textView.setPaintFlags(Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        textView.setTextColor(SkinColors.primary_text);

        android.widget.LinearLayout.LayoutParams params2 = (android.widget.LinearLayout.LayoutParams)textView.getLayoutParams();
        params2.width = mButtonWidth;
        textView.setLayoutParams(params2);

        textView.setText(title);
        // Spoken label for the button. A pack named Oceans with title T reads Oceans. T. Button.
        contentDescription = zoneName + ". " + title + ". Button.";

        buttonFrame.setContentDescription(contentDescription);

        // The text column reads the name, description and completed text, plus the last-played
        // text when present.
        contentDescription = zoneName + ". " + zoneDescription + ". " + completedText;
        if (lastPlayed.length() > 0)
            contentDescription += ". " + lastPlayed;
        linearLayout.setContentDescription(contentDescription);
        Utils.addSpaceRow(getView(), zoneMenuButtonsTable, 8);

        return buttonFrame;
    }

    /**
     * Turns on focus, including focus in touch mode, for each layout in maPackDescriptions.
     */
    private void setDescriptionFocusable() {
        for(LinearLayout linearLayout: maPackDescriptions) {
            linearLayout.setFocusable(true);
            linearLayout.setFocusableInTouchMode(true);
        }
    }

    /**
     * A purchase tap clears this so the next onResume does not rebuild. Any other tap, and any
     * purchase update, sets it again.
     */
    boolean needNewSuggestions = true;
    /**
     * Chooses up to three offers: the time-limited zone 2 pack, a super-value pack and a premium
     * pack. The premium pack is shown only when there is no zone 2 offer. The choices are stored
     * in App.it so updateButtonPrices can show their buttons as for sale. When all three searches
     * find nothing, the method returns before adding any title row.
     */
    private void setUpSuggestedZones() {

        if (!needNewSuggestions )
            return;

        App.it.suggestedZone = -1;
        App.it.suggestedClassic = -1;
        App.it.suggestedSuper = -1;

        // Each search shuffles its candidates, so the suggested packs can change on every rebuild.
        int zoneNumber = getRecommendedPremiumZoneNumber();
        int classicZoneNumber = getRecommendedClassicZone();
        int superZoneNumber = getRecommendedSuperZone();
        if (zoneNumber == -1 && classicZoneNumber == -1 && superZoneNumber == -1)
            return;

        App.it.suggestedZone = zoneNumber;
        if (App.it.suggestedZone > -1)
            App.it.suggestedZonePrice = App.it.ZoneList.get(App.it.suggestedZone - 1)[10];
        // Row 1 is zone 2, the pack behind the classic offer.
        App.it.chocolatePrice = App.it.ZoneList.get(1)[10];
        App.it.suggestedClassic = classicZoneNumber;
        App.it.suggestedSuper = superZoneNumber;

        int suggestedItemsNumber = 0;
        boolean suggestions = true;
        String title = "";

        TextView sectionTitleTextview = addSectionTitle(title);

        if (classicZoneNumber != -1) {
            addSuggestedItems(classicZoneNumber);
            suggestedItemsNumber += 2;
        }

        if (superZoneNumber != -1) {
            addSuggestedItems(superZoneNumber);
            suggestedItemsNumber += 1;
        }

        if (zoneNumber != -1 && classicZoneNumber == -1) {
            addSuggestedItems(zoneNumber);
            suggestedItemsNumber += 1;
        }

        // The title row is added empty and gets text only when at least one offer row follows. The
        // counts above matter only for being above zero.
        if (suggestedItemsNumber == 0)
            sectionTitleTextview.setVisibility(View.GONE);
        else if (suggestions)
            sectionTitleTextview.setText(App.it.mPlayMorePuzzles);
    }

    /**
     * Adds a for-sale row for the given zone with an empty button title. setZoneButtonData with
     * showPrice then fills in the title and price. A zone number of 0 gives row index -1 and is
     * ignored.
     */
    private void addSuggestedItems(int zoneNumber) {
        int rowIndex = zoneNumber - 1;
        if (rowIndex == -1)
            return;

        String zoneName = App.it.ZoneList.get(rowIndex)[1];
        String description = getPuzzlePackDescription(rowIndex);
        String completedText = "";

        if (zoneNumber == 2) { //Chocolate
            SharedPreferences prefs = App.prefs;
            // For zone 2, the description gains an expiry three days after INSTALL_DATE. The first
            // four characters are the year. An eight-character date then has two for the month and
            // two for the day; a seven-character one has one for the month and two for the day.
            String date = prefs.getString("INSTALL_DATE", "");
            String year = "";
            String month = "";
            String day = "";
            Calendar c = new GregorianCalendar();

            year = date.substring(0, 4);
            if (date.length() == 8) {
                month = date.substring(4, 6);
                day = date.substring(6, 8);
            } else if (date.length() == 7) {
                month = date.substring(4, 5);
                day = date.substring(5, 7);
            }

            // Calendar months are zero-based, hence the minus one. Adding three days rolls over
            // the end of a month or year, so an install on the 30th expires early in the next
            // month.
            c.set(Integer.parseInt(year), Integer.parseInt(month)-1, Integer.parseInt(day));
            c.add(Calendar.DAY_OF_MONTH, 3);
            String expirationString = new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH).format(c.getTime());
            String descriptionAdditionalString = String.format("\nOffer expires %s", expirationString);
            description = description.concat(descriptionAdditionalString);
        }

        FrameLayout frameLayout = buildZoneRow(mZoneMenuButtonsTable, zoneName, "", description, completedText, "");
        maZoneButtons.put(rowIndex, frameLayout);

        TextView textView = (TextView) frameLayout.findViewById(R.id.zone_menu_button_price);
        Utils.setTextSize(textView, mButtonTitleFontSize);
        textView.setTypeface(App.typefaceReg);
        textView.setPaintFlags(Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams)textView.getLayoutParams();
        // Suggested buttons show a price line spanning the whole button width.
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        textView.setLayoutParams(params);

        setZoneButtonData(rowIndex, true);
    }

    /**
     * Adds the All Access section: a Free Trial / Learn More button that opens AllAccessFragment,
     * with its price line hidden.
     */
    private void addAllAccessSuggestion() {
        String zoneName = "All Access Pass";
        addSectionTitle(zoneName);

        String zoneTitle = "Free Trial\nLearn More";
        String description = "10,000+ puzzles with unlimited, free hints";
        FrameLayout buttonFrame = buildZoneRow(mZoneMenuButtonsTable, zoneName, zoneTitle, description, "", "");

        String contentDescription = "Free Trial. Learn More. Button.";
        buttonFrame.setContentDescription(contentDescription);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                FrameLayout layout = (FrameLayout)v;
                // The guard is checked here but set only after the fragment switch has been
                // scheduled.
                if (zoneButtonAlreadyPressed)
                    return;

                App.it.mSoundManager.playTap();
                final Fragment fragment;
                fragment = new AllAccessFragment();
                Utils.highlightAndRun(buttonFrame, new Runnable() { public void run() {
                    App.it.sideMenuAct.switchFragment(fragment, "");
                }});
                zoneButtonAlreadyPressed = true;
            }
        };

        buttonFrame.setOnClickListener(onClickListener);
        buttonFrame.setSoundEffectsEnabled(false);

        TextView textView = (TextView) buttonFrame.findViewById(R.id.zone_menu_button_price);
        textView.setVisibility(View.GONE);
    }

    private String getAllAccessPriceText(boolean forTalkback) {
        String returnValue;

        String price = "";
        if (mMarketAvailable && App.it.WeeklySubPrice != null && !App.it.WeeklySubPrice.equals("Not Available") && App.it.WeeklySubPrice.length() != 0) {
            price = String.format("\nfor as low as %s", App.it.WeeklySubPrice);
        }

        String value = String.format(mSubDescriptionFormat, price);
        String talkbackVersion = String.format(mSubDescriptionTalkbackFormat, price);

        returnValue = forTalkback? talkbackVersion : value;

        return returnValue;
    }

    /**
     * Builds a row's description from the count text in column 5 and the tag in column 6, which is
     * a comma-separated list of key=value entries. Value packs and monkeypromo packs use the count
     * alone, and wallabies adds Australia-oriented. Other packs append the capitalised difficulty
     * or, when there is none, the category, and themed packs also get the word Theme.
     */
    private String getPuzzlePackDescription(int zoneIndex) {
        String [] zone = App.it.ZoneList.get(zoneIndex);
        String zoneTag = zone[6];

        String value = zone[5];

        String finalDescription;

        if (zoneTag.contains("category=classic_value") || zoneTag.contains("category=super_value")) {
            if (zone[1].equalsIgnoreCase("wallabies")) {
                String australianString = value + " Australia-oriented";
                finalDescription = App.it.mNumberOfPuzzles.replace("%@", australianString);
            }
            else
                finalDescription = App.it.mNumberOfPuzzles.replace("%@", value);
        } else if (zoneTag.contains("monkeypromo")) {
            finalDescription = App.it.mNumberOfPuzzles.replace("%@", value);
        } else {
            // indexOf returns -1 when the key is missing, which makes position 10, and the check
            // below rejects that. For the tag difficulty=hard,category=themed, position is
            // 0+11=11, the comma is at 15, and the difficulty is hard.
            int position = zoneTag.indexOf("difficulty=") + 11;
            int end = zoneTag.indexOf(",", position);

            String finalDifficulty = "";
            if (position > 10) {
                if (end > 0)
                    finalDifficulty = zoneTag.substring(position, end);
                else
                    finalDifficulty = zoneTag.substring(position);

                if (finalDifficulty.equalsIgnoreCase("veryeasy"))
                    finalDifficulty = "Very Easy";
            } else {
                // Same pattern with the nine-character key category=. A missing key gives position
                // 8 and an empty result.
                position = zoneTag.indexOf("category=") + 9;
                end = zoneTag.indexOf(",", position);
                if (position > 8) {
                    if (end > 0)
                        finalDifficulty = zoneTag.substring(position, end);
                    else
                        finalDifficulty = zoneTag.substring(position);
                }

                // These categories add no word to the description, while australian becomes
                // Australia-oriented.
                if (finalDifficulty.equalsIgnoreCase("specialoffer1"))
                    finalDifficulty = "";

                if (finalDifficulty.equalsIgnoreCase("newsletter"))
                    finalDifficulty = "";

                if (finalDifficulty.equalsIgnoreCase("australian"))
                    finalDifficulty = "Australia-oriented";
            }

            boolean isThemed = zoneTag.contains("category=themed");

            // Capitalises the first letter, so hard becomes Hard.
            if (finalDifficulty.length() > 0)
                finalDifficulty = finalDifficulty.substring(0, 1).toUpperCase() + finalDifficulty.substring(1);

            String finalString;
            // For the example tag above with a count text of 100, the inserted text is 100 Hard
            // Theme.
            if (isThemed) {
                finalString = value + " " + finalDifficulty + " Theme";
                finalDescription = App.it.mNumberOfPuzzles.replace("%@", finalString);
            } else {
                finalString = value;
                // Row 0, the first zone, gets the count alone without a difficulty word.
                if (zoneIndex > 0) {
                    finalString += " " + finalDifficulty;
                }
                finalDescription = App.it.mNumberOfPuzzles.replace("%@", finalString);
            }

        }

        return finalDescription;
    }

    /**
     * Adds the previously solved section sorted by pack name. Rows whose market ID has preference
     * status 2 are skipped. A zone number of 0 or less returns at once, so no rows after it are
     * drawn.
     */
    private void setUpSolvedItems() {
        String zoneName;
        String description;

        if (mPreviouslySolvedZoneNumbers.size() < 1)
            return;

        App.log("mPreviouslySolvedZoneNumbers = " + mPreviouslySolvedZoneNumbers);

        sortStringArrayList(mPreviouslySolvedZoneNumbers); //sort names alphabetically
        String subTitle = App.it.mPreviouslySolvedPacks;

        addSectionTitle(subTitle);

        for(Integer zone: mPreviouslySolvedZoneNumbers) {

            int rowIndex = zone - 1;
            if (rowIndex < 0)
                return;

            String zoneMarketID_ToPurchase = App.it.ZoneList.get(rowIndex)[2];
            int needsDL = App.prefs.getInt(zoneMarketID_ToPurchase, -1);
            if (needsDL == 2) //don't show packs with status 2 here
                continue;

            zoneName = App.it.ZoneList.get(rowIndex)[1];
            description = getPuzzlePackDescription(rowIndex);

            int numberCompleted = Integer.parseInt(App.it.ZoneList.get(rowIndex)[8]);

            String completedText = "";
            if (numberCompleted > 0)
                completedText = App.it.mNumberCompleted.replace("%i", String.valueOf(numberCompleted));

            FrameLayout frameLayout = buildZoneRow(mZoneMenuButtonsTable, zoneName, App.it.mPlayTitle, description, completedText, "");
            maZoneButtons.put(rowIndex, frameLayout);

            TextView textView1 = frameLayout.findViewById(R.id.zone_menu_button_price);
            textView1.setVisibility(View.GONE);

            setZoneButtonData(rowIndex);
        }
    }

    private void setZoneButtonData(int zoneIndex) {
        setZoneButtonData(zoneIndex, false);
    }

    /**
     * Fills in a drawn row's button and attaches its click handler; rows without a stored button
     * are ignored. With showPrice, the button shows the price from column 10, and a tap opens the
     * All Access upgrade screen. Otherwise it shows Play, or the upgrading title while solved
     * zones are converting, and a tap opens the pack's puzzle menu.
     */
    public void setZoneButtonData(int zoneIndex, boolean showPrice) {
        final FrameLayout buttonFrame = maZoneButtons.get(zoneIndex);

        if (buttonFrame == null)
            return;

        final String zoneNumber = App.it.ZoneList.get(zoneIndex)[0];
        final String zoneName = App.it.ZoneList.get(zoneIndex)[1];
        final String zoneMarketID = App.it.ZoneList.get(zoneIndex)[2];
        final String zoneTag = App.it.ZoneList.get(zoneIndex)[6];

        // premium starts as the first word of the store title, so the text Premium Puzzle Store
        // gives Premium. A title with no space gives an empty string.
        int space = App.it.mPremiumPuzzleStore.indexOf(" ");
        if (space < 0)
            space = 0;
        String premium = App.it.mPremiumPuzzleStore.substring(0, space);

        final TextView title = (TextView)buttonFrame.findViewById(R.id.zone_menu_button_title);
        final TextView price = (TextView)buttonFrame.findViewById(R.id.zone_menu_button_price);

        if (showPrice) {
            title.setPadding(0, 0, 0, mSubDescTopMarging);
            price.setPadding(0, mSubDescTopMarging, 0, 0);

            if (zoneTag.contains("category=classic_value")) {
                title.setText("Limited Time");
                premium = "Limited Time";
            }
            else if (zoneTag.contains("category=super_value")) {
                title.setText(App.it.mSuperValue);
                premium = App.it.mSuperValue;
            }
        }
        else if (App.it.mConvertingSolvedZones) {
            title.setText(mUpgradingString);
            premium = "Upgrading. Please wait.";
        }
        else {
            title.setText(App.it.mPlayTitle);
            premium = App.it.mPlayTitle;
        }

        title.setTypeface(App.typefaceReg);
        title.setPaintFlags(Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        price.setTypeface(App.typefaceReg);
        price.setPaintFlags(Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        price.setTextColor(SkinColors.button_text);

        // The pack played last keeps the highlighted border, and all others get the normal one.
        if (zoneName.equalsIgnoreCase(mLastZoneNamePlayed))
            Utils.highLightBorder(buttonFrame);
        else
            Utils.showBorder(buttonFrame, true);

        if (showPrice) {
            String finalString = getMarketText();
            title.setVisibility(View.VISIBLE);

            String marketText = "";
            // When offline, marketText stays empty, and the branch below shows the unavailable
            // text on a disabled background with the title hidden.
            if (mMarketAvailable) {
                marketText = App.it.ZoneList.get(zoneIndex)[10];
                if (marketText == null)
                    marketText = "N/A";
                finalString = getMarketText();
            }

            // A null price becomes N/A and, like an empty price, is treated as unavailable.
            if (marketText.length() < 1 || marketText.equalsIgnoreCase("N/A")) {
                finalString = App.it.mButtonZoneMarketUnavailableText;
                marketText = finalString;
                title.setVisibility(View.GONE);
                buttonFrame.setBackground(App.it.shapeDisabledButton);
            } else {
                Utils.showBorder(buttonFrame);
            }

            // When premium still holds Premium, the price replaces the title and the separate
            // price line is hidden. Value packs keep their label as the title and show the price
            // below it.
            if (premium.contains("Premium") && !marketText.equals("Not Available")) {
                title.setText(marketText);
                price.setVisibility(View.GONE);
            }
            else
                price.setText(marketText);

            title.setTextColor(SkinColors.button_text);
            // The spoken label drops a bare Premium. A priced premium button reads its price
            // followed by button, while a value pack reads Limited Time, then its price, then
            // button.
            if (premium.equals("Premium"))
                premium = "";
            premium = (premium + " " + marketText).trim();
        }
        else
            price.setVisibility(View.GONE);

        buttonFrame.setContentDescription(premium + " button");

        final boolean forPurchase = showPrice;
        final View.OnClickListener onClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                needNewSuggestions = true;

                // Taps on a button that still shows the upgrading title are ignored.
                if (title.getText().toString().trim().equalsIgnoreCase(mUpgradingString)) {
                    App.log("Cancelling the tap, still Upgrading.");
                    return;
                }

                // The guard is set only when online. The offline purchase path below leaves it
                // clear.
                if (zoneButtonAlreadyPressed) {
                    return;
                } else if (mMarketAvailable)
                    zoneButtonAlreadyPressed = true;

                // Clearing needNewSuggestions keeps the current offers when the user returns from
                // the upgrade screen, instead of drawing new ones.
                if (forPurchase) {
                    needNewSuggestions = false;
                    if (!mMarketAvailable) {
                        Utils.createDialog(App.it.mCannotPurchaseText, App.it.mNotAvailableNowText);
                        zoneButtonAlreadyPressed = false;
                        return;
                    } else {
                        App.it.mSoundManager.playTap();
                        try {
                            // Saved for updatePurchase and openAllAccessScreen, which run after
                            // the user returns from the upgrade screen.
                            mZoneToPurchase = zoneName;
                            mZoneMarketID_ToPurchase = zoneMarketID;
                            mZoneTagToPurchase = zoneTag;
                            mZone_number = zoneNumber;

                            String sPrice = App.it.ZoneList.get(zoneIndex)[10];

                            // The tap does not buy anything. It opens the All Access upgrade
                            // screen with the pack number and the pack's price.
                            Utils.highlightAndRun(buttonFrame, new Runnable() { public void run() {
                                handleAllAccessUpgrade(mZone_number, "pack", sPrice);
                            }});
                        } catch (Exception ex) {
                            App.log("Zone purchase click Exception: " + ex.toString());
                        }
                    }
                } else {
                    // Play path: highlight this button, remember it as last played in memory and
                    // in preferences, then open PuzzleMenuFragment with key~value arguments joined
                    // by a vertical bar.
                    Utils.highLightBorder(buttonFrame);
                    mLastZoneNamePlayed = zoneName;
                    unHighlightAllButtons();
                    highlightButton(zoneIndex);
                    App.it.mSoundManager.playTap();

                    App.prefsEditor.putString("lastZoneNamePlayed", zoneName);
                    App.prefsEditor.commit();

                    final Fragment fragment = new PuzzleMenuFragment();
                    // Zone 12 named Oceans gives zoneName~Oceans|zoneNumber~12.
                    String args = "zoneName~"+zoneName+"|zoneNumber~"+zoneNumber;
                    Utils.highlightAndRun(buttonFrame, new Runnable() { public void run() {
                        App.it.sideMenuAct.switchFragment(fragment, args);
                    }});
                }
            }
        };

        buttonFrame.setOnClickListener(onClickListener);
        buttonFrame.setSoundEffectsEnabled(false);
    }

    /**
     * Starts the in-app purchase for the pack saved by the last purchase tap; the result arrives
     * in UpdateListener.onPurchasesUpdated. wasPausedForNewIntent is set here and cleared again at
     * the end of onResume.
     */
    public void purchaseZone() {
        try {
            App.log("My Puzzles purchaseZone: marketId="+mZoneMarketID_ToPurchase);
            App.it.wasPausedForNewIntent = true;
            billingManager.initiatePurchaseFlow(mZoneMarketID_ToPurchase, BillingClient.SkuType.INAPP);

        } catch (Exception ex) {
            App.log("purchase Exception:");
            App.log(Log.getStackTraceString(ex));
            ex.printStackTrace();
        }
    }

    /**
     * Returns each tracked button to the normal border. Two are left alone: buttons whose price
     * reads not available, which keep their disabled look, and the daily button while it is
     * disabled.
     */
    private void unHighlightAllButtons() {
        if (mDPButtonFrame.isEnabled())
            Utils.showBorder(mDPButtonFrame);

        for (FrameLayout frameLayout : maZoneButtons.values()) {

            if (frameLayout != null) {

                TextView textView = (TextView)frameLayout.findViewById(R.id.zone_menu_button_price);
                if (!textView.getText().toString().equalsIgnoreCase("not available"))
                    Utils.showBorder(frameLayout);
                frameLayout.requestLayout();
            }
        }
    }

    private void highlightButton(int Index) {

        FrameLayout frameLayout = maZoneButtons.get(Index);

        if (frameLayout != null) {
            Utils.highLightBorder(frameLayout);
            frameLayout.requestLayout();
        }
    }

    /**
     * Turns every button still titled with the upgrading text back into a Play button, with a
     * matching spoken label.
     */
    public void unLockCompletedPacks() {
        for (FrameLayout frameLayout : maZoneButtons.values()) {
            if (frameLayout != null) {
                TextView textView = (TextView) frameLayout.findViewById(R.id.zone_menu_button_title);
                if (textView.getText().toString().equalsIgnoreCase(mUpgradingString)) {
                    textView.setText(App.it.mPlayTitle);
                    textView.setContentDescription(App.it.mPlayTitle+". button.");
                }
            }
        }
    }

    /**
     * Rebuilds the whole screen unless needNewSuggestions is false. A purchase tap sets it false,
     * so returning from the upgrade screen leaves the list as it was. Order matters: layout and
     * table, then text and All Access state, then ownership, drawing, and the statuses of the
     * drawn buttons. Any exception replaces this fragment with a new instance.
     */
    public void onResume() {

        App.log("MyPuzzles onResume");

        super.onResume();

        try {
            // Cleared before the early return, so buttons work again even when nothing is rebuilt.
            zoneButtonAlreadyPressed = false;

            if (!needNewSuggestions)
                return;

            AppEventsLogger.activateApp(App.it);

            // Read here for setUpOwnedItems and reset to false once drawing is done.
            mRestored = App.prefs.getBoolean("RestoredPurchases", false);
            App.log("MyPuzzles onResume mRestored = " +  mRestored);

            if (App.it.ZoneList == null) {
                App.log("MyPuzzles onResume why is ZoneList null here?");
                App.it.ZoneList = App.it.mDatabase.getAllZones();
            }


            scaleLayout();

            setViewText();

            checkAllAccess();

            initializeOwnedItems();

            reDrawItems("onResume");

            if (App.prefs.getInt("InstallState", 0) == 1) { //mark all bonus packs as unlocked
                // skipBonusLogging is true only around the upgrade call, and the tutorial count
                // preference is set to 10.
                App.it.skipBonusLogging = true;
                Utils.upgradeCheckBonusPackUnlocked(getActivity());
                App.prefsEditor.putInt("puzzlesToShowTutorial_count", 10);
                App.prefsEditor.commit();
                App.it.skipBonusLogging = false;
            }

            getZoneStatuses();

            App.log("MyPuzzles onResume mRestored = " +mRestored + "; allAccessEnabled = "+App.it.allAccessEnabled);

            mRestored = false;

            App.log("MP App.it.wasPaused = " +App.it.wasPaused);

            // After a pause, the title is announced with a 500 ms delay instead of immediately.
            if (App.it.wasPaused) {
                App.it.fontScalingFactor = App.prefs.getFloat("fontScalingFactor", 1.0f);
                App.it.mFirstRun = false;
                Utils.speakViewText(mTitleView, 500);
            }
            else {
                Utils.speakViewText(mTitleView, 0);
            }

            // One-shot flag, cleared here so the restore dialog appears once.
            if (App.prefs.getBoolean("FromRestoreScreen", false)) {
                App.prefsEditor.putBoolean("FromRestoreScreen", false);
                Utils.createDialog("Restore Complete", "All previous purchases have been restored.");
                App.prefsEditor.commit();
            }

            App.it.wasPausedForNewIntent = false;
            App.it.wasPaused = false;

            App.log("My Puzzles fully loaded in " + getElapsedTime() + " seconds.");
        }
        catch (Exception ex) {
            Fragment fragment = new MyPuzzlesFragment();
            App.it.sideMenuAct.switchFragment(fragment, null);
        }
    }

    /**
     * Reads the launch arguments. When the screen is opened from the All Access screen with a zone
     * number, it goes straight to the upgrade screen for that pack, using the price in column 10
     * of row zone minus 1. A zonePurchaseNumber of 12 reads row 11.
     */
    private void checkBundleArgs() {
        Bundle args = getArguments();
        if (args != null) {
            mZonePurchaseNumber = args.getString("zonePurchaseNumber");
            mZoneMarketID_ToPurchase = args.getString("marketid");

            String fromScreen = args.getString("fromScreen");
            App.log("Bundle args: mZonePurchaseNumber: "+mZonePurchaseNumber + "; fromScreen: "+fromScreen);

            if (fromScreen != null && fromScreen.trim().length() > 0 && fromScreen.equalsIgnoreCase("allaccess")) {
                if (mZonePurchaseNumber != null && mZonePurchaseNumber.trim().length() > 0) {
                    String marketPrice;

                    marketPrice = App.it.ZoneList.get(Integer.parseInt(mZonePurchaseNumber)-1)[10];
                    handleAllAccessUpgrade(mZonePurchaseNumber, "pack", marketPrice);
                }
            }
        }
    }

    /**
     * Collects the SKUs to price: the fixed hint, pack and NBO IDs, plus the pack IDs from
     * loadZoneSkus. It then starts the in-app and subscription queries. Both answer
     * asynchronously, and only the in-app answer triggers updateZones. Without a billing manager,
     * the list is built but no query is made.
     */
    public void getGooglePrices(String _callFrom) {
        App.log("getGooglePrices called. From: "+_callFrom);
        maCurrentRequestSkus = new ArrayList<>();
        maCurrentRequestSkus.add(App.it.mHintMarketId);
        maCurrentRequestSkus.add(App.it.mHintMarketId2);
        maCurrentRequestSkus.add(App.it.mHintMarketIdFlex);
        maCurrentRequestSkus.add("com.telnovel.sevenlittlewords.zone.skyscrapers.flexprice");
        maCurrentRequestSkus.add("com.telnovel.sevenlittlewords.zone.oceans.flexprice");
        maCurrentRequestSkus.add("com.telnovel.sevenlittlewords.zone.canyons.flexprice");
        maCurrentRequestSkus.add("com.telnovel.sevenlittlewords.zone.icebreakers");
        maCurrentRequestSkus.add("com.telnovel.sevenlittlewords.playnbo");

        if (!App.it.allAccessEnabled) {
            if (App.it.ZoneList == null) {
                App.it.ZoneList = App.it.mDatabase.getAllZones();
            }

            App.log("ZoneList.size: " + App.it.ZoneList.size());
        }

        if (billingManager != null) {
            listStart=0; //start at beginning
            listIndex = 0; //start at beginning
            // The SKU detail cache is emptied before the two queries refill it.
            App.it.aSkuDetails = new HashMap<>();

            try {
                //STEP 1. Load all the zone IDs into a list, one for each pack
                loadZoneSkus();

                //STEP 2. Query and process the information
                queryPrices();

                querySubPrices();
            }
            catch(Exception ex) {
                App.log("MyPuzzles query prices Exception:");
                App.log(Log.getStackTraceString(ex));
                ex.printStackTrace();
            }
        }
    }

    /**
     * Adds market IDs longer than 15 characters whose tag contains neither classic nor bonus.
     * Packs excluded here are not priced by this request.
     */
    private void loadZoneSkus() {
        listIndex = 0;
        while (listIndex < App.it.ZoneList.size()) {
            String finalID = App.it.ZoneList.get(listIndex)[2];
            String tag = App.it.ZoneList.get(listIndex)[6];
            if (finalID.length() > 15 && !tag.contains("classic") && !tag.contains("bonus"))
                maCurrentRequestSkus.add(finalID);
            listIndex++;
        }

        App.log("maCurrentRequestSkus length: " + maCurrentRequestSkus.size());
    }

    private int listIndex;
    private int listStart;
    /**
     * Requests in-app details for maCurrentRequestSkus. An OK answer with entries applies the
     * prices, and updateZones redraws the table. Failures are only logged and leave the earlier
     * prices in place.
     */
    private void queryPrices() {

        App.log("MyPuzzles queryPrices called");

        App.log("Requesting Prices querySkuDetailsAsync; sku size: "+maCurrentRequestSkus.size());
        App.log("billingManager = null: "+(billingManager==null));
        billingManager.querySkuDetailsAsync(BillingClient.SkuType.INAPP, maCurrentRequestSkus,
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult result,
                                                     List<SkuDetails> skuDetailsList) {
                        App.log("Requesting Prices onSkuDetailsResponse");
                        // Process the result.
                        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                            // Handle failure
                            Log.w("7LW", "Unsuccessful query for type: " + BillingClient.SkuType.INAPP
                                    + ". Error code: " + result.getResponseCode());
                        } else if (skuDetailsList != null
                                && skuDetailsList.size() > 0) {
                            // Success
                            updateGooglePrices(skuDetailsList);
                            App.log("Google - Done getting prices.");
                            updateZones();
                        }
                    }
                });
    }

    /**
     * Requests the two All Access subscription SKUs in lower case. The price of the first is
     * stored as the monthly price and the second as the yearly price; a missing entry leaves the
     * earlier value.
     */
    private void querySubPrices() {

        App.log("MyPuzzles querySubPrices called");

        List<String> subSkus = new ArrayList<>();
        subSkus.add(App.it.allAccessSkusGoogle[0].toLowerCase());
        subSkus.add(App.it.allAccessSkusGoogle[1].toLowerCase());

        billingManager.querySkuDetailsAsync(BillingClient.SkuType.SUBS, subSkus,
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult result,
                                                     List<SkuDetails> skuDetailsList) {
                        // Process the result.
                        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                            // Handle failure
                            Log.w("7LW", "Unsuccessful query for type: " + BillingClient.SkuType.INAPP
                                    + ". Error code: " + result.getResponseCode());
                        } else if (skuDetailsList != null
                                && skuDetailsList.size() > 0) {
                            // Success
                            Map<String, String> resultMap = new HashMap<>();

                            Iterator<SkuDetails> iter =  skuDetailsList.iterator();
                            while (iter.hasNext()) {
                                SkuDetails entry = iter.next();
                                if (entry.getPrice().length() > 0)
                                    resultMap.put(entry.getSku(), entry.getPrice());
                                App.it.aSkuDetails.put(entry.getSku(), entry);
                                App.log(entry.getSku()+ ": "+ entry.getType());
                            }

                            String marketID = resultMap.get(App.it.allAccessSkusGoogle[0].toLowerCase());
                            if (marketID != null && marketID.length() > 0) {
                                App.log("Monthly price = "+marketID);
                                App.it.MonthlySubPrice= marketID;
                            }

                            marketID = resultMap.get(App.it.allAccessSkusGoogle[1].toLowerCase());
                            if (marketID != null && marketID.length() > 0) {
                                App.log("Yearly price = "+marketID);
                                App.it.YearlySubPrice = marketID;
                            }
                        }
                    }
                });
    }

    /**
     * Redraws after prices arrive: zone statuses, then the table, then button prices, then
     * description focus. Taps are unlocked first, and errors are logged.
     */
    public void updateZones() {
        App.log("updateZones called.");
        zoneButtonAlreadyPressed = false;
        try {
            getZoneStatuses();
            reDrawItems("updateZones");
            updateButtonPrices();
            setDescriptionFocusable();
        } catch (Exception ex) {
            App.log("updateZones Exception: " + ex.toString());
        }
    }

    /**
     * Sizes the window, title bar and menu button, then replaces the scroll view and table with
     * new ones, so earlier table contents belong to views that have been removed. Must run before
     * reDrawItems. The scroll view starts 50 scaled units down and leaves 45 below it for the
     * bonus message.
     */
    private void scaleLayout() {

        int screenHeight = Utils.getDisplayHeight();

        LinearLayout linearLayout = (LinearLayout) getView().findViewById(R.id.window );
        Utils.scaleAppWindow(screenHeight, linearLayout);
        linearLayout.setBackgroundColor(SkinColors.main_background);

        int screenWidth = App.it.appWindowWidth;

        mZoneMenuLayout = (FrameLayout) getView().findViewById(R.id.zoneMenuLayout);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)mZoneMenuLayout.getLayoutParams();
        params.width = screenWidth;
        params.height = screenHeight;
        mZoneMenuLayout.setLayoutParams(params);
        mZoneMenuLayout.setBackgroundColor(SkinColors.main_background);

        FrameLayout buttonMenuFrame = (FrameLayout) getView().findViewById(R.id.button_menu_frame);
        Button buttonMenu = (Button) getView().findViewById(R.id.button_menu);

        Utils.scaleMenuButton(buttonMenu);
        App.it.sideMenuAct.setButtonMenuLayout(buttonMenuFrame, true, false);

        int titleHeight = Utils.getScaleValue(40);
        LinearLayout layout = (LinearLayout) getView().findViewById(R.id.store_title_layout);
        FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams)layout.getLayoutParams();
        params3.width = App.it.appWindowWidth;
        params3.height = titleHeight;
        params3.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        params3.topMargin = Utils.getScaleValue(5);
        layout.setLayoutParams(params3);

        mTitleView = (TextView) getView().findViewById(R.id.store_title);
        Utils.setTextSize(mTitleView, Utils.getScaledFontSize(24F));
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams)mTitleView.getLayoutParams();
        params2.gravity = Gravity.CENTER;
        mTitleView.setLayoutParams(params2);
        mTitleView.setTextColor(SkinColors.page_title_text);

        handleAllAccessBadge();

        mScrollTopMargin = Utils.getScaleValue(50);

        // Removing the old scroll view stops repeated resumes from stacking scroll views in the
        // frame.
        if (mScrollView != null)
            mZoneMenuLayout.removeView(mScrollView);
        mScrollView = new ScrollView(getContext());
        mZoneMenuLayout.addView(mScrollView);
        FrameLayout.LayoutParams params4 = (FrameLayout.LayoutParams) mScrollView.getLayoutParams();
        params4.width = mTableWidth;
        params4.height = screenHeight - mScrollTopMargin - Utils.getScaleValue(45);
        params4.topMargin = mScrollTopMargin;
        params4.gravity = Gravity.CENTER_HORIZONTAL;
        mScrollView.setLayoutParams(params4);
        mScrollView.setVerticalScrollBarEnabled(false);
        mScrollView.setHorizontalScrollBarEnabled(false);

        if (mZoneMenuButtonsTable != null)
            mZoneMenuButtonsTable.removeAllViews();

        mZoneMenuButtonsTable =null;
        mZoneMenuButtonsTable = new TableLayout(getContext());

        mScrollView.addView(mZoneMenuButtonsTable);
        params4 = (FrameLayout.LayoutParams) mZoneMenuButtonsTable.getLayoutParams();
        params4.width = mTableWidth;
        params4.gravity = Gravity.CENTER_HORIZONTAL;
        mZoneMenuButtonsTable.setLayoutParams(params4);
    }

    /**
     * Adds the All Access label once while All Access is enabled and removes it when not, so
     * repeated calls keep at most one label.
     */
    private void handleAllAccessBadge() {
        App.log("handleAllAccessBadge called: allAccessEnabled: "+App.it.allAccessEnabled+", nboEnabled: "+App.nboEnabled());
        if (App.it.allAccessEnabled) {
            if (mAllAccessLabel == null) {
                mAllAccessLabel = new TextView(getContext());
                mZoneMenuLayout.addView(mAllAccessLabel);
                Utils.addAllAccessLabel(mAllAccessLabel);
            }
        }
        else {
            if (mAllAccessLabel != null) {
                mZoneMenuLayout.removeView(mAllAccessLabel);
                mAllAccessLabel = null;
            }
        }
    }

    /**
     * Sets the smiley and the title. The smiley gets a non-breaking space as its spoken label and
     * no focus.
     */
    private void setViewText() {

        TextView textView = (TextView)getView().findViewById(R.id.store_smiley);
        Utils.setTextSize(textView, Utils.getScaledFontSize(32F));
        textView.setTypeface(App.smileyTypeface);
        textView.setPaintFlags(Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        textView.setFocusable(false);
        textView.setFocusableInTouchMode(false);
        textView.setContentDescription("\u00a0");
        textView.setTextColor(SkinColors.smiley_color);

        mTitleView.setText("  " + "My Puzzles");
        mTitleView.setTypeface(App.typefaceBold);
        mTitleView.setPaintFlags(Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * mUnlockedZoneIndexSolvedCount holds pairs of row index and solved count for every unlocked
     * pack. mOwnedUnsolvedZones and mPreviouslySolvedZoneNumbers hold zone numbers.
     * maPackDescriptions is read by setDescriptionFocusable.
     */
    private ArrayList<LinearLayout> maPackDescriptions = new ArrayList<>();
    private ArrayList<Integer> mOwnedUnsolvedZones = new ArrayList<>();
    private ArrayList<Integer> mPreviouslySolvedZoneNumbers = new ArrayList<Integer>();
    private ArrayList<int[]> mUnlockedZoneIndexSolvedCount = new ArrayList<>();

    /**
     * True when an owned pack's tag is in none of the free, bonus, newsletter, value or special
     * offer categories. Recomputed by initializeOwnedItems.
     */
    boolean userOwnsAPremium = false;


    /**
     * Sorts zone numbers by their pack names, case-insensitively, in ascending or descending
     * order. Each number becomes a row index by subtracting 1.
     */
    public void sortStringArrayList(ArrayList<Integer> zoneNamesArrayList, boolean ascending) {
        Collections.sort(zoneNamesArrayList, new Comparator<Integer>() {
            @Override
            public int compare(Integer lh, Integer rh) {
                lh = lh - 1;
                rh = rh - 1;
                if (rh < App.it.ZoneList.size()) {
                    String lhValue = App.it.ZoneList.get(lh)[1];
                    String rhValue = App.it.ZoneList.get(rh)[1];
                    if (ascending)
                        return lhValue.compareToIgnoreCase(rhValue);
                    else
                        return rhValue.compareToIgnoreCase(lhValue);

                }
                else {
                    App.log("MyPuzzleFragment sortStringArrayList ERROR: rh = " + rh + "; zone list size=" + App.it.ZoneList.size());
                    return 0;
                }
            }
        });
    }

    public void sortStringArrayList(ArrayList<Integer> zoneNamesArrayList) {
        sortStringArrayList(zoneNamesArrayList, true);
    }

    /**
     * Replaces the solved list with the zone numbers from ZoneState.getCompletedZones. An entry
     * that is not a number stops the loop, and entries already added stay.
     */
    private void getPreviouslySolvedZones() {
        try {

            JSONArray problemsArray = ZoneState.getCompletedZones();
            mPreviouslySolvedZoneNumbers.clear();
            for(int i = 0; i < problemsArray.length(); i++) {
                String zoneNumber = problemsArray.getString(i);
                mPreviouslySolvedZoneNumbers.add(Integer.parseInt(zoneNumber));
            }

        } catch (Exception ex) {
            App.log("getPreviouslySolvedZones Exception: " + ex.toString());
        }
    }

    /**
     * App.it.allAccessEnabled follows the stored preference, and the badge is updated to match.
     */
    private void checkAllAccess() {
        App.it.allAccessEnabled = App.prefs.getBoolean("PREFS_ALL_ACCESS_ENABLED", false);
        handleAllAccessBadge();
    }

    /**
     * Recomputes ownership from preference statuses keyed by market ID. Status 0 or 3 counts as
     * owned, and 2 and 3 are swapped to suit All Access: 3 while it is enabled, 2 otherwise. Other
     * packs can still count through a bought flex SKU or an entry in purchased_skus. Bonus packs
     * unlock when enough packs are purchased. Unlocked packs are then sorted, the unsolved ones
     * listed, and the hint packs synced.
     */
    private void initializeOwnedItems() {
        App.it.numPurchasedZones = 0;
        App.it.numPurchasedRegularZones = 0;
        initializeOwnedDailyPuzzleArchives();

        userOwnsAPremium = false;

        getPreviouslySolvedZones();

        ArrayList<Integer> bonusZoneTotals = new ArrayList<>();
        ArrayList<String> bonusZoneMarketIDs = new ArrayList<>();
        ArrayList<Integer> bonusZoneIndexes = new ArrayList<>();
        mUnlockedZoneIndexSolvedCount.clear();
        String flexID;
        int storedPurchaseStatus;
        for(int i = 0; i < App.it.ZoneList.size(); i++) {
            // Placeholder rows are not real packs.
            if (App.it.ZoneList.get(i)[1].equalsIgnoreCase("placeholder"))
                continue;

            Utils.setZoneInfo(i);

            String finalTag = App.it.ZoneList.get(i)[6];
            String finalID = App.it.ZoneList.get(i)[2];

            flexID = Utils.getFlexMarketID(finalID);

            // Rows without a market ID are skipped.
            if (finalID.length() < 1)
                continue;
            storedPurchaseStatus = App.prefs.getInt(finalID, -1);

            boolean fix = false;

            // status 3 is kept while All Access is enabled, status 2 while it is not
            if (!App.it.allAccessEnabled && storedPurchaseStatus == 3) {
                storedPurchaseStatus = 2;
                fix = true;
            } else if (App.it.allAccessEnabled && storedPurchaseStatus == 2) {
                storedPurchaseStatus = 3;
                fix = true;
            }

            // Writes back the adjusted status. A stored 3 read after All Access has ended is saved
            // as 2, and the final commit stores it.
            if (fix)
                App.prefsEditor.putInt(finalID, storedPurchaseStatus);

            if (storedPurchaseStatus != 0 && storedPurchaseStatus != 3) {
                // When the pack has a separate flex ID and that flex SKU has status 0, the pack
                // counts as unlocked. Outside All Access, the unlock and both SKUs are also
                // recorded through Utils.
                if (!finalID.equalsIgnoreCase(flexID)) {
                    int flex = App.prefs.getInt(flexID, -1);
                    if (flex == 0) {
                        int[] zoneIndexSolved = new int[2];
                        int totalSolved = Integer.parseInt(App.it.ZoneList.get(i)[8]);
                        zoneIndexSolved[0] = i;
                        zoneIndexSolved[1] = totalSolved;
                        mUnlockedZoneIndexSolvedCount.add(zoneIndexSolved);

                        if (!App.it.allAccessEnabled) {
                            Utils.addUnlockedZones(finalTag, flexID);
                            Utils.addSkuToPrefs(flexID, false);
                            Utils.addSkuToPrefs(finalID, false);
                        }
                    } else {
                        checkLocalPrefsForOwnership(flexID);
                    }
                } else {
                    checkLocalPrefsForOwnership(finalID);

                    //check all bonus zones - do we own any yet?
                    if (!App.it.ZoneList.get(i)[7].equalsIgnoreCase("null")) {
                        // Column 7 holds a mega-zone number for bonus candidates and the text null
                        // for other rows.
                        bonusZoneTotals.add(Integer.parseInt(App.it.ZoneList.get(i)[7]));
                        bonusZoneMarketIDs.add(finalID);
                        bonusZoneIndexes.add(i);
                    }
                }
            }
            else { //owned
                Utils.addUnlockedZones(finalTag, finalID);

                int[] zoneIndexSolved = new int[2];
                int totalSolved = Integer.parseInt(App.it.ZoneList.get(i)[8]);
                zoneIndexSolved[0] = i;
                zoneIndexSolved[1] = totalSolved;
                mUnlockedZoneIndexSolvedCount.add(zoneIndexSolved);

                String zoneTag = App.it.ZoneList.get(i)[6];
                // Any owned pack outside these categories marks the user as owning a premium pack.
                if (!zoneTag.contains("category=free") &&
                        !zoneTag.contains("category=bonus") &&
                        !zoneTag.contains("category=newsletter") &&
                        !zoneTag.contains("category=classic_value") &&
                        !zoneTag.contains("category=super_value") &&
                        !zoneTag.contains("specialoffer"))
                    userOwnsAPremium = true;
            }
        }

        //Unlock the bonus packs the number of purchased zones qualifies for
        if (bonusZoneTotals.size() > 0) {
            int numZones = 0;
            for (int i = 0; i < bonusZoneTotals.size(); i++) {
                numZones = (Integer) bonusZoneTotals.get(i);
                // The database gives the purchase count needed for that mega-zone. Needing 5 with
                // 6 purchased unlocks the bonus pack and adds it to the unlocked list.
                int numRequired = App.it.mDatabase.getQualifyingZoneCountByMegaZoneNumber(numZones);
                if (App.it.numPurchasedZones >= numRequired) {
                    Utils.addUnlockedZones("bonus", bonusZoneMarketIDs.get(i));
                    int[] zoneIndexSolved = new int[2];
                    int index = (Integer) bonusZoneIndexes.get(i);
                    int totalSolved = Integer.parseInt(App.it.ZoneList.get(index)[8]);
                    zoneIndexSolved[0] = index;
                    zoneIndexSolved[1] = totalSolved;
                    mUnlockedZoneIndexSolvedCount.add(zoneIndexSolved);
                }
            }
        }

        // Descending order: more recently played first, then more puzzles solved, then by name.
        sortPuzzlePacks(false);
        getOwnedUnsolvedZones();

        //Hint Packs
        int isHintMarket = App.prefs.getInt(App.it.mHintMarketId, -1);
        // If any of the three hint SKUs has status 0, all three are recorded as owned.
        if (isHintMarket != 0)
            isHintMarket = App.prefs.getInt(App.it.mHintMarketId2, -1);
        if (isHintMarket != 0)
            isHintMarket = App.prefs.getInt(App.it.mHintMarketIdFlex, -1);
        if (isHintMarket == 0) {
            Utils.addSkuToPrefs(App.it.mHintMarketId, false);
            Utils.addSkuToPrefs(App.it.mHintMarketId2, false);
            Utils.addSkuToPrefs(App.it.mHintMarketIdFlex, false);
        }
        App.prefsEditor.commit();

    }

    /**
     * Unlocks daily puzzle archives. Status 0 means bought, and also stores the archive name under
     * the ID with -name appended. Otherwise, an entry in purchased_skus still unlocks the archive.
     */
    private void initializeOwnedDailyPuzzleArchives() {
        List<String[]> zonesTable = App.it.mDatabase.getDailyPuzzleLibraryZones();

        Iterator iter = zonesTable.iterator();
        while (iter.hasNext()) {

            String[] row = (String[]) iter.next();
            String finalID = row[2];

            if (finalID.length() < 1)
                continue;

            if (App.prefs.getInt(finalID, -1) == 0) //Bought
            {
                Utils.addUnlockedZones(row[6], finalID);
                Utils.addSkuToPrefs(finalID, false);
                App.prefsEditor.putString(finalID +"-name", row[1]);
                continue;
            }

            if (App.prefs.getString("purchased_skus", "").contains(finalID + ","))
                Utils.addUnlockedZones(row[6], finalID);
        }

        App.prefsEditor.commit();
    }

    /**
     * Unlocks a pack listed in purchased_skus, passing column 3 of the database row for that
     * market ID.
     */
    private void checkLocalPrefsForOwnership(String finalID) {
        if (App.prefs.getString("purchased_skus","").contains(finalID + ","))
        {
            String[] zoneRow = App.it.mDatabase.getZoneInfoByMarketID(finalID);
            Utils.addUnlockedZones(zoneRow[3], finalID);
        }
    }

    /**
     * Sorts unlocked packs. Last-played values are compared as text, greater first, and a pack
     * with a value sorts before one without. Ties fall to the solved count, higher first when
     * ascending is false, so 10 comes before 3, and then to the name.
     */
    private void sortPuzzlePacks(final boolean ascending) {
        //sort by date last played, then by number solved, then by name
        Collections.sort(mUnlockedZoneIndexSolvedCount, new Comparator<int[]>() {
            public int compare(int[] a, int[] b) {

                String lhLastPlayed = App.prefs.getString("dateLastPlayed_Zone" + App.it.ZoneList.get(a[0])[0], "");
                String rhLastPlayed = App.prefs.getString("dateLastPlayed_Zone" + App.it.ZoneList.get(b[0])[0], "");
                if (lhLastPlayed.length() > 0) {
                    if (rhLastPlayed.length() > 0) {
                        int datesCompare = lhLastPlayed.compareToIgnoreCase(rhLastPlayed);
                        if (datesCompare > 0)
                            return -1;
                        if (datesCompare < 0)
                            return 1;
                    } else
                        return -1;
                } else if (rhLastPlayed.length() > 0)
                    return 1;

                if (a[1] == b[1]) {
                    String aName = App.it.ZoneList.get(a[0])[1];
                    String bName = App.it.ZoneList.get(b[0])[1];
                    return aName.compareToIgnoreCase(bName);
                } else if (a[1] > b[1]) {
                    return ascending ? 1 : -1;
                } else
                    return ascending ? -1 : 1;
            }
        });
    }

    /**
     * Keeps the sorted order and lists the zone numbers of unlocked packs that are not in the
     * solved list.
     */
    private void getOwnedUnsolvedZones() {
        mOwnedUnsolvedZones.clear();
        for (int i = 0; i < mUnlockedZoneIndexSolvedCount.size(); i++) {
            int[] zoneIndexSolved = mUnlockedZoneIndexSolvedCount.get(i);
            int zoneNumber = Integer.parseInt(App.it.ZoneList.get(zoneIndexSolved[0])[0]);
            if (!isZoneSolved(zoneNumber))
                mOwnedUnsolvedZones.add(zoneNumber);
        }
    }

    private boolean isZoneSolved(int zoneNumber) {
        return mPreviouslySolvedZoneNumbers.contains(zoneNumber);
    }

    /**
     * Sets a status for each drawn button's zone and counts owned packs that are not completed. A
     * saved game whose zoneProgress array still holds false is in progress, and one without is
     * completed. With no saved game, the pack is not started unless Started_Zone lists it. File
     * and JSON errors are thrown to the callers' catch blocks.
     */
    private void getZoneStatuses() throws Exception {
        App.it.zonesOwnedIncomplete = 0;
        for (Integer rowIndex : maZoneButtons.keySet()) {
            String zoneNumber = App.it.ZoneList.get(rowIndex)[0];
            int zoneIndex = Integer.parseInt(zoneNumber) - 1;
            if (Utils.getFlexMarketID(App.it.ZoneList.get(rowIndex)[1]).equalsIgnoreCase("placeholder"))
                continue;

            String marketID = App.it.ZoneList.get(rowIndex)[2];
            File savedGameFile = Utils.getSavedGameFile("Zone_" + zoneNumber + ".slw", "");
            if (savedGameFile.exists()) {
                RandomAccessFile file = new RandomAccessFile(savedGameFile, "r");
                byte[] bytes;
                try {
                    bytes = new byte[(int) file.length()];
                    file.readFully(bytes);
                } finally {
                    file.close();
                }

                // A false anywhere in the array text, as in [true,false,true], marks the pack in
                // progress.
                if (new JSONObject(new String(bytes)).getJSONArray("zoneProgress").toString().contains("false")) {
                    if (isPackOwned(marketID))
                        App.it.zonesOwnedIncomplete++;
                    maZonesStatus.put(zoneIndex, ZoneProgress.IN_PROGRESS);
                    continue;
                }
                maZonesStatus.put(zoneIndex, ZoneProgress.COMPLETED);
                continue;
            }

            if (isPackOwned(marketID))
                App.it.zonesOwnedIncomplete++;
            maZonesStatus.put(zoneIndex, ZoneProgress.NOT_STARTED);
            if (isZoneStarted(zoneNumber))
                maZonesStatus.put(zoneIndex, ZoneProgress.IN_PROGRESS);
        }
    }

    /**
     * Started_Zone is a comma-separated list of zone numbers matched whole. With 3,12 stored, zone
     * 12 is started and zone 1 is not.
     */
    private boolean isZoneStarted(String zoneNumber) {
        return Arrays.asList(App.prefs.getString("Started_Zone", "").split("\\,")).contains(zoneNumber);
    }

    /**
     * While funnelling, calls Utils.setSunriseFunnel(true) once puzzle 1 appears in
     * Completed_Puzzles1 or purchased_skus holds more than 6 characters.
     */
    private void unlockSunriseFunnel() {
        String purchasedSkus = App.prefs.getString("purchased_skus", "");
        if (App.it.funnelToSunrise && (Arrays.asList(App.prefs.getString("Completed_Puzzles1", "").split("\\,")).contains("1")
                || purchasedSkus.length() > 6))
            Utils.setSunriseFunnel(true);
    }

    /**
     * Picks a random unowned premium pack. With no last-played zone, an easy non-themed pack is
     * preferred, then any non-themed one. Devices in the en_AU locale may get an Australian pack
     * first. Otherwise the last zone's type decides the pool, which is filtered to difficulties
     * near the last one, with any non-themed pack as fallback. -1 means nothing is left.
     */
    private int getRecommendedPremiumZoneNumber() {
        int lastPlayedZone = App.prefs.getInt("lastPlayedZone", -1);
        String lastDifficulty = App.prefs.getString("lastZoneDifficultyString", "");

        if (lastPlayedZone == -1) {
            List<Integer> zones = getUnOwnedZones(App.it.mDatabase.getSelectedZones(App.zoneType.PREMIUM_NOTHEME, true, "difficulty=easy"));
            if (zones.size() > 0) {
                Collections.shuffle(zones);
                return zones.get(0);
            }
            zones = getUnOwnedZones(App.it.mDatabase.getSelectedZones(App.zoneType.PREMIUM_NOTHEME, true, ""));
            if (zones.size() > 0) {
                Collections.shuffle(zones);
                return zones.get(0);
            }
            return -1;
        }

        // In the en_AU locale this returns a pack on about one call in ten, and -1 otherwise.
        int australianZone = getSuggestedAustralianZone();
        if (australianZone > 0)
            return australianZone;

        App.zoneType lastZoneType = App.it.mDatabase.getZoneType(lastPlayedZone);
        List<Integer> zones;
        if (lastZoneType == App.zoneType.PREMIUM_NOTHEME || lastZoneType == App.zoneType.PREMIUM_THEME) {
            zones = getUnOwnedZones(App.it.mDatabase.getSelectedZones(lastZoneType, true, ""));
        } else if (lastZoneType == App.zoneType.CLASSIC_VALUE || lastZoneType == App.zoneType.FREE
                || lastZoneType == App.zoneType.BONUS || lastZoneType == App.zoneType.SUPER_VALUE) {
            zones = getUnOwnedZones(App.it.mDatabase.getSelectedZones(App.zoneType.PREMIUM_NOTHEME, true, "difficulty=easy"));
        } else {
            // Any other type of last-played zone gives no premium suggestion.
            return -1;
        }

        if (lastDifficulty.length() > 0)
            zones = getAcceptableDifficulties(zones, lastDifficulty);
        if (zones.size() > 0) {
            Collections.shuffle(zones);
            return zones.get(0);
        }

        zones = getUnOwnedZones(App.it.mDatabase.getSelectedZones(App.zoneType.PREMIUM_NOTHEME, true, ""));
        if (zones.size() > 0) {
            Collections.shuffle(zones);
            return zones.get(0);
        }
        return -1;
    }

    /**
     * Zone 2 is offered until it is owned or the install is more than three days old.
     */
    private int getRecommendedClassicZone() {
        return isChocolateOwnedOrExpired() ? -1 : 2;
    }

    /**
     * Counts calls in australianCount, starting from 1. Values 1 to 9 are incremented. At 10, an
     * unowned Australian pack is chosen and the count resets to 1, so one call in ten picks a
     * pack. Other locales get -1 and leave the count unchanged.
     */
    public int getSuggestedAustralianZone() {
        int zoneNumber = -1;
        if (getResources().getConfiguration().locale.toString().equalsIgnoreCase("en_AU")) {
            int australianCount = App.prefs.getInt("australianCount", 1);
            int newCount = 1;
            if (australianCount > 9)
                zoneNumber = getAustralianZoneNotOwned();
            else
                newCount = australianCount + 1;
            App.prefsEditor.putInt("australianCount", newCount);
            App.prefsEditor.commit();
        }
        return zoneNumber;
    }

    /**
     * A pack is owned here when its market ID is in App.it.mUnlockedZoneSKUs.
     */
    private boolean isPackOwned(String marketID) {
        return App.it.mUnlockedZoneSKUs.contains(marketID);
    }

    /**
     * Counts whole days from INSTALL_DATE to today, both in yyyyMMdd form. Four days or more
     * counts as expired, and three does not. A missing or unparsable install date returns false,
     * so the offer stays.
     */
    private boolean isChocolateOwnedOrExpired() {
        String marketID = App.it.mDatabase.GetZoneMarketID("Chocolate");
        if (App.it.mUnlockedZoneSKUs.contains(marketID))
            return true;

        String today = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(Calendar.getInstance().getTime());
        String installDate = App.prefs.getString("INSTALL_DATE", "");
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
            Date date = format.parse(installDate);
            int days = (int) ((format.parse(today).getTime() - date.getTime()) / 1000L / 60L / 60L / 24L);
            return days > 3;
        } catch (Exception e) {
            App.log("isChocolateOwnedOrExpired Exception: " + Log.getStackTraceString(e));
            return false;
        }
    }

    private int getAustralianZoneNotOwned() {
        List<Integer> zones = getUnOwnedZones(App.it.mDatabase.getSelectedZones(App.zoneType.AUSTRALIAN, true, ""));
        if (zones.size() > 0) {
            Collections.shuffle(zones);
            return zones.get(0);
        }
        return -1;
    }

    private int getRecommendedSuperZone() {
        List<Integer> zones = getUnOwnedZones(App.it.mDatabase.getSelectedZones(App.zoneType.SUPER_VALUE, true, ""));
        if (zones.size() > 0) {
            Collections.shuffle(zones);
            return zones.get(0);
        }
        return -1;
    }

    /**
     * Removes owned zones in place, walking backwards so a removal never shifts entries not yet
     * checked, and returns the same list.
     */
    private List<Integer> getUnOwnedZones(List<Integer> zones) {
        for (int i = zones.size() - 1; i > -1; i--) {
            int zoneNumber = zones.get(i);
            if (isPackOwned(App.it.ZoneList.get(zoneNumber - 1)[2]))
                zones.remove(i);
        }
        return zones;
    }

    private List<Integer> getAcceptableDifficulties(List<Integer> zones, String lastDifficulty) {
        for (int i = zones.size() - 1; i > -1; i--) {
            if (!difficultyDifferenceAcceptable(lastDifficulty, zones.get(i)))
                zones.remove(i);
        }
        return zones;
    }

    /**
     * Accepts a pack whose difficulty equals the last one or is one step away on the scale
     * veryeasy, easy, moderate, hard, impossible. A last difficulty not on the scale accepts
     * nothing, which empties the pool.
     */
    private boolean difficultyDifferenceAcceptable(String lastDifficulty, int zoneNumber) {
        String difficulty = Utils.getDifficultyFromTag(App.it.mDatabase.getZoneTag(String.valueOf(zoneNumber)));
        if (lastDifficulty.equalsIgnoreCase("veryeasy"))
            return difficulty.equalsIgnoreCase("veryeasy") || difficulty.equalsIgnoreCase("easy");
        if (lastDifficulty.equalsIgnoreCase("easy"))
            return difficulty.equalsIgnoreCase("veryeasy") || difficulty.equalsIgnoreCase("easy")
                    || difficulty.equalsIgnoreCase("moderate");
        if (lastDifficulty.equalsIgnoreCase("moderate"))
            return difficulty.equalsIgnoreCase("easy") || difficulty.equalsIgnoreCase("moderate")
                    || difficulty.equalsIgnoreCase("hard");
        if (lastDifficulty.equalsIgnoreCase("hard"))
            return difficulty.equalsIgnoreCase("moderate") || difficulty.equalsIgnoreCase("hard")
                    || difficulty.equalsIgnoreCase("impossible");
        if (lastDifficulty.equalsIgnoreCase("impossible"))
            return difficulty.equalsIgnoreCase("hard") || difficulty.equalsIgnoreCase("impossible");
        return false;
    }

    public String getMarketText() {

        String finalString;

        if (mMarketAvailable)
            finalString = App.it.mButtonZoneMarketText;
        else
            finalString = App.it.mButtonZoneMarketUnavailableText;
        return finalString;
    }

    /**
     * Applies a pack purchase result to the pack saved at tap time; FAILED applies nothing. The
     * saved fields are emptied in every case.
     */
    public void updatePurchase(App.purchaseResult purchaseResult) {
        App.log("updatePurchase callback. purchaseResult: "+purchaseResult);
        if (purchaseResult != App.purchaseResult.FAILED)
            Utils.handleSingleZonePurchase(purchaseResult, mZoneToPurchase, mZoneMarketID_ToPurchase, mZoneTagToPurchase);
        mZoneToPurchase = "";
        mZoneMarketID_ToPurchase = "";
        mZoneTagToPurchase = "";
    }

    public String getCurrentUser() {
        return currentUser;
    }

    private String currentUser = "";

    public void setCurrentUser(String _email) {
        currentUser = _email;
    }

    /**
     * Shows a one-button dialog refusing a different signed-in user. Its button navigates back.
     */
    public void handleUserChange() {
        new AlertDialog.Builder(getActivity())
                .setTitle("")
                .setMessage("Sorry, 7 Little Words doesn't support multiple users.\nPlease sign in with the original user.")
                .setPositiveButton(App.it.mStringsDatabase.getTextById(103), new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface paramDialogInterface, int paramInt)
                    {
                        App.it.sideMenuAct.onBackPressed();
                    }
                }).show();
    }

    /**
     * Refreshes the online state, then refills every drawn button that has a price. The three
     * suggested zones become for-sale buttons and the rest Play buttons. Finally it stores the
     * suggested pack's price and zone 2's price, from row 1, in App.it.
     */
    public void updateButtonPrices() {
        mMarketAvailable = Utils.isOnline(getActivity());
        App.log("updateButtonPrices called; mMarketAvailable: "+mMarketAvailable);

        for(Integer rowIndex: maZoneButtons.keySet()) {

            if (App.it.ZoneList.get(rowIndex)[10].length() > 0) {
                int zoneNumber = Integer.parseInt(App.it.ZoneList.get(rowIndex)[0]);
                boolean forPurchase = zoneNumber == App.it.suggestedZone || zoneNumber == App.it.suggestedClassic || zoneNumber == App.it.suggestedSuper;
                setZoneButtonData(rowIndex, forPurchase);
            }
        }

        if (App.it.suggestedZone > -1) {
            App.it.suggestedZonePrice = App.it.ZoneList.get(App.it.suggestedZone - 1)[10];
            App.log("After store set Suggested pack: " + App.it.ZoneList.get(App.it.suggestedZone - 1)[1] + "; zoneNumber = " + App.it.suggestedZone + "; price = " + App.it.suggestedZonePrice);
        }
        App.it.chocolatePrice = App.it.ZoneList.get(1)[10];
    }

    public void unlockButtons(){
        zoneButtonAlreadyPressed=false;
    }

    /**
     * Stops the finger blink loop, which runs on the app-wide handler and would otherwise keep
     * running after this fragment is gone.
     */
    @Override
    public void onDestroy() {
        App.it.mHandler.removeCallbacks(mFingerHideRunnable);
        App.it.mHandler.removeCallbacks(mFingerShowRunnable);
        super.onDestroy();
    }

    /**
     * Seconds since onStart, as text; 1530 ms gives 1.53.
     */
    private String getElapsedTime() {
        long timePassed = Calendar.getInstance().getTimeInMillis() - mTimeStarted;
        float totalSeconds = timePassed / 1000.0f;
        return String.valueOf(totalSeconds);
    }

    /**
     * Opens AllAccessUpgradeActivity with the pack number, message type and price, without a
     * transition animation. Does nothing while All Access is enabled.
     */
    private void handleAllAccessUpgrade(String zoneNumber, String messageType, String marketPrice) {
        if (!App.it.allAccessEnabled) {
            App.log("My Puzzles handleAllAccessUpgrade zoneNumber: " + zoneNumber);
            mZone_number  = zoneNumber;
            Intent intent = new Intent(getActivity(), AllAccessUpgradeActivity.class);
            intent.putExtra("zoneNum", zoneNumber);
            intent.putExtra("msgType", messageType);
            intent.putExtra("price", marketPrice);
            startActivity(intent);
            getActivity().overridePendingTransition(0, 0);
        }
    }

    /**
     * Opens AllAccessFragment with arguments that name this screen as the return target and
     * identify the pack to buy, for example toscreen~mypuzzles|zonePurchaseNumber~12|marketid~
     * followed by the saved market ID.
     */
    public void openAllAccessScreen() {
        App.log("My Puzzles openAllAccess zonePurchaseNumber: "+mZone_number);
        Fragment allAccessFragment = new AllAccessFragment();
        String args = String.format("toscreen~mypuzzles|zonePurchaseNumber~%s|marketid~%s", mZone_number, mZoneMarketID_ToPurchase);
        App.it.sideMenuAct.switchFragment(allAccessFragment, args);
    }

    /**
     * Creates the billing manager at most once per fragment instance, with an UpdateListener bound
     * to this instance for purchase callbacks.
     */
    public void createBillingManager() {
        App.log("MyPuzzles - createBillingManager. if null: "+billingManager);
        if (billingManager == null)
            billingManager = new BillingManager(getActivity(), (BillingManager.BillingUpdatesListener) (new MyPuzzlesFragment.UpdateListener()));
    }
}
