/*
 * Static helpers shared across the app's screens for three jobs: scaling views and fonts to the
 * device's screen size, giving buttons and drawn shapes their theme-dependent backgrounds, and
 * keeping track of puzzle progress and purchases. Progress is held in two places that the solve,
 * unsolve and conversion methods keep in step: a JSON save file per puzzle in the app's files
 * directory, whose cluesProgress array shows whether it is finished, and a comma-separated
 * "Completed_Puzzles" + zone preference listing the finished puzzle numbers. Purchases live in an
 * integer preference per SKU plus a "purchased_skus" string in which each SKU is followed by a
 * comma; getPurchaseState reads these and addSkuToPrefs writes them. Many methods read the App.it
 * singleton, its databases and the shared App.prefsEditor, so they expect App to be set up first.
 * The two AsyncTask classes do file and preference work in doInBackground and touch
 * SideMenuActivity only in onPostExecute.
 */
package com.telnovel.sevenlittlewords;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.CycleInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.telnovel.sevenlittlewords.utils.CustomShapeDrawable;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.RandomAccessFile;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Utils {	
	/**
	 * JSON save content of a fully finished puzzle: every card position set to "XX", status
	 * "complete", and every card and clue progress flag true. The bulk-solve methods write it into
	 * puzzle files as is. Because cluesProgress holds no "false", arePuzzlesInProgress and
	 * deleteAllPuzzlesInProgress treat such files as solved.
	 */
	private static String solvedPuzzleString = "{\"cardsPos\":[\"XX\",\"XX\",\"XX\",\"XX\",\"XX\",\"XX\",\"XX\",\"XX\",\"XX\",\"XX\",\"XX\",\"XX\",\"XX\",\"XX\",\"XX\",\"XX\",\"XX\",\"XX\",\"XX\",\"XX\"],\"status\":[\"complete\"],\"cardsProgress\":[true,true,true,true,true,true,true,true,true,true,true,true,true,true,true,true,true,true,true,true],\"cluesProgress\":[true,true,true,true,true,true,true]}";
	
	/**
	 * Joins the zone and puzzle names and turns spaces, hyphens and dots into underscores, so
	 * ("Zone-01", "puzzle1_3.slw") becomes "Zone_01puzzle1_3_slw", the shape getAllPuzzleFiles
	 * matches. The File points into the private files directory and may not exist yet;
	 * gameHasBeenPlayed relies on exists() for that.
	 */
	public static File getSavedGameFile(String zoneName, String puzzleName) {
		puzzleName = (zoneName + puzzleName).replace(" ", "_").replace("-", "_").replace(".", "_");
		
		return new File(App.it.getFilesDir(), puzzleName);
	}
	
	public static File getDPFile(String year, String puzzleNum) {
		// The year fills both zone slots of App.PUZZLE_FILENAME, the same naming the daily-puzzle
		// month methods use. Both strings must be integers, or parseInt throws
		// NumberFormatException.
		String filename = String.format(App.PUZZLE_FILENAME, Integer.parseInt(year), Integer.parseInt(year), Integer.parseInt(puzzleNum));
		return new File(App.it.getFilesDir(), filename);
	}
	
	public static float getScaledFontSize(float DIPSize){
		// Multiplies by the app-wide fontScalingFactor, then caps the result at 277. A factor of
		// 1.5 turns 14 into 21, while a factor of 25 would give 350, so 277 is returned. Callers
		// pass the result to setTextSize in sp.
		float scaledFontSize = (DIPSize * App.it.fontScalingFactor);
		
		if (scaledFontSize > 277)
			return 277;
		
		return scaledFontSize;
	}
	
	public static float getScaledFontSizeNEW(float DIPSize){
		DisplayMetrics metrics = App.it.getApplicationContext().getResources().getDisplayMetrics();
		float density = metrics.density;  // DIP scale
		
		// Converts dp to pixels with the screen density alone, without fontScalingFactor or the
		// cap: a density of 2.0 turns 14 into 28.
		return density * DIPSize;
	}
	
	public static void setTextSize(TextView v, float size){
		// Sizes are in sp, as every direct setTextSize call in the app uses.
		v.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}
	
	public static double getDisplayHeightInches(WindowManager wm) {
		// Reads the shared resources' metrics, not the WindowManager, so the result follows
		// App.res.
		DisplayMetrics displayMetrics = App.res.getDisplayMetrics();
		
		int hPixels = displayMetrics.heightPixels;
		int wPixels = displayMetrics.widthPixels;
		
		// Pythagoras on the width and height in inches, where each is pixels divided by that
		// axis's dpi. For 1080 x 1920 pixels at 440 dpi on both axes: sqrt(2.4545² + 4.3636²) ≈
		// 5.0066.
		double inches =  Math.sqrt(Math.pow(wPixels/displayMetrics.xdpi,2) + Math.pow(hPixels/displayMetrics.ydpi,2));
		
		// Keeps one decimal: 5.0066 * 10 = 50.066 rounds to 50, which gives 5.0.
		inches = Math.round(inches * 10) / 10.0;
		
		return inches;
	}

	/**
	 * Returns only a height: the display's real height when the reflective getRealSize call
	 * succeeds, otherwise the height from the default display's metrics.
	 */
	public static int getRealDeviceSizeInPixels(WindowManager wm) {
		Display display = wm.getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);

		int realWidth = displayMetrics.widthPixels;
		int realHeight = displayMetrics.heightPixels;

		try {
			// getRealSize is looked up by reflection; on failure the metrics height is kept
			Point realSize = new Point();
			// invoke fills realSize in place. Any exception lands in the empty catch, and the
			// metrics values stay.
			Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
			realWidth = realSize.x;
			realHeight = realSize.y;
		} catch (Exception ex) {
		}
		
		return realHeight;
	}
	
	public static String getKindleModelName(String model) {
		// Build.MODEL codes of Kindle Fire tablets; other models give "".
		String[][] names = {{"KFOT", "Kindle Fire"}, {"KFTT", "Kindle Fire HD 7"}, {"KFJWI", "Kindle Fire HD 8.9"}, {"KFJWA", "Kindle Fire HD 8.9 4G"},
				{"KFSOWI", "Kindle Fire HD 7"}, {"KFTHWI", "Kindle Fire HDX 7"}, {"KFTHWA", "Kindle Fire HDX 7 4G"}, {"KFAPWI", "Kindle Fire HDX 8.9"},
				{"KFAPWA", "Kindle Fire HDX 8.9 4G"}, {"KFARWI", "Fire HD 6"}, {"KFASWI", "Fire HD 7"}, {"KFSAWI", "Fire HDX 8.9"}};
		for (String[] name : names)
			if (name[0].equalsIgnoreCase(model))
				return name[1];
		// The table match ignores case, but this fallback is case-sensitive: "kfarwi" still yields
		// "Fire HD 6", while an unlisted "KFXX" gives "Kindle Fire" and an unlisted "kfxx" gives
		// "".
		return model.startsWith("KF") ? "Kindle Fire" : "";
	}
	
	public static int getAmazonDeviceActualHeight(String model, int heightPixels) {
		// Kindle tablets leave their soft key bar out of the display metrics; the real height has it.
		if (model.startsWith("KF"))
			return getRealDeviceSizeInPixels((WindowManager) App.it.getSystemService(Context.WINDOW_SERVICE));
		return heightPixels;
	}
	
	/**
	 * Scales a size designed for a 320 x 480 baseline to the current screen. getDisplayWidth and
	 * getDisplayHeight give the shorter and longer sides, so the result does not depend on
	 * orientation.
	 */
	public static int getScaleValue(int val) {		
		float wf = Utils.getDisplayWidth();
		float hf = Utils.getDisplayHeight();
		float ratio;
		double diff;
		
		// On NOOK HD devices 40 pixels come off the height before both the ratio and the scale are
		// worked out.
		if (App.it.isNOOKhd) {
			hf -= 40;
		}
		
		// Width as a rounded percentage of height: 320 x 480 gives 66.67, which rounds to 67, and
		// 720 x 1280 gives 56.25, which rounds to 56.
		ratio = Math.round(wf / hf * 100);
		
		// Screens narrower than 2:3 scale by width against 320; all others scale by height against
		// 480, since both inner branches compute the same thing. diff is the fractional growth:
		// 720 x 1280 gives (720 - 320) / 320 = 1.25.
		if (ratio < 67) {
       		diff = (wf - 320) * 100.0 / 320;
       		diff /= 100.0;
		} else {	
			if (ratio > 67) {
	    		diff = (hf - 480) * 100.0 / 480;
	    		diff /= 100.0;
			} else {
	    		diff = (hf - 480) * 100.0 / 480;
	    		diff /= 100.0;			
			}
		}
		
		// The cast truncates toward zero. 40 with diff 1.25 gives 90, the 320 x 480 baseline gives
		// diff 0 and leaves val as it is, and screens smaller than the baseline give a negative
		// diff and shrink it.
		val = (int)(val * (1 + diff)); 
		
		return val;
	}
	
	/**
	 * Sizes the back button from the activity's layout: a scaled 40 x 40 container, and a 20 x 20
	 * inner frame, image and text, inset 15 from the top-left. It then sets the label font and
	 * colour and the theme background. Nothing here is caught, so a missing view throws.
	 */
	public static void scaleExitButton(Activity act, boolean inFrameLayout){
		ImageView exitB;
		
		FrameLayout.LayoutParams exitParams;
		
		// back button main frame
		FrameLayout exitS = (FrameLayout) act.findViewById(R.id.button_exit);
		
		// The cast must match the parent layout: inFrameLayout means the button sits in a FrameLayout,
		// otherwise in a LinearLayout. A mismatch throws ClassCastException.
		if (inFrameLayout) {
			FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams)exitS.getLayoutParams();
			frameParams.width = getScaleValue(40);
			frameParams.height = getScaleValue(40);
			exitS.setLayoutParams(frameParams);
			
		} else {
			LinearLayout.LayoutParams frameParams = (LinearLayout.LayoutParams)exitS.getLayoutParams();
			frameParams.width = getScaleValue(40);
			frameParams.height = getScaleValue(40);
			exitS.setLayoutParams(frameParams);
		}
		
		// exit from puzzle
		FrameLayout frameExit = (FrameLayout) act.findViewById(R.id.frame_button_exit);
		// frame_button_exit must sit in a FrameLayout, since its params are cast to
		// FrameLayout.LayoutParams.
		exitParams = (FrameLayout.LayoutParams)frameExit.getLayoutParams();
        exitParams.width = getScaleValue(20);
        exitParams.height = getScaleValue(20);
        exitParams.gravity = Gravity.LEFT;
        exitParams.setMargins(getScaleValue(15), getScaleValue(15), 0, 0);
        
        frameExit.setLayoutParams(exitParams);
		
		// The image and text are looked up inside the container, so they must be its children, and
		// their parents must be FrameLayouts for the casts to hold.
		exitB = (ImageView)exitS.findViewById(R.id.button_exit_image);
		exitParams = (FrameLayout.LayoutParams)exitB.getLayoutParams();
		exitParams.width = getScaleValue(20);
		exitParams.height = getScaleValue(20);
		exitB.setLayoutParams(exitParams);
        
        TextView textExit = (TextView) exitS.findViewById(R.id.button_exit_text);
        exitParams = (FrameLayout.LayoutParams)textExit.getLayoutParams();
        exitParams.width = getScaleValue(20);
        exitParams.height = getScaleValue(20);
        textExit.setLayoutParams(exitParams);
        textExit.setTypeface(App.typefaceBold);
        textExit.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getScaledFontSize(14));
        textExit.setTextColor(SkinColors.menu_button_text);
        
        // Accessibility services read this description aloud instead of the glyph shown in the
        // text.
        textExit.setContentDescription("back.");
        
        Utils.setNavButtonBG(exitB);
	}

	/**
	 * Reset-button counterpart of scaleExitButton: a 60 x 40 container, and a 20 x 20 frame,
	 * circle and glyph, inset 15 from the top-right. The whole body sits in one try block, so a
	 * missing view or a cast mismatch is logged and every later step is skipped, leaving the
	 * button partly scaled.
	 */
	public static void scaleResetButton(Activity act, boolean inFrameLayout){
        FrameLayout.LayoutParams resetParams;
        
        try {
    	    FrameLayout resetS = (FrameLayout) act.findViewById(R.id.button_reset);
    	    
	    	if (inFrameLayout) {
	    		resetParams = (FrameLayout.LayoutParams)resetS.getLayoutParams();
	    		resetParams.width = getScaleValue(60);
	    		resetParams.height = getScaleValue(40);
	    		resetS.setLayoutParams(resetParams);
	    		
	    	} else {
	    		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)resetS.getLayoutParams();
	    		linearParams.width = getScaleValue(60);
	    		linearParams.height = getScaleValue(40);
	    		resetS.setLayoutParams(linearParams);
	    	}
	    	
			// reset button frame
			FrameLayout frameReset = (FrameLayout) act.findViewById(R.id.frame_button_reset);
    		resetParams = (FrameLayout.LayoutParams)frameReset.getLayoutParams();
	        resetParams.width = getScaleValue(20);
	        resetParams.height = getScaleValue(20);
	        resetParams.gravity = Gravity.RIGHT;
	        resetParams.setMargins(0, getScaleValue(15), getScaleValue(15), 0);
	        
	        frameReset.setLayoutParams(resetParams);

	        ImageView resetCircle = (ImageView)act.findViewById(R.id.button_reset_circle);
    		resetParams = (FrameLayout.LayoutParams)resetCircle.getLayoutParams();
	        resetParams.width = getScaleValue(20);
	        resetParams.height = getScaleValue(20);
	        resetCircle.setLayoutParams(resetParams);
	        
	        TextView resetText = (TextView) resetS.findViewById(R.id.button_reset_image);
    		resetParams = (FrameLayout.LayoutParams)resetText.getLayoutParams();
	        resetParams.width = getScaleValue(20);
	        resetParams.height = getScaleValue(20);
	        resetText.setLayoutParams(resetParams);
	        
			resetText.setTextColor(SkinColors.menu_button_text);    	
	    	// Anti-aliasing, subpixel positioning and kerning are turned on so the glyph font
	    	// draws smoothly at small sizes.
	    	resetText.setTypeface(App.smileyTypeface);
	        resetText.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
	        resetText.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getScaledFontSize(14)); 
	        
	        setNavButtonBG(resetCircle);
	        
        } catch (Exception e) {
        	App.log("scaleResetButton Exception: " + e.toString() + "; " + e.getMessage());
        }

	}
	
	/**
	 * RoundRectShape takes eight radii, an x and y pair for each corner in the order top-left,
	 * top-right, bottom-right, bottom-left. A radius of zero or less passes null instead, which
	 * gives square corners. Fill, border colour and border width are drawn by CustomShapeDrawable.
	 */
	public static ShapeDrawable createRectShape(int cornerRadius, int borderWidth, int fillColor, int borderColor){
		float[] outerR;
		RoundRectShape rectShape;
		
		if (cornerRadius > 0) {
			outerR = new float[] {cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius };
			rectShape = new RoundRectShape(outerR, null, null);
		} else {
			rectShape = new RoundRectShape(null, null, null);
		}
    	
		CustomShapeDrawable shapeDrawer = new CustomShapeDrawable(rectShape, fillColor, borderColor, borderWidth);
		
		return shapeDrawer;
	}
	
	public static ShapeDrawable createRectShapeTopRadius(int cornerRadius, int borderWidth, int fillColor, int borderColor){
		// The first four entries are the x and y radii of the top-left and top-right corners. The
		// trailing zeros keep the bottom corners square, which suits shapes whose bottom edge
		// joins another view.
		float[] outerR = new float[] {cornerRadius,cornerRadius,cornerRadius,cornerRadius,0,0,0,0 };
		RoundRectShape rectShape = new RoundRectShape(outerR, null, null);
		
		CustomShapeDrawable shapeDrawer = new CustomShapeDrawable(rectShape, fillColor, borderColor, borderWidth);
		
		return shapeDrawer;
	}
	
	/**
	 * Same shape as the two-argument createRectShape, with border colour and width both zero, so
	 * only the fill is drawn.
	 */
	public static ShapeDrawable createHintButtonShape(int cornerRadius, int fillColor){
		float[] outerR;
		RoundRectShape rectShape;

		if (cornerRadius > 0) {
			outerR = new float[] {cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius };
			rectShape = new RoundRectShape(outerR, null, null);
		} else {
			rectShape = new RoundRectShape(null, null, null);
		}
		
		CustomShapeDrawable shapeDrawer = new CustomShapeDrawable(rectShape, fillColor, 0, 0);
		
		return shapeDrawer;
	}
	
	/**
	 * Border colour and width are both zero here, so only the fill colour shows.
	 */
	public static ShapeDrawable createRectShape(int cornerRadius, int fillColor){
		float[] outerR;
		RoundRectShape rectShape;
		
		if (cornerRadius > 0) {
			outerR = new float[] {cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius };
			rectShape = new RoundRectShape(outerR, null, null);
		} else {
			rectShape = new RoundRectShape(null, null, null);
		}
		CustomShapeDrawable shapeDrawer = new CustomShapeDrawable(rectShape, fillColor, 0, 0);
		
		return shapeDrawer;
	}
	
	/**
	 * The four per-side values go to CustomShapeDrawable together with the overall border width
	 * and colour; how they are drawn is decided there.
	 */
	public static ShapeDrawable createRectShapeWithBorder(int cornerRadius, int borderWidth, int fillColor, int borderColor,int borderLeft,int borderTop,int borderRight,int borderBottom){
		float[] outerR;
		RoundRectShape rectShape;
		
		if (cornerRadius > 0) {
			outerR = new float[] {cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius };
			rectShape = new RoundRectShape(outerR, null, null);
		} else {
			rectShape = new RoundRectShape(null, null, null);
		}
		
		CustomShapeDrawable shapeDrawer = new CustomShapeDrawable(rectShape, fillColor, borderColor, borderWidth, borderLeft, borderTop, borderRight, borderBottom);
		
		return shapeDrawer;
	}
	
    /**
     * This enum defines the 4 screen sizes.
     */
    public static enum ScreenSize {
        small, normal, large, xlarge
    }
	
	public static void createSolvedPuzzlesForZone(int globalZone, int numPuzzles, boolean dailyPuzzle) {
		// call the function below, indicating that the last puzzle is also to be "solved"
		createSolvedPuzzlesForZone(globalZone, numPuzzles, dailyPuzzle, false);
	}
	
	/**
	 * Marks puzzles 1 to numPuzzles as solved in three places. Unless dailyPuzzle is set, it
	 * records them in the zone's ZoneState; it always overwrites each puzzle file with
	 * solvedPuzzleString and adds each number to the completed-puzzles preference. excludeLast
	 * leaves the final puzzle untouched.
	 */
	public static void createSolvedPuzzlesForZone(int globalZone, int numPuzzles, boolean dailyPuzzle, boolean excludeLast) {
		File fFile;
		String filename;
		ZoneState zState = null;
		
		// Daily puzzles have no ZoneState. zState stays null, and both later uses are guarded by
		// the same flag.
		if (!dailyPuzzle) {
			zState = ZoneState.open(globalZone, numPuzzles);
		}
		String b = (App.prefs.getString("Completed_Puzzles" + globalZone, ""));
		// Splitting an empty preference gives a single empty element, so contains() still works
		// and the first number is appended without a leading comma.
		List<String> completed = Arrays.asList(b.split("\\,"));

		FileOutputStream out;
		File path = App.it.getFilesDir();

		for (int i = 1; i < numPuzzles + 1; i++) {
			// With excludeLast and numPuzzles 5, puzzles 1 to 4 are written.
			if ((excludeLast) && (i == numPuzzles))
				break;
			
			try {
				if (!dailyPuzzle)
					zState.majPuzzlesProgress.put(i - 1, true);
			} catch (Exception e) {
				App.log("createSolvedPuzzlesForZone 1 Exception: " + e.toString());
				e.printStackTrace();
			}

			filename = String.format(App.PUZZLE_FILENAME, globalZone, globalZone, i);

			// save updated data to file
			fFile = new File(path, filename);
			// A failed write is logged and the loop goes on, so the preference can list a puzzle
			// whose file was not written.
			try {
				out = new FileOutputStream(fFile);
				try {
					out.write(solvedPuzzleString.getBytes());
				} finally {
					out.close();
				}

			} catch (Exception e) {
				App.log("createSolvedPuzzlesForZone 2 Exception: " + e.toString());
			}
			
			// completed is read once, before the loop, but each i is visited only once, so no
			// duplicates are added. Example: a preference of "1,3" with numPuzzles 4 becomes
			// "1,3,2,4", in visiting order, not sorted.
			if (! completed.contains(String.valueOf(i))) {		
				b += (b.length() == 0? String.valueOf(i) : "," + String.valueOf(i));
			}
		}
		
		if (!dailyPuzzle) {
			// ZoneState is saved before the preference commit; the commit holds every appended
			// number at once.
			zState.save();
		}
		
		App.prefsEditor.putString("Completed_Puzzles" + globalZone, b);
		App.prefsEditor.commit();		
	}
	
	/**
	 * Same as createSolvedPuzzlesForZone for one month of daily puzzles. Dates come from the
	 * database, and mapDPPuzzleNumbers turns each date into a puzzle number. File names use the
	 * year in the zone slots, and progress is kept under "Completed_Puzzles" + year. A date
	 * missing from the map throws NullPointerException when unboxed.
	 */
	static public void createSolvedPuzzlesForDPMonth(String year, String month, boolean dailyPuzzle) {
		List<String> puzzDates;
		int puzz;
		
		puzzDates = App.it.mDatabase.getDailyPuzzleLibraryDates(year, month);			
		int itemCount = puzzDates.size();
		String[] puzzList = new String[itemCount];
		
		for (int i = 0; i < itemCount; i++) {
			puzz = App.it.mapDPPuzzleNumbers.get(puzzDates.get(i)); 
			// The file names are built up front, so the writing loop below only needs the index.
			puzzList[i] = String.format(App.PUZZLE_FILENAME, Integer.parseInt(year), Integer.parseInt(year), puzz);
		}

		String b = (App.prefs.getString("Completed_Puzzles" + year, ""));
		List<String> completed = Arrays.asList(b.split("\\,"));

		FileOutputStream out;
		File path = App.it.getFilesDir();
		File fFile = null;
		String filename = "";
		
		for (int i = 0; i < itemCount; i++) {
			if ((dailyPuzzle) && (i >= itemCount))
				break;
			
			int i2 = App.it.mapDPPuzzleNumbers.get(puzzDates.get(i));
			filename = puzzList[i];

			// save updated data to file
			fFile = new File(path, filename);
			try {
				out = new FileOutputStream(fFile);
				try {
					out.write(solvedPuzzleString.getBytes());
				} finally {
					out.close();
				}

			} catch (Exception e) {
				App.log("createSolvedPuzzlesForDPMonth 2 Exception: " + e.toString());
			}
			
			// The puzzle number, not the loop index, goes into the list, matching what
			// unSolvePuzzlesForDPMonth removes.
			if (! completed.contains(String.valueOf(i2))) {		
				b += (b.length() == 0? String.valueOf(i2) : "," + String.valueOf(i2));
			}
		}
		
		App.prefsEditor.putString("Completed_Puzzles" + year, b);
		App.prefsEditor.commit();		
	}
	
	public static void unSolvePuzzlesForZone(int globalZone, int numPuzzles) {
		// Reverses createSolvedPuzzlesForZone: deletes the zone's ZoneState, deletes the save
		// files 1 to numPuzzles, then clears the zone's completed list.
		ZoneState zState = ZoneState.open(globalZone, numPuzzles);
		
		String filename;
		try {
			zState.delete();
		} catch (Exception e) {
			App.log("unSolvePuzzlesForZone Exception: " + e.toString());
		}
		File path = App.it.getFilesDir();

		File fFile;
		for (int i = 1; i < numPuzzles + 1; i++) {
			filename = String.format(App.PUZZLE_FILENAME, globalZone, globalZone, i);
			
			fFile = new File(path, filename);
			try {
				// File.delete returns false rather than throwing when the file is absent, so
				// puzzles never played are passed over.
				fFile.delete();
			} catch (Exception e) {
				App.log("unSolvePuzzlesForZone 2 Exception: " + e.toString());
			}
		}
		
		removeCompletedPuzzles(globalZone);
	}
	
	/**
	 * Deletes a month's daily-puzzle files and takes their numbers out of the year's completed
	 * list, leaving other months' entries in place.
	 */
	public static void unSolvePuzzlesForDPMonth(String year, String month) {
		List<String> puzzDates;
		int puzz;
		
		puzzDates = App.it.mDatabase.getDailyPuzzleLibraryDates(year, month);			
		int itemCount = puzzDates.size();
		String[] puzzList = new String[itemCount];
		
		for (int i = 0; i < itemCount; i++) {
			puzz = App.it.mapDPPuzzleNumbers.get(puzzDates.get(i)); 
			puzzList[i] = String.format(App.PUZZLE_FILENAME, Integer.parseInt(year), Integer.parseInt(year), puzz);
		}

		String[] items = App.prefs.getString("Completed_Puzzles" + year, "").split("\\,");
		// Copied into an ArrayList because the list Arrays.asList returns cannot have elements
		// removed.
		List<String> itemList = new ArrayList<String>(Arrays.asList(items));

		File path = App.it.getFilesDir();

		File fFile;
		String filename = "";
		
		for (int i = 0; i < itemCount; i++) {			
			filename = puzzList[i];
			
			// delete the puzzle file
			fFile = new File(path, filename);
			try {
				fFile.delete();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			String puzzNum = App.it.mapDPPuzzleNumbers.get(puzzDates.get(i)).toString();
			if (itemList.contains(puzzNum)) {
				// remove(Object) drops the first matching string; with "3,5,9" and puzzle 5, "3"
				// and "9" remain.
				itemList.remove(puzzNum);
			}
		}		
		
		String result = "";
		for (String value: itemList) {
	        // Joins with a comma after every element: "3" and "9" become "3,9,", and the last
	        // character is then cut off.
	        result += value + ",";
	    }
		// An empty preference splits to one empty element, which joins to ","; that trims to
		// length 1, so it is cut down to "".
		if (result.trim().length() > 0) {
			result = result.substring(0, result.length() - 1); // strip off last comma
		}
		
		// put the value back into the pref
		App.prefsEditor.putString("Completed_Puzzles" + year, result);
		App.prefsEditor.commit();
	}

	public static void removeCompletedPuzzles(int globalZone) {
		// clear the prefs for the zone
		App.prefsEditor.putString("Completed_Puzzles" + globalZone, "");
		App.prefsEditor.commit();		
	}
	
	/**
	 * Removes the numbers 1 to puzzleNum from the zone's completed list. For each number it tries
	 * three spots in turn: an inner ",i," entry, then the first field, and only if the first field
	 * did not match, the last field. Example: "1,2,5" with puzzleNum 2 becomes "2,5" after i = 1
	 * and "5" after i = 2.
	 */
	public static void removeCompletedPuzzle3(int globalZone, int puzzleNum) {
		String result = "";
		String b = (App.prefs.getString("Completed_Puzzles" + globalZone, ""));
		
		for (int i = 1; i < puzzleNum + 1; i++) {
			boolean removed = false;
			result = "," + String.valueOf(i) + ",";
			
			int indexOfResult = b.indexOf(result);
			int indexOfComma = -1;
			
			if (indexOfResult > -1) {			
                // replaceFirst takes a regular expression, but the pattern holds only digits and
                // commas, so it matches literally. Replacing ",2," with "," turns "1,2,3" into
                // "1,3".
                b = b.replaceFirst(result, ",");
			} else {			
				// check the first location before the first comma
				indexOfComma = b.indexOf(",");
				// With no comma, the whole string is the first field.
				if (indexOfComma < 0)
					indexOfComma = b.length();
				
				if (b.substring(0, indexOfComma).equalsIgnoreCase(String.valueOf(i))) {
					// Math.min handles a one-entry list: "4" with i = 4 has the comma index at 1,
					// equal to the length, so substring(1) leaves "".
					b = b.substring(Math.min(indexOfComma + 1, b.length()));
					removed = true;					
				}				
				
				if (!removed) {			
					
					int lastComma = b.lastIndexOf(",");
					if (lastComma > -1) {
						String lastField = b.substring(lastComma + 1);
						
						if (lastField.equalsIgnoreCase(String.valueOf(i))) {
							b = b.substring(0, lastComma);
						}
					}
				}				
			}
		}

		// put the values back into the pref
		App.prefsEditor.putString("Completed_Puzzles" + globalZone, b);
		App.prefsEditor.commit();
	}	
	
	/**
	 * Appends i to the zone's completed list only if it is missing, and commits only when
	 * something changed.
	 */
	public static void storeCompletedPuzzle(int globalZone, int i) {
		// add the entry to the pref
		String b = (App.prefs.getString("Completed_Puzzles" + globalZone, ""));
		List<String> completed = Arrays.asList(b.split("\\,"));
		
		if (! completed.contains(String.valueOf(i))) {		
			b += (b.length() == 0? String.valueOf(i) : "," + String.valueOf(i));
			
			App.prefsEditor.putString("Completed_Puzzles" + globalZone, b);
			App.prefsEditor.commit();
		}
	}
	
	//convert to JSON approach for Solved Zones
	static public boolean convertSolvedZones() {
		boolean noNeedToConvertZones, noNeedToConvertPuzzles;
				
		// Both flags default to true when never stored, so a fresh install starts the task too.
		// The return value is true exactly when convertPrefsTask was started; the work then
		// finishes in the background, and its onPostExecute clears App.it.mConvertingSolvedZones.
		noNeedToConvertZones = App.prefs.getBoolean("needToConvertSolvedZones", true);
		noNeedToConvertPuzzles = App.prefs.getBoolean("needToConvertSolvedPuzzles", true);

		if (noNeedToConvertZones || noNeedToConvertPuzzles) {
			new convertPrefsTask().execute();
		}

		if ((noNeedToConvertZones) || (noNeedToConvertPuzzles))
			return true;
		else
			return false;
	}
	
	public static boolean isOnline(Activity act) {
		ConnectivityManager cm = (ConnectivityManager) App.it.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		// Without a connectivity service it reports online, after a toast on the side menu
		// activity.
		if (cm == null) {
			Toast.makeText(App.it.sideMenuAct, "Unable to retrieve system connectivity service.", Toast.LENGTH_LONG).show();
			return true;
		}
		
		NetworkInfo netInfo;
		try {
			netInfo = cm.getActiveNetworkInfo();
			if (netInfo == null) {
				// No active network gives null, which is thrown on purpose so the
				// NullPointerException handler reports offline. Any other failure shows a toast
				// and counts as online.
				throw new NullPointerException("NetworkInfo null");
			}
		} catch (NullPointerException e) {
			return false;
		} catch (Exception e) {
			Toast.makeText(App.it.sideMenuAct, "Error retrieving active network info.", Toast.LENGTH_LONG).show();
			return true;
		}
		
		// A network still connecting counts as online.
		return netInfo.isConnectedOrConnecting();
	}
	
	/**
	 * Checks whether any of the save files for Zone-01 puzzles 1 to 50 exists,
	 * "Zone_01puzzle1_1_slw" through "Zone_01puzzle1_50_slw". It stops at the first one found. An
	 * exception also ends the search, returning whatever was found so far.
	 */
	public static Boolean gameHasBeenPlayed() {
		Boolean played = false;
		
		for (int i = 1; i < 51; i++) {
			try {
				if (getSavedGameFile("Zone-01", "puzzle1_" + i + ".slw").exists()) {
					played = true;
					break;
				}
			} catch (Exception e) {
				App.log("gameHasBeenPlayed", "Exception", e);
				break;
			}
		}
		
		return played;
	}
	
	public static void logFirstPurchase() {
		logFirstPurchase(false);
	}
	
	/**
	 * Always marks the device as a customer. Unless skipDays is set, it records once how many days
	 * have passed since the install date, as FIRST_PURCHASE_DAYS; once that preference is set, it
	 * is never recomputed.
	 */
	public static void logFirstPurchase(boolean skipDays) {
		setIsCustomer();
		
		String installDate = App.prefs.getString("INSTALL_DATE", "");
		String firstDays = App.prefs.getString("FIRST_PURCHASE_DAYS", "");
		
		if (!skipDays) {
			App.log("firstDays=" + firstDays);
			
			if (installDate.length() > 0 && firstDays.length() == 0) {
				Calendar installCal = new GregorianCalendar();
				String year = installDate.substring(0, 4);
				String month;
				String day;
				
				// install date is yyyyMMdd, or yyyyMdd for single digit months
				if (installDate.length() == 8) {
					month = installDate.substring(4, 6);
					day = installDate.substring(6, 8);
				} else {
					// An install date of any other length leaves FIRST_PURCHASE_DAYS empty, so a
					// later call tries again.
					if (installDate.length() != 7)
						return;
					
					month = installDate.substring(4, 5);
					day = installDate.substring(5, 7);
				}
				
				// Calendar months are zero-based, hence the - 1. set() changes only the date
				// fields, so installCal keeps the current time of day.
				installCal.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));
				// Because both instants share the time of day, the difference is a whole number of
				// 86,400,000 ms days apart from daylight-saving shifts; integer division
				// truncates.
				int days = (int) ((Calendar.getInstance().getTimeInMillis() - installCal.getTimeInMillis()) / 86400000L);
				
				App.prefsEditor.putString("FIRST_PURCHASE_DAYS", String.valueOf(days));
				App.prefsEditor.commit();
			}
		}
	}
	
	public static void setIsCustomer() {
		// Only the first call sets the flag and starts App.it.downloadStuff; later calls do
		// nothing.
		if (!App.prefs.getBoolean("iscustomer", false)) {
			App.prefsEditor.putBoolean("iscustomer", true).commit();
			App.it.downloadStuff();
		}
	}
	
	private static boolean isZoneSolved(ArrayList<String> solvedZones, String zone) {
		return solvedZones.contains(zone);
	}
	
	/**
	 * Copies the stored completed-zone JSON array into a list of strings. A failure part-way keeps
	 * the entries read so far.
	 */
	private static ArrayList<String> getPreviouslySolvedZones() {
		ArrayList<String> solvedZones = new ArrayList<String>();
		
		try {
			JSONArray completedZones = ZoneState.getCompletedZones();
			solvedZones.clear();
			
			for (int i = 0; i < completedZones.length(); i++) {
				solvedZones.add(completedZones.getString(i));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return solvedZones;
	}
	
	/**
	 * Return codes: -2 when the ID is null or one of the three listed free IDs, 4 for a zone
	 * priced "0", 0 on the NOOK market, and otherwise getPurchaseState's value, with any negative
	 * value made -1. Non-negative stored states such as 2 or 3 pass through.
	 */
	public static int getZoneStatus(String googleID, String zonePrice) {
		// getPurchaseState runs before the branches, even for the IDs whose result the branches
		// below replace.
		int purchaseState = (googleID != null ? getPurchaseState(googleID) : -2);
		
		if (googleID == null) {
			purchaseState = -2;
		} else if (!"ZONE1".equalsIgnoreCase(googleID) && !"free.robots".equalsIgnoreCase(googleID)
				&& !"free.abrazos".equalsIgnoreCase(googleID)) {
			// A price of "0" wins over any purchase record, and the NOOK market wins over the
			// stored state.
			if ("0".equalsIgnoreCase(zonePrice)) {
				purchaseState = 4;
			} else if (App.it.onNookMarket) {
				purchaseState = 0;
			} else if (purchaseState <= -1) {
				purchaseState = -1;
			}
		} else {
			purchaseState = -2;
		}
		
		return purchaseState;
	}
	
	/**
	 * Sets the menu button's label from string 123 and its bold font and flags. It then sizes the
	 * button 40 x 20 scaled, inset 15 from the top-left, which needs a FrameLayout parent for the
	 * params cast. Last come the themed background and the text colour.
	 */
	public static void scaleMenuButton(Button menuButton) {
		menuButton.setText(App.it.mStringsDatabase.getTextById(123));
		menuButton.setTypeface(App.typefaceBold);
		menuButton.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
		menuButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getScaledFontSize(12));
		
		FrameLayout.LayoutParams menuParams = (FrameLayout.LayoutParams)menuButton.getLayoutParams();
		menuParams.width = getScaleValue(40);
		menuParams.height = getScaleValue(20);
		menuParams.gravity = Gravity.TOP | Gravity.LEFT;
		menuParams.setMargins(getScaleValue(15), getScaleValue(15), 0, 0);
		menuButton.setLayoutParams(menuParams);
		
		setNavButtonBG(menuButton);
		menuButton.setTextColor(SkinColors.menu_button_text);
	}
	
	/**
	 * Maps a base SKU to its flex-price SKU by exact match ignoring case; both hint SKUs share one
	 * flex ID, and any other ID comes back unchanged.
	 */
	public static String getFlexMarketID(String googleID) {
		if (googleID.equalsIgnoreCase("com.telnovel.sevenlittlewords.zone.skyscrapers"))
			return "com.telnovel.sevenlittlewords.zone.skyscrapers.flexprice";
		
		if (googleID.equalsIgnoreCase("com.telnovel.sevenlittlewords.zone.oceans"))
			return "com.telnovel.sevenlittlewords.zone.oceans.flexprice";
		
		if (googleID.equalsIgnoreCase("com.telnovel.sevenlittlewords.zone.canyons"))
			return "com.telnovel.sevenlittlewords.zone.canyons.flexprice";
		
		if (googleID.equalsIgnoreCase("com.telnovel.sevenlittlewords.hints") || googleID.equalsIgnoreCase("com.telnovel.sevenlittlewords.hints2"))
			return "com.telnovel.sevenlittlewords.hints.flexprice";
		
		return googleID;
	}
	
	/**
	 * For these three zones, either SKU stored as 0 makes both count as owned (0); otherwise -1.
	 */
	private static int getPurchaseState(String googleID) {
		// these zones count as purchased under either their regular or flex-price SKU
		if (googleID.equalsIgnoreCase("com.telnovel.sevenlittlewords.zone.skyscrapers")
				|| googleID.equalsIgnoreCase("com.telnovel.sevenlittlewords.zone.skyscrapers.flexprice")) {
			if (App.prefs.getInt("com.telnovel.sevenlittlewords.zone.skyscrapers.flexprice", -1) != 0
					&& App.prefs.getInt("com.telnovel.sevenlittlewords.zone.skyscrapers", -1) != 0)
				return -1;
			return 0;
		}
		
		if (googleID.equalsIgnoreCase("com.telnovel.sevenlittlewords.zone.oceans")
				|| googleID.equalsIgnoreCase("com.telnovel.sevenlittlewords.zone.oceans.flexprice")) {
			if (App.prefs.getInt("com.telnovel.sevenlittlewords.zone.oceans", -1) != 0
					&& App.prefs.getInt("com.telnovel.sevenlittlewords.zone.oceans.flexprice", -1) != 0)
				return -1;
			return 0;
		}
		
		if (googleID.equalsIgnoreCase("com.telnovel.sevenlittlewords.zone.canyons")
				|| googleID.equalsIgnoreCase("com.telnovel.sevenlittlewords.zone.canyons.flexprice")) {
			if (App.prefs.getInt("com.telnovel.sevenlittlewords.zone.canyons", -1) != 0
					&& App.prefs.getInt("com.telnovel.sevenlittlewords.zone.canyons.flexprice", -1) != 0)
				return -1;
			return 0;
		}
		
		// For other IDs the stored integer is used. When none is stored (-1), an entry followed by
		// a comma in purchased_skus, as addSkuToPrefs writes it, also counts as owned.
		int state = App.prefs.getInt(googleID, -1);
		
		if (state == -1) {
			if (App.prefs.getString("purchased_skus", "").contains(googleID + ",")) {
				App.log("Purchased with Zone Unlocker or Nook: " + googleID);
				state = 0;
			} else {
				state = -1;
			}
		}
		
		return state;
	}
		
	/**
	 * One-time preference migration. It adds zones whose ZoneState reports solved to the stored
	 * completed-zones array. It then splits the old combined "Completed_Puzzles" list of
	 * "zone-puzzle" entries into one list per zone. Each step runs only while its flag is unset or
	 * true, and both flags end false.
	 */
	public static class convertPrefsTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... parms) {
        	JSONArray solvedZones;
			
            if (App.prefs.getBoolean("needToConvertSolvedZones", true)) {
            	App.log("needToConvert solved zones");

				ZoneState zstate;
            	// Starts from the zones already stored, then appends the ID in column 0 of each
            	// solved zone. Columns 0 and 5 of a ZoneList row are parsed as the zone number and
            	// puzzle count that ZoneState.open takes.
            	solvedZones = ZoneState.getCompletedZones();
            	
            	for (int i = 0; i < App.it.ZoneList.size(); i++) {
            		try {
            			zstate = ZoneState.open(Integer.parseInt(App.it.ZoneList.get(i)[0]), Integer.parseInt(App.it.ZoneList.get(i)[5]));
            			if (zstate.isSolved()){
                        	solvedZones.put(App.it.ZoneList.get(i)[0]);
            			}
            		} catch (Exception e) {
            		}
            	}            	
            	ZoneState.storeCompletedZones(solvedZones);
            }            

            // The flag is cleared whether or not the branch ran, so the zone step happens at most
            // once.
            App.prefsEditor.putBoolean("needToConvertSolvedZones", false);
            App.prefsEditor.commit();
            
            if (App.prefs.getBoolean("needToConvertSolvedPuzzles", true)) {
            	Map<String, String> puzzMap = new LinkedHashMap<String, String>();
        		String zone;
        		String puzzle;
            	String b = (App.prefs.getString("Completed_Puzzles", ""));
            	List<String> values = Arrays.asList(b.split("\\,"));
            	
            	if (b.trim().length() > 0) {
            		for (int i = 0; i < values.size(); i++) {
            			try {
            				// Old entries look like "01-3". Example: "01-3,01-5,02-1" groups into
            				// "3,5" for zone "01" and "1" for zone "02". An entry without a hyphen
            				// throws and is logged and skipped.
            				String[] fields = values.get(i).split("-");
            				zone = fields[0];
            				puzzle = fields[1];
                			
                			String s = puzzMap.get(zone);
                			if (s == null)
                				s = "";
                			
            				// The LinkedHashMap groups puzzles by zone in first-seen order,
            				// joining them with commas.
            				puzzMap.put(zone, s + (s.length() == 0?  "" : ",") + puzzle);
            				
            			} catch (Exception e) {
            				App.log("ConvertPuzzles error: " + e.getMessage());
            			}
            		}
            		
            		//save the preferences
                    for (String val : puzzMap.keySet()) {
                    	String a = puzzMap.get(val);
                        // Each zone's new list replaces any value already stored under that key,
                        // and nothing is merged. The writes are committed below with the flag.
                        App.prefsEditor.putString("Completed_Puzzles" + val, a);
                    }
            	}
            }

            App.prefsEditor.putBoolean("needToConvertSolvedPuzzles", false);
            // The combined key is emptied in the same commit, so the old list is not read again.
            App.prefsEditor.putString("Completed_Puzzles", "");
            App.prefsEditor.commit();	

            return null;
        }
		
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Runs on the main thread after the conversion. It refreshes the puzzles screen only
            // when the current fragment's class is exactly MyPuzzlesFragment.
            App.it.mConvertingSolvedZones = false;
            
            if (App.it.sideMenuAct.fragment.getClass() == MyPuzzlesFragment.class) {
            	App.log("Done ConvertingSolvedZones.");
            	((MyPuzzlesFragment)App.it.sideMenuAct.fragment).unLockCompletedPacks();
            }	    	
        }        
	}
	
	/**
	 * Returns the longer screen side whatever the orientation: 1920 x 1080 in landscape gives
	 * 1920. getDisplayWidth returns the shorter side, and getScaleValue relies on the pair.
	 */
	static public int getDisplayHeight() {
		
		DisplayMetrics metrics = App.res.getDisplayMetrics();
		int hPixels = metrics.heightPixels;
		int wPixels = metrics.widthPixels;
		
		int returnH = hPixels;
		
		String deviceName = android.os.Build.MODEL;
		
		if (wPixels > hPixels) {
			returnH = wPixels;
		} else {
			returnH = hPixels;
		}
		
		return returnH; 
	}
	
	static public int getDisplayWidth() {
		
		DisplayMetrics metrics = App.res.getDisplayMetrics();
		int hPixels = metrics.heightPixels;
		int wPixels = metrics.widthPixels;
		
		int returnW = wPixels;
		
		if (wPixels > hPixels) {
			returnW = hPixels;
		}
		
		return returnW; 
	}
	
	public static void noBorderSubtleColor(View v) {
		// Sets the borderless subtle button drawable, with no theme check.
		v.setBackground(App.it.getApplicationContext().getResources().getDrawable(R.drawable.button_subtle_no_border));
	}
	
	public static void showBorder(View v) {
		showBorder(v, false);
	}
	
	/**
	 * Resets a button to its normal themed background: the night drawable at night, the subtle
	 * drawable for day theme colour 4, otherwise the normal drawable. Unless ignoreIfDisabled is
	 * set, a view whose background is App.it.shapeDisabledButton keeps it.
	 */
	public static void showBorder(View v, boolean ignoreIfDisabled) {
		if (!ignoreIfDisabled)
			if (v.getBackground() == App.it.shapeDisabledButton)
				return;
				
		if (!SkinColors.themeTypeDay)
			v.setBackground(App.it.getApplicationContext().getResources().getDrawable(R.drawable.button_normal_night));
		else
			if (SkinColors.currentThemeColor == 4)
				v.setBackground(App.it.getApplicationContext().getResources().getDrawable(R.drawable.button_subtle));
			else
				v.setBackground(App.it.getApplicationContext().getResources().getDrawable(R.drawable.button_normal));
	}
	
	/**
	 * Pressed-state counterpart of showBorder, choosing drawables the same way; here a disabled
	 * view is always left alone.
	 */
	public static void highLightBorder(View v) {
		if (v.getBackground() == App.it.shapeDisabledButton)
			return;
		
		if (!SkinColors.themeTypeDay)
			v.setBackground(App.it.getApplicationContext().getResources().getDrawable(R.drawable.button_pressed_night));
		else
			if (SkinColors.currentThemeColor == 4)
				v.setBackground(App.it.getApplicationContext().getResources().getDrawable(R.drawable.button_subtle_pressed));
			else
				v.setBackground(App.it.getApplicationContext().getResources().getDrawable(R.drawable.button_pressed));
	}
	
    /**
     * Flashes a view's background, then runs action. With no view or no background, action runs at
     * once, on the caller's thread.
     */
    public static void highlightAndRun(final View view, final Runnable action) {
    	
    	if (view == null) {
        	action.run();
        	return;
        }
    	
    	final Drawable bg = view.getBackground();

        if (bg == null) {
        	action.run();
        	return;
        }
        
        // Day themes darken with black at alpha 50; night themes lighten with the brightNight
        // colour at alpha 100.
        final PorterDuff.Mode colorMode = SkinColors.themeTypeDay ? PorterDuff.Mode.DARKEN : PorterDuff.Mode.LIGHTEN;
        final int clrA = SkinColors.themeTypeDay ? 50 : 100;
        final int clrR = SkinColors.themeTypeDay ? 0 : Color.red(SkinColors.brightNight);
        final int clrG = SkinColors.themeTypeDay ? 0 : Color.green(SkinColors.brightNight);
        final int clrB = SkinColors.themeTypeDay ? 0 : Color.blue(SkinColors.brightNight);
        
        // No view property changes; the animator serves only as a 500 ms timer.
        // CycleInterpolator(0.5) traces half a sine wave, so the fraction rises to 1 at about 250
        // ms and falls back near 0 at the end. By day the tint's alpha goes 0, 50, about 0. Per
        // the ViewPropertyAnimator contract, withEndAction runs action only if the animation ends
        // normally.
        view.animate()
	        .setDuration(500).setInterpolator(new CycleInterpolator(0.5f))
        	.setUpdateListener(
        			new ValueAnimator.AnimatorUpdateListener() {
		                @Override
		                public void onAnimationUpdate(ValueAnimator animation) {
		                    float v = animation.getAnimatedFraction();
		                    
		                    // The filter is left on the drawable after the animation, at the
		                    // near-zero alpha of the last frame.
		                    bg.setColorFilter(Color.argb((int)(clrA * v), clrR, clrG, clrB), colorMode);
		                }
		            }
        	).withEndAction(action).start();
    }

    
    /**
     * Disable the background for a view
     */
    public static void disable(View view) {
    	
    	if (view == null)
    		return;
    	
    	Drawable background = view.getBackground();
    	
    	if (background == null)
    		return;
    	
        final PorterDuff.Mode colorMode = SkinColors.themeTypeDay ? PorterDuff.Mode.DARKEN : PorterDuff.Mode.LIGHTEN;
        final int clrA = SkinColors.themeTypeDay ? 50 : 100;
        final int clrR = SkinColors.themeTypeDay ? 0 : Color.red(SkinColors.brightNight);
        final int clrG = SkinColors.themeTypeDay ? 0 : Color.green(SkinColors.brightNight);
        final int clrB = SkinColors.themeTypeDay ? 0 : Color.blue(SkinColors.brightNight);
    	
    	// The tint is applied at full strength, unlike the animated flash, and enable() removes
    	// it.
    	background.setColorFilter(Color.argb(clrA, clrR, clrG, clrB), colorMode);
    	
    	view.setEnabled(false);
    }
    
    /**
     * Clears the background color filter for a view
     */
    public static void enable(View view) {
    	
    	if (view == null)
    		return;

    	Drawable background = view.getBackground();
    	
    	if (background == null)
    		return;

    	// A null filter removes the tint that disable() set.
    	background.setColorFilter(null);
    	
    	view.setEnabled(true);
    }    
	
	public static void setNavButtonBG(View v) {
		// Like showBorder but always uses the plain day drawable, with no subtle variant and no
		// disabled check.
		if (!SkinColors.themeTypeDay)
			v.setBackground(App.it.getApplicationContext().getResources().getDrawable(R.drawable.button_normal_night));
		else
			v.setBackground(App.it.getApplicationContext().getResources().getDrawable(R.drawable.button_normal));
	}
	
	public static void highLightNavButton(View v) {
		if (!SkinColors.themeTypeDay)
			v.setBackground(App.it.getApplicationContext().getResources().getDrawable(R.drawable.button_pressed_night));
		else
			v.setBackground(App.it.getApplicationContext().getResources().getDrawable(R.drawable.button_pressed));
	}
	
	static public void setPopupShape(View view) {
		
		// A square-cornered popup frame over the main background colour; only the border colour
		// depends on day or night.
		if (SkinColors.themeTypeDay) {
			view.setBackground(createRectShape(0, SkinColors.borderWidthHighlight, SkinColors.main_background, SkinColors.primary_button_border));
		} else {
			view.setBackground(createRectShape(0, SkinColors.borderWidthHighlight, SkinColors.main_background, SkinColors.normalNight));
		}
		
	}
	
    /** Creates a warning title/message AlertDialog */
    static public void createAlertDialog(String title, String msg) {
    	// Built on the side menu activity. Because it cannot be cancelled, only OK, which has no
    	// listener, closes it.
    	AlertDialog.Builder dialog  = new AlertDialog.Builder(App.it.sideMenuAct);

        AlertDialog.Builder b = dialog.setTitle(title)
        .setIcon(android.R.drawable.stat_sys_warning)
        .setMessage(msg)
        .setCancelable(false)
        .setPositiveButton(android.R.string.ok, null);
        
        b.show();
    }
    
    static public void createDialog(String title, String msg) {
    	Intent it;

		// An empty message shows nothing. Otherwise MessagePopup opens from the side menu activity
		// with the title and message as extras, without a transition animation.
		if (msg.length() > 0) {
			it = new Intent(App.it.sideMenuAct, MessagePopup.class);
			safedk_Intent_putExtra_123208af15330635a9d4be1224cecaa0(it, "title", title);
			safedk_Intent_putExtra_123208af15330635a9d4be1224cecaa0(it, "msg", msg);
			safedk_SideMenuActivity_startActivity_7ea9447f35ec3da04565c259dfe884b4(App.it.sideMenuAct, it);
			App.it.sideMenuAct.overridePendingTransition(0, 0);
		}
		return;
    }    
 
    
	/**
	 * Checks tags in priority order, by substring. "super_value,difficulty=hard" gives "Super
	 * Value" because that test comes before the difficulty one. Tags with none of the keys also
	 * get "Classic Value".
	 */
	static public String GetPackType(String tags) {
		String packType = "";
		
		if (tags.indexOf("classic_value") > -1) {
			packType = "Classic Value";
		}
		else if (tags.indexOf("super_value") > -1) {
			packType = "Super Value";
		}
		else if (tags.indexOf("difficulty") > -1 || tags.indexOf("spanish") > -1 || tags.indexOf("australian") > -1 ) {
			packType = "Premium";
		}
		else {
			packType = "Classic Value"; /* default pack type */
		}
		
		return packType;
	}

	static public String GetPackDifficulty(String packType, String tags, String packType2) {
		String packDescription = "";
		
		// Only Premium packs get a difficulty text, taken from a "difficulty=" tag.
		if (packType2.equalsIgnoreCase("Premium")) {
			String[] parsedTags = tags.split(",");
 
			for (int i=0; i<parsedTags.length; i++) {
				if (parsedTags[i].indexOf("difficulty") > -1){
					// The last matching tag wins, and its text after the first "=" is used. A
					// matching tag without "=" throws ArrayIndexOutOfBoundsException.
					packDescription = parsedTags[i].split("=")[1];
				}
			}
			
			//CONVERT FROM TAG TO NICE
			if (packDescription.equalsIgnoreCase("veryeasy"))
				packDescription = "Very Easy";
			else if (packDescription.equalsIgnoreCase("easy"))
				packDescription = "Easy";
			else if (packDescription.equalsIgnoreCase("moderate"))
				packDescription = "Moderate";
			else if (packDescription.equalsIgnoreCase("hard"))
				packDescription = "Hard";
			else if (packDescription.equalsIgnoreCase("impossible"))
				packDescription = "Impossible";
			
			// "themed" is found anywhere in the tags, including inside a longer word.
			if (tags.indexOf("themed") > -1) {
				packDescription = packDescription + " Theme";
			}
		}
		else {
			// Of the non-Premium packs, only "Wallabies" gets a description.
			if (packType.equalsIgnoreCase("Wallabies"))
				packDescription = "Australia-oriented";
		}
		
		return packDescription;
	}
	
	/**
	 * Unlike GetPackDifficulty, the first matching tag wins and its raw value is returned, with ""
	 * when there is none.
	 */
	static public String getDifficultyFromTag(String tags) {
		String[] parsedTags = tags.split(",");
		 
		for (int i=0; i<parsedTags.length; i++) {
			if (parsedTags[i].indexOf("difficulty") > -1){
				return parsedTags[i].split("=")[1];
			}
		}
		
		return "";		
	}
	
	public static void handleUKPuzzlesUpdate(String oldVersion, String newVersion) {
		// an empty old version, or one up to 2.2, needs the puzzles checked
		boolean needToCheckPuzzles = true;
				
		// Only the first two numeric parts count: "2.2" and "2" need checking, while "2.3" and
		// "3.0" do not. A non-numeric part throws NumberFormatException.
		if (oldVersion.length() != 0) {
			String[] oldVersionArray = oldVersion.split("\\.");			
			if (Integer.parseInt(oldVersionArray[0]) > 2) {
				needToCheckPuzzles = false;
			} else if (Integer.parseInt(oldVersionArray[0]) == 2) {
				if (oldVersionArray.length > 1) {
					if (Integer.parseInt(oldVersionArray[1]) > 2) {
						needToCheckPuzzles = false;
					}
				}
			}
		}
	
		// Only for users who had the UK flag: stores "UK" as the English choice, then clears
		// unfinished puzzles in the background.
		if ((needToCheckPuzzles) && (App.prefs.getBoolean("PREFS_PLAY_UK_VERSION", false))) {
			App.prefsEditor.putString("PREFS_PLAY_ENGLISH_CHOICE", "UK");
			App.prefsEditor.commit();
			
			new notifyUKPuzzlesTask().execute();
		}
	}
	
	/**
	 * Deletes unfinished regular and daily puzzle files off the main thread. If any were found, it
	 * then opens ConvertedUKpuzzlesActivity to tell the player.
	 */
	public static class notifyUKPuzzlesTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... parms) {
            // process all puzzles except daily puzzles
        	boolean puzzleInProgress = false;
        	File[] files = getAllPuzzleFiles();
        	
			// deleteAllPuzzlesInProgress also records the finished files as completed, but it is
			// only called when at least one file is unfinished.
			puzzleInProgress = arePuzzlesInProgress(files);
        	
			if (puzzleInProgress) {
				deleteAllPuzzlesInProgress(files);
			}
        	
        	// daily puzzles in progress are cleared too
			files = getAllDPPuzzleFiles();
			boolean DPinProgress = arePuzzlesInProgress(files);
        	
			if (DPinProgress) {
				deleteDPPuzzleInProgress(files);
			}
			
			if (puzzleInProgress || DPinProgress) { return true; }
			else { return false; }
        }

        @Override
        protected void onPostExecute(Boolean puzzleFound) {
            super.onPostExecute(puzzleFound);

            // Starts the notice from the side menu activity without a transition animation.
            if (puzzleFound) {
				Intent intent = new Intent(App.it.getApplicationContext(),
						ConvertedUKpuzzlesActivity.class);
				safedk_SideMenuActivity_startActivity_7ea9447f35ec3da04565c259dfe884b4(App.it.sideMenuAct, intent);
				App.it.sideMenuAct.overridePendingTransition(0, 0);
            }
        }        

        /**
         * Logs a call line through Logger, then starts the activity on p0, or does nothing for a
         * null intent. Inside this class, the unqualified call in onPostExecute resolves to this
         * nested method rather than the outer one of the same name.
         */
        public static void safedk_SideMenuActivity_startActivity_7ea9447f35ec3da04565c259dfe884b4(SideMenuActivity p0, Intent p1) {
            Logger.d("SafeDK-Special|SafeDK: Call> Lcom/telnovel/sevenlittlewords/SideMenuActivity;->startActivity(Landroid/content/Intent;)V");
            if (p1 == null) {
                return;
            }
            p0.startActivity(p1);
        }
	}

	/**
	 * Takes the zone number from a file name and looks it up in column 0 of the given rows.
	 * "Zone_05puzzle05_3_slw" splits on "_" into "Zone", "05puzzle05", "3", "slw", and the text
	 * before "puzzle" in the second part is "05".
	 */
	private static boolean isSpanishFile(List<String[]> data, File file) {
		String fileName = file.getName();
		String globalZone; 
		String[] filenameArray = fileName.split("_");
		
		globalZone = filenameArray[1].split("puzzle")[0];
		
		for (int i = 0; i < data.size(); i++) {
			if (data.get(i)[0].equalsIgnoreCase(globalZone))
				return true;
		}
		
		return false;
	}
	
	/**
	 * Returns true at the first file whose cluesProgress array contains false, so it reads only as
	 * far as needed. Files that cannot be read or parsed are logged and counted as not in
	 * progress; an empty array returns false.
	 */
	private static boolean arePuzzlesInProgress(File[] puzzlesProgressArray) {
        RandomAccessFile raf;
        byte[] c;
        String fullpuzz;
        JSONObject root;
        
        for (File puz : puzzlesProgressArray) {
        	try {
				raf = new RandomAccessFile(puz, "r");
				try {
					// The whole file is read into memory, its length cast to int, and decoded
					// below with the platform's default charset.
					c = new byte[(int) raf.length()];
					raf.readFully(c);
				} finally {
					raf.close();
				}
				
				fullpuzz = new String(c);
				
				root = new JSONObject(fullpuzz);
				JSONArray cluesProgress = root.getJSONArray("cluesProgress");
				
				// The test is a substring search on the array's JSON text, so any single false
				// clue marks the puzzle unfinished.
				if (cluesProgress.toString().contains("false")) {
					return true;
				}

        	} catch(Exception ex) {
        		ex.printStackTrace();
        	}
        }    	
        
		return false;
	}
	
	public static boolean supportTouchExploration() {
		// Accessibility touch exploration is only consulted from API 16; lower levels report
		// false.
		if (Build.VERSION.SDK_INT < 16)
			return false;
		
		AccessibilityManager am = (AccessibilityManager) App.it.getApplicationContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
		return am.isTouchExplorationEnabled();
	}
	
	public static boolean isTalkBackEnabled() {
		AccessibilityManager am = (AccessibilityManager) App.it.getApplicationContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
		
		if (Build.VERSION.SDK_INT < 16)
			return am.isEnabled();
		
		return false;
	}
	
	public static File[] getAllPuzzleFiles() {
		File puzF = App.it.getFilesDir();

        // listFiles returns null if the directory cannot be listed; callers iterate the result
        // directly.
        File[] puzzlesFiles = puzF.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                // Matches names such as "Zone_01puzzle1_12_slw". The zone part must be exactly two
                // digits, so the four-digit daily files do not match here.
                return (filename.matches("Zone_\\d\\dpuzzle\\d+_\\d+_slw"));
            }
        });

        return puzzlesFiles;
	}
	
	public static File[] getAllDPPuzzleFiles() {
		File puzF = App.it.getFilesDir();

        File[] puzzlesFiles = puzF.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                // Matches only daily-puzzle files, such as "Zone_9999puzzle9999_5_slw".
                return (filename.matches("Zone_9999puzzle9999_\\d+_slw"));
            }
        });

        return puzzlesFiles;
	}
	
	private static void storeInPrefs(File file) {
		String fileName = file.getName();
		int beginning, end, zoneNum, puzzNum;
		String[] strings;
		
		// Parses the text after "puzzle": "Zone_01puzzle1_12_slw" gives "1_12_slw", so zone 1 and
		// puzzle 12. The zone comes from this part, not from the "Zone_01" prefix.
		beginning = fileName.indexOf("puzzle") + 6;
		end = fileName.length();
		strings = fileName.substring(beginning, end).split("_");
		
		zoneNum = Integer.parseInt(strings[0]);
		puzzNum = Integer.parseInt(strings[1]);
		
		storeCompletedPuzzle(zoneNum, puzzNum);
	}
	
	public static void deleteAllPuzzlesInProgress() {
		// Regular files first, then daily ones. The two helpers treat finished files differently:
		// regular ones are recorded, daily ones left as they are.
		deleteAllPuzzlesInProgress(getAllPuzzleFiles());
		deleteDPPuzzleInProgress(getAllDPPuzzleFiles());
	}
	
	/**
	 * Skips files of Spanish zones. In the rest, unfinished files (any false clue) are deleted and
	 * finished ones are added to their zone's completed list. The Spanish zone list is fetched
	 * once per call. A file that fails to read or parse is logged and left as it is.
	 */
	public static void deleteAllPuzzlesInProgress(File[] puzzlesProgressArray) {
		List<String[]> spanishZones = App.it.mDatabase.getStoreZones("category=spanish"); 
        RandomAccessFile raf;
        String fullpuzz;
        byte[] c;
        JSONObject root;
        
        for (File puz : puzzlesProgressArray) {			
        	if (!isSpanishFile(spanishZones, puz)) {
	        	try {
					raf = new RandomAccessFile(puz, "r");
					try {
						c = new byte[(int) raf.length()];
						raf.readFully(c);
					} finally {
						raf.close();
					}
					
					fullpuzz = new String(c);
					
					root = new JSONObject(fullpuzz);
					JSONArray cluesProgress = root.getJSONArray("cluesProgress");
					
					if (cluesProgress.toString().contains("false")) {
						puz.delete();
					} else {
						// file is solved, store in prefs
						storeInPrefs(puz);
					}
	
	        	} catch(Exception ex) {
	        		App.log("deleteAllPuzzlesInProgress exception:");
	        		ex.printStackTrace();
	        	}
        	}
        }        
	}
	
	private static void deleteDPPuzzleInProgress(File[] dp9999PuzzlesArray) {
        String fileName;
        String puzzleNum;
        String[] parts;
        GameState state;
        
        for (File puz : dp9999PuzzlesArray) {			
            fileName = puz.getName();
            parts = fileName.split("_");
    		
            // The third "_" part is the puzzle number: "Zone_9999puzzle9999_5_slw" gives "5".
            puzzleNum = parts[2];

            state = GameState.open("daily puzzle", "Zone 9999", fileName, "9999", puzzleNum, -1);
            // Only IN_PROGRESS puzzles are reset. The saved game is deleted and the status set
            // back to DOWNLOADED, so the daily puzzle stays available but starts over.
            if (state.getDailyPuzzleStatus().equalsIgnoreCase("IN_PROGRESS")) {
            	state.delete("9999", puzzleNum);
            	state.setDailyPuzzleStatus("DOWNLOADED");
                state.save();
            }
        }        
	}		
	
	public static void scaleAppWindow(int absHeight, View v) {
		ViewGroup.LayoutParams l;
		l = v.getLayoutParams();
		// The width always comes from App.it.appWindowWidth; only the height is passed in, in
		// pixels.
		l.width = App.it.appWindowWidth;
		l.height = absHeight;
		v.setLayoutParams(l);
	}
	
	public static void addUnlockedZones(String cat, String googleID) {

		// Zone SKUs exclude daily-archive and hint IDs, and daily-archive SKUs are tracked in
		// their own set.
		if ((!googleID.contains("dailyarchive")) && (!googleID.contains("hint")))
			App.it.mUnlockedZoneSKUs.add(googleID);		
		
		if (googleID.contains("dailyarchive"))
			App.it.mUnlockedDPArchiveSKUs.add(googleID);		
	
		// With All Access on, the purchase counters are left as they are.
		if (App.it.allAccessEnabled == false) {
			// numPurchasedZones skips free, bonus and promo categories and hint or medley SKUs.
			// The regular-zone count further skips daily-archive SKUs and newsletter categories. A
			// plain zone in category "standard" raises both counts; a daily-archive SKU raises
			// only the first.
			if (cat.contains("free") == false && cat.contains("bonus") == false && cat.contains("promo") == false && googleID.contains("hint") == false && googleID.contains("medleys") == false)
				App.it.numPurchasedZones+=1;	
			
			if (cat.contains("free") == false && cat.contains("bonus") == false && cat.contains("promo") == false && (googleID.contains("hint") | googleID.contains("medleys")) == false && googleID.contains("dailyarchive") == false && cat.contains("newsletter") == false) {
					App.it.numPurchasedRegularZones+=1;
			}
		}
	}
	
	public static void storePurchasedPack (String googleID, String cat) {

		addUnlockedZones(cat, googleID);
	
		// mark the product as purchased in local storage
		addSkuToPrefs(googleID, true);
	}
	
	public static void setSunriseFunnel(boolean skipCheck) {
		// Only a true argument clears the funnel flag, in the preference and in App.it; false does
		// nothing.
		if (skipCheck) {
			App.log("funnelToSunrise unlocked");
			
			App.prefsEditor.putBoolean("FunnelToSunrise", false);
			App.prefsEditor.commit();
			App.it.funnelToSunrise = false;
		}			
	}
	
	public static void handleSingleZonePurchase(App.purchaseResult result, String UnlockKey,
			String googleID, String cat) {

		// a purchase marks this device as a customer
		Utils.setIsCustomer();
		
		// The pack is stored only for a success or already-owned result with a non-empty unlock
		// key. The customer flag and the funnel reset happen regardless.
		if ((result == App.purchaseResult.SUCCESS || result == App.purchaseResult.ALREADY_OWNED) && (UnlockKey != null && UnlockKey.length() > 0))
		{
        	if (result == App.purchaseResult.SUCCESS) {
				storePurchasedPack(googleID, cat);
        	} else {
				storePurchasedPack(googleID, cat);
        	}
		}
				
		setSunriseFunnel(true);
	}
	
	public static void speakViewText(final View v, int delay) {
		// Only while TalkBack is active: after delay ms the view becomes focusable and asks for
		// focus, so focus moves to it.
		if (App.it.talkBackEnabled) {
			v.postDelayed(new Runnable() {
				@Override
				public void run() {
					v.setFocusable(true);
					v.setFocusableInTouchMode(true);
					v.requestFocus();
				}
			}, delay);			
		}
	}

	public static String getCurrentVersion() {
	      String version = "";
	      try {
	            // Returns the manifest versionName, or "" when the package lookup throws.
	            version = App.it.getApplicationContext().getPackageManager().getPackageInfo(App.it.getApplicationContext().getPackageName(), 0).versionName;
	      } catch (PackageManager.NameNotFoundException e) {
	            e.printStackTrace();
	      }
	      
	      return version;
	}
	
	public static void addSkuToPrefs(String sku, boolean commit) {
		// With All Access on, only "bonus.jewels" is recorded.
		if (App.it.allAccessEnabled == false || sku.equals("bonus.jewels")) {
			String packsPreBackup = App.prefs.getString("purchased_skus", "");			
			String packsPostBackup;
			
			// Each SKU is stored followed by a comma, the form getPurchaseState and the bonus
			// checks search for, and it is appended only once.
			if (packsPreBackup.indexOf(sku + ",") == -1) {
				// we do not have the sku stored in prefs, now do it
				packsPostBackup = packsPreBackup + sku + ",";
				App.prefsEditor.putString("purchased_skus", packsPostBackup);
			}
			
			//add to unlocked pref
			int x = App.prefs.getInt(sku, -1);
			
			// States 2 and 3 are kept; anything else, including none stored (-1), becomes 0, which
			// getPurchaseState reads as owned.
			if (x != 2 && x != 3) {
				App.prefsEditor.putInt(sku, 0);
			}
		}

		// With commit false the edits wait on the shared App.prefsEditor until a later commit.
		if (commit) {
			App.prefsEditor.commit();
		}
	}

	public static void restoreBonusPacks() {
		String sgZone;
		// Bonus rows hold the bonus zone ID in column 1 and the number of purchased zones it needs
		// in column 3. Each zone row returned for it holds the SKU in column 5. Every qualifying
		// bonus zone's SKUs are recorded without a message.
		List<String[]> bonus = App.it.mDatabase.getBonusZones();
			
		int reqSize = 0;
		
		for (int i = 0; i < bonus.size(); i++) {
			sgZone = bonus.get(i)[1];
			reqSize = Integer.parseInt(bonus.get(i)[3]);
			
			if (App.it.numPurchasedZones >= reqSize) {
				List<String[]> zoneCursor2 = App.it.mDatabase.getZonesForBonusZones(sgZone);
				
				for (int g = 0; g < zoneCursor2.size(); g++) {
					String googleID = zoneCursor2.get(g)[5];
					
					addSkuToPrefs(googleID, false);
				}
				
				App.prefsEditor.commit();
			}
		}
	}
	
	public static void checkBonusPackUnlocked(Activity thisActivity) {
		
		if (App.it.allAccessEnabled)
			return; //do not unlock anything if they have all access on
		
		String sgName = "";
		String sgDesc = "";
		// The purchased list is read once, before any SKU is added, so "newly unlocked" means
		// missing from the list at the start.
		String b3 = (App.prefs.getString("purchased_skus", ""));
		List<String[]> bonus = App.it.mDatabase.getBonusZones();
		String sgZone = "";
		int reqSize = 0;

		for (int i = 0; i < bonus.size(); i++) {
			sgZone = bonus.get(i)[1];
			reqSize = Integer.parseInt(bonus.get(i)[3]);
			
			if (App.it.numPurchasedZones >= reqSize) {
				List<String[]> zoneCursor2 = App.it.mDatabase.getZonesForBonusZones(sgZone);
				
				for (int g = 0; g < zoneCursor2.size(); g++) {
					String sgName2 = zoneCursor2.get(g)[1];
					String googleID = zoneCursor2.get(g)[5];
					
					if (b3.indexOf(googleID + ",") == -1) {
						addSkuToPrefs(googleID, false);
						
						// the first two newly unlocked zones are named in the message
						if (g == 0)
							sgName = sgName2;
						if (g == 1)
							sgDesc = sgName2;
					}
				}
				
				App.prefsEditor.commit();
			}
		}
		
		// The message needs both names. sgZone then holds the last bonus zone looped over, not
		// necessarily the one that set the names.
		if (sgName.length() > 0 && sgDesc.length() > 0) {
			showBonusPackUnlocked(App.it.numPurchasedZones, sgZone, sgName, sgDesc, thisActivity);
		}
	}
	
	private static void showBonusPackUnlocked(int numPuzzles, String zoneNum, String packName, String zoneNames, Activity thisActivity) {
		String title = "Congratulations!";
        // String 214 uses "%@" placeholders, turned into "%s" for String.format. Its three values
        // are the purchased-zone count, the first zone name and the second zone name.
        String messageFormat = App.it.mStringsDatabase.getTextById(214).replace("%@", "%s");
        String msg = String.format(messageFormat, String.valueOf(numPuzzles), packName, zoneNames);			
		
		Intent it = new Intent(thisActivity, MessagePopup.class);
		safedk_Intent_putExtra_123208af15330635a9d4be1224cecaa0(it, "title", title);
		safedk_Intent_putExtra_123208af15330635a9d4be1224cecaa0(it, "msg", msg);
		safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(thisActivity, it);
		thisActivity.overridePendingTransition(0, 0);
	}
	
	/** When upgrading from a version before 2.8.0, unlocks the qualifying bonus packs below 6,
	 * then checks for newly unlocked bonus packs */
	public static void upgradeCheckBonusPackUnlocked(Activity sideMenuAct) {
        App.log("upgradeCheckBonusPackUnlocked.");

        String sgZone;
		int reqSize = 0;
		String b3;
		
		// With no stored lastVersion, "0" is used, which is older than "2.8.0". Example: "2.7.5"
		// gives -1, the upgrade path. An equal version does nothing.
		int verCheck = versionCompare(App.prefs.getString("lastVersion", "0"), "2.8.0");
		if (verCheck < 0){
			b3 = (App.prefs.getString("purchased_skus", ""));
			List<String[]> bonus = App.it.mDatabase.getBonusZones();
		
			for (int i = 0; i < bonus.size(); i++) {
				sgZone = bonus.get(i)[1];
				reqSize = Integer.parseInt(bonus.get(i)[3]);
				
				// Bonus zone IDs are parsed as integers, and only those below 6 are unlocked
				// silently here. checkBonusPackUnlocked then handles the rest and shows the
				// message.
				if (Integer.parseInt(sgZone) < 6 && App.it.numPurchasedZones >= reqSize) {
					List<String[]> zoneCursor2 = App.it.mDatabase.getZonesForBonusZones(sgZone);
					
					for (int g = 0; g < zoneCursor2.size(); g++) {
						String googleID = zoneCursor2.get(g)[5];
	
						if (b3.indexOf(googleID + ",") == -1) {
							App.log("bonus pack unlocked - " + googleID);

							addSkuToPrefs(googleID, false);
						}
					}
					
					App.prefsEditor.commit();
				}
			}
			
			checkBonusPackUnlocked(sideMenuAct);
		} else if (verCheck > 0) {
			checkBonusPackUnlocked(sideMenuAct);
		}
	}
	
	public static void setDailyPuzzleReminders(boolean resetFirst) {
		String date;
		
		if (resetFirst) {
			// An empty zone cancels every notification the app has posted, not only reminders.
			cancelDPNotifications("");
		}
		
		if (!App.prefs.getBoolean("PREFS_DP_REMINDERS_ON", false)) {
			return;
		}
		
		Calendar nowC = Calendar.getInstance();
    	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
    	int nowHours = nowC.get(Calendar.HOUR_OF_DAY);
    	// Looks at the three days from two days ago to today, and sets an alarm for the first day
    	// whose puzzle is not complete.
    	nowC.add(Calendar.DATE, -2);
    	
		int i = 0;
		
		while (i < 3) {
			//just keep going until a reminder is found
			if (i > 0)
				nowC.add(Calendar.DATE, 1);
			
			// The first day is two days ago; its reminder time, 20:00 today, has passed by 20:00
			// or later.
			if ((i == 0) && (nowHours >= 20)) {
				//if it's past 8pm, skip the first day
			} else {
				date = (dateFormat.format(nowC.getTime()));
				String color = DailyPuzzle.GetPuzzleStatus(date);
				
				if (!color.equalsIgnoreCase("\u221A")) {
					//so long as the daily puzzle's not completed for this date, then set a reminder for it and quit after
					int year = nowC.get(Calendar.YEAR);
					int month = nowC.get(Calendar.MONTH);
					int day = nowC.get(Calendar.DAY_OF_MONTH);
					
					// 20:00 on the puzzle's date plus two days. For the puzzle from two days ago
					// that is 20:00 today; for yesterday's it is 20:00 tomorrow.
					GregorianCalendar endCal = new GregorianCalendar(year, month, day, 20, 0);
					endCal.add(Calendar.DATE, 2);
					
					App.log("DP Reminder set for: " + endCal.get(Calendar.HOUR_OF_DAY) + ":" + endCal.get(Calendar.MINUTE));
					
					startDPRemindersAlarm("7 Little Words", "A Daily Puzzle will expire at midnight tonight. Tap here.", date, endCal.getTimeInMillis());

					break;
				}
			}
			
			i++;
		}		
	}

	private static void startDPRemindersAlarm(String notificationTitle, String notificationText, String date, long timeInMillis) {
		AlarmManager alarmManager = (AlarmManager)App.it.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(App.it.getApplicationContext(), ReminderService.class);
		
		safedk_Intent_putExtra_123208af15330635a9d4be1224cecaa0(intent, "title", notificationTitle);
		safedk_Intent_putExtra_123208af15330635a9d4be1224cecaa0(intent, "noteText", notificationText);
		safedk_Intent_putExtra_123208af15330635a9d4be1224cecaa0(intent, "serialDate", date);
		
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for ReminderService, so
		// each new reminder replaces the alarm set before and updates its extras. RTC_WAKEUP wakes
		// the device at the wall-clock time.
		alarmManager.set(AlarmManager.RTC_WAKEUP, timeInMillis,
		               PendingIntent.getService(App.it.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
		
		App.log("DP Reminder set for " + date);
	}
	
	public static void cancelDPNotifications(String puzZone) {
		
	    NotificationManager mgr = (NotificationManager)App.it.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
	    if (puzZone.length() == 0) {
	        mgr.cancelAll();		
	    } else {
		    // A non-empty value must be a numeric notification ID, or parseInt throws
		    // NumberFormatException.
		    mgr.cancel(Integer.parseInt(puzZone));	    	
	    }
	}

	public static int getGlobalZoneIndexBySKU(String sku) {
		for (int i = 0; i < App.it.ZoneList.size(); i++) {
			// SKUs sit in column 2 of each ZoneList row and are compared ignoring case; -1 means
			// not found.
			if (sku.equalsIgnoreCase(App.it.ZoneList.get(i)[2])) {
				return i;
			}
		}
		
		return -1;
	}
	
	public static String getLastPlayedText(String globalZone, String puzzNum) {
		String b = App.prefs.getString("dateLastPlayed_Zone" + globalZone + puzzNum, "");
		String lastPlayedText = "";
    	// "kk" is the 1 to 24 hour field, so the stored text must use the same pattern to parse.
    	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddkkmmss");
    	Date dateLastPlayed;
    	Date now;
		
    	if (b.length() > 0) {
		    try {
		    	dateLastPlayed = dateFormat.parse(b);
		    	now = new Date();
		    	
		    	// Whole days, truncated toward zero: 30 hours ago gives 1 ("yesterday"), and -1
		    	// only comes from a time more than a day in the future.
		    	int daysAgo = (int)( (now.getTime() - dateLastPlayed.getTime()) / 1000 / 60 / 60 / 24);
	    		String a = "";
		    	
		    	switch (daysAgo) {
		    		case -1:
		    			a = App.it.mPlayedTomorrow;
		    			break;
		    		case 0:
		    			a = App.it.mPlayedToday;
		    			break;
		    		case 1:
		    			a = App.it.mPlayedYesterday;
		    			break;
		    		default:
		    			a = App.it.mPlayDaysAgo;
		    			if (daysAgo > 365)
		    				a = App.it.mPlayedMoreThanAYearAgo;
		    			else
			    			a = String.format(a.replace("%i", "%d"), daysAgo);
		    	}	    	
		    	lastPlayedText = a; 
		    } catch (ParseException e) {
		        App.log("setUpOwnedItems error: " + e.toString());
		    }
    	}
    	return lastPlayedText;
	}
	
	/**
	 * Figures out which version is greatest between v1 and v2
	 * @param v1 The version string to test against
	 * @param v2 The version string to test
	 * @return an int where it will return < 0 for v1 less than v2, 0 for v1 == v2 and > 0 for v1 greater than v2.
	 */
	public static Integer versionCompare(String v1, String v2) {
	    // "2.7.9" against "2.8.0" stops at the second part and gives -1. "2.8" against "2.8.0"
	    // matches as far as it goes, so the shorter one is lower (-1). A non-numeric differing
	    // part throws NumberFormatException.
	    String[] vals1 = v1.split("\\.");
	    String[] vals2 = v2.split("\\.");
	    int i = 0;
	    // set index to first non-equal ordinal or length of shortest version string
	    while (i < vals1.length && i < vals2.length && vals1[i].equals(vals2[i])) {
	        i++;
	    }
	    // compare first non-equal ordinal number
	    if (i < vals1.length && i < vals2.length) {
	        int diff = Integer.valueOf(vals1[i]).compareTo(Integer.valueOf(vals2[i]));
	        return Integer.signum(diff);
	    } else {
	        // the strings are equal or one string is a substring of the other
	        // e.g. "1.2.3" = "1.2.3" or "1.2.3" < "1.2.3.4"
	        return Integer.signum(vals1.length - vals2.length);
	    }
	}
	
	public static String changeMonthNames(String input) {
		// Replaces in order, each abbreviation once per occurrence; "Jan - Mar" becomes "January
		// to March". The hyphen is replaced without adding spaces.
		input = input.replace("Jan", "January");
		input = input.replace("Feb", "February");
		input = input.replace("Mar", "March");
		input = input.replace("Apr", "April");
		input = input.replace("May", "May");
		input = input.replace("Jun", "June");
		input = input.replace("Jul", "July");
		input = input.replace("Aug", "August");
		input = input.replace("Sep", "September");
		input = input.replace("Oct", "October");
		input = input.replace("Nov", "November");
		input = input.replace("Dec", "December");
		input = input.replace("-", "to");
		return input;
	}
	
	public static void addSpaceRow(View v, TableLayout tl, int height) {
		// Adds a blank row whose one cell spans two columns, with a scaled top margin giving the
		// gap.
		TableRow tr = new TableRow(v.getContext());
	    
		if (tr!=null)
			tl.addView(tr);
		
		TextView colon = new TextView(v.getContext());
	    colon.setText("");
	    
	    if (colon!=null)
	    	tr.addView(colon);
	    
		// Adding the TextView to a TableRow gives it TableRow.LayoutParams, so this cast holds.
		TableRow.LayoutParams lp = (TableRow.LayoutParams)colon.getLayoutParams();
	    lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
	    lp.span = 2;
	    lp.topMargin = getScaleValue(height);
	    colon.setLayoutParams(lp);	
	}
	
	/**
	 * Adds a row holding a thin line, SkinColors.borderWidthNormal tall, in the button border
	 * colour, with a scaled 3-unit gap above and below. A positive lineLength sets the width in
	 * pixels; otherwise the line spans two columns across the full width. The line is returned so
	 * callers can change it.
	 */
	public static TextView createLine(View v, TableLayout tl, int lineLength, int leftMargin) {
	    int border = getScaleValue(3);
	    TextView padLine = new TextView(v.getContext());
	    TableRow.LayoutParams lp;
	    
        padLine.setBackgroundColor(SkinColors.primary_button_border);
	    
	    TableRow tr2 = new TableRow(v.getContext());
	    
	    if (padLine!=null) {
	        tr2.addView(padLine);
	    	
	    	if (tr2!=null)
	    		tl.addView(tr2);
	    } else {
	    	tl.addView(tr2);
	    }
	    
		lp = (TableRow.LayoutParams)padLine.getLayoutParams();
	    lp.height = SkinColors.borderWidthNormal;
	    lp.setMargins(leftMargin, border, 0, border);
	    
	    if (lineLength > 0) {
	    	lp.width = lineLength;  
	    } else {
		    lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		    lp.span = 2;
	    }	    
		padLine.setLayoutParams(lp);
		
		return padLine;
	}
	
	public static void setZoneInfo(int i) {
		String puzZone = App.it.ZoneList.get(i)[0];
		String b = App.prefs.getString("Completed_Puzzles" + puzZone, "");
		// "1,4,7" gives 3; an empty preference still splits into one element, hence the check that
		// makes it 0.
		String[] parsed = b.split("\\,");
		int numCompleted = (b.length() == 0? 0 : parsed.length);
		
        //set zone's finished number before setting the label
		App.it.ZoneList.get(i)[8] = String.valueOf(numCompleted);
		
		//set zone's last played date
		b = App.prefs.getString("dateLastPlayed_Zone" + puzZone, "");	
		// Columns 8 and 9 of the zone's row receive the completed count and the raw last-played
		// text for the labels.
		App.it.ZoneList.get(i)[9] = b;
	}
	
	public static boolean isKindleFireOS5() {
	    String amazon = "Amazon";
	    String kffamily = "KF";
	    String osversion = android.os.Build.VERSION.RELEASE;

	    // check manufacturer
	    if(android.os.Build.MANUFACTURER.equals(amazon) == false) {
	        return false;
	    }

	    // check model
	    if((android.os.Build.MODEL.equals("Kindle Fire")) || (android.os.Build.MODEL.startsWith(kffamily) && osversion.startsWith("5."))) {
	        return true;
	    } else {
	    	return false;
	    }
	}

	public static void addAllAccessLabel(TextView labelPremium) {
		// A two-line label pinned top-right, with scaled padding keeping it off the corner.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
			    Gravity.TOP | Gravity.RIGHT);
		labelPremium.setText("All\nAccess!");
		labelPremium.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.getScaledFontSize(12));
		labelPremium.setTextColor(SkinColors.page_title_text);
		labelPremium.setSingleLine(false);
		labelPremium.setGravity(Gravity.CENTER);
		labelPremium.setPadding(0, getScaleValue(12), getScaleValue(12), 0);
		labelPremium.setLayoutParams(lp);
	}
	
	public static boolean isTablet(Context context) {
	    // Screen size classes are ordered small, normal, large, xlarge, so large and xlarge count
	    // as tablets.
	    return (context.getResources().getConfiguration().screenLayout
	            & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
	public static String generateIABKey() {
		String s = "YOUR_IAB_PUBLIC_KEY";
		
		return s;
	}
	
	public static String generatePhonyIABKey() {
		String s = "YOUR_PHONY_IAB_KEY";
		
		return s;
	}

	/**
	 * Logs a call line through Logger, then starts the activity on p0, or does nothing when the
	 * intent is null.
	 */
	public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity p0, Intent p1) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
		if (p1 == null) {
			return;
		}
		p0.startActivity(p1);
	}

	/**
	 * Logs a call line, then adds the string extra and returns the intent. A null intent gets back
	 * the object DexBridge.generateEmptyObject makes instead of throwing.
	 */
	public static Intent safedk_Intent_putExtra_123208af15330635a9d4be1224cecaa0(Intent p0, String p1, String p2) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->putExtra(Ljava/lang/String;Ljava/lang/String;)Landroid/content/Intent;");
		if (p0 == null) {
			return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
		}
		return p0.putExtra(p1, p2);
	}

	/**
	 * Same as the Activity version but typed for SideMenuActivity: a call line is logged, and a
	 * null intent starts nothing.
	 */
	public static void safedk_SideMenuActivity_startActivity_7ea9447f35ec3da04565c259dfe884b4(SideMenuActivity p0, Intent p1) {
		Logger.d("SafeDK-Special|SafeDK: Call> Lcom/telnovel/sevenlittlewords/SideMenuActivity;->startActivity(Landroid/content/Intent;)V");
		if (p1 == null) {
			return;
		}
		p0.startActivity(p1);
	}
	
}
