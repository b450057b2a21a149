package app.midemex.dailymanager;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BookRulesTest {

    private static void add(dbhelperienew helper, SQLiteDatabase db, String id, String month, String year) {
        helper.addInfoforie(id, "1", month, year, "Income", "Salary", "10", "Cash", "10.0", "", "", "", "", "", db);
    }

    @Test
    public void monthLookupMatchesOnlyTheStoredTextAndYearsSortNumerically() {
        dbhelperienew helper = new dbhelperienew(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        add(helper, db, "0", "3", "2024");
        add(helper, db, "1", "3", "999");
        add(helper, db, "2", "12", "2023");

        Cursor month = helper.getMonthdetails("3", "2024", db);
        assertEquals(1, month.getCount());
        assertEquals(0, helper.getMonthdetails("03", "2024", db).getCount());

        Cursor sorted = helper.getListforie_sorted(db);
        StringBuilder years = new StringBuilder();
        while (sorted.moveToNext()) {
            years.append(sorted.getString(3)).append(' ');
        }
        assertEquals("999 2023 2024 ", years.toString());
    }
}
