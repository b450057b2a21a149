/*
 * Shows the saved checklist names and lets the user add, rename, delete and open them. Each name
 * is a database row of type "Checklist" whose column 4 holds the name. The add button and dele()
 * write through Notes_database, and repeating() then rebuilds both the on-screen list and the name
 * field's suggestions from those rows. editbutton() hands a name to the shared edit dialog, which
 * calls back into dele() with the new text. textclicked() opens Checklist_1 for one list and
 * passes this list's scroll state as "cx"; Checklist_1 sends it back as "cx1", so onCreate can
 * restore the position.
 */
package app.midemex.dailymanager;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

public class Checklist extends AppCompatActivity implements editforchecklist1.OnPassingText1{
    ListView listView;
    Adapterchecklist  adapter;
    Notes_database databaseHelper;
    Cursor cursor;
    SQLiteDatabase sqLiteDatabase,sqLiteDatabasee,sqLiteDatabasee1;
    Notes_database dbhelperiee;
    AutoCompleteTextView nameField;
    Desc_dapater desc_adapter;
    FloatingActionButton addButton;
    editforchecklist1 editdialog;
    Parcelable savedListState;
    String type="Checklist";
    /**
     * Received as "current" and handed back to MainActivity as "yq1" by onBackPressed(); it stays
     * 0 when the intent carries no extras.
     */
    int current;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checklist);
        ActionBar actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        try{
            // getExtras() returns null when the activity is started without extras; the resulting
            // exception is swallowed and current keeps its default of 0.
            current=getIntent().getExtras().getInt("current");
        }catch (Exception e){}
        nameField = (AutoCompleteTextView) findViewById(R.id.ch1);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        );
        addButton = (FloatingActionButton)findViewById(R.id.imlus);
        // One dialog instance is created here and reused by every editbutton() call, which
        // replaces its arguments each time.
        editdialog=new editforchecklist1();
        try{
            listView=(ListView) findViewById(R.id.listview);
            adapter=new Adapterchecklist (this,R.layout.checklist1);
            listView.setAdapter(adapter);
        }catch (Exception e){}
        try{
            // Checklist_1 supplies this as "cx1" when it returns here; without it, savedListState
            // stays null.
            savedListState=getIntent().getExtras().getParcelable("cx1");
        }catch (Exception e){}
        databaseHelper=new Notes_database(this);

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is used as typed, without trimming, so a name made only of spaces
                // passes the empty check below.
                String check=nameField.getText().toString();
                dbhelperiee=new Notes_database(getApplicationContext());
                sqLiteDatabasee=dbhelperiee.getWritableDatabase();
                // This first query only tells whether any checklist rows exist. With none, the
                // name is inserted without a duplicate scan (the else branch). With some, every
                // stored name is compared first.
                cursor=dbhelperiee.getListContentsb(type,sqLiteDatabasee);
                if(cursor.moveToFirst()){
                    int value=0;
                    if(cursor.moveToFirst()) {
                        cursor.close();
                        if (check.equals("")) {
                            Toast.makeText(getApplicationContext(), "Name empty!!", Toast.LENGTH_SHORT).show();
                        } else {
                            // value stays 1 when no list has this name yet
                            value = 1;
                            // Uses sqLiteDatabase, which onCreate opens before the listener can
                            // fire and which repeating() reopens. Each row whose column 4 equals
                            // the typed name raises value; one match gives 2, and the insert is
                            // refused.
                            Cursor listCursor = databaseHelper.getListContentsb(type, sqLiteDatabase);
                            if (listCursor.moveToFirst())
                                do {
                                    String a1 = listCursor.getString(4);
                                    if (a1.equals(check))
                                        value = value + 1;
                                } while (listCursor.moveToNext());
                            listCursor.close();
                            if (value == 1) {
                                // The three "0" values plus type and name make up a list-name row.
                                // repeating() rebuilds the visible list only when the insert
                                // reports success.
                                Boolean insertData = dbhelperiee.addInformations("0", "0", "0", type, check, sqLiteDatabasee);
                                if (insertData == true) {
                                    Toast.makeText(getBaseContext(), "Name Saved", Toast.LENGTH_SHORT).show();
                                    repeating();
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "Name already exists", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
                else {
                    cursor.close();
                    if(check.equals("")){
                        Toast.makeText(getApplicationContext(),"Name Empty!!",Toast.LENGTH_SHORT).show();
                    }else{
                        Boolean insertData = dbhelperiee.addInformations("0", "0", "0", type, check, sqLiteDatabasee);
                        if (insertData == true) {
                            Toast.makeText(getBaseContext(), "Name Saved", Toast.LENGTH_SHORT).show();
                            repeating();
                        }
                    }
                }
                // The field is cleared after every click, whether the name was saved, rejected as
                // empty or rejected as a duplicate.
                nameField.setText("");
            }
        });

        // Fills the list first, so the scroll position restored from Checklist_1 has rows to apply
        // to.
        try{
            repeating();
            listView.onRestoreInstanceState(savedListState);
        }catch (Exception e){}

        // Builds the name field's suggestions from the stored names, in the same way repeating()
        // does later.
        desc_adapter = new Desc_dapater(this, R.layout.support_simple_spinner_dropdown_item);
        databaseHelper=new Notes_database(getApplicationContext());
        sqLiteDatabase=databaseHelper.getReadableDatabase();
        String check=" ";
        String a1;
        int value=0;
        Cursor listCursor=databaseHelper.getListContentsb("Checklist",sqLiteDatabase);
        if(listCursor.moveToFirst()){
            do{
                a1=listCursor.getString(4);
                if(!a1.equals(check)) {
                    value=0;
                    for(int i=0;i<desc_adapter.getCount();i++){
                        try {
                            String b = desc_adapter.getItem(i);
                            String d = a1;

                            if (b.equals(d))
                                value = value + 1;
                        }catch (NullPointerException e){}
                    }

                    if (value == 0) {
                        desc_adapter.add(a1);
                        desc_adapter.notifyDataSetChanged();
                    }
                    check=a1;
                }
            }while(listCursor.moveToNext());
            nameField.setAdapter(desc_adapter);
            nameField.setThreshold(1);
        }
    }

    /**
     * Rebuilds the visible list and the name suggestions from the database. Each call clears the
     * adapter first, then adds one Notes_provider per distinct column-4 value, so several rows
     * with the same name show as one entry. Exceptions are swallowed, which leaves whatever was
     * added so far.
     */
    public void repeating(){
        adapter.clear();
        adapter.notifyDataSetChanged();
        // The helper is closed and replaced, so the query below runs on a freshly opened readable
        // database.
        databaseHelper.close();
        databaseHelper=new Notes_database(this);
        sqLiteDatabase=databaseHelper.getReadableDatabase();
        try {
            cursor = databaseHelper.getListContentsb(type, sqLiteDatabase);
            if(cursor.moveToFirst())
                do{
                    int value = 0;
                    String a1;
                    a1 = cursor.getString(4);
                    Notes_provider notes_provider = new Notes_provider("0","0",a1);
                    // When the list is empty, the first name is added directly, because the
                    // comparison loop would have nothing to scan.
                    if (listView.getCount() == 0) {
                        adapter.add(notes_provider);
                        adapter.notifyDataSetChanged();
                        listView.setAdapter(adapter);
                    } else {
                        // value counts the shown entries whose text differs from a1, and the row
                        // is added only when it differs from all of them. With 3 entries and a new
                        // name, value reaches 3 and the name is added; if one entry matches, value
                        // stops at 2 and the row is skipped.
                        for (int i = 0; i < listView.getCount(); i++)

                            if (!((Notes_provider) adapter.getItem(i)).getMydes().equals(a1))
                                value = value + 1;
                        if (value == listView.getCount()) {
                            adapter.add(notes_provider);
                            adapter.notifyDataSetChanged();
                            listView.setAdapter(adapter);
                        }
                    }
                }while (cursor.moveToNext());
            cursor.close();
            // A new suggestion adapter replaces the old one, so names that are no longer stored
            // drop out.
            desc_adapter = new Desc_dapater(this, R.layout.support_simple_spinner_dropdown_item);
            databaseHelper.close();
            databaseHelper = new Notes_database(getApplicationContext());
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            String check1 = " ";
            String a1;
            Cursor listCursor = databaseHelper.getListContentsb("Checklist", sqLiteDatabase);
            int value1 = 0;
            if (listCursor.moveToFirst()) {
                do {
                    a1 = listCursor.getString(4);
                    // check1 holds the last name handled, so consecutive rows with the same name
                    // skip the scan; the inner loop still catches repeats that are not adjacent.
                    // For rows "A","A","B","A", the second "A" is skipped by check1 and the last
                    // "A" by the scan.
                    if (!a1.equals(check1)) {
                        value1 = 0;
                        for (int i = 0; i < desc_adapter.getCount(); i++) {
                            try {
                                String b1 = desc_adapter.getItem(i);
                                String d1 =a1;
                                if (b1.equals(d1))
                                    value1 = value1 + 1;
                            }catch (NullPointerException e){}
                        }
                        if (value1 == 0) {
                            desc_adapter.add(a1);
                            desc_adapter.notifyDataSetChanged();
                        }
                        check1 = a1;
                    }
                } while (listCursor.moveToNext());
                // A threshold of 1 shows suggestions after the first typed character. The adapter
                // is attached only when at least one row exists.
                nameField.setAdapter(desc_adapter);
                nameField.setThreshold(1);
            }
            listCursor.close();
        }catch (Exception e){}
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mainmain, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every menu item, including the up arrow, is handled as a back press.
        onBackPressed();
        return super.onOptionsItemSelected(menuItem);

    }

    @Override
    public void onBackPressed() {
        // Starts MainActivity with a new intent instead of calling super.onBackPressed(), so this
        // activity is not finished here. MainActivity receives "yq" and the stored current value
        // as extras.
        Intent i1=new Intent(this,MainActivity.class);
        i1.putExtra("yq","yq");
        i1.putExtra("yq1",current);
        startActivity(i1);
    }

    /**
     * Finds the row that holds the tapped view and opens the edit dialog with the row's name as
     * "mes" and its position as "posi"; the dialog reports the result through dele().
     */
    public void editbutton(View view){
        try {
            final int pos = listView.getPositionForView(view);
            Notes_provider noteList_provider1 = (Notes_provider) adapter.getItem(pos);
            String mes = noteList_provider1.getMydes();
            Bundle args = new Bundle();
            args.putString("mes", mes);
            args.putInt("posi", pos);
            editdialog.setArguments(args);
            editdialog.show(getFragmentManager(), "mine");
        }catch (Exception e){}
    }

    public void delbutton(View view){
        try{
            final int pos=listView.getPositionForView(view);
            Notes_provider noteList_provider1=(Notes_provider) adapter.getItem(pos);
            String mes=noteList_provider1.getMydes();
            sqLiteDatabase=databaseHelper.getWritableDatabase();
            // deletechecklist is given the type and the row's name. The same entry is then removed
            // from the adapter, so the screen matches without a full reload.
            databaseHelper.deletechecklist(type,mes,sqLiteDatabase);
            Toast.makeText(getApplicationContext(),"List Deleted",Toast.LENGTH_SHORT).show();
            // The scroll state is saved before setAdapter() and restored after it, because
            // resetting the adapter moves the list back to the top.
            Parcelable state=listView.onSaveInstanceState();
            adapter.remove(adapter.getItem(pos));
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            listView.onRestoreInstanceState(state);
        }catch (Exception e){}
    }

    @Override
    public void dele(String newText,int posi,String oldText) {
        try {
            Notes_provider noteList_provider = (Notes_provider) adapter.getItem(posi);
            // Reads through sqLiteDatabase, the database last opened by repeating() or
            // delbutton().
            Cursor listCursor = databaseHelper.getListContentsb(type, sqLiteDatabase);
            // value stays 1 when no list has this name yet
            int value = 1;
            if (listCursor.moveToFirst())
                do {
                    String a1 = listCursor.getString(4);
                    if (a1.equals(newText))
                        value = value + 1;
                } while (listCursor.moveToNext());
            listCursor.close();
            dbhelperiee = new Notes_database(getApplicationContext());
            sqLiteDatabasee = dbhelperiee.getWritableDatabase();
            // The update runs only when newText matches no list name; otherwise nothing is written.
            if (value == 1) {

                dbhelperiee.updatechecklist(type, oldText, type, newText,sqLiteDatabasee);
                // repeating() resets the adapter, so the scroll state is captured first and
                // reapplied afterwards.
                Parcelable state = listView.onSaveInstanceState();
                repeating();
                listView.onRestoreInstanceState(state);
                Toast.makeText(this, "Name Edited", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Name already exists", Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){}
    }

    /**
     * Gives the tapped row a light background, then opens Checklist_1 for its name. The current
     * scroll state travels as "cx", so coming back can restore it.
     */
    public void textclicked(View view){
        try{
            RelativeLayout rowLayout=(RelativeLayout) view.findViewById(R.id.gb);
            rowLayout.setBackgroundColor(Color.parseColor("#fafad2"));
            int pos=listView.getPositionForView(view);
            Notes_provider notes_provider=(Notes_provider) adapter.getItem(pos);
            String a=notes_provider.getMydes();
            Intent i=new Intent(this,Checklist_1.class);
            i.putExtra("listname",a);
            i.putExtra("cx",listView.onSaveInstanceState());
            startActivity(i);
        }catch (Exception e){}
    }
}
