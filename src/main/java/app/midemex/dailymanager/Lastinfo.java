/*
 * Summary-screen help: InfoDisplay's dialog with its message replaced.
 */
package app.midemex.dailymanager;

/**
 * Help for the monthly and yearly summaries.
 */
public class Lastinfo extends InfoDisplay {
    public Lastinfo() {
        // Replaces the default entry-list help before the dialog is created.
        text = "Each row shows the income, expense and balance of one month or one year (credit, debit and balance for an account).\n\n"
                + "Tap a row to see its entries.\n\n"
                + "Long-press a row to delete all entries of that month or year.\n\n"
                + "The menu filters the totals by payment mode. The payment details button shows the totals of each payment mode.";
    }
}
