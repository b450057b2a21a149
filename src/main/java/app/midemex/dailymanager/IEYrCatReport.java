/*
 * Shows one year's income or expense totals for each category, optionally limited to chosen
 * payment modes. onCreate counts payment modes to size the filter arrays and loads category names
 * and distinct years. It then restores the year, the mode filter and the list scroll from intent
 * extras, and wires the spinner and the two buttons. The year spinner, either button and the
 * filter dialog callback passcheckbox all refill the list the same way: they sum the amount column
 * of each category's rows for the year, counting only rows whose mode is selected, or every row
 * when no mode is selected. selectedCode, reportType, year and selectedModes are shared state that
 * the buttons and spinner set and that function_one2 and openingg read.
 */
package app.midemex.dailymanager;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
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

public class IEYrCatReport extends AppCompatActivity implements Checkboxdialog1.Oncheckbox1{

    /**
     * selectedCode is 0 until a button sets 57 (income) or 14 (expense), or the "nub" extra
     * restores it. function_one2 does nothing for any other value, so picking a year leaves the
     * list empty until one of these has set it. reportType 1 or 2 chooses which extras openingg
     * sends.
     */
    int selectedCode, reportType=1;
    Desc_dapater desc_adapter;
    Button incomeButton,expenseButton;
    ListView listView;
    dbhelperienew databaseHelper;
    SQLiteDatabase sqLiteDatabase;
    SQLiteDatabase sqliteDatabase;
    TextView summaryView;
    Adapter_category categoryAdapter;
    Spinner spinner;
    String year,sp;
    /**
     * filterType starts at 3 and nothing in this class changes it; the button loops and openingg
     * only act when it is 3.
     */
    int filterType=3;
    Checkboxdialog checkboxdialog;
    TextView filterLabel;
    /**
     * Sized 1000 here, but onCreate replaces both arrays with ones of exactly paymentModeCount
     * entries, where "" marks an unused slot; every loop bounded by paymentModeCount relies on
     * that length.
     */
    String selectedModes[] = new String[1000];
    String selectedAll[] = new String[1000];
    dbhelperienew dbhelperiee;
    SQLiteDatabase sqLiteDatabasee;
    int selectedPosition;
    String yearCache;
    /**
     * Holds only the non-empty modes and is used just to build the filter label text.
     */
    String selectedNames[] = new String[1000];
    int paymentModeCount = 0;
    Parcelable listState;
    /**
     * Set to 1 by the income button and 2 by the expense button.
     */
    int clicked = 1;
    List<String> incomelist = new ArrayList<>();
    List<String> expenselist = new ArrayList<>();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ieyr_cat_report);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        spinner=(Spinner)findViewById(R.id.spy1);
        desc_adapter=new Desc_dapater(this,android.support.v7.appcompat.R.layout.support_simple_spinner_dropdown_item);
        summaryView=(TextView)findViewById(R.id.bv);

        incomeButton=(Button)findViewById(R.id.inb1);
        expenseButton=(Button)findViewById(R.id.exb1);

        filterLabel=(TextView)findViewById(R.id.gf);

        // Rows of the payment-mode list are only counted, to size the filter arrays; with no
        // modes, paymentModeCount stays 0 and every blank-count test below treats the filter as
        // All.
        Paymentmode_db pdb = new Paymentmode_db(IEYrCatReport.this);
        SQLiteDatabase psdb = pdb.getReadableDatabase();
        Cursor cp = pdb.getList(psdb);
        if (cp.moveToFirst()) {
            do {
                paymentModeCount++;
            } while (cp.moveToNext());
        }
        cp.close();

        selectedAll = new String[paymentModeCount];
        selectedModes = new String[paymentModeCount];

        // Every slot starts as "" so the equals("") checks never meet null.
        for(int i =0;i < selectedAll.length; i++){
            selectedAll[i] = "";
            selectedModes[i] = "";
        }


        // A "matyear" extra marks an intent that carries saved state, and "micro" then replaces
        // selectedModes with the saved filter. With no extras at all, getExtras() returns null and
        // the exception is swallowed, leaving the label as laid out.
        try
        {
            Bundle extras = getIntent().getExtras();
            String from = extras.getString("matyear");
            if (from != null) {
                selectedModes = extras.getStringArray("micro");
                int count=0;
                for (int i=0;i < selectedModes.length;i++) {
                    if (!selectedModes[i].equals("")) {
                        count++;
                    }
                }
                // The copy keeps index i, so it fits this count-sized array only when the
                // non-empty modes sit at the front, as passcheckbox stores them.
                selectedNames = new String[count];
                for (int i=0;i < selectedModes.length;i++) {
                    if (!selectedModes[i].equals("")) {
                        selectedNames[i] = selectedModes[i];
                    }
                }
                String j = Arrays.toString(selectedNames);

                // Fewer blanks than slots means at least one mode is chosen. For example, 3 slots
                // holding "Cash", "", "" give empty 2, which is below 3, so the label reads
                // "[Cash]"; three blanks give "All".
                int empty = 0;

                for(int i=0;i<paymentModeCount;i++){
                    if(selectedModes[i].equals("")) {
                        empty++;

                    }
                }
                if(empty>=0 && empty<paymentModeCount){
                    filterLabel.setText(j);
                }else if(empty==paymentModeCount){
                    filterLabel.setText("All");
                }

            }else {
                // No saved filter, so all slots are blank and the label reads All.
                for(int i=0;i<paymentModeCount;i++){
                    selectedModes[i] = "";
                }
                filterLabel.setText("All");
            }
        }catch (Exception e){

        }

        try {
            listView = (ListView) findViewById(R.id.listview2);

            // The category adapter stays empty until a year or a button triggers a report.
            categoryAdapter=new Adapter_category(IEYrCatReport.this,R.layout. adapter_category);

            listView.setAdapter(categoryAdapter);
            listView.setLongClickable(true);
            // A long press only records the row position in selectedPosition; returning false
            // reports the press as not consumed.
            listView.setOnItemLongClickListener(new ListView.OnItemLongClickListener(){public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id)
            {
                selectedPosition = pos;

                return false;
            }

            });
        }catch (Exception e){

        }

        try {
            // Income and expense category names are loaded once, skipping blank names; these two
            // lists drive every report loop below.
            Category_db cdb = new Category_db(getApplicationContext());
            SQLiteDatabase csdb = cdb.getReadableDatabase();

            Cursor list = cdb.igetListContents(csdb);
            if (list.moveToFirst()) {
                do {
                    String category = list.getString(0);
                    if (!category.equals("")) {
                        incomelist.add(category);
                    }
                } while (list.moveToNext());
            }
            list.close();

            Cursor list2 = cdb.egetListContents(csdb);
            if (list2.moveToFirst()) {
                do {
                    String category = list2.getString(0);
                    if (!category.equals("")) {
                        expenselist.add(category);
                    }
                } while (list2.moveToNext());
            }
            list2.close();
        }catch (Exception e){

        }

        try {
            // The placeholder goes in first so it sits at position 0, which the spinner listener
            // ignores.
            desc_adapter.add("Select year");
            desc_adapter.notifyDataSetChanged();
        }catch (Exception e){

        }

        try {
            // sp holds the previous row's year, so a run of equal years skips the scan. The
            // adapter scan then keeps each year once even when rows are not grouped: years A, A,
            // B, A add A and B once each.
            sp = "0";
            year="0";

            dbhelperienew viewspinnerdata = new dbhelperienew(IEYrCatReport.this);

            SQLiteDatabase sviewspinnerdata = viewspinnerdata.getReadableDatabase();

            Cursor cviewspinnerdata = viewspinnerdata.getListforie(sviewspinnerdata);

            if(cviewspinnerdata.moveToFirst()){
                // The spinner is shown only when the table has rows; otherwise it is hidden.
                spinner.setVisibility(View.VISIBLE);
                do {
                    // Column 3 of each row is read as its year text.
                    year=cviewspinnerdata.getString(3);
                    if(!sp.equals(year)) {
                        int flag = 0;
                        for (int i = 0; i < desc_adapter.getCount(); i++) {
                            try {
                                if (desc_adapter.getItem(i).equals(year)) {
                                    flag++;
                                }
                            } catch (NullPointerException np) {
                            }
                        }
                        if (flag == 0) {
                            // Reached only when the adapter is empty; it re-adds the placeholder
                            // and sets year to it instead of adding the row's year.
                            if (desc_adapter.getCount() == 0) {
                                desc_adapter.add("Select year");
                                desc_adapter.notifyDataSetChanged();
                                year="Select year";
                            } else {
                                desc_adapter.add(year);
                                desc_adapter.notifyDataSetChanged();
                            }
                        }
                    }


                    sp=year;
                }while (cviewspinnerdata.moveToNext());
            }else{
                spinner.setVisibility(View.INVISIBLE);
            }
            cviewspinnerdata.close();



        }catch(Exception e){

        }
        // The adapter is attached only after it has been filled.
        spinner.setAdapter(desc_adapter);

        try{
            Bundle extras = getIntent().getExtras();
            String from = extras.getString("matyear");

            if (from != null) {
                // "selb" restores the spinner index and "nub" the report code; missing extras fall
                // back to the placeholder at position 0.
                int ll = extras.getInt("selb");
                spinner.setSelection(ll);
                selectedCode = extras.getInt("nub");
            }
        }catch(Exception e){
            spinner.setSelection(0);
        }

        // Runs after the index restore, so the saved year text wins when it is found; a year no
        // longer listed falls back to position 0.
        try{
            Bundle extras = getIntent().getExtras();
            String from = extras.getString("matyear");

            if (from != null) {
                String selectedSpinner = extras.getString("selectedstring");
                if (desc_adapter.getPosition(selectedSpinner) != -1) {
                    spinner.setSelection(desc_adapter.getPosition(selectedSpinner));
                } else {
                    spinner.setSelection(0);
                }
            }
        }catch(Exception e){
            spinner.setSelection(0);
        }

        try {
            Bundle extras = getIntent().getExtras();
            // Restores the list scroll from "tgg1"; the adapter is still empty here, so the
            // spinner listener repeats this after the list is refilled.
            listState = extras.getParcelable("tgg1");
            listView.onRestoreInstanceState(listState);
        }catch (Exception e){

        }

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {



                // year is updated for every selection, the placeholder included, and the buttons
                // query with whatever it holds.
                year = spinner.getItemAtPosition(position).toString();

                // Position 0 is the placeholder, so no report is built for it.
                if(position != 0){
                    function_one2(year, selectedCode, selectedModes);
                    try{
                        Bundle extras = getIntent().getExtras();
                        listState = extras.getParcelable("tgg1");
                        listView.onRestoreInstanceState(listState);
                    }catch(Exception e){

                    }
                }

            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //first button....................................................................................................................




        incomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks income as the active report; the same grey is used for the inactive button
                // in every handler.
                selectedCode=57;
                incomeButton.setBackgroundColor(Color.parseColor("#6cbb3c"));
                expenseButton.setBackgroundColor(Color.parseColor("#bcc6cc"));

                clicked = 1;

                // The same blank count as in onCreate chooses between the filtered and the
                // unfiltered sum.
                int empty = 0;

                for(int i=0;i<paymentModeCount;i++){
                    if(selectedModes[i].equals("")) {
                        empty++;

                    }
                }
                if(empty>=0 && empty<paymentModeCount){

                    try{
                        // Clearing first means each click rebuilds the whole list rather than
                        // appending to it.
                        categoryAdapter.clear();
                        categoryAdapter.notifyDataSetChanged();
                        reportType=1;
                        databaseHelper = new dbhelperienew(getApplicationContext());
                        sqLiteDatabase = databaseHelper.getReadableDatabase();
                        String sumAmount = "0.00";




                        // Categories are read from last to first: with 3 categories, j = 0, 1, 2
                        // reads indexes 2, 1, 0.
                        for(int j=0;j<incomelist.size();j++){
                            if(filterType==3){
                                // Column 6 of each returned row is parsed as the amount and column
                                // 7 is compared with the selected modes.
                                Cursor cc=databaseHelper.getCatedetails1(year,"Income",incomelist.get(incomelist.size()-j-1),sqLiteDatabase);
                                if(cc.moveToFirst())
                                {
                                    double sum = 0;
                                    do{
                                        String t=cc.getString(6);
                                        String paymentMode = cc.getString(7);
                                        // A row is added once per matching slot, so a mode listed
                                        // twice adds its amount twice. Matching amounts 10.5 and
                                        // 1200 give sum 1210.5, formatted as "1,210.5".
                                        for(int i=0;i<paymentModeCount;i++){
                                            if(!selectedModes[i].equals("") && paymentMode.equals(selectedModes[i])){
                                                DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                                                sum = sum + Double.parseDouble(t);
                                                sumAmount = formatter.format(sum);
                                            }
                                        }

                                    }while(cc.moveToNext());
                                }
                                cc.close();
                                // A category with no rows, or with no matching rows, keeps the
                                // literal "0.00"; otherwise it shows the formatted sum with at
                                // most two decimals and no trailing zeros.
                                Provider_category provider_category = new Provider_category(incomelist.get(incomelist.size()-j-1), sumAmount);

                                categoryAdapter.add(provider_category);
                                listView.setAdapter(categoryAdapter);

                                // Reset so the next category does not inherit this one's total.
                                sumAmount="0.00";

                            }
                        }

                    }catch(Exception e){
                        // Any exception, such as an amount that does not parse, stops the loop
                        // with this toast; categories already added stay in the list.
                        Toast.makeText(getApplicationContext(),"No entries added !!", Toast.LENGTH_LONG).show();
                    }
                }else if(empty==paymentModeCount){
                    // No mode selected, so every row of the category for the year is summed
                    // whatever its mode.
                    try{
                        categoryAdapter.clear();
                        categoryAdapter.notifyDataSetChanged();
                        reportType=1;
                        databaseHelper = new dbhelperienew(getApplicationContext());
                        sqLiteDatabase = databaseHelper.getReadableDatabase();
                        String sumAmount = "0.00";




                        for(int j=0;j<incomelist.size();j++){
                            if(filterType==3){
                                Cursor cc=databaseHelper.getCatedetails1(year,"Income",incomelist.get(incomelist.size()-j-1),sqLiteDatabase);
                                if(cc.moveToFirst())
                                {
                                    double sum = 0;

                                    do{
                                        String t=cc.getString(6);

                                        DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                                        sum = sum + Double.parseDouble(t);
                                        sumAmount = formatter.format(sum);
                                    }while(cc.moveToNext());
                                }
                                cc.close();
                                Provider_category provider_category = new Provider_category(incomelist.get(incomelist.size()-j-1), sumAmount);

                                categoryAdapter.add(provider_category);
                                listView.setAdapter(categoryAdapter);

                                sumAmount="0.00";

                            }
                        }

                    }catch(Exception e){
                        Toast.makeText(getApplicationContext(),"No entries added !!", Toast.LENGTH_LONG).show();
                    }
                }



            }
        });




//Second Button=============================================================================================================================================
        expenseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks expense as the active report, mirroring the income handler with the
                // expense category list and reportType 2.
                selectedCode=14;
                incomeButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
                expenseButton.setBackgroundColor(Color.parseColor("#f88017"));

                clicked=2;

                int empty = 0;

                for(int i=0;i<paymentModeCount;i++){
                    if(selectedModes[i].equals("")) {
                        empty++;

                    }
                }

                // Same filtered versus unfiltered choice as the income button.
                if(empty>=0 && empty<paymentModeCount){

                    try{
                        categoryAdapter.clear();
                        categoryAdapter.notifyDataSetChanged();
                        reportType=2;

                        databaseHelper = new dbhelperienew(getApplicationContext());
                        sqLiteDatabase = databaseHelper.getReadableDatabase();
                        String e_sumAmount = "0.00";

                        // Expense categories are also walked from last to first.
                        for(int j=0;j<expenselist.size();j++){
                            if(filterType==3){
                                Cursor dcc=databaseHelper.getCatedetails1(year,"Expense",expenselist.get(expenselist.size()-j-1),sqLiteDatabase);
                                if(dcc.moveToFirst())
                                {
                                    double sum = 0;

                                    do{
                                        String t=dcc.getString(6);

                                        // Only rows whose column 7 matches a non-blank selected
                                        // mode add to the total.
                                        String paymentMode = dcc.getString(7);
                                        for(int i=0;i<paymentModeCount;i++){
                                            if(!selectedModes[i].equals("") && paymentMode.equals(selectedModes[i])){
                                                DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                                                sum = sum + Double.parseDouble(t);
                                                e_sumAmount = formatter.format(sum);
                                            }
                                        }

                                    }while(dcc.moveToNext());
                                }
                                dcc.close();
                                // Unmatched or empty categories still get a row showing "0.00".
                                Provider_category provider_category = new Provider_category(expenselist.get(expenselist.size()-j-1), e_sumAmount);

                                categoryAdapter.add(provider_category);
                                listView.setAdapter(categoryAdapter);

                                e_sumAmount="0.00";

                            }
                        }
                    }catch(Exception e){
                        // Any failure ends the loop with this toast, keeping the rows already
                        // added.
                        Toast.makeText(getApplicationContext(),"No entries added !!", Toast.LENGTH_LONG).show();
                    }



                }else if(empty==paymentModeCount){

                    // Unfiltered expense sum: every row's column 6 for the year is added.
                    try{
                        categoryAdapter.clear();
                        categoryAdapter.notifyDataSetChanged();
                        reportType=2;

                        databaseHelper = new dbhelperienew(getApplicationContext());
                        sqLiteDatabase = databaseHelper.getReadableDatabase();
                        String e_sumAmount = "0.00";

                        for(int j=0;j<expenselist.size();j++){
                            if(filterType==3){
                                Cursor dcc=databaseHelper.getCatedetails1(year,"Expense",expenselist.get(expenselist.size()-j-1),sqLiteDatabase);
                                if(dcc.moveToFirst())
                                {
                                    double sum = 0;

                                    do{
                                        String t=dcc.getString(6);


                                        DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                                        sum = sum + Double.parseDouble(t);
                                        e_sumAmount = formatter.format(sum);


                                    }while(dcc.moveToNext());
                                }
                                dcc.close();
                                Provider_category provider_category = new Provider_category(expenselist.get(expenselist.size()-j-1), e_sumAmount);

                                categoryAdapter.add(provider_category);
                                listView.setAdapter(categoryAdapter);

                                e_sumAmount="0.00";

                            }
                        }
                    }catch(Exception e){
                        Toast.makeText(getApplicationContext(),"No entries added !!", Toast.LENGTH_LONG).show();
                    }
                }


            }
        });




    }
//Function one===========================================================================================================================



    public void function_one2(String selectedyear,int code,String[] modes)
    {
        // Rebuilds the list for selectedyear from the code (57 income, 14 expense) and the given
        // mode array. It repeats the button logic but has no filterType check and no try/catch, so
        // a failing query or parse propagates to the caller, either the spinner listener or
        // passcheckbox. The blank count assumes modes has at least paymentModeCount entries.
        int empty = 0;

        for(int i=0;i<paymentModeCount;i++){
            if(modes[i].equals("")) {
                empty++;
            }
        }


        // Any code other than 57 or 14, such as the initial 0, leaves the buttons and the list as
        // they are.
        if(code==57)
        {
            incomeButton.setBackgroundColor(Color.parseColor("#6cbb3c"));
            expenseButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
            // At least one mode chosen: only rows with a matching mode are summed.
            if(empty>=0 && empty<paymentModeCount) {
                categoryAdapter.clear();
                categoryAdapter.notifyDataSetChanged();
                reportType = 1;
                databaseHelper = new dbhelperienew(getApplicationContext());
                sqLiteDatabase = databaseHelper.getReadableDatabase();
                String sumAmount = "0.00";

                // Walked from the last income category to the first, like the button loops.
                for (int j = 0; j < incomelist.size(); j++) {
                    Cursor cc = databaseHelper.getCatedetails1(selectedyear, "Income", incomelist.get(incomelist.size() - j - 1), sqLiteDatabase);
                    if (cc.moveToFirst()) {
                        double sum = 0;
                        do {
                            String t = cc.getString(6);
                            String paymentMode = cc.getString(7);
                            // Each matching slot adds the amount once, so duplicate modes in the
                            // array count a row more than once.
                            for (int i = 0; i < paymentModeCount; i++) {
                                if (!modes[i].equals("") && paymentMode.equals(modes[i])) {
                                    DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                                    sum = sum + Double.parseDouble(t);
                                    sumAmount = formatter.format(sum);
                                }
                            }
                        } while (cc.moveToNext());
                    }
                    cc.close();

                    Provider_category provider_category = new Provider_category(incomelist.get(incomelist.size() - j - 1), sumAmount);

                    categoryAdapter.add(provider_category);
                    listView.setAdapter(categoryAdapter);

                    // Reset so a category without matches shows "0.00" rather than the previous
                    // total.
                    sumAmount = "0.00";

                }
            }else if(empty==paymentModeCount) {
                // All slots blank: each income row for the year is summed regardless of mode.
                categoryAdapter.clear();
                categoryAdapter.notifyDataSetChanged();
                reportType = 1;
                databaseHelper = new dbhelperienew(getApplicationContext());
                sqLiteDatabase = databaseHelper.getReadableDatabase();
                String sumAmount = "0.00";

                for (int j = 0; j < incomelist.size(); j++) {
                    Cursor cc = databaseHelper.getCatedetails1(selectedyear, "Income", incomelist.get(incomelist.size() - j - 1), sqLiteDatabase);
                    if (cc.moveToFirst()) {
                        double sum = 0;

                        do {
                            String t = cc.getString(6);


                            DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                            sum = sum + Double.parseDouble(t);
                            sumAmount = formatter.format(sum);

                        } while (cc.moveToNext());
                    }
                    cc.close();
                    Provider_category provider_category = new Provider_category(incomelist.get(incomelist.size() - j - 1), sumAmount);

                    categoryAdapter.add(provider_category);
                    listView.setAdapter(categoryAdapter);

                    sumAmount = "0.00";

                }
            }
        }
        else if(code==14)
        {
            incomeButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
            expenseButton.setBackgroundColor(Color.parseColor("#f88017"));
            // Filtered expense report, same rules as the income branch.
            if(empty>=0 && empty<paymentModeCount) {

                categoryAdapter.clear();
                categoryAdapter.notifyDataSetChanged();
                reportType = 2;
                databaseHelper = new dbhelperienew(getApplicationContext());
                sqLiteDatabase = databaseHelper.getReadableDatabase();
                String sumAmount = "0.00";

                for (int j = 0; j < expenselist.size(); j++) {
                    Cursor cc = databaseHelper.getCatedetails1(selectedyear, "Expense", expenselist.get(expenselist.size() - j - 1), sqLiteDatabase);
                    if (cc.moveToFirst()) {

                        double sum = 0;

                        do {
                            String t = cc.getString(6);

                            String paymentMode = cc.getString(7);
                            for (int i = 0; i < paymentModeCount; i++) {
                                if (!modes[i].equals("") && paymentMode.equals(modes[i])) {
                                    DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                                    sum = sum + Double.parseDouble(t);
                                    sumAmount = formatter.format(sum);
                                }
                            }

                        } while (cc.moveToNext());
                    }
                    cc.close();

                    Provider_category provider_category = new Provider_category(expenselist.get(expenselist.size() - j - 1), sumAmount);

                    categoryAdapter.add(provider_category);
                    listView.setAdapter(categoryAdapter);

                    sumAmount = "0.00";

                }
            }else if (empty == paymentModeCount) {

                // Unfiltered expense report summing every row of each category for the year.
                categoryAdapter.clear();
                categoryAdapter.notifyDataSetChanged();
                reportType = 2;
                databaseHelper = new dbhelperienew(getApplicationContext());
                sqLiteDatabase = databaseHelper.getReadableDatabase();
                String sumAmount = "0.00";

                for (int j = 0; j < expenselist.size(); j++) {
                    Cursor cc = databaseHelper.getCatedetails1(selectedyear, "Expense", expenselist.get(expenselist.size() - j - 1), sqLiteDatabase);
                    if (cc.moveToFirst()) {

                        double sum = 0;

                        do {
                            String t = cc.getString(6);


                            DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                            sum = sum + Double.parseDouble(t);
                            sumAmount = formatter.format(sum);
                        } while (cc.moveToNext());
                    }
                    cc.close();

                    Provider_category provider_category = new Provider_category(expenselist.get(expenselist.size() - j - 1), sumAmount);

                    categoryAdapter.add(provider_category);
                    listView.setAdapter(categoryAdapter);

                    sumAmount = "0.00";

                }
            }
        }
    }

    public void openingg(View view){
        // Takes a list row view, tints it, and opens Filter_category with the row's category and
        // the current year, filter and scroll position. A NullPointerException, for example when
        // the spinner has no selected item, is swallowed and nothing is opened.
        try {
            RelativeLayout l = (RelativeLayout) view.findViewById(R.id.listtext);
            l.setBackgroundColor(Color.parseColor("#fafad2"));
            TextView text = (TextView) view.findViewById(R.id.catname);
            TextView text1 = (TextView) view.findViewById(R.id.amtname);
            // The category name is read back from the row's own text view, so it is whatever the
            // adapter displayed.
            String categoryName = text.getText().toString();
            String amountText = text1.getText().toString();

            Intent next = new Intent(IEYrCatReport.this, Filter_category.class);

            // Sent so the returning screen can put the same year back in the spinner.
            next.putExtra("selectedstring", spinner.getSelectedItem().toString());

            // The current scroll state travels under "tgg"; onCreate restores from "tgg1".
            Parcelable listState = listView.onSaveInstanceState();

            // Income rows use keys prefixed with "i" and count 6; expense rows use unprefixed keys
            // and count 3. Both carry the full selectedModes array as "micro1".
            if (reportType == 1) {
                if (filterType == 3) {
                    next.putExtra("ifilterexp2", "filterexp");
                    next.putExtra("itypi12", "Income");
                    next.putExtra("icategoryname2", categoryName);
                    next.putExtra("iamon1", year);
                    next.putExtra("iacount", 6);

                    next.putExtra("micro1",selectedModes);

                    next.putExtra("tgg", listState);

                }
            } else {
                if (filterType == 3) {
                    next.putExtra("filterexp2", "filterexp");
                    next.putExtra("typi12", "Expense");
                    next.putExtra("categoryname2", categoryName);
                    next.putExtra("amon1", year);
                    next.putExtra("acount", 3);

                    next.putExtra("micro1",selectedModes);

                    next.putExtra("tgg", listState);

                }
            }

            startActivity(next);
        }catch(NullPointerException np){

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu optionmenu2) {


        // Inflates the menu that holds the home and filter items handled below.
        getMenuInflater().inflate(R.menu.one2, optionmenu2);
        return super.onCreateOptionsMenu(optionmenu2);}


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The home item starts MainActivity on top of this screen rather than finishing it.
        if(id==R.id.home1)
        {
            Intent i1=new Intent(IEYrCatReport.this,MainActivity.class);
            startActivity(i1);
        }
        else if(id==R.id.filter)
        {
            // The shared selection list is cleared before the dialog opens, so it starts with
            // nothing ticked; the result comes back through passcheckbox.
            adapter_checkbox.selection.clear();
            Checkboxdialog1 checkboxdialog1 = new Checkboxdialog1();
            checkboxdialog1.show(getSupportFragmentManager(),"checkbox");

        }
        else
        {
            // Any other item, including the action bar's up arrow, goes through onBackPressed.
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        // Back starts NewIEReports and does not call super, so this activity is not finished here.
        Intent intent = new Intent(IEYrCatReport.this, NewIEReports.class);
        startActivity(intent);
    }

    @Override
    public void passcheckbox(ArrayList<String> s) {


        for (int e=0;e < selectedAll.length;e++) {
            selectedAll[e] = "";
            selectedModes[e] = "";
        }


        for(int i = 0; i < s.size(); i++){
            selectedAll[i] = s.get(i);
        }
        for(int i =0;i < s.size();i++){
            selectedModes[i] = selectedAll[i];
        }

        // Counts the non-blank entries so selectedNames is exactly as long as the packed modes;
        // for example, ["Cash", "Card"] gives the label "[Cash, Card]".
        int counter_one = 0;
        for(int i=0;i < selectedAll.length;i++)
        {
            if(!selectedAll[i].equals(""))
            {
                counter_one++;
            }
        }
        selectedNames = new String[counter_one];
        for(int i=0;i < selectedAll.length;i++)
        {
            if(!selectedAll[i].equals(""))
            {
                selectedNames[i] = selectedAll[i];
            }
        }
        String selectedText = Arrays.toString(selectedNames);
        // Removes any "null" text from the joined label.
        selectedText=selectedText.replaceAll("null","");
        if (s.size() != 0) {
            filterLabel.setText(selectedText);
        } else {
            filterLabel.setText("All");
        }



        // Both branches make the same call, so the report type comes from selectedCode alone.
        if(clicked == 1){
            function_one2(year, selectedCode, selectedAll);
        }else{
            function_one2(year, selectedCode, selectedAll);
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the runtime for a garbage collection after the activity is torn down; the JVM may
        // ignore the request.
        Runtime.getRuntime().gc();
    }

}
