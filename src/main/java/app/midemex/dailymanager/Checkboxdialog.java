/*
 * Dialog with five checkboxes for the payment modes Cash, Cheque, Credit Card, Debit Card and
 * E-payment. Each box adds its label to the shared selection list when checked and removes it when
 * unchecked, so the list follows the order in which the boxes were ticked. Ok hands that list to
 * the host activity through Oncheckbox, which onAttach takes from the activity. Cancel only closes
 * the dialog.
 */
package app.midemex.dailymanager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.ArrayList;

public class Checkboxdialog extends DialogFragment{
    View v;
    CheckBox c1, c2, c3, c4, c5;
    LayoutInflater inflater;
    /**
     * Lives as long as the fragment and is handed to the host as the same list instance. Example:
     * ticking Cash, then Cheque, then unticking Cash gives {"Cheque"}.
     */
    ArrayList<String> selection=new ArrayList<>();
    /**
     * The host activity implements this to receive the ticked labels when Ok is pressed.
     */
    public interface Oncheckbox{
        public void passcheckbox(ArrayList<String> text);
    }
    Oncheckbox onPassingText1;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        inflater=getActivity().getLayoutInflater();
        // No parent is given because the builder attaches the view through setView.
        v=inflater.inflate(R.layout.checkboxdialog,null);
        c1=(CheckBox)v.findViewById(R.id.c1);
        c2=(CheckBox)v.findViewById(R.id.c2);
        c3=(CheckBox)v.findViewById(R.id.c3);
        c4=(CheckBox)v.findViewById(R.id.c4);
        c5=(CheckBox)v.findViewById(R.id.c5);
        // The listener fires only when the state changes and remove takes out one matching label,
        // so each label is in the list at most once.
        c1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    selection.add("Cash");
                }
                else{
                    selection.remove("Cash");
                }
            }
        });
        c2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    selection.add("Cheque");
                }
                else{
                    selection.remove("Cheque");
                }
            }
        });
        c3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    selection.add("Credit Card");
                }
                else{
                    selection.remove("Credit Card");
                }
            }
        });
        c4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    selection.add("Debit Card");
                }
                else{
                    selection.remove("Debit Card");
                }
            }
        });
        c5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    selection.add("E-payment");
                }
                else{
                    selection.remove("E-payment");
                }
            }
        });
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(v)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends the list even when it is empty, that is, when no box is ticked.
                        onPassingText1.passcheckbox(selection);



                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    // Cancel leaves selection unchanged and only dismisses the dialog.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        return alertDialogBuilder.create();
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the host does not implement Oncheckbox, the cast throws and the empty catch leaves
        // onPassingText1 null.
        try {
            // The host activity receives the selected payment modes
            onPassingText1 = (Oncheckbox)getActivity();
        } catch (Exception e) { }
    }
}
