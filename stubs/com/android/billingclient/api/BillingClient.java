// Stand-in for Google Play's billing client (1.x API). It lets the app run and always answers
// unpaid: setup succeeds, no purchases are owned, nothing is for sale and a purchase flow fails
// with BILLING_UNAVAILABLE. Nothing in it can make the app paid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class BillingClient {

    @Retention(RetentionPolicy.SOURCE)
    public @interface BillingResponse {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int BILLING_UNAVAILABLE = 3;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SkuType {
        String INAPP = "inapp";
    }

    // Answers come later on the main thread, as they do from the store.
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener mListener;

    private BillingClient(PurchasesUpdatedListener listener) {
        mListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {

        private PurchasesUpdatedListener mListener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(mListener);
        }
    }

    public void startConnection(final BillingClientStateListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBillingSetupFinished(BillingResponse.OK);
            }
        });
    }

    /** Answers not yet given are dropped. */
    public void endConnection() {
        mHandler.removeCallbacksAndMessages(null);
    }

    /** Owned purchases: none. */
    public Purchase.PurchasesResult queryPurchases(@SkuType String skuType) {
        return new Purchase.PurchasesResult(BillingResponse.OK, new ArrayList<Purchase>());
    }

    /** Products for sale: none. */
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSkuDetailsResponse(BillingResponse.OK, new ArrayList<SkuDetails>());
            }
        });
    }

    /** A purchase never completes: the listener hears BILLING_UNAVAILABLE. */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onPurchasesUpdated(BillingResponse.BILLING_UNAVAILABLE, null);
            }
        });
        return BillingResponse.BILLING_UNAVAILABLE;
    }
}
