/*
 * Builds a titled AlertDialog around an inflated text field and passes the field's text to the
 * host activity when OK is pressed. onAttach must already have stored the host as OnPassingnote by
 * then, so the host has to implement that interface.
 */
package app.midemex.dailymanager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

/**
 * Asks for the text to search the notes or tasks for; OK hands it to the host activity.
 */
public class notedialog extends DialogFragment {

    OnPassingnote onPassingnote;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The parent is null because the builder places the view inside the dialog itself.
        View v = getActivity().getLayoutInflater().inflate(R.layout.notedialog, null);
        final EditText editText = (EditText) v.findViewById(R.id.notetext);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Search").setView(v)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The field is read at click time, so an untouched field passes an empty
                        // string.
                        onPassingnote.notepassed(editText.getText().toString());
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
        // A host that does not implement OnPassingnote makes this cast throw ClassCastException as
        // the fragment attaches.
        onPassingnote = (OnPassingnote) activity;
    }

    public interface OnPassingnote {
        void notepassed(String s);
    }
}
