/*
 * Lets the user type a support code and press OK, then either handles one of two local keywords or
 * sends the code to an unlock server and applies the reply. onStart reloads the font scale and
 * calls scaleLayouts, which sizes each view from Utils scale values and ends by building the
 * submit button. The button's work runs 100 ms after the tap, so the highlighted border shows
 * first. The request runs in DownloadUnlockedItemsTask off the main thread, and its result goes to
 * checkUnlockResponse. That method writes unlocked SKUs through App.prefsEditor and opens a
 * MessagePopup whose OKMethod extra names itemsUnlockedOK or codeDoesNotWorkOK.
 */
package com.telnovel.sevenlittlewords;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telnovel.sevenlittlewords.internet.okHttpConnect;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class SupportCodeFragment extends Fragment {

    private EditText mtxtSupportCode;
    private TextView mtvScreenTitleText;

    /**
     * Last submitted text; checkUnlockResponse puts it into the no-unlocks message, so it is set
     * before the request is sent.
     */
    private String mCode = "";
    private Button mSubmitBtn;

    public SupportCodeFragment() {
        // Empty constructor is required for fragment subclasses
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.support_code, container, false);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloaded on each start so that every size computed in scaleLayouts uses the current
        // setting, with 1.0 when nothing is stored.
        App.it.fontScalingFactor = App.prefs.getFloat("fontScalingFactor", 1.0f);

        View view = getView().findViewById(R.id.window);
        view.setSoundEffectsEnabled(false);
        // scaleLayouts assigns mtxtSupportCode and mtvScreenTitleText, which handleTalkBack reads;
        // onStart runs before onResume, so those fields are set by then.
        scaleLayouts();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (App.it.wasPaused) {
            App.it.fontScalingFactor = App.prefs.getFloat("fontScalingFactor", 1.0f);  // in case font changed in Settings screen
            App.it.mFirstRun = false;
        }
        // handleTalkBack also tests wasPaused, so it has to run before the flag is cleared on the
        // next line.
        handleTalkBack();
        App.it.wasPaused = false;
    }


    private void scaleLayouts() {

        int windowHeight, mainLayoutHeight;

        LinearLayout mainLayout;
        FrameLayout layout_about, button_menu_frame;
        LinearLayout.LayoutParams lparams;
        LinearLayout.LayoutParams layout_about_params;

        windowHeight = Utils.getDisplayHeight();

        int fw_height = windowHeight;
        // The app window is scaled to the full display height before any child view is sized.
        Utils.scaleAppWindow(fw_height, (LinearLayout) getView().findViewById(R.id.window));

        ViewGroup.LayoutParams params;

        // size the outer layout and set its background
        layout_about = (FrameLayout) getView().findViewById(R.id.layout_about);
        layout_about_params = (LinearLayout.LayoutParams) layout_about.getLayoutParams();
        layout_about_params.width = App.it.appWindowWidth;
        layout_about_params.height = windowHeight;
        layout_about.setLayoutParams(layout_about_params);
        layout_about.setBackgroundColor(SkinColors.main_background);

        int buttonTopMargin = Utils.getScaleValue(40);
        mainLayoutHeight = Utils.getScaleValue(430);

        // place the main layout
        int mainLayoutTopMargin = (windowHeight - mainLayoutHeight) / 2;

        mainLayout = (LinearLayout) getView().findViewById(R.id.mainLayout);
        params = mainLayout.getLayoutParams();
        // The cast requires mainLayout's parent to be a FrameLayout; any other parent throws
        // ClassCastException here.
        FrameLayout.LayoutParams mainParams = (FrameLayout.LayoutParams) params;
        mainParams.height = Utils.getScaleValue(430);
        // Centers the block vertically, then pushes it down by the button margin; with a 1000 px
        // window and scale values of 430 and 40, the top margin is (1000 - 430) / 2 + 40 = 325.
        mainParams.topMargin = mainLayoutTopMargin + buttonTopMargin;
        mainParams.gravity = Gravity.TOP;
        mainLayout.setLayoutParams(mainParams);

        // the menu button

        button_menu_frame = (FrameLayout) getView().findViewById(R.id.button_menu_frame);

        // place the main menu button
        Button mButtonMenu = (Button) getView().findViewById(R.id.button_menu);
        Utils.scaleMenuButton(mButtonMenu);

        App.it.sideMenuAct.setButtonMenuLayout(button_menu_frame, true, true);

        button_menu_frame.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // hide the keyboard
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Closes the keyboard on the code field before the side menu opens over the
                // screen.
                imm.hideSoftInputFromWindow(mtxtSupportCode.getWindowToken(), 0);

                App.it.sideMenuAct.openSideMenu();
            }
        });

        // page title
        mtvScreenTitleText = (TextView) getView().findViewById(R.id.support_code_title);
        AppUtils.setScreenTitle(mtvScreenTitleText);

        // code prompt text

        TextView mCodeText = (TextView) getView().findViewById(R.id.support_code_text);
        lparams = (LinearLayout.LayoutParams) mCodeText.getLayoutParams();
        lparams.width = Utils.getScaleValue(270);
        lparams.setMargins(Utils.getScaleValue(25), 0, 0, 0);
        mCodeText.setLayoutParams(lparams);
        mCodeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getScaledFontSize(14));
        mCodeText.setTypeface(App.typefaceReg);
        mCodeText.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);

        mCodeText.setTextColor(SkinColors.primary_text);
        mCodeText.setText(App.it.mStringsDatabase.getTextById(215));

        // the edit field

        mtxtSupportCode = (EditText) getView().findViewById(R.id.support_code_edit_txt);
        lparams = (LinearLayout.LayoutParams) mtxtSupportCode.getLayoutParams();
        lparams.width = Utils.getScaleValue(270);
        lparams.height = Utils.getScaleValue(30);
        lparams.setMargins(0, Utils.getScaleValue(10), 0, 0);
        mtxtSupportCode.setTextSize(Utils.getScaledFontSize(12));
        mtxtSupportCode.setLayoutParams(lparams);

        // Under TalkBack the field is not made focusable in touch mode; otherwise a touch can give
        // it focus.
        if (!App.it.talkBackEnabled) {
            mtxtSupportCode.setFocusableInTouchMode(true);
        }
        mtxtSupportCode.setTextColor(SkinColors.primary_text);

        ShapeDrawable border = Utils.createRectShape(0, SkinColors.borderWidthNormal, SkinColors.edittext_color, SkinColors.primary_button_border);
        mtxtSupportCode.setBackground(border);

        // submit button
        createSubmitButton();
    }

    /**
     * Sizes and styles the OK button and installs its handler. The handler reads mtxtSupportCode,
     * so this runs at the end of scaleLayouts, after that field has been looked up.
     */
    private void createSubmitButton() {

        int width = Utils.getScaleValue(120);
        int height = Utils.getScaleValue(40);
        int bMargin = Utils.getScaleValue(5);

        mSubmitBtn = (Button) getView().findViewById(R.id.support_code_submit_btn);
        LinearLayout.LayoutParams lparams1 = (LinearLayout.LayoutParams) mSubmitBtn.getLayoutParams();
        lparams1.width = width;
        lparams1.height = height;
        lparams1.setMargins(0, Utils.getScaleValue(10), 0, 0);
        lparams1.gravity = Gravity.CENTER_HORIZONTAL;
        mSubmitBtn.setLayoutParams(lparams1);
        mSubmitBtn.setTypeface(App.typefaceReg);
        mSubmitBtn.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        mSubmitBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getScaledFontSize(15));
        mSubmitBtn.setTextColor(SkinColors.button_text);
        Utils.showBorder(mSubmitBtn);

        mSubmitBtn.setText("OK");
        mSubmitBtn.setContentDescription("OK");
        mSubmitBtn.setSoundEffectsEnabled(false);
        mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.it.mSoundManager.playTap();
                final Button button = (Button) v;
                Utils.highLightBorder(button);
                Utils.highlightAndRun(button, null);

                // The rest runs 100 ms later on App.it.mHandler, and the normal border is restored
                // first.
                App.it.mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        Utils.showBorder(button);

                        mtxtSupportCode.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

                        // Captured here so that checkUnlockResponse can quote the code in its
                        // reply message.
                        mCode = mtxtSupportCode.getText().toString();

                        // Both keywords are matched after trimming and ignoring case, so " Today "
                        // also matches.
                        if (mCode.trim().toLowerCase().equals("crash")) {
                            throw new RuntimeException("This is a crash");
                        } else if (mCode.trim().toLowerCase().equals("today")) {

                            Locale locale0;

                            if ("7LW-EN".equals("7LW-FR"))
                                locale0 = Locale.FRENCH;
                            else
                                locale0 = Locale.ENGLISH;

                            Calendar calendar = Calendar.getInstance();
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", locale0);
                            // Shows today's date as eight digits, year then month then day, then
                            // clears the field and returns without any network call.
                            String msg = sdf.format(calendar.getTime());
                            Utils.createDialog("Today's Code", msg);

                            mtxtSupportCode.setText("");
                            return;
                        }

                        // check if internet is available and try downloading
                        if (Utils.isOnline(getActivity())) {

                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(mtxtSupportCode.getWindowToken(), 0);

                            // The empty-code check only happens when online; offline, the
                            // no-internet popup is shown even for a blank code.
                            if (mCode.trim().length() == 0) {
                                Utils.createDialog("Error", "The code must be entered.");
                            } else {
                                String platform = "";
                                if (App.it.onGoogleMarket) {
                                    platform = "Google";
                                } else if (App.it.onAmazonMarket) {
                                    platform = "Amazon";
                                }

                                // The code is URL-encoded so that characters such as & or spaces
                                // cannot break the query; PLATFORM stays empty when neither market
                                // flag is set.
                                String req = "EMAIL=" + Uri.encode(mCode)
                                        + "&PRODUCT_ID=7LW-EN"
                                        + "&PLATFORM=" + platform;

                                String zoneUnlockPhp = "https://unlock.example/zoneUnlocking/zoneUnlock.php?";
                                String urlRequest = zoneUnlockPhp + req;
                                // The reply reaches checkUnlockResponse through onPostExecute on
                                // the main thread.
                                new DownloadUnlockedItemsTask().execute(urlRequest);
                            }
                        } else {
                            showNoInternetPopup();
                            button.setEnabled(true);  // can click it again
                        }
                    }
                }, 100L);

            }
        });


    }

    /**
     * Named as OKMethod in the failure popups; it only re-speaks the title and the field when
     * TalkBack is on.
     */
    public void codeDoesNotWorkOK() {
        handleTalkBack();
    }

    /**
     * Reads the plain-text reply in this order: empty means failure; text starting with "error" in
     * any case is logged and counts as failure; text containing "nounlocks" shows a message with
     * the code; anything else is a comma-separated list of pack names to unlock. Every failure
     * ends in the one shared popup at the bottom.
     */
    private void checkUnlockResponse(String response) {

        // Re-enabled first so that the user can retry, whatever the reply turns out to be.
        mSubmitBtn.setEnabled(true);  // can click again

        boolean foundOK = true;
        if (response.length() > 0) {

            if (response.toLowerCase().indexOf("error") == 0) {

                App.log(response);
                foundOK = false;
            } else if (response.toLowerCase().indexOf("nounlocks") > -1) {
                String msg = App.it.mStringsDatabase.getTextById(86);
                // Fills the %s placeholder with the code exactly as typed.
                msg = msg.replace("%s", mCode);
                if (getActivity() != null) {  // the screen may have been left before the reply
                    Intent intent = new Intent(getActivity(), MessagePopup.class);
                    intent.putExtra("title", "");
                    intent.putExtra("msg", msg);
                    intent.putExtra("screen", "SupportCodeFragment");
                    intent.putExtra("OKMethod", "codeDoesNotWorkOK");
                    getActivity().startActivity(intent);
                    getActivity().overridePendingTransition(0,0);
                }

            } else {

                boolean allFound = true;
                // split drops trailing empty strings, so a reply made only of commas gives length
                // 0 and counts as failure, while "A,B" gives two names.
                String[] tmpUnlockedZones = response.split("\\,");

                if (tmpUnlockedZones.length == 0) {
                    foundOK = false;
                } else {

                    String zoneName = "";
                    String skuId = "";
                    String unlockZone = "";
                    String[] zoneInfo;
                    StringBuilder missingZones = new StringBuilder();

                    // Names are not trimmed, so a reply of "A, B" looks up " B" with its leading
                    // space.
                    for (int i=0; i<tmpUnlockedZones.length; i++) {
                        zoneName = tmpUnlockedZones[i];

                        boolean isHintsAndMedleysPack = zoneName.equalsIgnoreCase("Hints and Medleys Pack");
                        // Both hint names are matched ignoring case and set both hint keys to 0;
                        // only the combined pack also registers the medleys SKU and its unlocked
                        // zone.
                        if (zoneName.equalsIgnoreCase("hints") || isHintsAndMedleysPack) {
                            // put the hint pack(s) in prefs
                            App.prefsEditor.putInt(App.it.mHintMarketId, 0);
                            App.prefsEditor.putInt(App.it.mHintMarketId2, 0);
                            String hintSkuIds = "," + App.it.mHintMarketId + "," + App.it.mHintMarketId2;
                            if(isHintsAndMedleysPack){
                                App.prefsEditor.putInt(App.it.mMedleysId, 0);
                                Utils.addSkuToPrefs(App.it.mMedleysId, true);
                                Utils.addUnlockedZones("", App.it.mMedleysId);
                            }
                        } else {
                            // Index 4 of the zone row is read as the SKU and index 3 as the zone
                            // to unlock; a null SKU adds the name to the missing list, one name
                            // per line.
                            zoneInfo = App.it.mDatabase.getZoneInfoByZoneName(zoneName);
                            skuId = zoneInfo[4];
                            unlockZone = zoneInfo[3];
                            if (skuId == null) {
                                allFound = false;
                                missingZones.append("\n" + zoneName);
                            } else {
                                App.prefsEditor.putInt(skuId, 0);
                                Utils.addSkuToPrefs(skuId, true);
                                Utils.addUnlockedZones(unlockZone, skuId);
                                // Any SKU containing "robots" also turns on showRobots and stores
                                // SHOW_ROBOTS as "1".
                                if (skuId.contains("robots")) {
                                    App.it.showRobots = true;
                                    App.prefsEditor.putString("SHOW_ROBOTS", "1");
                                }
                            }
                        }
                    }
                    // A single apply() stores every put from the loop together, even when some
                    // names were not found.
                    App.prefsEditor.apply();

                    // A partial success shows only this alert; foundOK stays true, so the failure
                    // popup is not added on top of it.
                    if (allFound == false) {
                        Utils.createDialog("Alert", "Some packs were unlocked, \nbut these packs were not found:\n" + missingZones.toString());
                    } else {

                        // everything was unlocked
                        Utils.setSunriseFunnel(true);

                        // Every name was found, so after setSunriseFunnel(true) a popup opens
                        // whose OK leads to itemsUnlockedOK.
                        String upgrade_to_full_version_carousel = App.it.mStringsDatabase.getTextById(83);
                        if (getActivity() != null) {
                            Intent intent = new Intent(getActivity(), MessagePopup.class);
                            intent.putExtra("title", "");
                            intent.putExtra("msg", upgrade_to_full_version_carousel);
                            intent.putExtra("screen", "SupportCodeFragment");
                            intent.putExtra("OKMethod", "itemsUnlockedOK");
                            getActivity().startActivity(intent);
                            getActivity().overridePendingTransition(0,0);
                        }
                    }
                }
            }
        } else
            foundOK = false;

        // Shared failure path for an empty reply, an error reply or a list that split into
        // nothing.
        if (foundOK == false) {
            String msg = App.it.mStringsDatabase.getTextById(87);
            if (getActivity() != null) {
                Intent intent = new Intent(getActivity(), MessagePopup.class);
                intent.putExtra("title", "");
                intent.putExtra("msg", msg);
                intent.putExtra("screen", "SupportCodeFragment");
                intent.putExtra("OKMethod", "codeDoesNotWorkOK");
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(0,0);
            }
        }

    }

    /**
     * Replaces this screen with a new SupportCodeFragment through the side-menu activity, so an
     * empty form is shown again.
     */
    public void itemsUnlockedOK() {
        Fragment mFragment = new SupportCodeFragment();
        App.it.sideMenuAct.switchFragment(mFragment, "");
    }

    /**
     * When TalkBack is on, speaks the title and then the code field. After a pause, the delays
     * grow from 0 and 2000 ms to 500 and 2500 ms. It reads wasPaused but never clears it; onResume
     * does that after this call.
     */
    public void handleTalkBack() {

        if (App.it.talkBackEnabled) {

            boolean restarted = false;
            int delay2 = 2000;
            if (App.it.wasPaused) {
                App.it.fontScalingFactor = App.prefs.getFloat("fontScalingFactor", 1.0f);  // in case font changed in Settings screen
                App.it.mFirstRun = false;
                restarted = true;
                delay2 = 2500;
            }

            int delay1 = restarted ? 500 : 0;

            Utils.speakViewText(mtvScreenTitleText, delay1);
            Utils.speakViewText(mtxtSupportCode, delay2);

        }
    }

    // NO INTERNET
    private void showNoInternetPopup() {
        String message = App.it.mStringsDatabase.getTextById(51);
        Utils.createDialog(null, message);
    }

    // Sends the unlock request and hands the reply to checkUnlockResponse
    private class DownloadUnlockedItemsTask extends AsyncTask<String, Void, String> {

        public DownloadUnlockedItemsTask() {
        }

        /**
         * Only url[0] is used; any exception is logged and the empty string is returned, which
         * checkUnlockResponse treats as failure.
         */
        @Override
        protected String doInBackground(String... url) {
            String response = "";
            try {
                response = okHttpConnect.getRequest(url[0]);

            } catch (Exception e) {
                App.log("DownloadUnlockedItemsTask exception: " + e.getMessage());
            }
            return response;
        }

        // Handle Unlock message
        @Override
        protected void onPostExecute(String response) {
            checkUnlockResponse(response);
        }

    }
}
