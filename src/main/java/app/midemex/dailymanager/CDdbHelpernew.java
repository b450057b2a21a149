/*
 * Stores dated money entries in one SQLite table and reads, filters, updates and deletes them.
 * Every method except the constructor and the open/upgrade hooks takes an already opened
 * SQLiteDatabase from the caller, so the caller decides when to open it, how long to keep it and
 * whether it may write. Rows are grouped by the Name column, and an id together with a Name is
 * used to pick out a single row. Filters match each column as exact text. Each query returns the
 * same fourteen columns and leaves the Cursor to the caller to move through and close.
 */
package app.midemex.dailymanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

//this class is used to create a (database) and a function to add details.
public class CDdbHelpernew extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "creditdebitnew.db";
    /**
     * Single table that holds every entry; the column constants below are used by the query
     * methods, while onCreate spells the same names out literally, so a renamed column must be
     * changed in both places.
     */
    public static final String TABLE_NAME = "Tablenamenew";
    public static final String ID = "id";
    public static final String NAME="Name";
    public static final String DATE = "Date";
    public static final String MONTH="Month";
    public static final String YEAR="Year";
    public static final String CATE="Category";
    public static final String AMOUNT="Amt";
    public static final String TYPE="Type";
    public static final String BALANCE="Balance";
    public static final String DES="Description";
    public static final String TIME="Time";
    public static final String PICTURE="Picture";
    public static final String FILES="Files";
    public static final String LOCATION="Location";

    public CDdbHelpernew(Context context) {
        // Schema version 1 and a null cursor factory; onUpgrade only runs when this number is
        // raised.
        super(context, DATABASE_NAME, null, 1);

    }

//Columns are created using sql queries
    @Override
    public void onCreate(SQLiteDatabase db) {
        // All fourteen columns are text with no key or constraint, so duplicate rows are accepted
        // and amounts, days, months and years are stored and compared as strings.
        db.execSQL("Create table "+TABLE_NAME +" (id text,Name text,Date text,Month text,Year text,Category text,Amt text,Type text,Balance text,Description text,Time text,Picture text,Files text,Location text)");
    }
//For upgrading the Table
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops the table and every stored row before rebuilding the empty schema.
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
        onCreate(db);
    }
//for inserting the datas
    public boolean addInformations(String id,String name,String date,String month,String year,String cate,String amount,String type,String balance,String des,String time,String picture,String files,String location,SQLiteDatabase sqLiteDatabase ){

        // Each argument goes into the column of the same meaning; a null argument is stored as SQL
        // NULL.
        ContentValues contentValues=new ContentValues();
        contentValues.put(ID,id);
        contentValues.put(NAME,name);
        contentValues.put(DATE,date);
        contentValues.put(MONTH,month);
        contentValues.put(YEAR,year);
        contentValues.put(CATE,cate);
        contentValues.put(AMOUNT,amount);
        contentValues.put(TYPE,type);
        contentValues.put(BALANCE,balance);
        contentValues.put(DES,des);
        contentValues.put(TIME,time);
        contentValues.put(PICTURE,picture);
        contentValues.put(FILES,files);
        contentValues.put(LOCATION,location);
        // SQLiteDatabase.insert returns -1 when the row could not be written, which becomes false;
        // any other value is the new row id and means success.
        long result=sqLiteDatabase.insert(TABLE_NAME,null,contentValues);
        if (result == -1)
        {
            return  false;
        }else
        {
            Log.e("DATABASE CREATIONS", "one row is inserted..");
            return true;
        }
    }

//to retrieve the required data from the columns
    public Cursor getListContents(String name, SQLiteDatabase sqLiteDatabase) {
        // Returns every row whose Name equals the argument, in no guaranteed order.
        Cursor data = sqLiteDatabase.query(TABLE_NAME, new String[]{ID,NAME,DATE,MONTH,YEAR,CATE,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION}, NAME + " =?", new String[]{name}, null, null, null);

        return data;
    }
    public Cursor getListContents_sorted(String name, SQLiteDatabase sqLiteDatabase) {
        // Same rows as getListContents, ordered by Year read as a number, because as text "10"
        // would sort before "9" while the integer cast puts 9 first.
        Cursor data = sqLiteDatabase.query(TABLE_NAME, new String[]{ID,NAME,DATE,MONTH,YEAR,CATE,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION}, NAME + " =?", new String[]{name},null, null,"CAST ("+YEAR+" AS INTEGER) ASC");

        return data;
    }
    public Cursor getDesdetails(String name,SQLiteDatabase sqLiteDatabase) {
        // Same filter and unordered result as getListContents.
        Cursor dat = sqLiteDatabase.query(TABLE_NAME, new String[]{ID,NAME,DATE,MONTH,YEAR,CATE,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION}, NAME + " =?",new String[]{name}, null, null, null);

        return dat;
    }
    //to retrieve the data using descrip
    public Cursor igetDesdetails(String name, String des,SQLiteDatabase sqLiteDatabase) {
        // Narrows a name's rows to one exact description and orders them by numeric year.
        Cursor data = sqLiteDatabase.query(TABLE_NAME, new String[]{ID,NAME,DATE,MONTH,YEAR,CATE,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION}, NAME + " =? AND "+DES + " =?",new String[]{name, des}, null, null,"CAST ("+YEAR+" AS INTEGER) ASC");
        return data;
    }
    //to retrieve the data using month, year and descrip
    public Cursor mongetDesdetails(String name, String mon,String yr,SQLiteDatabase sqLiteDatabase) {
        // Month and year are compared as stored text, so a caller passing "03" will not match rows
        // saved as "3".
        Cursor find = sqLiteDatabase.query(TABLE_NAME, new String[]{ID,NAME,DATE,MONTH,YEAR,CATE,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION}, NAME + " =? AND "+MONTH + " =?"+ " AND "+YEAR + " =?",new String[]{name,mon, yr}, null, null, null);
        return find;
    }
    public Cursor monigetDesdetails(String name, String mon,String yr, String det,SQLiteDatabase sqLiteDatabase) {
        // Adds an exact description match to the name, month and year filter of mongetDesdetails.
        Cursor find = sqLiteDatabase.query(TABLE_NAME, new String[]{ID,NAME,DATE,MONTH,YEAR,CATE,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION}, NAME + " =? AND "+MONTH + " =?"+ " AND "+YEAR + " =?"+ " AND "+DES + " =?",new String[]{name,mon, yr, det}, null, null, null);
        return find;
    }
    public Cursor monigetDesdetails_sorted(String name, String mon,String yr, String det,SQLiteDatabase sqLiteDatabase) {
        // Same rows as monigetDesdetails, ordered by the Date column cast to an integer so that,
        // for example, 2 comes before 11.
        Cursor find = sqLiteDatabase.query(TABLE_NAME, new String[]{ID,NAME,DATE,MONTH,YEAR,CATE,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION}, NAME + " =? AND "+MONTH + " =?"+ " AND "+YEAR + " =?"+ " AND "+DES + " =?",new String[]{name,mon, yr, det}, null, null,"CAST ("+DATE+" AS INTEGER) ASC");
        return find;
    }

    //to retrieve the data using year and descrip
    public Cursor yrgetDesdetails(String name,String yr,SQLiteDatabase sqLiteDatabase) {
        // Rows of one name in one year, unordered.
        Cursor find = sqLiteDatabase.query(TABLE_NAME, new String[]{ID,NAME,DATE,MONTH,YEAR,CATE,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION}, NAME + " =? AND "+YEAR + " =?",new String[]{name, yr}, null, null, null);
        return find;
    }
    public Cursor yrigetDesdetails(String name,String yr,String des,SQLiteDatabase sqLiteDatabase) {
        // Rows of one name in one year with an exact description.
        Cursor find = sqLiteDatabase.query(TABLE_NAME, new String[]{ID,NAME,DATE,MONTH,YEAR,CATE,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION}, NAME + " =? AND "+YEAR + " =?"+ " AND "+DES + " =?",new String[]{name, yr, des}, null, null, null);
        return find;
    }
    //to delete details in the rows
    public void deleteinformations(String name,SQLiteDatabase sqLiteDatabase){
        // Removes every row that carries this name, across all months and years.
        sqLiteDatabase.delete(TABLE_NAME,NAME + " =?",new String[]{name});
    }
    public void deleteinformationsicon(String nme,String da,String mon,String y,String cat,String am,String typ,String dec,String tim,String pic,String fil,String loc,SQLiteDatabase sqLiteDatabase){
        // Matches twelve columns, leaving out id and balance; if several identical rows match, all
        // of them are deleted. A column stored as NULL never satisfies "= ?", so such a row cannot
        // be removed this way.
        sqLiteDatabase.delete(TABLE_NAME,NAME + " =? AND "+DATE + " =? AND "+MONTH + " =? AND "+YEAR + " =? AND "+CATE + " =? AND "+AMOUNT + " =? AND "+TYPE + " =? AND "+DES + " =? AND "+TIME + " =? AND "+PICTURE + " =? AND "+FILES + " =? AND "+LOCATION + " =?",new String[]{nme,da,mon,y,cat,am,typ,dec,tim,pic,fil,loc});
    }

//to retrieve the data by using different filtering options

    public Cursor getCatedetails(String name,String mon,String y,String cate,SQLiteDatabase sqLiteDatabase){
        // Rows of one name, month and year within one category, unordered.
        Cursor pay = sqLiteDatabase.query(TABLE_NAME,new String[]{ID,NAME,DATE,MONTH,YEAR,CATE,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION},NAME + " =? AND "+MONTH + " =?"+ " AND "+YEAR + " =?"+ " AND "+CATE + " =?",new String[]{name,mon,y,cate},null, null, null);
        return pay;
    }
    public Cursor getCatedetails_sorted(String name,String mon,String y,String cate,SQLiteDatabase sqLiteDatabase){
        // Same filter as getCatedetails, ordered by Date as an integer.
        Cursor pay = sqLiteDatabase.query(TABLE_NAME,new String[]{ID,NAME,DATE,MONTH,YEAR,CATE,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION},NAME + " =? AND "+MONTH + " =?"+ " AND "+YEAR + " =?"+ " AND "+CATE + " =?",new String[]{name,mon,y,cate},null, null,"CAST ("+DATE+" AS INTEGER) ASC");
        return pay;
    }
    public Cursor getCatedetails2(String name,String cate,SQLiteDatabase sqLiteDatabase){
        // One category of a name across all periods, ordered by Year as an integer.
        Cursor pay = sqLiteDatabase.query(TABLE_NAME,new String[]{ID,NAME,DATE,MONTH,YEAR,CATE,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION},NAME + " =? AND "+CATE + " =?",new String[]{name,cate},null, null, "CAST ("+YEAR+" AS INTEGER) ASC");
        return pay;
    }
    public Cursor getCatedetails1(String name,String y,String cate,SQLiteDatabase sqLiteDatabase){
        // One category of a name within one year, unordered.
        Cursor pay = sqLiteDatabase.query(TABLE_NAME,new String[]{ID,NAME,DATE,MONTH,YEAR,CATE,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION},NAME + " =? AND "+YEAR + " =?"+ " AND "+CATE + " =?",new String[]{name,y,cate},null, null,null);
        return pay;
    }
    public void deleteinformationsf(SQLiteDatabase sqLiteDatabase){
        // Deletes every row in the table; the table itself and its schema remain.
        sqLiteDatabase.delete(TABLE_NAME,null,null);
    }
//to get the datas by using mon,year in month and year fuction of spread
    public Cursor getMonthdetails(String name,String m,String y,SQLiteDatabase sqLiteDatabase){
        // Same filter and result as mongetDesdetails: one name, month and year.
        Cursor pay = sqLiteDatabase.query(TABLE_NAME,new String[]{ID,NAME,DATE,MONTH,YEAR,CATE,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION},NAME + " =? AND "+MONTH + " =?"+ " AND "+YEAR + " =?",new String[]{name,m,y},null, null,null);
        return pay;
    }
    public Cursor getYeardetails(String name,String y,SQLiteDatabase sqLiteDatabase){
        // Same filter as yrgetDesdetails: one name and year.
        Cursor paya = sqLiteDatabase.query(TABLE_NAME,new String[]{ID,NAME,DATE,MONTH,YEAR,CATE,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION},NAME + " =? AND "+YEAR + " =?",new String[]{name,y},null, null,null);
        return paya;
    }
    public void deleteinformations2(String nme,String mon,String y,SQLiteDatabase sqLiteDatabase){
        // Removes a name's rows for one month of one year.
        sqLiteDatabase.delete(TABLE_NAME,NAME + " =? AND "+MONTH + " =?"+ " AND "+YEAR + " =?",new String[]{nme,mon,y});
    }
    public void deleteinformations3(String nme,String y,SQLiteDatabase sqLiteDatabase){
        // Removes a name's rows for a whole year.
        sqLiteDatabase.delete(TABLE_NAME,NAME + " =? AND "+YEAR + " =?",new String[]{nme,y});
    }
    public void  deleteinformations1(String id,String nm,SQLiteDatabase sqLiteDatabase){
        // Removes the rows whose id and name both match; since id is not unique, more than one row
        // can go.
        sqLiteDatabase.delete(TABLE_NAME,ID + " =? AND "+NAME + " =?",new String[]{id,nm});
    }
    public Cursor getListContents1(String id,String nme,SQLiteDatabase sqLiteDatabase) {
        // Looks up by id and name, the same pair that updateinformations, updating and
        // deleteinformations1 use to locate rows.
        Cursor test = sqLiteDatabase.query(TABLE_NAME,new String[]{ID,NAME,DATE,MONTH,YEAR,CATE,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION}, ID + " =? AND "+  NAME + " =?", new String[]{id,nme}, null, null, null);
        return test;
    }
    public Cursor getListContents2(SQLiteDatabase sqLiteDatabase){
        // Every row of the table, sorted by name ignoring letter case, Z before A; rows with the
        // same name come back in no set order.
        Cursor data1 = sqLiteDatabase.query(TABLE_NAME,new String[]{ID,NAME,DATE,MONTH,YEAR,CATE,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION}, null, null, null, null,  NAME +" COLLATE NOCASE DESC");
        return data1;
    }
    //to updatedata
    public int updatecategory(String oldcate, String newcate,SQLiteDatabase sqLiteDatabase) {
        // Renames a category in all rows of all names; the return value is how many rows changed,
        // 0 if none used the old category.
        ContentValues contentValues = new ContentValues();
        contentValues.put(CATE, newcate);
        String whereStatement = CATE + " =?";
        String[] whereArgs = {oldcate};
        int result = sqLiteDatabase.update(TABLE_NAME, contentValues, whereStatement, whereArgs);
        return result;
    }
    public int updatepayment(String oldpay, String newpay,SQLiteDatabase sqLiteDatabase) {
        ContentValues contentValues = new ContentValues();
        // Renames a payment type across all names, counting the changed rows like updatecategory.
        contentValues.put(TYPE,newpay);
        String whereStatement = TYPE+ " =?";
        String[] whereArgs = {oldpay};
        int result = sqLiteDatabase.update(TABLE_NAME, contentValues, whereStatement, whereArgs);
        return result;
    }
    public Cursor getListContents3(SQLiteDatabase sqLiteDatabase){
        Cursor data1 = sqLiteDatabase.query(TABLE_NAME,new String[]{ID,NAME,DATE,MONTH,YEAR,CATE,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION}, null, null, null, null,  NAME +" COLLATE NOCASE ASC");
        return data1;
    }
    public int updateinformations(String id,String name,String date,String month,String year,String cate,String amount,String type,String balance,String des,String time,String picture,String files,String location,SQLiteDatabase sqLiteDatabase ){
        // Rewrites all fourteen columns of the rows found by id and name; because the same id and
        // name are written back, this method cannot change a row's id or name.
        ContentValues contentValues=new ContentValues();
        contentValues.put(ID,id);
        contentValues.put(NAME,name);
        contentValues.put(DATE,date);
        contentValues.put(MONTH,month);
        contentValues.put(YEAR,year);
        contentValues.put(CATE,cate);
        contentValues.put(AMOUNT,amount);
        contentValues.put(TYPE,type);
        contentValues.put(BALANCE,balance);
        contentValues.put(DES,des);
        contentValues.put(TIME,time);
        contentValues.put(PICTURE,picture);
        contentValues.put(FILES,files);
        contentValues.put(LOCATION,location);
        String where=ID + " =? AND "+NAME + " =?";
        String[] whereArgs={id,name};
        int result=sqLiteDatabase.update(TABLE_NAME,contentValues,where,whereArgs);

        return result;
    }
    public int updateinformationsdel(String id,String name,String date,String month,String year,String cate,String amount,String type,String balance,String des,String time,String picture,String files,String location,String id1,String name1,String date1,String month1,String year1,String cate1,String amount1,String type1,String balance1,String des1,String time1,String picture1,String files1,String location1,SQLiteDatabase sqLiteDatabase ){
        // The first fourteen arguments are the new values to write.
        ContentValues contentValues=new ContentValues();
        contentValues.put(ID,id);
        contentValues.put(NAME,name);
        contentValues.put(DATE,date);
        contentValues.put(MONTH,month);
        contentValues.put(YEAR,year);
        contentValues.put(CATE,cate);
        contentValues.put(AMOUNT,amount);
        contentValues.put(TYPE,type);
        contentValues.put(BALANCE,balance);
        contentValues.put(DES,des);
        contentValues.put(TIME,time);
        contentValues.put(PICTURE,picture);
        contentValues.put(FILES,files);
        contentValues.put(LOCATION,location);
        // The row is found by matching all fourteen columns against the second set of arguments,
        // so any old value that differs from what is stored leaves 0 rows updated.
        String where=ID + " =? AND "+NAME + " =?"+ " AND "+DATE + " =?"+ " AND "+MONTH + " =?"+ " AND "+YEAR + " =?"+ " AND "+CATE + " =?"+ " AND "+AMOUNT + " =?"+ " AND "+TYPE + " =?"+ " AND "+BALANCE + " =?"+ " AND "+DES + " =?"+ " AND "+TIME + " =?"+" AND "+PICTURE + " =?"+ " AND "+FILES + " =?"+ " AND "+LOCATION + " =?";
        String[] whereArgs={id1,name1,date1,month1,year1,cate1,amount1,type1,balance1,des1,time1,picture1,files1,location1};
        int result=sqLiteDatabase.update(TABLE_NAME,contentValues,where,whereArgs);

        return result;
    }
    public int updating(String id,String name,String amt, SQLiteDatabase sqLiteDatabase){
        ContentValues contentValues=new ContentValues();
        // Sets only the balance of the rows with this id and name, whatever their current balance
        // is.
        contentValues.put(BALANCE,amt);
        String where=ID + " =? AND "+NAME + " =?";
        String[] whereArgs={id,name};
        int result=sqLiteDatabase.update(TABLE_NAME,contentValues,where,whereArgs);
        return result;
    }
    public int updatingthen(String id,String name,String balance,String amt, SQLiteDatabase sqLiteDatabase){
        ContentValues contentValues=new ContentValues();
        // Sets the balance only when the stored balance still equals the given one; a row whose
        // balance changed in between is skipped and the result is 0.
        contentValues.put(BALANCE,amt);
        String where=ID + " =? AND "+NAME + " =? AND "+BALANCE + " =?";
        String[] whereArgs={id,name,balance};
        int result=sqLiteDatabase.update(TABLE_NAME,contentValues,where,whereArgs);
        return result;
    }

    public int updatings(String newname,String oldname,SQLiteDatabase sqLiteDatabase){
        ContentValues contentValues=new ContentValues();
        // Moves every row from oldname to newname; if newname is already used, the two groups
        // merge and can no longer be told apart by name.
        contentValues.put(NAME,newname);
        String where=  NAME + " =?";
        String[] whereArgs={oldname};
        int result=sqLiteDatabase.update(TABLE_NAME,contentValues,where,whereArgs);
        return result;
    }
    public Cursor getDaydetails(String nme, String da,String mon,String y,SQLiteDatabase sqLiteDatabase) {
        // Rows of one name on one day, filtered by day, month and year together.
        Cursor dat = sqLiteDatabase.query(TABLE_NAME, new String[]{ID,NAME,DATE,MONTH,YEAR,CATE,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION}, NAME + " =? AND "+DATE + " =?"+ " AND "+MONTH + " =?"+ " AND "+YEAR + " =?",new String[]{nme,da,mon,y}, null, null, null);

        return dat;
    }
    public Cursor igetID(String nme,String mon,String y,SQLiteDatabase sqLiteDatabase){
        // Same filter and result as getMonthdetails.
        Cursor find=sqLiteDatabase.query(TABLE_NAME,new String[]{ID,NAME,DATE,MONTH,YEAR,CATE,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION},NAME + " =? AND "+MONTH + " =?"+ " AND "+YEAR + " =?",new String[]{nme,mon,y},null,null,null);
        return find;
    }
    public Cursor igetID1(String nme,String y,SQLiteDatabase sqLiteDatabase){
        // Same filter and result as getYeardetails.
        Cursor find=sqLiteDatabase.query(TABLE_NAME,new String[]{ID,NAME,DATE,MONTH,YEAR,CATE,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION},NAME + " =? AND "+YEAR + " =?",new String[]{nme,y},null,null,null);
        return find;
    }
    public Cursor getpayment(String name,String type,SQLiteDatabase sqLiteDatabase){
        // Rows of one name with one payment type across all periods.
        Cursor pay = sqLiteDatabase.query(TABLE_NAME,new String[]{ID,NAME,DATE,MONTH,YEAR,CATE,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION},NAME + " =? AND "+TYPE + " =?",new String[]{name,type},null, null, null);
        return pay;
    }

    public Cursor getpayment_cdfilter(String name,String type,String da,String mon,String y,SQLiteDatabase sqLiteDatabase){
        // Narrows getDaydetails further to one payment type; argument order follows the WHERE
        // clause: name, day, month, year, type.
        Cursor pay = sqLiteDatabase.query(TABLE_NAME,new String[]{ID,NAME,DATE,MONTH,YEAR,CATE,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION},NAME + " =? AND "+DATE + " =?"+ " AND "+MONTH + " =?"+ " AND "+YEAR + " =?"+ " AND "+TYPE + " =?",new String[]{name,da,mon,y,type},null, null, null);
        return pay;
    }
    public Cursor getpayment_cdfiltercate1(String name, String type, String cate,SQLiteDatabase sqLiteDatabase){
        // Category and type filter for a name; the where order is name, category, type, matching
        // the argument array.
        Cursor pay=sqLiteDatabase.query(TABLE_NAME,new String[]{ID,NAME,DATE,MONTH,YEAR,CATE,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION},NAME + " =? AND "+CATE + " =?"+ " AND "+TYPE + " =?",new String[]{name,cate,type},null, null, null);
        return pay;
    }
    public Cursor getpayment_cdfiltercate2(String name, String type, String cate,String mon,String y,SQLiteDatabase sqLiteDatabase){
        // Adds month and year to getpayment_cdfiltercate1's category and type filter.
        Cursor pay=sqLiteDatabase.query(TABLE_NAME,new String[]{ID,NAME,DATE,MONTH,YEAR,CATE,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION},NAME + " =? AND "+CATE + " =?"+ " AND "+MONTH + " =?"+ " AND "+YEAR + " =?"+ " AND "+TYPE + " =?",new String[]{name,cate,mon,y,type},null, null, null);
        return pay;
    }
    public Cursor getpayment_cdfiltercate3(String name, String type, String cate,String y,SQLiteDatabase sqLiteDatabase){
        // Adds a year to getpayment_cdfiltercate1's category and type filter.
        Cursor pay=sqLiteDatabase.query(TABLE_NAME,new String[]{ID,NAME,DATE,MONTH,YEAR,CATE,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION},NAME + " =? AND "+CATE + " =?"+ " AND "+YEAR + " =?"+ " AND "+TYPE + " =?",new String[]{name,cate,y,type},null, null, null);
        return pay;
    }
    public Cursor getpayment_cdfiltercate4(String name, String type, String des,SQLiteDatabase sqLiteDatabase){
        // Rows of a name with one type and one exact description.
        Cursor pay=sqLiteDatabase.query(TABLE_NAME,new String[]{ID,NAME,DATE,MONTH,YEAR,CATE,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION},NAME + " =? AND "+TYPE + " =?"+ " AND "+DES + " =?",new String[]{name,type,des},null, null, null);
        return pay;
    }
    public Cursor getpayment_cdfiltercate5(String name, String type, String des,String mon,String y,SQLiteDatabase sqLiteDatabase){
        // Narrows getpayment_cdfiltercate4 to one month of one year.
        Cursor pay=sqLiteDatabase.query(TABLE_NAME,new String[]{ID,NAME,DATE,MONTH,YEAR,CATE,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION},NAME + " =? AND "+TYPE + " =?"+ " AND "+MONTH + " =?"+ " AND "+YEAR + " =?"+ " AND "+DES + " =?",new String[]{name,type,mon,y,des},null, null, null);
        return pay;
    }
    public Cursor getpayment_cdfiltercate6(String name, String type, String y,String des,SQLiteDatabase sqLiteDatabase){
        Cursor pay=sqLiteDatabase.query(TABLE_NAME,new String[]{ID,NAME,DATE,MONTH,YEAR,CATE,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION},NAME + " =? AND "+TYPE + " =?"+ " AND "+YEAR + " =?"+ " AND "+DES + " =?",new String[]{name,type,des,y},null, null, null);
        return pay;
    }

    public Cursor getMonthdetailss(String name,String type,String m,String y,SQLiteDatabase sqLiteDatabase){
        // Rows of one name and type in one month of one year, unordered.
        Cursor payaa = sqLiteDatabase.query(TABLE_NAME,new String[]{ID,NAME,DATE,MONTH,YEAR,CATE,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION},NAME + " =? AND "+TYPE + " =?" + " AND "+MONTH + " =?"+ " AND "+YEAR + " =?",new String[]{name,type,m,y},null, null,null);
        return payaa;
    }
    public Cursor getYeardetailss(String name,String type,String y,SQLiteDatabase sqLiteDatabase){
        // Rows of one name and type in one year, unordered.
        Cursor payas = sqLiteDatabase.query(TABLE_NAME,new String[]{ID,NAME,DATE,MONTH,YEAR,CATE,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION},NAME + " =? AND "+TYPE + " =?" + " AND "+YEAR + " =?",new String[]{name,type,y},null, null,null);
        return payas;
    }
    public Cursor getMonthdetailss_sorted(String name,String type,String m,String y,SQLiteDatabase sqLiteDatabase){
        // Same rows as getMonthdetailss, ordered by Date cast to an integer.
        Cursor payaa = sqLiteDatabase.query(TABLE_NAME,new String[]{ID,NAME,DATE,MONTH,YEAR,CATE,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION},NAME + " =? AND "+TYPE + " =?" + " AND "+MONTH + " =?"+ " AND "+YEAR + " =?",new String[]{name,type,m,y},null, null,"CAST ("+DATE+" AS INTEGER) ASC");
        return payaa;
    }
    public Cursor getMonthdetails_sorted(String name,String m,String y,SQLiteDatabase sqLiteDatabase){
        // Same rows as getMonthdetails, ordered by Date cast to an integer.
        Cursor paya = sqLiteDatabase.query(TABLE_NAME,new String[]{ID,NAME,DATE,MONTH,YEAR,CATE,AMOUNT,TYPE,BALANCE,DES,TIME,PICTURE,FILES,LOCATION} ,NAME + " =? AND "+MONTH + " =?"+ " AND "+YEAR + " =?",new String[]{name,m,y},null, null,"CAST ("+DATE+" AS INTEGER) ASC");
        return paya;
    }
}
