/*
 * Shows one named item's credit amounts for a chosen month as shares split across up to four pie
 * charts. onCreate reads the item name from the launching intent and fills the spinner with one
 * "Mon year" label per distinct month in that item's records. It then restores a passed-in
 * position and loads the category names. Picking a month turns the label back into month and year
 * numbers and calls performaction2, which queries that month's rows and hands the cursor to
 * perform. perform totals the amounts per category, turns them into percentages and fills the four
 * charts through the entry lists and chart fields kept on the activity.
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
import android.view.MenuInflater;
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

public class cdreport_mon2 extends AppCompatActivity {

    Spinner spinner;
    /**
     * name is the item whose records are charted, taken from the namespi extra. month and year
     * double as loop state while the spinner labels are built, and afterward they hold the last
     * row's values.
     */
    String name,month,year,cdfina;
    Desc_dapater desc_adapter;
    ArrayList<String> yentry= new ArrayList<>();
    PieDataSet pieDataSet,pieDataSet1,pieDataSet2,pieDataSet3,pieDataSet4,pieDataSet5;
    PieChart pieChart,pieChart1,pieChart2,pieChart3,pieChart4,pieChart5;
    String dbfina;
    PieData pieData,pieData1,pieData2,pieData3,pieData4,pieData5;
    /**
     * xentry, xentry1, xentry2 and xentry3 hold the slices of the four charts in order; perform
     * clears and refills them on every month selection.
     */
    ArrayList<PieEntry> xentry = new ArrayList<>();
    /**
     * Category names read in onCreate in query order, with empty names dropped; incomelist is
     * reversed into the array that perform matches rows against.
     */
    List<String> incomelist = new ArrayList<>();
    List<String> expenselist = new ArrayList<>();
    ArrayList<PieEntry> xentry1 = new ArrayList<>();
    ArrayList<PieEntry> xentry2 = new ArrayList<>();
    ArrayList<PieEntry> xentry3 = new ArrayList<>();
    ArrayList<PieEntry> xentry4 = new ArrayList<>();
    ArrayList<PieEntry> xentry5 = new ArrayList<>();

    Provider_import provider_import;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cdreport_mon2);
        ActionBar bar= getSupportActionBar();
        bar.setDisplayHomeAsUpEnabled(true);


        spinner=(Spinner)findViewById(R.id.spy1);

        // "Select month" sits at position 0 as a placeholder; the selection listener ignores
        // position 0, so choosing it never triggers a query.
        desc_adapter= new Desc_dapater(cdreport_mon2.this,R.layout.support_simple_spinner_dropdown_item);
        try{
            desc_adapter.add("Select month");
            desc_adapter.notifyDataSetChanged();

        }catch (Exception e){
        }

        try{

        // A missing extras bundle throws here and the exception is swallowed, leaving name null
        // and the action bar title unchanged.
        Bundle bundle = getIntent().getExtras();

        if(bundle.getString("cdmon2")!=null) {
            name=bundle.getString("namespi");
            bar.setTitle(name);

        }}catch (Exception e){
        }

        try {

            // The cursor, database and helper are closed in the finally block below whatever the
            // loop throws. A failure while opening them lands in the outer catch, leaving the
            // spinner with only its placeholder.
            final CDdbHelpernew cDdbHelpernew = new CDdbHelpernew(cdreport_mon2.this);
            final SQLiteDatabase sQLiteDatabase = cDdbHelpernew.getReadableDatabase();
            final Cursor cursorcname = cDdbHelpernew.getListContents(name, sQLiteDatabase);
            try {

            // month and year start at "0", so the first row never equals the "previous" one and is
            // always checked against the adapter.
            month="0";
            year="0";
            String fmo = "0", fye = "0";
            String monthName="0";
            if (cursorcname.moveToFirst()) {
                spinner.setVisibility(View.VISIBLE);
                do {

                    fmo = month;
                    fye = year;
                    // Columns 3 and 4 hold the month number and the year as strings.
                    month = cursorcname.getString(3);
                    year = cursorcname.getString(4);

                    // A month outside "1" to "12" matches none of these checks and keeps the
                    // previous row's label, or "0" for the first row.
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

                    // A row repeating the previous row's month and year is skipped at once, and
                    // the scan below catches repeats that aren't adjacent. For example, rows
                    // (3,2020), (3,2020), (4,2020), (3,2020) add only "Mar 2020" and "Apr 2020".
                    if ((fmo.equals(month)&&fye.equals(year))){
                    }else {
                        int c1 = 0;

                        for (int i = 0; i < desc_adapter.getCount(); i++) {
                            try {
                                String item = desc_adapter.getItem(i);
                                if (item.equals(monthName + " " + year)) {
                                    c1++;
                                }
                            } catch (NullPointerException e) {

                            }
                        }
                        if (c1 == 0) {
                            // The adapter is empty only when the placeholder add above failed; in
                            // that case the placeholder goes in instead of this row's label.
                            if (desc_adapter.getCount() == 0) {

                                desc_adapter.add("Select month");
                                desc_adapter.notifyDataSetChanged();
                                month="Select";
                                year="month";
                                monthName="Select";
                            } else {
                                desc_adapter.add(monthName + " " + year);
                                desc_adapter.notifyDataSetChanged();
                            }
                        }
                    }

                } while (cursorcname.moveToNext());

            } else {
                // No records exist for this item, so the spinner is hidden and no month can be
                // chosen.
                spinner.setVisibility(View.INVISIBLE);
            }
            } finally {
                cursorcname.close();
                sQLiteDatabase.close();
                cDdbHelpernew.close();
            }
        } catch (Exception e) {
        }
        spinner.setAdapter(desc_adapter);

        try{

        Bundle bundle = getIntent().getExtras();

        if(bundle.getString("cdmon2")!=null){
            // seli here is a spinner position, not a month number, and it is applied only when the
            // cdmon2 extra is present.
            int seli=bundle.getInt("seli");
            spinner.setSelection(seli);

        }}catch (Exception e){
        }


        try{

            // Both category cursors share one readable database, which is closed only after the
            // second cursor has been read.
            Category_db category_db= new Category_db(getApplicationContext());
            SQLiteDatabase sqLiteDatabase= category_db.getReadableDatabase();
            Cursor cursor1 = category_db.igetListContentscd(sqLiteDatabase);

            if(cursor1.moveToFirst()){
                do{

                    String clname= cursor1.getString(0);
                    // Rows with an empty name are left out, so the arrays below never contain an
                    // empty category.
                    if(!clname.equals("")){
                        incomelist.add(clname);

                    }
                }while (cursor1.moveToNext());

            }

            cursor1.close();
            Cursor cursor2 = category_db.egetListContentscd(sqLiteDatabase);


            if(cursor2.moveToFirst()){
                do{
                    String clname= cursor2.getString(0);
                    if(!clname.equals("")){

                        expenselist.add(clname);

                    }
                }while (cursor2.moveToNext());
            }
            cursor2.close();
            sqLiteDatabase.close();
            category_db.close();
            }
        catch (Exception e){}

        // Both arrays reverse their list; for example, [A, B, C] becomes [C, B, A]. perform
        // indexes its totals and reports categories in this reversed order.
        final String[] clarray= new String[expenselist.size()];

        for (int b= 0;b<expenselist.size();b++){
            clarray[b]=expenselist.get(expenselist.size()-b-1);
        }

        final String[] ccarray= new String[incomelist.size()];

        for (int b= 0;b<incomelist.size();b++){
            ccarray[b]=incomelist.get(incomelist.size()-b-1);
        }

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                // The label is read back from the adapter at the chosen position, so it has the
                // "Mon year" form built in onCreate or is the placeholder.
                String item = spinner.getItemAtPosition(position).toString();

                String seli= "";
                // The label is mapped back to a month number by substring tests in order. None of
                // the built labels contains another month's text, and "Select month" matches none
                // of them, leaving seli empty.
                if (item.contains("Jan")) {
                    seli = "1";
                } else if (item.contains("Feb")) {
                    seli = "2";
                } else if (item.contains("Mar")) {
                    seli = "3";
                } else if (item.contains("Apr")) {
                    seli = "4";
                } else if (item.contains("May")) {
                    seli = "5";
                } else if (item.contains("June")) {
                    seli = "6";
                } else if (item.contains("July")) {
                    seli = "7";
                } else if (item.contains("Aug")) {
                    seli = "8";
                } else if (item.contains("Sep")) {
                    seli = "9";
                } else if (item.contains("Oct")) {
                    seli = "10";
                } else if (item.contains("Nov")) {
                    seli = "11";
                } else if (item.contains("Dec")) {
                    seli = "12";
                }

                // The year is everything after the first space with the spaces removed, so "Mar
                // 2020" gives "2020".
                String selyr = item.substring(item.indexOf(" "));
                String yr= selyr.replaceAll(" ","");

                // Position 0 is the placeholder, so nothing is queried or drawn for it.
                if(position!=0){
                    // A fresh helper and database are opened for each selection and closed right
                    // after perform has built the charts.
                    CDdbHelpernew cDdbHelpernew1= new CDdbHelpernew(getApplicationContext());
                    SQLiteDatabase sq= cDdbHelpernew1.getReadableDatabase();
                    performaction2(sq,name,seli,yr,ccarray);
                    sq.close();
                    cDdbHelpernew1.close();

                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }
    /**
     * Queries itemname's rows for month seli of year selyr on the open database sq and passes the
     * cursor to perform, closing the cursor afterward. The caller opens and closes sq.
     */
    public void performaction2(SQLiteDatabase sq, String itemname, String seli, String selyr,String[] ccarray){
        CDdbHelpernew cDdbHelpernew= new CDdbHelpernew(getApplicationContext());
        Cursor c = cDdbHelpernew.getMonthdetails(itemname, seli, selyr, sq);
        perform(c,ccarray);
        c.close();

    }
    /**
     * Walks the cursor once, sums column 6 per ccarray category over the credit rows, converts the
     * sums to percentages of their total and spreads them across four charts. The cursor is only
     * read here; performaction2 closes it.
     */
    public void perform(Cursor cursor3,String[] ccarray){

        final Cursor cursor=cursor3;

        // Emptying the four lists in use keeps a new month from showing the last month's slices.
        xentry.clear();
        xentry1.clear();
        xentry2.clear();
        xentry3.clear();
            // These thirty colors are shared by all four data sets. The chart library cycles
            // colors by entry index, so a chart with more slices reuses them from the start.
            ArrayList<Integer> incomecolor = new ArrayList<>();
            incomecolor.add(Color.parseColor("#66cdaa"));
            incomecolor.add(Color.parseColor("#ff8c00"));
            incomecolor.add(Color.parseColor("#00bfff"));
            incomecolor.add(Color.parseColor("#ff69b4"));
            incomecolor.add(Color.parseColor("#00ffff"));
            incomecolor.add(Color.parseColor("#9acd32"));
            incomecolor.add(Color.parseColor("#d1d0ce"));
            incomecolor.add(Color.parseColor("#bdedff"));
            incomecolor.add(Color.parseColor("#4cc417"));
            incomecolor.add(Color.parseColor("#5efb6e"));
            incomecolor.add(Color.parseColor("#edda74"));
            incomecolor.add(Color.parseColor("#ee9a4d"));
            incomecolor.add(Color.parseColor("#c19a68"));
            incomecolor.add(Color.parseColor("#f87217"));
            incomecolor.add(Color.parseColor("#f778a1"));
            incomecolor.add(Color.parseColor("#e0b0ff"));
            incomecolor.add(Color.parseColor("#ffff00"));
            incomecolor.add(Color.parseColor("#81d8d0"));
            incomecolor.add(Color.parseColor("#e0ffff"));
            incomecolor.add(Color.parseColor("#9cb071"));
            incomecolor.add(Color.parseColor("#ccfbfd"));
            incomecolor.add(Color.parseColor("#ffebcd"));
            incomecolor.add(Color.parseColor("#ffcba4"));
            incomecolor.add(Color.parseColor("#addfff"));
            incomecolor.add(Color.parseColor("#43bfc7"));
            incomecolor.add(Color.parseColor("#faafba"));
            incomecolor.add(Color.parseColor("#7fffd4"));
            incomecolor.add(Color.parseColor("#ff8040"));
            incomecolor.add(Color.parseColor("#fdeef4"));
            incomecolor.add(Color.parseColor("#ccfb5d"));

            // fl1 holds each category's total and fl2 its percentage, both indexed like ccarray.
            // fl3 holds the nonzero percentages moved to the front, and fl4 holds their names at
            // the same positions.
            final float[] fl1 = new float[ccarray.length];
            final float[] fl2 = new float[ccarray.length];
            final float[] fl3 = new float[ccarray.length];

            // Java arrays already start at zero; the compaction below relies on a zero in fl3
            // meaning a free slot.
            for (int a = 0; a < ccarray.length; a++) {
                fl1[a] = (float) 0.0;
                fl2[a] = (float) 0.0;
                fl3[a] = (float) 0.0;
            }
            String[] fl4 = new String[ccarray.length];

            if (cursor.moveToFirst()) {
                do {
                    // Column 5 holds the category or type text, and rows reading "Category" are
                    // skipped.
                    String ct = cursor.getString(5);

                    if (ct.equals("Category")) {
                    } else {
                        // A row counts only if its text is "Credit" or starts with "C - ", and
                        // then only when it equals an entry of ccarray. Its amount is added to
                        // every entry with that exact name.
                        if (ct.equals("Credit") || ct.startsWith("C" + " " + "-" + " ")) {

                            final String at = cursor.getString(5);
                            for (int i = 0; i < ccarray.length; i++) {
                                if (at.equals(ccarray[i])) {

                                    // Column 6 holds the amount as text and is parsed as a double
                                    // before being added to the matching total.
                                    final double a6 = Double.parseDouble(cursor.getString(6));
                                    fl1[i] += (float) a6;

                                }
                            }
                        }
                    }
                } while (cursor.moveToNext());
            }
            // The grand total decides both the percentages below and whether the charts are drawn
            // or cleared.
            float sum = 0;
            for (int a = 0; a < fl1.length; a++) {
                sum = sum + fl1[a];
            }

            // With no matching credit, nothing below runs and the charts are cleared instead.
            if (sum != 0) {

                // For example, totals [30, 0, 10] sum to 40 and give percentages [75, 0, 25].
                for (int b = 0; b < fl2.length; b++) {
                    fl2[b] = fl1[b] / sum;
                    fl2[b] = fl2[b] * 100;
                }
                // Move the nonzero percentages to the front, keeping their category names
                for (int b = 0; b < fl3.length; b++) {
                    // Each nonzero percentage goes into the first fl3 slot still at zero, and c
                    // stops it from filling more than one slot. So [75, 0, 25] becomes fl3 [75,
                    // 25, 0] with fl4 [name0, name2, null].
                    if (fl2[b] != 0) {
                        int c = 0;
                        for (int k = 0; k < fl3.length; k++) {
                            if (c == 0) {
                                if (fl3[k] == 0) {
                                    c++;
                                    fl3[k] = fl2[b];
                                    fl4[k] = ccarray[b];
                                }
                            }
                        }

                    }
                }
                int nonZeroCount = 0;
                for (int b = 0; b < fl3.length; b++) {
                    if (fl3[b] > 0) {
                        nonZeroCount = nonZeroCount + 1;

                    }
                }

                // Number of parts the categories are split into across the charts
                int chartCount = 0;

                // An empty array never reaches here, because its sum is 0, so chartCount is never 0 at
                // the divisions below.
                if (fl3.length >= 16) {
                    // chartCount depends on the number of categories, not on how many have a
                    // share. Three categories give 1, six give 2, twelve give 3, and sixteen or
                    // more give 4.
                    chartCount = 4;
                } else if (fl3.length > 0 && fl3.length < 5) {
                    chartCount = 1;
                } else if (fl3.length >= 5 && fl3.length < 9) {
                    chartCount = 2;
                } else if (fl3.length >= 9 && fl3.length < 16) {
                    chartCount = 3;
                }


                // The try wraps all four charts. When chartCount is below 4, a later range starts
                // at index fl3.length, and the ArrayIndexOutOfBoundsException jumps to the catch.
                // No new data is then set on that chart or any chart after it.
                try {

                    // Chart k takes indices from length*k/chartCount up to length*(k+1)/chartCount.
                    // Multiplying before the integer division puts any remainder at the end:
                    // length 16 with chartCount 4 gives 0-4, 4-8, 8-12 and 12-16.
                    for (int t = 0; t < fl3.length / chartCount; t++) {
                        // Slots past the compacted entries are zero and are skipped. With 10
                        // categories of which 4 have a share, the ranges 0-3, 3-6 and 6-10 give 3,
                        // 1 and 0 slices.
                        if (fl3[t] != 0) {
                            xentry.add(new PieEntry(fl3[t], fl4[t]));
                        }
                    }

                    for (int y = 0; y < ccarray.length; y++) {
                        yentry.add(ccarray[y]);
                    }
                    pieChart = (PieChart) findViewById(R.id.expensepie);
                    pieChart.setRotationEnabled(true);
                    // The values are already percentages from fl2, so the chart shows them as
                    // given instead of converting them again.
                    pieChart.setUsePercentValues(false);
                    pieChart.setHoleRadius(50f);
                    pieChart.setTransparentCircleAlpha(0);

                    Description description = new Description();
                    // Empty text leaves the chart with no visible description line.
                    description.setText("");
                    description.setTextSize(13);
                    pieChart.setDescription(description);

                    pieChart.setCenterText("Cre");
                    pieChart.setCenterTextSize(12f);
                    // Slice labels are turned off, so category names from fl4 appear only in the
                    // legend.
                    pieChart.setDrawEntryLabels(false);

                    pieDataSet = new PieDataSet(xentry, "");
                    pieDataSet.setSliceSpace(3f);
                    pieDataSet.setValueTextSize(13f);
                    pieChart.setEntryLabelTextSize(13f);


                    pieDataSet.setColors(incomecolor);
                    Legend legend = pieChart.getLegend();
                    legend.setTextSize(11f);
                    legend.setForm(Legend.LegendForm.SQUARE);
                    legend.setFormSize(7f);
                    legend.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
                    legend.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);


                    pieData = new PieData(pieDataSet);
                    pieChart.setData(pieData);
                    // animateY replays a 1500 ms reveal on every selection, and invalidate then
                    // redraws the chart with the new data.
                    pieChart.animateY(1500, Easing.EasingOption.EaseInOutQuad);

                    pieChart.invalidate();

                    // The second chart takes the next share of fl3, from length/chartCount up to
                    // 2*length/chartCount.
                    for (int t = fl3.length / chartCount; t < (fl3.length * 2) / chartCount; t++) {
                        if (fl3[t] != 0) {
                            xentry1.add(new PieEntry(fl3[t], fl4[t]));
                        }
                    }

                    for (int y = 0; y < ccarray.length; y++) {
                        yentry.add(ccarray[y]);
                    }
                    pieChart1 = (PieChart) findViewById(R.id.expensepie1);
                    pieChart1.setRotationEnabled(true);
                    pieChart1.setUsePercentValues(false);
                    pieChart1.setHoleRadius(50f);
                    pieChart1.setTransparentCircleAlpha(0);

                    Description description1 = new Description();
                    description1.setText("");
                    description1.setTextSize(13);
                    pieChart1.setDescription(description1);

                    pieChart1.setCenterText("Cre");
                    pieChart1.setCenterTextSize(12f);
                    pieChart1.setDrawEntryLabels(false);

                    pieDataSet1 = new PieDataSet(xentry1, "");
                    pieDataSet1.setSliceSpace(3f);
                    pieDataSet1.setValueTextSize(13f);
                    pieChart1.setEntryLabelTextSize(13f);

                    pieDataSet1.setColors(incomecolor);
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

                    // The third chart's range ends at 3*length/chartCount; with chartCount 2 it
                    // starts at fl3.length and throws on its first read.
                    for (int t = (fl3.length * 2) / chartCount; t < (fl3.length * 3) / chartCount; t++) {
                        if (fl3[t] != 0) {
                            xentry2.add(new PieEntry(fl3[t], fl4[t]));
                        }
                    }

                    for (int y = 0; y < ccarray.length; y++) {
                        yentry.add(ccarray[y]);
                    }
                    pieChart2 = (PieChart) findViewById(R.id.expensepie2);
                    pieChart2.setRotationEnabled(true);
                    pieChart2.setUsePercentValues(false);
                    pieChart2.setHoleRadius(50f);
                    pieChart2.setTransparentCircleAlpha(0);

                    Description description2 = new Description();
                    description2.setText("");
                    description2.setTextSize(13);
                    pieChart2.setDescription(description2);

                    pieChart2.setCenterText("Cre");
                    pieChart2.setCenterTextSize(12f);
                    pieChart2.setDrawEntryLabels(false);

                    pieDataSet2 = new PieDataSet(xentry2, "");
                    pieDataSet2.setSliceSpace(3f);
                    pieDataSet2.setValueTextSize(13f);
                    pieChart2.setEntryLabelTextSize(13f);


                    pieDataSet2.setColors(incomecolor);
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

                    // The fourth chart's range ends at length*4/chartCount, so all four charts are
                    // drawn only when chartCount is 4.
                    for (int t = (fl3.length * 3) / chartCount; t < (fl3.length * 4) / chartCount; t++) {
                        if (fl3[t] != 0) {
                            xentry3.add(new PieEntry(fl3[t], fl4[t]));
                        }
                    }

                    for (int y = 0; y < ccarray.length; y++) {
                        yentry.add(ccarray[y]);
                    }
                    pieChart3 = (PieChart) findViewById(R.id.expensepie3);
                    pieChart3.setRotationEnabled(true);
                    pieChart3.setUsePercentValues(false);
                    pieChart3.setHoleRadius(50f);
                    pieChart3.setTransparentCircleAlpha(0);

                    Description description3 = new Description();
                    description3.setText("");
                    description3.setTextSize(13);
                    pieChart3.setDescription(description3);

                    pieChart3.setCenterText("Cre");
                    pieChart3.setCenterTextSize(12f);
                    pieChart3.setDrawEntryLabels(false);

                    pieDataSet3 = new PieDataSet(xentry3, "");
                    pieDataSet3.setSliceSpace(3f);
                    pieDataSet3.setValueTextSize(13f);
                    pieChart3.setEntryLabelTextSize(13f);


                    pieDataSet3.setColors(incomecolor);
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

                } catch (Exception e) {


                }
            }else {
                ((PieChart) findViewById(R.id.expensepie)).clear();
                ((PieChart) findViewById(R.id.expensepie1)).clear();
                ((PieChart) findViewById(R.id.expensepie2)).clear();
                ((PieChart) findViewById(R.id.expensepie3)).clear();
            }

        }
    /**
     * super is not called, so back opens CdReports with the flag "sw" and the item name under
     * "slee" instead of finishing this screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, CdReports.class);
        intent.putExtra("sw", "sw");
        intent.putExtra("slee", name);
        startActivity(intent);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater=getMenuInflater();
        menuInflater.inflate(R.menu.withoutmode1, menu);

        return super.onCreateOptionsMenu(menu);    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Both puts use the key "yq", and the int 1 replaces the string, so MainActivity receives
        // only the int.
        if (id == R.id.home1) {
            Intent i = new Intent(this, MainActivity.class);
            i.putExtra("yq", "yq");
            i.putExtra("yq", 1);

            startActivity(i);

        } else if (id == R.id.info) {

            // The info item shows the chartinfo dialog under the tag "chartinfos".
            chartinfo chartinfo = new chartinfo();
            chartinfo.show(getSupportFragmentManager(), "chartinfos");

        } else {
            // Every other item, including the up arrow enabled in onCreate, goes through the same
            // path as the back button.
            onBackPressed();
        }


        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This only requests a garbage collection as the activity is torn down; the runtime may
        // ignore the request.
        Runtime.getRuntime().gc();
    }
}
