/*
 * Shows how one month's income splits across income categories, as pie charts spread over up to
 * four views. onCreate fills a spinner with "Mon year" labels built from the rows of getListforie,
 * after a leading "Select month" entry. It also loads income and expense category names from
 * Category_db. Picking any entry but the first turns the label back into month and year numbers
 * and passes them to performaction2, whose cursor perform sums into per-category percentages and
 * draws. Back, and menu items other than home1 and info, start Reports.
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

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

public class Report_Month2 extends AppCompatActivity {
    /**
     * Spinner entries. Index 0 holds the "Select month" seed, which the selection listener skips.
     */
    Desc_dapater desc_adapter;
    Spinner spinner;
    /**
     * Income category names in query order. They are copied in reverse into sarray, which fixes
     * each category's slot in perform.
     */
    List<String> incomelist = new ArrayList<String>();
    /**
     * Expense category names, copied in reverse into sarray1.
     */
    List<String> expenselist = new ArrayList<String>();


    /**
     * Each database step runs in its own try, so a failure while building the month list still
     * lets the adapter be set and the category names load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report__month2);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        spinner = (Spinner)findViewById(R.id.spy1);
        desc_adapter=new Desc_dapater(this,R.layout.support_simple_spinner_dropdown_item);

        try {
            // The seed keeps position 0 for the prompt, so the adapter is not empty when the rows
            // below are scanned for duplicates.
            desc_adapter.add("Select month");
            desc_adapter.notifyDataSetChanged();
        } catch (Exception e) {

        }



        try {
            dbhelperienew dbhelperie = new dbhelperienew(this);
            SQLiteDatabase database = dbhelperie.getReadableDatabase();
            // Column 2 holds the month number as text and column 3 the year.
            Cursor cursor = dbhelperie.getListforie(database);
            if (cursor.moveToFirst()) {
                spinner.setVisibility(View.VISIBLE);
                // prevMonth and prevYear hold the previous row's values, so consecutive rows of
                // the same month skip the adapter scan. A month outside "1" to "12" matches no
                // branch below, so smonth keeps the previous row's name.
                String prevMonth = "0", prevYear = "0", smonth = "0";
                do {

                    String month = cursor.getString(2);
                    String year = cursor.getString(3);
                    // "June" and "July" are spelled out, and the listener's contains checks depend
                    // on these exact spellings.
                    if (month.equals("1")) {
                        smonth = "Jan";
                    }
                    if (month.equals("2")) {
                        smonth = "Feb";
                    }
                    if (month.equals("3")) {
                        smonth = "Mar";

                    }
                    if (month.equals("4")) {
                        smonth = "Apr";

                    }
                    if (month.equals("5")) {
                        smonth = "May";

                    }
                    if (month.equals("6")) {
                        smonth = "June";

                    }
                    if (month.equals("7")) {
                        smonth = "July";

                    }
                    if (month.equals("8")) {
                        smonth = "Aug";
                    }
                    if (month.equals("9")) {
                        smonth = "Sep";
                    }
                    if (month.equals("10")) {
                        smonth = "Oct";
                    }
                    if (month.equals("11")) {
                        smonth = "Nov";
                    }
                    if (month.equals("12")) {
                        smonth = "Dec";
                    }
                    // The whole adapter is scanned because repeats need not be adjacent. For
                    // example, rows 3/2021, 4/2021, 3/2021 give "Mar 2021" only once.
                    if (!prevMonth.equals(month) || !prevYear.equals(year)) {
                        int j, l = 0;
                        for (j = 0; j < desc_adapter.getCount(); j++) {
                            try {
                                // A null item throws here; the catch skips it and the scan goes
                                // on.
                                if (desc_adapter.getItem(j).equals(smonth + " " + year))
                                    l++;
                            } catch (NullPointerException e) {

                            }

                        }
                        // l counts existing labels equal to this one, so zero means the label is
                        // new.
                        if (l == 0) {
                            // This runs only if the adapter is empty, which the seeding above
                            // normally prevents. continue jumps to moveToNext, so this row's own
                            // month is not added, and prevMonth/prevYear keep the "Select"/"month"
                            // markers.
                            if (desc_adapter.getCount() == 0) {
                                desc_adapter.add("Select month");
                                desc_adapter.notifyDataSetChanged();
                                smonth = "Select";
                                prevMonth = "Select";
                                prevYear = "month";
                                continue;
                            } else {
                                // Labels are appended in cursor order, which becomes the spinner
                                // order and the meaning of any passed-in "seli" index.
                                desc_adapter.add(smonth + " " + year);
                                desc_adapter.notifyDataSetChanged();

                            }

                        }

                    }
                    // Updated for every row, whether or not a label was added.
                    prevMonth = month;
                    prevYear = year;

                } while (cursor.moveToNext());

            } else {
                // With no rows, the spinner is hidden and the adapter still holds only the seed.
                spinner.setVisibility(View.INVISIBLE);

            }
            cursor.close();
            database.close();
        }catch (Exception e)
        {

        }

                // The adapter is attached after it has been filled, so the spinner shows the full
                // list from the start.
                spinner.setAdapter(desc_adapter);
try {
    // If the intent has no extras, v is null and getString throws. The catch then leaves the
    // spinner at position 0. "passmonth1" only gates the step; "seli" is used as a raw position in
    // this adapter.
    Bundle v = getIntent().getExtras();
    String valuepassed = v.getString("passmonth1");
    if (valuepassed != null) {
        int seli = v.getInt("seli");
        spinner.setSelection(seli);
    }
} catch (Exception e){}
        try{
            // Reads category names from two queries on one database; column 0 holds the name.
            Category_db db = new Category_db(getApplicationContext());
            SQLiteDatabase sqLiteDatabase = db.getReadableDatabase();
            Cursor cursor1 = db.igetListContents(sqLiteDatabase);
            if(cursor1.moveToFirst())
            {
                do
                {
                    String str=cursor1.getString(0);
                    // Empty names are dropped, so neither list holds an empty string.
                    if(!str.equals(""))
                        incomelist.add(str);
                }while (cursor1.moveToNext());
            }

            Cursor cursor2 = db.egetListContents(sqLiteDatabase);
            if(cursor2.moveToFirst())
            {
                do
                {
                    String str1=cursor2.getString(0);
                    if(!str1.equals(""))
                        expenselist.add(str1);
                }while (cursor2.moveToNext());
            }
            cursor1.close();
            cursor2.close();
            sqLiteDatabase.close();

        }catch(Exception e)
        {

        }
        // Reversed copy, last row first. For example, [A, B, C] becomes [C, B, A].
        String [] sarray1=new String[expenselist.size()];
        for(int i=0;i<expenselist.size();i++)
            sarray1[i]=expenselist.get(expenselist.size()-i-1);
        // Final, because the anonymous listener captures it and hands it to perform on each
        // selection.
        final String [] sarray=new String[incomelist.size()];
        for(int i=0;i<incomelist.size();i++)
            sarray[i]=incomelist.get(incomelist.size()-i-1);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Labels look like "Mar 2021", as built in onCreate.
                String smonth = spinner.getItemAtPosition(position).toString();
                String month="";
                // The first contains match wins. Each label from onCreate holds exactly one month
                // name, so at most one branch applies.
                if(smonth.contains("Jan")){month="1";}
                else if(smonth.contains("Feb")){month="2";}
                else if(smonth.contains("Mar")){month="3";}
                else if(smonth.contains("Apr")){month="4";}
                else if(smonth.contains("May")){month="5";}
                else if(smonth.contains("June")){month="6";}
                else if(smonth.contains("July")){month="7";}
                else if(smonth.contains("Aug")){month="8";}
                else if(smonth.contains("Sep")){month="9";}
                else if(smonth.contains("Oct")){month="10";}
                else if(smonth.contains("Nov")){month="11";}
                else if(smonth.contains("Dec")){month="12";}
                // Takes the text after the first space and strips the spaces. "Mar 2021" gives "
                // 2021" and then "2021". The prompt gives "month", but position 0 is skipped
                // below.
                String year=smonth.substring(smonth.indexOf(" ")).replaceAll(" ","");
                // Position 0 is the prompt, so choosing it leaves the charts as they are.
                if (position != 0) {
                    // The title shows the month number, for example "Income Chart - 3/2021".
                    actionBar.setTitle("Income Chart - " + month + "/" + year);
                    dbhelperienew expdb = new dbhelperienew(getApplicationContext());
                    SQLiteDatabase sqLiteDatabase = expdb.getReadableDatabase();
                    performaction2(sqLiteDatabase, month, year,sarray);
                    // Closed only after perform has read the cursor through to the end.
                    sqLiteDatabase.close();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * The new helper supplies only the getMonthdetails query, which runs on the database the
     * caller passes in and later closes. The cursor is closed once perform has drawn from it.
     */
    public void performaction2(SQLiteDatabase sqLiteDatabase,String month,String year, String[] sarray) {
        dbhelperienew dbhelper = new dbhelperienew(getApplicationContext());
        Cursor cursor=dbhelper.getMonthdetails(month, year, sqLiteDatabase);
        perform(cursor, sarray);
        cursor.close();
    }

    /**
     * Sums each category's income from the cursor, turns the sums into percentages of the month
     * total, packs the non-zero ones to the front and splits them over four PieChart views. When
     * nothing matches, it shows a toast instead.
     */
    public void perform(Cursor cursor,String[] sarray)
    {
        ArrayList<Integer> colors = new ArrayList<Integer>();

        // Thirty slice colours. Every chart gets the same list, so each chart's slices start again
        // from the first colour.
        colors.add(Color.parseColor("#66cdaa"));
        colors.add(Color.parseColor("#ff8c00"));
        colors.add(Color.parseColor("#00bfff"));
        colors.add(Color.parseColor("#ff69b4"));
        colors.add(Color.parseColor("#00ffff"));
        colors.add(Color.parseColor("#9acd32"));
        colors.add(Color.parseColor("#d1d0ce"));
        colors.add(Color.parseColor("#bdedff"));
        colors.add(Color.parseColor("#4cc417"));
        colors.add(Color.parseColor("#5efb6e"));
        colors.add(Color.parseColor("#edda74"));
        colors.add(Color.parseColor("#ee9a4d"));
        colors.add(Color.parseColor("#c19a68"));
        colors.add(Color.parseColor("#f87217"));
        colors.add(Color.parseColor("#f778a1"));
        colors.add(Color.parseColor("#e0b0ff"));
        colors.add(Color.parseColor("#ffff00"));
        colors.add(Color.parseColor("#81d8d0"));
        colors.add(Color.parseColor("#e0ffff"));
        colors.add(Color.parseColor("#9cb071"));
        colors.add(Color.parseColor("#ccfbfd"));
        colors.add(Color.parseColor("#ffebcd"));
        colors.add(Color.parseColor("#ffcba4"));
        colors.add(Color.parseColor("#addfff"));
        colors.add(Color.parseColor("#43bfc7"));
        colors.add(Color.parseColor("#faafba"));
        colors.add(Color.parseColor("#7fffd4"));
        colors.add(Color.parseColor("#ff8040"));
        colors.add(Color.parseColor("#fdeef4"));
        colors.add(Color.parseColor("#ccfb5d"));

        // All three arrays are indexed like sarray, so amount[i] is the total for category
        // sarray[i].
        float[] amount = new float[sarray.length];
        float[] percent = new float[sarray.length];
        float[] sortedpercent = new float[sarray.length];
        int i,j,k;
        for(i=0;i<sarray.length;i++)
        {
            amount[i]=0;
            percent[i]=0;
            sortedpercent[i]=0;
        }
        String[] sxlabel=new String[sarray.length];
        ArrayList<PieEntry> values=new ArrayList<>();
        ArrayList<PieEntry> values1=new ArrayList<>();
        ArrayList<PieEntry> values2=new ArrayList<>();
        ArrayList<PieEntry> values3=new ArrayList<>();
        ArrayList labels=new ArrayList();

        if(cursor.moveToFirst())
        {
            do {
                // Column 4 is the row type, column 5 the category name and column 6 the amount as
                // text. Only rows of type "Income" are counted.
                String type=cursor.getString(4);
                if(!type.equals("Category"))
                {
                    if(type.equals("Income"))
                    {
                        String category = cursor.getString(5);
                        for(i=0;i<sarray.length;i++)
                        {
                            // Names are matched by exact equality. A category not found in sarray
                            // is not counted, and a name listed twice in sarray is added to both
                            // slots.
                            if(category.equals(sarray[i]))
                            {
                                // The amount must be numeric text. Otherwise parseDouble throws
                                // NumberFormatException, which nothing in this method catches.
                                double d=Double.parseDouble(cursor.getString(6));
                                amount[i]+=(float)d;
                            }
                        }
                    }
                }
            }while (cursor.moveToNext());
        }
        // The total covers matched categories only, so the percentages add up to about 100 across
        // sarray.
        float totalamount=0;
        for(i=0;i<amount.length;i++)
            totalamount+=amount[i];
        // Zero whenever no Income row matched a category, including when sarray is empty. So the
        // array length below is at least 1 and nocharts is never 0.
        if(totalamount != 0) {
            for (i = 0; i < amount.length; i++) {
                // For example, amounts [20, 0, 60, 20] give a total of 100 and percentages [20, 0,
                // 60, 20].
                percent[i] = amount[i] / totalamount;
                percent[i] = percent[i] * 100;
            }

            // move the non-zero shares to the front, keeping their labels
            for(i=0;i<sortedpercent.length;i++)
            {
                // Each non-zero share goes into the first still-empty slot; z stops the inner loop
                // from placing it twice. For example, percent [0, 40, 0, 60] gives sortedpercent
                // [40, 60, 0, 0] and sxlabel [B, D, null, null].
                if(percent[i]!=0)
                {
                    int z=0;
                    for(j=0;j<sortedpercent.length;j++) {
                        if (z == 0) {
                            if (sortedpercent[j] == 0) {
                                ++z;
                                sortedpercent[j] = percent[i];
                                sxlabel[j] = sarray[i];
                            }
                        }
                    }
                }
            }

            for(i=0;i<sortedpercent.length;i++)
            {
                if(sortedpercent[i]>0)
                {

                }
                else if(sortedpercent[i]==0)
                {

                }
                else
                {

                }
            }
            // The number of charts depends on how many categories exist, not on how many had
            // income. 1 to 4 give 1 chart, 5 to 8 give 2, 9 to 15 give 3, and 16 or more give 4.
            int nocharts=0;
            if(sortedpercent.length>=16)
            {
                nocharts=4;
            }
            else if(sortedpercent.length>0 && sortedpercent.length<5)
            {
                nocharts=1;
            }
            else if(sortedpercent.length>=5 && sortedpercent.length<9)
            {
                nocharts=2;
            }
            else if(sortedpercent.length>=9 && sortedpercent.length<16)
            {
                nocharts=3;
            }

            // With fewer than four charts, the later index ranges start at or past the array end.
            // For nocharts 2 and 6 categories, the third range starts at 6, reading index 6
            // throws, and the catch ends drawing there. For nocharts 3, the fourth range is empty,
            // so that chart gets an empty data set.
            try {

                // Chart k covers positions k*len/nocharts up to (k+1)*len/nocharts, using integer
                // division. For example, 5 categories over 2 charts split into 0 to 1 and 2 to 4.
                // Because non-zero shares sit at the front, later charts may have nothing to show.
                for (i = 0; i < sortedpercent.length / nocharts; i++) {
                    if (sortedpercent[i] != 0)
                        values.add(new PieEntry(sortedpercent[i], sxlabel[i]));
                }

                for (k = 0; k < sarray.length; k++) {
                    labels.add(sarray[k]);
                }
                PieChart pieChart = (PieChart) findViewById(R.id.expensepie);
                pieChart.setRotationEnabled(true);
                // Entries are already percentages of the whole month. Showing them unscaled keeps
                // each slice's month share even when a chart holds only some of the categories.
                pieChart.setUsePercentValues(false);
                pieChart.setHoleRadius(50f);
                pieChart.setTransparentCircleAlpha(0);
                Description description = new Description();
                description.setText("");
                description.setTextSize(13f);
                pieChart.setDescription(description);
                pieChart.setCenterText("Inc");
                pieChart.setCenterTextSize(12f);
                // Slice labels are off; category names appear in the legend through each entry's
                // label.
                pieChart.setDrawEntryLabels(false);
                PieDataSet set = new PieDataSet(values, "");
                set.setSliceSpace(3f);
                set.setValueTextSize(13f);
                pieChart.setEntryLabelTextSize(13f);
                // Slices take colours in list order.
                set.setColors(colors);
                Legend legend = pieChart.getLegend();
                legend.setTextSize(11f);
                legend.setForm(Legend.LegendForm.SQUARE);
                legend.setFormSize(7f);
                legend.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
                legend.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);
                PieData data = new PieData(set);
                pieChart.setData(data);
                pieChart.animateY(1500, Easing.EasingOption.EaseInOutQuad);
                pieChart.invalidate();

                // The second chart's range, from len/nocharts up to 2*len/nocharts.
                for (i = sortedpercent.length / nocharts; i < (sortedpercent.length * 2) / nocharts; i++) {
                    if (sortedpercent[i] != 0)
                        values1.add(new PieEntry(sortedpercent[i], sxlabel[i]));
                }

                for (k = 0; k < sarray.length; k++) {
                    labels.add(sarray[k]);
                }
                PieChart pieChart1 = (PieChart) findViewById(R.id.expensepie1);
                pieChart1.setRotationEnabled(true);
                pieChart1.setUsePercentValues(false);
                pieChart1.setHoleRadius(50f);
                pieChart1.setTransparentCircleAlpha(0);
                Description description1 = new Description();
                description1.setText("");
                description1.setTextSize(13f);
                pieChart1.setDescription(description1);
                pieChart1.setCenterText("Inc");
                pieChart1.setCenterTextSize(12f);
                pieChart1.setDrawEntryLabels(false);
                PieDataSet set1 = new PieDataSet(values1, "");
                set1.setSliceSpace(3f);
                set1.setValueTextSize(13f);
                pieChart1.setEntryLabelTextSize(13f);
                set1.setColors(colors);
                Legend legend1 = pieChart1.getLegend();
                legend1.setTextSize(11f);
                legend1.setForm(Legend.LegendForm.SQUARE);
                legend1.setFormSize(7f);
                legend1.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
                legend1.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);
                PieData data1 = new PieData(set1);
                pieChart1.setData(data1);
                pieChart1.animateY(1500, Easing.EasingOption.EaseInOutQuad);
                pieChart1.invalidate();

                // The third chart's range, which ends at len only when nocharts is 3 or 4.
                for (i = (sortedpercent.length * 2) / nocharts; i < (sortedpercent.length * 3) / nocharts; i++) {
                    if (sortedpercent[i] != 0)
                        values2.add(new PieEntry(sortedpercent[i], sxlabel[i]));
                }

                for (k = 0; k < sarray.length; k++) {
                    labels.add(sarray[k]);
                }
                PieChart pieChart2 = (PieChart) findViewById(R.id.expensepie2);
                pieChart2.setRotationEnabled(true);
                pieChart2.setUsePercentValues(false);
                pieChart2.setHoleRadius(50f);
                pieChart2.setTransparentCircleAlpha(0);
                Description description2 = new Description();
                description2.setText("");
                description2.setTextSize(13f);
                pieChart2.setDescription(description2);
                pieChart2.setCenterText("Inc");
                pieChart2.setCenterTextSize(12f);
                pieChart2.setDrawEntryLabels(false);
                PieDataSet set2 = new PieDataSet(values2, "");
                set2.setSliceSpace(3f);
                set2.setValueTextSize(13f);
                pieChart2.setEntryLabelTextSize(13f);
                set2.setColors(colors);
                Legend legend2 = pieChart2.getLegend();
                legend2.setTextSize(11f);
                legend2.setForm(Legend.LegendForm.SQUARE);
                legend2.setFormSize(7f);
                legend2.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
                legend2.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);
                PieData data2 = new PieData(set2);
                pieChart2.setData(data2);
                pieChart2.animateY(1500, Easing.EasingOption.EaseInOutQuad);
                pieChart2.invalidate();

                // The last chart's range, from 3*len/nocharts to the end.
                for (i = (sortedpercent.length * 3) / nocharts; i < sortedpercent.length; i++) {
                    if (sortedpercent[i] != 0)
                        values3.add(new PieEntry(sortedpercent[i], sxlabel[i]));
                }

                for (k = 0; k < sarray.length; k++) {
                    labels.add(sarray[k]);
                }
                PieChart pieChart3 = (PieChart) findViewById(R.id.expensepie3);
                pieChart3.setRotationEnabled(true);
                pieChart3.setUsePercentValues(false);
                pieChart3.setHoleRadius(50f);
                pieChart3.setTransparentCircleAlpha(0);
                Description description3 = new Description();
                description3.setText("");
                description3.setTextSize(13f);
                pieChart3.setDescription(description3);
                pieChart3.setCenterText("Inc");
                pieChart3.setCenterTextSize(12f);
                pieChart3.setDrawEntryLabels(false);
                PieDataSet set3 = new PieDataSet(values3, "");
                set3.setSliceSpace(3f);
                set3.setValueTextSize(13f);
                pieChart3.setEntryLabelTextSize(13f);
                set3.setColors(colors);
                Legend legend3 = pieChart3.getLegend();
                legend3.setTextSize(11f);
                legend3.setForm(Legend.LegendForm.SQUARE);
                legend3.setFormSize(7f);
                legend3.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
                legend3.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);
                PieData data3 = new PieData(set3);
                pieChart3.setData(data3);
                pieChart3.animateY(1500, Easing.EasingOption.EaseInOutQuad);
                pieChart3.invalidate();
            }catch (Exception e){}
        }
        else
        {
            // Reached when the month has no income in any listed category.
            Toast.makeText(this,"No chart data to load",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // withoutmode1 supplies the home1 and info items handled below.
        getMenuInflater().inflate(R.menu.withoutmode1,menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();

        // Starts MainActivity without finishing this screen.
        if (id == R.id.home1){
            startActivity(new Intent(this, MainActivity.class));
        }else if (id==R.id.info)
        {
            new chartinfo().show(getSupportFragmentManager(),"chartinfos");
        }else
        {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * super is not called, so Back starts Reports and does not finish this activity.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this,Reports.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only asks the runtime for a garbage collection; the runtime may ignore the request.
        Runtime.getRuntime().gc();
    }
}
