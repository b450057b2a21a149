/*
 * Shows, for one name passed in by the starting intent, a month picker and up to six pie charts of
 * that month's debit spending split by expense category. onCreate reads the name from the intent
 * extras and fills the spinner with one "Mon year" label per distinct month found by
 * CDdbHelpernew.getListContents. It also loads income and expense category names from Category_db.
 * Picking any spinner entry after the placeholder opens the database and calls performaction2,
 * which queries that month's rows and hands the cursor to perform. perform sums amounts per
 * category, turns them into percentages, packs the non-zero ones to the front and spreads them
 * across the six charts.
 */
package app.midemex.dailymanager;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity behind activity_cdreport_month1; chart objects, entry lists and data sets live in
 * fields so perform can rebuild them on every spinner pick.
 */
public class cdreport_month1 extends AppCompatActivity {

    Spinner spinner;
    /**
     * The six charts are looked up from the layout inside perform, not in onCreate, so these
     * fields stay null until a month with a non-zero total has been drawn.
     */
    PieChart pieChart,pieChart1,pieChart2,pieChart3,pieChart4,pieChart5;
    /**
     * One entry list per chart; perform clears all six at the start of each call, so every pick
     * replaces the previous slices instead of adding to them.
     */
    ArrayList<PieEntry> xentry = new ArrayList<> ();
    ArrayList<PieEntry> xentry1 = new ArrayList<> ();
    ArrayList<PieEntry> xentry2 = new ArrayList<> ();
    ArrayList<PieEntry> xentry3 = new ArrayList<> ();
    ArrayList<PieEntry> xentry4 = new ArrayList<> ();
    ArrayList<PieEntry> xentry5 = new ArrayList<> ();
    /**
     * Receives the full expense category list once for each chart block that runs in perform, and
     * is not cleared between picks.
     */
    ArrayList<String> yentry = new ArrayList<> ();
    /**
     * Category names read from Category_db in onCreate with blank names dropped; expenselist is
     * reversed into category1, the array perform matches rows against.
     */
    List<String> incomelist = new ArrayList<String>();
    List<String> expenselist = new ArrayList<String>();
    /**
     * Spinner adapter whose position 0 holds the "Select month" placeholder; the selection
     * listener relies on that position to skip drawing.
     */
    Desc_dapater desc_adapter;
    PieDataSet pieDataSet,pieDataSet1,pieDataSet2,pieDataSet3,pieDataSet4,pieDataSet5;
    PieData pieData,pieData1,pieData2,pieData3,pieData4,pieData5;
    /**
     * name comes from the "namespi" extra and keys the database queries and the back navigation;
     * month and year double as scratch state for the month scan in onCreate.
     */
    String month,year,name,dbfina,cdfina;
    Provider_import provider_import;
    /**
     * Builds the month picker and the category arrays once. Order matters: the adapter is filled
     * before setAdapter and setSelection, and category1 must exist before the listener below
     * captures it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cdreport_month1);
        ActionBar actionBar = getSupportActionBar();
        // The up arrow is handled in onOptionsItemSelected, where it falls into the else branch
        // and so goes through onBackPressed.
        actionBar.setDisplayHomeAsUpEnabled(true);

        spinner = findViewById(R.id.spy1);

        desc_adapter = new Desc_dapater(this, R.layout.support_simple_spinner_dropdown_item);
        // The placeholder is added first so it sits at position 0, ahead of every month label
        // added by the scan below.
        try{
            desc_adapter.add("Select month");
            desc_adapter.notifyDataSetChanged();
        }
        catch(Exception e){}
        // Name and title are taken only when the "cdmon1" extra is present; a missing extras
        // bundle throws inside this try and leaves name null and the title unchanged.
        try{
            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();
            if(bundle.getString("cdmon1")!=null)
            {
                name = bundle.getString("namespi");
                actionBar.setTitle(name);
            }
        }
        catch (Exception e){}
        try{
            // Scans the stored rows for this name; column 3 holds the month number and column 4
            // the year, both read as strings.
            final CDdbHelpernew dbHelper = new CDdbHelpernew(this);
            final SQLiteDatabase db = dbHelper.getReadableDatabase();
            final Cursor cur = dbHelper.getListContents(name, db);
            // o and y remember the previous row's month and year, starting at "0" so a first row
            // with a real month counts as new.
            month = "0";
            year = "0";
            String o,y;
            o = month;
            y = year;
            // d holds the last month label; a month value outside "1" to "12" leaves it unchanged,
            // so that row reuses the previous label.
            String d = "0";
            try {
            if (cur.moveToFirst()) {
                spinner.setVisibility ( View.VISIBLE );
                do {
                    month = cur.getString ( 3 );
                    year = cur.getString ( 4 );
                    // June and July are spelled out in full; the listener's contains checks use
                    // the same spellings, so both places must change together.
                    if (month.equals ( "1" )) {
                        d = "Jan";
                    }
                    if (month.equals ( "2" )) {
                        d = "Feb";
                    }
                    if (month.equals ( "3" )) {
                        d = "Mar";
                    }
                    if (month.equals ( "4" )) {
                        d = "Apr";
                    }
                    if (month.equals ( "5" )) {
                        d = "May";
                    }
                    if (month.equals ( "6" )) {
                        d = "June";
                    }
                    if (month.equals ( "7" )) {
                        d = "July";
                    }
                    if (month.equals ( "8" )) {
                        d = "Aug";
                    }
                    if (month.equals ( "9" )) {
                        d = "Sep";
                    }
                    if (month.equals ( "10" )) {
                        d = "Oct";
                    }
                    if (month.equals ( "11" )) {
                        d = "Nov";
                    }
                    if (month.equals ( "12" )) {
                        d = "Dec";
                    }
                    int s = 0;
                    // The adapter is scanned only when this row's month or year differs from the
                    // previous row. Example: rows 3/2021, 3/2021, 4/2021, 3/2021 add "Mar 2021"
                    // then "Apr 2021"; the fourth row differs from its predecessor, but the scan
                    // finds "Mar 2021" already present, so s becomes 1 and nothing is added.
                    if (!(o.equals ( month ) && (y.equals ( year )))) {
                        for (int i = 0; i < desc_adapter.getCount (); i++) {
                            try {
                                // s counts exact label matches; an item whose comparison throws
                                // NullPointerException is passed over by the catch.
                                if (desc_adapter.getItem ( i ).equals ( d + " " + year )) {
                                    s = s + 1;
                                }
                            } catch (NullPointerException e1) {

                            }
                        }
                        if (s == 0) {
                            // An empty adapter gets the placeholder instead of this row's label,
                            // and the scan state becomes Select/month, so the next row is compared
                            // against that pair.
                            if (desc_adapter.getCount () == 0) {
                                desc_adapter.add ( "Select month" );
                                desc_adapter.notifyDataSetChanged ();
                                month = "Select";
                                year = "month";
                                d = "Select";
                            } else {

                                desc_adapter.add ( d + " " + year );
                                desc_adapter.notifyDataSetChanged ();
                            }
                        }
                    }
                    // Recorded after every row, whether or not a label was added, so the
                    // comparison always looks exactly one row back.
                    o = month;
                    y = year;
                } while (cur.moveToNext ());
            }
            else{
                // No rows for this name: the spinner is hidden and holds only the placeholder.
                spinner.setVisibility ( View.INVISIBLE );
            }
            } finally {
                // Cursor, database and helper are closed even when a label step throws; the outer
                // catch then swallows the error and keeps whatever labels were already added.
                cur.close ();
                db.close ();
                dbHelper.close ();
            }
        }
        catch (Exception e){}
        // Attached only after the scan so the spinner gets the complete label list in one go.
        spinner.setAdapter ( desc_adapter );
        try{
            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();
            if(bundle.getString("cdmon1")!=null)
            {
                // Restores the position passed as "seli", read only when the "cdmon1" extra is
                // present; it indexes the labels just built, so it assumes the rows come back in
                // the same order as when it was chosen.
                int i=bundle.getInt("seli");
                spinner.setSelection(i);
            }
        }
        catch(Exception e){}
        try {
            // Income names come from igetListContentscd and expense names from egetListContentscd,
            // each read from column 0 of its cursor.
            Category_db category_db = new Category_db (getApplicationContext ());
            SQLiteDatabase database = category_db.getReadableDatabase ();
            Cursor cursor2;
            cursor2 = category_db.igetListContentscd ( database );
            if (cursor2.moveToFirst ()) {
                do {
                    String s1 = cursor2.getString(0);
                    if(!s1.equals ( "" ))
                        incomelist.add(s1);
                } while (cursor2.moveToNext ());
            }
            Cursor cursor;
            cursor = category_db.egetListContentscd ( database );
            if (cursor.moveToFirst ()) {
                do {
                    String s = cursor.getString(0);
                    if(!s.equals ( "" ))
                        expenselist.add(s);
                } while (cursor.moveToNext ());
            }
            cursor2.close ();
            cursor.close ();
            database.close ();
            category_db.close ();
        }
        catch (Exception e){}
        // categories in reverse order of the database
        String category1[] = new String[expenselist.size ()];
        // Example: expenselist [Food, Rent, Fuel] becomes category1 {Fuel, Rent, Food}; this index
        // order fixes the order of the sums, the shares and the chart slices in perform.
        for(int i=0;i<expenselist.size ();i++)
            category1[i] = expenselist.get ( expenselist.size ()-i-1 );
        String category2[] = new String[incomelist.size ()];
        for(int j=0;j<incomelist.size ();j++)
            category2[j] = incomelist.get ( incomelist.size ()-j-1 );
      // Each pick turns the label back into a month number and a year and redraws the charts for
      // that month.
      spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener ()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
            {
                // A label such as "Mar 2021" is mapped by substring search, checked in Jan to Dec
                // order, and the first match wins.
                final String item = spinner.getItemAtPosition ( i ).toString ();
                String month="";
                if (item.contains ( "Jan" )) {
                    month = "1";
                }
                else
                if (item.contains ( "Feb" )) {
                    month = "2";
                }
                else
                if (item.contains ( "Mar" )) {
                    month = "3";
                }
                else if (item.contains ( "Apr" )) {
                    month = "4";
                }
                else
                if (item.contains ( "May" )) {
                    month = "5";
                }
                else
                if (item.contains ( "June" )) {
                    month = "6";
                }
                else
                if (item.contains ( "July" )) {
                    month = "7";
                }
                else
                if (item.contains ( "Aug" )) {
                    month = "8";
                }
                else
                if (item.contains ( "Sep" )) {
                    month = "9";
                }
                else
                if (item.contains ( "Oct" )) {
                    month = "10";
                }
                else
                if (item.contains ( "Nov" )) {
                    month = "11";
                }
                else
                if (item.contains ( "Dec" )) {
                    month = "12";
                }
                // The year is everything after the first space, with spaces stripped. Example:
                // "Mar 2021" has its first space at index 3, giving " 2021", then year "2021" and
                // month "3". The placeholder gives month "" and year "month".
                String yearr = item.substring ( item.indexOf ( " " ) );

                yearr = yearr.replaceAll ( " ", "" );

                final String monthdb = month;
                final String yeardb = yearr;
                // Position 0 is the placeholder, so picking it draws nothing and the charts keep
                // their previous content.
                if (i != 0) {
                    // A fresh helper and readable database for each pick; performaction2 only
                    // borrows db, which is closed here once the charts are built.
                    final CDdbHelpernew dbHelper = new CDdbHelpernew ( getApplicationContext () );
                    SQLiteDatabase db = dbHelper.getReadableDatabase ();

                    performaction2(db,name,monthdb,yeardb,category1);
                    db.close ();
                    dbHelper.close ();

                }
            }
        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
        } );
    }
    /**
     * Runs the month query for name, month1 and year1 on the caller's open database and feeds the
     * cursor to perform; the cursor is closed here, but the database stays open for the caller to
     * close.
     */
    public void performaction2(SQLiteDatabase db,String name,String month1,String year1,String[] category1){
        // This helper serves only to call getMonthdetails; the query itself runs on the db passed
        // in.
        final CDdbHelpernew dbHelper = new CDdbHelpernew ( getApplicationContext () );
        final Cursor cursor = dbHelper.getMonthdetails (name,month1,year1,db);
        perform(cursor,category1);
        cursor.close ();
    }
    /**
     * Builds the six charts from one month's rows. Amounts are summed per entry of category1,
     * converted to percentages of the total, compacted so non-zero shares come first, and then cut
     * into p index ranges, one range per chart.
     */
    public void perform(Cursor cursor,String[] category1){
        xentry.clear();
        xentry1.clear();
        xentry2.clear();
        xentry3.clear();
        xentry4.clear();
        xentry5.clear();
        // Thirty fixed slice colours shared by every chart; each data set gets the same list, so
        // the slice at a given position has the same colour in every chart.
        ArrayList<Integer> clr = new ArrayList<>();
        clr.add(Color.parseColor("#66cdaa"));
        clr.add(Color.parseColor("#ff8c00"));
        clr.add(Color.parseColor("#00bfff"));
        clr.add(Color.parseColor("#ff69b4"));
        clr.add(Color.parseColor("#00ffff"));
        clr.add(Color.parseColor("#9acd32"));
        clr.add(Color.parseColor("#d1d0ce"));
        clr.add(Color.parseColor("#bdedff"));
        clr.add(Color.parseColor("#4cc417"));
        clr.add(Color.parseColor("#5efb6e"));
        clr.add(Color.parseColor("#edda74"));
        clr.add(Color.parseColor("#ee9a4d"));
        clr.add(Color.parseColor("#c19a68"));
        clr.add(Color.parseColor("#f87217"));
        clr.add(Color.parseColor("#f778a1"));
        clr.add(Color.parseColor("#e0b0ff"));
        clr.add(Color.parseColor("#ffff00"));
        clr.add(Color.parseColor("#81d8d0"));
        clr.add(Color.parseColor("#e0ffff"));
        clr.add(Color.parseColor("#9cb071"));
        clr.add(Color.parseColor("#ccfbfd"));
        clr.add(Color.parseColor("#ffebcd"));
        clr.add(Color.parseColor("#ffcba4"));
        clr.add(Color.parseColor("#addfff"));
        clr.add(Color.parseColor("#43bfc7"));
        clr.add(Color.parseColor("#faafba"));
        clr.add(Color.parseColor("#7fffd4"));
        clr.add(Color.parseColor("#ff8040"));
        clr.add(Color.parseColor("#fdeef4"));
        clr.add(Color.parseColor("#ccfb5d"));
        // All three arrays are indexed like category1: sums, shares in category order, then shares
        // compacted to the front.
        float expense[] = new float[category1.length];
        float expensepercent[] = new float[category1.length];
        float expensepercent1[] = new float[category1.length];
        for(int i = 0;i<category1.length;i++){
            expense[i] = 0;
            expensepercent[i] = 0;
            expensepercent1[i] = 0;
        }
        final String category3[] = new String[category1.length];
        // Each row is read with column 5 as its type text and column 6 as its amount.
        if (cursor.moveToFirst()) {
            do {
                String type = cursor.getString(5);//type
                // A row counts only if its type is "Debit" or begins with "D - ", and then only
                // where that same type text equals a category name. Example: a row typed "D -
                // Food" with amount "12.5" adds 12.5 to the slot whose category is exactly "D -
                // Food"; a row typed plain "Debit" adds only if a category is named "Debit".
                if (((!type.equals("Category"))&&(type.equals("Debit")||type.startsWith("D - "))))
                for(int n = 0;n<category1.length;n++) {
                    String str1 = cursor.getString(5);
                    if (str1.equals(category1[n])) {
                        String str6 = cursor.getString(6);//amount
                        // The amount is parsed as a double and narrowed to float before summing;
                        // if a category name appears twice, both slots receive the amount.
                        double amt = Double.parseDouble(str6);
                        expense[n] = expense[n] + (float)amt;
                    }
                }
            } while (cursor.moveToNext());
        }
        // The total of all matched debits decides whether the charts are drawn or cleared.
        float s1 = 0f;
        for(int i = 0;i<expense.length;i++)
        {
            s1 = s1+ expense[i];
        }
        // With no matching debit rows the total stays zero, and the charts are cleared instead.
        if(s1!=0){
            // Each share is a percentage of the total. Example: sums {30, 0, 70} give shares {30,
            // 0, 70}, and sums {1, 3} give {25, 75}.
            for(int i = 0;i<expense.length;i++)
            {
                expensepercent[i] = (expense[i]/s1);
                expensepercent[i] = expensepercent[i]*100;
            }
            // move the non-zero percentages to the front
            for(int i=0;i<expensepercent1.length;i++) {
                // Each non-zero share goes to the first still-zero slot of expensepercent1, with
                // its name at the same index of category3; n stops the inner loop from writing
                // again after that first slot. Example: shares {0, 25, 0, 75} become {25, 75, 0,
                // 0} and category3 becomes {c1, c3, null, null}, keeping the original order.
                if (expensepercent[i] != 0 ){
                    int n = 0;
                    for (int m = 0; m < expensepercent1.length; m++) {
                        if (n == 0) {
                            if (expensepercent1[m] == 0) {
                                n = n + 1;
                                expensepercent1[m] = expensepercent[i];
                                category3[m] = category1[i];
                            }
                        }
                    }
                }
            }
            for(int i = 0;i<expensepercent1.length;i++)
            {
                int n =0;
                int m =0;
                if(expensepercent1[i]>0){
                    n=1;
                }
                if(expensepercent1[i]==0){
                    m=m+1;
                }
            }
            // number of charts the categories are split across
            int p = 0;
            // p depends on the array length, not on how many shares are non-zero: 1 to 6
            // categories give 1, 7 to 12 give 2, and so on, with 36 or more giving 6. Length is at
            // least 1 here, because a non-zero total needs a category, so p is never 0.
            if(expensepercent1.length >= 36)
            {
                p = 6;
            }
            else if(expensepercent1.length > 0 && expensepercent1.length < 7)
            {
                p =1;
            }
            else if(expensepercent1.length >= 7 && expensepercent1.length < 13)
            {
                p = 2;
            }
            else if(expensepercent1.length >= 13 && expensepercent1.length < 19)
            {
                p = 3;
            }
            else if(expensepercent1.length >= 19 && expensepercent1.length < 25)
            {
                p = 4;
            }
            else if(expensepercent1.length >= 25 && expensepercent1.length < 36)
            {
                p = 5;
            }
            try{
                // Chart k takes indices from k*len/p up to (k+1)*len/p using integer division.
                // Example: 40 categories give p 6 and the ranges 0-5, 6-12, 13-19, 20-25, 26-32
                // and 33-39. Zero shares are skipped, and since non-zero shares were packed to the
                // front, the later charts may end up with no slices.
                for (int i = 0; i < (expensepercent1.length) / p; i++) {
                    if (expensepercent1[i] != 0 ) {
                        xentry.add(new PieEntry(expensepercent1[i], category3[i]));
                    }
                }
                for (int i = 0; i < category1.length; i++)
                    yentry.add(category1[i]);
                pieChart = (PieChart) findViewById(R.id.expensepie);
                pieChart.setRotationEnabled(true);
                // The values are already percentages from the division above, so they are shown as
                // they are, without the library's own percent conversion.
                pieChart.setUsePercentValues(false);
                pieChart.setHoleRadius(50f);
                pieChart.setTransparentCircleAlpha(0);
                Description description = new Description();
                description.setText("");
                description.setTextSize(13f);
                pieChart.setDescription(description);
                // The centre of each ring shows "Deb", and with entry labels turned off, category
                // names appear only in the legend.
                pieChart.setCenterText("Deb");
                pieChart.setCenterTextSize(12f);
                pieChart.setDrawEntryLabels(false);
                pieDataSet = new PieDataSet(xentry, "");
                pieDataSet.setSliceSpace(3f);
                pieDataSet.setValueTextSize(13f);
                pieChart.setEntryLabelTextSize(13f);
                pieDataSet.setColors(clr);

                // The legend sits to the left of the chart with small square keys, laid out right
                // to left.
                Legend legend = pieChart.getLegend();
                legend.setTextSize(11f);
                legend.setForm(Legend.LegendForm.SQUARE);
                legend.setFormSize(7f);
                legend.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
                legend.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);
                pieData = new PieData(pieDataSet);

                pieChart.setData(pieData);
                pieChart.animateY(1500, Easing.EasingOption.EaseInOutQuad);
                pieChart.invalidate();

                // Second range, from len/p up to 2*len/p; the rest of this block repeats the first
                // chart's setup on expensepie1.
                for (int i = (expensepercent1.length) / p; i < (expensepercent1.length * 2) / p; i++) {
                    if (expensepercent1[i] != 0 ) {
                        xentry1.add(new PieEntry(expensepercent1[i], category3[i]));
                    }
                }
                for (int i = 0; i < category1.length; i++)
                    yentry.add(category1[i]);
                pieChart1 = (PieChart) findViewById(R.id.expensepie1);
                pieChart1.setRotationEnabled(true);
                pieChart1.setUsePercentValues(false);
                pieChart1.setHoleRadius(50f);
                pieChart1.setTransparentCircleAlpha(0);
                Description description1 = new Description();
                description1.setText("");
                description1.setTextSize(13f);
                pieChart1.setDescription(description1);
                pieChart1.setCenterText("Deb");
                pieChart1.setCenterTextSize(12f);
                pieChart1.setDrawEntryLabels(false);
                pieDataSet1 = new PieDataSet(xentry1, "");
                pieDataSet1.setSliceSpace(3f);
                pieDataSet1.setValueTextSize(13f);
                pieChart1.setEntryLabelTextSize(13f);
                pieDataSet1.setColors(clr);

                Legend legend1 = pieChart1.getLegend();
                legend1.setTextSize(11f);
                legend1.setForm(Legend.LegendForm.SQUARE);
                legend1.setFormSize(7f);
                legend1.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
                legend1.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);
                pieData1 = new PieData(pieDataSet1);

                pieChart1.setData(pieData1);
                pieChart1.animateY(1500, Easing.EasingOption.EaseInOutQuad);
                pieChart1.invalidate();

                // Third range, from 2*len/p up to 3*len/p, drawn on expensepie2 with the same
                // settings.
                for (int i = (expensepercent1.length * 2) / p; i < (expensepercent1.length * 3) / p; i++) {
                    if (expensepercent1[i] != 0 ) {
                        xentry2.add(new PieEntry(expensepercent1[i], category3[i]));
                    }
                }
                for (int i = 0; i < category1.length; i++)
                    yentry.add(category1[i]);
                pieChart2 = (PieChart) findViewById(R.id.expensepie2);
                pieChart2.setRotationEnabled(true);
                pieChart2.setUsePercentValues(false);
                pieChart2.setHoleRadius(50f);
                pieChart2.setTransparentCircleAlpha(0);
                Description description2 = new Description();
                description2.setText("");
                description2.setTextSize(13f);
                pieChart2.setDescription(description2);
                pieChart2.setCenterText("Deb");
                pieChart2.setCenterTextSize(12f);
                pieChart2.setDrawEntryLabels(false);
                pieDataSet2 = new PieDataSet(xentry2, "");
                pieDataSet2.setSliceSpace(3f);
                pieDataSet2.setValueTextSize(13f);
                pieChart2.setEntryLabelTextSize(13f);
                pieDataSet2.setColors(clr);

                Legend legend2 = pieChart2.getLegend();
                legend2.setTextSize(11f);
                legend2.setForm(Legend.LegendForm.SQUARE);
                legend2.setFormSize(7f);
                legend2.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
                legend2.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);
                pieData2 = new PieData(pieDataSet2);

                pieChart2.setData(pieData2);
                pieChart2.animateY(1500, Easing.EasingOption.EaseInOutQuad);
                pieChart2.invalidate();

                // Fourth range, from 3*len/p up to 4*len/p, drawn on expensepie3.
                for (int i = (expensepercent1.length * 3) / p; i < (expensepercent1.length * 4) / p; i++) {
                    if (expensepercent1[i] != 0 ) {
                        xentry3.add(new PieEntry(expensepercent1[i], category3[i]));
                    }
                }
                for (int i = 0; i < category1.length; i++)
                    yentry.add(category1[i]);
                pieChart3 = (PieChart) findViewById(R.id.expensepie3);
                pieChart3.setRotationEnabled(true);
                pieChart3.setUsePercentValues(false);
                pieChart3.setHoleRadius(50f);
                pieChart3.setTransparentCircleAlpha(0);
                Description description3 = new Description();
                description3.setText("");
                description3.setTextSize(13f);
                pieChart3.setDescription(description3);
                pieChart3.setCenterText("Deb");
                pieChart3.setCenterTextSize(12f);
                pieChart3.setDrawEntryLabels(false);
                pieDataSet3 = new PieDataSet(xentry3, "");
                pieDataSet3.setSliceSpace(3f);
                pieDataSet3.setValueTextSize(13f);
                pieChart3.setEntryLabelTextSize(13f);
                pieDataSet3.setColors(clr);

                Legend legend3 = pieChart3.getLegend();
                legend3.setTextSize(11f);
                legend3.setForm(Legend.LegendForm.SQUARE);
                legend3.setFormSize(7f);
                legend3.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
                legend3.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);
                pieData3 = new PieData(pieDataSet3);

                pieChart3.setData(pieData3);
                pieChart3.animateY(1500, Easing.EasingOption.EaseInOutQuad);
                pieChart3.invalidate();

                // Fifth range, from 4*len/p up to 5*len/p, drawn on expensepie4.
                for (int i = (expensepercent1.length * 4) / p; i < (expensepercent1.length * 5) / p; i++) {
                    if (expensepercent1[i] != 0 ) {
                        xentry4.add(new PieEntry(expensepercent1[i], category3[i]));
                    }
                }
                for (int i = 0; i < category1.length; i++)
                    yentry.add(category1[i]);
                pieChart4 = (PieChart) findViewById(R.id.expensepie4);
                pieChart4.setRotationEnabled(true);
                pieChart4.setUsePercentValues(false);
                pieChart4.setHoleRadius(50f);
                pieChart4.setTransparentCircleAlpha(0);
                Description description4 = new Description();
                description4.setText("");
                description4.setTextSize(13f);
                pieChart4.setDescription(description4);
                pieChart4.setCenterText("Deb");
                pieChart4.setCenterTextSize(12f);
                pieChart4.setDrawEntryLabels(false);
                pieDataSet4 = new PieDataSet(xentry4, "");
                pieDataSet4.setSliceSpace(3f);
                pieDataSet4.setValueTextSize(13f);
                pieChart4.setEntryLabelTextSize(13f);
                pieDataSet4.setColors(clr);

                Legend legend4 = pieChart4.getLegend();
                legend4.setTextSize(11f);
                legend4.setForm(Legend.LegendForm.SQUARE);
                legend4.setFormSize(7f);
                legend4.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
                legend4.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);
                pieData4 = new PieData(pieDataSet4);

                pieChart4.setData(pieData4);
                pieChart4.animateY(1500, Easing.EasingOption.EaseInOutQuad);
                pieChart4.invalidate();

                // The last range runs to the array end rather than to 6*len/p, so indices left
                // over by integer division land on expensepie5.
                for (int i = (expensepercent1.length * 5) / p; i < expensepercent1.length; i++) {
                    if (expensepercent1[i] != 0 ) {
                        xentry5.add(new PieEntry(expensepercent1[i], category3[i]));
                    }
                }
                for (int i = 0; i < category1.length; i++)
                    yentry.add(category1[i]);
                pieChart5 = (PieChart) findViewById(R.id.expensepie5);
                pieChart5.setRotationEnabled(true);
                pieChart5.setUsePercentValues(false);
                pieChart5.setHoleRadius(50f);
                pieChart5.setTransparentCircleAlpha(0);
                Description description5 = new Description();
                description5.setText("");
                description5.setTextSize(13f);
                pieChart5.setDescription(description5);
                pieChart5.setCenterText("Deb");
                pieChart5.setCenterTextSize(12f);
                pieChart5.setDrawEntryLabels(false);
                pieDataSet5 = new PieDataSet(xentry5, "");
                pieDataSet5.setSliceSpace(3f);
                pieDataSet5.setValueTextSize(13f);
                pieChart5.setEntryLabelTextSize(13f);
                pieDataSet5.setColors(clr);

                Legend legend5 = pieChart5.getLegend();
                legend5.setTextSize(11f);
                legend5.setForm(Legend.LegendForm.SQUARE);
                legend5.setFormSize(7f);
                legend5.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
                legend5.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);
                pieData5 = new PieData(pieDataSet5);

                pieChart5.setData(pieData5);
                pieChart5.animateY(1500, Easing.EasingOption.EaseInOutQuad);
                pieChart5.invalidate();
            }
            catch (Exception e){
            }
        }else {
            ((PieChart) findViewById(R.id.expensepie)).clear();
            ((PieChart) findViewById(R.id.expensepie1)).clear();
            ((PieChart) findViewById(R.id.expensepie2)).clear();
            ((PieChart) findViewById(R.id.expensepie3)).clear();
            ((PieChart) findViewById(R.id.expensepie4)).clear();
            ((PieChart) findViewById(R.id.expensepie5)).clear();
        }
    }
    /**
     * Instead of finishing, starts CdReports with "sw" and the current name under "slee"; super is
     * not called, so this activity is not finished and stays on the back stack beneath the new
     * one.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, CdReports.class);
        i.putExtra("sw","sw");
        i.putExtra("slee",name);
        startActivity(i);
    }

     /**
      * Inflates withoutmode1, which supplies the home1 and info items handled below.
      */
     @Override
    public boolean onCreateOptionsMenu(Menu menu) {
         getMenuInflater().inflate(R.menu.withoutmode1, menu);
         return super.onCreateOptionsMenu(menu);
     }
    /**
     * home1 opens MainActivity, and the second putExtra with key "yq" replaces the first, so the
     * extra ends up as the int 1. info shows the chartinfo dialog. Any other id, including the
     * action bar up arrow, goes through onBackPressed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.home1) {
            Intent i = new Intent(this, MainActivity.class);
            i.putExtra("yq","yq");
            i.putExtra("yq", 1);
            startActivity(i);
        }
        else if (id == R.id.info) {
            new chartinfo().show ( getSupportFragmentManager (), "chartinfos" );
        }
        else {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * After the normal teardown, only asks the runtime for a garbage collection, which the JVM may
     * treat as a hint.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Runtime.getRuntime().gc();

    }
}
