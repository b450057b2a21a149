/*
 * Lists one year's income or expense entries, filtered by payment mode and optionally by category,
 * with a running total on each row. onCreate counts the payment modes, restores the filters,
 * flags, monthCode, spinner choice and scroll state from intent extras, and fills the year spinner
 * from column 3 of the entries. Picking a year, pressing Income or Expense, or getting a filter
 * dialog's result rebuilds the list month by month from the shared fields array, incarray,
 * exparray, incpo, exppo and year. After a long press, textpassed3 deletes the chosen entry,
 * renumbers the later ones with new balances and rewrites the CSV export; editie opens IEentry for
 * a tapped entry.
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
import android.support.v4.app.DialogFragment;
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
 * Acts as the listener for the dialogs it opens. The overridden passcheckbox, passcheckbox1,
 * passcheckbox2, textpassed and textpassed3 below are the interface callbacks through which those
 * dialogs return a selection or a confirmation.
 */
public class FilterbyIncExp_year extends AppCompatActivity implements DialogDisplay2.OnPassingText2, Checkboxdialog1.Oncheckbox1, Checkboxdialog_incexp.Oncheckbox1, Checkboxdialog_incexp1.Oncheckbox1, dialog_paymentdetails3_incexp.OnPassingText {

    TextView incselect, expselect;
    /**
     * Chooses what function_one builds: 35 for income, 36 for expense. It stays 0 until an Income
     * or Expense press or the "yeshnub" extra sets it. With 0, function_one matches neither
     * branch, so picking a year before that leaves the list unchanged.
     */
    int monthCode;
    Spinner spinner;
    /**
     * Text of the selected spinner item, used as the year in each month query. The loops that read
     * entries also overwrite it with column 3 of each row they read, so after a rebuild it holds
     * the last row's value.
     */
    String year;
    /**
     * Backs the year spinner. Position 0 holds the "Select year" placeholder, which the selection
     * listener skips.
     */
    Desc_dapater desc_adapter;
    Button incomeButton, expenseButton;
    TextView emptyMessageView, filterSummaryView;
    ListView listView;
    /**
     * Holds the newproviderclass rows shown in listView. It is cleared and refilled on each
     * rebuild, and textpassed3 and editie read rows back from it by position.
     */
    adaptIE entryAdapter;
    dbhelperienew databaseHelper;
    SQLiteDatabase sqLiteDatabase;
    /**
     * clicked is 1 after the Income button and 2 after the Expense button. entryType is set to 1
     * or 2 on each income or expense rebuild.
     */
    int clicked, entryType = 1;
    /**
     * Scroll state passed in under "yeshtg1". It is applied in onCreate and again after each year
     * selection rebuilds the list.
     */
    Parcelable list_state;
    String month;
    /**
     * List position of the last long-pressed row. textpassed3 deletes the row at this position,
     * not the position it receives from the dialog.
     */
    int position1;
    SQLiteDatabase sqLiteDatabase1;
    dbhelperienew dbhelperiee;
    SQLiteDatabase sqLiteDatabasee;
    /**
     * Payment-mode filter. onCreate replaces these 1000-slot arrays with arrays of
     * paymentModeCount slots set to "", and may then replace array from the extras. A slot holding
     * "" is unselected, and when all slots are "" no mode filter is applied. arrayw holds just the
     * selected modes for the summary text.
     */
    String[] array = new String[1000];
    String[] array1 = new String[1000];
    String[] arrayw = new String[1000];
    List<String> list_one = new ArrayList<>();
   
    
    
    /**
     * Income category filter, applied to rows while incpo is 1. A row is added once for each slot
     * equal to its category, so a name listed twice adds the row twice. Null slots never match,
     * since equals(null) is false.
     */
    public String[] incarray=new String[1000];
    String[] incarray1=new String[1000];
    String[] incarrayw=new String[1000];
    
    /**
     * Expense category filter, applied the same way while exppo is 1.
     */
    public String[] exparray=new String[1000];
    String[] exparray1=new String[1000];
    String[] exparrayw=new String[1000];
    /**
     * Set to 1 when the matching category dialog returned a non-empty choice and to 0 when it
     * returned none. Both can also arrive from the intent extras.
     */
    public int incpo=0,exppo=0;
    
    /**
     * paymentModeCount is the number of rows in the payment mode list, counted in onCreate. It
     * sizes array and array1 there and bounds the loops that test their slots.
     */
    int initialFlag = 2,paymentModeCount=0;


    /**
     * Builds the screen in a fixed order. Payment modes are counted before the filter arrays are
     * sized, the arrays are filled from the extras before the year spinner is built, and the
     * spinner listener is attached after the saved selection is applied. No entries are loaded
     * here directly; the list fills through the selection listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filterby_inc_exp_year);
        // The up arrow's item id is not one of the app's menu ids, so it falls to the default case
        // of onOptionsItemSelected and goes through onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        spinner = findViewById(R.id.spy1);
        desc_adapter = new Desc_dapater(this, R.layout.support_simple_spinner_dropdown_item);
        emptyMessageView = findViewById(R.id.bv);
        incomeButton = findViewById(R.id.inb1);
        expenseButton = findViewById(R.id.exb1);
        filterSummaryView = findViewById(R.id.gf);
        incselect = findViewById(R.id.incselect1);
        expselect = findViewById(R.id.expselect1);
        
        
        Paymentmode_db paymentmode_db1 = new Paymentmode_db(FilterbyIncExp_year.this);
        SQLiteDatabase sqLiteDatabase1 = paymentmode_db1.getReadableDatabase();
        // getList is read for its row count alone. The mode names are not needed here, and the
        // cursor, database and helper are closed right after counting.
        Cursor cursor = paymentmode_db1.getList(sqLiteDatabase1);
        
        
       
        if (cursor.moveToFirst()) {
            do {
    
                paymentModeCount =paymentModeCount + 1;
    
            } while (cursor.moveToNext());
        }
       cursor.close();
       sqLiteDatabase1.close();
       paymentmode_db1.close();
       // Resizing both arrays to one slot per mode and filling them with "" lets the equals("")
       // checks below run without null slots. The count loops later walk exactly paymentModeCount
       // slots.
       array1 = new String[paymentModeCount];
       array = new String[paymentModeCount];
    
    for (int i = 0; i <array1.length ; i++) {
        array1[i]="";
        array[i]="";
    }
       
       
     // When the intent carries "yeshmatmonth", the payment-mode filter, both category filters and
     // their flags come from the extras, and the summary shows the selected modes. Without extras,
     // getExtras() returns null, the first call throws, and the empty catch leaves array all ""
     // with the summary text untouched.
     try{
         Bundle today1 = getIntent().getExtras();
         if(today1.getString("yeshmatmonth")!=null)
         {
            
             // These extras replace the arrays wholesale, so array and the category arrays take
             // whatever length the sender gave them.
             array = today1.getStringArray("ymesharray");
             incarray=today1.getStringArray("yicmsinc");
             exparray=today1.getStringArray("yicmsexp");
             // incpo and exppo come back as sent, so a restored category filter is applied on the
             // first rebuild.
             incpo=today1.getInt("yicmsincpo");
             exppo=today1.getInt("yicmsexppo");
             
            
             // Counts the selected modes so arrayw can be sized to them. For three modes with
             // array = ["Cash", "", ""], k is 1 and arrayw becomes ["Cash"].
             int k=0;
             for (int i=0;i<array.length;i++)
             {
               if(!array[i].equals(""))
               {
                   k+=1;
               }
    
             }
             arrayw=new String[k];
             for (int i=0;i<array.length;i++)
             {
               if(!array[i].equals(""))
               {arrayw[i]=array[i];}}
    
             // Arrays.toString renders arrayw in brackets, so the summary reads "[Cash]" for the
             // example above.
             String s1= Arrays.toString(arrayw);
             
             // j counts unselected slots. With 3 modes and one selected, j is 2, which is below
             // the count, so the bracketed list is shown. With none selected, j equals 3 and the
             // summary reads "All".
             int j=0;
             for (int i = 0; i < paymentModeCount; i++) {
    
                 if(array[i].equals(""))
                 {
                     j+=1;
                 }
    
             }
             
            
             if (j>=0 && j<paymentModeCount)
             {
                 filterSummaryView.setText(s1);
             }
             else if(j==paymentModeCount)
             {
                filterSummaryView.setText("All");
             }
    
         }else
         {
             // Without the "yeshmatmonth" extra, every mode slot is cleared, so later rebuilds
             // take the unfiltered branch.
             for (int i = 0; i <paymentModeCount ; i++) {
                 array[i] = "";
             }
             filterSummaryView.setText("All");
         }}catch (Exception e){}
    
    
        try {
        
           // The adapter starts empty here; the rebuilds fill it later.
           listView = findViewById(R.id.listview2);
            entryAdapter = new adaptIE(this, R.layout.ielistitems);
            listView.setAdapter(entryAdapter);
            listView.setLongClickable(true);
        
            // A long press records the row position in position1 and opens DialogDisplay2. The
            // deletion itself happens in textpassed3, which reads position1. Returning false
            // reports the long click as not consumed.
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> arg0, View v, int position, long id) {
                    DialogFragment dialogFragment = new DialogDisplay2();
                    dialogFragment.show(getSupportFragmentManager(), "my_dialog1");
                    position1 = position;
                   
                    return false;
                }
            });
        
        }catch (Exception e)
        {
        
        }
        try {
            // Added first so the placeholder sits at position 0, which the selection listener
            // ignores.
            desc_adapter.add("Select year");
            desc_adapter.notifyDataSetChanged();
        }
        catch (Exception e)
        {}
    
    
    
        // temp holds the previous row's year, so a run of rows with the same year skips the scan.
        // The scan over the adapter's items, counted in i1, still stops a year that reappears
        // later from being added twice. For rows with years A, A, B, A, the spinner ends as Select
        // year, A, B.
        String temp = "0";
        try {
         
            year = "0";
            dbhelperienew dbhelper1 = new dbhelperienew(FilterbyIncExp_year.this);
            SQLiteDatabase sqLiteDatabase2 = dbhelper1.getReadableDatabase();
            Cursor cursor1 = dbhelper1.getListforie(sqLiteDatabase2);
            if (cursor1.moveToFirst()) {
                // The spinner is shown when there is at least one entry and hidden when the cursor
                // is empty.
                spinner.setVisibility(View.VISIBLE);
                do {
                    year = cursor1.getString(3);
                
                    if (!temp.equals(year)) {
                        int i1 = 0;
                        for (int m = 0; m < desc_adapter.getCount(); m++) {
                            try {
                                // A null adapter item would throw here, and the catch skips it.
                                if (desc_adapter.getItem(m).equals(year))
                                
                                {
                                    i1 = i1 + 1;
                                }
                            
                            } catch (NullPointerException e) {
                            
                            }
                        }
                    
                        if (i1 == 0) {
                        
                            // Once the placeholder from above is in place, this branch is skipped.
                            // If the adapter were empty, the placeholder would be added instead of
                            // this row's year, and year would be set to it.
                            if (desc_adapter.getCount() == 0) {
                            
                                desc_adapter.add("Select year");
                                desc_adapter.notifyDataSetChanged();
                                year = "Select year";
                            } else {
                                desc_adapter.add(year);
                                desc_adapter.notifyDataSetChanged();
                            }
                        }
                    }
                
                    temp = year;
                } while (cursor1.moveToNext());
            } else {
                spinner.setVisibility(View.INVISIBLE);
            }
            cursor1.close();
            sqLiteDatabase2.close();
            dbhelper1.close();
        
        } catch (Exception e) {
        }
        // Attached after filling, so the spinner starts with the full year list.
        spinner.setAdapter(desc_adapter);
    
        // Restores the selection by index from "yeshseli" and monthCode from "yeshnub". The next
        // block then reselects by the stored year text, so the text wins whenever the adapter
        // contains it.
        try {
            Bundle today1 = getIntent().getExtras();
            if (today1.getString("yeshmatmonth") != null) {
                int yeshseli = today1.getInt("yeshseli");
                spinner.setSelection(yeshseli);
                monthCode = today1.getInt("yeshnub");
               
            }
        } catch (Exception e) {
            spinner.setSelection(0);
        }
        // getPosition returns -1 when the stored text is not among the years, and the placeholder
        // is selected in that case.
        try {
            Bundle today1 = getIntent().getExtras();
            if (today1.getString("yeshmatmonth") != null) {
                String yeshselectedstring = today1.getString("yeshselectedstring");
                if (desc_adapter.getPosition(yeshselectedstring) != -1) {
                    spinner.setSelection(desc_adapter.getPosition(yeshselectedstring));
                
                } else {
                    spinner.setSelection(0);
                }
            
            }
        } catch (Exception e) {
            spinner.setSelection(0);
        }
    
        // The list is still empty at this point. The selection listener restores the same state
        // again after it loads the entries.
        try {
            Bundle today1 = getIntent().getExtras();
            list_state = today1.getParcelable("yeshtg1");
            listView.onRestoreInstanceState(list_state);
        } catch (Exception e) {
        
        }
    
    
        // Position 0 is the placeholder, so nothing is loaded for it. For a year, function_one
        // rebuilds the list from the current monthCode and payment-mode filter, and then the
        // passed scroll state is reapplied.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                year = spinner.getItemAtPosition(position).toString();
                if (!(position == 0)) {
                    function_one(year, monthCode, array);
                
                
                    // The empty message is decided from the list's count after the rebuild.
                    if (listView.getCount() == 0) {
                        emptyMessageView.setText("No Entries Yet !!");
                    
                    } else {
                        emptyMessageView.setText("");
                    }
                    // This restore runs after the list has rows, so the saved scroll position can
                    // take effect.
                    try {
                        Bundle today1 = getIntent().getExtras();
                        list_state = today1.getParcelable("yeshtg1");
                        listView.onRestoreInstanceState(list_state);
                    } catch (Exception e) {
                    
                    }
                
                
                }
            }
        
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            
            }
        });
    
    
        // Switches to income. It colors the buttons, sets clicked and sets monthCode to 35, then
        // rebuilds the list in place using the same two branches function_one uses for income,
        // with the field array as the mode filter.
        incomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button colors mark income as the active type. function_one sets the same
                // colors when it builds an income list.
                incomeButton.setBackgroundColor(Color.parseColor("#6cbb3c"));
                expenseButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
                clicked = 1;
                monthCode = 35;
                
                // j counts unselected mode slots and chooses the branch. Below paymentModeCount
                // means at least one mode is selected and rows must match one. Equal means no mode
                // is selected and the mode check is dropped.
                int j=0;
                for (int i = 0; i < paymentModeCount; i++) {
                    
                    if(array[i].equals(""))
                    {
                        j+=1;
                    }
                    
                }
                
                
                if (j>=0 && j<paymentModeCount)
                {
                
                entryType = 1;
                // The adapter is emptied before the twelve month queries, so rows from the
                // previous year or type do not remain.
                list_one.clear();
                entryAdapter.clear();
                entryAdapter.notifyDataSetChanged();
                // A fresh helper and readable handle are stored in the shared fields and closed at
                // the end of this branch.
                databaseHelper = new dbhelperienew(getApplicationContext());
                sqLiteDatabase = databaseHelper.getReadableDatabase();
              
                // i numbers the added rows from 0, and add keeps the running total of their
                // amounts. Two kept income rows of 500 and 1250 give items with totals "500" and
                // "1,750", formatted with grouping commas and at most two decimals.
                int i = 0;
                double add = 0;
                // Months are queried one at a time as the strings "1" to "12". The list is
                // therefore ordered by month first, and within a month by the order
                // getMonthdetails_sorted returns.
                for (int m = 1; m <= 12; m++) {
                    String monthString = Integer.toString(m);
                    Cursor cursor = databaseHelper.getMonthdetails_sorted(monthString, year, sqLiteDatabase);
                    if (cursor.moveToFirst()) {
                        do {
                           
                            // newno1 is taken before i is bumped, so a row added twice for two
                            // matching slots carries the same number both times.
                            String newno1 = Integer.toString(i);
                            String id = cursor.getString(0);
                            String s1 = cursor.getString(1);
                            String s2 = cursor.getString(2);
                            year = cursor.getString(3);
                            String s3 = cursor.getString(6);
                            String s4 = cursor.getString(4);
                            // Columns used: 0 id, 1 and 2 passed into the item unchanged, 3 year,
                            // 4 the Income or Expense type, 5 category, 6 amount, 7 payment mode
                            // and 9 description.
                            double amt2 = Double.parseDouble(s3);
                            DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                            String amt2a = formatter.format(amt2);
                            String mode = cursor.getString(7);
                            String category = cursor.getString(5);
                          
                            for (int d = 0; d < paymentModeCount; d++) {
                               
                                // Column 7 holds the row's payment mode. A row is added once for
                                // each filled slot it equals, so a mode listed twice would add the
                                // row twice.
                                if (!array[d].equals("") && mode.equals(array[d])) {
                                    double doa = Double.parseDouble(s3);
                                    // Only Income rows pass this test; Expense rows in a selected
                                    // mode are skipped here.
                                    if (s4.equals("Income")) {
                                    // With incpo at 1, the running total grows by this amount once
                                    // for each incarray slot holding the row's category, and each
                                    // match adds its own item.
                                    if(incpo==1)
                                    {
                                      for (int k = 0; k < incarray.length; k++)
                                      {
                                        if(category.equals(incarray[k]))
                                        {
                                            add = add + doa;
                                            // Column 9 is passed to the list item as description.
                                            String description = cursor.getString(9);
                                            // edetext2 is the running total after this row, while
                                            // amt2a is the row's own amount.
                                            String edetext2 = formatter.format(add);
                                            newproviderclass items = new newproviderclass(newno1, s1, s2, year, amt2a, edetext2, category, mode, description, s4, id);
                                            entryAdapter.add(items);
                                            i = i + 1;
                                        }
                                      }
                                    }
                                    else
                                    {
                                      // Without a category filter, every income row in a selected
                                      // mode is kept.
                                      add = add + doa;
                                      String description = cursor.getString(9);
                                      String edetext2 = formatter.format(add);
                                      newproviderclass items = new newproviderclass(newno1, s1, s2, year, amt2a, edetext2, category, mode, description, s4, id);
                                      entryAdapter.add(items);
                                      i = i + 1;
                                    }
                                    
                                   }
                                   
                                }
                            }
                        } while (cursor.moveToNext());
                    }
                    // Each month's cursor is closed before the next month is queried.
                    cursor.close();
                }
               
                // Re-attaching the adapter rebinds the list to the refilled data.
                listView.setAdapter(entryAdapter);
                // The database is closed after all twelve cursors, since every month query reuses
                // this one handle.
                sqLiteDatabase.close();
                databaseHelper.close();
                

                }
                else if(j==paymentModeCount)
                {
                    
                    // No mode is selected, so the walk skips the payment-mode loop and checks each
                    // row for type and category alone.
                    entryType = 1;
                    list_one.clear();
                    entryAdapter.clear();
                    entryAdapter.notifyDataSetChanged();
                    databaseHelper = new dbhelperienew(getApplicationContext());
                    sqLiteDatabase = databaseHelper.getReadableDatabase();
                 
                    int i = 0;
                    double add = 0;
                    for (int m = 1; m <= 12; m++) {
                        String monthString = Integer.toString(m);
                        Cursor cursor = databaseHelper.getMonthdetails_sorted(monthString, year, sqLiteDatabase);
                        if (cursor.moveToFirst()) {
                            do {
                                
                                String newno1 = Integer.toString(i);
                                String id = cursor.getString(0);
                                String s1 = cursor.getString(1);
                                String s2 = cursor.getString(2);
                                year = cursor.getString(3);
                                String s3 = cursor.getString(6);
                                String s4 = cursor.getString(4);
                                double amt2 = Double.parseDouble(s3);
                                DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                                String amt2a = formatter.format(amt2);
                                String mode = cursor.getString(7);
                                String category = cursor.getString(5);
                         
                                
                                double doa = Double.parseDouble(s3);
                                // With no mode check, every Income row of the year reaches the
                                // category test.
                                if (s4.equals("Income")) {
                                    
                                    if(incpo==1)
                                    {
                                        for (int k = 0; k < incarray.length; k++)
                                        {
                                            if(category.equals(incarray[k]))
                                            {
                                                add = add + doa;
                                                String description = cursor.getString(9);
                                                String edetext2 = formatter.format(add);
                                                newproviderclass items = new newproviderclass(newno1, s1, s2, year, amt2a, edetext2, category, mode, description, s4, id);
                                                entryAdapter.add(items);
                                                i = i + 1;
                                            }
                                        }
                                    }
                                    else
                                    {
                                        add = add + doa;
                                        String description = cursor.getString(9);
                                        String edetext2 = formatter.format(add);
                                        newproviderclass items = new newproviderclass(newno1, s1, s2, year, amt2a, edetext2, category, mode, description, s4, id);
                                        entryAdapter.add(items);
                                        i = i + 1;
                                    }
                                    
                                }
                                
                               
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                    }
                    
                    listView.setAdapter(entryAdapter);
                    sqLiteDatabase.close();
                    databaseHelper.close();
                    
                }
                
                // The empty message follows the rebuilt list in both branches.
                if (listView.getCount() == 0) {
                    emptyMessageView.setText("No Entries Yet !!");
                } else {
                    emptyMessageView.setText("");
                }
            
            }
        });
        // Expense counterpart of the Income handler: monthCode 36, clicked 2, rows typed
        // "Expense", and exparray with exppo as the category filter.
        expenseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                incomeButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
                expenseButton.setBackgroundColor(Color.parseColor("#f88017"));
                monthCode = 36;
                clicked = 2;
              
                // c plays the role j plays in the Income handler: the number of unselected mode
                // slots.
                int c=0;
                for (int i = 0; i < paymentModeCount; i++) {
                    
                    if(array[i].equals(""))
                    {
                        c+=1;
                    }
                    
                }
                
                if (c>=0 && c<paymentModeCount)
                {
                
                // Same reset as the Income handler before the expense rows are gathered.
                entryType = 2;
                list_one.clear();
                entryAdapter.clear();
                entryAdapter.notifyDataSetChanged();
                databaseHelper = new dbhelperienew(getApplicationContext());
                sqLiteDatabase = databaseHelper.getReadableDatabase();
               
                int i = 0;
                double add = 0;
                for (int m = 1; m <= 12; m++) {
                    String monthString = Integer.toString(m);
                    Cursor cursor = databaseHelper.getMonthdetails_sorted(monthString, year, sqLiteDatabase);
                    if (cursor.moveToFirst()) {
                        do {
                           
                            String newno1 = Integer.toString(i);
                            String id = cursor.getString(0);
                            String s1 = cursor.getString(1);
                            String s2 = cursor.getString(2);
                            year = cursor.getString(3);
                            String s3 = cursor.getString(6);
                            String s4 = cursor.getString(4);
                            double amt2 = Double.parseDouble(s3);
                            DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                            String amt2a = formatter.format(amt2);
                            String mode = cursor.getString(7);
                            String category = cursor.getString(5);
                          
                            for (int d = 0; d < paymentModeCount; d++) {
                                // As with income, a row is added once for each mode slot it
                                // equals.
                                if (!array[d].equals("") && mode.equals(array[d])) {
                                    double doa = Double.parseDouble(s3);
                                    // Only Expense rows pass; Income rows are skipped in this
                                    // view.
                                    if (s4.equals("Expense")) {
                                    // With exppo at 1, a row is kept once per exparray slot equal
                                    // to its category, and its amount joins the running total each
                                    // time.
                                    if(exppo==1)
                                    {
                                      for (int k = 0; k < exparray.length; k++)
                                          
                                      {
                                        if(category.equals(exparray[k]))
                                        {
                                            add = add + doa;
                                            String description = cursor.getString(9);
                                            String edetext2 = formatter.format(add);
                                            newproviderclass items = new newproviderclass(newno1, s1, s2, year, amt2a, edetext2, category, mode, description, s4, id);
                                            entryAdapter.add(items);
                                            i = i + 1;
                                        }
                                      }
                                    }else
                                    {
                                      // Without an expense category filter, each expense row in a
                                      // selected mode is kept.
                                      add = add + doa;
                                      String description = cursor.getString(9);
                                      String edetext2 = formatter.format(add);
                                      newproviderclass items = new newproviderclass(newno1, s1, s2, year, amt2a, edetext2, category, mode, description, s4, id);
                                      entryAdapter.add(items);
                                      i = i + 1;
                                    }
                                   }
                                }
                            }
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
              
                // Rebinds after all twelve months, then closes the shared handle.
                listView.setAdapter(entryAdapter);
                sqLiteDatabase.close();
                databaseHelper.close();
               
                
                }
                else if(c==paymentModeCount)
                {
                    
                    // No mode is selected, so expense rows are kept by type and category alone.
                    entryType = 2;
                    list_one.clear();
                    entryAdapter.clear();
                    entryAdapter.notifyDataSetChanged();
                    databaseHelper = new dbhelperienew(getApplicationContext());
                    sqLiteDatabase = databaseHelper.getReadableDatabase();
                   
                    int i = 0;
                    double add = 0;
                    for (int m = 1; m <= 12; m++) {
                        String monthString = Integer.toString(m);
                        Cursor cursor = databaseHelper.getMonthdetails_sorted(monthString, year, sqLiteDatabase);
                        if (cursor.moveToFirst()) {
                            do {
                               
                                String newno1 = Integer.toString(i);
                                String id = cursor.getString(0);
                                String s1 = cursor.getString(1);
                                String s2 = cursor.getString(2);
                                year = cursor.getString(3);
                                String s3 = cursor.getString(6);
                                String s4 = cursor.getString(4);
                                double amt2 = Double.parseDouble(s3);
                                DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                                String amt2a = formatter.format(amt2);
                                String mode = cursor.getString(7);
                                String category = cursor.getString(5);
                             
                                double doa = Double.parseDouble(s3);
                                if (s4.equals("Expense")) {
                                    
                                    if(exppo==1)
                                    {
                                        for (int k = 0; k < exparray.length; k++)
                                            
                                        {
                                            if(category.equals(exparray[k]))
                                            {
                                                add = add + doa;
                                                String description = cursor.getString(9);
                                                String edetext2 = formatter.format(add);
                                                newproviderclass items = new newproviderclass(newno1, s1, s2, year, amt2a, edetext2, category, mode, description, s4, id);
                                                entryAdapter.add(items);
                                                i = i + 1;
                                            }
                                        }
                                    }else
                                    {
                                        add = add + doa;
                                        String description = cursor.getString(9);
                                        String edetext2 = formatter.format(add);
                                        newproviderclass items = new newproviderclass(newno1, s1, s2, year, amt2a, edetext2, category, mode, description, s4, id);
                                        entryAdapter.add(items);
                                        i = i + 1;
                                    }
                                    
                                }
                               
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                    }
                  
                    listView.setAdapter(entryAdapter);
                    sqLiteDatabase.close();
                    databaseHelper.close();
                   
                    
                }
                
                if (listView.getCount() == 0) {
                    emptyMessageView.setText("No Entries Yet !!");
                } else {
                    emptyMessageView.setText("");
                }
            
            }
        });
    
        // Clears the shared adapter_checkbox selection before showing Checkboxdialog_incexp, so
        // selections left by an earlier dialog are dropped.
        incselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter_checkbox.selection.clear();
                DialogFragment dialogFragment = new Checkboxdialog_incexp();
                dialogFragment.show(getSupportFragmentManager(), "checkbox");
            }
        });
        // Same for the second category dialog, Checkboxdialog_incexp1.
        expselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter_checkbox.selection.clear();
                DialogFragment dialogFragment = new Checkboxdialog_incexp1();
                dialogFragment.show(getSupportFragmentManager(), "checkbox");
            }
        });
       
    
    
    }
    
    // monthcode 35 lists the income entries of the year, 36 the expense entries
    public void function_one(String year,int monthcode,String[] array1)
    {
        
    
     
        // Rebuilds the list for the given year from the payment-mode slots in array1, the
        // parameter that shadows the field of the same name. Callers pass either the field array
        // or the field array1. j counts the unselected slots among the first paymentModeCount and
        // picks the filtered or unfiltered branch, as in the button handlers.
        int j=0;
        for (int i = 0; i < paymentModeCount; i++) {
            
            if(array1[i].equals(""))
            {
                j+=1;
            }
            
        }
  
    
        // Any monthcode other than 35 or 36, such as the initial 0, matches neither branch and
        // leaves the adapter as it was.
        if (monthcode == 35) {
           
            // The buttons are colored here because this path also runs without a button press, for
            // example after a year is picked.
            incomeButton.setBackgroundColor(Color.parseColor("#6cbb3c"));
            expenseButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
            
            if (j>=0 && j<paymentModeCount)
            {
            
                entryType = 1;
                list_one.clear();
                entryAdapter.clear();
                entryAdapter.notifyDataSetChanged();
                databaseHelper = new dbhelperienew(getApplicationContext());
                sqLiteDatabase = databaseHelper.getReadableDatabase();
               
                int i = 0;
                double add = 0;
                for (int m = 1; m <= 12; m++) {
                    String monthString = Integer.toString(m);
                    Cursor cursor = databaseHelper.getMonthdetails_sorted(monthString, year, sqLiteDatabase);
                    if (cursor.moveToFirst()) {
                        do {
                           
                            String newno1 = Integer.toString(i);
                            String id = cursor.getString(0);
                            String s1 = cursor.getString(1);
                            // Unlike the button handlers, this stores column 2 in the month field,
                            // so after a rebuild month holds the value from the last row read.
                            month = cursor.getString(2);
                            year = cursor.getString(3);
                            String s3 = cursor.getString(6);
                            String s4 = cursor.getString(4);
                            double amt2 = Double.parseDouble(s3);
                            DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                            String amt2a = formatter.format(amt2);
                            String mode = cursor.getString(7);
                            String category = cursor.getString(5);
               
                            for (int d = 0; d < paymentModeCount; d++) {
                               
                                // A row is kept once for each selected slot equal to its payment
                                // mode, as in the Income button handler.
                                if (!array1[d].equals("") && mode.equals(array1[d])) {
                                    double doa = Double.parseDouble(s3);
                                    if (s4.equals("Income")) {
                                    // incpo chooses between the category-filtered and unfiltered
                                    // income paths.
                                    if(incpo==1)
                                    {
                                      for (int k = 0; k < incarray.length; k++)
                                      {
                                        if(category.equals(incarray[k]))
                                        {
                                            add = add + doa;
                                            String description = cursor.getString(9);
                                            String edetext2 = formatter.format(add);
                                            newproviderclass items = new newproviderclass(newno1, s1, month, year, amt2a, edetext2, category, mode, description, s4, id);
                                            entryAdapter.add(items);
                                            i = i + 1;
                                        }
                                      }
                                    }
                                    else
                                    {
                                      add = add + doa;
                                      String description = cursor.getString(9);
                                      String edetext2 = formatter.format(add);
                                      newproviderclass items = new newproviderclass(newno1, s1, month, year, amt2a, edetext2, category, mode, description, s4, id);
                                      entryAdapter.add(items);
                                      i = i + 1;
                                    }
                                   }
                                }
                            }
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
                
                listView.setAdapter(entryAdapter);
                sqLiteDatabase.close();
                databaseHelper.close();
                
                
            }
            else if(j==paymentModeCount)
            {
                
                // No mode is selected: income rows are kept by type and category alone.
                entryType = 1;
                list_one.clear();
                entryAdapter.clear();
                entryAdapter.notifyDataSetChanged();
                databaseHelper = new dbhelperienew(getApplicationContext());
                sqLiteDatabase = databaseHelper.getReadableDatabase();
                
                int i = 0;
                double add = 0;
                for (int m = 1; m <= 12; m++) {
                    String monthString = Integer.toString(m);
                    Cursor cursor = databaseHelper.getMonthdetails_sorted(monthString, year, sqLiteDatabase);
                    if (cursor.moveToFirst()) {
                        do {
                            
                            String newno1 = Integer.toString(i);
                            String id = cursor.getString(0);
                            String s1 = cursor.getString(1);
                            month = cursor.getString(2);
                            year = cursor.getString(3);
                            String s3 = cursor.getString(6);
                            String s4 = cursor.getString(4);
                            String category = cursor.getString(5);
                            double amt2 = Double.parseDouble(s3);
                            DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                            String amt2a = formatter.format(amt2);
                            String mode = cursor.getString(7);
                         
                            double doa = Double.parseDouble(s3);
                            // With no mode check, each Income row of the year goes straight to the
                            // category test.
                            if (s4.equals("Income")) {
    
                                if(incpo==1)
                                {
                                    for (int k = 0; k < incarray.length; k++)
                                    {
                                        if(category.equals(incarray[k]))
                                        {
                                            add = add + doa;
                                            String description = cursor.getString(9);
                                            String edetext2 = formatter.format(add);
                                            newproviderclass items = new newproviderclass(newno1, s1, month, year, amt2a, edetext2, category, mode, description, s4, id);
                                            entryAdapter.add(items);
                                            i = i + 1;
                                        }
                                    }
                                }
                                else
                                {
                                    add = add + doa;
                                    String description = cursor.getString(9);
                                    String edetext2 = formatter.format(add);
                                    newproviderclass items = new newproviderclass(newno1, s1, month, year, amt2a, edetext2, category, mode, description, s4, id);
                                    entryAdapter.add(items);
                                    i = i + 1;
                                }
                            
                            }
                           
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
    
                listView.setAdapter(entryAdapter);
                sqLiteDatabase.close();
                databaseHelper.close();
                
            }
            
            
        } else if (monthcode == 36) {
            // Expense path, with the same structure using "Expense", exparray and exppo.
            incomeButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
            expenseButton.setBackgroundColor(Color.parseColor("#f88017"));
            
            
            if (j>=0 && j<paymentModeCount)
            {
                
                // Expense rows are filtered by the selected modes and, while exppo is 1, by
                // exparray.
                entryType = 2;
                list_one.clear();
                entryAdapter.clear();
                entryAdapter.notifyDataSetChanged();
                databaseHelper = new dbhelperienew(getApplicationContext());
                sqLiteDatabase = databaseHelper.getReadableDatabase();
            
                int i = 0;
                double add = 0;
                for (int m = 1; m <= 12; m++) {
                    String monthString = Integer.toString(m);
                    Cursor cursor = databaseHelper.getMonthdetails_sorted(monthString, year, sqLiteDatabase);
                    if (cursor.moveToFirst()) {
                        do {
                         
                            String newno1 = Integer.toString(i);
                            String id = cursor.getString(0);
                            String s1 = cursor.getString(1);
                            month = cursor.getString(2);
                            year = cursor.getString(3);
                            String s3 = cursor.getString(6);
                            String s4 = cursor.getString(4);
                            double amt2 = Double.parseDouble(s3);
                            DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                            String amt2a = formatter.format(amt2);
                            String mode = cursor.getString(7);
                            String category = cursor.getString(5);
                         
                            for (int d = 0; d < paymentModeCount; d++) {
                             
                                if (!array1[d].equals("") && mode.equals(array1[d])) {
                                    double doa = Double.parseDouble(s3);
                                    if (s4.equals("Expense")) {
                                        if(exppo==1)
                                        {
                                            for (int k = 0; k < exparray.length; k++)
                                                
                                            {
                                                if(category.equals(exparray[k]))
                                                {
                                                    add = add + doa;
                                                    String description = cursor.getString(9);
                                                    String edetext2 = formatter.format(add);
                                                    newproviderclass items = new newproviderclass(newno1, s1, month, year, amt2a, edetext2, category, mode, description, s4, id);
                                                    entryAdapter.add(items);
                                                    i = i + 1;
                                                }
                                            }
                                        }else
                                        {
                                            add = add + doa;
                                            String description = cursor.getString(9);
                                            String edetext2 = formatter.format(add);
                                            newproviderclass items = new newproviderclass(newno1, s1, month, year, amt2a, edetext2, category, mode, description, s4, id);
                                            entryAdapter.add(items);
                                            i = i + 1;
                                        }
                                       }
                                    
                                
                                }
                            }
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
                
                listView.setAdapter(entryAdapter);
                sqLiteDatabase.close();
                databaseHelper.close();
                
                
                
            }
            else if(j==paymentModeCount)
            {
                
                // Expense rows of any payment mode are kept, subject to the category filter.
                entryType = 2;
                list_one.clear();
                entryAdapter.clear();
                entryAdapter.notifyDataSetChanged();
                databaseHelper = new dbhelperienew(getApplicationContext());
                sqLiteDatabase = databaseHelper.getReadableDatabase();
                
                int i = 0;
                double add = 0;
                for (int m = 1; m <= 12; m++) {
                    String monthString = Integer.toString(m);
                    Cursor cursor = databaseHelper.getMonthdetails_sorted(monthString, year, sqLiteDatabase);
                    if (cursor.moveToFirst()) {
                        do {
                            
                            String newno1 = Integer.toString(i);
                            String id = cursor.getString(0);
                            String s1 = cursor.getString(1);
                            month = cursor.getString(2);
                            year = cursor.getString(3);
                            String s3 = cursor.getString(6);
                            String s4 = cursor.getString(4);
                            String category = cursor.getString(5);
                            double amt2 = Double.parseDouble(s3);
                            DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                            String amt2a = formatter.format(amt2);
                            String mode = cursor.getString(7);
                            
                           
                                double doa = Double.parseDouble(s3);
                                if (s4.equals("Expense")) {
                                    if(exppo==1)
                                    {
                                        for (int k = 0; k < exparray.length; k++)
                                            
                                        {
                                            if(category.equals(exparray[k]))
                                            {
                                                add = add + doa;
                                                String description = cursor.getString(9);
                                                String edetext2 = formatter.format(add);
                                                newproviderclass items = new newproviderclass(newno1, s1, month, year, amt2a, edetext2, category, mode, description, s4, id);
                                                entryAdapter.add(items);
                                                i = i + 1;
                                            }
                                        }
                                    }else
                                    {
                                        add = add + doa;
                                        String description = cursor.getString(9);
                                        String edetext2 = formatter.format(add);
                                        newproviderclass items = new newproviderclass(newno1, s1, month, year, amt2a, edetext2, category, mode, description, s4, id);
                                        entryAdapter.add(items);
                                        i = i + 1;
                                    }
                                }
                            
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
                
                listView.setAdapter(entryAdapter);
                sqLiteDatabase.close();
                databaseHelper.close();
                
            }
            
            
            
        }
    }
    /**
     * Back starts NewIEReports instead of calling super. This activity is not finished and stays
     * beneath the new one in the task.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, NewIEReports.class);
        startActivity(i);
    }
    


    /**
     * Receives a payment-mode choice. array1 and array are both reset to "" and filled from the
     * start with the chosen names, so the selected modes occupy the first slots. Choosing Card out
     * of three modes gives ["Card", "", ""].
     */
    @Override
    public void passcheckbox(ArrayList<String> result) {
        for (int j = 0; j < array1.length; j++) {
            array1[j] = "";
            array[j]="";
        }
    
        for (int k = 0; k < result.size(); k++) {
        
            array1[k] = result.get(k);
        
        }
        for (int k = 0; k < result.size(); k++)
        {array[k] = array1[k];}
    
    
        // k counts the chosen modes. Because they are packed at the front, arrayw gets exactly
        // those names, and the summary reads "[Card]" in the example above.
        int k=0;
        for (int i=0;i<array1.length;i++)
        {
            if(!array1[i].equals(""))
            {k+=1;}
        
        }
        arrayw=new String[k];
        for (int i=0;i<array1.length;i++)
        {
            if(!array1[i].equals(""))
            {arrayw[i]=array1[i];}}
    
    
        String s1= Arrays.toString(arrayw).replaceAll("null","");
        // An empty choice shows "All". With all slots "", function_one then takes its unfiltered
        // branch.
        if (result.size() != 0) {
        
            filterSummaryView.setText(s1);
        
        } else {
            filterSummaryView.setText("All");
        }
    
        // Both branches rebuild the same way with the current year and monthCode and then refresh
        // the empty message, so clicked does not change the outcome here.
        if (clicked == 1) {
            function_one(year, monthCode, array1);
        
        
            if (listView.getCount() == 0) {
                emptyMessageView.setText("No Entries Yet !!");
            
            } else {
                emptyMessageView.setText("");
            }
        
        } else {
        
            function_one(year, monthCode, array1);
            if (listView.getCount() == 0) {
                emptyMessageView.setText("No Entries Yet !!");
            
            } else {
                emptyMessageView.setText("");
            }
        }
    
    
    }
    
    /**
     * Info shows InfoDisplay. Filter clears the shared checkbox selection and opens
     * Checkboxdialog1. home1 starts MainActivity. Any other item goes through onBackPressed. Every
     * item is reported as handled by returning true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
    
    
        switch (menuItem.getItemId()) {
            case R.id.info:
            
            
                DialogFragment dialogFragment2 = new InfoDisplay();
                dialogFragment2.show(getSupportFragmentManager(), "info");
            
            
                break;
        
        
            case R.id.filter:
            
            
                adapter_checkbox.selection.clear();
                DialogFragment dialogFragment = new Checkboxdialog1();
                dialogFragment.show(getSupportFragmentManager(), "checkbox");


                break;


            case R.id.home1:
                Intent myintent100 = new Intent(FilterbyIncExp_year.this, MainActivity.class);
                startActivity(myintent100);
                break;

            default:
                onBackPressed();
        
        
        }
        return true;
    
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    
    
        // Inflates filtermenu, whose items are handled in onOptionsItemSelected.
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.filtermenu, menu);
        return super.onCreateOptionsMenu(menu);
    
    }
    
    /**
     * Dialog callback that deletes the row at position1, the last long-pressed row; the position
     * argument is not read. The whole body sits in one try, so a failure at any step stops the
     * rest silently.
     */
    @Override
    public void textpassed3(int position) {
        try {
    
            // The item's number sno, type and id are read here. sno decides below whether the
            // entry may be deleted and which entry is removed.
            newproviderclass items = (newproviderclass) entryAdapter.getItem(position1);
            String sno = items.getNum();
            String inex1 = items.getInex();
            String id1 = items.getSub();
            String date1 = items.getDate();
            items.getMonth();
            items.getYear();
        
        
        
        
            databaseHelper = new dbhelperienew(FilterbyIncExp_year.this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            Cursor cursoru = databaseHelper.getListforie(sqLiteDatabase);
        
            String lastno;
        
        
            // lastno is column 0 of the last row getListforie returns, or "0" when the table is
            // empty.
            if (cursoru.moveToLast()) {
                lastno = cursoru.getString(0);
            } else {
                lastno = "0";
            }
            cursoru.close();
        
            // only the latest 200 entries may be deleted
            int osno = Integer.parseInt(lastno) - 200;
        
            // With lastno 350, osno is 150, so the entry numbered 150 is refused and 151 can be
            // deleted. A number that does not parse as an integer throws into the outer catch, and
            // nothing is deleted.
            int osno1 = Integer.parseInt(sno);
        
        
            // A refused entry gets a message suggesting a zero amount instead, and no data
            // changes.
            if (osno1 <= osno) {
                Toast.makeText(this, "Can't delete this old entry. You can edit the amount as '0'", Toast.LENGTH_LONG).show();
            } else {
                // The database is closed right after the delete. The renumbering and the reload
                // below open their own handles.
                databaseHelper.deleteinformations1(sno, sqLiteDatabase);
                sqLiteDatabase.close();
                databaseHelper.close();
                Toast.makeText(this, "Entry deleted", Toast.LENGTH_SHORT).show();
            
                // Scroll state is saved before the reload so the list can return to the same place
                // at the end.
                Parcelable parcelable = listView.onSaveInstanceState();
            
            
            
            
            
                // Renumbers the entries after sno and recomputes their balances before the list is
                // rebuilt, so the reload shows the new numbers.
                updateafterdelie(sno);
            
            
            
            
                // Detaching first clears the list while function_one refills and re-attaches
                // entryAdapter.
                listView.setAdapter(null);
            
                // The list is rebuilt with the current year, monthCode and the field array, so the
                // filters stay as they were.
                function_one(year, monthCode, array);
            
            
                // When write permission is granted, the whole table is exported again to
                // Income_Expense.csv in a folder under the external storage root, and the folders
                // are created if needed.
                String fileName = "Income_Expense" + ".csv";
                int hasWriteStoragePermission = checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            
            
                if (hasWriteStoragePermission == PackageManager.PERMISSION_GRANTED) {
                    File baseDir = Environment.getExternalStorageDirectory();
                    String fileName1 = baseDir.getAbsolutePath() + "/Wallet Status/Income and Expense";
                    File fileDir = new File(fileName1);
                    if (!fileDir.exists()) {
                        fileDir.mkdirs();
                    }
                    File file = new File(fileDir, fileName);
                    CSVWriter csvWrite = null;
                    Cursor curCSV = null;
                    try {
                        // createNewFile leaves an existing file in place. FileWriter opens it
                        // without append, so each delete replaces the file's contents.
                        file.createNewFile();
                        csvWrite = new CSVWriter(new FileWriter(file));
                        dbhelperiee = new dbhelperienew(FilterbyIncExp_year.this);
                        sqLiteDatabasee = dbhelperiee.getReadableDatabase();
                        curCSV = dbhelperiee.getListforie(sqLiteDatabasee);
                        // The header row is the cursor's column names, written before any data
                        // row.
                        csvWrite.writeNext(curCSV.getColumnNames());
                        if (curCSV.moveToFirst()) {
                        
                            do {
                            
                                // Columns 0 to 13 are written as text, one line per row. These are
                                // the same 14 columns that updateafterdelie and updatebalie read
                                // per row.
                                String arrStr[] = {curCSV.getString(0), curCSV.getString(1), curCSV.getString(2), curCSV.getString(3), curCSV.getString(4), curCSV.getString(5), curCSV.getString(6), curCSV.getString(7), curCSV.getString(8), curCSV.getString(9), curCSV.getString(10), curCSV.getString(11), curCSV.getString(12), curCSV.getString(13)};
                            
                                csvWrite.writeNext(arrStr);
                            
                            } while (curCSV.moveToNext());
                        
                        }
                    
                    } catch (Exception sqlEx) {
                        // Export failures are logged and do not undo the delete. The finally block
                        // closes whichever of the writer, cursor, database and helper were opened.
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
            
            
            
            
                // Restores the scroll position saved before the delete; the empty message is then
                // set from the rebuilt list.
                listView.onRestoreInstanceState(parcelable);
                if (listView.getCount() == 0) {
                    emptyMessageView.setText("No Entries Yet !!");
                } else {
                    emptyMessageView.setText("");
                }
            
            }
        
        
        
        
        
        
            // updateafterdelie and function_one reassign databaseHelper and sqLiteDatabase. These
            // calls therefore close whatever handles those fields hold by now. After a delete, the
            // ones opened at the start of this method were already closed right after it.
            sqLiteDatabase.close();
            databaseHelper.close();
        
        } catch (Exception e) {
        }
    }
    
    /**
     * Renumbers the entries after a deleted one and recomputes their balances. For sno N, it reads
     * the balance in column 8 of entry N-1. Then, for each entry numbered N+1 or more, it writes
     * number minus 1 and that balance plus the entry's Income amount or minus its Expense amount.
     * This relies on the cursor returning entry N-1 before the later ones, in ascending order.
     */
    public void updateafterdelie(String selectedno)
    {
        try {
    
        
            // For N = 5, bpos is 4 and cccspos is 6. If entry 4 has balance 1000, entry 6 is
            // income 200 and entry 7 is expense 50, they become entry 5 at 1200 and entry 6 at
            // 1150.
            int newspos= Integer.parseInt(selectedno);
            int cccspos=newspos+1;
        
            int bpos=newspos-1;
        
            String newspos1=Integer.toString(cccspos);
        
            String bpos1=Integer.toString(bpos);
        
            double ba=0.0;
        
            databaseHelper = new dbhelperienew(FilterbyIncExp_year.this);
        
            sqLiteDatabase=databaseHelper.getReadableDatabase();
            Cursor ccur = databaseHelper.getListforie(sqLiteDatabase);
        
            if (!(newspos==0))
            {
                if (ccur.moveToFirst())
                {
                    do
                    {
                        String no=ccur.getString(0);
                    
                        int no1= Integer.parseInt(no);
                    
                        if (no1==bpos)
                        {
                            // The surviving earlier entry supplies the starting balance from
                            // column 8.
                            String baa=ccur.getString(8);
                            ba= Double.parseDouble(baa);
                        }
                    
                        else if (no1>=cccspos)
                        {
                            // Each later entry moves down by one, closing the gap left by the
                            // delete.
                            int pos1=no1-1;
                            String no2= Integer.toString(pos1);
                            String date=ccur.getString(1);
                            String month=ccur.getString(2);
                            String year=ccur.getString(3);
                            String inex=ccur.getString(4);
                            String category=ccur.getString(5);
                            String amt=ccur.getString(6);
                            double amt1= Double.parseDouble(amt);
                            String mode=ccur.getString(7);
                            String sbal=ccur.getString(8);
                            String description=ccur.getString(9);
                            String time=ccur.getString(10);
                        
                        
                            String picture=ccur.getString(11);
                            String files=ccur.getString(12);
                            String location=ccur.getString(13);
                            // Rows whose type is neither Income nor Expense are neither renumbered
                            // nor given a new balance.
                            String bal1="0.0";
                        
                            if (inex.equals("Income"))
                            {
                                ba=ba+amt1;
                                bal1=Double.toString(ba);
                                // The call passes the new number and new balance along with the
                                // old number no and the row's stored values, which include its old
                                // balance sbal.
                                databaseHelper.updateinformationsdel(no2,no,date,month,year,inex,category,amt,mode,bal1,description,time,picture,files,location,date,month,year,inex,category,amt,mode,sbal,description,time,picture,files,location,sqLiteDatabase);
                            }
                            else if(inex.equals("Expense"))
                            {
                                ba=ba-amt1;
                                bal1=Double.toString(ba);
                                databaseHelper.updateinformationsdel(no2,no,date,month,year,inex,category,amt,mode,bal1,description,time,picture,files,location,date,month,year,inex,category,amt,mode,sbal,description,time,picture,files,location,sqLiteDatabase);
                            }
                        
                        }
                    
                    
                    }while (ccur.moveToNext());
                
                
                }
            }
        
        
            else if(newspos==0)
            {
                // Deleting entry 0 leaves no earlier balance to start from, so updatebalie
                // renumbers and recomputes the whole table from its first row instead.
                updatebalie();
            
            }
            ccur.close();
            sqLiteDatabase.close();
            databaseHelper.close();
        
        }
        catch (Exception e)
        {
        
        }
    
    }


    /**
     * Rebuilds numbers and balances across the whole table in cursor order. Each entry numbered n
     * is written as n-1. The entry that becomes 0 starts the balance at plus its income or minus
     * its expense, and each later entry adds or subtracts its own amount. Entries 1 (income 100)
     * and 2 (expense 30) become 0 with balance 100 and 1 with balance 70.
     */
    public void updatebalie()
    {
        Cursor ccur = null;
        try {
        
            // balanceamt carries the running balance from row to row through the loop.
            double balanceamt = 0;
        
            databaseHelper = new dbhelperienew(FilterbyIncExp_year.this);
        
            // A writable handle is taken because rows are updated through it. The finally block
            // closes it together with the cursor and helper, even after a failure.
            sqLiteDatabase1 = databaseHelper.getWritableDatabase();
            ccur = databaseHelper.getListforie(sqLiteDatabase1);
            if (ccur.moveToFirst()) {
                do {
                    String no = ccur.getString(0);
                    String date = ccur.getString(1);
                    String month = ccur.getString(2);
                    String year = ccur.getString(3);
                    String inex = ccur.getString(4);
                    String category = ccur.getString(5);
                    String amt = ccur.getString(6);
                    double amt1 = Double.parseDouble(amt);
                    String mode = ccur.getString(7);
                    String sbal = ccur.getString(8);
                    String description = ccur.getString(9);
                    String time = ccur.getString(10);
                
                
                    String picture = ccur.getString(11);
                    String files = ccur.getString(12);
                    String location = ccur.getString(13);
                
                    int no1 = Integer.parseInt(no);
                    int orno = no1 - 1;
                    String bal1 = "0.0";
                    String orno1 = Integer.toString(orno);
                
                
                    // The entry that becomes 0 resets the balance instead of adding to it, so any
                    // earlier total is discarded.
                    if (orno == 0) {
                        if (inex.equals("Income")) {
                            balanceamt = amt1;
                            bal1 = Double.toString(balanceamt);
                            databaseHelper.updateinformationsdel(orno1, no, date, month, year, inex, category, amt, mode, bal1, description, time, picture, files, location, date, month, year, inex, category, amt, mode, sbal, description, time, picture, files, location, sqLiteDatabase1);
                        
                        }
                        if (inex.equals("Expense")) {
                            balanceamt = -amt1;
                            bal1 = Double.toString(balanceamt);
                            databaseHelper.updateinformationsdel(orno1, no, date, month, year, inex, category, amt, mode, bal1, description, time, picture, files, location, date, month, year, inex, category, amt, mode, sbal, description, time, picture, files, location, sqLiteDatabase1);
                        
                        }
                    
                    }
                
                
                    // Later entries add income to the running balance and subtract expense from
                    // it.
                    if (orno > 0) {
                        if (inex.equals("Income")) {
                            balanceamt += amt1;
                            bal1 = Double.toString(balanceamt);
                        
                            databaseHelper.updateinformationsdel(orno1, no, date, month, year, inex, category, amt, mode, bal1, description, time, picture, files, location, date, month, year, inex, category, amt, mode, sbal, description, time, picture, files, location, sqLiteDatabase1);
                        
                        }
                    
                        if (inex.equals("Expense")) {
                            balanceamt -= amt1;
                            bal1 = Double.toString(balanceamt);
                            databaseHelper.updateinformationsdel(orno1, no, date, month, year, inex, category, amt, mode, bal1, description, time, picture, files, location, date, month, year, inex, category, amt, mode, sbal, description, time, picture, files, location, sqLiteDatabase1);
                        
                        }
                    
                    
                    }
                
                }
                while (ccur.moveToNext());
            
            
            }
        
        }catch (Exception e){}
        finally {
            if (ccur != null) {
                ccur.close();
            }
            if (sqLiteDatabase1 != null) {
                sqLiteDatabase1.close();
            }
            if (databaseHelper != null) {
                databaseHelper.close();
            }
        }
    }
    
    /**
     * Opens IEentry for the item whose id equals the text of textView40 in the tapped row view.
     * entryAdapter is scanned over listView's count to find the match. The extras carry the item's
     * fields, its attachment columns, the list scroll state, the selected year text, the mode
     * filter with monthCode, and both category filters with their flags.
     */
    public void editie(View view)
    {
        try {
        
        
        
        
            // The tapped row is tinted before the matching entry is opened.
            RelativeLayout rowLayout = (RelativeLayout) view.findViewById(R.id.relative1);
            rowLayout.setBackgroundColor(Color.parseColor("#fafad2"));
            TextView tv1 = view.findViewById(R.id.textView3);
            TextView tv2 = view.findViewById(R.id.textView31);
            TextView tv3 = view.findViewById(R.id.textView37);
            TextView tv4 = view.findViewById(R.id.textView38);
        
            TextView tv5 = view.findViewById(R.id.textView40);
            TextView tv6 = view.findViewById(R.id.textView42);
        
            TextView tv7 = view.findViewById(R.id.textView43);
        
        
            TextView tv8 = view.findViewById(R.id.textView45);
            TextView tv9 = view.findViewById(R.id.textView44);
        
        
            String date = tv1.getText().toString();
            String month = tv2.getText().toString();
            String year = tv3.getText().toString();
            String s2 = tv4.getText().toString();
            String s4 = tv5.getText().toString();
            String s5 = tv6.getText().toString();
        
            String s6 = tv8.getText().toString();
            String s7 = tv9.getText().toString();
        
        
        
            // The scan covers listView's count, which is the number of items bound from
            // entryAdapter.
            int text = listView.getCount();
        
            String tv10 = tv7.getText().toString();
        
        
        
        
            for (int y = 0; y < text; y++) {
            
                newproviderclass items = (newproviderclass) entryAdapter.getItem(y);
                String mydate = items.getDate();
                String mymonth = items.getMonth();
                String myyear = items.getYear();
                String myamt = items.getAmt();
                String myinex = items.getInex();
                String mysub = items.getSub();
                String mytype = items.getType();
                String mydes = items.getDes();
                String mynum = items.getNum();
                String myid = items.getId();
            
            
            
                if (myid.equals(s4)) {
                    Intent myintent100 = new Intent(this, IEentry.class);
                    myintent100.putExtra("ypol1h", mymonth);
                    myintent100.putExtra("ypol2h", myamt);
                    myintent100.putExtra("ypol3h", mynum);
                
                
                    databaseHelper = new dbhelperienew(FilterbyIncExp_year.this);
                
                    // A handle is opened for the getiddetails lookup by the item's number and
                    // closed once attachment columns 12 and 11 are read. When no row is found, "No
                    // attachment" and an empty path are sent instead.
                    sqLiteDatabase = databaseHelper.getWritableDatabase();
                    Cursor curp = databaseHelper.getiddetails(mynum, sqLiteDatabase);
                    if (curp.moveToFirst()) {
                        String path = curp.getString(12);
                        String realpath = curp.getString(11);
                    
                    
                    
                        myintent100.putExtra("path1", path);
                        myintent100.putExtra("realpath", realpath);
                    
                    }
                    else
                    {
                        myintent100.putExtra("path1", "No attachment");
                        myintent100.putExtra("realpath","");
                    }
                    curp.close();
                    sqLiteDatabase.close();
                    databaseHelper.close();
                
                    myintent100.putExtra("ypol4h", mysub);
                    myintent100.putExtra("ypol5h", mytype);
                    myintent100.putExtra("ypol6h", myinex);
                    // "ypol" carries one fixed marker for Income entries and another for all other
                    // types.
                    if (myinex.equals("Income")) {
                        myintent100.putExtra("ypol", "alina");
                    } else {
                        myintent100.putExtra("ypol", "borin");
                    }
                    myintent100.putExtra("ypol7h", mydes);
                    myintent100.putExtra("ypol0h", mydate);
                    myintent100.putExtra("ypolhh", myyear);
                    myintent100.putExtra("ypolcount1h", text);
                    myintent100.putExtra("kitu", listView.onSaveInstanceState());
                    myintent100.putExtra("kiuu", 14);
                    myintent100.putExtra("ypolarray", array);
                    myintent100.putExtra("ypolnub", monthCode);
                    myintent100.putExtra("ypolsele", spinner.getSelectedItem().toString());
    
                    myintent100.putExtra("yicmsinc",incarray);
                    myintent100.putExtra("yicmsexp",exparray);
                    myintent100.putExtra("yicmsincpo",incpo);
                    myintent100.putExtra("yicmsexppo",exppo);
    
    
                    startActivity(myintent100);
                
                }
            
            
            
            }
        
        
        
        
        }catch (Exception e){}
    }
    
    /**
     * Required by one of the implemented interfaces; it takes no action.
     */
    @Override
    public void textpassed(String checker) {
        
    }
    
    
    
    /**
     * Receives the chosen income categories. incarray1 and incarray are reset over incarray1's
     * slots and filled from the front, and incarrayw is built from the filled slots. incpo becomes
     * 1 when anything was chosen and 0 otherwise, and then the list is rebuilt with the current
     * year, monthCode and mode filter. Choosing Salary makes incarray start with "Salary", so the
     * income view keeps only Salary rows.
     */
    @Override
    public void passcheckbox2(ArrayList<String> result) {
        
        
        for (int j = 0; j < incarray1.length; j++) {
            incarray1[j] = "";
            incarray[j]="";
        }
        
        for (int k = 0; k < result.size(); k++) {
            
            incarray1[k] = result.get(k);
            
        }
        for (int k = 0; k < result.size(); k++)
        {
            incarray[k]=incarray1[k];
        }
        
  
        
        
        int k=0;
        for (int i=0;i<incarray1.length;i++)
        {
            if(!incarray1[i].equals(""))
            {k+=1;}
            
        }
        // incarrayw holds the chosen names for display, while incarray is what the rebuild filters
        // with.
        incarrayw=new String[k];
        for (int i=0;i<incarray1.length;i++)
        {
            if(!incarray1[i].equals(""))
            {incarrayw[i]=incarray1[i];}}
        

        
        // Both branches rebuild the list; they differ only in the flag they set.
        if (result.size() != 0) {
            incpo=1;

            function_one(year, monthCode, array);
            
            
            if (listView.getCount() == 0) {
                emptyMessageView.setText("No Entries Yet !!");
                
            } else {
                emptyMessageView.setText("");
            }
            
        } else {
            // With nothing chosen, incpo is 0, so income rows are no longer filtered by category.
            incpo=0;
          
            function_one(year, monthCode, array);
            if (listView.getCount() == 0) {
                emptyMessageView.setText("No Entries Yet !!");
                
            } else {
                emptyMessageView.setText("");
            }
        }
        
        
    }
    
    /**
     * Expense counterpart of passcheckbox2, working on exparray.
     */
    @Override
    public void passcheckbox1(ArrayList<String> result) {
        // This value is overwritten below with 1 or 0, depending on whether anything was chosen.
        exppo=1;
        
        for (int j = 0; j < exparray1.length; j++) {
            exparray1[j] = "";
            exparray[j]="";
        }
        
        for (int k = 0; k < result.size(); k++) {
            
            exparray1[k] = result.get(k);
            
        }
        for (int k = 0; k < result.size(); k++)
        {
            exparray[k]=exparray1[k];
        }
        
      
        
        
        int k=0;
        for (int i=0;i<exparray1.length;i++)
        {
            if(!exparray1[i].equals(""))
            {k+=1;}
            
        }
        exparrayw=new String[k];
        for (int i=0;i<exparray1.length;i++)
        {
            if(!exparray1[i].equals(""))
            {exparrayw[i]=exparray1[i];}}
        
        
        
       

        
        if (result.size() != 0) {
            exppo=1;

            function_one(year, monthCode, array);
            
            
            if (listView.getCount() == 0) {
                emptyMessageView.setText("No Entries Yet !!");
                
            } else {
                emptyMessageView.setText("");
            }
            
        } else {
            // With nothing chosen, exppo is 0, so expense categories no longer filter rows.
            exppo=0;
        
            function_one(year, monthCode, array);
            if (listView.getCount() == 0) {
                emptyMessageView.setText("No Entries Yet !!");
                
            } else {
                emptyMessageView.setText("");
            }
        }
        
        
    }
    
    
    /**
     * Opens dialog_paymentdetails3_incexp with arguments describing the current view: the fixed
     * "iedo1" marker, the selected year text, the payment-mode summary, and the chosen income and
     * expense categories rendered by Arrays.toString. Each category block has its own try, so a
     * failure while building one list leaves that key out and the dialog is still shown.
     */
    public void paymentdetails(View v) {
    
    
        dialog_paymentdetails3_incexp dialogFragment = new dialog_paymentdetails3_incexp();
        Bundle args = new Bundle();
        args.putString("iedo1","do6");
        args.putString("jaqyear",spinner.getSelectedItem().toString());
        
        args.putString("tvtext",filterSummaryView.getText().toString());
        
        try
        {
          
            int k=0;
            for (int i=0;i<incarray.length;i++)
            {
            	
                // Slots that still hold null are skipped like the "" slots.
                if(incarray[i] != null && !incarray[i].equals(""))
                {k+=1;}
                
            }
            // With incarray starting "Salary" followed by empty slots, k is 1 and tvtext1 becomes
            // "[Salary]".
            incarrayw=new String[k];

            for (int i=0;i<incarray.length;i++)
            {
                if(incarray[i] != null && !incarray[i].equals(""))
                {incarrayw[i]=incarray[i];}}

    
            args.putString("tvtext1", Arrays.toString(incarrayw));
           
        }catch (Exception e){}
        
        try
        {
          
            int k1=0;
            for (int i=0;i<exparray.length;i++)
            {
                if(exparray[i] != null && !exparray[i].equals(""))
                {k1+=1;}
                
            }
            // Same for the expense categories, giving tvtext2.
            exparrayw=new String[k1];

            for (int i=0;i<exparray.length;i++)
            {
                if(exparray[i] != null && !exparray[i].equals(""))
                {exparrayw[i]=exparray[i];}}
           
    
            args.putString("tvtext2",Arrays.toString(exparrayw));
           
        }catch (Exception e){}
        
        
        // The arguments are attached before the dialog is shown, so the dialog has them when it is
        // created.
        dialogFragment.setArguments(args);
        dialogFragment.show(getSupportFragmentManager(), "paymentdetails");
    }
    
}
