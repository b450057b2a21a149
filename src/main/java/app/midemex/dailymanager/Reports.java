/*
 * Shows expense reports. A spinner offers seven report types: the first draws pie charts of each
 * expense category's share of total expenses in this screen, and the others open separate report
 * screens. onCreate reads the income and expense category names from Category_db, reverses their
 * order, and opens the entry database through dbhelperienew. Choosing the first item passes the
 * readable handle and the expense categories to performaction, which gives an entry cursor to
 * perform and closes it afterwards. perform sums amounts per category, turns the sums into
 * percentages, packs the non-zero ones to the front and spreads them over up to six PieCharts held
 * in fields.
 */
package app.midemex.dailymanager;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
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

/**
 * Activity whose fields hold the database handles, the category lists and the six charts with
 * their slice lists, which perform rebuilds on each draw.
 */
public class Reports extends AppCompatActivity {


    /**
     * Report picker; the selection listener set in onCreate decides whether charts are drawn here
     * or another screen is started.
     */
    Spinner spy1;
    dbhelperienew databaseHelper;
    /**
     * Writable and readable handles from the same helper; only the readable one is passed to
     * performaction.
     */
    SQLiteDatabase sqLiteDatabase,sqLiteDatabase1;
    ArrayAdapter<String> adapt,adapt1;
    ListView listView;
    String ver,mon;

    /**
     * The slice lists for the six charts are fields that perform clears and fills again each
     * time it draws the charts.
     */
    ArrayList<PieEntry> xentry = new ArrayList<>();

    ArrayList<String> yentry = new ArrayList<>();
    /**
     * Category names read in onCreate in stored order, with blank names dropped; onCreate copies
     * them in reverse into the arrays the reports use.
     */
    List<String> incomelist = new ArrayList<>();
    List<String> expenselist = new ArrayList<>();
    /**
     * Bound to the expensepie to expensepie5 views inside perform, so each is looked up again on
     * every draw.
     */
    PieChart pieChart,pieChart1,pieChart2,pieChart3,pieChart4,pieChart5;
    String dbfina,cdfina;
    /**
     * Per-chart data sets and data, built anew from xentry to xentry5 each time perform runs, and
     * then handed to the matching chart.
     */
    PieDataSet pieDataSet,pieDataSet1,pieDataSet2,pieDataSet3,pieDataSet4,pieDataSet5;
    PieData pieData,pieData1,pieData2,pieData3,pieData4,pieData5;
    ArrayList<PieEntry> xentry1 = new ArrayList<>();
    ArrayList<PieEntry> xentry2 = new ArrayList<>();
    ArrayList<PieEntry> xentry3 = new ArrayList<>();
    ArrayList<PieEntry> xentry4 = new ArrayList<>();
    ArrayList<PieEntry> xentry5 = new ArrayList<>();
    String xc;



    /**
     * Builds the category arrays before attaching the spinner listener, because the listener
     * captures them as final arrays; categories added later are only seen when the activity is
     * created again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reports);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        databaseHelper = new dbhelperienew(this);
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        sqLiteDatabase1=databaseHelper.getReadableDatabase();
        // Any failure while reading categories is swallowed, so the lists keep only what was read
        // so far and may be empty. With no expense categories, perform has nothing to sum and
        // draws nothing.
        try {
            Category_db mydb = new Category_db(getApplicationContext());
            SQLiteDatabase db = mydb.getReadableDatabase();
            Cursor data = mydb.igetListContents(db);
            // moveToFirst returns false on an empty cursor, so the do-while body runs only when
            // there is at least one row.
            if (data.moveToFirst()) {
                do {
                    String category = data.getString(0);
                    // Column 0 holds the category name; blank names are not added.
                    if (!category.equals("")) {
                        incomelist.add(category);
                    }
                } while (data.moveToNext());
            }
            // Each cursor is closed before the next query, and the helper is closed once both
            // lists are read.
            data.close();
            Cursor datas = mydb.egetListContents(db);
            if (datas.moveToFirst()) {
                do {
                    String categorys = datas.getString(0);
                    if (!categorys.equals("")) {
                        expenselist.add(categorys);
                    }
                } while (datas.moveToNext());
            }
            datas.close();
            mydb.close();
        }catch (Exception e){}
        // categories in reverse order of the stored lists
        final String []expenseCategories=new String[expenselist.size()];
        for(int i=0;i<expenselist.size();i++)
        {
            // Index size-i-1 walks backwards: for stored A, B, C, i=0 takes C and i=2 takes A.
            expenseCategories[i]=expenselist.get(expenselist.size()-i-1);
        }
        final String []incomeCategories=new String[incomelist.size()];
        for(int i=0;i<incomelist.size();i++)
        {
            incomeCategories[i]=incomelist.get(incomelist.size()-i-1);
        }
        spy1=findViewById(R.id.spy1);
        // The listener branches on the position in this array, so reordering these labels requires
        // reordering the branches below.
        final String[] assets={"Expense Category ( % )","Income Category ( % )","Expense Category ( % ) - Month wise","Income Category ( % ) - Month wise","Expense Category ( % ) - Year wise","Income Category ( % ) - Year wise","Income Expense Compare"};
        adapt=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item,assets);
        spy1.setAdapter(adapt);
        // Starts on position 0, the expense percentage report drawn in this activity.
        spy1.setSelection(0);
        spy1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 draws in this activity; every other position checks for entries or
                // starts another screen.
                if(position==0)
                {
                    performaction(sqLiteDatabase1,expenseCategories);
                }
                else if(position==1)
                {
                   // Income percentages are drawn by iechartincome rather than here; the extra is
                   // sent with identical key and value.
                   Intent intent=new Intent(getApplicationContext(),iechartincome.class);
                    intent.putExtra("verify334","verify334");
                    startActivity(intent);
                }
                else if(position==2)
                {
                    // A separate helper is opened only to test whether getListforie returns any
                    // row. Its cursor and the helper are closed before the report starts, while
                    // databaseHelper stays open.
                    dbhelperienew databaseHelper1 = new dbhelperienew(getApplicationContext());
                    Cursor data5 = databaseHelper1.getListforie(databaseHelper1.getReadableDatabase());
                    boolean found = data5.moveToFirst();
                    data5.close();
                    databaseHelper1.close();
                    // With no rows the monthly report is not started, and a long toast is shown
                    // instead.
                    if(found) {
                        Intent intent = new Intent(getApplicationContext(), Report_Month1.class);
                        startActivity(intent);
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(),"No entries found !!",Toast.LENGTH_LONG).show();
                    }
                }
                else if(position==3)
                {
                    // Same existence check as position 2, after which Report_Month2 is started or
                    // the toast is shown.
                    dbhelperienew databaseHelper1 = new dbhelperienew(getApplicationContext());
                    Cursor data5 = databaseHelper1.getListforie(databaseHelper1.getReadableDatabase());
                    boolean found = data5.moveToFirst();
                    data5.close();
                    databaseHelper1.close();
                    if(found) {
                        Intent intent = new Intent(getApplicationContext(), Report_Month2.class);
                        startActivity(intent);
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(),"No entries found !!",Toast.LENGTH_LONG).show();
                    }
                }
                else if(position==4)
                {
                    // Same existence check, leading to Report_year1.
                    dbhelperienew databaseHelper1 = new dbhelperienew(getApplicationContext());
                    Cursor data5 = databaseHelper1.getListforie(databaseHelper1.getReadableDatabase());
                    boolean found = data5.moveToFirst();
                    data5.close();
                    databaseHelper1.close();
                    if(found) {
                        Intent intent = new Intent(getApplicationContext(), Report_year1.class);
                        startActivity(intent);
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(),"No entries found !!",Toast.LENGTH_LONG).show();
                    }
                }
                else if(position==5)
                {
                    // Same existence check, leading to Report_year2.
                    dbhelperienew databaseHelper1 = new dbhelperienew(getApplicationContext());
                    Cursor data5 = databaseHelper1.getListforie(databaseHelper1.getReadableDatabase());
                    boolean found = data5.moveToFirst();
                    data5.close();
                    databaseHelper1.close();
                    if(found) {
                        Intent intent = new Intent(getApplicationContext(), Report_year2.class);
                        startActivity(intent);
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(),"No entries found !!",Toast.LENGTH_LONG).show();
                    }
                }
                else if(position==6)
                {
                    // Same existence check, leading to Report_year3 for the income and expense
                    // comparison.
                    dbhelperienew databaseHelper1 = new dbhelperienew(getApplicationContext());
                    Cursor data5 = databaseHelper1.getListforie(databaseHelper1.getReadableDatabase());
                    boolean found = data5.moveToFirst();
                    data5.close();
                    databaseHelper1.close();
                    if(found) {
                        Intent intent = new Intent(getApplicationContext(), Report_year3.class);
                        startActivity(intent);
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(),"No entries found !!",Toast.LENGTH_LONG).show();
                    }
                }
            }

            // Nothing is done when the selection is cleared, so the charts keep their last data.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Runs getListforie on the handle it is given and closes the cursor in finally, so the cursor
     * is released even if perform throws, for example on a non-numeric amount.
     */
    public void performaction(SQLiteDatabase zsqLiteDatabase1,String []zexpenseCategories)
    {
        Cursor zdata1=databaseHelper.getListforie(zsqLiteDatabase1);
        try {
            perform(zdata1,zexpenseCategories);
        } finally {
            zdata1.close();
        }
    }
    /**
     * Each row is expected to hold the entry type in column 4, the category name in column 5 and
     * the amount as a numeric string in column 6. Categories are matched by exact string equality
     * against zexpenseCategories. The charts are redrawn only when total expenses are non-zero;
     * otherwise they keep what they showed before.
     */
    public void perform(Cursor zdata1,String []zexpenseCategories)
    {
        // One color list shared by all six data sets, thirty colors in all.
        ArrayList<Integer> zcolors1 = new ArrayList<>();
        zcolors1.add(Color.parseColor("#66cdaa"));
        zcolors1.add(Color.parseColor("#ff8c00"));
        zcolors1.add(Color.parseColor("#00bfff"));
        zcolors1.add(Color.parseColor("#ff69b4"));
        zcolors1.add(Color.parseColor("#00ffff"));
        zcolors1.add(Color.parseColor("#9acd32"));
        zcolors1.add(Color.parseColor("#d1d0ce"));
        zcolors1.add(Color.parseColor("#bdedff"));
        zcolors1.add(Color.parseColor("#4cc417"));
        zcolors1.add(Color.parseColor("#5efb6e"));
        zcolors1.add(Color.parseColor("#edda74"));
        zcolors1.add(Color.parseColor("#ee9a4d"));
        zcolors1.add(Color.parseColor("#c19a68"));
        zcolors1.add(Color.parseColor("#f87217"));
        zcolors1.add(Color.parseColor("#f778a1"));
        zcolors1.add(Color.parseColor("#e0b0ff"));
        zcolors1.add(Color.parseColor("#ffff00"));
        zcolors1.add(Color.parseColor("#81d8d0"));
        zcolors1.add(Color.parseColor("#e0ffff"));
        zcolors1.add(Color.parseColor("#9cb071"));
        zcolors1.add(Color.parseColor("#ccfbfd"));
        zcolors1.add(Color.parseColor("#ffebcd"));
        zcolors1.add(Color.parseColor("#ffcba4"));
        zcolors1.add(Color.parseColor("#addfff"));
        zcolors1.add(Color.parseColor("#43bfc7"));
        zcolors1.add(Color.parseColor("#faafba"));
        zcolors1.add(Color.parseColor("#7fffd4"));
        zcolors1.add(Color.parseColor("#ff8040"));
        zcolors1.add(Color.parseColor("#fdeef4"));
        zcolors1.add(Color.parseColor("#ccfb5d"));


        // arr1 holds the summed amounts and arr2 their percentages, both indexed like
        // zexpenseCategories; arr3 holds the non-zero percentages packed at the front.
        float arr1[]=new float[zexpenseCategories.length];
        float arr2[]=new float[zexpenseCategories.length];
        float arr3[]=new float[zexpenseCategories.length];
        for(int i=0;i<zexpenseCategories.length;i++)
        {
            arr1[i]=0;
            arr2[i]=0;
            arr3[i]=0;
        }
        // astr pairs each arr3 slot with its category name; slots past the packed values stay null
        // and are never read, because their arr3 value is zero.
        String []astr=new String[zexpenseCategories.length];
        float expenses=0;
        if(zdata1.moveToFirst())
        {
            do
            {
                String ie=(zdata1.getString(4));
                // Rows typed Category are skipped, and among the rest only Expense rows count; any
                // other type is ignored.
                if(!(ie.equals("Category")))
                {
                    if(ie.equals("Expense"))
                    {
                        String cat=zdata1.getString(5);

                        for(int j=0;j<zexpenseCategories.length;j++)
                        {

                            // The amount is added at every index whose name matches, so a name
                            // listed twice in the category array is summed into both slots and
                            // counted twice in the total.
                            if(cat.equals(zexpenseCategories[j]))
                            {
                                // parseDouble throws on a non-numeric amount; that exception
                                // leaves perform before any chart is touched.
                                double amount=Double.parseDouble(zdata1.getString(6));
                                arr1[j]+=(float)amount;

                            }
                        }

                    }
                }
            }while (zdata1.moveToNext());
        }
        for(int i=0;i<arr1.length;i++)
        {
            expenses+=arr1[i];
        }
        // A zero total means no Expense row matched any category; skipping here also keeps the
        // division below away from zero.
        if(expenses!=0) {
            for (int i = 0; i < arr1.length; i++) {
                // Example: sums 50, 0 and 150 for categories A, B and C give a total of 200 and
                // percentages 25, 0 and 75.
                arr2[i] = (arr1[i] / expenses);
                arr2[i] *= 100;
            }

            // move the non-zero percentages to the front, keeping their category names
            for (int i = 0; i < arr3.length; i++) {
                if (arr2[i] != 0) {
                    int flag = 0;
                    for (int j = 0; j < arr3.length; j++)
                        if (flag == 0 && arr3[j] == 0) {
                            flag++;
                            arr3[j] = arr2[i];
                            astr[j] = zexpenseCategories[i];
                        }
                }

            }
            for(int k=0;k<arr3.length;k++)
            {
                float f1=arr3[k];
                if(f1>0)
                {

                }
                else if(f1==0)
                {

                }
            }
            // val stays 0 only for an empty array, which cannot reach this point because a
            // non-zero total needs at least one category.
            int val=0;


            // number of charts the categories are split over
            if(arr3.length>=36)
            {
                // The split counts all categories, not only the non-zero ones, so 36 or more
                // categories always use all six charts.
                val=6;
            }
            else if(arr3.length>0&&arr3.length<7)
            {
                val=1;
            }
            else if(arr3.length>=7&&arr3.length<13)
            {
                // Example: 10 categories give val 2, so the first chart covers indices 0 to 4 and
                // the second 5 to 9.
                val=2;
            }
            else if(arr3.length>=13&&arr3.length<19)
            {
                val=3;
            }
            else if(arr3.length>=19&&arr3.length<25)
            {
                val=4;
            }
            else if(arr3.length>=25&&arr3.length<36)
            {
                val=5;
            }
            else {

            }
            // Any exception from here on ends the drawing silently; charts already given data keep
            // it.
            try {
                // The lists are fields and perform runs on every selection of the first item, so
                // they are cleared first to keep slices from an earlier run from piling up.
                xentry.clear();
                xentry1.clear();
                xentry2.clear();
                xentry3.clear();
                xentry4.clear();
                xentry5.clear();
                yentry.clear();
                // Chart k takes indices from len*k/val up to len*(k+1)/val with integer division.
                // Zero values, which sit at the tail after packing, are skipped, so categories
                // with no spending get no slice.
                for (int i = 0; i < arr3.length /val; i++) {
                    if (arr3[i] != 0) {
                        xentry.add(new PieEntry(arr3[i], astr[i]));
                    }
                }
                for (int i = 0; i < zexpenseCategories.length; i++) {
                    yentry.add(zexpenseCategories[i]);
                }


                pieChart = (PieChart) findViewById(R.id.expensepie);
                pieChart.setRotationEnabled(true);
                // The values are already percentages computed above, so the chart shows them as
                // given instead of rescaling them.
                pieChart.setUsePercentValues(false);
                pieChart.setHoleRadius(50f);
                pieChart.setTransparentCircleAlpha(0);
                Description description = new Description();
                description.setText("");
                description.setTextSize(13);
                pieChart.setDescription(description);
                pieChart.setCenterText("Exp");
                pieChart.setCenterTextSize(12);
                // Slice labels are turned off; the category names come from each PieEntry label
                // and are shown in the legend.
                pieChart.setDrawEntryLabels(false);
                pieDataSet = new PieDataSet(xentry, "");
                pieDataSet.setSliceSpace(3f);
                pieDataSet.setValueTextSize(13f);
                pieChart.setEntryLabelTextSize(13);
                pieDataSet.setColors(zcolors1);

                Legend l = pieChart.getLegend();
                l.setTextSize(11);
                l.setForm(Legend.LegendForm.SQUARE);
                l.setFormSize( 7f);

                // The legend sits left of the chart and is laid out right to left, which is the
                // same for all six charts.
                l.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
                l.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);

                pieData = new PieData(pieDataSet);
                pieChart.setData(pieData);
                // Slices animate in over 1500 ms, and invalidate asks the view to redraw with the
                // new data.
                pieChart.animateY(1500, Easing.EasingOption.EaseInOutQuad);
                pieChart.invalidate();

                // The second chart continues where the first stopped, for example indices 5 to 9
                // for 10 categories.
                for (int i = arr3.length / val; i < arr3.length * 2 / val; i++) {
                    if (arr3[i] != 0) {
                        xentry1.add(new PieEntry(arr3[i], astr[i]));
                    }
                }
                for (int i = 0; i < zexpenseCategories.length; i++) {
                    yentry.add(zexpenseCategories[i]);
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
                pieChart1.setCenterText("Exp");
                pieChart1.setCenterTextSize(12);
                pieChart1.setDrawEntryLabels(false);
                pieDataSet1 = new PieDataSet(xentry1, "");
                pieDataSet1.setSliceSpace(3f);
                pieDataSet1.setValueTextSize(13f);
                pieChart1.setEntryLabelTextSize(13);
                pieDataSet1.setColors(zcolors1);

                Legend l1 = pieChart1.getLegend();
                l1.setTextSize(11);
                l1.setForm(Legend.LegendForm.SQUARE);
                l1.setFormSize( 7f);

                l1.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
                l1.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);

                pieData1 = new PieData(pieDataSet1);
                pieChart1.setData(pieData1);
                pieChart1.animateY(1500, Easing.EasingOption.EaseInOutQuad);
                pieChart1.invalidate();




                // Third share from len*2/val; with 18 categories and val 3, this covers indices 12
                // to 17.
                for (int i = arr3.length * 2 / val; i < arr3.length * 3 / val; i++) {
                    if (arr3[i] != 0) {
                        xentry2.add(new PieEntry(arr3[i], astr[i]));
                    }
                }
                for (int i = 0; i < zexpenseCategories.length; i++) {
                    yentry.add(zexpenseCategories[i]);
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
                pieChart2.setCenterText("Exp");
                pieChart2.setCenterTextSize(12);
                pieChart2.setDrawEntryLabels(false);
                pieDataSet2 = new PieDataSet(xentry2, "");
                pieDataSet2.setSliceSpace(3f);
                pieDataSet2.setValueTextSize(13f);
                pieChart2.setEntryLabelTextSize(13);
                pieDataSet2.setColors(zcolors1);

                Legend l2 = pieChart2.getLegend();
                l2.setTextSize(11);
                l2.setForm(Legend.LegendForm.SQUARE);
                l2.setFormSize( 7f);

                l2.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
                l2.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);

                pieData2 = new PieData(pieDataSet2);
                pieChart2.setData(pieData2);
                pieChart2.animateY(1500, Easing.EasingOption.EaseInOutQuad);
                pieChart2.invalidate();

                // Fourth share; with 24 categories and val 4, this covers indices 18 to 23.
                for (int i = arr3.length * 3 / val; i < arr3.length * 4 / val; i++) {
                    if (arr3[i] != 0) {
                        xentry3.add(new PieEntry(arr3[i], astr[i]));
                    }
                }
                for (int i = 0; i < zexpenseCategories.length; i++) {
                    yentry.add(zexpenseCategories[i]);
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
                pieChart3.setCenterText("Exp");
                pieChart3.setCenterTextSize(12);
                pieChart3.setDrawEntryLabels(false);
                pieDataSet3 = new PieDataSet(xentry3, "");
                pieDataSet3.setSliceSpace(3f);
                pieDataSet3.setValueTextSize(13f);
                pieChart3.setEntryLabelTextSize(13);
                pieDataSet3.setColors(zcolors1);

                Legend l3 = pieChart3.getLegend();
                l3.setTextSize(11);
                l3.setForm(Legend.LegendForm.SQUARE);
                l3.setFormSize( 7f);

                l3.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
                l3.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);

                pieData3 = new PieData(pieDataSet3);
                pieChart3.setData(pieData3);
                pieChart3.animateY(1500, Easing.EasingOption.EaseInOutQuad);
                pieChart3.invalidate();

                // Fifth share; with 35 categories and val 5, this covers indices 28 to 34.
                for (int i = arr3.length * 4 / val; i < arr3.length * 5 / val; i++) {
                    if (arr3[i] != 0) {
                        xentry4.add(new PieEntry(arr3[i], astr[i]));
                    }
                }
                for (int i = 0; i < zexpenseCategories.length; i++) {
                    yentry.add(zexpenseCategories[i]);
                }


                pieChart4 = (PieChart) findViewById(R.id.expensepie4);
                pieChart4.setRotationEnabled(true);
                pieChart4.setUsePercentValues(false);
                pieChart4.setHoleRadius(50f);
                pieChart4.setTransparentCircleAlpha(0);
                Description description4 = new Description();
                description4.setText("");
                description4.setTextSize(13);
                pieChart4.setDescription(description4);
                pieChart4.setCenterText("Exp");
                pieChart4.setCenterTextSize(12);
                pieChart4.setDrawEntryLabels(false);
                pieDataSet4 = new PieDataSet(xentry4, "");
                pieDataSet4.setSliceSpace(3f);
                pieDataSet4.setValueTextSize(13f);
                pieChart4.setEntryLabelTextSize(13);
                pieDataSet4.setColors(zcolors1);

                Legend l4 = pieChart4.getLegend();
                l4.setTextSize(11);
                l4.setForm(Legend.LegendForm.SQUARE);
                l4.setFormSize( 7f);

                l4.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
                l4.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);

                pieData4 = new PieData(pieDataSet4);
                pieChart4.setData(pieData4);
                pieChart4.animateY(1500, Easing.EasingOption.EaseInOutQuad);
                pieChart4.invalidate();


                // The last chart runs to the end of arr3, so any remainder from integer division
                // lands here: 40 categories with val 6 give indices 33 to 39.
                for (int i = arr3.length * 5 / val; i < arr3.length; i++) {
                    if (arr3[i] != 0) {
                        xentry5.add(new PieEntry(arr3[i], astr[i]));
                    }
                }
                for (int i = 0; i < zexpenseCategories.length; i++) {
                    yentry.add(zexpenseCategories[i]);
                }


                pieChart5 = (PieChart) findViewById(R.id.expensepie5);
                pieChart5.setRotationEnabled(true);
                pieChart5.setUsePercentValues(false);
                pieChart5.setHoleRadius(50f);
                pieChart5.setTransparentCircleAlpha(0);
                Description description5 = new Description();
                description5.setText("");
                description5.setTextSize(13);
                pieChart5.setDescription(description5);
                pieChart5.setCenterText("Exp");
                pieChart5.setCenterTextSize(12);
                pieChart5.setDrawEntryLabels(false);
                pieDataSet5 = new PieDataSet(xentry5, "");
                pieDataSet5.setSliceSpace(3f);
                pieDataSet5.setValueTextSize(13f);
                pieChart5.setEntryLabelTextSize(13);
                pieDataSet5.setColors(zcolors1);

                Legend l5 = pieChart5.getLegend();
                l5.setTextSize(11);
                l5.setForm(Legend.LegendForm.SQUARE);
                l5.setFormSize(7f);

                l5.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
                l5.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);

                pieData5 = new PieData(pieDataSet5);
                pieChart5.setData(pieData5);
                pieChart5.animateY(1500, Easing.EasingOption.EaseInOutQuad);
                pieChart5.invalidate();
            }
            catch (Exception e){

            }
        }
    }

    /**
     * Menu items come from withoutmode1, and onOptionsItemSelected handles home1 and info.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater=getMenuInflater();
        menuInflater.inflate(R.menu.withoutmode1,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        if(id ==R.id.home1)
        {
            // home1 starts MainActivity on top of this screen without finishing it.
            startActivity(new Intent(this,MainActivity.class));
        }
        else if(id==R.id.info)
        {
            // info shows the chartinfo dialog under the tag chartinfos.
            chartinfo dialog = new chartinfo();
            dialog.show(getSupportFragmentManager(), "chartinfos");
        }
        else
        {
            // Any other item, including the up arrow enabled in onCreate, goes through
            // onBackPressed and so also opens MainActivity.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so this activity is not finished; MainActivity is started on top of
        // it instead.
        startActivity(new Intent(Reports.this,MainActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the activity's own helper, which opened both sqLiteDatabase handles.
        databaseHelper.close();
        // This is only a request to the runtime, which may or may not run a collection.
        Runtime.getRuntime().gc();
    }
}
