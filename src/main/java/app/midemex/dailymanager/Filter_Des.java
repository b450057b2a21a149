/*
 * Lists the Income or Expense rows for one description value with a running balance, covering all
 * dates, one month and year, or one year, and narrowed by a set of payment modes. onCreate reads
 * the launch extras, sizes the mode filter arrays to the payment mode table, stores a screen code
 * in count and fills the adapter through function_cate, function_cate_month or function_cate_year.
 * That code later decides which loader reruns, where back navigation goes and what the payment
 * details dialog receives. A long press sets position1 for the delete callback textpassed3, which
 * removes the row, renumbers ids and balances through updateafterdelie or updatebalie, reloads the
 * list and rewrites a CSV export. The filter menu leads to passcheckbox, which resets the filter
 * slots and reloads.
 */
package app.midemex.dailymanager;

import android.content.Intent;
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
 * The three implemented interfaces supply the callbacks textpassed3 (DialogDisplay2), passcheckbox
 * (Checkboxdialog1) and textpassed (dialog_paymentdeatils2); the last has an empty body here.
 */
public class Filter_Des extends AppCompatActivity implements DialogDisplay2.OnPassingText2,
        Checkboxdialog1.Oncheckbox1,dialog_paymentdeatils2.OnPassingText {
    ListView listView;
    TextView filterLabel;
    String type;
    ActionBar actionBar;
    String desname;
    /**
     * One adapter is reused by every loader: each loader clears it before adding rows and then
     * reattaches it to listView.
     */
    adaptIE adapter;
    /**
     * These helper and database fields are reassigned to a fresh dbhelperienew in each method that
     * touches the data, so they only hold whatever the most recent opener created.
     */
    dbhelperienew databaseHelper,dbhelperiee;
    SQLiteDatabase sqLiteDatabase,sqLiteDatabase1,sqLiteDatabasee;
    /**
     * Set to a value from 1 to 6 by whichever launch branch in onCreate matched, in the order the
     * branches appear.
     */
    int monito=0;
    /**
     * Received from the month and year launches and handed on unchanged, either on back navigation
     * or to the entry editor.
     */
    String selectedstring;
    TextView emptyMessageView;

    /**
     * Column 3 values that function_cate has already expanded, so each value is queried once even
     * when several rows share it.
     */
    List<String> list_one=new ArrayList<String>();
    String jyear,jmonth,jdate;
    Checkboxdialog checkboxdialog;
    /**
     * Mode filter slots: a non-empty string selects that payment mode and "" marks an unused slot.
     * The 1000-slot initial arrays are replaced in onCreate.
     */
    String[] array=new String[1000];
    /**
     * Working copy that passcheckbox fills and passes to the loaders; array then receives the same
     * values, so back navigation and editing carry the current filter.
     */
    String[] array1=new String[1000];
    /**
     * Holds only the non-empty picks and is used just to build the filter label text through
     * Arrays.toString.
     */
    String[] arrayw=new String[1000];
    /**
     * Screen code read from the launch extras: 91 or 94 for the all-dates view, 92 or 95 for the
     * month view, 93 or 96 for the year view. Reloads, back navigation and the payment dialog
     * branch on these values, and any other value makes those branches do nothing.
     */
    int count;

    /**
     * Scroll state of the all-dates report screen (extra kirusave), handed back by onBackPressed
     * and editie.
     */
    Parcelable savedDesListState;
    Parcelable savedStatePj;
    Parcelable savedStatePk;
    int savedIndexHk;
    /**
     * Row index of the last long press. textpassed3 reads the adapter item at this index, so it
     * must still point at the same row when the dialog answers.
     */
    int position1;Parcelable savedStatePs;
    /**
     * In the month view these hold the month and the year. In the year view only month is set, and
     * it holds the year (extra desyy or idesyy), which is why the year loaders and dialogs read
     * month.
     */
    String year,month;
    /**
     * Scroll state of the month report screen (extra tgg), returned on back navigation or passed
     * to the editor.
     */
    Parcelable savedMonthListState;
    /**
     * Scroll state of the year report screen (extra tk1), returned on back navigation or passed to
     * the editor.
     */
    Parcelable savedYearListState;
    /**
     * Number of rows in the payment mode table, counted in onCreate; every filter loop is bounded
     * by it.
     */
    int paymentModeCount=0;
    /**
     * Order matters here: paymentModeCount must be counted before the arrays are sized and before
     * any loader runs, and the adapter must be attached before a launch branch fills it. Each
     * block is wrapped in a catch that swallows exceptions, so a bad extra leaves the list empty
     * instead of closing the screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_category);

        // The action bar is expected to exist. Its title is set by the launch branches and later
        // compared in editie to tell which view is open.
        actionBar=getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        emptyMessageView=(TextView) findViewById(R.id.bv);
        // The label starts as All and is replaced only when a launch branch finds a filter with a
        // non-empty slot.
        filterLabel=(TextView) findViewById(R.id.gf);filterLabel.setText("All");

                // Counts payment modes by walking the cursor. With no rows, paymentModeCount stays
                // 0 and every loader takes its show-all branch, because 0 empty slots then equals
                // the count.
                Paymentmode_db paymentmode_db=new Paymentmode_db(this);
                Cursor cursor=paymentmode_db.getList(paymentmode_db.getReadableDatabase());
        if(cursor.moveToFirst()){
            do {
                paymentModeCount++;
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        paymentmode_db.close();
        // Every filter array is sized to the number of Paymentmode_db rows. Later loops index up
        // to paymentModeCount, so incoming arrays must be at least this long.
        array1=new String[paymentModeCount];array=new String[paymentModeCount];

        // Every slot starts as "", so a fresh screen means show all. The loaders call equals on
        // each slot, so a null slot would throw.
        for(int i=0;i<array1.length;i++){array1[i]="";array[i]="";}
        try {
            listView = (ListView) findViewById(R.id.listview2);
            adapter = new adaptIE(Filter_Des.this, R.layout.ielistitems);
            listView.setAdapter(adapter);
            listView.setLongClickable(true);
            // Returning false leaves the long click unconsumed. The confirmation dialog's answer
            // reaches textpassed3, which uses position1.
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                    // This only shows the dialog; the deletion itself happens later in
                    // textpassed3, using the index stored below.
                    DialogDisplay2 dialogDisplay1 = new DialogDisplay2();
                    dialogDisplay1.show(getSupportFragmentManager(), "my_dialog1");
                    position1 = position;
                    return false;
                }
            });
        }
        catch (Exception e){}
        // Each of the six blocks below looks for its own marker extra, and only blocks whose
        // marker is present run; if several were present, the later one would overwrite type,
        // desname, count and array. With no extras at all, getExtras returns null and each block's
        // exception is caught.
        try {
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            // desa1 marks the all-dates view: the whole history of this type and description,
            // narrowed only by payment mode.
            if (extras.getString("desa1") != null) {
                monito=1;
                type = extras.getString("ip1");
                desname = extras.getString("desname1");

                count = extras.getInt("sasi1");
                actionBar.setTitle(desname);
                savedDesListState = extras.getParcelable("kirusave");
                // Each slot is tested with equals, so the array from the extras must hold ""
                // rather than null in unused slots.
                array = extras.getStringArray("desju1");
                int count1=0;
                // arrayw keeps the picks at the same index they have in array. With Cash and Card
                // in the first two slots and the rest "", arrayw is {Cash, Card} and the label
                // reads [Cash, Card].
                for(int i=0;i<array.length;i++){if(!array[i].equals("")){count1++;}}arrayw=new String[count1];
                for(int i=0;i<array.length;i++){ if(!array[i].equals("")){arrayw[i]=array[i];}}
                String str=Arrays.toString(arrayw);int count11=0;
                // count11 counts empty slots. Fewer than paymentModeCount means a filter is active
                // and the picks are shown; equal means every slot is empty and the label reads
                // All.
                for(int i=0;i<paymentModeCount;i++){
                    if(array[i].equals("")){count11+=1;}
                }
                if(count11>=0 && count11<paymentModeCount){filterLabel.setText(str);}
                else if(count11==paymentModeCount){filterLabel.setText("All");}
                // Fills the list. The count read from sasi1 above is what later reloads, back
                // navigation and dialogs branch on.
                function_cate(type, desname, array);
            }
        }
        catch (Exception e){}
        try{
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            // desa2 marks the month view. Month and year come from separate extras, and the title
            // becomes description - month/year, which editie later compares against.
            if (extras.getString("desa2") != null) {
                monito=2;
                type = extras.getString("ip2");
                desname = extras.getString("desname2");

                 month = extras.getString("desmonth");
                 year=extras.getString("desyear");
                count = extras.getInt("sasi2");
                savedMonthListState=extras.getParcelable("tgg");
                selectedstring=extras.getString("selectedstring");

                actionBar.setTitle(desname+" - "+month+"/"+year);
                // The month view reads its filter from reka1; onBackPressed sends the filter back
                // under reka.
                array = extras.getStringArray("reka1");
                int count1=0;
                for(int i=0;i<array.length;i++){if(!array[i].equals("")){count1++;}}arrayw=new String[count1];
                for(int i=0;i<array.length;i++){ if(!array[i].equals("")){arrayw[i]=array[i];}}
                String str=Arrays.toString(arrayw);int count11=0;
                for(int i=0;i<paymentModeCount;i++){
                    if(array[i].equals("")){count11+=1;}
                }
                if(count11>=0 && count11<paymentModeCount){filterLabel.setText(str);}
                else if(count11==paymentModeCount){filterLabel.setText("All");}
                function_cate_month(type, desname,month,year, array);
            }
        }
        catch (Exception e){}
        try{
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            // desa3 marks the year view. The year arrives in desyy but is stored in month, so the
            // title is description - year and function_cate_year receives that value as its year
            // argument.
            if (extras.getString("desa3") != null) {
                monito=3;
                type = extras.getString("ip3");
                desname = extras.getString("desname3");

                 month = extras.getString("desyy");
                count = extras.getInt("sasi3");
                selectedstring=extras.getString("selectedstring");
                savedYearListState=extras.getParcelable("tk1");

                actionBar.setTitle(desname+" - "+month);
                array = extras.getStringArray("reja1");
                int count1=0;
                for(int i=0;i<array.length;i++){if(!array[i].equals("")){count1++;}}arrayw=new String[count1];
                for(int i=0;i<array.length;i++){ if(!array[i].equals("")){arrayw[i]=array[i];}}
                String str=Arrays.toString(arrayw);int count11=0;
                for(int i=0;i<paymentModeCount;i++){
                    if(array[i].equals("")){count11+=1;}
                }
                if(count11>=0 && count11<paymentModeCount){filterLabel.setText(str);}
                else if(count11==paymentModeCount){filterLabel.setText("All");}
                function_cate_year(type, desname, month,  array);
            }
        }
        catch (Exception e){}
        try {
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            // The idesa markers repeat the three views with an i-prefixed key set, setting monito
            // to 4, 5 or 6, while count comes from the matching isasi extra.
            if (extras.getString("idesa1") != null) {
                monito=4;
                type = extras.getString("iip1");
                desname = extras.getString("idesname1");
                count = extras.getInt("isasi1");
                actionBar.setTitle(desname);
                // This branch still reads kirusave and desju1 without the i prefix.
                savedDesListState = extras.getParcelable("kirusave");
                array = extras.getStringArray("desju1");
                int count1=0;
                for(int i=0;i<array.length;i++){if(!array[i].equals("")){count1++;}}arrayw=new String[count1];
                for(int i=0;i<array.length;i++){ if(!array[i].equals("")){arrayw[i]=array[i];}}
                String str=Arrays.toString(arrayw);int count11=0;
                for(int i=0;i<paymentModeCount;i++){
                    if(array[i].equals("")){count11+=1;}
                }
                if(count11>=0 && count11<paymentModeCount){filterLabel.setText(str);}
                else if(count11==paymentModeCount){filterLabel.setText("All");}
                function_cate(type, desname, array);
            }
        }
        catch (Exception e){}
        try{
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            // Month view for the i-prefixed keys; the filter array and list state keys are shared
            // with the desa2 branch.
            if (extras.getString("idesa2") != null) {
                monito=5;
                type = extras.getString("iip2");
                desname = extras.getString("idesname2");

                month = extras.getString("idesmonth");
                year=extras.getString("idesyear");
                count = extras.getInt("isasi2");
                selectedstring=extras.getString("selectedstring");
                savedMonthListState=extras.getParcelable("tgg");

                actionBar.setTitle(desname+" - "+month+"/"+year);
                array = extras.getStringArray("reka1");
                int count1=0;
                for(int i=0;i<array.length;i++){if(!array[i].equals("")){count1++;}}arrayw=new String[count1];
                for(int i=0;i<array.length;i++){ if(!array[i].equals("")){arrayw[i]=array[i];}}
                String str=Arrays.toString(arrayw);int count11=0;
                for(int i=0;i<paymentModeCount;i++){
                    if(array[i].equals("")){count11+=1;}
                }
                if(count11>=0 && count11<paymentModeCount){filterLabel.setText(str);}
                else if(count11==paymentModeCount){filterLabel.setText("All");}
                function_cate_month(type, desname,month,year, array);
            }
        }
        catch (Exception e){}
        try{
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            // Year view for the i-prefixed keys; as in the desa3 branch, the year is stored in
            // month.
            if (extras.getString("idesa3") != null) {
                monito=6;
                type = extras.getString("iip3");
                desname = extras.getString("idesname3");

                month = extras.getString("idesyy");
                count = extras.getInt("isasi3");
                selectedstring=extras.getString("selectedstring");
                savedYearListState=extras.getParcelable("tk1");

                actionBar.setTitle(desname+" - "+month);
                array = extras.getStringArray("reja1");
                int count1=0;
                for(int i=0;i<array.length;i++){if(!array[i].equals("")){count1++;}}arrayw=new String[count1];
                for(int i=0;i<array.length;i++){ if(!array[i].equals("")){arrayw[i]=array[i];}}
                String str=Arrays.toString(arrayw);int count11=0;
                for(int i=0;i<paymentModeCount;i++){
                    if(array[i].equals("")){count11+=1;}
                }
                if(count11>=0 && count11<paymentModeCount){filterLabel.setText(str);}
                else if(count11==paymentModeCount){filterLabel.setText("All");}
                function_cate_year(type, desname, month,  array);
            }
        }
        catch (Exception e){}

        // Checked after whichever loader ran. If no branch matched, the adapter is still empty and
        // the message appears.
        if(listView.getCount()==0){
            emptyMessageView.setText("No Results!!");
        }
        else{
            emptyMessageView.setText("");
        }
        // Restores a list position passed in desparfil after the rows exist, so the offset has
        // items to apply to. If the extra is missing, any exception this raises is caught and the
        // list stays where it is.
        try{
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            Parcelable savedState1 = extras.getParcelable("desparfil");
            listView.onRestoreInstanceState(savedState1);
        }

        catch(Exception e){}
    }

    /**
     * Loads every entry of this type and category into the list, with a running total. If any slot
     * of modes is non-empty, only rows whose column 7 equals a selected slot are shown. If all
     * paymentModeCount slots are "", every row is shown. modes must have at least paymentModeCount
     * non-null slots.
     */
    public void function_cate(String type, String desname, String modes[]) {
        // count2 counts empty slots and chooses between the filtered branch and the show-all
        // branch; the two branches differ only in the mode test.
        int count2=0;
        for(int i=0;i<paymentModeCount;i++){
            if(modes[i].equals("")){count2+=1;}
        }
        double runningTotal;
        if(count2>=0 && count2<paymentModeCount) {
            runningTotal = 0;
            // list_one is cleared so that a reload expands every column 3 value again.
            list_one.clear();
            adapter.clear();
            adapter.notifyDataSetChanged();
            databaseHelper = new dbhelperienew(this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();

            // The outer cursor only supplies column 3 values. The rows shown come from the inner
            // per-month queries, in the order those queries return them.
            Cursor cursor = databaseHelper.igetDesdetails(type, desname, sqLiteDatabase);
            if (cursor.moveToFirst()) {
                int iii = 0;
                do {
                    String item = cursor.getString(3);
                    // Without this check, a column 3 value shared by several rows would be
                    // expanded once per row, repeating its entries.
                    if (!list_one.contains(item)) {
                        list_one.add(item);
                        // Months are queried as the strings 0 through 12, so a row appears only if
                        // its month matches one of these 13 values, and rows are grouped by month
                        // within each column 3 value.
                        for (int i = 0; i <= 12; i++) {
                            Cursor cursor1 = databaseHelper.igetDesdetails1_sorted(type, desname, Integer.toString(i), item, sqLiteDatabase);
                            if (cursor1.moveToFirst()) {
                                do {
                                    // id2 is the display position. It counts only rows actually
                                    // added, so it runs 0, 1, 2 with no gaps for skipped rows.
                                    String id2 = Integer.toString(iii);
                                    String id = cursor1.getString(0);
                                    String d = cursor1.getString(1);
                                    String m = cursor1.getString(2);
                                    String y = cursor1.getString(3);
                                    String amt1 = cursor1.getString(6);
                                    double k = Double.parseDouble(amt1);
                                    // The pattern adds grouping commas and keeps at most two
                                    // decimals: 1234.5 becomes 1,234.5 and 1234567.891 becomes
                                    // 1,234,567.89.
                                    DecimalFormat formatter2 = new DecimalFormat("#,###,###.##");
                                    String amt2 = formatter2.format(k);
                                    String mode = cursor1.getString(7);
                                    // A row is added once for each slot that equals its mode, so
                                    // the same mode placed in two slots would list the row twice
                                    // and count it twice in the total.
                                    for(int j=0;j<paymentModeCount;j++) {
                                        if (!modes[j].equals("") && mode.equals(modes[j])) {
                                            double k1 = Double.parseDouble(amt1);
                                            // Income adds and Expense subtracts, so an Expense
                                            // list with 100 then 50 shows running totals of -100
                                            // and -150. Any other type leaves the total unchanged.
                                            if (type.equals("Income")) {
                                                runningTotal += k1;
                                            }
                                            if (type.equals("Expense")) {
                                                runningTotal -= k1;
                                            }
                                            String sub = cursor1.getString(5);
                                            String fin = formatter2.format(runningTotal);
                                            // The arguments are the display index, date, month,
                                            // year, formatted amount, formatted running total,
                                            // column 5, mode, description, type and the row's
                                            // column 0 value.
                                            newproviderclass pro2 = new newproviderclass(id2, d, m, y, amt2, fin, sub, mode, desname, type, id);
                                            adapter.add(pro2);
                                            iii += 1;
                                        }
                                    }
                                } while (cursor1.moveToNext());
                            }
                            cursor1.close();
                        }
                    }
                }
                while (cursor.moveToNext());
            }
            // Reattaching the adapter refreshes the ListView after the bulk adds.
            listView.setAdapter(adapter);
            // Closes the outer cursor and the database; the inner cursors are closed inside the
            // month loop.
            cursor.close();
            sqLiteDatabase.close();
            databaseHelper.close();
        }
        else if(count2==paymentModeCount){
            // Show-all branch: the same walk with the mode test removed, so every row is listed
            // and counted in the total.
            runningTotal = 0;
            list_one.clear();
            adapter.clear();
            adapter.notifyDataSetChanged();
            databaseHelper = new dbhelperienew(this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();

            Cursor cursor = databaseHelper.igetDesdetails(type, desname, sqLiteDatabase);
            if (cursor.moveToFirst()) {
                int iii = 0;
                do {
                    String item = cursor.getString(3);
                    if (!list_one.contains(item)) {
                        list_one.add(item);
                        for (int i = 0; i <= 12; i++) {
                            Cursor cursor1 = databaseHelper.igetDesdetails1_sorted(type, desname, Integer.toString(i), item, sqLiteDatabase);
                            if (cursor1.moveToFirst()) {
                                do {
                                    String id2 = Integer.toString(iii);
                                    String id = cursor1.getString(0);
                                    String d = cursor1.getString(1);
                                    String m = cursor1.getString(2);
                                    String y = cursor1.getString(3);
                                    String amt1 = cursor1.getString(6);
                                    double k = Double.parseDouble(amt1);
                                    DecimalFormat formatter2 = new DecimalFormat("#,###,###.##");
                                    String amt2 = formatter2.format(k);
                                    String mode = cursor1.getString(7);
                                    double k1 = Double.parseDouble(amt1);
                                    if (type.equals("Income")) {
                                        runningTotal += k1;
                                    }
                                    if (type.equals("Expense")) {
                                        runningTotal -= k1;
                                    }
                                    String sub = cursor1.getString(5);
                                    String fin = formatter2.format(runningTotal);
                                    newproviderclass pro2 = new newproviderclass(id2, d, m, y, amt2, fin, sub, mode, desname, type, id);
                                    adapter.add(pro2);
                                    iii += 1;

                                } while (cursor1.moveToNext());
                            }
                            cursor1.close();
                        }
                    }
                }
                while (cursor.moveToNext());
            }
            listView.setAdapter(adapter);
            cursor.close();
            sqLiteDatabase.close();
            databaseHelper.close();
        }
    }
    /**
     * Loads one month of this type and description from a single sorted query on month and year,
     * applying the same mode rule as function_cate: if any slot is non-empty, only matching modes
     * are shown; if every slot is empty, every row is shown. The running total starts at 0 for the
     * month and does not carry balances from earlier months.
     */
    public void function_cate_month(String type, String desname,String month,String year, String modes[]) {
        int count2=0;
        for(int i=0;i<paymentModeCount;i++){
            if(modes[i].equals("")){count2+=1;}
        }
        double runningTotal;
        if(count2>=0 && count2<paymentModeCount) {
            runningTotal=0;
            adapter.clear();
            adapter.notifyDataSetChanged();
            databaseHelper = new dbhelperienew(this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();

            Cursor cursor = databaseHelper.igetDesdetails1_sorted(type, desname, month,year, sqLiteDatabase);
            if (cursor.moveToFirst()) {
                int iii = 0;
                do {
                    String id2 = Integer.toString(iii);
                    String id = cursor.getString(0);
                    String d = cursor.getString(1);
                    String m = cursor.getString(2);
                    String y = cursor.getString(3);
                    String amt1=cursor.getString(6);
                    double k=Double.parseDouble(amt1);
                    DecimalFormat formatter2 = new DecimalFormat("#,###,###.##");
                    String amt2= formatter2.format(k);
                    String mode = cursor.getString(7);
                    for(int j=0;j<paymentModeCount;j++) {
                        if (!modes[j].equals("") && mode.equals(modes[j])) {
                            double k1 = Double.parseDouble(amt1);
                            if (type.equals("Income")) {
                                runningTotal += k1;
                            }
                            if (type.equals("Expense")) {
                                runningTotal -= k1;
                            }
                            String sub = cursor.getString(5);
                            String fin = formatter2.format(runningTotal);
                            newproviderclass pro2 = new newproviderclass(id2, d, m, y, amt2, fin,sub, mode, desname, type, id);
                            adapter.add(pro2);
                            iii += 1;
                        }
                    }
                }
                while (cursor.moveToNext());
            }
            listView.setAdapter(adapter);
            cursor.close();
            sqLiteDatabase.close();
            databaseHelper.close();
        }
        else if(count2==paymentModeCount){
            runningTotal=0;
            adapter.clear();
            adapter.notifyDataSetChanged();
            databaseHelper = new dbhelperienew(this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();

            Cursor cursor = databaseHelper.igetDesdetails1_sorted(type, desname, month,year, sqLiteDatabase);
            if (cursor.moveToFirst()) {
                int iii = 0;
                // The show-all branch keeps its own total in finAll. It gives the same figures as
                // runningTotal in the filtered branch, because both start at 0 and follow the same
                // Income and Expense rule.
                double finAll=0;
                do {
                    String id2 = Integer.toString(iii);
                    String id = cursor.getString(0);
                    String d = cursor.getString(1);
                    String m = cursor.getString(2);
                    String y = cursor.getString(3);
                    String amt1=cursor.getString(6);
                    double k=Double.parseDouble(amt1);
                    DecimalFormat formatter2 = new DecimalFormat("#,###,###.##");
                    String amt2= formatter2.format(k);
                    String mode = cursor.getString(7);
                    double k1 = Double.parseDouble(amt1);
                        if (type.equals("Income")) {
                            finAll += k1;
                        }
                        if (type.equals("Expense")) {
                            finAll -= k1;
                        }
                        String sub = cursor.getString(5);
                        String fin = formatter2.format(finAll);
                        newproviderclass pro2 = new newproviderclass(id2, d, m, y, amt2, fin,sub, mode, desname, type, id);
                        adapter.add(pro2);
                        iii += 1;
                }
                while (cursor.moveToNext());
            }
            listView.setAdapter(adapter);
            cursor.close();
            sqLiteDatabase.close();
            databaseHelper.close();
        }
    }

    /**
     * Loads a whole year by querying months 1 through 12 in turn and appending each month's rows,
     * so the list runs from month 1 to month 12 and the running total carries across months. Mode
     * filtering follows the same rule as function_cate. Unlike function_cate, month 0 is not
     * queried here.
     */
    public void function_cate_year(String type, String desname, String year, String modes[]) {
        int count2=0;
        for(int i=0;i<paymentModeCount;i++){
            if(modes[i].equals("")){count2+=1;}
        }
        double runningTotal;
        if(count2>=0 && count2<paymentModeCount) {
            runningTotal=0;
            adapter.clear();
            adapter.notifyDataSetChanged();
            databaseHelper = new dbhelperienew(this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            // count9 numbers the added rows across all twelve queries, so display indexes do not
            // restart each month.
            int count9=0;
            for(int i=1;i<=12;i++) {
                Cursor cursor = databaseHelper.igetDesdetails1_sorted(type, desname, Integer.toString(i), year, sqLiteDatabase);
                if (cursor.moveToFirst()) {
                    do {
                        String id2 = Integer.toString(count9);
                        String id = cursor.getString(0);
                        String d = cursor.getString(1);
                        String m = cursor.getString(2);
                        String y = cursor.getString(3);
                        String amt1 = cursor.getString(6);
                        double k = Double.parseDouble(amt1);
                        DecimalFormat formatter2 = new DecimalFormat("#,###,###.##");
                        String amt2 = formatter2.format(k);
                        String mode = cursor.getString(7);
                        for(int j=0;j<paymentModeCount;j++) {
                            if (!modes[j].equals("") && mode.equals(modes[j])) {
                                double k1 = Double.parseDouble(amt1);
                                if (type.equals("Income")) {
                                    runningTotal += k1;
                                }
                                if (type.equals("Expense")) {
                                    runningTotal -= k1;
                                }
                                String sub = cursor.getString(5);
                                String fin = formatter2.format(runningTotal);
                                newproviderclass pro2 = new newproviderclass(id2, d, m, y, amt2, fin, sub, mode, desname, type, id);
                                adapter.add(pro2);
                                count9 += 1;
                            }
                        }

                    }
                    while (cursor.moveToNext());
                }
                // Each month's cursor is closed before the next query; the database stays open
                // until all twelve have been read.
                cursor.close();
            }
            listView.setAdapter(adapter);
            sqLiteDatabase.close();
            databaseHelper.close();
        }
        else if(count2==paymentModeCount){
            runningTotal=0;
            adapter.clear();
            adapter.notifyDataSetChanged();
            databaseHelper = new dbhelperienew(this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();

            int count9=0;
            for(int i=1;i<=12;i++) {
                Cursor cursor = databaseHelper.igetDesdetails1_sorted(type, desname, Integer.toString(i), year, sqLiteDatabase);
                if (cursor.moveToFirst()) {
                    do {
                        String id2 = Integer.toString(count9);
                        String id = cursor.getString(0);
                        String d = cursor.getString(1);
                        String m = cursor.getString(2);
                        String y = cursor.getString(3);
                        String amt1 = cursor.getString(6);
                        double k = Double.parseDouble(amt1);
                        DecimalFormat formatter2 = new DecimalFormat("#,###,###.##");
                        String amt2 = formatter2.format(k);
                        String mode = cursor.getString(7);
                        double k1 = Double.parseDouble(amt1);
                        if (type.equals("Income")) {
                            runningTotal += k1;
                        }
                        if (type.equals("Expense")) {
                            runningTotal -= k1;
                        }
                        String sub = cursor.getString(5);
                        String fin = formatter2.format(runningTotal);
                        newproviderclass pro2 = new newproviderclass(id2, d, m, y, amt2, fin, sub, mode, desname, type, id);
                        adapter.add(pro2);
                        count9 += 1;


                    }
                    while (cursor.moveToNext());
                }
                cursor.close();
            }
            listView.setAdapter(adapter);
            sqLiteDatabase.close();
            databaseHelper.close();
        }
    }
    /**
     * Returns true for every item, including those routed to onBackPressed, so no selection falls
     * through to the framework default.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        switch(id) {
            case R.id.info:
                InfoDisplay obj1=new InfoDisplay();
                obj1.show(getSupportFragmentManager(),"info");
                break;
            case R.id.home1:
                Intent intent = new Intent(this,MainActivity.class);
                startActivity(intent);
                break;
            // Clears the shared adapter_checkbox.selection list before showing the dialog; the
            // result arrives through passcheckbox.
            case R.id.filter:
                adapter_checkbox.selection.clear();
                Checkboxdialog1 obj=new Checkboxdialog1();
                obj.show(getSupportFragmentManager(),"checkbox");
                break;
            // Any other item, including the action bar up arrow enabled in onCreate, is treated as
            // back.
            default:
                onBackPressed();
        }
        return true;
    }

    /**
     * Inflates filtermenu; item selections are handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.filtermenu, menu);
        return super.onCreateOptionsMenu(menu);
    }
    /**
     * Does not call super, so back never just finishes this screen. It starts the report screen
     * that matches count and passes back the mode filter array and the saved scroll state,
     * together with a code that differs between the two screen codes of each pair. For a count
     * outside 91 to 96, back does nothing.
     */
    @Override
    public void onBackPressed() {
        if(count==91 || count==94){
            Intent intent = new Intent(this, IEFilterDes.class);
            intent.putExtra("emf", "mat");
            intent.putExtra("kirusave1", savedDesListState);
            intent.putExtra("desju", array);

            // 91 maps to 61 and 94 to 101; the month and year pairs below follow the same pattern
            // with 62/102 and 63/103.
            if(count==91){intent.putExtra("gee",61);}else{intent.putExtra("gee",101);}

            startActivity(intent);
        }
        if(count==92 || count==95){
            Intent intent = new Intent(this, IEDesMonReport.class);
            intent.putExtra("emf1","mat");
            intent.putExtra("selectedstring",selectedstring);
            intent.putExtra("tgg1",savedMonthListState);
            intent.putExtra("reka",array);
            if(count==92){intent.putExtra("gee1",62);}else{intent.putExtra("gee1",102);}

            startActivity(intent);
        }
        if(count==93 || count==96){
            Intent intent = new Intent(this, IEDesYrReport.class);
            intent.putExtra("emf2","mat");
            intent.putExtra("selectedstring",selectedstring);
            intent.putExtra("tk",savedYearListState);
            intent.putExtra("reja",array);
            if(count==93){intent.putExtra("gee2",63);}else{intent.putExtra("gee2",103);}

            startActivity(intent);
        }
    }

    /**
     * Handles a tap on a row view. It highlights the row, finds the adapter item whose getId
     * equals the text of textView40 in the tapped view, and opens IEentry with that item's fields,
     * its attachment info and the view context taken from the action bar title. Exceptions are
     * swallowed, so a view without these child ids does nothing further once the lookup fails.
     */
    public void editie(View v){
        try {

            RelativeLayout rel=(RelativeLayout) v.findViewById(R.id.relative1);
                rel.setBackgroundColor(Color.parseColor("#fafad2"));

            TextView date=(TextView) v.findViewById(R.id.textView3);
            TextView month=(TextView) v.findViewById(R.id.textView31);
            TextView yearView=(TextView) v.findViewById(R.id.textView37);
            TextView amountView=(TextView) v.findViewById(R.id.textView38);
            TextView id=(TextView) v.findViewById(R.id.textView40);
            TextView subView=(TextView) v.findViewById(R.id.textView42);
            TextView modeView=(TextView) v.findViewById(R.id.textView43);
            TextView inexView=(TextView) v.findViewById(R.id.textView45);
            TextView des=(TextView) v.findViewById(R.id.textView44);

            String date1=date.getText().toString();
            String month1=month.getText().toString();
            String modeText=modeView.getText().toString();
            String yearText=yearView.getText().toString();
            String rowId=id.getText().toString();
            String inexText=inexView.getText().toString();
            String subText=subView.getText().toString();
            String desText=des.getText().toString();
            String amountText=amountView.getText().toString();

            // This local count is the number of list rows and shadows the screen code field; it is
            // sent as dfiltercount1h.
            int count=listView.getCount();


            String modeText1=modeView.getText().toString();

            for (int j = 0; j < listView.getCount(); j++) {
                newproviderclass production1 = (newproviderclass) adapter.getItem(j);
                String date11=production1.getDate();
                String month11=production1.getMonth();
                String year112=production1.getYear();
                String amt11=production1.getAmt();
                String inex11=production1.getInex();
                String subb1=production1.getSub();
                String type11=production1.getType();
                String des11=production1.getDes();

                String num111=production1.getNum();
                String id1=production1.getId();

                if(id1.equals(rowId)) {
                    Intent intent = new Intent(this, IEentry.class);
                    intent.putExtra("dfilter1h",month11);
                    intent.putExtra("dfilter2h", amt11);
                    intent.putExtra("dfilter3h",num111);

                    databaseHelper=new dbhelperienew(this);
                    sqLiteDatabase=databaseHelper.getWritableDatabase();
                    // Columns 12 and 11 of the row with this number go to path1 and realpath. If
                    // the lookup finds no row, the text No attachment and an empty real path are
                    // sent instead.
                    Cursor cursor=databaseHelper.getiddetails(num111,sqLiteDatabase);
                    if(cursor.moveToFirst()){
                        String path=cursor.getString(12);
                        String realPath=cursor.getString(11);
                        intent.putExtra("path1",path);
                        intent.putExtra("realpath",realPath);
                    }
                    else{
                        intent.putExtra("path1","No attachment");
                        intent.putExtra("realpath","");
                    }
                    cursor.close();

                    intent.putExtra("dfilter4h", subb1);
                    intent.putExtra("dfilter5h", type11);
                    intent.putExtra("dfilter6h", inex11);
                    intent.putExtra("dygfilter",inex11);
                    if(inex11.equals("Income")){intent.putExtra("dfilteredit","alice");}else{intent.putExtra("dfilteredit","bob");}
                    intent.putExtra("dfilterkitu", listView.onSaveInstanceState());
                    intent.putExtra("dfilterkiuu", 89);

                    intent.putExtra("dfilter7h", des11);
                    intent.putExtra("dygfilter7h", des11);
                    intent.putExtra("dfilter0h", date11);
                    intent.putExtra("dfilterhh", year112);
                    // The title set in onCreate tells which view is open: the description alone is
                    // the all-dates view (121), description - month/year is the month view (131),
                    // and description - year is the year view (141). Each case sends its own saved
                    // scroll state and the current filter array.
                    if(actionBar.getTitle().equals(des11)) {
                        intent.putExtra("dtitlecategory", 121);
                        intent.putExtra("kiruss", savedDesListState);
                        intent.putExtra("desju2", array);
                    }
                    else if(actionBar.getTitle().equals(des11+" - "+month11+"/"+year112)) {
                        intent.putExtra("selectedstring",selectedstring);
                        intent.putExtra("tj", savedMonthListState);
                        intent.putExtra("dtitlecategory", 131);
                        intent.putExtra("desju2", array);
                        intent.putExtra("1palayam",month11);
                        intent.putExtra("1palaya", year112);
                    }
                    else if(actionBar.getTitle().equals(des11+" - "+year112)) {
                        intent.putExtra("selectedstring",selectedstring);
                        intent.putExtra("tj", savedYearListState);
                        intent.putExtra("dtitlecategory", 141);
                        intent.putExtra("desju2", array);
                        intent.putExtra("1palaya", year112);
                    }
                    // The database is opened only inside a match, so it is also closed there,
                    // after startActivity.
                    intent.putExtra("dfiltercount1h", count);
                    startActivity(intent);
                    sqLiteDatabase.close();
                    databaseHelper.close();

                }
            }
        }
        catch (Exception e){}
    }
    /**
     * Opens the payment details dialog with the current scope. It always passes the screen code;
     * for a known code it adds type and description, plus month and year in the month view or the
     * year in the year view. It also passes the filter label text.
     */
    public void paymentdetails(View v){
        dialog_paymentdeatils2 dialog_paymentdeatils2=new dialog_paymentdeatils2();
        Bundle bundle=new Bundle();
        bundle.putString("iedo1","do4");
        bundle.putInt("h2count",count);
        if(count==91 || count==94){
            bundle.putString("h2type",type);
            bundle.putString("h2des",desname);
        }
        if(count==92 || count==95){
            bundle.putString("h2type",type);
            bundle.putString("h2month",month);
            bundle.putString("h2year",year);
            bundle.putString("h2des",desname);
        }
        if(count==93 || count==96){
            bundle.putString("h2type",type);
            // In the year view the year is held in the month field, so h2year is filled from
            // month.
            bundle.putString("h2year",month);
            bundle.putString("h2des",desname);
        }
        // The label text, such as [Cash, Card] or All, is passed as shown, not the filter array.
        CharSequence tvtext1=filterLabel.getText();
        String tvtext=tvtext1.toString();
        bundle.putString("tvtext",tvtext);
        dialog_paymentdeatils2.setArguments(bundle);
        dialog_paymentdeatils2.show(getSupportFragmentManager(),"paymentdetails");
    }

    /**
     * Required by dialog_paymentdeatils2.OnPassingText; the text is not used here.
     */
    @Override
    public void textpassed(String text) {

    }

    /**
     * Delete callback: the int argument is ignored and the target is the item at position1. After
     * deleting, it renumbers later rows, reloads the current view, restores the scroll offset,
     * rewrites the CSV export and updates the empty message; any exception is swallowed.
     */
    @Override
    public void textpassed3(int text) {
        try {
            newproviderclass production1 = (newproviderclass) adapter.getItem(position1);
            String num = production1.getNum();
            String inex = production1.getInex();
            String des = production1.getDes();
            String date123 = production1.getDate();
            String month123 = production1.getMonth();
            String year1234 = production1.getYear();


            databaseHelper = new dbhelperienew(Filter_Des.this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            String num1 = "";
            // getListforie lists the whole table, and the column 0 value of its last row is taken
            // as the newest id, which relies on rows coming back in ascending id order. An empty
            // table gives 0.
            Cursor cursor1=databaseHelper.getListforie(sqLiteDatabase);
            if (cursor1.moveToLast()) {
                num1 = cursor1.getString(0);
            } else {
                num1 = "0";
            }
            cursor1.close();
            // only the latest 200 entries may be deleted
            int num12 = Integer.parseInt(num1) - 200;
            // With a newest id of 350 the cutoff is 150: ids up to 150 are refused and ids 151 to
            // 350 can be deleted. num is parsed as an integer, so a non-numeric value ends in the
            // catch.
            if (Integer.parseInt(num) <= num12) {
                Toast.makeText(Filter_Des.this, "Can't delete this old entry. You can edit the amount as '0'", Toast.LENGTH_LONG).show();
            } else {
                databaseHelper.deleteinformations1(num, sqLiteDatabase);
                // Closed right after the delete, because updateafterdelie opens its own helper and
                // reassigns these fields.
                sqLiteDatabase.close();
                databaseHelper.close();
                Toast.makeText(Filter_Des.this, "Entry deleted", Toast.LENGTH_SHORT).show();
                // Saved before the reload, because the loaders reattach the adapter, which would
                // otherwise reset the list position.
                Parcelable savedState1 = listView.onSaveInstanceState();

                // Renumbering must finish before the reload, so the rebuilt list shows the shifted
                // ids and recomputed balances.
                updateafterdelie(num);
                listView.setAdapter(null);
                // The reload uses the deleted item's type and description and, for the month and
                // year views, that item's month and year, together with the current filter array.
                if (count == 91 || count == 94) {
                    function_cate(inex, des, array);
                }
                if (count == 92 || count == 95) {
                    function_cate_month(inex, des, month123,year1234,array);
                }
                if (count == 93 || count == 96) {
                    function_cate_year(inex, des, year1234,  array);
                }
                listView.onRestoreInstanceState(savedState1);
                String fileName = "Income_Expense" + ".csv";
                // A result of 0 is PackageManager.PERMISSION_GRANTED; without the permission, the
                // export is skipped without any message.
                if (Filter_Des.this.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                    // The export overwrites Income_Expense.csv under Wallet Status/Income and
                    // Expense on external storage, writing a header from the column names and then
                    // columns 0 to 13 of every row.
                    File exportDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Wallet Status/Income and Expense");
                    if (!exportDir.exists()) {
                        exportDir.mkdirs();
                    }
                    File file = new File(exportDir, fileName);
                    CSVWriter csvWrite = null;
                    Cursor curCSV = null;
                    try {
                        file.createNewFile();
                        csvWrite = new CSVWriter(new FileWriter(file));
                        dbhelperiee=new dbhelperienew(Filter_Des.this);
                        sqLiteDatabasee=dbhelperiee.getReadableDatabase();
                        curCSV = dbhelperiee.getListforie(sqLiteDatabasee);
                        csvWrite.writeNext(curCSV.getColumnNames());
                        if (curCSV.moveToFirst()) {
                            do {
                                String arrStr[] = {curCSV.getString(0), curCSV.getString(1), curCSV.getString(2), curCSV.getString(3), curCSV.getString(4), curCSV.getString(5), curCSV.getString(6), curCSV.getString(7), curCSV.getString(8), curCSV.getString(9), curCSV.getString(10), curCSV.getString(11), curCSV.getString(12), curCSV.getString(13)};
                                csvWrite.writeNext(arrStr);
                            }
                            while (curCSV.moveToNext());

                        }
                    } catch (Exception sqlEx) {
                        Log.e("Entry", sqlEx.getMessage(), sqlEx);
                    } finally {
                        try {
                            if (csvWrite != null) {
                                csvWrite.close();
                            }
                        } catch (Exception closeEx) {
                            Log.e("Entry", closeEx.getMessage(), closeEx);
                        }
                        if (curCSV != null) {
                            curCSV.close();
                        }
                        if (sqLiteDatabasee != null) {
                            sqLiteDatabasee.close();
                        }
                        if (dbhelperiee != null) {
                            dbhelperiee.close();
                        }
                    }
                }
                // Refreshes the empty-list message after the reload has removed the row.
                if (listView.getCount() == 0) {
                    emptyMessageView.setText("No Entries Yet !!");
                } else {
                    emptyMessageView.setText("");
                }
            }
            // In the refused branch these are the only closes; in the delete branch they close the
            // helper fields that updateafterdelie reassigned.
            sqLiteDatabase.close();
            databaseHelper.close();
        }
        catch (Exception e){}
    }
    /**
     * Closes the gap left by deleting id num: every row with a higher id moves down by one and
     * gets a balance recomputed from the balance of row num-1. Deleting id 0 leaves no earlier
     * balance to start from, so that case is handed to updatebalie instead.
     */
    public void updateafterdelie(String num){
        try{
            int numb = Integer.parseInt(num);
            // numb1 is the first id after the gap, and numb11 is the row before it, whose column 8
            // balance seeds the total.
            int numb1=numb+1;int numb11=numb-1;
            String num1=Integer.toString(numb1);
            String num11=Integer.toString(numb11);
            double runningTotal=0;

            String n1=null;
            databaseHelper=new dbhelperienew(Filter_Des.this);

            sqLiteDatabase=databaseHelper.getReadableDatabase();

            Cursor cursor1=databaseHelper.getListforie(sqLiteDatabase);
            // For id 0, updatebalie rebalances the whole table using its own connection; the
            // cursor opened here is still closed below.
            if(numb==0){updatebalie();}
            if(numb!=0) {
                // Depends on rows arriving in ascending id order: row num-1 must be read before
                // any later row. Otherwise runningTotal is still 0 when the later balances are written.
                if (cursor1.moveToFirst()) {
                    do {
                        // Default balance for a type that is neither Income nor Expense; such a
                        // row leaves the total unchanged and is written with 0.0.
                        String balance="0.0";
                        String id = cursor1.getString(0);
                        int idd = Integer.parseInt(id);

                        if ((idd) == numb11) {
                            n1 = cursor1.getString(8);
                            runningTotal = Double.parseDouble(n1);
                        }
                        else if (idd >= (numb1)) {
                            idd = idd - 1;
                            String idid = Integer.toString(idd);

                            String date = cursor1.getString(1);
                            String month = cursor1.getString(2);
                            String year = cursor1.getString(3);
                            String inex = cursor1.getString(4);
                            String sub = cursor1.getString(5);
                            String amt = cursor1.getString(6);
                            double dbl=Double.parseDouble(amt);
                            String mode = cursor1.getString(7);
                            String bal = cursor1.getString(8);
                            String description = cursor1.getString(9);
                            String time = cursor1.getString(10);
                            String picture = cursor1.getString(11);
                            String path = cursor1.getString(12);
                            String location = cursor1.getString(13);

                            if (inex.equals("Income")) {
                                runningTotal = runningTotal + dbl;
                                balance = Double.toString(runningTotal);
                            } else if (inex.equals("Expense")) {
                                runningTotal = runningTotal - dbl;
                                balance = Double.toString(runningTotal);
                            }
                            // Passes the new id and balance followed by the row's values as
                            // stored, including its old balance, so updateinformationsdel receives
                            // both the replacement values and the current ones.
                            databaseHelper.updateinformationsdel(idid, id, date, month, year, inex, sub, amt, mode, balance, description, time, picture, path, location,date, month, year, inex, sub, amt, mode, bal, description, time, picture, path, location, sqLiteDatabase);
                        }
                    } while (cursor1.moveToNext());
                }
            }
            cursor1.close();
            sqLiteDatabase.close();
            databaseHelper.close();
        }
        catch (Exception e){}
    }
    /**
     * Rebuilds ids and balances for the entire table after id 0 is removed: each row's id drops by
     * one and balances are accumulated from scratch. The row that becomes id 0 starts the total at
     * its own amount, positive for Income and negative for Expense. Rows must arrive in ascending
     * id order for the totals to chain.
     */
    public void updatebalie(){
        Cursor cursor1=null;
        try{
        double runningTotal=0;
        databaseHelper=new dbhelperienew(Filter_Des.this);

        sqLiteDatabase1=databaseHelper.getWritableDatabase();

        cursor1=databaseHelper.getListforie(sqLiteDatabase1);

            if (cursor1.moveToFirst()) {
                do {
                    String id = cursor1.getString(0);
                        String date = cursor1.getString(1);
                        String month = cursor1.getString(2);
                        String year = cursor1.getString(3);
                        String inex = cursor1.getString(4);
                        String sub = cursor1.getString(5);
                        String amt = cursor1.getString(6);
                        double dbl=Double.parseDouble(amt);
                        String mode = cursor1.getString(7);
                        String bal = cursor1.getString(8);
                        String description = cursor1.getString(9);
                        String time = cursor1.getString(10);
                        String picture = cursor1.getString(11);
                        String path = cursor1.getString(12);
                        String location = cursor1.getString(13);
                    int idc = Integer.parseInt(id);
                        idc=idc-1;
                        String idc1 = Integer.toString(idc);
                        // Example: after deleting id 0, row 1 Income 100 becomes id 0 with balance
                        // 100.0, row 2 Expense 30 becomes id 1 with 70.0, and row 3 Income 5
                        // becomes id 2 with 75.0.
                        if (idc == 0) {
                            if (inex.equals("Income")) {
                                runningTotal = dbl;
                                String balance=Double.toString(runningTotal);
                                databaseHelper.updateinformationsdel(idc1, id, date, month, year, inex, sub, amt, mode, balance, description, time, picture, path, location,date, month, year, inex, sub, amt, mode, bal, description, time, picture, path, location, sqLiteDatabase1);
                            }
                            if (inex.equals("Expense")) {
                                runningTotal = -dbl;
                                String balance=Double.toString(runningTotal);
                                databaseHelper.updateinformationsdel(idc1, id, date, month, year, inex, sub, amt, mode, balance, description, time, picture, path, location,date, month, year, inex, sub, amt, mode, bal, description, time, picture, path, location, sqLiteDatabase1);
                            }
                        }
                        // A row whose shifted id is negative matches neither branch and is left
                        // unchanged; a type other than Income or Expense is likewise not written
                        // and does not change the total.
                        if (idc > 0) {
                            if (inex.equals("Income")) {
                                runningTotal = runningTotal + dbl;
                                String balance=Double.toString(runningTotal);
                                databaseHelper.updateinformationsdel(idc1, id, date, month, year, inex, sub, amt, mode, balance, description, time, picture, path, location,date, month, year, inex, sub, amt, mode, bal, description, time, picture, path, location, sqLiteDatabase1);
                            }
                            if (inex.equals("Expense")) {
                                runningTotal = runningTotal - dbl;
                                String balance=Double.toString(runningTotal);
                                databaseHelper.updateinformationsdel(idc1, id, date, month, year, inex, sub, amt, mode, balance, description, time, picture, path, location,date, month, year, inex, sub, amt, mode, bal, description, time, picture, path, location, sqLiteDatabase1);
                            }
                        }

                } while (cursor1.moveToNext());

            }
        }
        catch (Exception e){}
        finally {
            if(cursor1!=null){
                cursor1.close();
            }
            if(sqLiteDatabase1!=null){
                sqLiteDatabase1.close();
            }
            if(databaseHelper!=null){
                databaseHelper.close();
            }
        }
    }

    /**
     * Callback from Checkboxdialog1 with the ticked categories. Both filter arrays are wiped to ""
     * and the picks fill the first slots. A selection larger than paymentModeCount overruns the
     * arrays. This method has no catch.
     */
    @Override
    public void passcheckbox(ArrayList<String> selection) {
        // Both arrays are wiped over their own length before the picks are copied, so modes from
        // an earlier filter that are no longer ticked do not remain.
        for(int f=0;f<array1.length;f++){ array1[f]="";array[f]=""; }
        for(int f1=0;f1<selection.size();f1++){
            array1[f1]=selection.get(f1);
        }
        // array mirrors array1 so that onBackPressed, editie and textpassed3, which read array,
        // use the new filter.
        for(int f1=0;f1<selection.size();f1++){
            array[f1]=array1[f1];
        }


        if(selection.size()!=0){
            int count1=0;
            for(int i1=0;i1<array1.length;i1++){
                if(!array1[i1].equals("")){count1+=1;}
            }
            arrayw=new String[count1];
            for(int i1=0;i1<array1.length;i1++){ if(!array1[i1].equals("")){arrayw[i1]=array1[i1];} }
            // Arrays.toString prints an unfilled slot as null; replaceAll removes that text before
            // the label is set.
            String str=Arrays.toString(arrayw);str=str.replaceAll("null","");
            filterLabel.setText(str);
        }
        else if(selection.size()==0){
            filterLabel.setText("All");
        }
        // The loader is chosen by screen code; the year view again passes the year held in month.
        if(count==91 || count==94) {
            function_cate(type, desname, array1);
        }
        if(count==92 || count==95) {
            function_cate_month(type, desname,month,year,array1);
        }
        if(count==93 || count==96) {
            function_cate_year(type, desname, month,array1);
        }

            // Shows No entries found when the new filter leaves the list empty.
            if(listView.getCount()==0){
                emptyMessageView.setText("No entries found");
            }
            else{
                emptyMessageView.setText("");
            }
    }
}
