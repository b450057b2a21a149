/*
 * Shows one row per income or expense category with the total amount of its entries, optionally
 * limited to a chosen set of payment modes. onCreate counts the payment mode rows to size the
 * selection arrays, reads an optional earlier selection and scroll state from the intent, and
 * loads the category names of both types. The income and expense buttons, function_one and the
 * filter dialog callback passcheckbox each clear the adapter and refill it from the database. The
 * selection in array, the type codes in selectionCode and sa, and the shared database fields link
 * these steps. openingg forwards the tapped category and the selection to Filter_category.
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
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements Checkboxdialog1.Oncheckbox1 so that the filter dialog started from the menu can hand
 * the chosen modes to passcheckbox.
 */
public class Category_list extends AppCompatActivity implements Checkboxdialog1.Oncheckbox1 {
ListView listView;
    Adapter_category ad;
    TextView tv,t2;
    Button b1,b2;
    Checkboxdialog checkboxdialog;
    String month,year;
    /**
     * df gates the total loops in both button handlers and the extras in openingg, which act only
     * when it is 1. sa records the type last drawn, 1 for income and 2 for expense, and openingg
     * picks its extras from it.
     */
    int df=1,sa=1;
    String yy;
    dbhelperienew databaseHelper;
    /**
     * clicked is set to 1 by the income button and 2 by the expense button.
     */
    int clicked=1;
    dbhelperienew dbhelperiee;
    SQLiteDatabase sqLiteDatabase1;
    Parcelable p1;
    int position1;
    /**
     * array is the current payment mode selection that totals are filtered by and that openingg
     * forwards. onCreate replaces this 1000-slot array before any read.
     */
    String[] array= new String[1000];
    /**
     * array1 receives the dialog's choice in passcheckbox before it is copied into array.
     */
    String[] array1= new String[1000];
    /**
     * arrayw only builds the selection label shown in t2.
     */
    String[] arrayw= new String[1000];
   SQLiteDatabase sqLiteDatabase;
    SQLiteDatabase sqLiteDatabasee;
    List<String> incomelist = new ArrayList<String>();
    List<String> expenselist = new ArrayList<String>();

 /**
  * selectionCode is 55 after an income draw and 12 after an expense draw. It stays 0 until a
  * button is pressed or the intent supplies "nub".
  */
 int selectionCode;
    /**
     * Stays 0 when the payment mode table is empty. Each filter check then finds j equal to 0 and
     * takes the all-rows branch.
     */
    int paymentModeCount=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_list);
     getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tv=(TextView)findViewById(R.id.bv);
        b1=(Button)findViewById(R.id.inb1);
        b2=(Button)findViewById(R.id.exb1);
        t2=(TextView)findViewById(R.id.gf);
        // paymentModeCount ends up as the number of payment mode rows. It sets the size of every selection array
        // below.
        Paymentmode_db paymentmode_db=new Paymentmode_db(Category_list.this);
        SQLiteDatabase paymentmode_read = paymentmode_db.getReadableDatabase();
        Cursor cursor_category_det = paymentmode_db.getList(paymentmode_read);
        if (cursor_category_det.moveToFirst()){
            do {
                paymentModeCount++;
            }while (cursor_category_det.moveToNext());
        }
        cursor_category_det.close();
        paymentmode_read.close();
        paymentmode_db.close();

        // The arrays are resized to the payment mode count and filled with "" because every later
        // loop calls equals("") on slots 0 to paymentModeCount-1. A null slot there would throw.
        array1= new String[paymentModeCount];
        array= new String[paymentModeCount];
        for (int i=0;i<array1.length;i++)
        {
            array1[i]="";
            array[i]="";

        }
        try {
            // Without extras getExtras returns null and the next call throws. The catch then
            // leaves array all empty and t2 showing its layout text.
            Bundle bundle = getIntent().getExtras();
            if (bundle.getString("mat") != null) {
                // The array passed in "are" replaces the local one. It must hold at least paymentModeCount
                // non-null entries, because the loops below and in the button handlers index it up
                // to paymentModeCount.
                array = bundle.getStringArray("are");

                // Counts the selected slots, which sets the length of arrayw.
                int count = 0;
                for (int i = 0; i < array.length; i++) {

                    if (!array[i].equals(""))
                        count++;
                }

                arrayw = new String[count];


                // arrayw is written at the same index i as array but has only count slots, so the
                // non-empty entries must sit at the front of array.
                for (int i = 0; i < array.length; i++) {
                    if (!array[i].equals(""))
                        arrayw[i] = array[i];
                }


                // With two selected modes A and B this gives "[A, B]", which becomes the label
                // when at least one slot is selected.
                String selectionText = Arrays.toString(arrayw);
                int i;
                int j = 0;
                // The selection has one slot per payment mode row, and an empty string marks an
                // unselected slot. If j equals paymentModeCount, nothing is selected, so the label reads "All"
                // and the totals include every row.
                for (i = 0; i < paymentModeCount; i++) {

                    if (array[i].equals(""))
                        j++;

                }
                if (j >= 0 && j < paymentModeCount) {
                    t2.setText(selectionText);

                } else if (j == paymentModeCount) {
                    t2.setText("All");

                }
            } else {
                // With no "mat" extra the selection is cleared, so the first draw sums every row.
                for(int ui=0;ui<paymentModeCount;ui++)
                {
                    array[ui]="";
                }
                t2.setText("All");
            }
        }
        catch (Exception e)
        {

        }
        try {
            listView = (ListView) findViewById(R.id.listview2);
            ad = new Adapter_category(this, R.layout.adapter_category);
            listView.setAdapter(ad);
            listView.setLongClickable(true);
            // The long-pressed row index is kept in position1. Returning false leaves the event
            // unconsumed.
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    position1 = position;
                    return false;
                }
            });
        }
        catch(Exception e)
        {

        }

        try {


            // Loads the category names of both types once; column 0 of each cursor is the name.
            // Blank names are skipped so they never get a row.
            Category_db c = new Category_db(getApplicationContext());
            SQLiteDatabase db6 = c.getReadableDatabase();
            Cursor listin1 = c.igetListContents(db6);
            if(listin1.moveToFirst())
            {

                do{

                    String listcat=listin1.getString(0);

                    if(!listcat.equals(""))
                    incomelist.add(listcat);

                }while (listin1.moveToNext());

            }
            Cursor listex1 = c.egetListContents(db6);

            if(listex1.moveToFirst())
            {

               do{

                   String listcat=listex1.getString(0);
                   if(!listcat.equals(""))
                   expenselist.add(listcat);
                }while (listex1.moveToNext());
            }
            listin1.close();
            listex1.close();
            db6.close();
            c.close();



        }
        catch (Exception e)
        {

        }



        // This runs after the category lists are filled because function_one walks incomelist and
        // expenselist. Run earlier, it would draw an empty list.
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle.getString("mat") != null) {
               // "nub" picks the type to redraw. The saved "savee" state is applied after the
               // redraw so the scroll position refers to the rebuilt rows.
               selectionCode=bundle.getInt("nub");
                df=1;
                function_one(selectionCode,array);
                listView.onRestoreInstanceState(bundle.getParcelable("savee"));
            }
        }
        catch (Exception e)
        {

        }






        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
// Marks income as the active type by colouring b1 and greying b2.
b1.setBackgroundColor(Color.parseColor("#6cbb3c"));
                b2.setBackgroundColor(Color.parseColor("#bcc6cc"));

                clicked=1;
                int i;
                int j = 0;
                // selectionCode records the active type, so that a later filter change can redraw the same
                // list through function_one.
                selectionCode=55;

                // Counts the empty slots. Fewer than paymentModeCount means a filter is active;
                // equal means no filter.
                for (i=0;i<paymentModeCount;i++) {

                    if(array[i].equals(""))
                        j++;

                }



                if(j>=0&&j<paymentModeCount)
                {
                    // The adapter is emptied before the rebuild so each press replaces the rows
                    // instead of appending to them.
                    ad.clear();
                    ad.notifyDataSetChanged();
                    sa=1;

                    // A fresh helper and readable database are opened for each press and closed
                    // after the loop. They overwrite the shared fields databaseHelper and
                    // sqLiteDatabase.
                    databaseHelper = new dbhelperienew(getApplicationContext());
                    sqLiteDatabase = databaseHelper.getReadableDatabase();

                    // Walks incomelist from its last entry to its first. With three categories,
                    // h=0 reads index 2, so the rows appear in the order 2, 1, 0.
                    for (int h = 0; h < incomelist.size(); h++) {
                        if (df == 1) {

                            // Column 6 is read as the amount and column 7 as the payment mode, so
                            // the query behind getCatedetails2 must keep that column order.
                            Cursor c= databaseHelper.getCatedetails2("Income",incomelist.get(incomelist.size()-h-1),sqLiteDatabase);
                            // sp stays "0.00" when a category has no rows or none match the
                            // selection, so every category still gets a row.
                            String sp="0.00";


                            if (c.moveToFirst())
                            {
                                double sum=0;
                                do {

                                    String amount = c.getString(6);
                                    String mode = c.getString(7);
                                    for(int i1=0;i1<paymentModeCount;i1++){

                                        // A row is added only when its mode equals a non-empty
                                        // slot of array. Rows with any other mode add nothing.
                                        if (!array[i1].equals("") && mode.equals(array[i1])) {
                                            DecimalFormat formatter = new DecimalFormat("#,###,###.##");

                                            // Amounts "1200.5" and "300" give a sum of 1500.5,
                                            // which the pattern formats as "1,500.5". A sum of
                                            // 1234567.891 becomes "1,234,567.89". A non-numeric
                                            // amount makes parseDouble throw
                                            // NumberFormatException, and this handler does not
                                            // catch it.
                                            sum=sum+Double.parseDouble(amount);
                                            sp = formatter.format(sum);

                                        }
                                    }


                                }while (c.moveToNext());}
                            c.close();


                            // Each row pairs the category name with its formatted total.
                            Provider_category provider_category = new Provider_category(incomelist.get(incomelist.size()-h-1), sp);
                            ad.add(provider_category);
                            listView.setAdapter(ad);

                            sp="0.00";
                        }
                    }


                    sqLiteDatabase.close();
                    databaseHelper.close();


                }
                else if(j==paymentModeCount){

                    // No filter: the same reverse walk, but every row of the category is summed
                    // whatever its mode.
                    ad.clear();
                    ad.notifyDataSetChanged();
                    sa=1;





                    databaseHelper = new dbhelperienew(getApplicationContext());
                    sqLiteDatabase = databaseHelper.getReadableDatabase();

                    for (int h = 0; h < incomelist.size(); h++) {
                        if (df == 1) {

                            Cursor c= databaseHelper.getCatedetails2("Income",incomelist.get(incomelist.size()-h-1),sqLiteDatabase);
                            String sp="0.00";


                            if (c.moveToFirst())
                            {
                                double sum=0;
                                do {

                                    String amount = c.getString(6);

                                    DecimalFormat formatter = new DecimalFormat("#,###,###.##");

                                    sum=sum+Double.parseDouble(amount);
                                    sp = formatter.format(sum);




                                }while (c.moveToNext());}
                            c.close();


                            Provider_category provider_category = new Provider_category(incomelist.get(incomelist.size()-h-1), sp);
                            ad.add(provider_category);
                            listView.setAdapter(ad);

                            sp="0.00";
                        }
                    }



                    sqLiteDatabase.close();
                    databaseHelper.close();




                }


            }
        });


        // Mirrors the income handler for expense categories, with the orange highlight, sa set to
        // 2 and selectionCode set to 12.
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                b1.setBackgroundColor(Color.parseColor("#bcc6cc"));
                b2.setBackgroundColor(Color.parseColor("#f88017"));
                clicked=2;
                selectionCode=12;

                int i;
                int j = 0;
                for (i=0;i<paymentModeCount;i++) {

                    if(array[i].equals(""))
                        j++;

                }


                if(j>=0&&j<paymentModeCount)
                {
                    ad.clear();
                    ad.notifyDataSetChanged();
                    sa=2;
                    databaseHelper = new dbhelperienew(getApplicationContext());
                    sqLiteDatabase = databaseHelper.getReadableDatabase();
                    for (int h = 0; h < expenselist.size(); h++) {
                        if (df == 1) {


                            // Uses the same column layout as the income query: amount in 6 and
                            // mode in 7.
                            Cursor c= databaseHelper.getCatedetails2("Expense",expenselist.get(expenselist.size()-h-1),sqLiteDatabase);
                            String sp="0.00";


                            if (c.moveToFirst())
                            {
                                double sum=0;
                                do {

                                    String amount = c.getString(6);
                                    String mode = c.getString(7);

                                    for(int i1=0;i1<paymentModeCount;i1++){

                                        if (!array[i1].equals("") && mode.equals(array[i1])) {
                                            DecimalFormat formatter = new DecimalFormat("#,###,###.##");

                                            sum=sum+Double.parseDouble(amount);
                                            sp = formatter.format(sum);}}




                                }while (c.moveToNext());}
                            c.close();


                            Provider_category provider_category = new Provider_category(expenselist.get(expenselist.size()-h-1), sp);
                            ad.add(provider_category);
                            listView.setAdapter(ad);

                            sp="0.00";
                        }
                    }



                    sqLiteDatabase.close();
                    databaseHelper.close();
                }
                else if (j==paymentModeCount)
                        {
                            // No filter: sums every row of each expense category.
                            ad.clear();
                            ad.notifyDataSetChanged();
                            sa=2;
                            databaseHelper = new dbhelperienew(getApplicationContext());
                            sqLiteDatabase = databaseHelper.getReadableDatabase();
                            for (int h = 0; h < expenselist.size(); h++) {
                                if (df == 1) {


                                    Cursor c= databaseHelper.getCatedetails2("Expense",expenselist.get(expenselist.size()-h-1),sqLiteDatabase);
                                    String sp="0.00";


                            if (c.moveToFirst())
                            {
                                double sum=0;
                                do {

                                    String amount = c.getString(6);
                                    DecimalFormat formatter = new DecimalFormat("#,###,###.##");

                                    sum=sum+Double.parseDouble(amount);
                                    sp = formatter.format(sum);



                                }while (c.moveToNext());}
                            c.close();


                            Provider_category provider_category = new Provider_category(expenselist.get(expenselist.size()-h-1), sp);
                            ad.add(provider_category);
                            listView.setAdapter(ad);

                            sp="0.00";
                        }
                    }



                            sqLiteDatabase.close();
                            databaseHelper.close();


                        }



            }
        });
    }


    /**
     * This rebuilds the list for one type using the selection in array2. typeCode 55 gives income and
     * 12 gives expense. Any other value recolours nothing and leaves the list as it is.
     */
    public void function_one(int typeCode,String[] array2){
        // Unlike the button handlers, the loops below do not check df.
        int i;
        int l = 0;

        // l counts the empty slots in array2 the same way the button handlers count them. array2
        // must have at least paymentModeCount entries.
        for (i=0;i<paymentModeCount;i++) {

            if(array2[i].equals(""))
                l++;

        }


        // Recolours the buttons the same way the income button does, so a redraw from the intent
        // or the dialog shows which type is active.
        if(typeCode==55) {

            b1.setBackgroundColor(Color.parseColor("#6cbb3c"));
            b2.setBackgroundColor(Color.parseColor("#bcc6cc"));
            // Filtered income: only rows whose mode matches a non-empty slot of array2 are added.
            // This reads array2, not the field array.
            if(l>=0&&l<paymentModeCount)
            {
                ad.clear();
                ad.notifyDataSetChanged();
                sa=1;

                databaseHelper = new dbhelperienew(getApplicationContext());
                sqLiteDatabase = databaseHelper.getReadableDatabase();


                // Same reverse order as the button handlers: the last category in incomelist comes
                // first.
                for (int h = 0; h < incomelist.size(); h++) {

                            Cursor c= databaseHelper.getCatedetails2("Income",incomelist.get(incomelist.size()-h-1),sqLiteDatabase);
                            String sp="0.00";


                            if (c.moveToFirst())
                            {
                                double sum=0;
                                do {

                                    String amount = c.getString(6);
                                    String mode = c.getString(7);
                                    for(int i1=0;i1<paymentModeCount;i1++){

                                        if (!array2[i1].equals("") && mode.equals(array2[i1])) {
                                            DecimalFormat formatter = new DecimalFormat("#,###,###.##");

                                            sum=sum+Double.parseDouble(amount);
                                            sp = formatter.format(sum);

                                        }
                                    }


                                }while (c.moveToNext());}
                            c.close();


                            Provider_category provider_category = new Provider_category(incomelist.get(incomelist.size()-h-1), sp);
                            ad.add(provider_category);
                            listView.setAdapter(ad);

                            sp="0.00";

                    }



                sqLiteDatabase.close();
                databaseHelper.close();


            }
            else if(l==paymentModeCount){

                // Income with no filter: every row of each category counts.
                ad.clear();
                ad.notifyDataSetChanged();
               sa=1;

                databaseHelper = new dbhelperienew(getApplicationContext());
                sqLiteDatabase = databaseHelper.getReadableDatabase();

                for (int h = 0; h < incomelist.size(); h++) {
                    Cursor c= databaseHelper.getCatedetails2("Income",incomelist.get(incomelist.size()-h-1),sqLiteDatabase);
                    String sp="0.00";


                            if (c.moveToFirst())
                            {
                                double sum=0;
                                do {

                                    String amount = c.getString(6);

                                    DecimalFormat formatter = new DecimalFormat("#,###,###.##");

                                    sum=sum+Double.parseDouble(amount);
                                    sp = formatter.format(sum);




                                }while (c.moveToNext());}
                            c.close();


                            Provider_category provider_category = new Provider_category(incomelist.get(incomelist.size()-h-1), sp);
                            ad.add(provider_category);
                            listView.setAdapter(ad);

                            sp="0.00";
                        }



                sqLiteDatabase.close();
                databaseHelper.close();




            }

        }
else if(typeCode==12)
        {
            b1.setBackgroundColor(Color.parseColor("#bcc6cc"));
            b2.setBackgroundColor(Color.parseColor("#f88017"));
            // Filtered expense: same matching rule as the income branch, applied to expenselist.
            if(l>=0&&l<paymentModeCount) {
                ad.clear();
                ad.notifyDataSetChanged();
               sa=2;
                databaseHelper = new dbhelperienew(getApplicationContext());
                sqLiteDatabase = databaseHelper.getReadableDatabase();





                for (int h = 0; h < expenselist.size(); h++) {

                            // Amount and mode are read from columns 6 and 7, as in the other
                            // queries.
                            Cursor c= databaseHelper.getCatedetails2("Expense",expenselist.get(expenselist.size()-h-1),sqLiteDatabase);
                            String sp="0.00";


                            if (c.moveToFirst())
                            {
                                double sum=0;
                                do {

                                    String amount = c.getString(6);
                                    String mode = c.getString(7);

                                    for(int i1=0;i1<paymentModeCount;i1++){

                                        if (!array2[i1].equals("") && mode.equals(array2[i1])) {
                                            DecimalFormat formatter = new DecimalFormat("#,###,###.##");

                                            sum=sum+Double.parseDouble(amount);
                                            sp = formatter.format(sum);}}




                                }while (c.moveToNext());}
                            c.close();


                            Provider_category provider_category = new Provider_category(expenselist.get(expenselist.size()-h-1), sp);
                            ad.add(provider_category);
                            listView.setAdapter(ad);

                            sp="0.00";

                    }





                sqLiteDatabase.close();
                databaseHelper.close();
            }
            else if (l==paymentModeCount)
            {
                // Expense with no filter: all rows of each category are summed.
                ad.clear();
                ad.notifyDataSetChanged();
               sa=2;
                databaseHelper = new dbhelperienew(getApplicationContext());
                sqLiteDatabase = databaseHelper.getReadableDatabase();
                for (int h = 0; h < expenselist.size(); h++) {


                            Cursor c= databaseHelper.getCatedetails2("Expense",expenselist.get(expenselist.size()-h-1),sqLiteDatabase);
                            String sp="0.00";


                            if (c.moveToFirst())
                            {
                                double sum=0;
                                do {

                                    String amount = c.getString(6);
                                    DecimalFormat formatter = new DecimalFormat("#,###,###.##");

                                    sum=sum+Double.parseDouble(amount);
                                    sp = formatter.format(sum);



                                }while (c.moveToNext());}
                            c.close();


                            Provider_category provider_category = new Provider_category(expenselist.get(expenselist.size()-h-1), sp);
                            ad.add(provider_category);
                            listView.setAdapter(ad);

                            sp="0.00";

                    }






                sqLiteDatabase.close();
                databaseHelper.close();






            }



        }
    }



    /**
     * Runs on a row view: reads the category name from catname inside that view, tints the row,
     * and starts Filter_category with the type, the name, the selection and the list's saved
     * state.
     */
    public void openingg(View view) {
        try{

            RelativeLayout rwm=(RelativeLayout)view.findViewById(R.id.listtext);
            rwm.setBackgroundColor(Color.parseColor("#fafad2"));
            TextView textView=(TextView)view.findViewById(R.id.catname);
            TextView textView1=(TextView)view.findViewById(R.id.amtname);
            String category = textView.getText().toString();
            textView1.getText().toString();
            Intent intent = new Intent(this, Filter_category.class);
            // The list state is saved before leaving so it can be passed on as "save1".
            Parcelable parcel1 = listView.onSaveInstanceState();

            // Income extras use an "i" prefix on every key and acount 4. Expense extras have no
            // prefix and acount 1, so the receiver must read the keys that match the type.
            if(sa==1) {
                if(df==1) {
                    intent.putExtra("ifilterexp", "filterexp");
                    intent.putExtra("itypi1", "Income");
                    intent.putExtra("icategoryname", category);
                    intent.putExtra("iacount", 4);
                    // This forwards the field array, which passcheckbox keeps in step with array1.
                    intent.putExtra("array", array);
               intent.putExtra("save1",parcel1);
                }
            }
            else
            {
                if(df==1) {
                    intent.putExtra("filterexp", "filterexp");
                    intent.putExtra("typi1", "Expense");
                    intent.putExtra("categoryname", category);
                    intent.putExtra("acount", 1);
                    intent.putExtra("array", array);
                    intent.putExtra("save1",parcel1);
                }
            }

            // When df is not 1 the activity still starts, just without extras.
            startActivity(intent);

        }
        catch (NullPointerException e)
        {

        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {  getMenuInflater().inflate(R.menu.one2,menu);

        return super.onCreateOptionsMenu(menu);}


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // home1 opens MainActivity and filter opens the selection dialog. Every other item goes to
        // onBackPressed.
        int id=item.getItemId();
        if(id==R.id.home1) {

            Intent inte = new Intent(this, MainActivity.class);



            startActivity(inte);
        }



        else if(id==R.id.filter) {
            // The static selection list in adapter_checkbox is cleared before the dialog is shown.
            // passcheckbox is the Oncheckbox1 callback this activity implements.
            adapter_checkbox.selection.clear();
            Checkboxdialog1 cl = new Checkboxdialog1();
            cl.show(getSupportFragmentManager(), "checkbox");

        }

        else {

           // Other items, including the up arrow enabled in onCreate, fall back to onBackPressed.
           onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        // Back starts NewIEReports without calling super, so this activity is not finished here.
        Intent inte = new Intent(this, NewIEReports.class);


        startActivity(inte);
    }

    @Override
    public void passcheckbox(ArrayList<String> dat) {
        // Both arrays are reset first so slots beyond the new choice do not keep earlier modes.
        // dat may hold at most paymentModeCount entries, the length of array1.
        for(int i=0;i<array1.length;i++)
        {
            array1[i]="";
            array[i]="";
        }
        // The choice is packed from index 0, which keeps the non-empty slots first as the arrayw
        // loop below needs.
        for(int i=0;i<dat.size();i++)
        {
            array1[i]=dat.get(i);
        }
        for(int r=0;r<dat.size();r++)
        {
            array[r]=array1[r];
        }

        int co=0;
        for(int j=0;j<array1.length;j++) {
            if(!array1[j].equals(""))
            co++;
        }

        arrayw = new String[co];
        for(int i=0;i<array1.length;i++)
        {
            if(!array1[i].equals(""))
                arrayw[i]=array1[i];
        }

        // Any "null" text in the label is removed. For the choice A, B the label reads "[A, B]".
        String selectionText = Arrays.toString(arrayw).replaceAll("null","");

        // An empty choice means no filter, and the label shows "All".
        if(dat.size()!=0)
            t2.setText(selectionText);
        else
            t2.setText("All");
        // Both branches redraw using selectionCode, so the list keeps whichever type was last shown.
        if(clicked==1) {
            // If no type has been drawn yet, selectionCode is 0 and function_one leaves the list
            // unchanged.
            function_one(selectionCode,array1);
        }
        else
        {
            function_one(selectionCode,array1);
        }




    }
}
