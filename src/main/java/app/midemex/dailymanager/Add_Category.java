/*
 * Lets the user list, add, rename and delete income and expense category names kept in
 * Category_db, and the static y picks which of the two lists is shown and changed. onCreate copies
 * the launching intent's extras into fields that are only sent back, under the same keys, when
 * onBackPressed returns to the caller. opener and returnCode record which caller and mode were
 * seen. list_one or list_two mirrors the visible rows so that multi-select positions map back to
 * names. After each change the list is reloaded by repeating(), the desc_adapter suggestions are
 * adjusted, and Categories.csv is rewritten when storage permission is held.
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
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.opencsv.CSVWriter;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements editforchecklist.OnPassingText1 so that dele can be called with the new name first
 * and the old name second, and apply the rename to the current tab.
 */
public class Add_Category extends AppCompatActivity implements editforchecklist.OnPassingText1 {

    /**
     * Rows of listView. Each load clears it and adds one Notes_provider per non-empty name, in
     * cursor order, while the same name is appended to list_one or list_two.
     */
    Adapter_newcategory adapter_newcategory;
    /**
     * Shared handles reassigned by onCreate, repeating, the action-mode delete and dele. Each of
     * these opens a fresh Category_db and closes it within the same call.
     */
    SQLiteDatabase sqLiteDatabase;
    ListView listView;
    /**
     * Received under polnub, spolnub, ypolnub or drnub and written back under the same key on back
     * press. Nothing here reads it otherwise.
     */
    int nubCount;

    FloatingActionButton addButton;
    AutoCompleteTextView categoryInput;
    /**
     * listState comes from the pq extra and is applied to listView after the first load in
     * onCreate. mState, tgState, savState and savedDesListState are only carried from the intent
     * to the back-press intent in the filteredit and dfilteredit modes.
     */
    Parcelable listState,mState,tgState,savState,savedDesListState;
    /**
     * Read with getInt from titlecategory or dtitlecategory. It stays 0 in the other modes and is
     * returned under the key it came from.
     */
    int title;

    /**
     * Default of 1000 empty slots. It is replaced by whatever string array the intent holds in the
     * modes that pass category arrays (pol, spol, dr, idr, ypol, monthedit, yearedit, filteredit),
     * and the array and its counter incpo go back unchanged.
     */
    public String[] incarray = new String [1000];
    public int incpo = 0;

    /**
     * Expense counterpart of incarray and incpo, read and returned under the same mode-specific
     * keys.
     */
    public String[] exparray = new String [1000];
    public int exppo = 0;
    /**
     * Position value for monthedit (kiuu), yearedit (lx), filteredit (filterkiuu) and dfilteredit
     * (dfilterkiuu). The pol-family and dr modes keep their kiuu value in savedPosition instead.
     */
    int point;
    Button incomeButton,expenseButton;
    // 1 = income categories, 2 = expense categories
    public static int y = 1;
    /**
     * startYear and the ds/de strings form a date range, read only in the dr and idr modes and
     * returned with them. sele comes from polsele or ypolsele, and yearFilter from ygfilter or
     * dygfilter.
     */
    String startYear,dedate,dsdate,demon,dsmon,deyr,sele,yearFilter;
    Desc_dapater desc_adapter;
    Category_db category_db;
    /**
     * zeroValue through sevenValue and hhValue hold the caller's entry fields. Each mode reads
     * them under its own key prefix and onBackPressed writes them back under that prefix. chosen
     * and timepick are filled only in mode 1.
     */
    String zeroValue,path1,chosen,realpath,selected_month,selected_year;
    String oneValue;
    String twoValue;
    /**
     * Entry id for mode 1 only, read with getInt from ujan3h and returned as an int. Every other
     * mode keeps the id as the string idValue, so the key types of the two must not be mixed.
     */
    int idNumber;

    /**
     * Parcelable passed under the kitu key by the pol, spol, dr, idr and ypol modes and returned
     * under it. monthedit reads its kitu value into restoredScrollState instead.
     */
    Parcelable kitu;
    /**
     * Filled from liru in mode 2, from kitu in mode 3 and from zx in mode 4, and sent back under
     * the same key.
     */
    Parcelable restoredScrollState;
    String fourthValue;
    String fifthValue;
    String sixthValue;
    String sevenValue;
    String selectedstring ;
    String hhValue;
    String filterDescription,timepick;
    String filterMonth;
     Parcelable filterListState;
    String filterYear,ygfilter4h;
    /**
     * listCount comes from each mode's count key (count1h, polcount1h and so on) and is never read
     * in mode 1. savedPosition is the kiuu value in the pol-family and dr modes.
     */
    int listCount,savedPosition;
    String idValue;
    /**
     * opener records which marker the intent carried: 1 for sanga, 2 for sanga1, 0 for neither.
     * returnCode is set only under opener 2 and picks the onBackPressed branch: 1, 2, 21, 22, 23,
     * 28, 29, 3, 4, 5 or 6.
     */
    int opener,returnCode = 0;
    /**
     * Names checked in the current action mode, for whichever tab is shown. The delete action
     * walks this list, and onDestroyActionMode empties it.
     */
    List<String> list = new ArrayList<String>();
    /**
     * Names shown in the income list (list_one) or the expense list (list_two), filled in cursor
     * order alongside adapter_newcategory. Each load refreshes only the list of the current tab.
     */
    List<String> list_one = new ArrayList<String>();
    List<String> list_two = new ArrayList<String>();
    /**
     * The same checked names as list, split by tab and kept in the order they were checked, so
     * that the edit action can take the most recent one.
     */
    List<String> checkforinc = new ArrayList<>();
    List<String> checkforexp = new ArrayList<>();
    editforchecklist editdialog;
    /**
     * Five-slot default, replaced in every mode by the intent's array and then passed back as is.
     */
    String [] array = new String[5];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add__category);

        // Shows the Up arrow, which onOptionsItemSelected routes to onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // This one field both takes the typed name for a new category and, through desc_adapter,
        // suggests names already stored.
        categoryInput = (AutoCompleteTextView) findViewById(R.id.ch1);
        incomeButton = (Button)findViewById(R.id.incbut);
        expenseButton = (Button)findViewById(R.id.expbut);
        // Keeps the soft keyboard hidden when the screen opens, even though categoryInput is
        // editable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        addButton = (FloatingActionButton) findViewById(R.id.imlus);

        // A long press on a row starts an action mode driven by multiChoiceModeListener. Modal
        // multiple choice lets several rows be checked before delete or edit.
        try {
            listView = (ListView)findViewById(R.id.listview);
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
            listView.setMultiChoiceModeListener(multiChoiceModeListener);
            adapter_newcategory = new Adapter_newcategory(this, R.layout.adapter_add_category);
            listView.setAdapter(adapter_newcategory);
        } catch (Exception e) {

        }

        try {
            Bundle bundleObject = getIntent().getExtras();
            // getExtras() returns null when the activity starts without extras. The resulting
            // exception is swallowed, and opener and returnCode stay 0.
            String stt3 = bundleObject.getString("sanga");
            // sanga marks the caller that onBackPressed later answers with Settings. The tab, the
            // list state and the pwedit text it sends are restored so that the screen matches what
            // was left.
            if(stt3 != null)
            {
                opener = 1;
                // getInt yields 0 when y is absent. With y at 0, neither load branch below runs,
                // so the list stays empty and both buttons keep their layout backgrounds until one
                // of them is clicked.
                y = bundleObject.getInt("y");
                listState = bundleObject.getParcelable("pq");
                String pwedit = bundleObject.getString("pwedit");
                categoryInput.setText(pwedit);
            }
        } catch (Exception e) {

        }

        try {
            Bundle bundleObject = getIntent().getExtras();
            String stt3 = bundleObject.getString("sanga1");
            // sanga1 marks the IEentry caller. Each nested block below tests its own marker and
            // sets returnCode. If an intent held several markers, the block checked last wins, in
            // the order uvaluef, valuef, pol, spol, dr, idr, ypol, monthedit, yearedit,
            // filteredit, dfilteredit.
            if(stt3 != null) {
                y = bundleObject.getInt("y");
                listState = bundleObject.getParcelable("pq");
                String pwedit = bundleObject.getString("pwedit");
                categoryInput.setText(pwedit);
                opener = 2;


                // Mode 1 keeps the entry values and also timepick, the attachment strings chosen,
                // path1 and realpath, and wemonth and weyear. All of them are returned under the
                // same keys.
                try {
                    Bundle bundleObject2 = getIntent().getExtras();
                    String stt4 = bundleObject2.getString("uvaluef");
                    if (stt4 != null) {
                        returnCode = 1;
                        zeroValue = bundleObject2.getString("ujan0h");
                        oneValue = bundleObject2.getString("ujan1h");
                        hhValue = bundleObject2.getString("ujanhh");
                        twoValue = bundleObject2.getString("ujan2h");
                        sevenValue = bundleObject2.getString("ujan7h");
                        array = bundleObject2.getStringArray("uarray");
                        fourthValue = bundleObject2.getString("ujan4h");
                        fifthValue = bundleObject2.getString("ujan5h");
                        idNumber = bundleObject2.getInt("ujan3h");
                        sixthValue = bundleObject2.getString("ujan6h");//income or expense in entry string
                        timepick = bundleObject2.getString("utimeit");

                        path1 = bundleObject2.getString("path1");
                        chosen = bundleObject2.getString("chosenattachment");
                        realpath = bundleObject2.getString("realpath");
                        selected_month = bundleObject2.getString("wemonth");
                        selected_year = bundleObject2.getString("weyear");

                    }
                }catch (Exception e) {

                }

                // Mode 2 differs from mode 1 by carrying listCount and the liru scroll state, and
                // by taking the id as a string.
                try {
                    Bundle bundleObject2 = getIntent().getExtras();
                    String stt4 = bundleObject2.getString("valuef");
                    if (stt4 != null) {
                        returnCode = 2;
                        zeroValue = bundleObject2.getString("jan0h");
                        oneValue = bundleObject2.getString("jan1h");
                        hhValue = bundleObject2.getString("janhh");
                        twoValue = bundleObject2.getString("jan2h");
                        sevenValue = bundleObject2.getString("jan7h");
                        listCount = bundleObject2.getInt("count1h");
                        fourthValue = bundleObject2.getString("jan4h");
                        fifthValue = bundleObject2.getString("jan5h");
                        array = bundleObject2.getStringArray("array1");
                        restoredScrollState = bundleObject2.getParcelable("liru");
                        idValue = bundleObject2.getString("jan3h");
                        sixthValue = bundleObject2.getString("jan6h");//income or expense in entry string

                        path1 = bundleObject2.getString("path1");
                        realpath = bundleObject2.getString("realpath");
                        selected_month = bundleObject2.getString("wemonth");
                        selected_year = bundleObject2.getString("weyear");

                    }
                }catch (Exception e) {

                }
                // Mode 21 also receives both category arrays with their counters under micms keys,
                // plus kitu, kiuu, polnub and polsele.
                try {
                    Bundle bundleObject2 = getIntent().getExtras();
                    String stt4 = bundleObject2.getString("pol");
                    if (stt4 != null) {
                        returnCode = 21;
                        incarray = bundleObject2.getStringArray("micmsinc");
                        exparray = bundleObject2.getStringArray("micmsexp");
                        incpo = bundleObject2.getInt("micmsincpo");
                        exppo = bundleObject2.getInt("micmsexppo");

                        zeroValue = bundleObject2.getString("pol0h");
                        oneValue = bundleObject2.getString("pol1h");
                        hhValue = bundleObject2.getString("polhh");
                        twoValue = bundleObject2.getString("pol2h");
                        sevenValue = bundleObject2.getString("pol7h");
                        listCount = bundleObject2.getInt("polcount1h");
                        fourthValue = bundleObject2.getString("pol4h");
                        fifthValue = bundleObject2.getString("pol5h");
                        array = bundleObject2.getStringArray("polarray");
                        idValue = bundleObject2.getString("pol3h");
                        sixthValue = bundleObject2.getString("pol6h");//income or expense in entry string
                        path1 = bundleObject2.getString("path1");
                        realpath = bundleObject2.getString("realpath");
                        kitu = bundleObject2.getParcelable("kitu");
                        savedPosition = bundleObject2.getInt("kiuu");
                        nubCount = bundleObject2.getInt("polnub");
                        sele = bundleObject2.getString("polsele");
                    }
                }catch (Exception e) {

                }


                // Mode 22 mirrors mode 21 with spol and icms keys but has no sele value.
                try {
                    Bundle bundleObject2 = getIntent().getExtras();
                    String stt4 = bundleObject2.getString("spol");
                    if (stt4 != null) {
                        incarray = bundleObject2.getStringArray("icmsinc");
                        exparray = bundleObject2.getStringArray("icmsexp");
                        incpo = bundleObject2.getInt("icmsincpo");
                        exppo = bundleObject2.getInt("icmsexppo");
                        returnCode = 22;
                        zeroValue = bundleObject2.getString("spol0h");
                        oneValue = bundleObject2.getString("spol1h");
                        hhValue = bundleObject2.getString("spolhh");
                        twoValue = bundleObject2.getString("spol2h");

                        sevenValue = bundleObject2.getString("spol7h");
                        listCount = bundleObject2.getInt("spolcount1h");
                        fourthValue = bundleObject2.getString("spol4h");
                        fifthValue = bundleObject2.getString("spol5h");
                        array = bundleObject2.getStringArray("spolarray");
                        idValue = bundleObject2.getString("spol3h");
                        sixthValue = bundleObject2.getString("spol6h");//income or expense in entry string

                        path1 = bundleObject2.getString("path1");
                        realpath = bundleObject2.getString("realpath");
                        kitu = bundleObject2.getParcelable("kitu");
                        savedPosition = bundleObject2.getInt("kiuu");
                        nubCount = bundleObject2.getInt("spolnub"); }
                }catch (Exception e) {

                }

                // Mode 28 carries the date range (dsyr, dsmon, dsdate, deyr, demon, dedate) and
                // the category arrays under drcms keys. It reads no nub count.
                try {
                    Bundle bundleObject2 = getIntent().getExtras();
                    String stt4 = bundleObject2.getString("dr");
                    if (stt4 != null) {
                        incarray = bundleObject2.getStringArray("drcmsinc");
                        exparray = bundleObject2.getStringArray("drcmsexp");
                        incpo = bundleObject2.getInt("drcmsincpo");
                        exppo = bundleObject2.getInt("drcmsexppo");
                        returnCode = 28;

                        zeroValue = bundleObject2.getString("dr0h");
                        oneValue = bundleObject2.getString("dr1h");
                        hhValue = bundleObject2.getString("drhh");
                        twoValue = bundleObject2.getString("dr2h");
                        sevenValue = bundleObject2.getString("dr7h");
                        listCount = bundleObject2.getInt("drcount1h");
                        fourthValue = bundleObject2.getString("dr4h");
                        fifthValue = bundleObject2.getString("dr5h");
                        array = bundleObject2.getStringArray("drarray");
                        idValue = bundleObject2.getString("dr3h");
                        sixthValue = bundleObject2.getString("dr6h");
                        path1 = bundleObject2.getString("path1");
                        realpath = bundleObject2.getString("realpath");
                        kitu = bundleObject2.getParcelable("kitu");
                        savedPosition = bundleObject2.getInt("kiuu");
                        startYear = bundleObject2.getString("dsyr");
                        dsmon = bundleObject2.getString("dsmon");
                        dsdate = bundleObject2.getString("dsdate");
                        deyr= bundleObject2.getString("deyr");
                        demon= bundleObject2.getString("demon");
                        dedate= bundleObject2.getString("dedate");
                    }
                }catch (Exception e) {

                }

                // Mode 29 reads exactly the keys of mode 28 plus drnub. Only the idr marker tells
                // the two modes apart, and onBackPressed echoes that marker.
                try {
                    Bundle bundleObject2 = getIntent().getExtras();
                    String stt4 = bundleObject2.getString("idr");
                    if (stt4 != null) {
                        incarray = bundleObject2.getStringArray("drcmsinc");
                        exparray = bundleObject2.getStringArray("drcmsexp");
                        incpo = bundleObject2.getInt("drcmsincpo");
                        exppo = bundleObject2.getInt("drcmsexppo");
                        returnCode = 29;

                        zeroValue = bundleObject2.getString("dr0h");
                        oneValue = bundleObject2.getString("dr1h");
                        hhValue = bundleObject2.getString("drhh");
                        twoValue = bundleObject2.getString("dr2h");
                        sevenValue = bundleObject2.getString("dr7h");
                        listCount = bundleObject2.getInt("drcount1h");
                        fourthValue = bundleObject2.getString("dr4h");
                        fifthValue = bundleObject2.getString("dr5h");
                        array = bundleObject2.getStringArray("drarray");
                        idValue = bundleObject2.getString("dr3h");
                        sixthValue = bundleObject2.getString("dr6h");
                        path1 = bundleObject2.getString("path1");
                        realpath = bundleObject2.getString("realpath");
                        nubCount = bundleObject2.getInt("drnub");
                        kitu = bundleObject2.getParcelable("kitu");
                        savedPosition = bundleObject2.getInt("kiuu");
                        startYear = bundleObject2.getString("dsyr");
                        dsmon = bundleObject2.getString("dsmon");
                        dsdate = bundleObject2.getString("dsdate");
                        deyr= bundleObject2.getString("deyr");
                        demon= bundleObject2.getString("demon");
                        dedate= bundleObject2.getString("dedate");

                    }
                }catch (Exception e) {

                }

                // Mode 23 matches mode 21 with y-prefixed keys: ypol for the entry values, yicms
                // for the category arrays, ypolnub and ypolsele.
                try {
                    Bundle bundleObject2 = getIntent().getExtras();
                    String stt4 = bundleObject2.getString("ypol");
                    if (stt4 != null) {
                        incarray = bundleObject2.getStringArray("yicmsinc");
                        exparray = bundleObject2.getStringArray("yicmsexp");
                        incpo = bundleObject2.getInt("yicmsincpo");
                        exppo = bundleObject2.getInt("yicmsexppo");


                        returnCode = 23;

                        zeroValue = bundleObject2.getString("ypol0h");
                        oneValue = bundleObject2.getString("ypol1h");
                        hhValue = bundleObject2.getString("ypolhh");
                        twoValue = bundleObject2.getString("ypol2h");
                        sevenValue = bundleObject2.getString("ypol7h");
                        listCount = bundleObject2.getInt("ypolcount1h");
                        fourthValue = bundleObject2.getString("ypol4h");
                        fifthValue = bundleObject2.getString("ypol5h");
                        array = bundleObject2.getStringArray("ypolarray");
                        idValue = bundleObject2.getString("ypol3h");
                        sixthValue = bundleObject2.getString("ypol6h");//income or expense in entry string
                        path1 = bundleObject2.getString("path1");
                        realpath = bundleObject2.getString("realpath");
                        kitu = bundleObject2.getParcelable("kitu");
                        savedPosition = bundleObject2.getInt("kiuu");
                        nubCount = bundleObject2.getInt("ypolnub");
                        sele = bundleObject2.getString("ypolsele");
                    }
                }catch (Exception e) {

                }

                // Mode 3 stores its kitu parcel in restoredScrollState and its kiuu int in point,
                // not in kitu and savedPosition. onBackPressed reverses this mapping, so both
                // sides must change together.
                try {

                Bundle bundleObject2 = getIntent().getExtras();
                String stt4 = bundleObject2.getString("monthedit");
                if(stt4 != null) {
                    returnCode = 3;

                    zeroValue = bundleObject2.getString("month0h");
                    oneValue = bundleObject2.getString("month1h");
                    hhValue = bundleObject2.getString("monthhh");
                    twoValue = bundleObject2.getString("month2h");
                    sevenValue = bundleObject2.getString("month7h");
                    listCount = bundleObject2.getInt("monthcount1h");
                    fourthValue = bundleObject2.getString("month4h");
                    fifthValue = bundleObject2.getString("month5h");
                    array = bundleObject2.getStringArray("may");
                    restoredScrollState = bundleObject2.getParcelable("kitu");
                    idValue = bundleObject2.getString("month3h");
                    sixthValue = bundleObject2.getString("month6h");//income or expense in entry string
                    point = bundleObject2.getInt("kiuu");
                        path1 = bundleObject2.getString("path1");
                        realpath = bundleObject2.getString("realpath");

                        incarray = bundleObject2.getStringArray("cmsinc");
                        exparray = bundleObject2.getStringArray("cmsexp");
                        incpo = bundleObject2.getInt("cmsincpo");
                        exppo = bundleObject2.getInt("cmsexppo");


                }
                }catch (Exception e){

                }

                // Mode 4 uses zx for the scroll state and lx for the position, with the category
                // arrays under ycms keys.
                try {

                Bundle bundleObject2 = getIntent().getExtras();
                String stt4 = bundleObject2.getString("yearedit");
                if(stt4 != null) {
                    returnCode = 4;

                    zeroValue = bundleObject2.getString("year0h");
                    oneValue = bundleObject2.getString("year1h");
                    hhValue = bundleObject2.getString("yearhh");
                    twoValue = bundleObject2.getString("year2h");
                    sevenValue = bundleObject2.getString("year7h");
                    listCount = bundleObject2.getInt("yearcount1h");
                    fourthValue = bundleObject2.getString("year4h");
                    fifthValue = bundleObject2.getString("year5h");
                    array = bundleObject2.getStringArray("mt2");
                    restoredScrollState = bundleObject2.getParcelable("zx");
                    idValue = bundleObject2.getString("year3h");
                    sixthValue = bundleObject2.getString("year6h");//income or expense in entry string
                    point = bundleObject2.getInt("lx");
                        path1 = bundleObject2.getString("path1");
                        realpath = bundleObject2.getString("realpath");
                        incarray = bundleObject2.getStringArray("ycmsinc");
                        exparray = bundleObject2.getStringArray("ycmsexp");
                        incpo = bundleObject2.getInt("ycmsincpo");
                        exppo = bundleObject2.getInt("ycmsexppo");

                }

                } catch (Exception e) {

                }

                // Mode 5 carries the caller's filter screen: several list states, the title int,
                // filter month and year strings, the selected string and the ygfilter values. All
                // of them are echoed back on return.
                try {

                Bundle bundleObject2 = getIntent().getExtras();
                String stt4 = bundleObject2.getString("filteredit");
                if(stt4 != null) {
                    returnCode = 5;

                    zeroValue = bundleObject2.getString("filter0h");
                    oneValue = bundleObject2.getString("filter1h");
                    hhValue = bundleObject2.getString("filterhh");
                    twoValue = bundleObject2.getString("filter2h");
                    sevenValue = bundleObject2.getString("filter7h");
                    listCount = bundleObject2.getInt("filtercount1h");
                    fourthValue = bundleObject2.getString("filter4h");
                    fifthValue = bundleObject2.getString("filter5h");
                    array = bundleObject2.getStringArray("arrb");
                    idValue = bundleObject2.getString("filter3h");
                    sixthValue = bundleObject2.getString("filter6h");//income or expense in entry string
                    point = bundleObject2.getInt("filterkiuu");
                    filterListState = bundleObject2.getParcelable("filterkitu");
                        mState = bundleObject2.getParcelable("m");
                        yearFilter = bundleObject2.getString("ygfilter");
                        savState = bundleObject2.getParcelable("sav");
                        tgState = bundleObject2.getParcelable("tg2");
                        title = bundleObject2.getInt("titlecategory");
                        ygfilter4h = bundleObject2.getString("ygfilter4h");
                        selectedstring = bundleObject2.getString("selectedstring");
                        filterMonth = bundleObject2.getString("palayam");
                        filterYear = bundleObject2.getString("palayay");
                        path1 = bundleObject2.getString("path1");
                        realpath = bundleObject2.getString("realpath");
                        selected_month = bundleObject2.getString("wemonth");
                        selected_year = bundleObject2.getString("weyear");
                        incarray = bundleObject2.getStringArray("cmsinc");
                        exparray = bundleObject2.getStringArray("cmsexp");
                        incpo = bundleObject2.getInt("cmsincpo");
                        exppo = bundleObject2.getInt("cmsexppo");
                }
                } catch (Exception e) {

                }

            // dfilteredit is tested outside any nested try, on the outer bundleObject. Because it
            // is checked last, it overrides any earlier mode. An exception here lands in the outer
            // catch, and fields that were already set keep their values.
            String s6dfilter = bundleObject.getString("dfilteredit");
            if (s6dfilter != null)
            {
                returnCode = 6;

                zeroValue = bundleObject.getString("dfilter0h");
                oneValue = bundleObject.getString("dfilter1h");
                hhValue = bundleObject.getString("dfilterhh");
                twoValue = bundleObject.getString("dfilter2h");
                sevenValue = bundleObject.getString("dfilter7h");
                listCount = bundleObject.getInt("dfiltercount1h");
                fourthValue = bundleObject.getString("dfilter4h");
                fifthValue = bundleObject.getString("dfilter5h");
                array = bundleObject.getStringArray("desju2");
                yearFilter = bundleObject.getString("dygfilter");
                idValue = bundleObject.getString("dfilter3h");
                sixthValue = bundleObject.getString("dfilter6h");//income or expense in entry string
                point = bundleObject.getInt("dfilterkiuu");
                filterListState = bundleObject.getParcelable("dfilterkitu");

                mState = bundleObject.getParcelable("dm");
                title = bundleObject.getInt("dtitlecategory");


                // savedDesListState and filterDescription are read only in mode 6.
                savedDesListState = bundleObject.getParcelable("kiruss");
                tgState = bundleObject.getParcelable("tj");
                filterDescription = bundleObject.getString("dygfilter7h");
                selectedstring = bundleObject.getString("selectedstring");
                filterMonth = bundleObject.getString("1palayam");
                filterYear = bundleObject.getString("1palaya");
                path1 = bundleObject.getString("path1");
                realpath = bundleObject.getString("realpath");

            }



            }
        } catch (Exception e) {

        }


        //When activity is launched in categories edit mode we update listview according to mode


        try{
            // Loads the tab recorded in y. The same load is repeated in both click handlers and in
            // repeating(), but only this copy restores listState afterwards.
            if(y == 1)
            {
                // Gives the active tab's button its own colour and the other button a shared
                // inactive colour. The expense branch swaps the two.
                incomeButton.setBackgroundColor(Color.parseColor("#6cbb3c"));
                expenseButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
                // Clears the rows and list_one together so that a load never appends to an earlier
                // one.
                adapter_newcategory.clear();
                adapter_newcategory.notifyDataSetChanged();
                list_one.clear();

                category_db = new Category_db(getApplicationContext());
                sqLiteDatabase = category_db.getReadableDatabase();

                try {
                    Cursor cursor = category_db.igetListContents(sqLiteDatabase);

                    if(cursor.moveToFirst()){
                        do{
                            String temp = cursor.getString(0);

                            Notes_provider notes_provider  = new Notes_provider("","",temp);
                            // Empty names are skipped for both the adapter and list_one. This
                            // keeps the two aligned by index, which the action-mode position
                            // mapping relies on.
                            if(!temp.equals(""))
                            {

                                adapter_newcategory.add(notes_provider);
                                adapter_newcategory.notifyDataSetChanged();
                                list_one.add(temp);


                            }

                        }while(cursor.moveToNext());

                    }
                    // The restore comes after the rows are added so that the saved scroll position
                    // has rows to land on. A later click on either tab button reloads without
                    // restoring it.
                    listView.setAdapter(adapter_newcategory);
                    listView.onRestoreInstanceState(listState);
                    cursor.close();
                    sqLiteDatabase.close();
                    category_db.close();

                }catch (Exception e)
                {

                }


            }
            else if(y == 2){
                // Expense variant: the two button colours swap and list_two is filled from
                // egetListContents.
                incomeButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
                expenseButton.setBackgroundColor(Color.parseColor("#f88017"));
                adapter_newcategory.clear();
                adapter_newcategory.notifyDataSetChanged();
                list_two.clear();


                category_db = new Category_db(getApplicationContext());
                sqLiteDatabase = category_db.getReadableDatabase();
                try {
                    Cursor cursor = category_db.egetListContents(sqLiteDatabase);

                    if(cursor.moveToFirst()){
                        do{
                            String temp = cursor.getString(0);


                            Notes_provider notes_provider  = new Notes_provider("","",temp);
                            if(!temp.equals(""))
                            {
                                adapter_newcategory.add(notes_provider);
                                adapter_newcategory.notifyDataSetChanged();
                                list_two.add(temp);



                            }

                        }while(cursor.moveToNext());

                    }
                    listView.setAdapter(adapter_newcategory);
                    listView.onRestoreInstanceState(listState);
                    cursor.close();
                    sqLiteDatabase.close();
                    category_db.close();
                }catch (Exception e)
                {

                }

            }
        } catch (Exception e)
        {

        }


        //Switching between income and expense categories

        incomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // y is static, so the tab chosen here is also the one the next Add_Category
                // instance starts on, unless its intent supplies y.
                y = 1;
                incomeButton.setBackgroundColor(Color.parseColor("#6cbb3c"));
                expenseButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
                try {
                    // Unlike the onCreate load, the whole reload sits inside one try, so a failure
                    // partway leaves the list cleared or partly filled.
                    adapter_newcategory.clear();
                    adapter_newcategory.notifyDataSetChanged();
                    list_one.clear();

                    category_db = new Category_db(getApplicationContext());
                    sqLiteDatabase = category_db.getReadableDatabase();

                    Cursor cursor = category_db.igetListContents(sqLiteDatabase);

                    if(cursor.moveToFirst()){
                        do{
                            String temp = cursor.getString(0);

                            Notes_provider notes_provider  = new Notes_provider("","",temp);
                            if(!temp.equals(""))
                            {

                                adapter_newcategory.add(notes_provider);
                                adapter_newcategory.notifyDataSetChanged();
                                list_one.add(temp);


                            }

                        }while(cursor.moveToNext());

                    }
                    // Setting the adapter again resets the list, so switching tabs does not keep
                    // the earlier scroll position.
                    listView.setAdapter(adapter_newcategory);
                    cursor.close();
                    sqLiteDatabase.close();
                    category_db.close();
                }catch (Exception e)
                {

                }

            }
        });

        expenseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Expense counterpart of the income click: y becomes 2 and list_two is rebuilt
                // from egetListContents.
                y = 2;
                incomeButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
                expenseButton.setBackgroundColor(Color.parseColor("#f88017"));

                try {
                    adapter_newcategory.clear();
                    adapter_newcategory.notifyDataSetChanged();
                    list_two.clear();

                    category_db = new Category_db(getApplicationContext());
                    sqLiteDatabase = category_db.getReadableDatabase();

                    Cursor cursor = category_db.egetListContents(sqLiteDatabase);

                    if(cursor.moveToFirst()){
                        do{
                            String temp = cursor.getString(0);

                            Notes_provider notes_provider  = new Notes_provider("","",temp);
                            if(!temp.equals(""))
                            {
                                adapter_newcategory.add(notes_provider);
                                adapter_newcategory.notifyDataSetChanged();
                                list_two.add(temp);


                            }

                        }while(cursor.moveToNext());

                    }
                    listView.setAdapter(adapter_newcategory);
                    cursor.close();
                    sqLiteDatabase.close();
                    category_db.close();
                }catch (Exception e)
                {

                }

            }
        });


        //get values from database and write on a list


        desc_adapter = new Desc_dapater(this,R.layout.support_simple_spinner_dropdown_item);

        // These locals shadow the category_db and sqLiteDatabase fields for the rest of onCreate.
        // The listeners below create their own.
        Category_db category_db =  new Category_db(getApplicationContext());
        SQLiteDatabase sqLiteDatabase = category_db.getReadableDatabase();


        // Builds the autocomplete suggestions from column 0 of getList, then from column 1 of a
        // second getList cursor, adding each distinct value once. temp holds the previous value,
        // so a run of equal values is scanned only once. For A, A, B the second A is skipped
        // outright, and B is scanned and added.
        Cursor cursor121 =category_db.getList(sqLiteDatabase);
        int n = 0;
        String temp = " ";

        if(cursor121.moveToFirst()){
            do{
                String temp5 = cursor121.getString(0);
                if(!temp5.equals(temp)) { n = 0;
                    // Linear scan over the suggestions already added. n counts matches, and a name
                    // is added only when n stays 0.
                    for (int j = 0; j < desc_adapter.getCount(); j++) {
                        try {
                            if (desc_adapter.getItem(j).equals(temp5)) {
                                n = n + 1;
                            }

                        } catch (NullPointerException e) {

                        }
                    }
                    if (n == 0) {
                        desc_adapter.add(temp5);
                        desc_adapter.notifyDataSetChanged();

                    }
                }
                temp = temp5;

            }while(cursor121.moveToNext());

        }
        cursor121.close();
        // Second pass, over column 1. temp still holds the last column-0 value, so a column-1
        // value equal to it is skipped without a scan, which would have found it anyway.
        Cursor cursor31 =category_db.getList(sqLiteDatabase);
        if(cursor31.moveToFirst()){
            do{
                String temp5 = cursor31.getString(1);
                if(!temp5.equals(temp)) { n = 0;
                    for (int j = 0; j < desc_adapter.getCount(); j++) {
                        try {
                            if (desc_adapter.getItem(j).equals(temp5)) {
                                n = n + 1;
                            }

                        } catch (NullPointerException e) {

                        }
                    }
                    if (n == 0) {
                        desc_adapter.add(temp5);
                        desc_adapter.notifyDataSetChanged();

                    }
                }
                temp = temp5;
            }while(cursor31.moveToNext());

        }
        // Suggestions appear after one typed character.
        categoryInput.setAdapter(desc_adapter);
        categoryInput.setThreshold(1);
        cursor121.close();
        cursor31.close();
        sqLiteDatabase.close();
        category_db.close();


        //add category to list and database
        //clear categorys edittext after adding name to list and database

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The text is read once and used by whichever tab branch runs.
                String descriptInput = categoryInput.getText().toString();
                Category_db category_db = new Category_db(getApplicationContext());
                SQLiteDatabase sqLiteDatabase = category_db.getWritableDatabase();

                // Duplicates are checked through the readable handle and the insert goes through
                // the writable one. Both come from the same helper and are closed together at the
                // end.
                SQLiteDatabase sqLiteDatabase1 = category_db.getReadableDatabase();
                // stays 1 when no category with this name exists
                int i = 1;
                // Income tab. The expense branch repeats these steps with egetListContents and
                // passes the name as the second argument of iaddInformations.
                if(y == 1) {

                    // Empty text and the exact strings Sub and sub are refused. The text stays in
                    // the box and nothing is written.
                    if(descriptInput.equals("") || descriptInput.equals("Sub") || descriptInput.equals("sub"))
                    {
                        Toast.makeText(getApplicationContext(),"Name empty!!",Toast.LENGTH_SHORT).show();



                    }
                    else
                    {

                        // Names of at most 25 characters are accepted. At 25 the name passes; at
                        // 26 the length toast is shown and the box is still cleared.
                        if (descriptInput.length() <= 25) {
                            // Counts exact, case-sensitive matches among the existing income
                            // names, so Food and food are distinct. An income name may also equal
                            // an expense name.
                            Cursor cursor = category_db.igetListContents(sqLiteDatabase1);
                            if (cursor.moveToFirst()) {
                                do {
                                    String temp = cursor.getString(0);

                                    if (temp.equals(descriptInput)) {
                                        i = i + 1;
                                    }

                                } while (cursor.moveToNext());

                            }
                            cursor.close();
                            // i still at 1 means no match was found.
                            if (i == 1) {
                                // For income the name goes in the first argument. The expense
                                // branch passes it second, with the first empty, and both calls
                                // pass empty strings for the last two arguments.
                                boolean inserted1 = category_db.iaddInformations(descriptInput, "", "", "", sqLiteDatabase);
                                if (inserted1 == true) {
                                    // Adds the new name to the suggestions at once, without
                                    // reloading desc_adapter.
                                    desc_adapter.add(descriptInput);
                                    Toast.makeText(Add_Category.this.getBaseContext(), "Income Category Added", Toast.LENGTH_SHORT).show();
                                    // Reloads the current tab so that the new name appears in both
                                    // adapter_newcategory and list_one.
                                    repeating();
                                    String csv = "Categories" + ".csv";
                                    // The export runs only when WRITE_EXTERNAL_STORAGE is granted.
                                    // Otherwise the database change stands and the CSV keeps its
                                    // old contents.
                                    if (getApplicationContext().checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                        // The file lives under Wallet Status/Categories at the
                                        // root of external storage. Missing folders are created
                                        // first.
                                        File exportDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Wallet Status/" + "Categories");
                                        if (!exportDir.exists()) {
                                            exportDir.mkdirs();
                                        }
                                        File file = new File(exportDir, csv);
                                        try {
                                            file.createNewFile();
                                            // FileWriter without append truncates the file, so
                                            // each export rewrites the whole table: a header of
                                            // the cursor's column names, then four columns per row
                                            // from getLists.
                                            CSVWriter csvWrite = new CSVWriter(new FileWriter(file));
                                            Category_db db123 = new Category_db(getApplicationContext());
                                            Cursor curCSV = db123.getLists(db123.getReadableDatabase());
                                            csvWrite.writeNext(curCSV.getColumnNames());
                                            if (curCSV.moveToFirst()) {
                                                do {
                                                    String arrStr[] = {curCSV.getString(0), curCSV.getString(1), curCSV.getString(2), curCSV.getString(3)};
                                                    csvWrite.writeNext(arrStr);
                                                } while (curCSV.moveToNext());
                                                csvWrite.close();
                                                curCSV.close();
                                            }
                                            db123.close();
                                        } catch (Exception sqlEx) {
                                            // An export failure is only logged, with the tag
                                            // Entry. The category that was already inserted stays
                                            // in the database.
                                            Log.e("Entry", sqlEx.getMessage(), sqlEx);
                                        }
                                    }
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "Category already exists", Toast.LENGTH_SHORT).show();


                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Long Category length", Toast.LENGTH_LONG)
                                    .show();
                        }
                        // Cleared after every attempt that passed the empty check, whether the
                        // name was added, already existed or was too long.
                        categoryInput.setText("");

                    }
                    }
                else if(y == 2)
                {
                    if(descriptInput.equals("") || descriptInput.equals("Sub") || descriptInput.equals("sub"))
                    {
                        Toast.makeText(getApplicationContext(),"Name empty!!",Toast.LENGTH_SHORT).show();



                    }
                    else
                    {


                        if (descriptInput.length() <= 25) {
                            // Checks only expense names, so a name that is already used by the
                            // income list can still be added here.
                            Cursor cursor = category_db.egetListContents(sqLiteDatabase1);
                            if (cursor.moveToFirst()) {
                                do {
                                    String temp = cursor.getString(0);

                                    if (temp.equals(descriptInput)) {
                                        i = i + 1;
                                    }

                                } while (cursor.moveToNext());

                            }
                            cursor.close();
                            if (i == 1) {
                                // For expense, the name is the second argument.
                                boolean inserted1 = category_db.iaddInformations("", descriptInput, "", "", sqLiteDatabase);
                                if (inserted1 == true) {
                                    desc_adapter.add(descriptInput);
                                    Toast.makeText(Add_Category.this.getBaseContext(), "Expense Category Added", Toast.LENGTH_SHORT).show();
                                    repeating();
                                    String csv = "Categories" + ".csv";
                                    if (getApplicationContext().checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                        File exportDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Wallet Status/" + "Categories");
                                        if (!exportDir.exists()) {
                                            exportDir.mkdirs();
                                        }
                                        File file = new File(exportDir, csv);
                                        try {
                                            file.createNewFile();
                                            CSVWriter csvWrite = new CSVWriter(new FileWriter(file));
                                            Category_db db123 = new Category_db(getApplicationContext());
                                            Cursor curCSV = db123.getLists(db123.getReadableDatabase());
                                            csvWrite.writeNext(curCSV.getColumnNames());
                                            if (curCSV.moveToFirst()) {
                                                do {
                                                    String arrStr[] = {curCSV.getString(0), curCSV.getString(1), curCSV.getString(2), curCSV.getString(3)};
                                                    csvWrite.writeNext(arrStr);
                                                } while (curCSV.moveToNext());
                                                csvWrite.close();
                                                curCSV.close();
                                            }
                                            db123.close();
                                        } catch (Exception sqlEx) {
                                            Log.e("Entry", sqlEx.getMessage(), sqlEx);
                                        }
                                    }
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "Category already exists", Toast.LENGTH_SHORT).show();


                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Long Category length", Toast.LENGTH_LONG)
                                   .show();
                        }
                        categoryInput.setText("");

                    }


                    }
                // Both handles come from category_db. They are closed after the branch finishes,
                // whatever the outcome, refused inputs included.
                category_db.close();
                sqLiteDatabase.close();
                sqLiteDatabase1.close();

            }
        });
    }

    /**
     * Tracks checked rows by name rather than by position, since the list is reloaded after every
     * change.
     */
    AbsListView.MultiChoiceModeListener multiChoiceModeListener = new AbsListView.MultiChoiceModeListener() {
        @Override
        public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
            // Rows map to names in reverse: position p resolves to list_one.get(size - 1 - p).
            // With list_one = [A, B, C], position 0 is C and position 2 is A.
            if(Add_Category.y == 1)
            {
                // Toggle: a name already in list is unchecked and removed from both list and
                // checkforinc; otherwise it is appended to both. Because add and rename refuse
                // duplicates within a tab, each name identifies one row.
                if(list.contains(list_one.get(list_one.size()-position-1))){
                    list.remove(list_one.get(list_one.size()-1-position));
                    checkforinc.remove(list_one.get(list_one.size()-1-position));



                } else {
                    list.add(list_one.get(list_one.size()-1-position));
                    checkforinc.add(list_one.get(list_one.size()-1-position));



                }
                // The title is set again on each toggle and shows no count.
                mode.setTitle("Manage Category");

            }
            else if(Add_Category.y ==2)
            {
                // Same reverse mapping and toggle for the expense tab, using list_two and
                // checkforexp.
                if(list.contains(list_two.get(list_two.size()-1-position))){
                    list.remove(list_two.get(list_two.size()-1-position));
                    checkforexp.remove(list_two.get(list_two.size()-1-position));


                } else {
                    list.add(list_two.get(list_two.size()-1-position));
                    checkforexp.add(list_two.get(list_two.size()-1-position));


                }
                mode.setTitle("Manage Category");
            }



        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {

            // contextualmenu supplies the delete and edit actions that onActionItemClicked
            // handles.
            MenuInflater menuInflater = mode.getMenuInflater();
            menuInflater.inflate(R.menu.contextualmenu,menu);

            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework that the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()){
                case R.id.action_delete:
                    if(Add_Category.y == 1) {
                        category_db = new Category_db(getApplicationContext());
                        // One handle is opened for the whole loop, shared by every containsName
                        // and delete call, and closed after it.
                        sqLiteDatabase = category_db.getReadableDatabase();

                        // Every selected name is deleted from the current tab's category data and
                        // dropped from the autocomplete suggestions unless the other tab still has it.
                        for (int i = 0; i < list.size(); i++) {


                            // desc_adapter mixes income and expense names, so a deleted income
                            // name leaves the suggestions only when the expense list does not also
                            // have it. containsName closes the cursor it is given, which is why a
                            // new cursor is made on each pass.
                            if (!containsName(category_db.egetListContents(sqLiteDatabase), list.get(i))) {
                                desc_adapter.remove(list.get(i));
                            }
                            // deleteinformations2 is called for the income name. The expense
                            // branch uses deleteinformations3.
                            category_db.deleteinformations2(list.get(i), sqLiteDatabase);



                        }
                        sqLiteDatabase.close();
                        category_db.close();
                    }

                    else if(Add_Category.y == 2)
                    {
                        category_db = new Category_db(getApplicationContext());
                        sqLiteDatabase = category_db.getReadableDatabase();
                        for (int i = 0; i < list.size(); i++) {
                            // Mirror check: an expense name leaves the suggestions only when no
                            // income name matches it.
                            if (!containsName(category_db.igetListContents(sqLiteDatabase), list.get(i))) {
                                desc_adapter.remove(list.get(i));
                            }
                            category_db.deleteinformations3(list.get(i), sqLiteDatabase);


                        }

                        sqLiteDatabase.close();
                        category_db.close();

                    }

                    // Reloads the current tab so that deleted rows vanish from the list and from
                    // list_one or list_two.
                    repeating();

                    String csv = "Categories" + ".csv";
                    if (getApplicationContext().checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        // Same folder as the other category exports, built with the two-argument
                        // File constructor.
                        File exportDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/Wallet Status/" , "Categories");
                        if (!exportDir.exists()) {
                            exportDir.mkdirs();
                        }
                        File file = new File(exportDir, csv);
                        try {
                            file.createNewFile();
                            CSVWriter csvWrite = new CSVWriter(new FileWriter(file));
                            Category_db db123 = new Category_db(getApplicationContext());
                            // curCSV starts as null so that the finally block can tell whether the
                            // query ran.
                            Cursor curCSV = null;
                            // Here the finally block closes the writer, the cursor and the helper
                            // whether or not the copy succeeds.
                            try {
                                curCSV = db123.getLists(db123.getReadableDatabase());
                                // Header row of column names first, then four columns per row.
                                csvWrite.writeNext(curCSV.getColumnNames());
                                if(curCSV.moveToFirst()) {
                                    do {
                                        String arrStr[] = {curCSV.getString(0), curCSV.getString(1), curCSV.getString(2), curCSV.getString(3)};
                                        csvWrite.writeNext(arrStr);
                                    } while (curCSV.moveToNext());
                                }
                            } finally {
                                csvWrite.close();
                                if (curCSV != null) {
                                    curCSV.close();
                                }
                                db123.close();
                            }
                        }

                        catch(Exception sqlEx)
                        {
                            Log.e("Entry", sqlEx.getMessage(), sqlEx);
                        }
                    }


                    // Shown after the deletes whether or not the CSV was written.
                    Toast.makeText(getApplicationContext(),"Categories deleted",Toast.LENGTH_SHORT).show();
                    // Ending the action mode leads to onDestroyActionMode, which empties the
                    // selection lists before the next selection.
                    mode.finish();


                    break;



                case R.id.action_edit:

                    // Edit works on one name: the most recently checked one that is still checked.
                    // Checking A then B edits B. If B is then unchecked it leaves checkforinc, so
                    // A is edited.
                    if(Add_Category.y == 1)
                    {
                        try {

                            editdialog = new editforchecklist();
                            // With checkforinc empty, get(-1) throws and the catch leaves the
                            // dialog unshown.
                            String namechose = checkforinc.get(checkforinc.size() - 1);

                            Bundle args = new Bundle();
                            // The current name goes to editforchecklist under mes. The rename
                            // itself is applied in dele, this class's OnPassingText1 callback.
                            args.putString("mes", namechose);
                            editdialog.setArguments(args);
                            editdialog.show(getFragmentManager(), "mine");

                        } catch (Exception e)
                        {

                        }





                    }
                    else if(Add_Category.y == 2)
                    {
                        try {
                            editdialog = new editforchecklist();

                            // Same rule for the expense tab: the last name in checkforexp is
                            // edited.
                            String namechose = checkforexp.get(checkforexp.size() - 1);

                            Bundle args = new Bundle();
                            args.putString("mes", namechose);
                            editdialog.setArguments(args);
                            editdialog.show(getFragmentManager(), "mine");

                        }catch (Exception e)
                        {

                        }

                    }


                    // The action mode ends right after the dialog is shown. The chosen name
                    // already travels in the dialog's arguments, so clearing the selection lists
                    // does not lose it.
                    mode.finish();

                    break;


            }
            // Returns true for any item, handled or not.
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Clearing here means each new action mode starts with no checked names in any of the
            // three lists.
            list.clear();
            checkforinc.clear();
            checkforexp.clear();

        }};

    /**
     * Reloads the tab selected by y into adapter_newcategory and the matching name list, the same
     * way onCreate does but without restoring a scroll state. Setting the adapter again resets the
     * list position, so a caller that wants to keep it saves and restores the list state around
     * the call, as dele does.
     */
    public void repeating()
    {

        try{
            if(y == 1)
            {

                adapter_newcategory.clear();
                adapter_newcategory.notifyDataSetChanged();
                // For the income tab only list_one is rebuilt. list_two keeps what it held from
                // the last expense load.
                list_one.clear();

                category_db = new Category_db(getApplicationContext());
                sqLiteDatabase =category_db.getReadableDatabase();

                Cursor cursor = category_db.igetListContents(sqLiteDatabase);

                if(cursor.moveToFirst()){
                    do{
                        String temp = cursor.getString(0);
                        Notes_provider notes_provider  = new Notes_provider("","",temp);
                        // Skipping empty names keeps adapter rows and list_one aligned for the
                        // reverse position mapping.
                        if(!temp.equals("")) {

                            adapter_newcategory.add(notes_provider);
                            adapter_newcategory.notifyDataSetChanged();
                            list_one.add(temp);

                        }
                    }while(cursor.moveToNext());


                }
                listView.setAdapter(adapter_newcategory);
                cursor.close();
                sqLiteDatabase.close();
                category_db.close();

            }else if(y == 2)
            {
                adapter_newcategory.clear();
                adapter_newcategory.notifyDataSetChanged();
                // Expense counterpart, rebuilding list_two from egetListContents.
                list_two.clear();

                category_db = new Category_db(getApplicationContext());
                sqLiteDatabase = category_db.getReadableDatabase();

                Cursor cursor = category_db.egetListContents(sqLiteDatabase);

                if(cursor.moveToFirst()){
                    do{

                        String temp = cursor.getString(0);


                        Notes_provider notes_provider  = new Notes_provider("","",temp);
                        if(!temp.equals("")) {
                            adapter_newcategory.add(notes_provider);
                            adapter_newcategory.notifyDataSetChanged();
                            list_two.add(temp);

                        }
                    }while(cursor.moveToNext());


                }
                listView.setAdapter(adapter_newcategory);
                cursor.close();
                sqLiteDatabase.close();
                category_db.close();


            }
        }catch (Exception e)
        {

        }
    }



    /**
     * Reports whether any row of the cursor has column 0 exactly equal to name, scanning every
     * row. The cursor is closed before the method returns, so callers pass a fresh cursor each
     * time and must not use it afterwards. name must not be null; a null column value simply fails
     * the comparison.
     */
    private boolean containsName(Cursor cursor, String name) {
        boolean found = false;
        // An empty cursor gives false.
        if (cursor.moveToFirst()) {
            do {
                if (name.equals(cursor.getString(0))) {
                    found = true;
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return found;
    }

    @Override
    public void onBackPressed() {

        // opener 1 ("sanga") returns to Settings, opener 2 ("sanga1") returns to IEentry, and
        // anything else goes to MainActivity. With opener 2 but no recognised mode marker,
        // returnCode stays 0 and the back press does nothing.
        if(opener == 1) {
            Intent i = new Intent(getApplicationContext(), Settings.class);
            // The intent is started without finish(), so this screen stays beneath the new one.
            // Only the MainActivity fallback finishes it.
            startActivity(i);
        }
        else if(opener == 2){
            // Mode 1 is answered with the ujan keys it arrived with, and the id goes back as the
            // int idNumber.
            if(returnCode ==1) {
                Intent one = new Intent(getApplicationContext(), IEentry.class);
                one.putExtra("ujan1h", oneValue);
                one.putExtra("ujan2h", twoValue);
                one.putExtra("ujan3h", idNumber);
                one.putExtra("ujan4h", fourthValue);
                one.putExtra("ujan5h", fifthValue);
                one.putExtra("ujan6h", sixthValue);
                // The marker value depends on an exact, case-sensitive match on Income; Expense or
                // any other text gets the second value. Every branch below makes the same choice.
                if (sixthValue.equals("Income")) {
                    one.putExtra("uvaluef", "janani");
                } else {
                    one.putExtra("uvaluef", "kiruba");
                }
                one.putExtra("ujan7h", sevenValue);
                one.putExtra("ujan0h", zeroValue);
                one.putExtra("ujanhh", hhValue);
                one.putExtra("uarray", array);
                one.putExtra("utimeit", timepick);
                one.putExtra("path1", path1);
                // chosen and timepick are sent only in this mode, because only mode 1 read them.
                one.putExtra("chosenattachment", chosen);
                one.putExtra("realpath", realpath);
                one.putExtra("wemonth", selected_month);
                one.putExtra("weyear", selected_year);
                startActivity(one);
            }else if(returnCode ==2){

                // Mode 2 returns the jan keys, the string id, the liru scroll state and listCount
                // under count1h.
                Intent one = new Intent(getApplicationContext(), IEentry.class);
                one.putExtra("jan1h", oneValue);
                one.putExtra("jan2h", twoValue);
                one.putExtra("jan3h", idValue);
                one.putExtra("jan4h", fourthValue);
                one.putExtra("jan5h", fifthValue);
                one.putExtra("jan6h", sixthValue);
                one.putExtra("liru", restoredScrollState);
                if (sixthValue.equals("Income")) {
                    one.putExtra("valuef", "janani");
                } else {
                    one.putExtra("valuef", "kiruba");
                }
                one.putExtra("jan7h", sevenValue);
                one.putExtra("jan0h", zeroValue);

                one.putExtra("janhh", hhValue);
                one.putExtra("count1h", listCount);
                one.putExtra("array1", array);
                one.putExtra("path1", path1);
                one.putExtra("realpath", realpath);
                one.putExtra("wemonth", selected_month);
                one.putExtra("weyear", selected_year);
                startActivity(one);
            }else if (returnCode == 21){

                // Mode 21 returns the pol keys, the category arrays and counters under micms keys,
                // and kitu, kiuu, polnub and polsele.
                Intent one = new Intent(getApplicationContext(), IEentry.class);
                one.putExtra("pol1h", oneValue);
                one.putExtra("pol2h", twoValue);
                one.putExtra("pol3h", idValue);
                one.putExtra("pol4h", fourthValue);
                one.putExtra("pol5h", fifthValue);
                one.putExtra("pol6h", sixthValue);
                if (sixthValue.equals("Income")) {
                    one.putExtra("pol", "janani");
                } else {
                    one.putExtra("pol", "kiruba");
                }
                one.putExtra("pol7h", sevenValue);
                one.putExtra("pol0h", zeroValue);

                one.putExtra("polhh", hhValue);
                one.putExtra("polcount1h", listCount);
                one.putExtra("polarray", array);
                one.putExtra("path1", path1);
                one.putExtra("realpath", realpath);
                one.putExtra("kitu", kitu);
                one.putExtra("kiuu", savedPosition);
                one.putExtra("polnub", nubCount);
                one.putExtra("polsele", sele);
                one.putExtra("micmsinc", incarray);
                one.putExtra("micmsexp", exparray);
                one.putExtra("micmsincpo", incpo);
                one.putExtra("micmsexppo", exppo);

                startActivity(one);
            }else if (returnCode == 22){

                // Mode 22 returns the spol keys and the icms arrays. It has no sele value to send.
                Intent one = new Intent(getApplicationContext(), IEentry.class);
                one.putExtra("spol1h", oneValue);
                one.putExtra("spol2h", twoValue);
                one.putExtra("spol3h", idValue);
                one.putExtra("spol4h", fourthValue);
                one.putExtra("spol5h", fifthValue);
                one.putExtra("spol6h", sixthValue);
                if (sixthValue.equals("Income")) {
                    one.putExtra("spol", "janani");
                } else {
                    one.putExtra("spol", "kiruba");
                }
                one.putExtra("spol7h", sevenValue);
                one.putExtra("spol0h", zeroValue);

                one.putExtra("spolhh", hhValue);
                one.putExtra("spolcount1h", listCount);
                one.putExtra("spolarray", array);
                one.putExtra("path1", path1);
                one.putExtra("realpath", realpath);
                one.putExtra("kitu", kitu);
                one.putExtra("kiuu", savedPosition);
                one.putExtra("spolnub", nubCount);
                one.putExtra("icmsinc", incarray);
                one.putExtra("icmsexp", exparray);
                one.putExtra("icmsincpo", incpo);
                one.putExtra("icmsexppo", exppo);

                startActivity(one);
            }else if (returnCode == 23){

                // Mode 23 returns the ypol keys with the yicms arrays, ypolnub and ypolsele.
                Intent one = new Intent(getApplicationContext(), IEentry.class);
                one.putExtra("ypol1h", oneValue);
                one.putExtra("ypol2h", twoValue);
                one.putExtra("ypol3h", idValue);
                one.putExtra("ypol4h", fourthValue);
                one.putExtra("ypol5h", fifthValue);
                one.putExtra("ypol6h", sixthValue);
                if (sixthValue.equals("Income")) {
                    one.putExtra("ypol", "janani");
                } else {
                    one.putExtra("ypol", "kiruba");
                }
                one.putExtra("ypol7h", sevenValue);
                one.putExtra("ypol0h", zeroValue);

                one.putExtra("ypolhh", hhValue);
                one.putExtra("ypolcount1h", listCount);
                one.putExtra("ypolarray", array);
                one.putExtra("path1", path1);
                one.putExtra("realpath", realpath);
                one.putExtra("kitu", kitu);
                one.putExtra("kiuu", savedPosition);
                one.putExtra("ypolnub", nubCount);
                one.putExtra("ypolsele", sele);
                one.putExtra("yicmsinc", incarray);
                one.putExtra("yicmsexp", exparray);
                one.putExtra("yicmsincpo", incpo);
                one.putExtra("yicmsexppo", exppo);


                startActivity(one);
            }
            else if (returnCode == 28){

                // Mode 28 returns the dr keys, the drcms arrays and the date range, but no nub
                // count.
                Intent one = new Intent(getApplicationContext(), IEentry.class);
                one.putExtra("dr1h", oneValue);
                one.putExtra("dr2h", twoValue);
                one.putExtra("dr3h", idValue);
                one.putExtra("dr4h", fourthValue);
                one.putExtra("dr5h", fifthValue);
                one.putExtra("dr6h", sixthValue);
                if (sixthValue.equals("Income")) {
                    one.putExtra("dr", "janani");
                } else {
                    one.putExtra("dr", "kiruba");
                }
                one.putExtra("dr7h", sevenValue);
                one.putExtra("dr0h", zeroValue);

                one.putExtra("drhh", hhValue);
                one.putExtra("drcount1h", listCount);
                one.putExtra("drarray", array);
                one.putExtra("path1", path1);
                one.putExtra("realpath", realpath);
                one.putExtra("kitu", kitu);
                one.putExtra("kiuu", savedPosition);
                one.putExtra("drcmsinc", incarray);
                one.putExtra("drcmsexp", exparray);
                one.putExtra("drcmsincpo", incpo);
                one.putExtra("drcmsexppo", exppo);
                one.putExtra("dsyr", startYear);
                one.putExtra("dsmon", dsmon);
                one.putExtra("dsdate", dsdate);
                one.putExtra("deyr", deyr);
                one.putExtra("demon", demon);
                one.putExtra("dedate", dedate);

                startActivity(one);
            }
            else if (returnCode == 29){

                // Mode 29 sends the same dr data keys as mode 28 plus drnub, with idr as the
                // marker key.
                Intent one = new Intent(getApplicationContext(), IEentry.class);
                one.putExtra("dr1h", oneValue);
                one.putExtra("dr2h", twoValue);
                one.putExtra("dr3h", idValue);
                one.putExtra("dr4h", fourthValue);
                one.putExtra("dr5h", fifthValue);
                one.putExtra("dr6h", sixthValue);
                if (sixthValue.equals("Income")) {
                    one.putExtra("idr", "janani");
                } else {
                    one.putExtra("idr", "kiruba");
                }
                one.putExtra("dr7h", sevenValue);
                one.putExtra("dr0h", zeroValue);

                one.putExtra("drhh", hhValue);
                one.putExtra("drcount1h", listCount);
                one.putExtra("drarray", array);
                one.putExtra("path1", path1);
                one.putExtra("realpath", realpath);
                one.putExtra("kitu", kitu);
                one.putExtra("kiuu", savedPosition);
                one.putExtra("drcmsinc", incarray);
                one.putExtra("drcmsexp", exparray);
                one.putExtra("drcmsincpo", incpo);
                one.putExtra("drcmsexppo", exppo);
                one.putExtra("dsyr", startYear);
                one.putExtra("dsmon", dsmon);
                one.putExtra("dsdate", dsdate);
                one.putExtra("deyr", deyr);
                one.putExtra("demon", demon);
                one.putExtra("dedate", dedate);
                one.putExtra("drnub", nubCount);

                startActivity(one);
            }
            else if (returnCode == 3){

                // Mode 3 puts restoredScrollState back under kitu and point under kiuu, matching
                // how onCreate read them.
                Intent one = new Intent(getApplicationContext(), IEentry.class);
                one.putExtra("month1h", oneValue);
                one.putExtra("month2h", twoValue);
                one.putExtra("month3h", idValue);
                one.putExtra("month4h", fourthValue);
                one.putExtra("month5h", fifthValue);
                one.putExtra("month6h", sixthValue);
                one.putExtra("kitu", restoredScrollState);
                if (sixthValue.equals("Income")) {
                    one.putExtra("monthedit", "janani");
                } else {
                    one.putExtra("monthedit", "kiruba");
                }
                one.putExtra("month7h", sevenValue);
                one.putExtra("month0h", zeroValue);

                one.putExtra("monthhh", hhValue);
                one.putExtra("monthcount1h", listCount);
                one.putExtra("may", array);
                one.putExtra("kiuu", point);
                one.putExtra("path1", path1);
                one.putExtra("realpath", realpath);

                one.putExtra("cmsinc", incarray);
                one.putExtra("cmsexp", exparray);
                one.putExtra("cmsincpo", incpo);
                one.putExtra("cmsexppo", exppo);

                startActivity(one);
            }else if (returnCode == 4){

                // Mode 4 returns the scroll state under zx and the position under lx.
                Intent one = new Intent(getApplicationContext(), IEentry.class);
                one.putExtra("year1h", oneValue);
                one.putExtra("year2h", twoValue);
                one.putExtra("year3h", idValue);
                one.putExtra("year4h", fourthValue);
                one.putExtra("year5h", fifthValue);
                one.putExtra("year6h", sixthValue);
                one.putExtra("zx", restoredScrollState);
                if (sixthValue.equals("Income")) {
                    one.putExtra("yearedit", "janani");
                } else {
                    one.putExtra("yearedit", "kiruba");
                }
                one.putExtra("year7h", sevenValue);
                one.putExtra("year0h", zeroValue);

                one.putExtra("yearhh", hhValue);
                one.putExtra("yearcount1h", listCount);
                one.putExtra("mt2", array);
                one.putExtra("lx", point);
                one.putExtra("path1", path1);
                one.putExtra("realpath", realpath);
                one.putExtra("ycmsinc", incarray);
                one.putExtra("ycmsexp", exparray);
                one.putExtra("ycmsincpo", incpo);
                one.putExtra("ycmsexppo", exppo);

                startActivity(one);
            }else if (returnCode == 5){

                // Mode 5 returns the full filter state it received, including the wemonth and
                // weyear pair and the cms category arrays.
                Intent one = new Intent(getApplicationContext(), IEentry.class);
                one.putExtra("filter1h", oneValue);
                one.putExtra("filter2h", twoValue);
                one.putExtra("filter3h", idValue);
                one.putExtra("filter4h", fourthValue);
                one.putExtra("filter5h", fifthValue);
                one.putExtra("filter6h", sixthValue);
                if (sixthValue.equals("Income")) {
                    one.putExtra("filteredit", "janani");
                } else {
                    one.putExtra("filteredit", "kiruba");
                }
                one.putExtra("filter7h", sevenValue);
                one.putExtra("filter0h", zeroValue);

                one.putExtra("filterhh", hhValue);
                one.putExtra("filtercount1h", listCount);
                one.putExtra("arrb", array);
                one.putExtra("filterkiuu", point);
                one.putExtra("filterkitu", filterListState);
                one.putExtra("titlecategory", title);
                one.putExtra("sav", savState);
                one.putExtra("palayam", filterMonth);
                one.putExtra("palayay", filterYear);
                one.putExtra("selectedstring", selectedstring);
                one.putExtra("tg2", tgState);
                one.putExtra("m", mState);
                one.putExtra("ygfilter", yearFilter);
                one.putExtra("ygfilter4h", ygfilter4h);
                one.putExtra("path1", path1);
                one.putExtra("realpath", realpath);
                one.putExtra("wemonth", selected_month);
                one.putExtra("weyear", selected_year);
                one.putExtra("cmsinc", incarray);
                one.putExtra("cmsexp", exparray);
                one.putExtra("cmsincpo", incpo);
                one.putExtra("cmsexppo", exppo);


                startActivity(one);
            }else if (returnCode == 6){

                // Mode 6 returns the dfilter keys, the kiruss list state and the dygfilter7h
                // description. It sends no category arrays, since it read none.
                Intent one = new Intent(getApplicationContext(), IEentry.class);
                one.putExtra("dfilter1h", oneValue);
                one.putExtra("dfilter2h", twoValue);
                one.putExtra("dfilter3h", idValue);
                one.putExtra("dfilter4h", fourthValue);
                one.putExtra("dfilter5h", fifthValue);
                one.putExtra("dfilter6h", sixthValue);
                if (sixthValue.equals("Income")) {
                    one.putExtra("dfilteredit", "janani");
                } else {
                    one.putExtra("dfilteredit", "kiruba");
                }
                one.putExtra("dfilter7h", sevenValue);
                one.putExtra("dfilter0h", zeroValue);

                one.putExtra("dfilterhh", hhValue);
                one.putExtra("dfiltercount1h", listCount);
                one.putExtra("desju2", array);
                one.putExtra("dfilterkiuu", point);
                one.putExtra("dfilterkitu", filterListState);

                one.putExtra("dtitlecategory", title);
                one.putExtra("dm", mState);
                one.putExtra("kiruss", savedDesListState);
                one.putExtra("tj", tgState);
                one.putExtra("dygfilter", yearFilter);
                one.putExtra("dygfilter7h", filterDescription);
                one.putExtra("1palayam", filterMonth);
                one.putExtra("1palaya", filterYear);
                one.putExtra("selectedstring", selectedstring);
                one.putExtra("path1", path1);
                one.putExtra("realpath", realpath);

                startActivity(one);
            }
        }

        else
        {
            // No marker was present (opener 0). onBackPressed never calls super; this path
            // finishes the activity after starting MainActivity.
            Intent one = new Intent(getApplicationContext(),MainActivity.class);
            startActivity(one);
            finish();

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // withoutmode1 supplies the home1 and info items that onOptionsItemSelected handles.
        menuInflater.inflate(R.menu.withoutmode1,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // home1 opens MainActivity without finishing this screen and without the extras that
        // onBackPressed would send.
        if (id == R.id.home1) {

            Intent one = new Intent(this,MainActivity.class);
            startActivity(one);

        }
        else if(id == R.id.info)
        {
            // info shows the entryinfo dialog over this screen.
            new entryinfo()
                    .show(getSupportFragmentManager(), "showinfo");

        }
        else {
            // Every other item, the Up arrow among them, takes the same path as the back key.
            onBackPressed();
        }
        // The super result is returned for every item, including those handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Renames oldName to s in the current tab. Sub, sub, names over 25 characters and names
     * already in the tab are refused. Otherwise Category_db, the suggestions, the list and
     * Categories.csv are updated, and matching entries in dbhelperienew are renamed;
     * Income_Expense.csv is then rewritten. Any exception is swallowed by the outer catch.
     */
    @Override
    public void dele(String s,String oldName) {

        try {

            if(s.equals("Sub") || s.equals("sub") )
            {
                Toast.makeText(getApplicationContext(),"Name can't be edited",Toast.LENGTH_SHORT).show();
            }
            else {
                if (y == 1) {
                    // Same 25-character limit as for adding.
                    if(s.length() <= 25) {
                        Category_db category_db = new Category_db(getApplicationContext());
                        sqLiteDatabase = category_db.getReadableDatabase();
                        // stays 1 when no category with this name exists
                        int i = 1;

                        // Counts exact matches of s among the income names. Renaming a name to
                        // itself finds it once, so i becomes 2 and the Name already exists toast
                        // is shown.
                        Cursor cursor = category_db.igetListContents(sqLiteDatabase);
                        if (cursor.moveToFirst()) {
                            do {
                                String temp = cursor.getString(0);

                                if (temp.equals(s)) {
                                    i = i + 1;
                                }
                            } while (cursor.moveToNext());
                        }
                        cursor.close();

                        if (i==1) {

                            // editicategory renames the income row from oldName to s.
                            category_db.editicategory(oldName, s, sqLiteDatabase);
                            // Suggestions mix both tabs. oldName leaves them only if no expense
                            // name equals it, and s is added only if no expense name already
                            // supplies it. Each containsName call needs its own cursor because the
                            // helper closes it.
                            if (!containsName(category_db.egetListContents(sqLiteDatabase), oldName)) {
                                desc_adapter.remove(oldName);
                            }
                            if (!containsName(category_db.egetListContents(sqLiteDatabase), s)) {
                                desc_adapter.add(s);
                            }

                            // repeating() resets the list position, so the state saved just before
                            // is restored just after to keep the edited row in view.
                            Parcelable state = listView.onSaveInstanceState();
                            repeating();
                            listView.onRestoreInstanceState(state);
                            Toast.makeText(this, "Name Edited", Toast.LENGTH_SHORT).show();
                            String csv = "Categories" + ".csv";
                            if (getApplicationContext().checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                File exportDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Wallet Status/" + "Categories");
                                if (!exportDir.exists()) {
                                    exportDir.mkdirs();
                                }
                                File file = new File(exportDir, csv);
                                try {
                                    file.createNewFile();
                                    CSVWriter csvWrite = new CSVWriter(new FileWriter(file));
                                    Category_db db123 = new Category_db(getApplicationContext());
                                    Cursor curCSV = db123.getLists(db123.getReadableDatabase());
                                    csvWrite.writeNext(curCSV.getColumnNames());
                                    if (curCSV.moveToFirst()) {
                                        do {
                                            String arrStr[] = {curCSV.getString(0), curCSV.getString(1), curCSV.getString(2), curCSV.getString(3)};
                                            csvWrite.writeNext(arrStr);
                                        } while (curCSV.moveToNext());
                                        csvWrite.close();
                                        curCSV.close();
                                    }
                                    db123.close();
                                } catch (Exception sqlEx) {
                                    Log.e("Entry", sqlEx.getMessage(), sqlEx);
                                }
                            }

                        } else {
                            Toast.makeText(this, "Name already exists", Toast.LENGTH_SHORT).show();
                        }
                        // dbhelperienew is opened on every call that gets this far, even when the
                        // rename was refused.
                        dbhelperienew dbhelperie = new dbhelperienew(getApplicationContext());
                        SQLiteDatabase sqLiteDatabase1 = dbhelperie.getReadableDatabase();
                        String inc = "Income";

                        // Entries under oldName are moved to s only when the category rename
                        // above went through.
                        if (i == 1) {
                            // updatecategory is given the type string Income along with the old
                            // and new names.
                            dbhelperie.updatecategory(inc,oldName, s, sqLiteDatabase1);
                        }
                        sqLiteDatabase.close();
                        category_db.close();
                        sqLiteDatabase1.close();
                        dbhelperie.close();
                        // Income_Expense.csv is rewritten whenever permission is granted, whether
                        // or not the rename happened. It goes to Wallet Status/Income and Expense,
                        // with a header and fourteen columns per row from getListforie.
                        String csv = "Income_Expense" + ".csv";
                        if (checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            File exportDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Wallet Status/" + "Income and Expense");
                            if (!exportDir.exists()) {
                                exportDir.mkdirs();
                            }
                            File file = new File(exportDir, csv);
                            try {
                                file.createNewFile();
                                CSVWriter csvWrite = new CSVWriter(new FileWriter(file));
                                dbhelperienew db = new dbhelperienew(this);
                                SQLiteDatabase sad = db.getReadableDatabase();
                                Cursor curCSV = db.getListforie(sad);
                                csvWrite.writeNext(curCSV.getColumnNames());
                                if (curCSV.moveToFirst()) {
                                    do {
                                        String arrStr[] = {curCSV.getString(0), curCSV.getString(1), curCSV.getString(2), curCSV.getString(3),
                                                curCSV.getString(4), curCSV.getString(5), curCSV.getString(6)
                                                , curCSV.getString(7), curCSV.getString(8), curCSV.getString(9), curCSV.getString(10),
                                                curCSV.getString(11), curCSV.getString(12), curCSV.getString(13)};
                                        csvWrite.writeNext(arrStr);
                                    } while (curCSV.moveToNext());
                                }
                                // The writer is closed after the loop even when getListforie
                                // returns no rows, which leaves a file holding only the header.
                                csvWrite.close();
                                curCSV.close();
                                sad.close();
                                db.close();
                            } catch (Exception sqlEx) {
                                Log.e("Entry", sqlEx.getMessage(), sqlEx);
                            }
                        }

                    }
                    else {
                            // Too long: nothing is opened or changed.
                            Toast.makeText(getApplicationContext(), "Category length too long", Toast.LENGTH_SHORT).show();
                    }
                }
               else if(y == 2)
                {
                    // Expense branch: the same steps with egetListContents, editecategory,
                    // suggestion checks against the income names, and the type Expense.
                    if(s.length() <= 25) {
                        Category_db category_db = new Category_db(getApplicationContext());
                        sqLiteDatabase = category_db.getReadableDatabase();
                    // stays 1 when no category with this name exists
                    int i = 1;
                    Cursor cursor = category_db.egetListContents(sqLiteDatabase);
                    if (cursor.moveToFirst()) {
                        do {
                            String temp = cursor.getString(0);

                            if (temp.equals(s)) {
                                i = i + 1;
                            }
                        } while (cursor.moveToNext());
                    }
                    cursor.close();

                    if (i==1) {
                        // editecategory renames the expense row from oldName to s.
                        category_db.editecategory(oldName, s, sqLiteDatabase);
                        // oldName leaves the suggestions only when no income name equals it, and s
                        // is added only when no income name already supplies it.
                        if (!containsName(category_db.igetListContents(sqLiteDatabase), oldName)) {
                            desc_adapter.remove(oldName);
                        }
                        if (!containsName(category_db.igetListContents(sqLiteDatabase), s)) {
                            desc_adapter.add(s);
                        }

                        Parcelable state = listView.onSaveInstanceState();
                        repeating();
                        listView.onRestoreInstanceState(state);


                        Toast.makeText(this, "Name Edited", Toast.LENGTH_SHORT).show();
                        String csv = "Categories" + ".csv";
                        if (getApplicationContext().checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            File exportDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Wallet Status/" + "Categories");
                            if (!exportDir.exists()) {
                                exportDir.mkdirs();
                            }
                            File file = new File(exportDir, csv);
                            try {
                                file.createNewFile();
                                CSVWriter csvWrite = new CSVWriter(new FileWriter(file));
                                Category_db db123 = new Category_db(getApplicationContext());
                                Cursor curCSV = db123.getLists(db123.getReadableDatabase());
                                csvWrite.writeNext(curCSV.getColumnNames());
                                if (curCSV.moveToFirst()) {
                                    do {
                                        String arrStr[] = {curCSV.getString(0), curCSV.getString(1), curCSV.getString(2), curCSV.getString(3)};
                                        csvWrite.writeNext(arrStr);
                                    } while (curCSV.moveToNext());
                                    csvWrite.close();
                                    curCSV.close();
                                }
                                db123.close();
                            } catch (Exception sqlEx) {
                                Log.e("Entry", sqlEx.getMessage(), sqlEx);
                            }
                        }

                    } else {
                        Toast.makeText(this, "Name already exists", Toast.LENGTH_SHORT).show();


                    }
                        dbhelperienew dbhelperie = new dbhelperienew(getApplicationContext());
                        SQLiteDatabase sqLiteDatabase1 = dbhelperie.getReadableDatabase();
                        // Expense entries are passed the type string Expense.
                        String inc = "Expense";

                        // Same as the income branch: expense entries are renamed only when the
                        // category rename went through.
                        if (i == 1) {
                            dbhelperie.updatecategory(inc,oldName, s, sqLiteDatabase1);
                        }
                        sqLiteDatabase.close();
                        category_db.close();
                        sqLiteDatabase1.close();
                        dbhelperie.close();
                        String csv = "Income_Expense" + ".csv";
                        if (checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            File exportDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Wallet Status/" + "Income and Expense");
                            if (!exportDir.exists()) {
                                exportDir.mkdirs();
                            }
                            File file = new File(exportDir, csv);
                            try {
                                file.createNewFile();
                                CSVWriter csvWrite = new CSVWriter(new FileWriter(file));
                                dbhelperienew db = new dbhelperienew(this);
                                SQLiteDatabase sad = db.getReadableDatabase();
                                Cursor curCSV = db.getListforie(sad);
                                csvWrite.writeNext(curCSV.getColumnNames());
                                if (curCSV.moveToFirst()) {
                                    do {
                                        String arrStr[] = {curCSV.getString(0), curCSV.getString(1), curCSV.getString(2), curCSV.getString(3),
                                                curCSV.getString(4), curCSV.getString(5), curCSV.getString(6)
                                                , curCSV.getString(7), curCSV.getString(8), curCSV.getString(9), curCSV.getString(10),
                                                curCSV.getString(11), curCSV.getString(12), curCSV.getString(13)};
                                        csvWrite.writeNext(arrStr);
                                    } while (curCSV.moveToNext());
                                }
                                csvWrite.close();
                                curCSV.close();
                                sad.close();
                                db.close();
                            } catch (Exception sqlEx) {
                                Log.e("Entry", sqlEx.getMessage(), sqlEx);
                            }
                        }

                }else {

                            Toast.makeText(getApplicationContext(),"Category length too long",Toast.LENGTH_SHORT).show();


                    }



                }
            }

        }catch (Exception e){

        }
    }

}
