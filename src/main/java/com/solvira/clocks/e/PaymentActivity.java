/*
 * Runs the in-app purchase screen for the full version. When ApplicationFlowData already reports
 * the app unlocked, onCreate only shows the unlocked text. Otherwise it creates an IabHelper and
 * waits for its asynchronous setup, then queries the inventory; the inventory listener sets
 * isPurchased and calls updatePaymentStatus. The Next button opens a confirmation dialog whose Yes
 * button launches the purchase flow with mPurchaseFinishedListener, which on success unlocks the
 * levels and starts the main menu. Each failure path reports through complain and ends with
 * setWaitScreen(false).
 */
package com.solvira.clocks.e;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.solvira.clocks.util.IabHelper;
import com.solvira.clocks.util.IabResult;
import com.solvira.clocks.util.Inventory;
import com.solvira.clocks.util.Purchase;

public class PaymentActivity extends Activity {

	private static final String TAG = PaymentActivity.class.getName();

	// (arbitrary) request code for the purchase flow
	static final int RC_REQUEST = 10001;

	// The helper object
	private IabHelper mHelper;

	// Flag for user PURCHASE
	private Boolean isPurchased = false;

	/**
	 * Product id used by both the inventory lookup and the purchase flow; changing it here changes
	 * both.
	 */
	static final String SKU_PREMIUM = "full_version";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment);

		SettingsData appSettings = SettingsData.getInstance();
		appSettings.setBackgroundColor(findViewById(R.id.screenPayment));

		// Case - payment is successful
		if (ApplicationFlowData.getInstance().isUnlocked()) {
			// On this path mHelper is never created, so hiding Next is what keeps onNext from
			// reaching mHelper.launchPurchaseFlow.
			findViewById(R.id.btnNext).setVisibility(View.INVISIBLE);
			TextView txtPayment = (TextView) findViewById(R.id.txtPaymentTitle);
			txtPayment.setText(R.string.buy_info_text_unlocked);

			// Do not check the current status
			isPurchased = true;
		} else {
			// Case - payment is still not done

			TextView txtPayment = (TextView) findViewById(R.id.txtPaymentTitle);
			txtPayment.setText(R.string.buy_info_text_locked);

			final String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

			// Create the helper, passing it our context and the public key to
			// verify signatures with
			mHelper = new IabHelper(this, base64EncodedPublicKey);

			// enable debug logging (for a production application, you should
			// set this to false).
			mHelper.enableDebugLogging(true);

			// Start setup. This is asynchronous and the specified listener
			// will be called once setup completes.
			mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
				public void onIabSetupFinished(IabResult result) {
					Log.d(TAG, "Setup finished.");

					// On a setup failure the error is shown and the inventory query is skipped,
					// which leaves isPurchased false.
					if (!result.isSuccess()) {
						// There was a problem.
						complain(getString(R.string.buy_error_connect) + " "
								+ result);
						// Cancel waiting screen
						setWaitScreen(false);
						return;
					}

					// Have we been disposed of in the meantime? If so, quit.
					if (mHelper == null) {
						// Cancel waiting screen
						setWaitScreen(false);
						return;
					}

					// IAP is fully set up. Now, let's get an inventory of stuff
					// we own.
					Log.d(TAG, "Setup successful. Querying inventory.");
					// Setup and the inventory query are chained: the query only starts from inside
					// the setup callback, after the helper reports success.
					mHelper.queryInventoryAsync(mGotInventoryListener);
				}
			});
		}
	}

	// Listener that's called when we finish querying the items and
	// subscriptions we own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {
			Log.d(TAG, "Query inventory finished.");

			// Have we been disposed of in the meantime? If so, quit.
			if (mHelper == null) {
				return;
			}

			// Is it a failure?
			if (result.isFailure()) {
				complain(getString(R.string.buy_error_inventory) + " "
						+ result);
				// Cancel waiting screen
				setWaitScreen(false);
				return;
			}

			Log.d(TAG, "Query inventory was successful.");

			// Do we have the premium upgrade?
			Purchase premiumPurchase = inventory.getPurchase(SKU_PREMIUM);
			// verifyDeveloperPayload always returns true, so this is true whenever the inventory
			// holds a SKU_PREMIUM purchase.
			isPurchased = (premiumPurchase != null && verifyDeveloperPayload(premiumPurchase));
			Log.d(TAG, "User is " + (isPurchased ? "PREMIUM" : "NOT PREMIUM"));

			// Unlocks the levels and switches the UI to the unlocked state only when isPurchased
			// is true; a not-premium result leaves the screen as it is.
			updatePaymentStatus();
			
			// Cancel waiting screen
			setWaitScreen(false);

			Log.d(TAG, "Initial inventory query finished; enabling main UI.");
		}
	};

	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			Log.d(TAG, "Purchase finished: " + result + ", purchase: "
					+ purchase);

			// if we were disposed of in the meantime, quit.
			if (mHelper == null) {
				// Cancel waiting screen
				setWaitScreen(false);
				return;
			}

			if (result.isFailure()) {
				complain(getString(R.string.buy_error_purchase) + " " + result);
				// Cancel waiting screen
				setWaitScreen(false);
				return;
			}
			if (!verifyDeveloperPayload(purchase)) {
				complain(getString(R.string.buy_error_purchase_auth));
				// Cancel waiting screen
				setWaitScreen(false);
				return;
			}

			Log.d(TAG, "Purchase successful.");

			// Only the premium product unlocks anything; a successful purchase of any other SKU
			// just clears the wait screen.
			if (purchase.getSku().equals(SKU_PREMIUM)) {
				Log.d(TAG, "Purchase is completed. Congratulating user.");

				// Display pop out notification
				alert(getString(R.string.buy_thanks));

				// Mark the application as PREMIUM
				isPurchased = true;
				// Unlock all required payment levels
				ApplicationFlowData appFlow = ApplicationFlowData
						.getInstance();
				// Levels are unlocked before the main menu is started; both calls use this
				// activity as the context.
				appFlow.unlockLevels(PaymentActivity.this);
				
				appFlow.startMainMenuActivity(PaymentActivity.this);
			}
			// Cancel waiting screen
			setWaitScreen(false);
		}
	};

	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes this activity, and the main menu is then started
		// explicitly.
		super.onBackPressed();

		ApplicationFlowData appFlow = ApplicationFlowData.getInstance();
		appFlow.startMainMenuActivity(this);
	}

	public void onBack(View view) {
		onBackPressed();
	}

	/**
	 * Nothing happens until Yes is chosen; No and cancel only close the dialog.
	 */
	public void onNext(View view) {
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(
				PaymentActivity.this);
		alertBuilder.setMessage(getString(R.string.buy_text));
		alertBuilder.setTitle(getString(R.string.buy_title));
		alertBuilder.setCancelable(true);
		alertBuilder.setPositiveButton(getString(R.string.buy_yes),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Log.d(TAG, "Upgrade button clicked; launching purchase flow for upgrade.");
						
						// The wait screen goes up before the flow starts, and either the purchase
						// listener or the catch below must take it down again.
						setWaitScreen(true);

						// Empty developer payload
						String payload = "";

						// Only IllegalStateException is caught here; it is reported and the wait
						// screen is removed.
						try {
							mHelper.launchPurchaseFlow(PaymentActivity.this,
									SKU_PREMIUM, RC_REQUEST,
									mPurchaseFinishedListener, payload);
						} catch (IllegalStateException ex) {
							complain(ex.getMessage());
							setWaitScreen(false);
						}
					}
				});
		alertBuilder.setNegativeButton(getString(R.string.buy_no),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});

		alertBuilder.show();
	}

	/**
	 * Logs the message as an error and shows it to the user after the generic buy_error text.
	 */
	void complain(String message) {
		Log.e(TAG, "**** PMQ GAME Error: " + message);
		alert(getString(R.string.buy_error) + " " + message);
	}

	/**
	 * Called from onResume and from the inventory listener, so unlockLevels can run more than once
	 * for the same purchase.
	 */
	protected void updatePaymentStatus() {
		if (isPurchased) {
			ApplicationFlowData appFlow = ApplicationFlowData.getInstance();
			appFlow.unlockLevels(this);

			// Hide the "Next" button
			findViewById(R.id.btnNext).setVisibility(View.INVISIBLE);

			TextView txtPayment = (TextView) findViewById(R.id.txtPaymentTitle);
			txtPayment.setText(R.string.buy_info_text_unlocked);
		}
	}

	void alert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(message);
		// A null listener on the neutral button just dismisses the dialog.
		bld.setNeutralButton("OK", null);
		Log.d(TAG, "Showing alert dialog: " + message);
		bld.create().show();
	}

	/**
	 * Swaps between the main and wait layouts: true hides screen_main and shows screen_wait, and
	 * false does the reverse.
	 */
	void setWaitScreen(boolean set) {
		findViewById(R.id.screen_main).setVisibility(
				set ? View.GONE : View.VISIBLE);
		findViewById(R.id.screen_wait).setVisibility(
				set ? View.VISIBLE : View.GONE);
	}

	boolean verifyDeveloperPayload(Purchase p) {
		p.getDeveloperPayload();

		// The payload is not checked; every purchase is accepted
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// On the unlocked path isPurchased is already true, so every resume calls unlockLevels
		// again; on the locked path it stays false until the inventory query answers.
		updatePaymentStatus();
	}
}
/* =============== *
 *   End of File   *
 * =============== */
