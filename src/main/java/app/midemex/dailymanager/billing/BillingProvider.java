package app.midemex.dailymanager.billing;

/**
 * An app interface to provide the billing instance.
 */
public interface BillingProvider {

    /**
     * @return A reference to the current {@link BillingManager}
     */
    BillingManager getBillingManager();

    /**
     * Returns whether or not the premium item has been purchased.
     */
    boolean isPremiumPurchased();
}
