package app.midemex.dailymanager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Asks before an entry is deleted. Delete calls textpassed3 on the host activity, which deletes
 * the row it saved on the long press; Cancel only closes.
 */
public class DialogDisplay2 extends DialogFragment {
    public interface OnPassingText2 {
        void textpassed3(int x);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setMessage("Delete this entry?")
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((OnPassingText2) getActivity()).textpassed3(1);
                    }
                })
                .setNegativeButton("Cancel", null).create();
    }
}
