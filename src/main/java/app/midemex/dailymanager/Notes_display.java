/*
 * Shows one type's records from FileDatabase in a ListView through FileAdapter, and leads to the
 * editing, search and main screens. onCreate wires the add button and the long-press handler,
 * reads the sort order and the saved scroll state from the launching intent, and fills the list
 * through repeating1. The menu's A–Z and Z–A items change order and refill the list inline. The
 * shared fields order, type and typeExtra are forwarded in the intents this screen starts. The
 * dialog callbacks deleteact, datepassed and notepassed handle what the dialogs report back.
 */
package app.midemex.dailymanager;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class Notes_display extends AppCompatActivity implements Notes_deletedialog.OnPassingnotes,Datedialog.OnPassingdate,notedialog.OnPassingnote {

    private static final String DEFAULT_PACKAGE_PREFIX = "app.midemex.notes.notes";
    private static final String TAG = "Notes_display";

    public boolean purchased;
    private View mScreenWait;
    private View mScreenMain;
    private int tank;
    private ViewPager mViewPager;
    ImageView mCarImageView;
    FloatingActionButton floatingActionButton;
    ListView listView;
    FileAdapter fileAdapter;
    Cursor cursor;
    Cursor cursor1;
    Cursor cursor2;
    /**
     * Received as the "current" extra and returned to MainActivity as "yq1".
     */
    int current;
    int pl;
    FileDatabase databaseHelper;
    SQLiteDatabase sqLiteDatabase;
    SQLiteDatabase sqLiteDatabase1;
    Parcelable state;

    FloatingActionButton floatingActionButton1;

    //Date Picker
    int ig = 0;
    Datedialog datedialog;

    //Notestable
    String datee, timee;
    String dese;
    notedialog notedialog;
    FileDatabase dbhelperiee;
    SQLiteDatabase sqLiteDatabasee;
    String typeExtra;
    /**
     * Fixed to "File" and never reassigned in this class; it selects which rows the queries load
     * and is passed to every screen launched from here.
     */
    String type = "File";
    ImageView im;
    String urll = "";
    private static final String DIALOG_TAG = "dialog";
    /**
     * Sort mode: 1 uses getListContents, 2 getalpha and 3 getbeta; any other value falls back to
     * getListContents in repeating1. It is sent onward as the "orderjan" extra.
     */
    int order=1;

    TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main4);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mScreenWait = findViewById(R.id.screen_wait);
        mScreenMain = findViewById(R.id.screen_main);


        floatingActionButton = (FloatingActionButton) findViewById(R.id.fab1);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The add button sends the "filenew" flag with no row data, while editing sends
                // "filer" together with the row's fields.
                Intent intent = new Intent(getApplicationContext(), NewFile.class);
                intent.putExtra("filenew", "jah1");
                intent.putExtra("awtype", type);
                intent.putExtra("awty", typeExtra);
                intent.putExtra("orderjan",order);
                startActivity(intent);

            }
        });

        // getExtras() returns null when the intent carries no extras; the resulting exception is
        // swallowed and current stays 0.
        try
        {
            current=getIntent().getExtras().getInt("current");
        }
        catch (Exception e)
        {

        }

        emptyText = (TextView) findViewById(R.id.bv);
        try {
            listView = (ListView) findViewById(R.id.listview);
            fileAdapter = new FileAdapter(this, R.layout.file_layout);
            listView.setAdapter(fileAdapter);

            listView.setLongClickable(true);

            // The pressed index is stored in position1 because the dialog reports back later
            // through deleteact; returning false leaves the long press unconsumed.
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                    Notes_deletedialog notes_deletedialog = new Notes_deletedialog();
                    notes_deletedialog.show(getFragmentManager(), "my_dialoggg1");
                    position1 = position;
                    return false;
                }
            });
        }
        catch (Exception w)
        {

        }


        try {

            // Read before repeating1 so the first load already uses the sort order the caller
            // passed.
            order=getIntent().getExtras().getInt("orderkiru");
        }
        catch (Exception w)
        {

        }

        repeating1();

        // Runs after repeating1 so the saved scroll position is applied to a filled list; a
        // missing bundle or key simply ends the block in the catch.
        try
        {
            Bundle mbundle=getIntent().getExtras();
            filepar=mbundle.getParcelable("filepar");
            listView.onRestoreInstanceState(filepar);
            order=mbundle.getInt("orderkiru");
        }
        catch (Exception r)
        {

        }




    }


    /**
     * Rebuilds the list from scratch: clears the adapter, opens a readable database, runs the
     * query chosen by order and adds one FileProviderData per row.
     */
    public void repeating1() {

        fileAdapter.clear();
        fileAdapter.notifyDataSetChanged();
        //SQL database intialisation
        databaseHelper = new FileDatabase(this);
        sqLiteDatabase = databaseHelper.getReadableDatabase();

        try {

            // Orders 2 and 3 mirror the menu's az and za items; 1 and every other value load with
            // getListContents.
            if (order == 1) {
                cursor = databaseHelper.getListContents(type, sqLiteDatabase);

            }
            else if (order == 2) {
                cursor = databaseHelper.getalpha(type, sqLiteDatabase);

            }
            else if (order == 3) {
                cursor = databaseHelper.getbeta(type, sqLiteDatabase);

            }
            else
            {
                cursor=databaseHelper.getListContents(type,sqLiteDatabase);
            }




            String date, time, description;

            if (cursor.moveToFirst()) {
                do {

                    // A fresh array is made for each row; columns 0–2 are read as date, time and
                    // description, 4–8 as five attachment names and 9 as the title, and column 3
                    // is skipped.
                    String filenames[] = {"No attachment", "No attachment", "No attachment", "No attachment", "No attachment"};
                    date = cursor.getString(0);
                    time = cursor.getString(1);
                    description = cursor.getString(2);
                    filenames[0] = cursor.getString(4);
                    filenames[1] = cursor.getString(5);
                    filenames[2] = cursor.getString(6);
                    filenames[3] = cursor.getString(7);
                    filenames[4] = cursor.getString(8);
                    String title = cursor.getString(9);
                    // count the attachments that are set
                    int countattachments = 0;
                    // Counts the slots whose text is not "No attachment"; for example {"a.pdf",
                    // "No attachment", "b.jpg", "No attachment", "No attachment"} gives 2, shown
                    // as "2".
                    for (int i = 0; i < 5; i++) {
                        if (!filenames[i].equals("No attachment"))
                            countattachments++;
                    }
                    String attachnumber = "";
                    attachnumber = Integer.toString(countattachments);


                    FileProviderData fileProviderData = new FileProviderData(date, time, description, attachnumber, title);
                    fileAdapter.add(fileProviderData);
                } while (cursor.moveToNext());


            }
            // Setting the adapter again redraws the list with the rows just added and resets its
            // scroll position.
            listView.setAdapter(fileAdapter);



            // The hint appears only when no row was loaded.
            if(listView.getCount()==0)
            {
                emptyText.setText("No Notes Yet !! Click '+' to add..");
            }
            else
            {
                emptyText.setText("");
            }




        } catch (Exception w) {

        } finally {
            // The finally block runs even when reading throws; the helper is closed too, so each
            // refill opens a new FileDatabase.
            if (cursor != null) cursor.close();
            databaseHelper.close();
        }


    }

    // position of the long-pressed item, used by deleteact
    int position1;

    /**
     * Takes the row from position1, set by the long-press listener, deletes its database record by
     * date, time, description, type and title, then removes the list item.
     */
    @Override
    public void deleteact(int position) {


        try {


            FileProviderData fileProviderData = (FileProviderData) fileAdapter.getItem(position1);

            String date = fileProviderData.getMydate();
            String time = fileProviderData.getMytime();
            String des = fileProviderData.getMydes();
            String title = fileProviderData.getTitle();

            databaseHelper = new FileDatabase(this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            // The title is passed in the fifth key slot of deleteinformations2.
            databaseHelper.deleteinformations2(date, time, des, type, title, sqLiteDatabase);
            Toast.makeText(this, "Notes Deleted", Toast.LENGTH_SHORT).show();

            // The scroll state is saved before setAdapter resets the scroll position, and restored
            // afterwards so the list stays where the user was.
            Parcelable parcelable=listView.onSaveInstanceState();

            fileAdapter.remove(fileAdapter.getItem(position1));
            listView.setAdapter(fileAdapter);
            fileAdapter.notifyDataSetChanged();
            listView.onRestoreInstanceState(parcelable);


            if(listView.getCount()==0)
            {
                emptyText.setText("No Notes Yet !! Click '+' to add notes");
            }
            else
            {
                emptyText.setText("");
            }


        } catch (Exception w) {

        }

    }

    /**
     * Scroll state received as "filepar" in onCreate; editing reuses it to hold the state it sends
     * out.
     */
    Parcelable filepar;

    /**
     * Receives the tapped row's view, highlights it, reads its date, time, description and title
     * from its TextViews, and opens NewFile with them plus the scroll state and sort order.
     */
    public void editing(View v) {

        try
        {
            RelativeLayout rl = (RelativeLayout) v.findViewById(R.id.relative);
            // The light background stays set on that row view after NewFile opens.
            rl.setBackgroundColor(Color.parseColor("#fafad2"));


            TextView TextView = (android.widget.TextView) v.findViewById(R.id.textView8);
            TextView TextView1 = (android.widget.TextView) v.findViewById(R.id.textView14);
            TextView TextView2 = (android.widget.TextView) v.findViewById(R.id.textView6);
            TextView TextView3 = (android.widget.TextView) v.findViewById(R.id.tyu);


            String description = (String) TextView.getText().toString();
            String date = (String) TextView1.getText().toString();
            String time = (String) TextView2.getText().toString();
            String title = TextView3.getText().toString();

            int pm = listView.getCount();

            Intent intent1 = new Intent(this, NewFile.class);

            intent1.putExtra("filer", "valuer1");
            intent1.putExtra("filetext", description);
            intent1.putExtra("filedate", date);
            intent1.putExtra("filetime", time);
            intent1.putExtra("filetitle", title);
            intent1.putExtra("orderjan",order);


            // The list's scroll state is sent out as "statekk", while onCreate restores a state
            // received as "filepar".
            filepar=listView.onSaveInstanceState();

            intent1.putExtra("statekk",filepar);


            databaseHelper = new FileDatabase(this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();

            String filenames[]={"No attachment","No attachment","No attachment","No attachment","No attachment"};

            // Looks the row up by its five displayed values to fetch its attachment names; the
            // fileat extras are added only when a matching row exists.
            Cursor cursor = databaseHelper.getListContents1(date, time, description,type,title, sqLiteDatabase);
            if (cursor.moveToFirst()) {
                filenames[0] = cursor.getString(4);
                filenames[1] = cursor.getString(5);
                filenames[2] = cursor.getString(6);
                filenames[3] = cursor.getString(7);
                filenames[4] = cursor.getString(8);
                intent1.putExtra("fileat1",filenames[0]);
                intent1.putExtra("fileat2",filenames[1]);
                intent1.putExtra("fileat3",filenames[2]);
                intent1.putExtra("fileat4",filenames[3]);
                intent1.putExtra("fileat5",filenames[4]);
            }
            cursor.close();
            databaseHelper.close();
            // From here NewFile receives the type under "gtype"/"gty", whereas the add button
            // sends it under "awtype"/"awty".
            intent1.putExtra("gtype",type);
            intent1.putExtra("gty",typeExtra);

            startActivity(intent1);
        }

        catch (Exception p)
        {

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.entrymenu1, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection

        int id = item.getItemId();
        // The date and note searches open dialogs whose results come back through datepassed and
        // notepassed.
        if (id == R.id.datesearch) {
            datedialog = new Datedialog();
            datedialog.show(getSupportFragmentManager(), "datedialog");

        } else if (id == R.id.notesearch) {
            notedialog = new notedialog();
            notedialog.show(getSupportFragmentManager(), "datedialog1");
        } else if (id == R.id.home) {
            // nothing to do for this item

        } else if(id == R.id.az)
        {
            // order is set before loading so later intents carry the new sort; the refill repeats
            // repeating1's loop using getalpha.
            order=2;

            fileAdapter.clear();
            fileAdapter.notifyDataSetChanged();
            //SQL database intialisation
            databaseHelper = new FileDatabase(this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();

            String date, time, description;
            // The array is declared once outside the loop, but each row rewrites all five slots
            // before counting, so values never carry over.
            String filenames[] = {"No attachment", "No attachment", "No attachment", "No attachment", "No attachment"};
            try {
                cursor = databaseHelper.getalpha(type, sqLiteDatabase);
                if (cursor.moveToFirst()) {
                    do {

                        date = cursor.getString(0);
                        time = cursor.getString(1);
                        description = cursor.getString(2);
                        filenames[0] = cursor.getString(4);
                        filenames[1] = cursor.getString(5);
                        filenames[2] = cursor.getString(6);
                        filenames[3] = cursor.getString(7);
                        filenames[4] = cursor.getString(8);
                        String  title=cursor.getString(9);

                        int countattachments = 0;
                        for (int i = 0; i < 5; i++) {
                            if (!filenames[i].equals("No attachment"))
                                countattachments++;
                        }
                        String attachnumber = "";
                        attachnumber = Integer.toString(countattachments);
                        FileProviderData fileProviderData = new FileProviderData(date, time, description,attachnumber,title);
                        fileAdapter.add(fileProviderData);


                    } while (cursor.moveToNext());

                }
                listView.setAdapter(fileAdapter);

                if(listView.getCount()==0)
                {
                    emptyText.setText("No Notes Yet !! Click '+' to add notes");
                }
                else
                    emptyText.setText("");

            } catch (Exception w) {

            } finally {
                if (cursor != null) cursor.close();
                databaseHelper.close();
            }

        }
        else if(id == R.id.za)
        {
            // Same as the az branch, but with order 3 and getbeta.
            order=3;
            fileAdapter.clear();
            fileAdapter.notifyDataSetChanged();
            //SQL database intialisation
            databaseHelper = new FileDatabase(this);
            sqLiteDatabase = databaseHelper.getReadableDatabase();

            String date, time, description;
            String filenames[] = {"No attachment", "No attachment", "No attachment", "No attachment", "No attachment"};

            try {
                cursor = databaseHelper.getbeta(type, sqLiteDatabase);
                if (cursor.moveToFirst()) {
                    do {

                        date = cursor.getString(0);
                        time = cursor.getString(1);
                        description = cursor.getString(2);
                        filenames[0] = cursor.getString(4);
                        filenames[1] = cursor.getString(5);
                        filenames[2] = cursor.getString(6);
                        filenames[3] = cursor.getString(7);
                        filenames[4] = cursor.getString(8);
                        String  title=cursor.getString(9);

                        int countattachments = 0;
                        for (int i = 0; i < 5; i++) {
                            if (!filenames[i].equals("No attachment"))
                                countattachments++;
                        }
                        String attachnumber = "";
                        attachnumber = Integer.toString(countattachments);
                        FileProviderData fileProviderData = new FileProviderData(date, time, description,attachnumber,title);
                        fileAdapter.add(fileProviderData);


                    } while (cursor.moveToNext());

                }
                listView.setAdapter(fileAdapter);

                if(listView.getCount()==0)
                {
                    emptyText.setText("No Notes Yet !! Click '+' to add notes");
                }
                else
                    emptyText.setText("");
            } catch (Exception w) {

            } finally {
                if (cursor != null) cursor.close();
                databaseHelper.close();
            }


        }
        else if (id == R.id.info) {
            Info1 info1=new Info1();
            info1.show(getSupportFragmentManager(),"info1");
        }
        else
        {
            // Any other item, including unmatched ids, goes to onBackPressed; the method always
            // returns true, so every item is reported as handled.
            onBackPressed();
        }
        return true;
    }


    @Override
    public void datepassed(String datte) {

        try

        {
            // Hands the chosen date, the list state, type, typeExtra and order to SearchResults;
            // "searchtext" is sent as a literal string value.
            Intent intent = new Intent(this, SearchResults.class);
            intent.putExtra("searching", "hi");
            intent.putExtra("passeddate", datte);
            intent.putExtra("searchtext","searchtext");
            intent.putExtra("pstate",listView.onSaveInstanceState());
            intent.putExtra("tu",type);
            intent.putExtra("tuu",typeExtra);
            intent.putExtra("orderjan",order);

            startActivity(intent);
        }
        catch(Exception r)
        {

        }
    }


    @Override
    public void notepassed(String note) {
        try

        {
            // Performs the same hand-off for a note search, to Searchnotes, with the list state
            // under "pstate1".
            Intent intent = new Intent(this, Searchnotes.class);
            intent.putExtra("searchingg", "hi");
            intent.putExtra("searchnote","searchtext");
            intent.putExtra("passnote", note);
            intent.putExtra("pstate1",listView.onSaveInstanceState());
            intent.putExtra("tu",type);
            intent.putExtra("tuu",typeExtra);
            intent.putExtra("orderjan",order);
            startActivity(intent);
        }
        catch(Exception r)
        {

        }

    }

    @Override
    public void onBackPressed() {

        // Starts MainActivity with current under "yq1" and does not call super, so the back key
        // does not finish this activity by itself.
        Intent intent=new Intent(this,MainActivity.class);
        intent.putExtra("yq","yq");
        intent.putExtra("yq1",current);
        startActivity(intent);
    }
}
