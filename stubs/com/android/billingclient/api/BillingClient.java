// Stand-in for Play Billing's BillingClient: no store is reachable, so it answers unpaid; only a test's addTestPurchase makes an item owned.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BillingClient {

    @Retention(RetentionPolicy.SOURCE)
    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    /** The older name of the response codes; same values. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface FeatureType {
        String SUBSCRIPTIONS = "subscriptions";
    }

    /** Purchases a test has set, by sku type. Empty unless a test adds one. */
    private static final Map<String, List<Purchase>> testPurchases = new HashMap<>();

    public static synchronized void addTestPurchase(@SkuType String skuType, Purchase purchase) {
        List<Purchase> list = testPurchases.get(skuType);
        if (list == null) {
            list = new ArrayList<>();
            testPurchases.put(skuType, list);
        }
        list.add(purchase);
    }

    public static synchronized void clearTestPurchases() {
        testPurchases.clear();
    }

    private static synchronized List<Purchase> ownedPurchases(String skuType) {
        List<Purchase> list = testPurchases.get(skuType);
        return list == null ? new ArrayList<Purchase>() : new ArrayList<>(list);
    }

    /** Removes the owned purchase with this token if remove is set; true if there was one. */
    private static synchronized boolean ownsToken(String token, boolean remove) {
        for (List<Purchase> list : testPurchases.values()) {
            for (Iterator<Purchase> it = list.iterator(); it.hasNext(); ) {
                if (it.next().getPurchaseToken().equals(token)) {
                    if (remove) {
                        it.remove();
                    }
                    return true;
                }
            }
        }
        return false;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        purchasesUpdatedListener = listener;
    }

    /**
     * Setup always succeeds on the next main-looper turn and a disconnect is never reported,
     * unlike the real client, which binds to the Play Store service.
     */
    public void startConnection(final BillingClientStateListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
            }
        });
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Only subscriptions is reported as supported, whatever the device; any other name gets
     * FEATURE_NOT_SUPPORTED.
     */
    public BillingResult isFeatureSupported(String feature) {
        return new BillingResult(FeatureType.SUBSCRIPTIONS.equals(feature)
                ? BillingResponseCode.OK : BillingResponseCode.FEATURE_NOT_SUPPORTED);
    }

    /**
     * Owned purchases come only from addTestPurchase, returned as a copy, never from a device's
     * Play account.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK), ownedPurchases(skuType));
    }

    /** No store prices are known, so each asked sku comes back with an empty price. */
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            details.add(new SkuDetails(sku, params.getSkuType()));
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
            }
        });
    }

    /** The flow ends without a purchase: the listener hears USER_CANCELED and no purchase list. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final BillingResult result = new BillingResult(BillingResponseCode.USER_CANCELED);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                purchasesUpdatedListener.onPurchasesUpdated(result, null);
            }
        });
        // The returned result is USER_CANCELED as well, where Play Billing returns OK once its
        // purchase screen opens.
        return result;
    }

    public void consumeAsync(ConsumeParams params, final ConsumeResponseListener listener) {
        final String token = params.getPurchaseToken();
        // Consuming removes the test purchase, so later queryPurchases calls no longer list it.
        final BillingResult result = new BillingResult(ownsToken(token, true)
                ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeResponse(result, token);
            }
        });
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        final BillingResult result = new BillingResult(ownsToken(params.getPurchaseToken(), false)
                ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAcknowledgePurchaseResponse(result);
            }
        });
    }
}
