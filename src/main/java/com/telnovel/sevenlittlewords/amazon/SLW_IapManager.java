/*
 * Turns Amazon purchase, product and restore results into calls on the app's screens, choosing the
 * target by the exact runtime class of the fragment or activity it was built with. Price updates
 * and restore completion are posted to the UI thread of the fragment's activity; purchase results
 * are sent on the calling thread. handleRestore stages entitlement edits in App.prefsEditor and
 * adds to App.it.mUnlockedZoneSKUs as receipts arrive. restoreDone commits those edits once, so it
 * must follow the handleRestore calls for a restore to be saved.
 */
package com.telnovel.sevenlittlewords.amazon;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.util.Log;

import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserData;
import com.telnovel.sevenlittlewords.App;
import com.telnovel.sevenlittlewords.DailyPuzzleLibraryFragment;
import com.telnovel.sevenlittlewords.GameBoardFragment;
import com.telnovel.sevenlittlewords.HintsDialogActivity;
import com.telnovel.sevenlittlewords.MyPuzzlesFragment;
import com.telnovel.sevenlittlewords.NoPuzzlesLeftDialogActivity;
import com.telnovel.sevenlittlewords.RestorePurchasesFragment;
import com.telnovel.sevenlittlewords.SideMenuActivity;
import com.telnovel.sevenlittlewords.StoreFragment;

import java.util.Map;

public class SLW_IapManager {
	private static final String TAG = "Amazon_Manager";
	private final Fragment baseFragment;
	private final Activity baseActivity;
	private final Context context;

	public SLW_IapManager(Fragment in_parentFragment, Activity in_parentActivity) {
		baseFragment = in_parentFragment;
		baseActivity = in_parentActivity;
		// When a fragment is given, the context comes from its activity, so the fragment must
		// already be attached; otherwise the activity argument is used and must not be null.
		context = (in_parentFragment != null)
				? in_parentFragment.getActivity().getApplicationContext()
				: in_parentActivity.getApplicationContext();
	}

	public void setAmazonUserId(final String newAmazonUserId, final String newAmazonMarketplace) {
	}

	public void enablePurchaseForSkus(final Map<String, Product> productData) {
		baseFragment.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// getClass() is compared with ==, so subclasses of these fragments never
					// match, at most one branch runs, and a fragment of any other class ignores
					// the data.
					if(baseFragment.getClass() == MyPuzzlesFragment.class)
					{
						((MyPuzzlesFragment)baseFragment).updateAmazonPrices(productData);					
					}
					
					if(baseFragment.getClass() == DailyPuzzleLibraryFragment.class)
					{
						((DailyPuzzleLibraryFragment)baseFragment).updateAmazonPrices(productData);					
					}					
					
					if(baseFragment.getClass() == GameBoardFragment.class)
					{
						((GameBoardFragment)baseFragment).updateIceBreakerPrice(productData);					
					}					
				}
				catch (Exception e) {
					// Exceptions from a screen's update method are caught here, printed and
					// logged, so they do not escape the UI-thread runnable.
					e.printStackTrace();
					App.log("Amazon updatePrices error: " + e.toString());
				}
			}			
		});
	}

	public void handleReceipt(PurchaseResponse.RequestStatus status) {
		
		App.purchaseResult result = null;
		
		switch (status) {
		case SUCCESSFUL:
			result = App.purchaseResult.SUCCESS;
			break;

		case ALREADY_PURCHASED:
			Log.d(TAG, "onPurchaseResponse: already purchased.");
			result = App.purchaseResult.ALREADY_OWNED;
			break;

		case INVALID_SKU:
			Log.d(TAG, "onPurchaseResponse: invalid SKU!");
			result = App.purchaseResult.FAILED;
			break;

		// INVALID_SKU, FAILED and NOT_SUPPORTED all map to FAILED, and the log text reads
		// NOT_SUPPORTED for both of these last two statuses.
		case FAILED:
		case NOT_SUPPORTED:
			Log.d(TAG, "onPurchaseResponse: NOT_SUPPORTED");
			result = App.purchaseResult.FAILED;
			break;
		}
		// The fragment and activity blocks are independent, so if both were given, both receive
		// the same result.
		if(baseFragment != null)
		{			
			if(baseFragment.getClass() == MyPuzzlesFragment.class)
			{
				((MyPuzzlesFragment)baseFragment).updatePurchase(result);				
			}
			
			if(baseFragment.getClass() == StoreFragment.class)
			{
				((StoreFragment)baseFragment).updatePurchase(result);					
			}	
			if(baseFragment.getClass() == DailyPuzzleLibraryFragment.class)
			{
				((DailyPuzzleLibraryFragment)baseFragment).updatePurchase(result);				
			}			
		}
		
		if(baseActivity != null)
		{			
			if(baseActivity.getClass() == NoPuzzlesLeftDialogActivity.class)
			{
				((NoPuzzlesLeftDialogActivity)baseActivity).updatePurchase(result);				
			}
			
			if(baseActivity.getClass() == HintsDialogActivity.class)
			{
				((HintsDialogActivity)baseActivity).updatePurchase(result);					
			}	
			if(baseActivity.getClass() == SideMenuActivity.class)
			{
				((SideMenuActivity)baseActivity).updatePurchase(result);				
			}			
		}
	}

	public void handleRestore(final Receipt receipt, final UserData userData) {
		String sku = receipt.getSku();
		
		// Only ENTITLED receipts are recorded; other product types fall through with no effect.
		switch (receipt.getProductType()) {
			case ENTITLED:
				
				// purchased_skus is a comma-separated list: starting from an empty string, adding
				// "a" gives "a" and then adding "b" gives "a,b". A SKU is appended only when
				// indexOf does not find it.
				String purchasedSkus = App.prefs.getString("purchased_skus", "");
				
				if(purchasedSkus.indexOf(sku) == -1)
				{
					String comma = ",";
					if(purchasedSkus.length() == 0)
					{
						comma = "";
					}
					purchasedSkus += (comma + sku);
					
					App.prefsEditor.putString("purchased_skus",purchasedSkus);					
				}
				
				// Each restored SKU also gets an int preference named after itself, set to 0, and
				// is added to the unlocked set whether or not it was already listed.
				App.prefsEditor.putInt(sku, 0);
			
				App.it.mUnlockedZoneSKUs.add(sku);
				break;
		}
	}

	public void restoreDone(final boolean success) {
		App.log("Amazon restore is done.");
		
		// This single commit saves every putString and putInt staged by handleRestore, even when
		// success is false.
		App.prefsEditor.commit();
		
		// Only MyPuzzlesFragment and RestorePurchasesFragment receive restoreUpdate; the call is
		// posted to the fragment's activity UI thread.
		baseFragment.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(baseFragment.getClass() == MyPuzzlesFragment.class)
				{
					((MyPuzzlesFragment)baseFragment).restoreUpdate(success);					
				}
				if(baseFragment.getClass() == RestorePurchasesFragment.class)
				{
					((RestorePurchasesFragment)baseFragment).restoreUpdate(success);					
				}				
			}			
		});
	}
}
