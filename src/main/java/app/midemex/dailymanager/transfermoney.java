/*
 * Builds a dialog around an inflated layout whose own button reports a confirmation to the
 * fragment set as this dialog's target. onAttach casts that target fragment to the Transferbutton
 * callback. The click handler for the layout's button sets check to 1 and passes it through that
 * callback. The dialog's positive and negative buttons do nothing when pressed.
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
import android.widget.Button;
import android.widget.TextView;

public class transfermoney extends DialogFragment {

    int check=0;

    LayoutInflater layoutInflater;
    Button confirmButton;
    TextView messageText;
    View dialogView;
    Transferbutton transferbutton;

    public interface Transferbutton {
        void trans(int i);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        layoutInflater = getActivity().getLayoutInflater();
        getTargetFragment();
        dialogView = layoutInflater.inflate(R.layout.transfermoney, null);
        confirmButton = (Button) dialogView.findViewById(R.id.b1);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // check is never reset, so every click reports 1.
                check=1;
                transferbutton.trans(check);
            }
        });

        builder.setView(dialogView)
                .setPositiveButton("", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                })
                .setNegativeButton("", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }

                });
        return builder.create();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A target that is not a Transferbutton throws here and the exception is swallowed,
            // while a missing target casts to null; either way transferbutton is left null.
            transferbutton = (Transferbutton) getTargetFragment();
        } catch (Exception e) {

        }
    }
}
