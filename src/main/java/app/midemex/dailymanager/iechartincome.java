/*
 * Shows how income is split across income categories as up to four donut pie charts. onCreate
 * collects the income and expense category names from Category_db and reverses them. Only when the
 * launching intent carries the verify334 extra does it set mode to 4 and pass the reversed income
 * names to performaction. performaction opens a cursor on dbhelperienew and hands it to perform,
 * which totals each category's income, turns the totals into percentages of the overall sum, packs
 * the non-zero ones to the front and spreads them over the four charts. mode also decides where
 * Back goes.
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

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

public class iechartincome extends AppCompatActivity {

    String dbfina,cdfina,month,xCenterText;
    PieChart pieChart,pieChart1,pieChart2,pieChart3;
    dbhelperienew databaseHelper;
    SQLiteDatabase sqLiteDatabase,sqLiteDatabase1;
    /**
     * One entry list per chart: xentry feeds pieChart, xentry1 feeds pieChart1, and so on. They
     * are only appended to, so each holds whatever perform has added since the activity was
     * created.
     */
    ArrayList<PieEntry>xentry=new ArrayList<>();
    ArrayList<PieEntry>xentry1=new ArrayList<>();
    ArrayList<PieEntry>xentry2=new ArrayList<>();
    ArrayList<PieEntry>xentry3=new ArrayList<>();
    ArrayList<String>yentry=new ArrayList<>();
    PieDataSet pieDataSet;
    PieDataSet pieDataSet1;
    PieDataSet pieDataSet2;
    PieDataSet pieDataSet3;
    /**
     * 0 by default. onCreate sets it to 4 when the verify334 extra is present, and onBackPressed
     * reads it to choose between opening Reports and the normal back action.
     */
    int mode = 0;
    PieData pieData,pieData1,pieData2,pieData3;
    /**
     * Category names read in onCreate, in cursor order, with empty strings dropped.
     */
    List<String> incomelist = new ArrayList<String>();
    List<String> expenselist = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iechartincome);
        getSupportActionBar();
        databaseHelper=new dbhelperienew(this);
        // performaction is given the readable handle. The helper that owns both handles is closed
        // in onDestroy.
        sqLiteDatabase=databaseHelper.getWritableDatabase();
        sqLiteDatabase1=databaseHelper.getReadableDatabase();
        // Any exception while reading categories is swallowed, so the lists keep the names added
        // before it and the charts are built from those.
        try {
            Category_db myCategory_db = new Category_db(getApplicationContext());
           SQLiteDatabase income_read = myCategory_db.getReadableDatabase();
           Cursor incomeCursor = myCategory_db.igetListContents(income_read);
            if (incomeCursor.moveToFirst()) {
               do {
                   String i = incomeCursor.getString(0);
                   // A null name would throw here and end the reading through the catch below.
                   // Empty names are skipped so they never become chart slots.
                   if (!i.equals("")) {
                        incomelist.add(i);
                   }
                } while (incomeCursor.moveToNext());
            }
            incomeCursor.close();
          // Expense names are read through the same readable handle as the income names, before
          // myCategory_db is closed.
          Cursor expenseCursor = myCategory_db.egetListContents(income_read);
           if (expenseCursor.moveToFirst()) {
                do {
                    String i = expenseCursor.getString(0);
                    if (!i.equals("")) {
                        expenselist.add(i);
                    }
                }
               while (expenseCursor.moveToNext());
            }
            expenseCursor.close();
            myCategory_db.close();
        }
        catch(Exception e) {
        }
        // Both arrays hold their list reversed: for a list [A, B, C] the array is [C, B, A]. Only
        // the income array is passed on, and its order decides which chart each category lands in.
        String[] TmpArray = new String[expenselist.size()];
        for(int i = 0; i < expenselist.size(); i++ ) {
            TmpArray[i] = expenselist.get(expenselist.size()-i-1);
        }
        String[] TmpIArray = new String[incomelist.size()];
        for(int i = 0; i < incomelist.size(); i++ ) {
            TmpIArray[i] = incomelist.get(incomelist.size()-i-1);
        }

        try{
            // getExtras() returns null when the intent has no extras. The resulting exception is
            // caught, so nothing is drawn and mode stays 0.
            String verify444=getIntent().getExtras().getString("verify334");
            if(verify444!=null)
            {
                mode = 4;
                performaction(sqLiteDatabase1, TmpIArray);

            }}
        catch (Exception e){
        }

    }
    public void performaction(SQLiteDatabase sqLiteDatabase,String[] TmpIArray)
    {
        // The cursor is closed here after perform returns, including when perform does nothing
        // because the total is zero.
        Cursor cursor=databaseHelper.getListforie(sqLiteDatabase);
        perform(cursor,TmpIArray);
        cursor.close();
    }

    /**
     * The parameter named categoryNames holds whatever names are passed in; from onCreate that is
     * the reversed income list. Index k of every array below refers to categoryNames[k].
     */
    public void perform(Cursor cursor,String[] categoryNames)
    {
        // Thirty fixed colours shared by all four data sets. Every chart starts again from the
        // first colour, and slices past thirty reuse the list from its start.
        ArrayList<Integer> colors = new ArrayList<>();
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
        // budget_miestone holds each category's summed income, budget_percentage its share of the
        // overall total, and budget_margin the non-zero shares packed to the front. budget_cat
        // holds the name for each packed slot and stays null for unused slots.
        float[] budget_miestone=new float[categoryNames.length];
        float[] budget_percentage=new float[categoryNames.length];
        float[] budget_margin=new float[categoryNames.length];
        // New float arrays already start at 0. Keeping them at 0 matters because the packing step
        // treats 0 in budget_margin as an empty slot.
        for(int i=0;i<categoryNames.length;i++)
        {
            budget_miestone[i]=0;
            budget_percentage[i]=0;
            budget_margin[i]=0;
        }
        String[] budget_cat=new String[categoryNames.length];
        if(cursor.moveToFirst())
        {
            do {
                // Column 4 gives the row kind. Rows marked Category are skipped and only Income
                // rows count, with column 5 as the category name and column 6 as the amount text.
                String inex=cursor.getString(4);
                String category=null;
                if(!inex.equals("Category"))
                {
                    if (inex.equals("Income")) {
                        category = cursor.getString(5);
                        for(int k=0;k<categoryNames.length;k++)
                        {
                            if(category.equals(categoryNames[k]))
                            {
                                // If a name appears twice in categoryNames, the amount is added to
                                // both slots.
                                double amount=Double.parseDouble(cursor.getString(6));
                                // The double is narrowed to float when added. Example: two Salary
                                // rows of 1200 and 300 leave 1500 in Salary's slot.
                                budget_miestone[k]+=amount;
                            }
                        }
                    }
                }
            } while (cursor.moveToNext());
        }
        // Sum over all categories. When it is 0 (no Income rows, no matching names, or an empty
        // categoryNames), nothing below runs and no chart is touched. That also keeps limit from
        // being 0 in the divisions further down.
        float total1=0;
        for(int i=0;i<budget_miestone.length;i++)
        {
            total1+=budget_miestone[i];
        }
        if(total1!=0) {
            //percentage
            for (int i = 0; i < budget_miestone.length; i++) {
                // Shares are of the whole total, so each chart shows percentages of all income
                // rather than of its own slices. Example: Salary 30 and Bonus 70 give 30 and 70.
                budget_percentage[i] = budget_miestone[i] / total1;
                budget_percentage[i] *= 100;
            }
            //move the non-zero percentages to the front, keeping their order
            for (int j = 0; j < budget_margin.length; j++) {
                if (budget_percentage[j] != 0) {
                    // m lets each percentage take only the first empty slot. The inner loop still
                    // runs to the end but writes nothing after that. Example: percentages [30, 0,
                    // 70] with names [A, B, C] give budget_margin [30, 70, 0] and budget_cat [A,
                    // C, null].
                    int m = 0;
                    for (int p = 0; p < budget_margin.length; p++) {
                        if (m == 0) {
                            if (budget_margin[p] == 0) {
                                m++;
                                budget_margin[p] = budget_percentage[j];
                                budget_cat[p] = categoryNames[j];
                            }
                        }
                    }
                }
            }
            int sliceCount=0;
            for(int t=0;t<(budget_margin.length);t++)
            {
                if(budget_margin[t]>0)
                {
                    sliceCount++;
                }
            }
            //number of charts the entries are split across
            int limit=0;
            // Chosen from the number of category names, not from how many of them have income. 1–4
            // names give 1, 5–8 give 2, 9–15 give 3, and 16 or more give 4.
            if(budget_margin.length>=16)
            {
                limit=4;
            }
            else if(budget_margin.length>0&&budget_margin.length<5)
            {
                limit=1;
            }
            else if(budget_margin.length>=5&&budget_margin.length<9)
            {
                limit=2;
            }
            else if(budget_margin.length>=9&&budget_margin.length<16)
            {
                limit=3;
            }
            // An exception anywhere in this block stops chart setup at that point. Charts
            // configured before it keep their data.
            try {
                // With integer division and n names, the four charts read slots [0, n/limit),
                // [n/limit, 2n/limit), [2n/limit, 3n/limit) and [3n/limit, n). Example: n = 12
                // with limit 3 gives slots 0–3, 4–7, 8–11 and none for the last chart. n = 20 with
                // limit 4 gives five slots each. Zero slots are skipped, so a chart may get fewer
                // entries than its range.
                for (int i = 0; i < (budget_margin.length / limit); i++) {
                    if (budget_margin[i] != 0) {
                        xentry.add(new PieEntry(budget_margin[i], budget_cat[i]));
                    }
                }
                for (int i = 0; i < categoryNames.length; i++) {
                    yentry.add(categoryNames[i]);
                }
                // Each chart has a 50% hole with the centre text Inc and no labels drawn on the
                // slices. Its square-marker legend sits to the left and lists the slice labels,
                // which are the category names.
                pieChart = findViewById(R.id.expensepie);
                pieChart.setRotationEnabled(true);
                // The values drawn are the percentages already computed above, so the chart must
                // not convert them again.
                pieChart.setUsePercentValues(false);
                pieChart.setHoleRadius(50);
                pieChart.setTransparentCircleAlpha(0);
                Description description = new Description();
                description.setText("");
                description.setTextSize(13);
                pieChart.setDescription(description);
                pieChart.setCenterText("Inc");
                pieChart.setCenterTextSize(12);
                pieChart.setDrawEntryLabels(false);
                pieDataSet = new PieDataSet(xentry, "");
                pieDataSet.setSliceSpace(3);
                pieDataSet.setValueTextSize(13);
                pieChart.setEntryLabelTextSize(13);
                pieDataSet.setColors(colors);
                Legend legend = pieChart.getLegend();
                legend.setTextSize(11);
                legend.setForm(Legend.LegendForm.SQUARE);
                legend.setFormSize(7);
                legend.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
                legend.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);
                pieData = new PieData(pieDataSet);
                pieChart.setData(pieData);
                // animateY plays a 1.5 s reveal, and invalidate redraws the chart with the new
                // data.
                pieChart.animateY(1500, Easing.EasingOption.EaseInOutQuad);
                pieChart.invalidate();
                // Second chart: the next range of packed slots, set up the same way as the first.
                for (int i = (budget_margin.length/limit); i < ((budget_margin.length*2)/limit); i++) {
                    if (budget_margin[i] != 0) {
                        xentry1.add(new PieEntry(budget_margin[i], budget_cat[i]));
                    }
                }
                for (int i = 0; i < categoryNames.length; i++) {
                    yentry.add(categoryNames[i]);
                }
                pieChart1 = findViewById(R.id.expensepie1);
                pieChart1.setRotationEnabled(true);
                pieChart1.setUsePercentValues(false);
                pieChart1.setHoleRadius(50);
                pieChart1.setTransparentCircleAlpha(0);
                Description description1 = new Description();
                description1.setText("");
                description1.setTextSize(13);
                pieChart1.setDescription(description1);
                pieChart1.setCenterText("Inc");
                pieChart1.setCenterTextSize(12);
                pieChart1.setDrawEntryLabels(false);
                pieDataSet1 = new PieDataSet(xentry1, "");
                pieDataSet1.setSliceSpace(3);
                pieDataSet1.setValueTextSize(13);
                pieChart1.setEntryLabelTextSize(13);
                pieDataSet1.setColors(colors);
                Legend legend1 = pieChart1.getLegend();
                legend1.setTextSize(11);
                legend1.setForm(Legend.LegendForm.SQUARE);
                legend1.setFormSize(7);
                legend1.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
                legend1.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);
                pieData1 = new PieData(pieDataSet1);
                pieChart1.setData(pieData1);
                pieChart1.animateY(1500, Easing.EasingOption.EaseInOutQuad);
                pieChart1.invalidate();
                // Third chart: the range ending at 3n/limit.
                for (int i = ((budget_margin.length*2)/limit); i < ((budget_margin.length*3)/limit); i++) {
                    if ((budget_margin[i] != 0)) {
                        xentry2.add(new PieEntry(budget_margin[i], budget_cat[i]));
                    }
                }
                for (int i = 0; i < categoryNames.length; i++) {
                    yentry.add(categoryNames[i]);
                }
                pieChart2 = findViewById(R.id.expensepie2);
                pieChart2.setRotationEnabled(true);
                pieChart2.setUsePercentValues(false);
                pieChart2.setHoleRadius(50);
                pieChart2.setTransparentCircleAlpha(0);
                Description description2 = new Description();
                description2.setText("");
                description2.setTextSize(13);
                pieChart2.setDescription(description2);
                pieChart2.setCenterText("Inc");
                pieChart2.setCenterTextSize(12);
                pieChart2.setDrawEntryLabels(false);
                pieDataSet2 = new PieDataSet(xentry2, "");
                pieDataSet2.setSliceSpace(3);
                pieDataSet2.setValueTextSize(13);
                pieChart2.setEntryLabelTextSize(13);
                pieDataSet2.setColors(colors);
                Legend legend2 = pieChart2.getLegend();
                legend2.setTextSize(11);
                legend2.setForm(Legend.LegendForm.SQUARE);
                legend2.setFormSize(7);
                legend2.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
                legend2.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);
                pieData2 = new PieData(pieDataSet2);
                pieChart2.setData(pieData2);
                pieChart2.animateY(1500, Easing.EasingOption.EaseInOutQuad);
                pieChart2.invalidate();
                // The last range ends at n itself. For limit 3 its start, 3n/3, equals n, so this
                // chart gets no entries.
                for (int i = ((budget_margin.length*3)/limit); i < budget_margin.length; i++) {
                    if ((budget_margin[i] != 0)) {
                        xentry3.add(new PieEntry(budget_margin[i], budget_cat[i]));
                    }
                }
                for (int i = 0; i < categoryNames.length; i++) {
                    yentry.add(categoryNames[i]);
                }
                pieChart3 = findViewById(R.id.expensepie3);
                pieChart3.setRotationEnabled(true);
                pieChart3.setUsePercentValues(false);
                pieChart3.setHoleRadius(50);
                pieChart3.setTransparentCircleAlpha(0);
                Description description3 = new Description();
                description3.setText("");
                description3.setTextSize(13);
                pieChart3.setDescription(description3);
                pieChart3.setCenterText("Inc");
                pieChart3.setCenterTextSize(12);
                pieChart3.setDrawEntryLabels(false);
                pieDataSet3 = new PieDataSet(xentry3, "");
                pieDataSet3.setSliceSpace(3);
                pieDataSet3.setValueTextSize(13);
                pieChart3.setEntryLabelTextSize(13);
                pieDataSet3.setColors(colors);
                Legend legend3 = pieChart3.getLegend();
                legend3.setTextSize(11);
                legend3.setForm(Legend.LegendForm.SQUARE);
                legend3.setFormSize(7);
                legend3.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
                legend3.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);
                pieData3 = new PieData(pieDataSet3);
                pieChart3.setData(pieData3);
                pieChart3.animateY(1500, Easing.EasingOption.EaseInOutQuad);
                pieChart3.invalidate();


            }
            catch(Exception e)
            {
            }

        }
    }

    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater menuInflater=getMenuInflater();
        // Inflates the withoutmode1 menu into the action bar.
        menuInflater.inflate(R.menu.withoutmode1,menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // home1 opens MainActivity and info shows the chartinfo dialog. Any other item id goes to
        // onBackPressed.
        switch(item.getItemId())
        {
            case R.id.home1:
                // MainActivity is started on top, and this activity is not finished here.
                Intent intent=new Intent(iechartincome.this,MainActivity.class);
                startActivity(intent);
                break;
            case R.id.info:
                chartinfo alert=new chartinfo();
                alert.show(getSupportFragmentManager(),"chartinfos");
                break;
            default:
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // In mode 4, Back starts Reports instead of leaving, and this activity is not finished.
        if(mode==4) {
            Intent intent1 = new Intent(iechartincome.this, Reports.class);
            startActivity(intent1);
        }

        else
        {
            super.onBackPressed();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the helper closes the database it opened in onCreate. runtime.gc() only requests
        // a collection.
        databaseHelper.close();
        Runtime runtime=Runtime.getRuntime();
        runtime.gc();
    }
}
