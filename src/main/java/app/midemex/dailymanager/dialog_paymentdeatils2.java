/*
 * Builds a dialog that lists, for each row returned by Paymentmode_db.getList, the summed Income
 * and Expense amounts from dbhelperienew, using a query chosen by the arguments Bundle.
 * onCreateDialog inflates the layout and reads the selector key "iedo1" and the filter keys. For
 * each outer row it then opens a fresh dbhelperienew database, runs the matching query, and totals
 * column 6 by the kind named in column 4. It adds one Notes_provider row to the adapter and closes
 * that query's cursor and database before moving to the next outer row. onAttach captures the host
 * activity, and the OK button calls its textpassed with an empty string.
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

public class dialog_paymentdeatils2 extends DialogFragment {

    Context context;
    TextView t;
    View v;
    LayoutInflater inflater;
    ListView listView;
    SQLiteDatabase s;
    Cursor cursor1;
    dbhelperienew dbhelperie;
    adapter_paymentmode ad;
    /**
     * Formatted income (x1) and expense (x2) totals for the outer row being processed; both are
     * overwritten on every pass of the outer loop.
     */
    String x1,x2;
    String do1;

    /**
     * Callback the host activity implements; the only call made here is from the OK button, with
     * an empty string.
     */
    public interface OnPassingText {
        void textpassed(String t);
    }

    OnPassingText onPassingText;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        inflater = getActivity().getLayoutInflater();
        v = inflater.inflate(R.layout.dialog_paymentdetails2,  null);
        t = v.findViewById(R.id.lop);
        // If finding the list view or building the adapter throws, the exception is swallowed and
        // listView or ad keeps its earlier value.
        try {
            listView = v.findViewById(R.id.listy);
            ad = new adapter_paymentmode(getContext(), R.layout.layout_paymentdetails);
            listView.setAdapter(ad);
        }catch (Exception e){}
        Bundle args = getArguments();
        // The "iedo1" value picks one query family: "do1", "do3", "do4", "do5" or "do6". This
        // local variable hides the field of the same name, so the field is not set here.
        String  do1 = args.getString("iedo1");
        String  tvtext = args.getString("tvtext");
        t.setText(tvtext);
            // Grouping every three digits with at most two decimals, so 1234567.891 shows as
            // "1,234,567.89" and 0.0 shows as "0".
            DecimalFormat formatter = new DecimalFormat("#,###,###.##");
            Paymentmode_db paymentmode_db = new Paymentmode_db(getContext());
            SQLiteDatabase db = paymentmode_db.getReadableDatabase();
            Cursor cursor = paymentmode_db.getList(db);
            // When getList returns no rows, no list rows are added and the dialog shows only the
            // heading text.
            if (cursor.moveToFirst()) {
                do {
                    // Column 0 of the outer row is passed as the first argument of every query
                    // below and becomes the label of the list row.
                    String a = cursor.getString(0);

                    if (do1.equals("do1")) {
                        dbhelperie = new dbhelperienew(getContext());
                        s = dbhelperie.getReadableDatabase();
                        cursor1 = dbhelperie.getpayment(a, s);
                    } else if (do1.equals("do3")) {
                        dbhelperie = new dbhelperienew(getContext());
                        s = dbhelperie.getReadableDatabase();
                        // Pairs of h1count values share a query: 1 or 4 filter by type and
                        // category, 2 or 5 add month and year, and 3 or 6 add only year. Values
                        // 10, 11 and 12 use the day, month and year keys instead.
                        int count = args.getInt("h1count");
                        if (count == 1||count == 4){
                            String h1cate = args.getString("h1cate");
                            String h1type = args.getString("h1type");
                            cursor1 = dbhelperie.getCatedetails2s(a,h1type, h1cate, s);
                        } else if (count == 2||count == 5){
                            String h1month = args.getString("h1month");
                            String h1year = args.getString("h1year");
                            String h1type = args.getString("h1type");
                            String h1cate = args.getString("h1cate");
                            cursor1 = dbhelperie.getCatedetailss(a,h1type, h1cate, h1month, h1year, s);
                        } else  if (count == 3||count == 6){
                            String h1year = args.getString("h1year");
                            String h1type = args.getString("h1type");
                            String h1cate = args.getString("h1cate");
                            cursor1 = dbhelperie.getCatedetails1s(a,h1type, h1cate,h1year, s);
                        }else  if (count == 10|| count == 11|| count == 12) {
                            String hdate = args.getString("hdate");
                            String hmonth = args.getString("hmonth");
                            String hyear = args.getString("hyear");
                            cursor1 = dbhelperie.getDaydetailss(a, hdate, hmonth, hyear, s);
                        }

                    } else if (do1.equals("do4")) {
                        dbhelperie = new dbhelperienew(getContext());
                        s = dbhelperie.getReadableDatabase();
                        // Same layout as the h1count branch, keyed by description: 91 or 94 use
                        // type and description only, 92 or 95 add month and year, and 93 or 96 add
                        // year.
                        int count = args.getInt("h2count");
                        if (count == 91||count == 94){
                            String h2des = args.getString("h2des");
                            String h2type = args.getString("h2type");
                            cursor1 = dbhelperie.igetDesdetailss(a,h2type, h2des, s);
                        } else if (count == 92||count == 95){
                            String h2month = args.getString("h2month");
                            String h2year = args.getString("h2year");
                            String h2type = args.getString("h2type");
                            String h2des = args.getString("h2des");
                            cursor1 = dbhelperie.igetDesdetails1s(a,h2type, h2des, h2month, h2year, s);
                        } else if (count == 93||count == 96){
                            String h2year = args.getString("h2year");
                            String h2type = args.getString("h2type");
                            String h2des = args.getString("h2des");
                            cursor1 = dbhelperie.igetDesdetails2s(a,h2type, h2des, h2year, s);
                        }

                    }  else if (do1.equals("do5")) {
                        dbhelperie = new dbhelperienew(getContext());
                        s = dbhelperie.getReadableDatabase();
                        String amonth = args.getString("jamonth");
                        String ayear = args.getString("jayear");
                        cursor1 = dbhelperie.getMonthdetailss_sorted(a, amonth, ayear, s);
                    } else if (do1.equals("do6")) {
                        dbhelperie = new dbhelperienew(getContext());
                        s = dbhelperie.getReadableDatabase();
                        String yyear = args.getString("jaqyear");
                        cursor1 = dbhelperie.getYeardetailss(a, yyear, s);
                    }
                    // Column 4 names the kind and column 6 holds the amount as text. For example,
                    // rows Income "100", Income "250.5" and Expense "40" give incomeTotal 350.5
                    // and expenseTotal 40. A kind that is neither Income nor Expense is parsed but
                    // not counted.
                    if (cursor1.moveToFirst()) {
                        double expenseTotal = 0.0;
                        double incomeTotal = 0.0;
                        do {
                            String c = cursor1.getString(4);
                            double value = Double.parseDouble(cursor1.getString(6));
                            if (c.equals("Income")) {
                                incomeTotal += value;
                            }
                            if (c.equals("Expense")) {
                                expenseTotal += value;
                            }
                            // Formatting after every row means the values left after the last row
                            // are the full totals.
                            x1 = formatter.format(incomeTotal);
                            x2 = formatter.format(expenseTotal);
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
                    // Each pass opens its own helper and database, so they are closed here before
                    // the next outer row reopens them.
                    cursor1.close();
                    s.close();
                    dbhelperie.close();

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
