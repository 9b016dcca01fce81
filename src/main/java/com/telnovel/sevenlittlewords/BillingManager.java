package com.telnovel.sevenlittlewords;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.telnovel.sevenlittlewords.utils.Security;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Handles all the interactions with Play Store (via Billing library), maintains connection to
 * it through BillingClient and caches temporary states/data if needed
 */
public class BillingManager implements PurchasesUpdatedListener {
	/**
	 * Sentinel kept in mBillingClientResponseCode until the first setup callback stores the real
	 * response code.
	 */
	public static final int BILLING_MANAGER_NOT_INITIALIZED = -1;

	private static final String TAG = "BillingManager";


	/**
	 * Set when a purchase flow starts. handlePurchase acknowledges purchases and records
	 * subscriptions only when this is non-null, so purchases reported before any flow in this
	 * manager's lifetime are only stored.
	 */
	private String mSku;

	/**
	 * Created on first use. Tokens are never removed, so each token is sent for consumption at
	 * most once per manager.
	 */
	private Set<String> mTokensToBeConsumed;

	/** A reference to BillingClient **/
	private BillingClient mBillingClient;

	/**
	 * True if billing service is connected now.
	 */
	private boolean mIsServiceConnected;

	private final BillingUpdatesListener mBillingUpdatesListener;

	private final Activity mActivity;

	/**
	 * Purchases that passed signature checks. Updates append to it, and a successful query clears
	 * it first so the query result replaces it.
	 */
	private final List<Purchase> mPurchases = new ArrayList<>();

	private boolean mRestoring = false;

	private int mBillingClientResponseCode = BILLING_MANAGER_NOT_INITIALIZED;

	/**
	 * Listener to the updates that happen when purchases list was updated or consumption of the
	 * item was finished
	 */
	public interface BillingUpdatesListener {
		void onBillingClientSetupFinished();
		void onConsumeFinished(String token, int result);
		void onPurchasesUpdated(List<Purchase> purchases, int responseCode);
	}

	/**
	 * Listener for the Billing client state to become connected
	 */
	public interface ServiceConnectedListener {
		void onServiceConnected(int resultCode);
	}

	public interface AcknowledgePurchaseResponseListener {
		void onAcknowledgePurchaseResponse(BillingResult billingResult);
	}

	public BillingManager(Activity activity, final BillingUpdatesListener updatesListener) {
		App.log("PurchaseFlow - Creating Billing client.");
		mActivity = activity;
		mBillingUpdatesListener = updatesListener;
		// The Billing library requires enablePendingPurchases() before build(). Passing this
		// object as listener routes every purchase update to onPurchasesUpdated.
		mBillingClient = BillingClient.newBuilder(mActivity).enablePendingPurchases().setListener(this).build();

		App.log("PurchaseFlow - Starting setup.");

		// Start setup. This is asynchronous and the specified listener will be called
		// once setup completes.
		// It also starts to report all the new purchases through onPurchasesUpdated() callback.
		startServiceConnection(new Runnable() {
			@Override
			public void run() {
				// Notifying the listener that billing client is ready
				mBillingUpdatesListener.onBillingClientSetupFinished();
				App.log("PurchaseFlow - Setup successful.");
			}
		});
	}

	/**
	 * Handle a callback that purchases were updated from the Billing library
	 */
	@Override
	public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
		if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
			int verifiedFrom = mPurchases.size();
			for (Purchase purchase : purchases) {
				handlePurchase(purchase);
			}
			// Only the purchases that passed the signature check go on to the listener.
			purchases = new ArrayList<>(mPurchases.subList(verifiedFrom, mPurchases.size()));
			App.log("PurchaseFlow - onPurchasesUpdated() - Response = OK calling onPurchasesUpdated");

		} else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
			// Handle an error caused by a user cancelling the purchase flow.
			App.log("PurchaseFlow - onPurchasesUpdated() - user cancelled the purchase flow - skipping");
		} else {
			// Handle any other error codes.
			App.log("PurchaseFlow - onPurchasesUpdated() got unknown resultCode: " + billingResult.getResponseCode());
		}
		App.log("purchases: " + (purchases != null ? purchases.size() : 0));

		// The listener is called for every response code, not only OK. The list may be null here,
		// as the size log above allows.
		mBillingUpdatesListener.onPurchasesUpdated(purchases, billingResult.getResponseCode());

	}

	public void initiatePurchaseFlow(final String skuId, final String billingType) {
		initiatePurchaseFlow(skuId, null, billingType);
	}

	/**
	 * Start a purchase or subscription replace flow
	 */
	public void initiatePurchaseFlow(final String skuId, final ArrayList<String> oldSkus, final String billingType) {
		executeServiceRequest(new Runnable() {
			@Override
			public void run() {
				// Stored before launching so that handlePurchase, run from the later update
				// callback, acknowledges the result.
				mSku = skuId;
				App.log("PurchaseFlow - Launching in-app purchase flow. Replace old SKU? " + (oldSkus != null));

				try {
					// The SkuDetails come from App.it.aSkuDetails, so a details query for skuId
					// must have filled it first. Any exception while building or launching is only
					// logged, and no listener is notified.
					BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
							.setSkuDetails(App.it.aSkuDetails.get(skuId))
							.build();
					mBillingClient.launchBillingFlow(mActivity, billingFlowParams);

				} catch (Exception e){
					App.log("initiatePurchaseFlow exception: " + e.getMessage());
				}

			}
		});
	}

	public Context getContext() {
		return mActivity;
	}

	/**
	 * Clear the resources
	 */
	public void destroy() {
		App.log("PurchaseFlow - Destroying the manager.");
		if (mBillingClient != null) {
			if (mBillingClient.isReady()) {
				mBillingClient.endConnection();
				mBillingClient = null;
			}
		}
	}

	public void querySkuDetailsAsync(@BillingClient.SkuType final String itemType, final List<String> skuList,
	                                 final SkuDetailsResponseListener listener) {
		// Creating a runnable from the request to use it inside our connection retry policy below
		Runnable queryRequest = new Runnable() {
			@Override
			public void run() {
				// Query the purchase async
				SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
				params.setSkusList(skuList).setType(itemType);

				mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
					@Override
					public void onSkuDetailsResponse(BillingResult billingResult,
					                                 List<SkuDetails> skuDetailsList) {
						listener.onSkuDetailsResponse(billingResult, skuDetailsList);
					}
				});

			}
		};

		executeServiceRequest(queryRequest);
	}

	/**
	 * Consumes every known purchase whose SKU differs from sku. Which purchases are covered
	 * depends on the last successful query and any later updates.
	 */
	public void consumeAllButAsync(String sku) {
		for (Purchase purchase : mPurchases) {
			if( purchase.getSku().equals(sku)) continue;

			String purchaseSku = purchase.getSku();
			Log.d("7LW", "PurchaseFlow - consumeAllAsync: purchaseSku = " + purchaseSku);
			consumeAsync(purchase.getPurchaseToken());
		}


	}

	public void consumeSKUAsync(String sku) {
		Log.d("7LW", "PurchaseFlow - consumeSKUAsync: sku = " + sku);
		for (Purchase purchase : mPurchases) {
			if(purchase.getSku().equals(sku)) {
				consumeAsync(purchase.getPurchaseToken());
			}
		}
	}

	/**
	 * Consumes the purchase with particular token. Notice that this method invalidates the token
	 */
	public void consumeAsync(final String purchaseToken) {
		// If we've already scheduled to consume this token - no action is needed
		if (mTokensToBeConsumed == null) {
			mTokensToBeConsumed = new HashSet<>();
		} else if (mTokensToBeConsumed.contains(purchaseToken)) {
			App.log("PurchaseFlow - Token was already scheduled to be consumed - skipping...");
			return;
		}
		mTokensToBeConsumed.add(purchaseToken);

		// Generating Consume Response listener
		final ConsumeResponseListener onConsumeListener =  new ConsumeResponseListener() {
			@Override
			public void onConsumeResponse(BillingResult billingResult, String token) {
				// Reports the token captured when the request was made, not the token passed to
				// this callback.
				mBillingUpdatesListener.onConsumeFinished(purchaseToken, billingResult.getResponseCode());

				Log.d("7LW", "PurchaseFlow - onConsumeFinished: purchaseToken = " + purchaseToken);

			}
		};

		// Creating a runnable from the request to use it inside our connection retry policy below
		Runnable consumeRequest = new Runnable() {
			@Override
			public void run() {
				// Consume the purchase async

				ConsumeParams build = ConsumeParams.newBuilder()
						.setPurchaseToken(purchaseToken)
						.build();

				mBillingClient.consumeAsync(build, onConsumeListener);
			}
		};

		executeServiceRequest(consumeRequest);
	}

	/**
	 * Returns the value Billing client response code or BILLING_MANAGER_NOT_INITIALIZED if the
	 * clien connection response was not received yet.
	 */
	public int getBillingClientResponseCode() {
		return mBillingClientResponseCode;
	}

	/**
	 * Handles the purchase
	 * <p>Note: Notice that for each purchase, we check if signature is valid on the client.
	 * See {@link Security#verifyPurchase(String, String, String)}
	 * </p>
	 *
	 * @param purchase Purchase to be handled
	 */
	private void handlePurchase(Purchase purchase) {
		if (!verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
			App.log("PurchaseFlow - Got a purchase: " + purchase + "; but signature is bad. Skipping...");
			return;
		}

		if(mSku != null) {

			// Only completed purchases not yet acknowledged are acknowledged. Pending purchases
			// are skipped, and Play refunds purchases left unacknowledged for three days.
			if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
				AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
						.setPurchaseToken(purchase.getPurchaseToken())
						.build();

				mBillingClient.acknowledgePurchase(params, new com.android.billingclient.api.AcknowledgePurchaseResponseListener() {
					@Override public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
						App.log("purchase acknowledge: " + billingResult.getResponseCode());
					}
				});
			}

			// A purchase counts as a subscription by substring of its SKU. Any SKU containing
			// "month" or "year" is reported.
			if (purchase.getSku().contains("month") || purchase.getSku().contains("year")) {
				//record subscription data
				new SideMenuActivity.SendSubscriptionInfoTask().execute(purchase.getPurchaseToken(), purchase.getSku());
			}

		}

		// Added whether or not mSku is set. Purchases with a bad signature returned above and are
		// never stored.
		mPurchases.add(purchase);
	}

	/**
	 * Handle a result from querying of purchases and report an updated list to the listener
	 */
	private void onQueryPurchasesFinished(Purchase.PurchasesResult result) {
		// On failure the previous mPurchases stays as it was and the listener is not called.
		if (mBillingClient == null || result.getResponseCode() != BillingResponseCode.OK) {
			App.log("PurchaseFlow - Billing client was null or result code (" + result.getResponseCode()
					+ ") was bad - quitting");
			return;
		}

		App.log("PurchaseFlow - Query inventory was successful.");

		// Update the UI and purchases inventory with new list of purchases
		mPurchases.clear();

		// Reuses the update path, so each queried purchase is verified, acknowledged if needed and
		// added to the just-cleared list.
		onPurchasesUpdated(result.getBillingResult(), result.getPurchasesList());
	}

	/**
	 * Checks if subscriptions are supported for current client
	 * <p>Note: This method does not automatically retry for RESULT_SERVICE_DISCONNECTED.
	 * </p>
	 */
	public boolean areSubscriptionsSupported() {
		BillingResult result = mBillingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
		if (result.getResponseCode() != BillingResponseCode.OK) {
			App.log("PurchaseFlow - areSubscriptionsSupported() got an error response: " + result);
		}
		return result.getResponseCode() == BillingClient.BillingResponseCode.OK ? true : false;
	}

	/**
	 * Query purchases across various use cases and deliver the result in a formalized way through
	 * a listener
	 */
	public void queryPurchases() {
		// Set on every query. No code here reads or resets it.
		mRestoring = true;

		Runnable queryToExecute = new Runnable() {
			@Override
			public void run() {
				long time = System.currentTimeMillis();
				// Synchronous call. The subscription result below is merged into this result's
				// list before it is handled.
				Purchase.PurchasesResult purchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
				App.log("PurchaseFlow - Querying purchases elapsed time: " + (System.currentTimeMillis() - time)
						+ "ms");

				// If there are subscriptions supported, we add subscription rows as well
				if (areSubscriptionsSupported()) {

					try {
						Purchase.PurchasesResult subscriptionResult = mBillingClient.queryPurchases(BillingClient.SkuType.SUBS);
						App.log("PurchaseFlow - Querying purchases and subscriptions elapsed time: "
								+ (System.currentTimeMillis() - time) + "ms");
						App.log("PurchaseFlow - subscriptionResult.getPurchasesList() = " + subscriptionResult.getPurchasesList());
						if (subscriptionResult.getResponseCode() == BillingResponseCode.OK) {
							// Subscriptions are appended to the in-app list, so one combined list
							// reaches onQueryPurchasesFinished. A failure here is logged and the
							// in-app result is still delivered.
							purchasesResult.getPurchasesList().addAll(subscriptionResult.getPurchasesList());
						} else {
							Log.e(TAG, "PurchaseFlow - Got an error response trying to query subscription purchases");
						}
					} catch (Exception e){
						Log.e(TAG, "PurchaseFlow - Exception: " + e.getMessage());
					}

				} else if (purchasesResult.getResponseCode() == BillingResponseCode.OK) {
					App.log("PurchaseFlow - Skipped subscription purchases query since they are not supported");
				} else {
					App.log("PurchaseFlow - queryPurchases() got an error response code: "
							+ purchasesResult.getResponseCode());
				}

				onQueryPurchasesFinished(purchasesResult);
			}
		};

		executeServiceRequest(queryToExecute);
	}

	public void startServiceConnection(final Runnable executeOnSuccess) {
		mBillingClient.startConnection(new BillingClientStateListener() {
			@Override
			public void onBillingSetupFinished(BillingResult billingResult) {
				int responseCode = billingResult.getResponseCode();
				App.log("PurchaseFlow - Setup finished. Response code: " + responseCode);

				if (responseCode == BillingResponseCode.OK) {
					mIsServiceConnected = true;
					if (executeOnSuccess != null) {
						executeOnSuccess.run();
					}
				}
				// Stored after executeOnSuccess has run, so code inside that runnable still sees
				// the previous value.
				mBillingClientResponseCode = responseCode;
			}

			@Override
			public void onBillingServiceDisconnected() {
				App.log("PurchaseFlow - BillingServiceDisconnected");
				mIsServiceConnected = false;
			}
		});
	}

	/**
	 * If reconnection does not return OK, the request is dropped without notice.
	 */
	private void executeServiceRequest(Runnable runnable) {
		if (mIsServiceConnected) {
			runnable.run();
		} else {
			// If billing service was disconnected, we try to reconnect and run the request on success.
			startServiceConnection(runnable);
		}
	}

	/**
	 * Verifies that the purchase was signed correctly for this developer's public key.
	 */
	private boolean verifyValidSignature(String signedData, String signature) {
		try {
			// Any exception while generating the key or verifying counts as an invalid signature.
			return Security.verifyPurchase(Utils.generateIABKey(), signedData, signature);
		} catch (Exception e) {
			Log.e(TAG, "PurchaseFlow - Got an exception trying to validate a purchase: " + e);
			return false;
		}
	}
}
