/*
 * Shows, for one account and one selected year, the total amount booked under each income or
 * expense category, optionally limited to the payment modes ticked in a checkbox dialog. onCreate
 * counts the payment modes, loads the category names and the account's years, restores any
 * selection passed in the launching intent, and wires the year spinner and the two buttons.
 * Picking a year calls function_one2, and the income and expense buttons run the same summing
 * inline. passcheckbox receives the ticked modes, rewrites the shared selection arrays and redraws
 * the list. In those arrays an empty-string slot means an unticked mode, and all slots empty means
 * no filter. Tapping a row opens CdFilter_Category with the account, year, category and the same
 * selection.
 */
package app.midemex.dailymanager;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements Checkboxdialog1.Oncheckbox1 so the filter dialog can hand the ticked modes back
 * through passcheckbox.
 */
public class CdCatYrReport extends AppCompatActivity implements Checkboxdialog1.Oncheckbox1 {
    TextView balanceText,selectionText;
    ListView listView;
    String accountname;
    Spinner spinner;
    Desc_dapater desc_adapter;
    SQLiteDatabase sqLiteDatabase1,sqLiteDatabase,sqLiteDatabasee;
    Button incomeButton,expenseButton;
    /**
     * Is 57 for income and 14 for expense. It stays 0 until the intent's "nub" extra or a button
     * sets it, and function_one2 draws nothing for 0.
     */
    int reportType;
    /**
     * Holds the spinner text of the year being reported. It is "0" before the year list is read.
     */
    String year;
    /**
     * No shown code changes this from 3, so every branch guarded by viewMode == 3 runs.
     */
    int viewMode=3;
    /**
     * Is 1 after income totals are drawn and 2 after expense totals. openingg reads it to choose
     * which set of extra keys to send.
     */
    int categoryKind=1;
    CDdbHelpernew dbhelperiee;
    String pendingYear;
    /**
     * Holds the ticked payment mode names packed at the front, with "" in the unused slots. The
     * summing code filters on it, and it is sent on as "micro1".
     */
    String[] array = new String[1000];
    /**
     * Is filled by passcheckbox with the same contents as array, and is the copy handed to
     * function_one2 from there.
     */
    String[] array1 = new String[1000];
    /**
     * Holds only the non-empty selections, so that Arrays.toString prints them for the selection
     * label.
     */
    String[] arrayw = new String[1000];
    Checkboxdialog checkboxdialog;
    /**
     * Starts as the number of payment mode rows. It sets how many slots the blank-counting loops
     * scan, and passcheckbox raises it when more modes are ticked than there are slots.
     */
    int paymentModeCount=0;
    CDdbHelpernew databaseHelper;
    Adapter_category categoryAdapter;
    /**
     * Is the list scroll state received as "tgg1" and reapplied after the list is refilled.
     */
    Parcelable listState;
    /**
     * Is set only by the long-click listener.
     */
    int position1;
    /**
     * Is 1 after the income button and 2 after the expense button.
     */
    int clicked = 1;
    /**
     * Holds the income category names in the order the query returns them, without empty names.
     * The list shows them in reverse order.
     */
    List<String> incomelist = new ArrayList<String>();
    List<String> expenselist = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the year of the previous cursor row, so a run of rows with the same year skips the
        // duplicate scan of the adapter.
        String Previousyear="0";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cd_cat_yr_report);
        ActionBar action=getSupportActionBar();
        action.setDisplayHomeAsUpEnabled(true);
        spinner=(Spinner)findViewById(R.id.spy1);
        desc_adapter=new Desc_dapater(this,R.layout.support_simple_spinner_dropdown_item);
        balanceText=(TextView)findViewById(R.id.bv);
        incomeButton=(Button)findViewById(R.id.inb1);
        expenseButton=(Button)findViewById(R.id.exb1);
        selectionText=(TextView)findViewById(R.id.gf);

        // The selection arrays start with one slot per row of this table. passcheckbox enlarges
        // them when more categories are ticked.
        Paymentmode_db paymentmode_db=new Paymentmode_db(CdCatYrReport.this);
        // Only the number of rows is used here; their contents are not read.
        Cursor cursor=paymentmode_db.getList(paymentmode_db.getReadableDatabase());
        if(cursor.moveToFirst()){
            do{
                paymentModeCount=paymentModeCount+1;
            }while (cursor.moveToNext());
        }
        cursor.close();

        // Replaces the 1000-slot defaults. With zero rows both arrays are empty and every "count
        // == paymentModeCount" test takes the unfiltered branch.
        array1=new String[paymentModeCount];
        array=new String[paymentModeCount];

        for(int k=0;k<array1.length;k++){
            array1[k]="";
            array[k]="";
        }

        try {
            Bundle bundle = getIntent().getExtras();
            // A missing extras bundle throws here. The catch then skips the title and the label
            // setup, and the arrays keep their blank slots.
            accountname = bundle.getString("namesyr");
            action.setTitle(accountname);
            if (bundle.getString("cdmatyear") != null) {
                // The incoming array replaces the one sized above, so its length may differ from
                // paymentModeCount.
                array=bundle.getStringArray("micro");

                int u1=0;
                for(int k=0;k<array.length;k++){
                    if(!array[k].equals("")){
                        u1=u1+1;
                    }
                }

                // Sized to the number of non-empty slots, so the label lists only the ticked
                // modes.
                arrayw=new String[u1];

                for(int k=0;k<array.length;k++){
                    if(!array[k].equals("")){
                        arrayw[k]=array[k];
                    }
                }

                // Example: arrayw of {"Cash","Card"} gives the label text "[Cash, Card]".
                String ans = Arrays.toString(arrayw);

                int count=0;
                // Counts the blank slots among the first paymentModeCount entries. Example:
                // paymentModeCount 4 and {"Cash","","",""} give count 3, which selects the
                // filtered branch.
                for(int k=0;k<paymentModeCount;k++){
                    if(array[k].equals("")){
                        count=count+1;
                    }
                }

                // Fewer empty slots than paymentModeCount means at least one category is ticked, so
                // their names are shown. Otherwise the label reads "All".
                if(count>=0 && count<paymentModeCount){
                    selectionText.setText(ans);
                }else if(count==paymentModeCount){
                    selectionText.setText("All");
                }

            } else {
                // Without a returning selection, every slot is blank, which means no filter.
                for(int s=0;s<paymentModeCount;s++){
                    array[s]="";
                }
                selectionText.setText("All");
            }
        }catch (Exception e){
        }

        try{
            Category_db mastercategoriesDB1 =  new Category_db(getApplicationContext());
            SQLiteDatabase sqLiteDatabase11 = mastercategoriesDB1.getReadableDatabase();

            // Column 0 of each row is a category name, and blank names are left out.
            Cursor iecursor=mastercategoriesDB1.igetListContentscd(sqLiteDatabase11);                  //incomelist
            if(iecursor.moveToFirst()){
                do{
                    String s=iecursor.getString(0);
                    if(!s.equals("")) {
                        incomelist.add(s);
                    }
                }while (iecursor.moveToNext());
            }

            // Expense names are collected the same way as income names, into expenselist.
            Cursor excursor=mastercategoriesDB1.egetListContentscd(sqLiteDatabase11);                 //expenselist
            if(excursor.moveToFirst()){
                do{
                    String ss=excursor.getString(0);
                    if(!ss.equals("")) {
                        expenselist.add(ss);
                    }
                }while (excursor.moveToNext());
            }
            iecursor.close();
            excursor.close();
            // The names are now held in the two lists, so the cursors and the helper are closed
            // before any totals are computed.
            mastercategoriesDB1.close();
        }catch (Exception mc){
        }

        try {
            listView = (ListView) findViewById(R.id.listview2);
            categoryAdapter = new Adapter_category(CdCatYrReport.this, R.layout.adapter_category);
            listView.setAdapter(categoryAdapter);
            listView.setLongClickable(true);
            // Records the pressed row in position1. Returning false leaves the long press
            // unconsumed.
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> arg0, View v, int index, long arg3) {
                    position1 = index;
                    return false;
                }
            });
        }catch (Exception et){
        }



        try {
            // Position 0 of the spinner is this placeholder, and the selection listener ignores
            // it.
            desc_adapter.add("Select year");

            desc_adapter.notifyDataSetChanged();
        }catch (Exception s){
        }

        try {
            year="0";
            CDdbHelpernew databaseHelper1 = new CDdbHelpernew(CdCatYrReport.this);
            SQLiteDatabase sqLiteDatabase2 = databaseHelper1.getReadableDatabase();
            // Each row for this account carries its year in column 4. Each distinct year is added
            // once to the spinner.
            Cursor cursor1 = databaseHelper1.getListContents(accountname, sqLiteDatabase2);
            if (cursor1.moveToFirst()) {
                spinner.setVisibility(View.VISIBLE);
                do {
                    year = cursor1.getString(4);
                    // A year is added only when no adapter entry equals it already. Items that
                    // throw NullPointerException during the scan are skipped.
                    if (!Previousyear.equals(year)) {
                        int count1=0;
                        for(int k=0;k < desc_adapter.getCount();k++) {
                            try {
                                if (desc_adapter.getItem(k).equals(year)) {
                                    count1=count1+1;
                                }
                            }catch (NullPointerException npe){
                            }
                        }

                        if(count1==0) {
                            // This branch runs only when the adapter is empty, which cannot happen
                            // once "Select year" has been added above. It adds the placeholder
                            // instead of the year.
                            if(desc_adapter.getCount()==0){
                                desc_adapter.add("Select year");
                                desc_adapter.notifyDataSetChanged();
                                year = "Select year";
                            }else {
                                desc_adapter.add(year);
                                desc_adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    Previousyear=year;
                } while (cursor1.moveToNext());
            } else {
                // An account with no rows hides the year spinner.
                spinner.setVisibility(View.INVISIBLE);
            }
            cursor1.close();
            databaseHelper1.close();
        }catch (Exception sa1){
        }

        // The adapter is attached only after all years are in it, so positions taken from the
        // intent refer to the full list.
        spinner.setAdapter(desc_adapter);

        try {
            Bundle b = getIntent().getExtras();
            if (b.getString("cdmatyear") != null) {
                // Applies the saved position first. The block below can move the selection again
                // by looking up the saved year text.
                int selb=b.getInt("selb");
                spinner.setSelection(selb);
                // Restores the report type, 57 or 14, so a year selection redraws the same kind of
                // list.
                reportType=b.getInt("nub");
            }
         }catch (Exception e){
            spinner.setSelection(0);
         }

        try {
            Bundle b = getIntent().getExtras();
            if (b.getString("cdmatyear") != null) {
                // Looks up the year by its text, which finds the right entry even if positions
                // shifted. An unknown text falls back to the placeholder.
                String selstr=b.getString("selectedstring");
                if(desc_adapter.getPosition(selstr)!=-1) {
                    spinner.setSelection(desc_adapter.getPosition(selstr));
                }else{
                    spinner.setSelection(0);
                }
            }
        }catch (Exception e){
            spinner.setSelection(0);
        }

        try {
            Bundle b1 = getIntent().getExtras();
            // Reapplies the scroll position passed as "tgg1". A missing extra is caught and
            // ignored.
            listState = b1.getParcelable("tgg1");
            listView.onRestoreInstanceState(listState);
        }catch(Exception e1){
        }



        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                year=spinner.getItemAtPosition(position).toString();
                // position 0 is the "Select year" placeholder
                if(position!=0) {
                    // Redraws with the current reportType and array. When reportType is still 0,
                    // nothing is drawn until a button is pressed.
                    function_one2(accountname, year, reportType, array);
                    try {
                        Bundle b1 = getIntent().getExtras();
                        // The list was just rebuilt, so the saved scroll state is applied again
                        // after refilling.
                        listState = b1.getParcelable("tgg1");
                        listView.onRestoreInstanceState(listState);
                    }catch(Exception e1){
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        incomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets income mode, so later year changes redraw income totals.
                reportType=57;
                incomeButton.setBackgroundColor(Color.parseColor("#6cbb3c"));
                expenseButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
                clicked = 1;

                int count=0;

                // Same blank-slot count as in function_one2. It decides whether the mode filter
                // applies.
                for(int k=0;k<paymentModeCount;k++){
                    if (array[k].equals("")) {
                        count = count + 1;
                    }
                }

                // At least one mode is ticked, so only rows whose mode matches a ticked slot are
                // summed.
                if(count>=0 && count<paymentModeCount){
                    try {
                        categoryAdapter.clear();
                        categoryAdapter.notifyDataSetChanged();
                        categoryKind = 1;
                        databaseHelper = new CDdbHelpernew(getApplicationContext());
                        sqLiteDatabase = databaseHelper.getReadableDatabase();

                        String amountt = "0.00";
                        // Walks the list from the end. With 3 names, i = 0, 1, 2 reads indexes 2,
                        // 1, 0.
                        for (int i = 0; i < incomelist.size(); i++) {
                            if (viewMode == 3) {
                                // Returns this account's rows for the year and category. Column 6
                                // is the amount and column 7 the payment mode.
                                Cursor iccursor = databaseHelper.getCatedetails1(accountname, year, incomelist.get(incomelist.size() - i - 1), sqLiteDatabase);
                                if (iccursor.moveToFirst()) {
                                    double amatt2 = 0.0;
                                    do {
                                        String amnt1 = iccursor.getString(6);
                                        String mode = iccursor.getString(7);
                                        // A row adds its amount once for each non-empty slot whose
                                        // text equals its mode. Rows with other modes add nothing.
                                        for(int k=0;k<paymentModeCount;k++){
                                            if (!array[k].equals("") && mode.equals(array[k])) {
                                                // The pattern drops trailing zero decimals and
                                                // groups thousands. Example: 1200 + 34.5 gives
                                                // 1234.5, shown as "1,234.5".
                                                DecimalFormat df1 = new DecimalFormat("#,###,###.##");
                                                double amat1 = Double.parseDouble(amnt1);
                                                amatt2 = amatt2 + amat1;
                                                amountt = df1.format(amatt2);
                                            }
                                        }
                                    } while (iccursor.moveToNext());
                                }
                                // A category with no rows, or no matching mode, shows the initial
                                // "0.00".
                                Provider_category provider_category = new Provider_category(incomelist.get(incomelist.size() - i - 1), amountt); //description and amount
                                categoryAdapter.add(provider_category);
                                listView.setAdapter(categoryAdapter);
                                iccursor.close();
                                // Reset so the next category does not inherit this category's
                                // total.
                                amountt = "0.00";
                            }
                        }
                    } catch (Exception e) {
                        // Any exception, such as an amount that Double.parseDouble rejects, stops
                        // the loop. Categories already added stay listed, and a toast is shown.
                        Toast.makeText(getApplicationContext(), "No entries added !!", Toast.LENGTH_LONG).show();
                    }
                }else if(count==paymentModeCount){
                    try {
                        categoryAdapter.clear();
                        categoryAdapter.notifyDataSetChanged();
                        categoryKind = 1;
                        databaseHelper = new CDdbHelpernew(getApplicationContext());
                        sqLiteDatabase = databaseHelper.getReadableDatabase();

                        String amountt = "0.00";
                        for (int i = 0; i < incomelist.size(); i++) {
                            if (viewMode == 3) {
                                Cursor iccursor = databaseHelper.getCatedetails1(accountname, year, incomelist.get(incomelist.size() - i - 1), sqLiteDatabase);
                                if (iccursor.moveToFirst()) {
                                    double amatt2 = 0.0;
                                    do {
                                        String amnt1 = iccursor.getString(6);
                                        String mode = iccursor.getString(7);
                                                DecimalFormat df1 = new DecimalFormat("#,###,###.##");
                                                double amat1 = Double.parseDouble(amnt1);
                                                amatt2 = amatt2 + amat1;
                                                amountt = df1.format(amatt2);

                                    } while (iccursor.moveToNext());
                                }
                                Provider_category provider_category = new Provider_category(incomelist.get(incomelist.size() - i - 1), amountt); //description and amount
                                categoryAdapter.add(provider_category);
                                listView.setAdapter(categoryAdapter);
                                iccursor.close();
                                amountt = "0.00";
                            }
                        }
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "No entries added !!", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });



        expenseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets expense mode; the rest mirrors the income handler, using expenselist and
                // categoryKind 2.
                reportType=14;
                incomeButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
                expenseButton.setBackgroundColor(Color.parseColor("#f88017"));
                clicked = 2;

                int count=0;

                for(int k=0;k<paymentModeCount;k++){
                    if (array[k].equals("")) {
                        count = count + 1;
                    }
                }

                // Filtered branch: as with income, only rows whose column 7 equals a ticked mode
                // are summed.
                if(count>=0 && count<paymentModeCount){
                    try {
                        categoryAdapter.clear();
                        categoryAdapter.notifyDataSetChanged();
                        categoryKind = 2;
                        databaseHelper = new CDdbHelpernew(getApplicationContext());
                        sqLiteDatabase = databaseHelper.getReadableDatabase();

                        String amountt = "0.00";
                        for (int i = 0; i < expenselist.size(); i++) {
                            if (viewMode == 3) {
                                // Each expense category is queried separately, in reverse list
                                // order.
                                Cursor iccursor = databaseHelper.getCatedetails1(accountname, year, expenselist.get(expenselist.size() - i - 1), sqLiteDatabase);

                                if (iccursor.moveToFirst()) {
                                    double amatt2 = 0.0;
                                    do {
                                        String amnt1 = iccursor.getString(6);
                                        String mode = iccursor.getString(7);
                                        for(int k=0;k<paymentModeCount;k++){
                                            if (!array[k].equals("") && mode.equals(array[k])) {
                                                DecimalFormat df1 = new DecimalFormat("#,###,###.##");
                                                double amat1 = Double.parseDouble(amnt1);
                                                amatt2 = amatt2 + amat1;
                                                amountt = df1.format(amatt2);
                                            }
                                        }
                                    } while (iccursor.moveToNext());
                                }
                                // The cursor is closed before the row is added. The total is
                                // already held in amountt.
                                iccursor.close();
                                Provider_category provider_category = new Provider_category(expenselist.get(expenselist.size() - i - 1), amountt); //description and amount
                                categoryAdapter.add(provider_category);
                                listView.setAdapter(categoryAdapter);
                                amountt = "0.00";
                            }
                        }
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "No entries added !!", Toast.LENGTH_LONG).show();
                    }
                }else if(count==paymentModeCount){
                    try {
                        categoryAdapter.clear();
                        categoryAdapter.notifyDataSetChanged();
                        categoryKind = 2;
                        databaseHelper = new CDdbHelpernew(getApplicationContext());
                        sqLiteDatabase = databaseHelper.getReadableDatabase();

                        String amountt = "0.00";
                        for (int i = 0; i < expenselist.size(); i++) {
                            if (viewMode == 3) {
                                Cursor iccursor = databaseHelper.getCatedetails1(accountname, year, expenselist.get(expenselist.size() - i - 1), sqLiteDatabase);

                                if (iccursor.moveToFirst()) {
                                    double amatt2 = 0.0;
                                    do {
                                        String amnt1 = iccursor.getString(6);
                                        String mode = iccursor.getString(7);
                                        DecimalFormat df1 = new DecimalFormat("#,###,###.##");
                                        double amat1 = Double.parseDouble(amnt1);
                                        amatt2 = amatt2 + amat1;
                                        amountt = df1.format(amatt2);
                                    } while (iccursor.moveToNext());
                                }
                                iccursor.close();
                                Provider_category provider_category = new Provider_category(expenselist.get(expenselist.size() - i - 1), amountt); //description and amount
                                categoryAdapter.add(provider_category);
                                listView.setAdapter(categoryAdapter);
                                amountt = "0.00";
                            }
                        }
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "No entries added !!", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    // reportType 57 shows income categories, 14 shows expense categories
    public void function_one2(String str, String year, int reportType, String cat[]){
        // cat must have at least paymentModeCount elements, since the loop indexes it up to that
        // count.
        int count=0;

        for(int k=0;k<paymentModeCount;k++){
            if (cat[k].equals("")) {
                count = count + 1;
            }
        }

        // Colours the buttons to match the report type, because this path does not go through the
        // button handlers.
        if (reportType == 57) {
            incomeButton.setBackgroundColor(Color.parseColor("#6cbb3c"));
            expenseButton.setBackgroundColor(Color.parseColor("#bcc6cc"));

            // Filtered income totals, computed the same way as in the income button handler, with
            // str as the account.
            if(count>=0 && count<paymentModeCount){
                try {
                    categoryAdapter.clear();
                    categoryAdapter.notifyDataSetChanged();
                    categoryKind = 1;
                    databaseHelper = new CDdbHelpernew(getApplicationContext());
                    sqLiteDatabase = databaseHelper.getReadableDatabase();

                    String amountt = "0.00";
                    for (int i = 0; i < incomelist.size(); i++) {
                        if (viewMode == 3) {
                            Cursor iccursor = databaseHelper.getCatedetails1(str, year, incomelist.get(incomelist.size() - i - 1), sqLiteDatabase);
                            if (iccursor.moveToFirst()) {
                                double amatt2 = 0.0;
                                do {
                                    String amnt1 = iccursor.getString(6);
                                    String mode = iccursor.getString(7);
                                    for(int k=0;k<paymentModeCount;k++){
                                        if (!cat[k].equals("") && mode.equals(cat[k])) {
                                            DecimalFormat df1 = new DecimalFormat("#,###,###.##");
                                            double amat1 = Double.parseDouble(amnt1);
                                            amatt2 = amatt2 + amat1;
                                            amountt = df1.format(amatt2);
                                        }
                                    }
                                } while (iccursor.moveToNext());
                            } else {
                                // An empty cursor leaves the category at "0.00".
                                amountt = "0.00";
                            }
                            iccursor.close();
                            Provider_category provider_category = new Provider_category(incomelist.get(incomelist.size() - i - 1), amountt); //description and amount
                            categoryAdapter.add(provider_category);
                            listView.setAdapter(categoryAdapter);
                            amountt = "0.00";
                        }
                    }
                } catch (Exception ecn) {
                    Toast.makeText(getApplicationContext(), "No entries added !!", Toast.LENGTH_LONG).show();
                }
            }else if(count==paymentModeCount){
                try {
                    categoryAdapter.clear();
                    categoryAdapter.notifyDataSetChanged();
                    categoryKind = 1;
                    databaseHelper = new CDdbHelpernew(getApplicationContext());
                    sqLiteDatabase = databaseHelper.getReadableDatabase();

                    String amountt = "0.00";
                    for (int i = 0; i < incomelist.size(); i++) {
                        if (viewMode == 3) {
                            Cursor iccursor = databaseHelper.getCatedetails1(str, year, incomelist.get(incomelist.size() - i - 1), sqLiteDatabase);

                            if (iccursor.moveToFirst()) {
                                double amatt2 = 0.0;
                                do {
                                    String amnt1 = iccursor.getString(6);
                                    String mode = iccursor.getString(7);
                                        DecimalFormat df1 = new DecimalFormat("#,###,###.##");
                                        double amat1 = Double.parseDouble(amnt1);
                                        amatt2 = amatt2 + amat1;
                                        amountt = df1.format(amatt2);
                                } while (iccursor.moveToNext());
                            }
                            iccursor.close();

                            Provider_category provider_category = new Provider_category(incomelist.get(incomelist.size() - i - 1), amountt); //description and amount
                            categoryAdapter.add(provider_category);
                            listView.setAdapter(categoryAdapter);
                            amountt = "0.00";
                        }
                    }
                } catch (Exception ecn) {
                    Toast.makeText(getApplicationContext(), "No entries added !!", Toast.LENGTH_LONG).show();
                }
            }
        }else if (reportType == 14) {
            incomeButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
            expenseButton.setBackgroundColor(Color.parseColor("#f88017"));

            if(count>=0 && count<paymentModeCount){
                try {
                    categoryAdapter.clear();
                    categoryAdapter.notifyDataSetChanged();
                    categoryKind = 2;
                    databaseHelper = new CDdbHelpernew(getApplicationContext());
                    sqLiteDatabase = databaseHelper.getReadableDatabase();

                    String amountt = "0.00";
                    for (int i = 0; i < expenselist.size(); i++) {
                        if (viewMode == 3) {
                            Cursor iccursor = databaseHelper.getCatedetails1(str, year, expenselist.get(expenselist.size() - i - 1), sqLiteDatabase);

                            if (iccursor.moveToFirst()) {
                                double amatt2 = 0.0;
                                do {
                                    String amnt1 = iccursor.getString(6);
                                    String mode = iccursor.getString(7);
                                    for(int k=0;k<paymentModeCount;k++){
                                        // Only rows whose payment mode equals a ticked entry of
                                        // cat add to the total.
                                        if(!cat[k].equals("") && mode.equals(cat[k])){
                                        DecimalFormat df1 = new DecimalFormat("#,###,###.##");
                                        double amat1 = Double.parseDouble(amnt1);
                                        amatt2 = amatt2 + amat1;
                                        amountt = df1.format(amatt2);
                                        }
                                    }
                                } while (iccursor.moveToNext());
                            }
                            iccursor.close();

                            Provider_category provider_category = new Provider_category(expenselist.get(expenselist.size() - i - 1), amountt); //description and amount
                            categoryAdapter.add(provider_category);
                            listView.setAdapter(categoryAdapter);
                            amountt = "0.00";
                        }
                    }
                } catch (Exception ecn1) {
                    Toast.makeText(getApplicationContext(), "No entries added !!", Toast.LENGTH_LONG).show();
                }
            }else if(count==paymentModeCount){
                try {
                    categoryAdapter.clear();
                    categoryAdapter.notifyDataSetChanged();
                    categoryKind = 2;
                    databaseHelper = new CDdbHelpernew(getApplicationContext());
                    sqLiteDatabase = databaseHelper.getReadableDatabase();

                    String amountt = "0.00";
                    for (int i = 0; i < expenselist.size(); i++) {
                        if (viewMode == 3) {
                            Cursor iccursor = databaseHelper.getCatedetails1(str, year, expenselist.get(expenselist.size() - i - 1), sqLiteDatabase);

                            if (iccursor.moveToFirst()) {
                                double amatt2 = 0.0;
                                do {
                                    String amnt1 = iccursor.getString(6);
                                    String mode = iccursor.getString(7);
                                            DecimalFormat df1 = new DecimalFormat("#,###,###.##");
                                            double amat1 = Double.parseDouble(amnt1);
                                            amatt2 = amatt2 + amat1;
                                            amountt = df1.format(amatt2);

                                } while (iccursor.moveToNext());
                            }

                            Provider_category provider_category = new Provider_category(expenselist.get(expenselist.size() - i - 1), amountt); //description and amount
                            categoryAdapter.add(provider_category);
                            listView.setAdapter(categoryAdapter);
                            iccursor.close();
                            amountt = "0.00";
                        }
                    }
                } catch (Exception ecn1) {
                    Toast.makeText(getApplicationContext(), "No entries added !!", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Handles a tap on a list row view. It highlights the row, reads the row's category name, and
     * opens CdFilter_Category with the account, year, category, selection array and list scroll
     * state.
     */
    public void openingg(View view) {
        try {
            RelativeLayout touch = (RelativeLayout) view.findViewById(R.id.listtext);
            // Tints the tapped row so the choice stays visible.
            touch.setBackgroundColor(Color.parseColor("#fafad2"));

            TextView cat1 = (TextView) view.findViewById(R.id.catname);
            TextView amnt1 = (TextView) view.findViewById(R.id.amtname);
            String category = cat1.getText().toString();
            String amt = amnt1.getText().toString();

            Intent intent = new Intent(CdCatYrReport.this, CdFilter_Category.class);
            // With no selected spinner item this throws NullPointerException. The catch below then
            // skips opening the screen.
            intent.putExtra("selectedstring", spinner.getSelectedItem().toString());

            // Saves the scroll position as "tgg" so the list can be brought back to the same
            // place.
            Parcelable ll = listView.onSaveInstanceState();
            // Income rows use keys with an "i" prefix and count 6; expense rows use the plain keys
            // and count 3.
            if (categoryKind == 1) {
                if (viewMode == 3) {
                    intent.putExtra("cdifilterexp2", "filterexp");
                    intent.putExtra("cdsepname", accountname);
                    intent.putExtra("icategoryname2", category);
                    intent.putExtra("iamon1", year);
                    intent.putExtra("iacount", 6);
                    intent.putExtra("micro1", array);
                    intent.putExtra("tgg", ll);
                }
            } else {
                if (viewMode == 3) {
                    intent.putExtra("cdfilterexp2", "filterexp");
                    intent.putExtra("cdsepname", accountname);
                    intent.putExtra("categoryname2", category);
                    intent.putExtra("amon1", year);
                    intent.putExtra("acount", 3);
                    intent.putExtra("micro1", array);
                    intent.putExtra("tgg", ll);
                }

            }
            // The intent is sent whichever kind was chosen. Because viewMode is 3, both sets of
            // extras are always filled.
            startActivity(intent);
        } catch (NullPointerException npe) {
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.one2,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int a=item.getItemId();
        // The home item opens MainActivity with the "yq" extras.
        if(a==R.id.home1){
            Intent home9=new Intent(CdCatYrReport.this,MainActivity.class);
            home9.putExtra("yq","yq");
            home9.putExtra("yq1",1);
            startActivity(home9);
        }else if(a==R.id.filter){
            // Clears the selection held by adapter_checkbox before the dialog opens, so each
            // dialog starts with nothing ticked.
            adapter_checkbox.selection.clear();
            Checkboxdialog1 alertDialog=new Checkboxdialog1();
            alertDialog.show(getSupportFragmentManager(),"checkbox");
        }else{
            // Any other item, including the Up arrow, goes to onBackPressed.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onBackPressed() {
        // Opens NewcdReports with the account as "selectedstring" instead of calling super, so
        // this method does not itself finish the activity.
        Intent home=new Intent(CdCatYrReport.this,NewcdReports.class);
        home.putExtra("august","j");
        home.putExtra("selectedstring",accountname);
        startActivity(home);
    }

    @Override
    public void passcheckbox(ArrayList<String> listcheck) {
        // Grows both arrays when more modes are ticked than there are slots, so the copy loops
        // below stay in range.
        if(listcheck.size()>array1.length){
            paymentModeCount=listcheck.size();
            array1=new String[paymentModeCount];
            array=new String[paymentModeCount];
        }
        // Blanks every slot first, so modes ticked earlier but not now are dropped.
        for(int k=0;k<array1.length;k++){
            array1[k]="";
            array[k]="";
        }
        // The ticked names fill the front slots in dialog order. Example: {"Cash","Card"} into 4
        // slots gives {"Cash","Card","",""}.
        for(int b=0;b<listcheck.size();b++){
            array1[b]=listcheck.get(b);
        }
        // array mirrors array1, so later button presses and the row tap use the new selection.
        for(int b=0;b<listcheck.size();b++){
            array[b]=array1[b];
        }

        // Counts the non-empty slots. Because the names are packed at the front, arrayw receives
        // them at the same indexes.
        int u=0;
        for(int k=0;k<array1.length;k++){
            if(!array1[k].equals("")){
                u=u+1;
            }
        }

        arrayw=new String[u];

        for(int k=0;k<array1.length;k++){
            if(!array1[k].equals("")){
                arrayw[k]=array1[k];
            }
        }

        String ans1 = Arrays.toString(arrayw);
        // Removes any "null" text from the printed list before it becomes the label.
        String ans = ans1.replaceAll("null","");

        // An empty tick list means no filter, shown as "All".
        if(listcheck.size()!=0) {
            selectionText.setText(ans);
        }else{
            selectionText.setText("All");
        }

        // Both branches redraw the same way, using the current reportType and the fresh selection.
        if(clicked==1){
            function_one2(accountname,year,reportType,array1);
        }else{
            function_one2(accountname,year,reportType,array1);
        }
    }
}
