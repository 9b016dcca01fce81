/*
 * Builds and runs the All Access subscription screen, a Fragment that lays out a sales page and
 * offers a monthly and a yearly purchase button. onStart reads the navigation arguments, and
 * onResume calls scaleLayout. scaleLayout sizes the views, loads the HTML description and wires
 * the exit or menu button, then calls switchViews. switchViews chooses between the sales view and
 * the subscribed view from App.it.allAccessEnabled and rebuilds the two buttons through setButtons
 * and setButtonPrices. A tapped button records a SKU and calls purchaseAA; the billing result
 * comes back through the public updatePurchase, which stores preferences, flips the enabled flag
 * and calls switchViews again.
 */
package com.telnovel.sevenlittlewords;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Paint;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.Purchase;
import com.facebook.appevents.AppEventsLogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AllAccessFragment extends Fragment {

    private static final int RC_REQUEST = 10001;

    private LayoutInflater mInflater;
    /**
     * Gates purchasing in setOnclick and decides in setButtonPrices whether real prices or "Not
     * Available" are shown.
     */
    private boolean mMarketAvailable = Utils.isOnline(getActivity());
    private String mMarketID;
    /**
     * SKU picked by the last button tap, looked up by the button's tag; it is read by purchaseAA
     * and the billing callbacks and reset to "" at the end of the private updatePurchase.
     */
    private String mMarketID_ToPurchase;
    private String mZonePurchaseNumber;
    /**
     * Name of the screen the exit button returns to; when it is empty, switchExitMethod shows the
     * side-menu button instead of the exit button.
     */
    private String mToScreen;
    private String mZonePrice;
    private String mStoreType;
    /**
     * Game board arguments in the same pipe-separated "key~value" format as the exit args,
     * appended only when returning to the game board.
     */
    private String mGBArgs;

    private FrameLayout mMainLayout;
    private Button btnGoogleManageSub;
    private LinearLayout mAAHeaderLayout;
    private LinearLayout mAA_top_list;
    private LinearLayout btnMonthly;
    private LinearLayout btnYearly;
    /**
     * Scaled button width set in scaleLayout; setButtons and the web view margins depend on it, so
     * scaleLayout must run before setButtons.
     */
    private int mButtonWidth;

    private TextView mMontTitleTv;
    private TextView mYearTitleTv;
    private TextView mMonthPriceTv;
    private TextView mYearPriceTv;
    private TextView mGoogleThankYouTV;

    private WebView mWebView;

    private TextView mWebViewReadableTV;
    /**
     * Plain-text copy of the HTML page for TalkBack, filled by getReadableText and set on
     * mWebViewReadableTV after getHTMLText has run.
     */
    String mReadableAAInstructions = "";
    private boolean finishedTest = false;

    /**
     * Index 1 is a String.format pattern whose %s receives the price or "Not Available"; index 0
     * is the bold title line.
     */
    private String[] maMonthText = {"1 Week Free Trial" , "Monthly Pass %s" };
    /**
     * Only index 1 is passed to String.format; index 2 contains a bare percent sign and is set as
     * plain text, so it must never go through the formatter.
     */
    private String[] maYearText = {"2 Week Free Trial", "Yearly Pass %s", "Save 37% over the monthly pass!"};
    private String[] maDPMarketIds = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.all_access_fragment, container, false);
        return v;
    }

    /**
     * Runs before onResume, so the navigation fields are ready when scaleLayout and
     * switchExitMethod read them.
     */
    @Override
    public void onStart(){
        super.onStart();

        App.log("AllAccessPass onStart");
        getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);

        App.it.fontScalingFactor = App.prefs.getFloat("fontScalingFactor", 1.0f);
        App.it.mFirstRun = false;
        mInflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Reset to "" so a fragment started without arguments takes the menu-button path in
        // switchExitMethod and does not reuse values from an earlier visit.
        mZonePurchaseNumber = "";
        mToScreen = "";
        mZonePrice = "";

        final Bundle args = getArguments();
        App.log ("AA args = " + args);
        if (args != null && !args.isEmpty()) {
            mZonePurchaseNumber = args.getString("zonePurchaseNumber");
            mToScreen = args.getString("toscreen");
            App.log ("AA mToScreen: " + mToScreen);
            mStoreType = args.getString("store");
            mZonePrice = args.getString("price");
            mMarketID = args.getString("marketid");

            String zoneName = args.getString("zoneName");
            String zone = args.getString("zone");
            String puzzle = args.getString("puzzle");
            // Gathers the game board position into one string so that the exit callback can pass
            // it back to GameBoardFragment unchanged.
            mGBArgs = "zoneName~" + zoneName + "|zone~" + zone +
                    "|zoneNumber~" + args.getString("zoneNumber") + "|puzzle~" + puzzle +
                    "|puzzleNumber~" + args.getString("puzzleNumber") + "|yearMonth~" + args.getString("yearMonth");

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        App.log("AllAccessPass onResume called");

        AppEventsLogger.activateApp(App.it);

        // The header must be found before scaleLayout, which changes its layout params.
        mAAHeaderLayout = (LinearLayout)getView().findViewById(R.id.aaHeaderLayout);
        scaleLayout();

        // On return from a pause, the stored font scale is re-read and the header is read aloud;
        // on a fresh resume it is read aloud only while the pass is not active.
        if (App.it.wasPaused) {
            App.it.fontScalingFactor = App.prefs.getFloat("fontScalingFactor", 1.0f);
            App.it.mFirstRun = false;
            Utils.speakViewText(mAAHeaderLayout, 500);
        } else if (! App.it.allAccessEnabled) {
            Utils.speakViewText(mAAHeaderLayout, 500);
        }
        // Clears the pause marker so the next resume that follows no pause takes the non-paused
        // branch.
        App.it.wasPaused = false;

        App.prefs.getString("PREFS_ALL_ACCESS_SKU", "com.telnovel.7lw.allaccessfreemonth");

    }



    @Override
    public void onStop(){
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Sizes every static view to the scaled app window, loads the HTML text, and finishes with
     * switchViews, which builds the purchase buttons. It runs on each onResume, so everything it
     * sets is re-applied when the fragment comes back.
     */
    private void scaleLayout() {

        int displayHeight = Utils.getDisplayHeight();

        LinearLayout wl =  (LinearLayout) getView().findViewById(R.id.window);
        Utils.scaleAppWindow(displayHeight, wl);

        mButtonWidth = Utils.getScaleValue(220);

        mMainLayout = (FrameLayout) getView().findViewById(R.id.storeMainLayout);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mMainLayout.getLayoutParams();
        lp.width = App.it.appWindowWidth;
        lp.height = displayHeight;
        mMainLayout.setLayoutParams(lp);
        mMainLayout.setBackgroundColor(SkinColors.main_background);

        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) mAAHeaderLayout.getLayoutParams();
        frameParams.width = Utils.getScaleValue(320);
        frameParams.topMargin = Utils.getScaleValue(10);
        frameParams.gravity = Gravity.TOP;
        mAAHeaderLayout.setLayoutParams(frameParams);

        // Needs mToScreen from onStart to choose between the exit button and the menu button.
        switchExitMethod();

        TextView title = (TextView) getView().findViewById(R.id.aa_title);
        Utils.setTextSize(title, 22.0f);
        LinearLayout.LayoutParams linLayoutParams = (LinearLayout.LayoutParams) title.getLayoutParams();
        linLayoutParams.width= Utils.getScaleValue(320);
        linLayoutParams.height= Utils.getScaleValue(25);
        title.setLayoutParams(linLayoutParams);
        title.setTextColor(SkinColors.page_title_text);

        title.setTypeface(App.typefaceBold);
        title.setPaintFlags(Paint.ANTI_ALIAS_FLAG|Paint.SUBPIXEL_TEXT_FLAG|Paint.DEV_KERN_TEXT_FLAG);

        title.setFocusable(false);
        title.setFocusableInTouchMode(false);

        mAA_top_list =(LinearLayout)getView().findViewById(R.id.aa_top_list);
        frameParams = (FrameLayout.LayoutParams) mAA_top_list.getLayoutParams();
        frameParams.topMargin = Utils.getScaleValue(38);
        mAA_top_list.setLayoutParams(frameParams);

        // The four feature lines are styled the same, and their content descriptions are joined so
        // TalkBack reads the list as one focusable block.
        int[] layout_ids = {R.id.tvEnjoy,R.id.tvTenThousand,R.id.tvUnlimitedHints,R.id.tvNoAds};
        StringBuilder contentDescripBuilder = new StringBuilder();
        for (int i = 0; i < layout_ids.length; i++) {
            TextView tv = (TextView)getView().findViewById(layout_ids[i]);
            Utils.setTextSize(tv, 14.0f);
            tv.setTextColor(SkinColors.primary_text);
            tv.setTypeface(App.typefaceReg);
            tv.setPaintFlags(Paint.ANTI_ALIAS_FLAG|Paint.SUBPIXEL_TEXT_FLAG|Paint.DEV_KERN_TEXT_FLAG);

            tv.setFocusable(false);
            tv.setFocusableInTouchMode(false);
            contentDescripBuilder.append(tv.getContentDescription());

            linLayoutParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
            linLayoutParams.topMargin = Utils.getScaleValue(9);
            tv.setLayoutParams(linLayoutParams);
        }

        mAA_top_list.setFocusable(true);
        mAA_top_list.setFocusableInTouchMode(true);
        mAA_top_list.setContentDescription(contentDescripBuilder.toString());

        mWebView = (WebView)getView().findViewById(R.id.webview);
        mWebView.setBackgroundColor(SkinColors.main_background);
        // Loads the page and fills mReadableAAInstructions, which the TalkBack text view below
        // uses, so this call must come first.
        getHTMLText(mWebView);

        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) mWebView.getLayoutParams();
        // Centers a column of button width; for example, a window 480 wide with a 300 button gives
        // (480 - 300) / 2 = 90 on each side.
        int left_right_space = (App.it.appWindowWidth - mButtonWidth) / 2;
        // Places the web view three quarters of the way down the display; a height of 1000 gives a
        // top margin of 750.
        int esitmatedTalkbackWebViewtop = (int)( displayHeight * 0.75f);
        flp.setMargins(left_right_space, esitmatedTalkbackWebViewtop, left_right_space, Utils.getScaleValue(20));
        mWebView.setLayoutParams(flp);

        LinearLayout webLoutReadableLayout = (LinearLayout)getView().findViewById(R.id.readable_Layout);
        // The readable copy is kept only when TalkBack is on and the pass is inactive, which is
        // the only time the sales page is shown to a screen reader user.
        if (App.it.allAccessEnabled || ! App.it.talkBackEnabled) {
            webLoutReadableLayout.setVisibility(View.GONE);
        } else {
            FrameLayout.LayoutParams readableLoutparams = (FrameLayout.LayoutParams)(webLoutReadableLayout.getLayoutParams());
            readableLoutparams.width = Utils.getScaleValue(300);
            readableLoutparams.setMargins(left_right_space, esitmatedTalkbackWebViewtop, left_right_space, Utils.getScaleValue(20));
            webLoutReadableLayout.setLayoutParams(readableLoutparams);
            mWebViewReadableTV = (TextView)getView().findViewById(R.id.webView_Readable);
            linLayoutParams = (LinearLayout.LayoutParams) mWebViewReadableTV.getLayoutParams();
            linLayoutParams.height = Utils.getScaleValue(180);
            mWebViewReadableTV.setLayoutParams(linLayoutParams);
            mWebViewReadableTV.setText(mReadableAAInstructions);
            Utils.setTextSize(mWebViewReadableTV, 12.0f);
            // The text is transparent, so it takes no visible space on screen while a screen
            // reader can still reach and read it.
            mWebViewReadableTV.setTextColor(getResources().getColor(R.color.transparent)); // Just talkback
            mWebViewReadableTV.setFocusableInTouchMode(true);
        }

        String subscriptionString = getProperManageSubscriptionText();

        LinearLayout googleSubscribedLayout = (LinearLayout)getView().findViewById(R.id.googleSubscribedLayout);
        FrameLayout.LayoutParams googleSubscribedLayoutParams = (FrameLayout.LayoutParams) googleSubscribedLayout.getLayoutParams();
        googleSubscribedLayoutParams.width = Utils.getScaleValue(290);
        googleSubscribedLayoutParams.topMargin = Utils.getScaleValue(60);
        googleSubscribedLayout.setLayoutParams(googleSubscribedLayoutParams);

        mGoogleThankYouTV = (TextView)getView().findViewById(R.id.googleTYForSubTV);
        Utils.setTextSize(mGoogleThankYouTV, Utils.getScaledFontSize(12.0f));
        mGoogleThankYouTV.setText(subscriptionString);
        mGoogleThankYouTV.setTextColor(SkinColors.page_title_text);
        if (App.it.talkBackEnabled) {
            // Adds a space before "+" so that "10,000+" is spoken with the plus kept apart from
            // the number.
            mGoogleThankYouTV.setContentDescription(subscriptionString.replace("+", " +"));
            Utils.speakViewText(mGoogleThankYouTV,500);
        }

        btnGoogleManageSub = (Button)getView().findViewById(R.id.googleManageSubBtn);
        Utils.setTextSize(btnGoogleManageSub, 12.0f);
        btnGoogleManageSub.setTypeface(App.typefaceReg);
        btnGoogleManageSub.setPaintFlags(Paint.ANTI_ALIAS_FLAG|Paint.SUBPIXEL_TEXT_FLAG|Paint.DEV_KERN_TEXT_FLAG);
        btnGoogleManageSub.setTextColor(SkinColors.primary_text);
        Utils.showBorder(btnGoogleManageSub);

        FrameLayout.LayoutParams btnManageSubparamsParams = (FrameLayout.LayoutParams) btnGoogleManageSub.getLayoutParams();
        btnManageSubparamsParams.width = Utils.getScaleValue(150);
        btnManageSubparamsParams.height = Utils.getScaleValue(40);
        // Top margin of 210 with height 40 puts the button's bottom at 250; setButtons moves the
        // purchase buttons to 260 while subscribed, so they sit below it.
        btnManageSubparamsParams.setMargins(0,Utils.getScaleValue(210), 0,0);
        btnGoogleManageSub.setLayoutParams(btnManageSubparamsParams);
        setManageSubscriptionOnClick(btnGoogleManageSub);

        switchViews();

    }

    /**
     * Wires one of two mutually exclusive buttons. With a target screen, the exit button plays a
     * tap, highlights, and then switches to the target fragment with the stored prices and SKU.
     * Otherwise the menu button opens the side menu.
     */
    private void switchExitMethod() {
        FrameLayout buttonMenu = (FrameLayout)getView().findViewById(R.id.button_menu_frame);
        FrameLayout buttonExit = (FrameLayout)getView().findViewById(R.id.button_exit);

        App.log("switchExitMethod: mToScreen: " + mToScreen);
        if (mToScreen.length() > 0) {
            buttonMenu.setVisibility(View.GONE);
            Utils.scaleExitButton(getActivity(), true);

            App.it.sideMenuAct.setButtonMenuLayout(buttonExit, true, true);
            buttonExit.setSoundEffectsEnabled(false);
            buttonExit.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    App.it.mSoundManager.playTap();
                    final Runnable onFinishCallback = new Runnable() {
                        @Override
                        public void run() {
                            // Shared return args; StoreFragment also gets the store type and
                            // GameBoardFragment also gets mGBArgs, while an unknown mToScreen
                            // value switches nowhere.
                            String args = "fromScreen~allaccess|zonePurchaseNumber~"+ mZonePurchaseNumber +
                                    "|price~" + mZonePrice + "|marketid~" + mMarketID;
                            Fragment newFragment = null;
                            if (mToScreen.equalsIgnoreCase("storescreen")) {
                                newFragment = new StoreFragment();
                                args += "|store~"+ mStoreType;
                                App.it.sideMenuAct.switchFragment(newFragment, args);
                            } else if (mToScreen.equalsIgnoreCase("mypuzzles")) {
                                newFragment = new MyPuzzlesFragment();
                                App.it.sideMenuAct.switchFragment(newFragment, args);
                            }

                            if (mToScreen.equalsIgnoreCase("gameboard")) {
                                newFragment = new GameBoardFragment();
                                App.it.sideMenuAct.switchFragment(newFragment, args + "|" + mGBArgs);
                            }

                            if (mToScreen.equalsIgnoreCase("dplibrary")) {
                                newFragment = new DailyPuzzleLibraryFragment();
                                App.it.sideMenuAct.switchFragment(newFragment, args);
                            }
                        }
                    };
                    // The fragment switch runs only after the highlight finishes, through
                    // highlightAndRun.
                    View btnImage = getView().findViewById(R.id.button_exit_image);
                    Utils.highlightAndRun(btnImage, onFinishCallback);
                }
            });
        } else {
            buttonExit.setVisibility(View.GONE);
            Button button_menu = (Button)getView().findViewById(R.id.button_menu);
            Utils.scaleMenuButton(button_menu);
            App.it.sideMenuAct.setButtonMenuLayout(buttonMenu, true, true);
            buttonMenu.setSoundEffectsEnabled(false);
            buttonMenu.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final Runnable buttonFinished = new Runnable() {
                        @Override
                        public void run() {
                            App.it.sideMenuAct.openSideMenu();
                        }
                    };

                    Utils.highlightAndRun(button_menu, buttonFinished);
                }
            });
        }

    }

    /**
     * Opens the app's Play Store page so the user can manage the subscription there.
     */
    private void setManageSubscriptionOnClick(final Button btn) {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                App.it.mSoundManager.playTap();

                final Runnable onTouchFinished = new Runnable() {
                    @Override
                    public void run() {
                        // Flagged before leaving the app so that the resume path can tell the
                        // pause came from this intent.
                        App.it.wasPausedForNewIntent = true;

                        Uri uri = Uri.parse("market://details?id=" + "com.telnovel.sevenlittlewords");
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                        // Launch failures, for example when no app handles market URIs, are logged
                        // rather than crashing the screen.
                        try {
                            startActivity(goToMarket);
                        } catch (Exception e) {
                            App.log("All Access Error in setManageOnClick: ", e.getMessage());
                        }

                    }
                };
                Utils.highlightAndRun(btn, onTouchFinished);
            }
        });

        btn.setSoundEffectsEnabled(false);
    }

    /**
     * Shows the sales content or the subscribed content from the single flag
     * App.it.allAccessEnabled, then rebuilds the purchase buttons. It is safe to call again after
     * a purchase result because setButtons clears the old buttons first.
     */
    private void switchViews() {
        final String subscriptionTxt = getProperManageSubscriptionText();
        mAA_top_list.setVisibility(App.it.allAccessEnabled ? View.INVISIBLE : View.VISIBLE);
        mWebView.setVisibility(App.it.allAccessEnabled ? View.INVISIBLE : View.VISIBLE);
        mGoogleThankYouTV.setVisibility(App.it.allAccessEnabled ? View.VISIBLE : View.INVISIBLE);
        if (App.it.allAccessEnabled) mGoogleThankYouTV.setText(subscriptionTxt);

        btnGoogleManageSub.setVisibility(App.it.allAccessEnabled ? View.VISIBLE : View.INVISIBLE);
        if (App.it.talkBackEnabled) mGoogleThankYouTV.setContentDescription(subscriptionTxt.replace("+", " +"));
        setButtons();
    }

    /**
     * Builds the two purchase buttons from the all_access_button layout. Loop index 0 is monthly
     * and 1 is yearly, and that index is also the tag setOnclick uses to pick the SKU from
     * App.it.allAccessSkusGoogle. The text lines are added dynamically, and setButtonPrices then
     * fills in the price lines.
     */
    private void setButtons() {
        App.log("setButtons called.");

        // Monthly and yearly buttons
        int buttonHeight = Utils.getScaleValue(95);
        int marginTop = Utils.getScaleValue(10);
        int left_right_space = (App.it.appWindowWidth - mButtonWidth) / 2;

        float fontSize = Utils.getScaledFontSize(15);
        float fontSizeTwo = Utils.getScaledFontSize(12.0f);
        float fontSizeSmall = Utils.getScaledFontSize(10.0f);

        int top_list_margin = Utils.getScaleValue(20);
        int mButtonMargin_top = Utils.getScaleValue(10);

        LinearLayout buttonsLayout = (LinearLayout) getView().findViewById(R.id.buttonLayout);
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) buttonsLayout.getLayoutParams();
        // While subscribed, the buttons drop below the thank-you text and the manage button;
        // otherwise they sit under the feature list.
        if (App.it.allAccessEnabled) {
            flp.topMargin = Utils.getScaleValue(260);
        } else {
            flp.topMargin = Utils.getScaleValue(140);
        }

        buttonsLayout.setLayoutParams(flp);
        buttonsLayout.setVisibility(View.VISIBLE);

        // Without this, each call to switchViews would add another pair of buttons.
        buttonsLayout.removeAllViews();

        // Fixed at two so that tags 0 and 1 match the monthly and yearly entries of the SKU array.
        int marketLength = 2;
        for (int i = 0; i < marketLength; i++) {
            View addedView = mInflater.inflate(R.layout.all_access_button, null,
                    false);
            LinearLayout rl = (LinearLayout) addedView
                    .findViewById(R.id.all_access_button_layout);
            buttonsLayout.addView(rl);
            if (i == 0) btnMonthly = rl;
            else if (i == 1) btnYearly = rl;

            rl.setFocusable(true);
            rl.setFocusableInTouchMode(true);

            LinearLayout.LayoutParams rlParams = (LinearLayout.LayoutParams) rl
                    .getLayoutParams();

            rlParams.width = mButtonWidth;
            rlParams.height = buttonHeight;
            rlParams.setMargins(left_right_space, marginTop, 0,0);
            rlParams.gravity = Gravity.CENTER_VERTICAL;
            rl.setLayoutParams(rlParams);

            rl.setBackground(App.it.shapeAAButton);

            // The tag on the outer layout is only logged; the click handler is on the inner layout
            // dl, whose tag is the one used for the SKU lookup.
            rl.setTag(i);

            LinearLayout dl = (LinearLayout) rl.findViewById(R.id.aa_description_layout);
            LinearLayout.LayoutParams dlParams = (LinearLayout.LayoutParams) dl.getLayoutParams();
            dlParams.width = mButtonWidth;
            dlParams.height = buttonHeight;
            dlParams.gravity = Gravity.CENTER_VERTICAL ;
            dl.setLayoutParams(dlParams);
            dl.setTag(i);

            setOnclick(dl);

            if (i == 0) {
                // month layout
                for (int j = 0; j < maMonthText.length ; j++) {
                    TextView tv = new TextView(getContext());
                    // Distinct view ids, 10 and up for monthly and 20 and up for yearly, keep the
                    // generated TextViews from clashing between the two buttons.
                    tv.setId(j + 10);
                    dl.addView(tv);
                    Utils.setTextSize(tv, fontSizeSmall);

                    tv.setTypeface(App.typefaceReg);
                    tv.setPaintFlags(Paint.ANTI_ALIAS_FLAG| Paint.SUBPIXEL_TEXT_FLAG| Paint.DEV_KERN_TEXT_FLAG);
                    tv.setTextColor(SkinColors.primary_text);
                    tv.setGravity(Gravity.CENTER_HORIZONTAL);

                    // The first line is the bold title and the second is the price line kept for
                    // setButtonPrices.
                    if (j == 0) {
                        tv.setTypeface(App.typefaceBold);
                        Utils.setTextSize(tv, fontSize);
                        mMontTitleTv = tv;
                    } else if (j == 1) {
                        mMonthPriceTv = tv;
                    }

                    LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
                    llParams.width = mButtonWidth;
                    llParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    llParams.gravity = Gravity.CENTER_HORIZONTAL;
                    tv.setLayoutParams(llParams);

                    tv.setText(maMonthText[j]);
                }
            } else {
                for (int j = 0; j < maYearText.length ; j++) {
                    TextView tv = new TextView(getContext());
                    tv.setId(j + 20);
                    dl.addView(tv);
                    Utils.setTextSize(tv, fontSizeSmall);

                    tv.setTypeface(App.typefaceReg);
                    tv.setPaintFlags(Paint.ANTI_ALIAS_FLAG| Paint.SUBPIXEL_TEXT_FLAG| Paint.DEV_KERN_TEXT_FLAG);
                    tv.setTextColor(SkinColors.primary_text);
                    tv.setGravity(Gravity.CENTER_HORIZONTAL);

                    if (j == 0) {
                        tv.setTypeface(App.typefaceBold);
                        Utils.setTextSize(tv, fontSize);
                        mYearTitleTv = tv;
                    } else if (j == 1) {
                        mYearPriceTv = tv;
                    } else if (j == 2) {
                        tv.setTypeface(App.typefaceBold);
                        Utils.setTextSize(tv, fontSizeTwo);
                    }

                    LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
                    llParams.width = mButtonWidth;
                    llParams.gravity = Gravity.CENTER_HORIZONTAL;
                    tv.setLayoutParams(llParams);

                    tv.setText(maYearText[j]);
                }
            }

        }

        // Must run after the loop, because it writes to the TextViews and button fields assigned
        // above.
        setButtonPrices();

    }

    /**
     * Turns a tap into a purchase: the view tag chooses the SKU, and then purchaseAA starts the
     * flow. With no market, a dialog is shown instead.
     */
    private void setOnclick(LinearLayout dl) {
        dl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LinearLayout l = (LinearLayout) v;
                App.log("btn tapped tag: " + l.getTag());

                if (mMarketAvailable) {

                    App.it.mSoundManager.playTap();

                    // The tag is the loop index from setButtons, 0 for monthly and 1 for yearly,
                    // boxed as an Integer, so the cast to int unboxes it.
                    mMarketID_ToPurchase = App.it.allAccessSkusGoogle[(int) l.getTag()];
                    App.log("AA Purchasing " + mMarketID_ToPurchase);

                    final Runnable onFinishCallBack = new Runnable() {
                        @Override
                        public void run() {
                            if (!isVisible()) {

                            }
                        }
                    };
                    App.it.mHandler.postDelayed(onFinishCallBack, 100L);

                    purchaseAA();

                } else {
                    showNoInternetPopup();
                }
            }
        });

        dl.setSoundEffectsEnabled(false);
    }

    /**
     * Starts a subscription purchase for mMarketID_ToPurchase, which must already be set by a
     * button tap. Both branches launch the same "subs" flow with the lowercased SKU, whether or
     * not a subscription SKU is already stored. Any exception is logged with its stack trace and
     * not rethrown.
     */
    public void purchaseAA() {

        try {

            String currentSubSku = App.prefs.getString("PREFS_ALL_ACCESS_SKU", "");
            if (currentSubSku.length() == 0) {
                App.log("First time subscriber: " + mMarketID_ToPurchase);
                App.it.billingManager.initiatePurchaseFlow(mMarketID_ToPurchase.toLowerCase(), "subs");
            } else {
                List<String> oldSKUs = new ArrayList<>();
                oldSKUs.add(currentSubSku);

                App.it.billingManager.initiatePurchaseFlow(mMarketID_ToPurchase.toLowerCase(), "subs");
            }

        } catch (Exception e) {
            App.log("Google purchase error.");
            App.log(Log.getStackTraceString(e));
            e.printStackTrace();
        }

    }

    /**
     * Fills the price lines from the cached store prices. A stored SKU containing "month" or
     * "year" marks that button as already purchased and disables it. "month" is checked first, so
     * only one button is ever marked. For example, a MonthlySubPrice of "$2.99" shows "Monthly
     * Pass $2.99", a null price shows "Monthly Pass Not Available", and a stored monthly SKU shows
     * "Subscribed Monthly".
     */
    private void setButtonPrices() {
        if (mMarketAvailable) { 

            String monthlySubPriceFormat = "";
            String yearlySubPriceFormat = "";

            String currentPuchasedSKU = App.prefs.getString("PREFS_ALL_ACCESS_SKU", "");
            String googleRestoredMonthMsg = "";
            String googleRestoredYearMsg = "";
            if (currentPuchasedSKU.contains("month")) {
                googleRestoredMonthMsg = "Subscribed Monthly";
                mMontTitleTv.setText("Monthly");
                btnMonthly.setEnabled(false);
                btnMonthly.setBackground(App.it.shapePurchasedButton);

            }else if (currentPuchasedSKU.contains("year")) {
                googleRestoredYearMsg = "Subscribed Yearly";
                mYearTitleTv.setText("Yearly");
                btnYearly.setEnabled(false);
                btnYearly.setBackground(App.it.shapePurchasedButton);
            }

            if(App.it.MonthlySubPrice !=null){
                // A subscribed message takes the place of the price line only for the plan that is
                // owned.
                monthlySubPriceFormat = googleRestoredMonthMsg.length() == 0 ? String.format(maMonthText[1], App.it.MonthlySubPrice):googleRestoredMonthMsg;
                mMonthPriceTv.setText(monthlySubPriceFormat);
            }else {
                mMonthPriceTv.setText(String.format(maMonthText[1],"Not Available"));
            }

            if(App.it.YearlySubPrice!=null){
                yearlySubPriceFormat = googleRestoredYearMsg.length() == 0 ? String.format(maYearText[1], App.it.YearlySubPrice):googleRestoredYearMsg;
                mYearPriceTv.setText(yearlySubPriceFormat);
            }else {
                mYearPriceTv.setText(String.format(maYearText[1],"Not Available"));
            }


        } else {
            mMonthPriceTv.setText(String.format(maMonthText[1], "Not Available"));
            mYearPriceTv.setText(String.format(maYearText[1],"Not Available"));
        }

    }

    /**
     * Applies a billing result to stored state. SUCCESS and ALREADY_OWNED both enable the pass,
     * and a fresh SUCCESS with a time also records the expiry for the purchased SKU. Otherwise a
     * non-null expiryTime clears the stored expiry and disables the pass. The view is refreshed
     * either way, and the pending SKU is cleared at the end.
     */
    private void updatePurchase(App.purchaseResult purchaseResult, Date purchaseTime, Date expiryTime, int purchaseState) {

        App.log("AA updatePurchase ALREADY_OWNED = " + (purchaseResult == App.purchaseResult.ALREADY_OWNED));

        if (purchaseResult == App.purchaseResult.SUCCESS || purchaseResult == App.purchaseResult.ALREADY_OWNED) {
            Utils.logFirstPurchase(true);

            if (purchaseTime != null && purchaseResult == App.purchaseResult.SUCCESS) {
                // Purchase states 0 and 2 are passed as true, the same values the public overload
                // stores as a free trial.
                AppUtils.setExpireDate(purchaseTime, mMarketID_ToPurchase, false, (purchaseState == 0 || purchaseState == 2));
                AppUtils.updateActiveExpirationDate(purchaseTime, false, false);
            } else {
                AppUtils.updateActiveExpirationDate(purchaseTime, (expiryTime != null), false);
            }
            App.prefsEditor.putBoolean("PREFS_ALL_ACCESS_ENABLED", true);
            App.prefsEditor.commit();

            App.it.allAccessEnabled = true;
            // Only the local copy changes, so later code in this method sees an ALREADY_OWNED
            // result as SUCCESS.
            purchaseResult = App.purchaseResult.SUCCESS;

            switchViews();

        } else if (expiryTime != null) {
            // Subscription expired
            App.prefsEditor.putString("ALL_ACCESS_EXPIRE_DATE", "");
            App.prefsEditor.putBoolean("PREFS_ALL_ACCESS_ENABLED", false);
            App.prefsEditor.commit();

            App.it.allAccessEnabled = false;

            switchViews();
        }

        mMarketID_ToPurchase = "";
    }

    /**
     * Entry point for billing results. A non-null purchase whose SKU contains "allaccess" has its
     * SKU and trial flags written to the shared editor before the result is handed to the private
     * overload. A null purchase counts only when it is ALREADY_OWNED and a tapped SKU is still
     * pending, and then it is recorded with the current time and state -1. Purchases without
     * "allaccess" in the SKU are ignored.
     */
    public void updatePurchase(App.purchaseResult purchaseResult, Purchase purchase) {

        App.log("AA updatePurchase ALREADY_OWNED = " + (purchaseResult == App.purchaseResult.ALREADY_OWNED));

        if(purchase!=null){
            String sku = purchase.getSku();
            App.log("Subscription sku = " + sku);

            if (sku.contains("allaccess")) {
                long purchaseTime = purchase.getPurchaseTime();
                boolean autoRenewing = purchase.isAutoRenewing();
                String packageName = purchase.getPackageName();
                int purchaseState = purchase.getPurchaseState();
                String developerPayload = purchase.getDeveloperPayload();
                String token = purchase.getPurchaseToken();

                App.log("Subscription json = " + purchase.getOriginalJson());
                App.log("Subscription autoRenew = " + autoRenewing);
                App.log("Subscription PackageName = " + packageName);
                App.log("Subscription Token = " + token);

                App.prefsEditor.putString("PREFS_ALL_ACCESS_SKU", sku);
                App.prefsEditor.putBoolean("PREFS_AA_EXPIRED_MSG_SHOWN", false);

                App.log("Subscription purchaseState = " + purchaseState);

                // States 0 and 2 are treated as being inside the free trial and also mark the
                // trial as used; state 1 clears only the in-trial flag.
                if (purchaseState == 0 || purchaseState == 2) {
                    App.prefsEditor.putBoolean("PREFS_AA_IN_FREE_TRIAL_PERIOD", true);
                    App.prefsEditor.putBoolean("PREFS_AA_USED_FREE_TRIAL", true);
                } else if (purchaseState == 1) { // PURCHASED
                    App.prefsEditor.putBoolean("PREFS_AA_IN_FREE_TRIAL_PERIOD", false);
                }

                // expiryTime is always null from this path, so the private method never takes its
                // expired branch on this call.
                updatePurchase(purchaseResult, new Date(purchaseTime), null, purchaseState);
            }
        } else {
            App.log("Google purchase was null? Restoring on My Puzzles might have failed.");

            // mMarketID_ToPurchase is "" unless a button was tapped since the last result, so a
            // stray null purchase changes nothing.
            if (mMarketID_ToPurchase.length() > 0 && purchaseResult == App.purchaseResult.ALREADY_OWNED) {
                App.prefsEditor.putString("PREFS_ALL_ACCESS_SKU", mMarketID_ToPurchase);
                App.prefsEditor.putBoolean("PREFS_AA_EXPIRED_MSG_SHOWN", false);
                updatePurchase(purchaseResult, new Date(), null, -1);
            }
        }

        // Commits the puts made above even when neither branch called the private overload, for
        // example for a non-allaccess SKU.
        App.prefsEditor.commit();
    }

    /**
     * Reads AAContent.html from assets, patches its styling, and loads it into the web view. It
     * then builds the TalkBack copy from the same patched text. On an IOException the text stays
     * "", so the web view loads an empty page and the readable copy is empty.
     */
    private void getHTMLText(final WebView webView) {
        String text = "";
        AssetManager am = getActivity().getAssets();
        InputStream ims = null;

        try {
            ims = am.open("AAContent.html");
            // The whole asset is read in one call into a buffer sized from available(), and it is
            // decoded with the platform default charset.
            int size = ims.available();
            byte[] buffer = new byte[size];
            ims.read(buffer);
            ims.close();
            text = new String(buffer);
            // Fix the color for night mode
            if (! SkinColors.themeTypeDay) text = text.replace("color: black", "color: #00cc00");

            // Fix the font size
            String textSizeNoTalkBack = String.format("font: %spx", App.it.fontScalingFactor * 16f);
            // The replacements use %s of a float, so a factor of 1.0 gives "font: 16.0px" and
            // "font: 10.0px", and a factor of 1.25 gives 20.0px and 12.5px. Only the exact
            // literals "font: 19px" and "font: 17px" in the asset are replaced.
            String textSizeTalkBack = String.format("font: %spx", App.it.fontScalingFactor * 10f);
            text = text.replace("font: 19px", textSizeNoTalkBack);
            text = text.replace("font: 17px", textSizeTalkBack);

        } catch (IOException e) {
            App.log("getHTMLText IO Exception e= " + e);
        }

        webView.loadData(text, "text/html; charset=utf-8", "UTF-8");
        getReadableText(text);

    }

    /**
     * Converts the page into line-by-line text for a screen reader. The first line is dropped
     * unless it starts with "Play more than". Each kept line gets a newline after every "!", a
     * space after every ":" and a space before every "+", is trimmed, and ends with exactly one
     * newline. For example, "Unlimited hints!" becomes "Unlimited hints!\n", then trim removes the
     * newline, then it is added back once.
     */
    private void getReadableText(String html) {

        mReadableAAInstructions = "";
        String output = stripHtml(html);
        // Splits on the newlines that Html.fromHtml produces for block elements, so each paragraph
        // is handled as a line.
        String[] lines = output.split("\\n");

        String outPutFormated = "";
        int i = 0;
        for (String str: lines) {
            String formattedString = str;
            if (i != 0 || str.startsWith("Play more than")) {
                if (formattedString.contains("!")) {
                    formattedString = formattedString.replace("!", "!\n");
                }

                if (formattedString.contains(":")) {
                    formattedString = formattedString.replace(":", ": ");
                }

                if (formattedString.contains("+")) {
                    formattedString = formattedString.replace("+", " +");
                }

                formattedString = formattedString.trim();

                if (!formattedString.endsWith("\n")) {
                    formattedString += "\n";
                }
                outPutFormated += formattedString;
            }

            i++;
        }
        mReadableAAInstructions = outPutFormated;

    }

    /**
     * Html.fromHtml parses the markup into styled text, and toString keeps only the characters,
     * dropping every tag.
     */
    private String stripHtml(String html) {
        return Html.fromHtml(html).toString();
    }

    private void showNoInternetPopup() {
        String title = "";
        String text = App.it.mStringsDatabase.getTextById(51);
        Utils.createDialog(title, text);
    }

    /**
     * Builds fixed subscriber text with no store data. It is used both for the thank-you view and,
     * with " +" spacing, as its TalkBack description.
     */
    private String getProperManageSubscriptionText() {
        String ret = "You have an active All Access Pass.";
        ret += "\nEnjoy your 10,000+ puzzles!";
        ret += "\n\n"
                + "With your All Access Pass you have access to every puzzle pack in the app."
                + "  To play a pack open the Menu and choose a pack in the Puzzle Packs section.";
        ret+="\n\nTap the Manage Subscription button to view or change your subscription.";
        return ret;
    }

}
