/*
 * Robolectric tests for the three name lists the app manages: income and expense categories,
 * credit and debit categories, and payment modes. They are opened from Settings and from the entry
 * screens that use them. Helpers read a manager screen's names by building each row through its
 * adapter, add a name with the ch1 field and the imlus button, and act on a row through the list's
 * contextual action mode. Tests check default counts, toasts, refusals of empty and duplicate
 * names, and that an entry form keeps its values when it comes back. They also check that renames
 * carry into the entries shown in the ledgers and that the CSV mirrors are written only once
 * storage may be written.
 */
package app.midemex.dailymanager;

import static app.midemex.dailymanager.AppDriver.*;
import static app.midemex.dailymanager.AppDriver.drawer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.ActionMode;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    /** Opens Settings through the drawer's item, as a tap on it does. */
    private static Settings settings(MainActivity main) {
        // The drawer item starts Settings, and started returns the activity that main launched.
        drawer(main, R.id.settings);
        return started(main, Settings.class);
    }

    /** The names the manager screen's list shows, top to bottom. */
    private static List<String> shown(Activity screen) {
        // Each row is built with adapter.getView and a null convert view, so a name is read even
        // for rows the list has not laid out.
        ListView list = screen.findViewById(R.id.listview);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.catname)).getText().toString());
        }
        return names;
    }

    /**
     * Collects the toString of every spinner item in order, which is the text the spinner offers.
     */
    private static List<String> offered(Spinner spinner) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            names.add(spinner.getItemAtPosition(i).toString());
        }
        return names;
    }

    /**
     * The name is set even when empty, so refusal of an empty name can be tested through the same
     * path.
     */
    private static void add(Activity screen, String name) {
        ((EditText) screen.findViewById(R.id.ch1)).setText(name);
        tap(screen.findViewById(R.id.imlus));
    }

    /** Checks the row of name, which starts the contextual action mode, then taps its item. */
    private static void act(Activity screen, String name, int action) {
        // Checking a row in the list's modal choice mode starts the action mode. The name must be
        // shown, since indexOf gives -1 otherwise.
        ListView list = screen.findViewById(R.id.listview);
        list.setItemChecked(shown(screen).indexOf(name), true);
        // ListView keeps its action mode in the private field mChoiceActionMode with no public
        // getter, so the field is read by reflection.
        ActionMode mode = ReflectionHelpers.getField(list, "mChoiceActionMode");
        mode.getMenu().performIdentifierAction(action, 0);
        // idle runs the work the menu action posted, such as the list refresh or the edit dialog,
        // before the caller checks it.
        idle();
    }

    private static void rename(Activity screen, String from, String to) {
        act(screen, from, R.id.action_edit);
        // The edit action opens an AlertDialog whose editname field takes the new name, and its
        // positive button confirms the rename.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editname)).setText(to);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
    }

    private static int[] today() {
        // Calendar months start at 0, so 1 is added; in March this gives 3. Entries dated today
        // appear in the current month's ledger.
        Calendar now = Calendar.getInstance();
        return new int[]{now.get(Calendar.DATE), now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR)};
    }

    /** The categories (or, with modes, the payment modes) of the month ledger's rows. */
    private static List<String> ledgerColumn(MainActivity main, boolean modes) {
        // The buttn button of the IETracker page opens ielistactivity. With modes set, each row's
        // getType is read as its payment mode; otherwise getSub is read as its category.
        tap(page(main, IETracker.class).getView().findViewById(R.id.buttn));
        ListView list = started(main, ielistactivity.class).findViewById(R.id.listview2);
        List<String> values = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            newproviderclass row = (newproviderclass) list.getItemAtPosition(i);
            values.add(modes ? row.getType() : row.getSub());
        }
        return values;
    }

    /**
     * Opens the account's ledger and reads getType as the mode or getCate as the category of each
     * row, top to bottom.
     */
    private static List<String> accountColumn(MainActivity main, String account, boolean modes) {
        ListView list = openAccount(main, account).findViewById(R.id.listview2);
        List<String> values = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            newCDprovider row = (newCDprovider) list.getItemAtPosition(i);
            values.add(modes ? row.getType() : row.getCate());
        }
        return values;
    }

    /**
     * Back from the manager returns to Settings, and back again to MainActivity. The caller then
     * uses that new MainActivity, so the ledgers are read after the rename.
     */
    private static MainActivity backToMain(Activity manager) {
        manager.onBackPressed();
        Settings settings = started(manager, Settings.class);
        settings.onBackPressed();
        return started(settings, MainActivity.class);
    }

    @Test
    public void incomeAndExpenseCategoriesFromSettings() {
        Settings settings = settings(startMain());
        tap(settings, "Income & Expense Categories");
        Add_Category screen = started(settings, Add_Category.class);
        // The income list starts with 19 names.
        assertEquals(19, shown(screen).size());
        assertTrue(shown(screen).contains("Salary"));

        add(screen, "Bonus");
        assertEquals("Income Category Added", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(screen).contains("Bonus"));

        tap(screen.findViewById(R.id.expbut));
        // After expbut the list shows the 32 expense names, so the Bonus just added counts only in
        // the income list.
        assertEquals(32, shown(screen).size());
        act(screen, "Food", R.id.action_delete);
        assertFalse(shown(screen).contains("Food"));
        // Travel/Vehicle is renamed to Trips, and afterwards the list must show Trips and no
        // longer Travel/Vehicle.
        rename(screen, "Travel/Vehicle", "Trips");
        assertTrue(shown(screen).contains("Trips"));
        assertFalse(shown(screen).contains("Travel/Vehicle"));

        // Back from the manager must return to Settings.
        screen.onBackPressed();
        started(screen, Settings.class);
    }

    @Test
    public void categoryButtonOfTheEntryScreenComesBackWithTheFormKept() {
        int[] d = today();
        MainActivity main = startMain();
        tap(page(main, IETracker.class).getView().findViewById(R.id.fab));
        IEentry entry = started(main, IEentry.class);
        // Before the form is filled, the entry screen offers 32 categories and 5 payment modes.
        assertEquals(32, offered((Spinner) entry.findViewById(R.id.catspinner)).size());
        assertEquals(5, offered((Spinner) entry.findViewById(R.id.modespinner)).size());
        fillEntry(entry, "Income", d[0], d[1], d[2], "250", "Salary", "Cheque", "March pay");

        // The manager opened from a form set to Income shows the 19 names of the income list, as
        // in Settings.
        tap(entry, "New category");
        Add_Category screen = started(entry, Add_Category.class);
        assertEquals(19, shown(screen).size());
        add(screen, "Bonus");
        screen.onBackPressed();

        // The entry screen that comes back must keep amount, note, mode, day and chosen category,
        // and must now also offer Bonus.
        IEentry back = started(screen, IEentry.class);
        assertEquals("250", ((EditText) back.findViewById(R.id.amount)).getText().toString());
        assertEquals("March pay", ((EditText) back.findViewById(R.id.des)).getText().toString());
        assertEquals("Cheque", ((Spinner) back.findViewById(R.id.modespinner)).getSelectedItem());
        assertEquals(d[0], ((DatePicker) back.findViewById(R.id.datepick)).getDayOfMonth());
        Spinner categories = back.findViewById(R.id.catspinner);
        assertEquals("Salary", categories.getSelectedItem());
        choose(categories, "Bonus");
        tap(back, "Save");
        // The saved entry is the only row of this month's ledger, so the list shows just Bonus.
        assertEquals("[Bonus]", ledgerColumn(started(back, MainActivity.class), false).toString());
    }

    @Test
    public void creditAndDebitCategoriesFromSettings() {
        Settings settings = settings(startMain());
        tap(settings, "Credit & Debit Categories");
        cdmanagecategory screen = started(settings, cdmanagecategory.class);
        // The credit list starts with 20 names.
        assertEquals(20, shown(screen).size());
        assertTrue(shown(screen).contains("Credit"));

        add(screen, "Tips");
        assertEquals("Credit Category Added", ShadowToast.getTextOfLatestToast());
        // The typed name Tips is stored and shown with the prefix "C - ", as credit names are.
        assertTrue(shown(screen).contains("C - Tips"));

        tap(screen.findViewById(R.id.expbut));
        // The debit list holds 33 names. Names there carry "D - ", and a rename to Trips likewise
        // comes out as "D - Trips".
        assertEquals(33, shown(screen).size());
        act(screen, "D - Food", R.id.action_delete);
        assertFalse(shown(screen).contains("D - Food"));
        rename(screen, "D - Travel/Vehicle", "Trips");
        assertTrue(shown(screen).contains("D - Trips"));
        assertFalse(shown(screen).contains("D - Travel/Vehicle"));

        screen.onBackPressed();
        started(screen, Settings.class);
    }

    @Test
    public void categoryButtonOfTheAccountEntryComesBackWithTheFormKept() {
        MainActivity main = startMain();
        createAccount(main, "Wallet", "100");
        CDlistView ledger = openAccount(main, "Wallet");
        tap(ledger.findViewById(R.id.fab));
        CDentry entry = started(ledger, CDentry.class);
        // A new account entry offers 20 categories and 5 modes; debitb then switches the form to
        // debit before D - Food is picked.
        assertEquals(20, offered((Spinner) entry.findViewById(R.id.cdcategory)).size());
        assertEquals(5, offered((Spinner) entry.findViewById(R.id.cdmode)).size());
        tap(entry.findViewById(R.id.debitb));
        ((EditText) entry.findViewById(R.id.cdamount)).setText("30");
        choose((Spinner) entry.findViewById(R.id.cdcategory), "D - Food");
        ((EditText) entry.findViewById(R.id.cddes)).setText("snacks");

        tap(entry, "Categories");
        cdmanagecategory screen = started(entry, cdmanagecategory.class);
        assertTrue(shown(screen).contains("D - Food"));
        // Fuel is added while the debit list is shown, so on return it is offered as "D - Fuel".
        add(screen, "Fuel");
        screen.onBackPressed();

        CDentry back = started(screen, CDentry.class);
        assertEquals("30", ((EditText) back.findViewById(R.id.cdamount)).getText().toString());
        assertEquals("snacks", ((EditText) back.findViewById(R.id.cddes)).getText().toString());
        Spinner categories = back.findViewById(R.id.cdcategory);
        assertEquals("D - Food", categories.getSelectedItem());
        choose(categories, "D - Fuel");
        tap(back, "Save");
        ListView rows = started(back, CDlistView.class).findViewById(R.id.listview2);
        // The saved debit is the ledger's first row and carries the category chosen after
        // returning.
        assertEquals("D - Fuel", ((newCDprovider) rows.getItemAtPosition(0)).getCate());
    }

    @Test
    public void paymentModesFromSettings() {
        Settings settings = settings(startMain());
        tap(settings, "Payment Modes");
        Paymentmode_add screen = started(settings, Paymentmode_add.class);
        // The five default modes, in the order the manager lists them.
        assertEquals("[E-payment, Debit Card, Credit Card, Cheque, Cash]", shown(screen).toString());

        add(screen, "UPI");
        assertEquals("Payment mode added", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(screen).contains("UPI"));
        // Cheque is deleted, then Debit Card is renamed to Card; the list must reflect both.
        act(screen, "Cheque", R.id.action_delete);
        assertFalse(shown(screen).contains("Cheque"));
        rename(screen, "Debit Card", "Card");
        assertTrue(shown(screen).contains("Card"));
        assertFalse(shown(screen).contains("Debit Card"));

        screen.onBackPressed();
        started(screen, Settings.class);
    }

    @Test
    public void renamedNamesFollowIntoTheEntriesThatUseThem() {
        int[] d = today();
        // Both entries are dated today, so the month ledger and the account ledger each show
        // exactly one row.
        MainActivity main = addEntry(startMain(), "Expense", d[0], d[1], d[2], "40", "Food", "Cash", "lunch");
        createAccount(main, "Wallet", "100");
        addAccountEntry(openAccount(main, "Wallet"), "Debit", d[0], d[1], d[2], "30", "D - Food", "Cash", "snacks");

        Settings settings = settings(main);
        tap(settings, "Income & Expense Categories");
        Add_Category categories = started(settings, Add_Category.class);
        tap(categories.findViewById(R.id.expbut));
        rename(categories, "Food", "Meals");
        main = backToMain(categories);
        assertEquals("[Meals]", ledgerColumn(main, false).toString());

        settings = settings(main);
        tap(settings, "Credit & Debit Categories");
        cdmanagecategory accountCategories = started(settings, cdmanagecategory.class);
        tap(accountCategories.findViewById(R.id.expbut));
        // The credit and debit manager is given Meals, and the stored entry shows "D - Meals",
        // prefix included.
        rename(accountCategories, "D - Food", "Meals");
        main = backToMain(accountCategories);
        assertEquals("[D - Meals]", accountColumn(main, "Wallet", false).toString());

        settings = settings(main);
        tap(settings, "Payment Modes");
        Paymentmode_add modes = started(settings, Paymentmode_add.class);
        // One payment mode rename changes both ledgers, since the book entry and the account entry
        // both used Cash.
        rename(modes, "Cash", "Money");
        main = backToMain(modes);
        assertEquals("[Money]", ledgerColumn(main, true).toString());
        assertEquals("[Money]", accountColumn(main, "Wallet", true).toString());
    }

    @Test
    public void aRefusedRenameLeavesTheEntriesAlone() {
        int[] d = today();
        MainActivity main = addEntry(startMain(), "Expense", d[0], d[1], d[2], "40", "Food", "Cash", "lunch");
        Settings settings = settings(main);
        tap(settings, "Income & Expense Categories");
        Add_Category categories = started(settings, Add_Category.class);
        tap(categories.findViewById(R.id.expbut));
        // Travel/Vehicle already exists in the expense list, so the rename is refused and the
        // stored entry keeps Food.
        rename(categories, "Food", "Travel/Vehicle");
        assertEquals("Name already exists", ShadowToast.getTextOfLatestToast());
        main = backToMain(categories);
        assertEquals("[Food]", ledgerColumn(main, false).toString());

        createAccount(main, "Wallet", "100");
        addAccountEntry(openAccount(main, "Wallet"), "Debit", d[0], d[1], d[2], "30", "D - Food", "Cash", "snacks");
        settings = settings(main);
        tap(settings, "Credit & Debit Categories");
        cdmanagecategory accountCategories = started(settings, cdmanagecategory.class);
        tap(accountCategories.findViewById(R.id.expbut));
        // The debit list also holds Travel/Vehicle, so this rename is refused and the account
        // entry keeps D - Food.
        rename(accountCategories, "D - Food", "Travel/Vehicle");
        assertEquals("Name already exists", ShadowToast.getTextOfLatestToast());
        main = backToMain(accountCategories);
        assertEquals("[D - Food]", accountColumn(main, "Wallet", false).toString());

        settings = settings(main);
        tap(settings, "Payment Modes");
        Paymentmode_add modes = started(settings, Paymentmode_add.class);
        // Cheque is one of the default modes, so renaming Cash to it is refused and both ledgers
        // keep Cash.
        rename(modes, "Cash", "Cheque");
        assertEquals("Name already exists", ShadowToast.getTextOfLatestToast());
        main = backToMain(modes);
        assertEquals("[Cash]", ledgerColumn(main, true).toString());
        assertEquals("[Cash]", accountColumn(main, "Wallet", true).toString());
    }

    @Test
    public void emptyAndDuplicateNamesAreRefused() {
        Settings settings = settings(startMain());
        tap(settings, "Income & Expense Categories");
        Add_Category categories = started(settings, Add_Category.class);
        add(categories, "");
        assertEquals("Name empty!!", ShadowToast.getTextOfLatestToast());
        add(categories, "Salary");
        assertEquals("Category already exists", ShadowToast.getTextOfLatestToast());
        // Sale is in the income list, and a rename to the existing Salary is refused like an add.
        // The count then stays at 19.
        rename(categories, "Sale", "Salary");
        assertEquals("Name already exists", ShadowToast.getTextOfLatestToast());
        assertEquals(19, shown(categories).size());

        // The same Settings activity is tapped again to open the next manager; the list just
        // checked is left open behind it.
        tap(settings, "Credit & Debit Categories");
        cdmanagecategory accountCategories = started(settings, cdmanagecategory.class);
        // Salary is refused as a duplicate in the credit list too, and an empty name is refused
        // after it. The count stays at 20.
        add(accountCategories, "Salary");
        assertEquals("Category already exists", ShadowToast.getTextOfLatestToast());
        add(accountCategories, "");
        assertEquals("Name empty!!", ShadowToast.getTextOfLatestToast());
        assertEquals(20, shown(accountCategories).size());

        tap(settings, "Payment Modes");
        Paymentmode_add modes = started(settings, Paymentmode_add.class);
        add(modes, "");
        assertEquals("Name empty!!", ShadowToast.getTextOfLatestToast());
        add(modes, "Cash");
        assertEquals("Payment mode already exists", ShadowToast.getTextOfLatestToast());
        // Both refusals leave the five default modes.
        assertEquals(5, shown(modes).size());
    }

    @Test
    public void csvMirrorsAreWrittenOnlyWhenStorageMayBeWritten() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Wallet Status");
        Settings settings = settings(startMain());
        tap(settings, "Payment Modes");
        add(started(settings, Paymentmode_add.class), "UPI");
        // Before storage may be written, adding UPI leaves no Payment_modes.csv.
        assertFalse(new File(folder, "Payment/Payment_modes.csv").exists());

        grantStorage();
        tap(settings, "Payment Modes");
        add(started(settings, Paymentmode_add.class), "Wire");
        tap(settings, "Income & Expense Categories");
        add(started(settings, Add_Category.class), "Bonus");
        String modes = new String(Files.readAllBytes(new File(folder, "Payment/Payment_modes.csv").toPath()));
        // After the grant the file holds UPI, which was added before it, so each write puts out
        // the whole table and not only the new row.
        assertTrue(modes.contains("\"UPI\"") && modes.contains("\"Wire\""));
        String categories = new String(Files.readAllBytes(new File(folder, "Categories/Categories.csv").toPath()));
        // Categories.csv holds the added Bonus and the default Salary, so it too mirrors the whole
        // category table.
        assertTrue(categories.contains("\"Bonus\"") && categories.contains("\"Salary\""));
    }
}
