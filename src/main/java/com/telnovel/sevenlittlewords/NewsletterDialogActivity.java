/*
 * A dialog-style activity that asks for an email address and submits it for a newsletter sign-up
 * over HTTP. onCreate sets up a full-screen window without a title and closes the activity when
 * the window view itself is tapped. onResume calls scaleLayout, which sizes the panel, message,
 * email box and both buttons and attaches their click handlers. The sign-up handler checks the
 * connection and validates the address, stores a new random UUID in msUUID, and starts
 * SendEmailTask. SendEmailTask's onPostExecute saves that UUID to preferences and closes the
 * activity when the response contains "success".
 */
package com.telnovel.sevenlittlewords;

import android.app.Activity;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovel.sevenlittlewords.internet.okHttpConnect;
import com.facebook.appevents.AppEventsLogger;

import java.util.UUID;
import java.util.regex.Pattern;

public class NewsletterDialogActivity extends Activity {
    private EditText mtxtEmail;
    private Button mSignUpButton;
    private TextView mtvText;
    /**
     * Set by the sign-up handler just before the request and read in onPostExecute, which saves it
     * to preferences only on success.
     */
    private String msUUID = "";

    private LinearLayout mPopupLayout = null;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // Has to come before setContentView; the platform rejects window feature requests made
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setTitle("");

        // Set no status bar border
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.newsletter_dialog);

        final View window = findViewById(R.id.window);
        window.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                App.it.mSoundManager.playTap();
                finish();
                overridePendingTransition(0, 0);
            }
        });

        // The platform click sound is turned off because the handler plays the app's own tap
        // sound.
        window.setSoundEffectsEnabled(false);
    }

    /**
     * Sizes every view from scaled base values and sets their texts from the strings database. It
     * also assigns mtvText and mSignUpButton, so it must run before onResume touches mtvText and
     * before onPostExecute re-enables mSignUpButton.
     */
    private void scaleLayout() {
        // Setup main panel
        mPopupLayout = (LinearLayout) findViewById(R.id.newsletter_layout);
        LinearLayout.LayoutParams popupParams = (LinearLayout.LayoutParams) mPopupLayout.getLayoutParams();
        int width = Utils.getScaleValue(280);
        int height = Utils.getScaleValue(160);
        popupParams.width = width;
        popupParams.height = height;
        popupParams.setMargins(0, Utils.getScaleValue(100), 0, 0);
        mPopupLayout.setLayoutParams(popupParams);
        mPopupLayout.setBackgroundColor(SkinColors.main_background);
        Utils.setPopupShape(mPopupLayout);

        // text message
        mtvText = (TextView) findViewById(R.id.newsletter_text_view);
        LinearLayout.LayoutParams clParamMessage = (LinearLayout.LayoutParams) mtvText.getLayoutParams();
        clParamMessage.width = Utils.getScaleValue(245);
        clParamMessage.height = Utils.getScaleValue(55);
        clParamMessage.setMargins(0, Utils.getScaleValue(10), 0, 0);

        mtvText.setLayoutParams(clParamMessage);
        Utils.setTextSize(mtvText, Utils.getScaledFontSize(14));
        String sMessage = App.it.mStringsDatabase.getTextById(212);
        mtvText.setText(sMessage);
        mtvText.setContentDescription(sMessage);
        mtvText.setTypeface(App.typefaceReg);
        mtvText.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        mtvText.setTextColor(SkinColors.primary_text);

        // Email text box
        mtxtEmail = (EditText) findViewById(R.id.newsletter_Email_txt);
        LinearLayout.LayoutParams clParams = (LinearLayout.LayoutParams) mtxtEmail.getLayoutParams();
        clParams.width = Utils.getScaleValue(250);
        clParams.height = Utils.getScaleValue(35);
        mtxtEmail.setTextSize(Utils.getScaledFontSize(12));
        mtxtEmail.setLayoutParams(clParams);
        mtxtEmail.setTextColor(SkinColors.primary_text);
        mtxtEmail.setBackground(Utils.createRectShape(0, SkinColors.borderWidthNormal,
                SkinColors.edittext_color, SkinColors.primary_button_border));

        createSignUpButton();
        createNoThanksButton();
    }


    /**
     * Styles the no-thanks button. On a tap it waits for the highlight plus a 100 ms delay,
     * restores the normal border and closes the activity without an animation.
     */
    private void createNoThanksButton() {
        int btnWidth = Utils.getScaleValue(120);
        int btnHeight = Utils.getScaleValue(40);

        Button btnNoThanks = (Button) findViewById(R.id.newsletter_no_thanks_btn);
        LinearLayout.LayoutParams btnNoThanksParams = (LinearLayout.LayoutParams) btnNoThanks.getLayoutParams();
        btnNoThanksParams.width = btnWidth;
        btnNoThanksParams.height = btnHeight;
        btnNoThanksParams.setMargins(0, Utils.getScaleValue(10), Utils.getScaleValue(10), Utils.getScaleValue(10));
        btnNoThanksParams.gravity = Gravity.CENTER_VERTICAL;
        btnNoThanks.setLayoutParams(btnNoThanksParams);
        btnNoThanks.setTypeface(App.typefaceReg);
        btnNoThanks.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        Utils.setTextSize(btnNoThanks, Utils.getScaledFontSize(15));
        btnNoThanks.setTextColor(SkinColors.button_text);
        Utils.showBorder(btnNoThanks);


        // Get the strings from database and assign
        String sBtnNoThanks  = App.it.mStringsDatabase.getTextById(107);
        btnNoThanks.setText(sBtnNoThanks);
        btnNoThanks.setContentDescription(sBtnNoThanks);
        btnNoThanks.setSoundEffectsEnabled(false);

        btnNoThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                App.it.mSoundManager.playTap();

                final Button button = (Button) v;

                Utils.highLightBorder(button);
                Utils.highlightAndRun(button, new Runnable() {
                    @Override
                    public void run() {
                        App.it.mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Utils.showBorder(button);
                                finish();
                                overridePendingTransition(0, 0);
                            }
                        }, 100L);
                    }
                });
            }
        });
    }

    /**
     * Styles the sign-up button and attaches the handler that checks the connection, validates the
     * address and sends the request.
     */
    private void createSignUpButton() {
        int btnWidth = Utils.getScaleValue(120);
        int btnHeight = Utils.getScaleValue(40);
        int btnMargin = Utils.getScaleValue(5);

        mSignUpButton = (Button) findViewById(R.id.newsletter_sign_up_btn);
        LinearLayout.LayoutParams btnSignUpParams = (LinearLayout.LayoutParams) mSignUpButton.getLayoutParams();
        btnSignUpParams.width = btnWidth;
        btnSignUpParams.height = btnHeight;
        btnSignUpParams.setMargins(Utils.getScaleValue(10), Utils.getScaleValue(10), Utils.getScaleValue(10),
                Utils.getScaleValue(10));
        btnSignUpParams.gravity = Gravity.CENTER_VERTICAL;
        mSignUpButton.setLayoutParams(btnSignUpParams);
        mSignUpButton.setTypeface(App.typefaceReg);
        mSignUpButton.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        Utils.setTextSize(mSignUpButton, Utils.getScaledFontSize(15));
        mSignUpButton.setTextColor(SkinColors.button_text);
        Utils.showBorder(mSignUpButton);

        // Get the strings from database and assign
        String sBtnSignUp = App.it.mStringsDatabase.getTextById(209).substring(0,7);
        mSignUpButton.setText(sBtnSignUp);
        mSignUpButton.setContentDescription(sBtnSignUp);
        mSignUpButton.setSoundEffectsEnabled(false);

        mSignUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                App.it.mSoundManager.playTap();

                final Button button = (Button) v;

                Utils.highLightBorder(button);
                Utils.highlightAndRun(button, new Runnable() {
                    @Override
                    public void run() {
                        App.it.mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Utils.showBorder(button);
                                // Disabled so repeated taps cannot start more requests. Each early
                                // exit re-enables it, and on the request path onPostExecute does
                                // that instead.
                                button.setEnabled(false);

                                if (!Utils.isOnline(NewsletterDialogActivity.this)) {
                                    showNoInternetPopup();
                                    button.setEnabled(true);
                                    return;
                                }

                                boolean showToastAlertMsg = false;
                                EditText et = (EditText) findViewById(R.id.newsletter_Email_txt);
                                et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                                        | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                                String email = et.getText().toString();
                                // A blank address (after trimming) and a malformed one both show
                                // the string 208 dialog and mark the attempt as failed. For
                                // example, "   " fails the first test and "name@" fails the
                                // second.
                                if (email.trim().length() == 0) {
                                    Utils.createDialog("Error",
                                            App.it.mStringsDatabase.getTextById(208));
                                    showToastAlertMsg = true;
                                    button.setEnabled(true);
                                } else if (!isEmailValid(email)) {
                                    Utils.createDialog("Invalid",
                                            App.it.mStringsDatabase.getTextById(208));
                                    showToastAlertMsg = true;
                                    button.setEnabled(true);
                                }

                                if (!showToastAlertMsg) {
                                    // A fresh UUID is made for each attempt and sent as GUID. The
                                    // email is encoded with Uri.encode so that characters such as
                                    // + or & cannot break the query.
                                    UUID uniqueVal = UUID.randomUUID();
                                    msUUID = uniqueVal.toString();
                                    String sUrlHTTP = String.format("https://signup.example/newsletter_incentive/createCode.php?GUID=%s&email=%s&product=7LW-EN&segment_7lw=%d&segment_othergames=%d",
                                            msUUID, Uri.encode(email), 1, 1);
                                    new SendEmailTask().execute(sUrlHTTP);
                                }
                            }
                        }, 100L);
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // overridePendingTransition(0, 0) makes leaving by the back key happen without an
        // animation.
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onResume() {
        AppEventsLogger.activateApp(App.it);
        super.onResume();

        // Runs on every resume, so sizes and texts are applied again and mtvText is assigned
        // before the TalkBack branch uses it.
        scaleLayout();

        if (App.it.talkBackEnabled) {
            mtvText.setFocusable(true);
            mtvText.setFocusableInTouchMode(true);

            // With TalkBack on, the message is made focusable and announced after 1000 ms.
            App.it.mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mtvText.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                }
            }, 1000);
        }
    }


    private void showNoInternetPopup() {
        String Message = App.it.mStringsDatabase.getTextById(51);
        String msgTitle = "";
        Utils.createDialog(msgTitle, Message);
    }

    /**
     * Requires one or more allowed local-part characters, an @, then labels of letters, digits or
     * hyphens separated by dots. No dot is required, so "a@b" passes, while "a@b." and "a b@c"
     * fail.
     */
    public boolean isEmailValid(String email) {
        String regex = "^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@[a-zA-Z0-9-]+(?:\\" +
                ".[a-zA-Z0-9-]+)*$";
        return Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(email).matches();
    }

    /**
     * Runs the GET on a background thread and returns the body. If the request throws, it returns
     * an empty string, which onPostExecute then treats as a failure.
     */
    private class SendEmailTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... sValues) {
            String sHtml = "";
            try {
                sHtml = okHttpConnect.getRequest(sValues[0]);
            }
            catch (Exception be) {
                App.log("SendEmailTask exception: " + be.getMessage());
            }
            return sHtml;
        }

        @Override
        protected void onPostExecute(String result) {

            // Matches by substring, so any body containing "success" counts. Only then is the UUID
            // committed and the activity closed; any other response shows the string 211 error.
            if (result.contains("success")) {
                App.prefsEditor.putString("NewsLetterUUID", msUUID);
                App.prefsEditor.commit();
                finish();
                overridePendingTransition(0,0);
            } else {
                String dialogMessage = App.it.mStringsDatabase.getTextById(211);
                Utils.createDialog("Error", dialogMessage);
            }
            // Re-enabled on both outcomes, which ends the disable started in the click handler.
            mSignUpButton.setEnabled(true);
        }
    }
}
