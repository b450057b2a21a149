package app.midemex.dailymanager;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;


import java.util.Arrays;
import java.util.Calendar;

/**
 * Adds one income or expense entry, or edits one that a list screen sent. The marker extra picks
 * the mode: "amb" (I&E page) and "jaw" (month ledger) start a new entry, each marker in MARKERS
 * edits the entry whose values come under its prefix (P0h day, P1h month, Phh year, P2h amount,
 * P3h database id, P4h category, P5h payment mode, P6h Income/Expense, P7h description), and
 * "uvaluef" brings an unsaved new entry back from Add_Category. Save and Back start the screen the
 * entry came from, with the state it sent.
 */
public class IEentry extends AppCompatActivity {
    static final String[] MARKERS = {"valuef", "monthedit", "yearedit", "spol", "pol", "ypol", "dr", "idr", "filteredit", "dfilteredit", "uvaluef"};
    static final String[] PREFIXES = {"jan", "month", "year", "spol", "pol", "ypol", "dr", "dr", "filter", "dfilter", "ujan"};
    static final Class<?>[] ORIGINS = {ielistactivity.class, MonthAct.class, Yearact.class, FilterbyIncExp.class, FilterbyIncExp_month.class,
            FilterbyIncExp_year.class, Daterange.class, Daterange_incexp.class, Filter_category.class, Filter_Des.class};
    Bundle extras;
    // mode is the index in MARKERS, -1 for a new entry. origin tells a new entry's screen: 0 the
    // I&E page, 1 the month ledger; it travels through Add_Category as the int "ujan3h".
    int mode = -1, origin;
    String prefix, inex = "Expense", sub, time, path1, realpath;
    DatePicker datePicker;
    EditText amountText, desText;
    Spinner categorySpinner, modeSpinner;
    Desc_dapater modes;
    Button incomeButton, expenseButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ieentry);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        datePicker = (DatePicker) findViewById(R.id.datepick);
        amountText = (EditText) findViewById(R.id.amount);
        desText = (EditText) findViewById(R.id.des);
        categorySpinner = (Spinner) findViewById(R.id.catspinner);
        modeSpinner = (Spinner) findViewById(R.id.modespinner);
        incomeButton = (Button) findViewById(R.id.incbut);
        expenseButton = (Button) findViewById(R.id.expbut);

        extras = getIntent().getExtras();
        origin = extras.getString("jaw") != null ? 1 : 0;
        for (int i = 0; i < MARKERS.length; i++) {
            if (extras.getString(MARKERS[i]) != null) {
                mode = i;
                prefix = PREFIXES[i];
            }
        }
        path1 = extras.getString("path1", "No attachment");
        realpath = extras.getString("realpath", "");
        Calendar now = Calendar.getInstance();
        time = extras.getString("utimeit", now.get(Calendar.HOUR_OF_DAY) + " : " + now.get(Calendar.MINUTE) + " : " + now.get(Calendar.SECOND));
        String paymode = null;
        datePicker.updateDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE));
        if (prefix != null) {
            datePicker.updateDate(Integer.parseInt(extras.getString(prefix + "hh")), Integer.parseInt(extras.getString(prefix + "1h")) - 1,
                    Integer.parseInt(extras.getString(prefix + "0h")));
            amountText.setText(extras.getString(prefix + "2h").replace(",", ""));
            sub = extras.getString(prefix + "4h");
            paymode = extras.getString(prefix + "5h");
            inex = extras.getString(prefix + "6h");
            desText.setText(extras.getString(prefix + "7h"));
        }
        if (mode == 10) {
            mode = -1;
            origin = extras.getInt("ujan3h");
        }
        setTitle(mode < 0 ? "New entry" : "Edit entry");

        modes = CDentry.modes(this);
        modeSpinner.setAdapter(modes);
        select(modeSpinner, paymode);
        categories();
    }

    /**
     * Selects value, adding it first if the list no longer holds it, so an edit keeps it.
     */
    static void select(Spinner spinner, String value) {
        Desc_dapater adapter = (Desc_dapater) spinner.getAdapter();
        if (value != null) {
            if (adapter.getPosition(value) == -1)
                adapter.add(value);
            spinner.setSelection(adapter.getPosition(value));
        }
    }

    static String text(Spinner spinner) {
        return spinner.getSelectedItem() == null ? "" : spinner.getSelectedItem().toString();
    }

    /**
     * Fills the category list of the current type (Income or Expense), in name order, and marks
     * the type's button.
     */
    void categories() {
        incomeButton.setBackgroundColor(Color.parseColor(inex.equals("Income") ? "#6cbb3c" : "#bcc6cc"));
        expenseButton.setBackgroundColor(Color.parseColor(inex.equals("Income") ? "#bcc6cc" : "#f88017"));
        Category_db category_db = new Category_db(this);
        SQLiteDatabase sqLiteDatabase = category_db.getReadableDatabase();
        Desc_dapater categories = CDentry.names(this, inex.equals("Income") ? category_db.igetListContents(sqLiteDatabase) : category_db.egetListContents(sqLiteDatabase));
        category_db.close();
        categories.sort(String.CASE_INSENSITIVE_ORDER);
        categorySpinner.setAdapter(categories);
        select(categorySpinner, sub);
    }

    /**
     * onClick of the Income and Expense buttons.
     */
    public void inex(View view) {
        inex = view.getId() == R.id.incbut ? "Income" : "Expense";
        sub = null;
        categories();
    }

    /**
     * onClick of the new category button. Add_Category ("sanga1") hands every extra back on Back,
     * so the form goes along under the mode's keys; a new entry travels as "uvaluef".
     */
    public void newcategory(View view) {
        Intent intent = new Intent(this, Add_Category.class);
        intent.putExtras(extras);
        intent.putExtra("sanga1", "sanga1");
        intent.putExtra("y", inex.equals("Income") ? 1 : 2);
        String p = prefix;
        if (mode < 0) {
            p = "ujan";
            intent.putExtra("uvaluef", "uvaluef");
            intent.putExtra("ujan3h", origin);
            intent.putExtra("utimeit", time);
        }
        intent.putExtra(p + "0h", Integer.toString(datePicker.getDayOfMonth()));
        intent.putExtra(p + "1h", Integer.toString(datePicker.getMonth() + 1));
        intent.putExtra(p + "hh", Integer.toString(datePicker.getYear()));
        intent.putExtra(p + "2h", amountText.getText().toString());
        intent.putExtra(p + "4h", text(categorySpinner));
        intent.putExtra(p + "5h", text(modeSpinner));
        intent.putExtra(p + "6h", inex);
        intent.putExtra(p + "7h", desText.getText().toString());
        startActivity(intent);
    }

    /**
     * onClick of Save. A new entry takes the next id and the last balance plus or minus its
     * amount. An edit rewrites its row and then the running balance of every row from its id on.
     */
    public void save(View view) {
        String amt = amountText.getText().toString().replace(",", "");
        if (amt.equals("")) {
            Toast.makeText(getApplicationContext(), "Amount empty!!", Toast.LENGTH_SHORT).show();
            return;
        }
        String day = Integer.toString(datePicker.getDayOfMonth());
        String month = Integer.toString(datePicker.getMonth() + 1);
        String year = Integer.toString(datePicker.getYear());
        dbhelperienew databaseHelper = new dbhelperienew(this);
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        if (mode < 0) {
            addie(this, day, month, year, inex, text(categorySpinner), amt, text(modeSpinner), desText.getText().toString(), time, realpath, path1);
        } else {
            String id = extras.getString(prefix + "3h");
            String oldTime = "", location = "";
            Cursor cursor = databaseHelper.getiddetails(id, sqLiteDatabase);
            if (cursor.moveToFirst()) {
                oldTime = cursor.getString(10);
                location = cursor.getString(13);
            }
            cursor.close();
            databaseHelper.updatejan(id, day, month, year, inex, text(categorySpinner), amt, text(modeSpinner), "0", desText.getText().toString(),
                    oldTime, realpath, path1, location, sqLiteDatabase);
            int from = Integer.parseInt(id);
            double total = 0;
            cursor = databaseHelper.getListforie(sqLiteDatabase);
            while (cursor.moveToNext()) {
                int op = Integer.parseInt(cursor.getString(0));
                if (op == from - 1) {
                    total = Double.parseDouble(cursor.getString(8));
                } else if (op >= from) {
                    double uu = Double.parseDouble(cursor.getString(6));
                    total = cursor.getString(4).equals("Income") ? total + uu : total - uu;
                    databaseHelper.updatejan(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4),
                            cursor.getString(5), cursor.getString(6), cursor.getString(7), Double.toString(total), cursor.getString(9),
                            cursor.getString(10), cursor.getString(11), cursor.getString(12), cursor.getString(13), sqLiteDatabase);
                }
            }
            cursor.close();
        }
        databaseHelper.close();
        writecsv(this);
        Toast.makeText(getApplicationContext(), "Entry Saved", Toast.LENGTH_SHORT).show();
        onBackPressed();
    }

    /**
     * Adds a row after the last one: id + 1 (or "0" for the first row) and the last balance plus
     * the amount for Income, minus it for Expense.
     */
    static void addie(Context context, String day, String month, String year, String inex, String sub, String amt, String paymode,
                      String des, String time, String picture, String files) {
        dbhelperienew databaseHelper = new dbhelperienew(context);
        SQLiteDatabase sqLiteDatabase = databaseHelper.getWritableDatabase();
        Cursor cursor = databaseHelper.getListforie(sqLiteDatabase);
        String id = "0";
        double prev = 0;
        if (cursor.moveToLast()) {
            id = Integer.toString(Integer.parseInt(cursor.getString(0)) + 1);
            prev = Double.parseDouble(cursor.getString(8));
        }
        cursor.close();
        double amount = Double.parseDouble(amt);
        String bal = Double.toString(inex.equals("Income") ? prev + amount : prev - amount);
        databaseHelper.addInfoforie(id, day, month, year, inex, sub, amt, paymode, bal, des, time, picture, files, "", sqLiteDatabase);
        databaseHelper.close();
    }

    /**
     * Rewrites Wallet Status/Income and Expense/Income_Expense.csv from the table, as the list
     * screens do: the column names, then columns 0 to 13 of each row. Skipped without the storage
     * permission.
     */
    static void writecsv(Context context) {
        dbhelperienew databaseHelper = new dbhelperienew(context);
        CDentry.mirror(context, "Income and Expense", "Income_Expense.csv", databaseHelper.getListforie(databaseHelper.getReadableDatabase()));
        databaseHelper.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    /**
     * Starts the screen the entry came from. It gets back every extra it sent, plus the marker and
     * keys its own onCreate reads.
     */
    @Override
    public void onBackPressed() {
        Intent r;
        Bundle e = extras;
        if (mode < 0) {
            if (origin == 1) {
                r = new Intent(this, ielistactivity.class);
                r.putExtras(e);
                r.putExtra("hijan4", "hijan4");
                // No payment-mode filter: one empty slot per mode.
                String[] array1 = new String[modes.getCount()];
                Arrays.fill(array1, "");
                r.putExtra("array1", array1);
            } else {
                r = new Intent(this, MainActivity.class);
                r.putExtra("yq", "yq");
                r.putExtra("yq1", 0);
            }
            startActivity(r);
            return;
        }
        r = new Intent(this, ORIGINS[mode]);
        r.putExtras(e);
        if (mode == 0) {
            r.putExtra("hijan4", "hijan4");
            r.putExtra("lill", (Parcelable) e.getParcelable("liru"));
        } else if (mode == 1) {
            r.putExtra("hija", "hija");
            r.putExtra("mon", e.getString("month1h"));
            r.putExtra("mon1", e.getString("monthhh"));
            r.putExtra("marr", e.getStringArray("may"));
            r.putExtra("kick", (Parcelable) e.getParcelable("kitu"));
        } else if (mode == 2) {
            r.putExtra("hija", "hija");
            r.putExtra("xc", e.getString("yearhh"));
            r.putExtra("mt1", e.getStringArray("mt2"));
            r.putExtra("lik", (Parcelable) e.getParcelable("zx"));
        } else if (mode == 3) {
            r.putExtra("esh", "esh");
            r.putExtra("esharray", e.getStringArray("spolarray"));
            r.putExtra("eshnub", e.getInt("spolnub"));
            r.putExtra("eshsavee", (Parcelable) e.getParcelable("kitu"));
        } else if (mode == 4) {
            r.putExtra("eshmatmonth", "eshmatmonth");
            r.putExtra("mesharray", e.getStringArray("polarray"));
            r.putExtra("eshnub", e.getInt("polnub"));
            r.putExtra("eshselectedstring", e.getString("polsele"));
            r.putExtra("eshtg1", (Parcelable) e.getParcelable("kitu"));
        } else if (mode == 5) {
            r.putExtra("yeshmatmonth", "yeshmatmonth");
            r.putExtra("ymesharray", e.getStringArray("ypolarray"));
            r.putExtra("yeshnub", e.getInt("ypolnub"));
            r.putExtra("yeshselectedstring", e.getString("ypolsele"));
            r.putExtra("yeshtg1", (Parcelable) e.getParcelable("kitu"));
        } else if (mode == 6) {
            r.putExtra("daterange", "daterange");
            r.putExtra("datepar", (Parcelable) e.getParcelable("kitu"));
        } else if (mode == 7) {
            r.putExtra("idaterange", "idaterange");
            r.putExtra("idrnub", e.getInt("drnub"));
            r.putExtra("idrarray", e.getStringArray("drarray"));
            r.putExtra("idrcmsinc", e.getStringArray("drcmsinc"));
            r.putExtra("idrcmsexp", e.getStringArray("drcmsexp"));
            r.putExtra("idrcmsincpo", e.getInt("drcmsincpo"));
            r.putExtra("idrcmsexppo", e.getInt("drcmsexppo"));
            for (String k : new String[]{"dsyr", "dsmon", "dsdate", "deyr", "demon", "dedate"})
                r.putExtra("i" + k, e.getString(k));
            r.putExtra("idatepar", (Parcelable) e.getParcelable("kitu"));
        } else if (mode == 8) {
            filtercategory(r, e);
        } else {
            filterdes(r, e);
        }
        startActivity(r);
    }

    /**
     * Back to Filter_category in the view its titlecategory names: 12 a category, 13 a category in
     * a month, 14 a category in a year (income under the "i" keys), 15/16/17 one date opened from
     * the month ledger, MonthAct or Yearact.
     */
    void filtercategory(Intent r, Bundle e) {
        r.putExtra("parfil", (Parcelable) e.getParcelable("filterkitu"));
        int t = e.getInt("titlecategory");
        String i = e.getString("ygfilter").equals("Income") ? "i" : "";
        if (t >= 12 && t <= 14) {
            String s = t == 12 ? "" : Integer.toString(t - 12);
            r.putExtra(i + "filterexp" + s, "filterexp");
            r.putExtra(i + "typi1" + s, e.getString("ygfilter"));
            r.putExtra(i + "categoryname" + s, e.getString("ygfilter4h"));
            r.putExtra(i + "acount", t - (i.equals("i") ? 8 : 11));
            r.putExtra(new String[]{"array", "oven1", "micro1"}[t - 12], e.getStringArray("arrb"));
            r.putExtra(new String[]{"save1", "tg", "tgg"}[t - 12], (Parcelable) e.getParcelable(t == 12 ? "sav" : "tg2"));
            if (t == 13) {
                r.putExtra(i + "amon", e.getString("palayam"));
                r.putExtra(i + "aamon", e.getString("palayay"));
            } else if (t == 14) {
                r.putExtra(i + "amon1", e.getString("palayay"));
            }
        } else if (t >= 15 && t <= 17) {
            r.putExtra(new String[]{"filterdate", "mfilterdate", "yfilterdate"}[t - 15], "filterdate");
            r.putExtra("jandate", e.getString("filter0h"));
            r.putExtra("janmonth", e.getString("filter1h"));
            r.putExtra("janyear", e.getString("filterhh"));
            r.putExtra("oi", t - 5);
            r.putExtra("i2", (Parcelable) e.getParcelable("m"));
            r.putExtra("mc", e.getStringArray("arrb"));
            r.putExtra("mcc", e.getStringArray("arrb"));
            r.putExtra("ycmsinc", e.getStringArray("cmsinc"));
            r.putExtra("ycmsexp", e.getStringArray("cmsexp"));
            r.putExtra("ycmsincpo", e.getInt("cmsincpo"));
            r.putExtra("ycmsexppo", e.getInt("cmsexppo"));
        }
    }

    /**
     * Back to Filter_Des in the view its dtitlecategory names: 121 a description, 131 in a month,
     * 141 in a year. Income uses the plain keys and Expense the "i" keys.
     */
    void filterdes(Intent r, Bundle e) {
        r.putExtra("desparfil", (Parcelable) e.getParcelable("dfilterkitu"));
        int t = e.getInt("dtitlecategory") / 10 - 11;
        String i = e.getString("dygfilter").equals("Income") ? "" : "i";
        if (t >= 1 && t <= 3) {
            r.putExtra(i + "desa" + t, "filterexp");
            r.putExtra(i + "ip" + t, e.getString("dygfilter"));
            r.putExtra(i + "desname" + t, e.getString("dygfilter7h"));
            r.putExtra(i + "sasi" + t, 90 + t + (i.equals("i") ? 3 : 0));
            r.putExtra(new String[]{"desju1", "reka1", "reja1"}[t - 1], e.getStringArray("desju2"));
            if (t == 1) {
                r.putExtra("kirusave", (Parcelable) e.getParcelable("kiruss"));
            } else if (t == 2) {
                r.putExtra(i + "desmonth", e.getString("1palayam"));
                r.putExtra(i + "desyear", e.getString("1palaya"));
                r.putExtra("tgg", (Parcelable) e.getParcelable("tj"));
            } else {
                r.putExtra(i + "desyy", e.getString("1palaya"));
                r.putExtra("tk1", (Parcelable) e.getParcelable("tj"));
            }
        }
    }
}
