package com.telnovel.blizzard2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovel.sevenlittlewords.App;
import com.telnovel.sevenlittlewords.Consts;
import com.telnovel.sevenlittlewords.SkinColors;
import com.telnovel.sevenlittlewords.internet.okHttpConnect;

/**
 * The vendor's image ad. downloadAd fetches it in the background, and show draws it in the frame
 * the caller gives, now or as soon as the download ends.
 * The server answers "imageURL~destinationURL~requestID", or "404 Not Found" when it has none;
 * showing and tapping the ad are reported with the requestID.
 */
public class Ad {

	private static String getPHPAddr = "http://blizzard.vendor.example/blizzard2/adGet.php";
	private static String getPHPAddrTest = "http://blizzardtest.vendor.example/blizzard2/adGet.php";
	private static String shownPHPAddr = "http://blizzard.vendor.example/blizzard2/adShown.php";
	private static String shownPHPAddrTest = "http://blizzardtest.vendor.example/blizzard2/adShown.php";
	private static String tappedPHPAddr = "http://blizzard.vendor.example/blizzard2/adTapped.php";
	private static String tappedPHPAddrTest = "http://blizzardtest.vendor.example/blizzard2/adTapped.php";

	private static Bitmap mImage;
	private static String mDestinationURL = "";
	private static String mRequestID = "";
	private static boolean mTestMode = false;
	private static View mAdView;
	// Where show() asked for the ad; null once it is hidden or killed.
	private static Activity mParentActivity;
	private static FrameLayout mParentLayout;
	private static int mX, mY, mW, mH;

	/**
	 * Fetches the next ad from the server on a background thread.
	 */
	public static void downloadAd(Activity theActivity, String appID, final boolean testMode, String version) {
		String customer = App.prefs.getBoolean("iscustomer", false) ? "t" : "f";
		final String fullURL = (testMode ? getPHPAddrTest : getPHPAddr) + "?appID=" + appID + "&version=" + version
				+ "&install_id=" + App.prefs.getString("install_id", "") + "&isCustomer=" + customer;

		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final String[] adInfo = okHttpConnect.getRequest(fullURL).split("\\~");
					if (adInfo.length < 2 || adInfo[0].contains("404 Not Found")) {
						App.log("Ad: no ad available.");
						return;
					}
					byte[] bytes = okHttpConnect.getBytes(adInfo[0].trim());
					final Bitmap image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
					if (image == null) {
						App.log("Ad: the image could not be decoded.");
						return;
					}
					App.it.mHandler.post(new Runnable() {
						@Override
						public void run() {
							mImage = image;
							mDestinationURL = adInfo[1].trim();
							mRequestID = adInfo.length > 2 ? adInfo[2].trim() : "";
							mTestMode = testMode;
							if (mParentLayout != null)
								showImage();
						}
					});
				} catch (Exception e) {
					App.log("Ad downloadAd exception: " + e.getMessage());
				}
			}
		}).start();
	}

	/**
	 * Draws the ad at (x, y) in theLayout, w by h pixels. Without a downloaded ad it is drawn when
	 * the download ends.
	 */
	public static void show(Activity theActivity, FrameLayout theLayout, int x, int y, int w, int h) {
		mParentActivity = theActivity;
		mParentLayout = theLayout;
		mX = x;
		mY = y;
		mW = w;
		mH = h;

		if (mImage != null)
			showImage();
	}

	/**
	 * Night themes show a smiley in place of the ad.
	 */
	public static void showSmile(Activity theActivity, FrameLayout theLayout, int w, int h) {
		removeAdView();
		mParentLayout = null;

		TextView smile = new TextView(theActivity);
		smile.setText(Consts.SMILEY);
		smile.setTypeface(App.smileyTypeface);
		smile.setTextColor(SkinColors.smiley_color);
		smile.setTextSize(TypedValue.COMPLEX_UNIT_PX, h * 0.6f);
		smile.setGravity(Gravity.CENTER);
		smile.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

		theLayout.addView(smile, new FrameLayout.LayoutParams(w, h));
		mAdView = smile;
	}

	public static void hideAdView() {
		if (mAdView != null)
			mAdView.setVisibility(View.GONE);
		mParentLayout = null;
	}

	public static void killAd() {
		removeAdView();
		mParentLayout = null;
		mParentActivity = null;
	}

	private static void showImage() {
		removeAdView();

		ImageView image = new ImageView(mParentActivity);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		image.setImageBitmap(mImage);
		image.setContentDescription("advertisement.");
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mDestinationURL.length() == 0 || mParentActivity == null)
					return;

				report(mTestMode ? tappedPHPAddrTest : tappedPHPAddr);
				App.it.wasPausedForNewIntent = true;
				try {
					mParentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mDestinationURL)));
				} catch (Exception e) {
					App.log("Ad: failed to open " + mDestinationURL);
				}
			}
		});

		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mW, mH);
		layoutParams.setMargins(mX, mY, 0, 0);
		mParentLayout.addView(image, layoutParams);
		mAdView = image;
		report(mTestMode ? shownPHPAddrTest : shownPHPAddr);
	}

	// Tells the server the ad was shown or tapped, in the background.
	private static void report(String address) {
		final String finalURL = address + "?requestID=" + mRequestID;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					okHttpConnect.getRequest(finalURL);
				} catch (Exception e) {
					App.log("Ad report exception: " + e.getMessage());
				}
			}
		}).start();
	}

	private static void removeAdView() {
		if (mAdView != null && mAdView.getParent() != null)
			((ViewGroup) mAdView.getParent()).removeView(mAdView);
		mAdView = null;
	}
}
