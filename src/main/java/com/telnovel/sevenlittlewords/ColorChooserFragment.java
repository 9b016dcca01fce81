/*
 * Shows a scrollable column of theme buttons built from a JSON file in the app's files directory,
 * and applies the theme the user taps. onCreateView inflates the layout and keeps the inflater.
 * onStart refreshes the font scale, sets the button width and calls scaleLayout, which sizes the
 * window and rebuilds the ScrollView and TableLayout before buildButtons fills them. onResume
 * speaks the screen title. A tap goes to setColorPref, which stores the theme and swaps in a fresh
 * instance of this fragment so every button is redrawn with the new colors.
 */
package com.telnovel.sevenlittlewords;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telnovel.blizzard2.Ad;
import com.facebook.appevents.AppEventsLogger;

import java.io.File;
import java.io.RandomAccessFile;

import org.json.JSONArray;
import org.json.JSONObject;

public class ColorChooserFragment extends Fragment {

    /**
     * Replaced on each scaleLayout call; the old instance is removed from mMainLayout first so
     * repeated onStart calls do not stack scroll views.
     */
    private ScrollView mScrollView;
    private TableLayout mButtonsTable;
    /**
     * Set in onStart before scaleLayout runs, because both the scroll view width and every button
     * width read it.
     */
    private int mButtonWidth;
    private FrameLayout mMainLayout;
    /**
     * Kept from onCreateView, which runs before onStart, so buildButtons can inflate one button
     * layout per theme.
     */
    private LayoutInflater mInflater;

    public ColorChooserFragment() {
    } // Empty constructor required for fragment subclasses

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Stored for buildButtons, which inflates button layouts long after this call returns.
        mInflater = inflater;
        return inflater.inflate(R.layout.color_chooser_fragment, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reread from preferences, with 1 as the default, so the scaled sizes computed in
        // scaleLayout and buildButtons use the current setting.
        App.it.fontScalingFactor = App.prefs.getFloat(Consts.PREFS_FontScalingFactor, 1);
        App.it.mFirstRun = false;
        mButtonWidth = Utils.getScaleValue(270);
        scaleLayout();
    }

    @Override
    public void onResume() {
        super.onResume();

        AppEventsLogger.activateApp(App.it);

        // On a normal show the title is spoken at once; after App.it.wasPaused is set, the font
        // factor is reread and speech is passed a delay of 500 instead of 0.
        int delay = 0;
        TextView colorTitle = getView().findViewById(R.id.color_title);
        if (App.it.wasPaused) {
            App.it.fontScalingFactor = App.prefs.getFloat(Consts.PREFS_FontScalingFactor, 1); // Set this because the value might have been changed by another activity
            App.it.mFirstRun = false;
            delay = 500;
        }

        Utils.speakViewText(colorTitle, delay);
        // Cleared so the next resume that follows no pause speaks without the delay.
        App.it.wasPaused = false;
    }

    private void scaleLayout() {

        // Get the screen height that is visible
        int screenHeight = Utils.getDisplayHeight();

        // Make sure the app window gets resized, too.
        LinearLayout appWindow = getView().findViewById(R.id.window);
        Utils.scaleAppWindow(screenHeight, appWindow);

        mMainLayout = getView().findViewById(R.id.color_menu_layout);
        // The cast relies on color_menu_layout sitting inside a LinearLayout; its width follows
        // the app window and its height the visible screen height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mMainLayout.getLayoutParams();
        layoutParams.width = App.it.appWindowWidth;
        layoutParams.height = screenHeight;
        mMainLayout.setLayoutParams(layoutParams);
        mMainLayout.setBackgroundColor(SkinColors.main_background);

        // Set action bar menu button layout, too
        FrameLayout buttonMenuFrame = getView().findViewById(R.id.button_menu_frame);
        Button mMenuButton = getView().findViewById(R.id.button_menu);
        Utils.scaleMenuButton(mMenuButton);
        App.it.sideMenuAct.setButtonMenuLayout(buttonMenuFrame, true, false);

        // Scale the screen title text.
        TextView titleText = getView().findViewById(R.id.color_title);
        AppUtils.setScreenTitle(titleText);

        int menuTopMargin = Utils.getScaleValue(50);
        // The scroll view starts below the top margin and leaves a further scaled 15 at the
        // bottom; if both scale calls returned their input, an 800 high screen gives 800 - 50 - 15
        // = 735.
        int scrollViewHeight = screenHeight - menuTopMargin - Utils.getScaleValue(15);

        // Create the scroll view
        mMainLayout.removeView(mScrollView);
        mScrollView = new ScrollView(getView().getContext());
        mMainLayout.addView(mScrollView);
        // The cast holds because mMainLayout is a FrameLayout, so addView gave the scroll view
        // FrameLayout params.
        FrameLayout.LayoutParams scrollLP = (FrameLayout.LayoutParams)mScrollView.getLayoutParams();
        scrollLP.width = mButtonWidth;
        scrollLP.height = scrollViewHeight;
        scrollLP.gravity = Gravity.CENTER_HORIZONTAL;
        scrollLP.setMargins(0, menuTopMargin, 0, 0);
        mScrollView.setLayoutParams(scrollLP);
        mScrollView.setVerticalScrollBarEnabled(false);
        mScrollView.setHorizontalScrollBarEnabled(false);

        // Create a table for all the theme buttons
        if (mButtonsTable != null)
            mButtonsTable.removeAllViews();
        mButtonsTable = null;
        mButtonsTable = new TableLayout(getView().getContext());
        mScrollView.addView(mButtonsTable);
        // ScrollView extends FrameLayout, so its child gets FrameLayout params and can be centered
        // horizontally.
        FrameLayout.LayoutParams tbLP = (FrameLayout.LayoutParams)mButtonsTable.getLayoutParams();
        tbLP.gravity = Gravity.CENTER_HORIZONTAL;
        mButtonsTable.setLayoutParams(tbLP);

        buildButtons();
    }

    private void buildButtons() {

        int buttonHeight = Utils.getScaleValue(40);
        int buttonMargin = Utils.getScaleValue(8);
        float fontSize = Utils.getScaledFontSize(16f);
        int darkTextColor = Color.argb(255, 40, 40, 40);
        // Each theme refreshes only the one of these two that its Type needs, and the branch that
        // uses it below runs in the same iteration, so the other's leftover value is never read
        // for that theme.
        int backgroundColor = 0;
        int textColor = 0;
        int borderWidth;

        mButtonsTable.removeAllViews(); // A safety measure in case we get to the method without this being cleared.

        // If no file exists at this path, the method returns with an empty table and no error is
        // shown.
        String jsonFilePath = App.it.getFilesDir() + "ColorThemes_json";
        try {
            File jsonFile = new File(jsonFilePath);
            if (jsonFile.exists()) {
                RandomAccessFile raf = new RandomAccessFile(jsonFile, "r");
                byte[] buffer;
                try {
                    // The whole file is read into one buffer sized from its length, and the
                    // finally block closes the file even when the read fails.
                    buffer = new byte[(int) raf.length()];
                    raf.readFully(buffer);
                } finally {
                    raf.close();
                }

                // Convert to string for parsing
                String jsonText = new String(buffer);
                // Expected shape: an array of family objects, each with a Themes array whose
                // entries hold Number, Type, Name and either a BackgroundColor or a Bright array
                // of three RGB ints.
                JSONArray jArray = new JSONArray(jsonText);

                TableRow row;
                JSONObject json_data;
                View buttonView;
                Button button;
                int count = jArray.length();
                for (int i = 0; i < count; i++) {
                    json_data = jArray.getJSONObject(i);
                    // Add the theme family row
                    TableRow rowFamily = new TableRow(getView().getContext());
                    mButtonsTable.addView(rowFamily);
                    Utils.addSpaceRow(getView(), mButtonsTable, 30);
                    JSONArray themeArray = json_data.getJSONArray("Themes");
                    for (int th = 0; th < themeArray.length(); th++) {
                        JSONObject theme_data = themeArray.getJSONObject(th);
                        int themeNumber = theme_data.getInt("Number");
                        String themeType = theme_data.getString("Type");
                        String themeName = theme_data.getString("Name");
                        // Type is compared ignoring case; any value other than day is treated as a
                        // night theme and must carry a Bright array.
                        if (themeType.equalsIgnoreCase("day")) {
                            JSONArray dayColors = theme_data.getJSONArray("BackgroundColor");
                            // Theme 4 uses a fixed gray button background
                            if (themeNumber == 4)
                                backgroundColor = Color.argb(255, 176, 176,152);
                            else
                                backgroundColor = Color.argb(255, dayColors.getInt(0), dayColors.getInt(1), dayColors.getInt(2));
                        } else {
                            JSONArray nightColors = theme_data.getJSONArray("Bright");
                            textColor = Color.argb(255, nightColors.getInt(0), nightColors.getInt(1), nightColors.getInt(2));
                        }


                        // Each theme gets its own row holding a single button.
                        row = new TableRow(getView().getContext());
                        mButtonsTable.addView(row);
                        buttonView = mInflater.inflate(R.layout.button_color, null, false);
                        button = buttonView.findViewById(R.id.color_button);
                        row.addView(button);
                        // Turn off the default click sound
                        button.setSoundEffectsEnabled(false);

                        // row.addView gave the button TableRow params, which extend
                        // LinearLayout.LayoutParams, so this cast succeeds.
                        LinearLayout.LayoutParams buttonLP = (LinearLayout.LayoutParams) button.getLayoutParams();
                        buttonLP.width = mButtonWidth;
                        buttonLP.height = buttonHeight;
                        buttonLP.setMargins(0, buttonMargin, 0, buttonMargin);
                        button.setLayoutParams(buttonLP);

                        button.setText(themeName);
                        Utils.setTextSize(button, fontSize);

                        // The button for the theme matching SkinColors.currentThemeColor gets the
                        // thicker highlight border, showing which theme is active.
                        if (themeNumber == SkinColors.currentThemeColor)
                            borderWidth = SkinColors.borderWidthHighlight;
                        else
                            borderWidth = SkinColors.borderWidthNormal;

                        // In day mode a day theme shows dark text on its own background color, and
                        // a night theme shows its Bright color as text on a dark fill; in night
                        // mode every button uses the same text color on black.
                        if (SkinColors.themeTypeDay) {
                            if (themeType.equalsIgnoreCase("day")) {

                                button.setTextColor(darkTextColor);
                                button.setBackground(Utils.createRectShape(0, borderWidth, backgroundColor, SkinColors.primary_button_border));

                            } else {

                                button.setTextColor(textColor);
                                button.setBackground(Utils.createRectShape(0, borderWidth, darkTextColor, SkinColors.primary_button_border));

                            }

                        } else {

                            button.setTextColor(SkinColors.button_text);
                            button.setBackground(Utils.createRectShape(0, borderWidth, SkinColors.basicBlack, SkinColors.primary_button_border));
                        }

                        // themeNumber is declared inside the loop, so each listener captures the
                        // number of its own theme.
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                App.it.mSoundManager.playTap();
                                setColorPref(themeNumber);
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            Utils.createAlertDialog("Error", "The ColorThemes.json file has an error.");
            App.log("buildButtons json error: ");
            App.log(e.getMessage());
        }
    }

    private void setColorPref(int color) {

        // The new theme number comes from the tapped button's JSON Number field.
        App.it.setThemeColor(color);

        if (SkinColors.themeTypeDay) {
            // Refresh the banner ad for day themes
            Ad.downloadAd(getActivity(), App.it.mAppID, App.it.blizzardTest, Utils.getCurrentVersion());
        }

        // Reload the color chooser
        ColorChooserFragment ccf = new ColorChooserFragment();
        // A new instance replaces this one, and its onStart rebuilds every button, so the
        // highlight border moves to the chosen theme.
        App.it.sideMenuAct.switchFragment(ccf, "");
    }
}
