/*
 * Shows an input dialog with name, opening balance, opening date, contact and note fields, and
 * hands the five typed strings to a listener when OK is pressed. onAttach runs before
 * onCreateDialog and takes the listener from the target fragment, so the caller must set a target
 * fragment that implements OnPassingText before showing the dialog. The image button opens a date
 * picker whose choice is written into the date field, and the shared Calendar keeps the last
 * choice as the picker's starting point.
 */
package app.midemex.dailymanager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.Calendar;

//this class is to open a custom dialog for creating new project
public class CDdialogdisplay extends DialogFragment {
    EditText nameEdit;
    EditText balanceEdit;
    TextView opendate;
    EditText contact;
    EditText note;
    ImageButton imageButton;
    LayoutInflater inflater;
    View dialogView;
    Context context;
    /**
     * Starts at the current time and is updated by every picked date, so reopening the picker
     * shows the last chosen day.
     */
    Calendar date = Calendar.getInstance();
    /**
     * Receives the five strings on OK; set only in onAttach from the target fragment.
     */
    OnPassingText onPassingText;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = null;
        AlertDialog dialog = null;
        builder = new AlertDialog.Builder(getActivity());
        inflater = getActivity().getLayoutInflater();
        getTargetFragment();
        // Inflated with a null parent because the AlertDialog supplies the container once setView
        // is called.
        dialogView = inflater.inflate(R.layout.cddialog, null);
        nameEdit = (EditText) dialogView.findViewById(R.id.edit1);
        balanceEdit=(EditText)dialogView.findViewById(R.id.editopenbal);
        opendate=(TextView)dialogView.findViewById(R.id.editopendate);
        contact=(EditText) dialogView.findViewById(R.id.editcontact);
        note=(EditText)dialogView.findViewById(R.id.editnote);

        //to open date fuction for opendate field
        imageButton=(ImageButton)dialogView.findViewById(R.id.image1);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog.OnDateSetListener dd;
                dd = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        date.set(Calendar.YEAR, year);
                        date.set(Calendar.MONTH, month);
                        date.set(Calendar.DATE, dayOfMonth);
                        // Calendar months count from 0, so 1 is added; values are not zero-padded,
                        // giving for example "Y-3-5" for day 5 of the third month.
                        String date1 = date.get(Calendar.YEAR) + "-" + (date.get(Calendar.MONTH) + 1) + "-" + date.get(Calendar.DATE);
                        opendate.setText(date1);
                    }
                };
                // The picker opens at the Calendar's current year, month and day.
                new DatePickerDialog(getContext(), dd, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DATE)).show();

            }
        });
        //OK passes the entered details to the target fragment
        dialog = builder.setView(dialogView).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The date is passed as whatever the text view shows, which is empty if no date
                // was picked.
                onPassingText.textpassed(nameEdit.getText().toString(),balanceEdit.getText().toString(),opendate.getText().toString(),contact.getText().toString(),note.getText().toString());
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }

        }).create();

        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast succeeds only when the target fragment implements OnPassingText.
            onPassingText=(OnPassingText) getTargetFragment();
        }catch (Exception e) {}
    }
    public static interface  OnPassingText{
        public void textpassed(String text1,String val1,String dat1,String num1,String note1);
    }
}
