/*
 * Checks the account rules the reports rely on. Each account table starts with an opening row and
 * keeps a balance per row in table order, and edits, deletes and renames rebalance only that
 * account's rows. stored() reads the rows through CDdbHelpernew, and mirrored() parses the CSV
 * mirror into the same "id category amount balance; " string, so the two compare directly. Every
 * change is made through the screens with the AppDriver helpers.
 */
package app.midemex.dailymanager;

import static app.midemex.dailymanager.AppDriver.*;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    /** The account's stored rows as "id category amount balance", in table order. */
    private static String stored(String name) {
        CDdbHelpernew helper = new CDdbHelpernew(RuntimeEnvironment.getApplication());
        Cursor cursor = helper.getListContents(name, helper.getReadableDatabase());
        StringBuilder rows = new StringBuilder();
        // Columns 0, 5, 6 and 8 are id, category, amount and balance. The opening row holds the
        // column names in the first two, amount 0 and the opening amount as balance, e.g. "id
        // Category 0 1000".
        while (cursor.moveToNext()) {
            rows.append(cursor.getString(0)).append(' ').append(cursor.getString(5)).append(' ')
                    .append(cursor.getString(6)).append(' ').append(cursor.getString(8)).append("; ");
        }
        cursor.close();
        return rows.toString();
    }

    /** The same rows as the account's CSV mirror holds them. */
    private static String mirrored(String name) throws Exception {
        File csv = new File(Environment.getExternalStorageDirectory(), "Wallet Status/CD Accounts/" + name + ".csv");
        StringBuilder rows = new StringBuilder();
        // The first line names the columns.
        for (String line : Files.readAllLines(csv.toPath()).subList(1, Files.readAllLines(csv.toPath()).size())) {
            // Stripping every quote and then splitting on commas relies on the cells holding no
            // commas of their own.
            String[] cells = line.replace("\"", "").split(",");
            rows.append(cells[0]).append(' ').append(cells[5]).append(' ').append(cells[6]).append(' ')
                    .append(cells[8]).append("; ");
        }
        return rows.toString();
    }

    private static CDlistView editFirstRow(CDlistView ledger, String amount) {
        // The row view is built straight from the adapter, so no layout is needed; position 0 is
        // the newest entry.
        tap(((ListView) ledger.findViewById(R.id.listview2)).getAdapter().getView(0, null, (ListView) ledger.findViewById(R.id.listview2)));
        CDentry entry = started(ledger, CDentry.class);
        ((EditText) entry.findViewById(R.id.cdamount)).setText(amount);
        tap(entry, "Save");
        return started(entry, CDlistView.class);
    }

    @Test
    public void openingBalanceRowStartsTheStoredBalancesAndFollowsTheAccountEdit() {
        MainActivity main = startMain();
        createAccount(main, "Bank", "1000");
        // A new account holds only its opening row.
        assertEquals("id Category 0 1000; ", stored("Bank"));
        CDlistView ledger = addAccountEntry(openAccount(main, "Bank"), "Credit", 5, 3, 2024, "200", "Credit", "Cash", "");
        ledger = addAccountEntry(ledger, "Debit", 6, 3, 2024, "50", "Debit", "Cash", "");
        // Entry balances run on from the opening amount and are stored as decimals: 1000 + 200 =
        // 1200.0, then 1200 - 50 = 1150.0.
        assertEquals("id Category 0 1000; 0 Credit 200 1200.0; 1 Debit 50 1150.0; ", stored("Bank"));

        ledger.onBackPressed();
        main = started(ledger, MainActivity.class);
        // Long-pressing the account row and confirming leads to the edit dialog that
        // getLatestDialog returns next.
        pressRow((ListView) page(main, CDfragment.class).getView().findViewById(R.id.listforac), 0);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edit1x)).setText("Savings");
        ((EditText) edit.findViewById(R.id.editopenbal)).setText("1,500");
        // The opening amount was typed as "1,500", and the checks below show it stored as 1500.
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        // Renaming moves the rows to the new name and leaves none under the old one. The new
        // opening amount rebalances them: 1500 + 200 = 1700.0, then 1700 - 50 = 1650.0.
        assertEquals("", stored("Bank"));
        assertEquals("id Category 0 1500; 0 Credit 200 1700.0; 1 Debit 50 1650.0; ", stored("Savings"));
        Cdaccountdetails details = new Cdaccountdetails(RuntimeEnvironment.getApplication());
        Cursor account = details.getList1("Savings", details.getReadableDatabase());
        account.moveToFirst();
        // Column 1 of the account details holds the opening amount, which the edit rewrites too.
        assertEquals("1500", account.getString(1));
    }

    @Test
    public void storedBalancesFollowEditsAndDeletesOfTheirAccountOnly() {
        MainActivity main = startMain();
        createAccount(main, "Wallet", "0");
        // Wallet gets its own entry first, so the last check shows Bank's changes leave it
        // untouched.
        CDlistView wallet = addAccountEntry(openAccount(main, "Wallet"), "Credit", 1, 3, 2024, "5", "Credit", "Cash", "");
        wallet.onBackPressed();
        main = started(wallet, MainActivity.class);
        createAccount(main, "Bank", "1000");
        CDlistView ledger = addAccountEntry(openAccount(main, "Bank"), "Credit", 5, 3, 2024, "200", "Credit", "Cash", "");
        ledger = addAccountEntry(ledger, "Debit", 6, 3, 2024, "50", "Debit", "Cash", "");
        ledger = addAccountEntry(ledger, "Credit", 7, 3, 2024, "10", "Credit", "Cash", "");

        // The list shows the newest entry first: row 2 is the first entry.
        ListView list = ledger.findViewById(R.id.listview2);
        tap(list.getAdapter().getView(2, null, list));
        CDentry entry = started(ledger, CDentry.class);
        ((EditText) entry.findViewById(R.id.cdamount)).setText("100");
        tap(entry, "Save");
        ledger = started(entry, CDlistView.class);
        // Only the edited amount changes, and every later balance follows: 1000 + 100 = 1100.0,
        // then 1050.0 and 1060.0.
        assertEquals("id Category 0 1000; 0 Credit 100 1100.0; 1 Debit 50 1050.0; 2 Credit 10 1060.0; ", stored("Bank"));

        // Row 1 of the newest-first list is the 50 debit. Deleting it gives the credit of 10 id 1
        // and balance 1100 + 10 = 1110.0.
        pressRow((ListView) ledger.findViewById(R.id.listview2), 1);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("id Category 0 1000; 0 Credit 100 1100.0; 1 Credit 10 1110.0; ", stored("Bank"));
        assertEquals("id Category 0 0; 0 Credit 5 5.0; ", stored("Wallet"));
    }

    @Test
    public void accountCsvMirrorsEveryChange() throws Exception {
        grantStorage();
        MainActivity main = startMain();
        createAccount(main, "Bank", "1000");
        // Even before any entry, the CSV holds the same opening row as the table.
        assertEquals(stored("Bank"), mirrored("Bank"));
        CDlistView ledger = addAccountEntry(openAccount(main, "Bank"), "Credit", 5, 3, 2024, "200", "Credit", "Cash", "");
        ledger = addAccountEntry(ledger, "Debit", 6, 3, 2024, "50", "Debit", "Cash", "");
        assertEquals(stored("Bank"), mirrored("Bank"));
        ledger = editFirstRow(ledger, "70");
        // editFirstRow changed the newest entry, the 50 debit, to 70: 1200 - 70 = 1130.0.
        assertEquals("id Category 0 1000; 0 Credit 200 1200.0; 1 Debit 70 1130.0; ", mirrored("Bank"));
        pressRow((ListView) ledger.findViewById(R.id.listview2), 1);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        // Deleting row 1, the 200 credit, renumbers the debit to 0 and rebalances it from the
        // opening amount: 1000 - 70 = 930.0.
        assertEquals("id Category 0 1000; 0 Debit 70 930.0; ", mirrored("Bank"));

        File details = new File(Environment.getExternalStorageDirectory(), "Wallet Status/CD Accounts/Account_details/Account_details.csv");
        // The account details CSV holds the name, the opening amount and three empty cells on its
        // second line.
        assertEquals("\"Bank\",\"1000\",\"\",\"\",\"\"", Files.readAllLines(details.toPath()).get(1));
    }

    @Test
    public void categoryManagerRoundTripKeepsTheYearListsDebitFilter() {
        MainActivity main = startMain();
        createAccount(main, "Bank", "0");
        // Two April 2024 debits in different categories give the category filter something to
        // drop.
        CDlistView ledger = addAccountEntry(openAccount(main, "Bank"), "Debit", 6, 4, 2024, "50", "Debit", "Cash", "");
        ledger = addAccountEntry(ledger, "Debit", 7, 4, 2024, "30", "D - Food", "Cash", "");
        ledger.onBackPressed();
        main = started(ledger, MainActivity.class);
        tap(page(main, CDfragment.class).getView().findViewById(R.id.cdfra1));
        NewcdReports reports = started(main, NewcdReports.class);
        choose((android.widget.Spinner) reports.findViewById(R.id.spy1), "Bank");
        idle();
        tap(reports.findViewById(R.id.fx3));
        CdFilterbyIncExp_year year = started(reports, CdFilterbyIncExp_year.class);
        choose((android.widget.Spinner) year.findViewById(R.id.spy1), "2024");
        idle();
        tap(year.findViewById(R.id.exb1));
        tap(year.findViewById(R.id.expselect1));
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.checklist);
        // Ticking the first category and confirming narrows the debit list to one row.
        tap(choices.getAdapter().getView(0, null, choices).findViewById(R.id.checkBox));
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        ListView list = year.findViewById(R.id.listview2);
        assertEquals(1, list.getCount());

        tap(list.getAdapter().getView(0, null, list));
        CDentry entry = started(year, CDentry.class);
        // The entry screen's Categories button opens cdmanagecategory, and backing out of both
        // returns to the year list.
        tap(entry, "Categories");
        cdmanagecategory manager = started(entry, cdmanagecategory.class);
        manager.onBackPressed();
        entry = started(manager, CDentry.class);
        entry.onBackPressed();
        year = started(entry, CdFilterbyIncExp_year.class);
        // The year list still shows one row, so the category choice survives the trip through the
        // other screens.
        assertEquals(1, ((ListView) year.findViewById(R.id.listview2)).getCount());
    }
}
