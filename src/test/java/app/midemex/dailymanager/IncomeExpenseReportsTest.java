/*
 * Robolectric tests that fill the book through the main screen, open the report hub from the I&E
 * page and walk each report screen. They check the totals lists, the entry lists with their
 * running balances, the date-range and payment-mode filters, and the pie and bar charts. Each test
 * starts from book() or startMain(), reaches NewIEReports through reports(), taps buttons by id
 * and reads results back through the list adapters rather than drawn text. Helpers such as edit(),
 * open() and dateRange() chain each tap with started(), so every step works on the screen the
 * previous tap launched.
 */
package app.midemex.dailymanager;

import static app.midemex.dailymanager.AppDriver.addEntry;
import static app.midemex.dailymanager.AppDriver.answerDialog;
import static app.midemex.dailymanager.AppDriver.choose;
import static app.midemex.dailymanager.AppDriver.drawer;
import static app.midemex.dailymanager.AppDriver.filter;
import static app.midemex.dailymanager.AppDriver.idle;
import static app.midemex.dailymanager.AppDriver.page;
import static app.midemex.dailymanager.AppDriver.pressRow;
import static app.midemex.dailymanager.AppDriver.startMain;
import static app.midemex.dailymanager.AppDriver.started;
import static app.midemex.dailymanager.AppDriver.tap;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.ActionMode;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;

/**
 * The income and expense reports, filters and charts, reached from the I&E page's report buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomeExpenseReportsTest {

    /** Five entries over three months, two years, three categories and three payment modes. */
    private static MainActivity book() {
        // The 2023 Rents entry is added after the 2024 ones, so its place last in the date-ordered
        // lists below comes from its date, not from the order of adding.
        MainActivity main = startMain();
        // Arguments run type, day, month, year, amount, category, payment mode and description;
        // each call returns the main screen the saved entry goes back to, and the next call must
        // use that one.
        main = addEntry(main, "Income", 5, 1, 2024, "1000", "Salary", "Cash", "Pay");
        main = addEntry(main, "Expense", 6, 1, 2024, "40", "Food", "Cash", "Lunch");
        main = addEntry(main, "Expense", 9, 2, 2024, "60", "Food", "Credit Card", "Lunch");
        main = addEntry(main, "Expense", 9, 2, 2023, "200", "Rents", "Cash", "Flat");
        return addEntry(main, "Income", 20, 2, 2024, "300", "Salary", "E-payment", "Bonus");
    }

    /**
     * Opens the report hub through the report button on the I&E page; later tests call it again on
     * a fresh startMain() and still see the earlier entries, since they stay stored.
     */
    private static NewIEReports reports(MainActivity main) {
        tap(page(main, IETracker.class).getView().findViewById(R.id.buttn13));
        return started(main, NewIEReports.class);
    }

    /** The totals a report list shows, leaving out the names that show no entries ("0.00"). */
    private static String totals(ListView list) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            Provider_category row = (Provider_category) list.getItemAtPosition(i);
            // Rows whose amount is exactly "0.00" are dropped, so the expected strings hold only
            // the names that really have entries.
            if (!row.getMyamt().equals("0.00")) {
                // Amounts are compared as the screen formats them, with grouping commas such as
                // "1,300".
                shown.append(shown.length() == 0 ? "" : ", ").append(row.getMyname()).append(' ').append(row.getMyamt());
            }
        }
        return shown.toString();
    }

    /** The entries a list shows: date, amount and running total. */
    private static String entries(ListView list) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            newproviderclass row = (newproviderclass) list.getItemAtPosition(i);
            // Each row reads day/month/year, the amount and, in brackets, the running balance; for
            // example "9/2/2024 60 (-100)" where -100 is 40 plus 60 of expense.
            shown.append(i == 0 ? "" : ", ").append(row.getDate()).append('/').append(row.getMonth()).append('/')
                    .append(row.getYear()).append(' ').append(row.getAmt()).append(" (").append(row.getBal()).append(')');
        }
        return shown.toString();
    }

    private static View row(ListView list, int position) {
        // The list is measured and laid out at 480 by 4000 pixels so that it creates child views
        // for its rows; without a layout pass getChildAt would find no children.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        // Children are numbered from the first visible row, so the adapter position is shifted by
        // getFirstVisiblePosition(); a row scrolled out of view gives null.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Taps the row of a totals list that shows this name. */
    private static void open(ListView list, String name) {
        for (int i = 0; i < list.getCount(); i++) {
            if (((Provider_category) list.getItemAtPosition(i)).getMyname().equals(name)) {
                tap(row(list, i));
                return;
            }
        }
        // Failing here names the missing row instead of letting a later started() fail on a screen
        // that never opened.
        throw new AssertionError("no row " + name);
    }

    private static void pick(Activity screen, String item) {
        // Every report with a period picks it from the same spinner id; idle() lets the selection
        // listener run and reload the list before anything is read.
        choose((Spinner) screen.findViewById(R.id.spy1), item);
        idle();
    }

    /** The per-mode totals dialog that a tap on the filter line opens. */
    private static String modeTotals(Activity screen) {
        // The gf view on an entry screen opens a dialog listing each payment mode; each row's date
        // and time fields carry that mode's income and expense totals, shown here as
        // income/expense.
        tap(screen.findViewById(R.id.gf));
        ListView rows = ShadowDialog.getLatestDialog().findViewById(R.id.listy);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < rows.getCount(); i++) {
            Notes_provider row = (Notes_provider) rows.getItemAtPosition(i);
            shown.append(i == 0 ? "" : ", ").append(row.getMydes()).append(' ').append(row.getMydate()).append('/').append(row.getMytime());
        }
        return shown.toString();
    }

    /** Taps the entry row, saves it with a new amount in IEentry and returns the list it goes back to. */
    private static <T extends Activity> T edit(T screen, int position, String amount) {
        // The entry is opened by a plain tap on its row, unlike pressRow's long press, which the
        // tests use to delete.
        tap(row((ListView) screen.findViewById(R.id.listview2), position));
        IEentry entry = started(screen, IEentry.class);
        ((EditText) entry.findViewById(R.id.amount)).setText(amount);
        // Saving leaves IEentry and restarts a list screen of the caller's class, so the result
        // must be fetched with started(entry, ...); the old screen object is no longer the one
        // shown.
        tap(entry, "Save");
        // screen.getClass() is typed only as a class of some Activity, so the cast back to T is
        // unchecked; it holds because the same class is asked for.
        @SuppressWarnings("unchecked")
        T back = (T) started(entry, screen.getClass());
        return back;
    }

    /** Scrolls the list so that this row is the first one shown. */
    private static void scrollTo(ListView list, int position) {
        // setSelection alone only records the wanted position; measuring and laying out again at
        // the list's current exact size makes it take effect, so getFirstVisiblePosition() reports
        // it at once.
        list.setSelection(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    /** The slices of a pie chart: category and percentage. */
    private static String slices(Activity screen, int chart) {
        StringBuilder shown = new StringBuilder();
        for (PieEntry slice : ((PieChart) screen.findViewById(chart)).getData().getDataSet().getValues()) {
            // Values are printed with one decimal in Locale.ROOT so the expected text does not
            // depend on the default locale's decimal separator; for example, Food's 100 of 300
            // spent shows as 33.3.
            shown.append(shown.length() == 0 ? "" : ", ").append(slice.getLabel()).append(String.format(Locale.ROOT, " %.1f", slice.getValue()));
        }
        return shown.toString();
    }

    /** The bars of a bar chart, one data set after another. */
    private static String bars(Activity screen, int chart) {
        StringBuilder shown = new StringBuilder();
        // Data sets are joined with " |" and each bar is printed as a whole number; trim() drops
        // the leading space that the first bar leaves.
        for (BarDataSet set : ((BarChart) screen.findViewById(chart)).getBarData().getDataSets()) {
            shown.append(shown.length() == 0 ? "" : " |");
            for (BarEntry bar : set.getValues()) {
                shown.append(String.format(Locale.ROOT, " %.0f", bar.getY()));
            }
        }
        return shown.toString().trim();
    }

    /** Sets the start and end dates in Date_Startend and presses OK. */
    private static void dateRange(Activity screen, int startDay, int startMonth, int startYear, int endDay, int endMonth, int endYear) {
        // Each of the range dialog's two buttons opens a date picker; months are passed one-based
        // and lowered by one because DatePickerDialog counts months from zero.
        tap(screen.findViewById(R.id.dateranger));
        AlertDialog dates = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(dates.findViewById(R.id.datebut));
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(startYear, startMonth - 1, startDay);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        tap(dates.findViewById(R.id.datebut1));
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(endYear, endMonth - 1, endDay);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        // The range applies only once the outer dialog's OK is pressed, after both picker dialogs
        // have been answered.
        tap(dates.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void categoryTotalsOpenOneCategoryWhoseEntriesAreEditedAndDeletedInPlace() {
        // The category report opens on income, so only Salary has a total: 1,000 + 300.
        NewIEReports hub = reports(book());
        tap(hub.findViewById(R.id.x1));
        Category_list categories = started(hub, Category_list.class);
        assertEquals("Salary 1,300", totals((ListView) categories.findViewById(R.id.listview2)));
        // exb1 switches the same list to expenses; the 2023 Rents entry counts, so this report
        // covers all years, and Food is 40 + 60.
        tap(categories.findViewById(R.id.exb1));
        assertEquals("Rents 200, Food 100", totals((ListView) categories.findViewById(R.id.listview2)));

        open((ListView) categories.findViewById(R.id.listview2), "Food");
        Filter_category food = started(categories, Filter_category.class);
        // Entries show newest first, with balances counted from the oldest as negative expense:
        // -40, then -40 - 60 = -100.
        assertEquals("9/2/2024 60 (-100), 6/1/2024 40 (-40)", entries((ListView) food.findViewById(R.id.listview2)));
        // Row 0 is 9/2/2024; raising it to 70 moves its balance to -110 while the older row keeps
        // -40.
        food = edit(food, 0, "70");
        ListView foodList = food.findViewById(R.id.listview2);
        assertEquals("9/2/2024 70 (-110), 6/1/2024 40 (-40)", entries(foodList));
        // Long-pressing row 1 and confirming deletes the 6/1/2024 entry, and the remaining row's
        // balance is rebuilt as -70.
        pressRow(foodList, 1);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("9/2/2024 70 (-70)", entries(foodList));

        // Going back reopens the category list, which must reflect both the edit and the delete:
        // Food 70.
        food.onBackPressed();
        categories = started(food, Category_list.class);
        assertEquals("Rents 200, Food 70", totals((ListView) categories.findViewById(R.id.listview2)));
    }

    /** A screen one list row high, so that a list of two rows scrolls. */
    @Config(qualifiers = "w320dp-h260dp")
    @Test
    public void descriptionTotalsOpenOneDescriptionAndAnEditComesBackToTheListWhereItWasLeft() {
        NewIEReports hub = reports(book());
        tap(hub.findViewById(R.id.x4));
        IEFilterDes descriptions = started(hub, IEFilterDes.class);
        ListView list = descriptions.findViewById(R.id.listview2);
        // On the income side the descriptions are Bonus and Pay; the expense side joins both Lunch
        // entries into one total of 100.
        assertEquals("Bonus 300, Pay 1,000", totals(list));
        tap(descriptions.findViewById(R.id.exb1));
        assertEquals("Flat 200, Lunch 100", totals(list));
        // With Lunch scrolled to the top, child 0 is Lunch and not Flat, so the tap below only
        // works if the scroll has taken effect.
        scrollTo(list, 1);
        assertEquals(1, list.getFirstVisiblePosition());

        tap(list.getChildAt(0));
        Filter_Des lunch = started(descriptions, Filter_Des.class);
        assertEquals("9/2/2024 60 (-100), 6/1/2024 40 (-40)", entries((ListView) lunch.findViewById(R.id.listview2)));
        // Raising 60 to 65 makes the running total of the two Lunch expenses -105.
        lunch = edit(lunch, 0, "65");
        assertEquals("9/2/2024 65 (-105), 6/1/2024 40 (-40)", entries((ListView) lunch.findViewById(R.id.listview2)));

        lunch.onBackPressed();
        descriptions = started(lunch, IEFilterDes.class);
        list = descriptions.findViewById(R.id.listview2);
        assertEquals("Flat 200, Lunch 105", totals(list));
        // After the edit and going back, the reopened list still starts at row 1, where it was
        // left.
        assertEquals(1, list.getFirstVisiblePosition());
    }

    @Test
    public void onlyIncomeOrOnlyExpenseOfAllTimeOrOfAYearWithAPaymentModeFilter() {
        NewIEReports hub = reports(book());
        // fx1 lists every income of all time, newest first, with a positive running total: 1,000,
        // then 1,300.
        tap(hub.findViewById(R.id.fx1));
        FilterbyIncExp all = started(hub, FilterbyIncExp.class);
        assertEquals("20/2/2024 300 (1,300), 5/1/2024 1,000 (1,000)", entries((ListView) all.findViewById(R.id.listview2)));
        tap(all.findViewById(R.id.exb1));
        // Expenses run positive here, unlike the category entries: 200, then 240, then 300; the
        // 2023 Rents entry counts because no year is set.
        assertEquals("9/2/2024 60 (300), 6/1/2024 40 (240), 9/2/2023 200 (200)", entries((ListView) all.findViewById(R.id.listview2)));

        // A fresh main screen still finds the five entries, since they stay stored.
        hub = reports(startMain());
        tap(hub.findViewById(R.id.fx3));
        FilterbyIncExp_year year = started(hub, FilterbyIncExp_year.class);
        pick(year, "2024");
        tap(year.findViewById(R.id.exb1));
        // With 2024 picked, the 2023 Rents entry drops out and the balance starts again at 40.
        assertEquals("9/2/2024 60 (100), 6/1/2024 40 (40)", entries((ListView) year.findViewById(R.id.listview2)));
        // Filtering on Cash keeps only the lunch paid in cash, and the running total is counted
        // over the filtered rows alone.
        filter(year, "Cash");
        assertEquals("6/1/2024 40 (40)", entries((ListView) year.findViewById(R.id.listview2)));
    }

    @Test
    public void dateRangeOfOnlyIncomeOrOnlyExpense() {
        NewIEReports hub = reports(book());
        tap(hub.findViewById(R.id.fxp1));
        Daterange_incexp range = started(hub, Daterange_incexp.class);
        // The range 1/1/2023 to 31/1/2024 holds the 5/1/2024 income but not the 20/2/2024 bonus.
        dateRange(range, 1, 1, 2023, 31, 1, 2024);
        assertEquals("5/1/2024 1,000 (1,000)", entries((ListView) range.findViewById(R.id.listview2)));
        tap(range.findViewById(R.id.exb1));
        // On the expense side the range takes in 9/2/2023 and 6/1/2024 but not 9/2/2024, and the
        // balance runs negative: -200, then -240.
        assertEquals("6/1/2024 40 (-240), 9/2/2023 200 (-200)", entries((ListView) range.findViewById(R.id.listview2)));
    }

    @Test
    public void aDateRangeHoldsBothEndDaysAndNothingOutsideThem() {
        NewIEReports hub = reports(book());
        tap(hub.findViewById(R.id.fxp));
        Daterange range = started(hub, Daterange.class);
        dateRange(range, 6, 1, 2024, 9, 2, 2024);
        // 5/1/2024 is a day early, 20/2/2024 late and 9/2/2023 a year early.
        assertEquals("9/2/2024 60 (-100), 6/1/2024 40 (-40)", entries((ListView) range.findViewById(R.id.listview2)));
    }

    @Test
    public void monthAndYearTotalsCountOnlyTheirOwnMonthOrYear() {
        NewIEReports hub = reports(book());
        tap(hub.findViewById(R.id.x2));
        IECatMonthReport month = started(hub, IECatMonthReport.class);
        // Income for Feb 2024 is only the 300 bonus; the 1,000 salary fell in January.
        pick(month, "Feb 2024");
        assertEquals("Salary 300", totals((ListView) month.findViewById(R.id.listview2)));
        tap(month.findViewById(R.id.exb1));
        // Rents was paid on 9/2/2023: the same month of another year.
        assertEquals("Food 60", totals((ListView) month.findViewById(R.id.listview2)));
        open((ListView) month.findViewById(R.id.listview2), "Food");
        Filter_category food = started(month, Filter_category.class);
        assertEquals("9/2/2024 60 (-60)", entries((ListView) food.findViewById(R.id.listview2)));
        // Only the Credit Card lunch falls in Feb 2024, so the dialog shows 60 of expense under
        // Credit Card and no income under any mode.
        assertEquals("Cash 0/0, Cheque 0/0, Credit Card 0/60, Debit Card 0/0, E-payment 0/0", modeTotals(food));

        hub = reports(startMain());
        tap(hub.findViewById(R.id.x3));
        IEYrCatReport year = started(hub, IEYrCatReport.class);
        pick(year, "2024");
        tap(year.findViewById(R.id.exb1));
        // Expenses for 2024 leave out the 2023 Rents and hold both lunches: 40 + 60.
        assertEquals("Food 100", totals((ListView) year.findViewById(R.id.listview2)));
        open((ListView) year.findViewById(R.id.listview2), "Food");
        food = started(year, Filter_category.class);
        // Income/expense per payment mode of the category in that year.
        assertEquals("Cash 0/40, Cheque 0/0, Credit Card 0/60, Debit Card 0/0, E-payment 0/0", modeTotals(food));
    }

    /**
     * Renames a payment mode in Settings' Payment Modes (its row checked, then edit) and goes back
     * to the main screen.
     */
    private static MainActivity renameMode(MainActivity main, String from, String to) {
        drawer(main, R.id.settings);
        Settings settings = started(main, Settings.class);
        tap(settings, "Payment Modes");
        Paymentmode_add modes = started(settings, Paymentmode_add.class);
        ListView list = modes.findViewById(R.id.listview);
        // Every row whose name matches is checked, and checking a row starts the list's contextual
        // action mode, which holds the edit action.
        for (int i = 0; i < list.getCount(); i++) {
            if (((Notes_provider) list.getItemAtPosition(i)).getMydes().equals(from)) {
                list.setItemChecked(i, true);
            }
        }
        // The action mode started by the check is read from ListView's private field
        // mChoiceActionMode, so its edit item can be invoked as a menu tap would.
        ActionMode mode = ReflectionHelpers.getField(list, "mChoiceActionMode");
        mode.getMenu().performIdentifierAction(R.id.action_edit, 0);
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editname)).setText(to);
        // OK saves the new name; then two back presses return through Settings to the main screen,
        // whose new instance is returned.
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        modes.onBackPressed();
        settings = started(modes, Settings.class);
        settings.onBackPressed();
        return started(settings, MainActivity.class);
    }

    @Test
    public void aPaymentModeFilterLeavesOutTheEntriesWhoseModeHasNoName() {
        MainActivity main = startMain();
        main = addEntry(main, "Expense", 6, 1, 2024, "40", "Food", "Credit Card", "Lunch");
        main = addEntry(main, "Expense", 7, 1, 2024, "25", "Food", "Cash", "Lunch");
        // Cash renamed to an empty name: the entry paid in Cash now has an empty payment mode, and
        // the five modes are "", Cheque, Credit Card, Debit Card and E-payment.
        NewIEReports hub = reports(renameMode(main, "Cash", ""));

        // Each report, once filtered on Credit Card, must show only the 40 lunch and not the 25
        // paid in the renamed mode.
        assertEquals("Food 40", totals(creditCardExpenses(hub, R.id.x1, Category_list.class, null)));
        assertEquals("Food 40", totals(creditCardExpenses(hub, R.id.x2, IECatMonthReport.class, "Jan 2024")));
        assertEquals("Food 40", totals(creditCardExpenses(hub, R.id.x3, IEYrCatReport.class, "2024")));
        assertEquals("Lunch 40", totals(creditCardExpenses(hub, R.id.x4, IEFilterDes.class, null)));
        // The description reports by month and by year print their totals with one decimal, as
        // 40.0.
        assertEquals("Lunch 40.0", totals(creditCardExpenses(hub, R.id.x5, IEDesMonReport.class, "Jan 2024")));
        assertEquals("Lunch 40.0", totals(creditCardExpenses(hub, R.id.x6, IEDesYrReport.class, "2024")));
        assertEquals("6/1/2024 40 (40)", entries(creditCardExpenses(hub, R.id.fx3, FilterbyIncExp_year.class, "2024")));

        // The plain date range screen is used without the expense switch; January 2024 holds both
        // lunches, and the filter leaves only the Credit Card one, with balance -40.
        tap(hub.findViewById(R.id.fxp));
        Daterange range = started(hub, Daterange.class);
        dateRange(range, 1, 1, 2024, 31, 1, 2024);
        filter(range, "Credit Card");
        assertEquals("6/1/2024 40 (-40)", entries((ListView) range.findViewById(R.id.listview2)));
    }

    /**
     * Opens the report behind button, picks period where one is given, shows the expenses and
     * filters them on Credit Card.
     */
    private static ListView creditCardExpenses(NewIEReports hub, int button, Class<? extends Activity> type, String period) {
        tap(hub.findViewById(button));
        Activity screen = started(hub, type);
        // The all-time reports have no period spinner, so a null period skips the pick.
        if (period != null) {
            pick(screen, period);
        }
        tap(screen.findViewById(R.id.exb1));
        // The filter is applied after switching to expenses, so the Credit Card choice is checked
        // against the expense list.
        filter(screen, "Credit Card");
        return screen.findViewById(R.id.listview2);
    }

    @Test
    public void chartsShowTheCategoryPercentagesAndIncomeAgainstExpenseByMonth() {
        MainActivity main = book();
        // buttn12 on the I&E page opens the charts screen, not the report hub.
        tap(page(main, IETracker.class).getView().findViewById(R.id.buttn12));
        Reports reports = started(main, Reports.class);
        // The expense pie covers all years: Food 100 and Rents 200 out of 300 give 33.3 and 66.7
        // percent.
        assertEquals("Food 33.3, Rents 66.7", slices(reports, R.id.expensepie));

        // Choosing the compare item on the same spinner opens Report_year3 rather than changing
        // the chart in place.
        pick(reports, "Income Expense Compare");
        Report_year3 compare = started(reports, Report_year3.class);
        pick(compare, "2024");
        // The chart holds two sets, income then expense, of six bars each; the first bars show
        // 1,000 against 40 and the second 300 against 60.
        assertEquals("1000 300 0 0 0 0 | 40 60 0 0 0 0", bars(compare, R.id.cdbarmonth));
        // The second chart shows only zeros for this book.
        assertEquals("0 0 0 0 0 0 | 0 0 0 0 0 0", bars(compare, R.id.cdbarmonth1));
    }
}
