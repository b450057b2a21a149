package app.midemex.dailymanager;

import android.app.AlarmManager;
import android.app.DialogFragment;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.Calendar;

/**
 * Acts as the delete dialog's listener through deleteact and as the edit dialog's listener through
 * textpassed82; both callbacks branch on type, so type must be set before either dialog can
 * answer.
 */
public class Searchnotes  extends AppCompatActivity implements Notes_deletedialog.OnPassingnotes,editdialog1.OnPassingText82{
    ListView listView;
    FileAdapter fileAdapter;
    Bundle searchExtras,extras1;
    String type,type1,search_type,secondaryType;
    /**
     * List state received from the calling screen, handed back unchanged on back navigation and to
     * the edit screen.
     */
    Parcelable parcelState;
    /**
     * Sort order received with a file search, passed on under "orderkiru" to Notes_display and
     * NewFile.
     */
    int order;
    String query,time;
    /**
     * Query text kept by notepassedd; repeating and repeatingb filter with it, so they only give
     * matching results after notepassedd has run.
     */
    String dt;
    Uri uri;
    String urll="";

    //for editing
    String yearText,monthText,dayText;
    editdialog1 editdialog;
    String datee,itemDescription,todo="",datt1="",originalTime,unusedDescription,originalDate,originalDescription;
    int pos1;
    /**
     * Captured once when the activity is created. The chosen day is checked against that instant;
     * a picked time is checked against the current clock.
     */
    Calendar date=Calendar.getInstance();
    Calendar calendar1,calset;
    TimePickerDialog timePickerDialog;
    Notes_database databaseHelper,dbhelperiee;
    SQLiteDatabase sqLiteDatabase,sqLiteDatabase1,sqLiteDatabasee;
    String timee="",alarmIdText;
    /**
     * Alarm id of the task being edited, used as the PendingIntent request code so the rescheduled
     * broadcast matches the one already registered under that id.
     */
    int alarmId;
    //for todo
    todoadapter todoAdapter;
    Bundle extras2,todoExtras;
    /**
     * Written by the long-click listener and read by deleteact instead of deleteact's own
     * argument.
     */
    int position1;// for deleting

    TextView messageView;
    Todonewdialog display;
    InfoDisplay display1;
    MsgAdapter msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchnotes);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        editdialog=new editdialog1();

        messageView=(TextView)findViewById(R.id.bv);

        try{
            searchExtras = getIntent().getExtras();



            if (searchExtras.getString("searchingg") != null) {

                search_type=searchExtras.getString("searchnote");
                query=searchExtras.getString("passnote");
                parcelState = searchExtras.getParcelable("pstate1");

                // The query, the type and the back-navigation state are read before this check, so
                // they are set even when the mode is not "searchtext".
                if(search_type.equals("searchtext")){

                    type=searchExtras.getString("tu");
                    secondaryType=searchExtras.getString("tuu");
                    order=searchExtras.getInt("orderjan");

                    listView=(ListView)findViewById(R.id.listview);
                    fileAdapter=new FileAdapter(this,R.layout.file_layout);
                    listView.setAdapter(fileAdapter);
                    listView.setLongClickable(true);

                    // A long press only records the row and opens the delete dialog; the user's
                    // answer arrives later in deleteact. Returning false leaves the long click
                    // unconsumed.
                    listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                        @Override
                        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                            DialogFragment dialog_q = new Notes_deletedialog();
                            dialog_q.show(Searchnotes.this.getFragmentManager(), "my_dialoggg");

                            position1=position;
                            return false;
                        }
                    });

                    // Fills fileAdapter synchronously, so the count check below already sees the
                    // filtered rows.
                    notepassedd(query,type);
                    actionBar.setTitle(query);

                    //message if no search results
                    if(listView.getCount() == 0){
                        messageView.setText("No Search Results");
                    }else{
                        messageView.setText("");
                    }

                    // The scroll position passed under "parcelldate" is restored only after the
                    // adapter has been filled.
                    Parcelable getstate=searchExtras.getParcelable("parcelldate");
                    listView.onRestoreInstanceState(getstate);


                }



            }
        }catch(Exception e){}

        try{ todoExtras = getIntent().getExtras();
            if (todoExtras.getString("searchingg3") != null) {

                search_type=todoExtras.getString("searchnote3");
                query=todoExtras.getString("passnote3");
                parcelState = todoExtras.getParcelable("pf1");

                if(search_type.equals("searchtodo")){

                    type="Todo";

                    try{
                        listView=(ListView)findViewById(R.id.listview);
                        todoAdapter=new todoadapter(this,R.layout.todolist);
                        listView.setAdapter(todoAdapter);
                    }catch(Exception e){}

                    notepassedd(query,type);
                    actionBar.setTitle(query);

                    //message if no search results
                    if(listView.getCount() == 0){
                        messageView.setText("No Search Results");
                    }else{
                        messageView.setText("");
                    }



                }
            }
        }catch(Exception e){}}

    public void notepassedd(String query1, String type11) {
        try {
            dt=query1;

            if (type11.equals("File")||type11.endsWith("+File")) {

                FileDatabase dbhelper = new FileDatabase(this);
                SQLiteDatabase sqLiteDatabase = dbhelper.getReadableDatabase();
                Cursor cursor = dbhelper.getListContents(type11, sqLiteDatabase);

                if (cursor.moveToFirst()) {
                    do {

                        // The array is prefilled with the placeholder, but every slot is then
                        // overwritten from columns 4 to 8. Example: "a.pdf", "No attachment",
                        // "b.jpg", "No attachment", "No attachment" gives x = 2, shown as "2".
                        String data[] = {"No attachment", "No attachment", "No attachment", "No attachment", "No attachment"};
                        String mydate500 = cursor.getString(0);
                        String mytime500 = cursor.getString(1);
                        String mydes500 = cursor.getString(2);
                        data[0] = cursor.getString(4);
                        data[1] = cursor.getString(5);
                        data[2] = cursor.getString(6);
                        data[3] = cursor.getString(7);
                        data[4] = cursor.getString(8);
                        // Column 9 holds the title; column 3 is never read.
                        String title=cursor.getString(9);

                        int x=0;
                        for(int p=0;p<5;p++){

                            if(!data[p].equals("No attachment")){
                                x=x+1;
                            }

                        }

                        String attachnumber=Integer.toString(x);

                        // Both sides are lowercased, which makes this a case-insensitive substring
                        // test over the description and the title.
                        if(mydes500.toLowerCase().contains(dt.toLowerCase())||title.toLowerCase().contains(dt.toLowerCase())){

                            FileProviderData fileProviderData = new FileProviderData(mydate500, mytime500, mydes500,attachnumber,title);
                            fileAdapter.add(fileProviderData);}

                    } while (cursor.moveToNext());
                }
                cursor.close();
                dbhelper.close();
           listView.setAdapter(fileAdapter);

                if(listView.getCount() == 0){
                    messageView.setText("No Search Results");
                }else{
                    messageView.setText("");
                }


            }
            else if (type11.equals("Todo")) {

                databaseHelper = new Notes_database(this);
                sqLiteDatabase = databaseHelper.getReadableDatabase();
                Cursor c= databaseHelper.getListContents(type11, sqLiteDatabase);
                if (c.moveToFirst()) {
                    do {

                        String mydatet = c.getString(0);
                        String mytimet = c.getString(1);
                        String mydest = c.getString(2);

                        if(mydest.toLowerCase().contains(dt.toLowerCase())){

                            Notes_provider cp = new Notes_provider(mydatet,  mytimet,     mydest);
                            todoAdapter.add(cp);
                        }
                    } while (c.moveToNext());


                }
                c.close();
                listView.setAdapter(todoAdapter);

                if(listView.getCount() == 0){
                    messageView.setText("No Search Results");
                }else{
                    messageView.setText("");
                }

            }



    }catch (Exception c){}
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
         getMenuInflater().inflate(R.menu.search_check, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Intent intent;

        int id = item.getItemId();

        // Only R.id.home opens MainActivity; every other item is treated as back, which reopens
        // the originating list.
        if (id == R.id.home) {
            intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        } else {
            Searchnotes.this.onBackPressed();
        }
        return true;
    }
    @Override
    public void onBackPressed() {

        if(type.equals("File")){
        Intent intent=new Intent(this,Notes_display.class);
        intent.putExtra("filepar",parcelState);
        intent.putExtra("orderkiru",order);
        startActivity(intent);
        }else if(type.equals("Todo")){
            Intent intent=new Intent(this,todolist.class);
            intent.putExtra("statep",parcelState);
            startActivity(intent);

        }
    }

    //for deletion
    @Override
    public void deleteact(int position){
        // The database row is identified by the displayed date, time, description and title
        // together with type.
        if (type.equals("File")||type.endsWith("+File")) {

            try{
                FileProviderData cpp = (FileProviderData) fileAdapter.getItem(position1);
                String datemy = cpp.getMydate();
                String timemy = cpp.getMytime();
                String desmy = cpp.getMydes();
                String title1 = cpp.getTitle();

                //creating source object;
                FileDatabase ds = new FileDatabase(Searchnotes.this);
                //creating sqlitedatabase to enable deletion
                SQLiteDatabase sd = ds.getReadableDatabase();
                //deleting from sql based on matching columns
                ds.deleteinformations2(datemy,timemy,desmy,type, title1, sd);
                Toast.makeText(Searchnotes.this, "Notes deleted", Toast.LENGTH_SHORT).show();


                //for storing the state of listview when adapter is cleared again
                Parcelable state = listView.onSaveInstanceState();
                //for clear adapter
                listView.setAdapter(null);
                // repeating rereads the database and reattaches the adapter, and it must finish
                // before the saved state below is restored.
                repeating();

                //we now restore the listview state to its original
                listView.onRestoreInstanceState(state);

            }catch (Exception e){}
    }}

    //repeating after deletion
    public void repeating() {

        try {
            if (type.equals("File")||type.endsWith("+File")){

                fileAdapter.clear();
                fileAdapter.notifyDataSetChanged();

             FileDatabase dtbhelp = new FileDatabase(this);
             SQLiteDatabase sql = dtbhelp.getWritableDatabase();
             Cursor crr = dtbhelp.getListContents(type, sql);

             if (crr.moveToFirst()) {
                 do {

                     String data[] = {"No attachment", "No attachment", "No attachment", "No attachment", "No attachment"};
                     String mydate500 = crr.getString(0);
                     String mytime500 = crr.getString(1);
                     String mydes500 = crr.getString(2);
                     data[0] = crr.getString(4);
                     data[1] = crr.getString(5);
                     data[2] = crr.getString(6);
                     data[3] = crr.getString(7);
                     data[4] = crr.getString(8);
                     String title=crr.getString(9);

                     int x=0;
                     for(int p=0;p<5;p++){

                         if(!data[p].equals("No attachment")){
                             x=x+1;
                         }

                     }

                     String attachnumber=Integer.toString(x);

                     if(mydes500.toLowerCase().contains(dt.toLowerCase())||title.toLowerCase().contains(dt.toLowerCase())){

                         FileProviderData k1 = new FileProviderData(mydate500, mytime500, mydes500,attachnumber,title);
                         fileAdapter.add(k1);}

                 } while (crr.moveToNext());
             }
             crr.close();
             dtbhelp.close();

             listView.setAdapter(fileAdapter);

             if(listView.getCount() == 0){
                 messageView.setText("No Search Results");
             }else{
                 messageView.setText("");
             }
         }}catch(Exception e){}
    }



    /**
     * Receives a row view of the file list, highlights the row, and reads its date, time,
     * description and title from the row's text views. It then opens NewFile with these values
     * plus the query, this list's scroll state, the sort order, both type values and the received
     * list state. The "ap1" extra carries the marker "p1".
     */
    public void editing(View view) {

        try {
            if (type.equals("File")||type.endsWith("+File")) {

                RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.relative);
                relativeLayout.setBackgroundColor(Color.parseColor("#fafad2"));

                TextView tdate = (TextView) view.findViewById(R.id.textView8);
                TextView tdatet = (TextView) view.findViewById(R.id.textView14);
                TextView desc = (TextView) view.findViewById(R.id.textView6);
                TextView tytle1 = (TextView) view.findViewById(R.id.tyu);
                String f1 = tdate.getText().toString();
                String f2 = tdatet.getText().toString();
                String f3 = desc.getText().toString();
                String tytle11=tytle1.getText().toString();


                listView.getCount();
                String p1 = "p1";


                Intent intent = new Intent(this, NewFile.class);
                intent.putExtra("ap1", p1);
                intent.putExtra("app1", f1);
                intent.putExtra("app2", f2);
                intent.putExtra("app3", f3);
                intent.putExtra("atitle",tytle11);
                intent.putExtra("orderkiru",order);
                intent.putExtra("statesearchnote",listView.onSaveInstanceState());
                intent.putExtra("findatee",query);
                intent.putExtra("yuu", parcelState);
                intent.putExtra("ff",type);
                intent.putExtra("vcc",secondaryType);


                //for fetching the attachment  sql
                FileDatabase source = new FileDatabase(this);
                SQLiteDatabase sqLiteDatabase = source.getReadableDatabase();
                // The row's attachment columns 4 to 8 are looked up by its displayed values; when
                // no row matches, the fileat extras are left out and NewFile starts without them.
                Cursor cursor = source.getListContents1(f2, f3, f1, type, tytle11,sqLiteDatabase);

                if (cursor.moveToFirst()) {

                    String u1 = cursor.getString(4);
                    String u2 = cursor.getString(5);
                    String u3 = cursor.getString(6);
                    String u4 = cursor.getString(7);
                    String u5 = cursor.getString(8);
                    intent.putExtra("fileat1", u1);
                    intent.putExtra("fileat2", u2);
                    intent.putExtra("fileat3", u3);
                    intent.putExtra("fileat4", u4);
                    intent.putExtra("fileat5", u5);
                }
                cursor.close();
                source.close();

                startActivity(intent);

            }
        }
        catch (Exception e) {
        }
    }
//for editbutton in todo
    public void editbutton(View view) {
        if(type.equals("Todo")){
try{

   int position = listView.getPositionForView(view);
   Notes_provider cp = (Notes_provider) todoAdapter.getItem(position);
   datee = cp.getMydate();
   time = cp.getMytime();
   itemDescription = cp.getMydes();

    Bundle bundle = new Bundle();
    bundle.putString("mesg1", datee);
    bundle.putString("mesg2", time);

    //filtering for editing purpose
    bundle.putString("mesg3", itemDescription.replaceAll("-Done- ","" ));

    bundle.putString("mn",itemDescription);

    bundle.putInt("pos", position);



    editdialog.setArguments(bundle);

   editdialog.show(getSupportFragmentManager(), "myedit");

}catch(Exception e){}
    }
}

    /**
     * Edit dialog callback: t1 is the new task text, t2 the new date text, cal12 the chosen date,
     * and mydate, time and des1 are the row's current date, time and description. Everything is
     * stored in fields because the time picker listener below runs later and reads it from there.
     */
    @Override
    public void textpassed82(String t1, String t2,Calendar cal12, String mydate, final String time, String plainDescription, int position1, String des1) {


        if(type.equals("Todo")){
            alarmIdText="";
            todo = t1;
            datt1 = t2;
            calendar1 = cal12;
            originalDate = mydate;
            originalTime = time;
            unusedDescription = plainDescription;
            pos1 = position1;
            originalDescription = des1;


            //fetching alarmID from database
            databaseHelper = new Notes_database(this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            // The alarm id is found by matching the row's pre-edit date, time, description and
            // type.
            Cursor cursor = databaseHelper.getListContentsforalarm(mydate, time, des1, type, sqLiteDatabase);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    String alarmid = cursor.getString(0);
                    alarmIdText = alarmid;
                }
                cursor.close();
            }

            // An empty alarmIdText, left when no row matched, ends the edit.
            if (alarmIdText.equals("")) {
                return;
            }
            alarmId = Integer.parseInt(alarmIdText);

            // The new task text and the new date must both be non-empty; otherwise only the
            // "Task/Date Empty" toast appears and nothing changes.
            if(!datt1.equals("") && !todo.equals("")){

                //to check if the selected date has already passed
                  if(calendar1.compareTo(date)<=0){
                   // A chosen calendar that is not later than date is refused before the time
                   // picker opens.
                   Toast.makeText(this,"Ended Date is set. Please set another date",Toast.LENGTH_SHORT).show();
                   }else {

                    // All scheduling and saving happens only when a time is picked, so dismissing
                    // the picker leaves the alarm and the database unchanged.
                    TimePickerDialog.OnTimeSetListener onTimeSetListener = new TimePickerDialog.OnTimeSetListener(){
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                        // Works on a copy so that calendar1 keeps the dialog's date; seconds and
                        // milliseconds are zeroed so the alarm fires exactly on the minute.
                        calset = (Calendar) calendar1.clone();
                        calset.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calset.set(Calendar.MINUTE, minute);
                        calset.set(Calendar.SECOND, 0);
                        calset.set(Calendar.MILLISECOND, 0);

                        // A date and time not after now is moved one day later and the date text
                        // is rebuilt as "yyyy - MM - dd" with padded fields. Calendar months start
                        // at 0, hence the +1; for example, month index 2 and day 7 become "03" and
                        // "07".
                        if (calset.compareTo(Calendar.getInstance()) <= 0) {
                            //Today Set time passed; Schedule alarm to be same time tomorrow
                            calset.add(Calendar.DATE, 1);
                            int year = calset.get(Calendar.YEAR);
                            int month = calset.get(Calendar.MONTH);
                            month = month + 1;
                            int day = calset.get(Calendar.DAY_OF_MONTH);

                            //for adding '0' at front if day value is low
                            if (day < 10) {
                                dayText = "0" + Integer.toString(day);
                            } else {
                                dayText = Integer.toString(day);
                            }

                            //for adding '0' at front if month value is low
                            if (month < 10) {
                                monthText = "0" + Integer.toString(month);
                            } else {
                                monthText = Integer.toString(month);
                            }

                            yearText = Integer.toString(year);

                            datt1 = yearText + " - " + monthText + " - " + dayText;

                        }

                        int hour = calset.get(Calendar.HOUR_OF_DAY);
                        int min = calset.get(Calendar.MINUTE);
                        // Hour and minute are joined without padding, so 9:05 is stored as "9:5".
                        timee = hour + ":" + min;

                        Intent myIntent = new Intent(getApplicationContext(), Alarmreceiver.class);
                        myIntent.putExtra("tasktodo", todo);
                        myIntent.putExtra("timeoftask", timee);
                        myIntent.putExtra("dateoftask", datt1);
                        myIntent.putExtra("id", alarmId);


                        // Because the request code is the task's alarm id and the target is
                        // Alarmreceiver, this matches any pending broadcast for the same task.
                        // FLAG_UPDATE_CURRENT replaces its extras, and AlarmManager.set replaces
                        // the earlier alarm for an equal intent.
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), alarmId,
                                myIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

                        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

                        alarmManager.set(AlarmManager.RTC_WAKEUP, calset.getTimeInMillis(), pendingIntent);


                        dbhelperiee= new Notes_database(getApplicationContext());
                        sqLiteDatabasee=dbhelperiee.getWritableDatabase();

                        // The row found by its old date, time, description, type and alarm id gets
                        // the new date, time and text, while type and alarm id stay the same.
                        dbhelperiee.updateinformations(originalDate,originalTime,originalDescription,type,alarmIdText,datt1,timee,todo,type,alarmIdText,sqLiteDatabasee);
                        dbhelperiee.close();

                        Toast.makeText(getBaseContext(),"Task Edited", Toast.LENGTH_SHORT).show();

                        //for updating in listview
                        Notes_provider cv= (Notes_provider) todoAdapter.getItem(pos1);
                        // The adapter's existing row object is changed in place, so the list shows
                        // the new values without another database read.
                        cv.setMydes(todo);
                        cv.setMytime(timee);
                        cv.setMydate(datt1);

                        // The scroll state is saved before the adapter is reattached and restored
                        // afterwards, so the list keeps its position.
                        Parcelable parcelable1=listView.onSaveInstanceState();
                        todoAdapter.insert(cv,pos1);

                        listView.setAdapter(todoAdapter);
                        todoAdapter.notifyDataSetChanged();
                        listView.onRestoreInstanceState(parcelable1);


                    }
                };
                // The picker opens at the activity's start time in 12-hour mode, set by the final
                // false.
                timePickerDialog = new TimePickerDialog(this,onTimeSetListener, date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE),false);
                timePickerDialog.show();



            }}

            else{
                Toast.makeText(this,"Task/Date Empty",Toast.LENGTH_SHORT).show();
            }

        }
    }


    public void checkboxclickedx(View view){
        //todo completed
        try {
            int position = listView.getPositionForView(view);

            Notes_provider cp = (Notes_provider) todoAdapter.getItem(position);
            datee = cp.getMydate();
            time = cp.getMytime();
            itemDescription = cp.getMydes();


            //fetching alarmID from database



            Cursor cursor= databaseHelper.getListContentsforalarm(datee,time,itemDescription,type,sqLiteDatabase);
            String alarmRowId="";
            if (cursor!=null){
                if (cursor.moveToFirst()){
                    alarmRowId=cursor.getString(0);   //alarm getting
                }
                cursor.close();}

            int alarmid=Integer.parseInt(alarmRowId);
            Intent myIntent=new Intent(getApplicationContext(),Alarmreceiver.class);
            myIntent.putExtra("tasktodo", itemDescription);
            myIntent.putExtra("timeoftask",time);
            myIntent.putExtra("dateoftask",datee);
            myIntent.putExtra("id",alarmid);

            // Built with the same target and request code as the scheduled alarm so that cancel
            // finds it; PendingIntent matching ignores extras.
            PendingIntent pendingIntent=PendingIntent.getBroadcast(getApplicationContext(),alarmid,myIntent,PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager=(AlarmManager)getSystemService(ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);

            Toast.makeText(getApplicationContext(),"Task Completed",Toast.LENGTH_SHORT).show();

            // Old and new keys differ only in the description, so the only change is the "-Done- "
            // prefix, which editbutton strips again.
            databaseHelper.updateinformations(datee,time,itemDescription,type,alarmRowId,datee,time,"-Done- "+itemDescription,type,alarmRowId,sqLiteDatabase);
            repeatingb();

        }catch(Exception e){
            Toast.makeText(getApplicationContext(),"Task already completed",Toast.LENGTH_SHORT).show();
        }

    }
    //for update the listview when done clicked
    public void checkboxclicked(View view){

            if(type.equals("Todo")){

                try {
                    int position = listView.getPositionForView(view);
                    databaseHelper = new Notes_database(this);
                    //reading into database
                    sqLiteDatabase = databaseHelper.getReadableDatabase();

                    Notes_provider cp = (Notes_provider) todoAdapter.getItem(position);
                    datee = cp.getMydate();
                    time = cp.getMytime();
                    itemDescription = cp.getMydes();


                    //fetching alarmID from database
                    String alarmRowId="";
                    Cursor cursor= databaseHelper.getListContentsforalarm(datee,time,itemDescription,type,sqLiteDatabase);
                    if (cursor!=null){
                        if (cursor.moveToFirst()){
                            alarmRowId=cursor.getString(0);   //alarm getting
                        }
                        cursor.close();}

                    int alarm=Integer.parseInt(alarmRowId);
                    Intent myIntent=new Intent(getApplicationContext(),Alarmreceiver.class);
                    myIntent.putExtra("tasktodo", itemDescription);
                    myIntent.putExtra("timeoftask",time);
                    myIntent.putExtra("dateoftask",datee);
                    myIntent.putExtra("id",alarm);
                    PendingIntent pendingIntent=PendingIntent.getBroadcast(getApplicationContext(),alarm,myIntent,PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
                    AlarmManager alarmManager=(AlarmManager)getSystemService(ALARM_SERVICE);
                    alarmManager.cancel(pendingIntent);

                    // The row is deleted only after its alarm has been cancelled, and both steps
                    // use the date, time and description read from the adapter row.
                    databaseHelper.deleteinformations3(datee,time,itemDescription,type,sqLiteDatabase);

                    Toast.makeText(getApplicationContext(),"Task Completed", Toast.LENGTH_SHORT).show();

                    //for storing the state of listview when adapter is cleared again
                    Parcelable state = listView.onSaveInstanceState();
                    //for clear adapter
                    listView.setAdapter(null);

                    repeatingb();

            //we now restore the listview state to its original
            listView.onRestoreInstanceState(state);}catch(Exception e){
                    Toast.makeText(getApplicationContext(),"Task already completed", Toast.LENGTH_SHORT).show();
                    Parcelable state = listView.onSaveInstanceState();
                    //for clear adapter
                    listView.setAdapter(null);

                    repeatingb();

                //we now restore the listview state to its original
                listView.onRestoreInstanceState(state);

                }

            }
        }


    public void repeatingb() {
        try {
            todoAdapter.clear();
            todoAdapter.notifyDataSetChanged();

            databaseHelper = new Notes_database(this);

            //reading into database
            sqLiteDatabase = databaseHelper.getWritableDatabase();
            //retrieval of data
            Cursor cursor = databaseHelper.getListContentstodo(type, sqLiteDatabase);

            if (cursor.moveToFirst()) {
                do {

                    String t1 = cursor.getString(0);
                    String t2 = cursor.getString(1);
                    String t3 = cursor.getString(2);

                    if(t3.toLowerCase().contains(dt.toLowerCase())) {

                        Notes_provider todoprovider = new Notes_provider(t1, t2, t3);
                        todoAdapter.add(todoprovider);
                    }
                    todoAdapter.notifyDataSetChanged();

                } while (cursor.moveToNext());

                listView.setAdapter(todoAdapter);
            }
            cursor.close();
        } catch (Exception e) {
        }
    }


//for turning off the alarm set in the todo list
    public void off(View view) {

        try {

            int position = listView.getPositionForView(view);
            Notes_provider cp = (Notes_provider) todoAdapter.getItem(position);
            datee = cp.getMydate();
            time = cp.getMytime();
            itemDescription = cp.getMydes();

            //fetching alarmID from database
            databaseHelper = new Notes_database(this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            Cursor cursor = databaseHelper.getListContentsforalarm(datee, time, itemDescription, type, sqLiteDatabase);

            String alarmRowId = "";
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    alarmRowId = cursor.getString(0);
                }
                cursor.close();
            }

            int alarm = Integer.parseInt(alarmRowId);

            Intent myIntent = new Intent(getApplicationContext(), Alarmreceiver.class);
            myIntent.putExtra("tasktodo", itemDescription);
            myIntent.putExtra("timeoftask", time);
            myIntent.putExtra("dateoftask", datee);
            myIntent.putExtra("id", alarm);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), alarm, myIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);

            Toast.makeText(this, "Alarm off for the task '" + itemDescription + "'", Toast.LENGTH_SHORT).show();

        }catch(Exception e){}
    }
}
