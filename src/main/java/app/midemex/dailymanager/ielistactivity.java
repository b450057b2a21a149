/*
 * Shows one month of income and expense entries with a running balance, lets the user pick the
 * month from a spinner, narrow the list to chosen payment modes, open an entry for editing and
 * delete recent entries. Each list build first walks all stored entries to get an opening balance
 * from earlier months and years, then lists the chosen month's rows, adding Income and subtracting
 * Expense row by row. The fields array and array1 hold the payment-mode filter, one slot per
 * stored mode, with an empty string meaning the slot is unused; when every slot is empty
 * repeating1 lists all modes, otherwise only rows whose mode matches a slot count. month, year,
 * selected_month and selected_year carry the chosen month between the spinner, the dialog
 * callbacks and the intents sent to other screens. A delete runs updateafterdelie to renumber
 * later rows and rewrite their stored balances, then repeating2 to reload the list, then writes
 * all rows to a CSV file.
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
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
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
 * The dialogs shown from this screen report back through the interface methods textpassed3,
 * passcate, passcheckbox and textpassed, and each of these works on the activity's shared fields
 * such as month, year, array and adapter.
 */
public class ielistactivity extends AppCompatActivity implements DialogDisplay2.OnPassingText2,
        Filterdate_dialog.filterpasscate,Checkboxdialog1.Oncheckbox1,
        dialog_paymentdeatils2.OnPassingText{
    /**
     * month and year hold the month number and year, as strings, of the list being built. The
     * spinner loop in onCreate, each spinner selection and passcheckbox all overwrite them. bal
     * receives each recomputed balance in updatebalie, and type receives each row's payment mode
     * during the opening-balance scans.
     */
    String amt,bal,des,sub,date1,finsed,id12,type,cate,month,year;
    /**
     * position1 is the list position last long-pressed; textpassed3 reads it once the confirmation
     * dialog answers, to find the entry to delete. ig is sent with the add-entry intent from the
     * floating button.
     */
    int position1,ig=0;
    ListView listView;
    adaptIE adapter;
    /**
     * lill is the ListView scroll state received in the launching intent. It is restored after the
     * list is rebuilt so the user lands at the same scroll position.
     */
    Parcelable lill;
    /**
     * selected_month and selected_year are the month number and year of the chosen spinner label.
     * They go out with the add, edit and filter intents so the next screen knows which month was
     * open.
     */
    String selected_month,selected_year;
    TextView emptyMessageView;
    FloatingActionButton fab;
    Spinner spinner ;
    Desc_dapater desc_adapter;
    /**
     * databaseHelper and sqLiteDatabase are reassigned and closed inside each method that reads or
     * updates entries, so their values hold only for the length of one call.
     */
    SQLiteDatabase sqLiteDatabase,sqLiteDatabase1;
    dbhelperienew databaseHelper,dbhelperExport;
    SQLiteDatabase sqLiteDatabaseExport;
    ImageButton imageButton;
    Checkboxdialog checkboxdialog;
    /**
     * The 1000-slot sizes are replaced in onCreate by one slot per stored payment mode. Each slot
     * holds a selected mode name or an empty string.
     */
    String []array = new String[1000];
    String []array1 = new String[1000];
    /**
     * arrayw holds only the non-empty filter names and is used to build the text of filterLabel.
     */
    String []arrayw = new String[1000];
    TextView filterLabel;
    Cursor currentCursor,secondCursor,thirdCursor;
    /**
     * paymentModeCount is the number of rows in Paymentmode_db, counted once in onCreate. Every
     * filter loop runs over exactly this many slots of array or array1.
     */
    int paymentModeCount=0;
    /**
     * list_one collects the year values already summed during an opening-balance scan, so each
     * year is added once even though many entries share it. Every scan clears it first.
     */
    List<String> list_one = new ArrayList<>();

    /**
     * Builds the month spinner, restores the filter and month handed in by a returning screen,
     * builds the list for that case, and installs the listeners that rebuild it. Nearly every step
     * sits in a try block whose exception is ignored, so a failing step leaves the screen partly
     * filled instead of closing it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ielistlayout1);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        emptyMessageView=(TextView)findViewById(R.id.bv);
        filterLabel = (TextView)findViewById(R.id.gf);
        filterLabel.setText("All");
        // The payment modes are counted by walking the cursor to its end. The count sizes the
        // filter arrays, so it has to be known before they are created below.
        Paymentmode_db paymentmode_db = new Paymentmode_db(this);
        Cursor itemCursor = paymentmode_db.getList(paymentmode_db.getReadableDatabase());
        boolean flag = itemCursor.moveToFirst();
        if (flag) {
            do {
                paymentModeCount += 1;
            } while (itemCursor.moveToNext());
        }
        itemCursor.close();
        paymentmode_db.close();
        // Every slot starts empty, which the filter loops read as no mode selected, meaning all
        // modes are listed.
        array1 = new String[paymentModeCount];
        array = new String[paymentModeCount];
        for(int m=0;m<array1.length;m++){
            array1[m]= "";
            array[m]="";
        }
        fab = (FloatingActionButton) findViewById(R.id.fab);
        spinner = (Spinner) findViewById(R.id.sespinner);
        // Select month is added first, so it sits at position 0. Choosing it in the spinner loads
        // nothing.
        desc_adapter = new Desc_dapater(this, R.layout.support_simple_spinner_dropdown_item);
        try {
            desc_adapter.add("Select month");
            desc_adapter.notifyDataSetChanged();
        }catch (Exception e){}
        try {
            dbhelperienew databaseHelper = new dbhelperienew(this);
            SQLiteDatabase sqLiteDatabase = databaseHelper.getReadableDatabase();
            String bn, bp = "0", bx = "0", bu = "0", abc = "0";
            // Each row of getListforie contributes a label made of the short month name, a space
            // and the year, unless that label is already in the spinner. Column 2 holds the month
            // number and column 3 the year.
            Cursor cursor = databaseHelper.getListforie(sqLiteDatabase);
            String biu11 = "0", biu12 = "0";
            month="0";
            year="0";
            // The spinner is shown only when at least one entry exists; with no entries it is
            // hidden and holds just the placeholder.
            if (cursor.moveToFirst()) {
                spinner.setVisibility(View.VISIBLE);
                do {
                    // biu11 and biu12 hold the previous row's month and year, so a run of rows
                    // from the same month skips the label search. The search over the adapter
                    // below still blocks a label that appeared earlier in a non-adjacent run.
                    biu11 = bp;
                    biu12 = bx;
                    month = cursor.getString(2);
                    year = cursor.getString(3);
                    // Month numbers 1 to 12 map to the names used in labels; June and July are
                    // written in full. Any other value keeps the previous name in abc, which
                    // starts as "0".
                    if (month.equals("1"))
                        abc = "Jan";
                    if (month.equals("2"))
                        abc = "Feb";
                    if (month.equals("3"))
                        abc = "Mar";
                    if (month.equals("4"))
                        abc = "Apr";
                    if (month.equals("5"))
                        abc = "May";
                    if (month.equals("6"))
                        abc = "June";
                    if (month.equals("7"))
                        abc = "July";
                    if (month.equals("8"))
                        abc = "Aug";
                    if (month.equals("9"))
                        abc = "Sep";
                    if (month.equals("10"))
                        abc = "Oct";
                    if (month.equals("11"))
                        abc = "Nov";
                    if (month.equals("12"))
                        abc = "Dec";
                    // The empty branch is taken when the row has the same month and year as the
                    // row before it, so no label is added.
                    if ((biu11.equals(month)) && biu12.equals(year)) {
                    } else {
                        int jso = 0;
                        // jso counts adapter items equal to the new label; the
                        // NullPointerException catch skips an item that getItem returns as null.
                        for (int i = 0; i < desc_adapter.getCount(); i++) {
                            try {
                                if (desc_adapter.getItem(i).equals(abc + " " + year)) {
                                    jso++;
                                }
                            } catch (NullPointerException npe) {
                            }
                        }
                        // A label is added only when no copy exists. If the adapter were still
                        // empty, the placeholder is added in its place and month and year become
                        // Select and month.
                        if (jso == 0) {
                            if (desc_adapter.getCount() == 0) {
                                desc_adapter.add("Select month");
                                desc_adapter.notifyDataSetChanged();
                                month = "Select";
                                abc = "Select";
                                year = "month";

                            } else {
                                desc_adapter.add(abc + " " + year);
                                desc_adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    // The row's month and year become the previous values for the next pass.
                    bn = month;
                    bu = year;
                    bp = bn;
                    bx = bu;
                }while (cursor.moveToNext());
            }
            else{
                spinner.setVisibility(View.INVISIBLE);
            }
            cursor.close();
            sqLiteDatabase.close();
            databaseHelper.close();
        } catch (Exception e) {
        }
        // The adapter is attached only after all labels are added, so the spinner starts with the
        // full list.
        spinner.setAdapter(desc_adapter);
        // The add button opens IEentry with the jaw flag and the selected month and year, so the
        // new-entry screen knows which month was open.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent e = new Intent(getApplicationContext(), IEentry.class);
                e.putExtra("jaw", "jaw");
                e.putExtra("jaww", ig);
                e.putExtra("wemonth", selected_month);
                e.putExtra("weyear", selected_year);
                startActivity(e);
            }
        });
        try {
            // hijan4 marks a launch from a screen that sends back the filter array under array1
            // and the chosen month and year under wemonth and weyear. Without it the filter is
            // reset to all modes.
            Bundle extras = getIntent().getExtras();
            String jan4 = extras.getString("hijan4");
            if (jan4 != null) {
                array = extras.getStringArray("array1");
                selected_month = extras.getString("wemonth");
                selected_year = extras.getString("weyear");
                try {
                    String monthName = "0";
                    // The month number is turned back into a label to look up. For selected_month
                    // 3 the name is Mar, and finsed becomes Mar, a space and the selected year.
                    if (selected_month.equals("1"))
                        monthName = "Jan";
                    if (selected_month.equals("2"))
                        monthName = "Feb";
                    if (selected_month.equals("3"))
                        monthName = "Mar";
                    if (selected_month.equals("4"))
                        monthName = "Apr";
                    if (selected_month.equals("5"))
                        monthName = "May";
                    if (selected_month.equals("6"))
                        monthName = "June";
                    if (selected_month.equals("7"))
                        monthName = "July";
                    if (selected_month.equals("8"))
                        monthName = "Aug";
                    if (selected_month.equals("9"))
                        monthName = "Sep";
                    if (selected_month.equals("10"))
                        monthName = "Oct";
                    if (selected_month.equals("11"))
                        monthName = "Nov";
                    if (selected_month.equals("12"))
                        monthName = "Dec";
                    finsed = monthName + " " + selected_year;
                } catch (Exception e) {
                }
                // The last label is selected first as a fallback. Then, if the adapter holds
                // finsed, that label wins; if it is missing the last label stays, and a spinner
                // with only the placeholder stays at position 0.
                if (desc_adapter.getCount() > 1) {
                    spinner.setSelection(desc_adapter.getCount() - 1);
                } else {
                    spinner.setSelection(0);
                }
                try {
                    if (desc_adapter.getPosition(finsed) != -1) {
                        spinner.setSelection(desc_adapter.getPosition(finsed));
                    } else if (desc_adapter.getCount() > 1) {
                        spinner.setSelection(desc_adapter.getCount() - 1);
                    } else {
                        spinner.setSelection(0);
                    }
                } catch (Exception e) {
                    if (desc_adapter.getCount() > 1) {
                        spinner.setSelection(desc_adapter.getCount() - 1);
                    } else {
                        spinner.setSelection(0);
                    }
                }
                // kill counts the filled slots so arrayw can be sized to hold only the selected
                // names.
                int kill = 0;
                for(int m=0;m<array.length;m++){
                    if(!array[m].equals(""))
                        kill++;
                }
                arrayw = new String[kill];
                for(int m=0;m<array.length;m++){
                    if(!array[m].equals(""))
                        arrayw[m] = array[m];
                }
                // Arrays.toString puts the names in brackets separated by commas, which becomes
                // the label text.
                String tt = Arrays.toString(arrayw);
                // cc counts the empty slots. With three modes and one selected, cc is 2, which is
                // below 3, so the label lists the selected name; when all three are empty cc
                // equals 3 and the label reads All.
                int cc=0;
                for(int m=0;m<paymentModeCount;m++){
                    if(array[m].equals(""))
                        cc++;
                }
                if(cc>=0 && cc<paymentModeCount)
                    filterLabel.setText(tt);
                else if(cc==paymentModeCount)
                    filterLabel.setText("All");
            }
            else{
                // A plain launch clears every filter slot, so every payment mode is counted.
                for(int m=0;m<paymentModeCount;m++){
                    array[m]= "";
                }
                filterLabel.setText("All");
            }
        }catch (Exception e) {}
        try {
            listView = (ListView) findViewById(R.id.listview2);
            // One adaptIE adapter is reused by every later rebuild, which clears it and refills
            // it.
            adapter = new adaptIE(this, R.layout.ielistitems);
            listView.setAdapter(adapter);
            listView.setLongClickable(true);
            // A long press records the pressed position and opens the delete confirmation.
            // Returning false reports the event as not consumed.
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    DialogDisplay2 dialogDisplay2 = new DialogDisplay2();
                    dialogDisplay2.show(getSupportFragmentManager(),"my_dialog1");
                    position1 = position;
                    return false;
                }
            });
        }catch (Exception e1) {}
        try {
            // qt counts empty filter slots; it equals paymentModeCount when no mode is selected.
            int qt=0;
            for(int m=0;m<paymentModeCount;m++){
                if(array[m].equals(""))
                    qt++;
            }
            Bundle bundle = getIntent().getExtras();
            String s1 = bundle.getString("hijan4");
            String s2 = bundle.getString("jd");
            // The scroll state is read here and restored after this branch, whether or not a list
            // was built.
            lill = bundle.getParcelable("lill");
            // Only a returning launch builds the list here. month and year still hold the last row
            // read by the spinner loop above; the selection listener installed below builds the
            // list again when a label is selected.
            if (s1 != null) {
                // At least one mode selected takes the filtered path; with none selected
                // repeating1 lists every mode.
                if(qt>=0 && qt<paymentModeCount){
                    // opening balance of the filtered payment modes up to the selected month
                    double totaldd = 0.0;
                    // The pattern groups thousands and drops a zero fraction: 1234.5 prints as
                    // 1,234.5 and 1000.0 as 1,000.
                    DecimalFormat dFormat = new DecimalFormat("#,###,###.##");
                    list_one.clear();
                    int yearValue = Integer.parseInt(year);
                    // month - 1 is discarded because both branches assign the year, so yearValue
                    // always equals the year. A non-numeric month still throws here.
                    yearValue = Integer.parseInt(month) - 1;
                    if (yearValue == 0) {
                        yearValue = Integer.parseInt(year);
                    } else {
                        yearValue = Integer.parseInt(year);
                    }
                    String newvalue = Integer.toString(yearValue);
                    dbhelperienew dallinfo = new dbhelperienew(getApplicationContext());
                    SQLiteDatabase sqdum1 = dallinfo.getReadableDatabase();
                    // Every entry is walked only to find the distinct years in column 3; each new
                    // year is then summed month by month through getMonthdetails_sorted.
                    Cursor dcur4 = dallinfo.getListforie(sqdum1);
                    if (dcur4.moveToFirst()) {
                        do {
                            String ab = newvalue;
                            String du2 = dcur4.getString(3);
                            if (!(list_one.contains(du2))) {
                                list_one.add(du2);
                                // Earlier years add all twelve months, the selected year adds only
                                // months 1 up to month minus one, and later years add nothing. For
                                // month 3, the selected year adds months 1 and 2.
                                if (Integer.parseInt(du2) < yearValue) {
                                    int oo = 1;
                                    do {
                                        String zo = Integer.toString(oo);
                                        // getMonthdetails_sorted gives the rows of one month and
                                        // year; column 6 is the amount, column 4 Income or
                                        // Expense, and column 7 the payment mode.
                                        Cursor dtcur44 = dallinfo.getMonthdetails_sorted(zo, du2, sqdum1);
                                        if (dtcur44.moveToFirst()) {
                                            do {
                                                String ama = dtcur44.getString(6);
                                                double amtt = Double.parseDouble(ama);
                                                String format = (dFormat.format(amtt));
                                                String iu = dtcur44.getString(4);
                                                double jan = Double.parseDouble(ama);
                                                type = dtcur44.getString(7);
                                                // A row counts only if its mode equals a filled
                                                // slot. A row of any other mode, or one that is
                                                // neither Income nor Expense, leaves the total
                                                // unchanged.
                                                for (int j = 0; j < paymentModeCount; j++) {
                                                    if (!array[j].equals("") && type.equals(array[j])) {
                                                        if (iu.equals("Income")) {//If this result is incom
                                                            totaldd = totaldd + jan;
                                                        } else if (iu.equals("Expense")) {//if this result is expense
                                                            totaldd = totaldd - jan;
                                                        }
                                                    }
                                                }
                                            } while (dtcur44.moveToNext());
                                        }
                                        dtcur44.close();
                                        ++oo;
                                    } while (oo <=12);
                                } else if (Integer.parseInt(du2) == yearValue) {
                                    int oo = 1;
                                    // For month 1 this loop does not run, so the selected year
                                    // adds nothing to the opening balance.
                                    while (oo < Integer.parseInt(month)) {
                                        String zo = Integer.toString(oo);
                                        Cursor dtcur44 = dallinfo.getMonthdetails_sorted(zo, du2, sqdum1);
                                        if (dtcur44.moveToFirst()) {
                                            do {
                                                String ama = dtcur44.getString(6);
                                                double amtt = Double.parseDouble(ama);
                                                String format = (dFormat.format(amtt));
                                                String iu = dtcur44.getString(4);
                                                double jan = Double.parseDouble(ama);
                                                type = dtcur44.getString(7);
                                                for (int j = 0; j < paymentModeCount; j++) {
                                                    if (!array[j].equals("") && type.equals(array[j])) {
                                                        if (iu.equals("Income")) {//If this result is incom
                                                            totaldd = totaldd + jan;
                                                        } else if (iu.equals("Expense")) {//if this result is expense
                                                            totaldd = totaldd - jan;
                                                        }
                                                    }
                                                }
                                            } while (dtcur44.moveToNext());
                                        }
                                        dtcur44.close();
                                        ++oo;
                                    }
                                }
                            }
                        } while (dcur4.moveToNext());
                    }
                    dcur4.close();
                    sqdum1.close();
                    dallinfo.close();
                    // The adapter is emptied before the month's rows are added, so rows from an
                    // earlier build do not remain.
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                    databaseHelper = new dbhelperienew(this);
                    sqLiteDatabase = databaseHelper.getReadableDatabase();
                    Cursor cursor = databaseHelper.getMonthdetails_sorted(month, year, sqLiteDatabase);
                    dFormat = new DecimalFormat("#,###,###.##");
                    // Each listed row shows the balance after it, starting from the opening
                    // balance. With an opening balance of 500, an Income of 200 and then an
                    // Expense of 50 show 700 and then 650.
                    if (cursor.moveToFirst()) {//This is where it contains values which are monthly
                        int pos = 0;
                        double ttt = 0.0;
                        do {
                            // pos numbers only the rows that pass the filter, so the shown rows
                            // are numbered 0, 1, 2 with no gaps.
                            String num = Integer.toString(pos);
                            String id = cursor.getString(0);
                            String date = cursor.getString(1);
                            String month1 = cursor.getString(2);
                            String year1 = cursor.getString(3);
                            String category = cursor.getString(5);
                            String amt = cursor.getString(6);
                            double amtt = Double.parseDouble(amt);
                            String amt1 = dFormat.format(amtt);
                            String inex = cursor.getString(4);
                            String type = cursor.getString(7);
                            String description = cursor.getString(9);
                            for (int j = 0; j < paymentModeCount; j++) {
                                if (!array[j].equals("") && type.equals(array[j])) {
                                    double jan = Double.parseDouble(amt);
                                    if (inex.equals("Income")) {//If this result is incom
                                        ttt = totaldd + jan;
                                    }
                                    if (inex.equals("Expense")) {//if this result is expense
                                        ttt = totaldd - jan;
                                    }
                                    String grandTotal2 = dFormat.format(ttt);
                                    // The first argument is the display position and the last is
                                    // the database id from column 0.
                                    newproviderclass np = new newproviderclass(num, date, month1, year1, amt1,
                                            grandTotal2, category, type, description, inex, id);
                                    adapter.add(np);
                                    ++pos;
                                    // The new balance becomes the base for the next matching row
                                    // of the month.
                                    totaldd = ttt;
                                    ttt = totaldd;
                                }
                            }
                        } while (cursor.moveToNext());
                    }
                    listView.setAdapter(adapter);
                    cursor.close();
                    sqLiteDatabase.close();
                    databaseHelper.close();
                }
                else if(qt==paymentModeCount){
                    // With no mode selected the list is built without a filter.
                    repeating1(month,year);
                }
                listView.getCount();
            }
            // The scroll position from the intent is restored after the list is filled.
            listView.onRestoreInstanceState(lill);
        }catch (Exception e2) {}
        try {
            // An empty list shows the hint to add an entry; otherwise the hint is cleared.
            if (listView.getCount() == 0) {
                emptyMessageView.setText("No Entries Yet !! Click '+' to add new entry");
            } else {
                emptyMessageView.setText("");
            }
        } catch (Exception e1) {}
        // Runs each time a label is chosen. Select month does nothing; any other label is parsed
        // into month and year, and the list is rebuilt, filtered or not.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long rowId) {
                // The filter state is read again on every selection, since passcheckbox can change
                // array between selections.
                int qt = 0;
                for(int m=0;m<paymentModeCount;m++){
                    if(array[m].equals(""))
                        qt++;

                }
                String monthLabel = spinner.getSelectedItem().toString();
                if (monthLabel.equals("Select month")) {
                } else {
                    // The month is found by substring, so the label must contain one of these
                    // names exactly as the spinner loop wrote them.
                    if (monthLabel.contains("Jan"))
                        month = "1";
                    else if (monthLabel.contains("Feb"))
                        month = "2";
                    else if (monthLabel.contains("Mar"))
                        month = "3";
                    else if (monthLabel.contains("Apr"))
                        month = "4";
                    else if (monthLabel.contains("May"))
                        month = "5";
                    else if (monthLabel.contains("June"))
                        month = "6";
                    else if (monthLabel.contains("July"))
                        month = "7";
                    else if (monthLabel.contains("Aug"))
                        month = "8";
                    else if (monthLabel.contains("Sep"))
                        month = "9";
                    else if (monthLabel.contains("Oct"))
                        month = "10";
                    else if (monthLabel.contains("Nov"))
                        month = "11";
                    else if (monthLabel.contains("Dec"))
                        month = "12";
                    // The year is everything after the first space with spaces removed. For a
                    // label of Oct, a space and a four-digit year, ib is 3 and year becomes the
                    // four digits.
                    int ib = monthLabel.indexOf(" ");
                    year = monthLabel.substring(ib);
                    year = year.replaceAll(" ", "");
                    // The parsed values are kept as the selected month for later intents.
                    selected_month=month;
                    selected_year=year;
                    // Same two paths as in onCreate: filtered when at least one mode is selected,
                    // repeating1 when none is.
                    if(qt>=0 && qt<paymentModeCount) {
                        double totald2 = 0.0;
                        DecimalFormat dFormat = new DecimalFormat("#,###,###.##");
                        list_one.clear();
                        int iy = Integer.parseInt(year);
                        iy = Integer.parseInt(month) - 1;
                        if (iy == 0) {
                            iy = Integer.parseInt(year);
                        } else {
                            iy = Integer.parseInt(year);
                        }
                        dbhelperienew dallinfo1 = new dbhelperienew(getApplicationContext());
                        SQLiteDatabase sqdum11 = dallinfo1.getReadableDatabase();
                        // The opening balance is built as in onCreate: all months of earlier
                        // years, then months before the chosen one in the chosen year, counting
                        // only filtered modes.
                        Cursor dcur41 = dallinfo1.getListforie(sqdum11);
                        String newvalue1 = Integer.toString(iy);
                        if (dcur41.moveToFirst()) {
                            do {
                                String ab = newvalue1;
                                String du2 = dcur41.getString(3);
                                if (!(list_one.contains(du2))) {
                                    list_one.add(du2);
                                    // Years after the chosen one match neither branch and add
                                    // nothing.
                                    if (Integer.parseInt(du2) < iy) {
                                        int oo = 1;
                                        do {
                                            String zo = Integer.toString(oo);
                                            Cursor dtcur44 = dallinfo1.getMonthdetails_sorted(zo, du2, sqdum11);
                                            if (dtcur44.moveToFirst()) {
                                                do {
                                                    String ama = dtcur44.getString(6);
                                                    double amtt = Double.parseDouble(ama);
                                                    String format = (dFormat.format(amtt));
                                                    String iu = dtcur44.getString(4);
                                                    double jan = Double.parseDouble(ama);
                                                    type = dtcur44.getString(7);
                                                    for (int j = 0; j < paymentModeCount; j++) {
                                                        if (!array[j].equals("") && type.equals(array[j])) {
                                                            if (iu.equals("Income")) {//If this result is incom
                                                                totald2 = totald2 + jan;
                                                            } else if (iu.equals("Expense")) {//if this result is expense
                                                                totald2 = totald2 - jan;
                                                            }
                                                        }
                                                    }
                                                } while (dtcur44.moveToNext());
                                            }
                                            dtcur44.close();
                                            ++oo;
                                        } while (oo <= 12);

                                    } else if (Integer.parseInt(du2) == iy) {
                                        int oo = 1;
                                        while (oo < Integer.parseInt(month)) {
                                            String zo = Integer.toString(oo);
                                            Cursor dtcur44 = dallinfo1.getMonthdetails_sorted(zo, du2, sqdum11);
                                            if (dtcur44.moveToFirst()) {
                                                do {
                                                    String ama = dtcur44.getString(6);
                                                    double amtt = Double.parseDouble(ama);
                                                    String format = (dFormat.format(amtt));
                                                    String iu = dtcur44.getString(4);
                                                    double jan = Double.parseDouble(ama);
                                                    type = dtcur44.getString(7);
                                                    for (int j = 0; j < paymentModeCount; j++) {
                                                        if (!array[j].equals("") && type.equals(array[j])) {
                                                            if (iu.equals("Income")) {//If this result is incom
                                                                totald2 = totald2 + jan;
                                                            } else if (iu.equals("Expense")) {//if this result is expense
                                                                totald2 = totald2 - jan;
                                                            }
                                                        }
                                                    }
                                                } while (dtcur44.moveToNext());
                                            }
                                            dtcur44.close();
                                            ++oo;
                                        }
                                    }
                                }
                            } while (dcur41.moveToNext());
                        }
                        dcur41.close();
                        sqdum11.close();
                        dallinfo1.close();
                        // The adapter is cleared only after the opening balance is known, then
                        // refilled with the month's matching rows.
                        adapter.clear();
                        adapter.notifyDataSetChanged();
                        databaseHelper = new dbhelperienew(getApplicationContext());
                        sqLiteDatabase = databaseHelper.getReadableDatabase();
                        Cursor cursor = databaseHelper.getMonthdetails_sorted(month, year, sqLiteDatabase);
                        double total1 = 0.0;
                        if (cursor.moveToFirst()) {
                            int po = 0;
                            total1 = 0.0;
                            do {
                                // Here the variable named id holds the display position and num
                                // the database id; they are passed in the same order as in
                                // repeating1.
                                String id = Integer.toString(po);
                                String num = cursor.getString(0);
                                String date = cursor.getString(1);
                                String month1 = cursor.getString(2);
                                String year1 = cursor.getString(3);
                                String category = cursor.getString(5);
                                String amt = cursor.getString(6);
                                double amtt = Double.parseDouble(amt);
                                String amt1 = dFormat.format(amtt);
                                String inex = cursor.getString(4);
                                String type = cursor.getString(7);
                                String description = cursor.getString(9);
                                for (int j = 0; j < paymentModeCount; j++) {
                                    if (!array[j].equals("") && type.equals(array[j])) {
                                        double jan = Double.parseDouble(amt);
                                        // A matching Income raises the running balance and a
                                        // matching Expense lowers it; totald2 then carries it to
                                        // the next row.
                                        if (inex.equals("Income")) {//If this result is incom
                                            total1 = totald2 + jan;
                                        }
                                        if (inex.equals("Expense")) {//if this result is expense
                                            total1 = totald2 - jan;
                                        }
                                        String total = dFormat.format(total1);
                                        newproviderclass np = new newproviderclass(id, date, month1, year1, amt1,
                                                total, category, type, description, inex, num);
                                        adapter.add(np);

                                        ++po;
                                        totald2 = total1;
                                        total1 = totald2;
                                    }
                                }
                            } while (cursor.moveToNext());
                        }
                        listView.setAdapter(adapter);
                        cursor.close();
                        sqLiteDatabase.close();
                        databaseHelper.close();
                    }
                    else if(qt==paymentModeCount){
                        repeating1(month,year);
                    }
                    // After each rebuild the empty hint is refreshed, and on a hijan4 launch the
                    // same saved scroll state is applied again.
                    try {
                        if (listView.getCount() == 0) {
                            emptyMessageView.setText("No Entries Yet !! Click '+' to add new entry");
                        } else {
                            emptyMessageView.setText("");
                        }
                        Bundle extras = getIntent().getExtras();
                        String jan41 = extras.getString("hijan4");
                        if (jan41 != null) {
                            lill = extras.getParcelable("lill");
                            listView.onRestoreInstanceState(lill);
                        }
                    }catch (Exception e1) {}
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }
    /**
     * Called with the tapped view; opens the payment details dialog with the current filter label,
     * which is All or the bracketed list of modes.
     */
    public void paymentdetails(View v){
        dialog_paymentdeatils2 dialog_paymentdeatils = new dialog_paymentdeatils2();
        Bundle args = new Bundle();
        args.putString("iedo1", "do1");
        String da = filterLabel.getText().toString();
        args.putString("tvtext", da);
        dialog_paymentdeatils.setArguments(args);
        dialog_paymentdeatils.show(getSupportFragmentManager(),"paymentdetails");
    }
    /**
     * Runs after the delete confirmation for the entry at position1; input is not read. The
     * entry's getNum value is used as its database id for the age check, the delete and the
     * renumbering.
     */
    @Override
    public void textpassed3(int input) {
        try {
            newproviderclass yes = (newproviderclass) adapter.getItem(position1);
            String nummm = yes.getNum();
            databaseHelper = new dbhelperienew(ielistactivity.this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            Cursor cursor = databaseHelper.getListforie(sqLiteDatabase);
            int nnn = 0;
            // Column 0 of the last row is taken as the newest id; with no rows nnn stays 0.
            if (cursor.moveToLast()) {
                nnn = Integer.parseInt(cursor.getString(0));
            }
            cursor.close();
            // only the latest 200 entries may be deleted
            int yu = nnn - 200;
            int i = Integer.parseInt(nummm);
            if (i <= yu) {
                Toast.makeText(this, "Can't delete this old entry. You can edit the amount as '0'", Toast.LENGTH_LONG).show();
                sqLiteDatabase.close();
                databaseHelper.close();
            }
            else {
                // The order matters: the row is deleted, later ids are shifted and balances
                // rewritten, and only then is the list reloaded, so it shows the renumbered rows
                // and new balances.
                databaseHelper.deleteinformations1(nummm, sqLiteDatabase);
                sqLiteDatabase.close();
                databaseHelper.close();

                // The scroll position is saved before the reload and restored after it, so the
                // user stays near the deleted row.
                Parcelable dy = listView.onSaveInstanceState();

                updateafterdelie(nummm);

                // repeating2 uses the current month and year and keeps the payment-mode filter.
                repeating2(month, year);

                    // After each delete the whole table is written to this CSV file, but only when
                    // write permission is granted; otherwise the export is skipped.
                    String csv = "Income_Expense" + ".csv";
                    if (checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        File root = Environment.getExternalStorageDirectory();
                        File dir = new File(root.getAbsolutePath() + "/Wallet Status/Income and Expense");
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        File entri = new File(dir, csv);
                        CSVWriter csvWrite = null;
                        Cursor curCSV = null;
                        try {
                            // createNewFile leaves an existing file in place, and FileWriter
                            // without append overwrites its contents, so the file always holds the
                            // current rows only.
                            entri.createNewFile();
                            csvWrite = new CSVWriter(new FileWriter(entri));
                            dbhelperExport = new dbhelperienew(this);
                            sqLiteDatabaseExport = dbhelperExport.getReadableDatabase();
                            curCSV = dbhelperExport.getListforie(sqLiteDatabaseExport);
                            // The header comes from the cursor's column names, then each row
                            // writes columns 0 through 13. A cursor with fewer columns throws,
                            // which is logged below.
                            csvWrite.writeNext(curCSV.getColumnNames());
                            if (curCSV.moveToFirst()) {
                                do {
                                    String arrStr[] = {curCSV.getString(0), curCSV.getString(1),
                                            curCSV.getString(2), curCSV.getString(3),
                                            curCSV.getString(4), curCSV.getString(5),
                                            curCSV.getString(6), curCSV.getString(7),
                                            curCSV.getString(8), curCSV.getString(9),
                                            curCSV.getString(10),curCSV.getString(11),
                                            curCSV.getString(12), curCSV.getString(13)};
                                    csvWrite.writeNext(arrStr);
                                }
                                while (curCSV.moveToNext());
                            }

                        } catch (Exception sqlEx) {
                            // Any failure is logged and the file may hold only part of the rows;
                            // the finally block still closes the writer, cursor and database.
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
                            if (sqLiteDatabaseExport != null) {
                                sqLiteDatabaseExport.close();
                            }
                            if (dbhelperExport != null) {
                                dbhelperExport.close();
                            }
                        }
                    }
                // The confirmation toast is shown whether or not the export succeeded.
                Toast.makeText(this, "Entry deleted", Toast.LENGTH_SHORT).show();

                listView.onRestoreInstanceState(dy);

                int h = listView.getCount();
                if (h == 0) {
                    emptyMessageView.setText("No Entries Yet !! Click '+' to add new entry");
                } else {
                    emptyMessageView.setText("");
                }
            }
        }catch (Exception e){}
    }
    /**
     * Rebuilds the list for the given month and year after a delete, keeping the current
     * payment-mode filter, and falls back to repeating1 when no mode is selected. It has no try
     * block, so a parse error reaches the caller, whose catch ignores it.
     */
    public void repeating2(String month, String year){
        adapter.clear();
        adapter.notifyDataSetChanged();
        int qt=0;
        for(int m=0;m<paymentModeCount;m++){
            if(array[m].equals(""))
                qt++;
        }
        // The filtered path needs at least one filled slot; qt equal to paymentModeCount means
        // none.
        if(qt>=0 && qt<paymentModeCount) {
            double totald2 = 0.0;
            list_one.clear();
            DecimalFormat dFormat = new DecimalFormat("#,###,###.##");
            int iy = Integer.parseInt(year);
            iy = Integer.parseInt(month) - 1;
            if (iy == 0) {
                iy = Integer.parseInt(year);
            } else {
                iy = Integer.parseInt(year);
            }
            String newvalue = Integer.toString(iy);
            dbhelperienew dallinfo = new dbhelperienew(getApplicationContext());
            SQLiteDatabase sqdum1 = dallinfo.getReadableDatabase();
            Cursor dcur4 = dallinfo.getListforie(sqdum1);
            // Each distinct year in column 3 is summed once, using the same month rules as
            // onCreate.
            if (dcur4.moveToFirst()) {
                do {
                    String ab = newvalue;
                    String du2 = dcur4.getString(3);
                    if (!(list_one.contains(du2))) {
                        list_one.add(du2);
                        // Years before the chosen one add all twelve months of matching rows.
                        if (Integer.parseInt(du2) < iy) {
                            int oo = 1;
                            do {
                                String zo = Integer.toString(oo);
                                Cursor dtcur44 = dallinfo.getMonthdetails_sorted(zo, du2,sqdum1);
                                if (dtcur44.moveToFirst()) {
                                    do {
                                        String ama = dtcur44.getString(6);
                                        double amtt = Double.parseDouble(ama);
                                        String format = (dFormat.format(amtt));
                                        String iu = dtcur44.getString(4);
                                        double jan = Double.parseDouble(ama);
                                        type = dtcur44.getString(7);
                                        for (int j = 0; j < paymentModeCount; j++) {
                                            if (!array[j].equals("") && type.equals(array[j])) {
                                                if (iu.equals("Income")) {//If this result is incom
                                                    totald2 = totald2 + jan;
                                                } else if (iu.equals("Expense")) {//if this result is expense
                                                    totald2 = totald2 - jan;
                                                }
                                            }
                                        }
                                    } while (dtcur44.moveToNext());
                                }
                                dtcur44.close();
                                ++oo;
                            } while (oo <=12);

                        } else if (Integer.parseInt(du2) == iy) {
                            int oo = 1;
                            while (oo < Integer.parseInt(month)) {
                                String zo = Integer.toString(oo);
                                Cursor dtcur44 = dallinfo.getMonthdetails_sorted(zo, du2,sqdum1);
                                if (dtcur44.moveToFirst()) {
                                    do {
                                        String ama = dtcur44.getString(6);
                                        double amtt = Double.parseDouble(ama);
                                        String format = (dFormat.format(amtt));
                                        String iu = dtcur44.getString(4);
                                        double jan = Double.parseDouble(ama);
                                        type = dtcur44.getString(7);
                                        for (int j = 0; j < paymentModeCount; j++) {
                                            if (!array[j].equals("") && type.equals(array[j])) {
                                                if (iu.equals("Income")) {//If this result is incom
                                                    totald2 = totald2 + jan;
                                                } else if (iu.equals("Expense")) {//if this result is expense
                                                    totald2 = totald2 - jan;
                                                }
                                            }
                                        }
                                    } while (dtcur44.moveToNext());
                                }
                                dtcur44.close();
                                ++oo;
                            }
                        }
                    }
                } while (dcur4.moveToNext());
            }
            dcur4.close();
            sqdum1.close();
            dallinfo.close();
            // The month's rows are read after the helpers used for the opening balance are closed.
            databaseHelper = new dbhelperienew(this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            Cursor cursor = databaseHelper.getMonthdetails_sorted(month, year, sqLiteDatabase);
            double total1 = 0.0;
            if (cursor.moveToFirst()) {
                int po = 0;
                total1 = 0.0;
                do {
                    String id = Integer.toString(po);
                    String num = cursor.getString(0);
                    String date = cursor.getString(1);
                    String month1 = cursor.getString(2);
                    String year1 = cursor.getString(3);
                    String category = cursor.getString(5);
                    String amt = cursor.getString(6);
                    double amtt = Double.parseDouble(amt);
                    String amt1 = dFormat.format(amtt);
                    String inex = cursor.getString(4);
                    String type = cursor.getString(7);
                    String description = cursor.getString(9);

                    // A row is listed once per filter slot that matches its mode, and each listing
                    // moves the balance on by its amount.
                    for (int j = 0; j < paymentModeCount; j++) {
                        if (!array[j].equals("") && type.equals(array[j])) {
                            double jan = Double.parseDouble(amt);
                            if (inex.equals("Income")) {//If this result is incom
                                total1 = totald2 + jan;
                            }
                            if (inex.equals("Expense")) {//if this result is expense
                                total1 = totald2 - jan;
                            }
                            String total = dFormat.format(total1);
                            newproviderclass np = new newproviderclass(id, date, month1, year1, amt1,
                                    total, category, type, description, inex, num);
                            adapter.add(np);

                            ++po;
                            totald2 = total1;
                            total1 = totald2;
                        }
                    }
                } while (cursor.moveToNext());
            }
            // The adapter is reattached after filling so the ListView redraws from the new
            // contents.
            listView.setAdapter(adapter);

            cursor.close();
            sqLiteDatabase.close();
            databaseHelper.close();
        }
        else if(qt==paymentModeCount){
            repeating1(month,year);
        }
    }
    /**
     * Lists every entry of the month regardless of payment mode. The opening balance is all
     * earlier years in full plus the selected year's months before the chosen one, and each listed
     * row shows the balance after it. Any exception, such as a non-numeric month, is ignored,
     * leaving the list as far as it was filled.
     */
    public void repeating1(String month, String year){
        try {
            double totald = 0.0;
            DecimalFormat dFormat = new DecimalFormat("#,###,###.##");
            list_one.clear();
            int io = Integer.parseInt(year);
            io = Integer.parseInt(month) - 1;
            if (io == 0) {
                io = Integer.parseInt(year);
            } else
                io = Integer.parseInt(year);
            dbhelperienew dallinfo = new dbhelperienew(getApplicationContext());
            SQLiteDatabase sqdum1 = dallinfo.getReadableDatabase();
            Cursor dcur4 = dallinfo.getListforie(sqdum1);
            String ab1 = Integer.toString(io);
            if (dcur4.moveToFirst()) {
                do {
                    String ab = ab1;
                    String du2 = dcur4.getString(3);
                    if (!(list_one.contains(du2))) {        //to avoid repetitive years
                        list_one.add(du2);
                        // Because io equals the year, entries from later years are skipped and the
                        // chosen year is cut off at the chosen month.
                        if (Integer.parseInt(du2) < io) {
                            int oo = 1;
                            do {
                                String zo = Integer.toString(oo);
                                Cursor dtcur44 = dallinfo.getMonthdetails_sorted(zo, du2,sqdum1);
                                if (dtcur44.moveToFirst()) {
                                    do {
                                        String ama = dtcur44.getString(6);
                                        double amtt = Double.parseDouble(ama);
                                        String format = (dFormat.format(amtt));
                                        String iu = dtcur44.getString(4);
                                        double jan = Double.parseDouble(ama);
                                        // Here no mode check applies: every Income row adds and
                                        // every Expense row subtracts.
                                        if (iu.equals("Income")) {//If this result is incom
                                            totald = totald + jan;
                                        }
                                        if (iu.equals("Expense")) {//if this result is expense
                                            totald = totald - jan;
                                        }
                                    } while (dtcur44.moveToNext());
                                }
                                dtcur44.close();
                                ++oo;
                            } while (oo <=12);
                        } else if (Integer.parseInt(du2) == io) {
                            int oo = 1;
                            while (oo < Integer.parseInt(month)) {
                                String zo = Integer.toString(oo);
                                Cursor dtcur44 = dallinfo.getMonthdetails_sorted(zo, du2,sqdum1);
                                if (dtcur44.moveToFirst()) {
                                    do {
                                        String ama = dtcur44.getString(6);
                                        double amtt = Double.parseDouble(ama);
                                        String format = (dFormat.format(amtt));
                                        String iu = dtcur44.getString(4);
                                        double jan = Double.parseDouble(ama);
                                        if (iu.equals("Income")) {//If this result is incom
                                            totald = totald + jan;
                                        }
                                        if (iu.equals("Expense")) {//if this result is expense
                                            totald = totald - jan;
                                        }
                                    } while (dtcur44.moveToNext());
                                }
                                dtcur44.close();
                                ++oo;
                            }
                        }
                    }
                } while (dcur4.moveToNext());
            }
            dcur4.close();
            sqdum1.close();
            dallinfo.close();
            // The adapter is cleared only after the opening balance is known, so a failed scan
            // leaves the old rows in place.
            adapter.clear();
            adapter.notifyDataSetChanged();
            databaseHelper = new dbhelperienew(ielistactivity.this);
            sqLiteDatabase = databaseHelper.getWritableDatabase();
            String grandTotal2 = "0";
            int pos = 0;
            double total = 0;
            Cursor cursor = databaseHelper.getMonthdetails_sorted(month, year, sqLiteDatabase);
            // The adapter is reattached only when the month has rows; for an empty month the
            // cleared adapter leaves the list empty.
            if (cursor.moveToFirst()) {
                pos = 0;
                do {
                    String num = Integer.toString(pos);
                    String id = cursor.getString(0);
                    String date = cursor.getString(1);
                    String month1 = cursor.getString(2);
                    String year1 = cursor.getString(3);
                    String category = cursor.getString(5);
                    String amt = cursor.getString(6);
                    double amtt = Double.parseDouble(amt);
                    String amt1 = dFormat.format(amtt);
                    String inex = cursor.getString(4);
                    String type = cursor.getString(7);

                    double jan = Double.parseDouble(amt);
                    // A row that is neither Income nor Expense keeps the previous total and shows
                    // it as its balance.
                    if (inex.equals("Income")) {//If this result is incom
                        total = totald + jan;
                    }
                    if (inex.equals("Expense")) {//if this result is expense
                        total = totald - jan;
                    }

                    grandTotal2 = dFormat.format(total);
                    String description = cursor.getString(9);

                    newproviderclass np = new newproviderclass(num, date, month1, year1, amt1,grandTotal2, category, type, description, inex, id);
                    adapter.add(np);

                    ++pos;
                    // The row's balance becomes the base for the next row.
                    totald = total;
                    total = totald;

                } while (cursor.moveToNext());
                listView.setAdapter(adapter);
            }
            cursor.close();
            sqLiteDatabase.close();
            databaseHelper.close();
        }
        catch (Exception e){}
    }
    /**
     * After a delete, shifts every later row's id down by one and recomputes its stored balance
     * from the balance of the row just before the deleted one. With id 5 deleted and row 4 holding
     * 100, row 6, an Income of 20, becomes id 5 with 120, and row 7, an Expense of 50, becomes id
     * 6 with 70. The running total is right only if getListforie returns rows by ascending id.
     */
    public void updateafterdelie(String num){
        try {
            // num is the deleted id; r is the first id after it and r1 the id before it.
            int lo = Integer.parseInt(num);
            int r = lo+1;
            int r1 = lo-1;
            String nextId = Integer.toString(r);
            String prevId = Integer.toString(r1);
            double total=0.0;
            String amount="0.0";
            databaseHelper = new dbhelperienew(ielistactivity.this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            Cursor cursor = databaseHelper.getListforie(sqLiteDatabase);
            // Deleting id 0 leaves no earlier row to start from, so updatebalie recomputes every
            // row instead.
            if(lo!=0) {
                if (cursor.moveToFirst()) {
                    do {
                        // amount is reset on every row, so a later row that is neither Income nor
                        // Expense is written with 0.0 as its balance.
                        amount="0.0";
                        String id = cursor.getString(0);
                        int op = Integer.parseInt(id);
                        if (op == r1) {                //entry just before the deleted one: take its balance
                            String tot = cursor.getString(8);
                            // When no row carries id lo minus one, as when id 1 is deleted, total
                            // stays 0.0 and the later balances restart from zero.
                            total = Double.parseDouble(tot);
                        } else if (op >= r) {
                            // r12 is the new id, one less than the current id.
                            String r12 = Integer.toString(op - 1);
                            String date = cursor.getString(1);
                            String month = cursor.getString(2);
                            String year = cursor.getString(3);
                            String inex = cursor.getString(4);
                            String category = cursor.getString(5);
                            String amm = cursor.getString(6);
                            double uu = Double.parseDouble(amm);
                            String type = cursor.getString(7);
                            String tot = cursor.getString(8);
                            String description = cursor.getString(9);
                            String time = cursor.getString(10);
                            String realpath = cursor.getString(11);
                            String path = cursor.getString(12);
                            String pt = cursor.getString(13);
                            if(inex.equals("Income")) {
                                total = total + uu;
                                amount = Double.toString(total);
                            }
                            else if(inex.equals("Expense")) {
                                total = total - uu;
                                amount = Double.toString(total);
                            }

                            // updateinformationsdel receives the new id and the row's current id,
                            // then the fields with the recomputed balance, then the same fields
                            // with the stored balance from column 8, then the open database.
                            databaseHelper.updateinformationsdel(r12, id, date, month, year, inex, category, amm, type, amount, description, time, realpath, path, pt,
                                    date, month, year, inex, category, amm, type, tot, description, time, realpath, path, pt, sqLiteDatabase);
                        }
                    }while (cursor.moveToNext());
                }
            }
            else{
                updatebalie();
            }
            cursor.close();
            sqLiteDatabase.close();
            databaseHelper.close();
        } catch (Exception e) {}
    }
    /**
     * Recomputes every stored balance from the first row onward and passes each row's id minus one
     * as its new id, so deleting id 0 shifts rows 1, 2, 3 to 0, 1, 2. The row with id 1 starts the
     * balance at its own amount, negative for an Expense; each later row adds or subtracts its
     * amount. Rows with an id of 0 or less, and rows that are neither Income nor Expense, are not
     * written.
     */
    public void updatebalie(){
        Cursor cursor1 = null;
        try {
            double total=0.0;
            databaseHelper = new dbhelperienew(this);
            sqLiteDatabase1 = databaseHelper.getWritableDatabase();
            cursor1 = databaseHelper.getListforie(sqLiteDatabase1);
            if(cursor1.moveToFirst()){
                do{
                    String id=cursor1.getString(0);
                    String date = cursor1.getString(1);
                    String month = cursor1.getString(2);
                    String year = cursor1.getString(3);
                    String inex = cursor1.getString(4);
                    String category = cursor1.getString(5);
                    String amm = cursor1.getString(6);
                    double uu = Double.parseDouble(amm);
                    String type = cursor1.getString(7);
                    String tot = cursor1.getString(8);
                    String description = cursor1.getString(9);
                    String time = cursor1.getString(10);
                    String realpath = cursor1.getString(11);
                    String path = cursor1.getString(12);
                    String pt = cursor1.getString(13);
                    // abs is the row's new id; it also decides whether the row starts the balance
                    // or continues it.
                    int abs=Integer.parseInt(id)-1;
                    String cc = Integer.toString(abs);
                    // For the row with id 1, an Income of 100 gives a balance of 100 and an
                    // Expense of 30 gives -30.
                    if(abs==0) {
                        if (inex.equals("Income")) {
                            total = uu;
                            bal = Double.toString(total);
                            databaseHelper.updateinformationsdel(cc, id, date, month, year, inex, category, amm, type, bal, description, time, realpath, path, pt,
                                    date, month, year, inex, category, amm, type, tot, description, time, realpath, path, pt, sqLiteDatabase1);
                        }
                        if (inex.equals("Expense")) {
                            total = -uu;
                            bal = Double.toString(total);
                            databaseHelper.updateinformationsdel(cc, id, date, month, year, inex, category, amm, type, bal, description, time, realpath, path, pt,
                                    date, month, year, inex, category, amm, type, tot, description, time, realpath, path, pt, sqLiteDatabase1);
                        }
                    }
                    // Each later row continues the total: after 100, an Expense of 30 gives 70.
                    if(abs>0) {
                        if (inex.equals("Income")) {
                            total = total + uu;
                            bal = Double.toString(total);
                            databaseHelper.updateinformationsdel(cc, id, date, month, year, inex, category, amm, type, bal, description, time, realpath, path, pt,
                                    date, month, year, inex, category, amm, type, tot, description, time, realpath, path, pt, sqLiteDatabase1);
                        }
                        if (inex.equals("Expense")) {
                            total = total - uu;
                            bal = Double.toString(total);
                            databaseHelper.updateinformationsdel(cc, id, date, month, year, inex, category, amm, type, bal, description, time, realpath, path, pt,
                                    date, month, year, inex, category, amm, type, tot, description, time, realpath, path, pt, sqLiteDatabase1);
                        }
                    }
                }while (cursor1.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            // The finally block closes the cursor, database and helper even when a row fails to
            // parse.
            if (cursor1 != null) {
                cursor1.close();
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
     * Called with a tapped list row: highlights it, finds the matching adapter item through the id
     * held in the row's hidden text, and opens IEentry with every field of that entry for editing.
     */
    public void editie(View view) {
        try {
            RelativeLayout linearLayout = (RelativeLayout) view.findViewById(R.id.relative1);
            // The tapped row is tinted before the edit screen opens.
            linearLayout.setBackgroundColor(Color.parseColor("#fafad2"));
            TextView tvdate = (TextView) view.findViewById(R.id.textView3);
            TextView tvmonth = (TextView) view.findViewById(R.id.textView31);
            TextView tvyear = (TextView) view.findViewById(R.id.textView37);
            TextView amountView = (TextView) view.findViewById(R.id.textView38);
            TextView tvid = (TextView) view.findViewById(R.id.textView40);
            TextView subView = (TextView) view.findViewById(R.id.textView42);
            TextView modeView = (TextView) view.findViewById(R.id.textView43);
            TextView tvinex = (TextView) view.findViewById(R.id.textView45);
            TextView desView = (TextView) view.findViewById(R.id.textView44);
            String storedate = tvdate.getText().toString();
            String storemonth = tvmonth.getText().toString();
            String storeyear = tvyear.getText().toString();
            String amountText = amountView.getText().toString();
            String storeid = tvid.getText().toString();
            String subText = subView.getText().toString();
            String storeinex = tvinex.getText().toString();
            String desText = desView.getText().toString();
            int y = listView.getCount();
            String modeText = modeView.getText().toString();
            // The adapter is searched for the item whose getId equals the id shown in the tapped
            // row.
            for (int lo = 0; lo < listView.getCount(); lo++) {
                newproviderclass info = (newproviderclass) adapter.getItem(lo);
                String date1 = info.getDate();
                String month = info.getMonth();
                String year1 = info.getYear();
                String amount1 = info.getAmt();
                String inex22 = info.getInex();
                String category = info.getSub();
                String mode = info.getType();
                String description = info.getDes();
                String num = info.getNum();
                String id12 = info.getId();
                if (id12.equals(storeid)) {
                    Intent r = new Intent(this, IEentry.class);
                    r.putExtra("jan1h", month);
                    r.putExtra("jan2h", amount1);
                    r.putExtra("jan3h", num);
                    databaseHelper = new dbhelperienew(this);
                    sqLiteDatabase = databaseHelper.getWritableDatabase();
                    // getiddetails looks up the entry by getNum; columns 12 and 11 hold its
                    // attachment paths. When no row matches, the intent carries No attachment and
                    // an empty real path.
                    Cursor cursor = databaseHelper.getiddetails(num, sqLiteDatabase);
                    if (cursor.moveToFirst()) {
                        String path1 = cursor.getString(12);
                        String realpath1 = cursor.getString(11);
                        r.putExtra("path1", path1);
                        r.putExtra("realpath", realpath1);
                    } else {
                        r.putExtra("path1", "No attachment");
                        r.putExtra("realpath", "");
                    }
                    cursor.close();
                    sqLiteDatabase.close();
                    databaseHelper.close();
                    r.putExtra("jan4h", category);
                    r.putExtra("jan5h", mode);
                    r.putExtra("jan6h", inex22);
                    // The scroll state, filter array and selected month go with the intent. array
                    // is put under array1, the same key onCreate reads on a hijan4 launch.
                    r.putExtra("liru", listView.onSaveInstanceState());
                    // valuef tells the edit screen whether the entry is Income, mira, or anything
                    // else, tomas.
                    if (inex22.equals("Income"))
                        r.putExtra("valuef", "mira");
                    else
                        r.putExtra("valuef", "tomas");
                    r.putExtra("jan7h", description);
                    r.putExtra("jan0h", date1);
                    r.putExtra("janhh", year1);
                    r.putExtra("count1h", y);
                    r.putExtra("array1", array);
                    r.putExtra("wemonth", selected_month);
                    r.putExtra("weyear", selected_year);
                    startActivity(r);
                }
            }
        } catch (Exception e) {
        }
    }
    /**
     * Starts MainActivity instead of calling the superclass method, so this screen is not finished
     * here.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(ielistactivity.this, MainActivity.class);
        startActivity(i);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.twodots,menu);
        return super.onCreateOptionsMenu(menu);
    }
    /**
     * Opens the info dialog, the date filter dialog or the payment-mode checkbox dialog, or goes
     * to MainActivity. Any other item, including the up arrow enabled in onCreate, goes through
     * onBackPressed; every item is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id==R.id.info){
            InfoDisplay infoDisplay = new InfoDisplay();
            infoDisplay.show(getSupportFragmentManager(),"info");
        }
        else if(id==R.id.filter_date){
            Filterdate_dialog filterdate_dialog = new Filterdate_dialog();
            filterdate_dialog.show(getSupportFragmentManager(),"filterdate");
        }
        else if (id==R.id.home1){
            Intent r = new Intent(this,MainActivity.class);
            startActivity(r);
        }
        else if(id==R.id.filter){
            // The shared checkbox selection is cleared so the dialog starts with nothing ticked.
            adapter_checkbox.selection.clear();
            Checkboxdialog1 checkboxdialog = new Checkboxdialog1();
            checkboxdialog.show(getSupportFragmentManager(),"checkbox");
        }
        else{
            onBackPressed();
        }
        return true;
    }
    /**
     * Required by one of the implemented dialog interfaces; nothing happens here.
     */
    @Override
    public void textpassed(String input) {

    }
    /**
     * Called by the date filter dialog with three date parts; opens Filter_category with those
     * parts, the current month and year, the scroll state and the filter array.
     */
    @Override
    public void passcate(String fd,String sd,String td) {
        Intent e = new Intent(this,Filter_category.class);
        e.putExtra("filterdate","filterdate");
        e.putExtra("jandate",fd);
        e.putExtra("janmonth",sd);
        e.putExtra("janyear",td);
        e.putExtra("wemonth",month);
        e.putExtra("weyear",year);
        e.putExtra("oi",10);
        e.putExtra("i2",listView.onSaveInstanceState());
        e.putExtra("arrb",array);
        startActivity(e);
    }
    /**
     * Called by the checkbox dialog with the ticked payment modes. It parses the spinner label
     * into month and year, stores the modes in both filter arrays, updates the label and rebuilds
     * the list. With Select month chosen nothing changes.
     */
    @Override
    public void passcheckbox(ArrayList<String> a) {
        String monthLabel = spinner.getSelectedItem().toString();
        if (monthLabel.equals("Select month")) {
        } else {
            if (monthLabel.contains("Jan"))
                month = "1";
            else if (monthLabel.contains("Feb"))
                month = "2";
            else if (monthLabel.contains("Mar"))
                month = "3";
            else if (monthLabel.contains("Apr"))
                month = "4";
            else if (monthLabel.contains("May"))
                month = "5";
            else if (monthLabel.contains("June"))
                month = "6";
            else if (monthLabel.contains("July"))
                month = "7";
            else if (monthLabel.contains("Aug"))
                month = "8";
            else if (monthLabel.contains("Sep"))
                month = "9";
            else if (monthLabel.contains("Oct"))
                month = "10";
            else if (monthLabel.contains("Nov"))
                month = "11";
            else if (monthLabel.contains("Dec"))
                month = "12";
            // The year is the text after the first space, with spaces removed, as in the spinner
            // listener.
            int ib = monthLabel.indexOf(" ");
            year = monthLabel.substring(ib);
            year = year.replaceAll(" ", "");
            int nn = a.size();
            // All slots are cleared first so modes ticked in an earlier choice do not stay
            // selected.
            for(int i=0;i<array1.length;i++){
                array1[i] = "";
                array[i] = "";
            }
            // The ticked names fill the first slots in order. More names than payment modes would
            // run past the end of array1 and throw.
            for(int i=0;i<nn;i++){
                array1[i] = a.get(i);
            }
            for(int i=0;i<nn;i++){
                array[i] = array1[i];
            }
            int nb=0;
            for(int i=0;i<array1.length;i++){
                if(!array1[i].equals(""))
                    nb++;
            }
            // arrayw keeps the filled slots at their own positions; since the names fill the first
            // slots, every one fits.
            arrayw = new String[nb];
            for(int i=0;i<array1.length;i++){
                if(!array1[i].equals(""))
                    arrayw[i]=array1[i];
            }
            String t = Arrays.toString(arrayw);
            // Any null text from unfilled arrayw slots is removed from the label.
            String t1 = t.replaceAll("null","");
            // Nothing ticked shows all modes. After this assignment array and array1 refer to the
            // same array instance.
            if(nn==0){
                array=array1;
                filterLabel.setText("All");
                repeating1(month,year);
                int y = listView.getCount();
                if (y == 0) {
                    emptyMessageView.setText("No entries found");
                }
                else {
                    emptyMessageView.setText("");
                }
            }
            else if(nn>0){
                // The label shows the ticked names, and the opening balance counts only rows whose
                // mode matches a slot of array.
                filterLabel.setText(t1);
                double totald = 0.0;
                DecimalFormat dFormat = new DecimalFormat("#,###,###.##");
                list_one.clear();
                int io = Integer.parseInt(year);
                // io ends up equal to the year, so earlier years count in full and the chosen year
                // only up to the month before the chosen one.
                io = Integer.parseInt(month) - 1;
                if (io == 0) {
                    io = Integer.parseInt(year);
                } else
                    io = Integer.parseInt(year);
                dbhelperienew dallinfo = new dbhelperienew(getApplicationContext());
                SQLiteDatabase sqdum1 = dallinfo.getReadableDatabase();
                Cursor dcur4 = dallinfo.getListforie(sqdum1);
                String ab1 = Integer.toString(io);
                if (dcur4.moveToFirst()) {
                    do {
                        String ab = ab1;
                        String du2 = dcur4.getString(3);
                        if (!(list_one.contains(du2))) {        //to avoid repetitive years
                            list_one.add(du2);
                            if (Integer.parseInt(du2) < io) {
                                int oo = 1;
                                do {
                                    String zo = Integer.toString(oo);
                                    Cursor dtcur44 = dallinfo.getMonthdetails_sorted(zo, du2,sqdum1);
                                    if (dtcur44.moveToFirst()) {
                                        do {
                                            String ama = dtcur44.getString(6);
                                            double amtt = Double.parseDouble(ama);
                                            String format = (dFormat.format(amtt));
                                            String iu = dtcur44.getString(4);
                                            double jan = Double.parseDouble(ama);
                                            type = dtcur44.getString(7);
                                            for (int j = 0; j < paymentModeCount; j++) {
                                                // A row counts once for each slot that matches its
                                                // mode.
                                                if(!array[j].equals("") && type.equals(array[j])) {
                                                    if (iu.equals("Income")) {//If this result is incom
                                                        totald = totald + jan;
                                                    }
                                                    if (iu.equals("Expense")) {//if this result is expense
                                                        totald = totald - jan;
                                                    }
                                                }

                                            }
                                        } while (dtcur44.moveToNext());
                                    }
                                    dtcur44.close();
                                    ++oo;
                                } while (oo <=12);
                            } else if (Integer.parseInt(du2) == io) {
                                int oo = 1;
                                while (oo < Integer.parseInt(month)) {
                                    String zo = Integer.toString(oo);
                                    Cursor dtcur44 = dallinfo.getMonthdetails_sorted(zo, du2,sqdum1);
                                    if (dtcur44.moveToFirst()) {
                                        do {
                                            String ama = dtcur44.getString(6);
                                            double amtt = Double.parseDouble(ama);
                                            String format = (dFormat.format(amtt));
                                            String iu = dtcur44.getString(4);
                                            double jan = Double.parseDouble(ama);
                                            type = dtcur44.getString(7);
                                            for (int j = 0; j < paymentModeCount; j++) {
                                                if(!array[j].equals("") && type.equals(array[j])) {
                                                    if (iu.equals("Income")) {//If this result is incom
                                                        totald = totald + jan;
                                                    }
                                                    if (iu.equals("Expense")) {//if this result is expense
                                                        totald = totald - jan;
                                                    }
                                                }

                                            }
                                        } while (dtcur44.moveToNext());
                                    }
                                    dtcur44.close();
                                    ++oo;
                                }
                            }
                        }
                    } while (dcur4.moveToNext());
                }
                dcur4.close();
                sqdum1.close();
                dallinfo.close();
                // The adapter is emptied after the opening balance is known and then refilled with
                // the month's matching rows.
                adapter.clear();
                adapter.notifyDataSetChanged();
                databaseHelper = new dbhelperienew(ielistactivity.this);
                sqLiteDatabase = databaseHelper.getReadableDatabase();
                String grandTotal2 = "0";
                int pos = 0;
                double total = 0;
                Cursor cursor = databaseHelper.getMonthdetails_sorted(month, year, sqLiteDatabase);
                if (cursor.moveToFirst()) {
                    pos = 0;
                    do {
                        String num = Integer.toString(pos);
                        String id = cursor.getString(0);
                        String date = cursor.getString(1);
                        String month1 = cursor.getString(2);
                        String year1 = cursor.getString(3);
                        String category = cursor.getString(5);
                        String amt = cursor.getString(6);
                        double amtt = Double.parseDouble(amt);
                        String amt1 = dFormat.format(amtt);
                        String type = cursor.getString(7);
                        String description = cursor.getString(9);
                        String inex = cursor.getString(4);
                        // The month's rows are checked against array1, which holds the same names
                        // as array after the copy above.
                        for(int k=0;k<paymentModeCount;k++){
                            if(!array1[k].equals("") && type.equals(array1[k])){
                                double jan = Double.parseDouble(amt);
                                if(inex.equals("Income")) {//If this result is incom
                                    total = totald + jan;
                                }
                                if(inex.equals("Expense")) {//if this result is expense
                                    total = totald - jan;
                                }
                                grandTotal2 = dFormat.format(total);
                                newproviderclass np = new newproviderclass(num, date, month1, year1, amt1,
                                        grandTotal2, category, type, description, inex, id);
                                adapter.add(np);
                                ++pos;
                                // The new balance carries to the next listed row; for an opening
                                // balance of 500, an Expense of 80 shows 420.
                                totald = total;
                                total = totald;
                            }
                        }
                    } while (cursor.moveToNext());
                }
                listView.setAdapter(adapter);

                cursor.close();
                sqLiteDatabase.close();
                databaseHelper.close();
                // The empty message here reads No entries found, since a filter may hide every row
                // of the month.
                int y = listView.getCount();
                if (y == 0) {
                    emptyMessageView.setText("No entries found");
                }
                else {
                    emptyMessageView.setText("");
                }
            }
        }
    }
}
