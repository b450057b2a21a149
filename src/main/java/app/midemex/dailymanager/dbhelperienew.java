/*
 * Stores dated entries (category, sub, amount, type, balance, description, time, picture, files,
 * location) in one SQLite table of fourteen text-based columns, and offers insert, filtered query,
 * delete and update calls over it. Every data method takes an already opened SQLiteDatabase from
 * the caller instead of opening one itself. The caller gets that database from this helper's
 * getWritableDatabase or getReadableDatabase, which runs onCreate the first time the file is made.
 * Queries return a Cursor holding all fourteen columns in the order of the name constants,
 * filtered by exact equality on bound arguments and, in some variants, ordered numerically by Year
 * or Date. The caller owns each returned Cursor and must close it.
 */
package app.midemex.dailymanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class dbhelperienew extends SQLiteOpenHelper {

    /**
     * File name of the database under the app's databases directory; changing it opens a new,
     * empty database instead of reading the existing one.
     */
    public static final String DATABASE_NAME = "incomeexpense3new.db";
    public static final String TABLE_NAME = "incomeexpensetable3new";

    /**
     * Column names used by the insert, query, delete and update calls; they must match the CREATE
     * TABLE text in onCreate exactly, because that statement spells the names out literally
     * instead of using these constants.
     */
    public static final String ID = "id";
    public static final String DATE = "Date";
    public static final String MONTH = "Month";
    public static final String YEAR = "Year";
    public static final String CATEGORY = "Category";
    public static final String SUB = "Sub";
    /**
     * The stored column is named "Amt", not "Amount", so code reading a Cursor by column name must
     * ask for "Amt".
     */
    public static final String AMOUNT = "Amt";
    public static final String TYPE = "Type";
    public static final String BALANCE = "Balance";
    public static final String DES = "Description";
    public static final String TIME = "Time";
    public static final String PICTURE = "Picture";
    public static final String FILES = "Files";
    public static final String LOCATION = "Location";

    public dbhelperienew(Context context) {
        // A null cursor factory selects the default cursor, and 1 is the schema version; raising
        // it makes onUpgrade run on the next open.
        super(context, DATABASE_NAME, null, 1);
        Log.e("DATABASE CREATIONS", "database opened/created");
    }


    @Override
    public void onCreate(SQLiteDatabase db) {

        // Every column except id is text, so amounts, dates and years are compared and sorted as
        // strings unless a query casts them. The table has no primary key or unique constraint, so
        // the same id can be stored more than once, and id-based lookups, deletes and updates then
        // act on every such row.
        db.execSQL("Create table " + TABLE_NAME + " (id integer,Date text,Month text,Year text,Category text,Sub text,Amt text,Type text,Balance text,Description text,Time text,Picture text,Files text,Location text)");

    }



        /**
         * Inserts one row from the fourteen values and returns false when insert reports failure,
         * true otherwise. A null argument is stored as SQL NULL, and a NULL column can never
         * satisfy the "=?" filters used by the other methods.
         */
        public boolean addInfoforie(String id,String Date,String Month,String Year,String Category,String Sub,String Amount,String type,String Balance,String Description,String Time,String Picture,String Files,String Location,SQLiteDatabase db){

            ContentValues cv=new ContentValues();
            // id arrives as text; the column's integer affinity stores a numeric string such as
            // "12" as the integer 12, while a non-numeric string is kept as text.
            cv.put(ID,id);
            cv.put(DATE,Date);//These Fields should be your String values of actual column names
            cv.put(MONTH,Month);
            cv.put(YEAR,Year);
            cv.put(CATEGORY,Category);
            cv.put(SUB,Sub);
            cv.put(AMOUNT,Amount);
            cv.put(TYPE,type);
            cv.put(DES,Description);
            cv.put(BALANCE,Balance);
            cv.put(TIME,Time);
            cv.put(PICTURE,Picture);
            cv.put(FILES,Files);
            cv.put(LOCATION,Location);

            // insert returns the new rowid, or -1 when the row could not be written.
            long result = db.insert(TABLE_NAME, null, cv);
            if (result == -1) {
                return false;
            } else {
                Log.e("DATABASE CREATIONS", "one row is inserted..");
                return true;
            }
        }


        /**
         * Returns every row with no ORDER BY, so row order is not defined; getDesdetailss runs the
         * identical query.
         */
        public Cursor getListforie(SQLiteDatabase db) {

            return db.query(TABLE_NAME, new String[]{ID,DATE, MONTH, YEAR,CATEGORY,SUB,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION}, null, null, null, null, null);
        }

        /**
         * Same rows as getListforie, ordered by Year cast to an integer, so "999" sorts before
         * "2020", whereas plain text order would put "2020" first. Rows within one year have no
         * defined order.
         */
        public Cursor getListforie_sorted(SQLiteDatabase db) {

            return db.query(TABLE_NAME, new String[]{ID,DATE, MONTH, YEAR,CATEGORY,SUB,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION}, null, null, null, null, "CAST (" + YEAR + " AS INTEGER)" +" ASC");
        }

        /**
         * Removes every row while keeping the table, so later inserts need no onCreate.
         */
        public void deleteinformationsf(SQLiteDatabase db){

            db.delete(TABLE_NAME, null, null);

        }

    /**
     * Rows whose Category equals the argument exactly, unsorted; getDesdetails runs the identical
     * query.
     */
    public Cursor getcateexpense(String category,SQLiteDatabase db) {

        // Selection args fill the "?" placeholders in sequence, so this array's order must follow
        // the order of the conditions in the selection string.
        String temp[] = new String[]{category};

        return db.query(TABLE_NAME, new String[]{ID,DATE, MONTH, YEAR,CATEGORY,SUB,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION}, CATEGORY + "=?", temp, null, null, null);
    }

        /**
         * All rows of one month in one year; both strings must equal the stored text, so "3" does
         * not match a stored "03".
         */
        public Cursor getMonthdetails(String Month,String Year,SQLiteDatabase db) {


            String temp[] = new String[]{Month,Year};

            return db.query(TABLE_NAME, new String[]{ID,DATE, MONTH, YEAR,CATEGORY,SUB,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION}, MONTH + "=? AND " + YEAR + "=?", temp, null, null, null);
        }

        /**
         * Narrows a month-and-year lookup to one Category and Sub pair; all four conditions must
         * hold.
         */
        public Cursor getCatedetails(String Month,String Year,String Category,String Sub,SQLiteDatabase db) {


            String temp[] = new String[]{Month,Year,Category,Sub};

            return db.query(TABLE_NAME, new String[]{ID,DATE, MONTH, YEAR,CATEGORY,SUB,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION}, MONTH + "=? AND " + YEAR + "=? AND " + CATEGORY + "=? AND " + SUB + "=?", temp, null, null, null);
        }

    /**
     * Like getCatedetails without the month condition, so it covers a whole year for one Category
     * and Sub.
     */
    public Cursor getCatedetails1(String Year,String Category,String Sub,SQLiteDatabase db) {


        String temp[] = new String[]{Year,Category,Sub};

        return db.query(TABLE_NAME, new String[]{ID,DATE, MONTH, YEAR,CATEGORY,SUB,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION}, YEAR + "=? AND " + CATEGORY + "=? AND " + SUB + "=?", temp, null, null, null);
    }

    /**
     * Every row for one Category and Sub across all years, ordered numerically by Year.
     */
    public Cursor getCatedetails2(String Category,String Sub,SQLiteDatabase db) {


        String temp[] = new String[]{Category,Sub};

        return db.query(TABLE_NAME, new String[]{ID,DATE, MONTH, YEAR,CATEGORY,SUB,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION}, CATEGORY + "=? AND " + SUB + "=?", temp, null, null, "CAST (" + YEAR + " AS INTEGER)" +" ASC");
    }

    /**
     * Same filter as getCatedetails, ordered by day.
     */
    public Cursor getCatedetails_sorted(String Month,String Year,String Category,String Sub,SQLiteDatabase db) {


        String temp[] = new String[]{Month,Year,Category,Sub};

        // Casting Date to an integer puts day "9" before day "10"; compared as text, "10" would
        // come first because "1" sorts before "9".
        return db.query(TABLE_NAME, new String[]{ID,DATE, MONTH, YEAR,CATEGORY,SUB,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION}, MONTH + "=? AND " + YEAR + "=? AND " + CATEGORY + "=? AND " + SUB +"=?", temp, null, null, "CAST (" + DATE + " AS INTEGER)" +" ASC");
    }

        /**
         * Rows for a single day; Date, Month and Year are bound in the same order as their
         * conditions.
         */
        public Cursor getDaydetails(String Date,String Month,String Year,SQLiteDatabase db) {


            String temp[] = new String[]{Date,Month,Year};

            return db.query(TABLE_NAME, new String[]{ID,DATE, MONTH, YEAR,CATEGORY,SUB,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION}, DATE + "=? AND " + MONTH + "=? AND " + YEAR + "=?", temp, null, null, null);
        }

        /**
         * All rows of one year; igetID1 runs the identical query.
         */
        public Cursor getYeardetails(String Year,SQLiteDatabase db) {


            String temp[] = new String[]{Year};

            return db.query(TABLE_NAME, new String[]{ID,DATE, MONTH, YEAR,CATEGORY,SUB,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION}, YEAR + "=?", temp, null, null, null);
        }

        /**
         * Because id is not unique, the Cursor may hold several rows, or none when the id is
         * absent.
         */
        public Cursor getiddetails(String id,SQLiteDatabase db) {


            String temp[] = new String[]{id};

            return db.query(TABLE_NAME, new String[]{ID,DATE, MONTH, YEAR,CATEGORY,SUB,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION}, ID + "=?", temp, null, null, null);
        }

        /**
         * Deletes every row carrying this id, which is more than one if the id was inserted more
         * than once.
         */
        public void deleteinformations1(String id,SQLiteDatabase db){

            String temp[]=new String[]{id};

            db.delete(TABLE_NAME, ID +" =?", temp);

        }

        public Cursor getDesdetails(String category,SQLiteDatabase db) {


            String temp[] = new String[]{category};

            return db.query(TABLE_NAME, new String[]{ID,DATE, MONTH, YEAR,CATEGORY,SUB,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION}, CATEGORY + "=?", temp, null, null, null);
        }

    public Cursor getDesdetailss(SQLiteDatabase db) {

        return db.query(TABLE_NAME, new String[]{ID,DATE, MONTH, YEAR,CATEGORY,SUB,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION}, null, null, null, null, null);
    }

        /**
         * Rows of one Category within one month and year.
         */
        public Cursor getDesdetails1(String category,String month,String year,SQLiteDatabase db) {


            String temp[] = new String[]{category,month,year};

            return db.query(TABLE_NAME, new String[]{ID,DATE, MONTH, YEAR,CATEGORY,SUB,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION}, CATEGORY + "=? AND " + MONTH + "=? AND " + YEAR + "=?", temp, null, null, null);
        }

        /**
         * Rows of one Category within one year, across all its months.
         */
        public Cursor getDesdetails2(String category,String year,SQLiteDatabase db) {


            String temp[] = new String[]{category,year};

            return db.query(TABLE_NAME, new String[]{ID,DATE, MONTH, YEAR,CATEGORY,SUB,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION}, CATEGORY + "=? AND " + YEAR + "=?", temp, null, null, null);
        }

        /**
         * Description is matched by case-sensitive equality on the whole text, not as a substring,
         * so "Rent" does not match "rent" or "Rent May".
         */
        public Cursor igetDesdetails2(String category,String description,String year,SQLiteDatabase db) {


            String temp[] = new String[]{category,description,year};

            return db.query(TABLE_NAME, new String[]{ID,DATE, MONTH, YEAR,CATEGORY,SUB,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION}, CATEGORY + "=? AND " + DES + "=? AND " + YEAR + "=?", temp, null, null, null);
        }

        /**
         * All years of one Category and Description, ordered numerically by Year.
         */
        public Cursor igetDesdetails(String category,String description,SQLiteDatabase db) {


            String temp[] = new String[]{category,description};

            return db.query(TABLE_NAME, new String[]{ID,DATE, MONTH, YEAR,CATEGORY,SUB,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION}, CATEGORY + "=? AND " + DES + "=?", temp, null, null, "CAST (" + YEAR + " AS INTEGER)" +" ASC");
        }

        public Cursor igetDesdetails1(String category,String description,String month,String year,SQLiteDatabase db) {


            String temp[] = new String[]{category,description,month,year};

            return db.query(TABLE_NAME, new String[]{ID,DATE, MONTH, YEAR,CATEGORY,SUB,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION}, CATEGORY + "=? AND " + DES + "=? AND " + MONTH + "=? AND " + YEAR + "=?", temp, null, null, null);
        }

    /**
     * Same filter as igetDesdetails1, ordered numerically by day.
     */
    public Cursor igetDesdetails1_sorted(String category,String description,String month,String year,SQLiteDatabase db) {


        String temp[] = new String[]{category,description,month,year};

        return db.query(TABLE_NAME, new String[]{ID,DATE, MONTH, YEAR,CATEGORY,SUB,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION}, CATEGORY + "=? AND " + DES + "=? AND " + MONTH + "=? AND " + YEAR + "=?", temp, null, null, "CAST (" + DATE + " AS INTEGER)" +" ASC");
    }

        /**
         * Runs the same month-and-year query as getMonthdetails and returns full rows.
         */
        public Cursor igetID(String month,String year,SQLiteDatabase db) {


            String temp[] = new String[]{month,year};

            return db.query(TABLE_NAME, new String[]{ID,DATE, MONTH, YEAR,CATEGORY,SUB,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION}, MONTH + "=? AND " + YEAR + "=?", temp, null, null, null);
        }

        public Cursor igetID1(String year,SQLiteDatabase db) {


            String temp[] = new String[]{year};

            return db.query(TABLE_NAME, new String[]{ID,DATE, MONTH, YEAR,CATEGORY,SUB,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION}, YEAR + "=?", temp, null, null, null);
        }

        /**
         * Deletes by content instead of id: every row matching all eight values is removed, so two
         * identical entries on the same day both go, while id, Balance, Time, Picture, Files and
         * Location are not checked.
         */
        public void deleteinformationsicon(String date,String month,String year,String category,String sub,String amount,String type,String description,SQLiteDatabase db){

            String temp[]=new String[]{date,month,year,category,sub,amount,type,description};

            db.delete(TABLE_NAME, DATE +" =? AND " + MONTH + "=? AND " + YEAR + "=? AND " + CATEGORY + "=? AND " + SUB + "=? AND " + AMOUNT + "=? AND " + TYPE + "=? AND " + DES + "=?", temp);

        }

        /**
         * Removes a whole month of one year.
         */
        public void deleteinformations2(String month,String year,SQLiteDatabase db){

            String temp[]=new String[]{month,year};

            db.delete(TABLE_NAME, MONTH +" =? AND " + YEAR + "=?", temp);

        }

        /**
         * Removes every row of one year.
         */
        public void deleteinformations3(String year,SQLiteDatabase db){

            String temp[]=new String[]{year};

            db.delete(TABLE_NAME, YEAR +"=?", temp);

        }


        /**
         * Writes fourteen new values into a row only if it still holds all fourteen old values
         * passed after Location, and returns how many rows changed.
         */
        public int updateinformationsdel(String id,String old_id,String Date,String Month,String Year,String Category,String Sub,String Amt,String Type,String Balance,String Description,String Time,String Picture,String Files,String Location,String dated,String mon,String yr,String cat,String subc,String am,String ty,String bal,String des,String time,String pic,String file,String loc,SQLiteDatabase db){


            ContentValues cv=new ContentValues();
            cv.put(ID,id);
            cv.put(DATE,Date);//These Fields should be your String values of actual column names
            cv.put(MONTH,Month);
            cv.put(YEAR,Year);
            cv.put(CATEGORY,Category);
            cv.put(SUB,Sub);
            cv.put(AMOUNT,Amt);
            cv.put(TYPE,Type);
            cv.put(BALANCE,Balance);
            cv.put(DES,Description);
            cv.put(TIME,Time);
            cv.put(PICTURE,Picture);
            cv.put(FILES,Files);
            cv.put(LOCATION,Location);


            // Each old value must equal the stored text; for example an amount passed as "5.0"
            // against a stored "5" matches nothing, so the update changes no rows and returns 0,
            // which callers can check.
            String temp[]=new String[]{old_id,dated,mon,yr,cat,subc,am,ty,bal,des,time,pic,file,loc};

            int rowsaffected=db.update(TABLE_NAME,cv,ID +" =? AND " + DATE +" =? AND " + MONTH + "=? AND " + YEAR + "=? AND " + CATEGORY + "=? AND " + SUB + "=? AND " + AMOUNT + "=? AND " + TYPE + "=? AND " + BALANCE + "=? AND " + DES + "=? AND " + TIME + "=? AND " + PICTURE + "=? AND " + FILES + "=? AND " + LOCATION + "=?",
                    temp
            );

            return rowsaffected;


        }


        /**
         * Overwrites every column of the rows with this id; id is both written and used as the
         * match, so it stays unchanged. Returns 0 when no row has that id.
         */
        public int updatejan(String id,String Date,String Month,String Year,String Category,String Sub,String Amt,String Type,String Balance,String Description,String Time,String Picture,String Files,String Location,SQLiteDatabase db){


            ContentValues cv=new ContentValues();
            cv.put(ID,id);
            cv.put(DATE,Date);//These Fields should be your String values of actual column names
            cv.put(MONTH,Month);
            cv.put(YEAR,Year);
            cv.put(CATEGORY,Category);
            cv.put(SUB,Sub);
            cv.put(AMOUNT,Amt);
            cv.put(TYPE,Type);
            cv.put(BALANCE,Balance);
            cv.put(DES,Description);
            cv.put(TIME,Time);
            cv.put(PICTURE,Picture);
            cv.put(FILES,Files);
            cv.put(LOCATION,Location);

            String temp[]=new String[]{id};

            int rowsaffected=db.update(TABLE_NAME,cv,ID +" =?",temp);

            return rowsaffected;


        }

        /**
         * Renames a Sub within one Category across all rows and returns the count changed; the
         * same Sub name under a different Category is left alone.
         */
        public int updatecategory(String Category,String Sub,String newSub,SQLiteDatabase db){


            ContentValues cv=new ContentValues();
            cv.put(SUB,newSub);//These Fields should be your String values of actual column names

            String temp[]=new String[]{Category,Sub};

            int rowsaffected=db.update(TABLE_NAME,cv,CATEGORY +" =? AND " + SUB + "=?",temp);

            return rowsaffected;


        }

    /**
     * Renames a Type value in every row regardless of date or category, returning the count of
     * changed rows.
     */
    public int updatepayment(String type,String newtype,SQLiteDatabase db){


        ContentValues cv=new ContentValues();
        cv.put(TYPE,newtype);//These Fields should be your String values of actual column names

        String temp[]=new String[]{type};

        int rowsaffected=db.update(TABLE_NAME,cv,TYPE +" =?",temp);

        return rowsaffected;


    }


    /**
     * type is the first parameter but is bound last, because TYPE is the last condition in the
     * selection string.
     */
    public Cursor getCatedetailss(String type,String Category,String Sub,String Month,String Year,SQLiteDatabase db) {


        String temp[] = new String[]{Month,Year,Category,Sub,type};

        return db.query(TABLE_NAME, new String[]{ID,DATE, MONTH, YEAR,CATEGORY,SUB,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION}, MONTH + "=? AND " + YEAR + "=? AND " + CATEGORY + "=? AND " + SUB + "=? AND " + TYPE + "=?", temp, null, null, null);
    }

    /**
     * getCatedetails1 with an extra Type condition.
     */
    public Cursor getCatedetails1s(String type,String Category,String Sub,String Year,SQLiteDatabase db) {


        String temp[] = new String[]{Year,Category,Sub,type};

        return db.query(TABLE_NAME, new String[]{ID,DATE, MONTH, YEAR,CATEGORY,SUB,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION}, YEAR + "=? AND " + CATEGORY + "=? AND " + SUB + "=? AND " + TYPE + "=?", temp, null, null, null);
    }

    /**
     * getCatedetails2 with an extra Type condition; unlike getCatedetails2 the result is not
     * sorted by Year.
     */
    public Cursor getCatedetails2s(String type,String Category,String Sub,SQLiteDatabase db) {


        String temp[] = new String[]{Category,Sub,type};

        return db.query(TABLE_NAME, new String[]{ID,DATE, MONTH, YEAR,CATEGORY,SUB,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION}, CATEGORY + "=? AND " + SUB + "=? AND " + TYPE + "=?", temp, null, null, null);
    }

    /**
     * One day's rows limited to a single Type.
     */
    public Cursor getDaydetailss(String type,String Date,String Month,String Year,SQLiteDatabase db) {


        String temp[] = new String[]{Date,Month,Year,type};

        return db.query(TABLE_NAME, new String[]{ID,DATE, MONTH, YEAR,CATEGORY,SUB,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION}, DATE + "=? AND " + MONTH + "=? AND " + YEAR + "=? AND " + TYPE + "=?", temp, null, null, null);
    }

    /**
     * igetDesdetails2 restricted to one Type.
     */
    public Cursor igetDesdetails2s(String type,String category,String description,String year,SQLiteDatabase db) {


        String temp[] = new String[]{category,description,year,type};

        return db.query(TABLE_NAME, new String[]{ID,DATE, MONTH, YEAR,CATEGORY,SUB,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION}, CATEGORY + "=? AND " + DES + "=? AND " + YEAR + "=? AND " + TYPE + "=?", temp, null, null, null);
    }

    /**
     * igetDesdetails restricted to one Type; unlike igetDesdetails it is not ordered by Year.
     */
    public Cursor igetDesdetailss(String type,String category,String description,SQLiteDatabase db) {


        String temp[] = new String[]{category,description,type};

        return db.query(TABLE_NAME, new String[]{ID,DATE, MONTH, YEAR,CATEGORY,SUB,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION}, CATEGORY + "=? AND " + DES + "=? AND " + TYPE + "=?", temp, null, null, null);
    }

    /**
     * igetDesdetails1 restricted to one Type.
     */
    public Cursor igetDesdetails1s(String type,String category,String description,String month,String year,SQLiteDatabase db) {


        String temp[] = new String[]{category,description,month,year,type};

        return db.query(TABLE_NAME, new String[]{ID,DATE, MONTH, YEAR,CATEGORY,SUB,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION}, CATEGORY + "=? AND " + DES + "=? AND " + MONTH + "=? AND " + YEAR + "=? AND " + TYPE + "=?", temp, null, null, null);
    }

    /**
     * All rows of one Type across every date.
     */
    public Cursor getpayment(String type,SQLiteDatabase db) {


        String temp[] = new String[]{type};

        return db.query(TABLE_NAME, new String[]{ID,DATE, MONTH, YEAR,CATEGORY,SUB,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION}, TYPE + "=?", temp, null, null, null);
    }


    public Cursor getYeardetailss(String type,String Year,SQLiteDatabase db) {


        // Here TYPE is the first condition, so type is bound first, the reverse of the order in
        // getCatedetailss.
        String temp[] = new String[]{type,Year};

        return db.query(TABLE_NAME, new String[]{ID,DATE, MONTH, YEAR,CATEGORY,SUB,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION}, TYPE + "=? AND " + YEAR + "=?", temp, null, null, null);
    }

    public Cursor getMonthdetailss(String type,String Month,String Year,SQLiteDatabase db) {


        String temp[] = new String[]{type,Month,Year};

        return db.query(TABLE_NAME, new String[]{ID,DATE, MONTH, YEAR,CATEGORY,SUB,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION}, TYPE + "=? AND " + MONTH + "=? AND " + YEAR + "=?", temp, null, null, null);
    }

    /**
     * Month rows of one Type, ordered numerically by day.
     */
    public Cursor getMonthdetailss_sorted(String type,String Month,String Year,SQLiteDatabase db) {


        String temp[] = new String[]{type,Month,Year};

        return db.query(TABLE_NAME, new String[]{ID,DATE, MONTH, YEAR,CATEGORY,SUB,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION}, TYPE + "=? AND " + MONTH + "=? AND " + YEAR + "=?", temp, null, null, "CAST (" + DATE + " AS INTEGER)" +" ASC");
    }

    /**
     * Same rows as getMonthdetails, ordered numerically by day.
     */
    public Cursor getMonthdetails_sorted(String Month,String Year,SQLiteDatabase db) {


        String temp[] = new String[]{Month,Year};

        return db.query(TABLE_NAME, new String[]{ID,DATE, MONTH, YEAR,CATEGORY,SUB,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION}, MONTH + "=? AND " + YEAR + "=?", temp, null, null, "CAST (" + DATE + " AS INTEGER)" +" ASC");
    }






    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops the table with all its rows and rebuilds the empty schema through onCreate, so no
        // data carries over from the older version.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);

    }


}
