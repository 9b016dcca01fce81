/*
 * Shows a screen with a title, an image, a line of text and a button that opens a fixed web page
 * in a browser. onStart reloads the font scale, sets the text through setViewText and then calls
 * scaleLayouts, which sizes every view from Utils scale values and wires the button. onResume
 * hands the title to Utils.speakViewText and clears App.it.wasPaused once it has been used.
 */
package com.telnovel.sevenlittlewords;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class TwitterFragment extends Fragment {

    Button mTwitterButton;

    public TwitterFragment() {
        // Empty constructor is required for fragment subclasses
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.twitter_fragment, container, false);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Reloaded on each start so that the scaled font sizes below use the current setting;
        // mFirstRun is cleared on every start.
        App.it.fontScalingFactor = App.prefs.getFloat("fontScalingFactor", 1.0f);
        App.it.mFirstRun = false;

        // setViewText sets the text and typeface, and scaleLayouts later sets the same view's size
        // and color.
        setViewText();
        scaleLayouts();
        View view = getView().findViewById(R.id.window);
        view.setSoundEffectsEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        TextView view = (TextView) getView().findViewById(R.id.twitter_title_text);
        int delay1 = 0;
        if (App.it.wasPaused) {
            App.it.fontScalingFactor = App.prefs.getFloat("fontScalingFactor", 1.0f);
            App.it.mFirstRun = false;
            // After a pause, the title is spoken 500 ms later; otherwise it is spoken at once.
            delay1 = 500;
        }

        Utils.speakViewText(view, delay1);

        // Cleared only after the delay has been chosen, so the next resume starts from false
        // unless a pause sets it again.
        App.it.wasPaused = false;
    }

    private void scaleLayouts() {

        int windowHeight;
        FrameLayout topLayout;
        LinearLayout topMainLayout;
        LinearLayout.LayoutParams layout_twitter_params;
        LinearLayout.LayoutParams lparams;
        FrameLayout button_menu_frame;

        windowHeight = Utils.getDisplayHeight();

        int fw_height = windowHeight;
        Utils.scaleAppWindow(fw_height, (LinearLayout) getView().findViewById(R.id.window));

        // size the outer layout and set its background
        topLayout = (FrameLayout) getView().findViewById(R.id.twitter_top_layout);
        layout_twitter_params = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
        layout_twitter_params.width = App.it.appWindowWidth;
        layout_twitter_params.height = windowHeight;
        topLayout.setLayoutParams(layout_twitter_params);
        topLayout.setBackgroundColor(SkinColors.main_background);


        // button menu
        button_menu_frame = getView().findViewById(R.id.button_menu_frame);

        // place the main menu button
        Button mButtonMenu = (Button) getView().findViewById(R.id.button_menu);
        Utils.scaleMenuButton(mButtonMenu);
        boolean addCustomerService = false;
        App.it.sideMenuAct.setButtonMenuLayout(button_menu_frame, true, addCustomerService);

        {
            // place the main layout
            int mainLayoutHeight = Utils.getScaleValue(430);
            // Centers the block vertically; a 900 px window with a scale value of 430 gives a top
            // margin of (900 - 430) / 2 = 235.
            int mainLayoutTopMargin = (windowHeight - mainLayoutHeight) / 2;

            topMainLayout = (LinearLayout) getView().findViewById(R.id.twitter_mainLayout);
            FrameLayout.LayoutParams paramsTop = (FrameLayout.LayoutParams) topMainLayout.getLayoutParams();
            paramsTop.height = mainLayoutHeight;
            paramsTop.gravity = Gravity.TOP;
            paramsTop.topMargin = mainLayoutTopMargin;
            topMainLayout.setLayoutParams(paramsTop);

        }

        TextView titleTextView = (TextView) getView().findViewById(R.id.twitter_title_text);
        AppUtils.setScreenTitle(titleTextView);

        ImageView twitter_image = (ImageView)getView().findViewById(R.id.twitter_image);
        LinearLayout.LayoutParams twitter_image_params = (LinearLayout.LayoutParams) twitter_image.getLayoutParams();
        twitter_image_params.width = Utils.getScaleValue(200);
        twitter_image_params.height = Utils.getScaleValue(200);
        twitter_image_params.topMargin = Utils.getScaleValue(75);
        twitter_image.setLayoutParams(twitter_image_params);
        // Uses the larger image when a 320-unit value scales to more than 400 px, and the smaller
        // one otherwise.
        if (Utils.getScaleValue(320) > 400) {
            twitter_image.setBackgroundResource(R.drawable.twitterbigblue_400);
        }else{
            twitter_image.setBackgroundResource(R.drawable.twitterbigblue);
        }



        TextView textView = (TextView) getView().findViewById(R.id.twitter_text);
        lparams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        lparams.width = Utils.getScaleValue(300);
        lparams.height = Utils.getScaleValue(40);
        lparams.setMargins(Utils.getScaleValue(10), Utils.getScaleValue(20), 0, 0);
        textView.setLayoutParams(lparams);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getScaledFontSize(14));
        textView.setTextColor(SkinColors.primary_text);

        mTwitterButton = (Button) getView().findViewById(R.id.twitter_button);
        mTwitterButton.setSoundEffectsEnabled(false);
        lparams = (LinearLayout.LayoutParams) mTwitterButton.getLayoutParams();
        lparams.width = Utils.getScaleValue(200);
        lparams.height = Utils.getScaleValue(50);
        lparams.setMargins(0, Utils.getScaleValue(5), 0, 0);
        mTwitterButton.setLayoutParams(lparams);
        mTwitterButton.setText(App.it.mStringsDatabase.getTextById(172));
        mTwitterButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getScaledFontSize(20));
        mTwitterButton.setTypeface(App.typefaceReg);
        mTwitterButton.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        mTwitterButton.setTextColor(SkinColors.button_text);
        Utils.showBorder(mTwitterButton);

        mTwitterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                App.it.mSoundManager.playTap();

                // Set before startActivity, so it is already true when this screen pauses for the
                // browser.
                App.it.wasPausedForNewIntent = true;

                Uri webpage = Uri.parse("http://twitter.com/example_handle");
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(intent);
                // Passing 0,0 turns off the switch animation, as the other screens do when they
                // open a popup.
                getActivity().overridePendingTransition(0,0);
            }
        });

    }

    /**
     * Loads the string from the strings database and applies the regular typeface and the
     * smoothing paint flags.
     */
    private void setViewText() {

        String text = App.it.mStringsDatabase.getTextById(169);

        TextView textView = (TextView) getView().findViewById(R.id.twitter_text);
        textView.setText(text);
        textView.setTypeface(App.typefaceReg);
        textView.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
    }

}
