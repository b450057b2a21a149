/*
 * Shows one year's expenses as up to six pie charts. onCreate fills the spinner with a "Select
 * year" placeholder and then each distinct year from the income/expense table, restores a
 * selection passed in the intent, and reads income and expense category names from the category
 * database. Picking any entry but the placeholder calls performaction1, which queries that year's
 * rows and hands the cursor to perform. perform sums expense amounts per category, turns the sums
 * into percentages, packs the non-zero ones to the front and spreads them over six PieChart views.
 * The options menu and the back key lead to other screens.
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
 * State kept between calls is the two category lists, the spinner and its adapter; the charts are
 * rebuilt on each year selection.
 */
public class Report_year1 extends AppCompatActivity {
    /**
     * Income category names in cursor order, with empty names left out.
     */
    List<String> incomelist= new ArrayList<>();
    /**
     * Expense category names read the same way; onCreate reverses this list into the array that
     * fixes the category slots perform works with.
     */
    List<String> expenselist= new ArrayList<>();
    /**
     * Spinner entries: the placeholder first, then each year once.
     */
    Desc_dapater desc_adapter;
    Spinner spinner;



    /**
     * Builds the year list, restores any passed selection, loads category names, then registers
     * the listener that draws charts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView (R.layout.activity_report_year1);
        // Declared final so the selection listener can change the title to the chosen year.
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled (true);

        spinner=(Spinner) findViewById(R.id.spy1);

        desc_adapter = new Desc_dapater(this,R.layout.support_simple_spinner_dropdown_item);
        try{
            // The placeholder goes in first so it sits at position 0, which the selection listener
            // treats as no year chosen.
            desc_adapter.add("Select year");
            desc_adapter.notifyDataSetChanged();
        }catch (Exception exp){



        }
        try {
            dbhelperienew dbhelper = new dbhelperienew (this);
            SQLiteDatabase database = dbhelper.getReadableDatabase();
            Cursor cursor = dbhelper.getListforie(database);
            // sp holds the previous row's year, so a run of rows with one year skips the adapter
            // scan; it starts as "0" so a real first year gets scanned.
            String sp="0";
            // Any row makes the spinner visible; an empty table hides it instead.
            if(cursor.moveToFirst()){
                spinner.setVisibility(View.VISIBLE);
                do{
                    // Column 3 of each row is read as the year.
                    String year=cursor.getString (3);


                    if(!sp.equals (year)){

                        // add each year only once
                        int ck=0;
                        // ck counts adapter entries equal to this year; an entry that yields null
                        // throws inside the comparison and the catch passes over it.
                        for(int i=0;i<desc_adapter.getCount();i++) {
                            try {

                                if (desc_adapter.getItem (i).equals (year)) {

                                    ck++;

                                }
                            }catch (NullPointerException nexp){

                            }
                        }

                        if(ck==0){
                            // Only if the adapter is still empty is the placeholder added in place
                            // of this row's year, and that year is then not listed.
                            if(desc_adapter.getCount()==0){


                                desc_adapter.add("Select year");
                                desc_adapter.notifyDataSetChanged();
                                sp="Select year";
                            }else{

                                // A year not yet present is appended, so rows with years A, A, B,
                                // A give entries Select year, A, B.
                                desc_adapter.add(year);

                                desc_adapter.notifyDataSetChanged();

                                sp=year;
                            }
                        }else{
                            sp=year;
                        }

                    }else{

                        sp=year;
                    }

                }while(cursor.moveToNext ()   );



            }else{

                spinner.setVisibility(View.INVISIBLE);



            }
            // Cursor and database are closed before the adapter is attached; any failure in the
            // query or loop lands in the empty catch and leaves only what was added so far.
            cursor.close();
            database.close();

        }catch (Exception exp){



        }


        // Attached after the loop so the spinner receives the complete list at once.
        spinner.setAdapter(desc_adapter);


        try {
            // passyear1 acts only as a flag: when present, the int under seli is the spinner
            // position to restore. With no extras, the call on the null bundle throws and the
            // catch leaves the spinner at its default position.
            Bundle bundle=getIntent().getExtras();
            if(bundle.getString ("passyear1")!=null){

                int sel=bundle.getInt ("seli");
                spinner.setSelection(sel);



            }
        }catch (Exception ex){


        }


        try {
            // Both category cursors come from the same readable database and are closed together
            // with it after both loops.
            Category_db categorydb=new Category_db (getApplicationContext ());
            SQLiteDatabase db=categorydb.getReadableDatabase ();
            Cursor cse=categorydb.igetListContents (db);


            if(cse.moveToFirst ()){
                do{
                    String tk=cse.getString (0);


                    // Empty names are dropped so they never become chart categories.
                    if(!tk.equals ("")){

                        incomelist.add (tk);
                    }

                }while(cse.moveToNext ());

            }


            Cursor csee=categorydb.egetListContents (db);


            if(csee.moveToFirst ()){
                do{
                    String tk=csee.getString (0);


                    if(!tk.equals ("")){

                        expenselist.add (tk);
                    }

                }while(csee.moveToNext ());

            }
            cse.close ();
            csee.close ();
            db.close ();



        }catch (Exception exp){


        }

        // exp holds the expense names in reverse list order, so a list [A, B, C] gives [C, B, A].
        // Its length sets how many slots perform uses and its order decides which chart a category
        // can land in.
        String[] exp=new String[expenselist.size ()];
        for(int i=0;i<expenselist.size ();i++){




            exp[i]=expenselist.get (expenselist.size ()-i-1);

        }
        // incm is built the same way from the income names.
        String[] incm=new String[incomelist.size ()];
        for(int i=0;i<incomelist.size();i++){

            incm[i]=incomelist.get (incomelist.size ()-i-1);



        }
        // Position 0 is the placeholder and draws nothing. Any other position sets the title,
        // opens a fresh readable database, charts that year and closes the database, so
        // performaction1 has to finish with it before returning.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The item text is the year string handed to the query.
                String sy=spinner.getItemAtPosition (position).toString();

                if(position!=0){
                    actionBar.setTitle ("Expense Chart"+" - "+sy);
                    dbhelperienew t1=new dbhelperienew (getApplicationContext ());
                    SQLiteDatabase database=t1.getReadableDatabase ();
                    performaction1 (database,sy,exp);
                    database.close ();


                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }


        });
    }


    /**
     * Runs the year query on the caller's open database and passes the cursor to perform; the
     * cursor is closed here, but the database is left for the caller to close. The helper created
     * here serves only to run getYeardetails.
     */
    public void performaction1(SQLiteDatabase database,String sy,String[] exp){
        dbhelperienew dbhelper=new dbhelperienew (getApplicationContext ());


        Cursor cursor=dbhelper.getYeardetails (sy,database);
        perform (cursor,exp);
        cursor.close ();



    }



    /**
     * exp fixes the category slots: expsd1 gets the summed amount per slot, expdis1 that slot's
     * percentage of the total, tempexp1 the non-zero percentages packed to the front, and ord the
     * category name for each packed value.
     */
    public void perform(Cursor cursor,String[] exp){



        // Thirty fixed colours shared by all six data sets; each data set takes its slice colours
        // from this list in order, starting again at the first colour for every chart.
        ArrayList<Integer> colors = new ArrayList<> ();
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







        // All three arrays have one float per category slot and start at zero.
        float[] expsd1,expdis1,tempexp1;
        expsd1=new float[exp.length];
        expdis1=new float[exp.length];
        tempexp1=new float[exp.length];
        for(int i=0;i<exp.length;i++){
            expsd1[i]=0;
            expdis1[i]=0;
            tempexp1[i]=0;
        }
        ArrayList<PieEntry> value=new ArrayList<> ();
        ArrayList<PieEntry> value1=new ArrayList<> ();
        ArrayList<PieEntry> value2=new ArrayList<> ();
        ArrayList<PieEntry> value3=new ArrayList<> ();
        ArrayList<PieEntry> value4=new ArrayList<> ();
        ArrayList<PieEntry> value5=new ArrayList<> ();
        String category="";
        // Entries of ord past the packed values stay null.
        String ord[] = new String[exp.length];


        if(cursor.moveToFirst ()){
            do {



                // Column 4 gives the row kind: rows marked "Category" are skipped and only
                // "Expense" rows are summed.
                String inex = cursor.getString (4);


                if(!inex.equals ("Category")){
                    if(inex.equals ("Expense")) {
                        // Column 5 is the category name; a name that matches no slot in exp adds
                        // nothing to any sum.
                        category = cursor.getString (5);


                        // sum the amounts per expense category
                        for (int i = 0; i < exp.length; i++) {
                            if (category.equals (exp[i])) {
                                // Column 6 holds the amount as text and is parsed as a double
                                // before being added to the matching slot.
                                String amt = cursor.getString (6);
                                double amte = Double.parseDouble (amt);
                                expsd1[i]=expsd1[i]+(float) amte;
                            }


                        }
                    }
                }


            }while (cursor.moveToNext ());



        }
        // totalex is the year's expense total over the known categories; a zero total, as with no
        // expense rows or an empty exp, goes to the toast branch instead of the charts.
        float totalex=0;
        for(int i=0;i<expsd1.length;i++){
            totalex=totalex+expsd1[i];
        }


        if(totalex!=0) {
            for (int i = 0; i < expsd1.length; i++) {
                // Each sum becomes a percentage: amounts 50 and 150 give a total of 200 and values
                // 25 and 75. These numbers are what the slices show, since percent mode is off on
                // every chart.
                expdis1[i] = (float) expsd1[i] / totalex;
                expdis1[i] = expdis1[i] * 100;

            }
            // move the non-zero shares to the front, keeping their labels
            for (int k = 0; k < tempexp1.length; k++) {
                // Each non-zero share is copied into the first tempexp1 slot still at zero, and ch
                // stops the inner loop after one slot is filled. Shares [0, 25, 0, 75] become [25,
                // 75, 0, 0] with ord [second name, fourth name, null, null]. Only non-zero values
                // are written, so a filled slot never reads as free.
                if (expdis1[k] != 0) {
                    int ch = 0;


                    for (int j = 0; j < tempexp1.length; j++) {
                        if (ch == 0) {
                            if (tempexp1[j] == 0) {
                                ch++;

                                tempexp1[j] = expdis1[k];
                                ord[j] = exp[k];

                            }


                        }
                    }
                }

            }
            for (int k = 0; k < tempexp1.length; k++) {
                if (tempexp1[k] > 0) {

                }
            }
            // number of charts the categories are split across
            int divide = 0;
            // The split follows the slot count: 1 to 6 slots give 1, 7 to 12 give 2, 13 to 18 give
            // 3, 19 to 24 give 4, 25 to 35 give 5, and 36 or more give 6.
            if (tempexp1.length >= 36) {
                divide = 6;
            } else if (tempexp1.length > 0 && tempexp1.length < 7) {

                divide = 1;
            } else if (tempexp1.length >= 7 && tempexp1.length < 13) {

                divide = 2;
            } else if (tempexp1.length >= 13 && tempexp1.length < 19) {

                divide = 3;
            } else if (tempexp1.length >= 19 && tempexp1.length < 25) {

                divide = 4;
            } else if (tempexp1.length >= 25 && tempexp1.length < 36) {

                divide = 5;
            }




            try {
                // Chart k reads indices from k*length/divide up to (k+1)*length/divide in integer
                // division; with 14 slots and divide 3 the first three charts get indices 0 to 3,
                // 4 to 8 and 9 to 13. Zero slots add no entry, so the packed trailing zeros leave
                // later charts short or empty.
                for (int i = 0; i < tempexp1.length / divide; i++) {
                    if (tempexp1[i] != 0) {
                        // Each entry pairs a percentage with its category name, and the name
                        // appears only in the legend because entry labels are turned off.
                        value.add (new PieEntry (tempexp1[i], ord[i]));
                    }

                }
                ArrayList labels1 = new ArrayList ();
                for (int i = 0; i < exp.length; i++) {
                    labels1.add (exp[i]);
                }

                // This view and the five after it get the same styling; only their entries differ.
                PieChart chart = (PieChart) findViewById (R.id.expensepie);
                chart.setRotationEnabled (true);
                chart.setUsePercentValues (false);
                chart.setHoleRadius (50f);
                chart.setTransparentCircleAlpha (0);
                Description description = new Description ();
                description.setText ("");
                description.setTextSize (13f);
                chart.setDescription (description);
                chart.setCenterText ("Exp");
                chart.setCenterTextSize (12);
                chart.setDrawEntryLabels (false);
                // The data set label is empty, so the legend lists only the category names of the
                // entries.
                PieDataSet dataSet = new PieDataSet (value, "");
                dataSet.setSliceSpace (3f);
                dataSet.setValueTextSize (13f);
                chart.setEntryLabelTextSize (13f);
                dataSet.setColors (colors);
                Legend l = chart.getLegend ();
                l.setTextSize (11f);
                l.setForm (Legend.LegendForm.SQUARE);
                l.setFormSize (7f);
                // The legend sits left of the chart with small square markers.
                l.setPosition (Legend.LegendPosition.LEFT_OF_CHART);
                l.setDirection (Legend.LegendDirection.RIGHT_TO_LEFT);
                PieData data = new PieData (dataSet);


                chart.setData (data);
                // Entries grow in over 1500 ms; invalidate forces a redraw with the new data.
                chart.animateY (1500, Easing.EasingOption.EaseInOutQuad);//this is the animater function
                chart.invalidate ();


                // With divide 1 this range starts at index length, so reading tempexp1 throws
                // ArrayIndexOutOfBoundsException and the catch below ends set-up here; in general
                // the first range that starts at length stops set-up at that chart, and it and the
                // later charts keep what they showed before.
                for (int i = tempexp1.length / divide; i < (tempexp1.length * 2) / divide; i++) {
                    if (tempexp1[i] != 0) {
                        value1.add (new PieEntry (tempexp1[i], ord[i]));
                    }

                }
                ArrayList labels11 = new ArrayList ();
                for (int i = 0; i < exp.length; i++) {
                    labels11.add (exp[i]);
                }

                PieChart chart1 = (PieChart) findViewById (R.id.expensepie1);
                chart1.setRotationEnabled (true);
                chart1.setUsePercentValues (false);
                chart1.setHoleRadius (50f);
                chart1.setTransparentCircleAlpha (0);
                Description description1 = new Description ();
                description1.setText ("");
                description1.setTextSize (13f);
                chart1.setDescription (description1);
                chart1.setCenterText ("Exp");
                chart1.setCenterTextSize (12);
                chart1.setDrawEntryLabels (false);

                PieDataSet dataSet1 = new PieDataSet (value1, "");
                dataSet1.setSliceSpace (3f);
                dataSet1.setValueTextSize (13f);
                chart1.setEntryLabelTextSize (13f);
                dataSet1.setColors (colors);
                Legend l1 = chart1.getLegend ();
                l1.setTextSize (11f);
                l1.setForm (Legend.LegendForm.SQUARE);
                l1.setFormSize (7f);
                l1.setPosition (Legend.LegendPosition.LEFT_OF_CHART);
                l1.setDirection (Legend.LegendDirection.RIGHT_TO_LEFT);


                PieData data1 = new PieData (dataSet1);

                chart1.setData (data1);
                chart1.animateY (1500, Easing.EasingOption.EaseInOutQuad);//this is the animater function
                chart1.invalidate ();


                // Third chart, the last one drawn when divide is 3.
                for (int i = (tempexp1.length * 2) / divide; i < (tempexp1.length * 3) / divide; i++) {
                    if (tempexp1[i] != 0) {
                        value2.add (new PieEntry (tempexp1[i], ord[i]));
                    }

                }
                ArrayList labels111 = new ArrayList ();
                for (int i = 0; i < exp.length; i++) {
                    labels111.add (exp[i]);
                }


                PieChart chart2 = (PieChart) findViewById (R.id.expensepie2);
                chart2.setRotationEnabled (true);
                chart2.setUsePercentValues (false);
                chart2.setHoleRadius (50f);
                chart2.setTransparentCircleAlpha (0);
                Description description2 = new Description ();
                description2.setText ("");
                description2.setTextSize (13f);
                chart2.setDescription (description2);
                chart2.setCenterText ("Exp");
                chart2.setCenterTextSize (12);
                chart2.setDrawEntryLabels (false);


                PieDataSet dataSet2 = new PieDataSet (value2, "");
                dataSet2.setSliceSpace (3f);
                dataSet2.setValueTextSize (13f);
                chart2.setEntryLabelTextSize (13f);
                dataSet2.setColors (colors);
                Legend l2 = chart2.getLegend ();
                l2.setTextSize (11f);
                l2.setForm (Legend.LegendForm.SQUARE);
                l2.setFormSize (7f);
                l2.setPosition (Legend.LegendPosition.LEFT_OF_CHART);
                l2.setDirection (Legend.LegendDirection.RIGHT_TO_LEFT);

                PieData data2 = new PieData (dataSet2);

                chart2.setData (data2);
                chart2.animateY (1500, Easing.EasingOption.EaseInOutQuad);//this is the animater function

                chart2.invalidate ();


                // Fourth chart, reached in full only when divide is 4 or more.
                for (int i = (tempexp1.length * 3) / divide; i < (tempexp1.length * 4) / divide; i++) {
                    if (tempexp1[i] != 0) {
                        value3.add (new PieEntry (tempexp1[i], ord[i]));
                    }

                }
                ArrayList labels1111 = new ArrayList ();
                for (int i = 0; i < exp.length; i++) {
                    labels1111.add (exp[i]);
                }


                PieChart chart3 = (PieChart) findViewById (R.id.expensepie3);
                chart3.setRotationEnabled (true);
                chart3.setUsePercentValues (false);
                chart3.setHoleRadius (50f);
                chart3.setTransparentCircleAlpha (0);
                Description description3 = new Description ();
                description3.setText ("");
                description3.setTextSize (13f);
                chart3.setDescription (description3);
                chart3.setCenterText ("Exp");
                chart3.setCenterTextSize (12);
                chart3.setDrawEntryLabels (false);


                PieDataSet dataSet3 = new PieDataSet (value3, "");
                dataSet3.setSliceSpace (3f);
                dataSet3.setValueTextSize (13f);
                chart3.setEntryLabelTextSize (13f);
                dataSet3.setColors (colors);
                Legend l3 = chart3.getLegend ();
                l3.setTextSize (11f);
                l3.setForm (Legend.LegendForm.SQUARE);
                l3.setFormSize (7f);
                l3.setPosition (Legend.LegendPosition.LEFT_OF_CHART);
                l3.setDirection (Legend.LegendDirection.RIGHT_TO_LEFT);
                PieData data3 = new PieData (dataSet3);


                chart3.setData (data3);

                chart3.animateY (1500, Easing.EasingOption.EaseInOutQuad);//this is the animater function

                chart3.invalidate ();


                // Fifth chart, reached in full only when divide is 5 or more.
                for (int i = (tempexp1.length * 4) / divide; i < (tempexp1.length * 5) / divide; i++) {
                    if (tempexp1[i] != 0) {
                        value4.add (new PieEntry (tempexp1[i], ord[i]));
                    }

                }

                ArrayList labels11111 = new ArrayList ();
                for (int i = 0; i < exp.length; i++) {
                    labels11111.add (exp[i]);
                }


                PieChart chart4 = (PieChart) findViewById (R.id.expensepie4);
                chart4.setRotationEnabled (true);
                chart4.setUsePercentValues (false);
                chart4.setHoleRadius (50f);
                chart4.setTransparentCircleAlpha (0);
                Description description4 = new Description ();
                description4.setText ("");
                description4.setTextSize (13f);
                chart4.setDescription (description4);
                chart4.setCenterText ("Exp");
                chart4.setCenterTextSize (12);
                chart4.setDrawEntryLabels (false);


                PieDataSet dataSet4 = new PieDataSet (value4, "");
                dataSet4.setSliceSpace (3f);
                dataSet4.setValueTextSize (13f);
                chart4.setEntryLabelTextSize (13f);
                dataSet4.setColors (colors);
                Legend l4 = chart4.getLegend ();
                l4.setTextSize (11f);
                l4.setForm (Legend.LegendForm.SQUARE);
                l4.setFormSize (7f);
                l4.setPosition (Legend.LegendPosition.LEFT_OF_CHART);
                l4.setDirection (Legend.LegendDirection.RIGHT_TO_LEFT);
                PieData data4 = new PieData (dataSet4);


                chart4.setData (data4);

                chart4.animateY (1500, Easing.EasingOption.EaseInOutQuad);//this is the animater function
                chart4.invalidate ();


                // The last chart runs from 5*length/divide to the end, so with divide 6 every slot
                // lands in some chart.
                for (int i = (tempexp1.length * 5) / divide; i < tempexp1.length; i++) {
                    if (tempexp1[i] != 0) {
                        value5.add (new PieEntry (tempexp1[i], ord[i]));
                    }

                }

                ArrayList labels111111 = new ArrayList ();
                for (int i = 0; i < exp.length; i++) {
                    labels111111.add (exp[i]);
                }

                PieChart chart5 = (PieChart) findViewById (R.id.expensepie5);
                chart5.setRotationEnabled (true);
                chart5.setUsePercentValues (false);
                chart5.setHoleRadius (50f);
                chart5.setTransparentCircleAlpha (0);
                Description description5 = new Description ();
                description5.setText ("");
                description5.setTextSize (13f);
                chart5.setDescription (description5);
                chart5.setCenterText ("Exp");
                chart5.setCenterTextSize (12);
                chart5.setDrawEntryLabels (false);


                PieDataSet dataSet5 = new PieDataSet (value5, "");
                dataSet5.setSliceSpace (3f);
                dataSet5.setValueTextSize (13f);
                chart5.setEntryLabelTextSize (13f);
                dataSet5.setColors (colors);
                Legend l5 = chart5.getLegend ();
                l5.setTextSize (11f);
                l5.setForm (Legend.LegendForm.SQUARE);
                l5.setFormSize (7f);
                l5.setPosition (Legend.LegendPosition.LEFT_OF_CHART);
                l5.setDirection (Legend.LegendDirection.RIGHT_TO_LEFT);
                PieData data5 = new PieData (dataSet5);


                chart5.setData (data5);

                chart5.animateY (1500, Easing.EasingOption.EaseInOutQuad);//this is the animater function
                chart5.invalidate ();


            } catch (Exception ex) {



            }

        } else {
            // No chart view is touched in this branch, so charts drawn for an earlier year stay on
            // screen.
            Toast.makeText (Report_year1.this, "No chart data to load", Toast.LENGTH_SHORT).show ();
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu whose items onOptionsItemSelected handles.
        getMenuInflater ().inflate (R.menu.withoutmode1, menu);
        return super.onCreateOptionsMenu (menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId ();




        // home1 opens MainActivity and info shows the chartinfo dialog under the tag chartinfos;
        // any other item, including the up arrow enabled in onCreate, goes through onBackPressed.
        if (id == R.id.home1){
            Intent intenth=new Intent (Report_year1.this,MainActivity.class);
            startActivity (intenth);
        }else if(id==R.id.info){


            FragmentManager fmopen=getSupportFragmentManager();
            chartinfo dfopen=new chartinfo ();
            dfopen.show(fmopen,"chartinfos");



        }else{
            onBackPressed();
        }
        return super.onOptionsItemSelected (item);
    }

    @Override
    public void onBackPressed() {
        // Starts Reports without calling super, so this activity is not finished here.
        Intent t1=new Intent (Report_year1.this,Reports.class);
        startActivity (t1);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy ();

        // Asks the runtime for a garbage collection once the activity is torn down; the runtime is
        // free to ignore the request.
        Runtime.getRuntime ().gc ();
    }
}
