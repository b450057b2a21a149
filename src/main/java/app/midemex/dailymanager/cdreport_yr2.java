/*
 * Shows one account's yearly credit breakdown as up to four pie charts. onCreate reads the account
 * name from the launching intent and fills a year spinner from that account's rows, with a
 * placeholder at position 0. It then restores a passed selection and loads category names from
 * Category_db. Picking a real year calls performaction2, which queries that year's rows and hands
 * the cursor to perform. perform sums amounts per income category, turns them into percentages of
 * the year total, packs the non-zero ones to the front and spreads them over the charts, refilling
 * the entry lists held in fields on every selection.
 */
package app.midemex.dailymanager;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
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

public class cdreport_yr2 extends AppCompatActivity {
    /**
     * name is the account name taken from the intent extra "namespi"; it keys both database
     * queries and is handed back to CdReports on back press. year doubles as the loop variable
     * while the spinner is filled.
     */
    String name, month, dbfina, year, cdfina;
    Spinner spinner;
    PieChart pieChart, pieChart1,pieChart2,pieChart3,pieChart4,pieChart5;
    PieData pieData,pieData1,pieData2,pieData3,pieData4,pieData5;
    PieDataSet pieDataSet,pieDataSet1,pieDataSet2,pieDataSet3,pieDataSet4,pieDataSet5;
    /**
     * Slice entries for the four charts drawn by perform; each is cleared at the start of perform
     * so a new year replaces the earlier slices.
     */
    ArrayList<PieEntry> xentry = new ArrayList<>();
    ArrayList<PieEntry> xentry1 = new ArrayList<>();
    ArrayList<PieEntry> xentry2 = new ArrayList<>();
    ArrayList<PieEntry> xentry3 = new ArrayList<>();
    ArrayList<PieEntry> xentry4 = new ArrayList<>();
    ArrayList<PieEntry> xentry5 = new ArrayList<>();
    ArrayList<String> yentry = new ArrayList<>();

    Provider_import provider_import;

    /**
     * Backs the year spinner; position 0 holds the "Select year" placeholder, which the selection
     * listener ignores.
     */
    Desc_dapater desc_adapter;
    /**
     * Non-empty category names read from Category_db in onCreate; the income list, reversed, is
     * what the listener passes to perform.
     */
    List<String> incomelist = new ArrayList<>();
    List<String> expenselist = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cdreport_yr2);
        ActionBar ac = getSupportActionBar();
        ac.setDisplayHomeAsUpEnabled(true);
        spinner = (Spinner) findViewById(R.id.spy1);
        desc_adapter = new Desc_dapater(this,
                R.layout.support_simple_spinner_dropdown_item);

        // The placeholder is added first so real years start at position 1 and a passed index
        // "seli" lines up with them.
        try {
            desc_adapter.add("Select year");
            desc_adapter.notifyDataSetChanged();
        } catch(Exception e) {
        }
        try {
            // When the "cdyr2" marker is present, "namespi" names the account and becomes the
            // title; a missing bundle throws and is ignored, leaving name null.
            Bundle bundle = getIntent().getExtras();
            final String dd = bundle.getString("cdyr2");
            if (dd != null) {
                name = bundle.getString("namespi");
                ac.setTitle(name);
            }
        } catch (Exception e) {
        }

        try{
            // Both start at "0" so the first row's year differs from tempYear and is considered
            // for the spinner.
            year = "0";
            String tempYear = "0";
            CDdbHelpernew dbHelper = new CDdbHelpernew(cdreport_yr2.this);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // Column 4 of each returned row is read as that row's year.
            Cursor c = dbHelper.getListContents(name,db);
            if(c.moveToFirst()){
                spinner.setVisibility(View.VISIBLE);
                do{
                    year=c.getString(4);
                    // The adapter is scanned only when the year changes from the previous row; the
                    // scan counts existing copies, so a year seen in an earlier non-adjacent row
                    // is not added twice. Example: rows 2019, 2019, 2020, 2019 add 2019 and 2020
                    // once each.
                    if(!tempYear.equals(year)){
                        int j=0;
                        for(int i=0;i<desc_adapter.getCount();i++){
                            try{
                                // A null item throws in equals, is caught below and counts as no
                                // match.
                                String yr = desc_adapter.getItem(i);
                                if(yr.equals(year)){
                                    j++;
                                }
                            }catch(NullPointerException e){

                            }
                        }
                        if(j==0) {
                            // The adapter is empty only if the placeholder add above failed; then
                            // the placeholder is added instead of this row's year and year is set
                            // to it, so the next row's year differs from tempYear and gets added.
                            if (desc_adapter.getCount() == 0) {
                                desc_adapter.add("Select year");
                                desc_adapter.notifyDataSetChanged();
                                year="Select year";
                            } else {
                                desc_adapter.add(year);
                                desc_adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    tempYear=year;
                }while(c.moveToNext());
            }
            else{
                // No rows for the account: the spinner is hidden, so no year can be picked and no
                // chart is drawn.
                spinner.setVisibility(View.INVISIBLE);
            }
            // Any exception in this block is swallowed and leaves the spinner with whatever was
            // added up to that point.
            c.close();
            db.close();

        }catch(Exception e2){

        }

        // The adapter is attached only after filling, so the spinner opens with every collected
        // year.
        spinner.setAdapter(desc_adapter);

        try {
            Bundle bundle = getIntent().getExtras();
            final String dd = bundle.getString("cdyr2");
            if (dd != null) {
                // seli is a spinner position passed by the launching screen; the listener attached
                // below is also told of the initial selection once the spinner is laid out, so a
                // non-zero position draws that year's charts at once.
                int x = bundle.getInt("seli");
                spinner.setSelection(x);
            }
        } catch (Exception e) {
        }

        try{

            // The first query fills incomelist and the second expenselist, dropping empty names;
            // both cursors and the database are closed at the end.
            Category_db category_db = new Category_db(getApplicationContext());
            SQLiteDatabase sql = category_db.getReadableDatabase();
            Cursor incomeCursor = category_db.igetListContentscd(sql);
            if(incomeCursor.moveToFirst()){
                do{
                    String k=incomeCursor.getString(0);
                    if(!k.equals("")) {
                        incomelist.add(k);
                    }
                }while(incomeCursor.moveToNext());
            }
            Cursor expenseCursor = category_db.egetListContentscd(sql);
            if(expenseCursor.moveToFirst()){
                do{
                    String k=expenseCursor.getString(0);
                    if(!k.equals("")) {
                        expenselist.add(k);
                    }
                }while(expenseCursor.moveToNext());
            }
            incomeCursor.close();
            expenseCursor.close();
            sql.close();
        }catch(Exception e){

        }

        // Each array holds its list in reverse, index i reading element size-i-1, so [A, B, C]
        // becomes [C, B, A].
        final String[] expensecategory = new String[expenselist.size()];

        for(int i=0;i<expenselist.size();i++){
            expensecategory[i]=expenselist.get(expenselist.size()-i-1);
        }

        // The reversed income names decide which rows perform counts and the order in which slices
        // are packed into the charts.
        final String[] incomecategory = new String[incomelist.size()];

        for(int i=0;i<incomelist.size();i++){
            incomecategory[i]=incomelist.get(incomelist.size()-i-1);
        }

        // Position 0 is the placeholder, so only real years trigger a query; each selection opens
        // its own readable database and closes it after drawing.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // s is the year text at that position and is passed on as the year filter.
                String s = spinner.getItemAtPosition(i).toString();
                if(i!=0){
                    CDdbHelpernew dbHelper = new CDdbHelpernew(getApplicationContext());
                    SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
                    performaction2(sqLiteDatabase,name,s,incomecategory);
                    sqLiteDatabase.close();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Queries account nam's rows for the given year through a fresh helper but on the caller's
     * open database, draws them and closes the cursor; db must stay open until perform returns,
     * and the caller closes it afterwards.
     */
    public  void performaction2(SQLiteDatabase db,String nam,String year,String[] n) {
        CDdbHelpernew dbHelper = new CDdbHelpernew(getApplicationContext());
        Cursor cursor = dbHelper.getYeardetails(nam,year,db);
        perform(cursor,n);
        cursor.close();
    }



    /**
     * Turns a cursor of one year's rows into percentage slices over the four chart views;
     * incomecategory fixes the slot each matching category adds into.
     */
    public void perform(Cursor c_series,String[] incomecategory){
        // Thirty colors shared by all four charts; the chart library starts again from the first
        // color when a data set has more entries than colors.
        ArrayList<Integer> piecolors = new ArrayList<>();
        // Only the four lists the charts use are cleared; without this a second selection would
        // append to the slices of the first.
        xentry.clear();
        xentry1.clear();
        xentry2.clear();
        xentry3.clear();

        piecolors.add(Color.parseColor("#66cdaa"));
        piecolors.add(Color.parseColor("#ff8c00"));
        piecolors.add(Color.parseColor("#00bfff"));

        piecolors.add(Color.parseColor("#ff69b4"));
        piecolors.add(Color.parseColor("#00ffff"));
        piecolors.add(Color.parseColor("#9acd32"));

        piecolors.add(Color.parseColor("#d1d0ce"));
        piecolors.add(Color.parseColor("#bdedff"));
        piecolors.add(Color.parseColor("#4cc417"));

        piecolors.add(Color.parseColor("#5efb6e"));
        piecolors.add(Color.parseColor("#edda74"));
        piecolors.add(Color.parseColor("#ee9a4d"));

        piecolors.add(Color.parseColor("#c19a68"));
        piecolors.add(Color.parseColor("#f87217"));
        piecolors.add(Color.parseColor("#f778a1"));

        piecolors.add(Color.parseColor("#e0b0ff"));
        piecolors.add(Color.parseColor("#ffff00"));
        piecolors.add(Color.parseColor("#81d8d0"));

        piecolors.add(Color.parseColor("#e0ffff"));
        piecolors.add(Color.parseColor("#9cb071"));
        piecolors.add(Color.parseColor("#ccfbfd"));

        piecolors.add(Color.parseColor("#ffebcd"));
        piecolors.add(Color.parseColor("#ffcba4"));
        piecolors.add(Color.parseColor("#addfff"));

        piecolors.add(Color.parseColor("#43bfc7"));
        piecolors.add(Color.parseColor("#faafba"));
        piecolors.add(Color.parseColor("#7fffd4"));

        piecolors.add(Color.parseColor("#ff8040"));
        piecolors.add(Color.parseColor("#fdeef4"));
        piecolors.add(Color.parseColor("#ccfb5d"));




        // amount holds the summed value per category slot, ma each slot's share of the year total
        // in percent, and mb the same shares packed to the front.
        float[] amount = new float[incomecategory.length];
        float[] ma = new float[amount.length];
        float[] mb = new float[amount.length];

        for(int i=0;i<incomecategory.length;i++){
            amount[i]=0;
            ma[i]=0;
            mb[i]=0;
        }

        // splitarray keeps the category name for each packed mb slot; slots past the last non-zero
        // share stay null and are never drawn because their mb value is 0.
        String[] splitarray = new String[incomecategory.length];

        if (c_series.moveToFirst()) {
            do {
                // Column 5 holds the category and column 6 the amount.
                String category = c_series.getString(5);
                // Rows whose category is the literal "Category" are skipped; of the rest only
                // "Credit" or names beginning "C - " are counted.
                if (!category.equals("Category")) {
                    if(category.equals("Credit") || category.startsWith("C - ")) {
                        String cat = c_series.getString(5);
                        // A row adds to every slot whose name matches exactly, so a name listed
                        // twice in incomecategory counts in both slots, and a credit name absent
                        // from the array adds nothing.
                        for (int i = 0; i < incomecategory.length; i++) {
                            if (cat.equals(incomecategory[i])) {
                                // The amount is stored as text and parsed here; a non-numeric
                                // value throws NumberFormatException, which perform does not
                                // catch.
                                double a=Double.parseDouble(c_series.getString(6));
                                amount[i] = amount[i] + (float) a;

                            }
                        }
                    }

                }
            } while (c_series.moveToNext());
        }

        // A total of zero, from no matching rows or amounts that cancel out, sends control to the
        // branch that clears all four charts.
        float sum = 0;
        for(int i=0;i<amount.length;i++){
            sum=sum+amount[i];
        }

        if(sum!=0) {
            try {
                for (int i = 0; i < ma.length; i++) {
                    // Each share is the slot's amount over the total, times 100. Example: amounts
                    // [30, 0, 90] give sum 120 and shares [25, 0, 75].
                    ma[i] = amount[i] / sum;
                    ma[i] = ma[i] * 100;

                }
            } catch (Exception e) {

            }

            try {

                // Move the non-zero percentages to the front, keeping their category names aligned
                for (int i = 0; i < mb.length; i++) {
                    // Each non-zero share goes into the first mb slot still at 0, and k keeps the
                    // inner loop from filling more than one slot. Example: names [A, B, C] with
                    // shares [25, 0, 75] give mb [25, 75, 0] and splitarray [A, C, null].
                    if (ma[i] != 0) {
                        int k = 0;
                        for (int j = 0; j < mb.length; j++) {
                            if (k == 0) {
                                if (mb[j] == 0) {
                                    k++;
                                    mb[j] = ma[i];
                                    splitarray[j] = incomecategory[i];
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {

            }

            int p = 0;
            for (int i = 0; i < mb.length; i++) {
                if (mb[i] > 0) {
                    p = 1;

                } else if (mb[i] == 0) {

                } else {
                    p = 2;
                }
            }
            // Number of charts the slices are split across
            int division = 0;
            // The thresholds use the category count, not the number of non-zero shares: 1–4 give
            // 1, 5–8 give 2, 9–15 give 3, 16 or more give 4; a count of 0 never reaches here
            // because its total is 0.
            if (mb.length >= 16) {
                division = 4;
            } else if (mb.length > 0 && mb.length < 5) {
                division = 1;
            } else if (mb.length >= 5 && mb.length < 9) {
                division = 2;
            } else if (mb.length >= 9 && mb.length < 16) {
                division = 3;
            }

            try {

                    // The first chart takes slots 0 up to length/division, skipping zero slots.
                    // Example: 20 categories give division 4, so the charts take slots 0–4, 5–9,
                    // 10–14 and 15–19; since shares are packed to the front, later charts can stay
                    // empty.
                    for (int i = 0; i < mb.length / division; i++) {
                                if (mb[i] != 0) {
                                    xentry.add(new PieEntry(mb[i],splitarray[i]));
                                }
                    }


                for (int i = 0; i < incomecategory.length; i++) {
                    yentry.add(incomecategory[i]);
                }




                // The charts show shares as given, which are percentages of the whole year total,
                // so one chart's slices add up to 100 only when every non-zero share lands in it.
                pieChart = (PieChart) findViewById(R.id.expensepie);
                pieChart.setRotationEnabled(true);
                pieChart.setUsePercentValues(false);
                pieChart.setHoleRadius(50f);
                // A zero alpha hides the translucent ring drawn around the hole.
                pieChart.setTransparentCircleAlpha(0);
                Description description = new Description();
                description.setText("");
                description.setTextSize(13f);
                pieChart.setDescription(description);
                pieChart.setCenterText("Cre");
                pieChart.setCenterTextSize(12f);
                // Slice labels are off, so category names appear only in the legend placed left of
                // the chart.
                pieChart.setDrawEntryLabels(false);


                pieDataSet = new PieDataSet(xentry, "");
                pieDataSet.setSliceSpace(3f);


                pieDataSet.setValueTextSize(13f);
                pieChart.setEntryLabelTextSize(13f);

                pieDataSet.setColors(piecolors);

                Legend legend = pieChart.getLegend();
                legend.setTextSize(11f);
                legend.setForm(Legend.LegendForm.SQUARE);
                legend.setFormSize(7f);
                legend.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
                legend.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);


                pieData = new PieData(pieDataSet);
                pieChart.setData(pieData);
                // animateY runs a 1500 ms reveal, and invalidate forces a redraw with the new
                // data.
                pieChart.animateY(1500, Easing.EasingOption.EaseInOutQuad);
                pieChart.invalidate();


                    // Second chart: slots from length/division up to 2*length/division. Example:
                    // 10 categories give division 3, so the first chart took slots 0–2 and this
                    // one takes 3–5.
                    for (int i = mb.length / division; i < mb.length * 2 / division; i++) {
                        if (mb[i] != 0) {
                            xentry1.add(new PieEntry(mb[i],splitarray[i]));
                        }
                    }


                for (int i = 0; i < incomecategory.length; i++) {
                    yentry.add(incomecategory[i]);
                }

                        // The second to fourth charts repeat the first chart's setup on their own
                        // views, data sets and legends.
                        pieChart1 = (PieChart) findViewById(R.id.expensepie1);
                pieChart1.setRotationEnabled(true);
                pieChart1.setUsePercentValues(false);
                pieChart1.setHoleRadius(50f);
                pieChart1.setTransparentCircleAlpha(0);
                Description description1 = new Description();
                description1.setText("");
                description1.setTextSize(13f);
                pieChart1.setDescription(description1);
                pieChart1.setCenterText("Cre");
                pieChart1.setCenterTextSize(12f);
                pieChart1.setDrawEntryLabels(false);


                pieDataSet1 = new PieDataSet(xentry1, "");
                pieDataSet1.setSliceSpace(3f);


                pieDataSet1.setValueTextSize(13f);
                pieChart1.setEntryLabelTextSize(13f);

                pieDataSet1.setColors(piecolors);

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


                    // Third chart: slots from 2*length/division up to 3*length/division; with 10
                    // categories that is slots 6–9.
                    for (int i = mb.length * 2 / division; i < mb.length * 3 / division; i++) {
                        if (mb[i] != 0) {
                            xentry2.add(new PieEntry(mb[i],splitarray[i]));
                        }
                    }

                for (int i = 0; i < incomecategory.length; i++) {
                    yentry.add(incomecategory[i]);
                }

                        pieChart2 = (PieChart) findViewById(R.id.expensepie2);
                pieChart2.setRotationEnabled(true);
                pieChart2.setUsePercentValues(false);
                pieChart2.setHoleRadius(50f);
                pieChart2.setTransparentCircleAlpha(0);
                Description description2 = new Description();
                description2.setText("");
                description2.setTextSize(13f);
                pieChart2.setDescription(description2);
                pieChart2.setCenterText("Cre");
                pieChart2.setCenterTextSize(12f);
                pieChart2.setDrawEntryLabels(false);


                pieDataSet2 = new PieDataSet(xentry2, "");
                pieDataSet2.setSliceSpace(3f);


                pieDataSet2.setValueTextSize(13f);
                pieChart2.setEntryLabelTextSize(13f);

                pieDataSet2.setColors(piecolors);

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


                    // Fourth chart: slots from 3*length/division up to 4*length/division; with 20
                    // categories that is slots 15–19.
                    for (int i = mb.length * 3 / division; i < mb.length * 4 / division; i++) {
                        if (mb[i] != 0) {
                            xentry3.add(new PieEntry(mb[i],splitarray[i]));
                        }
                    }


                for (int i = 0; i < incomecategory.length; i++) {
                    yentry.add(incomecategory[i]);
                }

                        pieChart3 = (PieChart) findViewById(R.id.expensepie3);
                pieChart3.setRotationEnabled(true);
                pieChart3.setUsePercentValues(false);
                pieChart3.setHoleRadius(50f);
                pieChart3.setTransparentCircleAlpha(0);
                Description description3 = new Description();
                description3.setText("");
                description3.setTextSize(13f);
                pieChart3.setDescription(description3);
                pieChart3.setCenterText("Cre");
                pieChart3.setCenterTextSize(12f);
                pieChart3.setDrawEntryLabels(false);


                pieDataSet3 = new PieDataSet(xentry3, "");
                pieDataSet3.setSliceSpace(3f);


                pieDataSet3.setValueTextSize(13f);
                pieChart3.setEntryLabelTextSize(13f);

                pieDataSet3.setColors(piecolors);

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


    @Override
    public void onBackPressed() {
        // Back goes to CdReports with the "sw" marker and the account name under "slee", in place
        // of the default back handling.
        Intent x = new Intent(this, CdReports.class);
        x.putExtra("sw","sw");
        x.putExtra("slee",name);
        startActivity(x);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.withoutmode1, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // home1 opens MainActivity; the second putExtra under "yq" replaces the string with the
        // int 1, so only the int arrives.
        if(id==R.id.home1){
            Intent in = new Intent(this, MainActivity.class);
            in.putExtra("yq", "yq");
            in.putExtra("yq", 1);

            startActivity(in);
        }
        else if(id==R.id.info){

            // info shows the chartinfo dialog under the tag "chartinfos".
            FragmentManager fm = getSupportFragmentManager();
            chartinfo dialogFragment = new chartinfo();
            dialogFragment.show(fm, "chartinfos");
        }
        else{
            // Every other item, including the action bar up arrow enabled in onCreate, takes the
            // same path as the back key.
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Asks the runtime for a garbage collection after teardown; the call is only a request.
        Runtime.getRuntime().gc();
    }
}
