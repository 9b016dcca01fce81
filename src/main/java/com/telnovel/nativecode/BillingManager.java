package com.telnovel.nativecode;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Handles all the interactions with Play Store (via Billing library), maintains connection to
 * it through BillingClient and cache temporary states/data if needed
 */
public class BillingManager implements PurchasesUpdatedListener {

    /**
     * Starting value of mBillingClientResponseCode; it is replaced by the setup result code once
     * onBillingSetupFinished runs.
     */
    public static final int BILLING_MANAGER_NOT_INITIALIZED  = -1;

    private static final String TAG = "BillingManager";

    /**
     *  Listener to the updates that happen when purchases list was updated or consumption of the
     *  item was finished
     */
    public interface BillingUpdatesListener {
        void onBillingClientSetupFinished();

        void onConsumeFinished(String token, int result);
        void sendSubscriptionInfo(String subToken, String subID);
        void onPurchasesUpdated(List<Purchase> purchases, int resultCode);
        void onSubsCheckComplete(boolean aaFound, boolean raFound);
        void onPurchaseStateCheckCompete(int purchaseState);
    }

    /**
     * Not final because destroy() sets it to null after ending the connection, and
     * onQueryPurchasesFinished checks for that null.
     */
    private BillingClient mBillingClient;
    private final Activity mActivity;
    private final BillingUpdatesListener mBillingUpdatesListener;
    /**
     * consumeAll, havePurchaseState and mSku hold one request made before the purchase list has
     * loaded. onQueryPurchasesFinished replays it, checking consumeAll first, then
     * havePurchaseState, then a non-empty mSku.
     */
    private boolean consumeAll = false;
    private boolean havePurchaseState = false;
    /**
     * These only ever become true in this class, so a later query cannot turn a found subscription
     * back off.
     */
    private boolean aaFound = false;
    private boolean raFound = false;
    private String mSku = "";
    /**
     * Once set, queryPurchases does nothing and querySubs answers from the cached flags.
     */
    private boolean alreadyQueried = false;

    /**
     * Owned purchases as last seen. They are cleared and refilled on each successful query, and
     * handlePurchase adds to them without repeats.
     */
    private final List<Purchase> mPurchases = new ArrayList<>();

    /**
     * Created on first use. Tokens are never removed, so each token is sent for consumption at
     * most once per manager.
     */
    private Set<String> mTokensToBeConsumed;
    /**
     * Counts outstanding consume callbacks; onConsumeFinished fires only when this drops to
     * exactly 0.
     */
    private int consumptionsRemaining;

    private int mBillingClientResponseCode = BILLING_MANAGER_NOT_INITIALIZED;
    private boolean mIsServiceConnected;

    /**
     * Constructor of the Billing Manager.
     *
     * @param activity activity which is using Billing Manager
     * Main activity is a good choice because it is always in the foreground ( = current),
     * but not necessarily focused (eg. there is a dialog being displayed in it).
     */
    public BillingManager(Activity activity, final BillingUpdatesListener updatesListener) {
        NativeCodePlugin.log("PurchaseFlow - Creating Billing client.");
        mActivity = activity;
        mBillingUpdatesListener = updatesListener;
        // setListener(this) sends purchase-flow results to onPurchasesUpdated;
        // onQueryPurchasesFinished also calls it with query results.
        mBillingClient = BillingClient.newBuilder(mActivity).enablePendingPurchases().setListener(this).build();

        NativeCodePlugin.log("PurchaseFlow - Starting setup.");

        // Start setup. This is asynchronous and the specified listener will be called
        // once setup completes.
        startServiceConnection(new Runnable() {
            // Runs only when setup returns OK. With any other code the listener never hears that
            // setup finished, and no query is made.
            @Override
            public void run() {
                // Notifying the listener that billing client is ready
                mBillingUpdatesListener.onBillingClientSetupFinished();
                NativeCodePlugin.log("PurchaseFlow - Setup successful.");
                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                queryPurchases();

            }
        });
    }

    /**
     * Handle a result from querying of purchases and report an updated list to the listener
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        // Only OK results change the flags and mPurchases. Cancel and error results skip straight
        // to the listener call below.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            for (Purchase purchase : purchases) {
                // This is a substring match. "allaccess" is tested first, so a SKU containing both
                // strings sets only aaFound.
                if (purchase.getSku().contains("allaccess")) {

                    aaFound = true;
                    mBillingUpdatesListener.sendSubscriptionInfo(purchase.getPurchaseToken(), purchase.getSku());

                }
                else if (purchase.getSku().contains("removeads")) {

                    raFound = true;
                    mBillingUpdatesListener.sendSubscriptionInfo(purchase.getPurchaseToken(), purchase.getSku());
                }


                NativeCodePlugin.log("SUBS - BillingManager - logging past purchase of ", purchase.getSku() );
                // Every purchase, matched or not, is recorded and acknowledged if needed.
                handlePurchase(purchase);
            }

            alreadyQueried = true;
            mBillingUpdatesListener.onSubsCheckComplete(aaFound, raFound);
            NativeCodePlugin.log("SUBS - PurchaseFlow - onPurchasesUpdated() - Response = OK calling onPurchasesUpdated");


        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            NativeCodePlugin.log("PurchaseFlow - onPurchasesUpdated() - user cancelled the purchase flow - skipping");

        } else {
            NativeCodePlugin.log("PurchaseFlow - onPurchasesUpdated() got unknown resultCode: " + billingResult.getResponseCode());
        }

        NativeCodePlugin.log("purchases: " +  (purchases != null ? purchases.size() : 0));
        // Called for every result code; purchases may be null when the result is not OK.
        mBillingUpdatesListener.onPurchasesUpdated(purchases, billingResult.getResponseCode());
    }

    /**
     * Clear the resources
     */
    public void destroy() {
        NativeCodePlugin.log("PurchaseFlow - Destroying the manager.");

        // Only a ready client is ended and cleared. Otherwise mBillingClient stays set and query
        // results are still processed.
        if (mBillingClient != null && mBillingClient.isReady()) {
            mBillingClient.endConnection();
            mBillingClient = null;
        }


    }

    /**
     * Consumes every owned purchase whose SKU differs from consumeThisSKU; an empty argument
     * consumes all of them. With nothing loaded yet, the request is queued for replay after the
     * query, and the listener is told 0 (BillingResponseCode.OK) at once.
     */
    public void consumeAllButAsync(final String consumeThisSKU) {

        if (mPurchases.isEmpty()) {
            consumeAll = true;
            mSku = consumeThisSKU;
            Log.d(TAG, "PurchaseFlow - consumeSKUAsync - mPurchases is empty");
            mBillingUpdatesListener.onConsumeFinished(consumeThisSKU, 0);
            return;
        }

        // Starts at the full count and drops once per kept match, leaving one for each consume
        // issued. For example, 3 purchases with 1 match gives 2.
        consumptionsRemaining = mPurchases.size();

        // do we have the SKU?
        for (final Purchase purchase : mPurchases) {
            if (purchase.getSku().equals(consumeThisSKU)){
                consumptionsRemaining--;
            }
            else {
                Log.d(TAG, "PurchaseFlow - consumeAllAsync: purchaseSku = " + purchase.getSku());
                // Clearing the queued request stops onQueryPurchasesFinished from replaying it.
                mSku = "";
                consumeAll = false;
                consumeAsync(purchase.getPurchaseToken());
            }
        }
    }

    /**
     * Consumes the first owned purchase with exactly this SKU. With nothing loaded, the SKU is
     * queued in mSku for replay after the query, and no callback fires now.
     */
    public void consumeSKUAsync(final String sku) {

        Log.d(TAG, "PurchaseFlow - consumeSKUAsync: sku = " + sku);

        if (mPurchases.isEmpty()) {
            consumeAll = false;
            mSku = sku;
            Log.d(TAG, "PurchaseFlow - consumeSKUAsync - mPurchases is empty");
            return;
        }

        // do we have the SKU?
        for (final Purchase purchase : mPurchases) {
            if (purchase.getSku().equals(sku)){
                // Resets the counter so this single consume's callback reaches 0 and reports.
                consumptionsRemaining = 1;
                consumeAsync(purchase.getPurchaseToken());
                mSku = "";
                consumeAll = false;
                return;
            }
        }

        // Reached only when purchases are loaded but none has this SKU.
        mBillingUpdatesListener.onConsumeFinished(sku, BillingClient.BillingResponseCode.ITEM_NOT_OWNED);
        Log.d(TAG, "PurchaseFlow - consumeSKUAsync: " + sku + " not found!");
    }

    /**
     * Consumes a given in-app product. Consuming can only be done on an item
     * that's owned, and as a result of consumption, the user will no longer own it.
     *
     * @param purchaseToken token of the purchase to consume
     */
    public void consumeAsync(final String purchaseToken ) {

        // If we've already scheduled to consume this token - no action is needed
        if (mTokensToBeConsumed == null) {
            mTokensToBeConsumed = new HashSet<>();
        } else if (mTokensToBeConsumed.contains(purchaseToken)) {
            NativeCodePlugin.log("PurchaseFlow - Token was already scheduled to be consumed - skipping...");
            return;
        }
        mTokensToBeConsumed.add(purchaseToken);

        // Generating Consume Response listener
        final ConsumeResponseListener onConsumeListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String consumedToken) {
                // Every callback decrements, whether it succeeded or failed. Only the one that
                // reaches 0 reports, using this token and that callback's code.
                consumptionsRemaining--;
                if (consumptionsRemaining == 0) {
                    mBillingUpdatesListener.onConsumeFinished(purchaseToken, billingResult.getResponseCode());
                }
                Log.d(TAG, "PurchaseFlow - onConsumeFinished: purchaseToken = " + purchaseToken +
                        " consumptionsRemaining = " + consumptionsRemaining);
            }
        };

        // Creating a runnable from the request to use it inside our connection retry policy below
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                // Consume the purchase async
                ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
                // Runs now if connected, otherwise after a reconnect. If the reconnect does not
                // return OK, this callback never fires and the counter is not decremented.
                mBillingClient.consumeAsync(consumeParams, onConsumeListener);
            }
        });


    }

    /**
     * Reports the state of the first purchase with exactly this SKU, or 0 (the library's
     * unspecified state) if there is none; the report is always sent at once. When purchases are
     * loaded but none matches, havePurchaseState and mSku stay set, so the next successful query
     * repeats the check.
     */
    public void getPurchaseStateAsync(final String sku) {
        havePurchaseState = true;
        int purchaseState = 0;
        mSku = sku;

        Log.d(TAG, "PurchaseFlow - getPurchaseStateAsync: sku = " + sku);

        if (mPurchases.isEmpty()) {
            havePurchaseState = false;
            mSku = "";

            Log.d(TAG, "PurchaseFlow - getPurchaseStateAsync - mPurchases is empty");

        }

        // do we have the SKU?
        for (final Purchase purchase : mPurchases) {
            if (purchase.getSku().equals(sku)){
                mSku = "";
                havePurchaseState = false;
                purchaseState = purchase.getPurchaseState();
                break;
            }
        }

        mBillingUpdatesListener.onPurchaseStateCheckCompete(purchaseState);

    }
    //region Handle Service Connection
    /**
     * Start a fresh connection to Play Store and execute a given Runnable
     * after connection is established
     *
     * @param executeOnSuccess runnable to execute once connection to the billing client
     *                         is established
     */
    public void startServiceConnection(final Runnable executeOnSuccess) {
        // Completes asynchronously. mIsServiceConnected becomes true only on OK and false on
        // disconnect, and the response code is stored after executeOnSuccess has run.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                NativeCodePlugin.log("PurchaseFlow - Setup finished. Response code: " + billingResult.getResponseCode());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    mIsServiceConnected = true;
                    if (executeOnSuccess != null) {
                        executeOnSuccess.run();
                    }
                }
                mBillingClientResponseCode = billingResult.getResponseCode();
            }

            @Override
            public void onBillingServiceDisconnected() {
                NativeCodePlugin.log("PurchaseFlow - BillingServiceDisconnected");
                mIsServiceConnected = false;
            }
        });
    }

    /**
     * Checks if the request can be run. If mIsServiceConnected, then we can send the request. If
     * not, try restarting the connection.
     */
    private void executeServiceRequest(Runnable runnable) {
        // When not connected, the runnable waits for a new connection attempt and is dropped if
        // that setup is not OK.
        if (mIsServiceConnected) {
            runnable.run();
        } else {
            // If billing service was disconnected, we try to reconnect 1 time.
            startServiceConnection(runnable);
        }
    }
    //endregion

    public void querySubs() {
        Log.e(TAG,"SUBS - querySubs start: alreadyQueried = " + (alreadyQueried ? "true" : "false"));

        // Before the first query completes, the answer comes later from onPurchasesUpdated.
        if (alreadyQueried) {
            mBillingUpdatesListener.onSubsCheckComplete(aaFound, raFound);
        }
        else
            queryPurchases();
    }

    public void queryPurchases() {
        Log.e(TAG,"SUBS - queryPurchases start: alreadyQueried = " + (alreadyQueried ? "true" : "false"));

        // Purchases are fetched at most once per manager.
        if (alreadyQueried) {
            return;
        }
        Runnable queryToExecute = new Runnable() {

            @Override
            public void run() {
                Log.e(TAG,"SUBS - querying billing client");
        // Set before querying, so even a failed query leaves it true; later querySubs calls then
        // report the cached flags without retrying.
        alreadyQueried = true;

                Purchase.PurchasesResult queryResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
                Purchase.PurchasesResult subscriptionResult = null;

                try {
                    // Subscription errors and exceptions are only logged, so the in-app result
                    // still goes through.
                    subscriptionResult = mBillingClient.queryPurchases(BillingClient.SkuType.SUBS);
                    NativeCodePlugin.log("SUBS - PurchaseFlow - subscriptionResult.getPurchasesList() = " + subscriptionResult.getPurchasesList());

                    if (subscriptionResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Subscriptions are appended into the in-app result's list so that one
                        // pass handles both.
                        queryResult.getPurchasesList().addAll(subscriptionResult.getPurchasesList());
                    } else {
                        Log.e(TAG, "SUBS - PurchaseFlow - Got an error response trying to query subscription purchases");
                    }
                } catch (Exception e) {
                    Log.e(TAG, "SUBS - PurchaseFlow - Exception: " + e.getMessage());
                }

                onQueryPurchasesFinished(queryResult);
            }
        };

        executeServiceRequest(queryToExecute);
    }
    //region Handle Purchase
    private void handlePurchase(Purchase purchase) {
        // Relies on Purchase.equals to avoid storing the same purchase twice.
        if(!mPurchases.contains(purchase)) {
            mPurchases.add(purchase);
        }


        // Only purchased, unacknowledged items are acknowledged; pending ones are stored but left
        // alone.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if(!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                        Log.e(TAG, "PurchaseFlow - purchase acknowledge 1: " + billingResult.getResponseCode());
                    }
                });
            }
        }
    }

    /**
     * Acknowledges by token without checking ownership or connection; the result is only logged.
     */
    public void acknowledgePurchase(String purchaseToken) {
        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
        mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                Log.e(TAG, "PurchaseFlow - purchase acknowledge 2: " + billingResult.getResponseCode());
            }
        });
    }
    //endregion

    /**
     * Handle a callback that purchases were queried
     */
    private void onQueryPurchasesFinished(Purchase.PurchasesResult result) {
        // Have we been disposed of in the meantime? If so, or bad result code, then quit


        if (mBillingClient == null || result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            NativeCodePlugin.log("PurchaseFlow - Billing client was null or result code (" + result.getResponseCode()
                    + ") was bad - quitting");
            return;
        }

        NativeCodePlugin.log( "PurchaseFlow - Query inventory was successful.");

        // Update the UI and purchases inventory with new list of purchases
        mPurchases.clear();
        NativeCodePlugin.log("PurchaseFlow - mPurchases Cleared");
        // Clearing first makes mPurchases mirror this query, since handlePurchase rebuilds it
        // inside onPurchasesUpdated.
        onPurchasesUpdated(result.getBillingResult(), result.getPurchasesList());

        // If there are any queued consumes, consume now
        if (consumeAll)
            consumeAllButAsync(mSku);
        else if (havePurchaseState)
            getPurchaseStateAsync(mSku);
        else if (!mSku.isEmpty())
            consumeSKUAsync(mSku);
    }


}
