package app.midemex.dailymanager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Asks before an account is deleted with all its entries. The answer goes to the target fragment,
 * which deletes the account it saved on the long press.
 */
public class deletedialog extends DialogFragment {

    OnPassingText7 onPassingText7;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Delete this account and all its entries?")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        onPassingText7.deleteact(0);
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
        onPassingText7 = (OnPassingText7) getTargetFragment();
    }

    public interface OnPassingText7 {
        void deleteact(int position1);
    }
}
