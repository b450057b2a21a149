/*
 * Holds the one in-app product identifier and exposes it as a list.
 */
package app.midemex.dailymanager.billing;

import java.util.Arrays;
import java.util.List;

/**
 * Class that describes in-app items.
 */
public final class BillingConstants {

    public static final String SKU_PREMIUM = "inapp_dailymanager";

    private static final String[] IN_APP_SKUS = {SKU_PREMIUM};
    private BillingConstants() {
    }


    /**
     * Returns the same one-item list for any itemType; the list is fixed-size.
     */
    public static final List<String> getSkuList(String itemType) {
        return Arrays.asList(IN_APP_SKUS);
    }
}
