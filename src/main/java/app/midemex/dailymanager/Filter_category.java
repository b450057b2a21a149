/*
 * Shows income and expense entries narrowed to one category (over all time, one month or one year)
 * or to one day, and optionally to a chosen set of payment modes, with a running balance beside
 * each row. onCreate sizes the payment-mode filter slots from the payment-mode table. It then
 * finds which of nine marker extras the launching intent carries and calls function_cate,
 * function_cate_month, function_cate_year or function_date to fill the shared adapter. The count
 * extra, kept in a field, later decides which query passcheckbox and textpassed3 rerun and which
 * screen onBackPressed and editie open. A long-click records a row for textpassed3, which deletes
 * it, renumbers and rebalances later rows, reloads the list and rewrites a CSV export of the whole
 * table.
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
import java.util.List;

/**
 * Receives the answers of the dialogs it opens through three callbacks: textpassed3 after a row is
 * long-clicked, passcheckbox with the payment modes ticked in Checkboxdialog1, and textpassed,
 * whose body is empty.
 */
public class Filter_category extends AppCompatActivity implements DialogDisplay2.OnPassingText2,Checkboxdialog1.Oncheckbox1,dialog_paymentdeatils2.OnPassingText {
    /**
     * Scroll state of the category list screen, read from the "save1" extra in the all-time
     * category views; it goes back to Category_list in onBackPressed and to IEentry when a row is
     * edited from that view.
     */
    Parcelable savedListState;
    /**
     * Scroll state read from the "tg" extra in the category-month views and returned to
     * IECatMonthReport on back, or passed to IEentry as "tg2" when a row is edited.
     */
    Parcelable categoryMonthState;
    /**
     * Scroll state read from the "tgg" extra in the category-year views; it travels back to
     * IEYrCatReport or on to IEentry in the same way as categoryMonthState.
     */
    Parcelable categoryYearState;
    /**
     * Shows the selected payment modes as a bracketed list such as "[Cash, Card]", or "All" when
     * none is selected; paymentdetails also sends its current text to the payment details dialog.
     */
    TextView filterLabel;
    /**
     * Holds a short message while the list has no rows and is cleared to "" otherwise; the wording
     * differs between the initial load, a filter change and a deletion.
     */
    TextView emptyMessageView;
    ListView listView;
    /**
     * One adapter serves every load: each query method clears it before adding rows, so the list
     * only ever shows the result of the latest query.
     */
    adaptIE adapter;
    ActionBar actionBar;
    /**
     * Code sent by the launching screen. 1 or 4 selects the all-time category query, 2 or 5 the
     * month query, 3 or 6 the year query, and 10, 11 or 12 the day query, in passcheckbox,
     * textpassed3 and paymentdetails. onBackPressed uses the same values to choose its target. For
     * any other value none of these branches runs.
     */
    int count;
    /**
     * category is the category name shown in the title and queried; type is the entry kind, whose
     * "Income" or "Expense" value decides whether the category queries add or subtract each amount
     * in the running balance.
     */
    String category;
    String type;
    /**
     * Adapter position of the last long-clicked row; textpassed3 reads the entry at this position
     * when the dialog answers.
     */
    int position1;
    Checkboxdialog checkboxdialog;
    /**
     * Values received only with the day-in-month and day-in-year filters and sent back unchanged
     * to MonthAct, Yearact or IEentry; the 1000-slot arrays created here are replaced as soon as
     * those extras are read.
     */
    public String[] incarray = new String[1000];
    public String[] exparray = new String[1000];
    /**
     * Integer partners of incarray and exparray, carried through the same way and never used in a
     * calculation here.
     */
    public int incpo = 0;
    public int exppo = 0;
    int hk;
    dbhelperienew databaseHelper;
    SQLiteDatabase sqLiteDatabase;
    SQLiteDatabase sqLiteDatabase1;
    /**
     * Years already expanded by function_cate, so each year's twelve month queries run once,
     * however many rows share that year.
     */
    List<String> list_one = new ArrayList<String>();
    /**
     * Meaning depends on the mode: the month in the category-month and day-in-month views, but the
     * year in the category-year and day-in-year views. onBackPressed and paymentdetails read it
     * with the meaning of the current mode.
     */
    String month;
    /**
     * Year paired with month: function_cate_month receives it as its year argument, and the
     * day-in-month view stores the day's year here so it can be sent back to MonthAct.
     */
    String secondMonth;
    /**
     * Payment-mode filter with one slot per payment mode, "" marking an unused slot. When all of
     * the first paymentModeCount slots are blank every mode is shown; otherwise only rows whose
     * mode equals a filled slot.
     */
    String[] array = new String[1000];
    /**
     * Working copy filled by passcheckbox from the dialog's selection; the category queries rerun
     * with it, while array receives the same values.
     */
    String[] array1 = new String[1000];
    /**
     * Only the filled slots of the filter, sized to their number; it exists to build the label
     * text through Arrays.toString.
     */
    String[] arrayw = new String[1000];
    /**
     * Number of rows in the payment-mode table, counted once in onCreate. Every filter loop scans
     * exactly this many slots, so any array handed to the query methods needs at least this many
     * entries, none of them null.
     */
    int paymentModeCount=0;
    /**
     * List state from the "i2" extra in the day-in-month view, returned to MonthAct on back and to
     * IEentry when editing.
     */
    Parcelable monthState;
    /**
     * List state from the "i2" extra in the day-in-year view, returned to Yearact on back and to
     * IEentry when editing.
     */
    Parcelable yearListState;
    /**
     * List state from the "i2" extra in the plain day view, returned to ielistactivity on back and
     * to IEentry when editing.
     */
    Parcelable monthListState;
    /**
     * Passed on to the category month and year report screens and to IEentry without being read
     * here.
     */
    String selectedstring;
    /**
     * Month and year carried for the plain day view and sent back to ielistactivity or IEentry as
     * "wemonth" and "weyear".
     */
    String selected_month;
    String selected_year;
    String yearName;
    /**
     * Set to a value from 1 to 9 according to which marker extra opened the screen; nothing in
     * this class reads it.
     */
    int monito=0;
    /**
     * Helper and database opened by each CSV export; closeExport closes them through these fields.
     */
    dbhelperienew dbhelperiee;
    SQLiteDatabase sqLiteDatabasee;
    /**
     * Day and month of the three day views, kept so passcheckbox and paymentdetails can repeat the
     * same day query.
     */
    String jdate;
    String jmonth;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_category);
        actionBar=getSupportActionBar();
        // The up arrow reaches onOptionsItemSelected, where any id other than info, filter and
        // home1 calls onBackPressed.
        actionBar.setDisplayHomeAsUpEnabled(true);
        emptyMessageView=(TextView)findViewById(R.id.bv);
        /*****   Filter *****/
        filterLabel=(TextView)findViewById(R.id.gf);
        // Default label until one of the intent blocks or passcheckbox replaces it.
        filterLabel.setText("All");
        // Counts the payment modes by walking the whole cursor; the total sizes every filter array
        // below, so it must be known before the intent is read.
        Paymentmode_db paymentmode_db=new Paymentmode_db(Filter_category.this);
        SQLiteDatabase sqLiteDatabase5 = paymentmode_db.getReadableDatabase();
        Cursor cursor1 = paymentmode_db.getList(sqLiteDatabase5);
        if (cursor1.moveToFirst()) {
            do {
                paymentModeCount += 1;
            } while (cursor1.moveToNext());
        }
        // The payment-mode table is needed only for this count, so its cursor, database and helper
        // are closed before the list is built.
        cursor1.close();
        sqLiteDatabase5.close();
        paymentmode_db.close();

        // Both arrays shrink from 1000 slots to one per payment mode and are filled with "" so the
        // equals checks never meet null. Example: three modes give {"", "", ""}, which means no
        // filter.
        array1 = new String[paymentModeCount];
        array = new String[paymentModeCount];
        for(int a=0;a<array1.length;a++){
            array1[a]= "";
            array[a]= "";
        }
        try {
            listView = (ListView) findViewById(R.id.listview2);

            // The adapter is created and attached once here; the query methods refill this same
            // instance.
            adapter = new adaptIE(Filter_category.this, R.layout.ielistitems);
            listView.setAdapter(adapter);
            listView.setLongClickable(true);
            // A long-click only opens the dialog and records the row; the deletion waits for the
            // dialog to answer through textpassed3.
            listView.setOnItemLongClickListener(
                    new AdapterView.OnItemLongClickListener() {

                        public boolean onItemLongClick(AdapterView<?> parentView, View childView, int postion, long id) {
                            DialogDisplay2 ob = new DialogDisplay2();
                            ob.show(getSupportFragmentManager(), "my_dialog1");
                            // position1 is set after show() but long before the user can answer,
                            // so textpassed3 still finds this row's position.
                            position1=postion;
                            // Returning false reports the long-click as not consumed.
                            return false;
                        }

                    }
            );
        }
        catch (Exception e) {

        }
        // Each of the nine blocks below checks its own marker extra and does nothing when it is
        // absent. A missing bundle, a missing array or a failing query throws and is swallowed by
        // the catch, leaving the list empty.
        try{
            Bundle bundle1 = getIntent().getExtras();
            // "filterexp" marks the all-time category view, read with the plain key set.
            String cid=bundle1.getString("filterexp");
            if (cid!=null){
                monito=1;
                type=bundle1.getString("typi1");
                category=bundle1.getString("categoryname");
                count=bundle1.getInt("acount");
                // editie recognises this view by a title equal to the entry's category alone.
                actionBar.setTitle(category);
                savedListState=bundle1.getParcelable("save1");
                // The incoming array replaces the sized one, so it must have at least
                // paymentModeCount slots and no null entries.
                array=bundle1.getStringArray("array");
                int count1=0;
                // Counts the filled slots so arrayw can be sized for the label.
                for(int q=0;q<array.length;q++) {
                    if (!array[q].equals("")) {
                        count1+=1;
                    }

                }
                arrayw = new String[count1];
                for(int w=0;w<array.length;w++){
                    if (!array[w].equals("")){
                        // Each filled slot keeps its index, so this expects the filled slots to
                        // sit at the front of the array, as passcheckbox packs them.
                        arrayw[w]=array[w];
                    }
                }
                // Example: {"Cash", "Card", ""} gives arrayw {"Cash", "Card"} and the label
                // "[Cash, Card]".
                String totalselected = Arrays.toString(arrayw);
                int counter2 = 0;
                // counter2 counts blank slots: fewer than paymentModeCount means at least one mode
                // was chosen and the label lists them, while all blank shows "All".
                for (int k = 0; k < paymentModeCount; k++) {
                    if (array[k].equals("")) {
                        counter2 += 1;
                    }
                }
                if ((counter2 >= 0) && (counter2 < paymentModeCount)) {
                    filterLabel.setText(totalselected);
                } else if (counter2 == paymentModeCount) {
                    filterLabel.setText("All");
                }
                // The rows load only after the label is set, so a failing query still leaves the
                // label showing the filter.
                function_cate(type,category,array);
            }
        }
        catch (Exception e){

        }
        try{
            Bundle bundle1 = getIntent().getExtras();
            // "filterexp1" marks the category-month view; month and secondMonth become the month
            // and year of the query.
            String cid = bundle1.getString("filterexp1");
            if(cid!=null){
                monito=2;
                type=bundle1.getString("typi11");
                category=bundle1.getString("categoryname1");
                month=bundle1.getString("amon");
                secondMonth=bundle1.getString("aamon");
                count=bundle1.getInt("acount");
                selectedstring=bundle1.getString("selectedstring");
                categoryMonthState=bundle1.getParcelable("tg");
                array=bundle1.getStringArray("oven1");
                // The title takes the form category-month/year, the pattern editie rebuilds from
                // an entry to recognise this view, so the two formats must stay in step.
                actionBar.setTitle(category+"-"+month+"/"+secondMonth);
                int count1=0;
                for(int q=0;q<array.length;q++) {
                    if (!array[q].equals("")) {
                        count1+=1;
                    }
                }
                arrayw = new String[count1];
                for(int w=0;w<array.length;w++){
                    if (!array[w].equals("")){
                        arrayw[w]=array[w];
                    }
                }
                String totalselected = Arrays.toString(arrayw);
                int counter2 = 0;
                for (int k = 0; k < paymentModeCount; k++) {
                    if (array[k].equals("")) {
                        counter2 += 1;
                    }
                }
                if ((counter2 >= 0) && (counter2 < paymentModeCount)) {
                    filterLabel.setText(totalselected);
                } else if (counter2 == paymentModeCount) {
                    filterLabel.setText("All");
                }
                // secondMonth is passed as the year argument.
                function_cate_month(type,category,month,secondMonth,array);
            }
        }
        catch (Exception e){

        }
        try{
            Bundle bundle1 = getIntent().getExtras();
            // "filterexp2" marks the category-year view; the year arrives in the amon1 extra and
            // is stored in month.
            String cid = bundle1.getString("filterexp2");
            if(cid!=null){
                monito=3;
                type=bundle1.getString("typi12");
                category=bundle1.getString("categoryname2");
                month=bundle1.getString("amon1");
                count=bundle1.getInt("acount");
                selectedstring=bundle1.getString("selectedstring");
                 categoryYearState=bundle1.getParcelable("tgg");
                // Title category-year, matched in editie against the entry's category and year.
                actionBar.setTitle(category+"-"+month);
                array=bundle1.getStringArray("micro1");
                int count1=0;
                for(int q=0;q<array.length;q++) {
                    if (!array[q].equals("")) {
                        count1+=1;
                    }
                }
                arrayw = new String[count1];
                for(int w=0;w<array.length;w++){
                    if (!array[w].equals("")){
                        arrayw[w]=array[w];
                    }
                }
                String totalselected = Arrays.toString(arrayw);
                int counter2 = 0;
                for (int k = 0; k < paymentModeCount; k++) {
                    if (array[k].equals("")) {
                        counter2 += 1;
                    }
                }
                if ((counter2 >= 0) && (counter2 < paymentModeCount)) {
                    filterLabel.setText(totalselected);
                } else if (counter2 == paymentModeCount) {
                    filterLabel.setText("All");
                }
                // month, holding the year here, is passed as the year argument.
                function_cate_year(type,category,month,array);
            }
        }
        catch (Exception e){

        }

        try{
            Bundle bundle1 = getIntent().getExtras();
            // "ifilterexp" repeats the all-time category setup with the i-prefixed keys; count now
            // comes from "iacount".
            String cid=bundle1.getString("ifilterexp");
            if (cid!=null){
                monito=4;
                type=bundle1.getString("itypi1");
                category=bundle1.getString("icategoryname");
                count=bundle1.getInt("iacount");
                actionBar.setTitle(category);
                savedListState=bundle1.getParcelable("save1");
                array=bundle1.getStringArray("array");
                int count1=0;
                for(int q=0;q<array.length;q++) {
                    if (!array[q].equals("")) {
                        count1+=1;
                    }
                }
                arrayw = new String[count1];
                for(int w=0;w<array.length;w++){
                    if (!array[w].equals("")){
                        arrayw[w]=array[w];
                    }
                }
                String totalselected = Arrays.toString(arrayw);
                int counter2 = 0;
                for (int k = 0; k < paymentModeCount; k++) {
                    if (array[k].equals("")) {
                        counter2 += 1;
                    }
                }
                if ((counter2 >= 0) && (counter2 < paymentModeCount)) {
                    filterLabel.setText(totalselected);
                } else if (counter2 == paymentModeCount) {
                    filterLabel.setText("All");
                }
                function_cate(type,category,array);
            }
        }
        catch (Exception e){

        }
        try{
            Bundle bundle1 = getIntent().getExtras();
            // "ifilterexp1" is the i-prefixed twin of the category-month block, reading the same
            // "tg" and "oven1" extras as the plain one.
            String cid = bundle1.getString("ifilterexp1");
            if(cid!=null){
                monito=5;
                type=bundle1.getString("itypi11");
                category=bundle1.getString("icategoryname1");
                month=bundle1.getString("iamon");
                secondMonth=bundle1.getString("iaamon");
                categoryMonthState=bundle1.getParcelable("tg");
                count=bundle1.getInt("iacount");
                selectedstring=bundle1.getString("selectedstring");
                array=bundle1.getStringArray("oven1");
                actionBar.setTitle(category+"-"+month+"/"+secondMonth);
                int count1=0;
                for(int q=0;q<array.length;q++) {
                    if (!array[q].equals("")) {
                        count1+=1;
                    }
                }
                arrayw = new String[count1];
                for(int w=0;w<array.length;w++){
                    if (!array[w].equals("")){
                        arrayw[w]=array[w];
                    }
                }
                String totalselected = Arrays.toString(arrayw);
                int counter2 = 0;
                for (int k = 0; k < paymentModeCount; k++) {
                    if (array[k].equals("")) {
                        counter2 += 1;
                    }
                }
                if ((counter2 >= 0) && (counter2 < paymentModeCount)) {
                    filterLabel.setText(totalselected);
                } else if (counter2 == paymentModeCount) {
                    filterLabel.setText("All");
                }
                function_cate_month(type,category,month,secondMonth,array);
            }
        }
        catch (Exception e){

        }
        try{
            Bundle bundle1 = getIntent().getExtras();
            // "ifilterexp2" is the i-prefixed twin of the category-year block, reading the same
            // "tgg" and "micro1" extras.
            String cid = bundle1.getString("ifilterexp2");
            if(cid!=null){
                monito=6;
                type=bundle1.getString("itypi12");
                category=bundle1.getString("icategoryname2");
                month=bundle1.getString("iamon1");
                count=bundle1.getInt("iacount");
                selectedstring=bundle1.getString("selectedstring");
                categoryYearState=bundle1.getParcelable("tgg");
                actionBar.setTitle(category+"-"+month);
                array=bundle1.getStringArray("micro1");
                int count1=0;
                for(int q=0;q<array.length;q++) {
                    if (!array[q].equals("")) {
                        count1+=1;
                    }
                }
                arrayw = new String[count1];
                for(int w=0;w<array.length;w++){
                    if (!array[w].equals("")){
                        arrayw[w]=array[w];
                    }
                }
                String totalselected = Arrays.toString(arrayw);
                int counter2 = 0;
                for (int k = 0; k < paymentModeCount; k++) {
                    if (array[k].equals("")) {
                        counter2 += 1;
                    }
                }
                if ((counter2 >= 0) && (counter2 < paymentModeCount)) {
                    filterLabel.setText(totalselected);
                } else if (counter2 == paymentModeCount) {
                    filterLabel.setText("All");
                }
                function_cate_year(type,category,month,array);
            }
        }
        catch (Exception e){

        }
        try{
            Bundle bundle1 = getIntent().getExtras();
            // "filterdate" marks the plain day view: day, month and year arrive as separate
            // strings and the title joins them with dashes, the pattern editie matches.
            String cid = bundle1.getString("filterdate");
            if(cid!=null){
                monito=7;
                jdate=bundle1.getString("jandate");
                jmonth=bundle1.getString("janmonth");
                yearName=bundle1.getString("janyear");
                actionBar.setTitle(jdate+"-"+jmonth+"-"+yearName);
                count=bundle1.getInt("oi");
                monthListState=bundle1.getParcelable("i2");
                // This view's payment-mode filter arrives under "arrb".
                array=bundle1.getStringArray("arrb");
                selected_month=bundle1.getString("wemonth");
                selected_year=bundle1.getString("weyear");
                int count1=0;
                for(int q=0;q<array.length;q++) {
                    if (!array[q].equals("")) {
                        count1+=1;
                    }
                }
                arrayw = new String[count1];
                for(int w=0;w<array.length;w++){
                    if (!array[w].equals("")){
                        arrayw[w]=array[w];
                    }
                }
                String totalselected = Arrays.toString(arrayw);
                int counter2 = 0;
                for (int k = 0; k < paymentModeCount; k++) {
                    if (array[k].equals("")) {
                        counter2 += 1;
                    }
                }
                if ((counter2 >= 0) && (counter2 < paymentModeCount)) {
                    filterLabel.setText(totalselected);
                } else if (counter2 == paymentModeCount) {
                    filterLabel.setText("All");
                }
                // Runs the day query with the three date parts just read.
                function_date(jdate,jmonth,yearName,array);
            }
        }
        catch (Exception e){

        }
        try{
            Bundle bundle1 = getIntent().getExtras();
            // "mfilterdate" runs the same day query, but month and secondMonth are also filled so
            // onBackPressed can return the month and year to MonthAct.
            String cid = bundle1.getString("mfilterdate");
            if(cid!=null){
                monito=8;
                jdate=bundle1.getString("jandate");
                jmonth=bundle1.getString("janmonth");
                month=jmonth;
                yearName=bundle1.getString("janyear");
                secondMonth=yearName;
                // The "M: " prefix lets editie tell this view apart from the plain day view
                // showing the same date.
                actionBar.setTitle("M: "+jdate+"-"+jmonth+"-"+yearName);
                count=bundle1.getInt("oi");
                monthState=bundle1.getParcelable("i2");
                array=bundle1.getStringArray("mc");
                // These four values are only carried back to MonthAct or on to IEentry.
                incarray=bundle1.getStringArray("cmsinc");
                exparray=bundle1.getStringArray("cmsexp");
                incpo=bundle1.getInt("cmsincpo");
                exppo=bundle1.getInt("cmsexppo");
                int count1=0;
                for(int k=0;k<array.length;k++) {
                    if (!array[k].equals("")) {
                        count1+=1;
                    }
                }
                arrayw = new String[count1];
                for(int j=0;j<array.length;j++){
                    if (!array[j].equals("")){
                        arrayw[j]=array[j];
                    }
                }
                String totalselected = Arrays.toString(arrayw);
                int counter2 = 0;
                for (int l = 0; l < paymentModeCount; l++) {
                    if (array[l].equals("")) {
                        counter2 += 1;
                    }
                }
                if ((counter2 >= 0) && (counter2 < paymentModeCount)) {
                    filterLabel.setText(totalselected);
                } else if (counter2 == paymentModeCount) {
                    filterLabel.setText("All");
                }
                function_date(jdate,jmonth,yearName,array);
            }
        }
        catch (Exception e){

        }
        try{
            Bundle bundle1 = getIntent().getExtras();
            // "yfilterdate" runs the day query too; the year is also copied into month, which
            // onBackPressed sends to Yearact.
            String cid = bundle1.getString("yfilterdate");
            if(cid!=null){
                monito=9;
                jdate=bundle1.getString("jandate");
                jmonth=bundle1.getString("janmonth");
                yearName=bundle1.getString("janyear");
                month=yearName;
                // "Y: " prefix, the third title form editie distinguishes for the same date.
                actionBar.setTitle("Y: "+jdate+"-"+jmonth+"-"+yearName);
                count=bundle1.getInt("oi");
                yearListState=bundle1.getParcelable("i2");
                array=bundle1.getStringArray("mcc");
                incarray=bundle1.getStringArray("ycmsinc");
                exparray=bundle1.getStringArray("ycmsexp");
                incpo=bundle1.getInt("ycmsincpo");
                exppo=bundle1.getInt("ycmsexppo");
                int count1=0;
                for(int q=0;q<array.length;q++) {
                    if (!array[q].equals("")) {
                        count1+=1;
                    }
                }
                arrayw = new String[count1];
                for(int w=0;w<array.length;w++){
                    if (!array[w].equals("")){
                        arrayw[w]=array[w];
                    }
                }
                String totalselected = Arrays.toString(arrayw);
                int counter2 = 0;
                for (int k = 0; k < paymentModeCount; k++) {
                    if (array[k].equals("")) {
                        counter2 += 1;
                    }
                }
                if ((counter2 >= 0) && (counter2 < paymentModeCount)) {
                    filterLabel.setText(totalselected);
                } else if (counter2 == paymentModeCount) {
                    filterLabel.setText("All");
                }
                function_date(jdate,jmonth,yearName,array);
            }
        }
        catch (Exception e){

        }
        // Runs after whichever block matched; when no marker extra is present the list stays empty
        // and this message shows.
        if (listView.getCount() == 0) {
            emptyMessageView.setText("No Results!!");
        }
        else {
            emptyMessageView.setText("");
        }
        /*****  Restoring the list position ****/
        try {
            // Restores the scroll position sent as "parfil"; any exception here is swallowed and
            // the list keeps its default position.
            Bundle bundle1 = getIntent().getExtras();
            Parcelable listState1 = bundle1.getParcelable("parfil");
            listView.onRestoreInstanceState(listState1);
        }
        catch (Exception e ){

        }
    }
    /**
     * Fills the adapter with one day's entries from getDaydetails, in cursor order, with a running
     * balance that adds Income and subtracts Expense amounts. When any of the first
     * paymentModeCount slots of array is filled, only rows whose mode (column 7) equals a filled
     * slot are listed and counted. Otherwise every row is. Exceptions are caught and ignored.
     */
    public void function_date(String date,String month,String year,String[] array){
        int counter=0;
        // counter counts blank slots; it equals paymentModeCount only when no mode is selected.
        for(int i=0;i<paymentModeCount;i++){
            if (array[i].equals("")){
                counter+=1;
            }
        }
        // Running balance for this call only, starting at zero, so it covers just the listed rows
        // and never the stored totals in column 8.
        double inc=0.0;
        // The two conditions cover every value counter can take, 0 to paymentModeCount, so exactly
        // one branch runs. With no payment modes at all both are 0 and every row is listed.
        if ((counter>=0)&&(counter<paymentModeCount)) {
            try {
                // Clearing first keeps a reload from stacking onto the previous rows.
                adapter.clear();
                adapter.notifyDataSetChanged();
                databaseHelper = new dbhelperienew(Filter_category.this);
                sqLiteDatabase = databaseHelper.getReadableDatabase();
                // Columns read below: 0 the row number, 4 Income or Expense, 5 the value the
                // category queries fill with the category, 6 the amount, 7 the payment mode and 9
                // the description.
                Cursor cursor = databaseHelper.getDaydetails(date, month, year,sqLiteDatabase);
                if (cursor.moveToFirst()) {
                    int counters = 0;
                    do {
                        // Display index; it advances only when a row is actually added.
                        String count = Integer.toString(counters);
                        String number = cursor.getString(0);
                        String amount = cursor.getString(6);
                        String inex = cursor.getString(4);
                        String sub = cursor.getString(5);
                        double dou = Double.parseDouble(amount);
                        // The pattern groups by thousands and keeps at most two decimals, rounding
                        // half-even and dropping trailing zeros. Example: 1234567.891 shows as
                        // "1,234,567.89", and 5.10 as "5.1", with the default locale's separators.
                        DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                        String yourFormattedString = formatter.format(dou);
                        String des = cursor.getString(9);
                        String type=cursor.getString(7);
                        // Blank slots are skipped before the compare, so a blank mode in a row
                        // never matches an unused slot.
                        for (int y=0;y<paymentModeCount;y++){
                            if (!array[y].equals("") && type.equals(array[y])){
                                double dou1 = Double.parseDouble(amount);
                                // Unlike the category queries, the sign comes from each row's own
                                // kind, since one day mixes both. Example: Income 100 then Expense
                                // 30 show balances 100 and 70.
                                if (inex.equals("Income")) {
                                    inc = inc + dou1;
                                }
                                if (inex.equals("Expense")) {
                                    inc = inc - dou1;
                                }
                                String yourFormattedString1 = formatter.format(inc);
                                newproviderclass all = new newproviderclass(count, date, month, year, yourFormattedString, yourFormattedString1, sub,type, des,inex, number);
                                adapter.add(all);
                                counters = counters + 1;
                            }
                        }

                    } while (cursor.moveToNext());

                }
                /*****  Updating listview ****/
                listView.setAdapter(adapter);
                cursor.close();
                sqLiteDatabase.close();
                databaseHelper.close();
            }
            catch (Exception e){

            }
        }
        else if (counter==paymentModeCount){
            // No mode selected: every row of the day is listed, and inc1 carries the balance from
            // zero in the same way.
            try{
                adapter.clear();
                adapter.notifyDataSetChanged();
                databaseHelper = new dbhelperienew(Filter_category.this);
                sqLiteDatabase = databaseHelper.getReadableDatabase();
                Cursor cursor = databaseHelper.getDaydetails(date, month, year,sqLiteDatabase);
                if (cursor.moveToFirst()) {
                    int counters = 0;
                    double inc1=0.0;
                    do {
                        String count = Integer.toString(counters);
                        String number = cursor.getString(0);
                        String amount = cursor.getString(6);
                        String inex = cursor.getString(4);
                        String sub = cursor.getString(5);
                        double dou = Double.parseDouble(amount);
                        DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                        String yourFormattedString = formatter.format(dou);
                        String type=cursor.getString(7);
                        double dou1 = Double.parseDouble(amount);
                        if (inex.equals("Income")) {
                            inc1 = inc1 + dou1;
                        }
                        if (inex.equals("Expense")) {
                            inc1 = inc1 - dou1;
                        }
                        String des = cursor.getString(9);
                        String yourFormattedString1 = formatter.format(inc1);
                        newproviderclass all = new newproviderclass(count, date,month, year,yourFormattedString, yourFormattedString1, sub,type, des,inex, number);
                        adapter.add(all);
                        counters = counters + 1;
                    } while (cursor.moveToNext());

                }
                /*****  Updating listview ****/
                listView.setAdapter(adapter);
                cursor.close();
                sqLiteDatabase.close();
                databaseHelper.close();
            }
            catch (Exception e){

            }
        }

    }
    /**
     * Lists every entry of one kind and category across all years. Rows are grouped year by year
     * in the order the years first appear in getCatedetails2, then month 1 to 12 through
     * getCatedetails_sorted. The balance carries across months and years and follows the type
     * argument, not each row's own kind. With no catch here, exceptions reach the caller.
     */
    public void function_cate(String type,String category,String[] array){
        int counter=0;
        for(int i=0;i<paymentModeCount;i++){
            if (array[i].equals("")){
                counter+=1;
            }
        }
        // One balance shared by all the nested loops, so it accumulates from the first listed row
        // to the last.
        double inc=0.0;
        if((counter>=0)&&(counter<paymentModeCount)) {
            // list_one is emptied so a reload expands every year again.
            list_one.clear();
            adapter.clear();
            adapter.notifyDataSetChanged();
            databaseHelper = new dbhelperienew(Filter_category.this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            // This cursor is used only to discover years (column 3); the rows shown come from the
            // per-month queries.
            Cursor cursor = databaseHelper.getCatedetails2(type, category,sqLiteDatabase);
            if (cursor.moveToFirst()) {
                int counters = 0;
                do {
                    String year = cursor.getString(3);
                    // Example: three rows spread over two years trigger 24 month queries rather
                    // than 36.
                    if (!list_one.contains(year)) {
                        list_one.add(year);
                        for (int n = 1; n <= 12; n++) {
                            // Month numbers go to the query as the plain strings "1" to "12".
                            String month = Integer.toString(n);
                            Cursor cursor2 = databaseHelper.getCatedetails_sorted(month, year, type, category,sqLiteDatabase);
                            if (cursor2.moveToFirst()) {
                                do {
                                    String count = Integer.toString(counters);
                                    String number = cursor2.getString(0);
                                    String dates = cursor2.getString(1);
                                    String m1 = cursor2.getString(2);
                                    String y1 = cursor2.getString(3);
                                    String amount = cursor2.getString(6);
                                    double dou = Double.parseDouble(amount);
                                    DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                                    String yourFormattedString = formatter.format(dou);
                                    String type1 = cursor2.getString(7);
                                    // A row is added once for each filled slot equal to its payment
                                    // mode, so each mode must appear only once in the array.
                                    for (int e = 0; e < paymentModeCount; e++) {
                                        if (!array[e].equals("") && type1.equals(array[e])) {
                                            double dou1 = Double.parseDouble(amount);
                                            if (type.equals("Income")) {
                                                inc = inc + dou1;
                                            }
                                            if (type.equals("Expense")) {
                                                inc = inc - dou1;
                                            }
                                            String des = cursor2.getString(9);
                                            String yourFormattedString1 = formatter.format(inc);
                                            newproviderclass all1 = new newproviderclass(count, dates, m1, y1, yourFormattedString, yourFormattedString1, category, type1, des, type, number);
                                            adapter.add(all1);
                                            counters = counters + 1;
                                        }
                                    }
                                } while (cursor2.moveToNext());

                            }
                            // Each per-month cursor is closed before the next month's query, so at
                            // most one is open at a time.
                            cursor2.close();
                        }
                    }
                } while (cursor.moveToNext());
            }
            /*****  Updating listview ****/
            listView.setAdapter(adapter);
            // The year cursor stays open through all month queries and is closed only after the
            // walk.
            cursor.close();
            sqLiteDatabase.close();
            databaseHelper.close();
        }
        else {
            // No mode selected: the same year and month walk, with every row added.
            list_one.clear();
            adapter.clear();
            adapter.notifyDataSetChanged();
            databaseHelper = new dbhelperienew(Filter_category.this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            Cursor cursor = databaseHelper.getCatedetails2(type, category,sqLiteDatabase);
            if (cursor.moveToFirst()) {
                int counters = 0;
                do {
                    String year = cursor.getString(3);
                    if (!list_one.contains(year)) {
                        list_one.add(year);
                        for (int n = 1; n <= 12; n++) {
                            String month = Integer.toString(n);
                            Cursor cursor2 = databaseHelper.getCatedetails_sorted(month, year, type, category,sqLiteDatabase);
                            if (cursor2.moveToFirst()) {
                                do {
                                    String count = Integer.toString(counters);
                                    String number = cursor2.getString(0);
                                    String dates = cursor2.getString(1);
                                    String m1 = cursor2.getString(2);
                                    String y1 = cursor2.getString(3);
                                    String amount = cursor2.getString(6);
                                    double dou = Double.parseDouble(amount);
                                    DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                                    String yourFormattedString = formatter.format(dou);
                                    String type1 = cursor2.getString(7);
                                    double dou1 = Double.parseDouble(amount);
                                    if (type.equals("Income")) {
                                        inc = inc + dou1;
                                    }
                                    if (type.equals("Expense")) {
                                        inc = inc - dou1;
                                    }
                                    String des = cursor2.getString(9);
                                    String yourFormattedString1 = formatter.format(inc);
                                    newproviderclass all1 = new newproviderclass(count, dates, m1, y1, yourFormattedString, yourFormattedString1, category,type1, des,type, number);
                                    adapter.add(all1);
                                    counters = counters + 1;
                                } while (cursor2.moveToNext());

                            }
                            cursor2.close();
                        }
                    }
                } while (cursor.moveToNext());
            }
            /*****  Updating listview ****/
            listView.setAdapter(adapter);
            cursor.close();
            sqLiteDatabase.close();
            databaseHelper.close();
        }
    }
    /**
     * Lists one category's entries for a single month with one getCatedetails_sorted query;
     * callers pass secondMonth as the year. The balance sign follows the type argument, and
     * filtering and the all-modes branch work as in function_cate. Exceptions reach the caller.
     */
    public void function_cate_month(String type,String category,String month,String year,String[] array){
        int counter=0;
        for(int i=0;i<paymentModeCount;i++){
            if (array[i].equals("")){
                counter+=1;
            }
        }
        double inc=0.0;
        if((counter>=0)&&(counter<paymentModeCount)) {
            adapter.clear();
            adapter.notifyDataSetChanged();
            databaseHelper = new dbhelperienew(Filter_category.this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            // No year discovery here; month and year come straight from the caller.
            Cursor cursor1 = databaseHelper.getCatedetails_sorted(month, year, type, category,sqLiteDatabase);
            if (cursor1.moveToFirst()) {
                int counters = 0;
                do {
                    String count = Integer.toString(counters);
                    String number = cursor1.getString(0);
                    String date = cursor1.getString(1);
                    String m1 = cursor1.getString(2);
                    String y1 = cursor1.getString(3);
                    String amount = cursor1.getString(6);
                    double dou = Double.parseDouble(amount);
                    DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                    String yourFormattedString = formatter.format(dou);
                    String des = cursor1.getString(9);
                    String type1 = cursor1.getString(7);
                    for (int e = 0; e < paymentModeCount; e++) {
                        if (!array[e].equals("") && type1.equals(array[e])) {
                            double dou1 = Double.parseDouble(amount);
                            if (type.equals("Income")) {
                                inc = inc + dou1;
                            }
                            if (type.equals("Expense")) {
                                inc = inc - dou1;
                            }
                            String yourFormattedString1 = formatter.format(inc);
                            newproviderclass all = new newproviderclass(count, date, m1, y1, yourFormattedString, yourFormattedString1, category, type1,des, type, number);
                            adapter.add(all);
                            counters = counters + 1;
                        }
                    }
                } while (cursor1.moveToNext());

            }
            /*****  Updating listview ****/

            listView.setAdapter(adapter);
            cursor1.close();
            sqLiteDatabase.close();
            databaseHelper.close();
    }
        else if (counter==paymentModeCount){
            // Taken only when every slot is blank; inc1 starts from zero and follows the type
            // argument.
            adapter.clear();
            adapter.notifyDataSetChanged();
            databaseHelper = new dbhelperienew(Filter_category.this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            Cursor cursor1 = databaseHelper.getCatedetails_sorted(month, year, type, category,sqLiteDatabase);
            if (cursor1.moveToFirst()) {
                int counters = 0;
                double inc1=0.0;
                do {
                    String count = Integer.toString(counters);
                    String number = cursor1.getString(0);
                    String date = cursor1.getString(1);
                    String m1 = cursor1.getString(2);
                    String y1 = cursor1.getString(3);
                    String amount = cursor1.getString(6);
                    double dou = Double.parseDouble(amount);
                    DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                    String yourFormattedString = formatter.format(dou);
                    String des = cursor1.getString(9);
                    String type1 = cursor1.getString(7);
                    double dou1 = Double.parseDouble(amount);
                    if (type.equals("Income")) {
                        inc1 = inc1 + dou1;
                    }
                    if (type.equals("Expense")) {
                        inc1 = inc1 - dou1;
                    }
                    String yourFormattedString1 = formatter.format(inc1);
                    newproviderclass all = new newproviderclass(count, date, m1, y1, yourFormattedString, yourFormattedString1, category, type1,des, type, number);
                    adapter.add(all);
                    counters = counters + 1;

                } while (cursor1.moveToNext());

            }
            /*****  Updating listview ****/

            listView.setAdapter(adapter);
            cursor1.close();
            sqLiteDatabase.close();
            databaseHelper.close();
        }

    }
    /**
     * Lists one category's entries for one year by querying months 1 to 12 in turn, so rows appear
     * in month order. The display index and the balance carry over from month to month, and
     * exceptions reach the caller.
     */
    public void function_cate_year(String type,String category,String year,String[] array){
        int counter=0;
        for(int i=0;i<paymentModeCount;i++){
            if (array[i].equals("")){
                counter+=1;
            }
        }
        double inc=0.0;
        if((counter>=0)&&(counter<paymentModeCount)) {
            adapter.clear();
            adapter.notifyDataSetChanged();
            databaseHelper = new dbhelperienew(Filter_category.this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            int counters = 0;
            // The filtered branch keeps its balance in inc1 and the unfiltered branch in inc; both
            // start at zero for each call.
            double inc1=0.0;
            for (int ny = 1; ny <= 12; ny++) {
                String month = Integer.toString(ny);
                Cursor cursor2 = databaseHelper.getCatedetails_sorted(month, year, type, category,sqLiteDatabase);
                if (cursor2.moveToFirst()) {
                    do {
                        String count = Integer.toString(counters);
                        String number = cursor2.getString(0);
                        String date = cursor2.getString(1);
                        String m1 = cursor2.getString(2);
                        String y1 = cursor2.getString(3);
                        String amount = cursor2.getString(6);
                        double dou = Double.parseDouble(amount);
                        DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                        String yourFormattedString = formatter.format(dou);
                        String des = cursor2.getString(9);
                        String type1 = cursor2.getString(7);
                        for (int e = 0; e < paymentModeCount; e++) {
                            if (!array[e].equals("") && type1.equals(array[e])) {
                                double dou1 = Double.parseDouble(amount);
                                if (type.equals("Income")) {
                                    inc1 = inc1 + dou1;
                                }
                                if (type.equals("Expense")) {
                                    inc1 = inc1 - dou1;
                                }
                                String yourFormattedString1 = formatter.format(inc1);
                                newproviderclass all1 = new newproviderclass(count, date, m1, y1, yourFormattedString, yourFormattedString1, category, type1,des, type, number);
                                adapter.add(all1);
                                counters = counters + 1;
                            }
                        }
                    } while (cursor2.moveToNext());
                }
                // Each month's cursor is closed before the next month is queried.
                cursor2.close();
            }
            /*****  Updating listview ****/
            listView.setAdapter(adapter);
            // There is no outer cursor here, so only the database and helper are closed.
            sqLiteDatabase.close();
            databaseHelper.close();
        }
        else if (counter==paymentModeCount){
            adapter.clear();
            adapter.notifyDataSetChanged();
            databaseHelper = new dbhelperienew(Filter_category.this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            int counters = 0;
            for (int ny = 1; ny <= 12; ny++) {
                String month = Integer.toString(ny);
                Cursor cursor2 = databaseHelper.getCatedetails_sorted(month, year, type, category,sqLiteDatabase);
                if (cursor2.moveToFirst()) {
                    do {
                        String count = Integer.toString(counters);
                        String number = cursor2.getString(0);
                        String date = cursor2.getString(1);
                        String m1 = cursor2.getString(2);
                        String y1 = cursor2.getString(3);
                        String amount = cursor2.getString(6);
                        double dou = Double.parseDouble(amount);
                        DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                        String yourFormattedString = formatter.format(dou);
                        String type1 = cursor2.getString(7);
                        double dou1 = Double.parseDouble(amount);
                        if (type.equals("Income")) {
                            inc = inc + dou1;
                        }
                        if (type.equals("Expense")) {
                            inc = inc - dou1;
                        }
                        String des = cursor2.getString(9);
                        String yourFormattedString1 = formatter.format(inc);
                        newproviderclass all1 = new newproviderclass(count, date, m1, y1, yourFormattedString, yourFormattedString1, category, type1,des, type, number);
                        adapter.add(all1);
                        counters = counters + 1;
                    } while (cursor2.moveToNext());
                }
                cursor2.close();
            }
            /*****  Updating listview ****/
            listView.setAdapter(adapter);
            sqLiteDatabase.close();
            databaseHelper.close();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The method always returns true, so every item counts as handled here.
        int id = item.getItemId();
        if (id == R.id.info) {
            InfoDisplay infoDisplay = new InfoDisplay();
            infoDisplay.show(getSupportFragmentManager(), "info");
        }
        else if( id== R.id.filter){
            // Empties the selection list held on adapter_checkbox before the checkbox dialog
            // opens.
            adapter_checkbox.selection.clear();
            Checkboxdialog1 checkboxdialog1 = new Checkboxdialog1();
            checkboxdialog1.show(getSupportFragmentManager(), "checkbox");

        }
        else if(id==R.id.home1){
            // Starts MainActivity without finishing this activity.
            Intent intent9 = new Intent(Filter_category.this, MainActivity.class);
            startActivity(intent9);
        }
        else {
            // Any other id, including the up arrow, goes through the same count-based navigation
            // as the back key.
            onBackPressed();
        }

        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The filter menu supplies the info, filter and home1 items handled above.
        getMenuInflater().inflate(R.menu.filtermenu,menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public void onBackPressed() {

        // super is never called, so this activity is not finished here; a new instance of the
        // screen matching count is started with the state it needs. For count values outside 1 to
        // 6 and 10 to 12 the back key does nothing.
        if (count==10){
            Intent intent = new Intent(Filter_category.this, ielistactivity.class);
            intent.putExtra("hijan4","h");
            intent.putExtra("lill",monthListState);
            intent.putExtra("wemonth",selected_month);
            intent.putExtra("weyear",selected_year);
            // array goes back so the previous screen receives the current payment-mode filter,
            // including changes made here through passcheckbox.
            intent.putExtra("array1",array);
            startActivity(intent);
        }
        else if (count==11){
            Intent intent = new Intent(Filter_category.this, MonthAct.class);
            intent.putExtra("hija","n");
            intent.putExtra("mon",month);
            intent.putExtra("mon1",secondMonth);
            intent.putExtra("c",monthState);
            intent.putExtra("marr",array);
            intent.putExtra("cmsinc",incarray);
            intent.putExtra("cmsexp",exparray);
            intent.putExtra("cmsincpo",incpo);
            intent.putExtra("cmsexppo",exppo);
            startActivity(intent);
        }
        else if (count==12){
            Intent intent = new Intent(Filter_category.this, Yearact.class);
            intent.putExtra("hija","n");
            intent.putExtra("xc",month);
            intent.putExtra("cc",yearListState);
            intent.putExtra("mt1",array);
            intent.putExtra("ycmsinc",incarray);
            intent.putExtra("ycmsexp",exparray);
            intent.putExtra("ycmsincpo",incpo);
            intent.putExtra("ycmsexppo",exppo);
            startActivity(intent);
        }
        else if (count == 1 || count == 4) {
            Intent intent3 = new Intent(Filter_category.this, Category_list.class);
            intent3.putExtra("mat", "mat");
            intent3.putExtra("savee", savedListState);
            intent3.putExtra("are",array);
            if (count==1) {
                intent3.putExtra("nub", 12);
            }
            else {
                intent3.putExtra("nub", 55);
            }
            startActivity(intent3);
        }
        else if (count==2 || count==5){
            Intent intent = new Intent(Filter_category.this, IECatMonthReport.class);
            intent.putExtra("matmonth", "mat");
            intent.putExtra("oven",array);
            intent.putExtra("selectedstring",selectedstring);
            intent.putExtra("tg1",categoryMonthState);
            if (count==2) {
                intent.putExtra("nub", 13);
            }
            else {
                intent.putExtra("nub", 56);
            }
            startActivity(intent);
        }
        else if (count==3 || count==6) {
            Intent intent1 = new Intent(Filter_category.this, IEYrCatReport.class);
            intent1.putExtra("matyear", "mat");
            intent1.putExtra("selectedstring",selectedstring);
            intent1.putExtra("tgg1",categoryYearState);
            intent1.putExtra("micro",array);
            if (count==3) {
                intent1.putExtra("nub", 14);
            }
            else{
                intent1.putExtra("nub", 57);
            }
            startActivity(intent1);
        }
    }

    /**
     * Click handler for a list row. It highlights the row, finds the adapter entry whose id equals
     * the row's id text, and opens IEentry with that entry's fields, its attachment values and the
     * state needed to come back to this view. Exceptions are swallowed.
     */
    public void editie(View view){

        try {
            // Highlights the tapped row's background so it stays marked while IEentry opens.
            RelativeLayout list_root = (RelativeLayout) view.findViewById(R.id.relative1);
            list_root.setBackgroundColor(Color.parseColor("#fafad2"));
            TextView dates = (TextView) view.findViewById(R.id.textView3);
            TextView mon=(TextView) view.findViewById(R.id.textView31);
            TextView yea=(TextView) view.findViewById(R.id.textView37);
            TextView money=(TextView) view.findViewById(R.id.textView38);
            TextView id1=(TextView) view.findViewById(R.id.textView40);
            TextView subView=(TextView) view.findViewById(R.id.textView42);
            TextView modeView=(TextView) view.findViewById(R.id.textView43);
            TextView inexView=(TextView) view.findViewById(R.id.textView45);
            TextView desView=(TextView) view.findViewById(R.id.textView44);
            String datestring=dates.getText().toString();
            String monstring=mon.getText().toString();
            String yearstring=yea.getText().toString();
            String moneystring=money.getText().toString();
            String idstring=id1.getText().toString();
            String subText=subView.getText().toString();
            String inexText=inexView.getText().toString();
            String desText=desView.getText().toString();
            // This local count is the number of listed rows, sent as "filtercount1h"; it hides the
            // count field for the rest of the method.
            int count = listView.getCount();
            String modeText=modeView.getText().toString();
            // Scans every row; only the entry whose getId equals the tapped row's id text starts
            // IEentry.
            for (int p=0;p<listView.getCount();p++) {
                newproviderclass entry = (newproviderclass) adapter.getItem(p);
                String d = entry.getDate();
                String m = entry.getMonth();
                String y = entry.getYear();
                String mo = entry.getAmt();
                String in = entry.getInex();
                String su = entry.getSub();
                String ty = entry.getType();
                String de = entry.getDes();
                String id2 = entry.getNum();
                String idstring1 = entry.getId();
                if (idstring1.equals(idstring)) {
                    Intent i=new Intent(Filter_category.this,IEentry.class);
                    i.putExtra("filter1h",m);
                    i.putExtra("filter2h",mo);
                    i.putExtra("filter3h",id2);
                    databaseHelper = new dbhelperienew(Filter_category.this);
                    sqLiteDatabase = databaseHelper.getWritableDatabase();
                    // Columns 12 and 11 of the stored row supply the attachment values; when the
                    // row number finds no row, "No attachment" and "" are sent instead.
                    Cursor cursor = databaseHelper.getiddetails(id2, sqLiteDatabase);
                    if (cursor.moveToFirst()){
                        String path=cursor.getString(12);
                        String realpath=cursor.getString(11);
                        i.putExtra("path1",path);
                        i.putExtra("realpath",realpath);
                    }
                    else {
                        i.putExtra("path1","No attachment");
                        i.putExtra("realpath","");
                    }
                    cursor.close();
                    i.putExtra("filter4h",su);
                    i.putExtra("ygfilter4h",su);
                    i.putExtra("filter5h",ty);
                    i.putExtra("filter6h",in);
                    i.putExtra("ygfilter",in);
                    // A marker extra whose value differs between Income entries and all others.
                    if(in.equals("Income")){
                        i.putExtra("filteredit","janani");
                    }
                    else {
                        i.putExtra("filteredit","kiruba");
                    }
                    // The current scroll position goes along as "filterkitu".
                    i.putExtra("filterkitu",listView.onSaveInstanceState());
                    i.putExtra("filterkiuu",5);
                    i.putExtra("filter7h",de);
                    i.putExtra("filter0h",d);
                    i.putExtra("filterhh",y);
                    // The title identifies the open view and is rebuilt from the entry's own
                    // fields: category alone, category-month/year, category-year, day-month-year,
                    // then the same with "M: " or "Y: ". titlecategory 12 to 17 names the match.
                    // Example: category Food in month 3 of year Y matches the title "Food-3/Y",
                    // giving 13. An unmatched title sends no titlecategory.
                    CharSequence a=actionBar.getTitle();
                    if (a.equals(su)){
                        i.putExtra("titlecategory",12);
                        i.putExtra("sav",savedListState);
                        i.putExtra("arrb",array);
                    }
                    else if (a.equals(su+"-"+m+"/"+y)){
                        i.putExtra("titlecategory",13);
                        i.putExtra("palayam",m);
                        i.putExtra("palayay",y);
                        i.putExtra("selectedstring",selectedstring);
                        i.putExtra("tg2",categoryMonthState);
                        i.putExtra("arrb",array);
                    }
                    else if(a.equals(su+"-"+y)){
                        i.putExtra("titlecategory",14);
                        i.putExtra("selectedstring",selectedstring);
                        i.putExtra("tg2",categoryYearState);
                        i.putExtra("palayay",y);
                        i.putExtra("arrb",array);
                    }
                    else if(a.equals(d+"-"+m+"-"+y)){
                        i.putExtra("titlecategory",15);
                        i.putExtra("m",monthListState);
                        i.putExtra("arrb",array);
                        i.putExtra("wemonth",selected_month);
                        i.putExtra("weyear",selected_year);
                    }
                    else if(a.equals("M: "+d+"-"+m+"-"+y)){
                        i.putExtra("titlecategory",16);
                        i.putExtra("m",monthState);
                        i.putExtra("arrb",array);
                        i.putExtra("cmsinc",incarray);
                        i.putExtra("cmsexp",exparray);
                        i.putExtra("cmsincpo",incpo);
                        i.putExtra("cmsexppo",exppo);
                    }
                    else if(a.equals("Y: "+d+"-"+m+"-"+y)){
                        i.putExtra("titlecategory", 17);
                        i.putExtra("m", yearListState);
                        i.putExtra("arrb", array);
                        i.putExtra("cmsinc", incarray);
                        i.putExtra("cmsexp", exparray);
                        i.putExtra("cmsincpo", incpo);
                        i.putExtra("cmsexppo", exppo);
                    }
                    // Sends the row count taken above, not the count field.
                    i.putExtra("filtercount1h",count);
                    startActivity(i);
                }
                sqLiteDatabase.close();
                databaseHelper.close();
            }
        }
        catch (Exception e){

        }

    }


    /**
     * Called when the long-click dialog answers; its int argument is not read. It deletes the
     * entry at position1 unless the entry falls outside the newest 200 row numbers. It then
     * renumbers and rebalances the later rows, reloads the current view, rewrites the CSV export
     * and restores the scroll position. Exceptions are swallowed.
     */
    @Override
    public void textpassed3(int text) {
        try {
            newproviderclass entry = (newproviderclass) adapter.getItem(position1);
            String idsu=entry.getNum();
            String type=entry.getInex();
            String cate=entry.getSub();
            String date=entry.getDate();
            String mon=entry.getMonth();
            String year=entry.getYear();
            databaseHelper=new dbhelperienew(Filter_category.this);
            sqLiteDatabase=databaseHelper.getReadableDatabase();
            Cursor cursor=databaseHelper.getListforie(sqLiteDatabase);
            // a stays "0" when the table is empty, making b -200, so no row number is refused.
            String a="0";
            int b;
            if (cursor.moveToLast()){
                a= cursor.getString(0);
            }
            cursor.close();
            // Rows more than 200 below the last row's number are refused. Example: a last row
            // number of 450 gives b = 250, so row 250 is refused and row 251 can be deleted.
            b=Integer.parseInt(a)-200;
            if (Integer.parseInt(idsu)<=b){
                Toast.makeText(Filter_category.this,"Can't delete this old entry. You can edit the amount as '0'",Toast.LENGTH_LONG).show();
            }
            else {
                // The database is closed before updateafterdelie, which opens its own to renumber
                // the rows after the deleted one.
                databaseHelper.deleteinformations1(idsu,sqLiteDatabase);
                sqLiteDatabase.close();
                databaseHelper.close();
                Toast.makeText(Filter_category.this, "Entry deleted", Toast.LENGTH_SHORT).show();
                // The scroll position is saved before the adapter is detached and the view
                // reloaded, then restored afterwards.
                Parcelable listState = listView.onSaveInstanceState();
                updateafterdelie(idsu);
                listView.setAdapter(null);
                if (count == 1 || count == 4) {
                    // The deleted entry's own kind, category and date parts select the same view
                    // it was listed in.
                    function_cate(type, cate, array);

        /**** Export the database to the csv file starts ****/
        String namecsv = "Income_Expense" + ".csv";
        // Rewrites the whole table to Income_Expense.csv under "Wallet Status/Income and Expense"
        // on external storage, only when write permission is granted; otherwise no file is
        // touched.
        if (checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            File exportdir = Environment.getExternalStorageDirectory();
            File folder = new File(exportdir.getAbsolutePath() + "/Wallet Status/Income and Expense");

            if (!folder.exists()) {
                folder.mkdirs();
            }
            File file = new File(folder, namecsv);
            CSVWriter csvWrite = null;
            Cursor c = null;
            try {
                // createNewFile does nothing when the file exists; FileWriter then truncates it,
                // so each export replaces the previous one.
                file.createNewFile();
                csvWrite = new CSVWriter(new FileWriter(file));
                dbhelperiee = new dbhelperienew(Filter_category.this);
                sqLiteDatabasee = dbhelperiee.getReadableDatabase();
                c = dbhelperiee.getListforie(sqLiteDatabasee);
                // The header row comes from the cursor's column names, and each data row writes
                // columns 0 to 13 as text.
                csvWrite.writeNext(c.getColumnNames());
                if (c.moveToFirst()) {
                    do {
                        String arrStr[] = {c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.getString(6), c.getString(7), c.getString(8), c.getString(9), c.getString(10), c.getString(11), c.getString(12), c.getString(13)};
                        csvWrite.writeNext(arrStr);
                    } while (c.moveToNext());
                }
            } catch (Exception sqlEx) {
                // Failures are logged, and closeExport still runs from the finally block.
                Log.e("Entry", sqlEx.getMessage(), sqlEx);
            } finally {
                closeExport(csvWrite, c);
            }
        }

                } else if (count == 2 || count == 5) {
                    // Same export after reloading the category-month view with the deleted entry's
                    // month and year.
                    function_cate_month(type, cate, mon, year, array);

        /**** Export the database to the csv file starts ****/
        String namecsv = "Income_Expense" + ".csv";
        // Permission check and file handling match the export after the all-time category reload.
        if (checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            File exportdir = Environment.getExternalStorageDirectory();
            File folder = new File(exportdir.getAbsolutePath() + "/Wallet Status/Income and Expense");

            if (!folder.exists()) {
                folder.mkdirs();
            }
            File file = new File(folder, namecsv);
            CSVWriter csvWrite = null;
            Cursor c = null;
            try {
                file.createNewFile();
                csvWrite = new CSVWriter(new FileWriter(file));
                dbhelperiee = new dbhelperienew(Filter_category.this);
                sqLiteDatabasee = dbhelperiee.getReadableDatabase();
                c = dbhelperiee.getListforie(sqLiteDatabasee);
                csvWrite.writeNext(c.getColumnNames());
                if (c.moveToFirst()) {
                    do {
                        String arrStr[] = {c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.getString(6), c.getString(7), c.getString(8), c.getString(9), c.getString(10), c.getString(11), c.getString(12), c.getString(13)};
                        csvWrite.writeNext(arrStr);
                    } while (c.moveToNext());
                }
            } catch (Exception sqlEx) {
                Log.e("Entry", sqlEx.getMessage(), sqlEx);
            } finally {
                closeExport(csvWrite, c);
            }
        }

                } else if (count == 3 || count == 6) {
                    // Same export after reloading the category-year view with the deleted entry's
                    // year.
                    function_cate_year(type, cate, year, array);

        /**** Export the database to the csv file starts ****/
        String namecsv = "Income_Expense" + ".csv";
        if (checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            File exportdir = Environment.getExternalStorageDirectory();
            File folder = new File(exportdir.getAbsolutePath() + "/Wallet Status/Income and Expense");

            if (!folder.exists()) {
                folder.mkdirs();
            }
            File file = new File(folder, namecsv);
            CSVWriter csvWrite = null;
            Cursor c = null;
            try {
                file.createNewFile();
                csvWrite = new CSVWriter(new FileWriter(file));
                dbhelperiee = new dbhelperienew(Filter_category.this);
                sqLiteDatabasee = dbhelperiee.getReadableDatabase();
                c = dbhelperiee.getListforie(sqLiteDatabasee);
                csvWrite.writeNext(c.getColumnNames());
                if (c.moveToFirst()) {
                    do {
                        String arrStr[] = {c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.getString(6), c.getString(7), c.getString(8), c.getString(9), c.getString(10), c.getString(11), c.getString(12), c.getString(13)};
                        csvWrite.writeNext(arrStr);
                    } while (c.moveToNext());
                }
            } catch (Exception sqlEx) {
                Log.e("Entry", sqlEx.getMessage(), sqlEx);
            } finally {
                closeExport(csvWrite, c);
            }
        }

                }
                else if (count==10 || count==11 || count==12){
                    // The three day views share one reload through function_date, followed by the
                    // same export.
                    function_date(date,mon,year,array);
            /**** Export the database to the csv file starts ****/
            String namecsv = "Income_Expense" + ".csv";
            if (checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                File exportdir = Environment.getExternalStorageDirectory();
                File folder = new File(exportdir.getAbsolutePath() + "/Wallet Status/Income and Expense");
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                File file = new File(folder, namecsv);
                CSVWriter csvWrite = null;
                Cursor c = null;
                try {
                    file.createNewFile();
                    csvWrite = new CSVWriter(new FileWriter(file));
                    dbhelperiee = new dbhelperienew(Filter_category.this);
                    sqLiteDatabasee = dbhelperiee.getReadableDatabase();
                    c = dbhelperiee.getListforie(sqLiteDatabasee);
                    csvWrite.writeNext(c.getColumnNames());
                    if (c.moveToFirst()) {
                        do {
                            String arrStr[] = {c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.getString(6), c.getString(7), c.getString(8), c.getString(9), c.getString(10), c.getString(11), c.getString(12), c.getString(13)};
                            csvWrite.writeNext(arrStr);
                        } while (c.moveToNext());
                    }
                } catch (Exception sqlEx) {
                    Log.e("Entry", sqlEx.getMessage(), sqlEx);
                } finally {
                    closeExport(csvWrite, c);
                }
            }
        }
                // Puts the list back at the position saved before the reload.
                listView.onRestoreInstanceState(listState);
                // After a deletion the empty list shows its own message.
                if (listView.getCount() == 0) {
                    emptyMessageView.setText("No Entries Yet !!");

                } else {
                    emptyMessageView.setText("");
                }
            }
            // In the refused-delete branch these close the database opened at the top of the
            // method.
            sqLiteDatabase.close();
            databaseHelper.close();
        }
        catch (Exception e){

        }
    }
    /**
     * Closes the numbering gap left by deleting row id. Rows numbered id+1 and above move down by
     * one, and their stored balances are rebuilt starting from the balance of row id-1. Example:
     * deleting 5 with row 4 at 100, row 6 Income 20 and row 7 Expense 50 gives row 5 at 120 and
     * row 6 at 70. Exceptions are swallowed.
     */
    public void updateafterdelie(String id){
        try {
            // a is the first row to move and c the row whose balance seeds the rebuild.
            int a = Integer.parseInt(id) + 1;
            String b = Integer.toString(a);
            int c = Integer.parseInt(id) - 1;
            String e = Integer.toString(c);
            double tot = 0.0;
            String gid = id;
            databaseHelper = new dbhelperienew(Filter_category.this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            Cursor cursor = databaseHelper.getListforie(sqLiteDatabase );
            // Row 0 has no predecessor to take a balance from, so updatebalie rebuilds every row
            // instead.
            if (Integer.parseInt(gid)!= 0) {
                if (cursor.moveToFirst()) {
                    do {
                        String total="0.0";
                        String oldId = cursor.getString(0);
                        int oldIdNumber = Integer.parseInt(oldId);
                        // The predecessor's stored balance (column 8) seeds tot; the carry-forward
                        // is right only if this row is read before the rows that move.
                        if (oldIdNumber == c) {
                            tot = Double.parseDouble(cursor.getString(8));
                        } else if (oldIdNumber >= a) {
                            // The first group of arguments is the new row and the second is the
                            // old one, so updateinformationsdel can move the row from oldId to newid
                            // in one call.
                            String newid = Integer.toString(oldIdNumber - 1);
                            String date = cursor.getString(1);
                            String month = cursor.getString(2);
                            String year = cursor.getString(3);
                            String inex1 = cursor.getString(4);
                            String sub = cursor.getString(5);
                            String amt = cursor.getString(6);
                            double amount=Double.parseDouble(amt);
                            String type = cursor.getString(7);
                            String total1 = cursor.getString(8);
                            String des = cursor.getString(9);
                            String time = cursor.getString(10);
                            String picture = cursor.getString(11);
                            String path = cursor.getString(12);
                            String location = cursor.getString(13);
                            // Each moved row adds its Income or subtracts its Expense from tot,
                            // and the result becomes its new stored balance.
                            if (inex1.equals("Income")) {
                                tot =tot+ amount;
                                total = Double.toString(tot);
                            }
                            else if (inex1.equals("Expense")) {
                                tot =tot- amount;
                                total = Double.toString(tot);
                            }
                            // total1, the row's old stored balance, goes in the second group that
                            // identifies the row being replaced.
                            databaseHelper.updateinformationsdel(newid, oldId, date, month, year, inex1, sub, amt, type, total, des, time, picture, path, location,date, month, year, inex1, sub, amt, type, total1, des, time, picture, path, location, sqLiteDatabase);

                        }
                    } while (cursor.moveToNext());

                }
            }
            else {
                updatebalie();
            }
            cursor.close();
            sqLiteDatabase.close();
            databaseHelper.close();
        }
        catch (Exception e){

        }
    }
    /**
     * Renumbers and rebalances every row after row 0 was deleted: each row's number drops by one
     * and its balance is rebuilt from zero in cursor order. Example: rows 1 Income 100 and 2
     * Expense 30 become rows 0 and 1 with balances "100.0" and "70.0".
     */
    public void updatebalie(){
        Cursor cursor = null;
        try {
            // The balance lives across loop passes, so each row builds on the one read before it.
            double runningBalance=0.0;
            String newBalance;
            databaseHelper = new dbhelperienew(Filter_category.this);
            sqLiteDatabase1 = databaseHelper.getWritableDatabase();
            cursor = databaseHelper.getListforie(sqLiteDatabase1);
            if (cursor.moveToFirst()) {
                do {
                    String num = cursor.getString(0);
                    String date = cursor.getString(1);
                    String month = cursor.getString(2);
                    String year = cursor.getString(3);
                    String inex = cursor.getString(4);
                    String sub = cursor.getString(5);
                    String amt = cursor.getString(6);
                    double amount=Double.parseDouble(amt);
                    String type = cursor.getString(7);
                    String total = cursor.getString(8);
                    String des = cursor.getString(9);
                    String time = cursor.getString(10);
                    String picture = cursor.getString(11);
                    String path = cursor.getString(12);
                    String location = cursor.getString(13);
                    int a=Integer.parseInt(num)-1;
                    String a1=Integer.toString(a);
                    // The row that becomes number 0 starts the balance at its own signed amount.
                    if (a == 0) {
                        if (inex.equals("Income")){
                            runningBalance=amount;
                            newBalance=Double.toString(runningBalance);
                            databaseHelper.updateinformationsdel(a1, num, date, month, year, inex, sub, amt, type, newBalance, des, time, picture, path, location,date, month, year, inex, sub, amt, type, total, des, time, picture, path, location, sqLiteDatabase1);
                        }
                        if (inex.equals("Expense")) {
                            runningBalance = (-amount);
                            newBalance = Double.toString(runningBalance);
                            databaseHelper.updateinformationsdel(a1, num, date, month, year, inex, sub, amt, type, newBalance, des, time, picture, path, location,date, month, year, inex, sub, amt, type, total, des, time, picture, path, location, sqLiteDatabase1);
                        }
                    }
                    // Later rows add or subtract from the balance carried so far.
                    if (a > 0) {

                         if (inex.equals("Income")) {
                            runningBalance = runningBalance + amount;
                            newBalance = Double.toString(runningBalance);
                            databaseHelper.updateinformationsdel(a1, num, date, month, year, inex, sub, amt, type, newBalance, des, time, picture, path, location,date, month, year, inex, sub, amt, type, total, des, time, picture, path, location, sqLiteDatabase1);
                        }
                         if (inex.equals("Expense")) {
                            runningBalance = runningBalance - amount;
                            newBalance = Double.toString(runningBalance);
                            databaseHelper.updateinformationsdel(a1, num, date, month, year, inex, sub, amt, type, newBalance, des, time, picture, path, location,date, month, year, inex, sub, amt, type, total, des, time, picture, path, location, sqLiteDatabase1);
                        }
                    }
                }
                while (cursor.moveToNext());
            }
        }
        catch (Exception e){

        }
        finally {
            // The finally block closes the cursor, database and helper even when an update throws.
            if (cursor != null) {
                cursor.close();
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
     * Closes the CSV writer, its cursor and the export database and helper, also when the table
     * is empty or the export failed.
     */
    private void closeExport(CSVWriter csvWrite, Cursor c) {
        // The writer's close is guarded on its own, so a failure there still lets the cursor,
        // database and helper close.
        try {
            if (csvWrite != null) {
                csvWrite.close();
            }
        } catch (Exception closeEx) {
            Log.e("Entry", closeEx.getMessage(), closeEx);
        }
        if (c != null) {
            c.close();
        }
        // The database and helper are fields, not parameters: they hold the ones opened by the
        // most recent export.
        if (sqLiteDatabasee != null) {
            sqLiteDatabasee.close();
        }
        if (dbhelperiee != null) {
            dbhelperiee.close();
        }
    }



    /**
     * Receives the payment modes ticked in the checkbox dialog, rebuilds the filter and label, and
     * reruns the query of the current view.
     */
    @Override
    public void passcheckbox(ArrayList<String> selection) {
        // Both arrays are blanked across all slots first, so modes from an earlier selection
        // cannot linger.
        for(int b=0;b<array1.length;b++){
            array1[b]="";
            array[b]="";
        }
        // The selection fills slots from index 0, so it must hold at most paymentModeCount items.
        for(int v=0;v<selection.size();v++){
            array1[v]=selection.get(v);
        }
        // array mirrors array1 so onBackPressed, editie and textpassed3 use the new filter.
        for(int d=0;d<selection.size();d++){
            array[d]=array1[d];
        }
        // An empty selection means no filter, shown as "All".
        if (selection.size()!=0){
            int count1=0;
            for(int q=0;q<array1.length;q++){
                if (!array1[q].equals("")){
                    count1+=1;
                }
            }
            arrayw=new String[count1];
            // The filled slots sit at the front after the copies above, so each index h that holds
            // a mode stays below count1.
            for (int h=0;h<array1.length;h++){
                if (!array1[h].equals("")){
                    arrayw[h]=array1[h];
                }
            }
            // Example: a selection of Cash and Card gives "[Cash, Card]"; replaceAll removes any
            // "null" text from the result.
            String gf = Arrays.toString(arrayw).replaceAll("null", "");
            filterLabel.setText(gf);
        }
        else {
            filterLabel.setText("All");
        }
        // Category views reload with array1 and the day views with array; both now hold the same
        // values.
        if(count==1||count==4){
            function_cate(type,category,this.array1);
        }
        else if (count==2 || count==5){
            // secondMonth is the year of the month view.
            function_cate_month(type,category,month,secondMonth,this.array1);
        }
        else if(count==3 || count==6){
            // In the year view month holds the year.
            function_cate_year(type,category,month,this.array1);
        }
        else if(count==10||count==11||count==12) {
            function_date(this.jdate, this.jmonth, this.yearName, this.array);
        }
        /******  Message when the list is empty *******/
        if (listView.getCount() == 0) {
            // The message after a filter change reads differently from the one after a load or a
            // deletion.
            emptyMessageView.setText("No entries found");

        }
        else {
            emptyMessageView.setText("");
        }

    }
    /**
     * Click handler that opens the payment details dialog with the current view's parameters,
     * chosen by count, together with the filter label's text.
     */
    public void paymentdetails(View view) {
        dialog_paymentdeatils2 dailog1 = new dialog_paymentdeatils2();
        Bundle bundle3 = new Bundle();
        bundle3.putString("iedo1", "do3");
        bundle3.putInt("h1count", count);
        if (count == 1||count==4) {
            bundle3.putString("h1cate", category);
            bundle3.putString("h1type", type);
        } else if (count == 2||count==5) {
            // h1year gets secondMonth in the month view but month in the year view, because there
            // month holds the year.
            bundle3.putString("h1month", month);
            bundle3.putString("h1year", secondMonth);
            bundle3.putString("h1type",type);
            bundle3.putString("h1cate", category);
        } else if (count == 3||count==6) {
            bundle3.putString("h1year", month);
            bundle3.putString("h1type",type);
            bundle3.putString("h1cate",category);
        }
        else if(count==10||count==11||count==12){
            // The day views send their day, month and year under separate keys from the category
            // views.
            bundle3.putString("hdate",jdate);
            bundle3.putString("hmonth",jmonth);
            bundle3.putString("hyear",yearName);
        }
        // The label's text goes along, so the dialog receives either "All" or the bracketed list
        // of modes.
        bundle3.putString("tvtext", filterLabel.getText().toString());
        dailog1.setArguments(bundle3);
        dailog1.show(getSupportFragmentManager(), "paymentdetails");
    }

    /**
     * Callback with an empty body; any text it receives is ignored.
     */
    @Override
    public void textpassed(String text) {

    }
}
