/*
 * Hosts the app's main screen: a two-page ViewPager with tabs (income/expense tracker and
 * accounts), a navigation drawer and an options menu, all tied to a BillingManager whose purchase
 * state gates the premium entries. onCreate sets up billing and requests storage and camera
 * permissions. It also creates the export folders, copies optional launch extras into accountData
 * and indf for getMydata and getMyind, seeds default categories and payment modes into empty
 * tables, and fills the account details table through cdaccount. The share/backup drawer item
 * writes an income/expense CSV and one CSV per account, then sends them as FileProvider URIs
 * through a chooser. Each premium action first refreshes purchased from isPremiumPurchased and,
 * when that is false, opens the AcquireFragment purchase dialog instead.
 */
package app.midemex.dailymanager;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.annotation.UiThread;
import android.support.annotation.VisibleForTesting;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.midemex.dailymanager.billing.BillingManager;
import app.midemex.dailymanager.billing.BillingProvider;
import app.midemex.dailymanager.skulist.AcquireFragment;

import com.android.billingclient.api.BillingClient.BillingResponse;
import com.opencsv.CSVWriter;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener,BillingProvider { int monito;

    /**
     * Supplies the two pages; it is built in onCreate after the toolbar becomes the action bar and
     * before the tabs are linked.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;

    private ViewPager mViewPager;String indfname,indfbal,indfdate,indfb1,indfb2;
    /**
     * Launch extras that end up in accountData slots 1 to 3, with fragname in slot 0.
     */
    String mycred;
    String fragname;
    String mydebb;private String unusedText;
    String mybalop;
/**
 * The key is read from the prefsName preferences in onCreate; getInt falls back to 0 when nothing
 * was stored.
 */
static final private String version_number = "version_key";static final private String prefsName = "myapp";
    private static final String DEFAULT_PACKAGE_PREFIX = "app.midemex.dailymanager";
/**
 * arracd receives the names of the files listed in the CD Accounts export folder during
 * share/backup, indexed the same way as the listing.
 */
String[] arra = new String[1000];String[] arracd = new String[1000];
    SQLiteDatabase k1,k2,k3,k4;int unusedNumber;
    /**
     * Helper used by share/backup to read the income and expense records that are exported.
     */
    dbhelperienew dbhelperiee;dbhelperienew new1;
    /**
     * sq holds the readable database used while exporting CD accounts.
     */
    SQLiteDatabase sq,sqLiteDatabase,sqLiteDatabase1,sqLiteDatabasee,sqLiteDatabasej;
    /**
     * accountData and indf are filled from launch extras in onCreate and returned by getMydata and
     * getMyind; their entries stay null when those extras are absent.
     */
    private static final String TAG = "IEentry";String[] accountData = new String[4];String[] indf = new String[5];
    /**
     * Request code passed to requestPermissions in onCreate and matched in
     * onRequestPermissionsResult.
     */
    public static final int mypermission = 1;int change_status=0;
    /**
     * list_cd collects the account names cdaccount has already stored, so that repeated rows for
     * one account add a single details row.
     */
    private static final String AES = "AES";List<String> list_cd = new ArrayList<String>();List<String> list_ind = new ArrayList<String>();
    /**
     * startPage comes from the "yq1" extra; it stays 0, the I & E page, when the extras are
     * absent.
     */
    int startPage; private BillingManager mBillingManager;
    CDdbHelpernew cDdbHelper;
    /**
     * setWaitScreen toggles this view and mScreenMain so that exactly one of them is visible.
     */
    private View mScreenWait;
    private View mScreenMain;
    /**
     * Refreshed from isPremiumPurchased just before each premium action runs.
     */
    public boolean purchased;
    /**
     * Purchase dialog, created lazily in onPurchaseButtonClicked and looked up by DIALOG_TAG after
     * re-creation.
     */
    private AcquireFragment mAcquireFragment; private static final String DIALOG_TAG = "dialog";Category_db category_db;
    Cursor cursorw;
    // view controller (dealing with controlling views)
    private MainViewController mViewController;

    ImageView mCarImageView;
@Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainw);
        mViewController = new MainViewController(this);

        // The dialog can only already be in the fragment manager when the activity is re-created.
        // Re-attaching it by tag lets onBillingManagerSetupFinished and showRefreshedUi reach the
        // live dialog, and stops a second one being shown.
        if (savedInstanceState != null) {
            mAcquireFragment = (AcquireFragment) getSupportFragmentManager().findFragmentByTag(DIALOG_TAG);
        }

        // Create and initialize BillingManager which talks to BillingLibrary
        mBillingManager = new BillingManager(this, mViewController.getUpdateListener());

        // These two views are switched by setWaitScreen; showRefreshedUi hides the wait screen.
        mScreenWait = findViewById(R.id.screen_wait);
        mScreenMain = findViewById(R.id.screen_main);

        int versionCode;
        // Mode 0 is private to the app; lastVersionCode reads 0 on a first run.
        SharedPreferences sharedPref3 = getSharedPreferences(prefsName, 0);
int lastVersionCode = sharedPref3.getInt(version_number, 0);
        try {
             versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (Exception e) {

        }
monito=0;
        // The storage state is only logged; none of the later steps branch on it.
        String state = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            Log.e("myapp", "Error:Sd card is unavailable");
        }

        if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            Log.e("myapp", "Error:Sd card is read only");

        }

        // Both branches make the same request for read storage, camera and write storage together
        // under mypermission. The user's answer arrives asynchronously in
        // onRequestPermissionsResult, so the check below still sees the state from before the
        // request.
        if (ContextCompat.checkSelfPermission(MainActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Log.e("myapp", "permission not granted");

            if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(MainActivity.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        mypermission);
            }
           else {
                ActivityCompat.requestPermissions(MainActivity.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        mypermission);
            }
        }
        // mkdirs also creates the parent "Wallet Status" folder. When permission is granted during
        // this start, the folders are only created on a later onCreate or by share/backup, which
        // creates them again.
        if (MainActivity.this.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            //Creating the directories to save exports
            File myDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Wallet Status/Income and Expense");
            if (!myDir.exists()) {
                myDir.mkdirs();
            }

           File myDircd = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Wallet Status/CD Accounts");
            if (!myDircd.exists()) {
                myDircd.mkdirs();
            }
        }


        // With no extras, xn is null and the call below throws. The empty catch swallows it,
        // leaving startPage at 0 and every accountData and indf entry null.
        Bundle xn= getIntent().getExtras();
        try {
            // Only whether "yq" is present matters; its value isn't read, while "yq1" supplies the
            // page index.
            if (xn.getString("yq") != null) {
                startPage = xn.getInt("yq1");
                fragname = xn.getString("fragname");
                mycred = xn.getString("mycred");
                mydebb = xn.getString("mydebb");
                mybalop = xn.getString("mybalop");
                indfname = xn.getString("indfname");
                indfbal = xn.getString("indfbal");
                indfb1 = xn.getString("indfb1");
                indfdate = xn.getString("indfdate");
                indfb2 = xn.getString("indfb2");
                // The slot order is fixed: accountData holds fragname, mycred, mydebb, mybalop; indf
                // holds name, balance, date, b1, b2. The date sits at index 2, before indfb1 and
                // indfb2, not in the order the extras are read.
                accountData[0] = fragname;
                accountData[1] = mycred;
                accountData[2] = mydebb;
                accountData[3] = mybalop;
                indf[0] = indfname;
                indf[1] = indfbal;
                indf[2] = indfdate;
                indf[3] = indfb1;
                indf[4] = indfb2;
                // The returned arrays aren't used here; these are the same array objects that
                // later callers of getMydata and getMyind receive.
                getMydata();
                getMyind();
            }
        }catch(Exception e){}

        // The toolbar must be the support action bar before ActionBarDrawerToggle is built with
        // it, so the toggle's drawer icon appears in it.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Create the adapter that will return a fragment for each of the two
        // primary sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.container);
        // The adapter is attached before setCurrentItem and setupWithViewPager, because the tabs
        // are built from the adapter's count and page titles.
        mViewPager.setAdapter(mSectionsPagerAdapter);

        try {
            // ViewPager clamps the index to the pages that exist, so with two pages a startPage of
            // 5 lands on page 1.
            mViewPager.setCurrentItem(startPage);
        }catch(Exception e){}
        // pager tab at the top of the page that can be used to navigate to each section of the pager.
        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Tabs follow the pager's page titles and move the pager when they are tapped.
        tabLayout.setupWithViewPager(mViewPager);
        // DrawerLayout, which takes a Toolbar and a toggle instance
        final DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // syncState aligns the toggle icon with the drawer's current open or closed state.
        final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(toggle);
        toggle.syncState();
        final NavigationView navView = (NavigationView) findViewById(R.id.nav_view);
        // Handle navigation view item clicks here.
        navView.setNavigationItemSelectedListener(this);
        // inc holds 19 income names and exp holds 32 expense names. cre repeats inc with a "C - "
        // prefix after a leading "Credit" (20 names), and deb repeats exp with "D - " after
        // "Debit" (33 names).
        String[] inc = {"Others", "Account Transfer", "Assets", "Business", "Collections", "Education", "Equities", "Gifts", "Insurance", "Interests", "Loans", "Part time work", "Pension", "Personal Savings", "Profit", "Refunds", "Rents", "Salary", "Sale"};
       String[] exp = {"Others", "Automobile", "Beauty", "Bills", "Business", "Education", "Entertainment", "EMI", "Family", "Financial", "Food", "Gadgets", "Gifts & Donations", "Groceries", "Health", "Household", "Insurance", "Interests", "Kids", "Loans", "Loss", "Mobile", "Personal", "Purchase", "Rents", "Shopping", "Sports", "Tax", "Textiles", "Travel/Vehicle", "Utilities", "Vacation"};
        String[] cre={"Credit", "C - Others", "C - Account Transfer", "C - Assets", "C - Business", "C - Collections", "C - Education", "C - Equities", "C - Gifts", "C - Insurance", "C - Interests", "C - Loans", "C - Part time work", "C - Pension", "C - Personal Savings", "C - Profit", "C - Refunds", "C - Rents", "C - Salary", "C - Sale"};
        String[] deb={"Debit", "D - Others", "D - Automobile", "D - Beauty", "D - Bills", "D - Business", "D - Education", "D - Entertainment", "D - EMI", "D - Family", "D - Financial", "D - Food", "D - Gadgets", "D - Gifts & Donations", "D - Groceries", "D - Health", "D - Household", "D - Insurance", "D - Interests", "D - Kids", "D - Loans", "D - Loss", "D - Mobile", "D - Personal", "D - Purchase", "D - Rents", "D - Shopping", "D - Sports", "D - Tax", "D - Textiles", "D - Travel/Vehicle", "D - Utilities", "D - Vacation"};

        Category_db category_db = new Category_db(this);
        SQLiteDatabase db = category_db.getWritableDatabase();
//Copying default categories for the account book
        Cursor cursor=category_db.igetListContents(db);
// Seeding runs only when the category table has no rows, so reopening the activity doesn't add
// duplicates. Each call fills one of the four columns and passes empty strings for the others,
// giving 19 + 32 + 20 + 33 = 104 rows.
if(!cursor.moveToFirst()){
        for (int i = 0; i < inc.length; i++) {
            category_db.iaddInformations(inc[i], "", "", "",db);
        }
        for (int i = 0; i < exp.length; i++) {
            category_db.iaddInformations("", exp[i], "", "",db);
        }
    for (int i = 0; i < cre.length; i++) {
        category_db.iaddInformations("", "", cre[i], "",db);
    }
    for (int i = 0; i < deb.length; i++) {
        category_db.iaddInformations("", "", "", deb[i],db);
    }
}

        // Five default payment modes, one row each.
        String[] modes={"Cash", "Cheque", "Credit Card", "Debit Card", "E-payment"};
//Copying default values for payment mode
        Paymentmode_db paydb11=new Paymentmode_db(this);
        SQLiteDatabase dbpay11=paydb11.getWritableDatabase();
        Cursor cur1=paydb11.getList(dbpay11);
        // As with categories, the modes are inserted only while the payment mode table is empty.
        if(!cur1.moveToFirst()){
        for(int i=0;i<modes.length;i++){
            paydb11.iaddInformations(modes[i],dbpay11);
            }}
    // Runs after seeding, on every onCreate; cdaccount itself does nothing once the details table
    // has rows.
    cdaccount();

    }

    /**
     * Returns the field itself, not a copy, so a caller's writes change what every later caller
     * sees.
     */
    public String[] getMydata() {
        return accountData;
    }

    public String[] getMyind() {
        return indf;
    }

/**
 * The checks index the results in the order requested: read storage, camera, write storage. Folder
 * creation isn't done here; it happens in onCreate or in share/backup.
 */
@Override
public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    switch (requestCode) {
            case mypermission:

            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
            }
            break;
    }
}

        /**
         * Each branch starts an activity or a share. The method returns true so the item counts as
         * handled; the drawer isn't closed here.
         */
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
      DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

            int id = item.getItemId();

            if (id == R.id.getpro) {
                Intent ee = new Intent(MainActivity.this, ProVersion.class);
                startActivity(ee);

            } else if (id == R.id.rate) {
                // Opens the app's own store listing through any app that handles an ACTION_VIEW of
                // that address.
                Intent ch=new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+"app.midemex.dailymanager"));startActivity(ch);
            }else if (id == R.id.email) {
                // ACTION_SENDTO with a mailto: URI limits the handlers to e-mail apps. If the
                // version lookup fails, the body is left unset, and resolveActivity turns "no
                // handler" into a toast instead of a failed start.
                Intent email = new Intent(Intent.ACTION_SENDTO);
                email.setData(Uri.parse("mailto:support@app.example"));
                email.putExtra(Intent.EXTRA_SUBJECT, "IE App Feedback e-mail");
                try {
                    PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    String version = pInfo.versionName;
                    email.putExtra(Intent.EXTRA_TEXT, "Version: "+version +" ------------ Type your suggestions / queries / feature requests here");
                }catch(PackageManager.NameNotFoundException e){}

                if(email.resolveActivity(getPackageManager()) != null){startActivity(email);} else {Toast.makeText(MainActivity.this, "No e-mail apps found", Toast.LENGTH_LONG).show();}

            }  else if (id == R.id.alert) {
                // Passes the "ko" marker and the current page index as "current" to the tips
                // screen.
                Intent k=new Intent(MainActivity.this,Tippage.class);
                k.putExtra("ko","ko");
                k.putExtra("current",mViewPager.getCurrentItem());
                startActivity(k);

            }  else if (id == R.id.nav_ie) {
                // This is the premium gate: when the purchase is active, 1 is stored under "tank"
                // in the "tankpri" preferences (apply writes asynchronously) before the import
                // screen starts; otherwise the purchase dialog opens.
                purchased = isPremiumPurchased();
                if(purchased){
                    SharedPreferences sharedPref22 = getSharedPreferences("tankpri", 0);
                    SharedPreferences.Editor edin = sharedPref22.edit();
                    edin.putInt("tank",1);edin.apply();
                Intent ie=new Intent(MainActivity.this,Importie1.class);
                startActivity(ie);
                }else {  onPurchaseButtonClicked();}
            }  else if (id == R.id.nav_cdimport) {
            purchased = isPremiumPurchased();
                if(purchased){
                SharedPreferences sharedPref22 = getSharedPreferences("tankpri", 0);
                SharedPreferences.Editor edin = sharedPref22.edit();
                edin.putInt("tank",1);edin.apply();
                // Toasts queue one after another, so showing the same long toast twice keeps the
                // message up about twice as long.
                Toast.makeText(MainActivity.this, "Importing.. Please wait.. After import, " + "press '" + "Home" + "' to continue", Toast.LENGTH_LONG).show();
                Toast.makeText(MainActivity.this, "Importing.. Please wait.. After import, " + "press '" + "Home" + "' to continue", Toast.LENGTH_LONG).show();
                // The handler belongs to the main thread's looper. After 2000 ms the runnable
                // re-checks write permission and then opens CDAccountListFinal with the "jancc"
                // extra, or shows a toast pointing to the storage permission.
                final Handler handler1 = new Handler();
                handler1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getApplicationContext().checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                Intent i = new Intent(getApplicationContext(), CDAccountListFinal.class);
                                i.putExtra("jancc", "alice");
                                startActivity(i);
                    }
                        else{Toast.makeText(getApplicationContext(), "Cannot import file; Permission not granted; Go to Settings -> Apps -> Income Expense Manager -> Permissions -> Storage ON" , Toast.LENGTH_LONG).show();}}
                },2000);

                }else { onPurchaseButtonClicked();}

            } else if (id == R.id.settings) {
                startActivity(new Intent(getApplicationContext(), Settings.class));

            }
            else if (id == R.id.sharebackup) {
                // Share/backup: after the premium gate and the permission check, it writes the CSV
                // exports and then offers them through a share chooser.
                purchased = isPremiumPurchased();
                if(purchased){
                    SharedPreferences sharedPref22 = getSharedPreferences("tankpri", 0);
                    SharedPreferences.Editor edin = sharedPref22.edit();
                    edin.putInt("tank",1);edin.apply();
                    if (checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        //Creating the directories to save exports
                        File myDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Wallet Status/Income and Expense");
                        if (!myDir.exists()) {
                            myDir.mkdirs();
                        }

           File myDircd = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Wallet Status/CD Accounts");
                        if (!myDircd.exists()) {
                            myDircd.mkdirs();
                        }

                        // n1 is "Income_Expense1.csv", the same fixed name that is attached later,
                        // so the two must stay in step.
                        String n1 = "Income_Expense" + 1 + ".csv";
                        //Exporting the income and expense records
                        try {
                            dbhelperiee = new dbhelperienew(this);
                            sqLiteDatabasee = dbhelperiee.getReadableDatabase();
                            Cursor curCSV = dbhelperiee.getListforie(sqLiteDatabasee);
                            // q1 is true when there is at least one income/expense record.
                            boolean q1 = curCSV.moveToFirst();
                            if (!myDir.exists()) {
                                myDir.mkdirs();
                            }
                            File file5 = new File(myDir, n1);
                            // A missing file is created even when there are no records, which
                            // leaves an empty file. An existing file is rewritten only when
                            // records exist; otherwise its old contents stay and are still
                            // attached.
                            if (!file5.exists()) {
                                // A new export file is created even when there are no records
                                file5.createNewFile();
                                if (q1) {
                                    CSVWriter csvWrite = new CSVWriter(new FileWriter(file5));
                                    csvWrite.writeNext(curCSV.getColumnNames());
                                    if (curCSV.moveToFirst()) {
                                        do {
                                            // Columns 0 through 13 are written for each row, so
                                            // this row shape expects the cursor to return at least
                                            // fourteen columns.
                                            String arrStr3[] = {curCSV.getString(0), curCSV.getString(1), curCSV.getString(2), curCSV.getString(3), curCSV.getString(4), curCSV.getString(5), curCSV.getString(6), curCSV.getString(7), curCSV.getString(8), curCSV.getString(9), curCSV.getString(10), curCSV.getString(11), curCSV.getString(12), curCSV.getString(13)};
                                            csvWrite.writeNext(arrStr3);
                                        } while (curCSV.moveToNext());
                                        // Closing the writer flushes it; without this the rows may
                                        // never reach the file.
                                        csvWrite.close();
                                        curCSV.close();
                                    }
                                }
                            } else if (q1) {
                                try {
                                    // FileWriter without the append flag truncates the existing
                                    // file, so each backup replaces the previous export instead of
                                    // adding to it.
                                    CSVWriter csvWrite = new CSVWriter(new FileWriter(file5));
                                    csvWrite.writeNext(curCSV.getColumnNames());
                                    if (curCSV.moveToFirst()) {
                                        do {
                                            String arrStrq[] = {curCSV.getString(0), curCSV.getString(1), curCSV.getString(2), curCSV.getString(3), curCSV.getString(4), curCSV.getString(5), curCSV.getString(6), curCSV.getString(7), curCSV.getString(8), curCSV.getString(9), curCSV.getString(10), curCSV.getString(11), curCSV.getString(12), curCSV.getString(13)};
                                            csvWrite.writeNext(arrStrq);
                                        } while (curCSV.moveToNext());
                                        csvWrite.close();
                                        curCSV.close();
                                    }
                                } catch (Exception sqlEx) {
                                    Log.e("Entry", sqlEx.getMessage(), sqlEx);
                                }
                            }

                        } catch (Exception e) {
                        }
                        //Exporting one file per CD account

                        try {

                            // Walks the account rows and writes one CSV per account name. Rows
                            // whose column 1 is the literal "Name" are skipped.
                            cDdbHelper = new CDdbHelpernew(this);
                            sq = cDdbHelper.getReadableDatabase();
                            Cursor cs1 = cDdbHelper.getListContents2(sq);
                            String xy = "";
                            if (cs1.moveToFirst()) {
                                do {
                                    String curcdacc = cs1.getString(1);
                                    // The comparison is only with the previous row (xy), so
                                    // repeats are skipped only when they are adjacent. For
                                    // example, rows A, A, B write A.csv and B.csv once each, while
                                    // A, B, A write A.csv twice, the second time overwriting the
                                    // first.
                                    if (!xy.equals(curcdacc) && !curcdacc.equals("Name")) {
                                        // An empty account name produces the file ".csv", which
                                        // the attachment step leaves out.
                                        String n = curcdacc + ".csv";
                                       File file5 = new File(myDircd, n);
                                        try{
                                file5.createNewFile();
                                            CSVWriter csvWrite = new CSVWriter(new FileWriter(file5));
                                            cDdbHelper = new CDdbHelpernew(this);
                                            sq = cDdbHelper.getReadableDatabase();

                                                // getListContents returns only this account's rows,
                                                // written with the same fourteen-column row shape as
                                                // the income/expense export.
                                                Cursor csv = cDdbHelper.getListContents(curcdacc, sq);
                                                csvWrite.writeNext(csv.getColumnNames());
                                                if (csv.moveToFirst()) {
                                                do {
                                                    String arrStr3[] = {csv.getString(0), csv.getString(1), csv.getString(2), csv.getString(3), csv.getString(4), csv.getString(5), csv.getString(6), csv.getString(7), csv.getString(8), csv.getString(9), csv.getString(10), csv.getString(11), csv.getString(12), csv.getString(13)};
                                                    csvWrite.writeNext(arrStr3);
                                                }while (csv.moveToNext());
                                                csvWrite.close();
                                                csv.close();
                                                }
                                            }
                                            catch(Exception sqlEx){Log.e("Entry", sqlEx.getMessage(), sqlEx);}
                                    }
                                    // xy is updated on every row, including skipped ones, so it
                                    // always holds the name from the row just read.
                                    xy = curcdacc;
                                }while (cs1.moveToNext());
                            }
                        }
                        catch(Exception e){}
                        try {

                            // Attachments are collected as content URIs so the receiving app can
                            // read them through the FileProvider.
                            ArrayList<Uri> uris=new ArrayList<>();
                            boolean s1=false,s2=false;
                            if (!myDir.exists()) {
                                myDir.mkdirs();
                            }
                            final File[] files5 = myDir.listFiles();
                            // s1 becomes true when the folder holds any file at all, yet the URI
                            // attached below is always the fixed Income_Expense1.csv.
                            for(File f9: files5){
                                s1=true;//the income and expense folder has files to attach
                            }
            if(s1==true) {
                File storageDir = Environment.getExternalStorageDirectory();
                // The authority string must match the FileProvider declared for this package, or
                // getUriForFile throws and the outer catch drops the whole share.
                uris.add(FileProvider.getUriForFile(this, "app.midemex.dailymanager.fileprovider", new File(storageDir.getAbsolutePath() + "/Wallet Status/Income and Expense", "Income_Expense1.csv")));

            }
                            final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
                            // Grants the receiving app read access to the attached content URIs.
                            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            emailIntent.setType("vnd.android.cursor.dir/email");
                            // the mail subject
                            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Backup from Income Expense Manager");
                            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Attachments sent");
                            if(!myDircd.exists())
                            {
                                myDircd.mkdirs();
                            }
                            final File[] files7 = myDircd.listFiles();
                            // s2 becomes true when any file name differs from ".csv". For example,
                            // files ".csv" and "Savings.csv" set s2, and only Savings.csv is
                            // attached in the next pass.
                            for (int i9 = 0; i9 < files7.length; i9++) {
                                arracd[i9] = files7[i9].getName();
                                if (!arracd[i9].equals(".csv")) {
                                    s2=true;//a CD account file other than one without a name is present
                                }
                            }
                            if(s2==true) {
                                for (int i9 = 0; i9 < files7.length; i9++) {
                                    arracd[i9] = files7[i9].getName();
                                    File storageDir = Environment.getExternalStorageDirectory();
                                    File accountFile = new File(storageDir.getAbsolutePath() + "/Wallet Status/CD Accounts", arracd[i9]);

                                    if (!arracd[i9].equals(".csv")) {
                                        uris.add(FileProvider.getUriForFile(this, "app.midemex.dailymanager.fileprovider", accountFile));
                                    }
                                }
                            }
                            // The chooser opens only when at least one folder produced something
                            // to attach; otherwise a toast reports that there are no files.
                            if (s1 == true || s2==true){
                                emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                                                    startActivity(Intent.createChooser(emailIntent, "Share/Backup via"));
                            }
                            else{
                                Toast.makeText(this,"No Files to share / backup",Toast.LENGTH_LONG).show();
                            }
                                                } catch (Exception e) {}
                    } else {
                        Toast.makeText(MainActivity.this, "Cannot backup/share !! ; Go to Settings -> Apps -> Income Expense Manager" + "-> Permissions -> Storage ON", Toast.LENGTH_LONG).show();
                    }

                }else { onPurchaseButtonClicked();}
            }
            // This is a separate if after the else-if chain; menu ids are distinct, so at most one
            // branch of the method runs for any item.
            if (id == R.id.otherapps ) {
                Intent i3 = new Intent(MainActivity.this, Otherapps.class);
                i3.putExtra("current",mViewPager.getCurrentItem());
                startActivity(i3);
            }

            return true;
        }

    @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.main, menu);
            // Inflates the main menu's notes, checklist and to-do entries that
            // onOptionsItemSelected handles.
            return super.onCreateOptionsMenu(menu);
        }

        /**
         * All three items use the same premium gate as the drawer. Returning true for every id,
         * handled or not, means the superclass never sees any options item.
         */
        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            int id = item.getItemId();
            if (id == R.id.notesapp) {
                purchased = isPremiumPurchased();
                if (purchased) {
                    SharedPreferences.Editor edin = getSharedPreferences("tankpri", 0).edit();
                    edin.putInt("tank", 1);
                    edin.apply();
                    Intent la = new Intent(MainActivity.this, Notes_display.class);
                    la.putExtra("ko", "ko");
                    la.putExtra("current",mViewPager.getCurrentItem());
                    startActivity(la);
                } else {
                    onPurchaseButtonClicked();
                }

            } else if (id == R.id.checklist) {
                purchased = isPremiumPurchased();
                if (purchased) {
                    SharedPreferences.Editor edin = getSharedPreferences("tankpri", 0).edit();
                    edin.putInt("tank", 1);
                    edin.apply();
                    Intent la = new Intent(MainActivity.this, Checklist.class);
                    la.putExtra("ko", "ko");
                    la.putExtra("current",mViewPager.getCurrentItem());
                    startActivity(la);
                } else {
                    onPurchaseButtonClicked();
                }

            } else if (id == R.id.todotask) {
                purchased = isPremiumPurchased();
                if (purchased) {
                    SharedPreferences.Editor edin = getSharedPreferences("tankpri", 0).edit();
                    edin.putInt("tank", 1);
                    edin.apply();
                    Intent la = new Intent(MainActivity.this, todolist.class);
                    la.putExtra("ko", "ko");
                    la.putExtra("current",mViewPager.getCurrentItem());
                    startActivity(la);
                } else {
                    onPurchaseButtonClicked();
                }

            }

            return true;
        }

        /**
         * When the drawer is closed, Back sends the user to the home screen instead of finishing.
         * The activity stays in its task and super.onBackPressed is never called.
         */
        @Override
        public void onBackPressed() {
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else {
                Intent i;
                i = new Intent("android.intent.action.MAIN");
                i.addCategory("android.intent.category.HOME");
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        }


    @Override
    protected void onResume() {
        // Purchases are queried only after the billing client has reported OK, so the premium
        // state is refreshed each time the activity returns to the foreground once setup has
        // finished.
        if (mBillingManager != null
                && mBillingManager.getBillingClientResponseCode()
                == BillingResponse.OK) {
            mBillingManager.queryPurchases();
        }
        super.onResume();
    }

    /**
     * When we're destroyed, release a billing client.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBillingManager != null) {
            // Releases the billing client created in onCreate.
            mBillingManager.destroy();
        }
    }


    /* BillingProvider implementation */
    @Override
    public BillingManager getBillingManager() {
        // Lets the purchase dialog and other BillingProvider users reach the same BillingManager.
        return mBillingManager;
    }

    @Override
    public boolean isPremiumPurchased() {
        // The view controller holds the purchase state fed by the billing update listener passed
        // to BillingManager in onCreate.
        return mViewController.isPremiumPurchased();
    }



    /* Click handlers */

    public void onPurchaseButtonClicked() {

        // Show purchase screen
        if (mAcquireFragment == null) {
            // The dialog is created once and reused on later taps.
            mAcquireFragment = new AcquireFragment();
        }

        // isAcquireFragmentShown stops a second show while the dialog is already visible, for
        // example after a double tap.
        if (!isAcquireFragmentShown()) {
            mAcquireFragment.show(getSupportFragmentManager(), DIALOG_TAG);

            // Any response code above SERVICE_DISCONNECTED, which includes OK, means setup has
            // finished. Before that, onBillingManagerSetupFinished makes the same onManagerReady
            // call once setup completes.
            if (mBillingManager != null
                    && mBillingManager.getBillingClientResponseCode() >
                    BillingResponse.SERVICE_DISCONNECTED) {
                mAcquireFragment.onManagerReady(this);
            }
        }
    }

    /**
     * Hides the wait screen and refreshes the purchase dialog, if any.
     */
    public void showRefreshedUi() {
        // Hides the wait screen, then refreshes the activity's UI and the purchase dialog if one
        // exists.
        setWaitScreen(false);
        updateUi();
        if (mAcquireFragment != null) {
            mAcquireFragment.refreshUI();
        }
    }





    @UiThread
    void alert(@StringRes int messageId) {
        // Shows the message with no format argument.
        alert(messageId, null);
    }

    @UiThread
    void alert(@StringRes int messageId, @Nullable Object optionalParam) {
        // Throws instead of building the dialog when called from any thread other than the main
        // one.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new RuntimeException("Dialog could be shown only from the main thread");
        }
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setNeutralButton("OK", null);
        if (optionalParam == null) {
            bld.setMessage(messageId);
        } else {
            // The parameter fills the placeholder in the string resource.
            bld.setMessage(getResources().getString(messageId, optionalParam));
        }
        bld.create().show();
    }

    /**
     * Covers the case where the dialog was shown before billing setup finished; when no dialog
     * exists yet, onPurchaseButtonClicked checks readiness itself.
     */
    void onBillingManagerSetupFinished() {
        if (mAcquireFragment != null) {
            mAcquireFragment.onManagerReady(this);
        }
    }

    /**
     * Exposes a MainViewController to reason to class structure and threading
     */
    @VisibleForTesting
    public MainViewController getViewController() {
        return mViewController;
    }

    @UiThread
    private void updateUi() {
    }

    private void setWaitScreen(boolean set) {
        // One flag drives both views in opposite directions, so exactly one of them is ever
        // visible.
        mScreenMain.setVisibility(set ? View.GONE : View.VISIBLE);
        mScreenWait.setVisibility(set ? View.VISIBLE : View.GONE);
    }

    private void setImageResourceWithTestTag(ImageView view, @DrawableRes int resId) {
        view.setImageResource(resId);
        // The tag records the drawable's resource id so a test can check which image is shown.
        view.setTag(resId);
    }

    /**
     * Detect if we currently showing purchase dialog.
     */
    public boolean isAcquireFragmentShown() {
        // isVisible is true only while the dialog is added and shown, so a created but dismissed
        // dialog counts as not shown.
        return mAcquireFragment != null && mAcquireFragment.isVisible();
    }

    /**
     * Returns a handle to the current AcquireFragment.
     */
    public DialogFragment getDialogFragment() {
        return mAcquireFragment;
    }

    /**
     * FragmentPagerAdapter keeps the fragments it creates in the fragment manager, so getItem runs
     * only the first time each position is needed.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            Fragment fragment = null;
            // Positions other than 0 and 1 give null, but getCount limits requests to those two.
            switch(position){
                case 0: fragment = new IETracker(); break;
                case 1: fragment = new CDfragment(); break;
            }return fragment;

        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // These titles become the tab labels through setupWithViewPager.
            switch (position) {
                case 0:
                    return "I & E";
                case 1:
                    return "ACCOUNTS";
            }
            return null;
        }
    }



/**
 * Fills the account details table only while it is empty. It adds one row per distinct account
 * name from getListContents3, skipping "Name", with the amount taken from column 8 of that
 * account's first row.
 */
public void cdaccount(){
    Cdaccountdetails cyy=new Cdaccountdetails(this);
    SQLiteDatabase dbb=cyy.getReadableDatabase();
    Cursor cur2=cyy.getList(dbb);
    if(!cur2.moveToFirst()){
    list_cd.clear();
    CDdbHelpernew cdHelper = new CDdbHelpernew(this);
    SQLiteDatabase db1 = cdHelper.getReadableDatabase();
    Cursor cursai = cdHelper.getListContents3(db1);
    if (cursai.moveToFirst()) {
        do {
            String curcdacc = cursai.getString(1);
            // Unlike the export loop, contains checks the whole list, so rows A, B, A add A and B
            // once each even when repeats aren't adjacent.
            if (!curcdacc.equals("Name") && !list_cd.contains(curcdacc)) {
                    list_cd.add(curcdacc);

                        Cursor cs2 = cdHelper.getListContents(curcdacc, db1);
                        // Opening amount of the account, empty when it has no entries
                        String CDamount = cs2.moveToFirst() ? cs2.getString(8) : "";
                        // The remaining three fields of each details row start empty.
                        cyy.iaddInformations(curcdacc, CDamount, "", "", "", dbb);
            }
         } while (cursai.moveToNext()) ;

    }
}}

}
