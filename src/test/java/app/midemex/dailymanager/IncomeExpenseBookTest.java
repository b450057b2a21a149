/*
 * Drives the income-and-expense screens end to end under Robolectric. Each test starts
 * MainActivity, adds entries by tapping through IEentry, then opens the ledger, month, year,
 * summary or transfer screens. It checks what their views, the IE table and the CSV files under
 * external storage show. The helpers at the top handle navigation (open a screen, tap a row, tick
 * a dialog, pick a date) and flatten lists into space-joined strings, so tests compare plain
 * string lists. After a tap that opens a screen, started(...) picks up the new activity, so
 * helpers must be called in the order a user would move through the screens.
 */
package app.midemex.dailymanager;

import static app.midemex.dailymanager.AppDriver.addEntry;
import static app.midemex.dailymanager.AppDriver.answerDialog;
import static app.midemex.dailymanager.AppDriver.choose;
import static app.midemex.dailymanager.AppDriver.createAccount;
import static app.midemex.dailymanager.AppDriver.fillEntry;
import static app.midemex.dailymanager.AppDriver.grantStorage;
import static app.midemex.dailymanager.AppDriver.idle;
import static app.midemex.dailymanager.AppDriver.page;
import static app.midemex.dailymanager.AppDriver.pressRow;
import static app.midemex.dailymanager.AppDriver.startMain;
import static app.midemex.dailymanager.AppDriver.started;
import static app.midemex.dailymanager.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The jobs of the "I & E" page, each run from MainActivity through the screens a user opens.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomeExpenseBookTest {
    /**
     * Captured once when the class loads, so every test measures "today" against the same instant.
     */
    private static final Calendar NOW = Calendar.getInstance();
    /**
     * Calendar.MONTH counts from 0, hence the +1; M is 1-based like the months passed to enter and
     * fillEntry.
     */
    private static final int D = NOW.get(Calendar.DATE), M = NOW.get(Calendar.MONTH) + 1, Y = NOW.get(Calendar.YEAR);

    /** Adds an entry through the I&E page's + and IEentry, leaving main as it is; returns the entry screen. */
    static IEentry enter(MainActivity main, String inex, int day, int month, int year, String amount, String category, String mode) {
        // The + button belongs to the IETracker page's view, not to MainActivity itself, so the
        // fragment is looked up first.
        tap(page(main, IETracker.class).getView().findViewById(R.id.fab));
        IEentry entry = started(main, IEentry.class);
        fillEntry(entry, inex, day, month, year, amount, category, mode, "");
        tap(entry, "Save");
        // The entry screen is returned rather than MainActivity, so a caller that needs the
        // refreshed main screen fetches it with started(entry, MainActivity.class), as
        // januaryAndFebruary does.
        return entry;
    }

    /** The book of January (Cash income 1000, Cheque expense 100 and income 20) and a Cash expense in February. */
    static MainActivity januaryAndFebruary() {
        MainActivity main = startMain();
        enter(main, "Income", 5, 1, Y, "1000", "Salary", "Cash");
        enter(main, "Expense", 6, 1, Y, "100", "Food", "Cheque");
        enter(main, "Income", 8, 1, Y, "20", "Gifts", "Cheque");
        // Only the MainActivity started after the last save is returned, so it reflects all four
        // entries; in id order their stored balances are 1000, 900, 920 and 870, which later tests
        // rely on.
        return started(enter(main, "Expense", 7, 2, Y, "50", "Rents", "Cash"), MainActivity.class);
    }

    /**
     * Works for any TextView subclass, EditText included; an id missing under root makes getText
     * throw a NullPointerException.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static View row(ListView list, int position) {
        // Robolectric does not lay views out by itself, so the list is measured and laid out 4000
        // pixels tall to make it build child views for its rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        // Children exist only for visible rows, so the index is shifted by the first visible
        // position; a row outside the laid-out area comes back null.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** An entry list as shown, top down: "day/month Income|Expense amount balance category". */
    static List<String> entries(Activity screen) {
        ListView list = screen.findViewById(R.id.listview2);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // row() lays the list out again on each pass, so every row read is attached and
            // current.
            View r = row(list, i);
            // A 42 expense on 3 January leaving 458 reads "3/1 Expense 42 458 Pets".
            rows.add(text(r, R.id.textView3) + "/" + text(r, R.id.textView31) + " " + text(r, R.id.textView45) + " "
                    + text(r, R.id.textView38) + " " + text(r, R.id.textView39) + " " + text(r, R.id.textView42));
        }
        return rows;
    }

    /** A month or year summary as shown: "label income expense difference". */
    static List<String> summary(Activity screen) {
        ListView list = screen.findViewById(R.id.listforie);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            View r = row(list, i);
            // Month rows have a second label view, giving labels such as "Jan " + Y; year rows
            // lack it and show the year alone, so the null check picks the layout.
            String label = r.findViewById(R.id.textView56) == null ? text(r, R.id.textView47)
                    : text(r, R.id.textView47) + " " + text(r, R.id.textView56);
            rows.add(label + " " + text(r, R.id.textView57) + " " + text(r, R.id.textView59) + " " + text(r, R.id.textView60));
        }
        return rows;
    }

    /** Ticks the named boxes of the check box dialog on top and presses Ok. */
    static void tick(String... names) {
        // Lets the dialog opened by the preceding tap or menu click appear before it is read.
        idle();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.checklist);
        for (String name : names) {
            for (int i = 0; i < list.getCount(); i++) {
                // Rows match on exact text, and a name with no row is skipped; tick() with no
                // names presses Ok with nothing ticked, which the year test uses to clear the mode
                // filter to "All".
                if (((TextView) row(list, i)).getText().toString().equals(name)) {
                    row(list, i).performClick();
                }
            }
        }
        answerDialog(DialogInterface.BUTTON_POSITIVE);
    }

    /** The per-payment-mode dialog on top: its filter label, then "mode income expense" for each mode. */
    static List<String> modeTotals() {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.listy);
        List<String> rows = new ArrayList<>();
        // The filter label, such as "[Cheque]" or "All", is read from the dialog's window because
        // it sits outside the list.
        rows.add(text(dialog.getWindow().getDecorView(), R.id.lop));
        for (int i = 0; i < list.getCount(); i++) {
            View r = row(list, i);
            // In the shared book the Cheque row reads "Cheque 20 100".
            rows.add(text(r, R.id.textView8) + " " + text(r, R.id.textView14) + " " + text(r, R.id.textView6));
        }
        return rows;
    }

    static ielistactivity openLedger(MainActivity main, String month) {
        tap(page(main, IETracker.class).getView().findViewById(R.id.buttn));
        ielistactivity ledger = started(main, ielistactivity.class);
        // The month is chosen by its spinner label, such as "Jan " + Y; idle then lets the list
        // refresh for the new selection before anything reads it.
        choose((Spinner) ledger.findViewById(R.id.sespinner), month);
        idle();
        return ledger;
    }

    /** Opens the month summary and taps the row of the label ("Jan 2026"). */
    static MonthAct openMonth(MainActivity main, String label) {
        tap(page(main, IETracker.class).getView().findViewById(R.id.button));
        MonthlySummary months = started(main, MonthlySummary.class);
        // The row is found by label, not position, because the summary is not listed by date (Dec,
        // Feb, Jan in monthSummaryTotalsEachMonthAndOpensOne).
        tap(row((ListView) months.findViewById(R.id.listforie), summaryRow(months, label)));
        return started(months, MonthAct.class);
    }

    static Yearact openYear(MainActivity main, int year) {
        tap(page(main, IETracker.class).getView().findViewById(R.id.buttn1));
        YearlyActivity years = started(main, YearlyActivity.class);
        tap(row((ListView) years.findViewById(R.id.listforie), summaryRow(years, Integer.toString(year))));
        return started(years, Yearact.class);
    }

    static int summaryRow(Activity screen, String label) {
        List<String> rows = summary(screen);
        for (int i = 0; i < rows.size(); i++) {
            // The trailing space keeps a label from matching a longer one that merely begins with
            // it; with no match, the AssertionError lists the rows actually shown.
            if (rows.get(i).startsWith(label + " ")) {
                return i;
            }
        }
        throw new AssertionError("no row " + label + " in " + rows);
    }

    /** Taps the row, sets the amount in the IEentry it opens and saves; returns the screen saved to. */
    static <T extends Activity> T edit(Activity list, int position, String amount, Class<T> back) {
        // Positions count rows as shown, newest first, so in the January ledger position 1 is the
        // 6/1 expense.
        tap(row((ListView) list.findViewById(R.id.listview2), position));
        IEentry entry = started(list, IEentry.class);
        ((EditText) entry.findViewById(R.id.amount)).setText(amount);
        tap(entry, "Save");
        // Only the amount changes; back names the activity the save is expected to return to,
        // which the tests use to check that the opener, its month and its filter come back.
        return started(entry, back);
    }

    /** Uses the screen's "Go to date" menu item and picks the date in Filterdate_dialog. */
    static Filter_category goToDate(Activity screen, int day, int month, int year) {
        shadowOf(screen).clickMenuItem(R.id.filter_date);
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Tapping the image opens a DatePickerDialog on top of the filter dialog; the outer dialog
        // is kept so its own Ok can be pressed afterwards.
        tap(dialog.findViewById(R.id.image1));
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(year, month - 1, day);
        // The picker is confirmed first, then the outer dialog's Ok, in the order a user would
        // press them.
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        return started(screen, Filter_category.class);
    }

    static String title(Activity screen) {
        // A month screen is titled "1/" + Y, a year screen with the year, and a day screen "5-1-"
        // + Y.
        return ((AppCompatActivity) screen).getSupportActionBar().getTitle().toString();
    }

    /** The IE table, in id order, as "id amount balance". */
    static List<String> book() {
        // Reads the table through the database helper rather than the UI, so tests see stored ids
        // and balances.
        dbhelperienew helper = new dbhelperienew(RuntimeEnvironment.getApplication());
        Cursor cursor = helper.getListforie(helper.getReadableDatabase());
        List<String> rows = new ArrayList<>();
        while (cursor.moveToNext()) {
            // Column 0 is the id, 6 the amount and 8 the balance, the same places these fields
            // take in the CSV rows asserted below; balances come back as "1000.0".
            rows.add(cursor.getString(0) + " " + cursor.getString(6) + " " + cursor.getString(8));
        }
        cursor.close();
        // Cursor and helper are closed on each call so every read opens fresh.
        helper.close();
        return rows;
    }

    static List<String> csv(String name) throws Exception {
        // All files live in one folder tree under external storage; tests that read them call
        // grantStorage first.
        return Files.readAllLines(new File(Environment.getExternalStorageDirectory(), "Wallet Status/Income and Expense/" + name).toPath());
    }

    static float bar(BarChart chart, int set, int month) {
        BarData data = chart.getBarData();
        // Each chart holds six months, 1 to 6 in one and 7 to 12 in the other, so month 8 is entry
        // (8 - 1) % 6 = 1 of the second chart; set 0 is income and set 1 is expense.
        return data.getDataSets().get(set).getValues().get((month - 1) % 6).getY();
    }

    @Test
    public void dashboardShowsTodayMonthYearAndBalanceAndTheMonthBars() {
        // Each value is 2 when today's is 1, and 1 otherwise, so those entries count towards the
        // month or year but never the day.
        int otherDay = D == 1 ? 2 : 1, otherMonth = M == 1 ? 2 : 1;
        MainActivity main = startMain();
        enter(main, "Income", D, M, Y, "1000", "Salary", "Cash");
        enter(main, "Expense", D, M, Y, "250.5", "Food", "Cash");
        enter(main, "Expense", otherDay, M, Y, "100", "Food", "Cash");
        enter(main, "Income", 3, otherMonth, Y, "40", "Gifts", "Cash");
        main = started(enter(main, "Income", 3, M, Y - 1, "5", "Gifts", "Cash"), MainActivity.class);

        View page = page(main, IETracker.class).getView();
        // Today only: 1000 income and 250.5 expense leave 749.5.
        assertEquals(Arrays.asList("1,000", "250.5", "749.5"), Arrays.asList(text(page, R.id.nj1t), text(page, R.id.nj2t), text(page, R.id.nj3t)));
        // The month adds the 100 expense on otherDay: 350.5 expense and 649.5 left.
        assertEquals(Arrays.asList("1,000", "350.5", "649.5"), Arrays.asList(text(page, R.id.nj1), text(page, R.id.nj2), text(page, R.id.nj3)));
        // The year adds otherMonth's 40 income, so 1040 - 350.5 = 689.5; last year's 5 stays out.
        assertEquals(Arrays.asList("1,040", "350.5", "689.5"), Arrays.asList(text(page, R.id.nk1), text(page, R.id.nk2), text(page, R.id.nk3)));
        // The overall balance spans every year: 1045 income - 350.5 expense = 694.5.
        assertEquals("694.5", text(page, R.id.txv1));
        // Picks the chart that holds the current month.
        BarChart chart = page.findViewById(M <= 6 ? R.id.cdbarmonth : R.id.cdbarmonth1);
        assertEquals(1000f, bar(chart, 0, M), 0f);
        assertEquals(350.5f, bar(chart, 1, M), 0f);
        BarChart other = page.findViewById(otherMonth <= 6 ? R.id.cdbarmonth : R.id.cdbarmonth1);
        assertEquals(40f, bar(other, 0, otherMonth), 0f);
        // otherMonth has only income, so its expense bar is 0.
        assertEquals(0f, bar(other, 1, otherMonth), 0f);
    }

    @Test
    public void entryFromTheLedgerKeepsItsFieldsThroughANewCategoryAndIsMirroredToCsv() throws Exception {
        // Storage access is granted before the entries whose saves write the CSV mirror.
        grantStorage();
        MainActivity main = addEntry(startMain(), "Income", 2, 1, Y, "500", "Salary", "Cash", "pay");
        ielistactivity ledger = openLedger(main, "Jan " + Y);
        tap(ledger.findViewById(R.id.fab));
        IEentry entry = started(ledger, IEentry.class);
        fillEntry(entry, "Expense", 3, 1, Y, "", "Food", "Cheque", "vet");
        tap(entry, "Save");
        // With the amount empty, saving only shows a toast and starts no activity, so the entry
        // screen stays open for a retry.
        assertEquals("Amount empty!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(entry).getNextStartedActivity());

        ((EditText) entry.findViewById(R.id.amount)).setText("42");
        // Leaving for Add_Category and coming back is expected to keep the date (month 0 for
        // January), amount, mode and description entered before.
        tap(entry, "New category");
        Add_Category categories = started(entry, Add_Category.class);
        ((TextView) categories.findViewById(R.id.ch1)).setText("Pets");
        tap(categories.findViewById(R.id.imlus));
        categories.onBackPressed();
        entry = started(categories, IEentry.class);
        DatePicker date = entry.findViewById(R.id.datepick);
        assertEquals(Arrays.asList(3, 0, Y), Arrays.asList(date.getDayOfMonth(), date.getMonth(), date.getYear()));
        assertEquals(Arrays.asList("42", "Cheque", "vet"), Arrays.asList(text(entry, R.id.amount),
                ((Spinner) entry.findViewById(R.id.modespinner)).getSelectedItem(), text(entry, R.id.des)));
        choose((Spinner) entry.findViewById(R.id.catspinner), "Pets");
        tap(entry, "Save");

        ledger = started(entry, ielistactivity.class);
        // Newest first; 500 - 42 leaves 458.
        assertEquals(Arrays.asList("3/1 Expense 42 458 Pets", "2/1 Income 500 500 Salary"), entries(ledger));
        List<String> mirror = csv("Income_Expense.csv");
        // Header plus two rows; the new entry has id 1 and its balance is written as 458.0.
        assertEquals(3, mirror.size());
        assertTrue(mirror.get(2), mirror.get(2).startsWith("\"1\",\"3\",\"1\",\"" + Y + "\",\"Expense\",\"Pets\",\"42\",\"Cheque\",\"458.0\",\"vet\""));
    }

    @Test
    public void ledgerShowsTheChosenMonthFromTheBalanceOfTheMonthsBefore() {
        MainActivity main = januaryAndFebruary();
        ielistactivity ledger = openLedger(main, "Feb " + Y);
        Spinner months = ledger.findViewById(R.id.sespinner);
        // The spinner holds three items for this two-month book.
        assertEquals(3, months.getCount());
        // Only February's entry is listed, but its balance carries on from January's 920: 920 - 50
        // = 870.
        assertEquals(Arrays.asList("7/2 Expense 50 870 Rents"), entries(ledger));
        choose(months, "Jan " + Y);
        idle();
        assertEquals(Arrays.asList("8/1 Income 20 920 Gifts", "6/1 Expense 100 900 Food", "5/1 Income 1,000 1,000 Salary"), entries(ledger));
    }

    @Test
    public void editFromTheLedgerRebalancesAndReturnsToTheSameMonthAndFilter() {
        ielistactivity ledger = openLedger(januaryAndFebruary(), "Jan " + Y);
        shadowOf(ledger).clickMenuItem(R.id.filter);
        tick("Cheque");
        // Row 1 under the Cheque filter is the 6/1 expense.
        ledger = edit(ledger, 1, "80", ielistactivity.class);
        assertEquals("Jan " + Y, ((Spinner) ledger.findViewById(R.id.sespinner)).getSelectedItem());
        assertEquals("[Cheque]", text(ledger, R.id.gf));
        // The filtered list's balances start from zero (-80, then +20 gives -60), while the stored
        // balances are recomputed over all four entries: 1000, 920, 940, 890.
        assertEquals(Arrays.asList("8/1 Income 20 -60 Gifts", "6/1 Expense 80 -80 Food"), entries(ledger));
        assertEquals(Arrays.asList("0 1000 1000.0", "1 80 920.0", "2 20 940.0", "3 50 890.0"), book());
    }

    @Test
    public void editFromAMonthReturnsToThatMonthWithItsFilter() {
        MonthAct month = openMonth(januaryAndFebruary(), "Jan " + Y);
        shadowOf(month).clickMenuItem(R.id.filter);
        tick("Cash");
        // Under the Cash filter January shows only the salary, which becomes 900, so every stored
        // balance after it drops by 100.
        month = edit(month, 0, "900", MonthAct.class);
        assertEquals("1/" + Y, title(month));
        assertEquals("[Cash]", text(month, R.id.gf));
        assertEquals(Arrays.asList("5/1 Income 900 900 Salary"), entries(month));
        assertEquals(Arrays.asList("0 900 900.0", "1 100 800.0", "2 20 820.0", "3 50 770.0"), book());
    }

    @Test
    public void editFromAYearReturnsToThatYear() {
        Yearact year = openYear(januaryAndFebruary(), Y);
        // The year list is newest first, so row 0 is the February expense; 920 - 70 = 850.
        year = edit(year, 0, "70", Yearact.class);
        assertEquals(Integer.toString(Y), title(year));
        assertEquals("7/2 Expense 70 850 Rents", entries(year).get(0));
        assertEquals("3 70 850.0", book().get(3));
    }

    @Test
    public void deleteFromTheLedgerRenumbersRebalancesAndRewritesTheCsv() throws Exception {
        grantStorage();
        MainActivity main = startMain();
        enter(main, "Income", 5, 1, Y, "1000", "Salary", "Cash");
        enter(main, "Expense", 7, 2, Y, "100", "Food", "Cash");
        // Ids follow insertion, not date: 0 for 5 Jan, 1 for 7 Feb, 2 for 9 Jan; the ledger opens
        // on February's single entry.
        ielistactivity ledger = openLedger(started(enter(main, "Expense", 9, 1, Y, "50", "Food", "Cash"), MainActivity.class), "Feb " + Y);
        pressRow((ListView) ledger.findViewById(R.id.listview2), 0);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Entry deleted", ShadowToast.getTextOfLatestToast());
        assertEquals("No Entries Yet !! Click '+' to add new entry", text(ledger, R.id.bv));
        // The 9 Jan entry moves up to id 1, and its balance is recomputed as 1000 - 50 = 950.
        assertEquals(Arrays.asList("0 1000 1000.0", "1 50 950.0"), book());
        List<String> mirror = csv("Income_Expense.csv");
        assertEquals(3, mirror.size());
        // The CSV is rewritten to match, with the 9 Jan entry now numbered 1.
        assertTrue(mirror.get(2), mirror.get(2).startsWith("\"1\",\"9\",\"1\""));
    }

    @Test
    public void deletingTheOnlyEntryLeavesTheCsvWithItsHeader() throws Exception {
        grantStorage();
        MainActivity main = startMain();
        ielistactivity ledger = openLedger(started(enter(main, "Income", 5, 1, Y, "1000", "Salary", "Cash"), MainActivity.class), "Jan " + Y);
        pressRow((ListView) ledger.findViewById(R.id.listview2), 0);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        // Deleting the last entry empties the table, yet the CSV keeps its header line.
        assertEquals(Arrays.asList(), book());
        List<String> mirror = csv("Income_Expense.csv");
        assertEquals(1, mirror.size());
        assertTrue(mirror.get(0), mirror.get(0).startsWith("\"id\""));
    }

    @Test
    public void ledgerFiltersByPaymentModeAndShowsTotalsPerMode() {
        ielistactivity ledger = openLedger(januaryAndFebruary(), "Jan " + Y);
        shadowOf(ledger).clickMenuItem(R.id.filter);
        tick("Cheque");
        assertEquals("[Cheque]", text(ledger, R.id.gf));
        // Only Cheque entries count, starting from zero: -100, then +20 gives -80.
        assertEquals(Arrays.asList("8/1 Income 20 -80 Gifts", "6/1 Expense 100 -100 Food"), entries(ledger));
        tap(ledger.findViewById(R.id.gf));
        // Per-mode totals cover the whole book, not just January (the Cash expense of 50 is
        // February's), and list all five modes, zeros included.
        assertEquals(Arrays.asList("[Cheque]", "Cash 1,000 50", "Cheque 20 100", "Credit Card 0 0", "Debit Card 0 0", "E-payment 0 0"), modeTotals());
    }

    @Test
    public void monthSummaryFiltersCarryIntoTheMonthAndItsModeTotals() {
        MainActivity main = januaryAndFebruary();
        tap(page(main, IETracker.class).getView().findViewById(R.id.button));
        MonthlySummary months = started(main, MonthlySummary.class);
        tap(months.findViewById(R.id.incselect1));
        tick("Salary");
        // The income filter keeps only Salary, so January income is 1000, not 1020; expenses are
        // unfiltered.
        assertEquals("Jan " + Y + " 1,000 100 900", summary(months).get(summaryRow(months, "Jan " + Y)));
        shadowOf(months).clickMenuItem(R.id.filter);
        tick("Cash");
        // Adding the Cash mode filter leaves February's 50 expense and January's salary.
        assertEquals(Arrays.asList("Feb " + Y + " 0 50 -50", "Jan " + Y + " 1,000 0 1,000"), summary(months));
        tap(months.findViewById(R.id.gf));
        assertEquals("[Salary]", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.lop1));
        // The summary's mode totals ignore both filters and span every month.
        assertEquals(Arrays.asList("[Cash]", "Cash 1,000 50", "Cheque 20 100"), modeTotals().subList(0, 3));

        // Row 1 is January, listed below February here.
        tap(row((ListView) months.findViewById(R.id.listforie), 1));
        MonthAct month = started(months, MonthAct.class);
        assertEquals("[Cash]", text(month, R.id.gf));
        assertEquals(Arrays.asList("5/1 Income 1,000 1,000 Salary"), entries(month));
        tap(month.findViewById(R.id.gf));
        // Inside a month, mode totals cover that month only, so the Cash expense drops to 0.
        assertEquals(Arrays.asList("[Cash]", "Cash 1,000 0", "Cheque 20 100"), modeTotals().subList(0, 3));
    }

    @Test
    public void yearSummaryFiltersCarryIntoTheYearAndItsModeTotals() {
        MainActivity main = januaryAndFebruary();
        // A Cheque food expense last year gives the year list a second row.
        main = addEntry(main, "Expense", 1, 1, Y - 1, "9", "Food", "Cheque", "");
        tap(page(main, IETracker.class).getView().findViewById(R.id.buttn1));
        YearlyActivity years = started(main, YearlyActivity.class);
        tap(years.findViewById(R.id.expselect1));
        tick("Food");
        shadowOf(years).clickMenuItem(R.id.filter);
        tick("Cheque");
        // Expense limited to Food and mode to Cheque: last year shows -9; this year the Cheque
        // income of 20, unaffected by the expense filter, minus the 100 food gives -80.
        assertEquals(Arrays.asList(Y - 1 + " 0 9 -9", Y + " 20 100 -80"), summary(years));
        tap(years.findViewById(R.id.gf));
        // The summary's mode totals span all years, so the Cheque expense is 100 + 9 = 109.
        assertEquals(Arrays.asList("[Cheque]", "Cash 1,000 50", "Cheque 20 109"), modeTotals().subList(0, 3));

        tap(row((ListView) years.findViewById(R.id.listforie), 1));
        Yearact year = started(years, Yearact.class);
        // Both filters carry into the year screen, whose balances start from zero.
        assertEquals(Arrays.asList("8/1 Income 20 -80 Gifts", "6/1 Expense 100 -100 Food"), entries(year));
        tap(year.findViewById(R.id.incselect1));
        tick("Salary");
        shadowOf(year).clickMenuItem(R.id.filter);
        tick();
        assertEquals("All", text(year, R.id.gf));
        // With income limited to Salary and expense still to Food, the year shows 1000, then 900
        // after the food expense.
        assertEquals(Arrays.asList("6/1 Expense 100 900 Food", "5/1 Income 1,000 1,000 Salary"), entries(year));
        tap(year.findViewById(R.id.gf));
        // The year's own mode totals leave out last year's 9.
        assertEquals(Arrays.asList("All", "Cash 1,000 50", "Cheque 20 100"), modeTotals().subList(0, 3));
    }

    @Test
    public void goToDateListsThatDayAndReturnsToItsOpener() {
        MainActivity main = januaryAndFebruary();
        main = addEntry(main, "Expense", 5, 1, Y, "7", "Food", "Cash", "");
        // Two entries on 5 January, newest first; the day list starts from zero, so the 7 expense
        // leaves 993.
        List<String> fifth = Arrays.asList("5/1 Expense 7 993 Food", "5/1 Income 1,000 1,000 Salary");

        ielistactivity ledger = openLedger(main, "Feb " + Y);
        Filter_category day = goToDate(ledger, 5, 1, Y);
        assertEquals("5-1-" + Y, title(day));
        assertEquals(fifth, entries(day));
        day.onBackPressed();
        // Back is expected to return to the ledger with February still selected.
        assertEquals("Feb " + Y, ((Spinner) started(day, ielistactivity.class).findViewById(R.id.sespinner)).getSelectedItem());

        day = goToDate(openMonth(main, "Jan " + Y), 5, 1, Y);
        assertEquals(fifth, entries(day));
        day.onBackPressed();
        assertEquals("1/" + Y, title(started(day, MonthAct.class)));

        day = goToDate(openYear(main, Y), 5, 1, Y);
        assertEquals(fifth, entries(day));
        day.onBackPressed();
        assertEquals(Integer.toString(Y), title(started(day, Yearact.class)));
    }

    @Test
    public void monthSummaryTotalsEachMonthAndOpensOne() {
        MainActivity main = addEntry(januaryAndFebruary(), "Income", 3, 12, Y - 1, "30", "Gifts", "Cash", "");
        tap(page(main, IETracker.class).getView().findViewById(R.id.button));
        MonthlySummary months = started(main, MonthlySummary.class);
        // January income is 1000 + 20; the rows come in the order shown, not by date.
        assertEquals(Arrays.asList("Dec " + (Y - 1) + " 30 0 30", "Feb " + Y + " 0 50 -50", "Jan " + Y + " 1,020 100 920"), summary(months));
        tap(row((ListView) months.findViewById(R.id.listforie), 1));
        MonthAct month = started(months, MonthAct.class);
        assertEquals("2/" + Y, title(month));
        // The month screen starts balances at zero, so February shows -50, unlike the ledger's
        // 870.
        assertEquals(Arrays.asList("7/2 Expense 50 -50 Rents"), entries(month));
        month.onBackPressed();
        assertEquals(3, summary(started(month, MonthlySummary.class)).size());
    }

    @Test
    public void yearSummaryTotalsEachYearAndOpensOne() {
        MainActivity main = addEntry(januaryAndFebruary(), "Income", 3, 12, Y - 1, "30", "Gifts", "Cash", "");
        tap(page(main, IETracker.class).getView().findViewById(R.id.buttn1));
        YearlyActivity years = started(main, YearlyActivity.class);
        // This year: 1020 income, 150 expense, 870 left.
        assertEquals(Arrays.asList(Y - 1 + " 30 0 30", Y + " 1,020 150 870"), summary(years));
        tap(row((ListView) years.findViewById(R.id.listforie), 1));
        Yearact year = started(years, Yearact.class);
        assertEquals(Integer.toString(Y), title(year));
        // The year screen also starts at zero, ignoring December's 30, and lists newest first.
        assertEquals(Arrays.asList("7/2 Expense 50 870 Rents", "8/1 Income 20 920 Gifts", "6/1 Expense 100 900 Food",
                "5/1 Income 1,000 1,000 Salary"), entries(year));
        year.onBackPressed();
        assertEquals(2, summary(started(year, YearlyActivity.class)).size());
    }

    @Test
    public void deletingAMonthOrAYearRemovesItsEntriesAndRebuildsTheRest() {
        MainActivity main = addEntry(januaryAndFebruary(), "Income", 3, 12, Y - 1, "30", "Gifts", "Cash", "");
        tap(page(main, IETracker.class).getView().findViewById(R.id.button));
        MonthlySummary months = started(main, MonthlySummary.class);
        pressRow((ListView) months.findViewById(R.id.listforie), summaryRow(months, "Jan " + Y));
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        // The list is expected to update in place after the delete, without reopening the screen.
        assertEquals(Arrays.asList("Dec " + (Y - 1) + " 30 0 30", "Feb " + Y + " 0 50 -50"), summary(months));
        // Ids are renumbered in insertion order: the February expense becomes id 0 at -50 and the
        // December income id 1 at -50 + 30 = -20, so balances follow id order, not date.
        assertEquals(Arrays.asList("0 50 -50.0", "1 30 -20.0"), book());

        months.onBackPressed();
        main = started(months, MainActivity.class);
        tap(page(main, IETracker.class).getView().findViewById(R.id.buttn1));
        YearlyActivity years = started(main, YearlyActivity.class);
        pressRow((ListView) years.findViewById(R.id.listforie), summaryRow(years, Integer.toString(Y)));
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(Y - 1 + " 30 0 30"), summary(years));
        // Deleting this year leaves only December's 30.
        assertEquals(Arrays.asList("0 30 30.0"), book());
    }

    @Test
    public void exportsAMonthAndAYearAsCsv() throws Exception {
        grantStorage();
        MainActivity main = januaryAndFebruary();
        MonthAct month = openMonth(main, "Jan " + Y);
        shadowOf(month).clickMenuItem(R.id.export);
        assertEquals("Successful Export to Internal Storage->Wallet Status->Income and Expense", ShadowToast.getTextOfLatestToast());
        List<String> january = csv("IE_1_" + Y + ".csv");
        // Header plus January's three entries.
        assertEquals(4, january.size());
        // The 20 Cheque income keeps id 2 with balance 920, written without the .0 the main mirror
        // uses.
        assertTrue(january.get(3), january.get(3).startsWith("\"2\",\"8\",\"1\",\"" + Y + "\",\"Income\",\"Gifts\",\"20\",\"Cheque\",\"920\""));

        shadowOf(openYear(main, Y)).clickMenuItem(R.id.export);
        List<String> year = csv("IE_" + Y + ".csv");
        // Header plus all four entries of the year; the last is the February expense at 870.
        assertEquals(5, year.size());
        assertTrue(year.get(4), year.get(4).startsWith("\"3\",\"7\",\"2\",\"" + Y + "\",\"Expense\",\"Rents\",\"50\",\"Cash\",\"870\""));
    }

    @Test
    public void transferMovesMoneyFromTheBookToAnAccount() {
        MainActivity main = addEntry(startMain(), "Income", 2, 1, Y, "500", "Salary", "Cash", "");
        createAccount(main, "Bank", "100");
        tap(page(main, IETracker.class).getView().findViewById(R.id.transfer));
        idle();
        // The transfer button opens a dialog whose b1 button leads to ietocd.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.b1));
        ietocd transfer = started(main, ietocd.class);
        choose((Spinner) transfer.findViewById(R.id.accspinner), "Bank");
        ((EditText) transfer.findViewById(R.id.amount)).setText("30");
        tap(transfer, "Transfer");

        main = started(transfer, MainActivity.class);
        View page = page(main, IETracker.class).getView();
        // The transfer is expected to appear as today's expense of 30, dropping the balance from
        // 500 to 470.
        assertEquals(Arrays.asList("30", "470"), Arrays.asList(text(page, R.id.nj2t), text(page, R.id.txv1)));
        View account = row((ListView) page(main, CDfragment.class).getView().findViewById(R.id.listforac), 0);
        // The account row is expected to show 30 under credit and 130 in debit1, its opening 100
        // plus 30.
        assertEquals(Arrays.asList("Bank", "30", "130"), Arrays.asList(text(account, R.id.txt1), text(account, R.id.credit), text(account, R.id.debit1)));
    }
}
