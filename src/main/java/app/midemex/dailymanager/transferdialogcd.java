/*
 * Shows a dialog with two buttons that report which one was pressed, 1 or 2, through trans on a
 * Transferbutton listener. The listener is the target fragment, read in onAttach, so it must be
 * set before the dialog is shown.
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

public class transferdialogcd extends DialogFragment {
    Button b1,b2;
    View dialogView;
    LayoutInflater inflater;
    Transferbutton transferbutton;
    /**
     * Holds the last choice: 1 after b1, 2 after b2.
     */
    int check=0;
    TextView t1;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        inflater=getActivity().getLayoutInflater();
        getTargetFragment();
        dialogView=inflater.inflate(R.layout.transferdialogcd,null);
        b1=(Button)dialogView.findViewById(R.id.b1);
        b2=(Button)dialogView.findViewById(R.id.b2);

        AlertDialog.Builder b=new AlertDialog.Builder(getActivity());
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check=1;
                // Clicking b1 or b2 reports the choice but does not close the dialog.
                transferbutton.trans(check);
            }
        });
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check=2;
                transferbutton.trans(check);
            }
        });

        // The dialog's own buttons have empty labels and handlers that do nothing; the choice
        // comes only from b1 and b2.
        b.setView(dialogView)
                .setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setNegativeButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        return b.create();

    }
    /**
     * Callback for the target fragment: trans gets 1 for b1 and 2 for b2.
     */
    public interface Transferbutton{
        void trans(int x ) ;
    }
    @Override
    public void onAttach(Activity activity1) {
        super.onAttach(activity1);
        try{

            // If no target fragment is set, or it does not implement Transferbutton, the exception
            // is swallowed and transferbutton stays null.
            transferbutton=(Transferbutton)getTargetFragment();

        }catch (Exception e){

        }
    }
}
