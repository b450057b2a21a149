package app.midemex.dailymanager;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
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
 * The implemented interfaces supply the callbacks datepassed, passcheckbox, passcheckbox1,
 * passcheckbox2, textpassed and textpassed3, through which the dialogs opened from this activity
 * hand their results back.
 */
public class Daterange extends AppCompatActivity implements Date_Startend.OnPassingdate,DialogDisplay2.OnPassingText2,Checkboxdialog1.Oncheckbox1,Checkboxdialog_incexp.Oncheckbox1,Checkboxdialog_incexp1.Oncheckbox1,dialog_paymentdetails3_incexp.OnPassingText {
    ListView listView;
    adaptIE adapter;
    dbhelperienew databaseHelper;
    /**
     * Payment modes chosen as a filter; onCreate resizes it to paymentModeCount, and an empty
     * string marks a free slot. function_one treats the mode filter as off when all of the first
     * paymentModeCount slots are empty.
     */
    String[] array=new String[1000];
    /**
     * Staging copy that passcheckbox fills from the dialog list before copying the values into
     * array.
     */
    String[] array1=new String[1000];
    /**
     * Holds only the chosen modes, for the label text; values are copied at their own index, so
     * this relies on the chosen modes sitting at the front, as passcheckbox stores them.
     */
    String[] arrayw=new String[1000];
    SQLiteDatabase sqLiteDatabase;
    SQLiteDatabase sqLiteDatabase1;
    /**
     * Years whose twelve months have already been queried during the current rebuild; it is
     * cleared at the start of each rebuild so every year is expanded once.
     */
    List<String> list_one=new ArrayList<String>();
    Button b1,b2;
    TextView dater;
    TextView rangeTextView,incselect,expselect;
    /**
     * Income category names matched against an entry's category when incpo is 1; slots hold null
     * until a selection arrives, and passcheckbox2 overwrites the slots in place.
     */
    public String[] incarray=new String[1000];
    String[] incarray1=new String[1000];
    String[] incarrayw=new String[1000];
    /**
     * Expense category names matched against an entry's category when exppo is 1; null until a
     * selection arrives, then overwritten in place by passcheckbox1.
     */
    public String[] exparray=new String[1000];
    String[] exparray1=new String[1000];
    String[] exparrayw=new String[1000];
    /**
     * 1 turns the income category filter on; 0 lets every Income entry through that passes the
     * date and mode tests.
     */
    public int incpo=0;
    /**
     * 1 turns the expense category filter on; 0 lets every Expense entry through that passes the
     * date and mode tests.
     */
    public int exppo=0;
    /**
     * Range parts as strings, null until datepassed or the intent supplies them; function_one
     * concatenates them into numeric bounds, so while they are null every rebuild fails and shows
     * the range prompt.
     */
    String dsyr,dsmon,dsdate,deyr,demon,dedate;
    /**
     * Number of rows in the payment-mode table, counted once in onCreate; it bounds every scan
     * over the mode slots.
     */
    int paymentModeCount=0;
    TextView emptyMessageView;
    /**
     * Helper and database opened only for the CSV rewrite in textpassed3, kept apart from
     * databaseHelper, which the listing and renumbering methods reassign.
     */
    dbhelperienew dbhelperiee;
    SQLiteDatabase sqLiteDatabasee;
    /**
     * Adapter index of the last long-pressed row; textpassed3 reads it to find the entry to
     * delete.
     */
    int position1;
    /**
     * Steps run in a fixed order: payment modes are counted first because the mode slots are sized
     * from that count, saved state is restored next, listeners are attached, and only then does
     * function_one run, so the restored filters and range apply to the first listing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daterange);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        emptyMessageView=(TextView)findViewById(R.id.bv);
        rangeTextView=(TextView)findViewById(R.id.gf);
        incselect=(TextView)findViewById(R.id.incselect1);
        expselect=(TextView)findViewById(R.id.expselect1);
        dater=(TextView)findViewById(R.id.dateranger);

        // Counting the cursor rows gives paymentModeCount; with no payment modes the count stays
        // 0, both slot arrays get length 0, and function_one takes its unfiltered branch because 0
        // empty slots equals 0 modes.
        Paymentmode_db paymentmode = new Paymentmode_db(this);
        SQLiteDatabase sqLiteDatabase4 = paymentmode.getReadableDatabase();
        Cursor c2 = paymentmode.getList(sqLiteDatabase4);
        if(c2.moveToFirst()){
            do{
                paymentModeCount++;
            }while(c2.moveToNext());
        }

        c2.close();

        // array1 is sized here as well, so passcheckbox can clear both arrays with one loop over
        // array1.length.
        array1=new String[paymentModeCount];
        array=new String[paymentModeCount];

        // Empty strings rather than nulls, because every later scan calls equals on each slot.
        for (int x = 0; x < array1.length; x++) {
            array1[x] = "";
            array[x] = "";
        }
        // A "daterange" extra means the caller is handing back earlier state; the slot arrays,
        // flags and six date parts are read under the same keys that editie writes.
        try{
            Intent i = getIntent();
            Bundle b = i.getExtras();
            if (b.getString("daterange") != null) {
                // The restored array replaces the one sized above and is later scanned up to
                // paymentModeCount, so it has to hold at least that many entries.
                array = b.getStringArray("drarray");
                incarray = b.getStringArray("drcmsinc");
                exparray = b.getStringArray("drcmsexp");
                incpo = b.getInt("drcmsincpo");
                exppo = b.getInt("drcmsexppo");
                dsyr=b.getString("dsyr");
                dsmon=b.getString("dsmon");
                dsdate=b.getString("dsdate");
                deyr=b.getString("deyr");
                demon=b.getString("demon");
                dedate=b.getString("dedate");

                // Counts the chosen modes so arrayw fits them exactly; with array
                // {"Cash","Card",""} the count is 2 and the label reads [Cash, Card].
                int rangeCount=0;
                for (int x = 0; x < array.length; x++) {

                    if(!array[x].equals("")){
                        rangeCount++;
                    }
                }

                arrayw=new String[rangeCount];

                // Copying at index x keeps within arrayw only while the chosen modes occupy the
                // first slots.
                for (int x = 0; x < array.length; x++) {

                    if(!array[x].equals("")){
                        arrayw[x]=array[x];

                    }
                }

                String range=Arrays.toString(arrayw);
                // Counts the empty slots among the first paymentModeCount entries; fewer empty
                // slots than modes means at least one mode is chosen and their list is shown,
                // while all slots empty means no mode filter and the label All.
                int amtNotZero=0;
                for (int i2 = 0; i2 < paymentModeCount; i2++) {
                    if(array[i2].equals("")){
                        amtNotZero++;
                    }
                }
                if(amtNotZero>=0 && amtNotZero<paymentModeCount){
                    rangeTextView.setText(range);
                }
                else if(amtNotZero==paymentModeCount){
                    rangeTextView.setText("All");
                }
            }
            else{
                // Without restored state the slots are cleared and the label set to All, matching
                // function_one's unfiltered branch.
                for (int i2 = 0; i2 < paymentModeCount; i2++) {
                    array[i2]="";
                }
                rangeTextView.setText("All");
            }

        }
        catch (Exception e){

        }
        // The adapter is created before function_one runs, since every rebuild clears and refills
        // this one adapter instance.
        try{
            listView = (ListView) findViewById(R.id.listview2);
            adapter = new adaptIE(this, R.layout.ielistitems);
            listView.setAdapter(adapter);
            listView.setLongClickable(true);
            // A long press only opens DialogDisplay2 and records the index; the deletion itself
            // happens in textpassed3, which reads the recorded index.
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                    DialogDisplay2 dialogDisplay2 = new DialogDisplay2();
                    dialogDisplay2.show(getSupportFragmentManager(), "my_dialog1");
                    // Assigned after show; a DialogFragment is displayed later by a fragment
                    // transaction, so the index is in place before the dialog can answer.
                    position1 = i;
                    return false;
                }
            });
        }
        catch (Exception e){

        }
        // The static adapter_checkbox.selection is cleared before each of the three checkbox
        // dialogs is shown, here, below and in onOptionsItemSelected.
        incselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                adapter_checkbox.selection.clear();
                Checkboxdialog_incexp cbd = new Checkboxdialog_incexp();
                cbd.show(getSupportFragmentManager(), "checkbox");

            }
        });

        // Expense counterpart of the listener above; the selection ends up in exparray through
        // passcheckbox1.
        expselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter_checkbox.selection.clear();
                Checkboxdialog_incexp1 cbd = new Checkboxdialog_incexp1();
                cbd.show(getSupportFragmentManager(), "checkbox");

            }
        });

        // The new range is applied in datepassed, which stores the six parts and rebuilds the
        // list.
        dater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Date_Startend dateRangeDialog = new Date_Startend();
                dateRangeDialog.show(getSupportFragmentManager(), "daternger");

            }
        });
        // First listing with whatever state the fields now hold; with no restored dates, parsing
        // null throws and the Select date range toast appears instead of rows.
        function_one(array);
        try{
            Intent i = getIntent();
            Bundle b = i.getExtras();
            // With a restored range, the saved "datepar" scroll state is applied to the rows built
            // above.
            if (b.getString("daterange") != null) {
                listView.onRestoreInstanceState(b.getParcelable("datepar"));
            }
        }
        catch (Exception e){

        }

        // Checked after function_one so the empty message matches the rows actually produced.
        if(listView.getCount()==0){
            emptyMessageView.setText("No Entries Yet !!");

        }
        else{
            emptyMessageView.setText("");

        }

    }

    /**
     * Applies a new range: it stores the six parts in the fields, so later rebuilds from the other
     * callbacks use the same range, then repeats function_one's listing with array as the mode
     * filter.
     */
    @Override
    public void datepassed(String dsyr1, String dsmon1, String dsdate1, String deyr1, String demon1, String dedate1) {

        try {
            // All six parts are parsed before any field is written, so a non-numeric part throws
            // to the catch, shows the toast and leaves the previous range in place.
            int startyr = Integer.parseInt(dsyr1);
            int startmn = Integer.parseInt(dsmon1);
            int startdat = Integer.parseInt(dsdate1);
            int endyr = Integer.parseInt(deyr1);
            int endmn = Integer.parseInt(demon1);
            int enddat = Integer.parseInt(dedate1);
            dsyr=dsyr1;
            dsmon=dsmon1;
            dsdate=dsdate1;
            deyr=deyr1;
            demon=demon1;
            dedate=dedate1;
            // Plain concatenation, then parsed as a number: "2023"+"01"+"15" gives 20230115. Entry
            // keys pad month and day to two digits, so the bounds only line up with them when the
            // month and day strings arrive two digits wide.
            String startdate = dsyr + dsmon + dsdate;
            String enddate = deyr + demon + dedate;
            int startend = Integer.parseInt(startdate);
            int endend = Integer.parseInt(enddate);
            int amtNotZero=0;
            for (int i2 = 0; i2 < paymentModeCount; i2++) {
                if(array[i2].equals("")){
                    amtNotZero++;
                }
            }
            // At least one mode chosen: entries must also match a chosen payment mode; the branch
            // below is the same walk without that test.
            if(amtNotZero>=0 && amtNotZero<paymentModeCount){
                list_one.clear();
                adapter.clear();
                adapter.notifyDataSetChanged();
                databaseHelper=new dbhelperienew(getApplicationContext());
                sqLiteDatabase=databaseHelper.getReadableDatabase();
                // The sorted cursor only supplies the years to expand; the entries themselves come
                // from the per-month query below.
                Cursor cursor=databaseHelper.getListforie_sorted(sqLiteDatabase);
                if(cursor.moveToFirst()){
                    double bal,v;
                    int rowNumber=0;
                    bal=0.0;

                    do{
                        String year=cursor.getString(3);
                        // The empty branch skips a year already expanded in this rebuild, since
                        // several entries can share a year.
                        if(list_one.contains(year)){

                        }
                        else{
                            list_one.add(year);

                            // Months 1 to 12 are queried in order, so rows appear grouped by year
                            // in the outer cursor's order and by month within each year, and the
                            // running balance follows that same order.
                            for (int i = 1; i <= 12; i++) {

                                Cursor cursor2=databaseHelper.getMonthdetails_sorted(Integer.toString(i),year,sqLiteDatabase);
                                if(cursor2.moveToFirst()){
                                    do{
                                        String num_mon=Integer.toString(rowNumber);
                                        String id = cursor2.getString(0);
                                        String date_mon=cursor2.getString(1);
                                        String month_mon=cursor2.getString(2);
                                        String year_mon=cursor2.getString(3);
                                        String amount=cursor2.getString(6);
                                        String inex=cursor2.getString(4);
                                        double vs=Double.parseDouble(amount);
                                        DecimalFormat df = new DecimalFormat("#,###,###.##");
                                        String amount_mon=df.format(vs);
                                        String paymode=cursor2.getString(7);
                                        String sub=cursor2.getString(5);

                                        int d= Integer.parseInt(date_mon);
                                        int m= Integer.parseInt(month_mon);
                                        int y= Integer.parseInt(year_mon);

                                        // zero-padded parts for the numeric yyyyMMdd comparison key
                                        String month_key=month_mon;
                                        String date_key=date_mon;
                                        if (m<10){
                                            month_key="0"+Integer.parseInt(month_mon);

                                        }
                                        if(d<10){
                                            date_key="0"+Integer.parseInt(date_mon);

                                        }
                                        String entryDateText=Integer.toString(y) + month_key + date_key;
                                        int entryDate=Integer.parseInt(entryDateText);

                                        // Inclusive at both ends: with bounds 20230101 and
                                        // 20230131, entries on the 1st and the 31st are both kept.
                                        if (entryDate >= startend && entryDate <= endend) {

                                            // Empty slots are skipped so they cannot match an
                                            // entry whose mode text is empty.
                                            for (int j = 0; j < paymentModeCount; j++) {
                                                if (!array[j].equals("") && paymode.equals(array[j])) {

                                                    double vs1 = Double.parseDouble(amount);
                                                    if (inex.equals("Income")) {
                                                        // With the income filter on, a row is added for each
                                                        // slot of incarray equal to the entry's category;
                                                        // with it off every Income entry in range is added.
                                                        if (incpo == 1) {
                                                            for (int k = 0; k < incarray.length; k++) {
                                                                if (sub.equals(incarray[k])) {

                                                                    v = bal + vs1;
                                                                    bal = v;
                                                                    String des=cursor2.getString(9);
                                                                    String amt_bal=df.format(v);
                                                                    newproviderclass newproviderclass = new newproviderclass(num_mon, date_mon, month_mon, year_mon, amount_mon, amt_bal, sub, paymode,des,inex,id);
                                                                    adapter.add(newproviderclass);
                                                                    rowNumber++;

                                                                }
                                                            }
                                                        } else {
                                                            v = bal + vs1;
                                                            bal = v;

                                                            String des=cursor2.getString(9);
                                                            String amt_bal=df.format(v);
                                                            newproviderclass newproviderclass = new newproviderclass(num_mon, date_mon, month_mon, year_mon, amount_mon, amt_bal,sub,paymode,des,inex,id);
                                                            adapter.add(newproviderclass);
                                                            rowNumber++;
                                                        }
                                                    }
                                                    if (inex.equals("Expense")) {
                                                        if (exppo == 1) {
                                                            for (int k = 0; k < exparray.length; k++) {

                                                                if (sub.equals(exparray[k])) {
                                                                    v = bal - vs1;
                                                                    bal = v;

                                                                    String des=cursor2.getString(9);
                                                                    String amt_bal=df.format(v);
                                                                    newproviderclass newproviderclass = new newproviderclass(num_mon, date_mon, month_mon, year_mon, amount_mon, amt_bal,sub,paymode,des,inex,id);
                                                                    adapter.add(newproviderclass);
                                                                    rowNumber++;

                                                                }
                                                            }
                                                        } else {
                                                            v = bal - vs1;
                                                            bal = v;

                                                            String des=cursor2.getString(9);
                                                            String amt_bal=df.format(v);
                                                            newproviderclass newproviderclass = new newproviderclass(num_mon, date_mon, month_mon, year_mon, amount_mon, amt_bal,sub,paymode,des,inex,id);
                                                            adapter.add(newproviderclass);
                                                            rowNumber++;

                                                        }
                                                    }
                                                }
                                            }

                                        }
                                    }while (cursor2.moveToNext());
                                }
                                cursor2.close();
                            }

                        }

                    }while (cursor.moveToNext());

                }
                // Cursor and database are closed only after the walk, because every month query
                // runs on the same database handle.
                listView.setAdapter(adapter);

                cursor.close();
                sqLiteDatabase.close();
                databaseHelper.close();

            }
            else if(amtNotZero==paymentModeCount){
                // No mode chosen: the same walk, but every entry in range is considered regardless
                // of its payment mode.
                list_one.clear();
                adapter.clear();
                adapter.notifyDataSetChanged();
                databaseHelper=new dbhelperienew(getApplicationContext());
                sqLiteDatabase=databaseHelper.getReadableDatabase();
                Cursor cursor=databaseHelper.getListforie_sorted(sqLiteDatabase);
                if(cursor.moveToFirst()){
                    double bal,v;
                    int rowNumber=0;
                    bal=0.0;

                    do{
                        String year=cursor.getString(3);
                        if(list_one.contains(year)){

                        }
                        else{
                            list_one.add(year);

                            for (int i = 1; i <= 12; i++) {

                                Cursor cursor2=databaseHelper.getMonthdetails_sorted(Integer.toString(i),year,sqLiteDatabase);
                                if(cursor2.moveToFirst()){
                                    do{
                                        String num_mon=Integer.toString(rowNumber);
                                        String id=cursor2.getString(0);
                                        String date_mon=cursor2.getString(1);
                                        String month_mon=cursor2.getString(2);
                                        String year_mon=cursor2.getString(3);
                                        String amount=cursor2.getString(6);
                                        String inex=cursor2.getString(4);
                                        double vs=Double.parseDouble(amount);
                                        DecimalFormat df = new DecimalFormat("#,###,###.##");
                                        String amount_mon=df.format(vs);
                                        String paymode=cursor2.getString(7);
                                        String sub=cursor2.getString(5);
                                        String des;

                                        String amt_bal;
                                        double vs1=Double.parseDouble(amount);
                                        int d= Integer.parseInt(date_mon);
                                        int m= Integer.parseInt(month_mon);
                                        int y= Integer.parseInt(year_mon);
                                        String month_key=month_mon;
                                        String date_key=date_mon;
                                        if (m<10){
                                            month_key="0"+Integer.parseInt(month_mon);

                                        }
                                        if(d<10){
                                            date_key="0"+Integer.parseInt(date_mon);

                                        }
                                        String entryDateText=Integer.toString(y) + month_key + date_key;
                                        int entryDate=Integer.parseInt(entryDateText);

                                        if (entryDate >= startend && entryDate <= endend) {

                                            if (inex.equals("Income")) {
                                                if (incpo == 1) {
                                                    for (int k = 0; k < incarray.length; k++) {

                                                        if (sub.equals(incarray[k])) {
                                                            v = bal + vs1;
                                                            bal= v;
                                                            des=cursor2.getString(9);
                                                            amt_bal=df.format(v);
                                                            newproviderclass newproviderclass = new newproviderclass(num_mon, date_mon, month_mon,year_mon,amount_mon,amt_bal,sub,paymode,des,inex,id);
                                                            adapter.add(newproviderclass);
                                                            rowNumber++;

                                                        }
                                                    }
                                                } else {

                                                    v = bal + vs1;
                                                    bal= v;

                                                    des=cursor2.getString(9);
                                                    amt_bal=df.format(v);
                                                    newproviderclass newproviderclass = new newproviderclass(num_mon, date_mon, month_mon, year_mon, amount_mon, amt_bal,sub,paymode,des,inex,id);
                                                    adapter.add(newproviderclass);
                                                    rowNumber++;

                                                }
                                            }
                                            if (inex.equals("Expense")) {
                                                if (exppo == 1) {
                                                    for (int k = 0; k < exparray.length; k++) {

                                                        if (sub.equals(exparray[k])) {
                                                            v = bal - vs1;
                                                            bal= v;

                                                            des=cursor2.getString(9);
                                                            amt_bal=df.format(v);
                                                            newproviderclass newproviderclass = new newproviderclass(num_mon, date_mon, month_mon, year_mon, amount_mon, amt_bal,sub,paymode,des,inex,id);
                                                            adapter.add(newproviderclass);
                                                            rowNumber++;

                                                        }
                                                    }
                                                } else {

                                                    v = bal - vs1;
                                                    bal= v;

                                                    des=cursor2.getString(9);
                                                    amt_bal=df.format(v);
                                                    newproviderclass newproviderclass = new newproviderclass(num_mon, date_mon, month_mon, year_mon, amount_mon, amt_bal,sub,paymode,des,inex,id);
                                                    adapter.add(newproviderclass);
                                                    rowNumber++;

                                                }
                                            }
                                        }
                                    }while (cursor2.moveToNext());
                                }
                                cursor2.close();
                            }

                        }

                    }while (cursor.moveToNext());

                }
                listView.setAdapter(adapter);
                cursor.close();
                sqLiteDatabase.close();
                databaseHelper.close();
            }
            if(listView.getCount()==0){
                emptyMessageView.setText("No Entries Yet !!");

            }
            else{
                emptyMessageView.setText("");

            }


        }
        catch (Exception e){
            // Any failure ends here, including a bad date part or a non-numeric amount in a stored
            // row; rows added before the failure stay in the adapter.
            Toast.makeText(getApplicationContext(),"Select date range",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Back starts NewIEReports and does not call super, so this activity is not finished by the
     * back key and stays on the back stack under the new one.
     */
    @Override
    public void onBackPressed() {
        Intent back=new Intent(this,NewIEReports.class);
        startActivity(back);
    }


    /**
     * Receives the chosen payment modes, stores them from index 0 in array1 and array, updates the
     * mode label and rebuilds with array1, which holds the same values as array at that point.
     */
    @Override
    public void passcheckbox(ArrayList<String> arrayList) {

        // Clearing first means modes unticked since the last call do not linger in higher slots.
        for (int x = 0; x < array1.length; x++) {
            array1[x] = "";
            array[x] = "";
        }
        // Each name takes the next slot from 0, so the chosen modes sit at the front, which the
        // arrayw copy below depends on; the list can hold at most array1.length names.
        for(int i=0;i<arrayList.size();i++) {

            array1[i] = arrayList.get(i);
        }
        for(int i=0;i<arrayList.size();i++) {

            array[i] = array1[i];
        }
        int rangeCount=0;
        for (int x = 0; x < array1.length; x++) {

            if(!array1[x].equals("")){
                rangeCount++;
            }
        }

        // Sized to the chosen modes; with two of three modes chosen its length is 2.
        arrayw=new String[rangeCount];

        for (int x = 0; x < array1.length; x++) {

            if(!array1[x].equals("")){
                arrayw[x]=array1[x];

            }
        }

        // Arrays.toString gives text such as [Cash, Card]; replaceAll then removes any literal
        // null text from it.
        String tt=Arrays.toString(arrayw).replaceAll("null","");
        // An empty selection means no mode filter, shown as All, and function_one then takes its
        // unfiltered branch because every slot is empty.
        if (arrayList.size() != 0) {
            rangeTextView.setText(tt);


        } else {
            rangeTextView.setText("All");
        }
        function_one(array1);

        if(listView.getCount()==0){
            emptyMessageView.setText("No Entries Yet !!");

        }
        else{
            emptyMessageView.setText("");

        }


    }
    /**
     * Rebuilds the list for the current range and filters, with s1 as the payment-mode slots. It
     * empties the adapter, walks every stored year month by month, keeps entries whose date key
     * lies in the range and that pass the mode and category tests, and adds each kept entry with
     * its amount and a balance running over the kept rows. Any exception, null date parts
     * included, ends in the Select date range toast.
     */
    public void function_one(String[] s1){
        try {

            // A null or non-numeric part throws here, before the adapter is cleared, so the rows
            // already on screen stay visible.
            int startyr = Integer.parseInt(dsyr);
            int startmn = Integer.parseInt(dsmon);
            int startdat = Integer.parseInt(dsdate);
            int endyr = Integer.parseInt(deyr);
            int endmn = Integer.parseInt(demon);
            int enddat = Integer.parseInt(dedate);
            String startdate = dsyr + dsmon + dsdate;
            String enddate = deyr + demon + dedate;
            // Numeric order of yyyyMMdd values matches calendar order, e.g. 20221231 < 20230101,
            // and an eight-digit value stays well below the int limit of 2147483647.
            int startend = Integer.parseInt(startdate);
            int endend = Integer.parseInt(enddate);
            // s1 must hold at least paymentModeCount entries and no nulls among them; otherwise
            // this scan throws and the toast appears.
            int amtNotZero = 0;

            for (int i2 = 0; i2 < paymentModeCount; i2++) {
                if (s1[i2].equals("")) {
                    amtNotZero++;

                }
            }

            // Example with three modes and s1 {"Card","",""}: two empty slots, fewer than three,
            // so this filtered branch runs and keeps only Card entries; with all three slots empty
            // the unfiltered branch below runs.
            if (amtNotZero >= 0 && amtNotZero < paymentModeCount) {
                list_one.clear();
                // Clearing before the queries keeps rows from the previous filter out of the new
                // listing.
                adapter.clear();
                adapter.notifyDataSetChanged();
                // A new helper and readable database are opened for each rebuild and closed at the
                // end of the branch.
                databaseHelper = new dbhelperienew(getApplicationContext());
                sqLiteDatabase = databaseHelper.getReadableDatabase();
                Cursor cursor = databaseHelper.getListforie_sorted(sqLiteDatabase);
                if (cursor.moveToFirst()) {
                    double bal, v;
                    // rowNumber numbers the shown rows from 0 in display order.
                    int rowNumber = 0;
                    bal = 0.0;

                    do {
                        // Column 3 is passed as the year to the month query; list_one stops the
                        // same year's months being fetched again when several entries share it.
                        String year = cursor.getString(3);
                        if (list_one.contains(year)) {

                        } else {
                            list_one.add(year);

                            for (int i = 1; i <= 12; i++) {

                                Cursor cursor2 = databaseHelper.getMonthdetails_sorted(Integer.toString(i), year, sqLiteDatabase);
                                if (cursor2.moveToFirst()) {
                                    do {
                                        // The row number is taken before the filters and rowNumber
                                        // only grows when a row is added, so the shown rows are
                                        // numbered 0, 1, 2 without gaps.
                                        String num_mon = Integer.toString(rowNumber);
                                        String id = cursor2.getString(0);
                                        String date_mon = cursor2.getString(1);
                                        String month_mon = cursor2.getString(2);
                                        String year_mon = cursor2.getString(3);
                                        // Columns are read by position: 0 id, 1 day, 2 month, 3
                                        // year, 4 the Income or Expense kind, 5 category, 6
                                        // amount, 7 payment mode, 9 description. A non-numeric
                                        // day, month, year or amount throws and ends the rebuild,
                                        // even for an entry outside the range.
                                        String amount = cursor2.getString(6);
                                        String inex = cursor2.getString(4);
                                        double vs = Double.parseDouble(amount);
                                        // The pattern groups thousands and keeps at most two
                                        // decimals: 1234.5 shows as 1,234.5, 1234567.891 as
                                        // 1,234,567.89, and 1200.0 as 1,200.
                                        DecimalFormat df = new DecimalFormat("#,###,###.##");
                                        String amount_mon = df.format(vs);
                                        String paymode = cursor2.getString(7);
                                        String sub = cursor2.getString(5);

                                        int d = Integer.parseInt(date_mon);
                                        int m = Integer.parseInt(month_mon);
                                        int y = Integer.parseInt(year_mon);

                                        // zero-padded parts for the numeric yyyyMMdd comparison key
                                        String month_key = month_mon;
                                        String date_key = date_mon;
                                        if (m < 10) {
                                            month_key = "0" + Integer.parseInt(month_mon);

                                        }
                                        if (d < 10) {
                                            date_key = "0" + Integer.parseInt(date_mon);

                                        }
                                        // For day "5", month "3" and year "2023" the key is
                                        // 20230305; a month stored as "03" gives m = 3 and again
                                        // "03", so both forms yield the same key.
                                        String entryDateText = Integer.toString(y) + month_key + date_key;
                                        int entryDate = Integer.parseInt(entryDateText);

                                        // Entries outside the range are dropped before any balance
                                        // change, so the balance starts at 0 with the first kept
                                        // row instead of carrying earlier history.
                                        if (entryDate >= startend && entryDate <= endend) {

                                            for (int j = 0; j < paymentModeCount; j++) {
                                                // The kind tests below sit inside this loop, so an
                                                // entry is added once for each chosen slot equal to
                                                // its mode.
                                                if (!s1[j].equals("") && paymode.equals(s1[j])) {

                                                    double vs1 = Double.parseDouble(amount);
                                                    // Income raises the running balance and Expense
                                                    // lowers it; any other kind text matches neither
                                                    // test and adds no row. Example: kept rows Income
                                                    // 500 then Expense 200 show balances 500 and 300.
                                                    if (inex.equals("Income")) {
                                                        if (incpo == 1) {
                                                            // Scans every slot of incarray; a null or empty slot
                                                            // never equals a real category, so only selected
                                                            // names match.
                                                            for (int k = 0; k < incarray.length; k++) {
                                                                if (sub.equals(incarray[k])) {

                                                                    v = bal + vs1;
                                                                    bal = v;
                                                                    String des = cursor2.getString(9);
                                                                    String amt_bal = df.format(v);
                                                                    newproviderclass newproviderclass = new newproviderclass(num_mon, date_mon, month_mon, year_mon, amount_mon, amt_bal, sub, paymode, des, inex, id);
                                                                    adapter.add(newproviderclass);
                                                                    rowNumber++;

                                                                }
                                                            }
                                                        } else {
                                                            v = bal + vs1;
                                                            bal = v;

                                                            String des = cursor2.getString(9);
                                                            String amt_bal = df.format(v);
                                                            newproviderclass newproviderclass = new newproviderclass(num_mon, date_mon, month_mon, year_mon, amount_mon, amt_bal, sub, paymode, des, inex, id);
                                                            adapter.add(newproviderclass);
                                                            rowNumber++;
                                                        }
                                                    }
                                                    // Mirrors the income block with exparray and exppo,
                                                    // subtracting the amount instead of adding it.
                                                    if (inex.equals("Expense")) {
                                                        if (exppo == 1) {
                                                            for (int k = 0; k < exparray.length; k++) {

                                                                if (sub.equals(exparray[k])) {
                                                                    v = bal - vs1;
                                                                    bal = v;

                                                                    String des = cursor2.getString(9);
                                                                    String amt_bal = df.format(v);
                                                                    newproviderclass newproviderclass = new newproviderclass(num_mon, date_mon, month_mon, year_mon, amount_mon, amt_bal, sub, paymode, des, inex, id);
                                                                    adapter.add(newproviderclass);
                                                                    rowNumber++;

                                                                }
                                                            }
                                                        } else {
                                                            v = bal - vs1;
                                                            bal = v;

                                                            String des = cursor2.getString(9);
                                                            String amt_bal = df.format(v);
                                                            newproviderclass newproviderclass = new newproviderclass(num_mon, date_mon, month_mon, year_mon, amount_mon, amt_bal, sub, paymode, des, inex, id);
                                                            adapter.add(newproviderclass);
                                                            rowNumber++;

                                                        }
                                                    }
                                                }
                                            }

                                        }
                                    } while (cursor2.moveToNext());
                                }
                                cursor2.close();
                            }

                        }

                    } while (cursor.moveToNext());

                }
                // This call reattaches the adapter after textpassed3 has set the list's adapter to
                // null before a rebuild.
                listView.setAdapter(adapter);

                cursor.close();
                sqLiteDatabase.close();
                databaseHelper.close();

            } else if (amtNotZero == paymentModeCount) {
                // Unfiltered branch: the identical walk without the payment-mode test, taken when
                // every mode slot is empty, including when there are no payment modes at all.
                list_one.clear();
                adapter.clear();
                adapter.notifyDataSetChanged();
                databaseHelper = new dbhelperienew(getApplicationContext());
                sqLiteDatabase = databaseHelper.getReadableDatabase();
                Cursor cursor = databaseHelper.getListforie_sorted(sqLiteDatabase);
                if (cursor.moveToFirst()) {
                    double bal, v;
                    int rowNumber = 0;
                    bal = 0.0;

                    do {
                        String year = cursor.getString(3);
                        if (list_one.contains(year)) {

                        } else {
                            list_one.add(year);

                            for (int i = 1; i <= 12; i++) {

                                Cursor cursor2 = databaseHelper.getMonthdetails_sorted(Integer.toString(i), year, sqLiteDatabase);
                                if (cursor2.moveToFirst()) {
                                    do {
                                        String num_mon = Integer.toString(rowNumber);
                                        String id = cursor2.getString(0);
                                        String date_mon = cursor2.getString(1);
                                        String month_mon = cursor2.getString(2);
                                        String year_mon = cursor2.getString(3);
                                        String amount = cursor2.getString(6);
                                        String inex = cursor2.getString(4);
                                        double vs = Double.parseDouble(amount);
                                        DecimalFormat df = new DecimalFormat("#,###,###.##");
                                        String amount_mon = df.format(vs);
                                        String paymode = cursor2.getString(7);
                                        String sub = cursor2.getString(5);
                                        String des;

                                        String amt_bal;
                                        double vs1 = Double.parseDouble(amount);
                                        int d = Integer.parseInt(date_mon);
                                        int m = Integer.parseInt(month_mon);
                                        int y = Integer.parseInt(year_mon);
                                        String month_key = month_mon;
                                        String date_key = date_mon;
                                        if (m < 10) {
                                            month_key = "0" + Integer.parseInt(month_mon);

                                        }
                                        if (d < 10) {
                                            date_key = "0" + Integer.parseInt(date_mon);

                                        }
                                        String entryDateText = Integer.toString(y) + month_key + date_key;
                                        int entryDate = Integer.parseInt(entryDateText);

                                        if (entryDate >= startend && entryDate <= endend) {

                                            if (inex.equals("Income")) {
                                                if (incpo == 1) {
                                                    for (int k = 0; k < incarray.length; k++) {

                                                        if (sub.equals(incarray[k])) {
                                                            v = bal + vs1;
                                                            bal = v;
                                                            des = cursor2.getString(9);
                                                            amt_bal = df.format(v);
                                                            newproviderclass newproviderclass = new newproviderclass(num_mon, date_mon, month_mon, year_mon, amount_mon, amt_bal, sub, paymode, des, inex, id);
                                                            adapter.add(newproviderclass);
                                                            rowNumber++;

                                                        }
                                                    }
                                                } else {

                                                    v = bal + vs1;
                                                    bal = v;

                                                    des = cursor2.getString(9);
                                                    amt_bal = df.format(v);
                                                    newproviderclass newproviderclass = new newproviderclass(num_mon, date_mon, month_mon, year_mon, amount_mon, amt_bal, sub, paymode, des, inex, id);
                                                    adapter.add(newproviderclass);
                                                    rowNumber++;

                                                }
                                            }
                                            if (inex.equals("Expense")) {
                                                if (exppo == 1) {
                                                    for (int k = 0; k < exparray.length; k++) {

                                                        if (sub.equals(exparray[k])) {
                                                            v = bal - vs1;
                                                            bal = v;

                                                            des = cursor2.getString(9);
                                                            amt_bal = df.format(v);
                                                            newproviderclass newproviderclass = new newproviderclass(num_mon, date_mon, month_mon, year_mon, amount_mon, amt_bal, sub, paymode, des, inex, id);
                                                            adapter.add(newproviderclass);
                                                            rowNumber++;

                                                        }
                                                    }
                                                } else {

                                                    v = bal - vs1;
                                                    bal = v;

                                                    des = cursor2.getString(9);
                                                    amt_bal = df.format(v);
                                                    newproviderclass newproviderclass = new newproviderclass(num_mon, date_mon, month_mon, year_mon, amount_mon, amt_bal, sub, paymode, des, inex, id);
                                                    adapter.add(newproviderclass);
                                                    rowNumber++;

                                                }
                                            }
                                        }
                                    } while (cursor2.moveToNext());
                                }
                                cursor2.close();
                            }

                        }

                    } while (cursor.moveToNext());

                }
                listView.setAdapter(adapter);
                cursor.close();
                sqLiteDatabase.close();
                databaseHelper.close();
            }
            // With no entry in range the list is empty and No Entries Yet !! is shown.
            if (listView.getCount() == 0) {
                emptyMessageView.setText("No Entries Yet !!");

            } else {
                emptyMessageView.setText("");

            }


        }
        catch (Exception e){
            // The same range prompt covers every failure in the rebuild, not only a missing range.
            Toast.makeText(getApplicationContext(),"Select date range",Toast.LENGTH_SHORT).show();

        }
    }




    /**
     * Receives the chosen income categories, stores them from index 0 in incarray, turns the
     * income filter on for a non-empty list and off for an empty one, and rebuilds with the
     * current payment modes in array.
     */
    @Override
    public void passcheckbox2(ArrayList<String> arrayList1) {
        // Clearing both arrays first drops categories unticked since the last call and replaces
        // the initial nulls with empty strings.
        for (int x = 0; x < incarray1.length; x++) {
            incarray1[x] = "";
            incarray[x] = "";
        }
        for(int i=0;i<arrayList1.size();i++) {

            incarray1[i] = arrayList1.get(i);
        }
        for(int i=0;i<arrayList1.size();i++) {

            incarray[i] = incarray1[i];
        }
        int rangeCount=0;
        for (int x = 0; x < incarray1.length; x++) {

            if(!incarray1[x].equals("")){
                rangeCount++;
            }
        }

        // Built from the new selection; paymentdetails builds it again from incarray when the
        // summary dialog opens.
        incarrayw=new String[rangeCount];

        for (int x = 0; x < incarray1.length; x++) {

            if(!incarray1[x].equals("")){
                incarrayw[x]=incarray1[x];

            }
        }

        // An empty list sets incpo to 0, which shows every Income entry rather than none.
        if (arrayList1.size() != 0) {
            incpo = 1;
            function_one(array);

            if(listView.getCount()==0){
                emptyMessageView.setText("No Entries Yet !!");

            }
            else{
                emptyMessageView.setText("");

            }


        } else {
            incpo = 0;
            function_one(array);

            if(listView.getCount()==0){
                emptyMessageView.setText("No Entries Yet !!");

            }
            else{
                emptyMessageView.setText("");

            }
        }
    }

    /**
     * Expense counterpart of passcheckbox2: fills exparray from the list, sets exppo from whether
     * the list is empty, and rebuilds with array.
     */
    @Override
    public void passcheckbox1(ArrayList<String> arrayList2) {

        // Overwritten in both branches below, so the final flag depends only on the list size.
        exppo=1;
        for (int x = 0; x < exparray1.length; x++) {
            exparray1[x] = "";
            exparray[x] = "";
        }
        for(int i=0;i<arrayList2.size();i++) {

            exparray1[i] = arrayList2.get(i);
        }
        for(int i=0;i<arrayList2.size();i++) {

            exparray[i] = exparray1[i];
        }
        int rangeCount=0;
        for (int x = 0; x < exparray1.length; x++) {

            if(!exparray1[x].equals("")){
                rangeCount++;
            }
        }

        exparrayw=new String[rangeCount];

        for (int x = 0; x < exparray1.length; x++) {

            if(!exparray1[x].equals("")){
                exparrayw[x]=exparray1[x];

            }
        }

        if (arrayList2.size() != 0) {
            exppo = 1;
            function_one(array);
            if(listView.getCount()==0){
                emptyMessageView.setText("No Entries Yet !!");

            }
            else{
                emptyMessageView.setText("");

            }


        } else {
            exppo = 0;
            function_one(array);

            if(listView.getCount()==0){
                emptyMessageView.setText("No Entries Yet !!");

            }
            else{
                emptyMessageView.setText("");

            }
        }
    }
    /**
     * Opens the summary dialog with the current filter labels as arguments: the mode label under
     * tvtext, and the chosen income and expense categories as bracketed lists under tvtext1 and
     * tvtext2.
     */
    public void paymentdetails(View view) {
        dialog_paymentdetails3_incexp paymentdetailsDialog = new dialog_paymentdetails3_incexp();
        Bundle b = new Bundle();

        b.putString("iedo1", "do1");
        // Passes the label as shown on screen, either a bracketed mode list or All, rather than
        // the slot array.
        b.putString("tvtext", rangeTextView.getText().toString());
        try {
            // Before any income selection, the slots of incarray are null; they are skipped like
            // empty ones. The expense block below behaves the same way.
            int rangeCount1 = 0;
            for (int x = 0; x < incarray.length; x++) {

                if (incarray[x] != null && !incarray[x].equals("")) {
                    rangeCount1++;
                }
            }

            incarrayw = new String[rangeCount1];

            for (int x1 = 0; x1 < incarray.length; x1++) {

                if (incarray[x1] != null && !incarray[x1].equals("")) {
                    incarrayw[x1] = incarray[x1];

                }
            }

            // Example: Salary and Bonus in the first two slots give [Salary, Bonus]; with nothing
            // chosen the text is [].
            b.putString("tvtext1", Arrays.toString(incarrayw));
        } catch (Exception e) {

        }
        try {

            int rangeCount2 = 0;
            for (int x2 = 0; x2 < exparray.length; x2++) {

                if (exparray[x2] != null && !exparray[x2].equals("")) {
                    rangeCount2++;
                }
            }

            exparrayw = new String[rangeCount2];

            for (int x3 = 0; x3 < exparray.length; x3++) {

                if (exparray[x3] != null && !exparray[x3].equals("")) {
                    exparrayw[x3] = exparray[x3];

                }
            }

            b.putString("tvtext2", Arrays.toString(exparrayw));

        } catch (Exception e) {

        }

        paymentdetailsDialog.setArguments(b);
        paymentdetailsDialog.show(getSupportFragmentManager(), "paymentdetails");
    }
    /**
     * Deletes the entry behind the last long-pressed row, then renumbers the entries that follow,
     * rebuilds the list, rewrites the CSV export and restores the scroll position.
     */
    @Override
    public void textpassed3(int items_do4) {
        try{
            // The row at position1, recorded by the long-press listener, supplies the entry key
            // through getNum.
            newproviderclass c = (newproviderclass)adapter.getItem(position1);
            String n = c.getNum();

            databaseHelper=new dbhelperienew(this);
            sqLiteDatabase=databaseHelper.getReadableDatabase();
            Cursor c1=databaseHelper.getListforie(sqLiteDatabase);
            String r1="0";
            // Column 0 of the last row from getListforie is taken as the newest key; with no rows
            // r1 stays 0.
            if(c1.moveToLast()){
                r1=c1.getString(0);
            }
            c1.close();

            // only the latest 200 entries may be deleted
            int num=0;
            // Example: newest key 450 gives 250, so keys up to 250 are refused and 251 onward may
            // be deleted; an empty table gives -200.
            num=Integer.parseInt(r1)-200;

            if(Integer.parseInt(n)<=num){
                Toast.makeText(this,"Can't delete this old entry. You can edit the amount as '0'",Toast.LENGTH_LONG).show();
            }
            else {
                // The database is closed right after the delete, because updateafterdelie and
                // function_one each open their own helper.
                databaseHelper.deleteinformations1(n,sqLiteDatabase);
                sqLiteDatabase.close();
                databaseHelper.close();
                Toast.makeText(this,"Entry deleted",Toast.LENGTH_SHORT).show();
                // Scroll state is captured before the rebuild and reapplied after the export, so
                // the list stays near where it was.
                Parcelable restore = listView.onSaveInstanceState();
                // Renumbering has to finish before the rebuild, since function_one reads the
                // entries under the keys updateafterdelie rewrites.
                updateafterdelie(n);

                // The adapter is detached here; function_one attaches it again when its walk
                // finishes.
                listView.setAdapter(null);

                function_one(array);

                String File_Name = "Income_Expense" + ".csv";

                // rewrite the CSV export after the deletion
                if (checkCallingOrSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    // The export goes to Wallet Status/Income and Expense under the external
                    // storage root, with the folder created when missing; without the storage
                    // permission this step is skipped and nothing is reported.
                    File sdCardDir = Environment.getExternalStorageDirectory();
                    String backupDBPath = File_Name;
                    File dir = new File(sdCardDir.getAbsolutePath() + "/Wallet Status/Income and Expense");
                    if (!dir.exists()) {
                        dir.mkdirs();

                    }
                    File fileToBeModified = new File(dir, backupDBPath);


                    CSVWriter writer = null;
                    Cursor curCSV = null;
                    try {
                        fileToBeModified.createNewFile();
                        // FileWriter without append truncates the file, so each export replaces
                        // the previous contents.
                        writer = new CSVWriter(new FileWriter(fileToBeModified));

                        dbhelperiee = new dbhelperienew(this);
                        sqLiteDatabasee = dbhelperiee.getReadableDatabase();
                        curCSV = dbhelperiee.getListforie(sqLiteDatabasee);
                        // The header row is the cursor's column names, followed by one line per
                        // entry carrying columns 0 to 13.
                        writer.writeNext(curCSV.getColumnNames());

                        if(curCSV.moveToFirst()){
                            do {


                                String arrStr[] = {curCSV.getString(0), curCSV.getString(1), curCSV.getString(2), curCSV.getString(3), curCSV.getString(4), curCSV.getString(5), curCSV.getString(6), curCSV.getString(7), curCSV.getString(8) ,curCSV.getString(9),curCSV.getString(10) ,curCSV.getString(11),curCSV.getString(12), curCSV.getString(13)};
                                writer.writeNext(arrStr);


                            } while (curCSV.moveToNext());

                        }

                    } catch (Exception sqlEx) {
                        // Write failures are logged under the tag Entry and otherwise ignored; the
                        // deletion itself has already been done.
                        Log.e("Entry", sqlEx.getMessage(), sqlEx);
                    } finally {
                        // Resources are closed in finally whether or not writing succeeded; a
                        // writer close error is logged on its own so the cursor and database still
                        // get closed.
                        try {
                            if (writer != null) {
                                writer.close();
                            }
                        } catch (Exception closeEx) {
                            Log.e("Entry", closeEx.getMessage(), closeEx);
                        }
                        if (curCSV != null) {
                            curCSV.close();
                        }
                        if (sqLiteDatabasee != null) {
                            sqLiteDatabasee.close();
                        }
                        if (dbhelperiee != null) {
                            dbhelperiee.close();
                        }
                    }
                }


                // Applied after the rebuild and export so it targets the new rows.
                listView.onRestoreInstanceState(restore);
                if(listView.getCount()==0){
                    emptyMessageView.setText("No Entries Yet !!");

                }
                else{
                    emptyMessageView.setText("");

                }

            }
            // Reached on both paths; when the deletion is refused this is what closes the database
            // opened above.
            sqLiteDatabase.close();
            databaseHelper.close();

        }
        catch (Exception e){

        }

    }

    /**
     * Empty callback: a text result passed here causes no change.
     */
    @Override
    public void textpassed(String items_do4) {

    }
    /**
     * Closes the gap left by deleting key post1: every later entry moves down one key and gets a
     * fresh stored balance continuing from the entry just before the gap. Deleting key 0 leaves no
     * entry before it, so that case hands over to updatebalie, which renumbers and rebalances the
     * whole table.
     */
    public void updateafterdelie(String post1){

        try {
            // Example: deleting key 5 gives num1 = 6 and num2 = 4.
            int num = Integer.parseInt(post1);
            int num1 = num + 1;
            int num2 = num - 1;
            String nu = Integer.toString(num1);
            String nu1 = Integer.toString(num2);

            double bal = 0.0;
            databaseHelper = new dbhelperienew(this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();

            Cursor cursor = databaseHelper.getListforie(sqLiteDatabase);
            if (num != 0) {

                if (cursor.moveToFirst()) {
                    do {
                        String bal1 = "0.0";
                        String inkey = cursor.getString(0);
                        int v = Integer.parseInt(inkey);
                        // The entry at num2 supplies the starting balance from stored column 8;
                        // this relies on the cursor returning keys in ascending order. Example:
                        // key 4 holds 300, key 6 Expense 50 becomes key 5 with 250.0, key 7 Income
                        // 100 becomes key 6 with 350.0.
                        if (v == num2) {
                            bal = Double.parseDouble(cursor.getString(8));
                        } else if (v >= num1) {
                            // shift the following entries down by one and recompute their running balance
                            int inkey1 = v - 1;
                            String inkeys = Integer.toString(inkey1);
                            String inday = cursor.getString(1);
                            String inmonth = cursor.getString(2);
                            String inyear = cursor.getString(3);
                            String inin_ex = cursor.getString(4);
                            String insub = cursor.getString(5);
                            String inamt = cursor.getString(6);
                            Double cq = Double.parseDouble(inamt);
                            String paymode = cursor.getString(7);
                            String oldbal = cursor.getString(8);
                            String des = cursor.getString(9);
                            String time = cursor.getString(10);
                            String picture = cursor.getString(11);
                            String path = cursor.getString(12);
                            String location = cursor.getString(13);

                            // A kind other than Income or Expense leaves bal unchanged and writes
                            // the initial text 0.0 as that entry's balance.
                            if (inin_ex.equals("Income")) {
                                bal = bal + cq;
                                bal1 = Double.toString(bal);

                            } else if (inin_ex.equals("Expense")) {
                                bal = bal - cq;
                                bal1 = Double.toString(bal);

                            }

                            // updateinformationsdel receives the new key and the old key, then the
                            // new values followed by the old ones; between the two sets only the
                            // key and the balance differ.
                            databaseHelper.updateinformationsdel(inkeys, inkey, inday, inmonth, inyear, inin_ex, insub, inamt, paymode, bal1, des, time, picture, path, location, inday, inmonth, inyear, inin_ex, insub, inamt, paymode, oldbal, des, time, picture, path, location, sqLiteDatabase);

                        }
                    } while (cursor.moveToNext());
                }


            } else {

                updatebalie();
            }
            // Closed after the loop; updatebalie opens and closes its own helper through the same
            // databaseHelper field.
            cursor.close();
            sqLiteDatabase.close();
            databaseHelper.close();
        }
        catch (Exception e){

        }
    }

    /**
     * Renumbers every entry one key down and recomputes all stored balances from the start, with
     * one balance carried across the rows in cursor order; updateafterdelie calls it after key 0
     * is deleted.
     */
    public void updatebalie(){
        Cursor c = null;
        try {

            double bal = 0.0;
            databaseHelper = new dbhelperienew(this);
            sqLiteDatabase1 = databaseHelper.getWritableDatabase();
            c = databaseHelper.getListforie(sqLiteDatabase1);
            if (c.moveToFirst()) {
                do {
                    String bal1;
                    String inkey = c.getString(0);
                    String inday = c.getString(1);
                    String inmonth = c.getString(2);
                    String inyear = c.getString(3);
                    String inin_ex = c.getString(4);
                    String insub = c.getString(5);
                    String inamt = c.getString(6);
                    Double cq = Double.parseDouble(inamt);
                    String paymode = c.getString(7);
                    String oldbal = c.getString(8);
                    String des = c.getString(9);
                    String time = c.getString(10);
                    String picture = c.getString(11);
                    String path = c.getString(12);
                    String location = c.getString(13);

                    // Each key moves down by one: key 1 becomes 0, key 2 becomes 1. A key below 1
                    // gives a negative i3 and matches neither branch, so that entry is left as it
                    // is.
                    int i2=Integer.parseInt(inkey);
                    int i3=i2-1;
                    String i2s=Integer.toString(i3);



                    // The entry that becomes key 0 starts the balance at its own amount, positive
                    // for Income and negative for Expense. Example: key 1 Income 100 and key 2
                    // Expense 30 end as key 0 with 100.0 and key 1 with 70.0.
                    if(i3==0){

                        if (inin_ex.equals("Income")) {
                            bal1 = Double.toString(cq);
                            databaseHelper.updateinformationsdel(i2s, inkey, inday, inmonth, inyear, inin_ex, insub, inamt, paymode, bal1, des, time, picture, path, location, inday, inmonth, inyear, inin_ex, insub, inamt, paymode, oldbal, des, time, picture, path, location, sqLiteDatabase1);
                            bal = cq;

                        }

                        if (inin_ex.equals("Expense")) {
                            bal = -cq;
                            bal1 = Double.toString(bal);
                            databaseHelper.updateinformationsdel(i2s, inkey, inday, inmonth, inyear, inin_ex, insub, inamt, paymode, bal1, des, time, picture, path, location, inday, inmonth, inyear, inin_ex, insub, inamt, paymode, oldbal, des, time, picture, path, location, sqLiteDatabase1);

                        }

                    }

                    // Later entries carry the balance forward, which relies on ascending key order
                    // so that the new key 0 is handled first.
                    if(i3>0){

                        if (inin_ex.equals("Income")) {
                            bal = bal + cq;
                            bal1 = Double.toString(bal);
                            databaseHelper.updateinformationsdel(i2s, inkey, inday, inmonth, inyear, inin_ex, insub, inamt, paymode, bal1, des, time, picture, path, location, inday, inmonth, inyear, inin_ex, insub, inamt, paymode, oldbal, des, time, picture, path, location, sqLiteDatabase1);

                        }

                        if (inin_ex.equals("Expense")) {
                            bal = bal - cq;
                            bal1 = Double.toString(bal);
                            databaseHelper.updateinformationsdel(i2s, inkey, inday, inmonth, inyear, inin_ex, insub, inamt, paymode, bal1, des, time, picture, path, location, inday, inmonth, inyear, inin_ex, insub, inamt, paymode, oldbal, des, time, picture, path, location, sqLiteDatabase1);

                        }

                    }

                } while (c.moveToNext());
            }

        }  catch (Exception e) {

        } finally {
            // Cleanup runs even after an exception; a failure inside the loop is swallowed, and
            // entries updated before it keep their new keys.
            if (c != null) {
                c.close();
            }
            if (sqLiteDatabase1 != null) {
                sqLiteDatabase1.close();
            }
            if (databaseHelper != null) {
                databaseHelper.close();
            }
        }


    }



    /**
     * info opens InfoDisplay, filter clears the shared checkbox selection and opens
     * Checkboxdialog1, and home1 starts MainActivity; any other item, including the up arrow
     * enabled in onCreate, behaves like Back. The method returns true in every case, marking the
     * item as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();

        if(id==R.id.info){
            InfoDisplay alertDisplay = new InfoDisplay();
            alertDisplay.show(getSupportFragmentManager(), "info");
        }
        else if(id==R.id.filter){
            adapter_checkbox.selection.clear();
            Checkboxdialog1 cbd = new Checkboxdialog1();
            cbd.show(getSupportFragmentManager(), "checkbox");
        }
        else if(id==R.id.home1){
            Intent intent = new Intent(this,MainActivity.class);
            startActivity(intent);

        }
        else{
            onBackPressed();
        }

        return true;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.filtermenu,menu);
        return super.onCreateOptionsMenu(menu);
    }
    /**
     * Opens IEentry for the row whose view is passed in: it tints the row, reads the id from the
     * row's views, finds the adapter item with that id, and passes the item's values, its
     * attachment paths, the list's scroll state and the whole filter state as extras.
     */
    public void editie(View view){
        try{
            // The background change applies to this row's view only and is not stored in the
            // adapter item.
            RelativeLayout relativeLayout = (RelativeLayout)view.findViewById(R.id.relative1);
            relativeLayout.setBackgroundColor(Color.parseColor("#fafad2"));
            TextView dayView = (TextView) view.findViewById(R.id.textView3);
            TextView monthView = (TextView) view.findViewById(R.id.textView31);
            TextView yearView = (TextView) view.findViewById(R.id.textView37);
            TextView amountView = (TextView) view.findViewById(R.id.textView38);
            TextView idView = (TextView) view.findViewById(R.id.textView40);
            TextView subView = (TextView) view.findViewById(R.id.textView42);
            TextView modeView = (TextView) view.findViewById(R.id.textView43);
            TextView inexView = (TextView) view.findViewById(R.id.textView45);
            TextView desView = (TextView) view.findViewById(R.id.textView44);
            // The extras below take their values from the matching adapter item; of these view
            // texts, only the id takes part in the match.
            String dr0h = dayView.getText().toString();
            String dr1h = monthView.getText().toString();
            String dr2h = yearView.getText().toString();
            String dr3h = amountView.getText().toString();
            String dr4h = idView.getText().toString();
            String dr5h = subView.getText().toString();
            String dr6h = inexView.getText().toString();
            String dr7h = desView.getText().toString();

            int drcount1 = listView.getCount();
            String drhh = modeView.getText().toString();

            // Scans every adapter position, and each item whose id equals the row's id starts an
            // IEentry.
            for (int i1 = 0; i1 < listView.getCount(); i1++) {
                newproviderclass c = (newproviderclass)adapter.getItem(i1);
                String g1 = c.getDate();
                String g2 = c.getMonth();
                String g3 = c.getYear();
                String g4 = c.getAmt();
                String g6 = c.getInex();
                String g7 = c.getSub();
                String g8 = c.getType();
                String g10 = c.getDes();
                String g9 = c.getNum();
                // the hidden id column of the tapped row identifies the entry to edit
                if(c.getId().equals(dr4h)){

                    Intent i = new Intent(this,IEentry.class);
                    i.putExtra("dr1h", g2);
                    i.putExtra("dr2h", g4);
                    i.putExtra("dr3h", g9);
                    databaseHelper=new dbhelperienew(this);
                    sqLiteDatabase=databaseHelper.getWritableDatabase();
                    // Attachment paths come from columns 12 and 11 of the entry looked up by its
                    // getNum value; when no entry is found the extras fall back to No attachment
                    // and an empty path.
                    Cursor cursor=databaseHelper.getiddetails(g9,sqLiteDatabase);
                    if(cursor.moveToFirst()){
                        String path=cursor.getString(12);
                        String path1=cursor.getString(11);
                        i.putExtra("path1",path);
                        i.putExtra("realpath",path1);


                    }
                    else{
                        i.putExtra("path1","No attachment");
                        i.putExtra("realpath","");
                    }
                    cursor.close();
                    sqLiteDatabase.close();
                    databaseHelper.close();

                    i.putExtra("dr4h", g7);
                    i.putExtra("dr5h", g8);
                    i.putExtra("dr6h", g6);
                    // dr carries one of two fixed marker strings, chosen by whether the entry is
                    // Income.
                    if(g6.equals("Income")){
                        i.putExtra("dr", "alice");

                    }
                    else{
                        i.putExtra("dr", "bob");

                    }
                    i.putExtra("dr7h", g10);
                    i.putExtra("dr0h", g1);
                    i.putExtra("drhh", g3);
                    i.putExtra("drcount1h", drcount1);
                    // The list's saved state travels as kitu, together with the row count under
                    // drcount1h.
                    i.putExtra("kitu", listView.onSaveInstanceState());
                    i.putExtra("kiuu",15);
                    // Filters and range travel under the same keys onCreate reads back, so an
                    // intent returning these extras together with a daterange extra reproduces
                    // this listing.
                    i.putExtra("drarray",array);
                    i.putExtra("drcmsinc",incarray);
                    i.putExtra("drcmsexp",exparray);
                    i.putExtra("drcmsincpo",incpo);
                    i.putExtra("drcmsexppo",exppo);
                    i.putExtra("dsyr",dsyr);
                    i.putExtra("dsmon",dsmon);
                    i.putExtra("dsdate",dsdate);
                    i.putExtra("deyr",deyr);
                    i.putExtra("demon",demon);
                    i.putExtra("dedate",dedate);

                    startActivity(i);

                }


            }

        }
        catch (Exception e){

        }
    }

}
