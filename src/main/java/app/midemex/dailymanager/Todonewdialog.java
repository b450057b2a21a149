package app.midemex.dailymanager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * New task dialog: the task text and its date ("yyyy - MM - dd", picked with the date button). OK
 * hands both to the host with the picked day as a Calendar; the host then asks for the time.
 */
public class Todonewdialog extends DialogFragment {

    OnPassingText onPassingText;
    /**
     * The dialog's creation time, with the day moved to the picked one.
     */
    Calendar date = Calendar.getInstance();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View v = getActivity().getLayoutInflater().inflate(R.layout.tododialognew, null);
        final EditText e1 = (EditText) v.findViewById(R.id.edit1);
        final TextView e3 = (TextView) v.findViewById(R.id.edit2);
        ImageButton imageButton = (ImageButton) v.findViewById(R.id.datebut);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(v)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        onPassingText.textpassed(e1.getText().toString(), e3.getText().toString(), date);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        date.set(year, month, day);
                        // Month and day are padded to two digits, as the task rows store them.
                        e3.setText(String.format(Locale.US, "%d - %02d - %02d", year, month + 1, day));
                    }
                };
                new DatePickerDialog(getContext(), listener, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DATE)).show();
            }
        });
        return builder.create();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        onPassingText = (OnPassingText) activity;
    }

    public interface OnPassingText {
        void textpassed(String task, String date, Calendar k);
    }
}
