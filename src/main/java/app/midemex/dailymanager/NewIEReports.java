/*
 * Serves as a hub screen that wires eleven buttons, each opening a different report screen with
 * its own set of extras. Every handler counts the rows from Paymentmode_db.getList and sends an
 * array of that many empty strings, giving the next screen one slot per payment mode. Five
 * handlers also forward incarray, exparray and their positions, and the two date-range ones add
 * the six date-part strings. Seven handlers first query dbhelperienew.getListforie and show a
 * toast instead of launching when it has no rows. The back key and every options-menu item open
 * MainActivity.
 */
package app.midemex.dailymanager;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class NewIEReports extends AppCompatActivity {
    /**
     * Bound in onCreate from the layout ids, and each gets exactly one click listener there.
     */
    Button categoryButton;
    Button categoryMonthButton;
    Button categoryYearButton;
    Button descriptionFilterButton;
    Button descriptionMonthButton;
    Button descriptionYearButton;
    Button incomeExpenseFilterButton;
    Button incomeExpenseDateRangeButton;
    Button dateRangeButton;
    Button incomeExpenseMonthFilterButton;
    Button incomeExpenseYearFilterButton;
    /**
     * Starts with five slots, but every handler replaces it with a new array sized to the
     * payment-mode count before sending it, so this initial length never reaches another screen.
     */
    String[] array = new String[5];
    /**
     * Fixed-length buffers that the five income/expense handlers send under their own key names,
     * together with incpo and exppo; this class only reads them.
     */
    public String[] incarray = new String[1000];
    public String[] exparray = new String[1000];
    public int incpo = 0;
    public int exppo = 0;
    /**
     * Start and end date parts kept as strings. Nothing here changes them, so the two date-range
     * handlers always send the initial "0" for each.
     */
    String dsyr = "0";
    String dsmon = "0";
    String dsdate = "0";
    String deyr = "0";
    String demon = "0";
    String dedate = "0";

    /**
     * A field, not a local. It is shared by every click handler, and each handler sets it back to
     * 0 before counting.
     */
    int paymentModeCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_iereports);
        // getSupportActionBar returns null when the theme has no action bar, so this call requires
        // a theme that supplies one.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Each lookup must find its id in activity_new_iereports; findViewById returns null
        // otherwise, and the setOnClickListener calls below would then fail.
        categoryButton = (Button) findViewById(R.id.x1);
        categoryMonthButton = (Button) findViewById(R.id.x2);
        categoryYearButton = (Button) findViewById(R.id.x3);

        descriptionFilterButton = (Button) findViewById(R.id.x4);
        descriptionMonthButton = (Button) findViewById(R.id.x5);
        descriptionYearButton = (Button) findViewById(R.id.x6);

        incomeExpenseFilterButton = (Button) findViewById(R.id.fx1);
        incomeExpenseMonthFilterButton = (Button) findViewById(R.id.fx2);
        incomeExpenseYearFilterButton = (Button) findViewById(R.id.fx3);
        dateRangeButton = (Button) findViewById(R.id.fxp);
        incomeExpenseDateRangeButton = (Button) findViewById(R.id.fxp1);

        // Opens Daterange without first checking for income/expense rows, unlike the month and
        // year handlers further down.
        dateRangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Daterange.class);
                intent.putExtra("daterange", "mat");
                Paymentmode_db paymentmode_db = new Paymentmode_db(getApplicationContext());
                Cursor kk = paymentmode_db.getList(paymentmode_db.getReadableDatabase());
                // Counts rows by walking the cursor. moveToFirst returns false on an empty result,
                // so the count stays 0 and a zero-length array is sent. With three payment modes
                // the loop runs three times and array becomes {"", "", ""}.
                paymentModeCount = 0;
                if (kk.moveToFirst()) {
                    do {
                        paymentModeCount++;
                    } while (kk.moveToNext());
                }
                // Both the cursor and the helper are closed before the launch; only the count is
                // carried forward.
                kk.close();
                paymentmode_db.close();
                // A fresh array each click, so a count that changed since the last click is picked
                // up.
                array = new String[paymentModeCount];
                for (int i = 0; i < array.length; i++) {
                    array[i] = "";
                }
                // Keys in this handler start with "dr" and "ds"/"de"; the receiving screen must
                // read the same names.
                intent.putExtra("drarray", array);
                intent.putExtra("drcmsinc", incarray);
                intent.putExtra("drcmsexp", exparray);
                intent.putExtra("drcmsincpo", incpo);
                intent.putExtra("drcmsexppo", exppo);
                intent.putExtra("dsyr", dsyr);
                intent.putExtra("dsmon", dsmon);
                intent.putExtra("dsdate", dsdate);
                intent.putExtra("deyr", deyr);
                intent.putExtra("demon", demon);
                intent.putExtra("dedate", dedate);
                // The date parts sent here are the unchanged "0" values from the fields.
                startActivity(intent);
            }
        });

        // Same flow as the date-range handler, but it targets Daterange_incexp, prefixes every key
        // with "i", and adds the fixed integer 31 under "idrnub".
        incomeExpenseDateRangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Daterange_incexp.class);
                intent.putExtra("idaterange", "mat");
                Paymentmode_db paymentmode_db = new Paymentmode_db(getApplicationContext());
                Cursor kk = paymentmode_db.getList(paymentmode_db.getReadableDatabase());
                // The shared field still holds the previous handler's total, so this reset is what
                // keeps the count from growing across clicks.
                paymentModeCount = 0;
                if (kk.moveToFirst()) {
                    do {
                        paymentModeCount++;
                    } while (kk.moveToNext());
                }
                kk.close();
                paymentmode_db.close();
                array = new String[paymentModeCount];
                for (int i = 0; i < array.length; i++) {
                    array[i] = "";
                }
                // The number is a constant passed as is; its meaning lies in the receiving screen.
                intent.putExtra("idrnub",31);
                intent.putExtra("idrarray", array);
                intent.putExtra("idrcmsinc", incarray);
                intent.putExtra("idrcmsexp", exparray);
                intent.putExtra("idrcmsincpo", incpo);
                intent.putExtra("idrcmsexppo", exppo);
                intent.putExtra("idsyr", dsyr);
                intent.putExtra("idsmon", dsmon);
                intent.putExtra("idsdate", dsdate);
                intent.putExtra("ideyr", deyr);
                intent.putExtra("idemon", demon);
                intent.putExtra("idedate", dedate);
                startActivity(intent);
            }
        });

        // Sends no date parts; only the payment-mode slots, the constant 31 under "eshnub" and the
        // buffers with their positions.
        incomeExpenseFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), FilterbyIncExp.class);
                intent.putExtra("esh", "mat");
                Paymentmode_db paymentmode_db = new Paymentmode_db(getApplicationContext());
                Cursor kk = paymentmode_db.getList(paymentmode_db.getReadableDatabase());
                // Counted the same way as in the date-range handler.
                paymentModeCount = 0;
                if (kk.moveToFirst()) {
                    do {
                        paymentModeCount++;
                    } while (kk.moveToNext());
                }
                kk.close();
                paymentmode_db.close();
                array = new String[paymentModeCount];
                for (int i = 0; i < array.length; i++) {
                    array[i] = "";
                }
                intent.putExtra("esharray", array);
                intent.putExtra("eshnub",31);
                intent.putExtra("icmsinc", incarray);
                intent.putExtra("icmsexp", exparray);
                intent.putExtra("icmsincpo", incpo);
                intent.putExtra("icmsexppo", exppo);
                startActivity(intent);
            }
        });

        // Checks that any income/expense entry exists before opening the monthly filter screen.
        incomeExpenseMonthFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The income/expense store is opened only to test whether getListforie returns at
                // least one row; none of the cursor's columns are read.
                dbhelperienew dbhelperienew = new dbhelperienew(getApplicationContext());
                SQLiteDatabase sqLiteDatabase = dbhelperienew.getReadableDatabase();
                Cursor cursor = dbhelperienew.getListforie(sqLiteDatabase);
                // An empty result takes the else branch, which shows a toast and launches nothing.
                if (cursor.moveToFirst()) {
                    Intent intent = new Intent(getApplicationContext(), FilterbyIncExp_month.class);
                    intent.putExtra("eshmatmonth", "j");
                    intent.putExtra("eshseli", 1);
                    intent.putExtra("eshnub",33);
                    // The payment-mode count is taken only once the entry check has passed, so an
                    // empty store never touches Paymentmode_db.
                    Paymentmode_db paymentmode_db = new Paymentmode_db(getApplicationContext());
                    Cursor kk = paymentmode_db.getList(paymentmode_db.getReadableDatabase());
                    paymentModeCount = 0;
                    if (kk.moveToFirst()) {
                        do {
                            paymentModeCount++;
                        } while (kk.moveToNext());
                    }
                    kk.close();
                    paymentmode_db.close();
                    array = new String[paymentModeCount];
                    for (int i = 0; i < array.length; i++) {
                        array[i] = "";
                    }
                    // Keys here carry an "m" prefix, except "mesharray"'s companions set earlier
                    // under "esh".
                    intent.putExtra("mesharray", array);
                    intent.putExtra("micmsinc", incarray);
                    intent.putExtra("micmsexp", exparray);
                    intent.putExtra("micmsincpo", incpo);
                    intent.putExtra("micmsexppo", exppo);
                    // startActivity only queues the launch, so closing the cursor and database
                    // afterwards does not affect the new screen. The else branch closes them too.
                    startActivity(intent);
                    cursor.close();
                    sqLiteDatabase.close();
                    dbhelperienew.close();
                } else {
                    // Both branches close the cursor, the database and the helper, so every click
                    // leaves nothing open whichever way it goes.
                    Toast.makeText(getApplicationContext(), "No entries found !!", Toast.LENGTH_LONG).show();
                    cursor.close();
                    sqLiteDatabase.close();
                    dbhelperienew.close();
                }
            }
        });

        // Mirrors the monthly filter handler, with FilterbyIncExp_year as the target, "y"-prefixed
        // keys and the constant 35.
        incomeExpenseYearFilterButton.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dbhelperienew dbhelperienew = new dbhelperienew(getApplicationContext());
                SQLiteDatabase sqLiteDatabase = dbhelperienew.getReadableDatabase();
                Cursor cursor = dbhelperienew.getListforie(sqLiteDatabase);
                if (cursor.moveToFirst()) {
                    Intent intent = new Intent(getApplicationContext(), FilterbyIncExp_year.class);
                    intent.putExtra("yeshmatmonth", "j");
                    intent.putExtra("yeshseli", 1);
                    intent.putExtra("yeshnub",35);
                    Paymentmode_db paymentmode_db = new Paymentmode_db(getApplicationContext());
                    Cursor kk = paymentmode_db.getList(paymentmode_db.getReadableDatabase());
                    // Counted the same way as in the date-range handler.
                    paymentModeCount = 0;
                    if (kk.moveToFirst()) {
                        do {
                            paymentModeCount++;
                        } while (kk.moveToNext());
                    }
                    kk.close();
                    paymentmode_db.close();
                    array = new String[paymentModeCount];
                    for (int i = 0; i < array.length; i++) {
                        array[i] = "";
                    }
                    // Key names differ from the monthly handler only by the leading "y".
                    intent.putExtra("ymesharray", array);
                    intent.putExtra("yicmsinc", incarray);
                    intent.putExtra("yicmsexp", exparray);
                    intent.putExtra("yicmsincpo", incpo);
                    intent.putExtra("yicmsexppo", exppo);
                    startActivity(intent);
                    cursor.close();
                    sqLiteDatabase.close();
                    dbhelperienew.close();
                } else {
                    // Same toast and cleanup as the monthly filter's empty case.
                    Toast.makeText(getApplicationContext(), "No entries found !!", Toast.LENGTH_LONG).show();
                    cursor.close();
                    sqLiteDatabase.close();
                    dbhelperienew.close();
                }
            }
        }));

        // Opens Category_list without an entry check and sends only the payment-mode slots and the
        // constant 55.
        categoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Category_list.class);
                intent.putExtra("mat", "mat");
                Paymentmode_db paymentmode_db = new Paymentmode_db(getApplicationContext());
                Cursor kk = paymentmode_db.getList(paymentmode_db.getReadableDatabase());
                // Counted the same way as in the date-range handler.
                paymentModeCount = 0;
                if (kk.moveToFirst()) {
                    do {
                        paymentModeCount++;
                    } while (kk.moveToNext());
                }
                kk.close();
                paymentmode_db.close();
                array = new String[paymentModeCount];
                for (int i = 0; i < array.length; i++) {
                    array[i] = "";
                }
                // "are" and "nub" are the only data keys this screen gets besides the marker
                // string.
                intent.putExtra("are", array);
                intent.putExtra("nub",55);
                startActivity(intent);
            }
        });

        // Checks for any income/expense entry, then opens IECatMonthReport with the constant 56
        // and the slot array under "oven".
        categoryMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dbhelperienew dbhelperienew = new dbhelperienew(getApplicationContext());
                SQLiteDatabase sqLiteDatabase = dbhelperienew.getReadableDatabase();
                Cursor cursor = dbhelperienew.getListforie(sqLiteDatabase);
                if (cursor.moveToFirst()) {
                    Intent intent = new Intent(getApplicationContext(), IECatMonthReport.class);
                    intent.putExtra("matmonth", "j");
                    intent.putExtra("seli", 1);
                    intent.putExtra("nub",56);

                    Paymentmode_db paymentmode_db = new Paymentmode_db(getApplicationContext());
                    Cursor kk = paymentmode_db.getList(paymentmode_db.getReadableDatabase());
                    // Counted the same way as in the date-range handler, after the entry check has
                    // passed.
                    paymentModeCount = 0;
                    if (kk.moveToFirst()) {
                        do {
                            paymentModeCount++;
                        } while (kk.moveToNext());
                    }
                    kk.close();
                    paymentmode_db.close();
                    array = new String[paymentModeCount];
                    for (int i = 0; i < array.length; i++) {
                        array[i] = "";
                    }
                    intent.putExtra("oven", array);
                    startActivity(intent);
                    cursor.close();
                    sqLiteDatabase.close();
                    dbhelperienew.close();
                } else {
                    // An empty store shows the toast and closes everything without launching.
                    Toast.makeText(getApplicationContext(), "No entries found !!", Toast.LENGTH_LONG).show();
                    cursor.close();
                    sqLiteDatabase.close();
                    dbhelperienew.close();
                }
            }
        });

        // Same flow as the category-month handler, targeting IEYrCatReport with the constant 57
        // and the slot array under "micro".
        categoryYearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dbhelperienew dbhelperienew = new dbhelperienew(getApplicationContext());
                SQLiteDatabase sqLiteDatabase = dbhelperienew.getReadableDatabase();
                Cursor cursor = dbhelperienew.getListforie(sqLiteDatabase);
                if (cursor.moveToFirst()) {
                    Intent intent = new Intent(getApplicationContext(), IEYrCatReport.class);
                    intent.putExtra("matyear", "mat");
                    intent.putExtra("selb", 1);
                    intent.putExtra("nub",57);
                    Paymentmode_db paymentmode_db = new Paymentmode_db(getApplicationContext());
                    Cursor kk = paymentmode_db.getList(paymentmode_db.getReadableDatabase());
                    // Counted the same way as in the date-range handler.
                    paymentModeCount = 0;
                    if (kk.moveToFirst()) {
                        do {
                            paymentModeCount++;
                        } while (kk.moveToNext());
                    }
                    kk.close();
                    paymentmode_db.close();
                    array = new String[paymentModeCount];
                    for (int i = 0; i < array.length; i++) {
                        array[i] = "";
                    }
                    intent.putExtra("micro", array);
                    startActivity(intent);
                    cursor.close();
                    sqLiteDatabase.close();
                    dbhelperienew.close();
                } else {
                    // An empty store shows the toast and closes everything without launching.
                    Toast.makeText(getApplicationContext(), "No entries found !!", Toast.LENGTH_LONG).show();
                    cursor.close();
                    sqLiteDatabase.close();
                    dbhelperienew.close();
                }
            }
        });

        // Opens IEFilterDes only when entries exist; its integer goes under "gee" rather than a
        // "nub" key.
        descriptionFilterButton.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dbhelperienew dbhelperienew = new dbhelperienew(getApplicationContext());
                SQLiteDatabase sqLiteDatabase = dbhelperienew.getReadableDatabase();
                Cursor cursor = dbhelperienew.getListforie(sqLiteDatabase);
                if (cursor.moveToFirst()) {
                    Intent intent = new Intent(getApplicationContext(), IEFilterDes.class);
                    intent.putExtra("emf", "emf");
                    intent.putExtra("gee", 61);
                    Paymentmode_db paymentmode_db = new Paymentmode_db(getApplicationContext());
                    Cursor kk = paymentmode_db.getList(paymentmode_db.getReadableDatabase());
                    // Counted the same way as in the date-range handler.
                    paymentModeCount = 0;
                    if (kk.moveToFirst()) {
                        do {
                            paymentModeCount++;
                        } while (kk.moveToNext());
                    }
                    kk.close();
                    paymentmode_db.close();
                    array = new String[paymentModeCount];
                    for (int i = 0; i < array.length; i++) {
                        array[i] = "";
                    }
                    intent.putExtra("desju", array);
                    startActivity(intent);
                    cursor.close();
                    sqLiteDatabase.close();
                    dbhelperienew.close();
                } else {
                    // An empty store shows the toast and closes everything without launching.
                    Toast.makeText(getApplicationContext(), "No entries found !!", Toast.LENGTH_LONG).show();
                    cursor.close();
                    sqLiteDatabase.close();
                    dbhelperienew.close();
                }
            }
        }));

        // Same guard as the description filter, targeting IEDesMonReport with 62 under "gee1" and
        // 1 under "nati".
        descriptionMonthButton.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dbhelperienew dbhelperienew = new dbhelperienew(getApplicationContext());
                SQLiteDatabase sqLiteDatabase = dbhelperienew.getReadableDatabase();
                Cursor cursor = dbhelperienew.getListforie(sqLiteDatabase);
                if (cursor.moveToFirst()) {
                    Intent intent = new Intent(getApplicationContext(), IEDesMonReport.class);
                    intent.putExtra("emf1", "emf1");
                    intent.putExtra("gee1", 62);
                    intent.putExtra("nati", 1);
                    Paymentmode_db paymentmode_db = new Paymentmode_db(getApplicationContext());
                    Cursor kk = paymentmode_db.getList(paymentmode_db.getReadableDatabase());
                    // Counted the same way as in the date-range handler.
                    paymentModeCount = 0;
                    if (kk.moveToFirst()) {
                        do {
                            paymentModeCount++;
                        } while (kk.moveToNext());
                    }
                    kk.close();
                    paymentmode_db.close();
                    array = new String[paymentModeCount];
                    for (int i = 0; i < array.length; i++) {
                        array[i] = "";
                    }
                    // The receiving screen reads the slot array under "reka".
                    intent.putExtra("reka", array);
                    startActivity(intent);
                    cursor.close();
                    sqLiteDatabase.close();
                    dbhelperienew.close();
                } else {
                    Toast.makeText(getApplicationContext(), "No entries found !!", Toast.LENGTH_LONG).show();
                    cursor.close();
                    sqLiteDatabase.close();
                    dbhelperienew.close();
                }
            }
        }));

        // Same guard again, targeting IEDesYrReport with 63 under "gee2" and 1 under "jano".
        descriptionYearButton.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dbhelperienew dbhelperienew = new dbhelperienew(getApplicationContext());
                SQLiteDatabase sqLiteDatabase = dbhelperienew.getReadableDatabase();
                Cursor cursor = dbhelperienew.getListforie(sqLiteDatabase);
                if (cursor.moveToFirst()) {
                    Intent intent = new Intent(getApplicationContext(), IEDesYrReport.class);
                    intent.putExtra("emf2", "emf2");
                    intent.putExtra("gee2", 63);
                    intent.putExtra("jano", 1);
                    Paymentmode_db paymentmode_db = new Paymentmode_db(getApplicationContext());
                    Cursor kk = paymentmode_db.getList(paymentmode_db.getReadableDatabase());
                    // Counted the same way as in the date-range handler.
                    paymentModeCount = 0;
                    if (kk.moveToFirst()) {
                        do {
                            paymentModeCount++;
                        } while (kk.moveToNext());
                    }
                    kk.close();
                    paymentmode_db.close();
                    array = new String[paymentModeCount];
                    for (int i = 0; i < array.length; i++) {
                        array[i] = "";
                    }
                    // The receiving screen reads the slot array under "reja".
                    intent.putExtra("reja", array);
                    startActivity(intent);
                    cursor.close();
                    sqLiteDatabase.close();
                    dbhelperienew.close();
                } else {
                    Toast.makeText(getApplicationContext(), "No entries found !!", Toast.LENGTH_LONG).show();
                    cursor.close();
                    sqLiteDatabase.close();
                    dbhelperienew.close();
                }
            }
        }));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the withoutmode menu; every item in it ends up handled by onOptionsItemSelected
        // below.
        getMenuInflater().inflate(R.menu.withoutmode, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, including the home-up arrow enabled in onCreate, is routed to onBackPressed,
        // so any selection opens MainActivity before super's result is returned.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Starts MainActivity instead of calling super, so the back key does not finish this
        // screen and it stays in the task beneath the new one.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }
}
