/*
 * Keeps one SQLite table of four free-text columns, ICategory, ICategorycd, ECategory and
 * ECategorycd, in the file Addcategory.db at schema version 1. Every method works on an
 * SQLiteDatabase opened by the caller rather than opening one itself, and each query method hands
 * back an open cursor for the caller to close. Each column is edited, listed and deleted on its
 * own by exact value match, yet values written together share a row and are deleted with it.
 */
package app.midemex.dailymanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Category_db extends SQLiteOpenHelper {
    public static final String DATABASE_NAME ="Addcategory.db";
    public static final String TABLE_NAME = "Addcategory";
    public static final String ICATEGORY = "ICategory";
    public static final String ICATEGORY_CD = "ICategorycd";
    public static final String ECATEGORY = "ECategory";
    public static final String ECATEGORY_CD = "ECategorycd";

    /**
     * Version 1 with no cursor factory; raising this number makes SQLiteOpenHelper call onUpgrade
     * on existing databases.
     */
    public Category_db(Context context){super(context,DATABASE_NAME, null,1);}

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Reuses onUpgrade with old version 0 so table creation lives in one place; 0 < 1, so the
        // create statement runs.
        onUpgrade(db,0,1);
    }

    /**
     * Writes all four values as one new row; insert reports failure as -1, which becomes false.
     */
    public boolean iaddInformations(String icate,String ecate,String icatecd,String ecatecd,SQLiteDatabase db){
        ContentValues c = new ContentValues();
        c.put(ICATEGORY,icate);
        c.put(ECATEGORY,ecate);
        c.put(ICATEGORY_CD,icatecd);
        c.put(ECATEGORY_CD,ecatecd);
        long result = db.insert(TABLE_NAME,null,c);
        return result != -1;
    }

    /**
     * Renames by value: every row whose ICategory equals oldvalue gets newvalue, and the number of
     * changed rows is returned, 0 when none match.
     */
    public int editicategory(String oldvalue,String newvalue,SQLiteDatabase db){
        ContentValues c = new ContentValues();
        c.put(ICATEGORY,newvalue);
        return db.update(TABLE_NAME,c,ICATEGORY + " =?",new String[] {oldvalue});
    }

    public int editecategory(String oldvalue,String newvalue,SQLiteDatabase db){
        ContentValues c = new ContentValues();
        c.put(ECATEGORY,newvalue);
        return db.update(TABLE_NAME,c,ECATEGORY + " =?",new String[] {oldvalue});
    }

    public int editicategorycd(String oldvalue,String newvalue,SQLiteDatabase db){
        ContentValues c = new ContentValues();
        c.put(ICATEGORY_CD,newvalue);
        return db.update(TABLE_NAME,c,ICATEGORY_CD + " =?",new String[] {oldvalue});
    }

    public int editecategorycd(String oldvalue,String newvalue,SQLiteDatabase db){
        ContentValues c = new ContentValues();
        c.put(ECATEGORY_CD,newvalue);
        return db.update(TABLE_NAME,c,ECATEGORY_CD + " =?",new String[] {oldvalue});
    }

    /**
     * No sort order is given, so rows come in whatever order SQLite returns; the cursor's columns
     * are ICategory then ECategory.
     */
    public Cursor getList(SQLiteDatabase db){

        Cursor cursor = null;
        String[] columns={ICATEGORY,ECATEGORY};
        cursor = db.query(TABLE_NAME,columns,null,null,null,null,null);
        return cursor;
    }

    public Cursor getListcd(SQLiteDatabase db){

        Cursor cursor = null;
        String[] columns={ICATEGORY_CD,ECATEGORY_CD};
        cursor = db.query(TABLE_NAME,columns,null,null,null,null,null);
        return cursor;
    }

    /**
     * Sorted case-insensitively in descending order, so "banana" comes before "Apple"; rows whose
     * ICategory is null are still included.
     */
    public Cursor igetListContents(SQLiteDatabase db){

        Cursor cursor = null;
        String[] columns = {ICATEGORY};
        cursor = db.query(TABLE_NAME,columns,null,null,null,null,ICATEGORY + " COLLATE NOCASE DESC");
        return cursor;
    }

    public Cursor egetListContents(SQLiteDatabase db){

        Cursor cursor = null;
        String[] columns = {ECATEGORY};
        cursor = db.query(TABLE_NAME,columns,null,null,null,null,ECATEGORY + " COLLATE NOCASE DESC");
        return cursor;
    }

    public Cursor igetListContentscd(SQLiteDatabase db){

        Cursor cursor = null;
        String[] columns = {ICATEGORY_CD};
        cursor = db.query(TABLE_NAME,columns,null,null,null,null,ICATEGORY_CD + " COLLATE NOCASE DESC");
        return cursor;
    }

    public Cursor egetListContentscd(SQLiteDatabase db){

        Cursor cursor = null;
        String[] columns = {ECATEGORY_CD};
        cursor = db.query(TABLE_NAME,columns,null,null,null,null,ECATEGORY_CD + " COLLATE NOCASE DESC");
        return cursor;
    }

    /**
     * Deletes whole rows, so ECategory and cd values stored in the same row as the matched
     * ICategory go too.
     */
    public void deleteinformations2(String category,SQLiteDatabase db){
        db.delete(TABLE_NAME,ICATEGORY + " =?",new String[]{category});
    }

    public void deleteinformations3(String category,SQLiteDatabase db){
        db.delete(TABLE_NAME,ECATEGORY + " =?",new String[]{category});
    }

    public void deleteinformations4(String category,SQLiteDatabase db){
        db.delete(TABLE_NAME,ICATEGORY_CD + " =?",new String[]{category});
    }

    public void deleteinformations5(String category,SQLiteDatabase db){
        db.delete(TABLE_NAME,ECATEGORY_CD + " =?",new String[]{category});
    }
    /**
     * A null where clause removes every row while leaving the empty table in place.
     */
    public void deleteinformationsf(SQLiteDatabase db){
        db.delete(TABLE_NAME,null,null);
    }

    /**
     * Returns all four columns of every row, unsorted, for callers that need whole rows.
     */
    public Cursor getLists(SQLiteDatabase db){
        Cursor cursor = null;
        String[] columns={ICATEGORY, ECATEGORY, ICATEGORY_CD, ECATEGORY_CD};
        cursor=db.query(TABLE_NAME,columns,null,null,null,null,null);
        return cursor;

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only fresh creation, old version 0, builds the table; an upgrade from 1 to a later
        // version runs nothing here.
        if(oldVersion<1){
            db.execSQL("Create table " + TABLE_NAME + " (" +  ICATEGORY + " text," + ICATEGORY_CD + " text," +
                    ECATEGORY + " text," + ECATEGORY_CD + " text)");
        }
    }
}
