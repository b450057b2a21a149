/*
 * SQLite helper for one table, Filestable, holding a date, time, description, type and ten
 * attachment columns, all text. The table has no key column, so rows are updated, deleted and
 * queried by matching column values. The type column groups rows, and a whole group can be renamed
 * or deleted. Every method works on an already opened SQLiteDatabase passed in by the caller.
 * Inserts, updates and queries use only the first six attachment columns, so Attach7 to Attach10
 * stay null. Queries return the same ten columns, sorted by date or description with case ignored.
 */
package app.midemex.dailymanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class FileDatabase extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "FileNotes.db";
    public static final String TABLE_NAME = "Filestable";
    public static final String DATE = "Date";
    public static final String TIME = "Time";
    public static final String DES = "Description";
    public static final String TYPE = "Type";
    public static final String ATTACHMENT1 = "Attach1";
    public static final String ATTACHMENT2 = "Attach2";
    public static final String ATTACHMENT3 = "Attach3";
    public static final String ATTACHMENT4 = "Attach4";
    public static final String ATTACHMENT5 = "Attach5";
    public static final String ATTACHMENT6 = "Attach6";
    public static final String ATTACHMENT7 = "Attach7";
    public static final String ATTACHMENT8 = "Attach8";
    public static final String ATTACHMENT9 = "Attach9";
    public static final String ATTACHMENT10 = "Attach10";
    public FileDatabase(Context context) {
        // Version 1; raising it runs onUpgrade, which drops and recreates the table and deletes
        // all stored rows.
        super(context, DATABASE_NAME, null, 1);
        Log.e("DATABASE CREATIONS", "database opened/created");
    }
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // No primary key, so identical rows can exist, and every update or delete acts on all rows
        // that match.
        sqLiteDatabase.execSQL("Create table " + TABLE_NAME + " (" +
                DATE + " text," +
                TIME + " text," +
                DES + " text," +
                TYPE + " text," +
                ATTACHMENT1 + " text," +
                ATTACHMENT2 + " text," +
                ATTACHMENT3 + " text," +
                ATTACHMENT4 + " text," +
                ATTACHMENT5 + " text," +
                ATTACHMENT6 + " text," +
                ATTACHMENT7 + " text," +
                ATTACHMENT8 + " text," +
                ATTACHMENT9 + " text," +
                ATTACHMENT10 + " text)");
        Log.e("DATABASE CREATIONS", "Table created...");
    }
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Drops the table and every row in it before recreating it empty.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(sqLiteDatabase);
    }
    /**
     * Arguments fill, in order, Date, Time, Description, Type and Attach1 to Attach6.
     */
    public boolean addInformations(String N, String P, String O, String C, String R, String S, String T, String U, String V, String W, SQLiteDatabase SQLiteDatabase) {//THE STRINGS WILL STORE THE VALUES AND WILL BE ADDED TO THE TABLE
        ContentValues values = new ContentValues();
        values.put(DATE, N);
        values.put(TIME, P);
        values.put(DES, O);
        values.put(TYPE, C);
        values.put(ATTACHMENT1, R);
        values.put(ATTACHMENT2, S);
        values.put(ATTACHMENT3, T);
        values.put(ATTACHMENT4, U);
        values.put(ATTACHMENT5, V);
        values.put(ATTACHMENT6, W);
        // insert returns the new row id, or -1 when the insert fails.
        long result = SQLiteDatabase.insert(TABLE_NAME, null, values);//RESULT IS -1 IF THE INSERT FAILED
        if (result == -1)
            return false;
        else {
            Log.e("DATABASE CREATIONS", "one row is inserted..");
            return true;
        }
    }
    public Cursor getListContents(String type, SQLiteDatabase sqLiteDatabase) {
        String c = type;
        String[] selectionArgs = {c};
        // Column order fixes the cursor indexes: 0 date, 1 time, 2 description, 3 type, 4 to 9
        // Attach1 to Attach6.
        String[] str = {DATE, TIME, DES, TYPE, ATTACHMENT1, ATTACHMENT2, ATTACHMENT3, ATTACHMENT4, ATTACHMENT5, ATTACHMENT6};
        Cursor data = sqLiteDatabase.query(TABLE_NAME,
                str,
                TYPE + " =?",
                selectionArgs, null, null, DATE + " COLLATE NOCASE ASC");
        return data;
    }
    /**
     * Finds rows by all ten old values and overwrites them with the ten new ones; returns how many
     * rows changed, which is 0 if no row matched exactly.
     */
    public int updateinformations(String lastdate, String lasttime, String lastdes, String lasttype, String lastattach1, String lastattach2, String lastattach3, String lastattach4, String lastattach5, String lastattach6,
                                  String n, String p, String o, String c, String r, String s, String t, String u, String v, String w, SQLiteDatabase SQLiteDatabase) {
        String R = n;
        String S = p;
        String T = o;
        String U = c;
        String V = r;
        String W = s;
        String X = t;
        String Y = u;
        String Z = v;
        String ab = w;
        ContentValues values = new ContentValues();
        values.put(DATE, R);
        values.put(TIME, S);
        values.put(DES, T);
        values.put(TYPE, U);
        values.put(ATTACHMENT1, V);
        values.put(ATTACHMENT2, W);
        values.put(ATTACHMENT3, X);
        values.put(ATTACHMENT4, Y);
        values.put(ATTACHMENT5, Z);
        values.put(ATTACHMENT6, ab);
        String where = DATE + " =? AND " + TIME + " =? AND " + DES + " =? AND " + TYPE + " =? AND " + ATTACHMENT1 + " =? AND " + ATTACHMENT2 + " =? AND " + ATTACHMENT3 + " =? AND " + ATTACHMENT4 + " =? AND " + ATTACHMENT5 + " =? AND " + ATTACHMENT6 + " =?";
        String[] wherecase = {lastdate, lasttime, lastdes, lasttype, lastattach1, lastattach2, lastattach3, lastattach4, lastattach5, lastattach6};
        int n1 = SQLiteDatabase.update(TABLE_NAME, values, where, wherecase);
        return n1;
    }
    public void deleteinformations2(String name1, String name2, String name3, String name4, String name7, SQLiteDatabase SQLiteDatabase) {
        String S1 = name1;
        String S2 = name2;
        String S3 = name3;
        String S4 = name4;
        String S7 = name7;
        // Only five columns identify the row here, so rows sharing date, time, description, type
        // and Attach6 are all deleted together.
        String where = DATE + " =? AND " + TIME + " =? AND " + DES + " =? AND " + TYPE + " =? AND " + ATTACHMENT6 + " =?";
        String[] wherecase = new String[]{S1, S2, S3, S4, S7};
        SQLiteDatabase.delete(TABLE_NAME, where, wherecase);
    }
    /**
     * Looks up rows by the same five columns deleteinformations2 matches on.
     */
    public Cursor getListContents1(String date, String time, String des, String type, String path, SQLiteDatabase sqLiteDatabase) {
        String dat = date;
        String tim = time;
        String dec = des;
        String folder = type;
        String pat = path;
        String[] selectionArgs = {dat, tim, dec, folder, pat};
        String[] str = {DATE, TIME, DES, TYPE, ATTACHMENT1, ATTACHMENT2, ATTACHMENT3, ATTACHMENT4, ATTACHMENT5, ATTACHMENT6};
        Cursor data1 = sqLiteDatabase.query(TABLE_NAME,
                str,
                DATE + " =? AND " + TIME + " =? AND " + DES + " =? AND " + TYPE + " =? AND " + ATTACHMENT6 + " =?",
                selectionArgs, null, null, DATE + " COLLATE NOCASE ASC");
        return data1;
    }
    public Cursor getalpha(String folder, SQLiteDatabase sqLiteDatabase) {
        String alpha = folder;
        String[] selectionArgs = {alpha};
        String[] str = {DATE, TIME, DES, TYPE, ATTACHMENT1, ATTACHMENT2, ATTACHMENT3, ATTACHMENT4, ATTACHMENT5, ATTACHMENT6};
        Cursor data1 = sqLiteDatabase.query(TABLE_NAME,
                str,
                TYPE + " =?",
                selectionArgs, null, null, DES + " COLLATE NOCASE DESC");
        return data1;
    }

    public Cursor getbeta(String folder1, SQLiteDatabase sqLiteDatabase) {
        String c = folder1;
        String[] selectionArgs = {c};
        String[] str = {DATE, TIME, DES, TYPE, ATTACHMENT1, ATTACHMENT2, ATTACHMENT3, ATTACHMENT4, ATTACHMENT5, ATTACHMENT6};
        Cursor data1 = sqLiteDatabase.query(TABLE_NAME,
                str,
                TYPE + " =?",
                selectionArgs, null, null, DES + " COLLATE NOCASE ASC");
        return data1;
    }

    public void deletefolder(String name8, SQLiteDatabase SQLiteDatabase) {

        // Deletes every row of the given type.
        String where = TYPE + " =?";
        String[] wherecase = new String[]{name8};
        SQLiteDatabase.delete(TABLE_NAME, where, wherecase);
    }
    /**
     * Moves every row of type last to newfolder and returns the count moved, which is 0 if no row
     * had that type.
     */
    public int updatetype(String last, String newfolder, SQLiteDatabase SQLiteDatabase) {
        String s2 = newfolder;

        ContentValues values = new ContentValues();
        values.put(TYPE, s2);
        String where = TYPE + " =?";
        String[] wherecase = {last};
        int F = SQLiteDatabase.update(TABLE_NAME, values, where, wherecase);
        return F;
    }
    public Cursor getListDate(String folderz, String date, SQLiteDatabase sqLiteDatabase) {
        String b = folderz;
        String a = date;
        String[] selectionArgs = {b,a};
        String[] str = {DATE, TIME, DES, TYPE, ATTACHMENT1, ATTACHMENT2, ATTACHMENT3, ATTACHMENT4, ATTACHMENT5, ATTACHMENT6};
        Cursor data1 = sqLiteDatabase.query(TABLE_NAME,
                str,
                TYPE + " =? AND "+DATE+" =?",
                selectionArgs, null, null, DATE + " COLLATE NOCASE ASC");
        return data1;
    }

}
