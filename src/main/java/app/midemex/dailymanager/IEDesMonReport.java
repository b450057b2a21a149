/*
 * Shows, for one month and year picked in a spinner, a list of income or expense descriptions with
 * each description's total amount, optionally limited to a set of payment modes. onCreate builds
 * the month list from stored entries, restores the filter, report type, spinner choice and scroll
 * position passed in by the launching intent, and wires the income and expense buttons. Picking a
 * month, pressing a button or confirming the payment-mode dialog (passcheckbox) each clear the
 * list and rebuild it the same way: fetch the rows for the type and period, take each description
 * once, and call getDesAmount to sum it and append its row. The month, year, reportType and array
 * fields are the shared state those paths read, so they must be set before a reload. Tapping a row
 * hands the same state to Filter_Des through intent extras.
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

import java.util.ArrayList;
import java.util.Arrays;

public class IEDesMonReport extends AppCompatActivity implements Checkboxdialog1.Oncheckbox1 {
    /**
     * Only assigned here, so every branch that tests for 2 runs.
     */
    int displayMode = 2;
    /**
     * 62 selects income and 102 expense in function_one1; it stays 0 when no extras supply it, and
     * then a spinner pick rebuilds nothing.
     */
    int reportType;
    int savedSpinnerPosition;
    Adapter_category categoryAdapter;
    ListView listView;
    dbhelperienew databaseHelper ;
    SQLiteDatabase sqLiteDatabase;
    Desc_dapater desc_adapter;
    Spinner spinner;
    Parcelable listState;
    /**
     * Month number as text ("1" to "12") and year text of the current spinner choice; every
     * database query in this class reads them.
     */
    String month,year;
    TextView emptyMessage;
    Button incomeButton,expenseButton;
    /**
     * 1 after an income load, 2 after an expense load; openingg uses it to choose which set of
     * extra keys to send.
     */
    int reportKind=1;
    int clicked=1;
    Checkboxdialog checkboxdialog;
    TextView selectedFilterText;
    SQLiteDatabase sqLiteDatabasee;
    dbhelperienew dbhelperiee;
    /**
     * Payment-mode filter with one slot per mode: "" marks an unused slot and any other value is a
     * selected mode name, so all slots empty means no filter. onCreate replaces these 1000-slot
     * arrays with ones sized to the mode count.
     */
    String[] array = new String[1000];
    /**
     * Same layout as array; passcheckbox fills it from the dialog and copies it into array.
     */
    String array1[] = new String[1000];
    /**
     * Only the non-empty filter entries, used to build the label text.
     */
    String arrayw[] = new String[1000];
    /**
     * Number of payment-mode rows, counted in onCreate; it sizes the filter arrays and bounds the
     * filter loops in getDesAmount.
     */
    int itemCount=0;
    /**
     * Row index of the last long-pressed list item.
     */
    int position1;
    SQLiteDatabase sqLiteDatabase1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iedes_mon_report);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Start values that no real row carries, so the first month row is always checked against
        // the adapter.
        String prevmon="0";
        String prevyear="0";

        spinner=(Spinner)findViewById(R.id.spy1);

        desc_adapter=new Desc_dapater(this,android.support.v7.appcompat.R.layout.support_simple_spinner_dropdown_item);
        emptyMessage=(TextView) findViewById(R.id.bv);

        incomeButton=(Button)findViewById(R.id.inb1);
        expenseButton=(Button)findViewById(R.id.exb1);

        selectedFilterText=(TextView)findViewById(R.id.gf);

        Paymentmode_db paymentmode_db = new Paymentmode_db(this);

        // The cursor is walked only to count rows; the count gives each payment mode one filter
        // slot.
        Cursor cursor = paymentmode_db.getList(paymentmode_db.getReadableDatabase());

        if(cursor.moveToFirst()){
            do {
              itemCount++;
            }while (cursor.moveToNext());
        }

        cursor.close();
        paymentmode_db.close();

        array1 = new String[itemCount];

        array = new String[itemCount];

        // Every slot starts empty, meaning no mode is selected.
        for(int p=0; p<array1.length; p++){
            array1[p] = "";
            array[p] = "";

        }

        try{
            // getExtras returns null when the intent carries no extras; the call below then
            // throws, the catch swallows it, array stays all empty and the label keeps its layout
            // text.
            Bundle bundle=getIntent().getExtras();
            if(bundle.getString("emf1")!= null){
                // The caller's filter replaces the empty slots built above.
                array = bundle.getStringArray("reka");

                int j = 0;
                for(int p=0; p<array.length; p++){

                    if(!(array[p].equals(""))){
                        j++;
                    }
                }

                // arrayw keeps just the selected modes so the label lists names without blank
                // entries.
                arrayw = new String[j];

                for(int p=0; p<array.length; p++){

                    if(!(array[p].equals(""))){
                        arrayw[p] = array[p];
                    }
                }

                String STRING1=Arrays.toString(arrayw);

                // Counts empty slots: with 3 modes and ["Cash","",""], count is 2, below
                // itemCount, so the label shows "[Cash]"; with all 3 empty it equals itemCount and
                // shows "All".
                int count=0;
                for(int y=0;y<itemCount;y++){

                    if(array[y].equals("")){
                        count=count+1;
                    }

                }

                if(count>=0 && count<itemCount){
                    selectedFilterText.setText(STRING1);
                }else if(count==itemCount){
                    selectedFilterText.setText("All");
                }
            }else{

                // The caller passed no filter, so all slots are cleared and every payment mode
                // counts.
                for(int p=0; p<itemCount; p++){
                    array[p] = "";
                }
                selectedFilterText.setText("All");
            }
        }catch (Exception e){

        }

        try {
            listView=(ListView) findViewById(R.id.listview2);
            categoryAdapter= new Adapter_category(this,R.layout.adapter_category);
            listView.setAdapter(categoryAdapter);

            listView.setLongClickable(true);
            // Returning false leaves the long press unconsumed, so it only records the row index.
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                   position1 = position;
                    return false;
                }
            });
        }catch(Exception e){
            //do nothing here
        }

        try {
            // Added first so the placeholder is always position 0, which the spinner listener
            // treats as "nothing chosen".
            desc_adapter.add("Select month");
            desc_adapter.notifyDataSetChanged();
        }  catch (Exception e) {
            //do nothing here
        }

        try {
            dbhelperienew databaseHelper=new dbhelperienew(this);
            SQLiteDatabase sqLiteDatabase=databaseHelper.getReadableDatabase();
            // Columns 2 and 3 of each row hold the month number and year used to build labels such
            // as "Mar 2020".
            cursor=databaseHelper.getListforie(sqLiteDatabase);
            month="0";
            year="0";
            if(cursor.moveToFirst()){
                spinner.setVisibility(View.VISIBLE);
                // month label; keeps the previous one when the month number is unknown
                String a="0";
                do{
                    month=cursor.getString(2);
                    year=cursor.getString(3);
                    if(month.equals("1")){
                        a="Jan";
                    }
                    if(month.equals("2")){
                        a="Feb";
                    }
                    if(month.equals("3")){
                        a="Mar";
                    }
                    if(month.equals("4")){
                        a="Apr";
                    }
                    if(month.equals("5")){
                        a="May";
                    }
                    if(month.equals("6")){
                        a="June";
                    }
                    if(month.equals("7")){
                        a="July";
                    }
                    if(month.equals("8")){
                        a="Aug";
                    }
                    if(month.equals("9")){
                        a="Sep";
                    }
                    if(month.equals("10")){
                        a="Oct";
                    }
                    if(month.equals("11")){
                        a="Nov";
                    }
                    if(month.equals("12")){
                        a="Dec";
                    }
                    // Rows repeating the previous row's month and year are skipped; for the rest,
                    // the adapter is scanned so each label is added once even when its rows are
                    // not adjacent. Rows 3/2020, 3/2020, 4/2020, 3/2020 yield "Mar 2020" and "Apr
                    // 2020" once each.
                    if(!prevmon.equals(month) || !prevyear.equals(year)){
                        int flag=0;
                        for(int i=0;i<desc_adapter.getCount();i++){
                            try{
                                if (desc_adapter.getItem(i).equals(a+" "+year) ){
                                    flag=flag+1;
                                }
                            }catch (NullPointerException  e){
                                //do nothing here
                            }
                        }
                        if(flag==0){
                             // If the adapter is empty, the placeholder is added again and month
                             // and year take the values the listener derives from "Select month".
                             if(desc_adapter.getCount() == 0){
                                desc_adapter.add("Select month");
                                 desc_adapter.notifyDataSetChanged();
                                 month = "Select";
                                 year = "month";
                                 a="Select";
                            }else {
                                desc_adapter.add(a+" "+year);
                                desc_adapter.notifyDataSetChanged();
                             }
                        }
                    }
                    prevmon=month;
                    prevyear=year;
                }while (cursor.moveToNext());
            }else{
                // Hidden when there are no entries to pick a month from.
                spinner.setVisibility(View.INVISIBLE);
            }
            cursor.close();
            sqLiteDatabase.close();
            databaseHelper.close();
        }catch (Exception e) {
            // On failure only the cursor is closed; the helper and database stay as they were.
            cursor.close();
        }
        spinner.setAdapter(desc_adapter);
        try {
            Bundle bundle=getIntent().getExtras();
            if(bundle.getString("emf1")!=null){
                // Report type and spinner position saved by the activity that started this one.
                reportType=bundle.getInt("gee1");
                savedSpinnerPosition=bundle.getInt("nati");
                spinner.setSelection(savedSpinnerPosition);
            }
        }catch (Exception e){
            spinner.setSelection(0);
        }
        try {
            // Runs after the position restore, so a label still found in the rebuilt month list
            // wins over the saved index; a label no longer present falls back to the placeholder.
            Bundle bundle=getIntent().getExtras();
            if(bundle.getString("emf1")!=null){
                String selectedSpinnerItem=bundle.getString("selectedstring");
                if (desc_adapter.getPosition(selectedSpinnerItem)!=-1){
                    spinner.setSelection(desc_adapter.getPosition(selectedSpinnerItem));
                }else{
                    spinner.setSelection(0);
                }
            }
        }catch (Exception e){
            spinner.setSelection(0);
        }

        try {
            // Restores the list scroll position passed as "tgg1"; missing extras are ignored.
            listState=getIntent().getExtras().getParcelable("tgg1");
            listView.onRestoreInstanceState(listState);
        }catch (Exception e){
            //do nothing here
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the label back to a month number; a label with no month name, such as the
                // placeholder, leaves month unchanged.
                String am=spinner.getItemAtPosition(position).toString();
                if(am.contains("Jan")){
                    month="1";
                }
                else if(am.contains("Feb")){
                    month="2";
                }
                else if(am.contains("Mar")){
                    month="3";
                }
                else if(am.contains("Apr")){
                    month="4";
                }
                else if(am.contains("May")){
                    month="5";
                }
                else if(am.contains("June")){
                    month="6";
                }
                else if(am.contains("July")){
                    month="7";
                }
                else if(am.contains("Aug")){
                    month="8";
                }
                else if(am.contains("Sep")){
                    month="9";
                }
                else if(am.contains("Oct")){
                    month="10";
                }
                else if(am.contains("Nov")){
                    month="11";
                }
                else if(am.contains("Dec")){
                    month="12";
                }
                // Year is the text after the first space with spaces removed: "Mar 2020" gives "
                // 2020" and then "2020"; the placeholder gives "month".
                String x=am.substring(am.indexOf(" ")) ;
                year=x.replaceAll(" ","");
                // Position 0 is the placeholder, so nothing is loaded, though year has already
                // been set to "month".
                if(position!=0){

                    function_one1(month, year, reportType,array);

                    try {
                        // The scroll position is restored again after the rebuild so the list
                        // reopens where it was saved.
                        Bundle bundle=getIntent().getExtras();
                        listState=bundle.getParcelable("tgg1");
                        listView.onRestoreInstanceState(listState);
                    }catch (Exception e){
                        //do nothing here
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
                // Storing 62 makes later month picks and filter changes reload income as well.
                reportType=62;

                    incomeButton.setBackgroundColor(Color.parseColor("#6cbb3c"));
                    expenseButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
                    clicked = 1;
                    try {
                        categoryAdapter.clear();
                        categoryAdapter.notifyDataSetChanged();
                        reportKind = 1;
                        databaseHelper = new dbhelperienew(getApplicationContext());
                        sqLiteDatabase = databaseHelper.getReadableDatabase();
                        // displayMode is always 2, so the helper opened just above is closed and a
                        // fresh one opened before the query.
                        if (displayMode == 2) {
                            categoryAdapter.clear();
                            categoryAdapter.notifyDataSetChanged();
                            sqLiteDatabase.close();
                            databaseHelper.close();
                            databaseHelper = new dbhelperienew(getApplicationContext());
                            sqLiteDatabase = databaseHelper.getReadableDatabase();
                            String lastword = " ";
                            // Income rows for the chosen month and year; column 9 is the
                            // description name.
                            Cursor cursor = databaseHelper.getDesdetails1("Income", month, year, sqLiteDatabase);
                            if (cursor.moveToFirst()) {
                                do {
                                    String desname = cursor.getString(9);

                                    // lastword skips repeats of the previous row and the scan
                                    // below catches non-adjacent repeats, so getDesAmount, which
                                    // sums every row of a name itself, runs once per description.
                                    if (!desname.equals(lastword)) {
                                        int flag = 0;
                                        for (int i = 0; i < listView.getCount(); i++) {
                                            try {
                                                if (categoryAdapter.getItem(i).getMyname().equals(desname)) {
                                                    flag++;
                                                }
                                            } catch (NullPointerException e) {
                                                // do nothing here
                                            }
                                        }
                                        if (flag == 0) {
                                            getDesAmount("Income", desname, month, year, array);
                                        }
                                    }
                                    lastword = desname;
                                } while (cursor.moveToNext());
                            }
                            cursor.close();
                            sqLiteDatabase.close();
                            databaseHelper.close();
                        }
                    } catch (Exception e) {
                        // Any failure while loading shows this message and returns before the
                        // empty-list text is updated.
                        Toast.makeText(getApplicationContext(), "No entries added !!", Toast.LENGTH_LONG).show();
                        return;
                    }
                    try {
                        // Shows the placeholder text only while the list has no rows.
                        if(listView.getCount() == 0){

                            emptyMessage.setText("No Description");
                        }else{
                            emptyMessage.setText("");
                        }
                    }catch (Exception e){

                    }
            }
        });

        expenseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the income handler with 102, reportKind 2 and "Expense" rows.
                reportType=102;

                    incomeButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
                    expenseButton.setBackgroundColor(Color.parseColor("#f88017"));
                    clicked = 2;
                    try {
                        categoryAdapter.clear();
                        categoryAdapter.notifyDataSetChanged();
                        reportKind = 2;
                        databaseHelper = new dbhelperienew(getApplicationContext());
                        sqLiteDatabase = databaseHelper.getReadableDatabase();
                        if (displayMode == 2) {
                            categoryAdapter.clear();
                            categoryAdapter.notifyDataSetChanged();
                            sqLiteDatabase.close();
                            databaseHelper.close();
                            databaseHelper = new dbhelperienew(getApplicationContext());
                            sqLiteDatabase = databaseHelper.getReadableDatabase();
                            String lastword = " ";
                            // Expense rows for the chosen period; column 9 is the description
                            // name, deduplicated as in the income handler.
                            Cursor cursor = databaseHelper.getDesdetails1("Expense", month, year, sqLiteDatabase);
                            if (cursor.moveToFirst()) {
                                do {
                                    String desname = cursor.getString(9);

                                    if (!desname.equals(lastword)) {
                                        int flag = 0;
                                        for (int i = 0; i < listView.getCount(); i++) {
                                            try {
                                                if (categoryAdapter.getItem(i).getMyname().equals(desname)) {
                                                    flag++;
                                                }
                                            } catch (NullPointerException e) {
                                                // do nothing here
                                            }
                                        }
                                        if (flag == 0) {
                                            getDesAmount("Expense", desname, month, year, array);
                                        }
                                    }
                                    lastword = desname;
                                } while (cursor.moveToNext());
                            }
                            cursor.close();
                            sqLiteDatabase.close();
                            databaseHelper.close();
                        }
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "No entries added !!", Toast.LENGTH_LONG).show();
                        return;
                    }
                    try {
                        if(listView.getCount() == 0){

                            emptyMessage.setText("No Description");
                        }else{
                            emptyMessage.setText("");
                        }
                    }catch (Exception e){

                    }
            }
        });

        // Nothing has been added to the new adapter at this point, so this shows "No Description"
        // until a load runs.
        try {
            if(listView.getCount() == 0){

                emptyMessage.setText("No Description");
            }else{
                emptyMessage.setText("");
            }
        }catch (Exception e){

        }
    }

    /**
     * Rebuilds the list for month1 and year1: 62 loads income, 102 expense, and any other value
     * leaves the list as it was and only refreshes the empty text. The array argument goes to
     * getDesAmount unchanged as the payment-mode filter. Unlike the button handlers, nothing here
     * catches database errors, so they reach the caller.
     */
    public void function_one1(String month1,String year1,int reportType1,String[] array){
        String lastword;
        if (reportType1 == 62) {
            incomeButton.setBackgroundColor(Color.parseColor("#6cbb3c"));
            expenseButton.setBackgroundColor(Color.parseColor("#bcc6cc"));

                categoryAdapter.clear();
                categoryAdapter.notifyDataSetChanged();
                reportKind = 1;
                lastword = " ";
                databaseHelper = new dbhelperienew(getApplicationContext());
                sqLiteDatabase = databaseHelper.getReadableDatabase();
                // Column 9 of each row is the description name; rows are taken in the order the
                // helper returns them.
                Cursor cursor = databaseHelper.getDesdetails1("Income", month1, year1, sqLiteDatabase);

                if (cursor.moveToFirst()) {
                    do {

                        String desname = cursor.getString(9);

                        // Same one-call-per-description rule as the button handlers: skip the
                        // previous name, then scan the rows already listed.
                        if (!desname.equals(lastword)) {

                            int flag = 0;

                            for (int i = 0; i < listView.getCount(); i++) {
                                try {
                                    if (categoryAdapter.getItem(i).getMyname().equals(desname)) {
                                        flag++;
                                    }
                                } catch (NullPointerException e) {
                                    // do nothing here
                                }
                            }

                            if (flag == 0) {
                                getDesAmount("Income", desname, month1, year1, array);
                            }
                        }
                        lastword = desname;
                    } while (cursor.moveToNext());
                }
                cursor.close();
                sqLiteDatabase.close();
                databaseHelper.close();
        }
        else if (reportType1 == 102) {
            incomeButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
            expenseButton.setBackgroundColor(Color.parseColor("#f88017"));
                categoryAdapter.clear();
                categoryAdapter.notifyDataSetChanged();
                reportKind = 2;
                lastword = " ";
                databaseHelper = new dbhelperienew(getApplicationContext());
                sqLiteDatabase = databaseHelper.getReadableDatabase();
                // Expense rows for the period, handled exactly like the income branch above.
                Cursor cursor = databaseHelper.getDesdetails1("Expense", month1, year1, sqLiteDatabase);
                if (cursor.moveToFirst()) {
                    do {
                        String desname = cursor.getString(9);

                        if (!desname.equals(lastword)) {
                            int flag = 0;
                            for (int i = 0; i < listView.getCount(); i++) {
                                try {
                                    if (categoryAdapter.getItem(i).getMyname().equals(desname)) {
                                        flag++;
                                    }
                                } catch (NullPointerException e) {
                                    // do nothing here
                                }
                            }
                            if (flag == 0) {
                                getDesAmount("Expense", desname, month1, year1, array);
                            }
                        }
                        lastword = desname;
                    } while (cursor.moveToNext());
                }
                cursor.close();
                sqLiteDatabase.close();
                databaseHelper.close();
        }
        // Runs after either branch, or alone for an unknown report type.
        try {
            if(listView.getCount() == 0){

                emptyMessage.setText("No Description");
            }else{
                emptyMessage.setText("");
            }
        }catch (Exception e){

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.one2, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Sums one description's amounts for the month and year and appends a row with the total.
     * countnew counts empty filter slots among the first itemCount, which decides whether the
     * payment-mode filter applies.
     */
    public void getDesAmount(String reportType, String desname, String iedesmon, String iedesyear, String[] array) {

        int countnew = 0;

        for (int p = 0; p < itemCount; p++) {

            if (array[p].equals("")) {
                countnew = countnew + 1;
            }
        }

        double myamount=0.00;
        double myamount1=0.00;
        String temp="null";

        // At least one mode is selected, so only rows whose column 7 payment mode equals a
        // selected slot are added. With filter ["Cash","Card",""] and rows (100, Cash), (50,
        // Bank), (25, Card) the total is 125.0.
        if (countnew >= 0 && countnew < itemCount) {

            dbhelperienew databaseHelper=new dbhelperienew(getApplicationContext());
            SQLiteDatabase sqLiteDatabase=databaseHelper.getReadableDatabase();

            Cursor cursor1=databaseHelper.igetDesdetails1(reportType,desname,iedesmon,iedesyear,sqLiteDatabase);

            if(cursor1.moveToFirst()){
                do {
                    temp=cursor1.getString(6);
                    // Column 6 is the amount; text that is not a number throws
                    // NumberFormatException out of this method.
                    myamount=Double.parseDouble(temp);

                    String temp2 = cursor1.getString(7);

                    // the amount counts once for every selected payment mode it matches
                    for (int p = 0; p < itemCount; p++) {

                        if (!array[p].equals("") && temp2.equals(array[p])) {
                            // Income and expense both add the amount; any other reportType string
                            // leaves the total at 0.
                            if(reportType.equals("Income")){
                                myamount1=myamount1+myamount;
                            }
                            if(reportType.equals("Expense")){
                                myamount1=myamount1+myamount;
                            }
                        }
                    }
                }while (cursor1.moveToNext());
            }
            cursor1.close();
            sqLiteDatabase.close();

            databaseHelper.close();

            // Double.toString formats the total, e.g. 125 becomes "125.0".
            temp=Double.toString(myamount1);
            Provider_category provider_category =new Provider_category(desname,temp);
            categoryAdapter.add(provider_category);
            // The adapter is set again after each add, so each appended row is shown at once.
            listView.setAdapter(categoryAdapter);
        }else if(countnew == itemCount){

            dbhelperienew databaseHelper=new dbhelperienew(getApplicationContext());
            SQLiteDatabase sqLiteDatabase=databaseHelper.getReadableDatabase();

            Cursor cursor1=databaseHelper.igetDesdetails1(reportType,desname,iedesmon,iedesyear,sqLiteDatabase);

            if(cursor1.moveToFirst()){
                do {
                    temp=cursor1.getString(6);
                    myamount=Double.parseDouble(temp);
                    if(reportType.equals("Income")){
                        myamount1=myamount1+myamount;
                    }
                    if(reportType.equals("Expense")){
                        myamount1=myamount1+myamount;
                    }
                }while (cursor1.moveToNext());
            }
            cursor1.close();
            sqLiteDatabase.close();

            databaseHelper.close();

            temp=Double.toString(myamount1);
            Provider_category provider_category =new Provider_category(desname,temp);
            categoryAdapter.add(provider_category);
            listView.setAdapter(categoryAdapter);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // home1 opens MainActivity; filter clears the static adapter_checkbox.selection before
        // showing the payment-mode dialog, whose choice comes back through passcheckbox.
        if(id==R.id.home1){
            Intent intent=new Intent(this,MainActivity.class);
            startActivity(intent);

        }else if(id == R.id.filter){

            adapter_checkbox.selection.clear();

            Checkboxdialog1 checkboxdialog=new Checkboxdialog1();
            checkboxdialog.show(getSupportFragmentManager(),"checkbox");
        }else {
            // Any other item, including the up arrow enabled in onCreate, goes through
            // onBackPressed.
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed(){
        // Opens NewIEReports instead of the default back behavior; super is not called, so this
        // activity is not finished.
        Intent intent=new Intent(this,NewIEReports.class);
        startActivity(intent);
    }

    /**
     * Receives a list row view, highlights it, reads its description name and starts Filter_Des
     * with the current month, year, spinner label, scroll position and filter. Income uses plain
     * keys with 92 and expense uses "i"-prefixed keys with 95, chosen by reportKind. Any failure,
     * such as a missing view or no spinner selection, is swallowed and nothing opens.
     */
    public void openingg(View view) {
        try{
            RelativeLayout rowLayout=(RelativeLayout)view.findViewById(R.id.listtext);
            rowLayout.setBackgroundColor(Color.parseColor("#fafad2"));
            TextView listName=(TextView) view.findViewById(R.id.catname);
            String desname=listName.getText().toString();
            Intent intent=new Intent(this,Filter_Des.class);
            String temp=spinner.getSelectedItem().toString();
            intent.putExtra("selectedstring",temp);
            // The scroll position travels with the intent so the list can be put back when this
            // screen is reopened.
            Parcelable listState = listView.onSaveInstanceState();
            if(reportKind==1) {
                if(displayMode==2){
                    intent.putExtra("desa2", "filterexp");
                    intent.putExtra("ip2","Income");
                    intent.putExtra("desname2",desname);
                    intent.putExtra("desmonth",month);
                    intent.putExtra("desyear",year);
                    intent.putExtra("sasi2",92);
                    intent.putExtra("tgg",listState);
                    // The payment-mode filter goes along so the detail screen can apply the same
                    // modes.
                    intent.putExtra("reka1", array);

                }
            }else{
                if(displayMode==2){
                    intent.putExtra("idesa2","filterexp");
                    intent.putExtra("iip2","Expense");
                    intent.putExtra("idesname2",desname);
                    intent.putExtra("idesmonth",month);
                    intent.putExtra("idesyear",year);
                    intent.putExtra("isasi2",95);
                    intent.putExtra("tgg",listState);
                    intent.putExtra("reka1", array);
                }
            }
            startActivity(intent);
        }catch (Exception e){
            //do nothing
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the runtime for a garbage collection; the runtime may ignore the request.
        Runtime.getRuntime().gc();
    }

    @Override
    public void passcheckbox(ArrayList<String> selection) {

        for(int j=0; j<array1.length; j++){
            array1[j] = "";
        }

        for(int j=0; j<array1.length; j++){
            array[j] = "";
        }
        for(int i=0; i<selection.size(); i++){
            array1[i]= selection.get(i);
        }

        for(int i=0; i<selection.size(); i++){
            array[i]= array1[i];
        }

        int l=0;

        // Selected entries fill the slots from index 0, so the l non-empty ones land at indexes 0
        // to l-1 of arrayw.
        for(int p=0; p<array1.length; p++){

            if(!(array1[p].equals(""))){
                l++;
            }
        }

        arrayw = new String[l];

        for(int p=0; p<array1.length; p++){

            if(!(array1[p].equals(""))){
                arrayw[p] = array1[p];
            }
        }

        String STRING=Arrays.toString(arrayw);
        // Removes any literal "null" text that Arrays.toString prints for null slots.
        String replace="null";
        String STRING1=STRING.replaceAll(replace,"");

        // An empty selection shows "All" and leaves every slot empty, so getDesAmount counts all
        // rows.
        if (selection.size() != 0) {
            selectedFilterText.setText(STRING1);
        } else {
            selectedFilterText.setText("All");
        }
        // Both branches make the same call, so the reload uses reportType and does not depend on
        // clicked.
        if(clicked==1){

            function_one1(month, year, reportType, array1);

        }else{

            function_one1(month, year, reportType, array1);
        }
    }
}
