package app.midemex.dailymanager.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponse;
import com.android.billingclient.api.BillingClient.SkuType;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

/**
 * Talks to the billing client: connects it, passes owned and newly bought purchases to the
 * listener, and lists and buys the SKUs for the purchase dialog.
 */
public class BillingManager implements PurchasesUpdatedListener {

    // Until setup finishes the response code stays at SERVICE_DISCONNECTED (-1).
    private int mBillingClientResponseCode = BillingResponse.SERVICE_DISCONNECTED;

    private final BillingClient mBillingClient;
    private final Activity mActivity;
    private final BillingUpdatesListener mBillingUpdatesListener;

    /**
     * Listener to the updates that happen when purchases list was updated or consumption of the
     * item was finished
     */
    public interface BillingUpdatesListener {
        void onBillingClientSetupFinished();
        void onConsumeFinished(String token, @BillingResponse int result);
        void onPurchasesUpdated(List<Purchase> purchases);
    }

    public BillingManager(Activity activity, final BillingUpdatesListener updatesListener) {
        mActivity = activity;
        mBillingUpdatesListener = updatesListener;
        mBillingClient = BillingClient.newBuilder(mActivity).setListener(this).build();

        // Once connected, the purchases already owned are queried, which ends the wait screen.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@BillingResponse int billingResponseCode) {
                mBillingClientResponseCode = billingResponseCode;
                if (billingResponseCode == BillingResponse.OK) {
                    mBillingUpdatesListener.onBillingClientSetupFinished();
                    queryPurchases();
                }
            }
        });
    }

    /**
     * Handles the purchases a purchase flow brought; a failed or cancelled flow changes nothing.
     */
    @Override
    public void onPurchasesUpdated(@BillingResponse int resultCode, List<Purchase> purchases) {
        if (resultCode == BillingResponse.OK) {
            mBillingUpdatesListener.onPurchasesUpdated(purchases);
        }
    }

    public int getBillingClientResponseCode() {
        return mBillingClientResponseCode;
    }

    /**
     * Passes the purchases the user owns to the listener.
     */
    public void queryPurchases() {
        Purchase.PurchasesResult purchasesResult = mBillingClient.queryPurchases(SkuType.INAPP);
        if (purchasesResult.getResponseCode() == BillingResponse.OK) {
            mBillingUpdatesListener.onPurchasesUpdated(purchasesResult.getPurchasesList());
        }
    }

    public void querySkuDetailsAsync(@SkuType String itemType, List<String> skuList,
                                     SkuDetailsResponseListener listener) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(itemType).build();
        mBillingClient.querySkuDetailsAsync(params, listener);
    }

    public void initiatePurchaseFlow(String skuId, @SkuType String billingType) {
        BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSku(skuId).setType(billingType).build();
        mBillingClient.launchBillingFlow(mActivity, purchaseParams);
    }

    /**
     * Releases the billing client.
     */
    public void destroy() {
        mBillingClient.endConnection();
    }
}
