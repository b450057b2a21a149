/*
 * Shows what share of a named list's total is credit and what share is debit, as a two-slice pie
 * chart. onCreate reads the list's rows through CDdbHelpernew, sums the amount column into credit
 * and debit totals, turns them into percentages and builds the chart. The array, name and
 * parcelable received in the intent are kept in fields so onBackPressed can pass them back to
 * CDlistView. onDestroy closes the helper opened in onCreate.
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

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;

public class cdpiechart extends AppCompatActivity {
    CDdbHelpernew databaseHelper;
    String name,cdfina,dbfina;
    String array[]=new String[5];
    private String cd[] = {"Credit","Debit"};
    Parcelable par;
    SQLiteDatabase sqLiteDatabase,readableDatabase;
    /**
     * Holds the credit percentage at index 0 and the debit percentage at index 1.
     */
    float value[] = {0,0};
    PieDataSet pieDataSet;
    PieData pieData;
    PieChart pieChart;
    ArrayList<PieEntry> xentry = new ArrayList<>();
    ArrayList<String> yentry = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cdpiechart);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        databaseHelper = new CDdbHelpernew(this);
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        readableDatabase = databaseHelper.getReadableDatabase();
        try {
            Bundle extrass = getIntent().getExtras();
            // Work runs only when the "pie" extra is present, while the list name is read from
            // "cdpie". If there are no extras, the exception is swallowed by the catch below and
            // no chart is drawn.
            if (extrass.getString("pie") != null) {
                name = extrass.getString("cdpie");
                actionBar.setTitle(name);
                array = extrass.getStringArray("cdarray");
                par = extrass.getParcelable("cdacn1");
                Cursor csr = databaseHelper.getListContents(name, readableDatabase);
                double x = 0, y = 0, gx = 0, gy = 0;
                String ty = "0", tx = "0";
                if (csr.moveToFirst()) {
                    do {
                        String cat = csr.getString(5);
                        // Column 5 holds the category and column 6 the amount. Rows whose category
                        // is exactly "Category" are skipped. A category of "Credit", or one
                        // containing "C - ", counts as credit, and any other counts as debit. For
                        // example, rows (Credit, 100) and (Food, 50) give x = 100 and y = 50.
                        if (!cat.equals("Category")) {
                            if (cat.equals("Credit") || cat.contains("C - ")) {
                                gx = Double.parseDouble(csr.getString(6));
                                x += gx;
                                tx = Double.toString(x);
                            } else {
                                gy = Double.parseDouble(csr.getString(6));
                                y += gy;
                                ty = Double.toString(y);
                            }
                        }
                    } while (csr.moveToNext());
                }
                csr.close();
                // tx and ty start as "0", so a side with no rows parses to zero.
                double total_x = Double.parseDouble(tx);
                double total_y = Double.parseDouble(ty);
                double total_z = total_x + total_y;
                // With totals 100 and 50, total_z is 150, giving 66.67 for credit and 33.33 for
                // debit. If both totals are zero this yields NaN, but the chart below is only
                // built when one of them is nonzero.
                value[0] = (float) (total_x / total_z * 100);
                value[1] = (float) (total_y / total_z * 100);
                int ii = 0;
                int tot = value.length;
                // Adds one entry per value in index order, so credit comes first and debit second.
                // The colour list below depends on this order.
                do {
                    if (ii == 0) {
                        xentry.add(new PieEntry(value[ii], "Credit"));
                    } else {
                        xentry.add(new PieEntry(value[ii], "Debit"));
                    }
                    ii++;
                } while (ii < tot);
                for (ii = 0; ii < cd.length; ii++) {
                    yentry.add(cd[ii]);
                }

            if(total_x !=0 || total_y != 0) {
                pieChart = findViewById(R.id.cdpie);
                pieChart.setRotationEnabled(true);
                // The entries already hold percentages, so the library's own percent conversion
                // stays off.
                pieChart.setUsePercentValues(false);
                pieChart.setHoleRadius(50f);
                pieChart.setTransparentCircleAlpha(0);
                Description description = new Description();
                description.setText("Credit Debit ( in Percentage )");
                description.setTextSize(13);
                pieChart.setDescription(description);
                // Names longer than 15 characters are cut to their first three quarters. A
                // 20-character name, for example, shows its first 15 characters.
                if (name.length() <= 15) {
                    pieChart.setCenterText(name);
                } else {
                    String eg = name.substring(0,name.length()*3/4);
                    pieChart.setCenterText(eg);
                }
                pieChart.setCenterTextSize(12);
                pieChart.setDrawEntryLabels(true);
                pieDataSet = new PieDataSet(xentry, "");
                pieDataSet.setSliceSpace(2f);
                pieDataSet.setValueTextSize(15);
                pieChart.setEntryLabelTextSize(13);
                ArrayList<Integer> color = new ArrayList<>();
                // Colours are applied in entry order, so the first is credit and the second is
                // debit.
                color.add(Color.parseColor("#66cdaa"));
                color.add(Color.parseColor("#ff8c00"));
                pieDataSet.setColors(color);
                Legend legend = pieChart.getLegend();
                legend.setTextSize(13);
                legend.setForm(Legend.LegendForm.SQUARE);
                legend.setFormSize(9);
                legend.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
                legend.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);
                pieData = new PieData(pieDataSet);
                pieChart.setData(pieData);
                pieChart.animateY(1500, Easing.EasingOption.EaseInOutQuad);
                pieChart.invalidate();
               }
            }
        }catch (Exception e){

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the helper releases the writable and readable handles obtained in onCreate.
        databaseHelper.close();
        Runtime.getRuntime().gc();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so this screen is not finished here. CDlistView gets the same
        // array, name and parcelable this screen received, plus a "hijan4" marker.
        Intent intent = new Intent(getApplicationContext(), CDlistView.class);
        intent.putExtra("hijan4","hi");
        intent.putExtra("cdarray",array);
        intent.putExtra("nameg",name);
        intent.putExtra("cdacn1",par);
        startActivity(intent);
    }
}
