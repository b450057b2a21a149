/*
 * Shows, for one account and one chosen month and year, a total per income or expense category,
 * optionally limited to rows whose column 7 matches a set of selected filter values. onCreate
 * counts the Paymentmode_db rows to size the filter slot arrays and restores the filter, spinner
 * choice and income/expense code from intent extras. It then loads category names from Category_db
 * and fills the month spinner from the account's CDdbHelpernew rows. Picking a spinner entry other
 * than index 0, pressing the income or expense button, or confirming the filter dialog
 * (passcheckbox) rebuilds the list through the same sum-per-category loops. The fields month,
 * year, array, selectionCode and listType carry state between these callbacks, and openingg
 * forwards it to CdFilter_Category when a row is opened.
 */
package app.midemex.dailymanager;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CdCatMonthReport extends AppCompatActivity implements Checkboxdialog1.Oncheckbox1{
   /**
    * Backed by ad, which holds one Provider_category (category name plus formatted total) per row.
    */
   ListView listView;
    /**
     * Set to 2 and never reassigned in the shown code; every list-building loop runs its body only
     * when it equals 2.
     */
    int filterMode=2;
    /**
     * listType is 1 while income categories are listed and 2 for expense, and openingg picks its
     * extra keys by it. selectionCode is 56 for income and 13 for expense and is passed to
     * function_one1. It stays 0 until a button press or the "nub" extra sets it. position1 records
     * the last long-pressed row index.
     */
    int listType=1,position1,selectionCode;
    Spinner spinner;
    /**
     * Year of the month being reported, as text. It holds "0" before the spinner rows are read.
     */
    String year;
    String yearText;
    Button incomeButton, expenseButton;
    Checkboxdialog checkboxdialog;
    Adapter_category ad;
    /**
     * Scroll state taken from the "tg1" intent extra and reapplied to listView.
     */
    Parcelable listState;
    TextView balanceView;
    /**
     * Filter slots. An empty string marks an unused slot, and all slots empty means no filter
     * ("All"). onCreate resizes it to paymentModeCount.
     */
    String array[] = new String[1000];
    /**
     * Working copy of the slots built by passcheckbox. Its length is compared with the size of
     * each new selection to decide whether the slot arrays must grow.
     */
    String array1[] = new String[1000];
    /**
     * Holds only the filled slot values, used to build the filter label through Arrays.toString.
     */
    String arrayw[] = new String[1000];
    /**
     * Number of rows returned by Paymentmode_db.getList. It bounds every loop over the filter
     * slots, so any slot array passed around must have at least this many entries.
     */
    int paymentModeCount=0;
    String month;
    String accountname;
    TextView selectionLabel;
    /**
     * 1 after the income button was pressed, 2 after the expense button.
     */
    int clicked=1;
    Desc_dapater desc_adapter;
    /**
     * Category names read from Category_db in onCreate. Empty names are left out, and the build
     * loops read these lists from last to first.
     */
    List<String> incomelist=new ArrayList<String>();
    List<String> expenselist=new ArrayList<String>();
    SQLiteDatabase sqLiteDatabase,sqLiteDatabasee,sqLiteDatabase1;
    CDdbHelpernew databaseHelper,dbhelperiee;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cd_cat_month_report);
        ActionBar actionBar =getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        spinner = (Spinner)findViewById(R.id.spy1);
        desc_adapter = new Desc_dapater(this,  R.layout.support_simple_spinner_dropdown_item);
        balanceView=(TextView)findViewById(R.id.bv);
        incomeButton=(Button)findViewById(R.id.inb1);
        expenseButton=(Button)findViewById(R.id.exb1);
        selectionLabel=(TextView)findViewById(R.id.gf);

        // Only the number of rows matters here; the cursor's contents are never read, just counted
        // into paymentModeCount.
        Paymentmode_db dbnew_one =new Paymentmode_db(CdCatMonthReport.this);
        SQLiteDatabase sdbnew1=dbnew_one.getReadableDatabase();

        Cursor c11=dbnew_one.getList(sdbnew1);
        if (c11.moveToFirst()){
            do{
                paymentModeCount++;
            }
            while (c11.moveToNext());}
        c11.close();
        // Both slot arrays get one entry per row of the Paymentmode_db list. Later loops index
        // them up to paymentModeCount, so they must keep at least that length.
        array1=new String[paymentModeCount];
        array=new String[paymentModeCount];

        for (int i1=0;i1<array1.length;i1++){
            array1[i1]="";
            array[i1]="";
        }

        // With a "cdmatmonth" extra the screen is being restored: the account name becomes the
        // title and the slot array is replaced by the "oven" extra. Without extras, getExtras()
        // returns null and the NullPointerException is swallowed, leaving the slots empty as set
        // above but the label unset.
        try {
            Bundle ml = getIntent().getExtras();
            String mln=ml.getString("cdmatmonth");
            if(mln!=null){
                accountname=ml.getString("namesyr");
                actionBar.setTitle(accountname);
                // After this, array has whatever length the sender used, while later loops still
                // stop at paymentModeCount.
                array=ml.getStringArray("oven");
                int selectedCount = 0;
                for (int i1 = 0; i1 < array.length; i1++) {
                    if (!array[i1].equals("")) {
                        selectedCount++;
                    }
                }
                arrayw = new String[selectedCount];
                for (int i1 = 0; i1 < array.length; i1++) {
                    if (!array[i1].equals("")) {
                        arrayw[i1] = array[i1];
                    }
                }
                // Arrays.toString renders the values in brackets separated by commas, e.g. slots
                // {"A","B"} give "[A, B]".
                String selectionText = Arrays.toString(arrayw);
                int numb_nu = 0;
                for (int i1 = 0; i1 < paymentModeCount; i1++) {
                    boolean matchesaa = array[i1].equals("");
                    if (matchesaa) {
                        numb_nu++;
                    }
                }
                // Fewer empty slots than paymentModeCount means at least one filter value is set, so
                // the label lists them. All slots empty shows "All".
                if (numb_nu >= 0 && numb_nu < paymentModeCount) {
                    selectionLabel.setText(selectionText);
                } else if (numb_nu == paymentModeCount) {
                    selectionLabel.setText("All");
                }
            }
            else{
                // No restore extras: every slot is marked empty, which every build loop treats as
                // no filter.
                for (int i1=0;i1<paymentModeCount;i1++){
                    array[i1]="";
                }
                selectionLabel.setText("All");
            }

        }
        catch (Exception e){

        }

        // igetListContentscd supplies income category names and egetListContentscd expense names,
        // each in column 0. If any step throws, the lists keep what was added so far and the
        // report simply shows fewer categories.
        try {
            Category_db categorydb=new Category_db(getApplicationContext());
            SQLiteDatabase sqLiteDatabase5=categorydb.getReadableDatabase();
            Cursor cursoriem=categorydb.igetListContentscd(sqLiteDatabase5);
            if(cursoriem.moveToFirst()){
                do {
                    String dbcategory = cursoriem.getString(0);
                    if (!dbcategory.equals("")) {
                        incomelist.add(dbcategory);
                    }
                } while(cursoriem.moveToNext());
            }
            Cursor cursoriee=categorydb.egetListContentscd(sqLiteDatabase5);
            if (cursoriee.moveToFirst()) {
                do {
                    String dbcategory = cursoriee.getString(0);
                    if (!dbcategory.equals("")) {
                        expenselist.add(dbcategory);
                    }
                } while (cursoriee.moveToNext());
            }
            cursoriem.close();
            cursoriee.close();
            sqLiteDatabase5.close();
            categorydb.close();
        }
        catch (Exception e){}
        // The long-click listener records the pressed position and returns false, leaving the long
        // press unconsumed.
        try {
            listView = (ListView) findViewById(R.id.listview2);
            ad = new Adapter_category(this, R.layout.adapter_category);
            listView.setAdapter(ad);
            listView.setLongClickable(true);

            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(AdapterView<?> adapter, View v, int pos, long id) {
                    position1 = pos;
                    return false;
                }
            });}

        catch (Exception e){

        }

        // Index 0 of the spinner holds this placeholder. onItemSelected rebuilds nothing for
        // position 0, and because the adapter is no longer empty, the getCount()==0 branch in the
        // month loop normally does not run.
        try {
            desc_adapter.add("Select month");
            desc_adapter.notifyDataSetChanged();
        }
        catch (Exception e){

        }

        // Column 3 of each account row is read as the month number and column 4 as the year, both
        // as strings. The spinner is hidden when the account has no rows.
        CDdbHelpernew categorydb=null;
        SQLiteDatabase sqLiteDatabase6=null;
        Cursor cursos=null;
        try {
            categorydb=new CDdbHelpernew(CdCatMonthReport.this);
            sqLiteDatabase6=categorydb.getReadableDatabase();
            cursos=categorydb.getListContents(accountname,sqLiteDatabase6);
            String previousMonth="0";
            month="0";
            year="0";
            if(cursos.moveToFirst()){
                spinner.setVisibility(View.VISIBLE);
                String previousYear="0";
                String monthName="0";
                do{
                    month=cursos.getString(3);
                    year=cursos.getString(4);
                    // Maps the month number to its label. A value outside "1" to "12" keeps the
                    // previous label, which starts as "0".
                    if(month.equals("1")){
                        monthName="Jan";
                    }
                    if(month.equals("2")){
                        monthName="Feb";
                    }
                    if(month.equals("3")){
                        monthName="Mar";
                    }
                    if(month.equals("4")){
                        monthName="Apr";
                    }
                    if(month.equals("5")){
                        monthName="May";
                    }
                    if(month.equals("6")){
                        monthName="June";
                    }
                    if(month.equals("7")){
                        monthName="July";
                    }
                    if(month.equals("8")){
                        monthName="Aug";
                    }
                    if(month.equals("9")){
                        monthName="Sep";
                    }
                    if(month.equals("10")){
                        monthName="Oct";
                    }
                    if(month.equals("11")){
                        monthName="Nov";
                    }
                    if(month.equals("12")){
                        monthName="Dec";
                    }
                    // only add a month entry when the month/year pair changes and is not listed yet
                    if(!previousMonth.equals(month)||!previousYear.equals(year)) {
                        // The duplicate scan checks every entry already in the spinner, so a month
                        // that reappears after other months is still listed once. Example: rows
                        // for months 3, 3, 4, 3 of the same year add "Mar" and "Apr" for that year
                        // only. The repeated 3 is skipped by the pair check, and the final 3 by
                        // this scan.
                        int equalYear = 0;
                        for (int jm = 0; jm < desc_adapter.getCount(); jm++) {
                            try {
                                boolean op = desc_adapter.getItem(jm).equals(monthName + " " + year);
                                if (op) {
                                    equalYear = equalYear + 1;
                                }
                            } catch (NullPointerException n) {
                            }
                        }
                        if (equalYear == 0) {
                            // Only when the placeholder is missing: it is added instead of the
                            // month, and month and year become placeholder words, which then serve
                            // as the previous pair for the next row.
                            if (desc_adapter.getCount() == 0) {
                                desc_adapter.add("Select month");
                                desc_adapter.notifyDataSetChanged();
                                monthName = "Select";
                                year = "month";
                                month = "Select";
                            } else {
                                desc_adapter.add(monthName + " " + year);
                                desc_adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    // After the loop, month and year hold the values from the last row read. The
                    // buttons use these until a spinner selection replaces them.
                    previousMonth = month;
                    previousYear = year;
                }while (cursos.moveToNext());
                }
            else {
                spinner.setVisibility(View.INVISIBLE);}} catch (Exception e){

        } finally {
            // Cleanup runs in the finally block, so the cursor, database and helper are closed
            // even when reading fails part way.
            if (cursos!=null) cursos.close();
            if (sqLiteDatabase6!=null) sqLiteDatabase6.close();
            if (categorydb!=null) categorydb.close();
        }
        spinner.setAdapter(desc_adapter);

        try {
            Bundle bundle110 = getIntent().getExtras();
            String value81 = bundle110.getString("cdmatmonth");
            if(value81 != null) {
                // Restores the saved spinner index ("seli") and the income/expense code ("nub").
                // Any exception resets the spinner to index 0.
                int spi = bundle110.getInt("seli");
                spinner.setSelection(spi);
                selectionCode=bundle110.getInt("nub");

            }
        }
        catch (Exception e){
            spinner.setSelection(0);
        }



        try {
            Bundle bclist2 = getIntent().getExtras();
            String tgg = bclist2.getString("cdmatmonth");
            if(tgg != null) {
                // Runs after the index restore above, so when the saved label text
                // ("selectedstring") is found in the spinner, its position wins. When it is not
                // found, the spinner goes back to 0.
                String av = bclist2.getString("selectedstring");
                int sh = desc_adapter.getPosition(av);
                if(sh!=-1) {
                    spinner.setSelection(desc_adapter.getPosition(av));
                }
                else {
                    spinner.setSelection(0);
                }
            }
        }
        catch (Exception e){
            spinner.setSelection(0);
        }


        // restore the list's scroll position
        try {

            Bundle bundle2 = getIntent().getExtras();
            // Without extras the lookup throws and the scroll position is left unchanged.
            listState = bundle2.getParcelable("tg1");
            listView.onRestoreInstanceState(listState);
        }
        catch (Exception e){

        }

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View container,
                                       int position, long id) {
                // Labels have the form "Mar 2020". The contains checks run in order and match the
                // same words the month loop wrote, including "June" and "July". The placeholder
                // "Select month" matches none of them, so month keeps its last value.
                String mainvalue = spinner.getItemAtPosition(position).toString();
                if(mainvalue.contains("Jan")) {
                    month="1";
                }
                else if(mainvalue.contains("Feb")) {
                    month="2";
                }
                else if(mainvalue.contains("Mar")) {
                    month="3";
                }
                else if(mainvalue.contains("Apr")) {
                    month="4";
                }
                else if(mainvalue.contains("May")) {
                    month="5";
                }
                else if(mainvalue.contains("June")) {
                    month="6";
                }
                else if(mainvalue.contains("July")) {
                    month="7";
                }
                else if(mainvalue.contains("Aug")) {
                    month="8";
                }
                else if(mainvalue.contains("Sep")) {
                    month="9";
                }
                else if(mainvalue.contains("Oct")) {
                    month="10";
                }
                else if(mainvalue.contains("Nov")) {
                    month="11";
                }
                else if(mainvalue.contains("Dec")) {
                    month="12";
                }
                // Year is the text after the first space with spaces removed: "Mar 2020" gives "
                // 2020" and then "2020". For the placeholder, year becomes "month" even though no
                // rebuild follows.
                int b = mainvalue.indexOf(" ");
                String yearPart = mainvalue.substring(b);
                year = yearPart.replaceAll(" ", "");

                // Rebuilds with the current selectionCode and slots, then reapplies the scroll
                // state from the launching intent, so that same saved offset is applied after
                // every later selection too.
                if(position!=0 ) {
                    function_one1(accountname, month, year, selectionCode, array);
                    try {
                        Bundle bm4 = getIntent().getExtras();
                        listState = bm4.getParcelable("tg1");
                        listView.onRestoreInstanceState(listState);
                    } catch (Exception e){

                    }

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }});


        incomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 56 makes later spinner changes and filter changes rebuild income. The two
                // background colours mark which side is active.
                selectionCode=56;
                incomeButton.setBackgroundColor(Color.parseColor("#6cbb3c"));
                expenseButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
                clicked=1;
                int numb_nu=0;
                // Count empty filter slots. paymentModeCount empty slots means no filter is active.
                for (int i1=0;i1<paymentModeCount;i1++) {
                    boolean matchesaa = array[i1].equals("");
                    if (matchesaa) {
                        numb_nu++;
                    }
                }
                // Filtered branch: some slot holds a value, so only matching rows count toward
                // each category total.
                if(numb_nu >= 0 && numb_nu <paymentModeCount) {
                    try {
                        ad.clear();
                        ad.notifyDataSetChanged();
                        listType = 1;

                        databaseHelper = new CDdbHelpernew(getApplicationContext());
                        sqLiteDatabase = databaseHelper.getReadableDatabase();
                        String amount = "0.00";
                        // Categories are read from last to first (index size-ik-1), so the list
                        // shows them in reverse of the order Category_db returned. Example: a list
                        // of A, B, C is shown as C, B, A.
                        for (int ik = 0; ik < incomelist.size(); ik++) {
                            if (filterMode == 2) {
                                // Column 6 holds the amount as text and goes through
                                // Double.parseDouble. A value that does not parse throws
                                // NumberFormatException, which the catch turns into a toast,
                                // leaving the categories added so far in the list.
                                Cursor cursor = databaseHelper.getCatedetails(accountname, month, year, incomelist.get(incomelist.size() - ik - 1), sqLiteDatabase);
                                if (cursor.moveToFirst()) {
                                    double a = 0;
                                    do {
                                        String amountText = cursor.getString(6);
                                        String mode = cursor.getString(7);
                                        // A row's amount is added once for each filled filter slot
                                        // equal to its column 7. Rows matching no slot add nothing.
                                        for (int i6 = 0; i6 < paymentModeCount; i6++) {
                                            boolean matchesaa2 = !array[i6].equals("") && mode.equals(array[i6]);
                                            if (matchesaa2) {
                                                // The pattern groups thousands and keeps at most two
                                                // decimals, e.g. 1234.5 becomes "1,234.5" and 1000
                                                // becomes "1,000". A category whose rows match no
                                                // slot keeps "0.00".
                                                DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                                                a = a + Double.parseDouble(amountText);
                                                amount = formatter.format(a);
                                            }
                                        }
                                    }
                                    while (cursor.moveToNext());
                                }
                                cursor.close();
                                Provider_category providerdaily = new Provider_category(incomelist.get(incomelist.size() - ik - 1), amount);
                                ad.add(providerdaily);
                                listView.setAdapter(ad);
                                // The reset stops the next category from showing this category's
                                // total when none of its rows match.
                                amount = "0.00";
                            }
                        }
                        sqLiteDatabase.close();
                        databaseHelper.close();
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "No entries added !!", Toast.LENGTH_LONG).show();
                    }
                }
                else if(numb_nu==paymentModeCount) {
                        try {
                            ad.clear();
                            ad.notifyDataSetChanged();
                            listType = 1;

                            databaseHelper = new CDdbHelpernew(getApplicationContext());
                            sqLiteDatabase = databaseHelper.getReadableDatabase();
                            String amount = "0.00";
                            for (int ik = 0; ik < incomelist.size(); ik++) {
                                if (filterMode == 2) {
                                    Cursor cursor = databaseHelper.getCatedetails(accountname, month, year, incomelist.get(incomelist.size() - ik - 1), sqLiteDatabase);
                                    if (cursor.moveToFirst()) {
                                        double d1 = 0;
                                        do {
                                        String a = cursor.getString(6);
                                            DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                                        d1 = d1 + Double.parseDouble(a);
                                            amount = formatter.format(d1);
                                    }
                                        while (cursor.moveToNext());
                                    }

                                    cursor.close();
                                    Provider_category providerdaily = new Provider_category(incomelist.get(incomelist.size() - ik - 1), amount);
                                    ad.add(providerdaily);
                                    listView.setAdapter(ad);
                                    amount = "0.00";
                                }
                            }
                            sqLiteDatabase.close();
                            databaseHelper.close();
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), "No entries added !!", Toast.LENGTH_LONG).show();
                        }
                    }
            }
        });

        expenseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 13 makes later spinner changes and filter changes rebuild the expense side.
                // Summing works as in the income handler but over expenselist, with listType 2.
                selectionCode=13;
                incomeButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
                expenseButton.setBackgroundColor(Color.parseColor("#f88017"));
                clicked=2;
                int numb_num=0;
                for (int i10=0;i10<paymentModeCount;i10++) {
                    boolean matchesaa9 = array[i10].equals("");
                    if (matchesaa9) {
                        numb_num++;
                    }
                }
                // Filtered branch: only rows whose column 7 equals a filled slot add to a category
                // total.
                if(numb_num >= 0 && numb_num <paymentModeCount) {
                    try {
                        ad.clear();
                        ad.notifyDataSetChanged();
                        listType = 2;
                        databaseHelper = new CDdbHelpernew(getApplicationContext());
                        sqLiteDatabase = databaseHelper.getReadableDatabase();
                        String amount = "0.00";
                        // Expense categories are also read from last to first, so the list shows
                        // them in reverse order.
                        for (int j = 0; j < expenselist.size(); j++) {
                            if (filterMode == 2) {
                                Cursor cursor = databaseHelper.getCatedetails(accountname, month, year, expenselist.get(expenselist.size() - j - 1), sqLiteDatabase);
                                if (cursor.moveToFirst()) {
                                    double a = 0;
                                    do {
                                        String amountText = cursor.getString(6);
                                        String mode = cursor.getString(7);
                                        for (int i70 = 0; i70 < paymentModeCount; i70++) {
                                            boolean matchesaa0 = !array[i70].equals("") && mode.equals(array[i70]);
                                            if (matchesaa0) {
                                                DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                                                a = a + Double.parseDouble(amountText);
                                                amount = formatter.format(a);
                                            }
                                        }
                                    }
                                    while (cursor.moveToNext());
                                }
                                cursor.close();
                                Provider_category providerdaily = new Provider_category(expenselist.get(expenselist.size() - j - 1), amount);
                                ad.add(providerdaily);
                                listView.setAdapter(ad);
                                amount = "0.00";
                            }
                        }
                        sqLiteDatabase.close();
                        databaseHelper.close();
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "No entries added !!", Toast.LENGTH_LONG).show();
                    }
                }
                else if(numb_num==paymentModeCount) {
                        try {
                            ad.clear();
                            ad.notifyDataSetChanged();
                            listType = 2;
                            databaseHelper = new CDdbHelpernew(getApplicationContext());
                            sqLiteDatabase = databaseHelper.getReadableDatabase();
                            String amount = "0.00";
                            for (int j = 0; j < expenselist.size(); j++) {
                                if (filterMode == 2) {
                                    Cursor cursor = databaseHelper.getCatedetails(accountname, month, year, expenselist.get(expenselist.size() - j - 1), sqLiteDatabase);
                                    if (cursor.moveToFirst()) {
                                        double d1 = 0;
                                        do {
                                            String a = cursor.getString(6);
                                            DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                                            d1 = d1 + Double.parseDouble(a);
                                            amount = formatter.format(d1);
                                        }
                                        while (cursor.moveToNext());
                                    }
                                    cursor.close();
                                    Provider_category providerdaily = new Provider_category(expenselist.get(expenselist.size() - j - 1), amount);
                                    ad.add(providerdaily);
                                    listView.setAdapter(ad);
                                    amount = "0.00";
                                }
                            }
                            sqLiteDatabase.close();
                            databaseHelper.close();
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), "No entries added !!", Toast.LENGTH_LONG).show();
                        }
                    }
            }
        });

    }

    // value 56 lists income category totals, value 13 expense category totals
    public void function_one1(String name, String month, String year2, int value, String[] texta) {
        // Same list build as the buttons, but month, year, account and slots come from the
        // parameters rather than the fields, and texta needs at least paymentModeCount entries.
        // Any code other than 56 or 13 changes neither the buttons nor the list. That includes 0,
        // which selectionCode holds until a button or the "nub" extra sets it. dam counts the
        // empty slots, and the filtered or unfiltered branch is chosen the same way as in the
        // button handlers.
        int dam = 0;
        for (int i5 = 0; i5 < paymentModeCount; i5++) {

            boolean au=texta[i5].equals("");
            if(au){
                dam++;
            }
        }

        if(value ==56) {
            incomeButton.setBackgroundColor(Color.parseColor("#6cbb3c"));
            expenseButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
            // Income with a filter: a row adds its amount once for each filled slot equal to its
            // column 7. Example: slots {"A","",""} with rows (10,"A"), (5,"B") give "10".
            if(dam >= 0 && dam <paymentModeCount) {
                try {
                    ad.clear();
                    ad.notifyDataSetChanged();
                    listType = 1;

                    databaseHelper = new CDdbHelpernew(getApplicationContext());
                    sqLiteDatabase = databaseHelper.getReadableDatabase();
                    String amount = "0.00";
                    for (int ik = 0; ik < incomelist.size(); ik++) {
                        if (filterMode == 2) {
                            Cursor cursor = databaseHelper.getCatedetails(name, month, year2, incomelist.get(incomelist.size() - ik - 1), sqLiteDatabase);
                            if (cursor.moveToFirst()) {
                                double a = 0;
                                do {
                                    String amountText = cursor.getString(6);
                                    String mode = cursor.getString(7);
                                    for (int i6 = 0; i6 < paymentModeCount; i6++) {
                                        boolean au1=!texta[i6].equals("") && mode.equals(texta[i6]);
                                        if(au1){
                                            DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                                            a = a + Double.parseDouble(amountText);
                                            amount = formatter.format(a);
                                        }
                                    }
                                }
                                while (cursor.moveToNext());
                            } else {
                                amount = "0.00";
                            }
                            cursor.close();
                            Provider_category providerdaily = new Provider_category(incomelist.get(incomelist.size() - ik - 1), amount);
                            ad.add(providerdaily);
                            listView.setAdapter(ad);
                            amount = "0.00";
                        }
                    }
                    sqLiteDatabase.close();
                    databaseHelper.close();
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "No entries added !!", Toast.LENGTH_LONG).show();
                }
            }
            else if(dam== paymentModeCount){
                try{
                    ad.clear();
                    ad.notifyDataSetChanged();
                    listType=1;

                    databaseHelper=new CDdbHelpernew(getApplicationContext());
                    sqLiteDatabase=databaseHelper.getReadableDatabase();
                    String amount="0.00";
                    for (int ik=0;ik<incomelist.size();ik++) {
                        if(filterMode==2){
                            Cursor cursor=databaseHelper.getCatedetails(name, month, year2, incomelist.get(incomelist.size()-ik-1) ,sqLiteDatabase);
                            if(cursor.moveToFirst()){
                                double a = 0;
                                do{
                                    String amountText = cursor.getString(6);
                                    DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                                    a = a + Double.parseDouble(amountText);
                                    amount = formatter.format(a);
                                }
                                while(cursor.moveToNext());
                            }
                            cursor.close();
                            Provider_category providerdaily=new Provider_category(incomelist.get(incomelist.size()-ik-1),amount);
                            ad.add(providerdaily);
                            listView.setAdapter(ad);
                            amount="0.00";
                        }}

                    sqLiteDatabase.close();
                    databaseHelper.close();
                }
                catch (Exception e){
                    Toast.makeText(getApplicationContext(),"No entries added !!",Toast.LENGTH_LONG).show();
                }
            }

        }

        else if(value ==13) {

            // Expense side: the expense button is highlighted and expense categories are summed
            // with the same filtered and unfiltered rules as income, setting listType to 2.
            incomeButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
            expenseButton.setBackgroundColor(Color.parseColor("#f88017"));
            if(dam >= 0 && dam <paymentModeCount) {
                try {
                    ad.clear();
                    ad.notifyDataSetChanged();
                    listType = 2;
                    databaseHelper = new CDdbHelpernew(getApplicationContext());
                    sqLiteDatabase = databaseHelper.getReadableDatabase();
                    String amount = "0.00";
                    for (int j = 0; j < expenselist.size(); j++) {
                        if (filterMode == 2) {
                            Cursor cursor = databaseHelper.getCatedetails(name, month, year2, expenselist.get(expenselist.size() - j - 1), sqLiteDatabase);
                            if (cursor.moveToFirst()) {
                                double a = 0;
                                do {
                                    String amountText = cursor.getString(6);
                                    String mode = cursor.getString(7);
                                    for (int i7 = 0; i7 < paymentModeCount; i7++) {
                                        boolean au7=!texta[i7].equals("") && mode.equals(texta[i7]);
                                        if(au7){
                                            DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                                            a = a + Double.parseDouble(amountText);
                                            amount = formatter.format(a);
                                        }
                                    }
                                }
                                while (cursor.moveToNext());
                            }
                            cursor.close();
                            Provider_category providerdaily = new Provider_category(expenselist.get(expenselist.size() - j - 1), amount);
                            ad.add(providerdaily);
                            listView.setAdapter(ad);
                            amount = "0.00";
                        }
                    }
                    sqLiteDatabase.close();
                    databaseHelper.close();
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "No entries added !!", Toast.LENGTH_LONG).show();
                }
            }
            else if(dam== paymentModeCount){
                try{
                    ad.clear();
                    ad.notifyDataSetChanged();
                    listType=2;
                    databaseHelper=new CDdbHelpernew(getApplicationContext());
                    sqLiteDatabase=databaseHelper.getReadableDatabase();
                    String amount="0.00";
                    for (int j=0;j<expenselist.size();j++) {
                        if(filterMode==2){
                            Cursor cursor=databaseHelper.getCatedetails(name, month, year2, expenselist.get(expenselist.size()-j-1) ,sqLiteDatabase);
                            if(cursor.moveToFirst()){
                                double a = 0;
                                do{
                                    String amountText = cursor.getString(6);
                                    DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                                    a = a + Double.parseDouble(amountText);
                                    amount = formatter.format(a);
                                }
                                while(cursor.moveToNext());
                            }
                            cursor.close();
                            Provider_category providerdaily=new Provider_category(expenselist.get(expenselist.size()-j-1),amount);
                            ad.add(providerdaily);
                            listView.setAdapter(ad);
                            amount="0.00";
                        }}
                    sqLiteDatabase.close();
                    databaseHelper.close();
                }
                catch (Exception e){
                    Toast.makeText(getApplicationContext(),"No entries added !!",Toast.LENGTH_LONG).show();
                }
            }

        }

    }

    public void openingg(View view) {
        try {
            // Reads the category name from the tapped row view and highlights that row before
            // leaving. The local ad here is the row layout, not the list adapter field.
            RelativeLayout ad = (RelativeLayout) view.findViewById(R.id.listtext);
            ad.setBackgroundColor(Color.parseColor("#fafad2"));
            TextView namer = (TextView) view.findViewById(R.id.catname);
            TextView namer1 = (TextView) view.findViewById(R.id.amtname);

            String namer22 = namer.getText().toString();
            namer1.getText().toString();

            Intent intent = new Intent(CdCatMonthReport.this, CdFilter_Category.class);
            // The current scroll state and the spinner label travel with the intent as "tg" and
            // "selectedstring", alongside the filter slots as "oven1".
            Parcelable listState = listView.onSaveInstanceState();

            String spinnerValue = spinner.getSelectedItem().toString();
            intent.putExtra("selectedstring", spinnerValue);


            // Income rows use "i"-prefixed keys and count 5; expense rows use unprefixed keys and
            // count 2. Both pass the account, category, month, year and slots. If the spinner has
            // no selected item, toString throws NullPointerException, which the catch swallows, so
            // nothing starts.
            if (listType == 1) {

                if (filterMode == 2) {
                    intent.putExtra("cdsepname", accountname);
                    intent.putExtra("icategoryname1", namer22);
                    intent.putExtra("iamon", month);
                    intent.putExtra("iaamon", year);
                    intent.putExtra("iacount", 5);
                    intent.putExtra("oven1", array);
                    intent.putExtra("cdifilterexp1", "filterexp");
                    intent.putExtra("tg", listState);
                }


            } else {

                if (filterMode == 2) {
                    intent.putExtra("cdsepname", accountname);
                    intent.putExtra("categoryname1", namer22);
                    intent.putExtra("amon", month);
                    intent.putExtra("aamon", year);
                    intent.putExtra("acount", 2);
                    intent.putExtra("oven1", array);
                    intent.putExtra("cdfilterexp1", "filterexp");
                    intent.putExtra("tg", listState);
                }


            }

            startActivity(intent);
        } catch (NullPointerException e) {

        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.one2,menu);
        return super.onCreateOptionsMenu(menu);
    }

    //SELECTING ACTION BAR ITEM
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        // home1 opens MainActivity with the "yq" extras. The filter item clears the static
        // adapter_checkbox.selection before showing Checkboxdialog1, whose result arrives in
        // passcheckbox. Any other item, including the action bar up arrow, goes to onBackPressed.
        if(id== R.id.home1){
            Intent intentthree=new Intent(CdCatMonthReport.this,MainActivity.class);
            intentthree.putExtra("yq","yq");
            intentthree.putExtra("yq1",1);
            startActivity(intentthree);

        }
        else if(id==R.id.filter){
            adapter_checkbox.selection.clear();
            Checkboxdialog1 one=new Checkboxdialog1();
            one.show(getSupportFragmentManager(),"checkbox");
        }
        else {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Starts NewcdReports with the account name as "selectedstring" and the "august" marker.
        // super is not called, so the back press does not finish this activity by itself.
        Intent intent = new Intent(this, NewcdReports.class);
        intent.putExtra("august", "j");
        intent.putExtra("selectedstring", accountname);
        startActivity(intent);
    }

    ///////CHECK BOX DIALOG

    @Override
    public  void passcheckbox(ArrayList<String>ar6){
        // The slot arrays grow only when the new selection has more entries than array1. In that
        // case paymentModeCount is raised to match, so every slot loop covers all selected values.
        if(ar6.size()>array1.length){
            paymentModeCount=ar6.size();
            array1=new String[paymentModeCount];
            array=new String[paymentModeCount];
        }
        // All slots are cleared first, so values from the previous selection never remain.
        // Example: paymentModeCount 3 and selection ["A","B"] give array1 and array {"A","B",""}.
        for (int i1=0;i1<array1.length;i1++){
            array1[i1]="";
            array[i1]="";
        }

        for (int i2=0;i2<ar6.size();i2++){
            array1[i2]=ar6.get(i2);
        }

        for (int i2=0;i2<ar6.size();i2++){
            array[i2]=array1[i2];
        }

        int dam=0;
        for(int i1=0;i1<array1.length;i1++){
            boolean matchesa=array1[i1].equals("");
            if(!matchesa){
                dam++;
            }
        }
        // Selections fill the leading slots, so when none is an empty string the filled indices
        // run from 0 to dam-1 and fit in arrayw.
        arrayw=new String[dam];
        for(int i1=0;i1<array1.length;i1++){
            boolean matchesa=array1[i1].equals("");
            if (!matchesa){
                String value=array1[i1];
                arrayw[i1]=value;
            }
        }

        String selectionText = Arrays.toString(arrayw);
        // Removes the text "null" from the label, including from any selected value that contains
        // it.
        String selectionText1 =selectionText.replaceAll("null","");
        // An empty selection shows "All", and with every slot empty the rebuild sums all rows.
        if (ar6.size()!=0) {
            selectionLabel.setText(selectionText1);
        }
        else{
            selectionLabel.setText("All");
        }
        // Both branches make the same call. Which side is rebuilt depends on selectionCode, so
        // nothing is rebuilt while it is still 0.
        if(clicked==1) {
            function_one1(accountname,month,year,selectionCode,array1);
        }
        else{
            function_one1(accountname,month,year,selectionCode,array1);
        }
    }

}
