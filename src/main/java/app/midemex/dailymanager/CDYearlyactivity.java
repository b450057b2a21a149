/*
 * Shows one account's entries grouped by year, with each year's credit total, debit total and
 * their difference, and lets the user filter by payment mode and by credit or debit category, open
 * a year, or delete one. Filter state lives in fields shared by all methods: arr holds the chosen
 * payment modes, incarray and exparray the chosen categories, and incpo and exppo switch the
 * category filters on. Each filter callback rewrites its array and calls rr, which clears the
 * adapter and rebuilds the year rows from the database. Deleting a year goes through textpassed34,
 * which removes the rows, renumbers ids and running balances through updatebalie or updat, then
 * rewrites the account's CSV file on external storage.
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

/**
 * Class displaying year wise details
 */
public class CDYearlyactivity extends AppCompatActivity implements monthDisplaydia.monthDisplaydia1, Checkboxdialog1.Oncheckbox1,
        dialog_paymentdetails1.OnPassingText, dialog_paymentdetails_cd3.OnPassingText, Checkboxdialog_incexpcd.Oncheckbox1, Checkboxdialog_incexpcd1.Oncheckbox1 {
    ListView listView;
    Yearadapter monthAdapter;
    String name;
    monthDisplaydia monthDisplaydia1;
    Checkboxdialog checkboxdialog;
    /**
     * Index of the row last long-pressed; textpassed34 reads it when the dialog opened by that
     * long press calls back.
     */
    int position1;
    Parcelable selpnr;
    CDdbHelpernew db,dbhelperiee;
    SQLiteDatabase sqLiteDatabase,sqLiteDatabasee;
    TextView filterText,emptyText;
    /**
     * Payment-mode filter, resized in onCreate to one slot per payment mode. Chosen modes sit at
     * the front and unused slots hold an empty string; all slots empty means no mode filter.
     */
    String arr[] = new String[1000];
    /**
     * Working copy that passcheckbox fills before copying into arr.
     */
    String arr1[] = new String[1000];
    /**
     * Holds only the chosen modes, packed, for the filter label text.
     */
    String arr1w[] = new String[1000];
    /**
     * Number of payment modes in Paymentmode_db, counted once in onCreate; rr compares the count
     * of empty slots in arr against it to pick the filtered or unfiltered path.
     */
    int entrycount = 0;
    /**
     * Credit categories to count when incpo is 1; a row's category must equal one slot exactly to
     * be summed.
     */
    public String []incarray = new String[1000];
    String incarray1[] = new String[1000];
    String incarray1w[] = new String[1000];
    /**
     * Debit categories to count when exppo is 1, matched the same way as incarray.
     */
    public String []exparray = new String[1000];
    String exparray1[] = new String[1000];
    String exparray1w[] = new String[1000];
    TextView incselect,expselect;
    /**
     * 1 turns the credit category filter on; any other value counts every credit row.
     */
    public int incpo = 0;
    /**
     * 1 turns the debit category filter on; any other value counts every debit row.
     */
    public int exppo = 0;
    /**
     * Sizes the mode filter from the payment-mode count, restores any filters carried in the
     * intent, fills the list through rr and wires the dialogs that change the category filters.
     * Extras are read only when the lyr key is present; otherwise every mode slot is empty and the
     * label reads All.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cdyearlyactivity);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        filterText = (TextView)findViewById(R.id.gf);
        incselect = (TextView)findViewById(R.id.incselect1);
        expselect = (TextView)findViewById(R.id.expselect1);
        incselect.setText("Credit");
        expselect.setText("Debit");
        filterText.setText("All");
        Paymentmode_db pm = new Paymentmode_db(this);
        SQLiteDatabase sqpm = pm.getReadableDatabase();
        Cursor cpm = pm.getList(sqpm);
        // Rows are only counted; the count fixes how many mode slots arr has, so it must run
        // before arr is allocated and before rr reads it.
        if(cpm.moveToFirst()){
            do{
                entrycount+=1;
            }while(cpm.moveToNext());
        }
        cpm.close();
        arr1 = new String[entrycount];
        arr = new String[entrycount];
        // Slots start as empty strings rather than null so the equals checks in rr and
        // passcheckbox can run on every slot.
        for(int w = 0;w<arr1.length;w++){
            arr1[w] = "";
            arr[w] = "";
        }
        try{
            listView = (ListView)findViewById(R.id.listforie);

            // The adapter is created empty; rows are only added by rr.
            monthAdapter = new Yearadapter(CDYearlyactivity.this,R.layout.yearlayout);
            listView.setAdapter(monthAdapter);
            listView.setLongClickable(true);
            monthDisplaydia1 = new monthDisplaydia();
            // A long press only remembers the row and opens monthDisplaydia; the delete itself
            // happens later in textpassed34.
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int i, long l) {
                    monthDisplaydia1.show(getSupportFragmentManager(),"mine");
                    position1 = i;
                    return true;
                }
            });
        }
        catch(NullPointerException ej){}
        //Getting input
        try {
            Bundle bundle = getIntent().getExtras();
            // A missing bundle throws here and the catch below swallows it, leaving arr as
            // initialized above.
            if(bundle.getString("lyr")!=null) {
                arr = bundle.getStringArray("cdqarrays");
                incarray = bundle.getStringArray("ycmsinc");
                exparray = bundle.getStringArray("ycmsexp");
                incpo = bundle.getInt("ycmsincpo");
                exppo = bundle.getInt("ycmsexppo");
                int arrcount = 0;
                // Chosen modes are packed at the front by passcheckbox, so every non-empty index g
                // stays below arrcount in the copy that follows.
                for(int g = 0;g<arr.length;g++){
                    if(!arr[g].equals(""))
                        arrcount+=1;
                }
                arr1w = new String[arrcount];
                for(int g = 0;g<arr.length;g++){
                    if(!arr[g].equals(""))
                        arr1w[g] = arr[g];
                }
                String ff = Arrays.toString(arr1w);
                // tre counts empty slots: fewer than entrycount means some mode is chosen and the
                // label lists them, for example [Cash]; all slots empty shows All.
                int tre = 0;
                for(int y = 0;y<entrycount;y++)
                    if(arr[y].equals(""))
                        tre+=1;
                if(tre>=0 && tre<entrycount) {
                    filterText.setText(ff);
                }
                else if(tre==entrycount) {
                    filterText.setText("All");
                }
            }
            else{
                for(int l = 0;l<entrycount;l++)
                    arr[l] = "";
                filterText.setText("All");
            }
        }
        catch(Exception e){}
        try {
            Bundle bundle = getIntent().getExtras();
            if(bundle.getString("lyr")!=null) {
                // The account name is needed before rr, which queries the database by it.
                name = bundle.getString("namesyr");
                actionBar.setTitle(name);
            }
        }
        catch(Exception e){}
        try {
            // rr runs only after name and all filters are set, since it reads name, arr, incarray,
            // exparray, incpo and exppo.
            rr(arr);
        }
        catch(Exception ioo){}

        incselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The static selection held by adapter_checkbox is cleared before each dialog
                // opens so ticks from an earlier dialog do not carry over.
                adapter_checkbox.selection.clear();
                Checkboxdialog_incexpcd checkboxdialog_incexpcd = new Checkboxdialog_incexpcd();
                checkboxdialog_incexpcd.show(getSupportFragmentManager(),"checkbox1");
            }
        });
        expselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter_checkbox.selection.clear();
                Checkboxdialog_incexpcd1 checkboxdialog_incexpcd1 = new Checkboxdialog_incexpcd1();
                checkboxdialog_incexpcd1.show(getSupportFragmentManager(),"checkbox1");
            }
        });
        emptyText = (TextView)findViewById(R.id.bv);
        // Checked after rr so the message reflects the rows just added.
        if(listView.getCount()==0)
            emptyText.setText("No Entries Yet !!");
        else
            emptyText.setText("");
    }
    //getting details from database
public void rr(String []arr){//fetchiing data from database and calculating total income,total expense and total balance
    // Both branches walk every row of the account in the order getListContents returns and start a
    // year total whenever column 4 differs from the previous row. For that year getYeardetails
    // supplies the rows: column 5 is the category, 6 the amount and 7 the payment mode. A category
    // equal to Credit or containing "C - " adds to income, one equal to Debit or containing "D - "
    // adds to expense, and baltot is income minus expense.
    int entcount = 0;
    try{
        // entcount is the number of empty mode slots: below entrycount selects the mode-filtered
        // branch, equal to it the branch that counts every mode.
        for(int y = 0;y<entrycount;y++)
            if(arr[y].equals(""))
                entcount+=1;
        if(entcount>=0 && entcount<entrycount) {
            // The adapter is emptied first so repeated calls after a filter change replace the
            // rows instead of appending to them.
            monthAdapter.clear();
            monthAdapter.notifyDataSetChanged();
            db = new CDdbHelpernew(this);
            sqLiteDatabase = db.getReadableDatabase();
            Cursor c = db.getListContents(name, sqLiteDatabase);
            if(c.moveToFirst()) {
                String prev = "0";
                String baltot = "0";
                do{
                    String year = c.getString(4);

                    // Only a change of year from the previous row starts a new total; the adapter
                    // check further down also skips a year that is already listed.
                    if (!(prev.equals(year))) {

                        Cursor c1 = db.getYeardetails(name, year, sqLiteDatabase);
                        String income = "0.00";
                        String expense = "0.00";
                        if (c1.moveToFirst()) {
                            double total = 0;
                            double tot = 0;
                            double i = 0;
                            double exp = 0;
                            do {
                                String type1 = c1.getString(5);
                                String mode = c1.getString(7);
                                // Only rows whose mode equals one of the selected slots are
                                // summed.
                                for (int y = 0; y < entrycount; y++) {
                                    if (!arr[y].equals("") && mode.equals(arr[y])) {
                                        // Example: for rows Credit 100 by Cash and Debit 40 by
                                        // Card with only Cash chosen, income becomes 100.0,
                                        // expense stays 0.00 and baltot is 100.0.
                                        if (type1.equals("Credit") || type1.contains("C - ")) {
                                            if (incpo == 1) {
                                                // With the credit filter on, the amount is added
                                                // once for each slot of incarray equal to the
                                                // category.
                                                for (int d = 0; d < incarray.length; d++) {
                                                    if (type1.equals(incarray[d])) {
                                                        // total is this row's amount plus the sum so far in
                                                        // i; income keeps it as a string because the display
                                                        // and the zero check below work on strings.
                                                        total = Double.parseDouble(c1.getString(6));
                                                        total = total + i;
                                                        income = Double.toString(total);
                                                        i = Double.parseDouble(income);
                                                        baltot = Double.toString(i - exp);
                                                    }
                                                }
                                            } else {
                                                total = Double.parseDouble(c1.getString(6));
                                                total = total + i;
                                                income = Double.toString(total);
                                                i = Double.parseDouble(income);
                                                baltot = Double.toString(i - exp);
                                            }
                                        }
                                        if (type1.equals("Debit") || type1.contains("D - ")) {
                                            if (exppo == 1) {
                                                // With the debit filter on, the amount is added once
                                                // for each slot of exparray equal to the category.
                                                for (int j = 0; j < exparray.length; j++) {
                                                    if (type1.equals(exparray[j])) {
                                                        tot = Double.parseDouble(c1.getString(6));
                                                        tot = tot + exp;
                                                        expense = Double.toString(tot);
                                                        exp = Double.parseDouble(expense);
                                                        baltot = Double.toString(i - exp);
                                                    }
                                                }
                                            } else {
                                                tot = Double.parseDouble(c1.getString(6));
                                                tot = tot + exp;
                                                expense = Double.toString(tot);
                                                exp = Double.parseDouble(expense);
                                                baltot = Double.toString(i - exp);
                                            }
                                        }
                                    }
                                }
                            } while (c1.moveToNext());
                        }
                        // Closed per year because a new detail cursor is opened for each year.
                        c1.close();
                        // z counts list rows already showing this year; the NullPointerException
                        // catch skips rows whose provider or year is null.
                        int z = 0;
                        for (int i = 0; i < listView.getCount(); i++) {
                            try {
                                Yearprovider yearprovider = (Yearprovider) monthAdapter.getItem(i);
                                String listedYear = yearprovider.getYear();
                                if (listedYear.equals(year))
                                    z += 1;
                            } catch (NullPointerException ij) {
                            }
                        }
                        if (z == 0) {
                            double bal = Double.parseDouble(income);
                            double bal1 = Double.parseDouble(expense);
                            double bal2 = Double.parseDouble(baltot);
                            // This pattern groups thousands and drops trailing zeros, for example
                            // 1234.5 shows as 1,234.5 and 100.0 as 100.
                            DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                            String yourFormattedString = formatter.format(bal);
                            String yourFormattedString1 = formatter.format(bal1);
                            String yourFormattedString2 = formatter.format(bal2);
                            // baltot is declared outside the year loop, so a year with no counted
                            // rows would keep the previous year's balance; when both totals are
                            // still zero strings the balance is shown as 0 instead.
                            if ((income.equals("0") || income.equals("0.00") || income.equals("0.0")) &&
                                    (expense.equals("0") || expense.equals("0.00") || expense.equals("0.0"))) {
                                yourFormattedString2 = "0";
                            }
                            Yearprovider yearprovider = new Yearprovider(year, yourFormattedString, yourFormattedString1, yourFormattedString2);
                            monthAdapter.add(yearprovider);
                            listView.setAdapter(monthAdapter);
                            monthAdapter.notifyDataSetChanged();
                        }
                    }
                    // prev is updated for every row, so the year total is started only at the
                    // first row of each run of equal years.
                    prev = year;
                }while(c.moveToNext());
            }
            c.close();
            db.close();
        }
        else if(entcount == entrycount) {
            monthAdapter.clear();
            monthAdapter.notifyDataSetChanged();
            db = new CDdbHelpernew(this);
            sqLiteDatabase = db.getReadableDatabase();
            Cursor c = db.getListContents(name, sqLiteDatabase);
            if(c.moveToFirst()) {
                String prev = "0";
                String baltot = "0";
                do{
                    String year = c.getString(4);

                    if (!(prev.equals(year))) {

                        Cursor c1 = db.getYeardetails(name, year, sqLiteDatabase);
                        String income = "0.00";
                        String expense = "0.00";
                        if (c1.moveToFirst()) {
                            double i = 0;
                            double exp = 0;
                            do {
                                String type1 = c1.getString(5);
                                if (type1.equals("Credit") || type1.contains("C - ")) {
                                    if (incpo == 1) {
                                        for (int d = 0; d < incarray.length; d++) {
                                            if (type1.equals(incarray[d])) {
                                                // income becomes this row's amount plus the running
                                                // sum i, then is parsed back into i for the next
                                                // row.
                                                income = c1.getString(6);
                                                income = Double.toString(Double.parseDouble(income) + i);
                                                i = Double.parseDouble(income);
                                                baltot = Double.toString((i - exp));
                                            }
                                        }
                                    } else {
                                        income = c1.getString(6);
                                        income = Double.toString(Double.parseDouble(income) + i);
                                        i = Double.parseDouble(income);
                                        baltot = Double.toString((i - exp));
                                    }
                                }
                                if (type1.equals("Debit") || type1.contains("D - ")) {
                                    if (exppo == 1) {
                                        for (int j = 0; j < exparray.length; j++) {
                                            if (type1.equals(exparray[j])) {
                                                // expense becomes this row's amount plus the running
                                                // sum exp, then is parsed back into exp.
                                                expense = c1.getString(6);
                                                expense = Double.toString(Double.parseDouble(expense) + exp);
                                                exp = Double.parseDouble(expense);
                                                baltot = Double.toString(i - exp);
                                            }
                                        }
                                    } else {
                                        expense = c1.getString(6);
                                        expense = Double.toString(Double.parseDouble(expense) + exp);
                                        exp = Double.parseDouble(expense);
                                        baltot = Double.toString(i - exp);
                                    }
                                }
                            } while (c1.moveToNext());
                        }
                        c1.close();
                        int z = 0;
                        for (int i = 0; i < listView.getCount(); i++) {
                            try {
                                Yearprovider yearprovider = (Yearprovider) monthAdapter.getItem(i);
                                String listedYear = yearprovider.getYear();
                                if (listedYear.equals(year))
                                    z += 1;
                            } catch (NullPointerException ij) {
                            }
                        }
                        if (z == 0) {
                            double bal = Double.parseDouble(income);
                            double bal1 = Double.parseDouble(expense);
                            double bal2 = Double.parseDouble(baltot);
                            DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                            String yourFormattedString = formatter.format(bal);
                            String yourFormattedString1 = formatter.format(bal1);
                            String yourFormattedString2 = formatter.format(bal2);
                            if ((income.equals("0") || income.equals("0.00") || income.equals("0.0")) &&
                                    (expense.equals("0") || expense.equals("0.00") || expense.equals("0.0"))) {
                                yourFormattedString2 = "0";
                            }
                            Yearprovider yearprovider = new Yearprovider(year, yourFormattedString, yourFormattedString1, yourFormattedString2);
                            monthAdapter.add(yearprovider);
                            listView.setAdapter(monthAdapter);
                            monthAdapter.notifyDataSetChanged();
                        }
                    }
                    prev = year;
                }while(c.moveToNext());
            }
            c.close();
            db.close();
        }
    }
    catch (Exception gt){

    }
}
    //For implementing onitemclick on listview items
    public void textpassed344(View vew){
        // Row click handler taking the clicked row's view: it tints the row, reads the year from
        // textView47 and opens CDYearact for that year. The account name, mode filter and both
        // category filters with their flags travel as extras so the next screen can work with the
        // same filters.
        try {
            RelativeLayout r = (RelativeLayout)vew.findViewById(R.id.listtextee);
            r.setBackgroundColor(Color.parseColor("#fafad2"));
            TextView tex = (TextView) vew.findViewById(R.id.textView47);
            String text = tex.getText().toString();
            Intent intent = new Intent(this, CDYearact.class);
            intent.putExtra("hijayr", "hijayr");
            intent.putExtra("namedyr", name);
            intent.putExtra("monyr", text);
            intent.putExtra("cdqarray2", arr);
            intent.putExtra("ycmsinc", incarray);
            intent.putExtra("ycmsexp", exparray);
            intent.putExtra("ycmsincpo", incpo);
            intent.putExtra("ycmsexppo", exppo);
            startActivity(intent);
        }
        catch(Exception k){}

    }
    @Override
    public void textpassed34() {
        // Callback of the monthDisplaydia1 interface, reached after the long press opens that
        // dialog. It asks deleteinformations3 to delete this account's rows for the year at
        // position1, then renumbers balances and rewrites the CSV.
        try {
            Yearprovider yearprovider = (Yearprovider) monthAdapter.getItem(position1);
            String listedYear = yearprovider.getYear();
            db = new CDdbHelpernew(this);
            sqLiteDatabase = db.getReadableDatabase();
            Cursor c4 = db.igetID1(name, listedYear, sqLiteDatabase);
            // The id is read before the delete, while the year's rows still exist; 0 is kept when
            // the cursor is empty, which makes updatebalie fall back to updat.
            String idnumber = "0";
            if (c4.moveToFirst()) {
                idnumber = c4.getString(0);
            }
            c4.close();

            db.deleteinformations3(name, listedYear, sqLiteDatabase);

            // The adapter row is removed directly, so the list updates without rerunning rr.
            monthAdapter.remove(monthAdapter.getItem(position1));
            Toast.makeText(this, "Deleted", Toast.LENGTH_SHORT).show();
            listView.setAdapter(monthAdapter);
            monthAdapter.notifyDataSetChanged();
            //Automatically updating balance
            updatebalie(idnumber);
            //Exporting into csv file
            String uniq = name;
            String uniq1 = uniq + ".csv";
            CSVWriter csvWriter;
            // The CSV is written only when external storage write permission is already granted;
            // otherwise the export is skipped with no message.
            if(checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED) {
                File folder = Environment.getExternalStorageDirectory();
                // Each account has its own file named after the account inside this folder.
                File root = new File(folder.getAbsolutePath() + "/Wallet Status/CD Accounts");
                if(!root.exists())           // if that folder is not exist, we create that folder
                    root.mkdirs();
                File file = new File(root, uniq1);
                try {
                    file.createNewFile();
                    // createNewFile leaves an existing file in place and FileWriter truncates it,
                    // so each export replaces the whole file.
                    csvWriter = new CSVWriter(new FileWriter(file));
                    dbhelperiee = new CDdbHelpernew(CDYearlyactivity.this);
                    sqLiteDatabasee = dbhelperiee.getReadableDatabase();
                    Cursor curCSV = dbhelperiee.getListContents(name, sqLiteDatabasee);
                    // The header row uses the cursor's column names, matching the 14 values
                    // written for each row.
                    csvWriter.writeNext(curCSV.getColumnNames());
                    if(curCSV.moveToFirst()) {
                        do {
                            //Order of columns should be same as database
                            String arrStr[] = {curCSV.getString(0), curCSV.getString(1), curCSV.getString(2), curCSV.getString(3),
                                    curCSV.getString(4), curCSV.getString(5), curCSV.getString(6), curCSV.getString(7),
                                    curCSV.getString(8), curCSV.getString(9), curCSV.getString(10), curCSV.getString(11),
                                    curCSV.getString(12), curCSV.getString(13)};
                            csvWriter.writeNext(arrStr);
                        } while (curCSV.moveToNext());
                    }
                    csvWriter.close();
                    curCSV.close();
                } catch (Exception sqlEx) {
                    // Export failures are only logged; the delete and balance update have already
                    // happened.
                    Log.e("Entry", sqlEx.getMessage(), sqlEx);
                }
            }
        }
        catch(NullPointerException nt){}
    }
    //Automatically updating balance after delete operation occurred
    public void updatebalie(String deletedId) {
        // Rebuilds ids and running balances after a year's rows are deleted. deletedId is the id read
        // for that year before the delete; "0" means none was found, and updat then recomputes the
        // whole table.
        try {
            int deletedNumber = Integer.parseInt(deletedId);
            // previousNumber is the id just before deletedId. That row's stored balance seeds the running total,
            // and its id seeds the renumbering.
            int previousNumber = deletedNumber - 1;
            String previousId = Integer.toString(previousNumber);
            CDdbHelpernew myDB = new CDdbHelpernew(this);
            SQLiteDatabase db = myDB.getWritableDatabase();
            Cursor data = myDB.getListContents(name, db);
            // Example with deletedId 5: if row 4 has balance 200, a later credit of 50 with id 8
            // becomes id 5 with balance 250, and a debit of 20 with id 9 becomes id 6 with balance
            // 230.
            if(deletedNumber!=0) {
                if (data.moveToFirst()) {
                    int rowIndex = 0;
                    double total = 0.0;
                    int r = 0;
                    do {
                        String newBalance = "0.0";
                        // The first row is never renumbered or used as a seed, and rows with ids
                        // up to deletedNumber other than previousNumber keep their values.
                        if (rowIndex != 0) {
                            String id = data.getString(0);
                            int idNumber = Integer.parseInt(id);
                            if (idNumber == previousNumber) {
                                String previousBalance = data.getString(8);
                                total = Double.parseDouble(previousBalance);
                                r = idNumber;
                            } else if (idNumber > deletedNumber) {
                                // Ids are handed out consecutively after previousNumber, closing
                                // the gap left by the deleted year.
                                r = r + 1;
                                String newId = Integer.toString(r);
                                String date = data.getString(2);
                                String month = data.getString(3);
                                String year = data.getString(4);
                                String category = data.getString(5);
                                String amount = data.getString(6);
                                double f = Double.parseDouble(amount);
                                String mode = data.getString(7);
                                String bal = data.getString(8);
                                String description = data.getString(9);
                                String time = data.getString(10);
                                String picture = data.getString(11);
                                String files = data.getString(12);
                                String location = data.getString(13);

                                // A category that is neither credit nor debit is written with
                                // balance 0.0 and leaves total unchanged.
                                if (category.equals("Credit") || category.contains("C - ")) {
                                    double tot = total + f;
                                    newBalance = Double.toString(tot);
                                    total = tot;
                                }
                                else if (category.equals("Debit") || category.contains("D - ")) {
                                    double tot = total - f;
                                    newBalance = Double.toString(tot);
                                    total = tot;
                                }
                                // The new values come first, then the row's current values
                                // including its old id and old balance.
                                myDB.updateinformationsdel(newId, name, date, month, year, category, amount, mode, newBalance, description, time, picture, files, location, id, name, date, month, year, category, amount, mode, bal, description, time, picture, files, location, db);
                                r = Integer.parseInt(newId);
                            }
                        }
                        rowIndex += 1;
                    } while (data.moveToNext());
                }
            }
            else{
                updat();
            }
            data.close();
            // sqLiteDatabase is the field database opened by textpassed34 before this call.
            sqLiteDatabase.close();
            myDB.close();
        }
        catch(Exception uuuu){}
    }
    /**
     * Recomputes ids and running balances for the whole account. The first row only supplies the
     * starting balance from column 8; each later row gets the next id counting from 0 and a
     * balance of the previous balance plus a credit or minus a debit. Example: a first-row balance
     * of 1000 followed by Credit 200 and Debit 50 gives ids 0 and 1 with balances 1200.0 and
     * 1150.0.
     */
    public void updat() {
        try {
            CDdbHelpernew myDB = new CDdbHelpernew(this);
            SQLiteDatabase db = myDB.getWritableDatabase();
            Cursor data = myDB.getListContents(name, db);
            int rowIndex = 0;
            int prev = 0;
            double tot = 0;
            double bal = 0;
            if (data.moveToFirst()) {
                do {
                    if(rowIndex==0){
                        String bb = data.getString(8);
                        bal = Double.parseDouble(bb);
                    }
                    if (rowIndex != 0) {
                        String newId = Integer.toString(prev);
                        String bb = data.getString(0);
                        String date = data.getString(2);
                        String month = data.getString(3);
                        String year = data.getString(4);
                        String category = data.getString(5);
                        String amount = data.getString(6);
                        double f = Double.parseDouble(amount);
                        String mode = data.getString(7);
                        String bal1 = data.getString(8);
                        String description = data.getString(9);
                        String time = data.getString(10);
                        String picture = data.getString(11);
                        String files = data.getString(12);
                        String location = data.getString(13);
                        try {
                            // prev is 0 only for the second row, whose balance starts from the
                            // first row's bal; later rows build on tot.
                            if(prev==0) {
                                if (category.equals("Credit") || category.contains("C - ")) {
                                    tot = f + bal;
                                    String v = Double.toString(tot);
                                    myDB.updateinformationsdel(newId, name, date, month, year, category, amount, mode, v, description, time, picture, files, location, bb, name, date, month, year, category, amount, mode, bal1, description, time, picture, files, location, db);
                                }
                                if (category.equals("Debit") || category.contains("D - ")) {
                                    tot = bal - f;
                                    String v = Double.toString(tot);
                                    myDB.updateinformationsdel(newId, name, date, month, year, category, amount, mode, v, description, time, picture, files, location, bb, name, date, month, year, category, amount, mode, bal1, description, time, picture, files, location, db);
                                }
                            }
                        }catch(Exception uu){
                            // A failed update in this step ends the whole rebuild at that row.
                            return;
                        }
                            // A row that is neither credit nor debit is not written here, yet
                            // still uses up an id.
                            if(prev>0) {
                                if (category.equals("Credit") || category.contains("C - ")) {
                                    tot = tot + f;
                                    String v = Double.toString(tot);
                                    myDB.updateinformationsdel(newId, name, date, month, year, category, amount, mode, v, description, time, picture, files, location, bb, name, date, month, year, category, amount, mode, bal1, description, time, picture, files, location, db);
                                }
                                if (category.equals("Debit") || category.contains("D - ")) {
                                    tot = tot - f;
                                    String v = Double.toString(tot);
                                    myDB.updateinformationsdel(newId, name, date, month, year, category, amount, mode, v, description, time, picture, files, location, bb, name, date, month, year, category, amount, mode, bal1, description, time, picture, files, location, db);
                                }
                            }
                        // prev counts rows already handled and is the next id to hand out.
                        prev += 1;
                    }
                    rowIndex += 1;
                } while (data.moveToNext());
                    data.close();
                    db.close();
                    myDB.close();
                    }
        }
        catch(Exception gg){}
    }

//Going to cd reports page
    @Override
    public void onBackPressed() {
        // Back starts the reports screen for this account instead of calling super, passing the
        // account name under selectedstring.
        Intent intent1 = new Intent(this,NewcdReports.class);
        intent1.putExtra("august","yq");
        intent1.putExtra("selectedstring",name);
        startActivity(intent1);
    }

    //For creating main menu bar with three dots
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.infomenu,menu);
        return super.onCreateOptionsMenu(menu);
    }
    //Implementing icons of menu bar items
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item returns true; any id not listed, such as the action bar Up arrow enabled in
        // onCreate, goes through onBackPressed.
        switch(item.getItemId()){
            case R.id.info:{
                Lastinfo lastinfo = new Lastinfo();
                lastinfo.show(getSupportFragmentManager(), "info");
                break;
            }
            case R.id.home1:{
                Intent i1 = new Intent(getApplicationContext(),MainActivity.class);
                i1.putExtra("yq","yq");
                i1.putExtra("yq1",1);
                startActivity(i1);
                break;
            }
            case R.id.filter:{
                // The shared selection is cleared so earlier ticks do not appear in this dialog.
                adapter_checkbox.selection.clear();
                Checkboxdialog1 checkboxdialog = new Checkboxdialog1();
                checkboxdialog.show(getSupportFragmentManager(),"checkbox");
                break;
            }
            default:{
                onBackPressed();
                break;
            }
        }
        return true;
    }
    //getting arrays after doing clearance
    @Override
    public void passcheckbox(ArrayList<String> selectarray) {
        // Receives a chosen payment-mode list, packs it at the front of arr and arr1 with the rest
        // empty, updates the label and rebuilds the list. The list must hold no more entries than
        // there are payment modes, the length of arr. Example: with four modes and Cash and Card
        // chosen, arr becomes [Cash, Card, "", ""] and the label [Cash, Card]; an empty list
        // resets the label to All and rr counts every mode.
        for(int k = 0;k<arr1.length;k++){
            arr1[k] = "";
            arr[k] = "";
        }
        for(int k = 0;k<selectarray.size();k++){
            arr1[k] = selectarray.get(k);
        }
        for(int k = 0;k<selectarray.size();k++){
            arr[k] = arr1[k];
        }
        if(selectarray.size()!=0) {
            int counttt = 0;
            for (int o = 0; o < arr1.length; o++) {
                if (!arr1[o].equals("")) {
                    counttt = counttt + 1;
                }
            }
            // arr1w is sized to the chosen count, and the chosen names sit at its start, so each
            // index o that holds a name fits.
            arr1w = new String[counttt];
            for (int o = 0; o < arr1.length; o++) {
                if (!arr1[o].equals("")) {
                    arr1w[o] = arr1[o];
                }
            }
            String forwhole = Arrays.toString(arr1w);
            String forwhole1 = forwhole.replaceAll("null", "");
            filterText.setText(forwhole1);
        }
        else{
            filterText.setText("All");
        }
        // rr is called even for an empty list, where it takes its all-modes branch.
        rr(arr);
        // Checked after rr, so the message matches the filtered result.
        if(listView.getCount()==0)
            emptyText.setText("No entries found");
        else
            emptyText.setText("");
    }
    //getting the payment details for reports
    public void paymentdetails(View view) {
        // Click handler that opens dialog_paymentdetails_cd3 with the account name, the mode label
        // text and the chosen credit and debit categories as bracketed lists under tvtext1 and
        // tvtext2.
        dialog_paymentdetails_cd3 dialog_paymentdetails = new dialog_paymentdetails_cd3();
        android.os.Bundle arguments = new android.os.Bundle();
        arguments.putString("do1","do1");
        arguments.putString("jhname",name);
        arguments.putString("tvtext",filterText.getText().toString());
        // Null slots of incarray (no filter chosen yet) are skipped like empty ones.
        try {
            int counttt = 0;
            for (int o = 0; o < incarray.length; o++) {
                if (incarray[o] != null && !incarray[o].equals(""))
                    counttt += 1;
            }
            incarray1w = new String[counttt];
            for (int o = 0; o < incarray.length; o++) {
                if (incarray[o] != null && !incarray[o].equals(""))
                    incarray1w[o] = incarray[o];
            }
            arguments.putString("tvtext1", Arrays.toString(incarray1w));
        }
        catch (Exception e){}
        try {
            int counttt1 = 0;
            for (int q = 0; q < exparray.length; q++) {
                if (exparray[q] != null && !exparray[q].equals(""))
                    counttt1 += 1;
            }
            exparray1w = new String[counttt1];
            for (int q = 0; q < exparray.length; q++) {
                if (exparray[q] != null && !exparray[q].equals(""))
                    exparray1w[q] = exparray[q];
            }
            arguments.putString("tvtext2", Arrays.toString(exparray1w));
        }
        catch (Exception e){}
        dialog_paymentdetails.setArguments(arguments);
        dialog_paymentdetails.show(getSupportFragmentManager(),"paymentdetails");
    }

    /**
     * Required by the OnPassingText interfaces; text passed back is ignored here.
     */
    @Override
    public void textpassed(String s) {

    }

    /**
     * Sets the credit category filter: chosen categories are packed at the front of incarray,
     * incpo becomes 1 when any were chosen and 0 otherwise, and the list is rebuilt with the
     * current mode filter. The clearing loop runs to the length of incarray1, 1000, so incarray
     * must be at least that long.
     */
    @Override
    public void passcheckbox2(ArrayList<String> selectarray2) {
        for(int k = 0;k<incarray1.length;k++){
            incarray1[k] = "";
            incarray[k] = "";
        }
        for(int k = 0;k<selectarray2.size();k++){
            incarray1[k] = selectarray2.get(k);
        }
        for(int k = 0;k<selectarray2.size();k++){
            incarray[k] = incarray1[k];
        }
        int counttt =0;
        for (int o = 0; o < incarray1.length; o++) {
            if (!incarray1[o].equals("")) {
                counttt = counttt + 1;
            }
        }
        incarray1w = new String[counttt];
        for (int o = 0; o < incarray1.length; o++) {
            if (!incarray1[o].equals("")) {
                incarray1w[o] = incarray1[o];
            }
        }
        // Both paths rebuild; only incpo differs, and with incpo 0 rr ignores incarray entirely.
        if(selectarray2.size()!=0) {
            incpo = 1;
            rr(arr);
        }
        else{
            incpo = 0;
            rr(arr);
        }
    }
    /**
     * Same as passcheckbox2 for debit categories, setting exparray and exppo; exppo is set to 1 up
     * front and then to 0 when the list is empty.
     */
    @Override
    public void passcheckbox1(ArrayList<String> selectarray1) {
        exppo = 1;
        for(int k = 0;k<exparray1.length;k++){
            exparray1[k] = "";
            exparray[k] = "";
        }
        for(int k = 0;k<selectarray1.size();k++){
            exparray1[k] = selectarray1.get(k);
        }
        for(int k = 0;k<selectarray1.size();k++){
            exparray[k] = exparray1[k];
        }
        int counttt =0;
        for (int o = 0; o < exparray1.length; o++) {
            if (!exparray1[o].equals("")) {
                counttt = counttt + 1;
            }
        }
        exparray1w = new String[counttt];
        for (int o = 0; o < exparray1.length; o++) {
            if (!exparray1[o].equals("")) {
                exparray1w[o] = exparray1[o];
            }
        }
        // Both paths rebuild; only exppo differs, and with exppo 0 rr ignores exparray entirely.
        if(selectarray1.size()!=0) {
            exppo = 1;
            rr(arr);
        }
        else{
            exppo = 0;
            rr(arr);
        }
    }

}
