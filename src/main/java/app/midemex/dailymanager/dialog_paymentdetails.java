/*
 * Shows a dialog of ten amounts taken from the arguments Bundle. The "…in" keys fill e1–e5 and the
 * "…1" keys fill q1–q5, one pair for each of the view groups cash, creditc/creditpay,
 * debitc/debitpay, cheque/checkpay and epay/epayc. Any amount that ends up empty is shown as "0".
 * onAttach captures the host activity, and the OK button calls its textpassed with an empty
 * string.
 */
package app.midemex.dailymanager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class dialog_paymentdetails extends DialogFragment {

    Context context;
    TextView e1, e2, e3, e4, e5;
    TextView q1, q2, q3, q4, q5;
    View v;
    LayoutInflater inflater;


    public interface OnPassingText {
        void textpassed(String t);
    }

    OnPassingText onPassingText;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        inflater = getActivity().getLayoutInflater();
        v = inflater.inflate(R.layout.dialog_paymentdetails,  null);
        Bundle args = getArguments();
        // Keys ending in "1" go to the q views and keys ending in "in" go to the e views; the
        // cheque pair uses the spelling "check1" and "checkin".
        String  cash2 = args.getString("cash1");
        String  credit2 = args.getString("credit1");
        String  debit2 = args.getString("debit1");
        String  cheque2 = args.getString("check1");
        String  epay2 = args.getString("epay1");
        String  cash3 = args.getString("cashin");
        String  credit3 = args.getString("creditin");
        String  debit3 = args.getString("debitin");
        String  cheque3 = args.getString("checkin");
        String  epay3 = args.getString("epayin");
        e1 = v.findViewById(R.id.cash);
        e2 = v.findViewById(R.id.creditc);
        e3 = v.findViewById(R.id.debitc);
        e4 = v.findViewById(R.id.cheque);
        e5 = v.findViewById(R.id.epay);
        q1 = v.findViewById(R.id.cashpay);
        q2 = v.findViewById(R.id.creditpay);
        q3 = v.findViewById(R.id.debitpay);
        q4 = v.findViewById(R.id.checkpay);
        q5 = v.findViewById(R.id.epayc);
        e1.setText(cash3);
        e2.setText(credit3);
        e3.setText(debit3);
        e4.setText(cheque3);
        e5.setText(epay3);
        q1.setText(cash2);
        q2.setText(credit2);
        q3.setText(debit2);
        q4.setText(cheque2);
        q5.setText(epay2);
        // A missing key yields null, which TextView shows as empty text, so both missing and empty
        // values end up displayed as "0".
        if (e1.getText().toString().equals("")){
        e1.setText("0");
        }
        if (e2.getText().toString().equals("")){
        e2.setText("0");
        }
        if (e3.getText().toString().equals("")){
        e3.setText("0");
        }
        if (e4.getText().toString().equals("")){
        e4.setText("0");
        }
        if (e5.getText().toString().equals("")){
        e5.setText("0");
        }
        if (q1.getText().toString().equals("")){
        q1.setText("0");
        }
        if (q2.getText().toString().equals("")){
        q2.setText("0");
        }
        if (q3.getText().toString().equals("")){
        q3.setText("0");
        }
        if (q4.getText().toString().equals("")){
        q4.setText("0");
        }
        if (q5.getText().toString().equals("")){
        q5.setText("0");
        }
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
