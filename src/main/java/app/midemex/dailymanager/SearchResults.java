/*
 * Lists the saved notes for one date, either file notes with an attachment count or to-do tasks,
 * depending on which extras launched the activity. onCreate picks the mode, builds the matching
 * adapter and calls evaluatedate, which queries FileDatabase or Notes_database and fills the list.
 * The field type then decides what most later handlers do. File notes are deleted through the
 * long-press dialog and reloaded by repeating, or handed to NewFile for editing. Tasks are edited
 * through editdialog1 and a time picker that reschedules the alarm and updates the row, while off,
 * checkboxclicked and checkboxclickedx cancel the alarm, the last two then deleting the task or
 * marking it done and reloading through repeatingb.
 */
package app.midemex.dailymanager;

import android.app.AlarmManager;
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
 * Receives two dialog callbacks: deleteact after the delete dialog opened by a long press, and
 * textpassed82 after the edit dialog opened by editbutton.
 */
public class SearchResults extends AppCompatActivity implements Notes_deletedialog.OnPassingnotes, editdialog1.OnPassingText82 {
    /**
     * Taken once when the activity is created. The chosen day is checked against this moment; a
     * picked time is checked against the time of the pick.
     */
    Calendar date=Calendar.getInstance();
    ListView listView;
    /**
     * The mode read from the launch extras; the file branch needs "searchtext" and the to-do
     * branch needs "searchtodo".
     */
    String search_type;
    Notes_database dbhelperiee;
    SQLiteDatabase sqLiteDatabasee;
    Bundle extras,extras1,extras3,extras4;
    TextView emptyText;
    MsgAdapter msg;
    InfoDisplay display1;
    FileAdapter fileAdapter;
    String findatee;
    Notes_database databaseHelper;
    SQLiteDatabase sqLiteDatabase,sqLiteDatabase1;
    /**
     * List scroll state of the screen that opened this one, handed back by onBackPressed and
     * editing so that screen can restore its position.
     */
    Parcelable parcelState;
    /**
     * Set by the long-click listener and read by deleteact, which otherwise does not know which
     * row the dialog was opened for.
     */
    int position1;
    Uri uri;
    String alarmRowId,urll="";
    TimePickerDialog timePickerDialog;
    /**
     * alarmId is the parsed row id used as the alarm request code, position2 is the adapter row
     * being edited, and order is passed through from the launching screen unchanged.
     */
    int alarmId,position2,order;
    todoadapter todoAdapter;
    Todonewdialog display;
    editdialog1 editdialog;
    /**
     * Set by evaluatedate; repeating queries this same date again after a delete.
     */
    String searchDate,todo=""; //for storing date
    String type,type1,typeExtra;
    String time,dayText,monthText,yearText;
    String datee,taskDescription;
    String datt1="",timee="";
    String originalDate,originalTime,unusedDescription,originalDescription;
    /**
     * calendar1 is the day chosen in the edit dialog; calset is the full alarm moment built from
     * it in the time picker.
     */
    Calendar calendar1,calset;
    public void evaluatedate(String textpassed,String noteType){

        // Any exception, including a missing adapter or a null column, is caught and ignored,
        // leaving whatever rows were already added.
        try{
            searchDate=textpassed;

            // Matches plain "File" and compound types such as "X+File", so one branch serves every
            // file-type search.
            if ((noteType.equals("File"))||(noteType.endsWith("+File"))) {
                FileDatabase fileDatabase = new FileDatabase(this);
                SQLiteDatabase sqLiteDatabase1 = fileDatabase.getReadableDatabase();
                Cursor cursor = fileDatabase.getListDate(noteType, searchDate, sqLiteDatabase1);
                // Each row overwrites all five slots before they are counted, so one array can be
                // reused across rows.
                String[] filenames = {"No attachment", "No attachment", "No attachment", "No attachment", "No attachment",};


                if (cursor.moveToFirst()) {
                    do {

                        String mydate, mytime, mydes, title;


                        mydate = cursor.getString(0);
                        mytime = cursor.getString(1);
                        mydes = cursor.getString(2);
                        filenames[0] = cursor.getString(4);
                        filenames[1] = cursor.getString(5);
                        filenames[2] = cursor.getString(6);
                        filenames[3] = cursor.getString(7);
                        filenames[4] = cursor.getString(8);
                        title = cursor.getString(9);
                        // Counts the slots that are not the "No attachment" placeholder; for
                        // columns "a.pdf", "No attachment", "b.jpg", "No attachment", "No
                        // attachment" the count is 2 and attachnumber becomes "2".
                        int countattachments = 0;

                        for (int i = 0; i < 5; i++) {
                            if (!filenames[i].equals("No attachment")) {
                                countattachments++;
                            }
                        }

                        String attachnumber = Integer.toString(countattachments);


                        FileProviderData fileProviderData = new FileProviderData(mydate, mytime, mydes, attachnumber, title);
                        fileAdapter.add(fileProviderData);
                    } while (cursor.moveToNext());

                }
                // The cursor and helper are closed before the adapter is attached, since the rows
                // are already copied into FileProviderData objects.
                cursor.close();
                fileDatabase.close();
                listView.setAdapter(fileAdapter);

                if (listView.getCount() == 0) {
                    emptyText.setText("No Search Results");
                } else {
                    emptyText.setText("");
                }
            }
            // Unlike the file branch, this keeps databaseHelper and sqLiteDatabase in fields;
            // checkboxclickedx later reuses them without opening its own.
            if ((noteType.equals("Todo"))){
                databaseHelper = new Notes_database(this);
                sqLiteDatabase = databaseHelper.getReadableDatabase();
                Cursor cursor=databaseHelper.getListDate(noteType,searchDate,sqLiteDatabase);
                if(cursor.moveToFirst()){

                    do{
                        String mydate,mytime,mydes;
                        mydate=cursor.getString(0);
                        mytime=cursor.getString(1);
                        mydes=cursor.getString(2);

                        Notes_provider provider=new Notes_provider(mydate,mytime,mydes);
                        // Only the first three columns are read; a task row has a date, a time and
                        // a description.
                        todoAdapter.add(provider);}while(cursor.moveToNext());

                }
                cursor.close();
                listView.setAdapter(todoAdapter);

                if (listView.getCount() == 0) {
                    emptyText.setText("No Search Results");
                } else {
                    emptyText.setText("");
                }


            }

                }catch (Exception e){
        }}

    Bundle extras2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_results);
        ActionBar actionBar=getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // One dialog instance is created here and reused by each editbutton call, which gives it
        // new arguments before showing it.
        editdialog=new editdialog1();
         emptyText = (TextView) findViewById(R.id.bv);

        // File mode. A launch without extras throws here and is caught, leaving the screen empty.
        try {
            extras = getIntent().getExtras();
            if (extras.getString("searching") != null) {
                search_type = extras.getString("searchtext");
                findatee = extras.getString("passeddate");
                parcelState = extras.getParcelable("pstate");
                if (search_type.equals("searchtext")) {

                    type = extras.getString("tu");
                    typeExtra = extras.getString("tuu");
                    order=extras.getInt("orderjan");
                    listView = (ListView) findViewById(R.id.listview);
                    fileAdapter = new FileAdapter(this, R.layout.file_layout);
                    listView.setAdapter(fileAdapter);
                    listView.setLongClickable(true);

                    // The delete dialog is shown first and the row index stored after; the dialog
                    // answers later through deleteact, which reads position1.
                    listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                        @Override
                        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                            new Notes_deletedialog().show(getFragmentManager(), "my_dialoggg");
                            position1 = i;
                            // Returning false leaves the long press unconsumed by this listener.
                            return false;
                        }
                    });
                    // The date from the extras becomes both the search key and the action bar
                    // title.
                    evaluatedate(findatee, type);
                    actionBar.setTitle(findatee);


                    if (listView.getCount() == 0) {
                        emptyText.setText("No Search Results");
                    } else {
                        emptyText.setText("");
                    }
                    // Restores the scroll position of this list that was saved earlier and carried
                    // in the extras as "parceldate".
                    Parcelable k = extras.getParcelable("parceldate");
                    listView.onRestoreInstanceState(k);

                }}} catch(Exception r){

        }
        // To-do mode. The extras are read again, and if both modes' keys were present this block
        // runs second and its type and adapter take over.
        try {
            extras3= getIntent().getExtras();
            if (extras3.getString("searching3") != null) {
                search_type = extras3.getString("searchtext3");
                findatee = extras3.getString("passeddate3");
                parcelState=extras3.getParcelable("pf");
                if (search_type.equals("searchtodo")) {
                    type="Todo";
                    try {

                        listView = (ListView) findViewById(R.id.listview);
                        todoAdapter = new todoadapter(this, R.layout.todolist);
                        listView.setAdapter(todoAdapter);
                    } catch (Exception g) {

                    }
                    evaluatedate(findatee, type);
                    actionBar.setTitle(findatee);

                    if (listView.getCount() == 0) {
                        emptyText.setText("No Search Results");
                    } else {
                        emptyText.setText("");
                    }
                }}} catch(Exception ee){
        }

    }



    //menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search_check, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only that item id opens MainActivity; any other item, including the Up arrow, goes
        // through onBackPressed.
        if (item.getItemId() == R.id.home){
            Intent intent=new Intent(SearchResults.this,MainActivity.class);
            startActivity(intent);
        } else{onBackPressed();}

        return true;
    }
    @Override
    public void onBackPressed(){
        // Navigation always starts the screen for the current mode with the saved parent list
        // state instead of finishing; a compound "+File" type matches neither branch, so the press
        // does nothing.
        if (type.equals("File")) {
            Intent intent = new Intent(this, Notes_display.class);
            intent.putExtra("filepar",parcelState);
            intent.putExtra("orderkiru",order);
            startActivity(intent);

        }
        else if (type.equals("Todo")){
            Intent intent= new Intent(this,todolist.class);
            intent.putExtra("statep",parcelState);
            startActivity(intent);
        }}


    //deleting
    @Override
    public void deleteact(int j) {


        // The row comes from position1, not j. The stored date, time, description, type and title
        // together identify the record to delete.
        if ((type.equals("File") || (type.endsWith("+File")))) {

            try {
                FileProviderData note = (FileProviderData) fileAdapter.getItem(position1);
                String md = note.getMydate();
                String mt = note.getMytime();
                String mdo = note.getMydes();
                String title = note.getTitle();
                FileDatabase dbhelper = new FileDatabase(this);
                SQLiteDatabase sqLitedb = dbhelper.getReadableDatabase();
                dbhelper.deleteinformations2(md, mt, mdo, type, title, sqLitedb);


                Toast.makeText(this, "Notes deleted", Toast.LENGTH_SHORT).show();

                // The scroll state is saved before the adapter is detached and reloaded, then
                // restored so the list does not jump to the top.
                Parcelable state = listView.onSaveInstanceState();
                listView.setAdapter(null);
                repeating();

                listView.onRestoreInstanceState(state);


            } catch (Exception e) {
            }


        }

    }


    /**
     * Reloads the file rows for searchDate after a delete; it empties the adapter first so rows
     * are not added twice.
     */
    public void repeating() {
        try {

            if (type.equals("File") || (type.endsWith("+File"))) {
                fileAdapter.clear();
                fileAdapter.notifyDataSetChanged();

                FileDatabase fileDatabase = new FileDatabase(this);
                SQLiteDatabase sqLiteDatabase = fileDatabase.getWritableDatabase();
                Cursor cursor = fileDatabase.getListDate(type, searchDate, sqLiteDatabase);
                String[] filenames = {"No attachment", "No attachment", "No attachment", "No attachment", "No attachment",};


                if (cursor.moveToFirst()) {
                    do {

                        String mydate, mytime, mydes, title;


                        mydate = cursor.getString(0);
                        mytime = cursor.getString(1);
                        mydes = cursor.getString(2);
                        filenames[0] = cursor.getString(4);
                        filenames[1] = cursor.getString(5);
                        filenames[2] = cursor.getString(6);
                        filenames[3] = cursor.getString(7);
                        filenames[4] = cursor.getString(8);
                        title = cursor.getString(9);
                        int countattachments = 0;

                        for (int i = 0; i < 5; i++) {
                            if (!filenames[i].equals("No attachment")) {
                                countattachments++;
                            }
                        }

                        String attachnumber = Integer.toString(countattachments);


                        FileProviderData fileProviderData = new FileProviderData(mydate, mytime, mydes, attachnumber, title);
                        fileAdapter.add(fileProviderData);

                    } while (cursor.moveToNext());
                }
                cursor.close();
                fileDatabase.close();
                listView.setAdapter(fileAdapter);

                if (listView.getCount() == 0) {
                    emptyText.setText("No Search Results");
                } else {
                    emptyText.setText("");
                }
            }
        } catch (Exception ss) {
        }


    }
    //editing
    public void editing(View view1){
        // Reads the tapped row's text views, not the adapter, so it needs a view that contains
        // these ids.
        try{  if (type.equals("File") || (type.endsWith("+File"))) {
            RelativeLayout rv=(RelativeLayout)view1.findViewById(R.id.relative);
            // Tints the tapped row to mark which note is being opened.
            rv.setBackgroundColor(Color.parseColor("#fafad2"));
            TextView t1=(TextView)view1.findViewById(R.id.textView8);
            TextView t3=(TextView)view1.findViewById(R.id.textView14);
            TextView t2=(TextView)view1.findViewById(R.id.textView6);
            TextView t4=(TextView)view1.findViewById(R.id.tyu);
            String pp1=t1.getText().toString();
            String pp2=t3.getText().toString();
            String pp3=t2.getText().toString();
            String title=t4.getText().toString();
            int length=listView.getCount();



            Intent intent=new Intent(this,NewFile.class);
            intent.putExtra("p1","p1");
            intent.putExtra("pp1",pp1);
            intent.putExtra("pp2",pp2);
            intent.putExtra("pp3",pp3);
            intent.putExtra("titlee",title);
            intent.putExtra("orderkiru",order);
            // Sends this list's scroll state and the parent's state so NewFile can rebuild both
            // screens on return.
            intent.putExtra("statesearch",listView.onSaveInstanceState());
            intent.putExtra("yu",parcelState);
            intent.putExtra("gree",type);
            intent.putExtra("vcc",typeExtra);

            FileDatabase fileDatabase=new FileDatabase(this);
            SQLiteDatabase sqLiteDatabase=fileDatabase.getReadableDatabase();
            // The argument order differs from the order the text views are read in: pp2, pp3, pp1,
            // then type and title.
            Cursor cursor1=fileDatabase.getListContents1(pp2,pp3,pp1,type,title,sqLiteDatabase);
            // Attachment columns 4 to 8 are copied only when a matching row exists; otherwise
            // NewFile gets no fileat extras.
            if(cursor1.moveToFirst()){
                String x1,x2,x3,x4,x5;

                x1=cursor1.getString(4);
                x2=cursor1.getString(5);
                x3=cursor1.getString(6);
                x4=cursor1.getString(7);
                x5=cursor1.getString(8);

                intent.putExtra("fileat1",x1);
                intent.putExtra("fileat2",x2);
                intent.putExtra("fileat3",x3);
                intent.putExtra("fileat4",x4);
                intent.putExtra("fileat5",x5);

            }
            cursor1.close();
            fileDatabase.close();
            startActivity(intent);
        }
        }catch (Exception rt){}
    }

    //editing in todo
    public void editbutton(View b){
        if (type.equals("Todo")) {
            try {

                // The row comes from the position of the button's view inside the list.
                int po = listView.getPositionForView(b);
                Notes_provider dd = (Notes_provider) todoAdapter.getItem(po);


                datee = dd.getMydate();

                time = dd.getMytime();
                taskDescription = dd.getMydes();

                Bundle bundlee = new Bundle();

                bundlee.putString("mesg1", datee);
                bundlee.putString("mesg2", time);
                // The dialog shows the text without the done marker, so "-Done- Buy milk" appears
                // as "Buy milk", while "mn" keeps the full stored text needed to find the row
                // again.
                bundlee.putString("mesg3", taskDescription.replaceAll("-Done- ",""));
                bundlee.putString("mn",taskDescription);
                // The position travels through the dialog and comes back as pos in textpassed82,
                // which updates that adapter item.
                bundlee.putInt("pos",po);




                editdialog.setArguments(bundlee);
                editdialog.show(getSupportFragmentManager(),"myedit");
            } catch (Exception e) {
            }
        }}



    @Override
    public void textpassed82(String name1, String taskDate, Calendar passedcalendar, String oldDate, String time1, String plainDescription,int pos,String mn) {
        // Only to-do mode edits; file mode ignores this callback.
        if (type.equals("Todo")){
            alarmRowId = "";
            todo = name1;
            datt1 = taskDate;
            calendar1 = passedcalendar;
            originalDate = oldDate;
            originalTime = time1;
            unusedDescription = plainDescription;
            position2=pos;
            originalDescription=mn;
            databaseHelper = new Notes_database(this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();

            // The row is located by its old date, time and full description, since that is how the
            // record was stored before the edit.
            Cursor cursor = databaseHelper.getListContentsforalarm(originalDate, originalTime, originalDescription, type, sqLiteDatabase);
            if (cursor != null && cursor.moveToFirst()) {
                alarmRowId = cursor.getString(0);
            }
            if (cursor != null) {
                cursor.close();
            }
            // The row id becomes the alarm request code. off and the checkbox handlers rebuild the
            // same code to cancel this alarm. An empty id, meaning no row was found, ends the edit.
            if (alarmRowId.equals("")) {
                return;
            }
            alarmId = Integer.parseInt(alarmRowId);


            // Both the new task text and the new date must be non-empty; otherwise the edit stops
            // with a toast.
            if (!(datt1.equals("")) && !(todo.equals(""))) {
                // A chosen day at or before the moment the activity was created is rejected before
                // any time is asked for.
                if (passedcalendar.compareTo(date) <= 0) {
                    Toast.makeText(this, "Ended Date is set. Please set another date", Toast.LENGTH_SHORT).show();

                } else {


                    TimePickerDialog.OnTimeSetListener listener = new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            // The clone keeps calendar1 unchanged if the picker is used more than
                            // once.
                            calset = (Calendar) calendar1.clone();
                            calset.set(Calendar.HOUR_OF_DAY, hourOfDay);
                            calset.set(Calendar.MINUTE, minute);
                            calset.set(Calendar.SECOND, 00);
                            calset.set(Calendar.MILLISECOND, 000);
                            // If the picked time is not after the current moment, the
                            // alarm moves one day ahead and the date text is rebuilt. For example,
                            // year 2030, MONTH 2, day 7 gives "2030 - 03 - 07".
                            if (calset.compareTo(Calendar.getInstance()) <= 0) {
                                calset.add(Calendar.DAY_OF_MONTH, 1);
                                int year, month, day;
                                year = calset.get(Calendar.YEAR);
                                month = calset.get(Calendar.MONTH);
                                month = month + 1;
                                day = calset.get(Calendar.DAY_OF_MONTH);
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
                                datt1 = yearText + " - " + monthText + " - " + dayText;

                            }
                            // The time text has no zero padding; 9 hours and 5 minutes becomes
                            // "9:5".
                            int hour = calset.get(Calendar.HOUR_OF_DAY);
                            int minute1 = calset.get(Calendar.MINUTE);
                            timee = hour + ":" + minute1;


                            Intent intent = new Intent(getApplicationContext(), Alarmreceiver.class);
                            intent.putExtra("tasktodo", todo);
                            intent.putExtra("timeoftask", timee);
                            intent.putExtra("dateoftask", datt1);
                            intent.putExtra("id", alarmId);
                            // Uses the same receiver class and request code as when the alarm was
                            // set, so this replaces that pending alarm, and FLAG_UPDATE_CURRENT
                            // puts the new extras in it.
                            PendingIntent pendingIntent2 = PendingIntent.getBroadcast(getApplicationContext(), alarmId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
                            AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
                            am.set(AlarmManager.RTC_WAKEUP, calset.getTimeInMillis(), pendingIntent2);
                            dbhelperiee = new Notes_database(getApplicationContext());
                            sqLiteDatabasee = dbhelperiee.getWritableDatabase();
                            // The old date, time, description and type pick the row; the new date,
                            // time and text replace them while the row id stays the same.
                            dbhelperiee.updateinformations(originalDate, originalTime, originalDescription, type, alarmRowId, datt1, timee, todo, type, alarmRowId, sqLiteDatabasee);
                            dbhelperiee.close();
                            Toast.makeText(getBaseContext(), "Task Edited", Toast.LENGTH_SHORT).show();
                            // The adapter object is changed in place, so it shows the new values
                            // without reloading from the database.
                            Notes_provider ll = (Notes_provider) todoAdapter.getItem(position2);

                            ll.setMydes(todo);
                            ll.setMytime(timee);
                            ll.setMydate(datt1);

                            // The scroll state is saved before the adapter is set again and
                            // restored after, so the list does not jump.
                            Parcelable parcelable = listView.onSaveInstanceState();
                            todoAdapter.insert(ll, position2);
                            listView.setAdapter(todoAdapter);
                            todoAdapter.notifyDataSetChanged();
                            listView.onRestoreInstanceState(parcelable);


                        }
                    };

                    // The picker opens at the hour and minute from when the activity was created,
                    // in 12-hour mode.
                    timePickerDialog = new TimePickerDialog(this, listener, date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), false);
                    timePickerDialog.show();
                }
            } else {
                Toast.makeText(this, "Task/Date Empty", Toast.LENGTH_SHORT).show();
            }

        }
    }

    //off alarm
    public void off(View c){
        try {
            int po = listView.getPositionForView(c);
            Notes_provider task = (Notes_provider) todoAdapter.getItem(po);



            datee = task.getMydate();

            time = task.getMytime();
            taskDescription = task.getMydes();
            databaseHelper = new Notes_database(this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            String alarmk = "";
            Cursor cursor1=databaseHelper.getListContentsforalarm(datee,time,taskDescription,type,sqLiteDatabase);
            if(cursor1!=null && cursor1.moveToFirst()){
                alarmk=cursor1.getString(0);
            }
            if(cursor1!=null){
                cursor1.close();
            }
            // If no row matched, alarmk is still empty, parseInt throws, and the catch ends the
            // method without a message.
            int alarmid=Integer.parseInt(alarmk);

            Intent intent4 = new Intent(getApplicationContext(), Alarmreceiver.class);
            intent4.putExtra("tasktodo",taskDescription);
            intent4.putExtra("timeoftask",time);
            intent4.putExtra("dateoftask",datee);
            intent4.putExtra("id",alarmid);
            // Matching is by receiver class and request code, and extras are not compared, so
            // cancel finds the alarm set for this row's id.
            PendingIntent pendingIntent4 = PendingIntent.getBroadcast(getApplicationContext(), alarmid, intent4, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager3 = (AlarmManager) getSystemService(ALARM_SERVICE);
            alarmManager3.cancel(pendingIntent4);
            Toast.makeText(this,"Alarm off for the task '"+ taskDescription+"'",Toast.LENGTH_SHORT).show();


        }catch (Exception g){}
    }

    //removing the selected item
    public void checkboxclicked(View vv){
        // Completing a task cancels its alarm and deletes its row, then reloads that date's tasks.
        if (type.equals("Todo")) {
            try {


                int position = listView.getPositionForView(vv);
                databaseHelper = new Notes_database(this);
                sqLiteDatabase = databaseHelper.getReadableDatabase();
                Notes_provider task = (Notes_provider) todoAdapter.getItem(position);

                datee = task.getMydate();

                time = task.getMytime();
                taskDescription = task.getMydes();

                int alarm2;
                Cursor cursor2 = databaseHelper.getListContentsforalarm(datee, time, taskDescription, type, sqLiteDatabase);
                String alarmrowid = "";

                if (cursor2 != null && cursor2.moveToFirst()) {
                    alarmrowid = cursor2.getString(0);
                }
                if (cursor2 != null) {
                    cursor2.close();
                }

                // With no matching row the parse of an empty string throws; the catch then shows
                // "Task already completed" and reloads.
                alarm2 = Integer.parseInt(alarmrowid);


                Intent intent4 = new Intent(getApplicationContext(), Alarmreceiver.class);
                intent4.putExtra("tasktodo", taskDescription);
                intent4.putExtra("timeoftask", time);
                intent4.putExtra("dateoftask", datee);
                intent4.putExtra("id", alarm2);
                PendingIntent pendingIntent4 = PendingIntent.getBroadcast(getApplicationContext(), alarm2, intent4, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarmManager3 = (AlarmManager) getSystemService(ALARM_SERVICE);
                alarmManager3.cancel(pendingIntent4);
                // The alarm is cancelled before the row is deleted, because the id can no longer
                // be looked up once the row is gone.
                databaseHelper.deleteinformations3(datee, time, taskDescription, type, sqLiteDatabase);
                Toast.makeText(getApplicationContext(), "Task Completed", Toast.LENGTH_SHORT).show();
                Parcelable parcelable = listView.onSaveInstanceState();
                listView.setAdapter(null);
                // Reloads using the task's own date, not searchDate.
                repeatingb(datee);
                listView.onRestoreInstanceState(parcelable);
            } catch (Exception e) {
                // Any failure in the steps above, such as no row being found, leads here, and the
                // list is still reloaded from the database.
                Toast.makeText(getApplicationContext(), "Task already completed", Toast.LENGTH_SHORT).show();
                Parcelable parcelable = listView.onSaveInstanceState();
                listView.setAdapter(null);
                repeatingb(datee);
                listView.onRestoreInstanceState(parcelable);}

        }
    }

    /**
     * Rebuilds the to-do list for the given date; it creates the helper only when no earlier step
     * has, and always reopens the database.
     */
    public void repeatingb(String taskDate){
        try {

            todoAdapter.clear();
            todoAdapter.notifyDataSetChanged();
            if (databaseHelper == null) {
                databaseHelper = new Notes_database(this);
            }
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            Cursor cursor = databaseHelper.getListDate("Todo", taskDate, sqLiteDatabase);
            if (cursor.moveToFirst()) {
                do {
                    String mydate, mytime, mydes;
                    mydate = cursor.getString(0);
                    mytime = cursor.getString(1);
                    mydes = cursor.getString(2);

                    Notes_provider provider = new Notes_provider(mydate, mytime, mydes);
                    todoAdapter.add(provider);
                } while (cursor.moveToNext());
            }
            cursor.close();
            listView.setAdapter(todoAdapter);
            if (listView.getCount() == 0) {
                emptyText.setText("No Search Results");
            } else {
                emptyText.setText("");
            }
        } catch (Exception e) {
        }
    }


    /**
     * Marks a task done instead of deleting it. It uses databaseHelper and sqLiteDatabase as left
     * by an earlier call such as evaluatedate; if they were never set the call throws and shows
     * "Task already completed".
     */
    public void checkboxclickedx(View c){


        try{



            int position=listView.getPositionForView(c);
            Notes_provider task=(Notes_provider)todoAdapter.getItem(position);

            datee=task.getMydate();

            time=task.getMytime();
            taskDescription=task.getMydes();

            int alarm2;
            // The description read from the adapter is the full stored text, so a task already
            // marked still matches its row.
            Cursor cursor2=databaseHelper.getListContentsforalarm(datee,time,taskDescription,type,sqLiteDatabase);
            String alarmrowid="";

            if(cursor2!=null && cursor2.moveToFirst()){
                alarmrowid=cursor2.getString(0);
            }
            if(cursor2!=null){
                cursor2.close();
            }

            alarm2=Integer.parseInt(alarmrowid);


            Intent intent4 = new Intent(getApplicationContext(), Alarmreceiver.class);
            intent4.putExtra("tasktodo",taskDescription);
            intent4.putExtra("timeoftask",time);
            intent4.putExtra("dateoftask",datee);
            intent4.putExtra("id",alarm2);
            PendingIntent pendingIntent4 = PendingIntent.getBroadcast(getApplicationContext(), alarm2, intent4, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager3 = (AlarmManager) getSystemService(ALARM_SERVICE);
            alarmManager3.cancel(pendingIntent4);
            Toast.makeText(getApplicationContext(),"Task Completed",Toast.LENGTH_SHORT).show();



            // Keeps the row id, date and time and only prefixes the text with "-Done- ";
            // editbutton strips this prefix for display.
            databaseHelper.updateinformations(datee,time,taskDescription,type,alarmrowid,datee,time,"-Done- "+taskDescription,type,alarmrowid,sqLiteDatabase);
            // The row keeps its date, so the reload shows it again with the marked text.
            repeatingb(datee);



        }catch(Exception e){Toast.makeText(getApplicationContext(),"Task already completed",Toast.LENGTH_SHORT).show();}


    }}
