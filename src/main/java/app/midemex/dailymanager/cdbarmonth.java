/*
 * Shows one account's monthly credit and debit totals for a chosen year as two grouped bar charts:
 * barChart covers January to June and barChart1 covers July to December. onCreate takes the
 * account name from the launching intent and fills a year spinner with the years found in the
 * account's rows. It then restores a spinner position passed in by the caller. Picking any entry
 * other than the first placeholder calls perform1, which asks the helper for each month's entries
 * in that year, sums credits and debits per month, and rebuilds both charts from those sums. The
 * name field is set once in onCreate and is then used by perform1 and by the back handler.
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.Toast;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;

import java.util.ArrayList;

public class cdbarmonth extends AppCompatActivity {
    /**
     * Draws months 1 to 6; barChart1 below draws months 7 to 12, and perform1 fills both.
     */
    BarChart barChart;
    BarChart barChart1;
    /**
     * Holds the year of the cursor row just read while the spinner is filled, so that onCreate can
     * tell when the year changes between rows.
     */
    String year;
    CDdbHelpernew db;
    SQLiteDatabase sqLiteDatabase;
    Spinner spinner;
    /**
     * Account name from the "namespi" extra. It stays null when the intent has no "cdbarr" extra,
     * and it is passed to every database query and back to CdReports.
     */
    String name;
    int position1;
    CDdbHelpernew dbhelperiee;
    SQLiteDatabase sqLiteDatabase2;
    Desc_dapater desc_adapter;
    String[] array = new String[5];

    Parcelable savedState;
    Bundle savedBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cdbarmonth);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        spinner = findViewById(R.id.spy1);
        barChart1 = findViewById(R.id.cdbarmonth1);
        barChart = findViewById(R.id.cdbarmonth);
        desc_adapter = new Desc_dapater(this, R.layout.support_simple_spinner_dropdown_item);

        try {
            // The placeholder takes position 0, so real years start at position 1, and the spinner
            // listener ignores position 0.
            desc_adapter.add("Select year");
            desc_adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The name and the title are read only when the "cdbarr" extra is present; without it
            // the action bar keeps its default title.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                String value1 = extras.getString("cdbarr");
                if (value1 != null) {
                    name = extras.getString("namespi");
                    ab.setTitle(name);
                }
            }
        } catch (Exception e) {

        }

            try{
                String index;
                // Both start at "0", so the first row's year counts as a change unless it is
                // itself "0".
                year="0";
                String oldy = "0";

                CDdbHelpernew dbp1 = new CDdbHelpernew(this);
                SQLiteDatabase sq1 = dbp1.getReadableDatabase();
                Cursor cur = dbp1.getListContents(name, sq1);
                if (cur.moveToFirst()) {
                    spinner.setVisibility(View.VISIBLE);

                    do {
                        // Column 4 of each row holds the year. A row is compared only with the row
                        // just before it, so the duplicate scan below stops a year from being
                        // added twice when it comes back after other years.
                        index = cur.getString(4);
                        oldy=year;
                        year=index;

                        if(!oldy.equals(year)) {
                            int count=0;
                            // Counts the adapter entries equal to this year; a null entry would
                            // throw on equals, and the catch skips it.
                            for (int i = 0; i < desc_adapter.getCount(); i++) {
                                try {
                                    if (desc_adapter.getItem(i).equals(year))
                                        count = count + 1;
                                } catch (NullPointerException ignored) {
                                }
                            }
                            if (count == 0) {
                                // With an empty adapter, the placeholder is added instead of this
                                // year, and year becomes the placeholder text so the next row
                                // counts as a change. Otherwise the year is appended once.
                                if(desc_adapter.getCount()==0) {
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

                    } while (cur.moveToNext());


                }
                else{
                    // With no rows, the spinner is hidden but keeps its space in the layout, and
                    // no year can be picked from it.
                    spinner.setVisibility(View.INVISIBLE);
                }
                cur.close();
                dbp1.close();

            }
            catch (Exception e){

            }


        // The adapter is attached only after every year has been added, so the position restored
        // from "seli" below indexes the finished list.
        spinner.setAdapter(desc_adapter);

        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                String value1 = extras.getString("cdbarr");
                if (value1 != null) {
                    // getInt returns 0, the placeholder, when "seli" is absent.
                    int position = extras.getInt("seli");
                    spinner.setSelection(position);
                }
            }
        } catch (Exception e) {

        }

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                // Any position other than 0 holds a year string read from column 4, and perform1
                // uses it to filter the month queries.
                String item = spinner.getItemAtPosition(i).toString();
                if(i!=0) {
                    Toast.makeText(getApplicationContext(), "Click on chart area to refresh",
                            Toast.LENGTH_LONG).show();
                    perform1(item);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }


        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runtime.gc is only a request, and the VM may ignore it.
        Runtime.getRuntime().gc();
    }

     @Override
    public void onBackPressed()

    {
        // super.onBackPressed is not called, so this activity is not finished here; instead
        // CdReports is opened with the "sw" extra set and the account name under "slee".
        Intent i=new Intent(this,CdReports.class);
        i.putExtra("sw","sw");
        i.putExtra("slee",name);
        startActivity(i);
    }

    /**
     * Sums one year's credits and debits for each month of the account and redraws both charts;
     * item is the year string picked in the spinner. Months without matching rows keep a bar
     * height of 0.
     */
    public void perform1(String item)

    {
        // All twelve pairs start at zero and are only copied into the four arrays below; the real
        // sums are written straight into the arrays by month index.
        double t1c=0.00;
        double t1d=0.00;
        double t2c=0.00;
        double t2d=0.00;
        double t3c=0.00;
        double t3d=0.00;
        double t4c=0.00;
        double t4d=0.00;
        double t5c=0.00;
        double t5d=0.00;
        double t6c=0.00;
        double t6d=0.00;
        double t7c=0.00;
        double t7d=0.00;
        double t8c=0.00;
        double t8d=0.00;
        double t9c=0.00;
        double t9d=0.00;
        double t10c=0.00;
        double t10d=0.00;
        double t11c=0.00;
        double t11d=0.00;
        double t12c=0.00;
        double t12d=0.00;


        // creditArray1 and debitArray1 hold months 1 to 6 at indexes 0 to 5, and creditArray2 and
        // debitArray2 hold months 7 to 12 at indexes 0 to 5.
        float creditArray1[] = {(float) t1c, (float) t2c, (float) t3c, (float) t4c, (float) t5c, (float) t6c};
        float debitArray1[] = {(float) t1d, (float) t2d, (float) t3d, (float) t4d, (float) t5d, (float) t6d};
        float creditArray2[] = {(float) t7c, (float) t8c, (float) t9c, (float) t10c, (float) t11c, (float) t12c};
        float debitArray2[] = {(float) t7d, (float) t8d, (float) t9d, (float) t10d, (float) t11d, (float) t12d};


        // With two data sets per group, the library's group width is groupSpace + 2 × (barWidth +
        // barSpace) = 0.4 + 2 × 0.3 = 1.0. Each month therefore spans exactly one x unit, and six
        // months span 0 to 6, which matches the axis maximum set later; changing any one of these
        // values breaks that match.
        float groupSpace = 0.4f;
        float barSpace = 0f;
        float barWidth = 0.3f;

        ArrayList<BarEntry> entries = new ArrayList<>();
        ArrayList<BarEntry> entries2 = new ArrayList<>();

        ArrayList<BarEntry> entries10 = new ArrayList<>();
        ArrayList<BarEntry> entries20 = new ArrayList<>();

        ArrayList<String> months1 = new ArrayList<>();
        ArrayList<String> months2 = new ArrayList<>();

        db=new CDdbHelpernew(this);
        sqLiteDatabase= db.getReadableDatabase();
        Cursor cursor= db.getListContents(name,sqLiteDatabase);
        if (cursor.moveToFirst()) {
            // mn holds the previous row's month, so a run of rows with the same month triggers one
            // month query; ina and outa carry that month's credit and debit totals as text.
            String mn = "0";
            String ina= "0";
            String outa= "0";
            String month ;
            do {
                // Column 3 holds the month number as text. The twelve checks below reset the
                // totals to "0.00" for any month "1" to "12", so a month with no entries in the
                // selected year plots as 0 rather than as the previous month's sums.
                month = cursor.getString(3);

                if(month.equals("1")){
                    ina="0.00";
                    outa="0.00";
                }
                if(month.equals("2")){
                    ina="0.00";
                    outa="0.00";
                }
                if(month.equals("3")){
                    ina="0.00";
                    outa="0.00";

                }
                if(month.equals("4")){
                    ina="0.00";
                    outa="0.00";
                }
                if(month.equals("5")){
                    ina="0.00";
                    outa="0.00";

                }
                if(month.equals("6")){
                    ina="0.00";
                    outa="0.00";

                }
                if(month.equals("7")){
                    ina="0.00";
                    outa="0.00";

                }
                if(month.equals("8")){
                    ina="0.00";
                    outa="0.00";

                }
                if(month.equals("9")){
                    ina="0.00";
                    outa="0.00";

                }
                if(month.equals("10")){
                    ina="0.00";
                    outa="0.00";

                }
                if(month.equals("11")){
                    ina="0.00";
                    outa="0.00";

                }
                if(month.equals("12")){
                    ina="0.00";
                    outa="0.00";

                }

                // The query runs only when the month differs from the previous row's month. Rows
                // for the same month that are not next to each other run it again, which only
                // rewrites the same totals.
                if(!mn.equals(month)){

                    double scm=0.00;
                    double ccm = 0.00;
                    double sdm = 0.00;
                    double cdm = 0.00;

                        // Fetches this month's entries for the account in the selected year;
                        // column 5 is the entry type, and column 6 is its amount as text.
                        Cursor monthCursor = db.getMonthdetails(name, month, item, sqLiteDatabase);
                        if (monthCursor.moveToFirst()) {

                            do {

                                // A type equal to "Credit" or containing "C - " adds to the credit
                                // sum, and a type equal to "Debit" or containing "D - " adds to
                                // the debit sum. A type matching neither is ignored, and an amount
                                // that is not a number throws NumberFormatException out of
                                // perform1.
                                if (monthCursor.getString(5).equals("Credit")) {

                                    scm = scm + (Double.parseDouble(monthCursor.getString(6)));
                                    ccm = scm;
                                    cdm=sdm;
                                    // For example, credits of 1000 and 500 with one debit of 200
                                    // end with ina = "1500.0" and outa = "200.0".
                                    ina = Double.toString(ccm);
                                    outa = Double.toString(cdm);
                                    String mbal = Double.toString(ccm - cdm);

                                }
                                if (monthCursor.getString(5).contains("C - ")) {

                                    scm = scm + (Double.parseDouble(monthCursor.getString(6)));
                                    ccm = scm;
                                    cdm=sdm;
                                    ina = Double.toString(ccm);
                                    outa = Double.toString(cdm);
                                    String mbal = Double.toString(ccm - cdm);

                                }
                                if (monthCursor.getString(5).equals("Debit")) {

                                    sdm = sdm + (Double.parseDouble(monthCursor.getString(6)));
                                    ccm=scm;
                                    cdm = sdm;
                                    ina = Double.toString(ccm);
                                    outa = Double.toString(cdm);
                                    String mbal = Double.toString(ccm - cdm);

                                }
                                if (monthCursor.getString(5).contains("D - ")) {

                                    sdm = sdm + (Double.parseDouble(monthCursor.getString(6)));
                                    ccm = scm;
                                    cdm = sdm;
                                    ina = Double.toString(ccm);
                                    outa = Double.toString(cdm);
                                    String mbal = Double.toString(ccm - cdm);

                                }

                            } while (monthCursor.moveToNext());

                        }
                        monthCursor.close();


                        // The text totals are parsed back into numbers and narrowed to float,
                        // because the chart entries take floats.
                        double a = Double.parseDouble(ina);
                        double b = Double.parseDouble(outa);
                        float ina1 = (float) a;
                        float outa1 = (float) b;

                        // Months 1 to 6 go to the first pair of arrays at index month − 1, and
                        // months 7 to 12 go to the second pair at index month − 7. For example,
                        // "3" lands at index 2 (Mar) and "8" at index 1 (Aug); any other month
                        // text matches neither branch and is not plotted.
                        if(month.equals("1")||month.equals("2")||month.equals("3")||month.equals("4")||month.equals("5")||month.equals("6")) {
                            creditArray1[Integer.parseInt(month ) - 1] = ina1;
                            debitArray1[Integer.parseInt(month ) - 1] = outa1;
                        }
                        if(month.equals("7")||month.equals("8")||month.equals("9")||month.equals("10")||month.equals("11")||month.equals("12")) {
                            creditArray2[Integer.parseInt(month ) - 1 - 6] = ina1;
                            debitArray2[Integer.parseInt(month ) - 1 - 6] = outa1;

                        }

                }

                mn=month;
            }while(cursor.moveToNext());


        }
        cursor.close();
        db.close();

        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);
        barChart.setMaxVisibleValueCount(50);

        Description description = new Description();
        description.setText("");
        description.setTextSize(13f);

        barChart.setDescription(description);

        // scaling can now only be done on x- and y-axis separately
        barChart.setPinchZoom(false);

        barChart.setDrawGridBackground(true);
        // Each entry's x is its index 0 to 5, and groupBars below moves the bars to their group
        // positions.
        for (int i = 0; i < creditArray1.length; i++) {
            entries.add(new BarEntry(i, creditArray1[i]));

        }
        for (int i = 0; i < debitArray1.length; i++) {
            entries2.add(new BarEntry(i, debitArray1[i]));

        }

        String[] xlabels = {"Jan", "Feb", "Mar", "Apr", "May", "Jun"};
        String[] xlabels2 = {"July", "Aug", "Sep", "Oct", "Nov", "Dec"};

        for (int i = 0; i < xlabels.length; i++) {
            months1.add(xlabels[i]);
        }

        BarDataSet bardataset = new BarDataSet(entries, "Credit");
        // Credit uses the same green and debit the same orange on both charts, so the two legends
        // match.
        bardataset.setColors(new int[]{Color.parseColor("#66cdaa")});
        BarDataSet bardataset2 = new BarDataSet(entries2, "Debit");
        bardataset2.setColors(new int[]{Color.parseColor("#ff8c00")});
        bardataset.setDrawValues(false);
        bardataset2.setDrawValues(false);

        BarData data1 = new BarData(bardataset, bardataset2);
        data1.setValueFormatter(new LargeValueFormatter());
        barChart.setData(data1);

        // specify the width each bar should have
        barChart.getBarData().setBarWidth(barWidth);

        // restrict the x-axis range
        barChart.getXAxis().setAxisMinimum(0);

        // barData.getGroupWith(...) is a helper that calculates the width each group needs based on the provided parameters
        barChart.getXAxis().setAxisMaximum(0 + barChart.getBarData().getGroupWidth(groupSpace, barSpace) * 6);
        // Starts the first group at x = 0 and places each credit bar beside its debit bar inside a
        // group 1.0 wide. This must run after setBarWidth, because the group layout uses the bar
        // width.
        barChart.groupBars(0, groupSpace, barSpace);

        XAxis x0 = barChart.getXAxis();
        x0.setGranularity(1);
        x0.setGranularityEnabled(true);
        // Centred labels sit in the middle of each group, and granularity 1 gives one label per
        // month.
        x0.setCenterAxisLabels(true);
        x0.setDrawGridLines(true);

        x0.setAxisMaximum(6);
        // Maps the axis positions to the month names in months1.
        x0.setValueFormatter(new IndexAxisValueFormatter(months1));

        barChart.getAxisRight().setEnabled(false);
        YAxis y0 = barChart.getAxisLeft();
        // LargeValueFormatter shortens large amounts with suffixes such as k and m.
        y0.setValueFormatter(new LargeValueFormatter() );
        y0.setDrawGridLines(true);
        // Adds 35 percent headroom above the tallest bar and fixes the baseline at 0.
        y0.setSpaceTop(35);
        y0.setAxisMinimum(0);

        Legend l = barChart.getLegend();
        l.setTextSize(11f);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(7f);




        // The same settings are repeated for barChart1 with the July to December arrays and
        // labels; a layout change to one chart needs the same change to the other to keep the two
        // alike.
        barChart1.setDrawBarShadow(false);
        barChart1.setDrawValueAboveBar(true);
        barChart1.setMaxVisibleValueCount(50);

        Description description1 = new Description();
        description1.setText("");
        description1.setTextSize(13f);

        barChart1.setDescription(description1);

        // scaling can now only be done on x- and y-axis separately
        barChart1.setPinchZoom(false);

        barChart1.setDrawGridBackground(true);
        for (int i = 0; i < creditArray2.length; i++) {
            entries10.add(new BarEntry(i, creditArray2[i]));

        }
        for (int i = 0; i < debitArray2.length; i++) {
            entries20.add(new BarEntry(i, debitArray2[i]));

        }



        for (int i = 0; i < xlabels2.length; i++) {
            months2.add(xlabels2[i]);
        }

        BarDataSet bardataset1 = new BarDataSet(entries10, "Credit");
        bardataset1.setColors(new int[]{Color.parseColor("#66cdaa")});
        BarDataSet bardataset20 = new BarDataSet(entries20, "Debit");
        bardataset20.setColors(new int[]{Color.parseColor("#ff8c00")});
        bardataset1.setDrawValues(false);
        bardataset20.setDrawValues(false);

        BarData data2 = new BarData(bardataset1, bardataset20);
        data2.setValueFormatter(new LargeValueFormatter());
        barChart1.setData(data2);

        // specify the width each bar should have
        barChart1.getBarData().setBarWidth(barWidth);

        // restrict the x-axis range
        barChart1.getXAxis().setAxisMinimum(0);

        // barData.getGroupWith(...) is a helper that calculates the width each group needs based on the provided parameters
        barChart1.getXAxis().setAxisMaximum(0 + barChart1.getBarData().getGroupWidth(groupSpace, barSpace) * 6);
        barChart1.groupBars(0, groupSpace, barSpace);

        XAxis xAxis1 = barChart1.getXAxis();
        xAxis1.setGranularity(1);
        xAxis1.setGranularityEnabled(true);
        xAxis1.setCenterAxisLabels(true);
        xAxis1.setDrawGridLines(true);

        xAxis1.setAxisMaximum(6);
        xAxis1.setValueFormatter(new IndexAxisValueFormatter(months2));

        barChart1.getAxisRight().setEnabled(false);
        YAxis y01 = barChart1.getAxisLeft();
        y01.setValueFormatter(new LargeValueFormatter() );
        y01.setDrawGridLines(true);
        y01.setSpaceTop(35);
        y01.setAxisMinimum(0);

        Legend l2 = barChart1.getLegend();
        l2.setTextSize(11f);
        l2.setForm(Legend.LegendForm.SQUARE);
        l2.setFormSize(7f);


    }


}
