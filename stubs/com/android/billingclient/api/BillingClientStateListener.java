// Stand-in for Google Play's billing client (1.x API): hears when the connection is set up.
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingSetupFinished(@BillingClient.BillingResponse int responseCode);
}
