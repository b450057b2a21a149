/*
 * Shows one row per year with that year's income total, expense total and difference, read from
 * the income and expense table and filtered by payment mode (array) and by income and expense
 * category (incarray and exparray, used only when incpo or exppo is 1). Filter state arrives
 * either as intent extras or through the checkbox dialog callbacks. Each callback rewrites the
 * shared arrays and then calls rr to rebuild the list. Long-pressing a row opens a confirm dialog
 * whose callback textpassed34 deletes that year's rows, renumbers ids and recomputes running
 * balances through updatebalie or updat, then rewrites a CSV export. textpassed344 passes the
 * current filter state on to Yearact.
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
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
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

/**
 * Implements the callback interfaces of the confirm dialog, the three checkbox dialogs and the two
 * payment-details dialogs. textpassed34, textpassed and the three passcheckbox methods below are
 * their overrides.
 */
public class YearlyActivity extends AppCompatActivity implements monthDisplaydia.monthDisplaydia1, Checkboxdialog1.Oncheckbox1, dialog_paymentdeatils2.OnPassingText ,Checkboxdialog_incexp.Oncheckbox1,Checkboxdialog_incexp1.Oncheckbox1,dialog_paymentdetails3_incexp.OnPassingText{

    ListView listView;
    Yearadapter yearAdapter;
    newproviderclass providerforie1;
    adaptIE adapterforie1;
    monthDisplaydia monthDisplaydia1;
    Checkboxdialog checkboxdialog;
    /**
     * db and sqLiteDatabase are reopened by rr and textpassed34, and updatebalie also reassigns
     * sqLiteDatabase, so neither stays valid between calls.
     */
    dbhelperienew db;
    SQLiteDatabase sqLiteDatabase;
    /**
     * Used only by the CSV export in textpassed34, which closes both in its finally block.
     */
    dbhelperienew dbhelperiee;
    SQLiteDatabase sqLiteDatabasee;
    /**
     * Row index of the last long-press. It is read later by textpassed34 once the confirm dialog
     * answers.
     */
    int position1;
    TextView emptyLabel,filterLabel,incselect,expselect;
    /**
     * Selected payment modes, one slot per known mode, with "" marking an unused slot. onCreate
     * resizes it to xi, and rr reads its first xi entries.
     */
    String array[] = new String[1000];
    /**
     * Working copy filled by passcheckbox before it is copied into array.
     */
    String array1[]=new String[1000];
    /**
     * Compacted copy of the selected modes, used only to build the filter label text.
     */
    String arrayw[]=new String[1000];
    /**
     * Number of payment-mode rows counted in onCreate. It sets the length of array and array1 and
     * bounds the loops in rr.
     */
    int xi=0;
    /**
     * Selected income categories. They are consulted by rr only while incpo is 1. The unfilled
     * default slots are null, which is why paymentdetails checks for null.
     */
    public String incarray[] = new String[1000];
    String incarray1[]=new String[1000];
    String incarrayw[]=new String[1000];
    /**
     * Selected expense categories, consulted by rr only while exppo is 1.
     */
    public String exparray[] = new String[1000];
    String exparray1[]=new String[1000];
    String exparrayw[]=new String[1000];
    /**
     * Flags set to 1 when a category filter is active and 0 when it is not. They travel between
     * activities under the extras ycmsincpo and ycmsexppo.
     */
    public int incpo=0;
    public int exppo=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monthly_summary);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        filterLabel = findViewById(R.id.gf);
        incselect=findViewById(R.id.incselect1);
        expselect=findViewById(R.id.expselect1);
        filterLabel.setText("All");
        // Counts the payment-mode rows to size the filter arrays. With three modes, xi becomes 3
        // and array and array1 each become three "" slots, meaning no mode is selected.
        Paymentmode_db paymentmode_db = new Paymentmode_db(this);
        Cursor cursor2 = paymentmode_db.getList(paymentmode_db.getReadableDatabase());
        if (cursor2.moveToFirst()) {
            do {
                xi++;
            }while (cursor2.moveToNext());
        }
        cursor2.close();
        paymentmode_db.close();
        array1=new String[xi];
        array=new String[xi];
        for(int i=0;i<array1.length;i++){
            array1[i]="";
            array[i]="";
        }
        try {
            listView = (ListView) findViewById(R.id.listforie);
           yearAdapter=new Yearadapter(this,R.layout.yearlayout);
            adapterforie1=new adaptIE(this,R.layout.ielistitems);
            listView.setAdapter(yearAdapter);
            listView.setLongClickable(true);
            monthDisplaydia1 = new monthDisplaydia();
            // A long-press only records the row and shows the confirm dialog. The actual deletion
            // happens in textpassed34 when the dialog calls back.
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    Toast.makeText(getApplicationContext(), "After you click ok, Please wait for successful deletion", Toast.LENGTH_LONG).show();
                    monthDisplaydia1.show(getSupportFragmentManager(), "mine");
                    position1 = position;
                    return true;
                }
            });
        }catch (NullPointerException e) {
        }
        // Restores filter state when the launching intent carries "hija". If there are no extras
        // at all, the call on extr throws and is caught, leaving array all "" and the label "All".
        try {
            Bundle extr=getIntent().getExtras();
            String extrazz=extr.getString("hija");

            if(extrazz!=null) {
                // The payment-mode array is replaced wholesale by the "mt" extra, so its length
                // can differ from xi.
                array = extr.getStringArray("mt");
                incarray = extr.getStringArray("ycmsinc");
                exparray = extr.getStringArray("ycmsexp");
                incpo=extr.getInt("ycmsincpo");
                exppo=extr.getInt("ycmsexppo");
                int w=0;
                for(int i=0;i<array.length;i++){
                    if(!array[i].equals("")){
                        w++;
                    }

                }
                arrayw=new String[w];
                for(int i=0;i<array.length;i++){
                    if(!array[i].equals("")){
                        arrayw[i]=array[i];
                    }
                }
                String first = Arrays.toString(arrayw);
                // v counts empty slots among the first xi modes. Any v below xi means at least one
                // mode is selected, so the label lists them; v equal to xi means none is selected,
                // so the label reads "All".
                int v=0;
                for(int si=0;si<xi;si++) {
                    if (array[si].equals("")) {
                        v++;
                    }
                }
                if(v>=0 && v<xi){
                    filterLabel.setText(first);
                }
                else if(v==xi){
                    filterLabel.setText("All");
                }
            }
            else{
                // With no "hija" extra, every mode slot is cleared, which rr treats as no
                // payment-mode filter.
                for(int si=0;si<xi;si++) {
                    array[si]="";
                }
                filterLabel.setText("All");
            }
        }catch (Exception e){

        }
        // The shared static adapter_checkbox.selection list is emptied before each dialog opens,
        // so ticks from an earlier dialog are not carried into this one.
        incselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter_checkbox.selection.clear();
                new Checkboxdialog_incexp().show(getSupportFragmentManager(),"checkbox");
            }
        });
        expselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter_checkbox.selection.clear();
                new Checkboxdialog_incexp1().show(getSupportFragmentManager(),"checkbox");
            }
        });
        try{
            // Builds the yearly list from the current filter. Any exception is swallowed, leaving
            // the list empty, and the empty-label check then reports it.
            rr(array);
        }catch (Exception e){}
        emptyLabel=findViewById(R.id.bv);
        if(listView.getCount()==0)
        {
            emptyLabel.setText("No Entries Yet !!");
        }
        else
        {
            emptyLabel.setText("");
        }
    }
    /**
     * Opens the payment-details dialog with the filter label text under tvtext, and the income and
     * expense category selections as Arrays.toString text under tvtext1 and tvtext2. For example,
     * incarray holding Salary and Bonus in its first two slots gives "[Salary, Bonus]". If either
     * block throws, its key is simply left out of the bundle.
     */
    public void paymentdetails(View v){
        dialog_paymentdetails3_incexp dialog_paymentdetails1 = new dialog_paymentdetails3_incexp();
        Bundle bundle = new Bundle();
        bundle.putString("iedo1", "do1");
        String filterText = filterLabel.getText().toString();
        bundle.putString("tvtext", filterText);
        try
        {
            int xr=0;
            // Null entries are skipped as well as "", because the default 1000-slot arrays hold
            // nulls in every unfilled slot.
            for(int i=0;i<incarray.length;i++){
                if(incarray[i] != null && !incarray[i].equals("")){
                    xr++;
                }
            }
            incarrayw=new String[xr];
            for(int i=0;i<incarray.length;i++){
                if(incarray[i] != null && !incarray[i].equals("")){
                    incarrayw[i]=incarray[i];
                }
            }
            String formattedIndString = Arrays.toString(incarrayw);
            bundle.putString("tvtext1", formattedIndString);
        }catch (Exception e){}
        try {
            int xr=0;
            for(int i=0;i<exparray.length;i++){
                if(exparray[i] != null && !exparray[i].equals("")){
                    xr++;
                }
            }
            exparrayw=new String[xr];
            for(int i=0;i<exparray.length;i++){
                if(exparray[i] != null && !exparray[i].equals("")){
                    exparrayw[i]=exparray[i];
                }

            }
            String fo = Arrays.toString(exparrayw);
            bundle.putString("tvtext2", fo);
        }catch (Exception e){}
        dialog_paymentdetails1.setArguments(bundle);
        dialog_paymentdetails1.show(getSupportFragmentManager(), "paymentdetails");
    }

    /**
     * Required by dialog_paymentdeatils2.OnPassingText and left empty.
     */
    @Override
    public void textpassed(String text) {
    }

    /**
     * Receives a row view, highlights it, reads the year from textView47 and opens Yearact for
     * that year. The current payment-mode, category and flag state is passed along. The "hija"
     * extra is the same key onCreate checks before reading filter state.
     */
    public void textpassed344(View v){
        try {
            RelativeLayout rl = (RelativeLayout) v.findViewById(R.id.listtextee);
            rl.setBackgroundColor(Color.parseColor("#fafad2"));
            TextView tex = (TextView) v.findViewById(R.id.textView47);
            String year = tex.getText().toString();
            Intent intent = new Intent(YearlyActivity.this, Yearact.class);
            intent.putExtra("hija","hija");
            intent.putExtra("xc",year);
            intent.putExtra("mt1", array);
            intent.putExtra("ycmsinc", incarray);
            intent.putExtra("ycmsexp", exparray);
            intent.putExtra("ycmsincpo",incpo);
            intent.putExtra("ycmsexppo",exppo);
            startActivity(intent);
        }catch (Exception e){}
    }
    /**
     * Runs when the confirm dialog accepts the deletion of the year at position1. It deletes the
     * year's rows, drops the row from the adapter so the list updates without a requery, and
     * repairs ids and balances. It then rewrites the CSV export. Any failure before the export is
     * caught silently.
     */
    @Override
    public void textpassed34() {
        try {
            Yearprovider obj = (Yearprovider) yearAdapter.getItem(position1);
            String year = obj.getYear();
            db = new dbhelperienew(this);
            sqLiteDatabase = db.getReadableDatabase();
            // The id is read before the delete, since the year's rows are gone afterwards. deletedId
            // stays "0" when nothing matches.
            Cursor c1 = db.igetID1(year, sqLiteDatabase);
            String deletedId = "0";
            if (c1.moveToFirst()) {
                deletedId = c1.getString(0);
            }
            c1.close();
            // Deletes every stored row for that year through the open database, before the helper
            // is closed.
            db.deleteinformations3(year, sqLiteDatabase);
            sqLiteDatabase.close();
            db.close();
            yearAdapter.remove(yearAdapter.getItem(position1));
            Toast.makeText(YearlyActivity.this, "Deleted", Toast.LENGTH_SHORT).show();
            listView.setAdapter(yearAdapter);
            yearAdapter.notifyDataSetChanged();
            // Called after this method's own database is closed, since updatebalie opens its own
            // helper and database.
            updatebalie(deletedId);
            String fname = "Income_Expense" + ".csv";
            // The export runs only when write access to external storage is already granted.
            // Otherwise it is skipped with no message.
            int permissionCheck = checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                File sdCard = Environment.getExternalStorageDirectory();
                File dir = new File(sdCard.getAbsolutePath() + "/Wallet Status/Income and Expense");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, fname);
                CSVWriter csvWrite = null;
                Cursor curCSV = null;
                try {
                    // createNewFile leaves an existing file alone, and the FileWriter then
                    // truncates it, so each deletion rewrites the whole export.
                    file.createNewFile();
                    csvWrite = new CSVWriter(new FileWriter(file));
                    dbhelperiee = new dbhelperienew(this);
                    sqLiteDatabasee = dbhelperiee.getReadableDatabase();
                    curCSV = dbhelperiee.getListforie(sqLiteDatabasee);
                    // The header row comes from the cursor's column names, followed by one line
                    // per row holding columns 0 to 13, the same fourteen columns that updatebalie
                    // and updat read.
                    csvWrite.writeNext(curCSV.getColumnNames());
                    if (curCSV.moveToFirst()) {
                        do {
                            String arrStr[] = {curCSV.getString(0), curCSV.getString(1), curCSV.getString(2), curCSV.getString(3), curCSV.getString(4), curCSV.getString(5), curCSV.getString(6), curCSV.getString(7), curCSV.getString(8), curCSV.getString(9), curCSV.getString(10), curCSV.getString(11), curCSV.getString(12), curCSV.getString(13)};
                            csvWrite.writeNext(arrStr);
                        } while (curCSV.moveToNext());
                    }
                } catch (Exception sqlEx) {
                    Log.e("Entry", sqlEx.getMessage(), sqlEx);
                } finally {
                    try {
                        if (csvWrite != null) {
                            csvWrite.close();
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
        }catch (Exception e){

        }
    }

    /**
     * Closes the id gap left by a deletion and recomputes the running balance (column 8) of the
     * rows after it. deletedId is the id found for the deleted year. "0", which is also the value when
     * no id was found, falls back to a full rebuild in updat. Example: deleting id 5 seeds the
     * balance from row 4, then rows 6 and 7 become 5 and 6, each balance being the previous one
     * plus its Income amount or minus its Expense amount.
     */
    public void updatebalie(String deletedId){
        try {
            // A non-numeric id throws here and is caught by the outer catch, so no row is
            // renumbered.
            int f = Integer.parseInt(deletedId);
            int yu = f - 1;
            String q = Integer.toString(yu);
            dbhelperienew dbhelper = new dbhelperienew(this);
            sqLiteDatabase = dbhelper.getReadableDatabase();

            // The cursor is opened before the branch and closed below even when f is 0 and updat
            // handles the rebuild through its own cursor.
            Cursor cursor = dbhelper.getListforie(sqLiteDatabase);
            if (f == 0) {
                updat();
            } else {
                if (cursor.moveToFirst()) {
                    int g1 = 0;
                    double u = 0.0;
                    do {
                        String str3="0.0";
                        String fn = cursor.getString(0);
                        int y = Integer.parseInt(fn);
                        // The row just before the deleted id seeds the running balance u and the
                        // id counter g1. If no such row exists, for example after deleting id 1,
                        // both stay at zero, so the first later row becomes id 1 with a balance
                        // equal to its own signed amount.
                        if (y == yu) {
                            u = Double.parseDouble(cursor.getString(8));
                            g1 = y;
                        } else if (y > f) {
                            g1++;
                            String h = Integer.toString(g1);
                            String day = cursor.getString(1);
                            String month = cursor.getString(2);
                            String year = cursor.getString(3);
                            String inex = cursor.getString(4);
                            String category = cursor.getString(5);
                            String am = cursor.getString(6);
                            double amm = Double.parseDouble(am);
                            String mode = cursor.getString(7);
                            String b = cursor.getString(8);
                            String description = cursor.getString(9);
                            String time = cursor.getString(10);
                            String picture = cursor.getString(11);
                            String files = cursor.getString(12);
                            String location = cursor.getString(13);

                            // A row whose type is neither Income nor Expense leaves u unchanged
                            // and is written with the balance "0.0".
                            if (inex.equals("Income")) {
                                u+=amm;
                                str3 = Double.toString(u);

                            } else if (inex.equals("Expense")) {
                                u-=amm;
                                str3 = Double.toString(u);
                            }

                            // The argument order is: new id h, old id fn, the row's fields with
                            // the new balance str3, then the same fields again with the stored
                            // balance b.
                            dbhelper.updateinformationsdel(h, fn, day, month, year, inex, category, am, mode, str3, description, time, picture, files, location, day, month, year, inex, category, am, mode, b, description, time, picture, files, location, sqLiteDatabase);
                            g1 = Integer.parseInt(h);
                        }
                    } while (cursor.moveToNext());
                }

            }
            cursor.close();

            // This closes the sqLiteDatabase field, which rr and textpassed34 reopen before their
            // own use.
            sqLiteDatabase.close();
            dbhelper.close();
        }catch (Exception e){}
    }
    /**
     * Full rebuild of the table. Rows are renumbered from 0 in cursor order, and column 8 is
     * rewritten as a running balance. For example, rows Income 100, Expense 30, Income 50 become
     * ids 0, 1, 2 with balances 100.0, 70.0, 120.0. Local variables shadow the activity's fields,
     * so the field database is untouched.
     */
    public void updat(){
        dbhelperienew dbhelper = null;
        SQLiteDatabase sqLiteDatabase = null;
        Cursor x5 = null;
        try {
            dbhelper = new dbhelperienew(this);
            sqLiteDatabase = dbhelper.getWritableDatabase();
            x5 = dbhelper.getListforie(sqLiteDatabase);
            if (x5.moveToFirst()) {
                int g = 0;
                double u = 0.0;
                do {
                    String str = Integer.toString(g);
                    String h = x5.getString(0);
                    String day = x5.getString(1);
                    String month = x5.getString(2);
                    String year = x5.getString(3);
                    String inex = x5.getString(4);
                    String category = x5.getString(5);
                    String am = x5.getString(6);
                    double amm = Double.parseDouble(am);
                    String mode = x5.getString(7);
                    String b = x5.getString(8);
                    String description = x5.getString(9);
                    String time = x5.getString(10);
                    String picture = x5.getString(11);
                    String files = x5.getString(12);
                    String location = x5.getString(13);
                    String str3 = "0.0";
                    String str2 = "0.0";
                    // The first row starts the balance from its own signed amount. If its type is
                    // neither Income nor Expense, u stays 0.0 and that row is not rewritten.
                    if (g == 0) {
                        if (inex.equals("Income")) {
                            double a = amm;
                            str2 = Double.toString(a);
                            dbhelper.updateinformationsdel(str, h, day, month, year, inex, category, am, mode, str2, description, time, picture, files, location, day, month, year, inex, category, am, mode, b, description, time, picture, files, location, sqLiteDatabase);
                            u=a;
                        }
                        if (inex.equals("Expense")) {
                            double a = -amm;
                            u=a;
                            str2 = Double.toString(a);
                            dbhelper.updateinformationsdel(str, h, day, month, year, inex, category, am, mode, str2, description, time, picture, files, location, day, month, year, inex, category, am, mode, b, description, time, picture, files, location, sqLiteDatabase);

                        }
                    }

                    if (g > 0) {
                        if (inex.equals("Income")) {
                            u += amm;
                            str3 = Double.toString(u);
                            dbhelper.updateinformationsdel(str, h, day, month, year, inex, category, am, mode, str3, description, time, picture, files, location, day, month, year, inex, category, am, mode, b, description, time, picture, files, location, sqLiteDatabase);
                        }
                        if (inex.equals("Expense")) {
                            u -= amm;
                            str3 = Double.toString(u);

                            dbhelper.updateinformationsdel(str, h, day, month, year, inex, category, am, mode, str3, description, time, picture, files, location, day, month, year, inex, category, am, mode, b, description, time, picture, files, location, sqLiteDatabase);
                        }
                    }

                    // g advances for every row, including rows that are not rewritten, so each new
                    // id matches the row's position in the cursor.
                    g++;
                } while (x5.moveToNext());
            }
        }catch (Exception e){}
        finally {
            if (x5 != null) {
                x5.close();
            }
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
            if (dbhelper != null) {
                dbhelper.close();
            }
        }
    }
    /**
     * Back opens MainActivity instead of calling the default implementation, so this activity does
     * not finish here.
     */
    @Override
    public void onBackPressed() {
        Intent intent=new Intent(this,MainActivity.class);
        startActivity(intent);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater=getMenuInflater();
        menuInflater.inflate(R.menu.infomenu,menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Info opens Lastinfo, filter opens the payment-mode checkbox dialog, and home1 opens
     * MainActivity. Any other item, including the action-bar Up button enabled in onCreate, goes
     * through onBackPressed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        if(id==R.id.info){
            new Lastinfo().show(getSupportFragmentManager(),"info");
        }
        else if(id==R.id.filter){
            adapter_checkbox.selection.clear();
            new Checkboxdialog1().show(getSupportFragmentManager(),"checkbox");
        } else if(id==R.id.home1){
            Intent intent=new Intent(this,MainActivity.class);
            startActivity(intent);
        }
        else{
            onBackPressed();
        }
        return true;
    }

    // Rebuilds the list of yearly totals, filtered by the selected payment modes and categories.
    public void rr(String arr[] ){
        // z counts empty mode slots. An arr shorter than xi throws here, and the outer catch then
        // leaves the list as it was.
        int z=0;
        try {
            for (int j = 0; j < xi; j++) {
                if (arr[j].equals("")) {
                    z++;
                }
            }
            // When at least one mode is selected, only rows whose payment mode (column 7) matches
            // a selected slot are counted. The branch at 614 repeats the same totals without any
            // mode check.
            if(z>=0 && z<xi) {
                yearAdapter.clear();
                yearAdapter.notifyDataSetChanged();


                db = new dbhelperienew(this);
                sqLiteDatabase = db.getReadableDatabase();
                // The main cursor is walked only to find each distinct year (column 3). prevYear
                // skips consecutive rows of the same year, and getYeardetails supplies that year's
                // rows with type in column 4, category in 5, amount in 6 and mode in 7.
                Cursor cursor = db.getListforie(sqLiteDatabase);
                if (cursor.moveToFirst()) {
                    String year, prevYear = "0";
                    int dd = 0;
                    String dip="0";
                    do {
                        year = cursor.getString(3);
                        if (!prevYear.equals(year)) {
                            dd = 0;
                            Cursor cursor1 = db.getYeardetails(year, sqLiteDatabase);
                            String inc = "0.00";
                            String exp = "0.00";
                            if (cursor1.moveToFirst()) {
                                double inco = 0.0000;
                                double expi = 0.0000;
                                do {
                                    String typ = cursor1.getString(4);
                                    String cat = cursor1.getString(5);
                                    String pm = cursor1.getString(7);
                                    for (int i = 0; i < xi; i++) {
                                        if (!arr[i].equals("") && pm.equals(arr[i])) {
                                            if (typ.equals("Income")) {
                                                // While incpo is 1, an income row counts only if its
                                                // category equals an entry of incarray. Otherwise
                                                // every income row with a matching mode counts.
                                                if(incpo==1){
                                                    for(int o=0;o<incarray.length;o++){
                                                        if(cat.equals(incarray[o]))
                                                        {
                                                            inco += Double.parseDouble(cursor1.getString(6));
                                                            inc=Double.toString(inco);
                                                            inco=Double.parseDouble(inc);
                                                            dip=Double.toString(inco-expi);
                                                        }

                                                    }
                                                }
                                                else {
                                                    inco += Double.parseDouble(cursor1.getString(6));
                                                    inc=Double.toString(inco);
                                                    inco=Double.parseDouble(inc);
                                                    dip=Double.toString(inco-expi);
                                                }
                                            }
                                            if (typ.equals("Expense")) {
                                                if(exppo==1){
                                                    for(int o=0;o<exparray.length;o++){
                                                        if(cat.equals(exparray[o]))
                                                        {
                                                            expi+= Double.parseDouble(cursor1.getString(6));
                                                            exp=Double.toString(expi);
                                                            expi=Double.parseDouble(exp);
                                                            dip=Double.toString(inco-expi);
                                                        }

                                                    }
                                                }
                                                else {
                                                    expi += Double.parseDouble(cursor1.getString(6));
                                                    exp=Double.toString(expi);
                                                    expi=Double.parseDouble(exp);
                                                    dip=Double.toString(inco-expi);
                                                }
                                            }

                                        }
                                    }

                                } while (cursor1.moveToNext());

                            }
                            cursor1.close();
                            int i = 0;
                            // A year can reappear later in cursor order after a different year. dd
                            // counts the list rows that already show this year, and a year already
                            // listed is not added again.
                            for (i = 0; i < listView.getCount(); i++) {
                                try {
                                    Yearprovider obj = (Yearprovider) yearAdapter.getItem(i);
                                    if (obj.getYear().equals(year)) {
                                        dd++;
                                    }
                                } catch (NullPointerException e) {
                                }
                            }
                            if (dd == 0) {
                                double incnew = Double.parseDouble(inc);
                                double expnew = Double.parseDouble(exp);
                                double dipnew = 0.0;
                                try{
                                    dipnew = Double.parseDouble(dip);
                                }
                                catch (Exception e){
                                  // An unparsable dip leaves the whole year loop, so no later
                                  // years are added.
                                  break;
                                }
                                // The pattern groups thousands and keeps at most two decimals,
                                // dropping trailing zeros. For example, 1234.5 shows as "1,234.5"
                                // and 0.0 shows as "0".
                                DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                                String yearly_inc = formatter.format(incnew);
                                String yearly_exp = formatter.format(expnew);
                                String yearly_difference = formatter.format(dipnew);
                                // With no matching income and no matching expense, the stale dip
                                // left over from the previous year is replaced by "0". For
                                // example, a year with Income 500 by Cash and Expense 200 by Card,
                                // filtered to Cash, shows "500", "0" and "500".
                                if (inc.equals("0") || inc.equals("0.00") || inc.equals("0.0")) {
                                    if (exp.equals("0") || exp.equals("0.00") || exp.equals("0.0")) {
                                        yearly_difference = "0";
                                    }
                                }
                                Yearprovider yearRow = new Yearprovider(year, yearly_inc, yearly_exp, yearly_difference);
                                yearAdapter.add(yearRow);
                                listView.setAdapter(yearAdapter);
                                yearAdapter.notifyDataSetChanged();
                            }
                        }
                        prevYear = year;
                    } while (cursor.moveToNext());
                }
                cursor.close();
                db.close();
            }
            else if(z==xi) {
                yearAdapter.clear();
                yearAdapter.notifyDataSetChanged();


                db = new dbhelperienew(this);
                sqLiteDatabase = db.getReadableDatabase();
                Cursor cursor = db.getListforie(sqLiteDatabase);
                if (cursor.moveToFirst()) {
                    String year, prevYear = "0";
                    int dd = 0;
                    String dip="0";
                    do {
                        year = cursor.getString(3);
                        if (!prevYear.equals(year)) {
                            dd = 0;
                            Cursor cursor1 = db.getYeardetails(year, sqLiteDatabase);
                            String inc = "0.00";
                            String exp = "0.00";
                            if (cursor1.moveToFirst()) {
                                double inco = 0.0000;
                                double expi = 0.0000;
                                do {
                                    String typ = cursor1.getString(4);
                                    String cat = cursor1.getString(5);
                                            if (typ.equals("Income")) {
                                                if(incpo==1){
                                                    for(int o=0;o<incarray.length;o++){
                                                        if(cat.equals(incarray[o]))
                                                        {
                                                            inco += Double.parseDouble(cursor1.getString(6));
                                                            inc=Double.toString(inco);
                                                            inco=Double.parseDouble(inc);
                                                            dip=Double.toString(inco-expi);
                                                        }

                                                    }
                                                }
                                                else {
                                                    inco += Double.parseDouble(cursor1.getString(6));
                                                    inc=Double.toString(inco);
                                                    inco=Double.parseDouble(inc);
                                                    dip=Double.toString(inco-expi);
                                                }
                                            }
                                            if (typ.equals("Expense")) {
                                                if(exppo==1){
                                                    for(int o=0;o<exparray.length;o++){
                                                        if(cat.equals(exparray[o]))
                                                        {
                                                            expi+= Double.parseDouble(cursor1.getString(6));
                                                            exp=Double.toString(expi);
                                                            expi=Double.parseDouble(exp);
                                                            dip=Double.toString(inco-expi);
                                                        }

                                                    }
                                                }
                                                else {
                                                    expi += Double.parseDouble(cursor1.getString(6));
                                                    exp=Double.toString(expi);
                                                    expi=Double.parseDouble(exp);
                                                    dip=Double.toString(inco-expi);
                                                }
                                            }
                                } while (cursor1.moveToNext());
                            }
                            cursor1.close();

                            int i = 0;
                            for (i = 0; i < listView.getCount(); i++) {
                                try {
                                    Yearprovider obj = (Yearprovider) yearAdapter.getItem(i);
                                    if (obj.getYear().equals(year)) {
                                        dd++;
                                    }
                                } catch (NullPointerException e) {
                                }
                            }
                            if (dd == 0) {
                                double incnew = Double.parseDouble(inc);
                                double expnew = Double.parseDouble(exp);
                                // Unlike the filtered branch, this parse is not wrapped. A failure
                                // here reaches the outer catch and stops the rebuild.
                                double dipnew = Double.parseDouble(dip);
                                DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                                String yearly_inc = formatter.format(incnew);
                                String yearly_exp = formatter.format(expnew);
                                String yearly_difference = formatter.format(dipnew);
                                if (inc.equals("0") || inc.equals("0.00") || inc.equals("0.0")) {
                                    if (exp.equals("0") || exp.equals("0.00") || exp.equals("0.0")) {
                                        yearly_difference = "0";
                                    }
                                }
                                Yearprovider yearRow = new Yearprovider(year, yearly_inc, yearly_exp, yearly_difference);
                                yearAdapter.add(yearRow);
                                listView.setAdapter(yearAdapter);
                                yearAdapter.notifyDataSetChanged();
                            }
                        }
                        prevYear = year;
                    } while (cursor.moveToNext());
                }
                cursor.close();
                db.close();
            }
        }catch (Exception e){}

    }

    /**
     * Receives the ticked payment modes. It stores them in the first slots of array1 and array,
     * clears the rest, updates the label and rebuilds the list. The list must not be longer than
     * xi, the length of both arrays.
     */
    @Override
    public void passcheckbox(ArrayList<String> arr) {
        for(int i=0;i<array1.length;i++){
            array1[i]="";
            array[i]="";
        }
        for(int j=0;j<arr.size();j++){
            array1[j]=(arr.get(j));
        }
        for(int j=0;j<arr.size();j++){
            array[j]=array1[j];
        }
        int w=0;
        for(int i=0;i<array1.length;i++){
            if(!array1[i].equals("")){
                w++;
            }

        }
        arrayw=new String[w];
        for(int i=0;i<array1.length;i++){
            if(!array1[i].equals("")){
                arrayw[i]=array1[i];
            }
        }
        String second= Arrays.toString(arrayw);
        // Arrays.toString prints unfilled slots of arrayw as "null", and that text is stripped out
        // of the label.
        String second1=second.replaceAll("null","");
        // An empty selection means no mode filter, shown as "All".
        if(arr.size()!=0) {
            filterLabel.setText(second1);
        }
        else{
            filterLabel.setText("All");
        }
        rr(array);
        // After a filter change, an empty list is reported as "No entries found" rather than the
        // first-load message.
        if(listView.getCount()==0)
        {
            emptyLabel.setText("No entries found");
        }
        else
        {
            emptyLabel.setText("");
        }
    }

    /**
     * Receives the ticked income categories into the first slots of incarray. incpo becomes 1 only
     * for a non-empty selection, so an empty one makes rr count every income row again.
     */
    @Override
    public void passcheckbox2(ArrayList<String> arr) {
        for(int i=0;i<incarray1.length;i++){
            incarray1[i]="";
            incarray[i]="";
        }
        for(int j=0;j<arr.size();j++){
            incarray1[j]=(arr.get(j));
        }
        for(int j=0;j<arr.size();j++){
            incarray[j]=incarray1[j];
        }
        int i1=0;
        for(int i=0;i<incarray1.length;i++){
            if(!incarray1[i].equals("")){
                i1++;
            }
        }
        incarrayw=new String[i1];
        for(int i=0;i<incarray1.length;i++){
            if(!incarray1[i].equals("")){
                incarrayw[i]=incarray1[i];
            }
        }
        if(arr.size()!=0) {
            incpo=1;
            rr(array);
        }
        else{
            incpo=0;
            rr(array);
        }
    }

    /**
     * Receives the ticked expense categories into the first slots of exparray. The exppo value set
     * first is overwritten below, so the final flag is 1 for a non-empty selection and 0 for an
     * empty one.
     */
    @Override
    public void passcheckbox1(ArrayList<String> arr) {
        exppo=1;
        for(int i=0;i<exparray1.length;i++){
            exparray1[i]="";
            exparray[i]="";
        }
        for(int j=0;j<arr.size();j++){
            exparray1[j]=(arr.get(j));
        }
        for(int j=0;j<arr.size();j++){
            exparray[j]=exparray1[j];
        }
        int i1=0;
        for(int i=0;i<exparray1.length;i++){
            if(!exparray1[i].equals("")){
                i1++;
            }
        }
        exparrayw=new String[i1];
        for(int i=0;i<exparray1.length;i++){
            if(!exparray1[i].equals("")){
                exparrayw[i]=exparray1[i];
            }
        }
        if(arr.size()!=0) {
            exppo=1;
            rr(array);
        }
        else{
            exppo=0;
            rr(array);
        }
    }
}
