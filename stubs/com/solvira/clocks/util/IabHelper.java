/*
 * Stand-in for the app store's billing service, which cannot be had here. It answers unpaid:
 * setup succeeds, and the inventory query and the purchase flow find no purchase. Only a test
 * puts a purchase into it, with setTestPurchase.
 */
package com.solvira.clocks.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class IabHelper {
	private static final String TAG = "IabHelper";

	// Response codes of the billing service
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4;

	// The purchase that a test put into the store
	private static Purchase sTestPurchase = null;

	private boolean bDebugLog = false;

	public IabHelper(Context context, String base64PublicKey) {
	}

	/**
	 * For tests only: puts a purchase into the store, or takes it out with null.
	 */
	public static void setTestPurchase(Purchase purchase) {
		sTestPurchase = purchase;
	}

	public void enableDebugLogging(boolean enable) {
		bDebugLog = enable;
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		logDebug("Starting setup.");
		// Finishes at once on the caller's thread, where IabHelper first binds to the billing
		// service.
		listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		logDebug("Querying inventory.");
		Inventory inventory = new Inventory();
		if (sTestPurchase != null) {
			inventory.addPurchase(sTestPurchase);
		}
		// Answers synchronously; IabHelper queries on a background thread and posts the result.
		listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		logDebug("Purchase flow for " + sku + ", request " + requestCode);
		// Finishes here without the store's screen, which IabHelper opens and reports through
		// handleActivityResult.
		if (sTestPurchase != null && sTestPurchase.getSku().equals(sku)) {
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), sTestPurchase);
		} else {
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE,
					"Item unavailable: " + sku), null);
		}
	}

	private void logDebug(String msg) {
		if (bDebugLog) {
			Log.d(TAG, msg);
		}
	}

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}
}
