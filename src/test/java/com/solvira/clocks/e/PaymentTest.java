/*
 * Drives the purchase screen under Robolectric against the IabHelper shown here. Each test opens
 * PaymentActivity, in one case after a premium purchase is put into the store, then clicks through
 * the buy dialog. It checks the dialogs, whether the lessons unlock and which activity starts
 * next. With no purchase, IabHelper's purchase flow answers item unavailable, and the screen shows
 * that as the error dialog.
 */
package com.solvira.clocks.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.solvira.clocks.util.IabHelper;
import com.solvira.clocks.util.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

	private PaymentActivity payment;

	@Before
	public void setUp() {
		// The flow-data singleton and IabHelper's static test purchase outlive a test, so each
		// test starts from their defaults.
		TestSupport.reset();
	}

	private void open() {
		// setup() runs create, start and resume, so whatever the screen does on opening, including
		// its store query, has run when this returns.
		payment = Robolectric.buildActivity(PaymentActivity.class).setup().get();
	}

	private String title() {
		return ((TextView) payment.findViewById(R.id.txtPaymentTitle)).getText().toString();
	}

	private String message(AlertDialog dialog) {
		return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	// Next asks with the buy dialog; returns it
	private AlertDialog askToBuy() {
		payment.findViewById(R.id.btnNext).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(payment.getString(R.string.buy_text), message(dialog));
		return dialog;
	}

	private static void click(AlertDialog dialog, int nButton) {
		dialog.getButton(nButton).performClick();
		// Runs looper work due within 100 ms of simulated time, so a dialog posted after the click
		// exists when the test reads it.
		TestSupport.idle(100);
	}

	private void assertLessonsThreeToSevenUnlocked() {
		for (MenuElementData menuElementData : ApplicationFlowData.getInstance().getArrMenu()) {
			assertTrue(menuElementData.getMenuStatus() != MenuElementData.EnumMenuStatus.LOCKED);
		}
		// Besides the in-memory statuses, the unlock must also appear in the appdata preferences
		// as UNTOUCHED under appFlow_0_7.
		assertEquals("UNTOUCHED", payment.getSharedPreferences("appdata", Context.MODE_PRIVATE).getString("appFlow_0_7", null));
	}

	@Test
	public void unpaidPurchaseFlowEndsInTheErrorAndLessonsStayLocked() {
		open();
		assertEquals(payment.getString(R.string.buy_info_text_locked), title());
		click(askToBuy(), DialogInterface.BUTTON_POSITIVE);
		String szError = message(ShadowAlertDialog.getLatestAlertDialog());
		// The tail is IabResult's text, such as "IabResult: Item unavailable: " followed by the
		// SKU and " (response: 4)", so only the prefix is compared exactly.
		assertTrue(szError.startsWith(payment.getString(R.string.buy_error) + " " + payment.getString(R.string.buy_error_purchase) + " IabResult: "));
		assertFalse(ApplicationFlowData.getInstance().isUnlocked());
		assertEquals(View.VISIBLE, payment.findViewById(R.id.screen_main).getVisibility());
	}

	@Test
	public void cancelAsksNothingOfTheStore() {
		open();
		AlertDialog dialog = askToBuy();
		// Cleared after the dialog opens, so that only store calls made because of the cancel
		// could appear under the IabHelper tag.
		ShadowLog.clear();
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		// The same dialog is still the latest one, so neither an error dialog nor a thanks dialog
		// followed the cancel.
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(ShadowLog.getLogsForTag("IabHelper").isEmpty());
		assertFalse(ApplicationFlowData.getInstance().isUnlocked());
	}

	@Test
	public void aPurchaseFoundByTheFlowUnlocksTheLessons() throws Exception {
		open();
		// The purchase goes in after opening, so the query made on opening found nothing, and only
		// the purchase flow can find it.
		IabHelper.setTestPurchase(new Purchase(PaymentActivity.SKU_PREMIUM, ""));
		click(askToBuy(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(payment.getString(R.string.buy_thanks), message(ShadowAlertDialog.getLatestAlertDialog()));
		assertLessonsThreeToSevenUnlocked();
		// startNext builds the activity from the intent the thanks path fired.
		assertTrue(TestSupport.startNext() instanceof MainMenu);
	}

	@Test
	public void aPurchaseInTheStoreUnlocksOnOpeningAndIsNotAskedForAgain() throws Exception {
		// The purchase is put in before opening, so the inventory query that runs while the screen
		// sets up already finds it.
		IabHelper.setTestPurchase(new Purchase(PaymentActivity.SKU_PREMIUM, ""));
		open();
		assertLessonsThreeToSevenUnlocked();
		assertEquals(payment.getString(R.string.buy_info_text_unlocked), title());
		assertEquals(View.INVISIBLE, payment.findViewById(R.id.btnNext).getVisibility());
		assertTrue(TestSupport.startNext() instanceof MainMenu);
		assertEquals(payment.getString(R.string.buy_thanks), ShadowToast.getTextOfLatestToast());

		// On the second open, an empty IabHelper log shows that the store is not asked again once
		// the lessons are unlocked.
		ShadowLog.clear();
		open();
		assertEquals(payment.getString(R.string.buy_info_text_unlocked), title());
		assertEquals(View.INVISIBLE, payment.findViewById(R.id.btnNext).getVisibility());
		assertTrue(ShadowLog.getLogsForTag("IabHelper").isEmpty());
	}
}
