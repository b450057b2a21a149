/*
 * Shows, for one account name passed in the intent, a month picker and a list of totals per
 * description for that month, on either the credit or the debit side, optionally limited to
 * selected payment modes. onCreate builds the month labels from stored rows, restores the side,
 * month and mode filter carried in the intent extras, then wires the spinner, the two side buttons
 * and the list. Choosing a month calls function_one, which walks that month's rows and hands each
 * new description to getDesAmount or dgetDesAmount, each of which adds one summed row. The mode
 * filter lives in the shared array and array1 fields, which passcheckbox refills. Tapping a row
 * opens a detail screen with the same state in extras.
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
 * Implements the filter dialog's callback interface so that ticked payment modes arrive in
 * passcheckbox.
 */
public class CdDesMonthReport extends AppCompatActivity implements Checkboxdialog1.Oncheckbox1{

    Spinner spinner;
    ListView listView;
    Button creditButton, debitButton;
    TextView emptyText, selectionText;

    /**
     * Scroll state read from the "tg1" extra, applied once in onCreate and again after each month
     * change fills the list.
     */
    Parcelable listState;

    SQLiteDatabase sqLiteDatabase,sqLiteDatabase1, sqLiteDatabasee;
    /**
     * name is the account from the "mondcname" extra; month and year hold the numeric month ("1"
     * to "12") and the year of the current spinner choice, and are passed to every database query.
     */
    String name, year, month, yearValue;
    Desc_dapater desc_adapter;
    /**
     * Every list-building path tests filterMode == 2, and this class only ever sets it to 2.
     */
    int filterMode = 2;
    /**
     * Side last built: 1 for credit, 2 for debit.
     */
    int clicked;
    /**
     * Every list-building and amount method reassigns databaseHelper and sqLiteDatabase, so they
     * point at whichever helper was opened last.
     */
    CDdbHelpernew databaseHelper, dbhelperiee;
    Adapter_category categoryAdapter;
    /**
     * Side used by openingg to choose which set of extras keys to send: 1 credit, 2 debit.
     */
    int selectedSide = 1;
    Checkboxdialog checkboxdialog;
    /**
     * Selected payment modes, packed at the front with "" in the remaining slots. The spinner
     * listener passes them to function_one and openingg sends them onward. onCreate replaces these
     * 1000-slot arrays with ones sized to the mode count.
     */
    String[] array = new String[1000];
    /**
     * Working copy of the mode selection that passcheckbox fills first and hands to function_one.
     */
    String[] array1 = new String[1000];
    /**
     * Only the non-empty selections, used to build the "[a, b]" label.
     */
    String[] arrayw = new String[1000];
    Parcelable savedState;
    int hk;
    /**
     * requestCode picks the side function_one rebuilds: 62 for credit, 102 for debit, and any
     * other value builds nothing. position1 records the last long-pressed row.
     */
    int paymentModeCount=0,requestCode,position1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Starts on the credit side until a button, the incoming requestCode or function_one
        // changes it.
        clicked=1;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cd_des_month_report);

        ActionBar actionBar = getSupportActionBar();
        // The up arrow's id is android.R.id.home, not R.id.home1, so onOptionsItemSelected sends
        // it to its final else branch and on to onBackPressed.
        actionBar.setDisplayHomeAsUpEnabled(true);

        this.spinner = (Spinner) findViewById(R.id.spy1);
        // Holds spinner labels such as "Mar 2021"; the "Select month" placeholder added below sits
        // at position 0.
        this.desc_adapter = new Desc_dapater(this, android.support.v7.appcompat.R.layout.support_simple_spinner_dropdown_item);
        this.emptyText = (TextView)findViewById(R.id.bv);
        this.creditButton = (Button)findViewById(R.id.inb1);
        this.debitButton = (Button)findViewById(R.id.exb1);
        this.selectionText = (TextView) findViewById(R.id.gf);


        Paymentmode_db paymentmodeDb = new Paymentmode_db(CdDesMonthReport.this);
        SQLiteDatabase sqldb = paymentmodeDb.getReadableDatabase();

        // The number of payment modes sets the starting size of the filter arrays.
        Cursor cursor=paymentmodeDb.getList(sqldb);
        // An empty mode table leaves paymentModeCount at 0. Every filter loop is then skipped, and
        // the amount methods take their unfiltered branch because 0 empty slots equals a count of
        // 0.
        if(cursor.moveToFirst()) {
            do {
                paymentModeCount++;
            } while (cursor.moveToNext());
        }
        cursor.close();
        paymentmodeDb.close();

        // Both arrays are rebuilt at exactly the mode count and filled with "", the no-filter
        // state, so loops that run to paymentModeCount never meet null.
        array1= new String[paymentModeCount];
        array= new String[paymentModeCount];
        for(int i=0;i<array1.length;i++)
        {
            array1[i]="";
            array[i]="";
        }

        // getExtras returns null when the intent has no extras. The resulting exception is
        // swallowed, the arrays stay all "" and no selection label is set.
        try {
            Bundle extras = this.getIntent().getExtras();

            // A non-null "mondcemf" extra marks an intent that carries a mode selection, a
            // requestCode and a spinner choice. Without it the screen starts unfiltered.
            String estate = extras.getString("mondcemf");
            if (estate != null) {
                // The incoming array must have at least paymentModeCount entries and no null slots,
                // because the loops below call equals on each one.
                array = extras.getStringArray("mondcdesju");
                name = extras.getString("mondcname");
                actionBar.setTitle(name);

                // Counts the non-empty slots to size arrayw. The copy keeps each index, so it
                // depends on the selected modes sitting at the front, as passcheckbox leaves them:
                // ["Cash", "Card", ""] gives arrayw ["Cash", "Card"].
                int ii=0;
                for(int i=0;i<array.length;i++)
                {
                    if(!array[i].equals(""))
                    {
                        ii++;
                    }
                }
                arrayw= new String[ii];
                for(int i=0;i<array.length;i++)
                {
                    if(!array[i].equals(""))
                    {
                        arrayw[i]= array[i];
                    }
                }
                String arrayString = Arrays.toString(arrayw);

                // Counts empty slots. Fewer than paymentModeCount means at least one mode is selected,
                // and the selection is shown as "[a, b]". All slots empty means no filter.
                int ii1=0;
                for(int i=0;i<paymentModeCount;i++)
                {
                    if(array[i].equals(""))
                    {
                        ii1++;
                    }
                }
                if(ii1>=0 && ii1<paymentModeCount)
                {
                    selectionText.setText(arrayString);
                }
                else if(ii1==paymentModeCount)
                {
                    selectionText.setText("All");
                }
            } else {

                for(int i=0;i<paymentModeCount;i++)
                {
                    array[i]="";
                }
                selectionText.setText("All");
            }
        }
        catch (Exception e)
        {

        }

        try {
            this.listView = (ListView) findViewById(R.id.listview2);
            this.categoryAdapter = new Adapter_category(CdDesMonthReport.this, R.layout.adapter_category);
            this.listView.setAdapter(this.categoryAdapter);
            listView.setLongClickable(true);
            // Records the long-pressed row. Returning false leaves the event unconsumed, so other
            // long-click handling still runs.
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                    position1=position;

                    return false;
                }
            });

        }catch (Exception e)
        {

        }

        try
        {
            // The placeholder goes in first so it sits at position 0, which the spinner listener
            // treats as "no month chosen".
            this.desc_adapter.add("Select month");
            this.desc_adapter.notifyDataSetChanged();
        }
        catch (Exception e)
        {

        }
        // Builds one spinner label per distinct month and year among this name's rows, using
        // column 3 (month number) and column 4 (year).
        try {
            CDdbHelpernew dbHelper = new CDdbHelpernew(CdDesMonthReport.this);
            SQLiteDatabase monthdb = dbHelper.getReadableDatabase();

            Cursor c = dbHelper.getListContents(name, monthdb);
            // prevMonth and prevYear start at "0", so the first row is always checked against the
            // labels already in the adapter.
            month="0"; year="0";
            String month1,prevMonth,prevYear;
            month1="0"; prevMonth="0"; prevYear="0";
            if (c.moveToFirst())
            {

                spinner.setVisibility(View.VISIBLE);
                do {

                    // A month value outside "1" to "12" matches none of these tests, and month1
                    // keeps the label from the previous row.
                    month = c.getString(3);
                    year = c.getString(4);
                    if (month.equals("1")) {
                        month1 = "Jan";
                    }
                    if (month.equals("2")) {
                        month1 = "Feb";
                    }
                    if (month.equals("3")) {
                        month1 = "Mar";
                    }
                    if (month.equals("4")) {
                        month1 = "Apr";
                    }

                    if (month.equals("5")) {
                        month1 = "May";
                    }

                    if (month.equals("6")) {
                        month1 = "June";
                    }
                    if (month.equals("7")) {
                        month1 = "July";
                    }
                    if (month.equals("8")) {
                        month1 = "Aug";
                    }
                    if (month.equals("9")) {
                        month1 = "Sep";
                    }
                    if (month.equals("10")) {
                        month1 = "Oct";
                    }
                    if (month.equals("11")) {
                        month1 = "Nov";
                    }
                    if (month.equals("12")) {
                        month1 = "Dec";
                    }

                    // Consecutive rows with the same month and year are skipped at once, and other
                    // repeats are caught by scanning the existing labels. For example, rows
                    // 3/2021, 3/2021, 4/2021, 3/2021 add "Mar 2021" and "Apr 2021" once each.
                    if (!(prevMonth.equals(month) && prevYear.equals(year))) {
                        int i2 = 0;
                        for (int i1 = 0; i1 < this.desc_adapter.getCount(); i1++) {
                            try {
                                String itemName = this.desc_adapter.getItem(i1);
                                if (itemName.equals(month1 + " " + year)) {
                                    i2++;
                                }
                            } catch (NullPointerException e) {
                            }
                        }
                        if (i2 == 0) {
                            // With an empty adapter the placeholder goes in instead of this row's
                            // label, and month, year and month1 are set to the placeholder's
                            // words.
                            if(this.desc_adapter.getCount()==0)
                            {
                                this.desc_adapter.add("Select month");
                                this.desc_adapter.notifyDataSetChanged();

                                month="Select";
                                year="month";
                                month1="Select";
                            }
                            else
                            {
                                this.desc_adapter.add(month1 + " " + year);
                                this.desc_adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    prevMonth = month;
                    prevYear = year;

                } while (c.moveToNext());
            }
            else
            {
                // With no rows for this name the picker is hidden, and month and year stay "0".
                spinner.setVisibility(View.INVISIBLE);
            }
            c.close();
            dbHelper.close();
        }
        catch (Exception e)
        {

        }
        // The adapter is attached only after all labels are in.
        spinner.setAdapter(this.desc_adapter);

        try {
            Bundle extras = this.getIntent().getExtras();

            String estate = extras.getString("mondcemf");
            if (estate != null) {
                // The side to rebuild comes from "mondcgee". Bundle.getInt returns 0 when the key
                // is absent, and function_one builds nothing for 0.
                requestCode = extras.getInt("mondcgee");
                filterMode = 2;
                // This position is then replaced by the next block, which looks up the label and
                // falls back to 0.
                int monspinnerPos = extras.getInt("seli"); // default spinner position
                spinner.setSelection(monspinnerPos);
            }

        }
        catch (Exception e)
        {
            spinner.setSelection(0);
        }

        try {
            Bundle extras = this.getIntent().getExtras();

            String estate = extras.getString("mondcemf");
            if (estate != null) {
                // Matching by label selects the same month text as before. A label not in the
                // list, or a missing extra, selects the placeholder at 0, which builds no list.
                String myCompare = extras.getString("selectedstring");

                int know = desc_adapter.getPosition(myCompare);

                if(know!=-1)
                {
                    spinner.setSelection(desc_adapter.getPosition(myCompare));
                }
                else
                {
                    spinner.setSelection(0);
                }
            }

        }
        catch (Exception e)
        {
            spinner.setSelection(0);
        }

        try {

            Bundle extras = this.getIntent().getExtras();
            // The list is still empty at this point, which is why the spinner listener repeats
            // this restore after filling it.
            this.listState = extras.getParcelable("tg1");
            this.listView.onRestoreInstanceState(this.listState);
        }
        catch (Exception e)
        {

        }




        try {


            // Shows the empty-state text when the list has no rows; the same check follows every
            // rebuild.
            if (listView.getCount() == 0) {
                emptyText.setText("No Description");
            } else
            {
                emptyText.setText("");
            }
        }
        catch (Exception e)
        {

        }
        this.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Turns a label back into numbers. The month comes from the name the label
                // contains; "Select month" matches none, so month is left unchanged.
                String spinner = CdDesMonthReport.this.spinner.getItemAtPosition(position).toString();
                if (spinner.contains("Jan")) { CdDesMonthReport.this.month = ("1"); }
                else if (spinner.contains("Feb"))
                { CdDesMonthReport.this.month = ("2"); }
                else if (spinner.contains("Mar"))
                { CdDesMonthReport.this.month = ("3"); }
                else if (spinner.contains("Apr"))
                { CdDesMonthReport.this.month = ("4"); }
                else if (spinner.contains("May"))
                { CdDesMonthReport.this.month = ("5"); }
                else if (spinner.contains("June"))
                { CdDesMonthReport.this.month = ("6"); }
                else if (spinner.contains("July"))
                { CdDesMonthReport.this.month = ("7"); }
                else if (spinner.contains("Aug"))
                { CdDesMonthReport.this.month = ("8"); }
                else if (spinner.contains("Sep"))
                { CdDesMonthReport.this.month = ("9"); }
                else if (spinner.contains("Oct"))
                { CdDesMonthReport.this.month = ("10"); }
                else if (spinner.contains("Nov"))
                { CdDesMonthReport.this.month = ("11"); }
                else if (spinner.contains("Dec"))
                { CdDesMonthReport.this.month = ("12"); }

                // The year is the text after the first space with spaces removed: "Mar 2021" gives
                // index 3, substring " 2021", year "2021".
                int index = spinner.indexOf(" ");
                String substring = spinner.substring(index);
                CdDesMonthReport.this.year = (substring.replaceAll(" ", ""));
                // Position 0 is the placeholder, so only a real month rebuilds the list, using the
                // stored side and mode filter.
                if (position != 0) {

                    function_one(name, month, year,requestCode,array);
                    try {

                        Bundle extras = CdDesMonthReport.this.getIntent().getExtras();
                        CdDesMonthReport.this.listState = extras.getParcelable("tg1");
                        CdDesMonthReport.this.listView.onRestoreInstanceState(CdDesMonthReport.this.listState);
                    }
                    catch (Exception e)
                    {

                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        // Switches to the credit side. requestCode 62 makes later filter changes rebuild credit
        // rows, and selectedSide 1 steers openingg.
        this.creditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                creditButton.setBackgroundColor(Color.parseColor("#6cbb3c"));
                debitButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
                clicked = 1; requestCode=62;
                categoryAdapter.clear();
                categoryAdapter.notifyDataSetChanged();
                selectedSide = 1;
                CdDesMonthReport.this.databaseHelper = new CDdbHelpernew(getApplicationContext());
                CdDesMonthReport.this.sqLiteDatabase = CdDesMonthReport.this.databaseHelper.getReadableDatabase();
                if (filterMode == 2) {

                    categoryAdapter.clear();
                    categoryAdapter.notifyDataSetChanged();
                    CdDesMonthReport.this.databaseHelper.close();
                    CdDesMonthReport.this.databaseHelper = new CDdbHelpernew(getApplicationContext());
                    CdDesMonthReport.this.sqLiteDatabase = CdDesMonthReport.this.databaseHelper.getReadableDatabase();
                    // getDesAmount reassigns the databaseHelper field on each call, so this local
                    // keeps the helper that owns the cursor for closing after the loop.
                    CDdbHelpernew desHelper = CdDesMonthReport.this.databaseHelper;

                    Cursor cursor = CdDesMonthReport.this.databaseHelper.mongetDesdetails(CdDesMonthReport.this.name,CdDesMonthReport.this.month,CdDesMonthReport.this.year,CdDesMonthReport.this.sqLiteDatabase);

                    if (cursor.moveToFirst()) {
                        String desc1 = " ";
                        String desc,type;
                        do {

                            // Column 9 is the description and column 5 the type. A credit row has
                            // the type "Credit" or a type starting with "C - ".
                            desc = cursor.getString(9);

                            type = cursor.getString(5);
                            if (type.equals("Credit") || type.startsWith("C - "))
                            {

                                // Skips a description equal to the previous credit row's. The scan
                                // below catches repeats that are not adjacent, so each description
                                // gets one list row.
                                if (!desc.equals(desc1))
                                {

                                    int i2 = 0;
                                    for (int i1 = 0; i1 < listView.getCount(); i1++)
                                    {
                                        try {
                                            Provider_category paymentod = (Provider_category) categoryAdapter.getItem(i1);

                                            String check = paymentod.getMyname();
                                            if (check.equals(desc))
                                            {
                                                i2 = i2 + 1;
                                            }
                                        }
                                        catch (NullPointerException e)
                                        {

                                        }
                                    }
                                    if (i2 == 0) {

                                        // Only descriptions not yet in the list get a totalling
                                        // query, one per description.
                                        getDesAmount(name,month,year,desc,array);
                                    }
                                }
                                // desc1 tracks the last credit row, so rows of the other type in
                                // between do not break the adjacent-repeat check.
                                desc1=desc;
                            }

                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                    desHelper.close();


                }
                try
                {
                    if (listView.getCount() == 0) {
                        emptyText.setText("No Description");
                    } else {
                        emptyText.setText("");
                    }
                }
                catch (Exception e)
                {

                }
            }
        });

        // Mirror of the credit handler for the debit side: requestCode 102, selectedSide 2, rows
        // typed "Debit" or starting with "D - ", and totals from dgetDesAmount.
        debitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                creditButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
                debitButton.setBackgroundColor(Color.parseColor("#f88017"));
                clicked = 2;requestCode=102;
                categoryAdapter.clear();
                categoryAdapter.notifyDataSetChanged();
                selectedSide = 2;
                CdDesMonthReport.this.databaseHelper = new CDdbHelpernew(getApplicationContext());
                CdDesMonthReport.this.sqLiteDatabase = CdDesMonthReport.this.databaseHelper.getReadableDatabase();
                if (filterMode == 2) {

                    categoryAdapter.clear();
                    categoryAdapter.notifyDataSetChanged();
                    CdDesMonthReport.this.databaseHelper.close();
                    CdDesMonthReport.this.databaseHelper = new CDdbHelpernew(getApplicationContext());
                    CdDesMonthReport.this.sqLiteDatabase = CdDesMonthReport.this.databaseHelper.getReadableDatabase();
                    // Kept as a local because dgetDesAmount replaces the databaseHelper field
                    // during the loop.
                    CDdbHelpernew desHelper = CdDesMonthReport.this.databaseHelper;

                    Cursor cursor = CdDesMonthReport.this.databaseHelper.mongetDesdetails(CdDesMonthReport.this.name,CdDesMonthReport.this.month,CdDesMonthReport.this.year,CdDesMonthReport.this.sqLiteDatabase);

                    if (cursor.moveToFirst()) {
                        String desc1 = " ";
                        String desc,type;
                        do {

                            desc = cursor.getString(9);

                            type = cursor.getString(5);
                            if (type.equals("Debit") || type.startsWith("D - "))
                            {

                                if (!desc.equals(desc1))
                                {

                                    int i2 = 0;
                                    for (int i1 = 0; i1 < listView.getCount(); i1++)
                                    {
                                        try {
                                            Provider_category paymentod = (Provider_category) categoryAdapter.getItem(i1);

                                            String check = paymentod.getMyname();
                                            if (check.equals(desc))
                                            {
                                                i2 = i2 + 1;
                                            }
                                        }
                                        catch (NullPointerException e)
                                        {

                                        }
                                    }
                                    if (i2 == 0) {

                                        dgetDesAmount(name,month,year,desc,array);
                                    }
                                }
                                desc1=desc;
                            }

                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                    desHelper.close();

                }
                try
                {
                    if (listView.getCount() == 0) {
                        emptyText.setText("No Description");
                    } else {
                        emptyText.setText("");
                    }
                }
                catch (Exception e)
                {

                }
            }
        });
        // Final empty-state check for the list as it stands when onCreate ends.
        try
        {
            if (listView.getCount() == 0) {
                emptyText.setText("No Description");
            } else {
                emptyText.setText("");
            }
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Adds one row to the list: the formatted credit total for desc in the given month. With no
     * mode selected, every credit row counts. Otherwise only rows whose mode in column 7 equals a
     * selected mode count. array1 must hold at least paymentModeCount non-null entries.
     */
    public void getDesAmount(String name, String month, String year, String desc,String[] array1)
    {
        double monincome, incom = 0;

        // Counts the empty slots among the first paymentModeCount. For example, ["Cash", "", ""]
        // with three modes gives 1.
        int ii2 = 0;
        for (int i1 = 0; i1 < paymentModeCount; i1++)
        {

            if(array1[i1].equals(""))
            {
                ii2++;
            }

        }


        // Fewer empty slots than paymentModeCount means a mode filter applies. All slots empty takes the
        // unfiltered branch below.
        if(ii2>=0 && ii2<paymentModeCount)
        {
            // Opens a fresh helper and database for each call and closes it before returning.
            databaseHelper = new CDdbHelpernew(getApplicationContext());
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            Cursor c = databaseHelper.monigetDesdetails(name, month, year,
                    desc, sqLiteDatabase);

            if (c.moveToFirst()) {

                do {
                    // Column 6 is the amount as text, column 7 the payment mode and column 5 the
                    // type.
                    String inamount = c.getString(6);
                    String smode = c.getString(7);
                    String type = c.getString(5);

                    // A row counts once for each slot whose mode equals its column-7 mode. With
                    // ["Cash", "Card", ""], a Cash credit of 250.5 adds 250.5, and a row in any
                    // other mode adds nothing.
                    for (int i2 = 0; i2 < paymentModeCount; i2++) {

                        if (!array1[i2].equals("") && smode.equals(array1[i2])) {

                            // The amount is parsed before the type test, so a non-numeric column 6
                            // throws NumberFormatException out of this method even on a debit row.
                            monincome = Double.parseDouble(inamount);
                            if(type.equals("Credit") || type.startsWith("C - ")) {
                                incom = incom + monincome;
                            }

                        }
                    }

                } while (c.moveToNext());
            }
            c.close();
            databaseHelper.close();
            // Groups thousands and keeps at most two decimals: 1234.567 prints as "1,234.57",
            // 1234.5 as "1,234.5" and 0 as "0".
            DecimalFormat decimalFormat = new DecimalFormat("#,###,###.##");
            String incAmount = decimalFormat.format(incom);
            // A description with no qualifying rows still gets a list row, showing "0".
            Provider_category paymentOd = new Provider_category(desc,
                    incAmount);
            categoryAdapter.add(paymentOd);
            this.listView.setAdapter(categoryAdapter);
        }
        else if(ii2==paymentModeCount) {
            databaseHelper = new CDdbHelpernew(getApplicationContext());
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            Cursor c = databaseHelper.monigetDesdetails(name, month, year,
                    desc, sqLiteDatabase);

            if (c.moveToFirst()) {

                do {
                    String inamount = c.getString(6);

                    String type = c.getString(5);


                    monincome = Double.parseDouble(inamount);
                    if(type.equals("Credit") || type.startsWith("C - ")) {
                        incom = incom + monincome;
                    }

                } while (c.moveToNext());
            }
            c.close();
            databaseHelper.close();
            DecimalFormat decimalFormat = new DecimalFormat("#,###,###.##");
            String incAmount = decimalFormat.format(incom);
            Provider_category paymentOd = new Provider_category(desc,
                    incAmount);
            categoryAdapter.add(paymentOd);
            this.listView.setAdapter(categoryAdapter);
        }
    }

    /**
     * Debit counterpart of getDesAmount. It applies the same filter rule on the first
     * paymentModeCount slots of array1, but sums only rows typed "Debit" or starting with "D - ",
     * then adds one formatted row for desc.
     */
    public void dgetDesAmount(String name, String month, String year, String desc,String[] array1)
    {
        double monincome, incom = 0;

        int ii2 = 0;
        for (int i1 = 0; i1 < paymentModeCount; i1++)
        {

            if(array1[i1].equals(""))
            {
                ii2++;
            }

        }


        // ii2 ranges from 0 to paymentModeCount. With every slot empty no mode filter applies, and
        // the else branch sums every debit row for desc.
        if(ii2>=0 && ii2<paymentModeCount)
        {
            databaseHelper = new CDdbHelpernew(getApplicationContext());
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            Cursor c = databaseHelper.monigetDesdetails(name, month, year,
                    desc, sqLiteDatabase);

            if (c.moveToFirst()) {

                do {
                    String inamount = c.getString(6);
                    String smode = c.getString(7);
                    String type = c.getString(5);

                    for (int i2 = 0; i2 < paymentModeCount; i2++) {

                        if (!array1[i2].equals("") && smode.equals(array1[i2])) {

                            monincome = Double.parseDouble(inamount);
                            if(type.equals("Debit") || type.startsWith("D - ")) {
                                incom = incom + monincome;
                            }

                        }
                    }

                } while (c.moveToNext());
            }
            c.close();
            databaseHelper.close();
            DecimalFormat decimalFormat = new DecimalFormat("#,###,###.##");
            String incAmount = decimalFormat.format(incom);
            Provider_category paymentOd = new Provider_category(desc,
                    incAmount);
            categoryAdapter.add(paymentOd);
            this.listView.setAdapter(categoryAdapter);
        }
        else if(ii2==paymentModeCount) {
            databaseHelper = new CDdbHelpernew(getApplicationContext());
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            Cursor c = databaseHelper.monigetDesdetails(name, month, year,
                    desc, sqLiteDatabase);

            if (c.moveToFirst()) {

                do {
                    String inamount = c.getString(6);

                    String type = c.getString(5);


                    monincome = Double.parseDouble(inamount);
                    if(type.equals("Debit") || type.startsWith("D - ")) {
                        incom = incom + monincome;
                    }

                } while (c.moveToNext());
            }
            c.close();
            databaseHelper.close();
            DecimalFormat decimalFormat = new DecimalFormat("#,###,###.##");
            String incAmount = decimalFormat.format(incom);
            Provider_category paymentOd = new Provider_category(desc,
                    incAmount);
            categoryAdapter.add(paymentOd);
            this.listView.setAdapter(categoryAdapter);
        }
    }

    /**
     * Rebuilds the list for one month and side. requestCode 62 lists credit descriptions totalled
     * by getDesAmount, and 102 lists debit ones totalled by dgetDesAmount. Any other value leaves
     * the list as it is and only refreshes the empty text.
     */
    public void function_one(String name,String month, String year,int requestCode,String[] array1)
    {
        String desc1, desc, type;
        // Seeded with " ", so the first row's description is taken unless it is itself a single
        // space.
        desc1=" ";

        // Sets the button colours and side state to match, because this also runs from the spinner
        // and the filter callback without a button press.
        if (requestCode==62)
        {
            creditButton.setBackgroundColor(Color.parseColor("#6cbb3c"));
            debitButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
            clicked = 1;
            categoryAdapter.clear();
            categoryAdapter.notifyDataSetChanged();
            selectedSide = 1;
            this.databaseHelper = new CDdbHelpernew(getApplicationContext());
            this.sqLiteDatabase = this.databaseHelper.getReadableDatabase();
            if (this.filterMode == 2)
            {
                this.categoryAdapter.clear();
                this.categoryAdapter.notifyDataSetChanged();
                this.databaseHelper = new CDdbHelpernew(getApplicationContext());
                this.sqLiteDatabase = this.databaseHelper.getReadableDatabase();

                // Each new credit description found in this cursor gets one call to getDesAmount,
                // which runs its own per-description query.
                Cursor cursor = databaseHelper.mongetDesdetails(name,month,year,sqLiteDatabase);

                if (cursor.moveToFirst()) {

                    do {
                        desc = cursor.getString(9);

                        type = cursor.getString(5);
                        if (type.equals("Credit") || type.startsWith("C - ")) {

                            if (!desc.equals(desc1)) {
                                int i2 = 0;
                                for (int i1 = 0; i1 < listView.getCount(); i1++) {
                                    try {
                                        Provider_category paymentod = (Provider_category) categoryAdapter.getItem(i1);

                                        String check = paymentod.getMyname();
                                        if (check.equals(desc)) {
                                            i2 = i2 + 1;
                                        }
                                    } catch (NullPointerException e) {

                                    }
                                }
                                if (i2 == 0) {

                                    getDesAmount(name, month, year, desc,array1);
                                }
                            }

                            desc1 = desc;
                        }

                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        }
        else if (requestCode==102)
        {
            // Debit branch: the same steps with rows typed "Debit" or starting with "D - ",
            // totalled by dgetDesAmount.
            creditButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
            debitButton.setBackgroundColor(Color.parseColor("#f88017"));
            clicked = 2;
            categoryAdapter.clear();
            categoryAdapter.notifyDataSetChanged();
            selectedSide = 2;
            this.databaseHelper = new CDdbHelpernew(getApplicationContext());
            this.sqLiteDatabase = this.databaseHelper.getReadableDatabase();
            if (this.filterMode == 2)
            {
                this.categoryAdapter.clear();
                this.categoryAdapter.notifyDataSetChanged();
                this.databaseHelper = new CDdbHelpernew(getApplicationContext());
                this.sqLiteDatabase = this.databaseHelper.getReadableDatabase();

                Cursor cursor = databaseHelper.mongetDesdetails(name,month,year,sqLiteDatabase);

                if (cursor.moveToFirst()) {

                    do {
                        desc = cursor.getString(9);

                        type = cursor.getString(5);
                        if (type.equals("Debit") || type.startsWith("D - ")) {

                            if (!desc.equals(desc1)) {
                                int i2 = 0;
                                for (int i1 = 0; i1 < listView.getCount(); i1++) {
                                    try {
                                        Provider_category paymentod = (Provider_category) categoryAdapter.getItem(i1);

                                        String check = paymentod.getMyname();
                                        if (check.equals(desc)) {
                                            i2 = i2 + 1;
                                        }
                                    } catch (NullPointerException e) {

                                    }
                                }
                                if (i2 == 0) {

                                    dgetDesAmount(name, month, year, desc,array1);
                                }
                            }

                            desc1 = desc;
                        }

                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        }

        try {
            if (this.listView.getCount() == 0) {
                this.emptyText.setText("No Description");
            } else {
                this.emptyText.setText("");
            }
        }
        catch (Exception e)
        {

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

        // home1 opens MainActivity with the "yq" and "yq1" extras.
        if (id == R.id.home1) {
            Intent intent = new Intent(CdDesMonthReport.this, MainActivity.class);
            intent.putExtra("yq","yq");
            intent.putExtra("yq1",1);
            startActivity(intent);
        }
        else if (id == R.id.filter) {
            // Clears the dialog adapter's static selection before the dialog is shown. The ticked
            // modes come back through passcheckbox.
            adapter_checkbox.selection.clear();
            new Checkboxdialog1().show(getSupportFragmentManager(),"checkbox");
        }
        else {
            // Every other item, including the action bar's up arrow, goes through onBackPressed.
            onBackPressed();
        }


        return super.onOptionsItemSelected(item);
    }
    /**
     * Opens NewcdReports with the name as "selectedstring" and does not call super, so this
     * activity is not finished here.
     */
    @Override
    public void onBackPressed()
    {
        Intent intent = new Intent(CdDesMonthReport.this, NewcdReports.class);
        intent.putExtra("august","yq");
        intent.putExtra("selectedstring",name);
        startActivity(intent);
    }

    /**
     * Given a list row view, highlights it, reads its description from catname and opens
     * Cdfilter_desfull with the name, month, year, mode array, scroll state and spinner label.
     */
    public void openingg(View view)
    {
        // A view without these children, or a spinner with no selected item, throws
        // NullPointerException. It is swallowed and nothing opens.
        try {
            RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.listtext);
            layout.setBackgroundColor(Color.parseColor("#fafad2"));
            String desc = ((TextView) view.findViewById(R.id.catname)).getText().toString();
            Intent intent;


            intent = new Intent(CdDesMonthReport.this, Cdfilter_desfull.class);
            // Saves the list's scroll state so it can travel as "monsave1" or "monisave1".
            Parcelable cl = listView.onSaveInstanceState();

            // The current spinner label goes out as "selectedstring", the key onCreate looks up to
            // reselect a month.
            String selcString = spinner.getSelectedItem().toString();
            intent.putExtra("selectedstring",selcString);


            // The credit side sends the "mon..." keys with "filterexp" and 14, and the debit side
            // sends the "moni..." keys with "filterinc" and 15. Each block also requires
            // filterMode 2.
            if (selectedSide == 1) {

                if (filterMode == 2) {
                    intent.putExtra("moncdu", "filterexp");
                    intent.putExtra("mondcname", name);
                    intent.putExtra("mondcdes", desc);
                    intent.putExtra("mondccount", 14);
                    intent.putExtra("monarray",array);
                    intent.putExtra("monsave1", cl);
                    intent.putExtra("monmonth",month);
                    intent.putExtra("monyear",year);
                }
            } else {
                if (filterMode == 2) {
                    intent.putExtra("monicdu", "filterinc");
                    intent.putExtra("monidcname", name);
                    intent.putExtra("monidcdes", desc);
                    intent.putExtra("monidccount", 15);
                    intent.putExtra("moniarray",array);
                    intent.putExtra("monisave1", cl);
                    intent.putExtra("monimonth",month);
                    intent.putExtra("moniyear",year);
                }
            }


            startActivity(intent);
        }
        catch (NullPointerException e)
        {

        }
    }

    /**
     * Receives the modes ticked in the filter dialog. Selected modes are packed at the front of
     * array1 and array, and the remaining slots become "". Every filter loop here relies on that
     * layout. Both arrays (and paymentModeCount) are enlarged when selmode holds more entries than
     * they have slots.
     */
    @Override
    public void passcheckbox(ArrayList<String> selmode) {
        // When fewer modes come back than there are slots, the length stays the same and the tail
        // is blanked below.
        if(selmode.size()>array1.length){
            paymentModeCount=selmode.size();
            array1=new String[paymentModeCount];
            array=new String[paymentModeCount];
        }


        int ii=0;
        for(int i=0;i<array1.length;i++)
        {
            array1[i]="";
            array[i]="";
        }
        // Packs the selections at indices 0 to size-1. For example, ["Card", "UPI"] with three
        // slots gives ["Card", "UPI", ""].
        for(int i=0;i<selmode.size();i++)
        {
            array1[i]=selmode.get(i);
        }

        for(int i=0;i<selmode.size();i++)
        {
            array[i]=array1[i];
        }
        for(int i=0;i<array1.length;i++)
        {
            if(!array1[i].equals(""))
            {
                ii++;
            }
        }
        // Same compaction as in onCreate. The packed layout keeps every copied index below ii, the
        // length of arrayw.
        arrayw= new String[ii];
        for(int i=0;i<array1.length;i++)
        {
            if(!array1[i].equals(""))
            {
                arrayw[i]= array1[i];
            }
        }
        String arrayString = Arrays.toString(arrayw);
        arrayString = arrayString.replaceAll("null","");
        // An empty selection shows "All" and leaves every slot "", so the amount methods sum
        // without a mode filter.
        if(selmode.size()!=0) {
            selectionText.setText(arrayString);
        }
        else
        {
            selectionText.setText("All");
        }

        // Both branches rebuild with the stored requestCode and the new array1, so the current
        // month and side are recomputed under the new filter.
        if (clicked==1) {
            function_one(name, month, year, requestCode, array1);
        } else
        {
            function_one(name, month, year, requestCode, array1);
        }


    }
}
