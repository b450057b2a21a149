/*
 * Dialog fragment that picks one date for filtering and returns its day, month and year as
 * separate strings. The image button opens a DatePickerDialog, whose callback writes the day,
 * month and year into three TextViews without zero padding. Pressing OK reads the three TextViews
 * back and passes them to the host activity through filterpasscate, which onAttach takes from the
 * host.
 */
package app.midemex.dailymanager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.Calendar;

public class Filterdate_dialog extends DialogFragment {

    //Calendar to set and get the current date
    Calendar date = Calendar.getInstance();

    //Intialzie the imagebutton
    ImageButton imageButton;
    LayoutInflater inflater;
    View v;

    //Intialzie the string values
    String year,month,date1;
    TextView t1,t2,t3;
    filterpasscate filterpasscate1;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        //The view will be inflated with the custom dialog
        inflater = getActivity().getLayoutInflater();
        v = inflater.inflate(R.layout.filterdate,null);
        t1 = (TextView)v.findViewById(R.id.textViewj3);
        t2 = (TextView)v.findViewById(R.id.textViewj31);
        t3 = (TextView)v.findViewById(R.id.textViewj37);


        imageButton = (ImageButton) v.findViewById(R.id.image1);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        //If the Positve Button is selected
        builder.setView(v).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Values come from the TextViews, so the layout's initial text is passed if
                // nothing was picked.
                date1 = t1.getText().toString();
                month = t2.getText().toString();
                year = t3.getText().toString();

                //Pass the value to the host activity
                filterpasscate1.passcate(date1,month,year);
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
                    public void onDateSet(DatePicker datePicker, int year, int month, int date) {

                        //Set the calendar
                        Filterdate_dialog.this.date.set(Calendar.YEAR,year);
                        Filterdate_dialog.this.date.set(Calendar.MONTH,month);
                        Filterdate_dialog.this.date.set(Calendar.DATE,date);

                        //Get the data values from calendar
                        int y = Filterdate_dialog.this.date.get(Calendar.YEAR);
                        // Calendar months are 0-based; index 0 becomes 1.
                        int mon = Filterdate_dialog.this.date.get(Calendar.MONTH)+1;
                        int da = Filterdate_dialog.this.date.get(Calendar.DATE);

                        //Display date in the type textview
                        t1.setText(Integer.toString(da));
                        t2.setText(Integer.toString(mon));
                        t3.setText(Integer.toString(y));
                    }
                };
                DatePickerDialog dialog = new DatePickerDialog(getContext(), listener, Filterdate_dialog.this.date.get(Calendar.YEAR), Filterdate_dialog.this.date.get(Calendar.MONTH), Filterdate_dialog.this.date.get(Calendar.DATE));
                dialog.show();
            }
        });
        return builder.create();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast runs inside try, so a host not implementing filterpasscate leaves the field
            // unset instead of failing attach.
            filterpasscate1 = (filterpasscate)getActivity();
        }catch (Exception e){}
    }
    public interface filterpasscate
    {
        /**
         * Parameters arrive day first, then month, then year, each as unpadded text.
         */
        public void passcate(String date,String month,String year);
    }
}
