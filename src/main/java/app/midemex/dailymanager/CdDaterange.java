/*
 * Lists one account's entries between a start and an end date with a running balance, narrowed by
 * payment mode and by credit and debit category. The account name, the date parts and the filters
 * sit in fields. They are filled from the launching Intent or by the filter and date callbacks,
 * which rebuild the list through function_one or, in datepassed, the same build written inline. A
 * build walks each year from CDdbHelpernew, then months 1 to 12, adding matching rows to
 * CDdataAdapter. textpassed3 deletes a long-pressed entry, renumbers and rebalances later ones and
 * rewrites the account's CSV file, while editie hands an entry and the filter state to CDentry.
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

public class CdDaterange extends AppCompatActivity implements Date_Startend.OnPassingdate ,DialogDisplay2.OnPassingText2    ,
        Checkboxdialog1.Oncheckbox1 ,Checkboxdialog_incexpcd.Oncheckbox1 ,Checkboxdialog_incexpcd1.Oncheckbox1 ,dialog_paymentdetails_cd3.OnPassingText {
    /**
     * Tapping dater opens the Date_Startend dialog. filterText shows the chosen payment modes, or
     * "All" when none is chosen, and paymentdetails forwards its text.
     */
    TextView dater;
    /**
     * incselect and expselect each open a checkbox dialog, Checkboxdialog_incexpcd and
     * Checkboxdialog_incexpcd1 respectively, after clearing the shared selection list.
     */
    TextView filterText, incselect, expselect;
    /**
     * This starts as the row count of Paymentmode_db (passcheckbox may enlarge it). It sizes
     * array and array1 and bounds every loop over the payment-mode filter.
     */
    int paymentModeCount = 0;
    ListView listView;
    /**
     * Only updatebalie writes this field, storing each balance it recomputes; the list build keeps
     * its own running total instead.
     */
    String balance = "0";
    Button firstButton, secondButton;
    /**
     * Shows "No Entries Yet !!" when the list view has no rows and is blanked otherwise; it is
     * reset after every rebuild.
     */
    TextView emptyMessageText;
    /**
     * Adapter position of the last long-pressed row. The long-click listener stores it and
     * textpassed3 reads it to find the entry to delete, so the list must not be rebuilt between
     * the two.
     */
    int position1;
    /**
     * One adapter instance is kept for the activity's life; every build clears it and refills it
     * in place.
     */
    CDdataAdapter dataAdapter;
    /**
     * Payment-mode filter: each non-empty slot names one mode to keep and "" marks an unused slot.
     * onCreate replaces this 1000-slot array with one sized to paymentModeCount before any loop
     * reads it.
     */
    String[] array = new String[1000];
    /**
     * Working copy that passcheckbox fills first; array is then copied from it slot by slot, so
     * the two hold the same entries afterwards.
     */
    String[] array1 = new String[1000];
    /**
     * Holds only the non-empty filter entries, so that Arrays.toString gives the bracketed text
     * shown in filterText.
     */
    String[] arrayw = new String[1000];
    /**
     * Handle opened by whichever method is talking to the database at the moment. Each of those
     * methods reassigns it and closes it again on its normal path.
     */
    SQLiteDatabase sqLiteDatabase ;
    String name;
    CDdbHelpernew dbhelperiee,databaseHelper;
    /**
     * Years already expanded during a list build, so a year that appears on several rows of the
     * outer cursor is queried month by month only once. Every build clears it first.
     */
    List<String> list_one = new ArrayList<String>();
    /**
     * sqLiteDatabase1 is the writable handle used by updatebalie, and sqLiteDatabasee is the
     * handle used while exporting the CSV file.
     */
    SQLiteDatabase sqLiteDatabase1,sqLiteDatabasee;
    /**
     * Start (ds) and end (de) year, month and day as strings. They stay null until the Intent or
     * datepassed supplies them, and a null part makes a list build stop at its first parse with
     * the "Select date range" toast.
     */
    String dsyr,dsmon,dsdate,deyr,demon,dedate;
    /**
     * Credit categories to keep, consulted only while incpo is 1. A credit row is added once for
     * each slot whose text equals the row's type, and unused slots hold "" or, before the first
     * selection, null.
     */
    public String[] incarray = new String[1000];
    /**
     * Staging copy for passcheckbox2; incarrayw receives the non-empty entries for display in
     * paymentdetails.
     */
    String[] incarray1 = new String[1000];
    String[] incarrayw = new String[1000];
    /**
     * Debit categories to keep, used like incarray but only while exppo is 1.
     */
    public String[] exparray = new String[1000];
    /**
     * Staging copy for passcheckbox1; exparrayw receives the non-empty entries for paymentdetails.
     */
    String[] exparray1 = new String[1000];
    String[] exparrayw = new String[1000];
    /**
     * 1 turns the credit (incpo) or debit (exppo) category filter on. Any other value lets every
     * credit or debit row through without looking at the category arrays.
     */
    public int incpo=0;
    public int exppo=0;
    /**
     * Sizes the payment filter from the payment-mode table, restores state from the Intent when it
     * carries "cddaterange", wires the row and header listeners and builds the first list. The
     * order matters: the filter arrays must be sized before function_one loops over
     * paymentModeCount slots.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cd_daterange);
        // The up arrow is not one of the three menu ids, so onOptionsItemSelected sends it through
        // its final else to onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        emptyMessageText=(TextView)findViewById(R.id.bv);
        filterText=(TextView)findViewById(R.id.gf);
        incselect =(TextView)findViewById(R.id.incselect1);
        expselect=(TextView)findViewById(R.id.expselect1);
        dater = (TextView)findViewById(R.id.dateranger);

         // Only the row count of Paymentmode_db is used here. The do/while steps the cursor once
         // per row, so an empty table leaves paymentModeCount at 0.
         Paymentmode_db db1=new Paymentmode_db(this);
        SQLiteDatabase sqLiteDatabase1=db1.getReadableDatabase();
        Cursor cursor=db1.getList(sqLiteDatabase1);
        if(cursor.moveToFirst())
        {
            do{
                paymentModeCount++;
            }while(cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase1.close();
        db1.close();
        // Both arrays get exactly one slot per payment mode and are set to "", so the equals("")
        // checks below never meet a null slot.
        array1=new String[paymentModeCount];

        array=new String[paymentModeCount];
        for (int l=0;l<array1.length;l++)
        {
            array1[l]="";
            array[l]="";

        }

        // When the Intent has no extras, getExtras returns null and the first call throws. The
        // empty catch then leaves the filter blank, name null and filterText as laid out.
        try {

            Bundle extras = getIntent().getExtras();
            // "cddaterange" marks a return from another screen that sends back the whole filter,
            // category and date state under the keys read below.
            if (extras.getString("cddaterange") != null) {
                name = extras.getString("names");
                // The incoming array replaces the one sized above. It must hold at least
                // paymentModeCount slots, because the loops read that many.
                array = extras.getStringArray("drarray");

                // The category arrays and their on/off flags come back together. Bundle.getInt
                // gives 0 when a flag key is absent, which leaves that category filter off.
                incarray = extras.getStringArray("drcmsinc");
                exparray = extras.getStringArray("drcmsexp");
                incpo = extras.getInt("drcmsincpo");
                exppo = extras.getInt("drcmsexppo");

                dsyr = extras.getString("dsyr");
                dsmon = extras.getString("dsmon");
                dsdate = extras.getString("dsdate");
                deyr = extras.getString("deyr");
                demon = extras.getString("demon");
                dedate = extras.getString("dedate");


                // b counts the selected modes. When the selections sit in the first b slots, as
                // passcheckbox stores them, copying by the same index fills arrayw exactly.
                int b = 0;
                for (int i = 0; i < array.length; i++) {
                    if (!(array[i].equals(""))) {
                        b++;
                    }
                }

                arrayw = new String[b];
                for (int i = 0; i < array.length; i++) {
                    if (!(array[i].equals(""))) {
                        arrayw[i] = array[i];
                    }
                }
                String newnew = Arrays.toString(arrayw);
                // l counts empty slots among the first paymentModeCount. Fewer than
                // paymentModeCount means some mode is chosen and the list of names is shown; all
                // empty means "All". With paymentModeCount 0, l is 0 and the "All" case applies.
                int l = 0;
                for (int i = 0; i < paymentModeCount; i++) {
                    if (array[i].equals("")) {
                        l++;
                    }
                }
                if (l >= 0 && l < paymentModeCount) {
                    filterText.setText(newnew);
                }
                else if (l==paymentModeCount)
                {
                    filterText.setText("All");
                }



            } else {
                // No saved state: every slot stays "", so the first build does not filter by
                // payment mode.
                for (int o = 0; o < paymentModeCount; o++) {
                    array[o] = "";
                }
                filterText.setText("All");

            }
        }
        catch(Exception e){}


        try {
            listView = (ListView) findViewById(R.id.listview2);                //initializing listview
            // Rows use R.layout.ielistitems. function_one and datepassed clear and refill this
            // adapter rather than creating a new one.
            dataAdapter = new CDdataAdapter(this, R.layout.ielistitems);
            listView.setAdapter(dataAdapter);
            listView.setLongClickable(true);             //To enable longclick

            // A long press only remembers the position and opens DialogDisplay2; the deletion
            // itself happens later in textpassed3. Returning false leaves the long press
            // unconsumed.
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                    DialogDisplay2 newselection = new DialogDisplay2();

                    newselection.show(getSupportFragmentManager(), "my_dialog1");

                    position1=position;


                    return false;
                }
            });
        }
        catch(Exception e){}

        incselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The static adapter_checkbox.selection is shared by all three checkbox dialogs
                // opened in this class, so it is emptied before each one is shown and earlier
                // picks are not carried over.
                adapter_checkbox.selection.clear();

                Checkboxdialog_incexpcd checkbox_delete = new Checkboxdialog_incexpcd();
                checkbox_delete.show(getSupportFragmentManager(), "checkbox");

            }

        });

        expselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // Same reset as for incselect, done before the second category dialog opens.
                adapter_checkbox.selection.clear();

                Checkboxdialog_incexpcd1 checkbox_delete = new Checkboxdialog_incexpcd1();
                checkbox_delete.show(getSupportFragmentManager(), "checkbox");


            }

        });

        dater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The picked range is handed back through the date callback, which validates it
                // before storing it.
                Date_Startend getitems = new Date_Startend();
                getitems.show(getSupportFragmentManager(), "daternger");

            }
        });
        // Runs on every start. When no dates are known yet, it only shows the "Select date range"
        // toast and leaves the list empty.
        function_one(array);
        try {
            Bundle extras = getIntent().getExtras();
            if (extras.getString("cddaterange") != null) {
                // Restores the scroll position sent under "datepar" on the rows built above.
                listView.onRestoreInstanceState(extras.getParcelable("datepar"));
            }

        }

        catch (Exception e)
        {

        }


        // The empty message is set here as well as inside function_one because function_one skips
        // that step when it fails and shows the toast instead.
        if(listView.getCount()==0)
        {
            emptyMessageText.setText("No Entries Yet !!");
        }
        else
        {
            emptyMessageText.setText("");
        }

    }

    /**
     * Receives a new range. All six parts must parse as integers before any field changes; if one
     * fails, the old range is kept and the toast appears. It then runs the same two-branch build
     * as function_one, with the array field as the payment filter.
     */
    @Override
    public void datepassed(String dsyr, String dsmon, String dsdate, String deyr, String demon, String dedate) {

        try {
            Integer.parseInt(dsyr);
            Integer.parseInt(dsmon);
            Integer.parseInt(dsdate);
            Integer.parseInt(deyr);
            Integer.parseInt(demon);
            Integer.parseInt(dedate);

            this.dsyr = dsyr;
            this.dsmon = dsmon;
            this.dsdate = dsdate;
            this.deyr = deyr;
            this.demon = demon;
            this.dedate = dedate;

            // Joining year, month and day gives one number that orders like the date when month
            // and day arrive as two digits. jkp, from the ds parts, is the lower bound and jlp,
            // from the de parts, the upper bound.
            String endate = this.dsyr + this.dsmon + this.dsdate;
            String startdate = this.deyr + this.demon + this.dedate;

            int jkp = Integer.parseInt(endate);
            int jlp = Integer.parseInt(startdate);

            int l = 0;
            for (int i = 0; i < paymentModeCount; i++) {
                if (array[i].equals("")) {
                    l++;
                }
            }

            // Filtered build: besides the date and category checks, a row must match one of the
            // selected payment modes.
            if (l >= 0 && l < paymentModeCount) {

                list_one.clear();
                dataAdapter.clear();
                dataAdapter.notifyDataSetChanged();

                // k numbers the rows actually added, and puk carries the running balance over
                // those rows. It starts at 0 and does not use the balance stored in the database.
                int k = 0;
                double puk = 0;
                databaseHelper = new CDdbHelpernew(getApplicationContext());       //initializing database
                sqLiteDatabase = databaseHelper.getReadableDatabase();
                Cursor cursor = databaseHelper.getListContents_sorted(name, sqLiteDatabase);

                // The outer cursor only supplies years from column 4; each new year is then
                // expanded one month at a time.
                if (cursor.moveToFirst()) {
                    do {
                        String myear = cursor.getString(4);
                        if (!list_one.contains(myear)) {
                            list_one.add(myear);
                            for (int month_no = 1; month_no <= 12; month_no++) {
                                Cursor cursor1 = databaseHelper.getMonthdetails_sorted(name, Integer.toString(month_no), myear, sqLiteDatabase);
                                if (cursor1.moveToFirst()) {
                                    do {


                                        // Columns read are 0 entry number, 2 day, 3 month, 4 year,
                                        // 5 type, 6 amount and 7 payment mode. Column 9 is read
                                        // only when the row is added. A non-numeric amount, day,
                                        // month or year throws and ends the whole build.
                                        String k73 = Integer.toString(k);
                                        String k77 = cursor1.getString(0);
                                        String k74 = cursor1.getString(2);
                                        String k75 = cursor1.getString(3);
                                        String yearss = cursor1.getString(4);
                                        String k78 = cursor1.getString(6);
                                        String k70 = cursor1.getString(5);
                                        String k79 = cursor1.getString(7);
                                        double amount = Double.parseDouble(k78);

                                        DecimalFormat f1;
                                        // With this pattern 1234567.891 prints as "1,234,567.89"
                                        // and 1200.0 as "1,200". The same formatter turns the
                                        // running balance into its text.
                                        f1 = new DecimalFormat("#,###,###.##");
                                        String amount_dp = f1.format(amount);

                                        int numberfirst = Integer.parseInt(k74);
                                        int nummonth = Integer.parseInt(k75);
                                        int numfinyear = Integer.parseInt(yearss);
                                        String month1 = k75;
                                        String dates = k74;

                                        // Month and day are padded to two digits so the joined
                                        // number has a fixed layout. Month 4 and day 7 become "04"
                                        // and "07", giving the year followed by 0407, which sorts
                                        // below the year followed by 0501.
                                        if (nummonth < 10) {
                                            month1 = "0" + Integer.parseInt(k75);
                                        } else {
                                            month1 = k75;
                                        }
                                        if (numberfirst < 10) {
                                            dates = "0" + Integer.parseInt(k74);

                                        } else {
                                            dates = k74;
                                        }
                                        String date_fin1 = Integer.toString(numfinyear) + month1 + dates;
                                        int finals = Integer.parseInt(date_fin1);

                                        // Both bounds are inclusive. If the bounds are a year
                                        // followed by 0401 and the same year followed by 0430, a
                                        // row at that year followed by 0407 passes, while one
                                        // followed by 0501 does not.
                                        if (finals >= jkp && finals <= jlp) {

                                            // A row is added once for each selected slot equal to
                                            // its payment mode, so the number of matching slots
                                            // sets how many times it appears.
                                            for (int i1 = 0; i1 < paymentModeCount; i1++) {
                                                if (!array[i1].equals("") && (k79).equals(array[i1])) {
                                                    double ko = Double.parseDouble(k78);
                                                    // A type equal to "Credit" or starting with "C - "
                                                    // adds to the balance; "Debit" or "D - " subtracts.
                                                    // A type matching neither is not shown, and the two
                                                    // tests cannot both succeed.
                                                    if (k70.equals("Credit") || k70.startsWith("C - ")) {

                                                        // With the credit filter on, the row is added once
                                                        // for each incarray slot equal to its type. With no
                                                        // equal slot it is dropped and the balance is not
                                                        // changed.
                                                        if (incpo == 1) {
                                                            for (int u = 0; u < incarray.length; u++) {
                                                                if ((k70.equals(incarray[u]))) {
                                                                    puk = puk + ko;
                                                                    String k80 = cursor1.getString(9);
                                                                    String balanceText = f1.format(puk);


                                                                    // The provider gets k as position text, the account
                                                                    // name, the raw day, month and year, the type, the
                                                                    // formatted amount, the balance so far, the payment
                                                                    // mode, column 9 and the entry number.
                                                                    newCDprovider dprovider = new newCDprovider(k73, name, k74, k75, yearss, k70, amount_dp, balanceText, k79, k80, k77);
                                                                    dataAdapter.add(dprovider);
                                                                    k++;


                                                                }
                                                            }

                                                        } else {
                                                            puk = puk + ko;
                                                            String k80 = cursor1.getString(9);
                                                            String balanceText = f1.format(puk);


                                                            newCDprovider dprovider = new newCDprovider(k73, name, k74, k75, yearss, k70, amount_dp, balanceText, k79, k80, k77);
                                                            dataAdapter.add(dprovider);
                                                            k++;
                                                        }
                                                    }

                                                    // Debit rows mirror the credit handling above: with
                                                    // exppo at 1, only types found in exparray are
                                                    // added, and each match subtracts the amount once.
                                                    if (k70.equals("Debit") || k70.startsWith("D - ")) {

                                                        if (exppo == 1) {
                                                            for (int u = 0; u < exparray.length; u++) {
                                                                if ((k70.equals(exparray[u]))) {
                                                                    puk = puk - ko;
                                                                    String k80 = cursor1.getString(9);
                                                                    String balanceText = f1.format(puk);


                                                                    newCDprovider dprovider = new newCDprovider(k73, name, k74, k75, yearss, k70, amount_dp, balanceText, k79, k80, k77);
                                                                    dataAdapter.add(dprovider);
                                                                    k++;


                                                                }
                                                            }
                                                        } else {
                                                            puk = puk - ko;
                                                            String k80 = cursor1.getString(9);
                                                            String balanceText = f1.format(puk);


                                                            newCDprovider dprovider = new newCDprovider(k73, name, k74, k75, yearss, k70, amount_dp, balanceText, k79, k80, k77);
                                                            dataAdapter.add(dprovider);
                                                            k++;

                                                        }


                                                    }
                                                }
                                            }
                                        }
                                    }

                                    while (cursor1.moveToNext());


                                }
                                // Each month's cursor is closed before the next month is queried,
                                // so at most two cursors are open at once.
                                cursor1.close();
                            }


                        }
                    }
                    while (cursor.moveToNext());
                }
                // Setting the same adapter again makes the list redraw with the newly added rows.
                listView.setAdapter(dataAdapter);


                cursor.close();
                sqLiteDatabase.close();
                databaseHelper.close();

            }

            // Unfiltered build, identical except for the payment-mode check. It runs only when
            // every slot is empty, which includes the case where paymentModeCount is 0.
            if (l==paymentModeCount) {
                list_one.clear();
                dataAdapter.clear();
                dataAdapter.notifyDataSetChanged();

                int k = 0;
                double puk = 0;

                databaseHelper = new CDdbHelpernew(getApplicationContext());       //initializing database
                sqLiteDatabase = databaseHelper.getReadableDatabase();
                Cursor cursor = databaseHelper.getListContents_sorted(name, sqLiteDatabase);

                if (cursor.moveToFirst()) {
                    do {
                        String myear = cursor.getString(4);
                        if (!list_one.contains(myear)) {
                            list_one.add(myear);
                            for (int month_no = 1; month_no <= 12; month_no++) {
                                Cursor cursor1 = databaseHelper.getMonthdetails_sorted(name, Integer.toString(month_no), myear, sqLiteDatabase);
                                if (cursor1.moveToFirst()) {
                                    do {


                                        String k73 = Integer.toString(k);
                                        String k77 = cursor1.getString(0);
                                        String k74 = cursor1.getString(2);
                                        String k75 = cursor1.getString(3);
                                        String yearss = cursor1.getString(4);
                                        String k78 = cursor1.getString(6);
                                        String k70 = cursor1.getString(5);
                                        String k79 = cursor1.getString(7);
                                        double amount = Double.parseDouble(k78);

                                        DecimalFormat f1;
                                        f1 = new DecimalFormat("#,###,###.##");
                                        String amount_dp = f1.format(amount);

                                        int numberfirst = Integer.parseInt(k74);
                                        int nummonth = Integer.parseInt(k75);
                                        int numfinyear = Integer.parseInt(yearss);
                                        String month1 = k75;
                                        String dates = k74;

                                        if (nummonth < 10) {
                                            month1 = "0" + Integer.parseInt(k75);
                                        } else {
                                            month1 = k75;
                                        }
                                        if (numberfirst < 10) {
                                            dates = "0" + Integer.parseInt(k74);

                                        } else {
                                            dates = k74;
                                        }
                                        String date_fin1 = Integer.toString(numfinyear) + month1 + dates;
                                        int finals = Integer.parseInt(date_fin1);

                                        // Without a payment filter, each row inside the range
                                        // reaches the credit and debit tests exactly once.
                                        if (finals >= jkp && finals <= jlp) {
                                                double ko = Double.parseDouble(k78);
                                                if (k70.equals("Credit") || k70.startsWith("C - ")) {

                                                    if (incpo == 1) {
                                                        for (int u = 0; u < incarray.length; u++) {
                                                            if ((k70.equals(incarray[u]))) {
                                                                puk = puk + ko;
                                                                String k80 = cursor1.getString(9);
                                                                String balanceText = f1.format(puk);


                                                                newCDprovider dprovider = new newCDprovider(k73, name, k74, k75, yearss, k70, amount_dp, balanceText, k79, k80, k77);
                                                                dataAdapter.add(dprovider);
                                                                k++;


                                                            }
                                                        }

                                                    } else {
                                                        puk = puk + ko;
                                                        String k80 = cursor1.getString(9);
                                                        String balanceText = f1.format(puk);


                                                        newCDprovider dprovider = new newCDprovider(k73, name, k74, k75, yearss, k70, amount_dp, balanceText, k79, k80, k77);
                                                        dataAdapter.add(dprovider);
                                                        k++;
                                                    }
                                                }

                                                if (k70.equals("Debit") || k70.startsWith("D - ")) {

                                                    if (exppo == 1) {
                                                        for (int u = 0; u < exparray.length; u++) {
                                                            if ((k70.equals(exparray[u]))) {
                                                                puk = puk - ko;
                                                                String k80 = cursor1.getString(9);
                                                                String balanceText = f1.format(puk);


                                                                newCDprovider dprovider = new newCDprovider(k73, name, k74, k75, yearss, k70, amount_dp, balanceText, k79, k80, k77);
                                                                dataAdapter.add(dprovider);
                                                                k++;


                                                            }
                                                        }
                                                    } else {
                                                        puk = puk - ko;
                                                        String k80 = cursor1.getString(9);
                                                        String balanceText = f1.format(puk);


                                                        newCDprovider dprovider = new newCDprovider(k73, name, k74, k75, yearss, k70, amount_dp, balanceText, k79, k80, k77);
                                                        dataAdapter.add(dprovider);
                                                        k++;

                                                    }


                                                }

                                        }
                                    }

                                    while (cursor1.moveToNext());


                                }
                                cursor1.close();
                            }


                        }
                    }
                    while (cursor.moveToNext());
                }
                listView.setAdapter(dataAdapter);


                cursor.close();
                sqLiteDatabase.close();
                databaseHelper.close();

            }


            // Updated here as well as by the callers, so a direct date change also refreshes the
            // empty message.
            if(listView.getCount()==0)
            {
                emptyMessageText.setText("No Entries Yet !!");
            }
            else
            {
                emptyMessageText.setText("");
            }

        }
        catch (Exception e)
        {
            // Reached by any exception in the build, such as a null date part or a non-numeric
            // column. Rows added before the failure stay in the adapter.
            Toast toast=Toast.makeText(getApplicationContext(),"Select date range", Toast.LENGTH_SHORT);
            toast.show();
        }
    }
    /**
     * Returns to NewcdReports with the account name. super is not called, so the back press does
     * not finish this activity by itself.
     */
    public void onBackPressed() {

        Intent intent = new Intent(this, NewcdReports.class);
        intent.putExtra("august","yq");
        intent.putExtra("selectedstring",name);

        startActivity(intent);
    }



    /**
     * Called with the chosen payment modes. If the selection holds more entries than array and
     * array1 have slots, both (and paymentModeCount) are enlarged first.
     */
    @Override
    public void passcheckbox(ArrayList<String> selection) {
        // Example: with 3 modes in the database and 4 entries picked, both arrays grow to 4 slots
        // and paymentModeCount becomes 4, so the later loops cover every pick.
        if(selection.size()>array1.length){
            paymentModeCount=selection.size();
            array1=new String[paymentModeCount];
            array=new String[paymentModeCount];
        }

        // Every slot is reset first, so a shorter selection than the previous one leaves no old
        // modes behind.
        for(int m=0;m<array1.length;m++)
        {
            array1[m]="";
            array[m]="";

        }

        for(int i=0;i<selection.size();i++) {
            array1[i] = selection.get(i);
        }
        for(int j=0;j<selection.size();j++) {
            array[j] = array1[j];
        }
        int b=0;
        for(int i=0;i<array1.length;i++)
        {
            if(!(array1[i].equals("")))
            { b++;}
        }

        // Because the picks were copied from slot 0 onward, the b non-empty entries sit in slots 0
        // to b-1 and the index-for-index copy fills arrayw.
        arrayw=new String[b];
        for(int k=0;k<array1.length;k++) {
            if (!(array1[k].equals(""))) {
                arrayw[k] = array1[k];
            }
        }
        String newnew=Arrays.toString(arrayw);
        // Any "null" text in the joined list is removed before it is displayed.
        newnew =newnew .replaceAll("null","");

        // An empty selection means no payment filter, shown as "All".
        if(selection.size()!=0)
        {filterText.setText(newnew);}
        else
        {
            filterText.setText("All");
        }
        // array1 and array hold the same entries here, so passing either one gives the same list.
        function_one(array1);


        if(listView.getCount()==0)
        {
            emptyMessageText.setText("No Entries Yet !!");
        }
        else
        {
            emptyMessageText.setText("");
        }

    }

    /**
     * Rebuilds the list from the database using the stored date range and the given payment-mode
     * filter. selected must hold at least paymentModeCount slots, with "" meaning an unused slot. If
     * every one of the first paymentModeCount slots is "", the payment mode is not filtered. The credit
     * and debit filters are always read from the fields.
     */
    public void function_one(String selected[])
    {

        // These six parses only check the fields. A null or non-numeric part throws before the
        // list is touched, and the catch shows the toast.
        try {
            Integer.parseInt(dsyr);
            Integer.parseInt(dsmon);
            Integer.parseInt(dsdate);
            Integer.parseInt(deyr);
            Integer.parseInt(demon);
            Integer.parseInt(dedate);

            // jkp, from the ds parts, is the lower bound and jlp, from the de parts, the upper
            // bound; both are inclusive in the check below.
            String endate = dsyr + dsmon + dsdate;
            String startdate = deyr + demon + dedate;

            int jkp = Integer.parseInt(endate);
            int jlp = Integer.parseInt(startdate);
            int l=0;
            for(int i=0;i<paymentModeCount;i++)
            {
                if(selected[i].equals(""))
                {
                    l++;
                }
            }
            // l below paymentModeCount means at least one payment mode is selected.
            if (l >= 0 && l < paymentModeCount) {

                list_one.clear();
                dataAdapter.clear();
                dataAdapter.notifyDataSetChanged();

                // k restarts at 0 for each build, so position texts run from 0 over the rows
                // actually shown.
                int k = 0;
                double puk = 0;
                databaseHelper = new CDdbHelpernew(getApplicationContext());       //initializing database
                sqLiteDatabase = databaseHelper.getReadableDatabase();
                Cursor cursor = databaseHelper.getListContents_sorted(name, sqLiteDatabase);

                if (cursor.moveToFirst()) {
                    do {
                        String myear = cursor.getString(4);
                        if (!list_one.contains(myear)) {
                            list_one.add(myear);
                            for (int month_no = 1; month_no <= 12; month_no++) {
                                // One query per month, so a distinct year costs 12 queries on the
                                // same open database.
                                Cursor cursor1 = databaseHelper.getMonthdetails_sorted(name, Integer.toString(month_no), myear, sqLiteDatabase);
                                if (cursor1.moveToFirst()) {
                                    do {


                                        String k73 = Integer.toString(k);
                                        String k77 = cursor1.getString(0);
                                        String k74 = cursor1.getString(2);
                                        String k75 = cursor1.getString(3);
                                        String yearss = cursor1.getString(4);
                                        String k78 = cursor1.getString(6);
                                        String k70 = cursor1.getString(5);
                                        String k79 = cursor1.getString(7);
                                        double amount = Double.parseDouble(k78);

                                        DecimalFormat f1;
                                        f1 = new DecimalFormat("#,###,###.##");
                                        String amount_dp = f1.format(amount);

                                        int numberfirst = Integer.parseInt(k74);
                                        int nummonth = Integer.parseInt(k75);
                                        int numfinyear = Integer.parseInt(yearss);
                                        String month1 = k75;
                                        String dates = k74;

                                        if (nummonth < 10) {
                                            month1 = "0" + Integer.parseInt(k75);
                                        } else {
                                            month1 = k75;
                                        }
                                        if (numberfirst < 10) {
                                            dates = "0" + Integer.parseInt(k74);

                                        } else {
                                            dates = k74;
                                        }
                                        // The year is joined unpadded, so a row from year Y in
                                        // month 12 on day 31 becomes Y followed by 1231.
                                        String date_fin1 = Integer.toString(numfinyear) + month1 + dates;
                                        int finals = Integer.parseInt(date_fin1);

                                        // The same inclusive range test as in datepassed, checked
                                        // before any filter so rows outside the range never change
                                        // the balance.
                                        if (finals >= jkp && finals <= jlp) {

                                            // selected is read here, not the array field, so a
                                            // caller can pass a filter that has not been stored
                                            // yet.
                                            for (int i1 = 0; i1 < paymentModeCount; i1++) {
                                                if (!selected[i1].equals("") && (k79).equals(selected[i1])) {
                                                    double ko = Double.parseDouble(k78);
                                                    if (k70.equals("Credit") || k70.startsWith("C - ")) {

                                                        if (incpo == 1) {
                                                            for (int u = 0; u < incarray.length; u++) {
                                                                if ((k70.equals(incarray[u]))) {
                                                                    // Example: a credit of 500 followed by a debit of
                                                                    // 200 gives balance texts "500" and then "300" on
                                                                    // those two rows.
                                                                    puk = puk + ko;
                                                                    String k80 = cursor1.getString(9);
                                                                    String balanceText = f1.format(puk);


                                                                    newCDprovider dprovider = new newCDprovider(k73, name, k74, k75, yearss, k70, amount_dp, balanceText, k79, k80, k77);
                                                                    dataAdapter.add(dprovider);
                                                                    k++;


                                                                }
                                                            }

                                                        } else {
                                                            puk = puk + ko;
                                                            String k80 = cursor1.getString(9);
                                                            String balanceText = f1.format(puk);


                                                            newCDprovider dprovider = new newCDprovider(k73, name, k74, k75, yearss, k70, amount_dp, balanceText, k79, k80, k77);
                                                            dataAdapter.add(dprovider);
                                                            k++;
                                                        }
                                                    }

                                                    // Debit rows subtract from the same running total
                                                    // that credits add to, so the balance reflects only
                                                    // the rows shown.
                                                    if (k70.equals("Debit") || k70.startsWith("D - ")) {

                                                        if (exppo == 1) {
                                                            for (int u = 0; u < exparray.length; u++) {
                                                                if ((k70.equals(exparray[u]))) {
                                                                    puk = puk - ko;
                                                                    String k80 = cursor1.getString(9);
                                                                    String balanceText = f1.format(puk);


                                                                    newCDprovider dprovider = new newCDprovider(k73, name, k74, k75, yearss, k70, amount_dp, balanceText, k79, k80, k77);
                                                                    dataAdapter.add(dprovider);
                                                                    k++;


                                                                }
                                                            }
                                                        } else {
                                                            puk = puk - ko;
                                                            String k80 = cursor1.getString(9);
                                                            String balanceText = f1.format(puk);


                                                            newCDprovider dprovider = new newCDprovider(k73, name, k74, k75, yearss, k70, amount_dp, balanceText, k79, k80, k77);
                                                            dataAdapter.add(dprovider);
                                                            k++;

                                                        }


                                                    }
                                                }
                                            }
                                        }
                                    }

                                    while (cursor1.moveToNext());


                                }
                                cursor1.close();
                            }


                        }
                    }
                    while (cursor.moveToNext());
                }
                // Assigning the adapter again makes the list show the rows added above.
                listView.setAdapter(dataAdapter);


                cursor.close();
                sqLiteDatabase.close();
                databaseHelper.close();

            }

            // Runs when every one of the first paymentModeCount slots is empty, and then no row is
            // checked against a payment mode.
            if (l==paymentModeCount)
            {

                list_one.clear();
                dataAdapter.clear();
                dataAdapter.notifyDataSetChanged();

                int k = 0;
                double puk = 0;

                databaseHelper = new CDdbHelpernew(getApplicationContext());       //initializing database
                sqLiteDatabase = databaseHelper.getReadableDatabase();
                Cursor cursor = databaseHelper.getListContents_sorted(name, sqLiteDatabase);

                if (cursor.moveToFirst()) {
                    do {
                        String myear = cursor.getString(4);
                        if (!list_one.contains(myear)) {
                            list_one.add(myear);
                            for (int month_no = 1; month_no <= 12; month_no++) {
                                Cursor cursor1 = databaseHelper.getMonthdetails_sorted(name, Integer.toString(month_no), myear, sqLiteDatabase);
                                if (cursor1.moveToFirst()) {
                                    do {


                                        String k73 = Integer.toString(k);
                                        String k77 = cursor1.getString(0);
                                        String k74 = cursor1.getString(2);
                                        String k75 = cursor1.getString(3);
                                        String yearss = cursor1.getString(4);
                                        String k78 = cursor1.getString(6);
                                        String k70 = cursor1.getString(5);
                                        String k79 = cursor1.getString(7);
                                        double amount = Double.parseDouble(k78);

                                        DecimalFormat f1;
                                        f1 = new DecimalFormat("#,###,###.##");
                                        String amount_dp = f1.format(amount);

                                        int numberfirst = Integer.parseInt(k74);
                                        int nummonth = Integer.parseInt(k75);
                                        int numfinyear = Integer.parseInt(yearss);
                                        String month1 = k75;
                                        String dates = k74;

                                        if (nummonth < 10) {
                                            month1 = "0" + Integer.parseInt(k75);
                                        } else {
                                            month1 = k75;
                                        }
                                        if (numberfirst < 10) {
                                            dates = "0" + Integer.parseInt(k74);

                                        } else {
                                            dates = k74;
                                        }
                                        String date_fin1 = Integer.toString(numfinyear) + month1 + dates;
                                        int finals = Integer.parseInt(date_fin1);

                                        if (finals >= jkp && finals <= jlp) {
                                            double ko = Double.parseDouble(k78);
                                            // With the credit filter off, every in-range credit
                                            // row is added once; with it on, only rows whose type
                                            // matches an incarray slot are added.
                                            if (k70.equals("Credit") || k70.startsWith("C - ")) {

                                                if (incpo == 1) {
                                                    for (int u = 0; u < incarray.length; u++) {
                                                        if ((k70.equals(incarray[u]))) {
                                                            puk = puk + ko;
                                                            String k80 = cursor1.getString(9);
                                                            String balanceText = f1.format(puk);


                                                            newCDprovider dprovider = new newCDprovider(k73, name, k74, k75, yearss, k70, amount_dp, balanceText, k79, k80, k77);
                                                            dataAdapter.add(dprovider);
                                                            k++;


                                                        }
                                                    }

                                                } else {
                                                    puk = puk + ko;
                                                    String k80 = cursor1.getString(9);
                                                    String balanceText = f1.format(puk);


                                                    newCDprovider dprovider = new newCDprovider(k73, name, k74, k75, yearss, k70, amount_dp, balanceText, k79, k80, k77);
                                                    dataAdapter.add(dprovider);
                                                    k++;
                                                }
                                            }

                                            if (k70.equals("Debit") || k70.startsWith("D - ")) {

                                                if (exppo == 1) {
                                                    for (int u = 0; u < exparray.length; u++) {
                                                        if ((k70.equals(exparray[u]))) {
                                                            puk = puk - ko;
                                                            String k80 = cursor1.getString(9);
                                                            String balanceText = f1.format(puk);


                                                            newCDprovider dprovider = new newCDprovider(k73, name, k74, k75, yearss, k70, amount_dp, balanceText, k79, k80, k77);
                                                            dataAdapter.add(dprovider);
                                                            k++;


                                                        }
                                                    }
                                                } else {
                                                    puk = puk - ko;
                                                    String k80 = cursor1.getString(9);
                                                    String balanceText = f1.format(puk);


                                                    newCDprovider dprovider = new newCDprovider(k73, name, k74, k75, yearss, k70, amount_dp, balanceText, k79, k80, k77);
                                                    dataAdapter.add(dprovider);
                                                    k++;

                                                }


                                            }

                                        }
                                    }

                                    while (cursor1.moveToNext());


                                }
                                cursor1.close();
                            }


                        }
                    }
                    while (cursor.moveToNext());
                }
                listView.setAdapter(dataAdapter);


                cursor.close();
                sqLiteDatabase.close();
                databaseHelper.close();

            }

            // This is skipped when an exception jumps to the catch, so callers set the message
            // again.
            if(listView.getCount()==0)
            {
                emptyMessageText.setText("No Entries Yet !!");
            }
            else
            {
                emptyMessageText.setText("");
            }


        }

        catch(Exception e)
        {
            // Shown for any failure in the build, not only for a missing range.
            Toast toast=Toast.makeText(getApplicationContext(),"Select date range", Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Stores the chosen credit categories and rebuilds the list. Both arrays are blanked over
     * incarray1's 1000 slots, so incarray must be at least that long and the selection must fit in
     * 1000 entries.
     */
    @Override
    public void passcheckbox2(ArrayList<String> selection1) {
        for(int m=0;m<incarray1.length;m++)
        {
            incarray1[m]="";
            incarray[m]="";

        }

        for(int i=0;i<selection1.size();i++) {
            incarray1[i] = selection1.get(i);
        }
        for(int j=0;j<selection1.size();j++) {
            incarray[j] = incarray1[j];
        }
        int b=0;
        for(int i=0;i<incarray1.length;i++)
        {
            if(!(incarray1[i].equals("")))
            { b++;}
        }

        incarrayw=new String[b];
        for(int k=0;k<incarray1.length;k++) {
            if (!(incarray1[k].equals(""))) {
                incarrayw[k] = incarray1[k];
            }
        }


        // A non-empty selection turns the credit filter on; an empty one turns it off, so every
        // credit row passes again. In both cases the list is rebuilt with the current payment
        // filter.
        if(selection1.size()!=0)
        {incpo=1;
            function_one(array);

            if(listView.getCount()==0)
            {
                emptyMessageText.setText("No Entries Yet !!");
            }
            else
            {
                emptyMessageText.setText("");
            }
        }
        else
        {
            incpo=0;
            function_one(array);

            if(listView.getCount()==0)
            {
                emptyMessageText.setText("No Entries Yet !!");
            }
            else
            {
                emptyMessageText.setText("");
            }

        }
    }

    /**
     * Stores the chosen debit categories and rebuilds the list; the debit counterpart of
     * passcheckbox2. exppo is set to 1 here, but its final value depends only on whether
     * selection2 is empty.
     */
    @Override
    public void passcheckbox1(ArrayList<String> selection2) {

        exppo=1;
        for(int m=0;m<exparray1.length;m++)
        {
            exparray1[m]="";
            exparray[m]="";

        }

        for(int i=0;i<selection2.size();i++) {
            exparray1[i] = selection2.get(i);
        }
        for(int j=0;j<selection2.size();j++) {
            exparray[j] = exparray1[j];
        }
        int b=0;
        for(int i=0;i<exparray1.length;i++)
        {
            if(!(exparray1[i].equals("")))
            { b++;}
        }

        exparrayw=new String[b];
        for(int k=0;k<exparray1.length;k++) {
            if (!(exparray1[k].equals(""))) {
                exparrayw[k] = exparray1[k];
            }
        }


        if(selection2.size()!=0)
        {exppo=1;
            function_one(array);

            if(listView.getCount()==0)
            {
                emptyMessageText.setText("No Entries Yet !!");
            }
            else
            {
                emptyMessageText.setText("");
            }
        }
        else
        {
            exppo=0;
            function_one(array);

            if(listView.getCount()==0)
            {
                emptyMessageText.setText("No Entries Yet !!");
            }
            else
            {
                emptyMessageText.setText("");
            }

        }



    }
    /**
     * Opens dialog_paymentdetails_cd3 with the account name, the current filter text and the
     * chosen credit and debit categories as bracketed lists such as "[A, B]". The View argument is
     * not read.
     */
    public void paymentdetails(View view) {

        dialog_paymentdetails_cd3 dialog = new dialog_paymentdetails_cd3();

        Bundle bu=new Bundle();
        bu.putString("do1","do1");
        bu.putString("jhname",name);
        bu.putString("tvtext",filterText.getText().toString());

        try {
            int gf = 0;
            for (int i = 0; i < incarray.length; i++) {
                // The null check skips slots never filled, since incarray starts as 1000 nulls. If
                // building the list text throws, the catch leaves "tvtext1" out of the bundle.
                if (incarray[i] != null && !(incarray[i].equals(""))) {
                    gf++;
                }
            }

            incarrayw = new String[gf];
            for (int j = 0; j < incarray.length; j++) {
                if (incarray[j] != null && !(incarray[j].equals(""))) {
                    incarrayw[j] = incarray[j];
                }
            }

            String newnew = Arrays.toString(incarrayw);
            bu.putString("tvtext1",newnew);

        }
        catch(Exception e)
        {}


        try{

            // Same counting and copying for the debit categories; a failure here leaves only
            // "tvtext2" out.
            int gf=0;
            for(int i=0;i<exparray.length;i++)
            {   if(exparray[i] != null && !(exparray[i].equals("")))
            {gf++;}
            }

            exparrayw=new String[gf];
            for(int j=0;j<exparray.length;j++) {
                if (exparray[j] != null && !(exparray[j].equals(""))) {
                    exparrayw[j] = exparray[j];
                }
            }

            String newnew = Arrays.toString(exparrayw);
            bu.putString("tvtext2",newnew);

        }
        catch(Exception e)
        {}
        dialog.setArguments(bu);

        dialog.show(getSupportFragmentManager(), "paymentdetails");

    }

    /**
     * Deletes the entry at position1, renumbers the later entries, rebuilds the list and rewrites
     * the account's CSV file. The number argument is not read, and any exception is swallowed.
     */
    @Override
    public void textpassed3(int number) {

        try {

            newCDprovider provider1 = (newCDprovider) dataAdapter.getItem(position1);
            String name1 = provider1.getName();
            String nums = provider1.getNum();

            databaseHelper = new CDdbHelpernew(CdDaterange.this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();

            // The last row of the account gives the highest entry number; an account with no rows
            // leaves number4 at "0".
            Cursor cursor4 = databaseHelper.getListContents(name1, sqLiteDatabase);
            String number4 = "0";
            if (cursor4.moveToLast()) {

                number4 = cursor4.getString(0);
            }
            cursor4.close();

            // Only the most recent 200 numbers may be deleted. With a last number of 350, numtodel
            // is 150, so entry 150 is refused and entry 151 can be deleted.
            int numtodel = Integer.parseInt(number4) - 200;
            int inputnum = Integer.parseInt(nums);
            if (inputnum <= numtodel) {
                Toast.makeText(CdDaterange.this, "Can't delete this old entry. You can edit the amount as '0'", Toast.LENGTH_LONG).show();
                sqLiteDatabase.close();
                databaseHelper.close();
            } else {

                databaseHelper.deleteinformations1(nums, name1, sqLiteDatabase);
                sqLiteDatabase.close();
                databaseHelper.close();
                Toast.makeText(CdDaterange.this, "Entry deleted", Toast.LENGTH_SHORT).show();
                // The scroll state is captured before the rebuild so the list can return to about
                // the same place afterwards.
                Parcelable state = listView.onSaveInstanceState();


                // Renumbering must finish before function_one runs, so the rebuilt list shows the
                // new numbers and balances.
                updateafterdelie(nums, name1);

                // The adapter is detached here and reattached by function_one.
                listView.setAdapter(null);
                function_one(array);
                listView.onRestoreInstanceState(state);

                if(listView.getCount()==0)
                {
                    emptyMessageText.setText("No Entries Yet !! ");
                }
                else
                {
                    emptyMessageText.setText("");
                }

                // The CSV file is rewritten only when the rebuilt list has rows and write
                // permission is granted; an empty filtered view skips the export.
                if(listView.getCount()!=0)
                {

                    String csvFileName1 = name1 + ".csv";
                    if (checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        File exportDir = new File(Environment.getExternalStorageDirectory(), "/Wallet Status/CD Accounts");
                        if (!exportDir.exists()) {
                            exportDir.mkdirs();
                        }
                        File file = new File(exportDir, csvFileName1);
                        CSVWriter csvWrite = null;
                        Cursor curCSV = null;
                        sqLiteDatabasee = null;
                        try {
                            // createNewFile does nothing when the file already exists, and
                            // FileWriter then truncates it, so each export rewrites the whole
                            // file.
                            file.createNewFile();
                            csvWrite = new CSVWriter(new FileWriter(file));
                            databaseHelper = new CDdbHelpernew(CdDaterange.this);
                            sqLiteDatabasee = databaseHelper.getReadableDatabase();
                            curCSV = databaseHelper.getListContents(name1, sqLiteDatabasee);
                            // The header row holds the cursor's column names, followed by one line
                            // per entry with the 14 columns 0 to 13.
                            csvWrite.writeNext(curCSV.getColumnNames());
                            if (curCSV.moveToFirst()) {
                                do            //Which column you want to export
                                {
                                    String arrStr[] = {curCSV.getString(0), curCSV.getString(1), curCSV.getString(2),
                                            curCSV.getString(3), curCSV.getString(4), curCSV.getString(5),
                                            curCSV.getString(6), curCSV.getString(7), curCSV.getString(8), curCSV.getString(9), curCSV.getString(10),
                                            curCSV.getString(11), curCSV.getString(12), curCSV.getString(13)};
                                    csvWrite.writeNext(arrStr);
                                }
                                while (curCSV.moveToNext());
                            }
                        } catch (Exception sqlEx) {
                            // Export errors are only logged; the deletion has already been
                            // committed by this point.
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
                            if (sqLiteDatabasee != null) {
                                sqLiteDatabasee.close();
                            }
                            // The helper is closed in finally even when opening the database
                            // failed.
                            databaseHelper.close();
                        }
                    }



                }
            }

        }
        catch (Exception e)
        {}
    }

    /**
     * Closes the gap left by deleting entry a of account nam. Each later entry is renumbered one
     * lower and its stored balance is recomputed from the balance of entry a-1. Deleting entry 0
     * is handed to updatebalie instead, and any exception is swallowed.
     */
    public void updateafterdelie(String a, String nam) {
        try {
            int cvb = Integer.parseInt(a);
            int needed1 = cvb + 1;
            int needed2 = cvb - 1;
            double runningBalance = 0;
            int j = 0;

            databaseHelper = new CDdbHelpernew(this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            Cursor cursornew = databaseHelper.getListContents(nam, sqLiteDatabase);

            if (cvb != 0) {
                if (cursornew.moveToFirst()) {
                    do {
                        // The first row of the cursor is skipped, so it can neither seed the
                        // balance nor be renumbered.
                        if (j != 0) {

                            String newbal = "0.0";
                            String cv2 = cursornew.getString(0);
                            int num = Integer.parseInt(cv2);

                            // Entry a-1 supplies the starting balance from column 8; this relies
                            // on rows coming back in number order, so that the seed is read before
                            // the rows it feeds.
                            if (num == needed2) {
                                String newbal2 = cursornew.getString(8);
                                runningBalance = Double.parseDouble(newbal2);
                            } else {

                                // Example: deleting 5 where entry 4 holds balance 1000. Entry 6, a
                                // credit of 200, becomes 5 with 1200, and entry 7, a debit of 50,
                                // becomes 6 with 1150.
                                if (num >= needed1) {
                                    String dated = cursornew.getString(2);
                                    String monthd = cursornew.getString(3);
                                    String year = cursornew.getString(4);
                                    String type = cursornew.getString(5);
                                    String amount = cursornew.getString(6);
                                    double amountValue = Double.parseDouble(amount);
                                    String paymentm = cursornew.getString(7);
                                    String balance = cursornew.getString(8);
                                    String remark = cursornew.getString(9);
                                    String time = cursornew.getString(10);
                                    String realpath = cursornew.getString(11);
                                    String attpath = cursornew.getString(12);
                                    String location = cursornew.getString(13);

                                    // cvb is reused to hold the new number; needed1 and needed2
                                    // were fixed before the loop and do not change.
                                    cvb = num - 1;
                                    String cvb1 = Integer.toString(cvb);

                                    // Here the type only has to contain "C - " or "D - ", not
                                    // start with it as in the list build. A type matching neither
                                    // keeps newbal at "0.0".
                                    if(type.equals("Credit")||type.contains("C - "))
                                    {

                                        runningBalance = runningBalance + amountValue;
                                        newbal = Double.toString(runningBalance);


                                    }

                                    else if(type.equals("Debit")||type.contains("D - "))
                                    {

                                        runningBalance = runningBalance - amountValue;
                                        newbal = Double.toString(runningBalance);
                                    }

                                    // updateinformationsdel gets the new number and balance with
                                    // the other columns unchanged, followed by the row's current
                                    // values, including its old number cv2 and old balance.
                                    databaseHelper.updateinformationsdel(cvb1, nam, dated, monthd, year, type, amount, paymentm, newbal, remark, time, realpath, attpath, location,
                                            cv2, nam, dated, monthd, year, type, amount, paymentm, balance, remark, time, realpath, attpath, location, sqLiteDatabase);

                                }

                            }

                        }
                        j++;

                    }
                    while (cursornew.moveToNext());

                }
            } else {


                // An entry number of 0 is handled by updatebalie, which seeds the balance from the
                // first remaining row instead.
                updatebalie(nam);

            }

            cursornew.close();
            sqLiteDatabase.close();
            databaseHelper.close();
        }
        catch(Exception e)
        {

        }
    }

    /**
     * Renumbers and rebalances the remaining rows after entry 0 is deleted. The first cursor row
     * is read only for its balance, bal1, and is not rewritten. Any exception is swallowed.
     */
    public void updatebalie(String nam)
    {
        try {
            databaseHelper = new CDdbHelpernew(this);
            sqLiteDatabase1 = databaseHelper.getWritableDatabase();
            Cursor cursor4 = databaseHelper.getListContents(nam, sqLiteDatabase1);

            if (cursor4.moveToFirst()) {
                int j=0;
                double runningBalance = 0;
                double bal1 = 0;
                do
                {
                    if(j==0)
                    {
                        String firstBalance = cursor4.getString(8);
                        bal1 = Double.parseDouble(firstBalance);
                    }
                    if(j!=0) {

                        String cv22 = cursor4.getString(0);
                        String dated = cursor4.getString(2);
                        String monthd = cursor4.getString(3);
                        String year = cursor4.getString(4);
                        String type = cursor4.getString(5);
                        String amount = cursor4.getString(6);
                        double amountValue = Double.parseDouble(amount);
                        String paymentm = cursor4.getString(7);
                        String balance = cursor4.getString(8);
                        String remark = cursor4.getString(9);
                        String time = cursor4.getString(10);
                        String realpath = cursor4.getString(11);
                        String attpath = cursor4.getString(12);
                        String location = cursor4.getString(13);

                        // needed6 is the new number. A row numbered 1 becomes 0 with bal1 plus or
                        // minus its amount; each row numbered above 1 drops by one, its balance
                        // continuing from runningBalance.
                        int needed6 = Integer.parseInt(cv22) - 1;
                        String needed = Integer.toString(needed6);

                        if (needed6==0)
                        {

                            if ((type.equals("Credit")) || (type.contains("C - "))) {

                                runningBalance = bal1 + amountValue;
                                this.balance = Double.toString(runningBalance);
                                databaseHelper.updateinformationsdel(needed, nam, dated, monthd, year, type, amount, paymentm, this.balance, remark, time, realpath, attpath, location,
                                        cv22, nam, dated, monthd, year, type, amount, paymentm, balance, remark, time, realpath, attpath, location, sqLiteDatabase1);

                            }

                             if ((type.equals("Debit")) || (type.contains("D - "))) {
                                runningBalance = bal1 - amountValue;
                                this.balance = Double.toString(runningBalance);
                                 databaseHelper.updateinformationsdel(needed, nam, dated, monthd, year, type, amount, paymentm, this.balance, remark, time, realpath, attpath, location,
                                         cv22, nam, dated, monthd, year, type, amount, paymentm, balance, remark, time, realpath, attpath, location, sqLiteDatabase1);
                            }

                        }

                        // runningBalance starts at 0, so rows above 1 build on bal1 only when a
                        // row numbered 1 was met earlier in the cursor.
                        if (needed6 > 0)
                        {


                            if((type.equals("Credit"))||(type.contains("C - ")))
                            {

                                runningBalance = runningBalance + amountValue;
                                this.balance = Double.toString(runningBalance);
                                databaseHelper.updateinformationsdel(needed, nam, dated, monthd, year, type, amount, paymentm, this.balance, remark, time, realpath, attpath, location,
                                        cv22, nam, dated, monthd, year, type, amount, paymentm, balance, remark, time, realpath, attpath, location, sqLiteDatabase1);

                            }

                             if((type.equals("Debit"))||(type.contains("D - "))) {

                                runningBalance = runningBalance - amountValue;
                                this.balance = Double.toString(runningBalance);
                                databaseHelper.updateinformationsdel(needed, nam, dated, monthd, year, type, amount, paymentm, this.balance, remark, time, realpath, attpath, location,
                                        cv22, nam, dated, monthd, year, type, amount, paymentm, balance, remark, time, realpath, attpath, location, sqLiteDatabase1);

                            }


                        }
                    }
                    // j counts the rows seen so far, so only the first row is treated as the bal1
                    // source.
                    j++;
                }while (cursor4.moveToNext());

                cursor4.close();
                sqLiteDatabase1.close();
                databaseHelper.close();
            }
        }
        catch(Exception e)
        { }
    }



    /**
     * Handles the menu inflated from R.menu.filtermenu: info opens InfoDisplay, filter opens the
     * payment-mode checkbox dialog and home1 starts MainActivity. Any other item, including the up
     * arrow, goes through onBackPressed. It returns true for every item.
     */
    public boolean onOptionsItemSelected(MenuItem item) {


        int id=item.getItemId();
        if(id==R.id.info)
        {

            InfoDisplay infonew=new InfoDisplay();
            infonew.show(getSupportFragmentManager(),"info");

        }
        else if(id==R.id.filter)
        {
            // The shared selection is cleared here too, so the payment-mode dialog starts with no
            // earlier picks.
            adapter_checkbox.selection.clear();

            Checkboxdialog1 checkbox_delete = new Checkboxdialog1();
            checkbox_delete.show(getSupportFragmentManager(), "checkbox");

        }
        else if(id==R.id.home1)
        {

            Intent intent=new Intent(this,MainActivity.class);
            startActivity(intent);

        }
        else
        {
            onBackPressed();

        }
        return true;
    }
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.filtermenu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Row click handler. It tints the tapped row, reads the text of its textView40 and, for each
     * adapter item whose getId equals that text, starts CDentry with the entry's fields, its
     * attachment paths and the full filter and date state. Any exception is swallowed.
     */
    public void editie(View v) {


        try {
            RelativeLayout rl = (RelativeLayout) v.findViewById(R.id.relative1);
            rl.setBackgroundColor(Color.parseColor("#fafad2"));

            TextView tx1 = (TextView) v.findViewById(R.id.textView3);           //Date
            TextView tx2 = (TextView) v.findViewById(R.id. textView31);          //Month

            TextView tx3 = (TextView) v.findViewById(R.id. textView37);          //Year
            TextView tx4 = (TextView) v.findViewById(R.id. textView38);//Amount

            TextView tx5 = (TextView) v.findViewById(R.id. textView40);         //Number
            TextView tx6 = (TextView) v.findViewById(R.id.  textView42);//Category
            TextView tx7 = (TextView) v.findViewById(R.id. textView43);//Type
            TextView tx8 = (TextView) v.findViewById(R.id.   textView44);//Description

            String d1 = tx1.getText().toString();
            String d2 = tx2.getText().toString();
            String d3 = tx3.getText().toString();
            String d4 = tx4.getText().toString();

            String d5 = tx5.getText().toString();
            String d6 = tx6.getText().toString();
            String d7 = tx7.getText().toString();
            String d8 = tx8.getText().toString();
            // The row count is sent on to CDentry as "cdmonthcount1h".
            int ki1 = listView.getCount();
            for (int i = 0; i < listView.getCount(); i++) {
                newCDprovider provider1 = (newCDprovider) dataAdapter.getItem(i);
                String name0 = provider1.getDate();
                String name1 = provider1.getMonth();
                String name2 = provider1.getYear();
                String name3 = provider1.getAmt();
                String name4 = provider1.getName();
                String name5 = provider1.getCate();
                String name6 = provider1.getType();
                String name7 = provider1.getDes();
                String name8 = provider1.getNum();
                String name9 = provider1.getId();

                // The row is found by comparing its textView40 text with getId on each adapter
                // item; a match is not followed by a break, so every equal item starts its own
                // CDentry.
                if ((name9.equals(d5))){


                    Intent intent = new Intent(this, CDentry.class);
                    intent.putExtra("cddr0h", name0);         //date
                    intent.putExtra("cddr1h", name1);
                    intent.putExtra("cddrhh", name2);       //year
                    intent.putExtra("cddr2h", name3);   //amount
                    intent.putExtra("cddr3h", name8);
                    databaseHelper = new CDdbHelpernew(this);       //initializing database
                    sqLiteDatabase = databaseHelper.getWritableDatabase();

                   // Columns 12 and 11 supply the attachment path and real path. When no entry
                   // matches the number and name, "No attachment" and "" are sent instead.
                   Cursor cursor1 = databaseHelper.getListContents1(name8, name, sqLiteDatabase);
                    if (cursor1.moveToFirst())
                    {
                        String name18 = cursor1.getString(12);

                        String name17 = cursor1.getString(11);

                        intent.putExtra("path1", name18);
                        intent.putExtra("realpath", name17);
                    }
                    else
                    {
                        intent.putExtra("path1", "No attachment");
                        intent.putExtra("realpath", "");
                    }
                    cursor1.close();
                    sqLiteDatabase.close();
                    databaseHelper.close();

                    intent.putExtra("cddr4h", name5);

                    intent.putExtra("cddr5h", name6);
                    intent.putExtra("cddr7h", name7);          //description



                    intent.putExtra("cddrjg", name);
                    // The current scroll state travels with the intent under "cda".
                    intent.putExtra("cda", listView.onSaveInstanceState());


                    // "cddr" marks credit types, "Credit" or containing "C - ", with one value and
                    // every other type with the other.
                    if ((name5.equals("Credit"))||(name5.contains("C - "))) {
                        intent.putExtra("cddr", "jordan");
                    } else {
                        intent.putExtra("cddr", "casey");
                    }
                    intent.putExtra("cdmonthcount1h",ki1);
                    // The payment filter, category arrays, their flags and the six date parts are
                    // sent under "cd"-prefixed keys, so CDentry receives the whole state this
                    // screen was built from.
                    intent.putExtra("cdqarray2",array);
                    intent.putExtra("kiuu", 61);
                    intent.putExtra("cddrcmsinc",incarray);
                    intent.putExtra("cddrcmsexp",exparray);
                    intent.putExtra("cddrcmsincpo",incpo);
                    intent.putExtra("cddrcmsexppo",exppo);
                    intent.putExtra("cddsyr",dsyr);
                    intent.putExtra("cddsmon",dsmon);
                    intent.putExtra("cddsdate",dsdate);
                    intent.putExtra("cddeyr",deyr);
                    intent.putExtra("cddemon",demon);
                    intent.putExtra("cddedate",dedate);

                    startActivity(intent);
                }

            }
        } catch (Exception e) {
        }
    }




    /**
     * Interface callback that ignores its argument; it exists only because this class implements
     * that interface.
     */
    @Override
    public void textpassed(String psname) {

    }



}
