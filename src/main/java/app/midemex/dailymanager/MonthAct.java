/*
 * Shows one month's income and expense entries from dbhelperienew in a list with a running
 * balance. The list can be narrowed by payment type (array), by income category (incarray, used
 * when incpo is 1) and by expense category (exparray, used when exppo is 1). onCreate first counts
 * the payment modes to size the type arrays, then restores the filters from intent extras and
 * loads the rows. The checkbox dialog callbacks later replace one filter and reload through
 * repeating. A long press stores position1 and shows DialogDisplay2; textpassed3 reads that
 * position, deletes the entry, renumbers and rebalances the table, and reloads the list.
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
 * The activity receives results from several dialogs through the callback interfaces it
 * implements. The filter fields below are shared state: they are written by onCreate and the
 * callbacks, read by every list rebuild, and forwarded in intent extras whenever another screen is
 * started.
 */
public class MonthAct extends AppCompatActivity implements DialogDisplay2.OnPassingText2,Filterdate_dialog.filterpasscate,Checkboxdialog1.Oncheckbox1,dialog_paymentdeatils2.OnPassingText,Checkboxdialog_incexp.Oncheckbox1,Checkboxdialog_incexp1.Oncheckbox1,dialog_paymentdetails3_incexp.OnPassingText {
    /**
     * mon and mon1 hold the "mon" and "mon1" extras. They are the month and year behind the title,
     * every list query, the CSV file name and the payment-details dialog. bal is scratch text that
     * updatebalie writes as each row's new balance.
     */
    String bal,mon,mon1,amt,des,type,cate,month,year,date1,id12,sub;
    /**
     * The list adapter of newproviderclass rows. Every reload clears it and adds rows back in
     * cursor order.
     */
    monthjan ad;
    /**
     * Used only by the CSV exports; the list, edit and delete code paths use databaseHelper. Each
     * use creates a fresh helper and assigns it here.
     */
    dbhelperienew dbhelperiee;
    dbhelperienew databaseHelper;
    SQLiteDatabase sqLiteDatabasee,sqLiteDatabase,sqLiteDatabase1;
    Cursor cursor,cursor1,cursor2;
    ListView listView;
    TextView t2;
    int poss;
    RelativeLayout relativeLayout;
    /**
     * Row index of the most recent long press. textpassed3 reads it to find the entry to delete,
     * so the long press has to come before that callback.
     */
    int position1;
    /**
     * array1 is the staging copy that passcheckbox fills before copying into array. arrayw is the
     * compacted, non-empty list that is turned into the label text.
     */
    String[] array1=new String[1000];
    String[] arrayw=new String[1000];
    /**
     * Income categories the user picked. When incpo is 1, an Income row is kept once for each slot
     * whose text equals the row's category. The array starts with 1000 null slots until
     * passcheckbox2 blanks them or an extra replaces the array.
     */
    public String[] incarray=new String[1000];
    /**
     * Staging and display copies for the income filter, built in the same way as array1 and
     * arrayw.
     */
    String[] incarray1=new String[1000];
    String[] incarrayw=new String[1000];
    /**
     * Expense-category counterpart of incarray, read when exppo is 1.
     */
    public String[] exparray=new String[1000];
    String[] exparray1=new String[1000];
    String[] exparrayw=new String[1000];
    /**
     * Income-category filter switch: 1 applies incarray, any other value lets every Income row of
     * a matching type through. exppo plays the same role for Expense rows.
     */
    public int incpo=0;
    public int exppo=0;
    TextView tv,incselect,expselect;
    Checkboxdialog checkboxdialog;
    /**
     * The number of payment modes. Every loop over array and array1 runs to paymentModeCount, so both need at
     * least paymentModeCount slots, including an array that arrives in "marr".
     */
    int paymentModeCount=0;
    Parcelable listState;
    /**
     * Payment types picked by the user. An empty string marks an unused slot, and passcheckbox
     * fills the picks from index 0 onward. When every slot is empty, no type filter is applied.
     */
    String[] array=new String[1000];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ielistlayout);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        incselect=(TextView)findViewById(R.id.incselect1);
        expselect=(TextView)findViewById(R.id.expselect1);

        t2=(TextView)findViewById(R.id.gf);
        t2.setText("All");
        // Walks the payment-mode cursor only to count its rows, so three stored modes give
        // paymentModeCount 3. The type arrays are sized from this count.
        Paymentmode_db db=new Paymentmode_db(this);
        SQLiteDatabase SQ;
        SQ=db.getReadableDatabase();
        Cursor cursor;
        cursor=db.getList(SQ);
        if(cursor.moveToFirst())
        {
            do
            {
                paymentModeCount += 1;
            }
            while(cursor.moveToNext());
        }
        cursor.close();
        SQ.close();
        db.close();
        // The 1000-slot arrays are replaced by arrays of exactly paymentModeCount slots. Each slot
        // is set to "" because the filter loops call equals("") on every slot, which would throw
        // on a null.
        array1=new String[paymentModeCount];
        array=new String[paymentModeCount];
        for(int i=0;i<array1.length;i++)
        {
            array1[i]="";
            array[i]="";
        }

        // A NullPointerException from a missing view is swallowed here, and onCreate carries on.
        try {
            listView = (ListView) findViewById(R.id.listview2);
            ad = new monthjan(this, R.layout.monthjan1);
            listView.setAdapter(ad);
            listView.setLongClickable(true);
            // Returning false leaves the long click unconsumed. position1 is set in the same
            // handler, before the shown dialog can report back.
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    DialogDisplay2 dialog = new DialogDisplay2();
                    dialog.show(getSupportFragmentManager(), "my_dialog1");
                    position1 = position;
                    return false;
                }
            });

            relativeLayout = (RelativeLayout) findViewById(R.id.relative1);
        }
        catch (NullPointerException e)
        {

        }

        try
        {
            // The "hija" extra marks a return with saved filter state. All four filter values are
            // replaced from extras. If "marr" is missing, array becomes null, the first equals
            // call throws, the outer catch swallows it, and the rest of this block is skipped.
            Bundle bundle = getIntent().getExtras();
            if (bundle.getString("hija") != null) {
                array = bundle.getStringArray("marr");
                incarray=bundle.getStringArray("cmsinc");
                exparray=bundle.getStringArray("cmsexp");

                incpo=bundle.getInt("cmsincpo");
                exppo=bundle.getInt("cmsexppo");

                // Counts the non-empty type slots and copies them, keeping each index, into an
                // array of that size. This fits only while the filled slots form a prefix, as
                // passcheckbox leaves them. For example, ["Cash","Card",""] gives co 2 and the
                // label "[Cash, Card]".
                int co = 0;
                for (int j = 0; j < array.length; j++) {
                    if (!array[j].equals(""))
                        co += 1;
                }
                arrayw = new String[co];
                for (int i = 0; i < array.length; i++) {
                    if (!array[i].equals(""))
                        arrayw[i] = array[i];
                }
                String sf = Arrays.toString(arrayw);
                int mk = 0;
                for (int p = 0; p < paymentModeCount; p++) {
                    if (array[p].equals(""))
                        mk += 1;
                }
                // mk counts unselected types. Fewer than paymentModeCount means some are picked.
                if (mk >= 0 && mk < paymentModeCount) {
                    t2.setText(sf);
                } else if (mk == paymentModeCount) {
                    t2.setText("All");
                }
            }
            else
            {

                // Without saved state, no type is selected and the label reads "All".
                for(int i=0;i<paymentModeCount;i++)
                {
                    array[i]="";
                }
                t2.setText("All");

            }
        }
        catch (Exception e)
        {

        }

        try {
            // number of payment types left unselected; all unselected means no type filter
            int operation=0;

            for(int i=0;i<paymentModeCount;i++){
                if(array[i].equals(""))
                    operation++;
            }

            Bundle bundle = getIntent().getExtras();

            String s = bundle.getString("hija");

            // The saved list scroll state from "kick" is applied after the adapter has been
            // refilled below.
            listState = bundle.getParcelable("kick");

            // Rows are loaded here only when "hija" is present. Otherwise the list stays empty and
            // mon and mon1 stay null.
            if(s!=null)
            {
                // At least one type is selected, so each row must also match a selected type.
                if(operation>=0 && operation<paymentModeCount) {
                    ad.clear();
                    ad.notifyDataSetChanged();
                    mon = bundle.getString("mon");
                    mon1 = bundle.getString("mon1");

                    databaseHelper = new dbhelperienew(this);
                    sqLiteDatabase = databaseHelper.getReadableDatabase();
                    // Cursor columns used below: 0 id, 1 day, 2 month, 3 year, 4 "Income" or
                    // "Expense", 5 category, 6 amount as text, 7 payment type, 9 description.
                    cursor1 = databaseHelper.getMonthdetails_sorted(mon, mon1,sqLiteDatabase);
                    if (cursor1.moveToFirst()) {
                        int d = 0;
                        // s12 is the running balance. It starts at 0 on every load and moves only
                        // when a row is added: Income adds, Expense subtracts. An income of 500
                        // and then an expense of 200 show balances 500 and 300.
                        double s12 = 0;
                        do {
                            String rowNumber = Integer.toString(d);
                            String entryId = cursor1.getString(0);
                            String entryDay = cursor1.getString(1);
                            String entryMonth = cursor1.getString(2);
                            String entryYear = cursor1.getString(3);
                            String sub = cursor1.getString(5);
                            String amt = cursor1.getString(6);
                            double ay=Double.parseDouble(amt);
                            // Formats with grouping and at most two decimals, using the default
                            // locale's symbols. Under a US locale, 1234567.891 becomes
                            // "1,234,567.89" and 1234.5 becomes "1,234.5".
                            DecimalFormat formatter=new DecimalFormat("#,###,###.##");
                            final String am2=formatter.format(ay);
                            String type = cursor1.getString(7);
                            String des = cursor1.getString(9);
                            int k = 0;
                            // A row is added once for each filled slot in array equal to its type.
                            for (k = 0; k < paymentModeCount; k++) {
                                if (!array[k].equals("") && type.equals(array[k])) {
                                    double am = Double.parseDouble(amt);
                                    String inex = cursor1.getString(4);
                                    if (inex.equals("Income")) {
                                        // With the income filter on, the row is added once for
                                        // each incarray slot equal to its category. With the
                                        // filter off, every Income row that passed the type test
                                        // is added.
                                        if (incpo == 1) {
                                            for (int i = 0; i < incarray.length; i++) {
                                                if (sub.equals(incarray[i])) {
                                                    s12 += am;
                                                    String balanceText = formatter.format(s12);
                                                    // Constructor argument order: row number, day,
                                                    // month, year, formatted amount, formatted balance,
                                                    // category, type, description, income/expense kind,
                                                    // id. The rows built in the other branches use the
                                                    // same order.
                                                    newproviderclass newproviderclass=new newproviderclass(rowNumber, entryDay, entryMonth, entryYear, am2,balanceText, sub, type,des, inex,entryId);
                                                    ad.add(newproviderclass);
                                                }
                                            }
                                        } else {
                                            s12 += am;
                                            String balanceText = formatter.format(s12);
                                            newproviderclass newproviderclass1=new newproviderclass(rowNumber, entryDay, entryMonth, entryYear, am2,balanceText, sub, type,des, inex,entryId);
                                            ad.add(newproviderclass1);
                                        }
                                    }

                                    // Expense rows subtract from the balance. Categories are
                                    // tested against exparray when exppo is 1.
                                    if (inex.equals("Expense")) {
                                        if (exppo==1) {
                                            for (int i = 0; i < exparray.length; i++) {
                                                if (sub.equals(exparray[i])) {
                                                    s12 -= am;
                                                    String balanceText = formatter.format(s12);
                                                    newproviderclass newproviderclass=new newproviderclass(rowNumber, entryDay, entryMonth, entryYear, am2,balanceText, sub, type,des, inex,entryId);
                                                    ad.add(newproviderclass);
                                                }
                                            }
                                        } else {
                                            s12 -= am;
                                            String balanceText = formatter.format(s12);
                                            newproviderclass newproviderclass1=new newproviderclass(rowNumber, entryDay, entryMonth, entryYear, am2,balanceText, sub, type,des, inex,entryId);
                                            ad.add(newproviderclass1);
                                        }
                                    }
                                    // d advances for every type match, even when the category
                                    // filter then added nothing, so the shown row numbers can have
                                    // gaps.
                                    d += 1;
                                }
                            }
                        }
                        while (cursor1.moveToNext());
                    }
                    cursor1.close();
                    try
                    {
                        // The adapter is set again and the saved scroll position is restored. Any
                        // exception here is ignored.
                        listView.setAdapter(ad);
                        listView.onRestoreInstanceState(listState);
                    }
                    catch (Exception e)
                    {

                    }

                }
                else if(operation==paymentModeCount)
                {
                    ad.clear();
                    ad.notifyDataSetChanged();
                    mon = bundle.getString("mon");
                    mon1 = bundle.getString("mon1");
                    databaseHelper = new dbhelperienew(this);
                    sqLiteDatabase = databaseHelper.getReadableDatabase();
                    cursor1 = databaseHelper.getMonthdetails_sorted(mon, mon1,sqLiteDatabase);
                    if (cursor1.moveToFirst()) {
                        int d = 0;
                        double s12 = 0;
                        do {
                            String rowNumber = Integer.toString(d);
                            String entryId = cursor1.getString(0);
                            String entryDay = cursor1.getString(1);
                            String entryMonth = cursor1.getString(2);
                            String entryYear = cursor1.getString(3);
                            String sub = cursor1.getString(5);
                            String amt = cursor1.getString(6);
                            double ay=Double.parseDouble(amt);
                            DecimalFormat formatter=new DecimalFormat("#,###,###.##");
                            String am2=formatter.format(ay);
                            String type = cursor1.getString(7);
                            String des = cursor1.getString(9);
                            double am = Double.parseDouble(amt);
                            String inex = cursor1.getString(4);
                            if (inex.equals("Income")) {
                                if (incpo == 1) {
                                    for (int i = 0; i < incarray.length; i++) {
                                        if (sub.equals(incarray[i])) {
                                            s12 += am;
                                            String balanceText = formatter.format(s12);
                                            newproviderclass newproviderclass=new newproviderclass(rowNumber, entryDay, entryMonth, entryYear, am2,balanceText, sub, type,des, inex,entryId);
                                            ad.add(newproviderclass);
                                        }
                                    }
                                } else {
                                    s12 += am;
                                    String balanceText = formatter.format(s12);
                                    newproviderclass newproviderclass1=new newproviderclass(rowNumber, entryDay, entryMonth, entryYear, am2,balanceText, sub, type,des, inex,entryId);
                                    ad.add(newproviderclass1);
                                }
                            }

                            if (inex.equals("Expense")) {
                                if (exppo== 1) {
                                    for (int i = 0; i < exparray.length; i++) {
                                        if (sub.equals(exparray[i])) {
                                            s12 -= am;
                                            String balanceText = formatter.format(s12);
                                            newproviderclass newproviderclass=new newproviderclass(rowNumber, entryDay, entryMonth, entryYear, am2,balanceText, sub, type,des, inex,entryId);
                                            ad.add(newproviderclass);
                                        }
                                    }
                                } else {
                                    s12 -= am;
                                    String balanceText = formatter.format(s12);
                                    newproviderclass newproviderclass1=new newproviderclass(rowNumber, entryDay, entryMonth, entryYear, am2,balanceText, sub, type,des, inex,entryId);
                                    ad.add(newproviderclass1);
                                }
                            }
                            d+=1;
                        }
                        while (cursor1.moveToNext());
                    }
                    cursor1.close();
                    try
                    {
                        listView.setAdapter(ad);
                        listView.onRestoreInstanceState(listState);
                    }
                    catch (Exception e)
                    {

                    }
                }
            }

        }
        catch (Exception e)
        {

        }

        incselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Empties the static selection list of adapter_checkbox before the income-category
                // dialog opens. Its answer comes back through passcheckbox2.
                adapter_checkbox.selection.clear();

                Checkboxdialog_incexp check=new Checkboxdialog_incexp();
                check.show(getSupportFragmentManager(),"checkbox");
            }
        });

        expselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same reset for the expense-category dialog, whose answer comes back through
                // passcheckbox1.
                adapter_checkbox.selection.clear();

                Checkboxdialog_incexp1 check1=new Checkboxdialog_incexp1();
                check1.show(getSupportFragmentManager(),"checkbox");
            }
        });

        tv=(TextView)findViewById(R.id.bv);
        try {
            // Runs after the load above, so an empty month or a filter that removes every row
            // shows the empty message.
            int c = listView.getCount();
            if (c == 0) {
                tv.setText("No Entries Yet !!");
            } else {
                tv.setText("");
            }
        }
        catch (Exception e)
        {

        }
        try {
            // The title joins the month and year extras with a slash.
            actionBar.setTitle(mon + "/" + mon1);
        }
        catch (Exception e)
        {

        }

        try
        {
            // A scroll state passed under "c" is applied last, so it wins over the "kick" state
            // restored during loading.
            Bundle bundle=getIntent().getExtras();
            Parcelable a=bundle.getParcelable("c");
            listView.onRestoreInstanceState(a);
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Opens the payment-details dialog with the month, the year and the current filter labels.
     * tvtext is the payment-type label, and tvtext1 and tvtext2 are the non-empty income and
     * expense categories in Arrays.toString form.
     */
    public void paymentdetails(View view)
    {
        dialog_paymentdetails3_incexp dialog_paymentdetails2=new dialog_paymentdetails3_incexp();
        Bundle bundle=new Bundle();
        bundle.putString("iedo1","do5");
        bundle.putString("jamonth",mon);
        bundle.putString("jayear",mon1);
        String fg=t2.getText().toString();
        bundle.putString("tvtext",fg);
        try {
            // The null checks cover the initial 1000-slot incarray, whose unfilled slots are null
            // rather than "". If incarray itself is null, the catch skips tvtext1, and the dialog
            // still opens.
            int co = 0;
            for (int j = 0; j < incarray.length; j++) {
                if (incarray[j] != null && !incarray[j].equals(""))
                    co += 1;
            }
            incarrayw = new String[co];
            for (int i = 0; i < incarray.length; i++) {
                if (incarray[i] != null && !incarray[i].equals(""))
                    incarrayw[i] = incarray[i];
            }
            String sf = Arrays.toString(incarrayw);
            bundle.putString("tvtext1", sf);
        }
        catch (Exception e)
        {

        }

        // Same compaction for the expense categories. A failure here leaves tvtext2 unset.
        try {
            int co = 0;
            for (int j = 0; j < exparray.length; j++) {
                if (exparray[j] != null && !exparray[j].equals(""))
                    co += 1;
            }
            exparrayw = new String[co];
            for (int i = 0; i < exparray.length; i++) {
                if (exparray[i] != null && !exparray[i].equals(""))
                    exparrayw[i] = exparray[i];
            }
            String sf = Arrays.toString(exparrayw);
            bundle.putString("tvtext2", sf);
        }
        catch (Exception e)
        {

        }

        dialog_paymentdetails2.setArguments(bundle);
        dialog_paymentdetails2.show(getSupportFragmentManager(),"paymentdetails");
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MonthlySummary.class);
        intent.putExtra("hija","hija");
        intent.putExtra("marray",array);
        intent.putExtra("cmsinc",incarray);
        intent.putExtra("cmsexp",exparray);
        intent.putExtra("cmsincpo",incpo);
        intent.putExtra("cmsexppo",exppo);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.exportmenu,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id=item.getItemId();

        // Each branch either opens a dialog or starts another screen. Every id not listed,
        // including the up arrow enabled in onCreate, falls to the last branch and acts like Back.
        if(id==R.id.info)
        {
            InfoDisplay info=new InfoDisplay();
            info.show(getSupportFragmentManager(),"info");
        }
        else if(id==R.id.filter_date)
        {
            Filterdate_dialog filterdate_dialog=new Filterdate_dialog();
            filterdate_dialog.show(getSupportFragmentManager(),"filterdate");

        }
        else if(id==R.id.filter)
        {
            // Clears the shared checkbox selection and opens the payment-type dialog. Its answer
            // comes back through passcheckbox.
            adapter_checkbox.selection.clear();
            Checkboxdialog1 checkboxdialog1=new Checkboxdialog1();
            checkboxdialog1.show(getSupportFragmentManager(),"checkbox");
        }
        else if(id==R.id.home1)
        {
            Intent intent=new Intent(this,MainActivity.class);
            startActivity(intent);
        }
        else if(id==R.id.export)
        {

            // The file is named "IE_" plus month and year. FileWriter truncates any existing file
            // of that name, so a repeated export of the same month replaces it.
            String cv="IE_"+mon+"_"+mon1;
            String csvName=cv+".csv";

            // Without the write-storage permission, nothing is written and no message is shown.
            if(checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED)
            {
                File sdCardb= Environment.getExternalStorageDirectory();
                File dirb=new File(sdCardb.getAbsolutePath()+"/Wallet Status/Income and Expense");
                if(!dirb.exists())
                {
                    dirb.mkdirs();
                }
                File csvFileb=new File(dirb,csvName);
                CSVWriter csvWriterb=null;
                try
                {
                    csvFileb.createNewFile();
                    csvWriterb=new CSVWriter(new FileWriter(csvFileb));

                    dbhelperiee=new dbhelperienew(this);
                    sqLiteDatabasee=dbhelperiee.getReadableDatabase();
                    cursor1=dbhelperiee.getMonthdetails(mon,mon1,sqLiteDatabasee);
                    // The header is the cursor's own column names. Each data row is rebuilt,
                    // though: column 0 is replaced by a row counter, and column 8 by a balance
                    // recomputed from 0 across the whole month, ignoring every list filter.
                    csvWriterb.writeNext(cursor1.getColumnNames());
                    if(cursor1.moveToFirst())
                    {
                        int d=0;
                        double s12=0;
                        do
                        {
                            String rowNumber=Integer.toString(d);
                            String entryId=cursor1.getString(0);
                            String entryDay=cursor1.getString(1);
                            String entryMonth=cursor1.getString(2);
                            String entryYear=cursor1.getString(3);
                            String sub=cursor1.getString(5);
                            String amt=cursor1.getString(6);
                            double ay=Double.parseDouble(amt);
                            DecimalFormat formatter=new DecimalFormat("#,###,###.##");
                            String am2=formatter.format(ay);
                            String type=cursor1.getString(7);

                            double am=Double.parseDouble(amt);
                            String inex = cursor1.getString(4);
                            if(inex.equals("Income")) {
                                s12 += am;
                            }
                            if(inex.equals("Expense")){
                                s12-=am;
                            }
                            String des=cursor1.getString(9);
                            String time=cursor1.getString(10);
                            String picture=cursor1.getString(11);
                            String files=cursor1.getString(12);
                            String location=cursor1.getString(13);
                            String balanceText=formatter.format(s12);

                            // Output order matches the cursor columns 1 to 13, except for the row
                            // number in place of the id and the recomputed, formatted balance in
                            // place of the stored one.
                            final String[] output=new String[]{rowNumber,entryDay,entryMonth,entryYear,inex,sub,am2,type,balanceText,des,time,picture,files,location};
                            csvWriterb.writeNext(output);
                            d+=1;
                        }
                        while (cursor1.moveToNext());
                    }
                    csvWriterb.close();
                    Toast.makeText(this,"Successful Export to Internal Storage->Wallet Status->Income and Expense",Toast.LENGTH_LONG).show();
                }
                catch (Exception sqlEx)
                {
                    // On failure the writer is closed if it was opened. The finally block then
                    // closes the cursor, database and helper whether or not the export succeeded.
                    Log.e("Entry",sqlEx.getMessage(),sqlEx);
                    try
                    {
                        if(csvWriterb!=null)
                        {
                            csvWriterb.close();
                        }
                    }
                    catch (Exception closeEx)
                    {
                        Log.e("Entry",closeEx.getMessage(),closeEx);
                    }
                }
                finally
                {
                    if(cursor1!=null)
                    {
                        cursor1.close();
                    }
                    if(sqLiteDatabasee!=null)
                    {
                        sqLiteDatabasee.close();
                    }
                    if(dbhelperiee!=null)
                    {
                        dbhelperiee.close();
                    }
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
     * Handles a click on a list row view. It tints the row, reads the id shown in textView40 and
     * opens IEentry for every adapter item whose getId equals that text. The list contents, scroll
     * state and all filters are handed to the edit screen.
     */
    public void monthedit(View view)
    {
        try
        {
            RelativeLayout relativeLayout1=(RelativeLayout)view.findViewById(R.id.relative1);
            String color="#fafad2";
            relativeLayout1.setBackgroundColor(Color.parseColor(color));
            TextView t1=(TextView)view.findViewById(R.id.textView3);
            TextView t2=(TextView)view.findViewById(R.id.textView31);
            TextView t3=(TextView)view.findViewById(R.id.textView37);
            TextView t4=(TextView)view.findViewById(R.id.textView38);
            TextView t5=(TextView)view.findViewById(R.id.textView40);
            TextView t6=(TextView)view.findViewById(R.id.textView42);
            TextView t7=(TextView)view.findViewById(R.id.textView43);
            TextView t8=(TextView)view.findViewById(R.id.textView45);
            TextView t9=(TextView)view.findViewById(R.id.textView44);
            final String mon1h=t1.getText().toString();
            final String mon2h=t2.getText().toString();
            final String mon3h=t3.getText().toString();
            final String mon4h=t4.getText().toString();
            final String mon5h=t5.getText().toString();
            final String mon6h=t6.getText().toString();
            final String mon7h=t7.getText().toString();
            final String mon8h=t8.getText().toString();
            final String mon9h=t9.getText().toString();

            // d is the number of rows in the list. It is passed on as "monthcount1h".
            int d=listView.getCount();
            for(int i=0;i<listView.getCount();i++)
            {
                newproviderclass newproviderclass=(newproviderclass) ad.getItem(i);
                final String day1=newproviderclass.getDate();
                final String month1=newproviderclass.getMonth();
                final String year1=newproviderclass.getYear();
                final String amt1=newproviderclass.getAmt();
                final String inex1=newproviderclass.getInex();
                final String sub1=newproviderclass.getSub();
                final String type1=newproviderclass.getType();
                final String des1=newproviderclass.getDes();
                final String num1=newproviderclass.getNum();

                String id=newproviderclass.getId();

                if(id.equals(mon5h))
                {
                    Intent intent=new Intent(this,IEentry.class);
                    intent.putExtra("month1h",month1);
                    intent.putExtra("month2h",amt1);
                    intent.putExtra("month3h",num1);

                    databaseHelper = new dbhelperienew(this);
                    sqLiteDatabase = databaseHelper.getWritableDatabase();

                    // Attachment columns 12 (file name) and 11 (path) come from the row looked up
                    // by getNum. When no row is found, "No attachment" and an empty path are sent
                    // instead.
                    Cursor cursor2=databaseHelper.getiddetails(num1,sqLiteDatabase);
                    if(cursor2.moveToFirst()) {
                        String file_name=cursor2.getString(12);
                        String file_path=cursor2.getString(11);
                        intent.putExtra("path1",file_name);
                        intent.putExtra("realpath",file_path);
                    }
                    else
                    {
                        intent.putExtra("path1","No attachment");
                        intent.putExtra("realpath","");
                    }
                    cursor2.close();
                    sqLiteDatabase.close();
                    databaseHelper.close();


                    intent.putExtra("month4h",sub1);
                    intent.putExtra("month5h",type1);
                    intent.putExtra("month6h",inex1);
                    // The "monthedit" extra gets "zorvel" for Income rows and "quimble" for every
                    // other kind.
                    if(inex1.equals("Income")) {
                        intent.putExtra("monthedit", "zorvel");
                    }
                    else
                        intent.putExtra("monthedit","quimble");

                    intent.putExtra("kitu",listView.onSaveInstanceState());
                    intent.putExtra("kiuu",3);
                    intent.putExtra("month7h",des1);
                    intent.putExtra("month0h",day1);
                    intent.putExtra("monthhh",year1);
                    intent.putExtra("monthcount1h",d);

                    intent.putExtra("may",array);

                    intent.putExtra("cmsinc",incarray);
                    intent.putExtra("cmsexp",exparray);

                    intent.putExtra("cmsincpo",incpo);
                    intent.putExtra("cmsexppo",exppo);

                    startActivity(intent);
                }
            }
        }
        catch (Exception e)
        {

        }
    }

    @Override
    public void textpassed(String passed) {
        
    }

    @Override
    public void textpassed3(int text) {
        try {
            newproviderclass newproviderclass = (newproviderclass) ad.getItem(position1);
            String delpos = newproviderclass.getNum();
            month = newproviderclass.getMonth();
            year = newproviderclass.getYear();
            databaseHelper = new dbhelperienew(this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            Cursor cursor1=databaseHelper.getListforie(sqLiteDatabase);
            String max_id;
            if (cursor1.moveToLast()) {
                max_id = cursor1.getString(0);
            }
            else
            {
                max_id="0";
            }
            cursor1.close();

            // only the latest 200 entries may be deleted
            int max_id1=Integer.parseInt(max_id);
            // With a highest id of 350 the cutoff is 150: id 150 or lower is refused with a
            // message, and 151 or higher is deleted.
            int max_id_1=max_id1-200;
            int select=Integer.parseInt(delpos);

            if (select <= max_id_1) {
                Toast.makeText(this, "Can't delete this old entry. You can edit the amount as '0'", Toast.LENGTH_LONG).show();
            }
            else
            {
                databaseHelper.deleteinformations1(delpos, sqLiteDatabase);
                sqLiteDatabase.close();
                databaseHelper.close();
                Toast.makeText(this, "Entry deleted", Toast.LENGTH_SHORT).show();
                // The scroll state is saved before the adapter is detached and refilled by
                // repeating, then restored afterward so the view stays near the deleted row.
                Parcelable parcelable = listView.onSaveInstanceState();
                updateafterdelie(delpos);
                listView.setAdapter(null);
                repeating(month, year);
                listView.onRestoreInstanceState(parcelable);
                int c = listView.getCount();
                if (c == 0) {
                    tv.setText("No Entries Yet !!");
                } else {
                    tv.setText("");
                }
            }
        }

        catch (Exception e)
        {

        }
    }

    public void repeating(String month,String year)
    {
        try {
            int mk = 0;
            for (int p = 0; p < paymentModeCount; p++) {
                if (array[p].equals(""))
                    mk += 1;
            }
            // mk counts unselected payment-type slots. Below paymentModeCount means at least one type is picked
            // and the type test applies. Equal to paymentModeCount means all types are shown.
            if(mk>=0 && mk<paymentModeCount) {
                ad.clear();
                ad.notifyDataSetChanged();

                databaseHelper = new dbhelperienew(this);
                sqLiteDatabase = databaseHelper.getReadableDatabase();
                // d and s12 restart at 0 on each reload. The running balance is built only from
                // the rows the filters let through, not from the stored column 8.
                cursor1 = databaseHelper.getMonthdetails_sorted(month, year,sqLiteDatabase);
                if (cursor1.moveToFirst()) {
                    int d = 0;
                    double s12 = 0;
                    do {
                        String rowNumber = Integer.toString(d);
                        String entryId = cursor1.getString(0);
                        String entryDay = cursor1.getString(1);
                        String entryMonth = cursor1.getString(2);
                        String entryYear = cursor1.getString(3);
                        String sub = cursor1.getString(5);
                        String amt = cursor1.getString(6);
                        double ay=Double.parseDouble(amt);
                        DecimalFormat formatter=new DecimalFormat("#,###,###.##");
                        final String am2=formatter.format(ay);
                        String des = cursor1.getString(9);
                        String type = cursor1.getString(7);
                        String inex = cursor1.getString(4);
                        for (int i = 0; i < paymentModeCount; i++) {
                            if (!array[i].equals("") && type.equals(array[i])) {
                                double am = Double.parseDouble(amt);
                                if (inex.equals("Income")) {
                                    if (incpo == 1) {
                                        for (int k = 0; k < incarray.length; k++) {
                                            if (sub.equals(incarray[k])) {
                                                s12 += am;
                                                String balanceText = formatter.format(s12);
                                                newproviderclass newproviderclass1=new newproviderclass(rowNumber, entryDay, entryMonth, entryYear, am2,balanceText, sub, type,des, inex,entryId);
                                                ad.add(newproviderclass1);
                                            }
                                        }
                                    } else {
                                        s12 += am;
                                        String balanceText = formatter.format(s12);
                                        newproviderclass newproviderclass=new newproviderclass(rowNumber, entryDay, entryMonth, entryYear, am2,balanceText, sub, type,des, inex,entryId);
                                        ad.add(newproviderclass);
                                    }
                                }

                                if (inex.equals("Expense")) {
                                    if (exppo == 1) {
                                        for (int k = 0; k < exparray.length; k++) {
                                            if (sub.equals(exparray[k])) {
                                                s12 -= am;
                                                String balanceText = formatter.format(s12);
                                                newproviderclass newproviderclass1=new newproviderclass(rowNumber, entryDay, entryMonth, entryYear, am2,balanceText, sub, type,des, inex,entryId);
                                                ad.add(newproviderclass1);
                                            }
                                        }
                                    } else {
                                        s12 -= am;
                                        String balanceText = formatter.format(s12);
                                        newproviderclass newproviderclass=new newproviderclass(rowNumber, entryDay, entryMonth, entryYear, am2,balanceText, sub, type,des, inex,entryId);
                                        ad.add(newproviderclass);
                                    }
                                }

                                d += 1;
                            }
                        }
                    } while (cursor1.moveToNext());
                }
                cursor1.close();
                databaseHelper.close();
                // Unlike onCreate, the scroll state is not restored here. textpassed3 restores it
                // after this call returns.
                listView.setAdapter(ad);
            }
            else if(mk==paymentModeCount)
            {
                ad.clear();
                ad.notifyDataSetChanged();

                databaseHelper = new dbhelperienew(this);
                sqLiteDatabase = databaseHelper.getReadableDatabase();
                cursor1 = databaseHelper.getMonthdetails_sorted(month, year,sqLiteDatabase);
                if (cursor1.moveToFirst()) {
                    int d = 0;
                    double s12 = 0;
                    do {
                        String rowNumber = Integer.toString(d);
                        String entryId = cursor1.getString(0);
                        String entryDay = cursor1.getString(1);
                        String entryMonth = cursor1.getString(2);
                        String entryYear = cursor1.getString(3);
                        String sub = cursor1.getString(5);
                        String amt = cursor1.getString(6);
                        double ay=Double.parseDouble(amt);
                        DecimalFormat formatter=new DecimalFormat("#,###,###.##");
                        String am2=formatter.format(ay);
                        String type = cursor1.getString(7);

                        double am = Double.parseDouble(amt);
                        String inex = cursor1.getString(4);
                        String des = cursor1.getString(9);
                        if (inex.equals("Income")) {
                            if (incpo == 1) {
                                for (int k = 0; k < incarray.length; k++) {
                                    if (sub.equals(incarray[k])) {
                                        s12 += am;
                                        String balanceText = formatter.format(s12);
                                        newproviderclass newproviderclass1=new newproviderclass(rowNumber, entryDay, entryMonth, entryYear, am2,balanceText, sub, type,des, inex,entryId);
                                        ad.add(newproviderclass1);
                                    }
                                }
                            } else {
                                s12 += am;
                                String balanceText = formatter.format(s12);
                                newproviderclass newproviderclass=new newproviderclass(rowNumber, entryDay, entryMonth, entryYear, am2,balanceText, sub, type,des, inex,entryId);
                                ad.add(newproviderclass);
                            }
                        }

                        if (inex.equals("Expense")) {
                            if (exppo == 1) {
                                for (int k = 0; k < exparray.length; k++) {
                                    if (sub.equals(exparray[k])) {
                                        s12 -= am;
                                        String balanceText = formatter.format(s12);
                                        newproviderclass newproviderclass1=new newproviderclass(rowNumber, entryDay, entryMonth, entryYear, am2,balanceText, sub, type,des, inex,entryId);
                                        ad.add(newproviderclass1);
                                    }
                                }
                            } else {
                                s12 -= am;
                                String balanceText = formatter.format(s12);
                                newproviderclass newproviderclass=new newproviderclass(rowNumber, entryDay, entryMonth, entryYear, am2,balanceText, sub, type,des, inex,entryId);
                                ad.add(newproviderclass);
                            }
                        }
                        d += 1;
                    } while (cursor1.moveToNext());
                }
                cursor1.close();
                databaseHelper.close();
                listView.setAdapter(ad);
            }

            // A fixed file name, rewritten on every reload when the write-storage permission is
            // granted. Unlike the menu export, it copies all columns of every row as stored,
            // including the stored balance, with no month filter.
            String csvName = "Income" + "_" + "Expense" + ".csv";

            if (checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                File sdCard = Environment.getExternalStorageDirectory();
                File dir = new File(sdCard.getAbsolutePath() + "/Wallet Status/Income and Expense");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File csvFile = new File(dir, csvName);
                CSVWriter csvWriter = null;
                Cursor cursor = null;
                try {
                    csvFile.createNewFile();
                    csvWriter = new CSVWriter(new FileWriter(csvFile));

                    dbhelperiee=new dbhelperienew(this);
                    sqLiteDatabasee=dbhelperiee.getReadableDatabase();
                    cursor=dbhelperiee.getListforie(sqLiteDatabasee);
                    csvWriter.writeNext(cursor.getColumnNames());
                    if(cursor.moveToFirst())
                    {
                        do
                        {
                            String id=cursor.getString(0);
                            String entryDay=cursor.getString(1);
                            String entryMonth=cursor.getString(2);
                            String entryYear=cursor.getString(3);
                            String inex=cursor.getString(4);
                            String category=cursor.getString(5);
                            String amount=cursor.getString(6);
                            String mode=cursor.getString(7);
                            String balance=cursor.getString(8);
                            String description=cursor.getString(9);
                            String time=cursor.getString(10);
                            String picture=cursor.getString(11);
                            String files=cursor.getString(12);
                            String location=cursor.getString(13);

                            final String[] output=new String[]{id,entryDay,entryMonth,entryYear,inex,category,amount,mode,balance,description,time,picture,files,location};
                            csvWriter.writeNext(output);
                        }
                        while (cursor.moveToNext());
                    }
                } catch (Exception sqlEx) {
                    Log.e("Entry", sqlEx.getMessage(), sqlEx);
                } finally {
                    // The writer is closed in finally, so a failure in the middle of the loop
                    // still flushes the rows already written before the cursor and database are
                    // closed.
                    try {
                        if (csvWriter != null) {
                            csvWriter.close();
                        }
                    } catch (Exception closeEx) {
                        Log.e("Entry", closeEx.getMessage(), closeEx);
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (sqLiteDatabasee != null) {
                        sqLiteDatabasee.close();
                    }
                    if (dbhelperiee != null) {
                        dbhelperiee.close();
                    }
                }
            }
        }
        catch (Exception e)
        {

        }
    }

    public void updateafterdelie(String posdel)
    {
        try {
            int a_del = Integer.parseInt(posdel);
            int a2_del = a_del + 1;
            int a1_del = a_del - 1;
            String a_del_str = Integer.toString(a2_del);
            String a_del_str1 = Integer.toString(a1_del);

            double s12 = 0;
            databaseHelper = new dbhelperienew(this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            Cursor cursor1 = databaseHelper.getListforie(sqLiteDatabase);
            int changing_num = a_del;

            // Deleting id 0 leaves no earlier balance to start from, so updatebalie renumbers and
            // rebalances the whole table instead.
            if (changing_num == 0) {
                updatebalie();
            } else {
                if (cursor1.moveToFirst()) {
                    do {
                        // A row whose kind is neither Income nor Expense keeps s12 unchanged and
                        // is written with the balance "0.0".
                        String newBalance = "0.0";
                        String s3 = cursor1.getString(0);
                        int s3i=Integer.parseInt(s3);
                        if (s3i == a1_del) {
                            String bal = cursor1.getString(8);

                            s12 = Double.parseDouble(bal);
                        }
                        else if(s3i >= a2_del)
                        {
                            // renumber the following entries and recompute their running balance
                            s3i-=1;

                            String s33=Integer.toString(s3i);
                            String id = s3;
                            String entryDay = cursor1.getString(1);
                            String entryMonth = cursor1.getString(2);
                            String entryYear = cursor1.getString(3);
                            String inex = cursor1.getString(4);
                            String category = cursor1.getString(5);
                            String amount = cursor1.getString(6);
                            double mk=Double.parseDouble(amount);
                            String mode = cursor1.getString(7);
                            String balance = cursor1.getString(8);
                            String description = cursor1.getString(9);
                            String time = cursor1.getString(10);
                            String picture = cursor1.getString(11);
                            String files = cursor1.getString(12);
                            String location = cursor1.getString(13);

                            if(inex.equals("Income")){

                                s12 +=mk;
                                newBalance = Double.toString(s12);
                            }
                            else if(inex.equals("Expense"))
                            {

                                s12 -=mk;
                                newBalance = Double.toString(s12);
                            }

                            // Receives the new id s33, the current id, the row's fields with
                            // newBalance, and then the same fields with the stored balance. The
                            // update runs through the readable database handle opened above.
                            databaseHelper.updateinformationsdel(s33,id, entryDay, entryMonth, entryYear, inex, category, amount, mode, newBalance, description, time, picture, files, location,
                                    entryDay, entryMonth, entryYear, inex, category, amount, mode, balance, description, time, picture, files,
                                    location, sqLiteDatabase);
                        }
                    }
                    while (cursor1.moveToNext());
                }
            }
            cursor1.close();
            sqLiteDatabase.close();
            databaseHelper.close();
        }

        catch (Exception e){

        }
    }

    public void updatebalie()
    {
        Cursor cursor1 = null;
        try {
            double c = 0;
            databaseHelper = new dbhelperienew(this);
            sqLiteDatabase1 = databaseHelper.getWritableDatabase();
            cursor1 = databaseHelper.getListforie(sqLiteDatabase1);
            if (cursor1.moveToFirst()) {
                do {
                    String id = cursor1.getString(0);
                    String entryDay = cursor1.getString(1);
                    String entryMonth = cursor1.getString(2);
                    String entryYear = cursor1.getString(3);
                    String inex = cursor1.getString(4);
                    String category = cursor1.getString(5);
                    String amount = cursor1.getString(6);
                    double mk=Double.parseDouble(amount);
                    String mode = cursor1.getString(7);
                    String balance = cursor1.getString(8);
                    String description = cursor1.getString(9);
                    String time = cursor1.getString(10);
                    String picture = cursor1.getString(11);
                    String files = cursor1.getString(12);
                    String location = cursor1.getString(13);

                    int num=Integer.parseInt(id);
                    num-=1;
                    String nums = Integer.toString(num);

                    // The new first row seeds c: its own amount for Income, or its negative for
                    // Expense. Every later row adds to or subtracts from c.
                    if(num==0)
                    {
                        if(inex.equals("Income")){
                        bal = Double.toString(mk);
                        databaseHelper.updateinformationsdel(nums,id, entryDay, entryMonth, entryYear, inex, category, amount, mode, bal, description, time, picture, files, location,
                                entryDay, entryMonth, entryYear, inex, category, amount, mode, balance, description, time, picture, files,
                                location, sqLiteDatabase1);

                            c = mk;
                    }
                        if(inex.equals("Expense"))
                        {

                            c=0-mk;
                            bal = Double.toString(c);
                            databaseHelper.updateinformationsdel(nums,id, entryDay, entryMonth, entryYear, inex, category, amount, mode, bal, description, time, picture, files, location,
                                    entryDay, entryMonth, entryYear, inex, category, amount, mode, balance, description, time, picture, files,
                                    location, sqLiteDatabase1);
                        }
                }
                    if (num > 0)
                 {
                        if(inex.equals("Income")){

                            c +=mk;
                            bal = Double.toString(c);
                            databaseHelper.updateinformationsdel(nums,id, entryDay, entryMonth, entryYear, inex, category, amount, mode, bal, description, time, picture, files, location,
                                    entryDay, entryMonth, entryYear, inex, category, amount, mode, balance, description, time, picture, files,
                                    location, sqLiteDatabase1);
                        }
                        if(inex.equals("Expense"))
                        {

                            c -=mk;
                            bal = Double.toString(c);
                            databaseHelper.updateinformationsdel(nums,id, entryDay, entryMonth, entryYear, inex, category, amount, mode, bal, description, time, picture, files, location,
                                    entryDay, entryMonth, entryYear, inex, category, amount, mode, balance, description, time, picture, files,
                                    location, sqLiteDatabase1);
                        }
                }
                }
                while (cursor1.moveToNext());
            }
        }
        catch (Exception e) {

        }
        finally {
            // The finally block closes the cursor, the writable database and the helper even when
            // parsing a row throws part way through, which leaves the rows before it already
            // rewritten.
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

    @Override
    public void passcate(String month,String it,String mm)
    {
        Intent intent=new Intent(this,Filter_category.class);

        intent.putExtra("mfilterdate","filterdate");
        intent.putExtra("jandate",month);
        intent.putExtra("janmonth",it);
        intent.putExtra("janyear",mm);
        intent.putExtra("oi",11);
        intent.putExtra("i2",listView.onSaveInstanceState());

        intent.putExtra("mc",array);

        intent.putExtra("cmsinc",incarray);
        intent.putExtra("cmsexp",exparray);

        intent.putExtra("cmsincpo",incpo);
        intent.putExtra("cmsexppo",exppo);

        startActivity(intent);
    }

    /**
     * Receives the chosen payment types. Both arrays are blanked and refilled from index 0. text
     * may hold at most paymentModeCount names, or the copy runs past the end of the array.
     */
    @Override
    public void passcheckbox(ArrayList<String> text) {

        // Blanks both arrays up to the length of array1. array must therefore have at least as
        // many slots as array1, which holds for the paymentModeCount-sized arrays made in
        // onCreate.
        for(int i=0;i<array1.length;i++)
        {
            array1[i]="";
            array[i]="";
        }
        for(int i=0;i<text.size();i++) {
            array1[i] = text.get(i);
        }

        for(int i = 0; i < text.size(); i++) {
            array[i] = array1[i];
        }

        // This compaction keeps the original indexes, which works because the picks were just
        // placed from index 0. The replaceAll removes any "null" text from the label.
        int co=0;
        for(int j=0;j<array1.length;j++)
        {
            if(!array1[j].equals(""))
                co+=1;
        }
        arrayw=new String[co];
        for(int i=0;i<array1.length;i++){
            if(!array1[i].equals(""))
                arrayw[i]=array1[i];
        }
        String sf= Arrays.toString(arrayw).replaceAll("null","");
        // An empty selection shows "All" and turns the type filter off, because repeating then
        // finds every slot empty.
        if(text.size()!=0)
        {
            t2.setText(sf);
        }
        else
        {
            t2.setText("All");
        }

        repeating(mon,mon1);

        // The empty-list text here, "No entries found", differs from the one the category
        // callbacks set.
        int c=listView.getCount();
        if(c==0)
            tv.setText("No entries found");
        else
            tv.setText("");
    }

    @Override
    public void passcheckbox2(ArrayList<String> text1) {
        for(int i=0;i<incarray1.length;i++)
        {
            incarray1[i]="";
            incarray[i]="";
        }


        for(int i=0;i<text1.size();i++) {
            incarray1[i] = text1.get(i);
        }

        for(int i = 0; i < text1.size(); i++) {
            incarray[i] = incarray1[i];
        }

        // incarrayw is rebuilt for display but is not read by the list. paymentdetails later
        // rebuilds it from incarray.
        int co=0;
        for(int j=0;j<incarray1.length;j++)
        {
            if(!incarray1[j].equals(""))
                co+=1;
        }
        incarrayw=new String[co];
        for(int i=0;i<incarray1.length;i++){
            if(!incarray1[i].equals(""))
                incarrayw[i]=incarray1[i];
        }
        // Both branches reload the month with the new flag and update the empty-list message. They
        // differ only in the value of incpo.
        if(text1.size()!=0)
        {
            incpo=1;
            repeating(mon,mon1);
            int c=listView.getCount();
            if(c==0)
                tv.setText("No Entries Yet !!");
            else
                tv.setText("");

        }
        else
        {
            incpo=0;
            repeating(mon,mon1);
            int c=listView.getCount();
            if(c==0)
                tv.setText("No Entries Yet !!");
            else
                tv.setText("");
        }
    }

    @Override
    public void passcheckbox1(ArrayList<String> text2) {
        exppo=1;
        for(int i=0;i<exparray1.length;i++)
        {
            exparray1[i]="";
            exparray[i]="";
        }


        for(int i=0;i<text2.size();i++) {
            exparray1[i] = text2.get(i);
        }

        for(int i = 0; i < text2.size(); i++) {
            exparray[i] = exparray1[i];
        }

        // As with the income filter, exparrayw only mirrors the picks. The list reads exparray and
        // exppo through repeating.
        int co=0;
        for(int j=0;j<exparray1.length;j++)
        {
            if(!exparray1[j].equals(""))
                co+=1;
        }
        exparrayw=new String[co];
        for(int i=0;i<exparray1.length;i++){
            if(!exparray1[i].equals(""))
                exparrayw[i]=exparray1[i];
        }
        if(text2.size()!=0)
        {
            exppo=1;
            repeating(mon,mon1);
            int c=listView.getCount();
            if(c==0)
                tv.setText("No Entries Yet !!");
            else
                tv.setText("");
        }
        else
        {
            exppo=0;
            repeating(mon,mon1);
            int c=listView.getCount();
            if(c==0)
                tv.setText("No Entries Yet !!");
            else
                tv.setText("");

        }
    }
}
