/*
 * Bridges a Unity game to Play Billing. The constructor builds a BillingManager, which connects
 * and queries owned purchases on its own, and the public async methods pass Unity's requests on to
 * it. Results return through the inner UpdateListener, which turns each callback into a string
 * sent with UnitySendMessage to PluginBridge's HandleAsyncMessage, while exceptions thrown during
 * a request go to HandleException instead. Replies arrive later and carry no request ID, so Unity
 * tells them apart by their text.
 */
package com.telnovel.nativecode;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.unity3d.player.UnityPlayer;

import java.util.List;

public class NativeCodePlugin implements NativeCodePluginInterface {

    private static final String TAG = "NativeCalculations";
    private static final String GAME_OBJECT_NAME = "PluginBridge";

    private Activity activity;
	
	private BillingManager bm;
	/**
	 * Last SKU passed to asyncQueryPurchaseState; used only to label the purchase-state log line.
	 */
	private String mSku;

    public NativeCodePlugin(Activity activity) {
		
        this.activity = activity;
		bm = new BillingManager(activity, new UpdateListener());        
        Log.d("NativeCalculations", "NATIVE - Initialized NativeCalculationsPlugin class");

    } 
	 
	private class UpdateListener implements BillingManager.BillingUpdatesListener {
		
		@Override
        public void onBillingClientSetupFinished () {
			
			
		}
		
		@Override
        public void onConsumeFinished(String token, int result) {
			
			Log.d(TAG, "NATIVE - Consumption finished. Purchase token: " + token + ", result: " + result);
			// Sends "1" when the response code equals OK and "0" for any other code, so Unity
			// learns only success or failure, not the token.
			UnityPlayer.UnitySendMessage(GAME_OBJECT_NAME, "HandleAsyncMessage", result == BillingClient.BillingResponseCode.OK ? "1" : "0");
			
		}

        @Override
        public void onSubsCheckComplete(boolean AAFound, boolean RAFound) {
            Log.d(TAG, "NATIVE - SUBS - onSubsCheckComplete AAFound=" + (AAFound ? "true" : "false") + " RAFound=" + (RAFound ? "true" : "false"));

            // The payload looks like AAFound=true RAFound=false, the same text as the log line
            // before it.
            UnityPlayer.UnitySendMessage(GAME_OBJECT_NAME, "HandleAsyncMessage", "AAFound=" + (AAFound ? "true" : "false") + " RAFound=" + (RAFound ? "true" : "false"));
        }

		@Override
        public void sendSubscriptionInfo(String subToken, String subID) {
			Log.d(TAG, "NATIVE - SUBS - sendSubscriptionInfo Purchase token: " + subToken + ", SKU: " + subID);
			// Each field follows a tilde, as in subInfo=~tok~sku, so Unity can split the token
			// from the SKU.
			UnityPlayer.UnitySendMessage(GAME_OBJECT_NAME, "HandleAsyncMessage", "subInfo=~" + subToken + "~" + subID);
		}

		@Override
        public void onPurchasesUpdated(List<Purchase> purchases, int resultCode) {

		}

        @Override
        public void onPurchaseStateCheckCompete(int purchaseState) {
            Log.d(TAG, "NATIVE - SUBS - onPurchaseStateCheckCompete purchaseState: " + purchaseState +", SKU: " + mSku);

            // BillingManager reports 0 when the SKU is not among its cached purchases, so Unity
            // receives "0" in that case.
            UnityPlayer.UnitySendMessage(GAME_OBJECT_NAME, "HandleAsyncMessage", String.valueOf(purchaseState));
        }
	}
	
    @Override
    public void asyncClearAllPurchases () {
        try {
            Log.d(TAG, "NATIVE - clearAllPurchases");
			// With no purchases cached yet, BillingManager reports completion at once and flags
			// the consumption so it runs when a purchase query finishes.
			bm.consumeAllButAsync("");
            
        } catch (Exception e){
            UnityPlayer.UnitySendMessage(GAME_OBJECT_NAME, "HandleException", e.toString());
        }
    }

    @Override
    public void asyncClearPurchase (String sku) {
        try {
            Log.d(TAG, "NATIVE - asyncClearPurchase for sku: " + sku);
			// With an empty cache nothing is reported yet; a SKU that is not owned yields
			// ITEM_NOT_OWNED, which Unity sees as "0".
			bm.consumeSKUAsync(sku);
            
        } catch (Exception e){
            UnityPlayer.UnitySendMessage(GAME_OBJECT_NAME, "HandleException", e.toString());
        }
    }

    @Override
    public  void asyncCheckSubs () {
        try {
            Log.d(TAG, "NATIVE - SUBS - asyncCheckSubs - start");
            // Answers at once with the cached flags when purchases were already queried; otherwise
            // starts the query, whose completion reports them.
            bm.querySubs();

        } catch (Exception e){
            Log.d(TAG, "NATIVE - SUBS - asyncCheckSubs - exception = '" + e.toString() + "' ");
            UnityPlayer.UnitySendMessage(GAME_OBJECT_NAME, "HandleException", e.toString());
        }
    }

    @Override
    public  void  asyncQueryPurchaseState(String sku, String itemType) {
        mSku = sku;
        try {
            Log.d(TAG, "NATIVE - asyncQueryPurchaseState - start");
            bm.getPurchaseStateAsync(sku);

        } catch (Exception e){
            Log.d(TAG, "NATIVE - asyncQueryPurchaseState - exception = '" + e.toString() + "' ");
            UnityPlayer.UnitySendMessage(GAME_OBJECT_NAME, "HandleException", e.toString());
        }
    }




    public void acknowledgePurchase(String purchaseToken) {
        try {
            Log.d(TAG, "NATIVE - acknowledgePurchase - start");
            bm.acknowledgePurchase(purchaseToken);
        } catch (Exception e){
            Log.d(TAG, "NATIVE - acknowledgePurchase - exception = '" + e.toString() + "' ");
            UnityPlayer.UnitySendMessage(GAME_OBJECT_NAME, "HandleException", e.toString());
        }
    }

    /**
     * Joins each argument's string form followed by a space into one debug line under this class's
     * tag; BillingManager logs through it.
     */
    public static void log(Object...messages) {
        String output = "";
        for (Object message : messages) {
            output += message + " ";
        }
        Log.d(TAG, output);

    }
}
