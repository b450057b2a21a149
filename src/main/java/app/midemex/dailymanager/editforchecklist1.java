/*
 * Rename dialog for a list entry. It takes "mes", the current text, and "posi", the position. OK
 * passes the typed text, the position and the original text to the host activity's dele; Cancel
 * does nothing. onAttach casts the activity to OnPassingText1, so the host must implement it.
 */
package app.midemex.dailymanager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

/**
 * Rename dialog for a checklist or one of its items. Arguments: "mes" the current text, "posi"
 * its list position; OK hands the typed text, the position and the current text to the host.
 */
public class editforchecklist1 extends DialogFragment {

    OnPassingText1 onPassingText1;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View v = getActivity().getLayoutInflater().inflate(R.layout.editforchecklist, null);
        final EditText editText = (EditText) v.findViewById(R.id.editname);
        final String mes = getArguments().getString("mes");
        // Bundle.getInt returns 0 when "posi" is missing, so an unset position silently means the
        // first entry.
        final int posi = getArguments().getInt("posi");
        editText.setText(mes);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Edit name").setView(v)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The arguments go in the order new text, position, old text, matching the
                        // interface below. Swapping them in a host would rename the wrong way
                        // round.
                        onPassingText1.dele(editText.getText().toString(), posi, mes);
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
        // A host that does not implement this dialog's OnPassingText1 gets a ClassCastException on
        // attach. Implementing editforchecklist's interface of the same name is not enough.
        onPassingText1 = (OnPassingText1) activity;
    }

    public interface OnPassingText1 {
        void dele(String newText, int posi, String oldText);
    }
}
