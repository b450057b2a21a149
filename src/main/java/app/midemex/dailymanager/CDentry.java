package app.midemex.dailymanager;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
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
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.opencsv.CSVWriter;

import java.io.File;
import java.io.FileWriter;
import java.util.Calendar;

/**
 * Adds a credit or debit entry to an account, or edits one. Each screen that opens it puts a
 * marker key and the entry's fields under its own key prefix (day 0h, month 1h, year hh, amount
 * 2h, id 3h, category 4h, payment mode 5h, description 7h, account jg); a new entry has no id.
 * After saving, and on back, the opener is started again with the keys it reads.
 */
public class CDentry extends AppCompatActivity {

    /**
     * Marker key and key prefix of each opener: CDlistView's '+' (new entry, account in "namef"),
     * the same coming back from cdmanagecategory, then the lists that open an entry to edit it.
     */
    static final String[][] OPENERS = {{"jaws", "jan"}, {"evening", "jan"}, {"valuef", "jan"},
            {"cdvalueff", "filter"}, {"cdvaluef", "cdmonth"}, {"cdyearvaluef", "cdyear"},
            {"cddr", "cddr"}, {"icddr", "cddr"}, {"cdspol", "cdspol"}, {"cdpol", "cdpol"},
            {"cdypol", "cdypol"}, {"sepcdf", "sepcd"}, {"dessepcdf", "dessepcd"}};

    Bundle extras;
    String marker, p, name, id, day, month, year;
    boolean credit;
    Button dateButton, creditButton, debitButton;
    EditText amountText, desText;
    Spinner categorySpinner, modeSpinner;
    Desc_dapater categories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cdentry);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        dateButton = (Button) findViewById(R.id.cddate);
        amountText = (EditText) findViewById(R.id.cdamount);
        creditButton = (Button) findViewById(R.id.creditb);
        debitButton = (Button) findViewById(R.id.debitb);
        categorySpinner = (Spinner) findViewById(R.id.cdcategory);
        modeSpinner = (Spinner) findViewById(R.id.cdmode);
        desText = (EditText) findViewById(R.id.cddes);

        extras = getIntent().getExtras();
        for (String[] opener : OPENERS) {
            if (extras.getString(opener[0]) != null) {
                marker = opener[0];
                p = opener[1];
                break;
            }
        }
        name = marker.equals("jaws") ? extras.getString("namef") : extras.getString(p + "jg");
        getSupportActionBar().setTitle(name);
        id = extras.getString(p + "3h");

        Calendar today = Calendar.getInstance();
        day = extras.getString(p + "0h", Integer.toString(today.get(Calendar.DATE)));
        month = extras.getString(p + "1h", Integer.toString(today.get(Calendar.MONTH) + 1));
        year = extras.getString(p + "hh", Integer.toString(today.get(Calendar.YEAR)));
        dateButton.setText(day + "-" + month + "-" + year);
        // Amounts come formatted by the lists, e.g. "1,250.5".
        amountText.setText(extras.getString(p + "2h", "").replace(",", ""));
        desText.setText(extras.getString(p + "7h"));

        Desc_dapater modes = modes(this);
        modeSpinner.setAdapter(modes);
        modeSpinner.setSelection(Math.max(0, modes.getPosition(extras.getString(p + "5h"))));

        String category = extras.getString(p + "4h", "Credit");
        side(category.equals("Credit") || category.contains("C - "), category);
    }

    /**
     * Shows the credit or the debit categories and selects the given one, else the first.
     */
    void side(boolean c, String category) {
        credit = c;
        creditButton.setBackgroundColor(Color.parseColor(c ? "#6cbb3c" : "#bcc6cc"));
        debitButton.setBackgroundColor(Color.parseColor(c ? "#bcc6cc" : "#f88017"));
        Category_db category_db = new Category_db(this);
        SQLiteDatabase db = category_db.getReadableDatabase();
        categories = names(this, c ? category_db.igetListContentscd(db) : category_db.egetListContentscd(db));
        category_db.close();
        categorySpinner.setAdapter(categories);
        categorySpinner.setSelection(Math.max(0, categories.getPosition(category)));
    }

    public void creditside(View view) {
        side(true, "Credit");
    }

    public void debitside(View view) {
        side(false, "Debit");
    }

    public void pickdate(View view) {
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int y, int m, int d) {
                day = Integer.toString(d);
                month = Integer.toString(m + 1);
                year = Integer.toString(y);
                dateButton.setText(day + "-" + month + "-" + year);
            }
        }, Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day)).show();
    }

    /**
     * Opens cdmanagecategory; its back comes here again with the fields typed so far, which travel
     * under the opener's keys (a new entry goes as "evening").
     */
    public void categories(View view) {
        Intent intent = new Intent(this, cdmanagecategory.class);
        intent.putExtras(extras);
        intent.putExtra("october1", "october1");
        intent.putExtra("y", credit ? 1 : 2);
        if (id == null) {
            intent.putExtra("evening", "jaws");
            intent.putExtra("jaws", extras.getInt(marker.equals("jaws") ? "jawws" : "jaws"));
            intent.putExtra("janjg", name);
        }
        intent.putExtra(p + "0h", day);
        intent.putExtra(p + "1h", month);
        intent.putExtra(p + "hh", year);
        intent.putExtra(p + "2h", amountText.getText().toString());
        intent.putExtra(p + "4h", (String) categorySpinner.getSelectedItem());
        intent.putExtra(p + "5h", (String) modeSpinner.getSelectedItem());
        intent.putExtra(p + "7h", desText.getText().toString());
        startActivity(intent);
    }

    public void save(View view) {
        String amount = amountText.getText().toString();
        try {
            Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Enter the amount", Toast.LENGTH_SHORT).show();
            return;
        }
        String category = (String) categorySpinner.getSelectedItem();
        String mode = (String) modeSpinner.getSelectedItem();
        String des = desText.getText().toString();
        CDdbHelpernew databaseHelper = new CDdbHelpernew(this);
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (id == null) {
            addentry(databaseHelper, db, name, day, month, year, category, amount, mode, des);
            Toast.makeText(this, "Entry Saved", Toast.LENGTH_SHORT).show();
        } else {
            // Time, attachment and location stay as stored; the balances are rebuilt below.
            Cursor row = databaseHelper.getListContents1(id, name, db);
            row.moveToFirst();
            databaseHelper.updateinformations(id, name, day, month, year, category, amount, mode, row.getString(8), des, row.getString(10), row.getString(11), row.getString(12), row.getString(13), db);
            row.close();
            rebalance(databaseHelper, db, Integer.parseInt(id));
            Toast.makeText(this, "Entry Edited", Toast.LENGTH_SHORT).show();
        }
        db.close();
        writecsv(this, name);
        onBackPressed();
    }

    /**
     * Rewrites the running balance of every entry from id from on: the placeholder row's opening
     * balance, plus credits and minus debits in id order.
     */
    void rebalance(CDdbHelpernew databaseHelper, SQLiteDatabase db, int from) {
        Cursor cursor = databaseHelper.getListContents(name, db);
        if (cursor.moveToFirst()) {
            double bal = Double.parseDouble(cursor.getString(8));
            while (cursor.moveToNext()) {
                String category = cursor.getString(5);
                double am = Double.parseDouble(cursor.getString(6));
                if (category.equals("Credit") || category.contains("C - ")) {
                    bal += am;
                } else if (category.equals("Debit") || category.contains("D - ")) {
                    bal -= am;
                }
                if (Integer.parseInt(cursor.getString(0)) >= from) {
                    databaseHelper.updating(cursor.getString(0), name, Double.toString(bal), db);
                }
            }
        }
        cursor.close();
    }

    /**
     * Appends an entry to an account, stamped with the time of saving: its id follows the last
     * row's (0 after the placeholder row) and its balance is the last row's plus a credit or minus
     * a debit.
     */
    static void addentry(CDdbHelpernew databaseHelper, SQLiteDatabase db, String name, String day, String month, String year, String category, String amount, String mode, String des) {
        String id = "0";
        double bal = 0;
        Cursor cursor = databaseHelper.getListContents(name, db);
        if (cursor.moveToLast()) {
            bal = Double.parseDouble(cursor.getString(8));
            if (!cursor.getString(0).equals("id")) {
                id = Integer.toString(Integer.parseInt(cursor.getString(0)) + 1);
            }
        }
        cursor.close();
        double am = Double.parseDouble(amount);
        bal = category.equals("Credit") || category.contains("C - ") ? bal + am : bal - am;
        Calendar now = Calendar.getInstance();
        String time = now.get(Calendar.HOUR_OF_DAY) + " : " + now.get(Calendar.MINUTE) + " : " + now.get(Calendar.SECOND);
        databaseHelper.addInformations(id, name, day, month, year, category, amount, mode, Double.toString(bal), des, time, "", "No attachment", "", db);
    }

    /**
     * Mirrors an account to /Wallet Status/CD Accounts/<name>.csv when storage may be written.
     */
    static void writecsv(Context context, String name) {
        CDdbHelpernew databaseHelper = new CDdbHelpernew(context);
        mirror(context, "CD Accounts", name + ".csv", databaseHelper.getListContents(name, databaseHelper.getReadableDatabase()));
        databaseHelper.close();
    }

    /**
     * Writes the cursor's column names, then columns 0 to 13 of each row, to
     * /Wallet Status/<folder>/<file>, as the list screens do; skipped without the storage
     * permission. Closes the cursor.
     */
    static void mirror(Context context, String folder, String file, Cursor cursor) {
        if (context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Wallet Status/" + folder);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            try {
                CSVWriter csvWrite = new CSVWriter(new FileWriter(new File(dir, file)));
                csvWrite.writeNext(cursor.getColumnNames());
                while (cursor.moveToNext()) {
                    String[] row = new String[14];
                    for (int i = 0; i < row.length; i++) {
                        row[i] = cursor.getString(i);
                    }
                    csvWrite.writeNext(row);
                }
                csvWrite.close();
            } catch (Exception e) {
                Log.e("Entry", e.getMessage(), e);
            }
        }
        cursor.close();
    }

    /**
     * The payment modes, for a spinner.
     */
    static Desc_dapater modes(Context context) {
        Paymentmode_db paymentmode_db = new Paymentmode_db(context);
        Desc_dapater modes = names(context, paymentmode_db.getList(paymentmode_db.getReadableDatabase()));
        paymentmode_db.close();
        return modes;
    }

    /**
     * The account names, once each; "Name" is never an account.
     */
    static Desc_dapater accounts(Context context) {
        Desc_dapater accounts = new Desc_dapater(context, R.layout.support_simple_spinner_dropdown_item);
        CDdbHelpernew databaseHelper = new CDdbHelpernew(context);
        Cursor cursor = databaseHelper.getListContents3(databaseHelper.getReadableDatabase());
        while (cursor.moveToNext()) {
            String name = cursor.getString(1);
            if (!name.equals("Name") && accounts.getPosition(name) < 0) {
                accounts.add(name);
            }
        }
        cursor.close();
        databaseHelper.close();
        return accounts;
    }

    /**
     * Spinner items from column 0 of the cursor, in cursor order, without the empty names that
     * fill the other columns' rows. Closes the cursor.
     */
    static Desc_dapater names(Context context, Cursor cursor) {
        Desc_dapater names = new Desc_dapater(context, R.layout.support_simple_spinner_dropdown_item);
        while (cursor.moveToNext()) {
            if (!cursor.getString(0).equals("")) {
                names.add(cursor.getString(0));
            }
        }
        cursor.close();
        return names;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    /**
     * Starts the opener again with the keys it reads. Keys it reads under the names it sent them
     * (filter arrays, "wemonth", "weyear") go back as they came.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtras(extras);
        String category = extras.getString(p + "4h", "Credit");
        String i = category.equals("Credit") || category.contains("C - ") ? "i" : "";
        if (marker.equals("jaws") || marker.equals("evening") || marker.equals("valuef")) {
            intent.setClass(this, CDlistView.class);
            intent.putExtra("hijan4", "hijan4");
            intent.putExtra("nameg", name);
            intent.putExtra("cdarray", marker.equals("valuef") ? extras.getStringArray("cdarray1") : cdadapterfrag.nomodes(this));
            intent.putExtra("cdacn1", (Parcelable) extras.getParcelable("cdacn"));
        } else if (marker.equals("cdvalueff")) {
            // titlecategory 15, 16, 17: the day list opened from an account, a month or a year.
            int t = extras.getInt("titlecategory");
            intent.setClass(this, CDFilter.class);
            intent.putExtra(t == 16 ? "mfilterdate" : t == 17 ? "yfilterdate" : "filterdate", "filterdate");
            intent.putExtra("oi", t == 16 ? 11 : t == 17 ? 12 : 10);
            intent.putExtra("janname", name);
            intent.putExtra("jandate", extras.getString("filter0h"));
            intent.putExtra("janmonth", extras.getString("filter1h"));
            intent.putExtra("janyear", extras.getString("filterhh"));
            intent.putExtra("i2", (Parcelable) extras.getParcelable("m"));
            intent.putExtra("datearray", extras.getStringArray("datearrayw"));
            intent.putExtra("ycmsinc", extras.getStringArray("cmsinc"));
            intent.putExtra("ycmsexp", extras.getStringArray("cmsexp"));
            intent.putExtra("ycmsincpo", extras.getInt("cmsincpo"));
            intent.putExtra("ycmsexppo", extras.getInt("cmsexppo"));
            intent.putExtra("parfil", (Parcelable) extras.getParcelable("cda"));
        } else if (marker.equals("cdvaluef")) {
            intent.setClass(this, CDMonthact.class);
            intent.putExtra("hija", "hija");
            intent.putExtra("mon", extras.getString("cdmonth1h"));
            intent.putExtra("mon1", extras.getString("cdmonthhh"));
            intent.putExtra("named", name);
            intent.putExtra("cda1", (Parcelable) extras.getParcelable("cda"));
            intent.putExtra("cdqarray1", extras.getStringArray("cdqarray2"));
        } else if (marker.equals("cdyearvaluef")) {
            intent.setClass(this, CDYearact.class);
            intent.putExtra("hijayr", "hija");
            intent.putExtra("monyr", extras.getString("cdyearhh"));
            intent.putExtra("namedyr", name);
            intent.putExtra("cda1x", (Parcelable) extras.getParcelable("cdyearx"));
            intent.putExtra("cdqarray2", extras.getStringArray("cdqarrayp"));
        } else if (marker.equals("cddr") || marker.equals("icddr")) {
            // CdDaterange reads "dr…", CdDaterange_incexp the same keys with an "i" in front.
            String r = marker.equals("icddr") ? "i" : "";
            intent.setClass(this, r.equals("i") ? CdDaterange_incexp.class : CdDaterange.class);
            intent.putExtra(r.equals("i") ? "cdidaterange" : "cddaterange", "mat");
            intent.putExtra("names", name);
            intent.putExtra(r + "drarray", extras.getStringArray("cdqarray2"));
            intent.putExtra(r + "drcmsinc", extras.getStringArray("cddrcmsinc"));
            intent.putExtra(r + "drcmsexp", extras.getStringArray("cddrcmsexp"));
            intent.putExtra(r + "drcmsincpo", extras.getInt("cddrcmsincpo"));
            intent.putExtra(r + "drcmsexppo", extras.getInt("cddrcmsexppo"));
            intent.putExtra("idrnub", extras.getInt("cdnub"));
            for (String k : new String[]{"dsyr", "dsmon", "dsdate", "deyr", "demon", "dedate"}) {
                intent.putExtra(r + k, extras.getString("cd" + k));
            }
            intent.putExtra(r + "datepar", (Parcelable) extras.getParcelable("cda"));
        } else if (marker.equals("cdspol")) {
            intent.setClass(this, CdFilterbyIncexp.class);
            intent.putExtra("cdesh", "mat");
            intent.putExtra("names", name);
            intent.putExtra("esharray", extras.getStringArray("cdqarray2"));
            intent.putExtra("eshnub", extras.getInt("cdspolnub"));
            intent.putExtra("eshsavee", (Parcelable) extras.getParcelable("cda"));
        } else if (marker.equals("cdpol") || marker.equals("cdypol")) {
            // CdFilterbyIncexp_month reads "esh…", CdFilterbyIncExp_year the same keys with "y".
            String y = marker.equals("cdypol") ? "y" : "";
            intent.setClass(this, y.equals("y") ? CdFilterbyIncExp_year.class : CdFilterbyIncexp_month.class);
            intent.putExtra("cd" + y + "eshmatmonth", "j");
            intent.putExtra("names", name);
            intent.putExtra(y + "mesharray", extras.getStringArray("cdqarray2"));
            intent.putExtra(y + "eshnub", extras.getInt(marker + "nub"));
            intent.putExtra(y + "eshselectedstring", extras.getString(marker + "sele"));
            intent.putExtra(y + "eshtg1", (Parcelable) extras.getParcelable("cda"));
        } else if (marker.equals("sepcdf")) {
            // Titles 12, 13, 14: a category over the account, a month or a year. Credit categories
            // go under the "i" keys.
            int t = extras.getInt("sepcdtitlecategory");
            int k = t == 13 ? 1 : t == 14 ? 2 : 0;
            String n = k == 0 ? "" : Integer.toString(k);
            intent.setClass(this, CdFilter_Category.class);
            intent.putExtra("cd" + i + "filterexp" + n, "filterexp");
            intent.putExtra("cdsepname", name);
            intent.putExtra(i + "categoryname" + n, category);
            intent.putExtra(i + "acount", (i.equals("i") ? 4 : 1) + k);
            intent.putExtra(k == 0 ? "array" : k == 1 ? "oven1" : "micro1", extras.getStringArray("sepcdarrb"));
            intent.putExtra(k == 0 ? "save1" : k == 1 ? "tg" : "tgg", (Parcelable) extras.getParcelable(k == 0 ? "sepcdsav" : "sepcdtg2"));
            intent.putExtra(i + (k == 1 ? "amon" : "amon1"), extras.getString(k == 1 ? "sepcdpalayam" : "sepcdpalayay"));
            intent.putExtra(i + "aamon", extras.getString("sepcdpalayay"));
            intent.putExtra("selectedstring", extras.getString("sepcdselectedstring"));
            intent.putExtra("parfil", (Parcelable) extras.getParcelable("sepcdkitu"));
        } else {
            // Cdfilter_desfull, titles 121, 131, 141: a description over the account, a month or
            // a year. Debit entries go under the "i" keys.
            int t = extras.getInt("dessepcdtitlecategory");
            int k = t == 131 ? 1 : t == 141 ? 2 : 0;
            String d = (k == 1 ? "mon" : k == 2 ? "yr" : "") + (i.equals("i") ? "" : "i");
            intent.setClass(this, Cdfilter_desfull.class);
            intent.putExtra(d + "cdu", "filterexp");
            intent.putExtra(d + "dcname", name);
            intent.putExtra(d + "dcdes", extras.getString("dessepcd7h"));
            intent.putExtra(d + "dccount", 12 + 2 * k + (i.equals("i") ? 0 : 1));
            intent.putExtra(d + "save1", (Parcelable) extras.getParcelable(k == 0 ? "dessepcdsav" : "dessepcdtg2"));
            intent.putExtra(d + "array", extras.getStringArray("dessepcdarrb"));
            intent.putExtra(d + "month", extras.getString("dessepcdpalayam"));
            intent.putExtra(d + "year", extras.getString("dessepcdpalayay"));
            intent.putExtra("selectedstring", extras.getString("dessepcdselectedstring"));
            intent.putExtra("cdupar", (Parcelable) extras.getParcelable("dessepcdkitu"));
        }
        startActivity(intent);
    }
}
