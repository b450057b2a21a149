/*
 * Lists backup files found in the external-storage folder Wallet Status/Income and Expense and
 * imports the one the user taps into the income/expense database. Only the exact names
 * Income_Expense.csv and Income_Expense1.csv are listed. A tap reads the CSV with two readers: one
 * reads the first row to get the column count, and the other walks every row, skips the header and
 * inserts each later row through dbhelperienew. When the import finishes, the list screen is
 * opened. Each time the screen is created with storage permission, category() and payment() also
 * import Categories.csv and Payment_modes.csv from their own folders, without any tap.
 */
package app.midemex.dailymanager;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.opencsv.CSVReader;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class Importie1 extends AppCompatActivity {
    /**
     * Holds the names from the Income and Expense folder at the same index as listFiles returns
     * them; only onCreate fills it.
     */
    String[] arra = new String[1000];
    /**
     * Replaced before each launch of the list screen by an array of empty strings, one for each
     * payment mode row.
     */
    String[] array = new String[5];
    Adapter_import adapter_import;
    /**
     * Name buffer shared by category() and payment(). payment() overwrites what category() wrote,
     * which works because category() has already finished by then.
     */
    String[] arrax = new String[1000];
    String sub,location;

    /**
     * Scratch fields for the income/expense import, together with sub, location and picture. Each
     * CSV row overwrites them just before they are passed to addInfoforie, so they only ever hold
     * the most recent row.
     */
    String  id12, date1, month, year, cate, amt , type, des, time ,filess,bal;
    ListView listView;
    String picture;
    TextView tv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_list);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tv= (TextView) findViewById(R.id.bv);
        // Builds the list and shows the usage hint before the permission check, so the
        // no-permission branch below still has a listView to count. A NullPointerException during
        // this setup is caught and ignored.
        try {
            listView = (ListView) findViewById(R.id.listacc);
            adapter_import = new Adapter_import(this, R.layout.simplelist);
            listView.setAdapter(adapter_import);
            Toast.makeText(getApplicationContext(),"Click 'Income_Expense1.csv' to import. Please wait for successful import",Toast.LENGTH_LONG).show();
        }catch (NullPointerException e){

        }
        // Listing and reading the backup folders needs storage permission. Without it, only a
        // toast and the status text are shown.
        if(checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            //granted
            try{
                // The adapter is built again here and replaces the one created in the block above.
                listView = (ListView) findViewById(R.id.listacc);

                adapter_import = new Adapter_import(this, R.layout.simplelist);
                listView.setAdapter(adapter_import);



                File folder = Environment.getExternalStorageDirectory();
                File dir = new File(folder.getAbsolutePath() + "/Wallet Status/Income and Expense");
                // The folder is created when it is missing, so listFiles has a directory to read.
                // A new folder gives an empty list.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // The list is detached from the adapter while the adapter is cleared and refilled,
                // and attached again after the loop.
                listView.setAdapter(null);
                adapter_import.clear();
                File[] files = dir.listFiles();
                // Only the two exact names Income_Expense.csv and Income_Expense1.csv become list
                // entries, in listFiles order. Every other file in the folder is ignored.
                for (int i = 0; i < files.length; i++) {
                    arra[i] = files[i].getName();

                    if (arra[i].equals("Income_Expense.csv")) {
                        Provider_import provider_import = new Provider_import(arra[i]);
                        adapter_import.add(provider_import);
                        adapter_import.notifyDataSetChanged();
                    }
                    if (arra[i].equals("Income_Expense1.csv")) {
                        Provider_import provider_import = new Provider_import(arra[i]);
                        adapter_import.add(provider_import);
                        adapter_import.notifyDataSetChanged();
                    }
                }
                listView.setClickable(true);
                listView.setAdapter(adapter_import);
                // A tap imports the chosen file into the income/expense database, but only when
                // that database has no rows yet.
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                        dbhelperienew dbhelperienew = new dbhelperienew(getApplicationContext());
                        SQLiteDatabase sqLiteDatabase = dbhelperienew.getWritableDatabase();

                        // Any existing row blocks the import, so a second tap after a successful
                        // import only shows the toast. The cursor is closed at once because only
                        // whether it is empty is used.
                        Cursor c = dbhelperienew.getListforie(sqLiteDatabase);
                        boolean hasEntries = c.moveToFirst();
                        c.close();
                        if(hasEntries){
                            Toast.makeText(getApplicationContext(), "'Already Imported' or 'This app has IE entries already.'",Toast.LENGTH_LONG).show();
                        }else{
                                if (adapter_import.getItem(position).getMyname().equals("Income_Expense.csv")) {
                                    File folder = Environment.getExternalStorageDirectory();
                                    final File files = new File(folder.getAbsolutePath() + "/Wallet Status/Income and Expense/Income_Expense.csv");

                                    try {
                                        // Two readers are opened on the same file. read is used
                                        // once, to look at the first row's column count, while
                                        // reader walks the whole file from the start, header
                                        // included.
                                        FileReader fr = new FileReader(files);
                                        FileReader frr = new FileReader(files);
                                        try {
                                            CSVReader reader = new CSVReader(fr);
                                            CSVReader read = new CSVReader(frr);
                                            String[] nextLine = read.readNext();
                                            // An empty file makes readNext return null, so this
                                            // line throws. The catch below then handles it like
                                            // any other parse failure.
                                            int le = nextLine.length;

                                            // Fourteen columns is the full layout with time,
                                            // picture, file and location. Ten columns is a shorter
                                            // layout whose last four values are stored as empty
                                            // strings. Any other count inserts nothing and shows
                                            // no toast.
                                            if (le == 14) {

                                                int i = 0;

                                                String[] row;
                                                // i counts the rows read, so the header row has i ==
                                                // 1 and is skipped. For a header plus two data rows,
                                                // i reaches 2 and 3 and two rows are inserted. A
                                                // data row with fewer than 14 values throws and goes
                                                // to the catch below, after the earlier rows were
                                                // already added.
                                                while ((row = reader.readNext()) != null) {

                                                    id12 = row[0];
                                                    date1 = row[1];
                                                    month = row[2];
                                                    year = row[3];
                                                    cate = row[4];
                                                    sub = row[5];
                                                    amt = row[6];
                                                    type = row[7];
                                                    bal = row[8];
                                                    des = row[9];
                                                    time = row[10];
                                                    picture = row[11];
                                                    filess = row[12];
                                                    location = row[13];

                                                    i++;
                                                    if (i > 1) {
                                                        dbhelperienew.addInfoforie(id12, date1, month, year, cate, sub, amt, type, bal, des, time, picture, filess, location, sqLiteDatabase);
                                                    }
                                                }
                                                // The loop only stops when readNext returns null, so
                                                // this call is expected to return null as well, and
                                                // the success path then runs.
                                                String[] n = reader.readNext();
                                                if(n == null)           {
                                                    // The list screen is opened with the marker extra
                                                    // hijan4 and with array1.
                                                    Intent intent = new Intent(getApplicationContext(), ielistactivity.class);
                                                    intent.putExtra("hijan4", "hi");
                                                    Paymentmode_db paymentmode_db = new Paymentmode_db(getApplicationContext());
                                                    SQLiteDatabase sqLiteDatabase1 = paymentmode_db.getReadableDatabase();
                                                    Cursor cursor = paymentmode_db.getList(sqLiteDatabase1);
                                                    // Counts payment mode rows by stepping the cursor.
                                                    // For 3 modes, the list screen gets {"", "", ""} as
                                                    // array1.
                                                    int paymentModeCount = 0;
                                                    if(cursor.moveToFirst()) {
                                                        do {
                                                            paymentModeCount = paymentModeCount + 1;
                                                        } while (cursor.moveToNext());
                                                    }
                                                    cursor.close();
                                                    paymentmode_db.close();

                                                    array = new String[paymentModeCount];
                                                    for (int j = 0; j < array.length; j++) {
                                                        array[j] = "";
                                                    }
                                                    intent.putExtra("array1",array);
                                                    Toast.makeText(getApplicationContext(),"Import Successful",Toast.LENGTH_LONG).show();
                                                    startActivity(intent);

                                                }

                                                        // The database and helper are closed only on the 14-
                                                        // and 10-column paths. The tap handler closes the
                                                        // helper again at its end.
                                                        reader.close();
                                                        sqLiteDatabase.close();
                                                        dbhelperienew.close();
                                            } else if (le == 10) {

                                                int i = 0;

                                                String[] row;
                                                // Same header skipping as the 14-column loop, but
                                                // only ten values are read, so each data row needs
                                                // at least ten.
                                                while ((row = reader.readNext()) != null) {

                                                    id12 = row[0];
                                                    date1 = row[1];
                                                    month = row[2];
                                                    year = row[3];
                                                    cate = row[4];
                                                    sub = row[5];
                                                    amt = row[6];
                                                    type = row[7];
                                                    bal = row[8];
                                                    des = row[9];

                                                    i++;
                                                    if (i > 1) {
                                                        dbhelperienew.addInfoforie(id12, date1, month, year, cate, sub, amt, type, bal, des, "", "", "","", sqLiteDatabase);
                                                    }
                                                }
                                                String[] n = reader.readNext();
                                                if(n == null)           {

                                                    Intent intent = new Intent(getApplicationContext(), ielistactivity.class);
                                                    intent.putExtra("hijan4", "hi");
                                                    Paymentmode_db paymentmode_db = new Paymentmode_db(getApplicationContext());
                                                    SQLiteDatabase sqLiteDatabase1 = paymentmode_db.getReadableDatabase();
                                                    Cursor cursor = paymentmode_db.getList(sqLiteDatabase1);
                                                    int paymentModeCount = 0;
                                                    if(cursor.moveToFirst()) {
                                                        do {
                                                            paymentModeCount = paymentModeCount + 1;
                                                        } while (cursor.moveToNext());
                                                    }
                                                    cursor.close();
                                                    paymentmode_db.close();

                                                    array = new String[paymentModeCount];
                                                    for (int ik = 0; ik < array.length; ik++) {
                                                        array[ik] = "";
                                                    }
                                                    intent.putExtra("array1",array);
                                                    Toast.makeText(getApplicationContext(),"Import Successful",Toast.LENGTH_LONG).show();
                                                    startActivity(intent);

                                                }
                                                reader.close();
                                                sqLiteDatabase.close();
                                                dbhelperienew.close();
                                            }}catch(Exception ee){
                                                // unreadable file: import is skipped
                                                dbhelperienew.deleteinformationsf(sqLiteDatabase);
                                                // Reached for an exception thrown anywhere above,
                                                // including after some rows were inserted.
                                                // deleteinformationsf has already been called on the
                                                // same database before this message shows.
                                                Toast.makeText(getApplicationContext(),"Import not successful. Remove incorrect files from Internal Storage->Wallet Status->Income and Expense & Import again",Toast.LENGTH_LONG).show();
                                            } finally {
                                                // Both FileReaders are closed whatever happened,
                                                // including frr, whose CSVReader is never closed on
                                                // its own. Closing fr again after reader.close() has
                                                // no further effect on a Reader.
                                                closeQuietly(fr);
                                                closeQuietly(frr);
                                            }



                                    } catch (FileNotFoundException e) {
                                        // missing file: import is skipped
                                    }


                                } else if (adapter_import.getItem(position).getMyname().equals("Income_Expense1.csv")) {
                                    File folder = Environment.getExternalStorageDirectory();
                                    // Same steps as for Income_Expense.csv, except only the
                                    // 14-column layout is imported here. Any other column count
                                    // inserts nothing and shows no toast.
                                    final File files = new File(folder.getAbsolutePath() + "/Wallet Status/Income and Expense/Income_Expense1.csv");

                                    try {
                                        FileReader fr = new FileReader(files);
                                        FileReader frr = new FileReader(files);
                                        try {
                                            CSVReader reader = new CSVReader(fr);
                                            CSVReader read = new CSVReader(frr);
                                            String[] nextLine = read.readNext();
                                            int le = nextLine.length;

                                            if (le == 14) {

                                                int i = 0;

                                                String[] row;
                                                while ((row = reader.readNext()) != null) {

                                                    id12 = row[0];
                                                    date1 = row[1];
                                                    month = row[2];
                                                    year = row[3];
                                                    cate = row[4];
                                                    sub = row[5];
                                                    amt = row[6];
                                                    type = row[7];
                                                    bal = row[8];
                                                    des = row[9];
                                                    time = row[10];
                                                    picture = row[11];
                                                    filess = row[12];
                                                    location = row[13];

                                                    i++;
                                                    // The header row is skipped the same way, with i ==
                                                    // 1. Each later row is stored with all fourteen
                                                    // values.
                                                    if (i > 1) {
                                                        dbhelperienew.addInfoforie(id12, date1, month, year, cate, sub, amt, type, bal, des, time, picture, filess, location, sqLiteDatabase);
                                                    }
                                                }
                                                String[] n = reader.readNext();
                                                if(n == null)           {
                                                    Intent intent = new Intent(getApplicationContext(), ielistactivity.class);
                                                    intent.putExtra("hijan4", "hi");
                                                    Paymentmode_db paymentmode_db = new Paymentmode_db(getApplicationContext());
                                                    SQLiteDatabase sqLiteDatabase1 = paymentmode_db.getReadableDatabase();
                                                    Cursor cursor = paymentmode_db.getList(sqLiteDatabase1);
                                                    int paymentModeCount = 0;
                                                    if(cursor.moveToFirst()) {
                                                        do {
                                                            paymentModeCount = paymentModeCount + 1;
                                                        } while (cursor.moveToNext());
                                                    }
                                                    cursor.close();
                                                    paymentmode_db.close();

                                                    array = new String[paymentModeCount];
                                                    for (int j = 0; j < array.length; j++) {
                                                        array[j] = "";
                                                    }
                                                    intent.putExtra("array1",array);
                                                    Toast.makeText(getApplicationContext(),"Import Successful",Toast.LENGTH_LONG).show();
                                                    startActivity(intent);

                                                }
                                                reader.close();
                                                sqLiteDatabase.close();
                                                dbhelperienew.close();
                                            }
                                        } catch (Exception ee1) {
                                            // unreadable file: import is skipped
                                            dbhelperienew.deleteinformationsf(sqLiteDatabase);
                                            Toast.makeText(getApplicationContext(),"Import not successful. Remove incorrect files from Internal Storage->Wallet Status->Income and Expense & Import again",Toast.LENGTH_LONG).show();
                                        } finally {
                                            closeQuietly(fr);
                                            closeQuietly(frr);
                                        }

                                    } catch (FileNotFoundException ee2) {
                                        // missing file: import is skipped
                                    }

                                }
                    }
                        // Runs on every tap, including the blocked case, where the import branches
                        // above did not close the helper.
                        dbhelperienew.close();
                    }
                });
                // Categories and payment modes are imported every time the screen opens with
                // permission. This runs after the tap listener is set, with no check for data
                // already present.
                category();
                payment();

                        // With no entries, the hint about where to put backups is shown. With more
                        // than one entry, the text is cleared. With exactly one entry, the text
                        // changes only if its name is ".csv"; otherwise it keeps whatever it held
                        // before.
                        if(listView.getCount() == 0){
                            tv.setText("No Files to Import; If you have backup, move the files to Storage -> Wallet Status -> Income and Expense");
                        }else if(listView.getCount() == 1){
                            Provider_import p1 = (Provider_import) adapter_import.getItem(0);
                            String fi1 = p1.getMyname();
                            if(fi1.equals(".csv")){
                                tv.setText("No Files to Import; If you have backup, move the files to Storage -> Wallet Status -> Income and Expense");
                            }
                        }else {
                            tv.setText("");
                        }



            }catch (NullPointerException n){

            }


        }else{
            Toast.makeText(this,"Cannot import file; Permission not granted; Go to Settings -> Apps -> Income Expense Manager -> Permissions -> Storage ON",Toast.LENGTH_LONG).show();
            // listView comes from the first block of onCreate. If it is null, the
            // NullPointerException is caught and the status text is not set.
            try {
                if(listView.getCount()==0){
                    tv.setText("No Files to Import");
                }else{
                    tv.setText("");
                }
            }catch(NullPointerException n){

            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back starts MainActivity instead of using the default back behaviour. This activity is
        // not finished here.
        Intent i = new Intent(this,MainActivity.class);
        startActivity(i);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the Up arrow enabled in onCreate, acts as Back and reports
        // the event as handled.
        onBackPressed();
        return true;
    }


    /**
     * Imports categories from Wallet Status/Categories/Categories.csv. The first row is read once
     * to check the file has content, then deleteinformationsf is called, then the first four
     * values of every later row are inserted through the writable handle.
     */
    public void category(){

        Category_db category_db = new Category_db(this);
        SQLiteDatabase sqLiteDatabase = category_db.getWritableDatabase();

        File folder = Environment.getExternalStorageDirectory();
        File dir = new File(folder.getAbsolutePath() + "/Wallet Status/Categories");
        if(!dir.exists()){
            dir.mkdirs();
        }
        File[] files = dir.listFiles();
        // Collects every file name first, so the second loop can test names by index.
        for (int i = 0; i < files.length; i++) {
            arrax[i] = files[i].getName();
        }
        for (int i = 0; i < files.length; i++) {
            if(arrax[i].endsWith(".csv")) {
                // A file named just ".csv" only triggers a toast. Any other .csv name except
                // Categories.csv is skipped without a message.
                if (arrax[i].equals(".csv")) {
                    Toast.makeText(this, "No Files to Import; If you have backup, move the files to Storage ->Wallet Status -> Categories", Toast.LENGTH_LONG).show();
                } else {
                    if (arrax[i].equals("Categories.csv")) {
                        File fi = new File(folder.getAbsolutePath() + "/Wallet Status/Categories/" + arrax[i]);
                        try {
                            FileReader fr = new FileReader(fi);
                            FileReader frr = new FileReader(fi);
                            try{
                                CSVReader reader = new CSVReader(fr);
                                CSVReader read = new CSVReader(frr);
                                // An empty file makes nextLine null, so the length lookup throws
                                // before deleteinformationsf runs. The toast below is then shown
                                // with no delete and no insert done.
                                String[] nextLine = read.readNext();
                                int le = nextLine.length;
                                // Called once per import, before any row is inserted.
                                category_db.deleteinformationsf(category_db.getReadableDatabase());

                                    // the first row is the header and is skipped
                                    int j = 0;

                                    String[] row;
                                    while ((row = reader.readNext()) != null) {

                                        // j is 0 only for the header row. A data row with fewer
                                        // than four values throws and stops the import at that
                                        // row; rows already inserted are kept.
                                        if(j != 0){
                                            String first = row[0];
                                            String second = row[1];
                                            String third = row[2];
                                            String fourth = row[3];

                                            int max = listView.getCount();
                                            category_db.iaddInformations( first, second, third, fourth, sqLiteDatabase);
                                        }
                                        j++;
                                    }


                                // Closes the CSV reader and its FileReader on success. frr and fr
                                // are closed in the finally block either way.
                                reader.close();

                            }catch (Exception e1){
                                Toast.makeText(this, "Import not successful. Remove incorrect files from Internal Storage->Wallet Status->Categories & Import again", Toast.LENGTH_LONG).show();
                            } finally {
                                closeQuietly(fr);
                                closeQuietly(frr);
                            }
                        }catch (FileNotFoundException e){
                        }
                    }
                }
            }
        }
        // Closed after every file has been checked, whether or not Categories.csv was found.
        category_db.close();

    }





    /**
     * Same flow as category(), but for Wallet Status/Payment/Payment_modes.csv. Only the first
     * value of each data row is inserted, so a data row needs at least one value.
     */
    public void payment(){

        Paymentmode_db paymentmode_db = new Paymentmode_db(this);
        SQLiteDatabase sqLiteDatabase = paymentmode_db.getWritableDatabase();

        File folder = Environment.getExternalStorageDirectory();
        File dir = new File(folder.getAbsolutePath() + "/Wallet Status/Payment");
        if(!dir.exists()){
            dir.mkdirs();
        }
        File[] files = dir.listFiles();
        // Reuses arrax, overwriting the category file names written by category().
        for (int i = 0; i < files.length; i++) {
            arrax[i] = files[i].getName();
        }

        for (int i = 0; i < files.length; i++) {
            if(arrax[i].endsWith(".csv")) {
                // As in category(), a file named just ".csv" only triggers a toast, and every
                // other .csv name except Payment_modes.csv is skipped.
                if (arrax[i].equals(".csv")) {
                    Toast.makeText(this, "No Files to Import; If you have backup, move the files to Storage ->Wallet Status -> Payment", Toast.LENGTH_LONG).show();
                } else {
                    if (arrax[i].equals("Payment_modes.csv")) {
                        File fi = new File(folder.getAbsolutePath() + "/Wallet Status/Payment/" + arrax[i]);
                        try {
                            FileReader fr = new FileReader(fi);
                            FileReader frr = new FileReader(fi);
                            try
                            {
                                CSVReader reader = new CSVReader(fr);
                                CSVReader read = new CSVReader(frr);
                                // An empty file makes nextLine null, so this throws before
                                // deleteinformationsf runs, and only the failure toast is shown.
                                String[] nextLine = read.readNext();
                                int le = nextLine.length;
                                paymentmode_db.deleteinformationsf(paymentmode_db.getReadableDatabase());

                                // the first row is the header and is skipped
                                int j = 0;

                                String[] row;
                                while ((row = reader.readNext()) != null) {

                                    // j is 0 only for the header row, which is never inserted.
                                    if(j != 0){
                                        String first = row[0];

                                        int max = listView.getCount();
                                        paymentmode_db.iaddInformations( first, sqLiteDatabase);
                                    }
                                    j++;
                                }
                                reader.close();

                            } catch (Exception e1) {
                                Toast.makeText(this, "Import not successful. Remove incorrect files from Internal Storage->Wallet Status->Payment & Import again", Toast.LENGTH_LONG).show();
                            } finally {
                                closeQuietly(fr);
                                closeQuietly(frr);
                            }
                        }catch (FileNotFoundException e){
                        }
                    }
                }
            }
        }
        // Closed after the whole folder has been checked, whether or not Payment_modes.csv was
        // found.
        paymentmode_db.close();

    }






    /**
     * Closes c and ignores an IOException, so cleanup in the finally blocks never throws out of
     * the tap handler or the import methods.
     */
    private static void closeQuietly(Closeable c) {
        try {
            c.close();
        } catch (IOException e) {
            // nothing more to release
        }
    }
}
