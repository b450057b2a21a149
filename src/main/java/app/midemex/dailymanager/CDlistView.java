/*
 * Shows the entries of one account as a list with a running balance, either for one month picked
 * in a spinner or for every month, and optionally only for the payment modes picked in a checkbox
 * dialog. The account name, mode filter, month and saved scroll position arrive as intent extras
 * and are kept in fields (name, array, month, year, cdacn) that the list builders read. A month
 * view first sums every earlier entry into a carried balance and then adds or subtracts each
 * listed row; domi does the same across every year. A long press leads to textpassed3, which
 * deletes the row, renumbers and rebalances the later rows through updateafterdelie or
 * updatebalie, rebuilds the list and rewrites the account's CSV export.
 */
package app.midemex.dailymanager;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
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

import com.opencsv.CSVWriter;

import java.io.File;
import java.io.FileWriter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CDlistView extends AppCompatActivity implements DialogDisplay2.OnPassingText2,Filterdate_dialog.filterpasscate,Checkboxdialog1.Oncheckbox1,dialog_paymentdetails1.OnPassingText{
    FloatingActionButton floatingActionButton;
    /**
     * Shared handles for the entries database. Most methods assign a fresh helper and database
     * here, read or write through them and close both before they return, so a value left here by
     * one method is not meant to be reused by the next.
     */
    CDdbHelpernew databaseHelper,dbHelperEe;
    Button firstButton , secondButton;
    /**
     * sqLiteDatabase2 is opened only by the CSV export in textpassed3, which is why that method
     * checks it for null before closing; sqLiteDatabaseWritable is the handle updatebalie writes
     * through.
     */
    SQLiteDatabase sqLiteDatabase,sqLiteDatabase2,sqLiteDatabaseWritable;
    /**
     * month and year hold the month being shown as numeric strings such as "3" and "2024". The
     * value "0" means the account had no rows when onCreate read it, and the pair "All" and
     * "entries" is a marker for the all-entries view; both route the first build to domi. name is
     * the account every query reads, and bal is the balance text updatebalie writes back.
     */
    String month,year,name,date1,type,id,cate,des,amt,idTwelve,dbFinal,bal;
    Cursor cursor,cursor1,cursor2;
    TextView emptyMessageView,filterLabel;
    ListView listView;
    CDdataAdapter entryAdapter;
    /**
     * Handed to CDentry under "jawws" when the add button is pressed.
     */
    int idvalue=0;
    /**
     * cdacn is a ListView state that came with the intent; restoring it after the list is rebuilt
     * brings the user back to the scroll position they left.
     */
    Parcelable cdacn,forCdList;
    /**
     * Names of the payment modes picked as a filter. onCreate resizes it to modeCount and fills it
     * with empty strings; an empty string marks an unused slot, and when every slot is empty no
     * filter applies. Picked names sit at the front, as passcheckbox places them, and a row
     * belongs to a filtered view when its mode from column 7 equals a non-empty slot.
     */
    String[] array=new String[1000];
    /**
     * Staging copy for passcheckbox: it receives the dialog's selection first, which is then
     * copied into array, or it becomes array itself when nothing is picked.
     */
    String[] array1=new String[1000];
    /**
     * Holds only the non-empty filter names, so that Arrays.toString gives a label such as "[Cash,
     * Card]" for filterLabel.
     */
    String[] arrayw=new String[1000];
    /**
     * Number of rows in the payment mode table. It sizes the filter arrays and bounds every loop
     * over them, and comparing the number of empty slots with it tells a filtered view from an
     * unfiltered one.
     */
    int modeCount=0;
    /**
     * Index of the long-pressed list row, stored when the delete dialog opens and read when it
     * answers through textpassed3.
     */
    int position1;
    Spinner spinner;
    Desc_dapater desc_adapter;
    String subText;
    Checkboxdialog checkboxdialog;
    /**
     * selected_month and selected_year follow the spinner and are forwarded to CDentry and the
     * edit form so they can come back to the same month; mycred, mydebb and mybalop only travel
     * from the incoming intent to MainActivity in onBackPressed.
     */
    String finalSpinnerLabel,selected_month,selected_year,mycred,mydebb,mybalop;
    /**
     * Years already handled while a balance is built, so that each year is summed or listed once
     * even though many rows share it. Every builder clears it before use.
     */
    List<String> list_one=new ArrayList<>();
    String checkboxFinal;
    int exceptionCount=0;
    int exceptionCount2=0;
    /**
     * Builds the screen in a fixed order: payment modes are counted first because the filter
     * arrays and every filter loop depend on modeCount; then the intent supplies the account,
     * filter and month, and the spinner gets one "Mon yyyy" item per month with entries; then the
     * first list is built from month and year. The spinner listener is attached last and rebuilds
     * the list for whichever item is selected. Exceptions in each stage are swallowed, so a failed
     * stage leaves the screen as the earlier stages set it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cdinflate);
        ActionBar actionBar = getSupportActionBar();
        // The up arrow arrives as a menu item; onOptionsItemSelected sends any id it doesn't list
        // to onBackPressed.
        actionBar.setDisplayHomeAsUpEnabled(true);
        emptyMessageView=(TextView) findViewById(R.id.bv);
        filterLabel=(TextView) findViewById(R.id.gf);
        // "All" stays until an incoming mode filter replaces it further down.
        filterLabel.setText("All");
        // Only the number of payment modes is taken from this table, not their names; the names
        // come from the filter dialog or the intent.
        Paymentmode_db mydbc=new Paymentmode_db(CDlistView.this);
        SQLiteDatabase sqLiteDatabase3=mydbc.getReadableDatabase();
        Cursor cursor3=mydbc.getList(sqLiteDatabase3);
        if(cursor3.moveToFirst())
        {
            do
            {
                modeCount++;
            }
            while (cursor3.moveToNext());
        }
        cursor3.close();
        // Both arrays are recreated at exactly modeCount slots and filled with empty strings, so
        // the equals checks in the filter loops never meet a null and a fresh screen starts
        // unfiltered.
        array1=new String[modeCount];
        array=new String[modeCount];
        for(int i=0;i<array1.length;i++)
        {
            array1[i]="";
            array[i]="";
        }

        spinner=(Spinner)findViewById(R.id.sespinner);
        // The first spinner item, "All entries", is the choice that makes the listener call domi
        // instead of a month view.
        desc_adapter=new Desc_dapater(this,R.layout.support_simple_spinner_dropdown_item);
        try
        {
            desc_adapter.add("All entries");
            desc_adapter.notifyDataSetChanged();
        }
        catch (Exception e)
        {

        }


        try
        {
            // Without the "hijan4" extra the intent supplies no account, filter or month, and the
            // unfiltered state set above is kept. Any exception in this block, including one from
            // missing extras, goes to the outer catch and skips the rest of the block.
            Bundle myextras = getIntent().getExtras();
            if(myextras.getString("hijan4") == null)
            {

                for(int i=0;i<modeCount;i++)
                {
                    array[i] = "";
                }
                filterLabel.setText("All");
            }

            else
            {

                // The passed filter replaces the array built above, so a filter chosen earlier
                // survives a trip to another screen and back.
                array =myextras.getStringArray("cdarray");
                name = myextras .getString("nameg");
                try
                {
                    // Reads every row of the account to collect the months that have entries, each
                    // listed once as a spinner item after "All entries".
                    CDdbHelpernew spinnerHelper=new CDdbHelpernew(this);
                    SQLiteDatabase spinnerDatabase=spinnerHelper.getReadableDatabase();
                    Cursor ce=spinnerHelper.getListContents(name,spinnerDatabase);
                    // "0" stays in both fields when the account has no rows, which later sends the
                    // first build to domi.
                    month="0";
                    year="0";
                    if(ce.moveToFirst())
                    {
                        spinner.setVisibility(View.VISIBLE);

                        // The month and year of the previous row; while consecutive rows share a
                        // month, the adapter is not scanned again.
                        String tempId1="0";
                        String tempId2="0" ;
                        String month_spinner = "0";
                        do
                        {
                            // These assign the fields, so after the loop month and year hold the
                            // last row's month, which is the month the first list build below
                            // shows.
                            month=ce.getString(3);
                            year=ce.getString(4);


                            // Turns the month number into the label used in the spinner: "3" with
                            // year "2024" becomes "Mar 2024". June and July are spelled out. The
                            // listener and passcheckbox parse labels back with contains, so labels
                            // and parsing must change together. A value outside 1 to 12 keeps the
                            // previous label.
                            if(month.equals("1"))
                            {
                                month_spinner="Jan";
                            }
                            if(month.equals("2"))
                            {
                                month_spinner="Feb";
                            }
                            if(month.equals("3"))
                            {
                                month_spinner="Mar";
                            }
                            if(month.equals("4"))
                            {
                                month_spinner="Apr";
                            }
                            if(month.equals("5"))
                            {
                                month_spinner="May";
                            }
                            if(month.equals("6"))
                            {
                                month_spinner="June";
                            }
                            if(month.equals("7"))
                            {
                                month_spinner="July";
                            }
                            if(month.equals("8"))
                            {
                                month_spinner="Aug";
                            }
                            if(month.equals("9"))
                            {
                                month_spinner="Sep";
                            }
                            if(month.equals("10"))
                            {
                                month_spinner="Oct";
                            }
                            if(month.equals("11"))
                            {
                                month_spinner="Nov";
                            }
                            if(month.equals("12"))
                            {
                                month_spinner="Dec";
                            }


                            // Number of spinner items already equal to this row's label; anything
                            // above zero means the month is listed.
                            int count =0;

                            if(!((tempId1.equals(month))&&(tempId2.equals(year))))
                            {
                                // Checks every item so a month is never listed twice; items whose
                                // equals call throws NullPointerException are passed over.
                                for( int i = 0; i < desc_adapter.getCount(); i++ )
                                {
                                    try{
                                        String s = desc_adapter.getItem(i);
                                        if(s.equals(month_spinner+ " "+year))
                                        {
                                            count++;
                                            continue;
                                        }
                                    }
                                    catch (NullPointerException n){
                                        continue;
                                    }

                                }
                                if(count==0)
                                {
                                    // "All entries" is added at the start, so the count is
                                    // normally at least one and the else branch adds the month
                                    // label. Only if the adapter were empty does this branch add
                                    // "All entries" and set month and year to the markers that
                                    // route the first build to domi.
                                    if(desc_adapter.getCount()==0)
                                    {
                                        desc_adapter.add("All entries");
                                        desc_adapter.notifyDataSetChanged();
                                        month = "All";
                                        year = "entries";
                                        month_spinner = "entries";
                                    }
                                    else
                                    {
                                        desc_adapter.add(month_spinner+ " "+year);
                                        desc_adapter.notifyDataSetChanged();
                                    }
                                }
                            }

                            // Remembered for the shortcut at the top of the loop.
                            tempId1 = month;
                            tempId2 = year;

                        }
                        while (ce.moveToNext());
                        ce.close();
                    }
                    else
                    {
                        // With no rows there is no month to choose, so the spinner is hidden.
                        spinner.setVisibility(View.INVISIBLE);
                    }
                    spinnerDatabase.close();
                    spinnerHelper.close();
                }
                catch (Exception e)
                {

                }
                try
                {
                    // Set before any selection is made, since setSelection needs the items in
                    // place.
                    spinner.setAdapter(desc_adapter);

                    // The month the previous screen was showing, as numeric strings. If either is
                    // missing, the equals calls below throw, the catch leaves finalSpinnerLabel
                    // unset and item 0 stays selected.
                    selected_month=myextras.getString("wemonth");
                    selected_year=myextras.getString("weyear");


                    try
                    {
                        String m1="0";
                        if(selected_month.equals("1"))
                        {
                            m1="Jan";
                        }
                        if(selected_month.equals("2"))
                        {
                            m1 ="Feb";
                        }
                        if(selected_month.equals("3"))
                        {
                            m1 ="Mar";
                        }
                        if(selected_month.equals("4"))
                        {
                            m1="Apr";
                        }
                        if(selected_month.equals("5"))
                        {
                            m1="May";
                        }
                        if(selected_month.equals("6"))
                        {
                            m1 ="June";
                        }
                        if(selected_month.equals("7"))
                        {
                            m1 ="July";
                        }
                        if(selected_month.equals("8"))
                        {
                            m1="Aug";
                        }
                        if(selected_month.equals("9"))
                        {
                            m1="Sep";
                        }
                        if(selected_month.equals("10"))
                        {
                            m1 ="Oct";
                        }
                        if(selected_month.equals("11"))
                        {
                            m1 ="Nov";
                        }
                        if(selected_month.equals("12"))
                        {
                            m1="Dec";
                        }
                        // For example "3" and "2024" give "Mar 2024", the same form the spinner
                        // items use, so the lookup below can find it.
                        finalSpinnerLabel =m1+ " "+selected_year;
                    }
                    catch (Exception e)
                    {

                    }

                    // Item 0, "All entries", is chosen first either way; the lookup below moves
                    // the selection to the saved month when it is one of the items.
                    if(desc_adapter.getCount()>1)
                    {
                        spinner.setSelection(0);
                    }
                    else
                    {
                        spinner.setSelection(0);
                    }

                    try
                    {

                        int spinnerPosition=-1;
                        // -1 is taken to mean the saved month is not in the spinner, which leaves
                        // the selection on "All entries".
                        spinnerPosition = desc_adapter.getPosition(finalSpinnerLabel);
                        if(spinnerPosition!=-1)
                        {
                            spinner.setSelection(spinnerPosition);
                        }
                        else
                        {
                            if(desc_adapter.getCount()>1)
                            {
                                spinner.setSelection(0);
                            }
                            else
                            {
                                spinner.setSelection(0);
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        if(desc_adapter.getCount()>1)
                        {
                            spinner.setSelection(0);
                        }
                        else
                        {
                            spinner.setSelection(0);
                        }
                    }

                    // Not used on this screen; kept only so onBackPressed can hand them back to
                    // MainActivity.
                    mycred= myextras.getString("mycred");
                    mydebb=myextras.getString("mydebb");
                    mybalop=myextras.getString("mybalop");

                    // Builds the filter label from the non-empty slots. Example: array ["Cash",
                    // "Card", ""] gives yg 2, arrayw ["Cash", "Card"] and the label "[Cash,
                    // Card]". Filling arrayw at the same index relies on the picked names sitting
                    // at the front of array.
                    int yg=0;
                    for(int i=0;i<array.length;i++)
                    {
                        if(!array[i].equals(""))
                        {
                            yg++;
                        }
                    }
                    arrayw=new String[yg];
                    for(int i=0;i<array.length;i++)
                    {
                        if(!array[i].equals(""))
                        {
                            arrayw[i]=array[i];
                        }
                    }
                    String eq=Arrays.toString(arrayw);
                    // count2 is the number of empty slots. Fewer empty slots than modeCount means
                    // at least one mode is picked and the label lists them; all empty means no
                    // filter and the label reads "All". count2 can't be negative, so the first
                    // test only checks the upper bound.
                    int count2=0;
                    for(int i=0;i<modeCount;i++) {

                        if(array[i].equals("")) {
                            count2++;
                        }
                    }

                    if((count2>=0)&&(count2<modeCount))
                    {
                        filterLabel.setText(eq);
                    }
                    else if(count2==modeCount)
                    {
                        filterLabel.setText("All");
                    }
                }
                catch (Exception e)
                {

                }

            }
        }
        catch (Exception e)
        {

        }

        try
        {
            listView = (ListView) findViewById(R.id.listview2);
            entryAdapter = new CDdataAdapter(this, R.layout.activity_cdlist_view);
            // The list starts empty; the builders below and the spinner listener fill
            // entryAdapter.
            listView.setAdapter(entryAdapter);

            listView.setLongClickable(true);
            // A long press remembers the row and opens DialogDisplay2, whose answer arrives in
            // textpassed3 and deletes that row. Returning false leaves the event unconsumed.
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long have) {
                    DialogDisplay2 fragmentName = new DialogDisplay2();
                    fragmentName.show(getSupportFragmentManager(), "my_dialog1");
                    position1 = position;
                    return false;
                }
            });

        }
        catch (Exception e)
        {

        }


        floatingActionButton=(FloatingActionButton) findViewById(R.id.fab);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the entry form for a new row of this account, passing the month being
                // viewed so the form can return to it.
                Intent intent = new Intent(getApplicationContext(), CDentry.class);
                intent.putExtra("jaws", "jaws");
                intent.putExtra("jawws", idvalue);
                intent.putExtra("namef", name);
                intent.putExtra("wemonth", selected_month);
                intent.putExtra("weyear", selected_year);
                startActivity(intent);
            }
        });


        // The same empty-slot count as above; it decides between the filtered month view built
        // inline here and repeating.
        int count2 = 0;
        try
        {
            for(int i=0;i<modeCount;i++)
            {

                if(array[i].equals(""))
                {
                    count2++;
                }
            }
            Bundle myextras = getIntent().getExtras();
            if(myextras.getString("hijan4") != null)
            {
                name = myextras .getString("nameg");
                // The scroll state from the previous screen, restored once the list is built.
                cdacn = myextras.getParcelable("cdacn1");
                actionBar.setTitle(name);


                // At least one mode is picked: the month view is built here with the mode checks.
                if((count2>=0)&&(count2<modeCount))
                {

                    // "0" means no rows were found and "All"/"entries" is the marker set while
                    // filling the spinner; both show every entry through domi.
                    if((month.equals("0"))||(year.equals("0"))||(month.equals("All"))||(year.equals("entries")))
                    {
                        domi();
                    }
                    else
                    {
                        // From here to the list build, the balance before the selected month is
                        // computed: op collects every earlier entry whose mode is picked, and the
                        // month's rows then continue from op. The same steps appear in the spinner
                        // listener, repeating2 and passcheckbox, so a change to the rule must be
                        // made in each.
                        list_one.clear();
                        int x=Integer.parseInt(year);
                        // y starts as the month before, but both branches below set it to the
                        // year, so y is the selected year in every comparison below; x is not
                        // read.
                        int y = Integer.parseInt(month) - 1;

                        if(y == 0)
                        {
                            y = Integer.parseInt(year);
                        }
                        else
                        {
                            y = Integer.parseInt(year);
                        }

                        CDdbHelpernew dbHelper11 = new CDdbHelpernew(getApplicationContext());
                        SQLiteDatabase sqLiteDatabase11 = dbHelper11.getReadableDatabase();
                        Cursor cursor11 = dbHelper11.getListContents(name, sqLiteDatabase11);
                        // op starts at 0.0 and only becomes the opening balance f when a later row
                        // with id "0" and a Credit or Debit category is met.
                        Double op=0.0;
                        int count1=0;

                        if(cursor11.moveToFirst())
                        {
                            double f=0.0;
                            do
                            {
                                // The first row of getListContents is read for its balance column
                                // only; it never counts as an entry here.
                                if(count1==0)
                                {
                                    String opfirst = cursor11.getString(8);
                                    f = Double.parseDouble(opfirst);
                                }

                                if(count1 != 0)
                                {
                                    // A later row whose id is "0" sets op to the opening balance;
                                    // its amount is read but not added.
                                    if(cursor11.getString(0).equals("0"))
                                    {
                                        String amount=cursor11.getString(6);
                                        String category=cursor11.getString(5);

                                        if((category.equals("Credit"))||(category.startsWith("C - ")))
                                        {
                                            op=f;
                                        }
                                        if((category.equals("Debit"))||(category.startsWith("D - ")))
                                        {
                                            op=f;
                                        }
                                    }

                                    // The year is read as text so it can be kept in list_one and
                                    // compared with y after parsing.
                                    String rr = Integer.toString(y);
                                    String entryYear = cursor11.getString(4);

                                    // Each year is handled the first time a row of it appears;
                                    // later rows of the same year are skipped through list_one.
                                    if(!list_one.contains(entryYear))
                                    {
                                        list_one.add(entryYear);
                                        // Years before the selected one add all twelve months.
                                        // Example for March 2024: a 2023 credit of 500 and debit
                                        // of 200 move op by 300, and a January 2024 credit of 100
                                        // from the same-year branch adds 100 more. Years after the
                                        // selected one add nothing.
                                        if(Integer.parseInt(entryYear) < y)
                                        {
                                            for(int m=1;m<=12;m++)
                                            {
                                                String monthString=Integer.toString(m);
                                                Cursor cursor33=dbHelper11.getMonthdetails_sorted(name,monthString,entryYear,sqLiteDatabase11);
                                                if(cursor33.moveToFirst())
                                                {
                                                    do
                                                    {
                                                        String amt2=cursor33.getString(6);
                                                        double amount2 = Double.parseDouble(amt2);
                                                        // The formatted text is not used in the carry-over;
                                                        // only the parsed amount changes op.
                                                        DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                                                        String amountText =formatter.format(amount2);

                                                        String type2=cursor33.getString(5);
                                                        double amounft = Double.parseDouble(amt2);
                                                        type=cursor33.getString(7);
                                                        // A row counts once for each slot equal to its mode,
                                                        // so only modes in the filter change op.
                                                        for(int i=0;i<modeCount;i++)
                                                        {
                                                            if(!array[i].equals("") && type.equals(array[i]))
                                                            {
                                                                if((type2.equals("Credit"))||(type2.startsWith("C - ")))
                                                                {
                                                                    op +=amounft;
                                                                }
                                                                if((type2.equals("Debit"))||(type2.startsWith("D - ")))
                                                                {
                                                                    op -=amounft;
                                                                }
                                                            }
                                                        }
                                                    }
                                                    while (cursor33.moveToNext());
                                                }
                                                cursor33.close();

                                            }
                                        }
                                        else if(Integer.parseInt(entryYear) == y)
                                        {
                                            // In the selected year only months before the selected
                                            // one count; for month "1" the loop runs zero times.
                                            for(int m=1;m<Integer.parseInt(month);m++)
                                            {
                                                String monthString=Integer.toString(m);
                                                Cursor cursor33=dbHelper11.getMonthdetails_sorted(name,monthString,entryYear,sqLiteDatabase11);
                                                if(cursor33.moveToFirst())
                                                {
                                                    do
                                                    {
                                                        String amt2=cursor33.getString(6);
                                                        double amount2 = Double.parseDouble(amt2);
                                                        DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                                                        String amountText =formatter.format(amount2);

                                                        String type2=cursor33.getString(5);
                                                        double amounft = Double.parseDouble(amt2);
                                                        type=cursor33.getString(7);
                                                        for(int i=0;i<modeCount;i++)
                                                        {
                                                            if(!array[i].equals("") && type.equals(array[i]))
                                                            {
                                                                if((type2.equals("Credit"))||(type2.startsWith("C - ")))
                                                                {
                                                                    op +=amounft;
                                                                }
                                                                if((type2.equals("Debit"))||(type2.startsWith("D - ")))
                                                                {
                                                                    op -=amounft;
                                                                }
                                                            }
                                                        }
                                                    }
                                                    while (cursor33.moveToNext());
                                                }
                                                cursor33.close();
                                            }
                                        }
                                    }
                                }
                                count1++;
                            }
                            while (cursor11.moveToNext());
                        }

                        else
                        {
                            // With no rows at all there is nothing to carry over.
                            op=0.0;
                        }
                        cursor11.close();
                        sqLiteDatabase11.close();
                        dbHelper11.close();
                        // Cleared before refilling so rows from the previous view don't remain.
                        entryAdapter.clear();
                        entryAdapter.notifyDataSetChanged();



                        databaseHelper = new CDdbHelpernew(this);
                        sqLiteDatabase = databaseHelper.getReadableDatabase();


                        // Rows of the selected month, in the order getMonthdetails_sorted returns
                        // them.
                        Cursor cursor22 = databaseHelper.getMonthdetails_sorted(name,month,year,sqLiteDatabase);

                        if (cursor22.moveToFirst()) {
                            int position = 0;

                            Double balance = 0.0;
                            do {
                                // id is the position among listed rows, starting at 0, while id1
                                // is the row's own id from column 0. These locals, and month and
                                // year below, shadow the fields of the same name, so the fields
                                // keep the selected month.
                                String id = Integer.toString(position);

                                String id1 = cursor22.getString(0);
                                String date1 = cursor22.getString(2);
                                String month = cursor22.getString(3);
                                String year = cursor22.getString(4);
                                String amt = cursor22.getString(6);
                                double amount1 = Double.parseDouble(amt);

                                DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                                String amountText = formatter.format(amount1);
                                String des1 = cursor22.getString(9);
                                String modetype = cursor22.getString(7);
                                String type1 = cursor22.getString(5);

                                for (int i = 0; i < modeCount; i++) {
                                    if(!array[i].equals("") && modetype.equals(array[i])) {
                                        double amount2 = Double.parseDouble(amt);

                                        // Each listed row continues from op: with op 400, a credit
                                        // of 50 shows 450 and a following debit of 30 shows 420.
                                        if ((type1.equals("Credit")) || (type1.contains("C - "))) {
                                            balance = op + amount2;
                                        }
                                        if ((type1.equals("Debit")) || (type1.contains("D - "))) {

                                            balance = op - amount2;
                                        }
                                        String mybal = formatter.format(balance);

                                        newCDprovider newcdprovider = new newCDprovider(id, name, date1, month, year, type1, amountText, mybal, modetype, des1, id1);
                                        entryAdapter.add(newcdprovider);
                                        position++;
                                        // op carries the running balance to the next listed row.
                                        op = balance;
                                    }
                                }
                            }
                            while (cursor22.moveToNext());
                        }
                        // Setting the adapter again makes the list show the refilled rows.
                        listView.setAdapter(entryAdapter);

                        // Puts the list back at the saved scroll position after the rebuild.
                        listView.onRestoreInstanceState(cdacn);




                        cursor22.close();
                        sqLiteDatabase.close();
                        databaseHelper.close();

                        idvalue = Integer.parseInt(id);
                    }
                }
                else if(count2==modeCount)
                {
                    // No mode is picked: the same markers choose domi, and any real month goes to
                    // repeating, which counts every row.
                    if((month.equals("0"))||(year.equals("0"))||(month.equals("All"))||(year.equals("entries")))
                    {
                        domi();
                    }
                    else
                    {
                        repeating(month,year);
                    }

                    // Restored after either build, so both views come back at the saved position.
                    listView.onRestoreInstanceState(cdacn);

                }
            }
        }
        catch (Exception e)
        {

        }

        // Attached after the first build. A Spinner also reports its current selection once it is
        // laid out, so this runs when the screen opens as well as on each user choice, rebuilding
        // the list every time.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int selectedPosition, long l) {

                // Counted on every selection because passcheckbox can change array after onCreate.
                int count2=0;
                for(int i=0;i<modeCount;i++) {

                    if(array[i].equals("")) {
                        count2++;
                    }
                }


                // Turns a label such as "Mar 2024" back into month "3" and year "2024", matching
                // the labels written in onCreate. If no month name matches, month keeps its
                // previous value.
                String monthspinner= spinner.getSelectedItem().toString();
                if(!monthspinner.equals("All entries"))
                {
                    if(monthspinner.contains("Jan"))
                    {
                        month="1";
                    }
                    else if(monthspinner.contains("Feb"))
                    {
                        month="2";
                    }
                    else if(monthspinner.contains("Mar"))
                    {
                        month="3";
                    }
                    else if(monthspinner.contains("Apr"))
                    {
                        month="4";
                    }
                    else if(monthspinner.contains("May"))
                    {
                        month="5";
                    }
                    else if(monthspinner.contains("June"))
                    {
                        month="6";
                    }
                    else if(monthspinner.contains("July"))
                    {
                        month="7";
                    }
                    else if(monthspinner.contains("Aug"))
                    {
                        month="8";
                    }
                    else if(monthspinner.contains("Sep"))
                    {
                        month="9";
                    }
                    else if(monthspinner.contains("Oct"))
                    {
                        month="10";
                    }
                    else if(monthspinner.contains("Nov"))
                    {
                        month="11";
                    }
                    else if(monthspinner.contains("Dec"))
                    {
                        month="12";
                    }
                    // Example: "Mar 2024" has its first space at index 3, substring gives " 2024"
                    // and removing spaces leaves "2024".
                    int firstspace = monthspinner.indexOf(" "); // index of first space
                    String yearspace = monthspinner.substring(firstspace);
                    String filteryearspace = yearspace.replaceAll(" ", "");
                    year=filteryearspace;
                    // Kept for the add button, editie and the chart, which pass them on so the
                    // next screen can come back to this month.
                    selected_month=month;
                    selected_year=year;


                    if ((count2>=0)&&(count2<modeCount))
                    {
                        // Guards against the "0" placeholders left when the account had no rows.
                        if((!month.equals("0"))&&(!year.equals("0")))
                        {
                            // Carry-over up to the selected month, limited to the picked modes,
                            // with the same steps as the first build in onCreate.
                            list_one.clear();
                            int x=Integer.parseInt(year);
                            int y = Integer.parseInt(month) - 1;

                            if(y == 0)
                            {
                                y = Integer.parseInt(year);
                            }
                            else
                            {
                                y = Integer.parseInt(year);
                            }

                            CDdbHelpernew dbHelper11 = new CDdbHelpernew(getApplicationContext());
                            SQLiteDatabase sqLiteDatabase11 = dbHelper11.getReadableDatabase();
                            Cursor cursor11 = dbHelper11.getListContents(name, sqLiteDatabase11);
                            // op starts at zero here too and is only set to the opening balance by
                            // a later row with id "0".
                            Double op=0.0;
                            int count1=0;

                            if(cursor11.moveToFirst())
                            {
                                double f=0.0;
                                do
                                {
                                    // Only the first row's balance column is used, as the opening
                                    // balance f.
                                    if(count1==0)
                                    {
                                        String opfirst = cursor11.getString(8);
                                        f = Double.parseDouble(opfirst);
                                    }

                                    if(count1 != 0)
                                    {
                                        // Rows with id "0" after the first reset op to f instead
                                        // of adding their amount.
                                        if(cursor11.getString(0).equals("0"))
                                        {
                                            String amount=cursor11.getString(6);
                                            String category=cursor11.getString(5);

                                            if((category.equals("Credit"))||(category.startsWith("C - ")))
                                            {
                                                op=f;
                                            }
                                            if((category.equals("Debit"))||(category.startsWith("D - ")))
                                            {
                                                op=f;
                                            }
                                        }

                                        String rr = Integer.toString(y);
                                        String entryYear = cursor11.getString(4);

                                        // list_one keeps each year to a single pass through its
                                        // months.
                                        if(!list_one.contains(entryYear))
                                        {
                                            list_one.add(entryYear);
                                            // With selected year 2024, a row from 2022 makes all
                                            // twelve months of 2022 be queried, one cursor per
                                            // month, each closed after use.
                                            if(Integer.parseInt(entryYear) < y)
                                            {
                                                for(int m=1;m<=12;m++)
                                                {
                                                    String monthString=Integer.toString(m);
                                                    Cursor cursor33=dbHelper11.getMonthdetails_sorted(name,monthString,entryYear,sqLiteDatabase11);
                                                    if(cursor33.moveToFirst())
                                                    {
                                                        do
                                                        {
                                                            String amt2=cursor33.getString(6);
                                                            double amount2 = Double.parseDouble(amt2);
                                                            DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                                                            String amountText =formatter.format(amount2);

                                                            String type2=cursor33.getString(5);
                                                            double amounft = Double.parseDouble(amt2);
                                                            // The mode column decides whether the amount counts
                                                            // under the current filter.
                                                            type=cursor33.getString(7);
                                                            for(int i=0;i<modeCount;i++)
                                                            {
                                                                if(!array[i].equals("") && type.equals(array[i]))
                                                                {
                                                                    if((type2.equals("Credit"))||(type2.startsWith("C - ")))
                                                                    {
                                                                        op +=amounft;
                                                                    }
                                                                    if((type2.equals("Debit"))||(type2.startsWith("D - ")))
                                                                    {
                                                                        op -=amounft;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        while (cursor33.moveToNext());
                                                    }
                                                    cursor33.close();

                                                }
                                            }
                                            else if(Integer.parseInt(entryYear) == y)
                                            {
                                                // Example: for month "5" the loop sums months 1 to 4
                                                // of the selected year.
                                                for(int m=1;m<Integer.parseInt(month);m++)
                                                {
                                                    String monthString=Integer.toString(m);
                                                    Cursor cursor33=dbHelper11.getMonthdetails_sorted(name,monthString,entryYear,sqLiteDatabase11);
                                                    if(cursor33.moveToFirst())
                                                    {
                                                        do
                                                        {
                                                            String amt2=cursor33.getString(6);
                                                            double amount2 = Double.parseDouble(amt2);
                                                            DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                                                            String amountText =formatter.format(amount2);

                                                            String type2=cursor33.getString(5);
                                                            double amounft = Double.parseDouble(amt2);
                                                            type=cursor33.getString(7);
                                                            for(int i=0;i<modeCount;i++)
                                                            {
                                                                if(!array[i].equals("") && type.equals(array[i]))
                                                                {
                                                                    if((type2.equals("Credit"))||(type2.startsWith("C - ")))
                                                                    {
                                                                        op +=amounft;
                                                                    }
                                                                    if((type2.equals("Debit"))||(type2.startsWith("D - ")))
                                                                    {
                                                                        op -=amounft;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        while (cursor33.moveToNext());
                                                    }
                                                    cursor33.close();
                                                }
                                            }
                                        }
                                    }
                                    count1++;
                                }
                                while (cursor11.moveToNext());
                            }

                            else
                            {
                                // No rows: the month view starts from zero.
                                op=0.0;
                            }
                            cursor11.close();
                            sqLiteDatabase11.close();
                            dbHelper11.close();

                            // Old rows go before the month's rows are added.
                            entryAdapter.clear();
                            entryAdapter.notifyDataSetChanged();


                            databaseHelper = new CDdbHelpernew(getApplicationContext());
                            sqLiteDatabase = databaseHelper.getReadableDatabase();


                            // Same listing as in onCreate, with the month and year just parsed
                            // from the label.
                            Cursor cursor22 = databaseHelper.getMonthdetails_sorted(name,month,year,sqLiteDatabase);

                            if (cursor22.moveToFirst()) {
                                int position = 0;

                                Double balance = 0.0;
                                do {
                                    // Position among the listed rows; editie later matches a row
                                    // by this value.
                                    String id = Integer.toString(position);

                                    String id1 = cursor22.getString(0);
                                    String date1 = cursor22.getString(2);
                                    String month = cursor22.getString(3);
                                    String year = cursor22.getString(4);
                                    String amt = cursor22.getString(6);
                                    double amount1 = Double.parseDouble(amt);

                                    DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                                    String amountText = formatter.format(amount1);
                                    String des1 = cursor22.getString(9);
                                    String modetype = cursor22.getString(7);
                                    String type1 = cursor22.getString(5);

                                    for (int i = 0; i < modeCount; i++) {
                                        if(!array[i].equals("") && modetype.equals(array[i])) {
                                            double amount2 = Double.parseDouble(amt);

                                            // Example: op 1000 and a debit of 250 show 750; a
                                            // following credit of 40 shows 790.
                                            if ((type1.equals("Credit")) || (type1.contains("C - "))) {
                                                balance = op + amount2;
                                            }
                                            if ((type1.equals("Debit")) || (type1.contains("D - "))) {

                                                balance = op - amount2;
                                            }
                                            String mybal = formatter.format(balance);

                                            newCDprovider newcdprovider = new newCDprovider(id, name, date1, month, year, type1, amountText, mybal, modetype, des1, id1);
                                            entryAdapter.add(newcdprovider);
                                            position++;
                                            // The next listed row continues from this balance.
                                            op = balance;
                                        }
                                    }
                                }
                                while (cursor22.moveToNext());
                            }
                            // Reattached so the list shows the refilled adapter.
                            listView.setAdapter(entryAdapter);

                            cursor22.close();
                            sqLiteDatabase.close();
                            databaseHelper.close();
                        }
                    }

                    else if(count2==modeCount)
                    {
                        // No mode is picked: repeating lists the month with every row counted.
                        if((!month.equals("0"))&&(!year.equals("0")))
                        {
                            repeating(month,year);
                        }

                    }
                }
                else if(monthspinner.equals("All entries"))
                {
                    // "All entries" lists everything through domi, filtered by array when a mode
                    // is picked.
                    domi();
                }

                try
                {
                    // The message shows only when the rebuilt view has no rows.
                    if(listView.getCount() == 0)
                    {
                        emptyMessageView.setText("No Entries Yet !! Click '+' to add new entry");
                    }
                    else
                    {
                        emptyMessageView.setText("");
                    }

                    // Each selection restores the scroll state the screen arrived with, not the
                    // position before this selection.
                    Bundle myextras = getIntent().getExtras();
                    if(myextras.getString("hijan4") != null)
                    {
                        cdacn=myextras.getParcelable("cdacn1");
                        listView.onRestoreInstanceState(cdacn);
                    }
                }
                catch(Exception e)
                {

                }


            }

            // Nothing to do; the list keeps its last build.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }


    /**
     * Deletes the long-pressed row after DialogDisplay2 answers, then renumbers and rebalances
     * later rows, rebuilds the shown view and rewrites the account's CSV export. The argument i is
     * not read; the row comes from position1. Every exception is swallowed, so a failure part way
     * leaves whatever was already done.
     */
    @Override
    public void textpassed3(int i) {
        try
        {
            newCDprovider entryProv = (newCDprovider) entryAdapter.getItem(position1);
            // numb is compared with row ids from column 0 below, so it must parse as an integer.
            String numb = entryProv.getNum();

            databaseHelper = new CDdbHelpernew(this);
            sqLiteDatabase =databaseHelper.getReadableDatabase();



            // Only the last row's id is needed: the newest 200 ids may be deleted. Example: a last
            // id of 250 gives sidel 50, so entry 50 is refused and 51 may go; with no rows sidel
            // is -200 and any entry passes.
            Cursor cursor = databaseHelper.getListContents(name, sqLiteDatabase);

            int sidel=0;
            int indexidss;

            // only the latest 200 entries may be deleted
            if(cursor.moveToLast())
            {
                String ids = cursor.getString(0);
                indexidss = Integer.parseInt(ids);
            }
            else
            {
                indexidss = Integer.parseInt("0");
            }
            sidel = indexidss - 200;
            cursor.close();

            // Older entries are refused with a message pointing to setting the amount to zero
            // instead.
            if(Integer.parseInt(numb) <= sidel)
            {
                Toast.makeText(CDlistView.this,"Can't delete this old entry. You can edit the amount as '0'",Toast.LENGTH_LONG).show();
            }
            else
            {
                // Deletes the row, then closes the handles before updateafterdelie opens its own.
                databaseHelper.deleteinformations1(numb,name,sqLiteDatabase);
                sqLiteDatabase.close();
                databaseHelper.close();
                Toast.makeText(this,"Entry deleted",Toast.LENGTH_SHORT).show();

                // Saved before the adapter is detached, so the scroll position can be put back
                // after the rebuild.
                Parcelable y1 = listView.onSaveInstanceState();
                // Shifts every later id down by one and recomputes the stored balances, so the
                // table has no gap at the deleted id.
                updateafterdelie(numb,name);

                // Detaches the list; domi and repeating2 set the adapter again while rebuilding.
                listView.setAdapter(null);
                String s= spinner.getSelectedItem().toString();

                // Rebuilds whichever view the spinner shows, using the month and year fields.
                if(s.equals("All entries"))
                {
                    domi();
                }
                else
                {
                    repeating2(month,year);
                }

                // The count is that of the rebuilt view, which may be one month or a filtered set,
                // while the export below covers every row of the account.
                if(listView.getCount() != 0)
                {
                    String csv = name + ".csv";
                    // The export only runs when the external storage write permission is granted;
                    // otherwise the file keeps its previous content.
                    int per = checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");

                    if (per == PackageManager.PERMISSION_GRANTED)
                    {
                        File root = Environment.getExternalStorageDirectory();
                        // One file per account, named after it, in a folder under external
                        // storage; mkdirs creates any missing parent folders.
                        File dir = new File(root.getAbsolutePath() + "/Wallet Status/CD Accounts");
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }

                        File file = new File(dir, csv);

                        try
                        {
                            // Creates the file if it isn't there; an existing file is kept and
                            // overwritten below.
                            file.createNewFile();
                            CSVWriter csvWrite = null;

                            // FileWriter replaces any earlier content, so the file holds the table
                            // as it stands after the delete.
                            csvWrite = new CSVWriter(new FileWriter(file));


                            databaseHelper = new CDdbHelpernew(this);
                            sqLiteDatabase2 = databaseHelper.getReadableDatabase();
                            Cursor curCSV = databaseHelper.getListContents(name, sqLiteDatabase2);
                            try {
                            // A header from the cursor's column names, then columns 0 to 13 of
                            // every row, so the cursor must have at least 14 columns; otherwise
                            // getString throws and the exception is logged below.
                            csvWrite.writeNext(curCSV.getColumnNames());
                            if (curCSV.moveToFirst()) {
                                while (true) {
                                    csvWrite.writeNext(new String[]{curCSV.getString(0), curCSV.getString(1), curCSV.getString(2), curCSV.getString(3), curCSV.getString(4), curCSV.getString(5), curCSV.getString(6), curCSV.getString(7), curCSV.getString(8), curCSV.getString(9), curCSV.getString(10), curCSV.getString(11), curCSV.getString(12), curCSV.getString(13)});
                                    if (!curCSV.moveToNext()) {
                                        break;
                                    }
                                }
                            }
                            } finally {
                                csvWrite.close();
                                curCSV.close();
                            }
                        } catch (Exception e) {
                            // Export failures are logged with their stack trace; the delete and
                            // rebalancing already done stay in place.
                            Log.e("Entry", e.getMessage(), e);
                        }
                    }
                }
                // Back to the position saved before the rebuild.
                listView.onRestoreInstanceState(y1);

                if(listView.getCount() == 0)
                {
                    emptyMessageView.setText("No Entries Yet !! Click '+' to add new entry");
                }
                else
                {
                    emptyMessageView.setText("");
                }
            }
            // Closes the handles left by the rebuild and the export; sqLiteDatabase2 stays null
            // until an export has run in this activity.
            sqLiteDatabase.close();
            if(sqLiteDatabase2 != null)
            {
                sqLiteDatabase2.close();
            }
            databaseHelper.close();
        }
        catch (Exception e)
        {

        }

    }
    /**
     * Shows the rows of one month without a mode filter. It first walks every row to sum all
     * entries of earlier years, and of earlier months in the same year, into op, then lists the
     * month's rows with a running balance continuing from op. Unlike the filtered builders it
     * makes no mode check, so every Credit or Debit row counts. An exception, for example from a
     * month or year that doesn't parse, is swallowed and leaves the list unchanged or partly
     * rebuilt.
     */
    public void repeating(String month,String year)
    {
        try
        {
            list_one.clear();
            int x=Integer.parseInt(year);
            // Both branches set y to the year; month itself is only used by the same-year loop and
            // the final query.
            int y = Integer.parseInt(month) - 1;

            if(y == 0)
            {
                y = Integer.parseInt(year);
            }
            else
            {
                y = Integer.parseInt(year);
            }

            CDdbHelpernew dbHelper11 = new CDdbHelpernew(getApplicationContext());
            SQLiteDatabase sqLiteDatabase11 = dbHelper11.getReadableDatabase();
            Cursor cursor11 = dbHelper11.getListContents(name, sqLiteDatabase11);
            // op stays 0.0 unless a later row with id "0" sets it to the first row's balance.
            Double op=0.0;
            int count1=0;

            if(cursor11.moveToFirst())
            {
                double f=0.0;
                do
                {
                    // The first row only supplies the opening balance f from column 8.
                    if(count1==0)
                    {
                        String opfirst = cursor11.getString(8);
                        f = Double.parseDouble(opfirst);
                    }

                    if(count1 != 0)
                    {
                        // A later row with id "0" sets op to f; its amount is not added.
                        if(cursor11.getString(0).equals("0"))
                        {
                            String amount=cursor11.getString(6);
                            String category=cursor11.getString(5);

                            if((category.equals("Credit"))||(category.startsWith("C - ")))
                            {
                                op=f;
                            }
                            if((category.equals("Debit"))||(category.startsWith("D - ")))
                            {
                                op=f;
                            }
                        }

                        String rr = Integer.toString(y);
                        String entryYear = cursor11.getString(4);

                        // list_one keeps each year to one pass; later rows of a year already seen
                        // add nothing more.
                        if(!list_one.contains(entryYear))
                        {
                            list_one.add(entryYear);
                            // Earlier year: all twelve months count. Example: for June 2024, 2023
                            // credits of 800 and debits of 300 add 500 to op.
                            if(Integer.parseInt(entryYear) < y)
                            {
                                for(int m=1;m<=12;m++)
                                {
                                    String monthString=Integer.toString(m);
                                    Cursor cursor33=dbHelper11.getMonthdetails_sorted(name,monthString,entryYear,sqLiteDatabase11);
                                    if(cursor33.moveToFirst())
                                    {
                                        do
                                        {
                                            String amt2=cursor33.getString(6);
                                            double amount2 = Double.parseDouble(amt2);
                                            DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                                            String amountText =formatter.format(amount2);

                                            String type2=cursor33.getString(5);
                                            double amounft = Double.parseDouble(amt2);

                                            // Categories "Credit" and "Debit", or ones starting
                                            // with "C - " or "D - ", move the balance; any other
                                            // category leaves op as it is.
                                            if((type2.equals("Credit"))||(type2.startsWith("C - ")))
                                            {
                                                op +=amounft;
                                            }
                                            if((type2.equals("Debit"))||(type2.startsWith("D - ")))
                                            {
                                                op -=amounft;
                                            }
                                        }
                                        while (cursor33.moveToNext());
                                    }
                                    cursor33.close();

                                }
                            }
                            else if(Integer.parseInt(entryYear) == y)
                            {
                                // Same year: months 1 up to but not including the selected month.
                                for(int m=1;m<Integer.parseInt(month);m++)
                                {
                                    String monthString=Integer.toString(m);
                                    Cursor cursor33=dbHelper11.getMonthdetails_sorted(name,monthString,entryYear,sqLiteDatabase11);
                                    if(cursor33.moveToFirst())
                                    {
                                        do
                                        {
                                            String amt2=cursor33.getString(6);
                                            double amount2 = Double.parseDouble(amt2);
                                            DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                                            String amountText =formatter.format(amount2);

                                            String type2=cursor33.getString(5);
                                            double amounft = Double.parseDouble(amt2);

                                            if((type2.equals("Credit"))||(type2.startsWith("C - ")))
                                            {
                                                op +=amounft;
                                            }
                                            if((type2.equals("Debit"))||(type2.startsWith("D - ")))
                                            {
                                                op -=amounft;
                                            }
                                        }
                                        while (cursor33.moveToNext());
                                    }
                                    cursor33.close();
                                }
                            }
                        }
                    }
                    count1++;
                }
                while (cursor11.moveToNext());
            }

            else
            {
                // No rows: nothing to carry over.
                op=0.0;
            }
            cursor11.close();
            sqLiteDatabase11.close();
            dbHelper11.close();

            // The adapter is cleared only after the carry-over finished, so a failure above leaves
            // the old list on screen.
            entryAdapter.clear();
            entryAdapter.notifyDataSetChanged();


            databaseHelper = new CDdbHelpernew(this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();


            // This month's rows; the parameters month and year are still needed for this query, so
            // the loop's values use other names.
            Cursor cursor22 = databaseHelper.getMonthdetails_sorted(name,month,year,sqLiteDatabase);

            if (cursor22.moveToFirst()) {
                int position = 0;

                Double balance = 0.0;
                do {
                    String id = Integer.toString(position);

                    String id1 = cursor22.getString(0);
                    String date1 = cursor22.getString(2);
                    String entryMonth = cursor22.getString(3);
                    String entryYear = cursor22.getString(4);
                    String amt = cursor22.getString(6);
                    double amount1 = Double.parseDouble(amt);

                    DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                    String amountText = formatter.format(amount1);
                    String des1 = cursor22.getString(9);
                    String modetype = cursor22.getString(7);
                    String type1 = cursor22.getString(5);
                    double muam1 = Double.parseDouble(amt);

                    // Running balance: with op 500, a credit of 120 shows 620 and a following
                    // debit of 20 shows 600.
                    if ((type1.equals("Credit")) || (type1.contains("C - "))) {
                        balance = op + muam1;
                    }
                    if ((type1.equals("Debit")) || (type1.contains("D - "))) {

                        balance = op - muam1;
                    }
                    String mybal = formatter.format(balance);

                    newCDprovider newcdprovider = new newCDprovider(id, name, date1, entryMonth, entryYear, type1, amountText, mybal, modetype, des1, id1);
                    entryAdapter.add(newcdprovider);
                    position++;
                    // Carries the balance to the next row of the month.
                    op = balance;
                }
                while (cursor22.moveToNext());
            }
            // Reattached so the list shows the rebuilt rows.
            listView.setAdapter(entryAdapter);


            cursor22.close();
            sqLiteDatabase.close();
            databaseHelper.close();
        }
        catch (Exception e)
        {

        }
    }
    /**
     * After a row is deleted, closes the gap in ids and rebuilds the stored balances of later
     * rows. It takes the balance stored in the row just before the deleted id, then for every row
     * with a higher id writes the id minus one and a balance continued from that value. Example:
     * deleting id 5 with row 4 holding 1000, row 6 credit 200 becomes id 5 with 1200, and row 7
     * debit 50 becomes id 6 with 1150. Rows must come in ascending id order so the row before is
     * read first; id 0 goes to updatebalie.
     */
    public void updateafterdelie(String id2,String name)
    {
        try
        {

            int index=Integer.parseInt(id2);
            int valueplus=index+1;
            int valueminus=index-1;
            // This local bal is a number and shadows the String field of the same name.
            Double bal = 0.0;

            databaseHelper = new CDdbHelpernew(this);
            sqLiteDatabase =databaseHelper.getReadableDatabase();
            Cursor cursor2 = databaseHelper.getListContents(name, sqLiteDatabase);
            int count=0;
            // Id 0 has no row before it, so updatebalie starts from the opening balance instead.
            if(index==0)
            {
                updatebalie(name);
            }
            else
            {
                if(cursor2.moveToFirst())
                {
                    count=0;
                    do
                    {
                        // The first row holds the opening balance and is neither renumbered nor
                        // rebalanced.
                        if(count!=0)
                        {
                            String newBalance="0.0";
                            String id=cursor2.getString(0);
                            int po=Integer.parseInt(id);

                            // The stored balance of the row just before the deleted one is the
                            // starting point for every later row.
                            if(po==valueminus)
                            {
                                String bal2=cursor2.getString(8);
                                bal=Double.parseDouble(bal2);
                            }
                            else if(po>=valueplus)
                            {
                                // Rows after the deleted id move down by one; the deleted id
                                // itself no longer has a row.
                                int va=po-1;
                                String id3=Integer.toString(va);
                                String date= cursor2.getString(2);
                                String month=cursor2.getString(3);
                                String year=cursor2.getString(4);
                                String category=cursor2.getString(5);
                                String amt11=cursor2.getString(6);
                                Double amt=Double.parseDouble(amt11);
                                String mode = cursor2.getString(7);
                                String balance = cursor2.getString(8);
                                String description =cursor2.getString(9);
                                String time =cursor2.getString(10);
                                String picture =cursor2.getString(11);
                                String files =cursor2.getString(12);
                                String location =cursor2.getString(13);


                                // A row whose category is neither kind is written with balance
                                // "0.0" and leaves bal unchanged.
                                if((category.equals("Credit"))||(category.contains("C - ")))
                                {
                                    bal+=amt;
                                    newBalance=Double.toString(bal);
                                }
                                else if((category.equals("Debit"))||(category.contains("D - ")))
                                {
                                    bal-=amt;
                                    newBalance=Double.toString(bal);
                                }
                                // The new id and balance come first, then the row's current
                                // values, with its old id and old balance.
                                databaseHelper.updateinformationsdel(id3,name,date,month,year,category,amt11,mode,newBalance,description,time,picture,files,location,id,name,date,month,year,category,amt11,mode,balance,description,time,picture,files,location,sqLiteDatabase);
                            }
                        }
                        // Counts rows so the first one is recognised on the next pass.
                        count++;
                    }
                    while (cursor2.moveToNext());
                }
            }
            cursor2.close();
            sqLiteDatabase.close();
            databaseHelper.close();
        }
        catch(Exception e)
        {

        }

    }
    /**
     * Renumbers and rebalances every row after the first when the deleted row had id 0. Each row
     * gets its id minus one; the row that becomes id 0 starts from the opening balance held in the
     * first row, and each later row continues the total. Example: opening 1000, row 1 credit 200
     * becomes id 0 with 1200, and row 2 debit 300 becomes id 1 with 900. It relies on ascending id
     * order so the id 1 row sets total before later rows add to it.
     */
    public void updatebalie(String name)
    {
        try
        {
            databaseHelper = new CDdbHelpernew(this);
            // A writable handle, since every matching row is updated through it.
            sqLiteDatabaseWritable =databaseHelper.getWritableDatabase();
            Cursor c1 = databaseHelper.getListContents(name, sqLiteDatabaseWritable);
            if(c1.moveToFirst())
            {
                int count=0;
                Double openbal=0.0;
                Double total=0.0;

                do
                {
                    // The first row supplies the opening balance and is not rewritten.
                    if(count==0)
                    {
                        String op1 = c1.getString(8);
                        Double opfi = Double.parseDouble(op1);
                        openbal=opfi;
                    }
                    if(count!=0)
                    {
                        String update_id = c1.getString(0);
                        String date = c1.getString(2);
                        String month = c1.getString(3);
                        String year = c1.getString(4);
                        String category = c1.getString(5);
                        String amt = c1.getString(6);
                        double amoutn=Double.parseDouble(amt);
                        String mode = c1.getString(7);
                        String balance = c1.getString(8);
                        String description = c1.getString(9);
                        String time = c1.getString(10);
                        String picture = c1.getString(11);
                        String files = c1.getString(12);
                        String location = c1.getString(13);
                        int id=Integer.parseInt(update_id);

                        // y is the new id; for example id 3 becomes id 2.
                        int y=id-1;
                        String newId=Integer.toString(y);

                        // The row that becomes id 0 restarts the total from the opening balance
                        // rather than continuing it.
                        if(y==0)
                        {


                            if((category.equals("Credit"))||(category.contains("C - ")))
                            {
                                total=openbal+amoutn;
                                bal=Double.toString(total);


                                databaseHelper.updateinformationsdel(newId,name,date,month,year,category,amt,mode,bal,description,time,picture,files,location,update_id,name,date,month,year,category,amt,mode,balance,description,time,picture,files,location,sqLiteDatabaseWritable);
                            }
                            if((category.equals("Debit"))||(category.contains("D - ")))
                            {
                                total=openbal-amoutn;
                                bal=Double.toString(total);

                                databaseHelper.updateinformationsdel(newId,name,date,month,year,category,amt,mode,bal,description,time,picture,files,location,update_id,name,date,month,year,category,amt,mode,balance,description,time,picture,files,location,sqLiteDatabaseWritable);
                            }
                        }
                        // Later rows continue the total; a row with id 0 gives y of -1 and is left
                        // unchanged.
                        if(y>0)
                        {

                            if((category.equals("Credit"))||(category.contains("C - ")))
                            {
                                total+=amoutn;
                                bal=Double.toString(total);

                                databaseHelper.updateinformationsdel(newId,name,date,month,year,category,amt,mode,bal,description,time,picture,files,location,update_id,name,date,month,year,category,amt,mode,balance,description,time,picture,files,location,sqLiteDatabaseWritable);
                            }
                            if((category.equals("Debit"))||(category.contains("D - ")))
                            {
                                total-=amoutn;
                                bal=Double.toString(total);

                                databaseHelper.updateinformationsdel(newId,name,date,month,year,category,amt,mode,bal,description,time,picture,files,location,update_id,name,date,month,year,category,amt,mode,balance,description,time,picture,files,location,sqLiteDatabaseWritable);
                            }
                        }
                    }
                    count++;
                }
                while (c1.moveToNext());
                c1.close();
                sqLiteDatabaseWritable.close();
                databaseHelper.close();
            }
        }
        catch(Exception e)
        {

        }
    }
    /**
     * Rebuilds the month view after a delete. It clears the list first, then follows the filter:
     * with picked modes it runs the filtered carry-over and listing itself, and with none it calls
     * repeating. A month or year of "0" leaves the list empty.
     */
    public void repeating2(String month,String year)
    {
        entryAdapter.clear();
        entryAdapter.notifyDataSetChanged();

        // Empty slots decide between the filtered path here and repeating.
        int count2=0;
        for(int i=0;i<modeCount;i++) {

            if(array[i].equals("")) {
                count2++;
            }
        }


        if ((count2>=0)&&(count2<modeCount))
        {
            // The "0" placeholders mean no month is set, and nothing is listed.
            if((!month.equals("0"))&&(!year.equals("0")))
            {
                // y ends as the selected year; month is used by the same-year loop and the
                // listing.
                list_one.clear();
                int x=Integer.parseInt(year);
                int y = Integer.parseInt(month) - 1;

                if(y == 0)
                {
                    y = Integer.parseInt(year);
                }
                else
                {
                    y = Integer.parseInt(year);
                }

                // A separate helper for the carry-over, closed before the listing opens its own.
                CDdbHelpernew dbHelper11 = new CDdbHelpernew(getApplicationContext());
                SQLiteDatabase sqLiteDatabase11 = dbHelper11.getReadableDatabase();
                Cursor cursor11 = dbHelper11.getListContents(name, sqLiteDatabase11);
                Double op=0.0;
                int count1=0;

                // The first row gives the opening balance; rows with id "0" reset op to it.
                if(cursor11.moveToFirst())
                {
                    double f=0.0;
                    do
                    {
                        if(count1==0)
                        {
                            String opfirst = cursor11.getString(8);
                            f = Double.parseDouble(opfirst);
                        }

                        if(count1 != 0)
                        {
                            if(cursor11.getString(0).equals("0"))
                            {
                                String amount=cursor11.getString(6);
                                String category=cursor11.getString(5);

                                if((category.equals("Credit"))||(category.startsWith("C - ")))
                                {
                                    op=f;
                                }
                                if((category.equals("Debit"))||(category.startsWith("D - ")))
                                {
                                    op=f;
                                }
                            }

                            String rr = Integer.toString(y);
                            String entryYear = cursor11.getString(4);

                            if(!list_one.contains(entryYear))
                            {
                                list_one.add(entryYear);
                                // Earlier years sum all twelve months, limited to the picked
                                // modes.
                                if(Integer.parseInt(entryYear) < y)
                                {
                                    for(int m=1;m<=12;m++)
                                    {
                                        String monthString=Integer.toString(m);
                                        Cursor cursor33=dbHelper11.getMonthdetails_sorted(name,monthString,entryYear,sqLiteDatabase11);
                                        if(cursor33.moveToFirst())
                                        {
                                            do
                                            {
                                                String amt2=cursor33.getString(6);
                                                double amount2 = Double.parseDouble(amt2);
                                                DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                                                String amountText =formatter.format(amount2);

                                                String type2=cursor33.getString(5);
                                                double amounft = Double.parseDouble(amt2);
                                                type=cursor33.getString(7);
                                                // Only rows whose mode is in the filter move op.
                                                for(int i=0;i<modeCount;i++)
                                                {
                                                    if(!array[i].equals("") && type.equals(array[i]))
                                                    {
                                                        if((type2.equals("Credit"))||(type2.startsWith("C - ")))
                                                        {
                                                            op +=amounft;
                                                        }
                                                        if((type2.equals("Debit"))||(type2.startsWith("D - ")))
                                                        {
                                                            op -=amounft;
                                                        }
                                                    }
                                                }
                                            }
                                            while (cursor33.moveToNext());
                                        }
                                        cursor33.close();

                                    }
                                }
                                else if(Integer.parseInt(entryYear) == y)
                                {
                                    // The selected year counts only the months before the selected
                                    // one.
                                    for(int m=1;m<Integer.parseInt(month);m++)
                                    {
                                        String monthString=Integer.toString(m);
                                        Cursor cursor33=dbHelper11.getMonthdetails_sorted(name,monthString,entryYear,sqLiteDatabase11);
                                        if(cursor33.moveToFirst())
                                        {
                                            do
                                            {
                                                String amt2=cursor33.getString(6);
                                                double amount2 = Double.parseDouble(amt2);
                                                DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                                                String amountText =formatter.format(amount2);

                                                String type2=cursor33.getString(5);
                                                double amounft = Double.parseDouble(amt2);
                                                type=cursor33.getString(7);
                                                for(int i=0;i<modeCount;i++)
                                                {
                                                    if(!array[i].equals("") && type.equals(array[i]))
                                                    {
                                                        if((type2.equals("Credit"))||(type2.startsWith("C - ")))
                                                        {
                                                            op +=amounft;
                                                        }
                                                        if((type2.equals("Debit"))||(type2.startsWith("D - ")))
                                                        {
                                                            op -=amounft;
                                                        }
                                                    }
                                                }
                                            }
                                            while (cursor33.moveToNext());
                                        }
                                        cursor33.close();
                                    }
                                }
                            }
                        }
                        count1++;
                    }
                    while (cursor11.moveToNext());
                }

                else
                {
                    // No rows: the carry-over is zero.
                    op=0.0;
                }
                cursor11.close();
                sqLiteDatabase11.close();
                dbHelper11.close();


                // The listing uses the shared fields so textpassed3 can close them afterwards.
                databaseHelper = new CDdbHelpernew(this);
                sqLiteDatabase = databaseHelper.getReadableDatabase();


                // The selected month's rows, listed with the same mode check as the carry-over.
                Cursor cursor22 = databaseHelper.getMonthdetails_sorted(name,month,year,sqLiteDatabase);

                if (cursor22.moveToFirst()) {
                    int position = 0;

                    Double balance = 0.0;
                    do {
                        String id = Integer.toString(position);

                        String id1 = cursor22.getString(0);
                        String date1 = cursor22.getString(2);
                        String entryMonth = cursor22.getString(3);
                        String entryYear = cursor22.getString(4);
                        String amt = cursor22.getString(6);
                        double amount1 = Double.parseDouble(amt);

                        DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                        String amountText = formatter.format(amount1);
                        String des1 = cursor22.getString(9);
                        String modetype = cursor22.getString(7);
                        String type1 = cursor22.getString(5);

                        for (int i = 0; i < modeCount; i++) {
                            // Rows of other modes are neither listed nor counted in the balance.
                            if(!array[i].equals("") && modetype.equals(array[i])) {
                                double amount2 = Double.parseDouble(amt);

                                if ((type1.equals("Credit")) || (type1.contains("C - "))) {
                                    balance = op + amount2;
                                }
                                if ((type1.equals("Debit")) || (type1.contains("D - "))) {

                                    balance = op - amount2;
                                }
                                String mybal = formatter.format(balance);

                                newCDprovider newcdprovider = new newCDprovider(id, name, date1, entryMonth, entryYear, type1, amountText, mybal, modetype, des1, id1);
                                entryAdapter.add(newcdprovider);
                                position++;
                                op = balance;
                            }
                        }
                    }
                    while (cursor22.moveToNext());
                }
                // Reattached so the list shows the rebuilt rows.
                listView.setAdapter(entryAdapter);


                cursor22.close();
                sqLiteDatabase.close();
                databaseHelper.close();
            }
        }

        else if(count2==modeCount)
        {
            // Without a filter, repeating does the carry-over and listing with every row counted.
            if((!month.equals("0"))&&(!year.equals("0")))
            {
                repeating(month,year);
            }

        }
    }
    /**
     * Opens the edit form for the row whose view is passed in. It highlights the row, reads the
     * list id shown in textView40, finds the adapter item whose getId matches, looks up that row's
     * attachments and starts CDentry with the row's values, the filter, the month and the scroll
     * state, so the form has everything it needs to return here.
     */
    public void editie(View view)
    {
        try
        {
            RelativeLayout relativeLayout=(RelativeLayout) view.findViewById(R.id.relative1);
            // Marks the tapped row before the form opens.
            relativeLayout.setBackgroundColor(Color.parseColor("#fafad2"));

            TextView tt=(TextView)view.findViewById(R.id.textView3);
            TextView tt1=(TextView)view.findViewById(R.id.textView31);
            TextView tt2=(TextView)view.findViewById(R.id.textView37);
            TextView tt3=(TextView)view.findViewById(R.id.textView38);
            TextView tt4=(TextView)view.findViewById(R.id.textView40);
            TextView tt5=(TextView)view.findViewById(R.id.textView42);
            TextView tt6=(TextView)view.findViewById(R.id.textView43);
            TextView tt7=(TextView)view.findViewById(R.id.textView44);

            String datev=tt.getText().toString();
            String month=tt1.getText().toString();
            String year=tt2.getText().toString();
            String amt=tt3.getText().toString();
            // Only this value is used for matching; it is compared with each item's getId.
            String idv=tt4.getText().toString();
            String catv=tt5.getText().toString();
            String typev=tt6.getText().toString();
            String des=tt7.getText().toString();

            // The number of rows in the current view, passed to the form as "count1h".
            int rowCount = listView.getCount();
            Intent intent;
            for(int i=0;i<listView.getCount();i++)
            {
                newCDprovider entryProv = (newCDprovider) entryAdapter.getItem(i);

                String date1=entryProv.getDate();
                String month1=entryProv.getMonth();
                String year1=entryProv.getYear();
                String amt1=entryProv.getAmt();
                String name1=entryProv.getName();
                String cat1=entryProv.getCate();
                String type1=entryProv.getType();
                String des1=entryProv.getDes();
                String id1=entryProv.getNum();
                String id2=entryProv.getId();



                // The matching item supplies the values sent to the form, not the texts read from
                // the view.
                if(id2.equals(idv))
                {
                    intent = new Intent(this, CDentry.class);
                    intent.putExtra("jan0h", date1);
                    intent.putExtra("jan1h", month1);
                    intent.putExtra("janhh", year1);
                    intent.putExtra("jan2h", amt1);
                    intent.putExtra("jan3h", id1);

                    databaseHelper=new CDdbHelpernew(this);
                    sqLiteDatabase=databaseHelper.getWritableDatabase();
                    // Attachment columns 12 and 11 of the matching row; when the lookup finds no
                    // row, the form gets "No attachment" and an empty path.
                    Cursor cursorn=databaseHelper.getListContents1(id1,name,sqLiteDatabase);
                    if(cursorn.moveToFirst())
                    {

                        String files=cursorn.getString(12);
                        String picture=cursorn.getString(11);
                        intent.putExtra("path1", files);
                        intent.putExtra("realpath", picture);
                    }
                    else
                    {
                        intent.putExtra("path1", "No attachment");
                        intent.putExtra("realpath", "");
                    }

                    intent.putExtra("jan4h", cat1);
                    intent.putExtra("jan5h", type1);
                    intent.putExtra("jan7h", des1);
                    intent.putExtra("janjg",name);
                    // Saved so the list can come back to the same scroll position.
                    cdacn = listView.onSaveInstanceState();
                    intent.putExtra("cdacn",cdacn);

                    // "amara" marks a credit kind, and "tobin" every other category.
                    if((cat1.equals("Credit"))||(cat1.contains("C - ")))
                    {
                        intent.putExtra("valuef", "amara");
                    }
                    else
                    {
                        intent.putExtra("valuef", "tobin");
                    }

                    intent.putExtra("count1h",rowCount);
                    // The filter and the month travel along so the form can bring the user back to
                    // the same view.
                    intent.putExtra("cdarray1",array);
                    intent.putExtra("wemonth",selected_month);
                    intent.putExtra("weyear",selected_year);
                    startActivity(intent);

                    cursorn.close();
                    sqLiteDatabase.close();
                    databaseHelper.close();



                }
            }
        }
        catch(Exception e)
        {

        }

    }
    /**
     * Instead of the default back handling, starts MainActivity with the "yq" markers, the account
     * name and the totals that came with the intent.
     */
    @Override
    public void onBackPressed()
    {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("yq", "yq");
        intent.putExtra("yq1", 1);
        intent.putExtra("fragname",name);

        intent.putExtra("mycred",mycred);
        intent.putExtra("mydebb",mydebb);
        intent.putExtra("mybalop",mybalop);

        startActivity(intent);
    }

    /**
     * Adds this screen's menu items to the action bar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.cdmenu, menu);
        return super.onCreateOptionsMenu(menu);
    }
    /**
     * Each item opens a dialog or another screen; any id not listed, including the up arrow, goes
     * to onBackPressed. Every path returns true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        int id = item.getItemId();
        // Information dialog.
        if (id == R.id.info)
        {
            InfoDisplay fragmentName2=new InfoDisplay();
            fragmentName2.show(getSupportFragmentManager(), "Info");

        }
        else if(id == R.id.chartcd)
        {
            // Opens the chart for this account with the mode filter and the current scroll state.
            Intent intent = new Intent(getApplicationContext(), cdpiechart.class);
            intent.putExtra("cdpie", name);
            intent.putExtra("pie", "amara");
            intent.putExtra("cdarray",array);
            intent.putExtra("cdacn1",listView.onSaveInstanceState());
            startActivity(intent);
        }
        else if(id == R.id.filterdate)
        {
            // Date filter dialog; it answers through passcate.
            Filterdate_dialog de=new Filterdate_dialog();
            de.show(getSupportFragmentManager(),"filterdate");
        }
        else
            if(id == R.id.home1)
            {
                // Goes to MainActivity with the "yq" markers but without the account name or
                // totals.
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtra("yq", "yq");
                intent.putExtra("yq1", 1);
                startActivity(intent);
            }

            else if(id == R.id.filter)
            {
                // Empties the selection held by adapter_checkbox before a new mode dialog opens;
                // the dialog answers through passcheckbox.
                adapter_checkbox.selection.clear();
                Checkboxdialog1 fragmentName1=new Checkboxdialog1();
                fragmentName1.show(getSupportFragmentManager(),"checkbox");
            }
            else
                {
                    // Any other id, including the up arrow, behaves like the back button.
                    onBackPressed();
            }


        // True marks the item as handled.
        return true;
    }

    /**
     * Answer from the date filter dialog: opens CDFilter with the chosen date, month and year, the
     * account, the mode filter, the list's scroll state and the month being shown.
     */
    @Override
    public void passcate(String date, String dat, String dat2)
    {
        Intent fooIntent=new Intent(this,CDFilter.class);
        fooIntent.putExtra("filterdate", "filterdate");
        fooIntent.putExtra("janname",name);
        fooIntent.putExtra("jandate",date);
        fooIntent.putExtra("janmonth",dat);
        fooIntent.putExtra("janyear",dat2);

        fooIntent.putExtra("oi",10);
        // The current scroll state, so CDFilter can hand it back.
        fooIntent.putExtra("i2",listView.onSaveInstanceState());

        fooIntent.putExtra("datearray",array);

        // These are the month and year fields, which follow the spinner and the last build.
        fooIntent.putExtra("wemonth",month);
        fooIntent.putExtra("weyear",year);

        startActivity(fooIntent);


    }

    /**
     * Applies the modes picked in Checkboxdialog1. It reads the month from the spinner label,
     * stores the selection at the front of array1 and array, updates filterLabel and rebuilds
     * either the month view or domi. An empty selection means no filter. selected must not hold
     * more names than array1 has slots, since it is copied into it index by index.
     */
    @Override
    public void passcheckbox(ArrayList<String> selected)
    {
        String s= spinner.getSelectedItem().toString();

        // A month label: month and year are parsed back from it as in the spinner listener.
        if(!s.equals("All entries"))
        {
            if(s.contains("Jan"))
            {
                month="1";
            }
            else if(s.contains("Feb"))
            {
                month="2";
            }
            else if(s.contains("Mar"))
            {
                month="3";
            }
            else if(s.contains("Apr"))
            {
                month="4";
            }
            else if(s.contains("May"))
            {
                month="5";
            }
            else if(s.contains("June"))
            {
                month="6";
            }
            else if(s.contains("July"))
            {
                month="7";
            }
            else if(s.contains("Aug"))
            {
                month="8";
            }
            else if(s.contains("Sep"))
            {
                month="9";
            }
            else if(s.contains("Oct"))
            {
                month="10";
            }
            else if(s.contains("Nov"))
            {
                month="11";
            }
            else if(s.contains("Dec"))
            {
                month="12";
            }
            // Example: "Nov 2023" yields the year "2023".
            int firstspace = s.indexOf(" "); // index of first space
            String yearspace = s.substring(firstspace);
            String filteryearspace = yearspace.replaceAll(" ", "");
            year=filteryearspace;

            // Clears the previous filter; the loop runs over array1's length and writes array too,
            // so array must be at least that long.
            for(int i=0;i<array1.length;i++)
            {
                array1[i]="";
                array[i]="";
            }

            // Picked names go to the front, the order the label and filter loops expect.
            for(int i=0;i<selected.size();i++)
            {
                array1[i]=selected.get(i);
            }


            // array gets the same names, leaving its later slots empty.
            for(int i=0;i<selected.size();i++)
            {
                array[i]=array1[i];
            }

            // Nothing picked: the filter is dropped.
            if(selected.size()==0)
            {
                // From here array and array1 are the same array object, so a later write to one
                // shows in the other.
                array = array1;
                filterLabel.setText("All");

                // Without a filter the month is rebuilt through repeating.
                if((!month.equals("0"))&&(!year.equals("0")))
                {
                    repeating(month,year);
                }
                // This message differs from the one the spinner listener shows for an empty view.
                if(listView.getCount() == 0)
                {
                    emptyMessageView.setText("No entries found");
                }
                else
                {
                    emptyMessageView.setText("");
                }
            }
            else
            {
                // A month is selected and modes are picked: label, carry-over and listing are done
                // inline.
                if((!month.equals("0"))&&(!year.equals("0")))
                {
                    // Counts the picked names to size arrayw.
                    int yg=0;
                    for(int i=0;i<array1.length;i++)
                    {
                        if(!array1[i].equals(""))
                        {
                            yg++;
                        }
                    }
                    arrayw=new String[yg];
                    for(int i=0;i<array1.length;i++)
                    {
                        if(!array1[i].equals(""))
                        {
                            arrayw[i]=array1[i];
                        }
                    }
                    String eq=Arrays.toString(arrayw);
                    // Arrays.toString prints unfilled slots as "null"; removing that text keeps
                    // the label readable, so "[Cash, null]" would show as "[Cash, ]".
                    String eq1=eq.replaceAll("null","");
                    filterLabel.setText(eq1);

                    // Carry-over up to the selected month with the new filter, the same steps as
                    // in repeating2.
                    list_one.clear();
                    int x=Integer.parseInt(year);
                    int y = Integer.parseInt(month) - 1;

                    if(y == 0)
                    {
                        y = Integer.parseInt(year);
                    }
                    else
                    {
                        y = Integer.parseInt(year);
                    }

                    CDdbHelpernew dbHelper11 = new CDdbHelpernew(getApplicationContext());
                    SQLiteDatabase sqLiteDatabase11 = dbHelper11.getReadableDatabase();
                    Cursor cursor11 = dbHelper11.getListContents(name, sqLiteDatabase11);
                    Double op=0.0;
                    // count1 of zero marks the first row, whose balance column gives the opening
                    // balance.
                    int count1=0;

                    if(cursor11.moveToFirst())
                    {
                        double f=0.0;
                        do
                        {
                            if(count1==0)
                            {
                                String opfirst = cursor11.getString(8);
                                f = Double.parseDouble(opfirst);
                            }

                            if(count1 != 0)
                            {
                                // Rows with id "0" after the first set op to the opening balance.
                                if(cursor11.getString(0).equals("0"))
                                {
                                    String amount=cursor11.getString(6);
                                    String category=cursor11.getString(5);

                                    if((category.equals("Credit"))||(category.startsWith("C - ")))
                                    {
                                        op=f;
                                    }
                                    if((category.equals("Debit"))||(category.startsWith("D - ")))
                                    {
                                        op=f;
                                    }
                                }

                                String rr = Integer.toString(y);
                                String entryYear = cursor11.getString(4);

                                if(!list_one.contains(entryYear))
                                {
                                    list_one.add(entryYear);
                                    // Earlier years add all twelve months of entries in the picked
                                    // modes.
                                    if(Integer.parseInt(entryYear) < y)
                                    {
                                        for(int m=1;m<=12;m++)
                                        {
                                            String monthString=Integer.toString(m);
                                            Cursor cursor33=dbHelper11.getMonthdetails_sorted(name,monthString,entryYear,sqLiteDatabase11);
                                            if(cursor33.moveToFirst())
                                            {
                                                do
                                                {
                                                    String amt2=cursor33.getString(6);
                                                    double amount2 = Double.parseDouble(amt2);
                                                    DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                                                    String amountText =formatter.format(amount2);

                                                    String type2=cursor33.getString(5);
                                                    double amounft = Double.parseDouble(amt2);
                                                    type=cursor33.getString(7);
                                                    for(int i=0;i<modeCount;i++)
                                                    {
                                                        if(!array[i].equals("") && type.equals(array[i]))
                                                        {
                                                            if((type2.equals("Credit"))||(type2.startsWith("C - ")))
                                                            {
                                                                op +=amounft;
                                                            }
                                                            if((type2.equals("Debit"))||(type2.startsWith("D - ")))
                                                            {
                                                                op -=amounft;
                                                            }
                                                        }
                                                    }
                                                }
                                                while (cursor33.moveToNext());
                                            }
                                            cursor33.close();

                                        }
                                    }
                                    else if(Integer.parseInt(entryYear) == y)
                                    {
                                        // The selected year adds only the months before the
                                        // selected one.
                                        for(int m=1;m<Integer.parseInt(month);m++)
                                        {
                                            String monthString=Integer.toString(m);
                                            Cursor cursor33=dbHelper11.getMonthdetails_sorted(name,monthString,entryYear,sqLiteDatabase11);
                                            if(cursor33.moveToFirst())
                                            {
                                                do
                                                {
                                                    String amt2=cursor33.getString(6);
                                                    double amount2 = Double.parseDouble(amt2);
                                                    DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                                                    String amountText =formatter.format(amount2);

                                                    String type2=cursor33.getString(5);
                                                    double amounft = Double.parseDouble(amt2);
                                                    type=cursor33.getString(7);
                                                    for(int i=0;i<modeCount;i++)
                                                    {
                                                        if(!array[i].equals("") && type.equals(array[i]))
                                                        {
                                                            if((type2.equals("Credit"))||(type2.startsWith("C - ")))
                                                            {
                                                                op +=amounft;
                                                            }
                                                            if((type2.equals("Debit"))||(type2.startsWith("D - ")))
                                                            {
                                                                op -=amounft;
                                                            }
                                                        }
                                                    }
                                                }
                                                while (cursor33.moveToNext());
                                            }
                                            cursor33.close();
                                        }
                                    }
                                }
                            }
                            count1++;
                        }
                        while (cursor11.moveToNext());
                    }

                    else
                    {
                        op=0.0;
                    }
                    cursor11.close();
                    sqLiteDatabase11.close();
                    dbHelper11.close();

                    // Old rows go before the month is listed with the new filter.
                    entryAdapter.clear();
                    entryAdapter.notifyDataSetChanged();


                    databaseHelper = new CDdbHelpernew(this);
                    sqLiteDatabase = databaseHelper.getReadableDatabase();


                    // The month's rows, each checked against the new filter.
                    Cursor cursor22 = databaseHelper.getMonthdetails_sorted(name,month,year,sqLiteDatabase);

                    if (cursor22.moveToFirst()) {
                        int position = 0;

                        Double balance = 0.0;
                        do {
                            String id = Integer.toString(position);

                            String id1 = cursor22.getString(0);
                            String date1 = cursor22.getString(2);
                            String month = cursor22.getString(3);
                            String year = cursor22.getString(4);
                            String amt = cursor22.getString(6);
                            double amount1 = Double.parseDouble(amt);

                            DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                            String amountText = formatter.format(amount1);
                            String des1 = cursor22.getString(9);
                            String modetype = cursor22.getString(7);
                            String type1 = cursor22.getString(5);

                            for (int i = 0; i < modeCount; i++) {
                                if(!array[i].equals("") && modetype.equals(array[i])) {
                                    double amount2 = Double.parseDouble(amt);

                                    // Example: op 200, a credit of 75 shows 275, and a debit of 25
                                    // next shows 250.
                                    if ((type1.equals("Credit")) || (type1.contains("C - "))) {
                                        balance = op + amount2;
                                    }
                                    if ((type1.equals("Debit")) || (type1.contains("D - "))) {

                                        balance = op - amount2;
                                    }
                                    String mybal = formatter.format(balance);

                                    newCDprovider newcdprovider = new newCDprovider(id, name, date1, month, year, type1, amountText, mybal, modetype, des1, id1);
                                    entryAdapter.add(newcdprovider);
                                    position++;
                                    op = balance;
                                }
                            }
                        }
                        while (cursor22.moveToNext());
                    }
                    // Reattached so the list shows the rebuilt rows.
                    listView.setAdapter(entryAdapter);


                    cursor22.close();
                    sqLiteDatabase.close();
                    databaseHelper.close();

                    // Empty message for the filtered month view.
                    if(listView.getCount() == 0)
                    {
                        emptyMessageView.setText("No entries found");
                    }
                    else
                    {
                        emptyMessageView.setText("");
                    }
                }
            }
        }
        else
        {
            // The all-entries view: the same reset and copy of the selection, then domi.
            if(s.equals("All entries"))
            {
                for(int i=0;i<array1.length;i++)
                {
                    array1[i]="";
                    array[i]="";
                }

                for(int i=0;i<selected.size();i++)
                {
                    array1[i]=selected.get(i);
                }


                for(int i=0;i<selected.size();i++)
                {
                    array[i]=array1[i];
                }

                // Nothing picked: array becomes array1 and domi lists everything.
                if(selected.size()==0)
                {
                    // array and array1 are now one object, as in the month branch.
                    array = array1;
                    filterLabel.setText("All");
                    domi();
                    if(listView.getCount() == 0)
                    {
                        emptyMessageView.setText("No entries found");
                    }
                    else
                    {
                        emptyMessageView.setText("");
                    }
                }

                else
                {
                    // Picked modes: the label is built as in the month branch.
                    int yg=0;
                    for(int i=0;i<array1.length;i++)
                    {
                        if(!array1[i].equals(""))
                        {
                            yg++;
                        }
                    }
                    arrayw=new String[yg];
                    for(int i=0;i<array1.length;i++)
                    {
                        if(!array1[i].equals(""))
                        {
                            arrayw[i]=array1[i];
                        }
                    }
                    String eq=Arrays.toString(arrayw);
                    String eq1=eq.replaceAll("null","");
                    filterLabel.setText(eq1);

                    // domi reads the new array and lists only rows of the picked modes.
                    domi();

                    if(listView.getCount() == 0)
                    {
                        emptyMessageView.setText("No entries found");
                    }
                    else
                    {
                        emptyMessageView.setText("");
                    }
                }
            }
        }
    }


    /**
     * Required by dialog_paymentdetails1.OnPassingText; the passed text is not used.
     */
    @Override
    public void textpassed(String text) {

    }

    /**
     * Opens the payment details dialog for this account.
     */
    public void paymentdetails(View view)
    {
        dialog_paymentdetails1 de=new dialog_paymentdetails1();
        Bundle extra=new Bundle();
        extra.putString("do1","do1");
        extra.putString("jhname",name);
        // The dialog gets the label text, "All" or the list of picked modes, not the array itself.
        extra.putString("tvtext",filterLabel.getText().toString());
        de.setArguments(extra);

        de.show(getSupportFragmentManager(),"paymentdetails");

    }

    /**
     * Lists every entry of the account, year by year, and months 1 to 12 within each year. The
     * running balance starts at the opening balance, as in the month view. Years are taken in the
     * order the rows of getListContents_sorted first show them, and each year only once, through
     * list_one.
     * With a mode filter, only rows of the picked modes are listed and counted.
     */
    public void domi()
    {
        // Replaced by the first row's balance once the cursor has rows.
        Double balance = 0.0;

        // Empty slots decide between the filtered and the unfiltered listing.
        int count2 = 0;
        for (int i = 0; i < modeCount; i++) {
            if (array[i].equals("")) {
                count2++;
            }
        }

        // At least one mode is picked.
        if ((count2 >= 0) && (count2 < modeCount))
        {
            // list_one, the adapter and the balance all restart, so nothing from an earlier build
            // stays.
            list_one.clear();
            entryAdapter.clear();
            entryAdapter.notifyDataSetChanged();

            databaseHelper = new CDdbHelpernew(this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();


            // Only the years of these rows and the first row's balance are used; the rows
            // themselves are listed through the month queries below.
            Cursor cursor22 = databaseHelper.getListContents_sorted(name, sqLiteDatabase);

            if (cursor22.moveToFirst()) {
                // This local position1 shadows the field, so the long-pressed index is left
                // untouched.
                int position1 = 0;

                // The first row's balance column is the opening balance for the whole account.
                balance = Double.parseDouble(cursor22.getString(8));
                do
                {

                    // In a do-while, continue jumps to the moveToNext condition, so the cursor
                    // still advances past a year already listed.
                    String entryYear=cursor22.getString(4);
                    if(list_one.contains(entryYear))
                    {
                        continue;
                    }
                    else
                    {
                        list_one.add(entryYear);

                        // Twelve month queries per year list the rows month by month, in the order
                        // getMonthdetails_sorted returns them.
                        for(int m=1;m<=12;m++)
                        {
                            String monthString=Integer.toString(m);
                            Cursor cursor33=databaseHelper.getMonthdetails_sorted(name,monthString,entryYear,sqLiteDatabase);
                            if(cursor33.moveToFirst())
                            {
                                do
                                {
                                    String id = Integer.toString(position1);

                                    String id1 = cursor33.getString(0);
                                    String date1 = cursor33.getString(2);
                                    String month = cursor33.getString(3);
                                    String year = cursor33.getString(4);
                                    String amt = cursor33.getString(6);
                                    double amount1 = Double.parseDouble(amt);

                                    DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                                    String amountText = formatter.format(amount1);
                                    String des1 = cursor33.getString(9);
                                    String modetype = cursor33.getString(7);
                                    String type1 = cursor33.getString(5);

                                    // Rows of unpicked modes are neither listed nor counted in the
                                    // balance.
                                    for (int i = 0; i < modeCount; i++) {
                                        if(!array[i].equals("") && modetype.equals(array[i])) {
                                            double amount2 = Double.parseDouble(amt);

                                            // Example: opening 1000, a credit of 300 shows 1300,
                                            // and a debit of 100 next shows 1200.
                                            if ((type1.equals("Credit")) || (type1.contains("C - "))) {
                                                balance = balance + amount2;
                                            }
                                            if ((type1.equals("Debit")) || (type1.contains("D - "))) {

                                                balance = balance - amount2;
                                            }
                                            String mybal = formatter.format(balance);

                                            newCDprovider newcdprovider = new newCDprovider(id, name, date1, month, year, type1, amountText, mybal, modetype, des1, id1);
                                            entryAdapter.add(newcdprovider);
                                            position1++;
                                        }
                                    }
                                }
                                while (cursor33.moveToNext());
                            }
                            cursor33.close();
                        }
                    }
                }
                while (cursor22.moveToNext());
            }
            // Attached once after every year is listed.
            listView.setAdapter(entryAdapter);

            cursor22.close();
            sqLiteDatabase.close();
            databaseHelper.close();
        }

        else
        {
            // No mode is picked: every row is listed and counted.
            list_one.clear();
            entryAdapter.clear();
            entryAdapter.notifyDataSetChanged();
            Double balance2=0.0;


            databaseHelper = new CDdbHelpernew(this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();


            Cursor cursor3 = databaseHelper.getListContents_sorted(name, sqLiteDatabase);

            if (cursor3.moveToFirst()) {
                // The same opening balance from the first row starts the running total.
                balance2 = Double.parseDouble(cursor3.getString(8));
                int position = 0;

                do
                {

                    // Each year is listed once, the first time a row of it appears.
                    String entryYear=cursor3.getString(4);
                    if (list_one.contains(entryYear)) {
                        continue;
                    }
                    else
                    {
                        list_one.add(entryYear);

                        for(int m=1;m<=12;m++)
                        {
                            String monthString=Integer.toString(m);
                            Cursor cursor44=databaseHelper.getMonthdetails_sorted(name,monthString,entryYear,sqLiteDatabase);
                            if(cursor44.moveToFirst())
                            {
                                do
                                {
                                    String id1 = Integer.toString(position);

                                    String id21 = cursor44.getString(0);
                                    String date2 = cursor44.getString(2);
                                    String month1 = cursor44.getString(3);
                                    String year1 = cursor44.getString(4);
                                    String amt1 = cursor44.getString(6);
                                    double amount4 = Double.parseDouble(amt1);

                                    DecimalFormat formatter2 = new DecimalFormat("#,###,###.##");
                                    String dfgd1 = formatter2.format(amount4);
                                    String des2 = cursor44.getString(9);
                                    String modetype1 = cursor44.getString(7);
                                    String type2 = cursor44.getString(5);
                                    double amt22 = Double.parseDouble(amt1);

                                    // A row of any other category is listed with the balance
                                    // unchanged.
                                    if ((type2.equals("Credit")) || (type2.contains("C - ")))
                                    {
                                        balance2=balance2+amt22;
                                    }
                                    if ((type2.equals("Debit")) || (type2.contains("D - ")))
                                    {
                                        balance2=balance2-amt22;
                                    }

                                    String mybal2 = formatter2.format(balance2);

                                    // id1 is the position in the list and id21 the row's own id,
                                    // in the same order as the filtered branch.
                                    newCDprovider newcdprovider2 = new newCDprovider(id1, name, date2, month1, year1, type2, dfgd1, mybal2, modetype1, des2, id21);
                                    entryAdapter.add(newcdprovider2);
                                    position++;
                                }
                                while (cursor44.moveToNext());
                            }
                            cursor44.close();
                        }
                    }
                }
                while (cursor3.moveToNext());
            }
            // Attached once after every year is listed.
            listView.setAdapter(entryAdapter);

            cursor3.close();
            sqLiteDatabase.close();
            databaseHelper.close();
        }
    }
}
