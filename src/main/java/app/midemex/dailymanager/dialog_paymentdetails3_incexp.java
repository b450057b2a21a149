/*
 * Shows a dialog listing, for every payment mode, the income and expense totals of the records
 * picked by the bundle arguments. onCreateDialog fills the three header labels, then walks each
 * payment mode from Paymentmode_db. For each mode it runs the dbhelperienew query chosen by the
 * mode key, sums the rows and adds one Notes_provider row to the adapter_paymentmode list. The
 * helper, database and cursor fields are reopened and closed on every pass. OK calls back into the
 * host activity through OnPassingText, which onAttach must have set before the button is pressed.
 */
package app.midemex.dailymanager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DecimalFormat;

public class dialog_paymentdetails3_incexp extends DialogFragment {
View v;
LayoutInflater inflater;
TextView t,t1,t2;
Context context;
ListView listView;
/**
 * Reassigned on each payment-mode pass and closed at the end of that pass, so it never outlives
 * one mode.
 */
SQLiteDatabase s;
Cursor cursor1;
/**
 * x1 and x2 hold the formatted income and expense totals of the payment mode being processed; the
 * do1 field is not read, because the local of the same name shadows it.
 */
String x1,x2,do1;
/**
 * Receives one row per payment mode; it is created inside a try block, so a failure there leaves
 * it null.
 */
adapter_paymentmode ad;
dbhelperienew dbhelperie;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        inflater=getActivity().getLayoutInflater();

        // Inflated without a parent because the view is handed whole to the AlertDialog builder
        // below.
        v=inflater.inflate(R.layout.dialog_paymentdetails3_incexp, null);
        t=(TextView)v.findViewById(R.id.lop);
        t1=(TextView)v.findViewById(R.id.lop1);
        t2=(TextView)v.findViewById(R.id.lop2);

        try {
            listView = (ListView) v.findViewById(R.id.listy);
            ad = new adapter_paymentmode(getContext(), R.layout.layout_paymentdetails);
            listView.setAdapter(ad);
        }
        catch (Exception e){}

        // Arguments are required; which further keys are read depends on the mode key and the
        // count keys.
        Bundle bundle=getArguments();

        // Mode key: "do1" filters by payment only, "do3" by the h1count variants, "do4" by the
        // h2count variants, "do5" by month and year, and "do6" by year alone; it must be non-null
        // for the equals calls below.
        String do1=bundle.getString("iedo1");
        String tv1=bundle.getString("tvtext");
        String tv2=bundle.getString("tvtext1");
        String tv3=bundle.getString("tvtext2");

        t.setText(tv1);
        t1.setText(tv2);
        t2.setText(tv3);

        // Groups thousands and keeps at most two decimals with trailing zeros dropped, e.g.
        // 1234567.891 becomes "1,234,567.89" and 1500.5 becomes "1,500.5".
        DecimalFormat df=new DecimalFormat("#,###,###.##");

        Paymentmode_db paymentmode_db=new Paymentmode_db(getContext());
        SQLiteDatabase sqLiteDatabase3=paymentmode_db.getReadableDatabase();
        // Column 0 of each row is the payment-mode name that is passed into every query below.
        Cursor cursor9=paymentmode_db.getList(sqLiteDatabase3);
        if(cursor9.moveToFirst()){

            do{

                String payment=cursor9.getString(0);

                if (do1.equals("do1")) {
                    dbhelperie = new dbhelperienew(getContext());
                    s = dbhelperie.getReadableDatabase();
                    cursor1 = dbhelperie.getpayment(payment, s);

                } else if (do1.equals("do3")) {

                    dbhelperie = new dbhelperienew(getContext());
                    s = dbhelperie.getReadableDatabase();

                    int h1count = bundle.getInt("h1count");

                    // h1count sets the filter width: 1 or 4 filter by type and category, 2 or 5
                    // add month and year, 3 or 6 add the year, and 10 to 12 switch to a day filter
                    // on date, month and year.
                    if (h1count == 1 || h1count == 4) {
                        String h1cate = bundle.getString("h1cate");
                        String h1type = bundle.getString("h1type");

                        cursor1 = dbhelperie.getCatedetails2s(payment, h1type, h1cate, s);
                    } else if (h1count == 2 || h1count == 5) {
                        String h1month = bundle.getString("h1month");
                        String h1year = bundle.getString("h1year");
                        String h1cate = bundle.getString("h1cate");
                        String h1type = bundle.getString("h1type");

                        cursor1 = dbhelperie.getCatedetailss(payment, h1type, h1cate, h1month, h1year, s);
                    } else if (h1count == 3 || h1count == 6) {
                        String h1year = bundle.getString("h1year");
                        String h1cate = bundle.getString("h1cate");
                        String h1type = bundle.getString("h1type");

                        cursor1 = dbhelperie.getCatedetails1s(payment, h1type, h1cate, h1year, s);
                    } else if (h1count == 10||h1count == 11||h1count == 12) {

                        String hdate = bundle.getString("hdate");
                        String hmonth = bundle.getString("hmonth");
                        String hyear = bundle.getString("hyear");
                        cursor1 = dbhelperie.getDaydetailss(payment, hdate, hmonth, hyear, s);
                    }
                } else if (do1.equals("do4")) {
                    dbhelperie = new dbhelperienew(getContext());
                    s = dbhelperie.getReadableDatabase();

                    int h2count = bundle.getInt("h2count");
                    // h2count pairs work the same way on type and description: 91 or 94 use no
                    // period, 92 or 95 add month and year, 93 or 96 add the year.
                    if (h2count==91||h2count==94){
                        String h2des=bundle.getString("h2des");
                        String h2type=bundle.getString("h2type");

                        cursor1=dbhelperie.igetDesdetailss(payment,h2type,h2des,s);
                    }
                    else if (h2count==92||h2count==95){
                        String h2des=bundle.getString("h2des");
                        String h2type=bundle.getString("h2type");
                        String h2month=bundle.getString("h2month");
                        String h2year=bundle.getString("h2year");
                        cursor1=dbhelperie.igetDesdetails1s(payment,h2type,h2des,h2month,h2year,s);
                    }
                    else if (h2count==93||h2count==96){
                        String h2des=bundle.getString("h2des");
                        String h2type=bundle.getString("h2type");
                        String h2year=bundle.getString("h2year");
                        cursor1=dbhelperie.igetDesdetails2s(payment,h2type,h2des,h2year,s);
                    }

                } else if (do1.equals("do5")) {
                    dbhelperie = new dbhelperienew(getContext());
                    s = dbhelperie.getReadableDatabase();
                    String jamonth = bundle.getString("jamonth");
                    String jayear = bundle.getString("jayear");
                    cursor1 = dbhelperie.getMonthdetailss_sorted(payment, jamonth, jayear, s);
                } else if (do1.equals("do6")) {
                    dbhelperie = new dbhelperienew(getContext());
                    s = dbhelperie.getReadableDatabase();
                    String jaqyear = bundle.getString("jaqyear");
                    cursor1 = dbhelperie.getYeardetailss(payment, jaqyear, s);
                }

                // An empty result sets both totals to zero, so a mode with no records does not
                // show the previous mode's figures.
                if (cursor1.moveToFirst()) {

                    double sum1 = 0.0, sum2 = 0.0;
                    do {
                        // Column 4 holds the record kind and column 6 the amount as text; an
                        // amount that is not numeric makes parseDouble throw out of
                        // onCreateDialog.
                        String category = cursor1.getString(4);
                        String amount = cursor1.getString(6);

                        double amount2 = Double.parseDouble(amount);


                        // Only exact "Income" and "Expense" kinds count; other kinds add to
                        // neither sum. Example rows Income 100, Expense 40, Income 25.5 give sum1
                        // 125.5 and sum2 40, shown as "125.5" and "40".
                        if (category.equals("Income")) {
                            sum1 = sum1 + amount2;
                        }
                        if (category.equals("Expense")) {
                            sum2 = sum2 + amount2;
                        }

                        // Formatted after every row, so once the loop ends they hold the final
                        // sums.
                        x1 = df.format(sum1);
                        x2 = df.format(sum2);

                    } while (cursor1.moveToNext());
                }
                else {

                    x1 = df.format(0.0);
                    x2 = df.format(0.0);
                }

                // Rows appear in the order Paymentmode_db returns the modes.
                Notes_provider newData=new Notes_provider(x1,x2,payment);
                ad.add(newData);
                listView.setAdapter(ad);
                ad.notifyDataSetChanged();
                // Closed cursor first, then its database, then the helper that opened it, before
                // the next mode reopens all three.
                cursor1.close();
                s.close();
                dbhelperie.close();
            }while(cursor9.moveToNext());
        }
        // The payment-mode cursor and its database stay open through the whole loop and are closed
        // only here.
        cursor9.close();
        sqLiteDatabase3.close();
        paymentmode_db.close();

        AlertDialog.Builder b=new AlertDialog.Builder(getActivity());
        b.setView(v)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends an empty string; the call only tells the host that the dialog was
                        // confirmed.
                        onPassingText.textpassed("");
                    }
                })
        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        return b.create();
    }


/**
 * Implemented by the host activity to learn that OK was pressed.
 */
public interface OnPassingText{
    public void textpassed(String s);
}

    OnPassingText onPassingText;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the activity does not implement OnPassingText the cast exception is swallowed and
            // the field stays null.
            onPassingText = (OnPassingText) activity;
        }catch (Exception e){}

    }
}
