/*
 * Edits a task's description and day in a dialog. The arguments supply the task's date, time,
 * description, position and mn; the text field and date label are prefilled, and the shared
 * Calendar is set to the task's day. The date picker rewrites both the Calendar and the label. OK
 * hands the edited text, the shown date string and that Calendar, together with the values the
 * dialog opened with, to the host through OnPassingText82, which onAttach takes from the activity.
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

public class editdialog1 extends DialogFragment {
    String taskDate,taskTime,taskDescription,mn;
    EditText e1;
    TextView e3;
    LayoutInflater inflater;
    View v;
    int pos;
    Context context;
    /**
     * Zero-padded day, year text and zero-padded month built by the date picker callback for the
     * label.
     */
    String dat1,yr,monthText;
    ImageButton imageButton;
    /**
     * Holds the time the dialog was created, on the task's own day. Only the date picker changes it.
     */
    Calendar date = Calendar.getInstance();
    @Override
    public Dialog onCreateDialog(Bundle b) {
        inflater=getActivity().getLayoutInflater();
        v=inflater.inflate(R.layout.tododialognew,null);
        e1=(EditText)v.findViewById(R.id.edit1);
        e3=(TextView) v.findViewById(R.id.edit2);
        imageButton=(ImageButton)v.findViewById(R.id.datebut);
        Bundle b1 = getArguments();
        // Expected as "yyyy - MM - dd", since the split below relies on the " - " separators and
        // three numeric parts.
        taskDate = b1.getString("mesg1");
        taskTime = b1.getString("mesg2");
        taskDescription=b1.getString("mesg3");
        pos=b1.getInt("pos");
        mn=b1.getString("mn");
        e1.setText(taskDescription);
        e3.setText(taskDate);
        // The task keeps its day ("yyyy - MM - dd") unless another is picked, so OK alone does
        // not move its alarm to today.
        String[] day = taskDate.split(" - ");
        // Calendar months count from zero, so a month part of "05" becomes index 4; hour and
        // minute keep the creation time.
        date.set(Integer.parseInt(day[0]), Integer.parseInt(day[1]) - 1, Integer.parseInt(day[2]));
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(v)
                // Add action buttons
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // These lookups return the same views found above, since v is unchanged.
                        e1=(EditText)v.findViewById(R.id.edit1);
                        e3=(TextView) v.findViewById(R.id.edit2);

                        // The original taskDate, taskTime, taskDescription, pos and mn are passed back
                        // unchanged, alongside the edited values, so the host can match the edited entry.
                        onPassingText82.textpassed82(e1.getText().toString(),e3.getText().toString(),date,taskDate,taskTime,taskDescription,pos,mn);

                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback writes the picked day into the shared Calendar, so OK passes that
                // day on even if the label is changed later.
                DatePickerDialog.OnDateSetListener p = new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int yearo, int monthOfYear, int dayOfMonth) {

                        date.set(Calendar.YEAR, yearo);
                        date.set(Calendar.MONTH, monthOfYear);
                        date.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        int year = date.get(Calendar.YEAR);
                        // The month is moved back to 1 to 12 for display; e.g. monthOfYear 2 gives
                        // 3, padded to "03", and day 7 becomes "07", while the year is not padded.
                        int month = (date.get(Calendar.MONTH))+1;
                        int day = date.get(Calendar.DAY_OF_MONTH);
                        if (day < 10) {
                            dat1 = "0" + Integer.toString(day);
                        }
                        else{
                            dat1 = Integer.toString(day);
                        }
                        if (month < 10) {
                            monthText = "0" + Integer.toString(month);
                        }
                        else{
                            monthText= Integer.toString(month);
                        }
                        yr=Integer.toString(year);
                        String bn=yr+" - "+monthText+" - "+dat1;
                        e3.setText(bn);
                    }
                };

                // The picker opens on the Calendar's current day, which is the task's day or the
                // day picked last.
                new DatePickerDialog(getContext(),p,date.get(Calendar.YEAR),
                        date.get(Calendar.MONTH),
                        date.get(Calendar.DAY_OF_MONTH)).show();

            }
        });

        return builder.create();
    }
    public interface OnPassingText82{
        public void textpassed82(String s,String s1,Calendar c1,String taskDate,String taskTime,String taskDescription,int p,String mnu);
    }
    OnPassingText82 onPassingText82;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // getActivity returns the activity just attached; a host without OnPassingText82
            // leaves the field null.
            onPassingText82 = (OnPassingText82) getActivity();
        }catch (Exception e){}
    }
}
