/*
 * Shows how one year's income is split across the income categories, as up to four pie charts.
 * onCreate fills a year spinner from the entries table, with a placeholder at position 0, and
 * reads the income category names from the category database. Picking a real year calls
 * performaction1, which fetches that year's rows and passes them to perform. perform sums income
 * per category, turns the sums into percentages, packs the non-zero ones to the front and spreads
 * them over four PieChart views according to the category count. The menu and back button open the
 * main screen, an info dialog or the reports screen.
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

public class Report_year2 extends AppCompatActivity {
    Spinner spinner;
    /**
     * Spinner items: the "Select year" placeholder at index 0, then each distinct year string
     * taken from the entries cursor.
     */
    Desc_dapater desc_adapter;
    /**
     * Income category names in cursor order; onCreate reverses them into the array that perform
     * indexes, so both the sums and the slice labels follow that reversed order.
     */
    List<String> incomelist = new ArrayList<String>();
    /**
     * Expense category names, read from the same category database alongside the income ones.
     */
    List<String> expenselist = new ArrayList<String>();
    /**
     * Setup order matters: the adapter is filled before it is attached, the preselection from the
     * intent is applied after that, and the category array is built before the listener captures
     * it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_year2);
        //action bar
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        spinner = (Spinner) findViewById(R.id.spy1);
        desc_adapter = new Desc_dapater(this, R.layout.support_simple_spinner_dropdown_item);
        try {

        // The placeholder has to be index 0, because the spinner listener ignores position 0 and
        // only charts the positions after it.
        desc_adapter.add("Select year");
        desc_adapter.notifyDataSetChanged();}catch(Exception e){}

        try{
        dbhelperienew dhelper = new dbhelperienew(this);
        // prev holds the last year seen, and starting at "0" lets the first row through; it only
        // drops repeats that follow each other, and the count loop below catches repeats that are
        // further apart.
        String prev = "0";
        Cursor c = dhelper.getListforie(dhelper.getReadableDatabase());
        // With no rows the spinner is hidden, so the adapter keeps only the placeholder.
        if(c.moveToFirst())
        {spinner.setVisibility(View.VISIBLE);
            do{
                // Column 3 of each entry row holds the year string shown in the spinner.
                String s = c.getString(3);
                // Inside a do-while, continue jumps to the moveToNext condition, so the cursor
                // still advances past the skipped row.
                if (prev.equals(s)) continue;  // superimpose check (making unique)
                int count = 0;
                for(int i = 0; i<desc_adapter.getCount(); i++)
                {try{
                    if(desc_adapter.getItem(i).equals(s)) count+=1;
                }
                catch(NullPointerException e){}
                }
                if(count==0) {
                    // This branch runs only if the earlier placeholder add failed, and it puts the
                    // placeholder first; in that pass the current year s is not added.
                    if (desc_adapter.getCount()==0){
                        desc_adapter.add("Select year");
                        desc_adapter.notifyDataSetChanged();
                        prev = "Select year";
                    }
                    else {
                        desc_adapter.add(s);
                        desc_adapter.notifyDataSetChanged();
                        prev = s;
                    }
                }
                else
                    prev=s;

            }while(c.moveToNext());
        }
        else
        {   spinner.setVisibility(View.INVISIBLE);}
        c.close();
        dhelper.close();
        }catch(Exception e){}


        spinner.setAdapter(desc_adapter);
        //Get year from reports
        try{
            Bundle b = getIntent().getExtras();
            // A caller that sets passyear2 also passes seli, the spinner index to select; with no
            // extras, b is null and the exception is swallowed, so the placeholder stays selected.
            if(b.getString("passyear2")!=null){
                int i2 = b.getInt("seli");
                spinner.setSelection(i2);
            }}catch(Exception e){}
        try{
        Category_db dhelper = new Category_db(getApplicationContext());
        SQLiteDatabase db = dhelper.getReadableDatabase();
        // Column 0 of each category row is the name; empty names are skipped for both the income
        // and the expense lists.
        Cursor c = dhelper.igetListContents(db);
        if(c.moveToFirst()){
        do {
            String s = c.getString(0);// getting category
            if(!(s.equals("")))
            incomelist.add(s);
        } while (c.moveToNext());
    }
        Cursor c1 = dhelper.egetListContents(db);
        if(c1.moveToFirst()){
            do {
                String s = c1.getString(0);// getting category
                if(!(s.equals("")))
                    expenselist.add(s);
            } while (c1.moveToNext());
        }
        c.close();
        c1.close();
        db.close();
        }catch(Exception e){}
        final String[] expensecategory = new String[expenselist.size()];
        for(int i=0;i<expenselist.size();i++ )
        {
            expensecategory[i]=expenselist.get(expenselist.size()-i-1);
        }
        // Reversed copy: names [A, B, C] from the cursor become [C, B, A], and perform uses these
        // indexes for both the sums and the labels.
        final String[] incomecategory = new String[incomelist.size()];
        for(int i=0;i<incomelist.size();i++ )
        {
            incomecategory[i]=incomelist.get(incomelist.size()-i-1);}
        // Accessing the details from database
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder, so it neither changes the title nor queries the
                // database.
                final String selected = spinner.getItemAtPosition(position).toString();
                if(position!=0){
                    actionBar.setTitle("Income Chart"+" - "+selected);
                dbhelperienew dbHepler= new dbhelperienew(getApplicationContext());
                SQLiteDatabase db= dbHepler.getReadableDatabase();
                // incomecategory is read once, when the activity is created, so category changes
                // made later appear only after the activity is recreated.
                performaction1(db,selected,incomecategory);
                db.close();}

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * A second helper is created only to run getYeardetails against the database handed in; this
     * method closes the cursor once perform returns, and the caller closes db.
     */
    public void performaction1(SQLiteDatabase db, String year, String[] categorylist) {
        dbhelperienew mDBHelper= new dbhelperienew(getApplicationContext());
        Cursor s =mDBHelper.getYeardetails(year,db);
        perform(s,categorylist);
        s.close();
    }
    /**
     * Expects rows where column 4 is the entry type, column 5 the category name and column 6 the
     * amount as text.
     */
    public void perform(Cursor c, String[] categorylist) {
        // Thirty fixed slice colours shared by all four charts; each data set starts from the
        // first colour, so the first slice of every chart gets the same colour.
        ArrayList colors=new ArrayList();
        colors.add(Color.parseColor("#66cdaa")); //MediumAquamarine
        colors.add(Color.parseColor("#ff8c00")); // DarkOrange
        colors.add(Color.parseColor("#00bfff")); //DeepSkyBlue
        colors.add(Color.parseColor("#ff69b4")); //HotPink
        colors.add(Color.parseColor("#00ffff")); //Aqua
        colors.add(Color.parseColor("#9acd32")); //YellowGreen
        colors.add(Color.parseColor("#d1d0ce"));
        colors.add(Color.parseColor("#bdedff"));
        colors.add(Color.parseColor("#4cc417"));
        colors.add(Color.parseColor("#5efb6e"));
        colors.add(Color.parseColor("#edda74"));
        colors.add(Color.parseColor("#ee9a4d"));
        colors.add(Color.parseColor("#c19a68"));
        colors.add(Color.parseColor("#f87217")); // PumpkinOrange
        colors.add(Color.parseColor("#f778a1"));
        colors.add(Color.parseColor("#e0b0ff")); // MauvePurple
        colors.add(Color.parseColor("#ffff00")); // Yellow
        colors.add(Color.parseColor("#81d8d0"));
        colors.add(Color.parseColor("#e0ffff")); // LightCyan
        colors.add(Color.parseColor("#9cb071"));
        colors.add(Color.parseColor("#ccfbfd"));
        colors.add(Color.parseColor("#ffebcd"));
        colors.add(Color.parseColor("#ffcba4"));
        colors.add(Color.parseColor("#addfff"));
        colors.add(Color.parseColor("#43bfc7"));
        colors.add(Color.parseColor("#faafba"));
        colors.add(Color.parseColor("#7fffd4")); // Aquamarine
        colors.add(Color.parseColor("#ff8040"));
        colors.add(Color.parseColor("#fdeef4"));
        colors.add(Color.parseColor("#ccfb5d"));

//Get reference to pie chart
        final PieChart pieChart1 = (PieChart) findViewById(R.id.expensepie);
        // The four charts are filled in order, and getlen below decides how many of them receive
        // data.
        final PieChart pieChart2 = (PieChart) findViewById(R.id.expensepie1);
        final PieChart pieChart3 = (PieChart) findViewById(R.id.expensepie2);
        final PieChart pieChart4 = (PieChart) findViewById(R.id.expensepie3);
        // Running income total per category, kept parallel to categorylist.
        float array1 []= new float[categorylist.length];
        for(int i=0;i<array1.length;i++) {
            array1[i]=(float)0.00;
        }
        ArrayList<PieEntry> percentagevalue1 = new ArrayList<>();
        ArrayList<PieEntry> percentagevalue2 = new ArrayList<>();
        ArrayList<PieEntry> percentagevalue3 = new ArrayList<>();
        ArrayList<PieEntry> percentagevalue4 = new ArrayList<>();
        ArrayList PieEntryLabels = new ArrayList();
        if (c.moveToFirst()) {
            do {float s1 = (float) 0.00;
                String s2 ="Category";
                String s4 = c.getString(4); // To get income or expense for category matching
                // Rows whose type is "Category" are skipped, and only "Income" rows are summed.
                if (!s4.equals(s2)) {
                    String s8 = c.getString(5);//to compare with category names
                    if (s4.equals("Income")) {
                        for (int i = 0; i < categorylist.length; i++) {
                            // The amount is added at every index whose name matches, so a name
                            // that appears twice in categorylist collects the amount twice.
                            if (s8.equals(categorylist[i])) {
                                String s9 = c.getString(6);
                                // Double.parseDouble throws on text that isn't a number; this call
                                // sits outside the try below, so that exception leaves perform.
                                double value = Double.parseDouble(s9);
                                s1 = (float) value;
                                 array1[i]=array1[i]+s1;
                            }
                        }}}}while(c.moveToNext());
        }
        float totalsum=(float)0.0;
        for(int i=0;i<array1.length;i++){
            float value=array1[i];
            totalsum+=value;
        }
        // A zero total covers both an empty categorylist and a year with no income; the else
        // branch then only shows a toast, so getlen is always at least 1 in the divisions below.
        if(totalsum!=(float)0.0) {
            // Example: sums [30, 0, 90] give a total of 120 and percentages [25, 0, 75].
            for (int i = 0; i < array1.length; i++) {
                float value1 = array1[i];
                value1 = value1 / totalsum;
                value1 *= 100;
                array1[i] = value1;
            }
            float[] array3 = new float[array1.length];
            for (int i = 0; i < array3.length; i++) {
                array3[i] = (float) 0.0;
            }
            String[] Category = new String[array1.length];
            // Moving the non-zero values to the front
            for (int i = 0; i < array3.length; i++) {
                float value2 = array1[i];
                if (value2 != (float) 0.0) {
                    // The k flag lets each value take only the first free slot of array3, so [25,
                    // 0, 75] becomes [25, 75, 0], Category becomes [first name, third name, null],
                    // and the non-zero values keep their order.
                    for (int j = 0, k = 0; j < array3.length; j++) {
                        if (k == 0 && array3[j] == (float) 0.00) {
                            k++;
                            array3[j] = value2;
                            Category[j] = categorylist[i];
                        } else continue;
                    }
                }
            }
            int reqlen = 0;
            for (int i = 0; i < array3.length; i++) {
                float value3 = array3[i];
                if (value3 > (float) 0.00) reqlen += 0;

            }
            // Number of charts the values are spread over
            int getlen = 0;
            // The split follows the number of categories, not how many of them are non-zero: 1–4
            // categories give 1 chart, 5–8 give 2, 9–15 give 3 and 16 or more give 4.
            if (array3.length >= 16) {
                getlen = 4;
            } else if (array3.length > 0 && array3.length < 5) {
                getlen = 1;
            } else if (array3.length >= 5 && array3.length < 9) {
                getlen = 2;
            } else if (array3.length >= 9 && array3.length < 16) {
                getlen = 3;
            }

            try {
                int i = 0;
                // Chart 1 takes indexes 0 up to length/getlen; with 10 categories and getlen 3
                // that is 0–2, then 3–5 for chart 2, 6–9 for chart 3, and an empty range for chart
                // 4.
                while (i < ((array3.length) / (getlen))) {
                    // Zero entries are left out, and since the zeros sit at the tail, later charts
                    // can end up empty; 8 categories with 3 non-zero put all 3 in chart 1.
                    if (!(array3[i] == 0.0))
                        percentagevalue1.add(new PieEntry(array3[i], Category[i]));
                    i++;
                }
                for (i = 0; i < categorylist.length; i++) {
                    PieEntryLabels.add(categorylist[i]);
                }

                // All four charts get the same settings; percent mode stays off because array3
                // already holds percentages that must not be converted a second time.
                pieChart1.setRotationEnabled(true);
                // disabling use of percent
                pieChart1.setUsePercentValues(false);
                pieChart1.setHoleRadius(50);
                pieChart1.setTransparentCircleAlpha(0);

                String centerText1 = "Inc";
                Description description1 = new Description();
                description1.setText("");
                description1.setTextSize(13);
                pieChart1.setDescription(description1);
                pieChart1.setCenterText(centerText1);
                pieChart1.setCenterTextSize(12);
                pieChart1.setDrawEntryLabels(false);
                PieDataSet dataSet1 = new PieDataSet(percentagevalue1, "");
                dataSet1.setSliceSpace(3);
                dataSet1.setValueTextSize(13);
                pieChart1.setEntryLabelTextSize(13);
                dataSet1.setColors(colors);
                Legend l = pieChart1.getLegend();
                l.setTextSize(11);
                l.setForm(Legend.LegendForm.SQUARE);
                l.setFormSize(7);
                l.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
                l.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);

                PieData pieData1 = new PieData(dataSet1);
                pieChart1.setData(pieData1);
                // The animation runs on the data just set, and invalidate makes the chart redraw
                // with it.
                pieChart1.animateY(1500, Easing.EasingOption.EaseInOutQuad);

                pieChart1.invalidate();
                // q is the end of chart 2's range; with 16 categories and getlen 4 chart 2 covers
                // indexes 4–7.
                int q = ((2 * (array3.length)) / (getlen));
                // With getlen 1 this range starts at the array length, so the first read throws
                // and the catch below ends the drawing, leaving charts 2–4 as they were; with
                // getlen 2 and 6 categories the same happens at chart 3, whose range starts at
                // index 6.
                for (i = ((array3.length) / (getlen)); i < q; i++) {
                    if (!(array3[i] == 0.0))
                        percentagevalue2.add(new PieEntry(array3[i], Category[i]));
                }
                for (i = 0; i < categorylist.length; i++) {
                    PieEntryLabels.add(categorylist[i]);
                }
                pieChart2.setRotationEnabled(true);
                // disabling use of percent
                pieChart2.setUsePercentValues(false);
                pieChart2.setHoleRadius(50);
                pieChart2.setTransparentCircleAlpha(0);

                String centerText2 = "Inc";
                Description description2 = new Description();
                description2.setText("");
                description2.setTextSize(13);
                pieChart2.setDescription(description2);
                pieChart2.setCenterText(centerText2);
                pieChart2.setCenterTextSize(12);
                pieChart2.setDrawEntryLabels(false);
                PieDataSet dataSet2 = new PieDataSet(percentagevalue2, "");
                dataSet2.setSliceSpace(3);
                dataSet2.setValueTextSize(13);
                pieChart2.setEntryLabelTextSize(13);
                dataSet2.setColors(colors);
                Legend l2 = pieChart2.getLegend();
                l2.setTextSize(11);
                l2.setForm(Legend.LegendForm.SQUARE);
                l2.setFormSize(7);
                l2.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
                l2.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);
                PieData pieData2 = new PieData(dataSet2);
                pieChart2.setData(pieData2);
                pieChart2.animateY(1500, Easing.EasingOption.EaseInOutQuad);

                pieChart2.invalidate();
                // n is the end of chart 3's range, for example 8–11 with 16 categories.
                int n = ((3 * (array3.length)) / (getlen));
                for (i = ((2 * (array3.length)) / (getlen)); i < n; i++) {
                    if (!(array3[i] == 0.0))
                        percentagevalue3.add(new PieEntry(array3[i], Category[i]));
                }
                for (i = 0; i < categorylist.length; i++) {
                    PieEntryLabels.add(categorylist[i]);
                }
                pieChart3.setRotationEnabled(true);
                // disabling use of percent
                pieChart3.setUsePercentValues(false);
                pieChart3.setHoleRadius(50);
                pieChart3.setTransparentCircleAlpha(0);

                String centerText3 = "Inc";
                Description description3 = new Description();
                description3.setText("");
                description3.setTextSize(13);
                pieChart3.setDescription(description3);
                pieChart3.setCenterText(centerText3);
                pieChart3.setCenterTextSize(12);
                pieChart3.setDrawEntryLabels(false);
                PieDataSet dataSet3 = new PieDataSet(percentagevalue3, "");
                dataSet3.setSliceSpace(3);
                dataSet3.setValueTextSize(13);
                pieChart3.setEntryLabelTextSize(13);
                dataSet3.setColors(colors);
                Legend l3 = pieChart3.getLegend();
                l3.setTextSize(11);
                l3.setForm(Legend.LegendForm.SQUARE);
                l3.setFormSize(7);
                l3.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
                l3.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);
                PieData pieData3 = new PieData(dataSet3);
                pieChart3.setData(pieData3);
                pieChart3.animateY(1500, Easing.EasingOption.EaseInOutQuad);

                pieChart3.invalidate();
                // This range runs to the array end, so it also takes the remainder left by the
                // integer divisions: 17 categories with getlen 4 give chart 4 indexes 12–16.
                for (i = ((3 * (array3.length)) / (getlen)); i < (array3.length); i++) {
                    if (!(array3[i] == 0.0))
                        percentagevalue4.add(new PieEntry(array3[i], Category[i]));
                }
                for (i = 0; i < categorylist.length; i++) {
                    PieEntryLabels.add(categorylist[i]);
                }
                pieChart4.setRotationEnabled(true);
                // disabling use of percent
                pieChart4.setUsePercentValues(false);
                pieChart4.setHoleRadius(50);
                pieChart4.setTransparentCircleAlpha(0);

                String centerText4 = "Inc";
                Description description4 = new Description();
                description4.setText("");
                description4.setTextSize(13);
                pieChart4.setDescription(description4);
                pieChart4.setCenterText(centerText4);
                pieChart4.setCenterTextSize(12);
                pieChart4.setDrawEntryLabels(false);
                PieDataSet dataSet4 = new PieDataSet(percentagevalue4, "");
                dataSet4.setSliceSpace(3);
                dataSet4.setValueTextSize(13);
                pieChart4.setEntryLabelTextSize(13);
                dataSet4.setColors(colors);
                Legend l4 = pieChart4.getLegend();
                l4.setTextSize(11);
                l4.setForm(Legend.LegendForm.SQUARE);
                l4.setFormSize(7);
                l4.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
                l4.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);

                PieData pieData4 = new PieData(dataSet4);
                pieChart4.setData(pieData4);
                pieChart4.animateY(1500, Easing.EasingOption.EaseInOutQuad);

                pieChart4.invalidate();

            } catch (Exception e) {
            }
        }
        else
        {Toast.makeText(this,"No chart data to load",Toast.LENGTH_SHORT).show();}
    }
    @Override
    public boolean onCreateOptionsMenu(Menu v){
        // The withoutmode1 menu supplies the home1 and info items handled below.
        getMenuInflater().inflate(R.menu.withoutmode1,v);
        return super.onCreateOptionsMenu(v);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem v){
        // home1 opens MainActivity and info shows the chartinfo dialog; any other item id,
        // including the up arrow enabled in onCreate, goes through onBackPressed.
        switch(v.getItemId()) {
            case R.id.home1:
                Intent j1 = new Intent(Report_year2.this, MainActivity.class);
                startActivity(j1);
                break;
            case R.id.info:
                chartinfo d = new chartinfo();
                d.show(getSupportFragmentManager(),"chartinfos");
                break;
            default:
                onBackPressed();
        }
        return super.onOptionsItemSelected(v);
    }
    @Override
    public void onBackPressed(){
        // Opens Reports instead of calling super, so this activity is not finished here.
        Intent j1 = new Intent(Report_year2.this,Reports.class);
        startActivity(j1);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only asks the runtime to collect garbage, and the runtime is free to ignore the request.
        Runtime.getRuntime().gc();
    }
}
