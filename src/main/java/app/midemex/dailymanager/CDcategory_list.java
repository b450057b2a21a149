/*
 * Shows one account's income or expense categories, each with a total, optionally limited to
 * chosen payment modes. onCreate counts the payment modes and reads the account and saved filter
 * from the intent. It then loads both category lists and, when the intent carries "cdsepmat",
 * rebuilds the list through function_one. The two tab buttons and function_one use the same rule:
 * for each category, taken last to first, they sum column 6 of the rows from getCatedetails2. If
 * any filter slot is set, only rows whose column 7 matches a set slot count. passcheckbox takes
 * the dialog's choice, updates the label and rebuilds the current tab, while openingg opens the
 * tapped category with the filter and scroll state.
 */
package app.midemex.dailymanager;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CDcategory_list extends AppCompatActivity implements Checkboxdialog1.Oncheckbox1 {
    TextView headerText;
    Parcelable savedListState;

    /**
     * Active payment-mode filter; an empty string marks an unused slot. Every filter loop runs up
     * to paymentModeCount, so this array must be at least that long with no nulls. onCreate
     * replaces this initial array before any loop reads it.
     */
    String[] selectedModes = new String[1000];
    /**
     * Number of rows returned by Paymentmode_db.getList, counted once in onCreate. passcheckbox
     * raises it when more values are checked than there are slots. It bounds every filter loop in
     * this class.
     */
    int paymentModeCount = 0;
    /**
     * Tab code read by function_one: 55 rebuilds income, 12 rebuilds expense. It is set by the tab
     * buttons or from the "nub" extra. Until then it is 0, and function_one changes nothing for 0.
     */
    int selectionCode;


    /**
     * Most list builds, and both branches of openingg, go ahead only when this is 1.
     */
    int dataFilter = 1;
    Button incomeButton, expenseButton;
    Adapter_category adapter;
    CDdbHelpernew databaseHelper, secondDbHelper;
    SQLiteDatabase sqLiteDatabase, secondDatabase, thirdDatabase;
    ListView listView;
    /**
     * 1 while income categories are listed, 2 for expense. openingg reads it to choose which set
     * of extras to send.
     */
    int listType = 1;
    String month, year, yy;
    /**
     * Position of the last long-pressed row, stored by the listener set in onCreate.
     */
    int selectedPosition;
    TextView selectionText;

    /**
     * Filter most recently chosen in the checkbox dialog. passcheckbox fills it and passes it to
     * function_one.
     */
    String[] pendingSelection = new String[1000];
    /**
     * Holds the non-empty filter entries at their own indices, used only to build the label text.
     */
    String[] displayedNames = new String[1000];
    /**
     * Last tab pressed: 1 for income, 2 for expense.
     */
    int clicked = 1;
    Checkboxdialog checkboxDialog;
    String accountname;

    /**
     * Category names read once in onCreate, with empty names dropped. Every list build walks them
     * from last to first.
     */
    List<String> incomeCategories = new ArrayList<String>();
    List<String> expenseCategories = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cdcategory_list);

        ActionBar actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);

        headerText = (TextView) findViewById(R.id.bv);
        incomeButton = (Button) findViewById(R.id.inb1);
        expenseButton = (Button) findViewById(R.id.exb1);

        selectionText = (TextView) findViewById(R.id.gf);

        // Walks the whole payment-mode cursor only to count its rows. That count sizes both filter
        // arrays below.
        Paymentmode_db p = new Paymentmode_db(this);
        SQLiteDatabase db = p.getReadableDatabase();
        Cursor cursor = p.getList(db);
        if (cursor.moveToFirst()) {
            do {
                paymentModeCount++;
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        p.close();

        // Both arrays start sized to the payment-mode row count. passcheckbox enlarges them when
        // more values are checked.
        pendingSelection = new String[paymentModeCount];
        selectedModes = new String[paymentModeCount];
        for (int i = 0; i < pendingSelection.length; i++) {
            pendingSelection[i] = "";
            selectedModes[i] = "";
        }
        try {
            // With no extras at all, bundle2 is null and the next call throws. The catch then
            // leaves accountname null and the label unset.
            Bundle bundle2 = getIntent().getExtras();
            String bbb = bundle2.getString("cdsepmat");
            if (bbb != null) {
                accountname = bundle2.getString("namesyr");
                actionbar.setTitle(accountname);
                // The caller's array replaces the one sized above, so from here on its length
                // comes from the "are" extra.
                selectedModes = bundle2.getStringArray("are");

                // Counts the set entries so that displayedNames can hold them for the label.
                int chkdcount = 0;
                for (int i = 0; i < selectedModes.length; i++) {
                    if (!selectedModes[i].equals("")) {
                        chkdcount++;
                    }
                }
                displayedNames = new String[chkdcount];
                for (int i = 0; i < selectedModes.length; i++) {
                    if (!selectedModes[i].equals("")) {
                        displayedNames[i] = selectedModes[i];
                    }
                }
                // Arrays.toString gives a bracketed list; for example, set modes Cash and Card
                // give "[Cash, Card]".
                String text5 = Arrays.toString(displayedNames);
                int count = 0;
                // This loop runs over paymentModeCount, so the "are" array must hold at least that
                // many entries and no nulls. Otherwise the exception lands in the catch below and
                // the label is left unset.
                for (int i = 0; i < paymentModeCount; i++) {
                    if (selectedModes[i].equals("")) {
                        count = count + 1;

                    }
                }
                // Fewer empty slots than paymentModeCount means at least one filter entry is set; all
                // slots empty shows "All". With zero payment modes, count and paymentModeCount are
                // both 0, so the "All" branch runs.
                if (count >= 0 && count < paymentModeCount) {

                    selectionText.setText(text5);
                } else if (count == paymentModeCount) {
                    selectionText.setText("All");

                }
            } else {
                // Without "cdsepmat" there is no saved filter, so every slot is cleared and each
                // tab totals all rows.
                for (int jm = 0; jm < paymentModeCount; jm++) {
                    selectedModes[jm] = "";
                }
                selectionText.setText("All");
            }
        } catch (Exception fh) {

        }
        try {
            // Column 0 of each cursor is the category name. Income and expense names come from two
            // queries on the same database, and a failure leaves both lists as far as they got.
            Category_db categoryDb = new Category_db(getApplicationContext());
            SQLiteDatabase ssqLiteDatabase = categoryDb.getReadableDatabase();
            // Retrieve income and expense lists
            Cursor cursor1 = categoryDb.igetListContentscd(ssqLiteDatabase);
            if (cursor1.moveToFirst()) {
                do {
                    String category = cursor1.getString(0);
                    if (!category.equals("")) incomeCategories.add(category);
                } while (cursor1.moveToNext());

            }
            cursor1.close();

            Cursor cursor2 = categoryDb.egetListContentscd(ssqLiteDatabase);
            if (cursor2.moveToFirst()) {
                do {
                    String category = cursor2.getString(0);
                    if (!category.equals("")) expenseCategories.add(category);
                } while (cursor2.moveToNext());

            }
            cursor2.close();
            ssqLiteDatabase.close();
            categoryDb.close();
        } catch (Exception ffs) {

        }


        try {
            // The adapter must be bound before function_one runs, because function_one clears and
            // refills it.
            listView = (ListView) findViewById(R.id.listview2);

            adapter = new Adapter_category(this, R.layout.adapter_category);
            listView.setAdapter(adapter);
            listView.setLongClickable(true);
            // Returning false leaves the long press unconsumed, so other handling of the event
            // still happens after the position is stored.
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                    selectedPosition = position;
                    return false;
                }
            });
        } catch (Exception fffb) {

        }


        try {
            Bundle bundle2 = getIntent().getExtras();
            // This runs after the adapter, listView and selectedModes are set up, because
            // function_one needs all three.
            String bbb = bundle2.getString("cdsepmat");
            if (bbb != null) {
                // "nub" restores the tab code. The "savee" list state is applied only after
                // function_one has refilled the rows, so the restored position refers to the new
                // contents.
                selectionCode = bundle2.getInt("nub");
                dataFilter = 1;
                function_one(selectionCode, selectedModes);
                listView.onRestoreInstanceState(bundle2.getParcelable("savee"));
            }
        } catch (Exception fh) {
        }

        // Income tab: highlights this button and stores code 55, so a later filter change rebuilds
        // income. countcd counts the empty filter slots. Fewer than paymentModeCount means a
        // filter is active; equal means every row is summed.
        incomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                incomeButton.setBackgroundColor(Color.parseColor("#6cbb3c"));
                expenseButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
                clicked = 1;
                selectionCode = 55;


                int countcd = 0;
                for (int i = 0; i < paymentModeCount; i++) {
                    if (selectedModes[i].equals("")) {
                        countcd = countcd + 1;

                    }
                }
                if (countcd >= 0 && countcd < paymentModeCount) {
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                    listType = 1;
                    databaseHelper = new CDdbHelpernew(getApplicationContext());
                    sqLiteDatabase = databaseHelper.getReadableDatabase();
                    // total starts at "0.00" and is reset after each category, so a category with
                    // no counted row shows "0.00".
                    String total = "0.00";
                    for (int u = 0; u < incomeCategories.size(); u++) {
                        if (dataFilter == 1) {
                            Cursor cursor;
                            // The index size - u - 1 walks the list backward; with three
                            // categories, u = 0, 1, 2 reads indices 2, 1, 0.
                            cursor = databaseHelper.getCatedetails2(accountname, incomeCategories.get(incomeCategories.size() - u - 1), sqLiteDatabase);
                            if (cursor.moveToFirst()) {
                                double totall = 0.00;
                                do {
                                    // Column 6 holds the amount as text and column 7 the payment
                                    // mode. A non-numeric amount makes Double.parseDouble throw
                                    // NumberFormatException out of this click handler.
                                    String amount = cursor.getString(6);
                                    String mode = cursor.getString(7);
                                    for (int pod = 0; pod < paymentModeCount; pod++) {
                                        // A row counts when its mode equals a set slot. Empty
                                        // slots are skipped, so an empty mode never matches them.
                                        if (!selectedModes[pod].equals("") && mode.equals(selectedModes[pod])) {

                                            // The pattern groups thousands and keeps at most two
                                            // decimals, with no trailing zeros: 1234.5 becomes
                                            // "1,234.5" and 1000 becomes "1,000". Separators
                                            // follow the default locale.
                                            DecimalFormat df = new DecimalFormat("#,###,###.##");
                                            totall = totall + Double.parseDouble(amount);
                                            total = df.format(totall);
                                        }
                                    }
                                } while (cursor.moveToNext());


                            }

                            cursor.close();

                            // One row per category is added, even when nothing matched, so the
                            // list always shows every category.
                            Provider_category provdraw = new Provider_category(incomeCategories.get(incomeCategories.size() - u - 1), total);
                            adapter.add(provdraw);
                            listView.setAdapter(adapter);
                            total = "0.00";
                        }
                    }
                    // The database and helper are closed after all categories are done. Both
                    // fields are created again on each click.
                    sqLiteDatabase.close();
                    databaseHelper.close();
                } else if (countcd == paymentModeCount) {
                    // Every slot is empty, so there is no mode check: each row of the category is
                    // summed.
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                    listType = 1;
                    databaseHelper = new CDdbHelpernew(getApplicationContext());
                    sqLiteDatabase = databaseHelper.getReadableDatabase();
                    String total = "0.00";
                    for (int u = 0; u < incomeCategories.size(); u++) {
                        if (dataFilter == 1) {
                            Cursor cursor;
                            cursor = databaseHelper.getCatedetails2(accountname, incomeCategories.get(incomeCategories.size() - u - 1), sqLiteDatabase);
                            if (cursor.moveToFirst()) {
                                double totall = 0.00;
                                do {
                                    String amount = cursor.getString(6);
                                    DecimalFormat df = new DecimalFormat("#,###,###.##");
                                    totall = totall + Double.parseDouble(amount);
                                    total = df.format(totall);
                                } while (cursor.moveToNext());


                            }

                            cursor.close();

                            Provider_category provdraw = new Provider_category(incomeCategories.get(incomeCategories.size() - u - 1), total);
                            adapter.add(provdraw);
                            listView.setAdapter(adapter);
                            total = "0.00";
                        }
                    }
                    sqLiteDatabase.close();
                    databaseHelper.close();
                }


            }
        });

        // Expense tab: same logic as the income button, but it walks expenseCategories and stores
        // code 12 and listType 2.
        expenseButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                incomeButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
                expenseButton.setBackgroundColor(Color.parseColor("#f88017"));
                clicked = 2;
                int countcd = 0;
                // Stored so that a later passcheckbox call rebuilds the expense tab.
                selectionCode = 12;

                for (int i = 0; i < paymentModeCount; i++) {
                    if (selectedModes[i].equals("")) {
                        countcd = countcd + 1;

                    }
                }
                // A filter is active; only rows whose mode is in a set slot are summed.
                if (countcd >= 0 && countcd < paymentModeCount) {
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                    listType = 2;
                    databaseHelper = new CDdbHelpernew(getApplicationContext());
                    sqLiteDatabase = databaseHelper.getReadableDatabase();
                    String total = "0.00";
                    for (int u = 0; u < expenseCategories.size(); u++) {
                        if (dataFilter == 1) {
                            Cursor cursor;
                            // Walks the expense categories last to first, just as the income tab
                            // walks its list.
                            cursor = databaseHelper.getCatedetails2(accountname, expenseCategories.get(expenseCategories.size() - u - 1), sqLiteDatabase);
                            if (cursor.moveToFirst()) {
                                double totall = 0.00;
                                do {
                                    String amount = cursor.getString(6);
                                    String mode = cursor.getString(7);

                                    for (int pod = 0; pod < paymentModeCount; pod++) {
                                        if (!selectedModes[pod].equals("") && mode.equals(selectedModes[pod])) {

                                            DecimalFormat df = new DecimalFormat("#,###,###.##");
                                            totall = totall + Double.parseDouble(amount);
                                            total = df.format(totall);
                                        }
                                    }
                                } while (cursor.moveToNext());


                            }

                            cursor.close();

                            Provider_category provdraw = new Provider_category(expenseCategories.get(expenseCategories.size() - u - 1), total);
                            adapter.add(provdraw);
                            listView.setAdapter(adapter);
                            total = "0.00";
                        }
                    }
                    sqLiteDatabase.close();
                    databaseHelper.close();
                } else if (countcd == paymentModeCount) {
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                    listType = 2;
                    databaseHelper = new CDdbHelpernew(getApplicationContext());
                    sqLiteDatabase = databaseHelper.getReadableDatabase();
                    String total = "0.00";
                    for (int u = 0; u < expenseCategories.size(); u++) {
                        if (dataFilter == 1) {
                            Cursor cursor;
                            cursor = databaseHelper.getCatedetails2(accountname, expenseCategories.get(expenseCategories.size() - u - 1), sqLiteDatabase);
                            if (cursor.moveToFirst()) {
                                double totall = 0.00;
                                do {
                                    String amount = cursor.getString(6);
                                    DecimalFormat df = new DecimalFormat("#,###,###.##");
                                    totall = totall + Double.parseDouble(amount);
                                    total = df.format(totall);
                                } while (cursor.moveToNext());


                            }

                            cursor.close();

                            Provider_category provdraw = new Provider_category(expenseCategories.get(expenseCategories.size() - u - 1), total);
                            adapter.add(provdraw);
                            listView.setAdapter(adapter);
                            total = "0.00";
                        }
                    }
                    sqLiteDatabase.close();
                    databaseHelper.close();
                }

            }
        });
    }

    /**
     * Rebuilds the list for the tab given by selection (55 income, 12 expense), using cfilter as
     * the filter; any other value changes nothing. cfilter needs at least paymentModeCount entries
     * and no nulls.
     */
    public void function_one(final int selection, String[] cfilter) {
        // Counts empty slots in cfilter over paymentModeCount entries; the branches below compare
        // that count with paymentModeCount.
        int count = 0;
        for (int i = 0; i < paymentModeCount; i++) {
            if (cfilter[i].equals("")) {
                count = count + 1;

            }
        }
        // Income: recolors the buttons and lists income categories, filtered or not depending on
        // count.
        if (selection == 55) {
            incomeButton.setBackgroundColor(Color.parseColor("#6cbb3c"));
            expenseButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
            // This filtered income branch builds its rows without checking dataFilter.
            if (count >= 0 && count < paymentModeCount) {
                adapter.clear();
                listType = 1;
                adapter.notifyDataSetChanged();
                databaseHelper = new CDdbHelpernew(getApplicationContext());
                sqLiteDatabase = databaseHelper.getReadableDatabase();
                String total = "0.00";
                for (int u = 0; u < incomeCategories.size(); u++) {
                    Cursor cursor;
                    cursor = databaseHelper.getCatedetails2(accountname, incomeCategories.get(incomeCategories.size() - u - 1), sqLiteDatabase);
                    if (cursor.moveToFirst()) {
                        double totall = 0.00;
                        do {
                            String amount = cursor.getString(6);
                            String mode = cursor.getString(7);
                            for (int pod = 0; pod < paymentModeCount; pod++) {
                                // Matches against cfilter, not selectedModes, so passcheckbox can
                                // pass the newly chosen array directly.
                                if (!cfilter[pod].equals("") && mode.equals(cfilter[pod])) {

                                    DecimalFormat df = new DecimalFormat("#,###,###.##");
                                    totall = totall + Double.parseDouble(amount);
                                    total = df.format(totall);
                                }
                            }
                        } while (cursor.moveToNext());


                    }

                    cursor.close();

                    Provider_category provdraw = new Provider_category(incomeCategories.get(incomeCategories.size() - u - 1), total);
                    adapter.add(provdraw);
                    listView.setAdapter(adapter);
                    total = "0.00";

                }
                sqLiteDatabase.close();
                databaseHelper.close();
            } else if (count == paymentModeCount) {
                adapter.clear();
                adapter.notifyDataSetChanged();
                listType = 1;
                databaseHelper = new CDdbHelpernew(getApplicationContext());
                sqLiteDatabase = databaseHelper.getReadableDatabase();
                String total = "0.00";
                for (int u = 0; u < incomeCategories.size(); u++) {
                    if (dataFilter == 1) {
                        Cursor cursor;
                        cursor = databaseHelper.getCatedetails2(accountname, incomeCategories.get(incomeCategories.size() - u - 1), sqLiteDatabase);
                        if (cursor.moveToFirst()) {
                            double totall = 0.00;
                            do {
                                String amount = cursor.getString(6);
                                DecimalFormat df = new DecimalFormat("#,###,###.##");
                                totall = totall + Double.parseDouble(amount);
                                total = df.format(totall);
                            } while (cursor.moveToNext());


                        }

                        cursor.close();

                        Provider_category provdraw = new Provider_category(incomeCategories.get(incomeCategories.size() - u - 1), total);
                        adapter.add(provdraw);
                        listView.setAdapter(adapter);
                        total = "0.00";
                    }
                }
                sqLiteDatabase.close();
                databaseHelper.close();
            }

        } else if (selection == 12) {
            incomeButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
            expenseButton.setBackgroundColor(Color.parseColor("#f88017"));
            if (count >= 0 && count < paymentModeCount) {
                adapter.clear();
                adapter.notifyDataSetChanged();
                listType = 2;
                databaseHelper = new CDdbHelpernew(getApplicationContext());
                sqLiteDatabase = databaseHelper.getReadableDatabase();
                String total = "0.00";
                for (int u = 0; u < expenseCategories.size(); u++) {
                    if (dataFilter == 1) {
                        Cursor cursor;
                        cursor = databaseHelper.getCatedetails2(accountname, expenseCategories.get(expenseCategories.size() - u - 1), sqLiteDatabase);
                        if (cursor.moveToFirst()) {
                            double totall = 0.00;
                            do {
                                String amount = cursor.getString(6);
                                String mode = cursor.getString(7);

                                for (int pod = 0; pod < paymentModeCount; pod++) {
                                    if (!cfilter[pod].equals("") && mode.equals(cfilter[pod])) {

                                        DecimalFormat df = new DecimalFormat("#,###,###.##");
                                        totall = totall + Double.parseDouble(amount);
                                        total = df.format(totall);
                                    }
                                }
                            } while (cursor.moveToNext());


                        }

                        cursor.close();

                        Provider_category provdraw = new Provider_category(expenseCategories.get(expenseCategories.size() - u - 1), total);
                        adapter.add(provdraw);
                        listView.setAdapter(adapter);

                        total = "0.00";
                    }
                }

                sqLiteDatabase.close();
                databaseHelper.close();
            } else if (count == paymentModeCount) {
                adapter.clear();
                adapter.notifyDataSetChanged();
                listType = 2;
                databaseHelper = new CDdbHelpernew(getApplicationContext());
                sqLiteDatabase = databaseHelper.getReadableDatabase();
                String total = "0.00";
                for (int u = 0; u < expenseCategories.size(); u++) {
                    if (dataFilter == 1) {
                        Cursor cursor;
                        cursor = databaseHelper.getCatedetails2(accountname, expenseCategories.get(expenseCategories.size() - u - 1), sqLiteDatabase);
                        if (cursor.moveToFirst()) {
                            double totall = 0.00;
                            do {
                                String amount = cursor.getString(6);
                                DecimalFormat df = new DecimalFormat("#,###,###.##");
                                totall = totall + Double.parseDouble(amount);
                                total = df.format(totall);
                            } while (cursor.moveToNext());


                        }

                        cursor.close();

                        Provider_category provdraw = new Provider_category(expenseCategories.get(expenseCategories.size() - u - 1), total);
                        adapter.add(provdraw);
                        listView.setAdapter(adapter);
                        total = "0.00";
                    }
                }

                sqLiteDatabase.close();
                databaseHelper.close();
            }

        }
    }


    /**
     * Handles a tap on a row view. It tints the row, reads the category name from that row's
     * catname view, and starts CdFilter_Category with the account, category, current filter and
     * list scroll state.
     */
    public void openingg(View view) {

        try {
            RelativeLayout re21 = (RelativeLayout) view.findViewById(R.id.listtext);
            re21.setBackgroundColor(Color.parseColor("#fafad2"));

            TextView tv2 = (TextView) view.findViewById(R.id.catname);
            TextView tv3 = (TextView) view.findViewById(R.id.amtname);

            String category = tv2.getText().toString();
            tv3.getText().toString();

            Intent intent = new Intent(this, CdFilter_Category.class);
            // The list scroll state is sent as "save1" along with the category.
            Parcelable listState = listView.onSaveInstanceState();
            // Income and expense send different keys: "cdifilterexp", "icategoryname" and
            // "iacount" 4, against "cdfilterexp", "categoryname" and "acount" 1. From these the
            // next screen can tell which kind of category was tapped.
            if (listType == 1) {

                if (dataFilter == 1) {
                    intent.putExtra("cdifilterexp", "filterexp");
                    intent.putExtra("cdsepname", accountname);
                    intent.putExtra("icategoryname", category);
                    intent.putExtra("iacount", 4);
                    intent.putExtra("array", selectedModes);
                    intent.putExtra("save1", listState);

                }

            } else {
                if (dataFilter == 1) {
                    intent.putExtra("cdfilterexp", "filterexp");
                    intent.putExtra("cdsepname", accountname);
                    intent.putExtra("categoryname", category);
                    intent.putExtra("acount", 1);
                    intent.putExtra("array", selectedModes);
                    intent.putExtra("save1", listState);

                }
            }


            // The intent is started even when dataFilter is not 1, in which case it carries no
            // extras.
            startActivity(intent);

        } catch (NullPointerException e) {
        }
    }

    /**
     * Fills the action bar from the one2 menu resource.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.one2, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle item selection
        int itemId = item.getItemId(); // get the ID of the selected item

        // home1 opens MainActivity with the "yq" extras.
        if (itemId == R.id.home1) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("yq", "yq");
            intent.putExtra("yq1", 1);
            startActivity(intent);
        } else if (itemId == R.id.filter) {
            // The selection in adapter_checkbox is cleared first, so the dialog opens with nothing
            // checked. Its result comes back through passcheckbox.
            adapter_checkbox.selection.clear();
            new Checkboxdialog1().show(getSupportFragmentManager(), "checkbox");
        } else {
            // Any other item, including the up arrow enabled in onCreate, goes through
            // onBackPressed.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * Back does not call super, so this activity is not finished. It starts NewcdReports with the
     * account name instead.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, NewcdReports.class);
        intent.putExtra("august", "j");
        intent.putExtra("selectedstring", accountname);
        startActivity(intent);
    }

    /**
     * Callback from Checkboxdialog1 with the checked values; an empty list means no filter.
     */
    @Override
    public void passcheckbox(ArrayList<String> chkdvalues) {
        // The arrays grow only when more values are checked than there are slots, and
        // paymentModeCount grows with them. Otherwise the old length is kept and every slot is
        // cleared below.
        if (chkdvalues.size() > pendingSelection.length) {
            paymentModeCount = chkdvalues.size();
            pendingSelection = new String[paymentModeCount];
            selectedModes = new String[paymentModeCount];
        }
        for (int i = 0; i < pendingSelection.length; i++) {
            pendingSelection[i] = "";
            selectedModes[i] = "";
        }
        // Checked values fill the leading slots and the rest stay empty. For example, two values
        // in five slots give two set and three empty entries.
        for (int i = 0; i < chkdvalues.size(); i++) {
            pendingSelection[i] = chkdvalues.get(i);
        }
        // selectedModes mirrors pendingSelection so that later tab clicks use the new filter.
        for (int i = 0; i < chkdvalues.size(); i++) {

            selectedModes[i] = pendingSelection[i];


        }

        // Counts the set slots to size displayedNames.
        int chchk = 0;
        for (int i = 0; i < pendingSelection.length; i++) {
            if (!pendingSelection[i].equals("")) {
                chchk = chchk + 1;
            }
        }

        displayedNames = new String[chchk];
        for (int i = 0; i < pendingSelection.length; i++) {
            if (!pendingSelection[i].equals("")) {
                displayedNames[i] = pendingSelection[i];
            }
        }
        String text5 = Arrays.toString(displayedNames);
        // Any null element prints as "null", and this removes that text. For example, "[Cash,
        // null]" becomes "[Cash, ]". It also removes "null" inside a mode name.
        String text = text5.replaceAll("null", "");
        // An empty choice shows "All", and because every slot is empty, function_one then sums all
        // rows.
        if (chkdvalues.size() != 0) {

            selectionText.setText(text);
        } else {
            selectionText.setText("All");
        }

        // Both branches make the same call, so selectionCode alone picks the tab. Before any tab
        // is pressed or restored it is 0, and the list is left unchanged.
        if (clicked == 1) {
            function_one(selectionCode, pendingSelection);
        } else {
            function_one(selectionCode, pendingSelection);
        }
    }


}
