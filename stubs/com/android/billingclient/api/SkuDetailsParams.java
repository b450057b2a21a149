// Stand-in for Google Play's billing client (1.x API): what a product query asks for.
package com.android.billingclient.api;

import java.util.List;

/**
 * This stub has no getters, unlike the library class, so the products and type set here are never
 * read back.
 */
public class SkuDetailsParams {

    private List<String> mSkusList;
    private String mSkuType;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private final SkuDetailsParams mParams = new SkuDetailsParams();

        public Builder setSkusList(List<String> skusList) {
            mParams.mSkusList = skusList;
            return this;
        }

        public Builder setType(@BillingClient.SkuType String type) {
            mParams.mSkuType = type;
            return this;
        }

        public SkuDetailsParams build() {
            return mParams;
        }
    }
}
