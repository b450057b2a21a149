/*
 * Shows one account's credit or debit entries for a chosen month, filtered by payment-mode
 * category and by entry type, with a running total on each listed row. onCreate counts the payment
 * modes to size the category slot array, restores filters, spinner choice and scroll position from
 * the launching intent, and fills the month spinner from the account's rows. Choosing a month,
 * pressing the credit or debit button, or returning from a checkbox dialog rebuilds the list,
 * either through function_one or through the same logic inline in the button handlers. The filter
 * state lives in fields that all of these paths share: array holds category slots, incarray and
 * exparray hold chosen types that incpo and exppo switch on, and nub records the side shown.
 * Deleting a row renumbers the later rows, recomputes their stored balances, reloads the list and
 * rewrites the account's CSV export, while editie opens the entry editor with the whole filter
 * state packed into the intent.
 */
package app.midemex.dailymanager;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.opencsv.CSVWriter;

import java.io.File;
import java.io.FileWriter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Hosts the month view and listens for the confirm dialog, the category dialog, the two type
 * checkbox dialogs and the payment-details dialog. Each callback below updates the shared filter
 * fields and then reloads the list through function_one.
 */
public class CdFilterbyIncexp_month extends AppCompatActivity implements DialogDisplay2.OnPassingText2,Checkboxdialog1.Oncheckbox1,Checkboxdialog_incexpcd.Oncheckbox1,Checkboxdialog_incexpcd1.Oncheckbox1,dialog_paymentdetails_cd3.OnPassingText{
    Spinner spinner;
    Desc_dapater desc_adapter;
    CDdataAdapter ad;
    ListView listView;
    CDdbHelpernew databaseHelper;
    SQLiteDatabase sqLiteDatabase,sqLiteDatabasee,sqLiteDatabase1;
    CDdbHelpernew dbhelperiee;
    TextView tv,expselect,incselect;
    /**
     * Scroll state of the list taken from the launching intent. It is reapplied after each month
     * load, so the list reopens at the saved position rather than at the top.
     */
    Parcelable tg;
    Button b1,b2;TextView t2;
    String name,month,year,bal;
    /**
     * Side shown: 53 for credits, 54 for debits. It comes from the intent or from the buttons and
     * is handed to function_one and to the editor. It starts at 0, and with 0 function_one
     * rebuilds nothing, so a month choice loads no rows until a side is set.
     */
    int nub;
    int sa=1;
    /**
     * List position of the last long-pressed row. The delete callback reads the entry from here,
     * not from its own argument.
     */
    int position1;
    /**
     * Category slots: chosen modes fill the front and unused slots are empty strings. onCreate
     * replaces the array with paymentModeCount blanks or with the array carried by the intent.
     */
    String[] array=new String[1000];
    String array1[]=new String[1000];
    String arrayw[]=new String[1000];
    List<String> list_one = new ArrayList<String>();
    /**
     * Credit types chosen in the income dialog, consulted only while incpo is 1. The slots start
     * as null until a dialog choice or an intent value replaces them, which is why paymentdetails
     * checks for null.
     */
    public String[] incarray=new String[1000];
    String[] incarray1=new String[1000];
    String[] incarrayw=new String[1000];
    /**
     * Debit types chosen in the expense dialog, consulted only while exppo is 1. Like incarray,
     * the slots start as null.
     */
    public String[] exparray=new String[1000];
    String[] exparray1=new String[1000];
    String[] exparrayw=new String[1000];
    /**
     * 1 when a credit-type filter is active and 0 otherwise. It is set by passcheckbox2 or read
     * from the intent, and only the value 1 makes the list loops check incarray.
     */
    public int incpo=0;
    /**
     * 1 when a debit-type filter is active and 0 otherwise. It is set by passcheckbox1 or read
     * from the intent, and only the value 1 makes the list loops check exparray.
     */
    public int exppo=0;
    int df=2;
    /**
     * paymentModeCount ends up as the number of payment-mode rows. The filter loops use it as the slot count, so
     * every filter array must have at least paymentModeCount entries.
     */
    int clicked,paymentModeCount=0;
    /**
     * Setup runs in a fixed order. Payment modes are counted before the slot arrays are sized, the
     * intent's filters are read before the spinner is filled, and the spinner receives its adapter
     * and saved selection before its listener is attached, so the first month load already uses
     * the restored filters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cd_filterby_incexp_month);
        android.support.v7.app.ActionBar actionBar= getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        spinner=(Spinner)findViewById(R.id.spy1);
        desc_adapter=new Desc_dapater(CdFilterbyIncexp_month.this,
                R.layout.support_simple_spinner_dropdown_item);
        tv=(TextView)findViewById(R.id.bv);
        b1=(Button)findViewById(R.id.inb1);
        b2=(Button)findViewById(R.id.exb1);
        t2=(TextView)findViewById(R.id.gf);
        incselect=(TextView)findViewById(R.id.incselect1);
        expselect=(TextView)findViewById(R.id.expselect1);
        // Month and year of the previous cursor row while the spinner is being filled. Starting
        // them at "0" makes the first real month compare as new.
        String month_data="0";
        String year_data="0";

        //For getting paymentmode details
        Paymentmode_db db=new Paymentmode_db(this);
        SQLiteDatabase sql_get= db.getReadableDatabase();
        Cursor cursor= db.getList(sql_get);
        // Counts rows by walking the cursor. The count sizes the category slot arrays and bounds
        // every later scan of them.
        if(cursor.moveToFirst()){
            do{
                paymentModeCount=paymentModeCount+1;
            }while (cursor.moveToNext());
        }
        cursor.close();
        sql_get.close();
        db.close();
        // When there are no payment-mode rows, paymentModeCount is 0 and every "empty slots == paymentModeCount" test below
        // falls into the unfiltered "All" branch.
        array1=new String[paymentModeCount];
        array=new String[paymentModeCount];
        for (int i=0;i<array1.length;i++){
            array1[i]="";array[i]="";
        }

        try{
            // getExtras returns null when the intent carries no extras. The exception that follows
            // is swallowed by the catch below, and array keeps the blank slots set above, meaning
            // no category filter.
            Bundle bundle1=getIntent().getExtras();
            String test6= bundle1.getString("cdeshmatmonth");
            // The filter arrays, flags and title are taken from the intent only when it carries
            // this key. Without the key, all categories are shown.
            if (test6!=null){
                // array is replaced by the array that was passed, so its length is whatever the
                // sender used. The scans below still look only at its first paymentModeCount
                // slots.
                array=bundle1.getStringArray("mesharray");

                name=bundle1.getString("names");
                actionBar.setTitle(name);
                incarray=bundle1.getStringArray("micmsinc");
                exparray=bundle1.getStringArray("micmsexp");
                incpo=bundle1.getInt("micmsincpo");
                exppo=bundle1.getInt("micmsexppo");

                // Builds the category label: gh counts the filled slots and arrayw holds them.
                // With two chosen modes, Cash and Card, Arrays.toString gives "[Cash, Card]".
                int gh=0;
                for(int i=0;i<array.length;i++) {
                    if(!(array[i].equals(""))){
                        gh = gh + 1;
                    }
                }
                arrayw=new String[gh];
                for (int i=0;i<array.length;i++){
                    if (!(array[i].equals(""))){
                        arrayw[i]=array[i];
                    }
                }

                String rt = Arrays.toString(arrayw);
                // Counts the empty slots. A count below paymentModeCount means at least one payment mode is chosen;
                // a count equal to paymentModeCount means none are, so the label shows "All".
                int df=0;
                for(int i=0;i<paymentModeCount;i++) {
                    if(array[i].equals(""))
                        df=df+1;
                }
                if (df >= 0 && df < paymentModeCount)
                    t2.setText(rt);
                else if(df==paymentModeCount)
                    t2.setText("All");
            }else {
                // Without the key, the slots are reset to blanks and the label reads "All".
                for (int i=0;i<paymentModeCount;i++){
                    array[i]="";
                }
                t2.setText("All");
            }
        }catch (Exception e){}

        try {
            listView = (ListView) findViewById(R.id.listview2);
            ad = new CDdataAdapter(CdFilterbyIncexp_month.this, R.layout.activity_cdlist_view);
            listView.setAdapter(ad);
            listView.setLongClickable(true);
            // A long press only records the position and opens the confirm dialog; the deletion
            // itself happens later in textpassed3. Returning false means the long-press event is
            // not consumed.
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, final View view, int position, long id) {
                    DialogDisplay2 dp=new DialogDisplay2();
                    dp.show(getSupportFragmentManager(),"my_dialog1");
                    position1=position;
                    return false;
                }
            });
        }catch (Exception e){}

        try{
            // Position 0 of the spinner is this placeholder. The selection listener ignores
            // position 0, so choosing it loads nothing.
            desc_adapter.add("Select month");
            desc_adapter.notifyDataSetChanged();
        }catch (Exception e){
        }

        try {
            String k="0";
            int mo=0;
            CDdbHelpernew dbHelper=new CDdbHelpernew(this);
            SQLiteDatabase sql_read=dbHelper.getReadableDatabase();
            // Walks every row of the account to collect the distinct months, reading column 3 as
            // the month number and column 4 as the year.
            Cursor cr=dbHelper.getListContents( name,sql_read);
            month="0";year="0";
            if (cr.moveToFirst()) {
                spinner.setVisibility(View.VISIBLE);
                do {
                    month=cr.getString(3);year=cr.getString(4);
                    // Maps month numbers "1" to "12" to short labels. Any other value leaves k
                    // holding the previous row's label.
                    if (month.equals("1"))
                        k="Jan";
                    if (month.equals("2"))
                        k="Feb";
                    if (month.equals("3"))
                        k="Mar";
                    if (month.equals("4"))
                        k="Apr";
                    if (month.equals("5"))
                        k="May";
                    if (month.equals("6"))
                        k="June";
                    if (month.equals("7"))
                        k="July";
                    if (month.equals("8"))
                        k="Aug";
                    if (month.equals("9"))
                        k="Sep";
                    if (month.equals("10"))
                        k="Oct";
                    if (month.equals("11"))
                        k="Nov";
                    if (month.equals("12"))
                        k="Dec";
                    // The adapter is scanned only when the month or year differs from the previous
                    // row, so consecutive rows of one month skip the scan. mo counts labels equal
                    // to the new one, which keeps a month seen in an earlier run from being added
                    // twice. For rows with months 3, 3, 4, 3 in one year, the labels become the
                    // placeholder, Mar and Apr; the fourth row triggers a scan that finds Mar and
                    // adds nothing.
                    if(!(month_data.equals(month)) || !(year_data.equals(year))) {
                        mo=0;
                        for(int i=0;i<desc_adapter.getCount();i++){
                            try {
                                // Adapter items that are null raise the NullPointerException
                                // caught here and are simply not counted.
                                if (desc_adapter.getItem(i).equals( k+" "+year))
                                    mo = mo + 1;
                            }catch (NullPointerException e){}
                        }
                        if(mo==0 ) {
                            // This branch runs only when the adapter holds nothing. It re-adds the
                            // placeholder instead of the month and sets month, year and k to the
                            // placeholder's words.
                            if (desc_adapter.getCount() == 0) {
                                desc_adapter.add("Select month");
                                desc_adapter.notifyDataSetChanged();
                                month="Select";
                                year="month";
                                k="Select";
                            }else {
                                desc_adapter.add(k + " " + year);
                                desc_adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    month_data=month;
                    year_data=year;
                } while (cr.moveToNext());
                cr.close();
            }
            else
            {
                // With no rows the spinner is hidden. It holds only the placeholder, so it
                // triggers no load.
                spinner.setVisibility(View.INVISIBLE);

            }
            sql_read.close();
            dbHelper.close();
        }
        catch (Exception e){
        }

        // The adapter is attached only after it is fully filled, so the saved positions applied
        // below refer to the final list of labels.
        spinner.setAdapter(desc_adapter );
        try{
            Bundle bundle1=getIntent().getExtras();
            String test6= bundle1.getString("cdeshmatmonth");
            if (test6!=null){
                // A saved position is applied first. The next block checks the same key and sets
                // the selection again by label, so whenever both run, the label-based choice
                // decides. The side in nub is also restored here.
                int eshseli  = bundle1.getInt("eshseli");
                spinner.setSelection(eshseli);
                nub = bundle1.getInt("eshnub");
            }
        }catch (Exception e){
            spinner.setSelection(0);
        }
        try{
            Bundle bundle1=getIntent().getExtras();
            String test6= bundle1.getString("cdeshmatmonth");
            if (test6!=null){
                String selectedstring = bundle1.getString("eshselectedstring");
                // Looking the month up by its label keeps the right entry even if label positions
                // differ from when it was saved. A label that no longer exists falls back to the
                // placeholder at 0.
                if (desc_adapter.getPosition(selectedstring)!=-1)
                    spinner.setSelection(desc_adapter.getPosition(selectedstring));
                else
                    spinner.setSelection(0);
            }
        }catch (Exception e){
            spinner.setSelection(0);
        }

        try {
            Bundle bundle2=getIntent().getExtras();

            // Restores the scroll position. A missing extra or a null bundle raises an exception
            // that is ignored.
            tg = bundle2.getParcelable("eshtg1");
            listView.onRestoreInstanceState(tg);
        }catch (Exception e){}

        incselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared selection set is cleared before the dialog opens, so ticks from a
                // previous dialog do not carry over.
                adapter_checkbox.selection.clear();
                Checkboxdialog_incexpcd dp=new Checkboxdialog_incexpcd();
                dp.show(getSupportFragmentManager(),"checkbox");
            }
        });
        expselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same clearing as for the income dialog, before the expense-type dialog opens.
                adapter_checkbox.selection.clear();
                Checkboxdialog_incexpcd1 dp=new Checkboxdialog_incexpcd1();
                dp.show(getSupportFragmentManager(),"checkbox");
            }
        });

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The month number is found with contains checks on the label, and the year is
                // everything after the first space with spaces removed. The label for October with
                // its year gives month "10" and that year. The placeholder leaves month unchanged
                // and sets year to "month", but position 0 stops any load.
                String selectedItem=spinner.getItemAtPosition(position).toString();
                if (selectedItem.contains("Jan"))
                    month="1";
                else if (selectedItem.contains("Feb"))
                    month="2";
                else if (selectedItem.contains("Mar"))
                    month="3";
                else if (selectedItem.contains("Apr"))
                    month="4";
                else if (selectedItem.contains("May"))
                    month="5";
                else if (selectedItem.contains("June"))
                    month="6";
                else if (selectedItem.contains("July"))
                    month="7";
                else if (selectedItem.contains("Aug"))
                    month="8";
                else if (selectedItem.contains("Sep"))
                    month="9";
                else if (selectedItem.contains("Oct"))
                    month="10";
                else if (selectedItem.contains("Nov"))
                    month="11";
                else if (selectedItem.contains("Dec"))
                    month="12";

                String yea=selectedItem.substring(selectedItem.indexOf(" "));
                year=yea.replaceAll(" ","");

                // Only real months reload. The list is rebuilt with the current category slots and
                // side, then the empty-list message and the intent's scroll state are reapplied.
                if(position!=0) {
                    function_one(name, month, year,nub,array);

                    if (listView.getCount() == 0)
                        tv.setText("No Entries Yet !!");
                    else
                        tv.setText("");
                    try {
                        Bundle bundle2=getIntent().getExtras();
                        tg = bundle2.getParcelable("eshtg1");
                        listView.onRestoreInstanceState(tg);
                    }catch (Exception e){}
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });




        b1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Credit button: sets clicked to 1 and nub to 53, then builds the credit list
                // inline the same way as function_one's credit branch, reading the array field for
                // the category slots.
                b1.setBackgroundColor(Color.parseColor("#6cbb3c"));
                b2.setBackgroundColor(Color.parseColor("#bcc6cc"));
                clicked=1;nub=53;
                int na=0;
                // na counts empty category slots. Fewer than paymentModeCount means some
                // categories are chosen; equal to paymentModeCount means none are.
                for(int i=0;i<paymentModeCount;i++) {
                    if(array[i].equals(""))
                        na=na+1;
                }
                if (na >= 0 && na < paymentModeCount) {
                    sa = 1;
                    list_one.clear();
                    ad.clear();
                    ad.notifyDataSetChanged();
                    // balance is a running sum of the amounts of listed rows only, restarted on
                    // each reload. Each row shows the total up to and including itself, so credits
                    // of 100 and 50 show 100 and then 150.
                    double balance = 0;
                    databaseHelper = new CDdbHelpernew((getApplicationContext()));

                    sqLiteDatabase = databaseHelper.getReadableDatabase();
                    Cursor cursor = databaseHelper.getMonthdetails_sorted(name, month, year, sqLiteDatabase);
                    if (cursor.moveToFirst()) {
                        int kj = 0;
                        do {
                            // number is the row's index in the list shown. It is read before kj is
                            // incremented for the rows that this cursor row adds.
                            String number = Integer.toString(kj);
                            String id = cursor.getString(0);
                            String date = cursor.getString(2);
                            String month1 = cursor.getString(3);
                            // The field year is overwritten with each listed row's year column
                            // while the cursor is walked.
                            year = cursor.getString(4);
                            String amt = cursor.getString(6);
                            String type = cursor.getString(5);
                            double initial = Double.parseDouble(amt);
                            // The pattern "#,###,###.##" groups thousands and keeps at most two
                            // decimals without padding, so 1234.5 shows as "1,234.5" and 1000 as
                            // "1,000".
                            DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                            String s = formatter.format(initial);
                            String mode = cursor.getString(7);
                            // Each filled slot equal to the category adds the row once. A category
                            // in two slots therefore lists the row twice.
                            for (int s1=0;s1<paymentModeCount;s1++) {
                                if (!array[s1].equals("") && mode.equals(array[s1])) {
                                    double amount = Double.parseDouble(amt);
                                    // Credit rows are those typed exactly "Credit" or starting
                                    // with "C - ". Debit rows are skipped on this side.
                                    if (type.equals("Credit") || (type.startsWith("C - "))) {
                                        // With a type filter active, a row is added once for each
                                        // incarray slot that equals its type.
                                        if (incpo == 1) {
                                            for (int s2 = 0; s2 < incarray.length; s2++) {
                                                if (type.equals(incarray[s2])) {
                                                    balance = (balance + amount);
                                                    String des = cursor.getString(9);
                                                    String bala = formatter.format(balance);
                                                    newCDprovider dprovider = new newCDprovider(number, name, date, month1, year, type, s, bala, mode, des, id);
                                                    ad.add(dprovider);
                                                    kj++;
                                                }
                                            }
                                        } else {
                                            balance = (balance + amount);
                                            String des = cursor.getString(9);
                                            String bala = formatter.format(balance);
                                            newCDprovider dprovider = new newCDprovider(number, name, date, month1, year, type, s, bala, mode, des, id);
                                            ad.add(dprovider);
                                            kj++;
                                        }
                                    }
                                }
                            }
                        } while (cursor.moveToNext()) ;
                    }
                    // The cursor, database and helper are closed after each reload, and the
                    // adapter is set again so the list redraws with the new rows.
                    cursor.close();
                    listView.setAdapter(ad);
                    sqLiteDatabase.close();
                    databaseHelper.close();
                }
                else if (na==paymentModeCount) {
                    sa = 1;
                    list_one.clear();
                    ad.clear();
                    ad.notifyDataSetChanged();
                    double balance = 0;
                    databaseHelper = new CDdbHelpernew((getApplicationContext()));

                    sqLiteDatabase = databaseHelper.getReadableDatabase();
                    Cursor cursor = databaseHelper.getMonthdetails_sorted(name, month, year, sqLiteDatabase);
                    if (cursor.moveToFirst()) {
                        int kj = 0;
                        do {
                            String number = Integer.toString(kj);
                            String id = cursor.getString(0);
                            String date = cursor.getString(2);
                            String month1 = cursor.getString(3);
                            year = cursor.getString(4);
                            String amt = cursor.getString(6);
                            String type = cursor.getString(5);
                            double initial = Double.parseDouble(amt);
                            DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                            String s = formatter.format(initial);
                            String mode = cursor.getString(7);
                            double amount = Double.parseDouble(amt);
                            if (type.equals("Credit") || (type.startsWith("C - "))) {
                                if (incpo == 1) {
                                    for (int s1 = 0; s1 < incarray.length; s1++) {
                                        if (type.equals(incarray[s1])) {
                                            balance = (balance + amount);
                                            String des = cursor.getString(9);
                                            String bala = formatter.format(balance);
                                            newCDprovider dprovider = new newCDprovider(number, name, date, month1, year, type, s, bala, mode, des, id);
                                            ad.add(dprovider);
                                            kj++;
                                        }
                                    }
                                } else {
                                    balance = (balance + amount);
                                    String des = cursor.getString(9);
                                    String bala = formatter.format(balance);
                                    newCDprovider dprovider = new newCDprovider(number, name, date, month1, year, type, s, bala, mode, des, id);
                                    ad.add(dprovider);
                                    kj++;
                                }
                            }

                        } while (cursor.moveToNext()) ;
                    }
                    cursor.close();
                    listView.setAdapter(ad);
                    sqLiteDatabase.close();
                    databaseHelper.close();
                    }
                // An empty result shows the placeholder message instead of a blank list.
                if(listView.getCount()==0)
                    tv.setText("No Entries Yet !!");
                else
                    tv.setText("");
            }
        });

        b2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Debit button: sets clicked to 2 and nub to 54 and builds the list the same way
                // as the credit button. It keeps rows typed "Debit" or starting with "D - " and
                // uses exparray when exppo is 1.
                b1.setBackgroundColor(Color.parseColor("#bcc6cc"));
                b2.setBackgroundColor(Color.parseColor("#f88017"));
                clicked=2;nub=54;
                // Same empty-slot count as the credit button, used to choose between the
                // category-filtered branch and the "All" branch.
                int na=0;
                for(int i=0;i<paymentModeCount;i++) {
                    if(array[i].equals(""))
                        na=na+1;
                }
                if(na>=0 && na<paymentModeCount) {
                    sa = 2;
                    list_one.clear();
                    ad.clear();
                    ad.notifyDataSetChanged();
                    // balance restarts at zero, so the debit running totals count only the debits
                    // listed in this reload.
                    double balance = 0;
                    databaseHelper = new CDdbHelpernew((getApplicationContext()));

                    sqLiteDatabase = databaseHelper.getReadableDatabase();
                    Cursor cursor = databaseHelper.getMonthdetails_sorted( name,month,year,sqLiteDatabase);
                    if (cursor.moveToFirst()) {
                        int kj = 0;
                        do {
                            String number = Integer.toString(kj);
                            String id = cursor.getString(0);
                            String date = cursor.getString(2);
                            String month1 = cursor.getString(3);
                            year = cursor.getString(4);
                            String amt = cursor.getString(6);
                            String type = cursor.getString(5);
                            double initial = Double.parseDouble(amt);
                            DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                            String s = formatter.format(initial);
                            String mode = cursor.getString(7);
                            for (int s1=0;s1<paymentModeCount;s1++) {
                                if (!array[s1].equals("") && mode.equals(array[s1])) {
                                    double amount = Double.parseDouble(amt);
                                    if (type.equals("Debit") || (type.startsWith("D - "))){
                                        if (exppo == 1) {
                                            for (int s2 = 0; s2 < exparray.length; s2++) {
                                                if (type.equals(exparray[s2])) {
                                                    balance = (balance + amount);
                                                    String des = cursor.getString(9);
                                                    String bala = formatter.format(balance);
                                                    newCDprovider dprovider = new newCDprovider(number, name, date, month1, year, type, s, bala, mode, des, id);
                                                    ad.add(dprovider);
                                                    kj++;
                                                }
                                            }
                                        } else {
                                            balance = (balance + amount);
                                            String des = cursor.getString(9);
                                            String bala = formatter.format(balance);
                                            newCDprovider dprovider = new newCDprovider(number, name, date, month1, year, type, s, bala, mode, des, id);
                                            ad.add(dprovider);
                                            kj++;
                                        }
                                    }
                                }
                            }
                        } while (cursor.moveToNext()) ;
                    }
                    cursor.close();
                    listView.setAdapter(ad);
                    sqLiteDatabase.close();
                    databaseHelper.close();
                        }
                else if (na==paymentModeCount) {
                    sa = 2;
                    list_one.clear();
                    ad.clear();
                    ad.notifyDataSetChanged();
                    double balance = 0;
                    databaseHelper = new CDdbHelpernew((getApplicationContext()));

                    sqLiteDatabase = databaseHelper.getReadableDatabase();
                    Cursor cursor = databaseHelper.getMonthdetails_sorted( name,month,year,sqLiteDatabase);
                    if (cursor.moveToFirst()) {
                        int kj = 0;
                        do {
                            String number = Integer.toString(kj);
                            String id = cursor.getString(0);
                            String date = cursor.getString(2);
                            String month1 = cursor.getString(3);
                            year = cursor.getString(4);
                            String amt = cursor.getString(6);
                            String type = cursor.getString(5);
                            double initial = Double.parseDouble(amt);
                            DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                            String s = formatter.format(initial);
                            String mode = cursor.getString(7);
                            double amount = Double.parseDouble(amt);
                            if (type.equals("Debit") || (type.startsWith("D - "))){
                                if (exppo == 1) {
                                    for (int s2 = 0; s2 < exparray.length; s2++) {
                                        if (type.equals(exparray[s2])) {
                                            balance = (balance + amount);
                                            String des = cursor.getString(9);
                                            String bala = formatter.format(balance);
                                            newCDprovider dprovider = new newCDprovider(number, name, date, month1, year, type, s, bala, mode, des, id);
                                            ad.add(dprovider);
                                            kj++;
                                        }
                                    }
                                } else {
                                    balance = (balance + amount);
                                    String des = cursor.getString(9);
                                    String bala = formatter.format(balance);
                                    newCDprovider dprovider = new newCDprovider(number, name, date, month1, year, type, s, bala, mode, des, id);
                                    ad.add(dprovider);
                                    kj++;
                                }
                            }
                        } while (cursor.moveToNext()) ;
                    }
                    cursor.close();
                    listView.setAdapter(ad);
                    sqLiteDatabase.close();
                    databaseHelper.close();
                            }
                // The list count after the rebuild decides whether the placeholder message is
                // shown.
                if(listView.getCount()==0)
                    tv.setText("No Entries Yet !!");
                else
                    tv.setText("");
            }
        });
    }

    /**
     * Rebuilds the list for the given month and year using the category slots passed in (first paymentModeCount
     * entries) and the current credit or debit type filters. nub selects the side: 53 means
     * credits and 54 means debits. The button colours are set to match the side.
     */
    public void function_one(String name,String month,String year,int nub,String array1[]) {

        // The slot values come from the array1 parameter. The spinner listener, passcheckbox2,
        // passcheckbox1 and the delete callback pass the array field, while passcheckbox passes
        // the array1 field.
        int j=0;
        // Counts the empty category slots. j == paymentModeCount means no category filter is active.
        for(int i=0;i<paymentModeCount;i++) {
            if(array1[i].equals(""))
                j=j+1;
        }

        // One running balance serves the whole call and starts at zero, so totals reflect only the
        // rows this call lists.
        double balance=0;
        // The button colours are set here too, because this method can run without a button press,
        // for example when a month is chosen from the intent's saved state.
        if (nub==53) {
            b1.setBackgroundColor(Color.parseColor("#6cbb3c"));
            b2.setBackgroundColor(Color.parseColor("#bcc6cc"));
            if (j >= 0 && j < paymentModeCount) {
                sa = 1;
                list_one.clear();
                ad.clear();
                ad.notifyDataSetChanged();
                databaseHelper = new CDdbHelpernew((getApplicationContext()));

                sqLiteDatabase = databaseHelper.getReadableDatabase();
                Cursor cursor = databaseHelper.getMonthdetails_sorted(name, month, year, sqLiteDatabase);
                if (cursor.moveToFirst()) {
                    int kj = 0;
                    do {
                        String number = Integer.toString(kj);
                        String id = cursor.getString(0);
                        String date = cursor.getString(2);
                        String month1 = cursor.getString(3);
                        // year1 holds each row's own year for display, leaving the year parameter
                        // untouched.
                        String year1 = cursor.getString(4);
                        String amt = cursor.getString(6);
                        String type = cursor.getString(5);
                        double initial = Double.parseDouble(amt);
                        DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                        String s = formatter.format(initial);
                        String mode = cursor.getString(7);
                        // Rows are kept only when their mode equals a filled slot, so an empty
                        // slot never matches a row whose mode is blank.
                        for (int s1 = 0; s1 < paymentModeCount; s1++) {
                            if (!array1[s1].equals("") && mode.equals(array1[s1])) {
                                double amount = Double.parseDouble(amt);
                                if ((type.equals("Credit") || (type.startsWith("C - ")))) {
                                    if (incpo == 1) {
                                        for (int s2 = 0; s2 < incarray.length; s2++) {
                                            if (type.equals(incarray[s2])) {
                                                balance = (balance + amount);
                                                String des = cursor.getString(9);
                                                String bala = formatter.format(balance);
                                                newCDprovider dprovider = new newCDprovider(number,name, date, month1, year1, type, s, bala, mode, des, id);
                                                ad.add(dprovider);
                                                kj++;
                                            }
                                        }
                                    } else {
                                        balance = (balance + amount);
                                        String des = cursor.getString(9);
                                        String bala = formatter.format(balance);
                                        newCDprovider dprovider = new newCDprovider(number, name, date, month1, year1, type, s, bala, mode, des, id);
                                        ad.add(dprovider);
                                        kj++;
                                    }
                                }
                            }
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
                listView.setAdapter(ad);
                sqLiteDatabase.close();
                databaseHelper.close();
            } else if (j == paymentModeCount) {
                sa = 1;
                list_one.clear();
                ad.clear();
                ad.notifyDataSetChanged();
                databaseHelper = new CDdbHelpernew((getApplicationContext()));

                sqLiteDatabase = databaseHelper.getReadableDatabase();
                Cursor cursor = databaseHelper.getMonthdetails_sorted(name, month, year, sqLiteDatabase);
                if (cursor.moveToFirst()) {
                    int kj = 0;
                    do {
                        String number = Integer.toString(kj);
                        String id = cursor.getString(0);
                        String date = cursor.getString(2);
                        String month1 = cursor.getString(3);
                        String year1 = cursor.getString(4);
                        String amt = cursor.getString(6);
                        String type = cursor.getString(5);
                        double initial = Double.parseDouble(amt);
                        DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                        String s = formatter.format(initial);
                        String mode = cursor.getString(7);
                        double amount = Double.parseDouble(amt);
                        if ((type.equals("Credit") || (type.startsWith("C - ")))) {
                            if (incpo == 1) {
                                for (int s1 = 0; s1 < incarray.length; s1++) {
                                    if (type.equals(incarray[s1])) {
                                        balance = (balance + amount);
                                        String des = cursor.getString(9);
                                        String bala = formatter.format(balance);
                                        newCDprovider dprovider = new newCDprovider(number,name, date, month1, year1, type, s, bala, mode, des, id);
                                        ad.add(dprovider);
                                        kj++;
                                    }
                                }
                            } else {
                                balance = (balance + amount);
                                String des = cursor.getString(9);
                                String bala = formatter.format(balance);
                                newCDprovider dprovider = new newCDprovider(number, name, date, month1, year1, type, s, bala, mode, des, id);
                                ad.add(dprovider);
                                kj++;
                            }
                        }

                    } while (cursor.moveToNext());
                }
                cursor.close();
                listView.setAdapter(ad);
                sqLiteDatabase.close();
                databaseHelper.close();
            }
        }
        else if(nub==54){
            b1.setBackgroundColor(Color.parseColor("#bcc6cc"));
            b2.setBackgroundColor(Color.parseColor("#f88017"));
            // Some categories are chosen: only debit rows whose mode is in a filled slot are
            // listed.
            if (j >= 0 && j < paymentModeCount) {
                sa = 2;
                list_one.clear();
                ad.clear();
                ad.notifyDataSetChanged();
                databaseHelper = new CDdbHelpernew((getApplicationContext()));

                sqLiteDatabase = databaseHelper.getReadableDatabase();
                Cursor cursor = databaseHelper.getMonthdetails_sorted( name, month, year, sqLiteDatabase);
                if (cursor.moveToFirst()) {
                    int kj = 0;
                    do {
                        String number = Integer.toString(kj);
                        String id = cursor.getString(0);
                        String date = cursor.getString(2);
                        String month1 = cursor.getString(3);
                        String year1 = cursor.getString(4);
                        String amt = cursor.getString(6);
                        String type = cursor.getString(5);
                        double initial = Double.parseDouble(amt);
                        DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                        String s = formatter.format(initial);
                        String mode = cursor.getString(7);
                        for (int s1 = 0; s1 < paymentModeCount; s1++) {
                            if (!array1[s1].equals("") && mode.equals(array1[s1])) {
                                double amount = Double.parseDouble(amt);
                                if ((type.equals("Debit") || (type.startsWith("D - ")))) {
                                    if (exppo == 1) {
                                        for (int s2 = 0; s2 < exparray.length; s2++) {
                                            if (type.equals(exparray[s2])) {
                                                balance = (balance + amount);
                                                String des = cursor.getString(9);
                                                String bala = formatter.format(balance);
                                                newCDprovider dprovider = new newCDprovider(number,  name, date, month1, year1, type, s, bala, mode, des, id);
                                                ad.add(dprovider);
                                                kj++;
                                            }
                                        }
                                    } else {
                                        balance = (balance + amount);
                                        String des = cursor.getString(9);
                                        String bala = formatter.format(balance);
                                        newCDprovider dprovider = new newCDprovider(number,  name, date, month1, year1, type, s, bala, mode, des, id);
                                        ad.add(dprovider);
                                        kj++;
                                    }
                                }
                            }
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
                listView.setAdapter(ad);
                sqLiteDatabase.close();
                databaseHelper.close();
            } else if (j == paymentModeCount) {
                sa = 2;
                list_one.clear();
                ad.clear();
                ad.notifyDataSetChanged();
                databaseHelper = new CDdbHelpernew((getApplicationContext()));

                sqLiteDatabase = databaseHelper.getReadableDatabase();
                Cursor cursor = databaseHelper.getMonthdetails_sorted(name, month, year, sqLiteDatabase);
                if (cursor.moveToFirst()) {
                    int kj = 0;
                    do {
                        String number = Integer.toString(kj);
                        String id = cursor.getString(0);
                        String date = cursor.getString(2);
                        String month1 = cursor.getString(3);
                        String year1 = cursor.getString(4);
                        String amt = cursor.getString(6);
                        String type = cursor.getString(5);
                        double initial = Double.parseDouble(amt);
                        DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                        String s = formatter.format(initial);
                        String mode = cursor.getString(7);
                        double amount = Double.parseDouble(amt);
                        if ((type.equals("Debit") || (type.startsWith("D - ")))) {
                            if (exppo == 1) {
                                for (int s2 = 0; s2 < exparray.length; s2++) {
                                    if (type.equals(exparray[s2])) {
                                        balance = (balance + amount);
                                        String des = cursor.getString(9);
                                        String bala = formatter.format(balance);
                                        newCDprovider dprovider = new newCDprovider(number,name, date, month1, year1, type, s, bala, mode, des, id);
                                        ad.add(dprovider);
                                        kj++;
                                    }
                                }
                            } else {
                                balance = (balance + amount);
                                String des = cursor.getString(9);
                                String bala = formatter.format(balance);
                                newCDprovider dprovider = new newCDprovider(number, name, date, month1, year1, type, s, bala, mode, des, id);
                                ad.add(dprovider);
                                kj++;
                            }
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
                listView.setAdapter(ad);
                sqLiteDatabase.close();
                databaseHelper.close();
            }
        }
    }


    /**
     * Back does not call the superclass. Instead it starts the reports screen with the account
     * name and a flag extra.
     */
    @Override
    public void onBackPressed() {

        Intent intent=new Intent(this,NewcdReports.class);
        intent.putExtra("august","yq");
        intent.putExtra("selectedstring", name);
        startActivity(intent);
    }

    /**
     * Any item other than info, filter and home1, such as the up arrow enabled in onCreate, goes
     * through onBackPressed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.info) {
            InfoDisplay dp=new InfoDisplay();
            dp.show(getSupportFragmentManager(),"info");
        }
        else if ((id==R.id.filter)){
            // The shared checkbox selection is cleared before the category dialog opens, so it
            // starts without earlier ticks.
            adapter_checkbox.selection.clear();
            Checkboxdialog1 dp=new Checkboxdialog1();
            dp.show(getSupportFragmentManager(),"checkbox");
        }
        else if(id==R.id.home1){
            Intent intent=new Intent(this,MainActivity.class);
            startActivity(intent);
        }
        else {
            onBackPressed();
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater menuInflater=getMenuInflater();
        menuInflater.inflate(R.menu.filtermenu,menu);
        // The menu comes from filtermenu, and the superclass result decides whether it is shown.
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * This callback needs no action on this screen.
     */
    @Override
    public void textpassed(String text) {

    }

    /**
     * Runs when the delete dialog is confirmed. Any exception is swallowed, leaving the list as it
     * was.
     */
    @Override
    public void textpassed3(int position) {
        try {
            // The entry comes from position1, saved by the long press. The position argument is
            // not used.
            newCDprovider dprovider = (newCDprovider) ad.getItem(position1);
            String name1 = dprovider.getName();
            String number = dprovider.getNum();
            databaseHelper=new CDdbHelpernew(this);
            sqLiteDatabase=databaseHelper.getReadableDatabase();
            Cursor cursor=databaseHelper.getListContents(name1,sqLiteDatabase);
            int k;
            // k is the id of the last row returned minus 200, and only entries numbered above k
            // can be deleted. With a last id of 250, k is 50, so entry 51 can be deleted and entry
            // 50 gets the edit hint instead. With no rows k is -200.
            if (cursor.moveToLast()) {
                k=Integer.parseInt(cursor.getString(0));
            }
            else {
                k = Integer.parseInt("0");
            }
            k=k-200;
            cursor.close();

            if(Integer.parseInt(number)>k) {
                // The steps run in order: delete the row, then renumber and rebalance the
                // remaining rows, then rebuild the list. The shown numbers and totals therefore
                // come from the updated table.
                databaseHelper.deleteinformations1(number,name1, sqLiteDatabase);
                sqLiteDatabase.close();
                databaseHelper.close();
                Toast.makeText(this, "Entry deleted", Toast.LENGTH_SHORT).show();
                // Scroll state is saved before the adapter is detached and restored after the
                // reload, so the list stays near the deleted row.
                Parcelable tg = listView.onSaveInstanceState();
                updateafterdelie(number,name1);
                listView.setAdapter(null);
                function_one(name1, month, year,nub,array);
                listView.onRestoreInstanceState(tg);
                if (listView.getCount() == 0)
                    tv.setText("No Entries Yet !! ");
                else
                    tv.setText("");

                // The CSV export is rewritten only when the reloaded list still shows rows and
                // write-storage permission is held. Otherwise the file is left as it was.
                if ((listView.getCount() != 0)) {
                    String csv = (name1) + ".csv";
                    if (checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        File dir = Environment.getExternalStorageDirectory();
                        File exportDir = new File(dir.getAbsolutePath() + "/Wallet Status/CD Accounts");
                        if (!exportDir.exists())
                        {
                            exportDir.mkdirs();
                        }
                        File file = new File(exportDir, csv);
                        CSVWriter csvWrite = null;
                        Cursor cur = null;
                        try
                        {
                            // createNewFile does nothing if the file exists, and FileWriter
                            // without append then truncates it, so the export is rewritten from
                            // scratch.
                            file.createNewFile();
                            csvWrite = new CSVWriter(new FileWriter(file));
                            databaseHelper = new CDdbHelpernew(this);
                            sqLiteDatabasee = databaseHelper.getReadableDatabase();
                            cur = databaseHelper.getListContents(name1, sqLiteDatabasee);
                            // A header line of column names is written first, then columns 0 to 13
                            // of every row, so the table must have at least 14 columns.
                            csvWrite.writeNext(cur.getColumnNames());
                            if (cur.moveToFirst()) {
                                do {
                                    String[] arrStr = {cur.getString(0), cur.getString(1), cur.getString(2), cur.getString(3),cur.getString(4),cur.getString(5),cur.getString(6),cur.getString(7),cur.getString(8),cur.getString(9),cur.getString(10),cur.getString(11),cur.getString(12),cur.getString(13)};
                                    csvWrite.writeNext(arrStr);
                                } while (cur.moveToNext());

                            }

                        }
                        catch(Exception sqlEx)
                        {
                            // Export failures are logged and do not undo the deletion, which has
                            // already happened.
                            Log.e("Entry", sqlEx.getMessage(), sqlEx);
                        }
                        finally
                        {
                            // The writer and cursor are closed even after a failure. Closing the
                            // writer flushes the rows to the file.
                            try {
                                if (csvWrite != null)
                                    csvWrite.close();
                            } catch (Exception e) {}
                            if (cur != null)
                                cur.close();
                            databaseHelper.close();
                        }
                    }

                }
            }
            else  {
                // A refused deletion still closes the database opened for the check.
                sqLiteDatabase.close();
                databaseHelper.close();
                Toast.makeText(this, "Can't delete this old entry. You can edit the amount as '0'", Toast.LENGTH_LONG).show();
            }


        }catch (Exception e){}
    }
    /**
     * Closes the gap left by deleting entry number: every row numbered after it moves down by one
     * and gets its stored balance recomputed from the row just before the gap. Deleting 5 reads
     * the balance of row 4; row 6 becomes 5 with that balance plus or minus its amount, row 7
     * becomes 6 continuing from there, and so on. Deleting entry 0 is handed to updatebalie
     * instead. Errors are swallowed.
     */
    public void updateafterdelie(String number,String name1)
    {
        try {
            int pos = Integer.parseInt(number);
            pos = pos + 1;
            int number2 = Integer.parseInt(number);
            int number1 = Integer.parseInt(number);
            number1 = number1 - 1;
            double balance1 = 0.00;
            String date1, month1, year1, type1, amt1, mode1, bal2,i,i1,i2,i3,d1;
            double amt2;
            int c;
            databaseHelper = new CDdbHelpernew(this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            Cursor cursor = databaseHelper.getListContents(name1, sqLiteDatabase);

            if(number2!=0) {
                if (cursor.moveToFirst()) {
                    c = 0;
                    do {
                        // The first row the cursor returns is neither read nor rewritten here.
                        if (c != 0) {
                            String bal1 = "0.0";
                            String id = cursor.getString(0);
                            int number3 = Integer.parseInt(id);
                            // Seeding balance1 from row number1 relies on the cursor returning
                            // that row before the rows being renumbered.
                            if (number3 == number1) {
                                String balance = cursor.getString(8);
                                balance1 = Double.parseDouble(balance);
                            } else if (number3 >= pos) {
                                number3 = number3 - 1;
                                String num2 = Integer.toString(number3);
                                date1 = cursor.getString(2);
                                month1 = cursor.getString(3);
                                year1 = cursor.getString(4);
                                type1 = cursor.getString(5);
                                amt1 = cursor.getString(6);
                                amt2 = Double.parseDouble(amt1);
                                mode1 = cursor.getString(7);
                                bal2 = cursor.getString(8);
                                i= cursor.getString(9);
                                i1= cursor.getString(10);
                                i2= cursor.getString(11);
                                i3= cursor.getString(12);
                                d1= cursor.getString(13);
                                // Credit types add and debit types subtract. A row of neither kind
                                // keeps bal1 at "0.0" and is written with that balance.
                                if (type1.equals("Credit") || (type1.contains("C - "))) {

                                    balance1 = balance1 + amt2;
                                    // Double.toString stores plain values such as "70.0", unlike
                                    // the grouped format used in the list.
                                    bal1 = Double.toString(balance1);
                                } else if (type1.equals("Debit") || (type1.contains("D - "))) {
                                    balance1 = balance1 - amt2;
                                    bal1 = Double.toString(balance1);
                                }
                                // The first group of arguments carries the new number and balance,
                                // and the second group carries the row's current id and balance.
                                databaseHelper.updateinformationsdel(num2,name1, date1, month1, year1, type1, amt1, mode1, bal1,i,i1,i2,i3,d1,id,name1, date1, month1, year1, type1, amt1, mode1, bal2,i,i1,i2,i3,d1, sqLiteDatabase);

                            }
                        }
                        c = c + 1;

                    } while (cursor.moveToNext());
                }
            }
            else{
                // When entry 0 is deleted, no earlier row exists to seed the balance, so the whole
                // table is rebalanced from its first row.
                updatebalie(name1);
            }

            cursor.close();
            sqLiteDatabase.close();
            databaseHelper.close();
        }catch (Exception e){}

    }
    /**
     * Recomputes stored balances from the top. The balance column of the first row returned seeds
     * balance4, the row numbered 1 gets balance4 plus or minus its amount, and each row numbered
     * above 1 continues from the previous result in balance5. Every rewritten row also has its
     * number reduced by one. With a seed of 100, row 1 credit 20 gives 120.0 and becomes 0; row 2
     * debit 50 gives 70.0 and becomes 1. The accumulation assumes rows arrive in ascending number
     * order.
     */
    public void updatebalie(String name)
    {
        Cursor cursor = null;
        try {
            databaseHelper = new CDdbHelpernew(this);
            // A writable database is opened because the loop rewrites rows. The finally block
            // closes the cursor and database even after an exception.
            sqLiteDatabase1 = databaseHelper.getWritableDatabase();
            cursor = databaseHelper.getListContents(name, sqLiteDatabase1);
            if (cursor.moveToFirst()) {
                int k = 0;
                double balance4 = 0.00;
                double balance5 = 0.00;
                do {
                    // The first row only supplies the seed balance and is not rewritten.
                    if (k == 0) {
                        String bala = cursor.getString(8);
                        balance4 = Double.parseDouble(bala);
                    }
                    if (k != 0) {
                        String date = cursor.getString(2);
                        String month = cursor.getString(3);
                        String year = cursor.getString(4);
                        String type = cursor.getString(5);
                        String amt3 = cursor.getString(6);
                        double amt = Double.parseDouble(amt3);
                        String mode = cursor.getString(7);
                        String bal3 = cursor.getString(8);
                        String i= cursor.getString(9);
                        String i1= cursor.getString(10);
                        String i2= cursor.getString(11);
                        String i3= cursor.getString(12);
                        String d1= cursor.getString(13);
                        String id = cursor.getString(0);
                        int id1 = Integer.parseInt(id);
                        int id_next = id1 - 1;
                        String ids = Integer.toString(id_next);
                        // The row numbered 1 starts the chain from the seed. Rows numbered 0 or
                        // below fall into neither branch and are left unchanged.
                        if (id_next==0) {
                            if (type.equals("Credit") || (type.contains("C - "))) {
                                balance5 = balance4 + amt;
                                bal = Double.toString(balance5);
                                databaseHelper.updateinformationsdel(ids, name, date, month, year, type, amt3, mode, bal, i,i1,i2,i3,d1, id, name, date, month, year, type, amt3, mode, bal3, i,i1,i2,i3,d1, sqLiteDatabase1);

                            }
                            if (type.equals("Debit") || (type.contains("D - "))) {
                                balance5 = balance4 - amt;
                                bal = Double.toString(balance5);
                                databaseHelper.updateinformationsdel(ids, name, date, month, year, type, amt3, mode, bal, i,i1,i2,i3,d1, id, name, date, month, year, type, amt3, mode, bal3, i,i1,i2,i3,d1, sqLiteDatabase1);

                            }
                        }

                        // Later rows build on balance5, so their totals depend on every earlier
                        // rewritten row having been processed first.
                        if (id_next>0){
                            if (type.equals("Credit") || (type.contains("C - "))) {
                               balance5=balance5 + amt;
                                bal = Double.toString(balance5);
                                databaseHelper.updateinformationsdel(ids, name, date, month, year, type, amt3, mode, bal, i,i1,i2,i3,d1, id, name, date, month, year, type, amt3, mode, bal3, i,i1,i2,i3,d1, sqLiteDatabase1);
                            }
                            if (type.equals("Debit") || (type.contains("D - "))) {
                                balance5=balance5 - amt;
                                bal = Double.toString(balance5);
                                databaseHelper.updateinformationsdel(ids, name, date, month, year, type, amt3, mode, bal, i,i1,i2,i3,d1, id, name, date, month, year, type, amt3, mode, bal3, i,i1,i2,i3,d1, sqLiteDatabase1);

                            }
                        }

                    }
                    k = k + 1;
                } while (cursor.moveToNext());
            }
        }catch (Exception e){}
        finally {
            if (cursor != null)
                cursor.close();
            if (sqLiteDatabase1 != null)
                sqLiteDatabase1.close();
            databaseHelper.close();
        }
    }

    /**
     * Highlights the given row view, then finds each listed entry whose id equals that view's
     * textView40 text and opens CDentry with it. The intent carries the entry's fields, its
     * attachment paths from columns 12 and 11, and the whole filter state: category slots, type
     * arrays and flags, side, spinner label and scroll position. The loop does not stop at a
     * match, so every matching list item starts an activity.
     */
    public void editie(View view)
    {
        try{
            RelativeLayout relative=(RelativeLayout)view.findViewById(R.id.relative1);
            relative.setBackgroundColor(Color.parseColor("#fafad2"));

            TextView tv1=(TextView)view.findViewById(R.id.textView3);
            TextView tv2=(TextView)view.findViewById(R.id.textView31);        TextView tv3=(TextView)view.findViewById(R.id.textView37);
            TextView tv4=(TextView)view.findViewById(R.id.textView38);        TextView tv5=(TextView)view.findViewById(R.id.textView40);
            TextView tv6=(TextView)view.findViewById(R.id.textView42);
            TextView tv7=(TextView)view.findViewById(R.id.textView43);
            TextView tv8=(TextView)view.findViewById(R.id.textView44);

            String pn1 = tv1.getText().toString();
            String pn2 = tv2.getText().toString();
            String pn3 = tv3.getText().toString();
            String pn4 = tv4.getText().toString();
            String pn5 = tv5.getText().toString();
            String pn6 = tv6.getText().toString();
            String pn7 = tv7.getText().toString();
            String pn8 = tv8.getText().toString();
            // The number of rows currently shown is passed to the editor.
            int countmonth=listView.getCount();

            for(int kui=0;kui<listView.getCount();kui++){
                newCDprovider n1=(newCDprovider ) ad.getItem(kui);
                String cdp1 = n1.getDate();
                String cdp2 = n1.getMonth();
                String cdp3 = n1.getYear();
                String cdp4 = n1.getAmt();
                String cdp5 = n1.getName();
                String cdp6 = n1.getCate();
                String cdp7= n1.getType();
                String cdp8= n1.getDes();
                final String cdp9= n1.getNum();
                String cdidd=n1.getId();
                if (cdidd.equals(pn5)) {
                    Intent intent = new Intent(this, CDentry.class);
                    intent.putExtra("cdpol0h", cdp1);
                    intent.putExtra("cdpol1h", cdp2);
                    intent.putExtra("cdpolhh", cdp3);
                    intent.putExtra("cdpol2h", cdp4);
                    intent.putExtra("cdpol3h", cdp9);

                    databaseHelper = new CDdbHelpernew(this);
                    sqLiteDatabase = databaseHelper.getWritableDatabase();
                    // The entry is looked up by its number and the account name. When no row is
                    // found, the editor gets "No attachment" and an empty path.
                    Cursor cur = databaseHelper.getListContents1(cdp9, name, sqLiteDatabase);
                    String pt;
                    String LOG_DIR;
                    if (cur.moveToFirst()) {
                        pt= cur.getString(12);
                        LOG_DIR = cur.getString(11);
                        intent.putExtra("path1", pt);
                        intent.putExtra("realpath", LOG_DIR);
                    } else {
                        intent.putExtra("path1", "No attachment");
                        String d="";
                        intent.putExtra("realpath", d);
                    }
                    cur.close();
                    sqLiteDatabase.close();
                    databaseHelper.close();

                    intent.putExtra("cdpol4h", cdp6);
                    intent.putExtra("cdpol5h", cdp7);
                    intent.putExtra("cdpol7h", cdp8);
                    intent.putExtra("cdpoljg", name);
                    Parcelable tg = listView.onSaveInstanceState();
                    intent.putExtra("cda", tg);

                    // A marker extra distinguishes credit categories, meaning "Credit" or starting
                    // with "C - ", from all others.
                    if (cdp6.equals("Credit") || (cdp6.contains("C - "))) {
                        intent.putExtra("cdpol", "janani");
                    }
                    else {
                        intent.putExtra("cdpol", "kiruba");
                    }
                    intent.putExtra("cdmonthcount1h", countmonth);
                    intent.putExtra("cdqarray2",array);
                    intent.putExtra("kiuu",79);
                    intent.putExtra("cdpolnub",nub);
                    intent.putExtra("micmsinc", incarray);
                    intent.putExtra("micmsexp", exparray);
                    intent.putExtra("micmsincpo", incpo);
                    intent.putExtra("micmsexppo", exppo);
                    // The spinner label is passed so the same month can be selected again by label
                    // when the screen is rebuilt.
                    intent.putExtra("cdpolsele",spinner.getSelectedItem().toString());
                    startActivity(intent);
                }
            }
        }catch (Exception m){}
    }

    /**
     * Stores the chosen payment modes as the category filter, updates the label, and reloads the
     * side currently shown.
     */
    @Override
    public void passcheckbox(ArrayList<String> selectedlist) {


        // Both slot arrays are blanked first, so categories from an earlier selection are dropped.
        for (int i=0;i<array1.length;i++){
            array1[i]="";array[i]="";
        }

        // The chosen categories fill the front slots in the dialog's order. Two chosen modes out
        // of three leave array1 as the two names followed by one empty string.
        for (int i=0; i<selectedlist.size(); i++){
            array1[i] = selectedlist.get(i);
        }

        for (int i=0;i<selectedlist.size();i++){
            array[i]=array1[i];
        }
        int gh=0;
        for(int i=0;i<array1.length;i++) {
            if(!(array1[i].equals(""))){
                gh = gh + 1;
            }
        }
        arrayw=new String[gh];
        for (int i=0;i<array1.length;i++){
            if (!(array1[i].equals(""))){
                arrayw[i]=array1[i];
            }
        }
        // Unfilled entries of arrayw would print as "null"; the replace strips that text from the
        // label.
        String rt = Arrays.toString(arrayw);
        rt=rt.replaceAll("null","");

        // An empty selection means no category filter, so the label reads "All".
        if(selectedlist.size()!=0) {
            t2.setText(rt);
        }      else{ t2.setText("All");}

        // Both branches reload the side held in nub with the new slots, so the category change
        // applies to whichever side is showing.
        if (clicked == 1) {
            function_one(name,month,year,nub,array1);
            if(listView.getCount()==0)
                tv.setText("No Entries Yet !!");
            else
                tv.setText("");
        }else {
            function_one(name,month,year,nub,array1);
            if(listView.getCount()==0)
                tv.setText("No Entries Yet !!");
            else
                tv.setText("");
        }

    }
    /**
     * Stores the chosen credit types at the front of incarray and switches the type filter on. An
     * empty choice switches it off, so all credit types show again. The list is then reloaded with
     * the current category slots and side.
     */
    @Override
    public void passcheckbox2(ArrayList<String> selectedlist) {

        // Both arrays are blanked before the new choice is copied in, so types from an earlier
        // choice do not linger.
        for (int i=0;i<incarray1.length;i++){
            incarray1[i]="";incarray[i]="";
        }
        for (int i=0; i<selectedlist.size(); i++){
            incarray1[i] = selectedlist.get(i);
        }
        for (int i=0;i<selectedlist.size();i++){
            incarray[i]=incarray1[i];
        }

        int gh=0;
        for(int i=0;i<incarray1.length;i++) {
            if(!(incarray1[i].equals(""))){
                gh = gh + 1;
            }
        }
        incarrayw=new String[gh];
        for (int i=0;i<incarray1.length;i++){
            if (!(incarray1[i].equals(""))){
                incarrayw[i]=incarray1[i];
            }
        }

        // incpo must be set before function_one runs, because the credit loops read it to decide
        // whether to check incarray.
        if(selectedlist.size()!=0) {
            incpo=1;
            function_one(name,month,year,nub,array);
            if(listView.getCount()==0)
                tv.setText("No Entries Yet !!");
            else
                tv.setText("");
        }else {
            incpo=0;
            function_one(name,month,year,nub,array);
            if(listView.getCount()==0)
                tv.setText("No Entries Yet !!");
            else
                tv.setText("");
        }

    }

    /**
     * Mirrors passcheckbox2 for debit types: it fills exparray and sets exppo, then reloads the
     * list.
     */
    @Override
    public void passcheckbox1(ArrayList<String> selectedlist) {

        // exppo is set here and then set again by the branch below, which gives it its final value
        // based on whether anything was chosen.
        exppo=1;
        for (int i=0;i<exparray1.length;i++){
            exparray1[i]="";exparray[i]="";
        }
        for (int i=0; i<selectedlist.size(); i++){
            exparray1[i] = selectedlist.get(i);
        }
        for (int i=0;i<selectedlist.size();i++){
            exparray[i]=exparray1[i];
        }

        int gh=0;
        for(int i=0;i<exparray1.length;i++) {
            if(!(exparray1[i].equals(""))){
                gh = gh + 1;
            }
        }
        exparrayw=new String[gh];
        for (int i=0;i<exparray1.length;i++){
            if (!(exparray1[i].equals(""))){
                exparrayw[i]=exparray1[i];
            }
        }

        // An empty choice turns the debit filter off, so every debit type is listed on the next
        // rebuild.
        if(selectedlist.size()!=0) {
            exppo=1;
            function_one(name,month,year,nub,array);
            if(listView.getCount()==0)
                tv.setText("No Entries Yet !!");
            else
                tv.setText("");
        }else {
            exppo=0;
            function_one(name,month,year,nub,array);
            if(listView.getCount()==0)
                tv.setText("No Entries Yet !!");
            else
                tv.setText("");
        }
    }

    /**
     * Hands the payment-details dialog the account, the selected month and year, and the category
     * label as shown. The chosen credit and debit types are passed as bracketed lists, such as
     * "[Salary]".
     */
    public void paymentdetails(View view){
        dialog_paymentdetails_cd3 dialog = new dialog_paymentdetails_cd3();
        Bundle bundle = new Bundle();
        bundle.putString("do1", "do5");
        bundle.putString("jhname", name);
        bundle.putString("jamonth", month);
        bundle.putString("jayear", year);
        String t=t2.getText().toString();
        bundle.putString("tvtext", t);

        try {
            // Null checks are needed because the type arrays start as null slots until a dialog
            // choice or an intent fills them. If building either list fails, the failure is
            // ignored and that key is left out.
            int gh=0;
            for(int i=0;i<incarray.length;i++) {
                if(incarray[i] != null && !(incarray[i].equals(""))){
                    gh = gh + 1;
                }
            }
            incarrayw=new String[gh];
            for (int i=0;i<incarray.length;i++){
                if (incarray[i] != null && !(incarray[i].equals(""))){
                    incarrayw[i]=incarray[i];
                }
            }
            String push=Arrays.toString(incarrayw);
            bundle.putString("tvtext1", push);

        }catch(Exception e){}

        try {
            int gh=0;
            for(int i=0;i<exparray.length;i++) {
                if(exparray[i] != null && !(exparray[i].equals(""))){
                    gh = gh + 1;
                }
            }
            exparrayw=new String[gh];
            for (int i=0;i<exparray.length;i++){
                if (exparray[i] != null && !(exparray[i].equals(""))){
                    exparrayw[i]=exparray[i];
                }
            }
            String push=Arrays.toString(exparrayw);
            bundle.putString("tvtext2", push);
        }catch(Exception e){}

        // The dialog reads everything from its arguments bundle, which is set before show.
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "paymentdetails");
    }
}
