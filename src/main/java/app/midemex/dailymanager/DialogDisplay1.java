/*
 * Shows an alert with Edit and Delete buttons and reports the choice to the fragment set as this
 * dialog's target. Edit calls editing and Delete calls dele with 1.
 */
package app.midemex.dailymanager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Edit or delete the long-pressed account. The choice goes to the target fragment.
 */
public class DialogDisplay1 extends DialogFragment {
    /**
     * Contract for the target fragment, which must implement it.
     */
    public interface OnPassingText1 {
        void editing();
        void dele(int a);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Before the dialog is shown, a target fragment implementing OnPassingText1 must be set,
        // because each button casts it when clicked.
        return new AlertDialog.Builder(getActivity()).setMessage("Edit or delete this account?")
                .setPositiveButton("Edit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((OnPassingText1) getTargetFragment()).editing();
                    }
                })
                .setNegativeButton("Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((OnPassingText1) getTargetFragment()).dele(1);
                    }
                }).create();
    }
}
