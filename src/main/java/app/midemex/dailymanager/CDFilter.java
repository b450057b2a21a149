/*
 * Shows one account's transactions for a single day as a list with a running balance, optionally
 * limited to a set of selected payment modes. onCreate sizes the shared mode array from the
 * payment mode table, reads which of three origins (day, month or year screen) started it, and
 * loads rows through function_date. The checkbox dialog result in passcheckbox rewrites that array
 * and reloads the list. A confirmed long-press delete in textpassed3 removes the row, renumbers
 * later rows and recomputes their stored balances, reloads, and rewrites the account's CSV export.
 * Tapping a row (cdmonthedit) opens CDentry, and back navigation returns to the origin recorded in
 * count.
 */
package app.midemex.dailymanager;

import android.content.Intent;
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
 * The dialog interfaces are served by the callback methods below; textpassed has an empty body, so
 * calls to it change nothing on this screen.
 */
public class CDFilter extends AppCompatActivity implements DialogDisplay2.OnPassingText2,Checkboxdialog1.Oncheckbox1,dialog_paymentdetails1.OnPassingText {
    //creating variables
    ActionBar actionBar;
    /**
     * databaseHelper is replaced with a new CDdbHelpernew inside every method that reads or
     * writes, so nothing depends on its value between calls.
     */
    CDdbHelpernew databaseHelper,dbhelperiee;
    CDmonthjan adapter;
    ListView listView;
    /**
     * name, jdate, jmonth and jyear identify the account and day being listed and are reused by
     * every reload; monthOrYear and yearName are stored only to be handed back in onBackPressed.
     */
    String name,jdate,jmonth,jyear,monthOrYear,yearName;
    /**
     * array holds the selected payment modes, one slot per mode, with "" marking an empty slot;
     * onCreate replaces these 1000-slot arrays with ones sized to paymentModeCount, and arrayw is
     * a compacted copy used only to build the filter label text.
     */
    String[] array = new String[1000], array1 = new String[1000],arrayw=new String[1000];
    public String[] incarray = new String[1000];
    String[] incarray1 = new String[1000],incarrayw=new String[1000];
    /**
     * incarray, exparray, incpo and exppo come in with the month or year extras and are passed
     * back out unchanged to the month, year and entry screens.
     */
    public String[] exparray = new String[1000];
    String[] exparray1 = new String[1000],exparrayw=new String[1000];
    String selected_month,selected_year;
    /**
     * count is the origin code from extra "oi" that onBackPressed switches on (10, 11, 12);
     * selectedPosition is the long-pressed row read later by textpassed3; paymentModeCount is the
     * number of rows in the payment mode table.
     */
    int count,selectedPosition,paymentModeCount=0;
    public int incpo=0,exppo=0;
    /**
     * pj, ps and pk each keep the "i2" parcelable of the day, month or year path respectively, so
     * the matching one can be sent back on return.
     */
    Parcelable pj,ps,pk;
    Checkboxdialog checkboxdialog;
    TextView messageView,filterLabel;
    /**
     * Set to 1, 2 or 3 according to which of the day, month or year extras was found.
     */
    int monito=0;
    Parcelable cdlist;
    SQLiteDatabase sqLiteDatabase,sqLiteDatabase1,sqLiteDatabasee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cdfilter);

        actionBar = getSupportActionBar();
        // The up arrow reaches onOptionsItemSelected with an id that none of its checks match, so
        // it falls through to onBackPressed.
        actionBar.setDisplayHomeAsUpEnabled(true);

        messageView=(TextView)findViewById(R.id.bv);
        filterLabel=(TextView)findViewById(R.id.gf);
        // "All" is the default label, kept when no origin extras are present.
        filterLabel.setText("All");

       //For counting the number of payment mode available in database
        Paymentmode_db obpaymentmodedb=new Paymentmode_db(this);
        // Counting every payment mode row fixes the array length; with zero modes the arrays are
        // empty and function_date takes its show-all branch, because 0 empty slots equals 0 modes.
        Cursor csp=obpaymentmodedb.getList(obpaymentmodedb.getReadableDatabase());
        if(csp.moveToFirst())
        {
            do {
                paymentModeCount++;
            }while (csp.moveToNext());
        }
        csp.close();

        /*
        paymentModeCount is the payment mode size used for checkbox filtering.
        array1 holds the checkbox selection, which is copied into array.
        */
        array1 = new String[paymentModeCount];
        // Both arrays get the same length and are filled with "" so the equals checks elsewhere
        // never meet an unset slot; with 3 modes each becomes {"", "", ""}.
        array = new String[paymentModeCount];
        for (int i = 0; i < array1.length; i++) {
            array1[i] = "";
            array[i] = "";
        }

        try {
            listView=(ListView)findViewById(R.id.listview2);
            // One adapter instance lives for the whole screen; function_date clears and refills it
            // on each reload instead of creating a new one.
            adapter=new CDmonthjan(this, R.layout.activity_cdmonthact);
            listView.setAdapter(adapter);
            listView.setLongClickable(true);
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                public boolean onItemLongClick(AdapterView<?> parent, View view, int i, long id) {
                    //remembering the long-pressed position for the delete dialog
                    new DialogDisplay2().show(getSupportFragmentManager(), "my_dialog1");
                    // The dialog answers later through textpassed3, which reads this stored
                    // position to find the row to delete.
                    selectedPosition = i;
                    return false;
                }
            });
        }catch (Exception e){}
        try {
            // If the intent carries no extras the dereference throws and the catch skips this
            // path; each of the three paths sits in its own try so a failure in one does not block
            // the others.
            Bundle dateFilter = getIntent().getExtras();
            // The "filterdate" key marks entry from the day screen.
            if (dateFilter.getString("filterdate") !=null) {
                monito=1;
                //getting all values passed by the previous screen
                name = dateFilter.getString("janname");
                jdate = dateFilter.getString("jandate");
                jmonth = dateFilter.getString("janmonth");
                jyear = dateFilter.getString("janyear");
                // for displaying date in header bar
                actionBar.setTitle(jdate + "-" + jmonth + "-" + jyear);
                //to keep track of back button ie where click happen previously
                count = dateFilter.getInt("oi");
                pj = dateFilter.getParcelable("i2");
                // The incoming array replaces the blank one, carrying the mode selection made on
                // the previous screen.
                array = dateFilter.getStringArray("datearray");
                //used for back button
                selected_month=dateFilter.getString("wemonth");
                selected_year=dateFilter.getString("weyear");
                //keeping non empty values in another array for displaying in the filter label
                int count_Array = 0;
                for (int i=0;i<array.length;i++) {
                    if (!array[i].equals("")) {
                        count_Array += 1;
                    }
                }
                arrayw=new String[count_Array];
                // Each chosen mode keeps its own index i, which fits because passcheckbox places
                // chosen modes in the leading slots; {"Cash", "Card", ""} gives arrayw {"Cash",
                // "Card"}.
                for (int i = 0; i<array.length;i++) {
                    if (!array[i].equals("")) {
                        arrayw[i]=array[i];
                    }
                }
                // Arrays.toString renders the label as "[Cash, Card]".
                String s=Arrays.toString(arrayw);
                //if no array have values set TExtview as 'All'
                int count11=0;
                // Counting empty slots decides the label: with 3 modes and one chosen, count11 is
                // 2, which is below 3, so the list is shown; with none chosen, count11 equals 3
                // and "All" is shown.
                for (int i=0;i<paymentModeCount;i++)
                {
                    if (array[i].equals("")){
                        count11=count11+1;
                    }
                }
                if (count11 >= 0 && count11 < paymentModeCount) {
                    filterLabel.setText(s);
                } else if (count11 == paymentModeCount) {
                    filterLabel.setText("All");
                }
                // Loads the day's rows using the selection just read.
                function_date(name, jdate, jmonth, jyear,array);
            }
        } catch (Exception e) {
        }
        try {
            Bundle monthFilter=getIntent().getExtras();
            // "mfilterdate" marks entry from the month screen; if several origin keys are present,
            // the later blocks overwrite the fields and reload again.
            if(monthFilter.getString("mfilterdate")!= null) {
                monito=2;
                //getting all values passed by the previous screen
                name=monthFilter.getString("janname");
                jdate=monthFilter.getString("jandate");
                jmonth=monthFilter.getString("janmonth");
                incarray=monthFilter.getStringArray("cmsinc");
                exparray=monthFilter.getStringArray("cmsexp");
                incpo=monthFilter.getInt("cmsincpo");
                exppo=monthFilter.getInt("cmsexppo");
                //used for back traceing in this 'filters'
                monthOrYear=jmonth;
                jyear=monthFilter.getString("janyear");
                yearName=jyear;

                // The "M: " prefix is what cdmonthedit later compares the title against to report
                // the month origin.
                actionBar.setTitle("M: "+jdate+"-"+jmonth+"-"+jyear);
                count = monthFilter.getInt("oi");
                ps =monthFilter.getParcelable("i2");
                array= monthFilter.getStringArray("datearray");
                // Collecting into a list compacts the non-empty modes regardless of where they
                // sit; its toString gives the same "[Cash, Card]" form as Arrays.toString.
                ArrayList<String> selectedModes=new ArrayList<>();
                for (String mode : array) {
                    if (!mode.equals("")) {
                        selectedModes.add(mode);
                    }
                }
                String sm=selectedModes.toString();
                int count1=0;
                for (int i=0;i<paymentModeCount;i++)
                {
                    if (array[i].equals("")){
                        count1=count1+1;
                    }
                }
                // Same rule as the day path: fewer empty slots than modes shows the list, all
                // slots empty shows "All".
                if(count1>=0 && count1<paymentModeCount) {
                    filterLabel.setText(sm);
                }
                else if(count1==paymentModeCount)
                {
                    filterLabel.setText("All");
                }
                function_date(name, jdate, jmonth, jyear, array);
            }
        }
        catch (Exception e){}


        try {
            Bundle yearFilter=getIntent().getExtras();
            // "yfilterdate" marks entry from the year screen.
            if(yearFilter.getString("yfilterdate")!= null) {
                monito=3;
                //getting all values passed by the previous screen
                name=yearFilter.getString("janname");
                jdate=yearFilter.getString("jandate");
                jmonth=yearFilter.getString("janmonth");
                jyear=yearFilter.getString("janyear");
                incarray=yearFilter.getStringArray("ycmsinc");
                exparray=yearFilter.getStringArray("ycmsexp");
                incpo=yearFilter.getInt("ycmsincpo");
                exppo=yearFilter.getInt("ycmsexppo");

                //used for back traceing in this 'filters'
                monthOrYear=jyear;
                // The "Y: " prefix lets cdmonthedit recognise the year origin from the title.
                actionBar.setTitle("Y: " + jdate + "-" + jmonth + "-" + jyear);
                count = yearFilter.getInt("oi");
                pk =yearFilter.getParcelable("i2");
                array = yearFilter.getStringArray("datearray");
                ArrayList<String> selectedModes=new ArrayList<>();
                for (String mode : array) {
                    if (!mode.equals("")) {
                        selectedModes.add(mode);
                    }
                }
                String sy=selectedModes.toString();
                int count1=0;
                for (int i=0;i<paymentModeCount;i++)
                {
                    if (array[i].equals("")){
                        count1=count1+1;
                    }
                }
                if(count1>=0 && count1<paymentModeCount) {
                    filterLabel.setText(sy);
                }
                else if(count1==paymentModeCount)
                {
                    filterLabel.setText("All");
                }
                function_date(name, jdate, jmonth, jyear, array);
            }
        }
        catch (Exception e){}
        // The count is checked after every origin path has had its chance to load rows, so the
        // message reflects the final list.
        if(listView.getCount()==0)
        {
            messageView.setText("No Results!!");
        }
        else {
            messageView.setText("");
        }
        //restoring the list scroll position
        try {
            Bundle getposition=getIntent().getExtras();
            // Restores the scroll position passed as "parfil"; when that extra is absent the
            // failure is caught and the list stays at the top.
            Parcelable po=getposition.getParcelable("parfil");
            listView.onRestoreInstanceState(po);
        }catch (Exception e){}
    }




    //method for sccessing date value and displaying them based on the condition
    public void function_date (String name,String date,String month,String year,String[] getarray){
        // Counts the empty slots in getarray over paymentModeCount: fewer empties than modes means
        // a filter is active, while all empty means show every row. Both branches read the same
        // day query and build rows the same way; only the filter branch checks the mode.
        try {
            // calculating for getting no of empty charecter in checkboc value
            int paymentSelectedCount=0;
            for (int i=0;i<paymentModeCount;i++){
                if(getarray[i].equals("")){
                    paymentSelectedCount=paymentSelectedCount+1;
                }
            }
            // The running balance starts at zero and adds up only the rows actually shown, so a
            // filtered list gets its own balance rather than the stored one in column 8.
            double ball=0.0;
            //condition for geting records based on payment mode
            if (paymentSelectedCount >= 0 && paymentSelectedCount < paymentModeCount) {
                // Clearing first keeps repeated calls, such as after a delete or a new checkbox
                // choice, from appending duplicates.
                adapter.clear();
                adapter.notifyDataSetChanged();
                databaseHelper = new CDdbHelpernew(this);
                sqLiteDatabase = databaseHelper.getReadableDatabase();
                //getting all values from db and comparing each value to find which are equals to getarray and put that value in view
                Cursor cursor=databaseHelper.getDaydetails(name, date, month, year,sqLiteDatabase);
                if(cursor.moveToFirst()) {
                    // amtPositon advances only when a row is added, so positions stay consecutive
                    // among the shown rows.
                    int amtPositon = 0;
                    do {
                        String trnasPosition = Integer.toString(amtPositon);
                        String transactionNumber = cursor.getString(0);
                        String amt = cursor.getString(6);
                        String type = cursor.getString(5);
                        double dou1 = Double.parseDouble(amt);
                        // "#,###,###.##" groups thousands and drops trailing zeros: 1234567.891
                        // becomes "1,234,567.89" and 1500.0 becomes "1,500".
                        DecimalFormat decimalFormat=new DecimalFormat("#,###,###.##");
                        String dou2=decimalFormat.format(dou1);
                        //get paymentMode from db
                        String paymentModeDb = cursor.getString(7);
                        // Each selected slot is compared in turn; if the same mode sat in two
                        // slots, the row would be added twice and its amount applied to the
                        // balance twice.
                        for (int i=0;i<paymentModeCount;i++) {
                            //if the paymentMode got from db is equal to one of the selected payment modes then do following action
                            if (!getarray[i].equals("") && paymentModeDb.equals(getarray[i])) {
                                String str1=type;
                                double dou=Double.parseDouble(amt);
                                // A type of "Credit", or one containing "C - ", adds to the
                                // balance, while "Debit" or "D - " subtracts; any other type
                                // leaves it unchanged. Credit 500 then Debit 200 shows balances
                                // 500 and 300.
                                if (type.equals("Credit") || str1.contains("C - ")) {
                                    ball=ball+dou;
                                }
                                if (type.equals("Debit") || str1.contains("D - ")) {
                                    ball=ball-dou;
                                }
                                String remark=cursor.getString(9);
                                String tampdou=decimalFormat.format(ball);
                                // dou2 is the row's own formatted amount and tampdou the formatted
                                // running balance after this row.
                                newCDprovider obj = new newCDprovider(trnasPosition, name, date, month, year, type, dou2,tampdou,paymentModeDb,remark,transactionNumber);
                                adapter.add(obj);
                                amtPositon = amtPositon + 1;
                            }
                        }
                    }while (cursor.moveToNext());
                }
                cursor.close();
                // Re-attaching the adapter is needed because textpassed3 sets the adapter to null
                // before calling here.
                listView.setAdapter(adapter);
            }
            //condition for getting all records without any payment mode
            else if (paymentSelectedCount == paymentModeCount) {
                adapter.clear();
                adapter.notifyDataSetChanged();
                databaseHelper = new CDdbHelpernew(this);
                sqLiteDatabase = databaseHelper.getReadableDatabase();
                //getting all values from database and put it into our custom view to desired position without any condition
                Cursor cursor=databaseHelper.getDaydetails(name, date, month, year,sqLiteDatabase);
                if(cursor.moveToFirst()) {
                    int amtPositon = 0;
                    do {
                        String trnasPosition = Integer.toString(amtPositon);
                        String transactionNumber = cursor.getString(0);
                        String amt = cursor.getString(6);
                        String type = cursor.getString(5);
                        double dou1 = Double.parseDouble(amt);
                        DecimalFormat decimalFormat=new DecimalFormat("#,###,###.##");
                        String dou2=decimalFormat.format(dou1);
                        String paymentModeDb = cursor.getString(7);
                        String str1=type;
                        double dou=Double.parseDouble(amt);
                        if (type.equals("Credit") || str1.contains("C - ")) {
                            ball=ball+dou;
                        }
                        if (type.equals("Debit") || str1.contains("D - ")) {
                            ball=ball-dou;
                        }
                        String remark=cursor.getString(9);
                        String tampdou=decimalFormat.format(ball);
                        newCDprovider obj = new newCDprovider(trnasPosition, name, date, month, year, type, dou2, tampdou,paymentModeDb,remark,transactionNumber);
                        adapter.add(obj);
                        amtPositon = amtPositon+ 1;
                    } while (cursor.moveToNext());
                }
                cursor.close();
                listView.setAdapter(adapter);
            }
        }catch (Exception e){}
    }


   //Creating homemenu option
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every branch returns true, so the framework never handles these items any further. The
        // filter item clears adapter_checkbox.selection first, so earlier ticks are not carried
        // into the new dialog.
        int id=item.getItemId();
        if (id==R.id.info)
        {
            InfoDisplay  dialog2=new InfoDisplay();
            dialog2.show(getSupportFragmentManager(),"info");
        }
        else if(id==R.id.home1){
            Intent yearqq1=new Intent(this,MainActivity.class);
            yearqq1.putExtra("yq", "yq");
            // The home item opens MainActivity with the "yq" markers.
            yearqq1.putExtra("yq1", 1);
            startActivity(yearqq1);
        }
        else if (id==R.id.filter){
            adapter_checkbox.selection.clear();
            Checkboxdialog1 dialog1=new Checkboxdialog1();
            dialog1.show(getSupportFragmentManager(),"checkbox");
        }
        else {
            // Any other id, including the toolbar up arrow, is treated as a back press.
            onBackPressed();
        }
        return true;
    }
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.filtermenu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    //overiding backpress of phone
    public void onBackPressed() {
        // The previous screen is started explicitly with the state it needs to rebuild itself, and
        // super is not called. So for a count other than 10, 11 or 12 the back press does nothing,
        // and this activity is not finished when it navigates away.
        if(count==10)
        {
            // Day origin: returns the account name, the day-path parcelable, the mode selection
            // and the month and year that were passed in.
            Intent intent=new Intent(this,CDlistView.class);
            intent.putExtra("hijan4","hijan4");
            intent.putExtra("nameg", name);
            intent.putExtra("cdacn1", pj);
            intent.putExtra("cdarray",array);
            intent.putExtra("wemonth",selected_month);
            intent.putExtra("weyear",selected_year);
            startActivity(intent);
        }
        else if(count==11)
        {
            // Month origin: returns the month and year along with the income and expense arrays
            // received on entry.
            Intent intent=new Intent(this,CDMonthact.class);
            intent.putExtra("mon",monthOrYear);
            intent.putExtra("mon1", yearName);
            intent.putExtra("hija","hija");
            intent.putExtra("named", name);
            intent.putExtra("cda1", ps);
            intent.putExtra("cdqarray1",array);
            intent.putExtra("cmsinc",incarray);
            intent.putExtra("cmsexp",exparray);
            intent.putExtra("cmsincpo",incpo);
            intent.putExtra("cmsexppo",exppo);
            startActivity(intent);

        }
        else if(count==12)
        {
            // Year origin: the year is sent as "monyr", and the marker key "hijayr" carries the
            // value "hija".
            Intent intent=new Intent(this,CDYearact.class);
            intent.putExtra("monyr",monthOrYear);
            intent.putExtra("hijayr","hija");
            intent.putExtra("namedyr", name);
            intent.putExtra("cda1x", pk);
            intent.putExtra("cdqarray2",array);
            intent.putExtra("ycmsinc",incarray);
            intent.putExtra("ycmsexp",exparray);
            intent.putExtra("ycmsincpo",incpo);
            intent.putExtra("ycmsexppo",exppo);
            startActivity(intent);
        }
    }




    /**
     * Layout click handler for a row: highlights it, reads the row's id text, finds the adapter
     * item whose getId matches, and opens CDentry preloaded with that entry and enough state to
     * return here.
     */
    public void cdmonthedit(View v) {
        try {
            RelativeLayout rl = (RelativeLayout) v.findViewById(R.id.relative1);
            rl.setBackgroundColor(Color.parseColor("#fafad2"));
            TextView monthView = (TextView) v.findViewById(R.id.textView31);
            TextView amountView = (TextView) v.findViewById(R.id.textView38);
            TextView categoryView = (TextView) v.findViewById(R.id.textView42);
            TextView typeView = (TextView) v.findViewById(R.id.textView43);
            TextView descriptionView = (TextView) v.findViewById(R.id.textView44);
            TextView idView = (TextView) v.findViewById(R.id.textView40);

            TextView dateView = (TextView) v.findViewById(R.id.textView3);
            TextView yearView = (TextView) v.findViewById(R.id.textView37);


            String monthText = monthView.getText().toString();
            String amountText = amountView.getText().toString();
            String categoryText = categoryView.getText().toString();
            String typeText = typeView.getText().toString();
            String descriptionText = descriptionView.getText().toString();
            String idText = idView.getText().toString();

            // These locals shadow the fields of the same names, so the fields keep the values set
            // in onCreate.
            String jmonth = dateView.getText().toString();
            String jdate = yearView.getText().toString();


            //total number of rows in the list
            int totallist = listView.getCount();

            //getting the values of each row from the adapter
            for (int i = 0; i < listView.getCount(); i++) {
                newCDprovider getcdp = (newCDprovider) adapter.getItem(i);
                String date = getcdp.getDate();
                String month = getcdp.getMonth();
                String year = getcdp.getYear();
                String amount = getcdp.getAmt();
                String accountName = getcdp.getName();
                String cate = getcdp.getCate();
                String mode = getcdp.getType();
                String description = getcdp.getDes();
                String number = getcdp.getNum();

                //if clicked values equal to getting values
                if (getcdp.getId().equals(idText)) {
                    Intent at = new Intent(this, CDentry.class);
                    at.putExtra("filter0h", date);
                    at.putExtra("filter1h", month);
                    at.putExtra("filterhh", year);
                    at.putExtra("filter2h", amount);
                    at.putExtra("filter3h", number);

                    //using for getting image path from database
                    databaseHelper = new CDdbHelpernew(this);
                    sqLiteDatabase = databaseHelper.getWritableDatabase();
                    // The full record is fetched by number and account to get the attachment paths
                    // in columns 12 and 11; when no record is found, "No attachment" and an empty
                    // path are sent instead.
                    Cursor cursor = databaseHelper.getListContents1(number, name, sqLiteDatabase);

                    if (cursor.moveToFirst()) {
                        String imagePath = cursor.getString(12);
                        String realpath = cursor.getString(11);
                        at.putExtra("path1", imagePath);
                        at.putExtra("realpath", realpath);
                    } else {
                        at.putExtra("path1", "No attachment");
                        at.putExtra("realpath", "");
                    }
                    cursor.close();
                    at.putExtra("filter4h", cate);
                    at.putExtra("filter5h", mode);
                    at.putExtra("filter7h", description);
                    at.putExtra("filterjg", name);
                    // The scroll state goes along as "cda" so the list position can be restored
                    // later.
                    Parcelable cga = listView.onSaveInstanceState();
                    at.putExtra("cda", cga);
                    // The same credit test as the balance code chooses credit entry mode; every
                    // other category opens debit entry mode.
                    if (cate.equals("Credit") || cate.contains("C - ")) {
                        at.putExtra("cdvalueff", "creditentry");
                    } else {
                        at.putExtra("cdvalueff", "debitentry");
                    }
                    at.putExtra("filtercount1h", totallist);


                    //back trace
                    if (actionBar.getTitle().equals(date + "-" + month + "-" + year)) {
                        at.putExtra("titlecategory", 15);
                        at.putExtra("m", pj);
                        at.putExtra("wemonth",selected_month);
                        at.putExtra("weyear",selected_year);
                    } else if (actionBar.getTitle().equals("M: " + date + "-" + month + "-" + year)) {
                        at.putExtra("titlecategory", 16);
                        at.putExtra("m", ps);
                    } else if (actionBar.getTitle().equals("Y: " + date + "-" + month + "-" + year)) {
                        at.putExtra("titlecategory", 17);
                        at.putExtra("m", pk);
                    }
                    at.putExtra("pointvalue", 45);
                    //Used for saving the status of the checkbox
                    at.putExtra("datearrayw", array);

                    at.putExtra("cmsinc", incarray);
                    at.putExtra("cmsexp", exparray);
                    at.putExtra("cmsincpo", incpo);
                    at.putExtra("cmsexppo", exppo);

                    startActivity(at);
                }
            }
        }catch (Exception e){}
    }




    /**
     * Delete callback for the row stored in selectedPosition. It refuses rows that are too old,
     * otherwise it deletes, renumbers and rebalances, reloads the list and rewrites the CSV
     * export.
     */
    public void textpassed3(int value) {
        try {
            newCDprovider getcdp = (newCDprovider) adapter.getItem(selectedPosition);
            String accountName = getcdp.getName();
            String number = getcdp.getNum();
            String date = getcdp.getDate();
            String month = getcdp.getMonth();
            String year = getcdp.getYear();
            String deletenumber = number;
            String deletename = accountName;

            //getting the current tran count value for comparing to the delete value

            databaseHelper = new CDdbHelpernew(this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            Cursor cursor1 = databaseHelper.getListContents(deletename, sqLiteDatabase);
            String str = "0";
            // The last row's column 0 is taken as the newest transaction number; an account with
            // no rows keeps "0".
            if (cursor1.moveToLast()) {
                str = cursor1.getString(0);
            }
            cursor1.close();
            int count = Integer.parseInt(str);
            // Only the newest 200 numbers may be deleted: if the last number is 450, compare is
            // 250, so number 250 is refused and 251 is allowed. For an empty account compare is
            // -200.
            int compare = count -200;

            if (Integer.parseInt(deletenumber) <= compare) {
                Toast.makeText(this, "Can't delete this old entry. You can edit the amount as '0'", Toast.LENGTH_LONG).show();

            } else {
                // The same database handle used for the lookup also performs the delete.
                databaseHelper.deleteinformations1(deletenumber, deletename, sqLiteDatabase);
                Toast.makeText(this, "Entry deleted", Toast.LENGTH_SHORT).show();
                // The scroll position is saved before the reload and restored afterwards, so the
                // list does not jump to the top.
                Parcelable p = listView.onSaveInstanceState();
                // Renumbering has to happen before the reload so the list shows the rewritten
                // numbers and balances.
                updateafterdelie(deletenumber, deletename);
                // The adapter is detached and function_date re-attaches it once it has been
                // refilled.
                listView.setAdapter(null);
                function_date(deletename, date, month, year,array);
                //rewriting the exported CSV file of the account
                String csv = deletename + ".csv";
                // The value 0 is PackageManager.PERMISSION_GRANTED; without write permission the
                // export is skipped and the rest of the method still runs.
                if (checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                    File sdCardRoot = Environment.getExternalStorageDirectory();
                    File yourdir = new File(sdCardRoot.getAbsolutePath() + "/Wallet Status/CD Accounts");
                    if (!yourdir.exists()) {
                        yourdir.mkdirs();
                    }
                    File filePath = new File(yourdir, csv);
                    CSVWriter writer = null;
                    Cursor cursor1e = null;
                    try {
                        //Create new file
                        filePath.createNewFile();
                        // FileWriter replaces any existing contents, so the CSV matches the table
                        // after the delete; createNewFile has no effect when the file already
                        // exists.
                        writer = new CSVWriter(new FileWriter(filePath));
                        databaseHelper = new CDdbHelpernew(this);
                        sqLiteDatabasee = databaseHelper.getReadableDatabase();
                        cursor1e = databaseHelper.getListContents(deletename, sqLiteDatabasee);
                        // A header row of the cursor's column names is written first, followed by
                        // 14 columns for each record.
                        writer.writeNext(cursor1e.getColumnNames());
                        if (cursor1e.moveToFirst()) {
                            do {
                                String str1 = cursor1e.getString(0);
                                String str2 = cursor1e.getString(1);
                                String str3 = cursor1e.getString(2);
                                String str4 = cursor1e.getString(3);
                                String str5 = cursor1e.getString(4);
                                String str6 = cursor1e.getString(5);
                                String str7 = cursor1e.getString(6);
                                String str8 = cursor1e.getString(7);
                                String str9 = cursor1e.getString(8);
                                String str10 = cursor1e.getString(9);
                                String str11 = cursor1e.getString(10);
                                String str12 = cursor1e.getString(11);
                                String str13 = cursor1e.getString(12);
                                String str14 = cursor1e.getString(13);

                                writer.writeNext(new String[]{str1, str2, str3, str4, str5, str6, str7, str8, str9, str10, str11, str12, str13, str14});
                            } while (cursor1e.moveToNext());
                        }

                    } catch (Exception ex) {
                        // Export errors are only logged, and the delete that already happened
                        // stays in place.
                        Log.e("Entry", ex.getMessage(), ex);
                    } finally {
                        // The finally block closes the cursor and writer on both the success and
                        // the failure path.
                        if (cursor1e != null) {
                            cursor1e.close();
                        }
                        if (writer != null) {
                            try {
                                writer.close();
                            } catch (Exception ex) {
                                Log.e("Entry", ex.getMessage(), ex);
                            }
                        }
                    }
                }
                listView.onRestoreInstanceState(p);
                // The empty message is recomputed because the deleted row may have been the last
                // one shown.
                if (listView.getCount() == 0) {
                    messageView.setText("No Entries Yet !! ");
                } else {
                    messageView.setText("");
                }
            }
        }catch (Exception e){}
    }




    //updating the tran value af db table of specic name afte deleting value
    public void updateafterdelie(String deletnumber,String name){
        // Renumbering after a delete: every row numbered above the deleted one moves down by one,
        // and its balance is rebuilt from the stored balance of the row just below the deleted
        // number. A deleted number of 0 has no row below it, so that case goes to updatebalie.
        try {
            int deletenumberi = Integer.parseInt(deletnumber);
            int addnumberi = deletenumberi + 1;
            int minsnumberi = deletenumberi - 1;
            double ball = 0;
            databaseHelper = new CDdbHelpernew(this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            Cursor cursor = databaseHelper.getListContents(name, sqLiteDatabase);
            int count = 0;
            // This relies on getListContents returning rows in ascending number order, so row
            // deleted-1 is read and its balance loaded before the later rows.
            if (deletenumberi!=0) {
                if (cursor.moveToFirst()) {
                    do {
                        // The first cursor row is skipped by the count check and never rewritten
                        // here.
                        if (count != 0) {
                            String sai = "0.0";
                            String num = cursor.getString(0);
                            int pos = Integer.parseInt(num);
                            // Example: deleting number 3 loads the stored balance of row 2. Row 4
                            // then becomes number 3 with that balance plus or minus its amount,
                            // and row 5 becomes number 4.
                            if (pos == (minsnumberi)) {
                                ball = Double.parseDouble(cursor.getString(8));
                            } else if ((pos) >= (addnumberi)) {
                                pos = pos - 1;
                                String newNum = Integer.toString(pos);

                                String num1 = cursor.getString(2);
                                String num2 = cursor.getString(3);
                                String num3 = cursor.getString(4);
                                String num4 = cursor.getString(5);
                                String num5 = cursor.getString(6);
                                double Amount = Double.parseDouble(num5);
                                String num6 = cursor.getString(7);
                                String num7 = cursor.getString(8);
                                String num8 = cursor.getString(9);
                                String num9 = cursor.getString(10);
                                String num10 = cursor.getString(11);
                                String num11 = cursor.getString(12);
                                String num12 = cursor.getString(13);

                                //a credit adds the amount to the running balance
                                if (num4.equals("Credit") || num4.contains("C - ")) {
                                    ball = ball + Amount;
                                    sai = Double.toString(ball);
                                }

                                //a debit subtracts the amount from the running balance
                                else if (num4.equals("Debit") || num4.contains("D - ")) {
                                    ball = ball - Amount;
                                    sai = Double.toString(ball);
                                }

                                // The new number and balance are passed first, followed by the
                                // row's current values, including its old number and old balance
                                // in num and num7.
                                databaseHelper.updateinformationsdel(newNum, name, num1, num2, num3, num4, num5, num6, sai, num8, num9, num10, num11, num12, num, name, num1, num2, num3, num4, num5, num6, num7, num8, num9, num10, num11, num12, sqLiteDatabase);
                            }
                        }
                        count = count + 1;
                    } while (cursor.moveToNext());
                }
            }
            //If delete value == 0 then updating balance here
            else {
                updatebalie(name);
            }
            cursor.close();
            // The database and helper are closed here once the renumbering is finished.
            sqLiteDatabase.close();
            databaseHelper.close();
        } catch (Exception e) {
        }
    }


    //updating the balance value and tran number aftr deleting record
    public void updatebalie(String name){
        // Handles deleting number 0: the first cursor row's stored balance (column 8) is the base,
        // and every later row is renumbered down by one with a balance rebuilt from that base.
        // Example: base 100, row 1 credit 50 becomes number 0 with balance 150, then row 2 debit
        // 30 becomes number 1 with balance 120.
        try {
            double tampbal = 0, balan = 0;
            databaseHelper = new CDdbHelpernew(this);
            sqLiteDatabase1 = databaseHelper.getWritableDatabase();
            Cursor cursor = databaseHelper.getListContents(name, sqLiteDatabase1);
            int count = 0;
            if (cursor.moveToFirst()) {
                do {
                    if(count==0)
                    {
                        // The first row supplies only the starting balance and is not rewritten
                        // itself.
                        tampbal=Double.parseDouble(cursor.getString(8));
                    }
                    if (count != 0) {
                        String num = cursor.getString(0);
                        String num1 = cursor.getString(2);
                        String num2 = cursor.getString(3);
                        String num3 = cursor.getString(4);
                        String num4 = cursor.getString(5);
                        String num5 = cursor.getString(6);
                        double Amount = Double.parseDouble(num5);
                        String num6 = cursor.getString(7);
                        String num7 = cursor.getString(8);
                        String num8 = cursor.getString(9);
                        String num9 = cursor.getString(10);
                        String num10 = cursor.getString(11);
                        String num11 = cursor.getString(12);
                        String num12 = cursor.getString(13);
                        int newPos = Integer.parseInt(num);
                        newPos = newPos - 1;
                        String number = Integer.toString(newPos);
                        // The row that becomes number 0 starts from the base; each later row
                        // continues from balan, so rows must come in ascending number order.
                        if (newPos == 0) {
                            if (num4.equals("Credit") || num4.contains("C - ")) {
                                balan = tampbal + Amount;
                                String sai = Double.toString(balan);
                                databaseHelper.updateinformationsdel(number, name, num1, num2, num3, num4, num5, num6, sai, num8, num9, num10, num11, num12, num, name, num1, num2, num3, num4, num5, num6, num7, num8, num9, num10, num11, num12, sqLiteDatabase1);
                            }
                            if (num4.equals("Debit") || num4.contains("D - ")) {
                                balan = tampbal - Amount;
                                String sai = Double.toString(balan);
                                databaseHelper.updateinformationsdel(number, name, num1, num2, num3, num4, num5, num6, sai, num8, num9, num10, num11, num12, num, name, num1, num2, num3, num4, num5, num6, num7, num8, num9, num10, num11, num12, sqLiteDatabase1);
                            }
                        }
                        if (newPos > 0) {
                            if (num4.equals("Credit") || num4.contains("C - ")) {
                                balan = balan + Amount;
                                String sai = Double.toString(balan);
                                databaseHelper.updateinformationsdel(number, name, num1, num2, num3, num4, num5, num6, sai, num8, num9, num10, num11, num12, num, name, num1, num2, num3, num4, num5, num6, num7, num8, num9, num10, num11, num12, sqLiteDatabase1);
                            }
                            if (num4.equals("Debit") || num4.contains("D - ")) {
                                balan = balan - Amount;
                                String sai = Double.toString(balan);
                                databaseHelper.updateinformationsdel(number, name, num1, num2, num3, num4, num5, num6, sai, num8, num9, num10, num11, num12, num, name, num1, num2, num3, num4, num5, num6, num7, num8, num9, num10, num11, num12, sqLiteDatabase1);
                            }
                        }
                    }
                    count = count + 1;
                } while (cursor.moveToNext());
                // Closing happens inside the branch, after the last row has been rewritten.
                cursor.close();
                sqLiteDatabase1.close();
                databaseHelper.close();
            }
        }catch (Exception e){}
    }


    /**
     * Checkbox dialog result: the chosen modes fill the leading slots and the rest are reset to
     * "". With 4 modes and [Cash, Card] the array becomes {"Cash", "Card", "", ""}. The label is
     * rebuilt and the list reloaded using the account and day fields set in onCreate.
     */
    @Override
    //checkbox filter
    public void passcheckbox(ArrayList<String> list) {
        //clearing the arrays and filling them with the list values
        for (int i=0;i<array1.length;i++)
        {
            // Resetting both arrays first keeps earlier selections from surviving past the new
            // list's length.
            array1[i]="";
            array[i]="";
        }
        for (int i=0;i<list.size();i++)
        {
            array1[i]=list.get(i);
        }
        for(int i=0;i<list.size();i++)
        {
            array[i]=array1[i];
        }
        //used forcounts the non empty spaces
        int non_null_array=0;
        for (int i=0;i<array1.length;i++)
        {
            if(!array1[i].equals(""))
            {
                non_null_array=non_null_array+1;
            }
        }
        // The compacted copy keeps each index, which fits because the chosen modes were just
        // placed in the leading slots.
        arrayw=new String[non_null_array];
        for (int i=0;i<array1.length;i++)
        {
            if (!array1[i].equals("")) {
                arrayw[i]=array1[i];
            }
        }
        String marray= Arrays.toString(arrayw);
        // Strips any "null" text that Arrays.toString prints for unset slots; it would also remove
        // those letters from a mode name that contains them.
        marray=marray.replaceAll("null","");
        // An empty selection shows "All", and function_date then takes its show-all branch because
        // every slot is "".
        if(list.size()!=0) {
            filterLabel.setText(marray);
        }
        else {
            filterLabel.setText("All");
        }
        function_date(name, jdate,jmonth, jyear,array);
        // This message text differs from the "No Results!!" that onCreate shows for an empty list.
        if(listView.getCount()==0)
        {
            messageView.setText("No entries found");
        }
        else {
            messageView.setText("");
        }
    }





    @Override
    public void textpassed(String jj) {

    }
    /**
     * Layout click handler: hands the account, the day and the current filter label text (such as
     * "All" or "[Cash, Card]") to dialog_paymentdetails1 as arguments, with the "do1" key as a
     * marker.
     */
    public void paymentdetails(View v){
        dialog_paymentdetails1 dialog_paymentdetails1=new dialog_paymentdetails1();
        Bundle b=new Bundle();
        b.putString("do1","do2");
        b.putString("jhname",name);
        b.putString("hdate",jdate);
        b.putString("hmonth",jmonth);
        b.putString("hyear",jyear);


        String tvvarible=filterLabel.getText().toString();

        b.putString("tvtext",tvvarible);

        dialog_paymentdetails1.setArguments(b);
        dialog_paymentdetails1.show(getSupportFragmentManager(),"paymentdetails");
    }
}
