/*
 * Drives the account reports through the real screens under Robolectric and checks the figures
 * they show. Every test but the last starts from bank() and builds or extends entries through the
 * UI with the AppDriver helpers. It then opens a report from NewcdReports or the pie screen
 * CdReports and compares list rows, pie slices, bar values, toasts and CSV files under external
 * storage. The private helpers lay a ListView out so its rows exist as children, and flatten each
 * row into the texts of its visible views. They also find rows by text to tap or long-press them,
 * and fill both dates of the range dialog.
 */
package app.midemex.dailymanager;

import static app.midemex.dailymanager.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountReportsTest {

    /**
     * Account "Bank" (opening 100) with a credit of 200 and a debit of 50 in March 2024 and a debit
     * of 30 in July 2023, all made through the ACCOUNTS page, the ledger and CDentry.
     */
    private static MainActivity bank() {
        grantStorage();
        MainActivity main = startMain();
        createAccount(main, "Bank", "100");
        CDlistView ledger = openAccount(main, "Bank");
        // Entries are stored in the order added, ids 0 to 2, each with a running balance from the
        // opening 100: 300, 250 and 220. The report lists instead show their own running totals
        // from zero.
        ledger = addAccountEntry(ledger, "Credit", 5, 3, 2024, "200", "C - Salary", "Cash", "pay");
        ledger = addAccountEntry(ledger, "Debit", 9, 3, 2024, "50", "D - Food", "Cash", "lunch");
        addAccountEntry(ledger, "Debit", 2, 7, 2023, "30", "D - Bills", "Cheque", "power");
        return main;
    }

    /** The ACCOUNTS page's reports button. */
    private static NewcdReports reports(MainActivity main) {
        tap(page(main, CDfragment.class).getView().findViewById(R.id.cdfra1));
        return started(main, NewcdReports.class);
    }

    /**
     * Taps a report button and hands back the screen of the given class that the tap started.
     */
    private static <T extends Activity> T open(NewcdReports reports, int button, Class<T> screen) {
        tap(reports.findViewById(button));
        return started(reports, screen);
    }

    private static void pick(Activity screen, String item) {
        // A spinner's selection listener runs only once the looper is idled, so idle() is needed
        // before the screen reflects the pick.
        choose((Spinner) screen.findViewById(R.id.spy1), item);
        idle();
    }

    private static ListView list(Activity screen, int id) {
        ListView list = screen.findViewById(id);
        // Robolectric does not lay views out on its own, and a ListView creates row children only
        // during layout. Measuring it and laying it out 480 by 4000 pixels turns the rows of these
        // short lists into children.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** The rows a list shows, each as the texts of its visible views. */
    private static List<String> rows(Activity screen, int id) {
        ListView list = list(screen, id);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            texts(list.getChildAt(i), row);
            // trim drops the space appended after the last text.
            rows.add(row.toString().trim());
        }
        return rows;
    }

    private static void texts(View view, StringBuilder out) {
        // A hidden view ends the walk for its whole subtree, so fields a row hides never reach the
        // strings.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Each text is followed by one space, so a row reads as its texts in view order, e.g.
            // "9 3 2024 50 D - Food Cash 150 lunch".
            out.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static List<String> entries(Activity screen) {
        // Most report screens keep their entry or total list in R.id.listview2; the summary
        // screens use R.id.listforie instead.
        return rows(screen, R.id.listview2);
    }

    /** The position of the first row showing this text. */
    private static int position(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return i;
            }
        }
        // Failing here names the missing text instead of letting a later step hit a missing row.
        throw new AssertionError("no row shows " + text);
    }

    /** Taps the row showing this text (its android:onClick handler). */
    private static void tapRow(Activity screen, int id, String text) {
        ListView list = list(screen, id);
        // getChildAt finds the row only because list() has just laid the rows out.
        tap(list.getChildAt(position(list, text)));
    }

    /** Long-presses the row showing this text and confirms the dialog that follows. */
    private static void deleteRow(Activity screen, int id, String text) {
        ListView list = list(screen, id);
        // The long-press raises a confirmation, and the positive button carries out the delete.
        pressRow(list, position(list, text));
        answerDialog(DialogInterface.BUTTON_POSITIVE);
    }

    /** The total a category or description list shows for this name. */
    private static String total(Activity screen, String name) {
        ListView list = list(screen, R.id.listview2);
        // Only the row's amtname view is read, which holds the total without the other texts.
        return ((TextView) list.getChildAt(position(list, name)).findViewById(R.id.amtname)).getText().toString();
    }

    private static String read(String path) throws Exception {
        // Paths are relative to the external storage directory where the exports land, e.g.
        // "Wallet Status/CD Accounts/Bank.csv".
        return new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), path).toPath()));
    }

    /** The slices of a pie as label=percent. */
    private static String slices(Activity screen, int id) {
        StringBuilder out = new StringBuilder();
        PieChart pie = screen.findViewById(id);
        // A pie without data yields "", which the tests use to recognise a cleared or never-filled
        // chart.
        if (pie.getData() != null) {
            for (PieEntry slice : pie.getData().getDataSet().getValues()) {
                // Values are the shares as the chart holds them; e.g. D - Food, 50 of 80 in
                // debits, gives 62.5.
                out.append(slice.getLabel()).append('=').append(slice.getValue()).append(' ');
            }
        }
        return out.toString().trim();
    }

    /**
     * Each data set is read separately; in the monthly bar chart below, set 0 carries the credits
     * and set 1 the debits.
     */
    private static List<Float> bars(BarChart chart, int set) {
        List<Float> values = new ArrayList<>();
        for (BarEntry bar : chart.getBarData().getDataSets().get(set).getValues()) {
            values.add(bar.getY());
        }
        return values;
    }

    /** Picks a start and an end date in the date range dialog and confirms it. */
    private static void dateRange(AppCompatActivity screen, int y1, int m1, int d1, int y2, int m2, int d2) {
        // The dialog fragment is found by the tag "daternger", exactly as spelled, and its two
        // date buttons each open a DatePickerDialog.
        tap(screen.findViewById(R.id.dateranger));
        AlertDialog dialog = (AlertDialog) ((DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("daternger")).getDialog();
        // Months come in as 1 to 12 and drop by one for updateDate, whose months start at 0. Each
        // picker is confirmed before the next button is tapped, so getLatestDialog returns the
        // right picker.
        tap(dialog.findViewById(R.id.datebut));
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(y1, m1 - 1, d1);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        tap(dialog.findViewById(R.id.datebut1));
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(y2, m2 - 1, d2);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        // The range dialog's own OK is pressed only after both dates are set.
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Taps the entry row, saves it with a new amount and returns the screen CDentry goes back to. */
    private static <T extends Activity> T edit(T screen, String description, String amount) {
        // The result is the activity CDentry starts after Save, so callers continue with it rather
        // than with screen.
        tapRow(screen, R.id.listview2, description);
        CDentry entry = started(screen, CDentry.class);
        ((EditText) entry.findViewById(R.id.cdamount)).setText(amount);
        tap(entry, "Save");
        // The cast is unchecked because getClass() yields Class<? extends Activity>, not Class<T>.
        @SuppressWarnings("unchecked")
        T back = started(entry, (Class<T>) screen.getClass());
        return back;
    }

    @Test
    public void monthAndYearSummariesDrillExportAndDelete() throws Exception {
        NewcdReports reports = reports(bank());

        CDMonthlySummary months = open(reports, R.id.x1, CDMonthlySummary.class);
        // Summary rows read month, credits, debits and net, oldest first; March 2024 gives 200, 50
        // and 200 - 50 = 150.
        assertEquals(Arrays.asList("July 2023 0 30 -30", "Mar 2024 200 50 150"), rows(months, R.id.listforie));
        tapRow(months, R.id.listforie, "Mar");
        CDMonthact march = started(months, CDMonthact.class);
        // Rows are newest first, with a balance running from zero inside the month: 200 after the
        // salary, then 200 - 50 = 150.
        assertEquals(Arrays.asList("9 3 2024 50 D - Food Cash 150 lunch", "5 3 2024 200 C - Salary Cash 200 pay"),
                entries(march));
        shadowOf(march).clickMenuItem(R.id.export);
        // The export is named account_month_year and holds each row as quoted CSV cells.
        assertTrue(read("Wallet Status/CD Accounts Monthly/Bank_3_2024.csv").contains("\"D - Food\",\"50\",\"Cash\",\"150\",\"lunch\""));
        // Long-pressing the March summary row removes both March entries. The remaining debit then
        // becomes id 0 with balance 100 - 30 = 70.
        deleteRow(months, R.id.listforie, "Mar");
        assertEquals(Arrays.asList("July 2023 0 30 -30"), rows(months, R.id.listforie));
        // The entry left is renumbered and rebalanced from the opening balance.
        assertTrue(read("Wallet Status/CD Accounts/Bank.csv").contains("\"0\",\"Bank\",\"2\",\"7\",\"2023\",\"D - Bills\",\"30\",\"Cheque\",\"70.0\""));

        // The yearly screen reads the account after that deletion, so only 2023 is left.
        CDYearlyactivity years = open(reports, R.id.x2, CDYearlyactivity.class);
        assertEquals(Arrays.asList("2023 0 30 -30"), rows(years, R.id.listforie));
        tapRow(years, R.id.listforie, "2023");
        CDYearact year = started(years, CDYearact.class);
        // Year balances also start from zero, so the single 30 debit shows -30.
        assertEquals(Arrays.asList("2 7 2023 30 D - Bills Cheque -30 power"), entries(year));
        shadowOf(year).clickMenuItem(R.id.export);
        assertTrue(read("Wallet Status/CD Accounts Yearly/Bank_2023.csv").contains("\"power\""));
        deleteRow(years, R.id.listforie, "2023");
        // Deleting the 2023 row removes the last entry from both the list and the CSV.
        assertEquals(0, list(years, R.id.listforie).getCount());
        assertFalse(read("Wallet Status/CD Accounts/Bank.csv").contains("power"));
    }

    @Test
    public void categoryTotalsAllMonthYearAndDrill() {
        NewcdReports reports = reports(bank());

        CDcategory_list all = open(reports, R.id.x3, CDcategory_list.class);
        // The all-time category list opens on credits, and exb1 switches it to debits.
        assertEquals("200", total(all, "C - Salary"));
        tap(all.findViewById(R.id.exb1));
        assertEquals("50", total(all, "D - Food"));
        assertEquals("30", total(all, "D - Bills"));

        CdCatMonthReport month = open(reports, R.id.x4, CdCatMonthReport.class);
        pick(month, "Mar 2024");
        tap(month.findViewById(R.id.exb1));
        assertEquals("50", total(month, "D - Food"));
        // A debit category with nothing in the chosen month still appears, with its total
        // formatted as "0.00".
        assertEquals("0.00", total(month, "D - Bills"));

        CdCatYrReport year = open(reports, R.id.x5, CdCatYrReport.class);
        pick(year, "2023");
        tap(year.findViewById(R.id.exb1));
        assertEquals("30", total(year, "D - Bills"));
        // Tapping a category opens its entries for the picked year, balanced from zero.
        tapRow(year, R.id.listview2, "D - Bills");
        CdFilter_Category bills = started(year, CdFilter_Category.class);
        assertEquals(Arrays.asList("2 7 2023 30 D - Bills Cheque -30 power"), entries(bills));
    }

    @Test
    public void descriptionTotalsAllMonthYearAndDrill() {
        NewcdReports reports = reports(bank());

        CDFilterDes all = open(reports, R.id.x6, CDFilterDes.class);
        assertEquals("200", total(all, "pay"));
        tap(all.findViewById(R.id.exb1));
        assertEquals(Arrays.asList("30 power", "50 lunch"), entries(all));

        CdDesMonthReport month = open(reports, R.id.x7, CdDesMonthReport.class);
        // Picking July 2023 keeps only that month's debit.
        pick(month, "July 2023");
        tap(month.findViewById(R.id.exb1));
        assertEquals(Arrays.asList("30 power"), entries(month));

        CdDesYrReport year = open(reports, R.id.x8, CdDesYrReport.class);
        pick(year, "2024");
        tap(year.findViewById(R.id.exb1));
        assertEquals(Arrays.asList("50 lunch"), entries(year));
        tapRow(year, R.id.listview2, "lunch");
        Cdfilter_desfull lunch = started(year, Cdfilter_desfull.class);
        // The drill-down shows the lunch entry in full, its balance counted from zero to 50.
        assertEquals(Arrays.asList("9 3 2024 50 D - Food Cash 50 lunch"), entries(lunch));
    }

    @Test
    public void aDescriptionFilteredOnAPaymentModeShowsOnlyTheCreditsOfTheCreditList() {
        MainActivity main = bank();
        // This 20 credit on 10 March 2024 shares the description "lunch" with the 50 debit, so the
        // credit drill-down must leave the debit out.
        addAccountEntry(openAccount(main, "Bank"), "Credit", 10, 3, 2024, "20", "C - Salary", "Cash", "lunch");
        CDFilterDes credits = open(reports(main), R.id.x6, CDFilterDes.class);
        // The credit list is narrowed to the Cash payment mode before drilling down.
        filter(credits, "Cash");

        tapRow(credits, R.id.listview2, "lunch");
        Cdfilter_desfull lunch = started(credits, Cdfilter_desfull.class);
        assertEquals(Arrays.asList("10 3 2024 20 C - Salary Cash 20 lunch"), entries(lunch));
    }

    @Test
    public void onlyCreditsOrOnlyDebitsAllMonthYear() {
        NewcdReports reports = reports(bank());

        CdFilterbyIncexp all = open(reports, R.id.fx1, CdFilterbyIncexp.class);
        // CdFilterbyIncexp opens on credits, which here is the one salary entry.
        assertEquals(Arrays.asList("5 3 2024 200 C - Salary Cash 200 pay"), entries(all));
        tap(all.findViewById(R.id.exb1));
        // Debits come newest first with a total running from the oldest: 30, then 30 + 50 = 80.
        assertEquals(Arrays.asList("9 3 2024 50 D - Food Cash 80 lunch", "2 7 2023 30 D - Bills Cheque 30 power"),
                entries(all));

        CdFilterbyIncexp_month month = open(reports, R.id.fx2, CdFilterbyIncexp_month.class);
        pick(month, "Mar 2024");
        tap(month.findViewById(R.id.exb1));
        assertEquals(Arrays.asList("9 3 2024 50 D - Food Cash 50 lunch"), entries(month));

        CdFilterbyIncExp_year year = open(reports, R.id.fx3, CdFilterbyIncExp_year.class);
        pick(year, "2023");
        tap(year.findViewById(R.id.exb1));
        assertEquals(Arrays.asList("2 7 2023 30 D - Bills Cheque 30 power"), entries(year));
        // inb1 switches back to credits, and 2023 has none.
        tap(year.findViewById(R.id.inb1));
        assertEquals(0, list(year, R.id.listview2).getCount());
    }

    @Test
    public void entriesBetweenTwoDates() {
        NewcdReports reports = reports(bank());

        CdDaterange range = open(reports, R.id.fxp, CdDaterange.class);
        // The whole of 2024 holds both March entries and leaves out the 2023 debit.
        dateRange(range, 2024, 1, 1, 2024, 12, 31);
        assertEquals(Arrays.asList("9 3 2024 50 D - Food Cash 150 lunch", "5 3 2024 200 C - Salary Cash 200 pay"),
                entries(range));

        CdDaterange_incexp sides = open(reports, R.id.fxp1, CdDaterange_incexp.class);
        // From 2 July 2023 to 8 March 2024, the 5 March credit is inside and the 9 March debit
        // falls after the end. The 2 July debit is kept, so the start day counts.
        dateRange(sides, 2023, 7, 2, 2024, 3, 8);
        assertEquals(Arrays.asList("5 3 2024 200 C - Salary Cash 200 pay"), entries(sides));
        tap(sides.findViewById(R.id.exb1));
        // This list shows the debit's balance as -30, where CdFilterbyIncexp shows 30.
        assertEquals(Arrays.asList("2 7 2023 30 D - Bills Cheque -30 power"), entries(sides));
    }

    @Test
    public void piesAndBarsHoldTheAccountFigures() {
        MainActivity main = bank();
        // R.id.piechart on the ACCOUNTS page opens CdReports, whose pies follow the account picked
        // in namespinner.
        tap(page(main, CDfragment.class).getView().findViewById(R.id.piechart));
        CdReports pies = started(main, CdReports.class);
        choose((Spinner) pies.findViewById(R.id.namespinner), "Bank");
        idle();
        // These are shares of all debits: 50 / 80 = 62.5 and 30 / 80 = 37.5.
        assertEquals("D - Food=62.5 D - Bills=37.5", slices(pies, R.id.expensepie));

        Spinner report = pies.findViewById(R.id.spy1);
        report.setSelection(1);
        idle();
        assertEquals("C - Salary=100.0", slices(started(pies, CdReport_Credit.class), R.id.expensepie));
        report.setSelection(2);
        idle();
        cdreport_month1 debitMonth = started(pies, cdreport_month1.class);
        pick(debitMonth, "July 2023");
        assertEquals("D - Bills=100.0", slices(debitMonth, R.id.expensepie));
        report.setSelection(3);
        idle();
        cdreport_mon2 creditMonth = started(pies, cdreport_mon2.class);
        pick(creditMonth, "Mar 2024");
        assertEquals("C - Salary=100.0", slices(creditMonth, R.id.expensepie));
        report.setSelection(4);
        idle();
        cdreport_yr1 debitYear = started(pies, cdreport_yr1.class);
        pick(debitYear, "2024");
        assertEquals("D - Food=100.0", slices(debitYear, R.id.expensepie));
        report.setSelection(5);
        idle();
        cdreport_yr2 creditYear = started(pies, cdreport_yr2.class);
        pick(creditYear, "2024");
        assertEquals("C - Salary=100.0", slices(creditYear, R.id.expensepie));
        report.setSelection(6);
        idle();
        cdbarmonth compare = started(pies, cdbarmonth.class);
        pick(compare, "2024");
        BarChart janToJune = compare.findViewById(R.id.cdbarmonth);
        // Of January to June 2024, only March (index 2) has values: the 200 credit in set 0 and
        // the 50 debit in set 1.
        assertEquals(Arrays.asList(0f, 0f, 200f, 0f, 0f, 0f), bars(janToJune, 0));
        assertEquals(Arrays.asList(0f, 0f, 50f, 0f, 0f, 0f), bars(janToJune, 1));
    }

    @Test
    public void piesOfAChoiceWithoutDebitsAreCleared() {
        MainActivity main = bank();
        // This 5 credit on 1 January 2024 gives January an entry but no debits.
        addAccountEntry(openAccount(main, "Bank"), "Credit", 1, 1, 2024, "5", "C - Salary", "Cash", "tip");
        createAccount(main, "Wallet", "10");
        tap(page(main, CDfragment.class).getView().findViewById(R.id.piechart));
        CdReports pies = started(main, CdReports.class);
        choose((Spinner) pies.findViewById(R.id.namespinner), "Bank");
        idle();
        assertEquals("D - Food=62.5 D - Bills=37.5", slices(pies, R.id.expensepie));
        choose((Spinner) pies.findViewById(R.id.namespinner), "Wallet");
        idle();
        // Wallet has only its opening row, so switching to it clears the pie instead of keeping
        // Bank's slices.
        assertNull(((PieChart) pies.findViewById(R.id.expensepie)).getData());

        choose((Spinner) pies.findViewById(R.id.namespinner), "Bank");
        idle();
        ((Spinner) pies.findViewById(R.id.spy1)).setSelection(2);
        idle();
        cdreport_month1 debitMonth = started(pies, cdreport_month1.class);
        pick(debitMonth, "July 2023");
        assertEquals("D - Bills=100.0", slices(debitMonth, R.id.expensepie));
        pick(debitMonth, "Jan 2024");
        // January 2024 holds only the credit, so the month's debit pie is cleared as well.
        assertNull(((PieChart) debitMonth.findViewById(R.id.expensepie)).getData());
    }

    @Test
    public void creditPiesOfAnotherYearShowOnlyThatYear() {
        MainActivity main = bank();
        CDlistView ledger = openAccount(main, "Bank");
        ledger = addAccountEntry(ledger, "Credit", 6, 3, 2024, "100", "C - Others", "Cash", "rest");
        ledger = addAccountEntry(ledger, "Credit", 7, 3, 2024, "100", "C - Assets", "Cash", "car");
        ledger = addAccountEntry(ledger, "Credit", 8, 3, 2024, "100", "C - Business", "Cash", "shop");
        ledger = addAccountEntry(ledger, "Credit", 9, 3, 2024, "100", "C - Collections", "Cash", "dues");
        // 2024 credits now total 200 + 4 × 100 + 200 = 800, so C - Salary has 200 / 800 = 25
        // percent.
        ledger = addAccountEntry(ledger, "Credit", 10, 3, 2024, "200", "C - Education", "Cash", "grant");
        addAccountEntry(ledger, "Credit", 3, 7, 2023, "40", "C - Gifts", "Cash", "gift");
        tap(page(main, CDfragment.class).getView().findViewById(R.id.piechart));
        CdReports pies = started(main, CdReports.class);
        choose((Spinner) pies.findViewById(R.id.namespinner), "Bank");
        idle();
        ((Spinner) pies.findViewById(R.id.spy1)).setSelection(5);
        idle();
        cdreport_yr2 creditYear = started(pies, cdreport_yr2.class);

        // Twenty credit categories give four pies of five; the sixth share of 2024 is on the second.
        pick(creditYear, "2024");
        assertEquals("C - Salary=25.0", slices(creditYear, R.id.expensepie1));
        // Switching to 2023 must also leave the second pie empty rather than holding 2024's slice.
        pick(creditYear, "2023");
        assertEquals("C - Gifts=100.0", slices(creditYear, R.id.expensepie));
        assertEquals("", slices(creditYear, R.id.expensepie1));
    }

    @Test
    public void monthListEditsAndDeletesAnEntry() throws Exception {
        CDMonthlySummary months = open(reports(bank()), R.id.x1, CDMonthlySummary.class);
        tapRow(months, R.id.listforie, "Mar");
        // Editing lunch from 50 to 55 moves the month's running balance to 200 - 55 = 145.
        CDMonthact march = edit(started(months, CDMonthact.class), "lunch", "55");
        assertEquals(Arrays.asList("9 3 2024 55 D - Food Cash 145 lunch", "5 3 2024 200 C - Salary Cash 200 pay"),
                entries(march));

        // Long-pressing an entry row, unlike a summary row, deletes just that one entry.
        deleteRow(march, R.id.listview2, "lunch");
        assertEquals("Entry deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("5 3 2024 200 C - Salary Cash 200 pay"), entries(march));
        // The later entry moves up one id and its balance follows: 100 + 200 - 30.
        assertTrue(read("Wallet Status/CD Accounts/Bank.csv").contains("\"1\",\"Bank\",\"2\",\"7\",\"2023\",\"D - Bills\",\"30\",\"Cheque\",\"270.0\""));
    }

    @Test
    public void categoryListEditsAndDeletesAnEntry() {
        CdCatMonthReport month = open(reports(bank()), R.id.x4, CdCatMonthReport.class);
        pick(month, "Mar 2024");
        tapRow(month, R.id.listview2, "C - Salary");
        // The edited salary of 210 is also its balance, as it is the category's only entry in
        // March 2024.
        CdFilter_Category salary = edit(started(month, CdFilter_Category.class), "pay", "210");
        assertEquals(Arrays.asList("5 3 2024 210 C - Salary Cash 210 pay"), entries(salary));

        deleteRow(salary, R.id.listview2, "pay");
        // Deleting the only entry leaves the list empty.
        assertEquals(0, list(salary, R.id.listview2).getCount());
    }

    @Test
    public void reportsSayWhenNoAccountIsChosenOrThereIsNothingToShow() {
        grantStorage();
        MainActivity main = startMain();
        tap(page(main, CDfragment.class).getView().findViewById(R.id.cdfra1));
        // With no account, both buttons only show a toast, each in its own capitalisation, and
        // start no screen.
        assertEquals("No accounts yet", ShadowToast.getTextOfLatestToast());
        tap(page(main, CDfragment.class).getView().findViewById(R.id.piechart));
        assertEquals("No Accounts yet", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        createAccount(main, "Empty", "0");
        NewcdReports reports = reports(main);
        // An account holds only its opening row until an entry is made.
        tap(reports.findViewById(R.id.x4));
        // The month category report answers an account without entries with this toast.
        assertEquals("No entries found !!", ShadowToast.getTextOfLatestToast());

        // Picking the placeholder item leaves no account chosen.
        pick(reports, "Select Account");
        tap(reports.findViewById(R.id.x1));
        assertEquals("Please select an account", ShadowToast.getTextOfLatestToast());
        // Clearing the toasts first lets the null check prove fx1 shows none; the next assertion
        // proves it starts nothing either.
        ShadowToast.reset();
        tap(reports.findViewById(R.id.fx1));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(reports).getNextStartedActivity());
        // The date range buttons never check the choice.
        tap(reports.findViewById(R.id.fxp));
        started(reports, CdDaterange.class);

        tap(page(main, CDfragment.class).getView().findViewById(R.id.piechart));
        CdReports pies = started(main, CdReports.class);
        assertEquals("Select an account", ShadowToast.getTextOfLatestToast());
        // CdReports still opens, with the toast and an empty pie.
        assertEquals("", slices(pies, R.id.expensepie));
    }
}
