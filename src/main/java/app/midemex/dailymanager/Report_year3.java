/*
 * Shows a yearly income and expense report as two bar charts. onCreate fills a year spinner with
 * the distinct years found in the rows returned by getListforie. Choosing any entry after the
 * "Select year" placeholder calls perform, which totals Income and Expense amounts per month
 * through getMonthdetails. perform then draws January–June in one grouped bar chart and
 * July–December in the other. Intent extras "passyear3" and "seli" can preset the spinner
 * position, and both back and up navigation open Reports.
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

public class Report_year3 extends AppCompatActivity
{
    /**
     * Holds the "Select year" placeholder at position 0 followed by the years, which is why the
     * listener ignores position 0.
     */
    Spinner spinner;
    Desc_dapater desc_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_year3);

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        // year spinner
        spinner=(Spinner)findViewById(R.id.spy1);
        // The placeholder is added before any year so that it sits at position 0 and getCount is
        // already 1 when the cursor loop starts.
        desc_adapter=new Desc_dapater(Report_year3.this,R.layout.support_simple_spinner_dropdown_item);
        try{desc_adapter.add("Select year");
            desc_adapter.notifyDataSetChanged();}
        catch (Exception ee)
        {}
        // prevYear starts at "0", so the first row is never taken as a repeat unless its year is
        // "0".
        String yr="0",prevYear="0";
        try
        {
            // A cursor over every row from getListforie, read here only for its year column.
            dbhelperienew myhelperienew = new dbhelperienew(this);
            SQLiteDatabase db2 = myhelperienew.getReadableDatabase();
            Cursor cursor = myhelperienew.getListforie(db2);
            // With no rows the spinner is hidden, but it still gets the adapter holding only the
            // placeholder.
            if (cursor.moveToFirst()) {
                spinner.setVisibility(View.VISIBLE);
                do {
                    // Column 3 is read as the year string that is compared and shown in the
                    // spinner.
                    String year = cursor.getString(3);
                    yr = year;
                    // add each year only once
                    if (!prevYear.equals(yr)) {
                        // temp6 counts adapter entries equal to yr; scanning the whole adapter
                        // catches years that come back non-adjacently, e.g. rows 2021, 2022, 2021
                        // leave the third row with temp6 = 1, so it is not added twice.
                        int temp6 = 0;
                        for (int i2 = 0; i2 < desc_adapter.getCount(); i2++) {
                            try {
                                String x = desc_adapter.getItem(i2);
                                if (x.equals(yr)) {
                                    temp6++;

                                }
                            } catch (NullPointerException e) {
                            }
                        }
                        if (temp6 == 0) {
                            // Reached only when the adapter is empty, which after the earlier
                            // placeholder add happens only if that add threw; the placeholder is
                            // added in place of this row's year and continue skips prevYear = yr.
                            if (desc_adapter.getCount() == 0) {
                                desc_adapter.add("Select year");
                                desc_adapter.notifyDataSetChanged();
                                prevYear = "Select year";
                                continue;
                            } else {
                                desc_adapter.add(yr);
                                desc_adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    // Remembering the last year lets consecutive rows with the same year skip the
                    // adapter scan entirely.
                    prevYear=yr;
                } while (cursor.moveToNext());
            }
            else
            {spinner.setVisibility(View.INVISIBLE);
            }
            // Any exception in the loop is swallowed, so the spinner still receives whatever years
            // were added before it.
            cursor.close();
            db2.close();
        }catch (Exception e)
        {
        }

        spinner.setAdapter(desc_adapter);

        try {
            // If there are no extras, getExtras returns null and the call throws; the catch then
            // leaves the default selection.
            Bundle extras = getIntent().getExtras();
            if (extras.getString("passyear3") != null) {
                // "seli" is taken as a spinner position, so it must match the order built above.
                int sel = extras.getInt("seli");
                spinner.setSelection(sel);

            }
        } catch (Exception e)
        {
        }

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // The item text is the year string passed on to perform, which hands it to
                // getMonthdetails as the year filter.
                String selyear = spinner.getItemAtPosition(position).toString();
                // Position 0 is the placeholder and draws nothing, leaving the title and charts
                // unchanged.
                if (position != 0)
                {
                    actionBar.setTitle("I/E Chart - "+selyear);
                    Toast.makeText(getApplicationContext(), "Click on chart area to refresh", Toast.LENGTH_LONG).show();
                    perform1(selyear);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Delegates to perform with the same year string.
     */
    public void perform1(String selyear)
    {
        perform(selyear);
    }

    public void perform(String selyear)
    {
        // Each array has one slot per month of a half-year, indexed month-1 for Jan–Jun and
        // month-7 for Jul–Dec; months with no data stay 0.
        float[] incomeVal1 = {0,0,0,0,0,0};
        float[] expenseVal1 = {0,0,0,0,0,0};
        float[] incomeVal2 = {0,0,0,0,0,0};
        float[] expenseVal2 = {0,0,0,0,0,0};
        // Running totals are kept as strings and parsed back to numbers after each month's query.
        String ins="0",exps="0";

        ArrayList<BarEntry> entries1 = null;
        ArrayList<BarEntry> entries2 = null;
        ArrayList<BarEntry> entries3 = null;
        ArrayList<BarEntry> entries4 = null;
        ArrayList<String> labels1 = null;
        ArrayList<String> labels2 = null;

        entries1= new ArrayList<>();
        entries2= new ArrayList<>();
        entries3= new ArrayList<>();
        entries4= new ArrayList<>();

        labels1 = new ArrayList<>();
        labels2 = new ArrayList<>();

        // Previous row's month, used to query each month only when the month changes between
        // consecutive rows.
        String tmnth="0";
        Cursor cursor1;
        String mnth="0";
        String ie_type=null;

        String tie_amt = null;
        float inc=0,exp=0;

        dbhelperienew myhelperienew3 = new dbhelperienew(this);
        SQLiteDatabase db3 = myhelperienew3.getReadableDatabase();
        // Iterates every row from getListforie; the year filter is applied only by getMonthdetails
        // through selyear.
        Cursor cursorins = myhelperienew3.getListforie(db3);
        if (cursorins.moveToFirst()) {
            do {
                // Column 2 is read as the month string "1" to "12".
                mnth = cursorins.getString(2);

                // For months "1" to "12", these checks reset both totals to "0.00" before the
                // query. A month with only Expense rows therefore shows 0 income instead of the
                // previous month's income total.
                if (mnth.equals("1")) {
                    ins = "0.00";
                    exps = "0.00";
                }
                if (mnth.equals("2")) {
                    ins = "0.00";
                    exps = "0.00";
                }
                if (mnth.equals("3")) {
                    ins = "0.00";
                    exps = "0.00";
                }
                if (mnth.equals("4")) {
                    ins = "0.00";
                    exps = "0.00";
                }
                if (mnth.equals("5")) {
                    ins = "0.00";
                    exps = "0.00";
                }
                if (mnth.equals("6")) {
                    ins = "0.00";
                    exps = "0.00";
                }
                if (mnth.equals("7")) {
                    ins = "0.00";
                    exps = "0.00";
                }
                if (mnth.equals("8")) {
                    ins = "0.00";
                    exps = "0.00";
                }
                if (mnth.equals("9")) {
                    ins = "0.00";
                    exps = "0.00";
                }
                if (mnth.equals("10")) {
                    ins = "0.00";
                    exps = "0.00";
                }
                if (mnth.equals("11")) {
                    ins = "0.00";
                    exps = "0.00";
                }
                if (mnth.equals("12")) {
                    ins = "0.00";
                    exps = "0.00";
                }

                // For a new month, all its rows for selyear are summed; a month that reappears
                // later in the cursor is queried again and its slot rewritten.
                if (!tmnth.equals(mnth)) {
                    cursor1 = myhelperienew3.getMonthdetails(mnth, selyear, db3);
                    if (cursor1.moveToFirst()) {
                        // Sums start at 0 for each month queried.
                        double incsum = 0, totexp = 0, expsum = 0, totinc = 0;
                        do {
                            // Column 4 is read as the type and column 6 as the amount; an amount
                            // that is not a number throws NumberFormatException, which perform
                            // does not catch.
                            ie_type = cursor1.getString(4);
                            tie_amt = cursor1.getString(6);

                            if (ie_type.equals("Income")) {
                                // Example: Income amounts "100.5" and "20" give incsum 120.5 and
                                // ins "120.5", which later parses to 120.5f.
                                incsum = incsum + Double.parseDouble(tie_amt);
                                ins = Double.toString(incsum);
                                totinc = Double.parseDouble(ins);
                                // net balance is computed but not used
                                Double.toString(totinc - totexp);
                            }

                            if (ie_type.equals("Expense")) {
                                expsum = expsum + Double.parseDouble(tie_amt);
                                exps = Double.toString(expsum);
                                totexp = Double.parseDouble(exps);
                                Double.toString(totinc - totexp);
                            }

                        } while (cursor1.moveToNext());
                    }
                    cursor1.close();

                    // The month's totals become floats because BarEntry takes float values.
                    inc = (float) Double.parseDouble(ins);
                    exp = (float) Double.parseDouble(exps);

                    // Example: month "4" writes slot 3 of the first-half arrays; month "9" writes
                    // slot 2 of the second-half arrays.
                    if (mnth.equals("1") || mnth.equals("2") || mnth.equals("3") || mnth.equals("4") || mnth.equals("5") || mnth.equals("6")) {
                        incomeVal1[Integer.parseInt(mnth) - 1] = inc;
                        expenseVal1[Integer.parseInt(mnth) - 1] = exp;
                    }
                    if (mnth.equals("7") || mnth.equals("8") || mnth.equals("9") || mnth.equals("10") || mnth.equals("11") || mnth.equals("12")) {
                        incomeVal2[Integer.parseInt(mnth) - 7] = inc;
                        expenseVal2[Integer.parseInt(mnth) - 7] = exp;
                    }
                }

                // Updated for every row, including rows whose month was already queried.
                tmnth = mnth;
            } while (cursorins.moveToNext());
        }
        cursorins.close();
        // The database is closed before drawing, since the charts use only the arrays filled
        // above.
        db3.close();

        // First chart, January to June, built from incomeVal1 and expenseVal1.
        BarChart barChart1 = (BarChart) findViewById(R.id.cdbarmonth);

        barChart1.setDrawBarShadow(false);
        barChart1.setDrawValueAboveBar(true);
        // Charts with more than 50 entries skip value labels; each chart here has 12 entries.
        barChart1.setMaxVisibleValueCount(50);
        Description desc = new Description();
        desc.setText("");
        desc.setTextSize(13f);
        barChart1.setDescription(desc);
        barChart1.setPinchZoom(false);
        barChart1.setDrawGridBackground(true);

        int i=0;
        // The x value of each entry is its slot index 0 to 5.
        for(i=0;i<incomeVal1.length;i++)
        {
            entries1.add(new BarEntry(i,incomeVal1[i]));
        }

        for(i=0;i<expenseVal1.length;i++)
        {
            entries2.add(new BarEntry(i,expenseVal1[i]));
        }

        String[] mnths1 = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun"};
        String[] mnths2 = new String[]{"July", "Aug", "Sep", "Oct", "Nov", "Dec"};

        for(i=0;i<mnths1.length;i++)
        {
            labels1.add(mnths1[i]);
        }

        // The data set names are the legend labels, and the colours pair income and expense bars
        // across both charts.
        BarDataSet barDataSet1 = new BarDataSet(entries1, "Income");
        barDataSet1.setColors(new int[]{ Color.parseColor("#66cdaa") });

        BarDataSet barDataSet2 = new BarDataSet(entries2, "Expense");
        barDataSet2.setColors(new int[]{ Color.parseColor("#ff8c00") });

        barDataSet1.setDrawValues(false);
        barDataSet2.setDrawValues(false);

        // Two data sets side by side make two bars per month when grouped.
        BarData data = new BarData(barDataSet1,barDataSet2);
        data.setValueFormatter(new LargeValueFormatter());
        barChart1.setData(data);

        // Group width is (0.3 bar + 0 bar space) × 2 + 0.4 group space = 1.0, so six groups span 0
        // to 6 and groupBars places group i on [i, i+1].
        barChart1.getBarData().setBarWidth(0.3f);
        barChart1.getXAxis().setAxisMinimum(0);
        barChart1.getXAxis().setAxisMaximum(0 + barChart1.getBarData().getGroupWidth(0.4f, 0) * 6);
        barChart1.groupBars(0,0.4f, 0);

        XAxis xAxis = barChart1.getXAxis();
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);
        // Centred labels put label i in the middle of group i instead of on its left edge.
        xAxis.setCenterAxisLabels(true);
        xAxis.setDrawGridLines(true);
        xAxis.setAxisMaximum(6);

        // Maps x index 0 to 5 onto labels1, so it needs exactly six labels in month order.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(labels1));

        barChart1.getAxisRight().setEnabled(false);

        YAxis leftAxis = barChart1.getAxisLeft();
        leftAxis.setValueFormatter(new LargeValueFormatter());
        leftAxis.setDrawGridLines(true);
        leftAxis.setSpaceTop(35f);
        // The y axis starts at 0, and spaceTop leaves 35 percent headroom above the tallest bar.
        leftAxis.setAxisMinimum(0f);

        Legend legend1 = barChart1.getLegend();
        legend1.setTextSize(11);
        legend1.setForm(Legend.LegendForm.SQUARE);
        legend1.setFormSize(7f);

 // 2nd chart

        BarChart barChart2 = (BarChart) findViewById(R.id.cdbarmonth1);
        // Second chart, July to December, built the same way from incomeVal2 and expenseVal2.
        barChart2.setDrawBarShadow(false);
        barChart2.setDrawValueAboveBar(true);
        barChart2.setMaxVisibleValueCount(50);
        Description desc1 = new Description();
        desc1.setText("");
        desc1.setTextSize(13f);
        barChart2.setDescription(desc1);
        barChart2.setPinchZoom(false);
        barChart2.setDrawGridBackground(true);

        int ii=0;
        // The x values here are 0 to 5 as well; only the labels say July to December.
        for(ii=0;ii<incomeVal2.length;ii++)
        {
            entries3.add(new BarEntry(ii,incomeVal2[ii]));
        }

        for(ii=0;ii<expenseVal2.length;ii++)
        {
            entries4.add(new BarEntry(ii,expenseVal2[ii]));
        }

        String[] mnths2_2 = new String[]{"July", "Aug", "Sep", "Oct", "Nov", "Dec"};

        for(ii=0;ii<mnths2_2.length;ii++)
        {
            labels2.add(mnths2_2[ii]);
        }

        BarDataSet barDataSet3 = new BarDataSet(entries3, "Income");
        barDataSet3.setColors(new int[]{ Color.parseColor("#66cdaa") });

        BarDataSet barDataSet4 = new BarDataSet(entries4, "Expense");
        barDataSet4.setColors(new int[]{ Color.parseColor("#ff8c00") });

        barDataSet3.setDrawValues(false);
        barDataSet4.setDrawValues(false);

        BarData data1 = new BarData(barDataSet3,barDataSet4);
        data1.setValueFormatter(new LargeValueFormatter());
        barChart2.setData(data1);

        // Same grouping as the first chart: group width 1.0 times 6 months gives an axis from 0 to
        // 6.
        barChart2.getBarData().setBarWidth(0.3f);
        barChart2.getXAxis().setAxisMinimum(0);
        barChart2.getXAxis().setAxisMaximum(0 + barChart2.getBarData().getGroupWidth(0.4f, 0) * 6);
        barChart2.groupBars(0,0.4f, 0);

        XAxis xAxis1 = barChart2.getXAxis();
        xAxis1.setGranularity(1f);
        xAxis1.setGranularityEnabled(true);
        xAxis1.setCenterAxisLabels(true);
        xAxis1.setDrawGridLines(true);
        xAxis1.setAxisMaximum(6);

        // labels2 supplies the July–December names by index.
        xAxis1.setValueFormatter(new IndexAxisValueFormatter(labels2));

        barChart2.getAxisRight().setEnabled(false);

        YAxis leftAxis1 = barChart2.getAxisLeft();
        leftAxis1.setValueFormatter(new LargeValueFormatter());
        leftAxis1.setDrawGridLines(true);
        leftAxis1.setSpaceTop(35f);
        leftAxis1.setAxisMinimum(0f);

        Legend legend2 = barChart2.getLegend();
        legend2.setTextSize(11);
        legend2.setForm(Legend.LegendForm.SQUARE);
        legend2.setFormSize(7f);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.withoutmode, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home1 item opens MainActivity; every other item, including the action bar up arrow,
        // goes through onBackPressed.
        if (item.getItemId() == R.id.home1) {
            startActivity(new Intent(this, MainActivity.class));
        }
        else
        {
            this.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back opens the Reports screen through a new intent; super.onBackPressed is not called.
        startActivity(new Intent(this, Reports.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the runtime for a garbage collection after the activity is destroyed.
        Runtime.getRuntime().gc();
    }
}
