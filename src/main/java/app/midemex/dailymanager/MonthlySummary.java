/*
 * Builds a list with one row per month, showing income, expense and balance totals summed from the
 * entries table. The totals can be filtered by payment mode and by income and expense category.
 * Filter choices come back through passcheckbox, passcheckbox2 and passcheckbox1. They are kept in
 * the array, incarray and exparray fields with the incpo and exppo flags, and each change reruns
 * rr to rebuild the list. The same filters can arrive as intent extras in onCreate and are passed
 * on to MonthAct by textpassed344. A long press picks a month, and textpassed34 then deletes its
 * entries, has updatebalie or updat renumber the remaining rows and recompute running balances,
 * and rewrites a CSV export of the whole table.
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

public class MonthlySummary extends AppCompatActivity implements monthDisplaydia.monthDisplaydia1,Checkboxdialog1.Oncheckbox1,dialog_paymentdeatils2.OnPassingText,Checkboxdialog_incexp.Oncheckbox1
    ,Checkboxdialog_incexp1.Oncheckbox1,dialog_paymentdetails3_incexp.OnPassingText{
    /**
     * Shows monthAdapter's rows; its getCount is also what rr scans so that the same month is not
     * added twice.
     */
    ListView listView;
    /**
     * Payment-mode filter label: either "All" or the bracketed list of selected modes.
     */
    TextView filterText;
    /**
     * Tapping it opens Checkboxdialog_incexp, and tapping expselect below opens
     * Checkboxdialog_incexp1.
     */
    TextView incselect;
    TextView expselect;
    /**
     * Set to a message when the list ends up empty after a rebuild, and cleared otherwise.
     */
    TextView emptyMessageView;
    /**
     * Adapter index of the last long-pressed row; textpassed34 deletes the month stored at this
     * index.
     */
    int position1;
    monthDisplaydia monthDisplaydia1;
    adaptIE adapterforie1;
    newproviderclass providerforie1;
    /**
     * Holds one Monthprovider per month and year; rr clears it and refills it.
     */
    MonthAdapter monthAdapter;
    /**
     * Used by rr and textpassed34, each of which creates a new helper and opens a fresh database
     * before use; updatebalie also reassigns sqLiteDatabase.
     */
    dbhelperienew dbHelper;
    SQLiteDatabase sqLiteDatabase;
    /**
     * Payment-mode filter slots: "" is unselected, and selected modes sit from index 0. onCreate
     * resizes array and array1 to paymentModeCount, so the 1000 size only holds until then.
     */
    String[] array=new String[1000];
    /**
     * Staging copy in passcheckbox: it is cleared, filled from the selection, then copied into
     * array.
     */
    String[] array1=new String[1000];
    /**
     * Holds only the filled payment-mode slots and is used to build the filterText label.
     */
    String[] arrayw=new String[1000];
    int paymentModeCount=0;
    /**
     * Income category filter, read by rr only when incpo is 1; after passcheckbox2 the selected
     * categories sit from index 0 and the other slots are "".
     */
    public String[] incarray=new String[1000];
    /**
     * Staging copy that passcheckbox2 fills before copying into incarray; incarrayw below holds
     * only its non-empty entries.
     */
    String[] incarray1=new String[1000];
    String[] incarrayw=new String[1000];
    /**
     * Expense category filter, read by rr only when exppo is 1; after passcheckbox1 the selected
     * categories sit from index 0 and the other slots are "".
     */
    public String[] exparray=new String[1000];
    String[] exparray1=new String[1000];
    String[] exparrayw=new String[1000];
    /**
     * Set to 1 by passcheckbox2 when at least one category is picked, and rr then counts only
     * income entries whose category appears in incarray.
     */
    public int incpo=0;
    /**
     * Expense counterpart of incpo: when it is 1, rr counts only expense entries whose category is
     * in exparray; when it is 0, all expense entries count.
     */
    public int exppo=0;
    //0 income filter option no
    //1 income filter option yes
    dbhelperienew dbhelperiee;
    SQLiteDatabase sqLiteDatabasee;
    Checkboxdialog checkboxdialog;

    /**
     * Order matters here: paymentModeCount must be known before array is sized, array must be
     * filled before rr reads it, and the list must be built before the empty message is chosen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monthly_summary);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        filterText = (TextView) findViewById(R.id.gf);
        incselect=(TextView)findViewById(R.id.incselect1);
        expselect=(TextView)findViewById(R.id.expselect1);
        filterText.setText("All");

        // paymentModeCount ends up as the number of rows in the payment-mode list, not a number of
        // months. It sizes array and array1 and bounds the loops in rr.
        Paymentmode_db paydb = new Paymentmode_db(this);
        SQLiteDatabase sqLiteDatabase = paydb.getReadableDatabase();
        Cursor cursor = paydb.getList(sqLiteDatabase);
        // The rows are counted one by one, since the cursor is used only for its size.
        if (cursor.moveToFirst() != false) {
            do {
                paymentModeCount++;
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        paydb.close();

        // Both arrays are recreated at the new size with every slot set to "", so rr and
        // passcheckbox see exactly paymentModeCount slots; with zero modes they become empty
        // arrays.
        array1=new String[paymentModeCount];
        array=new String[paymentModeCount];
        for (int z = 0; z < array1.length; z++) {
            array1[z] = "";
            array[z]="";
        }
        try {
            listView = (ListView) findViewById(R.id.listforie);
            // Rows use R.layout.ielistview, and the list is bound to monthAdapter rather than to
            // adapterforie1.
            monthAdapter = new MonthAdapter(this, R.layout.ielistview);
            adapterforie1 = new adaptIE(this, R.layout.ielistitems);
            listView.setAdapter(monthAdapter);
            listView.setLongClickable(true);
            monthDisplaydia1 = new monthDisplaydia();
            // A long press only records the row and shows the confirm dialog, and the deletion
            // itself happens in textpassed34. show only commits a fragment transaction, so
            // position1 is stored before the dialog can call back.
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    Toast.makeText(getApplicationContext(), "After you click ok, Please wait for successful deletion", Toast.LENGTH_LONG).show();
                    monthDisplaydia1.show(getSupportFragmentManager(), "mine");
                    position1 = position;
                    return true;
                }
            });
        } catch (NullPointerException e) {

        }
        try {
            // With no extras, bundle is null and getString throws; the catch then keeps the ""
            // slots and the "All" label set above.
            final Bundle bundle = getIntent().getExtras();
            String ns = bundle.getString("hija");
            // A non-null "hija" extra means the intent carries saved filters, which replace the
            // payment-mode array, both category arrays and both flags.
            if (ns != null) {
                array = bundle.getStringArray("marray");
                incarray=bundle.getStringArray("cmsinc");
                exparray=bundle.getStringArray("cmsexp");
                incpo=bundle.getInt("cmsincpo");
                exppo=bundle.getInt("cmsexppo");
                // count sizes arrayw, and the copy below uses the same index. That works when the
                // filled slots are the first ones, as passcheckbox leaves them. For example,
                // ["Cash","Card",""] gives arrayw ["Cash","Card"] and the label "[Cash, Card]".
                int count=0;
                for (int x = 0; x < array.length; x++) {

                    if (array[x].equals("") != true) {
                        count++;
                    }
                }

                arrayw = new String[count];
                for (int m = 0; m < array.length; m++) {
                    if (array[m].equals("") != true) {
                        arrayw[m] = array[m];
                    }
                }
                String k1 = Arrays.toString(arrayw);
                int u = 0;
                for (int i = 0; i < paymentModeCount; i++) {
                    if (array[i].equals("")) {
                        u++;
                    }
                }
                // Any filled slot shows the selected modes; all slots empty shows "All". With
                // paymentModeCount 0, u is 0 and the label is "All".
                if (u >= 0 && u < paymentModeCount) {
                    filterText.setText(k1);
                } else if (u == paymentModeCount) {
                    filterText.setText("All");
                }
            } else {
                // Without saved filters every slot is cleared, so rr takes its all-modes branch.
                for (int z = 0; z < paymentModeCount; z++) {
                    array[z] = "";
                }
                filterText.setText("All");
            }
        }catch (Exception e){

        }
        // adapter_checkbox.selection is static state reached through the class, and it is cleared
        // before each checkbox dialog is shown here.
        incselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter_checkbox.selection.clear();
                Checkboxdialog_incexp incdia=new Checkboxdialog_incexp();
                incdia.show(getSupportFragmentManager(),"checkbox");
            }
        });
        expselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter_checkbox.selection.clear();
                Checkboxdialog_incexp1 incdia1=new Checkboxdialog_incexp1();
                incdia1.show(getSupportFragmentManager(),"checkbox");
            }
        });

        // Builds the first list with whatever filters were set above.
        try {
            rr(array);
        }catch (Exception e){

        }
        emptyMessageView=(TextView)findViewById(R.id.bv);
        // The count is read after rr, so it reflects the filtered list.
        if(listView.getCount()==0){
            emptyMessageView.setText("No Entries Yet !!");
        }else{
            emptyMessageView.setText("");
        }


    }

    /**
     * Shows the detail dialog with the current payment-mode label and the income and expense
     * category filters as text. Null and "" slots are skipped, so a list not yet chosen is sent as
     * "[]". A null category array makes the catch skip only its entry in the bundle.
     */
    public void paymentdetails(View v)
    {
        dialog_paymentdetails3_incexp dia=new dialog_paymentdetails3_incexp();
        Bundle bun=new Bundle();
        // Keys set for the dialog: "iedo1" as a marker, "tvtext" for the payment label, "tvtext1"
        // for income categories and "tvtext2" for expense categories.
        bun.putString("iedo1","do1");
        bun.putString("tvtext",filterText.getText().toString());

        int incount=0;
        // Counting and then copying by the same index fills incarrayw completely when the filled
        // slots are the first incount ones, which is how passcheckbox2 leaves them.
        try {
            for (int j = 0; j < incarray.length; j++) {
                if (incarray[j] != null && incarray[j].equals("") != true) {
                    incount++;
                }
            }
            incarrayw=new String[incount];
            for (int b = 0; b < incarray.length; b++) {
                if (incarray[b] != null && incarray[b].equals("") != true) {
                    incarrayw[b] = incarray[b];
                }
            }

            String k = Arrays.toString(incarrayw);
            bun.putString("tvtext1", k);
        }catch (Exception e){

        }
        int expcount=0;
        // Expense categories are compacted into exparrayw in the same way, which relies on the
        // filled slots sitting at the front as passcheckbox1 leaves them.
        try {
            for (int i = 0; i < exparray.length; i++) {
                if (exparray[i] != null && exparray[i].equals("") != true) {
                    expcount++;
                }
            }
            exparrayw=new String[expcount];
            for (int o = 0; o < exparray.length; o++) {
                if (exparray[o] != null && exparray[o].equals("") != true) {
                    exparrayw[o] = exparray[o];
                }
            }
            String l = Arrays.toString(exparrayw);
            bun.putString("tvtext2", l);
        }catch (Exception e){

        }
        dia.setArguments(bun);
        dia.show(getSupportFragmentManager(),"paymentdetails");
    }

    /**
     * Opens MonthAct for the month shown in row view v. It passes the month as a number string,
     * the year as displayed and all current filters. A label outside the twelve names leaves the
     * "mon" extra null. Any exception, for example v lacking the expected child views, is
     * swallowed and nothing starts.
     */
    public void textpassed344(View v){
        try {
            RelativeLayout relativeLayout = (RelativeLayout) v.findViewById(R.id.listtextee);
            // Marks row view v with a light background colour before MonthAct opens.
            relativeLayout.setBackgroundColor(Color.parseColor("#fafad2"));
            TextView month1 = (TextView) v.findViewById(R.id.textView47);
            TextView year = (TextView) v.findViewById(R.id.textView56);
            String month2 = month1.getText().toString();
            String year1 = year.getText().toString();
            Intent intent = new Intent(this, MonthAct.class);
            intent.putExtra("hija","hija");
            String realmonth=null;
            // The labels match those rr writes, including "June" and "July" spelled out; for
            // example, "Sep" becomes "9".
            if(month2.equals("Jan")){
                realmonth="1";
            }
            if(month2.equals("Feb")){
                realmonth="2";
            }
            if(month2.equals("Mar")){
                realmonth="3";
            }
            if(month2.equals("Apr")){
                realmonth="4";
            }
            if(month2.equals("May")){
                realmonth="5";
            }
            if(month2.equals("June")){
                realmonth="6";
            }
            if(month2.equals("July")){
                realmonth="7";
            }
            if(month2.equals("Aug")){
                realmonth="8";
            }
            if(month2.equals("Sep")){
                realmonth="9";
            }
            if(month2.equals("Oct")){
                realmonth="10";
            }
            if(month2.equals("Nov")){
                realmonth="11";
            }
            if(month2.equals("Dec")){
                realmonth="12";
            }
            intent.putExtra("mon", realmonth);
            intent.putExtra("mon1", year1);
            // Payment-mode slots go under "marr", and the category arrays and flags go under the
            // same keys that onCreate restores them from.
            intent.putExtra("marr", array);
            intent.putExtra("cmsinc",incarray);
            intent.putExtra("cmsexp",exparray);
            intent.putExtra("cmsincpo",incpo);
            intent.putExtra("cmsexppo",exppo);
            startActivity(intent);
        }
        catch (Exception e){

        }
    }

    /**
     * Called back to delete the month at position1. It deletes every entry of that month and year,
     * removes the row, closes the id gap and recomputes balances through updatebalie, then
     * rewrites the CSV export if the storage permission is held. All of this sits in one try, so a
     * failure part-way leaves the earlier steps done and silently skips the rest.
     */
    @Override
    public void textpassed34(){
        try {
            Monthprovider monthRow = (Monthprovider) monthAdapter.getItem(position1);
            String month = monthRow.getMonth();
            String year = monthRow.getYear();

            String realMonth = "";
            // g stays "0" when the month has no rows, and updatebalie then falls back to updat,
            // which renumbers the whole table.
            String g = "0";
            if (month.equals("Jan")) {
                realMonth = "1";
            } else if (month.equals("Feb")) {
                realMonth = "2";
            } else if (month.equals("Mar")) {
                realMonth = "3";
            } else if (month.equals("Apr")) {
                realMonth = "4";
            } else if (month.equals("May")) {
                realMonth = "5";
            } else if (month.equals("June")) {
                realMonth = "6";
            } else if (month.equals("July")) {
                realMonth = "7";
            } else if (month.equals("Aug")) {
                realMonth = "8";
            } else if (month.equals("Sep")) {
                realMonth = "9";
            } else if (month.equals("Oct")) {
                realMonth = "10";
            } else if (month.equals("Nov")) {
                realMonth = "11";
            } else if (month.equals("Dec")) {
                realMonth = "12";
            }
            dbHelper = new dbhelperienew(MonthlySummary.this);
            sqLiteDatabase = dbHelper.getReadableDatabase();
            // Column 0 of the first returned row is the id updatebalie starts from. It must be
            // read before the delete, because afterwards those rows are gone.
            Cursor cursor1 = dbHelper.igetID(realMonth, year, sqLiteDatabase);
            if (cursor1.moveToFirst() == true) {
                g = cursor1.getString(0);
            }
            cursor1.close();

            dbHelper.deleteinformations2(realMonth, year, sqLiteDatabase);
            sqLiteDatabase.close();
            dbHelper.close();
            // The row is removed by adapter index, so position1 must still point at the same month
            // as when it was long-pressed.
            monthAdapter.remove(monthAdapter.getItem(position1));
            Toast.makeText(this, "Deleted", Toast.LENGTH_SHORT).show();
            listView.setAdapter(monthAdapter);
            monthAdapter.notifyDataSetChanged();
            // This runs after the delete so that the renumbering sees only the rows that remain.
            updatebalie(g);

            String nameofthefile = "Income_Expense" + ".csv";
            // The permission is checked for the calling process or the app itself. Without it the
            // export is skipped, but the deletion still stands.
            int permissionCheck = this.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {

                File pathscsv = Environment.getExternalStorageDirectory();
                // The target is <external storage>/Wallet Status/Income and
                // Expense/Income_Expense.csv, and mkdirs creates both folders when they are
                // missing.
                File dir = new File(pathscsv.getAbsolutePath() + "/Wallet Status" + "/Income and Expense");
                if (dir.exists() == false) {
                    dir.mkdirs();
                }
                File file = new File(dir, nameofthefile);
                //writingcsv

                CSVWriter csvWrite = null;
                Cursor curCSV = null;
                try {
                    file.createNewFile();
                    // FileWriter without an append flag truncates the file, so each export
                    // replaces the previous one with the full table.
                    csvWrite = new CSVWriter(new FileWriter(file));

                    dbhelperiee = new dbhelperienew(MonthlySummary.this);
                    sqLiteDatabasee = dbhelperiee.getReadableDatabase();
                    curCSV = dbhelperiee.getListforie(sqLiteDatabasee);
                    // Writes a header row from the cursor's column names, then one line per entry.
                    csvWrite.writeNext(curCSV.getColumnNames());
                    if (curCSV.moveToFirst() != false) {
                        do {
                            // Exactly columns 0 to 13 are written. A cursor with fewer columns
                            // throws here, the exception is logged, and the file keeps only the
                            // lines already written.
                            String arrStr[] = {curCSV.getString(0), curCSV.getString(1), curCSV.getString(2),
                                    curCSV.getString(3), curCSV.getString(4), curCSV.getString(5), curCSV.getString(6),
                                    curCSV.getString(7), curCSV.getString(8), curCSV.getString(9), curCSV.getString(10),
                                    curCSV.getString(11), curCSV.getString(12), curCSV.getString(13)};
                            csvWrite.writeNext(arrStr);

                        } while (curCSV.moveToNext());

                    }
                } catch (Exception e) {
                    Log.e("Entry", e.getMessage(), e);
                } finally {
                    // The writer, cursor and export database are closed also when the table is
                    // empty or the export failed.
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
                    if (dbhelperiee != null) {
                        dbhelperiee.close();
                    }
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * Closes the id gap left by a deleted month and recomputes running balances after it. id is
     * the first id of the deleted month, and row id - 1 supplies the starting balance from column
     * 8. Each remaining row with a larger id takes the next id in turn and a new balance. For
     * example, if ids 5 to 7 are deleted and row 4 has balance 100, then row 8 (Income 50) and row
     * 9 (Expense 30) become ids 5 and 6 with balances 150.0 and 120.0.
     */
    public void updatebalie(String id){
        try {
            // id is the string g from textpassed34; parseInt throws on a non-number, and the outer
            // catch then skips the whole update.
            int id1 = Integer.parseInt(id);
            int n1 = id1;
            int past = n1 - 1;
            String past1 = Integer.toString(past);
            dbhelperienew dbhelperiee = new dbhelperienew(this);
            sqLiteDatabase = dbhelperiee.getReadableDatabase();
            Cursor cursor6 = dbhelperiee.getListforie(sqLiteDatabase);
            // previd counts up as rows arrive, so the gap closes into consecutive ids only if the
            // cursor yields rows in ascending id order.
            if (id1 != 0) {
                if (cursor6.moveToFirst() != false) {
                    double past3 = 0.0;
                    int previd = 0;
                    do {
                        String b1 = "0.0";

                        String rowIdText = cursor6.getString(0);
                        int rowId = Integer.parseInt(rowIdText);
                        // If no row has id past, past3 stays 0.0 and previd stays 0, so
                        // renumbering starts at 1 from a zero balance.
                        if (rowId == past) {
                            String past4 = cursor6.getString(8);
                            past3 = Double.parseDouble(past4);
                            previd = rowId;
                        } else if (rowId > id1) {
                            previd++;
                            String curid = Integer.toString(previd);

                            String day = cursor6.getString(1);
                            String month = cursor6.getString(2);
                            String year = cursor6.getString(3);
                            String inex = cursor6.getString(4);
                            String category = cursor6.getString(5);
                            String amount = cursor6.getString(6);
                            double amountValue = Double.parseDouble(amount);
                            String mode = cursor6.getString(7);
                            String balance = cursor6.getString(8);
                            String description = cursor6.getString(9);
                            String time = cursor6.getString(10);
                            String picture = cursor6.getString(11);
                            String files = cursor6.getString(12);
                            String location = cursor6.getString(13);
                            // A row whose type is neither Income nor Expense is written with b1
                            // "0.0" and does not change past3.
                            if (inex.equals("Income")) {
                                double p = amountValue + past3;
                                past3 = p;
                                b1 = Double.toString(p);
                            } else if (inex.equals("Expense")) {
                                double p = past3 - amountValue;
                                past3 = p;
                                b1 = Double.toString(p);
                            }
                            // Arguments: the new id and the stored id, then the fields with the
                            // new balance b1, then the same fields again with the stored balance.
                            dbhelperiee.updateinformationsdel(curid, rowIdText, day, month, year, inex, category, amount, mode, b1, description, time, picture, files, location, day, month, year, inex, category, amount, mode, balance, description, time, picture, files, location, sqLiteDatabase);
                            previd = Integer.parseInt(curid);
                        }
                    } while (cursor6.moveToNext());
                }
            } else {
                // An id of 0 cannot have a row before it, so every row is rebuilt from the start
                // instead.
                updat();
            }
            cursor6.close();
            sqLiteDatabase.close();
            dbhelperiee.close();
        }catch (Exception e){

        }
    }

    /**
     * Rebuilds every row's id and balance from scratch. Ids become the position in the cursor
     * starting at 0, and the balance is the running sum of Income amounts minus Expense amounts.
     * For example, Income 100, Expense 30 and Income 20 become ids 0, 1 and 2 with balances 100.0,
     * 70.0 and 90.0. A non-numeric amount throws and stops the pass, leaving earlier rows already
     * updated.
     */
    public void updat(){

        dbhelperienew dbhelperiee = null;
        SQLiteDatabase sqLiteDatabase = null;
        Cursor cursor6 = null;
        try {
            dbhelperiee = new dbhelperienew(this);
            sqLiteDatabase = dbhelperiee.getWritableDatabase();
            cursor6 = dbhelperiee.getListforie(sqLiteDatabase);

            if (cursor6.moveToFirst() != false) {
                double runningBalance = 0.0;
                int ki = 0;
                do {
                    String p3 = Integer.toString(ki);

                    String rowId = cursor6.getString(0);
                    String day = cursor6.getString(1);
                    String month = cursor6.getString(2);
                    String year = cursor6.getString(3);
                    String inex = cursor6.getString(4);
                    String category = cursor6.getString(5);
                    String amount = cursor6.getString(6);
                    double amountValue = Double.parseDouble(amount);
                    String mode = cursor6.getString(7);
                    String balance = cursor6.getString(8);
                    String description = cursor6.getString(9);
                    String time = cursor6.getString(10);
                    String picture = cursor6.getString(11);
                    String files = cursor6.getString(12);
                    String location = cursor6.getString(13);

                    // The first row starts the sum from its own amount, negated for an expense,
                    // rather than adding to a previous balance.
                    if (ki == 0) {
                        if (inex.equals("Income")) {
                            double p = amountValue;
                            runningBalance = p;
                            String b1 = Double.toString(runningBalance);
                            dbhelperiee.updateinformationsdel(p3, rowId, day, month, year, inex, category, amount, mode, b1, description, time, picture, files, location, day, month, year, inex, category, amount, mode, balance, description, time, picture, files, location, sqLiteDatabase);
                        }
                        if (inex.equals("Expense")) {

                            double p = amountValue;
                            runningBalance = -p;
                            String b1 = Double.toString(runningBalance);
                            dbhelperiee.updateinformationsdel(p3, rowId, day, month, year, inex, category, amount, mode, b1, description, time, picture, files, location, day, month, year, inex, category, amount, mode, balance, description, time, picture, files, location, sqLiteDatabase);
                        }
                    }
                    if (ki > 0) {
                        if (inex.equals("Income")) {
                            double p = amountValue + runningBalance;
                            runningBalance = p;
                            String b1 = Double.toString(runningBalance);
                            dbhelperiee.updateinformationsdel(p3, rowId, day, month, year, inex, category, amount, mode, b1, description, time, picture, files, location, day, month, year, inex, category, amount, mode, balance, description, time, picture, files, location, sqLiteDatabase);
                        }
                        if (inex.equals("Expense")) {
                            double p = runningBalance - amountValue;
                            runningBalance = p;
                            String b1 = Double.toString(runningBalance);
                            dbhelperiee.updateinformationsdel(p3, rowId, day, month, year, inex, category, amount, mode, b1, description, time, picture, files, location, day, month, year, inex, category, amount, mode, balance, description, time, picture, files, location, sqLiteDatabase);
                        }
                    }
                    // ki counts every row, matched or not, so a row of neither type keeps its id
                    // and balance but still uses up a position number.
                    ki++;
                } while (cursor6.moveToNext());

            }

        }
        catch (Exception e){

        }
        finally {
            // The cursor and database are closed also when the table is empty.
            if (cursor6 != null) {
                cursor6.close();
            }
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
            if (dbhelperiee != null) {
                dbhelperiee.close();
            }
        }
    }
    /**
     * Starts MainActivity instead of calling super, so pressing back does not finish this screen.
     */
    @Override
    public void onBackPressed(){
        Intent p1=new Intent(this,MainActivity.class);
        startActivity(p1);
    }


    /**
     * Menu items come from R.menu.infomenu and are handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.infomenu,menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * "info" shows Lastinfo, "filter" opens the payment-mode checkbox dialog after clearing the
     * shared selection, and "home1" starts MainActivity. Any other item, including the up arrow
     * enabled in onCreate, goes to onBackPressed. The method returns true for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        if(id==R.id.info){
            Lastinfo dialog=new Lastinfo();
            dialog.show(getSupportFragmentManager(),"info");
        }
        else if(id==R.id.filter){
            adapter_checkbox.selection.clear();
            Checkboxdialog1 pa=new Checkboxdialog1();
            pa.show(getSupportFragmentManager(),"checkbox");
        }
        else if(id==R.id.home1){
            Intent ius=new Intent(this,MainActivity.class);
            startActivity(ius);
        }
        else{
            onBackPressed();
        }
        return true;
    }

    /**
     * Replaces the payment-mode filter. filt must hold no more entries than array1, which has
     * exactly paymentModeCount slots. Selected modes are placed from index 0, and the remaining slots
     * are set to "".
     */
    @Override
    public void passcheckbox(ArrayList<String> filt){

        // Clearing both arrays first means modes dropped from the selection do not linger in later
        // slots.
        for(int i=0;i<array1.length;i++){
            array1[i]="";
            array[i]="";
        }

        for(int a=0;a<filt.size();a++){
            array1[a]=filt.get(a);
        }
        for(int i=0;i<filt.size();i++){
            array[i]=array1[i];
        }
        // For example, filt ["Cash","Card"] with three modes gives array ["Cash","Card",""], se of
        // 2 and the label "[Cash, Card]".
        int se=0;
        for(int a=0;a<array1.length;a++){
            if(array1[a].equals("")!=true){
                se++;
            }
        }

        arrayw=new String[se];
        for(int n=0;n<array1.length;n++){
            if(array1[n].equals("")!=true){
                arrayw[n]=array1[n];
            }
        }

        String k = Arrays.toString(arrayw);
        // replaceAll removes the text "null" anywhere in the label, including inside a mode name.
        String empty = k.replaceAll("null", "");
        // An empty selection shows "All", and rr then takes its all-modes branch because every
        // slot is "".
        if (filt.size() != 0) {
            filterText.setText(empty);
        } else {
            filterText.setText("All");
        }

        rr(array);
        // The empty-list text here is "No entries found", which differs from the text onCreate
        // sets.
        if(listView.getCount()==0){
            emptyMessageView.setText("No entries found");
        }else{
            emptyMessageView.setText("");
        }

    }
    /**
     * Text passed back through this callback is ignored.
     */
    @Override
    public void textpassed(String t){
    }
    //pass inc text
    @Override
    public void passcheckbox2(ArrayList<String> filt1){
        // Replaces the income category filter with filt1, packed from index 0 with the other slots
        // set to "". filt1 must fit in both incarray1 and incarray. Filtering is turned on only
        // for a non-empty selection, and either way rr rebuilds the list with the current
        // payment-mode filter.
        for(int i=0;i< incarray1.length;i++){
            incarray1[i]="";
            incarray[i]="";
        }

        for(int a=0;a<filt1.size();a++){
            incarray1[a]=filt1.get(a);
        }
        for(int i=0;i<filt1.size();i++){
            incarray[i]= incarray1[i];
        }

        int nm1=0;
        for(int b=0;b<incarray1.length;b++){
            if(incarray1[b].equals("")!=true){
                nm1++;
            }
        }
        incarrayw=new String[nm1];
        for(int m=0;m<incarray1.length;m++){
            if(incarray1[m].equals("")!=true){
                incarrayw[m]=incarray1[m];
            }
        }

        // incpo of 0 makes rr count every income entry, whatever its category.
        if(filt1.size()!=0) {
            incpo=1;
            rr(array);
        }
        else{
            incpo=0;
            rr(array);
        }

    }
    //pass exp text
    @Override
    public void passcheckbox1(ArrayList<String> filt2){
        // Expense counterpart of passcheckbox2: exparray is packed from index 0, exppo ends as 1
        // only for a non-empty selection, and rr rebuilds the list.
        exppo=1;
        for(int i=0;i<exparray1.length;i++){
            exparray1[i]="";
            exparray[i]="";
        }

        for(int a=0;a<filt2.size();a++){
            exparray1[a]=filt2.get(a);
        }
        for(int i=0;i<filt2.size();i++){
            exparray[i]= exparray1[i];
        }

        int nm3=0;
        for(int b=0;b< exparray1.length;b++){
            if(exparray1[b].equals("")!=true){
                nm3++;
            }
        }

        exparrayw=new String[nm3];
        for(int m=0;m< exparray1.length;m++){
            if(exparray1[m].equals("")!=true){
                exparrayw[m]= exparray1[m];
            }
        }

        if(filt2.size()!=0) {
            exppo=1;
            rr(array);
        }
        else{
            exppo=0;
            rr(array);
        }
    }




    //reload the monthly summary list for the selected payment modes
    public void rr(String n[]){
        // Rebuilds monthAdapter from the entries table, walking rows in cursor order. A row whose
        // month and year differ from the previous row's triggers one getMonthdetails query that
        // sums that month's amounts under the filters. A list row is then added unless one with
        // the same label already exists. k sums income, k1 sums expense, and balance is income
        // minus expense.
        try {
            // b counts empty slots among the first paymentModeCount entries of n, so n must hold at
            // least paymentModeCount entries. b >= 0 always holds, so the first branch runs whenever any
            // slot is filled. There, only entries whose payment column matches a selected mode are
            // counted. With every slot empty, or paymentModeCount 0, the second branch counts every
            // payment mode.
            int b = 0;

            for (int hb = 0; hb < paymentModeCount; hb++) {
                if (n[hb].equals("")) {
                    b++;
                }
            }
            if (b >= 0 && b < paymentModeCount) {
                // Clearing first makes every call a full rebuild.
                monthAdapter.clear();
                monthAdapter.notifyDataSetChanged();
                dbHelper = new dbhelperienew(MonthlySummary.this);
                sqLiteDatabase = dbHelper.getReadableDatabase();
                Cursor listCursor = dbHelper.getListforie(sqLiteDatabase);
                if (listCursor.moveToFirst() != false) {
                    // r1 and r2 hold the previous row's month and year; they start at "0", so a
                    // first row with a real month and year begins a new month.
                    String r1 = "0";
                    String r2 = "0";
                    String r = "0";
                    String expense = "0";
                    String balance = "0";
                    String income = "0";
                    do {
                        String month = listCursor.getString(2);
                        String year = listCursor.getString(3);
                        // Each match sets the label and resets the month's totals to "0.00". A
                        // month value outside "1" to "12" keeps r, income and expense from the
                        // previous row.
                        if (month.equals("1")) {
                            r = "Jan";
                            income = "0.00";
                            expense = "0.00";
                        }
                        if (month.equals("2")) {
                            r = "Feb";
                            income = "0.00";
                            expense = "0.00";
                        }
                        if (month.equals("3")) {
                            r = "Mar";
                            income = "0.00";
                            expense = "0.00";
                        }
                        if (month.equals("4")) {
                            r = "Apr";
                            income = "0.00";
                            expense = "0.00";
                        }
                        if (month.equals("5")) {
                            r = "May";
                            income = "0.00";
                            expense = "0.00";
                        }
                        if (month.equals("6")) {
                            r = "June";
                            income = "0.00";
                            expense = "0.00";
                        }
                        if (month.equals("7")) {
                            r = "July";
                            income = "0.00";
                            expense = "0.00";
                        }
                        if (month.equals("8")) {
                            r = "Aug";
                            income = "0.00";
                            expense = "0.00";
                        }
                        if (month.equals("9")) {
                            r = "Sep";
                            income = "0.00";
                            expense = "0.00";
                        }
                        if (month.equals("10")) {
                            r = "Oct";
                            income = "0.00";
                            expense = "0.00";
                        }
                        if (month.equals("11")) {
                            r = "Nov";
                            income = "0.00";
                            expense = "0.00";
                        }
                        if (month.equals("12")) {
                            r = "Dec";
                            income = "0.00";
                            expense = "0.00";
                        }
                        // Only the first row of a consecutive run of one month queries totals. A
                        // month that reappears after a different one is queried again, but the
                        // duplicate check below keeps it from being added twice.
                        if (r1.equals(month) != true || r2.equals(year) != true) {
                            Cursor cursor = dbHelper.getMonthdetails(month, year, sqLiteDatabase);
                            if (cursor.moveToFirst() != false) {
                                double k = 0.0;
                                double k1 = 0.0;
                                double g = 0.0;
                                double g1 = 0.0;
                                do {
                                    String inex = cursor.getString(4);
                                    String cate = cursor.getString(5);
                                    // Columns used here are 4 for type, 5 for category, 6 for
                                    // amount and 7 for payment mode.
                                    String pay = cursor.getString(7);

                                    // An entry counts once per matching filled slot in n, so a
                                    // payment mode listed twice adds its amount twice.
                                    for (int ih = 0; ih < paymentModeCount; ih++) {
                                        if (!n[ih].equals("") && pay.equals(n[ih])) {

                                                // With incpo at 1, an income entry adds its amount
                                                // once for each incarray slot equal to its category,
                                                // so an entry outside the selection adds nothing.
                                                if (inex.equals("Income")){
                                                    if(incpo==1) {
                                                        for (int im = 0; im < incarray.length; im++) {
                                                            if(cate.equals(incarray[im])) {
                                                                k = k + Double.parseDouble(cursor.getString(6));
                                                                income = Double.toString(k);
                                                                g1 = Double.parseDouble(income);
                                                                // balance tracks income minus expense so far: g1 -
                                                                // k1 here, and g1 - g in the expense case, where g
                                                                // equals k1.
                                                                balance = Double.toString(g1 - k1);
                                                            }
                                                        }
                                                    }
                                                    else{
                                                        k = k + Double.parseDouble(cursor.getString(6));
                                                        income = Double.toString(k);
                                                        g1 = Double.parseDouble(income);
                                                        balance = Double.toString(g1 - k1);
                                                    }
                                                }
                                                if (inex.equals("Expense")) {
                                                    if(exppo==1) {
                                                        for (int ui = 0; ui < exparray.length; ui++) {
                                                            if(cate.equals(exparray[ui])) {
                                                                k1 = k1 + Double.parseDouble(cursor.getString(6));
                                                                expense = Double.toString(k1);
                                                                g = Double.parseDouble(expense);
                                                                balance = Double.toString(g1 - g);
                                                            }
                                                        }
                                                    }
                                                    else{
                                                        k1 = k1 + Double.parseDouble(cursor.getString(6));
                                                        expense = Double.toString(k1);
                                                        g = Double.parseDouble(expense);
                                                        balance = Double.toString(g1 - g);
                                                    }
                                                }

                                        }
                                    }

                                } while (cursor.moveToNext());
                            }
                            cursor.close();
                            // Counts existing rows whose month label followed by year text equals
                            // r + year; any match means this month is already listed.
                            int post1 = 0;
                            for (int i = 0; i < listView.getCount(); i++) {
                                try {
                                    Monthprovider monthRow = (Monthprovider) monthAdapter.getItem(i);
                                    String rowLabel = monthRow.getMonth() + monthRow.getYear();
                                    if (rowLabel.equals(r + year)) {
                                        post1++;
                                    }

                                } catch (NullPointerException e) {
                                }
                            }
                            // Worked case: incomes 1000 and 250.5 and one expense of 300 give
                            // income "1250.5", expense "300.0" and balance "950.5". DecimalFormat
                            // shows these as "1,250.5", "300" and "950.5", rounding to at most two
                            // decimals.
                            if (post1 == 0) {
                                double incomeValue = Double.parseDouble(income);
                                double expenseValue = Double.parseDouble(expense);
                                double balanceValue = Double.parseDouble(balance);
                                DecimalFormat df = new DecimalFormat("#,###,###.##");
                                String incomeText = df.format(incomeValue);
                                String expenseText = df.format(expenseValue);
                                String balanceText = df.format(balanceValue);
                                String shownBalance;
                                // income and expense stay "0.00" when no entry of the month passed
                                // the filters, or become "0.0" when the matching amounts sum to
                                // zero. With both at zero, the balance shows "0" whatever balance
                                // holds.
                                if (income.equals("0") || income.equals("0.00") || income.equals("0.0")) {
                                    if (expense.equals("0") || expense.equals("0.00") || expense.equals("0.0")) {
                                        shownBalance = "0";
                                    } else {
                                        shownBalance = balanceText;
                                    }
                                } else {
                                    shownBalance = balanceText;
                                }
                                Monthprovider monthRow = new Monthprovider(r, year, incomeText, expenseText, shownBalance);

                                // Re-setting the adapter and notifying after each add redraws the
                                // list with the new row.
                                monthAdapter.add(monthRow);
                                listView.setAdapter(monthAdapter);
                                monthAdapter.notifyDataSetChanged();
                            }
                        }
                        // Remembers this row's month and year so that the next row of the same
                        // month skips the query.
                        r1 = month;
                        r2 = year;
                    } while (listCursor.moveToNext());
                }
                listCursor.close();
                dbHelper.close();
            } else if (b == paymentModeCount) {
                monthAdapter.clear();
                monthAdapter.notifyDataSetChanged();
                dbHelper = new dbhelperienew(MonthlySummary.this);
                sqLiteDatabase = dbHelper.getReadableDatabase();
                Cursor listCursor = dbHelper.getListforie(sqLiteDatabase);
                if (listCursor.moveToFirst() != false) {
                    String r1 = "0";
                    String r2 = "0";
                    String r = "0";
                    String expense = "0";
                    String balance = "0";
                    String income = "0";
                    do {
                        String month = listCursor.getString(2);
                        String year = listCursor.getString(3);
                        if (month.equals("1")) {
                            r = "Jan";
                            income = "0.00";
                            expense = "0.00";
                        }
                        if (month.equals("2")) {
                            r = "Feb";
                            income = "0.00";
                            expense = "0.00";
                        }
                        if (month.equals("3")) {
                            r = "Mar";
                            income = "0.00";
                            expense = "0.00";
                        }
                        if (month.equals("4")) {
                            r = "Apr";
                            income = "0.00";
                            expense = "0.00";
                        }
                        if (month.equals("5")) {
                            r = "May";
                            income = "0.00";
                            expense = "0.00";
                        }
                        if (month.equals("6")) {
                            r = "June";
                            income = "0.00";
                            expense = "0.00";
                        }
                        if (month.equals("7")) {
                            r = "July";
                            income = "0.00";
                            expense = "0.00";
                        }
                        if (month.equals("8")) {
                            r = "Aug";
                            income = "0.00";
                            expense = "0.00";
                        }
                        if (month.equals("9")) {
                            r = "Sep";
                            income = "0.00";
                            expense = "0.00";
                        }
                        if (month.equals("10")) {
                            r = "Oct";
                            income = "0.00";
                            expense = "0.00";
                        }
                        if (month.equals("11")) {
                            r = "Nov";
                            income = "0.00";
                            expense = "0.00";
                        }
                        if (month.equals("12")) {
                            r = "Dec";
                            income = "0.00";
                            expense = "0.00";
                        }
                        if (r1.equals(month) != true || r2.equals(year) != true) {
                            Cursor cursor = dbHelper.getMonthdetails(month, year, sqLiteDatabase);
                            if (cursor.moveToFirst() != false) {
                                double k = 0.0;
                                double k1 = 0.0;
                                double g = 0.0;
                                double g1 = 0.0;
                                do {
                                    String inex = cursor.getString(4);
                                    String cate = cursor.getString(5);

                                    // Category filters apply here exactly as in the branch above,
                                    // with incpo and exppo choosing between the filtered and
                                    // unfiltered sums.
                                    if (inex.equals("Income")){
                                        if(incpo==1) {
                                            for (int im = 0; im < incarray.length; im++) {
                                                if(cate.equals(incarray[im])) {
                                                    k = k + Double.parseDouble(cursor.getString(6));
                                                    income = Double.toString(k);
                                                    g1 = Double.parseDouble(income);
                                                    balance = Double.toString(g1 - k1);
                                                }
                                            }
                                        }
                                        else{
                                            k = k + Double.parseDouble(cursor.getString(6));
                                            income = Double.toString(k);
                                            g1 = Double.parseDouble(income);
                                            balance = Double.toString(g1 - k1);
                                        }
                                    }
                                    if (inex.equals("Expense")) {
                                        if(exppo==1) {
                                            for (int ui = 0; ui < exparray.length; ui++) {
                                                if(cate.equals(exparray[ui])) {
                                                    k1 = k1 + Double.parseDouble(cursor.getString(6));
                                                    expense = Double.toString(k1);
                                                    g = Double.parseDouble(expense);
                                                    balance = Double.toString(g1 - g);
                                                }
                                            }
                                        }
                                        else{
                                            k1 = k1 + Double.parseDouble(cursor.getString(6));
                                            expense = Double.toString(k1);
                                            g = Double.parseDouble(expense);
                                            balance = Double.toString(g1 - g);
                                        }
                                    }

                                } while (cursor.moveToNext());
                            }
                            cursor.close();
                            int post1 = 0;
                            for (int i = 0; i < listView.getCount(); i++) {
                                try {
                                    Monthprovider monthRow = (Monthprovider) monthAdapter.getItem(i);
                                    String rowLabel = monthRow.getMonth() + monthRow.getYear();
                                    if (rowLabel.equals(r + year)) {
                                        post1++;
                                    }

                                } catch (NullPointerException e) {
                                }
                            }
                            if (post1 == 0) {
                                double incomeValue = Double.parseDouble(income);
                                double expenseValue = Double.parseDouble(expense);
                                double balanceValue = Double.parseDouble(balance);
                                DecimalFormat df = new DecimalFormat("#,###,###.##");
                                String incomeText = df.format(incomeValue);
                                String expenseText = df.format(expenseValue);
                                String balanceText = df.format(balanceValue);
                                String shownBalance;
                                // Same zero test as above: if both totals are still zero, the
                                // balance shows "0".
                                if (income.equals("0") || income.equals("0.00") || income.equals("0.0")) {
                                    if (expense.equals("0") || expense.equals("0.00") || expense.equals("0.0")) {
                                        shownBalance = "0";
                                    } else {
                                        shownBalance = balanceText;
                                    }
                                } else {
                                    shownBalance = balanceText;
                                }
                                Monthprovider monthRow = new Monthprovider(r, year, incomeText, expenseText, shownBalance);

                                monthAdapter.add(monthRow);
                                listView.setAdapter(monthAdapter);
                                monthAdapter.notifyDataSetChanged();
                            }
                        }
                        // Remembers this row's month and year so that the next row of the same
                        // month skips the query.
                        r1 = month;
                        r2 = year;
                    } while (listCursor.moveToNext());
                }
                listCursor.close();
                dbHelper.close();
            }
        }catch (Exception e){

        }
    }



}
