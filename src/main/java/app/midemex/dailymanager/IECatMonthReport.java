/*
 * Shows a month's income or expense totals per category, optionally limited to chosen payment
 * modes. onCreate counts the payment modes, loads the income and expense category names, fills the
 * month spinner from stored records and restores the selection, filter and scroll position from
 * intent extras. Picking a month, tapping either type button or confirming the payment filter
 * dialog rebuilds the list. Each rebuild queries every category for the current month and year and
 * sums the amounts, keeping only rows whose payment value matches a filled slot of the selection
 * array when any slot is filled. The shared fields month, year, typeCode and array carry that
 * state between handlers, and openingg passes them on when a row is tapped.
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

public class IECatMonthReport extends AppCompatActivity implements Checkboxdialog1.Oncheckbox1 {
    /**
     * Every report loop in the button handlers runs only when this is 2, its initial value, and
     * nothing in this class assigns it any other value.
     */
    int filterMode = 2;
    dbhelperienew dbhelperiee;
    Button incomeButton;
    Button expenseButton;
    Spinner spinner;
    TextView selectedText;
    Desc_dapater desc_adapter;
    dbhelperienew databaseHelper;
    SQLiteDatabase sqLiteDatabase1;
    SQLiteDatabase sqLiteDatabase;
    SQLiteDatabase sqLiteDatabasee;
    TextView balanceText ;
    String month;
    String year;
    String unusedYear;
    /**
     * 56 selects income and 13 selects expense. The type buttons set it, or the "nub" extra does.
     * At its default of 0, function_one1 matches neither type and changes nothing.
     */
    int typeCode;

    /**
     * 1 after an income list is built and 2 after an expense list. openingg uses it to choose
     * which set of extra keys to send.
     */
    int listType = 1;
    ListView listView;
    Adapter_category categoryAdapter;
    int position1;
    /**
     * Scroll state read from the "tg1" extra and reapplied after the list is rebuilt, so the list
     * reopens where it was left.
     */
    Parcelable listState;
    /**
     * Category names from the category table, with blank names skipped. The report loops read both
     * lists from last to first.
     */
    List<String> incomelist = new ArrayList<String>();
    List<String> expenselist = new ArrayList<String>();
    Checkboxdialog checkboxdialog;
    /**
     * Selected payment-mode names, one per slot; an empty string marks an unused slot. onCreate
     * resizes this to paymentModeCount, and every filter loop reads exactly paymentModeCount slots.
     */
    String[] array = new String[1000];
    /**
     * Working copy of the selection filled by passcheckbox; function_one1 is given this array
     * after the dialog closes.
     */
    String[] array1 = new String[1000];
    /**
     * Holds only the filled selection slots and is used only to build the text shown in
     * selectedText.
     */
    String[] arrayw = new String[1000];
    /**
     * Number of rows in the payment-mode table. It sizes both selection arrays and bounds every
     * filter loop.
     */
    int paymentModeCount = 0;
    /**
     * Set to 1 by the income button and 2 by the expense button.
     */
    int clicked =1;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iecat_month_report);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        spinner = (Spinner) findViewById(R.id.spy1);
        desc_adapter = new Desc_dapater(this, R.layout.support_simple_spinner_dropdown_item);
        balanceText  = (TextView) findViewById(R.id.bv);

        incomeButton = (Button) findViewById(R.id.inb1);
        expenseButton = (Button) findViewById(R.id.exb1);
        selectedText = (TextView) findViewById(R.id.gf);

        Paymentmode_db paymentmode_db = new Paymentmode_db(IECatMonthReport.this);
        SQLiteDatabase mydatabase = paymentmode_db.getReadableDatabase();
        Cursor cursor1 = paymentmode_db.getList(mydatabase);

        // The rows are only counted here; their contents are read later by the filter dialog.
        if (cursor1.moveToFirst()) {
            do {
                paymentModeCount++;

            } while (cursor1.moveToNext());
        }
        cursor1.close();
        mydatabase.close();
        paymentmode_db.close();
        // Both arrays are sized to the number of payment-mode rows and every slot is set to "",
        // because the later loops call equals on each slot up to paymentModeCount and a null slot
        // would throw NullPointerException.
        array1 = new String[paymentModeCount];
        array = new String[paymentModeCount];
        for(int i=0;i<array1.length;i++){
            array1[i] = "";
            array[i] = "";
        }

        // With no extras, getExtras returns null and getString throws. The empty catch then leaves
        // every slot "" and the label unset.
        try {
            Bundle bundle = getIntent().getExtras();
            if(bundle.getString("matmonth") != null) {
                // Replaces the blank array with the selection passed in by the caller, so the
                // first reload filters by it.
                array = bundle.getStringArray("oven");
                int someCount =0;
                for(int i=0;i<array.length;i++){
                    if(!array[i].equals("")){
                        someCount +=1;
                    }
                }
                // Copies the filled slots into a compact array for display. For example,
                // ["Cash","Card",""] gives a count of 2, arrayw becomes ["Cash","Card"] and the
                // label reads "[Cash, Card]".
                arrayw = new String[someCount];
                for(int i=0;i<array.length;i++){
                    if(!array[i].equals("")) {
                        arrayw[i] = array[i];
                    }
                }
                String str = Arrays.toString(arrayw);
                int count =0;
                // Counting empty slots picks the label. Any filled slot shows the selected names,
                // and all slots empty shows "All".
                for(int i=0;i<paymentModeCount;i++){
                    if(array[i].equals("")){
                        count +=1;
                    }
                }
                if(count>=0 && count <paymentModeCount) {
                    selectedText.setText(str);
                }
                else if(count == paymentModeCount) {
                    selectedText.setText("All");
                }

            }
            else{
                // Without "matmonth" the activity was not reopened with a saved filter, so every
                // slot is cleared and no filter applies.
                for(int i=0;i<paymentModeCount;i++){
                    array[i] ="";
                }
                selectedText.setText("All");
            }
        }
        catch(Exception ex){

        }
        // igetListContents supplies income categories and egetListContents expense categories.
        // Column 0 holds the name.
        try {
            Category_db category_db = new Category_db(getApplicationContext());
            SQLiteDatabase db_category = category_db.getReadableDatabase();
            Cursor cursor = category_db.igetListContents(db_category);
            if (cursor.moveToFirst()) {
                do {
                    String data1 = cursor.getString(0);
                    if(!data1.equals("")) {
                        incomelist.add(data1);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();

            Cursor cursor2 = category_db.egetListContents(db_category);
            if (cursor2.moveToFirst()) {
                do {
                    String data1 = cursor2.getString(0);
                    if(!data1.equals("")) {
                        expenselist.add(data1);
                    }
                } while (cursor2.moveToNext());
            }
            cursor2.close();
            db_category.close();
            category_db.close();
        }
        catch(Exception ex){

        }
        // The adapter starts empty and is filled only by the report loops.
        try {
            listView = (ListView) findViewById(R.id.listview2);
            categoryAdapter = new Adapter_category(this, R.layout.adapter_category);
            listView.setAdapter(categoryAdapter);
            listView.setLongClickable(true);
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // Records the pressed row and returns false, leaving the long press
                    // unconsumed.
                    position1 = position;
                    return false;
                }
            });
        }
        catch(Exception ex){

        }

        //spinner
        try {
            // The placeholder sits at index 0. The spinner listener skips index 0, so choosing it
            // never triggers a reload.
            desc_adapter.add("Select month");
            desc_adapter.notifyDataSetChanged();
        }
        catch(Exception ex){}
        dbhelperienew db1 = null;
        SQLiteDatabase mydatabasema = null;
        Cursor cursorma = null;
        // Builds one "Mon year" label per distinct month found in the records, using column 2 for
        // the month number and column 3 for the year. Two rows for month 3 and one for month 4 of
        // the same year add the label for March once and the label for April once.
        try {
            db1 = new dbhelperienew(IECatMonthReport.this);
            mydatabasema = db1.getReadableDatabase();
            cursorma = db1.getListforie(mydatabasema);
            month = "0";
            year = "0";
            String prevMonth = "0";
            String prevYear = "0";
            String str1 = "0";
            if (cursorma.moveToFirst()) {
                spinner.setVisibility(View.VISIBLE);
                do {
                    month = cursorma.getString(2);
                    year = cursorma.getString(3);
                    // A month value outside 1 to 12 leaves str1 at the previous row's
                    // abbreviation, or at "0" on the first row.
                    if (month.equals("1")) {
                        str1 = "Jan";
                    }
                    if (month.equals("2")) {
                        str1 = "Feb";
                    }
                    if (month.equals("3")) {
                        str1 = "Mar";
                    }
                    if (month.equals("4")) {
                        str1 = "Apr";
                    }
                    if (month.equals("5")) {
                        str1 = "May";
                    }
                    if (month.equals("6")) {
                        str1 = "June";
                    }
                    if (month.equals("7")) {
                        str1 = "July";
                    }
                    if (month.equals("8")) {
                        str1 = "Aug";
                    }
                    if (month.equals("9")) {
                        str1 = "Sep";
                    }
                    if (month.equals("10")) {
                        str1 = "Oct";
                    }
                    if (month.equals("11")) {
                        str1 = "Nov";
                    }
                    if (month.equals("12")) {
                        str1 = "Dec";
                    }
                    // Consecutive rows for the same month and year are skipped cheaply.
                    // Non-adjacent repeats are caught by the scan of existing adapter items that
                    // follows.
                    if (!prevMonth.equals(month) || !prevYear.equals(year)) {
                        int y = 0;
                        for (int x = 0; x < desc_adapter.getCount(); x++) {
                            try {
                                if (desc_adapter.getItem(x).equals(str1 + " " + year)) {
                                    y++;
                                }
                            } catch (NullPointerException e) {
                            }
                        }
                        if (y == 0) {
                            // The placeholder is added before this loop, so the count is 0 here
                            // only if that earlier add failed. In that case the placeholder is
                            // added instead of a month, and month and year are set to the
                            // placeholder words.
                            if (desc_adapter.getCount() == 0) {
                                desc_adapter.add("Select month");
                                desc_adapter.notifyDataSetChanged();
                                month = "Select";
                                year = "month";
                                str1 = "Select";
                            } else {

                                desc_adapter.add((str1 + " " + year).toString());
                                desc_adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    prevMonth = month;
                    prevYear = year;
                } while (cursorma.moveToNext());
            }
            else{
                // With no records there are no months to choose, so the spinner is hidden and the
                // list stays empty.
                spinner.setVisibility(View.INVISIBLE);
            }
        }
        catch(Exception ex){

        }
        finally {
            // Runs on success or failure, so the cursor, database and helper are all released even
            // when label building throws.
            if (cursorma != null) {
                cursorma.close();
            }
            if (mydatabasema != null) {
                mydatabasema.close();
            }
            if (db1 != null) {
                db1.close();
            }
        }
        // Set only after all labels are added, so the selections restored below index into the
        // full list.
        spinner.setAdapter(desc_adapter);

        try {
            // Restores the spinner index from "seli" and the report type from "nub". With no
            // extras the catch falls back to the placeholder.
            Bundle bundle = getIntent().getExtras();
            if(bundle.getString("matmonth") != null) {
                int spi = bundle.getInt("seli");
                spinner.setSelection(spi);
                int model = bundle.getInt("nub");
                typeCode = model;
            }
        }
        catch(Exception ex){
            spinner.setSelection(0);
        }

        try {
            Bundle bundle = getIntent().getExtras();
            // Runs after the index restore, so when the "selectedstring" label still exists its
            // position wins over "seli". A missing label resets the spinner to the placeholder.
            if(bundle.getString("matmonth") != null) {
                String selectedString = bundle.getString("selectedstring");
                if (desc_adapter.getPosition(selectedString) != -1) {
                    spinner.setSelection(desc_adapter.getPosition(selectedString));
                }
                else {
                    spinner.setSelection(0);
                }
            }
        }
        catch(Exception ex){
            spinner.setSelection(0);
        }
        //restore list view state
        try {
            Bundle bundle = getIntent().getExtras();
            listState = bundle.getParcelable("tg1");
            listView.onRestoreInstanceState(listState);
        }
        catch(Exception ex){

        }

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The month is found by matching the abbreviation inside the label. For "Sep"
                // followed by a space and a year, month becomes "9". For the placeholder no
                // abbreviation matches, so month keeps its old value.
                String selected = spinner.getItemAtPosition(i).toString();
                if (selected.contains("Jan")) {
                    month = "1";
                } else if (selected.contains("Feb")) {
                    month = "2";
                } else if (selected.contains("Mar")) {
                    month = "3";
                } else if (selected.contains("Apr")) {
                    month = "4";
                } else if (selected.contains("May")) {
                    month = "5";
                } else if (selected.contains("June")) {
                    month = "6";
                } else if (selected.contains("July")) {
                    month = "7";
                } else if (selected.contains("Aug")) {
                    month = "8";
                } else if (selected.contains("Sep")) {
                    month = "9";
                } else if (selected.contains("Oct")) {
                    month = "10";
                } else if (selected.contains("Nov")) {
                    month = "11";
                } else if (selected.contains("Dec")) {
                    month = "12";
                }


                // Every label contains a space. The year is the text after the first space with
                // spaces removed, which gives "month" for the placeholder.
                String str1 = selected.substring(selected.indexOf(" "));
                year = str1.replaceAll(" ", "");
                // The reload uses the current typeCode and selection. The scroll position is
                // reapplied afterwards because rebuilding the adapter resets it.
                if (i != 0) {
                    function_one1(month, year, typeCode,array);
                    try {
                        Bundle bundle = getIntent().getExtras();
                        listState = bundle.getParcelable("tg1");
                        listView.onRestoreInstanceState(listState);
                    }
                    catch(Exception ex){

                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        incomeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Storing 56 keeps later spinner and filter reloads on income until the expense
                // button is pressed.
                typeCode = 56;
                incomeButton.setBackgroundColor(Color.parseColor("#6cbb3c"));
                expenseButton.setBackgroundColor(Color.parseColor("#bcc6cc"));

                clicked =1;
                int count =0;
                for(int i=0;i<paymentModeCount;i++){
                    if(array[i].equals("")){
                        count +=1;
                    }
                }
                // Counting empty slots picks the mode. Fewer empty slots than paymentModeCount means
                // at least one payment mode is selected, so only rows whose payment column matches
                // a selected name are summed. All slots empty means no filter, so every row is
                // summed.
                if(count>=0 && count <paymentModeCount) {
                    try {
                        // The list is emptied first, so each click shows only this month's income
                        // rows.
                        categoryAdapter.clear();
                        categoryAdapter.notifyDataSetChanged();
                        listType = 1;
                        databaseHelper = new dbhelperienew(getApplicationContext());
                        sqLiteDatabase = databaseHelper.getReadableDatabase();
                        String strPad = "0.00";
                        double total =0;
                        // Formats totals with grouping and at most two decimals. For example,
                        // 1234.5 becomes "1,234.5", 1234567.891 becomes "1,234,567.89" and 100
                        // becomes "100".
                        DecimalFormat d1 = new DecimalFormat("#,###,###.##");
                        for (int j = 0; j < incomelist.size(); j++) {
                            if (filterMode == 2) {
                                // The index size-j-1 walks the category list from last to first,
                                // so rows appear in reverse of the category table's order.
                                Cursor cursor = databaseHelper.getCatedetails(month, year, "Income", incomelist.get(incomelist.size() - j - 1), sqLiteDatabase);
                                if (cursor.moveToFirst()) {
                                    do {
                                        String amount = cursor.getString(6);
                                        String payemnt = cursor.getString(7);
                                        for(int k=0;k<paymentModeCount;k++) {
                                            if (!array[k].equals("") && payemnt.equals(array[k])) {
                                                // A row is added once per filled slot equal to its
                                                // payment value, so a name present in two slots
                                                // would count that row twice. A non-numeric amount
                                                // throws NumberFormatException, which the catch
                                                // below reports as "No entries added !!" and leaves
                                                // the list partly filled.
                                                total = total + Double.parseDouble(amount);
                                                strPad = d1.format(total);
                                            }
                                        }
                                    } while (cursor.moveToNext());
                                }
                                cursor.close();
                                // Every category gets a row. A category with no matching entries
                                // shows "0.00", because strPad is reset after each row.
                                Provider_category Provider_category = new Provider_category(incomelist.get(incomelist.size()-j-1), strPad);
                                categoryAdapter.add(Provider_category);
                                listView.setAdapter(categoryAdapter);
                                // Resetting strPad and total per category stops one category's sum
                                // from carrying into the next.
                                strPad = "0.00";
                                total = 0;

                            }
                        }
                        sqLiteDatabase.close();
                        databaseHelper.close();
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "No entries added !!", Toast.LENGTH_LONG).show();
                    }
                }
                else if(count == paymentModeCount) {
                    try {
                        categoryAdapter.clear();
                        categoryAdapter.notifyDataSetChanged();
                        listType = 1;
                        databaseHelper = new dbhelperienew(getApplicationContext());
                        sqLiteDatabase = databaseHelper.getReadableDatabase();
                        String strPad = "0.00";
                        DecimalFormat d1 = new DecimalFormat("#,###,###.##");
                        double total =0;
                        for (int j = 0; j < incomelist.size(); j++) {
                            if (filterMode == 2) {
                                Cursor cursor = databaseHelper.getCatedetails(month, year, "Income", incomelist.get(incomelist.size() - j - 1), sqLiteDatabase);
                                if (cursor.moveToFirst()) {
                                    do {
                                        String amount = cursor.getString(6);
                                        // A non-numeric amount throws here and the catch below
                                        // shows the toast, leaving the rows added so far.
                                        total = total + Double.parseDouble(amount);
                                        strPad = d1.format(total);
                                    } while (cursor.moveToNext());
                                }
                                cursor.close();
                                Provider_category Provider_category = new Provider_category(incomelist.get(incomelist.size()-j-1), strPad);
                                categoryAdapter.add(Provider_category);
                                listView.setAdapter(categoryAdapter);
                                strPad = "0.00";
                                total = 0;

                            }
                        }
                        sqLiteDatabase.close();
                        databaseHelper.close();
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "No entries added !!", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        expenseButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Mirrors the income handler for the "Expense" type. Storing 13 keeps later
                // reloads on expenses.
                typeCode = 13;
                incomeButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
                expenseButton.setBackgroundColor(Color.parseColor("#f88017"));

                clicked = 2;
                int count =0;
                for(int i=0;i<paymentModeCount;i++){
                    if(array[i].equals("")){
                        count +=1;
                    }
                }
                // Same empty-slot test as the income handler: any filled slot restricts the sum to
                // matching payment names.
                if(count>=0 && count <paymentModeCount) {
                    try {
                        categoryAdapter.clear();
                        categoryAdapter.notifyDataSetChanged();
                        listType = 2;
                        databaseHelper = new dbhelperienew(getApplicationContext());
                        sqLiteDatabase = databaseHelper.getReadableDatabase();
                        String strPad = "0.00";
                        double total =0;
                        DecimalFormat d1 = new DecimalFormat("#,###,###.##");
                        for (int j = 0; j < expenselist.size(); j++) {
                            if (filterMode == 2) {
                                // Categories are read from last to first, as in the income loop.
                                Cursor cursor = databaseHelper.getCatedetails(month, year, "Expense", expenselist.get(expenselist.size() - j - 1), sqLiteDatabase);
                                if (cursor.moveToFirst()) {
                                    do {
                                        String amount = cursor.getString(6);
                                        String payemnt = cursor.getString(7);
                                        for(int k=0;k<paymentModeCount;k++) {
                                            // Sums a row once for each filled slot equal to its
                                            // payment value.
                                            if (!array[k].equals("") && payemnt.equals(array[k])) {
                                                total = total + Double.parseDouble(amount);
                                                strPad =d1.format(total);
                                            }
                                        }
                                    } while (cursor.moveToNext());
                                }
                                cursor.close();
                                // Each expense category gets a row, showing "0.00" when nothing
                                // matched.
                                Provider_category Provider_category = new Provider_category(expenselist.get(expenselist.size()-j-1), strPad);
                                categoryAdapter.add(Provider_category);
                                listView.setAdapter(categoryAdapter);
                                strPad = "0.00";
                                total = 0;
                            }
                        }
                        sqLiteDatabase.close();
                        databaseHelper.close();
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "No entries added !!", Toast.LENGTH_LONG).show();
                    }

                }
                else if(count == paymentModeCount) {
                    try {
                        categoryAdapter.clear();
                        categoryAdapter.notifyDataSetChanged();
                        listType = 2;
                        databaseHelper = new dbhelperienew(getApplicationContext());
                        sqLiteDatabase = databaseHelper.getReadableDatabase();
                        String strPad = "0.00";
                        double total =0;
                        DecimalFormat d1 = new DecimalFormat("#,###,###.##");
                        for (int j = 0; j < expenselist.size(); j++) {
                            if (filterMode == 2) {
                                Cursor cursor = databaseHelper.getCatedetails(month, year, "Expense", expenselist.get(expenselist.size() - j - 1), sqLiteDatabase);
                                if (cursor.moveToFirst()) {
                                    do {
                                        String amount = cursor.getString(6);
                                        // Sums every row's amount, with no payment check.
                                        total = total + Double.parseDouble(amount);
                                        strPad =d1.format(total);
                                    } while (cursor.moveToNext());
                                }
                                cursor.close();
                                Provider_category Provider_category = new Provider_category(expenselist.get(expenselist.size()-j-1), strPad);
                                categoryAdapter.add(Provider_category);
                                listView.setAdapter(categoryAdapter);
                                strPad = "0.00";
                                total = 0;

                            }
                        }
                        sqLiteDatabase.close();
                        databaseHelper.close();
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "No entries added !!", Toast.LENGTH_LONG).show();
                    }

                }

            }
        });
    }
    //fills the category list with monthly totals; type 56 is income, 13 is expense
    public void function_one1(String mont,String year1,int type,String[] arr)
    {
        // arr must hold at least paymentModeCount non-null entries. Unlike the button handlers,
        // nothing in this method catches exceptions, so a bad amount or a short array throws out
        // to the spinner listener or to passcheckbox.
        int count =0;
        // The count of blank slots among the first paymentModeCount entries of arr decides between
        // filtered and unfiltered sums.
        for(int i=0;i<paymentModeCount;i++){
            if(arr[i].equals("")){
                count +=1;
            }
        }
        // The button colours are updated here too, so a reload started by the spinner or the
        // dialog shows which type is active.
        if(type == 56) {
            incomeButton.setBackgroundColor(Color.parseColor("#6cbb3c"));
            expenseButton.setBackgroundColor(Color.parseColor("#bcc6cc"));

            // At least one slot is filled, so only rows whose payment value matches one are
            // summed.
            if(count>=0 && count <paymentModeCount) {
                categoryAdapter.clear();
                categoryAdapter.notifyDataSetChanged();
                listType = 1;
                databaseHelper = new dbhelperienew(getApplicationContext());
                sqLiteDatabase = databaseHelper.getReadableDatabase();
                String strPad = "0.00";
                double total =0;
                DecimalFormat d1 = new DecimalFormat("#,###,###.##");
                for (int j = 0; j < incomelist.size(); j++) {
                    // Queries with the mont and year1 parameters rather than the fields, so
                    // callers decide which month is shown.
                    Cursor cursor = databaseHelper.getCatedetails(mont, year1, "Income", incomelist.get(incomelist.size() - j - 1), sqLiteDatabase);
                    if (cursor.moveToFirst()) {
                        do {
                            String amount = cursor.getString(6);
                            String payemnt = cursor.getString(7);
                            for(int k=0;k<paymentModeCount;k++) {
                                if (!arr[k].equals("") && payemnt.equals(arr[k])) {
                                    total = total + Double.parseDouble(amount);
                                    strPad = d1.format(total);
                                }
                            }
                        } while (cursor.moveToNext());
                    }
                    // Each cursor is closed before its row is added, and one row is added per
                    // category even when nothing matched.
                    cursor.close();
                    Provider_category Provider_category = new Provider_category(incomelist.get(incomelist.size()-j-1), strPad);
                    categoryAdapter.add(Provider_category);
                    listView.setAdapter(categoryAdapter);
                    strPad = "0.00";
                    total = 0;
                }
                // The database opened for this rebuild is closed after all categories are summed.
                sqLiteDatabase.close();
                databaseHelper.close();
            }

            else if(count == paymentModeCount) {
                categoryAdapter.clear();
                categoryAdapter.notifyDataSetChanged();
                listType = 1;
                databaseHelper = new dbhelperienew(getApplicationContext());
                sqLiteDatabase = databaseHelper.getReadableDatabase();
                String strPad = "0.00";
                DecimalFormat d1 = new DecimalFormat("#,###,###.##");
                double total =0;
                for (int j = 0; j < incomelist.size(); j++) {
                    Cursor cursor = databaseHelper.getCatedetails(mont, year1, "Income", incomelist.get(incomelist.size() - j - 1), sqLiteDatabase);
                    if (cursor.moveToFirst()) {
                        do {
                            String amount = cursor.getString(6);
                            total = total + Double.parseDouble(amount);
                            strPad = d1.format(total);
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                    Provider_category Provider_category = new Provider_category(incomelist.get(incomelist.size()-j-1), strPad);
                    categoryAdapter.add(Provider_category);
                    listView.setAdapter(categoryAdapter);
                    strPad = "0.00";
                    total = 0;
                }
                sqLiteDatabase.close();
                databaseHelper.close();
            }
        }
        else if(type == 13) {
            incomeButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
            expenseButton.setBackgroundColor(Color.parseColor("#f88017"));
            // A filled slot restricts the expense sums to matching payment names.
            if(count>=0 && count <paymentModeCount) {
                categoryAdapter.clear();
                categoryAdapter.notifyDataSetChanged();
                listType = 2;
                databaseHelper = new dbhelperienew(getApplicationContext());
                sqLiteDatabase = databaseHelper.getReadableDatabase();
                String strPad = "0.00";
                double total =0;
                DecimalFormat d1 = new DecimalFormat("#,###,###.##");
                for (int j = 0; j < expenselist.size(); j++) {
                    Cursor cursor = databaseHelper.getCatedetails(mont, year1, "Expense", expenselist.get(expenselist.size() - j - 1), sqLiteDatabase);
                    if (cursor.moveToFirst()) {
                        do {
                            String amount = cursor.getString(6);
                            String payemnt = cursor.getString(7);
                            for(int k=0;k<paymentModeCount;k++) {
                                // A row is added once per matching slot, the same as in the income
                                // path.
                                if (!arr[k].equals("") && payemnt.equals(arr[k])) {
                                    total = total + Double.parseDouble(amount);
                                    strPad = d1.format(total);
                                }
                            }
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                    Provider_category Provider_category = new Provider_category(expenselist.get(expenselist.size()-j-1), strPad);
                    categoryAdapter.add(Provider_category);
                    listView.setAdapter(categoryAdapter);
                    strPad = "0.00";
                    total = 0;
                }
                sqLiteDatabase.close();
                databaseHelper.close();
            }
            else if(count == paymentModeCount) {

                categoryAdapter.clear();
                categoryAdapter.notifyDataSetChanged();
                listType = 2;
                databaseHelper = new dbhelperienew(getApplicationContext());
                sqLiteDatabase = databaseHelper.getReadableDatabase();
                String strPad = "0.00";
                double total =0;
                DecimalFormat d1 = new DecimalFormat("#,###,###.##");
                for (int j = 0; j < expenselist.size(); j++) {
                    Cursor cursor = databaseHelper.getCatedetails(mont, year1, "Expense", expenselist.get(expenselist.size() - j - 1), sqLiteDatabase);
                    if (cursor.moveToFirst()) {
                        do {
                            String amount = cursor.getString(6);
                            total = total + Double.parseDouble(amount);
                            strPad = d1.format(total);
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                    Provider_category Provider_category = new Provider_category(expenselist.get(expenselist.size()-j-1), strPad);
                    categoryAdapter.add(Provider_category);
                    listView.setAdapter(categoryAdapter);
                    strPad = "0.00";
                    total = 0;
                }
                sqLiteDatabase.close();
                databaseHelper.close();
            }
        }
    }
    /**
     * Handles a tap on a category row view. It highlights the row, then opens Filter_category with
     * the spinner label, category name, month, year, selection array and the list's current scroll
     * state. Income rows use keys prefixed with "i" and expense rows use the unprefixed keys. A
     * NullPointerException, such as a view without the expected children or a spinner with no
     * selection, is swallowed and nothing opens.
     */
    public void openingg(View view) {
        try {
            RelativeLayout r2 = (RelativeLayout) view.findViewById(R.id.listtext);
            r2.setBackgroundColor(Color.parseColor("#fafad2"));
            TextView cat = (TextView) view.findViewById(R.id.catname);
            TextView amount = (TextView) view.findViewById(R.id.amtname);
            String catname = cat.getText().toString();
            String amountt = amount.getText().toString();
            Intent dialogIntent = new Intent(this, Filter_category.class);
            // Captured before leaving, so the scroll state can be passed along under "tg".
            Parcelable vi = listView.onSaveInstanceState();
            dialogIntent.putExtra("selectedstring", spinner.getSelectedItem().toString());
            if (listType == 1) {
                if (filterMode == 2) {
                    dialogIntent.putExtra("ifilterexp1", "filterexp");
                    dialogIntent.putExtra("itypi11", "Income");
                    dialogIntent.putExtra("icategoryname1", catname);
                    dialogIntent.putExtra("iamon", month);
                    dialogIntent.putExtra("iaamon", year);
                    dialogIntent.putExtra("iacount", 5);
                    dialogIntent.putExtra("oven1", array);
                    dialogIntent.putExtra("tg", vi);
                }
            } else {
                if (filterMode == 2) {
                    dialogIntent.putExtra("filterexp1", "filterexp");
                    dialogIntent.putExtra("typi11", "Expense");
                    dialogIntent.putExtra("categoryname1", catname);
                    dialogIntent.putExtra("amon", month);
                    dialogIntent.putExtra("aamon", year);
                    dialogIntent.putExtra("acount", 2);
                    dialogIntent.putExtra("oven1", array);
                    dialogIntent.putExtra("tg", vi);
                }
            }
            startActivity(dialogIntent);
        }
        catch (NullPointerException e) {

        }

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflates the menu holding the home and filter items handled below.
        getMenuInflater().inflate(R.menu.one2, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home item starts MainActivity, and the filter item opens the payment-mode dialog.
        // Any other item, including the up arrow, goes through onBackPressed.
        if(id==R.id.home1){
            Intent home = new Intent(this,MainActivity.class);
            startActivity(home);
        }
        else if (id == R.id.filter) {
            // Clears the shared selection held by adapter_checkbox so the dialog opens with
            // nothing selected.
            adapter_checkbox.selection.clear();
            Checkboxdialog1 checkboxdialog = new Checkboxdialog1();
            checkboxdialog.show(getSupportFragmentManager(), "checkbox");

        }
        else
        {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        // Always opens NewIEReports rather than finishing, so back leads to that report screen
        // each time.
        Intent back = new Intent(this,NewIEReports.class);
        startActivity(back);
    }
    @Override
    public void passcheckbox(ArrayList<String> selectedpayment) {
        for (int y = 0; y < array1.length; y++) {
            array1[y] = "";
            array[y] = "";
        }
        for(int x =0 ; x< selectedpayment.size() ; x++){
            array1[x] = selectedpayment.get(x);
        }
        for(int x =0 ; x< selectedpayment.size() ; x++){
            // array gets the same contents, so later button clicks apply the same filter as this
            // reload.
            array[x] = array1[x];
        }
        int someCount =0;
        for(int i=0;i<array1.length;i++){
            if(!array1[i].equals("")){
                someCount +=1;
            }
        }
        arrayw = new String[someCount];
        for(int i=0;i<array1.length;i++){
            if(!array1[i].equals("")) {
                arrayw[i] = array1[i];
            }
        }
        String str = Arrays.toString(arrayw);
        // Removes any "null" text that empty arrayw entries would add to the label.
        String replacedString=str.replaceAll("null","");
        if(selectedpayment.size()!=0){
            selectedText.setText(replacedString);
        }
        else{
            selectedText.setText("All");
        }
        // The rebuild uses the current month, year and typeCode with the new selection.
        if(clicked == 1){
            function_one1(month,year,typeCode,array1);
        }
        else {

            function_one1(month,year,typeCode,array1);
        }
    }
}
