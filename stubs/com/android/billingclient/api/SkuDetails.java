// Stand-in for Google Play's billing client (1.x API): a product for sale, read from the store's
// JSON. The billing stand-in finds none.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {

    private final JSONObject mJson;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        mJson = new JSONObject(jsonSkuDetails);
    }

    public String getSku() {
        return mJson.optString("productId");
    }

    public String getTitle() {
        return mJson.optString("title");
    }

    public String getPrice() {
        return mJson.optString("price");
    }
}
