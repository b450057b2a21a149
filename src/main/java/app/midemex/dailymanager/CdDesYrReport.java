/*
 * Shows, for one name and a chosen year, a list of descriptions with the summed credit or debit
 * amount of each, optionally limited to a set of payment modes. onCreate sizes the payment-mode
 * filter arrays from the payment-mode table, reads the name, filter, filter code and list state
 * from the intent extras, fills the year spinner from the name's rows, and wires the spinner and
 * both buttons. Choosing a year, pressing a button, or receiving a selection from the checkbox
 * dialog through passcheckbox rebuilds the list. A scan of the year's rows picks each new
 * description of the chosen type, and getDesAmount or dgetDesAmount totals it and appends one row.
 * The fields name, year, filterCode and array carry this state between the calls, and tapping a
 * row hands it on to a detail screen.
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Implements Oncheckbox1 so the payment-mode dialog opened from the filter menu item can return
 * its choices through passcheckbox.
 */
public class CdDesYrReport extends AppCompatActivity implements Checkboxdialog1.Oncheckbox1{
    Button incomeButton,expenseButton;
    String name;
    TextView selectionLabel;
    /**
     * Number of payment modes, counted in onCreate. It bounds every loop over the filter arrays,
     * and passcheckbox raises it when the dialog returns more entries than there are slots.
     */
    int paymentModeCount=0;
    Checkboxdialog checkboxdialog;
    /**
     * Holds only the chosen payment modes, so Arrays.toString can turn them into the label text.
     */
    String[]arrayw=new String[1000];
    int amountType=1;// 1 = credit, 2 = debit
    ListView listView;
    CDdbHelpernew dbhelperiee,databaseHelper;
    SQLiteDatabase sqLiteDatabase,sqLiteDatabase1,sqLiteDatabasee;
    Spinner spinner;
    Parcelable restoredListState,savedState;
    TextView emptyMessageView;
    Adapter_category categoryAdapter;
    /**
     * 1 after the income button or filter code 63, 2 after the expense button or filter code 103.
     */
    int clicked=1;
    int position1;
    /**
     * year holds the spinner's current item, which every query by year and the detail intent read.
     */
    String yearHolder,year;
    Desc_dapater desc_adapter;
    /**
     * Every list-building path needs filterMode 3. filterCode 63 selects credit and 103 selects
     * debit; it starts at 0, which selects neither.
     */
    int filterMode=3,filterCode;
    /**
     * The payment-mode filter: a slot of "" is empty, and when all slots are empty the totals
     * cover every mode.
     */
    String[]array=new String[1000],
            array1=new String[1000];
    int spareCount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cd_des_yr_report);
        ActionBar actionBar = getSupportActionBar();
        // The up arrow reaches the final else in onOptionsItemSelected, which calls onBackPressed.
        actionBar.setDisplayHomeAsUpEnabled(true);

        incomeButton=(Button)findViewById(R.id.inb1);
        expenseButton=(Button)findViewById(R.id.exb1);
        spinner=(Spinner)findViewById(R.id.spy1);
        selectionLabel=(TextView)findViewById(R.id.gf);
        desc_adapter=new Desc_dapater(this, R.layout.support_simple_spinner_dropdown_item);
        emptyMessageView=(TextView)findViewById(R.id.bv);

        // Counts the payment-mode rows by stepping the cursor; with 4 modes, both filter arrays
        // get 4 slots.
        Paymentmode_db paymentmodeDb=new Paymentmode_db(this);
        Cursor paymodeCursor=paymentmodeDb.getList(paymentmodeDb.getReadableDatabase());
        if(paymodeCursor.moveToFirst()){
            do{
                paymentModeCount++;
            }while(paymodeCursor.moveToNext());
        }
        paymodeCursor.close();

        array1=new String[paymentModeCount];
        array=new String[paymentModeCount];

        // Every slot starts as "", because later code calls equals on each slot and reads "" as no
        // mode chosen.
        for(int i=0;i<array1.length;i++){
            array1[i]="";
            array[i]="";
        }
// With no extras at all, getExtras returns null and the resulting exception ends in the empty
// catch, which leaves name null and the label unset.
try{
        Bundle bq=this.getIntent().getExtras();
        String check_string=bq.getString("yrdcemf");
        // "yrdcemf" marks a launch that carries a previous state back: name, filter array, filter
        // code and year.
        if(check_string!=null){

        // Replaces the array with the sender's, so its length is whatever the sender stored; the
        // loops below still run to paymentModeCount.
        array=bq.getStringArray("yrdcdesju");
    name=bq.getString("yrdcname");

            getSupportActionBar().setTitle(name);

                // arrayw gets one slot per non-empty entry, and entries are copied at their own
                // index. This relies on the chosen modes being packed from index 0, as
                // passcheckbox stores them: ["Cash","Card",""] gives count 2 and arrayw [Cash,
                // Card].
                int count=0;
            for(int i=0;i<array.length;i++){
                if(!array[i].equals(""))
                    count++;
            }

               arrayw=new String[count];



            for(int i=0;i<array.length;i++){
                if(!array[i].equals(""))
                    arrayw[i]=array[i];
            }
            // Arrays.toString gives label text such as "[Cash, Card]".
            String array3= Arrays.toString(arrayw);
                int count1=0;
                for (int i = 0; i < paymentModeCount; i++) {
                    if (array[i].equals("")) {
                        count1++;
                    }
                }
                // count1 is never negative, so the first test means at least one mode is chosen;
                // if every slot is empty the label shows "All".
                if (count1 >= 0 && count1 < paymentModeCount) {
                    selectionLabel.setText(array3);
                } else if (count1 == paymentModeCount) {
                    selectionLabel.setText("All");
                }

        }else{
// A launch without a returned state starts with an empty filter, which means all modes.
for(int i=0;i<paymentModeCount;i++){
    array[i]="";
}
        selectionLabel.setText("All");
        }
    }catch(Exception c){

    }



        try {
            // The list starts empty; rows are only added when a year is selected, a button is
            // pressed or the filter changes.
            listView=(ListView)findViewById(R.id.listview2);
            categoryAdapter=new Adapter_category(this,R.layout.adapter_category);
            listView.setAdapter(categoryAdapter);
            listView.setLongClickable(true);
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {

                    // A long press only records the row position. Returning false leaves the event
                    // unconsumed.
                    position1 = position;
                    return false;
                }
            });
        }catch(Exception c){

        }

        try {
            // The placeholder sits at position 0, and the spinner listener ignores that position,
            // so no list loads until a real year is selected.
            desc_adapter.add("Select year");
            desc_adapter.notifyDataSetChanged();
        }catch(Exception c){

        }
        try {
            String year2="0";
            year="0";
            CDdbHelpernew databaseHelper=new CDdbHelpernew(this);
            SQLiteDatabase sqLiteDatabase=databaseHelper.getReadableDatabase();
            // Reads every row for the name and takes column 4 as its year.
            Cursor cursor=databaseHelper.getListContents(name,sqLiteDatabase);
            int count1=0;
            if(cursor.moveToFirst()){
                spinner.setVisibility(View.VISIBLE);
                do{

                    year=cursor.getString(4);
                    // year2 skips a year equal to the previous row's, and the adapter scan below
                    // catches years seen earlier but not consecutively. Rows 2019, 2019, 2020,
                    // 2019 therefore add 2019 and 2020 once each.
                    if(!year2.equals(year)) {

                        count1=0;
                        for(int i=0;i<desc_adapter.getCount();i++){
                            try {
                                if (desc_adapter.getItem(i).equals(year)) {
                                    count1++;
                                }
                            }catch(NullPointerException c){

                            }
                        }
                        if(count1==0){
                            // The count is 0 only if the placeholder add above failed; the
                            // placeholder is then added in place of this row's year.
                            if(desc_adapter.getCount()==0){
                                desc_adapter.add("Select year");
                                desc_adapter.notifyDataSetChanged();
                                year="Select year";
                            }else {
                                desc_adapter.add(year);
                                desc_adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    year2=year;
                }while(cursor.moveToNext());
            }else{
                // A name with no rows hides the spinner, leaving only the placeholder in its
                // adapter.
                spinner.setVisibility(View.INVISIBLE);
            }
            cursor.close();
            databaseHelper.close();
        }catch(Exception c){

        }

        // The adapter is attached only after it is fully filled, so the positions used for
        // selection below match its items.
        spinner.setAdapter(desc_adapter);


        try {
            Bundle bundle = this.getIntent().getExtras();
            String year_string=bundle.getString("yrdcemf");
            if(year_string!=null){
                // The sender's filter code decides on reload whether credit (63) or debit (103)
                // totals are shown.
                filterCode=bundle.getInt("yrdcgee");
                filterMode=3;
                int pos=0;
                // Any position set here is overridden by the "selectedstring" lookup below when
                // that year is in the adapter.
                pos=bundle.getInt("seli");
                spinner.setSelection(pos);
            }

        }catch(Exception e){
            spinner.setSelection(0);
        }

        try{
            Bundle bundle1=this.getIntent().getExtras();
            String year_string1=bundle1.getString("yrdcemf");
            int year_pos=0;
            if(year_string1!=null){

                year_string1=bundle1.getString("selectedstring");
                // getPosition returns -1 for a year that is not listed, and the selection then
                // falls back to the placeholder. The list itself is filled by the spinner
                // listener, not here.
                if(desc_adapter.getPosition(year_string1)!=-1){
                    year_pos = desc_adapter.getPosition(year_string1);
                    spinner.setSelection(year_pos);
                }else{
                    spinner.setSelection(0);
                }

            }
        }catch(Exception e){
            spinner.setSelection(0);
        }


        try {
            Intent intent2=getIntent();
            Bundle bundle2=intent2.getExtras();
            // Restores the list's saved scroll state from the "tg1" extra; without that extra the
            // exception is swallowed and the list keeps its default position.
            restoredListState=bundle2.getParcelable("tg1");
            listView.onRestoreInstanceState(restoredListState);
        }catch(Exception h){

        }



        try {
            // The "No Description" text appears only while the list has no rows.
            if (listView.getCount() == 0) {
                emptyMessageView.setText("No Description");
            } else {
                emptyMessageView.setText("");
            }
        }catch(Exception c){

        }

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Stored in the field so the button handlers and openingg query the same year that
                // is shown.
                year=spinner.getItemAtPosition(position).toString();
                // Position 0 is the "Select year" placeholder, which loads nothing.
                if(position!=0){
                    // With filterCode still at its default 0, function_one builds nothing and only
                    // updates the empty message, so the user must press a button first.
                    function_one(name,year,filterCode,array);
                    try {
                        Intent intent2 = getIntent();
                        Bundle bundle2 = intent2.getExtras();
                        // Restoring again after the list is refilled lets the saved scroll state
                        // apply to the new rows.
                        restoredListState = bundle2.getParcelable("tg1");
                        listView.onRestoreInstanceState(restoredListState);
                    }catch(Exception h){

                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        incomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                incomeButton.setBackgroundColor(Color.parseColor("#6cbb3c"));
                expenseButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
                clicked=1;
                // Setting 63 makes later year or filter changes through function_one keep showing
                // credit totals.
                filterCode=63;
                categoryAdapter.clear();
                categoryAdapter.notifyDataSetChanged();
                amountType=1;
                databaseHelper = new CDdbHelpernew(getApplicationContext());
                sqLiteDatabase = databaseHelper.getReadableDatabase();
                // Starts as " " so the first row's description never matches it, unless a
                // description is exactly one space.
                String previousDesc = " ";

                if (filterMode == 3) {
                    categoryAdapter.clear();
                    categoryAdapter.notifyDataSetChanged();
                    // The helper opened just above is closed here, and a new one is opened for the
                    // description query.
                    databaseHelper.close();
                    databaseHelper = new CDdbHelpernew(getApplicationContext());
                    sqLiteDatabase = databaseHelper.getReadableDatabase();
                    // Reads all rows for the name and year. Column 9 is the description and column
                    // 5 the type; "Credit" or a "C - " prefix counts as income.
                    Cursor cursor3 = databaseHelper.yrgetDesdetails(name,year,sqLiteDatabase);
                    CDdbHelpernew cursorHelper = databaseHelper;
                    if (cursor3.moveToFirst()) {
                        do {
                            String desc=cursor3.getString(9);
                            String type= cursor3.getString(5);
                            if((type.equals("Credit"))|| (type.startsWith("C - "))) {
                                // previousDesc skips a description equal to the previous row's. The
                                // adapter scan below also skips descriptions already shown, so
                                // each description gets one row with its total.
                                if (!desc.equals(previousDesc)) {
                                    int count1=0;
                                    for(int i=0;i<listView.getCount();i++){
                                        try {
                                            if (((Provider_category) categoryAdapter.getItem(i)).getMyname().equals(desc))
                                                count1++;
                                        }catch(NullPointerException c){

                                        }
                                    }
                                    if(count1==0){
                                        // Appends the description's credit total as a new list
                                        // row.
                                        getDesAmount(name, year, desc,array);
                                    }
                                }
                                previousDesc = desc;
                            }

                        } while (cursor3.moveToNext());
                    }
                    cursor3.close();
                    // cursorHelper is the helper that owns cursor3; getDesAmount replaces the
                    // databaseHelper field during the loop, so closing that field would miss this
                    // helper.
                    cursorHelper.close();
                }
                try {
                    if (listView.getCount() == 0) {
                        emptyMessageView.setText("No Description");
                    } else {
                        emptyMessageView.setText("");
                    }
                }catch(Exception c){

                }
            }
        });



        expenseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                incomeButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
                expenseButton.setBackgroundColor(Color.parseColor("#f88017"));
                clicked=2;
                // Setting 103 makes later year or filter changes through function_one keep showing
                // debit totals.
                filterCode=103;
                categoryAdapter.clear();
                categoryAdapter.notifyDataSetChanged();
                amountType=2;
                databaseHelper = new CDdbHelpernew(getApplicationContext());
                sqLiteDatabase = databaseHelper.getReadableDatabase();
                String previousDesc = " ";

                if (filterMode == 3) {
                    categoryAdapter.clear();
                    categoryAdapter.notifyDataSetChanged();
                    databaseHelper.close();
                    databaseHelper = new CDdbHelpernew(getApplicationContext());
                    sqLiteDatabase = databaseHelper.getReadableDatabase();
                    Cursor cursor3 = databaseHelper.yrgetDesdetails(name,year,sqLiteDatabase);
                    CDdbHelpernew cursorHelper = databaseHelper;
                    if (cursor3.moveToFirst()) {
                        do {
                            String desc=cursor3.getString(9);
                            String type= cursor3.getString(5);
                            // "Debit" or a "D - " prefix counts as expense; otherwise this handler
                            // mirrors the income handler.
                            if((type.equals("Debit"))|| (type.startsWith("D - "))) {
                                if (!desc.equals(previousDesc)) {
                                    int count2=0;
                                    for(int i=0;i<listView.getCount();i++){
                                        try {
                                            if (((Provider_category) categoryAdapter.getItem(i)).getMyname().equals(desc))
                                                count2++;
                                        }catch(NullPointerException c){

                                        }
                                    }
                                    if(count2==0){
                                        // Appends the description's debit total as a new list row.
                                        dgetDesAmount(name, year, desc,array);
                                    }
                                }
                                previousDesc = desc;
                            }

                        } while (cursor3.moveToNext());
                    }
                    cursor3.close();
                    // Closed through the local for the same reason as in the income handler:
                    // dgetDesAmount replaces the databaseHelper field.
                    cursorHelper.close();
                }

                try {
                    if (listView.getCount() == 0) {
                        emptyMessageView.setText("No Description");
                    } else {
                        emptyMessageView.setText("");
                    }
                }catch(Exception c){

                }
            }
        });


        try {
            // Sets the empty message for the list as it stands when onCreate ends.
            if (listView.getCount() == 0) {
                emptyMessageView.setText("No Description");
            } else {
                emptyMessageView.setText("");
            }
        }catch(Exception c){

        }

    }




    /**
     * Sums the credit amounts of one description for the name and year and appends a row with that
     * total. The filter argument decides whether only chosen payment modes count.
     */
    public void getDesAmount(String name1,String year1,String desc,String[]array3){

        double amount1=0;
        int count9=0;
        // Counts the empty filter slots among the first paymentModeCount.
        for(int i=0;i<paymentModeCount;i++){
            if(array3[i].equals(""))
                count9++;
        }
        // Fewer empty slots than paymentModeCount means some mode is chosen; with 3 slots and
        // ["Cash","",""], count9 is 2, so only Cash rows count.
        if(count9>=0 && count9<paymentModeCount) {
            databaseHelper = new CDdbHelpernew(getApplicationContext());
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            // Column 6 is the amount, column 7 the payment mode and column 5 the type.
            Cursor cursor2 = databaseHelper.yrigetDesdetails(name1, year1, desc, sqLiteDatabase);
            if (cursor2.moveToFirst()) {
                do {
                    String amount = cursor2.getString(6);
                    String paymode = cursor2.getString(7);
                    String type = cursor2.getString(5);
                    for (int i = 0; i < paymentModeCount; i++) {
                        // The amount is added once for each slot equal to the row's mode, and rows
                        // whose mode is not chosen add nothing.
                        if (!array3[i].equals("") && paymode.equals(array3[i])) {
                            // The amount column must hold numeric text; Double.parseDouble throws
                            // otherwise.
                            double amount3 = Double.parseDouble(amount);
                            if (((type.equals("Credit") || type.startsWith("C - ")))) {
                                amount1 = amount1 + amount3;
                            }
                        }
                    }
                } while (cursor2.moveToNext());
            }
            cursor2.close();
            databaseHelper.close();
            // Groups thousands and keeps up to two decimals with no padding: 1234567.891 gives
            // "1,234,567.89", 12.5 gives "12.5" and 0 gives "0".
            DecimalFormat decimalFormat5 = new DecimalFormat("#,###,###.##");
            String amountText = decimalFormat5.format(amount1);
            Provider_category provider_category = new Provider_category(desc, amountText);
            // A row is appended even when no row matched, showing a total of "0".
            categoryAdapter.add(provider_category);
            listView.setAdapter(categoryAdapter);
    }else if(count9==paymentModeCount){
            databaseHelper = new CDdbHelpernew(getApplicationContext());
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            Cursor cursor2 = databaseHelper.yrigetDesdetails(name1, year1, desc, sqLiteDatabase);
            if (cursor2.moveToFirst()) {
                do {
                    String amount = cursor2.getString(6);
                    String type = cursor2.getString(5);

                    double amount3 = Double.parseDouble(amount);
                    if ((type.equals("Credit") || type.startsWith("C - "))) {
                        amount1 = amount1 + amount3;
                    }
                } while (cursor2.moveToNext());
            }
            cursor2.close();
            databaseHelper.close();
            DecimalFormat decimalFormat5 = new DecimalFormat("#,###,###.##");
            String amountText = decimalFormat5.format(amount1);
            Provider_category provider_category = new Provider_category(desc, amountText);
            categoryAdapter.add(provider_category);
            listView.setAdapter(categoryAdapter);

            }
    }


    /**
     * Debit counterpart of getDesAmount: the same filter split, summing only "Debit" or "D - "
     * rows, and appending one row per description.
     */
    public void dgetDesAmount(String name1,String year1,String desc,String[]array3){

        double amount1=0;
        int count10=0;
        for(int i=0;i<paymentModeCount;i++){
            if(array3[i].equals(""))
                count10++;
        }
        // Some slot is filled, so only rows whose payment mode matches a chosen slot count.
        if(count10 >= 0 && count10 < paymentModeCount){
            databaseHelper = new CDdbHelpernew(getApplicationContext());
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            Cursor cursor2 = databaseHelper.yrigetDesdetails(name1, year1, desc, sqLiteDatabase);
            if (cursor2.moveToFirst()) {
                do {
                    String amount = cursor2.getString(6);
                    String paymode = cursor2.getString(7);
                    String type = cursor2.getString(5);
                    for (int i = 0; i < paymentModeCount; i++) {
                        if (!array3[i].equals("") && paymode.equals(array3[i])) {
                            double amount3 = Double.parseDouble(amount);
                            if ((type.equals("Debit") || type.startsWith("D - "))) {
                                amount1 = amount1 + amount3;
                            }
                        }
                    }
                } while (cursor2.moveToNext());
            }
            cursor2.close();
            databaseHelper.close();
            DecimalFormat decimalFormat5 = new DecimalFormat("#,###,###.##");
            String amountText = decimalFormat5.format(amount1);
            Provider_category provider_category = new Provider_category(desc, amountText);
            categoryAdapter.add(provider_category);
            listView.setAdapter(categoryAdapter);
        }else if(count10==paymentModeCount){
            databaseHelper = new CDdbHelpernew(getApplicationContext());
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            Cursor cursor2 = databaseHelper.yrigetDesdetails(name1, year1, desc, sqLiteDatabase);
            if (cursor2.moveToFirst()) {
                do {
                    String amount = cursor2.getString(6);
                    String type = cursor2.getString(5);

                    double amount3 = Double.parseDouble(amount);
                    if ((type.equals("Debit") || type.startsWith("D - "))) {
                        amount1 = amount1 + amount3;
                    }
                } while (cursor2.moveToNext());
            }
            cursor2.close();
            databaseHelper.close();
            DecimalFormat decimalFormat5 = new DecimalFormat("#,###,###.##");
            String amountText = decimalFormat5.format(amount1);
            Provider_category provider_category = new Provider_category(desc, amountText);
            categoryAdapter.add(provider_category);
            listView.setAdapter(categoryAdapter);

            }

    }

    /**
     * Rebuilds the list for the given year, filter code and mode filter. Code 63 takes the credit
     * path and 103 the debit path, including button colours and state; any other code leaves the
     * list as it is.
     */
    public void function_one(String name1,String year1,int filterCode,String[]array){
        String previousDesc=" ";
        if(filterCode==63){
            incomeButton.setBackgroundColor(Color.parseColor("#6cbb3c"));
            expenseButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
            clicked=1;
            categoryAdapter.clear();
            categoryAdapter.notifyDataSetChanged();
            amountType=1;
            databaseHelper = new CDdbHelpernew(getApplicationContext());
            sqLiteDatabase = databaseHelper.getReadableDatabase();


            // Same scan as the income button: the first row of each new credit description
            // triggers one getDesAmount call.
            if (filterMode == 3) {
                categoryAdapter.clear();
                categoryAdapter.notifyDataSetChanged();
                databaseHelper.close();
                databaseHelper = new CDdbHelpernew(getApplicationContext());
                sqLiteDatabase = databaseHelper.getReadableDatabase();
                Cursor cursor3=databaseHelper.yrgetDesdetails(name1,year1,sqLiteDatabase);
                // Keeps the helper that owns cursor3, because getDesAmount replaces the
                // databaseHelper field.
                CDdbHelpernew cursorHelper = databaseHelper;
                if (cursor3.moveToFirst()) {
                    do {
                        String desc=cursor3.getString(9);
                        String type= cursor3.getString(5);
                        if ((type.equals("Credit")) || (type.startsWith("C - "))) {

                            if (!desc.equals(previousDesc)) {
                                int count1 = 0;
                                for (int i = 0; i < listView.getCount(); i++) {
                                    try {
                                        if (((Provider_category) categoryAdapter.getItem(i)).getMyname().equals(desc))
                                            count1++;
                                    } catch (NullPointerException c) {

                                    }
                                }
                                if (count1 == 0) {
                                    getDesAmount(name1, year1, desc, array);
                                }
                            }
                            previousDesc = desc;
                        }

                    } while (cursor3.moveToNext());
                }
                cursor3.close();
                cursorHelper.close();
            }
        }
        else if(filterCode==103){
            incomeButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
            expenseButton.setBackgroundColor(Color.parseColor("#f88017"));
            clicked=2;
            categoryAdapter.clear();
            categoryAdapter.notifyDataSetChanged();
            amountType=2;
            databaseHelper = new CDdbHelpernew(getApplicationContext());
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            // Same scan as the expense button, calling dgetDesAmount once per new debit
            // description.
            if (filterMode == 3) {
                categoryAdapter.clear();
                categoryAdapter.notifyDataSetChanged();
                databaseHelper.close();
                databaseHelper = new CDdbHelpernew(getApplicationContext());
                sqLiteDatabase = databaseHelper.getReadableDatabase();
                Cursor cursor3=databaseHelper.yrgetDesdetails(name1,year1,sqLiteDatabase);
                CDdbHelpernew cursorHelper = databaseHelper;
                if (cursor3.moveToFirst()) {
                    do {
                        String desc=cursor3.getString(9);
                        String type= cursor3.getString(5);

                        if ((type.equals("Debit")) || (type.startsWith("D - "))) {

                            if (!desc.equals(previousDesc)) {
                                int count2 = 0;
                                for (int i = 0; i < listView.getCount(); i++) {
                                    try {
                                        if (((Provider_category) categoryAdapter.getItem(i)).getMyname().equals(desc))
                                            count2++;
                                    } catch (NullPointerException c) {

                                    }
                                }
                                if (count2 == 0) {
                                    dgetDesAmount(name1, year1, desc, array);
                                }
                            }
                            previousDesc = desc;
                        }

                    } while (cursor3.moveToNext());
                }
                cursor3.close();
                cursorHelper.close();

            }
        }

        // Runs for every filter code, so the message also updates when no list was built.
        try {
            if (listView.getCount() == 0) {
                emptyMessageView.setText("No Description");
            } else {
                emptyMessageView.setText("");
            }
        }catch(Exception c){

        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.one2,menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Goes to MainActivity with the "yq" and "yq1" extras.
        if(item.getItemId()==R.id.home1){
            Intent homeintent=new Intent(CdDesYrReport.this,MainActivity.class);
            homeintent.putExtra("yq","yq");
            homeintent.putExtra("yq1",1);
            startActivity(homeintent);
        }
        else if(item.getItemId()==R.id.filter){
            // Clears the shared selection of adapter_checkbox so the dialog opens with no marks;
            // its choices come back through passcheckbox.
            adapter_checkbox.selection.clear();
            Checkboxdialog1 checkboxdialog =new Checkboxdialog1();
            checkboxdialog.show(getSupportFragmentManager(),"checkbox");


        }
        else{
            // Any other item, including the up arrow, takes the same path as the back key.
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed(){

        // Returns to NewcdReports with the name under "selectedstring". super is not called and
        // finish is not called, so this activity is not finished here.
        Intent backintent=new Intent(CdDesYrReport.this,NewcdReports.class);
        backintent.putExtra("august","yq");
        backintent.putExtra("selectedstring",name);
        startActivity(backintent);
    }


    /**
     * Opens the detail screen for the tapped row, using the row's description text and this
     * screen's current name, year, filter and scroll state.
     */
    public void openingg(View view){
        String itemnam;

try {
    RelativeLayout relativeLayout=(RelativeLayout)view.findViewById(R.id.listtext);
    // Highlights the tapped row before leaving the screen.
    relativeLayout.setBackgroundColor(Color.parseColor("#fafad2"));
    itemnam = ((TextView) view.findViewById(R.id.catname)).getText().toString();

    Intent intent = new Intent(CdDesYrReport.this, Cdfilter_desfull.class);
    // Saves the list's scroll state so it can travel with the intent.
    Parcelable state = listView.onSaveInstanceState();

    // A spinner with no selected item makes toString throw; the catch below then skips opening the
    // detail screen.
    intent.putExtra("selectedstring",spinner.getSelectedItem().toString());
    // Income view (amountType 1) sends the "yr..." keys with count 16; the expense view sends the
    // "yri..." keys with count 17.
    if(amountType==1){
            if (filterMode == 3) {
                intent.putExtra("yrcdu","filterexp");
                intent.putExtra("yrdcname", name);
                intent.putExtra("yrdcdes", itemnam);
                intent.putExtra("yrdccount", 16);
                intent.putExtra("yrarray",array);
                intent.putExtra("yrsave1", state);
                intent.putExtra("yryear", year);
            }
        }else{
            if(filterMode==3){
                intent.putExtra("yricdu","filterinc");
                intent.putExtra("yridcname",name);
                intent.putExtra("yridcdes",itemnam);
                intent.putExtra("yridccount",17);
                intent.putExtra("yriarray",array);
                intent.putExtra("yrisave1", state);
                intent.putExtra("yriyear", year);
            }
        }
    // If filterMode were not 3, the intent would carry only the selected year.
    startActivity(intent);

    }catch(NullPointerException b){
}



    }



    @Override
    public void passcheckbox(final ArrayList<String> arrayList) {
        // Both arrays are reset to "" and the chosen modes are packed from index 0. They are
        // enlarged first when the dialog sends more entries than they have slots.
        int count=0;
        // paymentModeCount is raised along with the arrays so later loops reach the new slots; a
        // shorter list keeps the current size.
        if(arrayList.size()>array1.length){
            paymentModeCount=arrayList.size();
            array1=new String[paymentModeCount];
            array=new String[paymentModeCount];
        }
        for(int i=0;i<array1.length;i++){
            array1[i]="";
            array[i]="";
        }
        // Packs the choices from index 0; with 3 slots and ["Cash","Card"], array1 becomes
        // ["Cash","Card",""].
        for(int j=0;j<arrayList.size();j++){
            array1[j]=arrayList.get(j);
        }

        for(int j=0;j<arrayList.size();j++){
            array[j]=array1[j];
        }

        for(int i=0;i<array1.length;i++){
            if(!array1[i].equals(""))
                count++;
        }
        // Sized to the chosen count, so in that example it becomes [Cash, Card].
        arrayw=new String[count];

        for(int i=0;i<array1.length;i++){
            if(!array1[i].equals(""))
                arrayw[i]=array1[i];
        }

        String array3= Arrays.toString(arrayw);
        // Removes any "null" text from the label string.
        array3=array3.replaceAll("null","");
            // An empty choice list shows "All", and because every slot is then "" the totals cover
            // all modes.
            if(arrayList.size()!=0) {
                selectionLabel.setText(array3);
            }else{
                selectionLabel.setText("All");
            }

// Rebuilds with the new filter while keeping filterCode, so the list stays credit or debit as
// before; with filterCode 0 nothing is rebuilt.
if(clicked==1) {
            function_one(name, year, filterCode, array1);
                }else{
            function_one(name, year, filterCode, array1);
                }

    }
}
