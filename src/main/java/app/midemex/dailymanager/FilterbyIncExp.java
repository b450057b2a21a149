/*
 * Lists stored income or expense entries, narrowed by payment mode and by income or expense
 * subcategory, and lets the user edit, delete and re-filter them. onCreate counts the payment
 * modes, restores any filter state handed back in the intent extras and wires the two view
 * buttons. Each button rebuilds the adapter by walking every year, month by month, and keeps a
 * running total. function_one repeats that rebuild for a given view code, and the dialog callbacks
 * call it after they change array, incarray/exparray or incpo/exppo. A long press leads to
 * textpassed3, which deletes the row, renumbers ids and balances through updateafterdelie or
 * updatebalie, rebuilds the list and rewrites a CSV export, while editie hands the tapped entry
 * and all filter state to IEentry.
 */
package app.midemex.dailymanager;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.opencsv.CSVWriter;

import java.io.File;
import java.io.FileWriter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * passcheckbox, passcheckbox1, passcheckbox2 and textpassed3 each end by calling function_one with
 * the current view code nub, so every filter change or deletion redraws the same view; textpassed
 * has an empty body.
 */
public class FilterbyIncExp extends AppCompatActivity implements DialogDisplay2.OnPassingText2,Checkboxdialog1.Oncheckbox1,Checkboxdialog_incexp.Oncheckbox1,Checkboxdialog_incexp1.Oncheckbox1,dialog_paymentdetails3_incexp.OnPassingText{

    ListView listView;
    /**
     * These are shared fields rather than locals. function_one, both button listeners,
     * textpassed3, updateafterdelie, updatebalie and editie each assign databaseHelper anew, so
     * after one of them returns the field may hold a helper the callee has already closed.
     * dbhelperiee is used only by the CSV export in textpassed3.
     */
    dbhelperienew databaseHelper,dbhelperiee;
    /**
     * sqLiteDatabase serves the list rebuilds, the delete, the renumbering and editie.
     * sqLiteDatabase1 is the writable handle used only by updatebalie, and sqLiteDatabasee is used
     * only by the CSV export.
     */
    SQLiteDatabase sqLiteDatabase,sqLiteDatabase1,sqLiteDatabasee;
    /**
     * array is the payment-mode filter that function_one and the button listeners read. editie
     * forwards it as spolarray, and onCreate reloads it from esharray. passcheckbox copies the
     * dialog's list in from index 0, so the picked names always sit before the empty slots.
     */
    String[] array=new String[1000];
    /**
     * passcheckbox writes array1 first and then copies it into array, so both hold the same names
     * after each selection. It is array1, not array, that passcheckbox hands to function_one.
     */
    String[] array1=new String[1000];
    /**
     * arrayw is a compact copy holding only the picked names. Its length is the number of picked
     * modes, and it is used only to build the bracketed label shown in t2.
     */
    String[] arrayw=new String[1000];
    /**
     * ad is created once in onCreate and reused. Every rebuild clears and refills it, and
     * textpassed3 and editie look entries up in it by list position, so positions are only
     * meaningful for the most recent rebuild.
     */
    adaptIE ad;
    /**
     * list_one records each year already expanded during a rebuild, so a year that appears on many
     * rows of the sorted list gets its twelve month queries only once. Every rebuild clears it
     * first.
     */
    List<String> list_one=new ArrayList<String>();
    /**
     * incarray holds the picked income subcategories from index 0, with "" after them once
     * passcheckbox2 has run; before that it holds 1000 null slots unless onCreate reloaded it from
     * icmsinc. It filters rows only while incpo is 1.
     */
    public String[] incarray=new String[1000];
    /**
     * incarray1 receives the dialog's list before it is copied into incarray. incarrayw is a
     * compact copy of the non-empty names, which paymentdetails rebuilds for the dialog text.
     */
    String[] incarray1=new String[1000];
    String[] incarrayw=new String[1000];
    /**
     * exparray plays the role of incarray for expense subcategories and is read only while exppo
     * is 1. exparray1 and exparrayw correspond to incarray1 and incarrayw.
     */
    public String[] exparray=new String[1000];
    String[] exparray1=new String[1000];
    String[] exparrayw=new String[1000];
    /**
     * b1 selects the income view and b2 the expense view. The listeners and function_one give the
     * chosen button its own colour and set the other to the shared inactive colour #bcc6cc.
     */
    Button b1,b2;
    /**
     * t2 shows the payment-mode filter as a bracketed list or "All". tv shows "No Entries Yet !!"
     * when the list has no rows. incselect and expselect open the income and expense subcategory
     * dialogs.
     */
    TextView t2,tv,incselect,expselect;
    /**
     * position1 is the row last long-pressed, which textpassed3 uses to choose the entry to
     * delete. nub is the view code handed to function_one, 31 for income and 32 for expense; it
     * stays 0 until a button is tapped or onCreate restores it from eshnub. clicked records the
     * last button used, 1 or 2.
     */
    int position1,nub,clicked;
    /**
     * incpo and exppo are 1 while a subcategory selection is active for income or expense, and 0
     * otherwise. editie sends them to IEentry, and onCreate reads them back from icmsincpo and
     * icmsexppo.
     */
    public int incpo=0,exppo=0;
    int sa=1;
    int df=1;
    int paymentModeCount=0;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filterby_inc_exp);
        // The Up button enabled here reaches onOptionsItemSelected with an id that none of its
        // named cases match, so it falls into the default case and calls onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tv=(TextView)findViewById(R.id.bv);
        b1=(Button)findViewById(R.id.inb1);
        b2=(Button)findViewById(R.id.exb1);
        t2=(TextView)findViewById(R.id.gf);
        incselect=(TextView)findViewById(R.id.incselect1);
        expselect=(TextView)findViewById(R.id.expselect1);

        // Only the number of payment-mode rows is used here. The mode names themselves arrive from
        // the dialogs and the intent extras.
        Paymentmode_db ed=new Paymentmode_db(this);
        SQLiteDatabase sg=ed.getReadableDatabase();
        Cursor cx=ed.getList(sg);
        if(cx.moveToFirst()){
            do{
                // paymentModeCount is the number of payment modes. array and array1 get one slot per mode, and
                // "" marks a slot with no mode picked.
                paymentModeCount++;
            }while(cx.moveToNext());

        }
        cx.close();
        sg.close();
        ed.close();
        // These replace the 1000-slot defaults, so every later loop over array runs to paymentModeCount.
        array1=new String[paymentModeCount];
        array=new String[paymentModeCount];
        for(int a=0;a<array1.length;a++){
            array1[a]="";
        array[a]="";
        }

        //for checked values
        try{
            // If the activity was started without extras, b is null and the next line throws. The
            // empty catch below swallows that, so array keeps the empty slots set above and t2 is
            // left untouched.
            Bundle b= getIntent().getExtras();
            // The esh extra signals that filter state is being handed back. Only its presence is
            // tested; its value is never used.
            if(b.getString("esh")!=null) {
                // array, incarray and exparray are replaced wholesale by the arrays from the
                // extras, so their lengths become whatever the sender used rather than
                // paymentModeCount or 1000.
                array = b.getStringArray("esharray");
                incarray=b.getStringArray("icmsinc");
                exparray=b.getStringArray("icmsexp");

                incpo=b.getInt("icmsincpo");
                exppo=b.getInt("icmsexppo");
                int g=0;
                // g counts the picked modes to size arrayw. Example: esharray ["Cash", "Card", ""]
                // gives g = 2 and arrayw ["Cash", "Card"].
                for(int s=0;s<array.length;s++) {
                    if (!array[s].equals(""))
                        g++;
                }
                arrayw=new String[g];
                    // arrayw is indexed by the source position r, so the picked names must sit at
                    // indexes 0 to g-1, as passcheckbox leaves them. Otherwise the write lands
                    // past g and the catch ends the restore early.
                    for (int r = 0; r < array.length; r++) {
                        if (!array[r].equals("")) {
                            arrayw[r] = array[r];
                        }
                    }

                // Arrays.toString yields text such as "[Cash, Card]", which is the label placed in
                // t2 when at least one mode is picked.
                String arrayn = Arrays.toString(arrayw);

                int t=0;
                // This loop runs to paymentModeCount, so the restored esharray must hold at least
                // that many entries.
                for(int x=0;x<paymentModeCount;x++){
                    if(array[x].equals(""))
                        t++;
                }
                // t < paymentModeCount means some modes are picked and their names are shown. t == paymentModeCount means none
                // are, and the label reads "All".
                if(t>=0 && t<paymentModeCount){
                    t2.setText(arrayn);
                }
                else if(t==paymentModeCount){
                    t2.setText("All");
                }
            }
            else {
                // With no esh extra, no filter is being handed back, so every slot is cleared and
                // the label reads "All".
                for (int a = 0; a < paymentModeCount; a++)
                    array[a] = "";
                t2.setText("All");
            }
        }
        catch(Exception localException){

        }

        try {
            listView = (ListView) findViewById(R.id.listview2);
            // adaptIE renders each newproviderclass item with the ielistitems row layout. The list
            // stays empty until a button, a dialog callback or the restore block below fills ad.
            ad = new adaptIE(this, R.layout.ielistitems);
            listView.setAdapter(ad);
            listView.setLongClickable(true);
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // The long press only shows DialogDisplay2 and remembers the position. The
                    // deletion itself is done in textpassed3, which works on the row at position1.
                    DialogDisplay2 dialog = new DialogDisplay2();
                    dialog.show(getSupportFragmentManager(), "my_dialog1");
                    position1=position;
                    return false;
                }
            });
        }
        catch(Exception e){

        }

        try {
            // This second pass over the same extras runs now that ad exists. The saved view code
            // is rebuilt into the list, and the scroll state saved as eshsavee is then reapplied.
            Bundle h=getIntent().getExtras();
            if(h.getString("esh")!=null) {
                nub = h.getInt("eshnub");
                df=1;
                function_one(nub, array);
                // The restore must follow function_one, because function_one sets the adapter
                // again, and the saved scroll state only applies once the rows are back in the
                // list.
                listView.onRestoreInstanceState(h.getParcelable("eshsavee"));

            }
        }
        catch(Exception e){

        }


        // This body repeats function_one(31, array) line for line and adds only clicked, nub and
        // the empty-list message. A change to the listing rules therefore has to be made here, in
        // the b2 listener and in function_one.
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b1.setBackgroundColor(Color.parseColor("#6cbb3c"));
                b2.setBackgroundColor(Color.parseColor("#bcc6cc"));
                clicked=1;
                // nub is kept so that later dialog callbacks and deletions rebuild the income view
                // through function_one without another tap.
                nub=31;
                int t=0;
                for(int x=0;x<paymentModeCount;x++){
                    // t counts the empty slots. t < paymentModeCount means at least one payment mode is picked
                    // and rows must match one of them. t == paymentModeCount means nothing is picked and all
                    // modes are listed.
                    if(array[x].equals(""))
                        t++;
                }

                if(t>=0 && t<paymentModeCount){
                    sa=1;
                    // The list and adapter are cleared before the query so that rows from the
                    // previous rebuild do not stay in the new list and every year is expanded
                    // again.
                    list_one.clear();
                    ad.clear();
                    ad.notifyDataSetChanged();
                    databaseHelper=new dbhelperienew(getApplicationContext());
                    sqLiteDatabase=databaseHelper.getReadableDatabase();

                    // getListforie_sorted is used only to discover which years exist, through
                    // column 3. The rows shown come from getMonthdetails_sorted, with one query
                    // for each month from 1 to 12 of each new year.
                    Cursor cc=databaseHelper.getListforie_sorted(sqLiteDatabase);
                    if(cc.moveToFirst()) {
                        // hg numbers the rows actually added, starting at 0. sum is the running
                        // total of their amounts. Both carry across months and years, so the last
                        // row shows the total of every row added.
                        int hg = 0;
                        double sum = 0;
                        do {
                            String comparebyYear = cc.getString(3);
                            // The empty if-branch skips a year already in list_one. Only the first
                            // sorted row of each year starts its month queries.
                            if (list_one.contains(comparebyYear)) {
                            } else {
                                list_one.add(comparebyYear);
                                for(int p1=1;p1<=12;p1++){
                                    Cursor cursor = databaseHelper.getMonthdetails_sorted(Integer.toString(p1),comparebyYear,sqLiteDatabase);//p1 is the month
                                    if(cursor.moveToFirst()) {
                                        do {
                                            String h1 = Integer.toString(hg);

                                            // Column 4 holds the type that is compared with
                                            // "Income" and "Expense", column 5 the subcategory,
                                            // column 6 the amount text and column 7 the payment
                                            // mode.
                                            String h4 = cursor.getString(0);
                                            String h5 = cursor.getString(1);
                                            String h6 = cursor.getString(2);
                                            String h7 = cursor.getString(3);
                                            comparebyYear = h7;
                                            String h8 = cursor.getString(6);
                                            String inex=cursor.getString(4);
                                            double c2 = Double.parseDouble(h8);
                                            // The pattern groups thousands and keeps at most two
                                            // decimals. With comma and dot as the locale's
                                            // separators, 1234567.891 formats as "1,234,567.89"
                                            // and 50.0 as "50".
                                            DecimalFormat df = new DecimalFormat("#,###,###.##");
                                            String c3 = df.format(c2);
                                            String c; //paymentmode
                                            c=cursor.getString(7);
                                            String subcategory=cursor.getString(5);
                                            // A row passes the payment filter once for each slot
                                            // whose name equals its mode. Empty slots never match,
                                            // so with distinct names each row is added at most
                                            // once here.
                                            for(int i=0;i<paymentModeCount;i++) {
                                                if(!array[i].equals("") && c.equals(array[i])) {
                                                    double c1 = Double.parseDouble(h8);

                                                    // Only Income rows can enter the income view.
                                                    // Expense rows reach neither branch and are never
                                                    // added or summed.
                                                    if(inex.equals("Income")) {
                                                        // With incpo set to 1, the row must also match a
                                                        // picked income subcategory. The loop scans all of
                                                        // incarray, including its empty tail, and adds the
                                                        // row once for each matching slot.
                                                        if(incpo==1){

                                                            for(int t1=0;t1<incarray.length;t1++) {
                                                                if (subcategory.equals(incarray[t1])){

                                                                    //sum
                                                                    sum = sum + c1;
                                                                    String h9 = cursor.getString(9);

                                                                    // h10 is the running total after this row. Example:
                                                                    // rows of 100 and 250.5 show totals of "100" and
                                                                    // then "350.5".
                                                                    String h10 = df.format(sum);

                                                                    newproviderclass b = null;

                                                                    // The arguments are passed in this order: running
                                                                    // index, columns 1 and 2, year, formatted amount,
                                                                    // formatted running total, subcategory, payment
                                                                    // mode, column 9, type, and column 0.
                                                                    b = new newproviderclass(h1, h5, h6, h7, c3, h10,subcategory,c,h9,inex,h4);

                                                                    ad.add(b);
                                                                    hg++;
                                                                }
                                                            }
                                                        }
                                                        else {
                                                            //sum
                                                            sum = sum + c1;
                                                            String h9 = cursor.getString(9);

                                                            String h10 = df.format(sum);

                                                            newproviderclass b = null;

                                                            b = new newproviderclass(h1, h5, h6, h7, c3, h10,subcategory,c,h9,inex,h4);

                                                            ad.add(b);
                                                            hg++;
                                                        }

                                                    }

                                                }

                                            }

                                        } while (cursor.moveToNext());
                                    }
                                    cursor.close();


                                }

                            }


                        } while (cc.moveToNext());

                    }
                    // The filled adapter is set on the list again, which also puts the list back
                    // at its first row. textpassed3 saves and restores the scroll state around its
                    // rebuild for this reason.
                    listView.setAdapter(ad);
                    cc.close();
                    sqLiteDatabase.close();
                    databaseHelper.close();
                }
                else if(t==paymentModeCount){
                    sa=1;
                    list_one.clear();
                    ad.clear();
                    ad.notifyDataSetChanged();
                    databaseHelper=new dbhelperienew(getApplicationContext());
                    sqLiteDatabase=databaseHelper.getReadableDatabase();

                    Cursor cc=databaseHelper.getListforie_sorted(sqLiteDatabase);
                    if(cc.moveToFirst()) {
                        int hg = 0;
                        double sum = 0;
                        do {
                            String comparebyYear = cc.getString(3);
                            if (list_one.contains(comparebyYear)) {
                            } else {
                                list_one.add(comparebyYear);
                                for(int p1=1;p1<=12;p1++){
                                    Cursor cursor = databaseHelper.getMonthdetails_sorted(Integer.toString(p1),comparebyYear,sqLiteDatabase);//p1 is the month
                                    if(cursor.moveToFirst()) {
                                        do {
                                            String h1 = Integer.toString(hg);

                                            String h4 = cursor.getString(0);
                                            String h5 = cursor.getString(1);
                                            String h6 = cursor.getString(2);
                                            String h7 = cursor.getString(3);
                                            comparebyYear = h7;
                                            String h8 = cursor.getString(6);
                                            String inex=cursor.getString(4);
                                            double c2 = Double.parseDouble(h8);
                                            DecimalFormat df = new DecimalFormat("#,###,###.##");
                                            String c3 = df.format(c2);
                                            String c; //paymentmode
                                            c=cursor.getString(7);
                                            String subcategory=cursor.getString(5);

                                            double c1 = Double.parseDouble(h8);

                                            if(inex.equals("Income")) {
                                                if(incpo==1){

                                                    for(int t1=0;t1<incarray.length;t1++) {
                                                        if (subcategory.equals(incarray[t1])){

                                                            //sum
                                                            sum = sum + c1;
                                                            String h9 = cursor.getString(9);

                                                            String h10 = df.format(sum);

                                                            newproviderclass b = null;

                                                            b = new newproviderclass(h1, h5, h6, h7, c3, h10,subcategory,c,h9,inex,h4);

                                                            ad.add(b);
                                                            hg++;
                                                        }
                                                    }
                                                }
                                                else {
                                                    //sum
                                                    sum = sum + c1;
                                                    String h9 = cursor.getString(9);

                                                    String h10 = df.format(sum);

                                                    newproviderclass b = null;

                                                    b = new newproviderclass(h1, h5, h6, h7, c3, h10,subcategory,c,h9,inex,h4);

                                                    ad.add(b);
                                                    hg++;
                                                }

                                            }



                                        } while (cursor.moveToNext());
                                    }
                                    cursor.close();


                                }

                            }


                        } while (cc.moveToNext());

                    }
                    listView.setAdapter(ad);
                    cc.close();
                    sqLiteDatabase.close();
                    databaseHelper.close();
                }

                // The message depends on the item count after the rebuild. It therefore also
                // appears when rows exist but none pass the type, payment or subcategory filters.
                switch(listView.getCount()){
                    case 0:
                        tv.setText("No Entries Yet !!");
                        break;
                    default:
                        tv.setText("");
                        break;
                }
            }
        });


        // This is the expense counterpart of the b1 listener and matches function_one(32, array),
        // plus clicked, nub and the empty-list message. It keeps only Expense rows and checks
        // exparray while exppo is 1.
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b2.setBackgroundColor(Color.parseColor("#f88017"));
                b1.setBackgroundColor(Color.parseColor("#bcc6cc"));
                clicked=2;
                nub=32;
                int t=0;
                for(int x=0;x<paymentModeCount;x++){
                    if(array[x].equals(""))
                        t++;
                }

                if(t>=0 && t<paymentModeCount){
                    sa=2;
                    list_one.clear();
                    ad.clear();
                    ad.notifyDataSetChanged();
                    databaseHelper=new dbhelperienew(getApplicationContext());
                    sqLiteDatabase=databaseHelper.getReadableDatabase();

                    Cursor cc=databaseHelper.getListforie_sorted(sqLiteDatabase);
                    if(cc.moveToFirst()) {
                        int hg = 0;
                        double sum = 0;
                        do {
                            String comparebyYear = cc.getString(3);
                            if (list_one.contains(comparebyYear)) {
                            } else {
                                list_one.add(comparebyYear);
                                for(int p1=1;p1<=12;p1++){
                                    Cursor cursor = databaseHelper.getMonthdetails_sorted(Integer.toString(p1),comparebyYear,sqLiteDatabase);//p1 is the month
                                    if(cursor.moveToFirst()) {
                                        do {
                                            String h1 = Integer.toString(hg);

                                            String h4 = cursor.getString(0);
                                            String h5 = cursor.getString(1);
                                            String h6 = cursor.getString(2);
                                            String h7 = cursor.getString(3);
                                            comparebyYear = h7;
                                            String h8 = cursor.getString(6);
                                            String inex=cursor.getString(4);
                                            double c2 = Double.parseDouble(h8);
                                            DecimalFormat df = new DecimalFormat("#,###,###.##");
                                            String c3 = df.format(c2);
                                            String c; //paymentmode
                                            c=cursor.getString(7);
                                            String subcategory=cursor.getString(5);
                                            for(int i=0;i<paymentModeCount;i++) {
                                                if(!array[i].equals("") && c.equals(array[i])) {
                                                    double c1 = Double.parseDouble(h8);

                                                    // Only Expense rows count here, and the running
                                                    // total in sum adds expense amounts only, so the
                                                    // last row shows the total spent under the current
                                                    // filters.
                                                    if(inex.equals("Expense")) {
                                                        if(exppo==1){

                                                            // As on the income side, every slot of exparray is
                                                            // compared, and a row is added once for each slot
                                                            // equal to its subcategory.
                                                            for(int t1=0;t1<exparray.length;t1++) {
                                                                if (subcategory.equals(exparray[t1])){

                                                                    //sum
                                                                    sum = sum + c1;
                                                                    String h9 = cursor.getString(9);

                                                                    String h10 = df.format(sum);

                                                                    newproviderclass b = null;

                                                                    b = new newproviderclass(h1, h5, h6, h7, c3, h10,subcategory,c,h9,inex,h4);

                                                                    ad.add(b);
                                                                    hg++;
                                                                }
                                                            }
                                                        }
                                                        else {
                                                            //sum
                                                            sum = sum + c1;
                                                            String h9 = cursor.getString(9);

                                                            String h10 = df.format(sum);

                                                            newproviderclass b = null;

                                                            b = new newproviderclass(h1, h5, h6, h7, c3, h10,subcategory,c,h9,inex,h4);

                                                            ad.add(b);
                                                            hg++;
                                                        }

                                                    }

                                                }

                                            }

                                        } while (cursor.moveToNext());
                                    }
                                    cursor.close();


                                }

                            }


                        } while (cc.moveToNext());

                    }
                    listView.setAdapter(ad);
                    cc.close();
                    sqLiteDatabase.close();
                    databaseHelper.close();
                }
                else if(t==paymentModeCount){
                    sa=2;
                    list_one.clear();
                    ad.clear();
                    ad.notifyDataSetChanged();
                    databaseHelper=new dbhelperienew(getApplicationContext());
                    sqLiteDatabase=databaseHelper.getReadableDatabase();

                    Cursor cc=databaseHelper.getListforie_sorted(sqLiteDatabase);
                    if(cc.moveToFirst()) {
                        int hg = 0;
                        double sum = 0;
                        do {
                            String comparebyYear = cc.getString(3);
                            if (list_one.contains(comparebyYear)) {
                            } else {
                                list_one.add(comparebyYear);
                                for(int p1=1;p1<=12;p1++){
                                    Cursor cursor = databaseHelper.getMonthdetails_sorted(Integer.toString(p1),comparebyYear,sqLiteDatabase);//p1 is the month
                                    if(cursor.moveToFirst()) {
                                        do {
                                            String h1 = Integer.toString(hg);

                                            String h4 = cursor.getString(0);
                                            String h5 = cursor.getString(1);
                                            String h6 = cursor.getString(2);
                                            String h7 = cursor.getString(3);
                                            comparebyYear = h7;
                                            String h8 = cursor.getString(6);
                                            String inex=cursor.getString(4);
                                            double c2 = Double.parseDouble(h8);
                                            DecimalFormat df = new DecimalFormat("#,###,###.##");
                                            String c3 = df.format(c2);
                                            String c; //paymentmode
                                            c=cursor.getString(7);
                                            String subcategory=cursor.getString(5);


                                                    // This branch has no payment loop, so each month row
                                                    // reaches the type check exactly once.
                                                    double c1 = Double.parseDouble(h8);

                                                    if(inex.equals("Expense")) {
                                                        if(exppo==1){

                                                            for(int t1=0;t1<exparray.length;t1++) {
                                                                if (subcategory.equals(exparray[t1])){

                                                                    //sum
                                                                    sum = sum + c1;
                                                                    String h9 = cursor.getString(9);

                                                                    String h10 = df.format(sum);

                                                                    newproviderclass b = null;

                                                                    b = new newproviderclass(h1, h5, h6, h7, c3, h10,subcategory,c,h9,inex,h4);

                                                                    ad.add(b);
                                                                    hg++;
                                                                }
                                                            }
                                                        }
                                                        else {
                                                            //sum
                                                            sum = sum + c1;
                                                            String h9 = cursor.getString(9);

                                                            String h10 = df.format(sum);

                                                            newproviderclass b = null;

                                                            b = new newproviderclass(h1, h5, h6, h7, c3, h10,subcategory,c,h9,inex,h4);

                                                            ad.add(b);
                                                            hg++;
                                                        }

                                                    }


                                        } while (cursor.moveToNext());
                                    }
                                    cursor.close();


                                }

                            }


                        } while (cc.moveToNext());

                    }
                    listView.setAdapter(ad);
                    cc.close();
                    sqLiteDatabase.close();
                    databaseHelper.close();
                }

                switch(listView.getCount()){
                    case 0:
                        tv.setText("No Entries Yet !!");
                        break;
                    default:
                        tv.setText("");
                        break;
                }
            }
        });


// selections



        incselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // adapter_checkbox.selection is reached through the type name, so it is one static
                // list shared by every checkbox dialog. It is emptied before each dialog is shown.
                adapter_checkbox.selection.clear();
                Checkboxdialog_incexp b=new Checkboxdialog_incexp();
                b.show(getSupportFragmentManager(),"checkbox");

            }
        });


        expselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter_checkbox.selection.clear();
                Checkboxdialog_incexp1 b=new Checkboxdialog_incexp1();
                b.show(getSupportFragmentManager(),"checkbox");

            }
        });




    }

    /**
     * Rebuilds the list for view nu: 31 is income and 32 is expense. Any other value, such as 0
     * before either button is used, leaves the list as it is. selected must hold at least paymentModeCount
     * entries, with "" for unused slots. Subcategory filters come from incarray/exparray and
     * incpo/exppo, not from parameters.
     */
    public void function_one(int nu,final String[] selected)
    {
        // t is counted from selected rather than from the field array, so callers can pass either
        // array or array1; both are filled in the same way.
        int t=0;
        for(int x=0;x<paymentModeCount;x++){
            if(selected[x].equals(""))
                t++;
        }
        // Setting the button colours here lets the restore path in onCreate and the dialog
        // callbacks highlight the right button without a tap. With nu equal to 0, neither the
        // colours nor the list change.
        if(nu==31){
            b1.setBackgroundColor(Color.parseColor("#6cbb3c"));
            b2.setBackgroundColor(Color.parseColor("#bcc6cc"));
            if(t>=0 && t<paymentModeCount){
                sa=1;
                list_one.clear();
                ad.clear();
                ad.notifyDataSetChanged();
                databaseHelper=new dbhelperienew(getApplicationContext());
                sqLiteDatabase=databaseHelper.getReadableDatabase();

                Cursor cc=databaseHelper.getListforie_sorted(sqLiteDatabase);
                if(cc.moveToFirst()) {
                    int hg = 0;
                    // sum is a double, so a total can carry binary rounding, for example 0.1 + 0.2
                    // gives 0.30000000000000004. The two-decimal DecimalFormat shows it as "0.3".
                    double sum = 0;
                    do {
                        String comparebyYear = cc.getString(3);
                        if (list_one.contains(comparebyYear)) {
                        } else {
                            list_one.add(comparebyYear);
                            for(int p1=1;p1<=12;p1++){
                                // Integer.toString passes the month as "1" to "12", never
                                // zero-padded, paired with the year string read from the sorted
                                // list.
                                Cursor cursor = databaseHelper.getMonthdetails_sorted(Integer.toString(p1),comparebyYear,sqLiteDatabase);//p1 is the month
                                if(cursor.moveToFirst()) {
                                    do {
                                        String h1 = Integer.toString(hg);

                                        String h4 = cursor.getString(0);
                                        String h5 = cursor.getString(1);
                                        String h6 = cursor.getString(2);
                                        String h7 = cursor.getString(3);
                                        comparebyYear = h7;
                                        String h8 = cursor.getString(6);
                                        String inex=cursor.getString(4);
                                        double c2 = Double.parseDouble(h8);
                                        DecimalFormat df = new DecimalFormat("#,###,###.##");
                                        String c3 = df.format(c2);
                                        String c; //paymentmode
                                        c=cursor.getString(7);
                                        String subcategory=cursor.getString(5);
                                        for(int i=0;i<paymentModeCount;i++) {
                                            // selected is read only here, with the same test the
                                            // b1 listener applies to array: an empty slot never
                                            // matches, and a filled slot must equal the row's
                                            // payment mode exactly.
                                            if(!selected[i].equals("") && c.equals(selected[i])) {
                                                double c1 = Double.parseDouble(h8);

                                                if(inex.equals("Income")) {
                                                    if(incpo==1){

                                                        for(int t1=0;t1<incarray.length;t1++) {
                                                            if (subcategory.equals(incarray[t1])){

                                                                //sum
                                                                sum = sum + c1;
                                                                String h9 = cursor.getString(9);

                                                                String h10 = df.format(sum);

                                                                newproviderclass b = null;

                                                                b = new newproviderclass(h1, h5, h6, h7, c3, h10,subcategory,c,h9,inex,h4);

                                                                ad.add(b);
                                                                hg++;
                                                            }
                                                        }
                                                    }
                                                    else {
                                                        //sum
                                                        sum = sum + c1;
                                                        String h9 = cursor.getString(9);

                                                        String h10 = df.format(sum);

                                                        newproviderclass b = null;

                                                        b = new newproviderclass(h1, h5, h6, h7, c3, h10,subcategory,c,h9,inex,h4);

                                                        ad.add(b);
                                                        hg++;
                                                    }

                                                }

                                            }

                                        }

                                    } while (cursor.moveToNext());
                                }
                                cursor.close();


                            }

                        }


                    } while (cc.moveToNext());

                }
                // The filled adapter is set on the list again after the walk, which also returns
                // the list to its first row.
                listView.setAdapter(ad);


                cc.close();
                sqLiteDatabase.close();
                databaseHelper.close();
            }
            else if(t==paymentModeCount){
                sa=1;
                list_one.clear();
                ad.clear();
                ad.notifyDataSetChanged();
                databaseHelper=new dbhelperienew(getApplicationContext());
                sqLiteDatabase=databaseHelper.getReadableDatabase();

                Cursor cc=databaseHelper.getListforie_sorted(sqLiteDatabase);
                if(cc.moveToFirst()) {
                    int hg = 0;
                    double sum = 0;
                    do {
                        String comparebyYear = cc.getString(3);
                        if (list_one.contains(comparebyYear)) {
                        } else {
                            list_one.add(comparebyYear);
                            for(int p1=1;p1<=12;p1++){
                                Cursor cursor = databaseHelper.getMonthdetails_sorted(Integer.toString(p1),comparebyYear,sqLiteDatabase);//p1 is the month
                                if(cursor.moveToFirst()) {
                                    do {
                                        String h1 = Integer.toString(hg);

                                        String h4 = cursor.getString(0);
                                        String h5 = cursor.getString(1);
                                        String h6 = cursor.getString(2);
                                        String h7 = cursor.getString(3);
                                        comparebyYear = h7;
                                        String h8 = cursor.getString(6);
                                        String inex=cursor.getString(4);
                                        double c2 = Double.parseDouble(h8);
                                        DecimalFormat df = new DecimalFormat("#,###,###.##");
                                        String c3 = df.format(c2);
                                        String c; //paymentmode
                                        c=cursor.getString(7);
                                        String subcategory=cursor.getString(5);

                                        double c1 = Double.parseDouble(h8);

                                        if(inex.equals("Income")) {
                                            if(incpo==1){

                                                for(int t1=0;t1<incarray.length;t1++) {
                                                    if (subcategory.equals(incarray[t1])){

                                                        //sum
                                                        sum = sum + c1;
                                                        String h9 = cursor.getString(9);

                                                        String h10 = df.format(sum);

                                                        newproviderclass b = null;

                                                        b = new newproviderclass(h1, h5, h6, h7, c3, h10,subcategory,c,h9,inex,h4);

                                                        ad.add(b);
                                                        hg++;
                                                    }
                                                }
                                            }
                                            else {
                                                //sum
                                                sum = sum + c1;
                                                String h9 = cursor.getString(9);

                                                String h10 = df.format(sum);

                                                newproviderclass b = null;

                                                b = new newproviderclass(h1, h5, h6, h7, c3, h10,subcategory,c,h9,inex,h4);

                                                ad.add(b);
                                                hg++;
                                            }

                                        }



                                    } while (cursor.moveToNext());
                                }
                                cursor.close();


                            }

                        }


                    } while (cc.moveToNext());

                }
                listView.setAdapter(ad);

                cc.close();
                sqLiteDatabase.close();
                databaseHelper.close();
            }

        }
        else if(nu==32){
            b2.setBackgroundColor(Color.parseColor("#f88017"));
            b1.setBackgroundColor(Color.parseColor("#bcc6cc"));
            // This is the expense view with picked payment modes. Rows must pass both the payment
            // loop and, while exppo is 1, the exparray check.
            if(t>=0 && t<paymentModeCount){
                sa=2;
                list_one.clear();
                ad.clear();
                ad.notifyDataSetChanged();
                databaseHelper=new dbhelperienew(getApplicationContext());
                sqLiteDatabase=databaseHelper.getReadableDatabase();

                Cursor cc=databaseHelper.getListforie_sorted(sqLiteDatabase);
                if(cc.moveToFirst()) {
                    int hg = 0;
                    double sum = 0;
                    do {
                        String comparebyYear = cc.getString(3);
                        if (list_one.contains(comparebyYear)) {
                        } else {
                            list_one.add(comparebyYear);
                            for(int p1=1;p1<=12;p1++){
                                Cursor cursor = databaseHelper.getMonthdetails_sorted(Integer.toString(p1),comparebyYear,sqLiteDatabase);//p1 is the month
                                if(cursor.moveToFirst()) {
                                    do {
                                        String h1 = Integer.toString(hg);

                                        String h4 = cursor.getString(0);
                                        String h5 = cursor.getString(1);
                                        String h6 = cursor.getString(2);
                                        String h7 = cursor.getString(3);
                                        comparebyYear = h7;
                                        String h8 = cursor.getString(6);
                                        String inex=cursor.getString(4);
                                        double c2 = Double.parseDouble(h8);
                                        DecimalFormat df = new DecimalFormat("#,###,###.##");
                                        String c3 = df.format(c2);
                                        String c; //paymentmode
                                        c=cursor.getString(7);
                                        String subcategory=cursor.getString(5);
                                        for(int i=0;i<paymentModeCount;i++) {
                                            if(!selected[i].equals("") && c.equals(selected[i])) {
                                                double c1 = Double.parseDouble(h8);

                                                if(inex.equals("Expense")) {
                                                    if(exppo==1){

                                                        for(int t1=0;t1<exparray.length;t1++) {
                                                            if (subcategory.equals(exparray[t1])){

                                                                //sum
                                                                sum = sum + c1;
                                                                String h9 = cursor.getString(9);

                                                                String h10 = df.format(sum);

                                                                newproviderclass b = null;

                                                                b = new newproviderclass(h1, h5, h6, h7, c3, h10,subcategory,c,h9,inex,h4);

                                                                ad.add(b);
                                                                hg++;
                                                            }
                                                        }
                                                    }
                                                    else {
                                                        //sum
                                                        sum = sum + c1;
                                                        String h9 = cursor.getString(9);

                                                        String h10 = df.format(sum);

                                                        newproviderclass b = null;

                                                        b = new newproviderclass(h1, h5, h6, h7, c3, h10,subcategory,c,h9,inex,h4);

                                                        ad.add(b);
                                                        hg++;
                                                    }

                                                }

                                            }

                                        }

                                    } while (cursor.moveToNext());
                                }
                                cursor.close();


                            }

                        }


                    } while (cc.moveToNext());

                }
                listView.setAdapter(ad);


                cc.close();
                sqLiteDatabase.close();
                databaseHelper.close();
            }
            else if(t==paymentModeCount){
                sa=2;
                list_one.clear();
                ad.clear();
                ad.notifyDataSetChanged();
                databaseHelper=new dbhelperienew(getApplicationContext());
                sqLiteDatabase=databaseHelper.getReadableDatabase();

                Cursor cc=databaseHelper.getListforie_sorted(sqLiteDatabase);
                if(cc.moveToFirst()) {
                    int hg = 0;
                    double sum = 0;
                    do {
                        String comparebyYear = cc.getString(3);
                        if (list_one.contains(comparebyYear)) {
                        } else {
                            list_one.add(comparebyYear);
                            for(int p1=1;p1<=12;p1++){
                                Cursor cursor = databaseHelper.getMonthdetails_sorted(Integer.toString(p1),comparebyYear,sqLiteDatabase);//p1 is the month
                                if(cursor.moveToFirst()) {
                                    do {
                                        String h1 = Integer.toString(hg);

                                        String h4 = cursor.getString(0);
                                        String h5 = cursor.getString(1);
                                        String h6 = cursor.getString(2);
                                        String h7 = cursor.getString(3);
                                        comparebyYear = h7;
                                        String h8 = cursor.getString(6);
                                        String inex=cursor.getString(4);
                                        double c2 = Double.parseDouble(h8);
                                        DecimalFormat df = new DecimalFormat("#,###,###.##");
                                        String c3 = df.format(c2);
                                        String c; //paymentmode
                                        c=cursor.getString(7);
                                        String subcategory=cursor.getString(5);

                                        double c1 = Double.parseDouble(h8);

                                        if(inex.equals("Expense")) {
                                            if(exppo==1){

                                                for(int t1=0;t1<exparray.length;t1++) {
                                                    if (subcategory.equals(exparray[t1])){

                                                        //sum
                                                        sum = sum + c1;
                                                        String h9 = cursor.getString(9);

                                                        String h10 = df.format(sum);

                                                        newproviderclass b = null;

                                                        b = new newproviderclass(h1, h5, h6, h7, c3, h10,subcategory,c,h9,inex,h4);

                                                        ad.add(b);
                                                        hg++;
                                                    }
                                                }
                                            }
                                            else {
                                                //sum
                                                sum = sum + c1;
                                                String h9 = cursor.getString(9);

                                                String h10 = df.format(sum);

                                                newproviderclass b = null;

                                                b = new newproviderclass(h1, h5, h6, h7, c3, h10,subcategory,c,h9,inex,h4);

                                                ad.add(b);
                                                hg++;
                                            }

                                        }



                                    } while (cursor.moveToNext());
                                }
                                cursor.close();


                            }

                        }


                    } while (cc.moveToNext());

                }
                listView.setAdapter(ad);

                cc.close();
                sqLiteDatabase.close();
                databaseHelper.close();
            }

        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key does not finish this activity;
        // NewIEReports is started on top of it instead.
        startActivity(new Intent(FilterbyIncExp.this,NewIEReports.class));

    }


    //payment
    @Override
    public void passcheckbox(ArrayList<String> a1) {
        // Called by the payment mode dialog. Both arrays are cleared to "", and the picked names
        // are copied in from index 0. Filled slots therefore always form a prefix, and a1 may hold
        // at most paymentModeCount names.
        for(int a=0;a<array1.length;a++){
            array1[a]="";
            array[a]="";
        }
        // Example with paymentModeCount 3 and a1 ["Cash", "Card"]: array1 becomes ["Cash", "Card",
        // ""], r counts 2, arrayw is ["Cash", "Card"], and t2 shows "[Cash, Card]".
        for(int w=0;w<a1.size();w++){
            array1[w]=a1.get(w);
        }

        for(int w=0;w<a1.size();w++){
            array[w]=array1[w];
        }
        int r=0;
        String arrayn="";

        for(int u=0;u<array1.length;u++){
            if(!array1[u].equals(""))
                r++;
        }
        arrayw=new String[r];
        for(int u=0;u<array1.length;u++){
            if(!array1[u].equals(""))
                arrayw[u]=array1[u];
        }

        arrayn=Arrays.toString(arrayw);

        // Arrays.toString prints unset slots as "null", and this replacement removes that text
        // from the label.
        arrayn=arrayn.replaceAll("null","");
        // An empty selection is shown as "All", matching the t == paymentModeCount case that lists every mode.
        if(a1.size()!=0)
            t2.setText(arrayn);
        else
            t2.setText("All");

        // Both branches make the same call. While nub is still 0, function_one changes nothing, so
        // picking modes before tapping a view button only updates the label and the empty-list
        // message.
        if(clicked==1){

            function_one(nub,array1);
            switch(listView.getCount()){
                case 0:
                    tv.setText("No Entries Yet !!");
                    break;
                default:
                    tv.setText("");
                    break;
            }
        }
        else{


            function_one(nub,array1);
            switch(listView.getCount()){
                case 0:
                    tv.setText("No Entries Yet !!");
                    break;
                default:
                    tv.setText("");
                    break;
            }
        }

    }






    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch(item.getItemId()){
            case R.id.info:
                InfoDisplay b=new InfoDisplay();
                b.show(getSupportFragmentManager(),"info");
                return  true;
            case R.id.filter:
                // The shared checkbox selection is emptied before the filter dialog opens, in the
                // same way as for the two subcategory dialogs.
                adapter_checkbox.selection.clear();
                Checkboxdialog1 b2=new Checkboxdialog1();
                b2.show(getSupportFragmentManager(),"checkbox");
                return true;

            case R.id.home1:
                Intent intent=new Intent(FilterbyIncExp.this,MainActivity.class);
                startActivity(intent);
                return true;
            // The default case also receives the Up button enabled in onCreate, so both Up and the
            // back key lead to NewIEReports.
            default:
                onBackPressed();
                return true;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.filtermenu, menu);
        return super.onCreateOptionsMenu(menu);
    }





    //Onpassingtext
    @Override
    public void textpassed(String id){
    }

    //Onpassingtext3
    @Override
    public void textpassed3(int h){
        // h is not used. The entry acted on is the one at position1, saved by the long-press
        // listener, so the list must not have been rebuilt between the long press and this call.
        try {
            newproviderclass b = (newproviderclass) ad.getItem(position1);
            String entryId = b.getNum();   //my id
            String inc_ex=b.getInex();  //inex
            String sub_cls=b.getSub(); //subcategory
            String dt=b.getDate(); //dt
            String mt=b.getMonth();//month
            String yr=b.getYear(); //year


            databaseHelper = new dbhelperienew(this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            // Only the id in column 0 of the table's last row is needed. If the table is empty,
            // last1 stays "0" and last3 becomes -200.
            Cursor cu=databaseHelper.getListforie(sqLiteDatabase);String last1="0";
            if(cu.moveToLast())
                last1=cu.getString(0);
            cu.close();

            int last2=Integer.parseInt(last1);
            // Entries 200 or more ids below the newest one cannot be deleted. Example: a newest id
            // of 350 gives last3 = 150, so id 150 is refused and id 151 is deleted.
            int last3=last2-200;
            if(Integer.parseInt(entryId)<=last3){
                Toast.makeText(FilterbyIncExp.this,"Can't delete this old entry. You can edit the amount as '0'",Toast.LENGTH_LONG).show();
            }
            else {
                // The delete happens before renumbering, so no row with id entryId is left when
                // updateafterdelie shifts the rows above it.
                databaseHelper.deleteinformations1(entryId, sqLiteDatabase);
                // The connection is closed before renumbering, because updateafterdelie opens its
                // own helper into the same fields.
                sqLiteDatabase.close();
                databaseHelper.close();
                Toast.makeText(this, "Entry deleted", Toast.LENGTH_SHORT).show();

                // The scroll state is captured before the rebuild, because function_one sets the
                // adapter again, which would otherwise return the list to its first row.
                Parcelable pl=listView.onSaveInstanceState();// for keepthe scrollview position
                updateafterdelie(entryId);

                // The old adapter is detached first, and function_one then refills ad and sets it
                // again for the current view code and payment selection.
                listView.setAdapter(null);
                function_one(nub,array);

                String fileName1 = "Income_Expense" + ".csv";

                // The CSV export runs only if WRITE_EXTERNAL_STORAGE is already granted. Nothing
                // here asks for it, so without it the deletion still happens and the file is
                // simply not rewritten.
                int perm = checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

                if (perm == PackageManager.PERMISSION_GRANTED) {
                    File file = new File(android.os.Environment.getExternalStorageDirectory(), "/Wallet Status/Income and Expense");
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    File file1 = new File(file, fileName1);

                    CSVWriter csvWrite = null;
                    Cursor cd = null;
                    try {
                        // createNewFile leaves an existing file in place, and FileWriter without
                        // append then truncates it. The CSV therefore holds a fresh full dump with
                        // the column names first.
                        file1.createNewFile();
                        csvWrite = new CSVWriter(new FileWriter(file1));

                        dbhelperiee = new dbhelperienew(this);
                        sqLiteDatabasee = dbhelperiee.getReadableDatabase();

                        cd = dbhelperiee.getListforie(sqLiteDatabasee);
                        csvWrite.writeNext(cd.getColumnNames());
                        if (cd.moveToFirst()) {
                            do {

                                // Each row is written as its columns 0 to 13 in text form, the
                                // same fourteen columns that updateafterdelie and updatebalie read
                                // and rewrite.
                                String arrStr1[] = {cd.getString(0), cd.getString(1), cd.getString(2), cd.getString(3), cd.getString(4), cd.getString(5), cd.getString(6), cd.getString(7), cd.getString(8), cd.getString(9), cd.getString(10), cd.getString(11), cd.getString(12), cd.getString(13)};
                                csvWrite.writeNext(arrStr1);

                            }
                            while (cd.moveToNext());

                        }
                    } catch (Exception sqlEx) {
                        // Export failures are only logged under the tag "Entry". The deletion and
                        // the list rebuild above have already taken effect.
                        Log.e("Entry", sqlEx.getMessage(), sqlEx);
                    } finally {
                        try {
                            if (csvWrite != null) {
                                csvWrite.close();
                            }
                        } catch (Exception closeEx) {
                            Log.e("Entry", closeEx.getMessage(), closeEx);
                        }
                        if (cd != null) {
                            cd.close();
                        }
                        if (sqLiteDatabasee != null) {
                            sqLiteDatabasee.close();
                        }
                        if (dbhelperiee != null) {
                            dbhelperiee.close();
                        }
                    }

                }

                // The saved scroll state is reapplied after the rebuild so the list stays near the
                // deleted row.
                listView.onRestoreInstanceState(pl);

                switch(listView.getCount()){
                    case 0:
                        tv.setText("No Entries Yet !!");
                        break;
                    default:
                        tv.setText("");
                        break;
                }


            }
            // This runs on both branches. On the refusal branch it closes the connection opened
            // above; after a deletion the fields have since been reassigned by updateafterdelie
            // and function_one.
            sqLiteDatabase.close();
            databaseHelper.close();

        }
        catch(Exception f){
        }
    }


    /**
     * Renumbers rows after a deletion and recomputes their running balances. For a deleted id d,
     * row d-1 supplies the starting balance, and each row with an id of d+1 or more moves down by
     * one and gets a balance rebuilt from that start.
     */
    public void updateafterdelie(String id_ie_sub){
        try {
            double k = 0;
            int d = Integer.parseInt(id_ie_sub);
            int e = d + 1;
            int f = d - 1;
            String i_id = Integer.toString(e);
            String i_ie = Integer.toString(f);
            databaseHelper = new dbhelperienew(this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            Cursor cursor = databaseHelper.getListforie(sqLiteDatabase);
            // Deleting id 0 leaves no earlier row to start from, so updatebalie rebuilds every
            // balance from zero instead.
            if (Integer.parseInt(id_ie_sub) == 0) {
                updatebalie();
            } else if (cursor.moveToFirst()) {
                do {
                    String a = cursor.getString(0);

                    int a2 = Integer.parseInt(a);

                    // k takes the balance in column 8 of the row just below the gap. The rows
                    // above the gap therefore need the cursor to return rows in ascending id
                    // order, so that this row is seen first.
                    if (a2 == f) {
                        k = Double.parseDouble(cursor.getString(8));
                    } else if (a2 >= e) {
                        // Example: id 5 is deleted and row 4 has a balance of 300. Row 6, Income
                        // 50, becomes id 5 with balance "350.0", and row 7, Expense 20, becomes id
                        // 6 with "330.0".
                        a2 = a2 - 1;
                        String a3 = Integer.toString(a2);
                        String b = cursor.getString(1);
                        String b4 = cursor.getString(2);
                        String b5 = cursor.getString(3);
                        String c = cursor.getString(4);
                        String c2 = cursor.getString(5);

                        String d1 = cursor.getString(6);
                        double g = Double.parseDouble(d1);
                        String e1 = cursor.getString(7);
                        String f1 = cursor.getString(8);
                        String d1s = cursor.getString(9);
                        String o1 = cursor.getString(10);
                        String p1 = cursor.getString(11);
                        String q1 = cursor.getString(12);
                        String r1 = cursor.getString(13);
                        // A row whose type is neither Income nor Expense gets the balance text
                        // "0.0" and passes k on unchanged to the rows after it.
                        String h = "0.0";


                        if (c.equals("Income")) {
                            k = k + g;
                            h = Double.toString(k);
                        } else if (c.equals("Expense")) {
                            k = k - g;
                            h = Double.toString(k);
                        }

                        // The call passes the new id and the old id, then the row's values with
                        // the recomputed balance h, then the same values with the old balance f1.
                        databaseHelper.updateinformationsdel(a3, a, b, b4, b5, c, c2, d1, e1, h, d1s, o1, p1, q1, r1
                                , b, b4, b5, c, c2, d1, e1, f1, d1s, o1, p1, q1, r1, sqLiteDatabase);


                    }
                } while (cursor.moveToNext());
            }

            cursor.close();

            sqLiteDatabase.close();
            databaseHelper.close();
        }
        catch(Exception e){

        }

    }

    /**
     * Recomputes every row's id and running balance from the start of the table, moving each id
     * down by one. updateafterdelie calls it after id 0 is deleted, so the former id 1 becomes id
     * 0 and starts the balance.
     */
    public void updatebalie(){
        Cursor cursor=null;
        try {

            double k = 0;
            databaseHelper=new dbhelperienew(this);
            // This method uses a writable handle in its own field, sqLiteDatabase1, because it
            // runs while updateafterdelie still has its cursor and sqLiteDatabase open.
            sqLiteDatabase1=databaseHelper.getWritableDatabase();

            cursor=databaseHelper.getListforie(sqLiteDatabase1);
            if(cursor.moveToFirst()){
                do{
                    String a=cursor.getString(0);
                    String b=cursor.getString(1);
                    String b4=cursor.getString(2);
                    String b5=cursor.getString(3);
                    String c=cursor.getString(4);
                    String c2=cursor.getString(5);
                    String d1=cursor.getString(6);
                    double g=Double.parseDouble(d1);
                    String e1=cursor.getString(7);
                    String f1=cursor.getString(8);
                    String d1s=cursor.getString(9);
                    String o1=cursor.getString(10);
                    String p1=cursor.getString(11);
                    String q1=cursor.getString(12);
                    String r1=cursor.getString(13);
                    String h="";
                    int a1=Integer.parseInt(a);

                    int c1=a1-1;
                    String e = Integer.toString(c1);

                    // Example: rows 1, Income 100, and 2, Expense 30, become id 0 with balance
                    // "100.0" and id 1 with "70.0", since k starts from the first row's signed
                    // amount.
                    if (c1 == 0) {
                        if (c.equals("Income")) {
                            h = Double.toString(g);
                            k = g;
                            databaseHelper.updateinformationsdel(e, a, b, b4, b5, c, c2, d1, e1, h, d1s, o1, p1, q1, r1
                                    , b, b4, b5, c, c2, d1, e1, f1, d1s, o1, p1, q1, r1, sqLiteDatabase1);

                        }
                        if (c.equals("Expense")) {
                            k = -g;
                            h = Double.toString(k);
                            databaseHelper.updateinformationsdel(e, a, b, b4, b5, c, c2, d1, e1, h, d1s, o1, p1, q1, r1
                                    , b, b4, b5, c, c2, d1, e1, f1, d1s, o1, p1, q1, r1, sqLiteDatabase1);
                        }

                    }
                    // Rows with an id of 0 or less give c1 below 1 and match neither branch, so
                    // they are left unchanged.
                    if(c1>0) {
                        if (c.equals("Income")) {
                            k = k + g;
                            h = Double.toString(k);
                            databaseHelper.updateinformationsdel(e, a, b, b4, b5, c, c2, d1, e1, h, d1s, o1, p1, q1, r1
                                    , b, b4, b5, c, c2, d1, e1, f1, d1s, o1, p1, q1, r1, sqLiteDatabase1);

                        }
                        if (c.equals("Expense")) {
                            k = k - g;
                            h = Double.toString(k);
                            databaseHelper.updateinformationsdel(e, a, b, b4, b5, c, c2, d1, e1, h, d1s, o1, p1, q1, r1
                                    , b, b4, b5, c, c2, d1, e1, f1, d1s, o1, p1, q1, r1, sqLiteDatabase1);
                        }
                    }
                }while(cursor.moveToNext());

            }

        }
        catch(Exception e){

        }
        finally {
            if(cursor!=null){
                cursor.close();
            }
            if(sqLiteDatabase1!=null){
                sqLiteDatabase1.close();
            }
            if(databaseHelper!=null){
                databaseHelper.close();
            }
        }

    }

    /**
     * Opens IEentry for the tapped row. The text of textView40 in the row view is compared with
     * each entry's getId(), and the matching entry's fields, attachment paths and the full filter
     * state are sent as extras.
     */
    public void editie(View view) {
        try {



            RelativeLayout ct = (RelativeLayout) view.findViewById(R.id.relative1);
            ct.setBackgroundColor(Color.parseColor("#fafad2"));

            TextView tt3 = (TextView) view.findViewById(R.id.textView3);//day
            TextView tt6 = (TextView) view.findViewById(R.id.textView31);//month
            TextView tt7 = (TextView) view.findViewById(R.id.textView37);//year
            TextView tt8 = (TextView) view.findViewById(R.id.textView38); //amt
            TextView tt2 = (TextView) view.findViewById(R.id.textView40);//p order
            TextView tt5 = (TextView) view.findViewById(R.id.textView42);///inex sub
            TextView tt7h=(TextView)view.findViewById(R.id.textView43); //desc
            TextView tt5h=(TextView)view.findViewById(R.id.textView45);//type
            TextView ta10=(TextView)view.findViewById(R.id.textView44);

            String h3 = tt3.getText().toString();               //day
            String h6 = tt6.getText().toString();               //month
            String h7 = tt7.getText().toString();               //year
            String ha8 = tt8.getText().toString();              //amt
            String pol = tt2.getText().toString();              //p order
            String hd5 = tt5.getText().toString();              //inex sub
            String hd7h=tt7h.getText().toString();              //desc
            String hd5h=tt5h.getText().toString();
            String ap10=ta10.getText().toString();

            // i4 is sent as spolcount1h and holds the number of rows in the list when the row was
            // tapped.
            int i4 = listView.getCount();


            String t = pol;




            // The loop scans the whole adapter and compares each entry's getId() with the text of
            // textView40 from the tapped row.
            for (int i = 0; i < listView.getCount(); i++) {
                newproviderclass b = (newproviderclass) ad.getItem(i);
                String c = b.getDate();          //day
                String d = b.getMonth();        //month
                String e = b.getYear();        //year
                String f = b.getAmt();          //amt
                String h = b.getInex();         //inex
                String h1 = b.getSub();         //sub
                String h1h=b.getType();         //type
                String h2 = b.getDes();         //des
                String h3h = b.getNum();       //pid

                String d2h = b.getId();        //pol

                if (d2h.equals(t)) {

                    Intent intent = new Intent(FilterbyIncExp.this, IEentry.class);
                    intent.putExtra("spol1h", d); //m
                    // spol2h--amount
                    intent.putExtra("spol2h", f);
                    // spol3h--pid
                    intent.putExtra("spol3h", h3h);
                    databaseHelper = new dbhelperienew(this);
                    sqLiteDatabase = databaseHelper.getWritableDatabase();
                    // getiddetails looks up the stored row by h3h. Column 12 is sent as path1 and
                    // column 11 as realpath, or "No attachment" and "" when no row is found.
                    Cursor cursor = databaseHelper.getiddetails(h3h, sqLiteDatabase);

                    if (cursor.moveToFirst()) {

                        String path = cursor.getString(12);
                        String realpath=cursor.getString(11);

                        intent.putExtra("path1", path);
                        intent.putExtra("realpath", realpath);

                    } else {
                        intent.putExtra("path1", "No attachment");
                        intent.putExtra("realpath", "");
                    }
                    cursor.close();
                    sqLiteDatabase.close();
                    databaseHelper.close();
                    intent.putExtra("spol4h", h1);
                    intent.putExtra("spol5h", h1h);
                    intent.putExtra("spol6h", h);
                    // spol gets one of two fixed strings, chosen only by whether the entry's type
                    // is Income.
                    if (h.equals("Income"))
                        intent.putExtra("spol", "elena");
                    else
                        intent.putExtra("spol", "marcus");
                    intent.putExtra("spol7h", h2);
                    intent.putExtra("spol0h", c);
                    intent.putExtra("spolhh", e);
                    intent.putExtra("spolcount1h", i4);
                    // The scroll state goes out as kitu, and kiuu is always 13 when sent from
                    // here.
                    Parcelable f1 = listView.onSaveInstanceState();// for keepthe scrollview position
                    intent.putExtra("kitu", f1);
                    intent.putExtra("kiuu", 13);
                    // These extras carry the whole filter state. onCreate reads the same state
                    // back under esharray, eshnub, icmsinc, icmsexp, icmsincpo and icmsexppo when
                    // esh is present.
                    intent.putExtra("spolarray", array);
                    intent.putExtra("spolnub",nub);
                    intent.putExtra("icmsinc",incarray);
                    intent.putExtra("icmsexp",exparray);
                    intent.putExtra("icmsincpo",incpo);
                    intent.putExtra("icmsexppo",exppo);

                    startActivity(intent);

                }

            }

        }
        catch(Exception e){

        }
    }


    //income subcategories
    @Override
    public void passcheckbox2(ArrayList<String> a1) {



        // The clearing runs over all of incarray1's slots, so incarray must be at least as long.
        // One reloaded from icmsinc with fewer slots would throw here.
        for(int a=0;a<incarray1.length;a++){
            incarray1[a]="";
            incarray[a]="";
        }
        // a1 is copied in from index 0, so the picked subcategories come first, and a1 may hold at
        // most incarray1.length names.
        for(int w=0;w<a1.size();w++){
            incarray1[w]=a1.get(w);
        }

        for(int w=0;w<a1.size();w++){
            incarray[w]=incarray1[w];
        }
        int r=0;

        for(int u=0;u<incarray1.length;u++){
            if(!incarray1[u].equals(""))
                r++;
        }
        incarrayw=new String[r];
        for(int u=0;u<incarray1.length;u++){
            if(!incarray1[u].equals(""))
                incarrayw[u]=incarray1[u];
        }

        // A non-empty pick turns the income subcategory filter on, and an empty one turns it off
        // so every income subcategory is listed again. In both cases the current view is rebuilt
        // with the payment selection in array.
        if(a1.size()!=0) {
            incpo=1;

            function_one(nub, array);

            switch(listView.getCount()){
                case 0:
                    tv.setText("No Entries Yet !!");
                    break;
                default:
                    tv.setText("");
                    break;
            }
        }
        else{
            incpo=0;

            function_one(nub, array);

            switch(listView.getCount()){
                case 0:
                    tv.setText("No Entries Yet !!");
                    break;
                default:
                    tv.setText("");
                    break;
            }
        }

    }



    //expense subcategories
    @Override
    public void passcheckbox1(ArrayList<String> a1) {


         // exppo is set to 1 before the arrays change and then settled by the size check below,
         // ending at 1 for a non-empty pick and 0 for an empty one.
         exppo=1;


        for(int a=0;a<exparray1.length;a++){
            exparray1[a]="";
            exparray[a]="";
        }
        for(int w=0;w<a1.size();w++){
            exparray1[w]=a1.get(w);
        }

        for(int w=0;w<a1.size();w++){
            exparray[w]=exparray1[w];
        }
        int r=0;

        for(int u=0;u<exparray1.length;u++){
            if(!exparray1[u].equals(""))
                r++;
        }
        exparrayw=new String[r];
        for(int u=0;u<exparray1.length;u++){
            if(!exparray1[u].equals(""))
                exparrayw[u]=exparray1[u];
        }

        // Like the income callback, both branches rebuild the current view through function_one
        // with the payment selection in array.
        if(a1.size()!=0) {
            exppo=1;

            function_one(nub, array);

            switch(listView.getCount()){
                case 0:
                    tv.setText("No Entries Yet !!");
                    break;
                default:
                    tv.setText("");
                    break;
            }
        }
        else{
            exppo=0;

            function_one(nub, array);

            switch(listView.getCount()){
                case 0:
                    tv.setText("No Entries Yet !!");
                    break;
                default:
                    tv.setText("");
                    break;
            }
        }

    }



    /**
     * Opens the payment-details dialog with text summaries of the current filters. tvtext is the
     * payment label from t2, and tvtext1 and tvtext2 are the picked income and expense
     * subcategories as bracketed lists; iedo1 always carries "do1".
     */
    public void paymentdetails(View view){
        dialog_paymentdetails3_incexp b2=new dialog_paymentdetails3_incexp();
        Bundle bs=new Bundle();
        bs.putString("iedo1","do1");
        bs.putString("tvtext",t2.getText().toString());


        try {
            int y = 0;
            // The null check is needed because incarray keeps null slots until passcheckbox2 first
            // fills it with "". Example: ["Salary", "Bonus", null, ...] gives y = 2 and tvtext1
            // "[Salary, Bonus]".
            for (int z = 0; z < incarray.length; z++) {
                if (incarray[z] != null && !incarray[z].equals(""))
                    y++;
            }
            incarrayw = new String[y];
            // incarrayw is indexed by the source position p, so the names must come first.
            // Otherwise the exception is caught and tvtext1 is left out of the bundle.
            for (int p = 0; p < incarray.length; p++) {
                if (incarray[p] != null && !incarray[p].equals(""))
                    incarrayw[p] = incarray[p];
            }
            String arrayn11 = Arrays.toString(incarrayw);
            bs.putString("tvtext1", arrayn11);
        }
        catch(Exception e){

        }

        try {
            int g = 0;
            for (int h = 0; h < exparray.length; h++) {
                if (exparray[h] != null && !exparray[h].equals(""))
                    g++;
            }
            exparrayw = new String[g];
            // The expense summary is built the same way, so with no expense subcategory picked,
            // tvtext2 is "[]".
            for (int f = 0; f < exparray.length; f++) {
                if (exparray[f] != null && !exparray[f].equals(""))
                    exparrayw[f] = exparray[f];
            }
            String arrayn12 = Arrays.toString(exparrayw);
            bs.putString("tvtext2", arrayn12);
        }
        catch(Exception e){

        }



        // The arguments are attached before show so the dialog can read them when it is created.
        b2.setArguments(bs);
        b2.show(getSupportFragmentManager(),"paymentdetails");
    }




}
