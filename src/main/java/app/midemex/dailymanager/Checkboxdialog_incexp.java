/*
 * Shows a checkbox list of the category names returned by Category_db.igetListContents and, on Ok,
 * sends the selection to the host through passcheckbox2. Because onAttach runs before
 * onCreateDialog, the host activity is already held as the listener when the dialog is built.
 * onCreateDialog inflates incexp_checkboxdialog, wraps column 0 of each non-empty row in a
 * Provider_import added to adapter_checkbox, then closes the cursor and database. The list sent
 * back is the static adapter_checkbox.selection, shared with every other dialog using that
 * adapter.
 */
package app.midemex.dailymanager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

public class Checkboxdialog_incexp extends DialogFragment{

    LayoutInflater inflater;
    View v;
    ListView listView;
    adapter_checkbox adapter_checkbox_2;
    /**
     * Host activity cast to this class's nested Oncheckbox1; it stays null if the cast fails,
     * since the exception is swallowed.
     */
    Oncheckbox1 onPassingText1;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        inflater = getActivity().getLayoutInflater();
        v = inflater.inflate(R.layout.incexp_checkboxdialog,null);
        try {
            listView = (ListView) v.findViewById(R.id.checklist);
            adapter_checkbox_2 = new adapter_checkbox(getContext(), R.layout.layout_checkbox);
            listView.setAdapter(adapter_checkbox_2);
        }catch (Exception e){

        }
        Category_db db = new Category_db(getContext());
        SQLiteDatabase sqLiteDatabase = db.getReadableDatabase();
        Cursor cursor = db.igetListContents(sqLiteDatabase);
        // An empty result makes moveToFirst false, so the loop is skipped and the list shows no
        // entries.
        if(cursor.moveToFirst())
        {
            do {
                String data_list = cursor.getString(0);
                // Empty names get no checkbox; for example, rows "Food", "" and "Rent" give two
                // entries.
                if(!data_list.equals("")) {
                    Provider_import obj = new Provider_import(data_list);
                    adapter_checkbox_2.add(obj);
                    listView.setAdapter(adapter_checkbox_2);
                }
            }while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        db.close();



        AlertDialog.Builder build = new AlertDialog.Builder(getActivity());
        build.setView(v)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Checkboxdialog_incexpcd also uses the name passcheckbox2, so one method
                        // in a host implementing both interfaces serves both dialogs.
                        onPassingText1.passcheckbox2(adapter_checkbox.selection);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });


        return build.create();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            onPassingText1 = (Oncheckbox1)getActivity();

        }catch (Exception e)
        {

        }

    }

    /**
     * Only this nested type is accepted by the cast in onAttach.
     */
    public interface Oncheckbox1 {
        void passcheckbox2(ArrayList<String> name);
    }

}
