/*
 * Shows a small dialog that offers either a free hint or a purchase of unlimited hints through the
 * Play Billing library, wrapped by BillingManager. The free-hint button is shown only while the
 * stored count of used hints is below fifteen. Both paths end the same way: HintsActivity starts
 * with the clue, solution, first-tile and solved-flag extras passed through unchanged, and this
 * dialog finishes. The purchase button stays disabled from the end of scaleLayout until
 * UpdateListener hears that billing setup has finished. UpdateListener's onPurchasesUpdated maps
 * the response code, clears the stored hint counters on success and hands off to updatePurchase.
 * Both buttons share buttonAlreadyPressed as a lock against repeated taps, and unlockButtons
 * clears it.
 */
package com.telnovel.sevenlittlewords;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.facebook.appevents.AppEventsLogger;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

// This is the activity that calls BillingManager directly.
public class HintsDialogActivity extends Activity {

    /**
     * Count of hints already used, read from the "numberOfHintsUsed" preference. The dialog shows
     * mNumAllowedUses minus this count as the number of hints left.
     */
    private int mNumUses = 0;
    /**
     * Limit on free hints. At 15 or more uses, the free-hint button is hidden.
     */
    private final int mNumAllowedUses = 15;

    private static final String OFFSET = "offset";
    private BillingManager mBillingManager;


    /**
     * Price text shown on the second line of the unlimited-hints button. setHintButtonText
     * replaces it with the unavailable text while the market is offline.
     */
    private String mPrice;

    // 'buy' buttons
    private Button mUseHintsButton;
    private Button mUnlimitedHintsButton;

    // puzzle words
    private String[] mClues = null;
    private String[] mSolutions = null;
    private String[] mFirstTiles = null;
    private String mSolvedClues = "";

    /**
     * Set from Utils.isOnline in onCreate and cleared after a failed purchase. While it is false,
     * the purchase button shows a dialog instead of starting a purchase.
     */
    private boolean mMarketAvailable = false;

    private LinearLayout mMainLayout = null;

    private ImageView mFingerPointer;

    private boolean buttonAlreadyPressed = false;
    private final Activity act = this;
    /**
     * True only between starting a purchase flow and the end of updatePurchase. A purchase
     * callback that arrives without a tap here therefore does not open the hint list. The sku of
     * that flow is kept in skuToPurchase.
     */
    private boolean userIsBuyingHints = false;

    // sku of the purchase in progress
    private String skuToPurchase = "";



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setTitle("");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.hints_dialog);

        // Created first so that its setup callback can re-enable the purchase button, which
        // scaleLayout disables.
        createBillingManager();

        mMarketAvailable = Utils.isOnline(this);

        // get the string array of clues and solutions from the main activity
        mClues = getIntent().getStringArrayExtra("clues");
        mSolutions = getIntent().getStringArrayExtra("solutions");
        mFirstTiles = getIntent().getStringArrayExtra("firstTiles");
        // Kept as the raw comma-separated string and forwarded unchanged. HintsActivity splits it.
        mSolvedClues = getIntent().getStringExtra("solvedclues");

        // tapping outside closes the dialog
        findViewById(R.id.window).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                App.it.mSoundManager.playTap();
                // Closes the dialog without returning a result or starting another screen, with
                // the transition animation turned off.
                finish();
                overridePendingTransition(0, 0);
            }
        });

        // Tap sounds come from the sound manager, so the system click is off here and on both
        // buttons.
        findViewById(R.id.window).setSoundEffectsEnabled(false);

        // get # uses
        mNumUses = App.prefs.getInt("numberOfHintsUsed", 0);

        // get the main layout
        mMainLayout = (LinearLayout) findViewById(R.id.mainlayout);

        // set up the onclick listeners for the buttons
        mUseHintsButton = (Button) findViewById(R.id.useHintButton);
        Utils.showBorder(mUseHintsButton);
        mUseHintsButton.setTextColor(SkinColors.primary_text);
        mUseHintsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The lock is shared with the purchase button, so a tap here also blocks that
                // button.
                if (buttonAlreadyPressed == true)
                    return;

                buttonAlreadyPressed = true;

                App.it.mSoundManager.playTap();
                unHighlightButtons();
                Utils.highLightBorder(mUseHintsButton);

                Utils.highlightAndRun(mUseHintsButton, new Runnable() {
                    @Override
                    public void run() {

                        // start the list of hints
                        Intent intent = new Intent(HintsDialogActivity.this, HintsActivity.class);
                        intent.putExtra("solutions", mSolutions);
                        intent.putExtra("clues", mClues);
                        intent.putExtra("firstTiles", mFirstTiles);
                        intent.putExtra("solvedclues", mSolvedClues);

                        // finish() before startActivity still launches the hint list. This dialog
                        // leaves the back stack, so pressing back from the list does not return to
                        // it.
                        finish();
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                    }
                });

            }
        });

        mUseHintsButton.setSoundEffectsEnabled(false);

        mUnlimitedHintsButton = (Button) findViewById(R.id.unlimitedHintsButton);
        Utils.showBorder(mUnlimitedHintsButton);
        mUnlimitedHintsButton.setTextColor(SkinColors.primary_text);
        // The label is set before setHintButtonText joins it with the price. updatePrice, called
        // in scaleLayout, rewrites the text once a price is known.
        App.it.gHintButtonText = "Unlimited Hints";
        setHintButtonText();
        mUnlimitedHintsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Returns without doing anything once the free-hint button has taken the lock.
                if (buttonAlreadyPressed == true)
                    return;

                App.it.mSoundManager.playTap();


                // When offline, explains with a dialog and leaves both buttons' borders untouched.
                if (!mMarketAvailable) {
                    Utils.createDialog(App.it.mCannotPurchaseText, App.it.mNotAvailableNowText);
                    return;
                }
                unHighlightButtons();
                Utils.highLightBorder(mUnlimitedHintsButton);

                Utils.highlightAndRun(mUnlimitedHintsButton, new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Marks that the coming purchase callback belongs to a tap here, so
                            // updatePurchase acts on it.
                            userIsBuyingHints = true;
                            String zoneMarketId = App.it.mHintMarketIdFlex;
                            App.log("IAP: zoneMarketId=" + zoneMarketId);

                            skuToPurchase = zoneMarketId;
                            // The outcome is reported through UpdateListener.onPurchasesUpdated
                            // rather than returned here. An exception while starting the flow is
                            // only logged.
                            mBillingManager.initiatePurchaseFlow(skuToPurchase, BillingClient.SkuType.INAPP);

                        } catch (Exception e) {
                            App.log("HintsDialog onclick error: " + e.toString());
                        }

                    }
                });

            }

        });

        mUnlimitedHintsButton.setSoundEffectsEnabled(false);

        scaleLayout();


    }






    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Sizes the exit button, the dialog box, its title and message, and both buttons, and fills in
     * their strings from the strings database.
     */
    private void scaleLayout() {
        // exit button
        Utils.scaleExitButton(this,false);
        FrameLayout exitButtonFrame = (FrameLayout) findViewById(R.id.frame_button_exit);
        FrameLayout.LayoutParams fbeParams = (FrameLayout.LayoutParams)exitButtonFrame.getLayoutParams();
        fbeParams.topMargin = Utils.getScaleValue(5);
        fbeParams.leftMargin = Utils.getScaleValue(5);
        exitButtonFrame.setLayoutParams(fbeParams);


        // scale main layout
        FrameLayout.LayoutParams mainParams = (FrameLayout.LayoutParams) mMainLayout.getLayoutParams();
        int w = Utils.getScaleValue(300);
        // The dialog box is 300 by 275 scale units, or 240 units high when the free-hint button is
        // hidden.
        int h = Utils.getScaleValue(275);
        mainParams.width = w;
        mainParams.height = h;
        mMainLayout.setLayoutParams(mainParams);

        Utils.setPopupShape(mMainLayout);

        // dialog title
        TextView tv = (TextView) findViewById(R.id.hintDialogTitle);
        LinearLayout.LayoutParams tvParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
        tvParams.height = Utils.getScaleValue(35);
        int mb = Utils.getScaleValue(10);
        int sm = Utils.getScaleValue(2);
        tvParams.setMargins(sm, sm, sm, mb);
        tv.setLayoutParams(tvParams);
        Utils.setTextSize(tv, 24);
        tv.setText(App.it.mStringsDatabase.getTextById(77));
        tv.setTypeface(App.typefaceBold);
        tv.setPaintFlags(Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tv.setTextColor(SkinColors.primary_text);


        // main text
        tv = (TextView) findViewById(R.id.hintTextView);
        LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
        int tvSM = Utils.getScaleValue(5);
        textParams.setMargins(tvSM, 0, tvSM, 0);
        tv.setLayoutParams(textParams);
        Utils.setTextSize(tv, Utils.getScaledFontSize(14.0f));
        // String 68 is a format that takes one number, the hints left. For example, with mNumUses
        // of 10 it receives 15 - 10 = 5.
        String tvString = String.format(App.it.mStringsDatabase.getTextById(68), mNumAllowedUses - mNumUses);
        tv.setText(tvString.trim());
        tv.setContentDescription(tvString.trim());
        tv.setFocusable(true);
        tv.setFocusableInTouchMode(true);
        tv.setTypeface(App.typefaceReg);
        tv.setPaintFlags(Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tv.setTextColor(SkinColors.primary_text);


        // scale button 1
        FrameLayout.LayoutParams button1Params = (FrameLayout.LayoutParams) mUseHintsButton.getLayoutParams();
        int button1w = Utils.getScaleValue(255);
        int button1h = Utils.getScaleValue(50);
        button1Params.width = button1w;
        button1Params.height = button1h;
        button1Params.setMargins(0, Utils.getScaleValue(25), 0, Utils.getScaleValue(10));
        mUseHintsButton.setLayoutParams(button1Params);
        mUseHintsButton.setText(App.it.mStringsDatabase.getTextById(66));
        Utils.setTextSize(mUseHintsButton, Utils.getScaledFontSize(16.0f));
        mUseHintsButton.setTypeface(App.typefaceReg);
        mUseHintsButton.setPaintFlags(Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // hide the use-hints button and shrink the dialog when no free hints are left
        if (mNumUses > (mNumAllowedUses - 1)) {
            // mNumUses > 14 means 15 or more uses. For example, at 15 used the button goes and the
            // box shrinks from 275 to 240 units.
            mUseHintsButton.setVisibility(View.GONE);
            h = Utils.getScaleValue(240);
            mainParams.height = h;
            mMainLayout.setLayoutParams(mainParams);

        }

        // scale button 2
        FrameLayout.LayoutParams button2Params = (FrameLayout.LayoutParams) mUnlimitedHintsButton.getLayoutParams();
        int button2w = Utils.getScaleValue(255);
        int button2h = Utils.getScaleValue(50);
        button2Params.width = button2w;
        button2Params.height = button2h;
        button2Params.setMargins(0, Utils.getScaleValue(80), 0, Utils.getScaleValue(10));
        mUnlimitedHintsButton.setLayoutParams(button2Params);
        updatePrice();

        // After this text setup the button is disabled. It is enabled again only by
        // UpdateListener.onBillingClientSetupFinished.
        Utils.setTextSize(mUnlimitedHintsButton, Utils.getScaledFontSize(16.0f));
        mUnlimitedHintsButton.setTypeface(App.typefaceReg);
        mUnlimitedHintsButton.setPaintFlags(Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // disable button until complete is received from the billing manager

        mUnlimitedHintsButton.setEnabled(false);


    }

    /**
     * Writes the label and the price on two lines. When offline, it also disables the button,
     * gives it the disabled shape and shows the unavailable text in place of the price.
     */
    private void setHintButtonText() {
        mPrice = mMarketAvailable ? mPrice : App.it.mButtonZoneMarketUnavailableText;

        if (!mMarketAvailable) {
            mUnlimitedHintsButton.setEnabled(false);
            mUnlimitedHintsButton.setBackground(App.it.shapeDisabledButton);
        }

        mUnlimitedHintsButton.setText(App.it.gHintButtonText + "\n" + mPrice);
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    /**
     * Receives BillingManager callbacks for setup, consumption and purchase updates. Consumption
     * is only logged.
     */
    private class UpdateListener implements BillingManager.BillingUpdatesListener {
        /**
         * Enables the purchase button once billing setup has finished, undoing the disable at the
         * end of scaleLayout.
         */
        @Override
        public void onBillingClientSetupFinished() {
            //Android Billing said it finished setting up
            //Now enable the button
            mUnlimitedHintsButton.setEnabled(true);
        }

        @Override
        public void onConsumeFinished(String token, @BillingClient.BillingResponse int result) {
            Log.d("7LW", "Consumption finished. Purchase token: " + token + ", result: " + result);
        }

        @Override
        public void onPurchasesUpdated(List<Purchase> purchases, @BillingClient.BillingResponse int responseCode) {

            // A null or empty purchase list is ignored, whatever the response code.
            if(null != purchases && !purchases.isEmpty()) {
                // Any response code other than the three checked below leaves the result as
                // FAILED.
                App.purchaseResult result = App.purchaseResult.FAILED;
                if(responseCode == BillingClient.BillingResponse.OK) {
                    result = App.purchaseResult.SUCCESS;
                } else if(responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {
                    result = App.purchaseResult.ALREADY_OWNED;
                } else if(responseCode == BillingClient.BillingResponse.USER_CANCELED) {
                    result = App.purchaseResult.USER_CANCELLED;
                }

                //A user can purchase multiple things at a time, so need to loop through them
                for (Purchase purchase : purchases) {
                    App.log("onPurchasesUpdated: purchase.sku = " + purchase.getSku());

                    // Clears the tap lock so that the dialog can be used again after this
                    // callback.
                    unlockButtons();

                    // The first purchase that did not succeed ends the whole callback. A
                    // cancellation ends it silently. Anything else shows an error dialog and
                    // disables purchasing for the rest of this dialog's life.
                    if(result != App.purchaseResult.SUCCESS && result != App.purchaseResult.ALREADY_OWNED) {
                        App.log("Error purchasing: " + result);
                        if(result == App.purchaseResult.USER_CANCELLED) {
                            // don't unlock any puzzles because the user cancelled the purchase
                            return;
                        } else {
                            Utils.createDialog(App.it.mCannotPurchaseText, App.it.mNotAvailableNowText);
                            mUnlimitedHintsButton.setEnabled(false);
                            mMarketAvailable = false;
                            return;
                        }
                    }

                    // On SUCCESS or ALREADY_OWNED, the counters stored under each of the three
                    // hint market ids are reset to 0.
                    App.prefsEditor.putInt(App.it.mHintMarketId, 0);
                    App.prefsEditor.putInt(App.it.mHintMarketId2, 0);
                    App.prefsEditor.putInt(App.it.mHintMarketIdFlex, 0);
                    App.prefsEditor.commit();
                    App.log("Google Hints purchase successfull.");
                    // SUCCESS is passed even when the code was ALREADY_OWNED, so updatePurchase
                    // handles both the same way.
                    updatePurchase(App.purchaseResult.SUCCESS);
                }
            }
        }
    }

    private String currentUser;
    public Map<String, String> requestIds;

    private void storeRequestId(String requestId, String userId) {
        requestIds.put(requestId, userId);
    }

    /**
     * Releases the shared tap lock taken by the free-hint button.
     */
    public void unlockButtons(){
        buttonAlreadyPressed = false;
    }

    public void unHighlightButtons(){
        Utils.showBorder(mUseHintsButton);
        Utils.showBorder(mUnlimitedHintsButton);
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(String currentUser) {
        this.currentUser = currentUser;
    }

    // Called from UpdateListener.onPurchasesUpdated
    public void updatePurchase(App.purchaseResult result) {

        // Acts only when the purchase was started from this dialog and did not fail. In that case
        // it logs a first purchase on SUCCESS, resets the preference stored under skuToPurchase to
        // 0 and opens the hint list. userIsBuyingHints is cleared afterwards in every case.
        if (userIsBuyingHints && result != App.purchaseResult.FAILED) {

            if (result == App.purchaseResult.SUCCESS){
                Utils.logFirstPurchase();
            }

            //Reset the hints properties so that the user can use hints again
            App.prefsEditor.putInt(skuToPurchase, 0);		// reset back to zero
            App.prefsEditor.commit();

            wasPurchased();
        }

        userIsBuyingHints = false;
    }



    /**
     * Copies the shared hint price into mPrice and refreshes the button text only when the price
     * is non-empty.
     */
    public void updatePrice() {
        NumberFormat.getCurrencyInstance(Locale.getDefault());

        mPrice = App.it.mHintPrice;

        // With an empty price, the button keeps the text that setHintButtonText last wrote, and
        // the shared price becomes "Unavailable" for later readers.
        if(mPrice.length() > 0) {
            setHintButtonText();
        } else {
            // no price found; mark it as unavailable
            App.it.mHintPrice = "Unavailable";
        }
    }

    /**
     * The same hand-off as the free-hint button, reached after a purchase: the four puzzle extras
     * are forwarded and the dialog finishes first.
     */
    private void wasPurchased() {

        // start the list of hints
        Intent intent = new Intent(HintsDialogActivity.this, HintsActivity.class);
        intent.putExtra("solutions", mSolutions);
        intent.putExtra("clues", mClues);
        intent.putExtra("firstTiles", mFirstTiles);
        intent.putExtra("solvedclues", mSolvedClues);

        finish();
        startActivity(intent);
        overridePendingTransition(0, 0);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onResume() {

        AppEventsLogger.activateApp(App.it);
        super.onResume();

        // The delay passed to speakViewText for the dialog title is 500 when the app was paused
        // and 0 otherwise.
        int sleep = App.it.wasPaused?500:0;
        Utils.speakViewText((TextView)(findViewById(R.id.hintDialogTitle)),sleep);
    }

    /**
     * UpdateListener is an inner class, so its callbacks change this dialog's buttons and fields
     * directly.
     */
    public void createBillingManager() {
        mBillingManager = new BillingManager(this, new UpdateListener());
    }

    static final int RC_REQUEST = 10001;

}
