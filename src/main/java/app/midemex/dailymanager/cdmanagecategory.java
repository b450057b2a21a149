/*
 * Manages the user's income and expense categories, stored through Category_db with a "C - " or "D
 * - " prefix, and the static y picks which of the two sets the list, the buttons and every write
 * path work on. onCreate copies the launching intent's extras into fields, loads the chosen list,
 * fills an autocomplete adapter from the category table, and wires the two type buttons and the
 * add button. Adding, deleting through the multi-choice action mode, and renaming through the dele
 * dialog callback all write to the database, call repeating() to reload the list, and then rewrite
 * a categories CSV on external storage. A rename is also passed to CDdbHelpernew, and bav() then
 * rewrites one CSV per account. onBackPressed uses monito and originCode to decide what to start:
 * Settings, or CDentry with the saved extras sent back under the keys they arrived with.
 */
package app.midemex.dailymanager;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.opencsv.CSVWriter;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements editforchecklist.OnPassingText1 so that the rename dialog opened from the action mode
 * can report back through dele with the new name first and the old name second.
 */
public class cdmanagecategory extends AppCompatActivity implements editforchecklist.OnPassingText1 {
    /**
     * Static, so one value is shared by every instance and keeps its last setting across launches
     * in the same process unless the extras or the two type buttons set it again. Only 1 and 2
     * select a branch anywhere in this class, so with any other value the loads, adds and renames
     * do none of their work.
     */
    public static int y = 1;// 1 - credit categories, 2 - debit categories
    /**
     * Filled by bav with each account name already exported, so an account that appears on several
     * rows yields one file; bav clears it at the start of each call.
     */
    List<String> list_name = new ArrayList<>();
    /**
     * A five-slot default that is replaced by the array found in the extras, or by null when that
     * key is absent because Bundle.getStringArray returns null then. onBackPressed sends it back
     * unchanged.
     */
    String[] filterfourvalues = new String[5];
    /**
     * This array and exparray, with incpo and exppo, are read from the extras in several origin
     * modes and returned under the same keys by onBackPressed. Nothing else here reads them, and
     * the 1000-slot defaults are replaced whole, by null when a key is missing.
     */
    public String[] incarray = new String[1000];
    public String[] exparray = new String[1000];
    /**
     * Bundle.getInt returns 0 for a missing key, so this and exppo read as 0 when the caller did
     * not send them.
     */
    public int incpo = 0;
    public int exppo = 0;

    AutoCompleteTextView categoryInput;
    ListView listView;
    Adapter_newcategory adapter_newcategory;
    Desc_dapater desc_adapter;
    FloatingActionButton addButton;
    Category_db category_db;
    SQLiteDatabase sqLiteDatabase;
    /**
     * 0 when neither marker was found, 1 after the "october" extra, 2 after "october1";
     * onBackPressed chooses its target from this value.
     */
    int monito = 0;
    String selectedstring;
    /**
     * Records which sub-marker of an "october1" launch was found (1 to 7, 34 to 36, 61 or 62). The
     * marker blocks in onCreate run in sequence, so if several markers are present the last one
     * checked wins, and onBackPressed builds its extras for that code only.
     */
    int originCode = 0;
    String path1, realpath;
    /**
     * The caller's saved ListView state. onCreate restores it once, right after the first load.
     */
    Parcelable listViewState1;
    int idvalue;
    String name;
    String cdty, typen, startyr;
    String filterzero, filterone, filtertwo, filterfour, filterfivevalues, masgda;
    String firstValue, secondValue, thirdValue, extraThree, dsdate, dsmon, deyr, demon;
    String extraFour, dedate;
    String spinnerh, identifier;
    String spinnerOne, utimeit, chosen;
    String wemonth, weyear;

    /**
     * Credit category names in cursor order, rebuilt on each credit load and skipping empty names
     * exactly as the adapter does, so both stay index-aligned for the position mapping in
     * onItemCheckedStateChanged.
     */
    List<String> list_one = new ArrayList<>();
    /**
     * The debit counterpart of list_one, rebuilt by each debit load under the same empty-name
     * rule.
     */
    List<String> list_two = new ArrayList<>();
    Parcelable filterListState;
    int titlet;
    String titleText;
    /**
     * Names selected in the current action mode for whichever type is shown. The delete action
     * walks it, and onDestroyActionMode empties it.
     */
    List<String> list = new ArrayList<>();
    /**
     * Credit names in the order they were checked. The edit action renames only the last entry,
     * and checkforexp does the same for debit.
     */
    List<String> checkforinc = new ArrayList<>();
    List<String> checkforexp = new ArrayList<>();

    Button incomeButton, expenseButton;
    editforchecklist editdialog;

    /**
     * Drives long-press multi-select. Toggling items fills list and the per-type lists, the
     * contextual menu deletes or renames the selection, and ending the mode clears all three lists
     * so the next mode starts empty.
     */
    AbsListView.MultiChoiceModeListener multiChoiceModeListener = new AbsListView.MultiChoiceModeListener() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // contextualmenu supplies action_delete and action_edit, which onActionItemClicked
            // handles; returning true lets the mode start.
            MenuInflater menuInflater = mode.getMenuInflater();
            menuInflater.inflate(R.menu.contextualmenu, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu was left unchanged on each prepare.
            return false;
        }

        @Override
        public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
            // Both branches return true whatever the item, and any id other than the two handled
            // below leaves the mode open.
            switch (item.getItemId()) {
                case R.id.action_delete:
                    // Each selected credit name is removed from the autocomplete suggestions and
                    // deleted by name through deleteinformations4. The visible list is not edited
                    // in place: repeating() reloads it from the database once every delete has
                    // run.
                    if (y == 1) {
                        category_db = new Category_db(getApplicationContext());
                        sqLiteDatabase = category_db.getReadableDatabase();
                        // Deletes run one name at a time on a database obtained from
                        // getReadableDatabase, and there is no transaction, so names before a
                        // failing one stay deleted.
                        for (int i = 0; i < list.size(); i++) {
                            desc_adapter.remove(list.get(i));
                            category_db.deleteinformations4(list.get(i), sqLiteDatabase);
                        }
                    } else if (y == 2) {
                        // Same as the credit branch, but it deletes through deleteinformations5.
                        category_db = new Category_db(getApplicationContext());
                        sqLiteDatabase = category_db.getReadableDatabase();
                        for (int i = 0; i < list.size(); i++) {
                            desc_adapter.remove(list.get(i));
                            category_db.deleteinformations5(list.get(i), sqLiteDatabase);
                        }
                    }
                    // repeating() creates a new Category_db and reassigns both fields, so these
                    // handles are closed first; otherwise the only references to them would be
                    // overwritten.
                    sqLiteDatabase.close();
                    category_db.close();
                    repeating();

                    // export the categories table to external storage
                    String fileName = "Categories" + ".csv";
                    // When write permission is absent the export is skipped without any message.
                    // Each row copies columns 0 to 3 of getLists, under a header built from all of
                    // its column names.
                    if (getApplicationContext().checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        File sdcard = Environment.getExternalStorageDirectory();
                        // mkdirs creates every missing folder on the path the first time. Its
                        // result is not checked, so a failure shows up as an exception from
                        // createNewFile or FileWriter, which the catch below logs.
                        File folder = new File(sdcard.getAbsolutePath() + "/Wallet Status/Categories");
                        if (!folder.exists()) {
                            folder.mkdirs();
                        }
                        File myFile = new File(folder, fileName);
                        try {
                            myFile.createNewFile();
                            // FileWriter without the append flag truncates the file, so each
                            // export replaces the whole previous CSV instead of adding rows to it.
                            CSVWriter csvWrite = new CSVWriter(new FileWriter(myFile));
                            Category_db dfbHelper = new Category_db(getApplicationContext());
                            Cursor curCSV = dfbHelper.getLists(dfbHelper.getReadableDatabase());
                            csvWrite.writeNext(curCSV.getColumnNames());
                            if (curCSV.moveToFirst()) {
                                do {
                                    String arrStr[] = {curCSV.getString(0), curCSV.getString(1), curCSV.getString(2), curCSV.getString(3)};
                                    csvWrite.writeNext(arrStr);
                                } while (curCSV.moveToNext());
                            }
                            csvWrite.close();
                            curCSV.close();
                            dfbHelper.close();
                        } catch (Exception sqlEx) {
                            // A failed export is only logged; the deletions above have already
                            // happened and stay in place.
                            Log.e("Entry", sqlEx.getMessage(), sqlEx);
                        }
                    }

                    // The toast and mode.finish run whether or not the export worked. finish
                    // triggers onDestroyActionMode, which empties the selection lists, so it has
                    // to come after the loop that reads them.
                    Toast.makeText(cdmanagecategory.this.getApplicationContext(), "Categories deleted", Toast.LENGTH_SHORT).show();
                    mode.finish();
                    break;
                case R.id.action_edit:
                    // Only the most recently checked credit name is offered for editing. For
                    // example, checking "C - Rent" and then "C - Food" opens the dialog for
                    // "Food", because the prefix is stripped before the name goes in as "mes".
                    if (y == 1) {
                        try {
                            editdialog = new editforchecklist();
                            // When nothing was checked, get(-1) throws IndexOutOfBoundsException,
                            // and the empty catch means the dialog simply does not open.
                            String mess = checkforinc.get(checkforinc.size() - 1).replaceAll("C - ", "");
                            Bundle bundle = new Bundle();
                            bundle.putString("mes", mess);
                            editdialog.setArguments(bundle);
                            // The dialog is shown through the platform FragmentManager, while
                            // entryinfo uses the support one. The rename itself happens later,
                            // when the dialog calls dele.
                            editdialog.show(getFragmentManager(), "mine");
                        } catch (Exception e) {
                        }
                    } else if (y == 2) {
                        try {
                            editdialog = new editforchecklist();
                            // Debit counterpart: the last checked debit name loses its "D - "
                            // prefix before it goes to the dialog.
                            String mess = checkforexp.get(checkforexp.size() - 1).replaceAll("D - ", "");
                            Bundle bundle = new Bundle();
                            bundle.putString("mes", mess);
                            editdialog.setArguments(bundle);
                            editdialog.show(getFragmentManager(), "mine");
                        } catch (Exception e) {
                        }
                    }
                    // The mode ends as soon as the dialog is shown, which clears the selections;
                    // dele receives the names from the dialog and does not read these lists.
                    mode.finish();
            }
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Clearing all three lists here keeps the selections of one action mode out of the
            // next.
            list.clear();
            checkforinc.clear();
            checkforexp.clear();
        }

        @Override
        public void onItemCheckedStateChanged(ActionMode mode, final int position, long id, boolean checked) {
            // the list shows the categories in reverse order
            if (y == 1) {
                // The checked flag is never read. A name already in list is removed and any other
                // name is added, so list and checkforinc follow each toggle. Example with five
                // credit names: position 0 maps to list_one index 4, and position 4 maps to index
                // 0.
                if (list.contains(list_one.get(list_one.size() - position - 1))) {
                    list.remove(list_one.get(list_one.size() - 1 - position));
                    checkforinc.remove(list_one.get(list_one.size() - 1 - position));
                } else {
                    list.add(list_one.get(list_one.size() - 1 - position));
                    checkforinc.add(list_one.get(list_one.size() - 1 - position));
                }
                // The title is set again on every toggle, the same text for both types.
                mode.setTitle("Manage Category");
            } else if (y == 2) {
                // Same toggle for debit, using list_two for the mapping and checkforexp for the
                // edit order.
                if (list.contains(list_two.get(list_two.size() - 1 - position))) {
                    list.remove(list_two.get(list_two.size() - 1 - position));
                    checkforexp.remove(list_two.get(list_two.size() - 1 - position));
                } else {
                    list.add(list_two.get(list_two.size() - 1 - position));
                    checkforexp.add(list_two.get(list_two.size() - 1 - position));
                }
                mode.setTitle("Manage Category");
            }
        }
    };
    /**
     * This field and the states, counters and indices below are only read from the extras in
     * onCreate and sent back by onBackPressed; nothing else in the class uses them.
     */
    Parcelable cdAccountState;
    int point;
    int rowCount, nub;
    int catt;
    Parcelable tgState, njState, sState;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cdmanagecategory);

        // The up arrow arrives in onOptionsItemSelected. Its id is neither home1 nor info, so it
        // falls through to onBackPressed and follows the same origin-based routing.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        categoryInput = findViewById(R.id.ch1);
        incomeButton = (Button) findViewById(R.id.incbut);
        expenseButton = (Button) findViewById(R.id.expbut);
        // Keeps the soft keyboard hidden when the screen opens, even though the autocomplete field
        // is present.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        addButton = findViewById(R.id.imlus);

        try {
            listView = findViewById(R.id.listview);
            // MULTIPLE_MODAL starts the contextual action mode on a long press and sends every
            // check change to multiChoiceModeListener.
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
            listView.setMultiChoiceModeListener(multiChoiceModeListener);
            // One Adapter_newcategory serves both types; each load clears it and refills it from
            // the credit or the debit query.
            adapter_newcategory = new Adapter_newcategory(cdmanagecategory.this, R.layout.adapter_add_category);
            listView.setAdapter(adapter_newcategory);
        } catch (Exception e) {

        }

        try {

            // getExtras returns null when the intent carries no extras, so getString throws, the
            // catch runs, and monito stays 0 while y keeps its previous static value.
            Bundle bundles = getIntent().getExtras();
            String edittext = bundles.getString("october");
            if (edittext != null) {

                // Marks a launch from the settings path; onBackPressed then starts Settings.
                monito = 1;

                // The caller's y decides which type is shown first and which type the add button
                // writes.
                y = bundles.getInt("y");

                String checkmanage = bundles.getString("octedit");
                // Prefills the input with the "octedit" extra.
                categoryInput.setText(checkmanage);

                listViewState1 = bundles.getParcelable("pq");

            }
        } catch (Exception e) {

        }
        try {

            // A second, independent read of the same extras. The "october1" marker sets monito to
            // 2, and each sub-marker below sets originCode and reads its own key set. If the
            // caller sent several markers, later blocks overwrite the fields set by earlier ones.
            Bundle filterbundles = getIntent().getExtras();
            String edittextfilter = filterbundles.getString("october1");
            if (edittextfilter != null) {
                y = filterbundles.getInt("y");
                listViewState1 = filterbundles.getParcelable("pq");
                String checkmanagelist = filterbundles.getString("pwedit");
                categoryInput.setText(checkmanagelist);

                monito = 2;

                try {
                    // Any non-null value counts, because this class only null-checks "evening".
                    // The block keeps an int id from "jaws" plus the text values, and
                    // onBackPressed sends them all back under the same keys.
                    String newEntryMarker = filterbundles.getString("evening");
                    if (newEntryMarker != null) {
                        originCode = 1;
                        idvalue = filterbundles.getInt("jaws");
                        name = filterbundles.getString("janjg");
                        filterzero = filterbundles.getString("jan0h");
                        filterone = filterbundles.getString("jan1h");
                        filtertwo = filterbundles.getString("janhh");
                        filterfour = filterbundles.getString("jan2h");
                        filterfivevalues = filterbundles.getString("jan7h");
                        typen = filterbundles.getString("jan5h");
                        cdty = filterbundles.getString("jan4h");
                        utimeit = filterbundles.getString("utimeit");
                        chosen = filterbundles.getString("chosenattachment");
                        path1 = filterbundles.getString("path1");
                        realpath = filterbundles.getString("realpath");
                        wemonth = filterbundles.getString("wemonth");
                        weyear = filterbundles.getString("weyear");
                    }
                } catch (Exception e) {

                }

                try {
                    // Reads the "jan"-prefixed keys plus cdarray1 and cdacn. The incoming "valuef"
                    // value is not kept: onBackPressed recomputes it from cdty.
                    String sarreduc = filterbundles.getString("valuef");
                    if (sarreduc != null) {
                        originCode = 2;
                        filterzero = filterbundles.getString("jan0h");
                        filterone = filterbundles.getString("jan1h");
                        filtertwo = filterbundles.getString("janhh");
                        filterfourvalues = filterbundles.getStringArray("cdarray1");
                        filterfour = filterbundles.getString("jan2h");
                        filterfivevalues = filterbundles.getString("jan7h");
                        masgda = filterbundles.getString("janjg");
                        typen = filterbundles.getString("jan5h");
                        rowCount = filterbundles.getInt("count1h");
                        identifier = filterbundles.getString("jan3h");
                        cdAccountState = filterbundles.getParcelable("cdacn");
                        cdty = filterbundles.getString("jan4h");
                        path1 = filterbundles.getString("path1");
                        realpath = filterbundles.getString("realpath");
                        wemonth = filterbundles.getString("wemonth");
                        weyear = filterbundles.getString("weyear");

                    }
                } catch (Exception e) {

                }

                try {
                    // The month-style key set: "cdmonth" prefixes, the cdqarray2 array, the cda
                    // state and the cms arrays with their positions.
                    String cdsarreduc = filterbundles.getString("cdvaluef");
                    if (cdsarreduc != null) {
                        originCode = 3;
                        filterzero = filterbundles.getString("cdmonth0h");
                        filterone = filterbundles.getString("cdmonth1h");
                        filtertwo = filterbundles.getString("cdmonthhh");
                        filterfourvalues = filterbundles.getStringArray("cdqarray2");
                        filterfour = filterbundles.getString("cdmonth2h");
                        filterfivevalues = filterbundles.getString("cdmonth7h");
                        masgda = filterbundles.getString("cdmonthjg");
                        typen = filterbundles.getString("cdmonth5h");
                        rowCount = filterbundles.getInt("cdmonthcount1h");
                        identifier = filterbundles.getString("cdmonth3h");
                        cdAccountState = filterbundles.getParcelable("cda");
                        cdty = filterbundles.getString("cdmonth4h");
                        path1 = filterbundles.getString("path1");
                        realpath = filterbundles.getString("realpath");
                        incarray = filterbundles.getStringArray("cmsinc");
                        exparray = filterbundles.getStringArray("cmsexp");
                        incpo = filterbundles.getInt("cmsincpo");
                        exppo = filterbundles.getInt("cmsexppo");
                    }
                } catch (Exception e) {

                }

                try {
                    // Shares cdqarray2, cdmonthcount1h and cda with the code 3 block, but uses the
                    // "cdspol" prefix, the "icms" arrays and two ints, kiuu and cdspolnub.
                    String cdsarreducspol = filterbundles.getString("cdspol");
                    if (cdsarreducspol != null) {
                        originCode = 34;
                        filterzero = filterbundles.getString("cdspol0h");
                        filterone = filterbundles.getString("cdspol1h");
                        filtertwo = filterbundles.getString("cdspolhh");
                        filterfourvalues = filterbundles.getStringArray("cdqarray2");
                        filterfour = filterbundles.getString("cdspol2h");
                        filterfivevalues = filterbundles.getString("cdspol7h");
                        masgda = filterbundles.getString("cdspoljg");
                        typen = filterbundles.getString("cdspol5h");
                        rowCount = filterbundles.getInt("cdmonthcount1h");
                        identifier = filterbundles.getString("cdspol3h");
                        cdAccountState = filterbundles.getParcelable("cda");
                        cdty = filterbundles.getString("cdspol4h");
                        path1 = filterbundles.getString("path1");
                        realpath = filterbundles.getString("realpath");
                        point = filterbundles.getInt("kiuu");
                        nub = filterbundles.getInt("cdspolnub");
                        incarray = filterbundles.getStringArray("icmsinc");
                        exparray = filterbundles.getStringArray("icmsexp");
                        incpo = filterbundles.getInt("icmsincpo");
                        exppo = filterbundles.getInt("icmsexppo");
                    }
                } catch (Exception e) {

                }

                try {
                    // Like code 34 under the "cdpol" prefix, with the "micms" arrays, and it also
                    // keeps a selected string from "cdpolsele".
                    String cdsarreducpol = filterbundles.getString("cdpol");
                    if (cdsarreducpol != null) {
                        originCode = 35;
                        filterzero = filterbundles.getString("cdpol0h");
                        filterone = filterbundles.getString("cdpol1h");
                        filtertwo = filterbundles.getString("cdpolhh");
                        filterfourvalues = filterbundles.getStringArray("cdqarray2");
                        filterfour = filterbundles.getString("cdpol2h");
                        filterfivevalues = filterbundles.getString("cdpol7h");
                        masgda = filterbundles.getString("cdpoljg");
                        typen = filterbundles.getString("cdpol5h");
                        rowCount = filterbundles.getInt("cdmonthcount1h");
                        identifier = filterbundles.getString("cdpol3h");
                        cdAccountState = filterbundles.getParcelable("cda");
                        cdty = filterbundles.getString("cdpol4h");
                        path1 = filterbundles.getString("path1");
                        realpath = filterbundles.getString("realpath");
                        point = filterbundles.getInt("kiuu");
                        nub = filterbundles.getInt("cdpolnub");
                        incarray = filterbundles.getStringArray("micmsinc");
                        exparray = filterbundles.getStringArray("micmsexp");
                        incpo = filterbundles.getInt("micmsincpo");
                        exppo = filterbundles.getInt("micmsexppo");
                        selectedstring = filterbundles.getString("cdpolsele");
                    }
                } catch (Exception e) {

                }

                try {
                    // Codes 61 and 62 read the same "cddr" keys. 62 is chosen by the "icddr"
                    // marker and also reads cdnub; both keep the six cdds and cdde parts so they
                    // can be returned.
                    String cdsarreducpol = filterbundles.getString("cddr");
                    if (cdsarreducpol != null) {
                        originCode = 61;
                        filterzero = filterbundles.getString("cddr0h");
                        filterone = filterbundles.getString("cddr1h");
                        filtertwo = filterbundles.getString("cddrhh");
                        filterfourvalues = filterbundles.getStringArray("cdqarray2");
                        filterfour = filterbundles.getString("cddr2h");
                        filterfivevalues = filterbundles.getString("cddr7h");
                        masgda = filterbundles.getString("cddrjg");
                        typen = filterbundles.getString("cddr5h");
                        rowCount = filterbundles.getInt("cdmonthcount1h");
                        identifier = filterbundles.getString("cddr3h");
                        cdAccountState = filterbundles.getParcelable("cda");
                        cdty = filterbundles.getString("cddr4h");
                        point = filterbundles.getInt("kiuu");
                        incarray = filterbundles.getStringArray("cddrcmsinc");
                        exparray = filterbundles.getStringArray("cddrcmsexp");
                        incpo = filterbundles.getInt("cddrcmsincpo");
                        exppo = filterbundles.getInt("cddrcmsexppo");
                        startyr = filterbundles.getString("cddsyr");
                        dsmon = filterbundles.getString("cddsmon");
                        dsdate = filterbundles.getString("cddsdate");
                        deyr = filterbundles.getString("cddeyr");
                        demon = filterbundles.getString("cddemon");
                        dedate = filterbundles.getString("cddedate");
                        path1 = filterbundles.getString("path1");
                        realpath = filterbundles.getString("realpath");
                    }
                } catch (Exception e) {

                }

                try {
                    // The marker key differs from code 61, but the data keys are the same, so
                    // onBackPressed returns the same keys and adds "cdnub".
                    String cdsarreducpol = filterbundles.getString("icddr");
                    if (cdsarreducpol != null) {
                        originCode = 62;
                        filterzero = filterbundles.getString("cddr0h");
                        filterone = filterbundles.getString("cddr1h");
                        filtertwo = filterbundles.getString("cddrhh");
                        filterfourvalues = filterbundles.getStringArray("cdqarray2");
                        filterfour = filterbundles.getString("cddr2h");
                        filterfivevalues = filterbundles.getString("cddr7h");
                        masgda = filterbundles.getString("cddrjg");
                        typen = filterbundles.getString("cddr5h");
                        rowCount = filterbundles.getInt("cdmonthcount1h");
                        identifier = filterbundles.getString("cddr3h");
                        cdAccountState = filterbundles.getParcelable("cda");
                        cdty = filterbundles.getString("cddr4h");
                        point = filterbundles.getInt("kiuu");
                        incarray = filterbundles.getStringArray("cddrcmsinc");
                        exparray = filterbundles.getStringArray("cddrcmsexp");
                        incpo = filterbundles.getInt("cddrcmsincpo");
                        exppo = filterbundles.getInt("cddrcmsexppo");
                        startyr = filterbundles.getString("cddsyr");
                        dsmon = filterbundles.getString("cddsmon");
                        dsdate = filterbundles.getString("cddsdate");
                        deyr = filterbundles.getString("cddeyr");
                        demon = filterbundles.getString("cddemon");
                        dedate = filterbundles.getString("cddedate");
                        path1 = filterbundles.getString("path1");
                        realpath = filterbundles.getString("realpath");
                        nub = filterbundles.getInt("cdnub");
                    }
                } catch (Exception e) {

                }

                try {
                    // Like code 35 under the "cdypol" prefix, with the "yicms" arrays and the
                    // "cdypolsele" string.
                    String cdsarreducypol = filterbundles.getString("cdypol");
                    if (cdsarreducypol != null) {
                        originCode = 36;
                        filterzero = filterbundles.getString("cdypol0h");
                        filterone = filterbundles.getString("cdypol1h");
                        filtertwo = filterbundles.getString("cdypolhh");
                        filterfourvalues = filterbundles.getStringArray("cdqarray2");
                        filterfour = filterbundles.getString("cdypol2h");
                        filterfivevalues = filterbundles.getString("cdypol7h");
                        masgda = filterbundles.getString("cdypoljg");
                        typen = filterbundles.getString("cdypol5h");
                        rowCount = filterbundles.getInt("cdmonthcount1h");
                        identifier = filterbundles.getString("cdypol3h");
                        cdAccountState = filterbundles.getParcelable("cda");
                        cdty = filterbundles.getString("cdypol4h");
                        path1 = filterbundles.getString("path1");
                        realpath = filterbundles.getString("realpath");
                        point = filterbundles.getInt("kiuu");
                        nub = filterbundles.getInt("cdypolnub");
                        incarray = filterbundles.getStringArray("yicmsinc");
                        exparray = filterbundles.getStringArray("yicmsexp");
                        incpo = filterbundles.getInt("yicmsincpo");
                        exppo = filterbundles.getInt("yicmsexppo");
                        selectedstring = filterbundles.getString("cdypolsele");
                    }
                } catch (Exception e) {

                }

                try {
                    // The year-style key set, with its own array key cdqarrayp, the state key
                    // cdyearx and the "ycms" arrays.
                    String yearfilterchecks = filterbundles.getString("cdyearvaluef");
                    if (yearfilterchecks != null) {
                        originCode = 4;
                        filterzero = filterbundles.getString("cdyear0h");
                        filterone = filterbundles.getString("cdyear1h");
                        filtertwo = filterbundles.getString("cdyearhh");
                        filterfourvalues = filterbundles.getStringArray("cdqarrayp");
                        filterfour = filterbundles.getString("cdyear2h");
                        filterfivevalues = filterbundles.getString("cdyear7h");
                        masgda = filterbundles.getString("cdyearjg");
                        typen = filterbundles.getString("cdyear5h");
                        rowCount = filterbundles.getInt("cdyearcount1h");
                        identifier = filterbundles.getString("cdyear3h");
                        cdAccountState = filterbundles.getParcelable("cdyearx");
                        cdty = filterbundles.getString("cdyear4h");
                        path1 = filterbundles.getString("path1");
                        realpath = filterbundles.getString("realpath");
                        incarray = filterbundles.getStringArray("ycmsinc");
                        exparray = filterbundles.getStringArray("ycmsexp");
                        incpo = filterbundles.getInt("ycmsincpo");
                        exppo = filterbundles.getInt("ycmsexppo");
                    }
                } catch (Exception e) {

                }

                try {

                    // The filter-style key set. It is the only one that also keeps titlecategory,
                    // the "m" state and pointvalue.
                    String cdsarreducff = filterbundles.getString("cdvalueff");
                    if (cdsarreducff != null) {
                        originCode = 5;
                        filterzero = filterbundles.getString("filter0h");
                        filterone = filterbundles.getString("filter1h");
                        filtertwo = filterbundles.getString("filterhh");
                        filterfourvalues = filterbundles.getStringArray("datearrayw");
                        filterfour = filterbundles.getString("filter2h");
                        filterfivevalues = filterbundles.getString("filter7h");
                        masgda = filterbundles.getString("filterjg");
                        typen = filterbundles.getString("filter5h");
                        rowCount = filterbundles.getInt("filtercount1h");
                        identifier = filterbundles.getString("filter3h");
                        cdAccountState = filterbundles.getParcelable("cda");
                        catt = filterbundles.getInt("titlecategory");
                        sState = filterbundles.getParcelable("m");
                        cdty = filterbundles.getString("filter4h");
                        point = filterbundles.getInt("pointvalue");
                        path1 = filterbundles.getString("path1");
                        realpath = filterbundles.getString("realpath");
                        wemonth = filterbundles.getString("wemonth");
                        weyear = filterbundles.getString("weyear");
                        incarray = filterbundles.getStringArray("cmsinc");
                        exparray = filterbundles.getStringArray("cmsexp");
                        incpo = filterbundles.getInt("cmsincpo");
                        exppo = filterbundles.getInt("cmsexppo");
                    }
                } catch (Exception e) {

                }

                // Codes 6 and 7 fill a different group of fields (firstValue to extraFour,
                // spinnerh, titleText and the list states), and onBackPressed tests spinnerh
                // instead of cdty for them.
                String cd2ccfilterdate2 = filterbundles.getString("sepcdf");
                try {
                    if (cd2ccfilterdate2 != null) {
                        originCode = 6;
                        firstValue = filterbundles.getString("sepcd0h");
                        secondValue = filterbundles.getString("sepcd1h");
                        thirdValue = filterbundles.getString("sepcdhh");
                        extraThree = filterbundles.getString("sepcd2h");
                        identifier = filterbundles.getString("sepcd3h");
                        spinnerh = filterbundles.getString("sepcd4h");
                        spinnerOne = filterbundles.getString("sepcd5h");
                        extraFour = filterbundles.getString("sepcd7h");
                        titleText = filterbundles.getString("sepcdjg");
                        filterListState = filterbundles.getParcelable("sepcdkitu");
                        point = filterbundles.getInt("sepcdkiuu");
                        titlet = filterbundles.getInt("sepcdtitlecategory");
                        njState = filterbundles.getParcelable("sepcdsav");
                        tgState = filterbundles.getParcelable("sepcdtg2");
                        selectedstring = filterbundles.getString("sepcdselectedstring");
                        rowCount = filterbundles.getInt("sepcdcount1h");
                        filterfourvalues = filterbundles.getStringArray("sepcdarrb");
                        path1 = filterbundles.getString("path1");
                        realpath = filterbundles.getString("realpath");
                    }
                } catch (Exception e) {

                }

                // Same fields as code 6 under the "dessepcd" prefix. This block comes last, so
                // when both markers are present it decides originCode.
                String cd2ccfilterdate3 = filterbundles.getString("dessepcdf");
                try {
                    if (cd2ccfilterdate3 != null) {
                        originCode = 7;
                        firstValue = filterbundles.getString("dessepcd0h");
                        secondValue = filterbundles.getString("dessepcd1h");
                        thirdValue = filterbundles.getString("dessepcdhh");
                        extraThree = filterbundles.getString("dessepcd2h");
                        identifier = filterbundles.getString("dessepcd3h");
                        spinnerh = filterbundles.getString("dessepcd4h");
                        spinnerOne = filterbundles.getString("dessepcd5h");
                        extraFour = filterbundles.getString("dessepcd7h");
                        titleText = filterbundles.getString("dessepcdjg");
                        filterListState = filterbundles.getParcelable("dessepcdkitu");
                        point = filterbundles.getInt("dessepcdkiuu");
                        titlet = filterbundles.getInt("dessepcdtitlecategory");
                        njState = filterbundles.getParcelable("dessepcdsav");
                        tgState = filterbundles.getParcelable("dessepcdtg2");
                        selectedstring = filterbundles.getString("dessepcdselectedstring");
                        rowCount = filterbundles.getInt("dessepcdcount1h");
                        filterfourvalues = filterbundles.getStringArray("dessepcdarrb");
                        path1 = filterbundles.getString("path1");
                        realpath = filterbundles.getString("realpath");
                    }
                } catch (Exception f) {

                }


            }
        } catch (Exception b) {

        }

        // The active type's button gets its own colour and the other gets the shared neutral
        // #bcc6cc. The two type buttons set the same colours.
        try {
            if (y == 1) {
                incomeButton.setBackgroundColor(Color.parseColor("#6cbb3c"));
                expenseButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
            } else if (y == 2) {
                incomeButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
                expenseButton.setBackgroundColor(Color.parseColor("#f88017"));
            }
            if (y == 1) {
                // The adapter and list_one are cleared together and filled in the same loop, and
                // rows whose column 0 is an empty string are skipped in both, so adapter position
                // and list index refer to the same name.
                adapter_newcategory.clear();
                adapter_newcategory.notifyDataSetChanged();
                list_one.clear();
                category_db = new Category_db(getApplicationContext());
                sqLiteDatabase = category_db.getReadableDatabase();
                // igetListContentscd returns the credit names in column 0; the debit branch uses
                // egetListContentscd.
                Cursor notecursor = category_db.igetListContentscd(sqLiteDatabase);
                if (notecursor.moveToFirst()) {
                    do {
                        String notes = notecursor.getString(0);
                        Notes_provider notes_provider = new Notes_provider("", "", notes);
                        if (!notes.equals("")) {
                            adapter_newcategory.add(notes_provider);
                            adapter_newcategory.notifyDataSetChanged();
                            list_one.add(notes);
                        }
                    } while (notecursor.moveToNext());
                }
                // The adapter is set again and then listViewState1 is restored, so the list comes
                // back at the caller's position. Later reloads from the buttons and from
                // repeating() do not restore it.
                listView.setAdapter(adapter_newcategory);
                listView.onRestoreInstanceState(listViewState1);
                notecursor.close();
                sqLiteDatabase.close();
                category_db.close();
            } else if (y == 2) {
                // Debit load, built the same way as the credit load but filling list_two.
                adapter_newcategory.clear();
                adapter_newcategory.notifyDataSetChanged();
                list_two.clear();
                category_db = new Category_db(getApplicationContext());
                sqLiteDatabase = category_db.getReadableDatabase();
                Cursor notecursor = category_db.egetListContentscd(sqLiteDatabase);
                if (notecursor.moveToFirst()) {
                    do {
                        String notes = notecursor.getString(0);
                        Notes_provider notes_provider = new Notes_provider("", "", notes);
                        if (!notes.equals("")) {
                            adapter_newcategory.add(notes_provider);
                            adapter_newcategory.notifyDataSetChanged();
                            list_two.add(notes);
                        }
                    } while (notecursor.moveToNext());
                }
                listView.setAdapter(adapter_newcategory);
                listView.onRestoreInstanceState(listViewState1);
                notecursor.close();
                sqLiteDatabase.close();
                category_db.close();
            }
        } catch (Exception e) {

        }


        // Switches to credit categories and reloads them. Load errors are swallowed, which leaves
        // whatever the clear calls had already emptied.
        incomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                y = 1;
                incomeButton.setBackgroundColor(Color.parseColor("#6cbb3c"));
                expenseButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
                try {
                    adapter_newcategory.clear();
                    adapter_newcategory.notifyDataSetChanged();
                    list_one.clear();
                    category_db = new Category_db(getApplicationContext());
                    sqLiteDatabase = category_db.getReadableDatabase();
                    Cursor notecursor = category_db.igetListContentscd(sqLiteDatabase);
                    if (notecursor.moveToFirst()) {
                        do {
                            String notes = notecursor.getString(0);
                            Notes_provider notes_provider = new Notes_provider("", "", notes);
                            if (!notes.equals("")) {
                                adapter_newcategory.add(notes_provider);
                                adapter_newcategory.notifyDataSetChanged();
                                list_one.add(notes);
                            }
                        } while (notecursor.moveToNext());
                    }
                    listView.setAdapter(adapter_newcategory);

                    notecursor.close();
                    sqLiteDatabase.close();
                    category_db.close();
                } catch (Exception e) {

                }
            }
        });

        expenseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets y before loading, so a later add, delete or rename acts on debit
                // categories.
                y = 2;
                incomeButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
                expenseButton.setBackgroundColor(Color.parseColor("#f88017"));
                try {
                    adapter_newcategory.clear();
                    adapter_newcategory.notifyDataSetChanged();
                    list_two.clear();
                    category_db = new Category_db(getApplicationContext());
                    sqLiteDatabase = category_db.getReadableDatabase();
                    Cursor notecursor = category_db.egetListContentscd(sqLiteDatabase);
                    if (notecursor.moveToFirst()) {
                        do {
                            String notes = notecursor.getString(0);
                            Notes_provider notes_provider = new Notes_provider("", "", notes);
                            if (!notes.equals("")) {
                                adapter_newcategory.add(notes_provider);
                                adapter_newcategory.notifyDataSetChanged();
                                list_two.add(notes);
                            }
                        } while (notecursor.moveToNext());
                    }
                    listView.setAdapter(adapter_newcategory);

                    notecursor.close();
                    sqLiteDatabase.close();
                    category_db.close();
                } catch (Exception e) {

                }
            }
        });

        // suggestions for the input field, without duplicates
        desc_adapter = new Desc_dapater(this, R.layout.support_simple_spinner_dropdown_item);
        // These locals shadow the fields of the same name, so this helper and database are
        // separate from the ones stored in category_db and sqLiteDatabase.
        Category_db category_db = new Category_db(getApplicationContext());
        SQLiteDatabase sqLiteDatabase = category_db.getReadableDatabase();
        // no holds the previous row's value. Starting it as a single space means a first row
        // containing just a space is skipped. Example with column 0 rows "C - Food", "C - Food",
        // "C - Rent": the first is scanned and added, the second equals no and is skipped without
        // a scan, and the third is scanned and added.
        String no = " ";
        Cursor cursor = category_db.getListcd(sqLiteDatabase);
        if (cursor.moveToFirst()) {
            while (true) {
                String desc = cursor.getString(0);
                if (!(desc.equals(no))) {
                    int flag = 0;
                    // A linear scan over the adapter for an equal entry. A null item makes equals
                    // throw NullPointerException, which is caught, so that item simply does not
                    // count as a match.
                    for (int j = 0; j < desc_adapter.getCount(); j++) {
                        try {
                            if ((desc_adapter.getItem(j)).equals(desc)) {
                                flag++;
                            }
                        } catch (NullPointerException e) {
                        }
                    }
                    // A value is added only when no equal entry was found, so the suggestions hold
                    // each name once across both passes.
                    if (flag == 0) {
                        desc_adapter.add(desc);
                        desc_adapter.notifyDataSetChanged();
                    }
                }
                no = desc;
                if (!cursor.moveToNext())
                    break;
            }
        }
        // A second query over the same table that reads column 1 this time. no carries over from
        // the end of the first pass, and a value skipped because of that was either already added
        // in pass one or was the single-space marker.
        Cursor cursor1 = category_db.getListcd(sqLiteDatabase);
        if (cursor1.moveToFirst()) {
            while (true) {
                String desc = cursor1.getString(1);
                if (!(desc.equals(no))) {
                    int flag = 0;
                    for (int j = 0; j < desc_adapter.getCount(); j++) {
                        try {
                            if ((desc_adapter.getItem(j)).equals(desc)) {
                                flag++;
                            }
                        } catch (NullPointerException e) {
                        }
                    }
                    if (flag == 0) {
                        desc_adapter.add(desc);
                        desc_adapter.notifyDataSetChanged();
                    }
                }
                // Here no is updated only after confirming that another row follows, unlike pass
                // one, but in both loops each row is compared with the row just before it.
                if (!cursor1.moveToNext())
                    break;
                no = desc;
            }
        }

        categoryInput.setAdapter(desc_adapter);
        // Suggestions appear after one typed character.
        categoryInput.setThreshold(1);
        cursor.close();
        cursor1.close();
        sqLiteDatabase.close();
        category_db.close();

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A writable and a readable database are taken from the same helper: the writable
                // one for the insert and the readable one for the duplicate scan.
                String capturedInput = categoryInput.getText().toString();
                Category_db category_db = new Category_db(getApplicationContext());
                SQLiteDatabase sqLiteDatabase = category_db.getWritableDatabase();
                SQLiteDatabase sqLiteDatabase1 = category_db.getReadableDatabase();

                if (y == 1) {
                    // The prefix is added before the length and duplicate checks. Typing "Food"
                    // gives "C - Food", the form stored and compared.
                    String firstCat = "C - " + capturedInput;
                    if (capturedInput.equals("")) {

                        Toast.makeText(getApplicationContext(), "Name empty!!", Toast.LENGTH_SHORT).show();
                    } else {
                        // count starts at 1 and rises once per exact match, so 1 after the scan
                        // means no existing credit name equals the new one; matching is
                        // case-sensitive.
                        int count = 1;
                        // The limit applies to the prefixed name, so typed text can be at most 26
                        // characters: "Groceries" becomes "C - Groceries", 13 characters, which is
                        // accepted.
                        if (firstCat.length() <= 30) {

                            Cursor cursor = category_db.igetListContentscd(sqLiteDatabase1);
                            if (cursor.moveToFirst()) {
                                do {
                                    if (cursor.getString(0).equals(firstCat)) {
                                        count++;
                                    }
                                } while (cursor.moveToNext());
                            }
                            cursor.close();
                            if (count == 1) {
                                // The credit name goes in the third argument and the debit name,
                                // further down, in the fourth, with the other columns left empty.
                                // On a false return nothing more happens, but the input is still
                                // cleared below.
                                if (category_db.iaddInformations("", "", firstCat, "", sqLiteDatabase)) {

                                    // The suggestions gain the new name at once, without being
                                    // rebuilt from the database.
                                    desc_adapter.add(firstCat);
                                    Toast.makeText(getBaseContext(), "Credit Category Added",
                                            Toast.LENGTH_SHORT).show();
                                    // Reloads the visible list from the database so the new
                                    // category appears.
                                    repeating();

                                    // export the categories table to external storage
                                    String fileName = "Categories" + ".csv";
                                    if (getApplicationContext().checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            == PackageManager.PERMISSION_GRANTED) {
                                        File sdcard = Environment.getExternalStorageDirectory();
                                        File folder = new File(sdcard.getAbsolutePath() + "/Wallet Status/Categories");
                                        if (!folder.exists()) {
                                            folder.mkdirs();
                                        }
                                        File myFile = new File(folder, fileName);
                                        try {
                                            myFile.createNewFile();
                                            CSVWriter csvWrite = new CSVWriter(new FileWriter(myFile));
                                            Category_db dfbHelper = new Category_db(getApplicationContext());
                                            Cursor curCSV = dfbHelper.getLists(dfbHelper.getReadableDatabase());
                                            csvWrite.writeNext(curCSV.getColumnNames());
                                            if (curCSV.moveToFirst()) {
                                                do {
                                                    String arrStr[] = {curCSV.getString(0), curCSV.getString(1), curCSV.getString(2), curCSV.getString(3)};
                                                    csvWrite.writeNext(arrStr);
                                                } while (curCSV.moveToNext());
                                                csvWrite.close();
                                                curCSV.close();
                                            }
                                            dfbHelper.close();
                                        } catch (Exception sqlEx) {
                                            Log.e("Entry", sqlEx.getMessage(), sqlEx);
                                        }
                                    }
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "Category already exists", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Long Category length", Toast.LENGTH_LONG).show();
                        }
                        // The input is cleared after every non-empty attempt, whether it was
                        // added, rejected as a duplicate or rejected as too long.
                        categoryInput.setText("");
                    }
                } else if (y == 2) {
                    // Debit names get the "D - " prefix and are checked against egetListContentscd
                    // with the same 30-character limit.
                    String firstCat = "D - " + capturedInput;
                    if (capturedInput.equals("")) {

                        Toast.makeText(getApplicationContext(), "Name empty!!", Toast.LENGTH_SHORT).show();
                    } else {
                        int count = 1;
                        if (firstCat.length() <= 30) {

                            Cursor cursor = category_db.egetListContentscd(sqLiteDatabase1);
                            if (cursor.moveToFirst()) {
                                do {
                                    if (cursor.getString(0).equals(firstCat)) {
                                        count++;
                                    }
                                } while (cursor.moveToNext());
                            }
                            cursor.close();
                            if (count == 1) {

                                // The same iaddInformations call as for credit, with the name in
                                // the fourth argument instead of the third.
                                if (category_db.iaddInformations("", "", "", firstCat, sqLiteDatabase)) {

                                    desc_adapter.add(firstCat);
                                    Toast.makeText(getBaseContext(), "Debit Category Added",
                                            Toast.LENGTH_SHORT).show();
                                    repeating();

                                    // export the categories table to external storage
                                    String fileName = "Categories" + ".csv";
                                    if (getApplicationContext().checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            == PackageManager.PERMISSION_GRANTED) {
                                        File sdcard = Environment.getExternalStorageDirectory();
                                        File folder = new File(sdcard.getAbsolutePath() + "/Wallet Status/Categories");
                                        if (!folder.exists()) {
                                            folder.mkdirs();
                                        }
                                        File myFile = new File(folder, fileName);
                                        try {
                                            myFile.createNewFile();
                                            CSVWriter csvWrite = new CSVWriter(new FileWriter(myFile));
                                            Category_db dfbHelper = new Category_db(getApplicationContext());
                                            Cursor curCSV = dfbHelper.getLists(dfbHelper.getReadableDatabase());
                                            csvWrite.writeNext(curCSV.getColumnNames());
                                            if (curCSV.moveToFirst()) {
                                                do {
                                                    String arrStr[] = {curCSV.getString(0), curCSV.getString(1), curCSV.getString(2), curCSV.getString(3)};
                                                    csvWrite.writeNext(arrStr);
                                                } while (curCSV.moveToNext());
                                                csvWrite.close();
                                                curCSV.close();
                                            }
                                            dfbHelper.close();
                                        } catch (Exception sqlEx) {
                                            Log.e("Entry", sqlEx.getMessage(), sqlEx);
                                        }
                                    }
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "Category already exists", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Long Category length", Toast.LENGTH_LONG).show();
                        }
                        categoryInput.setText("");
                    }
                }
                // Both database handles and the helper are closed after either branch, including
                // the paths that only showed a toast.
                category_db.close();
                sqLiteDatabase.close();
                sqLiteDatabase1.close();
            }
        });

    }

    /**
     * Reloads the visible list for the current y from Category_db in the same way as onCreate, but
     * without restoring any saved state. Callers that need to keep the scroll position save and
     * restore it around the call, as dele does. Errors are swallowed, so a failed reload leaves
     * whatever had already been cleared.
     */
    public void repeating() {
        int categoryType1 = y;
        try {
            if (categoryType1 == 1) {
                // Clearing the adapter and list_one together keeps them aligned for the
                // action-mode position mapping after each add, delete or rename.
                adapter_newcategory.clear();
                adapter_newcategory.notifyDataSetChanged();
                list_one.clear();
                category_db = new Category_db(getApplicationContext());
                sqLiteDatabase = category_db.getReadableDatabase();
                Cursor notecursor = category_db.igetListContentscd(sqLiteDatabase);
                if (notecursor.moveToFirst()) {
                    do {
                        String notes = notecursor.getString(0);
                        Notes_provider notes_provider = new Notes_provider("", "", notes);
                        if (!notes.equals("")) {
                            adapter_newcategory.add(notes_provider);
                            adapter_newcategory.notifyDataSetChanged();
                            list_one.add(notes);
                        }
                    } while (notecursor.moveToNext());
                }
                // Setting the adapter again resets the ListView, which is why dele restores its
                // saved state only after this call returns.
                listView.setAdapter(adapter_newcategory);
                notecursor.close();
                sqLiteDatabase.close();
                category_db.close();
            } else if (categoryType1 == 2) {
                adapter_newcategory.clear();
                adapter_newcategory.notifyDataSetChanged();
                list_two.clear();
                category_db = new Category_db(getApplicationContext());
                sqLiteDatabase = category_db.getReadableDatabase();
                Cursor notecursor = category_db.egetListContentscd(sqLiteDatabase);

                if (notecursor.moveToFirst()) {
                    do {
                        String notes = notecursor.getString(0);
                        Notes_provider notes_provider = new Notes_provider("", "", notes);
                        if (!notes.equals("")) {
                            adapter_newcategory.add(notes_provider);
                            adapter_newcategory.notifyDataSetChanged();
                            list_two.add(notes);
                        }
                    } while (notecursor.moveToNext());
                }
                listView.setAdapter(adapter_newcategory);
                notecursor.close();
                sqLiteDatabase.close();
                category_db.close();
            }
        } catch (Exception nu) {

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // withoutmode1 supplies the home1 and info items handled below.
        getMenuInflater().inflate(R.menu.withoutmode1, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // home1 starts MainActivity without finishing this activity.
        if (id == R.id.home1) {
            startActivity(new Intent(this, MainActivity.class));
        } else if (id == R.id.info) {
            // entryinfo is shown through the support FragmentManager under the tag "showinfo".
            new entryinfo().show(getSupportFragmentManager(), "showinfo");
        } else {
            // Every other item, the up arrow included, is routed through onBackPressed, so it
            // follows the monito and originCode logic.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rename callback from editforchecklist. Renames the category of the current type in
     * Category_db, passes the same pair to CDdbHelpernew.updatecategory only when that rename went
     * through, and rewrites the per-account CSV files.
     */
    @Override
    public void dele(String t11, String t22) {

        try {
            if (y == 1) {
                // t11 becomes the new name and t22 the old one. For y == 1, t11 "Food" and t22
                // "Groceries" give ccontent "C - Food" and firstCat "C - Groceries".
                String firstCat = "C - " + t22;
                String ccontent = "C - " + t11;
                // Only the new, prefixed name is length-checked, under the same 30-character rule
                // as the add button.
                if (ccontent.length() <= 30) {
                    Category_db category_db = new Category_db(getApplicationContext());
                    sqLiteDatabase = category_db.getReadableDatabase();
                    int count = 1;
                    Cursor cursor = category_db.igetListContentscd(sqLiteDatabase);
                    if (cursor.moveToFirst()) {
                        do {
                            // Only the new name is searched for. Renaming a category to its own
                            // current name finds it and counts as a duplicate, so "Name already
                            // exists" is shown.
                            if (cursor.getString(0).equals(ccontent)) {
                                count++;
                            }
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                    if (count == 1) {
                        // Renames firstCat to ccontent in the credit column; the suggestions are
                        // then patched by removing the old entry and adding the new one.
                        category_db.editicategorycd(firstCat, ccontent, sqLiteDatabase);
                        desc_adapter.remove(firstCat);
                        desc_adapter.add(ccontent);
                        // The list state is saved before repeating() resets the adapter and
                        // restored afterwards, so the list keeps its scroll position after a
                        // rename.
                        Parcelable listState = listView.onSaveInstanceState();
                        repeating();
                        listView.onRestoreInstanceState(listState);
                        Toast.makeText(this, "Name Edited", Toast.LENGTH_SHORT).show();

                        // export the categories table to external storage
                        String fileName = "Categories" + ".csv";
                        if (getApplicationContext().checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED) {
                            File sdcard = Environment.getExternalStorageDirectory();
                            File folder = new File(sdcard.getAbsolutePath() + "/Wallet Status/Categories");
                            if (!folder.exists()) {
                                folder.mkdirs();
                            }
                            File myFile = new File(folder, fileName);
                            try {
                                myFile.createNewFile();
                                CSVWriter csvWrite = new CSVWriter(new FileWriter(myFile));
                                Category_db dfbHelper = new Category_db(getApplicationContext());
                                Cursor curCSV = dfbHelper.getLists(dfbHelper.getReadableDatabase());
                                csvWrite.writeNext(curCSV.getColumnNames());
                                if (curCSV.moveToFirst()) {
                                    do {
                                        String arrStr[] = {curCSV.getString(0), curCSV.getString(1), curCSV.getString(2), curCSV.getString(3)};
                                        csvWrite.writeNext(arrStr);
                                    } while (curCSV.moveToNext());
                                    csvWrite.close();
                                    curCSV.close();
                                }
                                dfbHelper.close();
                            } catch (Exception sqlEx) {
                                Log.e("Entry", sqlEx.getMessage(), sqlEx);
                            }
                        }
                    } else {
                        Toast.makeText(this, "Name already exists", Toast.LENGTH_SHORT).show();
                    }
                    // CDdbHelpernew gets the same old and new pair only when the Category_db
                    // rename ran, as indicated by count being 1.
                    CDdbHelpernew cDdbHelpernew = new CDdbHelpernew(getApplicationContext());
                    if (count == 1) {
                        cDdbHelpernew.updatecategory(firstCat, ccontent, cDdbHelpernew.getReadableDatabase());
                    }
                    // bav() runs whenever the length check passed, including after a duplicate was
                    // rejected, so the per-account CSVs are rewritten either way.
                    bav();
                } else {
                    Toast.makeText(getApplicationContext(), "Category length too long", Toast.LENGTH_SHORT).show();
                }
            } else if (y == 2) {
                // Debit rename, built like the credit branch, using egetListContentscd and
                // editecategorycd.
                String firstCat = "D - " + t22;
                String ccontent = "D - " + t11;
                if (ccontent.length() <= 30) {
                    Category_db category_db = new Category_db(getApplicationContext());
                    sqLiteDatabase = category_db.getReadableDatabase();
                    int count = 1;
                    Cursor cursor = category_db.egetListContentscd(sqLiteDatabase);
                    if (cursor.moveToFirst()) {
                        do {
                            if (cursor.getString(0).equals(ccontent)) {
                                count++;
                            }
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                    if (count == 1) {
                        category_db.editecategorycd(firstCat, ccontent, sqLiteDatabase);
                        desc_adapter.remove(firstCat);
                        desc_adapter.add(ccontent);
                        Parcelable listState = listView.onSaveInstanceState();
                        repeating();
                        listView.onRestoreInstanceState(listState);
                        Toast.makeText(this, "Name Edited", Toast.LENGTH_SHORT).show();

                        // export the categories table to external storage
                        String fileName = "Categories" + ".csv";
                        if (getApplicationContext().checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED) {
                            File sdcard = Environment.getExternalStorageDirectory();
                            File folder = new File(sdcard.getAbsolutePath() + "/Wallet Status/Categories");
                            if (!folder.exists()) {
                                folder.mkdirs();
                            }
                            File myFile = new File(folder, fileName);
                            try {
                                myFile.createNewFile();
                                CSVWriter csvWrite = new CSVWriter(new FileWriter(myFile));
                                Category_db dfbHelper = new Category_db(getApplicationContext());
                                Cursor curCSV = dfbHelper.getLists(dfbHelper.getReadableDatabase());
                                csvWrite.writeNext(curCSV.getColumnNames());
                                if (curCSV.moveToFirst()) {
                                    do {
                                        String arrStr[] = {curCSV.getString(0), curCSV.getString(1), curCSV.getString(2), curCSV.getString(3)};
                                        csvWrite.writeNext(arrStr);
                                    } while (curCSV.moveToNext());
                                    csvWrite.close();
                                    curCSV.close();
                                }
                                dfbHelper.close();
                            } catch (Exception sqlEx) {
                                Log.e("Entry", sqlEx.getMessage(), sqlEx);
                            }
                        }
                    } else {
                        Toast.makeText(this, "Name already exists", Toast.LENGTH_SHORT).show();
                    }
                    CDdbHelpernew cDdbHelpernew = new CDdbHelpernew(getApplicationContext());
                    if (count == 1) {
                        cDdbHelpernew.updatecategory(firstCat, ccontent, cDdbHelpernew.getReadableDatabase());
                    }
                    bav();
                } else {
                    Toast.makeText(getApplicationContext(), "Category length too long", Toast.LENGTH_SHORT).show();
                }
            }

        } catch (Exception b) {

        }
    }

    @Override
    public void onBackPressed() {
        // With monito 1, a new Settings activity is started; this activity is not finished here.
        if (monito == 1) {
            Intent i3 = new Intent(getApplicationContext(), Settings.class);
            startActivity(i3);
        } else if (monito == 2) {
            // Each originCode branch writes the fields back under the keys they were read from, so
            // CDentry gets back what it sent. With monito 0, or an originCode that no branch
            // matches, nothing is started and super.onBackPressed is not called.
            if (originCode == 1) {
                Intent intent = new Intent(getApplicationContext(), CDentry.class);
                // Puts a non-null value under "evening" so that the code 1 marker check finds it
                // on the next read.
                intent.putExtra("evening", "jaws");
                intent.putExtra("jaws", idvalue);
                intent.putExtra("janjg", name);
                intent.putExtra("jan0h", filterzero);
                intent.putExtra("jan1h", filterone);
                intent.putExtra("janhh", filtertwo);
                intent.putExtra("jan2h", filterfour);
                intent.putExtra("jan4h", cdty);
                intent.putExtra("jan5h", typen);
                intent.putExtra("jan7h", filterfivevalues);
                intent.putExtra("utimeit", utimeit);
                intent.putExtra("chosenattachment", chosen);
                intent.putExtra("path1", path1);
                intent.putExtra("realpath", realpath);
                intent.putExtra("wemonth", wemonth);
                intent.putExtra("weyear", weyear);
                startActivity(intent);
            } else if (originCode == 2) {
                Intent intent = new Intent(getApplicationContext(), CDentry.class);
                intent.putExtra("jan0h", filterzero);
                intent.putExtra("jan1h", filterone);
                intent.putExtra("janhh", filtertwo);
                intent.putExtra("jan2h", filterfour);
                intent.putExtra("jan3h", identifier);
                intent.putExtra("jan4h", cdty);
                intent.putExtra("jan5h", typen);

                intent.putExtra("jan7h", filterfivevalues);
                intent.putExtra("janjg", masgda);
                intent.putExtra("cdacn", cdAccountState);
                // The marker is recomputed from cdty. "Credit", or any value containing "C - "
                // such as "C - Salary", sends "credit"; anything else, for example "D - Rent",
                // sends "debit".
                if (cdty.equals("Credit") || cdty.contains("C - ")) {
                    intent.putExtra("valuef", "credit");
                } else {
                    intent.putExtra("valuef", "debit");
                }
                intent.putExtra("count1h", rowCount);
                // Sends back the array read from cdarray1, null if the caller had not sent one.
                intent.putExtra("cdarray1", filterfourvalues);
                intent.putExtra("path1", path1);
                intent.putExtra("wemonth", wemonth);
                intent.putExtra("weyear", weyear);
                intent.putExtra("realpath", realpath);
                startActivity(intent);
            } else if (originCode == 3) {
                Intent intent = new Intent(getApplicationContext(), CDentry.class);
                intent.putExtra("cdmonth0h", filterzero);
                intent.putExtra("cdmonth1h", filterone);
                intent.putExtra("cdmonthhh", filtertwo);
                intent.putExtra("cdmonth2h", filterfour);
                intent.putExtra("cdmonth3h", identifier);
                intent.putExtra("cdmonth4h", cdty);
                intent.putExtra("cdmonth5h", typen);
                intent.putExtra("cdmonth7h", filterfivevalues);
                intent.putExtra("cdmonthjg", masgda);
                intent.putExtra("cda", cdAccountState);
                // Same credit test as code 2; the result goes under the month marker "cdvaluef".
                if (cdty.equals("Credit") || cdty.contains("C - ")) {
                    intent.putExtra("cdvaluef", "credit");
                } else {
                    intent.putExtra("cdvaluef", "debit");
                }
                intent.putExtra("cdmonthcount1h", rowCount);
                intent.putExtra("cdqarray2", filterfourvalues);
                intent.putExtra("path1", path1);
                intent.putExtra("cmsinc", incarray);
                intent.putExtra("cmsexp", exparray);
                intent.putExtra("cmsincpo", incpo);
                intent.putExtra("cmsexppo", exppo);
                intent.putExtra("realpath", realpath);
                startActivity(intent);
            } else if (originCode == 4) {
                Intent intent = new Intent(getApplicationContext(), CDentry.class);
                intent.putExtra("cdyear0h", filterzero);
                intent.putExtra("cdyear1h", filterone);
                intent.putExtra("cdyearhh", filtertwo);
                intent.putExtra("cdyear2h", filterfour);
                intent.putExtra("cdyear3h", identifier);
                intent.putExtra("cdyear4h", cdty);
                intent.putExtra("cdyear5h", typen);
                intent.putExtra("cdyear7h", filterfivevalues);
                intent.putExtra("cdyearjg", masgda);
                intent.putExtra("cdyearx", cdAccountState);
                // Year mode sends its marker as "cdyearvaluef" and returns the array under
                // cdqarrayp, matching the keys onCreate read.
                if (cdty.equals("Credit") || cdty.contains("C - ")) {
                    intent.putExtra("cdyearvaluef", "credit");
                } else {
                    intent.putExtra("cdyearvaluef", "debit");
                }
                intent.putExtra("cdyearcount1h", rowCount);
                intent.putExtra("cdqarrayp", filterfourvalues);
                intent.putExtra("path1", path1);
                intent.putExtra("ycmsinc", incarray);
                intent.putExtra("ycmsexp", exparray);
                intent.putExtra("ycmsincpo", incpo);
                intent.putExtra("ycmsexppo", exppo);
                intent.putExtra("realpath", realpath);
                startActivity(intent);
            } else if (originCode == 5) {
                Intent intent = new Intent(getApplicationContext(), CDentry.class);
                intent.putExtra("filter0h", filterzero);
                intent.putExtra("filter1h", filterone);
                intent.putExtra("filterhh", filtertwo);
                intent.putExtra("filter2h", filterfour);
                intent.putExtra("filter3h", identifier);
                intent.putExtra("filter4h", cdty);
                intent.putExtra("filter5h", typen);
                intent.putExtra("filter7h", filterfivevalues);
                intent.putExtra("filterjg", masgda);
                intent.putExtra("cda", cdAccountState);
                // Filter mode uses "cdvalueff" as its marker and also returns pointvalue,
                // titlecategory and the "m" state.
                if (cdty.equals("Credit") || cdty.contains("C - ")) {
                    intent.putExtra("cdvalueff", "credit");
                } else {
                    intent.putExtra("cdvalueff", "debit");
                }
                intent.putExtra("filtercount1h", rowCount);
                intent.putExtra("datearrayw", filterfourvalues);
                intent.putExtra("pointvalue", point);
                intent.putExtra("titlecategory", catt);
                intent.putExtra("m", sState);
                intent.putExtra("cmsinc", incarray);
                intent.putExtra("cmsexp", exparray);
                intent.putExtra("cmsincpo", incpo);
                intent.putExtra("cmsexppo", exppo);
                intent.putExtra("path1", path1);
                intent.putExtra("wemonth", wemonth);
                intent.putExtra("weyear", weyear);
                intent.putExtra("realpath", realpath);
                startActivity(intent);
            } else if (originCode == 6) {
                Intent intent = new Intent(getApplicationContext(), CDentry.class);
                intent.putExtra("sepcd0h", firstValue);
                intent.putExtra("sepcd1h", secondValue);
                intent.putExtra("sepcdhh", thirdValue);
                intent.putExtra("sepcd2h", extraThree);
                intent.putExtra("sepcd3h", identifier);
                intent.putExtra("sepcd4h", spinnerh);
                intent.putExtra("sepcd5h", spinnerOne);
                intent.putExtra("sepcd7h", extraFour);
                intent.putExtra("sepcdjg", titleText);
                // For codes 6 and 7 the credit test reads spinnerh instead of cdty.
                if (spinnerh.equals("Credit") || spinnerh.contains("C - ")) {
                    intent.putExtra("sepcdf", "credit");
                } else {
                    intent.putExtra("sepcdf", "debit");
                }
                intent.putExtra("sepcdkitu", filterListState);
                intent.putExtra("sepcdkiuu", point);
                intent.putExtra("sepcdtitlecategory", titlet);
                intent.putExtra("sepcdsav", njState);
                intent.putExtra("sepcdarrb", filterfourvalues);
                // secondValue and thirdValue are sent a second time under the palayam and palayay
                // keys, besides their own keys above.
                intent.putExtra("sepcdpalayam", secondValue);
                intent.putExtra("sepcdpalayay", thirdValue);
                intent.putExtra("sepcdselectedstring", selectedstring);
                intent.putExtra("sepcdtg2", tgState);
                intent.putExtra("sepcdcount1h", rowCount);
                intent.putExtra("path1", path1);
                intent.putExtra("realpath", realpath);
                startActivity(intent);
            } else if (originCode == 7) {
                Intent intent = new Intent(getApplicationContext(), CDentry.class);
                intent.putExtra("dessepcd0h", firstValue);
                intent.putExtra("dessepcd1h", secondValue);
                intent.putExtra("dessepcdhh", thirdValue);
                intent.putExtra("dessepcd2h", extraThree);
                intent.putExtra("dessepcd3h", identifier);
                intent.putExtra("dessepcd4h", spinnerh);
                intent.putExtra("dessepcd5h", spinnerOne);
                intent.putExtra("dessepcd7h", extraFour);
                intent.putExtra("dessepcdjg", titleText);
                // The test here uses startsWith: "C - Rent" gives "credit" and "D - Rent" gives
                // "debit".
                if (spinnerh.equals("Credit") || spinnerh.startsWith("C - ")) {
                    intent.putExtra("dessepcdf", "credit");
                } else {
                    intent.putExtra("dessepcdf", "debit");
                }
                intent.putExtra("dessepcdkitu", filterListState);
                intent.putExtra("dessepcdkiuu", point);
                intent.putExtra("dessepcdtitlecategory", titlet);
                intent.putExtra("dessepcdsav", njState);
                intent.putExtra("dessepcdarrb", filterfourvalues);
                intent.putExtra("dessepcdpalayam", secondValue);
                intent.putExtra("dessepcdpalayay", thirdValue);
                intent.putExtra("dessepcdselectedstring", selectedstring);
                intent.putExtra("dessepcdtg2", tgState);
                intent.putExtra("dessepcdcount1h", rowCount);
                intent.putExtra("path1", path1);
                intent.putExtra("realpath", realpath);
                startActivity(intent);
            } else if (originCode == 34) {
                Intent intent = new Intent(getApplicationContext(), CDentry.class);

                intent.putExtra("cdspol0h", filterzero);
                intent.putExtra("cdspol1h", filterone);
                intent.putExtra("cdspolhh", filtertwo);
                intent.putExtra("cdspol2h", filterfour);
                intent.putExtra("cdspol3h", identifier);
                intent.putExtra("cdspol4h", cdty);
                intent.putExtra("cdspol5h", typen);
                intent.putExtra("cdspol7h", filterfivevalues);
                intent.putExtra("cdspoljg", masgda);
                intent.putExtra("cda", cdAccountState);
                if (cdty.equals("Credit") || cdty.contains("C - ")) {
                    intent.putExtra("cdspol", "credit");
                } else {
                    intent.putExtra("cdspol", "debit");
                }
                // Codes 34, 35, 36, 61 and 62 all send the count under cdmonthcount1h and the
                // array under cdqarray2, matching their blocks in onCreate.
                intent.putExtra("cdmonthcount1h", rowCount);
                intent.putExtra("cdqarray2", filterfourvalues);
                intent.putExtra("path1", path1);
                intent.putExtra("realpath", realpath);
                // kiuu returns the int read under the same key.
                intent.putExtra("kiuu", point);

                intent.putExtra("cdspolnub", nub);
                intent.putExtra("icmsinc", incarray);
                intent.putExtra("icmsexp", exparray);
                intent.putExtra("icmsincpo", incpo);
                intent.putExtra("icmsexppo", exppo);
                startActivity(intent);
            } else if (originCode == 35) {
                Intent intent = new Intent(getApplicationContext(), CDentry.class);

                intent.putExtra("cdpol0h", filterzero);
                intent.putExtra("cdpol1h", filterone);
                intent.putExtra("cdpolhh", filtertwo);
                intent.putExtra("cdpol2h", filterfour);
                intent.putExtra("cdpol3h", identifier);
                intent.putExtra("cdpol4h", cdty);
                intent.putExtra("cdpol5h", typen);
                intent.putExtra("cdpol7h", filterfivevalues);
                intent.putExtra("cdpoljg", masgda);
                intent.putExtra("cda", cdAccountState);
                if (cdty.equals("Credit") || cdty.contains("C - ")) {
                    intent.putExtra("cdpol", "credit");
                } else {
                    intent.putExtra("cdpol", "debit");
                }
                intent.putExtra("cdmonthcount1h", rowCount);
                intent.putExtra("cdqarray2", filterfourvalues);
                intent.putExtra("path1", path1);
                intent.putExtra("realpath", realpath);
                intent.putExtra("kiuu", point);
                // Code 35 also returns the selected string under "cdpolsele".
                intent.putExtra("cdpolnub", nub);
                intent.putExtra("micmsinc", incarray);
                intent.putExtra("micmsexp", exparray);
                intent.putExtra("micmsincpo", incpo);
                intent.putExtra("micmsexppo", exppo);
                intent.putExtra("cdpolsele", selectedstring);
                startActivity(intent);
            } else if (originCode == 36) {
                Intent intent = new Intent(getApplicationContext(), CDentry.class);

                intent.putExtra("cdypol0h", filterzero);
                intent.putExtra("cdypol1h", filterone);
                intent.putExtra("cdypolhh", filtertwo);
                intent.putExtra("cdypol2h", filterfour);
                intent.putExtra("cdypol3h", identifier);
                intent.putExtra("cdypol4h", cdty);
                intent.putExtra("cdypol5h", typen);
                intent.putExtra("cdypol7h", filterfivevalues);
                intent.putExtra("cdypoljg", masgda);
                intent.putExtra("cda", cdAccountState);
                if (cdty.equals("Credit") || cdty.contains("C - ")) {
                    intent.putExtra("cdypol", "credit");
                } else {
                    intent.putExtra("cdypol", "debit");
                }
                intent.putExtra("cdmonthcount1h", rowCount);
                intent.putExtra("cdqarray2", filterfourvalues);
                intent.putExtra("path1", path1);
                intent.putExtra("realpath", realpath);
                intent.putExtra("kiuu", point);
                // Code 36 returns its int under "cdypolnub" and its string under "cdypolsele",
                // following the "cdypol" prefix.
                intent.putExtra("cdypolnub", nub);
                intent.putExtra("yicmsinc", incarray);
                intent.putExtra("yicmsexp", exparray);
                intent.putExtra("yicmsincpo", incpo);
                intent.putExtra("yicmsexppo", exppo);
                intent.putExtra("cdypolsele", selectedstring);
                startActivity(intent);
            } else if (originCode == 61) {
                Intent intent = new Intent(getApplicationContext(), CDentry.class);

                intent.putExtra("cddr0h", filterzero);
                intent.putExtra("cddr1h", filterone);
                intent.putExtra("cddrhh", filtertwo);
                intent.putExtra("cddr2h", filterfour);
                intent.putExtra("cddr3h", identifier);
                intent.putExtra("cddr4h", cdty);
                intent.putExtra("cddr5h", typen);
                intent.putExtra("cddr7h", filterfivevalues);
                intent.putExtra("cddrjg", masgda);
                intent.putExtra("cda", cdAccountState);
                // Code 61 carries its marker under "cddr", while code 62 below uses "icddr"; the
                // data keys of the two are the same.
                if (cdty.equals("Credit") || cdty.contains("C - ")) {
                    intent.putExtra("cddr", "credit");
                } else {
                    intent.putExtra("cddr", "debit");
                }
                intent.putExtra("cdmonthcount1h", rowCount);
                intent.putExtra("cdqarray2", filterfourvalues);
                intent.putExtra("path1", path1);
                intent.putExtra("realpath", realpath);
                intent.putExtra("kiuu", point);
                intent.putExtra("cddrcmsinc", incarray);
                intent.putExtra("cddrcmsexp", exparray);
                intent.putExtra("cddrcmsincpo", incpo);
                intent.putExtra("cddrcmsexppo", exppo);
                // The six start and end date parts read in onCreate are returned unchanged.
                intent.putExtra("cddsyr", startyr);
                intent.putExtra("cddsmon", dsmon);
                intent.putExtra("cddsdate", dsdate);
                intent.putExtra("cddeyr", deyr);
                intent.putExtra("cddemon", demon);
                intent.putExtra("cddedate", dedate);
                startActivity(intent);
            } else if (originCode == 62) {
                Intent intent = new Intent(getApplicationContext(), CDentry.class);
                intent.putExtra("cddr0h", filterzero);
                intent.putExtra("cddr1h", filterone);
                intent.putExtra("cddrhh", filtertwo);
                intent.putExtra("cddr2h", filterfour);
                intent.putExtra("cddr3h", identifier);
                intent.putExtra("cddr4h", cdty);
                intent.putExtra("cddr5h", typen);
                intent.putExtra("cddr7h", filterfivevalues);
                intent.putExtra("cddrjg", masgda);
                intent.putExtra("cda", cdAccountState);
                if (cdty.equals("Credit") || cdty.contains("C - ")) {
                    intent.putExtra("icddr", "credit");
                } else {
                    intent.putExtra("icddr", "debit");
                }
                intent.putExtra("cdmonthcount1h", rowCount);
                intent.putExtra("cdqarray2", filterfourvalues);
                intent.putExtra("path1", path1);
                intent.putExtra("realpath", realpath);
                intent.putExtra("kiuu", point);

                intent.putExtra("cddrcmsinc", incarray);
                intent.putExtra("cddrcmsexp", exparray);
                intent.putExtra("cddrcmsincpo", incpo);
                intent.putExtra("cddrcmsexppo", exppo);
                intent.putExtra("cddsyr", startyr);
                intent.putExtra("cddsmon", dsmon);
                intent.putExtra("cddsdate", dsdate);
                intent.putExtra("cddeyr", deyr);
                intent.putExtra("cddemon", demon);
                intent.putExtra("cddedate", dedate);
                // Only code 62 returns the int under "cdnub".
                intent.putExtra("cdnub", nub);
                startActivity(intent);
            }
        }
    }

    // writes one CSV file per CD account to external storage
    public void bav()
    {
        // Cleared so that each call writes a file for every account again, instead of skipping
        // names seen by an earlier call.
        list_name.clear();
        CDdbHelpernew cDdbHelpernew = new CDdbHelpernew(this);
        SQLiteDatabase sqLiteDatabase = cDdbHelpernew.getReadableDatabase();
        // Column 1 of getListContents2 is the account name. Rows are visited in cursor order, and
        // the first row for a name triggers that account's export.
        Cursor cursor = cDdbHelpernew.getListContents2(sqLiteDatabase);
        if (cursor.moveToFirst()) {
            do {
                String cd_name = cursor.getString(1);

                // The first row for each name writes that account's file; later rows with the same
                // name are skipped.
                if(!list_name.contains(cd_name))
                {
                    list_name.add(cd_name);

                    // The account name is used as the file name as it stands, so names are
                    // expected to be valid file names.
                    String filename = cd_name+".csv";

                    // Without write permission no file is written for any account, and no message
                    // is shown.
                    if (checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        File sdcard = Environment.getExternalStorageDirectory();

                        File Folder = new File(sdcard.getAbsolutePath() + "/Wallet Status/CD Accounts");
                        // Each account gets its own file in the CD Accounts folder, replaced in
                        // full on every call because FileWriter truncates it.
                        File file = new File(Folder, filename);

                        if (!Folder.exists()) {
                            Folder.mkdirs();

                        }

                        File myFile = file;
                        try {
                            myFile.createNewFile();

                            CSVWriter csvWrite = new CSVWriter(new FileWriter(myFile));

                            // A separate helper and database are opened per account, alongside the
                            // outer helper still iterating the account list.
                            CDdbHelpernew dfbHelper = new CDdbHelpernew(this);
                            SQLiteDatabase db = dfbHelper.getReadableDatabase();
                            // getListContents(cd_name) has to supply at least 14 columns; each row
                            // copies columns 0 to 13 under a header built from all of its column
                            // names.
                            Cursor curCSV = dfbHelper.getListContents(cd_name,db);
                            csvWrite.writeNext(curCSV.getColumnNames());
                            if(curCSV.moveToFirst()){
                                do{
                                    String arrStr[] = {curCSV.getString(0),curCSV.getString(1),curCSV.getString(2)
                                            ,curCSV.getString(3),curCSV.getString(4),curCSV.getString(5),curCSV.getString(6)
                                            ,curCSV.getString(7),curCSV.getString(8),curCSV.getString(9),
                                            curCSV.getString(10),curCSV.getString(11),curCSV.getString(12),curCSV.getString(13)
                                    };
                                    csvWrite.writeNext(arrStr);
                                }while(curCSV.moveToNext());

                                csvWrite.close();
                                curCSV.close();

                            }
                            dfbHelper.close();

                        } catch(Exception sqlEx) {
                            // A failure on one account is only logged, and the loop goes on to the
                            // next account name.
                            Log.e("Entry", sqlEx.getMessage(), sqlEx);
                        }
                    }
                }

            } while (cursor.moveToNext());
        }
        // The outer cursor, database and helper are closed after every account has been handled.
        cursor.close();
        sqLiteDatabase.close();
        cDdbHelpernew.close();
    }
}
