/*
 * Builds a list of the descriptions recorded under one name, each with the summed amount of its
 * credit rows or its debit rows, optionally limited to a chosen set of payment-mode values.
 * onCreate sizes the selection arrays from the row count of Paymentmode_db and reads the name,
 * selection and type code (61 for credit, 101 for debit) from the intent extras. It then calls
 * function_one, which walks the name's rows and calls getDesAmount or dgetDesAmount once per new
 * description to add a Provider_category row with the total. The field array holds the current
 * selection, with "" in unused slots, and is shared by list building, openingg and passcheckbox.
 * openingg passes the selection on when a row is tapped, and passcheckbox replaces the selection
 * with the dialog's result and rebuilds the list.
 */
package app.midemex.dailymanager;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;

public class CDFilterDes extends AppCompatActivity implements Checkboxdialog1.Oncheckbox1 {


    ListView listView;
    Adapter_category adapter;
    CDdbHelpernew databaseHelper;
    SQLiteDatabase sqLiteDatabase;
    /**
     * position1 records the last long-pressed row position. typeCode selects the list type: 61
     * builds credit totals and 101 builds debit totals.
     */
    int position1,typeCode;
    TextView emptyText,filterLabel;
    String month,year,name,yy;
    SQLiteDatabase sqLiteDatabasee;
    CDdbHelpernew dbhelperiee;
    /**
     * mode is only ever set to 1 in this class, and every list build runs only when mode==1.
     * sortType is 1 for credit and 2 for debit, and openingg uses it to choose its extra keys.
     */
    int mode=1,sortType=1;
    Button creditButton,debitButton;
    Parcelable p1;
    /**
     * array holds the selected payment-mode values, with "" in unused slots. array1 is the working
     * copy that passcheckbox fills, and arrayw keeps only the non-empty values so they can be
     * shown in filterLabel.
     */
    String[] array=new String[1000];
    String[] array1=new String[1000];
    String[] arrayw=new String[1000];
    /**
     * Number of rows returned by Paymentmode_db. It bounds every loop over the selection slots, so
     * the arrays must have at least this many entries.
     */
    int paymentModeCount=0;
    SQLiteDatabase sqLiteDatabase1;
    Checkboxdialog checkboxdialog;
    /**
     * clicked is 1 after a credit build and 2 after a debit build.
     */
    int clicked=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cdfilter_des);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        emptyText=(TextView) findViewById(R.id.bv);
        creditButton=(Button) findViewById(R.id.inb1);
        debitButton=(Button) findViewById(R.id.exb1);
        filterLabel=(TextView) findViewById(R.id.gf);

        // Counts the payment modes by stepping through the cursor. With 3 modes, array and array1
        // become 3-slot arrays.
        Paymentmode_db paymentmode_db=new Paymentmode_db(this);
        Cursor category=paymentmode_db.getList(paymentmode_db.getReadableDatabase());
        if(category.moveToFirst())
        {
            do{
                paymentModeCount++;
            }while(category.moveToNext());
        }
        category.close();
        array1=new String[paymentModeCount];
        array=new String[paymentModeCount];

        // Slots are set to "" rather than left null, because the later loops call equals on every
        // slot and a null slot would throw.
        for(int p=0;p<array1.length;p++){
            array1[p]="";
            array[p]="";
        }

        // The "dcemf" extra marks a launch that carries a filter. If getExtras() returns null, the
        // NullPointerException is caught and the empty selection set up above stays in place.
        try{
            Bundle extras=getIntent().getExtras();
            String data=extras.getString("dcemf");
            if(data!=null){

                // The passed array replaces the empty one. The loops below index it up to
                // paymentModeCount, so it needs at least that many slots; otherwise the exception
                // is swallowed and the label is left unset.
                array=extras.getStringArray("dcdesju");
                name=extras.getString("dcname");
                actionBar.setTitle(name);

                // b counts the non-empty selections so that arrayw can be sized to hold just
                // those.
                int b=0;
                for (int n = 0; n < array.length; n++) {
                    if (!(array[n].equals(""))) {
                        b++;
                    }
                }
                arrayw = new String[b];
                for (int n = 0; n < array.length; n++) {
                    if (!(array[n].equals(""))) {
                        arrayw[n] = array[n];
                    }
                }
                // Arrays.toString produces text such as "[Cash, Card]", which the label shows when
                // a selection exists.
                String g = Arrays.toString(arrayw);
                // a counts unselected slots. Fewer than paymentModeCount means at least one category
                // is chosen, and equal means none is chosen, so "All" is shown.
                int a=0;
                for(int i=0;i<paymentModeCount;i++){
                    if(array[i].equals("")){
                        a++;
                    }
                }


                if(a>=0&&a<paymentModeCount){
                    filterLabel.setText(g);
                }
                else if(a==paymentModeCount){
                    filterLabel.setText("All");
                }

            }
            else{
                // Without filter extras, every slot is emptied and the label reads "All", which
                // means no payment-mode restriction.
                for(int i=0;i<paymentModeCount;i++){
                    array[i]="";
                }
                filterLabel.setText("All");
            }

        }
        catch (Exception e){}


        try{
            // The adapter must exist before function_one runs below, because function_one clears
            // it and fills it.
            listView=(ListView) findViewById(R.id.listview2);
            adapter=new Adapter_category(this,R.layout.adapter_category);
            listView.setAdapter(adapter);
            listView.setLongClickable(true);

            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {


                    // Only the position is stored. Returning false leaves the long press
                    // unconsumed.
                    position1=position;
                    return false;
                }
            });
        }catch (Exception e){}

        // This second read of the extras runs after the adapter is attached. typeCode from "dcgee"
        // decides credit or debit, and the saved list state restores the scroll position once the
        // rows are present.
        try{
            Bundle extras=getIntent().getExtras();
            String data=extras.getString("dcemf");
            if(data!=null){
                typeCode=extras.getInt("dcgee");
                mode=1;

                function_one(name,typeCode,array);

                listView.onRestoreInstanceState(extras.getParcelable("kirusave1"));
            }
        }

        catch(Exception e){}


        // Shows "No Description" when the build produced no rows and clears that text otherwise.
        try{
            if(listView.getCount()==0){

                emptyText.setText("No Description");
            }
            else{

                emptyText.setText("");
            }
        }
        catch (Exception e){}

        // Switches the list to credit totals. The button colours are set, then clicked, typeCode
        // and sortType are set so that later filter changes and row taps follow credit, and then
        // the adapter is rebuilt from the database.
        creditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                creditButton.setBackgroundColor(Color.parseColor("#6cbb3c"));
                debitButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
                clicked=1;
                typeCode=61;
                adapter.clear();
                adapter.notifyDataSetChanged();
                sortType=1;
                databaseHelper=new CDdbHelpernew(getApplicationContext());
                sqLiteDatabase=databaseHelper.getReadableDatabase();




                if(mode==1){
                    adapter.clear();
                    adapter.notifyDataSetChanged();

                    databaseHelper.close();
                    databaseHelper=new CDdbHelpernew(getApplicationContext());
                    sqLiteDatabase=databaseHelper.getReadableDatabase();
                    CDdbHelpernew listHelper=databaseHelper;

                    // getDesdetails returns the rows for name. Column 9 is read as the description
                    // and column 5 as the type.
                    Cursor cursor=databaseHelper.getDesdetails(name,sqLiteDatabase);
                    // des1 holds the previous description so that consecutive repeats are skipped
                    // cheaply. The scan over the adapter below catches repeats that are not
                    // adjacent. Example: Rent, Rent, Food, Rent adds Rent once and Food once.
                    String des1=" ";

                    if(cursor.moveToFirst()){
                        do {

                            String des=cursor.getString(9);
                            String type=cursor.getString(5);

                            // A credit row has the type "Credit" or a type that starts with "C -
                            // ".
                            if(type.equals("Credit")||type.startsWith("C - ")){
                                if(!(des.equals(des1))){

                                    int a=0;
                                    // Counts the rows already in the adapter whose name equals
                                    // des. A row that returns null is passed over through the
                                    // caught NullPointerException.
                                    for (int i=0;i<listView.getCount();i++) {
                                        try{
                                            Provider_category provider_category=(Provider_category) adapter.getItem(i);

                                            String d=provider_category.getMyname();
                                            if (d.equals(des)) {
                                                a++;
                                            }
                                        }
                                        catch (NullPointerException e){}

                                    }
                                    if(a==0){
                                        // A new row is added only for a description not yet shown.
                                        // getDesAmount computes that description's total and
                                        // appends it.
                                        getDesAmount(name,des,array);
                                    }


                                    des1=des;

                                }
                            }


                        }
                        while (cursor.moveToNext());
                    }
                    cursor.close();
                    listHelper.close();

                }

                try{
                    if(listView.getCount()==0){

                        emptyText.setText("No Description");
                    }
                    else{

                        emptyText.setText("");
                    }
                }
                catch (Exception e){}


            }
        });

        // Mirrors the credit handler for debit rows, which have the type "Debit" or a type
        // starting with "D - ". Totals come from dgetDesAmount, and typeCode, sortType and clicked
        // are set to their debit values.
        debitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                creditButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
                debitButton.setBackgroundColor(Color.parseColor("#f88017"));
                clicked=2;
                typeCode=101;

                adapter.clear();
                adapter.notifyDataSetChanged();
                sortType=2;
                databaseHelper=new CDdbHelpernew(getApplicationContext());
                sqLiteDatabase=databaseHelper.getReadableDatabase();



                if(mode==1){
                    adapter.clear();
                    adapter.notifyDataSetChanged();

                    databaseHelper.close();
                    databaseHelper=new CDdbHelpernew(getApplicationContext());
                    sqLiteDatabase=databaseHelper.getReadableDatabase();
                    CDdbHelpernew listHelper=databaseHelper;

                    Cursor cursor=databaseHelper.getDesdetails(name,sqLiteDatabase);
                    String des1=" ";

                    if(cursor.moveToFirst()){
                        do {

                            String des=cursor.getString(9);
                            String type=cursor.getString(5);

                            if(type.equals("Debit")||type.startsWith("D - ")){
                                if(!(des.equals(des1))){

                                    int a=0;
                                    for (int i=0;i<listView.getCount();i++) {
                                        try{
                                            Provider_category provider_category=(Provider_category) adapter.getItem(i);

                                            String d=provider_category.getMyname();
                                            if (d.equals(des)) {
                                                a++;
                                            }
                                        }
                                        catch (NullPointerException e){}

                                    }
                                    if(a==0){
                                        dgetDesAmount(name,des,array);
                                    }


                                    des1=des;

                                }
                            }


                        }
                        while (cursor.moveToNext());
                    }
                    cursor.close();
                    listHelper.close();

                }

                try{
                    if(listView.getCount()==0){

                        emptyText.setText("No Description");
                    }
                    else{

                        emptyText.setText("");
                    }
                }
                catch (Exception e){}


            }
        });

        try{
            if(listView.getCount()==0){

                emptyText.setText("No Description");
            }
            else{

                emptyText.setText("");
            }
        }
        catch (Exception e){}




    }

    /**
     * Sums the credit amounts for one description and appends a row for it. d counts the empty
     * selection slots. If some slots are filled, only rows whose column 7 matches a selected value
     * are summed; if all slots are empty, every credit row is summed. With zero payment modes, d
     * is 0 and the unfiltered branch runs.
     */
    public void getDesAmount(String name,String description,String[] array){
        int d=0;
        for(int k=0;k<paymentModeCount;k++){
            if(array[k].equals("")){
                d++;
            }
        }
        // d can never be negative, so this branch runs whenever fewer than paymentModeCount slots are
        // empty.
        if(d>=0&&d<paymentModeCount){
            double total=0;
            databaseHelper = new CDdbHelpernew(getApplicationContext());
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            // igetDesdetails returns the rows for the name and description. Column 6 holds the
            // amount, column 7 the payment mode and column 5 the type.
            Cursor cursor1 = databaseHelper.igetDesdetails(name, description, sqLiteDatabase);

            if (cursor1.moveToFirst()) {
                do {
                    String amount = cursor1.getString(6);
                    String c = cursor1.getString(7);
                    String type=cursor1.getString(5);


                    // A row is added once for each slot that matches its payment mode, so a value
                    // listed in two slots would add that row's amount twice. Example: selection
                    // ["Cash",""] with rows (Credit, Cash, 100), (Credit, Card, 50) and (Debit,
                    // Cash, 20) gives a total of 100.
                    for(int k=0;k<paymentModeCount;k++){

                        if (!array[k].equals("") && c.equals(array[k])) {
                            double value = Double.parseDouble(amount);
                            if(type.equals("Credit")||type.startsWith("C - ")) {
                                total = total + value;
                            }

                        }


                    }

                }
                while (cursor1.moveToNext());
            }
            cursor1.close();
            databaseHelper.close();


            // The pattern adds grouping commas and keeps at most two decimals, so 1234.5 becomes
            // "1,234.5" and 1000 becomes "1,000".
            DecimalFormat formatter = new DecimalFormat("#,###,###.##");
            String totalText = formatter.format(total);

            Provider_category provider_category = new Provider_category(description,  totalText);
            adapter.add(provider_category);
            // Re-attaches the adapter after each added row so the ListView shows the new entry.
            listView.setAdapter(adapter);
        }
        else if(d==paymentModeCount){
            double total=0;
            databaseHelper = new CDdbHelpernew(getApplicationContext());
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            Cursor cursor1 = databaseHelper.igetDesdetails(name, description, sqLiteDatabase);

            if (cursor1.moveToFirst()) {
                do {
                    String amount = cursor1.getString(6);
                    String type=cursor1.getString(5);
                    double value = Double.parseDouble(amount);
                    if(type.equals("Credit")||type.startsWith("C - ")){
                        total=total+value;
                    }

                }
                while (cursor1.moveToNext());
            }
            cursor1.close();
            databaseHelper.close();


            DecimalFormat formatter = new DecimalFormat("#,###,###.##");
            String totalText = formatter.format(total);

            Provider_category provider_category = new Provider_category(description, totalText);
            adapter.add(provider_category);
            listView.setAdapter(adapter);
        }
    }



    /**
     * Works like getDesAmount, but only rows whose type is "Debit" or starts with "D - " are
     * summed. The same selection rule and number format apply.
     */
    public void dgetDesAmount(String name,String description,String[] array){
        int d=0;
        for(int k=0;k<paymentModeCount;k++){
            if(array[k].equals("")){
                d++;
            }
        }
        if(d>=0&&d<paymentModeCount){
            double total=0;
            databaseHelper = new CDdbHelpernew(getApplicationContext());
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            Cursor cursor1 = databaseHelper.igetDesdetails(name, description, sqLiteDatabase);

            if (cursor1.moveToFirst()) {
                do {
                    String amount = cursor1.getString(6);
                    String c = cursor1.getString(7);
                    String type=cursor1.getString(5);


                    for(int k=0;k<paymentModeCount;k++){

                        if (!array[k].equals("") && c.equals(array[k])) {
                            double value = Double.parseDouble(amount);
                            if(type.equals("Debit")||type.startsWith("D - ")) {
                                total = total + value;
                            }

                        }


                    }

                }
                while (cursor1.moveToNext());
            }
            cursor1.close();
            databaseHelper.close();


            DecimalFormat formatter = new DecimalFormat("#,###,###.##");
            String totalText = formatter.format(total);

            Provider_category provider_category = new Provider_category(description,  totalText);
            adapter.add(provider_category);
            listView.setAdapter(adapter);
        }
        else if(d==paymentModeCount){
            double total=0;
            databaseHelper = new CDdbHelpernew(getApplicationContext());
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            Cursor cursor1 = databaseHelper.igetDesdetails(name, description, sqLiteDatabase);

            if (cursor1.moveToFirst()) {
                do {
                    String amount = cursor1.getString(6);
                    String type=cursor1.getString(5);
                    double value = Double.parseDouble(amount);
                    if(type.equals("Debit")||type.startsWith("D - ")){
                        total=total+value;
                    }

                }
                while (cursor1.moveToNext());
            }
            cursor1.close();
            databaseHelper.close();


            DecimalFormat formatter = new DecimalFormat("#,###,###.##");
            String totalText = formatter.format(total);

            Provider_category provider_category = new Provider_category(description, totalText);
            adapter.add(provider_category);
            listView.setAdapter(adapter);
        }
    }

    /**
     * Rebuilds the list for typeCode 61 (credit) or 101 (debit) using the given selection. Any
     * other code leaves the adapter unchanged, and only the empty-list text is updated.
     */
    public void function_one(String name,int typeCode,String[] array){
        if(typeCode==61)
        {

            creditButton.setBackgroundColor(Color.parseColor("#6cbb3c"));
            debitButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
            clicked=1;
            adapter.clear();
            adapter.notifyDataSetChanged();
            sortType=1;
            databaseHelper=new CDdbHelpernew(getApplicationContext());
            sqLiteDatabase=databaseHelper.getReadableDatabase();
            if(mode==1){
                adapter.clear();
                adapter.notifyDataSetChanged();

                databaseHelper=new CDdbHelpernew(getApplicationContext());
                sqLiteDatabase=databaseHelper.getReadableDatabase();


                // Same walk as in the button handlers: des1 skips consecutive repeats, and the
                // adapter scan skips descriptions that are already listed.
                Cursor cursor=databaseHelper.getDesdetails(name,sqLiteDatabase);
                String des1=" ";

                if(cursor.moveToFirst()){
                    do {

                        String des=cursor.getString(9);
                        String type=cursor.getString(5);

                        if(type.equals("Credit")||type.startsWith("C - ")){
                            if(!(des.equals(des1))){

                                int a=0;
                                for (int i=0;i<listView.getCount();i++) {
                                    try{
                                        Provider_category provider_category=(Provider_category) adapter.getItem(i);

                                        String d=provider_category.getMyname();
                                        if (d.equals(des)) {
                                            a++;
                                        }
                                    }
                                    catch (NullPointerException e){}

                                }
                                if(a==0){
                                    getDesAmount(name,des,array);
                                }


                                des1=des;

                            }
                        }


                    }
                    while (cursor.moveToNext());
                }
                cursor.close();

            }

        }
        else if(typeCode==101)
        {
            creditButton.setBackgroundColor(Color.parseColor("#bcc6cc"));
            debitButton.setBackgroundColor(Color.parseColor("#f88017"));
            clicked=2;
            adapter.clear();
            adapter.notifyDataSetChanged();
            sortType=2;
            databaseHelper=new CDdbHelpernew(getApplicationContext());
            sqLiteDatabase=databaseHelper.getReadableDatabase();


            if(mode==1){
                adapter.clear();
                adapter.notifyDataSetChanged();

                databaseHelper=new CDdbHelpernew(getApplicationContext());
                sqLiteDatabase=databaseHelper.getReadableDatabase();

                Cursor cursor=databaseHelper.getDesdetails(name,sqLiteDatabase);
                String des1=" ";

                if(cursor.moveToFirst()){
                    do {

                        String des=cursor.getString(9);
                        String type=cursor.getString(5);

                        // Debit rows are picked by the "Debit" type or the "D - " prefix and
                        // totalled through dgetDesAmount.
                        if(type.equals("Debit")||type.startsWith("D - ")){
                            if(!(des.equals(des1))){

                                int a=0;
                                for (int i=0;i<listView.getCount();i++) {
                                    try{
                                        Provider_category provider_category=(Provider_category) adapter.getItem(i);

                                        String d=provider_category.getMyname();
                                        if (d.equals(des)) {
                                            a++;
                                        }
                                    }
                                    catch (NullPointerException e){}

                                }
                                if(a==0){
                                    dgetDesAmount(name,des,array);
                                }


                                des1=des;

                            }
                        }


                    }
                    while (cursor.moveToNext());
                }
                cursor.close();

            }

        }


        try{
            if(listView.getCount()==0){

                emptyText.setText("No Description");
            }
            else{

                emptyText.setText("");
            }
        }
        catch (Exception e){}
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.one2, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        // home1 opens MainActivity with the "yq" and "yq1" extras.
        if(id==R.id.home1){
            Intent intent=new Intent(this,MainActivity.class);
            intent.putExtra("yq","yq");
            intent.putExtra("yq1",1);
            startActivity(intent);
        }
        else if(id==R.id.filter){
            // The static selection is cleared so the dialog starts with nothing chosen. The chosen
            // values come back through passcheckbox, because this activity implements
            // Checkboxdialog1.Oncheckbox1.
            adapter_checkbox.selection.clear();


            new Checkboxdialog1().show(getSupportFragmentManager(),"checkbox");

        }
        else{
            // Every other item, including the action-bar up arrow, is handled as back navigation.
            onBackPressed();
        }


        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed(){
        // Back starts NewcdReports with the current name instead of finishing this activity.
        Intent intent=new Intent(this,NewcdReports.class);
        intent.putExtra("august","yq");
        intent.putExtra("selectedstring",name);
        startActivity(intent);
    }

    /**
     * Click handler for a list row. It highlights the row, takes the description from catname and
     * opens Cdfilter_desfull with the name, description, selection array and saved list state. A
     * NullPointerException from a view without these children is swallowed, and no activity
     * starts.
     */
    public void openingg(View view){
        try{
            RelativeLayout v=(RelativeLayout)view.findViewById(R.id.listtext);
            v.setBackgroundColor(Color.parseColor("#fafad2"));
            TextView textview1=(TextView) view.findViewById(R.id.catname);
            String textid=textview1.getText().toString();
            Intent intent=new Intent(this,Cdfilter_desfull.class);
            // This local p1 hides the field of the same name. The saved state lets the list scroll
            // position be restored later.
            Parcelable p1=listView.onSaveInstanceState();

            // Credit (sortType 1) uses the plain keys and the count 12. Debit uses the same keys
            // with an "i" prefix and the count 13.
            if(sortType==1){
                if(mode==1){
                    intent.putExtra("cdu","filterexp");
                    intent.putExtra("dcname",name);
                    intent.putExtra("dcdes",textid);
                    intent.putExtra("dccount",12);
                    intent.putExtra("array",array);
                    intent.putExtra("save1",p1);


                }
            }
            else{
                if(mode==1){
                    intent.putExtra("icdu","filterinc");
                    intent.putExtra("idcname",name);
                    intent.putExtra("idcdes",textid);
                    intent.putExtra("idccount",13);
                    intent.putExtra("iarray",array);
                    intent.putExtra("isave1",p1);


                }
            }
            startActivity(intent);
        }

        catch(NullPointerException e){

        }

    }


    /**
     * Receives the dialog's selection, resizes and resets the arrays, updates the label and
     * rebuilds the list. Example: with 3 modes and the selection [Card], array becomes
     * ["Card","",""] and the label reads "[Card]".
     */
    @Override
    public void passcheckbox(ArrayList<String> selection) {
        // When the selection has more entries than there are slots, both arrays grow to fit and
        // paymentModeCount is raised to match, so every loop bound still covers all entries.
        if(selection.size()>array1.length){
            paymentModeCount=selection.size();
            array1=new String[paymentModeCount];
            array=new String[paymentModeCount];
        }
        for(int p=0;p<array1.length;p++){
            array1[p]="";
            array[p]="";
        }

        // The arrays were enlarged above if selection holds more entries than they have slots.
        for(int j=0;j<selection.size();j++){
            array1[j]=selection.get(j);
        }

        for(int j=0;j<selection.size();j++){
            array[j]=array1[j];
        }

        int b=0;
        for(int n=0;n<array1.length;n++){
            if(!(array1[n].equals(""))){
                b++;
            }
        }
        arrayw=new String[b];
        for(int n=0;n<array1.length;n++){
            if(!(array1[n].equals(""))){
                arrayw[n]=array1[n];
            }
        }

        String g=Arrays.toString(arrayw);
        // Removes any "null" text that Arrays.toString writes for a slot of arrayw left unset.
        g=g.replaceAll("null","");
        // An empty selection means no filter, so the label returns to "All".
        if(selection.size()!=0)
        {
            filterLabel.setText(g);
        }
        else
        {
            filterLabel.setText("All");
        }
        // Both branches make the same call. typeCode, not clicked, decides whether credit or debit
        // totals are rebuilt.
        if(clicked==1){

            function_one(name,typeCode,array1);
        }
        else{
            function_one(name,typeCode,array1);
        }
    }
}
