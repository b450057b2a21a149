/*
 * Shows, for one chosen year, the total income or expense per description, optionally limited to
 * chosen payment modes. onCreate counts the payment modes to size the filter arrays, restores
 * filter, type and spinner state from the launching intent, and fills the year spinner with
 * distinct years. Choosing a year or pressing the Income or Expense button runs a description
 * query and calls getDesAmount once per new description; getDesAmount sums the matching rows and
 * appends a row to the list. The filter dialog returns its choices through passcheckbox, which
 * rewrites the filter arrays and reloads the list, and tapping a row opens Filter_Des with the
 * year, description, filter and scroll state. Each database pass opens its own helper and closes
 * it after reading.
 */
package app.midemex.dailymanager;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Implements Checkboxdialog1.Oncheckbox1 so the payment-mode dialog opened from the filter menu
 * item can hand its choices back through passcheckbox.
 */
public class IEDesYrReport extends AppCompatActivity implements Checkboxdialog1.Oncheckbox1 {
    Spinner yearSpinner ;
    TextView emptyMessageView;
    /**
     * Shared by the button handlers and function_one2: each load assigns a new helper and readable
     * database here and closes both before it returns.
     */
    dbhelperienew databaseHelper;
    SQLiteDatabase sqLiteDatabase;
    SQLiteDatabase sqLiteDatabase1;
    SQLiteDatabase sqLiteDatabase2;
    dbhelperienew dbhelperiee ;

    Button incomeButton ;
    Button expenseButton ;


    Desc_dapater yearAdapter;
    TextView selectionText ;
    String yearText ;

    ListView categoryListView ;
    /**
     * Type code that function_one2 acts on: 63 loads income and 103 loads expense. Any other
     * value, including the default 0 when the intent has no "gee2", loads nothing.
     */
    int selectedType;

    /**
     * Spinner position read from the "jano" extra.
     */
    int savedPosition ;
    Adapter_category  categoryAdapter;

    Checkboxdialog checkboxdialog ;
    /**
     * Never reassigned in this class, so the displayMode == 3 branches in the button handlers and
     * openingg always run.
     */
    int displayMode = 3;
    /**
     * Set to 1 by an income load and 2 by an expense load; openingg uses it to choose which set of
     * extra keys to send.
     */
    int currentType = 1;

    /**
     * Payment-mode filter, where a slot holding "" is unused; when every slot among the first
     * itemCount is "", getDesAmount applies no filter. onCreate replaces both arrays with arrays
     * of length itemCount, and later loops index them up to that length.
     */
    String[] array = new String[1000];
    String[] array1 = new String[1000];

    /**
     * Holds only the chosen modes, used to build the text shown in selectionText.
     */
    String[] filteredArray = new String[1000];

    /**
     * Number of payment-mode rows, counted once in onCreate; it sizes the filter arrays and bounds
     * every loop over them.
     */
    int itemCount = 0;

    /**
     * Set to 1 by the Income button and 2 by the Expense button.
     */
    int clicked = 1 ;

    /**
     * Set by the list's long-click listener to the pressed row.
     */
    int longPressPosition ;

    /**
     * Scroll state of the list passed in as "tk", reapplied after the list is reloaded.
     */
    Parcelable listState ;
    /**
     * Year used by every query. It is written while scanning years in onCreate, then by the
     * spinner on each selection, including the "Select year" placeholder.
     */
    String year ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iedes_yr_report);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        yearSpinner = (Spinner)findViewById(R.id.spy1) ;
        yearAdapter = new Desc_dapater(this,R.layout.support_simple_spinner_dropdown_item);

        emptyMessageView = (TextView)findViewById(R.id.bv) ;

        incomeButton = (Button)findViewById(R.id.inb1) ;
        expenseButton = (Button)findViewById(R.id.exb1) ;

        selectionText = (TextView)findViewById(R.id.gf)  ;

        // Reads the payment-mode rows only to learn itemCount; the rows themselves are not kept.
        Paymentmode_db dbhelper = new Paymentmode_db(this);
        sqLiteDatabase = dbhelper.getReadableDatabase();
        Cursor cursor = dbhelper.getList(sqLiteDatabase); //for payment mode
        if (cursor.moveToFirst()){
            do{
                itemCount++;
            }while(cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        dbhelper.close();

        // Both arrays start with every slot "", which getDesAmount reads as no payment-mode
        // filter.
        array1= new String[itemCount];
        array= new String[itemCount];
        for(int i=0;i<array1.length;i++){
            array1[i]="";
            array[i]="";
        }

        // A launching intent with an "emf2" string carries the filter chosen earlier as "reja".
        // With no extras at all getExtras returns null, the call throws, and the catch leaves the
        // arrays empty and selectionText unchanged.
        try {
            Bundle bundle = getIntent().getExtras();
            String value1 = bundle.getString("emf2");

            if (value1 != null) {
                this.array = bundle.getStringArray("reja");

                int distinctVar2 = 0 ;
                for (int j = 0; j < this.array.length; j++) {
                    if (this.array[j].equals("")) {

                    } else {
                        distinctVar2++;
                    }
                }

                filteredArray = new String[distinctVar2];

                for (int j = 0; j < this.array.length; j++){
                    if (this.array[j].equals("")){
                    }else {
                        filteredArray[j] = this.array[j];
                    }}

                // Arrays.toString gives the bracketed list, so the modes "Cash" and "Card" show as
                // "[Cash, Card]".
                String fspString = (Arrays.toString(filteredArray));

                // var counts empty slots among the first itemCount: fewer than itemCount means
                // some mode was chosen and the list is shown, while all empty shows "All". With
                // three modes and {"Cash","",""}, var is 2, so the list is shown.
                int var = 0 ;
                for (int j = 0; j < itemCount; j++) {
                    if (this.array[j].equals("")) {
                        var++;
                    }
                }
                if (var >= 0 && var < itemCount) {
                    selectionText.setText(fspString);
                } else if (var == itemCount) {
                    selectionText.setText("All");

                }
            } else {

                // No saved filter: every slot is cleared, so loads sum all payment modes.
                for (int e = 0; e < itemCount; e++) {
                    this.array[e] = "";
                }
                selectionText.setText("All");
            }
        }catch(Exception e){

        }

        try {
            categoryListView = (ListView) findViewById(R.id.listview2);
            categoryAdapter = new Adapter_category(this, R.layout.adapter_category);
            categoryListView.setAdapter(categoryAdapter);

            categoryListView.setLongClickable(true);
            // Records the long-pressed row; returning false leaves the event unconsumed.
            categoryListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    longPressPosition = position;
                    return false;
                }
            });
        }catch(Exception e){

        }

        try{
            // Position 0 of the year spinner holds the "Select year" placeholder, which the
            // selection listener does not load.
            yearAdapter.add("Select year");
            yearAdapter.notifyDataSetChanged();

        }catch(Exception e){

        }

        // Builds the distinct years from the rows; the spinner is hidden when the query returns
        // none.
        try{
            dbhelperienew yearHelper = new dbhelperienew(this);
            SQLiteDatabase sqLiteDatabase2 = yearHelper.getReadableDatabase();
            Cursor cursor2 = yearHelper.getListforie(sqLiteDatabase2);

            int sumForyear = 0;
            String prev3 = "0";
            if(cursor2.moveToFirst()){
                yearSpinner.setVisibility(View.VISIBLE);
                do{
                    // This writes the year field, so after the loop it holds the last row's year
                    // until the spinner listener overwrites it.
                    year = cursor2.getString(3) ;

                    // A year equal to the previous row's is skipped through prev3, and other
                    // repeats are caught by scanning the adapter, so each year is added once. For
                    // rows with years X, X, Y, X the spinner ends with Select year, X, Y.
                    if (prev3.equals(year)){

                    }else {
                        sumForyear = 0;
                        for (int i = 0; i < yearAdapter.getCount(); i++) {
                            try{
                                if (yearAdapter.getItem(i).equals(year)) {
                                    sumForyear++;
                                }
                            }catch (NullPointerException e) {

                            }
                        }

                        if (sumForyear == 0) {
                            if (yearAdapter.getCount() == 0) {
                                yearAdapter.add("Select year");
                                yearAdapter.notifyDataSetChanged();
                                year = "Select year";
                            } else {
                                yearAdapter.add(year);
                                yearAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    prev3 = year;

                }while(cursor2.moveToNext());
                cursor2.close();
            }else{
                yearSpinner.setVisibility(View.INVISIBLE);
                cursor2.close();
            }
            sqLiteDatabase2.close();
            yearHelper.close();
        }catch (Exception e){

        }

        // The adapter is attached only after all years have been added.
        yearSpinner.setAdapter(yearAdapter);

        // Restores the type code and spinner position when the intent carries "emf2"; without
        // extras the exception path selects the placeholder.
        try{
            Bundle extras = getIntent().getExtras();
            String value1 = extras.getString("emf2");
            if(value1 != null ) {
                selectedType = extras.getInt("gee2");
                savedPosition = extras.getInt("jano");
                yearSpinner.setSelection(savedPosition);
            }}
        catch (Exception e){
            yearSpinner.setSelection(0);
        }

        // Runs after the "jano" restore and overrides it: the year saved as "selectedstring" is
        // looked up by value, falling back to position 0 when it is not in the list.
        try{
            Bundle extras = getIntent().getExtras();
            String value1 = extras.getString("emf2");
            if(value1 != null ) {

                String yyyy1 = extras.getString("selectedstring");
                int spinnerPos = yearAdapter.getPosition(yyyy1);

                if (spinnerPos != -1) {
                    yearSpinner.setSelection(yearAdapter.getPosition(yyyy1));
                }else {
                    yearSpinner.setSelection(0);

                }}}catch (Exception e){
            yearSpinner.setSelection(0);
        }

        // Reapplies the scroll state from "tk"; the list is still empty here, and the selection
        // listener applies it again after loading.
        try{
            Intent intent = getIntent();
            Bundle bb = intent.getExtras() ;
            listState = bb.getParcelable("tk");
            categoryListView.onRestoreInstanceState(listState);

        }catch (Exception e){

        }

        // The year is read before the position check, so selecting the placeholder sets year to
        // "Select year" without loading anything. Any other position reloads the list for
        // selectedType with the current filter array.
        yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                year = yearSpinner.getItemAtPosition(position).toString();
                if (position == 0) {
                } else {

                    function_one2(year, selectedType, array);

                    try {
                        Intent intent = getIntent();
                        Bundle bb = intent.getExtras();
                        listState = bb.getParcelable("tk");
                        categoryListView.onRestoreInstanceState(listState);

                    } catch (Exception e) {
                    }
                }
            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Switches to income: sets type code 63 and clicked to 1, then rebuilds the list for the
        // current year and filter array. A failure anywhere in the load shows a toast and returns
        // before the empty message is updated.
        incomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedType = 63;
                incomeButton.setBackgroundColor(Color.parseColor("#6cbb3c"));
                expenseButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
                clicked = 1 ;

                try {
                    categoryAdapter.clear();
                    categoryAdapter.notifyDataSetChanged();

                    currentType = 1;
                    databaseHelper = new dbhelperienew(getApplicationContext());
                    sqLiteDatabase = databaseHelper.getReadableDatabase();

                    // The helper opened just above is closed and a new one opened here before
                    // querying.
                    if (displayMode == 3) {

                        categoryAdapter.clear();
                        categoryAdapter.notifyDataSetChanged();
                        sqLiteDatabase.close();
                        databaseHelper.close();
                        databaseHelper = new dbhelperienew(getApplicationContext());
                        sqLiteDatabase = databaseHelper.getReadableDatabase();
                        int sum3 = 0;
                        String prev3 = " ";
                        // Rows come from getDesdetails2 for the type and year; column 9 holds the
                        // description.
                        Cursor cursor = databaseHelper.getDesdetails2("Income", year, sqLiteDatabase);
                        if (cursor.moveToFirst()) {
                            do {
                                String desname = cursor.getString(9) ;//description
                                // Each description gets one list row: a repeat of the previous row
                                // is skipped through prev3, and an earlier non-adjacent repeat is
                                // found by scanning the adapter. For descriptions Rent, Rent,
                                // Salary, Rent, only Rent and Salary reach getDesAmount.
                                if (desname.equals(prev3)) {
                                } else {
                                    sum3 = 0;
                                    // The list's count equals the adapter's because the adapter is
                                    // attached to it; getDesAmount adds to the adapter during this
                                    // loop, so new names are seen at once.
                                    for (int i = 0; i < categoryListView.getCount(); i++) {
                                        try{
                                            Provider_category prv = (Provider_category) categoryAdapter.getItem(i);
                                            String hold3 = prv.getMyname();

                                            if (hold3.equals(desname)) {
                                                sum3++;
                                            }
                                        }catch (NullPointerException e) {

                                        }
                                    }
                                    if (sum3 == 0) {
                                        getDesAmount("Income", desname,year,array);
                                    }

                                }
                                prev3 =desname;

                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                        sqLiteDatabase.close();
                        databaseHelper.close();
                    }
                }catch(Exception e){
                    // Also catches failures raised inside getDesAmount, such as an amount
                    // Double.parseDouble rejects.
                    Toast.makeText(getApplicationContext(), "No entries added !!", Toast.LENGTH_LONG).show();
                    return;
                }

                try {
                    if (categoryListView.getCount() == 0) {
                        emptyMessageView.setText("No Description");
                    } else {
                        emptyMessageView.setText("");
                    }
                }catch (Exception e){
                }
            }
        });

        // Same steps as the Income handler, with "Expense", type code 103 and clicked set to 2.
        expenseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedType = 103;
                incomeButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
                expenseButton.setBackgroundColor(Color.parseColor("#f88017"));
                clicked = 2;

                try {

                    categoryAdapter.clear();
                    categoryAdapter.notifyDataSetChanged();

                    currentType = 2;
                    databaseHelper = new dbhelperienew(getApplicationContext());
                    sqLiteDatabase = databaseHelper.getReadableDatabase();

                    if (displayMode == 3) {

                        categoryAdapter.clear();
                        categoryAdapter.notifyDataSetChanged();

                        sqLiteDatabase.close();
                        databaseHelper.close();
                        databaseHelper = new dbhelperienew(getApplicationContext());
                        sqLiteDatabase = databaseHelper.getReadableDatabase();
                        int sum4 = 0;
                        String prev4 = " ";
                        Cursor cursor = databaseHelper.getDesdetails2("Expense", year, sqLiteDatabase);
                        if (cursor.moveToFirst()) {
                            do {
                                String desname = cursor.getString(9) ;//description
                                if (desname.equals(prev4)) {
                                } else {
                                    sum4 = 0;
                                    for (int i = 0; i < categoryListView.getCount(); i++) {
                                        try{
                                            Provider_category prv = (Provider_category) categoryAdapter.getItem(i);
                                            String hold3 = prv.getMyname();

                                            if (hold3.equals(desname)) {
                                                sum4++;
                                            }
                                        }catch (NullPointerException e) {

                                        }
                                    }
                                    if (sum4 == 0) {
                                        getDesAmount("Expense", desname,year,array);
                                    }
                                }
                                prev4 =desname;

                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                        sqLiteDatabase.close();
                        databaseHelper.close();
                    }
                }catch(Exception e){
                    Toast.makeText(getApplicationContext(), "No entries added !!", Toast.LENGTH_LONG).show();
                    return;
                }
                try {
                    //------------------- For checking list view empty access-------
                    if (categoryListView.getCount() == 0) {
                        emptyMessageView.setText("No Description");
                    } else {
                        emptyMessageView.setText("");
                    }
                    //-------------------------------------------------------------
                }catch (Exception e){
                }

            }
        });
    }


    /**
     * Rebuilds the list for a year and filter array: code 63 loads income rows and 103 expense
     * rows, each with the same per-description deduplication as the button handlers, while any
     * other code only refreshes the empty message. Unlike the handlers, it lets exceptions reach
     * the caller.
     */
    public void function_one2(String year,int selectedType, String[] myarray){

        int sum3 = 0;
        String prev3 = " ";

        // Repaints the buttons as well, so the highlight matches a type restored from the intent.
        if(selectedType == 63){
            incomeButton.setBackgroundColor(Color.parseColor("#6cbb3c"));
            expenseButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
            categoryAdapter.clear();
            categoryAdapter.notifyDataSetChanged();
            currentType = 1;
            databaseHelper = new dbhelperienew(getApplicationContext());
            sqLiteDatabase = databaseHelper.getReadableDatabase();

            Cursor cursor = databaseHelper.getDesdetails2("Income", year, sqLiteDatabase);
            if (cursor.moveToFirst()) {
                do {
                    String desname = cursor.getString(9) ;//description
                    if (desname.equals(prev3)) {
                    } else {
                        sum3 = 0;
                        for (int i = 0; i < categoryListView.getCount(); i++) {
                            try{
                                Provider_category prv = (Provider_category) categoryAdapter.getItem(i);
                                String hold3 = prv.getMyname();

                                if (hold3.equals(desname)) {
                                    sum3++;
                                }
                            }catch (NullPointerException e) {

                            }
                        }
                        if (sum3 == 0) {
                            getDesAmount("Income", desname,year,myarray);
                        }
                    }
                    prev3 =desname;

                } while (cursor.moveToNext());
            }
            // The cursor and database are closed whether or not the query returned rows.
            cursor.close();
            sqLiteDatabase.close();
            databaseHelper.close();
        }
        else if(selectedType == 103){
            incomeButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
            expenseButton.setBackgroundColor(Color.parseColor("#f88017"));
            categoryAdapter.clear();
            categoryAdapter.notifyDataSetChanged();

            currentType = 2;
            databaseHelper = new dbhelperienew(getApplicationContext());
            sqLiteDatabase = databaseHelper.getReadableDatabase();

            Cursor cursor = databaseHelper.getDesdetails2("Expense", year, sqLiteDatabase);
            if (cursor.moveToFirst()) {
                do {
                    String desname = cursor.getString(9) ;//description
                    if (desname.equals(prev3)) {
                    } else {
                        sum3 = 0;
                        for (int i = 0; i < categoryListView.getCount(); i++) {
                            try{
                                Provider_category prv = (Provider_category) categoryAdapter.getItem(i);
                                String hold3 = prv.getMyname();

                                if (hold3.equals(desname)) {
                                    sum3++;
                                }
                            }catch (NullPointerException e) {

                            }
                        }
                        if (sum3 == 0) {
                            getDesAmount("Expense", desname,year,myarray);
                        }
                    }
                    prev3 =desname;

                } while (cursor.moveToNext());
            }
            cursor.close();
            sqLiteDatabase.close();
            databaseHelper.close();

        }
        try {
            if (categoryListView.getCount() == 0) {
                emptyMessageView.setText("No Description");
            } else {
                emptyMessageView.setText("");
            }
        }catch (Exception e){
        }
    }

    /**
     * Sums the amounts of the rows igetDesdetails2 returns for one type, description and year,
     * then appends a Provider_category row with the total as text. myarray must hold at least
     * itemCount entries, none of them null.
     */
    public void getDesAmount(String desType, String desname, String year,String[] myarray) {
        double sum = 0;
        int check = 0;
        // check counts unused slots; a value below itemCount means a filter is active.
        for (int i = 0; i < itemCount; i++) {
            if (myarray[i].equals("")) {
                check++;
            }
        }
        // Filtered path: a row counts only when its payment mode, column 7, equals a chosen slot.
        // With {"Cash","",""} and rows Cash 100 and Card 50, the sum is 100.0.
        if (check >= 0 && check < itemCount) {
            dbhelperienew databaseHelper = new dbhelperienew(getApplicationContext());
            SQLiteDatabase sqLiteDatabase = databaseHelper.getReadableDatabase();
            Cursor cursor = databaseHelper.igetDesdetails2(desType, desname, year, sqLiteDatabase);
            if (cursor.moveToFirst()) {
                do {
                    // Column 6 holds the amount as text; a value Double.parseDouble rejects throws
                    // out to the caller.
                    double amount = Double.parseDouble(cursor.getString(6));
                    String payModee = cursor.getString(7);
                    // Each filled slot equal to the row's mode adds the amount once, so a mode
                    // listed in two slots would be counted twice.
                    for (int e = 0; e < itemCount; e++) {
                        if (!myarray[e].equals("") && payModee.equals(myarray[e])) {
                            // Both type branches add the same way; a desType other than "Income"
                            // or "Expense" leaves the sum at 0.
                            if (desType.equals("Income")) {
                                sum = sum + amount;
                            }
                            if (desType.equals("Expense")) {
                                sum = sum + amount;
                            }
                        }
                    }
                } while (cursor.moveToNext());
            }
            cursor.close(); sqLiteDatabase.close(); databaseHelper.close();

            // Double.toString gives text such as "100.0", and setting the adapter again makes the
            // list redraw.
            String amountText = Double.toString(sum);
            Provider_category provider_category = new Provider_category(desname, amountText) ;
            categoryAdapter.add(provider_category);
            categoryListView.setAdapter(categoryAdapter);

        } else if(check == itemCount){
            // All slots empty: every row for the description is summed, whatever its payment mode.
            dbhelperienew databaseHelper = new dbhelperienew(getApplicationContext());
            SQLiteDatabase sqLiteDatabase = databaseHelper.getReadableDatabase();
            Cursor cursor = databaseHelper.igetDesdetails2(desType, desname, year, sqLiteDatabase);
            if (cursor.moveToFirst()) {
                do {
                    double amount = Double.parseDouble(cursor.getString(6));
                    if (desType.equals("Income")) {
                        sum = sum + amount;
                    }
                    if (desType.equals("Expense")) {
                        sum = sum + amount;
                    }
                } while (cursor.moveToNext());
            }
            String amountText = Double.toString(sum);
            Provider_category provider_category = new Provider_category(desname, amountText);
            categoryAdapter.add(provider_category);
            categoryListView.setAdapter(categoryAdapter);
            cursor.close();
            sqLiteDatabase.close();
            databaseHelper.close();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.one2, menu);

        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // home1 jumps to MainActivity, filter opens the payment-mode dialog, and any other item,
        // including the action bar up arrow, goes through onBackPressed.
        if(id == R.id.home1) {
            startActivity(new Intent(this, MainActivity.class));

        }
        else if(id == R.id.filter) {
            // Clears the shared adapter_checkbox.selection before the dialog is shown; the choices
            // come back through passcheckbox.
            adapter_checkbox.selection.clear();
            Checkboxdialog1 checkboxFragment = new Checkboxdialog1();
            checkboxFragment.show(getSupportFragmentManager(), "checkbox");
        }
        else {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back starts NewIEReports instead of finishing, so this activity stays on the back stack.
        startActivity(new Intent(this,NewIEReports.class));
        }


    /**
     * Handles a tapped list row: view must be the row, because the description is read from its
     * R.id.catname text. It highlights the row and opens Filter_Des with the year, description,
     * scroll state and filter array; a NullPointerException, for example from a view without these
     * children, is swallowed.
     */
    public void openingg(View view) {
        try {
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.listtext);
            relativeLayout.setBackgroundColor(Color.parseColor("#fafad2"));

            TextView textView = (TextView) view.findViewById(R.id.catname);
            String desname = textView.getText().toString();

            Intent intent = new Intent(this, Filter_Des.class);

            // The spinner text is sent as "selectedstring", the key onCreate reads back to
            // reselect the year.
            intent.putExtra("selectedstring", yearSpinner.getSelectedItem().toString());
            Parcelable listState = categoryListView.onSaveInstanceState();

            // Income sends the plain keys with code 93 and expense the "i"-prefixed keys with code
            // 96, both only when displayMode is 3.
            if (currentType == 1) {  //Income

                if (displayMode == 3) {
                    intent.putExtra("desa3", "filterexp");
                    intent.putExtra("ip3", "Income");
                    intent.putExtra("desname3", desname);
                    intent.putExtra("desyy", year);
                    intent.putExtra("sasi3", 93);
                    intent.putExtra("tk1", listState);
                    intent.putExtra("reja1", array);
                }
            } else{   //Expense

                if (displayMode == 3) {
                    intent.putExtra("idesa3", "filterexp");
                    intent.putExtra("iip3", "Expense");
                    intent.putExtra("idesname3", desname);
                    intent.putExtra("idesyy", year);
                    intent.putExtra("isasi3", 96);
                    intent.putExtra("tk1", listState);
                    intent.putExtra("reja1", array);
                }
            }

            startActivity(intent);
        }catch(NullPointerException e){}
    }
    /**
     * Receives the dialog's chosen payment modes, packs them into the first slots of array1 and
     * array, updates selectionText and reloads the list for the current year and type. str must
     * not hold more entries than itemCount.
     */
    @Override
    public void passcheckbox(ArrayList<String> str) {

        // Clearing both arrays first drops any modes chosen earlier.
        for(int i=0;i<array1.length;i++){
            array1[i]="";
            array[i]="";
        }

        for(int i=0;i<str.size();i++){
            array1[i]=str.get(i);
        }

        for(int i=0;i<str.size();i++){
            array[i]=array1[i];
        }

        int distinctVar = 0 ;
        for (int i = 0; i < array1.length; i++) {
            if (array1[i].equals("")) {
            } else {
                distinctVar++;
            }
        }

        filteredArray = new String[distinctVar];
        for (int i = 0; i < array1.length; i++){
            if (array1[i].equals("")){
            }else {
                filteredArray[i] = array1[i];
            }}

        // Strips any "null" text from the joined list; an empty choice shows "All" instead.
        String fspString = Arrays.toString(filteredArray).replaceAll("null", "");

        if (str.size() != 0) {
            selectionText.setText(fspString);
        } else {
            selectionText.setText("All");
        }

        // Both branches make the same call, so clicked does not change the reload; selectedType
        // decides the type.
        if (clicked==1) {
            function_one2(year, selectedType, array1);
        }
        else{
            function_one2(year,selectedType, array1);
        }
    }}
