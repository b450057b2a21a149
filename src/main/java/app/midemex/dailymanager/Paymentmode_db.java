/*
 * SQLite helper for Paymentmode.db, whose one table holds a single text column of payment-mode
 * names, with no key or uniqueness rule. Each method works on a database handle that the caller
 * opened from this helper and closes itself.
 */
package app.midemex.dailymanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Paymentmode_db extends SQLiteOpenHelper {
    public static final String DATABASE_NAME="Paymentmode.db";
    public static final String TABLE_NAME="Paymentmodetable";
    public static final String PAYMENT="Payment";
    public Paymentmode_db(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Nothing here stops duplicate names; callers check for them before inserting or renaming.
        sqLiteDatabase.execSQL("Create table "+ TABLE_NAME +" (Payment text)");
    }
    public boolean iaddInformations(String mode,SQLiteDatabase mdbh){
        SQLiteDatabase db=mdbh;
        ContentValues contentValues=new ContentValues();
        contentValues.put(PAYMENT,mode);
        long res= db.insert(TABLE_NAME,null,contentValues);
        // insert returns -1 on failure, so true means a row was added.
        return res != -1;
    }
    public void deleteinformationsf(SQLiteDatabase sqLiteDatabase){
        SQLiteDatabase db=sqLiteDatabase;
        db.delete(TABLE_NAME,null,null);
    }

    public int editicategory(String pre,String post,SQLiteDatabase sqLiteDatabase){
        SQLiteDatabase db=sqLiteDatabase;
        ContentValues contentValues=new ContentValues();
        contentValues.put(PAYMENT,post);
        // Renames every row whose value equals pre exactly and returns how many rows changed.
        return db.update(TABLE_NAME,contentValues,"Payment =?",new String[]{pre});
    }
    public Cursor getList(SQLiteDatabase sqLiteDatabase){
        SQLiteDatabase db=sqLiteDatabase;
        // Case-insensitive ascending order puts "card" and "Card" next to each other, which the
        // suggestion builder in Paymentmode_add uses to skip repeats.
        return db.query(TABLE_NAME,new String[]{PAYMENT},null,null,null,null,PAYMENT + " COLLATE NOCASE ASC");
    }
    public void deleteinformations2(String mode,SQLiteDatabase sqLiteDatabase){
        SQLiteDatabase db=sqLiteDatabase;
        // Deletes every row equal to mode, not just one.
        db.delete(TABLE_NAME,"Payment =?",new String[]{mode});
    }
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // An upgrade drops the table with all stored names before recreating it empty.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(sqLiteDatabase);
    }
}
