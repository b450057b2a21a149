/*
 * Shows, for one chosen account, how its debit amounts split across categories, as percentage
 * slices spread over up to six pie charts, and opens other report screens. onCreate loads category
 * names from Category_db and account names from CDdbHelpernew into two spinners. Choosing an
 * account calls performaction, which queries that account's rows and passes the cursor to perform;
 * perform sums amounts per category, turns them into percentages of the total, packs the non-zero
 * ones to the front and splits them across the charts. Picking any report type other than the
 * first starts a separate activity with the selected account name, and back or home starts
 * MainActivity.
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
 * Activity whose chart fields are rebuilt on every account choice; the six entry lists, data sets
 * and charts are indexed in parallel, chart k using xentry list k and expensepie view k.
 */
public class CdReports extends AppCompatActivity{
    /**
     * One slice list per chart; perform clears all six before refilling, so choosing another
     * account replaces the slices instead of adding to them.
     */
    ArrayList<PieEntry> xentry = new ArrayList<>();
    ArrayList<PieEntry> xentry1 = new ArrayList<>();
    ArrayList<PieEntry> xentry2 = new ArrayList<>();
    ArrayList<PieEntry> xentry3 = new ArrayList<>();
    ArrayList<PieEntry> xentry4 = new ArrayList<>();
    ArrayList<PieEntry> xentry5 = new ArrayList<>();

    ArrayList<String> yentry = new ArrayList<>();
    /**
     * Filled in onCreate from column 0 (incomelist) and column 1 (expenselist) of the Category_db
     * rows, skipping empty strings; expenselist, reversed into cd, is the category set perform
     * sums over.
     */
    List<String> incomelist = new ArrayList<>();
    List<String> expenselist = new ArrayList<>();
    /**
     * adapt backs the report-type spinner spy1.
     */
    ArrayAdapter<String> adapt,adapt1;
    PieDataSet pieDataSet,pieDataSet1,pieDataSet2,pieDataSet3,pieDataSet4,pieDataSet5;
    PieData pieData,pieData1,pieData2,pieData3,pieData4,pieData5;
    Spinner namespinner;
    PieChart pieChart,pieChart1,pieChart2,pieChart3,pieChart4,pieChart5;
    /**
     * Opened in onCreate, queried by performaction on every account choice and closed in
     * onDestroy.
     */
    CDdbHelpernew databaseHelper;
    /**
     * sqLiteDatabase1 is the handle passed to performaction whenever an account is selected.
     */
    SQLiteDatabase sqLiteDatabase,sqLiteDatabase1;
    Desc_dapater desc_adapter;
    ListView listView;
    String ver;
    Spinner spy1;
    String mon,accountName,dbfina,xc,cdfina;
    /**
     * Order matters here: the category lists must be filled before cd is built, since cd is sized
     * from expenselist, and the listeners are attached only after both adapters and the initial
     * selections are set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cd_reports);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        databaseHelper = new CDdbHelpernew(this);
        sqLiteDatabase = databaseHelper.getWritableDatabase();
        sqLiteDatabase1 = databaseHelper.getReadableDatabase();
        // Any failure while loading categories is swallowed, leaving the lists empty or partly
        // filled; an empty cd makes perform's total zero, so the charts are cleared rather than
        // drawn.
        try {
            Category_db dbhrl = new Category_db(getApplicationContext());
            SQLiteDatabase dbhsql = dbhrl.getReadableDatabase();
            Cursor cursor = dbhrl.getListcd(dbhsql);
            // moveToFirst returns false when the query has no rows, which skips the do-while
            // entirely.
            if (cursor.moveToFirst()) {
                do {
                    String val = cursor.getString(0);
                    if(!(val.equals(""))){

                        incomelist.add(val);
                    }
                } while (cursor.moveToNext());

            }
            cursor.close();

            // The same query runs a second time to read column 1, so a row whose column 0 is empty
            // can still give a name to expenselist, and the reverse.
            Cursor cursor1 = dbhrl.getListcd(dbhsql);
            if (cursor1.moveToFirst()) {
                do {
                    String val = cursor1.getString(1);
                    if(!(val.equals(""))){
                        expenselist.add(val);
                    }
                } while (cursor1.moveToNext());

            }
            cursor1.close();
            dbhrl.close();
        }catch (Exception e){

        }
        // categories in reverse order of storage
        final String[] cd = new String[expenselist.size()];
        // Example: expenselist [Food, Rent, Fuel] gives cd [Fuel, Rent, Food]; at i = 0 the index
        // read is 3 - 0 - 1 = 2.
        for(int i =0;i<expenselist.size();i++){

            cd[i] = expenselist.get(expenselist.size()-i-1);
        }
        final String[] cd1 = new String[incomelist.size()];
        for(int i =0;i<incomelist.size();i++){

            cd1[i] = incomelist.get(incomelist.size()-i-1);
        }
        // Position 0 of this spinner is the "Select Account" prompt; every later position is an
        // account name.
        namespinner = (Spinner) findViewById(R.id.namespinner);



        spy1 = (Spinner) findViewById(R.id.spy1);
        // Seven report types; position 0 is the chart drawn on this screen, and positions 1 to 6
        // each open another activity from the spy1 listener.
        String[] arry = {"Deb Category (%)","Cre Category ( % )","Deb Category ( % ) - Month wise","Cre Category ( % ) - Month wise","Deb Category ( % ) - Year wise","Cre Category ( % ) - Year wise","Credit Debit Compare"};
        adapt = new ArrayAdapter<String>(CdReports.this, android.R.layout.simple_spinner_dropdown_item, arry);
        spy1.setAdapter(adapt);
        // Starting at 0 means the spinner's first selection callback matches no branch of the
        // listener, so no other report opens on entry.
        spy1.setSelection(0);

        // The prompt is added before any account so it sits at position 0, which the namespinner
        // listener treats as no choice.
        desc_adapter = new Desc_dapater(this,R.layout.support_simple_spinner_dropdown_item);
        try {
            desc_adapter.add("Select Account");
            desc_adapter.notifyDataSetChanged();
        }catch (Exception e){

        }
        try{
            // A separate helper is opened just for the account list and closed below, independent
            // of databaseHelper.
            CDdbHelpernew wh = new CDdbHelpernew(CdReports.this);
            SQLiteDatabase rb = wh.getReadableDatabase();

            // Column 1 of each row, stored in accountName, is the account name shown in the spinner. val
            // holds the previous row's name, so a run of equal consecutive names is handled once.
            // The adapter scan below also catches repeats that are not consecutive.
            Cursor cs = wh.getListContents2(rb);
            String val="0";
            if(cs.moveToFirst()){
                // The spinner is shown only when the account query returns at least one row.
                namespinner.setVisibility(View.VISIBLE);
                do{

                    accountName = cs.getString(1);
                    // count1 counts adapter entries equal to this row's name; any non-zero count
                    // means the name is already listed and is not added again.
                    int count1 =0;
                    if(!(val.equals(accountName))) {
                        // skip account names already in the adapter
                        for (int i = 0; i < desc_adapter.getCount(); i++) {

                            // A null adapter item makes equals throw; the catch skips that item
                            // without counting it.
                            try {
                                if (desc_adapter.getItem(i).equals(accountName)) {
                                    count1 = count1 + 1;
                                }
                            } catch (NullPointerException npe) {

                            }

                        }


                        if(count1==0) {
                            // The adapter can be empty here only if the earlier prompt add failed;
                            // the prompt is then inserted in place of this row's name, and
                            // accountName is set to it so val tracks the prompt.
                            if(desc_adapter.getCount() == 0){
                                desc_adapter.add("Select Account");
                                desc_adapter.notifyDataSetChanged();
                                accountName = "Select Account";
                            }else {
                                // A row whose name is exactly "Name" is never listed.
                                if(!(accountName.equals("Name"))) {
                                    desc_adapter.add(accountName);
                                    desc_adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                    // val is updated on every row, including skipped ones, so the next row is
                    // compared with this one.
                    val = accountName;

                }while(cs.moveToNext());
                cs.close();
            }else {
                // With no account rows the spinner is hidden, though its adapter still holds the
                // prompt.
                namespinner.setVisibility(View.INVISIBLE);
                cs.close();

            }
            rb.close();
            wh.close();
        }catch(Exception e){

        }
        // The adapter is attached only after it is fully filled, so the spinner starts with the
        // complete list.
        namespinner.setAdapter(desc_adapter);
        try {
            // "sw" only signals that a preselection was requested and "slee" names the account to
            // select; with no extras getExtras returns null, the getString call throws, and the
            // catch falls back to the prompt at position 0.
            Bundle extra = getIntent().getExtras();
            String name = extra.getString("sw");
            if(name != null){
                String selectedName = extra.getString("slee");
                // ArrayAdapter.getPosition returns -1 when the name is not in the list, for
                // example an account removed since the caller sent it; the prompt is then selected
                // instead.
                int pos = desc_adapter.getPosition(selectedName);
                if(pos != -1) {
                    int spe = desc_adapter.getPosition(selectedName);
                    namespinner.setSelection(spe);
                }else {
                    namespinner.setSelection(0);
                }
            }
        }catch (Exception E){
            namespinner.setSelection(0);
        }
        namespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the prompt, so it only shows a toast and leaves the charts as they
                // are.
                if(!(position == 0)){
                    // cd is passed as the category order, so slices and legend entries follow the
                    // reversed stored order; the chosen account name also becomes the action bar
                    // title.
                    performaction(sqLiteDatabase1,cd,namespinner.getItemAtPosition(position).toString());
                    actionBar.setTitle(namespinner.getItemAtPosition(position).toString());

                }else{
                    Toast.makeText(getApplicationContext(),"Select an account",Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spy1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Each branch sends a fixed marker under a key specific to the target screen, plus
                // the current account under "namespi"; if no account has been picked, the prompt
                // text itself is sent as that name.
                if(position == 1){
                    Intent intent = new Intent(getApplicationContext(),CdReport_Credit.class);
                    intent.putExtra("cdcredit","verify334");
                    intent.putExtra("namespi",namespinner.getSelectedItem().toString());
                    startActivity(intent);

                }else if(position == 2){
                    Intent intent = new Intent(getApplicationContext(),cdreport_month1.class);
                    intent.putExtra("cdmon1","verify334");
                    intent.putExtra("namespi",namespinner.getSelectedItem().toString());
                    startActivity(intent);
                } else if(position == 3){
                    Intent intent = new Intent(getApplicationContext(),cdreport_mon2.class);
                    intent.putExtra("cdmon2","verify334");
                    intent.putExtra("namespi",namespinner.getSelectedItem().toString());
                    startActivity(intent);
                }else if(position == 4){
                    Intent intent = new Intent(getApplicationContext(),cdreport_yr1.class);
                    intent.putExtra("cdyr1","verify334");
                    intent.putExtra("namespi",namespinner.getSelectedItem().toString());
                    startActivity(intent);

                }else if(position == 5){
                    Intent intent = new Intent(getApplicationContext(),cdreport_yr2.class);
                    intent.putExtra("cdyr2","verify334");
                    intent.putExtra("namespi",namespinner.getSelectedItem().toString());
                    startActivity(intent);

                }else if(position == 6){
                    Intent intent = new Intent(getApplicationContext(),cdbarmonth.class);
                    intent.putExtra("cdbarr","verify334");
                    intent.putExtra("namespi",namespinner.getSelectedItem().toString());
                    startActivity(intent);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }
    /**
     * Runs the per-account query on the given database and hands the cursor to perform, closing it
     * after perform returns normally.
     */
    public void performaction(SQLiteDatabase sql,String[] arr,String na){

        Cursor cursor = databaseHelper.getListContents(na,sql);
        perform(cursor,arr);
        cursor.close();

    }

    /**
     * Reads column 5 as the category and column 6 as the amount of each row, then draws the
     * percentages. Rows whose category matches no cd entry add nothing, and a zero total clears
     * all six charts.
     */
    public void perform(Cursor cursor,String[] cd) {
        xentry.clear();
        xentry1.clear();
        xentry2.clear();
        xentry3.clear();
        xentry4.clear();
        xentry5.clear();
        // The same 30-color list goes to every data set, so the first slice of each chart takes
        // the first color, the second slice the second, and so on.
        ArrayList<Integer> colorclass = new ArrayList<>();
        colorclass.add(Color.parseColor("#66cdaa"));
        colorclass.add(Color.parseColor("#ff8c00"));
        colorclass.add(Color.parseColor("#00bfff"));
        colorclass.add(Color.parseColor("#ff69b4"));
        colorclass.add(Color.parseColor("#00ffff"));
        colorclass.add(Color.parseColor("#9acd32"));
        colorclass.add(Color.parseColor("#d1d0ce"));
        colorclass.add(Color.parseColor("#bdedff"));
        colorclass.add(Color.parseColor("#4cc417"));
        colorclass.add(Color.parseColor("#5efb6e"));
        colorclass.add(Color.parseColor("#edda74"));
        colorclass.add(Color.parseColor("#ee9a4d"));
        colorclass.add(Color.parseColor("#c19a68"));
        colorclass.add(Color.parseColor("#f87217"));
        colorclass.add(Color.parseColor("#f778a1"));
        colorclass.add(Color.parseColor("#e0b0ff"));
        colorclass.add(Color.parseColor("#ffff00"));
        colorclass.add(Color.parseColor("#81d8d0"));
        colorclass.add(Color.parseColor("#e0ffff"));
        colorclass.add(Color.parseColor("#9cb071"));
        colorclass.add(Color.parseColor("#ccfbfd"));
        colorclass.add(Color.parseColor("#ffebcd"));
        colorclass.add(Color.parseColor("#ffcba4"));
        colorclass.add(Color.parseColor("#addfff"));
        colorclass.add(Color.parseColor("#43bfc7"));
        colorclass.add(Color.parseColor("#faafba"));
        colorclass.add(Color.parseColor("#7fffd4"));
        colorclass.add(Color.parseColor("#ff8040"));
        colorclass.add(Color.parseColor("#fdeef4"));
        colorclass.add(Color.parseColor("#ccfb5d"));
        // Exp and Ex_per are indexed like cd (index i is category cd[i]); Ex_sort is the packed
        // copy of the percentages, and ex_perSort holds the matching category names.
        final float[] Exp = new float[cd.length];
        float Ex_per[] = new float[cd.length];
        final float[] Ex_sort = new float[cd.length];
        for(int h=0; h<cd.length;h++){
            Exp[h] = 0;
            Ex_per[h]=0;
            Ex_sort[h]=0;
        }
        // Slots after the last non-zero percentage stay null; they are never charted because their
        // Ex_sort value stays 0.
        String[] ex_perSort = new String[cd.length];

        if (cursor.moveToFirst()) {

            do {

                // Rows whose category is the literal "Category" are skipped.
                String string = cursor.getString(5);
                if(!(string.equals("Category"))){
                    // Only "Debit" or names starting "D - " qualify, and even these count only
                    // when they equal a cd entry exactly.
                    if(string.equals("Debit") || string.startsWith("D - ")){

                        String et = cursor.getString(5);
                        for (int i = 0; i < cd.length; i++) {

                            if (et.equals(cd[i])) {
                                // The amount column is parsed as a double; a non-numeric value
                                // throws NumberFormatException, which nothing in perform catches.
                                double excon = Double.parseDouble(cursor.getString(6));
                                // Repeated names in cd would each match, so the same row's amount
                                // would be added to every copy.
                                Exp[i] = Exp[i] + (float) excon;
                            }
                        }
                    }

                }

            } while (cursor.moveToNext());

        }
        // The total is the sum over all categories and is the divisor for every percentage below.
        float expense = 0;
        for (int i1 = 0; i1 < Exp.length; i1++) {
            expense = expense + Exp[i1];

        }

        // When there is no debit total this guard skips the division by zero, and the charts
        // are cleared instead.
        if (expense != 0) {
            // Example: Exp [30, 0, 10] gives expense 40 and Ex_per [75, 0, 25]; the percentages of
            // all categories add up to 100.
            for (int i1 = 0; i1 < Exp.length; i1++) {
                float ex = Exp[i1] / (expense);
                Ex_per[i1] = ex;
                Ex_per[i1] *= 100;
            }

            // move non-zero percentages to the front, keeping their order
            for (int i = 0; i < Ex_sort.length; i++) {
                // Each non-zero percentage goes into the first Ex_sort slot still 0, and p stops
                // the inner loop from filling more than one slot. Example: cd [A, B, C, D] with
                // Ex_per [0, 75, 0, 25] gives Ex_sort [75, 25, 0, 0] and ex_perSort [B, D, null,
                // null].
                if (!(Ex_per[i] == 0)) {
                    int p = 0;
                    for (int j = 0; j < Ex_sort.length; j++) {
                        if (p == 0) {
                            if (Ex_sort[j] == 0) {
                                p = 1;
                                Ex_sort[j] = Ex_per[i];
                                ex_perSort[j] = cd[i];
                            }
                        }
                    }
                }
            }
                // number of charts the categories are spread over
                int div = 0;
                // div depends only on the number of categories, not on how many are non-zero: 1 to
                // 6 gives 1, 7 to 12 gives 2, 13 to 18 gives 3, 19 to 24 gives 4, 25 to 35 gives
                // 5, and 36 or more gives 6. Length 0 cannot reach this point, because the total
                // would be 0.
                if(Ex_sort.length>=36){
                    div = 6;
                }else if(Ex_sort.length>0 && Ex_sort.length<7) {
                    div = 1;
                }else if(Ex_sort.length>=7 && Ex_sort.length<13){
                    div = 2;
                }else if(Ex_sort.length>=13 && Ex_sort.length<19){
                    div = 3;
                }else if(Ex_sort.length>=19 && Ex_sort.length<25){
                    div = 4;
                }else if(Ex_sort.length>=25 && Ex_sort.length<36){
                    div = 5;
                }
                // For a chart index k of at least div, its range starts at length*k/div, which is
                // past the array end, so the first Ex_sort read throws and this catch ends the
                // pass. With div below 5, the charts from index div onward keep whatever they
                // showed before; with div 5, the last range is empty and that chart gets an empty
                // data set.
                try {
                        // Chart 0 takes indices 0 up to length/div. Example: 10 categories give
                        // div 2, so chart 0 covers 0 to 4 and chart 1 covers 5 to 9. Because
                        // non-zero values are packed to the front, three non-zero categories all
                        // land on chart 0 and chart 1 gets no slices.
                        for (int i = 0; i < Ex_sort.length/div; i++) {
                            if (!(Ex_sort[i] == 0)) {
                                xentry.add(new PieEntry(Ex_sort[i], ex_perSort[i]));
                            }
                        }
                        for (int i = 0; i < cd.length; i++) {
                            yentry.add(cd[i]);
                        }

                        pieChart = (PieChart) findViewById(R.id.expensepie);

                        pieChart.setRotationEnabled(true);

                        // Raw values are already percentages computed above, so the chart must not
                        // rescale them a second time.
                        pieChart.setUsePercentValues(false);

                        pieChart.setHoleRadius(50f);

                        pieChart.setTransparentCircleAlpha(0);

                        Description description = new Description();

                        description.setText("");
                        description.setTextSize(13);
                        pieChart.setDescription(description);

                        pieChart.setCenterText("Deb");

                        pieChart.setCenterTextSize(12);

                        // Slice labels are hidden on the ring; the category names attached to each
                        // PieEntry still appear in the legend.
                        pieChart.setDrawEntryLabels(false);

                        // An empty label keeps a data-set title out of the legend, which lists
                        // only the category names.
                        pieDataSet = new PieDataSet(xentry, "");

                        pieDataSet.setSliceSpace(3);
                        pieDataSet.setValueTextSize(13);
                        pieChart.setEntryLabelTextSize(13);

                        pieDataSet.setColors(colorclass);

                        Legend legend = pieChart.getLegend();

                        legend.setTextSize(11);

                        legend.setForm(Legend.LegendForm.SQUARE);

                        legend.setFormSize(7);

                        legend.setPosition(Legend.LegendPosition.LEFT_OF_CHART);

                        legend.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);

                        pieData = new PieData(pieDataSet);

                        pieChart.setData(pieData);

                        // The chart is animated and invalidated after setData, so the new slices
                        // are drawn in place of the old ones.
                        pieChart.animateY(1500, Easing.EasingOption.EaseInOutQuad);

                        pieChart.invalidate();

                        // Chart 1 covers length/div up to 2*length/div, with the same styling as
                        // chart 0; for div 1 this range starts at the array end and throws on its
                        // first read.
                        for (int i = Ex_sort.length/div; i < (Ex_sort.length*2)/div; i++) {
                            if (!(Ex_sort[i] == 0)) {
                                xentry1.add(new PieEntry(Ex_sort[i], ex_perSort[i]));
                            }
                        }
                        for (int i = 0; i < cd.length; i++) {
                            yentry.add(cd[i]);
                        }

                        pieChart1 = (PieChart) findViewById(R.id.expensepie1);

                        pieChart1.setRotationEnabled(true);

                        pieChart1.setUsePercentValues(false);

                        pieChart1.setHoleRadius(50f);

                        pieChart1.setTransparentCircleAlpha(0);

                        Description description2 = new Description();

                        description2.setText("");
                        description2.setTextSize(13);
                        pieChart1.setDescription(description2);

                        pieChart1.setCenterText("Deb");

                        pieChart1.setCenterTextSize(12);

                        pieChart1.setDrawEntryLabels(false);

                        pieDataSet1 = new PieDataSet(xentry1, "");

                        pieDataSet1.setSliceSpace(3);
                        pieDataSet1.setValueTextSize(13);
                        pieChart1.setEntryLabelTextSize(13);

                        pieDataSet1.setColors(colorclass);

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

                        // Chart 2 covers 2*length/div up to 3*length/div; integer division can
                        // make neighbouring ranges differ in size by one.
                        for (int i = (Ex_sort.length*2)/div; i < (Ex_sort.length*3)/div; i++) {
                            if (!(Ex_sort[i] == 0)) {
                                xentry2.add(new PieEntry(Ex_sort[i], ex_perSort[i]));
                            }
                        }
                        for (int i = 0; i < cd.length; i++) {
                            yentry.add(cd[i]);
                        }

                        pieChart2 = (PieChart) findViewById(R.id.expensepie2);

                        pieChart2.setRotationEnabled(true);

                        pieChart2.setUsePercentValues(false);

                        pieChart2.setHoleRadius(50f);

                        pieChart2.setTransparentCircleAlpha(0);

                        Description description3 = new Description();

                        description3.setText("");
                        description3.setTextSize(13);
                        pieChart2.setDescription(description3);

                        pieChart2.setCenterText("Deb");

                        pieChart2.setCenterTextSize(12);

                        pieChart2.setDrawEntryLabels(false);

                        pieDataSet2 = new PieDataSet(xentry2, "");

                        pieDataSet2.setSliceSpace(3);
                        pieDataSet2.setValueTextSize(13);
                        pieChart2.setEntryLabelTextSize(13);
                        pieDataSet2.setColors(colorclass);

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


                        // Chart 3 covers 3*length/div up to 4*length/div.
                        for (int i = (Ex_sort.length*3)/div; i < (Ex_sort.length*4)/div; i++) {
                            if (!(Ex_sort[i] == 0)) {
                                xentry3.add(new PieEntry(Ex_sort[i], ex_perSort[i]));
                            }
                        }
                        for (int i = 0; i < cd.length; i++) {
                            yentry.add(cd[i]);
                        }

                        pieChart3 = (PieChart) findViewById(R.id.expensepie3);

                        pieChart3.setRotationEnabled(true);

                        pieChart3.setUsePercentValues(false);

                        pieChart3.setHoleRadius(50f);

                        pieChart3.setTransparentCircleAlpha(0);

                        Description description4 = new Description();

                        description4.setText("");
                        description4.setTextSize(13);
                        pieChart3.setDescription(description4);

                        pieChart3.setCenterText("Deb");

                        pieChart3.setCenterTextSize(12);

                        pieChart3.setDrawEntryLabels(false);

                        pieDataSet3 = new PieDataSet(xentry3, "");

                        pieDataSet3.setSliceSpace(3);
                        pieDataSet3.setValueTextSize(13);
                        pieChart3.setEntryLabelTextSize(13);
                        pieDataSet3.setColors(colorclass);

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


                        // Chart 4 covers 4*length/div up to 5*length/div.
                        for (int i = (Ex_sort.length*4)/div; i < (Ex_sort.length*5)/div; i++) {
                            if (!(Ex_sort[i] == 0)) {
                                xentry4.add(new PieEntry(Ex_sort[i], ex_perSort[i]));
                            }
                        }
                        for (int i = 0; i < cd.length; i++) {
                            yentry.add(cd[i]);
                        }

                        pieChart4 = (PieChart) findViewById(R.id.expensepie4);

                        pieChart4.setRotationEnabled(true);

                        pieChart4.setUsePercentValues(false);

                        pieChart4.setHoleRadius(50f);

                        pieChart4.setTransparentCircleAlpha(0);

                        Description description5 = new Description();

                        description5.setText("");
                        description5.setTextSize(13);
                        pieChart4.setDescription(description5);

                        pieChart4.setCenterText("Deb");

                        pieChart4.setCenterTextSize(12);

                        pieChart4.setDrawEntryLabels(false);

                        pieDataSet4 = new PieDataSet(xentry4, "");

                        pieDataSet4.setSliceSpace(3);
                        pieDataSet4.setValueTextSize(13);
                        pieChart4.setEntryLabelTextSize(13);
                        pieDataSet4.setColors(colorclass);

                        Legend legend4 = pieChart4.getLegend();

                        legend4.setTextSize(11);

                        legend4.setForm(Legend.LegendForm.SQUARE);

                        legend4.setFormSize(7);

                        legend4.setPosition(Legend.LegendPosition.LEFT_OF_CHART);

                        legend4.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);

                        pieData4 = new PieData(pieDataSet4);

                        pieChart4.setData(pieData4);

                        pieChart4.animateY(1500, Easing.EasingOption.EaseInOutQuad);

                        pieChart4.invalidate();


                        // Chart 5 runs to the array end rather than to 6*length/div, so any
                        // rounding remainder lands here. Example: 40 categories give div 6, and
                        // this loop covers 200/6 = 33 to 39.
                        for (int i = (Ex_sort.length*5)/div; i < (Ex_sort.length); i++) {
                            if (!(Ex_sort[i] == 0)) {
                                xentry5.add(new PieEntry(Ex_sort[i], ex_perSort[i]));
                            }
                        }
                        for (int i = 0; i < cd.length; i++) {
                            yentry.add(cd[i]);
                        }

                        pieChart5 = (PieChart) findViewById(R.id.expensepie5);

                        pieChart5.setRotationEnabled(true);

                        pieChart5.setUsePercentValues(false);

                        pieChart5.setHoleRadius(50f);

                        pieChart5.setTransparentCircleAlpha(0);

                        Description description6 = new Description();

                        description6.setText("");
                        description6.setTextSize(13);
                        pieChart5.setDescription(description6);

                        pieChart5.setCenterText("Deb");

                        pieChart5.setCenterTextSize(12);

                        pieChart5.setDrawEntryLabels(false);

                        pieDataSet5 = new PieDataSet(xentry5, "");

                        pieDataSet5.setSliceSpace(3);
                        pieDataSet5.setValueTextSize(13);
                        pieChart5.setEntryLabelTextSize(13);
                        pieDataSet5.setColors(colorclass);

                        Legend legend5 = pieChart5.getLegend();

                        legend5.setTextSize(11);

                        legend5.setForm(Legend.LegendForm.SQUARE);

                        legend5.setFormSize(7);

                        legend5.setPosition(Legend.LegendPosition.LEFT_OF_CHART);

                        legend5.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);

                        pieData5 = new PieData(pieDataSet5);

                        pieChart5.setData(pieData5);

                        pieChart5.animateY(1500, Easing.EasingOption.EaseInOutQuad);

                        pieChart5.invalidate();

                }catch (Exception e){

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
/**
 * Inflates the withoutmode1 menu, which supplies the home1 and info items handled below.
 */
@Override
public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater menuInflater = getMenuInflater();
    menuInflater.inflate(R.menu.withoutmode1,menu);
    return super.onCreateOptionsMenu(menu);
}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home item starts MainActivity with "yq" extras; this activity is not finished by
        // this branch.
        if(id == R.id.home1){
            Intent intent = new Intent(this,MainActivity.class);
            intent.putExtra("yq","yq");
            intent.putExtra("yq",1);
            startActivity(intent);
        }else if(id == R.id.info){

            // The info item shows the chartinfo dialog fragment under the tag "chartinfos".
            chartinfo ac = new chartinfo();
            ac.show(getSupportFragmentManager(),"chartinfos");
        }else{
            // Any other item, including the action bar up arrow enabled in onCreate, takes the
            // same path as the back key.
            onBackPressed();
        }

        // The superclass is called for every item after this class's own handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back does not call the superclass, so this activity is not finished here; MainActivity is
     * started on top with the "yq" and "yq1" extras.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(this,MainActivity.class);
        intent.putExtra("yq","yq");
        intent.putExtra("yq1",1);
        startActivity(intent);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the helper also ends the sqLiteDatabase and sqLiteDatabase1 handles opened from
        // it in onCreate, after which performaction cannot be used.
        databaseHelper.close();
        Runtime.getRuntime().gc();
    }
}
