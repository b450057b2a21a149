// Stand-in for Google Play's billing client (1.x API): what a purchase flow is to buy.
package com.android.billingclient.api;

public class BillingFlowParams {

    private String mSku;
    private String mSkuType;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private final BillingFlowParams mParams = new BillingFlowParams();

        public Builder setSku(String sku) {
            mParams.mSku = sku;
            return this;
        }

        public Builder setType(@BillingClient.SkuType String type) {
            mParams.mSkuType = type;
            return this;
        }

        public BillingFlowParams build() {
            return mParams;
        }
    }
}
