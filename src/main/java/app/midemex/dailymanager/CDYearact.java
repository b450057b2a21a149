/*
 * Shows one account's entries for one year as a list with a running balance, narrowed by payment
 * mode and by chosen credit and debit categories, and lets the user edit, delete and export them.
 * onCreate reads the account name, the year and any filter state from the launching intent, then
 * fills the CDyearjan adapter month by month from CDdbHelpernew; repeating() rebuilds the same
 * list whenever a filter changes or after a delete. The filter state lives in array (payment
 * modes), incarray with incpo (credit categories) and exparray with exppo (debit categories).
 * Back, edit and date-filter navigation pass that state on in intent extras so it can return here.
 * A delete removes the row, renumbers and rebalances the later rows, rebuilds the list and
 * rewrites the account's CSV file.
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
 * Implements the result callbacks of the dialogs it opens. passcheckbox, passcheckbox2 and
 * passcheckbox1 receive selections, and passcate receives a date. textpassed3 acts on the row that
 * the long-press handler saved in position1, and textpassed(String) has an empty body.
 */
public class CDYearact extends AppCompatActivity implements DialogDisplay2.OnPassingText2, Filterdate_dialog.filterpasscate, Checkboxdialog1.Oncheckbox1, dialog_paymentdetails1.OnPassingText, dialog_paymentdetails_cd3.OnPassingText, Checkboxdialog_incexpcd.Oncheckbox1, Checkboxdialog_incexpcd1.Oncheckbox1{
    Checkboxdialog checkboxdialog;
    TextView filterText, incselect,expselect, emptyText;

    /**
     * name is the account and mon the year, both taken from the launching intent in onCreate. They
     * key every month query and the export file name, so they must be set before repeating() or an
     * export runs.
     */
    String des,sub,name,mon,month;
    CDdbHelpernew databaseHelper;
    SQLiteDatabase sqLiteDatabase,sqLiteDatabase1,sqLiteDatabasee;
    Cursor cursor,cursor1,cursor2;
    /**
     * cdyearx holds the list's saved state. onCreate restores it after loading, and cdyearedit
     * saves it again and hands it to CDentry.
     */
    Parcelable cdyearx,rf;
    CDyearjan adapter;

    /**
     * array holds the selected payment-mode ids, one per slot, with "" for an empty slot. onCreate
     * resizes array and array1 to paymentModeCount.
     */
    String[] array =new String[1000];
    String[] array1=new String[1000];
    String[] arrayw=new String[1000];

    /**
     * Credit categories to show while incpo is 1, packed at the front with "" in the unused slots.
     * onCreate may replace it with an array from the intent, so its length is not always 1000.
     */
    public String[] incarray =new String[1000];
    String[] incarray1=new String[1000];
    String[] incarrayw=new String[1000];

    /**
     * Debit categories to show while exppo is 1, laid out the same way as incarray.
     */
    public String[] exparray =new String[1000];
    String[] exparray1=new String[1000];
    String[] exparrayw=new String[1000];
    /**
     * incpo and exppo switch the credit and debit category filters: 1 means only listed categories
     * show, 0 means every credit or debit row shows. The selection callbacks set them to 0 when
     * nothing was picked.
     */
    public int incpo=0;
    public int exppo=0;

    /**
     * bal receives each balance, as text, that updatebalie writes back.
     */
    String amt,cate,type,bal,date1,year,id12;
    /**
     * Stays 0 when no payment modes exist. The arrays are then empty, and every load takes the
     * unfiltered path.
     */
    int paymentModeCount=0;


    CDdbHelpernew dbhelperiee;
    /**
     * Row position saved by the long-press listener. textpassed3 reads it to find the entry to
     * delete.
     */
    int position1;
    ListView listView;

    RelativeLayout relativeLayout;


    /**
     * Builds the screen in a fixed order: size the payment-mode arrays, wire the list and buttons,
     * restore filter state from the intent, load the list only when the intent carries "hijayr",
     * then set the empty message and the title. Each stage has its own try, so a missing extra or
     * view stops only that stage. With no extras at all, both filter stages throw and are caught,
     * and the list stays empty.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ielistlayout);

        // The up arrow enabled here is handled by the final else of onOptionsItemSelected, so it
        // acts like back.
        ActionBar bar = getSupportActionBar();
        bar.setDisplayHomeAsUpEnabled(true);
        filterText=(TextView)findViewById(R.id.gf);

        incselect =(TextView)findViewById(R.id.incselect1);
        expselect=(TextView)findViewById(R.id.expselect1);

        incselect.setText("Credit");
        expselect.setText("Debit");

        filterText.setText("All");

        Paymentmode_db paymentmodeDb=new Paymentmode_db(this);
        Cursor cursor3=paymentmodeDb.getList(paymentmodeDb.getReadableDatabase());

        // paymentModeCount is the number of payment modes. It sizes array and array1, and every
        // payment-filter loop runs up to it.
        if(cursor3.moveToFirst())
        {
            do{
                paymentModeCount=paymentModeCount+1;
            }while(cursor3.moveToNext());
        }
        cursor3.close();


        // The 1000-slot arrays from the field initialisers are dropped here. From now on array and
        // array1 have exactly one slot per payment mode.
        array1=new String[paymentModeCount];
        array=new String[paymentModeCount];

        // Every slot starts as "" because the filter loops call equals on each slot, and a null
        // slot would throw there.
        for (int j = 0; j < array1.length; j++) {
            array1[j]="";
            array[j]="";

        }



        try {

            listView = (ListView) findViewById(R.id.listview2);
            adapter = new CDyearjan(this,R.layout.activity_cdyearact);
            listView.setAdapter(adapter);


            // The handler only stores the pressed row in position1 and shows the dialog. Returning
            // false reports the long press as not consumed.
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                    new DialogDisplay2().show(getSupportFragmentManager(), "my_dialog1");


                    position1=position;


                    return false;
                }
            });

            relativeLayout=(RelativeLayout) findViewById(R.id.relative1);





        } catch (NullPointerException e) {

        }

        // adapter_checkbox.selection is a static collection. It is cleared before each checkbox
        // dialog opens here and in onOptionsItemSelected.
        incselect .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter_checkbox.selection.clear();

                Checkboxdialog_incexpcd checkboxdialog = new Checkboxdialog_incexpcd();
                checkboxdialog.show(getSupportFragmentManager(), "checkbox1");
            }
        });

        expselect .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                adapter_checkbox.selection.clear();
                Checkboxdialog_incexpcd1 checkboxdialog2 = new Checkboxdialog_incexpcd1();
                checkboxdialog2.show(getSupportFragmentManager(), "checkbox1");
            }
        });


        try
        {
            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();

            // "hijayr" marks a launch that carries filter state. "cdqarray2" replaces array
            // outright, so its length comes from the sender, not from paymentModeCount.
            if (bundle.getString("hijayr") != null) {

                array = bundle.getStringArray("cdqarray2");
                incarray=bundle.getStringArray("ycmsinc");
                exparray=bundle.getStringArray("ycmsexp");
                incpo=bundle.getInt("ycmsincpo");
                exppo=bundle.getInt("ycmsexppo");

                // arrayw is sized to the number of non-blank slots and filled at the same indexes.
                // That works only when the selected modes sit at the front, as passcheckbox leaves
                // them; otherwise the index runs past arrayw and the catch skips the label.
                int anInt=0;
                for (int l=0; l<array.length; l++)
                {
                    if(!array[l].equals("")) {
                        anInt = anInt + 1;
                    }
                }
                arrayw=new String[anInt];
                for (int l=0; l<array.length; l++)
                {
                    if(!array[l].equals("")) {
                        arrayw[l]=array[l];
                    }
                }
                String s=Arrays.toString(arrayw);



                // p counts blank slots. Fewer blanks than paymentModeCount means some payment modes are
                // selected; all blank means none is, and the label shows "All". With 3 modes and
                // {"Cash","",""}, p is 2 and the label is "[Cash]".
                int p=0;
                for (int l=0; l<paymentModeCount; l++)
                {
                    if(array[l].equals("")) {
                        p=p+1;
                    }
                }

                if(p>=0&&p<paymentModeCount){
                    filterText.setText(s);
                }else if(p==paymentModeCount)
                {
                    filterText.setText("All");
                }


            } else {
                // Without filter state, every mode slot is blank and the label reads "All".
                for (int k=0;k<paymentModeCount;k++)
                {
                    array[k]="";
                }
                filterText.setText("All");
            }

        }catch (Exception e)
        {

        }


        // Second stage: the blank count b picks the load path. It is the same test that
        // repeating() uses, so a reload after a filter change gives the same rows as this first
        // load.
        try {
            int b=0;
            for (int k=0; k<paymentModeCount; k++)
            {
                if(array[k].equals(""))
                {
                    b=b+1;
                }
            }
            Intent intent=getIntent();
            Bundle bundle=intent.getExtras();
            if(bundle.getString("hijayr")!=null)
            {
                if(b>=0&&b<paymentModeCount) {
                    // "monyr" is the year, "namedyr" the account, and "cda1x" the list state to
                    // restore once the rows are in.
                    mon = bundle.getString("monyr");
                    name = bundle.getString("namedyr");
                    cdyearx = bundle.getParcelable("cda1x");
                    databaseHelper = new CDdbHelpernew(this);
                    sqLiteDatabase = databaseHelper.getReadableDatabase();

                    int z = 0;
                    double bal1 = 0.0;
                    double amt1;

                    // Months are queried one at a time from 1 to 12, so rows come out grouped by
                    // month in the order getMonthdetails_sorted returns them. The balance bal1 and
                    // the row counter z carry on across months.
                    for (int month = 1; month <= 12; month++) {

                        cursor1 = databaseHelper.getMonthdetails_sorted(name, Integer.toString(month), mon, sqLiteDatabase);





                        if (cursor1.moveToFirst()) {
                            do {
                                // z counts rows that pass the payment-mode test, including rows
                                // the category filter then drops, so the ids shown can skip
                                // numbers.
                                String dateid1 = Integer.toString(z);
                                String num = cursor1.getString(0);
                                String date1 = cursor1.getString(2);
                                String month1 = cursor1.getString(3);
                                String year1 = cursor1.getString(4);
                                String amt = cursor1.getString(6);
                                // A non-numeric amount throws here. The outer catch then ends the
                                // load, and only the rows added so far stay in the list.
                                double amt12 = Double.parseDouble(amt);
                                // The pattern groups thousands and keeps at most two decimals
                                // without trailing zeros: 1234567.891 becomes "1,234,567.89" and
                                // 50.0 becomes "50".
                                DecimalFormat df11 = new DecimalFormat("#,###,###.##");
                                String amt11 = df11.format(amt12);
                                final String mode= cursor1.getString(7);

                                // only entries whose payment mode is in the selected filter
                                for (int k = 0; k < paymentModeCount; k++) {
                                    // A row whose mode matches no selected slot is dropped
                                    // entirely and never touches the balance.
                                    if (!array[k].equals("") && mode.equals(array[k])) {

                                        amt1 = Double.parseDouble(amt);

                                        String cat1 = cursor1.getString(5);



                                        // A category counts as credit when it is "Credit" or
                                        // contains "C - ", and as debit when it is "Debit" or
                                        // contains "D - ". A row matching neither adds no list
                                        // item and leaves the balance alone.
                                        if(cat1.equals("Credit")||cat1.contains("C - "))
                                        {
                                            // With the credit filter on, a row shows only if its
                                            // category equals an entry of incarray. The balance
                                            // then covers shown rows only: credit 100, debit 30
                                            // and credit 20 give balances 100, 70 and 90.
                                            if(incpo==1)
                                            {
                                                for(int j=0; j<incarray.length;j++)
                                                {
                                                    if(cat1.equals(incarray[j])){
                                                        bal1 = bal1 + amt1;
                                                        DecimalFormat df12 = new DecimalFormat("#,###,###.##");
                                                        String des1 = cursor1.getString(9);
                                                        String bal11 = df12.format(bal1);
                                                        // Arguments in order: counter id, account, date,
                                                        // month, year, category, formatted amount, formatted
                                                        // running balance, mode, description, and the stored
                                                        // number from column 0. That number is what
                                                        // textpassed3 and cdyearedit later use to find the
                                                        // database row.
                                                        newCDprovider newCDprovider = new newCDprovider(dateid1, name, date1, month1, year1, cat1, amt11, bal11, mode, des1,num);
                                                        adapter.add(newCDprovider);
                                                    }
                                                }
                                            }else {
                                                bal1 = bal1 + amt1;
                                                DecimalFormat df12 = new DecimalFormat("#,###,###.##");
                                                String des1 = cursor1.getString(9);
                                                String bal11 = df12.format(bal1);
                                                newCDprovider newCDprovider = new newCDprovider(dateid1, name, date1, month1, year1, cat1, amt11, bal11, mode, des1,num);
                                                adapter.add(newCDprovider);
                                            }
                                        }
                                        if(cat1.equals("Debit")||cat1.contains("D - "))
                                        {
                                            if(exppo==1)
                                            {
                                                for(int j=0; j<exparray.length;j++)
                                                {
                                                    if(cat1.equals(exparray[j])){
                                                        bal1 = bal1 - amt1;
                                                        DecimalFormat df12 = new DecimalFormat("#,###,###.##");
                                                        String des1 = cursor1.getString(9);
                                                        String bal11 = df12.format(bal1);
                                                        newCDprovider newCDprovider = new newCDprovider(dateid1, name, date1, month1, year1, cat1, amt11, bal11, mode, des1,num);
                                                        adapter.add(newCDprovider);
                                                    }
                                                }
                                            }else {
                                                bal1 = bal1 - amt1;
                                                DecimalFormat df12 = new DecimalFormat("#,###,###.##");
                                                String des1 = cursor1.getString(9);
                                                String bal11 = df12.format(bal1);
                                                newCDprovider newCDprovider = new newCDprovider(dateid1, name, date1, month1, year1, cat1, amt11, bal11, mode, des1,num);
                                                adapter.add(newCDprovider);
                                            }
                                        }


                                        z = z + 1;
                                    }
                                }



                            } while (cursor1.moveToNext());
                        }
                        // Each month's cursor is closed before the next month is queried.
                        cursor1.close();
                    }
                    databaseHelper.close();
                    listView.setAdapter(adapter);
                    // Restores the scroll position that was saved before leaving for CDentry or
                    // another screen.
                    listView.onRestoreInstanceState(cdyearx);

                }else if (b==paymentModeCount)
                {
                    // Same load without the payment-mode test, so z counts every row of the year.
                    mon = bundle.getString("monyr");
                    name = bundle.getString("namedyr");
                    cdyearx = bundle.getParcelable("cda1x");
                    databaseHelper = new CDdbHelpernew(this);
                    sqLiteDatabase = databaseHelper.getReadableDatabase();

                    int z = 0;
                    double bal1 = 0.0;
                    double amt1;

                    for (int month = 1; month <= 12; month++) {

                        cursor1 = databaseHelper.getMonthdetails_sorted(name, Integer.toString(month), mon, sqLiteDatabase);




                        if (cursor1.moveToFirst()) {
                            do {
                                String dateid1 = Integer.toString(z);
                                String num = cursor1.getString(0);
                                String date1 = cursor1.getString(2);
                                String month1 = cursor1.getString(3);
                                String year1 = cursor1.getString(4);
                                String amt = cursor1.getString(6);
                                double amt12 = Double.parseDouble(amt);
                                DecimalFormat df11 = new DecimalFormat("#,###,###.##");
                                String amt11 = df11.format(amt12);
                                final String mode= cursor1.getString(7);


                                amt1 = Double.parseDouble(amt);

                                String cat1 = cursor1.getString(5);



                                if(cat1.equals("Credit")||cat1.contains("C - "))
                                {
                                    if(incpo==1)
                                    {
                                        for(int j=0; j<incarray.length;j++)
                                        {
                                            if(cat1.equals(incarray[j])){
                                                bal1 = bal1 + amt1;
                                                DecimalFormat df12 = new DecimalFormat("#,###,###.##");
                                                String des1 = cursor1.getString(9);
                                                String bal11 = df12.format(bal1);
                                                newCDprovider newCDprovider = new newCDprovider(dateid1, name, date1, month1, year1, cat1, amt11, bal11, mode, des1,num);
                                                adapter.add(newCDprovider);
                                            }
                                        }
                                    }else {
                                        bal1 = bal1 + amt1;
                                        DecimalFormat df12 = new DecimalFormat("#,###,###.##");
                                        String des1 = cursor1.getString(9);
                                        String bal11 = df12.format(bal1);
                                        newCDprovider newCDprovider = new newCDprovider(dateid1, name, date1, month1, year1, cat1, amt11, bal11, mode, des1,num);
                                        adapter.add(newCDprovider);
                                    }
                                }
                                if(cat1.equals("Debit")||cat1.contains("D - "))
                                {
                                    if(exppo==1)
                                    {
                                        for(int j=0; j<exparray.length;j++)
                                        {
                                            if(cat1.equals(exparray[j])){
                                                bal1 = bal1 - amt1;
                                                DecimalFormat df12 = new DecimalFormat("#,###,###.##");
                                                String des1 = cursor1.getString(9);
                                                String bal11 = df12.format(bal1);
                                                newCDprovider newCDprovider = new newCDprovider(dateid1, name, date1, month1, year1, cat1, amt11, bal11, mode, des1,num);
                                                adapter.add(newCDprovider);
                                            }
                                        }
                                    }else {
                                        bal1 = bal1 - amt1;
                                        DecimalFormat df12 = new DecimalFormat("#,###,###.##");
                                        String des1 = cursor1.getString(9);
                                        String bal11 = df12.format(bal1);
                                        newCDprovider newCDprovider = new newCDprovider(dateid1, name, date1, month1, year1, cat1, amt11, bal11, mode, des1,num);
                                        adapter.add(newCDprovider);
                                    }
                                }


                                z = z + 1;


                            } while (cursor1.moveToNext());
                        }
                        cursor1.close();
                    }
                    databaseHelper.close();
                    listView.setAdapter(adapter);
                    listView.onRestoreInstanceState(cdyearx);

                }

            }
        }catch (Exception e)
        {

        }





        // The empty message reflects whatever the load stages produced, including an empty list
        // when they failed.
        emptyText= (TextView)findViewById(R.id.bv);
        try {
            if(listView.getCount()==0)
            {
                emptyText.setText("No Entries Yet !!");
            }
            else {
                    emptyText.setText("");
            }
        }catch (Exception e)
        {

        }

        try {


            // The action bar title is the year value.
            bar.setTitle(mon);

        }catch (Exception e)
        {

        }
    }


    /**
     * Back opens CDYearlyactivity with the account name and every filter array and flag, so that
     * screen can restore them. finish() is not called, so this activity stays on the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, CDYearlyactivity.class);
        intent.putExtra("lyr", "robin");
        intent.putExtra("namesyr", name);
        intent.putExtra("cdqarrays",array);
        intent.putExtra("ycmsinc",incarray);
        intent.putExtra("ycmsexp",exparray);
        intent.putExtra("ycmsincpo",incpo);
        intent.putExtra("ycmsexppo",exppo);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater menuInflater=getMenuInflater();
        menuInflater.inflate(R.menu.onedot,menu);
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Each menu id maps to one action. Any id not listed, the up arrow included, falls to
     * onBackPressed. Every branch returns true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if(id==R.id.info)
        {
            InfoDisplay infoDisplay=new InfoDisplay();
            infoDisplay.show(getSupportFragmentManager(),"Info");
        }else if(id==R.id.filterdate)
        {
            // The chosen date comes back through passcate.
            Filterdate_dialog filterdatedialog =new Filterdate_dialog();
            filterdatedialog .show(getSupportFragmentManager(),"filterdate");
        }
        else if(id==R.id.home1)
        {
            Intent i=new Intent(CDYearact.this,MainActivity.class);
            i.putExtra("yq","yq");
            i.putExtra("yq1",1);
            startActivity(i);
        }
        else if(id==R.id.filter)
        {
            // The chosen payment modes come back through passcheckbox.
            adapter_checkbox.selection.clear();
            Checkboxdialog1 checkboxdialog = new Checkboxdialog1();
            checkboxdialog.show(getSupportFragmentManager(), "checkbox");
        }

        else if(id==R.id.export)
        {

            // The export file is named "<name>_<mon>.csv". Exporting again for the same account
            // and year overwrites it, because FileWriter truncates the file.
            String file1_name = name+"_"+mon;
            String file_name = file1_name+".csv";

            // Without the storage permission, nothing is written and no message is shown.
            int permission = checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (permission == PackageManager.PERMISSION_GRANTED) {
                File sdcard = Environment.getExternalStorageDirectory();

                File newdir = new File(sdcard.getAbsolutePath() + "/Wallet Status/CD Accounts Yearly");
                if (!newdir.exists()) {
                    newdir.mkdirs();
                }


                File file2 = new File(newdir, file_name);
                CSVWriter csvWriter = null;
                Cursor c1 = null;
                try {
                    file2.createNewFile();
                    csvWriter = new CSVWriter(new FileWriter(file2));
                    databaseHelper = new CDdbHelpernew(this);
                    sqLiteDatabasee = databaseHelper.getReadableDatabase();

                    // The export reads the whole year through getYeardetails and ignores all
                    // on-screen filters. The balance is recomputed from 0 in cursor order, so it
                    // can differ from the filtered list's balances.
                    c1 = databaseHelper.getYeardetails(name,mon, sqLiteDatabasee);
                    // The header row is the cursor's column names, and each data row below follows
                    // the same column order, 0 through 13.
                    csvWriter.writeNext(c1.getColumnNames());

                    if (c1.moveToFirst())
                    {
                        double bal=0.0;
                        double amt1;
                        int z=0;

                        do {

                            String dateid = Integer.toString(z);
                            String date = c1.getString(2);
                            String month = c1.getString(3);
                            String year = c1.getString(4);
                            String amt = c1.getString(6);
                            double amt12=Double.parseDouble(amt);
                            DecimalFormat df11=new DecimalFormat("#,###,###.##");
                            String amt11 = df11.format(amt12);
                            final String mode= c1.getString(7);

                            amt1=Double.parseDouble(amt);

                            String cat = c1.getString(5);

                            if (cat.equals("Credit")||cat.contains("C - ")) {
                                bal = bal + amt1;
                            }
                            if (cat.equals("Debit")||cat.contains("D - ")) {
                                bal = bal - amt1;
                            }
                            String des = c1.getString(9);
                            String sub1 = c1.getString(10);
                            String attach= c1.getString(11);
                            String files= c1.getString(12);
                            String location= c1.getString(13);

                            DecimalFormat df1=new DecimalFormat("#,###,###.##");
                            String bal1=df1.format(bal);

                            // Column 0 is replaced by the row counter, column 1 by the account
                            // name, column 6 by the formatted amount and column 8 by the
                            // recomputed balance; the other columns are copied as stored.
                            // CSVWriter quotes each field by default, so the grouping commas in
                            // amounts stay inside one field.
                            String arrStr[] = {dateid, name,date, month, year, cat, amt11,mode,bal1,des,sub1,attach,files,location};
                            csvWriter.writeNext(arrStr);

                            z=z+1;
                        } while ( c1.moveToNext());

                    }
                    // The finally block repeats these closes so they also happen when a step
                    // throws. A second cursor close does nothing, and any error from closing the
                    // writer again is swallowed in closeQuietly.
                    csvWriter.close();
                    c1.close();
                    databaseHelper.close();
                    Toast.makeText(this, "Successful Export to Internal Storage->Wallet Status->CD Accounts Yearly", Toast.LENGTH_LONG).show();
                }catch (Exception e)
                {
                    Log.e("Entry", e.getMessage(), e);
                } finally {
                    closeQuietly(csvWriter, c1);
                }
            }

        }
        else
        {
            onBackPressed();
        }

        return true;
    }
    /**
     * Deletes the entry saved in position1, but only if its number is within 200 of the account's
     * last number. After the delete, the later rows are renumbered and rebalanced, the list is
     * rebuilt, and the account's CSV file is rewritten. Any exception ends the method quietly.
     */
    @Override
    public void textpassed3(int dummy) {

        {
            try {



                newCDprovider item1 =  (newCDprovider) adapter.getItem(position1);
                String category1= item1.getName();
                String num = item1.getNum();


                databaseHelper = new CDdbHelpernew(this);
                sqLiteDatabase = databaseHelper.getReadableDatabase();
                // The last row's column 0 is taken as the newest entry number. An account with no
                // rows leaves num1 as "0".
                Cursor c2 = databaseHelper.getListContents(category1, sqLiteDatabase);
                String num1="0";
                if (c2.moveToLast()) {


                     num1 = c2.getString(0);

                }
                c2.close();
                // With a last number of 500, num3 is 300: entries 301 to 500 can be deleted, and
                // 300 or lower gets the "Can't delete" toast instead.
                int num2=Integer.parseInt(num1);
                int num3=num2-200;

                if(Integer.parseInt(num)>num3)
                {

                    databaseHelper.deleteinformations1(num, category1, sqLiteDatabase);


                    Toast.makeText(CDYearact.this, "Entry deleted", Toast.LENGTH_SHORT).show();

                    // The scroll position is saved before the list is detached and rebuilt, and
                    // restored at the end, so the user stays near the deleted row.
                    Parcelable cda1x=listView.onSaveInstanceState();

                    // Renumbering must run after the delete and before repeating(), so that the
                    // rebuilt list and the CSV show the shifted numbers and balances.
                    updateafterdelie(num, category1);
                    listView.setAdapter(null);

                    repeating();

                    int myInt = listView.getCount();

                    // The account file is rewritten only while the rebuilt, possibly filtered,
                    // list still shows rows.
                    if (myInt != 0) {

                        String file1_name = category1;
                        String file_name = file1_name + ".csv";

                        int permission = checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

                        if (permission == PackageManager.PERMISSION_GRANTED) {
                            File sdcard = Environment.getExternalStorageDirectory();

                            // This per-account file goes to "CD Accounts", named after the account
                            // alone, and copies every column exactly as stored, including the
                            // stored balance.
                            File newdir = new File(sdcard.getAbsolutePath() + "/Wallet Status/CD Accounts");
                            if (!newdir.exists()) {
                                newdir.mkdirs();
                            }


                            File file2 = new File(newdir, file_name);
                            CSVWriter csvWriter = null;
                            Cursor c1 = null;
                            try {
                                file2.createNewFile();
                                csvWriter = new CSVWriter(new FileWriter(file2));
                                databaseHelper = new CDdbHelpernew(this);
                                sqLiteDatabasee = databaseHelper.getReadableDatabase();

                                c1 = databaseHelper.getListContents(category1, sqLiteDatabasee);

                                csvWriter.writeNext(c1.getColumnNames());
                                if (c1.moveToFirst()) {

                                    do {

                                        String date1 = c1.getString(0);
                                        String name = c1.getString(1);
                                        String date = c1.getString(2);
                                        String month = c1.getString(3);
                                        String year = c1.getString(4);
                                        String cat = c1.getString(5);
                                        String amt = c1.getString(6);
                                        String mode = c1.getString(7);
                                        String bal = c1.getString(8);
                                        String des = c1.getString(9);
                                        String time = c1.getString(10);
                                        String picture= c1.getString(11);
                                        String files = c1.getString(12);
                                        String location = c1.getString(13);
                                        String[] arrStr={date1,name,date,month,year,cat,amt,mode,bal,des,time,picture,files,location};
                                        csvWriter.writeNext(arrStr);

                                    } while (c1.moveToNext());

                                }
                                csvWriter.close();
                                c1.close();
                                databaseHelper.close();
                            } catch (Exception e) {
                                Log.e("Entry", e.getMessage(), e);
                            } finally {
                                closeQuietly(csvWriter, c1);
                            }
                        }
                    }

                    listView.onRestoreInstanceState(cda1x);
                    try {
                        if(listView.getCount()==0)
                        {
                            emptyText.setText("No Entries Yet !! ");
                        }
                        else {
                            emptyText.setText("");
                        }
                    }catch (Exception e)
                    {

                    }
                }else {
                    Toast.makeText(CDYearact.this, "Can't delete this old entry. You can edit the amount as '0'", Toast.LENGTH_LONG).show();
                }

            }catch (Exception e)
            {

            }
        }




    }

    @Override
    public void textpassed(String text) {

    }

    /**
     * Both arguments may be null. A failure while closing the writer is ignored, so this never
     * throws.
     */
    private void closeQuietly(CSVWriter csvWriter, Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
        if (csvWriter != null) {
            try {
                csvWriter.close();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Rebuilds the list from the current fields name, mon, array, incarray with incpo, and
     * exparray with exppo. It uses the same two load paths as onCreate but does not restore a
     * scroll position. Called after every filter change and after a delete; any exception leaves
     * the list with whatever was added before it.
     */
    public void repeating(){
        try {
            int r=0;
            for (int l=0; l<paymentModeCount; l++)
            {
                if(array[l].equals("")) {
                    r=r+1;
                }
            }

            // r counts blank payment-mode slots, as in onCreate. Fewer than paymentModeCount means
            // filter by array; equal means show every mode. With no payment modes, paymentModeCount and
            // r are both 0, so the unfiltered branch runs.
            if(r>=0&&r<paymentModeCount) {

                // The adapter is cleared first so the new rows replace the old ones instead of
                // being appended, and the running balance starts again from 0 for each rebuild.
                adapter.clear();
                adapter.notifyDataSetChanged();
                databaseHelper = new CDdbHelpernew(this);
                sqLiteDatabase = databaseHelper.getReadableDatabase();


                int z = 0;
                double bal1 = 0.0;
                double amt1;

                for (int month = 1; month <= 12; month++) {

                    cursor1 = databaseHelper.getMonthdetails_sorted(name, Integer.toString(month), mon, sqLiteDatabase);



                    if (cursor1.moveToFirst()) {
                        do {
                            String dateid1 = Integer.toString(z);
                            String num = cursor1.getString(0);
                            String date1 = cursor1.getString(2);
                            String month1 = cursor1.getString(3);
                            String year1 = cursor1.getString(4);
                            String amt = cursor1.getString(6);
                            double amt12 = Double.parseDouble(amt);
                            DecimalFormat df11 = new DecimalFormat("#,###,###.##");
                            String amt11 = df11.format(amt12);
                            final String mode = cursor1.getString(7);


                            // As in onCreate, the row is kept only when its mode equals a
                            // non-blank selected slot.
                            for (int j = 0; j < paymentModeCount; j++) {
                                if (!array[j].equals("") && mode.equals(array[j])) {

                                    amt1 = Double.parseDouble(amt);

                                    String cat1 = cursor1.getString(5);


                                    if (cat1.equals("Credit")||cat1.contains("C - ")) {
                                        if(incpo==1) {
                                            for (int i = 0; i < incarray.length ; i++) {
                                                if (cat1.equals(incarray[i])) {
                                                    bal1 = bal1 + amt1;

                                                    DecimalFormat df12 = new DecimalFormat("#,###,###.##");
                                                    String des1 = cursor1.getString(9);
                                                    String bal11 = df12.format(bal1);
                                                    newCDprovider newCDprovider = new newCDprovider(dateid1, name, date1, month1, year1, cat1, amt11, bal11, mode, des1, num);
                                                    adapter.add(newCDprovider);

                                                }
                                            }
                                        }else {
                                            bal1 = bal1 + amt1;

                                            DecimalFormat df12 = new DecimalFormat("#,###,###.##");
                                            String des1 = cursor1.getString(9);
                                            String bal11 = df12.format(bal1);
                                            newCDprovider newCDprovider = new newCDprovider(dateid1, name, date1, month1, year1, cat1, amt11, bal11, mode, des1, num);
                                            adapter.add(newCDprovider);
                                        }
                                    }

                                    if (cat1.equals("Debit") || cat1.contains("D - ")) {
                                        if(exppo==1) {
                                            for (int i = 0; i < exparray.length ; i++) {
                                                if (cat1.equals(exparray[i])) {
                                                    bal1 = bal1 - amt1;

                                                    DecimalFormat df12 = new DecimalFormat("#,###,###.##");
                                                    String des1 = cursor1.getString(9);
                                                    String bal11 = df12.format(bal1);
                                                    newCDprovider newCDprovider = new newCDprovider(dateid1, name, date1, month1, year1, cat1, amt11, bal11, mode, des1, num);
                                                    adapter.add(newCDprovider);

                                                }
                                            }
                                        }else {
                                            bal1 = bal1 - amt1;

                                            DecimalFormat df12 = new DecimalFormat("#,###,###.##");
                                            String des1 = cursor1.getString(9);
                                            String bal11 = df12.format(bal1);
                                            newCDprovider newCDprovider = new newCDprovider(dateid1, name, date1, month1, year1, cat1, amt11, bal11, mode, des1, num);
                                            adapter.add(newCDprovider);
                                        }
                                    }


                                    z = z + 1;
                                }
                            }

                        } while (cursor1.moveToNext());
                    }
                    cursor1.close();
                }
                databaseHelper.close();
                // Setting the adapter again reattaches it, since textpassed3 detaches the list
                // before calling this method.
                listView.setAdapter(adapter);

            }else if(r==paymentModeCount)
            {

                // Unfiltered rebuild: every mode passes, and only the category filters apply.
                adapter.clear();
                adapter.notifyDataSetChanged();
                databaseHelper = new CDdbHelpernew(this);
                sqLiteDatabase = databaseHelper.getReadableDatabase();


                int z = 0;
                double bal1 = 0.0;
                double amt1;

                for (int month = 1; month <= 12; month++) {

                    cursor1 = databaseHelper.getMonthdetails_sorted(name, Integer.toString(month), mon, sqLiteDatabase);



                    if (cursor1.moveToFirst()) {
                        do {
                            String dateid1 = Integer.toString(z);
                            String num = cursor1.getString(0);
                            String date1 = cursor1.getString(2);
                            String month1 = cursor1.getString(3);
                            String year1 = cursor1.getString(4);
                            String amt = cursor1.getString(6);
                            double amt12 = Double.parseDouble(amt);
                            DecimalFormat df11 = new DecimalFormat("#,###,###.##");
                            String amt11 = df11.format(amt12);
                            final String mode = cursor1.getString(7);


                            amt1 = Double.parseDouble(amt);

                            String cat1 = cursor1.getString(5);



                            if (cat1.equals("Credit")||cat1.contains("C - ")) {
                                if(incpo==1){
                                    for(int j=0; j<incarray.length;j++)
                                    {
                                        if(cat1.equals(incarray[j])){
                                            bal1 = bal1 + amt1;
                                            DecimalFormat df12 = new DecimalFormat("#,###,###.##");
                                            String des1 = cursor1.getString(9);
                                            String bal11 = df12.format(bal1);
                                            newCDprovider newCDprovider = new newCDprovider(dateid1, name, date1, month1, year1, cat1, amt11, bal11, mode, des1,num);
                                            adapter.add(newCDprovider);
                                        }
                                    }
                                }else {
                                    bal1 = bal1 + amt1;
                                    DecimalFormat df12 = new DecimalFormat("#,###,###.##");
                                    String des1 = cursor1.getString(9);
                                    String bal11 = df12.format(bal1);
                                    newCDprovider newCDprovider = new newCDprovider(dateid1, name, date1, month1, year1, cat1, amt11, bal11, mode, des1,num);
                                    adapter.add(newCDprovider);
                                }
                            }
                            if (cat1.equals("Debit") ||cat1.contains("D - ")) {
                                if(exppo==1) {
                                    for(int j=0; j<exparray.length;j++)
                                    {
                                        if(cat1.equals(exparray[j])){
                                            bal1 = bal1 - amt1;
                                            DecimalFormat df12 = new DecimalFormat("#,###,###.##");
                                            String des1 = cursor1.getString(9);
                                            String bal11 = df12.format(bal1);
                                            newCDprovider newCDprovider = new newCDprovider(dateid1, name, date1, month1, year1, cat1, amt11, bal11, mode, des1,num);
                                            adapter.add(newCDprovider);
                                        }
                                    }

                                }else {
                                    bal1 = bal1 - amt1;
                                    DecimalFormat df12 = new DecimalFormat("#,###,###.##");
                                    String des1 = cursor1.getString(9);
                                    String bal11 = df12.format(bal1);
                                    newCDprovider newCDprovider = new newCDprovider(dateid1, name, date1, month1, year1, cat1, amt11, bal11, mode, des1,num);
                                    adapter.add(newCDprovider);
                                }
                            }


                            z = z + 1;



                        } while (cursor1.moveToNext());
                    }
                    cursor1.close();
                }
                databaseHelper.close();
                listView.setAdapter(adapter);
            }
        }catch (Exception e)
        {

        }

    }

    /**
     * After entry num of account category1 is deleted, each later entry's number is lowered by one
     * and its balance recomputed from the entry just before the deleted one. The balances come out
     * right only if getListContents returns rows in ascending number order. Deleting number 0 is
     * handed to updatebalie instead.
     */
    public void updateafterdelie(String num, String category1) {

        try {

            int num1 = Integer.parseInt(num);
            int num2 = num1 + 1;
            int num3 = num1 - 1;


            double bal = 0.0;
            double amt1;

            databaseHelper = new CDdbHelpernew(this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            Cursor cursor3 = databaseHelper.getListContents(category1, sqLiteDatabase);


            // A non-numeric num throws in parseInt above, and the catch then skips all updates.
            if (num1 != 0) {

                if (cursor3.moveToFirst()) {
                    int position = 0;

                    do {

                        // The row at cursor position 0 is never read or rewritten here.
                        if (position != 0) {
                            String newBal = "0.0";
                            String num5 = cursor3.getString(0);
                            int num6 = Integer.parseInt(num5);
                            // The row just before the deleted one supplies the starting balance
                            // from its stored column 8.
                            if (num6 == num3) {

                                bal = Double.parseDouble(cursor3.getString(8));

                            } else if (num6 >= num2) {
                                // Deleting number 3 when row 2 holds balance 150: row 4, a credit
                                // of 20, becomes number 3 with balance "170.0", and row 5, a debit
                                // of 50, becomes number 4 with "120.0".
                                num6 = num6 - 1;
                                String num4 = Integer.toString(num6);
                                String date = cursor3.getString(2);
                                String month = cursor3.getString(3);
                                String year = cursor3.getString(4);
                                String cat = cursor3.getString(5);
                                String amt = cursor3.getString(6);
                                amt1 = Double.parseDouble(amt);
                                String mode = cursor3.getString(7);
                                String bal1 = cursor3.getString(8);
                                String des = cursor3.getString(9);
                                String time = cursor3.getString(10);
                                String picture=cursor3.getString(11);
                                String files=cursor3.getString(12);
                                String location=cursor3.getString(13);

                                // A row whose category is neither credit nor debit is written with
                                // balance "0.0" and does not change bal.
                                if (cat.equals("Credit")||cat.contains("C - ")) {
                                    bal = bal + amt1;
                                    newBal = Double.toString(bal);
                                } else if (cat.equals("Debit")||cat.contains("D - ")) {
                                    bal = bal - amt1;
                                    newBal = Double.toString(bal);

                                }



                                // The new values come first, then the row's current values,
                                // including its old number num5 and old balance bal1.
                                databaseHelper.updateinformationsdel(num4, category1, date, month, year, cat, amt,  mode,  newBal,
                                    des, time,picture,files,location,num5,category1,date, month, year, cat, amt, mode, bal1,des,time, picture,files,location, sqLiteDatabase);
                            }

                        }

                        position = position + 1;
                    } while (cursor3.moveToNext());

                }
            } else if (num1 == 0)
            {
                updatebalie(category1);
            }

            cursor3.close();
            sqLiteDatabase.close();
            databaseHelper.close();

        }catch (Exception e)
        {

        }

    }

    /**
     * Handles the delete of entry 0. The first remaining row's stored balance becomes balf and
     * that row is left unchanged. Each later row is renumbered to one less and rewritten with a
     * recomputed balance: a row whose new number is 0 starts from balf, and any other row adds to
     * or subtracts from the running bal.
     */
    public void updatebalie(String category1) {

        try {

            double bal = 0.0;
            double amt1;
            double balf = 0.0;


            databaseHelper = new CDdbHelpernew(this);
            // This method opens a writable database, unlike updateafterdelie, and closes it at the
            // end of the loop.
            sqLiteDatabase1 = databaseHelper.getWritableDatabase();
            Cursor cursor5 = databaseHelper.getListContents(category1, sqLiteDatabase1);


            if (cursor5.moveToFirst()) {
                int position5 = 0;

                do {

                    if (position5 == 0) {
                        balf = Double.parseDouble(cursor5.getString(8));

                    }

                    if (position5 != 0) {
                        String num5 = cursor5.getString(0);
                        String date2 = cursor5.getString(2);
                        String month2 = cursor5.getString(3);
                        String year2 = cursor5.getString(4);
                        String cat2 = cursor5.getString(5);
                        String amt2 = cursor5.getString(6);
                        amt1 = Double.parseDouble(amt2);
                        String mode2 = cursor5.getString(7);
                        String bal2 = cursor5.getString(8);
                        String des = cursor5.getString(9);
                        String time = cursor5.getString(10);
                        String picture=cursor5.getString(11);
                        String files=cursor5.getString(12);
                        String location=cursor5.getString(13);


                        int num7 = Integer.parseInt(num5);
                        int num6 = num7 - 1;
                        String num4 = Integer.toString(num6);

                        if (num6 == 0) {
                            if (cat2.equals("Credit") ||cat2.contains("C - ")) {
                                bal = balf + amt1;
                                this.bal = Double.toString(bal);
                                databaseHelper.updateinformationsdel(num4, category1, date2, month2, year2, cat2, amt2, mode2,
                                        this.bal, des, time,picture,files,location, num5,category1,date2, month2, year2, cat2, amt2, mode2, bal2,des,time, picture, files,location, sqLiteDatabase1);
                            }
                            if (cat2.equals("Debit")||cat2.contains("D - ")) {
                                bal = balf - amt1;
                                this.bal = Double.toString(bal);
                                databaseHelper.updateinformationsdel(num4, category1, date2, month2, year2, cat2, amt2, mode2,
                                       this.bal, des, time,picture,files,location, num5,category1,date2, month2, year2, cat2, amt2, mode2, bal2,des,time, picture,files,location, sqLiteDatabase1);

                            }
                        }else if (num6 > 0)
                        {
                            if (cat2.equals("Credit")||cat2.contains("C - ")) {
                                bal = bal + amt1;
                                this.bal = Double.toString(bal);
                                databaseHelper.updateinformationsdel(num4, category1, date2, month2, year2, cat2, amt2, mode2,
                                        this.bal, des, time,picture,files,location, num5,category1,date2, month2, year2, cat2, amt2, mode2, bal2,des,time, picture,files,location, sqLiteDatabase1);

                            }
                            if (cat2.equals("Debit")||cat2.contains("D - ")) {
                                bal = bal - amt1;
                                this.bal = Double.toString(bal);
                                databaseHelper.updateinformationsdel(num4, category1, date2, month2, year2, cat2, amt2, mode2,
                                        this.bal, des, time,picture,files,location, num5,category1,date2, month2, year2, cat2, amt2, mode2, bal2,des,time, picture,files,location, sqLiteDatabase1);

                            }
                        }


                    }

                    position5 = position5 + 1;
                } while (cursor5.moveToNext());
                // The cursor and database are closed only when the account had rows.
                cursor5.close();
                sqLiteDatabase1.close();
                databaseHelper.close();
            }

        }catch (Exception e)
        {

        }

    }

    /**
     * Opens CDentry for the tapped row. The row is matched by its list position and by comparing
     * the text in textView40 with the item's getId(). The row background is tinted before the
     * match.
     */
    public void cdyearedit(final View view) {

        try {


            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.relative1);
            relativeLayout.setBackgroundColor(Color.parseColor("#fafad2"));
            TextView textView6 = (TextView) view.findViewById(R.id.textView3);
            TextView textView1 = (TextView) view.findViewById(R.id.textView31);
            TextView textView2 = (TextView) view.findViewById(R.id.textView37);
            TextView textView3 = (TextView) view.findViewById(R.id.textView38);
            TextView textView7 = (TextView) view.findViewById(R.id.textView40);
            TextView textView8=(TextView) view.findViewById(R.id.textView42);
            TextView textView9=(TextView) view.findViewById(R.id.textView43);
            TextView textView10=(TextView) view.findViewById(R.id.textView44);


            String lis = textView6.getText().toString();
            String lis1 = textView1.getText().toString();
            String lis2 = textView2.getText().toString();
            String lis3 = textView3.getText().toString();
            String lis6 = textView7.getText().toString();
            String lis7 = textView8.getText().toString();
            String lis8= textView9.getText().toString();
            String lis9= textView10.getText().toString();

            // j, the list's row count, goes to CDentry under "cdyearcount1h".
            int j = listView.getCount();

            for (int i = 0; i < listView.getCount(); i++) {
                newCDprovider itemmsr1 = (newCDprovider) adapter.getItem(i);
                String q1 = itemmsr1.getDate();
                String q2 = itemmsr1.getMonth();
                String q3 = itemmsr1.getYear();
                String q4 = itemmsr1.getAmt();
                String q5 = itemmsr1.getName();
                String q6 = itemmsr1.getCate();
                String q7 = itemmsr1.getType();
                String des = itemmsr1.getDes();
                String num = itemmsr1.getNum();


                final String q11 = itemmsr1.getId();

                // getPositionForView gives the row that holds the tapped view, and the id text
                // check confirms the adapter item belongs to that row. Only one item can pass both
                // tests.
                if (q11.equals(lis6) && i == listView.getPositionForView(view)) {

                    Intent i5 = new Intent(this, CDentry.class);

                    i5.putExtra("cdyear0h", q1);
                    i5.putExtra("cdyear1h", q2);
                    i5.putExtra("cdyearhh", q3);
                    i5.putExtra("cdyear2h", q4);
                    i5.putExtra("cdyear4h", q6);
                    i5.putExtra("cdyear5h", q7);
                    i5.putExtra("cdyear3h", num);


                    databaseHelper = new CDdbHelpernew(this);
                    sqLiteDatabase = databaseHelper.getWritableDatabase();

                    // The attachment is looked up by entry number and account: column 12 gives
                    // "path1" and column 11 gives "realpath". If no row matches, "No attachment"
                    // and "" are sent.
                    Cursor c = databaseHelper.getListContents1(num, name, sqLiteDatabase);
                    if (c.moveToFirst()) {
                        String pathk = c.getString(12);
                        String realpath = c.getString(11);

                        i5.putExtra("path1", pathk);
                        i5.putExtra("realpath", realpath);
                    }else
                    {
                        i5.putExtra("path1", "No attachment");
                        i5.putExtra("realpath", "");
                    }
                    c.close();


                    i5.putExtra("cdyear7h", des);
                    i5.putExtra("cdyearjg", name);


                    // "robin" marks a credit category for CDentry. Every other category, debit or
                    // not, sends "casey".
                    if (q6.equals("Credit")||q6.contains("C - ")) {
                        i5.putExtra("cdyearvaluef", "robin");
                    } else {
                        i5.putExtra("cdyearvaluef", "casey");
                    }


                    i5.putExtra("cdyearcount1h", j);


                    // Saving the list state here lets this screen restore its scroll position when
                    // it is launched again with it.
                    cdyearx=listView.onSaveInstanceState();
                    i5.putExtra("cdyearx", cdyearx);

                    // The filter arrays and flags travel with the entry so they can be handed back
                    // when editing ends.
                    i5.putExtra("cdqarrayp",array);
                    i5.putExtra("ycmsinc",incarray);
                    i5.putExtra("ycmsexp",exparray);
                    i5.putExtra("ycmsincpo",incpo);
                    i5.putExtra("ycmsexppo",exppo);


                    startActivity(i5);

                }
            }
        }catch (Exception e)
        {

        }



    }


    /**
     * Opens CDFilter for the chosen date. It passes the account, the list state under "i2", the
     * constant 12 under "oi", and all filter arrays and flags.
     */
    @Override
    public void passcate(String date, String month, String year) {

        Intent intent=new Intent(this, CDFilter.class);
        intent.putExtra("yfilterdate","filterdate");
        intent.putExtra("janname",name);
        intent.putExtra("jandate",date);
        intent.putExtra("janmonth",month);
        intent.putExtra("janyear",year);
        intent.putExtra("oi",12);
        intent.putExtra("i2",listView.onSaveInstanceState());
        intent.putExtra("datearray",array);
        intent.putExtra("ycmsinc",incarray);
        intent.putExtra("ycmsexp",exparray);
        intent.putExtra("ycmsincpo",incpo);
        intent.putExtra("ycmsexppo",exppo);
        startActivity(intent);


    }

    /**
     * Applies the payment-mode selection. selectedCategories must not hold more entries than
     * array1 has slots (paymentModeCount), or the copy throws. Selected modes go to the front and the
     * remaining slots stay "", which is the layout the blank counts rely on.
     */
    @Override
    public void passcheckbox(ArrayList<String> selectedCategories) {
        // Every slot is reset first, so picking fewer modes than last time leaves no old entries
        // behind.
        for (int l=0; l<array1.length; l++) {
            array1[l]="";
            array[l]="";
        }


        for (int l=0; l<selectedCategories.size(); l++)
        {
            array1[l]= selectedCategories.get(l);
        }
        for (int l=0; l<selectedCategories.size(); l++) {
            array[l]= array1[l];
        }


        // With 3 modes and the selection ["Card"], array becomes {"Card","",""}, and the label
        // reads "[Card]".
        if(selectedCategories.size()!=0) {
            int anInt=0;
            for (int l=0; l<array1.length; l++)
            {
                if(!array1[l].equals("")) {
                    anInt = anInt + 1;
                }
            }
            arrayw=new String[anInt];
            for (int l=0; l<array1.length; l++)
            {
                if(!array1[l].equals("")) {
                    arrayw[l]=array1[l];
                }
            }

            String s=Arrays.toString(arrayw);
            // Any "null" text printed for empty slots of arrayw is removed from the label.
            String s1=s.replaceAll("null", "");




            filterText.setText(s1);
        }else
        {
            filterText.setText("All");
        }

        // The rebuild must come after array is updated, because repeating() reads array directly.
        repeating();

        if(listView.getCount()==0)
        {
            emptyText.setText("No entries found");
        }else {
    
            emptyText.setText("");
        }

    }

    /**
     * Opens the payment summary dialog for this account and period with the current filter labels.
     * tvtext1 and tvtext2 list the selected credit and debit categories. Null slots (no filter
     * chosen yet) are skipped like empty ones.
     */
    public void paymentdetails(View view) {

        dialog_paymentdetails_cd3 view1=new dialog_paymentdetails_cd3();
        Bundle bundle=new Bundle();

        // "jhname" and "jaqyear" give the account and year, and "tvtext" the current payment-mode
        // label.
        bundle.putString("do1","do6");
        bundle.putString("jhname",name);
        bundle.putString("jaqyear",mon);
        bundle.putString("tvtext",filterText.getText().toString());


        try {

            int anInt1=0;
            // incarrayw relies on the selected credit categories being packed at the front. If the
            // packing fails, the catch leaves "tvtext1" unset.
            for (int l=0; l<incarray.length; l++)
            {
                if(incarray[l] != null && !incarray[l].equals("")) {
                    anInt1 = anInt1 + 1;
                }
            }
            incarrayw=new String[anInt1];
            for (int l=0; l<incarray.length; l++)
            {
                if(incarray[l] != null && !incarray[l].equals("")) {
                    incarrayw[l]=incarray[l];
                }
            }
            String incstring=Arrays.toString(incarrayw);
            bundle.putString("tvtext1",incstring);
        }catch (Exception e)
        {

        }

        try {
            int anInt1 = 0;
            for (int l = 0; l < exparray.length; l++) {
                if (exparray[l] != null && !exparray[l].equals("")) {
                    anInt1 = anInt1 + 1;
                }
            }
            exparrayw = new String[anInt1];
            for (int l = 0; l < exparray.length; l++) {
                if (exparray[l] != null && !exparray[l].equals("")) {
                    exparrayw[l] = exparray[l];
                }
            }
            String expstring = Arrays.toString(exparrayw);
            bundle.putString("tvtext2", expstring);
        }catch (Exception e)
        {

        }



        // The dialog receives only the label strings built here, not the arrays themselves.
        view1.setArguments(bundle);
        view1.show(getSupportFragmentManager(),"paymentdetails");

    }
    /**
     * Replaces the credit-category filter with the selection and rebuilds the list. An empty
     * selection turns the filter off with incpo 0, so every credit row shows; with incpo 1 and no
     * categories, none would match.
     */
    @Override
    public void passcheckbox2(ArrayList<String> selectedCategories) {

        // Both arrays are cleared before copying, so categories from an earlier, larger selection
        // do not linger.
        for (int l=0; l<incarray1.length; l++) {
            incarray1[l]="";
            incarray[l]="";
        }


        for (int l=0; l<selectedCategories.size(); l++)
        {
            incarray1[l]= selectedCategories.get(l);
        }
        for (int l=0; l<selectedCategories.size(); l++) {
            incarray[l]= incarray1[l];
        }


            int anInt=0;
            for (int l=0; l<incarray1.length; l++)
            {
                if(!incarray1[l].equals("")) {
                    anInt = anInt + 1;
                }
            }
            incarrayw=new String[anInt];
            for (int l=0; l<incarray1.length; l++)
            {
                if(!incarray1[l].equals("")) {
                    incarrayw[l]=incarray1[l];
                }
            }


        // incpo has to be set before repeating() runs, because the rebuild reads it.
        if(selectedCategories.size()!=0) {
            incpo=1;
            repeating();

            if(listView.getCount()==0)
            {
                emptyText.setText("No Entries Yet !!");
            }else{
          
                emptyText.setText("");
            }


        }else
        {

            incpo=0;
            repeating();

            if(listView.getCount()==0)
            {
                emptyText.setText("No Entries Yet !!");
            }else{
             
                emptyText.setText("");
            }
        }
    }

    /**
     * Same as passcheckbox2 for debit categories. exppo is set to 1 at once, and its final value
     * is decided by whether anything was selected.
     */
    @Override
    public void passcheckbox1(ArrayList<String> selectedCategories) {

        exppo=1;

        for (int l=0; l<exparray1.length; l++) {
            exparray1[l]="";
            exparray[l]="";
        }


        for (int l=0; l<selectedCategories.size(); l++)
        {
            exparray1[l]= selectedCategories.get(l);
        }
        for (int l=0; l<selectedCategories.size(); l++) {
            exparray[l]= exparray1[l];
        }


        int anInt=0;
        for (int l=0; l<exparray1.length; l++)
        {
            if(!exparray1[l].equals("")) {
                anInt = anInt + 1;
            }
        }
        exparrayw=new String[anInt];
        for (int l=0; l<exparray1.length; l++)
        {
            if(!exparray1[l].equals("")) {
                exparrayw[l]=exparray1[l];
            }
        }


        // With no debit category picked, exppo drops to 0 so every debit row shows, instead of
        // none passing an empty filter.
        if(selectedCategories.size()!=0) {
            exppo=1;
            repeating();

            if(listView.getCount()==0)
            {
                emptyText.setText("No Entries Yet !!");
            }else{
               
                emptyText.setText("");
            }


        }else
        {

            exppo=0;
            repeating();

            if(listView.getCount()==0)
            {
                emptyText.setText("No Entries Yet !!");
            }else{
              
                emptyText.setText("");
            }
        }

    }


}
