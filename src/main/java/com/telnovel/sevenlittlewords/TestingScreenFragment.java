/*
 * Builds a testing screen that edits app-wide state. That state is the preferences behind
 * App.prefs and App.prefsEditor, plus flags and SKU sets on App.it. onStart sizes and styles the
 * views, makes touches outside the install-date field dismiss the keyboard, and wires the NBO
 * grant and revoke buttons. onResume loads each checkbox from its pref and attaches listeners that
 * write the pref back, update the matching App.it flag and sometimes call downloadStuff. grantNBO
 * records the product it started so that updatePurchase can react when a billing result is
 * reported. Clear Purchases unsolves unlocked zones, consumes their SKUs through the billing
 * manager and then wipes the related prefs.
 */
package com.telnovel.sevenlittlewords;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.facebook.appevents.AppEventsLogger;
import com.fyber.FairBid;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class TestingScreenFragment extends Fragment {
    public static final String PREFS_INJECT_NBO_IAP = "test_inject_nbo_iap";
    DisplayMetrics mDisplayMetrics = App.res.getDisplayMetrics();
    Button mClearPurchasesButton;
    Button mShowFyberTestScreenButton;


    private int mResetCount = 0;
    /**
     * Holds the product id of the purchase this screen started, and updatePurchase checks it to
     * see whether a result belongs to the NBO grant. It is empty until grantNBO runs.
     */
    private String mZoneMarketID_ToPurchase;

    public TestingScreenFragment() {
        mZoneMarketID_ToPurchase = "";
    }

    /**
     * Create the list frame (the root element will determine the
     * layout that is used).
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated without attaching, and all further setup waits for onStart because
        // every helper reaches views through getView().
        View v = inflater.inflate(R.layout.testing_screen, container, false);

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The font scale pref is read back before scaleLayout and setViewText size the views and
        // text.
        App.it.fontScalingFactor = App.prefs.getFloat("fontScalingFactor", 1f);
        App.it.mFirstRun = false;
        scaleLayout();
        setViewText();
        // This must run after the layout steps above, and it walks the whole inflated tree so that
        // a touch on any view except an EditText hides the soft keyboard.
        setupParent(getView());

        // These listeners are reattached on every onStart; each setOnClickListener call replaces
        // the previous listener, so repeated starts do not stack handlers.
        getView().findViewById(R.id.grant_nbo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                grantNBO();
            }
        });

        getView().findViewById(R.id.revoke_nbo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                revokeNBO();
            }
        });

        // Exactly one of the two buttons ends up enabled, chosen by App.nboEnabled().
        updateGrantRevokeNBO();
    }

    private void grantNBO() {
        // Remembered so that updatePurchase can tell that a later billing result concerns this NBO
        // grant.
        mZoneMarketID_ToPurchase = "com.telnovel.sevenlittlewords.playnbo";

        // Starts an "inapp" purchase flow for the NBO product. pref_play_nbo_active is set only
        // later, when updatePurchase receives a result other than FAILED.
        App.it.billingManager.initiatePurchaseFlow("com.telnovel.sevenlittlewords.playnbo", "inapp");

    }

    private void revokeNBO() {
        // Consumes the NBO product through the billing manager, then clears the local flag right
        // away; nothing here waits for the consume call to finish.
        clearProduct("com.telnovel.sevenlittlewords.playnbo");
        Toast.makeText(requireContext(), "NBO Revoked", Toast.LENGTH_LONG).show();
        App.prefsEditor.putBoolean("pref_play_nbo_active", false).commit();

        updateGrantRevokeNBO();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Reports an app activation to the Facebook SDK on every resume of this screen.
        AppEventsLogger.activateApp(App.it);

        // After a pause, the font scale and mFirstRun are reset the same way onStart does it.
        if (App.it.wasPaused) {
            App.it.fontScalingFactor = App.prefs.getFloat("fontScalingFactor", 1f);
            App.it.mFirstRun = false;
        }


        // On the first resume, each box's checked state is set before any listener exists, so
        // loading a saved value triggers no pref write or download.
        setIsCustomerCheckbox();
        setBlizzardTestCheckbox();
        setShuffleOverrideCheckbox();
        setTestDoubleTapCheckbox();
        setTestAllAccessCheckbox();
        setSkipGooglePurchasesCheckbox();
        setVersionCode();

        // Refreshed here as well as in onStart, so the buttons reflect NBO changes made while the
        // screen was not visible.
        updateGrantRevokeNBO();
    }


    private void updateGrantRevokeNBO() {
        View grantButton = getView().findViewById(R.id.grant_nbo);
        View revokeButton = getView().findViewById(R.id.revoke_nbo);

        if (App.nboEnabled()) {
            Utils.disable(grantButton);
            Utils.enable(revokeButton);
        } else {
            Utils.enable(grantButton);
            Utils.disable(revokeButton);
        }
    }

    /**
     * Shows the saved "iscustomer" value (false by default) but attaches no listener, so toggling
     * this box stores nothing.
     */
    private void setIsCustomerCheckbox() {
        final CheckBox iscustomer_checkbox = (CheckBox) getView().findViewById(R.id.iscustomer_toggle);

        if (App.prefs.getBoolean("iscustomer", false)) {
            iscustomer_checkbox.setChecked(true);
        } else {
            iscustomer_checkbox.setChecked(false);
        }

    }

    private void setBlizzardTestCheckbox() {
        final CheckBox blizzardtest_checkbox = (CheckBox) getView().findViewById(R.id.blizzardtest_toggle);

        if (App.prefs.getBoolean("blizzardtest", false)) {
            blizzardtest_checkbox.setChecked(true);
        } else {
            blizzardtest_checkbox.setChecked(false);
        }

        // Any toggle saves "blizzardtest", mirrors it into App.it.blizzardTest and calls
        // downloadStuff in both directions.
        blizzardtest_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton blizzardtest_checkbox, boolean isChecked) {

                App.it.mSoundManager.playTap();
                App.prefsEditor.putBoolean("blizzardtest", isChecked);
                App.prefsEditor.commit();

                if (isChecked) {
                    App.it.blizzardTest = true;
                    App.it.downloadStuff();
                } else {
                    App.it.blizzardTest = false;
                    App.it.downloadStuff();
                }
            }
        });

    }

    private void setShuffleOverrideCheckbox() {
        final CheckBox shuffle_override_checkbox = (CheckBox) getView().findViewById(R.id.shuffle_override_toggle);

        if (App.prefs.getBoolean("shuffle_override", false)) {
            shuffle_override_checkbox.setChecked(true);
        } else {
            shuffle_override_checkbox.setChecked(false);
        }

        // This writes the same App.it.shuffle_override field that SkipGooglePurchasesListener
        // sets, but it saves under the "shuffle_override" key instead of "skip_google_purchases".
        shuffle_override_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton shuffle_override_checkbox, boolean isChecked) {

                App.it.mSoundManager.playTap();
                App.prefsEditor.putBoolean("shuffle_override", isChecked);
                App.prefsEditor.commit();

                if (isChecked) {
                    App.it.shuffle_override = true;
                    App.it.downloadStuff();
                } else {
                    App.it.shuffle_override = false;
                    App.it.downloadStuff();
                }
            }
        });

    }

    private void setSkipGooglePurchasesCheckbox() {
        // Hide the checkbox and label
        final CheckBox skip_google_purchases_checkbox = (CheckBox) getView().findViewById(R.id.skip_google_purchases_toggle);
        // Both the checkbox and its label are set GONE on every resume, and no saved value is
        // loaded into the box.
        skip_google_purchases_checkbox.setVisibility(View.GONE);
        final TextView tvSkipGooglePurchasesLabel = getView().findViewById(R.id.skip_google_purchases_label);
        tvSkipGooglePurchasesLabel.setVisibility(View.GONE);

    }

    private void setTestDoubleTapCheckbox() {
        final CheckBox test_double_tap_checkbox = (CheckBox) getView().findViewById(R.id.test_double_tap_toggle);

        if (App.prefs.getBoolean("test_double_tap", false)) {
            test_double_tap_checkbox.setChecked(true);
        } else {
            test_double_tap_checkbox.setChecked(false);
        }

        test_double_tap_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton test_double_tap_checkbox, boolean isChecked) {

                App.it.mSoundManager.playTap();
                App.prefsEditor.putBoolean("test_double_tap", isChecked);
                App.prefsEditor.commit();

                // Only the pref and App.it.test_double_tap change here; unlike the other toggles,
                // downloadStuff is not called.
                if (isChecked) {
                    App.it.test_double_tap = true;
                } else {
                    App.it.test_double_tap = false;
                }
            }
        });

    }

    private void setTestAllAccessCheckbox() {
        final CheckBox test_all_access_checkbox = (CheckBox) getView().findViewById(R.id.test_all_access_toggle);

        if (App.prefs.getBoolean("PREFS_ALL_ACCESS_ENABLED", false)) {
            test_all_access_checkbox.setChecked(true);
        } else {
            test_all_access_checkbox.setChecked(false);
        }

        test_all_access_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton test_all_access_checkbox, boolean isChecked) {

                App.it.mSoundManager.playTap();
                App.prefsEditor.putBoolean("PREFS_ALL_ACCESS_ENABLED", isChecked);
                // The same value is written to both the ENABLED and TESTING keys, and both are
                // committed before the zone loops run.
                App.prefsEditor.putBoolean("PREFS_ALL_ACCESS_TESTING", isChecked);
                App.prefsEditor.commit();

                App.it.allAccessEnabled = isChecked;
                // Set so that the side menu is rebuilt later; this listener does not redraw it
                // itself.
                App.it.sideMenuNeedsToChange = true;

                String ZonePurchaseSKU;
                // Zone states swapped when all access is toggled: 3 while enabled, 2 while disabled
                int[] forcedVisibility = {3, 2};
                int newUServ = -1;

                // Rows whose column 1 is "placeholder" are skipped. So are rows whose SKU in
                // column 2 is empty or contains "chocolate" or "icebreakers", and those zones keep
                // their stored state and set membership.
                for (int i = 0; i < App.it.ZoneList.size(); i++) {
                    boolean apply = true;

                    if (App.it.ZoneList.get(i)[1].equalsIgnoreCase("placeholder")) {
                        continue;
                    } else {
                        ZonePurchaseSKU = App.it.ZoneList.get(i)[2];
                        if ((ZonePurchaseSKU.length() < 1) || (ZonePurchaseSKU.contains("chocolate")) || (ZonePurchaseSKU.contains("icebreakers"))) {
                            continue;
                        }
                    }

                    // Each zone's state is stored as an int keyed by its SKU, and -1 means the SKU
                    // has no entry.
                    int curUServ = App.prefs.getInt(ZonePurchaseSKU, -1);

                    // For example, disabling turns a stored 3 into 2 and leaves 2, 0 or -1
                    // unchanged, with apply false. Enabling turns 2 into 3 and leaves every other
                    // value as it is.
                    if (!App.it.allAccessEnabled) {
                        if (curUServ == forcedVisibility[0]) {
                            newUServ = forcedVisibility[1];
                        } else {
                            newUServ = curUServ;
                            apply = false;
                        }
                    } else {
                        if (curUServ == forcedVisibility[1]) {
                            newUServ = forcedVisibility[0];
                        } else {
                            newUServ = curUServ;
                            apply = false;
                        }
                    }

                    if (apply) {
                        App.prefsEditor.putInt(ZonePurchaseSKU, newUServ);
                    }

                    // When the box is cleared, the SKU is removed from mUnlockedZoneSKUs unless
                    // its resulting state is 0. This includes unapplied cases where newUServ is
                    // just the stored value, such as -1 for a SKU with no entry.
                    if (!isChecked && newUServ != 0) {
                        App.it.mUnlockedZoneSKUs.remove(ZonePurchaseSKU);
                    }
                }


                // Daily puzzle archive zones
                if (App.it.mUnlockedDPArchiveSKUs.size() > 0) {
                    // This step runs only if at least one archive SKU is unlocked. It then checks
                    // every daily puzzle library zone's SKU in column 2 with the same 3/2 swap,
                    // without the placeholder and name filters used above.
                    List<String[]> AllDPMonthsZones = App.it.mDatabase.getDailyPuzzleLibraryZones();

                    for (int i = 0; i < AllDPMonthsZones.size(); i++) {
                        ZonePurchaseSKU = (AllDPMonthsZones.get(i))[2];

                        boolean apply = true;
                        int curUServ = App.prefs.getInt(ZonePurchaseSKU, -1);

                        // Unlike the zone loop, the new state overwrites curUServ directly, so the
                        // removal check below sees the swapped value.
                        if (!App.it.allAccessEnabled) {
                            if (curUServ == forcedVisibility[0]) {
                                curUServ = forcedVisibility[1];
                            } else {
                                apply = false;
                            }
                        } else {
                            if (curUServ == forcedVisibility[1]) {
                                curUServ = forcedVisibility[0];
                            } else {
                                apply = false;
                            }
                        }

                        if (apply) {
                            App.prefsEditor.putInt(ZonePurchaseSKU, curUServ);
                        }

                        // As above, clearing the box removes every archive SKU whose state is not
                        // 0 from mUnlockedDPArchiveSKUs.
                        if (!isChecked && curUServ != 0) {
                            App.it.mUnlockedDPArchiveSKUs.remove(ZonePurchaseSKU);
                        }
                    }
                }

                // A single commit covers every putInt from both loops; the earlier commit held
                // only the two all-access keys.
                App.prefsEditor.commit();
            }
        });

    }


    private void setVersionCode() {
        PackageInfo pInfo = null;

        try {
            // Looks up this app's own package to read its integer versionCode.
            pInfo = getView().getContext().getPackageManager().getPackageInfo(getView().getContext().getPackageName(), 0);
            final TextView version_code_label = (TextView) getView().findViewById(R.id.version_code_label);
            version_code_label.setText("Version code: " + pInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, the label keeps whatever text the layout gave it.
            e.printStackTrace();
        }

    }

    private void scaleLayout() {

        // The background frame is sized to the full display height h and to App.it.appWindowWidth,
        // which is read only after Utils.scaleAppWindow(h, rLayout) has run.
        int h = Utils.getDisplayHeight();

        LinearLayout rLayout = (LinearLayout) getView().findViewById(R.id.window);
        Utils.scaleAppWindow(h, rLayout);
        int w = App.it.appWindowWidth;

        //========== GLOBAL LAYOUTS
        // Main background layout
        FrameLayout mBackgroundLayout = (FrameLayout) getView().findViewById(R.id.testing_screen_layout);
        LinearLayout.LayoutParams mBackgroundParams = (LinearLayout.LayoutParams) mBackgroundLayout.getLayoutParams();
        mBackgroundParams.width = w;
        mBackgroundParams.height = h;
        mBackgroundLayout.setLayoutParams(mBackgroundParams);
        mBackgroundLayout.setBackgroundColor(SkinColors.main_background);

        // Main inner game layout
        int mMainLayoutHeight = Utils.getScaleValue(450);
        LinearLayout mMainLayout = (LinearLayout) getView().findViewById(R.id.mainLayout);
        FrameLayout.LayoutParams mMainLayoutParams = (FrameLayout.LayoutParams) mMainLayout.getLayoutParams();
        mMainLayoutParams.width = w;
        mMainLayoutParams.height = mMainLayoutHeight;
        // The inner layout is fixed at 450 scaled units tall and pushed 50 scaled units down from
        // the top of the background frame.
        mMainLayoutParams.setMargins(0, Utils.getScaleValue(50), 0, 0);
        mMainLayout.setLayoutParams(mMainLayoutParams);


        //=========== SIDE BUTTON MENU
        // Button Top Menu Layout, Side Menu Button
        FrameLayout mSideButtonMenuLayout = (FrameLayout) getView().findViewById(R.id.button_menu_frame);
        Button mButtonMenu = (Button) getView().findViewById(R.id.button_menu);
        Utils.scaleMenuButton(mButtonMenu);
        App.it.sideMenuAct.setButtonMenuLayout(mSideButtonMenuLayout, true, false);

        //========= TITLE TEXT/IMAGE AND CONTENT CONTAINERS
        TextView tvs = (TextView) getView().findViewById(R.id.testing_title);
        AppUtils.setScreenTitle(tvs);

        EditText edittext = (EditText) getView().findViewById(R.id.installDateET);
        // The field is prefilled with the saved INSTALL_DATE, or empty if there is none, with the
        // cursor at the end. The number input type brings up a digit keyboard for yyyyMMdd entry.
        edittext.setText(App.prefs.getString("INSTALL_DATE", ""));
        edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
        edittext.setSelection(edittext.getText().length());

        //setup a TextChangedListener
        edittext.addTextChangedListener(new TextWatcher() {
            //not used
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            //not used
            @Override
            public void afterTextChanged(Editable arg0) {
            }

            //if text has been changed
            @Override
            public void onTextChanged(CharSequence str, int start, int before, int count) {
                //check text length for eight characters
                if (str.length() == 8) {
                    // Reached only at exactly eight characters, so shorter or longer entries are
                    // neither saved nor rejected.
                    StringBuilder sb = new StringBuilder(str.length());
                    sb.append(str);
                    App.log("TestingScreen", "sb=" + sb);

                    String sbstr = sb.toString();
                    boolean date_flag = true;

                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
                    // Non-lenient parsing makes an out-of-range field, such as month 13 or day 32,
                    // throw ParseException instead of rolling over into the next month or year.
                    dateFormat.setLenient(false);

                    try {
                        dateFormat.parse(sbstr.trim());
                    } catch (ParseException pe) {
                        date_flag = false;
                    }

                    if (date_flag) {
                        App.log("TestingScreen", sbstr + " is a date");
                        // The eight characters are stored exactly as typed, and a valid date is
                        // committed on each change that yields one.
                        App.prefsEditor.putString("INSTALL_DATE", sb.toString());
                        App.prefsEditor.commit();
                    } else {
                        // An invalid entry only triggers the alert; the previously saved
                        // INSTALL_DATE stays as it was.
                        Utils.createAlertDialog("Error", "Your entry is not a valid date or is not in the YYYYMMDD format, please try again.");
                        App.log("TestingScreen", sbstr + "is not a date");
                    }
                }
            }
        });

        // Show Fyber Test Screen Button
        mShowFyberTestScreenButton = (Button) getView().findViewById(R.id.show_fyber_test_screen_button);
        mShowFyberTestScreenButton.setSoundEffectsEnabled(false);
        LinearLayout.LayoutParams offersParams = (LinearLayout.LayoutParams) mShowFyberTestScreenButton.getLayoutParams();
        offersParams.width = Utils.getScaleValue(200);
        offersParams.height = Utils.getScaleValue(50);
        offersParams.setMargins(0, Utils.getScaleValue(5), 0, 0);
        mShowFyberTestScreenButton.setLayoutParams(offersParams);
        Utils.setTextSize(mShowFyberTestScreenButton, Utils.getScaledFontSize(20));
        mShowFyberTestScreenButton.setTypeface(App.typefaceReg);
        mShowFyberTestScreenButton.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        mShowFyberTestScreenButton.setTextColor(SkinColors.button_text);
        Utils.showBorder(mShowFyberTestScreenButton);
        mShowFyberTestScreenButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                App.it.mSoundManager.playTap();
                // Opens the FairBid test suite, hosted by the side menu activity.
                FairBid.showTestSuite(App.it.sideMenuAct);

            }
        });


        // Clear Purchases Button
        mClearPurchasesButton = (Button) getView().findViewById(R.id.clear_purchases_button);
        mClearPurchasesButton.setSoundEffectsEnabled(false);
        LinearLayout.LayoutParams clearParams = (LinearLayout.LayoutParams) mClearPurchasesButton.getLayoutParams();
        clearParams.width = Utils.getScaleValue(200);
        clearParams.height = Utils.getScaleValue(50);
        clearParams.setMargins(0, Utils.getScaleValue(5), 0, 0);
        mClearPurchasesButton.setLayoutParams(clearParams);
        Utils.setTextSize(mClearPurchasesButton, Utils.getScaledFontSize(20));
        mClearPurchasesButton.setTypeface(App.typefaceReg);
        mClearPurchasesButton.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        mClearPurchasesButton.setTextColor(SkinColors.button_text);
        Utils.showBorder(mClearPurchasesButton);
        mClearPurchasesButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                App.it.mSoundManager.playTap();

                String sku = "";

                String[] zoneInfo = null;
                if (App.it.mUnlockedZoneSKUs.size() > 0) {
                    for (String s : App.it.mUnlockedZoneSKUs) {
                        sku = s;
                        try {
                            // Column 0 is parsed as the category id and column 1 as the zone id.
                            // Any failure for one SKU is logged and the loop moves on to the next.
                            zoneInfo = App.it.mDatabase.getZoneInfoByMarketID(sku);

                            int categoryID = Integer.parseInt(zoneInfo[0]);
                            int zoneID = Integer.parseInt(zoneInfo[1]);

                            Utils.unSolvePuzzlesForZone(categoryID, zoneID);
                            // Regular zones also lose their saved ZoneState, while archive zones
                            // below only have their puzzles unsolved.
                            ZoneState.open(categoryID, zoneID).delete();
                        } catch (Exception e) {
                            App.log("ClearPurchases error with sku: " + sku);
                            App.log("ClearPurchases Exception is: " + e.getMessage());
                        }
                    }
                }

                if (App.it.mUnlockedDPArchiveSKUs.size() > 0) {
                    for (String s : App.it.mUnlockedDPArchiveSKUs) {

                        sku = s;
                        zoneInfo = App.it.mDatabase.getZoneInfoByMarketID(sku);

                        int categoryID = Integer.parseInt(zoneInfo[0]);
                        int zoneID = Integer.parseInt(zoneInfo[1]);

                        Utils.unSolvePuzzlesForZone(categoryID, zoneID);

                    }
                }


                // RESET BILLING
                resetPurchases();

                // The sets are emptied only after resetPurchases has gone through them, because it
                // reads the same two sets to pick which SKUs to consume.
                for (String s : App.it.mUnlockedZoneSKUs) {
                    // Remove item from saved preferences
                    App.prefsEditor.remove(s);
                }
                App.it.mUnlockedZoneSKUs.clear();

                for (String s : App.it.mUnlockedDPArchiveSKUs) {
                    // Remove item from saved preferences
                    App.prefsEditor.remove(s);
                }
                App.it.mUnlockedDPArchiveSKUs.clear();


                // Clear the hint purchase preference
                App.prefsEditor.putInt(App.it.mHintMarketId, -1);

                // Clear the extra hint purchase preference
                App.prefsEditor.putInt(App.it.mHintMarketId2, -1);

                // Clear the flex hint purchase preference
                App.prefsEditor.putInt(App.it.mHintMarketIdFlex, -1);
                // The hint SKUs above are set to -1 rather than removed, which is the same value
                // that a getInt lookup with a -1 default returns for a missing key.
                App.prefsEditor.putString("purchased_skus", "");

                // Remove funnelToSunrise
                App.prefsEditor.putBoolean("FunnelToSunrise", false);
                // The in-memory flag is cleared together with its pref so that the running app
                // matches the stored state.
                App.it.funnelToSunrise = false;

                // Commits every removal and reset from this handler in one call, before the side
                // menu items are refreshed.
                App.prefsEditor.commit();

                // Refresh the menu item icons

                SideMenuActivity.setFreeZonesItems();


            }
        });
    }

    private void setViewText() {
        // A single scaled size of 12, truncated to int, is applied to every label in the list
        // below.
        int mainFontSize = (int) Utils.getScaledFontSize(12);

        // Each id is cast to TextView, which works for installDateET because EditText extends
        // TextView.
        int[] formLabels = {R.id.iscustomer_label, R.id.blizzardtest_label, R.id.shuffle_override_label,
                R.id.skip_google_purchases_label, R.id.test_double_tap_label, R.id.test_all_access_label,
                R.id.installDateTV, R.id.installDateET, R.id.version_code_label};

        for (int i : formLabels) {
            TextView tv = (TextView) getView().findViewById(i);
            tv.setTypeface(App.typefaceReg);
            tv.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
            Utils.setTextSize(tv, mainFontSize);
            tv.setTextColor(SkinColors.primary_text);
        }

    }

    protected void setupParent(View view) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            // Returning false leaves the touch unconsumed, so buttons and checkboxes still get
            // their normal click and check handling. Any touch listener already set on a view is
            // replaced.
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard();
                    return false;
                }
            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {

            // Depth-first recursion over every child, so nested layouts at any depth also get the
            // touch listener.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);

                setupParent(innerView);
            }
        }
    }

    private void hideSoftKeyboard() {
        // When no view has focus there is no window token to pass, so nothing is hidden.
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    private void resetPurchases() {

        // A null or empty set is skipped, and every SKU in the set is passed to clearProduct.
        if (App.it.mUnlockedZoneSKUs != null && !App.it.mUnlockedZoneSKUs.isEmpty()) {
            for (String sku : App.it.mUnlockedZoneSKUs) {
                clearProduct(sku);
            }
        }

        if (App.it.mUnlockedDPArchiveSKUs != null && !App.it.mUnlockedDPArchiveSKUs.isEmpty()) {
            for (String sku : App.it.mUnlockedDPArchiveSKUs) {
                clearProduct(sku);
            }
        }

        // The three hint products are consumed every time, whether or not any hint was bought.
        clearProduct(App.it.mHintMarketId);
        clearProduct(App.it.mHintMarketId2);
        clearProduct(App.it.mHintMarketIdFlex);

    }


    /**
     * Logs under the "7LW" tag and passes the id to the billing manager's consumeSKUAsync; the
     * outcome is neither awaited nor checked here.
     */
    public void clearProduct(String zoneMarketId) {
        Log.d("7LW", "Clearing " + zoneMarketId);
        App.it.billingManager.consumeSKUAsync(zoneMarketId);
    }

    /**
     * Updates the screen after a billing purchase.
     */
    public void updatePurchase(App.purchaseResult result) {
        // Only acts when grantNBO set the pending id. Any result except FAILED counts as a grant
        // and turns pref_play_nbo_active on.
        if (mZoneMarketID_ToPurchase == "com.telnovel.sevenlittlewords.playnbo") {
            // This was a NBO purchase. Handle it.
            if (result == App.purchaseResult.FAILED) {
                Toast.makeText(requireContext(), "Failed to grant NBO", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(requireContext(), "Granted NBO", Toast.LENGTH_LONG).show();
                App.prefsEditor.putBoolean("pref_play_nbo_active", true).commit();
            }

            // The grant and revoke buttons are refreshed after both outcomes.
            updateGrantRevokeNBO();
        }
    }
}
