/*
 * Collects usage events for the game in memory, turns them into one JSON package per session and
 * posts saved packages to an analytics receiver. logAnalyticEvent drives the flow: INSTALL and
 * SESSION_START fill single-record maps, while the add methods and logPurchase queue list records
 * as play goes on. SESSION_END builds the JSON with convertToJSON, saves it in shared preferences
 * under the session id and sends every saved session through SendTask. SendTask deletes a saved
 * session once the receiver answers with success. SESSION_START must run before SESSION_END,
 * because the end step reads session_id and mapSessionStart.
 */
package com.telnovel.sevenlittlewords;

import android.os.AsyncTask;
import android.os.Build;
import android.util.DisplayMetrics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One instance keeps all pending records. event_number orders records across every section, and
 * the four lists grow until convertToJSON reads them.
 */
public class Analytics {

    /**
     * The lifecycle events handled by logAnalyticEvent; per-play records enter through the public
     * add and log methods instead.
     */
    public enum analyticsEvents {
        INSTALL, SESSION_START, UPDATE_UNLOCKED_PACKS, SESSION_END
    };
    /**
     * A random UUID set at SESSION_START and reset to "" at the end of SESSION_END. It keys the
     * saved session JSON and its entry in the SessionIDs preference set.
     */
    private String session_id;
    /**
     * Reloaded from preferences on every logAnalyticEvent call; holds the text "NULL" when no
     * first run time is known.
     */
    private String first_run_device_datetime;
    /**
     * The install record is sent only once, because convertToJSON sets this map back to null after
     * adding it.
     */
    private Map<String, String> mapInstallInfo;
    private Map<String, String> mapSessionStart;
    private Map<String, String> mapSessionEnd;

    /**
     * Queued records, each list created lazily by its add method; every map becomes one JSON
     * object in its section.
     */
    private ArrayList<Map<String, String>> alDPRequestArray;
    private ArrayList<Map<String, String>> alPuzzleCompleteArray;
    private ArrayList<Map<String, String>> alPackOfferArray;
    private ArrayList<Map<String, String>> alPurchaseArray;

    /**
     * A snapshot written by getPuzzleAnalyticCounts and copied into purchase records whose market
     * SKU is not "NULL".
     */
    private int unsolved_pack_count = 0;
    private int unsolved_puzzle_count = 0;

    /**
     * Preference key of the comma-separated list of in-game SKUs whose purchase record was already
     * made.
     */
    private final String PREFS_ZONE_PURCHASED_LOGGED = "PREFS_ZONE_PURCHASED_LOGGED";

    /**
     * Sequence number stamped on every record. Each record-making path increments it, so records
     * can be ordered across the sections of a package.
     */
    private int event_number = 0;

    /**
     * Gathers device facts first, then handles one event. The device facts are recomputed on every
     * call because SESSION_END sends them as form fields beside each stored JSON package.
     */
    public void logAnalyticEvent(analyticsEvents event) {
        //get date format
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // An empty string when no install_id preference exists; it is used only in logs and in the
        // form body.
        String install_id = App.prefs.getString("install_id", "");

        //ensures first_run_device_datetime is written to prefs
        getFirstRunDeviceDateTime(sdf);

        String device_model = getDeviceModel_FullName();
        String device_resolution = getDeviceResolution();
        String device_language = Locale.getDefault().getDisplayName();
        // Default store name; the branch below switches it when App.it.onAmazonMarket is set.
        String app_store = "GOOGLE";

        if (App.it.onAmazonMarket) {
            app_store = "AMAZON";
        }

        // For example "UTC+02:00"; see getCurrentTimezoneOffset.
        String tz_check = getCurrentTimezoneOffset();

        //determine country
        String country_code = "";
        // An empty country from the locale becomes the literal "NULL", so the field is never
        // blank.
        if (Locale.getDefault().getCountry().length() == 0) {
            country_code = "NULL";
        } else {
            country_code = Locale.getDefault().getCountry();
        }

        switch (event) {

          case INSTALL:

                // The install record is stamped with the current event_number and only then
                // incremented, while SESSION_START increments first.
                App.log(String.format("analytics slw_install_ver1 queued for transmission. install_id=%s", install_id));

                //load the map
                mapInstallInfo = new HashMap<String, String>();
                mapInstallInfo.put("device_model", device_model);
                mapInstallInfo.put("device_resolution", device_resolution);
                mapInstallInfo.put("device_language", device_language);
                mapInstallInfo.put("appstore", app_store);
                mapInstallInfo.put("first_run_device_datetime", first_run_device_datetime);
                mapInstallInfo.put("device_timezone", tz_check);
                mapInstallInfo.put("device_countrycode", country_code);
                mapInstallInfo.put("event_number", String.valueOf(event_number));
                event_number++;

                break;

            case SESSION_START:

                // Each start gets a fresh id; the SESSION_END that follows saves the package under
                // this id.
                session_id = UUID.randomUUID().toString();
                String session_start_device_datetime = getNow();

                App.log(String.format("analytics start session %s, install_id=%s", session_id, install_id));
                App.log(String.format("analytics slw_session_start_ver2 queued for transmission. session_id=%s, " +
                        "install_id=%s, session_start_device_datetime=%s", session_id, install_id, session_start_device_datetime));

                String device_os_version = Build.VERSION.RELEASE;
                // The version text is also written literally into the SESSION_END form fields, so
                // both places must change together.
                String app_version = "5.5.6";
                // For example, "EN-US" when the play-English preference was never set.
                String app_language = "EN-" + App.prefs.getString("PREFS_PLAY_ENGLISH_CHOICE", "US");
                String theme_color = getThemeColorName(App.it.currentSkinColor);

                // Each preference flag below becomes "0" or "1". Show-solutions defaults to true,
                // so it reports 1 when never set, while the others default to 0.
                int reminders_on = 0;
                if (App.prefs.getBoolean("PREFS_DP_REMINDERS_ON", false) == true) {
                    reminders_on = 1;
                }
                int rate = 0;
                if (App.prefs.getBoolean("ratedApp", false) == true) {
                    rate = 1;
                }
                int large_print = 0;
                if (App.prefs.getBoolean("PREFS_LARGE_PRINT", false) == true) {
                    large_print = 1;
                }
                int show_solution = 0;
                if (App.prefs.getBoolean("PREFS_SHOW_SOLUTIONS", true) == true) {
                    show_solution = 1;
                }
                int hide_len = 0;
                if (App.prefs.getBoolean("PREFS_HIDE_NUMBERS", false) == true) {
                    hide_len = 1;
                }
                int use_demi_font = 0;
                if (App.prefs.getBoolean("PREFS_USE_DEMI_FONT", false) == true) {
                    use_demi_font = 1;
                }
                int accessibility_on = 0;
                if (App.it.talkBackEnabled == true){
                    accessibility_on = 1;
                }
                String purchasing_mode = "a la carte";
                if (App.it.allAccessEnabled) {
                    purchasing_mode = "all access";
                }

                // Incremented before the stamp, so this record takes the new value.
                event_number++;

                //load the map
                mapSessionStart = new HashMap<String, String>();
                mapSessionStart.put("session_start_device_datetime", session_start_device_datetime);
                mapSessionStart.put("device_os_version", device_os_version);
                mapSessionStart.put("app_version", app_version);
                mapSessionStart.put("app_language", app_language);
                mapSessionStart.put("color_theme", theme_color);
                mapSessionStart.put("daily_puzzle_reminders_on", String.valueOf(reminders_on));
                mapSessionStart.put("rate_us_tapped", String.valueOf(rate));
                mapSessionStart.put("bifocal_mode_on", String.valueOf(large_print));
                mapSessionStart.put("completed_puzzles_show_solution_on", String.valueOf(show_solution));
                mapSessionStart.put("hide_number_of_letters_on", String.valueOf(hide_len));
                mapSessionStart.put("darker_text_on", String.valueOf(use_demi_font));
                mapSessionStart.put("accessibility_on", String.valueOf(accessibility_on));
                mapSessionStart.put("event_number", String.valueOf(event_number));
                mapSessionStart.put("purchasing_mode", purchasing_mode);

                break;

            case UPDATE_UNLOCKED_PACKS:

                //record puzzles counts at the moment of purchase for logging
                getPuzzleAnalyticCounts();

                //logged purchases are kept as comma separated skus, e.g. "2,3,4,5"
                for (int pack = 0; pack < App.it.ZoneList.size(); pack++) {
                    // ZoneList rows are read by column: [0] zone number, [1] name, [2] in-game
                    // SKU. Rows named "placeholder" are skipped.
                    String zone_name = App.it.ZoneList.get(pack)[1];
                    String zone_number = App.it.ZoneList.get(pack)[0];
                    String in_game_sku = App.it.ZoneList.get(pack)[2];
                    String market_sku = "NULL";

                    // A pack counts as unlocked when its SKU preference holds 0. Passing market
                    // SKU "NULL" marks the record as found rather than just bought, which makes
                    // logPurchase write "NULL" for the time and the counts.
                    if (isLoggedPurchase(zone_number, in_game_sku) == false) {
                        if (!zone_name.equalsIgnoreCase("placeholder")) {
                            int state = App.prefs.getInt(in_game_sku, -1);
                            if (state == 0){
                                logPurchase(zone_number, market_sku, in_game_sku, true);
                            }
                        }
                    }
                }

                //log unlocked daily puzzle archives
                for (String sku : App.it.mUnlockedDPArchiveSKUs) {
                    // For each unlocked archive SKU, the whole library zone list is fetched and
                    // scanned for the row whose column 2 equals that SKU.
                    List<String[]> dpArchiveSKUs = App.it.mDatabase.getDailyPuzzleLibraryZones();
                    for (int x = 0; x < dpArchiveSKUs.size(); x++) {
                        String[] zoneSKU =  dpArchiveSKUs.get(x);

                        String zone_number = zoneSKU[0];
                        String in_game_sku = zoneSKU[2];
                        String market_sku = "NULL";

                        //was this already logged?
                        boolean alreadyLogged = isLoggedPurchase(zone_number, in_game_sku);

                        if (alreadyLogged == false) {
                            if (sku.equals(in_game_sku)) {
                                if (!alreadyLogged) {
                                    logPurchase(zone_number, market_sku, in_game_sku, true);
                                }
                            }
                        }
                    }
                }

                //make sure hints get logged
                logPreviouslyPurchasedHints();

                break;

            case SESSION_END:
                if (session_id.length() > 0) { //skips when no session is open
                    // Set when the saved id set holds a blank entry; that entry is purged after
                    // the loop.
                    Boolean empty_session_id_found = false;
                    event_number++;
                    String session_end_device_datetime = getNow();
                    // Recomputed the same way as at the top of the method.
                    app_store = "GOOGLE";

                    if (App.it.onAmazonMarket) {
                        app_store = "AMAZON";
                    }

                    App.log(String.format("analytics slw_session_end_ver1 queued for transmission. session_end_device_datetime=%s, session_id=%s", session_end_device_datetime, session_id));

                    mapSessionEnd = new HashMap<String, String>();
                    mapSessionEnd.put("session_end_device_datetime", session_end_device_datetime);
                    mapSessionEnd.put("event_number", String.valueOf(event_number));
                    // convertToJSON returns "" on any exception. "" holds none of the section
                    // keys, so isThereDataToSend rejects it and nothing is saved.
                    String sJson = convertToJSON();
                    String sessionIDsFromPrefs = "SessionIDs";

                    // Ids of sessions saved but not yet confirmed by the receiver; a missing
                    // preference gives an empty set.
                    Set<String> set = App.prefs.getStringSet(sessionIDsFromPrefs, new HashSet<String>());

                    //does this session need to be sent?
                    //ensure the session has data before saving
                    if (isThereDataToSend(sJson)) {
                        // The session is saved before any send, so a failed or interrupted send is
                        // retried on a later SESSION_END.
                        set.add(session_id);
                        App.prefsEditor.putStringSet(sessionIDsFromPrefs, set);
                        //store the session json under its id
                        App.prefsEditor.putString(session_id, sJson);
                        App.prefsEditor.commit();

                    } else {
                        App.log("analytics-sessionID HAS NO DATA=" +session_id);
                    }

                    //transmit sessions that may exist in prefs
                    for (String sess : new HashSet<String>(set)) {
                        if (sess.length() > 0) {
                            String json = App.prefs.getString(sess, "");
                            // An id whose stored JSON is missing is skipped and stays in the set.
                            if (json.length() > 0) {

                                if (isThereDataToSend(json) == true) {
                                    App.log("analytics-sessionID HAS DATA =" + sess);

                                    // Every stored session is sent with the device facts and
                                    // install_id gathered by this call, not those present when
                                    // that session was recorded.
                                    String formFields = String.format("session_id=%s&install_id=%s&appstore=%s&app_version=%s" +
                                                    "&device_model=%s&device_resolution=%s&first_run_device_datetime=%s&device_language=%s" +
                                                    "&device_timezone=%s&device_countrycode=%s&package=%s",
                                            sess, install_id, app_store, "5.5.6", device_model, device_resolution, first_run_device_datetime,
                                            device_language, tz_check, country_code, json);

                                    App.log("analytics-formFields ID: " + formFields);

                                    // Arguments are URL, form body and session id. The id is
                                    // carried into the task's result so onPostExecute knows which
                                    // saved entry to delete.
                                    new SendTask().execute(
                                            "http://analytics.example/bigdata/slw_analytics_receiver.php",
                                            formFields, sess
                                    );

                                } else {
                                    // Stored sessions without any section are deleted from both
                                    // the set and the preferences without being sent.
                                    App.log("analytics-sessionID HAS NO DATA=" + sess);
                                    App.prefs.getStringSet(sessionIDsFromPrefs, new HashSet<String>());
                                    set.remove(sess);
                                    App.prefsEditor.putStringSet(sessionIDsFromPrefs, set);
                                    App.prefsEditor.remove(sess);
                                    App.prefsEditor.commit();
                                }
                            }
                        } else {
                            empty_session_id_found = true;
                        }
                    }

                    if (empty_session_id_found){
                        App.log("analytics-No sessionID");
                        // Drops blank ids and any value stored under the "" key.
                        set.remove("");
                        App.prefsEditor.putStringSet(sessionIDsFromPrefs, set);
                        App.prefsEditor.remove("");
                        App.prefsEditor.commit();
                    }

                    App.log("analytics-install ID: " + install_id);

                    // Marks the session closed, so a repeated SESSION_END skips at the check at
                    // the top of this case.
                    session_id = "";
                }

                break;
        }
    }

    /**
     * Current device time in the default time zone, as "yyyy-MM-dd HH:mm:ss"; a new formatter is
     * made per call.
     */
    private String getNow(){
        //get date format
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date());
    }

    /**
     * Leaves first_run_device_datetime set from the preference when one is stored. Otherwise it
     * tries to convert INSTALL_DATE, or stores "NULL".
     */
    private void getFirstRunDeviceDateTime(SimpleDateFormat sdf){
        //falls back to the legacy INSTALL_DATE pref when no first run datetime is stored
        first_run_device_datetime = App.prefs.getString("first_run_device_datetime", "NULL");

        if  (first_run_device_datetime.equals("NULL")) {
            String install_date = App.prefs.getString("INSTALL_DATE", "");
            // An INSTALL_DATE that is missing or not eight characters long leads to storing "NULL"
            // in the else branch.
            if (!install_date.trim().equals("") && install_date.trim().length() == 8) {
                if (install_date.trim().length() == 8) {
                    SimpleDateFormat sdf_install = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);

                    try {
                        //converts yyyyMMdd to the full datetime format
                        Date firstRunDate = sdf_install.parse(install_date);
                        // The yyyyMMdd pattern carries no time of day, so the stored value is that
                        // day at 00:00:00. If parsing fails, nothing is stored and the field stays
                        // "NULL", so the conversion is tried again on the next call.
                        first_run_device_datetime = sdf.format(firstRunDate);
                        App.prefsEditor.putString("first_run_device_datetime", first_run_device_datetime);
                        App.prefsEditor.commit();
                    }
                    catch (Exception e) {
                        App.log("Exception=" + e);
                    }
                }
            }
            else
            {
                App.prefsEditor.putString("first_run_device_datetime", "NULL");
                App.prefsEditor.commit();
            }
        }
    }

    /**
     * First folds any legacy per-zone flag into the comma list through wasLogged, then reports
     * whether the SKU text occurs in that list. For example, with "2,3" stored, SKU "3" gives
     * true.
     */
    public boolean isLoggedPurchase(String zone_number, String SKU)
    {
        wasLogged(zone_number, SKU);

        boolean result = false;

        String loggedPurchases = App.prefs.getString(PREFS_ZONE_PURCHASED_LOGGED, "");

        if (loggedPurchases.indexOf(SKU) != -1)
        {
            result = true;
        }

        return result;
    }

    /**
     * Migrates the legacy boolean PREFS_ZONE_ANALYTICS_LOGGED plus zone number into the comma
     * list, and commits right away.
     */
    private void wasLogged(String zone_number, String SKU)
    {
        //this was previously logged, but not in the new method, add to new method and save
        if (App.prefs.getBoolean("PREFS_ZONE_ANALYTICS_LOGGED" + zone_number, false) == true) {
            String loggedPurchases = App.prefs.getString(PREFS_ZONE_PURCHASED_LOGGED, "");
            if (loggedPurchases.indexOf(SKU) == -1) {
                addLoggedPurchase(SKU, true);
            }
        }
    }

    /**
     * Appends with a comma only after the first entry: "" plus "2" gives "2", then "2" plus "3"
     * gives "2,3". With logit false, the edit stays uncommitted on App.prefsEditor until a later
     * commit.
     */
    private void addLoggedPurchase(String SKU, boolean logit)
    {
        //adds the sku in comma separated format to the prefs
        String loggedPurchases = App.prefs.getString(PREFS_ZONE_PURCHASED_LOGGED, "");

        if (loggedPurchases.indexOf(SKU) == -1) {
            String comma = "";
            if (loggedPurchases.length() != 0) {
                comma = ",";
            }
            loggedPurchases += comma + SKU;

            App.prefsEditor.putString(PREFS_ZONE_PURCHASED_LOGGED, loggedPurchases);
        }

        if (logit)
        {
            App.prefsEditor.commit();
        }
    }

    /**
     * Queues one daily puzzle request record. The date, age and language are stored exactly as
     * passed, and the request time is taken now.
     */
    public void addDPRequest(String date, String dp_age, String language)
    {
        event_number++;

        if (alDPRequestArray == null){
            alDPRequestArray = new ArrayList<Map<String, String>>();
        }

        Map<String, String> mapDPRequestEvent = new HashMap<String, String>();

        mapDPRequestEvent.put("puzzle_date", date);
        mapDPRequestEvent.put("puzzle_language", language);
        mapDPRequestEvent.put("request_device_datetime", getNow());
        mapDPRequestEvent.put("puzzle_age", dp_age);
        mapDPRequestEvent.put("event_number", String.valueOf(event_number));

        alDPRequestArray.add(mapDPRequestEvent);

        App.log(String.format("analytics slw_daily_puzzle_request_ver1 queued for transmission. puzzle_date=%1$s", date));
    }

    /**
     * Queues one puzzle completion record stamped with the current time and the next event_number.
     */
    public void addPuzzleComplete(String zone_number, String puzzle_number)
    {
        event_number++;

        if (alPuzzleCompleteArray == null) {
            alPuzzleCompleteArray = new ArrayList<Map<String, String>>();
        }

        Map<String, String> mapPuzzleCompleteEvent = new HashMap<String, String>();

        mapPuzzleCompleteEvent.put("zone_number", zone_number);
        mapPuzzleCompleteEvent.put("puzzle_completion_device_datetime", getNow());
        mapPuzzleCompleteEvent.put("puzzle_number", puzzle_number);
        mapPuzzleCompleteEvent.put("event_number", String.valueOf(event_number));

        alPuzzleCompleteArray.add(mapPuzzleCompleteEvent);

        App.log(String.format("analytics slw_puzzle_play_ver1 queued for transmission. zone_number=%1$s, puzzle_number=%2$s", zone_number, puzzle_number));
    }

    /**
     * The offer record is always queued. The purchased flag is compared as text, so only the exact
     * string "1" also leads to a purchase record.
     */
    public void addPackOffered(String zone_number, String purchased, String marketSKU, String gameSKU)
    {
        event_number++;

        if (alPackOfferArray == null) {
            alPackOfferArray = new ArrayList<Map<String, String>>();
        }

        Map<String, String> mapPackOfferEvent = new HashMap<String, String>();

        mapPackOfferEvent.put("zone_number", zone_number);
        mapPackOfferEvent.put("purchased", purchased);
        mapPackOfferEvent.put("offer_device_datetime", getNow());
        mapPackOfferEvent.put("event_number", String.valueOf(event_number));

        alPackOfferArray.add(mapPackOfferEvent);

        App.log(String.format("analytics slw_pack_offer_ver1 queue for transmission. zone_number=%1$s, purchased=%2$s", zone_number, purchased));

        if (purchased.equals("1")) {

            //only runs if not yet logged
            logPurchase(zone_number, marketSKU, gameSKU, true);

        }
    }

    /**
     * Sums unsolved puzzles and the number of packs that still have some, over unlocked packs
     * (state 0 or 3) and unlocked archives. For example, a pack with 20 puzzles and 12 solved plus
     * an archive with 30 of 30 solved gives 8 puzzles and 1 pack. Integer.parseInt throws
     * NumberFormatException if a count column is not numeric.
     */
    public void getPuzzleAnalyticCounts(){
        int puzzles = 0;
        int packs = 0;

        for (int x = 0; x < App.it.ZoneList.size(); x++) {
            if (!App.it.ZoneList.get(x)[1].equalsIgnoreCase("placeholder")) {
                String in_game_sku = App.it.ZoneList.get(x)[2];

                int state = App.prefs.getInt(in_game_sku, -1);
                if (state == 0 || state == 3)
                {
                    // Column 5 holds the puzzle total and column 8 the solved count; fully solved
                    // packs add nothing.
                    int count = Integer.parseInt(App.it.ZoneList.get(x)[5]);
                    int count_solved = Integer.parseInt(App.it.ZoneList.get(x)[8]);
                    if (count != count_solved)
                    {
                        puzzles = puzzles + (count - count_solved);
                        packs++;
                    }
                }
                unsolved_puzzle_count = puzzles;
                unsolved_pack_count = packs;
            }
        }

        //add unsolved puzzles of unlocked daily puzzle archives
        for (String sku : App.it.mUnlockedDPArchiveSKUs) {
            List<String[]> dpArchiveSKUs = App.it.mDatabase.getDailyPuzzleLibraryZones();
            for (int x = 0; x < dpArchiveSKUs.size(); x++) {
                String[] zoneSKU = dpArchiveSKUs.get(x);

                if (sku.equals(zoneSKU[2])) {
                    int count = Integer.parseInt(zoneSKU[5]);
                    // For archives, the solved count comes from DailyPuzzleLibraryFragment, looked
                    // up by zone number, rather than from a zone column.
                    int count_solved = DailyPuzzleLibraryFragment.getPuzzlesComplete(zoneSKU[0]);
                    if (count != count_solved)
                    {
                        puzzles = puzzles + (count - count_solved);
                        packs++;
                    }
                }
            }
            unsolved_puzzle_count = puzzles;
            unsolved_pack_count = packs;
        }
    }

    /**
     * Gives "MANUFACTURER (MODEL)" with an extra name appended only when App.it.onAmazonMarket is
     * set. trim removes the trailing space when that name is absent.
     */
    public String getDeviceModel_FullName() {
        //manufacturer and model, plus the Kindle name on Amazon
        String model = Build.MODEL;
        String device = (Build.MANUFACTURER + " (" + model+ ") " + ((App.it.onAmazonMarket)? Utils.getKindleModelName(model): "")).trim();
        return device;
    }

    /**
     * Text such as "1080 x 1920". The width comes straight from the display metrics, while the
     * height goes through Utils.getAmazonDeviceActualHeight with the model.
     */
    public String getDeviceResolution(){

        DisplayMetrics metrics = App.res.getDisplayMetrics();
        int displayMetricsHeightPixels = metrics.heightPixels;

        return metrics.widthPixels + " x " + Utils.getAmazonDeviceActualHeight(Build.MODEL, displayMetricsHeightPixels);
    }

    /**
     * Posts one saved session on a background thread, then updates the saved session set on the
     * main thread in onPostExecute, as AsyncTask arranges.
     */
    private static class SendTask extends AsyncTask<String, Void, String> {
        private String json = "";

        @Override
        protected String doInBackground(String... params) {
            String response = "";

                try {
                    // On an exception the error is logged and response stays "", so the result is
                    // just "|" plus the session id.
                    response = Internet.postRequest(params[0], params[1], 5000);
                }
                catch(Exception e) {
                    App.log("analytics transmit json error: " + e.getMessage());
                }

                //add the sessionID to the response to clear the stored session
                response = response + "|" + params[2];

            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            App.log("analytics-transmit response: " + result);

            // split takes a regex, so the bar is escaped. "success|abc" gives ["success","abc"],
            // and a failed post gives "|abc", so ["","abc"]; either way index 1 holds the id.
            String [] response = result.split("\\|");

            //the server replies with "success" when the session was stored
            if (result.contains("success")) {
                // Deletes both the id and its stored JSON, so later SESSION_END calls do not
                // resend it.
                Set<String> set = App.prefs.getStringSet("SessionIDs", new HashSet<String>());
                set.remove(response[1]);
                App.prefsEditor.putStringSet("SessionIDs", set);
                App.prefsEditor.remove(response[1]);
                App.prefsEditor.commit();

                App.log(String.format("analytics session %1$s successfully sent", response[1]));
            }
            else {
                App.log(String.format("analytics session %1$s send failure", response[1]));
            }
        }
    }

    /**
     * Queues one purchase record unless the SKU is already in the logged list, then adds the SKU
     * to that list.
     */
    public void logPurchase(String zone_number, String MarketSKU, String InGameSKU, boolean logit)
    {
        // Incremented even when the SKU was already logged and no record is made.
        event_number++;

        String purchase_device_datetime;

        if (!isLoggedPurchase(zone_number, InGameSKU)) {

            String purchase_trigger = MarketSKU; //"NULL" marks purchases found unlocked rather than just bought

            // A "NULL" market SKU gives "NULL" time and counts. Any other value records the
            // current time and the last counts from getPuzzleAnalyticCounts.
            if (purchase_trigger.equals("NULL")) {
                purchase_device_datetime = "NULL";
            } else {
                purchase_device_datetime = getNow();
            }

            String unsolved_puzzle_count_string;
            String unsolved_pack_count_string;

            if (purchase_trigger.equals("NULL")) {
                unsolved_puzzle_count_string = "NULL";
                unsolved_pack_count_string = "NULL";
            } else {
                unsolved_puzzle_count_string = String.valueOf(unsolved_puzzle_count);
                unsolved_pack_count_string = String.valueOf(unsolved_pack_count);
            }

            if (alPurchaseArray == null) {
                alPurchaseArray = new ArrayList<Map<String, String>>();
            }

            Map<String, String> mapInventoryPurchaseEvent = new HashMap<String, String>();

            mapInventoryPurchaseEvent.put("zone_number", zone_number);
            mapInventoryPurchaseEvent.put("purchase_device_datetime", purchase_device_datetime);
            mapInventoryPurchaseEvent.put("purchase_trigger", purchase_trigger);
            mapInventoryPurchaseEvent.put("unsolved_puzzle_count", unsolved_puzzle_count_string);
            mapInventoryPurchaseEvent.put("unsolved_pack_count", unsolved_pack_count_string);
            mapInventoryPurchaseEvent.put("event_number", String.valueOf(event_number));

            String purchasing_mode = "a la carte";
            if (App.it.allAccessEnabled) {
                purchasing_mode = "all access";
            }

            mapInventoryPurchaseEvent.put("purchasing_mode", purchasing_mode);

            alPurchaseArray.add(mapInventoryPurchaseEvent);

            App.log(String.format("analytics slw_inventory_purchase_ver2 queued for transmission. zone_number=%1$s, purchase_trigger=%2$s", zone_number, purchase_trigger));

            // Marks the SKU logged last, so any later call for it makes no record.
            addLoggedPurchase(InGameSKU, logit);
        }
    }

    /**
     * Checks the three hint SKUs in order, mHintMarketId, then mHintMarketId2, then
     * mHintMarketIdFlex, and stops at the first whose preference holds 0. That one is recorded
     * under the fixed zone "10000" with market SKU "NULL".
     */
    private void logPreviouslyPurchasedHints()
    {
        String sku = "";

        int state = App.prefs.getInt(App.it.mHintMarketId, -1);
        if (state == 0){
            sku = App.it.mHintMarketId;
        }
        if (state != 0) {
            state = App.prefs.getInt(App.it.mHintMarketId2, -1);
            if (state == 0){
                sku = App.it.mHintMarketId2;
            }
        }
        if (state != 0) {
            state = App.prefs.getInt(App.it.mHintMarketIdFlex, -1);
            if (state == 0){
                sku = App.it.mHintMarketIdFlex;
            }
        }
        if (state == 0) {
            //logs the first owned hint pack
            if (sku.length() > 0) {
                logPurchase("10000", "NULL", sku, true);
            }
        }
    }

    /**
     * Builds each section as JSON text, parses it into a JSONArray and puts it under its section
     * key. Session start and end are always included, install only on its first use, and list
     * sections only when non-empty. On any exception it logs and returns "".
     */
    private String convertToJSON(){

        String jsonString = "";

        try {
            JSONObject obj = new JSONObject();

            if (mapInstallInfo != null) {
                String install_record = putEntriesTogether(mapInstallInfo);
                JSONArray array = new JSONArray(install_record);
                obj.put("slw_install_ver1", array);
                mapInstallInfo = null;
            }

            // mapSessionStart and mapSessionEnd must both be set before this runs, which the
            // SESSION_START then SESSION_END order ensures.
            String sessionStart_Rec = putEntriesTogether(mapSessionStart);

            JSONArray sss_array = new JSONArray(sessionStart_Rec);
            obj.put("slw_session_start_ver2", sss_array);

            if (alDPRequestArray != null && alDPRequestArray.size() > 0) {
                String dpr = joinArrayEntries(alDPRequestArray);
                JSONArray dp_request_array = new JSONArray(dpr);
                obj.put("slw_daily_puzzle_request_ver1", dp_request_array);
            }

            if (alPuzzleCompleteArray != null && alPuzzleCompleteArray.size() > 0) {
                String dpc = joinArrayEntries(alPuzzleCompleteArray);
                JSONArray puzzle_complete_array = new JSONArray(dpc);
                obj.put("slw_puzzle_play_ver1", puzzle_complete_array);
            }

            if (alPackOfferArray != null && alPackOfferArray.size() > 0) {
                String pack_offer_rec = joinArrayEntries(alPackOfferArray);
                JSONArray pack_offer_array = new JSONArray(pack_offer_rec);
                obj.put("slw_pack_offer_ver1", pack_offer_array);
            }

            if (alPurchaseArray != null && alPurchaseArray.size() > 0) {
                String inventory_purchase_rec = joinArrayEntries(alPurchaseArray);
                JSONArray inventory_purchase_array = new JSONArray(inventory_purchase_rec);
                obj.put("slw_inventory_purchase_ver2", inventory_purchase_array);
            }

            String sessionEnd_Rec = putEntriesTogether(mapSessionEnd);

            JSONArray sse_array = new JSONArray(sessionEnd_Rec);
            obj.put("slw_session_end_ver1", sse_array);

            jsonString = obj.toString();

            App.log("analytics-convertToJSON", "sJson=" + jsonString);
        }
        catch (Exception e) {
            App.log("analytics-convertToJSON exception = %s", e.toString());
        }

        return jsonString;
    }

    /**
     * Formats each entry as "key": "value", then cuts the last comma. For example, a map holding
     * k=v becomes [{"k": "v"}]. Entry order follows the HashMap.
     */
    private String putEntriesTogether(Map<String, String> map) {
        String mapEntries = "";
        for (Map.Entry ee : map.entrySet()) {
            mapEntries += String.format("\"%1$s\": \"%2$s\",", ee.getKey(), ee.getValue());
        }
        return "[{" + mapEntries.substring(0, mapEntries.lastIndexOf(",")) + "}]";
    }

    /**
     * Wraps each map in braces and the whole in brackets. Two maps give [{"a": "1"},{"b": "2"}],
     * with mapEntries reset after each map.
     */
    private String joinArrayEntries(ArrayList<Map<String, String>> alMap) {
        //builds a JSON array text with one object per map
        String mapEntries = "";
        String allmapEntries = "";
        for (Map<String, String> map : alMap) {
            for (Map.Entry ee : map.entrySet()) {
                mapEntries += String.format("\"%1$s\": \"%2$s\",", ee.getKey(), ee.getValue());
            }
            allmapEntries += "{" + mapEntries.substring(0, mapEntries.lastIndexOf(",")) + "},";
            mapEntries = "";
        }
        return "[" + allmapEntries.substring(0, allmapEntries.lastIndexOf(",")) + "]";
    }

    /**
     * Uses the offset at the current instant, so daylight saving is included. For example,
     * -19800000 ms gives hours |-5| = 5 and minutes |-330 % 60| = 30, so "UTC-05:30"; 3600000
     * gives "UTC+01:00".
     */
    public String getCurrentTimezoneOffset() {
        TimeZone tz = TimeZone.getDefault();
        Calendar cal = GregorianCalendar.getInstance(tz);
        int offsetInMillis = tz.getOffset(cal.getTimeInMillis());

        String offset = String.format("%02d:%02d", Math.abs(offsetInMillis / 3600000), Math.abs((offsetInMillis / 60000) % 60));
        if (offset.length() == 0) {
            offset = "NULL";
        } else {
            offset = "UTC" + (offsetInMillis >= 0 ? "+" : "-") + offset;
        }

        return offset;
    }

    /**
     * Maps theme indexes 0 to 4 to display names; any other value gives "".
     */
    public String getThemeColorName(int color){
        String colorName = "";
        if  (color == 0){
            colorName = "Classic";
        } else if  (color == 1){
            colorName = "Snowflake";
        } else if  (color == 2) {
            colorName = "Green Screen";
        } else if  (color == 3) {
            colorName = "Sky Blue";
        } else if (color == 4) {
            colorName = "Subtle";
        }
        return colorName;
    }

    /**
     * Session start and end sections are always present, so only the other section keys count
     * here. A session with nothing but start and end records is neither stored nor sent.
     */
    private boolean isThereDataToSend(String json){

        //check for some basic data here

        if (json.contains("slw_install_ver1") ||
                json.contains("slw_daily_puzzle_request_ver1") ||
                json.contains("slw_daily_puzzle_completion_ver1") ||
                json.contains("slw_puzzle_play_ver1") ||
                json.contains("slw_pack_offer_ver1") ||
                json.contains("slw_inventory_purchase_ver2")
        ){
            return true;
        }

        return false;
    }

}
