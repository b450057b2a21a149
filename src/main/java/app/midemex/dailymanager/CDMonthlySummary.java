/*
 * Shows one account's entries as monthly totals: one row per month and year, with that month's
 * credit, debit and balance. Each row is built from the account's rows in CDdbHelpernew. The
 * totals can be narrowed by a payment-mode filter (array) and by credit and debit category lists
 * (incarray and exparray, switched on by incpo and exppo). The filter dialogs call back into
 * passcheckbox, passcheckbox1 and passcheckbox2, which rewrite those shared arrays and rerun rr to
 * rebuild the list. A long press stores the row index for textpassed34, which deletes that month's
 * entries, renumbers and rebalances the remaining rows, and rewrites the account's CSV file.
 * Tapping a row opens CDMonthact with the same filter state.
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
import android.os.Parcelable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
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
 * Its callbacks are passcheckbox, passcheckbox1, passcheckbox2, textpassed34 and textpassed, each
 * marked as an override of one of the listed dialog interfaces.
 */
public class CDMonthlySummary extends AppCompatActivity implements monthDisplaydia.monthDisplaydia1, Checkboxdialog1.Oncheckbox1,dialog_paymentdetails_cd3.OnPassingText,Checkboxdialog_incexpcd.Oncheckbox1, Checkboxdialog_incexpcd1.Oncheckbox1 {
    ListView listView;
    SQLiteDatabase sqLiteDatabase,sqLiteDatabasee;
    /**
     * Holds one Monthprovider per month label and year; rr clears and refills it, and textpassed34
     * removes single rows from it.
     */
    MonthAdapter monthAdapter;
    Parcelable xxx;
    monthDisplaydia monthDisplaydia1;
    /**
     * Row index of the last long press; textpassed34 reads it, so the long-press handler must run
     * before the delete callback.
     */
    int position1;
    /**
     * Account name read from the "names" extra; it keys every database query and the CSV file
     * name, and stays null when the "l" extra is absent.
     */
    String name;
    /**
     * db is shared by rr and textpassed34 and replaced on each call; dbhelperiee is used only for
     * the CSV export.
     */
    CDdbHelpernew db,dbhelperiee;
    /**
     * Payment-mode filter: after onCreate it has one slot per payment mode, "" marks an empty
     * slot, and selected modes sit packed at the front; array1 is the staging copy filled in
     * passcheckbox, and arrayw is the compact copy shown in the title.
     */
    String[] array = new String[1000];
    String[] array1 = new String[1000];
    String[] arrayw = new String[1000];
    /**
     * Number of rows from Paymentmode_db.getList, counted once in onCreate; the loops in rr and
     * onCreate read only this many slots of the filter array.
     */
    int paymentModeCount = 0;
    TextView emptyView;
    /**
     * Selected credit categories, compared by rr with each entry's type; the slots start as null
     * until passcheckbox2 overwrites them all with "" and the new choices.
     */
    public String[] incarray = new String[1000];
    String[] incarray1 = new String[1000];
    String[] incarrayw = new String[1000];
    /**
     * Selected debit categories, the counterpart of incarray, filled by passcheckbox1.
     */
    public String[] exparray = new String[1000];
    String[] exparray1 = new String[1000];
    String[] exparrayw = new String[1000];
     /**
      * A value of 1 limits credits (incpo) or debits (exppo) to the types listed in incarray or
      * exparray; 0 counts every credit or debit.
      */
     public int incpo=0,exppo=0;
    Checkboxdialog checkboxdialog;
    /**
     * titleView shows the active payment-mode filter as bracketed text, or "All"; paymentdetails
     * forwards its text to the details dialog.
     */
    TextView titleView,incselect,expselect;
    /**
     * Sizes and blanks the filter arrays, restores filter state from the extras, fills the list
     * through rr, then wires the long press and the two category selectors. The order matters:
     * paymentModeCount must be counted before the arrays are sized, and the arrays blanked before
     * rr compares their slots.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cdmonthly_summary);
        ActionBar mActionBar = getSupportActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
        titleView=findViewById(R.id.gf);
         titleView.setText("All");
        incselect=findViewById(R.id.incselect1);
        expselect=findViewById(R.id.expselect1);
        incselect.setText("Credit");
        expselect.setText("Debit");
        Paymentmode_db paymentmode_db=new Paymentmode_db(CDMonthlySummary.this);
        SQLiteDatabase sqLiteDatabase3=paymentmode_db.getReadableDatabase();
        Cursor cursor1=paymentmode_db.getList(sqLiteDatabase3);
        // The cursor is walked only to count rows. An empty table gives 0, which makes the arrays
        // zero-length; in rr, uncheckd (0) then equals paymentModeCount, so rr takes the
        // unfiltered branch.
        if (cursor1.moveToFirst()) {
            do {
                paymentModeCount++;
            } while (cursor1.moveToNext());
        }
        cursor1.close();
        array1=new String[paymentModeCount];
        array=new String[paymentModeCount];
        // Every slot is set to "" so that the equals calls in rr and in the title logic never meet
        // null.
        for(int i=0;i<array1.length;i++)
        {
            array1[i]="";
            array[i]="";
        }
        try {
            listView = findViewById(R.id.listforie);
            monthAdapter = new MonthAdapter(this, R.layout.ielistview);
            listView.setAdapter(monthAdapter);
            listView.setLongClickable(true);
             monthDisplaydia1=new monthDisplaydia();
            // A long press records the row and shows monthDisplaydia, whose delete path reads
            // position1 in textpassed34. Returning true marks the long press as handled.
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, final View view, int position, long id) {
                    monthDisplaydia1.show(getSupportFragmentManager(),"mine");
                    position1=position;
                    return true;
                }
            });
        }
        catch (NullPointerException e)
        {
        }
        try
        {
            // When the "l" extra is present, the filter state is restored from the extras: payment
            // modes from "cdqarray", categories from "cmsinc" and "cmsexp", and the two flags.
            // With no extras at all, the exception is swallowed, the title stays "All" and the
            // blank array stays.
            Bundle bundle=getIntent().getExtras();
            String m=bundle.getString("l");
            if(m!=null) {
                array = bundle.getStringArray("cdqarray");
                 incarray=bundle.getStringArray("cmsinc");
                 exparray=bundle.getStringArray("cmsexp");
                incpo=bundle.getInt("cmsincpo");
                exppo=bundle.getInt("cmsexppo");
                int uncheckd=0,count2=0;
                // Counts the selected payment modes so arrayw can be sized to hold just those.
                for(int i=0;i<array.length;i++) {
                    if(!array[i].equals("")) {
                        count2++;
                    }
                }
                arrayw =new String[count2];
                // Writing arrayw[i] at the same index works because selected modes are packed at
                // the front. For example, {"Cash","Card",""} gives count2 = 2, arrayw
                // {"Cash","Card"} and the title "[Cash, Card]".
                for(int i=0;i<array.length;i++) {
                    if(!array[i].equals("")) {
                        arrayw[i]= array[i];
                    }
                }
                String gf=Arrays.toString(arrayw);
                // Counts blank slots among the first paymentModeCount. Fewer blanks than modes
                // means a filter is active and its list becomes the title; all blank means "All".
                // This is the same test rr uses to pick its branch.
                for(int i=0;i<paymentModeCount;i++) {
                    if(array[i].equals("")) {
                     uncheckd++;
                    }
                }
                if(uncheckd>=0&&uncheckd<paymentModeCount) {
                    titleView.setText(gf);
                }
                else if(uncheckd==paymentModeCount){
                    titleView.setText("All");
                }
            }
            else
            {
                // Without restored state, every slot stays blank, so rr runs unfiltered.
                for(int i=0;i<paymentModeCount;i++)
                {
                    array[i]="";
                }
                titleView.setText("All");
            }
        }
        catch (Exception e)
        {

        }
        try
        {
            // Reads the same extras again for the account name and uses it as the action-bar
            // title; without "l", name stays null.
            Bundle bundle=getIntent().getExtras();
            String m=bundle.getString("l");
            if(m!=null) {
                name = bundle.getString("names");
                mActionBar.setTitle(name);
            }
        }
        catch (Exception e)
        {

        }
        try
        {
            // Builds the list for the current payment-mode filter; any failure inside rr leaves
            // the adapter as far as it got.
            rr(array);
        }
        catch (Exception e)
        {

        }
        // Runs after rr because the list count depends on rr having filled the adapter.
        emptyView= findViewById(R.id.bv);
         if(listView.getCount()==0){
             emptyView.setText("No Entries Yet !!");
         }
         else {
             emptyView.setText("");
         }
        // Both selectors clear adapter_checkbox.selection before showing their dialog: incselect
        // opens Checkboxdialog_incexpcd and expselect opens Checkboxdialog_incexpcd1.
        incselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter_checkbox.selection.clear();
                Checkboxdialog_incexpcd checkboxdialog_inc=new Checkboxdialog_incexpcd();
                checkboxdialog_inc.show(getSupportFragmentManager(),"checkbox1");
            }
        });
        expselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter_checkbox.selection.clear();
                Checkboxdialog_incexpcd1 checkboxdialog_exp=new Checkboxdialog_incexpcd1();
                checkboxdialog_exp.show(getSupportFragmentManager(),"checkbox1");
            }
        });
    }

    /**
     * Rebuilds the adapter from the database for payment-mode filter s, together with the category
     * filters held in fields. It walks getListContents rows for name, reading month (column 3) and
     * year (column 4). Whenever the month and year differ from the previous row, it queries
     * getMonthdetails and sums amounts (column 6) by type (column 5) into credit, debit and
     * balance, then adds one Monthprovider per month label and year. The two branches differ only
     * in whether the payment mode (column 7) must match a selected slot. Exceptions are swallowed.
     */
    public void rr(String[] s)
    {
        try
        {
            // Counts blank slots among the first paymentModeCount. With three modes,
            // {"Cash","",""} gives 2, which is under 3, so the filtered branch runs; all blank
            // gives 3, so the unfiltered branch runs.
            int uncheckd=0;
            for(int i=0;i<paymentModeCount;i++) {
                if(s[i].equals("")) {
                    uncheckd++;
                }
            }
            if(uncheckd>=0&&uncheckd<paymentModeCount) {
                // Clearing first makes the duplicate check below start from an empty list, so rows
                // from an earlier filter do not survive.
                monthAdapter.clear();
                monthAdapter.notifyDataSetChanged();
                db = new CDdbHelpernew(CDMonthlySummary.this);
                sqLiteDatabase = db.getReadableDatabase();
                Cursor cursor = db.getListContents(name,sqLiteDatabase);
                // c and b hold the previous row's month and year and start at "0", so the first
                // row always triggers a query. p, q and r hold the credit, debit and balance text;
                // o holds the month label.
                if (cursor.moveToFirst()) {
                    String c = "0";
                    String b = "0";
                    String p = "0";
                    String q = "0";
                    String r = "0";
                    String o = "0";
                    while (true) {
                        String b1 = cursor.getString(3);
                        String b2 = cursor.getString(4);
                        // Maps the month number to the label stored in the row, and resets p and q
                        // so a month with no matching entries shows zero. r is not reset here. A
                        // value outside 1 to 12 leaves o, p and q from the previous row.
                        if (b1.equals("1")) {
                            o = "Jan";
                            p = "0.00";
                            q = "0.00";
                        }
                        if (b1.equals("2")) {
                            o = "Feb";
                            p = "0.00";
                            q = "0.00";
                        }
                        if (b1.equals("3")) {
                            o = "Mar";
                            p = "0.00";
                            q = "0.00";
                        }
                        if (b1.equals("4")) {
                            o = "Apr";
                            p = "0.00";
                            q = "0.00";
                        }
                        if (b1.equals("5")) {
                            o = "May";
                            p = "0.00";
                            q = "0.00";
                        }
                        if (b1.equals("6")) {
                            o = "June";
                            p = "0.00";
                            q = "0.00";
                        }
                        if (b1.equals("7")) {
                            o = "July";
                            p = "0.00";
                            q = "0.00";
                        }
                        if (b1.equals("8")) {
                            o = "Aug";
                            p = "0.00";
                            q = "0.00";
                        }
                        if (b1.equals("9")) {
                            o = "Sep";
                            p = "0.00";
                            q = "0.00";
                        }
                        if (b1.equals("10")) {
                            o = "Oct";
                            p = "0.00";
                            q = "0.00";
                        }
                        if (b1.equals("11")) {
                            o = "Nov";
                            p = "0.00";
                            q = "0.00";
                        }
                        if (b1.equals("12")) {
                            o = "Dec";
                            p = "0.00";
                            q = "0.00";
                        }

                        // Rows with the same month and year as the previous row are skipped, so
                        // totals are computed once per adjacent run. Non-adjacent rows of the same
                        // month query again, but the duplicate check below keeps one list row.
                        if (c.equals(b1) && b.equals(b2)) {
                        } else {
                            // Fresh sums for each month and year: cc for credits, dd for debits,
                            // and ee as cc minus dd.
                            double cc = 0, dd = 0, ee = 0;
                            Cursor cursor3 = db.getMonthdetails(name,b1, b2,sqLiteDatabase);
                            c = b1;
                            b = b2;
                            if (cursor3.moveToFirst()) {
                                do {
                                    String a = cursor3.getString(5);
                                    String ff = cursor3.getString(7);
                                    // An entry counts only if its payment mode (column 7) equals a
                                    // non-blank selected slot.
                                    for(int i=0;i<paymentModeCount;i++) {
                                        if( !s[i].equals("") && ff.equals(s[i])) {
                                            // An entry is a credit when its type is "Credit" or
                                            // contains "C - ". With incpo set to 1 it counts only
                                            // when its type equals an incarray entry, so plain
                                            // "Credit" also has to be listed there.
                                            if (a.equals("Credit")||a.contains("C - ")) {
                                                if(incpo==1) {
                                                    for (int s1 = 0; s1 < incarray.length; s1++) {
                                                        if (a.equals(incarray[s1])) {
                                                            double d = Double.parseDouble(cursor3.getString(6));
                                                            cc = cc + d;
                                                            // p keeps the running credit total as text for the
                                                            // row; parsing it back leaves cc unchanged. For
                                                            // example, credits of 100 and 50.5 and a debit of 30
                                                            // leave p "150.5", q "30.0" and r "120.5".
                                                            p = Double.toString(cc);
                                                            cc = Double.parseDouble(p);
                                                            ee = cc - dd;
                                                            r = Double.toString(ee);
                                                        }
                                                    }
                                                }
                                                else {
                                                    double d = Double.parseDouble(cursor3.getString(6));
                                                    cc = cc + d;
                                                    p = Double.toString(cc);
                                                    cc = Double.parseDouble(p);
                                                    ee = cc - dd;
                                                    r = Double.toString(ee);
                                                }
                                            }
                                            // Debit side, mirroring the credit logic with exppo,
                                            // exparray, dd and q; the balance is recomputed after
                                            // each added amount.
                                            if (a.equals("Debit")||a.contains("D - ")) {
                                                if(exppo==1) {
                                                    for (int s1 = 0; s1 < exparray.length; s1++) {
                                                        if (a.equals(exparray[s1])) {
                                                            double d1 = Double.parseDouble(cursor3.getString(6));
                                                            dd = dd + d1;
                                                            q = Double.toString(dd);
                                                            dd = Double.parseDouble(q);
                                                            ee = cc - dd;
                                                            r = Double.toString(ee);
                                                        }
                                                    }
                                                }
                                                else {
                                                    double d1 = Double.parseDouble(cursor3.getString(6));
                                                    dd = dd + d1;
                                                    q = Double.toString(dd);
                                                    dd = Double.parseDouble(q);
                                                    ee = cc - dd;
                                                    r = Double.toString(ee);
                                                }
                                            }
                                        }
                                    }
                                }while (cursor3.moveToNext());
                            }
                            cursor3.close();
                            // Counts adapter rows whose label and year text equal o plus b2, the
                            // label and year of this group.
                            int check = 0;
                            for (int i = 0; i < listView.getCount(); i++) {
                                try {
                                    Monthprovider item = (Monthprovider) monthAdapter.getItem(i);
                                    String eq = item.getMonth();
                                    String dq = item.getYear();
                                    String bs = eq + dq;
                                    String cs = o + b2;
                                    String ls = bs;
                                    if (ls.equals(cs)) {
                                        check++;
                                    }
                                } catch (NullPointerException e) {
                                }
                            }
                            // Only a month and year not yet in the adapter is added, which keeps
                            // one row per month even when the cursor revisits it.
                            if (check == 0) {
                                double monthlycd = Double.parseDouble(p);
                                double monthlycd1 = Double.parseDouble(q);
                                double monthlycd2 = Double.parseDouble(r);
                                // The pattern groups digits by three and keeps at most two
                                // decimals with no trailing zeros: 150.5 gives "150.5", 30.0 gives
                                // "30", and 1234.567 gives "1,234.57".
                                DecimalFormat decimalFormat = new DecimalFormat("#,###,###.##");
                                String creditText = decimalFormat.format(monthlycd);
                                String debitText = decimalFormat.format(monthlycd1);
                                String balanceText = decimalFormat.format(monthlycd2);
                                // Forces the balance to "0" when both totals are zero text. r
                                // carries the last computed balance across months, so without this
                                // a month with no matching entries would show an earlier month's
                                // balance.
                                if ((p.equals("0") || p.equals("0.00") || p.equals("0.0")) && (q.equals("0") || q.equals("0.00") || q.equals("0.0"))) {
                                    balanceText = "0";
                                }
                                // Month label and year are stored as shown; textpassed344 and
                                // textpassed34 later map the label back to a month number.
                                Monthprovider monthprovider = new Monthprovider(o, b2, creditText, debitText, balanceText);
                                monthAdapter.add(monthprovider);
                                listView.setAdapter(monthAdapter);
                                monthAdapter.notifyDataSetChanged();
                            }
                        }
                        // The loop ends after the last row of the account.
                        if (cursor.moveToNext()) {
                        } else {
                            break;
                        }

                    }
                }
                // Closes the cursor and the connection held in the field; textpassed34 opens a new
                // one.
                cursor.close();
                sqLiteDatabase.close();
            }
            else if(uncheckd==paymentModeCount){
                monthAdapter.clear();
                monthAdapter.notifyDataSetChanged();
                db = new CDdbHelpernew(CDMonthlySummary.this);
                sqLiteDatabase = db.getReadableDatabase();
                Cursor cursor = db.getListContents(name,sqLiteDatabase);
                if (cursor.moveToFirst()) {
                    String c = "0";
                    String b = "0";
                    String p = "0";
                    String q = "0";
                    String r = "0";
                    String o = "0";
                    while (true) {
                        String b1 = cursor.getString(3);
                        String b2 = cursor.getString(4);
                        if (b1.equals("1")) {
                            p = "0.00";
                            q = "0.00";
                            o="Jan";
                        }
                        if (b1.equals("2")) {
                            p = "0.00";
                            q = "0.00";
                            o="Feb";
                        }
                        if (b1.equals("3")) {
                            o = "Mar";
                            p = "0.00";
                            q = "0.00";
                        }
                        if (b1.equals("4")) {
                            o = "Apr";
                            p = "0.00";
                            q = "0.00";
                        }
                        if (b1.equals("5")) {
                            o = "May";
                            p = "0.00";
                            q = "0.00";
                        }
                        if (b1.equals("6")) {
                            o = "June";
                            p = "0.00";
                            q = "0.00";
                        }
                        if (b1.equals("7")) {
                            o = "July";
                            p = "0.00";
                            q = "0.00";
                        }
                        if (b1.equals("8")) {
                            o = "Aug";
                            p = "0.00";
                            q = "0.00";
                        }
                        if (b1.equals("9")) {
                            o = "Sep";
                            p = "0.00";
                            q = "0.00";
                        }
                        if (b1.equals("10")) {
                            o = "Oct";
                            p = "0.00";
                            q = "0.00";
                        }
                        if (b1.equals("11")) {
                            o = "Nov";
                            p = "0.00";
                            q = "0.00";
                        }
                        if (b1.equals("12")) {
                            o = "Dec";
                            p = "0.00";
                            q = "0.00";
                        }

                        if (c.equals(b1) && b.equals(b2)) {
                        } else {
                            double cc = 0, dd = 0, ee = 0;
                            Cursor cursor3 = db.getMonthdetails(name,b1, b2,sqLiteDatabase);
                            c = b1;
                            b = b2;
                            if (cursor3.moveToFirst()) {
                                do {
                                    String a = cursor3.getString(5);
                                    // With no payment-mode loop here, each entry is counted once,
                                    // whatever its mode, subject only to the category filters.
                                    if (a.equals("Credit")||a.contains("C - ")) {
                                        if(incpo==1){
                                            for(int s1=0;s1<incarray.length;s1++)
                                            {
                                                if(a.equals(incarray[s1])){
                                                    double d = Double.parseDouble(cursor3.getString(6));
                                                    cc = cc + d;
                                                    p = Double.toString(cc);
                                                    cc = Double.parseDouble(p);
                                                    ee = cc - dd;
                                                    r = Double.toString(ee);
                                                }
                                            }
                                        }
                                        else {
                                            double d = Double.parseDouble(cursor3.getString(6));
                                            cc = cc + d;
                                            p = Double.toString(cc);
                                            cc = Double.parseDouble(p);
                                            ee = cc - dd;
                                            r = Double.toString(ee);
                                        }
                                    }
                                    if (a.equals("Debit")||a.contains("D - ")) {
                                        if(exppo==1){
                                            for(int s1=0;s1<exparray.length;s1++)
                                            {
                                                if(a.equals(exparray[s1])){
                                                    double d1 = Double.parseDouble(cursor3.getString(6));
                                                    dd = dd + d1;
                                                    q = Double.toString(dd);
                                                    dd = Double.parseDouble(q);
                                                    ee = cc - dd;
                                                    r = Double.toString(ee);
                                                }
                                            }
                                        }
                                        else {
                                            double d1 = Double.parseDouble(cursor3.getString(6));
                                            dd = dd + d1;
                                            q = Double.toString(dd);
                                            dd = Double.parseDouble(q);
                                            ee = cc - dd;
                                            r = Double.toString(ee);
                                        }
                                    }
                                } while (cursor3.moveToNext());
                            }
                            cursor3.close();
                            int check = 0;
                            // Same duplicate check as the filtered branch, by month label plus
                            // year text.
                            for (int i = 0; i < listView.getCount(); i++) {
                                try {
                                    Monthprovider item = (Monthprovider) monthAdapter.getItem(i);
                                    String eq = item.getMonth();
                                    String dq = item.getYear();
                                    String bs = eq + dq;
                                    String cs = o + b2;
                                    String ls = bs;
                                    if (ls.equals(cs)) {
                                        check++;
                                    }
                                } catch (NullPointerException e) {
                                }
                            }
                            if (check == 0) {
                                double monthlycd = Double.parseDouble(p);
                                double monthlycd1 = Double.parseDouble(q);
                                double monthlycd2 = Double.parseDouble(r);
                                DecimalFormat decimalFormat = new DecimalFormat("#,###,###.##");
                                String creditText = decimalFormat.format(monthlycd);
                                String debitText = decimalFormat.format(monthlycd1);
                                String balanceText = decimalFormat.format(monthlycd2);
                                if ((p.equals("0") || p.equals("0.00") || p.equals("0.0")) && (q.equals("0") || q.equals("0.00") || q.equals("0.0"))) {
                                    balanceText = "0";
                                }
                                Monthprovider monthprovider = new Monthprovider(o, b2, creditText, debitText, balanceText);
                                monthAdapter.add(monthprovider);
                                listView.setAdapter(monthAdapter);
                                monthAdapter.notifyDataSetChanged();
                            }
                        }
                        if (cursor.moveToNext()) {
                        } else {
                            break;
                        }

                    }
                }
                cursor.close();
                sqLiteDatabase.close();
            }
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Handles a tap on a row view. It tints the row, reads the month label (textView47) and year
     * (textView56), and opens CDMonthact with the account name, month number and year. It also
     * passes the current payment-mode and category filter state. Any exception is swallowed and
     * nothing opens.
     */
    public void textpassed344(View v) {
        try {
            RelativeLayout relativeLayout = (RelativeLayout) v.findViewById(R.id.listtextee);
            int color = Color.parseColor("#fafad2");
            relativeLayout.setBackgroundColor(color);
            TextView t = (TextView) v.findViewById(R.id.textView47);
            TextView t1 = (TextView) v.findViewById(R.id.textView56);
            String a = t.getText().toString();
            String b = t1.getText().toString();
            Intent intent = new Intent(CDMonthlySummary.this, CDMonthact.class);
            intent.putExtra("hija", "hija");
            intent.putExtra("named", name);
            String month = null;
            // Reverse of rr's mapping; labels must match exactly, including "June" and "July". An
            // unknown label leaves month null in the extra.
            if (a.equals("Jan")) {
                month = "1";
            }
            if (a.equals("Feb")) {
                month = "2";
            }
            if (a.equals("Mar")) {
                month = "3";
            }
            if (a.equals("Apr")) {
                month = "4";
            }
            if (a.equals("May")) {
                month = "5";
            }
            if (a.equals("June")) {
                month = "6";
            }
            if (a.equals("July")) {
                month = "7";
            }
            if (a.equals("Aug")) {
                month = "8";
            }
            if (a.equals("Sep")) {
                month = "9";
            }
            if (a.equals("Oct")) {
                month = "10";
            }
            if (a.equals("Nov")) {
                month = "11";
            }
            if (a.equals("Dec")) {
                month = "12";
            }
            intent.putExtra("mon", month);
            intent.putExtra("mon1", b);
            // The filter arrays and flags go out under "cdqarray1", "cmsinc", "cmsexp", "cmsincpo"
            // and "cmsexppo".
            intent.putExtra("cdqarray1", array);
            intent.putExtra("cmsinc",incarray);
            intent.putExtra("cmsexp",exparray);
            intent.putExtra("cmsincpo",incpo);
            intent.putExtra("cmsexppo",exppo);
            startActivity(intent);
        }
        catch (Exception e)
        {

        }
    }
    /**
     * Delete callback for the row at position1. It maps the month label to its number, deletes
     * that month's entries, removes the row from the adapter, and renumbers and rebalances through
     * updatebalie. It then rewrites the account CSV when write permission is held. Only
     * NullPointerException is caught here.
     */
    @Override
    public void textpassed34() {
        try
        {
            String b = "0";
            Monthprovider monthprovider = (Monthprovider) monthAdapter.getItem(position1);
            String m = (monthprovider.getMonth());
            String t = (monthprovider.getYear());
            String mm = "";

            // Label to month number; an unknown label leaves mm as "".
            if (m.equals("Jan")) {
                mm = "1";

            } else if (m.equals("Feb")) {
                mm = "2";

            } else if (m.equals("Mar")) {
                mm = "3";

            } else if (m.equals("Apr")) {
                mm = "4";

            } else if (m.equals("May")) {
                mm = "5";

            } else if (m.equals("June")) {
                mm = "6";

            } else if (m.equals("July")) {
                mm = "7";

            } else if (m.equals("Aug")) {
                mm = "8";

            } else if (m.equals("Sep")) {
                mm = "9";

            } else if (m.equals("Oct")) {
                mm = "10";

            } else if (m.equals("Nov")) {
                mm = "11";

            } else if (m.equals("Dec")) {
                mm = "12";

            }

                db = new CDdbHelpernew(CDMonthlySummary.this);
                sqLiteDatabase = db.getReadableDatabase();
                // The id (column 0) of the first matching row becomes b. This runs before the
                // delete because the rows are gone afterwards. An empty cursor leaves b as "0",
                // which makes updatebalie fall back to the full recompute in updat.
                Cursor cursor = db.igetID(name, mm, t, sqLiteDatabase);
                if (cursor.moveToFirst()) {
                    b = cursor.getString(0);
                }
                cursor.close();
                // Deleting before updatebalie runs means the renumbering reads only the remaining
                // rows.
                db.deleteinformations2(name, mm, t, sqLiteDatabase);
                // Only the adapter row is removed; rr is not rerun, so other months' totals stay
                // as shown.
                monthAdapter.remove(monthAdapter.getItem(position1));
                Toast.makeText(CDMonthlySummary.this, "Deleted", Toast.LENGTH_SHORT).show();
                listView.setAdapter(monthAdapter);
                monthAdapter.notifyDataSetChanged();
                updatebalie(b);
                String folderName = name;
                String fileName = folderName + ".csv";
            // Re-export the account's remaining entries to its CSV file
            int hasWriteExternalStoragePermission = checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // The export runs only when WRITE_EXTERNAL_STORAGE is granted; otherwise the CSV file
            // is left as it was.
            if (hasWriteExternalStoragePermission == PackageManager.PERMISSION_GRANTED) {
                File x = Environment.getExternalStorageDirectory();
                // Files go under the external storage root in "Wallet Status/CD Accounts", and the
                // directory is created if missing.
                File file = new File(x.getAbsolutePath() + "/Wallet Status/CD Accounts");
                if (!file.exists()) {
                    file.mkdirs();
                }
                file = new File(file, fileName);
                CSVWriter csvWriter = null;
                Cursor curY = null;
                try {
                    // FileWriter truncates the file, so the CSV is replaced with the account's
                    // current rows rather than appended to.
                    file.createNewFile();
                    csvWriter = new CSVWriter(new FileWriter(file));
                     dbhelperiee = new CDdbHelpernew(this);
                    sqLiteDatabasee = dbhelperiee.getReadableDatabase();
                    curY = dbhelperiee.getListContents(name, sqLiteDatabasee);
                    // The first line holds the cursor's column names. Each row then writes columns
                    // 0 to 13; a cursor with fewer columns throws, which is caught and logged, and
                    // the rows written so far remain.
                    csvWriter.writeNext(curY.getColumnNames());
                    if (curY.moveToFirst()) {
                        do {
                            String[] mySecondStringArray = {curY.getString(0),
                                    curY.getString(1), curY.getString(2), curY.getString(3), curY.getString(4), curY.getString(5), curY.getString(6), curY.getString(7), curY.getString(8), curY.getString(9), curY.getString(10), curY.getString(11), curY.getString(12), curY.getString(13)};
                            csvWriter.writeNext(mySecondStringArray);
                        } while (curY.moveToNext());
                    }
                } catch (Exception sqlEx) {
                    Log.e("Entry", sqlEx.getMessage(), sqlEx);
                } finally {
                    // Writer and cursor are closed in finally so they close even when writing
                    // fails; a close error is only logged.
                    try {
                        if (csvWriter != null) {
                            csvWriter.close();
                        }
                    } catch (Exception closeEx) {
                        Log.e("Entry", closeEx.getMessage(), closeEx);
                    }
                    if (curY != null) {
                        curY.close();
                    }
                }
            }
        }
         catch (NullPointerException e)
         {

         }
        }

    // Recomputes the running balance and ids of the entries after the deleted one
    public void updatebalie(String p)
    {
        // p is the id of the first deleted entry, and b1 is the id just before it. For example,
        // with entries 5 and 6 deleted: row 4 has balance 200, so row 7 (credit 50) becomes id 5
        // with balance 250, and row 8 (debit 20) becomes id 6 with balance 230. Non-numeric p
        // throws and is swallowed.
        try {int b = Integer.parseInt(p);
            int b1 = b - 1;
            String c = Integer.toString(b1);
            int count = 0;
            CDdbHelpernew db = new CDdbHelpernew(this);
            SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
            Cursor cursor = db.getListContents(name, sqLiteDatabase);
            // b of 0 means igetID found no row or returned "0"; the whole account is then
            // renumbered from its opening balance by updat.
            if (b != 0) {
                double d3 = 0.0, d1 = 0;
                if (cursor.moveToFirst()) {
                    do {
                        String e = "0.0";
                        // The first row is skipped, matching updat, which treats that row as
                        // holding the opening balance.
                        if (count == 0) {
                        } else {
                            int c1 = Integer.parseInt(cursor.getString(0));
                            // The row just before the deleted block seeds the running balance
                            // (column 8) and the id counter.
                            if (c1 == b1) {
                                d3 = Double.parseDouble(cursor.getString(8));
                                d1 = Integer.parseInt(cursor.getString(0));
                            } else {
                                // Only rows with ids above b are rewritten, each getting the next
                                // consecutive id after b1.
                                if (c1 > b) {
                                    d1++;
                                    int c11 = (int) d1;
                                    String d2 = Integer.toString(c11);
                                    String d = cursor.getString(0);
                                    String d11 = cursor.getString(2);
                                    String d12 = cursor.getString(3);
                                    String d13 = cursor.getString(4);
                                    String d15 = cursor.getString(5);
                                    String d17 = cursor.getString(6);
                                    double x = Double.parseDouble(d17);
                                    String d18 = cursor.getString(7);
                                    String d19 = cursor.getString(8);
                                    String description = cursor.getString(9);
                                    String a = cursor.getString(10);
                                    String b2 = cursor.getString(11);
                                    String c2 = cursor.getString(12);
                                    String m = cursor.getString(13);
                                    // A type that is neither credit nor debit leaves e at "0.0",
                                    // and that value is written as the balance.
                                    if (d15.equals("Credit")||d15.contains("C - ")) {
                                        d3 = d3 + x;
                                        e = Double.toString(d3);
                                    }
                                    else if (d15.equals("Debit")||d15.contains("D - ")) {
                                        d3 = d3 - x;
                                        e = Double.toString(d3);
                                    }
                                    // The first group of arguments holds the new values (id d2,
                                    // balance e); the second repeats the row's current values,
                                    // including the old id d and old balance d19.
                                    db.updateinformationsdel(d2, name, d11, d12, d13, d15, d17, d18, e, description, a, b2, c2, m,d, name, d11, d12, d13, d15, d17, d18, d19,description, a, b2, c2, m, sqLiteDatabase);
                                    d1 = Integer.parseInt(d2);
                                }
                            }
                        }
                        count++;
                        if (cursor.moveToNext()) {
                        } else {
                            break;
                        }

                    } while (true);
                }
            } else {
                updat();
            }
            // Closes the cursor, the connection held in the field from textpassed34, and this
            // helper.
            cursor.close();
            this.sqLiteDatabase.close();
            db.close();
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Renumbers and rebalances every row after the first, whose column 8 is taken as the opening
     * balance. The second row gets id "0", the third "1", and so on. For example, with an opening
     * 1000, a credit of 200 becomes id 0 with balance 1200, and a debit of 50 becomes id 1 with
     * balance 1150. Exceptions are swallowed.
     */
    public void updat() {
        try {
            int count = 0, count2 = 0;
            double d3 = 0.0, openingBalance = 0.0;
            CDdbHelpernew db = new CDdbHelpernew(CDMonthlySummary.this);
            SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
            Cursor cursor = db.getListContents(name, sqLiteDatabase);
            String e = "0.0";
            if (cursor.moveToFirst()) {
                do {
                    if (count == 0) {
                        openingBalance = Double.parseDouble(cursor.getString(8));
                    }
                    if (count == 0) {
                    } else {
                        String d2 = Integer.toString(count2);
                        String d = cursor.getString(0);
                        String d11 = cursor.getString(2);
                        String d12 = cursor.getString(3);
                        String d13 = cursor.getString(4);
                        String d15 = cursor.getString(5);
                        String d17 = cursor.getString(6);
                        double x = Double.parseDouble(d17);
                        String d18 = cursor.getString(7);
                        String d19 = cursor.getString(8);
                        String description = cursor.getString(9);
                        String a = cursor.getString(10);
                        String b = cursor.getString(11);
                        String c = cursor.getString(12);
                        String m = cursor.getString(13);
                        // The first rewritten row starts from openingBalance; later rows continue
                        // from d3.
                        if (count2 == 0) {
                            if (d15.equals("Credit")||d15.contains("C - ")) {
                                d3 = openingBalance + x;
                                e = Double.toString(d3);
                                db.updateinformationsdel(d2, name, d11, d12, d13, d15, d17, d18, e, description, a, b, c, m, d, name, d11, d12, d13, d15, d17, d18, d19,description, a, b, c, m, sqLiteDatabase);
                            }
                            if (d15.equals("Debit")||d15.contains("D - ")) {
                                d3 = openingBalance - x;
                                e = Double.toString(d3);
                                db.updateinformationsdel(d2, name, d11, d12, d13, d15, d17, d18, e, description, a, b, c, m, d, name, d11, d12, d13, d15, d17, d18, d19, description, a, b, c, m, sqLiteDatabase);
                            }
                        } else {
                            if (d15.equals("Credit")||d15.contains("C - ")) {
                                d3 = d3 + x;
                                e = Double.toString(d3);
                                db.updateinformationsdel(d2, name, d11, d12, d13, d15, d17, d18, e, description, a, b, c, m, d, name, d11, d12, d13, d15, d17, d18, d19,description, a, b, c, m, sqLiteDatabase);
                            }
                            if (d15.equals("Debit")||d15.contains("D - ")) {
                                d3 = d3 - x;
                                e = Double.toString(d3);
                                db.updateinformationsdel(d2, name, d11, d12, d13, d15, d17, d18, e, description, a, b, c, m, d, name, d11, d12, d13, d15, d17, d18, d19,description, a, b, c, m, sqLiteDatabase);
                            }
                        }
                        // count2 advances even for a row whose type is neither credit nor debit,
                        // so ids stay consecutive while that row keeps its old balance.
                        count2++;
                    }
                    count++;
                    if (cursor.moveToNext()) {
                    } else {
                        break;
                    }
                } while (true);
                cursor.close();
                sqLiteDatabase.close();
                db.close();
            }
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Instead of finishing, starts NewcdReports and hands back the account name under
     * "selectedstring".
     */
    @Override
    public void onBackPressed() {
        Intent intent1=new Intent(CDMonthlySummary.this,NewcdReports.class);
        intent1.putExtra("august","yq");
        intent1.putExtra("selectedstring",name);
        startActivity(intent1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu m) {
        getMenuInflater().inflate(R.menu.infomenu, m);
        return super.onCreateOptionsMenu(m);
    }

    /**
     * The info item shows Lastinfo, home1 returns to MainActivity, and filter opens the
     * payment-mode dialog. Any other id, such as the up arrow enabled in onCreate, routes to
     * onBackPressed. Every path returns true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id==R.id.info){
            Lastinfo info=new Lastinfo();
            info.show(getSupportFragmentManager(),"info");
        }
        else if(id==R.id.home1){
            Intent intent=new Intent(CDMonthlySummary.this,MainActivity.class);
            intent.putExtra("yq","yq");
            intent.putExtra("yq1",1);
            startActivity(intent);
        }
        else if(id==R.id.filter)
        {
            // The selection is cleared before the dialog opens; its result arrives in
            // passcheckbox.
            adapter_checkbox.selection.clear();
            Checkboxdialog1 checkboxdialog1=new Checkboxdialog1();
            checkboxdialog1.show(getSupportFragmentManager(),"checkbox");
        }
        else {
            onBackPressed();
        }
        return true;
    }

    /**
     * Receives the chosen payment modes, rebuilds array and the title, then reruns rr. passList
     * must not be longer than paymentModeCount, because both arrays were sized to that count in
     * onCreate.
     */
    @Override
    public void passcheckbox(ArrayList<String> passList) {
        int count2=0;
        // Blanking every slot first stops an earlier, longer selection from lingering in the
        // trailing slots.
        for(int i=0;i<array1.length;i++)
        {
            array1[i]="";
            array[i]="";
        }
        // Copying from index 0 keeps the selections packed at the front, which the compact copies
        // and rr's blank count depend on.
        for(int i=0;i<passList.size();i++) {
            array1[i] = passList.get(i);
        }
        for(int i=0;i<passList.size();i++) {
                array[i] = array1[i];
        }
        // An empty selection leaves every slot blank, so the title is "All" and rr takes its
        // unfiltered branch.
        if(passList.size()==0)
    {
        titleView.setText("All");
    }
    else {
        for (int i = 0; i < array1.length; i++) {
            if (!array1[i].equals("")) {
                count2++;
            }
        }
        arrayw = new String[count2];
        for (int i = 0; i < array1.length; i++) {
            if (!array1[i].equals("")) {
                arrayw[i] = array1[i];
            }
        }
        // For example, selections Cash and Card give the title "[Cash, Card]".
        String w = Arrays.toString(arrayw).replaceAll("null", "");
        titleView.setText(w);
    }
        rr(array);
        // This message differs from onCreate's, signalling that the filter left nothing to show.
        if(listView.getCount()==0)
        {
            emptyView.setText("No entries found");
        }
        else {
            emptyView.setText("");
        }
    }

    /**
     * Builds the arguments for the payment-details dialog: the account name, the title text, and
     * the credit and debit category lists as bracketed text. The null checks matter because the
     * category slots stay null until a category callback fills them with "". A failure in either
     * block leaves that key unset.
     */
    public void paymentdetails(View view)

    {
        dialog_paymentdetails_cd3 dialog_paymentdetails_cd1=new dialog_paymentdetails_cd3();
        Bundle bundle=new Bundle();
        bundle.putString("do1","do1");
        bundle.putString("jhname",name);
        bundle.putString("tvtext",titleView.getText().toString());
        int count=0;
        try {
            for (int i = 0; i < incarray.length; i++) {
                if (incarray[i] != null && !incarray[i].equals("")) {
                    count++;
                }
            }
            // Filling incarrayw[i] at the same index relies on the chosen categories being packed
            // at the front, as passcheckbox2 writes them.
            incarrayw = new String[count];
            for (int i = 0; i < incarray.length; i++) {
                if (incarray[i] != null && !incarray[i].equals("")) {
                    incarrayw[i] = incarray[i];
                }
            }
            String xx = Arrays.toString(incarrayw);
            bundle.putString("tvtext1", xx);
        }
        catch (Exception e)
        {

        }
        int count1=0;
        try
        {
            for (int i = 0; i < exparray.length; i++) {
                if (exparray[i] != null && !exparray[i].equals("")) {
                    count1++;
                }
            }
            // Same compaction for debit categories, relying on passcheckbox1 packing them at the
            // front.
            exparrayw = new String[count1];
            for (int i = 0; i < exparray.length; i++) {
                if (exparray[i] != null && !exparray[i].equals("")) {
                    exparrayw[i] = exparray[i];
                }
            }
            String ss = Arrays.toString(exparrayw);
            bundle.putString("tvtext2", ss);
        }
        catch (Exception e)
        {

        }
        dialog_paymentdetails_cd1.setArguments(bundle);
        dialog_paymentdetails_cd1.show(getSupportFragmentManager(),"paymentdetails");
    }

    /**
     * Receives the chosen credit categories into incarray, packed at the front after every slot is
     * blanked; passList must fit in 1000 slots. A non-empty choice sets incpo to 1 so rr counts
     * only those types; an empty one sets 0 so every credit counts.
     */
    @Override
    public void passcheckbox2(ArrayList<String> passList) {
        for(int i=0;i<incarray1.length;i++)
        {
            incarray1[i]="";
            incarray[i]="";
        }
        int count2=0;
        for(int i=0;i<passList.size();i++) {
            incarray1[i] = passList.get(i);
        }
        for(int i=0;i<passList.size();i++) {
            incarray[i] = incarray1[i];
        }
        for(int i=0;i<incarray1.length;i++) {
            if(!incarray1[i].equals("")) {
                count2++;
            }
        }
        incarrayw = new String[count2];
        for(int i=0;i<incarray1.length;i++) {
            if(!incarray1[i].equals("")) {
                incarrayw[i] = incarray1[i];
            }
        }
        // Both paths rerun rr with the current payment-mode filter, so the list reflects the new
        // categories at once.
        if(passList.size()!=0){
            incpo=1;
            rr(array);
        }
        else
        {
            incpo=0;
            rr(array);
        }
    }

    /**
     * Receives the chosen debit categories into exparray, in the same way as passcheckbox2. exppo
     * is set to 1 at the start, but its final value is decided by whether passList is empty.
     */
    @Override
    public void passcheckbox1(ArrayList<String> passList) {
        exppo=1;
        for(int i=0;i<exparray1.length;i++)
        {
            exparray1[i]="";
            exparray[i]="";
        }
        int count2=0;
        for(int i=0;i<passList.size();i++) {
            exparray1[i] = passList.get(i);
        }
        for(int i=0;i<passList.size();i++) {
            exparray[i] = exparray1[i];
        }
        for(int i=0;i<exparray1.length;i++) {
            if(!exparray1[i].equals("")) {
                count2++;
            }
        }
        exparrayw = new String[count2];
        for(int i=0;i<exparray1.length;i++) {
            if(!exparray1[i].equals("")) {
                exparrayw[i] = exparray1[i];
            }
        }
        if(passList.size()!=0){
            exppo=1;
            rr(array);
        }
        else {
            exppo=0;
            rr(array);
        }
    }

    /**
     * Required callback left empty; nothing happens when it is invoked.
     */
    @Override
    public void textpassed(String index) {

    }

}
