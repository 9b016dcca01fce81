/*
 * Hosts the app's screens and the slide-out menu beneath them. `top_view` is the container whose
 * content `switchFragment` replaces. Sliding its x position to `mMenuWidth` uncovers a TableLayout
 * menu built from the parallel arrays `mMenuItems` and `mMenuFragments`. Sliding it back to
 * `mTopViewLeftPosition` hides the menu again. `mXPos` holds the target of the last slide, and the
 * animation-end listener (`handleSidemenu`) then fixes z-order, resizes the menu button and
 * adjusts accessibility focus. The lifecycle methods handle install and version bookkeeping,
 * restore the last screen from preferences, and request interstitial ads. Billing and TinyMessage
 * purchase results are routed to whichever fragment is current.
 */
package com.telnovel.sevenlittlewords;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.PointF;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.appsflyer.AppsFlyerLib;
import com.telnovel.blizzard2.Ad;
import com.telnovel.blizzard2.TinyMessage;
import com.telnovel.sevenlittlewords.internet.okHttpConnect;
import com.fyber.FairBid;
import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.ads.interstitial.InterstitialListener;
import com.fyber.fairbid.user.UserInfo;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.soomla.traceback.SoomlaConfig;
import com.soomla.traceback.SoomlaTraceback;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;

public class SideMenuActivity extends AppCompatActivity {
    /**
     * Frame whose child fragment is swapped by `switchFragment`. Moving its x reveals or hides the
     * menu underneath.
     */
    public FrameLayout top_view;
    /**
     * Currently displayed fragment. `onBackPressed`, the touch listener and the billing callbacks
     * all dispatch on its class, so it must be kept in step with what `top_view` shows.
     */
    public Fragment fragment;

    private static final int RC_REQUEST = 10001;

    /**
     * Screen height in pixels. Used as the height of the side menu layout and of the enlarged menu
     * button while the menu is open.
     */
    private int mDisplayHeight;
    /**
     * Zone number of the pack being bought, filled in by `startPurchase`.
     */
    private String zone_number;
    private int mDisplayWidth;
    private TableLayout mSide_menu_table = null;
    private ScrollView mSide_menu_scroll_view = null;
    private FrameLayout.LayoutParams mTopViewLayoutParams;
    /**
     * Closed x position of `top_view`: the negated app window left padding, so the content lines
     * up with the window edge. Static, so other classes read the same value.
     */
    public static int mTopViewLeftPosition;
    /**
     * Drag release threshold. If a drag ends with `top_view` left of this x, the menu closes;
     * otherwise it snaps open. Example: a 1080-pixel-wide display with `getScaleValue(30)` = 90
     * gives 540 − 90 = 450.
     */
    public static int mContinuePoint;
    public int mLeftContinuePoint;
    /**
     * Index into `mMenuItems`, `mRows` and `mMenuTextViews` of the highlighted item. It starts at
     * 1, the first non-header entry.
     */
    public int mCurrentMenuIndex = 1;
    private Intent mIntent;
    /**
     * Fragment classes parallel to `mMenuItems`. A null entry marks a header row that opens
     * nothing.
     */
    private Class[] mMenuFragments;
    private FrameLayout mSidemenuLayout;
    /**
     * Menu labels. A leading '>' marks a section header; it is stripped for display and such rows
     * are not selectable.
     */
    private String[] mMenuItems;
    private TextView[] mMenuTextViews;
    /**
     * Badge showing the count of unfinished recent daily puzzles. It stays null until a menu build
     * finds a positive count, and `setDailyPuzzleBadge` updates it afterwards.
     */
    private TextView mBadge = null;
    /**
     * Rows indexed by menu position. Entries stay null for items `appendRow` skips, which is why
     * `clearRows` and `highLightItem` check for null.
     */
    private TableRow[] mRows;
    private FrameLayout mButtonMenuFrame;
    /**
     * Chooses whether the menu button's layout params are treated as FrameLayout or LinearLayout
     * params in `scaleMenuButtonFrame`.
     */
    private boolean mMenuButtonIsInFrame = false;
    /**
     * True once the menu has settled closed, or while a drag-close is under way. Row taps are
     * ignored while it is set, so a tap during a close does not open a screen.
     */
    private boolean mClosingSideMenu = false;
    /**
     * Width of the menu rows and the x position `top_view` slides to when the menu is open.
     */
    public static int mMenuWidth;
    /**
     * Target x of the most recent slide. Any value greater than `mTopViewLeftPosition` means the
     * menu is open or opening.
     */
    private int mXPos = 0;
    private LayoutInflater mInflater;
    /**
     * These three purchase fields are filled by `startPurchase` and read and cleared by
     * `updatePurchase` once the billing result arrives.
     */
    private String mSKU_ToPurchase = "";
    private String mProductName_ToPurchase = "";
    private String mZoneTag_ToPurchase = "";
    /**
     * Set when billing setup finishes on My Puzzles. The next non-empty `onPurchasesUpdated`
     * consumes it to run one restore pass.
     */
    private boolean mRestoring = false;

    /**
     * Within one gesture on the enlarged menu button, records whether any move happened, so that
     * ACTION_UP can tell a drag from a tap.
     */
    private boolean didDragScreen = false;
    private boolean mbAdShowing = false;

    private
    UpdateListener mUpdateListener;

    /**
     * Menu positions set by `initializeMenuItems`. `appendRow`, the click handler and `selectItem`
     * compare indices against them, so they must match the order of `mMenuItems`.
     */
    public int mIndexOfMyPuzzles;
    public int mIndexOfFreeDailyPuzzles;
    public int mIndexOfOlderDailyPuzzles;
    public int mIndexOfPuzzleStoreFAQ;
    public int mIndexOfColorChooser;
    public int mIndexOfAllAccessPass;
    public int mIndexOfMoreGames;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        App.log("Sidemenu onCreate.");

        App.log("Sidemenu onCreate wasPaused = " + App.it.wasPaused);
        App.log("Sidemenu onCreate wasPausedForNewIntent = " + App.it.wasPausedForNewIntent);
        App.log("Sidemenu onCreate gbReset_WasPaused = " + App.it.gbReset_WasPaused);

        // The install id must exist before it is read below as the ad SDK user id.
        createInstallID();

        String install_id = App.prefs.getString("install_id", "");
        App.log("Sidemenu onCreate install_id = " + install_id);

        // The ad SDK starts muted, and the install id is passed as its user id so that ad data can
        // be tied to this install.
        FairBid.Settings.setMuted(true);
        FairBid.start("FAIRBID_APP_ID", this);
        FairBid.configureForAppId("FAIRBID_APP_ID").start(this);
        UserInfo.setUserId(install_id);

        // Window features must be requested before `setContentView`; Android throws if this is
        // done afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setTitle("");

        // Publishes this activity globally so other code can call back into it, for example
        // through `App.it.sideMenuAct`.
        App.it.sideMenuAct = this;

        // Determine screen size
        mDisplayWidth = Utils.getDisplayWidth();
        mDisplayHeight = Utils.getDisplayHeight();

        // See `mContinuePoint` for how this threshold is used during a drag.
        mContinuePoint = (mDisplayWidth / 2) - Utils.getScaleValue(30);

        mMenuWidth = Utils.getScaleValue(180);

        // The menu starts closed, so the remembered target equals the closed position.
        mTopViewLeftPosition = -App.it.appWindowLeftPadding;
        mXPos = mTopViewLeftPosition;

        // Volume keys adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        setContentView(R.layout.main_app_frame);
        mInflater = LayoutInflater.from(this);

        mSide_menu_scroll_view = (ScrollView) findViewById(R.id.side_menu_scroll_view);
        mSide_menu_table = (TableLayout) findViewById(R.id.side_menu_table);

        top_view = (FrameLayout) findViewById(R.id.top_view);
        // The content frame takes the app window width and starts offset to the closed x position.
        mTopViewLayoutParams = (FrameLayout.LayoutParams) top_view.getLayoutParams();
        mTopViewLayoutParams.width = App.it.appWindowWidth;
        mTopViewLayoutParams.setMargins(mTopViewLeftPosition, 0, 0, 0);
        top_view.setLayoutParams(mTopViewLayoutParams);

        top_view.setFocusable(false);
        top_view.setFocusableInTouchMode(false);

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.setUserProperty("App_Store", "GOOGLE");
        App.log("App_Store : GOOGLE");

        mFirebaseAnalytics.setUserProperty("hasPlayPass", App.nboEnabled() ? "true" : "false");
        App.log("hasPlayPass : ", !App.nboEnabled() ? "false" : "true");

        top_view.setBackground(Utils.createRectShapeWithBorder(0, SkinColors.borderWidthNormal, 0,
                SkinColors.left_border, 1, 0, 0, 0));

        // Measures the reference text and stores `fontScalingFactor` before any menu text is
        // sized.
        scaleTextWidth();

        App.it.mFirstRun = false;

        App.prefs.getFloat("fontScalingFactor", (float) -0.4861);

        // Free zones are recorded first, then the menu arrays are built. `scaleLayout` assigns
        // `mSidemenuLayout`, which `buildSideMenu` in `onResume` needs.
        setFreeZonesItems();
        initializeMenuItems();
        scaleLayout();

        // Display default menu item.
        String lastFragment = App.prefs.getString("LAST_FRAGMENT", "");

        // With no saved screen, position 1 (My Puzzles) is opened. Otherwise the saved class name
        // is instantiated by reflection and its saved argument string is replayed through
        // `switchFragment`.
        if (lastFragment.length() == 0) {
            App.log("sidemenu onCreate lastFragment is blank");
            selectItem(1, true);
        } else {
            Class<?> myClazz;
            try {
                App.log("Sidemenu onCreate switch to " + lastFragment);
                myClazz = Class.forName(lastFragment);
                fragment = (Fragment) myClazz.newInstance();
                String args = App.prefs.getString("LAST_FRAGMENT_ARGS", "");
                switchFragment(fragment, args);
            } catch (ClassNotFoundException e) {
                // A stored class name that no longer resolves falls back to My Puzzles. Any other
                // failure is caught silently.
                selectItem(1, true);
            } catch (Exception e){

            }
        }

        // Determine if fresh installation and save directly to preferences.
        if (App.prefs.getBoolean("freshInstall", true)) {
            // First launch writes InstallState 2 and clears `freshInstall`. `setLastVersion`,
            // which runs later in `onStart`, rewrites both keys according to the stored version.
            App.prefsEditor.putInt("InstallState", 2);
            App.prefsEditor.putBoolean("freshInstall", false);
            App.prefsEditor.commit();
        }

        String PREFS_PLAY_ENGLISH_CHOICE = App.prefs.getString("PREFS_PLAY_ENGLISH_CHOICE", "");
        // Until a puzzle language is chosen, the chooser activity opens over this one. Once
        // chosen, the stored value is sent to analytics prefixed with "EN-".
        if (PREFS_PLAY_ENGLISH_CHOICE.length() == 0) {
            startActivity(new Intent(SideMenuActivity.this, USorUKpuzzlesActivity.class));
            overridePendingTransition(0, 0);
        } else {
            String firebaseVal = "EN-" + PREFS_PLAY_ENGLISH_CHOICE;
            mFirebaseAnalytics.setUserProperty("puzzle_language", firebaseVal);
            App.log("Set Firebase UserProperty: puzzle_language to '" + firebaseVal + "'");
        }

        // Android OS Warning
        boolean os6 = Build.VERSION.SDK_INT <= Build.VERSION_CODES.M;
        Boolean aaWarningPrompt = App.prefs.getBoolean("AAWarningPromptShown", false);
        if (App.it.allAccessEnabled && os6 && !aaWarningPrompt) {
            StringBuilder sb = new StringBuilder();
            sb.append("Starting with next month’s update, we will not support your device’s operating system, Android level 6. Your ");
            sb.append("<b><i>All Access Pass</i></b>");
            sb.append(" will still unlock all 10,000+ puzzles you have been enjoying, but we will be unable to deliver new packs. Update to Android level 7 or newer to continue seeing new content.");

            Intent mIntent = new Intent(this, MessagePopup.class);
            mIntent.putExtra("title", "");
            mIntent.putExtra("msg", sb.toString());
            mIntent.putExtra("StopTapOutside", true);
            startActivity(mIntent);
            overridePendingTransition(0, 0);
            App.prefsEditor.putBoolean("AAWarningPromptShown", true).commit();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        App.log("Sidemenu onPause.");
    }

    @Override
    public void onStart() {
        super.onStart();
        App.log("Sidemenu onStart.");
        App.log("Sidemenu onStart wasPaused = " + App.it.wasPaused);
        App.log("Sidemenu onStart wasPausedForNewIntent = " + App.it.wasPausedForNewIntent);
        App.log("Sidemenu onStart gbReset_WasPaused = " + App.it.gbReset_WasPaused);
        // Any stop and start counts as a pause unless `gbReset_WasPaused` is set. The new-intent
        // flag is cleared on each start.
        App.it.wasPausedForNewIntent = false;
        if (!App.it.gbReset_WasPaused) {
            App.it.wasPaused = true;
        }

        // Reloads the factor stored by `scaleTextWidth`, defaulting to 1.0 when none was saved.
        App.it.fontScalingFactor = App.prefs.getFloat("fontScalingFactor", 1.0f);

        // Caches whether touch exploration is on. `onResume` compares against this value to detect
        // TalkBack being switched on or off.
        App.it.talkBackEnabled = Utils.supportTouchExploration();

        // Set up crash reporting.
        String userId = App.prefs.getString("install_id", "");

        // Crash reports and the traceback SDK both use the install id as user id, so their records
        // line up with the ad SDK's user.
        FirebaseCrashlytics.getInstance().setUserId(userId);
        App.log("crashlytics_UserID: " + userId);

        SoomlaConfig.Builder soomlaBuilder = new SoomlaConfig.Builder();
        soomlaBuilder.setUserId(userId);
        SoomlaConfig soomlaConfig = soomlaBuilder.build();

        SoomlaTraceback.getInstance().initialize(this, "SOOMLA_APP_KEY", soomlaConfig);

        App.log("android.os.Build.MODEL = " + Build.MODEL);

        // The install date is recorded only once; `setLastVersion` then classifies this launch as
        // fresh, same version or upgrade.
        setInstallDate();
        setLastVersion();

        setDarkText();

        App.log("Sidemenu onstart get Ad and TM");
        App.it.downloadStuff();

        // `onCreate` clears `mFirstRun`, so this re-measure runs only if something set the flag
        // again after that.
        if (App.it.mFirstRun) {
            scaleTextWidth();
            App.it.mFirstRun = false;
        }

        // When launched from a daily puzzle reminder, position 2 (daily puzzles) is opened and the
        // flag is cleared so it fires once.
        if (App.it.fromDPReminderNotification) {
            selectItem(2, true);
            App.it.fromDPReminderNotification = false;
        }

        // The availability map is recreated on each start, and each `requestAd` marks its id
        // unavailable until the listener reports `onAvailable`.
        App.it.adServiceAct = this;
        setFyberListener();
        App.it.adAvailableMap = new HashMap<String, Boolean>();
        App.log("Sidemenu onStart requesting all Interstitial ads.");
        // Requests the four interstitial placements that `showAd` can later show.
        requestAd("220915");
        requestAd("220916");
        requestAd("220917");
        requestAd("220918");
    }

    /**
     * Writes the install date and the device time of the first run. It does nothing once
     * INSTALL_DATE is non-blank.
     */
    private void setInstallDate() {
        String install_date = App.prefs.getString("INSTALL_DATE", "");

        if (install_date.trim().length() == 0) {
            // Determine install date in format of yyyymmdd.
            App.log("Fresh Install. setting install date, install id and first run device datetime");

            Calendar cal = Calendar.getInstance();
            // Calendar months are 0-based, hence +1. The month and day are zero-padded, so month
            // field 2 becomes "03" in the yyyymmdd string.
            install_date = String.format(Locale.US, "%d%02d%02d",
                    cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH) + 1,
                    cal.get(Calendar.DATE));

            App.prefsEditor.putString("INSTALL_DATE", install_date);

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String currentDateTimeString = sdf.format(new Date());
            App.prefsEditor.putString("first_run_device_datetime", currentDateTimeString);

            App.prefsEditor.commit();
        }
    }

    /**
     * Compares the stored version with the running one. It then sets `freshInstall` and
     * InstallState (1 upgrade, 2 same version, 0 otherwise) and stores the current version.
     */
    private void setLastVersion() {
        String version = Utils.getCurrentVersion();

        createInstallID();

        String lastVersion = App.prefs.getString("lastVersion", "0");

        int comp = Utils.versionCompare(lastVersion, version);
        // The stored default "0" means no earlier version. Such a launch, or a downgrade where
        // comp > 0, falls to the last branch and counts as a fresh install with InstallState 0.
        if ((!lastVersion.equals("0")) && (comp < 0)) {
            App.log("Upgrading App. lastVersion = " + lastVersion + "; new version = " + version);
            App.prefsEditor.putBoolean("freshInstall", false);
            App.prefsEditor.putInt("InstallState", 1);
            App.prefsEditor.putBoolean("RestoredPurchases", false);
            // Only on a real upgrade are restored purchases reset and the UK puzzle migration run
            // with the old and new versions.
            Utils.handleUKPuzzlesUpdate(lastVersion, version);
        } else if (comp == 0) {
            App.prefsEditor.putBoolean("freshInstall", false);
            App.prefsEditor.putInt("InstallState", 2);
        } else {
            App.log("Fresh Install. version = " + version);
            App.prefsEditor.putBoolean("freshInstall", true);
            App.prefsEditor.putInt("InstallState", 0);
            App.prefsEditor.putBoolean("RestoredPurchases", false);
        }

        App.prefsEditor.putString("lastVersion", version);
        App.prefsEditor.commit();
    }

    /**
     * Generates a random UUID once and commits it at once, so every later read in this run sees
     * the same id.
     */
    private void createInstallID() {
        String install_id = App.prefs.getString("install_id", "");
        if (install_id.length() == 0) {
            UUID uuid = UUID.randomUUID();
            install_id = uuid.toString();
            App.prefsEditor.putString("install_id", install_id);
            App.prefsEditor.commit();
        }
    }

    /**
     * On each resume, sets up billing when on My Puzzles and reconciles the menu with TalkBack
     * state. It also clears the notification count and cancels pending daily puzzle notifications.
     */
    @Override
    public void onResume() {
        super.onResume();

        App.log("Sidemenu onResume.");

        App.log("Sidemenu onResume wasPaused = " + App.it.wasPaused);
        App.log("Sidemenu onResume wasPausedForNewIntent = " + App.it.wasPausedForNewIntent);
        App.log("Sidemenu onResume gbReset_WasPaused = " + App.it.gbReset_WasPaused);

        // Billing is created only when My Puzzles is showing and the resume did not come from a
        // new intent.
        if (!App.it.wasPausedForNewIntent && App.it.sideMenuAct.fragment instanceof MyPuzzlesFragment) {
            createBillingManager();
        }

        // If TalkBack was on and is now off, the menu is rebuilt. If it is now on, the rows are
        // removed, and `handleSidemenu` rebuilds them when the menu opens.
        if (Utils.supportTouchExploration() == false) {
            if (App.it.talkBackEnabled == true) {
                App.it.talkBackEnabled = false;
                buildSideMenu();
            }
        } else {
            App.it.talkBackEnabled = true;
            removeMenuTable();
        }

        if (App.it.talkBackEnabled == false) {
            buildSideMenu();
        }

        // Drag-to-open on the content frame is attached only without TalkBack.
        if (App.it.talkBackEnabled == false) {
            setTopViewOnTouchListener(top_view);
        }

        resetNotificationCount();
        Utils.cancelDPNotifications("");
    }

    /**
     * An open menu is closed so the app is not left half-slid, daily reminders are rescheduled,
     * and the banner ad and TinyMessage are removed.
     */
    @Override
    protected void onStop() {
        super.onStop();
        App.log("Sidemenu onStop.");

        if (mXPos > mTopViewLeftPosition) {
            closeSideMenu();
        }

        Utils.setDailyPuzzleReminders(true);

        // Kill the Ad Banner
        App.log("Side menu kill Ad and TM");
        Ad.killAd();
        TinyMessage.killTinyMessage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        App.log("Sidemenu onBackPressed.");
        // Back first closes an open menu. Otherwise the exact fragment class, compared with ==, so
        // subclasses fall to the default, picks how to step back. Most screens return to My
        // Puzzles, and My Puzzles itself exits.
        if (mXPos > mTopViewLeftPosition) {
            closeSideMenu();
        } else {
            try {
                if (fragment.getClass() == GameBoardFragment.class) {
                    ((GameBoardFragment) fragment).closeGameBoard();
                } else if (fragment.getClass() == PuzzleMenuFragment.class) {
                    ((PuzzleMenuFragment) fragment).closePuzzleMenu();
                } else if (fragment.getClass() == DailyPuzzleLibraryFragment.class) {
                    // The daily puzzle library closes itself only when it was opened from the
                    // daily puzzle screen; from anywhere else, back goes to My Puzzles.
                    if (App.it.screenFrom.contains("dp_screen")) {
                        ((DailyPuzzleLibraryFragment) fragment).closeDailyPuzzleLibrary();
                    } else {
                        showMyPuzzles();
                    }
                } else if (fragment.getClass() == Last30DailyPuzzlesFragment.class) {
                    ((Last30DailyPuzzlesFragment) fragment).closeLast30Days();
                } else if (fragment.getClass() == DailyPuzzleMonthFragment.class) {
                    ((DailyPuzzleMonthFragment) fragment).closeDailyPuzzleMonths();
                } else if (fragment.getClass() == DailyPuzzleMenuFragment.class) {
                    ((DailyPuzzleMenuFragment) fragment).downloadAd();
                    showMyPuzzles();
                } else if (fragment.getClass() == StoreFAQFragment.class) {
                    if (App.it.screenFrom.contains("store_screen") || App.it.screenFrom.contains("bonus_collection")) {
                        ((StoreFAQFragment) fragment).closeThisScreen();
                    } else {
                        showMyPuzzles();
                    }
                } else if (fragment.getClass() == MyPuzzlesFragment.class) {
                    Ad.killAd();
                    App.log("sidemenu onBackPressed set fragment = null");
                    fragment = null;
                    // From the root screen the activity finishes, with no exit transition
                    // animation.
                    super.onBackPressed();
                    finish();
                    overridePendingTransition(0, 0);
                } else {
                    showMyPuzzles();
                }
            } catch (Exception e) {
                // A null `fragment` raises an exception at `getClass()`, and this path simply
                // finishes the activity.
                App.log("onBackPress Exception: " + e.getMessage());
                finish();
                overridePendingTransition(0, 0);
            }
        }
    }

    /**
     * Plays the tap sound and shows a fresh My Puzzles fragment with no arguments.
     */
    public void showMyPuzzles() {
        try {
            App.it.mSoundManager.playTap();
            switchFragment((Fragment) MyPuzzlesFragment.class.newInstance(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds every menu row from `mMenuItems`. The row and text arrays are reallocated to the
     * current item count and the table is emptied first, so repeated builds do not stack rows.
     */
    public void buildSideMenu() {
    	App.log("Sidemenu buildSideMenu");
    	
    	// A pending menu change regenerates the labels and classes before building.
    	if (App.it.sideMenuNeedsToChange) {
            initializeMenuItems();
        }
    	
        mSidemenuLayout.setBackgroundColor(SkinColors.sideMenuBGColor);

        top_view.setBackground(Utils.createRectShapeWithBorder(0, SkinColors.borderWidthNormal, 0,
                SkinColors.left_border, 1, 0, 0, 0));

        mMenuTextViews = new TextView[mMenuItems.length];
        mRows = new TableRow[mMenuItems.length];

        mSide_menu_table.removeAllViews();
        
        // The talkbackOnforKindle flag adds spacer rows above and below the items.
        if (App.it.talkbackOnforKindle){
            Utils.addSpaceRow(mSidemenuLayout, mSide_menu_table, 5);
        }

        for (int i = 0; i < mMenuItems.length; i++) {
            appendRow(mSide_menu_table, mMenuItems[i], i);
        }

        if (App.it.talkbackOnforKindle){
            Utils.addSpaceRow(mSidemenuLayout, mSide_menu_table, 5);
        }
    }

    /**
     * Resets every built, non-header row to the menu background. Headers keep their own color.
     */
    private void clearRows() {
        for (int i = 0; i < mRows.length; i++) {
            if (mRows[i] != null && mMenuItems[i].charAt(0) != '>')
                mRows[i].setBackgroundColor(SkinColors.sideMenuBGColor);
        }
    }

    /**
     * Adds one item row plus a 1-pixel divider row to the table. The row's tag holds its index,
     * which the click handler reads back.
     */
    private void appendRow(final TableLayout tl, final String nameText, final int index) {

        // With nboEnabled, the All Access and More Games rows are not built at all, leaving their
        // `mRows` slots null.
        if (App.nboEnabled() && ((index == mIndexOfAllAccessPass) || (index == mIndexOfMoreGames))) {
            return;
        }

        final TableRow tr = new TableRow(this);
        tl.addView(tr, new TableLayout.LayoutParams());
        tr.setClickable(true);
        tr.setTag(index);

        TableLayout.LayoutParams rowLayoutParams = (TableLayout.LayoutParams) tr.getLayoutParams();
        rowLayoutParams.width = mMenuWidth;
        rowLayoutParams.height = Utils.getScaleValue(25);
        rowLayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        rowLayoutParams.setMargins(0, 0, 0, 0);
        tr.setLayoutParams(rowLayoutParams);

        mRows[index] = tr;

        tr.setSoundEffectsEnabled(false);

        addRowClickHandler(nameText, tr);

        TextView textView;
        if (nameText.charAt(0) == '>') {
            tr.setBackgroundColor(SkinColors.menu_header_bg);
            // The first header shows the title layout. A separate text view with a fixed label is
            // also placed in `mMenuTextViews[0]`, which `handleSidemenu` uses for the open-menu
            // accessibility announcement.
            if (index == 0) {
                View titleView = mInflater.inflate(R.layout.seven_little_words_title2, null, false);
                LinearLayout mTitleLayout = (LinearLayout) titleView.findViewById(R.id.seven_little_words_title_layout);
                mTitleLayout.setContentDescription("Seven Little Words Menu. heading");
                mTitleLayout.setTag(index);
                tr.addView(mTitleLayout, new TableRow.LayoutParams());

                TableRow.LayoutParams tableRowParams = (TableRow.LayoutParams) mTitleLayout.getLayoutParams();
                tableRowParams.width = mMenuWidth;
                tableRowParams.height = Utils.getScaleValue(22);
                tableRowParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                tableRowParams.setMargins(0, 0, 0, 0);
                tableRowParams.span = 2;
                mTitleLayout.setLayoutParams(tableRowParams);

                mTitleLayout.setPadding(Utils.getScaleValue(5), 0, 0, Utils.getScaleValue(3));
                AppUtils.scaleNewTitle(mTitleLayout, 15);
                
                textView = new TextView(SideMenuActivity.this);
                textView.setTag(index);
                textView.setText("7 little words menu");
                textView.setContentDescription("7 little words menu");
                textView.setVisibility(View.VISIBLE);
                tr.addView(textView, new TableRow.LayoutParams());
                mMenuTextViews[index] = textView;                
            } else {
            	textView = new TextView(this);
                tr.addView(textView, new TableRow.LayoutParams());
                textView.setTag(index);
                textView.setTextColor(SkinColors.primary_text);
                textView.setTypeface(App.typefaceReg);
                textView.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
                textView.setText(nameText);
                mMenuTextViews[index] = textView;
                
                // Other headers drop the leading '>' for display and add ". heading." to the
                // spoken description.
                textView.setText(nameText.substring(1));
                textView.setContentDescription(nameText.substring(1)+". heading.");
                
                Utils.setTextSize(textView, Utils.getScaledFontSize(15.0f));
                textView.setPadding(Utils.getScaleValue(5), Utils.getScaleValue(2), 0, 0);
                textView.setTypeface(App.typefaceBold);

                TableRow.LayoutParams tableRowParams = (TableRow.LayoutParams) textView.getLayoutParams();
                tableRowParams.width = mMenuWidth;
                tableRowParams.height = Utils.getScaleValue(22);
                tableRowParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                tableRowParams.setMargins(0, 0, 0, 0);
                tableRowParams.span = 2;
                textView.setLayoutParams(tableRowParams);

                textView.setTextColor(SkinColors.menuSectionHeaderText);
            }
        } else {
            int dailyPuzzleBadgeCount = 0;
            textView = new TextView(this);
            tr.addView(textView, new TableRow.LayoutParams());
            textView.setTag(index);
            textView.setTextColor(SkinColors.primary_text);
            textView.setTypeface(App.typefaceReg);
            textView.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
            textView.setText(nameText);
            mMenuTextViews[index] = textView;
            
            boolean cellSpan = true;

            if (index == mIndexOfPuzzleStoreFAQ) {
                // The last three characters are dropped before "Frequently Asked Questions" is
                // appended. For example, a label "Store FAQ" is spoken as "Store " followed by
                // that phrase.
                textView.setContentDescription(nameText.substring(0, nameText.length() - 3) + " Frequently Asked Questions");
            } else if (index == mIndexOfFreeDailyPuzzles) {
                // The daily puzzles row announces how many of the last three days are unfinished,
                // using the count from `getBadgeCount`.
                dailyPuzzleBadgeCount = getBadgeCount();
                textView.setContentDescription(nameText + ". " + dailyPuzzleBadgeCount + " unfinished.");
            } else {
                textView.setContentDescription(nameText);
            }
            
            Utils.setTextSize(textView, Utils.getScaledFontSize(13.0f));
            textView.setPadding(Utils.getScaleValue(15), Utils.getScaleValue(5), 0, 0);

            if (index == mIndexOfFreeDailyPuzzles) {
                // A zero count leaves the text cell spanning both columns. A positive count
                // narrows it to make room for the badge, which a −20 margin pulls left over the
                // text cell.
                if (dailyPuzzleBadgeCount <= 0){
                    cellSpan = true;
                } else {
                    cellSpan = false;
                    mBadge = new TextView(SideMenuActivity.this);
                    tr.addView(mBadge, new TableRow.LayoutParams());
                    TableRow.LayoutParams badgelayoutParams = (TableRow.LayoutParams) mBadge.getLayoutParams();
                    badgelayoutParams.width = Utils.getScaleValue(30);
                    badgelayoutParams.height = Utils.getScaleValue(18);
                    badgelayoutParams.setMargins(Utils.getScaleValue(-20), 0, 0, 0);
                    badgelayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                    mBadge.setLayoutParams(badgelayoutParams);
                    mBadge.setBackground(App.it.shapeBadge);
                    mBadge.setGravity(Gravity.CENTER);
                    mBadge.setText("   " + dailyPuzzleBadgeCount + "   ");

                    Utils.setTextSize(mBadge, Utils.getScaledFontSize(13.0f));
                    mBadge.setTextColor(SkinColors.menuSectionHeaderText);
                    mBadge.setTypeface(App.typefaceReg);
                    mBadge.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
                    mBadge.setFocusable(false);
                    mBadge.setFocusableInTouchMode(false);

                    mBadge.setContentDescription("\u00A0");
                    mBadge.setVisibility(View.VISIBLE);
                }
            } else if (index == mIndexOfColorChooser) {
                // The color chooser row gets a small grid of four color cells. Their background
                // colors are set here only for the night theme; otherwise they keep the layout's
                // own.
                cellSpan = false;
                View bgView = mInflater.inflate(R.layout.color_badge, null, false);
                LinearLayout mColorBadgeLayout = (LinearLayout) bgView.findViewById(R.id.colorBadge);
                tr.addView(mColorBadgeLayout, new TableRow.LayoutParams());
                TableRow.LayoutParams layoutParams = (TableRow.LayoutParams) mColorBadgeLayout.getLayoutParams();
                layoutParams.width = Utils.getScaleValue(30);
                layoutParams.height = Utils.getScaleValue(18);
                layoutParams.setMargins(Utils.getScaleValue(-20), 0, 0, 0);
                layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;

                mColorBadgeLayout.setLayoutParams(layoutParams);

                int heightGoal = Utils.getScaleValue(9);
                int widthGoal  = Utils.getScaleValue(15);

                LinearLayout mBadgeTop = (LinearLayout)bgView.findViewById(R.id.colorBadgeLayoutTop);
                LinearLayout mBadgeBottom = (LinearLayout)bgView.findViewById(R.id.colorBadgeLayoutBottom);

                LinearLayout.LayoutParams lLayoutParams = (LinearLayout.LayoutParams)mBadgeTop.getLayoutParams();
                lLayoutParams.height = heightGoal;

                mBadgeTop.setLayoutParams(lLayoutParams);
                mBadgeBottom.setLayoutParams(lLayoutParams);

                TextView mColor1 = (TextView)bgView.findViewById(R.id.colorBadgeColor1);
                TextView mColor2 = (TextView)bgView.findViewById(R.id.colorBadgeColor2);
                TextView mColor3 = (TextView)bgView.findViewById(R.id.colorBadgeColor3);
                TextView mColor4 = (TextView)bgView.findViewById(R.id.colorBadgeColor4);

                LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams)mColor1.getLayoutParams();

                lParams.width = widthGoal;

                mColor1.setLayoutParams(lParams);
                mColor2.setLayoutParams(lParams);
                mColor3.setLayoutParams(lParams);
                mColor4.setLayoutParams(lParams);

                if (!SkinColors.themeTypeDay) {
                    mColor1.setBackgroundColor(SkinColors.brightNight);
                    mColor2.setBackgroundColor(SkinColors.normalNight);
                    mColor3.setBackgroundColor(SkinColors.dim1Night);
                    mColor4.setBackgroundColor(SkinColors.dim2Night);
                }
            } else {
                cellSpan = true;
            }
            
            TableRow.LayoutParams tableRowParams = (TableRow.LayoutParams) textView.getLayoutParams();
            // Rows without a badge span both columns at full menu width; rows with a badge use a
            // 100-unit text cell.
            tableRowParams.width = cellSpan ? mMenuWidth : Utils.getScaleValue(100);
            tableRowParams.height = Utils.getScaleValue(25);
            tableRowParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            tableRowParams.setMargins(0, 0, 0, 0);
            if (cellSpan){
                tableRowParams.span = 2;
            }
            textView.setLayoutParams(tableRowParams);
        }

        TableRow newTR = new TableRow(this);
        tl.addView(newTR, new TableLayout.LayoutParams());
        // divider line below the item
        View tmpView = new View(this);
        tmpView.setBackgroundColor(SkinColors.primary_text);
        newTR.addView(tmpView, new TableRow.LayoutParams());
        TableRow.LayoutParams tableRowParams = (TableRow.LayoutParams) tmpView.getLayoutParams();
        tableRowParams.width = mMenuWidth;
        tableRowParams.height = 1;
        tmpView.setLayoutParams(tableRowParams);

    }

    /**
     * Clicking a row reads its index from the tag. Header rows ('>') are ignored. Other rows move
     * the highlight, play a tap and open that item with the menu closing.
     */
    public void addRowClickHandler(final String nameText, TableRow tr) {
        tr.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mClosingSideMenu) return;
                mCurrentMenuIndex = (Integer) v.getTag();
                App.log("Side menu tap. mCurrentMenuIndex: " + mCurrentMenuIndex);
        	    // The current theme color is saved before the chooser opens, so the previous
        	    // choice is still on record after a new one is picked.
        	    if (mCurrentMenuIndex == mIndexOfColorChooser) {
                    App.prefsEditor.putInt("THEME_COLOR_OLD", App.it.currentSkinColor);
                    App.prefsEditor.commit();
                }
            	
                if (nameText.charAt(0) != '>') {
                    clearRows();
                    highLightItem();
                    App.it.mSoundManager.playTap();
                    selectItem(mCurrentMenuIndex, true);
                }
            }
        });
    }

    /**
     * The menu container is 320 scaled units wide and full display height. The scroll view holding
     * the rows is limited to `mMenuWidth`.
     */
    private void scaleLayout() {
        LinearLayout.LayoutParams lp;
        mSidemenuLayout = (FrameLayout) findViewById(R.id.sidemenuLayout);

        lp = (LinearLayout.LayoutParams) mSidemenuLayout.getLayoutParams();
        lp.width = Utils.getScaleValue(320);
        lp.height = mDisplayHeight;
        mSidemenuLayout.setLayoutParams(lp);
        FrameLayout.LayoutParams flp;
        flp = (FrameLayout.LayoutParams) mSide_menu_scroll_view.getLayoutParams();
        flp.width = mMenuWidth;
        mSide_menu_scroll_view.setLayoutParams(flp);
    }

    /**
     * Records the menu button frame and whether it sits in a FrameLayout, sizes it for the closed
     * state and attaches its click handler. When `mDontOpenMenuOnTouch` is true the button can
     * close the menu but not open it.
     */
    public void setButtonMenuLayout(FrameLayout b, boolean isInFrame, boolean mDontOpenMenuOnTouch) {
        mButtonMenuFrame = b;
        mButtonMenuFrame.setSoundEffectsEnabled(false);
        mMenuButtonIsInFrame = isInFrame;
        setDrawerButton(mDontOpenMenuOnTouch);
    }

    private void setDrawerButton(boolean override) {
        scaleMenuButtonFrame(false);
        setMenuButtonClick(override);
    }

    /**
     * When open, the button grows to cover the 320-unit menu area at full height and gets the
     * drag/tap listener, so touching there closes the menu. When closed it shrinks to 60×40 with
     * no touch listener. The two branches differ only in the parent's layout param type.
     */
    private void scaleMenuButtonFrame(boolean asAnimatedSideMenu) {
        if (mButtonMenuFrame == null) return;
        if (mMenuButtonIsInFrame) {
            FrameLayout.LayoutParams flp;
            flp = (FrameLayout.LayoutParams) mButtonMenuFrame.getLayoutParams();
            if (asAnimatedSideMenu) {
            	App.log("Make Menu button big...side menu opened.");
                flp.width = Utils.getScaleValue(320);  // Make button big, so they hit it when hiding the menu.
                flp.height = mDisplayHeight;
                setMenuOnTouchListener();
            } else {
                flp.width = Utils.getScaleValue(60);
                flp.height = Utils.getScaleValue(40);
                mButtonMenuFrame.setOnTouchListener(null);
            }
            flp.gravity = Gravity.LEFT;
            mButtonMenuFrame.setLayoutParams(flp);
            mButtonMenuFrame.bringToFront();
        } else {
            LinearLayout.LayoutParams llp;
            llp = (LinearLayout.LayoutParams) mButtonMenuFrame.getLayoutParams();
            if (asAnimatedSideMenu) {
                llp.width = Utils.getScaleValue(320);  // Make button big, so they hit it when hiding the menu.
                llp.height = mDisplayHeight;
                setMenuOnTouchListener();
            } else {
                llp.width = Utils.getScaleValue(60);
                llp.height = Utils.getScaleValue(40);
                mButtonMenuFrame.setOnTouchListener(null);
            }
            llp.gravity = Gravity.LEFT;
            mButtonMenuFrame.setLayoutParams(llp);
            mButtonMenuFrame.bringToFront();
        }
    }    

    private void setMenuButtonClick(final boolean override) {
        mButtonMenuFrame.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Any open position closes the menu after a 300 ms delay; a closed menu opens
                // unless opening is overridden.
                Utils.highlightAndRun(mButtonMenuFrame.findViewById(R.id.button_menu), null);
                if (mXPos > mTopViewLeftPosition) {
                    App.it.mSoundManager.playTap();
                    top_view.bringToFront();
                    top_view.invalidate();
                    animateTopView(mTopViewLeftPosition, 0, top_view, 300);
                } else if (!override) {
                    openSideMenu();
                }
            }
        });
    }

    /**
     * Plays a tap and slides the content to `mMenuWidth` after a 200 ms delay.
     */
    public void openSideMenu() {
        App.it.mSoundManager.playTap();
        animateTopView(mMenuWidth, 0, top_view, 200);
    }

    /**
     * Opens the screen for a menu position. Header positions have a null class and return at once.
     * The new instance replaces `fragment`, and if `fragment` ends up null the position's class is
     * started as an activity instead.
     */
    private void selectItem(int position, boolean animate) {
        // Create the fragment for the selected menu position
        if (mMenuFragments[position] == null) return;
        try {
            fragment = (Fragment) mMenuFragments[position].newInstance();
        } catch (Exception e) {
            App.log("ERROR: sideMenu selectItem : " + e.toString());
        }
        
        String args = "";
        
    	if (fragment != null) {
            // Store positions 9 to 19 pass a filter as a "key~value" string. For example, position
            // 11 gives "store~easy", which `switchFragment` turns into argument store = "easy".
            switch (position) {
                case 9: // "Newest Puzzles":
                    args = "store~newest";
                    break;
                case 10: //"Availible Puzzles, Very Easy":
                    args = "store~very easy";
                    break;
                case 11: //"Availible Puzzles, Easy":
                    args = "store~easy";
                    break;
                case 12://"Availible Puzzles, Moderate":
                    args = "store~moderate";
                    break;
                case 13://"Availible Puzzles, Hard":
                    args = "store~hard";
                    break;
                case 14://"Availible Puzzles, Very Hard":
                    args = "store~impossible";
                    break;
                case 15:// "Availible Puzzles, Theme":
                    args = "store~theme";
                    break;
                case 16:// "Availible Puzzles, Classic":
                    args = "store~classic value";
                    break;
                case 17:// "Availible Puzzles, Super Value":
                    args = "store~super value";
                    break;
                case 18: //"Aussie":
                    args = "store~australian";
                    break;
                case 19: //"Spanish":
                    args = "store~spanish";
                    break;
            }
        } else {
            mIntent = new Intent(getBaseContext(), mMenuFragments[position]);
        }
        top_view.bringToFront();
        // Marks the menu as the origin, which back handling on some screens checks.
        App.it.screenFrom = "sidemenu";
        if (fragment != null) {
            switchFragment(fragment, args);
        } else {
            startActivity(mIntent);
            overridePendingTransition(0, 0);
        }
        if (animate) {
            closeSideMenu();
        }
    }

    /**
     * Slides the content back to the closed position after a 300 ms delay. The visibility toggle
     * and bringToFront run at once, before the slide starts.
     */
    private void closeSideMenu() {
        App.log("Sidemenu closeSideMenu (meaning hiding it)");
        top_view.setVisibility(View.INVISIBLE);
        top_view.bringToFront();
        top_view.invalidate();
        animateTopView(mTopViewLeftPosition, 0, top_view, 300);
        top_view.setVisibility(View.VISIBLE);
    }

    public void bringMenuButtonToFront() {
        mButtonMenuFrame.bringToFront();
    }

    /**
     * This method swaps the current fragment with the passed fragment
     *
     * @param newFragment The fragment to replace current fragment
     */
    public void switchFragment(Fragment newFragment, String args) {
        // Allowing state loss lets the swap proceed even after state has been saved, for instance
        // from a callback after onStop.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.top_view, newFragment)
                .commitAllowingStateLoss();

        try {
            if (args.trim().length() > 0) {
                Bundle mBundle = new Bundle();
                String[] myStrings = args.split("[|]");
                for (int i = 0; i < myStrings.length; i++) {
                    String[] arg = myStrings[i].split("[~]");
                    // A pair without '~' throws here. The catch then skips setting arguments and
                    // saving LAST_FRAGMENT.
                    mBundle.putString(arg[0], arg[1].equalsIgnoreCase("null") ? null : arg[1]);
                }
                // `commit` only schedules the transaction, so the arguments are attached before
                // the fragment is created on screen.
                newFragment.setArguments(mBundle);
            }

            fragment = newFragment;
            App.prefsEditor.putString("LAST_FRAGMENT_ARGS", args);
            String szLastFragment = fragment.getClass().getName();
            App.prefsEditor.putString("LAST_FRAGMENT", szLastFragment);
            App.prefsEditor.commit();
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }

    /**
     * Builds the label and class arrays. Both have 33 entries and must stay index-aligned with
     * each other and with the `mIndexOf...` fields. Most labels come from the strings database by
     * numeric id.
     */
    private void initializeMenuItems() {

            String szHome = App.it.mStringsDatabase.getTextById(0);
            String szMyPuzzles = App.it.mStringsDatabase.getTextById(131);
            String szDailyPuzzles = App.it.mStringsDatabase.getTextById(49);
            String szOlder = App.it.mStringsDatabase.getTextById(115);
            String szAboutUs = App.it.mStringsDatabase.getTextById(3);
            String szFAQ = App.it.mStringsDatabase.getTextById(186);

            // The store header's wording depends on whether All Access is enabled.
            String szPuzzleStore = !(App.it.allAccessEnabled) ? "Puzzle Store" : "Puzzle Packs";

            String szNewest = App.it.mStringsDatabase.getTextById(142);
            String szAllAccess = "All Access Pass";
            String szVeryEasy = App.it.mStringsDatabase.getTextById(143);
            String szEasy = App.it.mStringsDatabase.getTextById(144);
            String szModerate = App.it.mStringsDatabase.getTextById(145);
            String szHard = App.it.mStringsDatabase.getTextById(146);
            String szVeryHard = App.it.mStringsDatabase.getTextById(147);
            String szTheme = App.it.mStringsDatabase.getTextById(148);
            String szClassic = "Classic";
            String szSuperValue = App.it.mStringsDatabase.getTextById(150);
            String szAU = "Australian";
            String szSpanish = "Spanish";

            String szBonusCollections = App.it.mStringsDatabase.getTextById(154);

            String szCollections = App.it.mStringsDatabase.getTextById(151);
            String szOldDailyPuzzles = App.it.mStringsDatabase.getTextById(203);
            
            String szSideMenuSettings = App.it.mStringsDatabase.getTextById(156);
            String szOptions = App.it.mStringsDatabase.getTextById(152);
            String szRestoreFullVersions = App.it.mStringsDatabase.getTextById(139);
            String szMoreFree = App.it.mStringsDatabase.getTextById(17);
            String szContactUs = App.it.mStringsDatabase.getTextById(16);
            String szColorBadge = "Color Chooser";

            String szSocialHeader = App.it.mStringsDatabase.getTextById(155);
            String szFB = "Facebook";
            String szTW = "Twitter";
        	
        	// These positions match the arrays below: 1 My Puzzles, 2 daily puzzles, 3 library, 5
        	// FAQ, 6 color chooser, 8 All Access, 29 More Games.
        	mIndexOfMyPuzzles = 1;
	    	mIndexOfFreeDailyPuzzles = 2;
	    	mIndexOfOlderDailyPuzzles = 3;
	    	mIndexOfPuzzleStoreFAQ = 5;
	    	mIndexOfColorChooser = 6;
	    	mIndexOfAllAccessPass = 8;
	    	mIndexOfMoreGames = 29;
            
            mMenuItems = new String[]{">" + szHome, szMyPuzzles, szDailyPuzzles, szOlder, App.it.mStringsDatabase.getTextById(141), szFAQ, szColorBadge,
                    ">" + szPuzzleStore, szAllAccess, szNewest, szVeryEasy, szEasy, szModerate, szHard, szVeryHard, szTheme, szClassic, szSuperValue,
                    szAU, szSpanish,
                    ">" + szBonusCollections, szCollections, szOldDailyPuzzles,
                    ">" + szSocialHeader, szFB, szTW,
                    ">" + szSideMenuSettings, szOptions, szRestoreFullVersions, szMoreFree, szContactUs, "Support Code", szAboutUs};
            mMenuFragments = new Class[]{
                    null, // szHome
                    MyPuzzlesFragment.class,
                    DailyPuzzleMenuFragment.class,
                    DailyPuzzleLibraryFragment.class,
                    InstructionsFragment.class,
                    StoreFAQFragment.class,
                    ColorChooserFragment.class,
                    null, // szPuzzleStore
                    AllAccessFragment.class,
                    StoreFragment.class, // szNewest
                    StoreFragment.class, //"Availible Puzzles, Very Easy":
                    StoreFragment.class, //"Availible Puzzles, Easy":
                    StoreFragment.class, //"Availible Puzzles, Moderate":
                    StoreFragment.class, //"Availible Puzzles, Hard":
                    StoreFragment.class, //"Availible Puzzles, Very Hard":
                    StoreFragment.class, //"Availible Puzzles, Theme":
                    StoreFragment.class, //"Availible Puzzles, Classic":
                    StoreFragment.class, //"Availible Puzzles, Super Value":
                    StoreFragment.class, //"Aussie":
                    StoreFragment.class, //"Spanish":
                    null, // szBonusCollections
                    BonusCollectionsFragment.class, // szCollections
                    MoreFreePuzzlesFragment.class,
                    null, // Social Media
                    FacebookFragment.class,
                    TwitterFragment.class,
                    null, // szSettings
                    OptionsMenuFragment.class, //szOptions
                    RestorePurchasesFragment.class,
                    MoreGamesFragment.class,// szMoreFree
                    ContactUsFragment.class,
                    SupportCodeFragment.class,
                    AboutFragment.class //szAboutUs
            };
        
    }

    /**
     * Resize TextView font-size so preferred text string fits in designated space.
     */
    private void scaleTextWidth() {
        // Sizes the fixed 29-character sample to the 320-unit width. It grows from 18 until the
        // text reaches the width, stepping back one if it started narrower, or shrinks until the
        // text fits. The factor is the final size divided by 18; for example, ending at 21 gives
        // 21/18 ≈ 1.167.
        TextView textView = (TextView) findViewById(R.id.text_view_width);
        int currentWidth = Utils.getScaleValue(320);

        int keepDividingFont = 18;

        textView.setText("ABCDEFGHIJKLMNOPQRSTUVWXYZ012");
        float elementWidth = textView.getPaint().measureText("ABCDEFGHIJKLMNOPQRSTUVWXYZ012");

        if (elementWidth <= currentWidth) {
            // grow the font until the text reaches currentWidth, then step back one size
            while (textView.getPaint().measureText("ABCDEFGHIJKLMNOPQRSTUVWXYZ012") < currentWidth) {
                keepDividingFont++;
                Utils.setTextSize(textView, keepDividingFont);
            }
            if (elementWidth < currentWidth) {
                keepDividingFont--;
            }
        } else {
            while (textView.getPaint().measureText("ABCDEFGHIJKLMNOPQRSTUVWXYZ012") > currentWidth) {
                keepDividingFont--;
                Utils.setTextSize(textView, keepDividingFont);
            }
        }

        // This factor is also committed to preferences, where `onStart` reloads it.
        App.it.fontScalingFactor = (float) keepDividingFont / (float) 18;
        
        App.prefsEditor.putFloat("fontScalingFactor", App.it.fontScalingFactor);
        App.prefsEditor.commit();
     }

    /**
     * Lets the user drag the content frame sideways. A move is applied only when it goes toward
     * the open side while x < `mMenuWidth`, or toward the closed side while x > 0, and the start
     * point is refreshed after each step.
     */
    public void setTopViewOnTouchListener(final View touchView) {
		touchView.setOnTouchListener(new View.OnTouchListener() {
            PointF DownPT = new PointF(); // Record Mouse Position When Pressed Down
            PointF StartPT = new PointF();

            public boolean onTouch(View v, MotionEvent event) {

                int eid = event.getAction();
                switch (eid) {
                    case MotionEvent.ACTION_MOVE:

                        int distance = (int) touchView.getX();
                        float x = event.getX();
                        if ((DownPT.x < x && distance < mMenuWidth) ||
                                (DownPT.x > x && distance > 0)) {

                            PointF mvPos = new PointF(event.getX() - DownPT.x, event.getY() - DownPT.y);
                            touchView.setX((int) (StartPT.x + mvPos.x));
                            StartPT = new PointF(touchView.getX(), touchView.getY());
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        distance = (int) touchView.getX();
                        // A release with the frame almost at rest, x < 10, on the game board
                        // forwards the press's y position as a large-print tap.
                        if (distance < 10 && fragment != null && fragment.getClass() == GameBoardFragment.class) {
                            int tapY = (int) DownPT.y;
                            ((GameBoardFragment) fragment).tapLargePrint(tapY);
                        }
                        // Releasing left of `mContinuePoint` closes the menu; otherwise it snaps
                        // open. With a threshold of 450, a release at x = 300 closes and one at x
                        // = 500 opens. A frame at x ≤ 1 closes with the 10 ms animation instead of
                        // the 200 ms one.
                        if (distance < mContinuePoint) {
                            if (distance > 1) {
                            	App.log("Set menu back.");
 								mClosingSideMenu = true;
                                animateTopView(mTopViewLeftPosition, 0, touchView, 0);
	                        } else {
								mClosingSideMenu = true;
	                        	animateTopViewFast(mTopViewLeftPosition, 0, touchView, 0);
	                        }
                        } else {
                            if (distance > 1) {
                                animateTopView(mMenuWidth, 0, touchView, 0);
                            }
                        }
                        break;

                    case MotionEvent.ACTION_DOWN:

                        DownPT.x = event.getX();
                        DownPT.y = event.getY();
                        StartPT = new PointF(touchView.getX(), touchView.getY());
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Listener for the enlarged button covering the open menu. Any release closes the menu: after
     * 200 ms with a tap sound if no move happened, or at once after a drag. `didDragScreen` is
     * reset for the next gesture.
     */
    private void setMenuOnTouchListener() {
            mButtonMenuFrame.setOnTouchListener(new View.OnTouchListener() {
                PointF DownPT = new PointF(); // Record Mouse Position When Pressed Down
                PointF StartPT = new PointF();

                public boolean onTouch(View v, MotionEvent event) {
                    int eid = event.getAction();
                    switch (eid) {
                        case MotionEvent.ACTION_MOVE:
                            int distance = (int) top_view.getX();
                            float x = event.getX();
                            if ((DownPT.x > x && distance > 0) ||
                                (DownPT.x < x && distance < mMenuWidth)) {
                                top_view.bringToFront();
                                PointF mvPos = new PointF(event.getX() - DownPT.x, event.getY() - DownPT.y);
                                top_view.setX((int) (StartPT.x + mvPos.x));
                                StartPT = new PointF(top_view.getX(), top_view.getY());
                                didDragScreen = true;
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            if (!didDragScreen) {
                                App.it.mSoundManager.playTap();
                                animateTopView(mTopViewLeftPosition, 0, top_view, 200);
                            } else {
                                animateTopView(mTopViewLeftPosition, 0, top_view, 0);
                            }
                            didDragScreen = false;
                            break;
                        case MotionEvent.ACTION_DOWN:
                            // On touch-down the scroll view is moved to the bottom of its parent
                            // and the content frame to the top, so the frame draws over the menu
                            // while it is dragged.
                            sendViewToBack(mSide_menu_scroll_view);
                            top_view.bringToFront();
                            top_view.invalidate();
                            mSide_menu_scroll_view.invalidate();

                            DownPT.x = event.getX();
                            DownPT.y = event.getY();
                            StartPT = new PointF(top_view.getX(), top_view.getY());
                            break;
                    }
                    return true;
                }
            });        
    }

    /**
     * Removing the child and re-adding it at index 0 makes it the first child drawn, so it sits
     * beneath its siblings.
     */
    private static void sendViewToBack(final View child) {
        final ViewGroup parent = (ViewGroup) child.getParent();
        if (null != parent) {
            parent.removeView(child);
            parent.addView(child, 0);
        }
    }

    /**
     * At the end of every slide, `handleSidemenu` settles the state for `mXPos`. The badge is
     * refreshed only when the menu ended open.
     */
    private class myApi3AnimationListener implements Animator.AnimatorListener {
        public void onAnimationEnd(final Animator animation) {
            handleSidemenu();
            if (mXPos > mTopViewLeftPosition) {
                setDailyPuzzleBadge();
            }
        }
        public void onAnimationCancel(final Animator animation) { }
        public void onAnimationRepeat(final Animator animation) { }
        public void onAnimationStart(final Animator animation) { }
    }

    /**
     * `mXPos` takes the target at once, before the delay. The slide then runs for 200 ms on x and
     * y together; `viewDelay` is the wait before starting, not the duration.
     */
    public void animateTopView(final int xPos, final int yPos, final View touchView, final int viewDelay) {
        mXPos = xPos;
        App.it.mHandler.postDelayed(new Runnable() {
            public void run() {
                final ObjectAnimator oa = ObjectAnimator.ofFloat(touchView, "x", xPos);
                final ObjectAnimator oa2 = ObjectAnimator.ofFloat(touchView, "y", yPos);

                oa.setDuration(200);
                oa2.setDuration(200);

                AnimatorSet set = new AnimatorSet();
                set.play(oa).with(oa2);
                set.start();

                // Listener for end animation.
                final Animator.AnimatorListener panelListener = new myApi3AnimationListener();

                set.addListener(panelListener);

            }
        }, viewDelay);
    }

    /**
     * Same as `animateTopView`, but each slide lasts 10 ms.
     */
    public void animateTopViewFast(final int xPos, final int yPos, final View touchView, final int viewDelay) {
        mXPos = xPos;
        App.it.mHandler.postDelayed(new Runnable() {
            public void run() {
                final ObjectAnimator oa = ObjectAnimator.ofFloat(touchView, "x", xPos);
                final ObjectAnimator oa2 = ObjectAnimator.ofFloat(touchView, "y", yPos);

                oa.setDuration(10);
                oa2.setDuration(10);

                AnimatorSet set = new AnimatorSet();
                set.play(oa).with(oa2);
                set.start();

                // Listener for end animation.
                final Animator.AnimatorListener panelListener = new myApi3AnimationListener();

                set.addListener(panelListener);

            }
        }, viewDelay);
    }

    /**
     * Hides the badge at zero and otherwise shows the fresh count. It does nothing if no badge was
     * ever built.
     */
    public void setDailyPuzzleBadge() {
        int dailyPuzzleBadgeCount = getBadgeCount();
        if (mBadge != null) {
            if (dailyPuzzleBadgeCount <= 0) {
                mBadge.setVisibility(View.INVISIBLE);
            } else {
                mBadge.setText("   " + dailyPuzzleBadgeCount + "   ");
                mBadge.setVisibility(View.VISIBLE);
            }
        }
    }

    //-- Set Side Menu Visability based on Position
    private void handleSidemenu() {
        // Closed: the content goes to the front, the menu button shrinks, and under TalkBack the
        // rows are removed. Open: the menu scroll view goes to the front and the button grows over
        // it.
        if (mXPos == mTopViewLeftPosition) {
        	mClosingSideMenu = true;
            top_view.bringToFront();
            if (mButtonMenuFrame != null) {
                scaleMenuButtonFrame(false);
                mButtonMenuFrame.bringToFront();
            }
            removeMenuTable();
        } else {
        	mClosingSideMenu = false;
            mSide_menu_scroll_view.bringToFront();
            if (mButtonMenuFrame != null) {
                scaleMenuButtonFrame(true);
                mButtonMenuFrame.bringToFront();
            }

            // Under TalkBack, or when the menu must change, the rows are rebuilt on each open.
            // Header 0 is announced after 500 ms, spoken on the isKindleFireOS5 path and sent as
            // an accessibility announcement otherwise.
            if (App.it.talkBackEnabled || App.it.sideMenuNeedsToChange) {
                mSide_menu_table.setFocusable(true);
                mSide_menu_table.setFocusableInTouchMode(true);

                mSide_menu_scroll_view.setFocusable(true);
                mSide_menu_scroll_view.setFocusableInTouchMode(true);
                buildSideMenu();

                App.it.mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (Utils.isKindleFireOS5()){
                            Utils.speakViewText(mMenuTextViews[0], 500);
                        }else {
                            mMenuTextViews[0].sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                        }
                    }
                }, 500);
                if (App.it.sideMenuNeedsToChange) {
                    App.it.sideMenuNeedsToChange = false;
                }
            }
            // Highlighting is reapplied after a possible rebuild, because new rows start with the
            // default colors.
            clearRows();
            highLightItem();
        }
    }
    
    /**
     * Only under TalkBack: empties the table and makes it and its scroll view unfocusable, so the
     * closed menu's rows are not reachable until `handleSidemenu` rebuilds them.
     */
    public void removeMenuTable() {
		if (App.it.talkBackEnabled) {
			mSide_menu_table.setFocusable(false);
	        mSide_menu_table.setFocusableInTouchMode(false);
	        mSide_menu_table.removeAllViews();
	        mSide_menu_scroll_view.setFocusable(false);
	        mSide_menu_scroll_view.setFocusableInTouchMode(false);
		}
    }

	/**
	 * Counts unfinished daily puzzles over the day before yesterday, yesterday and today. It
	 * starts at 3 and subtracts one for each day whose status equals the fixed completion marker,
	 * so it returns 0 to 3. Two completed days give 1.
	 */
	public int getBadgeCount() {
    	int dailyPuzzleBadgeCount = 3;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);

        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -2);

        for (int i = 0; i < 3; i++) {
            if (i > 0) {
                cal.add(Calendar.DATE, 1);
            }
            String puzzleStatus = DailyPuzzle.GetPuzzleStatus(sdf.format(cal.getTime()));
            if (puzzleStatus.equalsIgnoreCase("\u221a")) {
                dailyPuzzleBadgeCount--;
            }
        }
		return dailyPuzzleBadgeCount;
	}

    /**
     * ZONE1 is set to 0 and registered as a SKU unless it already holds 0. `free.robots` is
     * registered when it is already 0 or robots are to be shown. A value of 0 under a SKU key is
     * the same marking `updatePurchase` uses for a bought zone.
     */
    public static void setFreeZonesItems() {
        if (App.prefs.getInt("ZONE1", -1) != 0) {
            App.prefsEditor.putInt("ZONE1", 0);
            Utils.addSkuToPrefs("ZONE1", false);
        }

        if ((App.prefs.getInt("free.robots", -1) == 0) || App.it.showRobots) {
            App.prefsEditor.putInt("free.robots", 0);
            Utils.addSkuToPrefs("free.robots", false);
        }

        // Make sure above preferences are saved.
        App.prefsEditor.commit();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        App.log("newConfig.orientation = " + newConfig.orientation);
        // When the new configuration is portrait, the requested orientation is set from that
        // value.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(newConfig.orientation);
        }
    }

    /**
     * Colors the row and text of `mCurrentMenuIndex` as selected. It returns early when that row
     * was not built.
     */
    private void highLightItem() {
    	if (mRows[mCurrentMenuIndex] == null) return;

    	if (!SkinColors.themeTypeDay) {


    		{
                mRows[mCurrentMenuIndex].setBackgroundColor(SkinColors.menuItemRowSelectedColor);
                mMenuTextViews[mCurrentMenuIndex].setTextColor(SkinColors.menuItemSelectedTextColor);
    		}

    	} else {

    		{
                mRows[mCurrentMenuIndex].setBackgroundColor(SkinColors.menuItemRowSelectedColor);
                mMenuTextViews[mCurrentMenuIndex].setTextColor(SkinColors.menuItemSelectedTextColor);
    		}
    	}
    }

    private void resetNotificationCount() {
        App.prefsEditor.putInt("NOTIFICATION_COUNT", 0);
        App.prefsEditor.commit();
    }
	
	/**
	 * Only when online, it looks up the product for a SKU and starts the billing flow. A SKU
	 * containing "zone" takes its name and tag from fields 1 and 6 of its `ZoneList` entry and its
	 * zone number from the database; any other SKU is treated as hints.
	 */
	public void startPurchase(String marketID){

        if (Utils.isOnline(SideMenuActivity.this)){
            App.log("TM purchasing: " + marketID);

            try {
                mSKU_ToPurchase = marketID;
                if (marketID.contains("zone")){
                    int zone_index = Utils.getGlobalZoneIndexBySKU(marketID);
                    mProductName_ToPurchase = App.it.ZoneList.get(zone_index)[1];
                    mZoneTag_ToPurchase = App.it.ZoneList.get(zone_index)[6];
                    // get the zone number
                    zone_number = App.it.mDatabase.getZoneInfoByMarketID(marketID)[0];
                } else {
                    mProductName_ToPurchase = "Hints";
                    zone_number = getResources().getString(R.string.HintsZoneNumber);
                }

                App.it.billingManager.initiatePurchaseFlow(mProductName_ToPurchase, BillingClient.SkuType.INAPP);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Offline, a dialog explains that buying is not possible now.
            Utils.createDialog(App.it.mCannotPurchaseText, App.it.mNotAvailableNowText);
        }

    }
	
	/**
	 * Applies a purchase started by `startPurchase`. Every result other than FAILED unlocks: zones
	 * get SKU = 0 in preferences and the single-zone handler runs, and hints are unpaused. Only
	 * SUCCESS shows the thank-you popup. The purchase fields are cleared in every case.
	 */
	public void updatePurchase(App.purchaseResult result){
		if (result != App.purchaseResult.FAILED) {
            TinyMessage.killTinyMessage();
			if (mSKU_ToPurchase.contains("zone")) {
				App.log(mProductName_ToPurchase + " purchased from Tiny message.");
				App.prefsEditor.putInt(mSKU_ToPurchase, 0);
				App.prefsEditor.commit();
				Utils.handleSingleZonePurchase(result, mProductName_ToPurchase, mSKU_ToPurchase, mZoneTag_ToPurchase);
				if (result == App.purchaseResult.SUCCESS) {
                    Utils.checkBonusPackUnlocked(this);
                    Intent mIntent = new Intent(this, MessagePopup.class);
                    mIntent.putExtra("title", "Thank you!");
                    mIntent.putExtra("msg", String.format("You can now find your new puzzle pack %s on the My Puzzles screen.", mProductName_ToPurchase));
                    startActivity(mIntent);
                    overridePendingTransition(0, 0);
                }
			} else if (mSKU_ToPurchase.contains("hint")) {
				App.prefsEditor.putInt(App.it.mHintMarketId, 0);
				App.prefsEditor.commit();
				App.log("Hints purchased from Tiny message.");
				Utils.logFirstPurchase();
				App.it.hintsPaused = false;
			}
		}

		mProductName_ToPurchase = "";
		mSKU_ToPurchase = "";
		mZoneTag_ToPurchase = "";
	}

    /**
     * Computes the screen diagonal in inches from pixel counts and per-axis dpi, rounded to one
     * decimal. For example, 1080×2160 at 400 dpi gives 2.7 and 5.4 inches, √36.45 ≈ 6.04, which
     * rounds to 6.0.
     */
    private double getDisplayHeightInches(){
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        double yInches= metrics.heightPixels/metrics.ydpi;
        double xInches= metrics.widthPixels/metrics.xdpi;
        double diagonalInches = Math.sqrt(xInches*xInches + yInches*yInches);
        Log.d("debug","Screen inches : " + diagonalInches);

        return Math.round(diagonalInches*10.0) / 10.0;
    }
    
    private void setDarkText(){
        // Screens of 5.0 inches or less use the demi font. The preference is written as true only
        // when it already reads true, its default, so a stored false is kept.
        if (getDisplayHeightInches() <= 5.0){
            if (App.prefs.getBoolean("PREFS_USE_DEMI_FONT", true)){
            	App.prefsEditor.putBoolean("PREFS_USE_DEMI_FONT", true);
            }
            App.prefsEditor.commit();
            App.it.useDemiFont = true;
        }
    }

    /**
     * Fetches server switches in the background, and only when online.
     */
    private void getServerSwitches()
    {
        // Asynchronously fetch the server switches.
        if (Utils.isOnline(this)) {
            String[] url = new String[1];
            url[0] = "http://switches.example/7lw-daily-puzzle/7lw-amazon-switches.php";
            GetServerSwitchesTask getServerSwitches = new GetServerSwitchesTask();
            getServerSwitches.execute(url);
        }
    }

    /**
     * The id is marked unavailable before the request; the listener sets it true on `onAvailable`.
     */
    public void requestAd(String id){
        App.log("AdServiceActivity requestAd : " + id);
        App.it.adAvailableMap.put(id, false);
        Interstitial.request(id);
    }

    /**
     * Shows the interstitial only if the SDK has one ready. The id is marked unavailable either
     * way, so it must be requested again before it can count as available.
     */
    public void showAd(String id) {
        App.log("AdServiceActivity showAd : " + id);
        mbAdShowing = false;
        if (Interstitial.isAvailable(id))
            Interstitial.show(id, this);
        App.it.adAvailableMap.put(id, false);
    }

    /**
     * Keeps `adAvailableMap` in step with SDK callbacks: true on availability, false on
     * unavailability or a failed show. `onShow` also sets `mbAdShowing`.
     */
    private void setFyberListener() {
        Interstitial.setInterstitialListener(new InterstitialListener() {

            @Override
            public void onShow(String id, ImpressionData impressionData) {
                mbAdShowing = true;
            }

            @Override
            public void onHide(String id) {
                App.log("AdServiceActivity onHide : " + id);
            }

            @Override
            public void onShowFailure(String id, ImpressionData impressionData) {
                App.log("AdServiceActivity onShowFailure : " + id);
                App.it.adAvailableMap.put(id, false);
            }

            @Override
            public void onAvailable(String id) {
                App.log("AdServiceActivity onAvailable : " + id);
                App.it.adAvailableMap.put(id, true);
            }

            @Override
            public void onUnavailable(String id) {
                App.log("AdServiceActivity onUnavailable : " + id);
                App.it.adAvailableMap.put(id, false);
            }

            @Override
            public void onClick(String id) {
            }

            @Override
            public void onRequestStart(String id) {
            }

        });
    }

    /**
     * Static, so the task holds no reference to the activity. The network call runs off the main
     * thread and returns an empty string on any failure.
     */
    private static class GetServerSwitchesTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            String responseString = "";
            try {
                responseString = okHttpConnect.getRequest(params[0]);
            } catch (Exception e) {
            }
            return responseString;
        }

        @Override
        protected void onPostExecute(String JSONString) {
            // Purpose: to handle JSONString and store status info in app
            App.it.serverSwitchMap = new HashMap<String, Boolean>();
            if (JSONString.length() > 0){
                try {
                    JSONArray jsonArray = new JSONArray(JSONString);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONArray jarray = jsonArray.getJSONArray(i);
                        String key = jarray.getString(0);
                        boolean val = jarray.getString(1).equals("1");
                        App.it.serverSwitchMap.put(key, val);
                    }

                } catch (Exception e) {
                    App.log("server switch exception: " + e.getMessage());
                }
            }
        }
    }

    private void showRestorePopup() {
        Intent mIntent = new Intent(this, MessagePopup.class);
        mIntent.putExtra("title", "");
        mIntent.putExtra("msg", "Restoring purchases.");
        mIntent.putExtra("OKTitle", "");
        startActivity(mIntent);
        overridePendingTransition(0, 0);
    }

    /**
     * A new listener is created on each call, but it is used only when no billing manager exists
     * yet; an existing manager keeps its original listener.
     */
    public void createBillingManager() {

        App.log("Sidemenu - Initialize BillingManager.");
        mUpdateListener = new UpdateListener();
        if (App.it.billingManager == null) {
            App.it.billingManager = new BillingManager(this, mUpdateListener);
        }
    }
	
	private class UpdateListener implements BillingManager.BillingUpdatesListener {

        @Override
        public void onBillingClientSetupFinished() {
            // Once billing connects while My Puzzles is showing, owned purchases are queried and
            // the result is flagged as a restore.
            if (fragment instanceof MyPuzzlesFragment) {
                App.log("Sidemenu 1 - Restoring purchases.");
                mRestoring = true;
                App.it.billingManager.queryPurchases();
            }
        }

        @Override
        public void onConsumeFinished(String token, int result) {
            Log.d("7LW", "Consumption finished. Purchase token: " + token + ", result: " + result);
        }

        @Override
		public void onPurchasesUpdated(List<Purchase> purchaseList, int response) {

        	// An empty or null list means nothing to apply, so My Puzzles refreshes its store
        	// prices instead.
        	if (purchaseList == null || purchaseList.isEmpty()) {
                App.log("Call My Puzzles get Prices.");
                if (fragment instanceof MyPuzzlesFragment) {
                    ((MyPuzzlesFragment) fragment).getGooglePrices("sideMenu purchaseUpdate");
                }
			} else {
        		App.log("Sidemenu onPurchasesUpdated: purchase size = " + purchaseList.size());
                // Any response code not listed stays FAILED.
                App.purchaseResult result = App.purchaseResult.FAILED;
                if (response == 0) { // OK
                    result = App.purchaseResult.SUCCESS;
                } else if (response == 7) { // item already owned
                    result = App.purchaseResult.ALREADY_OWNED;
                } else if (response == 1) { // user canceled
                    result = App.purchaseResult.USER_CANCELLED;
                }

                if (App.it.mUnlockedZoneSKUs == null) {
                    App.it.mUnlockedZoneSKUs = new HashSet<String>();
                }

                // If the Play Pass SKU appears anywhere in the list, it is marked active in
                // preferences and added to the unlocked set. The scan stops at the first match.
                for (Purchase purchase : purchaseList) {
                    if (purchase.getSku().equals("com.telnovel.sevenlittlewords.playnbo")){
                        App.log("Sidemenu App Purchase - Play NBO IS active.");
                        App.prefsEditor.putBoolean("pref_play_nbo_active", true).commit();
                        App.it.mUnlockedZoneSKUs.add("com.telnovel.sevenlittlewords.playnbo");
                        break;
                    }
                }

                // The current fragment's `updatePurchase` is called once per purchase in the list,
                // each time with the same result; three purchases give three calls.
                for (Purchase purchase : purchaseList) {
                    App.log("Sidemenu onPurchasesUpdated: purchase.sku = " + purchase.getSku());
                    if (fragment instanceof MyPuzzlesFragment) {
                        ((MyPuzzlesFragment) fragment).updatePurchase(result);
                    } else if (fragment instanceof DailyPuzzleLibraryFragment) {
                        ((DailyPuzzleLibraryFragment) fragment).updatePurchase(result);
                    } else if (fragment instanceof StoreFragment) {
                        ((StoreFragment) fragment).updatePurchase(result);
                    } else if (fragment instanceof GameBoardFragment) {
                        ((GameBoardFragment) fragment).updatePurchase(result);
                    } else if (fragment instanceof AllAccessFragment) {
                        ((AllAccessFragment) fragment).updatePurchase(result, purchase);
                    } else if (fragment instanceof TestingScreenFragment) {
                        ((TestingScreenFragment) fragment).updatePurchase(result);
                    }
                }

                App.log("Sidemenu onPurchasesUpdated: restoring = " + mRestoring);
                // The restore pass runs for one update only and the flag is then cleared.
                if (mRestoring) {
                    mRestoring = false;
                    if (fragment instanceof MyPuzzlesFragment) {
                        ((MyPuzzlesFragment) fragment).restoreUpdate(purchaseList);
                    }
                }

                if (fragment instanceof RestorePurchasesFragment) {
                    ((RestorePurchasesFragment) fragment).restoreUpdate(true, purchaseList);
                }
            }
        }
    }

    /**
     * Sends subscription details to a server off the main thread. params[0] is the purchase token
     * and params[1] the subscription id; the attribution id and advertising id are added to the
     * query.
     */
    public static class SendSubscriptionInfoTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
			String appsflyerid = AppsFlyerLib.getInstance().getAppsFlyerUID(App.it.getApplicationContext());
			App.log("appsflyerid : " + appsflyerid);
 
			String gpsAdId = "";
			// If the advertising id cannot be read, the error is logged and an empty id is sent.
			try {
				gpsAdId = AdvertisingIdClient.getAdvertisingIdInfo(App.it.getApplicationContext()).getId();
			} catch (IOException e) {
				App.log(e.getMessage());
			} catch (GooglePlayServicesNotAvailableException e) {
				App.log(e.getMessage());
			} catch (GooglePlayServicesRepairableException e) {
				App.log(e.getMessage());
			}

            // Request failures are swallowed; the task always returns an empty string and
            // `onPostExecute` does nothing.
            try {
                String queryString = String.format("purchaseToken=%s&appsflyer_id=%s&GAID=%s&password=PASSWORD_PLACEHOLDER&subscriptionId=%s",
                        params[0], appsflyerid, gpsAdId, params[1]);

                App.log("Sending subscription info for subscriptionId: " + params[1]);

                okHttpConnect.getRequest("https://subscriptions.example/google_RTDN/create_subscription.php?" + queryString);
            } catch (Exception e){

            }
            return "";
        }

        @Override
        protected void onPostExecute(String JSONString) {
        }
    }

}
