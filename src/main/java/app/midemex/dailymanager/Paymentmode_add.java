/*
 * Manages the list of payment-mode names. It shows them in a multi-select list, offers them as
 * typing suggestions, and lets the user add, delete or rename them, with each change written to
 * Paymentmode_db. After each successful change the whole table is reloaded through repeating().
 * When write permission for external storage is granted, the table is also exported to CSV under
 * "Wallet Status". Renames come back from the editforchecklist dialog through dele(), which also
 * renames the mode in the income/expense and CD account stores and re-exports their CSV files.
 * Loading, the selection callbacks and the action buttons share list_one (the loaded names) and
 * list and checkedNames (the checked names).
 */
package app.midemex.dailymanager;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.Toast;

import com.opencsv.CSVWriter;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

public class Paymentmode_add extends AppCompatActivity implements editforchecklist.OnPassingText1{
    FloatingActionButton addButton;
    AutoCompleteTextView paymentNameInput;
    Desc_dapater desc_adapter;
    Adapter_newcategory adapter_newcategory;
    Paymentmode_db paymentmode_db;
    SQLiteDatabase sqLiteDatabase;
    /**
     * Scroll and selection state of the list, passed in by the starting intent under "modelist".
     * It is restored once, after the first load in onCreate.
     */
    Parcelable listState;
    ListView listView;
    editforchecklist editforchecklist;
    Parcelable unusedState3;
    Parcelable unusedState4;
    Parcelable unusedState5;
    int xsValue=0;
    int title;

    String[] array = new String[5];
    /**
     * Names currently checked in the contextual selection; the delete action removes each of them.
     * Cleared when the selection mode ends.
     */
    List<String> list = new ArrayList<String>();
    /**
     * Names in the order getList returned them (case-insensitive ascending), with empty names left
     * out. The selection listener indexes it from the end to turn a row position into a name.
     */
    List<String> list_one = new ArrayList<String>();
    /**
     * Account names already exported by bav(), so each name gets only one file per call.
     */
    List<String> list_name = new ArrayList<String>();
    /**
     * The same checked names as list, kept in the order they were checked; the edit action reads
     * its last entry.
     */
    List<String> checkedNames = new ArrayList<String>();
    public static int y = 1;
    Parcelable unusedState6;
    String smText,unusedFilter1;
    int unusedSize,point;
    String path1,realpath;
    Parcelable unusedState2;
    String unusedFilter2,unusedText1,unusedText2;
    String unusedText3,unusedText4,unusedText5;
    String chosen;int unusedNumber;String timepick;
    Parcelable unusedState;
    String unusedText6,ambiguousText;
    String selectedstring;
    String mText1,mText2,mText3,mText4;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paymentmode_add);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        paymentNameInput=(AutoCompleteTextView) findViewById(R.id.ch1);

        // Keeps the soft keyboard closed when the screen opens, even though the input view can
        // take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        addButton=(FloatingActionButton)findViewById(R.id.imlus);
        try{
            listView=(ListView) findViewById(R.id.listview);
            // In modal multiple-choice mode a long press starts the contextual action mode, and
            // each check or uncheck is routed to multiChoiceModeListener below.
            listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
            listView.setMultiChoiceModeListener(multiChoiceModeListener);


            adapter_newcategory=new Adapter_newcategory(this,R.layout.adapter_add_category);
            listView.setAdapter(adapter_newcategory);
        }
        catch (Exception e){

        }
        try{
            // Without extras getExtras() returns null and the next line throws. The catch then
            // leaves the input empty and listState null; the text and list state are only read
            // when "modei" is present.
            Bundle bundle=getIntent().getExtras();
            String modeInd= bundle.getString("modei");
            String modeText=null;
            if(modeInd!=null) {
                listState= bundle.getParcelable("modelist");
                modeText = bundle.getString("modetext");
                paymentNameInput.setText(modeText);
            }
        }
        catch (Exception e){

        }
        try{

            // This is the same reload as repeating(), done here so that listState can be restored
            // right after the rows are added.
            adapter_newcategory.clear();
            adapter_newcategory.notifyDataSetChanged();
            list_one.clear();
            paymentmode_db=new Paymentmode_db(getApplicationContext());
            sqLiteDatabase=paymentmode_db.getReadableDatabase();
            Cursor cursor=paymentmode_db.getList(sqLiteDatabase);
            if (cursor.moveToFirst()) {
                do {
                    String name = cursor.getString(0);
                    Notes_provider provider_category = new Notes_provider("", "", name);
                    // Empty names go neither to the adapter nor to list_one, so both hold the same
                    // number of entries.
                    if(!name.equals("")) {
                        adapter_newcategory.add(provider_category);
                        adapter_newcategory.notifyDataSetChanged();
                        list_one.add(name);
                    }
                } while (cursor.moveToNext());
            }
            listView.setAdapter(adapter_newcategory);
            if(listState!=null)
                listView.onRestoreInstanceState(listState);
            cursor.close();
            sqLiteDatabase.close();
            paymentmode_db.close();
        }
        catch (Exception e) {
        }

        // Builds the autocomplete suggestions from the same table, without duplicates. Because
        // getList sorts case-insensitively, equal names arrive next to each other, so the checked
        // shortcut skips most repeats before the scan over the adapter. Example: rows "Card",
        // "Card", "Cash" add "Card" once and "Cash" once.
        desc_adapter=new Desc_dapater(this, R.layout.support_simple_spinner_dropdown_item);
        Paymentmode_db mdbhelper=new Paymentmode_db(getApplicationContext());
        SQLiteDatabase mSqLiteDatabase=mdbhelper.getReadableDatabase();
        Cursor cursor=mdbhelper.getList(mSqLiteDatabase);
        if(cursor.moveToFirst()) {
            String checked=" ";
            do {
                String name=cursor.getString(0);
                // skip a name equal to the previous row, then add it only if the adapter lacks it
                if (!name.equals(checked)) {
                    int count=0;
                    for (int m = 0; m < desc_adapter.getCount(); m++) {
                        try {
                            if (desc_adapter.getItem(m).equals(name)) {
                                count++;
                            }
                        }catch (NullPointerException ex){

                        }
                    }
                    if(count==0){
                        desc_adapter.add(name);
                        desc_adapter.notifyDataSetChanged();
                    } 
                }
                checked=name;
            } while (cursor.moveToNext());
        }
        cursor.close();
        paymentNameInput.setAdapter(desc_adapter);
        // With a threshold of 1, suggestions appear after the first typed character.
        paymentNameInput.setThreshold(1);
        cursor.close();
        mSqLiteDatabase.close();
        mdbhelper.close();
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name=paymentNameInput.getText().toString();
                Paymentmode_db db=new Paymentmode_db(getApplicationContext());
                SQLiteDatabase sql=db.getWritableDatabase();
                SQLiteDatabase sq=db.getReadableDatabase();
                // "Type" and "type" are refused like an empty name; other spellings such as "TYPE"
                // pass, since equals is case-sensitive.
                if(name.equals("")||name.equals("Type")||name.equals("type")) {
                    Toast.makeText(getApplicationContext(),"Name empty!!",Toast.LENGTH_SHORT).show();
                    db.close();
                }
                else {
                    // Names of up to 30 characters are accepted. A name of 31 or more only shows a
                    // toast, and the input is cleared.
                    if(name.length()<=30) {
                        // insertion
                        int count=1;
                        Cursor cursor=db.getList(sq);
                        if(cursor.moveToFirst()){
                            do{
                                String nametotal=cursor.getString(0);
                                if(nametotal.equals(name))
                                    count++;
                            }while (cursor.moveToNext());
                        }
                        cursor.close();
                        if (count==1){
                            // The name joins the suggestions only if the insert returned a row id.
                            // repeating() then rebuilds the visible list from the table so the new
                            // name appears in query order.
                            boolean isItemInserted = db.iaddInformations(name, sql);
                            if (isItemInserted == true) {
                                desc_adapter.add(name);
                                Toast.makeText(getBaseContext(), "Payment mode added", Toast.LENGTH_SHORT).show();
                                repeating();
                                //Exporting to CSV
                                String fileName="Payment_modes"+".csv";
                                // The export runs only when write permission for external storage
                                // is already granted. Otherwise the database change stands and no
                                // file is written, with no message.
                                if (getApplicationContext().checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    File exportDir = Environment.getExternalStorageDirectory();
                                    // The target is <external storage>/Wallet
                                    // Status/Payment/Payment_modes.csv; mkdirs creates both
                                    // folders on first use.
                                    File root = new File(exportDir.getAbsolutePath() + "/Wallet Status" + "/Payment");
                                    if (!root.exists()) {
                                        root.mkdirs();
                                    }
                                    File file = new File(root,fileName);
                                    try {
                                        file.createNewFile();
                                        // FileWriter opens the file without append, so each export
                                        // replaces the whole file. It writes a header row with the
                                        // cursor's column names, here the single Payment column,
                                        // then one row per stored name, empty ones included.
                                        CSVWriter csvWrite = new CSVWriter(new FileWriter(file));
                                        Paymentmode_db exportHelper =new Paymentmode_db(getApplicationContext());
                                        SQLiteDatabase sSL =exportHelper.getReadableDatabase();
                                        Cursor curCsv; String csvWord = "";
                                        curCsv =exportHelper.getList(sSL);
                                        try {
                                            csvWrite.writeNext(curCsv.getColumnNames());
                                            if(curCsv.moveToFirst()){
                                                do{
                                                    csvWord = curCsv.getString(0);
                                                    String arrStrStr[] = {csvWord};
                                                    csvWrite.writeNext(arrStrStr);
                                                }while (curCsv.moveToNext());
                                            }
                                        }
                                        finally {
                                            // The finally block closes the cursor, helper and
                                            // writer even if a write fails; the failure is then
                                            // logged by the outer catch.
                                            curCsv.close();
                                            exportHelper.close();
                                            csvWrite.close();
                                        }
                                    }
                                    catch(Exception sqlEx)
                                    {
                                        Log.e("Entry", sqlEx.getMessage(), sqlEx);
                                    }
                                }
                            }
                        }
                        else {
                            Toast.makeText(getApplicationContext(),"Payment mode already exists",Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {
                        Toast.makeText(getApplicationContext(),"Long payment mode length",Toast.LENGTH_LONG).show();
                    }
                    // The input is cleared after an add, a duplicate or an over-long name, but not
                    // after an empty or "Type" name.
                    paymentNameInput.setText("");
                    db.close();
                    sql.close();
                    sq.close();
                }
            }
        });

    }
    @Override
    public void onBackPressed() {
        // Opens Settings without calling super, so back does not simply finish this screen.
        startActivity(new Intent(getApplicationContext(),Settings.class));
    }

    protected void onDestroy(){
        super.onDestroy();
    }
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu this adds item to the action bar if it is present
        getMenuInflater().inflate(R.menu.withoutmode1, menu);
        return super.onCreateOptionsMenu(menu);
    }
    public boolean onOptionsItemSelected(MenuItem item) 
    {
        int id = item.getItemId();
        // R.id.home1 opens MainActivity and info shows the entryinfo dialog. Every other item,
        // including the up arrow enabled in onCreate, goes to onBackPressed and so to Settings.
        if (id==R.id.home1)
            startActivity(new Intent(this, MainActivity.class));
        else if (id==R.id.info){
            entryinfo note= new entryinfo();
            note.show(getSupportFragmentManager(),"showinfo");
        }
        else
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }
    /**
     * Clears the list adapter and list_one, then refills both from getList in query order,
     * skipping empty names, so row positions and list_one stay in step. Scroll position is not
     * restored here; dele() saves and restores it around the call. Exceptions are swallowed,
     * leaving the list filled only as far as the loop got.
     */
    public void repeating(){
        try{
            adapter_newcategory.clear();
            adapter_newcategory.notifyDataSetChanged();
            list_one.clear();

            paymentmode_db=new Paymentmode_db(getApplicationContext());
            sqLiteDatabase=paymentmode_db.getReadableDatabase();
            Cursor cursor=paymentmode_db.getList(sqLiteDatabase);
            if (cursor.moveToFirst()) {
                do {
                    String name = cursor.getString(0);
                    Notes_provider provider_category = new Notes_provider("", "", name);
                    if(!name.equals("")) {
                        adapter_newcategory.add(provider_category);
                        adapter_newcategory.notifyDataSetChanged();
                        list_one.add(name);
                    }
                } while (cursor.moveToNext());
            }
            listView.setAdapter(adapter_newcategory);
            cursor.close();
            sqLiteDatabase.close();
            paymentmode_db.close();
        }
        catch (Exception e) {

        }
    }

    /**
     * Tracks the rows checked in the contextual action mode and runs the delete and edit actions
     * on them. list and checkedNames receive the same adds and removes, but only list drives
     * deletion and only checkedNames drives editing.
     */
    AbsListView.MultiChoiceModeListener multiChoiceModeListener=new AbsListView.MultiChoiceModeListener() {
        @Override
        public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
            // Row positions map to list_one in reverse. With 3 names, position 0 is list_one[2]
            // and position 2 is list_one[0]. Toggling a row twice removes its name, so list and
            // checkedNames hold only the checked names.
            if (list.contains(list_one.get(list_one.size() - position - 1))) {
                list.remove(list_one.get(list_one.size() - 1 - position));
                checkedNames.remove(list_one.get(list_one.size() - 1 - position));
            } else{
                list.add(list_one.get(list_one.size() - 1 - position));
                checkedNames.add(list_one.get(list_one.size() - 1 - position));

            }
            // The title is fixed text, not a count of checked rows.
            mode.setTitle("Manage Payment");
       }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            MenuInflater menuInflater=mode.getMenuInflater();
            menuInflater.inflate(R.menu.contextualmenu,menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework this call did not change the menu.
            return false;
        }

        @Override
        public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
            int id=item.getItemId();
            // Delete drops each checked name from the suggestions and removes every stored row
            // equal to it, since deleteinformations2 matches by value. Example: if "Card" is
            // stored twice, checking one "Card" row deletes both.
            if (id==R.id.action_delete){
                paymentmode_db=new Paymentmode_db(getApplicationContext());
                sqLiteDatabase=paymentmode_db.getReadableDatabase();

                    for(int i=0;i<list.size();i++){
                        desc_adapter.remove(list.get(i));
                        paymentmode_db.deleteinformations2(list.get(i),sqLiteDatabase);
                    }
                    // The helper is closed before repeating() opens a fresh one to reload the
                    // list, and before the export below reads the updated table.
                    sqLiteDatabase.close();
                    paymentmode_db.close();
                    repeating();
                    //Exporting to CSV
                    String fileName="Payment_modes"+".csv";
                    if (getApplicationContext().checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        File exportDir = Environment.getExternalStorageDirectory();
                        File root = new File(exportDir.getAbsolutePath() + "/Wallet Status" + "/Payment");
                        if (!root.exists()) {
                            root.mkdirs();
                        }
                        File file = new File(root,fileName);
                        try {
                            file.createNewFile();
                            // This is the same export as after an add: the CSV is rewritten with
                            // the header and every remaining name.
                            CSVWriter csvWrite = new CSVWriter(new FileWriter(file));
                            Paymentmode_db exportHelper =new Paymentmode_db(getApplicationContext());
                            SQLiteDatabase sSL =exportHelper.getReadableDatabase();
                            Cursor curCsv; String csvWord = "";
                            curCsv =exportHelper.getList(sSL);
                            csvWrite.writeNext(curCsv.getColumnNames());
                            if(curCsv.moveToFirst()){
                                do{
                                    csvWord = curCsv.getString(0);
                                    String arrStrStr[] = {csvWord};
                                    csvWrite.writeNext(arrStrStr);
                                }while (curCsv.moveToNext());
                            }
                            csvWrite.close();
                            curCsv.close();
                            exportHelper.close();
                        }
                        catch(Exception sqlEx)
                        {
                            Log.e("Entry", sqlEx.getMessage(), sqlEx);
                        }
                    }
                    Toast.makeText(getApplicationContext(), "Payment modes deleted", Toast.LENGTH_SHORT).show();
                    // finish() ends the action mode, which calls onDestroyActionMode and empties
                    // list and checkedNames for the next selection.
                    mode.finish();
                }
            else if (id==R.id.action_edit){
                try {
                    editforchecklist = new editforchecklist();
                    // The most recently checked name that is still checked is the one offered for
                    // renaming. With nothing checked, get(-1) throws and the catch skips the
                    // dialog.
                    String messageb=checkedNames.get(checkedNames.size()-1);
                    Bundle bundle=new Bundle();
                    // The dialog receives the old name under "mes"; its result comes back through
                    // dele(newName, oldName).
                    bundle.putString("mes",messageb);
                    editforchecklist.setArguments(bundle);
                    editforchecklist.show(getFragmentManager(),"mine");
                }
                catch (Exception e){

                }
                // This runs after the name has been read, because ending the mode clears
                // checkedNames.
                mode.finish();
            }
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Clearing here means a new selection starts empty, however the mode ended.
            list.clear();
            checkedNames.clear();
        }
    };
    @Override
    public void dele(String newName, String oldName) {
        try {
            if(newName.equals("Type")|| newName.equals("type"))
                Toast.makeText(getApplicationContext(),"Can't edit",Toast.LENGTH_SHORT).show();
            else {
                if(newName.length()<=30) {
                    int count=1;
                    Paymentmode_db dbHandler = new Paymentmode_db(getApplicationContext());
                    sqLiteDatabase = dbHandler.getReadableDatabase();

                    Cursor cursor = dbHandler.getList(sqLiteDatabase);
                    if (cursor.moveToFirst()) {
                        do {
                            String name = cursor.getString(0);
                            if (name.equals(newName))
                                count++;
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                    if (count == 1) {
                        // editicategory renames every row equal to oldName, and the suggestions
                        // swap the old name for the new one. The list state is saved before
                        // repeating() and restored after it, so the list keeps its position.
                        dbHandler.editicategory(oldName, newName, sqLiteDatabase);
                        desc_adapter.remove(oldName);
                        desc_adapter.add(newName);
                        Parcelable listSt1 = listView.onSaveInstanceState();
                        repeating();
                        listView.onRestoreInstanceState(listSt1);
                        Toast.makeText(this, "Name Edited", Toast.LENGTH_SHORT).show();
                        //Exporting to CSV
                        String fileName="Payment_modes"+".csv";
                        if (getApplicationContext().checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            File exportDir = Environment.getExternalStorageDirectory();
                            File root = new File(exportDir.getAbsolutePath() + "/Wallet Status" + "/Payment");
                            if (!root.exists()) {
                                root.mkdirs();
                            }
                            File file = new File(root,fileName);
                            try {
                                file.createNewFile();
                                CSVWriter csvWrite = new CSVWriter(new FileWriter(file));
                                Paymentmode_db exportHelper =new Paymentmode_db(getApplicationContext());
                                SQLiteDatabase sSL =exportHelper.getReadableDatabase();
                                Cursor curCsv; String csvWord = "";
                                // This export matches the one after an add: a header plus one row
                                // per stored name.
                                curCsv =exportHelper.getList(sSL);
                                csvWrite.writeNext(curCsv.getColumnNames());
                                if(curCsv.moveToFirst()){
                                    do{
                                        csvWord = curCsv.getString(0);
                                        String arrStrStr[] = {csvWord};
                                        csvWrite.writeNext(arrStrStr);
                                    }while (curCsv.moveToNext());
                                    csvWrite.close();
                                    curCsv.close();
                                }
                                exportHelper.close();
                            }
                            catch(Exception sqlEx)
                            {
                                Log.e("Entry", sqlEx.getMessage(), sqlEx);
                            }
                        }
                    } else {
                        Toast.makeText(this, "Name already exists", Toast.LENGTH_SHORT).show();
                    }
                    // When the rename went through, it is also written into the payment fields
                    // kept by dbhelperienew and CDdbHelpernew.
                    String selectedstr1=oldName,edited=newName;
                    dbhelperienew mdbHelpern=new dbhelperienew(getApplicationContext());
                    SQLiteDatabase mdb=mdbHelpern.getReadableDatabase();
                    CDdbHelpernew mdbhelpernew=new CDdbHelpernew(getApplicationContext());
                    SQLiteDatabase mdbtwo=mdbhelpernew.getReadableDatabase();
                    // count is tested again because the two helpers above are opened on both
                    // paths; only a unique new name is written into the other stores.
                    if (count == 1) {
                        mdbHelpern.updatepayment(selectedstr1,edited,mdb);
                        mdbhelpernew.updatepayment(selectedstr1,edited,mdbtwo);
                    }
                    // All the handles used above are closed before the exports below, which open
                    // their own helpers.
                    sqLiteDatabase.close();
                    dbHandler.close();
                    mdb.close();
                    mdbtwo.close();
                    mdbhelpernew.close();
                    mdbHelpern.close();
                    //Exporting to CSV
                    String fileName="Income_Expense"+".csv";
                    if (checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        File exportDir = Environment.getExternalStorageDirectory();
                        File root = new File(exportDir.getAbsolutePath() + "/Wallet Status" + "/Income and Expense");
                        if (!root.exists()) {
                            root.mkdirs();
                        }
                        File file1 = new File(root,fileName);
                        try {
                            file1.createNewFile();
                            CSVWriter csvWrite = new CSVWriter(new FileWriter(file1));
                            dbhelperienew exportHelper = new dbhelperienew(this);
                            SQLiteDatabase sSL =exportHelper.getReadableDatabase();
                            Cursor curCsv; String csvWord = "";
                            curCsv =exportHelper.getListforie(sSL);
                            csvWrite.writeNext(curCsv.getColumnNames());
                            if(curCsv.moveToFirst()){
                                do{
                                    csvWord = curCsv.getString(0);
                                    String csvWord1 = curCsv.getString(1);
                                    String csvWord2 = curCsv.getString(2);
                                    String csvWord3 = curCsv.getString(3);
                                    String csvWord4 = curCsv.getString(4);
                                    String csvWord5 = curCsv.getString(5);
                                    String csvWord6 = curCsv.getString(6);
                                    String csvWord7 = curCsv.getString(7);
                                    String csvWord8 = curCsv.getString(8);
                                    String csvWord9 = curCsv.getString(9);
                                    String csvWord10 = curCsv.getString(10);
                                    String csvWord11 = curCsv.getString(11);
                                    String csvWord12 = curCsv.getString(12);
                                    String csvWord13 = curCsv.getString(13);
                                    String arrStrStr[] = {csvWord,csvWord1,csvWord2,csvWord3,csvWord4,csvWord5,csvWord6,csvWord7,csvWord8,csvWord9,csvWord10,csvWord11,csvWord12,csvWord13};
                                    csvWrite.writeNext(arrStrStr);
                                }while (curCsv.moveToNext());
                            }
                            csvWrite.close();
                            curCsv.close();
                            exportHelper.close();
                        }
                        catch(Exception sqlEx)
                        {
                            Log.e("Entry", sqlEx.getMessage(), sqlEx);
                        }
                    }
                    // bav() then rewrites every CD account file, again whether or not the rename
                    // happened.
                    bav();
                }
                else {
                    Toast.makeText(getApplicationContext(),"Payment mode length too long",Toast.LENGTH_SHORT).show();
                }
            }
        }
        catch (Exception e){

        }
    }
    // Exports one CSV file per CD account name
    public void bav(){
        // Emptied first so that names from an earlier call do not stop this call from exporting
        // them.
        list_name.clear();
        CDdbHelpernew dbAccHelper = new CDdbHelpernew(this);
        SQLiteDatabase dBA = dbAccHelper.getReadableDatabase();
        Cursor cursor=dbAccHelper.getListContents2(dBA);
        if(cursor.moveToFirst()){
            do{
                // Column 1 of getListContents2 holds the account name. Only the first row seen for
                // each name triggers its export; for example, rows for "Savings", "Loan",
                // "Savings" produce Savings.csv and Loan.csv once each.
                String nameone=cursor.getString(1);
                if(!list_name.contains(nameone)){
                    list_name.add(nameone);
                    String fileName=nameone+".csv";
                    // Without write permission the loop still runs and records names, but writes
                    // no files.
                    if (checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        File exportDir = Environment.getExternalStorageDirectory();
                        File root = new File(exportDir.getAbsolutePath() + "/Wallet Status" + "/CD Accounts");
                        if (!root.exists()) {
                            root.mkdirs();
                        }
                        // The file is the account name plus ".csv" in "Wallet Status/CD Accounts",
                        // and each export replaces it.
                        File file = new File(root,fileName);
                        try {
                            file.createNewFile();
                            CSVWriter csvWrite = new CSVWriter(new FileWriter(file));
                            CDdbHelpernew cdHandler=new CDdbHelpernew(this);
                            SQLiteDatabase sql=cdHandler.getReadableDatabase();
                            Cursor curCsv; String csvWord = "";
                            // getListContents(nameone) supplies that account's rows. The file gets
                            // the column-name header and the first 14 columns of each row.
                            curCsv =cdHandler.getListContents(nameone,sql);
                            csvWrite.writeNext(curCsv.getColumnNames());
                            if(curCsv.moveToFirst()){
                                do{
                                    csvWord = curCsv.getString(0);
                                    String csvWord2 = curCsv.getString(1);
                                    String csvWord3 = curCsv.getString(2);
                                    String csvWord4 = curCsv.getString(3);
                                    String csvWord5 = curCsv.getString(4);
                                    String csvWord6 = curCsv.getString(5);
                                    String csvWord7 = curCsv.getString(6);
                                    String csvWord8 = curCsv.getString(7);
                                    String csvWord9 = curCsv.getString(8);
                                    String csvWord10 = curCsv.getString(9);
                                    String csvWord11 = curCsv.getString(10);
                                    String csvWord12 = curCsv.getString(11);
                                    String csvWord13 = curCsv.getString(12);
                                    String csvWord14 = curCsv.getString(13);
                                    String arrStrStr[] = {csvWord,csvWord2,csvWord3,csvWord4,csvWord5,csvWord6,csvWord7,csvWord8,csvWord9,csvWord10,csvWord11,csvWord12,csvWord13,csvWord14};
                                    csvWrite.writeNext(arrStrStr);
                                }while (curCsv.moveToNext());
                            }
                            csvWrite.close();
                            curCsv.close();
                            cdHandler.close();
                        }
                        catch(Exception sqlEx)
                        {
                            Log.e("Entry", sqlEx.getMessage(), sqlEx);
                        }
                    }
                }
            }while (cursor.moveToNext());
        }
        cursor.close();
        dBA.close();
        dbAccHelper.close();
    }

}
