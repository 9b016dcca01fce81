/*
 * Shows the restore-purchases screen; a tap on its button while online asks the shared billing
 * manager to query Google purchases. onStart loads texts from the strings database, sizes the
 * views from the screen size and speaks the title. restoreUpdate takes a purchase list and
 * rewrites the unlock, subscription and customer state held in App's shared preferences and
 * fields. It routes subscription items through updateSubPurchase and then moves to the My Puzzles
 * screen; a failed restore only shows a dialog. The inner listener maps billing response codes to
 * purchase results.
 */
package com.telnovel.sevenlittlewords;

import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.facebook.appevents.AppEventsLogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RestorePurchasesFragment extends Fragment {

	Button mLinkButton;
	/**
	 * Set in onStart from the hosting activity's Application; the restore button uses it to play
	 * its tap sound.
	 */
	private App mApp;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.restore_purchases, container, false);
	}

	@Override
	public void onStart(){
		super.onStart();

		mApp = (App) getActivity().getApplication();

		// Reloads the stored font scaling factor, or 1.0 if none was saved, before the views are
		// sized and filled.
		App.it.fontScalingFactor = App.prefs.getFloat("fontScalingFactor", 1.0f);
		App.it.mFirstRun = false;
		// These helpers find views through getView, which is non-null only after onCreateView has
		// returned, so they run here rather than earlier.
		setViewText();
		scaleLayouts();
		setWebViewText();
		View view = getView().findViewById(R.id.window);
		view.setSoundEffectsEnabled(false);
		// onResume reloads settings only while this flag is true, so clearing it here skips that
		// reload right after a fresh start.
		App.it.wasPaused = false;
		
		Utils.speakViewText((TextView)getView().findViewById(R.id.restore_title_text),0);
	}

	/**
	 * Scale and set view layouts according to screen size
	 */
	private void scaleLayouts() {

		// The restore frame is set to the app window width and the full screen height, and the
		// 430-unit content block is centered vertically inside it.
		int screenHeight = Utils.getDisplayHeight();

		//Set overall layout
		LinearLayout mainLayout = (LinearLayout) getView().findViewById(R.id.window);
		Utils.scaleAppWindow(screenHeight,mainLayout);
		FrameLayout restoreLayout = (FrameLayout) getView().findViewById(R.id.layout_restore);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) restoreLayout.getLayoutParams();
		layoutParams.width = App.it.appWindowWidth;
		layoutParams.height = screenHeight;
		restoreLayout.setLayoutParams(layoutParams);

		//Set main background
		restoreLayout.setBackgroundColor(SkinColors.main_background);

		//Buffer
		int layoutHeight = Utils.getScaleValue(430);
		int scaleValue = Utils.getScaleValue(20);
		// Top margin that centers the block. Example: a 900 px screen and a scaled block of 500 px
		// give (900 - 500) / 2 = 200 px. Integer division drops an odd pixel, and a screen shorter
		// than the block gives a negative margin.
		int heightDifference = (screenHeight - layoutHeight) / 2;

		LinearLayout mainScrollView = (LinearLayout) getView().findViewById(R.id.mainLayout);
		FrameLayout.LayoutParams mainLayoutParams = (FrameLayout.LayoutParams) mainScrollView.getLayoutParams();
		mainLayoutParams.height = Utils.getScaleValue(430);
		mainLayoutParams.gravity = Gravity.TOP;
		mainLayoutParams.setMargins(0, heightDifference , 0, 0);
		mainScrollView.setLayoutParams(mainLayoutParams);

		//Set menu button
		FrameLayout buttonMenuFrame = (FrameLayout) getView().findViewById(R.id.button_menu_frame);
		Button buttonMenu = (Button) getView().findViewById(R.id.button_menu);
		Utils.scaleMenuButton(buttonMenu); 
		// App.it.sideMenuAct must be non-null here, because it positions the menu button frame.
		App.it.sideMenuAct.setButtonMenuLayout(buttonMenuFrame,true,false);

		//set title
		TextView restoreTitleText = (TextView) getView().findViewById(R.id.restore_title_text);
		AppUtils.setScreenTitle(restoreTitleText);

		TextView restoreText = (TextView) getView().findViewById(R.id.restore_text);

		layoutParams = (LinearLayout.LayoutParams) restoreText.getLayoutParams();
		layoutParams.setMargins(Utils.getScaleValue(30), Utils.getScaleValue(40), Utils.getScaleValue(30), 0);
		restoreText.setLayoutParams(layoutParams);
		Utils.setTextSize(restoreText, Utils.getScaledFontSize(14f));
		restoreText.setTypeface(App.typefaceReg);
		restoreText.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
		restoreText.setTextColor(SkinColors.primary_text);

		Button restoreButton = (Button) getView().findViewById(R.id.restore_button);	
		restoreButton.setSoundEffectsEnabled(false);
		Utils.showBorder(restoreButton);
		layoutParams = (LinearLayout.LayoutParams) restoreButton.getLayoutParams();
		layoutParams.width = Utils.getScaleValue(180);
		layoutParams.height = Utils.getScaleValue(45);
		layoutParams.setMargins(0, Utils.getScaleValue(30), 0, 0);
		restoreButton.setLayoutParams(layoutParams);
		Utils.setTextSize(restoreButton, Utils.getScaledFontSize(16f));
		restoreButton.setTextColor(SkinColors.primary_text);

		// An offline tap only shows the no-internet dialog. An online tap shows the toast, and
		// only a Google build then calls queryPurchases; other stores start no query here.
		restoreButton.setOnClickListener(new Button.OnClickListener() {  

			@Override
			public void onClick(View v)
			{
				mApp.mSoundManager.playTap();
				Utils.showBorder(v);

				Utils.highlightAndRun(v,null);
				if (Utils.isOnline(getActivity())) {
					Toast toast = Toast.makeText(getView().getContext(), "Restoring Previous Purchases", Toast.LENGTH_LONG);
					toast.show();
					if (App.it.onGoogleMarket) {
						try {
							App.log("Google restoring purchases.");
							App.it.billingManager.queryPurchases();
						} catch (Exception e) {
							App.log("Google query inventory error1: " + e.getMessage());
						}						
					}

				} else {
					showNoInternetPopup();					
				}

			}
		});  

	}


	/**
	 * Show popup that no internet connect is available
	 */
	private void showNoInternetPopup() {

		String title = "";
		// The message is strings-database entry 51, and the dialog gets an empty title.
		String message = App.it.mStringsDatabase.getTextById(51);

		Utils.createDialog(title,message);
	}
	
	private void setWebViewText() {
		String webViewText = App.it.mStringsDatabase.getTextById(140);
		TextView wText = (TextView) getView().findViewById(R.id.restore_text);
		// Google is checked first, then Amazon, then Nook. Every "Apple" in string 140 is replaced
		// with that store's name, and with no store flag set the text is shown unchanged.
		if (App.it.onGoogleMarket) {
			webViewText = webViewText.replace("Apple","Google");
		} else if (App.it.onAmazonMarket) {
			webViewText = webViewText.replace("Apple","Amazon");
		} else if (App.it.onNookMarket) {
			webViewText = webViewText.replace("Apple","Nook");
		}
		wText.setText(webViewText);
	}

	/*
	 * Set text of views, captions, etc in the  view. This is called in onStart.
	 */
	private void setViewText() {
		
		//Title
		String titleText = App.it.mStringsDatabase.getTextById(139);
		TextView titleView = (TextView) getView().findViewById(R.id.restore_title_text);
		titleView.setText(titleText);

		//view button
		Button restorePurchases = (Button) getView().findViewById(R.id.restore_button);
		// The button caption uses the same string id, 139, as the screen title.
		String restorePurchasesText = App.it.mStringsDatabase.getTextById(139);
		restorePurchases.setTypeface(App.typefaceReg);
		restorePurchases.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.DEV_KERN_TEXT_FLAG);
		restorePurchases.setText(restorePurchasesText);


	}

	@Override
	public void onResume(){
		super.onResume();
		AppEventsLogger.activateApp(App.it);

		// onResume reloads the font factor only after a pause, because a fresh start already did
		// this in onStart.
		if (App.it.wasPaused) {
			App.it.fontScalingFactor = App.prefs.getFloat("fontScalingFactor", 1.0f);
			App.it.mFirstRun = false;
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	private class UpdateListener implements BillingManager.BillingUpdatesListener {
			@Override
		    public void onBillingClientSetupFinished() {}

		    @Override
		    public void onConsumeFinished(String token, int result) {
		        Log.d("7LW", "Consumption finished. Purchase token: " + token + ", result: " + result);
		    }

		    @Override
		    public void onPurchasesUpdated(List<Purchase> purchases, int response) {
				// A null or empty list returns before any mapping. Codes other than OK,
				// ITEM_ALREADY_OWNED and USER_CANCELED leave the result at FAILED.
				if (purchases == null || purchases.isEmpty()) {
					return;
				}
				App.purchaseResult result = App.purchaseResult.FAILED;
				String purchasedSkus = App.prefs.getString("purchased_skus", "");

				if (response == BillingClient.BillingResponseCode.OK) {
					result = App.purchaseResult.SUCCESS;
				} else if (response == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
					result = App.purchaseResult.ALREADY_OWNED;
				} else if (response == BillingClient.BillingResponseCode.USER_CANCELED) {
					result = App.purchaseResult.USER_CANCELLED;
				}
			}
		}

	/**
	 * Method to update Restore Purchases status
	 * @param restoreSuccessful
	 * @param purchases
	 */
	public void restoreUpdate(boolean restoreSuccessful, List<Purchase> purchases) {

		App.log("Amazon restore complete.");

		// The flag is saved first, so a failed restore also records false under RestoredPurchases.
		App.prefsEditor.putBoolean("RestoredPurchases", restoreSuccessful);
		App.prefsEditor.commit();			

		//Only do next part if no error
		if(restoreSuccessful){
			//We know successfully restored, so check which SKU was successful and store in shared prefs appropriately
			String purchasedSkus, sku;
			// purchased_skus is a comma-terminated list: restoring b turns "a," into "a,b,". The
			// contains(sku + ",") check stops an entry that is already there from being appended
			// again.
			purchasedSkus = App.prefs.getString("purchased_skus", "");
			List<String> ownedSkus = new ArrayList<>();
			List<String> subItems = new ArrayList<>();

			// Any restored item, subscription or not, marks the user as a customer.
			if (purchases.size() > 0) {
				Utils.setIsCustomer();
			}

			for (Purchase ownedItem : purchases) {
				// The SKU text alone decides the branch: an id that contains "month" or "year" is
				// handled as a subscription, and every other id as an unlock.
				sku = ownedItem.getSku();

				//See if it is subscription type
				if (sku.contains("month") || sku.contains("year")) {
					App.log("Restore Owned Subscription: " + sku);
					subItems.add(sku);

					long purchaseDate = ownedItem.getPurchaseTime();
					boolean autoRenewing = ownedItem.isAutoRenewing();
					String pkgName = ownedItem.getPackageName();
					int purchaseState = ownedItem.getPurchaseState();
					App.log("Subscription Purchase: " + sku + "; state: " + purchaseState + "; autoRenew: " + autoRenewing + "; PackageName: " + pkgName);
					App.log("Subscription Token: " + ownedItem.getPurchaseToken());

					// A pending or unspecified state marks the user as in a free trial and as
					// having used one. A purchased state clears only the in-trial flag.
					if (purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE || purchaseState == Purchase.PurchaseState.PENDING) {
						App.prefsEditor.putBoolean("PREFS_AA_IN_FREE_TRIAL_PERIOD", true);
						App.prefsEditor.putBoolean("PREFS_AA_USED_FREE_TRIAL", true);
					} else if (purchaseState == Purchase.PurchaseState.PURCHASED){
						App.prefsEditor.putBoolean("PREFS_AA_IN_FREE_TRIAL_PERIOD", false);
					}

					// Each restored subscription reaches updateSubPurchase as ALREADY_OWNED and
					// not cancelled, so it takes that method's enabling branch.
					App.purchaseResult result = App.purchaseResult.ALREADY_OWNED;

					App.log("subscription purchaseState = " + purchaseState);
					App.log("subscription sku = " + sku);
					App.log("subscription cancelled = " + false);

					// Update shared prefs for renewal
					updateSubPurchase(result, new Date(purchaseDate), false, sku, purchaseState);

				} else {
					App.log("Restore Owned Sku: " + sku);
					ownedSkus.add(sku);

					int purchaseState = ownedItem.getPurchaseState();

					if (!purchasedSkus.contains(sku + ",")) {
						purchasedSkus += sku + ",";
					}

					//Also make it so lock icons no longer show
					App.prefsEditor.putInt(sku, 0);

					// Each restored unlock has its per-SKU preference set to 0. It joins the
					// archive set when its id contains "dailyarchive", and the zone set otherwise.
					if (sku.contains("dailyarchive")) {
						App.it.mUnlockedDPArchiveSKUs.add(sku);
					} else {
						App.it.mUnlockedZoneSKUs.add(sku);
					}
				}

				// These steps are inside the loop, so they run once per restored item, with a
				// commit after each one.
				App.prefsEditor.commit();

				//If no subscription seen so far, make sure cancelled
				if (subItems.size() == 0) {
					// This runs after each item while no subscription has been seen yet, so a
					// subscription later in the list comes after a cancel made on an earlier pass.
					AppUtils.cancelSubscription();
				}

				//Special flag for the playnbo SKU
				App.prefsEditor.putBoolean("pref_play_nbo_active", ownedSkus.contains("com.telnovel.sevenlittlewords.playnbo")).commit();
				// The playnbo SKU goes down the non-subscription branch but is also fed to
				// updateSubPurchase as a purchase. Its null date skips the expiry updates there
				// while access is still enabled.
				if (ownedSkus.contains("com.telnovel.sevenlittlewords.playnbo")) {

					App.purchaseResult result = App.purchaseResult.SUCCESS;
					sku = "com.telnovel.sevenlittlewords.playnbo";
					updateSubPurchase(result, null, false, sku, Purchase.PurchaseState.PURCHASED);
				}

				App.log("auto restore complete.");

				// allAccessEnabled is re-read from prefs, so it holds whatever updateSubPurchase
				// or cancelSubscription last committed.
				App.it.allAccessEnabled = App.prefs.getBoolean("PREFS_ALL_ACCESS_ENABLED",false);
				App.prefsEditor.commit();

				Utils.restoreBonusPacks();
			} //End for loop

			// This is written once, after the loop. With an empty list the stored value is
			// rewritten unchanged and the screen still moves to My Puzzles.
			App.prefsEditor.putString("purchased_skus", purchasedSkus);
			App.prefsEditor.commit();

			App.log(purchases.size() + " items restored.");

			gotoMyPuzzles();

		} else {
			//Show dialog popup saying that restore of purchases was not successful
			Utils.createDialog("Failed", "Unable to restore purchases. Please try again later.");
		}
	}

	/**
	 * Method to update subscription status
	 * @param result
	 * @param purchaseDate
	 * @param cancelled
	 */
	private void updateSubPurchase(App.purchaseResult result, Date purchaseDate, boolean cancelled, String sku, int purchaseState) {

		App.log("updateSubPurchase result = " + result);
		App.log("updateSubPurchase purchaseDate = " + purchaseDate);

		// Only a non-cancelled SUCCESS or ALREADY_OWNED result enables access. Both expiry calls
		// need a date, and setExpireDate gets true when the state is pending or unspecified, the
		// same states that set the free-trial flags in restoreUpdate.
		if (!cancelled && (result == App.purchaseResult.SUCCESS || result == App.purchaseResult.ALREADY_OWNED)) {
			//Save subscription to prefs & set expiration date
			App.prefsEditor.putString("PREFS_ALL_ACCESS_SKU", sku);

			if (purchaseDate != null) AppUtils.setExpireDate(purchaseDate, sku, false, purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE || purchaseState == Purchase.PurchaseState.PENDING);

			if (purchaseDate != null) AppUtils.updateActiveExpirationDate(purchaseDate, cancelled, false);
			//Boolean will always be true in this method (new or restored subscriptions)
			App.prefsEditor.putBoolean("PREFS_ALL_ACCESS_ENABLED", true);
			App.prefsEditor.commit();

			App.it.allAccessEnabled = true;

			Utils.setSunriseFunnel(true);

		} else {
			//Error trying to subscribe to All Access, probably cancelled or declined
			App.log("updateSubPurchase failed or cancelled sub");
			// A FAILED or USER_CANCELLED result without the cancelled flag only logs, and the
			// stored subscription stays as it was.
			if (cancelled) {
				//subscription not restored, and they wanted to cancel
				AppUtils.cancelSubscription();
			}
		}
	}

	private void gotoMyPuzzles() {

		// Records in prefs that My Puzzles was reached from this screen, and commits that before
		// the fragment switch.
		App.prefsEditor.putBoolean("FromRestoreScreen", true);
		App.prefsEditor.commit();

		MyPuzzlesFragment fragment = new MyPuzzlesFragment();
		App.it.sideMenuAct.switchFragment(fragment,"");
	}	
}
