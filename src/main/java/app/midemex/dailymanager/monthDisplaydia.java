/*
 * Confirmation dialog built from the dialogdisplay2 layout. Ok notifies the host activity through
 * monthDisplaydia1.textpassed34(), and Cancel only closes the dialog. onAttach must store the host
 * as the listener before Ok is pressed; a host that does not implement the interface leaves
 * listener null.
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
import android.widget.TextView;

public class monthDisplaydia extends DialogFragment{
    LayoutInflater inflater;
    View view;
    TextView textView;
    monthDisplaydia1 listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        inflater=getActivity().getLayoutInflater();
        view=inflater.inflate(R.layout.dialogdisplay2,null);
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
        builder.setView(view).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The found TextView is kept in a field and is not passed to the listener.
                textView=(TextView)view.findViewById(R.id.tex1);
                listener.textpassed34();
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        return builder.create();
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try{
            listener=(monthDisplaydia1)activity;
        }catch (Exception e){}
    }

/**
 * Implemented by the host activity to learn that Ok was pressed.
 */
public interface monthDisplaydia1{
    public void textpassed34();
}
}
