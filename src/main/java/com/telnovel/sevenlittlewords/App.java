/*
 * Builds, once per process, the state every screen shares, and exposes it through static fields
 * and the instance in it. onCreate publishes the instance and opens the preferences. It then makes
 * a main-thread handler, picks the store from Config.APP_STORE, creates the fonts and reads the
 * settings. Next it opens both databases, loads the UI texts and the zone list, measures the
 * layout, and applies the saved colour theme. The order matters: loadStrings needs the opened
 * strings database, and copyColorThemes runs before setThemeColor so the themes file that
 * SkinColors reads is in place. setThemeColor and downloadStuff can be called again later from
 * other screens.
 */
package com.telnovel.sevenlittlewords;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.SkuDetails;
import com.telnovel.blizzard2.Ad;
import com.telnovel.blizzard2.TinyMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Application. onCreate sets up everything the screens share before any of them runs: prefs,
 * fonts, the databases, sounds, store ids, the UI texts, layout values and the colour theme.
 * App.it is the instance; the prefs, resources and fonts are static.
 */
public class App extends Application {

    /**
     * Assigned at the start of onCreate. Ad and okHttpConnect reach the instance through it, so it
     * is null until the Application has been created.
     */
    public static App it;

    public static SharedPreferences prefs;
    /**
     * The one shared editor; setThemeColor commits through it.
     */
    public static SharedPreferences.Editor prefsEditor;
    public static Resources res;
    public static AssetManager assets;

    public static Typeface typefaceReg;
    public static Typeface typefaceBold;
    public static Typeface typefaceItalic;
    public static Typeface typefaceHarmoniaBold;
    public static Typeface typeFaceDemi;
    public static Typeface smileyTypeface;
    public static Typeface blueOxTypeface;
    public static Typeface blueOxTypefaceBold;

    public static boolean tinyMessageDebug = false;

    /**
     * Save file of a puzzle from (zone, zone, puzzle), e.g. "Zone_01puzzle1_3_slw", the name that
     * Utils.getSavedGameFile builds from "Zone 01" and "puzzle1-3.slw".
     */
    public static final String PUZZLE_FILENAME = "Zone_%02dpuzzle%d_%d_slw";
    public static final String COMPLETED_ZONE_FILE = "completedZones_json";
    /**
     * The asset name is also the file name the copy gets, with getFilesDir() prefixed.
     */
    private static final String COLOR_THEMES_ASSET = "ColorThemes_json";

    public static String updateText = "";

    public enum purchaseResult { SUCCESS, FAILED, ALREADY_OWNED, USER_CANCELLED }

    public enum zoneType { FREE, BONUS, CLASSIC_VALUE, SUPER_VALUE, PREMIUM_THEME, PREMIUM_NOTHEME, SPANISH, AUSTRALIAN }

    /**
     * Bound to the main looper in onCreate. Background threads post UI work through it, as
     * Ad.downloadAd does with a downloaded ad.
     */
    public Handler mHandler;
    public Database mDatabase;
    public Database_LocalizedStrings mStringsDatabase;
    public SoundManager mSoundManager;

    /**
     * One row per zone, index i = zone i + 1 (Database.getAllZones); columns 8-10 are filled later.
     */
    public List<String[]> ZoneList;
    public Set<String> mUnlockedZoneSKUs = new HashSet<String>();
    public Set<String> mUnlockedDPArchiveSKUs = new HashSet<String>();
    public Map<String, Integer> mapDPPuzzleNumbers = new HashMap<String, Integer>();
    public Map<String, SkuDetails> aSkuDetails = new HashMap<String, SkuDetails>();
    public Map<String, Boolean> adAvailableMap;
    public Map<String, Boolean> serverSwitchMap;

    /**
     * downloadStuff does nothing while this is null, and otherwise hands it to both downloads as
     * their activity.
     */
    public SideMenuActivity sideMenuAct;
    public SideMenuActivity adServiceAct;
    public BillingManager billingManager;

    // Layout
    public int appWindowWidth;
    public int appWindowLeftPadding;
    public int tableWidth;
    public float fontScalingFactor = 1.0f;
    public boolean isNOOKhd = false;
    public boolean talkbackOnforKindle = false;
    public boolean talkBackEnabled;

    // Store
    public boolean onGoogleMarket;
    public boolean onAmazonMarket;
    public boolean onNookMarket;
    /**
     * Sent as appID to the ad and message servers by downloadStuff.
     */
    public String mAppID = "BLIZZARD_APP_ID";
    public String mHintMarketId = "com.telnovel.sevenlittlewords.hints";
    public String mHintMarketId2 = "com.telnovel.sevenlittlewords.hints2";
    public String mHintMarketIdFlex = "com.telnovel.sevenlittlewords.hints.flexprice";
    public String mMedleysId = "com.telnovel.sevenlittlewords.zone.medleys";
    public String[] allAccessSkusGoogle = { Consts.AllAccessMonthSKU, Consts.AllAccessYearSku };
    public String mHintPrice = "";
    public String WeeklySubPrice;
    public String MonthlySubPrice;
    public String YearlySubPrice;
    public int suggestedZone = -1;
    public int suggestedClassic = -1;
    public int suggestedSuper = -1;
    public String suggestedZonePrice;
    public String chocolatePrice;
    public int numPurchasedZones;
    public int numPurchasedRegularZones;
    public int zonesOwnedIncomplete;
    /**
     * Read from prefs in onCreate; while true, downloadStuff fetches nothing.
     */
    public boolean allAccessEnabled;
    public String lastStore = "";
    public boolean hintsPaused;

    // UI texts from the localized strings
    public String mPlayTitle;
    public String mFreeDailyPuzzles;
    public String mNumberOfPuzzles;
    public String mNumberCompleted;
    public String mUnsolvedPuzzlePacks;
    public String mPreviouslySolvedPacks;
    public String mPlayMorePuzzles;
    public String mPremiumPuzzleStore;
    public String mSuperValue;
    public String mButtonZoneMarketText;
    public String mButtonZoneMarketUnavailableText;
    public String mCannotPurchaseText;
    public String mNotAvailableNowText;
    public String mPlayedToday;
    public String mPlayedYesterday;
    public String mPlayedTomorrow;
    public String mPlayDaysAgo;
    public String mPlayedMoreThanAYearAgo;
    public String gHintButtonText;

    // Theme shapes, rebuilt by setThemeColor
    public int currentSkinColor;
    /**
     * Every drawable below is replaced on each setThemeColor call, so a view holding an old one
     * keeps the previous theme's colours.
     */
    public Drawable shapePurchasedButton;
    public Drawable shapeDisabledButton;
    public Drawable shapeBadge;
    public Drawable shapeAAButton;
    public Drawable shapeBonusPack;
    public Drawable guessAreaShape;
    public Drawable guessButtonShape;
    public Drawable guessButtonBorderShape;
    public Drawable hintButtonShape;
    public Drawable hintButtonBorderShape;
    public Drawable clearButtonShape;
    public Drawable clearButtonBorderShape;
    public Drawable shuffleButtonShape;
    public Drawable shuffleButtonBorderShape;
    public Drawable reviewButtonShape;
    public Drawable reviewButtonShapeNight;

    // Settings
    public boolean mSoundOn;
    public int mVolume;
    public boolean largePrintOn;
    public boolean useDemiFont;
    public boolean showRobots;
    public boolean funnelToSunrise;
    public boolean blizzardTest;
    public boolean shuffle_override;
    public boolean test_double_tap;
    public boolean needUpdate = false;

    // Screen state
    public String screenFrom = "";
    /**
     * okHttpConnect writes the outcome of the latest request here, e.g. DOWNLOAD_SUCCEEDED,
     * NOTHING_RETURNED, CONNECTION_TIMED_OUT or NO_INTERNET.
     */
    public String downloadStatus = "";
    public String adAfterVideoPlacementID;
    public boolean mFirstRun = true;
    public boolean wasPaused;
    /**
     * Set by the ad's tap handler just before it starts another activity for the ad's link.
     */
    public boolean wasPausedForNewIntent;
    public boolean gbReset_WasPaused;
    public boolean sideMenuNeedsToChange;
    public boolean fromDPReminderNotification;
    public boolean messagePopupShown;
    public boolean mLastTinyMessageRating;
    public boolean mConvertingSolvedZones;
    public boolean skipBonusLogging;

    /**
     * Runs before any activity is created, and the rest of the class assumes it has finished,
     * since setThemeColor uses prefsEditor and downloadStuff uses the prefs.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned right after super.onCreate, so the objects built below and any later caller
        // already find the instance.
        it = this;

        prefs = getSharedPreferences(Consts.PREFS, MODE_PRIVATE);
        prefsEditor = prefs.edit();
        res = getResources();
        assets = getAssets();

        // Lets any thread queue work onto the UI thread.
        mHandler = new Handler(Looper.getMainLooper());

        // At most one of the three flags is true, and all stay false when APP_STORE matches none
        // of the constants.
        onGoogleMarket = Config.APP_STORE.equals(Consts.GOOGLE_STORE);
        onAmazonMarket = Config.APP_STORE.equals(Consts.AMAZON_STORE);
        onNookMarket = Config.APP_STORE.equals(Consts.NOOK_STORE);

        // The system fonts. typefaceBold must be an object of its own: the board marks a solved
        // clue by it.
        typefaceReg = Typeface.create("sans-serif", Typeface.NORMAL);
        typefaceBold = Typeface.create("sans-serif", Typeface.BOLD);
        typefaceItalic = Typeface.create("sans-serif", Typeface.ITALIC);
        typeFaceDemi = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        typefaceHarmoniaBold = Typeface.create("sans-serif-condensed", Typeface.BOLD);
        // Ad.showSmile draws the smiley with this face.
        smileyTypeface = Typeface.create("sans-serif", Typeface.NORMAL);
        blueOxTypeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL);
        blueOxTypefaceBold = Typeface.create("sans-serif-condensed", Typeface.BOLD);

        // Read before the databases: the zone queries depend on them.
        mSoundOn = prefs.getBoolean("soundOn", true);
        mVolume = prefs.getInt("volume", 80);
        largePrintOn = prefs.getBoolean("PREFS_LARGE_PRINT", false);
        useDemiFont = prefs.getBoolean("PREFS_USE_DEMI_FONT", false);
        // Stored as a string: only "1" turns it on, and a missing value means off.
        showRobots = "1".equals(prefs.getString("SHOW_ROBOTS", ""));
        funnelToSunrise = prefs.getBoolean("FunnelToSunrise", true);
        blizzardTest = prefs.getBoolean("blizzardtest", false);
        shuffle_override = prefs.getBoolean("shuffle_override", false);
        test_double_tap = prefs.getBoolean("test_double_tap", false);
        allAccessEnabled = prefs.getBoolean("PREFS_ALL_ACCESS_ENABLED", false);
        fontScalingFactor = prefs.getFloat("fontScalingFactor", 1.0f);

        // Both copy their assets into getFilesDir when absent or when the app version changed.
        mDatabase = new Database(this);
        mDatabase.create();
        mDatabase.open();

        mStringsDatabase = new Database_LocalizedStrings(this);
        mStringsDatabase.create();
        mStringsDatabase.open();
        // Must follow open, since every text is read from the strings database.
        loadStrings();

        mSoundManager = new SoundManager(this);

        ZoneList = mDatabase.getAllZones();

        appWindowWidth = Utils.getDisplayWidth();
        appWindowLeftPadding = 0;
        tableWidth = Utils.getScaleValue(280);

        // The themes file has to exist before setThemeColor loads the saved theme. With no
        // THEME_COLOR stored, theme 0 is used.
        copyColorThemes();
        setThemeColor(prefs.getInt("THEME_COLOR", 0));
    }

    /**
     * Joins the parts with spaces and logs them.
     */
    public static void log(Object... parts) {
        // Parts are joined with one space and none before the first, so log("a", 5) writes "a 5".
        // Each part goes through StringBuilder.append(Object), so null prints as "null" and an
        // exception as its toString.
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            if (sb.length() > 0)
                sb.append(' ');
            sb.append(part);
        }
        Log.d(Consts.LOG_TAG, sb.toString());
    }

    /**
     * Play Pass (no-bill offer) is active.
     */
    public static boolean nboEnabled() {
        // Read from prefs on each call; false when never stored.
        return prefs.getBoolean(Consts.PREFS_PLAY_NBO_ACTIVE, false);
    }

    /**
     * Fetches the next bottom banner and image ad. All Access users get none.
     */
    public void downloadStuff() {
        // Nothing is fetched for All Access users, or before a side menu activity has been
        // registered.
        if (allAccessEnabled || sideMenuAct == null)
            return;

        String version = Utils.getCurrentVersion();
        TinyMessage.downloadTM(sideMenuAct, mAppID, blizzardTest, version);
        // downloadAd returns at once. Its thread shows the ad when it arrives, but only if Ad.show
        // had already been given a layout.
        Ad.downloadAd(sideMenuAct, mAppID, blizzardTest, version);
    }

    /**
     * Makes theme number color current: stores it, loads its colours and rebuilds the shapes.
     */
    public void setThemeColor(int color) {
        currentSkinColor = color;
        // commit writes synchronously on the calling thread, so the choice is saved before the
        // shapes are rebuilt. The onCreate call stores back the value it just read.
        prefsEditor.putInt("THEME_COLOR", color).commit();

        // Switched first because every shape below reads its colour fields.
        SkinColors.selectSkinSetNumber(color);

        // For the guess, hint, clear and shuffle buttons, the plain and Border shapes differ only
        // in width: border for the first, pressed (the highlight width) for the second.
        int border = SkinColors.borderWidthNormal;
        int pressed = SkinColors.borderWidthHighlight;
        int outline = SkinColors.primary_button_border;

        shapePurchasedButton = Utils.createRectShape(0, border, SkinColors.button_purchased_color, SkinColors.button_purchased_border_color);
        shapeDisabledButton = Utils.createRectShape(0, border, SkinColors.buttonDisabledBackgroundColor, SkinColors.buttonDisabledOutlineColor);
        shapeBadge = Utils.createRectShape(Utils.getScaleValue(9), SkinColors.badgeBG);
        shapeAAButton = Utils.createRectShape(0, border, SkinColors.primary_button_bg, outline);
        shapeBonusPack = Utils.createRectShape(0, border, SkinColors.main_background, outline);
        guessAreaShape = Utils.createRectShape(0, border, SkinColors.guess_area_color, outline);
        guessButtonShape = Utils.createRectShape(0, border, SkinColors.guess_btn_bg, outline);
        guessButtonBorderShape = Utils.createRectShape(0, pressed, SkinColors.guess_btn_bg, outline);
        hintButtonShape = Utils.createRectShape(0, border, SkinColors.hint_btn_bg, outline);
        hintButtonBorderShape = Utils.createRectShape(0, pressed, SkinColors.hint_btn_bg, outline);
        clearButtonShape = Utils.createRectShape(0, border, SkinColors.x_btn_bg, outline);
        clearButtonBorderShape = Utils.createRectShape(0, pressed, SkinColors.x_btn_bg, outline);
        shuffleButtonShape = Utils.createRectShape(0, border, SkinColors.shuffle_btn_bg, outline);
        shuffleButtonBorderShape = Utils.createRectShape(0, pressed, SkinColors.shuffle_btn_bg, outline);
        reviewButtonShape = Utils.createRectShapeWithBorder(0, border, SkinColors.review_color, outline, 0, 1, 0, 0);
        // The night variant uses basicBlack and normalNight in place of the theme's review colour
        // and outline.
        reviewButtonShapeNight = Utils.createRectShapeWithBorder(0, border, SkinColors.basicBlack, SkinColors.normalNight, 0, 1, 0, 0);
    }

    private void loadStrings() {
        // Each text is looked up in the localized strings database by numeric id.
        // mButtonZoneMarketText uses 32, the rest 216 to 232 in field order.
        mPlayTitle = mStringsDatabase.getTextById(216);
        mFreeDailyPuzzles = mStringsDatabase.getTextById(217);
        mNumberOfPuzzles = mStringsDatabase.getTextById(218);
        mNumberCompleted = mStringsDatabase.getTextById(219);
        mUnsolvedPuzzlePacks = mStringsDatabase.getTextById(220);
        mPreviouslySolvedPacks = mStringsDatabase.getTextById(221);
        mPlayMorePuzzles = mStringsDatabase.getTextById(222);
        mPremiumPuzzleStore = mStringsDatabase.getTextById(223);
        mSuperValue = mStringsDatabase.getTextById(224);
        mButtonZoneMarketText = mStringsDatabase.getTextById(32);
        mButtonZoneMarketUnavailableText = mStringsDatabase.getTextById(225);
        mCannotPurchaseText = mStringsDatabase.getTextById(226);
        mNotAvailableNowText = mStringsDatabase.getTextById(227);
        mPlayedToday = mStringsDatabase.getTextById(228);
        mPlayedYesterday = mStringsDatabase.getTextById(229);
        mPlayedTomorrow = mStringsDatabase.getTextById(230);
        mPlayDaysAgo = mStringsDatabase.getTextById(231);
        mPlayedMoreThanAYearAgo = mStringsDatabase.getTextById(232);
    }

    /**
     * Copies the colour themes asset to the file SkinColors reads (getFilesDir() + name, no
     * separator), when absent or when the app version changed, as the master database is.
     */
    private void copyColorThemes() {
        // The path is the files directory string with the name appended and no separator: with a
        // files directory of /x/files the file is /x/filesColorThemes_json.
        File file = new File(getFilesDir() + COLOR_THEMES_ASSET);
        // When no lastVersion is stored, "0" is compared. The copy is skipped only when the file
        // exists and comp is 0 or more.
        int comp = Utils.versionCompare(prefs.getString("lastVersion", "0"), Utils.getCurrentVersion());
        if (file.exists() && comp >= 0)
            return;

        // try-with-resources closes both streams whether the copy succeeds or fails. A failure is
        // only logged, and onCreate carries on.
        try (InputStream in = assets.open(COLOR_THEMES_ASSET);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[1024];
            int count;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            out.flush();
        } catch (Exception e) {
            log("Error copying the colour themes:", e);
        }
    }
}
