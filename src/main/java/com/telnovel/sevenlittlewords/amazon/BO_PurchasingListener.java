/*
 * Receives the asynchronous callbacks of the Amazon in-app purchasing service and forwards their
 * results to the SLW_IapManager given to the constructor. Each callback branches on the response's
 * request status. Successful user data, product data, restored receipts and purchase statuses go
 * to the matching manager method, while failures either pass nulls or false onward or are only
 * logged. Restoring is paged: a successful response that has more pages requests the next one, and
 * restoreDone is reached only after the last page or on a failure.
 */
package com.telnovel.sevenlittlewords.amazon;

import android.util.Log;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserDataResponse;

public class BO_PurchasingListener implements PurchasingListener {
	private static final String TAG = "Amazon_Listener";
	/**
	 * Every callback dereferences this manager, so it must not be null.
	 */
	private SLW_IapManager iapManager = null;

	public BO_PurchasingListener(SLW_IapManager in_iapManager) {
		this.iapManager = in_iapManager;
	}

	/**
	 * Callback for {@link PurchasingService#getUserData()}. Passes the user id and marketplace to the manager,
	 * or nulls if the request did not succeed.
	 */
	@Override
	public void onUserDataResponse(final UserDataResponse response) {
		Log.d(TAG, "onGetUserDataResponse: requestId (" + response.getRequestId() + ") userIdRequestStatus: " + response.getRequestStatus() + ")");

		final UserDataResponse.RequestStatus status = response.getRequestStatus();
		switch (status) {
			case SUCCESSFUL:
				Log.d(TAG, "onUserDataResponse: get user id (" + response.getUserData().getUserId() + ", marketplace (" + response.getUserData().getMarketplace() + ") ");
				this.iapManager.setAmazonUserId(response.getUserData().getUserId(), response.getUserData().getMarketplace());
				break;
	
			case FAILED:
			case NOT_SUPPORTED:
				Log.d(TAG, "onUserDataResponse failed, status code is " + status);
				this.iapManager.setAmazonUserId(null, null);
				break;
		}
	}

	/**
	 * Callback for {@link PurchasingService#getProductData}. On success the product data is handed to the
	 * manager so prices can be shown.
	 */
	@Override
	public void onProductDataResponse(final ProductDataResponse response) {
		final ProductDataResponse.RequestStatus status = response.getRequestStatus();
		Log.d(TAG, "onProductDataResponse: RequestStatus (" + status + ")");

		switch (status) {
		case SUCCESSFUL:
			Log.d(TAG, "onProductDataResponse: successful.  The item data map in this response includes the valid SKUs");
			iapManager.enablePurchaseForSkus(response.getProductData());
			break;

		case FAILED:
		case NOT_SUPPORTED:
			// A failed product request is only logged; nothing is retried here and the manager is
			// not told.
			Log.d(TAG, "onProductDataResponse: failed, should retry request");
			break;
		}
	}

	/**
	 * Callback for {@link PurchasingService#getPurchaseUpdates(boolean)}. Restores each receipt and keeps
	 * requesting while more updates are available.
	 */
	@Override
	public void onPurchaseUpdatesResponse(final PurchaseUpdatesResponse response) {
		Log.d(TAG, "onPurchaseUpdatesResponse: requestId (" + response.getRequestId() + ") purchaseUpdatesResponseStatus (" + response.getRequestStatus() + ") userId (" + response.getUserData().getUserId() + ")");

		final PurchaseUpdatesResponse.RequestStatus status = response.getRequestStatus();
		switch (status) {
		case SUCCESSFUL:
			Log.d(TAG, "Restore success; calling handleRestore. sku size = " + response.getReceipts().size());

			for (final Receipt receipt : response.getReceipts()) {
				// Each receipt is handled on its own; handleRestore only stages preference edits,
				// and restoreDone commits them later.
				iapManager.handleRestore(receipt, response.getUserData());
			}

			if (response.hasMore()) {
				// Passing false asks for updates after the last position rather than from the
				// beginning, so the next page continues this sequence and arrives in this same
				// callback.
				PurchasingService.getPurchaseUpdates(false);
			}
			else{
				iapManager.restoreDone(true);
			}

			// Logged for every successful page, not only the last one.
			Log.d(TAG, "Restored purchases.");
			break;

		case FAILED:
		case NOT_SUPPORTED:
			Log.d(TAG, "onPurchaseUpdatesResponse: failed, should retry request");
			// A failed page ends the restore with false, but receipts already handled on earlier
			// pages stay staged and are committed in restoreDone.
			iapManager.restoreDone(false);
			break;
		}

	}

	/**
	 * Callback for {@link PurchasingService#purchase(String)}. Forwards the request status to the manager.
	 */
	@Override
	public void onPurchaseResponse(final PurchaseResponse response) {
		// Only the status is forwarded; the receipt and user data in the response are not used
		// here.
		iapManager.handleReceipt(response.getRequestStatus());
	}
}
