/*
 * Shows the items of one checklist, named by the "listname" extra, and lets the user add, rename,
 * delete and tick them. Items are rows of type "Checklist" that carry the list name; column 2
 * holds the item text, and column 0 becomes the first value of each Notes_provider.
 * checklistclicked() passes "1" or "0" to updatelist for the tapped item. Every change is followed
 * by repeating(), which reloads this list's items and the field's suggestions, with the scroll
 * state saved around it. onBackPressed() starts Checklist again and hands back the "cx" state
 * received at start as "cx1".
 */
package app.midemex.dailymanager;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Toast;

public class Checklist_1 extends AppCompatActivity implements editforchecklist1.OnPassingText1{
    ListView listView;
    AdapterItem adapter;
    Notes_database databaseHelper;
    Cursor cursor;
    SQLiteDatabase sqLiteDatabase,sqLiteDatabasee,sqLiteDatabasee1;
    Notes_database dbhelperiee;
    AutoCompleteTextView nameField;
    Desc_dapater desc_adapter;
    FloatingActionButton addButton;
    editforchecklist1 editdialog;
    /**
     * List name from the "listname" extra; it filters every item query and is stored with each new
     * item.
     */
    String name;
    Bundle args;
    String ch;
    String type="Checklist";
    /**
     * Scroll position of the Checklist screen, not of this one; it is only carried back by
     * onBackPressed().
     */
    Parcelable savedListState;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checklist_1);
        ActionBar actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        nameField = (AutoCompleteTextView) findViewById(R.id.ch1);
        addButton = (FloatingActionButton)findViewById(R.id.imlus);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        );
        editdialog=new editforchecklist1();

        try{
            listView=(ListView) findViewById(R.id.listview);
            adapter=new AdapterItem(this,R.layout.checklist2);
            listView.setAdapter(adapter);
        }catch (Exception e){}

        try{
            args=getIntent().getExtras();
            name=args.getString("listname");
            actionbar.setTitle(name);
            // The stored scroll state is read only when a list name came with the intent.
            if(name!=null){
                savedListState=args.getParcelable("cx");
            }
            // Builds the name field's suggestions from column 2 of all rows of the type, as the
            // second half of repeating() does. If the intent has no extras, args.getString throws,
            // and the rest of this block is skipped.
            desc_adapter = new Desc_dapater(this, R.layout.support_simple_spinner_dropdown_item);
            databaseHelper=new Notes_database(getApplicationContext());
            sqLiteDatabase=databaseHelper.getReadableDatabase();
            String check=" ";
            String a1;
            int value=0;
            Cursor listCursor=databaseHelper.getListContentsb(type,sqLiteDatabase);
            if(listCursor.moveToFirst()){
                do{
                    a1=listCursor.getString(2);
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
        }catch (Exception e){}
        // A fresh helper and readable database are opened after the try block, so the add listener
        // and repeating() have them even if the block above stopped early.
        databaseHelper=new Notes_database(this);
        sqLiteDatabase=databaseHelper.getReadableDatabase();
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String check=nameField.getText().toString();
                dbhelperiee=new Notes_database(getApplicationContext());
                sqLiteDatabasee=dbhelperiee.getWritableDatabase();
                // Asks for this list's rows; when there are none, the item is inserted without a
                // duplicate check.
                cursor=dbhelperiee.getListContentschecklist(type,name,sqLiteDatabasee);
                if(cursor.moveToFirst()){
                    int value=0;
                    if(cursor.moveToFirst()) {
                        if (check.equals("")) {
                            Toast.makeText(getApplicationContext(), "Name empty!!", Toast.LENGTH_SHORT).show();
                        } else {
                            // value stays 1 when no item has this name yet
                            value = 1;
                            // Each row of this list whose column-2 text equals the typed item
                            // raises value; one match makes it 2, and the insert is refused.
                            Cursor listCursor = databaseHelper.getListContentschecklist(type,name, sqLiteDatabase);
                            if (listCursor.moveToFirst())
                                do {
                                    String a1 = listCursor.getString(2);
                                    if (a1.equals(check))
                                        value = value + 1;
                                } while (listCursor.moveToNext());
                            if (value == 1) {
                                // Where Checklist passes "0" in the third position for its
                                // list-name rows, the item text goes third here and the list name
                                // fifth.
                                Boolean insertData = dbhelperiee.addInformations("0", "0", check, type,name, sqLiteDatabasee);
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
                    if(check.equals("")){
                        Toast.makeText(getApplicationContext(),"Name Empty!!",Toast.LENGTH_SHORT).show();
                    }else{
                        Boolean insertData = dbhelperiee.addInformations("0", "0", check, type,name, sqLiteDatabasee);
                        if (insertData == true) {
                            Toast.makeText(getBaseContext(), "Name Saved", Toast.LENGTH_SHORT).show();
                            repeating();
                        }
                    }
                }
                // The field is cleared after every click, whatever the outcome.
                nameField.setText("");
            }
        });
        repeating();



    }

    /**
     * Reloads this list's items and the suggestions. The adapter is cleared first, so each call
     * shows only what the query returns; swallowed exceptions can leave the list partly filled.
     */
    public void repeating(){
        try{
            adapter.clear();
            adapter.notifyDataSetChanged();
            databaseHelper=new Notes_database(this);
            sqLiteDatabase=databaseHelper.getReadableDatabase();
            cursor = databaseHelper.getListContentschecklist(type, name,sqLiteDatabase);
            if(cursor.moveToFirst())
                do{
                    int value = 0;
                    String a1,a2;
                    a1 = cursor.getString(2);
                    a2=cursor.getString(0);
                    // Rows whose column-2 text is "0" are left out of the item list.
                    if (!a1.equals("0")) {
                        Notes_provider notes_provider = new Notes_provider(a2, "0", a1);
                        if (listView.getCount() == 0) {
                            adapter.add(notes_provider);
                            adapter.notifyDataSetChanged();
                            listView.setAdapter(adapter);
                        } else {
                            // An item is added only when its text differs from every shown entry.
                            // With 2 entries and a new text, value reaches 2 and the item is
                            // added; a repeated text gives 1 and is skipped, so duplicate texts
                            // within a list show once.
                            for (int i = 0; i < listView.getCount(); i++)

                                if (!((Notes_provider) adapter.getItem(i)).getMydes().equals(a1))
                                    value = value + 1;
                            if (value == listView.getCount()) {
                                adapter.add(notes_provider);
                                adapter.notifyDataSetChanged();
                                listView.setAdapter(adapter);
                            }
                        }
                    }
                }while (cursor.moveToNext());

            desc_adapter = new Desc_dapater(this, R.layout.support_simple_spinner_dropdown_item);
            databaseHelper=new Notes_database(getApplicationContext());
            sqLiteDatabase=databaseHelper.getReadableDatabase();
            String check1=" ";
            String a1;
            int value1=0;
            // Suggestions come from column 2 of every row of the type, not just this list's rows,
            // so texts used in other lists are offered too.
            Cursor listCursor=databaseHelper.getListContentsb(type,sqLiteDatabase);
            if(listCursor.moveToFirst()){
                do{
                    a1=listCursor.getString(2);
                    // check1 skips the scan for a text equal to the previous row's text; the inner
                    // loop catches repeats that are not adjacent.
                    if(!a1.equals(check1)) {
                        value1=0;
                        for(int i=0;i<desc_adapter.getCount();i++){
                            try {
                                String b1 = desc_adapter.getItem(i);
                                String d1 = a1;

                                if (b1.equals(d1))
                                    value1 = value1 + 1;
                            }catch (NullPointerException e){}
                        }

                        if (value1 == 0) {
                            desc_adapter.add(a1);
                            desc_adapter.notifyDataSetChanged();
                        }
                        check1=a1;
                    }
                }while(listCursor.moveToNext());
                nameField.setAdapter(desc_adapter);
                nameField.setThreshold(1);
            }
        }catch (Exception e){}
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_check, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // An item with id R.id.home opens MainActivity, and every other item goes through
        // onBackPressed(). Returning true marks the selection as handled.
        if(menuItem.getItemId()==R.id.home){
            Intent i1=new Intent(this,MainActivity.class);
            startActivity(i1);
        }else{
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Starts Checklist instead of finishing this activity. The "cx" state received at start is
        // sent back as "cx1", so Checklist can restore its scroll position.
        Intent i1=new Intent(this,Checklist.class);
       i1.putExtra("cx1",savedListState);
        startActivity(i1);
    }

    /**
     * Opens the shared edit dialog with the item's text and position; the dialog answers through
     * dele().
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

    @Override
    public void dele(String newText,int posi,String oldText) {
        try {
            Notes_provider noteList_provider = (Notes_provider) adapter.getItem(posi);
            // Uses the database opened in onCreate or by the last repeating() call.
            Cursor listCursor = databaseHelper.getListContentschecklist(type, name,sqLiteDatabase);
            // value stays 1 when no item has this name yet
            int value = 1;
            if (listCursor.moveToFirst())
                do {
                    String a1 = listCursor.getString(2);
                    if (a1.equals(newText))
                        value = value + 1;
                } while (listCursor.moveToNext());
            dbhelperiee = new Notes_database(getApplicationContext());
            sqLiteDatabasee = dbhelperiee.getWritableDatabase();
            // The rename is written only when no item in this list already has newText as its text.
            if (value == 1) {

                dbhelperiee.updatechecklistitem(oldText, type, name, newText,type,name,sqLiteDatabasee);
                // The scroll state is saved before repeating() resets the adapter and reapplied
                // after.
                Parcelable state = listView.onSaveInstanceState();
                repeating();
                listView.onRestoreInstanceState(state);
                Toast.makeText(this, "Name Edited", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Name already exists", Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){}
    }

    public void delbutton(View view){
        try{
            final int pos=listView.getPositionForView(view);
            Notes_provider noteList_provider1=(Notes_provider) adapter.getItem(pos);
            String mes=noteList_provider1.getMydes();
            sqLiteDatabase=databaseHelper.getWritableDatabase();
            // deletechecklistitem is given the item text, type and list name. The entry is then
            // removed from the adapter, so the screen updates without a reload.
            databaseHelper.deletechecklistitem(mes,type,name,sqLiteDatabase);
            Toast.makeText(getApplicationContext(),"Item Deleted",Toast.LENGTH_SHORT).show();
            // setAdapter() below moves the list to its top, so the state is captured first and
            // restored last.
            Parcelable state=listView.onSaveInstanceState();
            adapter.remove(adapter.getItem(pos));
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            listView.onRestoreInstanceState(state);
        }catch (Exception e){}
    }

    /**
     * Reads the checkbox with id box inside the tapped view; its state after the tap decides
     * whether "1" or "0" is passed to updatelist for this item text in this list. The list is then
     * reloaded with its scroll position kept.
     */
    public void checklistclicked(View view){
        try{
            int pos=listView.getPositionForView(view);
            Notes_provider noteList_provider=(Notes_provider) adapter.getItem(pos);
            String a=noteList_provider.getMydes();
            dbhelperiee=new Notes_database(this);
            sqLiteDatabasee=dbhelperiee.getWritableDatabase();
            CheckBox cb = (CheckBox) view.findViewById(R.id.box);
            if (cb.isChecked()) {
               dbhelperiee.updatelist("1",a,type,name,sqLiteDatabasee);
            } else {

                dbhelperiee.updatelist("0",a,type,name,sqLiteDatabasee);
            }
            Parcelable state=listView.onSaveInstanceState();
            repeating();
            listView.onRestoreInstanceState(state);
        }catch (Exception e){}
    }
}
