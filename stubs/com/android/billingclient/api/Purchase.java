// Stand-in for Google Play's billing client (1.x API): a purchase, read from the store's JSON.
// The billing stand-in never makes one; only test code may, to make the app paid.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class Purchase {

    private final String mSku;

    public Purchase(String originalJson, String signature) throws JSONException {
        mSku = new JSONObject(originalJson).getString("productId");
    }

    public String getSku() {
        return mSku;
    }

    public static class PurchasesResult {

        private final int mResponseCode;
        private final List<Purchase> mPurchaseList;

        PurchasesResult(@BillingClient.BillingResponse int responseCode, List<Purchase> purchaseList) {
            mResponseCode = responseCode;
            mPurchaseList = purchaseList;
        }

        public @BillingClient.BillingResponse int getResponseCode() {
            return mResponseCode;
        }

        public List<Purchase> getPurchasesList() {
            return mPurchaseList;
        }
    }
}
