/*
 * Robolectric tests of the rules the income/expense book keeps: after a delete, ids are renumbered
 * from 0 and every stored balance is recomputed as a running total in id order; only the latest
 * 200 entries can be deleted; and the database helper's month and year queries. The screen tests
 * build entries with IncomeExpenseBookTest's helpers, delete through the month, year or ledger
 * screen and read the stored rows back through book() as "id amount balance" strings. The last
 * test calls dbhelperienew directly on a writable database.
 */
package app.midemex.dailymanager;

import static app.midemex.dailymanager.AppDriver.answerDialog;
import static app.midemex.dailymanager.AppDriver.pressRow;
import static app.midemex.dailymanager.AppDriver.startMain;
import static app.midemex.dailymanager.AppDriver.started;
import static app.midemex.dailymanager.IncomeExpenseBookTest.book;
import static app.midemex.dailymanager.IncomeExpenseBookTest.enter;
import static app.midemex.dailymanager.IncomeExpenseBookTest.entries;
import static app.midemex.dailymanager.IncomeExpenseBookTest.januaryAndFebruary;
import static app.midemex.dailymanager.IncomeExpenseBookTest.openLedger;
import static app.midemex.dailymanager.IncomeExpenseBookTest.openMonth;
import static app.midemex.dailymanager.IncomeExpenseBookTest.openYear;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;

/**
 * The rules the book's jobs rest on: ids stay 0, 1, 2, ... and every balance is the running total
 * after a delete; only the latest 200 entries may be deleted; month and year lookups.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomeExpenseRulesTest {
    /**
     * Entries are dated in the current year and looked up as "Jan " + Y, so the tests follow the
     * calendar.
     */
    private static final int Y = Calendar.getInstance().get(Calendar.YEAR);

    /** Long-presses the row of the amount and confirms the delete. */
    private static void delete(Activity screen, String amount) {
        ListView list = screen.findViewById(R.id.listview2);
        for (int i = 0; i < list.getCount(); i++) {
            // Amounts are matched as displayed, with grouping commas such as "1,000"; the first
            // matching row is deleted.
            if (((newproviderclass) list.getItemAtPosition(i)).getAmt().equals(amount)) {
                pressRow(list, i);
                answerDialog(DialogInterface.BUTTON_POSITIVE);
                return;
            }
        }
        throw new AssertionError("no row of " + amount);
    }

    @Test
    public void deletingTheFirstEntryRenumbersFromZeroAndRebuildsEveryBalance() {
        MonthAct month = openMonth(januaryAndFebruary(), "Jan " + Y);
        delete(month, "1,000");
        // With id 0 gone, ids 0 to 2 go to the remaining entries in their old order, and balances
        // restart from the first: -100, then +20 gives -80, then -50 gives -130.
        assertEquals(Arrays.asList("8/1 Income 20 -80 Gifts", "6/1 Expense 100 -100 Food"), entries(month));
        assertEquals(Arrays.asList("0 100 -100.0", "1 20 -80.0", "2 50 -130.0"), book());
    }

    @Test
    public void deletingALaterEntryMovesTheIdsAfterItDownAndCarriesTheBalanceOn() {
        Yearact year = openYear(januaryAndFebruary(), Y);
        delete(year, "100");
        // Deleting id 1 shifts 20 and 50 down to ids 1 and 2, and the balance carries on from
        // 1000: +20 gives 1020, then -50 gives 970.
        assertEquals(Arrays.asList("7/2 Expense 50 970 Rents", "8/1 Income 20 1,020 Gifts", "5/1 Income 1,000 1,000 Salary"), entries(year));
        assertEquals(Arrays.asList("0 1000 1000.0", "1 20 1020.0", "2 50 970.0"), book());
    }

    @Test
    public void onlyTheLatest200EntriesMayBeDeleted() {
        MainActivity main = startMain();
        IEentry entry = null;
        for (int i = 1; i <= 201; i++) {
            entry = enter(main, "Income", 1, 3, Y, Integer.toString(i), "Salary", "Cash");
        }
        ielistactivity ledger = openLedger(started(entry, MainActivity.class), "Mar " + Y);
        // Of the 201 entries, amount 1 is the oldest, id 0, so it falls outside the latest 200 and
        // is refused with a toast.
        delete(ledger, "1");
        assertEquals("Can't delete this old entry. You can edit the amount as '0'", ShadowToast.getTextOfLatestToast());
        assertEquals(201, book().size());
        // Amount 2 has id 1, the oldest of the latest 200, so it may go; 3 then takes id 1 and its
        // balance becomes 1 + 3 = 4.
        delete(ledger, "2");
        assertEquals("Entry deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("0 1 1.0", "1 3 4.0"), book().subList(0, 2));
        assertEquals(200, ((ListView) ledger.findViewById(R.id.listview2)).getCount());
    }

    @Test
    public void monthLookupMatchesOnlyTheStoredTextAndYearsSortNumerically() {
        dbhelperienew helper = new dbhelperienew(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        helper.addInfoforie("0", "1", "3", "2024", "Income", "Salary", "10", "Cash", "10.0", "", "", "", "", "", db);
        helper.addInfoforie("1", "1", "3", "999", "Income", "Salary", "10", "Cash", "10.0", "", "", "", "", "", db);
        helper.addInfoforie("2", "1", "12", "2023", "Income", "Salary", "10", "Cash", "10.0", "", "", "", "", "", db);

        assertEquals(1, helper.getMonthdetails("3", "2024", db).getCount());
        // Months are compared as stored text, so "03" finds nothing where "3" finds the March row.
        assertEquals(0, helper.getMonthdetails("03", "2024", db).getCount());
        Cursor sorted = helper.getListforie_sorted(db);
        StringBuilder years = new StringBuilder();
        while (sorted.moveToNext()) {
            years.append(sorted.getString(3)).append(' ');
        }
        // Column 3 holds the year; a text sort would put "999" last, so putting it first shows the
        // years compare as numbers.
        assertEquals("999 2023 2024 ", years.toString());
    }
}
