/*
 * Shows the income or expense entries of one chosen month, optionally narrowed to chosen accounts
 * and to chosen income or expense sub-categories, with a running total beside each row. onCreate
 * counts the accounts, restores any filter state passed in the launching intent, fills the month
 * spinner from the entries table and wires up the views. Choosing a spinner month, pressing the
 * income or expense button, or getting names back from a checkbox dialog clears the list adapter
 * and refills it from getMonthdetails_sorted. Month, year, typeCode (33 income, 34 expense), the
 * account slots and the category arrays live in fields that each of these paths reads, so a filter
 * change reuses the month and type last set. Deleting an entry renumbers the later entries,
 * recomputes their stored balances, reloads the list and rewrites a CSV export; editie hands one
 * row and the current filter state to IEentry.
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
 * Each dialog callback below reads or replaces the shared filter fields and then reloads the list
 * through function_one, so the fields must stay consistent between calls.
 */
public class FilterbyIncExp_month extends AppCompatActivity implements DialogDisplay2.OnPassingText2,Checkboxdialog1.Oncheckbox1,Checkboxdialog_incexp.Oncheckbox1,Checkboxdialog_incexp1.Oncheckbox1,dialog_paymentdetails3_incexp.OnPassingText {
    /**
     * Set to 1 by every income load and to 2 by every expense load.
     */
    int selectedType = 1;
    /**
     * Account slots read by every load. An empty string marks an unused slot, and when all of the
     * first accountCount slots are empty the list is not narrowed by account. onCreate replaces
     * this 1000-slot array with one of accountCount slots, or with the array from the intent.
     */
    String[] accountFilter = new String[1000];
    /**
     * Staging array written by passcheckbox. It ends up with the same entries as accountFilter and
     * is the array passed to function_one after an account change.
     */
    String[] accountSelection = new String[1000];
    /**
     * Holds only the chosen account names and is sized to the number of filled slots;
     * Arrays.toString of it becomes the filterText label.
     */
    String[] accountFilterNames = new String[1000];
    /**
     * Cleared at the start of every load and not filled anywhere in this class.
     */
    List<String> list_one = new ArrayList<String>();
    /**
     * Income sub-categories that a row's sub-category must equal while incpo is 1. Slots left null
     * match no row.
     */
    public String[] incarray = new String[1000];
    /**
     * Staging array for passcheckbox2; its entries are copied into incarray from slot 0 upward.
     */
    String[] incomeSelection = new String[1000];
    /**
     * Rebuilt from the non-blank income categories by passcheckbox2 and again by paymentdetails
     * before it is shown.
     */
    String[] incomeFilterNames = new String[1000];
    /**
     * Expense counterpart of incarray, read while exppo is 1.
     */
    public String[] exparray = new String[1000];
    String[] expenseSelection = new String[1000];
    String[] expenseFilterNames = new String[1000];
    /**
     * A value of 1 turns the category filter on for income (incpo) or expense (exppo); 0 lists
     * every category of that type. Both are restored from the intent and reset by the checkbox
     * callbacks.
     */
    public int incpo = 0, exppo = 0;
    /**
     * Shared handles that each load, delete and edit path reopens and closes again; csvDatabase is
     * used only by the CSV rewrite.
     */
    SQLiteDatabase database, writableDatabase, csvDatabase;
    dbhelperienew databaseHelper, csvDbHelper;
    /**
     * accountCount is the number of payment-mode rows and bounds every account-slot loop.
     * longClickPosition is the adapter index of the last long-pressed row. clicked is 1 or 2 for
     * the last button pressed. typeCode 33 loads income and 34 loads expense; any other value
     * makes function_one change nothing.
     */
    int defaultFlag = 2, accountCount = 0, longClickPosition, clicked, typeCode;
    adaptIE adapter;
    Button incomeButton, expenseButton;
    TextView filterText, emptyText, incselect, expselect;
    ListView listView;
    Spinner spinner;
    Desc_dapater desc_adapter;
    /**
     * Month number and year as text for the chosen spinner label. Every reload reads them, and the
     * button handlers overwrite year with each row's year.
     */
    String month, year;
    /**
     * Scroll state handed in under eshtg1 and reapplied after loads.
     */
    Parcelable listState;

    /**
     * Runs these steps in order: count the accounts, restore filters from the extras, attach the
     * list adapter, fill the spinner, restore the spinner selection and typeCode, then attach the
     * listeners. Each block swallows its own exceptions, so a missing extra or a failed query does
     * not stop the later blocks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filterby_inc_exp_month);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        spinner = (Spinner)findViewById(R.id.spy1);
        desc_adapter = new Desc_dapater(this,android.support.v7.appcompat.R.layout.support_simple_spinner_dropdown_item);
        emptyText =(TextView)findViewById(R.id.bv);
        incomeButton = (Button)findViewById(R.id.inb1);
        expenseButton = (Button)findViewById(R.id.exb1);
        filterText =(TextView)findViewById(R.id.gf);
        incselect = (TextView)findViewById(R.id.incselect1);
        expselect=(TextView)findViewById(R.id.expselect1);
        // Payment-mode rows are only counted here, to size the account slot arrays; the account
        // names themselves arrive from the intent or from the checkbox dialog.
        Paymentmode_db paymentmode_db = new Paymentmode_db(FilterbyIncExp_month.this);
        SQLiteDatabase paymentmode_database = paymentmode_db.getReadableDatabase();
        Cursor pay_cursor = paymentmode_db.getList(paymentmode_database);
        if (pay_cursor.moveToFirst()) {
            do{
                accountCount++;
            }while(pay_cursor.moveToNext());
        }
        pay_cursor.close();
        paymentmode_database.close();
        paymentmode_db.close();
        // Both arrays shrink to one slot per account and are filled with empty strings, which
        // means no account filter.
        accountSelection = new String[accountCount];
        accountFilter = new String[accountCount];
        for (int i = 0; i < accountSelection.length; i++) {
            accountSelection[i] = "";
            accountFilter[i] = "";
        }

        // When the intent carries no extras, extras is null and the NullPointerException is
        // swallowed. The empty default filter stays in place and filterText keeps its layout text.
        try {
            Bundle extras = getIntent().getExtras();
            // eshmatmonth is only a marker here: any non-null value means the caller is handing
            // filter state back.
            if (extras.getString("eshmatmonth") != null) {
                // The passed arrays replace the fields outright, so their lengths come from the
                // caller, while the label logic below still checks only the first accountCount
                // account slots.
                accountFilter = extras.getStringArray("mesharray");
                incarray = extras.getStringArray("micmsinc");
                exparray = extras.getStringArray("micmsexp");
                incpo = extras.getInt("micmsincpo");
                exppo = extras.getInt("micmsexppo");
                int acc = 0;
                // The non-empty slots are counted to size accountFilterNames. The copy that
                // follows keeps each name at the index it had in accountFilter.
                for (int i = 0; i < accountFilter.length; i++) {
                    if (!accountFilter[i].equals("")) {
                        acc = acc + 1;
                    }
                }
                accountFilterNames = new String[acc];
                for (int j = 0; j < accountFilter.length; j++) {
                    if (!accountFilter[j].equals("")) {
                        accountFilterNames[j] = accountFilter[j];
                    }
                }
                String elementlist = Arrays.toString(accountFilterNames);
                // n counts the empty slots. A value below accountCount means some account is
                // chosen and its names are shown; a value equal to it means none is chosen and the
                // label reads All. Example: with 3 accounts and slots [Cash, "", ""], n is 2 and
                // the label is [Cash].
                int n = 0;
                for (int a = 0; a < accountCount; a++) {
                    if (accountFilter[a].equals("")) {
                        n++;
                    }
                }
                if (n >= 0 && n < accountCount) {
                    filterText.setText(elementlist);
                } else if (n == accountCount) {
                    filterText.setText("All");
                }

            } else {
                // Without the marker extra the slots are blanked again, so every account is
                // listed.
                for (int i = 0; i < accountCount; i++) {
                    accountFilter[i] = "";
                }
                filterText.setText("All");
            }
        } catch (Exception e) {
        }

        //-------Data Adapter for List View-----------//

        try {
            listView = (ListView) findViewById(R.id.listview2);
            adapter = new adaptIE(this, R.layout.ielistitems);
            listView.setAdapter(adapter);
            listView.setLongClickable(true);
            // A long press remembers the row position for textpassed3, which deletes the entry at
            // that position, and shows DialogDisplay2. Returning false leaves the press
            // unconsumed.
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    DialogDisplay2 dialog=new DialogDisplay2();
                    dialog.show(getSupportFragmentManager(),"my_dialog1");
                    longClickPosition = position;
                    return false;
                }
            });
        }catch (Exception e){}

        //____spinner____//
        try
        {
            // Position 0 always holds this Select month placeholder, and the spinner listener
            // loads nothing for position 0.
            desc_adapter.add("Select month");
            desc_adapter.notifyDataSetChanged();
        }catch (Exception e){
        }
        try {
            // Builds one "Mon YYYY" label for each distinct month and year in the full entries
            // list, in cursor order. Columns 2 and 3 are read as month and year.
            dbhelperienew dbhelperienew = new dbhelperienew(this);
            SQLiteDatabase sqLiteDatabase = dbhelperienew.getReadableDatabase();
            Cursor cursor = dbhelperienew.getListforie(sqLiteDatabase);
            String temp_month = "0", temp_year = "0", mont = "0";
            month = "0";
            year = "0";
            // The spinner is shown only when the entries table has at least one row.
            if (cursor.moveToFirst())
            {
                spinner.setVisibility(View.VISIBLE);
                do{
                    month = cursor.getString(2);
                    year = cursor.getString(3);
                    // Month numbers map to the same short names that the spinner listener parses
                    // back. A number outside 1 to 12 keeps the name from the previous row.
                    if(month.equals("1")){
                        mont = "Jan";
                    }if(month.equals("2")){
                        mont = "Feb";
                    }if(month.equals("3")){
                        mont = "Mar";
                    }if(month.equals("4")){
                        mont = "Apr";
                    }if(month.equals("5")){
                        mont = "May";
                    }if(month.equals("6")){
                        mont = "June";
                    }if(month.equals("7")){
                        mont = "July";
                    }if(month.equals("8")){
                        mont = "Aug";
                    }if(month.equals("9")){
                        mont = "Sep";
                    }if(month.equals("10")){
                        mont = "Oct";
                    }if(month.equals("11")){
                        mont = "Nov";
                    }if(month.equals("12")){
                        mont = "Dec";
                    }if(!temp_month.equals(month) || !temp_year.equals(year)) {
                        int n = 0;
                        for (int j = 0; j < desc_adapter.getCount(); j++) {
                            try {
                                if (desc_adapter.getItem(j).equals(mont + " " + year)) {
                                    n = n + 1;
                                }
                            } catch (NullPointerException ex) {
                            }
                        }
                        if (n == 0) {
                            // getCount is zero here only if the placeholder add above failed. In
                            // that case the placeholder is added in place of the label, and month
                            // and year take its two words.
                            if (desc_adapter.getCount() == 0) {
                                desc_adapter.add("Select month");
                                desc_adapter.notifyDataSetChanged();
                                month = "Select";
                                year = "month";
                                mont = "Select";
                            } else {
                                desc_adapter.add(mont + " " + year);
                                desc_adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    // The previous row's month and year are kept for the run check on the next
                    // row.
                    temp_month = month;
                    temp_year = year;
                }while(cursor.moveToNext());
                cursor.close();
            }
            else
            {
                spinner.setVisibility(View.INVISIBLE);
            }
            sqLiteDatabase.close();
            dbhelperienew.close();
        }catch (Exception ex) {}

        // The spinner gets the adapter only after it is filled. The selection is then restored
        // twice: first by the index under eshseli, then by the label under eshselectedstring,
        // which overrides the index when the label exists and otherwise falls back to position 0.
        spinner.setAdapter(desc_adapter);
        try {
            Bundle extras = getIntent().getExtras();
            if (extras.getString("eshmatmonth") != null) {
                int i = extras.getInt("eshseli");
                spinner.setSelection(i);
                // typeCode comes back from eshnub. Without that extra it stays 0, and spinner
                // selections load nothing until the income or expense button is pressed.
                typeCode = extras.getInt("eshnub");
            }
        } catch (Exception e) {
            spinner.setSelection(0);
        }
        try {
            Bundle extras = getIntent().getExtras();
            if (extras.getString("eshmatmonth") != null) {
                String fg = extras.getString("eshselectedstring");
                String g = fg;
                if (desc_adapter.getPosition(g) != -1) {
                    spinner.setSelection(desc_adapter.getPosition(g));
                } else {
                    spinner.setSelection(0);
                }
            }
        } catch (Exception e) {
            spinner.setSelection(0);
        }
        try {

            // Scroll state from the intent is applied here, and the spinner listener applies it
            // again after its load, once the rows exist.
            listState = getIntent().getExtras().getParcelable("eshtg1");
            listView.onRestoreInstanceState(listState);
        }catch (Exception e){}

        incselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The static selection list of adapter_checkbox is emptied before every checkbox
                // dialog is shown, here, for expenses below, and in the filter menu item.
                adapter_checkbox.selection.clear();
                Checkboxdialog_incexp checkboxdialog_incexp=new Checkboxdialog_incexp();
                checkboxdialog_incexp.show(getSupportFragmentManager(),"checkbox");
            }
        });
        expselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter_checkbox.selection.clear();
                Checkboxdialog_incexp1 checkboxdialog_incexp1=new Checkboxdialog_incexp1();
                checkboxdialog_incexp1.show(getSupportFragmentManager(),"checkbox");
            }
        });

        //spinner

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Turns a "Mon YYYY" label back into a month number and a year. Example: Mar 2021
                // gives month 3 and year 2021. For Select month no name matches, so month keeps
                // its old value and year becomes month, but position 0 never loads.
                String item = spinner.getItemAtPosition(position).toString();
                if(item.contains("Jan")){
                    month = "1";
                }
                if(item.contains("Feb")){
                    month = "2";
                }
                if(item.contains("Mar")){
                    month = "3";
                }
                if(item.contains("Apr")){
                    month = "4";
                }
                if(item.contains("May")){
                    month = "5";
                }
                if(item.contains("June")){
                    month = "6";
                }
                if(item.contains("July")){
                    month = "7";
                }
                if(item.contains("Aug")){
                    month = "8";
                }
                if(item.contains("Sep")){
                    month = "9";
                }
                if(item.contains("Oct")){
                    month = "10";
                }
                if(item.contains("Nov")){
                    month = "11";
                }
                if(item.contains("Dec")){
                    month = "12";
                }
                // Everything after the first space, with spaces removed, becomes the year.
                int idx = item.indexOf(" ");
                year = item.substring(idx);
                String yea = year.replaceAll(" ","");
                year = yea;
                // Any real month reloads with the current typeCode and account slots; emptyText
                // then shows the no-entries message when nothing passed the filters.
                if(position!=0) {
                    function_one(month, year, typeCode,accountFilter);
                    if (listView.getCount() == 0) {
                        emptyText.setText("No Entries Yet !!");
                    } else {
                        emptyText.setText("");
                    }
                    try {
                        Bundle extras = getIntent().getExtras();
                        listState = extras.getParcelable("eshtg1");
                        listView.onRestoreInstanceState(listState);
                    }catch (Exception e){}}
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        incomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Income is highlighted and expense greyed; function_one sets the same two colors
                // for typeCode 33.
                incomeButton.setBackgroundColor(Color.parseColor("#6cbb3c"));
                expenseButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
                // clicked and typeCode are set before loading, so later reloads from the dialogs,
                // the spinner and deletes keep showing income.
                clicked = 1;
                typeCode = 33;
                int n = 0;
                // n counts the empty account slots to pick between the account-filtered loader and
                // the unfiltered one.
                for (int i = 0; i < accountCount; i++) {
                    if (accountFilter[i].equals("")) {
                        n++;
                    }
                }
                // n >= 0 always holds, so this branch runs whenever at least one slot is filled.
                // With accountCount 0, n and accountCount are both 0 and the unfiltered branch
                // runs.
                if (n >= 0 && n < accountCount) {
                    selectedType = 1;
                    list_one.clear();
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                    databaseHelper = new dbhelperienew(getApplicationContext());
                    database = databaseHelper.getReadableDatabase();
                    // getMonthdetails_sorted returns the rows for the given month and year. The
                    // loop reads column 0 as num, 1 as date, 2 as month, 3 as year, 4 as the
                    // Income or Expense type, 5 as sub-category, 6 as amount, 7 as account and 9
                    // as description.
                    Cursor cursor = databaseHelper.getMonthdetails_sorted(month, year, database);
                    if(cursor.moveToFirst())
                    {int k = 0; double sum = 0;
                        // h is taken once per row, so every item a row produces carries the count
                        // of items added before that row, starting at 0.
                        do{String h = Integer.toString(k);
                            String num = cursor.getString(0);
                            String date = cursor.getString(1);
                            String month = cursor.getString(2);
                            // This assigns the year field, while month is a local that hides the
                            // field.
                            year = cursor.getString(3);
                            String amount = cursor.getString(6);
                            String type = cursor.getString(4);
                            double i = Double.parseDouble(amount);
                            // The pattern #,###,###.## groups thousands and keeps at most two
                            // decimals, dropping trailing zeros. For example, 1500 becomes 1,500
                            // and 1234.567 becomes 1,234.57.
                            DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                            String formatted = formatter.format(i);
                            String acco = cursor.getString(7);
                            String sub = cursor.getString(5);
                            // A row is added once for each filled account slot equal to its
                            // account, so an account listed twice shows its rows twice.
                            for(int f=0;f<accountCount;f++) {
                                if (!accountFilter[f].equals("") && acco.equals(accountFilter[f])) {
                                    double g = Double.parseDouble(amount);
                                    if (type.equals("Income")) {
                                        if (incpo == 1) {
                                            // With the income category filter on, a row is added
                                            // once for each incarray slot equal to its
                                            // sub-category.
                                            for (int j = 0; j < incarray.length; j++) {
                                                if (sub.equals(incarray[j])) {
                                                    // sum is the running total of every item added so
                                                    // far, so formatted1 is the total up to and
                                                    // including this item. Example: income rows of 1500
                                                    // and 250.5 show totals of 1,500 and 1,750.5.
                                                    sum = sum + g;
                                                    String des = cursor.getString(9);
                                                    DecimalFormat f1 = new DecimalFormat("#,###,###.##");
                                                    String formatted1 = f1.format(sum);
                                                    newproviderclass newproviderclass = new newproviderclass(h, date, month, year, formatted, formatted1, sub, acco, des, type, num);
                                                    adapter.add(newproviderclass);
                                                    k++;
                                                }
                                            }
                                        } else {
                                            // With the category filter off, every Income row for a
                                            // matching account is added and counted in the total.
                                            sum = sum + g;
                                            String des = cursor.getString(9);
                                            DecimalFormat f1 = new DecimalFormat("#,###,###.##");
                                            String formatted1 = f1.format(sum);
                                            newproviderclass newproviderclass = new newproviderclass(h, date, month, year, formatted, formatted1, sub, acco, des, type, num);
                                            adapter.add(newproviderclass);
                                            k++;
                                        }
                                    }
                                }
                            }
                        }while(cursor.moveToNext());}
                    // The adapter is set on the list again after filling, and the handles are
                    // closed because each load opens fresh ones.
                    cursor.close();
                    listView.setAdapter(adapter);
                    database.close();
                    databaseHelper.close();
                } else if (n == accountCount) {
                    // No account is chosen, so every row of the month is considered; the type and
                    // category checks still apply.
                    selectedType = 1;
                    list_one.clear();
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                    databaseHelper = new dbhelperienew(getApplicationContext());
                    database = databaseHelper.getReadableDatabase();
                    Cursor cursor = databaseHelper.getMonthdetails_sorted(month, year, database);
                    if(cursor.moveToFirst())
                    {int k = 0; double sum = 0;
                        do{String h = Integer.toString(k);
                            String num = cursor.getString(0);
                            String date = cursor.getString(1);
                            String month = cursor.getString(2);
                            year = cursor.getString(3);
                            String amount = cursor.getString(6);
                            String type = cursor.getString(4);
                            double i = Double.parseDouble(amount);
                            DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                            String formatted = formatter.format(i);
                            String acco = cursor.getString(7);
                            String sub = cursor.getString(5);
                            // Without the account loop each row is examined once, so an Income row
                            // adds at most one item here unless incarray names its category more
                            // than once.
                            double g = Double.parseDouble(amount);
                            if (type.equals("Income")) {
                                if (incpo == 1) {
                                    for (int j = 0; j < incarray.length; j++) {
                                        if (sub.equals(incarray[j])) {
                                            sum = sum + g;
                                            String des = cursor.getString(9);
                                            DecimalFormat f1 = new DecimalFormat("#,###,###.##");
                                            String formatted1 = f1.format(sum);
                                            newproviderclass newproviderclass = new newproviderclass(h, date, month, year, formatted, formatted1, sub, acco, des, type, num);
                                            adapter.add(newproviderclass);
                                            k++;
                                        }
                                    }
                                } else {
                                    sum = sum + g;
                                    String des = cursor.getString(9);
                                    DecimalFormat f1 = new DecimalFormat("#,###,###.##");
                                    String formatted1 = f1.format(sum);
                                    newproviderclass newproviderclass = new newproviderclass(h, date, month, year, formatted, formatted1, sub, acco, des, type, num);
                                    adapter.add(newproviderclass);
                                    k++;
                                }
                            }
                        }while(cursor.moveToNext());}
                    cursor.close();
                    listView.setAdapter(adapter);
                    database.close();
                    databaseHelper.close();
                }
                // The message depends on the list count after the load, whichever branch ran.
                if (listView.getCount() == 0) {
                    emptyText.setText("No Entries Yet !!");
                } else {
                    emptyText.setText("");
                }
            }
        });

        // Mirrors the income handler, using typeCode 34, selectedType 2, Expense rows, and
        // exparray with exppo for the category filter.
        expenseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                incomeButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
                expenseButton.setBackgroundColor(Color.parseColor("#f88017"));
                // clicked 2 and typeCode 34 make later reloads show expenses.
                clicked = 2;
                typeCode = 34;
                int n = 0;
                for (int i = 0; i < accountCount; i++) {
                    if (accountFilter[i].equals("")) {
                        n++;
                    }
                }
                if (n >= 0 && n < accountCount) {
                    selectedType = 2;
                    list_one.clear();
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                    databaseHelper = new dbhelperienew(getApplicationContext());
                    database = databaseHelper.getReadableDatabase();
                    Cursor cursor = databaseHelper.getMonthdetails_sorted(month, year, database);
                    if(cursor.moveToFirst())
                    {int k = 0; double sum = 0;
                        do{String h = Integer.toString(k);
                            String num = cursor.getString(0);
                            String date = cursor.getString(1);
                            String month = cursor.getString(2);
                            year = cursor.getString(3);
                            String amount = cursor.getString(6);
                            String type = cursor.getString(4);
                            double i = Double.parseDouble(amount);
                            DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                            String formatted = formatter.format(i);
                            String acco = cursor.getString(7);
                            String sub = cursor.getString(5);
                            // Each filled slot equal to the row's account lets the row through
                            // once, so its items are repeated once per matching slot.
                            for(int f = 0;f<accountCount;f++) {
                                if (!accountFilter[f].equals("") && acco.equals(accountFilter[f])) {
                                    double g = Double.parseDouble(amount);
                                    // Only Expense rows pass, so the running total here sums
                                    // expenses only.
                                    if (type.equals("Expense")) {
                                        if (exppo == 1) {
                                            // Each exparray slot equal to the row's sub-category
                                            // adds one item; null slots never match.
                                            for (int j = 0; j < exparray.length; j++) {
                                                if (sub.equals(exparray[j])) {
                                                    sum = sum + g;
                                                    String des = cursor.getString(9);
                                                    DecimalFormat f1 = new DecimalFormat("#,###,###.##");
                                                    String formatted1 = f1.format(sum);
                                                    newproviderclass newproviderclass = new newproviderclass(h, date, month, year, formatted, formatted1, sub, acco, des, type, num);
                                                    adapter.add(newproviderclass);
                                                    k++;
                                                }
                                            }
                                        } else {
                                            sum = sum + g;
                                            String des = cursor.getString(9);
                                            DecimalFormat f1 = new DecimalFormat("#,###,###.##");
                                            String formatted1 = f1.format(sum);
                                            newproviderclass newproviderclass = new newproviderclass(h, date, month, year, formatted, formatted1, sub, acco, des, type, num);
                                            adapter.add(newproviderclass);
                                            k++;
                                        }
                                    }
                                }
                            }
                        }while(cursor.moveToNext());}
                    cursor.close();
                    listView.setAdapter(adapter);
                    database.close();
                    databaseHelper.close();
                } else if (n == accountCount) {
                    // Unfiltered expense branch: every Expense row of the month, still subject to
                    // the exppo category filter.
                    selectedType = 2;
                    list_one.clear();
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                    databaseHelper = new dbhelperienew(getApplicationContext());
                    database = databaseHelper.getReadableDatabase();
                    Cursor cursor = databaseHelper.getMonthdetails_sorted(month, year, database);
                    if(cursor.moveToFirst())
                    {int k = 0; double sum = 0;
                        do{String h = Integer.toString(k);
                            String num = cursor.getString(0);
                            String date = cursor.getString(1);
                            String month = cursor.getString(2);
                            year = cursor.getString(3);
                            String amount = cursor.getString(6);
                            String type = cursor.getString(4);
                            double i = Double.parseDouble(amount);
                            DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                            String formatted = formatter.format(i);
                            String acco = cursor.getString(7);
                            String sub = cursor.getString(5);
                            double g = Double.parseDouble(amount);
                            if (type.equals("Expense")) {
                                if (exppo == 1) {
                                    for (int j = 0; j < exparray.length; j++) {
                                        if (sub.equals(exparray[j])) {
                                            sum = sum + g;
                                            String des = cursor.getString(9);
                                            DecimalFormat f1 = new DecimalFormat("#,###,###.##");
                                            String formatted1 = f1.format(sum);
                                            newproviderclass newproviderclass = new newproviderclass(h, date, month, year, formatted, formatted1, sub, acco, des, type, num);
                                            adapter.add(newproviderclass);
                                            k++;
                                        }
                                    }
                                } else {
                                    sum = sum + g;
                                    String des = cursor.getString(9);
                                    DecimalFormat f1 = new DecimalFormat("#,###,###.##");
                                    String formatted1 = f1.format(sum);
                                    newproviderclass newproviderclass = new newproviderclass(h, date, month, year, formatted, formatted1, sub, acco, des, type, num);
                                    adapter.add(newproviderclass);
                                    k++;
                                }
                            }
                        }while(cursor.moveToNext());}
                    cursor.close();
                    listView.setAdapter(adapter);
                    database.close();
                    databaseHelper.close();
                }
                // The message is updated from the list count after either branch.
                if (listView.getCount() == 0) {
                    emptyText.setText("No Entries Yet !!");
                } else {
                    emptyText.setText("");
                }
            }
        });
    }
    /**
     * Reload used by the spinner, the checkbox callbacks and textpassed3. It runs the same four
     * loaders as the two button handlers but takes month, year, type code and account slots as
     * parameters. It sets the button colors but not clicked, and callingAcc must have at least
     * accountCount slots. With a typeCode other than 33 or 34 the adapter is left as it was.
     */
    public void function_one(String selectedMonth, String selectedYear, int typeCode,String[] callingAcc) {
        int n = 0;
        // The count of empty slots picks the branch: fewer than accountCount empty slots means the
        // rows are filtered by account.
        for (int i = 0; i < accountCount; i++) {
            if (callingAcc[i].equals("")) {
                n++;
            }
        }
        // 33 selects income and 34 selects expense, the same codes the buttons store in the
        // typeCode field.
        if (typeCode == 33) {
            incomeButton.setBackgroundColor(Color.parseColor("#6cbb3c"));
            expenseButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
            if (n >= 0 && n < accountCount) {
                selectedType = 1;
                list_one.clear();
                adapter.clear();
                adapter.notifyDataSetChanged();
                databaseHelper = new dbhelperienew(getApplicationContext());
                database = databaseHelper.getReadableDatabase();
                // The rows come from the month and year passed in, not from the fields, although
                // callers pass the fields.
                Cursor cursor = databaseHelper.getMonthdetails_sorted(selectedMonth, selectedYear, database);
                if(cursor.moveToFirst())
                {int k = 0; double sum = 0;
                    do{String h = Integer.toString(k);
                        String num = cursor.getString(0);
                        String date = cursor.getString(1);
                        String month = cursor.getString(2);
                        // year here is a local, so the year field is left untouched, unlike in the
                        // button handlers.
                        String year = cursor.getString(3);
                        String amount = cursor.getString(6);
                        String type = cursor.getString(4);
                        double i = Double.parseDouble(amount);
                        DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                        String formatted = formatter.format(i);
                        String acco = cursor.getString(7);
                        String sub = cursor.getString(5);
                        // A row's items are repeated for every filled slot in callingAcc that
                        // equals its account.
                        for(int f = 0;f<accountCount;f++) {
                            if (!callingAcc[f].equals("") && acco.equals(callingAcc[f])) {
                                double g = Double.parseDouble(amount);
                                if (type.equals("Income")) {
                                    // With incpo 1, an item is added for each incarray slot equal
                                    // to the row's sub-category; with 0, every Income row passes.
                                    if (incpo == 1) {
                                        for (int j = 0; j < incarray.length; j++) {
                                            if (sub.equals(incarray[j])) {
                                                sum = sum + g;
                                                String des = cursor.getString(9);
                                                DecimalFormat f1 = new DecimalFormat("#,###,###.##");
                                                String formatted1 = f1.format(sum);
                                                newproviderclass newproviderclass = new newproviderclass(h, date, month, year, formatted, formatted1, sub, acco, des, type, num);
                                                adapter.add(newproviderclass);
                                                k++;
                                            }
                                        }
                                    } else {
                                        sum = sum + g;
                                        String des = cursor.getString(9);
                                        DecimalFormat f1 = new DecimalFormat("#,###,###.##");
                                        String formatted1 = f1.format(sum);
                                        newproviderclass newproviderclass = new newproviderclass(h, date, month, year, formatted, formatted1, sub, acco, des, type, num);
                                        adapter.add(newproviderclass);
                                        k++;
                                    }
                                }
                            }
                        }
                    }while(cursor.moveToNext());
                }
                cursor.close();
                listView.setAdapter(adapter);
                database.close();
                databaseHelper.close();
            }else if (n == accountCount) {
                // Unfiltered income load, taken when every account slot is empty or there are no
                // accounts.
                selectedType = 1;
                list_one.clear();
                adapter.clear();
                adapter.notifyDataSetChanged();
                databaseHelper = new dbhelperienew(getApplicationContext());
                database = databaseHelper.getReadableDatabase();
                Cursor cursor = databaseHelper.getMonthdetails_sorted(selectedMonth, selectedYear, database);
                if(cursor.moveToFirst())
                {int k = 0; double sum = 0;
                    do{String h = Integer.toString(k);
                        String num = cursor.getString(0);
                        String date = cursor.getString(1);
                        String month = cursor.getString(2);
                        String year = cursor.getString(3);
                        String amount = cursor.getString(6);
                        String type = cursor.getString(4);
                        double i = Double.parseDouble(amount);
                        DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                        String formatted = formatter.format(i);
                        String acco = cursor.getString(7);
                        String sub = cursor.getString(5);
                        double g = Double.parseDouble(amount);
                        if (type.equals("Income")) {
                            if (incpo == 1) {
                                for (int j = 0; j < incarray.length; j++) {
                                    if (sub.equals(incarray[j])) {
                                        sum = sum + g;
                                        String des = cursor.getString(9);
                                        DecimalFormat f1 = new DecimalFormat("#,###,###.##");
                                        String formatted1 = f1.format(sum);
                                        newproviderclass newproviderclass = new newproviderclass(h, date, month, year, formatted, formatted1, sub, acco, des,type, num);
                                        adapter.add(newproviderclass);
                                        k++;
                                    }
                                }
                            } else {
                                sum = sum + g;
                                String des = cursor.getString(9);
                                DecimalFormat f1 = new DecimalFormat("#,###,###.##");
                                String formatted1 = f1.format(sum);
                                newproviderclass newproviderclass = new newproviderclass(h, date, month, year, formatted, formatted1, sub, acco, des, type, num);
                                adapter.add(newproviderclass);
                                k++;
                            }
                        }
                    }while(cursor.moveToNext());
                }
                cursor.close();
                listView.setAdapter(adapter);
                database.close();
                databaseHelper.close();
            }
        }else if (typeCode == 34) {
            incomeButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
            expenseButton.setBackgroundColor(Color.parseColor("#f88017"));
            if (n >= 0 && n < accountCount) {
                selectedType = 2;
                list_one.clear();
                adapter.clear();
                adapter.notifyDataSetChanged();
                databaseHelper = new dbhelperienew(getApplicationContext());
                database = databaseHelper.getReadableDatabase();
                Cursor cursor = databaseHelper.getMonthdetails_sorted(selectedMonth, selectedYear, database);
                if (cursor.moveToFirst()) {
                    int k = 0;
                    double sum = 0;
                    do {
                        String h = Integer.toString(k);
                        String num = cursor.getString(0);
                        String date = cursor.getString(1);
                        String month = cursor.getString(2);
                        String year = cursor.getString(3);
                        String amount = cursor.getString(6);
                        String type = cursor.getString(4);
                        double i = Double.parseDouble(amount);
                        DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                        String formatted = formatter.format(i);
                        String acco = cursor.getString(7);
                        String sub = cursor.getString(5);
                        // Account matching works the same way as in the income path.
                        for (int f = 0;f<accountCount; f++) {
                            if (!callingAcc[f].equals("") && acco.equals(callingAcc[f])) {
                                double g = Double.parseDouble(amount);
                                if (type.equals("Expense")) {
                                    if (exppo == 1) {
                                        for (int j = 0; j < exparray.length; j++) {
                                            if (sub.equals(exparray[j])) {
                                                sum = sum + g;
                                                String des = cursor.getString(9);
                                                DecimalFormat f1 = new DecimalFormat("#,###,###.##");
                                                String formatted1 = f1.format(sum);
                                                newproviderclass newproviderclass = new newproviderclass(h, date, month, year, formatted, formatted1, sub, acco, des, type, num);
                                                adapter.add(newproviderclass);
                                                k++;
                                            }
                                        }
                                    } else {
                                        sum = sum + g;
                                        String des = cursor.getString(9);
                                        DecimalFormat f1 = new DecimalFormat("#,###,###.##");
                                        String formatted1 = f1.format(sum);
                                        newproviderclass newproviderclass = new newproviderclass(h, date, month, year, formatted, formatted1, sub, acco, des, type, num);
                                        adapter.add(newproviderclass);
                                        k++;
                                    }
                                }
                            }
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
                listView.setAdapter(adapter);
                database.close();
                databaseHelper.close();
            } else if (n == accountCount) {
                // Unfiltered expense load, taken when every account slot is empty.
                selectedType = 2;
                list_one.clear();
                adapter.clear();
                adapter.notifyDataSetChanged();
                databaseHelper = new dbhelperienew(getApplicationContext());
                database = databaseHelper.getReadableDatabase();
                Cursor cursor = databaseHelper.getMonthdetails_sorted(selectedMonth, selectedYear, database);
                if (cursor.moveToFirst()) {
                    int k = 0;
                    double sum = 0;
                    do {
                        String h = Integer.toString(k);
                        String num = cursor.getString(0);
                        String date = cursor.getString(1);
                        String month = cursor.getString(2);
                        String year = cursor.getString(3);
                        String amount = cursor.getString(6);
                        String type = cursor.getString(4);
                        double i = Double.parseDouble(amount);
                        DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                        String formatted = formatter.format(i);
                        String acco = cursor.getString(7);
                        String sub = cursor.getString(5);
                        double g = Double.parseDouble(amount);
                        if (type.equals("Expense")) {
                            if (exppo == 1) {
                                for (int j = 0; j < exparray.length; j++) {
                                    if (sub.equals(exparray[j])) {
                                        sum = sum + g;
                                        String des = cursor.getString(9);
                                        DecimalFormat f1 = new DecimalFormat("#,###,###.##");
                                        String formatted1 = f1.format(sum);
                                        newproviderclass newproviderclass = new newproviderclass(h, date, month, year, formatted, formatted1, sub, acco, des, type, num);
                                        adapter.add(newproviderclass);
                                        k++;
                                    }
                                }
                            } else {
                                sum = sum + g;
                                String des = cursor.getString(9);
                                DecimalFormat f1 = new DecimalFormat("#,###,###.##");
                                String formatted1 = f1.format(sum);
                                newproviderclass newproviderclass = new newproviderclass(h, date, month, year, formatted, formatted1, sub, acco, des, type, num);
                                adapter.add(newproviderclass);
                                k++;
                            }
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
                listView.setAdapter(adapter);
                database.close();
                databaseHelper.close();
            }
        }
    }
    /**
     * Starts NewIEReports without calling super, so this activity is not finished by the back key.
     */
    @Override
    public void onBackPressed()
    {
        Intent intent=new Intent(this,NewIEReports.class);
        startActivity(intent);
    }
    /**
     * Receives the account names picked in a checkbox dialog. Both slot arrays are blanked, then
     * the names are written from slot 0 upward, so elem must not hold more than accountCount
     * names. Example: with accounts Cash, Bank and Card and elem [Bank], the slots become [Bank,
     * "", ""] and the label reads [Bank]. An empty elem shows All and loads unfiltered.
     */
    @Override
    public void passcheckbox(final ArrayList<String> elem)
    {
        for(int i=0;i<accountSelection.length;i++){
            accountSelection[i] = "";
            accountFilter[i] = "";
        }
        for(int i=0;i<elem.size();i++){
            accountSelection[i]=elem.get(i);
        }
        for (int i=0;i<elem.size();i++) {
            accountFilter[i] = accountSelection[i];
        }
        int n = 0;
        for (int i = 0; i < accountSelection.length;i++) {
            if (!accountSelection[i].equals("")) {
                n = n + 1;
            }
        }
        accountFilterNames = new String[n];
        for (int i = 0; i < accountSelection.length; i++) {
            if (!accountSelection[i].equals("")) {
                accountFilterNames[i] = accountSelection[i];
            }
        }
        String elementlist = Arrays.toString(accountFilterNames);
        // Removes the word null that Arrays.toString prints for any slot left unset.
        String elementlist1 = elementlist.replaceAll("null","");
        if (elem.size() != 0) {
            filterText.setText(elementlist1);
        } else {
            filterText.setText("All");
        }
        // Either value of clicked reloads the current month, year and typeCode with the new slots,
        // which accountSelection and accountFilter now hold alike.
        if (clicked == 1) {
            function_one(month, year, typeCode,accountSelection);

            if (listView.getCount() == 0) {
                emptyText.setText("No Entries Yet !!");
            }
            else{
                emptyText.setText("");
            }
        } else {
            function_one(month, year, typeCode,accountSelection);
            if (listView.getCount() == 0) {
                emptyText.setText("No Entries Yet !!");
            }
            else{
                emptyText.setText("");
            }
        }
    }

    /**
     * The filter item opens the account checkbox dialog. Every item not listed, including the
     * action bar up arrow, goes to onBackPressed, and the method returns true for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id=item.getItemId();
        switch (id)
        {
            case R.id.info:
                InfoDisplay infoDisplay=new InfoDisplay();
                infoDisplay.show(getSupportFragmentManager(),"info");
                break;
            case R.id.filter:
                adapter_checkbox.selection.clear();
                Checkboxdialog1 checkboxdialog1=new Checkboxdialog1();
                checkboxdialog1.show(getSupportFragmentManager(),"checkbox");
                break;
            case R.id.home1:
                Intent intent = new Intent(this,MainActivity.class);
                startActivity(intent);
                break;
            default:
                onBackPressed();
        }
        return true;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflates filtermenu, whose info, filter and home1 items onOptionsItemSelected handles.
        MenuInflater menuinflater = getMenuInflater();
        menuinflater.inflate(R.menu.filtermenu, menu);
        return super.onCreateOptionsMenu(menu);
    }
    /**
     * Callback that deletes the entry at longClickPosition; the position argument is not read.
     * Only the newest 200 entry numbers may be deleted, judged against the number of the last row
     * in getListforie.
     */
    @Override
    public void textpassed3(int position) {
        try
        {
            String mn,inex,sub,date,month,year;
            // The entry number, read as getNum, identifies the row to delete and to renumber
            // after.
            newproviderclass newproviderclass= (newproviderclass)adapter.getItem(longClickPosition);
            mn=newproviderclass.getNum();
            inex=newproviderclass.getInex();
            sub=newproviderclass.getSub();
            date=newproviderclass.getDate();
            month=newproviderclass.getMonth();
            year=newproviderclass.getYear();
            databaseHelper=new dbhelperienew(this);
            database=databaseHelper.getReadableDatabase();
            Cursor cursor=databaseHelper.getListforie(database);
            int r=0;
            if(cursor.moveToLast())
            {
                // r is the entry number of the last row; with an empty table it stays 0.
                r=Integer.parseInt(cursor.getString(0));
            }
            cursor.close();
            // only the latest 200 entries may be deleted
            int g=r-200;
            // Example: with r = 500, g is 300, so entries 300 and below are refused and 301 to 500
            // may be deleted.
            if(Integer.parseInt(mn)<=g)
            {
                Toast.makeText(this,"Can't delete this old entry. You can edit the amount as '0'",Toast.LENGTH_LONG).show();
            }
            else {
                // The delete comes first and the renumbering second. The list reload follows both,
                // so it shows the new numbers and balances.
                databaseHelper.deleteinformations1(mn, database);
                database.close();
                databaseHelper.close();
                Toast.makeText(this, "Entry deleted", Toast.LENGTH_SHORT).show();
                // The scroll position is saved before the reload and restored after it.
                Parcelable listSate = listView.onSaveInstanceState();
                updateafterdelie(mn);
                // The list is detached while function_one clears and refills the adapter;
                // function_one sets it back.
                listView.setAdapter(null);
                function_one(this.month, this.year, typeCode,accountFilter);
                // After each delete the whole entries table is exported again to
                // Income_Expense.csv. The file is written only when WRITE_EXTERNAL_STORAGE is
                // granted; otherwise no file is touched.
                String filename = "Income_Expense" + ".csv";
                int havePermission = checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (havePermission == PackageManager.PERMISSION_GRANTED) {
                    File externalStorageDirectory = Environment.getExternalStorageDirectory();
                    File folder = new File(externalStorageDirectory.getAbsolutePath() + "/Wallet Status/Income and Expense");
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }
                    File file = new File(folder, filename);
                    CSVWriter csvWriter = null;
                    Cursor curCSV = null;
                    try {
                        // FileWriter opens without append, so the file is rewritten from scratch:
                        // a header of the cursor's column names, then 14 columns for each row.
                        file.createNewFile();
                        csvWriter = new CSVWriter(new FileWriter(file));
                        csvDbHelper = new dbhelperienew(this);
                        csvDatabase = csvDbHelper.getReadableDatabase();
                        curCSV = csvDbHelper.getListforie(csvDatabase);
                        csvWriter.writeNext(curCSV.getColumnNames());
                        if (curCSV.moveToFirst()) {
                            do {
                                String arrStr[] = {curCSV.getString(0), curCSV.getString(1), curCSV.getString(2), curCSV.getString(3), curCSV.getString(4), curCSV.getString(5), curCSV.getString(6), curCSV.getString(7), curCSV.getString(8), curCSV.getString(9), curCSV.getString(10), curCSV.getString(11), curCSV.getString(12), curCSV.getString(13),};
                                csvWriter.writeNext(arrStr);
                            } while (curCSV.moveToNext());
                        }
                    } catch (Exception exe) {
                        // Export failures are logged under the tag Entry and do not stop the list
                        // refresh that follows.
                        Log.e("Entry", exe.getMessage(), exe);
                    } finally {
                        try {
                            // The writer's close has its own catch, so a failure there still lets
                            // the cursor, database and helper close.
                            if (csvWriter != null) {
                                csvWriter.close();
                            }
                        } catch (Exception closeEx) {
                            Log.e("Entry", closeEx.getMessage(), closeEx);
                        }
                        if (curCSV != null) {
                            curCSV.close();
                        }
                        if (csvDatabase != null) {
                            csvDatabase.close();
                        }
                        if (csvDbHelper != null) {
                            csvDbHelper.close();
                        }
                    }
                }
                // The saved scroll position is restored once the reloaded rows are in place.
                listView.onRestoreInstanceState(listSate);
                if (listView.getCount() == 0) {
                    emptyText.setText("No Entries Yet !!");
                } else {
                    emptyText.setText("");
                }
            }
            // In the refused case these close the handles opened at the start; after a delete,
            // later calls have reassigned these fields to the handles they opened.
            database.close();
            databaseHelper.close();
        }catch (Exception e){}
    }
    // Renumbers the entries after the deleted one and recomputes their running balance
    public void updateafterdelie(String mnu)
    {
        try
        {
        // q is the first number after the deleted entry and a the one before it; the stored
        // balance of a seeds the new balances. Example: deleting 5 gives q = 6 and a = 4. If entry
        // 4 holds 1000, an income of 200 at entry 6 becomes entry 5 with balance 1200.0, and an
        // expense of 50 at entry 7 becomes entry 6 with 1150.0.
        int q=Integer.parseInt(mnu);
        q=q+1;
        int a=q-2;
        databaseHelper=new dbhelperienew(this);
        database=databaseHelper.getReadableDatabase();
        Cursor cursor1=databaseHelper.getListforie(database);
        int deletedNum=Integer.parseInt(mnu);
        // Deleting entry 0 leaves no earlier balance to start from, so updatebalie renumbers and
        // recomputes the whole table instead.
        if(deletedNum!=0)
        {
        if(cursor1.moveToFirst())
        {int k;double h = 0;
            do {
                String inex,num1,date,month,year,sub,des,acc;String formatted3 = "0.0";
                int lpu = 0;
                num1 = cursor1.getString(0);
                lpu = Integer.parseInt(num1);
                // The seed is picked up only if entry a comes before the entries at q and above in
                // cursor order; otherwise h starts from 0.
                if (lpu == a) {
                    h = Double.parseDouble(cursor1.getString(8));
                }
                // Rows below q keep their number and balance, and each row at q or above moves
                // down by one.
                if (lpu >= q) {
                    k = lpu - 1;
                    String f = Integer.toString(k);
                    date = cursor1.getString(1);
                    month = cursor1.getString(2);
                    year = cursor1.getString(3);
                    inex = cursor1.getString(4);
                    sub = cursor1.getString(5);
                    String amt = cursor1.getString(6);
                    double amount = Double.parseDouble(amt);
                    acc = cursor1.getString(7);
                    String balance = cursor1.getString(8);
                    des = cursor1.getString(9);
                    String time = cursor1.getString(10);
                    String realpath = cursor1.getString(11);
                    String path = cursor1.getString(12);
                    String location = cursor1.getString(13);
                    if (inex.equals("Income")) {
                        h = h + amount;
                        // Balances are stored with Double.toString, so they read like 1200.0,
                        // without grouping. A row of neither type is stored with 0.0.
                        formatted3 = Double.toString(h);
                    } else if (inex.equals("Expense")) {
                        h = h - amount;
                        formatted3 = Double.toString(h);
                    }
                    // updateinformationsdel gets the new values followed by the old ones, and the
                    // old set carries the previous number and balance.
                    databaseHelper.updateinformationsdel(f, num1, date, month, year, inex, sub, amt, acc, formatted3, des, time, realpath, path, location, date, month, year, inex, sub, amt, acc, balance, des, time, realpath, path, location, database);
                }
            }while(cursor1.moveToNext());
        }
        }
        else {
            updatebalie();
        }
        cursor1.close();
        database.close();
        databaseHelper.close();
    }catch (Exception e){}
    }
    // Renumbers all entries down by one and recomputes the running balance from the start
    public void  updatebalie() {
        Cursor cursor = null;
        try {
            // h carries the running balance down the cursor and starts at 0.
            double h = 0;
            databaseHelper=new dbhelperienew(this);
            writableDatabase=databaseHelper.getWritableDatabase();
            cursor = databaseHelper.getListforie(writableDatabase);
            if (cursor.moveToFirst()) {
                do {
                    String date, des, acc, inex, num1, month, year, sub, formatted3;
                    int lpu = 0;
                    num1 = cursor.getString(0);
                    date = cursor.getString(1);
                    month = cursor.getString(2);
                    year = cursor.getString(3);
                    inex = cursor.getString(4);
                    sub = cursor.getString(5);
                    String amt = cursor.getString(6);
                    double amount = Double.parseDouble(amt);
                    acc = cursor.getString(7);
                    String balance = cursor.getString(8);
                    des = cursor.getString(9);
                    String time = cursor.getString(10);
                    String realpath = cursor.getString(11);
                    String path = cursor.getString(12);
                    String location = cursor.getString(13);
                    // Every number drops by one. Example: remaining rows 1 (income 300) and 2
                    // (expense 100) become entry 0 with 300.0 and entry 1 with 200.0.
                    lpu = Integer.parseInt(num1);
                    lpu = lpu - 1;
                    String g = Integer.toString(lpu);
                    // The row that becomes entry 0 resets h to its own signed amount. A row of
                    // neither type is not updated and leaves h unchanged.
                    if (lpu == 0) {
                        if (inex.equals("Income")) {
                            formatted3 = Double.toString(amount);
                            h = amount;
                            databaseHelper.updateinformationsdel(g, num1, date, month, year, inex, sub, amt, acc, formatted3, des, time, realpath, path, location, date, month, year, inex, sub, amt, acc, balance, des, time, realpath, path, location, writableDatabase);
                        }
                        if (inex.equals("Expense")) {
                            h = 0 - amount;
                            formatted3 = Double.toString(h);
                            databaseHelper.updateinformationsdel(g, num1, date, month, year, inex, sub, amt, acc, formatted3, des, time, realpath, path, location, date, month, year, inex, sub, amt, acc, balance, des, time, realpath, path, location, writableDatabase);
                        }
                    }
                    // A row whose new number would be below 0 is not updated.
                    if (lpu > 0) {
                        if (inex.equals("Income")) {
                            h = h + amount;
                            formatted3 = Double.toString(h);
                            databaseHelper.updateinformationsdel(g, num1, date, month, year, inex, sub, amt, acc, formatted3, des, time, realpath, path, location, date, month, year, inex, sub, amt, acc, balance, des, time, realpath, path, location, writableDatabase);
                        }
                        if (inex.equals("Expense")) {
                            h = h - amount;
                            formatted3 = Double.toString(h);
                            databaseHelper.updateinformationsdel(g, num1, date, month, year, inex, sub, amt, acc, formatted3, des, time, realpath, path, location, date, month, year, inex, sub, amt, acc, balance, des, time, realpath, path, location, writableDatabase);
                        }
                    }
                }while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            // Cursor, database and helper are closed in finally, so they close even when an update
            // fails part way.
            if (cursor != null) {
                cursor.close();
            }
            if (writableDatabase != null) {
                writableDatabase.close();
            }
            if (databaseHelper != null) {
                databaseHelper.close();
            }
        }
    }
    /**
     * Opens IEentry for the row whose view is passed in and tints that row. The row is matched to
     * its adapter item by the id shown in textView40, and every matching item starts its own
     * activity. The other texts read from the view are not used for the lookup.
     */
    public void editie(View view)
    {
        try
        {
            RelativeLayout relativeLayout=(RelativeLayout)view.findViewById(R.id.relative1);
            relativeLayout.setBackgroundColor(Color.parseColor("#fafad2"));
            TextView textView3=(TextView)view.findViewById(R.id.textView3);
            TextView textView31=(TextView)view.findViewById(R.id.textView31);
            TextView textView37=(TextView)view.findViewById(R.id.textView37);
            TextView textView38=(TextView)view.findViewById(R.id.textView38);
            TextView textView40=(TextView)view.findViewById(R.id.textView40);
            TextView textView42=(TextView)view.findViewById(R.id.textView42);
            TextView textView43=(TextView)view.findViewById(R.id.textView43);
            TextView textView45=(TextView)view.findViewById(R.id.textView45);
            TextView textView44=(TextView)view.findViewById(R.id.textView44);
            String date=textView3.getText().toString();
            String month=textView31.getText().toString();
            String year=textView37.getText().toString();
            String amountText=textView38.getText().toString();
            String id1=textView40.getText().toString();
            String sub=textView42.getText().toString();
            String inexText=textView45.getText().toString();
            String mode=textView43.getText().toString();
            String des=textView44.getText().toString();
            // The current list length is passed as polcount1h.
            int count=listView.getCount();
            for (int i = 0; i < listView.getCount(); i++) {
                newproviderclass newproviderclass= (newproviderclass)adapter.getItem(i);
                String date2=newproviderclass.getDate();
                String month2=newproviderclass.getMonth();
                String year2=newproviderclass.getYear();
                String amount2=newproviderclass.getAmt();
                // inex2 holds getInex() and sub2 holds getSub(), and the extras below use
                // them that way round.
                String inex2=newproviderclass.getInex();
                String sub2=newproviderclass.getSub();
                String type2=newproviderclass.getType();
                String des1=newproviderclass.getDes();
                String mnu=newproviderclass.getNum();
                String id=newproviderclass.getId();

                // Only an item whose getId equals the shown id is sent to the editor.
                if(id.equals(id1))
                    {
                    Intent intent=new Intent(this,IEentry.class);
                    intent.putExtra("pol1h",month2);
                    intent.putExtra("pol2h",amount2);
                    intent.putExtra("pol3h",mnu);
                    databaseHelper=new dbhelperienew(this);
                    database=databaseHelper.getWritableDatabase();
                    // The attachment paths come from columns 12 and 11 of the entry's row. When no
                    // row is found, No attachment and an empty real path are sent.
                    Cursor cursor=databaseHelper.getiddetails(mnu,database);
                    if(cursor.moveToFirst())
                    {
                    String path = cursor.getString(12);
                    String realpath = cursor.getString(11);
                    intent.putExtra("path1", path);
                    intent.putExtra("realpath",realpath);
                    }
                    else
                    {
                        intent.putExtra("path1","No attachment");
                        intent.putExtra("realpath","");
                    }
                    cursor.close();
                    database.close();
                    databaseHelper.close();
                    intent.putExtra("pol4h",sub2);
                    intent.putExtra("pol5h",type2);
                    intent.putExtra("pol6h",inex2);
                    // pol gets one of two fixed marker strings, chosen by whether inex2 equals
                    // Income.
                    if(inex2.equals("Income")){intent.putExtra("pol","mira");}else{intent.putExtra("pol","tomas");}
                    intent.putExtra("pol7h",des1);
                    intent.putExtra("pol0h", date2);
                    intent.putExtra("polhh", year2);
                    intent.putExtra("polcount1h",count);
                    // The current scroll state, account slots, type code, spinner label and
                    // category filters go along as extras under pol and micms keys.
                    Parcelable listState=listView.onSaveInstanceState();
                    intent.putExtra("kitu",listState);
                    intent.putExtra("kiuu",12);
                    intent.putExtra("polarray",accountFilter);
                    intent.putExtra("polnub", typeCode);
                    intent.putExtra("polsele",spinner.getSelectedItem().toString());
                    intent.putExtra("micmsinc",incarray);
                    intent.putExtra("micmsexp",exparray);
                    intent.putExtra("micmsincpo",incpo);
                    intent.putExtra("micmsexppo",exppo);
                    startActivity(intent);
                }}
        }catch (Exception e){}
    }

    //-----checkbox listener-----//
    @Override
    public void passcheckbox2(ArrayList<String> elements1)
    {
        // Receives the chosen income categories. Both arrays are blanked over incomeSelection's
        // 1000 slots, then the names are written from slot 0 upward, so at most 1000 names fit.
        for(int i=0;i<incomeSelection.length;i++){
            incomeSelection[i] = "";
            incarray[i] = "";
        }
        for(int i=0;i<elements1.size();i++){
            incomeSelection[i]=elements1.get(i);
        }
        for (int i=0;i<elements1.size();i++) {
            incarray[i] = incomeSelection[i];
        }
        int n = 0;
        for (int i = 0; i < incomeSelection.length;i++) {
            if (!incomeSelection[i].equals("")) {
                n = n + 1;
            }
        }
        incomeFilterNames = new String[n];
        for (int i = 0; i < incomeSelection.length; i++) {
            if (!incomeSelection[i].equals("")) {
                incomeFilterNames[i] = incomeSelection[i];
            }
        }
        // A non-empty list sets incpo to 1 and turns the income category filter on; an empty one
        // sets it to 0 and lists every income category. Either way the reload uses the current
        // typeCode and account slots.
        if (elements1.size() != 0) {
            incpo = 1;
            function_one(month, year, typeCode,accountFilter);
            if (listView.getCount() == 0) {
                emptyText.setText("No Entries Yet !!");
            }
            else{
                emptyText.setText("");
            }
        }
        else
        {
            incpo = 0;
            function_one(month, year, typeCode,accountFilter);
            if (listView.getCount() == 0) {
                emptyText.setText("No Entries Yet !!");
            }
            else{
                emptyText.setText("");
            }
        }
    }
    //-----checkbox listener-----//
    @Override
    public void passcheckbox1(ArrayList<String> elements)
    {exppo = 1;
        // Expense counterpart of passcheckbox2, feeding exparray and exppo. The exppo value set to
        // 1 on entry is replaced below according to the list size.
        for(int i=0;i<expenseSelection.length;i++){
            expenseSelection[i] = "";
            exparray[i] = "";
        }
        for(int i=0;i<elements.size();i++){
            expenseSelection[i]=elements.get(i);
        }
        for (int i=0;i<elements.size();i++) {
            exparray[i] = expenseSelection[i];
        }
        int n = 0;
        for (int i = 0; i < expenseSelection.length;i++) {
            if (!expenseSelection[i].equals("")) {
                n = n + 1;
            }
        }
        expenseFilterNames = new String[n];
        for (int i = 0; i < expenseSelection.length; i++) {
            if (!expenseSelection[i].equals("")) {
                expenseFilterNames[i] = expenseSelection[i];
            }
        }
        // A non-empty list keeps exppo at 1 and filters expense rows by category; an empty one
        // sets it to 0.
        if (elements.size() != 0) {
            exppo = 1;
            function_one(month, year, typeCode,accountFilter);
            if (listView.getCount() == 0) {
                emptyText.setText("No Entries Yet !!");
            }
            else{
                emptyText.setText("");
            }
        }
        else
        {
            exppo = 0;
            function_one(month, year, typeCode,accountFilter);
            if (listView.getCount() == 0) {
                emptyText.setText("No Entries Yet !!");
            }
            else{
                emptyText.setText("");
            }
        }
    }

    /**
     * Opens dialog_paymentdetails3_incexp with the month, year and account label, plus the chosen
     * income and expense categories as bracketed lists. iedo1 carries the fixed value do5.
     */
    public void paymentdetails(View view)
    {String incStr,expStr;
    dialog_paymentdetails3_incexp dialog_paymentdetails3_incexp=new dialog_paymentdetails3_incexp();
        Bundle bundle=new Bundle();
        bundle.putString("iedo1","do5");
        bundle.putString("jamonth",month);
        bundle.putString("jayear",year);
        bundle.putString("tvtext",filterText.getText().toString());
        int a=0;
        // Null and blank slots in incarray are skipped, so with no income filter chosen tvtext1 is
        // "[]". The expense block below builds tvtext2 the same way.
        try
        {
            for(int i=0;i<incarray.length;i++)
        {
            if(incarray[i] != null && !incarray[i].equals("")){a=a+1;}
        }
        // Each name keeps its incarray index, so the array is full only when the chosen categories
        // sit at the leading slots, as passcheckbox2 writes them.
        incomeFilterNames=new String[a];
        for(int i=0;i<incarray.length;i++)
        {
            if(incarray[i] != null && !incarray[i].equals("")){incomeFilterNames[i]=incarray[i];}
        }
        incStr=Arrays.toString(incomeFilterNames);
            bundle.putString("tvtext1",incStr);
    }catch (Exception e){}
            int b=0;
        try
    {
        for(int i=0;i<exparray.length;i++)
        {
            if(exparray[i] != null && !exparray[i].equals("")){b=b+1;}
        }
        expenseFilterNames=new String[b];
        for(int i=0;i<exparray.length;i++)
        {
            if(exparray[i] != null && !exparray[i].equals("")){expenseFilterNames[i]=exparray[i];}
        }
        expStr=Arrays.toString(expenseFilterNames);
        bundle.putString("tvtext2",expStr);
    }catch (Exception e){}

        // A failure in either category block leaves only that key out of the bundle; the dialog is
        // still shown.
        dialog_paymentdetails3_incexp.setArguments(bundle);
        dialog_paymentdetails3_incexp.show(getSupportFragmentManager(),"paymentdetails"); }

    /**
     * Callback with no body; the passed text is ignored.
     */
    @Override
    public void textpassed(String text) {

    }
}
