/*
 * Lists one year's income and expense entries with a running balance, narrows them by payment mode
 * and by income or expense subcategory, and deletes, edits or exports entries. onCreate counts the
 * payment modes, restores filter state from the intent and fills the yearend adapter month by
 * month from dbhelperienew. The checkbox callbacks rewrite the shared filter arrays and call
 * repeating to rebuild the list. A delete runs updateafterdelie to renumber later rows and
 * recompute their stored balances before repeating reloads the list and rewrites the full CSV
 * file. Filter state moves between screens as intent extras such as ycmsinc, ycmsexp, ycmsincpo
 * and ycmsexppo.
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
 * Activity that also receives results from several dialogs through the interfaces it implements.
 * The checkbox callbacks and onCreate share the same filter arrays, flags and adapter, so any
 * change to their layout must be kept in step across all of them.
 */
public class Yearact extends AppCompatActivity implements DialogDisplay2.OnPassingText2 ,Filterdate_dialog.filterpasscate,Checkboxdialog1.Oncheckbox1,dialog_paymentdeatils2.OnPassingText,Checkboxdialog_incexp.Oncheckbox1,Checkboxdialog_incexp1.Oncheckbox1,dialog_paymentdetails3_incexp.OnPassingText{
    /**
     * Text form of the running balance; only updatebalie writes it, once per rewritten row.
     */
    String bal;
    /**
     * Year passed in the intent under "xc". It is the query key for the monthly listings, part of
     * the export file name, the action bar title and the year sent to the payment details dialog.
     */
    String xc;
    /**
     * Selected payment modes, with "" marking an unused slot. After onCreate it has one slot per
     * stored payment mode, and passcheckbox packs chosen names at the front. When every slot is
     * empty, no mode filter applies.
     */
    String[] array=new String[1000];
    /**
     * Staging copy that passcheckbox fills from the dialog result before copying into array;
     * onCreate resizes it together with array.
     */
    String[] array1 =new String[1000];
    /**
     * Compact list of the non-empty selected modes, rebuilt only to produce the text shown in
     * filterLabel.
     */
    String[] arrayw=new String[1000];
    String year;
    /**
     * Row index stored by the long-click listener so textpassed3 can fetch the matching adapter
     * item.
     */
    int position1;
    String inex;
    String month;
    String sub;
    String mode;
    String des;
    String id12;
    String amt;
    String date1;
    TextView filterLabel;
    /**
     * Number of rows in the payment mode table. It fixes the length of array and array1 and bounds
     * every payment mode loop.
     */
    int paymentModeCount = 0;
    Cursor cursor;
    Cursor cursor1;
    Cursor cursor2;
    /**
     * Holds the newproviderclass rows shown in listView; onCreate and repeating clear and refill
     * it.
     */
    yearend adapter;
    ListView listView;
    dbhelperienew databaseHelper;
    /**
     * dbhelperiee and sqLiteDatabasee serve only the CSV exports and are closed in those exports'
     * finally blocks.
     */
    dbhelperienew dbhelperiee;
    SQLiteDatabase sqLiteDatabase;
    SQLiteDatabase sqLiteDatabase1;
    SQLiteDatabase sqLiteDatabasee;
    RelativeLayout relativeLayout;
    Checkboxdialog checkboxdialog;
    TextView emptyLabel;
    TextView incselect;
    TextView expselect;
    /**
     * Selected income subcategories, compared with column 5 of each income row only while incpo is
     * 1; slots holding "" carry no choice.
     */
    public String[] incarray =new String[1000];
    String[] incarray1 =new String[1000];
    /**
     * incarrayw is the compact copy of incarray used for dialog text; exparray holds the selected
     * expense subcategories and is compared only while exppo is 1.
     */
    String[] incarrayw =new String[1000];   public String[] exparray =new String[1000];
    String[] exparray1 =new String[1000];
    String[] exparrayw =new String[1000];
    /**
     * 1 while an income subcategory filter is active, 0 otherwise; set by passcheckbox2 or carried
     * in under ycmsincpo.
     */
    public int incpo=0;
    /**
     * 1 while an expense subcategory filter is active, 0 otherwise; set by passcheckbox1 or
     * carried in under ycmsexppo.
     */
    public int exppo=0;
    /**
     * Sets up the views, then rebuilds state from the intent. Entries are loaded only when the
     * intent carries a non-null "hija" extra; without it the list stays empty and the label reads
     * All. Each stage sits in its own try block, so a failure such as missing extras skips only
     * that stage and the rest of setup still runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ielistlayout);
        ActionBar bar= getSupportActionBar();
        // The up arrow's item id matches none of the menu ids, so onOptionsItemSelected sends it
        // to onBackPressed through its final else.
        bar.setDisplayHomeAsUpEnabled(true);
        this.filterLabel =(TextView)findViewById(R.id.gf);
        this.incselect = (TextView) findViewById(R.id.incselect1);
        this.expselect = (TextView) findViewById(R.id.expselect1);
        filterLabel.setText("All");
        // Counts payment modes by walking the cursor once; nothing else is read from it, and the
        // count sizes the filter arrays below.
        Paymentmode_db s2=new Paymentmode_db(this);
        SQLiteDatabase sql2=s2.getReadableDatabase();
        Cursor cs2=s2.getList(sql2);
        if(cs2.moveToFirst()){
            do{
                this.paymentModeCount++;
            }while(cs2.moveToNext());}
        cs2.close();
        sql2.close();
        s2.close();
        // Replaces the 1000-slot arrays with ones of exactly paymentModeCount slots, all set to
        // "", meaning no mode is selected. Example: three stored modes give {"", "", ""}.
        array1 =new String[paymentModeCount];
        array =new String[paymentModeCount];
        for(int y=0;y <array1.length;y++){
            array1[y]= "";array[y]= "";
        }
        try{
            listView=(ListView) findViewById(R.id.listview2);
            adapter = new yearend(this , R.layout.yearend);
            listView.setAdapter(adapter);
            listView.setLongClickable(true);
            // A long press opens DialogDisplay2 and records the row in position1 for textpassed3;
            // returning false leaves the event unconsumed.
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, final android.view.View v, int position, long id) {
                    DialogDisplay2 s2 = new DialogDisplay2();
                    s2.show(getSupportFragmentManager() ,"my_dialog1");
                    position1=position;
                    return false;
                }
            });
            relativeLayout=(RelativeLayout)findViewById(R.id.relative1);

        }catch(NullPointerException e){

        }

        // When the caller passed "hija", restores payment modes from "mt1" and the subcategory
        // lists and flags from the ycms keys; otherwise every mode slot is cleared. If the
        // activity has no extras, getExtras returns null and the catch leaves the label at All.
        try{
            Bundle extras= getIntent().getExtras();
            if(extras.getString("hija")!=null){
                array= extras.getStringArray("mt1");
                incarray= extras.getStringArray("ycmsinc");
                exparray= extras.getStringArray("ycmsexp");
                incpo= extras.getInt("ycmsincpo");
                exppo= extras.getInt("ycmsexppo");
                // Counts chosen modes so arrayw can hold just those names for the label.
                int x = 0;
                for (int b = 0; b < array.length; b++) {
                    if (!array[b].equals("")) {
                        x++;
                    }
                }
                // arrayw is filled by source position, which stays in range only while the chosen
                // modes occupy the first slots of array.
                arrayw = new String[x];
                for (int m = 0; m < array.length; m++) {
                    if (!array[m].equals(""))
                        arrayw[m] = array[m];
                }
                String hg = Arrays.toString(arrayw);
                // a counts empty mode slots. Fewer than paymentModeCount means at least one mode
                // is chosen and the label shows the list, e.g. "[Cash, Card]"; equal means none is
                // chosen and the label reads All.
                int a = 0;
                for (int i = 0; i < paymentModeCount; i++) {
                    if (array[i].equals("")) {
                        a++;
                    }
                }
                if (a >= 0 && a < paymentModeCount) {
                    filterLabel.setText(hg);
                } else {
                    if (a == paymentModeCount) {
                        filterLabel.setText("All");
                    }
                }
            }else{
                // Every slot empty later selects the all-modes branch when the list is built.
                for (int c = 0; c < paymentModeCount; c++)
                    array[c] = "";
                filterLabel.setText("All");
            }
        }catch(Exception e){

        }
        // Builds the list. count_filterb3 counts empty mode slots and picks the branch: below
        // paymentModeCount lists only rows whose mode is selected, equal lists rows of every mode.
        // Both branches then apply the income and expense subcategory filters.
        try
        {   int count_filterb3=0;
            for(int a=0;a<paymentModeCount;a++){
                if(array[a].equals("")){
                    count_filterb3++;
                }
            }
            Bundle extras=getIntent().getExtras();
            String monthm= extras.getString("hija");
            // Scroll state saved by the caller, reapplied after the adapter is refilled so the
            // list reopens at the same position.
            Parcelable abcd = extras.getParcelable("lik");
            if(monthm!=null){
                double bal1_up = 0;
                // Some payment modes selected: only entries of those modes are listed
                if(count_filterb3>=0 && count_filterb3<paymentModeCount){
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                    // Year to list. It is read only on this path, so xc stays null when "hija" is
                    // absent.
                    xc=extras.getString("xc");
                    databaseHelper=new dbhelperienew(Yearact.this);
                    sqLiteDatabase=databaseHelper.getReadableDatabase();
                    int count=0;
                    // Queries months 1 to 12 in turn, so rows appear month by month and the
                    // running balance carries across months within the year.
                    for(int i=1;i<=12;i++){
                        cursor1 = databaseHelper.getMonthdetails_sorted((Integer.toString(i)), xc,sqLiteDatabase);
                        if(cursor1.moveToFirst()){
                            do{
                                // Columns are read by index: 0 id, 1 date, 2 month, 3 year, 4
                                // type, 5 subcategory, 6 amount, 7 payment mode, 9 description.
                                String x=Integer.toString(count);
                                String id=cursor1.getString(0);
                                String date=cursor1.getString(1);
                                String month=cursor1.getString(2);
                                String year=cursor1.getString(3);
                                String sub=cursor1.getString(5);
                                String amount=cursor1.getString(6);
                                // The amount is stored as text; a value that does not parse
                                // throws, and the outer catch stops the listing at that row.
                                double amt = Double.parseDouble(amount);
                                DecimalFormat format2=new DecimalFormat("#,###,###.##");
                                String amt_format2=format2.format(amt);
                                String des=cursor1.getString(9);
                                String mode=cursor1.getString(7);
                                // A row is kept when its mode equals a non-empty slot. count
                                // advances only inside this match, so x numbers just the rows that
                                // pass the mode test.
                                for(int k=0;k<paymentModeCount;k++){
                                    if(!array[k].equals("") && mode.equals(array[k]))
                                    {
                                        double amountValue = Double.parseDouble(amount);
                                        String inex = cursor1.getString(4);
                                        // Running balance: income adds and expense subtracts,
                                        // counting only rows that pass the filters. Example:
                                        // Income 100, Expense 30, Income 50 show balances 100, 70,
                                        // 120, formatted with grouping such as 1,200.5.
                                        if (inex.equals("Income")) {
                                            // With incpo 1 an income row is added only when its
                                            // subcategory equals an incarray slot; a row matching
                                            // no slot is skipped and leaves the balance unchanged.
                                            if (incpo == 1) {
                                                for (int g = 0; g < incarray.length; g++) {
                                                    if (sub.equals(incarray[g])) {
                                                        bal1_up = (bal1_up + amountValue);
                                                        String bal1_up_s = format2.format(bal1_up);
                                                        newproviderclass em = new newproviderclass(x, date, month, year, amt_format2, bal1_up_s,sub,mode,des,inex,id);
                                                        adapter.add(em);
                                                    }
                                                }
                                            } else {
                                                bal1_up = (bal1_up + amountValue);
                                                String bal1_up_s = format2.format(bal1_up);
                                                newproviderclass em = new newproviderclass(x, date, month, year, amt_format2, bal1_up_s,sub,mode,des,inex,id);
                                                adapter.add(em);
                                            }
                                        }

                                        // Expense rows follow the same rules with exparray and
                                        // exppo, subtracting the amount.
                                        if (inex.equals("Expense")) {
                                            if (exppo == 1) {
                                                for (int g = 0; g < exparray.length; g++) {
                                                    if (sub.equals(exparray[g])) {
                                                        bal1_up = (bal1_up - amountValue);
                                                        String bal1_up_s = format2.format(bal1_up);
                                                        newproviderclass em = new newproviderclass(x, date, month, year, amt_format2, bal1_up_s,sub,mode,des,inex,id);
                                                        adapter.add(em);
                                                    }

                                                }
                                            } else {           bal1_up = (bal1_up - amountValue);
                                                String bal1_up_s = format2.format(bal1_up);
                                                newproviderclass em = new newproviderclass(x, date, month, year, amt_format2, bal1_up_s,sub,mode,des,inex,id);
                                                adapter.add(em);
                                            }
                                        }
                                        count++;
                                    }}
                            }while(cursor1.moveToNext());}
                        cursor1.close();
                    }
                    // The adapter is reattached before "lik" is restored so the saved scroll
                    // position applies to the refilled rows.
                    listView.setAdapter(adapter);
                    listView.onRestoreInstanceState(abcd);
                }else if(count_filterb3==paymentModeCount)
                {
                    // No mode chosen: the same loading as above without the payment mode test.
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                    xc=extras.getString("xc");
                    databaseHelper=new dbhelperienew(Yearact.this);
                    sqLiteDatabase=databaseHelper.getReadableDatabase();
                    int count=0;
                    double bal1 = 0;
                    for(int i=1;i<=12;i++){
                        cursor1 = databaseHelper.getMonthdetails_sorted((Integer.toString(i)), xc, sqLiteDatabase);
                        if(cursor1.moveToFirst()){
                            do{
                                // x comes from count, which in this branch advances for every
                                // cursor row, including rows the subcategory filters leave out.
                                String x=Integer.toString(count);
                                String id=cursor1.getString(0);
                                String date=cursor1.getString(1);
                                String month=cursor1.getString(2);
                                String year=cursor1.getString(3);
                                String sub=cursor1.getString(5);
                                String amount=cursor1.getString(6);
                                double amt = Double.parseDouble(amount);
                                DecimalFormat format5=new DecimalFormat("#,###,###.##");
                                String amt_format5=format5.format(amt);
                                String des=cursor1.getString(9);
                                String mode=cursor1.getString(7);

                                double amountValue = Double.parseDouble(amount);
                                String inex = cursor1.getString(4);
                                if (inex.equals("Income")) {
                                    if (incpo == 1) {
                                        for (int g = 0; g < incarray.length; g++) {
                                            if (sub.equals(incarray[g])) {
                                                bal1 = (bal1 + amountValue);
                                                String bal1_s = format5.format(bal1);
                                                newproviderclass em = new newproviderclass(x, date, month, year, amt_format5, bal1_s, sub, mode, des, inex, id);
                                                adapter.add(em);
                                            }
                                        }
                                    } else {
                                        bal1 = (bal1 + amountValue);
                                        String bal1_s = format5.format(bal1);
                                        newproviderclass em = new newproviderclass(x, date, month, year, amt_format5, bal1_s, sub, mode, des, inex, id);
                                        adapter.add(em);
                                    }
                                }

                                if (inex.equals("Expense")) {
                                    if (exppo == 1) {
                                        for (int g = 0; g < exparray.length; g++) {
                                            if (sub.equals(exparray[g])) {
                                                bal1 = (bal1 - amountValue);
                                                String bal1_s = format5.format(bal1);
                                                newproviderclass em = new newproviderclass(x, date, month, year, amt_format5, bal1_s, sub, mode, des, inex, id);
                                                adapter.add(em);
                                            }
                                        }
                                    } else {
                                        bal1 = (bal1 - amountValue);
                                        String bal1_s = format5.format(bal1);
                                        newproviderclass em = new newproviderclass(x, date, month, year, amt_format5, bal1_s, sub, mode, des, inex, id);
                                        adapter.add(em);
                                    }
                                }
                                count++;
                            }while(cursor1.moveToNext());}
                        cursor1.close();
                    }
                    listView.setAdapter(adapter);
                    listView.onRestoreInstanceState(abcd);
                }
            }
        }
        catch (Exception ex){
        }
        // Both subcategory buttons clear adapter_checkbox.selection, a static the payment mode
        // dialog also clears, before showing the income or expense subcategory dialog.
        incselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter_checkbox.selection.clear();
                Checkboxdialog_incexp cd_inc = new Checkboxdialog_incexp();
                cd_inc.show(getSupportFragmentManager(), "checkbox");
            }
        });
        expselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter_checkbox.selection.clear();
                Checkboxdialog_incexp1 cd_exp = new Checkboxdialog_incexp1();
                cd_exp.show(getSupportFragmentManager(), "checkbox");
            }
        });
        // Shows a message when loading produced no rows, which includes the case where no "hija"
        // extra was passed.
        this.emptyLabel = (TextView) findViewById(R.id.bv);
        try{
            if (this.listView.getCount() == 0) {
                emptyLabel.setText("No Entries Yet !!");
            } else {
                emptyLabel.setText("");
            }
        }catch(Exception e){

        }
        try{
            // The title is the year held in xc.
            bar.setTitle(xc);}catch (Exception e){

        }
        try
        {
            // A second saved scroll state under "cc" is applied last, so when both "lik" and "cc"
            // are present this one decides the position.
            Bundle extras=getIntent().getExtras();
            Parcelable zx = extras.getParcelable("cc");
            listView.onRestoreInstanceState(zx);
        }catch (Exception e){

        }
    }

    /**
     * Callback that ignores the text it receives.
     */
    @Override
    public void textpassed(String s1) {
    }
    /**
     * Opens the payment details dialog for this year with the current filter texts. tvtext1 and
     * tvtext2 skip the null and "" slots of the subcategory arrays, so a list not yet chosen is
     * sent as "[]".
     */
    public void paymentdetails(View v){
        dialog_paymentdetails3_incexp dp=new dialog_paymentdetails3_incexp();
        Bundle args=new Bundle();
        // iedo1 is a fixed "do6" from this screen, jaqyear is the year in xc, and tvtext is the
        // payment mode label exactly as shown.
        args.putString("iedo1", "do6");
        args.putString("jaqyear",xc);
        args.putString("tvtext",filterLabel.getText().toString());
        // If incarray is null the exception is caught and tvtext1 is left out of the arguments;
        // exparray is handled the same way for tvtext2.
        try {
            // Copying by source index m relies on chosen names sitting at the front. Example:
            // {"Salary", "Bonus", "", ...} gives "[Salary, Bonus]".
            int x1 = 0;
            for (int b = 0; b < incarray.length; b++) {
                if (incarray[b] != null && !incarray[b].equals("")) {
                    x1++;
                }
            }
            incarrayw = new String[x1];
            for (int m = 0; m < incarray.length; m++) {
                if (incarray[m] != null && !incarray[m].equals(""))
                    incarrayw[m] = incarray[m];
            }
            String incc = Arrays.toString(incarrayw);
            args.putString("tvtext1",incc);
        }catch(Exception e){
        }
        try {
            int x = 0;
            for (int b = 0; b < exparray.length; b++) {
                if (exparray[b] != null && !exparray[b].equals("")) {
                    x++;
                }
            }
            exparrayw = new String[x];
            for (int m = 0; m < exparray.length; m++) {
                if (exparray[m] != null && !exparray[m].equals(""))
                    exparrayw[m] = exparray[m];
            }
            String expp = Arrays.toString(exparrayw);
            args.putString("tvtext2",expp);
        }catch(Exception e){
        }
        dp.setArguments(args);
        dp.show(getSupportFragmentManager(),"paymentdetails");
    }

    /**
     * Does not call super, so this activity is not finished; it starts YearlyActivity with the
     * current filters. "hija" marks that filter extras are present, and payment modes go under
     * "mt".
     */
    @Override
    public void onBackPressed()
    {
        Intent goback=new Intent(this,YearlyActivity.class);
        goback.putExtra("hija","hija");
        goback.putExtra("mt",array);
        goback.putExtra("ycmsinc",incarray);
        goback.putExtra("ycmsexp",exparray);
        goback.putExtra("ycmsincpo",incpo);
        goback.putExtra("ycmsexppo",exppo);
        startActivity(goback);
    }
    /**
     * Inflates the export menu whose items onOptionsItemSelected handles.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater exportmenu = getMenuInflater();
        exportmenu.inflate(R.menu.exportmenu, menu);
        return super.onCreateOptionsMenu(menu);
    }
    /**
     * Dispatches menu items to the info dialog, the date filter dialog, the payment mode filter,
     * the home screen or the CSV export; any other id, including the action bar up arrow, goes to
     * onBackPressed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.info) {
            InfoDisplay fragment = new InfoDisplay();
            fragment.show(getSupportFragmentManager(), "info");
        } else {
            if (itemId == R.id.filter_date) {
                Filterdate_dialog sd = new Filterdate_dialog();
                sd.show(getSupportFragmentManager(), "filterdate");
            } else if (itemId == R.id.filter) {
                adapter_checkbox.selection.clear();
                Checkboxdialog1 cd = new Checkboxdialog1();
                cd.show(getSupportFragmentManager(), "checkbox");
            } else if (itemId == R.id.home1) {
                Intent h1 = new Intent(this, MainActivity.class);
                startActivity(h1);
            } else if (itemId == R.id.export) {
                // Writes IE_<year>.csv to the Wallet Status/Income and Expense folder of external
                // storage, creating the folder if needed. Without WRITE_EXTERNAL_STORAGE nothing
                // is written and no message appears.
                String fileName = "IE_" + xc;
                String fileName1 = fileName + ".csv";
                File exportsdfile;
                if (this.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    exportsdfile = Environment.getExternalStorageDirectory();
                    File exportparents = new File(exportsdfile.getAbsolutePath() + "/Wallet Status/Income and Expense");
                    if (!exportparents.exists()) {
                        exportparents.mkdirs();
                    }

                    File fileCreated = new File(exportparents, fileName1);
                    CSVWriter csvWrite = null;
                    Cursor cur1 = null;
                    try {
                        fileCreated.createNewFile();
                        csvWrite = new CSVWriter(new FileWriter(fileCreated));
                        dbhelperiee = new dbhelperienew(this);
                        sqLiteDatabasee = dbhelperiee.getReadableDatabase();
                        cur1 = dbhelperiee.getYeardetails(xc, sqLiteDatabasee);
                        // The header comes from the cursor's column names. Each row then carries a
                        // sequence number in place of the id and a balance recomputed from zero
                        // over this year, not the stored balance.
                        csvWrite.writeNext(cur1.getColumnNames());
                        if (cur1.moveToFirst()) {
                            double bal_up = 0;
                            int count = 0;
                            do {
                                String x = Integer.toString(count);
                                cur1.getString(0);
                                String date = cur1.getString(1);
                                String month = cur1.getString(2);
                                String year = cur1.getString(3);
                                String sub = cur1.getString(5);
                                String amount = cur1.getString(6);
                                double amt = Double.parseDouble(amount);
                                DecimalFormat format4 = new DecimalFormat("#,###,###.##");
                                String amt_format4 = format4.format(amt);
                                String mode = cur1.getString(7);

                                double amountValue = Double.parseDouble(amount);
                                String inex = cur1.getString(4);
                                // Income adds and Expense subtracts; any other type leaves the
                                // balance unchanged but is still written. Example: Expense 40 then
                                // Income 100 give -40 then 60.
                                if (inex.equals("Income"))
                                    bal_up = (bal_up + amountValue);
                                if (inex.equals("Expense"))
                                    bal_up = (bal_up - amountValue);
                                String bal_up_s = format4.format(bal_up);
                                String des = cur1.getString(9);
                                String r = cur1.getString(10);
                                String y = cur1.getString(11);
                                String b = cur1.getString(12);
                                String c = cur1.getString(13);
                                // Row layout: sequence, date, month, year, type, subcategory,
                                // formatted amount, mode, balance, description, then columns 10 to
                                // 13 as stored.
                                csvWrite.writeNext(new String[]{x, date, month, year, inex, sub, amt_format4, mode, bal_up_s, des, r, y, b, c});
                                count++;
                            } while (cur1.moveToNext());
                        }
                        csvWrite.close();
                        cur1.close();
                        Toast.makeText(this, "Successful Export to Internal Storage->Wallet Status->Income and Expense", Toast.LENGTH_LONG).show();
                    } catch (Exception sqlEx) {
                        Log.e("Entry", sqlEx.getMessage(), sqlEx);
                        try {
                            if (csvWrite != null) {
                                csvWrite.close();
                            }
                        } catch (Exception closeEx) {
                            Log.e("Entry", closeEx.getMessage(), closeEx);
                        }
                    } finally {
                        if (cur1 != null) {
                            cur1.close();
                        }
                        if (sqLiteDatabasee != null) {
                            sqLiteDatabasee.close();
                        }
                        if (dbhelperiee != null) {
                            dbhelperiee.close();
                        }
                    }
                }
            } else {
                onBackPressed();
            }
        }
        return true;
    }

    /**
     * Opens IEentry to edit the entry behind the clicked row view v. The text of textView40 is
     * compared with each adapter item's getId; on a match the entry's fields, its attachment
     * paths, the list scroll state and all current filters are sent as extras. The row background
     * is tinted first. Any exception, such as a view missing from v, ends the method silently.
     */
    public void yearedit(View v) {
        try {
            RelativeLayout r = (RelativeLayout) v.findViewById(R.id.relative1);
            r.setBackgroundColor(Color.parseColor("#fafad2"));
            TextView mf = (TextView) v.findViewById(R.id.textView3);
            TextView mc = (TextView) v.findViewById(R.id.textView31);
            TextView mb = (TextView) v.findViewById(R.id.textView37);
            TextView mk = (TextView) v.findViewById(R.id.textView38);
            TextView ml = (TextView) v.findViewById(R.id.textView40);
            TextView go = (TextView) v.findViewById(R.id.textView42);
            TextView gi = (TextView) v.findViewById(R.id.textView43);
            TextView gk = (TextView) v.findViewById(R.id.textView45);
            TextView gm = (TextView) v.findViewById(R.id.textView44);
            String df = mf.getText().toString();
            String mj = mc.getText().toString();
            String xz = mb.getText().toString();
            String yu = mk.getText().toString();
            String ml1 = ml.getText().toString();
            String go1 = go.getText().toString();
            String go2 = gk.getText().toString();
            String go3 = gm.getText().toString();
            // zt, the number of listed rows, is sent as yearcount1h.
            int zt = listView.getCount();

            String xs = gi.getText().toString();
            // The loop checks every row, so each item whose id equals the clicked id starts its
            // own IEentry.
            for (int i = 0; i < this.listView.getCount(); i++) {
                newproviderclass em = (newproviderclass)adapter.getItem(i);
                String date1 = em.getDate();
                String month1 = em.getMonth();
                String year1 = em.getYear();
                String amt1 = em.getAmt();
                String inex1 = em.getInex();
                String sub1 = em.getSub();
                String type1 = em.getType();
                String des1 = em.getDes();
                String num1 = em.getNum();
                if (em.getId().equals(ml1)) {
                    Intent y = new Intent(this, IEentry.class);
                    y.putExtra("year1h", month1);
                    y.putExtra("year2h", amt1);
                    y.putExtra("year3h", num1);
                    databaseHelper= new dbhelperienew(Yearact.this);
                    sqLiteDatabase=databaseHelper.getWritableDatabase();
                    // Looks up the row by getNum and sends columns 12 and 11 as path1 and
                    // realpath; when no row is found it sends "No attachment" and an empty real
                    // path.
                    Cursor cursor=databaseHelper.getiddetails(num1,sqLiteDatabase);
                    if(cursor.moveToFirst()){
                        String path=cursor.getString(12);
                        String real=cursor.getString(11);
                        y.putExtra("path1",path);
                        y.putExtra("realpath",real);
                    }else {y.putExtra("path1","No attachment"); y.putExtra("realpath","");}
                    cursor.close();
                    sqLiteDatabase.close();
                    databaseHelper.close();
                    y.putExtra("year4h", sub1);
                    y.putExtra("year5h", type1);
                    y.putExtra("year6h", inex1);
                    // Tells IEentry whether an income or an expense is edited; any type other than
                    // Income is treated as expense.
                    if (inex1.equals("Income"))
                        y.putExtra("yearedit", "incomeedit");
                    else
                        y.putExtra("yearedit", "expenseedit");
                    Parcelable yearz = listView.onSaveInstanceState();
                    y.putExtra("zx", yearz);
                    y.putExtra("lx", 4);
                    y.putExtra("year7h", des1);
                    y.putExtra("year0h", date1);

                    y.putExtra("yearhh", year1);
                    y.putExtra("yearcount1h", zt);
                    y.putExtra("mt2", array);
                    y.putExtra("ycmsinc", incarray);
                    y.putExtra("ycmsexp", exparray);
                    y.putExtra("ycmsincpo", incpo);
                    y.putExtra("ycmsexppo", exppo);
                    startActivity(y);
                }
            }
        } catch (Exception ex) {
        }
    }
    /**
     * Deletes the long-pressed entry at position1, then renumbers, rebalances and reloads; the int
     * argument is not read. The newest id comes from the last row of getListforie, or "0" when the
     * table is empty.
     */
    @Override
    public void textpassed3(int er){
        try {
            newproviderclass em = (newproviderclass)adapter.getItem(position1);
            String num = em.getNum();
            year=em.getYear();
            databaseHelper=new dbhelperienew(Yearact.this);
            sqLiteDatabase=databaseHelper.getReadableDatabase();
            Cursor cur=databaseHelper.getListforie(sqLiteDatabase);
            String f10;
            if(cur.moveToLast())
                f10=cur.getString(0);
            else
                f10="0";
            cur.close();
            // only entries within the last 200 may be deleted
            int k = Integer.parseInt(f10);
            k=k-200;
            if(Integer.parseInt(num)<=k){
                Toast.makeText(this,"Can't delete this old entry. You can edit the amount as '0'",Toast.LENGTH_LONG).show();
            }else {
                databaseHelper.deleteinformations1(num, sqLiteDatabase);
                sqLiteDatabase.close();
                databaseHelper.close();
                Toast toast1 = Toast.makeText(this, "Entry deleted", Toast.LENGTH_SHORT);
                toast1.show();
                // The order matters: the scroll state is saved before the adapter is detached,
                // updateafterdelie rewrites ids and balances before repeating reads them, and the
                // state is restored after the new adapter is set.
                Parcelable zx33 = listView.onSaveInstanceState();
                updateafterdelie(num);
                listView.setAdapter(null);
                // year is taken from the deleted entry, so the list reloads for that entry's year.
                repeating(year);
                listView.onRestoreInstanceState(zx33);
                if (this.listView.getCount() == 0) {
                    emptyLabel.setText("No Entries Yet !!");
                } else {
                    emptyLabel.setText("");
                }
            }
        }catch (Exception e){

        }
    }
    /**
     * Rebuilds the list for year xf from the current mode filter in array and the subcategory
     * filters in incarray and exparray, with the same branch rules and running balance as
     * onCreate. It then rewrites Income_Expense.csv with every stored row. A failure while adding
     * a row returns at once and skips the rest, including the CSV rewrite.
     */
    public void repeating(String xf){
        try {
            // Picks the branch as onCreate does: any non-empty mode slot restricts rows to the
            // selected modes.
            int count_filterb3=0;
            for(int a=0;a<paymentModeCount;a++){
                if(array[a].equals("")){
                    count_filterb3++;
                }
            }
            if(count_filterb3>=0 &&  count_filterb3<paymentModeCount){
                double bal1 = 0;
                adapter.clear();
                adapter.notifyDataSetChanged();
                databaseHelper=new dbhelperienew(Yearact.this);
                sqLiteDatabase=databaseHelper.getReadableDatabase();
                int count=0;
                for(int i=1;i<=12;i++){
                    cursor1 = databaseHelper.getMonthdetails_sorted((Integer.toString(i)), xf,sqLiteDatabase);
                    if(cursor1.moveToFirst()){
                        do{
                            String x=Integer.toString(count);
                            String id=cursor1.getString(0);
                            String date=cursor1.getString(1);
                            String month=cursor1.getString(2);
                            String year=cursor1.getString(3);
                            String sub=cursor1.getString(5);
                            String amount=cursor1.getString(6);
                            double amt = Double.parseDouble(amount);
                            DecimalFormat format1=new DecimalFormat("#,###,###.##");
                            String amt_format=format1.format(amt);
                            String des=cursor1.getString(9);
                            String mode=cursor1.getString(7);
                            for(int k=0;k<paymentModeCount;k++){
                                if(!array[k].equals("") && mode.equals(array[k]))
                                {
                                    double amountValue=Double.parseDouble(amount);
                                    String inex=cursor1.getString(4);
                                    if(inex.equals("Income")){
                                        if (incpo == 1) {
                                            for (int g = 0; g < incarray.length; g++) {
                                                if (sub.equals(incarray[g])) {
                                                    bal1 = (bal1 + amountValue);

                                                    try {
                                                        String bal1_s = format1.format(bal1);
                                                        newproviderclass em = new newproviderclass(x, date, month, year, amt_format, bal1_s, sub, mode, des, inex, id);
                                                        adapter.add(em);
                                                    }catch(Exception e){
                                                        return;
                                                    }
                                                }
                                            }
                                        }else {
                                            bal1 = (bal1 + amountValue);

                                            try {
                                                String bal1_s = format1.format(bal1);
                                                newproviderclass em = new newproviderclass(x, date, month, year, amt_format, bal1_s, sub, mode, des, inex, id);
                                                adapter.add(em);
                                            }catch(Exception e){
                                                return;
                                            }

                                        }
                                    }
                                    if(inex.equals("Expense")){
                                        if (exppo == 1) {
                                            for (int g = 0; g < exparray.length; g++) {
                                                if (sub.equals(exparray[g])) {
                                                    bal1 = (bal1 - amountValue);

                                                    try {
                                                        String bal1_s = format1.format(bal1);
                                                        newproviderclass em = new newproviderclass(x, date, month, year, amt_format, bal1_s, sub, mode, des, inex, id);
                                                        adapter.add(em);
                                                    }catch(Exception e){
                                                        return;
                                                    }
                                                }
                                            }
                                        }else {
                                            bal1 = (bal1 - amountValue);

                                            try {
                                                String bal1_s = format1.format(bal1);
                                                newproviderclass em = new newproviderclass(x, date, month, year, amt_format, bal1_s, sub, mode, des, inex, id);
                                                adapter.add(em);
                                            }catch(Exception e){
                                                return;
                                            }
                                        }
                                    }


                                    count++;
                                }
                            }
                        }while(cursor1.moveToNext());}
                    cursor1.close();
                }
                // The helper is closed after all twelve monthly cursors are read; setting the
                // adapter then redraws the list.
                databaseHelper.close();
                listView.setAdapter(adapter);
            } else if(count_filterb3==paymentModeCount){
                double bal1 = 0;
                adapter.clear();
                adapter.notifyDataSetChanged();
                databaseHelper=new dbhelperienew(Yearact.this);
                sqLiteDatabase=databaseHelper.getReadableDatabase();
                int count=0;
                for(int i=1;i<=12;i++){
                    cursor1 = databaseHelper.getMonthdetails_sorted((Integer.toString(i)),xf,sqLiteDatabase);
                    if(cursor1.moveToFirst()){
                        do{
                            String x=Integer.toString(count);
                            String id=cursor1.getString(0);
                            String date=cursor1.getString(1);
                            String month=cursor1.getString(2);
                            String year=cursor1.getString(3);
                            String sub=cursor1.getString(5);
                            String amount=cursor1.getString(6);
                            double amt = Double.parseDouble(amount);
                            DecimalFormat format1=new DecimalFormat("#,###,###.##");
                            String amt_format=format1.format(amt);
                            String des=cursor1.getString(9);
                            String mode=cursor1.getString(7);

                            double amountValue=Double.parseDouble(amount);
                            String inex=cursor1.getString(4);
                            if(inex.equals("Income")) {
                                if (incpo == 1) {
                                    for (int g = 0; g < incarray.length; g++) {
                                        if (sub.equals(incarray[g])) {
                                            bal1 = (bal1 + amountValue);

                                            try {
                                                String bal1_s = format1.format(bal1);
                                                newproviderclass em = new newproviderclass(x, date, month, year, amt_format, bal1_s, sub, mode, des, inex, id);
                                                adapter.add(em);
                                            }catch(Exception e){
                                                return;
                                            }
                                        }
                                    }
                                }else{
                                    bal1 = (bal1 + amountValue);

                                    try {
                                        String bal1_s = format1.format(bal1);
                                        newproviderclass em = new newproviderclass(x, date, month, year, amt_format, bal1_s, sub, mode, des, inex, id);
                                        adapter.add(em);
                                    }catch(Exception e){
                                        return;
                                    }

                                }
                            }
                            if(inex.equals("Expense")) {
                                if (exppo == 1) {
                                    for (int g = 0; g < exparray.length; g++) {
                                        if (sub.equals(exparray[g])) {
                                            bal1 = (bal1 - amountValue);

                                            try {
                                                String bal1_s = format1.format(bal1);
                                                newproviderclass em = new newproviderclass(x, date, month, year, amt_format, bal1_s, sub, mode, des, inex, id);
                                                adapter.add(em);
                                            }catch(Exception e){
                                                return;
                                            }
                                        }
                                    }
                                }else{
                                    bal1 = (bal1 - amountValue);

                                    try {
                                        String bal1_s = format1.format(bal1);
                                        newproviderclass em = new newproviderclass(x, date, month, year, amt_format, bal1_s, sub, mode, des, inex, id);
                                        adapter.add(em);
                                    }catch(Exception e){
                                        return;
                                    }
                                }
                            }


                            count++;
                        }while(cursor1.moveToNext());}
                    cursor1.close();
                }
                databaseHelper.close();
                listView.setAdapter(adapter);
            }
            // Refresh the full income/expense CSV export
            String exportDbFileName = "Income_Expense" + ".csv";
            File exportsdfile;
            if (this.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                exportsdfile = Environment.getExternalStorageDirectory();
                File exportparents = new File(exportsdfile.getAbsolutePath() + "/Wallet Status/Income and Expense");
                if (!exportparents.exists()) {
                    exportparents.mkdirs();
                }

                // The file is created if missing and FileWriter replaces its contents, so each
                // successful run holds every row of getListforie with raw columns 0 to 13,
                // including the stored balance.
                File fileCreated = new File(exportparents, exportDbFileName);
                CSVWriter csvWrite = null;
                Cursor cur1 = null;
                try {
                    fileCreated.createNewFile();
                    csvWrite = new CSVWriter(new FileWriter(fileCreated));
                    dbhelperiee = new dbhelperienew(this);
                    sqLiteDatabasee = dbhelperiee.getReadableDatabase();
                    cur1 = dbhelperiee.getListforie(sqLiteDatabasee);
                    csvWrite.writeNext(cur1.getColumnNames());
                    if (cur1.moveToFirst()) {
                        do {
                            String arrName[] = {cur1.getString(0), cur1.getString(1), cur1.getString(2), cur1.getString(3), cur1.getString(4), cur1.getString(5), cur1.getString(6), cur1.getString(7), cur1.getString(8), cur1.getString(9), cur1.getString(10), cur1.getString(11), cur1.getString(12), cur1.getString(13)};
                            csvWrite.writeNext(arrName);
                        } while (cur1.moveToNext());
                    }
                } catch (Exception sqlEx) {
                    Log.e("Entry", sqlEx.getMessage(), sqlEx);
                } finally {
                    try {
                        if (csvWrite != null) {
                            csvWrite.close();
                        }
                    } catch (Exception closeEx) {
                        Log.e("Entry", closeEx.getMessage(), closeEx);
                    }
                    if (cur1 != null) {
                        cur1.close();
                    }
                    if (sqLiteDatabasee != null) {
                        sqLiteDatabasee.close();
                    }
                    if (dbhelperiee != null) {
                        dbhelperiee.close();
                    }
                }
            }
        }catch(Exception e){

        }
    }

    // Renumbers the entries after the deleted one and recomputes their running balance
    public void updateafterdelie(String old){
        // old is the id of the deleted row. Every stored row is visited: row old-1 supplies the
        // starting balance from column 8, and each row with a higher id is rewritten one id lower
        // with a new balance. Example: deleting id 5 with row 4 at 200, row 6 Income 50 and row 7
        // Expense 20 stores id 5 at 250 and id 6 at 230. The carry needs row old-1 to be read
        // before the later rows.
        try {
            // balance starts from the stored balance of row st-1 and carries forward. If that row is
            // absent it starts at 0.
            double balance = 0;
            int st = Integer.parseInt(old);
            int nextId = st + 1;
            int prevId = st - 1;
            String nextIdText = Integer.toString(nextId);
            String prevIdText = Integer.toString(prevId);

            databaseHelper=new dbhelperienew(Yearact.this);
            sqLiteDatabase=databaseHelper.getReadableDatabase();
            Cursor c = databaseHelper.getListforie(sqLiteDatabase);
            // Deleting id 0 leaves no previous row to start from, so updatebalie renumbers and
            // rebalances the whole table instead.
            if (st != 0) {
                if (c.moveToFirst()) {
                    do {
                        String newBalance = "0.0";
                        String f0 = c.getString(0);
                        int ct = Integer.parseInt(f0);
                        if (ct == prevId) {
                            balance = Double.parseDouble(c.getString(8));
                        } else if (ct >= nextId) {
                            int fg = ct - 1;
                            String l = Integer.toString(fg);
                            String f1 = c.getString(1);
                            String f2 = c.getString(2);
                            String f3 = c.getString(3);
                            String inex = c.getString(4);//type
                            String f5 = c.getString(5);
                            String amount = c.getString(6);//amount
                            double amo2 = Double.parseDouble(amount);
                            String f7 = c.getString(7);
                            String f8 = c.getString(8);//balance
                            String f9 = c.getString(9);
                            String time = c.getString(10);
                            String picture = c.getString(11);
                            String files = c.getString(12);
                            String location = c.getString(13);

                            if (inex.equals("Income")) {
                                balance = (balance + amo2);
                                newBalance = Double.toString(balance);

                            } else {
                                // Rows of any other type are saved with balance "0.0" and leave
                                // balance unchanged.
                                if (inex.equals("Expense")) {
                                    balance = (balance - amo2);

                                    newBalance = Double.toString(balance);
                                }
                            }
                            // The first group passes the new id l, the unchanged fields and
                            // newBalance; f0 and the second group pass the old id and old values,
                            // including the old balance f8.
                            databaseHelper.updateinformationsdel(l, f0, f1, f2, f3, inex, f5, amount, f7, newBalance, f9, time, picture, files, location, f1, f2, f3, inex, f5, amount, f7, f8, f9, time, picture, files, location, sqLiteDatabase);
                        }
                    } while (c.moveToNext());
                }
            } else {
                updatebalie();
            }
            c.close();
            sqLiteDatabase.close();
            databaseHelper.close();
        }catch(Exception e){

        }
    }


    // Renumbers all entries down by one and recomputes the running balance from the start
    public void updatebalie(){
        // Used after id 0 is deleted. Each Income or Expense row's id drops by one; the row that
        // becomes 0 (old id 1) starts the balance at its own amount, positive for income and
        // negative for expense, and each later row adds or subtracts in cursor order. Example: old
        // 1 Income 100 and old 2 Expense 40 become id 0 at 100 and id 1 at 60. Rows of any other
        // type are not rewritten.
        Cursor c = null;
        try {
            // balance is the running balance; bal is a field reused to hold its text form.
            double balance = 0;


            databaseHelper = new dbhelperienew(Yearact.this);
            sqLiteDatabase1 = databaseHelper.getWritableDatabase();
            c = databaseHelper.getListforie(sqLiteDatabase1);
            if (c.moveToFirst()) {
                do {

                    String f0 = c.getString(0);
                    String f1 = c.getString(1);
                    String f2 = c.getString(2);
                    String f3 = c.getString(3);
                    String inex = c.getString(4);//type
                    String f5 = c.getString(5);
                    String amount = c.getString(6);//amount
                    double amo2 = Double.parseDouble(amount);
                    String f7 = c.getString(7);
                    String f8 = c.getString(8);//balance
                    String f9 = c.getString(9);
                    String time = c.getString(10);
                    String picture = c.getString(11);
                    String files = c.getString(12);
                    String location = c.getString(13);
                    int r = Integer.parseInt(f0);

                    r = r - 1;
                    String newId = Integer.toString(r);
                    // For the new id 0 the balance is assigned rather than accumulated, so the run
                    // restarts from that row's amount.
                    if (r == 0) {
                        if (inex.equals("Income")) {
                            balance = amo2;
                            bal = Double.toString(balance);
                            databaseHelper.updateinformationsdel(newId, f0, f1, f2, f3, inex, f5, amount, f7, bal, f9, time, picture, files, location, f1, f2, f3, inex, f5, amount, f7, f8, f9, time, picture, files, location, sqLiteDatabase1);
                        }
                        if (inex.equals("Expense")) {
                            balance = -amo2;
                            bal = Double.toString(balance);
                            databaseHelper.updateinformationsdel(newId, f0, f1, f2, f3, inex, f5, amount, f7, bal, f9, time, picture, files, location, f1, f2, f3, inex, f5, amount, f7, f8, f9, time, picture, files, location, sqLiteDatabase1);
                        }
                    }
                    // check repeats r; since the new id 0 was handled above, this covers every
                    // later row exactly once.
                    int check = r;
                    if (check > 0) {

                        if (inex.equals("Income")) {

                            balance = balance + amo2;
                            bal = Double.toString(balance);
                            databaseHelper.updateinformationsdel(newId, f0, f1, f2, f3, inex, f5, amount, f7, bal, f9, time, picture, files, location, f1, f2, f3, inex, f5, amount, f7, f8, f9, time, picture, files, location, sqLiteDatabase1);
                        }
                        if (inex.equals("Expense")) {
                            balance = balance - amo2;
                            bal = Double.toString(balance);
                            databaseHelper.updateinformationsdel(newId, f0, f1, f2, f3, inex, f5, amount, f7, bal, f9, time, picture, files, location, f1, f2, f3, inex, f5, amount, f7, f8, f9, time, picture, files, location, sqLiteDatabase1);
                        }
                    }
                } while (c.moveToNext());
            }
        }catch(Exception e){

        } finally {
            // Cursor, database and helper are closed even when a row fails to parse partway, in
            // which case earlier rows stay rewritten.
            if (c != null) {
                c.close();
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
     * Date filter callback: starts Filter_category with the chosen date, month and year plus the
     * list scroll state and every current filter. Payment modes go under "mcc", and "oi" is a
     * fixed 12 from this screen.
     */
    @Override
    public void passcate(String date , String month, String year) {
        Intent intent = new Intent(this, Filter_category.class);
        intent.putExtra("yfilterdate","filterdate");
        intent.putExtra("jandate",date);
        intent.putExtra("janmonth",month);
        intent.putExtra("janyear",year);
        intent.putExtra("oi",12);
        Parcelable i2=listView.onSaveInstanceState();
        intent.putExtra("i2",i2);
        intent.putExtra("mcc",array);
        intent.putExtra("ycmsinc",incarray);
        intent.putExtra("ycmsexp",exparray);
        intent.putExtra("ycmsincpo",incpo);
        intent.putExtra("ycmsexppo",exppo);
        startActivity(intent);
    }

    /**
     * Applies a payment mode choice m: clears both mode arrays, copies the names into the first
     * m.size() slots, sets the label and reloads with repeating. Example: with three modes and m =
     * [Cash, Card], array becomes {Cash, Card, ""} and the label reads [Cash, Card]; an empty m
     * leaves every slot empty and the label All. m may hold at most paymentModeCount names.
     */
    @Override
    public void passcheckbox(ArrayList<String> m) {
        for(int i=0;i<array1.length;i++){
            array1[i]="";array[i]="";
        }
        for (int l = 0; l < m.size(); l++) {
            array1[l] = m.get(l);
        }
        for (int l = 0; l < m.size(); l++) {
            array[l] = array1[l];
        }
        // arrayw is filled by source position, which stays in range because the chosen names
        // occupy the first slots.
        int x=0;
        for(int b=0;b<array1.length;b++){
            if(!array1[b].equals("")){
                x++;
            }
        }
        arrayw=new String[x];
        for(int m1=0;m1<array1.length;m1++){
            if(!array1[m1].equals(""))
                arrayw[m1]=array1[m1];
        }
        // replaceAll removes any "null" text from the joined names before they are shown.
        String hg=Arrays.toString(arrayw).replaceAll("null","");
        if(m.size()!=0)
            filterLabel.setText(hg);
        else
            filterLabel.setText("All");
        repeating(xc);
        // The filtered list shows "No entries found" when nothing matches.
        if(listView.getCount()==0){
            emptyLabel.setText("No entries found");
        } else{emptyLabel.setText("");}

    }

    /**
     * Applies an income subcategory choice: clears incarray and its staging copy, copies m to the
     * front, rebuilds incarrayw, then sets incpo to 1 for a non-empty choice or 0 to list all
     * income, and reloads with repeating. The loops run over incarray1's 1000 slots, so incarray
     * needs at least that many.
     */
    @Override
    public void passcheckbox2(ArrayList<String> m) {
        for(int i=0;i<incarray1.length;i++){
            incarray1[i]="";
            incarray[i]="";
        }
        for (int l = 0; l < m.size(); l++) {
            incarray1[l] = m.get(l);
        }
        for (int l = 0; l < m.size(); l++) {
            incarray[l] = incarray1[l];
        }
        int x1=0;
        for(int b=0;b<incarray1.length;b++){
            if(!incarray1[b].equals("")){
                x1++;
            }
        }
        incarrayw=new String[x1];
        for(int m1=0;m1<incarray1.length;m1++){
            if(!incarray1[m1].equals(""))
                incarrayw[m1]=incarray1[m1];
        }
        // Both branches reload and refresh the empty message; they differ only in the value of
        // incpo.
        if(m.size()!=0) {
            incpo = 1;
            repeating(xc);
            if (listView.getCount() == 0) {
                this.emptyLabel.setText("No Entries Yet !!");
            } else {
                this.emptyLabel.setText("");
            }
        }else{
            incpo = 0;
            repeating(xc);
            if (listView.getCount() == 0) {
                this.emptyLabel.setText("No Entries Yet !!");
            } else {
                this.emptyLabel.setText("");
            }

        }
    }

    /**
     * Expense version of passcheckbox2, filling exparray and setting exppo. exppo is set to 1
     * first, but the branch at the end fixes its final value from m.size().
     */
    @Override
    public void passcheckbox1(ArrayList<String> m) {
        exppo=1;
        for(int i=0;i<exparray1.length;i++){
            exparray1[i]="";
            exparray[i]="";
        }
        for (int l = 0; l < m.size(); l++) {
            exparray1[l] = m.get(l);
        }
        for (int l = 0; l < m.size(); l++) {
            exparray[l] = exparray1[l];
        }
        int x1=0;
        for(int b=0;b<exparray1.length;b++){
            if(!exparray1[b].equals("")){
                x1++;
            }
        }
        exparrayw=new String[x1];
        for(int m1=0;m1<exparray1.length;m1++){
            if(!exparray1[m1].equals(""))
                exparrayw[m1]=exparray1[m1];
        }
        if(m.size()!=0) {
            exppo = 1;
            repeating(xc);
            if (listView.getCount() == 0) {
                this.emptyLabel.setText("No Entries Yet !!");
            } else {
                this.emptyLabel.setText("");
            }
        }else{
            exppo = 0;
            repeating(xc);
            if (listView.getCount() == 0) {
                this.emptyLabel.setText("No Entries Yet !!");
            } else {
                this.emptyLabel.setText("");
            }

        }
    }

}
