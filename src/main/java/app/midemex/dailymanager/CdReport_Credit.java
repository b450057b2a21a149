/*
 * Shows how one account's credit amounts split across credit categories, as up to four pie charts.
 * onCreate takes the account name from the launching intent and reads category names from
 * Category_db. It reverses those names and hands them, with the account name, to performaction.
 * performaction fetches the account's rows from CDdbHelpernew and passes the cursor to perform.
 * perform sums the amounts per matching category, turns the sums into percentages, packs the
 * non-zero ones to the front and spreads them over the chart views, while the menu and back key
 * route to MainActivity, CdReports or an info dialog.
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
import android.widget.ArrayAdapter;
import android.widget.ListView;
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

public class CdReport_Credit extends AppCompatActivity {
    /**
     * Opened in onCreate and closed in onDestroy; both database handles below come from it.
     */
    CDdbHelpernew databaseHelper;
    SQLiteDatabase sqLiteDatabase;
    SQLiteDatabase sqLiteDatabase1;
    Spinner namespinner;
    ArrayAdapter<String> adapt1;
    ArrayAdapter<String> adapt;
    /**
     * Category names from column 0 of Category_db.getListcd, with empty strings skipped; after
     * reversal these are the names perform charts.
     */
    List<String> incomelist = new ArrayList<>();
    /**
     * Names from column 1 of the same query, also with empty strings skipped; onCreate reverses
     * them but does not pass them to perform.
     */
    List<String> expenselist = new ArrayList<>();
    String name;
    Spinner spy1;
    String xc;
    String mon;
    String ver;
    Desc_dapater desc_adapter;    String dbfina, cdfina;

    ListView listView;

    PieChart pieChart, pieChart1, pieChart2, pieChart3, pieChart4, pieChart5;
    /**
     * One entry list per chart view; perform clears only xentry, and the other three are only
     * appended to.
     */
    ArrayList<PieEntry> xentry = new ArrayList<>();
    ArrayList<PieEntry> xentry1 = new ArrayList<>();
    ArrayList<PieEntry> xentry2 = new ArrayList<>();
    ArrayList<PieEntry> xentry3 = new ArrayList<>();
    ArrayList<PieEntry> xentry4 = new ArrayList<>();
    ArrayList<PieEntry> xentry5 = new ArrayList<>();
    /**
     * perform appends one full copy of the category names for each chart it builds.
     */
    ArrayList<String> yentry = new ArrayList<>();
    PieDataSet pieDataSet, pieDataSet1, pieDataSet2, pieDataSet3, pieDataSet4, pieDataSet5;
    PieData pieData, pieData1, pieData2, pieData3, pieData4, pieData5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cd_report__credit);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        databaseHelper = new CDdbHelpernew(this);
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        sqLiteDatabase1 = databaseHelper.getReadableDatabase();
        // If there are no extras, getExtras() yields null and the call below throws. The empty
        // catch then leaves name null and the title unchanged. "namespi" is read only when a
        // "cdcredit" extra is also present.
        try {
            Bundle intentData = getIntent().getExtras();
            if (intentData.getString("cdcredit") != null) {
                name = intentData.getString("namespi");
                ab.setTitle(name);
            }

        } catch (Exception e) {
        }

        // An exception while reading categories is swallowed, so the lists keep whatever rows were
        // read before it.
        try {
            Category_db catego = new Category_db(getApplicationContext());
            SQLiteDatabase sq = catego.getReadableDatabase();
            // The same query runs twice, first to read column 0 and then column 1.
            Cursor cr1 = catego.getListcd(sq);
            if (cr1.moveToFirst()) {
                do {
                    String data = cr1.getString(0);
                    if (!data.equals("")) {
                        String y = data;
                        incomelist.add(y);
                    }

                } while (cr1.moveToNext());
            }
            cr1.close();
            Cursor cr2 = catego.getListcd(sq);
            if (cr2.moveToFirst()) {
                do {
                    String data = cr2.getString(1);
                    if (!data.equals("")) {
                        String y = data;
                        expenselist.add(y);

                    }

                } while (cr2.moveToNext());
            }
            cr2.close();
            catego.close();
        } catch (Exception ae){

        }
        // Both arrays hold their list in reverse, last row first: rows A, B, C give {C, B, A}.
        // This order decides which slot each percentage lands in, and so which chart shows it.
        String[] expenseitem1 = new String[expenselist.size()];
        for (int i = 0; i < expenselist.size(); i++) {
            expenseitem1[i] = expenselist.get(expenselist.size() - i - 1);
        }
        String[] incomelist1 = new String[incomelist.size()];
        for (int i = 0; i < incomelist.size(); i++) {
            incomelist1[i] = incomelist.get(incomelist.size() - i - 1);
        }


        // name is still null here when the intent carried no extras.
        performaction(sqLiteDatabase1, incomelist1, name);
    }

    /**
     * Closes the cursor once perform has read it, so perform must not keep the cursor for later
     * use.
     */
    public void performaction(SQLiteDatabase sq, String[] item1, String name) {
        Cursor cr = databaseHelper.getListContents(name, sq);
        perform(cr, item1);
        cr.close();
    }

    public void perform(Cursor cr, String[] y) {
        xentry.clear();

        // Thirty fixed colors that each chart's data set applies to its slices in list order, so
        // every chart starts again at the first color.
        ArrayList<Integer> color = new ArrayList<>();

        color.add(Color.parseColor("#66cdaa"));
        color.add(Color.parseColor("#ff8c00"));
        color.add(Color.parseColor("#00bfff"));
        color.add(Color.parseColor("#ff69b4"));
        color.add(Color.parseColor("#00ffff"));
        color.add(Color.parseColor("#9acd32"));
        color.add(Color.parseColor("#d1d0ce"));
        color.add(Color.parseColor("#bdedff"));
        color.add(Color.parseColor("#4cc417"));
        color.add(Color.parseColor("#5efb6e"));
        color.add(Color.parseColor("#edda74"));
        color.add(Color.parseColor("#ee9a4d"));
        color.add(Color.parseColor("#c19a68"));
        color.add(Color.parseColor("#f87217"));
        color.add(Color.parseColor("#f778a1"));
        color.add(Color.parseColor("#e0b0ff"));
        color.add(Color.parseColor("#ffff00"));
        color.add(Color.parseColor("#81d8d0"));
        color.add(Color.parseColor("#e0ffff"));
        color.add(Color.parseColor("#9cb071"));
        color.add(Color.parseColor("#ccfbfd"));
        color.add(Color.parseColor("#ffebcd"));
        color.add(Color.parseColor("#ffcba4"));
        color.add(Color.parseColor("#addfff"));
        color.add(Color.parseColor("#43bfc7"));
        color.add(Color.parseColor("#faafba"));
        color.add(Color.parseColor("#7fffd4"));
        color.add(Color.parseColor("#ff8040"));
        color.add(Color.parseColor("#fdeef4"));
        color.add(Color.parseColor("#ccfb5d"));

        // ar holds summed amounts, expario each category's percentage and with the packed
        // percentages; all three line up index for index with y.
        float[] ar = new float[y.length];
        float[] with = new float[y.length];
        float[] expario = new float[y.length];
        for (int i = 0; i < y.length; i++) {
            ar[i] = 0;
            with[i] = 0;
            expario[i] = 0;
        }

        // Labels for the packed slots in with; slots that get no share stay null.
        String[] items = new String[y.length];
        if (cr.moveToFirst()) {
            do {
                String res = cr.getString(5);
                // Column 5 is the row's category. A row counts only if it is "Credit" or starts
                // with "C - ", and it must also equal a name in y exactly. If y holds the same
                // name twice, the amount is added at both indices. Column 6 must hold text that
                // parseDouble accepts.
                if (!res.equals("Category")) {

                    if (res.equals("Credit")||(res.startsWith("C - "))) {

                        String t = cr.getString(5);
                        for (int i = 0; i < y.length; i++) {
                            if (t.equals(y[i])) {
                                String e = cr.getString(6);
                                double ep = Double.parseDouble(e);
                                ar[i] += (float) ep;
                            }
                        }
                    }
                }
            } while (cr.moveToNext());
        }
        // With no matching rows or no categories, total stays 0 and no chart is set up.
        float total = 0;
        for (int i = 0; i < ar.length; i++) {
            total += ar[i];
        }
        if (total != 0) {

            // Example: y = {"C - Rent", "C - Food", "Credit"} with sums 30, 0 and 10 gives a total
            // of 40 and percentages 75, 0 and 25.
            for (int i = 0; i < ar.length; i++) {
                expario[i] = ar[i] / total;
                expario[i] = expario[i] * 100;
            }
            // Pack the non-zero percentages into the first free slots
            for (int i = 0; i < expario.length; i++) {
                // Each non-zero share goes into the first slot of with that is still 0, and count
                // stops it after one placement. In the example, 75 goes to slot 0 and 25 to slot
                // 1, giving items {"C - Rent", "Credit", null}, so shares keep their order.
                if (expario[i] != 0) {
                    int count = 0;
                    for (int j = 0; j < expario.length; j++) {
                        if (count == 0) {
                            if (with[j] == 0) {
                                with[j] = expario[i];
                                items[j] = y[i];
                                count++;
                            }
                        }

                    }
                }
            }
            for (int i = 0; i < with.length; i++) {
                if (with[i] == 0) {
                }
            }
            // Number of charts the entries are split across
            int chartCount = 0;
            // chartCount depends on the number of categories, not on how many shares are non-zero. A
            // length of 0 cannot reach here, because a non-zero total needs at least one category.
            if (with.length >= 16) {
                chartCount = 4;
            } else if (with.length > 0 && with.length < 5) {
                chartCount = 1;
            } else if (with.length >= 5 && with.length < 9) {
                chartCount = 2;
            } else if (with.length >= 9 && with.length < 16) {
                chartCount = 3;
            }


            // Any exception while filling or drawing the charts is swallowed, and charts already
            // set up before it stay as drawn.
            try {
                // Chart k takes indices length*k/chartCount up to length*(k+1)/chartCount. With 17 categories
                // and chartCount = 4, that gives [0,4), [4,8), [8,12), [12,17). Zero slots are skipped,
                // so after packing, the later charts can be empty.
                for (int i = 0; i < with.length / chartCount; i++) {

                    // A zero slot gives no slice, so a chart whose range holds only empty slots
                    // gets an empty data set.
                    if (with[i] != 0) {

                        xentry.add(new PieEntry(with[i], items[i]));
                    }


                }
                for (int i = 0; i < y.length; i++) {
                    yentry.add(y[i]);
                }
                pieChart = (PieChart) findViewById(R.id.expensepie);
                pieChart.setRotationEnabled(true);
                // The values are already percentages from expario, so the chart's own percent
                // conversion stays off and slices show the numbers as computed.
                pieChart.setUsePercentValues(false);

                pieChart.setHoleRadius(50f);
                // An alpha of 0 makes the translucent ring around the hole invisible.
                pieChart.setTransparentCircleAlpha(0);

                Description description = new Description();
                // An empty text keeps the chart's description blank.
                description.setText("");
                description.setTextSize(13f);
                pieChart.setDescription(description);
                pieChart.setCenterText("Cre");
                pieChart.setCenterTextSize(12f);

                // Slice labels are hidden, so category names from items appear only in the legend.
                pieChart.setDrawEntryLabels(false);

                pieDataSet = new PieDataSet(xentry, "");

                pieDataSet.setSliceSpace(3f);
                pieDataSet.setValueTextSize(13f);
                pieChart.setEntryLabelTextSize(13f);

                pieDataSet.setColors(color);

                //Legend - item description

                Legend legend = pieChart.getLegend();
                legend.setTextSize(11f);
                legend.setForm(Legend.LegendForm.SQUARE);
                legend.setFormSize(7f);
                legend.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
                legend.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);

                // The data set is wrapped, attached, animated over 1500 ms and the view
                // invalidated so it redraws with the new slices.
                pieData = new PieData(pieDataSet);
                pieChart.setData(pieData);
                pieChart.animateY(1500, Easing.EasingOption.EaseInOutQuad);
                pieChart.invalidate();




                // Second range of slots, from length/chartCount up to 2*length/chartCount, drawn
                // on expensepie1 with the same settings as the first chart.
                for (int i = with.length / chartCount; i < with.length * 2 / chartCount; i++) {

                    if (with[i] != 0) {

                        xentry1.add(new PieEntry(with[i], items[i]));
                    }


                }
                for (int i = 0; i < y.length; i++) {
                    yentry.add(y[i]);
                }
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

                pieDataSet1.setColors(color);

                //Legend - item description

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

                // Third range of slots, drawn on expensepie2 with the same settings.
                for (int i = with.length * 2 / chartCount; i < with.length * 3/ chartCount; i++) {

                    if (with[i] != 0) {

                        xentry2.add(new PieEntry(with[i], items[i]));
                    }


                }
                for (int i = 0; i < y.length; i++) {
                    yentry.add(y[i]);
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

                pieDataSet2.setColors(color);

                //Legend - item description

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

                // Fourth range, up to length*4/chartCount, drawn on expensepie3; with chartCount 4
                // this range ends at the array's end.
                for (int i = with.length * 3/ chartCount; i < with.length * 4/ chartCount; i++) {

                    if (with[i] != 0) {

                        xentry3.add(new PieEntry(with[i], items[i]));
                    }


                }
                for (int i = 0; i < y.length; i++) {
                    yentry.add(y[i]);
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

                pieDataSet3.setColors(color);

                //Legend - item description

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
        }
    }

@Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflates the withoutmode1 menu, whose home1 and info items are handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.withoutmode1, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // home1 opens MainActivity, info shows a dialog, and any other item, such as the up arrow
        // enabled in onCreate, goes to onBackPressed.
        if(id==R.id.home1){
            Intent q=new Intent(this, MainActivity.class);
            q.putExtra("yq","yq");
            // This uses the same key as the line above, so the int 1 replaces the string as the
            // "yq" extra.
            q.putExtra("yq",1);

            startActivity(q);

        }
        else if(id==R.id.info){
            // Shows the chartinfo dialog fragment under the tag "chartinfos".
            new chartinfo().show(getSupportFragmentManager(), "chartinfos");
        }
        else
        onBackPressed();


        return super.onOptionsItemSelected(item);
    }



    @Override
    public void onBackPressed() {
        // super is not called, so this activity is not finished; a new CdReports starts on top
        // with "sw" and the current name under "slee".
        Intent q=new Intent(CdReport_Credit.this,CdReports.class);
        q.putExtra("sw","sw");
        q.putExtra("slee",name);
        startActivity(q);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the helper opened in onCreate, then asks the runtime to run garbage collection.
        databaseHelper.close();
        Runtime.getRuntime().gc();
    }
}
