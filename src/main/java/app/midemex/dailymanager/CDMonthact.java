/*
 * Shows one account's entries for a chosen month (mon) and year (mon1) as a list with a running
 * balance, and lets the user filter that list by payment mode and by Credit or Debit type, open an
 * entry for editing, delete recent entries and export CSV files. onCreate reads the filter state
 * from the launching intent and fills the CDmonthjan adapter. The state is the selected modes in
 * array, the type lists in incarray and exparray, and the flags incpo and exppo. The dialog
 * callbacks rewrite that state and call repeating() to rebuild the list with the same rules. A
 * deletion runs textpassed3, then updateafterdelie or updatebalie to renumber later rows and
 * recompute their stored balances, then repeating() and a CSV rewrite. Every screen opened from
 * here receives the account name and the filter state as extras.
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

public class CDMonthact extends AppCompatActivity implements DialogDisplay2.OnPassingText2,Filterdate_dialog.filterpasscate,Checkboxdialog1.Oncheckbox1,dialog_paymentdetails1.OnPassingText,dialog_paymentdetails_cd3.OnPassingText,Checkboxdialog_incexpcd.Oncheckbox1,Checkboxdialog_incexpcd1.Oncheckbox1{
    /**
     * Replaced by a new CDdbHelpernew in most methods below; the newest instance is the one that
     * method closes afterwards.
     */
    CDdbHelpernew databaseHelper;
    String mon, mon1, des, bal, cate, type, sub;
    SQLiteDatabase sqLiteDatabase,exportDatabase;
    /**
     * Cursor of the last month query; repeating() closes the previous one before it queries again.
     */
    Cursor monthCursor,cursor,spareCursor;
    RelativeLayout relativeLayout;
    TextView emptyView, expselect, incselect,titleView;
    String year, id12;
    CDmonthjan monthAdapter;
    ListView listView;
    String name;
    Checkboxdialog checkboxdialog;
    /**
     * Payment modes selected for filtering, packed from index 0 with "" in unused slots. onCreate
     * resizes it to m slots. When every slot is empty, no payment-mode filter applies.
     */
    String[] array = new String[1000];
    /**
     * Scratch copy that passcheckbox fills before copying the selection into array.
     */
    String[] array1 = new String[1000];
    /**
     * Non-empty selected modes, used only to build the title text through Arrays.toString.
     */
    String[] ff = new String[1000];
    /**
     * Credit types chosen in the Credit picker, consulted only while incpo is 1. It starts as 1000
     * null slots, so readers such as paymentdetails must tolerate null.
     */
    public String[] incarray = new String[1000];
    /**
     * Credit picker scratch array; its 1000-slot length bounds the clearing loop in passcheckbox2.
     */
    String[] incSelected = new String[1000];
    /**
     * Non-empty Credit types, rebuilt for the Arrays.toString text passed to the payment details
     * dialog.
     */
    String[] incFiltered = new String[1000];
    /**
     * Debit types chosen in the Debit picker, consulted only while exppo is 1; it starts as 1000
     * null slots.
     */
    public String[] exparray = new String[1000];
    /**
     * Debit picker scratch array; its length bounds the clearing loop in passcheckbox1.
     */
    String[] expSelected = new String[1000];
    /**
     * Non-empty Debit types, rebuilt for the text passed to the payment details dialog.
     */
    String[] expFiltered = new String[1000];
    /**
     * 1 when a Credit type filter is active, 0 otherwise; the code only tests for the value 1.
     */
    public int incpo = 0;
    /**
     * 1 when a Debit type filter is active, 0 otherwise.
     */
    public int exppo = 0;
    /**
     * List scroll position, restored from the "cda1" extra and sent to CDentry as "cda".
     */
    Parcelable listState;
    /**
     * Adapter position of the last long-pressed row; textpassed3 deletes the item found at this
     * position.
     */
    int selectedPosition;
    CDdbHelpernew exportDbHelper;
    SQLiteDatabase writableDatabase;
    String amt, month;
    /**
     * Number of rows in the payment-mode table, counted in onCreate; every loop over array uses it
     * as the bound.
     */
    int m = 0;

    /**
     * Sets up the views, sizes the payment-mode filter to the mode table, restores the filter
     * state from the intent and queries the month's entries. The query runs only when the intent
     * carries "hija". Without it the list stays empty until a callback runs repeating().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ielistlayout);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        titleView = (TextView) findViewById(R.id.gf);
        titleView.setText("All");
        incselect = (TextView) findViewById(R.id.incselect1);
        expselect = (TextView) findViewById(R.id.expselect1);
        incselect.setText("Credit");
        expselect.setText("Debit");
        // Counts payment modes by walking the cursor, so a mode table of 3 rows gives array and
        // array1 three slots each.
        Paymentmode_db db = new Paymentmode_db(CDMonthact.this);
        SQLiteDatabase sqLiteDatabase1 = db.getReadableDatabase();
        Cursor cursor = db.getList(sqLiteDatabase1);
        if (cursor.moveToFirst()) {
            do {
                m++;
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Resizing drops the 1000-slot defaults, leaving exactly one filter slot per payment mode.
        array1 = new String[m];
        array = new String[m];
        // Every slot starts empty, which the code treats as "no payment-mode filter".
        for (int j = 0; j < array1.length; j++) {
            array1[j] = "";
            array[j] = "";
        }
        try {
            listView = (ListView) findViewById(R.id.listview2);
            monthAdapter = new CDmonthjan(this, R.layout.activity_cdmonthact);
            listView.setAdapter(monthAdapter);
            // A long press only records the position and opens DialogDisplay2; the deletion
            // happens later in textpassed3. Returning false reports the long press as not
            // consumed.
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    DialogDisplay2 di = new DialogDisplay2();
                    di.show(getSupportFragmentManager(), "my_dialog1");
                    selectedPosition = position;
                    return false;
                }
            });
            relativeLayout = (RelativeLayout) findViewById(R.id.relative1);


        } catch (NullPointerException e) {

        }
        try {

            // getExtras returns null when the intent has no extras; the resulting exception is
            // swallowed by the catch below, which leaves the title at "All".
            Bundle bundle = getIntent().getExtras();
            if (bundle.getString("hija") != null) {
                // These arrays replace the field defaults, so their lengths come from the sender
                // rather than from m or 1000.
                array = bundle.getStringArray("cdqarray1");
                incarray= bundle.getStringArray("cmsinc");
                exparray= bundle.getStringArray("cmsexp");
                incpo= bundle.getInt("cmsincpo");
                exppo= bundle.getInt("cmsexppo");
                int j = 0;
                // Counts the selected modes to size ff. The copy below indexes ff by the same i,
                // which stays in range because selections are packed from index 0.
                for (int i = 0; i < array.length; i++) {
                    if (!array[i].equals(""))
                        j++;
                }
                ff = new String[j];
                for (int i = 0; i < array.length; i++) {
                    if (!array[i].equals(""))
                        ff[i] = array[i];
                }
                String bbn = Arrays.toString(ff);
                int count = 0;
                // count is the number of empty slots. From 0 to m-1 means some mode is selected
                // and the title lists the modes; m means none is selected and the title reads All.
                // With m = 3 and array {"Cash","",""}, count is 2 and the title becomes [Cash].
                for (int i = 0; i < m; i++) {
                    if (array[i].equals(""))
                        count++;
                }
                if (count >= 0 && count < m) {
                    titleView.setText(bbn);
                }
                else if(count==m){
                    titleView.setText("All");
                }

            } else {
                // No filter state was passed, so every mode slot is cleared.
                for (int y = 0; y < m; y++) {
                    array[y] = "";
                }
                titleView.setText("All");
            }
        } catch (Exception e) {

        }
        // adapter_checkbox.selection is static state shared with the picker dialogs. Clearing it
        // before showing a picker discards whatever an earlier picker left there.
        incselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter_checkbox.selection.clear();
                Checkboxdialog_incexpcd sk = new Checkboxdialog_incexpcd();
                sk.show(getSupportFragmentManager(), "checkbox1");
            }
        });
        expselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter_checkbox.selection.clear();
                Checkboxdialog_incexpcd1 sk = new Checkboxdialog_incexpcd1();
                sk.show(getSupportFragmentManager(), "checkbox1");
            }
        });
        try {
            // Number of payment modes left unselected; all unselected means no filter
            int k=0;
            for(int i=0; i<m;i++) {
                if (array[i].equals("")) {
                    k++;
                }
            }

            // The extras are read again here; the month query below runs only when "hija" is
            // present.
            Bundle bundle = getIntent().getExtras();
            if (bundle.getString("hija") != null) {

                // Filtered branch: a row is listed only if its payment mode, column 7, equals one
                // of the selected modes.
                if(k>=0&&k<m){

                    monthAdapter.clear();
                    monthAdapter.notifyDataSetChanged();
                    // mon, name and mon1 are stored in fields because repeating(), the exports,
                    // the action bar title and the dialogs reuse them.
                    mon = bundle.getString("mon");
                    name = bundle.getString("named");
                    mon1 = bundle.getString("mon1");



                    // Scroll position saved by the launching screen; it is applied after the
                    // adapter has been filled.
                    listState = bundle.getParcelable("cda1");
                    databaseHelper = new CDdbHelpernew(this);
                    sqLiteDatabase = databaseHelper.getReadableDatabase();
                    // Columns are read by position: 0 id, 2 date, 3 month, 4 year, 5 type, 6
                    // amount, 7 payment mode and 9 the text shown as description.
                    monthCursor = databaseHelper.getMonthdetails_sorted(name, mon, mon1, sqLiteDatabase);
                    if (monthCursor.moveToFirst()) {
                        int count = 0;
                        // amt2 starts at 0, so each balance shown is the net of the rows listed
                        // this month alone, not the account balance stored in column 8.
                        double amt2 = 0;
                        do {
                            String valueOf = Integer.toString(count);
                            String id = monthCursor.getString(0);
                            String date = monthCursor.getString(2);
                            String month = monthCursor.getString(3);
                            String year = monthCursor.getString(4);
                            String amt = monthCursor.getString(6);
                            double amt1 = Double.parseDouble(amt);
                            // The pattern inserts grouping commas and keeps at most two decimals,
                            // so 1234.5 shows as 1,234.5 and 1000 as 1,000.
                            DecimalFormat myFormatter = new DecimalFormat("#,###,###.##");
                            String output = myFormatter.format(amt1);
                            String mode = monthCursor.getString(7);

                            // Empty slots are skipped, so an empty mode string never matches.
                            for (int j = 0; j < m; j++) {
                                if (!array[j].equals("") && mode.equals(array[j])) {

                                    double val = Double.parseDouble(monthCursor.getString(6));
                                    String type = monthCursor.getString(5);
                                    // A type counts as Credit when it is exactly "Credit" or
                                    // contains "C - ", and its amount raises the running balance.
                                    // With incpo set to 1, only types present in incarray are
                                    // listed.
                                    if (type.equals("Credit") || type.contains("C - ")) {
                                        // A Credit row whose type is not in incarray is skipped
                                        // and leaves amt2 unchanged, so the balance follows the
                                        // visible rows only.
                                        if (incpo == 1) {

                                            for (int d = 0; d < incarray.length; d++) {
                                                if (type.equals(incarray[d])) {
                                                    amt2 = amt2 + val;
                                                    String des2 = monthCursor.getString(9);
                                                    String dd = new DecimalFormat("#,###,###.##").format(amt2);
                                                    // Each item carries both the row's amount (output)
                                                    // and the balance after it (dd). Example: Credit
                                                    // 500, Debit 200, Credit 100 give dd values of 500,
                                                    // 300 and 400.
                                                    newCDprovider creditcardprovider2 = new newCDprovider(valueOf, name, date, month, year, type, output, dd, mode, des2, id);
                                                    monthAdapter.add(creditcardprovider2);
                                                }
                                            }


                                        } else {
                                            amt2 = amt2 + val;
                                            String des2 = monthCursor.getString(9);
                                            String dd = new DecimalFormat("#,###,###.##").format(amt2);
                                            newCDprovider creditcardprovider2 = new newCDprovider(valueOf, name, date, month, year, type, output, dd, mode, des2, id);
                                            monthAdapter.add(creditcardprovider2);
                                        }

                                    }

                                    // Debit types are exactly "Debit" or contain "D - ", and they
                                    // lower the running balance. A type that passes neither test
                                    // is never listed.
                                    if (type.equals("Debit") || type.contains("D - ")) {
                                        if (exppo == 1) {
                                            for (int n = 0; n < exparray.length; n++) {
                                                if (type.equals(exparray[n])) {
                                                    amt2 = amt2 - val;
                                                    String des2 = monthCursor.getString(9);

                                                    String dd = new DecimalFormat("#,###,###.##").format(amt2);
                                                    newCDprovider creditcardprovider2 = new newCDprovider(valueOf, name, date, month, year, type, output,dd, mode, des2, id);
                                                    monthAdapter.add(creditcardprovider2);
                                                }
                                            }


                                        } else {

                                            amt2 = amt2 - val;
                                            String des2 = monthCursor.getString(9);

                                            String dd = new DecimalFormat("#,###,###.##").format(amt2);
                                            newCDprovider creditcardprovider2 = new newCDprovider(valueOf, name, date, month, year, type, output,dd, mode, des2, id);
                                            monthAdapter.add(creditcardprovider2);
                                        }

                                    }

                                    // Incremented for every mode-matched row, even one the type
                                    // filter left out, so the numbers in valueOf can skip values.
                                    count = count + 1;
                                }

                            }



                        }
                        while (monthCursor.moveToNext());

                    }
                    // An error while restoring the saved list state is ignored, so the loaded rows
                    // still display.
                    try {
                        listView.setAdapter(monthAdapter);
                        listView.onRestoreInstanceState(listState);
                    }
                    catch (Exception e)
                    {

                    }





                }
                else if(k==m) {

                    // No mode is selected, so every row of the month goes through the same Credit
                    // and Debit rules without the mode check.
                    monthAdapter.clear();
                    monthAdapter.notifyDataSetChanged();
                    mon = bundle.getString("mon");
                    name = bundle.getString("named");
                    mon1 = bundle.getString("mon1");

                    listState = bundle.getParcelable("cda1");
                    databaseHelper = new CDdbHelpernew(this);
                    sqLiteDatabase = databaseHelper.getReadableDatabase();
                    monthCursor = databaseHelper.getMonthdetails_sorted(name, mon, mon1, sqLiteDatabase);
                    if (monthCursor.moveToFirst()) {

                        int count = 0;
                        double amt2 = 0;

                        do {
                            String valueOf = Integer.toString(count);
                            String id = monthCursor.getString(0);
                            String date = monthCursor.getString(2);
                            String month = monthCursor.getString(3);
                            String year = monthCursor.getString(4);
                            String amt = monthCursor.getString(6);
                            double amt1 = Double.parseDouble(amt);
                            DecimalFormat myFormatter = new DecimalFormat("#,###,###.##");
                            String output = myFormatter.format(amt1);
                            String mode = monthCursor.getString(7);

                            double val = Double.parseDouble(monthCursor.getString(6));
                            String type = monthCursor.getString(5);

                            if (type.equals("Credit") || type.contains("C - ")) {
                                if (incpo == 1) {

                                    for (int v = 0; v < incarray.length; v++) {
                                        if (type.equals(incarray[v])) {
                                            amt2 = amt2 + val;
                                            String des2 = monthCursor.getString(9);
                                            String dd = new DecimalFormat("#,###,###.##").format(amt2);
                                            newCDprovider creditcardprovider2 = new newCDprovider(valueOf, name, date, month, year, type, output,dd, mode, des2, id);
                                            monthAdapter.add(creditcardprovider2);
                                        }
                                    }


                                } else {
                                    amt2 = amt2 + val;
                                    String des2 = monthCursor.getString(9);

                                    String dd = new DecimalFormat("#,###,###.##").format(amt2);
                                    newCDprovider creditcardprovider2 = new newCDprovider(valueOf, name, date, month, year, type, output,dd, mode, des2, id);
                                    monthAdapter.add(creditcardprovider2);
                                }

                            }

                            if (type.equals("Debit") || type.contains("D - ")) {
                                if (exppo == 1) {

                                    for (int v = 0; v < exparray.length; v++) {
                                        if (type.equals(exparray[v])) {
                                            amt2 = amt2 - val;
                                            String des2 = monthCursor.getString(9);

                                            String dd = new DecimalFormat("#,###,###.##").format(amt2);
                                            newCDprovider creditcardprovider2 = new newCDprovider(valueOf, name, date, month, year, type, output,dd, mode, des2, id);
                                            monthAdapter.add(creditcardprovider2);
                                        }
                                    }

                                } else {
                                    amt2 = amt2 - val;
                                    String des2 = monthCursor.getString(9);

                                    String dd = new DecimalFormat("#,###,###.##").format(amt2);
                                    newCDprovider creditcardprovider2 = new newCDprovider(valueOf, name, date, month, year, type, output,dd, mode, des2, id);
                                    monthAdapter.add(creditcardprovider2);
                                }

                            }

                            // Here count grows for every cursor row, including rows whose type was
                            // not listed.
                            count = count + 1;
                        }
                        while (monthCursor.moveToNext());
                    }
                    listView.setAdapter(monthAdapter);
                    listView.onRestoreInstanceState(listState);


                }



            }
        }catch (Exception e){

        }
        // The empty-state text depends on how many items remain in the adapter after filtering.
        try{
            emptyView=(TextView)findViewById(R.id.bv);
            if(listView.getCount()==0){
                emptyView.setText("No Entries Yet !!");
            }
            else
            {
                emptyView.setText("");
            }
        }
        catch (Exception e)
        {

        }


        try {
            // The action bar title shows the month and year fields as mon/mon1.
            actionBar.setTitle(mon + "/" + mon1);
        }
        catch (Exception ex)
        {

        }

    }
    /**
     * Back opens CDMonthlySummary instead of running the default handler. It passes the account
     * name, the selected modes and the Credit and Debit filters with their flags.
     */
    public void onBackPressed() {
        Intent fn=new Intent(this,CDMonthlySummary.class);
        fn.putExtra("l","nirel");
        fn.putExtra("names",name);
        fn.putExtra("cdqarray",array);
        fn.putExtra("cmsinc",incarray);
        fn.putExtra("cmsexp",exparray);
        fn.putExtra("cmsincpo",incpo);
        fn.putExtra("cmsexppo",exppo);
        startActivity(fn);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater m = getMenuInflater();
        m.inflate(R.menu.infomenucd, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Dispatches the menu items and always returns true. Any item id not matched here, such as the
     * up arrow enabled in onCreate, behaves like Back.
     */
    public boolean onOptionsItemSelected(MenuItem item) {

        int i = item.getItemId();

        if (i == R.id.info) {
            InfoDisplay infodisplay = new InfoDisplay();
            infodisplay.show(getSupportFragmentManager(), "info");
        } else if (i == R.id.filterdate) {
            Filterdate_dialog ad = new Filterdate_dialog();
            ad.show(getSupportFragmentManager(), "filterdate");
        } else if (i == R.id.home1) {
            Intent r = new Intent(CDMonthact.this, MainActivity.class);
            r.putExtra("yq", "yq");
            r.putExtra("yq1", 1);

            startActivity(r);

        } else if (i == R.id.filter) {

            // Clears the shared selection before opening the payment-mode picker, as the Credit
            // and Debit buttons do.
            adapter_checkbox.selection.clear();

            Checkboxdialog1 ad = new Checkboxdialog1();
            ad.show(getSupportFragmentManager(), "checkbox");
        } else if (i == R.id.export) {
            // For account Acc, mon M and mon1 Y the file is Acc_M_Y.csv.
            String filename = name + "_" + mon + "_" + mon1 + ".csv";

            // The export runs only if write permission is already granted; otherwise nothing
            // happens and no message is shown.
            if (checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                File extStore = Environment.getExternalStorageDirectory();

                File newdir = new File(extStore.getAbsolutePath() + "/" + "Wallet Status" + "/" + "CD Accounts Monthly");
                if (!newdir.exists()) {
                    newdir.mkdirs();
                }
                final File csv = new File(newdir, filename);

                try {
                    // createNewFile does nothing when the file exists, and the FileWriter then
                    // truncates it, so each export replaces the previous file.
                    csv.createNewFile();
                    CSVWriter csvWrite = new CSVWriter(new FileWriter(csv));
                    databaseHelper = new CDdbHelpernew(CDMonthact.this);
                    exportDatabase = databaseHelper.getReadableDatabase();
                    // Uses getMonthdetails rather than the sorted query and applies none of the
                    // screen's filters, so every Credit and Debit row of the month is written.
                    Cursor curCSV = databaseHelper.getMonthdetails(name, mon, mon1, exportDatabase);
                    try {
                    // The header is the cursor's column names, while each data row is assembled
                    // below in its own order. That order is counter, name, date, month, year,
                    // type, formatted amount, mode, running balance, then columns 9 to 13.
                    csvWrite.writeNext(curCSV.getColumnNames());
                    int count1 = 0;
                    double amt2 = 0;
                    if (curCSV.moveToFirst()) {
                        do {

                            String valueOf = Integer.toString(count1);
                            String id = curCSV.getString(0);
                            String date = curCSV.getString(2);
                            String month = curCSV.getString(3);
                            String year = curCSV.getString(4);
                            String amt = curCSV.getString(6);
                            double amt1 = Double.parseDouble(amt);
                            DecimalFormat myFormatter = new DecimalFormat("#,###,###.##");
                            String output = myFormatter.format(amt1);
                            String mode = curCSV.getString(7);
                            double val = Double.parseDouble(curCSV.getString(6));
                            String type = curCSV.getString(5);

                            // This running balance covers all rows of the month in cursor order,
                            // independent of the list's filters.
                            if (type.equals("Credit") || type.contains("C - ")) {
                                amt2 = amt2 + val;

                            }

                            if (type.equals("Debit") || type.contains("D - ")) {
                                amt2 = amt2 - val;

                            }
                            String cd1 = curCSV.getString(9);
                            String cd2 = curCSV.getString(10);
                            String cd3 = curCSV.getString(11);
                            String cd4 = curCSV.getString(12);
                            String cd5 = curCSV.getString(13);

                            String dd = new DecimalFormat("#,###,###.##").format(amt2);
                            String arrStr[] = {valueOf, name, date, month, year, type, output, mode, dd, cd1, cd2, cd3, cd4, cd5};
                            csvWrite.writeNext(arrStr);
                            count1++;


                        } while (curCSV.moveToNext());
                    }
                    } finally {
                        // The finally block closes the writer, cursor and helper even when a row
                        // fails to parse; the outer catch logs the error.
                        csvWrite.close();
                        curCSV.close();
                        databaseHelper.close();
                    }
                    // Shown only when the whole export finished without an exception.
                    Toast.makeText(this, "Successful Export to Internal Storage->Wallet Status->CD Accounts Monthly", Toast.LENGTH_LONG).show();

                } catch (Exception sqlEx) {
                    Log.e("Entry", sqlEx.getMessage(), sqlEx);
                }
            }

        }
        else {


            onBackPressed();
        }
        return true;
    }


    /**
     * Required by an implemented dialog interface; calling it has no effect.
     */
    @Override
    public void textpassed(String bf) {

    }

    /**
     * Deletes the entry at selectedPosition unless it is 200 or more ids older than the account's
     * last entry. After deleting, it renumbers and rebalances the later rows and rebuilds the list
     * at the same scroll position. It then rewrites the account's full CSV. The int argument is
     * not used.
     */
    @Override
    public void textpassed3(int j) {

        try{
            newCDprovider creditcardprovider = (newCDprovider) monthAdapter.getItem(selectedPosition);


            // getName selects the account whose rows are queried; getNum, parsed below, is the
            // entry id compared with column 0.
            String n = creditcardprovider.getName();
            String n1 = creditcardprovider.getNum();
            databaseHelper = new CDdbHelpernew(this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            Cursor cursors = databaseHelper.getListContents(n, sqLiteDatabase);
            String lastid12;
            int count12;
            int lastid123;
            // The last row's column 0 is taken as the highest id; with no rows count12 stays 0.
            if (cursors.moveToLast())
            {
                lastid12 = cursors.getString(0);
                count12 = Integer.parseInt(lastid12);


            } else

            {
                count12 = 0;
            }
            cursors.close();
            // Only the latest 200 entries may be deleted
            lastid123=count12-200;

            // Example: a last id of 250 gives a threshold of 50, so entry 50 is refused and entry
            // 51 can be deleted. With no rows the threshold is -200 and any non-negative id
            // passes.
            int numb1 = Integer.parseInt(n1);
            if(numb1<=lastid123)
            {
                Toast.makeText(this, "Can't delete this old entry. You can edit the amount as '0'", Toast.LENGTH_LONG).show();
            }

            else
            {
                // The row is deleted first, so the cursor that updateafterdelie opens no longer
                // contains it.
                databaseHelper.deleteinformations1(n1, n, sqLiteDatabase);
                Toast.makeText(this, "Entry deleted", Toast.LENGTH_SHORT).show();
                // The scroll position is captured before the adapter is detached and rebuilt, then
                // applied to the new contents.
                Parcelable parcelable=listView.onSaveInstanceState();

                updateafterdelie(n1, n);
                listView.setAdapter(null);
                repeating();
                listView.onRestoreInstanceState(parcelable);

                if(listView.getCount()==0){
                    emptyView.setText("No Entries Yet !! ");
                }
                else
                {
                    emptyView.setText("");
                }

                // The account CSV is rewritten only while the filtered list still has items;
                // deleting the last visible entry leaves the old file as it was.
                if (listView.getCount() != 0) {
                    String filename = n + ".csv";

                    if (checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        File extStore = Environment.getExternalStorageDirectory();

                        // The target is Wallet Status/CD Accounts/<account>.csv on external
                        // storage, rewritten with columns 0 to 13 of every row of the account.
                        File newdir = new File(extStore.getAbsolutePath() + "/" + "Wallet Status" + "/" + "CD Accounts");
                        if (!newdir.exists()) {
                            newdir.mkdirs();
                        }
                        final File csv = new File(newdir, filename);

                        try {
                            csv.createNewFile();
                            CSVWriter csvWrite = new CSVWriter(new FileWriter(csv));
                            databaseHelper = new CDdbHelpernew(this);
                            exportDatabase = databaseHelper.getReadableDatabase();
                            Cursor curCSV = databaseHelper.getListContents(n, exportDatabase);
                            try {
                            csvWrite.writeNext(curCSV.getColumnNames());
                            if (curCSV.moveToFirst()) {
                                do {
                                    String arrStr[] = {curCSV.getString(0), curCSV.getString(1), curCSV.getString(2), curCSV.getString(3), curCSV.getString(4), curCSV.getString(5), curCSV.getString(6), curCSV.getString(7), curCSV.getString(8), curCSV.getString(9), curCSV.getString(10), curCSV.getString(11), curCSV.getString(12), curCSV.getString(13)};
                                    csvWrite.writeNext(arrStr);
                                } while (curCSV.moveToNext());
                            }
                            } finally {
                                csvWrite.close();
                                curCSV.close();
                                databaseHelper.close();
                            }

                        } catch (Exception sqlEx) {
                            Log.e("Entry", sqlEx.getMessage(), sqlEx);
                        }
                    }
                }






            }

        }
        catch (Exception e)
        {

        }
    }
    /**
     * Rebuilds the adapter from the database using the current name, mon, mon1, array, incarray,
     * exparray, incpo and exppo, by the same rules as onCreate. It does not restore a scroll
     * position, so callers that need one save and restore it themselves, as textpassed3 does.
     */
    public void  repeating()
    {
        try{
            // The previous month cursor is closed before it is replaced.
            if (monthCursor != null) {
                monthCursor.close();
            }
            int count=0;
            for(int i=0; i<m;i++)
            {

                if(array[i].equals(""))
                {
                    count++;
                }

            }
            // Same test as onCreate: fewer than m empty slots means a payment-mode filter is
            // active.
            if (count >= 0 && count < m) {
                monthAdapter.clear();
                monthAdapter.notifyDataSetChanged();


                databaseHelper = new CDdbHelpernew(this);
                sqLiteDatabase=databaseHelper.getReadableDatabase();
                monthCursor = databaseHelper.getMonthdetails_sorted(name, mon, mon1, sqLiteDatabase);
                if (monthCursor.moveToFirst()) {

                    // The counter and the running balance restart at zero on every rebuild, so
                    // balances are relative to the first listed row of the month.
                    int count1 = 0;
                    double amt2 = 0;

                    do {
                        String valueOf = Integer.toString(count1);
                        String id = monthCursor.getString(0);
                        String date = monthCursor.getString(2);
                        String month = monthCursor.getString(3);
                        String year = monthCursor.getString(4);
                        String amt = monthCursor.getString(6);
                        double amt1 = Double.parseDouble(amt);
                        DecimalFormat myFormatter = new DecimalFormat("#,###,###.##");
                        String output = myFormatter.format(amt1);
                        String mode = monthCursor.getString(7);
                        for (int j = 0; j < m ; j++) {
                            if (!array[j].equals("") && mode.equals(array[j])) {
                                double val = Double.parseDouble(monthCursor.getString(6));
                                String type = monthCursor.getString(5);
                                if (type.equals("Credit") || type.contains("C - ")) {
                                    if (incpo == 1) {

                                        for (int v = 0; v < incarray.length; v++) {
                                            if (type.equals(incarray[v])) {
                                                amt2 = amt2 + val;
                                                String des2 = monthCursor.getString(9);
                                                String dd = new DecimalFormat("#,###,###.##").format(amt2);
                                                newCDprovider creditcardprovider2 = new newCDprovider(valueOf, name, date, month, year, type, output,dd, mode, des2, id);
                                                monthAdapter.add(creditcardprovider2);
                                            }
                                        }


                                    } else {
                                        amt2 = amt2 + val;
                                        String des2 = monthCursor.getString(9);
                                        String dd = new DecimalFormat("#,###,###.##").format(amt2);

                                        newCDprovider creditcardprovider2 = new newCDprovider(valueOf, name, date, month, year, type, output,dd, mode, des2, id);
                                        monthAdapter.add(creditcardprovider2);
                                    }

                                }

                                if (type.equals("Debit") || type.contains("D - ")) {
                                    if (exppo == 1) {
                                        for (int v = 0; v < exparray.length; v++) {
                                            if (type.equals(exparray[v])) {
                                                amt2 = amt2 - val;
                                                String des2 = monthCursor.getString(9);

                                                String dd = new DecimalFormat("#,###,###.##").format(amt2);
                                                newCDprovider creditcardprovider2 = new newCDprovider(valueOf, name, date, month, year, type, output,dd, mode, des2, id);
                                                monthAdapter.add(creditcardprovider2);
                                            }
                                        }


                                    } else {
                                        amt2 = amt2 - val;
                                        String des2 = monthCursor.getString(9);
                                        String dd = new DecimalFormat("#,###,###.##").format(amt2);

                                        newCDprovider creditcardprovider2= new newCDprovider(valueOf, name, date, month, year, type, output,dd, mode, des2, id);
                                        monthAdapter.add(creditcardprovider2);
                                    }

                                }

                                count1 = count1 + 1;
                            }
                        }

                    }
                    while (monthCursor.moveToNext());

                }
                // The helper is closed after each rebuild, which is why each call opens a new one.
                databaseHelper.close();
                listView.setAdapter(monthAdapter);

            } else if(count==m) {

                // No-filter branch, the same as the filtered one minus the mode check.
                monthAdapter.clear();
                monthAdapter.notifyDataSetChanged();
                databaseHelper = new CDdbHelpernew(this);
                sqLiteDatabase=databaseHelper.getReadableDatabase();

                monthCursor = databaseHelper.getMonthdetails_sorted(name, mon, mon1, sqLiteDatabase);
                if (monthCursor.moveToFirst()) {

                    int count1 = 0;
                    double amt2 = 0;

                    do {
                        String valueOf = Integer.toString(count1);
                        String id = monthCursor.getString(0);
                        String date = monthCursor.getString(2);
                        String month = monthCursor.getString(3);
                        String year = monthCursor.getString(4);
                        String amt = monthCursor.getString(6);
                        double amt1 = Double.parseDouble(amt);
                        DecimalFormat myFormatter = new DecimalFormat("#,###,###.##");
                        String output = myFormatter.format(amt1);
                        String mode = monthCursor.getString(7);

                        double val = Double.parseDouble(monthCursor.getString(6));
                        String type = monthCursor.getString(5);

                        if (type.equals("Credit") || type.contains("C - ")) {
                            if (incpo == 1) {

                                for (int v = 0; v < incarray.length; v++) {
                                    if (type.equals(incarray[v])) {
                                        amt2 = amt2 + val;
                                        String des2 = monthCursor.getString(9);

                                        String dd = new DecimalFormat("#,###,###.##").format(amt2);
                                        newCDprovider creditcardprovider2= new newCDprovider(valueOf, name, date, month, year, type, output,dd, mode, des2, id);
                                        monthAdapter.add(creditcardprovider2);
                                    }
                                }


                            } else {
                                amt2 = amt2 + val;
                                String des2 = monthCursor.getString(9);
                                String dd = new DecimalFormat("#,###,###.##").format(amt2);

                                newCDprovider creditcardprovider2 = new newCDprovider(valueOf, name, date, month, year, type, output,dd, mode, des2, id);
                                monthAdapter.add(creditcardprovider2);
                            }

                        }

                        if (type.equals("Debit") || type.contains("D - ")) {
                            if (exppo == 1) {

                                for (int v = 0; v < exparray.length; v++) {
                                    if (type.equals(exparray[v])) {
                                        amt2 = amt2 - val;
                                        String des2 = monthCursor.getString(9);
                                        String dd = new DecimalFormat("#,###,###.##").format(amt2);

                                        newCDprovider creditcardprovider2 = new newCDprovider(valueOf, name, date, month, year, type, output,dd, mode, des2, id);
                                        monthAdapter.add(creditcardprovider2);
                                    }
                                }


                            } else {
                                amt2 = amt2 - val;
                                String des2 = monthCursor.getString(9);

                                String dd = new DecimalFormat("#,###,###.##").format(amt2);
                                newCDprovider creditcardprovider2 = new newCDprovider(valueOf, name, date, month, year, type, output,dd, mode, des2, id);
                                monthAdapter.add(creditcardprovider2);
                            }

                        }

                        count1 = count1 + 1;
                    }
                    while (monthCursor.moveToNext());
                }
                databaseHelper.close();
                listView.setAdapter(monthAdapter);
            }

        }
        catch (Exception e)
        {

        }


    }
    /**
     * Runs after the entry with this id has been deleted. It shifts every later entry of the
     * account down by one id and recomputes its stored balance, column 8, starting from the
     * balance of the entry just before the gap. Deleting id 0 is handed to updatebalie instead.
     */
    public void updateafterdelie(String id,String name)
    {
        try {

            int currentid = Integer.parseInt(id);
            int nextid= currentid+1;
            int previousid=currentid-1;
            double previousbalance=0;

            databaseHelper = new CDdbHelpernew(this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            Cursor cursor5 = databaseHelper.getListContents(name, sqLiteDatabase);
            if(currentid==0)
            {
                updatebalie(name);

            }
            if(currentid!=0) {
                if (cursor5.moveToFirst()) {
                    int i1 = 0;
                    do {
                        // The first row the cursor returns is not read.
                        if(i1==0)
                        {

                        }
                        else
                        {

                            String s0 = cursor5.getString(0);
                            int id0 = Integer.parseInt(s0);
                            // This relies on the row with the previous id being read before any
                            // row with a higher id, so that previousbalance is set before it is
                            // used.
                            if(id0==previousid)
                            {
                                previousbalance=Double.parseDouble(cursor5.getString(8));

                            }
                            else if(id0>=nextid) {
                                // Shift the entry down by one and recompute its running balance
                                int id1 = id0 - 1;
                                String s1 = Integer.toString(id1);
                                String s2 = cursor5.getString(2);
                                String s3 = cursor5.getString(3);
                                String s4 = cursor5.getString(4);
                                String s5 = cursor5.getString(5);
                                String s6 = cursor5.getString(6);
                                double amount = Double.parseDouble(s6);
                                String s12 = cursor5.getString(7);
                                String s7 = cursor5.getString(8);
                                String s9 = cursor5.getString(9);
                                String s10 = cursor5.getString(10);
                                String s11 = cursor5.getString(11);
                                String s13 = cursor5.getString(12);
                                String s14 = cursor5.getString(13);
                                // A type that is neither Credit nor Debit gets the balance "0.0"
                                // and leaves previousbalance unchanged.
                                String b1 = "0.0";
                                if (s5.equals("Credit") || s5.contains("C - ")) {

                                    previousbalance = previousbalance + amount;
                                    b1 = Double.toString(previousbalance);
                                }
                                else if (s5.equals("Debit") || s5.contains("D - ")) {
                                    previousbalance = previousbalance - amount;
                                    b1 = Double.toString(previousbalance);

                                }


                                // Example: deleting id 5, where id 4 has balance 1000, id 6 is
                                // Credit 200 and id 7 is Debit 50. Id 6 becomes id 5 with balance
                                // 1200, and id 7 becomes id 6 with balance 1150. The first group
                                // of arguments is the new row; the second repeats the current
                                // values with the old id s0 and old balance s7.
                                databaseHelper.updateinformationsdel(s1, name, s2, s3, s4, s5, s6, s12, b1, s9, s10, s11, s13, s14, s0, name, s2, s3, s4, s5, s6, s12, s7, s9, s10, s11, s13, s14, sqLiteDatabase);


                            }

                        }



                        i1++;

                    }
                    while (cursor5.moveToNext());


                }
            }

            // Both the database and the helper are closed here, so any later database work opens a
            // new helper.
            cursor5.close();
            sqLiteDatabase.close();
            databaseHelper.close();





        }
        catch (Exception e)
        {

        }


    }
    /**
     * Used when the deleted entry had id 0. The first row returned keeps its id and stored
     * balance, and that balance seeds the recomputation. Each later row's id is lowered by one and
     * its balance rewritten.
     */
    public void updatebalie(String name)
    {
        try{
            databaseHelper = new CDdbHelpernew(this);
            writableDatabase=databaseHelper.getWritableDatabase();
            Cursor cursor1=databaseHelper.getListContents(name, writableDatabase);

            if (cursor1.moveToFirst()) {
                int i = 0;
                double amountbalance=0,old_balance=0;
                do {

                    // old_balance is the starting point for the row whose new id is 0.
                    if(i==0){

                        old_balance=Double.parseDouble(cursor1.getString(8));
                    }
                    if(i!=0) {

                        String s0 = cursor1.getString(0);
                        String s1 = cursor1.getString(2);
                        String s2 = cursor1.getString(3);
                        String s3 = cursor1.getString(4);
                        String s4 = cursor1.getString(5);
                        String s5= cursor1.getString(6);
                        double amount=Double.parseDouble(s5);
                        String s6 = cursor1.getString(7);
                        String s7= cursor1.getString(8);
                        String s9 = cursor1.getString(9);
                        String s10 = cursor1.getString(10);
                        String s11 = cursor1.getString(11);
                        String s12 = cursor1.getString(12);
                        String s13 = cursor1.getString(13);
                        int id = Integer.parseInt(s0);
                        int idd = id - 1;
                        String a = Integer.toString(idd);
                        // A row whose new id is 0 starts from old_balance; rows with higher new
                        // ids add to amountbalance. Example: old_balance 300, then a Credit 100
                        // becoming id 0 gets 400, and a following Debit 50 becoming id 1 gets 350.
                        // If no row becomes id 0, amountbalance starts from 0.
                        if (idd == 0) {
                            if (s4.equals("Credit") || s4.contains("C - ")) {


                                amountbalance = old_balance + amount;
                                bal = Double.toString(amountbalance);
                                databaseHelper.updateinformationsdel(a, name, s1, s2, s3, s4, s5, s6, bal, s9, s10, s11, s12, s13, s0, name, s1, s2, s3, s4, s5, s6, s7, s9, s10, s11, s12, s13, writableDatabase);

                            }
                            if (s4.equals("Debit") || s4.contains("D - ")) {

                                amountbalance = old_balance - amount;
                                bal = Double.toString(amountbalance);
                                databaseHelper.updateinformationsdel(a, name, s1, s2, s3, s4, s5, s6, bal, s9, s10, s11, s12, s13, s0, name, s1, s2, s3, s4, s5, s6, s7, s9, s10, s11, s12, s13, writableDatabase);
                            }

                        }
                        if (idd > 0) {

                            if (s4.equals("Credit") || s4.contains("C - ")) {

                                amountbalance = amountbalance + amount;
                                bal = Double.toString(amountbalance);
                                databaseHelper.updateinformationsdel(a, name, s1, s2, s3, s4, s5, s6, bal, s9, s10, s11, s12, s13, s0, name, s1, s2, s3, s4, s5, s6, s7, s9, s10, s11, s12, s13, writableDatabase);


                            }
                            if (s4.equals("Debit") || s4.contains("D - ")) {
                                amountbalance = amountbalance - amount;
                                bal = Double.toString(amountbalance);
                                databaseHelper.updateinformationsdel(a, name, s1, s2, s3, s4, s5, s6, bal, s9, s10, s11, s12, s13, s0, name, s1, s2, s3, s4, s5, s6, s7, s9, s10, s11, s12, s13, writableDatabase);

                            }

                        }

                    }



                    i++;

                }
                while (cursor1.moveToNext());

                // Closing here ends the writable session opened at the top of the method.
                cursor1.close();
                writableDatabase.close();
                databaseHelper.close();
            }
        }
        catch (Exception e)
        {

        }


    }
    /**
     * Row click handler. It highlights the clicked row and opens CDentry for the list item at the
     * clicked position whose id matches, passing the filter state along.
     */
    public void cdmonthedit(View v)
    {
        try{

            // The clicked row is tinted before the editor opens.
            RelativeLayout rlayout = (RelativeLayout) v.findViewById(R.id.relative1);
            rlayout.setBackgroundColor(Color.parseColor("#fafad2"));

            // Of the texts read from the row's views, only the id text is used to find the item.
            TextView dateView = (TextView) v.findViewById(R.id.textView3);
            TextView monthView = (TextView) v.findViewById(R.id.textView31);
            TextView yearView = (TextView) v.findViewById(R.id.textView37);
            TextView amountView = (TextView) v.findViewById(R.id.textView38);
            TextView idView = (TextView) v.findViewById(R.id.textView40);
            TextView categoryView = (TextView) v.findViewById(R.id.textView42);
            TextView typeView = (TextView) v.findViewById(R.id.textView43);
            TextView descriptionView = (TextView) v.findViewById(R.id.textView44);

            String dateText = dateView.getText().toString();
            String monthText = monthView.getText().toString();
            String yearText = yearView.getText().toString();
            String amountText = amountView.getText().toString();
            String idText = idView.getText().toString();
            String categoryText = categoryView.getText().toString();
            String typeText = typeView.getText().toString();
            String descriptionText = descriptionView.getText().toString();

            // The list size at click time is passed to CDentry as "cdmonthcount1h".
            int v1 = listView.getCount();

            // Only the clicked item opens CDentry, even if another item has the same id.
            for (int h = 0; h < listView.getCount(); h++) {
                newCDprovider c = (newCDprovider) monthAdapter.getItem(h);
                String date = c.getDate();
                String month = c.getMonth();
                String year = c.getYear();
                String amt = c.getAmt();
                String bal = c.getName();
                String cate = c.getCate();
                String type = c.getType();
                String des = c.getDes();
                String num = c.getNum();
                String id = c.getId();

                // The row's id is held in the textView40 label
                if (id.equals(idText) && h == listView.getPositionForView(v)) {

                    Intent b = new Intent(this, CDentry.class);
                    b.putExtra("cdmonth0h", date);
                    b.putExtra("cdmonth1h", month);
                    b.putExtra("cdmonthhh", year);
                    b.putExtra("cdmonth2h", amt);
                    b.putExtra("cdmonth3h", num);
                    // A new helper is opened for the attachment lookup, and its database is closed
                    // before CDentry starts.
                    databaseHelper = new CDdbHelpernew(this);
                    sqLiteDatabase = databaseHelper.getWritableDatabase();
                    // Looks up the entry by number and account. Column 12 goes to "path1" and
                    // column 11 to "realpath"; with no matching row, "path1" is "No attachment"
                    // and "realpath" is empty.
                    Cursor cursor = databaseHelper.getListContents1(num, name, sqLiteDatabase);
                    if (cursor.moveToFirst()) {
                        String p = cursor.getString(12);
                        String pp = cursor.getString(11);
                        b.putExtra("path1", p);
                        b.putExtra("realpath", pp);
                    } else {
                        b.putExtra("path1", "No attachment");
                        b.putExtra("realpath", "");
                    }
                    cursor.close();
                    sqLiteDatabase.close();


                    b.putExtra("cdmonth4h", cate);
                    b.putExtra("cdmonth5h", type);
                    b.putExtra("cdmonth7h", des);
                    b.putExtra("cdmonthjg", name);
                    // The scroll position goes with the intent as "cda"; onCreate restores from
                    // "cda1".
                    listState = listView.onSaveInstanceState();
                    b.putExtra("cda", listState);

                    // "cdvaluef" is "nirel" when the item's category passes the Credit test
                    // (exactly "Credit" or containing "C - ") and "kovan" otherwise.
                    if(cate.equals("Credit") || cate.contains("C - ")){
                        b.putExtra("cdvaluef","nirel");
                    }
                    else{
                        b.putExtra("cdvaluef","kovan");
                    }

                    b.putExtra("cdmonthcount1h",v1);
                    // The full filter state goes along; the mode array is sent under "cdqarray2".
                    b.putExtra("cdqarray2",array);
                    b.putExtra("cmsinc",incarray);
                    b.putExtra("cmsexp",exparray);
                    b.putExtra("cmsincpo",incpo);
                    b.putExtra("cmsexppo",exppo);
                    startActivity(b);
                }


            }
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Date filter result. Opens CDFilter with the account name, the chosen date, month and year,
     * the current scroll state and all filter arrays and flags, plus the fixed values "filterdate"
     * and 11.
     */
    @Override
    public void passcate(String date, String month, String year) {
        Intent oo=new Intent(this,CDFilter.class);
        oo.putExtra("mfilterdate","filterdate");
        oo.putExtra("janname",name);
        oo.putExtra("jandate",date);
        oo.putExtra("janmonth",month);
        oo.putExtra("janyear",year);
        oo.putExtra("oi",11);
        oo.putExtra("i2",listView.onSaveInstanceState());
        oo.putExtra("datearray",array);
        oo.putExtra("cmsinc",incarray);
        oo.putExtra("cmsexp",exparray);
        oo.putExtra("cmsincpo",incpo);
        oo.putExtra("cmsexppo",exppo);
        startActivity(oo);

    }
    /**
     * Payment-mode picker result: repacks the chosen modes into array from index 0, updates the
     * title and rebuilds the list. An empty selection removes the mode filter.
     */
    @Override
    public void passcheckbox(ArrayList<String> al) {

        // Every slot is cleared first so modes from the previous selection are dropped. The chosen
        // modes are then packed from index 0, which keeps the non-empty slots contiguous.
        for(int d=0; d< array1.length; d++)
        {
            array1[d]="";
            array[d] = "";
        }
        for (int i = 0; i < al.size(); i++) {
            array1[i] = al.get(i);
        }
        for (int i = 0; i < al.size(); i++) {
            array[i]=array1[i];
        }

        if(al.size()!=0){
            int j = 0;

            // ff gets exactly j slots; because the selection is packed at the front, ff[i] stays
            // within that size.
            for (int i = 0; i < array1.length; i++) {
                if (!array1[i].equals(""))
                    j++;
            }
            ff = new String[j];
            for (int i = 0; i < array1.length; i++) {
                if (!array1[i].equals(""))

                    ff[i] = array1[i];
            }
            String bbn = Arrays.toString(ff);
            // Example: choosing Cash and Card sets the title to [Cash, Card]; replaceAll removes
            // the text "null" produced by any unset slot.
            bbn = bbn.replaceAll("null", "");
            titleView.setText(bbn);
        }
        else
        {
            titleView.setText("All");
        }
        // The rebuilt list may be empty, and then this method shows "No entries found" rather than
        // the text used elsewhere.
        repeating();
        if(listView.getCount()==0){
            emptyView.setText("No entries found");
        }
        else
        {
            emptyView.setText("");
        }


    }

    /**
     * Opens dialog_paymentdetails_cd3 with the account, month, year, the title text (the selected
     * modes) and the Credit and Debit filter lists in Arrays.toString form.
     */
    public void paymentdetails(View view)
    {
        dialog_paymentdetails_cd3 dc=new dialog_paymentdetails_cd3();
        Bundle nn=new Bundle();

        nn.putString("do1","do5");
        nn.putString("jhname",name);
        nn.putString("jamonth",mon);
        nn.putString("jayear",mon1);
        nn.putString("tvtext",titleView.getText().toString());

        int j1 = 0;
        // Null slots (no Credit filter chosen yet) are skipped like empty ones.
        try {

            for (int i = 0; i < incarray.length; i++) {
                if (incarray[i] != null && !incarray[i].equals(""))
                    j1++;
            }
            // If an exception occurs while building incFiltered, "tvtext1" is left out of the
            // bundle.
            incFiltered = new String[j1];
            for (int i = 0; i < incarray.length; i++) {
                if (incarray[i] != null && !incarray[i].equals(""))
                    incFiltered[i] = incarray[i];
            }

            // Example: incarray {"C - Salary", "", null} gives the text [C - Salary].
            nn.putString("tvtext1",Arrays.toString(incFiltered));

        }
        catch (Exception e)
        {

        }
        int j2 = 0;
        // Null slots (no Debit filter chosen yet) are skipped like empty ones.
        try {
            for (int i = 0; i < exparray.length; i++) {
                if (exparray[i] != null && !exparray[i].equals(""))
                    j2++;
            }
            expFiltered = new String[j2];
            for (int i = 0; i < exparray.length; i++) {
                if (exparray[i] != null && !exparray[i].equals(""))
                    expFiltered[i] = exparray[i];
            }
            // "tvtext2" holds the Debit list in the same form, or is absent if building it failed.
            nn.putString("tvtext2",Arrays.toString(expFiltered));
        }
        catch (Exception e){

        }
        dc.setArguments(nn);
        dc.show(getSupportFragmentManager(),"paymentdetails");
    }
    /**
     * Credit picker result: stores the chosen types in incarray from index 0 and rebuilds the
     * list. incpo becomes 1 when any type was chosen and 0 when none was.
     */
    @Override
    public void passcheckbox2(ArrayList<String> al) {
        // This loop writes incarray up to incSelected's 1000 slots, so incarray must have at least
        // that many.
        for(int d=0; d< incSelected.length; d++)
        {
            incSelected[d]="";
            incarray[d] = "";
        }
        for (int i = 0; i < al.size(); i++) {
            incSelected[i] = al.get(i);
        }
        for (int i = 0; i < al.size(); i++) {
            incarray[i]=incSelected[i];
        }
        int j = 0;

        for (int i = 0; i < incSelected.length; i++) {
            if (!incSelected[i].equals(""))
                j++;
        }
        // repeating() reads incarray and incpo, not incFiltered; paymentdetails rebuilds
        // incFiltered itself.
        incFiltered = new String[j];
        for (int i = 0; i < incSelected.length; i++) {
            if (!incSelected[i].equals(""))
                incFiltered[i] = incSelected[i];
        }
        if(al.size()!=0) {

            incpo = 1;
            repeating();
            if(listView.getCount()==0){
                emptyView.setText("No Entries Yet !!");
            }
            else
            {
                emptyView.setText("");
            }

        }
        else
        {
            // With incpo at 0, Credit rows are listed regardless of what incarray holds.
            incpo = 0;
            repeating();
            if(listView.getCount()==0){
                emptyView.setText("No Entries Yet !!");
            }
            else
            {
                emptyView.setText("");
            }
        }

    }

    /**
     * Debit picker result, the counterpart of passcheckbox2 for exparray and exppo.
     */
    @Override
    public void passcheckbox1(ArrayList<String> al1) {
        // This early value is overwritten below, where exppo is set from whether anything was
        // chosen.
        exppo = 1;
        for(int d=0; d< expSelected.length; d++)
        {
            expSelected[d]="";
            exparray[d] = "";
        }
        for (int i = 0; i < al1.size(); i++) {
            expSelected[i] = al1.get(i);
        }
        for (int i = 0; i < al1.size(); i++) {
            exparray[i]=expSelected[i];
        }
        int j1 = 0;

        for (int i = 0; i < expSelected.length; i++) {
            if (!expSelected[i].equals(""))
                j1++;
        }
        expFiltered = new String[j1];
        for (int i = 0; i < expSelected.length; i++) {
            if (!expSelected[i].equals(""))
                expFiltered[i] = expSelected[i];
        }
        if(al1.size()!=0) {

            exppo = 1;
            repeating();
            if(listView.getCount()==0){
                emptyView.setText("No Entries Yet !!");
            }
            else
            {
                emptyView.setText("");
            }

        }
        else
        {
            // Choosing nothing turns the Debit filter off, so every Debit row is listed again.
            exppo = 0;
            repeating();
            if(listView.getCount()==0){
                emptyView.setText("No Entries Yet !!");
            }
            else
            {
                emptyView.setText("");
            }
        }
    }
}
