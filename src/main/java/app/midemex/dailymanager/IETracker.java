/*
 * Shows today's, this month's and this year's income, expense and balance, a stored balance
 * figure, and two grouped bar charts that split the current year into January–June and
 * July–December. onCreateView wires the buttons, reads the balance from the last row of
 * getListforie, calls perform to build both charts, then runs three queries (day, month, year).
 * Each query sums rows whose column 4 is "Income" or "Expense", taking the amount from column 6.
 * Every date value comes from the one Calendar captured when the fragment object is built, and the
 * transfer dialog reaches back into this fragment through trans.
 */
package app.midemex.dailymanager;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Implements the transfer dialog's Transferbutton callback, so the dialog, once given this
 * fragment as its target, can hand a choice to trans.
 */
public class IETracker extends Fragment implements transfermoney.Transferbutton {
    TextView monthIncomeText, dayIncomeText, yearIncomeText;
    TextView monthExpenseText, dayExpenseText, yearExpenseText;
    TextView monthBalanceText, dayBalanceText, yearBalanceText;
    TextView unusedText1, unusedText2, unusedText3, balanceText;
    Button listButton ,button , button1, newReportsButton;
    BarChart barChart, barChart1;
    PieChart pieChart, pieChart1;
    ImageButton imageButton , reportsButton;
    /**
     * Read once at construction and never refreshed here; every date below, including the month
     * and year sent to IEentry, comes from this instant.
     */
    Calendar date = Calendar.getInstance();
    transfermoney transfermoney;
    /**
     * Reassigned and reopened by each database block in onCreateView; perform uses its own local
     * helper and connection instead.
     */
    dbhelperienew db;
    SQLiteDatabase sqLiteDatabase;
    /**
     * Reset and recounted on every click of the list, monthly and yearly buttons, so it reflects
     * the payment-mode rows present at click time.
     */
    int paymentModeCount = 0;
    String defaultAmount = "0.00";
    /**
     * Fixed-size buffers sent, together with incpo and exppo, as extras to MonthlySummary and
     * YearlyActivity.
     */
    public String[] incarray = new String[1000];
    public String[] exparray = new String[1000];
    public int incpo = 0, exppo = 0;
    /**
     * Stays 0 in this class and is sent to IEentry under "ambb".
     */
    int monthIndex = 0;
    /**
     * Replaced on each button click by an array of empty strings, one per payment-mode row.
     */
    String[] array = new String[5];
    /**
     * Holds the text shown in balanceText; it stays "0" when getListforie returns no rows.
     */
    String balance = "0";

    /**
     * Builds the view and wires all click handlers, then fills the balance, the charts and the
     * three total rows in that order; each total block opens and closes its own connection through
     * the shared db fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ietracker, container, false);

        FloatingActionButton fab = (FloatingActionButton) view.findViewById(R.id.fab);
        listButton = (Button) view.findViewById(R.id.buttn);
        button = (Button) view.findViewById(R.id.button);
        button1 = (Button) view.findViewById(R.id.buttn1);
        reportsButton = (ImageButton) view.findViewById(R.id.buttn12);
        newReportsButton = (Button) view.findViewById(R.id.buttn13);
        imageButton = (ImageButton) view.findViewById(R.id.transfer);
        // One dialog instance is created per view and shown again each time the transfer button is
        // pressed.
        transfermoney = new transfermoney();
        // Registers this fragment as the dialog's target with request code 1; because this class
        // implements the dialog's Transferbutton interface, that is how a choice made in the
        // dialog can arrive at trans.
        transfermoney.setTargetFragment(this, 1);
        monthIncomeText = (TextView) view.findViewById(R.id.nj1);
        monthExpenseText = (TextView) view.findViewById(R.id.nj2);
        monthBalanceText = (TextView) view.findViewById(R.id.nj3);
        dayIncomeText = (TextView) view.findViewById(R.id.nj1t);
        dayExpenseText = (TextView) view.findViewById(R.id.nj2t);
        dayBalanceText = (TextView) view.findViewById(R.id.nj3t);
        yearIncomeText = (TextView) view.findViewById(R.id.nk1);
        yearExpenseText = (TextView) view.findViewById(R.id.nk2);
        yearBalanceText = (TextView) view.findViewById(R.id.nk3);
        balanceText = (TextView) view.findViewById(R.id.txv1);

        // perform, called further down, configures these two charts directly, so both must be
        // looked up before that call.
        barChart = (BarChart) view.findViewById(R.id.cdbarmonth);
        barChart1 = (BarChart) view.findViewById(R.id.cdbarmonth1);

        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shown through the fragment manager under the tag "trans".
                transfermoney.show(getFragmentManager(), "trans");
            }
        });
        listButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ielistactivity.class);
                intent.putExtra("hijan4","hijaa");
                Paymentmode_db paymentmode_db = new Paymentmode_db(getContext());
                SQLiteDatabase sqLiteDatabase = paymentmode_db.getReadableDatabase();
                // Counts payment-mode rows by stepping through the cursor; an empty list leaves
                // the count at 0 and yields a zero-length array. With three payment modes the
                // extra becomes {"", "", ""}.
                Cursor cursor1 = paymentmode_db.getList(sqLiteDatabase);
                paymentModeCount = 0;
                if (cursor1.moveToFirst()){
                    do {
                        paymentModeCount++;
                    }while (cursor1.moveToNext());
                }
                // The cursor and helper are closed before startActivity, so neither stays open
                // while the other screen runs.
                cursor1.close();
                paymentmode_db.close();
                // Each slot is set to "" so the receiver gets empty strings rather than nulls.
                array = new String[paymentModeCount];
                for (int i = 0; i<array.length;i++){
                    array[i] = "";
                }
                intent.putExtra("array1",array);
                startActivity(intent);
            }
        });


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Repeats the list button's payment-mode count, then adds the buffers and their
                // counts under the cms* keys.
                Intent intent = new Intent(getActivity(), MonthlySummary.class);
                intent.putExtra("hija", "hija");

                Paymentmode_db paymentmode_db = new Paymentmode_db(getContext());
                SQLiteDatabase sqLiteDatabase = paymentmode_db.getReadableDatabase();
                Cursor cursor1 = paymentmode_db.getList(sqLiteDatabase);
                paymentModeCount = 0;
                if (cursor1.moveToFirst()){
                    do {
                        paymentModeCount++;
                    }while (cursor1.moveToNext());
                }
                cursor1.close();
                paymentmode_db.close();
                array = new String[paymentModeCount];
                for (int i = 0; i<array.length;i++){
                    array[i] = "";
                }
                // The payment-mode array goes under "marray" here, while the list button uses
                // "array1" and the yearly button uses "mt"; each receiving screen is given its own
                // key.
                intent.putExtra("marray",array);
                intent.putExtra("cmsinc",incarray);
                intent.putExtra("cmsexp",exparray);
                intent.putExtra("cmsincpo",incpo);
                intent.putExtra("cmsexppo",exppo);
                startActivity(intent);
            }
        });

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The yearly button repeats the same count-and-fill steps and puts the buffers
                // under the ycms* keys.
                Intent intent = new Intent(getActivity(), YearlyActivity.class);
                intent.putExtra("hija", "hija");
                Paymentmode_db paymentmode_db = new Paymentmode_db(getContext());
                SQLiteDatabase sqLiteDatabase = paymentmode_db.getReadableDatabase();
                Cursor cursor1 = paymentmode_db.getList(sqLiteDatabase);
                paymentModeCount = 0;
                if (cursor1.moveToFirst()){
                    do {
                        paymentModeCount++;
                    }while (cursor1.moveToNext());
                }
                cursor1.close();
                paymentmode_db.close();
                array = new String[paymentModeCount];
                for (int i = 0; i<array.length;i++){
                    array[i] = "";
                }
                intent.putExtra("mt",array);
                intent.putExtra("ycmsinc",incarray);
                intent.putExtra("ycmsexp",exparray);
                intent.putExtra("ycmsincpo",incpo);
                intent.putExtra("ycmsexppo",exppo);
                startActivity(intent);
            }
        });

        reportsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Reports and NewIEReports screens are started with no extras.
                Intent intent = new Intent(getActivity(), Reports.class);
                startActivity(intent);
            }
        });
        newReportsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), NewIEReports.class);
                startActivity(intent);
            }
        });


        // Walks every row of getListforie and keeps column 8 of each in turn, so the value shown
        // is whatever the final row stores. Any exception is silently dropped, and balance keeps
        // its last assigned value.
        try{
            db = new dbhelperienew(getContext());
            sqLiteDatabase = db.getReadableDatabase();
            Cursor cursor = db.getListforie(sqLiteDatabase);
            if (cursor.moveToFirst()){
                do {
                    balance = cursor.getString(8);

                }while (cursor.moveToNext());
            }
            cursor.close();
            sqLiteDatabase.close();
            db.close();
        }catch (Exception e){

        }
        // An empty stored balance is skipped so parseDouble is never given ""; balanceText then
        // keeps its layout text.
        if (!balance.equals("")){
            double balance1 = Double.parseDouble(balance);

            // The pattern groups digits by threes and keeps at most two decimals without padding:
            // 1234567.891 becomes "1,234,567.89", 12.5 stays "12.5" and 40.0 shows as "40".
            // Rounding is DecimalFormat's default, half-even.
            DecimalFormat formatter = new DecimalFormat("#,###,###.##");
            String value6 = formatter.format(balance1);
            balanceText.setText(value6);

        }

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int m = date.get(Calendar.DATE);
                int y = date.get(Calendar.YEAR);
                // Adds 1 because Calendar.MONTH counts from 0; month and year are sent as plain
                // unpadded strings.
                int w = date.get(Calendar.MONTH) + 1;
                String wemonth = Integer.toString(w);
                String weyear = Integer.toString(y);
                Intent intent = new Intent(getActivity(), IEentry.class);
                intent.putExtra("amb", "jan");
                intent.putExtra("ambb", monthIndex);
                intent.putExtra("wemonth", wemonth);
                intent.putExtra("weyear", weyear);
                startActivity(intent);
            }
        });
        // Month is unpadded, so March gives "3", which matches the "1" to "12" strings that
        // perform compares against.
        int d = date.get(Calendar.DATE);
        int y = date.get(Calendar.YEAR);
        int m = date.get(Calendar.MONTH) + 1;
        String month = Integer.toString(m);
        String year = Integer.toString(y);

        // Builds both half-year charts for the current year before the three total queries run.
        perform(year);

        try{
            db = new dbhelperienew(getContext());
            sqLiteDatabase = db.getReadableDatabase();

            // The day query takes the day, month and year as unpadded strings.
            Cursor cursor = db.getDaydetails(Integer.toString(d),month,year,sqLiteDatabase);

            // Defaults of "0" make a day with no rows show 0 for income, expense and balance.
            String summedamounttext = "0", summedamounttext1 = "0", summedamounttext5 = "0";
            if (cursor.moveToFirst()){

                double totalsum = 0, totalsum1 = 0;
                double plusamount = 0, minusamount = 0;

                // Each row adds column 6 to the running total for its type, and the balance text
                // is recomputed as income so far minus expense so far. Rows Income 100, Expense
                // 30, Income 50 give balances 100, 70, then 120; Income 30 followed by Expense 100
                // gives -70. A type other than those two exact strings adds nothing.
                do {
                    String type = cursor.getString(4);
                    if (type.equals("Income")){
                        totalsum = totalsum + Double.parseDouble(cursor.getString(6));
                        // Converting the sum to text and back with Double.toString and parseDouble
                        // returns the same double, so plusamount always equals totalsum.
                        summedamounttext = Double.toString(totalsum);
                        plusamount = Double.parseDouble(summedamounttext);
                        summedamounttext5 = Double.toString(plusamount - minusamount);
                    }if (type.equals("Expense")){
                        totalsum1 = totalsum1 + Double.parseDouble(cursor.getString(6));
                        summedamounttext1 = Double.toString(totalsum1);
                        minusamount = Double.parseDouble(summedamounttext1);
                        summedamounttext5 = Double.toString(plusamount - minusamount);
                    }
                }while (cursor.moveToNext());
            }
            cursor.close();
            DecimalFormat format = new DecimalFormat("#,###,###.##");


            // The final texts are parsed back and formatted with the same grouping pattern as the
            // balance.
            double value1 = Double.parseDouble(summedamounttext);
            double value3 = Double.parseDouble(summedamounttext1);
            double value4 = Double.parseDouble(summedamounttext5);


            String value11 = format.format(value1);
            String value12 = format.format(value3);
            String value13 = format.format(value4);
            dayIncomeText.setText(value11);
            dayExpenseText.setText(value12);
            dayBalanceText.setText(value13);
            // If any row's amount is not numeric, the exception skips these closes and the setText
            // calls, so the day views keep their layout text.
            sqLiteDatabase.close();
            db.close();
        }catch (Exception e){

        }

        // Year income text starts at "0", so a year with no income rows shows 0.
        String summedamounttext2 = "0";

        try{
            db = new dbhelperienew(getContext());
            sqLiteDatabase = db.getReadableDatabase();

            // Same summing as the day block, limited to the current month and year; the three
            // results fill the month views.
            Cursor cursor1 = db.getMonthdetails(month, year, sqLiteDatabase);
            String summedamounttext = "0", summedamounttext3 = "0", summedamounttext5 = "0";
            if (cursor1.moveToFirst()){
                double totalsum = 0, totalsum1 = 0;
                double plusamount = 0, minusamount = 0;

                do {
                    String type = cursor1.getString(4);
                    if (type.equals("Income")){
                        totalsum = totalsum + Double.parseDouble(cursor1.getString(6));
                        summedamounttext = Double.toString(totalsum);
                        plusamount = Double.parseDouble(summedamounttext);
                        summedamounttext5 = Double.toString(plusamount - minusamount);
                    }if (type.equals("Expense")){
                        totalsum1 = totalsum1 + Double.parseDouble(cursor1.getString(6));
                        summedamounttext3 = Double.toString(totalsum1);
                        minusamount = Double.parseDouble(summedamounttext3);
                        summedamounttext5 = Double.toString(plusamount - minusamount);
                    }
                }while (cursor1.moveToNext());
            }
            cursor1.close();

            double value1 = Double.parseDouble(summedamounttext);
            double value3 = Double.parseDouble(summedamounttext3);
            double value4 = Double.parseDouble(summedamounttext5);

            DecimalFormat format = new DecimalFormat("#,###,###.##");


            String value11 = format.format(value1);
            String value12 = format.format(value3);
            String value13 = format.format(value4);
            monthIncomeText.setText(value11);
            monthExpenseText.setText(value12);
            monthBalanceText.setText(value13);
            sqLiteDatabase.close();
            db.close();
        }catch (Exception e){

        }
        try{
            db = new dbhelperienew(getContext());
            sqLiteDatabase = db.getReadableDatabase();

            // Year query covering the current year; income accumulates into summedamounttext2 and
            // expense into summedamounttext3.
            Cursor cursor1 = db.getYeardetails(year,sqLiteDatabase);
            String summedamounttext3 = "0", summedamounttext5 = "0";
            if (cursor1.moveToFirst()){
                double totalsum = 0, totalsum1 = 0;
                double plusamount = 0, minusamount = 0;

                do {
                    String type = cursor1.getString(4);
                    if (type.equals("Income")){
                        totalsum = totalsum + Double.parseDouble(cursor1.getString(6));
                        summedamounttext2 = Double.toString(totalsum);
                        plusamount = Double.parseDouble(summedamounttext2);
                        summedamounttext5 = Double.toString(plusamount - minusamount);
                    }if (type.equals("Expense")){
                        totalsum1 = totalsum1 + Double.parseDouble(cursor1.getString(6));
                        summedamounttext3 = Double.toString(totalsum1);
                        minusamount = Double.parseDouble(summedamounttext3);
                        summedamounttext5 = Double.toString(plusamount - minusamount);
                    }
                }while (cursor1.moveToNext());
            }
            cursor1.close();

            double value1 = Double.parseDouble(summedamounttext2);
            double value3 = Double.parseDouble(summedamounttext3);
            double value4 = Double.parseDouble(summedamounttext5);


            DecimalFormat format = new DecimalFormat("#,###,###.##");


            String value11 = format.format(value1);
            String value12 = format.format(value3);
            String value13 = format.format(value4);
            yearIncomeText.setText(value11);
            yearExpenseText.setText(value12);
            yearBalanceText.setText(value13);
            sqLiteDatabase.close();
            db.close();
        }catch (Exception e){

        }
        return view;
    }

    /**
     * Only choice 1 opens ietocd; any other value is ignored.
     */
    @Override
    public void trans(int choice) {
        if (choice == 1) {
            Intent intent = new Intent(getContext(), ietocd.class);
            startActivity(intent);
        }
    }
    /**
     * Fills six income and six expense slots for each half-year from database rows, then sets up
     * barChart for January–June and barChart1 for July–December as grouped income/expense bars. It
     * must run after both chart fields are assigned.
     */
    public void perform(String year) {
        // Indexes 0 to 5 stand for months 1 to 6 in val1y (income) and val2y (expense), and for
        // months 7 to 12 in the arrays ending in 1; a month with no data stays 0.
        float[] val1y = {0, 0, 0, 0, 0, 0};
        float[] val2y = {0, 0, 0, 0, 0, 0};
        float[] val1y1 = {0, 0, 0, 0, 0, 0};
        float[] val2y1 = {0, 0, 0, 0, 0, 0};

        String relateExpenseText;
        String summedamounttext2;

        ArrayList<BarEntry> expenseState = new ArrayList<>();
        ArrayList<BarEntry> incomeState = new ArrayList<>();
        ArrayList<BarEntry> expenseState1 = new ArrayList<>();
        ArrayList<BarEntry> incomeState1 = new ArrayList<>();

        ArrayList<String> xAxis = new ArrayList<>();
        ArrayList<String> xAxis1 = new ArrayList<>();

        dbhelperienew db = new dbhelperienew(getContext());
        SQLiteDatabase sqLiteDatabase1 = db.getReadableDatabase();
        // Column 2 of each row is taken as a month string; the year filter comes only from
        // getMonthdetails.
        Cursor cursor = db.getListforie(sqLiteDatabase1);
        if (cursor.moveToFirst()) {
            relateExpenseText = "0";
            summedamounttext2 = "0";
            // Holds the previous row's month; starting at "0" makes the first row always trigger a
            // query.
            String monthChange = "0";
            do {
                // Resetting both totals to "0.00" for a recognised month makes a month with no
                // income rows, or no rows at all in this year, store 0 instead of the previous
                // month's figure.
                String month = cursor.getString(2);
                if (month.equals("1")) {
                    summedamounttext2 = "0.00";
                    relateExpenseText = "0.00";
                }
                if (month.equals("2")) {
                    summedamounttext2 = "0.00";
                    relateExpenseText = "0.00";
                }
                if (month.equals("3")) {
                    summedamounttext2 = "0.00";
                    relateExpenseText = "0.00";
                }
                if (month.equals("4")) {
                    summedamounttext2 = "0.00";
                    relateExpenseText = "0.00";
                }
                if (month.equals("5")) {
                    summedamounttext2 = "0.00";
                    relateExpenseText = "0.00";
                }
                if (month.equals("6")) {
                    summedamounttext2 = "0.00";
                    relateExpenseText = "0.00";
                }
                if (month.equals("7")) {
                    summedamounttext2 = "0.00";
                    relateExpenseText = "0.00";
                }
                if (month.equals("8")) {
                    summedamounttext2 = "0.00";
                    relateExpenseText = "0.00";
                }
                if (month.equals("9")) {
                    summedamounttext2 = "0.00";
                    relateExpenseText = "0.00";
                }
                if (month.equals("10")) {
                    summedamounttext2 = "0.00";
                    relateExpenseText = "0.00";
                }
                if (month.equals("11")) {
                    summedamounttext2 = "0.00";
                    relateExpenseText = "0.00";
                }
                if (month.equals("12")) {
                    summedamounttext2 = "0.00";
                    relateExpenseText = "0.00";
                }
                // Queries only when the month differs from the previous row's, so consecutive rows
                // of the same month share one query. If the same month turns up again later, it is
                // queried again and writes the same slot with the same totals.
                if (!monthChange.equals(month)) {
                    Cursor cursor1 = db.getMonthdetails(month, year, sqLiteDatabase1);
                    if (cursor1.moveToFirst()) {
                        double totalsum = 0, totalsum1 = 0;
                        double plusamount = 0, minusamount = 0;

                        do {
                            String type = cursor1.getString(4);
                            // Same summing as in onCreateView, with income going into
                            // summedamounttext2 and expense into relateExpenseText.
                            if (type.equals("Income")) {
                                totalsum = totalsum + Double.parseDouble(cursor1.getString(6));
                                summedamounttext2 = Double.toString(totalsum);
                                plusamount = Double.parseDouble(summedamounttext2);
                                String summedamounttext5 = Double.toString(plusamount - minusamount);
                            }
                            if (type.equals("Expense")) {
                                totalsum1 = totalsum1 + Double.parseDouble(cursor1.getString(6));
                                relateExpenseText = Double.toString(totalsum1);
                                minusamount = Double.parseDouble(relateExpenseText);
                                String summedamounttext5 = Double.toString(plusamount - minusamount);
                            }
                        } while (cursor1.moveToNext());
                    }
                    cursor1.close();
                    double value1 = Double.parseDouble(summedamounttext2);
                    double value3 = Double.parseDouble(relateExpenseText);

                    // Narrowed to float for BarEntry, which keeps only about seven significant
                    // digits.
                    float getval1 = (float) value1;
                    float getval2 = (float) value3;

                    // Month "9" falls in the second branch and lands at index 9 - 1 - 6 = 2, the
                    // Sep slot. A month outside "1" to "12" is queried but stored in neither
                    // array.
                    if (month.equals("1") || month.equals("2") || month.equals("3") || month.equals("4") || month.equals("5") || month.equals("6")) {
                        val1y[Integer.parseInt(month) - 1] = getval1;
                        val2y[Integer.parseInt(month) - 1] = getval2;
                    }
                    if (month.equals("7") || month.equals("8") || month.equals("9") || month.equals("10") || month.equals("11") || month.equals("12")) {
                        val1y1[Integer.parseInt(month) - 1 - 6] = getval1;
                        val2y1[Integer.parseInt(month) - 1 - 6] = getval2;
                    }
                }
                // Updated on every row, not only when a query ran.
                monthChange = month;
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase1.close();
        db.close();

        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);
        barChart.setMaxVisibleValueCount(50);
        Description description1 = new Description();
        description1.setText("");
        description1.setTextSize(13);
        barChart.setDescription(description1);
        barChart.setPinchZoom(false);
        barChart.setDrawGridBackground(true);
        // Entry x positions 0 to 5 follow the same order as the month labels.
        for (int i = 0; i < val1y.length; i++) {
            incomeState.add(new BarEntry(i, val1y[i]));
        }
        for (int i = 0; i < val2y.length; i++) {
            expenseState.add(new BarEntry(i, val2y[i]));
        }
        final String[] months = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun"};
        final String[] months1 = new String[]{"July", "Aug", "Sep", "Oct", "Nov", "Dec"};

        for (int i = 0; i < months.length; i++) {
            xAxis.add(months[i]);
        }

        BarDataSet barDataSet = new BarDataSet(incomeState, "Income");
        // Income and expense use the same two colours in both charts, so the two legends read
        // alike.
        barDataSet.setColors(new int[]{Color.parseColor("#66cdaa")});
        BarDataSet barDataSet1 = new BarDataSet(expenseState, "Expense");
        barDataSet1.setColors(new int[]{Color.parseColor("#fbb917")});
        // Values over the bars are hidden, so setDrawValueAboveBar and the data's value formatter
        // take effect only if these flags change.
        barDataSet.setDrawValues(false);
        barDataSet1.setDrawValues(false);
        BarData barData = new BarData(barDataSet, barDataSet1);
        barData.setValueFormatter(new LargeValueFormatter());
        barChart.setData(barData);
        // Bar width must be set before groupBars, which lays out bars using the current width.
        // Group width is 2 data sets × (0.3 bar + 0 bar space) + 0.4 group space = 1.0, so six
        // groups span exactly 0 to 6, matching the later setAxisMaximum(6). Changing the width or
        // spacing without keeping that sum at 1.0 moves the bars off their month labels.
        barChart.getBarData().setBarWidth(0.3f);
        barChart.getXAxis().setAxisMinimum(0);
        barChart.getXAxis().setAxisMaximum(0 + barChart.getBarData().getGroupWidth(0.4f, 0f) * 6);
        barChart.groupBars(0, 0.4f, 0f);

        XAxis axis = barChart.getXAxis();
        axis.setGranularity(1f);
        axis.setGranularityEnabled(true);
        // Labels are centred on each 1.0-wide group, and IndexAxisValueFormatter names each group
        // from its index in xAxis.
        axis.setCenterAxisLabels(true);
        axis.setDrawGridLines(true);
        axis.setAxisMaximum(6);
        axis.setValueFormatter(new IndexAxisValueFormatter(xAxis));

        // The right axis is disabled, so only the left axis shows a scale.
        barChart.getAxisRight().setEnabled(false);
        YAxis leftAxis = barChart.getAxisLeft();
        // LargeValueFormatter abbreviates axis ticks, for example 15000 becomes "15k".
        leftAxis.setValueFormatter(new LargeValueFormatter());
        leftAxis.setDrawGridLines(true);
        // Leaves 35 percent of the range as space above the tallest bar, and the axis starts at 0.
        leftAxis.setSpaceTop(35f);
        leftAxis.setAxisMinimum(0f);

        Legend legend = barChart.getLegend();
        legend.setTextSize(11);
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setFormSize(7f);

        // The second chart repeats the first chart's setup for July to December with the same
        // width, spacing and colours, so the same group-width rule applies.
        barChart1.setDrawBarShadow(false);
        barChart1.setDrawValueAboveBar(true);
        barChart1.setMaxVisibleValueCount(50);
        Description description2 = new Description();
        description2.setText("");
        description2.setTextSize(13);
        barChart1.setDescription(description2);
        barChart1.setPinchZoom(false);
        barChart1.setDrawGridBackground(true);

        for (int i = 0; i < val1y1.length; i++) {
            incomeState1.add(new BarEntry(i, val1y1[i]));
        }
        for (int i = 0; i < val2y1.length; i++) {
            expenseState1.add(new BarEntry(i, val2y1[i]));
        }

        for (int i = 0; i < months1.length; i++) {
            xAxis1.add(months1[i]);
        }
        BarDataSet barDataSet2 = new BarDataSet(incomeState1, "Income");
        barDataSet2.setColors(new int[]{Color.parseColor("#66cdaa")});
        BarDataSet barDataSet3 = new BarDataSet(expenseState1, "Expense");
        barDataSet3.setColors(new int[]{Color.parseColor("#fbb917")});
        barDataSet2.setDrawValues(false);
        barDataSet3.setDrawValues(false);
        BarData barData1 = new BarData(barDataSet2, barDataSet3);
        barData1.setValueFormatter(new LargeValueFormatter());
        barChart1.setData(barData1);
        barChart1.getBarData().setBarWidth(0.3f);
        barChart1.getXAxis().setAxisMinimum(0);
        barChart1.getXAxis().setAxisMaximum(0 + barChart1.getBarData().getGroupWidth(0.4f, 0f) * 6);
        barChart1.groupBars(0, 0.4f, 0f);
        XAxis axis1 = barChart1.getXAxis();
        axis1.setGranularity(1f);
        axis1.setGranularityEnabled(true);
        axis1.setCenterAxisLabels(true);
        axis1.setDrawGridLines(true);
        axis1.setAxisMaximum(6);
        axis1.setValueFormatter(new IndexAxisValueFormatter(xAxis1));
        barChart1.getAxisRight().setEnabled(false);
        YAxis leftAxis1 = barChart1.getAxisLeft();
        leftAxis1.setValueFormatter(new LargeValueFormatter());
        leftAxis1.setDrawGridLines(true);
        leftAxis1.setSpaceTop(35f);
        leftAxis1.setAxisMinimum(0f);
        // The legend is styled the same as the first chart's.
        Legend legend1 = barChart1.getLegend();
        legend1.setTextSize(11);
        legend1.setForm(Legend.LegendForm.SQUARE);
        legend1.setFormSize(7f);
    }
}
