/*
 * Stand-in for the app store's billing service (see IabHelper): the result of one of its calls.
 */
package com.solvira.clocks.util;

public class IabResult {
	private final int nResponse;
	private final String szMessage;

	public IabResult(int response, String message) {
		nResponse = response;
		// Puts the bare response number after the message, where IabHelper's IabResult puts the
		// code's description.
		szMessage = message + " (response: " + response + ")";
	}

	public boolean isSuccess() {
		return nResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "IabResult: " + szMessage;
	}
}
