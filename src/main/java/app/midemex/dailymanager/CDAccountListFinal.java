/*
 * Lists CD accounts with their credit and debit totals and balances, and restores them from CSV
 * backups on external storage. When started with a "jancc" extra, onCreate empties and refills the
 * account table from the .csv files in Wallet Status/CD Accounts. It then calls ty() to rebuild
 * the list from the database. After that, category(), payment() and accountdetails() each replace
 * their own table from one named file. Every step opens its own database helper and closes it
 * before the next starts, while the row fields, the name arrays and the adapter are member state
 * shared between steps. Back and menu navigation both return to MainActivity with the same extras.
 */
package app.midemex.dailymanager;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.opencsv.CSVReader;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;

public class CDAccountListFinal extends AppCompatActivity {

    /**
     * Reassigned by the account import in onCreate and again by ty(); each of the two opens fresh
     * handles and closes them when done.
     */
    CDdbHelpernew databaseHelper;
    SQLiteDatabase sqLiteDatabase, sqLiteDatabase1;
    cddataAdapter1 adapter1;
    TextView tv;
    /**
     * Scratch fields filled column by column by the import loops; after a loop they keep the last
     * row's values. cbfina and dbfina get the formatted totals of the first listed account.
     */
    String id1, namee, month, year, cate, amount, type, balancee, desc, location, time, picture, filess, date, cbfina, dbfina;
    Bundle bundle;
    DialogDisplay1 display1;
    int position1, p;
    ListView listView;
    /**
     * balid holds the formatted last balance of the account just summed; when that last value is
     * the "Balance" header it keeps whatever the previous account left.
     */
    String bal, balid, credit, debit;
    String name, openbal, opendate, contact, note;
    /**
     * arr gets the listed account names at the end of onCreate, arra the file names of the CD
     * Accounts folder, and arrax is refilled from index 0 by each of the three later imports; each
     * holds 1000 entries.
     */
    String[] arr = new String[1000];
    String[] arra = new String[1000];
    String[] arrax = new String[1000];


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.cdaccount);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        tv = (TextView) findViewById(R.id.bv);


        try {

            // The adapter has to be attached before any import, because the name checks below read
            // listView.getCount(), which reports the adapter's item count.
            listView = (ListView) findViewById(R.id.listview);
            adapter1 = new cddataAdapter1(this, R.layout.cdlistviewlayout);
            listView.setAdapter(adapter1);
            listView.setLongClickable(true);

        } catch (NullPointerException e) {
            // the list stays unset when the layout has no list view
        }

        try {


            // A launch without extras makes bundle null, and the resulting exception lands in the
            // outer catch, so nothing is imported. Only this branch calls ty(), so without "jancc"
            // the list keeps whatever the adapter starts with.
            bundle = getIntent().getExtras();
            if (bundle.getString("jancc") != null) {

                // Cleared so ty() rebuilds the list from the refilled table; it also means the
                // per-row name checks below compare against this emptied list.
                adapter1.clear();
                adapter1.notifyDataSetChanged();

                databaseHelper = new CDdbHelpernew(this);
                sqLiteDatabase = databaseHelper.getWritableDatabase();
                sqLiteDatabase1 = databaseHelper.getReadableDatabase();
                // deleteinformationsf runs once the first account file's header is read, so
                // without account files the accounts stay.
                boolean emptied = false;


                File sdCard = Environment.getExternalStorageDirectory();
                // row counter per file; row 0 is the header
                int k = 0;

                // Created on first run so the user has a place to copy backups into; an empty
                // folder ends with the "No Files" toast. The Account_details subfolder sits here
                // too, but its name has no ".csv" ending, so this loop passes over it.
                File dir12 = new File(sdCard.getAbsolutePath() + "/Wallet Status/CD Accounts");
                if (!dir12.exists()) {
                    dir12.mkdirs();
                }
                FileReader file12, file13;

                // listFiles returns null when the folder can't be listed; the null then fails in
                // the loop and lands in the outer catch.
                File[] files12 = dir12.listFiles();
                for (int i = 0; i < files12.length; i++) {
                    arra[i] = files12[i].getName();

                }
                for (int j = 0; j < files12.length; j++) {
                    // Only names ending in ".csv" are read; a file named exactly ".csv" just shows
                    // the hint toast.
                    if (arra[j].endsWith(".csv")) {

                        if (arra[j].equals(".csv")) {

                            Toast.makeText(this, "No Files to Import; If you have backup, move the files to Storage -> Wallet Status -> CD Accounts", Toast.LENGTH_LONG).show();

                        } else {


                            File oldStatuDir = new File(sdCard.getAbsolutePath() + "/Wallet Status/CD Accounts/" + arra[j]);


                            try {

                                // Two readers on the same file: reader13 reads only the header to
                                // count its columns, while reader12 walks every row, header
                                // included, and k skips that header.
                                file12 = new FileReader(oldStatuDir);
                                file13 = new FileReader(oldStatuDir);
                                try {
                                    CSVReader reader12 = new CSVReader(file12);

                                    CSVReader reader13 = new CSVReader(file13);

                                    String[] temp12 = reader13.readNext();
                                    int colCount2 = temp12.length;
                                    // Emptying only once lets rows from several backup files
                                    // accumulate instead of each file wiping out the ones read
                                    // before it.
                                    if (!emptied) {
                                        databaseHelper.deleteinformationsf(sqLiteDatabase1);
                                        emptied = true;
                                    }

                                    // A 14-column header means rows also carry time, picture, file
                                    // and location. A 10-column header means those four are stored
                                    // as empty strings. Any other count imports nothing from this
                                    // file, although the table has already been emptied.
                                    if (colCount2 == 14) {

                                        String[] new_form;
                                        int count2;
                                        int num1;
                                        while (((new_form = reader12.readNext()) != null)) {

                                            if (k != 0) {


                                                id1 = new_form[0];
                                                namee = new_form[1];
                                                date = new_form[2];
                                                month = new_form[3];
                                                year = new_form[4];
                                                cate = new_form[5];
                                                amount = new_form[6];
                                                type = new_form[7];
                                                balancee = new_form[8];
                                                desc = new_form[9];
                                                time = new_form[10];
                                                picture = new_form[11];
                                                filess = new_form[12];
                                                location = new_form[13];

                                                // num1 counts listed entries whose name differs from
                                                // this row's, so it equals count2 only when no entry
                                                // matches. For example, with 3 entries and one
                                                // match, num1 is 2 and the row is skipped.
                                                count2 = listView.getCount();
                                                num1 = 0;
                                                for (int i = 0; i < count2; i++) {
                                                    if (!((cddataProvider1) adapter1.getItem(i)).getMyname().equals(namee)) {
                                                        num1++;
                                                    }
                                                }


                                                if (num1 == count2) {

                                                    databaseHelper.addInformations(id1, namee, date, month, year, cate, amount, type, balancee, desc, time, picture, filess, location, sqLiteDatabase);
                                                }


                                            }

                                            k++;
                                        }
                                    } else if (colCount2 == 10) {

                                        String[] new_form;
                                        while (((new_form = reader12.readNext()) != null)) {

                                            if (k != 0) {
                                                id1 = new_form[0];
                                                namee = new_form[1];
                                                date = new_form[2];
                                                month = new_form[3];
                                                year = new_form[4];
                                                cate = new_form[5];
                                                amount = new_form[6];
                                                type = new_form[7];
                                                balancee = new_form[8];
                                                desc = new_form[9];

                                                int count2 = listView.getCount();
                                                int num1 = 0;

                                                for (int i = 0; i < count2; i++) {
                                                    if (!((cddataProvider1) adapter1.getItem(i)).getMyname().equals(namee)) {
                                                        num1++;
                                                    }
                                                }

                                                if (num1 == count2) {

                                                    // The older 10-column layout has no time, picture,
                                                    // file or location, so empty strings fill those
                                                    // columns.
                                                    databaseHelper.addInformations(id1, namee, date, month, year, cate, amount, type, balancee, desc, "", "", "", "", sqLiteDatabase);
                                                }

                                            }
                                            k++;

                                        }
                                    }

                                    // The finally block below closes both underlying readers even
                                    // when a row throws partway through the file.
                                    reader12.close();


                                } catch (Exception e) {
                                    // unreadable file; go on with the next one
                                } finally {
                                    closeQuietly(file12);
                                    closeQuietly(file13);
                                }


                            } catch (FileNotFoundException e) {
                                // missing file; go on with the next one
                            }


                        }
                        // Reset per .csv file so the next file's header row is skipped as well.
                        k = 0;

                    }
                }


                // Closed here because ty() opens its own helper and handles.
                sqLiteDatabase.close();
                sqLiteDatabase1.close();
                databaseHelper.close();


                // ty() must run before the toast test below, which reads the rebuilt list. The
                // other three imports follow it and do not touch the list.
                ty();

                category();
                payment();
                accountdetails();


                // "Import Successful" needs both a read account header and at least one listed
                // account. A backup whose rows were all skipped, or that had an unknown column
                // count, still gives the "No Files" message.
                if (listView.getCount() == 0 || !emptied)
                    Toast.makeText(this, "No Files to Import; If you have backup, move the files to Storage -> Wallet Status -> CD Accounts", Toast.LENGTH_LONG).show();
                else
                    Toast.makeText(this, "Import Successful", Toast.LENGTH_LONG).show();

            }
        } catch (Exception e) {
            // no extras or the import failed; show what the list holds
        }

        // Copies the listed names into arr in list order; entries past the list's count keep
        // earlier values or stay null.
        for (int i = 0; i < listView.getCount(); i++) {
            cddataProvider1 provider2 = (cddataProvider1) adapter1.getItem(i);
            arr[i] = provider2.getMyname();
        }


        // The hint shows only for an empty list and is cleared otherwise.
        if (listView.getCount() == 0) tv.setText("No Accounts Yet !! Click '+' to add accounts");
        else tv.setText("");


    }


    /**
     * Rebuilds the list from the account table: walks the names in column 1 of getListContents2.
     * For each name not yet listed, it sums that account's rows from getListContents, using column
     * 5 as category, column 6 as amount and column 8 as balance, then adds one entry. For example,
     * rows (Credit, 100, balance 100), (Food, 40, balance 60) and (C - Salary, 500, balance 560)
     * give credits 600, debits 40, opening balance 100 and last balance 560.
     */
    public void ty() {
        databaseHelper = new CDdbHelpernew(this);
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        sqLiteDatabase1 = databaseHelper.getReadableDatabase();

        // k is read only to seed two from the very first row.
        int k = 0;
        String one, two = "";

        Cursor cursor12 = databaseHelper.getListContents2(sqLiteDatabase1);
        if (cursor12.moveToFirst()) {

            do {
                one = cursor12.getString(1);

                if (k == 0) {
                    two = one;
                }

                // per account: s1 and amount2 hold the credits, s2 and amount1 the debits
                String cate, balancee = "0", bal = "0", amount1 = "0", amount2 = "0";
                double s1 = 0, s2 = 0, tot = 0;

                // An empty list means this is the first name reached; later names take the else
                // branch with its duplicate check.
                if (listView.getCount() == 0) {
                    // the first row is always listed, with zero totals when it is skipped
                    if (one.equals(two) && !one.equals("") && !one.equals("Name")) {
                        Cursor cursor2 = databaseHelper.getListContents(one, sqLiteDatabase1);
                        if (cursor2.moveToFirst()) {
                            int num = 0;
                            do {
                                cate = cursor2.getString(5);


                                // bal keeps the first row's balance as the opening value; balancee
                                // ends as the last row's balance.
                                if (num == 0) {
                                    bal = cursor2.getString(8);
                                }


                                balancee = cursor2.getString(8);

                                // Rows whose category is the "Category" header are ignored.
                                // "Credit" or any category containing "C - " counts as a credit,
                                // and everything else is a debit.
                                if (!cate.equals("Category")) {
                                    if (cate.equals("Credit") || cate.contains("C - ")) {

                                        // Double.parseDouble throws on a non-numeric amount; the
                                        // exception reaches onCreate's catch, which then skips the
                                        // remaining imports and the toast.
                                        s1 = Double.parseDouble(cursor2.getString(6)) + s1;

                                        amount2 = Double.toString(s1);

                                    } else {

                                        // Adding to tot and then storing s2 back into tot is a
                                        // running sum of the debits, so s2 always equals tot after
                                        // this branch.
                                        s2 = Double.parseDouble(cursor2.getString(6)) + tot;

                                        amount1 = Double.toString(s2);
                                        tot = s2;

                                    }
                                }

                                num++;
                            } while (cursor2.moveToNext());
                        }
                        cursor2.close();
                    }
                    // Groups thousands and keeps at most two decimals, so 1234567.891 shows as
                    // "1,234,567.89" and 2500.0 as "2,500".
                    DecimalFormat df = new DecimalFormat("#,###,###.##");


                    // A last balance equal to the "Balance" header leaves balid as it was, since
                    // that text can't be parsed.
                    if (!balancee.equals("Balance"))
                        balid = df.format(Double.parseDouble(balancee));

                    String DisplayTotal1 = df.format(s1);
                    String DisplayTotal2 = df.format(s2);

                    cbfina = DisplayTotal1;
                    dbfina = DisplayTotal2;


                    // With no matching rows, bal stays "0" and formats as "0".
                    String totbalan = df.format(Double.parseDouble(bal));


                    // Arguments are the name, formatted and raw credit total, formatted and raw
                    // debit total, formatted and raw last balance, then formatted and raw opening
                    // balance.
                    cddataProvider1 provider2 = new cddataProvider1(one, cbfina, amount2, dbfina, amount1, balid, balancee, totbalan, bal);
                    adapter1.add(provider2);
                    adapter1.notifyDataSetChanged();


                } else {


                    // num1 reaches count2 only when no listed entry has this name. For "Name",
                    // num1 stays 0 while count2 is at least 1, so the header row is never listed
                    // here.
                    int count2 = listView.getCount();
                    int num1 = 0;

                    for (int i = 0; i < listView.getCount(); i++) {
                        if (!((cddataProvider1) adapter1.getItem(i)).getMyname().equals(one)) {
                            if (!one.equals("Name")) {
                                num1++;
                            }
                        }
                    }

                    if (num1 == count2) {


                        Cursor cursor2 = databaseHelper.getListContents(one, sqLiteDatabase1);

                        if (cursor2.moveToFirst()) {

                            int num = 0;
                            do {

                                cate = cursor2.getString(5);


                                // Same first-and-last balance tracking as the first branch;
                                // reading balancee before bal changes nothing.
                                balancee = cursor2.getString(8);

                                if (num == 0) {
                                    bal = cursor2.getString(8);
                                }


                                if (!cate.equals("Category")) {
                                    if (cate.equals("Credit") || cate.contains("C - ")) {
                                        s1 = Double.parseDouble(cursor2.getString(6)) + s1;

                                        amount2 = Double.toString(s1);

                                    } else {
                                        s2 = Double.parseDouble(cursor2.getString(6)) + tot;

                                        amount1 = Double.toString(s2);
                                        tot = s2;

                                    }
                                }

                                num++;
                            } while (cursor2.moveToNext());
                        }
                        cursor2.close();

                        DecimalFormat df = new DecimalFormat("#,###,###.##");


                        if (!balancee.equals("Balance"))
                            balid = df.format(Double.parseDouble(balancee));

                        String DisplayTotal1 = df.format(s1);
                        String DisplayTotal2 = df.format(s2);


                        String totbalan = df.format(Double.parseDouble(bal));


                        cddataProvider1 provider2 = new cddataProvider1(one, DisplayTotal1, amount2, DisplayTotal2, amount1, balid, balancee, totbalan, bal);
                        adapter1.add(provider2);
                        adapter1.notifyDataSetChanged();
                    }
                }
                // two is read only by the first-entry branch, where it was seeded from the first
                // row.
                two = one;
                k++;

            } while (cursor12.moveToNext());
        }

        // Cursor and handles are released here; onCreate has already closed its own before
        // calling.
        cursor12.close();

        sqLiteDatabase.close();
        sqLiteDatabase1.close();

        databaseHelper.close();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the withoutmode menu into the action bar.
        getMenuInflater().inflate(R.menu.withoutmode, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // home1 opens MainActivity with the "yq" extras.
        if (item.getItemId() == R.id.home1) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("yq", "yq");
            intent.putExtra("yq1", 1);
            startActivity(intent);
        } else {

            // Every other item, including the up arrow enabled in onCreate, goes through
            // onBackPressed.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // Starts MainActivity with the same extras as the home1 item. The superclass method is not
        // called, so this activity is not finished here.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("yq", "yq");
        intent.putExtra("yq1", 1);
        startActivity(intent);
    } // end of onBackPressed

    /**
     * Imports only Categories.csv from Wallet Status/Categories, keeping four fields per row;
     * other .csv names there are ignored. deleteinformationsf runs once that file's header is read,
     * so without the file the categories stay.
     */
    public void category() {

        Category_db databaseHelper;
        SQLiteDatabase sqLiteDatabase, sqLiteDatabase1;
        // Its own helper and handles, closed at the end of the method.
        databaseHelper = new Category_db(this);
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        sqLiteDatabase1 = databaseHelper.getReadableDatabase();


        File sdCard = Environment.getExternalStorageDirectory();
        int k = 0;

        // Created when missing, so the Categories folder exists for backups.
        File dir12 = new File(sdCard.getAbsolutePath() + "/Wallet Status/Categories");
        if (!dir12.exists()) {
            dir12.mkdirs();
        }
        FileReader file12, file13;

        // arrax is refilled from index 0; the loop below reads only the first files12.length
        // names, so older entries past that point don't matter.
        File[] files12 = dir12.listFiles();
        for (int i = 0; i < files12.length; i++) {
            arrax[i] = files12[i].getName();

        }
        for (int j = 0; j < files12.length; j++) {
            if (arrax[j].endsWith(".csv")) {

                if (arrax[j].equals(".csv")) {

                    Toast.makeText(this, "No Files to Import; If you have backup, move the files to Storage ->Wallet Status -> Categories", Toast.LENGTH_LONG).show();

                } else {
                    // Other .csv names in this folder are passed over without a message.
                    if (arrax[j].equals("Categories.csv")) {


                        File oldStatuDir = new File(sdCard.getAbsolutePath() + "/Wallet Status/Categories/" + arrax[j]);


                        try {

                            file12 = new FileReader(oldStatuDir);
                            file13 = new FileReader(oldStatuDir);
                            try {
                                CSVReader reader12 = new CSVReader(file12);

                                CSVReader reader13 = new CSVReader(file13);

                                // an empty file fails here and is skipped
                                String[] temp12 = reader13.readNext();
                                int colCount2 = temp12.length;
                                // colCount2 is not checked here: any readable header empties the
                                // table before the rows are stored.
                                databaseHelper.deleteinformationsf(sqLiteDatabase1);

                                String[] new_form;
                                while (((new_form = reader12.readNext()) != null)) {

                                    // A row with fewer than four fields throws, and the catch ends
                                    // the file. Rows stored before it stay; the rest are dropped.
                                    if (k != 0) {
                                        id1 = new_form[0];
                                        namee = new_form[1];
                                        date = new_form[2];
                                        // The fourth column goes through the year field into
                                        // iaddInformations.
                                        year = new_form[3];

                                        listView.getCount();

                                        databaseHelper.iaddInformations(id1, namee, date, year, sqLiteDatabase);
                                    }


                                    k++;


                                }
                                reader12.close();
                            } catch (Exception e) {
                                // unreadable file; nothing imported
                            } finally {
                                closeQuietly(file12);
                                closeQuietly(file13);
                            }

                        } catch (FileNotFoundException e) {
                            // missing file; nothing imported
                        }


                    }


                    // Reset for each .csv name, including skipped ones, so the header of
                    // Categories.csv is always row 0.
                    k = 0;

                }
            }
        }

        // Closed before payment() opens its own helper.
        sqLiteDatabase.close();
        sqLiteDatabase1.close();
        databaseHelper.close();
    }

    /**
     * Imports only Payment_modes.csv from Wallet Status/Payment, storing the first field of each
     * row. deleteinformationsf runs once that file's header is read, so without the file the
     * payment modes stay.
     */
    public void payment() {

        Paymentmode_db databaseHelper;
        SQLiteDatabase sqLiteDatabase, sqLiteDatabase1;
        // Its own helper and handles, closed at the end of the method.
        databaseHelper = new Paymentmode_db(this);
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        sqLiteDatabase1 = databaseHelper.getReadableDatabase();


        File sdCard = Environment.getExternalStorageDirectory();
        int k = 0;

        // Created when missing, so the Payment folder exists for backups.
        File dir12 = new File(sdCard.getAbsolutePath() + "/Wallet Status/Payment");
        if (!dir12.exists()) {
            dir12.mkdirs();
        }
        FileReader file12, file13;

        File[] files12 = dir12.listFiles();
        for (int i = 0; i < files12.length; i++) {
            arrax[i] = files12[i].getName();

        }
        for (int j = 0; j < files12.length; j++) {
            if (arrax[j].endsWith(".csv")) {

                if (arrax[j].equals(".csv")) {

                    Toast.makeText(this, "No Files to Import; If you have backup, move the files to Storage ->Wallet Status -> Payment", Toast.LENGTH_LONG).show();

                } else {
                    // Only this exact name is imported; other .csv files here are ignored.
                    if (arrax[j].equals("Payment_modes.csv")) {


                        File oldStatuDir = new File(sdCard.getAbsolutePath() + "/Wallet Status/Payment/" + arrax[j]);


                        try {

                            file12 = new FileReader(oldStatuDir);
                            file13 = new FileReader(oldStatuDir);
                            try {
                                CSVReader reader12 = new CSVReader(file12);

                                CSVReader reader13 = new CSVReader(file13);

                                // an empty file fails here and is skipped
                                String[] temp12 = reader13.readNext();
                                int colCount2 = temp12.length;
                                // Any readable header empties the payment mode table, whatever its
                                // column count.
                                databaseHelper.deleteinformationsf(sqLiteDatabase1);

                                String[] new_form;
                                while (((new_form = reader12.readNext()) != null)) {

                                    if (k != 0) {
                                        // Only the first field of each row is kept; further
                                        // columns are ignored.
                                        id1 = new_form[0];

                                        listView.getCount();

                                        databaseHelper.iaddInformations(id1, sqLiteDatabase);
                                    }


                                    k++;


                                }
                                reader12.close();
                            } catch (Exception e) {
                                // unreadable file; nothing imported
                            } finally {
                                closeQuietly(file12);
                                closeQuietly(file13);
                            }

                        } catch (FileNotFoundException e) {
                            // missing file; nothing imported
                        }


                    }


                    // Reset per .csv name so the header row is skipped.
                    k = 0;

                }
            }
        }

        // Closed before accountdetails() opens its own helper.
        sqLiteDatabase.close();
        sqLiteDatabase1.close();
        databaseHelper.close();
    }

    /**
     * Imports only Account_details.csv from the Account_details folder inside CD Accounts, keeping
     * five fields per row. deleteinformationsf runs once that file's header is read, so without
     * the file the account details stay.
     */
    public void accountdetails() {

        Cdaccountdetails databaseHelper;
        SQLiteDatabase sqLiteDatabase, sqLiteDatabase1;
        // Its own helper and handles, closed at the end of the method.
        databaseHelper = new Cdaccountdetails(this);
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        sqLiteDatabase1 = databaseHelper.getReadableDatabase();


        File sdCard = Environment.getExternalStorageDirectory();
        int k = 0;

        // A subfolder of CD Accounts; onCreate's account loop does not read it because the
        // folder's name has no .csv ending.
        File dir12 = new File(sdCard.getAbsolutePath() + "/Wallet Status/CD Accounts/Account_details");
        if (!dir12.exists()) {
            dir12.mkdirs();
        }
        FileReader file12, file13;

        File[] files12 = dir12.listFiles();
        for (int i = 0; i < files12.length; i++) {
            arrax[i] = files12[i].getName();

        }
        for (int j = 0; j < files12.length; j++) {
            if (arrax[j].endsWith(".csv")) {

                if (arrax[j].equals(".csv")) {

                    Toast.makeText(this, "No Files to Import; If you have backup, move the files to Storage ->Wallet Status -> CD Accounts -> Account_details", Toast.LENGTH_LONG).show();

                } else {
                    // Only this exact name is imported; other .csv files here are ignored.
                    if (arrax[j].equals("Account_details.csv")) {


                        File oldStatuDir = new File(sdCard.getAbsolutePath() + "/Wallet Status/CD Accounts/Account_details/" + arrax[j]);


                        try {

                            file12 = new FileReader(oldStatuDir);
                            file13 = new FileReader(oldStatuDir);
                            try {
                                CSVReader reader12 = new CSVReader(file12);

                                CSVReader reader13 = new CSVReader(file13);

                                // an empty file fails here and is skipped
                                String[] temp12 = reader13.readNext();
                                int colCount2 = temp12.length;
                                // Any readable header empties the account details table, whatever
                                // its column count.
                                databaseHelper.deleteinformationsf(sqLiteDatabase1);

                                String[] new_form;
                                while (((new_form = reader12.readNext()) != null)) {

                                    if (k != 0) {
                                        // Five fields per row. A row with fewer throws, and the
                                        // catch keeps only the rows stored before it.
                                        name = new_form[0];
                                        openbal = new_form[1];
                                        opendate = new_form[2];
                                        contact = new_form[3];
                                        note = new_form[4];

                                        listView.getCount();

                                        databaseHelper.iaddInformations(name, openbal, opendate, contact, note, sqLiteDatabase);
                                    }


                                    k++;


                                }
                                reader12.close();
                            } catch (Exception e) {
                                // unreadable file; nothing imported
                            } finally {
                                closeQuietly(file12);
                                closeQuietly(file13);
                            }

                        } catch (FileNotFoundException e) {
                            // missing file; nothing imported
                        }


                    }


                    // Reset per .csv name so the header row is skipped.
                    k = 0;

                }
            }
        }

        // Closed last; onCreate shows its result toast after this returns.
        sqLiteDatabase.close();
        sqLiteDatabase1.close();
        databaseHelper.close();
    }

    /**
     * Swallows the IOException from close, so a failure closing the first reader still lets the
     * second one be closed.
     */
    private static void closeQuietly(Closeable c) {
        try {
            c.close();
        } catch (IOException e) {
            // nothing more to release
        }
    }
}
