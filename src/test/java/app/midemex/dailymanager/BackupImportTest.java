/*
 * Robolectric tests that drive the app through AppDriver to check its backup share, its income and
 * expense import and its account import. Each test builds data through the screens (entries,
 * accounts, paid state, storage grant), takes a snapshot of the five tables with data(), then
 * shares or imports and compares against that snapshot. Backups are CSV files under external
 * storage, and read() turns a file-provider URI from the share intent back into its file. The
 * account import acts 2000 ms after its drawer item, so tests run wait2s() before they expect the
 * account list screen.
 */
package app.midemex.dailymanager;

import static app.midemex.dailymanager.AppDriver.addAccountEntry;
import static app.midemex.dailymanager.AppDriver.addEntry;
import static app.midemex.dailymanager.AppDriver.createAccount;
import static app.midemex.dailymanager.AppDriver.drawer;
import static app.midemex.dailymanager.AppDriver.forgetFileProviderRoots;
import static app.midemex.dailymanager.AppDriver.grantStorage;
import static app.midemex.dailymanager.AppDriver.idle;
import static app.midemex.dailymanager.AppDriver.makePaid;
import static app.midemex.dailymanager.AppDriver.openAccount;
import static app.midemex.dailymanager.AppDriver.startMain;
import static app.midemex.dailymanager.AppDriver.started;
import static app.midemex.dailymanager.AppDriver.startedIntent;
import static app.midemex.dailymanager.AppDriver.tap;
import static app.midemex.dailymanager.AppDriver.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BackupImportTest {

    /**
     * Runs before each test, so every test starts after AppDriver's forgetFileProviderRoots has
     * been called.
     */
    @Before
    public void forgetRoots() throws Exception {
        forgetFileProviderRoots();
    }

    /** Lets the 2000 ms that the account import waits pass. */
    private static void wait2s() {
        // idleFor runs only the main looper tasks that fall due within the 2000 ms. A task posted
        // with a longer delay would still be pending and started() would find no screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
    }

    /** Starts the app and grants storage, as the user does at its first start's prompt. */
    private static MainActivity startGranted() {
        MainActivity main = startMain();
        grantStorage();
        return main;
    }

    /** A paid app with an income entry and the account Bank with one credit. */
    private static MainActivity paidBook() throws Exception {
        MainActivity main = startGranted();
        main = addEntry(main, "Income", 5, 3, 2024, "100", "Salary", "Cash", "pay");
        createAccount(main, "Bank", "50");
        // Bank opens at 50, and this credit of 20 brings its running balance to 70.0. The share
        // test looks for that value in Bank.csv.
        addAccountEntry(openAccount(main, "Bank"), "Credit", 6, 3, 2024, "20", "C - Salary", "Cash", "refund");
        makePaid(main);
        return main;
    }

    /**
     * Returns the index of the first listed backup whose name equals name. Throwing AssertionError
     * makes a missing file fail the test with its name rather than with an index error.
     */
    private static int row(ListView list, String name) {
        for (int i = 0; i < list.getCount(); i++) {
            if (((Provider_import) list.getItemAtPosition(i)).getMyname().equals(name)) {
                return i;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    /**
     * Reads every row left after the cursor's current position and joins each column's string with
     * a trailing '|', so columns "1" and "Bank" give "1|Bank|". A null column appends as "null".
     * The cursor is closed here, so callers must not reuse it.
     */
    private static List<String> rows(Cursor cursor) {
        List<String> rows = new ArrayList<>();
        while (cursor.moveToNext()) {
            StringBuilder row = new StringBuilder();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                row.append(cursor.getString(i)).append('|');
            }
            rows.add(row.toString());
        }
        cursor.close();
        return rows;
    }

    /** The book, the accounts, the account details, the categories and the payment modes. */
    private static List<List<String>> data() {
        // The order matters: tests take index 0 as the book. Comparing whole lists means every
        // row, its order and every column must match.
        Application app = RuntimeEnvironment.getApplication();
        dbhelperienew ie = new dbhelperienew(app);
        CDdbHelpernew cd = new CDdbHelpernew(app);
        Cdaccountdetails details = new Cdaccountdetails(app);
        Category_db categories = new Category_db(app);
        Paymentmode_db modes = new Paymentmode_db(app);
        List<List<String>> data = new ArrayList<>();
        data.add(rows(ie.getListforie(ie.getReadableDatabase())));
        data.add(rows(cd.getListContents2(cd.getReadableDatabase())));
        data.add(rows(details.getList(details.getReadableDatabase())));
        data.add(rows(categories.getLists(categories.getReadableDatabase())));
        data.add(rows(modes.getList(modes.getReadableDatabase())));
        return data;
    }

    /** The file behind a shared URI (provider_paths maps "external" to the storage root). */
    private static String read(Uri uri) throws Exception {
        // Strips the "/external/" prefix of the URI path and resolves the rest against the storage
        // root, so a path "/external/A/B.csv" maps to the file A/B.csv there. The path must start
        // with that prefix. The bytes are decoded as UTF-8.
        File file = new File(Environment.getExternalStorageDirectory(), uri.getPath().substring("/external/".length()));
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void shareBackupSendsTheBookAndAFilePerAccount() throws Exception {
        MainActivity main = paidBook();
        drawer(main, R.id.sharebackup);

        // startedIntent returns the intent the screen started. It is a chooser that wraps the real
        // ACTION_SEND_MULTIPLE intent in EXTRA_INTENT.
        Intent chooser = startedIntent(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share/Backup via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("Backup from Income Expense Manager", send.getStringExtra(Intent.EXTRA_SUBJECT));
        List<Uri> files = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // The first stream is expected to be the book file; the account files follow in the same
        // list.
        assertEquals("app.midemex.dailymanager.fileprovider", files.get(0).getAuthority());
        assertTrue(files.get(0).getPath().endsWith("/Income and Expense/Income_Expense1.csv"));
        // The quoted fields match the income entry of 5 3 2024: type Income, category Salary,
        // amount 100, mode Cash, running total 100.0 and note pay.
        assertTrue(read(files.get(0)).contains("\"0\",\"5\",\"3\",\"2024\",\"Income\",\"Salary\",\"100\",\"Cash\",\"100.0\",\"pay\""));
        Uri bank = null;
        // The account files are found by path suffix and may sit at any position. If no Bank.csv
        // is listed, bank stays null and read() throws, which fails the test.
        for (Uri file : files) {
            if (file.getPath().endsWith("/CD Accounts/Bank.csv")) {
                bank = file;
            }
        }
        // The balance 70.0 is the opening 50 plus the credit of 20, written on the Bank row dated
        // 6 3 2024.
        assertTrue(read(bank).contains("\"0\",\"Bank\",\"6\",\"3\",\"2024\",\"C - Salary\",\"20\",\"Cash\",\"70.0\",\"refund\""));
    }

    @Test
    public void importIeListsTheBackupsAndLeavesABookThatHasEntries() throws Exception {
        MainActivity main = paidBook();
        drawer(main, R.id.sharebackup);
        // The share is done first so the backup files exist on storage. The snapshot is taken
        // after it so the comparison sees only what the import changes.
        startedIntent(main);
        List<String> book = data().get(0);

        drawer(main, R.id.nav_ie);
        Importie1 screen = started(main, Importie1.class);
        ListView files = screen.findViewById(R.id.listacc);
        // Exactly two CSV files must be offered for import at this point.
        assertEquals(2, files.getCount());
        tapRow(files, row(files, "Income_Expense1.csv"));

        // The book already holds entries, so the import is refused with this toast. No screen is
        // started and the book's rows stay exactly as in the snapshot.
        assertEquals("'Already Imported' or 'This app has IE entries already.'", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(book, data().get(0));
    }

    @Test
    public void importAccountsOpensTheListTwoSecondsLater() throws Exception {
        MainActivity main = paidBook();
        drawer(main, R.id.nav_cdimport);
        // Right after the drawer item, only the wait toast shows and nothing is started. The list
        // screen appears only once the delay has passed.
        assertEquals("Importing.. Please wait.. After import, press 'Home' to continue", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        wait2s();
        CDAccountListFinal screen = started(main, CDAccountListFinal.class);
        assertEquals("Import Successful", ShadowToast.getTextOfLatestToast());
        ListView accounts = screen.findViewById(R.id.listview);
        // Bank already existed before the import, and the list still holds one row. Importing its
        // file therefore adds no second Bank.
        assertEquals(1, accounts.getCount());
        assertEquals("Bank", ((cddataProvider1) accounts.getItemAtPosition(0)).getMyname());
    }

    /** Adds the payment mode Wallet and the income category Tips in Settings. */
    private static void addWalletAndTips(MainActivity main) {
        drawer(main, R.id.settings);
        Settings settings = started(main, Settings.class);
        tap(settings, "Payment Modes");
        Paymentmode_add modes = started(settings, Paymentmode_add.class);
        ((EditText) modes.findViewById(R.id.ch1)).setText("Wallet");
        tap(modes.findViewById(R.id.imlus));
        tap(settings, "Income & Expense Categories");
        Add_Category categories = started(settings, Add_Category.class);
        // incbut switches the screen to the income list before Tips is added, so Tips becomes an
        // income category.
        tap(categories.findViewById(R.id.incbut));
        ((EditText) categories.findViewById(R.id.ch1)).setText("Tips");
        tap(categories.findViewById(R.id.imlus));
    }

    @Test
    public void backupClearedDataAndBothImportsGiveTheSameRowsBack() throws Exception {
        MainActivity main = startGranted();
        // Wallet and Tips are added first so the income entry below can use a non-default mode and
        // category. The round trip must then bring those names back too.
        addWalletAndTips(main);
        main = addEntry(startMain(), "Income", 5, 3, 2024, "100", "Tips", "Wallet", "pay");
        main = addEntry(main, "Expense", 7, 3, 2024, "30", "Food", "Cash", "lunch");
        createAccount(main, "Bank", "50");
        addAccountEntry(openAccount(main, "Bank"), "Debit", 6, 3, 2024, "20", "D - Bills", "Wallet", "power");
        createAccount(main, "Loan", "0");
        makePaid(main);
        drawer(main, R.id.sharebackup);
        startedIntent(main);
        // The snapshot is taken after the share has written the CSV files, so it holds exactly
        // what the backup should restore.
        List<List<String>> before = data();

        // Clear data: the app's databases go. Only the backup is read back, not the book's mirror.
        Application app = RuntimeEnvironment.getApplication();
        // Deleting every database the app lists stands in for the system's Clear data, so the
        // tables are empty on the next start.
        for (String name : app.databaseList()) {
            app.deleteDatabase(name);
        }
        // The mirror file is removed so that only Income_Expense1.csv can bring the rows back.
        new File(Environment.getExternalStorageDirectory(), "Wallet Status/Income and Expense/Income_Expense.csv").delete();
        main = startMain();
        // The app is made paid again on the new start, before either import is used.
        makePaid(main);

        drawer(main, R.id.nav_ie);
        Importie1 screen = started(main, Importie1.class);
        ListView files = screen.findViewById(R.id.listacc);
        tapRow(files, row(files, "Income_Expense1.csv"));
        assertEquals("Import Successful", ShadowToast.getTextOfLatestToast());
        ielistactivity ledger = started(screen, ielistactivity.class);
        // The two rows are the income entry and the expense entry restored from the backup.
        assertEquals(2, ((ListView) ledger.findViewById(R.id.listview2)).getCount());

        drawer(main, R.id.nav_cdimport);
        wait2s();
        CDAccountListFinal accounts = started(main, CDAccountListFinal.class);
        // The two accounts are Bank and Loan, restored from their CSV files after the 2000 ms
        // wait.
        assertEquals(2, ((ListView) accounts.findViewById(R.id.listview)).getCount());
        // All five tables must equal the snapshot: book, accounts, account details, and categories
        // and modes including Wallet and Tips.
        assertEquals(before, data());
    }

    @Test
    public void importsWithoutBackupFilesKeepTheData() throws Exception {
        // Added before storage may be written, so no Categories.csv or Payment_modes.csv holds them.
        MainActivity main = startMain();
        createAccount(main, "Bank", "50");
        addWalletAndTips(main);
        // Storage is granted only after the account and the new names exist, as the comment above
        // explains.
        grantStorage();
        makePaid(main);
        List<List<String>> before = data();

        drawer(main, R.id.nav_ie);
        // Opening the income and expense import screen alone must change none of the five tables.
        started(main, Importie1.class);
        assertEquals(before, data());

        // The app mirrors the account once storage is granted; the user has taken that file away.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Wallet Status/CD Accounts/Bank.csv").delete());
        drawer(main, R.id.nav_cdimport);
        wait2s();
        CDAccountListFinal accounts = started(main, CDAccountListFinal.class);
        // With no file in CD Accounts, the import only shows this hint. The list still shows the
        // one existing account and no table changes.
        assertEquals("No Files to Import; If you have backup, move the files to Storage -> Wallet Status -> CD Accounts", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((ListView) accounts.findViewById(R.id.listview)).getCount());
        assertEquals(before, data());
    }
}
