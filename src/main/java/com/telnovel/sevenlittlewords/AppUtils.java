/*
 * Static helpers used across screens. They style title text views with the app's bold typefaces,
 * skin colors and scaled sizes, build a support email filled with install and device details,
 * check whether a package is installed, and keep the subscription dates in shared preferences.
 * setExpireDate and updateActiveExpirationDate write yyyyMMdd strings through App.prefsEditor and
 * commit only when asked. isAllAccessExpired and reachedNoInternetExpireDate later parse those
 * strings back and compare them with today, and cancelSubscription clears the same keys unless the
 * testing flag is set. Every method works on global state held on App.
 */
package com.telnovel.sevenlittlewords;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("ResultOfMethodCallIgnored")
public class AppUtils {

	/**
	 * Uses the non-social layout, so the view's parent must be a FrameLayout or the cast in the
	 * overload throws ClassCastException.
	 */
	public static void setScreenTitle(TextView title_text_view) {
		setScreenTitle(title_text_view, false);
	}// end setScreenTitle(TextView)
	
	/**
	 * bSocial must match the title's parent, because the existing layout params are cast to
	 * LinearLayout or FrameLayout params to match it.
	 */
	public static void setScreenTitle(TextView title_text_view, boolean bSocial) {

		// setup the title text view
		title_text_view.setTypeface(App.typefaceBold);
		title_text_view.setPaintFlags(Paint.ANTI_ALIAS_FLAG|Paint.SUBPIXEL_TEXT_FLAG|Paint.HINTING_ON);
		Utils.setTextSize(title_text_view, 24.0f);

		title_text_view.setTextColor(SkinColors.page_title_text);
		
        // Being focusable in touch mode lets the title take focus even while the user is
        // interacting by touch.
        title_text_view.setFocusable(true);
        title_text_view.setFocusableInTouchMode(true);

        // set the title text view layout params
        if(bSocial){
        	LinearLayout.LayoutParams textParms;
        	textParms = (LinearLayout.LayoutParams)title_text_view.getLayoutParams();
        	// Both branches use the same scaled width of 320. The social variant is shorter (30
        	// against 40) and has no scaled top margin of 10.
        	textParms.width = Utils.getScaleValue(320);
        	textParms.height = Utils.getScaleValue(30);
        	textParms.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        	textParms.setMargins(0, 0, 0, 0);
        	title_text_view.setLayoutParams(textParms);
        }
        else{
        	FrameLayout.LayoutParams textParms;
        	textParms = (FrameLayout.LayoutParams)title_text_view.getLayoutParams();
        	textParms.width = Utils.getScaleValue(320);
        	textParms.height = Utils.getScaleValue(40);
        	textParms.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        	textParms.setMargins(0, Utils.getScaleValue(10), 0, 0);
        	title_text_view.setLayoutParams(textParms);
        }
		
	}// end setScreenTitle()

	@SuppressWarnings("deprecation")
	public static void scaleNewTitle(View v, int pSize) {
		
		// title1 and title3 get the full requested size, while title2, title4 and the smiley get
		// 80% of it; for example, pSize 20 is scaled as 16 before device scaling.
		float textSize = Utils.getScaledFontSize(pSize);
		float textSizeW = Utils.getScaledFontSize(pSize * .8F);
		// Every title line gets this same fixed scaled height of 15, whatever pSize is.
		int titleHeight = Utils.getScaleValue(15);
		LinearLayout.LayoutParams parms;
		
		// Each title line gets the same typeface, paint flags and color and differs only in text
		// size.
		TextView t_t = (TextView)v.findViewById(R.id.title1);
		Utils.setTextSize(t_t, textSize);
		t_t.setTypeface(App.typefaceHarmoniaBold);
		t_t.setPaintFlags(Paint.ANTI_ALIAS_FLAG|Paint.SUBPIXEL_TEXT_FLAG|Paint.HINTING_ON);
		t_t.setTextColor(SkinColors.menuSectionHeaderText);
		
		parms  = (LinearLayout.LayoutParams)t_t.getLayoutParams();
		parms.height = titleHeight;
		t_t.setLayoutParams(parms);
		
		t_t = (TextView)v.findViewById(R.id.title2);
		Utils.setTextSize(t_t, textSizeW);
		t_t.setTypeface(App.typefaceHarmoniaBold);
		t_t.setPaintFlags(Paint.ANTI_ALIAS_FLAG|Paint.SUBPIXEL_TEXT_FLAG|Paint.HINTING_ON);
		t_t.setTextColor(SkinColors.menuSectionHeaderText);
		
		parms  = (LinearLayout.LayoutParams)t_t.getLayoutParams();
		parms.height = titleHeight;
		t_t.setLayoutParams(parms);
		
		t_t = (TextView)v.findViewById(R.id.title3);
		Utils.setTextSize(t_t, textSize);
		t_t.setTypeface(App.typefaceHarmoniaBold);
		t_t.setPaintFlags(Paint.ANTI_ALIAS_FLAG|Paint.SUBPIXEL_TEXT_FLAG|Paint.HINTING_ON);
		t_t.setTextColor(SkinColors.menuSectionHeaderText);
		
		parms  = (LinearLayout.LayoutParams)t_t.getLayoutParams();
		parms.height = titleHeight;
		t_t.setLayoutParams(parms);
		
		t_t = (TextView)v.findViewById(R.id.title4);
		Utils.setTextSize(t_t, textSizeW);
		t_t.setTypeface(App.typefaceHarmoniaBold);
		t_t.setPaintFlags(Paint.ANTI_ALIAS_FLAG|Paint.SUBPIXEL_TEXT_FLAG|Paint.HINTING_ON);
		t_t.setTextColor(SkinColors.menuSectionHeaderText);
		
		parms  = (LinearLayout.LayoutParams)t_t.getLayoutParams();
		parms.height = titleHeight;
		t_t.setLayoutParams(parms);
		
		t_t = (TextView)v.findViewById(R.id.title_smiley);
		Utils.setTextSize(t_t, textSizeW);
		t_t.setTypeface(App.blueOxTypeface);
		t_t.setPaintFlags(Paint.ANTI_ALIAS_FLAG|Paint.SUBPIXEL_TEXT_FLAG|Paint.HINTING_ON);
		t_t.setTextColor(SkinColors.menuSectionHeaderText);
		
		parms  = (LinearLayout.LayoutParams)t_t.getLayoutParams();
		parms.height = Utils.getScaleValue(15);
		t_t.setLayoutParams(parms);
		
		// The trademark line gets a scaled font of 8, a scaled top padding of 3 and a non-breaking
		// space as its content description, and it is made unfocusable so focus navigation passes
		// over it.
		t_t = (TextView)v.findViewById(R.id.trademark);
		parms  = (LinearLayout.LayoutParams)t_t.getLayoutParams();
		parms.height = Utils.getScaleValue(15);
		t_t.setPadding(0,  Utils.getScaleValue(3), 0, 0);
		t_t.setLayoutParams(parms);
		t_t.setText(Consts.REGISTERED_TRADEMARK);
		Utils.setTextSize(t_t, Utils.getScaledFontSize(8));
		t_t.setTextColor(SkinColors.menuSectionHeaderText);
		t_t.setTypeface(App.blueOxTypeface);
		t_t.setPaintFlags(Paint.ANTI_ALIAS_FLAG|Paint.SUBPIXEL_TEXT_FLAG|Paint.HINTING_ON);
		t_t.setContentDescription("\u00A0");
		t_t.setFocusable(false);
		t_t.setTextColor(SkinColors.menuSectionHeaderText);
		
	}// end scaleNewTitle()
	
	/**
	 * Builds a mailto intent and shows it in a chooser. The subject holds the app name (string id
	 * 0) and the version name, and the body lists the install id, the OS release, the maker and
	 * model, and the display resolution.
	 */
	public static void sendSupportEmail(Activity act) {
		
		String name = App.it.mStringsDatabase.getTextById(0);
		
		PackageInfo pinfo = null;
		
		try {
			pinfo = act.getApplicationContext().getPackageManager().getPackageInfo(act.getApplicationContext().getPackageName(), 0);

		} catch (NameNotFoundException e) {
			
			App.log("ContactUs getPackageName error: " + e.toString());
		}
		
		String model;
		String manufacturer;
		String android_OS_version;
		android_OS_version = Build.VERSION.RELEASE;
		model = Build.MODEL;
		manufacturer = Build.MANUFACTURER;
		DisplayMetrics metrics = App.res.getDisplayMetrics();

		// Pixel size from the app's display metrics, reported as width x height, for example 1080
		// x 1920.
		int height = metrics.heightPixels;
		int width = metrics.widthPixels;
		
		String versionName = pinfo.versionName;
		String subject = name + " v" + versionName+" Google";
		
		App.log("Email Subject: \n" + subject);

		String body = "Install ID: "+App.prefs.getString("install_id", "") + "\nOS Version: " + android_OS_version + "\nDevice: " + manufacturer + " (" + model + ") \n"+"Resolution: "+width+" x "+height;
		
		App.log("Email body: \n" + body);
		
		// Set before the chooser starts, so code that reads the flag on the pause that follows
		// already sees it.
		App.it.wasPausedForNewIntent = true;

		Intent intent = null;
		
		intent = new Intent(Intent.ACTION_SENDTO);
		intent.setData(Uri
				.parse("mailto:" + "support@mail.example" + "?subject=" + subject + "&body=" + body));
		
		act.startActivity(Intent.createChooser(intent, "Send Email"));

	}
	
	/**
	 * Although the parameter is called uri, it is passed as a package name. getPackageInfo throws
	 * NameNotFoundException when no such package exists, and that maps to false. The side-menu
	 * activity must exist, because its package manager is used.
	 */
	public static boolean isAppInstalled(String uri) {
	    PackageManager pm = App.it.sideMenuAct.getPackageManager();
	    boolean app_installed;
	    try {
	        pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
	        app_installed = true;
	    }
	    catch (NameNotFoundException e) {
	        app_installed = false;
	    }
	    return app_installed ;
	}

	/**
	 * Counts finished puzzles in one daily library. For each of the library's dates it reads the
	 * progress file numbered 1 up to that count, and counts the file when its cluesProgress array
	 * holds no false. Missing files are skipped, and unreadable or malformed ones are logged and
	 * not counted.
	 */
	private static int getDPPuzzlesComplete(String pPuzzleNumber){

		int puzzleCount = App.it.mDatabase.getDailyPuzzleLibraryDates(pPuzzleNumber, "").size();
		int num_lessons_complete=0, puzznum=0;
		// get the number of lessons completed in the currently allowed puzzle file
		for (int myPuzzle = 0; myPuzzle < puzzleCount; myPuzzle++) {
			puzznum++;
			File checkFile = Utils.getDPFile(pPuzzleNumber, String.valueOf(puzznum));
			if (checkFile.exists()) {
				try {
					RandomAccessFile f = new RandomAccessFile(checkFile,"r");		
					byte[] b;
					try {
						b = new byte[(int)f.length()];
						f.readFully(b);
					} finally {
						f.close();
					}
					JSONObject jObj = new JSONObject(new String(b));
					JSONArray mjCluesArray = jObj.getJSONArray("cluesProgress");
					// The test runs on the array's JSON text, so [true,true] counts, [true,false]
					// does not, and an empty array counts as complete.
					if(!mjCluesArray.toString().contains("false")){
						num_lessons_complete++;	 	
					}

				} catch (Exception e) {
					App.log("getPuzzlesComplete error: ");
					e.printStackTrace();
				}
			}
		}

		return num_lessons_complete;
	}

	
	/**
	 * Stores the purchase day and the expiry day as yyyyMMdd strings. The term defaults to 6 days;
	 * a period containing month gives 32 (7 on trial) and one containing year gives 367 (14 on
	 * trial). Calendar.add rolls over month and year ends. A null date writes nothing, and with
	 * pbApply false the edits stay pending for the caller to commit.
	 */
	public static void setExpireDate(Date ptTD, String pPeriod, boolean pbApply, boolean pbTrial){

		App.log("setExpireDate purchaseDate: " + ptTD);
		if(ptTD == null){
			return;
		}
		SimpleDateFormat sdfs = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
		int purchaseLength = 6;
		if(pPeriod != null && pPeriod.length() > 0){
			// month is checked first, so a period that contains both words gets the monthly
			// length.
			if(pPeriod.contains("month")){
				purchaseLength = (pbTrial) ? 7 : 32;
			}
			else{
				if(pPeriod.contains("year")){
					purchaseLength = (pbTrial) ? 14 : 367;
				}
			}
		}
				
		Calendar c = Calendar.getInstance();
		c.setTime(ptTD);
		String sNewPurchaseDate  = sdfs.format(c.getTime());
		App.prefsEditor.putString("ALL_ACCESS_PURCHASE_DATE", sNewPurchaseDate);
		c.add(Calendar.DAY_OF_MONTH, purchaseLength);
		String sNewExpireDate = sdfs.format(c.getTime()); 
		App.prefsEditor.putString("ALL_ACCESS_EXPIRE_DATE", sNewExpireDate);
		
		App.log("setExpireDate expireDate: " + sNewExpireDate);

		if(pbApply){
			App.prefsEditor.commit();
		}
	}
	
	/**
	 * Keeps a rolling active expiry 6 days ahead. A new purchase day resets it to the purchase day
	 * plus 6. While online, an unchanged purchase day pushes the stored value 6 more days forward.
	 * A null date or a cancellation returns before anything is written.
	 */
	public static void updateActiveExpirationDate(Date ptTD, boolean pbCanceling, boolean pbApply){

		App.log("updateActiveExpirationDate purchaseDate = " + ptTD);
		App.log("updateActiveExpirationDate cancelled = " + pbCanceling);
	
		if(ptTD == null){
			return;
		}
		
		if(pbCanceling){
			return;
		}
				
		String sActiveExpirationDate = App.prefs.getString("ALL_ACCESS_ACTIVE_EXPIRE_DATE", "");
		String sCurrentPurchaseDate = App.prefs.getString("ALL_ACCESS_PURCHASE_DATE", "");  // stored from last purchase.
		App.log("updateActiveExpirationDate activeExpirationDate = " + sActiveExpirationDate);
		App.log("updateActiveExpirationDate currentPurchaseDate  = " + sCurrentPurchaseDate);
		
		SimpleDateFormat sdfs = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);    	
		Calendar c = Calendar.getInstance();
		c.setTime(ptTD);
		String sNewPurchaseDate  = sdfs.format(c.getTime());
		App.log("updateActiveExpirationDate sNewPurchaseDate = " + sNewPurchaseDate);
		// Because formatted day strings are compared, a second call with any time on the same
		// purchase day takes the else branch.
		if(!sNewPurchaseDate.equals(sCurrentPurchaseDate)){
			App.prefsEditor.putString("ALL_ACCESS_PURCHASE_DATE", sNewPurchaseDate);
			c.add(Calendar.DAY_OF_MONTH, 6);
			sActiveExpirationDate = sdfs.format(c.getTime());
			App.prefsEditor.putString("ALL_ACCESS_ACTIVE_EXPIRE_DATE", sActiveExpirationDate);
		}
		else{
			App.log("updateActiveExpirationDate purchase date hasn't changed.");
			
			// while online, push the active expiration date forward
			if(Utils.isOnline(null)){
				Calendar c1 = Calendar.getInstance();
				Date dActiveExpireDate = null;
				
				try
				{
					// An empty or malformed stored date throws here; the error is logged and the
					// preference is left as it was.
					dActiveExpireDate = sdfs.parse(sActiveExpirationDate);
		
					c1.setTime(dActiveExpireDate);
					c1.add(Calendar.DAY_OF_MONTH, 6);
					
					sActiveExpirationDate = sdfs.format(c1.getTime());
					App.prefsEditor.putString("ALL_ACCESS_ACTIVE_EXPIRE_DATE", sActiveExpirationDate);	
					App.log("updateActiveExpirationDate NEW activeExpirationDate = " + sActiveExpirationDate);	
				}
				catch(Exception e){
					App.log("updateActiveExpirationDate error: " + e.getMessage());	
					e.printStackTrace();
				}
			}
		}
		
		if(pbApply){
			App.prefsEditor.commit();
		}
		
	}
	
	/**
	 * Returns true once today is on or after psDate. Both dates are parsed from yyyyMMdd to local
	 * midnight, and their gap in whole days is compared with zero. A psDate of today gives 0 and
	 * returns true; a psDate that cannot be parsed returns false.
	 */
	public static boolean reachedNoInternetExpireDate(String psDate){

		boolean bReturn = false;
		
		App.log("activeExpirationDate = " + psDate);
		SimpleDateFormat sdfs = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);    // evaluate if past expiration date   	
		Calendar c = Calendar.getInstance();
		String now = sdfs.format(c.getTime());       // now
		try
		{
			Date dActiveExpireDate = sdfs.parse(psDate);
			Date dNowDate = sdfs.parse(now);
			long diff = dNowDate.getTime() - dActiveExpireDate.getTime();
			long diffDays = diff / (24 * 60 * 60 * 1000);  // days expired
			if((int)diffDays >= 0){

				bReturn = true;
			}
			App.log("reachedNoInternetExpireDate diffDays = " + ((int)diffDays));
		}
		catch(Exception e){
			App.log("reachedNoInternetExpireDate error: " + e.getMessage());	
			e.printStackTrace();
		}
		
		return bReturn;
		
	}
	
	/**
	 * Today must be at least one day past the stored expiry, so the expiry day itself still counts
	 * as active; reachedNoInternetExpireDate already returns true on its day. An empty stored date
	 * or a parse failure returns false.
	 */
	public static boolean isAllAccessExpired(){
		
		boolean bExpired = false;
		int diffDays = 0;
		String aExpirationDate = App.prefs.getString("ALL_ACCESS_EXPIRE_DATE", "");
		// The SKU is read only for the log line, and it falls back to the first entry of the SKU
		// list.
		String sAllAccessSKU = App.prefs.getString("PREFS_ALL_ACCESS_SKU", App.it.allAccessSkusGoogle[0]);
		App.log("Subcription period "+sAllAccessSKU+" expire Date = " + aExpirationDate);
		SimpleDateFormat sdfs = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);    // evaluate if past expiration date   	
		Calendar c = Calendar.getInstance();
		String now = sdfs.format(c.getTime());       // now
		if(aExpirationDate.trim().length()!=0) {
			try {
				Date dExpireDate = sdfs.parse(aExpirationDate);
				Date dNowDate = sdfs.parse(now);
				long diff = dNowDate.getTime() - dExpireDate.getTime();
				long dDiffDays = diff / (24 * 60 * 60 * 1000);  // days expired

				diffDays = (int) dDiffDays;

				if (diffDays >= 1) {
					bExpired = true;
				}
				App.log("isAllAccessExpired diffDays = " + diffDays);
			} catch (Exception e) {
				App.log("isAllAccessExpired error: " + e.getMessage());
				e.printStackTrace();
			}
		}
		
		if(bExpired){
			App.log("isAllAccessExpired: YES.");
		}
		
		return bExpired;
	}

	public static void sendAppsFlyerEvent(String eventName, Map<String, Object> eventValues)
	{
	}

	/**
	 * Clears every subscription preference, commits at once and then clears the in-memory flag.
	 * Nothing happens while the testing flag is on.
	 */
	public static void cancelSubscription(){
		if(!App.prefs.getBoolean("PREFS_ALL_ACCESS_TESTING", false)){
			
			App.log("cancelling AA Subscription");

			App.prefsEditor.putString("ALL_ACCESS_EXPIRE_DATE", "");
			App.prefsEditor.putBoolean("PREFS_ALL_ACCESS_ENABLED", false);
			App.prefsEditor.putString("ALL_ACCESS_ACTIVE_EXPIRE_DATE", "");
			App.prefsEditor.putString("ALL_ACCESS_PURCHASE_DATE", "");
			App.prefsEditor.putString("PREFS_GRACE_END_DATE", "");
			App.prefsEditor.putString("PREFS_ALL_ACCESS_SKU", "");

			App.prefsEditor.commit();

			App.it.allAccessEnabled = false;
		}
	}


}
