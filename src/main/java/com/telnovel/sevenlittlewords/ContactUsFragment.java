/*
 * Builds the Contact Us screen, scaling every widget to the display height and giving each button
 * its tap behaviour. onResume runs scaleLayouts, then setViewText, then speaks the title. The
 * screen has four rows: FAQ, email, website and privacy. Each row holds a label and a button;
 * three buttons open a web page with an ACTION_VIEW intent, and the email button hands off to
 * AppUtils. scaleLayouts assigns mtvTitle, which setViewText and the speech call both use, so it
 * must run first.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.appevents.AppEventsLogger;

public class ContactUsFragment extends Fragment {

    /**
     * mTitle caches the title string that setViewText loads from the strings database.
     */
    String mTitle, mVersion;
    /**
     * mtvTitle stays null until scaleLayouts binds it, so onResume must call scaleLayouts before
     * setViewText and before speaking.
     */
    TextView mtvTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.contact_us, container, false);
        return rootView;
    }

    @Override
    public void onStart(){
        super.onStart();
        App.log("ContactUs onStart");
        // getView is non-null here because onCreateView has already returned the inflated view.
        // The sound flag is per view, so each button also clears its own flag in scaleLayouts.
        getView().findViewById(R.id.window).setSoundEffectsEnabled(false);
    }

    @Override
    public void onResume(){
        super.onResume();
        App.log("ContactUs onResume");
        // Reports an app activation to the events logger on every resume, not only the first.
        AppEventsLogger.activateApp(App.it);

        // Runs on every resume, so layout params are reapplied and click listeners are replaced
        // each time.
        scaleLayouts();

        setViewText();

        // With no pause the title is spoken at once. After a pause, the font scaling factor is
        // reloaded from preferences (default 1.0), mFirstRun is cleared and speech waits 500 ms.
        int delay = 0;
        if (App.it.wasPaused) {
            App.it.fontScalingFactor = App.prefs.getFloat("fontScalingFactor", 1.0f);
            App.it.mFirstRun = false;
            delay = 500;
        }
        Utils.speakViewText(mtvTitle, delay);

        // Clearing the flag means the reload and the 500 ms delay happen once per pause, not on
        // every later resume.
        App.it.wasPaused = false;
    }

    /**
     * Sizes each view from Utils.getScaleValue and Utils.getScaledFontSize, both based on display
     * height. It sets colours from SkinColors and attaches the click handlers.
     */
    private void scaleLayouts() {

        int displayHeight = Utils.getDisplayHeight();

        // Scale app window
        Utils.scaleAppWindow(displayHeight, (LinearLayout)getView().findViewById(R.id.window));

        // Resize Contact Us layout
        FrameLayout contactLayout = (FrameLayout) getView().findViewById(R.id.layout_contact);
        // The cast requires the parent of layout_contact to be a LinearLayout. The frame takes the
        // shared app window width and the full display height.
        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams)contactLayout.getLayoutParams();
        lp1.width = App.it.appWindowWidth;
        lp1.height = displayHeight;
        contactLayout.setLayoutParams(lp1);

        // Set screen background color
        contactLayout.setBackgroundColor(SkinColors.main_background);

        // Resize main layout
        final int mainLayoutHeight = Utils.getScaleValue(400);
        // Centres mainLayout vertically through a top margin with TOP gravity. For example,
        // displayHeight 1000 and a scaled height of 600 give a margin of 200. If the scaled height
        // exceeds displayHeight the margin goes negative.
        final int yMargin = (displayHeight - mainLayoutHeight) / 2;
        LinearLayout mainLayout = (LinearLayout) getView().findViewById(R.id.mainLayout);
        FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams)mainLayout.getLayoutParams();
        lp2.height = mainLayoutHeight;
        lp2.gravity = Gravity.TOP;
        lp2.setMargins(0, yMargin, 0, 0);
        mainLayout.setLayoutParams(lp2);

        // Scale side menu button
        FrameLayout menuButtonFrame = (FrameLayout) getView().findViewById(R.id.button_menu_frame);
        Button menuButton = (Button) getView().findViewById(R.id.button_menu);
        Utils.scaleMenuButton(menuButton);

        // Hands the menu button frame to the side menu activity, which positions it.
        App.it.sideMenuAct.setButtonMenuLayout(menuButtonFrame, true, false);

        // Scale title
        mtvTitle = (TextView)getView().findViewById(R.id.contact_us_title);
        // This is the only assignment of mtvTitle, so it must run before setViewText reads it.
        AppUtils.setScreenTitle(mtvTitle);

        // FAQ
        final int widgetWidth = Utils.getScaleValue(290);
        final int widgetHeight = Utils.getScaleValue(20);
        final int textWidth = Utils.getScaleValue(145);
        final int buttonWidth = Utils.getScaleValue(145);
        final int buttonHeight = Utils.getScaleValue(45);
        final float textFontSize = Utils.getScaledFontSize(12);
        final float buttonFontSize = Utils.getScaledFontSize(16);
        LinearLayout faqLayout = (LinearLayout) getView().findViewById(R.id.contactFAQLayout);
        LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams)faqLayout.getLayoutParams();
        lp3.width = widgetWidth;
        // The FAQ row is first, so it gets a larger top gap (60 scaled) than the 20-unit gap of
        // the later rows.
        lp3.setMargins(0, Utils.getScaleValue(60), 0, 0);
        faqLayout.setLayoutParams(lp3);

        TextView faq_text = (TextView) getView().findViewById(R.id.faq_text);
        LinearLayout.LayoutParams lp4 = (LinearLayout.LayoutParams)faq_text.getLayoutParams();
        lp4.width = textWidth;
        faq_text.setLayoutParams(lp4);
        // getScaledFontSize already scales the value, and it is applied in SP units.
        faq_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textFontSize);
        faq_text.setTextColor(SkinColors.primary_text);

        final Button faq_button = (Button) getView().findViewById(R.id.faq_button);
        // The system click sound is off because the listener plays its own tap through the sound
        // manager.
        faq_button.setSoundEffectsEnabled(false);
        LinearLayout.LayoutParams lp5 = (LinearLayout.LayoutParams)faq_button.getLayoutParams();
        lp5.width = buttonWidth;
        lp5.height = buttonHeight;
        faq_button.setLayoutParams(lp5);
        faq_button.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonFontSize);
        faq_button.setTextColor(SkinColors.button_text);

        Utils.showBorder(faq_button);

        // Each click plays a tap, then lets Utils.highlightAndRun highlight the button and run the
        // action.
        faq_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                App.it.mSoundManager.playTap();
                Utils.highlightAndRun(faq_button, new Runnable() {
                    public void run() {
                        Uri uri = Uri.parse("http://www.puzzleapp.example/support/");
                        // The flag is set before startActivity, so it is already true when this
                        // activity pauses for the browser.
                        App.it.wasPausedForNewIntent = true;
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
                        // If no installed app handles ACTION_VIEW for this URI, startActivity
                        // throws ActivityNotFoundException, and nothing catches it here.
                        startActivity(marketIntent);
                        // Passing zero for both animations removes the transition for the incoming
                        // screen.
                        getActivity().overridePendingTransition(0,0);
                    }
                });
            }
        });

        // Email
        LinearLayout emailLayout = (LinearLayout) getView().findViewById(R.id.contactEmailLayout);
        LinearLayout.LayoutParams lp6 = (LinearLayout.LayoutParams)emailLayout.getLayoutParams();
        lp6.width = widgetWidth;
        // Later rows use widgetHeight as their top margin, so rows after the first are spaced 20
        // scaled units apart.
        lp6.setMargins(0, widgetHeight, 0, 0);
        emailLayout.setLayoutParams(lp6);

        TextView email_text = (TextView) getView().findViewById(R.id.email_text);
        LinearLayout.LayoutParams lp7 = (LinearLayout.LayoutParams)email_text.getLayoutParams();
        lp7.width = textWidth;
        email_text.setLayoutParams(lp7);
        email_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textFontSize);
        email_text.setTextColor(SkinColors.primary_text);

        final Button email_button = (Button) getView().findViewById(R.id.email_button);
        email_button.setSoundEffectsEnabled(false);
        LinearLayout.LayoutParams lp8 = (LinearLayout.LayoutParams)email_button.getLayoutParams();
        lp8.width = buttonWidth;
        lp8.height = buttonHeight;
        email_button.setLayoutParams(lp8);
        email_button.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonFontSize);
        email_button.setTextColor(SkinColors.button_text);

        Utils.showBorder(email_button);

        email_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                App.it.mSoundManager.playTap();
                Utils.highlightAndRun(email_button, new Runnable() {
                    public void run() {
                        // Unlike the three web buttons, this path does not set
                        // wasPausedForNewIntent before leaving the screen.
                        AppUtils.sendSupportEmail(getActivity());
                    }
                });
            }
        });

        // Website
        LinearLayout websiteLayout = (LinearLayout) getView().findViewById(R.id.contactWebSiteLayout);
        // The website row repeats the FAQ row layout: a 290-unit row holding a 145-unit label and
        // a 145-unit button.
        LinearLayout.LayoutParams lp9 = (LinearLayout.LayoutParams)websiteLayout.getLayoutParams();
        lp9.width = widgetWidth;
        lp9.setMargins(0, widgetHeight, 0, 0);
        websiteLayout.setLayoutParams(lp9);

        TextView website_text = (TextView) getView().findViewById(R.id.website_text);
        LinearLayout.LayoutParams lp10 = (LinearLayout.LayoutParams)website_text.getLayoutParams();
        lp10.width = textWidth;
        website_text.setLayoutParams(lp10);
        website_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textFontSize);
        website_text.setTextColor(SkinColors.primary_text);

        final Button website_link = (Button) getView().findViewById(R.id.website_link);
        website_link.setSoundEffectsEnabled(false);
        LinearLayout.LayoutParams lp11 = (LinearLayout.LayoutParams)website_link.getLayoutParams();
        lp11.width = buttonWidth;
        lp11.height = buttonHeight;
        website_link.setLayoutParams(lp11);
        website_link.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonFontSize);
        website_link.setTextColor(SkinColors.button_text);

        Utils.showBorder(website_link);

        website_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                App.it.mSoundManager.playTap();
                Utils.highlightAndRun(website_link, new Runnable() {
                    public void run() {
                        // Opens the site root, where the FAQ and privacy buttons open subpaths of
                        // the same host.
                        Uri uri = Uri.parse("http://www.puzzleapp.example");
                        App.it.wasPausedForNewIntent = true;
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(marketIntent);
                        getActivity().overridePendingTransition(0,0);
                    }
                });
            }
        });

        // Privacy
        LinearLayout PrivacyLayout = (LinearLayout) getView().findViewById(R.id.contactPrivacyLayout);
        // The privacy row, last of the four, uses the same sizes and the same 20-unit top gap as
        // the email and website rows.
        LinearLayout.LayoutParams lp12 = (LinearLayout.LayoutParams)PrivacyLayout.getLayoutParams();
        lp12.width = widgetWidth;
        lp12.setMargins(0, widgetHeight, 0, 0);
        PrivacyLayout.setLayoutParams(lp12);

        TextView Privacy_text = (TextView) getView().findViewById(R.id.Privacy_text);
        LinearLayout.LayoutParams lp13 = (LinearLayout.LayoutParams)Privacy_text.getLayoutParams();
        lp13.width = textWidth;
        Privacy_text.setLayoutParams(lp13);
        Privacy_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textFontSize);
        Privacy_text.setTextColor(SkinColors.primary_text);

        final Button Privacy_button = (Button) getView().findViewById(R.id.Privacy_button);
        Privacy_button.setSoundEffectsEnabled(false);
        LinearLayout.LayoutParams lp14 = (LinearLayout.LayoutParams)Privacy_button.getLayoutParams();
        lp14.width = buttonWidth;
        lp14.height = buttonHeight;
        Privacy_button.setLayoutParams(lp14);
        Privacy_button.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonFontSize);
        Privacy_button.setTextColor(SkinColors.button_text);

        Utils.showBorder(Privacy_button);

        Privacy_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                App.it.mSoundManager.playTap();
                Utils.highlightAndRun(Privacy_button, new Runnable() {
                    public void run() {
                        // Same launch sequence as the FAQ button: set the flag, start the VIEW
                        // intent, then suppress the transition.
                        Uri uri = Uri.parse("http://www.puzzleapp.example/privacy/");
                        App.it.wasPausedForNewIntent = true;
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(marketIntent);
                        getActivity().overridePendingTransition(0,0);
                    }
                });
            }
        });

    }

    /**
     * Fills the title and each row's label and button with strings from the strings database,
     * fetched by numeric id. It dereferences mtvTitle, so scaleLayouts must already have run.
     */
    private void setViewText() {
        // Set the page title
        mTitle = App.it.mStringsDatabase.getTextById(16);
        mtvTitle.setText(mTitle);
        // Setting the content description to the title text gives accessibility services the same
        // words that are shown.
        mtvTitle.setContentDescription(mTitle);

        // FAQ
        String txt = App.it.mStringsDatabase.getTextById(137);
        TextView tv = (TextView) getView().findViewById(R.id.faq_text);
        tv.setTypeface(App.typefaceReg);
        // setPaintFlags replaces all existing flags, turning on antialiasing, subpixel text
        // positioning and kerning together.
        tv.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG |
                Paint.DEV_KERN_TEXT_FLAG);
        tv.setText(txt);

        txt = App.it.mStringsDatabase.getTextById(138);
        Button b = (Button) getView().findViewById(R.id.faq_button);
        b.setTypeface(App.typefaceReg);
        b.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG |
                Paint.DEV_KERN_TEXT_FLAG);
        b.setText(txt);

        // Email
        txt = App.it.mStringsDatabase.getTextById(112);
        tv = (TextView) getView().findViewById(R.id.email_text);
        tv.setTypeface(App.typefaceReg);
        tv.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG |
                Paint.DEV_KERN_TEXT_FLAG);
        tv.setText(txt);

        txt = App.it.mStringsDatabase.getTextById(189);
        b = (Button) getView().findViewById(R.id.email_button);
        b.setTypeface(App.typefaceReg);
        b.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG |
                Paint.DEV_KERN_TEXT_FLAG);
        b.setText(txt);

        // Website
        txt = App.it.mStringsDatabase.getTextById(113);
        tv = (TextView) getView().findViewById(R.id.website_text);
        tv.setTypeface(App.typefaceReg);
        tv.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG |
                Paint.DEV_KERN_TEXT_FLAG);
        tv.setText(txt);

        txt = App.it.mStringsDatabase.getTextById(114);
        b = (Button) getView().findViewById(R.id.website_link);
        b.setTypeface(App.typefaceReg);
        b.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG |
                Paint.DEV_KERN_TEXT_FLAG);
        b.setText(txt);

        // Privacy
        txt = App.it.mStringsDatabase.getTextById(190);
        tv = (TextView) getView().findViewById(R.id.Privacy_text);
        tv.setTypeface(App.typefaceReg);
        tv.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG |
                Paint.DEV_KERN_TEXT_FLAG);
        tv.setText(txt);

        txt = App.it.mStringsDatabase.getTextById(191);
        b = (Button) getView().findViewById(R.id.Privacy_button);
        b.setTypeface(App.typefaceReg);
        b.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG |
                Paint.DEV_KERN_TEXT_FLAG);
        b.setText(txt);
    }
}
