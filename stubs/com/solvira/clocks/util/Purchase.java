/*
 * Stand-in for the app store's billing service (see IabHelper): one purchase of an item.
 */
package com.solvira.clocks.util;

public class Purchase {
	private final String szSku;
	private final String szDeveloperPayload;

	/**
	 * Takes the SKU and payload directly; IabHelper's Purchase parses them from the store's JSON.
	 */
	public Purchase(String sku, String developerPayload) {
		szSku = sku;
		szDeveloperPayload = developerPayload;
	}

	public String getSku() {
		return szSku;
	}

	public String getDeveloperPayload() {
		return szDeveloperPayload;
	}
}
