/*
 * Shows a dialog listing, for every payment mode, the credit and debit totals of one name's
 * records, picked by the bundle arguments. onCreateDialog fills the header labels and reads the
 * mode key and the name "jhname". It then walks each payment mode from Paymentmode_db, runs the
 * matching CDdbHelpernew query for that name and mode, sums the rows and adds one Notes_provider
 * row to the adapter_paymentmode list. The helper, database and cursor fields are reopened and
 * closed on every pass. OK calls back into the host activity through OnPassingText, which onAttach
 * sets.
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

public class dialog_paymentdetails_cd3 extends DialogFragment {
View v;
LayoutInflater inflater;
TextView t,t1,t2;
Context context;
ListView listView;
/**
 * Reassigned on each payment-mode pass and closed at that pass's end.
 */
SQLiteDatabase s;
Cursor cursor1;
/**
 * x1 and x2 hold the formatted credit and debit totals of the current payment mode; the do1 field
 * is shadowed by the local below.
 */
String x1,x2,do1;
/**
 * Receives one row per payment mode; because it is created in a try block, a failure there leaves
 * it null.
 */
adapter_paymentmode ad;
CDdbHelpernew cDdbHelpernew;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        inflater=getActivity().getLayoutInflater();

        // Uses the same layout and view ids as dialog_paymentdetails3_incexp.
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

        // Arguments are required; the keys read beyond the mode key and name depend on the mode
        // and count values.
        Bundle bundle=getArguments();

        // Mode key: "do1" filters by name and payment, "do2" by a day, "do3" and "do4" by the
        // count variants, "do5" by month and year, "do6" by year; it must be non-null.
        String do1=bundle.getString("do1");
        // The name passed as the first argument of every query, so all totals belong to this one
        // name.
        String jhname=bundle.getString("jhname");
        String tv1=bundle.getString("tvtext");
        String tv2=bundle.getString("tvtext1");
        String tv3=bundle.getString("tvtext2");

        t.setText(tv1);
        t1.setText(tv2);
        t2.setText(tv3);

        // Groups thousands and keeps up to two decimals, e.g. 2500.75 becomes "2,500.75" and 300.0
        // becomes "300".
        DecimalFormat df=new DecimalFormat("#,###,###.##");

        Paymentmode_db paymentmode_db=new Paymentmode_db(getContext());
        SQLiteDatabase sqLiteDatabase3=paymentmode_db.getReadableDatabase();
        Cursor cursor9=paymentmode_db.getList(sqLiteDatabase3);
        if(cursor9.moveToFirst()){

            do{

                // Column 0 of each payment-mode row is the mode name passed to every query.
                String payment=cursor9.getString(0);

                if (do1.equals("do1")) {
                    cDdbHelpernew = new CDdbHelpernew(getContext());
                    s = cDdbHelpernew.getReadableDatabase();
                    cursor1 = cDdbHelpernew.getpayment(jhname,payment,s);

                } else if (do1.equals("do3")) {

                    cDdbHelpernew = new CDdbHelpernew(getContext());
                    s = cDdbHelpernew.getReadableDatabase();

                    int h1count=bundle.getInt("h1count");

                    // h1count 1 or 4 filter by category alone, 2 or 5 add month and year, and 3 or
                    // 6 add the year.
                    if (h1count==1||h1count==4){
                        String h1cate=bundle.getString("h1cate");

                        cursor1=cDdbHelpernew.getpayment_cdfiltercate1(jhname,payment,h1cate,s);
                    }
                    else if (h1count==2||h1count==5){
                        String h1month=bundle.getString("h1month");
                        String h1year=bundle.getString("h1year");
                        String h1cate=bundle.getString("h1cate");

                        cursor1=cDdbHelpernew.getpayment_cdfiltercate2(jhname,payment,h1cate,h1month,h1year,s);
                    }
                    else if (h1count==3||h1count==6){
                        String h1year=bundle.getString("h1year");
                        String h1cate=bundle.getString("h1cate");

                        cursor1=cDdbHelpernew.getpayment_cdfiltercate3(jhname,payment,h1cate,h1year,s);
                    }
                }

                else if (do1.equals("do4")) {
                    cDdbHelpernew = new CDdbHelpernew(getContext());
                    s = cDdbHelpernew.getReadableDatabase();

                    int h2count = bundle.getInt("h2count");
                    // h2count pairs 12/13, 14/15 and 16/17 filter by description alone, by
                    // description with month and year, and by description with year.
                    if (h2count==12||h2count==13){
                        String h2des=bundle.getString("h2des");

                        cursor1=cDdbHelpernew.getpayment_cdfiltercate4(jhname,payment,h2des,s);
                    }
                    else if (h2count==14||h2count==15){
                        String h2des=bundle.getString("h2des");
                        String h2month=bundle.getString("h2month");
                        String h2year=bundle.getString("h2year");
                        cursor1=cDdbHelpernew.getpayment_cdfiltercate5(jhname,payment,h2des,h2month,h2year,s);
                    }
                    else if (h2count==16||h2count==17){
                        String h2des=bundle.getString("h2des");
                        String h2year=bundle.getString("h2year");
                        cursor1=cDdbHelpernew.getpayment_cdfiltercate6(jhname,payment,h2des,h2year,s);
                    }

                }

                else if (do1.equals("do2")) {
                    // The day filter takes date, month and year strings straight from the
                    // arguments.
                    String hdate=bundle.getString("hdate");
                    String hmonth=bundle.getString("hmonth");
                    String hyear=bundle.getString("hyear");

                    cDdbHelpernew = new CDdbHelpernew(getContext());
                    s = cDdbHelpernew.getReadableDatabase();
                    cursor1=cDdbHelpernew.getpayment_cdfilter(jhname,payment,hdate,hmonth,hyear,s);
                }
                else if (do1.equals("do5")) {
                    cDdbHelpernew = new CDdbHelpernew(getContext());
                    s = cDdbHelpernew.getReadableDatabase();
                    String jamonth = bundle.getString("jamonth");
                    String jayear = bundle.getString("jayear");
                    cursor1 = cDdbHelpernew.getMonthdetailss_sorted(jhname,payment, jamonth, jayear, s);
                } else if (do1.equals("do6")) {
                    cDdbHelpernew = new CDdbHelpernew(getContext());
                    s = cDdbHelpernew.getReadableDatabase();
                    String jaqyear = bundle.getString("jaqyear");
                    cursor1 = cDdbHelpernew.getYeardetailss(jhname,payment, jaqyear, s);
                }

                // An empty result gives zero totals instead of carrying over the last mode's
                // figures.
                if (cursor1.moveToFirst()) {

                    double sum1 = 0.0, sum2 = 0.0;
                    do {
                        // Here the kind is read from column 5, not column 4, while the amount
                        // stays in column 6; an amount that is not numeric throws out of
                        // onCreateDialog.
                        String category = cursor1.getString(5);
                        String amount = cursor1.getString(6);

                        double amount2 = Double.parseDouble(amount);


                        // Credits match the exact "Credit" kind or any kind starting with "C - ",
                        // such as "C - Loan"; debits match likewise with "Debit" or "D - ".
                        // Example rows "C - Loan" 200, Debit 50 and "D - Fee" 10 give 200 credit
                        // and 60 debit.
                        if (category.equals("Credit")||category.startsWith("C - ")) {
                            sum1 = sum1 + amount2;
                        }
                        if (category.equals("Debit")||category.startsWith("D - ")) {
                            sum2 = sum2 + amount2;
                        }

                        // Formatted after every row, so they end the loop holding the final sums.
                        x1 = df.format(sum1);
                        x2 = df.format(sum2);

                    } while (cursor1.moveToNext());
                }
                else {

                    x1 = df.format(0.0);
                    x2 = df.format(0.0);
                }

                Notes_provider newData=new Notes_provider(x1,x2,payment);
                ad.add(newData);
                listView.setAdapter(ad);
                ad.notifyDataSetChanged();
                // Closes the cursor, its database and the helper in that order before the next
                // mode opens new ones.
                cursor1.close();
                s.close();
                cDdbHelpernew.close();
            }while(cursor9.moveToNext());
        }
        // The payment-mode cursor stays open for the whole loop and is closed only after it.
        cursor9.close();
        sqLiteDatabase3.close();
        paymentmode_db.close();

        AlertDialog.Builder b=new AlertDialog.Builder(getActivity());
        b.setView(v)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends an empty string, so the host learns only that OK was pressed.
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


public interface OnPassingText{
    public void textpassed(String s);
}

    OnPassingText onPassingText;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement OnPassingText leaves this field null, since the cast
            // exception is swallowed.
            onPassingText = (OnPassingText) activity;
        }catch (Exception e){}

    }
}
