/*
 * Shows the entries of one account in one category with a running balance beside each entry,
 * optionally narrowed to one month or one year and to a chosen set of payment modes. onCreate
 * first sizes the mode filter from the payment mode table. It then reads whichever of six intent
 * markers is present, which sets count, the title and the loader that fills the list. A filter
 * change, a delete, going back and the payment details dialog all branch on count again, so count,
 * category, mon, mon1 and array must stay as onCreate left them. A delete renumbers and rebalances
 * later stored rows, reloads the list and rewrites the account's CSV export.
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
import java.util.List;

/**
 * Dialog results come back through passcheckbox (a new mode selection), textpassed3 (delete of the
 * long-pressed row) and textpassed. editie and paymentdetails take a View, as click handlers do.
 */
public class CdFilter_Category extends AppCompatActivity implements DialogDisplay2.OnPassingText2,Checkboxdialog1.Oncheckbox1,dialog_paymentdetails1.OnPassingText
{
    /**
     * The list view keeps one adapter instance for its whole life. Every loader clears it and
     * refills it, so rows never pile up across reloads.
     */
    ListView listView;
    TextView tv,t2;
    /**
     * bal holds the last balance string that updatebalie computed and wrote back.
     */
    String bal;

    /**
     * count is read from the intent and takes values 1 to 6. Values 1 and 4 reload through
     * function_cate, 2 and 5 through function_cate_month, and 3 and 6 through function_cate_year.
     * position1 is the row last long-pressed, which textpassed3 reads.
     */
    int count;int position1;
    ActionBar actionBar;
    CDdataAdapter ad;
    /**
     * On month screens mon and mon1 hold the month and the year. On year screens mon alone holds
     * the year, as the year loader's argument shows.
     */
    String accountname,category,mon,mon1,jdate,jmonth,jyear;
    /**
     * array is the mode selection that travels in intents to and from other screens, and "" marks
     * an unused slot. Both arrays start with 1000 slots, but onCreate rebuilds them at the payment
     * mode count.
     */
    String[] array=new String[1000];
    String[] array1=new String[1000];
    /**
     * These are list states received from the calling screen and handed back unchanged. bv is used
     * on category screens, tg on month screens and tgg on year screens.
     */
    Parcelable bv,tg,tgg;
    /**
     * databaseHelper is reassigned by every method that touches storage. Each use opens a fresh
     * helper and closes it before returning.
     */
    CDdbHelpernew databaseHelper,dbhelperiee;int monito=0;
    SQLiteDatabase sqLiteDatabase,sqLiteDatabase1,sqLiteDatabasee;
    /**
     * selectedstring is not used to build this screen. It is only passed on again by onBackPressed
     * and editie.
     */
    Checkboxdialog checkboxdialog;String selectedstring;
    String[] arrayw=new String[1000];
    /**
     * passcheckbox can raise paymentModeCount when more modes are ticked than there are slots.
     */
    int paymentModeCount=0; Parcelable ps,pj,pk;int hk;
    /**
     * This list holds the years already expanded by function_cate. Each year's months are then
     * queried only once, however many rows of the category cursor share that year.
     */
    List<String> list_one = new ArrayList<>();


    /**
     * The order inside onCreate matters. The mode count must be known before any marker block
     * runs, because each block's label logic and each loader loop up to paymentModeCount.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cd_filter__category);
        // The titles set later encode the screen kind. editie finds out which kind it is on by
        // comparing against these title strings.
        actionBar=getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        tv=(TextView)findViewById(R.id.bv);
        t2=(TextView) findViewById(R.id.gf);
        // This label stays "All" unless a marker block or the checkbox dialog replaces it.
        t2.setText("All");


        // count the payment modes to size the filter arrays
        Paymentmode_db paymentmode_db=new Paymentmode_db(this);
        int modeCount=0;
        // Only the number of rows in the payment mode table is used here, not the mode names.
        Cursor modeCursor=paymentmode_db.getList(paymentmode_db.getReadableDatabase());
        if(modeCursor.moveToFirst())
        {
            do
            {
                modeCount++;

            }
            while(modeCursor.moveToNext());
        }
        modeCursor.close();
        // One slot per payment mode; paymentModeCount is also the loop bound for every filter check.
        paymentModeCount=modeCount;
        // The arrays are rebuilt at this size and the 1000-slot defaults are dropped. With no
        // payment modes both arrays have length 0.
        array1=new String[paymentModeCount];
        array=new String[paymentModeCount];




        // Every slot starts as "", so the equals tests in the filter checks never meet a null
        // slot.
        for(int i=0;i<array1.length;i++)
        {
            array1[i]="";
            array[i]="";
        }


        try
        {
            listView=(ListView)findViewById(R.id.listview2);
            // The adapter is built with the single-row layout and attached once here. Later loads
            // reuse it.
            ad=new CDdataAdapter(this,R.layout.activity_cdlist_view);
            listView.setAdapter(ad);
            listView.setLongClickable(true);

            // A long press remembers the row and asks for confirmation in DialogDisplay2. The
            // delete itself happens later in textpassed3.
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
            {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id)
                {

                    DialogDisplay2 dialog=new DialogDisplay2();
                    dialog.show(getSupportFragmentManager(),"my_dialog1");
                    // position1 is an index into the adapter as it stands now. A reload before the
                    // dialog answers can make it point at a different entry.
                    position1=position;
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }
        catch (Exception e)
        {

        }


        // Each marker block is independent. If the extras bundle is missing, data.getString throws
        // and the catch swallows it. If several markers are present, the later block's fields,
        // title and list win, because every loader clears the adapter first.
        try
        {

            Bundle data = getIntent().getExtras();
            // The marker cdfilterexp selects the plain whole-category screen.
            String marker = data.getString("cdfilterexp");
            if (marker != null)
            {
                monito = 1;
                accountname = data.getString("cdsepname");
                category = data.getString("categoryname");
                // count comes from the caller, not from which marker matched. It alone drives
                // later reloads, back navigation and the dialog arguments.
                count = data.getInt("acount");
                actionBar.setTitle(category);
                // This state is not applied to the list here. It is handed back under "savee" when
                // going back, or under "sepcdsav" when a row is opened.
                bv = data.getParcelable("save1");
                // The caller's array replaces the one sized above, and its length may differ from
                // paymentModeCount.
                array = data.getStringArray("array");

                // selectedCount only sizes arrayw, which exists only to build the label text.
                int selectedCount = 0;
                for (int i = 0; i < array.length; i++)
                {
                    if (!array[i].equals(""))
                    {
                        selectedCount = selectedCount + 1;
                    }
                }
                arrayw = new String[selectedCount];
                for (int i = 0; i < array.length; i++)
                {
                    if (!array[i].equals(""))
                    {
                        arrayw[i] = array[i];
                    }

                }
                // Arrays.toString produces text such as "[Cash, Bank]", which becomes the label
                // when some mode is selected.
                String re = Arrays.toString(arrayw);
                int qw = 0;
                // Reads exactly paymentModeCount slots. An array from the intent shorter than the number of
                // payment modes throws here, and the catch skips the rest of this block.
                for (int i = 0; i < paymentModeCount; i++)
                {
                    String ch = array[i];
                    if (ch.equals(""))
                    {
                        qw = qw + 1;
                    }
                }
                // qw counts empty slots. Below paymentModeCount, at least one mode was picked and the list is
                // shown; equal to paymentModeCount, none was, shown as "All". Example: paymentModeCount 3 and {"Cash","",""}
                // give qw 2 and the label "[Cash]".
                if (qw >= 0 && qw < paymentModeCount)
                {
                    t2.setText(re);

                }
                else if (qw == paymentModeCount)
                {
                    t2.setText("All");

                }

                // Lists every entry of the category for this account, narrowed by the array just
                // read.
                function_cate(accountname, category, array);

            }


        }
        catch (Exception e)
        {

        }


        // This is the month screen, marked by cdfilterexp1. It reads the selection from "oven1",
        // and the title takes the form category-mon/mon1, which editie matches against later.
        try
        {

            Bundle data = getIntent().getExtras();
            String marker = data.getString("cdfilterexp1");
            if (marker != null)
            {
                monito = 2;
                accountname = data.getString("cdsepname");
                category = data.getString("categoryname1");
                mon = data.getString("amon");
                mon1 = data.getString("aamon");
                count = data.getInt("acount");
                // selectedstring and tg are stored only to be handed back by onBackPressed and
                // editie.
                selectedstring = data.getString("selectedstring");
                tg = data.getParcelable("tg");
                array = data.getStringArray("oven1");
                actionBar.setTitle(category + "-" + mon + "/" + mon1);


                int selectedCount = 0;
                for (int i = 0; i < array.length; i++)
                {
                    if (!array[i].equals(""))
                    {
                        selectedCount = selectedCount + 1;
                    }
                }
                // The label is built exactly as in the first block. It shows the bracketed list
                // when some mode is selected and "All" when none is.
                arrayw = new String[selectedCount];
                for (int i = 0; i < array.length; i++)
                {
                    if (!array[i].equals(""))
                    {
                        arrayw[i] = array[i];
                    }

                }
                String re = Arrays.toString(arrayw);
                int qw = 0;
                for (int i = 0; i < paymentModeCount; i++)
                {
                    String ch = array[i];
                    if (ch.equals(""))
                    {
                        qw = qw + 1;
                    }
                }
                if (qw >= 0 && qw < paymentModeCount)
                {
                    t2.setText(re);

                }
                else if (qw == paymentModeCount)
                {
                    // With no payment modes at all, qw and paymentModeCount are both 0 and this
                    // branch shows "All".
                    t2.setText("All");

                }

                // Lists only the entries of the category in month mon of year mon1.
                function_cate_month(accountname, category, mon, mon1, array);
            }


        }
        catch (Exception e)
        {

        }


        // This is the year screen, marked by cdfilterexp2. The selection comes from "micro1" and
        // the title takes the form category-mon.
        try
        {

            Bundle data = getIntent().getExtras();
            String marker = data.getString("cdfilterexp2");
            if (marker != null)
            {
                monito = 3;
                accountname = data.getString("cdsepname");
                category = data.getString("categoryname2");
                // mon holds a year here. It is passed as the year argument of function_cate_year
                // and sent back as the year in editie and paymentdetails.
                mon = data.getString("amon1");
                count = data.getInt("acount");
                selectedstring = data.getString("selectedstring");
                tgg = data.getParcelable("tgg");
                actionBar.setTitle(category + "-" + mon);
                array = data.getStringArray("micro1");


                int selectedCount = 0;
                for (int i = 0; i < array.length; i++)
                {
                    if (!array[i].equals(""))
                    {
                        selectedCount = selectedCount + 1;
                    }
                }
                arrayw = new String[selectedCount];
                for (int i = 0; i < array.length; i++)
                {
                    if (!array[i].equals(""))
                    {
                        arrayw[i] = array[i];
                    }

                }
                String re = Arrays.toString(arrayw);
                int qw = 0;
                for (int i = 0; i < paymentModeCount; i++)
                {
                    String ch = array[i];
                    if (ch.equals(""))
                    {
                        qw = qw + 1;
                    }
                }
                if (qw >= 0 && qw < paymentModeCount)
                {
                    t2.setText(re);

                }
                else if (qw == paymentModeCount)
                {
                    t2.setText("All");

                }

                function_cate_year(accountname, category, mon, array);


            }


        }
        catch (Exception e)
        {

        }

        // This block works like the first one, but its keys are the i-prefixed names icategoryname
        // and iacount. The label logic and the loader are the same.
        try
        {

            Bundle data = getIntent().getExtras();
            String marker = data.getString("cdifilterexp");
            if (marker != null)
            {
                monito = 4;
                accountname = data.getString("cdsepname");
                category = data.getString("icategoryname");
                count = data.getInt("iacount");
                actionBar.setTitle(category);
                // bv comes from "save1" as in the first block, and back navigation returns it with
                // count 4 instead of 1.
                bv = data.getParcelable("save1");
                array = data.getStringArray("array");


                int selectedCount = 0;
                for (int i = 0; i < array.length; i++)
                {
                    if (!array[i].equals(""))
                    {
                        selectedCount = selectedCount + 1;
                    }
                }
                arrayw = new String[selectedCount];
                for (int i = 0; i < array.length; i++)
                {
                    if (!array[i].equals(""))
                    {
                        arrayw[i] = array[i];
                    }

                }
                String re = Arrays.toString(arrayw);
                int qw = 0;
                for (int i = 0; i < paymentModeCount; i++)
                {
                    String ch = array[i];
                    if (ch.equals(""))
                    {
                        qw = qw + 1;
                    }
                }
                if (qw >= 0 && qw < paymentModeCount)
                {
                    t2.setText(re);

                }
                else if (qw == paymentModeCount)
                {
                    t2.setText("All");

                }

                function_cate(accountname, category, array);

            }


        }
        catch (Exception e)
        {

        }

        // This block works like the month block, with the keys icategoryname1, iamon, iaamon and
        // iacount.
        try
        {

            Bundle data = getIntent().getExtras();
            String marker = data.getString("cdifilterexp1");
            if (marker != null)
            {
                monito = 5;
                accountname = data.getString("cdsepname");
                category = data.getString("icategoryname1");
                mon = data.getString("iamon");
                mon1 = data.getString("iaamon");
                tg = data.getParcelable("tg");
                count = data.getInt("iacount");
                selectedstring = data.getString("selectedstring");
                array = data.getStringArray("oven1");
                actionBar.setTitle(category + "-" + mon + "/" + mon1);


                int selectedCount = 0;
                for (int i = 0; i < array.length; i++)
                {
                    if (!array[i].equals(""))
                    {
                        selectedCount = selectedCount + 1;
                    }
                }
                arrayw = new String[selectedCount];
                for (int i = 0; i < array.length; i++)
                {
                    if (!array[i].equals(""))
                    {
                        arrayw[i] = array[i];
                    }

                }
                String re = Arrays.toString(arrayw);
                int qw = 0;
                for (int i = 0; i < paymentModeCount; i++)
                {
                    String ch = array[i];
                    if (ch.equals(""))
                    {
                        qw = qw + 1;
                    }
                }
                if (qw >= 0 && qw < paymentModeCount)
                {
                    t2.setText(re);

                }
                else if (qw == paymentModeCount)
                {
                    t2.setText("All");

                }

                function_cate_month(accountname, category, mon, mon1, array);


            }

        }
        catch (Exception e)
        {

        }


        // This block works like the year block, with the keys icategoryname2, iamon1 and iacount.
        // Only this block reformats the label text.
        try
        {

            Bundle data = getIntent().getExtras();
            String marker = data.getString("cdifilterexp2");
            if (marker != null)
            {
                monito = 6;
                accountname = data.getString("cdsepname");
                category = data.getString("icategoryname2");
                mon = data.getString("iamon1");

                count = data.getInt("iacount");
                selectedstring = data.getString("selectedstring");
                tgg = data.getParcelable("tgg");
                actionBar.setTitle(category + "-" + mon);
                array = data.getStringArray("micro1");


                int selectedCount = 0;
                for (int i = 0; i < array.length; i++)
                {
                    if (!array[i].equals(""))
                    {
                        selectedCount = selectedCount + 1;
                    }
                }
                arrayw = new String[selectedCount];
                for (int i = 0; i < array.length; i++)
                {
                    if (!array[i].equals(""))
                    {
                        arrayw[i] = array[i];
                    }

                }
                String re = Arrays.toString(arrayw);
                int qw = 0;
                for (int i = 0; i < paymentModeCount; i++)
                {
                    String ch = array[i];
                    if (ch.equals(""))
                    {
                        qw = qw + 1;
                    }
                }
                if (qw >= 0 && qw < paymentModeCount)
                {
                    // The brackets, commas and every " Card" are stripped, and spaces are widened
                    // to three. For example, "[Cash, Gift Card]" becomes "Cash Gift Card", then
                    // "Cash Gift", and finally "Cash   Gift".
                    re = re.substring(1, re.length() - 1);
                    re = re.replaceAll(",", "");
                    re = re.replaceAll(" Card", "");
                    re = re.replaceAll(" ", "   ");
                    t2.setText(re);

                }
                else if (qw == paymentModeCount)
                {
                    t2.setText("All");

                }




                // Loads the chosen year for the category. The label change above does not affect
                // the array passed in.
                function_cate_year(accountname, category, mon, array);


            }


        }
        catch (Exception e)
        {

        }


        // This check runs once, after all the marker blocks. A delete uses a different empty
        // message.
        if(listView.getCount()==0)
        {
            tv.setText("No Results!!");
        }
        else
        {
            tv.setText("");
        }


        try
        {
            final Bundle data = getIntent().getExtras();
            // The extra "parfil" restores the scroll position. If it is missing or fails to
            // restore, the error is swallowed and the list keeps its default position.
            Parcelable liststate = data.getParcelable("parfil");
            listView.onRestoreInstanceState(liststate);
        }
        catch (Exception e)
        {

        }






    }
    /**
     * Fills the list with every entry of category d for account n. It goes through the category's
     * years and, inside each year, through the months, carrying one running balance across the
     * whole list. strings is the mode selection: if at least one mode is chosen, only matching
     * rows are listed, otherwise all rows are.
     */
    public void function_cate(String n,String d,String[] strings)
    {

        // This counts empty slots exactly as onCreate does, and the result picks the filtered or
        // the unfiltered branch below.
        int qw=0;
        for(int i=0;i<paymentModeCount;i++)
        {
            String ch=strings[i];
            if(ch.equals(""))
            {
                qw=qw+1;
            }
        }
        // s numbers only the rows actually added, starting from 0. balance also moves only for
        // added rows, so a filtered list shows the balance of the chosen modes alone. For example,
        // Cash +100, Bank −30, Cash +20 filtered to Cash gives balances 100 and 120.
        int s = 0; double balance = 0.0;

        if (qw >= 0 && qw < paymentModeCount)
        {

            // list_one must be cleared together with the adapter. Otherwise years expanded by an
            // earlier load would be skipped on reload and their rows lost.
            list_one.clear();ad.clear();
            ad.notifyDataSetChanged();
            databaseHelper = new CDdbHelpernew(this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            Cursor cursor = databaseHelper.getCatedetails2(n,d, sqLiteDatabase);
            if (cursor.moveToFirst())
            {
                do
                {
                    // Column 4 holds the year. The first row of each year not seen before triggers
                    // that year's month queries, and later rows of the same year are skipped.
                    String groupYear=cursor.getString(4);
                    if(!list_one.contains(groupYear))
                    {
                        list_one.add(groupYear);
                        // Months are requested as the strings "0" through "12". Within a year the
                        // rows therefore appear in month order, while the years appear in the
                        // order the category cursor first returns them.
                        for (int h = 0; h <= 12; h++)
                        {

                            Cursor cursor1 = databaseHelper.getCatedetails_sorted(n,(Integer.toString(h)),groupYear, d, sqLiteDatabase);
                            if(cursor1.moveToFirst())
                            {
                                do
                                {

                                    String rowId = Integer.toString(s);
                                    String id =  cursor1.getString(0);
                                    String date= cursor1.getString(2);
                                    String month=cursor1.getString(3);
                                    String year=cursor1.getString(4);
                                    String amount = cursor1.getString(6);
                                    // A stored amount that is not numeric makes parseDouble throw
                                    // out of this method. In onCreate the marker's catch swallows
                                    // it and the rows added so far stay in the list.
                                    double amountValue = Double.parseDouble(amount);
                                    // This pattern groups digits in threes and drops trailing
                                    // zeros. For example, 1234567.5 shows as "1,234,567.5" and
                                    // 1500.0 as "1,500".
                                    DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                                    String yourFormattedString = formatter.format(amountValue);
                                    String description = cursor1.getString(9);
                                    String mode= cursor1.getString(7);
                                    String cate=cursor1.getString(5);
                                    // Every slot is scanned. Empty slots fail the first test, so
                                    // only a named mode can match the row's mode in column 7.
                                    for (int y=0;y<paymentModeCount;y++)
                                    {
                                        if (!strings[y].equals("") && mode.equals(strings[y]))
                                        {
                                            double amountValue1 = Double.parseDouble(amount);

                                            // A category is a credit when it is exactly "Credit"
                                            // or contains "C - ", and a debit when it is "Debit"
                                            // or contains "D - ". Any other category leaves the
                                            // balance unchanged, but the row is still listed.
                                            if (cate.equals("Credit") || cate.contains("C - "))
                                            {
                                                balance = balance + amountValue1;
                                            }

                                            if (cate.equals("Debit") || cate.contains("D - "))
                                            {
                                                balance = balance - amountValue1;
                                            }


                                            String yourFormattedString1 = formatter.format(balance);

                                            // rowId is the list position counted by s, and id is
                                            // column 0 of the stored row. The last two formatted
                                            // values are the row's amount and the running balance
                                            // after it.
                                            newCDprovider entry1 = new newCDprovider(rowId, n, date, month, year, cate, yourFormattedString, yourFormattedString1, mode, description, id);
                                            ad.add(entry1);
                                            s = s + 1;
                                        }

                                    }

                                }while(cursor1.moveToNext());
                            }
                            cursor1.close();

                        }
                    }
                }
                while(cursor.moveToNext());

            }
            // Setting the adapter again after filling it redraws the list with the new rows.
            listView.setAdapter(ad);
            cursor.close();
            sqLiteDatabase.close();
            // The database and helper are closed at the end of each load, and the next call opens
            // a new helper.
            databaseHelper.close();

        }
        else
        {

            // This branch walks the rows the same way without the mode test. Every row is listed,
            // and every credit or debit moves the balance.
            list_one.clear();ad.clear();
            ad.notifyDataSetChanged();
            databaseHelper = new CDdbHelpernew(this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            Cursor cursor = databaseHelper.getCatedetails2(n,d, sqLiteDatabase);
            if (cursor.moveToFirst())
            {
                do
                {
                    String groupYear=cursor.getString(4);
                    if(!list_one.contains(groupYear))
                    {
                        list_one.add(groupYear);
                        for (int h = 0; h <= 12; h++)
                        {

                            Cursor cursor1 = databaseHelper.getCatedetails_sorted(n,(Integer.toString(h)),groupYear, d, sqLiteDatabase);
                            if(cursor1.moveToFirst())
                            {
                                do
                                {

                                    String rowId = Integer.toString(s);
                                    String id =  cursor1.getString(0);
                                    String date= cursor1.getString(2);
                                    String month=cursor1.getString(3);
                                    String year=cursor1.getString(4);
                                    String amount = cursor1.getString(6);
                                    double amountValue = Double.parseDouble(amount);
                                    DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                                    String yourFormattedString = formatter.format(amountValue);
                                    String description = cursor1.getString(9);
                                    String mode= cursor1.getString(7);
                                    String cate=cursor1.getString(5);
                                    double amountValue1 = Double.parseDouble(amount);

                                    // The credit and debit test here is the same per-row category
                                    // test as in the filtered branch.
                                    if (cate.equals("Credit") || cate.contains("C - "))
                                    {
                                        balance = balance + amountValue1;
                                    }

                                    if (cate.equals("Debit") || cate.contains("D - "))
                                    {
                                        balance = balance - amountValue1;
                                    }


                                    String yourFormattedString1 = formatter.format(balance);

                                    newCDprovider entry1 = new newCDprovider(rowId, n, date, month, year, cate, yourFormattedString, yourFormattedString1, mode, description, id);
                                    ad.add(entry1);
                                    s = s + 1;
                                }while(cursor1.moveToNext());
                            }
                            cursor1.close();

                        }
                    }
                }
                while(cursor.moveToNext());

            }
            listView.setAdapter(ad);
            cursor.close();
            sqLiteDatabase.close();
            databaseHelper.close();

        }
    }
    /**
     * Lists the entries of category d for account n in month h of year y, using a single query.
     * Unlike function_cate, it decides credit or debit from d, the screen's category, and not from
     * each row's own category column.
     */
    public void function_cate_month(String n,String d,String h,String y,String[] strings)
    {

        int qw=0;
        for(int i=0;i<paymentModeCount;i++)
        {
            String ch=strings[i];
            if(ch.equals(""))
            {
                qw=qw+1;
            }
        }
        // As in function_cate, s counts only listed rows and balance runs over them alone.
        int s=0;double balance=0.0;
        if(qw>=0 && qw<paymentModeCount)
        {

            ad.clear();
            ad.notifyDataSetChanged();
            databaseHelper=new CDdbHelpernew(this);
            sqLiteDatabase=databaseHelper.getReadableDatabase();
            // A single sorted query covers the month, and rows are listed in the order that query
            // returns them.
            Cursor cursor1=databaseHelper.getCatedetails_sorted(n,h,y,d,sqLiteDatabase);
            if (cursor1.moveToFirst())
            {
                do
                {

                    String rowId = Integer.toString(s);
                    String id =  cursor1.getString(0);
                    String date= cursor1.getString(2);
                    String month=cursor1.getString(3);
                    String year=cursor1.getString(4);
                    String amount = cursor1.getString(6);
                    double amountValue = Double.parseDouble(amount);
                    DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                    String yourFormattedString = formatter.format(amountValue);
                    String mode= cursor1.getString(7);
                    for (int y1=0;y1<paymentModeCount;y1++)
                    {
                        if (!strings[y1].equals("") && mode.equals(strings[y1]))
                        {
                            double amountValue1 = Double.parseDouble(amount);

                            // Because d is fixed, every listed row moves the balance in the same
                            // direction. For a category such as "D - Rent", amounts 40 and 10 give
                            // balances of -40 and -50.
                            if (d.equals("Credit") || d.contains("C - "))
                            {
                                balance = balance + amountValue1;
                            }

                            if (d.equals("Debit") || (d.contains("D - ")))
                            {
                                balance = balance - amountValue1;
                            }

                            String description = cursor1.getString(9);
                            String yourFormattedString1 = formatter.format(balance);

                            // Each row is shown with category d rather than with column 5.
                            newCDprovider entry1 = new newCDprovider(rowId, n, date, month, year, d, yourFormattedString, yourFormattedString1, mode, description, id);
                            ad.add(entry1);
                            s = s + 1;
                        }
                    }
                }
                while(cursor1.moveToNext());
            }
            listView.setAdapter(ad);

            cursor1.close();
            sqLiteDatabase.close();
            databaseHelper.close();
        }
        else if(qw==paymentModeCount)
        {

            // This branch runs only when nothing is selected. qw counts slots below
            // paymentModeCount, so it cannot be larger.
            ad.clear();
            ad.notifyDataSetChanged();
            databaseHelper=new CDdbHelpernew(this);
            sqLiteDatabase=databaseHelper.getReadableDatabase();
            Cursor cursor1=databaseHelper.getCatedetails_sorted(n,h,y,d,sqLiteDatabase);
            if (cursor1.moveToFirst())
            {
                do
                {

                    String rowId = Integer.toString(s);
                    String id =  cursor1.getString(0);
                    String date= cursor1.getString(2);
                    String month=cursor1.getString(3);
                    String year=cursor1.getString(4);
                    String amount = cursor1.getString(6);
                    double amountValue = Double.parseDouble(amount);
                    DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                    String yourFormattedString = formatter.format(amountValue);
                    String mode= cursor1.getString(7);
                    double amountValue1 = Double.parseDouble(amount);

                    if (d.equals("Credit") || d.contains("C - "))
                    {
                        balance = balance + amountValue1;
                    }

                    if (d.equals("Debit") || (d.contains("D - ")))
                    {
                        balance = balance - amountValue1;
                    }

                    String description = cursor1.getString(9);
                    String yourFormattedString1 = formatter.format(balance);

                    newCDprovider entry1 = new newCDprovider(rowId, n, date, month, year, d, yourFormattedString, yourFormattedString1, mode, description, id);
                    ad.add(entry1);
                    s = s + 1;
                }
                while(cursor1.moveToNext());
            }
            listView.setAdapter(ad);

            cursor1.close();
            sqLiteDatabase.close();
            databaseHelper.close();
        }




    }
    /**
     * Lists category d entries of year y by querying months "1" through "12" in turn, carrying one
     * running balance through the year. Credit or debit again follows d. Month "0", which
     * function_cate also asks for, is not queried here.
     */
    public void function_cate_year(String n,String d,String y,String []strings)
    {


        int qw=0;
        for(int i=0;i<paymentModeCount;i++)
        {
            String ch=strings[i];
            if(ch.equals(""))
            {
                qw=qw+1;
            }
        }
        int s=0;double balance=0.0;
        if(qw>=0 && qw<paymentModeCount)
        {

            ad.clear();
            ad.notifyDataSetChanged();
            databaseHelper=new CDdbHelpernew(this);
            sqLiteDatabase=databaseHelper.getReadableDatabase();
            // Each month's rows are appended after the previous month's, so the balance
            // accumulates in month order.
            for (int h = 1; h <= 12; h++) {

                Cursor cursor1 = databaseHelper.getCatedetails_sorted(n, (Integer.toString(h)), y, d, sqLiteDatabase);
                if (cursor1.moveToFirst())
                {
                    do
                    {

                        String rowId = Integer.toString(s);
                        String id = cursor1.getString(0);
                        String date = cursor1.getString(2);
                        String month = cursor1.getString(3);
                        String year = cursor1.getString(4);
                        String amount = cursor1.getString(6);
                        double amountValue = Double.parseDouble(amount);
                        DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                        String yourFormattedString = formatter.format(amountValue);
                        String mode = cursor1.getString(7);

                        for (int y1=0;y1<paymentModeCount;y1++)
                        {
                            // A row is listed once for each slot that names its mode.
                            if (!strings[y1].equals("") && mode.equals(strings[y1]))
                            {
                                double amountValue1 = Double.parseDouble(amount);

                                if (d.equals("Credit") || d.contains("C - "))
                                {
                                    balance = balance + amountValue1;
                                }

                                if (d.equals("Debit") || (d.contains("D - ")))
                                {
                                    balance = balance - amountValue1;
                                }

                                String description = cursor1.getString(9);
                                String yourFormattedString1 = formatter.format(balance);

                                newCDprovider entry1 = new newCDprovider(rowId, n, date, month, year, d, yourFormattedString, yourFormattedString1, mode, description, id);
                                ad.add(entry1);
                                s = s + 1;
                            }
                        }
                    } while (cursor1.moveToNext());
                }
                // Each month's cursor is closed before the next query. The database stays open
                // until all twelve months are done.
                cursor1.close();
            }
            listView.setAdapter(ad);
            sqLiteDatabase.close();
            databaseHelper.close();
        }
        else if(qw==paymentModeCount)
        {

            ad.clear();
            ad.notifyDataSetChanged();
            databaseHelper=new CDdbHelpernew(this);
            sqLiteDatabase=databaseHelper.getReadableDatabase();
            // This walks the same twelve months as above, without the mode test.
            for(int h=1;h<=12;h++)
            {

                Cursor cursor1 = databaseHelper.getCatedetails_sorted(n, (Integer.toString(h)), y, d, sqLiteDatabase);
                if (cursor1.moveToFirst())
                {
                    do
                    {

                        String rowId = Integer.toString(s);
                        String id = cursor1.getString(0);
                        String date = cursor1.getString(2);
                        String month = cursor1.getString(3);
                        String year = cursor1.getString(4);
                        String amount = cursor1.getString(6);
                        double amountValue = Double.parseDouble(amount);
                        DecimalFormat formatter = new DecimalFormat("#,###,###.##");
                        String yourFormattedString = formatter.format(amountValue);
                        String mode = cursor1.getString(7);

                        double amountValue1 = Double.parseDouble(amount);

                        if (d.equals("Credit") || d.contains("C - "))
                        {
                            balance = balance + amountValue1;
                        }

                        if (d.equals("Debit") || (d.contains("D - ")))
                        {
                            balance = balance - amountValue1;
                        }

                        String description = cursor1.getString(9);
                        String yourFormattedString1 = formatter.format(balance);

                        newCDprovider entry1 = new newCDprovider(rowId, n, date, month, year, d, yourFormattedString, yourFormattedString1, mode, description, id);
                        ad.add(entry1);
                        s = s + 1;

                    } while (cursor1.moveToNext());
                }
                cursor1.close();
            }
            listView.setAdapter(ad);
            sqLiteDatabase.close();
            databaseHelper.close();

        }

    }


    /**
     * Every item is reported as handled. Any id other than info, filter and home1, including the
     * action bar's up arrow, goes to onBackPressed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        int id=item.getItemId();
        if(id==R.id.info)
        {
            InfoDisplay dialog=new InfoDisplay();
            dialog.show(getSupportFragmentManager(),"info");
        }
        else if(id==R.id.filter)
        {
            // adapter_checkbox.selection is a static list and is emptied before Checkboxdialog1
            // opens. The chosen modes are expected back through passcheckbox.
            adapter_checkbox.selection.clear();
            Checkboxdialog1 dialog=new Checkboxdialog1();
            dialog.show(getSupportFragmentManager(),"checkbox");
        }
        else if (id==R.id.home1)
        {
            // Starts MainActivity with the extras yq and yq1 without finishing this screen.
            Intent intent=new Intent(CdFilter_Category.this,MainActivity.class);
            intent.putExtra("yq","yq");
            intent.putExtra("yq1",1);
            startActivity(intent);
        }
        else
        {
            onBackPressed();
        }


        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflates filtermenu, which supplies the items that onOptionsItemSelected handles.
        MenuInflater menuInflater=getMenuInflater();
        menuInflater.inflate(R.menu.filtermenu,menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Instead of finishing, this starts the report screen that matches count. It passes back the
     * account, the current mode array and the saved list state under the key names that screen
     * uses. super is not called, so a count outside 1 to 6 makes back do nothing.
     */
    @Override
    public void onBackPressed()
    {
        if(count==1 || count==4)
        {
            Intent intent=new Intent(CdFilter_Category.this,CDcategory_list.class);
            intent.putExtra("cdsepmat","mat");
            intent.putExtra("namesyr",accountname);
            intent.putExtra("savee",bv);
            // array carries any selection made on this screen, because passcheckbox keeps array
            // equal to array1.
            intent.putExtra("are",array);
            // nub takes different values for the plain screen kinds (1, 2, 3) and the i-prefixed
            // ones (4, 5, 6): 12 or 55, 13 or 56, and 14 or 57.
            if(count==1)
            {
                intent.putExtra("nub",12);
            }
            else
            {
                intent.putExtra("nub",55);
            }

            startActivity(intent);
        }
        else if(count==2 || count==5)
        {
            Intent intent=new Intent(CdFilter_Category.this,CdCatMonthReport.class);
            intent.putExtra("cdmatmonth","mat");
            intent.putExtra("namesyr",accountname);
            intent.putExtra("oven",array);
            intent.putExtra("selectedstring",selectedstring);
            // tg goes back under "tg1" and tgg under "tgg1", the key names those screens use.
            intent.putExtra("tg1",tg);
            if(count==2)
            {
                intent.putExtra("nub",13);
            }
            else
            {
                intent.putExtra("nub",56);
            }
            startActivity(intent);
        }
        else if(count==3 || count==6)
        {
            Intent intent=new Intent(CdFilter_Category.this,CdCatYrReport.class);
            intent.putExtra("cdmatyear","mat");
            intent.putExtra("namesyr",accountname);
            intent.putExtra("selectedstring",selectedstring);
            intent.putExtra("tgg1",tgg);
            intent.putExtra("micro",array);
            if(count==3)
            {
                intent.putExtra("nub",14);
            }
            else
            {
                intent.putExtra("nub",57);
            }
            startActivity(intent);
        }
    }
    /**
     * Row click handler. It tints the tapped row, reads the id shown in textView40, and opens
     * CDentry for the list entry with that id. It fills the extras CDentry needs to edit the entry
     * and the extras that describe this screen.
     */
    public void editie(View view)
    {

        try
        {
            RelativeLayout relativeLayout=(RelativeLayout) view.findViewById(R.id.relative1);
            // The tint is applied to the row view itself before the next screen starts.
            relativeLayout.setBackgroundColor(Color.parseColor("#fafad2"));
            TextView t3=(TextView) view.findViewById(R.id.textView3);
            TextView t4=(TextView) view.findViewById(R.id.textView31);
            TextView t5=(TextView) view.findViewById(R.id.textView37);
            TextView t6=(TextView) view.findViewById(R.id.textView38);
            TextView t7=(TextView) view.findViewById(R.id.textView40);
            TextView t8=(TextView) view.findViewById(R.id.textView42);
            TextView t9=(TextView) view.findViewById(R.id.textView43);
            TextView t10=(TextView) view.findViewById(R.id.textView44);

            String date=t3.getText().toString();
            String month=t4.getText().toString();
            String year=t5.getText().toString();
            String amt=t6.getText().toString();
            // Only this id drives the lookup. The other texts read from the row view are not used
            // below.
            String tappedId=t7.getText().toString();
            String name=t8.getText().toString();
            String cate=t9.getText().toString();
            String type=t10.getText().toString();
            // This local count is the number of list rows and shadows the screen-kind field count.
            // It is the value sent as sepcdcount1h.
            int count=listView.getCount();




            // Every adapter entry is compared with the tapped id, and each entry that matches
            // starts CDentry.
            for(int i=0;i<listView.getCount();i++)
            {
                newCDprovider provider1=(newCDprovider) ad.getItem(i);
                String date1=provider1.getDate();
                String month1=provider1.getMonth();
                String year1=provider1.getYear();
                String amount1=provider1.getAmt();
                String name1=provider1.getName();
                String entryCategory=provider1.getCate();
                String entryType=provider1.getType();
                String name2=provider1.getDes();
                String num=provider1.getNum();
                String id=provider1.getId();
                if(id.equals(tappedId))
                {
                    Intent intent=new Intent(this,CDentry.class);

                    intent.putExtra("sepcd0h",date1);
                    intent.putExtra("sepcd1h",month1);
                    intent.putExtra("sepcdhh",year1);
                    intent.putExtra("sepcd2h",amount1);
                    intent.putExtra("sepcd3h",num);
                    databaseHelper=new CDdbHelpernew(this);
                    sqLiteDatabase=databaseHelper.getWritableDatabase();
                    // The stored row is looked up by entry number and account to fetch its
                    // attachment paths. Column 12 is sent as path1 and column 11 as realpath. When
                    // no row is found, the text "No attachment" and an empty path are sent
                    // instead.
                    Cursor cursorr=databaseHelper.getListContents1(num,accountname,sqLiteDatabase);
                    if (cursorr.moveToFirst())
                    {
                        String path2=cursorr.getString(12);
                        String path1=cursorr.getString(11);

                        intent.putExtra("path1",path2);
                        intent.putExtra("realpath",path1);

                    }
                    else
                    {
                        intent.putExtra("path1","No attachment");
                        intent.putExtra("realpath","");
                    }
                    cursorr.close();
                    sqLiteDatabase.close();
                    databaseHelper.close();

                    intent.putExtra("sepcd4h",entryCategory);
                    intent.putExtra("sepcd5h",entryType);
                    intent.putExtra("sepcd7h",name2);
                    intent.putExtra("sepcdjg",accountname);

                    // This uses the same credit test as the loaders, but any category that is not
                    // a credit is sent as debitside.
                    if(entryCategory.equals("Credit") || entryCategory.contains("C - "))
                    {
                        intent.putExtra("sepcdf","creditside");
                    }
                    else
                    {
                        intent.putExtra("sepcdf","debitside");
                    }
                    // The current scroll state of this list goes along as sepcdkitu.
                    intent.putExtra("sepcdkitu",listView.onSaveInstanceState());
                    intent.putExtra("sepcdkiuu",5);

                    // The title shows which screen kind this is. The bare category means a
                    // category screen (12), category-month/year a month screen (13) and
                    // category-year a year screen (14), matching the forms onCreate sets. A title
                    // that matches none of these adds none of these extras.
                    if((actionBar.getTitle().equals(entryCategory)))
                    {
                        intent.putExtra("sepcdtitlecategory",12);
                        intent.putExtra("sepcdsav",bv);
                        intent.putExtra("sepcdarrb",array);
                    }
                    else if(actionBar.getTitle().equals(entryCategory+"-"+month1+"/"+year1))
                    {
                        // A month title matches only when mon equals the entry's month and mon1
                        // its year, so the entry's own month and year are sent.
                        intent.putExtra("sepcdtitlecategory",13);
                        intent.putExtra("sepcdpalayam",month1);
                        intent.putExtra("sepcdpalayay",year1);
                        intent.putExtra("sepcdselectedstring",selectedstring);
                        intent.putExtra("sepcdtg2",tg);
                        intent.putExtra("sepcdarrb",array);
                    }
                    else if(actionBar.getTitle().equals(entryCategory+"-"+year1))
                    {
                        intent.putExtra("sepcdtitlecategory",14);
                        intent.putExtra("sepcdselectedstring",selectedstring);
                        intent.putExtra("sepcdtg2",tgg);
                        intent.putExtra("sepcdpalayay",year1);
                        intent.putExtra("sepcdarrb",array);
                    }


                    intent.putExtra("sepcdcount1h",count);
                    startActivity(intent);
                }



            }
        }
        catch (Exception e)
        {

        }


    }

    /**
     * Deletes the entry at position1 unless it is too old. It then closes the numbering gap in
     * storage, reloads the list for the current screen kind and rewrites the account's CSV export.
     * Any failure is swallowed.
     */
    @Override
    public void textpassed3(int po)
    {
        try
        {
            newCDprovider provider1 = (newCDprovider) ad.getItem(position1);
            // The entry's number comes from getNum and is compared with column 0 numbers from
            // storage.
            String deletenum=provider1.getNum();
            databaseHelper = new CDdbHelpernew(this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            Cursor cursor3=databaseHelper.getListContents(accountname,sqLiteDatabase);
            String op;int jk;
            // The last row's column 0 is taken as the highest entry number. An account with no
            // rows gives "0".
            if(cursor3.moveToLast())
            {
                op=cursor3.getString(0);
            }
            else
            {
                op="0";
            }

            cursor3.close();
            // only the latest 200 entries may be deleted
            jk=(Integer.parseInt(op))-(200);

            // For example, a last number of 350 gives jk 150, so entry 150 is refused while 151
            // can be deleted.
            if ((Integer.parseInt(deletenum)<=jk))
            {
                Toast.makeText(CdFilter_Category.this,"Can't delete this old entry. You can edit the amount as '0'",Toast.LENGTH_LONG).show();
                sqLiteDatabase.close();
                databaseHelper.close();
            }
            else
            {
                // The row is deleted before updateafterdelie runs, so the renumbering closes the
                // gap left by deletenum.
                databaseHelper.deleteinformations1(deletenum, accountname, sqLiteDatabase);
                sqLiteDatabase.close();
                databaseHelper.close();
                Toast.makeText(CdFilter_Category.this, "Entry deleted", Toast.LENGTH_SHORT).show();
                // The scroll state is captured before the adapter is dropped and restored after
                // the reload.
                final Parcelable lis = listView.onSaveInstanceState();
                updateafterdelie(deletenum,accountname);
                // The list is detached first, and the loader attaches the adapter again when it
                // finishes.
                listView.setAdapter(null);
                if (count == 1 || count == 4)
                {

                    // The reload uses array, the current selection, so the filter survives the
                    // delete.
                    function_cate(accountname,category,array);
                    String names1 = accountname;
                    String fileName = names1 + ".csv";
                    // Without storage permission the export is skipped, though the delete has
                    // already happened.
                    if (checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                    {
                        File root = Environment.getExternalStorageDirectory();
                        // The export goes to a fixed folder under the external storage root, which
                        // is created on first use.
                        File dir = new File(root.getAbsolutePath() + "/Wallet Status/CD Accounts");
                        if (!dir.exists())
                        {
                            dir.mkdirs();
                        }
                        File file = new File(dir, fileName);
                        try
                        {
                            // FileWriter replaces the file's contents, so the export is rewritten
                            // from scratch after every delete.
                            file.createNewFile();
                            CSVWriter csvWrite = null;
                            try
                            {
                                csvWrite = new CSVWriter(new FileWriter(file));
                                databaseHelper = new CDdbHelpernew(this);
                                sqLiteDatabasee = databaseHelper.getReadableDatabase();
                                // The export reads every row of the account, not just the rows
                                // this filtered list shows.
                                Cursor curCSV = databaseHelper.getListContents(names1, sqLiteDatabasee);
                                // The first CSV line holds the cursor's column names.
                                csvWrite.writeNext(curCSV.getColumnNames());
                                if (curCSV.moveToFirst())
                                {
                                    do
                                    {
                                        // Columns 0 to 13 are written for each row. A cursor with
                                        // fewer columns throws, and the error is logged below.
                                        String arrStr[] = {curCSV.getString(0), curCSV.getString(1), curCSV.getString(2), curCSV.getString(3), curCSV.getString(4), curCSV.getString(5), curCSV.getString(6), curCSV.getString(7), curCSV.getString(8), curCSV.getString(9), curCSV.getString(10), curCSV.getString(11), curCSV.getString(12),curCSV.getString(13)};
                                        csvWrite.writeNext(arrStr);
                                    } while (curCSV.moveToNext());

                                }
                                curCSV.close();
                                sqLiteDatabasee.close();
                                databaseHelper.close();
                            }
                            catch (Exception sqlEx)
                            {
                                Log.e("Entry", sqlEx.getMessage(), sqlEx);
                            }
                            finally
                            {
                                // The writer is closed in finally, even when reading the rows
                                // failed.
                                closeWriter(csvWrite);
                            }


                        }
                        catch (Exception e)
                        {
                            Log.e("Entry", e.getMessage(), e);
                        }
                    }
                }
                else if (count == 2 || count == 5)
                {

                    // After reloading the month list, the same full-account export is written.
                    function_cate_month(accountname,category,mon,mon1,array);
                    String names1 = accountname;
                    String fileName = names1 + ".csv";
                    if (checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                    {
                        File root = Environment.getExternalStorageDirectory();
                        File dir = new File(root.getAbsolutePath() + "/Wallet Status/CD Accounts");
                        if (!dir.exists())
                        {
                            dir.mkdirs();
                        }
                        File file = new File(dir, fileName);
                        try
                        {
                            file.createNewFile();
                            CSVWriter csvWrite = null;
                            try
                            {
                                csvWrite = new CSVWriter(new FileWriter(file));
                                databaseHelper = new CDdbHelpernew(this);
                                sqLiteDatabasee = databaseHelper.getReadableDatabase();
                                Cursor curCSV = databaseHelper.getListContents(names1, sqLiteDatabasee);
                                csvWrite.writeNext(curCSV.getColumnNames());
                                if (curCSV.moveToFirst())
                                {
                                    do
                                    {
                                        String arrStr[] = {curCSV.getString(0), curCSV.getString(1), curCSV.getString(2), curCSV.getString(3), curCSV.getString(4), curCSV.getString(5), curCSV.getString(6), curCSV.getString(7), curCSV.getString(8), curCSV.getString(9), curCSV.getString(10), curCSV.getString(11), curCSV.getString(12),curCSV.getString(13)};
                                        csvWrite.writeNext(arrStr);
                                    } while (curCSV.moveToNext());

                                }
                                curCSV.close();
                                sqLiteDatabasee.close();
                                databaseHelper.close();
                            }
                            catch (Exception sqlEx)
                            {
                                Log.e("Entry", sqlEx.getMessage(), sqlEx);
                            }
                            finally
                            {
                                closeWriter(csvWrite);
                            }


                        }
                        catch (Exception e)
                        {
                            Log.e("Entry", e.getMessage(), e);
                        }
                    }
                }
                else if (count == 3 || count == 6)
                {

                    // After reloading the year list, the same full-account export is written.
                    function_cate_year(accountname,category,mon,array);
                    String names1 = accountname;
                    String fileName = names1 + ".csv";
                    if (checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                    {
                        File root = Environment.getExternalStorageDirectory();
                        File dir = new File(root.getAbsolutePath() + "/Wallet Status/CD Accounts");
                        if (!dir.exists())
                        {
                            dir.mkdirs();
                        }
                        File file = new File(dir, fileName);
                        try
                        {
                            file.createNewFile();
                            CSVWriter csvWrite = null;
                            try
                            {
                                csvWrite = new CSVWriter(new FileWriter(file));
                                databaseHelper = new CDdbHelpernew(this);
                                sqLiteDatabasee = databaseHelper.getReadableDatabase();
                                Cursor curCSV = databaseHelper.getListContents(names1, sqLiteDatabasee);
                                csvWrite.writeNext(curCSV.getColumnNames());
                                if (curCSV.moveToFirst())
                                {
                                    do
                                    {
                                        String arrStr[] = {curCSV.getString(0), curCSV.getString(1), curCSV.getString(2), curCSV.getString(3), curCSV.getString(4), curCSV.getString(5), curCSV.getString(6), curCSV.getString(7), curCSV.getString(8), curCSV.getString(9), curCSV.getString(10), curCSV.getString(11), curCSV.getString(12),curCSV.getString(13)};
                                        csvWrite.writeNext(arrStr);
                                    } while (curCSV.moveToNext());

                                }
                                curCSV.close();
                                sqLiteDatabasee.close();
                                databaseHelper.close();
                            }
                            catch (Exception sqlEx)
                            {
                                Log.e("Entry", sqlEx.getMessage(), sqlEx);
                            }
                            finally
                            {
                                closeWriter(csvWrite);
                            }


                        }
                        catch (Exception e)
                        {
                            Log.e("Entry", e.getMessage(), e);
                        }
                    }
                }

                // The saved scroll position is applied to the freshly loaded list.
                listView.onRestoreInstanceState(lis);

                // After a delete the empty message reads "No Entries Yet !!".
                if (listView.getCount() == 0)
                {
                    tv.setText("No Entries Yet !!");
                }
                else
                {
                    tv.setText("");
                }
            }

        }
        catch (Exception e)
        {

        }
    }
    /**
     * Closes the numbering gap after entry deletenum is removed. Each stored row numbered above it
     * moves down by one and gets a new balance. The new balances are computed from the balance of
     * the row numbered just below the gap. Entry 0 is left to updatebalie, and the first row of
     * the cursor is never rewritten.
     */
    public void updateafterdelie(String deletenum,String accountname)
    {
        try
        {
            // A deletenum that is not numeric throws here, and the catch swallows it without
            // changing anything.
            int deletedno = Integer.parseInt(deletenum);
            int deletedno_plus1 = deletedno + 1;
            int deletedno_minus1 = deletedno - 1;
            double runningBal = 0.0;
            databaseHelper = new CDdbHelpernew(this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            Cursor cursor = databaseHelper.getListContents(accountname, sqLiteDatabase);
            // Entry 0 has no row below it to start from, so updatebalie rebuilds the balances from
            // the first row's own balance.
            if (deletedno == 0)
            {
                updatebalie(accountname);
            }
            else
            {
                if (cursor.moveToFirst())
                {
                    int rowIndex = 0;
                    do
                    {
                        if (!(rowIndex == 0))
                        {
                            String newBalance;
                            String id = cursor.getString(0);
                            int idNumber = Integer.parseInt(id);
                            // Rows must come in ascending number order, so runningBal is set
                            // before the first shifted row. For example, deleting 5 with row 4 at
                            // balance 300: row 6, a Credit of 50, becomes 5 with "350.0", and row
                            // 7, a Debit of 20, becomes 6 with "330.0".
                            if (idNumber == deletedno_minus1)
                            {
                                newBalance=cursor.getString(8);
                                runningBal=Double.parseDouble(newBalance);
                            }
                            else
                            {
                                if (idNumber >= deletedno_plus1)
                                {
                                    // A row whose type is neither credit nor debit is renumbered
                                    // with balance "0.0", and runningBal stays where it was.
                                    newBalance = "0.0";
                                    idNumber = idNumber - 1;
                                    String newId = Integer.toString(idNumber);
                                    String date = cursor.getString(2);
                                    String month = cursor.getString(3);
                                    String year = cursor.getString(4);
                                    String type = cursor.getString(5);
                                    String amt = cursor.getString(6);
                                    double amountValue = Double.parseDouble(amt);
                                    String source = cursor.getString(7);
                                    String balance = cursor.getString(8);
                                    String description = cursor.getString(9);
                                    String time = cursor.getString(10);
                                    String picture = cursor.getString(11);
                                    String files = cursor.getString(12);
                                    String location = cursor.getString(13);



                                    if (type.equals("Credit") || type.contains("C - "))
                                    {
                                        runningBal=runningBal+amountValue;
                                        newBalance=Double.toString(runningBal);
                                    }
                                    else if (type.equals("Debit") || type.contains("D - "))
                                    {
                                        runningBal=runningBal-amountValue;
                                        newBalance=Double.toString(runningBal);
                                    }
                                    // The new values come first, then the row's current values,
                                    // which identify the row to overwrite; the number shifts from
                                    // id to newId.
                                    databaseHelper.updateinformationsdel(newId, accountname, date, month, year, type, amt, source, newBalance, description, time, picture, files, location,id, accountname, date, month, year, type, amt, source, balance, description, time, picture, files, location,sqLiteDatabase);

                                }
                            }
                        }
                        rowIndex = rowIndex + 1;
                    } while (cursor.moveToNext());
                }
            }
            // The cursor, database and helper are closed on every path that does not throw.
            cursor.close();
            sqLiteDatabase.close();
            databaseHelper.close();
        }
        catch(Exception e)
        {

        }


    }
    /**
     * Rebuilds numbers and balances after entry 0 is deleted. The first row's stored balance is
     * the starting point startBalance, and that row is not rewritten; every later row moves down by one.
     * Example: with startBalance 500, a Debit of 50 renumbered to 0 gets 450, then a following Credit of
     * 20 gets 470.
     */
    public void updatebalie(String accountname)
    {
        try
        {
            double y = 0.0;
            String newId;
            databaseHelper = new CDdbHelpernew(this);
            // A writable database is opened because each shifted row is rewritten.
            sqLiteDatabase1 = databaseHelper.getWritableDatabase();
            Cursor cursor4 = databaseHelper.getListContents(accountname, sqLiteDatabase1);
            if (cursor4.moveToFirst()) {
                int rowIndex = 0; double startBalance = 0.0;

                do {
                    if (rowIndex == 0)
                    {
                        // Column 8 of the first row gives the balance that the renumbered entry 0
                        // builds on.
                        String firstBalance = cursor4.getString(8);
                        startBalance=Double.parseDouble(firstBalance);
                    }
                    if (!(rowIndex == 0))
                    {
                        String id, date4, month4, year4, typ4, amt4, source4, bala4, extra4, time4, picture4, files4, tag4;
                        id = cursor4.getString(0);
                        date4 = cursor4.getString(2);
                        month4 = cursor4.getString(3);
                        year4 = cursor4.getString(4);
                        typ4 = cursor4.getString(5);
                        amt4 = cursor4.getString(6);
                        double amountValue = Double.parseDouble(amt4);
                        source4 = cursor4.getString(7);
                        bala4 = cursor4.getString(8);
                        extra4 = cursor4.getString(9);
                        time4 = cursor4.getString(10);
                        picture4 = cursor4.getString(11);
                        files4 = cursor4.getString(12);
                        tag4 = cursor4.getString(13);

                        int idNumber = Integer.parseInt(id);
                        idNumber = idNumber - 1;
                        newId = Integer.toString(idNumber);
                        // A row that lands on number 0 starts from startBalance. Later rows continue from
                        // y, which stays 0.0 if no row lands on 0.
                        if (idNumber == 0)
                        {
                            if (typ4.equals("Credit") || typ4.contains("C - "))
                            {
                                y = startBalance + amountValue;
                                bal = Double.toString(y);
                                databaseHelper.updateinformationsdel(newId, accountname, date4, month4, year4, typ4, amt4, source4, bal, extra4, time4, picture4, files4, tag4,id, accountname, date4, month4, year4, typ4, amt4, source4, bala4, extra4, time4, picture4, files4, tag4,sqLiteDatabase1);
                            }
                            if (typ4.equals("Debit") || typ4.contains("D - "))
                            {
                                y = startBalance- amountValue;
                                bal = Double.toString(y);
                                databaseHelper.updateinformationsdel(newId, accountname, date4, month4, year4, typ4, amt4, source4, bal, extra4, time4, picture4, files4, tag4,id, accountname, date4, month4, year4, typ4, amt4, source4, bala4, extra4, time4, picture4, files4, tag4,sqLiteDatabase1);
                            }
                        }
                        // Every row that is still above 0 after the shift continues from y, so the
                        // balances chain in cursor order.
                        if (idNumber > 0)
                        {
                            if (typ4.equals("Credit") || typ4.contains("C - "))
                            {
                                y = y + amountValue;
                                bal = Double.toString(y);
                                databaseHelper.updateinformationsdel(newId, accountname, date4, month4, year4, typ4, amt4, source4, bal, extra4, time4, picture4, files4, tag4,id, accountname, date4, month4, year4, typ4, amt4, source4, bala4, extra4, time4, picture4, files4, tag4,sqLiteDatabase1);
                            }
                            if (typ4.equals("Debit") || typ4.contains("D - "))
                            {
                                y = y - amountValue;
                                bal = Double.toString(y);
                                databaseHelper.updateinformationsdel(newId, accountname, date4, month4, year4, typ4, amt4, source4, bal, extra4, time4, picture4, files4, tag4,id, accountname, date4, month4, year4, typ4, amt4, source4, bala4, extra4, time4, picture4, files4, tag4,sqLiteDatabase1);
                            }
                        }
                    }
                    // rowIndex only separates the first cursor row from the rest. Numbers are
                    // taken from column 0.
                    rowIndex = rowIndex + 1;
                } while (cursor4.moveToNext());
                cursor4.close();
                sqLiteDatabase1.close();
                databaseHelper.close();
            }
        }
        catch (Exception e)
        {

        }
    }
    /**
     * Receives the modes ticked in Checkboxdialog1. Both arrays are reset to "" and the selection
     * is written from index 0, so selected modes always sit at the front. That packing is what
     * lets arrayw reuse the same index. With more selections than slots, the arrays and paymentModeCount are
     * enlarged first.
     */
    @Override
    public void passcheckbox(ArrayList<String> selected)
    {
        // The arrays only ever grow here. When fewer modes are ticked than there are slots, the
        // extra slots are reset to "".
        if(selected.size()>array1.length)
        {
            paymentModeCount=selected.size();
            array1=new String[paymentModeCount];
            array=new String[paymentModeCount];
        }
        for(int iw=0;iw<array1.length;iw++)
        {
            array1[iw]="";
            array[iw]="";
        }

        // The ticked modes fill the slots from index 0 in the order the dialog returned them.
        for(int i=0;i<selected.size();i++)
        {
            array1[i]=selected.get(i);

        }
        for(int i=0;i<selected.size();i++)
        {
            // array mirrors array1, so onBackPressed, editie and a later delete carry the new
            // selection.
            array[i]=array1[i];
        }
        int selectedCount=0;
        for(int i=0;i<array1.length;i++)
        {
            if(!array1[i].equals(""))
            {
                selectedCount=selectedCount+1;
            }
        }

        arrayw=new String[selectedCount];
        for(int i=0;i<array1.length;i++)
        {
            if(!array1[i].equals(""))
            {
                arrayw[i]=array1[i];
            }

        }

        String whole = Arrays.toString(arrayw);

        String whole1=whole.replaceAll("null","");
        // Ticking "Cash" and "Bank" gives the label "[Cash, Bank]". An empty selection gives
        // "All".
        if(selected.size()!=0)
        {

            t2.setText(whole1);
        }
        else
        {
            t2.setText("All");

        }

        // The current screen kind is reloaded with the new selection. A count outside 1 to 6
        // leaves the list unchanged.
        if(count==1 || count==4)
        {
            function_cate(accountname,category,array1);
        }
        else if(count==2 || count==5)
        {
            function_cate_month(accountname,category,mon,mon1,array1);
        }
        else if(count==3 || count==6)
        {
            function_cate_year(accountname,category,mon,array1);
        }

        // After a filter change the empty message reads "No entries found".
        if(listView.getCount()==0)
        {
            tv.setText("No entries found");
        }
        else
        {
            tv.setText("");
        }



    }


    /**
     * Click handler that opens dialog_paymentdetails1. It passes the account, the screen kind, the
     * current label text and the category, plus month and year on month screens or the year on
     * year screens. The year screen's year is taken from mon, where onCreate stores it.
     */
    public void paymentdetails(View view)
    {
        dialog_paymentdetails1 dialog=new dialog_paymentdetails1();
        Bundle bundle=new Bundle();
        bundle.putString("do1","do3");
        bundle.putString("jhname",accountname);
        bundle.putInt("h1count",count);
        bundle.putString("tvtext",t2.getText().toString());
        // These keys follow count, the same way onBackPressed and passcheckbox do.
        if(this.count==1 || count==4)
        {
            bundle.putString("h1cate",category);
        }
        else if(this.count==2 || this.count==5)
        {
            bundle.putString("h1month",mon);
            bundle.putString("h1year",mon1);
            bundle.putString("h1cate",category);
        }
        else if(this.count==3 || this.count==6)
        {
            bundle.putString("h1year",mon);
            bundle.putString("h1cate",category);
        }
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(),"paymentdetails");
    }

    @Override
    public void textpassed(String text)
    {

    }

    /**
     * Closes the CSV writer if one was created and logs a failure instead of throwing. A close
     * failure in the export's finally block therefore cannot escape the delete.
     */
    private void closeWriter(CSVWriter writer)
    {
        try
        {
            if (writer != null)
            {
                writer.close();
            }
        }
        catch (Exception e)
        {
            Log.e("Entry", e.getMessage(), e);
        }
    }
}
