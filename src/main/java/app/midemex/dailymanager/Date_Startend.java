/*
 * Dialog fragment that lets the user pick a start date and an end date and hands both to the host
 * activity. onCreateDialog inflates the layout and wires two image buttons. Each button opens a
 * DatePickerDialog whose callback builds zero-padded year, month and day strings, shows them in
 * its own TextView and stores them in the s* or e* fields. Pressing OK sends those six stored
 * strings through OnPassingdate, which onAttach takes from the host activity. Both pickers share
 * one Calendar, so each picker opens at whichever date was set last.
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

public class Date_Startend extends DialogFragment {

    //Calendar to set and get the current date
    Calendar date = Calendar.getInstance();

    //Initialize the context
    Context context;

    ImageButton imageButton, imageButton1;
    LayoutInflater inflater;
    View v;
    TextView e3,e4;

    //Initial String values
    String yr,sdate,eyr,edate,emon,smon,monthText,dat,syr;
    /**
     * Host callback obtained in onAttach; it is used only when OK is pressed.
     */
    OnPassingdate onPassingdate;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because AlertDialog.Builder.setView attaches the view to the
        // dialog.
        inflater = getActivity().getLayoutInflater();
        v = inflater.inflate(R.layout.date_startend,null);
        e3 = (TextView)v.findViewById(R.id.edit2);
        imageButton = (ImageButton) v.findViewById(R.id.datebut);
        e4 = (TextView)v.findViewById(R.id.edit21);
        imageButton1 = (ImageButton) v.findViewById(R.id.datebut1);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(v).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                e3 = (TextView)v.findViewById(R.id.edit2);
                e4 = (TextView)v.findViewById(R.id.edit21);

                //Pass the start and end date values to the host activity
                onPassingdate.datepassed(syr,smon,sdate,eyr,emon,edate);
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
                        // DatePicker and Calendar both count months from 0, so the index is stored
                        // unchanged and only shifted by one when read back for display.
                        date.set(Calendar.MONTH,month);
                        date.set(Calendar.DATE,date2);

                        //Get the data values from calendar
                        int y = date.get(Calendar.YEAR);
                        // Shift to 1-12: the picker's index 2 becomes 3, which the padding below
                        // turns into "03".
                        int mon = date.get(Calendar.MONTH)+1;
                        int da = date.get(Calendar.DATE);

                        //If the datevalue less than 10 then 0 will come before the date
                        if (da<10)
                        {
                            // Padding keeps the text fixed width, e.g. day 5 becomes "05" while
                            // day 15 stays "15".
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

                        //Set the final value to string value
                        syr = yr;
                        smon = monthText;
                        sdate = dat;
                    }
                };
                // Opens at the shared calendar's date, which is today on first use or the last
                // date picked by either button.
                DatePickerDialog dialog = new DatePickerDialog(getContext(), listener, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DATE));
                dialog.show();
            }
        });
        imageButton1.setOnClickListener(new View.OnClickListener() {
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
                        int mon = date.get(Calendar.MONTH)+1;
                        int da = date.get(Calendar.DATE);

                        //If the datevalue less than 10 then 0 will come before the date
                        if (da<10)
                        {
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
                        e4.setText(s);

                        //Set the final value to string value
                        eyr = yr;
                        emon = monthText;
                        edate = dat;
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
            // The cast runs inside try, so a host that does not implement OnPassingdate leaves the
            // field unset instead of failing attach.
            onPassingdate = (OnPassingdate) getActivity();
        }catch (Exception e){}
    }
    /**
     * Implemented by the host activity; it receives the start year, month and day, then the end
     * year, month and day, each as zero-padded text.
     */
    public interface OnPassingdate
    {
        public void datepassed(String syr,String smon,String sdate,String eyr,String emon,String edate);
    }
}
