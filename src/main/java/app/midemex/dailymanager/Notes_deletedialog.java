package app.midemex.dailymanager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Asks before a note or task is deleted. The host deletes the row it saved on the long press, so
 * the position passed back is not used.
 */
public class Notes_deletedialog extends DialogFragment {

    OnPassingnotes onPassingnotes;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Delete?")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        onPassingnotes.deleteact(0);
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
        onPassingnotes = (OnPassingnotes) activity;
    }

    public interface OnPassingnotes {
        void deleteact(int position);
    }
}
