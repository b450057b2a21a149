/*
 * Robolectric tests that check the accounts feature by driving the app through AppDriver: they
 * create accounts on MainActivity's ACCOUNTS page, open their ledgers, add, edit and delete
 * entries, transfer money, filter, and compare the texts on screen. Each step calls started, which
 * builds the screen the previous activity launched last, so steps must follow the order in which
 * the app launches screens. The private helpers lay lists out and flatten row texts into strings,
 * so one assertEquals checks a whole screen. Most tests begin from the bank fixture, whose known
 * numbers make every balance here traceable.
 */
package app.midemex.dailymanager;

import static app.midemex.dailymanager.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * The account list lives in the CDfragment page's view, not in MainActivity's own layout.
     */
    private static ListView accounts(MainActivity main) {
        return page(main, CDfragment.class).getView().findViewById(R.id.listforac);
    }

    /**
     * Measuring and laying the list out on a 4000-pixel-tall area makes it create child views for
     * its rows; children are indexed from the first visible row, hence the subtraction.
     */
    private static View row(ListView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /**
     * Matches on cddataProvider1's name; a missing account throws an AssertionError naming it
     * rather than reading a wrong row.
     */
    private static int position(ListView accounts, String name) {
        for (int i = 0; i < accounts.getCount(); i++) {
            if (((cddataProvider1) accounts.getItemAtPosition(i)).getMyname().equals(name)) {
                return i;
            }
        }
        throw new AssertionError("no account " + name);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** One ledger row as the screen shows it: date, category, amount, balance. */
    private static String entry(ListView list, int position) {
        // The first three views joined with hyphens form the date, so a row reads like "6-4-2024
        // Debit 50 1,150".
        View row = row(list, position);
        return text(row, R.id.textView3) + "-" + text(row, R.id.textView31) + "-" + text(row, R.id.textView37) + " "
                + text(row, R.id.textView42) + " " + text(row, R.id.textView38) + " " + text(row, R.id.textView39);
    }

    /**
     * Every row is followed by "; ", so an empty list gives "" and a list of two gives "a; b; ".
     */
    private static String entries(Activity screen) {
        ListView list = screen.findViewById(R.id.listview2);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            shown.append(entry(list, i)).append("; ");
        }
        return shown.toString();
    }

    /**
     * The MainActivity returned is a fresh instance built from the intent that onBackPressed
     * launched.
     */
    private static MainActivity back(Activity screen) {
        screen.onBackPressed();
        return started(screen, MainActivity.class);
    }

    /** Bank, opened with 1000, holding a credit of 200 in March and a debit of 50 in April 2024. */
    private static CDlistView bank(MainActivity main) {
        // Balance after both entries: 1000 + 200 - 50 = 1,150. Months here are 1-based;
        // addAccountEntry subtracts 1 for the date picker.
        createAccount(main, "Bank", "1000");
        CDlistView ledger = openAccount(main, "Bank");
        ledger = addAccountEntry(ledger, "Credit", 5, 3, 2024, "200", "Credit", "Cash", "salary");
        return addAccountEntry(ledger, "Debit", 6, 4, 2024, "50", "Debit", "Cheque", "food");
    }

    /**
     * Calendar.MONTH counts from 0, so 1 is added; no zero padding, matching the ledger's date
     * format.
     */
    private static String today() {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.DATE) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.YEAR);
    }

    /** Taps the top row of a list of entries and saves it with another amount. */
    private static CDentry editFirstRow(Activity list, String amount) {
        // The ledger lists newest entries first, so row 0 is the latest. The CDentry is returned
        // so the caller checks which screen it goes back to.
        tap(row((ListView) list.findViewById(R.id.listview2), 0));
        CDentry entry = started(list, CDentry.class);
        ((EditText) entry.findViewById(R.id.cdamount)).setText(amount);
        tap(entry, "Save");
        return entry;
    }

    /** Picks a day in the ledger's "Go to date" dialog. */
    private static CDFilter goToDate(CDlistView ledger, int day, int month, int year) {
        // The filter dialog's image1 opens a DatePickerDialog on top; its month is 0-based, hence
        // month - 1.
        shadowOf(ledger).clickMenuItem(R.id.filterdate);
        idle();
        Dialog filter = ShadowDialog.getLatestDialog();
        tap(filter.findViewById(R.id.image1));
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(year, month - 1, day);
        // answerDialog presses the latest dialog, the picker; the filter dialog is then pressed
        // through its saved reference, because the latest dialog is still the picker.
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        ((AlertDialog) filter).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return started(ledger, CDFilter.class);
    }

    @Test
    public void accountsPageListsEachAccountWithItsTotals() {
        MainActivity main = startMain();
        // The empty-state text shows only while no account exists.
        assertEquals("No Accounts Yet !! Click '+' to add accounts", text(page(main, CDfragment.class).getView(), R.id.bv));
        main = back(bank(main));
        createAccount(main, "Wallet", "50");

        ListView list = accounts(main);
        View bank = row(list, position(list, "Bank"));
        // Bank: credit 200, debit 50, balance 1000 + 200 - 50 = 1,150, opening 1,000; amounts of a
        // thousand or more carry separators.
        assertEquals("200 50 1,150 1,000", text(bank, R.id.credit) + " " + text(bank, R.id.debit) + " "
                + text(bank, R.id.debit1) + " " + text(bank, R.id.openbal));
        View wallet = row(list, position(list, "Wallet"));
        // An account without entries shows zero credit and debit, and its balance equals its
        // opening.
        assertEquals("0 0 50 50", text(wallet, R.id.credit) + " " + text(wallet, R.id.debit) + " " + text(wallet, R.id.debit1)
                + " " + text(wallet, R.id.openbal));
    }

    @Test
    public void createAccountRefusesEmptyNameAndDuplicates() {
        MainActivity main = startMain();
        createAccount(main, "", "10");
        assertEquals("Account cannot be created since the required field is empty", ShadowToast.getTextOfLatestToast());
        // The name "Name" is refused with the same empty-field toast as an empty name.
        createAccount(main, "Name", "10");
        assertEquals("Account cannot be created since the required field is empty", ShadowToast.getTextOfLatestToast());
        createAccount(main, "Bank", "10");
        createAccount(main, "Bank", "20");
        assertEquals("Account Name already exists. Please provide different name", ShadowToast.getTextOfLatestToast());
        // After the duplicate is refused, one Bank remains and the empty-state text is blank.
        assertEquals(1, accounts(main).getCount());
        assertEquals("", text(page(main, CDfragment.class).getView(), R.id.bv));
    }

    @Test
    public void editAccountRenamesItAndMovesItsBalances() {
        MainActivity main = back(bank(startMain()));
        // A long press opens a choice dialog; its positive button leads to the edit dialog, while
        // the negative one leads to delete.
        pressRow(accounts(main), 0);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        Dialog edit = ShadowDialog.getLatestDialog();
        // The edit dialog starts filled with the formatted opening balance.
        assertEquals("1,000", ((EditText) edit.findViewById(R.id.editopenbal)).getText().toString());
        ((EditText) edit.findViewById(R.id.edit1x)).setText("Savings");
        ((EditText) edit.findViewById(R.id.editopenbal)).setText("500");
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Account Edited", ShadowToast.getTextOfLatestToast());

        View savings = row(accounts(main), 0);
        // New balance: 500 + 200 - 50 = 650.
        assertEquals("Savings 650 500", text(savings, R.id.txt1) + " " + text(savings, R.id.debit1) + " " + text(savings, R.id.openbal));
        CDlistView ledger = openAccount(main, "Savings");
        // Running balances are recomputed from the new opening: March 500 + 200 = 700, then April
        // 700 - 50 = 650.
        assertEquals("6-4-2024 Debit 50 650; 5-3-2024 Credit 200 700; ", entries(ledger));
    }

    @Test
    public void editRefusesTheNameOfAnotherAccount() {
        MainActivity main = back(bank(startMain()));
        createAccount(main, "Wallet", "50");
        pressRow(accounts(main), position(accounts(main), "Bank"));
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit1x)).setText("Wallet");
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        // The edit dialog's toast writes "name" in lower case, unlike the create dialog's.
        assertEquals("Account name already exists. Please provide different name", ShadowToast.getTextOfLatestToast());

        ListView list = accounts(main);
        assertEquals(2, list.getCount());
        // A refused rename leaves both accounts, their balances and Bank's ledger as they were.
        assertEquals("1,150", text(row(list, position(list, "Bank")), R.id.debit1));
        assertEquals("50", text(row(list, position(list, "Wallet")), R.id.debit1));
        assertEquals("6-4-2024 Debit 50 1,150; 5-3-2024 Credit 200 1,200; ", entries(openAccount(main, "Bank")));
    }

    @Test
    public void createAccountTakesAnAmountWithThousandsSeparators() {
        MainActivity main = startMain();
        // The opening is parsed with its thousands separator, shown again as "1,500".
        createAccount(main, "Bank", "1,500");
        assertEquals("Account Created", ShadowToast.getTextOfLatestToast());
        assertEquals("1,500", text(row(accounts(main), 0), R.id.openbal));
    }

    @Test
    public void deleteAccountRemovesItAndItsEntries() {
        MainActivity main = back(bank(startMain()));
        pressRow(accounts(main), 0);
        // Negative chooses delete in the long-press dialog; positive then confirms it.
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Account Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(0, accounts(main).getCount());
        // A fresh MainActivity shows that the deletion persisted beyond the current screen.
        main = startMain();
        assertEquals(0, accounts(main).getCount());
        assertEquals("No Accounts Yet !! Click '+' to add accounts", text(page(main, CDfragment.class).getView(), R.id.bv));
    }

    @Test
    public void grandTotalsAddUpEveryAccount() {
        MainActivity main = back(bank(startMain()));
        createAccount(main, "Wallet", "0");
        // Wallet, opened with 0, gets a credit of 1300.5; the description is left empty.
        main = back(addAccountEntry(openAccount(main, "Wallet"), "Credit", 1, 1, 2024, "1300.5", "Credit", "Cash", ""));
        tap(page(main, CDfragment.class).getView().findViewById(R.id.totalshow));
        View totals = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The three views read total credits 200 + 1300.5 = 1,500.5, total debits 50 and their
        // difference 1,450.5; the openings of 1000 and 0 are not counted.
        assertEquals("1,500.5 50 1,450.5", text(totals, R.id.cash) + " " + text(totals, R.id.creditc) + " " + text(totals, R.id.debitc));
    }

    @Test
    public void transferBetweenAccountsAndToTheBook() {
        MainActivity main = back(bank(startMain()));
        createAccount(main, "Wallet", "0");
        tap(page(main, CDfragment.class).getView().findViewById(R.id.transfer));
        // b1 of the transfer dialog opens cdtocd, which moves money from one account to another.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.b1));
        cdtocd toAccount = started(main, cdtocd.class);
        choose((Spinner) toAccount.findViewById(R.id.fromaccount), "Bank");
        choose((Spinner) toAccount.findViewById(R.id.toaccount), "Wallet");
        ((EditText) toAccount.findViewById(R.id.cdamount)).setText("300");
        tap(toAccount, "Transfer");
        main = started(toAccount, MainActivity.class);

        tap(page(main, CDfragment.class).getView().findViewById(R.id.transfer));
        // b2 opens cdtoie, which moves money from an account into the income and expense book.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.b2));
        cdtoie toBook = started(main, cdtoie.class);
        choose((Spinner) toBook.findViewById(R.id.accspinner), "Wallet");
        ((EditText) toBook.findViewById(R.id.amount)).setText("100");
        tap(toBook, "Transfer");
        main = started(toBook, MainActivity.class);

        ListView list = accounts(main);
        // Bank 1,150 - 300 = 850; Wallet 0 + 300 - 100 = 200; the I&E page's txv1 shows the 100
        // received.
        assertEquals("850", text(row(list, position(list, "Bank")), R.id.debit1));
        assertEquals("200", text(row(list, position(list, "Wallet")), R.id.debit1));
        assertEquals("100", text(page(main, IETracker.class).getView(), R.id.txv1));
    }

    @Test
    public void ledgerShowsEntriesWithRunningBalanceByMonth() {
        CDlistView ledger = bank(startMain());
        assertEquals("Bank", ledger.getSupportActionBar().getTitle().toString());
        Spinner months = ledger.findViewById(R.id.sespinner);
        // The month spinner reloads the list through the looper, so idle runs before reading rows.
        choose(months, "Apr 2024");
        idle();
        // The month view keeps the balance running from all earlier entries: 1,150, not -50.
        assertEquals("6-4-2024 Debit 50 1,150; ", entries(ledger));
        choose(months, "All entries");
        idle();
        assertEquals("6-4-2024 Debit 50 1,150; 5-3-2024 Credit 200 1,200; ", entries(ledger));
    }

    @Test
    public void addEntryKeepsItsFieldsAcrossTheCategoryManager() {
        MainActivity main = startMain();
        createAccount(main, "Bank", "0");
        CDlistView ledger = openAccount(main, "Bank");
        tap(ledger.findViewById(R.id.fab));
        CDentry entry = started(ledger, CDentry.class);
        // Debit is chosen before leaving for the category manager, so the new category is offered
        // under the debit side.
        tap(entry.findViewById(R.id.debitb));
        ((EditText) entry.findViewById(R.id.cdamount)).setText("75");
        ((EditText) entry.findViewById(R.id.cddes)).setText("flat");
        tap(entry, "Categories");
        cdmanagecategory manager = started(entry, cdmanagecategory.class);
        ((EditText) manager.findViewById(R.id.ch1)).setText("Rent");
        // imlus adds the category typed in ch1.
        tap(manager.findViewById(R.id.imlus));
        manager.onBackPressed();

        // Going back from the manager starts a new CDentry, which must still hold the amount and
        // description typed before.
        entry = started(manager, CDentry.class);
        assertEquals("75 flat", ((EditText) entry.findViewById(R.id.cdamount)).getText() + " "
                + ((EditText) entry.findViewById(R.id.cddes)).getText());
        // Debit categories are offered with a "D - " prefix.
        choose((Spinner) entry.findViewById(R.id.cdcategory), "D - Rent");
        tap(entry, "Save");
        ledger = started(entry, CDlistView.class);
        assertEquals("Bank", ledger.getSupportActionBar().getTitle().toString());
        // No date was picked, so the entry takes today's date; from an opening of 0 the balance is
        // -75.
        assertEquals(today() + " D - Rent 75 -75; ", entries(ledger));
    }

    @Test
    public void editEntryFromTheLedgerGoesBackToIt() {
        CDlistView ledger = bank(startMain());
        // Editing the April debit from 50 to 80 gives 1200 - 80 = 1,120.
        ledger = started(editFirstRow(ledger, "80"), CDlistView.class);
        assertEquals("6-4-2024 Debit 80 1,120; 5-3-2024 Credit 200 1,200; ", entries(ledger));
    }

    @Test
    public void editEntryFromTheMonthAndYearListsGoesBackToThem() {
        MainActivity main = back(bank(startMain()));
        // cdfra1 opens the reports screen; spy1 chooses the account that the month and year lists
        // read.
        tap(page(main, CDfragment.class).getView().findViewById(R.id.cdfra1));
        NewcdReports reports = started(main, NewcdReports.class);
        choose((Spinner) reports.findViewById(R.id.spy1), "Bank");
        idle();
        tap(reports.findViewById(R.id.x1));
        CDMonthlySummary months = started(reports, CDMonthlySummary.class);
        tap(row((ListView) months.findViewById(R.id.listforie), 0));
        CDMonthact month = started(months, CDMonthact.class);
        month = started(editFirstRow(month, "60"), CDMonthact.class);
        // The month list's balance starts from 0 rather than the opening: 0 - 60 = -60.
        assertEquals("6-4-2024 Debit 60 -60; ", entries(month));

        // The reports activity object is reused, since started reads its next launched intent.
        tap(reports.findViewById(R.id.x2));
        CDYearlyactivity years = started(reports, CDYearlyactivity.class);
        tap(row((ListView) years.findViewById(R.id.listforie), 0));
        CDYearact year = started(years, CDYearact.class);
        year = started(editFirstRow(year, "250"), CDYearact.class);
        // The year list also starts from 0: 0 + 200 = 200, then 200 - 250 = -50.
        assertEquals("6-4-2024 Debit 250 -50; 5-3-2024 Credit 200 200; ", entries(year));
    }

    @Test
    public void dayListShowsOneDayAndEditsComeBackToIt() {
        CDlistView ledger = bank(startMain());
        // A second entry on 5 March gives the day list two rows.
        ledger = addAccountEntry(ledger, "Debit", 5, 3, 2024, "30", "Debit", "Cash", "bus");
        CDFilter day = goToDate(ledger, 5, 3, 2024);
        assertEquals("5-3-2024", day.getSupportActionBar().getTitle().toString());
        // The day list also starts from 0: 200, then 200 - 30 = 170; after the edit below, 200 -
        // 20 = 180.
        assertEquals("5-3-2024 Debit 30 170; 5-3-2024 Credit 200 200; ", entries(day));
        day = started(editFirstRow(day, "20"), CDFilter.class);
        assertEquals("5-3-2024 Debit 20 180; 5-3-2024 Credit 200 200; ", entries(day));
        // Back from the day list leads to the ledger, not to MainActivity.
        day.onBackPressed();
        started(day, CDlistView.class);
    }

    @Test
    public void deleteEntryRebalancesTheLedger() {
        CDlistView ledger = bank(startMain());
        // With the credit of 10 on 7 April, rows read 7-4, 6-4, 5-3, so row 1 is the debit of 50.
        ledger = addAccountEntry(ledger, "Credit", 7, 4, 2024, "10", "Credit", "Cash", "");
        pressRow((ListView) ledger.findViewById(R.id.listview2), 1);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Entry deleted", ShadowToast.getTextOfLatestToast());
        // Without the debit: 1000 + 200 = 1,200, then 1,200 + 10 = 1,210.
        assertEquals("7-4-2024 Credit 10 1,210; 5-3-2024 Credit 200 1,200; ", entries(ledger));
    }

    @Test
    public void modeFilterAndPerModeTotals() {
        CDlistView ledger = bank(startMain());
        // gf opens a dialog of credit and debit totals per payment mode; the loop reads each
        // mode's name, credit and debit.
        tap(ledger.findViewById(R.id.gf));
        ListView modes = ShadowDialog.getLatestDialog().findViewById(R.id.listy);
        StringBuilder totals = new StringBuilder();
        for (int i = 0; i < modes.getCount(); i++) {
            View mode = row(modes, i);
            totals.append(text(mode, R.id.textView8)).append(' ').append(text(mode, R.id.textView14)).append(' ')
                    .append(text(mode, R.id.textView6)).append("; ");
        }
        assertEquals("Cash 200 0; Cheque 0 50; Credit Card 0 0; Debit Card 0 0; E-payment 0 0; ", totals.toString());

        shadowOf(ledger).clickMenuItem(R.id.filter);
        idle();
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.checklist);
        // Row 1 of the checklist is Cheque, the second mode in the order listed above.
        tap(row(choices, 1).findViewById(R.id.checkBox));
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("[Cheque]", text(ledger.getWindow().getDecorView(), R.id.gf));
        // Filtered to Cheque, the balance runs from the opening over cheque entries only: 1000 -
        // 50 = 950.
        assertEquals("6-4-2024 Debit 50 950; ", entries(ledger));
    }

    @Test
    public void pieSharesCreditAndDebitOfOneAccount() {
        CDlistView ledger = bank(startMain());
        shadowOf(ledger).clickMenuItem(R.id.chartcd);
        idle();
        cdpiechart pie = started(ledger, cdpiechart.class);
        PieChart chart = pie.findViewById(R.id.cdpie);
        List<PieEntry> slices = chart.getData().getDataSet().getValues();
        // Slices are shares of all movement: 200 / 250 = 80 and 50 / 250 = 20.
        assertEquals("Credit 80.0 Debit 20.0", slices.get(0).getLabel() + " " + slices.get(0).getValue() + " "
                + slices.get(1).getLabel() + " " + slices.get(1).getValue());
        // Back from the chart starts the ledger again for the same account, so its title is still
        // Bank.
        pie.onBackPressed();
        assertEquals("Bank", started(pie, CDlistView.class).getSupportActionBar().getTitle().toString());
    }
}
