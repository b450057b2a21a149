/*
 * Shows a report menu for the accounts stored in CDdbHelpernew. On creation it fills a spinner
 * with each distinct account name, restores a selection the caller passes in, and wires thirteen
 * buttons that each open a different report activity. The spinner listener keeps the shared field
 * year equal to the chosen entry, and every button handler reads it at click time, so the spinner
 * must be filled and its listener attached before any report opens. Most handlers reject the
 * placeholder entry and the value "Name", then count Paymentmode_db rows to size an array of empty
 * strings sent in the launch intent. Back navigation and every menu item return to MainActivity
 * with fixed extras.
 */
package app.midemex.dailymanager;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

public class NewcdReports extends AppCompatActivity {
    /**
     * Thirteen report launchers bound in onCreate. Each gets its own click listener that builds an
     * intent for one report screen and attaches the selected account plus screen-specific extras.
     */
    Button monthlySummaryButton;
    Button yearlySummaryButton;
    Button categoryListButton;
    Button categoryMonthlyReportButton;
    Button categoryYearlyReportButton;
    Button descriptionFilterButton;
    Button descriptionMonthlyReportButton;
    Button descriptionYearlyReportButton;
    Button dateRangeButton;
    Button dateRangeIncExpButton;
    Button paymentFilterIncExpButton;
    Button paymentFilterMonthButton;
    Button paymentFilterYearButton;

    /**
     * Account picker backed by desc_adapter. Its item-selected listener writes the chosen entry's
     * text into year, which is the only way the buttons learn the selection.
     */
    Spinner spinner;
    /**
     * Position taken from the jano extra when the caller sends august1. It is applied once in
     * onCreate to restore the spinner selection and is not read again.
     */
    int selectedIndex;
    /**
     * Starts with 1000 slots, but the monthly and yearly summary handlers replace it with an array
     * whose length equals the Paymentmode_db row count and whose every element is an empty string.
     */
    String[] summaryArray = new String[1000];
    /**
     * Starts with 1000 slots, but every other handler replaces it with an array of empty strings
     * sized to the current Paymentmode_db row count before putting it in the intent.
     */
    String[] paymentArray = new String[1000];
    /**
     * Selected account text shared by all click handlers. It is first set while scanning the
     * account cursor, ending as the last row's value or the placeholder, and is later overwritten
     * by the spinner listener. Handlers compare it against "Select Account" and "Name" before
     * launching.
     */
    String year;
    /**
     * Holds the spinner entries: position 0 is the "Select Account" placeholder, followed by each
     * distinct account name in cursor order.
     */
    Desc_dapater desc_adapter;
    /**
     * Income and expense arrays forwarded to several report screens under per-screen keys. This
     * class assigns no elements, so they travel as 1000 null slots.
     */
    public String[] incarray=new String[1000];
    public String[] exparray=new String[1000];
    /**
     * Start and end date parts for the date-range screens, each sent as the string "0". Only the
     * two date-range handlers pass these six values, under their own key prefixes.
     */
    String dsyr="0";
    String dsmon="0";
    String dsdate="0";
    String deyr="0";
    String demon="0";
    String dedate="0";
    /**
     * Positions forwarded alongside incarray and exparray; this class never changes them, so every
     * launch sends 0.
     */
    public int incpo=0;
    public int exppo=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the findViewById calls below; otherwise every lookup
        // returns null and the later setOnClickListener calls throw.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newcd_reports);
        // Shows the up arrow; a tap reaches onOptionsItemSelected, which routes it through
        // onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        spinner=(Spinner)findViewById(R.id.spy1);
        // Entries use the platform's simple dropdown item layout, so each account appears as one
        // line of text.
        desc_adapter=new Desc_dapater(this,R.layout.support_simple_spinner_dropdown_item);
        monthlySummaryButton=(Button)findViewById(R.id.x1);
        yearlySummaryButton=(Button)findViewById(R.id.x2);
        categoryListButton=(Button)findViewById(R.id.x3);
        categoryMonthlyReportButton=(Button)findViewById(R.id.x4);
        categoryYearlyReportButton=(Button)findViewById(R.id.x5);
        descriptionFilterButton =(Button)findViewById(R.id.x6);
        descriptionMonthlyReportButton=(Button)findViewById(R.id.x7);
        descriptionYearlyReportButton=(Button)findViewById(R.id.x8);
        paymentFilterIncExpButton=(Button)findViewById(R.id.fx1);
        paymentFilterMonthButton=(Button)findViewById(R.id.fx2);
        paymentFilterYearButton=(Button)findViewById(R.id.fx3);
        dateRangeButton=(Button)findViewById(R.id.fxp);
        dateRangeIncExpButton=(Button)findViewById(R.id.fxp1);
        // Seeds position 0 with the placeholder so the spinner has a prompt entry even when the
        // account table is empty. A failure here is swallowed; the getCount() == 0 branch in the
        // scan below then adds the placeholder instead.
        try{
            desc_adapter.add("Select Account");
            desc_adapter.notifyDataSetChanged();
        }catch (Exception e){

        }
        // Builds the account list from getListContents2, reading column 1 of each row. k counts
        // reasons to skip a row: it equals the previous row (x) or already appears in the adapter.
        // Example: rows Cash, Cash, Bank give Select Account, Cash, Bank, because the second Cash
        // raises k to 2 and is not added.
        try {
            CDdbHelpernew cDdbHelpernew = new CDdbHelpernew(NewcdReports.this);
            SQLiteDatabase sqLiteDatabase = cDdbHelpernew.getReadableDatabase();
            Cursor cursor = cDdbHelpernew.getListContents2(sqLiteDatabase);
            // x starts as "0", so the first row is never treated as a repeat of a predecessor.
            String x = "0";
            // The spinner is shown only if at least one account row exists. With none it is made
            // invisible but still receives the adapter below, holding just the placeholder.
            if (cursor.moveToFirst()) {
                spinner.setVisibility(View.VISIBLE);
                do {
                    int k = 0;
                    year = cursor.getString(1);
                    if (x.equals(year)) {
                        k++;
                    }
                    x = year;
                    // Linear scan of the adapter for an equal entry, so each check costs one pass
                    // over all names added so far. An item that throws NullPointerException on
                    // equals is skipped by the catch.
                    for (int i = 0; i < desc_adapter.getCount(); i++) {
                        try {
                            if (desc_adapter.getItem(i).equals(year)) {
                                k++;
                            }
                        } catch (NullPointerException e) {

                        }
                    }
                    if (k == 0) {
                        // Reached only when the adapter is still empty, meaning the seeding step
                        // above failed. The placeholder is added in place of this row and year
                        // becomes the placeholder, so this row's own value is not listed.
                        if (desc_adapter.getCount() == 0) {
                            desc_adapter.add("Select Account");
                            desc_adapter.notifyDataSetChanged();
                            year="Select Account";

                        } else {

                            // Rows whose value is the literal "Name" are never added, and the
                            // button handlers refuse it as a selection.
                            if(!year.equals("Name")) {

                                desc_adapter.add(year);
                                desc_adapter.notifyDataSetChanged();
                            }

                        }
                    }
                    // Records the value just handled as the previous row for the next comparison.
                    // After the placeholder branch this is the placeholder rather than the row's
                    // text.
                    x=year;
                } while (cursor.moveToNext());

            }else{
                spinner.setVisibility(View.INVISIBLE);
            }
            // Cursor and database are closed only on the normal path; an exception anywhere in the
            // scan jumps to the empty catch and leaves the adapter as far as it got.
            cursor.close();
            sqLiteDatabase.close();
        } catch (Exception e) {
        }
        // Attached after the scan so the spinner shows every collected entry. If the scan threw,
        // it holds only what was added before the failure.
        spinner.setAdapter(desc_adapter);
        // Restores a selection by name when the caller sends august. selectedstring is looked up
        // in the adapter, and the placeholder at position 0 is used if absent. An intent without
        // extras makes getExtras return null, the lookup throws, and the catch selects position 0.
        try {
            Bundle extras = getIntent().getExtras();
            String x = extras.getString("august");
            if (x != null) {
                String y = extras.getString("selectedstring");
                if (desc_adapter.getPosition(y) != -1) {
                    spinner.setSelection(desc_adapter.getPosition(y));
                } else {
                    spinner.setSelection(0);
                }
            }
        } catch (Exception e) {
            spinner.setSelection(0);
        }


        // Second restore path, by index. When august1 is present, the jano position is applied
        // directly without a range check against the adapter. It runs after the name lookup, so if
        // both extras arrive the index wins.
        try {
            Bundle extras = getIntent().getExtras();
            String x = extras.getString("august1");
            if (x != null) {
                selectedIndex=extras.getInt("jano");

                spinner.setSelection(selectedIndex);
            }
        } catch (Exception e) {
            spinner.setSelection(0);
        }
        // Keeps year in step with the spinner. Every button below reads year at click time instead
        // of querying the spinner, so this listener is the single source of the current account.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                year = spinner.getItemAtPosition(arg2).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });
        // Opens CdFilterbyIncexp for the chosen account. Unlike the summary buttons, an invalid
        // selection does nothing here: no toast is shown and no screen opens.
        paymentFilterIncExpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!year.equals("Select Account")) {
                    if (!year.equals("Name")) {


                        Intent intent = new Intent(getApplicationContext(), CdFilterbyIncexp.class);
                        intent.putExtra("cdesh", "mat");
                        intent.putExtra("names", year);
                        // Counts Paymentmode_db rows by stepping the cursor to the end, then
                        // builds paymentArray with exactly that many empty strings. With three
                        // payment modes the intent carries {"", "", ""}; with none it carries an
                        // empty array. The other handlers repeat this count-and-fill step.
                        Paymentmode_db paymentmode_db = new Paymentmode_db(getApplicationContext());
                        SQLiteDatabase sqLiteDatabase = paymentmode_db.getReadableDatabase();
                        int x = 0;
                        Cursor cursor = paymentmode_db.getList(sqLiteDatabase);
                        if (cursor.moveToFirst()) {
                            do {
                                x++;
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                        sqLiteDatabase.close();


                        paymentArray = new String[x];
                        for (int i = 0; i < paymentArray.length; i++) {
                            paymentArray[i] = "";
                        }

                        // Extras are read by key on the receiving side, so a key changed here has
                        // to be changed where CdFilterbyIncexp reads it. eshnub is a fixed 51.
                        intent.putExtra("esharray", paymentArray);
                        intent.putExtra("eshnub", 51);
                        intent.putExtra("icmsinc", incarray);
                        intent.putExtra("icmsexp", exparray);
                        intent.putExtra("icmsincpo", incpo);
                        intent.putExtra("icmsexppo", exppo);
                        startActivity(intent);
                    }
                }

            }
        });
        // Opens CdFilterbyIncexp_month. It sends the same kinds of data as the previous handler
        // but under m-prefixed keys, with eshseli 1 and eshnub 53. An invalid selection again does
        // nothing.
        paymentFilterMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!year.equals("Select Account")) {
                    if (!year.equals("Name")) {

                        Intent intent = new Intent(getApplicationContext(), CdFilterbyIncexp_month.class);

                        intent.putExtra("cdeshmatmonth", "j");
                        intent.putExtra("eshseli", 1);
                        intent.putExtra("eshnub", 53);

                        intent.putExtra("names", year);
                        Paymentmode_db paymentmode_db = new Paymentmode_db(getApplicationContext());
                        SQLiteDatabase sqLiteDatabase = paymentmode_db.getReadableDatabase();
                        int x = 0;
                        Cursor cursor = paymentmode_db.getList(sqLiteDatabase);
                        if (cursor.moveToFirst()) {
                            do {
                                x++;
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                        sqLiteDatabase.close();


                        paymentArray = new String[x];
                        for (int i = 0; i < paymentArray.length; i++) {
                            paymentArray[i] = "";
                        }

                        // The array and the income and expense values go under mesharray and
                        // micms* keys, which differ from the keys used by the income and expense
                        // filter.
                        intent.putExtra("mesharray", paymentArray);
                        intent.putExtra("micmsinc", incarray);
                        intent.putExtra("micmsexp", exparray);
                        intent.putExtra("micmsincpo", incpo);
                        intent.putExtra("micmsexppo", exppo);
                        startActivity(intent);
                    }
                }
            }
        });
        // Opens CdFilterbyIncExp_year with y-prefixed keys, yeshseli 1 and yeshnub 55. An invalid
        // selection silently does nothing, as in the other two payment filters.
        paymentFilterYearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!year.equals("Select Account")) {
                    if (!year.equals("Name")) {

                        Intent intent = new Intent(getApplicationContext(), CdFilterbyIncExp_year.class);

                        intent.putExtra("cdyeshmatmonth", "j");
                        intent.putExtra("yeshseli", 1);
                        intent.putExtra("yeshnub", 55);
                        intent.putExtra("names",year);
                        Paymentmode_db paymentmode_db = new Paymentmode_db(getApplicationContext());
                        SQLiteDatabase sqLiteDatabase = paymentmode_db.getReadableDatabase();
                        int x = 0;
                        Cursor cursor = paymentmode_db.getList(sqLiteDatabase);
                        if (cursor.moveToFirst()) {
                            do {
                                x++;
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                        sqLiteDatabase.close();


                        paymentArray = new String[x];
                        for (int i = 0; i < paymentArray.length; i++) {
                            paymentArray[i] = "";
                        }
                        intent.putExtra("ymesharray", paymentArray);
                        intent.putExtra("yicmsinc", incarray);
                        intent.putExtra("yicmsexp", exparray);
                        intent.putExtra("yicmsincpo", incpo);
                        intent.putExtra("yicmsexppo", exppo);
                        startActivity(intent);
                    }
                }
            }
        });
        // Opens CdDaterange with no account check. The screen receives year as it stands, which
        // can be the placeholder, together with the six date parts that are still "0".
        dateRangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getApplicationContext(), CdDaterange.class);
                intent.putExtra("cddaterange", "mat");
                Paymentmode_db paymentmode_db = new Paymentmode_db(getApplicationContext());
                SQLiteDatabase sqLiteDatabase = paymentmode_db.getReadableDatabase();
                int x = 0;
                Cursor cursor = paymentmode_db.getList(sqLiteDatabase);
                if (cursor.moveToFirst()) {
                    do {
                        x++;
                    } while (cursor.moveToNext());
                }
                cursor.close();
                sqLiteDatabase.close();

                paymentArray = new String[x];
                for (int i = 0; i < paymentArray.length; i++) {
                    paymentArray[i] = "";
                }
                // names and the payment array are sent alongside the dr-prefixed income and
                // expense values. The date parts keep their field names as keys.
                intent.putExtra("names", year);
                intent.putExtra("drarray", paymentArray);
                intent.putExtra("drcmsinc", incarray);
                intent.putExtra("drcmsexp", exparray);
                intent.putExtra("drcmsincpo", incpo);
                intent.putExtra("drcmsexppo",exppo);
                intent.putExtra("dsyr", dsyr);
                intent.putExtra("dsmon", dsmon);
                intent.putExtra("dsdate", dsdate);
                intent.putExtra("deyr", deyr);
                intent.putExtra("demon", demon);
                intent.putExtra("dedate", dedate);
                startActivity(intent);


            }
        });

        // Opens CdDaterange_incexp with no account check. Every key carries an i prefix, and
        // idrnub is a fixed 41, so the receiving screen must read these prefixed names.
        dateRangeIncExpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getApplicationContext(), CdDaterange_incexp.class);
                intent.putExtra("cdidaterange", "mat");
                Paymentmode_db paymentmode_db = new Paymentmode_db(getApplicationContext());
                SQLiteDatabase sqLiteDatabase = paymentmode_db.getReadableDatabase();
                int x = 0;
                Cursor cursor = paymentmode_db.getList(sqLiteDatabase);
                if (cursor.moveToFirst()) {
                    do {
                        x++;
                    } while (cursor.moveToNext());
                }
                cursor.close();
                sqLiteDatabase.close();

                paymentArray = new String[x];
                for (int i = 0; i < paymentArray.length; i++) {
                    paymentArray[i] = "";
                }
                intent.putExtra("names",year);
                intent.putExtra("idrnub",41);
                intent.putExtra("idrarray", paymentArray);
                intent.putExtra("idrcmsinc", incarray);
                intent.putExtra("idrcmsexp", exparray);
                intent.putExtra("idrcmsincpo", incpo);
                intent.putExtra("idrcmsexppo",exppo);
                intent.putExtra("idsyr", dsyr);
                intent.putExtra("idsmon", dsmon);
                intent.putExtra("idsdate", dsdate);
                intent.putExtra("ideyr", deyr);
                intent.putExtra("idemon", demon);
                intent.putExtra("idedate", dedate);
                startActivity(intent);


            }
        });
        // Monthly summary. The two nested checks show the same toast for the placeholder and for
        // "Name". Otherwise summaryArray is rebuilt from the payment-mode count and sent as
        // cdqarray with the cms* values.
        monthlySummaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!year.equals("Select Account")) {
                    if (!year.equals("Name")) {

                        // The account goes under names and the marker l carries "robin"; both are
                        // plain extras read by key.
                        Intent intent = new Intent(getApplicationContext(), CDMonthlySummary.class);
                        intent.putExtra("names", year);

                        intent.putExtra("l", "robin");
                        Paymentmode_db paymentmode_db = new Paymentmode_db(getApplicationContext());
                        SQLiteDatabase sqLiteDatabase = paymentmode_db.getReadableDatabase();
                        int x = 0;
                        Cursor cursor = paymentmode_db.getList(sqLiteDatabase);
                        if (cursor.moveToFirst()) {
                            do {
                                x++;
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                        sqLiteDatabase.close();
                        summaryArray = new String[x];
                        for (int i = 0; i < summaryArray.length; i++) {
                            summaryArray[i] = "";
                        }
                        intent.putExtra("cdqarray", summaryArray);
                        intent.putExtra("cmsinc", incarray);
                        intent.putExtra("cmsexp", exparray);
                        intent.putExtra("cmsincpo", incpo);
                        intent.putExtra("cmsexppo", exppo);
                        startActivity(intent);
                    }
                    else{

                        Toast.makeText(getApplicationContext(),"Please select an account",Toast.LENGTH_LONG).show();
                    }
                }
                else{

                    Toast.makeText(getApplicationContext(),"Please select an account",Toast.LENGTH_LONG).show();

                }

            }
        });
        // Yearly summary. It follows the same guard and toasts as the monthly one, but the account
        // travels as namesyr with lyr, and the array goes under cdqarrays with y-prefixed income
        // and expense keys.
        yearlySummaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!year.equals("Select Account")) {
                    if (!year.equals("Name")) {

                        Intent intent = new Intent(getApplicationContext(), CDYearlyactivity.class);
                        intent.putExtra("namesyr", year);
                        intent.putExtra("lyr", "robin");
                        Paymentmode_db paymentmode_db = new Paymentmode_db(getApplicationContext());
                        SQLiteDatabase sqLiteDatabase = paymentmode_db.getReadableDatabase();
                        int x = 0;
                        Cursor cursor = paymentmode_db.getList(sqLiteDatabase);
                        if (cursor.moveToFirst()) {
                            do {
                                x++;
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                        sqLiteDatabase.close();
                        summaryArray = new String[x];

                        for (int i = 0; i < summaryArray.length; i++) {
                            summaryArray[i] = "";
                        }
                        intent.putExtra("ycmsinc", incarray);
                        intent.putExtra("ycmsexp", exparray);
                        intent.putExtra("ycmsincpo", incpo);
                        intent.putExtra("ycmsexppo", exppo);
                        intent.putExtra("cdqarrays", summaryArray);
                        startActivity(intent);
                    }
                    else{

                        Toast.makeText(getApplicationContext(),"Please select an account",Toast.LENGTH_LONG).show();
                    }
                }
                else{

                    Toast.makeText(getApplicationContext(),"Please select an account",Toast.LENGTH_LONG).show();

                }
            }
        });
        // Opens CDcategory_list after the same two checks. It sends the payment array as are, a
        // fixed nub of 55 and the account as namesyr, and no income or expense arrays.
        categoryListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!year.equals("Select Account")) {
                    if (!year.equals("Name")) {


                        Intent intent = new Intent(getApplicationContext(), CDcategory_list.class);
                        intent.putExtra("cdsepmat", "mat");
                        Paymentmode_db paymentmode_db = new Paymentmode_db(getApplicationContext());
                        SQLiteDatabase sqLiteDatabase = paymentmode_db.getReadableDatabase();
                        int x = 0;
                        Cursor cursor = paymentmode_db.getList(sqLiteDatabase);
                        if (cursor.moveToFirst()) {
                            do {
                                x++;
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                        sqLiteDatabase.close();


                        paymentArray = new String[x];
                        for (int i = 0; i < paymentArray.length; i++) {
                            paymentArray[i] = "";
                        }

                        intent.putExtra("are", paymentArray);
                        intent.putExtra("nub", 55);
                        intent.putExtra("namesyr", year);
                        startActivity(intent);
                    }
                    else{

                        Toast.makeText(getApplicationContext(),"Please select an account",Toast.LENGTH_LONG).show();
                    }
                }
                else{

                    Toast.makeText(getApplicationContext(),"Please select an account",Toast.LENGTH_LONG).show();

                }

            }
        });
        // Opens the monthly category report only when getListContents(year) returns at least two
        // rows. Example: a single row gives cat_to_show 1 and the "No entries found" toast; an
        // empty cursor reaches the same toast through the outer else.
        categoryMonthlyReportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!year.equals("Select Account")) {
                    if (!year.equals("Name")) {

                        // This database and cursor2 are used only for the row count; a second
                        // database, Paymentmode_db, supplies the array size.
                        CDdbHelpernew c = new CDdbHelpernew(getApplicationContext());
                        SQLiteDatabase sq = c.getReadableDatabase();
                        Cursor cursor2 = c.getListContents(year, sq);
                        if (cursor2.moveToFirst()) {

                            int cat_to_show = 0;
                            do {
                                cat_to_show++;

                            } while (cursor2.moveToNext());
                            if (cat_to_show > 1) {
                                Intent intent = new Intent(getApplicationContext(), CdCatMonthReport.class);
                                intent.putExtra("cdmatmonth", "j");
                                intent.putExtra("seli", 1);
                                intent.putExtra("nub", 56);
                                Paymentmode_db paymentmode_db = new Paymentmode_db(getApplicationContext());
                                SQLiteDatabase sqLiteDatabase = paymentmode_db.getReadableDatabase();
                                int x = 0;
                                Cursor cursor = paymentmode_db.getList(sqLiteDatabase);
                                if (cursor.moveToFirst()) {
                                    do {
                                        x++;
                                    } while (cursor.moveToNext());
                                }
                                cursor.close();
                                sqLiteDatabase.close();


                                paymentArray = new String[x];
                                for (int i = 0; i < paymentArray.length; i++) {
                                    paymentArray[i] = "";
                                }

                                // The payment array key is oven here, while nub is 56 and seli is
                                // 1, values that differ between the category report screens.
                                intent.putExtra("oven", paymentArray);
                                intent.putExtra("namesyr", year);
                                startActivity(intent);
                            } else {

                                Toast.makeText(getApplicationContext(), "No entries found !!", Toast.LENGTH_LONG).show();

                            }

                        } else {

                            Toast.makeText(getApplicationContext(), "No entries found !!", Toast.LENGTH_LONG).show();
                        }
                        // Closed on every path through the row check, including after
                        // startActivity has been called.
                        cursor2.close();
                        sq.close();
                    }
                    else{

                        Toast.makeText(getApplicationContext(),"Please select an account",Toast.LENGTH_LONG).show();
                    }
                }
                else{

                    Toast.makeText(getApplicationContext(),"Please select an account",Toast.LENGTH_LONG).show();

                }


            }
        });
        // Yearly category report. It uses the same two-row threshold as the monthly one but opens
        // CdCatYrReport with selb 1, nub 57 and the array under micro.
        categoryYearlyReportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!year.equals("Select Account")) {
                    if (!year.equals("Name")) {

                        CDdbHelpernew c = new CDdbHelpernew(getApplicationContext());
                        SQLiteDatabase sq = c.getReadableDatabase();
                        Cursor cursor2 = c.getListContents(year, sq);
                        if (cursor2.moveToFirst()) {

                            int cat_to_show = 0;
                            do {
                                cat_to_show++;

                            } while (cursor2.moveToNext());
                            if (cat_to_show > 1) {

                                Intent intent = new Intent(getApplicationContext(), CdCatYrReport.class);
                                intent.putExtra("cdmatyear", "mat");
                                intent.putExtra("selb", 1);
                                intent.putExtra("nub", 57);
                                Paymentmode_db paymentmode_db = new Paymentmode_db(getApplicationContext());
                                SQLiteDatabase sqLiteDatabase = paymentmode_db.getReadableDatabase();
                                int x = 0;
                                Cursor cursor = paymentmode_db.getList(sqLiteDatabase);
                                if (cursor.moveToFirst()) {
                                    do {
                                        x++;
                                    } while (cursor.moveToNext());
                                }
                                cursor.close();
                                sqLiteDatabase.close();


                                paymentArray = new String[x];
                                for (int i = 0; i < paymentArray.length; i++) {
                                    paymentArray[i] = "";
                                }

                                intent.putExtra("micro", paymentArray);
                                intent.putExtra("namesyr", year);
                                startActivity(intent);

                            } else {

                                Toast.makeText(getApplicationContext(), "No entries found !!", Toast.LENGTH_LONG).show();

                            }

                        } else {

                            Toast.makeText(getApplicationContext(), "No entries found !!", Toast.LENGTH_LONG).show();
                        }
                        cursor2.close();
                        sq.close();
                    }
                    else{

                        Toast.makeText(getApplicationContext(),"Please select an account",Toast.LENGTH_LONG).show();
                    }
                }
                else{

                    Toast.makeText(getApplicationContext(),"Please select an account",Toast.LENGTH_LONG).show();

                }
            }
        });
        // Opens CDFilterDes with no row-count check. The payment array goes as dcdesju, a fixed
        // dcgee of 61 and the account as dcname.
        descriptionFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!year.equals("Select Account")) {
                    if (!year.equals("Name")) {


                        Intent intent = new Intent(getApplicationContext(), CDFilterDes.class);
                        intent.putExtra("dcemf", "mat");
                        Paymentmode_db paymentmode_db = new Paymentmode_db(getApplicationContext());
                        SQLiteDatabase sqLiteDatabase = paymentmode_db.getReadableDatabase();
                        int x = 0;
                        Cursor cursor = paymentmode_db.getList(sqLiteDatabase);
                        if (cursor.moveToFirst()) {
                            do {
                                x++;
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                        sqLiteDatabase.close();


                        paymentArray = new String[x];
                        for (int i = 0; i < paymentArray.length; i++) {
                            paymentArray[i] = "";
                        }

                        intent.putExtra("dcdesju", paymentArray);
                        intent.putExtra("dcgee", 61);
                        intent.putExtra("dcname",year);
                        startActivity(intent);
                    }
                    else{

                        Toast.makeText(getApplicationContext(),"Please select an account",Toast.LENGTH_LONG).show();
                    }
                }
                else{

                    Toast.makeText(getApplicationContext(),"Please select an account",Toast.LENGTH_LONG).show();

                }

            }
        });


        // Monthly description report. It needs two or more rows from getListContents(year), as the
        // category reports do, and sends mon-prefixed keys with mondcgee 62.
        descriptionMonthlyReportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!year.equals("Select Account")) {
                    if (!year.equals("Name")) {

                        CDdbHelpernew c = new CDdbHelpernew(getApplicationContext());
                        SQLiteDatabase sq = c.getReadableDatabase();
                        Cursor cursor2 = c.getListContents(year, sq);
                        if (cursor2.moveToFirst()) {

                            int cat_to_show = 0;
                            do {
                                cat_to_show++;

                            } while (cursor2.moveToNext());
                            if (cat_to_show > 1) {

                                Intent intent = new Intent(getApplicationContext(), CdDesMonthReport.class);
                                intent.putExtra("mondcemf", "j");
                                intent.putExtra("seli", 1);
                                intent.putExtra("mondcgee", 62);
                                Paymentmode_db paymentmode_db = new Paymentmode_db(getApplicationContext());
                                SQLiteDatabase sqLiteDatabase = paymentmode_db.getReadableDatabase();
                                int x = 0;
                                Cursor cursor = paymentmode_db.getList(sqLiteDatabase);
                                if (cursor.moveToFirst()) {
                                    do {
                                        x++;
                                    } while (cursor.moveToNext());
                                }
                                cursor.close();
                                sqLiteDatabase.close();


                                paymentArray = new String[x];
                                for (int i = 0; i < paymentArray.length; i++) {
                                    paymentArray[i] = "";
                                }

                                intent.putExtra("mondcdesju", paymentArray);
                                intent.putExtra("mondcname",year);
                                startActivity(intent);
                            } else {

                                Toast.makeText(getApplicationContext(), "No entries found !!", Toast.LENGTH_LONG).show();

                            }

                        } else {

                            Toast.makeText(getApplicationContext(), "No entries found !!", Toast.LENGTH_LONG).show();
                        }
                        cursor2.close();
                        sq.close();

                    }
                    else{

                        Toast.makeText(getApplicationContext(),"Please select an account",Toast.LENGTH_LONG).show();
                    }
                }
                else{

                    Toast.makeText(getApplicationContext(),"Please select an account",Toast.LENGTH_LONG).show();

                }

            }
        });
        // Yearly description report. It applies the same threshold, opens CdDesYrReport and sends
        // yr-prefixed keys with yrdcgee 63.
        descriptionYearlyReportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!year.equals("Select Account")) {
                    if (!year.equals("Name")) {

                        CDdbHelpernew c = new CDdbHelpernew(getApplicationContext());
                        SQLiteDatabase sq = c.getReadableDatabase();
                        Cursor cursor2 = c.getListContents(year, sq);
                        if (cursor2.moveToFirst()) {

                            int cat_to_show = 0;
                            do {
                                cat_to_show++;

                            } while (cursor2.moveToNext());
                            if (cat_to_show > 1) {

                                Intent intent = new Intent(getApplicationContext(), CdDesYrReport.class);
                                intent.putExtra("yrdcemf", "j");
                                intent.putExtra("seli", 1);
                                intent.putExtra("yrdcgee", 63);
                                Paymentmode_db paymentmode_db = new Paymentmode_db(getApplicationContext());
                                SQLiteDatabase sqLiteDatabase = paymentmode_db.getReadableDatabase();
                                int x = 0;
                                Cursor cursor = paymentmode_db.getList(sqLiteDatabase);
                                if (cursor.moveToFirst()) {
                                    do {
                                        x++;
                                    } while (cursor.moveToNext());
                                }
                                cursor.close();
                                sqLiteDatabase.close();


                                paymentArray = new String[x];
                                for (int i = 0; i < paymentArray.length; i++) {
                                    paymentArray[i] = "";
                                }

                                intent.putExtra("yrdcdesju", paymentArray);
                                intent.putExtra("yrdcname",year);
                                startActivity(intent);
                            } else {

                                Toast.makeText(getApplicationContext(), "No entries found !!", Toast.LENGTH_LONG).show();

                            }

                        } else {

                            Toast.makeText(getApplicationContext(), "No entries found !!", Toast.LENGTH_LONG).show();
                        }
                        cursor2.close();
                        sq.close();

                    }
                    else{

                        Toast.makeText(getApplicationContext(),"Please select an account",Toast.LENGTH_LONG).show();
                    }
                }
                else{

                    Toast.makeText(getApplicationContext(),"Please select an account",Toast.LENGTH_LONG).show();

                }

            }
        });

    }

    @Override
    public void onBackPressed() {
        // Starts MainActivity with the yq marker extras instead of calling super, so this method
        // does not finish the activity itself.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("yq", "yq");
        intent.putExtra("yq1", 1);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // Inflates the withoutmode menu; any item chosen from it is handled as back in
        // onOptionsItemSelected.
        menuInflater.inflate(R.menu.withoutmode, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, the up arrow included, is treated as back, so each one leads to
        // MainActivity.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
