/*
 * Receives billing callbacks and passes them on to MainActivity. It records whether the premium
 * item has been bought, for isPremiumPurchased to report. A successful consume writes a preference
 * flag before the UI is refreshed.
 */
package app.midemex.dailymanager;

import android.content.SharedPreferences;

import app.midemex.dailymanager.billing.BillingManager;

import com.android.billingclient.api.BillingClient.BillingResponse;
import com.android.billingclient.api.Purchase;

import java.util.List;

public class MainViewController {

    private static final String TAG = "MainViewController";

    private final UpdateListener mUpdateListener;
    private MainActivity mActivity;

    /**
     * Set to true when a purchase list contains the premium SKU; nothing here sets it back to
     * false.
     */
    private boolean mIsPremium;

    public MainViewController(MainActivity activity) {
        mUpdateListener = new UpdateListener();
        mActivity = activity;
    }

    public UpdateListener getUpdateListener() {
        return mUpdateListener;
    }

    public boolean isPremiumPurchased() {
        return mIsPremium;
    }

    private void saveData() {
        // Writes 1 under "tank" in the "tankpri" preferences, opened with mode 0. apply() stores
        // the value asynchronously.
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences("tankpri",0);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt("tank",1);
        editor.apply();
    }



    private class UpdateListener implements BillingManager.BillingUpdatesListener {
        @Override
        public void onBillingClientSetupFinished() {
            mActivity.onBillingManagerSetupFinished();
        }

        @Override
        public void onConsumeFinished(String token, @BillingResponse int result) {

            // Only a successful consume saves the flag, but the UI is refreshed for every result.
            if(result == BillingResponse.OK){
                saveData();
            }

            // Update the UI
            mActivity.showRefreshedUi();
        }

        @Override
        public void onPurchasesUpdated(List<Purchase> purchases) {
            // Any purchase whose SKU is inapp_dailymanager marks premium. Other SKUs are ignored,
            // and an empty list leaves the flag unchanged.
            for (Purchase purchase : purchases) {
                switch (purchase.getSku()) {
                    case "inapp_dailymanager":
                        mIsPremium = true;
                        break;
                }
            }


            mActivity.showRefreshedUi();
        }
    }
}
