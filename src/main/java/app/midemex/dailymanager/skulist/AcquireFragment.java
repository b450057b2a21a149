/*
 * Fills a purchase dialog only after two independent events have both happened: onCreateView
 * builds the list view, and onManagerReady supplies the BillingProvider. Each checks whether the
 * other has already run, so whichever comes second starts handleManagerAndUiReady. That call
 * queries in-app SKU details asynchronously and builds one button per SKU in its callback. It ends
 * with refreshUI, which swaps the list for an owned message once premium is bought.
 */
package app.midemex.dailymanager.skulist;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.midemex.dailymanager.R;
import app.midemex.dailymanager.billing.BillingConstants;
import app.midemex.dailymanager.billing.BillingProvider;

import com.android.billingclient.api.BillingClient.BillingResponse;
import com.android.billingclient.api.BillingClient.SkuType;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

/**
 * Purchase dialog: lists the SKUs of BillingConstants with their price, a tap on one starts its
 * purchase. It lists them once both its view and the billing manager are ready.
 */
public class AcquireFragment extends DialogFragment {

    private TextView mStatusText;
    private LinearLayout mSkuList;
    private BillingProvider mBillingProvider;

    public AcquireFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.acquire_fragment, container, false);
        mStatusText = (TextView) root.findViewById(R.id.acquire_status);
        mSkuList = (LinearLayout) root.findViewById(R.id.acquire_list);
        // This text stays until the asynchronous SKU query answers and its callback replaces it.
        mStatusText.setText("Loading...");
        if (mBillingProvider != null) {
            handleManagerAndUiReady();
        }
        return root;
    }

    /**
     * Called when the billing manager is set up, which may be before or after the view exists.
     */
    public void onManagerReady(BillingProvider billingProvider) {
        mBillingProvider = billingProvider;
        if (mSkuList != null) {
            handleManagerAndUiReady();
        }
    }

    /**
     * Shows the premium item as owned once it is bought.
     */
    public void refreshUI() {
        // All three checks must pass. Before the view or the provider exists, or while premium is
        // not bought, the dialog is left as it is.
        if (mSkuList != null && mBillingProvider != null && mBillingProvider.isPremiumPurchased()) {
            mStatusText.setText("Premium is purchased.");
            mSkuList.removeAllViews();
        }
    }

    private void handleManagerAndUiReady() {
        mBillingProvider.getBillingManager().querySkuDetailsAsync(SkuType.INAPP,
                BillingConstants.getSkuList(SkuType.INAPP), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                        // Clearing first keeps a repeated query from adding a second set of
                        // buttons.
                        mSkuList.removeAllViews();
                        // A failed response code, a null list and an empty list all end in the
                        // same message with no buttons.
                        if (responseCode != BillingResponse.OK || skuDetailsList == null
                                || skuDetailsList.isEmpty()) {
                            mStatusText.setText("The store has nothing to sell right now.");
                            return;
                        }
                        mStatusText.setText("Buy premium:");
                        for (final SkuDetails details : skuDetailsList) {
                            Button button = new Button(mSkuList.getContext());
                            button.setText(details.getTitle() + "  " + details.getPrice());
                            button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Each listener captures its own final SkuDetails, so a button
                                    // starts the purchase flow of the SKU it shows.
                                    mBillingProvider.getBillingManager().initiatePurchaseFlow(details.getSku(),
                                            SkuType.INAPP);
                                }
                            });
                            mSkuList.addView(button);
                        }
                        // This runs after the buttons are added, so an already bought premium
                        // replaces them at once with the owned message.
                        refreshUI();
                    }
                });
    }
}
