/*
 * Shows a dialog for editing one account's name, opening balance, opening date, contact and note,
 * and hands the edited values to the target fragment when OK is pressed. The name and opening
 * balance come from the fragment arguments under "mesgv1" and "openbalv". The date, contact and
 * note are read from Cdaccountdetails by looking up that name. Nothing is written to the database
 * here, and the caller must supply arguments and a target fragment implementing OnPassingText82
 * before showing the dialog.
 */
package app.midemex.dailymanager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.Calendar;

public class cdeditclass extends DialogFragment
{
    EditText e1,e2,contact,note;
    TextView opendate;
    ImageButton imageButton;
    /**
     * Sets where the date picker opens: at the current date when constructed, and afterwards at
     * the last date picked, not at the text already in opendate.
     */
    Calendar date;
    OnPassingText82 onPassingText82;
    LayoutInflater inflater;
    View v;
    public cdeditclass()
    {
        date = Calendar.getInstance();

    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        inflater = this.getActivity().getLayoutInflater();
        getTargetFragment();

        // This cast throws ClassCastException if the target fragment does not implement
        // OnPassingText82; unlike the cast in onAttach, it is not caught here.
        onPassingText82 = (OnPassingText82) getTargetFragment();
        v =  inflater.inflate(R.layout.cdeditdialog,null);
        // getArguments must not be null, because bundle is read below without a check.
        Bundle bundle = this.getArguments();
        e1 = v.findViewById(R.id.edit1x);
        e2 =v.findViewById(R.id.editopenbal);
        opendate=v.findViewById(R.id.editopendate);
        contact=v.findViewById(R.id.editcontact);
        note=v.findViewById(R.id.editnote);
        imageButton=v.findViewById(R.id.image1);

        final String message = bundle.getString("mesgv1");
        String message2 = bundle.getString("openbalv");
        String message3="";
        String message4="";
        String message5="";

        Cdaccountdetails cdaccountdetails=new Cdaccountdetails(getContext());
        SQLiteDatabase sqLiteDatabase=cdaccountdetails.getReadableDatabase();
        // Only the first matching row is used, with columns 2, 3 and 4 holding the date, contact
        // and note. With no row, those three fields open empty.
        Cursor cursor = cdaccountdetails.getList1(message,sqLiteDatabase);
        if(cursor.moveToFirst())
        {
            message3=cursor.getString(2);
            message4=cursor.getString(3);
            message5=cursor.getString(4);
        }
        cursor.close();
        sqLiteDatabase.close();
        e1.setText(message);
        e2.setText(message2);

        opendate.setText(message3);

        contact.setText(message4);

        note.setText(message5);



        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog.OnDateSetListener ondate = new DatePickerDialog.OnDateSetListener()
                {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        date.set(Calendar.YEAR, year);
                        date.set(Calendar.MONTH, month);
                        date.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        // Picker months are zero-based, hence the +1. There is no zero padding, so
                        // month index 2 and day 7 give year-3-7.
                        String selecteddate=date.get(Calendar.YEAR)+"-"+(date.get(Calendar.MONTH)+1)+"-"+date.get(Calendar.DAY_OF_MONTH);
                        opendate.setText(selecteddate);
                    }
                };
                new DatePickerDialog(getContext(), ondate, date
                        .get(Calendar.YEAR), date.get(Calendar.MONTH),
                        date.get(Calendar.DAY_OF_MONTH)).show();
            }
        });



        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(v)

                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Receivers get the values in this order: name, opening balance, date,
                        // contact, note.
                        onPassingText82.textpassed82(e1.getText().toString(),e2.getText().toString(),opendate.getText().toString(),contact.getText().toString(),note.getText().toString());
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    // Cancel passes nothing back, and the dialog just closes.
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        return builder.create();
    }
    /**
     * Implemented by the fragment that receives the edited values when OK is pressed.
     */
    public interface OnPassingText82
    {
        void textpassed82(String name, String openingBalance, String openDate, String contact, String note);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try
        {
            // A failed cast is swallowed here; onCreateDialog casts again and reassigns the field.
            onPassingText82 = (OnPassingText82) getTargetFragment();
        }
        catch (Exception e)
        {

        }
    }
}
