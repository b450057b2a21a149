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
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists each income or expense description with its summed amount, optionally limited to the
 * categories picked in the checkbox dialog. selectedModes holds the picked names, padded with ""
 * up to paymentModeCount; a slot holding "" means nothing is picked there.
 */
public class IEFilterDes extends AppCompatActivity implements Checkboxdialog1.Oncheckbox1{

    Adapter_category adapter;
    Button incomeButton, expenseButton;
    int position1;
    Checkboxdialog checkboxdialog;
    /**
     * These 1000-slot arrays are replaced in onCreate with arrays sized to paymentModeCount.
     */
    String[] selectedModes = new String[1000], checkedNames = new String[1000];
    String[] nonEmptyNames = new String[1000];
    dbhelperienew databaseHelper,dbhelperiee;
    SQLiteDatabase sqLiteDatabase,sqLiteDatabasee,sqLiteDatabase1;
    TextView emptyMessageView, filterSummary;
    ListView listView;
    int typeCode, selectedType=1,filterMode=1,paymentModeCount=0,lastClicked = 1;
    Parcelable listState;
    String yearText,month,year;
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iefilter_des);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        emptyMessageView=(TextView)findViewById(R.id.bv);
        incomeButton =(Button)findViewById(R.id.inb1);
        expenseButton =(Button)findViewById(R.id.exb1);
        filterSummary=(TextView)findViewById(R.id.gf);


        // Counts the Paymentmode_db rows only to size the selection arrays; every later loop
        // bounded by paymentModeCount relies on this count.
        Paymentmode_db paymentmode_db = new Paymentmode_db(IEFilterDes.this);
        sqLiteDatabase = paymentmode_db.getReadableDatabase();
        Cursor cursor = paymentmode_db.getList(sqLiteDatabase);
        if (cursor.moveToFirst()) {
            do {
                paymentModeCount++;
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Every slot starts as "", which getDesAmount reads as no filter ("All").
        checkedNames = new String[paymentModeCount];
        selectedModes= new String[paymentModeCount];
        for (int i=0;i<checkedNames.length;i++)
        {
            checkedNames[i]="";
            selectedModes[i]="";
        }

        try {
            Bundle bundle1 = getIntent().getExtras();
            String aa = bundle1.getString("emf");
            if (aa != null) {
                // The selection passed in replaces the local array. The loops below read it up to
                // paymentModeCount, so it must have at least that many entries.
                selectedModes = bundle1.getStringArray("desju");
                int count = 0;
                for (int i = 0; i < selectedModes.length; i++) {
                    if (!selectedModes[i].equals("")) {
                        count++;
                    }
                }
                nonEmptyNames = new String[count];
                for (int i = 0; i < selectedModes.length; i++) {
                    if (!selectedModes[i].equals("")) {
                        nonEmptyNames[i] = selectedModes[i];
                    }
                }
                // For example, two names give "[Food, Rent]".
                String nonEmptyModes = Arrays.toString(nonEmptyNames);
                count = 0;
                for (int i = 0; i < paymentModeCount; i++) {
                    if (selectedModes[i].equals("")) {
                        count++;
                    }
                }
                // If some slots are non-empty, the picked names are shown. If every slot is "",
                // the summary is "All".
                if (count >= 0 && count < paymentModeCount) {
                    filterSummary.setText(nonEmptyModes);
                } else if (count == paymentModeCount) {
                    filterSummary.setText("All");
                }
            } else {
                for (int i = 0; i < paymentModeCount; i++) {
                    selectedModes[i] = "";
                }
                filterSummary.setText("All");
            }
        }catch (Exception e){}
        //Create listview and adapter
        try{
            listView = (ListView) findViewById(R.id.listview2);
            adapter = new Adapter_category(IEFilterDes.this, R.layout.adapter_category);
            listView.setAdapter(adapter);

            listView.setLongClickable(true);

            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> arg0, View v, int p,
                                               long arg3) {

                    // Returning false leaves the long press unconsumed.
                    position1 = p;

                    return false;
                }
            });

        }catch (Exception e){}


        //Get Intent from previous activity
        try{
            Bundle bundle= getIntent().getExtras();
            String value=bundle.getString("emf");
            if(value != null){
                // "gee" carries the type code. function_one builds a list only for 61 or 101.
                typeCode=bundle.getInt("gee");
                filterMode=1;
                function_one(typeCode,selectedModes);
                // Restored after function_one has refilled the adapter, so the saved state applies
                // to the rebuilt rows.
                listView.onRestoreInstanceState(bundle.getParcelable("kirusave1"));

            }
        }catch(Exception e){}




        //To check if the listview is empty or not
        try{
            //Show a message if the list is empty
            if(listView.getCount()==0)
                emptyMessageView.setText("No Description");
            else
                emptyMessageView.setText("");
        }catch(Exception e){

        }


        incomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //TODO functions for income button
                incomeButton.setBackgroundColor(Color.parseColor("#6cbb3c"));
                expenseButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
                lastClicked = 1;
                // Kept so passcheckbox rebuilds the income list through function_one.
                typeCode=61;
                adapter.clear();
                adapter.notifyDataSetChanged();

                selectedType=1;

                if (databaseHelper == null)
                    databaseHelper = new dbhelperienew(getApplicationContext());
                //Getting read access of the database
                sqLiteDatabase = databaseHelper.getReadableDatabase();

                if(filterMode==1)
                {
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                    if (databaseHelper == null)
                        databaseHelper = new dbhelperienew(getApplicationContext());
                    //Getting read access of the database
                    sqLiteDatabase = databaseHelper.getReadableDatabase();
                    Cursor cursor=databaseHelper.getDesdetails("Income", sqLiteDatabase);
                    // Starting at " " makes the first description differ unless it is a single
                    // space. This check only skips a repeat of the previous row; the adapter scan
                    // below catches repeats that are not adjacent.
                    String prevDescription = " ";
                    if(cursor.moveToFirst())
                    {
                        do {
                            int count =0;
                            // Column 9 of the getDesdetails row is the description.
                            String description = cursor.getString(9);
                            if (!description.equals(prevDescription)) {
                                for (int i = 0; i < listView.getCount(); i++) {
                                    try {
                                        // A null item throws here and is ignored, so it simply
                                        // doesn't count as a match.
                                        String s = ((Provider_category) adapter.getItem(i)).getMyname();
                                        if (s.equals(description)) {
                                            count++;
                                        }
                                    } catch (NullPointerException e) {
                                    }
                                }
                                if (count == 0) {
                                    getDesAmount("Income", description, selectedModes);
                                }
                            }
                            prevDescription = description;
                        }while(cursor.moveToNext());
                    }
                    cursor.close();
                }
                try{
                    //Show a message if the list is empty
                    if(listView.getCount()==0)
                        emptyMessageView.setText("No Description");
                    else
                        emptyMessageView.setText("");
                }catch(Exception e){}
            }
        });
        expenseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //TODO description listview for expense
                incomeButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
                expenseButton.setBackgroundColor(Color.parseColor("#f88017"));
                lastClicked = 2;
                // Kept so passcheckbox rebuilds the expense list through function_one.
                typeCode=101;
                adapter.clear();
                adapter.notifyDataSetChanged();

                selectedType=2;

                if (databaseHelper == null)
                    databaseHelper = new dbhelperienew(getApplicationContext());
                //Getting read access of the database
                sqLiteDatabase = databaseHelper.getReadableDatabase();

                if(filterMode==1)
                {
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                    if (databaseHelper == null)
                        databaseHelper = new dbhelperienew(getApplicationContext());
                    //Getting read access of the database
                    sqLiteDatabase = databaseHelper.getReadableDatabase();
                    Cursor cursor=databaseHelper.getDesdetails("Expense", sqLiteDatabase);
                    String prevDescription = " ";
                    if(cursor.moveToFirst())
                    {
                        do {
                            int count =0;
                            String description = cursor.getString(9);
                            if (!description.equals(prevDescription)) {
                                for (int i = 0; i < listView.getCount(); i++) {
                                    try {
                                        String s = ((Provider_category) adapter.getItem(i)).getMyname();
                                        if (s.equals(description)) {
                                            count++;
                                        }
                                    } catch (NullPointerException e) {
                                    }
                                }
                                if (count == 0) {
                                    getDesAmount("Expense", description, selectedModes);
                                }
                            }
                            prevDescription = description;
                        }while(cursor.moveToNext());
                    }
                    cursor.close();
                }
                try{
                    //Show a message if the list is empty
                    if(listView.getCount()==0)
                        emptyMessageView.setText("No Description");
                    else
                        emptyMessageView.setText("");
                }catch(Exception e){}
            }
        });

        try{
            //Show a message if the list is empty
            if(listView.getCount()==0)
                emptyMessageView.setText("No Description");
            else
                emptyMessageView.setText("");
        }catch(Exception e){}
        }

    //Adds a description with its total amount (for the selected categories) to the list
    public void getDesAmount(String item, String description, String[] modes) {
        // Counts the unpicked slots to choose the mode. Fewer than paymentModeCount means only rows
        // whose category (column 7) equals a picked name are summed. All of them means every row
        // is summed. With paymentModeCount 0 both counts are 0, so the second branch sums everything.
        int count = 0;
        for (int i = 0; i < paymentModeCount; i++) {
            if (modes[i].equals("")) {
                count++;
            }
        }
        double sum = 0.0;
        if (count >= 0 && count < paymentModeCount) {
            if (databaseHelper == null)
                databaseHelper = new dbhelperienew(getApplicationContext());
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            Cursor cursor = databaseHelper.igetDesdetails(item, description, sqLiteDatabase);
            if (cursor.moveToFirst()) {
                do {
                    // Column 6 is parsed with Double.parseDouble. Non-numeric text throws
                    // NumberFormatException, which is not caught here.
                    String actualItemAmount = cursor.getString(6);
                    String mode = cursor.getString(7);
                    if (item.equals("Income")) {
                        // A row is added once for each filled slot equal to its category, so a name
                        // picked twice adds the amount twice.
                        for (int i = 0; i < paymentModeCount; i++) {
                            if (!modes[i].equals("") && mode.equals(modes[i])) {
                                double actualIncome = Double.parseDouble(actualItemAmount);
                                sum = sum + actualIncome;
                            }
                        }
                    }
                    if (item.equals("Expense")) {
                        for (int i = 0; i < paymentModeCount; i++) {
                            if (!modes[i].equals("") && mode.equals(modes[i])) {
                                double actualExpense = Double.parseDouble(actualItemAmount);
                                sum = sum + actualExpense;
                            }
                        }
                    }
                } while (cursor.moveToNext());
            }
            else
                sum = 0.0;
            cursor.close();
            //getting the format for thousand separator
            DecimalFormat formatter = new DecimalFormat("#,###,###.##");
            String summ = formatter.format(sum);
            // The description is added even when no row matched the picked categories; it then
            // shows "0".
            Provider_category provider = new Provider_category(description, summ);
            adapter.add(provider);
            // The adapter is set again after every add.
            listView.setAdapter(adapter);

        } else if (count == paymentModeCount) {
            if (databaseHelper == null)
                databaseHelper = new dbhelperienew(getApplicationContext());
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            Cursor cursor = databaseHelper.igetDesdetails(item, description, sqLiteDatabase);
            if (cursor.moveToFirst()) {
                do {
                    String actualItemAmount = cursor.getString(6);
                    if (item.equals("Income")) {
                        double actualIncome = Double.parseDouble(actualItemAmount);
                        sum = sum + actualIncome;
                    }
                    if (item.equals("Expense")) {
                        double actualExpense = Double.parseDouble(actualItemAmount);
                        sum = sum + actualExpense;
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
            //getting the format for thousand separator
            DecimalFormat formatter = new DecimalFormat("#,###,###.##");
            String summ = formatter.format(sum);
            Provider_category provider = new Provider_category(description, summ);
            adapter.add(provider);
            listView.setAdapter(adapter);

        }
    }
    /**
     * Rebuilds the list for id 61 (income) or 101 (expense), filtered by modes. Any other id
     * only refreshes the empty message. Unlike the button handlers, it does not check filterMode.
     */
    public void function_one(int id, String[] modes)
    {
        String prevDescription=" ";
        int count;
        if(id==61)
        {
            incomeButton.setBackgroundColor(Color.parseColor("#6cbb3c"));
           expenseButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
            adapter.clear();
            adapter.notifyDataSetChanged();
            //set the selected item type to income
            selectedType=1;
            if (databaseHelper == null)
                databaseHelper = new dbhelperienew(getApplicationContext());
            //Getting read access of the database
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            Cursor cursor=databaseHelper.getDesdetails("Income", sqLiteDatabase);
            if(cursor.moveToFirst())
            {
                do
                {
                    //to make the category name not repeated in view we compare the name obtained
                    //with the comparator name in that particular loop
                    count=0;
                    String description = cursor.getString(9);
                    if (!description.equals(prevDescription)) {

                        // Skips a description already in the adapter, so each description appears
                        // once with its total.
                        for (int i = 0; i < listView.getCount(); i++) {
                            try {
                                String s = ((Provider_category) adapter.getItem(i)).getMyname();
                                if (s.equals(description)) {
                                    count++;
                                }
                            } catch (NullPointerException no) {
                            }

                        }
                        if (count== 0) {
                            getDesAmount("Income", description, modes);
                        }
                    }
                    prevDescription = description;
                }while(cursor.moveToNext());
            }
            cursor.close();
        }
        else if(id==101)
        {
            incomeButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
            expenseButton.setBackgroundColor(Color.parseColor("#f88017"));
            adapter.clear();
            adapter.notifyDataSetChanged();
            //set the selected item type to expense
            selectedType=2;
            if (databaseHelper == null)
                databaseHelper = new dbhelperienew(getApplicationContext());
            //Getting read access of the database
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            Cursor cursor=databaseHelper.getDesdetails("Expense", sqLiteDatabase);
            if(cursor.moveToFirst())
            {
                do {
                    //to make the category name not repeated in view we compare the name obtained
                    //with the comparator name in that particular loop
                    count=0;
                    String description = cursor.getString(9);
                    if (!description.equals(prevDescription)) {

                        for (int i = 0; i < listView.getCount(); i++) {
                            try {
                                String s = ((Provider_category) adapter.getItem(i)).getMyname();
                                if (s.equals(description)) {
                                    count++;
                                }
                            } catch (NullPointerException no) {
                            }

                        }
                        if (count== 0) {
                            getDesAmount("Expense", description, modes);
                        }
                    }
                    prevDescription = description;
                }while(cursor.moveToNext());
            }
            cursor.close();
        }
        try {
            //Show a message if the list is empty
            if(listView.getCount()==0)
                emptyMessageView.setText("No Description");
            else
                emptyMessageView.setText("");
        }catch(Exception e){ }
    }

    //Function for creating the custom menu
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.one2,menu);
        return super.onCreateOptionsMenu(menu);
    }
    //Function to implement action when item is selected
    public boolean onOptionsItemSelected(MenuItem item){
        int id=item.getItemId();
        //Find the item selected
        if(id==R.id.home1){
            Intent i=new Intent(IEFilterDes.this,MainActivity.class);
            startActivity(i);
        }
       else if(id==R.id.filter){
            adapter_checkbox.selection.clear();
            new Checkboxdialog1().show(getSupportFragmentManager(),"checkbox");


        }
        else{
            // Any other item goes through onBackPressed, including the up arrow enabled in
            // onCreate.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
   //Function to enable the back option to go to previous activity
    public void onBackPressed(){
        // Starts NewIEReports instead of finishing, and super is not called, so this activity
        // stays on the back stack.
        Intent i=new Intent(IEFilterDes.this,NewIEReports.class);
        startActivity(i);
    }


    /**
     * Opens Filter_Des for the tapped row. It passes the description name, the type, the list
     * scroll state and the current selection. Income and expense use different extra keys; both
     * share "kirusave" and "desju1". A view without the expected children throws
     * NullPointerException, which is ignored, so nothing opens.
     */
    public void openingg(View view) {
        try {
            // Highlights the tapped row before leaving.
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.listtext);
            relativeLayout.setBackgroundColor(Color.parseColor("#fafad2"));
            TextView nameHolder = (TextView) view.findViewById(R.id.catname);
            String name = nameHolder.getText().toString();
            Intent intent1 = new Intent(IEFilterDes.this, Filter_Des.class);
            Parcelable listViewState = listView.onSaveInstanceState();
            //opening inner listview from income
            if (selectedType == 1) {
                if (filterMode == 1) {
                    intent1.putExtra("desa1", "filterexp");
                    intent1.putExtra("ip1", "Income");
                    intent1.putExtra("desname1", name);
                    intent1.putExtra("sasi1", 91);
                    intent1.putExtra("kirusave", listViewState);
                    intent1.putExtra("desju1",selectedModes);
                }
            } else {
                //opening inner listview from expense

                if (filterMode == 1) {
                    intent1.putExtra("idesa1", "filterexp");
                    intent1.putExtra("iip1", "Expense");
                    intent1.putExtra("idesname1", name);
                    intent1.putExtra("isasi1", 94);
                    intent1.putExtra("kirusave", listViewState);
                    intent1.putExtra("desju1",selectedModes);

                }
            }
            startActivity(intent1);
        }catch (NullPointerException e){}

    }


//gets items selected in dialog box
    @Override
    public void passcheckbox(ArrayList<String> checkedModes) {
        // Clears every slot first, so names from an earlier choice do not remain.
        for(int i=0;i<checkedNames.length;i++)
        {
            checkedNames[i]="";
            selectedModes[i]="";
        }
        // The dialog must return at most paymentModeCount names, or the copy runs past the arrays.
        for(int i=0;i<checkedModes.size();++i)
            checkedNames[i] = checkedModes.get(i);
        // selectedModes is kept in step because openingg passes it on to Filter_Des.
        for(int i=0;i<checkedModes.size();++i)
            selectedModes[i] = checkedNames[i];


            int count=0;
            for (int i=0;i<checkedNames.length;i++)
            {
                if(!checkedNames[i].equals(""))
                {
                    count++;
                }
            }
            // The names were copied into the leading slots, so the non-empty ones are exactly
            // indices 0 to count-1 and fit this array.
            nonEmptyNames = new String[count];
            for(int i=0;i<checkedNames.length;i++) {
                if(!checkedNames[i].equals(""))
                {
                    nonEmptyNames[i] =checkedNames[i];
                }
            }
            String nonEmptyModes = Arrays.toString(nonEmptyNames);
            // Removes the literal text "null" anywhere in the summary, including inside a category
            // name.
            String summary=nonEmptyModes.replaceAll("null","");
            // An empty choice shows "All", which matches getDesAmount summing every row when all
            // slots are "".
            if(checkedModes.size()!=0)
                filterSummary.setText(summary);
            else
                filterSummary.setText("All");

        // typeCode, not lastClicked, decides between income and expense; both branches pass the
        // same arguments.
        if (lastClicked == 1 ) {
            function_one(typeCode, checkedNames);
        }

         else {
            function_one(typeCode, checkedNames);
        }
    }
}
