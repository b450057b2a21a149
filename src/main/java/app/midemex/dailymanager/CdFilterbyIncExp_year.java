/*
 * Shows one account's entries for a chosen year as an income view or an expense view, and can
 * narrow them by payment mode and by income or expense category. onCreate sizes the payment-mode
 * selection from Paymentmode_db, restores saved filters and the spinner choice from intent extras,
 * and fills the year spinner from the account's rows. Picking a year, pressing a type button or
 * receiving a filter choice rebuilds the list, either through function_one or through the type
 * buttons' own copy of its loops. The arrays array, incarray and exparray, with the flags incpo
 * and exppo, hold the filter state that the rebuilds read and that editie passes on to CDentry. A
 * long press followed by the textpassed3 callback deletes a row, renumbers the later rows through
 * updateafterdelie or updatebalie, rebuilds the list and rewrites the account's CSV file.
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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
 * The callbacks split the work: passcheckbox takes chosen payment modes, passcheckbox2 chosen
 * income categories, passcheckbox1 chosen expense categories, and textpassed3 performs the delete
 * for the row pressed last; textpassed does nothing.
 */
public class CdFilterbyIncExp_year extends AppCompatActivity implements DialogDisplay2.OnPassingText2, Checkboxdialog1.Oncheckbox1, Checkboxdialog_incexpcd.Oncheckbox1, Checkboxdialog_incexpcd1.Oncheckbox1, dialog_paymentdetails_cd3.OnPassingText{

    /**
     * Set to 1 whenever the income view is built and to 2 whenever the expense view is built.
     */
    int selectedType = 1;
    /**
     * Spinner items: the "Select year" prompt at position 0, followed by each distinct year found
     * in the account's rows.
     */
    Desc_dapater desc_adapter;
    /**
     * These fields are reassigned by every rebuild and by the delete and edit paths, so each
     * method opens its own helper and database into them before use and closes them afterwards.
     */
    SQLiteDatabase sqLiteDatabase,sqLiteDatabase1,sqLiteDatabasee;
    CDdbHelpernew databaseHelper;
    Spinner spinner;
    /**
     * year holds the spinner's selected text and is the year each rebuild queries; name is the
     * account shown, taken from the intent extras.
     */
    String year, balance, name;
    CDdbHelpernew dbhelperiee;
    /**
     * Holds the rows of the current view; rebuilds clear and refill this one adapter, and
     * textpassed3 and editie read entries from it by position.
     */
    CDdataAdapter entryAdapter;
    String month;
    /**
     * Chooses the view function_one builds: 55 for income, 56 for expense. Any other value,
     * including the default 0 when the intent carries no "yeshnub" extra, leaves the list as it
     * is.
     */
    int numberCode;
    /**
     * Scroll position read from the intent's "yeshtg1" extra and restored after the list is built.
     */
    Parcelable listState;
    TextView emptyText;
    Button incomeButton,expenseButton;
    /**
     * 1 after the income button is pressed, 2 after the expense button; passcheckbox runs the same
     * refresh for either value.
     */
    int clicked;
    ListView listView;
    TextView incselect,expselect;
    TextView selectionText;


    /**
     * List position of the last long-pressed row. textpassed3 reads the entry at this position, so
     * the list must not be rebuilt between the long press and the callback.
     */
    int position1;


    /**
     * Chosen payment modes, packed from index 0 with "" in the remaining slots. onCreate resizes
     * it to paymentModeCount; when every slot is "" no mode filter applies.
     */
    String array[]=new String[1000];
    String array1[]=new String[1000];
    String arrayw[]=new String[1000];

    List<String> list_one=new ArrayList<>();
    /**
     * Chosen income categories packed from index 0 with "" after them; the rebuilds read it only
     * while incpo is 1.
     */
    public String incarray[]=new String[1000];
    String incarray1[]=new String[1000];
    String incarrayw[]=new String[1000];
    /**
     * Chosen expense categories packed from index 0 with "" after them; the rebuilds read it only
     * while exppo is 1.
     */
    public String exparray[]=new String[1000];
    String exparray1[]=new String[1000];
    String exparrayw[]=new String[1000];
    /**
     * 1 while an income category filter is active, 0 otherwise; set by passcheckbox2 or restored
     * from the intent, and read by every income rebuild.
     */
    public int incpo=0;
    /**
     * 1 while an expense category filter is active, 0 otherwise; set by passcheckbox1 or restored
     * from the intent.
     */
    public int exppo=0;

    int defaultType=2;
    /**
     * Number of rows in Paymentmode_db, counted in onCreate. Every loop over array uses it as the
     * bound, so array must have at least this many non-null slots.
     */
    int paymentModeCount=0;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cd_filterby_inc_exp_year);

        // setDisplayHomeAsUpEnabled shows the up arrow; its menu item matches none of the ids
        // handled in onOptionsItemSelected and so falls through to onBackPressed.
        ActionBar actionBar=getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        spinner=(Spinner) findViewById(R.id.spy1);
        desc_adapter = new Desc_dapater(this, R.layout.support_simple_spinner_dropdown_item);
        emptyText=(TextView)findViewById(R.id.bv);
        incomeButton=(Button)findViewById(R.id.inb1);
        expenseButton=(Button)findViewById(R.id.exb1);
        selectionText=(TextView)findViewById(R.id.gf);
        incselect=(TextView)findViewById(R.id.incselect1);
        expselect=(TextView)findViewById(R.id.expselect1);


        // Counts the payment modes one cursor row at a time; the count sizes array and array1
        // below. With no modes the count stays 0 and each rebuild takes the unfiltered branch,
        // because 0 < 0 is false and 0 == 0 is true.
        Paymentmode_db myDb=new Paymentmode_db(this);
        SQLiteDatabase sqLiteDatabase2=myDb.getReadableDatabase();
        Cursor cursor1=myDb.getList(sqLiteDatabase2);
        if (cursor1.moveToFirst()){
            do{
                paymentModeCount++;
            }while (cursor1.moveToNext());

        }
        cursor1.close();
        sqLiteDatabase2.close();
        myDb.close();

        // Every slot starts as "", which the rebuilds read as "no payment-mode filter".
        array1=new String[paymentModeCount];
        array=new String[paymentModeCount];
        for(int i=0;i<array1.length;i++) {
            array1[i]="";
            array[i]="";
        }

        // When the intent has no extras, b1 is null and getString throws; the catch then keeps the
        // empty selection from above and leaves selectionText untouched.
        try {
            Bundle b1=getIntent().getExtras();
            String name1=b1.getString("cdyeshmatmonth");
            // The "cdyeshmatmonth" extra marks an intent that carries earlier filter state; its
            // payment modes, account name, category arrays and flags replace the defaults here.
            if(name1!=null) {
                array = b1.getStringArray("ymesharray");
                name=b1.getString("names");
                actionBar.setTitle(name);
                incarray=b1.getStringArray("yicmsinc");
                exparray=b1.getStringArray("yicmsexp");
                incpo=b1.getInt("yicmsincpo");
                exppo=b1.getInt("yicmsexppo");

                // Counts the chosen modes so arrayw holds only them. Copying by the same index
                // relies on the chosen entries sitting at the front of array, as passcheckbox
                // stores them: with ["Cash","Card",""] the count is 2 and arrayw becomes
                // ["Cash","Card"].
                int count=0;
                for (int i=0;i<array.length;i++){
                    if(!array[i].equals("")){
                        count++;
                    }
                }

                arrayw=new String[count];
                for(int i=0;i<array.length;i++) {
                    if (!array[i].equals("")) {
                        arrayw[i] = array[i];
                    }
                }



                // Arrays.toString produces the bracketed label, for example "[Cash, Card]".
                String selectionString = Arrays.toString(arrayw);
                // count1 counts empty slots. Fewer empty slots than paymentModeCount means at
                // least one mode is chosen, so the chosen list is shown; all slots empty means no
                // filter, so the label reads "All".
                int count1=0;
                for (int i=0;i<paymentModeCount;i++){

                    if(array[i].equals("")){
                        count1++;
                    }
                }

                if((count1>=0 && count1<paymentModeCount)){
                    selectionText.setText(selectionString);
                }
                else if (count1==paymentModeCount){
                    selectionText.setText("All");
                }


            }

            else{
                // Without saved state no mode is chosen, so the label reads "All".
                for(int i=0;i<paymentModeCount;i++){
                    array[i]="";
                }
                selectionText.setText("All");
            }
        }
        catch (Exception ignored){

        }

        try {

            // The adapter is created once here; each rebuild clears and refills it instead of
            // replacing it, so textpassed3 and editie always read the current rows through the
            // same object.
            listView = (ListView) findViewById(R.id.listview2);
            entryAdapter = new CDdataAdapter(CdFilterbyIncExp_year.this, R.layout.activity_cdlist_view);
            listView.setAdapter(entryAdapter);
            listView.setLongClickable(true);

            // A long press only stores the position and opens the confirmation dialog; the delete
            // runs later in textpassed3. Returning false leaves the long press unconsumed.
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    DialogDisplay2 twoButtonsFragment = new DialogDisplay2();
                    twoButtonsFragment.show(getSupportFragmentManager(), "my_dialog1");
                    position1 = position;
                    return false;
                }
            });
        }
        catch (Exception ignored){

        }

        try {
            // The prompt is placed at position 0, which the spinner's selection listener skips.
            desc_adapter.add("Select year");
            desc_adapter.notifyDataSetChanged();
        }
        catch (Exception ignored){}

        {
            try {
                // Fills the spinner with each distinct year from column 4 of the account's rows,
                // in order of first appearance. With year values A, A, B, A the second row is
                // skipped by the previousYear check, B is added, and the last A is found by the
                // scan, giving "Select year", A, B.
                String previousYear = "0";
                year = "0";
                CDdbHelpernew databaseHelper = new CDdbHelpernew(this);
                SQLiteDatabase sqLiteDatabase = databaseHelper.getReadableDatabase();
                Cursor cursor = databaseHelper.getListContents(name ,sqLiteDatabase);
                if (cursor.moveToFirst()) {
                    // The spinner is visible only when the account has rows; with no rows it is
                    // hidden in the else branch below.
                    spinner.setVisibility(View.VISIBLE);
                    do {
                        year = cursor.getString(4);
                        // previousYear holds the previous row's year, so a run of rows with the same
                        // year skips the scan below. The scan still keeps each year only once when
                        // equal years are not adjacent.
                        if (previousYear.equals(year)) {
                        } else {
                            int q = 0;
                            // q counts adapter items equal to this year; a null item throws
                            // NullPointerException, which is caught so the scan goes on to the
                            // next item.
                            for (int k = 0; k < desc_adapter.getCount(); k++) {
                                try {
                                    if (desc_adapter.getItem(k).equals(year)) {
                                        q = q + 1;
                                    }
                                } catch (NullPointerException ignored) {
                                }
                            }
                            if (q == 0) {

                                // Once the prompt above is in place the count is at least 1, so
                                // each new year takes the else branch and is appended.
                                if (desc_adapter.getCount()==0){
                                    desc_adapter.add("Select year");
                                    desc_adapter.notifyDataSetChanged();
                                    year="Select year";
                                }
                                else {
                                    desc_adapter.add(year);
                                    desc_adapter.notifyDataSetChanged();
                                }
                            }
                        }
                        previousYear = year;
                    } while (cursor.moveToNext());
                } else {
                    spinner.setVisibility(View.INVISIBLE);
                }
                cursor.close();
                sqLiteDatabase.close();
                databaseHelper.close();
            } catch (Exception ignored) {
            }
        }
        // The adapter is attached only after it is filled, so the selection calls below index the
        // final list of years.
        spinner.setAdapter(desc_adapter);

        // Applies the saved index "yeshseli" and the saved view code "yeshnub"; the next block may
        // then replace this selection.
        try{
                Bundle b1=getIntent().getExtras();
                String name1=b1.getString("cdyeshmatmonth");
                if(name1!=null) {
                    int u=b1.getInt("yeshseli");
                    spinner.setSelection(u);
                    numberCode=b1.getInt("yeshnub");
                }

        }
        catch (Exception ignored){
            spinner.setSelection(0);
        }

        // The saved year text takes precedence over the saved index when that year is still in the
        // spinner; when it is not, the prompt at position 0 is chosen and the selection listener
        // builds no list.
        try{

                Bundle b1=getIntent().getExtras();
                String name1=b1.getString("cdyeshmatmonth");
                if(name1!=null) {
                    String op = b1.getString("yeshselectedstring");
                        if ((desc_adapter.getPosition(op)) != -1) {
                            spinner.setSelection(desc_adapter.getPosition(op));
                        }
                    else{
                        spinner.setSelection(0);
                    }

                }
        }
        catch (Exception ignored){
            spinner.setSelection(0);
        }


        // Restores the scroll position saved in "yeshtg1"; the selection listener repeats this
        // after each rebuild, once the list holds rows.
        try{
            Bundle b1 = getIntent().getExtras();
            listState=b1.getParcelable("yeshtg1");
            listView.onRestoreInstanceState(listState);

        }catch (Exception ignored){}




        // Choosing any item other than the prompt rebuilds the list for that year with the current
        // view code and payment modes, then shows the empty message if nothing matched. While
        // numberCode is still 0, function_one changes nothing, so the list stays as it was until a
        // type button is pressed.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // year is stored before the position check, so choosing the prompt also stores its
                // text in year, and a type button pressed afterwards queries with that text.
                year=spinner.getItemAtPosition(position).toString();
                if(position!=0){
                    function_one(name,year,numberCode,array);

                    if(listView.getCount()==0){
                        emptyText.setText("No Entries Yet !!");
                    }
                    else{
                        emptyText.setText("");
                    }
                    try{
                        Bundle b1 = getIntent().getExtras();
                        listState=b1.getParcelable("yeshtg1");
                        listView.onRestoreInstanceState(listState);

                    }catch (Exception ignored){}
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Builds the income view inline with the same steps as the numberCode 55 branch of
        // function_one, and also stores clicked and numberCode so later refreshes from the filters
        // keep the income view.
        incomeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                incomeButton.setBackgroundColor(Color.parseColor("#6cbb3c"));
                expenseButton.setBackgroundColor(Color.parseColor("#bcc6cc"));

                clicked=1;
                numberCode=55;
                // nullCount counts empty payment-mode slots. With paymentModeCount 3 and array
                // ["Cash","",""] it is 2, so only rows paid by Cash are listed; with all three
                // slots empty it is 3 and the unfiltered branch below runs.
                int nullCount=0;
                for(int i=0;i<paymentModeCount;i++){
                    if(array[i].equals("")){
                        nullCount++;
                    }
                }

                if((nullCount>=0 && nullCount<paymentModeCount)){

                    selectedType=1;
                    list_one.clear();
                    entryAdapter.clear();
                    entryAdapter.notifyDataSetChanged();
                    // A fresh helper and database are stored in the shared fields for this rebuild
                    // and closed once all twelve months are read.
                    databaseHelper = new CDdbHelpernew(getApplicationContext());
                    sqLiteDatabase = databaseHelper.getReadableDatabase();
                    double total1=0;
                    int l = 0;
                    // Queries each month from "1" to "12" of the stored year, so the rows come out
                    // grouped by month in that order.
                    for (int j = 1; j <=12; j++) {
                        Cursor cursor = databaseHelper.getMonthdetails_sorted(name,Integer.toString(j),year,sqLiteDatabase);
                        if (cursor.moveToFirst()) {
                            do {
                                // number is the row's position in the built list: it starts at "0"
                                // and increases only when a row is added, while id comes from
                                // column 0 of the row.
                                String number = Integer.toString(l);
                                String id = cursor.getString(0);
                                String date = cursor.getString(2);
                                String entryMonth = cursor.getString(3);
                                // This overwrites the field year with each row's column 4, so
                                // after the loop the field holds the last row read.
                                year = cursor.getString(4);
                                String amount = cursor.getString(6);
                                String category = cursor.getString(5);

                                double amt=Double.parseDouble(amount);
                                // The pattern groups thousands and keeps at most two decimals:
                                // 1234.567 is shown as "1,234.57" and 1500 as "1,500".
                                DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                                String amt2=formatter.format(amt);

                                String mode = cursor.getString(7);

                                // A row passes when its mode equals one of the chosen modes; the
                                // "" slots are skipped before the comparison, so they never match.
                                for(int k=0;k<paymentModeCount;k++) {
                                    if (!array[k].equals("") && mode.equals(array[k])) {
                                        double amt1 = Double.parseDouble(amount);
                                        // Income rows are those marked "Credit" or whose category
                                        // starts with "C - ".
                                        if ((category.equals("Credit")) || (category.startsWith("C - "))) {

                                            // With incpo at 1, only income rows whose category equals
                                            // one of the chosen income categories are kept and
                                            // added to the total.
                                            if (incpo == 1) {
                                                // The "" filler slots in incarray never match,
                                                // because a row only gets here when its category is
                                                // "Credit" or starts with "C - ".
                                                for (int d = 0; d < incarray.length; d++) {
                                                    if (category.equals(incarray[d])) {

                                                        // total1 is a running sum, so each row shows the
                                                        // total up to and including itself: amounts of 100
                                                        // then 250.5 show totals "100" and "350.5".
                                                        total1 = total1 + amt1;
                                                        String notes = cursor.getString(9);
                                                        String totalText=formatter.format(total1);

                                                        newCDprovider provider = new newCDprovider(number, name, date, entryMonth, year, category, amt2, totalText, mode, notes, id);
                                                        entryAdapter.add(provider);

                                                        l++;
                                                    }
                                                }

                                            } else {
                                                // With no income category filter, every income row
                                                // that passed the mode check is added and counted.
                                                total1 = total1 + amt1;
                                                String notes = cursor.getString(9);
                                                String totalText=formatter.format(total1);
                                                newCDprovider provider = new newCDprovider(number, name, date, entryMonth, year, category, amt2,totalText,  mode, notes, id);
                                                entryAdapter.add(provider);

                                                l++;
                                            }
                                        }

                                    }
                                }


                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                    }
                    // Attaching the refilled adapter again makes the list show the new rows.
                    listView.setAdapter(entryAdapter);
                    sqLiteDatabase.close();
                    databaseHelper.close();


                }

                else {
                    // With no mode chosen, the same income listing runs without the payment-mode
                    // check, so rows of every mode are listed.
                    if(nullCount==paymentModeCount){

                        selectedType=1;
                        list_one.clear();
                        entryAdapter.clear();
                        entryAdapter.notifyDataSetChanged();
                        databaseHelper = new CDdbHelpernew(getApplicationContext());
                        sqLiteDatabase = databaseHelper.getReadableDatabase();
                        double total1=0;
                        int l = 0;
                        // Same month-by-month query as the filtered branch; total1 and the list
                        // position restart at 0 for this rebuild.
                        for (int j = 1; j <=12; j++) {
                            Cursor cursor = databaseHelper.getMonthdetails_sorted(name,Integer.toString(j),year,sqLiteDatabase);
                            if (cursor.moveToFirst()) {
                                do {
                                    String number = Integer.toString(l);
                                    String id = cursor.getString(0);
                                    String date = cursor.getString(2);
                                    String entryMonth = cursor.getString(3);
                                    year = cursor.getString(4);
                                    String amount = cursor.getString(6);
                                    String category = cursor.getString(5);

                                    double amt=Double.parseDouble(amount);
                                    DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                                    String amt2=formatter.format(amt);

                                    String mode = cursor.getString(7);

                                        double amt1 = Double.parseDouble(amount);
                                        if ((category.equals("Credit")) || (category.startsWith("C - "))) {

                                            // The category filter applies as in the filtered
                                            // branch: with incarray holding only "C - Salary", a
                                            // "Credit" row is dropped and a "C - Salary" row of
                                            // 1500 adds 1500 to the total.
                                            if (incpo == 1) {
                                                for (int d = 0; d < incarray.length; d++) {
                                                    if (category.equals(incarray[d])) {

                                                        total1 = total1 + amt1;
                                                        String notes = cursor.getString(9);
                                                        String totalText=formatter.format(total1);

                                                        newCDprovider provider = new newCDprovider(number, name, date, entryMonth, year, category, amt2, totalText, mode, notes, id);
                                                        entryAdapter.add(provider);

                                                        l++;
                                                    }
                                                }

                                            } else {
                                                total1 = total1 + amt1;
                                                String notes = cursor.getString(9);
                                                String totalText=formatter.format(total1);
                                                newCDprovider provider = new newCDprovider(number, name, date, entryMonth, year, category,  amt2, totalText,  mode, notes, id);
                                                entryAdapter.add(provider);

                                                l++;
                                            }
                                        }


                                } while (cursor.moveToNext());
                            }
                            cursor.close();
                        }
                        listView.setAdapter(entryAdapter);
                        sqLiteDatabase.close();
                        databaseHelper.close();



                    }
                }


                // Shows the empty message when the rebuilt list has no rows.
                if(listView.getCount()==0){
                    emptyText.setText("No Entries Yet !!");
                }
                else{
                    emptyText.setText("");
                }




            }
        });


        // Builds the expense view the same way as the income button, storing clicked 2 and
        // numberCode 56 so filter refreshes keep the expense view.
        expenseButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                incomeButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
                expenseButton.setBackgroundColor(Color.parseColor("#f88017"));

                clicked=2;
                numberCode=56;
                // The same payment-mode test as the income button: any chosen mode filters by
                // mode, none chosen lists every expense row.
                int nullCount=0;
                for(int i=0;i<paymentModeCount;i++){
                    if(array[i].equals("")){
                        nullCount++;
                    }
                }

                if((nullCount>=0 && nullCount<paymentModeCount)){

                    selectedType=2;
                    list_one.clear();
                    entryAdapter.clear();
                    entryAdapter.notifyDataSetChanged();
                    databaseHelper = new CDdbHelpernew(getApplicationContext());
                    sqLiteDatabase = databaseHelper.getReadableDatabase();

                    int l = 0;
                    // total restarts at 0 for each rebuild and sums only the rows added, in month
                    // order.
                    double total=0;
                    for (int j = 1; j <=12; j++) {
                        Cursor cursor = databaseHelper.getMonthdetails_sorted(name,Integer.toString(j), year, sqLiteDatabase);
                        if (cursor.moveToFirst()) {
                            do {
                                String number = Integer.toString(l);
                                String id = cursor.getString(0);
                                String date = cursor.getString(2);
                                String entryMonth = cursor.getString(3);
                                year = cursor.getString(4);
                                String amount = cursor.getString(6);
                                String category = cursor.getString(5);

                                // The displayed amount is formatted on its own; the running total
                                // beside it is formatted separately from total.
                                double amt=Double.parseDouble(amount);
                                DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                                String amt2=formatter.format(amt);

                                String mode = cursor.getString(7);

                                // A row passes only when its column 7 mode equals one of the
                                // non-empty chosen modes.
                                for(int k=0;k<paymentModeCount;k++) {
                                    if (!array[k].equals("") && mode.equals(array[k])) {
                                        double amt1 = Double.parseDouble(amount);
                                        // Expense rows are those marked "Debit" or whose category
                                        // starts with "D - ".
                                        if ((category.equals("Debit")) || (category.startsWith("D - "))) {


                                            // With exppo at 1, only expense rows whose category equals
                                            // one of the chosen expense categories are kept and
                                            // added to the total.
                                            if (exppo == 1) {
                                                // The "" filler slots in exparray never match,
                                                // because a row only gets here when its category is
                                                // "Debit" or starts with "D - ".
                                                for (int s = 0; s < exparray.length; s++) {
                                                    if (category.equals(exparray[s])) {
                                                        total = total + amt1;
                                                        String note=cursor.getString(9);
                                                        String totalText=formatter.format(total);

                                                        newCDprovider provider = new newCDprovider(number, name, date, entryMonth, year, category, amt2, totalText, mode, note, id);
                                                        entryAdapter.add(provider);
                                                        l++;
                                                    }
                                                }

                                            } else {
                                                // With no expense category filter, every expense row
                                                // that passed the mode check is added: debits of 40
                                                // and 60 show totals "40" and "100".
                                                total = total + amt1;
                                                String note=cursor.getString(9);
                                                String totalText=formatter.format(total);
                                                newCDprovider provider = new newCDprovider(number, name, date, entryMonth, year, category, amt2, totalText, mode, note, id);
                                                entryAdapter.add(provider);
                                                l++;
                                            }

                                        }
                                    }
                                }

                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                    }
                    listView.setAdapter(entryAdapter);
                    sqLiteDatabase.close();
                    databaseHelper.close();
                }
                else{
                    // With no mode chosen, the expense listing runs without the mode check.
                    if(nullCount==paymentModeCount){


                        selectedType=2;
                        list_one.clear();
                        entryAdapter.clear();
                        entryAdapter.notifyDataSetChanged();
                        databaseHelper = new CDdbHelpernew(getApplicationContext());
                        sqLiteDatabase = databaseHelper.getReadableDatabase();

                        int l = 0;
                        double total=0;
                        // Same twelve month queries; total and the list position start again at 0.
                        for (int j = 1; j <=12; j++) {
                            Cursor cursor = databaseHelper.getMonthdetails_sorted(name,Integer.toString(j), year, sqLiteDatabase);
                            if (cursor.moveToFirst()) {
                                do {
                                    String number = Integer.toString(l);
                                    String id = cursor.getString(0);
                                    String date = cursor.getString(2);
                                    String entryMonth = cursor.getString(3);
                                    year = cursor.getString(4);
                                    String amount = cursor.getString(6);
                                    String category = cursor.getString(5);

                                    double amt=Double.parseDouble(amount);
                                    DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                                    String amt2=formatter.format(amt);

                                    String mode = cursor.getString(7);


                                    double amt1 = Double.parseDouble(amount);
                                    if ((category.equals("Debit")) || (category.startsWith("D - "))) {


                                        // Category filtering works as in the filtered branch, with
                                        // exppo and exparray in place of incpo and incarray.
                                        if (exppo == 1) {
                                            for (int s = 0; s < exparray.length; s++) {
                                                if (category.equals(exparray[s])) {
                                                    total = total + amt1;
                                                    String note=cursor.getString(9);
                                                    String totalText=formatter.format(total);

                                                    newCDprovider provider = new newCDprovider(number, name, date, entryMonth, year, category, amt2, totalText, mode, note, id);
                                                    entryAdapter.add(provider);
                                                    l++;
                                                }
                                            }

                                        } else {
                                            total = total + amt1;
                                            String note=cursor.getString(9);
                                            String totalText=formatter.format(total);
                                            newCDprovider provider = new newCDprovider(number, name, date, entryMonth, year, category, amt2, totalText, mode, note, id);
                                            entryAdapter.add(provider);
                                            l++;
                                        }


                                    }


                                } while (cursor.moveToNext());
                            }
                            cursor.close();
                        }
                        listView.setAdapter(entryAdapter);
                        sqLiteDatabase.close();
                        databaseHelper.close();
                    }

                }

                // Shows the empty message when the rebuilt list has no rows.
                if(listView.getCount()==0){
                    emptyText.setText("No Entries Yet !!");
                }
                else{
                    emptyText.setText("");
                }


            }
        });

        incselect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The checkbox selection is shared through adapter_checkbox, so it is emptied
                // before each filter dialog is shown.
                adapter_checkbox.selection.clear();
                Checkboxdialog_incexpcd checkboxdialog = new Checkboxdialog_incexpcd();
                checkboxdialog.show(getSupportFragmentManager(), "checkbox");
            }
        });


        expselect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                adapter_checkbox.selection.clear();
                // Opens the expense-category dialog under the same "checkbox" tag as the
                // income-category dialog.
                Checkboxdialog_incexpcd1 checkboxdialog1 = new Checkboxdialog_incexpcd1();
                checkboxdialog1.show(getSupportFragmentManager(), "checkbox");
            }
        });



    }



    /**
     * Rebuilds the list for the given year: numberCode 55 lists income rows, 56 lists expense
     * rows, and any other value returns with the list unchanged. When at least one of the first
     * paymentModeCount slots of array is non-empty, only rows with a chosen mode are kept;
     * otherwise every mode is kept. incpo and exppo with incarray and exparray then narrow the
     * rows by category, and each kept row carries its formatted amount and the running total so
     * far.
     */
    public void function_one(String name,String year,int numberCode,String[] array){

        // The count of empty slots picks the branch; with paymentModeCount 0 it is 0, so the first
        // test 0 < 0 fails and the second test 0 == 0 runs the unfiltered listing.
        int nullCount=0;
        for(int i=0;i<paymentModeCount;i++){
            if(array[i].equals("")){
                nullCount++;
            }
        }

        // total serves the expense branch; the income branch keeps its own total1.
        double total=0;
        if(numberCode==55){
            // The chosen view's button gets its highlight color and the other button gets #bcc6cc,
            // the same inactive color the type buttons use.
            incomeButton.setBackgroundColor(Color.parseColor("#6cbb3c"));
            expenseButton.setBackgroundColor(Color.parseColor("#bcc6cc"));

            if((nullCount>=0 && nullCount<paymentModeCount)){
                selectedType=1;
                list_one.clear();
                entryAdapter.clear();
                entryAdapter.notifyDataSetChanged();
                databaseHelper = new CDdbHelpernew(getApplicationContext());
                sqLiteDatabase = databaseHelper.getReadableDatabase();

                double total1=0;
                int l = 0;
                // Twelve queries, one per month of the given year, fill the adapter in month
                // order.
                for (int j = 1; j <=12; j++) {
                    Cursor cursor = databaseHelper.getMonthdetails_sorted(name,Integer.toString(j), year, sqLiteDatabase);
                    if (cursor.moveToFirst()) {
                        do {
                            String number = Integer.toString(l);
                            String id = cursor.getString(0);
                            String date = cursor.getString(2);
                            String entryMonth = cursor.getString(3);
                            // year here is the parameter, so reading column 4 into it leaves the
                            // field unchanged.
                            year = cursor.getString(4);
                            String amount = cursor.getString(6);
                            String category = cursor.getString(5);

                            double amt=Double.parseDouble(amount);
                            DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                            String amt2=formatter.format(amt);

                            String mode = cursor.getString(7);

                            // k2 walks the chosen modes; a row paid with a mode that was not
                            // chosen adds nothing.
                            for(int k2=0;k2<paymentModeCount;k2++) {
                                if (!array[k2].equals("") && mode.equals(array[k2])) {
                                    double amt1 = Double.parseDouble(amount);
                                    if ((category.equals("Credit")) || (category.startsWith("C - "))) {
                                        // With incpo at 1 and incarray holding "C - Salary" and "C
                                        // - Bonus", a row of "C - Bonus" for 300 is kept and
                                        // raises total1 by 300, while a plain "Credit" row is
                                        // dropped.
                                        if (incpo == 1) {
                                            for (int d = 0; d < incarray.length; d++) {
                                                if (category.equals(incarray[d])) {
                                                    total1 = total1 + amt1;
                                                    String note=cursor.getString(9);
                                                    String totalText=formatter.format(total1);

                                                    newCDprovider provider = new newCDprovider(number, name, date, entryMonth,  year, category,
                                                            amt2, totalText, mode, note, id);
                                                    entryAdapter.add(provider);
                                                    l++;
                                                }
                                            }

                                        } else {
                                            total1 = total1 + amt1;
                                            String note=cursor.getString(9);
                                            String totalText=formatter.format(total1);

                                            newCDprovider provider = new newCDprovider(number, name, date, entryMonth,  year,
                                                    category,  amt2, totalText,  mode, note, id);
                                            entryAdapter.add(provider);
                                            l++;
                                        }
                                    }

                                }
                            }

                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
                // Attaching the refilled adapter again makes the list show the new rows; the
                // caller sets the empty message afterwards.
                listView.setAdapter(entryAdapter);
                sqLiteDatabase.close();
                databaseHelper.close();


            }
            else{
                // No mode chosen: the same income listing without the mode check.
                if(nullCount==paymentModeCount){
                    selectedType=1;
                    list_one.clear();
                    entryAdapter.clear();
                    entryAdapter.notifyDataSetChanged();
                    databaseHelper = new CDdbHelpernew(getApplicationContext());
                    sqLiteDatabase = databaseHelper.getReadableDatabase();
                    int l=0;
                    double total1=0;
                    // Each month's cursor is closed before the next month is queried.
                    for (int j = 1; j <=12; j++) {
                        Cursor cursor = databaseHelper.getMonthdetails_sorted(name,Integer.toString(j), year, sqLiteDatabase);
                        if (cursor.moveToFirst()) {
                            do {
                                String number = Integer.toString(l);
                                String id = cursor.getString(0);
                                String date = cursor.getString(2);
                                String entryMonth = cursor.getString(3);
                                year = cursor.getString(4);
                                String amount = cursor.getString(6);
                                String category = cursor.getString(5);

                                double amt=Double.parseDouble(amount);
                                DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                                String amt2=formatter.format(amt);

                                String mode = cursor.getString(7);


                                double amt1 = Double.parseDouble(amount);
                                // Income rows are those marked "Credit" or whose category starts
                                // with "C - "; the others are skipped in this view.
                                if ((category.equals("Credit")) || (category.startsWith("C - "))) {
                                    if (incpo == 1) {
                                        for (int d = 0; d < incarray.length; d++) {
                                            if (category.equals(incarray[d])) {
                                                total1 = total1 + amt1;
                                                String note=cursor.getString(9);
                                                String totalText=formatter.format(total1);

                                                newCDprovider provider = new newCDprovider(number, name, date, entryMonth,  year, category,
                                                        amt2, totalText, mode, note, id);
                                                entryAdapter.add(provider);
                                                l++;
                                            }
                                        }

                                    } else {
                                        // Without a category filter, each income row is added and
                                        // counted in total1.
                                        total1 = total1 + amt1;
                                        String note=cursor.getString(9);
                                        String totalText=formatter.format(total1);

                                        newCDprovider provider = new newCDprovider(number, name, date, entryMonth,  year, category,
                                                amt2, totalText, mode, note, id);
                                        entryAdapter.add(provider);
                                        l++;
                                    }
                                }




                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                    }
                    listView.setAdapter(entryAdapter);
                    sqLiteDatabase.close();
                    databaseHelper.close();


                }
            }

        }


        else if(numberCode==56){
            // Expense view: the same structure as the income branch, using "Debit" or "D - "
            // categories, exppo and exparray.
            incomeButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
            expenseButton.setBackgroundColor(Color.parseColor("#f88017"));

            if((nullCount>=0 && nullCount<paymentModeCount)){

                selectedType=2;
                list_one.clear();
                entryAdapter.clear();
                entryAdapter.notifyDataSetChanged();
                databaseHelper = new CDdbHelpernew(getApplicationContext());
                sqLiteDatabase = databaseHelper.getReadableDatabase();

                int l = 0;
                // Months "1" to "12" are queried in turn, so the running total follows month
                // order.
                for (int j = 1; j <=12; j++) {
                    Cursor cursor = databaseHelper.getMonthdetails_sorted(name,Integer.toString(j), year, sqLiteDatabase);
                    if (cursor.moveToFirst()) {
                        do {
                            String number = Integer.toString(l);
                            String id = cursor.getString(0);
                            String date = cursor.getString(2);
                            String entryMonth = cursor.getString(3);
                            year = cursor.getString(4);
                            String amount = cursor.getString(6);
                            String category = cursor.getString(5);

                            double amt=Double.parseDouble(amount);
                            DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                            String amt2=formatter.format(amt);

                            String mode = cursor.getString(7);

                            // As in the income branch, only rows whose mode equals a chosen mode
                            // go on to the category checks.
                            for(int k2=0;k2<paymentModeCount;k2++) {
                                if (!array[k2].equals("") && mode.equals(array[k2])) {
                                    double amt1 = Double.parseDouble(amount);
                                    if ((category.equals("Debit")) || (category.startsWith("D - "))) {

                                        // With exppo at 1, a "D - Rent" row of 800 is kept only
                                        // when exparray contains "D - Rent"; the total then grows
                                        // by 800.
                                        if (exppo == 1) {
                                            for (int s = 0; s < exparray.length; s++) {
                                                if (category.equals(exparray[s])) {
                                                    total = total + amt1;
                                                    String note=cursor.getString(9);
                                                    String totalText=formatter.format(total);

                                                    newCDprovider provider = new newCDprovider(number, name, date, entryMonth,  year, category,
                                                            amt2, totalText, mode, note, id);
                                                    entryAdapter.add(provider);
                                                    l++;
                                                }
                                            }

                                        } else {
                                            // Without a category filter, every expense row that
                                            // passed the mode check is counted.
                                            total = total + amt1;
                                            String note=cursor.getString(9);
                                            String totalText=formatter.format(total);
                                            newCDprovider provider = new newCDprovider(number, name, date, entryMonth,  year, category,
                                                    amt2, totalText, mode, note, id);
                                            entryAdapter.add(provider);
                                            l++;
                                        }

                                    }
                                }
                            }


                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
                listView.setAdapter(entryAdapter);
                sqLiteDatabase.close();
                databaseHelper.close();
            }
            else{
                // No mode chosen: the expense listing without the mode check.
                if(nullCount==paymentModeCount){

                    selectedType=2;
                    list_one.clear();
                    entryAdapter.clear();
                    entryAdapter.notifyDataSetChanged();
                    databaseHelper = new CDdbHelpernew(getApplicationContext());
                    sqLiteDatabase = databaseHelper.getReadableDatabase();

                    int l = 0;
                    // The list position l and the running total start at 0 for this rebuild.
                    for (int j = 1; j <=12; j++) {
                        Cursor cursor = databaseHelper.getMonthdetails_sorted(name,Integer.toString(j), year, sqLiteDatabase);
                        if (cursor.moveToFirst()) {
                            do {
                                String number = Integer.toString(l);
                                String id = cursor.getString(0);
                                String date = cursor.getString(2);
                                String entryMonth = cursor.getString(3);
                                year = cursor.getString(4);
                                String amount = cursor.getString(6);
                                String category = cursor.getString(5);

                                double amt=Double.parseDouble(amount);
                                DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                                String amt2=formatter.format(amt);

                                String mode = cursor.getString(7);


                                double amt1 = Double.parseDouble(amount);
                                // Expense rows are those marked "Debit" or whose category starts
                                // with "D - ".
                                if ((category.equals("Debit")) || (category.startsWith("D - "))) {

                                    if (exppo == 1) {
                                        for (int s = 0; s < exparray.length; s++) {
                                            if (category.equals(exparray[s])) {
                                                total = total + amt1;
                                                String note=cursor.getString(9);
                                                String totalText=formatter.format(total);

                                                newCDprovider provider = new newCDprovider(number, name, date, entryMonth,  year, category,
                                                        amt2, totalText, mode, note, id);
                                                entryAdapter.add(provider);
                                                l++;
                                            }
                                        }

                                    } else {
                                        total = total + amt1;
                                        String note=cursor.getString(9);
                                        String totalText=formatter.format(total);
                                        newCDprovider provider = new newCDprovider(number, name, date, entryMonth,  year, category,
                                                amt2, totalText, mode, note, id);
                                        entryAdapter.add(provider);
                                        l++;
                                    }

                                }




                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                    }
                    // Attaching the refilled adapter again makes the list show the new rows.
                    listView.setAdapter(entryAdapter);
                    sqLiteDatabase.close();
                    databaseHelper.close();



                }
            }

        }


    }



    /**
     * Opens NewcdReports with the account name instead of calling super, so this screen is not
     * finished here; "august" carries a fixed marker value.
     */
    @Override
    public void onBackPressed() {
        Intent i5=new Intent(this,NewcdReports.class);
        i5.putExtra("august","yq");
        i5.putExtra("selectedstring",name);
        startActivity(i5);

    }


    /**
     * Receives the chosen payment modes, packs them from index 0 into array1 and array with ""
     * after them, updates the label and rebuilds the current view. The list must hold at most
     * paymentModeCount entries, the size of both arrays.
     */
    @Override
    public void passcheckbox(ArrayList<String> array1_parcel) {


        // Clearing first drops choices from an earlier call: with modes Cash, Card and Bank and a
        // new choice of Card alone, array becomes ["Card","",""].
        for(int i=0;i<array1.length;i++) {
            array1[i]="";
            array[i]="";
        }

        for(int i=0;i<array1_parcel.size();i++){
            array1[i] = array1_parcel.get(i);
        }

        for(int i=0;i<array1_parcel.size();i++){
            array[i] = array1[i];
        }
        // arrayw is sized to the chosen entries and filled by index, which works because the loops
        // above put them at the front.
        int count=0;
        for (int i=0;i<array1.length;i++){
            if(!array1[i].equals("")){
                count++;
            }
        }
        arrayw=new String[count];
        for(int i=0;i<array1.length;i++) {
            if(!array1[i].equals("")) {
                arrayw[i] = array1[i];
            }

        }

        // Unset slots would print as "null"; replaceAll strips that text from the label.
        String selectionString = Arrays.toString(arrayw);
        String selectionString1 = selectionString.replaceAll("null","");

        // An empty choice means no mode filter, shown as "All".
        if (array1_parcel.size() !=0) {
            selectionText.setText(selectionString1);
        }
        else{
            selectionText.setText("All");
        }


            // Both branches rebuild with the stored numberCode; when no type button has been
            // pressed and no code was restored, numberCode is 0 and the list is left as it is.
            if (clicked == 1) {
                function_one(name,year,numberCode,array1);

                if(listView.getCount()==0){
                    emptyText.setText("No Entries Yet !!");
                }
                else{
                    emptyText.setText("");
                }
            }

            else {
                function_one(name,year,numberCode,array1);

                if(listView.getCount()==0){
                    emptyText.setText("No Entries Yet !!");
                }
                else{
                    emptyText.setText("");
                }
            }




    }





    /**
     * Handles the toolbar items: the info dialog, the payment-mode filter dialog and a jump to
     * MainActivity, while any other item, such as the up arrow, goes back through onBackPressed.
     * It returns true for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        int id = item.getItemId();

        if (id == R.id.info) {
            InfoDisplay twoButtonsFragment = new InfoDisplay();
            twoButtonsFragment.show(getSupportFragmentManager(), "info");


        }
        else if (id == R.id.filter) {
            // Empties the shared checkbox selection before the payment-mode filter opens; the
            // choice comes back through passcheckbox.
            adapter_checkbox.selection.clear();
            Checkboxdialog1 checkboxdialog = new Checkboxdialog1();
            checkboxdialog.show(getSupportFragmentManager(), "checkbox");

        }


        else if(id == R.id.home1){
            Intent i1=new Intent(this,MainActivity.class);
            startActivity(i1);

        }
        else{
            onBackPressed();

        }

        return true;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the filtermenu items whose ids onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.filtermenu, menu);
        return super.onCreateOptionsMenu(menu);

    }


    /**
     * Required by an implemented interface; the text passed here is not used.
     */
    @Override
    public void textpassed(String text) {

    }

    /**
     * Deletes the entry last long-pressed, unless it is one of the older rows, then renumbers the
     * rows after it, rebuilds the list at its old scroll position and rewrites the account's CSV
     * export. count5 is not read, and any exception ends the whole step without a message.
     */
    @Override
    public void textpassed3(int count5) {
        try {
            newCDprovider provider = (newCDprovider) entryAdapter.getItem(position1);
            // name here is the entry's account name, and it shadows the field for the rest of this
            // method.
            String name = provider.getName();
            String num = provider.getNum();

            databaseHelper = new CDdbHelpernew(this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            Cursor cursor2 = databaseHelper.getListContents(name, sqLiteDatabase);
            // lastrow is column 0 of the last row returned for the account, or "0" when the
            // account has no rows.
            String lastrow;
            if(cursor2.moveToLast()){
                lastrow = cursor2.getString(0);
            }
            else{
                lastrow = "0";
            }
            cursor2.close();

            // Only entries above the last row number minus 200 may be deleted: with a last row of
            // 450, lsos is 250, so entry 250 is refused and entry 251 is deleted. With no rows,
            // lsos is -200.
            int lsos = Integer.parseInt(lastrow) - 200;


            if (Integer.parseInt(num) <= lsos) {
                Toast.makeText(this, "Can't delete this old entry. You can edit the amount as '0'", Toast.LENGTH_LONG).show();
                sqLiteDatabase.close();
                databaseHelper.close();
            }


            else {
                // Order matters: delete first, then renumber the later rows and recompute their
                // balances, then rebuild so the list reads the renumbered rows.
                databaseHelper.deleteinformations1(num, name, sqLiteDatabase);
                sqLiteDatabase.close();
                databaseHelper.close();
                Toast.makeText(this, "Entry deleted", Toast.LENGTH_SHORT).show();

                        try {
                            // The scroll state is captured before the adapter is detached and
                            // restored after function_one refills the list.
                            Parcelable listState = listView.onSaveInstanceState();
                            updateafterdelie(num, name);

                            listView.setAdapter(null);
                            function_one(name,year,numberCode,array);
                            listView.onRestoreInstanceState(listState);

                            if (listView.getCount() == 0) {
                                emptyText.setText("No Entries Yet !! ");
                            } else {
                                emptyText.setText("");
                            }

                            // The export runs only when the rebuilt list still shows rows, and the
                            // file then holds every row of the account, not only the filtered
                            // ones.
                            if (listView.getCount() != 0) {
                                String csv = name + ".csv";
                                if (checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    // The file goes under the external storage root in "Wallet
                                    // Status/CD Accounts", named after the account, and only when
                                    // write permission is granted; without it nothing is exported.
                                    File root = Environment.getExternalStorageDirectory();
                                    File folder = new File(root.getAbsolutePath() + "/Wallet Status/CD Accounts");
                                    if (!folder.exists()) {
                                        folder.mkdirs();
                                    }
                                    File file = new File(folder, csv);
                                    CSVWriter csvWrite = null;
                                    try {
                                        // FileWriter without append replaces any earlier contents,
                                        // so each export rewrites the whole file.
                                        file.createNewFile();
                                        csvWrite = new CSVWriter(new FileWriter(file));
                                        databaseHelper = new CDdbHelpernew(this);
                                        sqLiteDatabasee = databaseHelper.getReadableDatabase();


                                        Cursor curCSV = databaseHelper.getListContents(name, sqLiteDatabasee);
                                        // The first CSV line holds the cursor's column names; each
                                        // following line holds columns 0 to 13 of one row.
                                        csvWrite.writeNext(curCSV.getColumnNames());

                                        if (curCSV.moveToFirst()) {
                                            do {
                                                String arrStr[] =
                                                        {curCSV.getString(0),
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
                                                                curCSV.getString(13),
                                                        };
                                                csvWrite.writeNext(arrStr);
                                            } while (curCSV.moveToNext());
                                            // Here the writer and cursor are closed when the
                                            // account has rows.
                                            csvWrite.close();
                                            curCSV.close();
                                        }
                                    } catch (Exception sqlEx) {
                                        // A failure is logged, the writer is closed if it was
                                        // opened, and the helper is closed in finally.
                                        Log.e("Entry", sqlEx.getMessage(), sqlEx);
                                        if (csvWrite != null) {
                                            try {
                                                csvWrite.close();
                                            } catch (Exception closeEx) {
                                            }
                                        }
                                    } finally {
                                        databaseHelper.close();
                                    }
                                }
                            }

                        } catch (Exception ignored) {
                        }

            }
        }
        catch (Exception ignored){}

    }

    /**
     * After row num1 of account name1 is deleted, shifts each later row down by one and recomputes
     * its running balance, starting from the balance of row num1 - 1. When num1 is 0 there is no
     * earlier row, so updatebalie does the work instead. It relies on the cursor returning rows in
     * ascending row number, so each balance builds on the one before it; any parse or database
     * error ends the pass silently.
     */
    public void updateafterdelie( String num1, String name1){
        try {
            // numb is the first row number to shift, and numbe is the row whose balance seeds the
            // pass.
            int num = Integer.parseInt(num1);
            int numb = num + 1;
            int numbe = num - 1;
            double balance_inner = 0.0;





            databaseHelper = new CDdbHelpernew(this);
            sqLiteDatabase =databaseHelper.getReadableDatabase();
            Cursor cursor = databaseHelper.getListContents(name1,sqLiteDatabase);
            if(num != 0) {
                int k = 0;
                // k counts rows read; the first row returned is not used.
                if (cursor.moveToFirst()) {
                    do {
                        if (k != 0) {
                            String balance = "0.0";
                            String row_residue = cursor.getString(0);
                            int row_no_db = Integer.parseInt(row_residue);
                            // Worked case, deleting row 2: row 1 supplies a balance of 500; row 3,
                            // a credit of 100, becomes row 2 with balance 600.0; row 4, a debit of
                            // 50, becomes row 3 with balance 550.0.
                            if (row_no_db == numbe) {
                                balance_inner = Double.parseDouble(cursor.getString(8));
                            } else if (row_no_db >= numb) {
                                int kj = row_no_db - 1;
                                String row_no = Integer.toString(kj);
                                // Every column other than the row number and balance is passed on
                                // unchanged.
                                String date = cursor.getString(2);
                                String entryMonth = cursor.getString(3);
                                String entryYear = cursor.getString(4);
                                String category = cursor.getString(5);
                                String val = cursor.getString(6);
                                double val_inner = Double.parseDouble(val);
                                String mode = cursor.getString(7);
                                String balance_into_post = cursor.getString(8);
                                String note_post = cursor.getString(9);
                                String time = cursor.getString(10);
                                String picture = cursor.getString(11);
                                String files = cursor.getString(12);
                                String location = cursor.getString(13);

                               // Credit is "Credit" or any category containing "C - ". Debit is
                               // "Debit" or any category containing "D - ". Any other category keeps
                               // balance at "0.0".
                               if (category.equals("Credit") || category.contains("C - ")) {
                                    balance_inner = balance_inner + val_inner;
                                    balance = Double.toString(balance_inner);
                                } else if (category.equals("Debit") || category.contains("D - ")) {
                                    balance_inner = balance_inner - val_inner;
                                    balance = Double.toString(balance_inner);
                                }
                               // Every following row is renumbered, even when its category is neither credit nor debit
                               databaseHelper.updateinformationsdel(row_no, name1, date, entryMonth, entryYear, category, val, mode, balance, note_post, time,
                                        picture, files,location, row_residue, name1, date, entryMonth, entryYear, category, val, mode,  balance_into_post, note_post,
                                        time, picture, files,location,sqLiteDatabase);
                            }
                        }
                        k++;
                    } while (cursor.moveToNext());
                }
            }
            else{
               // updatebalie stores its own helper in databaseHelper, so the close calls below
               // then act on that helper and on this method's sqLiteDatabase.
               updatebalie(name1);
            }

            cursor.close();
            sqLiteDatabase.close();
            databaseHelper.close();

        }
        catch (Exception ignored){
        }
    }

    /**
     * Renumbers every row after the first down by one and recomputes balances, starting from
     * column 8 of the first row the cursor returns. Unlike updateafterdelie, rows whose category is
     * neither credit nor debit are not rewritten at all. The result is also left in the balance
     * field.
     */
    public void updatebalie(String name1){
        try {
            double balance_inner = 0.0;

            databaseHelper = new CDdbHelpernew(this);
            sqLiteDatabase1 =databaseHelper.getWritableDatabase();
            Cursor cursor = databaseHelper.getListContents(name1,sqLiteDatabase1);
            int k = 0;
            if (cursor.moveToFirst()) {
                double value_inner = 0.0;
                do {
                    if(k==0){
                        // The first row only supplies the starting value, read from its column 8.
                        value_inner = Double.parseDouble(cursor.getString(8));
                    }
                    if (k != 0) {
                            String row_residue = cursor.getString(0);
                            String date = cursor.getString(2);
                            String entryMonth = cursor.getString(3);
                            String entryYear = cursor.getString(4);
                            String category = cursor.getString(5);
                            String val = cursor.getString(6);
                            double val_inner = Double.parseDouble(val);
                            String mode = cursor.getString(7);
                            String balance_into_post = cursor.getString(8);
                            String note_post = cursor.getString(9);
                            String time = cursor.getString(10);
                            String picture = cursor.getString(11);
                            String files = cursor.getString(12);
                            String location = cursor.getString(13);

                            // Each row's new number is its old number minus one.
                            int b = Integer.parseInt(row_residue);
                            int b_inner = b - 1;
                            String b_minus_one = Integer.toString(b_inner);

                          // A row numbered 1 becomes row 0, and its balance is the starting value
                          // plus or minus its amount; that result seeds balance_inner. With a
                          // starting value of 200, a credit of 50 gives 250.0, and a later row 2
                          // debiting 30 becomes row 1 with 220.0.
                          if (b_inner == 0) {
                              if (category.equals("Credit") || category.contains("C - ")) {
                                  balance_inner = value_inner + val_inner;
                                  balance = Double.toString(balance_inner);
                                  databaseHelper.updateinformationsdel(b_minus_one, name1, date, entryMonth, entryYear, category, val, mode, balance, note_post, time,
                                          picture, files,location, row_residue, name1, date, entryMonth, entryYear, category, val, mode,  balance_into_post, note_post,
                                          time, picture, files,location,sqLiteDatabase1);

                              }

                              if (category.equals("Debit") || category.contains("D - ")) {
                                  balance_inner = value_inner - val_inner;
                                  balance = Double.toString(balance_inner);
                                  databaseHelper.updateinformationsdel(b_minus_one, name1, date, entryMonth, entryYear, category, val, mode, balance, note_post, time,
                                          picture, files,location, row_residue, name1, date, entryMonth, entryYear, category, val, mode, balance_into_post, note_post, time,
                                          picture, files,location, sqLiteDatabase1);
                              }
                          }

                            // Rows numbered above 1 add to or subtract from the running
                            // balance_inner, which starts at 0.0 if no row numbered 1 came before
                            // them.
                            if (b_inner > 0) {
                          if (category.equals("Credit") || category.contains("C - ")) {
                              balance_inner = balance_inner + val_inner;
                              balance = Double.toString(balance_inner);
                              databaseHelper.updateinformationsdel(b_minus_one, name1, date, entryMonth, entryYear, category, val, mode, balance, note_post, time,
                                      picture, files,location, row_residue, name1, date, entryMonth, entryYear, category, val, mode, balance_into_post, note_post,
                                      time, picture, files,location, sqLiteDatabase1);
                          }

                          if (category.equals("Debit") || category.contains("D - ")) {
                              balance_inner = balance_inner - val_inner;
                              balance = Double.toString(balance_inner);
                              databaseHelper.updateinformationsdel(b_minus_one, name1, date, entryMonth, entryYear, category, val, mode, balance, note_post, time,
                                      picture, files,location, row_residue, name1, date, entryMonth, entryYear, category, val, mode, balance_into_post, note_post, time,
                                      picture, files,location, sqLiteDatabase1);
                          }
                          }

                        }
                        k++;
                    } while (cursor.moveToNext());


                cursor.close();
                sqLiteDatabase1.close();
                databaseHelper.close();

            }
        }
        catch (Exception ignored){
        }
    }

    /**
     * Opens CDentry for the list entry whose id matches the text of textView40 in the given row
     * view. It passes the entry's fields, its attachment columns, the list scroll state and the
     * current filters, so this screen can be restored later; any exception cancels the step
     * without a message.
     */
    public void editie(View view) {
        try {

            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.relative1);
            // The pressed row is tinted before its entry is looked up.
            relativeLayout.setBackgroundColor(Color.parseColor("#fafad2"));
            TextView textView3 = (TextView) view.findViewById(R.id.textView3);
            TextView textView31 = (TextView) view.findViewById(R.id.textView31);
            TextView textView37 = (TextView) view.findViewById(R.id.textView37);
            TextView textView38 = (TextView) view.findViewById(R.id.textView38);
            TextView textView40 = (TextView) view.findViewById(R.id.textView40);
            TextView textView42 = (TextView) view.findViewById(R.id.textView42);
            TextView textView43 = (TextView) view.findViewById(R.id.textView43);
            TextView textView44 = (TextView) view.findViewById(R.id.textView44);

            String dateText = textView3.getText().toString();
            String ks1 = textView31.getText().toString();
            String ks3 = textView37.getText().toString();
            String ks4 = textView38.getText().toString();
            String idText = textView40.getText().toString();
            String ab4 = textView42.getText().toString();
            String ab5 = textView43.getText().toString();
            String ab6 = textView44.getText().toString();

            int count = listView.getCount();
            // Scans every entry in the list; each entry whose id matches the row's id text starts
            // CDentry.
            for (int ijk = 0; ijk < listView.getCount(); ijk++) {

                newCDprovider provider = (newCDprovider) entryAdapter.getItem(ijk);

                String vs1 = provider.getDate();
                String vs2 = provider.getMonth();
                String vs3 = provider.getYear();
                String vs4 = provider.getAmt();
                String vs5 = provider.getName();
                String vs7 = provider.getCate();
                String vs10 = provider.getType();
                String vs8 = provider.getDes();
                String vs9 = provider.getNum();
                String vs12 = provider.getId();




                if (vs12.equals(idText)) {

                    Intent i5 = new Intent(this, CDentry.class);
                    i5.putExtra("cdypol0h",vs1);
                    i5.putExtra("cdypol1h",vs2);
                    i5.putExtra("cdypolhh",vs3);
                    i5.putExtra("cdypol2h",vs4);
                    i5.putExtra("cdypol3h",vs9);

                    int z=0;

                    databaseHelper=new CDdbHelpernew(this);
                    sqLiteDatabase=databaseHelper.getWritableDatabase();
                    // Looks up the row by its number and account: columns 12 and 11 become "path1"
                    // and "realpath", and when no row is found "path1" is "No attachment" and
                    // "realpath" is empty.
                    Cursor cursor= databaseHelper.getListContents1(vs9,name,sqLiteDatabase);
                    if(cursor.moveToFirst()){
                        z = 1;
                    }

                    if(z==1){
                        String ab2 = cursor.getString(12);
                        String ab1 = cursor.getString(11);
                        i5.putExtra("path1", ab2);
                        i5.putExtra("realpath", ab1);
                    }
                    else{
                        i5.putExtra("path1", "No attachment");
                        i5.putExtra("realpath", "");
                    }
                    cursor.close();
                    sqLiteDatabase.close();
                    databaseHelper.close();

                    i5.putExtra("cdypol4h",vs7);
                    i5.putExtra("cdypol5h",vs10);
                    i5.putExtra("cdypol7h",vs8);
                    i5.putExtra("cdypoljg",name);

                    // The scroll state travels with the intent so the list position can be
                    // restored later.
                    Parcelable listState = listView.onSaveInstanceState();
                    i5.putExtra("cda",listState);

                    // One fixed marker goes with income categories, meaning "Credit" or any
                    // category containing "C - ", and another goes with every other category.
                    if ((vs7.equals("Credit")) || (vs7.contains("C - "))){
                        i5.putExtra("cdypol","ravena");
                    }
                    else{
                        i5.putExtra("cdypol","tolvik");
                    }

                    // The filter state goes along with the intent; "yicmsinc", "yicmsexp",
                    // "yicmsincpo" and "yicmsexppo" are the same keys onCreate reads back.
                    i5.putExtra("cdmonthcount1h",count);
                    i5.putExtra("cdqarray2",array);
                    i5.putExtra("kiuu",80);
                    i5.putExtra("cdypolnub",numberCode);
                    i5.putExtra("yicmsinc",incarray);
                    i5.putExtra("yicmsexp",exparray);
                    i5.putExtra("yicmsincpo",incpo);
                    i5.putExtra("yicmsexppo",exppo);
                    // The selected year is passed as the spinner item's text.
                    i5.putExtra("cdypolsele",spinner.getSelectedItem().toString());

                    startActivity(i5);
                }
            }
        } catch (Exception ignored) { }
    }

    /**
     * Receives the chosen income categories, packs them from index 0 into incarray and incarray1
     * with "" after them, sets incpo to 1 for a non-empty choice or 0 for none, and rebuilds the
     * current view with the stored payment modes. A choice of "C - Salary" alone keeps only those
     * rows in the income view, while an empty choice lists every income row.
     */
    @Override
    public void passcheckbox2(ArrayList<String> array2_parcel) {
        // The loops run to incarray1's length of 1000, so the choice must fit in that many slots
        // and incarray must be at least as long.
        for(int i=0;i<incarray1.length;i++) {
            incarray1[i]="";
            incarray[i]="";
        }

        for(int i=0;i<array2_parcel.size();i++){
            incarray1[i] = array2_parcel.get(i);
        }

        for(int i=0;i<array2_parcel.size();i++){
            incarray[i] = incarray1[i];
        }



        // incarrayw ends up holding only the chosen categories; paymentdetails rebuilds it from
        // incarray.
        int p=0;
        for (int i=0;i<incarray1.length;i++){
            if(!incarray1[i].equals("")){
                p++;
            }
        }
        incarrayw=new String[p];
        for(int i=0;i<incarray1.length;i++) {
            if(!incarray1[i].equals("")) {
                incarrayw[i] = incarray1[i];
            }

        }




        // The flag is set before the rebuild because function_one reads incpo.
        if(array2_parcel.size()!=0){
            incpo=1;
            function_one(name,year,numberCode,array);
            if(listView.getCount()==0){
                emptyText.setText("No Entries Yet !!");
            }
            else{
                emptyText.setText("");
            }
        }
        else{
            incpo=0;
            function_one(name,year,numberCode,array);
            if(listView.getCount()==0){
                emptyText.setText("No Entries Yet !!");
            }
            else{
                emptyText.setText("");
            }
        }




    }

    /**
     * Same steps as passcheckbox2 for expense categories: exppo is set to 1 here, then settled by
     * the size of the choice just before the rebuild.
     */
    @Override
    public void passcheckbox1(ArrayList<String> array3_parcel) {

        exppo=1;
        // Clearing first drops the categories of an earlier choice; the new ones are then copied
        // from index 0.
        for(int i=0;i<exparray1.length;i++) {
            exparray1[i]="";
            exparray[i]="";
        }

        for(int i=0;i<array3_parcel.size();i++){
            exparray1[i] = array3_parcel.get(i);
        }

        for(int i=0;i<array3_parcel.size();i++){
            exparray[i] = exparray1[i];
        }


        int p=0;
        for (int i=0;i<exparray1.length;i++){
            if(!exparray1[i].equals("")){
                p++;
            }
        }
        // exparrayw holds only the chosen categories and is filled by index, which works because
        // they sit at the front of exparray1.
        exparrayw=new String[p];
        for(int i=0;i<exparray1.length;i++) {
            if(!exparray1[i].equals("")) {
                exparrayw[i] = exparray1[i];
            }

        }



        // A non-empty choice turns the expense category filter on; an empty one turns it off, so
        // every expense row is listed.
        if(array3_parcel.size()!=0){
            exppo=1;
            function_one(name,year,numberCode,array);
            if(listView.getCount()==0){
                emptyText.setText("No Entries Yet !!");
            }
            else{
                emptyText.setText("");
            }
        }
        else{
            exppo=0;
            function_one(name,year,numberCode,array);
            if(listView.getCount()==0){
                emptyText.setText("No Entries Yet !!");
            }
            else{
                emptyText.setText("");
            }
        }

    }

    /**
     * Opens the payment details dialog with the selected year text, the account name, the
     * payment-mode label and both category choices as bracketed lists. "do1" carries a fixed
     * value.
     */
    public void paymentdetails(View view){
        dialog_paymentdetails_cd3 twoButtonsFragment2 = new dialog_paymentdetails_cd3();
        Bundle bundle = new Bundle();
        bundle.putString("do1", "do6");
        bundle.putString("jaqyear",spinner.getSelectedItem().toString());
        bundle.putString("jhname",name);
        bundle.putString("tvtext",selectionText.getText().toString());
        // The null checks skip null slots as well as "", and a failure in this block or the next
        // only leaves that key out of the bundle.
        try {
            int count=0;
            for (int i=0;i<incarray.length;i++){
                if(incarray[i] != null && !incarray[i].equals("")){
                    count++;
                }
            }
            incarrayw=new String[count];
            for(int i=0;i<incarray.length;i++) {
                if(incarray[i] != null && !incarray[i].equals("")) {
                    incarrayw[i] = incarray[i];
                }
            }
            // With incarray holding "C - Salary" then "", "tvtext1" becomes "[C - Salary]".
            bundle.putString("tvtext1",Arrays.toString(incarrayw));
        }
        catch (Exception ignored){}

        try {
            int count=0;
            for (int i=0;i<exparray.length;i++){
                if(exparray[i] != null && !exparray[i].equals("")){
                    count++;
                }
            }
            exparrayw=new String[count];
            for(int i=0;i<exparray.length;i++) {
                if(exparray[i] != null && !exparray[i].equals("")) {
                    exparrayw[i] = exparray[i];
                }
            }
            // The expense choice is sent the same way under "tvtext2".
            bundle.putString("tvtext2",Arrays.toString(exparrayw));
        }
        catch (Exception ignored){}

        twoButtonsFragment2.setArguments(bundle);
        twoButtonsFragment2.show(getSupportFragmentManager(), "paymentdetails");
    }


}
