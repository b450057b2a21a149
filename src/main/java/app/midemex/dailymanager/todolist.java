package app.midemex.dailymanager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.Calendar;

public class todolist extends AppCompatActivity implements
        Todonewdialog.OnPassingText,
        editdialog1.OnPassingText82,
        Datedialog.OnPassingdate,
        notedialog.OnPassingnote {

    /**
     * This is captured once when the activity is created. The chosen day is checked against it;
     * a picked time is checked against the time of the pick.
     */
    Calendar date=Calendar.getInstance();
    FloatingActionButton fab;
    editdialog1 newdialog1;
    /**
     * Helper whose db handle is shared by onCreate, the checkbox handlers, repeating and
     * textpassed82's id lookup.
     */
    Notes_database dbHelper;
    SQLiteDatabase db;
    SQLiteDatabase db1;
    SQLiteDatabase db2;
    Todonewdialog mydialog;
    Datedialog datedialog;
    int sk;
    todoadapter adapter;
    /**
     * Category key passed to every database call in this activity, including inserts, lookups,
     * updates and deletes.
     */
    String type="Todo";
    ListView listView;
    String todo="";
    String fullDate="";
    Cursor cursor;
    InfoDisplay info;
    /**
     * A separate helper is opened inside each time-picker listener and closed there once the write
     * finishes.
     */
    Notes_database dbHelper1;
    notedialog notedialog;
    TimePickerDialog timePickerDialog;
    String taskDate;
    String taskTime;
    String taskTimeText="";
    String taskDescription;
    TextView t1;
    TextView t2;
    TextView t3;
    TextView tv;
    String dayText;
    String yearText;
    String monthText;
    String urlValue="0";
    String unusedDescription;
    String originalDescription;
    /**
     * Counts time picks for the current add: textpassed resets it to 1 and the listener raises it
     * after saving, so a second onTimeSet from the same picker adds nothing.
     */
    int j;
    Calendar settingCalendar;
    Calendar calendar41;
    String originalDate;
    String originalTime;
    String alarmIdText;
    int alarmId;
    /**
     * Scroll state of the list, restored from the "statep" extra when the launching Intent carries
     * one.
     */
    Parcelable listState;
    /**
     * Read from the "current" extra and handed back to MainActivity as "yq1" on back press; stays
     * 0 when the extra is missing.
     */
    int currentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.todolayout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        fab=(FloatingActionButton)findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mydialog is assigned further down in onCreate, and a click can only arrive after
                // onCreate returns, so the field is set by then.
                mydialog.show(getSupportFragmentManager(),"my_dialog");

            }
        });
        // If the Intent has no extras, getExtras returns null, the call throws, the exception is
        // swallowed and currentIndex stays 0.
        try{
            Bundle b=getIntent().getExtras();
            currentIndex=b.getInt("current");
        }catch (Exception e){

        }


        t1=(TextView)findViewById(R.id.textView14);
        t2=(TextView)findViewById(R.id.textView6);
        t3=(TextView)findViewById(R.id.textView8);
        tv=(TextView)findViewById(R.id.bv);
        mydialog=new Todonewdialog();
        info=new InfoDisplay();
        newdialog1=new editdialog1();
        try {
            listView = (ListView) findViewById(R.id.listview);
            adapter = new todoadapter(this, R.layout.todolist);
            listView.setAdapter(adapter);
        }catch (Exception e){

        }
        dbHelper=new Notes_database(todolist.this);
        db=dbHelper.getReadableDatabase();

        try {
            // The cursor's columns are read as date (0), time (1) and description (2); each row
            // becomes one Notes_provider, added in cursor order.
            cursor = dbHelper.getListContentscc(type, db);
            if (cursor.moveToFirst()) {
                do {
                    String date1 = cursor.getString(0);
                    String time1 = cursor.getString(1);
                    String des = cursor.getString(2);
                    Notes_provider p = new Notes_provider(date1, time1, des);
                    adapter.add(p);
                } while (cursor.moveToNext());
            }
            cursor.close();
            listView.setAdapter(adapter);

            try {
                // Without a "statep" extra the exception is swallowed and the list simply starts
                // at the top.
                Bundle bundle = getIntent().getExtras();
                listState = bundle.getParcelable("statep");
                listView.onRestoreInstanceState(listState);
            } catch (Exception e) {
            }
            // The hint text view shows a prompt only while the list is empty and is cleared
            // otherwise.
            if(listView.getCount()==0){
              tv.setText("No Task Yet !! Click '+' to add task");
          }
            else{
                tv.setText("");
            }

        }catch (Exception e){

        }
    }

    @Override
    public void onBackPressed() {
        // Back starts MainActivity rather than finishing, passing the "yq" marker and currentIndex
        // as "yq1".
        Intent k=new Intent(this,MainActivity.class);
        k.putExtra("yq","yq");
        k.putExtra("yq1",currentIndex);
        startActivity(k);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.twoplus, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any id outside the four matched ones goes to onBackPressed; the up arrow enabled in
        // onCreate has id android.R.id.home, not R.id.home, so it lands there too.
        int id = item.getItemId();

        if (id == R.id.info) {
            info.show(getSupportFragmentManager(),"ghj");
        } else if (id == R.id.home) {
            Intent s = new Intent(this, MainActivity.class);
            startActivity(s);
        } else if (id == R.id.notesearch) {
            notedialog = new notedialog();
            notedialog.show(getSupportFragmentManager(), "datedialog1");
        } else if(id==R.id.datesearch) {
            datedialog = new Datedialog();
            datedialog.show(getSupportFragmentManager(),"datedialog");
        } else{
        onBackPressed();
    }

        return true;
    }

    @Override
    public void notepassed(String s) {
        // Opens Searchnotes with the search text, a tag marking it as a to-do search and the
        // list's current scroll state under "pf1".
        try {
            Intent intent = new Intent(this, Searchnotes.class);
            intent.putExtra("searchingg3", "hi");
            intent.putExtra("searchnote3", "searchtodo");
            intent.putExtra("passnote3", s);
            intent.putExtra("pf1", listView.onSaveInstanceState());
            startActivity(intent);
        }catch (Exception e){

        }
    }

    @Override
    public void datepassed(String s) {
        // Opens SearchResults with the chosen date, the to-do search tag and the list's scroll
        // state under "pf".
        try {
            Intent intent = new Intent(this, SearchResults.class);
            intent.putExtra("searching3", "hi");
            intent.putExtra("passeddate3", s);
            intent.putExtra("searchtext3", "searchtodo");
            intent.putExtra("pf", listView.onSaveInstanceState());
            startActivity(intent);
        }catch (Exception e){

        }

    }

    @Override
    public void textpassed(String s1,String s2,Calendar k) {
        try{
            j=1;
            todo = s1;
            fullDate = s2;
            // An empty task text or empty date string stops here with a toast, before any time is
            // asked.
            if(fullDate.equals("")|| todo.equals("")){
                Toast.makeText(this, "Task/Date Empty", Toast.LENGTH_SHORT).show();
            }
            else{
                if(k.compareTo(date)<=0){
                    Toast.makeText(this, "Ended Date is set. Please set another date", Toast.LENGTH_SHORT).show();
                }
                else{
                    try{
                        TimePickerDialog.OnTimeSetListener listener=new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                                // only the first time pick adds the task
                                if(j==1){
                                    // Cloning keeps k untouched when the day is moved forward
                                    // below; the clone carries the dialog's date with the picked
                                    // hour and minute.
                                    Calendar calendar4 = (Calendar) k.clone();
                                    calendar4.set(Calendar.HOUR_OF_DAY, selectedHour);
                                    calendar4.set(Calendar.MINUTE, selectedMinute);
                                    calendar4.set(Calendar.SECOND, 0);
                                    calendar4.set(Calendar.MILLISECOND, 0);
                                    // A picked time at or before the current time moves
                                    // the task to the next day. fullDate is then rebuilt as "yyyy
                                    // - MM - dd" with padded month and day, so month 3, day 7
                                    // gives "03" and "07". Otherwise fullDate keeps the string
                                    // from the dialog.
                                    if (calendar4.compareTo(Calendar.getInstance()) <= 0) {
                                        calendar4.add(Calendar.DATE, 1);
                                        int year = calendar4.get(Calendar.YEAR);
                                        int month = calendar4.get(Calendar.MONTH) + 1;
                                        int day = calendar4.get(Calendar.DAY_OF_MONTH);
                                        if (day < 10) {
                                            dayText = "0" + Integer.toString(day);
                                        } else {
                                            dayText = Integer.toString(day);
                                        }
                                        if (month < 10) {
                                            monthText = "0" + Integer.toString(month);
                                        } else {
                                            monthText = Integer.toString(month);
                                        }
                                        yearText = Integer.toString(year);
                                        fullDate = yearText + " - " + monthText + " - " + dayText;
                                    }

                                    // Neither hour nor minute is padded, so 9:05 becomes "9:5" and
                                    // 14:30 becomes "14:30"; this text is what gets stored, shown
                                    // and sent with the alarm.
                                    int hour = calendar4.get(Calendar.HOUR_OF_DAY);
                                    int minute = calendar4.get(Calendar.MINUTE);
                                    taskTimeText = hour + ":" + minute;

                                    // The item is added to the list before the database write, so
                                    // it appears even if the insert then reports failure.
                                    Notes_provider p = new Notes_provider(fullDate, taskTimeText, todo);
                                    adapter.add(p);
                                    listView.setAdapter(adapter);
                                    if (listView.getCount() == 0) {
                                        tv.setText("No Task Yet !! Click '+' to add task");
                                    } else {
                                        tv.setText("");
                                    }
                                    dbHelper1 = new Notes_database(getApplicationContext());
                                    db1 = dbHelper1.getWritableDatabase();
                                    cursor = dbHelper1.getListContentstodo(type, db1);
                                    // An empty result means no stored task yet, so the first one
                                    // gets id 0. That id is also the PendingIntent request code,
                                    // which lets the alarm be rebuilt and cancelled from the id
                                    // later.
                                    if (!cursor.moveToFirst()) {
                                        int firstId = 0;
                                        String id = Integer.toString(firstId);
                                        if (dbHelper1.addInformations(fullDate, taskTimeText, todo, type, id, db1)) {
                                            Toast.makeText(getApplicationContext(), "Task Saved", Toast.LENGTH_SHORT).show();
                                        }
                                        Intent myintent = new Intent(getApplicationContext(), Alarmreceiver.class);
                                        myintent.putExtra("tasktodo", todo);
                                        myintent.putExtra("timeoftask", taskTimeText);
                                        myintent.putExtra("dateoftask", fullDate);
                                        myintent.putExtra("id", firstId);
                                        // FLAG_UPDATE_CURRENT replaces the extras of an existing
                                        // PendingIntent with the same request code and Intent;
                                        // FLAG_ONE_SHOT lets it be used once.
                                        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), firstId, myintent, PendingIntent.FLAG_ONE_SHOT |
                                                PendingIntent.FLAG_UPDATE_CURRENT);
                                        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                                        // RTC_WAKEUP fires at the wall-clock time in calendar4,
                                        // waking the device if it sleeps.
                                        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar4.getTimeInMillis(), pendingIntent);


                                    } else {
                                        if (cursor.moveToFirst()) {
                                            Cursor idCursor = dbHelper1.getListContentstodo(type, db1);
                                            if (idCursor.moveToFirst()) {
                                                // the new task's id follows the last stored one
                                                String lastId;
                                                // The loop leaves lastId at column 4 of the last row
                                                // in cursor order; if that row's id is "4", the new
                                                // task gets id 5.
                                                do {
                                                    lastId = idCursor.getString(4);
                                                } while (idCursor.moveToNext());

                                                int l = Integer.parseInt(lastId);
                                                l++;
                                                String id = Integer.toString(l);
                                                // On this path the alarm is set only when the insert
                                                // reports success.
                                                if (dbHelper1.addInformations(fullDate, taskTimeText, todo, type, id, db1)) {
                                                    Toast.makeText(getApplicationContext(), "Task Saved", Toast.LENGTH_SHORT).show();
                                                    Intent myintent = new Intent(getApplicationContext(), Alarmreceiver.class);
                                                    myintent.putExtra("tasktodo", todo);
                                                    myintent.putExtra("timeoftask", taskTimeText);
                                                    myintent.putExtra("dateoftask", fullDate);
                                                    myintent.putExtra("id", l);
                                                    PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), l, myintent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
                                                    AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                                                    alarmManager.set(AlarmManager.RTC_WAKEUP, calendar4.getTimeInMillis(), pendingIntent);
                                                }                            }
                                            idCursor.close();
                                        }
                                    }
                                    cursor.close();
                                    dbHelper1.close();
                                    // After this, j is 2, so a repeated onTimeSet from this picker
                                    // skips the block.
                                    j = j + 1;
                                }
                            }
                        };
                        // The picker opens at the hour and minute captured when the activity was
                        // created, in 12-hour mode because the last argument is false.
                        timePickerDialog=new TimePickerDialog(this,listener,date.get(Calendar.HOUR_OF_DAY),date.get(Calendar.MINUTE),false);
                        timePickerDialog.show();
                    }catch (Exception e){

                    }
                }
            }
        }catch (Exception e){

        }

    }
    /**
     * Completes a task. It looks up the row's id by date, time and description, cancels the alarm,
     * deletes the row, then removes the list item while keeping the scroll position.
     */
    public void checkboxclicked(View view) {
        int position=0;
        try{
            // The position comes from the clicked view inside a list row, so the handler works for
            // any row the adapter inflates.
            position=listView.getPositionForView(view);
            Notes_provider notes_provider=(Notes_provider)adapter.getItem(position);
            taskDate=notes_provider.getMydate();
            taskTime=notes_provider.getMytime();
            taskDescription=notes_provider.getMydes();

            Cursor cursorX=dbHelper.getListContentsforalarm(taskDate,taskTime,taskDescription,type,db);
            String x = "";
            if (cursorX != null && cursorX.moveToFirst()) {
                x = cursorX.getString(0);
            }
            cursorX.close();
            // If no row matches, x stays "" and parseInt throws; the catch branch then only
            // removes the item from the list.
            int id=Integer.parseInt(x);

            // An equal PendingIntent has the same request code and the same target class; extras
            // are not compared, so the one built here matches the one that was scheduled and
            // cancel removes that alarm.
            Intent myintent = new Intent(getApplicationContext(), Alarmreceiver.class);
            myintent.putExtra("tasktodo", taskDescription);
            myintent.putExtra("timeoftask", taskTime);
            myintent.putExtra("dateoftask", taskDate);
            myintent.putExtra("id", id);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), id, myintent, PendingIntent.FLAG_ONE_SHOT |
                    PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);


            dbHelper.deleteinformations3(taskDate,taskTime,taskDescription,type,db);
            Toast.makeText(getApplicationContext(), "Task Completed", Toast.LENGTH_SHORT).show();
            // setAdapter resets the list to the top, so the scroll state is saved first and
            // restored afterwards.
            Parcelable state1=listView.onSaveInstanceState();
            adapter.remove(adapter.getItem(position));
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            listView.onRestoreInstanceState(state1);

        }catch (Exception e){
            // The catch branch still drops the item from the list, so the list and the database
            // agree even when the lookup fails.
            Toast.makeText(getApplicationContext(), "Task already completed", Toast.LENGTH_SHORT).show();
            Parcelable state1=listView.onSaveInstanceState();
            adapter.remove(adapter.getItem(position));
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            listView.onRestoreInstanceState(state1);
        }
    }

    /**
     * Marks a task done without deleting it. It cancels the alarm, rewrites the description with a
     * "-Done- " prefix under the same id, then reloads the whole list through repeating.
     */
    public void checkboxclickedx(View view) {
        try{
            int idf1=0;
            idf1=listView.getPositionForView(view);
            Notes_provider notes_provider=(Notes_provider)adapter.getItem(idf1);
            taskDate=notes_provider.getMydate();
            taskTime=notes_provider.getMytime();
            taskDescription=notes_provider.getMydes();
            Cursor cursorX=dbHelper.getListContentsforalarm(taskDate,taskTime,taskDescription,type,db);
            String x="";
            if (cursorX != null && cursorX.moveToFirst()) {
                x = cursorX.getString(0);
            }
            cursorX.close();
            int id1=Integer.parseInt(x);
            Intent myintent = new Intent(getApplicationContext(), Alarmreceiver.class);
            myintent.putExtra("tasktodo", taskDescription);
            myintent.putExtra("timeoftask", taskTime);
            myintent.putExtra("dateoftask", taskDate);
            myintent.putExtra("id", id1);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), id1, myintent, PendingIntent.FLAG_ONE_SHOT |
                    PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
            Toast.makeText(getApplicationContext(), "Task Completed", Toast.LENGTH_SHORT).show();

            String newDes="-Done- "+taskDescription;
            // Arguments come as old values (date, time, description, type, id) followed by new
            // ones; only the description differs.
            dbHelper.updateinformations(taskDate,taskTime,taskDescription,type,x,taskDate,taskTime,newDes,type,x,db);
            repeating();

        }catch (Exception e){
            // Reached when, for example, no row matches the item, so parseInt fails on the empty
            // id.
            Toast.makeText(getApplicationContext(), "Task already completed", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Cancels only the alarm, using the same lookup and PendingIntent as the other handlers; the
     * row and the list item stay as they are.
     */
    public void off(View view) {
        try{
            int idf2=0;
            idf2=listView.getPositionForView(view);
            Notes_provider notes_provider=(Notes_provider)adapter.getItem(idf2);
            taskDate=notes_provider.getMydate();
            taskTime=notes_provider.getMytime();
            taskDescription=notes_provider.getMydes();
            Cursor cursorX=dbHelper.getListContentsforalarm(taskDate,taskTime,taskDescription,type,db);
            String x="";
            if (cursorX != null && cursorX.moveToFirst()) {
                x = cursorX.getString(0);
            }
            cursorX.close();
            int id1=Integer.parseInt(x);
            Intent myintent = new Intent(getApplicationContext(), Alarmreceiver.class);
            myintent.putExtra("tasktodo", taskDescription);
            myintent.putExtra("timeoftask", taskTime);
            myintent.putExtra("dateoftask", taskDate);
            myintent.putExtra("id", id1);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), id1, myintent, PendingIntent.FLAG_ONE_SHOT |
                    PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
            Toast.makeText(this, "Alarm off for the task '"+taskDescription+"'", Toast.LENGTH_SHORT).show();
        }catch (Exception e){

        }
    }

    /**
     * Reloads the list from the database in cursor order. It also swaps db for a writable handle,
     * which the other handlers then keep using.
     */
    public void repeating() {
        try{
            // The list is cleared first, so rows are not duplicated when the reload adds them
            // again.
            adapter.clear();
            adapter.notifyDataSetChanged();
            db = dbHelper.getWritableDatabase();
            cursor = dbHelper.getListContentstodo(type, db);
            if (cursor.moveToFirst()) {
                do {
                    String date1 = cursor.getString(0);
                    String time1 = cursor.getString(1);
                    String des = cursor.getString(2);
                    Notes_provider p = new Notes_provider(date1, time1, des);
                    adapter.add(p);
                    adapter.notifyDataSetChanged();
                } while (cursor.moveToNext());
                // The adapter is set again only when at least one row came back; otherwise the
                // cleared list stays as it is.
                listView.setAdapter(adapter);  }
            cursor.close();
        }
        catch (Exception e) {
        }
    }
    /**
     * Opens editdialog1 for the tapped row. "mesg3" holds the description with every "-Done- "
     * removed for editing, "mn" keeps it as stored and "pos" gives the list index.
     */
    public void editbutton(View view) {
        int id3;
        try{
            id3=listView.getPositionForView(view);
            Notes_provider notes_provider=(Notes_provider)adapter.getItem(id3);
            taskDate=notes_provider.getMydate();
            taskTime=notes_provider.getMytime();
            taskDescription=notes_provider.getMydes();
            Bundle bundle=new Bundle();
            bundle.putString("mesg3",taskDescription.replaceAll("-Done- ",""));
            bundle.putString("mesg1",taskDate);
            bundle.putString("mesg2",taskTime);
            bundle.putInt("pos",id3);
            bundle.putString("mn",taskDescription);
            newdialog1.setArguments(bundle);
            newdialog1.show(getSupportFragmentManager(),"myedit");


        }catch (Exception e){

        }
    }
    /**
     * List index of the item being edited, kept so the picker listener, which runs later, can
     * update it.
     */
    int editPosition;
    Parcelable scrollState;
    /**
     * Applies an edit from editdialog1. s3, s4 and s7 are the original date, time and description;
     * they find the row's id, which is reused as the alarm request code so the new alarm replaces
     * the old one.
     */
    @Override
    public void textpassed82(String s1,String s2,Calendar k,String s3,String s4,
                             String s5,int s6,String s7) {
        try {
            alarmIdText = "";
            todo = s1;
            fullDate = s2;
            calendar41 = k;
            originalDate = s3;
            originalTime = s4;
            unusedDescription = s5;
            editPosition = s6;
            originalDescription = s7;
            // The id is looked up before the fields are checked; if no row matches, parseInt
            // throws and the whole edit is dropped silently.
            Cursor cursorX = dbHelper.getListContentsforalarm(s3, s4, s7, type, db);
            if (cursorX != null && cursorX.moveToFirst()) {
                alarmIdText = cursorX.getString(0);
            }
            cursorX.close();
            alarmId = Integer.parseInt(alarmIdText);
            if (fullDate.equals("") || todo.equals("")) {
                Toast.makeText(this, "Task/Date Empty", Toast.LENGTH_SHORT).show();
            } else {
                // The same rules as a new task apply: empty fields or a date at or before the
                // activity's start are rejected.
                if (k.compareTo(date) <= 0) {
                    Toast.makeText(this, "Ended Date is set. Please set another date", Toast.LENGTH_SHORT).show();
                } else {
                    TimePickerDialog.OnTimeSetListener listener = new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                                // calendar41 is cloned so moving the day forward leaves the
                                // Calendar from the dialog unchanged.
                                settingCalendar = (Calendar) calendar41.clone();
                                settingCalendar.set(Calendar.HOUR_OF_DAY, selectedHour);
                                settingCalendar.set(Calendar.MINUTE, selectedMinute);
                                settingCalendar.set(Calendar.SECOND, 0);
                                settingCalendar.set(Calendar.MILLISECOND, 0);
                                // As in textpassed, a time at or before now moves the task to the
                                // next day and rebuilds fullDate with zero-padded month and day.
                                if (settingCalendar.compareTo(Calendar.getInstance()) <= 0) {
                                    settingCalendar.add(Calendar.DATE, 1);
                                    int year = settingCalendar.get(Calendar.YEAR);
                                    int month = settingCalendar.get(Calendar.MONTH) + 1;
                                    int day = settingCalendar.get(Calendar.DAY_OF_MONTH);
                                    if (day < 10) {
                                        dayText = "0" + Integer.toString(day);
                                    } else {
                                        dayText = Integer.toString(day);
                                    }
                                    if (month < 10) {
                                        monthText = "0" + Integer.toString(month);
                                    } else {
                                        monthText = Integer.toString(month);
                                    }
                                    yearText = Integer.toString(year);
                                    fullDate = yearText + " - " + monthText + " - " + dayText;
                                }

                                int hour = settingCalendar.get(Calendar.HOUR_OF_DAY);
                                int minute = settingCalendar.get(Calendar.MINUTE);
                                taskTimeText = hour + ":" + minute;
                                Intent myintent = new Intent(getApplicationContext(), Alarmreceiver.class);
                                myintent.putExtra("tasktodo", todo);
                                myintent.putExtra("timeoftask", taskTimeText);
                                myintent.putExtra("dateoftask", fullDate);
                                myintent.putExtra("id", alarmId);
                                PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), alarmId, myintent, PendingIntent.FLAG_ONE_SHOT |
                                        PendingIntent.FLAG_UPDATE_CURRENT);
                                AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                                // Setting an alarm with an equal PendingIntent replaces any alarm
                                // still scheduled for that id.
                                alarmManager.set(AlarmManager.RTC_WAKEUP, settingCalendar.getTimeInMillis(), pendingIntent);
                                dbHelper1 = new Notes_database(getApplicationContext());
                                db1=dbHelper1.getWritableDatabase();
                                // The row is matched by its original values and rewritten with the
                                // new date, time and description, keeping the same id.
                                dbHelper1.updateinformations(originalDate, originalTime, originalDescription, type, alarmIdText, fullDate, taskTimeText, todo, type, alarmIdText, db1);
                                dbHelper1.close();
                                Toast.makeText(getBaseContext(), "Task Edited", Toast.LENGTH_SHORT).show();
                                // The Notes_provider at editPosition is changed in place, so the
                                // list shows the new values once the adapter refreshes.
                                Notes_provider notes_provider=(Notes_provider)adapter.getItem(editPosition);
                                notes_provider.setMydes(todo);
                                notes_provider.setMytime(taskTimeText);
                                notes_provider.setMydate(fullDate);
                                // The scroll state is saved before setAdapter resets the list and
                                // restored after it.
                                scrollState = listView.onSaveInstanceState();
                                adapter.insert(notes_provider,editPosition);
                                listView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                listView.onRestoreInstanceState(scrollState);

                        }
                    };
                    // The picker opens at the activity's creation time in 12-hour mode, as in
                    // textpassed.
                    timePickerDialog=new TimePickerDialog(this,listener,date.get(Calendar.HOUR_OF_DAY),
                            date.get(Calendar.MINUTE),false);
                    timePickerDialog.show();
                }
            }
        }
        catch (Exception e){

        }


    }
}
