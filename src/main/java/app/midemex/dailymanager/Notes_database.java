/*
 * Stores notes in one SQLite table of five text columns (date, time, description, type, urll) and
 * provides insert, query, update and delete helpers over it. The table has no key, so every helper
 * finds rows by matching column values, and identical rows are always read, changed or removed
 * together. Each helper works on an SQLiteDatabase passed in by the caller, so opening and closing
 * it stay with the caller. Query helpers return open cursors. Sorting uses text with COLLATE
 * NOCASE, so dates compare as strings, not as calendar dates.
 */
package app.midemex.dailymanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class Notes_database extends SQLiteOpenHelper{

    /**
     * These column names also appear spelled out inside the selection and order strings below
     * ("Type =?", "urll COLLATE ..."), so renaming a constant means editing those strings too.
     */
    public static final String TABLE_NAME="Notestable1";
    public static final String DATE = "Date";
    public static final String TIME = "Time";
    public static final String DES = "Description";
    public static final String TYPE="Type";
    public static final String URLL="urll";

    //Database name
    public static final String DATABASE_NAME="Notes1.db";

    public Notes_database(Context context) {

        // This is version 1 with no cursor factory; raising the version runs onUpgrade, which
        // discards all stored notes.
        super(context, DATABASE_NAME, null, 1);

        Log.e("DATABASE CREATIONS", "database opened/created");
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        // Every column is plain text with no primary key or constraints, so duplicate rows and
        // NULL values are accepted.
        String sql_create_table="Create table "+TABLE_NAME+" ("+DATE+" text,"+TIME+" text,"+DES+" text,"+TYPE+" text,"+URLL+" text)";

        sqLiteDatabase.execSQL(sql_create_table);
        Log.e("DATABASE CREATIONS", "Table created...");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

        // The table is dropped before it is recreated, so an upgrade loses every existing row
        // instead of migrating it.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
        onCreate(sqLiteDatabase);
    }


    //Inserting into table...

    public  boolean addInformations(String date, String time, String des,String type,String urll, SQLiteDatabase db)
    {
        // A null argument is stored as SQL NULL; such a row can never be matched by the "=?"
        // selections below, because equality with NULL is never true.
        ContentValues contentValues=new ContentValues();
        contentValues.put(DATE,date);
        contentValues.put(TIME,time);
        contentValues.put(DES,des);
        contentValues.put(TYPE,type);
        contentValues.put(URLL,urll);

        // insert returns the new row id, or -1 when the insert fails.
        long result=db.insert(TABLE_NAME,null,contentValues);

        // The else covers only the log call; return true runs whenever the result is not -1.
        if (result==-1)
            return false;
        else 
        Log.e("DATABASE CREATIONS", "one row is inserted..");
        return true;

    }


    //Getting database table list...
    public Cursor getListContents(String type, SQLiteDatabase db)
    {
        // Returns one type's rows by Date text, ascending and case-insensitive; as strings,
        // "10/01" sorts before "9/01" because '1' is less than '9'.
        String selection="Type =?";
        String[] selectionArgs={type};
        Cursor data=db.query(TABLE_NAME,new String[] {DATE,TIME,DES,TYPE,URLL}, selection,selectionArgs,null,null,"Date COLLATE NOCASE ASC");

        return data;
    }

    public Cursor getMove(String date,String time,String des, String type, SQLiteDatabase db)
    {
        // Uses the same four-column key as the delete and update helpers, but the projection omits
        // urll, so the cursor has only indices 0 to 3.
        String selection="Date =? AND Time =? AND Description =? AND Type =?";
        String[] selectionArgs={date,time,des,type};
        Cursor data=db.query(TABLE_NAME,new String[] {DATE,TIME,DES,TYPE}, selection,selectionArgs,null,null,"Date COLLATE NOCASE ASC");

        return data;
    }

    public Cursor getalpha(String type, SQLiteDatabase db)
    {
        String selection="Type =?";
        String[] selectionArgs={type};
        // getalpha and getbeta differ only in direction: getalpha sorts descriptions Z to A,
        // getbeta A to Z.
        Cursor data=db.query(TABLE_NAME,new String[] {DATE,TIME,DES,TYPE,URLL},selection,selectionArgs, null,null, "Description COLLATE NOCASE DESC");

        return data;
    }

    public Cursor getbeta(String type, SQLiteDatabase db)
    {
        String selection="Type =?";
        String[] selectionArgs={type};
        Cursor data=db.query(TABLE_NAME,new String[] {DATE,TIME,DES,TYPE,URLL},selection,selectionArgs, null,null, "Description COLLATE NOCASE ASC");

        return data;
    }

    public Cursor getListContentscc(String type, SQLiteDatabase db)
    {
        String selection="Type =?";
        String[] selectionArgs={type};
        Cursor data=db.query(TABLE_NAME,new String[] {DATE,TIME,DES,TYPE,URLL}, selection,selectionArgs,null,null,"Date COLLATE NOCASE DESC");

        return data;
    }

    public Cursor getListContentstodo(String type, SQLiteDatabase db)
    {
        String selection="Type =?";
        String[] selectionArgs={type};
        // There is no ORDER BY, so SQLite returns the rows in an unspecified order.
        Cursor data=db.query(TABLE_NAME,new String[] {DATE,TIME,DES,TYPE,URLL},selection,selectionArgs,null,null,null);

        return data;
    }


    public Cursor getListContentsb(String type,SQLiteDatabase db)
    {
        String selection="Type =?";
        String[] selectionArgs={type};
        // Sorting by urll descending places rows that share a urll value next to each other.
        Cursor data=db.query(TABLE_NAME,new String[] {DATE,TIME,DES,TYPE,URLL}, selection,selectionArgs,null,null,"urll COLLATE NOCASE DESC");

        return data;
    }

    public Cursor getListContentschecklist(String type,String urll,SQLiteDatabase db)
    {
        // Narrows to rows that share both a type and a urll value, sorted by description Z to A.
        String selection="Type =? AND urll =?";
        String[] selectionArgs={type,urll};
        Cursor data=db.query(TABLE_NAME,new String[] {DATE,TIME,DES,TYPE,URLL}, selection,selectionArgs,null,null, "Description COLLATE NOCASE DESC");

        return data;
    }

    public Cursor getListContentsforalarm(String date,String time,String des,String type,SQLiteDatabase db)
    {
        String selection="Date =? AND Time =? AND Description =? AND Type =?";
        String[] selectionArgs={date,time,des,type};
        // Returns only the urll column (index 0) for rows that match the four-field key; findurl
        // runs the same query.
        Cursor data=db.query(TABLE_NAME,new String[] {URLL}, selection,selectionArgs,null,null,null);

        return data;
    }

    public void deletechecklist(String type,String urll,SQLiteDatabase db)
    {
        String selection="Type =? AND urll =?";
        String[] selectionArgs={type,urll};
        // Deletes every row with this type and urll pair; any number of rows, including none, may
        // match.
        db.delete(TABLE_NAME,selection,selectionArgs);

    }

    public void deletefolder(String type, SQLiteDatabase db)
    {
        String selection="Type =?";
        String[] selectionArgs={type};
        db.delete(TABLE_NAME,selection,selectionArgs);

    }

    public int updatetype(String type,String typee,SQLiteDatabase db)
    {
        ContentValues contentValues=new ContentValues();
        contentValues.put(TYPE,typee);
        String selection=TYPE+" ="+"?";
        // Renames a type in every row that has it and returns the count of changed rows, which is
        // 0 when none match.
        return db.update(TABLE_NAME, contentValues, selection,new String[] {type});
    }


    public void deletechecklistitem(String des,String typpe,String urlll,SQLiteDatabase db)
    {
        String selection="Description =? AND Type =? AND urll =?";
        String[] selectionArgs={des,typpe,urlll};
        // Matches on description, type and urll, so date and time are ignored and all rows sharing
        // those three values are removed.
        db.delete(TABLE_NAME,selection,selectionArgs);

    }

    public void deleteinformations2(String date,String time,String des,String type,String urll, SQLiteDatabase db)
    {
        // Uses a full five-column match; unlike deleteinformations3, urll must match as well.
        String selection="Date =? AND Time =? AND Description =? AND Type =? AND urll =?";
        String[] selectionArgs={date,time,des,type,urll};
        db.delete(TABLE_NAME,selection,selectionArgs);

    }


    public void deleteinformations3(String date,String time,String des,String type, SQLiteDatabase db)
    {
        // Omits urll, so rows equal in the other four columns are deleted whatever their urll is.
        String selection="Date =? AND Time =? AND Description =? AND Type =?";
        String[] selectionArgs={date,time,des,type};
        db.delete(TABLE_NAME,selection,selectionArgs);

    }

    public int updateinformations(String datte,String timme,String dess,String tyype,String urlll, String datte1,String timme1,String dess1,String tyype1,String urlll1, SQLiteDatabase db)
    {
        ContentValues contentValues=new ContentValues();
        contentValues.put(DATE,datte1);
        contentValues.put(TIME,timme1);
        contentValues.put(DES,dess1);
        contentValues.put(TYPE,tyype1);
        contentValues.put(URLL,urlll1);
        // Finds rows by all five old values and overwrites all five columns with the new ones;
        // returns the number of rows changed.
        String selection=DATE+" ="+"?"+" AND "+TIME+" ="+"?"+" AND "+DES+" ="+"?"+" AND "+TYPE+" ="+"?"+" AND "+URLL+" ="+"?";
        return db.update(TABLE_NAME, contentValues, selection,new String[] {datte,timme,dess,tyype,urlll});
    }

    public int updatelist( String datte1,String dess1,String tyype1,String urlll1, SQLiteDatabase db)
    {
        ContentValues contentValues=new ContentValues();
        // Only Date is rewritten: dess1, tyype1 and urlll1 serve solely as the match key, so those
        // columns keep their values.
        contentValues.put(DATE,datte1);
        String selection=DES+" ="+"?"+" AND "+TYPE+" ="+"?"+" AND "+URLL+" ="+"?";
        return db.update(TABLE_NAME, contentValues, selection,new String[] {dess1,tyype1,urlll1});
    }

    public int updatechecklist(String type,String urll,String type1,String urll1, SQLiteDatabase db)
    {
        ContentValues contentValues=new ContentValues();
        contentValues.put(TYPE,type1);
        contentValues.put(URLL,urll1);
        String selection=TYPE+" ="+"?"+" AND "+URLL+" ="+"?";
        return db.update(TABLE_NAME, contentValues, selection,new String[] {type,urll});
    }

    public int updatechecklistitem(String dess,String tyype,String urlll,String dess1,String tyype1,String urlll1, SQLiteDatabase db)
    {
        ContentValues contentValues=new ContentValues();
        // Rewrites description, type and urll of rows found by their old values, leaving date and
        // time untouched.
        contentValues.put(DES,dess1);
        contentValues.put(TYPE,tyype1);
        contentValues.put(URLL,urlll1);
        String selection=DES+" ="+"?"+" AND "+TYPE+" ="+"?"+" AND "+URLL+" ="+"?";
        return db.update(TABLE_NAME, contentValues, selection,new String[] {dess,tyype,urlll});
    }

    public int updateinformations1(String datte,String timme,String dess,String tyype, String datte1,String timme1,String dess1,String tyype1,String urlll1, SQLiteDatabase db)
    {
        ContentValues contentValues=new ContentValues();
        contentValues.put(DATE,datte1);
        contentValues.put(TIME,timme1);
        contentValues.put(DES,dess1);
        contentValues.put(TYPE,tyype1);
        contentValues.put(URLL,urlll1);
        // Matches on four old columns but writes all five, so urll is replaced in every matching
        // row whatever its previous value.
        String selection=DATE+" ="+"?"+" AND "+TIME+" ="+"?"+" AND "+DES+" ="+"?"+" AND "+TYPE+" ="+"?";
        return db.update(TABLE_NAME, contentValues, selection,new String[] {datte,timme,dess,tyype});
    }

    public Cursor getListDate(String type,String date,SQLiteDatabase db)
    {
        // Uses an exact text match on the date string with no ordering, so a date stored in
        // another format will not match.
        String selection="Type =? AND Date =?";
        String[] selectionArgs={type,date};
        Cursor data=db.query(TABLE_NAME,new String[] {DATE,TIME,DES,TYPE,URLL}, selection,selectionArgs,null,null,null);

        return data;
    }

    public Cursor findurl(String type,String date,String time,String des, SQLiteDatabase db)
    {
        String selection="Date =? AND Time =? AND Description =? AND Type =?";
        // Arguments bind by position, so date, time, des and type fill the four '?' in that order
        // even though the method takes type first.
        String[] selectionArgs={date,time,des,type};
        Cursor data=db.query(TABLE_NAME,new String[] {URLL}, selection,selectionArgs,null,null,null);

        return data;
    }


}
