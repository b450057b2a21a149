/*
 * Shows three totals in a dialog and tells the fragment that opened it when OK is pressed. The
 * caller passes the values as "crediting", "debiting" and "balancing" arguments and sets itself as
 * target fragment. onAttach casts that target to OnPassingText, and onCreateDialog fills the views
 * and wires the buttons; Cancel only dismisses.
 */
package app.midemex.dailymanager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class cdtotalshow extends DialogFragment {

    OnPassingText onPassingText;
    Context context;
    LayoutInflater inflater;
    View dialogView;
    TextView cashView,debitView,creditView;
    /**
     * Implemented by the target fragment; textpassedf is called with an empty string when OK is
     * pressed.
     */
    public interface OnPassingText{
        void textpassedf(String text);
    }
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        getTargetFragment();
        dialogView = inflater.inflate(R.layout.totalshow, null);

        String crediting="";
        String debiting="";
        String balancing="";

        Bundle bundle = getArguments();
        // getArguments must return a bundle; a key missing from it yields null, which the TextView
        // shows as empty and the checks below turn into 0.
        crediting = bundle.getString("crediting");
        debiting = bundle.getString("debiting");
        balancing = bundle.getString("balancing");

        cashView = (TextView) dialogView.findViewById(R.id.cash);
        creditView = (TextView) dialogView.findViewById(R.id.creditc);
        debitView = (TextView) dialogView.findViewById(R.id.debitc);

        // crediting goes to the view with id cash, debiting to creditc and balancing to debitc.
        cashView.setText(crediting);
        creditView.setText(debiting);
        debitView.setText(balancing);

        // Empty values are shown as 0 so no field is left blank.
        if(cashView.getText().toString().equals(""))
            cashView.setText("0");
        if(creditView.getText().toString().equals(""))
            creditView.setText("0");
        if(debitView.getText().toString().equals(""))
            debitView.setText("0");


        builder.setView(dialogView)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {


                        // onPassingText was set in onAttach; the dialog closes after this listener
                        // runs.
                        onPassingText.textpassedf("");
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    // Cancel does no extra work; the button dismisses the dialog by itself.
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        // Create the AlertDialog object and return it
        return builder.create();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try{
            // onAttach runs before onCreateDialog, so the callback is in place before OK can be
            // pressed; a target that does not implement the interface throws ClassCastException,
            // which is swallowed.
            onPassingText = (OnPassingText) getTargetFragment();

        } catch(Exception e){

        }
    }

}
