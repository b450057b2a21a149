/*
 * Builds a dialog that lists, for each row returned by Paymentmode_db.getList, the summed Credit
 * and Debit amounts from CDdbHelpernew for the entry named by "jhname". The "do1" argument picks
 * which filtered query runs, using date, category or description keys from the same Bundle. For
 * each outer row, onCreateDialog opens a fresh CDdbHelpernew database and totals column 6 by the
 * label in column 5. It adds one Notes_provider row to the adapter and closes that query's
 * resources before the next row. onAttach captures the host activity, and the OK button calls its
 * textpassed with an empty string.
 */
package app.midemex.dailymanager;

import android.app.Activity;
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

public class dialog_paymentdetails1 extends DialogFragment {

    Context context;
    TextView t;
    View v;
    LayoutInflater inflater;
    ListView listView;
    SQLiteDatabase s;
    Cursor cursor1;
    CDdbHelpernew cDdbHelpernew;
    adapter_paymentmode ad;
    /**
     * Formatted credit (x1) and debit (x2) totals for the outer row being processed; both are
     * overwritten on every pass.
     */
    String x1,x2;
    String do1;

    public interface OnPassingText {
        void textpassed(String t);
    }

    OnPassingText onPassingText;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        inflater = getActivity().getLayoutInflater();
        v = inflater.inflate(R.layout.dialog_paymentdetails1,  null);
        t = v.findViewById(R.id.lop);
        // If finding the list view or building the adapter throws, the exception is swallowed and
        // listView or ad keeps its earlier value.
        try {
            listView = v.findViewById(R.id.listy);
            ad = new adapter_paymentmode(getContext(), R.layout.layout_paymentdetails);
            listView.setAdapter(ad);
        }catch (Exception e){}
        Bundle args = getArguments();
        // Unlike the income/expense dialog, the selector key here is "do1" itself, and it can also
        // be "do2". The jhname value is the first argument of every query.
        String  do1 = args.getString("do1");
        String  jhname = args.getString("jhname");
        String  tvtext = args.getString("tvtext");
        t.setText(tvtext);
            DecimalFormat formatter = new DecimalFormat("#,###,###.##");
            Paymentmode_db paymentmode_db = new Paymentmode_db(getContext());
            SQLiteDatabase db = paymentmode_db.getReadableDatabase();
            Cursor cursor = paymentmode_db.getList(db);
            if (cursor.moveToFirst()) {
                do {
                    // Column 0 of the outer row is the second query argument and becomes the label
                    // of the list row.
                    String a = cursor.getString(0);

                    if (do1.equals("do1")) {
                        cDdbHelpernew = new CDdbHelpernew(getContext());
                        s = cDdbHelpernew.getReadableDatabase();
                        cursor1 = cDdbHelpernew.getpayment(jhname, a, s);
                    } else if (do1.equals("do2")) {
                        // "do2" narrows the payment query by the day, month and year keys.
                        String hdate = args.getString("hdate");
                        String hmonth = args.getString("hmonth");
                        String hyear = args.getString("hyear");
                        cDdbHelpernew = new CDdbHelpernew(getContext());
                        s = cDdbHelpernew.getReadableDatabase();
                        cursor1 = cDdbHelpernew.getpayment_cdfilter(jhname, a, hdate, hmonth, hyear, s);
                    } else if (do1.equals("do3")) {
                        cDdbHelpernew = new CDdbHelpernew(getContext());
                        s = cDdbHelpernew.getReadableDatabase();
                        // Pairs of h1count values share a query: 1 or 4 filter by category only, 2
                        // or 5 add month and year, and 3 or 6 add year.
                        int count = args.getInt("h1count");
                        if (count == 1||count == 4){
                            String h1cate = args.getString("h1cate");
                            cursor1 = cDdbHelpernew.getpayment_cdfiltercate1(jhname,a, h1cate, s);
                        } else if (count == 2||count == 5){
                            String h1month = args.getString("h1month");
                            String h1year = args.getString("h1year");
                            String h1cate = args.getString("h1cate");
                            cursor1 = cDdbHelpernew.getpayment_cdfiltercate2(jhname,a, h1cate, h1month, h1year, s);
                        } else  if (count == 3||count == 6){
                            String h1year = args.getString("h1year");
                            String h1cate = args.getString("h1cate");
                            cursor1 = cDdbHelpernew.getpayment_cdfiltercate3(jhname,a, h1cate, h1year, s);
                        }

                    } else if (do1.equals("do4")) {
                        cDdbHelpernew = new CDdbHelpernew(getContext());
                        s = cDdbHelpernew.getReadableDatabase();
                        // The description filter uses its own pairs: 12 or 13 use description
                        // only, 14 or 15 add month and year, and 16 or 17 add year.
                        int count = args.getInt("h2count");
                        if (count == 12||count == 13){
                            String h2des = args.getString("h2des");
                            cursor1 = cDdbHelpernew.getpayment_cdfiltercate4(jhname,a, h2des, s);
                        } else if (count == 14||count == 15){
                            String h2month = args.getString("h2month");
                            String h2year = args.getString("h2year");
                            String h2des = args.getString("h2des");
                            cursor1 = cDdbHelpernew.getpayment_cdfiltercate5(jhname,a,  h2des, h2month, h2year, s);
                        } else if (count == 16||count == 17){
                            String h2year = args.getString("h2year");
                            String h2des = args.getString("h2des");
                            cursor1 = cDdbHelpernew.getpayment_cdfiltercate6(jhname,a, h2des, h2year, s);
                        }

                    }  else if (do1.equals("do5")) {
                        cDdbHelpernew = new CDdbHelpernew(getContext());
                        s = cDdbHelpernew.getReadableDatabase();
                        String amonth = args.getString("jamonth");
                        String ayear = args.getString("jayear");
                        cursor1 = cDdbHelpernew.getMonthdetailss_sorted(jhname, a, amonth, ayear, s);
                    } else if (do1.equals("do6")) {
                        cDdbHelpernew = new CDdbHelpernew(getContext());
                        s = cDdbHelpernew.getReadableDatabase();
                        String yyear = args.getString("jaqyear");
                        cursor1 = cDdbHelpernew.getYeardetailss(jhname, a, yyear, s);
                    }
                    // A row counts as credit when column 5 is "Credit" or starts with "C - ", and
                    // as debit when it is "Debit" or starts with "D - ". For example, "C - Loan"
                    // with "500" and "Debit" with "120" give x1 "500" and x2 "120". Column 6 must
                    // parse as a double, or parseDouble throws NumberFormatException.
                    if (cursor1.moveToFirst()) {
                        double debitTotal = 0.0;
                        double creditTotal = 0.0;
                        do {
                            String c = cursor1.getString(5);
                            double value = Double.parseDouble(cursor1.getString(6));
                            if (c.equals("Credit")||c.startsWith("C - ")) {
                                creditTotal += value;
                            }
                            if (c.equals("Debit")||c.startsWith("D - ")) {
                                debitTotal += value;
                            }
                            // Formatting after every row means the values left after the last row
                            // are the full totals.
                            x1 = formatter.format(creditTotal);
                            x2 = formatter.format(debitTotal);
                        } while (cursor1.moveToNext());
                    } else {
                        x1 = formatter.format(0.0);
                        x2 = formatter.format(0.0);
                    }


                    Notes_provider x = new Notes_provider(x1, x2, a);
                    ad.add(x);
                    // The same adapter is set again on each pass, and notifyDataSetChanged
                    // refreshes the list with the row just added.
                    listView.setAdapter(ad);
                    ad.notifyDataSetChanged();
                    // Each pass opens its own CDdbHelpernew and database, so they are closed here
                    // before the next outer row reopens them.
                    cursor1.close();
                    s.close();
                    cDdbHelpernew.close();

                } while (cursor.moveToNext());
            }
            // The outer cursor and database are closed only after every payment row has been
            // processed.
            cursor.close();
            db.close();
            paymentmode_db.close();

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        builder.setView(v)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                       // OK only notifies the host activity; Cancel does nothing beyond the
                       // dialog's own dismissal.
                       onPassingText.textpassed("");
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        return builder.create();
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try{
            // If the activity does not implement OnPassingText, the ClassCastException is caught
            // and onPassingText keeps its earlier value.
            onPassingText = (OnPassingText) activity;}
        catch(Exception e){

        }

    }
}
