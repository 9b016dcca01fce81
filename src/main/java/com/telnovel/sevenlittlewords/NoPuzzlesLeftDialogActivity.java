/*
 * Shows a full-screen popup that offers one puzzle zone for in-app purchase, a button that leads
 * to the All Access screen, and a cancel button. onCreate reads the zone number, description and
 * price from the intent extras, creates a BillingManager, then builds the three buttons and sizes
 * the layout. A non-empty description switches to special-offer mode, which hides the exit and All
 * Access parts, changes the texts and delays the cancel button. The purchase button starts
 * disabled and is enabled by the billing setup callback. A tap saves the zone's name, market ID
 * and tag into fields, then starts the purchase flow. UpdateListener turns the billing response
 * into a result, and updatePurchase passes that result and the saved fields to Utils before
 * closing the activity.
 */
package com.telnovel.sevenlittlewords;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.facebook.appevents.AppEventsLogger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * The click handlers and the billing listener share the offered zone and the purchase in progress
 * through the instance fields below, so they must be filled before billing reports back.
 */
public class NoPuzzlesLeftDialogActivity extends Activity {

    public Map<String, String> requestIds;

    /**
     * Set in onCreate when the intent carries a non-empty description. It picks the title and body
     * texts, hides the exit button and All Access row, sets a 3000 ms delay on the cancel button,
     * and makes the popup 300 scaled units tall instead of 335.
     */
    private boolean isSpecialOffer = false;
    /**
     * Set on the first purchase tap so that later taps return at once; within this class only
     * unlockButtons clears it.
     */
    private boolean purchaseButtonWasAlreadyPressed = false;
    private BillingManager mBillingManager;

    static final int RC_REQUEST = 10001;

    private String currentUser = "";
    private LinearLayout mOptInLayout = null;

    private boolean mMarketAvailable = true;

    /**
     * Zone number kept as a string; onCreate makes it non-empty, using "70" when the extra is
     * missing or empty, and later code parses it with Integer.parseInt.
     */
    private String mZoneNum;

    private final int REGULAR_ZONE_PUZZLECOUNT = 50;

    private final Activity act = this;
    private String mZoneDesc;
    private String mPrice;
    private String mMarketID;
    /**
     * Filled by the purchase button's runnable just before the purchase flow starts, and read by
     * updatePurchase when the billing listener reports back.
     */
    private String mZoneToPurchase = "", mZoneMarketID_ToPurchase = "", mZoneTagToPurchase = "";
    /**
     * Drops repeat taps on the All Access button, which would otherwise open that screen more than
     * once before finish takes effect.
     */
    private boolean zoneButtonAlreadyPressed = false;


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // remove title and system bars
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setTitle("");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // setContentView comes after requestWindowFeature, because Android rejects window features
        // that are requested once content has been set.
        setContentView(R.layout.no_puzzles_left);


        // The billing setup callback finds the purchase button under pack_layout and enables it,
        // so purchases only become possible once billing is ready.
        createBillingManager();


        requestIds = new HashMap<String, String>();
        mZoneNum = "";
        // For example, extras without "zoneNum" give null, so the zone falls back to "70" and the
        // later lookups parse that value.
        mZoneNum = getIntent().getExtras().getString("zoneNum");
        if (mZoneNum == null || mZoneNum.length() < 1)
            mZoneNum = "70";

        mZoneDesc = getIntent().getExtras().getString("description");
        if (mZoneDesc != null && mZoneDesc.length() > 0)
            isSpecialOffer = true;

        mPrice = getIntent().getExtras().getString("price");
        // With no price extra, the price is read from column 10 of the ZoneList row at index zone
        // number minus one; zone "70" reads row 69.
        if (mPrice == null || mPrice.length() < 1)
            mPrice = App.it.ZoneList.get(Integer.parseInt(mZoneNum) - 1)[10]; // price in USD
        // The market ID is looked up through the zone's name rather than its number, so the two
        // database lookups must agree on the name.
        mMarketID = App.it.mDatabase.GetZoneMarketID(App.it.mDatabase.getZoneNameByNumber(Integer.parseInt(mZoneNum)));

        View mainPageLayout = findViewById(R.id.window);

        mainPageLayout.setSoundEffectsEnabled(false);

        mOptInLayout = (LinearLayout) findViewById(R.id.no_puzzles_layout);
        buildCancelButton();
        buildButton();
        // The All Access row is only filled in outside special-offer mode; scaleLayout hides that
        // row when the mode is on.
        if (!isSpecialOffer) {
            buildAllAccessButton();
        }
        scaleLayout();

        final TextView dialogTitle = (TextView) findViewById(R.id.no_puzzles_dialog_title);

        Utils.speakViewText(dialogTitle, 300);


    }

    /**
     * Sizes and labels the cancel button from string 107 and hides its price text. The button
     * starts disabled, and a handler post enables it after the mode-dependent delay. A tap plays
     * the tap sound, highlights the button, then finishes with no transition animation.
     */
    private void buildCancelButton() {

        final FrameLayout cancelButton = (FrameLayout) findViewById(R.id.no_puzzles_cancel_button);
        cancelButton.setVisibility(View.VISIBLE);

        LinearLayout.LayoutParams rlp = (LinearLayout.LayoutParams) cancelButton.getLayoutParams();
        rlp.width = Utils.getScaleValue(125);
        rlp.height = Utils.getScaleValue(40);
        rlp.setMargins(0, Utils.getScaleValue(5), 0, 0);
        cancelButton.setLayoutParams(rlp);
        cancelButton.setFocusable(true);
        cancelButton.setFocusableInTouchMode(true);
        cancelButton.setPadding(Utils.getScaleValue(5), Utils.getScaleValue(5), Utils.getScaleValue(5), Utils.getScaleValue(5));

        TextView buttText = (TextView) cancelButton.findViewById(R.id.zone_menu_button_title);
        Utils.setTextSize(buttText, Utils.getScaledFontSize(14));
        buttText.setText(App.it.mStringsDatabase.getTextById(107));
        buttText.setTypeface(App.typefaceReg);
        buttText.setPaintFlags(Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        LinearLayout.LayoutParams ttv1 = (LinearLayout.LayoutParams) buttText.getLayoutParams();
        ttv1.width = Utils.getScaleValue(100);
        buttText.setLayoutParams(ttv1);
        buttText.setTextColor(SkinColors.button_text);

        TextView buttPrice = (TextView) cancelButton.findViewById(R.id.zone_menu_button_price);
        buttPrice.setVisibility(View.GONE);


        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    App.it.mSoundManager.playTap();
                    Utils.highlightAndRun(cancelButton, new Runnable() {
                        @Override
                        public void run() {
                            finish();
                            overridePendingTransition(0, 0);
                        }
                    });


                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        cancelButton.setSoundEffectsEnabled(false);
        // In special-offer mode the cancel button stays unusable for 3000 ms; otherwise the post
        // runs with no delay.
        int delay = isSpecialOffer ? 3000 : 0;


        cancelButton.setBackground(App.it.shapePurchasedButton);

        // The button is disabled here and enabled again only inside the delayed runnable, which
        // also draws its border and resets the text color.
        cancelButton.setEnabled(false);
        final TextView finalButtText = buttText;
        App.it.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Utils.showBorder(cancelButton);
                cancelButton.setEnabled(true);
                finalButtText.setTextColor(SkinColors.button_text);
            }
        }, delay);

    }


    /**
     * Fills the single-zone row under pack_layout with the zone name, a puzzle-count line, a type
     * label and a price. Its purchase button saves the zone's details and starts a one-time in-app
     * purchase. The zone name is captured in a final local so that the click runnable uses the
     * same zone that the row shows.
     */
    private void buildButton() {

        int TITLE_SHIFT_MARGIN = Utils.getScaleValue(15);
        int MAX_TITLE_WIDTH = Utils.getScaleValue(150);
        int MAX_PUZZLES_WIDTH = Utils.getScaleValue(150);
        int FRAME_WIDTH = Utils.getScaleValue(120);
        int FRAME_HEIGHT = Utils.getScaleValue(60);
        float BUTTON_HEADLINE_FONT_SIZE = Utils.getScaledFontSize(16);
        float BUTTON_PRIMARY_FONT_SIZE = Utils.getScaledFontSize(14);
        float BUTTON_FRAME_FONT_SIZE = Utils.getScaledFontSize(16);

        final String zoneName;
        int zoneNumber;

        // The zone number comes from mZoneNum when it is set, then from App.it.suggestedZone when
        // that is positive, and otherwise falls back to 70.
        if (mZoneNum != null && mZoneNum.length() > 0)
            zoneNumber = Integer.parseInt(mZoneNum);
        else if (App.it.suggestedZone > 0)
            zoneNumber = App.it.suggestedZone;
        else
            zoneNumber = 70;

        zoneName = App.it.mDatabase.getZoneNameByNumber(zoneNumber);


        LinearLayout item = (LinearLayout) findViewById(R.id.pack_layout);

        item.setBackgroundColor(getResources().getColor(R.color.transparent));

        LinearLayout.LayoutParams pl1 = (LinearLayout.LayoutParams) item.getLayoutParams();
        pl1.bottomMargin = Utils.getScaleValue(10);
        item.setLayoutParams(pl1);

        TextView ttv = (TextView) item.findViewById(R.id.store_zone_title);
        Utils.setTextSize(ttv, BUTTON_HEADLINE_FONT_SIZE);
        ttv.setTypeface(App.typefaceBold);
        ttv.setPaintFlags(Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        LinearLayout.LayoutParams ttv1 = (LinearLayout.LayoutParams) ttv.getLayoutParams();
        ttv1.width = MAX_TITLE_WIDTH;
        ttv1.setMargins(TITLE_SHIFT_MARGIN, 0, 0, 0);
        ttv.setLayoutParams(ttv1);
        ttv.setText(zoneName);
        ttv.setTextColor(SkinColors.primary_text);

        TextView pcv = (TextView) item.findViewById(R.id.store_zone_puzzlecount);
        Utils.setTextSize(pcv, BUTTON_PRIMARY_FONT_SIZE);
        pcv.setTypeface(App.typefaceReg);
        pcv.setPaintFlags(Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        LinearLayout.LayoutParams pcv1 = (LinearLayout.LayoutParams) pcv.getLayoutParams();
        pcv1.width = MAX_PUZZLES_WIDTH;
        pcv1.setMargins(TITLE_SHIFT_MARGIN, 0, 0, 0);
        pcv.setLayoutParams(pcv1);
        pcv.setPadding(0, Utils.getScaleValue(-2), 0, 0);
        pcv.setTextColor(SkinColors.primary_text);

        final FrameLayout purchaseButton = (FrameLayout) item.findViewById(R.id.store_zone_button);
        LinearLayout.LayoutParams zf2 = (LinearLayout.LayoutParams) purchaseButton.getLayoutParams();
        zf2.width = FRAME_WIDTH;
        zf2.height = FRAME_HEIGHT;
        zf2.setMargins(0, 0, 0, 0);
        zf2.gravity = Gravity.CENTER;
        purchaseButton.setLayoutParams(zf2);

        Utils.showBorder(purchaseButton);

        purchaseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The flag is checked and set before the highlight animation, so a second tap
                // during the animation cannot start another purchase flow.
                if (purchaseButtonWasAlreadyPressed)
                    return;
                purchaseButtonWasAlreadyPressed = true;

                Utils.highLightBorder(purchaseButton);

                App.it.mSoundManager.playTap();
                Utils.highlightAndRun(purchaseButton, new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // In the zone info row, column 4 holds the market ID and column 3 the
                            // zone tag; any exception, such as a short row, is only logged and no
                            // purchase starts.
                            String[] zoneInfo = App.it.mDatabase.getZoneInfoByZoneName(zoneName);
                            mZoneToPurchase = zoneName;
                            mZoneMarketID_ToPurchase = zoneInfo[4]; // market id
                            mZoneTagToPurchase = zoneInfo[3]; // zone tag


                            // The three fields must be set before this call, because the billing
                            // listener reads them through updatePurchase once the purchase
                            // completes.
                            mBillingManager.initiatePurchaseFlow(mZoneMarketID_ToPurchase, BillingClient.SkuType.INAPP);

                        } catch (Exception e) {
                            App.log("Zone purchase click error: " + e.toString());
                        }
                    }
                });

            }
        });

        TextView typeView = (TextView) purchaseButton.findViewById(R.id.store_button_type);
        Utils.setTextSize(typeView, BUTTON_FRAME_FONT_SIZE);
        typeView.setTypeface(App.typefaceReg);
        typeView.setPaintFlags(Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        typeView.setTextColor(SkinColors.button_text);

        TextView priceView = (TextView) purchaseButton.findViewById(R.id.store_button_price);
        Utils.setTextSize(priceView, BUTTON_FRAME_FONT_SIZE);
        priceView.setTypeface(App.typefaceReg);
        priceView.setPaintFlags(Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        priceView.setTextColor(SkinColors.button_text);


        int puzzleCount = App.it.mDatabase.getPuzzleCount(mZoneNum);

        String zoneTag = App.it.mDatabase.getZoneTag(mZoneNum);
        // String 32 loses " - %@", and "%i" becomes the count; if it were "%i puzzles" with a
        // count of 50, the result would be "50 puzzles".
        String text = App.it.mStringsDatabase.getTextById(32).replace(" - %@", "").replace("%i", String.valueOf(puzzleCount));

        String premium = Utils.GetPackType(zoneTag);
        if (isSpecialOffer)
            premium = App.it.mStringsDatabase.getTextById(106);

        String diff = Utils.GetPackDifficulty(zoneName, zoneTag, premium);
        // String.replace changes every space, so "50 puzzles" with the difficulty "Hard" becomes
        // "50 Hard puzzles", while a text with two spaces would get the difficulty inserted twice.
        if (diff.length() > 0)
            text = text.replace(" ", " " + diff + " ");


        pcv.setText(text);
        typeView.setText(premium);


        // The type label is hidden only for a regular offer whose pack type is exactly "Premium";
        // in special-offer mode it always shows string 106.
        if (!isSpecialOffer && premium.equals("Premium"))
            typeView.setVisibility(View.GONE);


        // setStatusText always writes the price text, but the button's enabled state it sets is
        // overwritten by the next statement; the billing setup callback is what enables the
        // button.
        if (setStatusText(priceView))
            purchaseButton.setEnabled(true);
        else
            purchaseButton.setEnabled(false);

        purchaseButton.setEnabled(false); // turn-off puzzle purchases until later
    }

    /**
     * Writes the price into the given view, trying mPrice first, then column 10 of the zone's
     * ZoneList row. If neither gives a non-empty value, it writes the market-unavailable text and
     * returns false.
     */
    private boolean setStatusText(TextView text) {

        String price = "";

        if (mPrice != null && mPrice.length() > 0)
            price = mPrice;

        boolean found = true;
        if (price.length() < 1) {
            price = null;
            try {
                price = App.it.ZoneList.get(Integer.parseInt(mZoneNum) - 1)[10]; // price in USD
            } catch (Exception ex) {

            }
        }

        // A failed lookup leaves price null, because parse and index errors are swallowed above,
        // so both null and empty values take the unavailable branch.
        if (price == null || price.length() < 1) {
            found = false;
            price = App.it.mButtonZoneMarketUnavailableText;
        }
        text.setText(price);

        return found;
    }

    /**
     * mMarketAvailable starts true and nothing in this class changes it, so here the normal market
     * text is returned.
     */
    public String getMarketText() {
        return mMarketAvailable ? App.it.mButtonZoneMarketText : App.it.mButtonZoneMarketUnavailableText;
    }

    /**
     * Sizes the popup and styles its title, subtitle and body text. The mode decides what shows:
     * special-offer mode makes the exit button invisible (it still takes up its space) and removes
     * the All Access row. Otherwise the exit button closes the dialog with a tap sound.
     */
    private void scaleLayout() {


        Utils.scaleExitButton(this, false);


        FrameLayout exitButton = (FrameLayout) findViewById(R.id.button_exit);
        LinearLayout allAccessLayout = (LinearLayout) findViewById(R.id.all_access_layout);
        if (isSpecialOffer) {
            exitButton.setVisibility(View.INVISIBLE);
            allAccessLayout.setVisibility(View.GONE);
        }
        else {
            exitButton.setSoundEffectsEnabled(false);
            exitButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    App.it.mSoundManager.playTap();

                    finish();
                    overridePendingTransition(0, 0);
                }

            });


        }


        LinearLayout.LayoutParams rlp = (LinearLayout.LayoutParams) mOptInLayout.getLayoutParams();
        int nW = Utils.getScaleValue(300);
        // The regular popup is 35 scaled units taller than the special-offer one, which leaves
        // room for the All Access row.
        int nH = isSpecialOffer ? Utils.getScaleValue(300) : Utils.getScaleValue(335);

        rlp.width = nW;
        rlp.height = nH;
        mOptInLayout.setLayoutParams(rlp);

        Utils.setPopupShape(mOptInLayout);

        TextView noPuzzlesDialogTitle = (TextView) findViewById(R.id.no_puzzles_dialog_title);
        LinearLayout.LayoutParams rlp2 = (LinearLayout.LayoutParams) noPuzzlesDialogTitle.getLayoutParams();
        rlp2.height = Utils.getScaleValue(30);
        int margin = Utils.getScaleValue(10);
        int marginSmall = Utils.getScaleValue(2);
        // The negative top margin pulls the title 20 scaled units upward, into the space above its
        // normal position.
        rlp2.setMargins(0, Utils.getScaleValue(-20), 0, 0);

        noPuzzlesDialogTitle.setLayoutParams(rlp2);
        Utils.setTextSize(noPuzzlesDialogTitle, Utils.getScaledFontSize(24));
        if (isSpecialOffer) {
            noPuzzlesDialogTitle.setText(App.it.mStringsDatabase.getTextById(106));
        }

        noPuzzlesDialogTitle.setTypeface(App.typefaceBold);
        noPuzzlesDialogTitle.setPaintFlags(Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        noPuzzlesDialogTitle.setTextColor(SkinColors.page_title_text);


        TextView noPuzzlesDialogSubTitle = (TextView) findViewById(R.id.no_puzzles_dialog_sub_title);
        LinearLayout.LayoutParams rlp2_2 = (LinearLayout.LayoutParams) noPuzzlesDialogSubTitle.getLayoutParams();
        rlp2_2.height = Utils.getScaleValue(20);
        rlp2_2.topMargin = Utils.getScaleValue(5);
        rlp2_2.bottomMargin = Utils.getScaleValue(5);

        noPuzzlesDialogSubTitle.setLayoutParams(rlp2_2);
        Utils.setTextSize(noPuzzlesDialogSubTitle, Utils.getScaledFontSize(18));

        noPuzzlesDialogSubTitle.setTypeface(App.typefaceReg);
        noPuzzlesDialogSubTitle.setPaintFlags(Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        noPuzzlesDialogSubTitle.setTextColor(SkinColors.page_title_text);

        noPuzzlesDialogSubTitle.setFocusable(true);
        noPuzzlesDialogSubTitle.setFocusableInTouchMode(true);


        TextView textBox = (TextView) findViewById(R.id.no_puzzles_text_view);
        LinearLayout.LayoutParams rlp3 = (LinearLayout.LayoutParams) textBox.getLayoutParams();
        rlp3.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        rlp3.setMargins(Utils.getScaleValue(15), 0, 0, Utils.getScaleValue(10));

        textBox.setLayoutParams(rlp3);
        Utils.setTextSize(textBox, Utils.getScaledFontSize(14));
        if (isSpecialOffer) {
            textBox.setText(App.it.mStringsDatabase.getTextById(168));
        }

        textBox.setTypeface(App.typefaceReg);
        textBox.setPaintFlags(Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        textBox.setTextColor(SkinColors.primary_text);


        if (isSpecialOffer)
            textBox.setGravity(Gravity.LEFT);

        textBox.setFocusable(true);
        textBox.setFocusableInTouchMode(true);


    }


    /**
     * Drops the default exit animation, so leaving by back matches the other close paths.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }


    /**
     * Reports app activation to the app-events logger each time the dialog comes to the front,
     * before the base class resumes.
     */
    protected void onResume() {
        AppEventsLogger.activateApp(App.it);
        super.onResume();
    }

    /**
     * Only drops the reference to the billing manager; nothing further is released here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mBillingManager != null) {
            try {
                mBillingManager = null;
            } catch (Exception e) {
                e.printStackTrace();
                App.log("Exception: " + Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Clears the purchase-tap guard so the zone purchase button can start a purchase flow again.
     */
    public void unlockButtons() {
        purchaseButtonWasAlreadyPressed = false;
    }


    /**
     * Any result other than FAILED, including USER_CANCELLED, is passed to Utils with the zone
     * fields saved at tap time. The dialog then closes whatever the result, and the bonus-pack
     * check runs against the side-menu activity.
     */
    public void updatePurchase(App.purchaseResult result) {
        if (result != App.purchaseResult.FAILED)
            Utils.handleSingleZonePurchase(result, mZoneToPurchase, mZoneMarketID_ToPurchase, mZoneTagToPurchase);

        wasPurchased();
        Utils.checkBonusPackUnlocked(App.it.sideMenuAct);
    }

	/**
	 * Closes the dialog without a transition animation, the same as the other close paths.
	 */
	private void wasPurchased()
	{
			finish();
			overridePendingTransition(0, 0);
	}

    /**
     * Linear search of ZoneList that compares column 0 of each row, case-insensitively, with the
     * number as text; for example, 12 matches the row whose column 0 is "12". It returns -1 when
     * no row matches.
     */
    private int getGlobalZoneIndex(int channelZoneNum) {
        for (int n = 0; n < App.it.ZoneList.size(); n ++) {
            if (App.it.ZoneList.get(n)[0].equalsIgnoreCase(String.valueOf(channelZoneNum))) // zone number
                return n;
        }
        return -1;
    }

    /**
     * Fills the All Access row with fixed texts and hides its type label. Its button opens the All
     * Access screen on the side menu's fragment, then closes this dialog. The button is made
     * focusable so that keyboard and accessibility navigation can reach it.
     */
    private void buildAllAccessButton() {

        int TITLE_SHIFT_MARGIN = Utils.getScaleValue(15);
        int MAX_TITLE_WIDTH = Utils.getScaleValue(150);
        int MAX_PUZZLES_WIDTH = Utils.getScaleValue(150);
        int FRAME_WIDTH = Utils.getScaleValue(120);
        int FRAME_HEIGHT = Utils.getScaleValue(60);
        float BUTTON_HEADLINE_FONT_SIZE = Utils.getScaledFontSize(16);
        float BUTTON_PRIMARY_FONT_SIZE = Utils.getScaledFontSize(14);
        float BUTTON_FRAME_FONT_SIZE = Utils.getScaledFontSize(16);



        LinearLayout item = (LinearLayout) findViewById(R.id.all_access_layout);

        item.setBackgroundColor(getResources().getColor(R.color.transparent));

        LinearLayout.LayoutParams pl1 = (LinearLayout.LayoutParams) item.getLayoutParams();
        pl1.topMargin = Utils.getScaleValue(5);
        pl1.bottomMargin = Utils.getScaleValue(10);
        item.setLayoutParams(pl1);

        TextView ttv = (TextView) item.findViewById(R.id.store_zone_title);
        Utils.setTextSize(ttv, BUTTON_HEADLINE_FONT_SIZE);
        ttv.setTypeface(App.typefaceBold);
        ttv.setPaintFlags(Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        LinearLayout.LayoutParams ttv1 = (LinearLayout.LayoutParams) ttv.getLayoutParams();
        ttv1.width = MAX_TITLE_WIDTH;
        ttv1.setMargins(TITLE_SHIFT_MARGIN, 0, 0, 0);
        ttv.setLayoutParams(ttv1);
        ttv.setText("All Access Pass");
        ttv.setTextColor(SkinColors.primary_text);

        TextView pcv = (TextView) item.findViewById(R.id.store_zone_puzzlecount);
        Utils.setTextSize(pcv, BUTTON_PRIMARY_FONT_SIZE);
        pcv.setTypeface(App.typefaceReg);
        pcv.setPaintFlags(Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        LinearLayout.LayoutParams pcv1 = (LinearLayout.LayoutParams) pcv.getLayoutParams();
        pcv1.width = MAX_PUZZLES_WIDTH;
        pcv1.setMargins(TITLE_SHIFT_MARGIN, 0, 0, 0);
        pcv.setLayoutParams(pcv1);
        pcv.setPadding(0, Utils.getScaleValue(-2), 0, 0);
        pcv.setTextColor(SkinColors.primary_text);
        pcv.setText("Upgrade to 10,000+ puzzles with free, unlimited hints.");

        if (App.it.talkBackEnabled) {
            // space before "+" so the screen reader reads it separately
            pcv.setContentDescription("Upgrade to 10,000+ puzzles with free, unlimited hints.".replace("+", " +"));
        }

        final FrameLayout purchaseButton = (FrameLayout) item.findViewById(R.id.store_zone_button);
        LinearLayout.LayoutParams zf2 = (LinearLayout.LayoutParams) purchaseButton.getLayoutParams();
        zf2.width = FRAME_WIDTH;
        zf2.height = FRAME_HEIGHT;
        zf2.setMargins(0, 0, 0, 0);
        zf2.gravity = Gravity.CENTER;
        purchaseButton.setLayoutParams(zf2);

        Utils.showBorder(purchaseButton);
        purchaseButton.setFocusable(true);
        purchaseButton.setFocusableInTouchMode(true);

        TextView typeView = (TextView) purchaseButton.findViewById(R.id.store_button_type);
        // Only the price view is used on this button, and it shows the trial text instead of a
        // price.
        typeView.setVisibility(View.GONE);

        TextView priceView = (TextView) purchaseButton.findViewById(R.id.store_button_price);
        Utils.setTextSize(priceView, BUTTON_FRAME_FONT_SIZE);
        priceView.setTypeface(App.typefaceReg);
        priceView.setPaintFlags(Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        priceView.setTextColor(SkinColors.button_text);
        priceView.setText("Learn more about our FREE trial.");

        purchaseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                final FrameLayout finalizedView = (FrameLayout) v;
                if (zoneButtonAlreadyPressed)
                    return;

                // The cast assumes the side menu's current fragment is a GameBoardFragment,
                // otherwise a ClassCastException is thrown. The guard flag is set only after the
                // screen opens.
                App.it.mSoundManager.playTap();
                ((GameBoardFragment) App.it.sideMenuAct.fragment).openAllAccessScreen(false);
                zoneButtonAlreadyPressed = true;
                finish();

                overridePendingTransition(0, 0);

            }
        });


    }
    /**
     * Activity results are ignored here; purchase outcomes reach this class through UpdateListener
     * instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Passes this activity and a new UpdateListener to the BillingManager, which reports setup,
     * purchase and consume events back to the listener.
     */
    public void createBillingManager() {
        mBillingManager = new BillingManager(this, new UpdateListener());
    }
    /**
     * Receives billing events for this dialog: setup enables the purchase button, purchase updates
     * are turned into App.purchaseResult values, and consume results are only logged.
     */
    private class UpdateListener implements BillingManager.BillingUpdatesListener {
        @Override
        public void onBillingClientSetupFinished() {
            App.log("Billing set up so enable.");

            // The purchase button is found again by ID under pack_layout, because buildButton
            // keeps it only in a local variable.
            LinearLayout basicContainer = (LinearLayout) findViewById(R.id.pack_layout);
            View objectView = basicContainer.findViewById(R.id.store_zone_button);
            objectView.setEnabled(true);
        }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchases, int responseCode) {


        App.log("Sidemenu onPurchasesUpdated - purchaseList: " + purchases);

        // A null or empty list returns before any result is handled, so the dialog stays open and
        // purchaseButtonWasAlreadyPressed stays set.
        if (purchases == null || purchases.isEmpty()) {

            return;
        }
        App.log("No Puzzles onPurchasesUpdated: purchase size = " + purchases.size());
        // Response codes other than OK, ITEM_ALREADY_OWNED and USER_CANCELED keep FAILED, which
        // updatePurchase does not pass on to Utils.
        App.purchaseResult result = App.purchaseResult.FAILED;
        // Process the purchases / Purchases result
        if (responseCode
                == BillingClient.BillingResponseCode.OK) {
            result = App.purchaseResult.SUCCESS;
        }
        else if (responseCode
                == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // user has already purchased this so process and unlock item
            result = App.purchaseResult.ALREADY_OWNED;
        }
        else if (responseCode
                == BillingClient.BillingResponseCode.USER_CANCELED) {
            // user canceled the transaction
            result = App.purchaseResult.USER_CANCELLED;
        }


        // Makes sure the shared set of unlocked zone SKUs exists before the purchase handling that
        // follows runs.
        if (App.it.mUnlockedZoneSKUs == null)
            App.it.mUnlockedZoneSKUs = new HashSet<String>();

        // updatePurchase runs once per purchase in the list, each time with the same result and
        // the saved zone fields rather than that purchase's own SKU, and each call asks the
        // activity to finish.
        for(Purchase purchase : purchases) {
            App.log("NoPuzzlesLeft onPurchasesUpdated: purchase.sku = " + purchase.getSku());
            updatePurchase(result);
        }
    }


        @Override
        public void onConsumeFinished(String token, int result) {
                Log.d("7LW", "Consumption finished. Purchase token: " + token + ", result: " + result);
        }
    }
}
