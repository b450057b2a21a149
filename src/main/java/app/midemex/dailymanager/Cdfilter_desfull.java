/*
 * Shows the entries of one CD account that carry a given description, keeping either credits or
 * debits with a running total, over the whole account, one month or one year, and optionally
 * narrowed to chosen categories. onCreate finds which of six extra sets opened the screen, fills
 * accountName, description, filterMode, month, year and filterArray, then calls function_cate,
 * function_cate_month or function_cate_year, which rebuild the shared adapter. passcheckbox
 * refills the filter arrays from the category dialog and reloads. textpassed3 deletes the
 * long-pressed entry, renumbers and rebalances the rows after it, reloads and rewrites the CSV
 * export. filterMode also picks the screen onBackPressed opens and the extras that editie and
 * paymentdetails send.
 */
package app.midemex.dailymanager;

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
 * The three overrides passcheckbox, textpassed3 and textpassed come from the implemented
 * interfaces. passcheckbox takes the category selection, textpassed3 runs the delete for the
 * long-pressed row, and textpassed has an empty body here.
 */
public class Cdfilter_desfull extends AppCompatActivity implements DialogDisplay2.OnPassingText2, Checkboxdialog1.Oncheckbox1,dialog_paymentdetails1.OnPassingText{
    /**
     * emptyMessageView shows a status text after each load. categoryText shows the selected
     * categories, or "All" when none is selected, and paymentdetails forwards its current text to
     * the details dialog.
     */
    TextView emptyMessageView,categoryText;
    /**
     * databaseHelper is created anew by every method that reads or writes entries and is closed by
     * that method, so no open helper is expected to survive between calls.
     */
    CDdbHelpernew databaseHelper,secondDbHelper;
    /**
     * Holds the column 4 values that function_cate has already expanded. It is cleared at the
     * start of each function_cate call, so a reload expands every value again instead of skipping
     * them all.
     */
    List<String> seenNames = new ArrayList<String>();
    CDdataAdapter adapter;
    /**
     * accountName, description, month and year are set once from the intent extras in onCreate.
     * Every reload, back navigation, editor launch and details dialog reuses them. month is only
     * filled in the month modes and year only in the month and year modes. balance is scratch
     * space written by updatebalie.
     */
    String accountName,description,balance,month,year;
    /**
     * filterMode is read from the extras. 12 and 13 list the whole account, 14 and 15 one month,
     * and 16 and 17 one year, with the lower number of each pair keeping credits and the higher
     * keeping debits. selectedPosition is the row last long-pressed, which textpassed3 reads.
     */
    int filterMode,hitCount,selectedPosition;
    /**
     * Each connection is opened and closed inside a single method. writeDatabase is used by
     * updatebalie and exportDatabase by the CSV export in textpassed3.
     */
    SQLiteDatabase database,writeDatabase,exportDatabase;
    /**
     * savedFilter comes in with the extras and is passed back unchanged, to the previous report
     * screen on back and to CDentry from editie, so that screen can restore its own state.
     */
    Parcelable savedMonthState,savedYearState,savedFilter;
    Checkboxdialog checkboxdialog;
    ListView listView;
    String selectedString;
    /**
     * Category filter slots. onCreate resizes the array to paymentModeCount and fills it with "".
     * The extras or passcheckbox may then replace or refill it. A non-empty slot is a selected
     * category. onBackPressed and editie send the array on.
     */
    String [] filterArray=new String[1000];
    /**
     * Working copy of the selection that passcheckbox fills and passes to the loaders. It always
     * has the same length as filterArray after onCreate.
     */
    String[] checkedItems=new String[1000];
    /**
     * Rebuilt each time only to produce the bracketed label text for categoryText.
     */
    String[]selectedItems=new String[1000];
    /**
     * Number of rows in Paymentmode_db. Every filter loop in the loaders runs over exactly this
     * many slots, so any filter array handed to them must be at least this long.
     */
    int paymentModeCount=0;
    ActionBar actionBar;
    /**
     * Records which of the six extra sets opened the screen, from 1 to 6. It stays 0 when none
     * matched, and it is only written here.
     */
    int screenMode=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout supplies the list, the empty-message text and the category label looked up
        // below.
        setContentView(R.layout.activity_cd_filter__category);
        actionBar=getSupportActionBar();
        // The up arrow reaches onOptionsItemSelected as an unmatched item, which falls through to
        // onBackPressed.
        actionBar.setDisplayHomeAsUpEnabled(true);


        emptyMessageView = (TextView) findViewById(R.id.bv);
        categoryText = (TextView) findViewById(R.id.gf);

        // A local helper of another type shadows the field of the same name and is used only to
        // count the payment mode rows.
        Paymentmode_db databaseHelper = new Paymentmode_db(this);
        SQLiteDatabase databaseq = databaseHelper.getReadableDatabase();
        Cursor cursorq = databaseHelper.getList(databaseq);
        // Only the rows are counted. With no rows, paymentModeCount is 0, the arrays are empty, and
        // every loader takes its unfiltered branch.
        if (cursorq.moveToFirst()) {
            do {
                paymentModeCount++;
            } while (cursorq.moveToNext());
        }
        cursorq.close();

        // Both arrays are sized to the row count and filled with "" rather than left null. Every
        // filter loop calls equals("") on each slot, and a null slot would throw there.
        checkedItems=new String[paymentModeCount];
        filterArray=new String[paymentModeCount];
        for (int i = 0; i < checkedItems.length; i++) {
            checkedItems[i] = "";
            filterArray[i]= "";
        }
        // Default label, kept unless an extra set or the filter dialog supplies a selection.
        categoryText.setText("All");





        // Any failure while wiring the list is swallowed. The later listView.getCount() call needs
        // listView to have been found.
        try{

            listView = (ListView) findViewById(R.id.listview2);
            adapter = new CDdataAdapter(this, R.layout.activity_cdlist_view);
            listView.setAdapter(adapter);
            listView.setLongClickable(true);
            // A long press records the row position and opens DialogDisplay2. The delete then
            // happens in textpassed3, which reads selectedPosition, so the position must be stored
            // here. Returning false leaves the event unconsumed.
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                    DialogDisplay2 dialogDisplay2 = new DialogDisplay2();
                    dialogDisplay2.show(getSupportFragmentManager(), "my_dialog1");
                    selectedPosition=position;
                    return false;
                }
            });


        }
        catch (Exception e){

        }
        //dcdata
        try {
            // Each of the six blocks tests a different marker extra and uses its own key prefix.
            // With no extras at all, getExtras returns null, the call throws, and the empty catch
            // skips the block. If several markers were present, later blocks would overwrite the
            // fields set by earlier ones.
            Bundle bundle = this.getIntent().getExtras();
            if (bundle.getString("cdu") != null) {
                screenMode=1;
                accountName = bundle.getString("dcname");
                description = bundle.getString("dcdes");
                filterMode = bundle.getInt("dccount");
                // The title format carries the mode: just the description for the whole account,
                // description-month/year for a month, description-year for a year. editie later
                // compares the title against these patterns to pick its extras, so changing a
                // format here also changes editie.
                actionBar.setTitle(description);
                savedFilter=bundle.getParcelable("save1");
                // The passed array replaces the one sized above. The loop below reads its first
                // paymentModeCount slots, so the array must be at least that long, or the block stops
                // before the list loads.
                filterArray=bundle.getStringArray("array");
                // Counts non-empty slots across the whole passed array, which sizes selectedItems
                // for the label.
                int j=0;
                for (int i=0;i<filterArray.length;i++){
                    if (!filterArray[i].equals("")){
                        j++;
                    }
                }

                selectedItems=new String[j];
                for (int i=0;i<filterArray.length;i++){
                    if (!filterArray[i].equals("")){ // for not to show null values
                        selectedItems[i] = filterArray[i];
                    }
                }
                // Builds the label, for example "[Food, Rent]" when those two categories are set.
                String selectionText = Arrays.toString(selectedItems);
                int k=0;
                for (int i=0;i<paymentModeCount;i++){
                    if (filterArray[i].equals("")){
                        k++;
                    }
                }

                // k counts unused slots. Example: with paymentModeCount 4 and only "Food" set, k = 3
                // and the label shows the selection; with k = 4 the label shows "All".
                if (k>=0&&k<paymentModeCount){
                    categoryText.setText(selectionText);
                }
                else if (k==paymentModeCount){
                    categoryText.setText("All");
                }
                // Whole-account loader. filterMode here is expected to be 12 or 13; any other
                // value adds no rows.
                function_cate(accountName,description,filterMode,filterArray);

            }
        }
        catch (Exception e){

        }
        //idcdata
        try {
            Bundle bundle = this.getIntent().getExtras();
            if (bundle.getString("icdu") != null) {
                // Same flow as the block above, read from the i-prefixed keys. The same
                // whole-account loader is used, so credit or debit is decided only by the
                // filterMode passed in.
                screenMode=2;
                accountName = bundle.getString("idcname");
                description = bundle.getString("idcdes");
                filterMode = bundle.getInt("idccount");
                actionBar.setTitle(description);
                savedFilter=bundle.getParcelable("isave1");
                filterArray=bundle.getStringArray("iarray");

                int j=0;
                for (int i=0;i<filterArray.length;i++){
                    if (!filterArray[i].equals("")){
                        j++;
                    }
                }

                selectedItems=new String[j];
                for (int i=0;i<filterArray.length;i++){
                    if (!filterArray[i].equals("")){ // for not to show null values
                        selectedItems[i] = filterArray[i];
                    }
                }
                String selectionText = Arrays.toString(selectedItems);
                int k=0;
                for (int i=0;i<paymentModeCount;i++){
                    if (filterArray[i].equals("")){
                        k++;
                    }
                }

                if (k>=0&&k<paymentModeCount){
                    categoryText.setText(selectionText);
                }
                else if (k==paymentModeCount){
                    categoryText.setText("All");
                }
                function_cate(accountName,description,filterMode,filterArray);

            }
        }
        catch (Exception e){

        }
        //moncddata
        try {
            Bundle bundle = this.getIntent().getExtras();
            if (bundle.getString("moncdu") != null) {
                screenMode=3;
                accountName = bundle.getString("mondcname");
                description = bundle.getString("mondcdes");
                filterMode = bundle.getInt("mondccount");
                // Month mode also receives month, year and selectedString. onBackPressed and
                // editie hand those back, so the report screens can restore the chosen period.
                savedFilter=bundle.getParcelable("monsave1");
                filterArray=bundle.getStringArray("monarray");
                month = bundle.getString("monmonth");
                year = bundle.getString("monyear");
                // For example, description "Rent", month "3" and year Y give the title "Rent-3/Y".
                // editie matches against this exact shape.
                actionBar.setTitle(description+"-"+month+"/"+year);
                selectedString=bundle.getString("selectedstring");
                int j=0;
                for (int i=0;i<filterArray.length;i++){
                    if (!filterArray[i].equals("")){
                        j++;
                    }
                }

                selectedItems=new String[j];
                for (int i=0;i<filterArray.length;i++){
                    if (!filterArray[i].equals("")){ // for not to show null values
                        selectedItems[i] = filterArray[i];
                    }
                }
                String selectionText = Arrays.toString(selectedItems);
                int k=0;
                for (int i=0;i<paymentModeCount;i++){
                    if (filterArray[i].equals("")){
                        k++;
                    }
                }

                if (k>=0&&k<paymentModeCount){
                    categoryText.setText(selectionText);
                }
                else if (k==paymentModeCount){
                    categoryText.setText("All");
                }
                // filterMode is expected to be 14 or 15 here; function_cate_month adds nothing for
                // other values.
                function_cate_month(accountName, description, filterMode, month, year,filterArray);

            }
        }
        catch (Exception e){

        }
        //monicddata
        try {
            Bundle bundle = this.getIntent().getExtras();
            if (bundle.getString("monicdu") != null) {
                screenMode=4;
                accountName = bundle.getString("monidcname");
                description = bundle.getString("monidcdes");
                filterMode = bundle.getInt("monidccount");
                savedFilter=bundle.getParcelable("monisave1");
                filterArray=bundle.getStringArray("moniarray");
                month = bundle.getString("monimonth");
                year = bundle.getString("moniyear");
                actionBar.setTitle(description+"-"+month+"/"+year);
                selectedString=bundle.getString("selectedstring");
                int j=0;
                for (int i=0;i<filterArray.length;i++){
                    if (!filterArray[i].equals("")){
                        j++;
                    }
                }

                selectedItems=new String[j];
                for (int i=0;i<filterArray.length;i++){
                    if (!filterArray[i].equals("")){ // for not to show null values
                        selectedItems[i] = filterArray[i];
                    }
                }
                String selectionText = Arrays.toString(selectedItems);
                int k=0;
                for (int i=0;i<paymentModeCount;i++){
                    if (filterArray[i].equals("")){
                        k++;
                    }
                }

                if (k>=0&&k<paymentModeCount){
                    categoryText.setText(selectionText);
                }
                else if (k==paymentModeCount){
                    categoryText.setText("All");
                }
                // Uses the same month loader as the block above, with the values read from the
                // moni-prefixed keys.
                function_cate_month(accountName, description, filterMode, month, year,filterArray);

            }
        }
        catch (Exception e){

        }
        //yrcddata
        try {
            Bundle bundle = this.getIntent().getExtras();
            if (bundle.getString("yrcdu") != null) {
                screenMode=5;
                accountName = bundle.getString("yrdcname");
                description = bundle.getString("yrdcdes");
                filterMode = bundle.getInt("yrdccount");
                savedFilter=bundle.getParcelable("yrsave1");
                filterArray=bundle.getStringArray("yrarray");
                year = bundle.getString("yryear");
                // Year mode titles omit the month, giving "description-year", which editie tests
                // as its third pattern.
                actionBar.setTitle(description+"-"+year);
                selectedString=bundle.getString("selectedstring");
                int j=0;
                for (int i=0;i<filterArray.length;i++){
                    if (!filterArray[i].equals("")){
                        j++;
                    }
                }

                selectedItems=new String[j];
                for (int i=0;i<filterArray.length;i++){
                    if (!filterArray[i].equals("")){ // for not to show null values
                        selectedItems[i] = filterArray[i];
                    }
                }
                String selectionText = Arrays.toString(selectedItems);
                int k=0;
                for (int i=0;i<paymentModeCount;i++){
                    if (filterArray[i].equals("")){
                        k++;
                    }
                }

                if (k>=0&&k<paymentModeCount){
                    categoryText.setText(selectionText);
                }
                else if (k==paymentModeCount){
                    categoryText.setText("All");
                }
                // filterMode is expected to be 16 or 17 here for function_cate_year to add rows.
                function_cate_year(accountName, description, filterMode, year,filterArray);
            }
        }
        catch (Exception e){

        }
        //yricddata
        try {
            Bundle bundle = this.getIntent().getExtras();
            if (bundle.getString("yricdu") != null) {
                screenMode=6;
                accountName = bundle.getString("yridcname");
                description = bundle.getString("yridcdes");
                filterMode = bundle.getInt("yridccount");
                savedFilter=bundle.getParcelable("yrisave1");
                filterArray=bundle.getStringArray("yriarray");
                year = bundle.getString("yriyear");
                actionBar.setTitle(description+"-"+year);
                selectedString=bundle.getString("selectedstring");

                int j=0;
                for (int i=0;i<filterArray.length;i++){
                    if (!filterArray[i].equals("")){
                        j++;
                    }
                }

                selectedItems=new String[j];
                for (int i=0;i<filterArray.length;i++){
                    if (!filterArray[i].equals("")){ // for not to show null values
                        selectedItems[i] = filterArray[i];
                    }
                }
                String selectionText = Arrays.toString(selectedItems);
                int k=0;
                for (int i=0;i<paymentModeCount;i++){
                    if (filterArray[i].equals("")){
                        k++;
                    }
                }

                if (k>=0&&k<paymentModeCount){
                    categoryText.setText(selectionText);
                }
                else if (k==paymentModeCount){
                    categoryText.setText("All");
                }
                // Uses the same year loader as the block above, with the values read from the
                // yri-prefixed keys.
                function_cate_year(accountName, description, filterMode, year,filterArray);
            }
        }
        catch (Exception e){

        }

        // Runs after all six blocks. When no marker matched, no loader ran and the list is empty,
        // so "No Results!!" is shown.
        if (listView.getCount()==0){
            emptyMessageView.setText("No Results!!");
        } else {
            emptyMessageView.setText("");
        }

        try{
            //cdupar
            Parcelable parcelable=getIntent().getExtras().getParcelable("cdupar");
            listView.onRestoreInstanceState(parcelable);


        }
        catch (Exception e){

        }


    }





    //for cd accounts dataview
    public void function_cate(String dbname,String des,int filtermode,String [] filterArray1) {

        // Loads the whole-account list for one description. Empty slots are counted among the
        // first paymentModeCount of filterArray1. Fewer than paymentModeCount means at least one
        // category is selected, and only rows whose category matches are kept.
        int p=0;
        // Any array shorter than paymentModeCount makes this loop throw before the list is
        // cleared.
        for (int i=0;i<paymentModeCount;i++){
            if (filterArray1[i].equals("")){
                p++;
            }
        }

        if (p>=0&&p<paymentModeCount){
            //array is not "" case
            seenNames.clear();
            adapter.clear();
            adapter.notifyDataSetChanged();


            // amt11 is one running total across every added row, in the order the rows are added.
            // indextt numbers only the rows actually added.
            double amt11 = 0;
            String desc;
            int indextt = 0;
            databaseHelper = new CDdbHelpernew(this);
            database = databaseHelper.getReadableDatabase();

            // Each distinct column 4 value of the first cursor is expanded once. It goes to
            // monigetDesdetails_sorted in the argument position where function_cate_month passes
            // the year, together with each month number "1" to "12", so rows come out grouped by
            // that value and then by month.
            Cursor cursor1 = databaseHelper.igetDesdetails(dbname, des, database);
            if (cursor1.moveToFirst()) {
                do {
                    desc = cursor1.getString(4);
                    // Check if name already exists before adding
                    if (!seenNames.contains(desc)) {
                        seenNames.add(desc);
                        for (int j = 1; j <= 12; j++) {
                            Cursor cursor;
                            cursor = databaseHelper.monigetDesdetails_sorted(dbname, Integer.toString(j),desc,des, database);
                            if (cursor.moveToFirst()) {
                                do {
                                    // on below line we are adding the data from cursor to our array list.
                                    String ty=Integer.toString(indextt);
                                    String iname = cursor.getString(0);
                                    String imonth = cursor.getString(2);
                                    String iyear = cursor.getString(3);
                                    String idatabasename = cursor.getString(4);
                                    String ites = cursor.getString(6);
                                    // The amount column is parsed as a double. A value that does
                                    // not parse throws NumberFormatException, which escapes this
                                    // method and is caught by the caller's empty catch.
                                    double itesdou = Double.parseDouble(ites);
                                    // Groups thousands and keeps at most two decimals. For
                                    // example, 1234567.891 shows as "1,234,567.89" and 1500.0 as
                                    // "1,500".
                                    DecimalFormat decimalFormat = new DecimalFormat("#,###,###.##");
                                    String imonthamount = decimalFormat.format(itesdou);
                                    String idestext = cursor.getString(9);
                                    // des is reassigned from column 9 of each row, so later
                                    // monigetDesdetails_sorted calls in this method are made with
                                    // that value instead of the description argument.
                                    des=idestext;
                                    String icategory= cursor.getString(7);
                                    String itype = cursor.getString(5);
                                    // A row is added once for each slot whose category equals its
                                    // own. If a category appears in two slots, the row is listed
                                    // twice and counted twice in the total.
                                    for (int i = 0; i < paymentModeCount; i++) {
                                        if (!filterArray1[i].equals("") && icategory.equals(filterArray1[i])) {
                                            double amt1 = Double.parseDouble(ites);
                                            // As without a filter, mode 12 keeps only credits,
                                            // which add to the total, and mode 13 only debits,
                                            // which subtract. contains matches "C - " anywhere in
                                            // the type, unlike startsWith in the month and year
                                            // loaders.
                                            if (filtermode == 12 && (itype.equals("Credit")||itype.contains("C - "))) {
                                                // positive values

                                                amt11 = amt11 + amt1;
                                            }
                                            else if (filtermode == 13 && (itype.equals("Debit")||itype.contains("D - "))) {
                                                // negative values

                                                amt11 = amt11 - amt1;
                                            }
                                            else {
                                                // Moves on to the next filter slot without adding
                                                // the row or touching the total.
                                                continue;
                                            }
                                            // The total is formatted after it is updated, so each
                                            // row shows the sum including itself. Credits of 100
                                            // and 50.5 show totals "100" and "150.5".
                                            String itotalamount = decimalFormat.format(amt11);

                                            newCDprovider newCDprovider = new newCDprovider(ty, dbname,imonth,iyear, idatabasename, itype, imonthamount, itotalamount,icategory,idestext,iname);
                                            adapter.add(newCDprovider);

                                            indextt++;
                                        }
                                    }

                                } while (cursor.moveToNext());

                            }
                            cursor.close();
                        }
                    }
                } while (cursor1.moveToNext());
            }
            // Resetting the adapter returns the list to the top. textpassed3 saves the scroll
            // state before a reload and restores it afterwards for that reason.
            listView.setAdapter(adapter);
            // below line is to close
            // our cursor and database.
            cursor1.close();
            database.close();
            databaseHelper.close();
        }
        else {
            // Unfiltered branch. It runs when every one of the first paymentModeCount slots is "",
            // including when paymentModeCount is 0. The walk matches the filtered branch but has
            // no category test.
            seenNames.clear();
            adapter.clear();
            adapter.notifyDataSetChanged();


            double amt11 = 0;
            String desc;
            int indextt = 0;
            databaseHelper = new CDdbHelpernew(this);
            database = databaseHelper.getReadableDatabase();

            Cursor cursor1 = databaseHelper.igetDesdetails(dbname, des, database);
            if (cursor1.moveToFirst()) {
                do {
                    desc = cursor1.getString(4);
                    // Check if name already exists before adding
                    if (!seenNames.contains(desc)) {
                        seenNames.add(desc);
                        for (int j = 1; j <= 12; j++) {
                            Cursor cursor;
                            cursor = databaseHelper.monigetDesdetails_sorted(dbname, Integer.toString(j),desc,des, database);
                            if (cursor.moveToFirst()) {
                                do {
                                    // on below line we are adding the data from cursor to our array list.
                                    String ty=Integer.toString(indextt);
                                    String iname = cursor.getString(0);
                                    String imonth = cursor.getString(2);
                                    String iyear = cursor.getString(3);
                                    String idatabasename = cursor.getString(4);
                                    String ites = cursor.getString(6);
                                    double itesdou = Double.parseDouble(ites);
                                    DecimalFormat decimalFormat = new DecimalFormat("#,###,###.##");
                                    String imonthamount = decimalFormat.format(itesdou);
                                    String idestext = cursor.getString(9);
                                    des=idestext;
                                    String icategory= cursor.getString(7);
                                    String itype = cursor.getString(5);
                                        double amt1 = Double.parseDouble(ites);
                                        // In mode 12, debit rows are skipped entirely. They are
                                        // neither listed nor counted, so the total sums only
                                        // credits.
                                        if (filtermode == 12) {
                                            if (itype.equals("Credit")||itype.contains("C - ")) {
                                                // positive values
                                                amt11 = amt11 + amt1;
                                                String itotalamount = decimalFormat.format(amt11);

                                                newCDprovider newCDprovider = new newCDprovider(ty, dbname,imonth,iyear, idatabasename, itype, imonthamount, itotalamount,icategory,idestext,iname);
                                                adapter.add(newCDprovider);

                                                indextt++;
                                            }
                                        } else if (filtermode == 13) {
                                            // Mode 13 subtracts, so the running total of a debit
                                            // list grows more negative. Debits of 20 and 30 show
                                            // "-20" and "-50".
                                            if (itype.equals("Debit")||itype.contains("D - ")) {
                                                // negative values
                                                amt11 = amt11 - amt1;

                                                String itotalamount = decimalFormat.format(amt11);

                                                newCDprovider newCDprovider = new newCDprovider(ty, dbname, imonth,iyear,idatabasename, itype, imonthamount, itotalamount,icategory,idestext,iname);
                                                adapter.add(newCDprovider);

                                                indextt++;
                                            }
                                        }

                                } while (cursor.moveToNext());

                            }
                            cursor.close();
                        }
                    }
                } while (cursor1.moveToNext());
            }
            listView.setAdapter(adapter);
            // below line is to close
            // our cursor and database.
            cursor1.close();
            database.close();
            databaseHelper.close();
        }

    }

    //for particular month filter cd account
    public void function_cate_month(String dbname,String des,int filtermode,String month,String year,String [] filterArray1) {

        // Same slot count as function_cate. Fewer empty slots than paymentModeCount means at least
        // one category is selected.
        int p=0;
        for (int i=0;i<paymentModeCount;i++){
            if (filterArray1[i].equals("")){
                p++;
            }
        }

        if (p>=0&&p<paymentModeCount){
            //array is not "" case
            adapter.clear();
            adapter.notifyDataSetChanged();


            double amt11 = 0;
            int indextt = 0;
            databaseHelper = new CDdbHelpernew(this);
            database = databaseHelper.getReadableDatabase();
            Cursor cursor1;
            // A single query for the given month and year covers the whole list, so no seenNames
            // bookkeeping is needed here.
            cursor1 = databaseHelper.monigetDesdetails_sorted(dbname, month, year, des, database);
            if (cursor1.moveToFirst()) {
                do {
                    // on below line we are adding the data from cursor to our array list.
                    String ty=Integer.toString(indextt);
                    String iname = cursor1.getString(0);
                    // Column 2 is shown as the date. The month and year shown come from the
                    // arguments, because every row of this query shares them.
                    String idate = cursor1.getString(2);
                    String ites = cursor1.getString(6);
                    double itesdou = Double.parseDouble(ites);
                    DecimalFormat decimalFormat = new DecimalFormat("#,###,###.##");
                    String imonthamount = decimalFormat.format(itesdou);
                    String itype = cursor1.getString(5);
                    String icategory= cursor1.getString(7);
                    for (int i = 0; i < paymentModeCount; i++) {
                        if (!filterArray1[i].equals("") && icategory.equals(filterArray1[i])) {
                            double amt1 = Double.parseDouble(ites);
                            // Mode 14 keeps credits and mode 15 keeps debits. Both add the amount,
                            // so in this loader a debit total grows as a positive number: debits
                            // of 20 and 30 show "20" and "50".
                            if (filtermode == 14) {
                                if (itype.equals("Credit")||itype.startsWith("C - ")) {
                                    // positive values
                                    amt11 = amt11 + amt1;
                                    String itotalamount = decimalFormat.format(amt11);

                                    newCDprovider newCDprovider = new newCDprovider(ty, dbname,idate,month, year, itype, imonthamount, itotalamount,icategory,des,iname);
                                    adapter.add(newCDprovider);

                                    indextt++;
                                }
                            } else if (filtermode == 15) {
                                if (itype.equals("Debit")||itype.startsWith("D - ")) {
                                    // positive values
                                    amt11 = amt11 + amt1;
                                    String itotalamount = decimalFormat.format(amt11);

                                    newCDprovider newCDprovider = new newCDprovider(ty, dbname,idate,month, year, itype, imonthamount, itotalamount,icategory,des,iname);
                                    adapter.add(newCDprovider);

                                    indextt++;
                                }
                            }
                        }
                    }

                } while (cursor1.moveToNext());
            }
            listView.setAdapter(adapter);
            // below line is to close
            // our cursor and database.
            cursor1.close();
            database.close();
            databaseHelper.close();

        }
        else {
            adapter.clear();
            adapter.notifyDataSetChanged();


            // Unfiltered month branch, taken when all slots are "". Category is read but not
            // compared.
            double amt11 = 0;
            int indextt = 0;
            databaseHelper = new CDdbHelpernew(this);
            database = databaseHelper.getReadableDatabase();
            Cursor cursor1;
            cursor1 = databaseHelper.monigetDesdetails_sorted(dbname, month, year, des, database);
            if (cursor1.moveToFirst()) {
                do {
                    // on below line we are adding the data from cursor to our array list.
                    String ty=Integer.toString(indextt);
                    String iname = cursor1.getString(0);
                    String idate = cursor1.getString(2);
                    String ites = cursor1.getString(6);
                    double itesdou = Double.parseDouble(ites);
                    DecimalFormat decimalFormat = new DecimalFormat("#,###,###.##");
                    String imonthamount = decimalFormat.format(itesdou);
                    String itype = cursor1.getString(5);
                    String icategory= cursor1.getString(7);
                    double amt1 = Double.parseDouble(ites);
                        // Modes other than 14 and 15 add no rows, leaving the list empty.
                        if (filtermode == 14) {
                            if (itype.equals("Credit")||itype.startsWith("C - ")) {
                                // positive values
                                amt11 = amt11 + amt1;
                                String itotalamount = decimalFormat.format(amt11);

                                newCDprovider newCDprovider = new newCDprovider(ty, dbname,idate,month, year, itype, imonthamount, itotalamount,icategory,des,iname);
                                adapter.add(newCDprovider);

                                indextt++;
                            }
                        } else if (filtermode == 15) {
                            if (itype.equals("Debit")||itype.startsWith("D - ")) {
                                // positive values
                                amt11 = amt11 + amt1;
                                String itotalamount = decimalFormat.format(amt11);

                                newCDprovider newCDprovider = new newCDprovider(ty, dbname,idate,month, year, itype, imonthamount, itotalamount,icategory,des,iname);
                                adapter.add(newCDprovider);

                                indextt++;
                            }
                        }


                } while (cursor1.moveToNext());
            }
            listView.setAdapter(adapter);
            // below line is to close
            // our cursor and database.
            cursor1.close();
            database.close();
            databaseHelper.close();

        }

    }


    //for particular year filter cd account
    public void function_cate_year(String dbname,String des,int filtermode,String year,String [] filterArray1) {

        int p=0;
        for (int i=0;i<paymentModeCount;i++){
            if (filterArray1[i].equals("")){
                p++;
            }
        }

        if (p>=0&&p<paymentModeCount){
            //array is not "" case
            adapter.clear();
            adapter.notifyDataSetChanged();


            double amt11 = 0;
            int indextt = 0;
            databaseHelper = new CDdbHelpernew(this);
            database = databaseHelper.getReadableDatabase();
            // Queries month "1" to "12" of the given year in turn. Rows are therefore ordered by
            // month and then by cursor order within each month, and amt11 runs across the whole
            // year.
            for (int j=1;j<=12;j++) {
                Cursor cursor1;
                cursor1 = databaseHelper.monigetDesdetails_sorted(dbname, Integer.toString(j), year, des, database);
                if (cursor1.moveToFirst()) {
                    do {
                        // on below line we are adding the data from cursor to our array list.
                        String ty=Integer.toString(indextt);
                        String iname = cursor1.getString(0);
                        String imonth = cursor1.getString(2);
                        String iyear = cursor1.getString(3);
                        String ites = cursor1.getString(6);
                        double itesdou = Double.parseDouble(ites);
                        DecimalFormat decimalFormat = new DecimalFormat("#,###,###.##");
                        String imonthamount = decimalFormat.format(itesdou);
                        String itype = cursor1.getString(5);
                        String icategory= cursor1.getString(7);
                        for (int i = 0; i < paymentModeCount; i++) {
                            // As in the other loaders, a row is added once for each matching slot.
                            if (!filterArray1[i].equals("") && icategory.equals(filterArray1[i])) {
                                double amt1 = Double.parseDouble(ites);
                                // Mode 16 keeps credits and mode 17 keeps debits. Both add, so
                                // debit totals here are positive too.
                                if (filtermode == 16) {
                                    if (itype.equals("Credit")||itype.startsWith("C - ")) {
                                        // positive values
                                        amt11 = amt11 + amt1;
                                        String itotalamount = decimalFormat.format(amt11);

                                        // Columns 2 and 3 of the row are shown alongside the year
                                        // argument.
                                        newCDprovider newCDprovider = new newCDprovider(ty, dbname,imonth,iyear, year, itype, imonthamount, itotalamount,icategory,des,iname);
                                        adapter.add(newCDprovider);

                                        indextt++;
                                    }
                                } else if (filtermode == 17) {
                                    if (itype.equals("Debit")||itype.startsWith("D - ")) {
                                        // positive values
                                        amt11 = amt11 + amt1;
                                        String itotalamount = decimalFormat.format(amt11);

                                        newCDprovider newCDprovider = new newCDprovider(ty, dbname,imonth,iyear, year, itype, imonthamount, itotalamount,icategory,des,iname);
                                        adapter.add(newCDprovider);

                                        indextt++;
                                    }
                                }
                            }
                        }

                    } while (cursor1.moveToNext());

                }
                // Each month's cursor is closed before the next query. The database itself stays
                // open until all twelve months are read.
                cursor1.close();
            }

            listView.setAdapter(adapter);
            // below line is to close
            // our database.


            database.close();
            databaseHelper.close();

        }
        else {
            // Unfiltered year branch, taken when every slot is "". The month walk is the same,
            // without the category test.
            adapter.clear();
            adapter.notifyDataSetChanged();


            double amt11 = 0;
            int indextt = 0;
            databaseHelper = new CDdbHelpernew(this);
            database = databaseHelper.getReadableDatabase();
            for (int j=1;j<=12;j++) {
                Cursor cursor1;
                cursor1 = databaseHelper.monigetDesdetails_sorted(dbname, Integer.toString(j), year, des, database);
                if (cursor1.moveToFirst()) {
                    do {
                        // on below line we are adding the data from cursor to our array list.
                        String ty=Integer.toString(indextt);
                        String iname = cursor1.getString(0);
                        String imonth = cursor1.getString(2);
                        String iyear = cursor1.getString(3);
                        String ites = cursor1.getString(6);
                        double itesdou = Double.parseDouble(ites);
                        DecimalFormat decimalFormat = new DecimalFormat("#,###,###.##");
                        String imonthamount = decimalFormat.format(itesdou);
                        String itype = cursor1.getString(5);
                        String icategory= cursor1.getString(7);
                        double amt1 = Double.parseDouble(ites);
                            if (filtermode == 16) {
                                if (itype.equals("Credit")||itype.startsWith("C - ")) {
                                    // positive values
                                    amt11 = amt11 + amt1;
                                    String itotalamount = decimalFormat.format(amt11);

                                    newCDprovider newCDprovider = new newCDprovider(ty, dbname,imonth,iyear, year, itype, imonthamount, itotalamount,icategory,des,iname);
                                    adapter.add(newCDprovider);

                                    indextt++;
                                }
                            } else if (filtermode == 17) {
                                if (itype.equals("Debit")||itype.startsWith("D - ")) {
                                    // positive values
                                    amt11 = amt11 + amt1;
                                    String itotalamount = decimalFormat.format(amt11);

                                    newCDprovider newCDprovider = new newCDprovider(ty, dbname,imonth,iyear, year, itype, imonthamount, itotalamount,icategory,des,iname);
                                    adapter.add(newCDprovider);

                                    indextt++;
                                }
                            }

                    } while (cursor1.moveToNext());

                }
                cursor1.close();
            }
            listView.setAdapter(adapter);
            // below line is to close
            // our database.

            database.close();
            databaseHelper.close();

        }

    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.info){
            InfoDisplay infoDisplay = new InfoDisplay();
            infoDisplay.show(getSupportFragmentManager(), "info");
        } else if ((item.getItemId() == R.id.filter)) {
            // Clears the selection kept on adapter_checkbox before the dialog opens, so the dialog
            // starts empty. The chosen categories come back through passcheckbox.
            adapter_checkbox.selection.clear();
            Checkboxdialog1 checkboxdialog = new Checkboxdialog1();
            checkboxdialog.show(getSupportFragmentManager(),"checkbox");
        }
        else if ((item.getItemId() == R.id.home1)){
            // Home starts MainActivity with the "yq" extras. This activity is not finished here.
            Intent intent=new Intent(Cdfilter_desfull.this,MainActivity.class);
            intent.putExtra("yq","yq");
            intent.putExtra("yq1",1);
            startActivity(intent);
        }
        else{
            // Every other item, including the up arrow, is handled like the back key.
            onBackPressed();
        }


        // Returns true for every item, so no item reaches the default handling.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.filtermenu,menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public void onBackPressed() {
        Intent intent;

        // super.onBackPressed is never called, so back does not close this screen by itself. It
        // starts the report screen that matches filterMode instead. With filterMode outside 12 to
        // 17, for example 0 when no extras matched, back does nothing.
        if (filterMode == 12 || filterMode == 13) {
            intent = new Intent(Cdfilter_desfull.this, CDFilterDes.class);
            intent.putExtra("dcemf", "mat");
            intent.putExtra("dcname", accountName);
            // The saved state and the current filterArray go back so the previous screen can
            // restore its list and filter. Each target screen uses its own key names.
            intent.putExtra("tarniksave1", savedFilter);
            intent.putExtra("dcdesju",filterArray);
            if (filterMode == 12) {
                // The code sent back depends on the direction: mode 12 sends 61 and mode 13 sends
                // 101.
                intent.putExtra("dcgee", 61);
            } else {
                intent.putExtra("dcgee", 101);
            }
            startActivity(intent);
        } else if (filterMode == 14 || filterMode == 15) {
            intent = new Intent(Cdfilter_desfull.this, CdDesMonthReport.class);
            intent.putExtra("mondcemf", "mat");
            intent.putExtra("mondcname", accountName);
            intent.putExtra("tg1", savedFilter);
            intent.putExtra("mondcdesju",filterArray);
            // The month and year report screens also get selectedString back, as they passed it
            // in.
            intent.putExtra("selectedstring",selectedString);
            if (filterMode == 14) {
                // Mode 14 sends 62 and mode 15 sends 102.
                intent.putExtra("mondcgee", 62);
            } else {
                intent.putExtra("mondcgee", 102);
            }

            startActivity(intent);

        } else if (filterMode == 16 || filterMode == 17) {
            intent = new Intent(Cdfilter_desfull.this, CdDesYrReport.class);
            intent.putExtra("yrdcemf", "mat");
            intent.putExtra("yrdcname", accountName);
            intent.putExtra("tg1", savedFilter);
            intent.putExtra("yrdcdesju",filterArray);
            intent.putExtra("selectedstring",selectedString);
            if (filterMode == 16) {
                // Mode 16 sends 63 and mode 17 sends 103.
                intent.putExtra("yrdcgee", 63);
            } else {
                intent.putExtra("yrdcgee", 103);
            }

            startActivity(intent);

        }

    }

    public void editie(View view){
        try {
            // The passed view is searched for the row's own text views, and its background is
            // highlighted before the editor opens.
            RelativeLayout relativeLayout=view.findViewById(R.id.relative1);
            relativeLayout.setBackgroundColor(Color.parseColor("#fafad2"));
            TextView textView0 = view.findViewById(R.id.textView3);
            TextView textView1 = view.findViewById(R.id.textView31);
            TextView textView2 =  view.findViewById(R.id.textView37);
            TextView textView3 =  view.findViewById(R.id.textView38);
            TextView textView4 =  view.findViewById(R.id.textView40);
            TextView textView5 =  view.findViewById(R.id.textView42);
            TextView textView6 =  view.findViewById(R.id.textView43);
            TextView textView7 =  view.findViewById(R.id.textView44);
            // Only xiv, the row id text, decides which entry is opened. The other texts are read
            // from the view, while the values sent to CDentry come from the matching provider.
            String xit = textView0.getText().toString();
            String xi = textView1.getText().toString();
            String xii = textView2.getText().toString();
            String xiii = textView3.getText().toString();
            String xiv = textView4.getText().toString();
            String xv = textView5.getText().toString();
            String xvi = textView6.getText().toString();
            String xvii = textView7.getText().toString();
            int count2=listView.getCount();
            // Scans every adapter item and compares its getId with the id text. Ids are the ty
            // strings assigned by the loaders, so at most one item matches unless the list has
            // been changed since.
            for (int i = 0; i < listView.getCount(); i++) {
                newCDprovider newCDprovider = (newCDprovider) adapter.getItem(i);
                String x = newCDprovider.getDate();
                String xx = newCDprovider.getMonth();
                String xxx = newCDprovider.getYear();
                String xxxx = newCDprovider.getAmt();
                String xxxxx = newCDprovider.getName();
                String xxxxxx = newCDprovider.getCate();
                String xxxxxxx = newCDprovider.getType();
                String xxxxxxxt = newCDprovider.getDes();
                String number = newCDprovider.getNum();

                if (newCDprovider.getId().equals(xiv)) {
                    Intent intent = new Intent(Cdfilter_desfull.this, CDentry.class);
                    intent.putExtra("dessepcd0h", x);
                    intent.putExtra("dessepcd1h", xx);
                    intent.putExtra("dessepcdhh", xxx);
                    intent.putExtra("dessepcd2h", xxxx);
                    intent.putExtra("dessepcd3h", number);
                    databaseHelper = new CDdbHelpernew(this);
                    database = databaseHelper.getWritableDatabase();
                    // Looks up the stored entry by its serial number and account to fetch the
                    // attachment. Column 12 is sent as path1 and column 11 as realpath. With no
                    // row found, "No attachment" and "" are sent instead.
                    Cursor cursor1 = databaseHelper.getListContents1(number, accountName, database);
                    if (cursor1.moveToFirst()) {
                        String path=cursor1.getString(12);
                        String relpath=cursor1.getString(11);
                        intent.putExtra("path1",path);
                        intent.putExtra("realpath",relpath);
                    }
                    else{
                        intent.putExtra("path1","No attachment");
                        intent.putExtra("realpath","");
                    }
                    cursor1.close();
                    database.close();
                    databaseHelper.close();
                    intent.putExtra("dessepcd4h", xxxxxx);
                    intent.putExtra("dessepcd5h", xxxxxxx);
                    intent.putExtra("dessepcd7h", xxxxxxxt);
                    intent.putExtra("dessepcdjg", accountName);
                    // The flag sent depends on whether the getCate value is "Credit" or starts
                    // with "C - ".
                    if (xxxxxx.equals("Credit")||xxxxxx.startsWith("C - ")) {
                        intent.putExtra("dessepcdf", "norvela");
                    } else {
                        intent.putExtra("dessepcdf", "tarnik");
                    }
                    // Sends the current scroll state and a fixed origin code of 6 so CDentry has
                    // them on return.
                    intent.putExtra("dessepcdkitu", listView.onSaveInstanceState());
                    intent.putExtra("dessepcdkiuu", 6);

                    //category filter
                    if (getSupportActionBar().getTitle().equals(xxxxxxxt)){
                        intent.putExtra("dessepcdtitlecategory", 121);
                        intent.putExtra("dessepcdsav",savedFilter);
                        intent.putExtra("dessepcdarrb", filterArray);
                    }
                    else if (getSupportActionBar().getTitle().equals(xxxxxxxt+"-"+xx+"/"+xxx)) {
                        intent.putExtra("dessepcdtitlecategory", 131);
                        intent.putExtra("dessepcdpalayam", xx);
                        intent.putExtra("dessepcdpalayay", xxx);
                        intent.putExtra("dessepcdselectedstring",selectedString);
                        intent.putExtra("dessepcdtg2", savedFilter);
                        intent.putExtra("dessepcdarrb", filterArray);



                    }
                    else if (getSupportActionBar().getTitle().equals(xxxxxxxt+"-"+xxx)){
                        intent.putExtra("dessepcdtitlecategory", 141);
                        intent.putExtra("dessepcdselectedstring",selectedString);
                        intent.putExtra("dessepcdtg2", savedFilter);
                        intent.putExtra("dessepcdpalayay", xxx);
                        intent.putExtra("dessepcdarrb", filterArray);
                    }
                    // The item count is taken before the scan and sent to CDentry.
                    intent.putExtra("dessepcdcount1h", count2);
                    startActivity(intent);
                }


            }

        }
        catch (Exception e){

        }

    }

    @Override
    public void textpassed(String text) {

    }

    @Override
    public void textpassed3(int input) {

        try{

            // Acts on the row stored by the long-press listener. getNum holds the stored serial
            // number of the entry, parsed below as an int.
            newCDprovider newCDprovider = (newCDprovider) adapter.getItem(selectedPosition);
            String ui = newCDprovider.getNum();
            int iw = Integer.parseInt(ui);
            databaseHelper = new CDdbHelpernew(this);
            database = databaseHelper.getReadableDatabase();
            // The last row's column 0 is taken as the highest serial, g, with 0 for an empty
            // account.
            Cursor cursor2 = databaseHelper.getListContents(accountName, database);
            String iii;
            int g;
            if (cursor2.moveToLast()) {
                iii = cursor2.getString(0);
                g = Integer.parseInt(iii);
            } else {
                g = 0;
            }
            cursor2.close();
            // Entries 200 or more serials below the last one are refused. With g = 500, serial 300
            // is refused and 301 is deleted. With g = 0, only serials at or below -200 are
            // refused.
            if (iw <= (g - 200)) {
                Toast.makeText(this, "Can't delete this old entry. You can edit the amount as '0'", Toast.LENGTH_LONG).show();
                database.close();
                databaseHelper.close();
            } else {
                // Deletes the entry, then saves the scroll state before updateafterdelie renumbers
                // the later rows and the list is rebuilt.
                databaseHelper.deleteinformations1(ui, accountName, database);
                database.close();
                databaseHelper.close();
                Toast.makeText(this, "Entry deleted", Toast.LENGTH_SHORT).show();
                Parcelable y = listView.onSaveInstanceState();
                updateafterdelie(ui, accountName);
                // Detaching the adapter clears the list before the loader for the current mode
                // rebuilds it.
                listView.setAdapter(null);



                if (filterMode == 12 || filterMode == 13) {
                    function_cate(accountName, description,filterMode,filterArray);

                    // After the reload, the whole account is exported again to "<account>.csv"
                    // under the app folder on external storage. This only happens when
                    // WRITE_EXTERNAL_STORAGE is granted; otherwise no export is written.
                    String csvfilename = accountName + ".csv";

                    if (checkCallingOrSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        String csvstring = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Wallet Status/CD Accounts";
                        File folder = new File(csvstring);

                        if (!folder.exists()) {
                            folder.mkdirs();
                        }

                        File file = new File(folder, csvfilename);

                        try {
                            file.createNewFile();
                            // FileWriter opens the file without append, so each export replaces
                            // the previous contents.
                            CSVWriter csvWrite = new CSVWriter(new FileWriter(file));
                            Cursor curCSV = null;
                            try {
                                databaseHelper = new CDdbHelpernew(this);
                                exportDatabase = databaseHelper.getReadableDatabase();
                                curCSV = databaseHelper.getListContents(accountName, exportDatabase);
                                // The first CSV line is the cursor's column names, followed by one
                                // line of 14 columns per row. A cursor with fewer than 14 columns
                                // throws, and the error is logged below.
                                csvWrite.writeNext(curCSV.getColumnNames());
                                if (curCSV.moveToFirst()) {

                                    do {
                                        String arrStr[] = {curCSV.getString(0), curCSV.getString(1), curCSV.getString(2), curCSV.getString(3), curCSV.getString(4), curCSV.getString(5), curCSV.getString(6), curCSV.getString(7), curCSV.getString(8), curCSV.getString(9), curCSV.getString(10), curCSV.getString(11), curCSV.getString(12), curCSV.getString(13)};
                                        csvWrite.writeNext(arrStr);

                                    } while (curCSV.moveToNext());

                                }
                            } finally {
                                // The finally block closes the writer, the cursor if it was
                                // opened, and the helper even when writing fails part way.
                                csvWrite.close();
                                if (curCSV != null) {
                                    curCSV.close();
                                }
                                databaseHelper.close();
                            }
                        } catch (Exception sqlEx) {
                            // Export failures are only logged. The delete and the reloaded list
                            // remain in place.
                            Log.e("Entry", sqlEx.getMessage(), sqlEx);
                        }
                    }
                } else if (filterMode == 14 || filterMode == 15) {
                    // Month mode reloads with the stored month and year, then writes the same
                    // full-account export.
                    function_cate_month(accountName, description, filterMode, month, year,filterArray);
                    //csv data update
                    String csvfilename = accountName + ".csv";

                    if (checkCallingOrSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        String csvstring = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Wallet Status/CD Accounts";
                        File folder = new File(csvstring);

                        if (!folder.exists()) {
                            folder.mkdirs();
                        }

                        File file = new File(folder, csvfilename);

                        try {
                            file.createNewFile();
                            CSVWriter csvWrite = new CSVWriter(new FileWriter(file));
                            Cursor curCSV = null;
                            try {
                                databaseHelper = new CDdbHelpernew(this);
                                exportDatabase = databaseHelper.getReadableDatabase();
                                curCSV = databaseHelper.getListContents(accountName, exportDatabase);
                                csvWrite.writeNext(curCSV.getColumnNames());
                                if (curCSV.moveToFirst()) {

                                    do {
                                        String arrStr[] = {curCSV.getString(0), curCSV.getString(1), curCSV.getString(2), curCSV.getString(3), curCSV.getString(4), curCSV.getString(5), curCSV.getString(6), curCSV.getString(7), curCSV.getString(8), curCSV.getString(9), curCSV.getString(10), curCSV.getString(11), curCSV.getString(12), curCSV.getString(13)};
                                        csvWrite.writeNext(arrStr);

                                    } while (curCSV.moveToNext());

                                }
                            } finally {
                                csvWrite.close();
                                if (curCSV != null) {
                                    curCSV.close();
                                }
                                databaseHelper.close();
                            }
                        } catch (Exception sqlEx) {
                            Log.e("Entry", sqlEx.getMessage(), sqlEx);
                        }
                    }
                } else if (filterMode == 16 || filterMode == 17) {
                    // Year mode reloads with the stored year, then writes the same full-account
                    // export.
                    function_cate_year(accountName, description, filterMode,year,filterArray);
                    //csv data update
                    String csvfilename = accountName + ".csv";

                    if (checkCallingOrSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        String csvstring = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Wallet Status/CD Accounts";
                        File folder = new File(csvstring);

                        if (!folder.exists()) {
                            folder.mkdirs();
                        }

                        File file = new File(folder, csvfilename);

                        try {
                            file.createNewFile();
                            CSVWriter csvWrite = new CSVWriter(new FileWriter(file));
                            Cursor curCSV = null;
                            try {
                                databaseHelper = new CDdbHelpernew(this);
                                exportDatabase = databaseHelper.getReadableDatabase();
                                curCSV = databaseHelper.getListContents(accountName, exportDatabase);
                                csvWrite.writeNext(curCSV.getColumnNames());
                                if (curCSV.moveToFirst()) {

                                    do {
                                        String arrStr[] = {curCSV.getString(0), curCSV.getString(1), curCSV.getString(2), curCSV.getString(3), curCSV.getString(4), curCSV.getString(5), curCSV.getString(6), curCSV.getString(7), curCSV.getString(8), curCSV.getString(9), curCSV.getString(10), curCSV.getString(11), curCSV.getString(12), curCSV.getString(13)};
                                        csvWrite.writeNext(arrStr);

                                    } while (curCSV.moveToNext());

                                }
                            } finally {
                                csvWrite.close();
                                if (curCSV != null) {
                                    curCSV.close();
                                }
                                databaseHelper.close();
                            }
                        } catch (Exception sqlEx) {
                            Log.e("Entry", sqlEx.getMessage(), sqlEx);
                        }
                    }

                }


                // Puts the list back at the scroll position saved before the delete.
                listView.onRestoreInstanceState(y);




                // After a delete the empty text reads "No Entries Yet !!".
                if (listView.getCount()==0){
                    emptyMessageView.setText("No Entries Yet !!");
                } else {
                    emptyMessageView.setText("");
                }


            }
        }

        catch (Exception e){

        }


    }



    /**
     * Closes the gap left by deleting serial xi. count1 is the serial after it and count2 the one
     * before it. The first cursor row is skipped. The row with serial count2 supplies the starting
     * balance from column 8, and every row at or after count1 moves down one serial with its
     * balance recomputed. Serial 0 is handed to updatebalie.
     */
    public void updateafterdelie (String xi,String accountname){
        try {
            String ii=xi;
            int count=Integer.parseInt(ii);

            int count1=count+1;
            int count2=count-1;
            double bal2=0;
            databaseHelper = new CDdbHelpernew(this);
            database = databaseHelper.getReadableDatabase();
            Cursor cursor = databaseHelper.getListContents(accountname, database);
            String slnoo;
            int slno;
            if (count!=0) {
                if (cursor.moveToFirst()) {
                    int j=0;
                    do {
                        // The first row of the cursor (j equal to 0) is never rewritten here.
                        if (j!=0) {
                            String xi1 = "0.0";
                            slnoo = cursor.getString(0);
                            slno = Integer.parseInt(slnoo);
                            // The running balance starts from the stored balance of the row just
                            // before the deleted one. This relies on that row coming before the
                            // later rows in cursor order; otherwise bal2 starts at 0.
                            if (slno == count2) {
                                bal2 = Double.parseDouble(cursor.getString(8));
                            } else if (slno >= count1) {
                                // Example: after deleting serial 5, with row 4 balance 100, row 6
                                // credit 20 becomes serial 5 with balance "120.0", and row 7 debit
                                // 50 becomes serial 6 with balance "70.0".
                                int slno1 = slno - 1;
                                String slno11;
                                slno11 = Integer.toString(slno1);
                                String date = cursor.getString(2);
                                String month = cursor.getString(3);
                                String year = cursor.getString(4);
                                String type = cursor.getString(5);
                                String es = cursor.getString(6);
                                double es1 = Double.parseDouble(es);
                                String cate = cursor.getString(7);
                                String des1 = cursor.getString(8);
                                String desname = cursor.getString(9);
                                String  des2= cursor.getString(10);
                                String des3 = cursor.getString(11);
                                String path = cursor.getString(12);
                                String realpath = cursor.getString(13);

                                if (type.equals("Credit")||type.startsWith("C - ")) {

                                    bal2 = bal2 + (es1);

                                    // Double.toString stores the balance unformatted, for example
                                    // "120.0". A row whose type is neither credit nor debit keeps
                                    // the initial "0.0".
                                    xi1 = Double.toString(bal2);

                                } else if (type.equals("Debit")||type.startsWith("D - ")) {

                                    bal2 = bal2 - (es1);

                                    xi1 = Double.toString(bal2);

                                }

                                // The first group of values is written as the new row: the lowered
                                // serial and the new balance. The second group holds the row's
                                // current values, including its old serial and old balance in
                                // des1.
                                databaseHelper.updateinformationsdel(slno11, accountname, date, month, year, type, es, cate, xi1, desname, des2, des3,path,realpath, slnoo, accountname, date, month, year, type, es, cate, des1,desname,des2,des3,path,realpath, database);

                            }

                        }

                        j++;
                    }while (cursor.moveToNext());


                }

            }
            else{
                // Deleting serial 0 recomputes every later row from the opening balance instead.
                updatebalie(accountname);

            }
            cursor.close();
            database.close();
            databaseHelper.close();


        }
        catch (Exception e){

        }


    }


    /**
     * Renumbers and rebalances every row of account xi1 after serial 0 was deleted. The first
     * cursor row supplies the opening balance from column 8. Each later row moves down one serial,
     * and balances chain from the opening balance. Example: opening balance 1000, serial 1 credit
     * 200 becomes serial 0 with "1200.0", then serial 2 debit 50 becomes serial 1 with "1150.0".
     */
    public void updatebalie (String xi1){
        try {
            databaseHelper = new CDdbHelpernew(this);
            writeDatabase = databaseHelper.getWritableDatabase();
            Cursor cursor = databaseHelper.getListContents(xi1, writeDatabase);
            if (cursor.moveToFirst()) {
                double bal1 = 0;
                double bal=0;
                int i = 0;
                do {
                    //moving to second row because first row has balance value

                    if (i == 0) {
                        bal = Double.parseDouble(cursor.getString(8));
                    }
                    if (i != 0) {
                        String slnoo = cursor.getString(0);
                        String date = cursor.getString(2);
                        String month = cursor.getString(3);
                        String year = cursor.getString(4);
                        String type = cursor.getString(5);
                        String es = cursor.getString(6);
                        double es1 = Double.parseDouble(es);

                        String cate = cursor.getString(7);
                        String des11 = cursor.getString(8);
                        String desname = cursor.getString(9);
                        String  des2= cursor.getString(10);
                        String des3 = cursor.getString(11);
                        String path = cursor.getString(12);
                        String realpath = cursor.getString(13);

                        String slnoo1 = Integer.toString(Integer.parseInt(slnoo) - 1);
                        // The row that becomes serial 0 starts its balance from the opening value.
                        // Later rows build on bal1, so if no row becomes serial 0, the chain
                        // starts from 0.
                        if (Integer.parseInt(slnoo1) == 0) {
                            {
                                if (type.equals("Credit")||type.startsWith("C - ")) {
                                    bal1 = bal+(es1);

                                    balance = Double.toString(bal1);

                                    databaseHelper.updateinformationsdel(slnoo1, xi1, date, month, year, type, es, cate, balance, desname, des2, des3,path,realpath, slnoo, xi1, date, month, year, type, es, cate, des11,desname,des2,des3,path,realpath, writeDatabase);

                                }
                                if (type.equals("Debit")||type.startsWith("D - ")) {
                                    bal1 = bal-(es1);
                                    balance = Double.toString(bal1);

                                    databaseHelper.updateinformationsdel(slnoo1, xi1, date, month, year, type, es, cate, balance,desname,des2,des3,path,realpath, slnoo, xi1, date, month, year, type, es, cate, des11,desname,des2,des3,path,realpath, writeDatabase);
                                }
                            }
                        }


                        {

                            // For rows above serial 0, the balance carries on from the previous
                            // row's bal1, so rows must arrive in ascending serial order.
                            if (Integer.parseInt(slnoo1) > 0) {
                                if (type.equals("Credit")||type.startsWith("C - ")) {

                                    bal1 = bal1+(es1);


                                    balance = Double.toString(bal1);

                                    databaseHelper.updateinformationsdel(slnoo1, xi1, date, month, year, type, es, cate, balance, desname, des2, des3,path,realpath, slnoo, xi1, date, month, year, type, es, cate, des11,desname,des2,des3,path,realpath, writeDatabase);

                                }
                                if (type.equals("Debit")||type.startsWith("D - ")) {

                                    bal1 = bal1-(es1);

                                    balance = Double.toString(bal1);

                                    databaseHelper.updateinformationsdel(slnoo1, xi1, date, month, year, type, es, cate, balance,desname, des2, des3,path,realpath, slnoo, xi1, date, month, year, type, es, cate, des11,desname,des2,des3,path,realpath, writeDatabase);

                                }
                            }
                        }
                    }
                    i++;
                } while (cursor.moveToNext());
                //our cursor and database.
                cursor.close();


                // below line is to close database.
                writeDatabase.close();
                // The cursor and database are closed only when the account has rows.
                databaseHelper.close();

            }
        }
        catch (Exception e){

        }


    }

    /**
     * Receives the categories chosen in Checkboxdialog1. Both arrays are reset, then filled from
     * the front in selection order, so used slots are always packed at the start. The list must
     * not hold more items than paymentModeCount.
     */
    @Override
    public void passcheckbox(ArrayList<String> selectedModes) {
        // Both arrays have paymentModeCount slots, so they are cleared together before the new
        // selection is packed in.
        for (int i = 0; i < checkedItems.length; i++) {
            checkedItems[i] = "";
            filterArray[i]= "";
        }
        // Update checkedItems based on the list of selected items
        for (int i = 0; i < selectedModes.size(); i++) {
                checkedItems[i]=selectedModes.get(i);
            }
        for (int i=0;i<selectedModes.size();i++){
            filterArray[i]=checkedItems[i];
        }

        int z=0;
        for (int i=0;i<checkedItems.length;i++){
            if (!checkedItems[i].equals("")){
                z++;
            }
        }
        selectedItems=new String[z];
        for (int i=0;i<checkedItems.length;i++){
            if (checkedItems[i].equals("")) ;else {
                selectedItems[i] = checkedItems[i];
            }
        }


        // Removes any "null" text from the label. For example, picking "Food" and "Rent" gives
        // "[Food, Rent]".
        String selectionText = Arrays.toString(selectedItems).replaceAll("null","");

        // An empty selection shows "All", and the loaders then take their unfiltered branch
        // because every slot is "".
        if (selectedModes.size()!=0){
            categoryText.setText(selectionText);
        }
        else{
            categoryText.setText("All");
        }

        if (filterMode == 12 || filterMode == 13) {
            // checkedItems and filterArray now hold the same selection. The loaders read
            // checkedItems, while filterArray is what back navigation and editie send on.
            function_cate(accountName, description,filterMode,checkedItems);
        }
        else if(filterMode ==14||filterMode == 15){
            function_cate_month(accountName, description,filterMode, month, year,checkedItems);

        }else if (filterMode==16||filterMode == 17){
            function_cate_year(accountName, description,filterMode,year,checkedItems);

        }


        // After a filter change, the empty text reads "No entries found".
        if (listView.getCount()==0){
            emptyMessageView.setText("No entries found");
        } else {
            emptyMessageView.setText("");
        }

    }

    /**
     * Opens dialog_paymentdetails1 with the account, mode and current category label. It adds the
     * description for every mode from 12 to 17, plus month and year or year alone for the month
     * and year modes. For any other mode, only the base values are sent.
     */
    public void paymentdetails(View v){
        dialog_paymentdetails1 dialogPaymentdetails1=new dialog_paymentdetails1();
        Bundle bundle1=new Bundle();
        // Fixed marker value sent to dialog_paymentdetails1 under "do1".
        bundle1.putString("do1","do4");
        bundle1.putString("jhname",accountName);
        bundle1.putInt("h2count",filterMode);
        bundle1.putString("tvtext", categoryText.getText().toString());

        if (filterMode == 12 || filterMode == 13) {
            bundle1.putString("h2des",description);
        }
        else if(filterMode ==14||filterMode == 15){
            bundle1.putString("h2month",month);
            bundle1.putString("h2year",year);
            bundle1.putString("h2des",description);

        }else if (filterMode==16||filterMode == 17){
            bundle1.putString("h2year",year);
            bundle1.putString("h2des",description);

        }
        dialogPaymentdetails1.setArguments(bundle1);

        dialogPaymentdetails1.show(getSupportFragmentManager(),"paymentdetails");
    }
}
