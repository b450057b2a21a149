/*
 * Shows debit amounts for a chosen year as pie charts. onCreate fills a year spinner with the
 * distinct years stored for the record named by the incoming extras, and loads expense category
 * names from a second database. Picking a year calls performaction2, which queries that year's
 * rows and hands the cursor to perform. perform totals amounts per expense category, turns them
 * into percentages of the year's total, packs the nonzero ones to the front and spreads them over
 * six PieChart views by index range. The name field, the reversed category array held by the
 * spinner listener and the xentry lists cleared and refilled on each call are the state these
 * steps share.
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

public class cdreport_yr1 extends AppCompatActivity {
   /**
    * Holds the year strings shown in the spinner. Position 0 is the "Select year" placeholder,
    * which the selection listener ignores.
    */
   Desc_dapater desc_adapter;
   String year;
   String month;
   Spinner spinner;
   PieChart pieChart,pieChart1,pieChart2,pieChart3,pieChart4,pieChart5;
   PieDataSet pieDataSet,pieDataSet1,pieDataSet2,pieDataSet3,pieDataSet4,pieDataSet5;
    PieData pieData,pieData1,pieData2,pieData3,pieData4,pieData5;
    /**
     * One entry list per chart, from xentry for expensepie up to xentry5 for expensepie5. perform
     * clears all six before refilling, so picking another year replaces the slices rather than
     * adding to them.
     */
    ArrayList<PieEntry> xentry=new ArrayList<>();
    ArrayList<PieEntry> xentry1=new ArrayList<>();
    ArrayList<PieEntry> xentry2=new ArrayList<>();
    ArrayList<PieEntry> xentry3=new ArrayList<>();
    ArrayList<PieEntry> xentry4=new ArrayList<>();
    ArrayList<PieEntry> xentry5=new ArrayList<>();
    ArrayList<String> yentry=new ArrayList<>();
    /**
     * Category names read in onCreate, with empty names dropped. Only the expense list reaches the
     * charts.
     */
    List<String> incomelist=new ArrayList<>();
    List<String> expenselist=new ArrayList<>();
    /**
     * name comes from the "namespi" extra. It is the key for both database queries and is sent
     * back to CdReports on back press.
     */
    String name,cdfina,dbfina;

    Provider_import provider_import;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cdreport_yr1);
        ActionBar ab=getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);//back button
        spinner=(Spinner)findViewById(R.id.spy1);
        desc_adapter=new Desc_dapater(cdreport_yr1.this,R.layout.support_simple_spinner_dropdown_item);
         // Starts as "0", so the first row's year is always checked against the adapter unless
         // that year is itself "0".
         String previousYear="0";
        try
        {
            // The placeholder is added first so it sits at position 0, ahead of every year read
            // below.
            desc_adapter.add("Select year");
            desc_adapter.notifyDataSetChanged();
        }
        catch(Exception err)
        {

        }
        try
        {
            Bundle pas1=getIntent().getExtras();
            // Without extras, getExtras returns null and the resulting exception is swallowed.
            // name then stays null and the title is left unchanged.
            if(pas1.getString("cdyr1")!=null)
            {
                name=pas1.getString("namespi");
                ab.setTitle(name);
            }
        }
        catch(Exception err)
        {

        }
        try
        {
            year="0";
            CDdbHelpernew dbHelper=new CDdbHelpernew(cdreport_yr1.this);
            SQLiteDatabase database=dbHelper.getReadableDatabase();
            // Rows for this name only. Each year found is added once, in the order the cursor
            // returns it.
            Cursor cursor=dbHelper.getListContents(name, database);
            if(cursor.moveToFirst())
            {
                spinner.setVisibility(View.VISIBLE);
                 do
                {
                     year=cursor.getString(4);
                    int count=0;
                    // previousYear holds the previous row's year, so a run of equal years is looked up only
                    // once. Otherwise the adapter is scanned and the year is added only if it is
                    // absent. Column 4 holds the year.
                    if(!previousYear.equals(year))
                    {
                        for(int dia=0;dia<desc_adapter.getCount();dia++)
                        {
                            try
                            {
                                if(desc_adapter.getItem(dia).equals(year))
                                {
                                    count++;
                                }
                            }
                            catch(NullPointerException err)
                            {

                            }
                        }
                        if(count==0)
                        {
                            // Reached only if the adapter is empty, meaning the placeholder add
                            // above did not happen. The placeholder is then added in place of this
                            // row's year, so that year is not listed.
                            if(desc_adapter.getCount()==0)
                            {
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
                    previousYear=year;
                }
                while(cursor.moveToNext());
            }
            else
            {
                // With no rows for this name there is no year to pick, so the spinner is hidden
                // but keeps its placeholder.
                spinner.setVisibility(View.INVISIBLE);

            }
            // Cursor and database are closed only on the success path. An exception in the loop
            // skips these closes.
            cursor.close();
            database.close();
        }
        catch (Exception err)
        {

        }
        // Set only after the adapter is filled, so the spinner shows every year from the start.
        spinner.setAdapter(desc_adapter);
        try
        {
            Bundle phe=getIntent().getExtras();
            if(phe.getString("cdyr1")!=null)
            {
              // seli restores a spinner position passed in by the caller. The listener is attached
              // further down, but Spinner reports the selection after layout, so a restored
              // nonzero position still loads its charts.
              int seli=phe.getInt("seli");
             spinner.setSelection(seli);
            }
        }
        catch(Exception err)
        {

        }
        try
        {
            // Both category queries run on one readable database, which is closed after both
            // cursors.
            Category_db category_db=new Category_db(getApplicationContext());
            SQLiteDatabase database=category_db.getReadableDatabase();
            Cursor co=category_db.igetListContentscd(database);
            if(co.moveToFirst())
            {
                do
                {
                    String category=co.getString(0);
                    // Blank category names are dropped, so they never become chart slots.
                    if(!category.equals(""))
                    {
                        incomelist.add(category);
                    }
                }
                while(co.moveToNext());
            }
            Cursor ce=category_db.egetListContentscd(database);
            if(ce.moveToFirst())
            {
                do
                {
                    String category=ce.getString(0);
                    if(!category.equals(""))
                    {
                        expenselist.add(category);
                    }
                }
                while(ce.moveToNext());
            }
            co.close();
            ce.close();
            database.close();
        }
        catch(Exception err)
        {

        }
        // Copies the list in reverse: expenselist [A, B, C] gives expenseList [C, B, A]. This
        // order sets slot order in perform, and so which chart a category lands on. The arrays are
        // final because the anonymous listener reads them.
        final String[] expenseList=new String[expenselist.size()];
        for(int expense=0;expense<expenselist.size();expense++)
        {
            expenseList[expense]=expenselist.get(expenselist.size()-expense-1);
        }
        final String[] incomeList=new String[incomelist.size()];
        for(int income=0;income<incomelist.size();income++)
        {
            incomeList[income]=incomelist.get(incomelist.size()-income-1);
        }
       spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
           @Override
           public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
               String selected_item=spinner.getItemAtPosition(position).toString();
               // Position 0 is the placeholder, so selecting it leaves the charts as they are.
               if(position!=0)
               {
                 // A fresh helper and database for each selection. The database is closed only
                 // after performaction2 has closed its cursor.
                 CDdbHelpernew dbHelper=new CDdbHelpernew(getApplicationContext());
                 SQLiteDatabase database=dbHelper.getReadableDatabase();
                performaction2(database,name,selected_item,expenseList);
                database.close();
               }
           }
           @Override
           public void onNothingSelected(AdapterView<?> parent) {

           }
       });


    }
    //get values
    public  void performaction2(SQLiteDatabase db,String name,String year,String[] expenseList)
    {
        // The query runs on the database passed in, not on one opened by this helper. The cursor
        // is fully read by perform before it is closed here.
        CDdbHelpernew dbHelper=new CDdbHelpernew(getApplicationContext());
        Cursor cursor=dbHelper.getYeardetails(name,year,db);
        perform(cursor,expenseList);
        cursor.close();

    }
 public void perform(Cursor cursor, String[] expenseList)
 {
     // Reset so a new year replaces the previous year's slices.
     xentry.clear();
     xentry1.clear();
     xentry2.clear();
     xentry3.clear();
     xentry4.clear();
     xentry5.clear();
     // Thirty slice colours shared by all six data sets. Each chart starts at the first colour,
     // and the chart library repeats the list from the start when a set has more entries.
     ArrayList<Integer> colors=new ArrayList<>();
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
     // One slot per expense category, by index in expenseList. dval holds raw totals, ndval
     // percentages of the year total, and sndval the nonzero percentages packed to the front. wh
     // holds the category name for each packed slot.
     float[] dval=new float[expenseList.length];
     float[] ndval=new float[expenseList.length];
     float[] sndval=new float[expenseList.length];
     for(int i=0;i<expenseList.length;i++)
     {
         dval[i]=0;
         ndval[i]=0;
         sndval[i]=0;
     }
     String[] wh=new String[expenseList.length];
     if(cursor.moveToFirst())
     {
         do
         {
             // Column 5 holds the row's category and column 6 its amount, stored as text.
             String category=cursor.getString(5);
             // Rows whose category is literally "Category" are skipped.
             if(!category.equals("Category"))
             {
                 // A row counts only if its category is "Debit" or starts with "D - ", and also
                 // exactly matches an expense category name. Example: category "D - Rent" with
                 // amount "250" adds 250 to the dval slot of "D - Rent".
                 if(category.equals("Debit")||category.startsWith("D - "))
                 {
                     String cat=cursor.getString(5);
                     for(int m=0;m<expenseList.length;m++)
                     {
                         if(cat.equals(expenseList[m]))
                         {
                             // parseDouble runs outside any try block here, so the amount text
                             // must parse as a number.
                             double dval1=Double.parseDouble(cursor.getString(6));
                             dval[m]+=(float)dval1;
                         }
                     }
                 }
             }
         }
         while (cursor.moveToNext());
     }
     // Year total across all debit categories. It is the denominator for every percentage below.
     float sum=0;
     for(int i=0;i< dval.length;i++)
     {
         sum+=dval[i];
     }
     // Guards the division. With no matching debit rows, the charts are cleared instead.
     if(sum!=0)
     {
         // Example: dval [50, 0, 150] gives sum 200 and ndval [25, 0, 75].
         for(int i=0;i< dval.length;i++)
         {
             ndval[i]=(dval[i]/sum);
             ndval[i]*=100;
         }
         // Each nonzero percentage goes into the first empty sndval slot, keeping category order.
         // With ndval [25, 0, 75], sndval becomes [25, 75, 0] and wh becomes [first name, third
         // name, null].
         for(int sn=0;sn<sndval.length;sn++)
         {
             if(ndval[sn]!=0)
             {
                 // s flips to 1 at the first empty slot, so each percentage is written only once.
                 int s=0;
                 for(int sm=0;sm<sndval.length;sm++)
                 {
                     if(s==0)
                     {
                         if(sndval[sm]==0)
                         {
                             s++;
                             sndval[sm]=ndval[sn];
                             wh[sm]=expenseList[sn];
                         }
                     }
                 }
             }
         }
         for(int i=0;i<sndval.length;i++)
         {
             if(sndval[i]>0)
             {

             }
             else if(sndval[i]==0)
             {

             }
         }

         // number of charts the categories are spread over
         int chartCount=0;
         // About one chart per six categories, capped at six. chartCount stays 0 only for an empty list,
         // and an empty list never reaches this point because its sum is 0.
         if(sndval.length>=36)
         {
             chartCount=6;
         }
         else if(sndval.length>0 && sndval.length<7)
         {
             chartCount=1;
         }
         else if(sndval.length>=7 && sndval.length<13)
         {
             chartCount=2;
         }
         else if(sndval.length>=13 && sndval.length<19)
         {
             chartCount=3;
         }
         else if(sndval.length>=19 && sndval.length<25)
         {
             chartCount=4;
         }
         else if(sndval.length>=25 && sndval.length<36)
         {
             chartCount=5;
         }
         try {
             // Each chart takes a slice of sndval bounded by integer division, chart k covering
             // indexes length*k/chartCount up to length*(k+1)/chartCount. Example: 10 categories give chartCount = 2, so
             // this chart covers indexes 0 to 4 and the next covers 5 to 9. Zero slots are
             // skipped, and because nonzero values were packed to the front, the later charts can
             // end up with no slices.
             for (int i=0;i<(sndval.length/chartCount);i++) {

                 // Empty packed slots are skipped, so a chart only gets slices for categories with
                 // spending.
                 if (sndval[i]!=0)
                 {
                     xentry.add(new PieEntry(sndval[i], wh[i]));
                 }
             }
             // Appends every expense name to yentry. yentry is never cleared in perform, so it
             // grows with each chart and each selection.
             for(int i=0;i<expenseList.length;i++)
             {
                 yentry.add(expenseList[i]);
             }
             // Each chart is looked up and styled fresh on every call. The styling is the same for
             // all six; only the entry list differs.
             pieChart=(PieChart)findViewById(R.id.expensepie);
             pieChart.setRotationEnabled(true);
             // Slices already carry percentages of the whole year's debit total. Library percent
             // mode would instead rescale each chart against its own total.
             pieChart.setUsePercentValues(false);//not in %
             pieChart.setHoleRadius(50f);
             pieChart.setTransparentCircleAlpha(0);
             Description description=new Description();
             description.setText("");
             description.setTextSize(13);
             pieChart.setDescription(description);
             pieChart.setCenterText("Deb");
             pieChart.setCenterTextSize(12);
             // Slice labels are off, so category names appear only in the legend. The legend takes
             // them from the labels set on each PieEntry.
             pieChart.setDrawEntryLabels(false);
             // An empty set label keeps a data set title out of the legend.
             pieDataSet=new PieDataSet(xentry,"");
             pieDataSet.setSliceSpace(3f);
             pieDataSet.setValueTextSize(13);
             pieChart.setEntryLabelTextSize(13);
             pieDataSet.setColors(colors);
             Legend legend=pieChart.getLegend();
             legend.setTextSize(11);
             legend.setForm(Legend.LegendForm.SQUARE);
             legend.setFormSize(7);
             legend.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
             legend.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);
             pieData=new PieData(pieDataSet);
             pieChart.setData(pieData);
             // Each chart replays a 1.5 second vertical animation whenever a year is picked.
             pieChart.animateY(1500, Easing.EasingOption.EaseInOutQuad);
             pieChart.invalidate();
             // Second range: with 10 categories and chartCount 2, indexes 5 to 9.
             for (int i=sndval.length/chartCount;i<((sndval.length)*2)/chartCount;i++) {

                 if (sndval[i]!=0)
                 {
                     xentry1.add(new PieEntry(sndval[i], wh[i]));
                 }
             }
             for(int i=0;i<expenseList.length;i++)
             {
                 yentry.add(expenseList[i]);
             }
             pieChart1=(PieChart)findViewById(R.id.expensepie1);
             pieChart1.setRotationEnabled(true);
             pieChart1.setUsePercentValues(false);//not in %
             pieChart1.setHoleRadius(50f);
             pieChart1.setTransparentCircleAlpha(0);
             Description description1=new Description();
             description1.setText("");
             description1.setTextSize(13);
             pieChart1.setDescription(description1);
             pieChart1.setCenterText("Deb");
             pieChart1.setCenterTextSize(12);
             pieChart1.setDrawEntryLabels(false);
             pieDataSet1=new PieDataSet(xentry1,"");
             pieDataSet1.setSliceSpace(3f);
             pieDataSet1.setValueTextSize(13);
             pieChart1.setEntryLabelTextSize(13);
             pieDataSet1.setColors(colors);
             Legend legend1=pieChart1.getLegend();
             legend1.setTextSize(11);
             legend1.setForm(Legend.LegendForm.SQUARE);
             legend1.setFormSize(7);
             legend1.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
             legend1.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);
             pieData1=new PieData(pieDataSet1);
             pieChart1.setData(pieData1);
             pieChart1.animateY(1500, Easing.EasingOption.EaseInOutQuad);
             pieChart1.invalidate();
             // Third range, from length*2/chartCount up to length*3/chartCount.
             for (int i=(sndval.length*2)/chartCount;i<((sndval.length)*3)/chartCount;i++) {

                 if (sndval[i]!=0)
                 {
                     xentry2.add(new PieEntry(sndval[i], wh[i]));
                 }
             }
             for(int i=0;i<expenseList.length;i++)
             {
                 yentry.add(expenseList[i]);
             }
             pieChart2=(PieChart)findViewById(R.id.expensepie2);
             pieChart2.setRotationEnabled(true);
             pieChart2.setUsePercentValues(false);//not in %
             pieChart2.setHoleRadius(50f);
             pieChart2.setTransparentCircleAlpha(0);
             Description description2=new Description();
             description2.setText("");
             description2.setTextSize(13);
             pieChart2.setDescription(description2);
             pieChart2.setCenterText("Deb");
             pieChart2.setCenterTextSize(12);
             pieChart2.setDrawEntryLabels(false);
             pieDataSet2=new PieDataSet(xentry2,"");
             pieDataSet2.setSliceSpace(3f);
             pieDataSet2.setValueTextSize(13);
             pieChart2.setEntryLabelTextSize(13);
             pieDataSet2.setColors(colors);
             Legend legend2=pieChart2.getLegend();
             legend2.setTextSize(11);
             legend2.setForm(Legend.LegendForm.SQUARE);
             legend2.setFormSize(7);
             legend2.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
             legend2.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);
             pieData2=new PieData(pieDataSet2);
             pieChart2.setData(pieData2);
             pieChart2.animateY(1500, Easing.EasingOption.EaseInOutQuad);
             pieChart2.invalidate();
             // Fourth range, from length*3/chartCount up to length*4/chartCount.
             for (int i=(sndval.length*3)/chartCount;i<((sndval.length)*4)/chartCount;i++) {

                 if (sndval[i]!=0)
                 {
                     xentry3.add(new PieEntry(sndval[i], wh[i]));
                 }
             }
             for(int i=0;i<expenseList.length;i++)
             {
                 yentry.add(expenseList[i]);
             }
             pieChart3=(PieChart)findViewById(R.id.expensepie3);
             pieChart3.setRotationEnabled(true);
             pieChart3.setUsePercentValues(false);//not in %
             pieChart3.setHoleRadius(50f);
             pieChart3.setTransparentCircleAlpha(0);
             Description description3=new Description();
             description3.setText("");
             description3.setTextSize(13);
             pieChart3.setDescription(description3);
             pieChart3.setCenterText("Deb");
             pieChart3.setCenterTextSize(12);
             pieChart3.setDrawEntryLabels(false);
             pieDataSet3=new PieDataSet(xentry3,"");
             pieDataSet3.setSliceSpace(3f);
             pieDataSet3.setValueTextSize(13);
             pieChart3.setEntryLabelTextSize(13);
             pieDataSet3.setColors(colors);
             Legend legend3=pieChart3.getLegend();
             legend3.setTextSize(11);
             legend3.setForm(Legend.LegendForm.SQUARE);
             legend3.setFormSize(7);
             legend3.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
             legend3.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);
             pieData3=new PieData(pieDataSet3);
             pieChart3.setData(pieData3);
             pieChart3.animateY(1500, Easing.EasingOption.EaseInOutQuad);
             pieChart3.invalidate();
                // Fifth range, from length*4/chartCount up to length*5/chartCount.
                for (int i=(sndval.length*4)/chartCount;i<((sndval.length)*5)/chartCount;i++) {

                    if (sndval[i]!=0) {
                        xentry4.add(new PieEntry(sndval[i], wh[i]));
                    }
                }
                for(int i=0;i<expenseList.length;i++)
                {
                    yentry.add(expenseList[i]);
                }
                pieChart4=(PieChart)findViewById(R.id.expensepie4);
                pieChart4.setRotationEnabled(true);
                pieChart4.setUsePercentValues(false);//not in %
                pieChart4.setHoleRadius(50f);
                pieChart4.setTransparentCircleAlpha(0);
                Description description4=new Description();
                description4.setText("");
                description4.setTextSize(13);
                pieChart4.setDescription(description4);
                pieChart4.setCenterText("Deb");
                pieChart4.setCenterTextSize(12);
                pieChart4.setDrawEntryLabels(false);
                pieDataSet4=new PieDataSet(xentry4,"");
                pieDataSet4.setSliceSpace(3f);
                pieDataSet4.setValueTextSize(13);
                pieChart4.setEntryLabelTextSize(13);
                pieDataSet4.setColors(colors);
                Legend legend4=pieChart4.getLegend();
                legend4.setTextSize(11);
                legend4.setForm(Legend.LegendForm.SQUARE);
                legend4.setFormSize(7);
                legend4.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
                legend4.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);
                pieData4=new PieData(pieDataSet4);
                pieChart4.setData(pieData4);
                pieChart4.animateY(1500, Easing.EasingOption.EaseInOutQuad);
                pieChart4.invalidate();
                // The last chart runs to the end of the array rather than to length*6/chartCount, so with
                // chartCount = 6 any remainder from the integer division lands here.
                for (int i=(sndval.length*5)/chartCount;i<(sndval.length);i++) {

                    if (sndval[i]!=0)
                    {
                        xentry5.add(new PieEntry(sndval[i], wh[i]));
                    }
                }
                for(int i=0;i<expenseList.length;i++)
                {
                    yentry.add(expenseList[i]);
                }
                // The sixth chart is styled like the others. It is the only one whose range always
                // ends at the array end.
                pieChart5=(PieChart)findViewById(R.id.expensepie5);
                pieChart5.setRotationEnabled(true);
                pieChart5.setUsePercentValues(false);//not in %
                pieChart5.setHoleRadius(50f);
                pieChart5.setTransparentCircleAlpha(0);
                Description description5=new Description();
                description5.setText("");
                description5.setTextSize(13);
                pieChart5.setDescription(description5);
                pieChart5.setCenterText("Deb");
                pieChart5.setCenterTextSize(12);
                pieChart5.setDrawEntryLabels(false);
                pieDataSet5=new PieDataSet(xentry5,"");
                pieDataSet5.setSliceSpace(3f);
                pieDataSet5.setValueTextSize(13);
                pieChart5.setEntryLabelTextSize(13);
                pieDataSet5.setColors(colors);
                Legend legend5=pieChart5.getLegend();
                legend5.setTextSize(11);
                legend5.setForm(Legend.LegendForm.SQUARE);
                legend5.setFormSize(7);
                legend5.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
                legend5.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);
                pieData5=new PieData(pieDataSet5);
                pieChart5.setData(pieData5);
                pieChart5.animateY(1500, Easing.EasingOption.EaseInOutQuad);
                pieChart5.invalidate();
            }
            catch (Exception err)
            {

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
    @Override
    public void onBackPressed()
    {
        // super is not called, so this activity is not finished. CdReports opens on top of it,
        // with the name passed back under "slee" and an "sw" marker.
        Intent inte=new Intent(cdreport_yr1.this,CdReports.class);
        inte.putExtra("sw","sw");
        inte.putExtra("slee",name);
        startActivity(inte);

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater=getMenuInflater();
        // Inflates the withoutmode1 menu, whose home1 and info items are handled in
        // onOptionsItemSelected.
        menuInflater.inflate(R.menu.withoutmode1,menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        // home1 opens MainActivity. info shows the chartinfo dialog. Any other item, including the
        // action bar up arrow enabled in onCreate, goes through onBackPressed.
        if(id==R.id.home1)
        {
            Intent in=new Intent(cdreport_yr1.this,MainActivity.class);
            int yq=1;
            in.putExtra("yq","yq");
            // Uses the same key as the line before, so the int 1 replaces the string "yq" and
            // MainActivity receives only the int.
            in.putExtra("yq",yq);
            startActivity(in);
        }
        else if(id==R.id.info)//bar info
        {
            // The dialog is shown through the support fragment manager under the tag "chartinfos".
            chartinfo chh=new chartinfo();
            chh.show(getSupportFragmentManager(),"chartinfos");
        }
        else
        {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only asks the runtime for a collection. The VM may ignore the request.
        Runtime.getRuntime().gc();
    }
}
