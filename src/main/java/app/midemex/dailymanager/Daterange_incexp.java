/*
 * Lists the income or expense entries whose dates fall in a chosen range, optionally narrowed by
 * payment mode and by category, and shows each row with a running total of the amounts listed.
 * Dialog callbacks store the filters in shared fields: the six date strings, the payment-mode
 * slots in array, the category slots in incarray and exparray, and the flags incpo and exppo. They
 * then rebuild the list through function_one, and datepassed runs the same rebuild with its own
 * copy of that code. rangeCode picks the income view (31) or the expense view (32), and until a
 * date range is stored every rebuild fails its number parse and shows a toast instead of rows. A
 * long press leads to textpassed3, which deletes the entry, renumbers and rebalances the later
 * rows, rebuilds the list and rewrites a CSV copy of the table. editie hands the entry and all
 * filter state to IEentry, and onCreate reads saved state back when started with the "idaterange"
 * extra.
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
 * Implements the callback interfaces of the dialogs this screen opens, so each dialog hands its
 * result back through one of the overriding methods below, which store it in the shared fields and
 * rebuild the list.
 */
public class Daterange_incexp extends AppCompatActivity implements Date_Startend.OnPassingdate,DialogDisplay2.OnPassingText2,
        Checkboxdialog1.Oncheckbox1,Checkboxdialog_incexp.Oncheckbox1,Checkboxdialog_incexp1.Oncheckbox1,
        dialog_paymentdetails3_incexp.OnPassingText{



    /**
     * Shows the rows built by function_one. Its scroll state is saved before rebuilds that follow
     * a delete or an edit and restored afterwards.
     */
    ListView listView;
    /**
     * Set to "No Entries Yet !!" whenever a rebuild leaves the list empty, and blanked otherwise.
     */
    TextView emptyText;
    /**
     * summaryText shows the chosen payment modes in brackets, or "All" when none are chosen, and
     * paymentdetails forwards its text. incselect, expselect and dater only open dialogs.
     */
    TextView incselect,expselect,dater,summaryText;
    Button incomeButton;
    Button expenseButton;
    /**
     * Reassigned by every method that reads or writes entries, so a nested call such as
     * function_one inside textpassed3 replaces the instance its caller opened. dbhelperiee is used
     * only for the CSV export.
     */
    dbhelperienew databaseHelper,dbhelperiee;
    /**
     * sqLiteDatabase follows databaseHelper, sqLiteDatabasee belongs to the CSV export, and
     * sqLiteDatabase1 belongs to updatebalie.
     */
    SQLiteDatabase sqLiteDatabase,sqLiteDatabasee,sqLiteDatabase1;
    /**
     * Holds one newproviderclass per listed row in display order. editie and textpassed3 read
     * items back from it by position.
     */
    adaptIE adapter;
    /**
     * rangeCode 31 lists income rows and 32 lists expense rows. Any other value, including the
     * default 0, lets a rebuild run but add no row. position1 is the adapter index of the last
     * long-pressed row.
     */
    int clicked,rangeCode,position1;
    /**
     * Payment-mode filter slots compared with column 7 of each entry. "" marks an empty slot, and
     * onCreate replaces this 1000-slot array with one of paymentModeCount blank slots.
     */
    String array[]=new String[1000];
    /**
     * Staging copy filled by passcheckbox before its values are copied into array.
     */
    String array1[]=new String[1000];
    /**
     * Holds only the filled slots, rebuilt for the bracketed summary text.
     */
    String arrayw[]=new String[1000];
    /**
     * Years already expanded during the current rebuild. Each rebuild clears it so that every
     * year's entries are listed once.
     */
    List<String> list_one=new ArrayList<>();
    /**
     * Income categories. When incpo is 1, an income row is listed only if its column 5 equals one
     * of these. The array starts as 1000 nulls, and passcheckbox2 blanks it to "".
     */
    public String incarray[]=new String[1000];
    /**
     * Staging copy for passcheckbox2. incarrayw holds only the filled slots for display.
     */
    String incarray1[]=new String[1000];
    String incarrayw[]=new String[1000];
    /**
     * Expense categories, used against column 5 when exppo is 1, in the same way that incarray is
     * used for income.
     */
    public String exparray[]=new String[1000];
    String exparray1[]=new String[1000];
    String exparrayw[]=new String[1000];
    /**
     * 1 turns the income category filter on and 0 lists every income row. exppo plays the same
     * role for expenses.
     */
    public int incpo=0;
    public int exppo=0;
    /**
     * Start date parts kept as strings. They stay null until datepassed or the launching extras
     * set them, and the rebuilds join year, month and day in that order.
     */
    String dsyr;
    String dsmon;
    String dsdate;
    /**
     * End date parts, joined the same way as the start parts to form the inclusive upper bound.
     */
    String deyr;
    String demon;
    String dedate;
    /**
     * Mirrors the button choice, 1 for income and 2 for expense. The rebuilds themselves go by
     * rangeCode.
     */
    int selectedType=1;
    /**
     * Number of rows in the payment-mode table, counted in onCreate. It sizes array and array1 and
     * bounds every loop over the mode slots.
     */
    int paymentModeCount=0;

    /**
     * Wires the views, sizes the payment-mode slots, restores any filters passed in the launch
     * extras and runs a first rebuild. The order matters: paymentModeCount must be counted before
     * the slots are sized, and the restore must come before function_one so that the first list
     * already uses the restored filters and rangeCode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daterange_incexp);
        // The up arrow this enables reaches onOptionsItemSelected and falls into its last branch,
        // which calls onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        emptyText=(TextView)findViewById(R.id.bv);
        summaryText=(TextView)findViewById(R.id.gf);
        incselect=(TextView)findViewById(R.id.incselect1);
        expselect=(TextView)findViewById(R.id.expselect1);
        dater=(TextView)findViewById(R.id.dateranger);
        incomeButton=(Button)findViewById(R.id.inb1);
        expenseButton=(Button)findViewById(R.id.exb1);
        Paymentmode_db paymodedb=new Paymentmode_db(this);
        // Counts the payment-mode rows. paymentModeCount sizes array and array1 and bounds every filter
        // loop, so the number of filter slots follows that table.
        Cursor cursor=paymodedb.getList(paymodedb.getReadableDatabase());
        if(cursor.moveToFirst()){

            do{

                paymentModeCount++;

            }while(cursor.moveToNext());

        }
        // Only the row count is needed, so the cursor is closed before the slot arrays are sized.
        cursor.close();

        // Both slot arrays get exactly paymentModeCount entries, each set to "". Every filter loop
        // calls equals on a slot, so no slot within that range may be null.
        array1=new String[paymentModeCount];
        array=new String[paymentModeCount];

        for(int i=0;i<array1.length;i++){

            array1[i]="";
            array[i]="";

        }

        // When the intent carries no extras, getExtras returns null and the exception lands in the
        // empty catch. The slots stay blank from the loop above and rangeCode stays 0, so the
        // first rebuild lists nothing.
        try{

            Bundle bundle=getIntent().getExtras();
            // Only the presence of the "idaterange" extra is tested, not its value. It selects the
            // restore path.
            if(bundle.getString("idaterange")!=null){

                // Replaces the freshly sized slots with the passed array, so the length becomes
                // whatever the sender used.
                array=bundle.getStringArray("idrarray");
                incarray=bundle.getStringArray("idrcmsinc");
                exparray=bundle.getStringArray("idrcmsexp");
                incpo=bundle.getInt("idrcmsincpo");
                exppo=bundle.getInt("idrcmsexppo");
                // rangeCode is restored along with the date parts, so the first rebuild shows the
                // same income or expense view as before.
                rangeCode=bundle.getInt("idrnub");
                dsyr=bundle.getString("idsyr");
                dsmon=bundle.getString("idsmon");
                dsdate=bundle.getString("idsdate");
                deyr=bundle.getString("ideyr");
                demon=bundle.getString("idemon");
                dedate=bundle.getString("idedate");
                // Counts the filled slots to size arrayw for the summary text.
                int value=0;

                for(int i=0;i<array.length;i++){

                    if(!array[i].equals("")){

                        value++;

                    }

                }
                // Filled slots are copied to the same index in an array sized to their count,
                // which fits only when they lead the array, as passcheckbox stores them.
                arrayw=new String[value];

                for(int i=0;i<array.length;i++){

                    if(!array[i].equals("")){

                        arrayw[i]=array[i];

                    }

                }
                // Arrays.toString produces text such as [Cash, Card] for two chosen modes.
                String selectedModes=Arrays.toString(arrayw);

                // Counts the empty slots among the first paymentModeCount entries.
                int count=0;

                for(int i=0;i<paymentModeCount;i++){

                    if(array[i].equals("")){

                        count++;

                    }

                }

                // Fewer empty slots than paymentModeCount means a mode filter is active, so the
                // chosen modes are shown. For example, with 3 modes and one chosen, count is 2 and
                // the summary lists that one mode. When all slots are empty the summary reads
                // "All".
                if(count>=0 && count<paymentModeCount){

                    summaryText.setText(selectedModes);

                }

                else if(count==paymentModeCount){

                    summaryText.setText("All");

                }

            }

            else{

                // Without saved state every slot is marked empty, which the rebuild treats as no
                // payment-mode filter.
                for(int i=0;i<paymentModeCount;i++){

                    array[i]="";


                }

                summaryText.setText("All");

            }

        }

        catch(Exception exception){

        }

        try{

            listView=(ListView)findViewById(R.id.listview2);

            // Rows use the ielistitems layout. The same adapter instance is cleared and refilled
            // by every rebuild.
            adapter=new adaptIE(Daterange_incexp.this,R.layout.ielistitems);

            listView.setAdapter(adapter);

            listView.setLongClickable(true);
            // A long press opens the delete dialog for that row.
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {


                    // show only schedules the dialog, so position1 is set before any choice in it
                    // can reach textpassed3, which uses it to pick the row.
                    DialogDisplay2 dialog=new DialogDisplay2();
                    dialog.show(getSupportFragmentManager(),"my_dialog1");
                    position1=i;
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });

        }

        catch(Exception exception){

        }

        // Opens the income category dialog.
        incselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // adapter_checkbox.selection is a static list. It is emptied before each of the
                // three checkbox dialogs is shown, here, below and in onOptionsItemSelected.
                adapter_checkbox.selection.clear();

                new Checkboxdialog_incexp().show(getSupportFragmentManager(),"checkbox");
            }
        });
        // Opens the expense category dialog after the same reset of the shared selection.
        expselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                adapter_checkbox.selection.clear();

                new Checkboxdialog_incexp1().show(getSupportFragmentManager(),"checkbox");

            }
        });

        // Opens the start and end date picker. The chosen range comes back through datepassed.
        dater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new Date_Startend().show(getSupportFragmentManager(),"daternger");
            }
        });
        // Switches to the income view and rebuilds with the current payment-mode slots, date range
        // and category filters.
        incomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                incomeButton.setBackgroundColor(Color.parseColor("#6cbb3c"));
                expenseButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
                // clicked and selectedType record the choice, but only rangeCode steers the
                // rebuild.
                clicked=1;
                rangeCode=31;
                selectedType=1;

                function_one(rangeCode,array);


            }
        });

        // Switches to the expense view in the same way, with rangeCode 32.
        expenseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                incomeButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
                expenseButton.setBackgroundColor(Color.parseColor("#f88017"));
                clicked=2;
                rangeCode=32;
                selectedType=2;

                function_one(rangeCode,array);


            }
        });

        // First rebuild. With no stored date range, Integer.parseInt(null) in function_one throws
        // and the "Select date range" toast appears instead of rows.
        function_one(rangeCode,array);

        try{

            // Read a second time so that the scroll position is restored only after the list has
            // rows.
            Bundle bundle=getIntent().getExtras();
            if(bundle.getString("idaterange")!=null){

                // Puts back the scroll position saved by the caller after the rebuild above.
                listView.onRestoreInstanceState(bundle.getParcelable(("idatepar")));

            }

        }

        catch(Exception exception){

        }

        // Sets the empty-list message for the first rebuild.
        if(listView.getCount()==0){

            emptyText.setText("No Entries Yet !!");

        }

        else{

            emptyText.setText("");

        }


    }

    /**
     * Called with the six date parts from the picker. Each part must parse as an int, or the catch
     * shows the toast before the stored range changes. The method then rebuilds with rangeCode and
     * array by the same procedure as function_one, written out here against the fields.
     */
    @Override
    public void datepassed(String startYear,String startMonth,String startDay,String endYear,String endMonth,String endDay){

        try{

            //Determining whether the date values are integers-begin

            Integer.parseInt(startYear);
            Integer.parseInt(startMonth);
            Integer.parseInt(startDay);
            Integer.parseInt(endYear);
            Integer.parseInt(endMonth);
            Integer.parseInt(endDay);

            //Determining whether the date values are integers-end

            dsyr=startYear;
            dsmon=startMonth;
            dsdate=startDay;
            deyr=endYear;
            demon=endMonth;
            dedate=endDay;

            // Start and end become numbers by joining year, month and day as received, for example
            // "2024", "03" and "05" give 20240305. Month and day must arrive two digits wide for
            // these numbers to line up with the entry dates built below.
            String startText=dsyr+dsmon+dsdate;
            String endText=deyr+demon+dedate;

            int startdate=Integer.parseInt(startText);
            int enddate=Integer.parseInt(endText);
            String date120="";
            String month120="";
            String year120="";
            String date20="";
            String month20="";
            int date10=0;
            int month10=0;
            int year10=0;
            int count2=0;


            // count is the number of empty mode slots. Any filled slot selects the first branch,
            // and all empty selects the unfiltered one.
            int count=0;

            for(int j=0;j<paymentModeCount;j++){

                if(array[j].equals("")){

                    count++;

                }

            }

            // At least one mode is chosen, so a row is kept only if its column 7 equals a filled
            // slot.
            if(count>=0 && count<paymentModeCount){

                // Everything is cleared first. list_one is emptied so that every year is expanded
                // again, and the adapter is emptied so that rows are not appended to the previous
                // result.
                list_one.clear();
                adapter.clear();
                adapter.notifyDataSetChanged();

                // A fresh helper and readable database serve the whole rebuild and are closed
                // after the adapter is refilled.
                databaseHelper=new dbhelperienew(getApplicationContext());

                sqLiteDatabase=databaseHelper.getReadableDatabase();
                // The sorted full list is read only to learn which years exist, from column 3. The
                // rows themselves come from the monthly queries below.
                Cursor cursor=databaseHelper.getListforie_sorted(sqLiteDatabase);

                if (cursor.moveToFirst()) {

                    // bal is the running total over the rows added in this rebuild, in display
                    // order. It starts at 0 and never reads the stored balance column 8.
                    double bal = 00.0;

                    do {

                        //Retrieving Data-begin
                        int id=0;
                        // The year of this row decides whether a new year must be expanded.
                        year120 = cursor.getString(3);

                        //Executes when a person has entered at least one entry in a particular year and
                        // condition is checked whether the year values are repeating or not


                        if(list_one.contains(year120)){



                        }
                        //Executes when the year value is not repeating
                        else{

                            // Marks the year as expanded, so later rows of the same year in the
                            // outer cursor are skipped.
                            list_one.add(year120);

                            // Each new year is queried month by month, 1 to 12, so rows appear
                            // grouped by month in the order getMonthdetails_sorted returns them.
                            for (int m = 1; m <= 12; m++) {

                                Cursor cursor2 = databaseHelper.getMonthdetails_sorted(Integer.toString(m), year120, sqLiteDatabase);
                                if (cursor2.moveToFirst()) {

                                    do {

                                        // id is the display number the next added row will carry.
                                        // count2 counts the rows added so far in this rebuild,
                                        // from 0, and editie later finds a row by this number.
                                        id=Integer.parseInt(Integer.toString(count2));

                                        // Column 0 holds the stored row number, 1 to 3 hold day,
                                        // month and year, 4 holds "Income" or "Expense", 5 the
                                        // category, 6 the amount, 7 the payment mode and 9 the
                                        // comment.
                                        String id2 = cursor2.getString(0);
                                        String date = cursor2.getString(1);
                                        String month = cursor2.getString(2);
                                        String year = cursor2.getString(3);
                                        String amt1 = cursor2.getString(6);
                                        String inex = cursor2.getString(4);
                                        // The amount must parse as a double. If it does not, the
                                        // catch ends the whole rebuild with the date-range toast.
                                        double amt=Double.parseDouble(amt1);
                                        // "#,###,###.##" groups thousands and keeps at most two
                                        // decimals. In an English locale 1234567.891 becomes
                                        // 1,234,567.89 and 12.5 stays 12.5.
                                        DecimalFormat decimalFormat = new DecimalFormat("#,###,###.##");
                                        String amt2 = decimalFormat.format(amt);
                                        String mode = cursor2.getString(7);
                                        String category = cursor2.getString(5);

                                        // The stored text is copied into the outer variables that
                                        // the padding below reads.
                                        date20=date;
                                        month20=month;
                                        year120=year;

                                        //Converting the dates into integer - begin
                                        date10=Integer.parseInt(date20);
                                        month10=Integer.parseInt(month20);
                                        year10=Integer.parseInt(year120);

                                        // Parsing before padding strips any leading zero, so "3"
                                        // and "03" both become "03". Values of 10 and above are
                                        // used as stored.
                                        if(month10<10){

                                            month120="0"+Integer.parseInt(month20);

                                        }

                                        else{

                                            month120=month20;

                                        }
                                        if(date10<10){

                                            date120="0"+Integer.parseInt(date20);

                                        }

                                        else{

                                            date120=date20;

                                        }

                                        // A row dated day 7, month 3, year 2023 gives 20230307.
                                        // Because the comparison is numeric, 20231231 < 20240101,
                                        // so a range across a year end works.
                                        String entryDateText=Integer.toString(year10)+month120+date120;
                                        int entryDate=Integer.parseInt(entryDateText);
                                        //Converting the dates into integer - end
                                        if(entryDate>=startdate && entryDate<=enddate){


                                            // Only filled slots can match, and the row's mode must
                                            // equal the slot text exactly.
                                            for(int k=0;k<paymentModeCount;k++){

                                                if(!array[k].equals("") && mode.equals(array[k])){

                                                    // Parsed again here because amt only feeds the
                                                    // formatted amount text.
                                                    double amt12=Double.parseDouble(amt1);

                                                    // The button colours are set again on each matching
                                                    // row to mark which type is listed.
                                                    if(rangeCode==31){

                                                        incomeButton.setBackgroundColor(Color.parseColor("#6cbb3c"));
                                                        expenseButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
                                                        // Rows of the other type are skipped, so the income
                                                        // view adds only rows whose column 4 is "Income".
                                                        if(inex.equals("Income")){

                                                            // With the category filter on, a row is added once
                                                            // for each incarray slot equal to its column 5. With
                                                            // it off, every income row in range and mode is
                                                            // added.
                                                            if(incpo==1){

                                                                for(int b33=0;b33<incarray.length;b33++){

                                                                    if(category.equals(incarray[b33])){

                                                                        // Each added row raises the total by its amount, for
                                                                        // example rows of 100 and then 50 show totals 100
                                                                        // and 150.
                                                                        bal+=amt12;

                                                                String balance2=decimalFormat.format(bal);
                                                                String comment = cursor2.getString(9);
                                                                // The arguments are the display number, day, month,
                                                                // year, formatted amount, formatted running total,
                                                                // category, mode, comment, type and stored row
                                                                // number.
                                                                newproviderclass newE = new newproviderclass(Integer.toString(id), date, month, year, amt2, balance2, category, mode, comment, inex, id2);
                                                                adapter.add(newE);
                                                                        count2++;

                                                                    }

                                                                }

                                                            }

                                                            else{

                                                                // No category filter, so the row's amount is added
                                                                // to the total unconditionally.
                                                                bal+=amt12;

                                                        String balance2=decimalFormat.format(bal);
                                                        String comment = cursor2.getString(9);
                                                        newproviderclass newE = new newproviderclass(Integer.toString(id), date, month, year, amt2, balance2, category, mode, comment, inex, id2);
                                                        adapter.add(newE);
                                                                count2++;

                                                            }

                                                        }

                                                    }
                                                    else if(rangeCode==32){

                                                        // Expense view: only rows whose column 4 is
                                                        // "Expense" are kept, and the total goes down, so
                                                        // rows of 100 and then 50 show -100 and -150.
                                                        incomeButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
                                                        expenseButton.setBackgroundColor(Color.parseColor("#f88017"));
                                                        if(inex.equals("Expense")){

                                                            // The same category rule as for income, matched
                                                            // against exparray.
                                                            if(exppo==1){

                                                                for(int b33=0;b33<exparray.length;b33++){

                                                                    if(category.equals(exparray[b33])){

                                                                        bal-=amt12;
                                                                        String balance2=decimalFormat.format(bal);
                                                                        String comment = cursor2.getString(9);
                                                                        newproviderclass newE = new newproviderclass(Integer.toString(id), date, month, year, amt2, balance2, category, mode, comment, inex, id2);
                                                                        adapter.add(newE);
                                                                        count2++;

                                                                    }

                                                                }

                                                            }

                                                            else{

                                                        // No expense category filter, so every matching
                                                        // expense row lowers the total.
                                                        bal-=amt12;
                                                        String balance2=decimalFormat.format(bal);
                                                        String comment = cursor2.getString(9);
                                                        newproviderclass newE = new newproviderclass(Integer.toString(id), date, month, year, amt2, balance2, category, mode, comment, inex, id2);
                                                        adapter.add(newE);
                                                                count2++;

                                                            }

                                                        }

                                                    }

                                                }

                                            }

                                        }

                                    }while (cursor2.moveToNext());

                                }

                                // Each month query gets its own cursor, closed before the next
                                // month is queried.
                                cursor2.close();

                            }

                        }

                        //Retrieving Data-end

                    } while (cursor.moveToNext());

                }

                // Setting the adapter again makes the ListView redraw from the refilled data.
                listView.setAdapter(adapter);

                // The outer cursor, database and helper are closed only after all years are
                // expanded, because the monthly queries reuse the same database.
                cursor.close();
                sqLiteDatabase.close();
                databaseHelper.close();



            }

            else if(count==paymentModeCount){

                // No mode is chosen, so this branch is the same as the one above minus the column
                // 7 check.
                list_one.clear();
                adapter.clear();
                adapter.notifyDataSetChanged();

                databaseHelper=new dbhelperienew(getApplicationContext());

                sqLiteDatabase=databaseHelper.getReadableDatabase();
                Cursor cursor=databaseHelper.getListforie_sorted(sqLiteDatabase);
                if (cursor.moveToFirst()) {

                    double bal = 00.0;

                    do {

                        //Retrieving Data-begin
                        int id=0;
                        year120 = cursor.getString(3);

                        //Executes when a person has entered at least one entry in a particular year and
                        // condition is checked whether the year values are repeating or not


                        if(list_one.contains(year120)){



                        }
                        //Executes when the year value is not repeating
                        else{

                            list_one.add(year120);

                            for (int m = 1; m <= 12; m++) {

                                Cursor cursor2 = databaseHelper.getMonthdetails_sorted(Integer.toString(m), year120, sqLiteDatabase);
                                if (cursor2.moveToFirst()) {

                                    do {

                                        id=Integer.parseInt(Integer.toString(count2));

                                        String id2 = cursor2.getString(0);
                                        String date = cursor2.getString(1);
                                        String month = cursor2.getString(2);
                                        String year = cursor2.getString(3);
                                        String amt1 = cursor2.getString(6);
                                        String inex = cursor2.getString(4);
                                        String category = cursor2.getString(5);
                                        double amt=Double.parseDouble(amt1);
                                        DecimalFormat decimalFormat = new DecimalFormat("#,###,###.##");
                                        String amt2 = decimalFormat.format(amt);
                                        String mode = cursor2.getString(7);
                                        // Parsed once per row here, since no mode loop surrounds
                                        // the type checks.
                                        double amt12=Double.parseDouble(amt1);


                                        date20=date;
                                        month20=month;
                                        year120=year;

                                        //Converting the dates into integer - begin
                                        date10=Integer.parseInt(date20);
                                        month10=Integer.parseInt(month20);
                                        year10=Integer.parseInt(year120);

                                        if(month10<10){

                                            month120="0"+Integer.parseInt(month20);

                                        }

                                        else{

                                            month120=month20;

                                        }
                                        if(date10<10){

                                            date120="0"+Integer.parseInt(date20);

                                        }

                                        else{

                                            date120=date20;

                                        }

                                        String entryDateText=Integer.toString(year10)+month120+date120;
                                        int entryDate=Integer.parseInt(entryDateText);
                                        //Converting the dates into integer - end
                                        if(entryDate>=startdate && entryDate<=enddate){

                                            // Every row of the chosen type in the date range is
                                            // considered, whatever its payment mode.
                                            if(rangeCode==31){

                                                incomeButton.setBackgroundColor(Color.parseColor("#6cbb3c"));
                                                expenseButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
                                                if(inex.equals("Income")){

                                                    if(incpo==1){

                                                        for(int b33=0;b33<incarray.length;b33++){

                                                            if(category.equals(incarray[b33])){

                                                                bal+=amt12;
                                                                String balance2=decimalFormat.format(bal);
                                                                String comment = cursor2.getString(9);
                                                                newproviderclass newE = new newproviderclass(Integer.toString(id), date, month, year, amt2, balance2, category, mode, comment, inex, id2);
                                                                adapter.add(newE);
                                                                count2++;

                                                            }

                                                        }

                                                    }

                                                    else{

                                                bal+=amt12;
                                                String balance2=decimalFormat.format(bal);
                                                String comment = cursor2.getString(9);
                                                newproviderclass newE = new newproviderclass(Integer.toString(id), date, month, year, amt2, balance2, category, mode, comment, inex, id2);
                                                adapter.add(newE);
                                                count2++;

                                            }

                                        }

                                    }

                                    else if(rangeCode==32){

                                        incomeButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
                                        expenseButton.setBackgroundColor(Color.parseColor("#f88017"));
                                        if(inex.equals("Expense")){

                                            if(exppo==1){

                                                for(int b33=0;b33<exparray.length;b33++){

                                                    if(category.equals(exparray[b33])){

                                                        bal-=amt12;
                                                        String balance2=decimalFormat.format(bal);
                                                        String comment = cursor2.getString(9);
                                                        newproviderclass newE = new newproviderclass(Integer.toString(id), date, month, year, amt2, balance2, category, mode, comment, inex, id2);
                                                        adapter.add(newE);
                                                        count2++;

                                                    }

                                                }

                                            }

                                            else{

                                        bal-=amt12;
                                        String balance2=decimalFormat.format(bal);
                                        String comment = cursor2.getString(9);
                                        newproviderclass newE = new newproviderclass(Integer.toString(id), date, month, year, amt2, balance2, category, mode, comment, inex, id2);
                                        adapter.add(newE);
                                                count2++;

                                            }

                                        }

                                    }

                                }

                            }while (cursor2.moveToNext());

                        }

                                // The month cursor is closed before the next month is queried.
                                cursor2.close();

                            }

                        }

                        //Retrieving Data-end

                    } while (cursor.moveToNext());

                }

                // The refilled adapter is set on the ListView again, as in the filtered branch.
                listView.setAdapter(adapter);

                cursor.close();
                sqLiteDatabase.close();
                databaseHelper.close();


            }

            // Updates the empty-list message for the new result.
            if(listView.getCount()==0){

                emptyText.setText("No Entries Yet !!");

            }

            else{

                emptyText.setText("");

            }


        }

        catch(Exception e){

            // Any parse failure in this method ends here, whether from a date part or from a
            // malformed stored date or amount, so the toast can also appear with valid dates.
            Toast.makeText(getApplicationContext(),"Select date range",Toast.LENGTH_SHORT).show();

        }

    }


    /**
     * Starts NewIEReports without calling super, so the back key does not finish this activity.
     */
    @Override
    public void onBackPressed(){

        startActivity(new Intent(Daterange_incexp.this,NewIEReports.class));

    }

    /**
     * Receives the payment-mode selection. Every slot is blanked, then the chosen values are
     * packed at the front of both array1 and array. An empty list restores the unfiltered "All"
     * view. A list longer than paymentModeCount does not fit.
     */
    @Override
    public void passcheckbox(ArrayList<String> arrayList){

        // Blanks every staging and filter slot before the new choice is written from index 0, so
        // no earlier pick remains.
        for(int i=0;i<array1.length;i++){

            array1[i]="";
            array[i]="";



        }

        // For example, choosing one mode with 3 slots gives array1 = ["Cash", "", ""], and array
        // gets the same values.
        for(int i=0;i<arrayList.size();i++){

            array1[i]=arrayList.get(i);

        }

        for(int i=0;i<arrayList.size();i++){

            array[i]=array1[i];

        }
        // Counts the filled slots to size arrayw.
        int value=0;

        for(int i=0;i<array1.length;i++){

            if(!array1[i].equals("")){

                value++;

            }

        }
        // Packed picks fill arrayw exactly, because they sit at indexes 0 up to its length.
        arrayw=new String[value];

        for(int i=0;i<array1.length;i++){

            if(!array1[i].equals("")){

                arrayw[i]=array1[i];

            }

        }
        String selectedModes=Arrays.toString(arrayw);
        // Removes any "null" text that Arrays.toString would write for an unset slot.
        selectedModes=selectedModes.replaceAll("null","");

        // An empty choice means no payment-mode filter, shown as "All".
        if(arrayList.size()!=0){

            summaryText.setText(selectedModes);

        }

        else{

            summaryText.setText("All");

        }


        // Rebuilds with array1. array holds the same values and is what later rebuilds and editie
        // use.
        function_one(rangeCode,array1);

        if(listView.getCount()==0){

            emptyText.setText("No Entries Yet !!");

        }

        else{

            emptyText.setText("");

        }


    }


    /**
     * Rebuilds the list for code, where 31 means income and 32 means expense, and any other value
     * adds nothing. It uses the stored date range and the payment-mode slots in arr, plus the
     * category filters when incpo or exppo is 1. arr needs at least paymentModeCount non-null
     * slots. On any parse failure it shows the date-range toast and leaves the list as it was
     * before the clear.
     */
    public void function_one(int code,String arr[]){

        try{

            //Determining whether the date values are integers-begin

            Integer.parseInt(dsyr);
            Integer.parseInt(dsmon);
            Integer.parseInt(dsdate);
            Integer.parseInt(deyr);
            Integer.parseInt(demon);
            Integer.parseInt(dedate);

            //Determining whether the date values are integers-end

            String startText=dsyr+dsmon+dsdate;
            String endText=deyr+demon+dedate;

            // For example "2024", "01" and "31" give 20240131. A yyyymmdd value stays far below
            // the int limit.
            int startdate=Integer.parseInt(startText);
            int enddate=Integer.parseInt(endText);
            String date120="";
            String month120="";
            String year120="";
            String date20="";
            String month20="";
            int date10=0;
            int month10=0;
            int year10=0;
            int count2=0;


            // Counts the empty slots in arr up to paymentModeCount.
            int count=0;

            for(int j=0;j<paymentModeCount;j++){

                if(arr[j].equals("")){

                    count++;

                }

            }

            // count is the number of empty filter slots. Any non-empty slot selects this branch,
            // which keeps only rows whose column 7 equals a slot. When every slot is empty,
            // including when paymentModeCount is 0, the branch below runs with no column 7 filter.
            if(count>=0 && count<paymentModeCount){

                // The clear happens only after the date checks pass, so a failed date keeps the
                // previous rows on screen.
                list_one.clear();
                adapter.clear();
                adapter.notifyDataSetChanged();

                // A new helper instance replaces the databaseHelper field for the length of this
                // rebuild.
                databaseHelper=new dbhelperienew(getApplicationContext());

                sqLiteDatabase=databaseHelper.getReadableDatabase();
                Cursor cursor=databaseHelper.getListforie_sorted(sqLiteDatabase);

                if (cursor.moveToFirst()) {

                    // The total restarts at 0 on every rebuild, so it covers only the listed rows.
                    double bal = 00.0;

                    do {

                        //Retrieving Data-begin

                        year120 = cursor.getString(3);

                        //Executes when a person has entered at least one entry in a particular year and
                        // condition is checked whether the year values are repeating or not


                        if(list_one.contains(year120)){



                        }
                        //Executes when the year value is not repeating
                        else{

                            // Each year is expanded once per rebuild, however many rows of it the
                            // outer cursor returns.
                            list_one.add(year120);

                            // Months are queried in order 1 to 12, giving a chronological list
                            // within each year.
                            for (int m = 1; m <= 12; m++) {

                                Cursor cursor2 = databaseHelper.getMonthdetails_sorted(Integer.toString(m), year120, sqLiteDatabase);
                                if (cursor2.moveToFirst()) {

                                    do {
                                        // The display number comes from count2 before any
                                        // increment, so the first added row gets 0.
                                        int id=Integer.parseInt(Integer.toString(count2));
                                        String id2 = cursor2.getString(0);
                                        String date = cursor2.getString(1);
                                        String month = cursor2.getString(2);
                                        String year = cursor2.getString(3);
                                        String amt1 = cursor2.getString(6);
                                        String inex = cursor2.getString(4);
                                        double amt=Double.parseDouble(amt1);
                                        DecimalFormat decimalFormat = new DecimalFormat("#,###,###.##");
                                        String amt2 = decimalFormat.format(amt);
                                        String mode = cursor2.getString(7);
                                        String category = cursor2.getString(5);

                                        date20=date;
                                        month20=month;
                                        year120=year;

                                        //Converting the dates into integer - begin
                                        date10=Integer.parseInt(date20);
                                        month10=Integer.parseInt(month20);
                                        year10=Integer.parseInt(year120);

                                        // Same two-digit padding as in datepassed, so the built
                                        // entry dates line up with the range.
                                        if(month10<10){

                                            month120="0"+Integer.parseInt(month20);

                                        }

                                        else{

                                            month120=month20;

                                        }
                                        if(date10<10){

                                            date120="0"+Integer.parseInt(date20);

                                        }

                                        else{

                                            date120=date20;

                                        }

                                        // The entry date becomes a yyyymmdd number for the
                                        // inclusive range check that follows.
                                        String entryDateText=Integer.toString(year10)+month120+date120;
                                        int entryDate=Integer.parseInt(entryDateText);
                                        //Converting the dates into integer - end
                                        if(entryDate>=startdate && entryDate<=enddate){

                                            // Each filled slot equal to column 7 adds the row
                                            // once. A value present in two slots therefore adds
                                            // the row, and its amount, twice.
                                            for(int k=0;k<paymentModeCount;k++){

                                                if(!arr[k].equals("") && mode.equals(arr[k])){

                                                    // Parsed only once the mode has matched.
                                                    double amt12=Double.parseDouble(amt1);

                                                    // The type comes from the code parameter, not from
                                                    // rangeCode, although every caller here passes
                                                    // rangeCode.
                                                    if(code==31){

                                                        incomeButton.setBackgroundColor(Color.parseColor("#6cbb3c"));
                                                        expenseButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
                                                        if(inex.equals("Income")){

                                                            if(incpo==1){

                                                                for(int b33=0;b33<incarray.length;b33++){

                                                                    // A category equal to several incarray slots adds
                                                                    // the row once for each of them.
                                                                    if(category.equals(incarray[b33])){

                                                                        bal+=amt12;

                                                                String balance2=decimalFormat.format(bal);
                                                                String comment = cursor2.getString(9);
                                                                newproviderclass newE = new newproviderclass(Integer.toString(id), date, month, year, amt2, balance2, category, mode, comment, inex, id2);
                                                                adapter.add(newE);
                                                                        count2++;

                                                                    }

                                                                }

                                                            }

                                                            else{

                                                                // No category filter is active, so every matching
                                                                // income row counts.
                                                                bal+=amt12;

                                                        String balance2=decimalFormat.format(bal);
                                                        String comment = cursor2.getString(9);
                                                        newproviderclass newE = new newproviderclass(Integer.toString(id), date, month, year, amt2, balance2, category, mode, comment, inex, id2);
                                                        adapter.add(newE);
                                                                count2++;

                                                            }

                                                        }

                                                    }
                                                    else if(code==32){

                                                        incomeButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
                                                        expenseButton.setBackgroundColor(Color.parseColor("#f88017"));
                                                        if(inex.equals("Expense")){

                                                            // exppo 1 restricts expense rows to the categories
                                                            // in exparray.
                                                            if(exppo==1){

                                                                for(int b33=0;b33<exparray.length;b33++){

                                                                    if(category.equals(exparray[b33])){

                                                                        bal-=amt12;

                                                                String balance2=decimalFormat.format(bal);
                                                                String comment = cursor2.getString(9);
                                                                newproviderclass newE = new newproviderclass(Integer.toString(id), date, month, year, amt2, balance2, category, mode, comment, inex, id2);
                                                                adapter.add(newE);
                                                                        count2++;

                                                                    }

                                                                }

                                                            }

                                                            else{

                                                        // No expense category filter, so every matching
                                                        // expense row lowers the total.
                                                        bal-=amt12;
                                                        String balance2=decimalFormat.format(bal);
                                                        String comment = cursor2.getString(9);
                                                        newproviderclass newE = new newproviderclass(Integer.toString(id), date, month, year, amt2, balance2, category, mode, comment, inex, id2);
                                                        adapter.add(newE);
                                                                count2++;

                                                            }

                                                        }

                                                    }

                                                }

                                            }

                                        }

                                    }while (cursor2.moveToNext());

                                }

                                // The month cursor is closed before the next month is queried.
                                cursor2.close();

                            }

                        }

                        //Retrieving Data-end

                    } while (cursor.moveToNext());

                }

                // The refilled adapter is set on the ListView again.
                listView.setAdapter(adapter);

                // These close only the instances opened by this call. A caller that opened its own
                // earlier instances loses its field references to them.
                cursor.close();
                sqLiteDatabase.close();
                databaseHelper.close();



            }

            else if(count==paymentModeCount){

                // All slots are empty, so the payment mode is ignored and only date, type and
                // category decide.
                list_one.clear();
                adapter.clear();
                adapter.notifyDataSetChanged();

                databaseHelper=new dbhelperienew(getApplicationContext());

                sqLiteDatabase=databaseHelper.getReadableDatabase();
                Cursor cursor=databaseHelper.getListforie_sorted(sqLiteDatabase);
                // An empty table skips the loop, leaving the cleared adapter and showing the empty
                // message.
                if (cursor.moveToFirst()) {

                    double bal = 00.0;

                    do {

                        //Retrieving Data-begin
                        int id=0;

                        year120 = cursor.getString(3);

                        //Executes when a person has entered at least one entry in a particular year and
                        // condition is checked whether the year values are repeating or not


                        if(list_one.contains(year120)){



                        }
                        //Executes when the year value is not repeating
                        else{

                            list_one.add(year120);

                            for (int m = 1; m <= 12; m++) {

                                Cursor cursor2 = databaseHelper.getMonthdetails_sorted(Integer.toString(m), year120, sqLiteDatabase);
                                if (cursor2.moveToFirst()) {

                                    do {

                                        id=Integer.parseInt(Integer.toString(count2));

                                        String id2 = cursor2.getString(0);
                                        String date = cursor2.getString(1);
                                        String month = cursor2.getString(2);
                                        String year = cursor2.getString(3);
                                        String amt1 = cursor2.getString(6);
                                        String inex = cursor2.getString(4);
                                        String category = cursor2.getString(5);
                                        double amt=Double.parseDouble(amt1);
                                        DecimalFormat decimalFormat = new DecimalFormat("#,###,###.##");
                                        String amt2 = decimalFormat.format(amt);
                                        String mode = cursor2.getString(7);
                                        // Parsed once per row, since no mode loop surrounds the
                                        // type checks.
                                        double amt12=Double.parseDouble(amt1);


                                        date20=date;
                                        month20=month;
                                        year120=year;

                                        //Converting the dates into integer - begin
                                        date10=Integer.parseInt(date20);
                                        month10=Integer.parseInt(month20);
                                        year10=Integer.parseInt(year120);

                                        if(month10<10){

                                            month120="0"+Integer.parseInt(month20);

                                        }

                                        else{

                                            month120=month20;

                                        }
                                        if(date10<10){

                                            date120="0"+Integer.parseInt(date20);

                                        }

                                        else{

                                            date120=date20;

                                        }

                                        String entryDateText=Integer.toString(year10)+month120+date120;
                                        int entryDate=Integer.parseInt(entryDateText);
                                        //Converting the dates into integer - end
                                        if(entryDate>=startdate && entryDate<=enddate){

                                            // The income view adds only "Income" rows, raising the
                                            // total.
                                            if(code==31){

                                                incomeButton.setBackgroundColor(Color.parseColor("#6cbb3c"));
                                                expenseButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
                                                if(inex.equals("Income")){

                                                    if(incpo==1){

                                                        for(int b33=0;b33<incarray.length;b33++){

                                                            if(category.equals(incarray[b33])){

                                                                bal+=amt12;
                                                                String balance2=decimalFormat.format(bal);
                                                                String comment = cursor2.getString(9);
                                                                newproviderclass newE = new newproviderclass(Integer.toString(id), date, month, year, amt2, balance2, category, mode, comment, inex, id2);
                                                                adapter.add(newE);
                                                                count2++;

                                                            }

                                                        }

                                                    }

                                                    else{

                                                bal+=amt12;
                                                String balance2=decimalFormat.format(bal);
                                                String comment = cursor2.getString(9);
                                                newproviderclass newE = new newproviderclass(Integer.toString(id), date, month, year, amt2, balance2, category, mode, comment, inex, id2);
                                                adapter.add(newE);
                                                count2++;

                                            }

                                        }

                                    }

                                    else if(code==32){

                                        // The expense view adds only "Expense" rows, lowering the
                                        // total.
                                        incomeButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
                                        expenseButton.setBackgroundColor(Color.parseColor("#f88017"));
                                        if(inex.equals("Expense")){

                                            if(exppo==1){

                                                for(int b33=0;b33<exparray.length;b33++){

                                                    if(category.equals(exparray[b33])){

                                                        bal-=amt12;
                                                        String balance2=decimalFormat.format(bal);
                                                        String comment = cursor2.getString(9);
                                                        newproviderclass newE = new newproviderclass(Integer.toString(id), date, month, year, amt2, balance2, category, mode, comment, inex, id2);
                                                        adapter.add(newE);
                                                        count2++;

                                                    }

                                                }

                                            }

                                            else{

                                        bal-=amt12;
                                        String balance2=decimalFormat.format(bal);
                                        String comment = cursor2.getString(9);
                                        newproviderclass newE = new newproviderclass(Integer.toString(id), date, month, year, amt2, balance2, category, mode, comment, inex, id2);
                                        adapter.add(newE);
                                                count2++;

                                            }

                                        }

                                    }

                                }

                            }while (cursor2.moveToNext());

                        }

                                cursor2.close();

                            }

                        }

                        //Retrieving Data-end

                    } while (cursor.moveToNext());

                }

                // The refilled adapter is set on the ListView again.
                listView.setAdapter(adapter);

                cursor.close();
                sqLiteDatabase.close();
                databaseHelper.close();


            }

            // The empty message reflects the rebuilt list.
            if(listView.getCount()==0){

                emptyText.setText("No Entries Yet !!");

            }

            else{

                emptyText.setText("");

            }


        }

        catch(Exception e){

            // Reached for null or non-numeric date parts and for malformed stored rows alike.
            Toast.makeText(getApplicationContext(),"Select date range",Toast.LENGTH_SHORT).show();

        }

    }


    /**
     * Receives the chosen income categories. The slots are blanked and refilled from index 0 as in
     * passcheckbox, incpo becomes 1 for a non-empty choice and 0 for an empty one, and the list is
     * rebuilt with the current payment-mode slots either way.
     */
    @Override
    public void passcheckbox2(ArrayList<String> arrayList){

        // Clears all slots of both arrays, so incarray must be at least as long as incarray1.
        for(int i=0;i<incarray1.length;i++){

            incarray1[i]="";
            incarray[i]="";



        }

        for(int i=0;i<arrayList.size();i++){

            incarray1[i]=arrayList.get(i);

        }

        for(int i=0;i<arrayList.size();i++){

            // incarray ends up holding the picks at the front and "" after them.
            incarray[i]=incarray1[i];

        }

        int value=0;

        for(int i=0;i<incarray1.length;i++){

            if(!incarray1[i].equals("")){

                value++;

            }

        }
        // incarrayw is rebuilt here, but paymentdetails recomputes it from incarray before it is
        // shown.
        incarrayw=new String[value];

        for(int i=0;i<incarray1.length;i++){

            if(!incarray1[i].equals("")){

                incarrayw[i]=incarray1[i];

            }

        }

        if(arrayList.size()!=0){

            // Turns on the income category filter for every later rebuild until an empty choice
            // arrives.
            incpo=1;

            function_one(rangeCode,array);

            if(listView.getCount()==0){

                emptyText.setText("No Entries Yet !!");

            }

            else{

                emptyText.setText("");

            }

        }

        else{

            // An empty choice switches the filter off, so every income row in range is listed
            // again.
            incpo=0;

            function_one(rangeCode,array);

            if(listView.getCount()==0){

                emptyText.setText("No Entries Yet !!");

            }

            else{

                emptyText.setText("");

            }

        }


    }

    /**
     * Receives the chosen expense categories and mirrors passcheckbox2 over exparray and exppo.
     */
    @Override
    public void passcheckbox1(ArrayList<String> arrayList){

        // This early assignment is overridden by the list-size check below.
        exppo=1;

        for(int i=0;i<exparray1.length;i++){

            // Every slot is blanked first, so a shorter new choice leaves none of the old picks
            // behind.
            exparray1[i]="";
            exparray[i]="";



        }

        for(int i=0;i<arrayList.size();i++){

            exparray1[i]=arrayList.get(i);

        }

        for(int i=0;i<arrayList.size();i++){

            exparray[i]=exparray1[i];

        }

        int value=0;

        for(int i=0;i<exparray1.length;i++){

            if(!exparray1[i].equals("")){

                value++;

            }

        }
        exparrayw=new String[value];

        for(int i=0;i<exparray1.length;i++){

            if(!exparray1[i].equals("")){

                exparrayw[i]=exparray1[i];

            }

        }

        if(arrayList.size()!=0){

            // A non-empty choice restricts expense rows to these categories.
            exppo=1;

            function_one(rangeCode,array);

            if(listView.getCount()==0){

                emptyText.setText("No Entries Yet !!");

            }

            else{

                emptyText.setText("");

            }

        }

        else{

            // An empty choice lists every expense row in range again.
            exppo=0;

            function_one(rangeCode,array);

            if(listView.getCount()==0){

                emptyText.setText("No Entries Yet !!");

            }

            else{

                emptyText.setText("");

            }

        }

    }


    /**
     * Opens the payment details dialog with the summary text under "tvtext", and the chosen income
     * and expense categories as bracketed lists under "tvtext1" and "tvtext2".
     */
    public void paymentdetails(View view){

        dialog_paymentdetails3_incexp dialogPaymentdetails3_incexp=new dialog_paymentdetails3_incexp();
        Bundle bundle=new Bundle();
        // "iedo1" carries the fixed text "do1".
        bundle.putString("iedo1","do1");

        bundle.putString("tvtext",summaryText.getText().toString());
        int valuer22=0;

        try{

            // incarray starts as 1000 nulls and passcheckbox2 fills it with "", so both count as
            // empty here.
            for(int i=0;i<incarray.length;i++){

                if(incarray[i] != null && !incarray[i].equals("")){

                    valuer22++;

                }

            }
            incarrayw=new String[valuer22];

            for(int i=0;i<incarray.length;i++){

                if(incarray[i] != null && !incarray[i].equals("")){

                    // Filled slots are copied to the same index, which fits incarrayw only when
                    // they lead the array, as passcheckbox2 packs them. Otherwise the exception is
                    // caught and "tvtext1" is not put.
                    incarrayw[i]=incarray[i];

                }

            }
            // Produces text such as [Salary, Bonus], or [] when no category is chosen.
            String selectedIncome=Arrays.toString(incarrayw);
            bundle.putString("tvtext1",selectedIncome);

        }

        catch(Exception exception){


        }

        int valuer23=0;

        try{

            // Same null-or-blank test for the expense categories.
            for(int i=0;i<exparray.length;i++){

                if(exparray[i] != null && !exparray[i].equals("")){

                    valuer23++;

                }

            }
            exparrayw=new String[valuer23];

            for(int i=0;i<exparray.length;i++){

                if(exparray[i] != null && !exparray[i].equals("")){

                    exparrayw[i]=exparray[i];

                }

            }
            // Bracketed list of the chosen expense categories, or [] when none are chosen.
            String selectedExpense=Arrays.toString(exparrayw);
            bundle.putString("tvtext2",selectedExpense);

        }

        catch(Exception exception){


        }

        // The bundle must be attached before show so the dialog can read it when it is created.
        dialogPaymentdetails3_incexp.setArguments(bundle);
        dialogPaymentdetails3_incexp.show(getSupportFragmentManager(),"paymentdetails");


    }

    /**
     * Receives text from a dialog and does nothing with it.
     */
    @Override
    public void textpassed(String text){


    }


    /**
     * Deletes the entry at position1, whatever whichclicked holds, unless it is among the older
     * rows. After a delete it renumbers and rebalances the following rows, rebuilds the list,
     * rewrites the CSV copy and restores the scroll position.
     */
    @Override
    public void textpassed3(int whichclicked) {

        try{

            // position1 indexes the adapter as filled by the last rebuild.
            newproviderclass value=(newproviderclass)adapter.getItem(position1);

            // The value must parse as an int. It is compared with column 0 row numbers and passed
            // to deleteinformations1.
            String numberb=value.getNum();

            databaseHelper=new dbhelperienew(Daterange_incexp.this);
            sqLiteDatabase=databaseHelper.getReadableDatabase();
            Cursor cursor5=databaseHelper.getListforie(sqLiteDatabase);
            int idremovetop1=0;
            // The last row of getListforie supplies the highest row number from column 0. An empty
            // table leaves 0.
            if(cursor5.moveToLast()){

                idremovetop1=Integer.parseInt((cursor5.getString(0)));

            }
            cursor5.close();

            // Rows numbered at or below the last number minus 200 are refused. With a last number
            // of 450, rows up to 250 are kept and rows 251 to 450 can be deleted.
            int idremovetop2=idremovetop1-200;
            int f=Integer.parseInt(numberb);

            if(f<=idremovetop2){

                Toast.makeText(Daterange_incexp.this,"Can't delete this old entry. You can edit the amount as '0'",Toast.LENGTH_LONG).show();

            }

            else{

                // After the delete, the helper is closed before updateafterdelie and function_one
                // open their own.
                databaseHelper.deleteinformations1(numberb,sqLiteDatabase);
                Toast.makeText(Daterange_incexp.this,"Entry deleted",Toast.LENGTH_SHORT).show();
                sqLiteDatabase.close();
                databaseHelper.close();

                // The scroll state is saved before the rebuild and restored near the end, so the
                // view stays near the deleted row.
                Parcelable state=listView.onSaveInstanceState();

                // Must run before function_one so that the rebuilt rows carry the shifted row
                // numbers.
                updateafterdelie(numberb);
                // The adapter is detached here. function_one sets it again after refilling.
                listView.setAdapter(null);
                function_one(rangeCode,array);


                File file,file1;
                CSVWriter csvWriter=null;

                String filenamem="Income_Expense";
                String filename=filenamem+".csv";

                // The CSV copy is rewritten only when external storage write permission is
                // granted. Otherwise the step is skipped without any message.
                if(checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED){

                    file= Environment.getExternalStorageDirectory();
                    // The folder tree under external storage is created on first use.
                    file1=new File(file.getAbsolutePath()+ "/Wallet Status/Income and Expense");

                    if(!file1.exists()){

                        file1.mkdirs();

                    }

                    file1 = new File(file1, filename);

                    Cursor cursor=null;
                    try {
                        // createNewFile does nothing when the file exists. FileWriter then
                        // truncates it, so each export replaces the whole file.
                        file1.createNewFile();
                        csvWriter = new CSVWriter(new FileWriter(file1));
                        dbhelperiee=new dbhelperienew(this);
                        sqLiteDatabasee=dbhelperiee.getReadableDatabase();
                        cursor=dbhelperiee.getListforie(sqLiteDatabasee);

                        // The first CSV line holds the table's column names.
                        csvWriter.writeNext(cursor.getColumnNames());

                        if(cursor.moveToFirst()){
                            do{

                                // Writes columns 0 to 13 of every row, so getListforie must return
                                // at least 14 columns.
                                String arrStr[]={cursor.getString(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),
                                        cursor.getString(4),cursor.getString(5),cursor.getString(6),cursor.getString(7),cursor.getString(8),
                                        cursor.getString(9),cursor.getString(10),cursor.getString(11),cursor.getString(12),cursor.getString(13)};
                                csvWriter.writeNext(arrStr);

                            }while(cursor.moveToNext());

                        }


                    } catch (Exception se) {
                        // Failures are logged under the tag "Entry". The finally block still
                        // closes the writer, cursor, database and helper in that order.
                        Log.e("Entry",se.getMessage(),se);
                    } finally {
                        try {
                            if(csvWriter!=null){
                                csvWriter.close();
                            }
                        } catch (Exception ce) {
                            Log.e("Entry",ce.getMessage(),ce);
                        }
                        if(cursor!=null){
                            cursor.close();
                        }
                        if(sqLiteDatabasee!=null){
                            sqLiteDatabasee.close();
                        }
                        if(dbhelperiee!=null){
                            dbhelperiee.close();
                        }
                    }


                }

                // Brings the list back to where it was before the delete.
                listView.onRestoreInstanceState(state);

                if(listView.getCount()==0){

                    emptyText.setText("No Entries Yet !!");

                }

                else{

                    emptyText.setText("");

                }

            }

            // These close whatever the fields point to now. After a delete that means the
            // instances left by the nested calls, and after a refusal it means the ones opened
            // above.
            sqLiteDatabase.close();
            databaseHelper.close();


        }

        catch(Exception exception){


        }


    }


    /**
     * Closes the gap left by deleting row number idpo. Each row numbered above it moves down by
     * one and gets a stored balance carried on from the row just before the gap, and deleting row
     * 0 is handed to updatebalie. The cursor must reach the row before the gap ahead of the later
     * rows, because sum is seeded when that row is read.
     */
    public void updateafterdelie(String idpo){

        try{

            double sum=0;
            int idpo1=Integer.parseInt(idpo);
            // aad is the first row after the gap and aas is the row before it.
            int aad=idpo1+1;
            int aas=idpo1-1;
            String ppo=Integer.toString(aad);
            String pps=Integer.toString(aas);

            databaseHelper=new dbhelperienew(this);
            sqLiteDatabase=databaseHelper.getReadableDatabase();

            Cursor cursor1=databaseHelper.getListforie(sqLiteDatabase);

            // Row 0 has no predecessor to seed the total from, so that case is recomputed from the
            // start.
            if(idpo1!=0){

                if(cursor1.moveToFirst()){

                    do{

                        double newBalance=0;

                        String numser=  cursor1.getString(0);
                        int k=Integer.parseInt(numser);
                        // Seeds the running total with the stored balance of the row before the
                        // gap. When that row does not exist, sum stays 0.
                        if(k==aas){

                            sum=Double.parseDouble(cursor1.getString(8));

                        }

                        else if(k>=aad){

                            // For example, after deleting row 5 while row 4 holds balance 100, an
                            // Income row 6 of 30 becomes row 5 with balance 130, and then an
                            // Expense row 7 of 50 becomes row 6 with balance 80.
                            String num2=Integer.toString(k-1);
                            String day=cursor1.getString(1);
                            String month=cursor1.getString(2);
                            String year=cursor1.getString(3);
                            String inex=cursor1.getString(4);
                            String subcat=cursor1.getString(5);
                            String amt=cursor1.getString(6);
                            double amt1=Double.parseDouble(amt);
                            String mode=cursor1.getString(7);
                            String bal=cursor1.getString(8);
                            String description=cursor1.getString(9);
                            String time=cursor1.getString(10);
                            String picture=cursor1.getString(11);
                            String files=cursor1.getString(12);
                            String location=cursor1.getString(13);
                            // Entries that are neither income nor expense are stored with a zero balance
                            String newBalanceText="0.0";
                            if(inex.equals("Income")){

                                newBalance=sum+amt1;
                                newBalanceText=Double.toString(newBalance);
                                sum=newBalance;

                            }

                            else if(inex.equals("Expense")){

                                newBalance=sum-amt1;
                                newBalanceText=Double.toString(newBalance);
                                sum=newBalance;

                            }

                            // After the new and old numbers, the first block carries the new
                            // balance newBalanceText. The second block repeats the row's values with its
                            // old balance bal.
                            databaseHelper.updateinformationsdel(num2,numser,day,month,year,inex,subcat,amt,mode,newBalanceText,description,time,picture,files,location,day,month,year,inex,subcat,amt,mode,bal,description,time,picture,files,location,sqLiteDatabase);

                        }

                    }while(cursor1.moveToNext());


                }

            }

            else{

                // Recomputes and renumbers the whole table when row 0 was deleted.
                updatebalie();

            }

            // Closes this method's cursor and database before control returns to textpassed3.
            cursor1.close();
            sqLiteDatabase.close();
            databaseHelper.close();

        }

        catch(Exception exception){

        }

    }


    /**
     * Rewrites the table after row 0 is deleted. Each row numbered k becomes k-1, and stored
     * balances are recomputed from the first row onward: row 1 starts the total at its amount,
     * negated for Expense, and later rows add or subtract. Rows whose type is neither Income nor
     * Expense, and any row still numbered 0, are left as they are. For example, Income 100 at row
     * 1 and Expense 30 at row 2 become row 0 with balance 100 and row 1 with balance 70.
     */
    public void updatebalie(){

        try{

            double sum=0;

            databaseHelper=new dbhelperienew(this);
            // Opened writable, since every visited row is updated.
            sqLiteDatabase1=databaseHelper.getWritableDatabase();

            Cursor cursor1=databaseHelper.getListforie(sqLiteDatabase1);

            if(cursor1.moveToFirst()){

                do{

                    double newBalance=0;

                    String numser=  cursor1.getString(0);
                    String day=cursor1.getString(1);
                    String month=cursor1.getString(2);
                    String year=cursor1.getString(3);
                    String inex=cursor1.getString(4);
                    String subcat=cursor1.getString(5);
                    String amt=cursor1.getString(6);
                    double amt1=Double.parseDouble(amt);
                    String mode=cursor1.getString(7);
                    String bal=cursor1.getString(8);
                    String description=cursor1.getString(9);
                    String time=cursor1.getString(10);
                    String picture=cursor1.getString(11);
                    String files=cursor1.getString(12);
                    String location=cursor1.getString(13);
                    int k=Integer.parseInt(numser);

                    // The new row number is one lower, closing the gap at 0.
                    String num2=Integer.toString(k-1);

                    // The first remaining row starts the total at its own amount.
                    if(k-1==0){

                        if(inex.equals("Income")) {

                            sum=amt1;

                            String newBalanceText = Double.toString(sum);

                            databaseHelper.updateinformationsdel(num2, numser, day, month, year, inex, subcat, amt, mode, newBalanceText, description, time, picture, files, location, day, month, year, inex, subcat, amt, mode, bal, description, time, picture, files, location, sqLiteDatabase1);

                        }

                        if(inex.equals("Expense")) {

                            sum=-amt1;

                            String newBalanceText = Double.toString(sum);

                            databaseHelper.updateinformationsdel(num2, numser, day, month, year, inex, subcat, amt, mode, newBalanceText, description, time, picture, files, location, day, month, year, inex, subcat, amt, mode, bal, description, time, picture, files, location, sqLiteDatabase1);

                        }

                    }

                    // Later rows carry the total on from the rows before them in cursor order.
                    if((k-1)>0){

                        if(inex.equals("Income")){

                            newBalance=sum+amt1;
                            String newBalanceText=Double.toString(newBalance);
                            sum=newBalance;
                            databaseHelper.updateinformationsdel(num2,numser,day,month,year,inex,subcat,amt,mode,newBalanceText,description,time,picture,files,location,day,month,year,inex,subcat,amt,mode,bal,description,time,picture,files,location,sqLiteDatabase1);

                        }

                        if(inex.equals("Expense")){

                            newBalance=sum-amt1;
                            String newBalanceText=Double.toString(newBalance);
                            sum=newBalance;
                            databaseHelper.updateinformationsdel(num2,numser,day,month,year,inex,subcat,amt,mode,newBalanceText,description,time,picture,files,location,day,month,year,inex,subcat,amt,mode,bal,description,time,picture,files,location,sqLiteDatabase1);

                        }

                    }

                }while(cursor1.moveToNext());


                // Closed after the last row has been rewritten.
                cursor1.close();
                sqLiteDatabase1.close();
                databaseHelper.close();

            }

        }

        catch(Exception exception){

        }


    }



    /**
     * info shows InfoDisplay, filter opens Checkboxdialog1 after clearing the shared selection,
     * and home1 starts MainActivity. Any other item, including the up arrow enabled in onCreate,
     * goes through onBackPressed. The item is always reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem){

        int id=menuItem.getItemId();

        if(id==R.id.info){

            new InfoDisplay().show(getSupportFragmentManager(),"info");

        }

        else if(id==R.id.filter){

            // Clears the shared selection before the dialog opens, as the category pickers do.
            adapter_checkbox.selection.clear();
            new Checkboxdialog1().show(getSupportFragmentManager(),"checkbox");

        }

        else if(id==R.id.home1){

            startActivity(new Intent(this,MainActivity.class));

        }

        else{

            onBackPressed();


        }

        return true;

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){

        //MenuInflater is used to take the xml file and convert those items into object that can be used
        MenuInflater menuInflater=getMenuInflater();
        menuInflater.inflate(R.menu.filtermenu,menu);
        // Returns the result of the superclass call so the inflated menu is shown.
        return super.onCreateOptionsMenu(menu);

    }

    /**
     * Opens IEentry for the tapped list row. The row is matched by its display number, the count2
     * value given during the rebuild, against newproviderclass.getId. Besides the entry's fields
     * it passes the attachment columns, the list size and scroll state, the current filter slots
     * and flags, the date range and rangeCode. Any failure is swallowed and nothing opens.
     */
    public void editie(View view){

        try{

            RelativeLayout rv= view.findViewById(R.id.relative1);
            // Highlights the tapped row before the entry screen opens.
            rv.setBackgroundColor(Color.parseColor("#fafad2"));

            TextView t1= view.findViewById(R.id.textView3);
            TextView t2= view.findViewById(R.id.textView31);
            TextView t3= view.findViewById(R.id.textView37);
            TextView t4= view.findViewById(R.id.textView38);
            TextView t5= view.findViewById(R.id.textView40);
            TextView t6= view.findViewById(R.id.textView42);
            TextView t7= view.findViewById(R.id.textView43);
            TextView t8= view.findViewById(R.id.textView45);
            TextView t9= view.findViewById(R.id.textView44);

            String t01=t1.getText().toString();
            String t001=t2.getText().toString();
            String t0001=t3.getText().toString();
            String t00001=t4.getText().toString();
            // Only textView40 decides which entry is opened. It holds the display number, not the
            // stored row number.
            String view_id=t5.getText().toString();
            String t0000001=t6.getText().toString();
            String t000000001=t8.getText().toString();
            String t0000000001=t9.getText().toString();

            // The list size is passed on as "drcount1h".
            int drscount1=listView.getCount();

            String t00000001=t7.getText().toString();


            // Scans every listed item and starts IEentry for each one whose display number
            // matches.
            for(int i=0;i<listView.getCount();i++){

                //Get an Array Index of each list item view - begin
                newproviderclass newproviderclass= (newproviderclass) adapter.getItem(i);

                String s=newproviderclass.getDate();
                String s1=newproviderclass.getMonth();
                String s2=newproviderclass.getYear();
                String s3=newproviderclass.getAmt();
                String s4=newproviderclass.getInex();
                String s5=newproviderclass.getSub();
                String s6=newproviderclass.getType();
                String s7=newproviderclass.getDes();
                String s8=newproviderclass.getNum();

                //Get an Array Index of each list item view - end

                if((newproviderclass.getId()).equals(view_id)){

                    // The extras below carry the entry's month, amount, stored row number,
                    // category, mode, type, comment, day and year under short keys.
                    Intent intent=new Intent(this,IEentry.class);

                    intent.putExtra("dr1h",s1);
                    intent.putExtra("dr2h",s3);
                    intent.putExtra("dr3h",s8);

                    databaseHelper=new dbhelperienew(this);
                    sqLiteDatabase=databaseHelper.getWritableDatabase();
                    // Looks the entry up by its stored row number s8. Column 12 is sent as "path1"
                    // and column 11 as "realpath", or "No attachment" and "" when no row is found.
                    Cursor cursor=databaseHelper.getiddetails(s8,sqLiteDatabase);

                    if(cursor.moveToFirst()){

                        String path=cursor.getString(12);
                        String realpath=cursor.getString(11);
                        intent.putExtra("path1",path);
                        intent.putExtra("realpath",realpath);

                    }

                    else{

                        intent.putExtra("path1","No attachment");
                        intent.putExtra("realpath","");

                    }
                    cursor.close();
                    sqLiteDatabase.close();
                    databaseHelper.close();
                    intent.putExtra("dr4h",s5);
                    intent.putExtra("dr5h",s6);
                    intent.putExtra("dr6h",s4);

                    // "idr" carries one of two fixed tags, one for Income rows and the other for
                    // everything else.
                    if((s4.equals("Income"))){

                        intent.putExtra("idr","anwen");

                    }

                    else{

                        intent.putExtra("idr","corin");
                    }

                    intent.putExtra("dr7h",s7);
                    intent.putExtra("dr0h",s);
                    intent.putExtra("drhh",s2);
                    intent.putExtra("drcount1h",drscount1);
                    // The scroll state goes along under "kitu".
                    Parcelable parcelable=listView.onSaveInstanceState();


                    intent.putExtra("kitu",parcelable);
                    intent.putExtra("kiuu",16);

                    // The filter slots, category arrays and their flags are passed as they stand.
                    intent.putExtra("drarray",array);
                    intent.putExtra("drcmsinc",incarray);
                    intent.putExtra("drcmsexp",exparray);
                    intent.putExtra("drcmsincpo",incpo);
                    intent.putExtra("drcmsexppo",exppo);

                    // The date range is passed as the same strings the rebuild joins.
                    intent.putExtra("dsyr",dsyr);
                    intent.putExtra("dsmon",dsmon);
                    intent.putExtra("dsdate",dsdate);
                    intent.putExtra("deyr",deyr);
                    intent.putExtra("demon",demon);
                    intent.putExtra("dedate",dedate);

                    // rangeCode tells the receiver whether the income or the expense view was
                    // shown.
                    intent.putExtra("drnub",rangeCode);

                    startActivity(intent);


                }

            }



        }

        catch(Exception e){

        }

    }


}
