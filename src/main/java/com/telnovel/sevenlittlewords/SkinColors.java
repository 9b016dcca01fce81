/*
 * Holds the app's active color theme in static fields that other screens read when they draw.
 * selectSkinSetNumber reads a JSON array of season groups from the app's files directory and finds
 * the theme whose Number equals the requested set. It passes that theme's colors to setDayColor or
 * setNightColor. Both setters overwrite the same shared role fields, so whichever ran last defines
 * the look. A day theme is built from a background and three hues; a night theme is built from one
 * bright color at several brightness levels on black.
 */
package com.telnovel.sevenlittlewords;

import android.annotation.SuppressLint;
import android.graphics.Color;

import java.io.File;
import java.io.RandomAccessFile;

import org.json.JSONArray;
import org.json.JSONObject;

public class SkinColors {

    /**
     * True after setDayColor and false after setNightColor; it stays at its default false until a
     * theme is applied.
     */
    public static boolean themeTypeDay;

    /**
     * The set number last passed to selectSkinSetNumber, kept even when no theme in the file
     * matches it.
     */
    public static int currentThemeColor;

    /**
     * These start at 2 and 4, but every selectSkinSetNumber call replaces them with density-scaled
     * values of 1 and 2.
     */
    public static int borderWidthNormal = 2;
    public static int borderWidthHighlight = 4;

    /**
     * Lowercase eight-digit ARGB hex strings written only by setDayColor; for example, white
     * 0xFFFFFFFF gives "ffffffff". A night theme leaves them holding the last day values.
     */
    public static String hexBG;
    public static String hexBasicWhite;
    public static String hexBasicBlack;
    public static String hexBasicGrey;
    public static String hexSubtleBtnBG;
    public static String hexHue1;
    public static String hexHue2;
    public static String hexHue3;

    public static int basicWhite;
    public static int basicBlack;
    public static int basicBlue;
    public static int transparent;

    public static int facebook_blue;

    public static int main_background;
    public static int normalNight;
    public static int dim1Night;
    public static int dim2Night;
    public static int brightNight;

    /**
     * Hex forms of the four night levels, written only by setNightColor, so they keep their old
     * values while a day theme is active.
     */
    public static String hexNightNormal;
    public static String hexNightDim1;
    public static String hexNightDim2;
    public static String hexNightBright;

    public static int left_border;				// leftMargin on each puzzle line
    public static int guess_area_color;
    public static int guess_bg_color;
    public static int guess_btn_bg;
    public static int guess_text_color;
    public static int review_color;

    public static int page_title_text;
    public static int primary_text;
    public static int primary_text_light;
    public static int colored_button_text;
    public static int button_text;
    public static int edittext_color;
    public static int buttonDisabledTextColor;
    public static int buttonDisabledBackgroundColor;
    public static int buttonDisabledOutlineColor;
    public static int popup_border_color;

    public static int sideMenuBGColor;
    public static int menu_button_text;
    public static int menu_header_bg;
    public static int menuSectionHeaderText;

    public static int menuItemRowSelectedColor;
    public static int menuItemSelectedTextColor;
    public static int menuItemDisabledTextColor;
    public static int badgeBG;

    public static int shuffle_btn_bg;
    public static int hint_btn_bg;
    public static int x_btn_bg;
    public static int x_btn_text;
    public static int smileColor;
    public static int smileBG;
    public static int smiley_color;
    public static int clue_alt_color;
    public static int clue_line_seporator;

    public static int primary_button_bg;

    public static int primary_button_border;

    public static int menuSectionHeaderBG;
    public static int subtleBtnBG;						// Store view Middle Row Background
    public static int button_purchased_color;
    public static int button_purchased_border_color;

    public JSONObject JsonColors;

    public SkinColors() {

    }


    /**
     * Parses the themes file on every call and applies the theme numbered setNumber. If the file
     * is missing or has no matching number, only the smile colors and border widths change, and
     * every other color keeps its previous value.
     */
    public static void selectSkinSetNumber(int setNumber) {

        currentThemeColor = setNumber;			// save for later store icons and text colors

        //set some global settings for lines based on density
        borderWidthNormal = Utils.getScaleValue(1);
        borderWidthHighlight = Utils.getScaleValue(2);

        smileBG = Color.argb(255,220,220,190);
        smileColor = Color.argb(255,40,40,40);

        String path = App.it.getFilesDir() + "ColorThemes_json";

        try {
            File file = new File (path);
            if (file.exists()) {

                // The whole file is read into one buffer sized from its length, and the finally
                // block closes the file even when the read fails.
                RandomAccessFile f = new RandomAccessFile(file, "r");
                byte[] bytes;
                try {
                    bytes = new byte[(int)f.length()];
                    f.readFully(bytes);
                } finally {
                    f.close();
                }
                String json = new String(bytes);
                JSONArray objColorThemesFile = new JSONArray(json);

                int numArrayItems = objColorThemesFile.length();

                // Expected shape: an array of objects, each with a Themes array of theme objects
                // carrying Number, Type and either day colors or a Bright triple.
                for(int i=0; i< numArrayItems; i++){
                    JSONObject objSeasonThemes = objColorThemesFile.getJSONObject(i);

                    // Parse Season themes
                    JSONArray seasonName = objSeasonThemes.getJSONArray("Themes");

                    for (int th=0; th < seasonName.length(); th++) {
                        JSONObject objTheme = seasonName.getJSONObject(th);
                        // Number goes through toString before parsing, so it may be stored as a
                        // JSON number or as a numeric string; a non-numeric value throws and lands
                        // in the catch below.
                        int themeNumber = Integer.parseInt(objTheme.get("Number").toString());
                        if (themeNumber == setNumber) {
                            // Type is compared case-insensitively, and any value other than day
                            // selects the night branch.
                            if (objTheme.get("Type").toString().equalsIgnoreCase("day")) {
                                JSONArray arr1 = objTheme.getJSONArray("BackgroundColor");
                                // Each color is an array whose first three entries are red, green
                                // and blue; alpha is fixed at 255 and any further entries are
                                // ignored.
                                int mainBG = Color.argb(255, arr1.getInt(0), arr1.getInt(1), arr1.getInt(2));
                                arr1 = objTheme.getJSONArray("C1");
                                int c1 = Color.argb(255, arr1.getInt(0), arr1.getInt(1), arr1.getInt(2));
                                arr1 = objTheme.getJSONArray("C2");
                                int c2 = Color.argb(255, arr1.getInt(0), arr1.getInt(1), arr1.getInt(2));
                                arr1 = objTheme.getJSONArray("C3");
                                int c3 = Color.argb(255, arr1.getInt(0), arr1.getInt(1), arr1.getInt(2));
                                // All four arrays are read before setDayColor runs, so a missing
                                // key throws before any day color changes.
                                setDayColor(mainBG, c1, c2, c3);
                            } else {
                                JSONArray arr = objTheme.getJSONArray("Bright");
                                setNightColor(arr.getInt(0), arr.getInt(1), arr.getInt(2));
                            }
                            // This break leaves only the inner loop, so later season groups are
                            // still scanned, and a repeated number there would apply its colors
                            // over these.
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any read or parse failure shows an alert and logs the message, while colors applied
            // by an earlier matching entry stay in effect.
            Utils.createAlertDialog("Error", "The ColorThemes.json file has an error.");
            App.log("selectSkinSetNumber json error: ");
            App.log(e.getMessage());
        }
    }

    /**
     * Builds the day palette from fixed white, dark grey, mid grey and a subtle button color, plus
     * the theme background and three hues. Text, borders and outlines use the dark grey and
     * surfaces use white. c1 colors the shuffle and hint buttons, c2 the guess button and c3 the x
     * button.
     */
    @SuppressLint("ResourceAsColor")
    private static void setDayColor(int mainBG, int c1, int c2, int c3) {

        themeTypeDay = true;

        // these colors applied to all themes
        basicWhite = Color.argb(255,255,255,255);
        // basicBlack is shared with setNightColor, which sets it to pure black, so its value
        // follows the last theme applied.
        basicBlack = Color.argb(255,40,40,40);		// dark gray
        int basicMedGrey = Color.argb(255,230,230,230);
        subtleBtnBG = Color.argb(255, 176, 176, 152);

        // get hex for rgba color for later use
        hexBasicWhite = Integer.toHexString(basicWhite);
        hexBasicBlack = Integer.toHexString(basicBlack);
        hexBasicGrey = Integer.toHexString(basicMedGrey);
        hexSubtleBtnBG = Integer.toHexString(subtleBtnBG);
        hexBG = Integer.toHexString(mainBG);
        hexHue1 = Integer.toHexString(c1);
        hexHue2 = Integer.toHexString(c2);
        hexHue3 = Integer.toHexString(c3);

        main_background = mainBG;
        left_border = basicBlack;

        primary_button_bg = basicWhite;
        button_text =  basicBlack;
        primary_button_border = basicBlack;
        primary_text = basicBlack;
        primary_text_light = basicBlack;
        colored_button_text = basicWhite;
        menu_button_text = basicBlack;
        edittext_color = basicWhite;
        page_title_text = basicBlack;
        smiley_color = basicBlack;

        buttonDisabledTextColor = basicBlack;
        buttonDisabledBackgroundColor = mainBG;
        buttonDisabledOutlineColor = basicBlack;

        popup_border_color = basicBlack;

        sideMenuBGColor = basicWhite;

        menu_header_bg = mainBG;
        menuSectionHeaderText = basicBlack;

        menuItemRowSelectedColor = basicMedGrey;
        menuItemSelectedTextColor = basicBlack;
        menuItemDisabledTextColor = basicMedGrey;

        badgeBG = mainBG;

        guess_area_color = basicWhite;
        guess_bg_color = basicWhite;
        guess_text_color = basicBlack;
        review_color = basicWhite;

        guess_btn_bg = c2;
        shuffle_btn_bg = c1;
        hint_btn_bg = c1;
        x_btn_bg = c3;
        x_btn_text = basicWhite;

        clue_alt_color = basicMedGrey;            // light grey,
        clue_line_seporator = basicBlack;

        button_purchased_color = mainBG;
        button_purchased_border_color = basicBlack;
    }

    /**
     * Builds the night palette from one bright color at four levels: 100, 80, 60 and 15 percent.
     * Each channel is cast to int after multiplying, which truncates. For Bright [200, 100, 50]
     * this gives normal (160, 80, 40), dim1 (120, 60, 30) and dim2 (30, 15, 7), since 7.5
     * truncates to 7.
     */
    @SuppressLint("ResourceAsColor")
    private static void setNightColor(int redMax, int greenMax, int blueMax) {

        themeTypeDay = false;

        // these colors applied to all themes
        normalNight = Color.argb(255, (int) (redMax * .8f), (int) (greenMax * .8f), (int) (blueMax * .8f));
        dim1Night = Color.argb(255, (int) (redMax * .6f), (int) (greenMax * .6f), (int) (blueMax * .6f));
        dim2Night = Color.argb(255, (int) (redMax * .15f), (int) (greenMax * .15f), (int) (blueMax * .15f));
        brightNight = Color.argb(255, redMax, greenMax, blueMax);
        // Pure black here, unlike the dark grey of day themes. basicWhite is not touched, so it
        // keeps its last day value.
        basicBlack = Color.argb(255, 0, 0, 0);

        // get hex for rgba color for later use
        hexNightBright = Integer.toHexString(brightNight);
        hexNightNormal = Integer.toHexString(normalNight);
        hexNightDim1 = Integer.toHexString(dim1Night);
        hexNightDim2 = Integer.toHexString(dim2Night);

        // Surfaces are black, and most text, borders and the menu header use the 80 percent level.
        main_background = basicBlack;                // Puzzle background
        left_border = normalNight;

        primary_button_bg = basicBlack;
        button_text = normalNight;
        primary_button_border = normalNight;
        page_title_text =  normalNight;
        primary_text = normalNight;
        primary_text_light = normalNight;
        colored_button_text = normalNight;
        menu_button_text = normalNight;
        edittext_color = basicBlack;
        smiley_color = dim1Night;

        buttonDisabledTextColor = dim2Night;
        buttonDisabledBackgroundColor = basicBlack;
        buttonDisabledOutlineColor = dim2Night;

        popup_border_color = normalNight;

        sideMenuBGColor = basicBlack;                // side menu popup night bg

        menu_header_bg =  normalNight;                // side menu popup night
        menuSectionHeaderText = basicBlack;

        // Selected rows sit on the darkest level with full-brightness text; disabled items use the
        // 60 percent level.
        menuItemRowSelectedColor = dim2Night;
        menuItemSelectedTextColor = brightNight;
        menuItemDisabledTextColor = dim1Night;

        badgeBG = normalNight;

        guess_area_color = basicBlack;
        guess_bg_color = basicBlack;
        guess_text_color = normalNight;
        review_color = basicBlack;


        // Every game button shares the black background, whereas day themes give them the hues.
        guess_btn_bg = basicBlack;            // Same as main bg
        shuffle_btn_bg = basicBlack;
        hint_btn_bg =  basicBlack;
        x_btn_bg = basicBlack;
        x_btn_text = normalNight;

        clue_alt_color = dim2Night;
        clue_line_seporator = normalNight;

        button_purchased_color = basicBlack;
        button_purchased_border_color = dim1Night;
    }
}
