/*
 * Lists one account's entries inside a chosen start and end date, either income rows (type
 * "Credit" or prefixed "C - ") or expense rows ("Debit" or "D - "), each with a running total,
 * optionally narrowed by payment mode and by chosen income or expense types. onCreate restores
 * dates and filters from the launching intent and builds the list through function_one.
 * datepassed, the buttons and the dialog callbacks change the shared filter fields and rebuild the
 * adapter the same way. A delete callback removes the long-pressed entry, renumbers and rebalances
 * later rows, rebuilds the list and rewrites a CSV copy. editie passes the tapped entry and all
 * filter values to the edit screen.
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

/**
 * Each implemented interface is the callback of one dialog: the date range arrives in datepassed,
 * payment modes in passcheckbox, income types in passcheckbox2, expense types in passcheckbox1,
 * and the delete choice in textpassed3.
 */
public class CdDaterange_incexp extends AppCompatActivity implements Date_Startend.OnPassingdate, DialogDisplay2.OnPassingText2, Checkboxdialog1.Oncheckbox1,
        Checkboxdialog_incexpcd.Oncheckbox1, Checkboxdialog_incexpcd1.Oncheckbox1, dialog_paymentdetails_cd3.OnPassingText {
    /**
     * emptyText shows the "No Entries Yet !!" notice when the list is empty. rangeText shows the
     * chosen payment modes, or "All" when none are chosen.
     */
    TextView emptyText, rangeText, incomeSelect, expenseSelect, dateRangeView;
    Button incomeButton, expenseButton;
    ListView listView;
    CDdataAdapter adapter;
    /**
     * Position of the last long-pressed row; textpassed3 reads it to find the adapter item to
     * delete, so it must be set before that dialog answers.
     */
    int selectedPosition;

    /**
     * 41 lists credit rows and 42 lists debit rows; any other value, such as the default 0 when
     * the intent carries none, makes a rebuild add no rows.
     */
    int reportMode;
    int filterType = 1;
    int clicked;

    String name;
    /**
     * Date parts stay strings because they are joined into one number, year then month then day,
     * and compared with keys built from each row. Month and day must arrive two digits wide for
     * that comparison to order correctly.
     */
    String dsyr, dsmon, dsdate, deyr, demon, dedate;
    /**
     * Each slot holds a selected payment-mode name or "". Slots past the selection stay "", and an
     * array that is "" in every counted slot means no payment filter.
     */
    String[] paymentModes = new String[1000];
    /**
     * Scratch copy that passcheckbox fills from the dialog before copying into paymentModes.
     */
    String[] paymentModeSlots = new String[1000];
    String[] selectedPaymentModes = new String[1000];
    /**
     * Number of rows in the payment-mode table, counted once in onCreate; it bounds every loop
     * over the payment arrays, so those arrays need at least this many slots.
     */
    int paymentModeCount = 0;
    /**
     * Holds the last balance string computed by updatebalie.
     */
    String balance = "0";
    SQLiteDatabase sqLiteDatabase;
    CDdbHelpernew databaseHelper, dbhelperiee;
    /**
     * Years already expanded during the current rebuild. The outer cursor returns one row per
     * entry, so without this check each year's twelve month queries would run once per entry and
     * add the same rows again.
     */
    List<String> listedDates = new ArrayList<>();

    /**
     * Income types chosen in the income dialog, "" in unused slots. The 1000 slots start as null
     * until passcheckbox2 fills them, which is why paymentdetails checks for null.
     */
    public String[] incarray = new String[1000];
    String[] incomeSlots = new String[1000];
    String[] selectedIncome = new String[1000];

    /**
     * Expense types chosen in the expense dialog, laid out like incarray.
     */
    public String[] exparray = new String[1000];
    String[] expenseSlots = new String[1000];
    String[] selectedExpense = new String[1000];

    /**
     * A value of 1 makes a rebuild keep only rows whose type appears in incarray (or exparray). A
     * value of 0 lets every credit (or debit) row through.
     */
    public int incpo = 0, exppo = 0;

    /**
     * writableDatabase is opened by updatebalie for renumbering; exportDatabase serves the CSV
     * export in textpassed3.
     */
    SQLiteDatabase writableDatabase, exportDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cd_daterange_incexp);
        // The up arrow in the action bar is handled by the final else branch of
        // onOptionsItemSelected, which calls onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        emptyText = findViewById(R.id.bv);
        rangeText = findViewById(R.id.gf);
        incomeSelect = findViewById(R.id.incselect1);
        expenseSelect = findViewById(R.id.expselect1);
        dateRangeView = findViewById(R.id.dateranger);

        incomeButton = findViewById(R.id.inb1);
        expenseButton = findViewById(R.id.exb1);

        // Walks the payment-mode cursor only to count its rows; that count sizes the payment
        // arrays below.
        Paymentmode_db pdb = new Paymentmode_db(CdDaterange_incexp.this);
        SQLiteDatabase rd = pdb.getReadableDatabase();
        Cursor contact = pdb.getList(rd);

        if (contact.moveToFirst()) {
            do {
                paymentModeCount = paymentModeCount + 1;
            } while (contact.moveToNext());
        }

        contact.close();

        // Replaces the 1000-slot arrays with ones exactly paymentModeCount long.
        paymentModeSlots = new String[paymentModeCount];
        paymentModes = new String[paymentModeCount];

        // Fills every slot with "" so the equals checks in the rebuild loops never meet null.
        for (int i = 0; i < paymentModeSlots.length; i++) {
            paymentModeSlots[i] = "";
            paymentModes[i] = "";
        }

        // The "cdidaterange" extra marks a return from another screen that sends back the date
        // range and every filter. Without it, or when the intent has no extras (bundle is null and
        // the exception is swallowed), the dates stay null and the first rebuild only shows the
        // "Select date range" toast.
        try {
            Bundle bundle = getIntent().getExtras();
            String name1 = bundle.getString("cdidaterange");

            if (name1 != null) {
                name = bundle.getString("names");

                // Payment mode things
                paymentModes = bundle.getStringArray("idrarray");
                // The type arrays and their on/off flags come back together, so a type filter
                // chosen earlier still applies after returning.
                incarray = bundle.getStringArray("idrcmsinc");
                exparray = bundle.getStringArray("idrcmsexp");
                incpo = bundle.getInt("idrcmsincpo");
                exppo = bundle.getInt("idrcmsexppo");

                // Restores whether the list shows income (41) or expense (42) rows.
                reportMode = bundle.getInt("idrnub");

                dsyr = bundle.getString("idsyr");
                dsmon = bundle.getString("idsmon");
                dsdate = bundle.getString("idsdate");
                deyr = bundle.getString("ideyr");
                demon = bundle.getString("idemon");
                dedate = bundle.getString("idedate");

                // count sizes selectedPaymentModes, which is only used for the text shown in
                // rangeText.
                int count = 0, count1 = 0;

                for (int i = 0; i < paymentModes.length; i++) {
                    if (!paymentModes[i].equals("")) {
                        count = count + 1;
                    }
                }

                selectedPaymentModes = new String[count];

                for (int i = 0; i < paymentModes.length; i++) {
                    if (!paymentModes[i].equals("")) {
                        selectedPaymentModes[i] = paymentModes[i];
                    }
                }

                // Arrays.toString produces bracketed, comma-separated text, for example "[Cash,
                // Card]" for two selected modes.
                String sel_pay = Arrays.toString(selectedPaymentModes);

                // count1 counts empty slots among the counted modes. Fewer empties than modes
                // means at least one mode is selected, so its names are shown. All slots empty
                // shows "All".
                for (int i = 0; i < paymentModeCount; i++) {
                    if (paymentModes[i].equals("")) {
                        count1 = count1 + 1;
                    }
                }

                if ((count1 >= 0) && (count1 < paymentModeCount)) {
                    rangeText.setText(sel_pay);
                } else if (count1 == paymentModeCount) {
                    rangeText.setText("All");
                }
            } else {
                // Fresh launch: every payment slot is cleared, so no payment filter applies.
                for (int i = 0; i < paymentModeCount; i++) {
                    paymentModes[i] = "";
                }
                rangeText.setText("All");
            }
        } catch (Exception e) {
        }

        try {
            listView = findViewById(R.id.listview2);
            // The adapter is created once here; every rebuild clears and refills this same
            // instance.
            adapter = new CDdataAdapter(this, R.layout.ielistitems);
            listView.setAdapter(adapter);

            listView.setLongClickable(true);
            // A long press records the row and opens the dialog that can lead to textpassed3.
            // Returning false reports the long click as not consumed.
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    DialogDisplay2 d2 = new DialogDisplay2();
                    d2.show(getSupportFragmentManager(), "my_dialog1");

                    selectedPosition = position;
                    return false;
                }
            });
        } catch (Exception e) {
        }

        // The shared checkbox selection is cleared first so picks from an earlier dialog do not
        // show up as already ticked. The income dialog answers through passcheckbox2.
        incomeSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter_checkbox.selection.clear();
                Checkboxdialog_incexpcd checkboxdialog = new Checkboxdialog_incexpcd();
                checkboxdialog.show(getSupportFragmentManager(), "checkbox");
            }
        });

        // Same as the income selector, but the expense dialog answers through passcheckbox1.
        expenseSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter_checkbox.selection.clear();
                Checkboxdialog_incexpcd1 checkboxdialog1 = new Checkboxdialog_incexpcd1();
                checkboxdialog1.show(getSupportFragmentManager(), "checkbox");
            }
        });

        // The date dialog answers through datepassed, which stores the new range and rebuilds.
        dateRangeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date_Startend dat = new Date_Startend();
                dat.show(getSupportFragmentManager(), "daternger");
            }
        });

        // Switches to income mode and rebuilds with the current payment filter. The highlight
        // colours are set here and again inside the rebuild for each added row.
        incomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                incomeButton.setBackgroundColor(Color.parseColor("#6cbb3c"));
                expenseButton.setBackgroundColor(Color.parseColor("#bcc6cc"));

                clicked = 1;
                reportMode = 41;
                filterType = 1;

                function_one(reportMode, paymentModes);
            }
        });

        // Switches to expense mode (42) and rebuilds with the current payment filter.
        expenseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                incomeButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
                expenseButton.setBackgroundColor(Color.parseColor("#f88017"));

                clicked = 2;
                reportMode = 42;
                filterType = 2;

                function_one(reportMode, paymentModes);
            }
        });

        // Initial build. It must run before the scroll state below is restored, and with no stored
        // dates it fails to parse and only shows the "Select date range" toast.
        function_one(reportMode, paymentModes);
        try {
            Bundle bundle = getIntent().getExtras();
            String myString1 = bundle.getString("cdidaterange");

            if (myString1 != null) {
                // The saved scroll state is restored after the list is built, because the state
                // needs items to position against.
                Parcelable state = bundle.getParcelable("idatepar");
                listView.onRestoreInstanceState(state);
            }
        } catch (Exception e) {
        }

        // Shows the notice when the rebuild produced no rows.
        if (listView.getCount() == 0) {
            emptyText.setText("No Entries Yet !!");
        } else {
            emptyText.setText("");
        }
    }

    /**
     * Receives a new date range and rebuilds the list. It repeats function_one's logic but reads
     * paymentModes and reportMode directly instead of taking them as arguments.
     */
    @Override
    public void datepassed(String syr, String smon, String sdate, String eyr, String emon, String edate) {

        try {
            // to check the date field created or not
            int startyear = Integer.parseInt(syr);
            int startmonth = Integer.parseInt(smon);
            int startdate = Integer.parseInt(sdate);

            int endyear = Integer.parseInt(eyr);
            int endmonth = Integer.parseInt(emon);
            int enddate = Integer.parseInt(edate);

            // to get all the date details to the fields
            dsyr = syr;
            dsmon = smon;
            dsdate = sdate;
            deyr = eyr;
            demon = emon;
            dedate = edate;

            // Joins the parts into comparable numbers. For month "04" and day "07", the key is the
            // year followed by 0407. Unpadded parts would yield shorter keys that compare wrongly.
            String startkey = dsyr + dsmon + dsdate;
            String endkey = deyr + demon + dedate;
            int startvalue = Integer.parseInt(startkey);
            int endvalue = Integer.parseInt(endkey);

            // Counts empty payment slots to choose between the filtered branch and the unfiltered
            // one below.
            int count1 = 0;
            for (int i = 0; i < paymentModeCount; i++) {
                if (paymentModes[i].equals("")) {
                    count1 = count1 + 1;
                }
            }

            // At least one payment mode is selected, so only rows whose mode matches a selected
            // slot are listed.
            if ((count1 >= 0) && (count1 < paymentModeCount)) {
                // Clear the adapter
                listedDates.clear();
                // The list is emptied first because rows are appended. Without this, a rebuild
                // would add to the previous result.
                adapter.clear();
                adapter.notifyDataSetChanged();

                // A fresh helper and database are opened per rebuild and closed at the end of this
                // branch. An exception part way leaves them to the catch, which does not close
                // them.
                databaseHelper = new CDdbHelpernew(getApplicationContext());
                sqLiteDatabase = databaseHelper.getReadableDatabase();

                String dbNameWithExtension = name;
                Cursor cursor = databaseHelper.getListContents_sorted(dbNameWithExtension, sqLiteDatabase);

                if (cursor.moveToFirst()) {
                    int code = 0;
                    double income = 0.00, expense = 0.00;
                    do {
                        // Column 4 of the sorted cursor holds the entry's year. Only its distinct
                        // values are used, to drive the month queries.
                        String year = cursor.getString(4);

                        if (!listedDates.contains(year)) {
                            listedDates.add(year);

                            // Each month of the year is queried separately, so rows come out
                            // grouped by month in increasing order within each year.
                            for (int m = 1; m <= 12; m++) {
                                Cursor cursor1 = databaseHelper.getMonthdetails_sorted(dbNameWithExtension, Integer.toString(m), year, sqLiteDatabase);

                                if (cursor1.moveToFirst()) {
                                    do {
                                        // code numbers the rows actually added, starting at 0. It
                                        // only advances when a row is added, so it matches the
                                        // row's position in the list.
                                        String code1 = Integer.toString(code);
                                        String id = cursor1.getString(0);
                                        String date = cursor1.getString(2);
                                        String month = cursor1.getString(3);
                                        year = cursor1.getString(4);
                                        // Columns used: 0 id, 2 day, 3 month, 4 year, 5 type, 6
                                        // amount, 7 payment mode, 9 description.
                                        String amountText = cursor1.getString(6);
                                        String type = cursor1.getString(5);
                                        double amo1 = Double.parseDouble(amountText);
                                        // "#,###,###.##" groups thousands and drops trailing
                                        // zeros: 1234.5 becomes "1,234.5" and 1000.00 becomes
                                        // "1,000".
                                        DecimalFormat df = new DecimalFormat("#,###,###.##");
                                        String amo = df.format(amo1);

                                        String mode = cursor1.getString(7);
                                        int intday = Integer.parseInt(date);
                                        int intmonth = Integer.parseInt(month);
                                        int intyear = Integer.parseInt(year);

                                        // Pads single-digit months and days to two digits so the
                                        // key lines up with the range keys. Month "4" becomes
                                        // "04"; month "11" is used as stored.
                                        String keymonth = intmonth < 10 ? "0" + Integer.parseInt(month) : month;
                                        String keyday = intday < 10 ? "0" + Integer.parseInt(date) : date;

                                        String key = Integer.toString(intyear) + keymonth + keyday;
                                        int keyvalue = Integer.parseInt(key);

                                        // Both range ends are inclusive.
                                        if ((keyvalue >= startvalue) && (keyvalue <= endvalue)) {
                                            // A row passes once for each selected slot whose name
                                            // equals its payment mode.
                                            for (int j = 0; j < paymentModeCount; j++) {
                                                if (!paymentModes[j].equals("") && mode.equals(paymentModes[j])) {
                                                    double v1 = Double.parseDouble(amountText);

                                                    if (reportMode == 41) {
                                                        incomeButton.setBackgroundColor(Color.parseColor("#6cbb3c"));
                                                        expenseButton.setBackgroundColor(Color.parseColor("#bcc6cc"));

                                                        // A type counts as income when it is exactly
                                                        // "Credit" or starts with "C - ".
                                                        if (type.equals("Credit") || type.startsWith("C - ")) {
                                                            // With an income type filter, the row is added once
                                                            // for each incarray slot that equals its type. With
                                                            // no filter, any income row is added.
                                                            if (incpo == 1) {
                                                                for (int i = 0; i < incarray.length; i++) {
                                                                    if (type.equals(incarray[i])) {
                                                                        income = income + v1;
                                                                        String description = cursor1.getString(9);

                                                                        // s_sum is the running income total up to and
                                                                        // including this row. Amounts 100 and 50.5 show
                                                                        // "100" and then "150.5".
                                                                        String s_sum = df.format(income);

                                                                        newCDprovider p = new newCDprovider(code1,
                                                                                name, date, month, year, type, amo, s_sum, mode, description, id);
                                                                        adapter.add(p);

                                                                        code++;
                                                                    }
                                                                }
                                                            } else {
                                                                income = income + v1;
                                                                String description = cursor1.getString(9);

                                                                String s_sum = df.format(income);

                                                                newCDprovider p = new newCDprovider(code1,
                                                                        name, date, month, year, type, amo, s_sum, mode, description, id);
                                                                adapter.add(p);

                                                                code++;
                                                            }
                                                        }
                                                    } else if (reportMode == 42) {
                                                        incomeButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
                                                        expenseButton.setBackgroundColor(Color.parseColor("#f88017"));

                                                        // A type counts as expense when it is exactly
                                                        // "Debit" or starts with "D - ".
                                                        if (type.equals("Debit") || type.startsWith("D - ")) {
                                                            if (exppo == 1) {
                                                                for (int i = 0; i < exparray.length; i++) {
                                                                    if (type.equals(exparray[i])) {
                                                                        // Expenses are subtracted, so the running total goes
                                                                        // negative: debits of 100 and then 50 show "-100"
                                                                        // and then "-150".
                                                                        expense = expense - v1;
                                                                        String description = cursor1.getString(9);

                                                                        String s_sum = df.format(expense);

                                                                        newCDprovider p = new newCDprovider(code1,
                                                                                name, date, month, year, type, amo, s_sum, mode, description, id);
                                                                        adapter.add(p);

                                                                        code++;
                                                                    }
                                                                }
                                                            } else {
                                                                expense = expense - v1;
                                                                String description = cursor1.getString(9);

                                                                String s_sum = df.format(expense);

                                                                newCDprovider p = new newCDprovider(code1,
                                                                        name, date, month, year, type, amo, s_sum, mode, description, id);
                                                                adapter.add(p);

                                                                code++;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } while (cursor1.moveToNext());
                                }
                                cursor1.close();
                            }
                        }
                    } while (cursor.moveToNext());
                }

                // The filled adapter is attached again before the cursors and database are closed.
                listView.setAdapter(adapter);
                cursor.close();
                sqLiteDatabase.close();
                databaseHelper.close();
            } else if (count1 == paymentModeCount) {
                // Clear the adapter
                listedDates.clear();
                adapter.clear();
                adapter.notifyDataSetChanged();

                databaseHelper = new CDdbHelpernew(getApplicationContext());
                sqLiteDatabase = databaseHelper.getReadableDatabase();

                String dbNameWithExtension = name;
                Cursor cursor = databaseHelper.getListContents_sorted(dbNameWithExtension, sqLiteDatabase);

                if (cursor.moveToFirst()) {
                    int code = 0;
                    double income = 0.00, expense = 0.00;
                    do {
                        String year = cursor.getString(4);

                        if (!listedDates.contains(year)) {
                            listedDates.add(year);

                            for (int m = 1; m <= 12; m++) {
                                Cursor cursor1 = databaseHelper.getMonthdetails_sorted(dbNameWithExtension, Integer.toString(m), year, sqLiteDatabase);

                                if (cursor1.moveToFirst()) {
                                    do {
                                        String code1 = Integer.toString(code);
                                        String id = cursor1.getString(0);
                                        String date = cursor1.getString(2);
                                        String month = cursor1.getString(3);
                                        year = cursor1.getString(4);
                                        String amountText = cursor1.getString(6);
                                        String type = cursor1.getString(5);
                                        double amo1 = Double.parseDouble(amountText);
                                        DecimalFormat df = new DecimalFormat("#,###,###.##");
                                        String amo = df.format(amo1);

                                        String mode = cursor1.getString(7);
                                        int intday = Integer.parseInt(date);
                                        int intmonth = Integer.parseInt(month);
                                        int intyear = Integer.parseInt(year);

                                        String keymonth = intmonth < 10 ? "0" + Integer.parseInt(month) : month;
                                        String keyday = intday < 10 ? "0" + Integer.parseInt(date) : date;

                                        String key = Integer.toString(intyear) + keymonth + keyday;
                                        int keyvalue = Integer.parseInt(key);

                                        // Rows in range go straight to the income or expense test,
                                        // whatever their payment mode.
                                        if ((keyvalue >= startvalue) && (keyvalue <= endvalue)) {
                                            double v1 = Double.parseDouble(amountText);

                                            if (reportMode == 41) {
                                                incomeButton.setBackgroundColor(Color.parseColor("#6cbb3c"));
                                                expenseButton.setBackgroundColor(Color.parseColor("#bcc6cc"));

                                                if (type.equals("Credit") || type.startsWith("C - ")) {
                                                    if (incpo == 1) {
                                                        for (int i = 0; i < incarray.length; i++) {
                                                            if (type.equals(incarray[i])) {
                                                                income = income + v1;
                                                                String description = cursor1.getString(9);

                                                                String s_sum = df.format(income);

                                                                newCDprovider p = new newCDprovider(code1,
                                                                        name, date, month, year, type, amo, s_sum, mode, description, id);
                                                                adapter.add(p);

                                                                code++;
                                                            }
                                                        }
                                                    } else {
                                                        income = income + v1;
                                                        String description = cursor1.getString(9);

                                                        String s_sum = df.format(income);

                                                        newCDprovider p = new newCDprovider(code1, name,
                                                                date, month, year, type, amo, s_sum, mode, description, id);
                                                        adapter.add(p);

                                                        code++;
                                                    }
                                                }
                                            } else if (reportMode == 42) {
                                                incomeButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
                                                expenseButton.setBackgroundColor(Color.parseColor("#f88017"));

                                                if (type.equals("Debit") || type.startsWith("D - ")) {
                                                    if (exppo == 1) {
                                                        for (int i = 0; i < exparray.length; i++) {
                                                            if (type.equals(exparray[i])) {
                                                                expense = expense - v1;
                                                                String description = cursor1.getString(9);

                                                                String s_sum = df.format(expense);

                                                                newCDprovider p = new newCDprovider(code1,
                                                                        name, date, month, year, type, amo, s_sum, mode, description, id);
                                                                adapter.add(p);

                                                                code++;
                                                            }
                                                        }
                                                    } else {
                                                        expense = expense - v1;
                                                        String description = cursor1.getString(9);

                                                        String s_sum = df.format(expense);

                                                        newCDprovider p = new newCDprovider(code1, name,
                                                                date, month, year, type, amo, s_sum, mode, description, id);
                                                        adapter.add(p);

                                                        code++;
                                                    }
                                                }
                                            }
                                        }
                                    } while (cursor1.moveToNext());
                                }
                                cursor1.close();
                            }
                        }
                    } while (cursor.moveToNext());
                }

                // Same closing steps as the filtered branch.
                listView.setAdapter(adapter);
                cursor.close();
                sqLiteDatabase.close();
                databaseHelper.close();
            }

            // The empty notice is refreshed for whichever branch ran. If count1 matches neither
            // branch, the list is left as it was.
            if (listView.getCount() == 0) {
                emptyText.setText("No Entries Yet !!");
            } else {
                emptyText.setText("");
            }
        } catch (Exception e) {
            // Any failure lands here and shows "Select date range", including a missing or
            // non-numeric date and bad stored numbers.
            Toast.makeText(getApplicationContext(), "Select date range", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Goes to the reports screen for the same account, passing the account name. super is not
        // called, so the back press itself does not finish this screen.
        Intent intent = new Intent(CdDaterange_incexp.this, NewcdReports.class);
        intent.putExtra("august", "yq");
        intent.putExtra("selectedstring", name);

        startActivity(intent);
    }

    /**
     * Receives the payment modes ticked in the payment dialog and rebuilds the list. method must
     * hold no more names than paymentModeCount, because the copies below index the resized arrays
     * directly.
     */
    @Override
    public void passcheckbox(ArrayList<String> method) {

        // Every slot is reset first, so modes from an earlier choice do not survive a smaller
        // selection.
        for (int i = 0; i < paymentModeSlots.length; i++) {
            paymentModeSlots[i] = "";
            paymentModes[i] = "";
        }

        // Selected names fill the leading slots in order; the rest stay "".
        for (int i = 0; i < method.size(); i++) {
            paymentModeSlots[i] = method.get(i);
        }

        for (int i = 0; i < method.size(); i++) {
            paymentModes[i] = paymentModeSlots[i];
        }

        int count = 0;
        for (int i = 0; i < paymentModeSlots.length; i++) {
            if (!paymentModeSlots[i].equals("")) {
                count = count + 1;
            }
        }

        // selectedPaymentModes is only used to build the text shown in rangeText.
        selectedPaymentModes = new String[count];
        for (int i = 0; i < paymentModeSlots.length; i++) {
            if (!paymentModeSlots[i].equals("")) {
                selectedPaymentModes[i] = paymentModeSlots[i];
            }
        }

        String sel_pay = Arrays.toString(selectedPaymentModes);
        String sel_pay1 = sel_pay.replaceAll("null", "");

        // An empty selection removes the payment filter and shows "All".
        if (method.size() != 0) {
            rangeText.setText(sel_pay1);
        } else {
            rangeText.setText("All");
        }

        // paymentModeSlots holds the same names as paymentModes at this point, so the rebuild sees
        // the new selection.
        function_one(reportMode, paymentModeSlots);

        if (listView.getCount() == 0) {
            emptyText.setText("No Entries Yet !!");
        } else {
            emptyText.setText("");
        }
    }

    /**
     * Rebuilds the list from the stored date range with the given report code (41 income, 42
     * expense) and payment array. payment must have at least paymentModeCount slots, and the date
     * fields must be set, or the toast is shown instead.
     */
    public void function_one(int report, String[] payment) {

        try {
            // to check the date field created or not
            int startyear = Integer.parseInt(dsyr);
            int startmonth = Integer.parseInt(dsmon);
            int startdate = Integer.parseInt(dsdate);

            int endyear = Integer.parseInt(deyr);
            int endmonth = Integer.parseInt(demon);
            int enddate = Integer.parseInt(dedate);

            // Same key scheme as datepassed: year then two-digit month then two-digit day.
            String startkey = dsyr + dsmon + dsdate;
            String endkey = deyr + demon + dedate;
            int startvalue = Integer.parseInt(startkey);
            int endvalue = Integer.parseInt(endkey);

            // Empty slots are counted over the passed array, not the field, so callers can rebuild
            // with a just-filled array.
            int count1 = 0;
            for (int i = 0; i < paymentModeCount; i++) {
                if (payment[i].equals("")) {
                    count1 = count1 + 1;
                }
            }

            // Filtered branch: at least one payment mode is selected.
            if ((count1 >= 0) && (count1 < paymentModeCount)) {
                // Clear the adapter
                listedDates.clear();
                // The adapter is cleared before refilling, because rows are appended.
                adapter.clear();
                adapter.notifyDataSetChanged();

                databaseHelper = new CDdbHelpernew(getApplicationContext());
                sqLiteDatabase = databaseHelper.getReadableDatabase();

                String dbNameWithExtension = name;
                Cursor cursor = databaseHelper.getListContents_sorted(dbNameWithExtension, sqLiteDatabase);

                if (cursor.moveToFirst()) {
                    int code = 0;
                    double income = 0.00, expense = 0.00;
                    do {
                        // Each distinct year found in the entries drives twelve month queries.
                        String year = cursor.getString(4);

                        if (!listedDates.contains(year)) {
                            listedDates.add(year);

                            for (int m = 1; m <= 12; m++) {
                                Cursor cursor1 = databaseHelper.getMonthdetails_sorted(dbNameWithExtension, Integer.toString(m), year, sqLiteDatabase);

                                if (cursor1.moveToFirst()) {
                                    do {
                                        // Running row number, equal to the row's position in the
                                        // rebuilt list.
                                        String code1 = Integer.toString(code);
                                        String id = cursor1.getString(0);
                                        String date = cursor1.getString(2);
                                        String month = cursor1.getString(3);
                                        year = cursor1.getString(4);
                                        String amountText = cursor1.getString(6);
                                        String type = cursor1.getString(5);
                                        double amo1 = Double.parseDouble(amountText);
                                        DecimalFormat df = new DecimalFormat("#,###,###.##");
                                        String amo = df.format(amo1);

                                        String mode = cursor1.getString(7);
                                        int intday = Integer.parseInt(date);
                                        int intmonth = Integer.parseInt(month);
                                        int intyear = Integer.parseInt(year);

                                        // Pads month and day so every row key has the same width
                                        // as the range keys.
                                        String keymonth = intmonth < 10 ? "0" + Integer.parseInt(month) : month;
                                        String keyday = intday < 10 ? "0" + Integer.parseInt(date) : date;

                                        String key = Integer.toString(intyear) + keymonth + keyday;
                                        int keyvalue = Integer.parseInt(key);

                                        // Keeps rows whose key lies in the inclusive range.
                                        if ((keyvalue >= startvalue) && (keyvalue <= endvalue)) {
                                            for (int j = 0; j < paymentModeCount; j++) {
                                                // Only rows whose payment mode equals a selected
                                                // slot pass.
                                                if (!payment[j].equals("") && mode.equals(payment[j])) {
                                                    double v1 = Double.parseDouble(amountText);

                                                    if (report == 41) {
                                                        incomeButton.setBackgroundColor(Color.parseColor("#6cbb3c"));
                                                        expenseButton.setBackgroundColor(Color.parseColor("#bcc6cc"));

                                                        // Income rows only, filtered by incarray when incpo
                                                        // is 1.
                                                        if (type.equals("Credit") || type.startsWith("C - ")) {
                                                            if (incpo == 1) {
                                                                for (int i = 0; i < incarray.length; i++) {
                                                                    if (type.equals(incarray[i])) {
                                                                        income = income + v1;
                                                                        String description = cursor1.getString(9);

                                                                        // Running income total shown on each added row.
                                                                        String s_sum = df.format(income);

                                                                        newCDprovider p = new newCDprovider(code1,
                                                                                name, date, month, year, type, amo, s_sum, mode, description, id);
                                                                        adapter.add(p);

                                                                        code++;
                                                                    }
                                                                }
                                                            } else {
                                                                income = income + v1;
                                                                String description = cursor1.getString(9);

                                                                String s_sum = df.format(income);

                                                                newCDprovider p = new newCDprovider(code1, name,
                                                                        date, month, year, type, amo, s_sum, mode, description, id);
                                                                adapter.add(p);

                                                                code++;
                                                            }
                                                        }
                                                    } else if (report == 42) {
                                                        incomeButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
                                                        expenseButton.setBackgroundColor(Color.parseColor("#f88017"));

                                                        // Expense rows only, filtered by exparray when exppo
                                                        // is 1.
                                                        if (type.equals("Debit") || type.startsWith("D - ")) {
                                                            if (exppo == 1) {
                                                                for (int i = 0; i < exparray.length; i++) {
                                                                    if (type.equals(exparray[i])) {
                                                                        // Expenses are subtracted, so this total runs
                                                                        // negative.
                                                                        expense = expense - v1;
                                                                        String description = cursor1.getString(9);

                                                                        String s_sum = df.format(expense);

                                                                        newCDprovider p = new newCDprovider(code1,
                                                                                name, date, month, year, type, amo, s_sum, mode, description, id);
                                                                        adapter.add(p);

                                                                        code++;
                                                                    }
                                                                }
                                                            } else {
                                                                expense = expense - v1;
                                                                String description = cursor1.getString(9);

                                                                String s_sum = df.format(expense);

                                                                newCDprovider p = new newCDprovider(code1, name,
                                                                        date, month, year, type, amo, s_sum, mode, description, id);
                                                                adapter.add(p);

                                                                code++;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } while (cursor1.moveToNext());
                                }
                                cursor1.close();
                            }
                        }
                    } while (cursor.moveToNext());
                }

                // The refilled adapter is attached again, then the cursors and database are
                // closed.
                listView.setAdapter(adapter);
                cursor.close();
                sqLiteDatabase.close();
                databaseHelper.close();
            } else if (count1 == paymentModeCount) {
                // Clear the adapter
                listedDates.clear();
                adapter.clear();
                adapter.notifyDataSetChanged();

                databaseHelper = new CDdbHelpernew(getApplicationContext());
                sqLiteDatabase = databaseHelper.getReadableDatabase();

                String dbNameWithExtension = name;
                Cursor cursor = databaseHelper.getListContents_sorted(dbNameWithExtension, sqLiteDatabase);

                if (cursor.moveToFirst()) {
                    int code = 0;
                    double income = 0.00, expense = 0.00;
                    do {
                        String year = cursor.getString(4);

                        if (!listedDates.contains(year)) {
                            listedDates.add(year);

                            for (int m = 1; m <= 12; m++) {
                                Cursor cursor1 = databaseHelper.getMonthdetails_sorted(dbNameWithExtension, Integer.toString(m), year, sqLiteDatabase);

                                if (cursor1.moveToFirst()) {
                                    do {
                                        String code1 = Integer.toString(code);
                                        String id = cursor1.getString(0);
                                        String date = cursor1.getString(2);
                                        String month = cursor1.getString(3);
                                        year = cursor1.getString(4);
                                        String amountText = cursor1.getString(6);
                                        String type = cursor1.getString(5);
                                        double amo1 = Double.parseDouble(amountText);
                                        DecimalFormat df = new DecimalFormat("#,###,###.##");
                                        String amo = df.format(amo1);

                                        String mode = cursor1.getString(7);
                                        int intday = Integer.parseInt(date);
                                        int intmonth = Integer.parseInt(month);
                                        int intyear = Integer.parseInt(year);

                                        String keymonth = intmonth < 10 ? "0" + Integer.parseInt(month) : month;
                                        String keyday = intday < 10 ? "0" + Integer.parseInt(date) : date;

                                        String key = Integer.toString(intyear) + keymonth + keyday;
                                        int keyvalue = Integer.parseInt(key);

                                        // Inclusive date-range check, the same as in the filtered
                                        // branch.
                                        if ((keyvalue >= startvalue) && (keyvalue <= endvalue)) {
                                            double v1 = Double.parseDouble(amountText);

                                            // Income rows, with the optional income type filter.
                                            if (report == 41) {
                                                incomeButton.setBackgroundColor(Color.parseColor("#6cbb3c"));
                                                expenseButton.setBackgroundColor(Color.parseColor("#bcc6cc"));

                                                if (type.equals("Credit") || type.startsWith("C - ")) {
                                                    if (incpo == 1) {
                                                        for (int i = 0; i < incarray.length; i++) {
                                                            if (type.equals(incarray[i])) {
                                                                income = income + v1;
                                                                String description = cursor1.getString(9);

                                                                String s_sum = df.format(income);

                                                                newCDprovider p = new newCDprovider(code1,
                                                                        name, date, month, year, type, amo, s_sum, mode, description, id);
                                                                adapter.add(p);

                                                                code++;
                                                            }
                                                        }
                                                    } else {
                                                        income = income + v1;
                                                        String description = cursor1.getString(9);

                                                        String s_sum = df.format(income);

                                                        newCDprovider p = new newCDprovider(code1, name,
                                                                date, month, year, type, amo, s_sum, mode, description, id);
                                                        adapter.add(p);

                                                        code++;
                                                    }
                                                }
                                            } else if (report == 42) {
                                                incomeButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
                                                expenseButton.setBackgroundColor(Color.parseColor("#f88017"));

                                                if (type.equals("Debit") || type.startsWith("D - ")) {
                                                    if (exppo == 1) {
                                                        for (int i = 0; i < exparray.length; i++) {
                                                            if (type.equals(exparray[i])) {
                                                                expense = expense - v1;
                                                                String description = cursor1.getString(9);

                                                                String s_sum = df.format(expense);

                                                                newCDprovider p = new newCDprovider(code1,
                                                                        name, date, month, year, type, amo, s_sum, mode, description, id);
                                                                adapter.add(p);

                                                                code++;
                                                            }
                                                        }
                                                    } else {
                                                        expense = expense - v1;
                                                        String description = cursor1.getString(9);

                                                        String s_sum = df.format(expense);

                                                        newCDprovider p = new newCDprovider(code1, name,
                                                                date, month, year, type, amo, s_sum, mode, description, id);
                                                        adapter.add(p);

                                                        code++;
                                                    }
                                                }
                                            }
                                        }
                                    } while (cursor1.moveToNext());
                                }
                                cursor1.close();
                            }
                        }
                    } while (cursor.moveToNext());
                }

                // The refilled adapter is attached again, then the cursors and database are
                // closed.
                listView.setAdapter(adapter);
                cursor.close();
                sqLiteDatabase.close();
                databaseHelper.close();
            }

            // The empty notice reflects the rebuilt list.
            if (listView.getCount() == 0) {
                emptyText.setText("No Entries Yet !!");
            } else {
                emptyText.setText("");
            }
        } catch (Exception e) {
            // Any failure, such as a missing date, a non-numeric stored value or a database error,
            // shows this toast and leaves the list in whatever state it reached.
            Toast.makeText(getApplicationContext(), "Select date range", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Answer from DialogDisplay2. It does nothing; deletion arrives through textpassed3 instead.
     */
    @Override
    public void textpassed(String name1) {

    }

    // gets the income filter input
    @Override
    public void passcheckbox2(ArrayList<String> onoff) {
        // Clears every slot so types from an earlier choice do not remain. The loop runs over
        // incomeSlots' 1000 slots, so incarray needs at least that many. The chosen list must not
        // exceed 1000 names.
        for (int i = 0; i < incomeSlots.length; i++) {
            incomeSlots[i] = "";
            incarray[i] = "";
        }

        // Chosen types fill the leading slots of incarray, which the rebuild compares with each
        // row's type.
        for (int i = 0; i < onoff.size(); i++) {
            incomeSlots[i] = onoff.get(i);
        }

        for (int i = 0; i < onoff.size(); i++) {
            incarray[i] = incomeSlots[i];
        }

        int count = 0;
        for (int i = 0; i < incomeSlots.length; i++) {
            if (!incomeSlots[i].equals("")) {
                count = count + 1;
            }
        }

        // selectedIncome is not read again in this method.
        selectedIncome = new String[count];
        for (int i = 0; i < incomeSlots.length; i++) {
            if (!incomeSlots[i].equals("")) {
                selectedIncome[i] = incomeSlots[i];
            }
        }

        // A non-empty choice turns the income type filter on. An empty choice turns it off, so
        // every income row shows. Both paths rebuild with the current payment filter.
        if (onoff.size() != 0) {
            incpo = 1;
            function_one(reportMode, paymentModes);

            if (listView.getCount() == 0) {
                emptyText.setText("No Entries Yet !!");
            } else {
                emptyText.setText("");
            }
        } else {
            incpo = 0;
            function_one(reportMode, paymentModes);

            if (listView.getCount() == 0) {
                emptyText.setText("No Entries Yet !!");
            } else {
                emptyText.setText("");
            }
        }
    }

    // gets the expense filter input
    @Override
    public void passcheckbox1(ArrayList<String> onoff) {
        // Set to 1 before the copy, then replaced by the branch below that depends on whether any
        // expense type was chosen.
        exppo = 1;

        // Clears all expense slots, bounded by expenseSlots' 1000 slots.
        for (int i = 0; i < expenseSlots.length; i++) {
            expenseSlots[i] = "";
            exparray[i] = "";
        }

        // Chosen expense types fill the leading slots of exparray.
        for (int i = 0; i < onoff.size(); i++) {
            expenseSlots[i] = onoff.get(i);
        }

        for (int i = 0; i < onoff.size(); i++) {
            exparray[i] = expenseSlots[i];
        }

        int count = 0;
        for (int i = 0; i < expenseSlots.length; i++) {
            if (!expenseSlots[i].equals("")) {
                count = count + 1;
            }
        }

        selectedExpense = new String[count];
        for (int i = 0; i < expenseSlots.length; i++) {
            if (!expenseSlots[i].equals("")) {
                selectedExpense[i] = expenseSlots[i];
            }
        }

        // A non-empty choice turns the expense type filter on. An empty choice turns it off. Both
        // paths rebuild.
        if (onoff.size() != 0) {
            exppo = 1;
            function_one(reportMode, paymentModes);

            if (listView.getCount() == 0) {
                emptyText.setText("No Entries Yet !!");
            } else {
                emptyText.setText("");
            }
        } else {
            exppo = 0;
            function_one(reportMode, paymentModes);

            if (listView.getCount() == 0) {
                emptyText.setText("No Entries Yet !!");
            } else {
                emptyText.setText("");
            }
        }
    }

    /**
     * Takes a View so it can serve as a click handler. Opens the payment-details dialog with the
     * account name, the payment-mode text shown on screen, and the chosen income and expense types
     * as bracketed lists, "[]" when none.
     */
    public void paymentdetails(View view) {
        dialog_paymentdetails_cd3 pod = new dialog_paymentdetails_cd3();
        Bundle b = new Bundle();
        b.putString("do1", "do1");
        b.putString("jhname", name);
        b.putString("tvtext", rangeText.getText().toString());

        try {
            // A null slot (no filter chosen yet) is skipped like an empty one.
            int count = 0;
            for (int i = 0; i < incarray.length; i++) {
                if (incarray[i] != null && !incarray[i].equals("")) {
                    count = count + 1;
                }
            }

            // Chosen types are copied into selectedIncome by index for the dialog's text. Any
            // exception leaves "tvtext1" out of the arguments.
            selectedIncome = new String[count];
            for (int i = 0; i < incarray.length; i++) {
                if (incarray[i] != null && !incarray[i].equals("")) {
                    selectedIncome[i] = incarray[i];
                }
            }

            b.putString("tvtext1", Arrays.toString(selectedIncome));
        } catch (Exception e) {
        }

        try {
            int count = 0;
            for (int i = 0; i < exparray.length; i++) {
                if (exparray[i] != null && !exparray[i].equals("")) {
                    count = count + 1;
                }
            }

            // Same for expense types, sent under "tvtext2".
            selectedExpense = new String[count];
            for (int i = 0; i < exparray.length; i++) {
                if (exparray[i] != null && !exparray[i].equals("")) {
                    selectedExpense[i] = exparray[i];
                }
            }

            b.putString("tvtext2", Arrays.toString(selectedExpense));
        } catch (Exception e) {
        }

        // The dialog reads its arguments when shown, so they are attached before show.
        pod.setArguments(b);
        pod.show(getSupportFragmentManager(), "paymentdetails");
    }

    // gets the delete dialogue input
    @Override
    public void textpassed3(int var) {

        // Delete answer from the long-press dialog. It looks up the entry at selectedPosition,
        // refuses old entries, otherwise deletes it, renumbers and rebalances the table, rebuilds
        // the list at the same scroll place and rewrites the CSV. Every failure is swallowed.
        try {
            newCDprovider p = (newCDprovider) this.adapter.getItem(selectedPosition);
            // The item's name is used as the table to change, and its number as the row id.
            String id = p.getName();
            String num = p.getNum();

            String dbTableName = id;
            int current_value = 0;

            databaseHelper = new CDdbHelpernew(this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            Cursor data = databaseHelper.getListContents(dbTableName, sqLiteDatabase);

            // The last row's id (column 0) is the highest id in the table; an empty table leaves
            // 0.
            if (data.moveToLast()) {
                current_value = Integer.parseInt(data.getString(0));
            }
            data.close();

            // Only entries within 200 of the last id may be deleted. With a last id of 350 the
            // cutoff is 150: entry 150 is refused and entry 151 is deleted.
            current_value = current_value - 200;

            if (Integer.parseInt(num) <= current_value) {
                Toast.makeText(this, "Can't delete this old entry. You can edit the amount as '0'", Toast.LENGTH_LONG).show();
                sqLiteDatabase.close();
                databaseHelper.close();
            } else {
                // Delete first, then renumber later rows, so the following ids close the gap left
                // by the removed one.
                databaseHelper.deleteinformations1(num, dbTableName, sqLiteDatabase);
                sqLiteDatabase.close();
                databaseHelper.close();
                Toast.makeText(CdDaterange_incexp.this, "Entry deleted", Toast.LENGTH_SHORT).show();

                // Saved before the adapter is detached so the rebuilt list can be scrolled back to
                // the same place.
                Parcelable state = listView.onSaveInstanceState();
                updateafterdelie(num, id);
                // Detaching first makes the list drop its old rows before function_one attaches
                // the refilled adapter.
                listView.setAdapter(null);

                function_one(reportMode, paymentModes);
                listView.onRestoreInstanceState(state);

                if (listView.getCount() == 0) {
                    emptyText.setText("No Entries Yet !! ");
                } else {
                    emptyText.setText("");
                }

                // file creation starts
                if (listView.getCount() != 0) {
                    String dbNameWithExtension = id + ".csv";

                    int permissionCheck = checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                        File sdCardDir = Environment.getExternalStorageDirectory();
                        //Folder creation
                        File folder = new File(sdCardDir.getAbsolutePath() + "/Wallet Status/CD Accounts");

                        if (!folder.exists()) {
                            folder.mkdirs();
                        }
                        //file creation
                        File file = new File(folder, dbNameWithExtension);

                        CSVWriter csvWrite = null;
                        Cursor curCSV = null;
                        try {
                            // createNewFile does nothing when the file already exists. FileWriter
                            // then truncates it, so the whole table is written afresh.
                            file.createNewFile();
                            csvWrite = new CSVWriter(new FileWriter(file));

                            databaseHelper = new CDdbHelpernew(this);

                            exportDatabase = databaseHelper.getReadableDatabase();
                            curCSV = databaseHelper.getListContents(dbTableName, exportDatabase);

                            // The first CSV line holds the table's column names.
                            csvWrite.writeNext(curCSV.getColumnNames());

                            if (curCSV.moveToFirst()) {
                                do {
                                    // Exactly columns 0 through 13 are written for each row, so
                                    // the table must have at least fourteen columns or getString
                                    // throws and the export stops at that row.
                                    String arrStr[] = {
                                            curCSV.getString(0),
                                            curCSV.getString(1),
                                            curCSV.getString(2),
                                            curCSV.getString(3),
                                            curCSV.getString(4),
                                            curCSV.getString(5),
                                            curCSV.getString(6),
                                            curCSV.getString(7),
                                            curCSV.getString(8),
                                            curCSV.getString(9),
                                            curCSV.getString(10),
                                            curCSV.getString(11),
                                            curCSV.getString(12),
                                            curCSV.getString(13)
                                    };

                                    csvWrite.writeNext(arrStr);
                                } while (curCSV.moveToNext());
                            }
                        } catch (Exception sqlEx) {
                            // A failed export is only logged; the deletion already made stays in
                            // place.
                            Log.e("Entry", sqlEx.getMessage(), sqlEx);
                        } finally {
                            if (curCSV != null) {
                                curCSV.close();
                            }
                            // Closing the helper also closes exportDatabase. The writer is closed
                            // last so buffered lines reach the file.
                            databaseHelper.close();
                            if (csvWrite != null) {
                                csvWrite.close();
                            }
                        }
                    }
                }
                // file creation ends
            }
        } catch (Exception e) {
        }
    }

    /**
     * After row id is deleted from table id1, moves every later row down one id and recomputes its
     * balance from the preceding row's stored balance. Deleting row 0 has no preceding row, so
     * updatebalie handles that case. Errors are swallowed.
     */
    public void updateafterdelie(String id, String id1) {
        try {
            int realid = Integer.parseInt(id);

            // Rows above nextid are shifted down; the row at previd supplies the starting balance.
            int nextid = realid + 1;
            int previd = realid - 1;
            double runningBalance = 0.00;

            String dbTableName = id1;
            databaseHelper = new CDdbHelpernew(this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();

            Cursor data = databaseHelper.getListContents(dbTableName, sqLiteDatabase);

            // Rows below previd are left unchanged. For example, deleting id 5 with row 4's
            // balance at 300: row 6 (credit 50) becomes id 5 with balance 350, and row 7 (debit
            // 20) becomes id 6 with 330.
            if (realid != 0) {
                if (data.moveToFirst()) {
                    int col = 0;
                    do {
                        // The first cursor row is never rewritten.
                        if (col != 0) {
                            String newbalance = "0.0";
                            String cid = data.getString(0);
                            int cint = Integer.parseInt(cid);

                            if (cint == previd) {
                                // Column 8 holds the balance after that row; it seeds the running
                                // balance for the shifted rows.
                                runningBalance = Double.parseDouble(data.getString(8));
                            } else if (cint >= nextid) {
                                cint = cint - 1;
                                String newcid = Integer.toString(cint);

                                String crf = data.getString(2);
                                String bio = data.getString(3);
                                String year = data.getString(4);
                                String type = data.getString(5);
                                String amt = data.getString(6);
                                double x = Double.parseDouble(amt);
                                String remark = data.getString(7);
                                String balance1 = data.getString(8);
                                String description = data.getString(9);
                                String recpath = data.getString(10);
                                String attachment = data.getString(11);
                                String paymode = data.getString(12);
                                String receivedDate = data.getString(13);

                                // Credits add and debits subtract. A type that is neither keeps
                                // newbalance at "0.0" and leaves the running balance unchanged.
                                if ((type.equals("Credit")) || (type.contains("C - "))) {
                                    runningBalance = runningBalance + x;
                                    newbalance = Double.toString(runningBalance);
                                } else if ((type.equals("Debit")) || (type.contains("D - "))) {
                                    runningBalance = runningBalance - x;
                                    newbalance = Double.toString(runningBalance);
                                }

                                // Passes the new id and balance followed by the row's old values,
                                // including its old id and balance.
                                databaseHelper.updateinformationsdel(newcid, id1, crf, bio, year, type, amt, remark, newbalance, description, recpath, attachment, paymode, receivedDate, cid, id1, crf, bio, year, type, amt, remark, balance1, description, recpath, attachment, paymode, receivedDate, sqLiteDatabase);
                            }
                        }
                        col = col + 1;
                    } while (data.moveToNext());
                }
            } else {
                updatebalie(id1);
            }

            // The cursor, database and helper are closed only on success; an exception skips these
            // lines.
            data.close();
            sqLiteDatabase.close();
            databaseHelper.close();
        } catch (Exception e) {
        }
    }

    /**
     * Handles deletion of row 0. It takes the first remaining row's balance as the seed, moves
     * every later row down one id and recomputes each balance in order. With a seed of 100, id 1
     * (credit 50) becomes id 0 with 150, and id 2 (debit 30) becomes id 1 with 120.
     */
    public void updatebalie(String id1) {
        try {
            String dbTableName = id1;

            databaseHelper = new CDdbHelpernew(this);
            writableDatabase = databaseHelper.getWritableDatabase();
            Cursor data1 = databaseHelper.getListContents(dbTableName, writableDatabase);

            if (data1.moveToFirst()) {
                int col = 0;
                double runningBalance = 0.00, firstBalance = 0.00;

                do {
                    // The first cursor row is read only for its balance and is never rewritten.
                    if (col == 0) {
                        firstBalance = Double.parseDouble(data1.getString(8));
                    }

                    if (col != 0) {
                        String cid = data1.getString(0);
                        String crf = data1.getString(2);
                        String bio = data1.getString(3);
                        String year = data1.getString(4);
                        String type = data1.getString(5);
                        String amt = data1.getString(6);
                        double x = Double.parseDouble(amt);

                        String remark = data1.getString(7);
                        String balance1 = data1.getString(8);
                        String description = data1.getString(9);
                        String recpath = data1.getString(10);
                        String attachment = data1.getString(11);
                        String paymode = data1.getString(12);
                        String receivedDate = data1.getString(13);

                        // Every later row moves down one id, so id 1 becomes 0.
                        int cint = Integer.parseInt(cid) - 1;
                        String newcid = Integer.toString(cint);

                        // The row that becomes id 0 starts from the seed balance rather than the
                        // running value, which is still 0 at that point.
                        if (cint == 0) {
                            if ((type.equals("Credit")) || (type.contains("C - "))) {
                                runningBalance = firstBalance + x;
                                balance = Double.toString(runningBalance);

                                databaseHelper.updateinformationsdel(newcid, id1, crf, bio, year, type, amt, remark, balance, description, recpath, attachment, paymode, receivedDate, cid, id1, crf, bio, year, type, amt, remark, balance1, description, recpath, attachment, paymode, receivedDate, writableDatabase);
                            }
                            if ((type.equals("Debit")) || (type.contains("D - "))) {
                                runningBalance = firstBalance - x;
                                balance = Double.toString(runningBalance);

                                databaseHelper.updateinformationsdel(newcid, id1, crf, bio, year, type, amt, remark, balance, description, recpath, attachment, paymode, receivedDate, cid, id1, crf, bio, year, type, amt, remark, balance1, description, recpath, attachment, paymode, receivedDate, writableDatabase);
                            }
                        }

                        // Later rows keep accumulating from the previous row's new balance,
                        // written to the shared balance field.
                        if (cint > 0) {
                            if ((type.equals("Credit")) || (type.contains("C - "))) {
                                runningBalance = runningBalance + x;
                                balance = Double.toString(runningBalance);

                                databaseHelper.updateinformationsdel(newcid, id1, crf, bio, year, type, amt, remark, balance, description, recpath, attachment, paymode, receivedDate, cid, id1, crf, bio, year, type, amt, remark, balance1, description, recpath, attachment, paymode, receivedDate, writableDatabase);
                            }
                            if ((type.equals("Debit")) || (type.contains("D - "))) {
                                runningBalance = runningBalance - x;
                                balance = Double.toString(runningBalance);

                                databaseHelper.updateinformationsdel(newcid, id1, crf, bio, year, type, amt, remark, balance, description, recpath, attachment, paymode, receivedDate, cid, id1, crf, bio, year, type, amt, remark, balance1, description, recpath, attachment, paymode, receivedDate, writableDatabase);
                            }
                        }
                    }
                    col = col + 1;
                } while (data1.moveToNext());
                // These closes happen only when the table had rows.
                data1.close();
                writableDatabase.close();
                databaseHelper.close();
            }
        } catch (Exception e) {
        }
    }

    /**
     * info opens the info dialog, filter opens the payment-mode dialog (answered in passcheckbox),
     * home1 goes to MainActivity, and anything else, including the up arrow, runs onBackPressed.
     * It always returns true, so no item falls through to default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        if (id == R.id.info) {
            InfoDisplay i = new InfoDisplay();
            i.show(getSupportFragmentManager(), "info");
        } else if (id == R.id.filter) {
            adapter_checkbox.selection.clear();
            Checkboxdialog1 cd = new Checkboxdialog1();
            cd.show(getSupportFragmentManager(), "checkbox");
        } else if (id == R.id.home1) {
            Intent intent = new Intent(CdDaterange_incexp.this, MainActivity.class);
            startActivity(intent);
        } else {
            onBackPressed();
        }

        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.filtermenu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Click handler for a list row. It reads the entry id shown in the row, finds the adapter item
     * with the same id and opens CDentry with that entry's values, its attachment paths and every
     * current filter, so the edit screen can reopen this view with the same settings. Failures are
     * swallowed.
     */
    public void editie(View view) {
        try {
            RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.relative1);
            // Tints the tapped row so it stands out while the edit screen opens.
            layout.setBackgroundColor(Color.parseColor("#fafad2"));
            TextView rd = (TextView) view.findViewById(R.id.textView3);
            TextView md = (TextView) view.findViewById(R.id.textView31);
            TextView yd = (TextView) view.findViewById(R.id.textView37);
            TextView bio = (TextView) view.findViewById(R.id.textView38);
            TextView id = (TextView) view.findViewById(R.id.textView40);
            TextView nameView = (TextView) view.findViewById(R.id.textView42);
            TextView bn = (TextView) view.findViewById(R.id.textView43);
            TextView pn11 = (TextView) view.findViewById(R.id.textView44);

            rd.getText().toString();
            md.getText().toString();
            yd.getText().toString();
            bio.getText().toString();
            String id1 = id.getText().toString();
            nameView.getText().toString();
            bn.getText().toString();
            pn11.getText().toString();

            // The number of listed rows is passed on as "cdmonthcount1h".
            int monthcount = this.listView.getCount();

            // Scans every listed item; an item matches when its id equals the id text in the
            // tapped row.
            for (int i = 0; i < this.listView.getCount(); i++) {
                newCDprovider p = (newCDprovider) this.adapter.getItem(i);
                String sno = p.getDate();
                String date = p.getMonth();
                String month = p.getYear();
                String mobile = p.getAmt();
                p.getName();
                String category = p.getCate();
                String paidunpaid = p.getType();
                String desc = p.getDes();
                String rd2 = p.getNum();

                if (p.getId().equals(id1)) {
                    Intent intent = new Intent(CdDaterange_incexp.this, CDentry.class);
                    intent.putExtra("cddr0h", sno);
                    intent.putExtra("cddr1h", date);
                    intent.putExtra("cddrhh", month);
                    intent.putExtra("cddr2h", mobile);
                    intent.putExtra("cddr3h", rd2);

                    //get the information to the next activity
                    databaseHelper = new CDdbHelpernew(this);
                    sqLiteDatabase = databaseHelper.getWritableDatabase();
                    Cursor data11 = databaseHelper.getListContents1(rd2, this.name, sqLiteDatabase);

                    if (data11.moveToFirst()) {
                        String path = data11.getString(12);
                        String realpath = data11.getString(11);
                        intent.putExtra("path1", path);
                        intent.putExtra("realpath", realpath);
                    } else {
                        intent.putExtra("path1", "No attachment");
                        intent.putExtra("realpath", "");
                    }
                    data11.close();
                    sqLiteDatabase.close();
                    databaseHelper.close();

                    intent.putExtra("cddr4h", category);
                    intent.putExtra("cddr5h", paidunpaid);
                    intent.putExtra("cddr7h", desc);
                    intent.putExtra("cddrjg", this.name);
                    // The list's scroll state travels with the intent.
                    intent.putExtra("cda", listView.onSaveInstanceState());

                    String k;
                    // The marker string depends only on whether the entry's type counts as income
                    // ("Credit" or containing "C - "); every other type gets the second marker.
                    if ((category.equals("Credit")) || (category.contains("C - "))) {
                        k = "corvina";
                        intent.putExtra("icddr", k);
                    } else {
                        k = "delmara";
                        intent.putExtra("icddr", k);
                    }

                    // The payment filter, type filters with their flags, the date parts and the
                    // report mode are sent so this screen's state can be rebuilt on return.
                    intent.putExtra("cdmonthcount1h", monthcount);
                    intent.putExtra("cdqarray2", paymentModes);
                    intent.putExtra("kiuu", 62);
                    intent.putExtra("cddrcmsinc", incarray);
                    intent.putExtra("cddrcmsexp", exparray);
                    intent.putExtra("cddrcmsincpo", incpo);
                    intent.putExtra("cddrcmsexppo", exppo);
                    intent.putExtra("cddsyr", dsyr);
                    intent.putExtra("cddsmon", dsmon);
                    intent.putExtra("cddsdate", dsdate);
                    intent.putExtra("cddeyr", deyr);
                    intent.putExtra("cddemon", demon);
                    intent.putExtra("cddedate", dedate);
                    intent.putExtra("cdnub", reportMode);
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
        }
    }
}
