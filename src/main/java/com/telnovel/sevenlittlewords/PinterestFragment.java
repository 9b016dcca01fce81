/*
 * Shows a congratulation screen with a smiley face, a title, a caption and a button that shares a
 * pin through the PinIt library. onStart loads the stored font scaling factor and then runs
 * scaleLayouts, which sizes the views against the display height and ends by calling
 * buildPinterestButton. onResume speaks the title text, waiting 500 ms when App.it.wasPaused is
 * set, and then clears that flag. The button either opens a store page, when the onAmazonMarket
 * flag is set and the com.pinterest package is not installed, or builds and launches a PinIt
 * request.
 */
package com.telnovel.sevenlittlewords;

import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pinterest.pinit.PinIt;

public class PinterestFragment extends Fragment {

    PinIt pinterest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        return inflater.inflate(R.layout.pinterest, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        //Pull the font scaling factor from storage.
        App.it.fontScalingFactor = App.prefs.getFloat("fontScalingFactor", 1.0f);
        App.it.mFirstRun = false;
        // Runs after the stored factor is loaded, so the sizing below sees the saved value rather
        // than whatever App.it held before.
        scaleLayouts();

        //This part is necessary to keep the background from triggering the 'clicked' sound.
        View lo = getView().findViewById(R.id.window);
        lo.setSoundEffectsEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        TextView tv = (TextView) getView().findViewById(R.id.pinterest_title_text);
        // With no earlier pause, the title is spoken at once.
        int delay = 0;

        if(App.it.wasPaused) {

            //Pull the font scaling factor from storage. It may have changed since we
            //were last here.
            App.it.fontScalingFactor =  App.prefs.getFloat("fontScalingFactor", 1.0f);
            App.it.mFirstRun = false;

            // After a pause the title is spoken with a 500 ms delay instead of immediately.
            delay = 500;
        }

        Utils.speakViewText(tv, delay);
        // Cleared after speaking, so a later resume without a pause gets no delay.
        App.it.wasPaused = false;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void scaleLayouts() {
        int displayHeight = Utils.getDisplayHeight();

        Utils.scaleAppWindow(displayHeight, (LinearLayout) getView().findViewById(R.id.window));

        FrameLayout topLayout = (FrameLayout) getView().findViewById(R.id.pinterest_top_layout);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
        // The top layout spans the app window width and the full display height.
        params.width = App.it.appWindowWidth;
        params.height = displayHeight;
        topLayout.setLayoutParams(params);
        topLayout.setBackgroundColor(SkinColors.main_background);

        FrameLayout frame = (FrameLayout) getView().findViewById(R.id.button_menu_frame);
        Button but = (Button) getView().findViewById(R.id.button_menu);

        Utils.scaleMenuButton(but);
        App.it.sideMenuAct.setButtonMenuLayout(frame, true, false);

        int totalHeight = Utils.getScaleValue(330);
        // Centres the main block vertically: for example, a display height of 1000 and a scaled
        // height of 400 give a top margin of (1000 - 400) / 2 = 300.
        int topM = (displayHeight - totalHeight) / 2;

        LinearLayout mainLayout = (LinearLayout) getView().findViewById(R.id.pinterest_mainLayout);
        FrameLayout.LayoutParams mainLayParams = (FrameLayout.LayoutParams) mainLayout.getLayoutParams();
        mainLayParams.height = totalHeight;
        // Gravity TOP makes the topMargin alone set the vertical position.
        mainLayParams.gravity = Gravity.TOP;
        mainLayParams.topMargin = topM;
        mainLayout.setLayoutParams(mainLayParams);

        //Set the title text.
        TextView tv = (TextView) getView().findViewById(R.id.pinterest_title_text);
        AppUtils.setScreenTitle(tv);

        FrameLayout smileLayout = (FrameLayout) getView().findViewById(R.id.pinterest_smileLayout);
        LinearLayout.LayoutParams smilePrms= (LinearLayout.LayoutParams) smileLayout.getLayoutParams();
        // The smile frame and the smiley text view inside it both get the same scaled 200 by 200
        // size.
        smilePrms.width = Utils.getScaleValue(200);
        smilePrms.height = Utils.getScaleValue(200);
        smileLayout.setLayoutParams(smilePrms);

        Drawable d = Utils.createRectShape(0,
                SkinColors.borderWidthNormal,
                SkinColors.smileBG,
                SkinColors.smileColor);
        smileLayout.setBackground(d);

        TextView smileyFaceView = (TextView)getView().findViewById(R.id.mr_smiley);
        smileyFaceView.setTypeface(App.smileyTypeface);
        smileyFaceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getScaledFontSize(144.0f));
        smileyFaceView.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        smileyFaceView.setTextColor(SkinColors.smileColor);
        smileyFaceView.setFocusable(false);
        smileyFaceView.setFocusableInTouchMode(false);

        FrameLayout.LayoutParams lparams = (FrameLayout.LayoutParams) smileyFaceView.getLayoutParams();
        lparams.width = Utils.getScaleValue(200);
        lparams.height = Utils.getScaleValue(200);
        // A negative scaled top margin shifts the glyph up within its frame.
        lparams.setMargins(0, Utils.getScaleValue(-10), 0, 0);
        smileyFaceView.setLayoutParams(lparams);

        //Place 'Well Done' in its appropriate place and format.
        TextView wellDone = (TextView)getView().findViewById(R.id.well_done);
        lparams = (FrameLayout.LayoutParams) wellDone.getLayoutParams();
        lparams.width = Utils.getScaleValue(200);
        lparams.height = Utils.getScaleValue(30);
        // The caption sits at the bottom centre of the smile frame, raised by a scaled 17 margin.
        lparams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lparams.setMargins(0, 0, 0, Utils.getScaleValue(17));
        wellDone.setLayoutParams(lparams);
        wellDone.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getScaledFontSize(24.0f));
        wellDone.setTextColor(SkinColors.smileColor);
        // The caption text comes from mStringsDatabase by numeric id.
        wellDone.setText(App.it.mStringsDatabase.getTextById(9));
        wellDone.setTypeface(App.typefaceBold);
        wellDone.setPaintFlags(Paint.ANTI_ALIAS_FLAG
                | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);

        TextView pinIt = (TextView)getView().findViewById(R.id.pinit_text);
        LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) pinIt.getLayoutParams();
        lParams.width = Utils.getScaleValue(250);
        lParams.setMargins(0, Utils.getScaleValue(10), 0, 0);
        pinIt.setLayoutParams(lParams);
        pinIt.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getScaledFontSize(14.0f));
        pinIt.setTextColor(SkinColors.primary_text);

        // Called last, once the rest of the layout is sized.
        buildPinterestButton();
    }

    private void buildPinterestButton() {
        int width = Utils.getScaleValue(200);
        int height = Utils.getScaleValue(50);
        Utils.getScaleValue(5);
        Button start = (Button) getView().findViewById(R.id.pinit_button);

        LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams) start.getLayoutParams();
        lparams.width = width;
        lparams.height = height;
        lparams.setMargins(0, Utils.getScaleValue(20), 0, 0);
        lparams.gravity = Gravity.CENTER_HORIZONTAL;
        start.setLayoutParams(lparams);
        start.setTypeface(App.typefaceReg);
        start.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        start.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getScaledFontSize(20.0f));
        start.setTextColor(SkinColors.button_text);

        // The label is looked up by id and reused as the content description, so spoken feedback
        // reads the same words.
        String text = App.it.mStringsDatabase.getTextById(95);
        start.setText(text);
        Utils.showBorder(start);
        start.setContentDescription(text);

        //Disable the button's clicked sound.
        start.setSoundEffectsEnabled(false);

        start.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                App.it.mSoundManager.playTap();
                // Starts true, so when the onAmazonMarket flag is off the installed-app check is
                // skipped and the pin is always attempted.
                Boolean isPinterestPresent = true;

                if (App.it.onAmazonMarket) {
                    PackageManager pm = getActivity().getPackageManager();
                    try {
                        // getPackageInfo throws NameNotFoundException when the package is absent;
                        // flag 0 asks for no extra detail.
                        pm.getPackageInfo("com.pinterest", 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        isPinterestPresent = false;
                    }

                    if (!isPinterestPresent) {
                        //if Pinterest app not installed and this is Amazon store, go to Amazon's Pinterest.
                        String LaunchUri = "";
                        // Only this Build.MODEL value gets the first store URI; any other model
                        // gets the second.
                        if (Build.MODEL.equalsIgnoreCase("SD4930UR")) {
                            LaunchUri = "amzn://apps/android?asin=B00KVP2IN6"; //Amazon for HDX7
                        } else {
                            LaunchUri = "amzn://apps/android?asin=B008XG1X18"; //Amazon for all other Fire devices.
                        }

                        // Set before startActivity, because this activity pauses as the store page
                        // opens.
                        App.it.wasPausedForNewIntent = true;
                        Uri uri = Uri.parse(LaunchUri);
                        Intent i = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(i);
                        // Passing 0 for both animations switches activities with no transition.
                        getActivity().overridePendingTransition(0, 0);
                    }
                }

                // False only after a store page was launched, so in that case no pin is attempted.
                if (isPinterestPresent) {
                    // Partner id and debug mode are static settings on PinIt, set before the
                    // instance is built.
                    PinIt.setPartnerId("YOUR_PINTEREST_PARTNER_ID");
                    PinIt.setDebugMode(false);

                    PinIt pinterest = new PinIt();

                    pinterest.setImageUrl("http://images.example/pin_image.png");
                    pinterest.setUrl("http://www.game.example");
                    pinterest.setDescription("7 Little Words. I love this app.");

                    // The image URL, link and description set above form the pin, launched with
                    // the host activity.
                    pinterest.doPinIt(getActivity());
                }
            }
        });
    }
}
