/*
 * Holds fixed build settings shared across the app: app ID, language code, target store taken from
 * Consts, and absolute paths for files and databases.
 */
package com.telnovel.sevenlittlewords;

/**
 * Configuration values used across the app.
 */
public class Config {

    public static final String APP_ID = "YOUR_FACEBOOK_APP_ID";

    public static final String LANGUAGE = "7LW-EN";

    public static final String APP_STORE = Consts.GOOGLE_STORE;

    public static final String FILES_PATH = "/data/data/com.telnovel.sevenlittlewords/";

    public static final String DB_PATH = "/data/data/com.telnovel.sevenlittlewords/";

    public static final String NOOK_VOLUME = "vol1";
}
