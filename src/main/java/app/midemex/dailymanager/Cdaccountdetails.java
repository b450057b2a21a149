/*
 * SQLite helper for one table of accounts, each row holding a name, opening balance, opening date,
 * contact and note, all stored as text. Callers obtain a database from this helper and pass it
 * into each method. Each method inserts, updates by old name, queries or deletes on that handle
 * and does not close it. Table creation runs through onUpgrade from version 0, so first creation
 * and upgrades share one path.
 */
package app.midemex.dailymanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Cdaccountdetails extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "cdaccountdetails.db";
    public static final String TABLE_NAME = "CdAccounts";
    public static final String NAME = "Name";
    public static final String OPENBAL = "OpenBalance";
    public static final String OPENDATE = "OpenDate";
    public static final String CONTACT = "Contact";
    public static final String NOTE = "Note";

    public Cdaccountdetails(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        onUpgrade(db, 0, 1);



    }

    public boolean iaddInformations(String name, String openbal, String opendate, String contact,String note,SQLiteDatabase sqLiteDatabase) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(NAME, name);
        contentValues.put(OPENBAL, openbal);
        contentValues.put(OPENDATE, opendate);
        contentValues.put(CONTACT, contact);
        contentValues.put(NOTE, note);
        // insert returns -1 on failure, which maps to false; any other result is the new row id
        // and maps to true.
        long result = sqLiteDatabase.insert(TABLE_NAME, null, contentValues);
        if (result == -1)
            return false;
        else
            return true;

    }

    /**
     * Rewrites every row whose Name equals oldname, so it can rename an account. It returns the
     * number of rows changed, which is 0 when none match.
     */
    public int editicategory(String name,String oldname,String openbal, String opendate, String contact,String note,SQLiteDatabase sqLiteDatabase) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(NAME, name);
        contentValues.put(OPENBAL, openbal);
        contentValues.put(OPENDATE, opendate);
        contentValues.put(CONTACT, contact);
        contentValues.put(NOTE, note);
        int result = sqLiteDatabase.update(TABLE_NAME, contentValues, "Name =?", new String[]{oldname});
        return result;
    }


    public Cursor getList(SQLiteDatabase sqLiteDatabase) {
        // All rows with all five columns, in no set order; the caller closes the cursor.
        Cursor cursor = sqLiteDatabase.query(TABLE_NAME, new String[]{NAME, OPENBAL, OPENDATE, CONTACT, NOTE},
                null, null, null, null, null);
        return cursor;
    }
    public Cursor getList1(String name,SQLiteDatabase sqLiteDatabase) {
        // Rows whose Name equals name exactly; Name has no unique constraint, so several rows can
        // match.
        Cursor cursor = sqLiteDatabase.query(TABLE_NAME, new String[]{NAME, OPENBAL, OPENDATE, CONTACT, NOTE},
                NAME+" =?", new String[]{name}, null, null, null);
        return cursor;
    }


    public void deleteinformationsf(SQLiteDatabase sqLiteDatabase) {
        // A null where clause removes every row in the table.
        sqLiteDatabase.delete(TABLE_NAME, null, null);
    }


    /**
     * name is matched against the Name column.
     */
    public void deleteinformations2(String name,SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.delete(TABLE_NAME, NAME + " =?", new String[]{name});
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The table is created only when starting below version 1; as 1 is the only version, no
        // later upgrade step exists.
        if (oldVersion < 1) {
            db.execSQL("Create table " + TABLE_NAME + " (" + NAME + " text," + OPENBAL + " text," + OPENDATE + " text," + CONTACT + " text," + NOTE + " text)");
        }
    }
}
