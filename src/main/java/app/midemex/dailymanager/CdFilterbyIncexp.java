/*
 * Shows one account's entries filtered to the income or the expense side, optionally narrowed by
 * payment mode and by category, with a running total of the shown amounts. onCreate counts the
 * payment modes, sizes the selection arrays, restores any filter passed in the starting intent and
 * wires the two side buttons. The button handlers and function_one rebuild the adapter the same
 * way: for each distinct year from the sorted cursor they query months 1 to 12 and keep rows that
 * pass the type, mode and category tests. The checkbox callbacks replace the shared selection
 * arrays and rerun function_one with the current filterCode (51 income, 52 expense), while a long
 * press followed by textpassed3 deletes an entry, renumbers and rebalances the stored rows through
 * updateafterdelie or updatebalie, rebuilds the list and rewrites the account's CSV file.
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
 * The activity is the listener for several dialogs; their answers arrive through textpassed3,
 * textpassed, passcheckbox, passcheckbox1 and passcheckbox2, all overridden below, and each of
 * them works on the same shared selection fields.
 */
public class CdFilterbyIncexp extends AppCompatActivity implements DialogDisplay2.OnPassingText2,Checkboxdialog1.Oncheckbox1,Checkboxdialog_incexpcd.Oncheckbox1,Checkboxdialog_incexpcd1.Oncheckbox1, dialog_paymentdetails_cd3.OnPassingText {

    /**
     * Pressing either button recolours both of them and rebuilds the list for its own side, so the
     * button colours also show which side the list holds.
     */
    Button incomeButton, expenseButton;
    /**
     * clicked is 1 after an income press, 2 after an expense press and 0 before either. filterCode
     * is 51 or 52 after a press, the value restored from the intent's eshnub extra, or 0, and it
     * is what textpassed3 and the checkbox callbacks hand to function_one. selectedPosition holds
     * the list position of the last long-pressed row for textpassed3.
     */
    int clicked, sortType = 1, selectedPosition, filterCode;
    CDdataAdapter adapter;
    /**
     * name is the account whose entries are queried everywhere in this class, taken from the names
     * extra. The balance field is written only by updatebalie, where it ends up holding the last
     * recomputed balance text.
     */
    String name, balance;
    ListView listView;
    TextView filterText, emptyMessage, expselect, incselect;
    /**
     * A new helper is assigned before each database use and closed again afterwards, so no
     * connection stays open between calls.
     */
    CDdbHelpernew databaseHelper, dbhelperiee;
    /**
     * Slot arrays for the payment-mode filter; onCreate reallocates the first two to one slot per
     * payment mode. A slot holding "" means nothing is selected there, and when every slot is ""
     * no mode filter applies.
     */
    String[] selectedPayModes = new String[1000], selectedPayModesTemp = new String[1000], selectedPayModesNonEmpty = new String[1000];
    /**
     * Years already expanded during the current rebuild. It is cleared at the start of each
     * rebuild, so every distinct year is queried month by month exactly once.
     */
    List<String> list_one = new ArrayList<String>();
    /**
     * Income category filter, consulted only while incpo is 1. An empty slot cannot match, because
     * any row reaching that test has type Credit or a type starting with "C - ".
     */
    public String[] incarray=new String[1000];
    String[] incomeCategoriesTemp=new String[1000], incomeCategoriesNonEmpty = new String[1000];
    /**
     * Expense category filter, consulted only while exppo is 1; it is matched against debit types
     * in the same way incarray is matched against credit types.
     */
    public String[] exparray=new String[1000];
    String[] expenseCategoriesTemp=new String[1000], expenseCategoriesNonEmpty = new String[1000];
    /**
     * A value of 1 turns on the category test for that side; 0 lets every credit (or debit) row
     * through. The flags come from the intent or from passcheckbox2 and passcheckbox1.
     */
    public int incpo = 0, exppo = 0;
    int dialogFlag = 1;
    /**
     * Number of rows in the payment-mode table. Every mode loop and every empty-slot count in this
     * class is bounded by it, so the mode arrays must hold at least this many slots.
     */
    int paymentModeCount = 0;
    /**
     * Separate handles are kept for list reads, for the rewriting pass in updatebalie and for the
     * CSV export.
     */
    SQLiteDatabase sqLiteDatabase, sqLiteDatabaseWritable,sqLiteDatabaseCsv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cd_filterby_incexp);

        // The up arrow enabled here reaches onOptionsItemSelected as an item matching none of the
        // menu ids, so it falls through to onBackPressed.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        emptyMessage = (TextView) findViewById(R.id.bv);
        incomeButton = (Button)findViewById(R.id.inb1);
        expenseButton = (Button)findViewById(R.id.exb1);
        filterText = (TextView)findViewById(R.id.gf);
        incselect = (TextView) findViewById(R.id.incselect1);
        expselect = (TextView)findViewById(R.id.expselect1);

        // The payment-mode rows are only counted, not read; the total sizes the selection arrays
        // below.
        Paymentmode_db paymentModeDatabase = new Paymentmode_db(this);
        Cursor mcursor = paymentModeDatabase.getList(paymentModeDatabase.getReadableDatabase());

        if (mcursor.moveToFirst()) {
            do {
                paymentModeCount++;
            } while (mcursor.moveToNext());
        }
        mcursor.close();

        // Both arrays are reallocated to exactly one slot per payment mode and filled with "", so
        // the equals tests in the filters meet strings instead of nulls.
        selectedPayModesTemp = new String[paymentModeCount];
        selectedPayModes = new String[paymentModeCount];

        for(int i=0; i<selectedPayModesTemp.length; i++) {
            selectedPayModesTemp[i] = "";
            selectedPayModes[i] = "";
        }

        // The whole restore sits in one try. If the intent carries no extras, the getString call
        // throws, the empty catch takes it, and the arrays keep their "" slots with the filter
        // label left unset.
        try {
            Bundle extras = getIntent().getExtras();
            // A cdesh extra marks a start that carries a saved filter state: payment-mode slots,
            // account name, both category lists and their flags. The icms keys read here are the
            // same ones editie sends on to CDentry.
            if (extras.getString("cdesh") != null) {
                // The incoming array replaces the one just sized, so from here on its contents
                // decide which modes the rebuilds keep.
                selectedPayModes = extras.getStringArray("esharray");

                name = extras.getString("names");
                actionBar.setTitle(name);

                incarray = extras.getStringArray("icmsinc");
                exparray = extras.getStringArray("icmsexp");

                incpo = extras.getInt("icmsincpo");
                exppo = extras.getInt("icmsexppo");

                // Non-empty slots are counted to size the array whose printed form becomes the
                // filter label.
                int tempPayModesCount = 0;
                for(int i=0; i<selectedPayModes.length; i++){
                    if(!selectedPayModes[i].equals(""))
                        tempPayModesCount++;
                }
                selectedPayModesNonEmpty = new String[tempPayModesCount];

                for(int i=0; i<selectedPayModes.length; i++){
                    if(!selectedPayModes[i].equals(""))
                        selectedPayModesNonEmpty[i] = selectedPayModes[i];
                }

                // Arrays.toString gives the bracketed, comma separated form used as the label,
                // e.g. [Cash, Card] for two selected modes.
                String result = Arrays.toString(selectedPayModesNonEmpty);

                // Counting empty slots decides the label: with 3 modes of which 1 is selected,
                // count is 2, which is below 3, so the list is shown; with none selected count
                // reaches 3 and the label reads All.
                int count = 0;
                for (int i = 0; i < paymentModeCount; i++) {
                    if (selectedPayModes[i].equals(""))
                        count++;
                }

                if (count >= 0 && count < paymentModeCount)
                    filterText.setText(result);
                else if (count == paymentModeCount)
                    filterText.setText("All");
            } else {
                // Without the cdesh extra no mode is selected and the label starts as All.
                for (int i = 0; i < paymentModeCount; i++) {
                    selectedPayModes[i] = "";
                }
                filterText.setText("All");
            }
        }
        catch (Exception e){

        }

       try{
           // The adapter starts empty; rows appear only when a side button is pressed or the
           // restored filter is replayed further down.
           listView = (ListView) findViewById(R.id.listview2);
           adapter = new CDdataAdapter(this, R.layout.activity_cdlist_view);
           listView.setAdapter(adapter);
           listView.setLongClickable(true);


           // A long press records the row's position and opens the dialog whose answer reaches
           // textpassed3, which deletes the entry at selectedPosition. Returning false reports the
           // long press as not consumed.
           listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
               @Override
               public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int i, long l) {
                   DialogDisplay2 dialog = new DialogDisplay2();
                   dialog.show(getSupportFragmentManager(), "my_dialog1");
                   // Setting the position after show() still works, because the dialog can only
                   // answer later, after this handler has returned.
                   selectedPosition = i;
                   return false;
               }
           });
       }
       catch (Exception e){

       }

            // Replays the saved side and filter so the list matches the restored state, then
            // reapplies the saved scroll position. It has to run after the adapter setup above,
            // since function_one fills that adapter and sets it on listView.
            try {
                Bundle extras = getIntent().getExtras();
                if (extras.getString("cdesh") != null) {
                    filterCode = extras.getInt("eshnub");
                    dialogFlag = 1;
                    // Converting filterCode to text and back yields the same int, e.g. 52 stays
                    // 52, so the stored code selects the side directly.
                    function_one(Integer.parseInt(Integer.toString(filterCode)), selectedPayModes);
                    Parcelable state = extras.getParcelable("eshsavee");
                    listView.onRestoreInstanceState(state);
                }
            }
            catch (Exception e){

            }


        // Selects the income side: clicked becomes 1 and filterCode 51, and the list is rebuilt
        // inline with the same steps function_one runs for code 51, reading the field
        // selectedPayModes for the mode slots.
        incomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                incomeButton.setBackgroundColor(Color.parseColor("#6cbb3c"));
                expenseButton.setBackgroundColor(Color.parseColor("#bcc6cc"));

                clicked = 1;
                filterCode = 51;

                // The count of empty slots picks the branch. With zero payment modes count stays
                // 0, the first condition (0 < 0) fails and the unfiltered branch runs.
                int count = 0;
                for (int i = 0; i < paymentModeCount; i++) {
                    if (selectedPayModes[i].equals(""))
                        count++;
                }

                //PAYMENT MODE FILTER - SELECTED

                if (count >= 0 && count < paymentModeCount) {
                    sortType = 1;
                    // Clearing list_one and the adapter first makes every press start from an
                    // empty list instead of appending to the previous result, and lets every year
                    // be expanded again.
                    list_one.clear();
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                    databaseHelper = new CDdbHelpernew(getApplicationContext());
                    sqLiteDatabase = databaseHelper.getReadableDatabase();
                    // rowCount numbers the kept rows from 0 and sum is the running total of their
                    // amounts; both restart on every press.
                    int l, rowCount = 0;
                    double sum = 0;
                    // The sorted cursor is used only for its year column 4, which decides which
                    // years get expanded month by month.
                    Cursor namecursor = databaseHelper.getListContents_sorted(name, sqLiteDatabase);
                    if (namecursor.moveToFirst()) {
                        do {
                            String year = namecursor.getString(4);
                            boolean timetocheck = list_one.contains(year);
                            if (timetocheck == true) {
                                // continue inside a do-while still evaluates moveToNext, so the
                                // cursor moves past the repeated year instead of looping on it.
                                continue;
                            } else {
                                list_one.add(year);
                                // Months are queried as the strings "1" to "12", one cursor each,
                                // and each month's cursor is closed before the next month is
                                // queried.
                                for (l = 1; l <= 12; l++) {
                                    String month = Integer.toString(l);
                                    Cursor cursor = databaseHelper.getMonthdetails_sorted(name, month, year, sqLiteDatabase);
                                    if (cursor.moveToFirst()) {
                                        do {
                                            // num is taken before the tests, so a kept row carries
                                            // the number of rows kept before it: the first kept
                                            // row gets "0", the next "1".
                                            String num = Integer.toString(rowCount);
                                            String keyId = cursor.getString(0);
                                            String date = cursor.getString(2);
                                            String entryMonth = cursor.getString(3);
                                            String entryYear = cursor.getString(4);
                                            // the following months are queried with the entryYear of the last row read
                                            year = entryYear;
                                            String amt = cursor.getString(6);
                                            String type = cursor.getString(5);
                                            // Column 6 holds the amount as text; it is parsed once
                                            // here for display and again below for the total.
                                            double am = Double.parseDouble(amt);
                                            // The pattern groups thousands and keeps at most two
                                            // decimals: 1234567.891 prints as 1,234,567.89 and
                                            // 50.0 prints as 50.
                                            DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                                            String amt1 = formatter.format(am);
                                            String mode = cursor.getString(7);

                                            // A row is kept only when its payment mode in column 7
                                            // equals one of the selected slots. Empty slots never
                                            // match.
                                            for (int i = 0; i < paymentModeCount; i++) {

                                                if (!selectedPayModes[i].equals("") && mode.equals(selectedPayModes[i])) {

                                                    double am2 = Double.parseDouble(amt);
                                                    // Only income rows go further: type equal to Credit
                                                    // or starting with "C - ", so "C - Salary" qualifies
                                                    // and "Debit" does not.
                                                    if (type.equals("Credit") || type.startsWith("C - ")) {

                                                        // With a category list chosen (incpo 1) the row is
                                                        // added once for each slot equal to its type; with
                                                        // incpo 0 every credit row that passed the mode test
                                                        // is kept.
                                                        if(incpo == 1) {
                                                            for (int j = 0; j < incarray.length; j++) {
                                                                if(type.equals(incarray[j])){
                                                                    // sum grows only by the rows actually shown, so the
                                                                    // balance column is a running total of this filtered
                                                                    // view rather than the stored balance in column 8.
                                                                    // Example: kept rows of 100 and 50.5 show balances
                                                                    // 100 and 150.5.
                                                                    sum = sum + am2;
                                                                    String notes = cursor.getString(9);
                                                                    String balance = formatter.format(sum);
                                                                    // Each item carries both the rowCount-based num and
                                                                    // the row's key from column 0; textpassed3 and
                                                                    // editie read these back through the item's getters.
                                                                    newCDprovider obj = new newCDprovider(num, name, date, entryMonth, entryYear, type, amt1, balance, mode, notes, keyId);
                                                                    adapter.add(obj);
                                                                    rowCount++;
                                                                }
                                                            }
                                                        }
                                                        else{
                                                            // Without a category filter, the addition and
                                                            // numbering are the same as in the category branch,
                                                            // only without the slot comparison.
                                                            sum = sum + am2;
                                                            String notes = cursor.getString(9);
                                                            String balance = formatter.format(sum);
                                                            newCDprovider obj = new newCDprovider(num, name, date, entryMonth, entryYear, type, amt1, balance, mode, notes, keyId);
                                                            adapter.add(obj);
                                                            rowCount++;
                                                        }


                                                    }
                                                }
                                            }
                                        } while (cursor.moveToNext());
                                    }
                                    // Closing each month cursor here keeps at most two cursors
                                    // open at a time, the year cursor and one month cursor.
                                    cursor.close();
                                }
                            }
                        } while (namecursor.moveToNext());
                    }

                    // Setting the filled adapter again makes the list redraw with the new rows.
                    listView.setAdapter(adapter);
                    namecursor.close();
                    // The database and its helper are closed once the rebuild ends; the next
                    // operation opens a fresh helper.
                    sqLiteDatabase.close();
                    databaseHelper.close();
                }

                //NOTHING IS SELECTED

                else if (count == paymentModeCount) {
                    sortType = 1;
                    list_one.clear();
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                    databaseHelper = new CDdbHelpernew(getApplicationContext());
                    sqLiteDatabase = databaseHelper.getReadableDatabase();
                    int l, rowCount = 0;
                    double sum = 0;
                    // This branch walks the years and months exactly as above but has no
                    // payment-mode loop, so the mode slots play no part.
                    Cursor namecursor = databaseHelper.getListContents_sorted(name, sqLiteDatabase);
                    if (namecursor.moveToFirst()) {
                        do {
                            String year = namecursor.getString(4);
                            boolean timetocheck = list_one.contains(year);
                            if (timetocheck == true) {
                                continue;
                            } else {
                                list_one.add(year);
                                for (l = 1; l <= 12; l++) {
                                    String month = Integer.toString(l);
                                    Cursor cursor = databaseHelper.getMonthdetails_sorted(name, month, year, sqLiteDatabase);
                                    if (cursor.moveToFirst()) {
                                        do {
                                            String num = Integer.toString(rowCount);
                                            String keyId = cursor.getString(0);
                                            String date = cursor.getString(2);
                                            String entryMonth = cursor.getString(3);
                                            String entryYear = cursor.getString(4);
                                            // the following months are queried with the entryYear of the last row read
                                            year = entryYear;
                                            String amt = cursor.getString(6);
                                            String type = cursor.getString(5);
                                            double am = Double.parseDouble(amt);
                                            DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                                            String amt1 = formatter.format(am);
                                            // mode is still read so the list item can show it,
                                            // even though no mode filter applies in this branch.
                                            String mode = cursor.getString(7);

                                            double am2 = Double.parseDouble(amt);
                                            // Rows of any other type, including debits, are
                                            // dropped before they touch sum or rowCount.
                                            if (type.equals("Credit") || type.startsWith("C - ")) {

                                                if(incpo == 1) {
                                                    // Example: with incarray holding "C - Salary" and "C
                                                    // - Bonus", a "C - Rent" credit adds nothing, while
                                                    // a "C - Bonus" credit of 200 raises sum by 200 and
                                                    // adds one item.
                                                    for (int j = 0; j < incarray.length; j++) {
                                                        if(type.equals(incarray[j])){
                                                            sum = sum + am2;
                                                            String notes = cursor.getString(9);
                                                            String balance = formatter.format(sum);
                                                            newCDprovider obj = new newCDprovider(num, name, date, entryMonth, entryYear, type, amt1, balance, mode, notes, keyId);
                                                            adapter.add(obj);
                                                            rowCount++;
                                                        }
                                                    }
                                                }
                                                else{
                                                    sum = sum + am2;
                                                    String notes = cursor.getString(9);
                                                    String balance = formatter.format(sum);
                                                    newCDprovider obj = new newCDprovider(num, name, date, entryMonth, entryYear, type, amt1, balance, mode, notes, keyId);
                                                    adapter.add(obj);
                                                    rowCount++;
                                                }


                                            }
                                        } while (cursor.moveToNext());
                                    }
                                    cursor.close();
                                }
                            }
                        } while (namecursor.moveToNext());
                    }

                    listView.setAdapter(adapter);
                    namecursor.close();
                    sqLiteDatabase.close();
                    databaseHelper.close();
                }

                // The empty message is set after whichever branch ran, based on the list's item
                // count, so it reflects the filtered result.
                if(listView.getCount() == 0)
                    emptyMessage.setText("No Entries Yet !!");
                else
                    emptyMessage.setText("");
            }
        });

        // Mirror of the income handler for debit rows: clicked becomes 2 and filterCode 52, the
        // colours swap, and exparray with exppo stand in for incarray with incpo.
        expenseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                incomeButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
                expenseButton.setBackgroundColor(Color.parseColor("#f88017"));

                clicked = 2;
                filterCode = 52;

                int count = 0;
                for (int i = 0; i < paymentModeCount; i++) {
                    if (selectedPayModes[i].equals(""))
                        count++;
                }

                //PAYMENT MODE FILTER - SELECTED

                if (count >= 0 && count < paymentModeCount) {
                    sortType = 2;
                    list_one.clear();
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                    // A fresh helper is opened here because every earlier rebuild closed the
                    // previous one.
                    databaseHelper = new CDdbHelpernew(getApplicationContext());
                    sqLiteDatabase = databaseHelper.getReadableDatabase();
                    int l, rowCount = 0;
                    double sum = 0;
                    Cursor namecursor = databaseHelper.getListContents_sorted(name, sqLiteDatabase);
                    if (namecursor.moveToFirst()) {
                        do {
                            String year = namecursor.getString(4);
                            boolean timetocheck = list_one.contains(year);
                            if (timetocheck == true) {
                                continue;
                            } else {
                                list_one.add(year);
                                for (l = 1; l <= 12; l++) {
                                    String month = Integer.toString(l);
                                    // Months without rows return an empty cursor, which
                                    // moveToFirst skips before it is closed.
                                    Cursor cursor = databaseHelper.getMonthdetails_sorted(name, month, year, sqLiteDatabase);
                                    if (cursor.moveToFirst()) {
                                        do {
                                            String num = Integer.toString(rowCount);
                                            String keyId = cursor.getString(0);
                                            String date = cursor.getString(2);
                                            String entryMonth = cursor.getString(3);
                                            String entryYear = cursor.getString(4);
                                            // the following months are queried with the entryYear of the last row read
                                            year = entryYear;
                                            String amt = cursor.getString(6);
                                            String type = cursor.getString(5);
                                            double am = Double.parseDouble(amt);
                                            DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                                            String amt1 = formatter.format(am);
                                            String mode = cursor.getString(7);

                                            for (int i = 0; i < paymentModeCount; i++) {

                                                // The row is tested once per slot that names its
                                                // mode; a row whose mode is in no slot is dropped.
                                                if (!selectedPayModes[i].equals("") && mode.equals(selectedPayModes[i])) {

                                                    double am2 = Double.parseDouble(amt);
                                                    // Expense rows are those with type Debit or a type
                                                    // starting with "D - ", e.g. "D - Food".
                                                    if (type.equals("Debit") || type.startsWith("D - ")) {

                                                        // With exppo 1 only debit types listed in exparray
                                                        // are kept; with exppo 0 every debit row that passed
                                                        // the mode test is kept.
                                                        if(exppo == 1) {
                                                            for (int j = 0; j < exparray.length; j++) {
                                                                if(type.equals(exparray[j])){
                                                                    // Debit amounts are added, not subtracted, so the
                                                                    // balance column here is the total spent so far:
                                                                    // debits of 30 and 15 show 30 and then 45.
                                                                    sum = sum + am2;
                                                                    String notes = cursor.getString(9);
                                                                    String balance = formatter.format(sum);
                                                                    newCDprovider obj = new newCDprovider(num, name, date, entryMonth, entryYear, type, amt1, balance, mode, notes, keyId);
                                                                    adapter.add(obj);
                                                                    rowCount++;
                                                                }
                                                            }
                                                        }
                                                        else{
                                                            sum = sum + am2;
                                                            String notes = cursor.getString(9);
                                                            String balance = formatter.format(sum);
                                                            newCDprovider obj = new newCDprovider(num, name, date, entryMonth, entryYear, type, amt1, balance, mode, notes, keyId);
                                                            adapter.add(obj);
                                                            rowCount++;
                                                        }

                                                    }
                                                }
                                            }
                                        } while (cursor.moveToNext());
                                    }
                                    cursor.close();
                                }
                            }
                        } while (namecursor.moveToNext());
                    }

                    listView.setAdapter(adapter);
                    namecursor.close();
                    sqLiteDatabase.close();
                    databaseHelper.close();
                }

                //NOTHING IS SELECTED

                else if (count == paymentModeCount) {
                    sortType = 2;
                    list_one.clear();
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                    databaseHelper = new CDdbHelpernew(getApplicationContext());
                    sqLiteDatabase = databaseHelper.getReadableDatabase();
                    int l, rowCount = 0;
                    double sum = 0;
                    // The unfiltered expense branch: the same year and month walk with only the
                    // type and category tests applied.
                    Cursor namecursor = databaseHelper.getListContents_sorted(name, sqLiteDatabase);
                    if (namecursor.moveToFirst()) {
                        do {
                            String year = namecursor.getString(4);
                            boolean timetocheck = list_one.contains(year);
                            if (timetocheck == true) {
                                continue;
                            } else {
                                list_one.add(year);
                                for (l = 1; l <= 12; l++) {
                                    String month = Integer.toString(l);
                                    Cursor cursor = databaseHelper.getMonthdetails_sorted(name, month, year, sqLiteDatabase);
                                    if (cursor.moveToFirst()) {
                                        do {
                                            String num = Integer.toString(rowCount);
                                            String keyId = cursor.getString(0);
                                            String date = cursor.getString(2);
                                            String entryMonth = cursor.getString(3);
                                            String entryYear = cursor.getString(4);
                                            // the following months are queried with the entryYear of the last row read
                                            year = entryYear;
                                            String amt = cursor.getString(6);
                                            String type = cursor.getString(5);
                                            double am = Double.parseDouble(amt);
                                            DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                                            String amt1 = formatter.format(am);
                                            String mode = cursor.getString(7);

                                            double am2 = Double.parseDouble(amt);
                                            // Credit rows fail this test and are skipped without
                                            // affecting sum or the numbering.
                                            if (type.equals("Debit") || type.startsWith("D - ")) {

                                                if(exppo == 1) {
                                                    for (int j = 0; j < exparray.length; j++) {
                                                        // Each exparray slot equal to the type adds the row
                                                        // once, so the number of items depends on how the
                                                        // type appears in exparray.
                                                        if(type.equals(exparray[j])){
                                                            sum = sum + am2;
                                                            String notes = cursor.getString(9);
                                                            String balance = formatter.format(sum);
                                                            newCDprovider obj = new newCDprovider(num, name, date, entryMonth, entryYear, type, amt1, balance, mode, notes, keyId);
                                                            adapter.add(obj);
                                                            rowCount++;
                                                        }
                                                    }
                                                }
                                                else{
                                                    sum = sum + am2;
                                                    String notes = cursor.getString(9);
                                                    String balance = formatter.format(sum);
                                                    newCDprovider obj = new newCDprovider(num, name, date, entryMonth, entryYear, type, amt1, balance, mode, notes, keyId);
                                                    adapter.add(obj);
                                                    rowCount++;
                                                }


                                            }
                                        } while (cursor.moveToNext());
                                    }
                                    cursor.close();
                                }
                            }
                        } while (namecursor.moveToNext());
                    }

                    listView.setAdapter(adapter);
                    namecursor.close();
                    sqLiteDatabase.close();
                    databaseHelper.close();
                }

                // Shows the empty message when the expense rebuild kept no rows, the same check as
                // on the income side.
                if(listView.getCount() == 0)
                    emptyMessage.setText("No Entries Yet !!");
                else
                    emptyMessage.setText("");
            }
        });



        // Clears the shared checkbox selection before opening the Checkboxdialog_incexpcd picker,
        // so ticks left over from an earlier picker are not carried into it.
        incselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter_checkbox.selection.clear();
                Checkboxdialog_incexpcd dialog = new Checkboxdialog_incexpcd();
                dialog.show(getSupportFragmentManager(),"checkbox1");

            }
        });


        // Same clearing before the Checkboxdialog_incexpcd1 picker; both pickers share
        // adapter_checkbox.selection.
        expselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter_checkbox.selection.clear();
                Checkboxdialog_incexpcd1 dialog = new Checkboxdialog_incexpcd1();
                dialog.show(getSupportFragmentManager(),"checkbox1");

            }
        });
    }





    /**
     * Rebuilds the list for side i (51 income, 52 expense; any other value leaves the list
     * unchanged) with array as the payment-mode slots, so passcheckbox can pass its new slots
     * while the other callers pass selectedPayModes. It repeats the button handlers' walk but does
     * not touch clicked, filterCode or the empty message, so callers set those themselves.
     */
    public void function_one(int i, String[] array){

        // array must have at least paymentModeCount slots; its count of "" slots picks between the
        // filtered and unfiltered branches, as in the button handlers.
        int count=0;
        for (int k=0; k<paymentModeCount; k++){
            if(array[k].equals(""))
                count++;
        }
        // The colours are set before any query, so the button state matches the side even when no
        // rows are found.
        if(i==51){
            incomeButton.setBackgroundColor(Color.parseColor("#6cbb3c"));
            expenseButton.setBackgroundColor(Color.parseColor("#bcc6cc"));

            if(count>=0 && count<paymentModeCount){
                sortType=1;
                list_one.clear();
                adapter.clear();
                adapter.notifyDataSetChanged();
                databaseHelper = new CDdbHelpernew(getApplicationContext());
                sqLiteDatabase = databaseHelper.getReadableDatabase();
                // headerCode2 plays the part of rowCount: it numbers the kept rows from 0 and
                // becomes each item's num.
                int l1, headerCode2=0;
                double sum = 0;
                Cursor namecursor1 = databaseHelper.getListContents_sorted(name, sqLiteDatabase);
                if(namecursor1.moveToFirst()){
                    do {
                        String year = namecursor1.getString(4);
                        boolean timetocheck2 = list_one.contains(year);
                        // An empty body skips years already expanded, with the same effect as the
                        // continue in the click handlers.
                        if(timetocheck2 == true){
                        }
                        else {
                            list_one.add(year);
                            for (l1 = 1; l1 <= 12; l1++) {
                                String month = Integer.toString(l1);
                                Cursor cursor1 = databaseHelper.getMonthdetails_sorted(name, month, year, sqLiteDatabase);
                                if (cursor1.moveToFirst()) {
                                    do {
                                        // The number is taken before any test, so only rows kept
                                        // earlier raise it.
                                        String num = Integer.toString(headerCode2);
                                        String keyId = cursor1.getString(0);
                                        String date = cursor1.getString(2);
                                        String entryMonth = cursor1.getString(3);
                                        String entryYear = cursor1.getString(4);
                                        // the following months are queried with the entryYear of the last row read
                                        year = entryYear;

                                        String amt = cursor1.getString(6);
                                        String type = cursor1.getString(5);
                                        double am = Double.parseDouble(amt);

                                        DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                                        String amt1 = formatter.format(am);

                                        String mode = cursor1.getString(7);
                                        // The mode test reads the array parameter, not the field,
                                        // so the slots passed by the caller decide which modes are
                                        // kept.
                                        for(int i1=0; i1<paymentModeCount; i1++) {
                                            if (!array[i1].equals("") && mode.equals(array[i1])){

                                                double am2 = Double.parseDouble(amt);
                                                if(type.equals("Credit") || type.startsWith("C - ")){

                                                    // The income category test runs only when incpo is
                                                    // 1, after the row has already passed the mode and
                                                    // credit tests.
                                                    if(incpo == 1) {
                                                        for (int j = 0; j < incarray.length; j++) {
                                                            if(type.equals(incarray[j])){
                                                                sum = sum + am2;
                                                                String notes = cursor1.getString(9);
                                                                String balance = formatter.format(sum);
                                                                newCDprovider obj = new newCDprovider(num, name, date, entryMonth, entryYear, type, amt1, balance, mode, notes, keyId);
                                                                adapter.add(obj);
                                                                headerCode2++;
                                                            }
                                                        }
                                                    }
                                                    else{
                                                        // sum carries across months and years within one
                                                        // rebuild, so the last item shows the total of every
                                                        // kept row.
                                                        sum = sum + am2;
                                                        String notes = cursor1.getString(9);
                                                        String balance = formatter.format(sum);
                                                        newCDprovider obj = new newCDprovider(num, name, date, entryMonth, entryYear, type, amt1, balance, mode, notes, keyId);
                                                        adapter.add(obj);
                                                        headerCode2++;
                                                    }


                                                }
                                            }
                                        }
                                    } while (cursor1.moveToNext());
                                }
                                cursor1.close();
                            }
                        }
                    } while (namecursor1.moveToNext());
                }

                // Setting the adapter again makes the list show the new rows; the scroll position
                // is left to callers such as textpassed3.
                listView.setAdapter(adapter);
                namecursor1.close();
                sqLiteDatabase.close();
                databaseHelper.close();

            }

            else if(count == paymentModeCount){
                // No mode is selected: array is consulted only for the empty-slot count above, and
                // every credit row of the account is considered.
                sortType=1;
                list_one.clear();
                adapter.clear();
                adapter.notifyDataSetChanged();
                databaseHelper = new CDdbHelpernew(getApplicationContext());
                sqLiteDatabase = databaseHelper.getReadableDatabase();
                int l1, headerCode2=0;
                double sum = 0;
                Cursor namecursor1 = databaseHelper.getListContents_sorted(name, sqLiteDatabase);
                if(namecursor1.moveToFirst()){
                    do {
                        String year = namecursor1.getString(4);
                        boolean timetocheck2 = list_one.contains(year);
                        if(timetocheck2 == true){
                        }
                        else {
                            list_one.add(year);
                            for (l1 = 1; l1 <= 12; l1++) {
                                String month = Integer.toString(l1);
                                Cursor cursor1 = databaseHelper.getMonthdetails_sorted(name, month, year, sqLiteDatabase);
                                if (cursor1.moveToFirst()) {
                                    do {
                                        String num = Integer.toString(headerCode2);
                                        String keyId = cursor1.getString(0);
                                        String date = cursor1.getString(2);
                                        String entryMonth = cursor1.getString(3);
                                        String entryYear = cursor1.getString(4);
                                        // the following months are queried with the entryYear of the last row read
                                        year = entryYear;

                                        String amt = cursor1.getString(6);
                                        String type = cursor1.getString(5);
                                        double am = Double.parseDouble(amt);

                                        DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                                        String amt1 = formatter.format(am);

                                        String mode = cursor1.getString(7);

                                        double am2 = Double.parseDouble(amt);
                                        // The same credit test as in the filtered branch; anything
                                        // else is skipped.
                                        if(type.equals("Credit") || type.startsWith("C - ")){

                                            if(incpo == 1) {
                                                for (int j = 0; j < incarray.length; j++) {
                                                    if(type.equals(incarray[j])){
                                                        sum = sum + am2;
                                                        String notes = cursor1.getString(9);
                                                        String balance = formatter.format(sum);
                                                        newCDprovider obj = new newCDprovider(num, name, date, entryMonth, entryYear, type, amt1, balance, mode, notes, keyId);
                                                        adapter.add(obj);
                                                        headerCode2++;
                                                    }
                                                }
                                            }
                                            else{
                                                sum = sum + am2;
                                                String notes = cursor1.getString(9);
                                                String balance = formatter.format(sum);
                                                newCDprovider obj = new newCDprovider(num, name, date, entryMonth, entryYear, type, amt1, balance, mode, notes, keyId);
                                                adapter.add(obj);
                                                headerCode2++;
                                            }


                                        }
                                    } while (cursor1.moveToNext());
                                }
                                cursor1.close();
                            }
                        }
                    } while (namecursor1.moveToNext());
                }

                // The handles opened for this rebuild are closed right after the adapter is set.
                listView.setAdapter(adapter);
                namecursor1.close();
                sqLiteDatabase.close();
                databaseHelper.close();
            }
        }

        else if(i==52){
            incomeButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
            expenseButton.setBackgroundColor(Color.parseColor("#f88017"));

            if(count>=0 && count<paymentModeCount){
                sortType=2;
                list_one.clear();
                adapter.clear();
                adapter.notifyDataSetChanged();
                databaseHelper = new CDdbHelpernew(getApplicationContext());
                sqLiteDatabase = databaseHelper.getReadableDatabase();
                int l1, headerCode2=0;
                double sum = 0;
                Cursor namecursor1 = databaseHelper.getListContents_sorted(name, sqLiteDatabase);
                if(namecursor1.moveToFirst()){
                    do {
                        String year = namecursor1.getString(4);
                        boolean timetocheck2 = list_one.contains(year);
                        if(timetocheck2 == true){
                        }
                        else {
                            list_one.add(year);
                            for (l1 = 1; l1 <= 12; l1++) {
                                String month = Integer.toString(l1);
                                Cursor cursor1 = databaseHelper.getMonthdetails_sorted(name, month, year, sqLiteDatabase);
                                if (cursor1.moveToFirst()) {
                                    do {
                                        String num = Integer.toString(headerCode2);
                                        String keyId = cursor1.getString(0);
                                        String date = cursor1.getString(2);
                                        String entryMonth = cursor1.getString(3);
                                        String entryYear = cursor1.getString(4);
                                        // the following months are queried with the entryYear of the last row read
                                        year = entryYear;

                                        String amt = cursor1.getString(6);
                                        String type = cursor1.getString(5);
                                        double am = Double.parseDouble(amt);

                                        DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                                        String amt1 = formatter.format(am);

                                        String mode = cursor1.getString(7);
                                        for(int i1=0; i1<paymentModeCount; i1++) {
                                            // Empty slots never match, so with 4 slots of which
                                            // only "Card" is set, only rows whose mode is exactly
                                            // "Card" are kept.
                                            if (!array[i1].equals("") && mode.equals(array[i1])){

                                                double am2 = Double.parseDouble(amt);
                                                // Debit or "D - " types only; in this branch a "C -
                                                // " type is dropped even if its mode matches.
                                                if(type.equals("Debit") || type.startsWith("D - ")){

                                                    // exppo 1 limits the rows to the debit types listed
                                                    // in exparray.
                                                    if(exppo == 1) {
                                                        for (int j = 0; j < exparray.length; j++) {
                                                            if(type.equals(exparray[j])){
                                                                sum = sum + am2;
                                                                String notes = cursor1.getString(9);
                                                                String balance = formatter.format(sum);
                                                                newCDprovider obj = new newCDprovider(num, name, date, entryMonth, entryYear, type, amt1, balance, mode, notes, keyId);
                                                                adapter.add(obj);
                                                                headerCode2++;
                                                            }
                                                        }
                                                    }
                                                    else{
                                                        sum = sum + am2;
                                                        String notes = cursor1.getString(9);
                                                        String balance = formatter.format(sum);
                                                        newCDprovider obj = new newCDprovider(num, name, date, entryMonth, entryYear, type, amt1, balance, mode, notes, keyId);
                                                        adapter.add(obj);
                                                        headerCode2++;
                                                    }


                                                }
                                            }
                                        }
                                    } while (cursor1.moveToNext());
                                }
                                cursor1.close();
                            }
                        }
                    } while (namecursor1.moveToNext());
                }

                listView.setAdapter(adapter);
                namecursor1.close();
                sqLiteDatabase.close();
                databaseHelper.close();
            }

            else if(count == paymentModeCount){
                // The unfiltered expense branch of function_one, used when every mode slot is ""
                // or there are no payment modes.
                sortType=2;
                list_one.clear();
                adapter.clear();
                adapter.notifyDataSetChanged();
                databaseHelper = new CDdbHelpernew(getApplicationContext());
                sqLiteDatabase = databaseHelper.getReadableDatabase();
                int l1, headerCode2=0;
                double sum = 0;
                Cursor namecursor1 = databaseHelper.getListContents_sorted(name, sqLiteDatabase);
                if(namecursor1.moveToFirst()){
                    do {
                        String year = namecursor1.getString(4);
                        boolean timetocheck2 = list_one.contains(year);
                        if(timetocheck2 == true){
                        }
                        else {
                            list_one.add(year);
                            for (l1 = 1; l1 <= 12; l1++) {
                                String month = Integer.toString(l1);
                                Cursor cursor1 = databaseHelper.getMonthdetails_sorted(name, month, year, sqLiteDatabase);
                                if (cursor1.moveToFirst()) {
                                    do {
                                        String num = Integer.toString(headerCode2);
                                        String keyId = cursor1.getString(0);
                                        String date = cursor1.getString(2);
                                        String entryMonth = cursor1.getString(3);
                                        String entryYear = cursor1.getString(4);
                                        // the following months are queried with the entryYear of the last row read
                                        year = entryYear;

                                        String amt = cursor1.getString(6);
                                        String type = cursor1.getString(5);
                                        double am = Double.parseDouble(amt);

                                        DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                                        String amt1 = formatter.format(am);

                                        String mode = cursor1.getString(7);

                                        double am2 = Double.parseDouble(amt);
                                        // Only debit types reach the total, which is why the
                                        // expense list's balance column counts spending only.
                                        if(type.equals("Debit") || type.startsWith("D - ")){

                                            if(exppo == 1) {
                                                for (int j = 0; j < exparray.length; j++) {
                                                    if(type.equals(exparray[j])){
                                                        sum = sum + am2;
                                                        String notes = cursor1.getString(9);
                                                        String balance = formatter.format(sum);
                                                        newCDprovider obj = new newCDprovider(num, name, date, entryMonth, entryYear, type, amt1, balance, mode, notes, keyId);
                                                        adapter.add(obj);
                                                        headerCode2++;
                                                    }
                                                }
                                            }
                                            else{
                                                sum = sum + am2;
                                                String notes = cursor1.getString(9);
                                                String balance = formatter.format(sum);
                                                newCDprovider obj = new newCDprovider(num, name, date, entryMonth, entryYear, type, amt1, balance, mode, notes, keyId);
                                                adapter.add(obj);
                                                headerCode2++;
                                            }


                                        }
                                    } while (cursor1.moveToNext());
                                }
                                cursor1.close();
                            }
                        }
                    } while (namecursor1.moveToNext());
                }

                // The list switches to the refilled adapter before the handles are closed.
                listView.setAdapter(adapter);
                namecursor1.close();
                sqLiteDatabase.close();
                databaseHelper.close();
            }
        }
    }


    /**
     * Back opens NewcdReports for this account in place of the default back handling, sending the
     * extra august with the value yq and the account name as selectedstring.
     */
    @Override
    public void onBackPressed() {
        Intent send1 = new Intent(CdFilterbyIncexp.this, NewcdReports.class);
        send1.putExtra("august", "yq");
        send1.putExtra("selectedstring", name);
        startActivity(send1);
    }

    /**
     * Replaces the payment-mode selection with the picked names and reruns the current side.
     */
    @Override
    public void passcheckbox(ArrayList<String> arrayList) {

        // Every slot is reset to "" before copying, so modes ticked earlier but not now stop
        // matching.
        for (int i = 0; i<selectedPayModesTemp.length; i++){
            selectedPayModesTemp[i]="";
            selectedPayModes[i]="";
        }

        // The picked names fill the first slots in order; e.g. 2 picks with 4 modes leave slots 2
        // and 3 as "".
        for(int x=0; x<arrayList.size(); x++){
            selectedPayModesTemp[x] = arrayList.get(x);
        }

        // selectedPayModes gets the same values, so later rebuilds from other callbacks and the
        // state sent by editie use this selection.
        for(int x=0; x<arrayList.size(); x++){
            selectedPayModes[x] = selectedPayModesTemp[x];
        }

        int tempPayModesCount = 0;
        for(int i=0; i<selectedPayModesTemp.length; i++){
            if(!selectedPayModesTemp[i].equals(""))
                tempPayModesCount++;
        }

        selectedPayModesNonEmpty = new String[tempPayModesCount];

        for(int i=0; i<selectedPayModesTemp.length; i++){
            if(!selectedPayModesTemp[i].equals(""))
                selectedPayModesNonEmpty[i] = selectedPayModesTemp[i];
        }

        // Any "null" text in the printed array is removed before it becomes the label.
        String result = Arrays.toString(selectedPayModesNonEmpty);
        result = result.replaceAll("null","");

        // An empty pick means no mode filter, which the label shows as All.
        if(arrayList.size() != 0)
             filterText.setText(result);
       else
            filterText.setText("All");

        // Both branches rerun function_one with the current filterCode and the new slots. Before
        // either button is pressed and with nothing restored, filterCode is 0 and function_one
        // changes nothing, although the label is updated.
        if (clicked == 1) {
            function_one(Integer.parseInt(Integer.toString(filterCode)), selectedPayModesTemp);
            if(listView.getCount() == 0)
                emptyMessage.setText("No Entries Yet !!");
            else
                emptyMessage.setText("");
        }
        else{
            function_one(Integer.parseInt(Integer.toString(filterCode)), selectedPayModesTemp);
            if(listView.getCount() == 0)
                emptyMessage.setText("No Entries Yet !!");
            else
                emptyMessage.setText("");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items are told apart by id; each branch either opens a dialog or leaves the screen.
        int id = item.getItemId();

        if(id == R.id.info){
            InfoDisplay dialog = new InfoDisplay();
            dialog.show(getSupportFragmentManager(),"info");
        }
        else if(id == R.id.filter) {
            // The shared selection is cleared before the filter picker opens, as with the category
            // pickers.
            adapter_checkbox.selection.clear();
            Checkboxdialog1 dialog = new Checkboxdialog1();
            dialog.show(getSupportFragmentManager(), "checkbox");
            }
        else if(id == R.id.home1){
            // Opens MainActivity on top of the stack without finishing this activity.
            Intent start = new Intent(CdFilterbyIncexp.this, MainActivity.class);
            startActivity(start);
        }

        else{
            // Every other item, including the up arrow, returns to the reports screen through
            // onBackPressed.
            onBackPressed();
        }

        // Returning true marks each item as handled.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // The filtermenu resource supplies the info, filter and home1 items handled above.
        menuInflater.inflate(R.menu.filtermenu,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void textpassed3(int i) {
        // Deletes the entry at selectedPosition and then, in order, renumbers and rebalances the
        // stored rows, rebuilds the list and rewrites the CSV. Any exception lands in the outer
        // empty catch, after whatever steps already ran.
        try {
            // The item is looked up by the long-pressed position, so the list must not have been
            // rebuilt between the press and this answer.
            newCDprovider obj = (newCDprovider) adapter.getItem(selectedPosition);
            // This local name shadows the field; it is the item's account name, used for the
            // query, the delete and the CSV file name.
            String name = obj.getName();
            String mo = obj.getNum();
            databaseHelper = new CDdbHelpernew(this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            // The unsorted contents of the account; only the last row's column 0 is read, to get
            // the newest id for the age check.
            Cursor cursor = databaseHelper.getListContents(name, sqLiteDatabase);
            String id = "0";

            if (cursor.moveToLast()) {
                id = cursor.getString(0);
            }
            cursor.close();
            // Only recent entries can be deleted. If the last row's id is 450, deleteLimit is 250, so
            // entries numbered 250 or lower are refused and 251 upward are removed. With no rows,
            // id stays "0".
            int lastId = Integer.parseInt(id);
            int deleteLimit = lastId - 200;
            // mo is the item's number text; a non-numeric value throws into the outer catch and
            // nothing is deleted.
            int entryNumber = Integer.parseInt(mo);

            if (entryNumber <= deleteLimit) {
                Toast.makeText(this, "Can't delete this old entry. You can edit the amount as '0'", Toast.LENGTH_LONG).show();
                sqLiteDatabase.close();
                databaseHelper.close();
            } else {
                // The delete comes before the rebalance because updateafterdelie reads the
                // remaining rows and moves every later id down by one.
                databaseHelper.deleteinformations1(mo, name, sqLiteDatabase);
                sqLiteDatabase.close();
                databaseHelper.close();
                Toast.makeText(this, "Entry deleted", Toast.LENGTH_SHORT).show();
                // The scroll position is captured before the list is detached and rebuilt, then
                // reapplied once function_one has refilled it.
                Parcelable state = listView.onSaveInstanceState();
                updateafterdelie(mo, name);

                // Detaching the adapter clears the view; function_one then sets the same adapter
                // again with fresh rows.
                listView.setAdapter(null);

                // Uses the field selection and the current side, so the rebuilt list keeps the
                // filters that were in force before the delete.
                function_one(filterCode,selectedPayModes);
                listView.onRestoreInstanceState(state);

                if(listView.getCount() == 0)
                    emptyMessage.setText("No Entries Yet !! ");
                else
                    emptyMessage.setText("");


                // The CSV is rewritten only when the filtered list still has rows and the app
                // holds external-storage write permission; otherwise the file is left as it was.
                if (listView.getCount() != 0) {
                    String csv = (name + ".csv");

                    if (checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        File exportDir = Environment.getExternalStorageDirectory();

                        // Files go to Wallet Status/CD Accounts under the external storage root,
                        // named after the account, e.g. Savings.csv for an account called Savings.
                        File dir = new File(exportDir.getAbsolutePath() + "/Wallet Status/CD Accounts");
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        File file = new File(dir, csv);
                        try {
                            // createNewFile does nothing when the file already exists, and
                            // FileWriter without an append flag writes it again from the start.
                            file.createNewFile();
                            CSVWriter csvWrite = new CSVWriter(new FileWriter(file));

                            databaseHelper = new CDdbHelpernew(this);
                            sqLiteDatabaseCsv = databaseHelper.getReadableDatabase();

                            // The export covers the whole stored account, not the filtered view:
                            // first a header of column names, then columns 0 to 13 of each row.
                            Cursor curCSV = databaseHelper.getListContents(name, sqLiteDatabaseCsv);
                            csvWrite.writeNext(curCSV.getColumnNames());
                            if (curCSV.moveToFirst()) {
                                do {
                                    String arrStr[] = {curCSV.getString(0), curCSV.getString(1), curCSV.getString(2), curCSV.getString(3), curCSV.getString(4), curCSV.getString(5), curCSV.getString(6), curCSV.getString(7), curCSV.getString(8), curCSV.getString(9), curCSV.getString(10), curCSV.getString(11), curCSV.getString(12), curCSV.getString(13)};
                                    csvWrite.writeNext(arrStr);
                                } while (curCSV.moveToNext());
                                csvWrite.close();
                                curCSV.close();
                            }
                            sqLiteDatabaseCsv.close();
                            databaseHelper.close();
                        } catch (Exception sqlEx) {
                            // Failures while writing are logged under the tag Entry, and the
                            // delete itself stays in place.
                            Log.e("Entry", sqlEx.getMessage(), sqlEx);
                        }
                    }
                }
            }
        }
        catch (Exception e){

        }
    }
    /**
     * Called right after entry mo is deleted: rows after it are numbered one lower and their
     * stored balances recomputed from the balance of the row just before. Example: deleting 5
     * gives norm 4 and na1 6; row 4's balance of 300 seeds the total, a credit of 50 at row 6
     * becomes row 5 with 350.0, and a debit of 20 at row 7 becomes row 6 with 330.0.
     */
    public void updateafterdelie(String mo, String name1){
        try
        {
            int delpo=Integer.parseInt(mo);
            int na1=delpo+1;
            int norm=delpo-1;
            double sumpo=0.00;
            databaseHelper= new CDdbHelpernew(this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            Cursor cursor = databaseHelper.getListContents(name1, sqLiteDatabase);
            // Deleting entry 0 leaves no earlier row to take a balance from, so updatebalie
            // recomputes the whole account instead.
            if (delpo!=0) {
                if (cursor.moveToFirst()) {

                    // The counter only singles out the first row, which is neither read nor
                    // changed; the loop ends when moveToNext fails.
                    for (int b = 0; b >= 0; b++) {

                        if (b != 0) {
                            String delpo1 = cursor.getString(0);
                            int delpo25 = Integer.parseInt(delpo1);
                            // The row numbered one below the deleted entry supplies the starting
                            // balance from column 8.
                            if(delpo25==norm){
                                String sumpo1= cursor.getString(8);
                                sumpo=Double.parseDouble(sumpo1);
                            }
                            else if (delpo25 >= na1) {
                                // A row whose type is neither credit nor debit leaves sumpo
                                // unchanged and is written with the balance "0.0".
                                String sumpo1 = "0.0";
                                int delpo26 = delpo25 - 1;
                                String delpo27 = Integer.toString(delpo26);
                                String day1 = cursor.getString(2);
                                String month1 = cursor.getString(3);
                                String year = cursor.getString(4);
                                String type = cursor.getString(5);
                                String am1 = cursor.getString(6);
                                double am2 = Double.parseDouble(am1);
                                String mode = cursor.getString(7);
                                String ba1 = cursor.getString(8);
                                String notes = cursor.getString(9);
                                String time = cursor.getString(10);
                                String picture = cursor.getString(11);
                                String files = cursor.getString(12);
                                String location = cursor.getString(13);
                                // Here the prefix may appear anywhere in the type, and debits
                                // subtract, so the stored balance is a net figure, unlike the
                                // display totals built by function_one.
                                if (type.equals("Credit") || type.contains("C - ")) {
                                    sumpo = sumpo + am2;
                                    sumpo1 = Double.toString(sumpo);
                                } else if (type.equals("Debit") || type.contains("D - ")) {
                                    sumpo = sumpo - am2;
                                    sumpo1 = Double.toString(sumpo);
                                }
                                // The first 14 values describe the row as it should become, with
                                // its id one lower and the new balance; the second 14 repeat its
                                // current values, including the old id and balance.
                                databaseHelper.updateinformationsdel(delpo27, name1, day1, month1, year, type, am1, mode, sumpo1, notes, time, picture, files, location, delpo1, name1, day1, month1, year, type, am1, mode, ba1, notes, time, picture, files, location, sqLiteDatabase);
                            }

                        }
                        if (!cursor.moveToNext())
                            break;
                    }

            }
        }
            else {
                updatebalie(name1);
            }

            // The cursor and handles are closed on both paths, after updatebalie has closed its
            // own.
            cursor.close();
            sqLiteDatabase.close();
            databaseHelper.close();
        }
        catch(Exception e){

        }
    }
    /**
     * Recomputes ids and balances for the whole account through a writable handle. The first row's
     * stored balance becomes the opening balance and that row is left as it is; every later row's
     * id drops by one. The row that becomes 0 starts from the opening balance and higher ids carry
     * the sum forward. Example: opening 1000, a credit of 200 renumbered to 0 gets 1200.0, then a
     * debit of 50 renumbered to 1 gets 1150.0.
     */
    public void updatebalie(String name){

        try {
            double sumpo=0.00;
            double openingBalance=0.00;
            databaseHelper = new CDdbHelpernew(this);
            sqLiteDatabaseWritable = databaseHelper.getWritableDatabase();
            Cursor cursor = databaseHelper.getListContents(name, sqLiteDatabaseWritable);
            if (cursor.moveToFirst()) {
                for (int h = 0; h >= 0; h++) {
                    // Only the first row is read for the opening balance; the h != 0 test below
                    // keeps it out of the rewrite.
                    if(h == 0){
                        String sumpo1 = cursor.getString(8);
                        openingBalance=Double.parseDouble(sumpo1);
                    }
                    if (h != 0) {
                        String delpo = cursor.getString(0);
                        String day1 = cursor.getString(2);
                        String month1 = cursor.getString(3);
                        String year = cursor.getString(4);
                        String type = cursor.getString(5);
                        String am1 = cursor.getString(6);
                        double am2 = Double.parseDouble(am1);
                        String mode = cursor.getString(7);
                        String ba1 = cursor.getString(8);
                        String notes = cursor.getString(9);
                        String time = cursor.getString(10);
                        String picture = cursor.getString(11);
                        String files = cursor.getString(12);
                        String location = cursor.getString(13);
                        int delpo1 = Integer.parseInt(delpo);
                        delpo1 = delpo1 - 1;
                        String delpo2 = Integer.toString(delpo1);
                        // The row landing on id 0 restarts the sum from the opening balance
                        // instead of adding to sumpo.
                        if(delpo1 == 0){
                            if (type.equals("Credit") || type.contains("C - ")) {
                                sumpo = openingBalance + am2;
                                // The result is also kept in the balance field, which ends up
                                // holding the last row's balance text.
                                balance = Double.toString(sumpo);
                                databaseHelper.updateinformationsdel(delpo2, name, day1, month1, year, type, am1, mode, balance, notes, time, picture, files, location, delpo, name, day1, month1, year, type, am1, mode, ba1, notes, time, picture, files, location, sqLiteDatabaseWritable);
                            }
                            if (type.equals("Debit") || type.contains("D - ")){
                                sumpo = openingBalance - am2;
                                balance = Double.toString(sumpo);
                                databaseHelper.updateinformationsdel(delpo2, name, day1, month1, year, type, am1, mode, balance, notes, time, picture, files, location, delpo, name, day1, month1, year, type, am1, mode, ba1, notes, time, picture, files, location, sqLiteDatabaseWritable);
                            }
                        }
                        // Rows landing on id 1 or above add to or subtract from the running sumpo
                        // left by the rows before them.
                        if (delpo1 > 0) {
                            if (type.equals("Credit") || type.contains("C - ")) {
                                sumpo = sumpo + am2;
                                balance = Double.toString(sumpo);
                                databaseHelper.updateinformationsdel(delpo2, name, day1, month1, year, type, am1, mode, balance, notes, time, picture, files, location, delpo, name, day1, month1, year, type, am1, mode, ba1, notes, time, picture, files, location, sqLiteDatabaseWritable);
                            }
                            if (type.equals("Debit") || type.contains("D - ")) {
                                sumpo = sumpo - am2;
                                balance = Double.toString(sumpo);
                                databaseHelper.updateinformationsdel(delpo2, name, day1, month1, year, type, am1, mode, balance, notes, time, picture, files, location, delpo, name, day1, month1, year, type, am1, mode, ba1, notes, time, picture, files, location, sqLiteDatabaseWritable);
                            }
                        }

                    }
                    // The loop has no bound of its own; it stops only when the cursor has no
                    // further row.
                    if (!cursor.moveToNext())
                        break;

                }
                cursor.close();
                sqLiteDatabaseWritable.close();
                databaseHelper.close();

            }
        }
        catch (Exception e){

        }
    }

    /**
     * Highlights the tapped row, then opens CDentry for the list item whose key matches the row's
     * textView40 text, passing its fields, its attachment columns and the whole filter state. Any
     * exception is swallowed, so nothing opens.
     */
    public void editie(View view){
    try{
        RelativeLayout rowLayout = (RelativeLayout)view.findViewById(R.id.relative1);
        // The highlight is set on the passed row view before the lookup, so it shows even if no
        // item matches.
        rowLayout.setBackgroundColor(Color.parseColor("#fafad2"));
        TextView dateView = (TextView)view.findViewById(R.id.textView3);
        TextView monthView = (TextView)view.findViewById(R.id.textView31);
        TextView yearView = (TextView)view.findViewById(R.id.textView37);
        TextView amountView  = (TextView)view.findViewById(R.id.textView38);
        TextView idView  = (TextView)view.findViewById(R.id.textView40);
        TextView categoryView  = (TextView)view.findViewById(R.id.textView42);
        TextView typeView  = (TextView)view.findViewById(R.id.textView43);
        TextView descriptionView  = (TextView)view.findViewById(R.id.textView44);

        String s1 = dateView.getText().toString();
        String s2 = monthView.getText().toString();
        String s3 = yearView.getText().toString();
        String s4 = amountView.getText().toString();
        String s5 = idView.getText().toString();
        String s6 = categoryView.getText().toString();
        String s7 = typeView.getText().toString();
        String s8 = descriptionView.getText().toString();

        // total is the item count at the moment of the tap and is sent as cdmonthcount1h.
        int total = listView.getCount();

        // Every item is checked against the tapped key, and CDentry is started for each item whose
        // getId equals it.
        for(int i = 0; i<listView.getCount(); i++){
            newCDprovider obj = (newCDprovider)adapter.getItem(i);
            String date = obj.getDate();
            String month = obj.getMonth();
            String year = obj.getYear();
            String amount = obj.getAmt();
            String name55 = obj.getName();
            String cate = obj.getCate();
            String mode = obj.getType();
            String description = obj.getDes();
            String id = obj.getNum();

            if(obj.getId().equals(s5)){
                Intent send = new Intent(this,CDentry.class);

                send.putExtra("cdspol0h", date);
                send.putExtra("cdspol1h", month);
                send.putExtra("cdspolhh",year );
                send.putExtra("cdspol2h",amount);
                send.putExtra("cdspol3h",id);
                databaseHelper = new CDdbHelpernew(this);
                sqLiteDatabase = databaseHelper.getWritableDatabase();
                // The attachment columns come from a direct lookup of the entry by number and
                // account: column 12 goes under path1 and column 11 under realpath. With no
                // matching row, path1 reads No attachment and realpath is empty.
                Cursor camera = databaseHelper.getListContents1(id, name, sqLiteDatabase);
                if(camera.moveToFirst()){
                    String path1 = camera.getString(12);
                    String real = camera.getString(11);
                    send.putExtra("path1", path1);
                    send.putExtra("realpath", real);
                }
                else  {
                    send.putExtra("path1", "No attachment");
                    send.putExtra("realpath", "");
                }
                camera.close();
                sqLiteDatabase.close();
                databaseHelper.close();
                send.putExtra("cdspol4h",cate );
                send.putExtra("cdspol5h",mode);
                send.putExtra("cdspol7h",description);
                send.putExtra("cdspoljg",name);
                // The list's current scroll state travels with the intent under cda.
                send.putExtra("cda",listView.onSaveInstanceState());
                // cdspol tells CDentry whether the item's category passes the same Credit or "C -
                // " test used by the filters.
                if(cate.equals("Credit") || cate.contains("C - "))
                    send.putExtra("cdspol","alice");
                else
                    send.putExtra("cdspol","bob");
                send.putExtra("cdmonthcount1h",total);
                // The mode slots, filterCode and both category lists with their flags are
                // forwarded; the icms keys are the ones onCreate reads, while the mode slots and
                // code go under cdqarray2 and cdspolnub.
                send.putExtra("cdqarray2",selectedPayModes);
                send.putExtra("kiuu",78);
                send.putExtra("cdspolnub",filterCode);
                send.putExtra("icmsinc", incarray);
                send.putExtra("icmsexp", exparray);
                send.putExtra("icmsincpo", incpo);
                send.putExtra("icmsexppo", exppo);




                startActivity(send);
            }
        }
    }
    catch (Exception e){
    }
}
    @Override
    public void textpassed(String s) {

    }

    @Override
    public void passcheckbox2(ArrayList<String> arrayList) {
        // Replaces the income category filter with the picked list and reruns the current side.
        // Slots are reset to "" first, so categories left out of the pick stop matching.
        for (int i = 0; i<incomeCategoriesTemp.length; i++){
            incomeCategoriesTemp[i]="";
            incarray[i]="";
        }

        // The picks fill incarray from slot 0 in order; later slots stay "".
        for(int x=0; x<arrayList.size(); x++){
            incomeCategoriesTemp[x] = arrayList.get(x);
        }

        for(int x=0; x<arrayList.size(); x++){
            incarray[x] = incomeCategoriesTemp[x];
        }

        // The count sizes incomeCategoriesNonEmpty, which paymentdetails rebuilds on its own
        // before showing it.
        int tempPayModesCount = 0;
        for(int i=0; i<incomeCategoriesTemp.length; i++){
            if(!incomeCategoriesTemp[i].equals(""))
                tempPayModesCount++;
        }

        incomeCategoriesNonEmpty = new String[tempPayModesCount];

        for(int i=0; i<incomeCategoriesTemp.length; i++){
            if(!incomeCategoriesTemp[i].equals(""))
                incomeCategoriesNonEmpty[i] = incomeCategoriesTemp[i];
        }

        // A non-empty pick turns the category test on (incpo 1) and an empty pick turns it off, so
        // every credit row shows again. If the expense side is showing, the rebuilt list looks the
        // same, because incarray only affects code 51.
        if(arrayList.size() != 0){
            incpo = 1;
            function_one(Integer.parseInt(Integer.toString(filterCode)), selectedPayModes);
            if(listView.getCount() == 0)
                emptyMessage.setText("No Entries Yet !!");
            else
                emptyMessage.setText("");
        }

        else{
            incpo = 0;
            function_one(Integer.parseInt(Integer.toString(filterCode)), selectedPayModes);
            if(listView.getCount() == 0)
                emptyMessage.setText("No Entries Yet !!");
            else
                emptyMessage.setText("");
        }
    }

    @Override
    public void passcheckbox1(ArrayList<String> arrayList) {
        // Expense counterpart of passcheckbox2, working on exparray and exppo. exppo is set to 1
        // up front and then settled by the size of the pick below.
        exppo = 1;
        for (int i = 0; i<expenseCategoriesTemp.length; i++){
            expenseCategoriesTemp[i]="";
            exparray[i]="";
        }

        // The picks fill exparray from slot 0 in order; later slots stay "".
        for(int x=0; x<arrayList.size(); x++){
            expenseCategoriesTemp[x] = arrayList.get(x);
        }

        for(int x=0; x<arrayList.size(); x++){
            exparray[x] = expenseCategoriesTemp[x];
        }

        int tempPayModesCount = 0;
        for(int i=0; i<expenseCategoriesTemp.length; i++){
            if(!expenseCategoriesTemp[i].equals(""))
                tempPayModesCount++;
        }

        expenseCategoriesNonEmpty = new String[tempPayModesCount];

        for(int i=0; i<expenseCategoriesTemp.length; i++){
            if(!expenseCategoriesTemp[i].equals(""))
                expenseCategoriesNonEmpty[i] = expenseCategoriesTemp[i];
        }

        // A non-empty pick keeps exppo at 1 and reruns the current side; an empty pick sets it to
        // 0, which shows every debit row again.
        if(arrayList.size() != 0){
            exppo = 1;
            function_one(Integer.parseInt(Integer.toString(filterCode)), selectedPayModes);
            if(listView.getCount() == 0)
                emptyMessage.setText("No Entries Yet !!");
            else
                emptyMessage.setText("");
        }

        else{
            exppo = 0;
            function_one(Integer.parseInt(Integer.toString(filterCode)), selectedPayModes);
            if(listView.getCount() == 0)
                emptyMessage.setText("No Entries Yet !!");
            else
                emptyMessage.setText("");
        }
    }

    /**
     * Opens the payment-details dialog with the account name, the current mode label and the
     * printed forms of both category lists as arguments.
     */
    public void paymentdetails(View view){
        dialog_paymentdetails_cd3 dialog = new dialog_paymentdetails_cd3();
        Bundle bundle=new Bundle();
        bundle.putString("do1", "do1");

        bundle.putString("jhname", name);
        bundle.putString("tvtext", filterText.getText().toString());

        // Each list is built in its own try, so a failure leaves only its own key out of the
        // bundle. Null slots (no filter chosen yet) are skipped like empty ones.
        try {
            int tempcount1 = 0;
            // A fresh 1000-slot array holds only nulls, so when no category was ever picked
            // tempcount1 is 0 and tvtext1 prints as [].
            for (int i = 0; i < incarray.length; i++) {
                if (incarray[i] != null && !incarray[i].equals(""))
                    tempcount1++;
            }

            incomeCategoriesNonEmpty = new String[tempcount1];
            for (int i = 0; i < incarray.length; i++) {
                if (incarray[i] != null && !incarray[i].equals(""))
                    incomeCategoriesNonEmpty[i] = incarray[i];
            }

            // The printed list has the bracketed form, e.g. [C - Salary, C - Bonus] for two picked
            // income categories.
            bundle.putString("tvtext1", Arrays.toString(incomeCategoriesNonEmpty));
        }
        catch (Exception e){

        }

        try {
            int tempcount2 = 0;
            // The same counting for the expense list; with no expense picks tvtext2 prints as [].
            for (int i = 0; i < exparray.length; i++) {
                if (exparray[i] != null && !exparray[i].equals(""))
                    tempcount2++;
            }

            expenseCategoriesNonEmpty = new String[tempcount2];
            for (int i = 0; i < exparray.length; i++) {
                if (exparray[i] != null && !exparray[i].equals(""))
                    expenseCategoriesNonEmpty[i] = exparray[i];
            }

            bundle.putString("tvtext2", Arrays.toString(expenseCategoriesNonEmpty));
        }
        catch (Exception e){

        }


        // The arguments are attached before show, so the dialog already has them when it is
        // created.
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(),"paymentdetails");
    }
}
