/*
 * Shows one month's expenses as pie charts, split by category. onCreate fills a spinner with a
 * "Select month" placeholder, then one "Mon year" label for each distinct month and year found in
 * the income/expense table. It also loads the income and expense category names from Category_db.
 * Picking any item but the placeholder turns the label back into a month number and year;
 * performaction2 then queries that month's rows and hands the cursor to perform. perform sums the
 * amounts per expense category, converts them to percentages and spreads the nonzero ones over up
 * to six PieChart views.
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

public class Report_Month1 extends AppCompatActivity {

    Spinner spinner;
    Provider_import provider_import;
    /**
     * Adapter behind the spinner. Item 0 is the "Select month" placeholder added at the start of
     * onCreate, and each later item is a month label, a space and a year.
     */
    Desc_dapater desc_adapter;
    /**
     * Nonblank income category names, in the order Category_db's cursor returns them; onCreate
     * reverses them into incomecat.
     */
    List<String> incomelist=new ArrayList<>();
    /**
     * Nonblank expense category names read in onCreate; reversed into expensecat, whose order
     * fixes the slot each category uses in perform.
     */
    List<String> expenselist=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report__month1);

        // Final so the spinner listener can put the chosen month and year into the title.
        final ActionBar actionBar=getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        spinner =(Spinner)findViewById(R.id.spy1);

        desc_adapter = new Desc_dapater(this,R.layout.support_simple_spinner_dropdown_item);
        try {
            // Added before the table is read so the placeholder sits at position 0, the one
            // position the listener does not query.
            desc_adapter.add("Select month");
            desc_adapter.notifyDataSetChanged();
        }catch (Exception e){

        }

        try {

            // Reads the rows that supply the months: column 2 holds the month number as text and
            // column 3 the year.
            dbhelperienew dbhe = new dbhelperienew(Report_Month1.this);
            SQLiteDatabase sqliteDatabase = dbhe.getReadableDatabase();
            Cursor cursor = dbhe.getListforie(sqliteDatabase);
            if (cursor.moveToFirst()) {
                spinner.setVisibility(View.VISIBLE);
                // prevMonth and prevYear hold the previous row's values so consecutive rows of one
                // month skip the duplicate scan. selmonth is not reset per row, so a month value
                // outside 1 to 12 reuses the previous row's label.
                String prevMonth = "0";
                String prevYear = "0";
                String selmonth = "0";
                do {
                    String month = cursor.getString(2);
                    String year = cursor.getString(3);

                    // Maps the month number text to the label shown in the spinner; "6" and "7"
                    // become the full names June and July, which are also what the listener's
                    // contains checks look for.
                    if (month.equals("1")) {
                        selmonth = "Jan";
                    }
                    if (month.equals("2")) {
                        selmonth = "Feb";
                    }
                    if (month.equals("3")) {
                        selmonth = "Mar";
                    }
                    if (month.equals("4")) {
                        selmonth = "Apr";
                    }
                    if (month.equals("5")) {
                        selmonth = "May";
                    }
                    if (month.equals("6")) {
                        selmonth = "June";
                    }
                    if (month.equals("7")) {
                        selmonth = "July";
                    }
                    if (month.equals("8")) {
                        selmonth = "Aug";
                    }
                    if (month.equals("9")) {
                        selmonth = "Sep";
                    }
                    if (month.equals("10")) {
                        selmonth = "Oct";
                    }
                    if (month.equals("11")) {
                        selmonth = "Nov";
                    }
                    if (month.equals("12")) {
                        selmonth = "Dec";
                    }

                    // Only a row whose month or year differs from the row before is checked. For
                    // rows of month 3, 3 and 4 in one year, the adapter is scanned for the first
                    // and third rows only.
                    if (!(prevMonth.equals(month) && (prevYear.equals(year)))) {
                        int dupli = 0;
                        // Counts adapter items equal to this label, so a month seen earlier but
                        // not in the row just before is still added only once. Labels end up in
                        // the order their months first appear in the cursor.
                        for (int i = 0; i < desc_adapter.getCount(); i++) {
                            try {
                                if (desc_adapter.getItem(i).equals(selmonth + " " + year)) {
                                    dupli = dupli + 1;
                                }
                            } catch (NullPointerException e1) {

                            }
                        }

                        if (dupli == 0) {
                            // Runs only when the adapter holds nothing: the placeholder is added
                            // instead of this row's label, and continue jumps to the moveToNext
                            // condition without storing this row as the previous one.
                            if (desc_adapter.getCount() == 0) {
                                desc_adapter.add("Select month");
                                desc_adapter.notifyDataSetChanged();
                                prevYear = "month";
                                prevMonth = "Select";
                                selmonth = "Select";
                                continue;
                            } else {
                                desc_adapter.add(selmonth + " " + year);
                                desc_adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    prevMonth = month;
                    prevYear = year;

                }
                while (cursor.moveToNext());
            } else {
                // No rows means no months to pick, so the spinner is hidden; it still gets the
                // adapter below.
                spinner.setVisibility(View.INVISIBLE);
            }
            // Cursor first, then helper; an exception before this point skips both closes and goes
            // to the empty catch.
            cursor.close();
            dbhe.close();
        }catch (Exception e){

        }
        // Set after the fill, so the adapter already holds the labels; also reached when reading
        // the table threw, with whatever labels were added before the exception.
        spinner.setAdapter(desc_adapter);

        try {
            // A caller can preselect a month by passing a non-null "passmonth" string and the
            // spinner position in "seli". Without extras bundle1 is null, the exception is
            // swallowed and the spinner keeps its default selection.
            Bundle bundle1=getIntent().getExtras();
            if (bundle1.getString("passmonth")!=null){
                int seli=bundle1.getInt("seli");
                spinner.setSelection(seli);
            }
        }

        catch (Exception e)
        {
        }

        try {
            Category_db categoryDb=new Category_db(getApplicationContext());
            SQLiteDatabase sqLiteDatabase=categoryDb.getReadableDatabase();
            // Column 0 of each cursor holds a category name. Blank names are dropped, so they get
            // no chart slot.
            Cursor cursor1=categoryDb.igetListContents(sqLiteDatabase);
            if (cursor1.moveToFirst()){
                do {
                    String string=cursor1.getString(0);
                    if (!(string.equals(""))){
                        incomelist.add(string);
                    }

                }while (cursor1.moveToNext());
            }
            cursor1.close();
            // The same database handle serves both queries, so the helper is closed only after the
            // second cursor.
            Cursor cursor2=categoryDb.egetListContents(sqLiteDatabase);
            if (cursor2.moveToFirst()){
                do {
                    String string=cursor2.getString(0);
                    if (!(string.equals(""))){
                        expenselist.add(string);
                    }

                }while (cursor2.moveToNext());
            }
            cursor2.close();
            categoryDb.close();
        }
        catch (Exception e){
        }
        // Reverses the list: names read as Food, Rent, Fuel become Fuel, Rent, Food. This order
        // decides each category's slot, label and chart in perform. The array is built once, so
        // categories added later are picked up only when the activity is recreated.
        final String[] expensecat=new String[expenselist.size()];
        for (int a=0;a<expenselist.size();a++){
            expensecat[a]=expenselist.get(expenselist.size()-a-1);
        }
        final String[] incomecat=new String[incomelist.size()];
        for (int a=0;a<incomelist.size();a++){
            incomecat[a]=incomelist.get(incomelist.size()-a-1);
        }

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Turns the label back into query values. The contains chain gives the month
                // number, and the text after the first space, with spaces removed, gives the year:
                // "Oct" plus a year yields "10" and that year. Every item holds a space, so
                // indexOf finds one. The placeholder matches no month name and yields month "" and
                // year "month".
                String text = spinner.getItemAtPosition(position).toString();
                String month = "";
                if (text.contains("Jan")) {
                    month = "1";
                } else if (text.contains("Feb")) {
                    month = "2";
                } else if (text.contains("Mar")) {
                    month = "3";
                } else if (text.contains("Apr")) {
                    month = "4";
                } else if (text.contains("May")) {
                    month = "5";
                } else if (text.contains("June")) {
                    month = "6";
                } else if (text.contains("July")) {
                    month = "7";
                } else if (text.contains("Aug")) {
                    month = "8";
                } else if (text.contains("Sep")) {
                    month = "9";
                } else if (text.contains("Oct")) {
                    month = "10";
                } else if (text.contains("Nov")) {
                    month = "11";
                } else if (text.contains("Dec")) {
                    month = "12";
                } else {
                    month = "";
                }
                String year = text.substring(text.indexOf(" "));
                year = year.replaceAll(" ", "");

                // Position 0 is the placeholder, so choosing it leaves the title and charts as
                // they were.
                if (position!=0){
                    actionBar.setTitle("Expense Chart - "+month+"/"+year);
                    // A new helper and readable database per selection. The helper is closed after
                    // perform has drawn the charts and closed its cursor.
                    dbhelperienew dbhelperie =new dbhelperienew(getApplicationContext());
                    SQLiteDatabase sqLiteDatabase=dbhelperie.getReadableDatabase();
                    performaction2(sqLiteDatabase,month,year,expensecat);
                    dbhelperie.close();

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }

        });
    }
    /**
     * Gets the chosen month's rows from a second helper instance, using the database passed in,
     * and closes the cursor once perform has read it, so perform must not keep the cursor.
     */
    public void performaction2(SQLiteDatabase sqLiteDatabase,String month,String year,String[] expensecat){
        dbhelperienew dbhelperie=new dbhelperienew(getApplicationContext());
        Cursor cursor2=dbhelperie.getMonthdetails(month,year,sqLiteDatabase);
        perform(cursor2,expensecat);
        cursor2.close();
    }

    /**
     * Builds pie data from one month's rows. The index of a category in expensecat is its slot in
     * amount, percenarray, newarray and labels.
     */
    public void perform(Cursor cursor2,String[] expensecat){
        ArrayList<Integer>colors=new ArrayList<>();
        // Thirty slice colors. The same list goes to every chart's data set, so slices on
        // different charts can share a color.
        colors.add(Color.parseColor("#66cdaa"));colors.add(Color.parseColor("#ff8c00"));colors.add(Color.parseColor("#00bfff"));colors.add(Color.parseColor("#ff69b4"));
        colors.add(Color.parseColor("#00ffff"));colors.add(Color.parseColor("#9acd32"));colors.add(Color.parseColor("#d1d0ce"));colors.add(Color.parseColor("#bdedff"));
        colors.add(Color.parseColor("#4cc417"));colors.add(Color.parseColor("#5efb6e"));colors.add(Color.parseColor("#edda74"));colors.add(Color.parseColor("#ee9a4d"));
        colors.add(Color.parseColor("#c19a68"));colors.add(Color.parseColor("#f87217"));colors.add(Color.parseColor("#f778a1"));colors.add(Color.parseColor("#e0b0ff"));
        colors.add(Color.parseColor("#ffff00"));colors.add(Color.parseColor("#81d8d0"));colors.add(Color.parseColor("#e0ffff"));colors.add(Color.parseColor("#9cb071"));
        colors.add(Color.parseColor("#ccfbfd"));colors.add(Color.parseColor("#ffebcd"));colors.add(Color.parseColor("#ffcba4"));colors.add(Color.parseColor("#addfff"));
        colors.add(Color.parseColor("#43bfc7"));colors.add(Color.parseColor("#faafba"));colors.add(Color.parseColor("#7fffd4"));colors.add(Color.parseColor("#ff8040"));
        colors.add(Color.parseColor("#fdeef4"));colors.add(Color.parseColor("#ccfb5d"));
        // amount sums money per category slot, percenarray holds each slot's share of the total,
        // and newarray holds the nonzero shares packed to the front. New float arrays are already
        // zero in Java, so the loop below only restates that.
        float amount[]=new float[expensecat.length];float percenarray[]=new float[expensecat.length];float newarray[]=new float[expensecat.length];
        for (int b=0;b<expensecat.length;b++){
            amount[b]=0;  percenarray[b]=0; newarray[b]=0;   }
        // Filled only together with newarray, so slots past the last nonzero share stay null.
        String labels[]=new String[expensecat.length];

        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<PieEntry> entries1 = new ArrayList<>();
        ArrayList<PieEntry> entries2 = new ArrayList<>();
        ArrayList<PieEntry> entries3 = new ArrayList<>();
        ArrayList<PieEntry> entries4 = new ArrayList<>();
        ArrayList<PieEntry> entries5 = new ArrayList<>();
        ArrayList<String> category = new ArrayList<>();

        if(cursor2.moveToFirst()) {
            do {
                // Column 4 holds the row type and column 5 the category name. Only "Expense" rows
                // count; "Category" rows and any other type add nothing.
                String type = cursor2.getString(4);
                if (!(type.equals("Category"))) {
                    if (type.equals("Expense")) {
                        String catxt = cursor2.getString(5);
                        // The amount in column 6 is added to every slot whose name equals the
                        // row's category, so an expense in a category missing from expensecat
                        // never reaches the total. Expense rows of 30 and 10 in one category give
                        // that slot 40.
                        for (int cnt = 0; cnt < expensecat.length; cnt++) {
                            if (catxt.equals(expensecat[cnt])) {
                                double pa = Double.parseDouble(cursor2.getString(6));

                                amount[cnt] = amount[cnt] + (float) pa;
                            }
                        }
                    }
                }
            }
            while (cursor2.moveToNext());
        }

        float totamount=0;
        for (int d=0;d<amount.length;d++){
            totamount=totamount+amount[d];
        }
        // A zero total covers both no matching expense rows and an empty expensecat. The charts
        // then keep whatever they showed before, and only a toast appears.
        if (totamount==0){
            Toast.makeText(this,"No chart data to load",Toast.LENGTH_SHORT).show();
        }
        else {
            // Each share is amount over total times 100. Slots holding 30 and 10 out of 40 give 75
            // and 25, so the shares sum to 100 apart from float rounding.
            for(int e=0;e<amount.length;e++) {
                percenarray[e]=amount[e]/totamount;
                percenarray[e]=percenarray[e]* 100;

            }
            // Moves every nonzero percentage into the first slot still at zero and carries its
            // category name into labels. This packs nonzero values at the front in category order:
            // [0, 40, 0, 60] becomes [40, 60, 0, 0]. A slot counts as free only while it holds
            // zero, and count stops the scan once one slot is filled.
            for (int g = 0; g < newarray.length; g++) {
                if ((!(percenarray[g] == 0))) {
                    int count = 0;
                    for (int h = 0; h < newarray.length; h++) {
                        if (count == 0) {
                            if ((newarray[h] == 0)) {
                                count = count + 1;
                                newarray[h] = percenarray[g];
                                labels[h] = expensecat[g];

                            }
                        }
                    }
                }
            }
            for (int f=0;f<newarray.length;f++){
                if(newarray[f]>0)
                    f=f;
                else if(newarray[f] == 0)
                    f=f;
                else
                    f=f;
            }
            // k is how many of the six charts the slots are spread over: one chart per started
            // group of six categories up to 24, five charts up to 35 and six from 36, as in the
            // other expense reports. A length of 14 gives k=3. A length of zero cannot reach here,
            // because no categories means a zero total and the toast branch.
            int k = 0;
            if (newarray.length >= 36) {
                k = 6;
            } else if (newarray.length > 0 && newarray.length < 7) {
                k = 1;
            } else if (newarray.length >= 7 && newarray.length < 13) {
                k = 2;
            } else if (newarray.length >= 13 && newarray.length < 19) {
                k = 3;
            } else if (newarray.length >= 19 && newarray.length < 25) {
                k = 4;
            } else if (newarray.length >= 25 && newarray.length < 36) {
                k = 5;
            }

            // The charts are filled in order inside one try, so an exception at any step leaves
            // the charts after it unchanged.
            try {
                // Chart n takes the packed slots from length*n/k up to length*(n+1)/k, using
                // integer division. With 12 slots and k of 2, the first chart takes slots 0 to 5
                // and the second 6 to 11. Zero slots are skipped, so the empty tail left by the
                // packing adds no slices.
                for (int e = 0; e < newarray.length / k; e++) {
                    if (!(newarray[e] == 0)) {
                        entries.add(new PieEntry(newarray[e], labels[e]));
                    }
                }
                // Adds every category name again on each chart; nothing in this method reads
                // category afterwards.
                for (int a = 0; a < expensecat.length; a++) {
                    category.add(expensecat[a]);
                }

                // Each chart shows the share numbers as given, since the percentages are already
                // computed. It hides slice labels and lists the category names in a square-form
                // legend to the left.
                PieChart pieChart = (PieChart) findViewById(R.id.expensepie);
                pieChart.setRotationEnabled(true);
                pieChart.setUsePercentValues(false);
                pieChart.setHoleRadius(50);
                pieChart.setTransparentCircleAlpha(0);
                Description description = new Description();
                description.setText("");
                description.setTextSize(13);
                pieChart.setDescription(description);
                pieChart.setCenterText("Exp");
                pieChart.setCenterTextSize(12);
                pieChart.setDrawEntryLabels(false);
                PieDataSet dataSet = new PieDataSet(entries, "");
                dataSet.setSliceSpace(3);
                dataSet.setValueTextSize(13);
                pieChart.setEntryLabelTextSize(13);
                dataSet.setColors(colors);
                Legend legend = pieChart.getLegend();
                legend.setTextSize(11);
                legend.setForm(Legend.LegendForm.SQUARE);
                legend.setFormSize(7);
                legend.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
                legend.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);
                PieData data = new PieData(dataSet);
                pieChart.setData(data);
                // Each selection replays the entry animation; invalidate redraws the chart with
                // the new data.
                pieChart.animateY(1500, Easing.EasingOption.EaseInOutQuad);
                pieChart.invalidate();

                // Second chart: slots from length/k up to 2*length/k. With 12 slots and k of 2
                // these are 6 to 11.
                for (int m = newarray.length / k; m < newarray.length * 2 / k; m++) {
                    if (!(newarray[m] == 0)) {
                        entries1.add(new PieEntry(newarray[m], labels[m]));
                    }
                }
                for (int a = 0; a < expensecat.length; a++) {
                    category.add(expensecat[a]);
                }

                PieChart pieChart1 = (PieChart) findViewById(R.id.expensepie1);
                pieChart1.setRotationEnabled(true);
                pieChart1.setUsePercentValues(false);
                pieChart1.setHoleRadius(50);
                pieChart1.setTransparentCircleAlpha(0);
                Description description1 = new Description();
                description1.setText("");
                description1.setTextSize(13);
                pieChart1.setDescription(description1);
                pieChart1.setCenterText("Exp");
                pieChart1.setCenterTextSize(12);
                pieChart1.setDrawEntryLabels(false);
                PieDataSet dataSet1 = new PieDataSet(entries1, "");
                dataSet1.setSliceSpace(3);
                dataSet1.setValueTextSize(13);
                pieChart1.setEntryLabelTextSize(13);
                dataSet1.setColors(colors);
                Legend legend1 = pieChart1.getLegend();
                legend1.setTextSize(11);
                legend1.setForm(Legend.LegendForm.SQUARE);
                legend1.setFormSize(7);
                legend1.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
                legend1.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);
                PieData data1 = new PieData(dataSet1);
                pieChart1.setData(data1);
                pieChart1.animateY(1500, Easing.EasingOption.EaseInOutQuad);
                pieChart1.invalidate();

                // Third chart: slots from 2*length/k up to 3*length/k. With 36 or more categories
                // k is 6, and each of the six charts gets about a sixth of the slots.
                for (int m = newarray.length * 2 / k; m < newarray.length * 3 / k; m++) {
                    if (!(newarray[m] == 0)) {
                        entries2.add(new PieEntry(newarray[m], labels[m]));
                    }
                }
                for (int a = 0; a < expensecat.length; a++) {
                    category.add(expensecat[a]);
                }

                PieChart pieChart2 = (PieChart) findViewById(R.id.expensepie2);
                pieChart2.setRotationEnabled(true);
                pieChart2.setUsePercentValues(false);
                pieChart2.setHoleRadius(50);
                pieChart2.setTransparentCircleAlpha(0);
                Description description2 = new Description();
                description2.setText("");
                description2.setTextSize(13);
                pieChart2.setDescription(description2);
                pieChart2.setCenterText("Exp");
                pieChart2.setCenterTextSize(12);
                pieChart2.setDrawEntryLabels(false);
                PieDataSet dataSet2 = new PieDataSet(entries2, "");
                dataSet2.setSliceSpace(3);
                dataSet2.setValueTextSize(13);
                pieChart2.setEntryLabelTextSize(13);
                dataSet2.setColors(colors);
                Legend legend2 = pieChart2.getLegend();
                legend2.setTextSize(11);
                legend2.setForm(Legend.LegendForm.SQUARE);
                legend2.setFormSize(7);
                legend2.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
                legend2.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);
                PieData data2 = new PieData(dataSet2);
                pieChart2.setData(data2);
                pieChart2.animateY(1500, Easing.EasingOption.EaseInOutQuad);
                pieChart2.invalidate();

                // Fourth chart: slots from 3*length/k up to 4*length/k. With 36 slots and k of 6
                // these are 18 to 23.
                for (int m = newarray.length * 3 / k; m < newarray.length * 4 / k; m++) {
                    if (!(newarray[m] == 0)) {
                        entries3.add(new PieEntry(newarray[m], labels[m]));
                    }
                }
                for (int a = 0; a < expensecat.length; a++) {
                    category.add(expensecat[a]);
                }

                PieChart pieChart3 = (PieChart) findViewById(R.id.expensepie3);
                pieChart3.setRotationEnabled(true);
                pieChart3.setUsePercentValues(false);
                pieChart3.setHoleRadius(50);
                pieChart3.setTransparentCircleAlpha(0);
                Description description3 = new Description();
                description3.setText("");
                description3.setTextSize(13);
                pieChart3.setDescription(description3);
                pieChart3.setCenterText("Exp");
                pieChart3.setCenterTextSize(12);
                pieChart3.setDrawEntryLabels(false);
                PieDataSet dataSet3 = new PieDataSet(entries3, "");
                dataSet3.setSliceSpace(3);
                dataSet3.setValueTextSize(13);
                pieChart3.setEntryLabelTextSize(13);
                dataSet3.setColors(colors);
                Legend legend3 = pieChart3.getLegend();
                legend3.setTextSize(11);
                legend3.setForm(Legend.LegendForm.SQUARE);
                legend3.setFormSize(7);
                legend3.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
                legend3.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);
                PieData data3 = new PieData(dataSet3);
                pieChart3.setData(data3);
                pieChart3.animateY(1500, Easing.EasingOption.EaseInOutQuad);
                pieChart3.invalidate();

                // Fifth chart: slots from 4*length/k up to 5*length/k. With 36 slots and k of 6
                // these are 24 to 29.
                for (int m = newarray.length * 4 / k; m < newarray.length * 5 / k; m++) {
                    if (!(newarray[m] == 0)) {
                        entries4.add(new PieEntry(newarray[m], labels[m]));
                    }
                }
                for (int a = 0; a < expensecat.length; a++) {
                    category.add(expensecat[a]);
                }

                PieChart pieChart4 = (PieChart) findViewById(R.id.expensepie4);
                pieChart4.setRotationEnabled(true);
                pieChart4.setUsePercentValues(false);
                pieChart4.setHoleRadius(50);
                pieChart4.setTransparentCircleAlpha(0);
                Description description4 = new Description();
                description4.setText("");
                description4.setTextSize(13);
                pieChart4.setDescription(description4);
                pieChart4.setCenterText("Exp");
                pieChart4.setCenterTextSize(12);
                pieChart4.setDrawEntryLabels(false);
                PieDataSet dataSet4 = new PieDataSet(entries4, "");
                dataSet4.setSliceSpace(3);
                dataSet4.setValueTextSize(13);
                pieChart4.setEntryLabelTextSize(13);
                dataSet4.setColors(colors);
                Legend legend4 = pieChart4.getLegend();
                legend4.setTextSize(11);
                legend4.setForm(Legend.LegendForm.SQUARE);
                legend4.setFormSize(7);
                legend4.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
                legend4.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);
                PieData data4 = new PieData(dataSet4);
                pieChart4.setData(data4);
                pieChart4.animateY(1500, Easing.EasingOption.EaseInOutQuad);
                pieChart4.invalidate();

                // The last chart runs to the end of the array instead of a computed bound; with k
                // of 6 the end is the same as 6*length/6.
                for (int m = newarray.length * 5 / k; m < newarray.length; m++) {
                    if (!(newarray[m] == 0)) {
                        entries5.add(new PieEntry(newarray[m], labels[m]));
                    }
                }
                for (int a = 0; a < expensecat.length; a++) {
                    category.add(expensecat[a]);
                }

                PieChart pieChart5 = (PieChart) findViewById(R.id.expensepie5);
                pieChart5.setRotationEnabled(true);
                pieChart5.setUsePercentValues(false);
                pieChart5.setHoleRadius(50);
                pieChart5.setTransparentCircleAlpha(0);
                Description description5 = new Description();
                description5.setText("");
                description5.setTextSize(13);
                pieChart5.setDescription(description5);
                pieChart5.setCenterText("Exp");
                pieChart5.setCenterTextSize(12);
                pieChart5.setDrawEntryLabels(false);
                PieDataSet dataSet5 = new PieDataSet(entries5, "");
                dataSet5.setSliceSpace(3);
                dataSet5.setValueTextSize(13);
                pieChart5.setEntryLabelTextSize(13);
                dataSet5.setColors(colors);
                Legend legend5 = pieChart5.getLegend();
                legend5.setTextSize(11);
                legend5.setForm(Legend.LegendForm.SQUARE);
                legend5.setFormSize(7);
                legend5.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
                legend5.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);

                PieData data5 = new PieData(dataSet5);
                pieChart5.setData(data5);
                pieChart5.animateY(1500, Easing.EasingOption.EaseInOutQuad);
                pieChart5.invalidate();
            } catch (Exception e) {
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.withoutmode1,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // home1 opens MainActivity, and info shows the chartinfo dialog under the tag
        // "chartinfos". Any other id, such as the up arrow enabled in onCreate, goes through
        // onBackPressed.
        int id=item.getItemId();
        if (id==R.id.home1){
            Intent intent=new Intent(this,MainActivity.class);
            startActivity(intent);
        }
        else if (id==R.id.info){
            chartinfo chartinfo=new chartinfo();
            chartinfo.show(getSupportFragmentManager(),"chartinfos");
        }
        else {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Overrides Back without calling super, so this activity is not finished; Reports is started
     * on top of it instead.
     */
    public void onBackPressed() {
        Intent intent5=new Intent(this,Reports.class);
        startActivity(intent5);
    }

    protected void onDestroy() {
        super.onDestroy();
        // Asks the runtime for a garbage collection after the activity is torn down. The call is
        // only a request.
        Runtime.getRuntime().gc();
    }
}
