/*
 * Dialog fragment for picking one date and returning it as text to the host activity.
 * onCreateDialog inflates the layout, and the image button opens a DatePickerDialog. The picker's
 * callback writes the chosen date into the TextView as "year - month - day", with month and day
 * zero-padded. Pressing OK reads that TextView back and passes its text through OnPassingdate,
 * which onAttach takes from the host activity.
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
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.Calendar;

public class Datedialog extends DialogFragment {

    //Initialize the context
    Context context;

    //Calendar to set and get the current date
    Calendar date = Calendar.getInstance();

    ImageButton imageButton;
    LayoutInflater inflater;
    View v;
    TextView e3;

    //Initial String values
    String yr,dat,monthText;
    OnPassingdate onPassingdate;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        inflater = getActivity().getLayoutInflater();
        v = inflater.inflate(R.layout.date_dialog,null);
        e3 = (TextView)v.findViewById(R.id.edit2);
        imageButton = (ImageButton) v.findViewById(R.id.datebut);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(v).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // Looked up again from the same inflated view, so it is the same TextView the
                // picker callback wrote to.
                e3 = (TextView)v.findViewById(R.id.edit2);

                //Pass the String value to the host activity
                onPassingdate.datepassed(e3.getText().toString());
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int date2) {

                        //Set the calendar
                        date.set(Calendar.YEAR,year);
                        date.set(Calendar.MONTH,month);
                        date.set(Calendar.DATE,date2);

                        //Get the data values from calendar
                        int y = date.get(Calendar.YEAR);
                        // Calendar months run 0-11; adding one gives 1-12, e.g. index 10 becomes
                        // 11.
                        int mon = date.get(Calendar.MONTH)+1;
                        int da = date.get(Calendar.DATE);

                        //If the datevalue less than 10 then 0 will come before the date
                        if (da<10)
                        {
                            // Day 7 becomes "07", so day and month always have two digits and the
                            // string keeps a fixed width.
                            dat = "0"+Integer.toString(da);
                        }
                        else
                        {
                            dat = Integer.toString(da);
                        }

                        //If the montvalue less than 10 then 0 will come before the month
                        if (mon<10)
                        {
                            monthText = "0"+Integer.toString(mon);
                        }
                        else
                        {
                            monthText = Integer.toString(mon);
                        }
                        yr = Integer.toString(y);

                        //Display date in the type textview
                        String s = yr+" - "+monthText+" - "+dat;
                        e3.setText(s);
                    }
                };
                DatePickerDialog dialog = new DatePickerDialog(getContext(), listener, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DATE));
                dialog.show();
            }
        });
        return builder.create();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast runs inside try, so a host without OnPassingdate leaves the field unset
            // rather than failing attach.
            onPassingdate = (OnPassingdate) getActivity();
        }catch (Exception e){}
    }
    public interface OnPassingdate
    {
        /**
         * Receives the full display string built by the picker callback, separators included.
         */
        public void datepassed(String s);
    }
}
