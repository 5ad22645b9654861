/*
 * Stand-in for the app store's billing service (see IabHelper): the purchases that a query found.
 */
package com.solvira.clocks.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
	private final Map<String, Purchase> mapPurchases = new HashMap<String, Purchase>();

	void addPurchase(Purchase purchase) {
		mapPurchases.put(purchase.getSku(), purchase);
	}

	public Purchase getPurchase(String sku) {
		return mapPurchases.get(sku);
	}
}
