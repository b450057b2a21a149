/*
 * Lets the user write or edit a note with a title, body text and up to five attached files, saves
 * it through FileDatabase, and then returns to the screen it came from. onCreate reads which
 * intent extras are present to choose a mode: h = 1 inserts a new row, h = 2 updates the row
 * matched by the values it loaded, and point sets where back navigation goes. Attachments sit in
 * five parallel slots, each a label tN and a path field pathN, with the string "No attachment"
 * marking an empty slot in both. Files reach a slot from a content picker or the camera through
 * onActivityResult, where getPathFromUri turns the returned URI into a filesystem path. Opening,
 * sharing and saving all read those path fields.
 */
package app.midemex.dailymanager;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class NewFile extends AppCompatActivity {
    /**
     * Request code for the permission request made in onCreate; onRequestPermissionsResult
     * switches on the same value.
     */
    public static final int mypermission = 1;
    /**
     * Taken once when the activity object is built, and onCreate derives finaldate and finaltime
     * from it. So a save stamps the note with the moment the screen opened, not the moment of
     * saving.
     */
    Calendar date = Calendar.getInstance();
    int unusedSize;
    String subb1;
    String dat1;
    String monthText;
    EditText desc;
    EditText title;
    SQLiteDatabase sqLiteDatabasee;
    SQLiteDatabase sqLiteDatabasee1;
    FileDatabase dbhelperiee;
    Notes_database notes_database;
    Cursor cursor;
    /**
     * findate, fintime and findes, together with th and finn1 to finn5 below, hold the values the
     * note had when it was opened for editing. addcon passes them to updateinformations to pick
     * the row to overwrite, so they must stay unchanged while the text and the paths are edited.
     */
    String findate = "";
    String fintime = "";
    int idf = 0;
    String findes;
    /**
     * List state received from the calling screen and handed back to it by onBackPressed.
     */
    Parcelable listState;
    String fin1, fin2, fin3, fin4, fin5;
    ImageButton del1, del2, del3, del4, del5, i1, i2, i3, i4, i5;
    /**
     * Save mode set in onCreate: 1 inserts a new row and 2 updates the opened one. With 0, no
     * recognised extra arrived and addcon saves nothing.
     */
    int h;
    /**
     * Date, time and text of a note moved in from the text notes. addcon uses them to find the
     * source row and delete it after the copy is saved.
     */
    String move, move1, move2;
    /**
     * Path of the last photo taken, copied from photopath when the camera returns.
     */
    String real_Path = "";
    String openMarker = "";
    String finaldate = "";
    String finaltime = "";
    /**
     * Note category passed to every database call. From point 0, onBackPressed navigates only when
     * the category equals "File".
     */
    String type = "File";
    String filename;
    /**
     * List position received from the caller and handed back unchanged to whichever screen
     * onBackPressed starts.
     */
    int order;
    /**
     * State parcel from a search screen, passed back to it as is.
     */
    Parcelable pp;
    /**
     * Search term given by a search screen and returned to it when leaving.
     */
    String query;
    String movetit;
    File fl;
    /**
     * Set by createfile before the camera starts and read when request 20 returns. The camera app
     * writes the picture into this file through the URI placed in EXTRA_OUTPUT.
     */
    String photopath;

    String yr, th, urll = "";
    /**
     * Any value but "0" means the note came from the text notes screen and its source row is to be
     * deleted once the copy is saved.
     */
    String tyy, moveFlag= "0";
    String finn1, finn2, finn3, finn4, finn5;
    ImageButton im, im1, im2, im3, im4, im5;
    TextView t1, t2, t3, t4, t5;
    /**
     * Full filesystem path of each slot, or the marker "No attachment". Labels t1 to t5 show only
     * the file name, so opening, sharing and saving read these fields instead.
     */
    String path1 = "No attachment";
    String path2 = "No attachment";
    String path3 = "No attachment";
    String path4 = "No attachment";
    String path5 = "No attachment";
    int poi;
    /**
     * Return target for onBackPressed: 0 for the notes list, 2 for SearchResults, 3 for
     * Searchnotes.
     */
    int point = 0;
    Uri imageuri;

    /**
     * Creates an empty .jpg in the app's external Pictures directory for the camera to fill, and
     * records its path in photopath. The prefix is "IMG_" plus the current time as
     * yyyyMMdd_HHmmss. createTempFile then adds its own digits before the suffix, so two shots in
     * the same second still get different files. An IOException goes to the caller, which then
     * does not start the camera.
     */
    private File createfile() throws IOException {
        //Creating a filename using date and time
        String time1 = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFilename = "IMG_" + time1;
        //Creating file in the external storage
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFilename, ".jpg", storageDir);
        // photopath must be set before the camera starts, because the result handler has no other
        // way to learn which file was written.
        photopath = image.getAbsolutePath();
        return image;
    }

    /**
     * Binds the five attachment slots and the camera button, computes the save stamp, requests
     * storage and camera permissions, and then inspects the intent extras to choose the mode and
     * preload a note. The extra blocks run in order and each catches its own exceptions, so a
     * missing Bundle or key only skips that block. A later block can overwrite the type, order and
     * openMarker set by an earlier one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_file);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        im = (ImageButton) findViewById(R.id.imageButton12);

        t1 = (TextView) findViewById(R.id.as1);
        t2 = (TextView) findViewById(R.id.as2);
        t3 = (TextView) findViewById(R.id.as3);
        t4 = (TextView) findViewById(R.id.as4);
        t5 = (TextView) findViewById(R.id.as5);

        // Every slot starts empty; the loading blocks below fill slots from extras.
        t1.setText("No attachment");
        t2.setText("No attachment");
        t3.setText("No attachment");
        t4.setText("No attachment");
        t5.setText("No attachment");
        // Each label was just set to the marker, so these checks colour all five grey here. Grey
        // (#808080) means empty and blue (#0000ff) means a file is attached, and every place that
        // changes a slot applies the same rule.
        String com1 = t1.getText().toString();

        String com2 = t2.getText().toString();
        String com3 = t3.getText().toString();
        String com4 = t4.getText().toString();
        String com5 = t5.getText().toString();
        if(com1.equals("No attachment")){
            t1.setTextColor(Color.parseColor("#808080"));
        }
        else {
            t1.setTextColor(Color.parseColor("#0000ff"));
        }

        if(com2.equals("No attachment")){
            t2.setTextColor(Color.parseColor("#808080"));
        }
        else {
            t2.setTextColor(Color.parseColor("#0000ff"));
        }

        if(com3.equals("No attachment")){
            t3.setTextColor(Color.parseColor("#808080"));
        }
        else {
            t3.setTextColor(Color.parseColor("#0000ff"));
        }

        if(com4.equals("No attachment")){
            t4.setTextColor(Color.parseColor("#808080"));
        }
        else {
            t4.setTextColor(Color.parseColor("#0000ff"));
        }

        if(com5.equals("No attachment")){
            t5.setTextColor(Color.parseColor("#808080"));
        }
        else {
            t5.setTextColor(Color.parseColor("#0000ff"));
        }

        // The open, delete and attach buttons come in sets of five, one per slot. The attach
        // buttons start the picker with request codes 1 to 5, equal to the slot number.
        i1 = (ImageButton) findViewById(R.id.fopen1);
        i2 = (ImageButton) findViewById(R.id.fopen2);
        i3 = (ImageButton) findViewById(R.id.fopen3);
        i4 = (ImageButton) findViewById(R.id.fopen4);
        i5 = (ImageButton) findViewById(R.id.fopen5);

        del1 = (ImageButton) findViewById(R.id.fdel1);
        del2 = (ImageButton) findViewById(R.id.fdel2);
        del3 = (ImageButton) findViewById(R.id.fdel3);
        del4 = (ImageButton) findViewById(R.id.fdel4);
        del5 = (ImageButton) findViewById(R.id.fdel5);

        im1 = (ImageButton) findViewById(R.id.att1);
        im2 = (ImageButton) findViewById(R.id.att2);
        im3 = (ImageButton) findViewById(R.id.att3);
        im4 = (ImageButton) findViewById(R.id.att4);
        im5 = (ImageButton) findViewById(R.id.att5);

        // Calendar.MONTH is zero-based, hence the +1.
        int day = date.get(Calendar.DATE);
        int year = date.get(Calendar.YEAR);
        int month = date.get(Calendar.MONTH)+1;
        // Keeps the keyboard closed until the user taps a text field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Day and month get a leading zero below 10, so day 7 becomes "07" and month 3 becomes
        // "03".
        if (day < 10) {
            dat1 = "0" + Integer.toString(day);
        } else {
            dat1 = Integer.toString(day);
        }

        if (month < 10) {
            monthText = "0" + Integer.toString(month);
        } else {
            monthText = Integer.toString(month);
        }

        yr = Integer.toString(year);
        // finaldate joins year, month and day with " - ". finaltime is not padded, so hour 9,
        // minute 5 and second 7 give "9 : 5 : 7".
        finaldate = yr + " - " + monthText + " - " + dat1;
        finaltime = date.get(Calendar.HOUR_OF_DAY)+" : "+date.get(Calendar.MINUTE)+" : "+date.get(Calendar.SECOND);

        desc = (EditText) findViewById(R.id.editText);
        title = (EditText) findViewById(R.id.editText1);
        // Storage state is only logged, and the screen carries on even when external storage is
        // missing or read-only.
        String state = Environment.getExternalStorageState();
        if(!Environment.MEDIA_MOUNTED.equals(state)){
            Log.e("myapp", "Error:Sd card is unavailable");
        }

        if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            Log.e("myapp", "Error:Sd card is read only");
        }
        // When read storage is not yet granted, asks for read storage, camera and write storage
        // together, in that order. Both branches make the same request. The screen does not wait
        // for the answer, and the camera button checks again on each tap.
        if (ContextCompat.checkSelfPermission(NewFile.this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            Log.e("myapp", "permission not granted");
            if (ActivityCompat.shouldShowRequestPermissionRationale(NewFile.this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(NewFile.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        mypermission);
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(NewFile.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        mypermission);
            }
        }
        // Camera button. It needs camera and write storage, where 0 equals PERMISSION_GRANTED. The
        // capture starts only when some app handles ACTION_IMAGE_CAPTURE and the target file was
        // created, and the photo comes back under request code 20.
        im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context c=getApplicationContext();
                int permissionCheck = c.checkCallingOrSelfPermission(Manifest.permission.CAMERA);
                int permissionCheck2 = c.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if(permissionCheck==0 &&permissionCheck2==0) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    //Creating a file to save the image
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        File photoF = null;
                        try {
                            photoF = createfile();
                        } catch (IOException e) {}

                        if (photoF != null) {
                            Uri photoURI = FileProvider.getUriForFile(getApplicationContext(), "app.midemex.dailymanager.fileprovider", photoF);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                            startActivityForResult(intent, 20);
                        }
                    }
                }
                else{
                    // Shown when either permission is missing; nothing else happens on this tap.
                    Toast.makeText(getApplicationContext(),"Grant Permission for storage and camera. Go to Settings->Apps->Income Expense Manager->Permissions",Toast.LENGTH_LONG).show();
                }
            }
        });

        // New-note entry. "filenew" selects insert mode and takes type, tyy and order from the
        // caller. moveFlag "0" means there is no source row to delete.
        try {
            Bundle extra4 = getIntent().getExtras();
            String string9 = extra4.getString("filenew");
            if (string9 != null) {
                h = 1;
                type = extra4.getString("awtype");
                tyy = extra4.getString("awty");
                order = extra4.getInt("orderjan");
                moveFlag = "0";
            }
        } catch (Exception e) {}
        
        // Move entry. "jki1" carries a note from the text notes screen, and its title and text
        // prefill the fields. movdatee, movtimee and movefile keep what identifies the source row.
        // Insert mode is used, and the flag tells addcon to remove the source after saving.
        try {
            Bundle extra = getIntent().getExtras();

            String string5 = extra.getString("jki1");
            if (string5 != null) {
              moveFlag = extra.getString("jki1");
              move2 = extra.getString("movefile");
              title.setText(extra.getString("moveti"));
              movetit = extra.getString("moveti");
              desc.setText(extra.getString("movefile"));
              move = extra.getString("movdatee");
              move1 = extra.getString("movtimee");
              h=1;
            }
        } catch (Exception e) {

        }
        // Plain new-note entry. "neww" selects insert mode without type or order, so type stays
        // "File" unless an earlier block set it.
        try{
            Bundle b = getIntent().getExtras();
            String newMarker = b.getString("neww");
            if(newMarker!=null){
                h = 1;
                moveFlag = "0";
            }
        }                        
        catch (Exception e) {

        }

        // List entry. "filer" opens a saved note for editing. The original date, time, text, title
        // and five attachment values are kept for the update match. Each attachment that is not
        // the marker fills its slot with its path and file name. All five fileat extras must be
        // present, as a path or the marker, for h to reach 2.
        try {
            Bundle extra = getIntent().getExtras();
            openMarker = extra.getString("filer");
            if (openMarker != null) {
                desc.setText(extra.getString("filetext"));
                findes = extra.getString("filetext");
                findate = extra.getString("filedate");
                fintime = extra.getString("filetime");
                listState = extra.getParcelable("statekk");
                finn1 = extra.getString("fileat1");

                finn2 = extra.getString("fileat2");
                finn3 = extra.getString("fileat3");
                finn4 = extra.getString("fileat4");
                finn5 = extra.getString("fileat5");
                th = extra.getString("filetitle");
                type = extra.getString("gtype");
                tyy = extra.getString("gty");
                order = extra.getInt("orderjan");
                title.setText(extra.getString("filetitle"));


                        // Example: fileat1 "/storage/emulated/0/Download/a.pdf" sets path1 to that
                        // path and shows "a.pdf" in blue. A marker value leaves the slot grey and
                        // path1 at the marker.
                        if (!finn1.equals("No attachment")) {
                            path1 = finn1;
                            File f = new File(finn1);
                            fin1 = f.getName();
                            t1.setText(fin1);
                            t1.setTextColor(Color.parseColor("#0000ff"));

                        } else {
                            t1.setText("No attachment");
                            t1.setTextColor(Color.parseColor("#808080"));
                        }




                        if (!finn2.equals("No attachment")) {
                            path2 = finn2;
                            File f = new File(finn2);
                            fin2 = f.getName();
                            t2.setText(fin2);
                            t2.setTextColor(Color.parseColor("#0000ff"));

                        } else {
                            t2.setText("No attachment");
                            t2.setTextColor(Color.parseColor("#808080"));
                        }



                        if (!finn3.equals("No attachment")) {
                            path3 = finn3;
                            File f = new File(finn3);
                            fin3 = f.getName();
                            t3.setText(fin3);
                            t3.setTextColor(Color.parseColor("#0000ff"));

                        } else {
                            t3.setText("No attachment");
                            t3.setTextColor(Color.parseColor("#808080"));
                        }



                        if (!finn4.equals("No attachment")) {
                            path4 = finn4;
                            File f = new File(finn4);
                            fin4 = f.getName();
                            t4.setText(fin4);
                            t4.setTextColor(Color.parseColor("#0000ff"));

                        } else {
                            t4.setText("No attachment");
                            t4.setTextColor(Color.parseColor("#808080"));
                        }


                        if (!finn5.equals("No attachment")) {
                            path5 = finn5;
                            File f = new File(finn5);
                            fin5 = f.getName();
                            t5.setText(fin5);
                            t5.setTextColor(Color.parseColor("#0000ff"));

                        } else {
                            t5.setText("No attachment");
                            t5.setTextColor(Color.parseColor("#808080"));
                        }
                // Set last, after every slot has loaded, so h becomes 2 only when loading
                // finished.
                h=2;
            }
        } catch (Exception e) {

        }

        // Opening a note from the search results. point = 2 sends back navigation to
        // SearchResults, and query and pp are handed back to it there.
        try {
            Bundle extra1 = getIntent().getExtras();
            openMarker = extra1.getString("p1");
            if (openMarker != null) {
                desc.setText(extra1.getString("pp1"));
                findes = extra1.getString("pp1");
                findate = extra1.getString("pp2");
                fintime = extra1.getString("pp3");
                // query takes the note's date extra pp2, the same value as findate, and
                // SearchResults receives it back as passeddate.
                query = extra1.getString("pp2");
                listState = extra1.getParcelable("statesearch");
                finn1 = extra1.getString("fileat1");
                finn2 = extra1.getString("fileat2");
                finn3 = extra1.getString("fileat3");
                finn4 = extra1.getString("fileat4");
                finn5 = extra1.getString("fileat5");
                order = extra1.getInt("orderkiru");
                pp = extra1.getParcelable("yu");
                th = extra1.getString("titlee");
                type = extra1.getString("gree");
                tyy = extra1.getString("vcc");
                // Slots below load by the same rule as in the list entry.
                point = 2;
                title.setText(extra1.getString("titlee"));


                        if (!finn1.equals("No attachment")) {
                            path1 = finn1;
                            File f = new File(finn1);
                            fin1 = f.getName();
                            t1.setText(fin1);
                            t1.setTextColor(Color.parseColor("#0000ff"));

                        } else {
                            t1.setText("No attachment");
                            t1.setTextColor(Color.parseColor("#808080"));
                        }




                        if (!finn2.equals("No attachment")) {
                            path2 = finn2;
                            File f = new File(finn2);
                            fin2 = f.getName();
                            t2.setText(fin2);
                            t2.setTextColor(Color.parseColor("#0000ff"));

                        } else {
                            t2.setText("No attachment");
                            t2.setTextColor(Color.parseColor("#808080"));
                        }



                        if (!finn3.equals("No attachment")) {
                            path3 = finn3;
                            File f = new File(finn3);
                            fin3 = f.getName();
                            t3.setText(fin3);
                            t3.setTextColor(Color.parseColor("#0000ff"));

                        } else {
                            t3.setText("No attachment");
                            t3.setTextColor(Color.parseColor("#808080"));
                        }




                        if (!finn4.equals("No attachment")) {
                            path4 = finn4;
                            File f = new File(finn4);
                            fin4 = f.getName();
                            t4.setText(fin4);
                            t4.setTextColor(Color.parseColor("#0000ff"));

                        } else {
                            t4.setText("No attachment");
                            t4.setTextColor(Color.parseColor("#808080"));
                        }






                        if (!finn5.equals("No attachment")) {
                            path5 = finn5;
                            File f = new File(finn5);
                            fin5 = f.getName();
                            t5.setText(fin5);
                            t5.setTextColor(Color.parseColor("#0000ff"));

                        } else {
                            t5.setText("No attachment");
                            t5.setTextColor(Color.parseColor("#808080"));
                        }




                h=2;
            }
        } catch (Exception e) {
        }

        // Searchnotes entry. "ap1" opens a note found there. point 3 routes back navigation to
        // Searchnotes, with query taken from findatee and the state from yuu.
        try {
            Bundle extra5 = getIntent().getExtras();
            openMarker = extra5.getString("ap1");
            if (openMarker != null) {
                desc.setText(extra5.getString("app1"));
                findes = extra5.getString("app1");
                findate = extra5.getString("app2");
                fintime = extra5.getString("app3");
                listState = extra5.getParcelable("statesearchnote");
                finn1 = extra5.getString("fileat1");
                finn2 = extra5.getString("fileat2");
                finn3 = extra5.getString("fileat3");
                finn4 = extra5.getString("fileat4");
                finn5 = extra5.getString("fileat5");
                query = extra5.getString("findatee");
                type = extra5.getString("ff");
                tyy = extra5.getString("vcc");
                // Set before the slots load, so point is 3 even if a missing attachment extra
                // stops this block before h is set.
                point = 3;
                order = extra5.getInt("orderkiru");
                pp = extra5.getParcelable("yuu");
                th = extra5.getString("atitle");
                title.setText(extra5.getString("atitle"));


                        if (!finn1.equals("No attachment")) {
                            path1 = finn1;
                            File f = new File(finn1);
                            fin1 = f.getName();
                            t1.setText(fin1);
                            t1.setTextColor(Color.parseColor("#0000ff"));

                        } else {
                            t1.setText("No attachment");
                            t1.setTextColor(Color.parseColor("#808080"));
                        }





                        if (!finn2.equals("No attachment")) {
                            path2 = finn2;
                            File f = new File(finn2);
                            fin2 = f.getName();
                            t2.setText(fin2);
                            t2.setTextColor(Color.parseColor("#0000ff"));

                        } else {
                            t2.setText("No attachment");
                            t2.setTextColor(Color.parseColor("#808080"));
                        }






                        if (!finn3.equals("No attachment")) {
                            path3 = finn3;
                            File f = new File(finn3);
                            fin3 = f.getName();
                            t3.setText(fin3);
                            t3.setTextColor(Color.parseColor("#0000ff"));

                        } else {
                            t3.setText("No attachment");
                            t3.setTextColor(Color.parseColor("#808080"));
                        }





                        if (!finn4.equals("No attachment")) {
                            path4 = finn4;
                            File f = new File(finn4);
                            fin4 = f.getName();
                            t4.setText(fin4);
                            t4.setTextColor(Color.parseColor("#0000ff"));

                        } else {
                            t4.setText("No attachment");
                            t4.setTextColor(Color.parseColor("#808080"));
                        }






                        if (!finn5.equals("No attachment")) {
                            path5 = finn5;
                            File f = new File(finn5);
                            fin5 = f.getName();
                            t5.setText(fin5);
                            t5.setTextColor(Color.parseColor("#0000ff"));

                        } else {
                            t5.setText("No attachment");
                            t5.setTextColor(Color.parseColor("#808080"));
                        }



                h=2;
            }
        } catch (Exception e) {
        }


        // Picker for slot 1 accepts any MIME type under request code 1. onActivityResult stores
        // the resolved path in path1.
        im1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent .ACTION_GET_CONTENT);
                intent.setType("*/*");
                startActivityForResult(intent, 1);
            }
        });

        // Clears slot 1 only when it holds a file. The file stays on disk; only its path is
        // dropped from the note, and the change reaches the database on the next save.
        del1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String p11 = t1.getText().toString();
                if(!p11.equals("No attachment")){


                    t1.setText("No attachment");
                    Toast.makeText(getApplicationContext(),"Removed Attached File", Toast.LENGTH_SHORT).show();
                    path1 = "No attachment";
                    t1.setTextColor(Color.parseColor("#808080"));
                }
            }
        });


        // Slots 2 to 5 repeat the slot 1 pick and remove pair with request codes 2 to 5.
        im2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                startActivityForResult(intent, 2);
            }
        });
        del2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String p12 = t2.getText().toString();
                if(!p12.equals("No attachment")){

                    t2.setText("No attachment");
                    Toast.makeText(getApplicationContext(),"Removed Attached File", Toast.LENGTH_SHORT).show();

                    path2 = "No attachment";
                    t2.setTextColor(Color.parseColor("#808080"));
                }
            }
        });
        im3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                startActivityForResult(intent, 3);
            }
        });
        del3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String p13 = t3.getText().toString();
                if(!p13.equals("No attachment")){


                    t3.setText("No attachment");
                    Toast.makeText(getApplicationContext(),"Removed Attached File", Toast.LENGTH_SHORT).show();

                    path3 = "No attachment";
                    t3.setTextColor(Color.parseColor("#808080"));
                }
            }
        });
        im4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                startActivityForResult(intent, 4);
            }
        });
        del4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String p14 = t4.getText().toString();
                if(!p14.equals("No attachment")){

                    t4.setText("No attachment");
                    Toast.makeText(getApplicationContext(),"Removed Attached File", Toast.LENGTH_SHORT).show();

                    path4 = "No attachment";
                    t4.setTextColor(Color.parseColor("#808080"));
                }
            }
        });
        im5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                startActivityForResult(intent, 5);
            }
        });
        del5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String p15 = t5.getText().toString();
                if(!p15.equals("No attachment")){

                    t5.setText("No attachment");
                    Toast.makeText(getApplicationContext(),"Removed Attached File", Toast.LENGTH_SHORT).show();

                    path5 = "No attachment";
                    t5.setTextColor(Color.parseColor("#808080"));
                }
            }
        });

    }

    /**
     * Opens the file in slot 1. The path is read at tap time, so it reflects picks and removals
     * made since onCreate.
     */
    public void imclick1(View v) {
        String p16 = path1;
        opening(p16);
    }
    /**
     * Slots 2 to 5 open their own path the same way.
     */
    public void imclick2(View v) {
        String p17 = path2;
        opening(p17);
    }
    public void imclick3(View v) {
        String p18 = path3;
        opening(p18);
    }
    public void imclick4(View v) {
        String p19 = path4;
        opening(p19);
    }
    public void imclick5(View v) {
        String p20 = path5;
        opening(p20);
    }

    public void opening(String p1){

        if(!p1.equals("No attachment")) {
            try {
                Intent n = new Intent(Intent.ACTION_VIEW);
                // .doc and .docx share application/msword; the PowerPoint and Excel pairs below
                // likewise share one type per family.
                if (p1.toLowerCase().endsWith(".doc") || p1.toLowerCase().endsWith(".docx")) {
                    n.setDataAndType(FileProvider.getUriForFile(this,"app.midemex.dailymanager.fileprovider",new File(p1)),"application/msword");
                }
                else if (p1.toLowerCase().endsWith(".ppt")|| p1.toLowerCase().endsWith(".pptx")) {
                    n.setDataAndType(FileProvider.getUriForFile(this,"app.midemex.dailymanager.fileprovider",new File(p1)),"application/vnd.ms-powerpoint");
                }
                else if (p1.toLowerCase().endsWith(".xls") || p1.toLowerCase().endsWith(".xlsx")) {
                    n.setDataAndType(FileProvider.getUriForFile(this,"app.midemex.dailymanager.fileprovider",new File(p1)),"application/vnd.ms-excel");
                }
                else if (p1.toLowerCase().endsWith(".rtf")) {
                    n.setDataAndType(FileProvider.getUriForFile(this,"app.midemex.dailymanager.fileprovider",new File(p1)),"application/rtf");
                }
                else if (p1.toLowerCase().endsWith(".wav") || p1.toLowerCase().endsWith(".mp3") || p1.toLowerCase().endsWith(".MP3") || p1.toLowerCase().endsWith(".m4a") ||p1.toLowerCase().endsWith(".aac")) {
                    n.setDataAndType(FileProvider.getUriForFile(this,"app.midemex.dailymanager.fileprovider",new File(p1)),"audio/x-wav");
                }
                else if (p1.toLowerCase().endsWith(".gif")) {
                    n.setDataAndType(FileProvider.getUriForFile(this,"app.midemex.dailymanager.fileprovider",new File(p1)),"image/gif");
                }
                else if (p1.toLowerCase().endsWith(".csv")) {
                    n.setDataAndType(FileProvider.getUriForFile(this,"app.midemex.dailymanager.fileprovider",new File(p1)),"text/csv");
                }
                else if (p1.toLowerCase().endsWith(".pdf")) {
                    n.setDataAndType(FileProvider.getUriForFile(this,"app.midemex.dailymanager.fileprovider",new File(p1)),"application/pdf");
                }
                else if (p1.toLowerCase().endsWith(".jpg") || p1.toLowerCase().endsWith(".jpeg")) {
                    n.setDataAndType(FileProvider.getUriForFile(this,"app.midemex.dailymanager.fileprovider",new File(p1)),"image/*");
                }
                else if (p1.toLowerCase().endsWith(".png")) {
                    n.setDataAndType(FileProvider.getUriForFile(this,"app.midemex.dailymanager.fileprovider",new File(p1)),"image/png");
                }
                else if (p1.toLowerCase().endsWith(".txt")) {
                    n.setDataAndType(FileProvider.getUriForFile(this,"app.midemex.dailymanager.fileprovider",new File(p1)),"text/plain");
                }
                else if (p1.toLowerCase().endsWith(".3gp") || p1.toLowerCase().endsWith(".mpg") || p1.toLowerCase().endsWith(".mpeg") || p1.toLowerCase().endsWith(".mpe") || p1.toLowerCase().endsWith(".mp4") || p1.toLowerCase().endsWith(".avi") || p1.toLowerCase().endsWith(".vob") || p1.toLowerCase().endsWith(".mkv") || p1.toLowerCase().endsWith(".wmv") || p1.toLowerCase().endsWith(".m4v") || p1.toLowerCase().endsWith(".mov")) {
                    n.setDataAndType(FileProvider.getUriForFile(this,"app.midemex.dailymanager.fileprovider",new File(p1)),"video/*");
                }
                else {
                    n.setDataAndType(FileProvider.getUriForFile(this,"app.midemex.dailymanager.fileprovider",new File(p1)),"*/*");
                }n.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                n.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(n,"Open with"));
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "No File", Toast.LENGTH_LONG).show();
            }}
        else{Toast.makeText(getApplicationContext(), "No File", Toast.LENGTH_SHORT).show();}

    }

    /**
     * Routes results by request code. Codes 1 to 5 fill the slot of the same number from a picked
     * URI, and code 20 adds the camera photo to the first free slot. A result other than RESULT_OK
     * changes nothing. super is called last for every code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == 1)
        {
            if (resultCode == RESULT_OK)
            {
                try {
                    Uri uri = data.getData();

                    // getPathFromUri returns the marker on failures it catches, and null when no
                    // provider row or path is found. Both end as an empty grey slot.
                    path1 = getPathFromUri(getApplicationContext(),uri);
                    if (path1 == null) path1 = "No attachment";
                    if(!path1.equals("No attachment")) {
                            // Only the name part is shown, so "/sdcard/Music/song.mp3" appears as
                            // "song.mp3".
                            File f = new File(path1);
                            String fi = f.getName();
                            t1.setText(fi);
                            t1.setTextColor(Color.parseColor("#0000ff"));
                            
                    }
                    else{
                            t1.setText("No attachment");
                            t1.setTextColor(Color.parseColor("#808080"));
                    }

                    }catch(Exception e) { Toast.makeText(NewFile.this, "Can't load file", Toast.LENGTH_SHORT).show(); }
            }
        }
        else if (requestCode == 2)
        {
            // Requests 2 to 5 repeat the request 1 steps for their own slot.
            if (resultCode == RESULT_OK)
            {
                try {
                    Uri uri = data.getData();
                    path2 = getPathFromUri(getApplicationContext(),uri);
                    if (path2 == null) path2 = "No attachment";
                    if(!path2.equals("No attachment")) {
                            File f = new File(path2);
                            String fi = f.getName();
                            t2.setText(fi);
                            t2.setTextColor(Color.parseColor("#0000ff"));

                    }
                    else{
                        t2.setText("No attachment");
                        t2.setTextColor(Color.parseColor("#808080"));
                    }

                }catch(Exception e) { Toast.makeText(NewFile.this, "Can't load file", Toast.LENGTH_SHORT).show(); }
            }
        }
        else if (requestCode == 3)
        {
            if (resultCode == RESULT_OK)
            {
                try {
                    Uri uri = data.getData();
                    path3 = getPathFromUri(getApplicationContext(),uri);
                    if (path3 == null) path3 = "No attachment";
                    if(!path3.equals("No attachment")) {
                            File f = new File(path3);
                            String fi = f.getName();
                            t3.setText(fi);
                            t3.setTextColor(Color.parseColor("#0000ff"));

                    }
                    else{
                        t3.setText("No attachment");
                        t3.setTextColor(Color.parseColor("#808080"));
                    }

                }catch(Exception e) { Toast.makeText(NewFile.this, "Can't load file", Toast.LENGTH_SHORT).show(); }
            }
        }
        else if (requestCode == 4)
        {
            if (resultCode == RESULT_OK)
            {
                try {
                    Uri uri = data.getData();
                    path4 = getPathFromUri(getApplicationContext(),uri);
                    if (path4 == null) path4 = "No attachment";
                    if(!path4.equals("No attachment")) {
                            File f = new File(path4);
                            String fi = f.getName();
                            t4.setText(fi);
                            t4.setTextColor(Color.parseColor("#0000ff"));

                    }
                    else{
                        t4.setText("No attachment");
                        t4.setTextColor(Color.parseColor("#808080"));
                    }

                }catch(Exception e) { Toast.makeText(NewFile.this, "Can't load file", Toast.LENGTH_SHORT).show(); }
            }
        }
        else if (requestCode == 5)
        {
            if (resultCode == RESULT_OK)
            {
                try {
                    Uri uri = data.getData();
                    path5 = getPathFromUri(getApplicationContext(),uri);
                    if (path5 == null) path5 = "No attachment";
                    if(!path5.equals("No attachment")) {
                            File f = new File(path5);
                            String fi = f.getName();
                            t5.setText(fi);
                            t5.setTextColor(Color.parseColor("#0000ff"));
                    }
                    else{
                        t5.setText("No attachment");
                        t5.setTextColor(Color.parseColor("#808080"));
                    }

                }catch(Exception e) { Toast.makeText(NewFile.this, "Can't load file", Toast.LENGTH_SHORT).show(); }
            }
        }
        else if(requestCode==20){

            // The camera app has already written the picture into the file named by photopath.
            // Read storage and camera must both be granted for it to be attached.
            if (resultCode == RESULT_OK) {

                try {
                    int permissionCheck2 = this.checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                    int permissionCheck3 = this.checkCallingOrSelfPermission(Manifest.permission.CAMERA);
                    if(permissionCheck2==0 && permissionCheck3==0) {
                            //notifying the media scanner about the captured image
                            Intent intent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            File file1 = new File(photopath);
                            real_Path = photopath;
                            // The scan broadcast carries the FileProvider URI of the photo, with
                            // read and write grants attached.
                            Uri ii = FileProvider.getUriForFile(this,"app.midemex.dailymanager.fileprovider", file1);
                            Uri uriback = Uri.parse(ii.toString());
                            String ipath = uriback.getPath();
                            intent1.setData(ii);
                            intent1.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent1.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            sendBroadcast(intent1);
                            File file2 = new File(real_Path);
                            imageuri = FileProvider.getUriForFile(this,"app.midemex.dailymanager.fileprovider", file2);
                            // Name shown in the chosen slot. The free-slot test reads labels, so a
                            // slot counts as free only while its label shows the marker. Example:
                            // with slots 1 and 2 filled and slot 3 empty, the photo goes to t3 and
                            // path3. With all five full only the toast appears, and the photo file
                            // stays in the Pictures directory.
                            filename = file2.getName();

                            // attach the image to the first free slot
                            if(t1.getText().toString().equals("No attachment")) {
                                t1.setText(filename);
                                t1.setTextColor(Color.parseColor("#0000ff"));
                                path1 = real_Path;
                            }
                            else if(t2.getText().toString().equals("No attachment")) {
                                t2.setText(filename);
                                t2.setTextColor(Color.parseColor("#0000ff"));
                                path2 = real_Path;
                            }
                            else if(t3.getText().toString().equals("No attachment")) {
                                t3.setText(filename);
                                t3.setTextColor(Color.parseColor("#0000ff"));
                                path3 = real_Path;
                            }
                            else if(t4.getText().toString().equals("No attachment")) {
                                t4.setText(filename);
                                t4.setTextColor(Color.parseColor("#0000ff"));
                                path4 = real_Path;
                            }
                            else if(t5.getText().toString().equals("No attachment")) {
                                t5.setText(filename);
                                t5.setTextColor(Color.parseColor("#0000ff"));
                                path5 = real_Path;
                            }
                            else{
                                Toast.makeText(NewFile.this,"Can't attach image. 5 files are already added",Toast.LENGTH_LONG).show();
                            }
                    }
                    else{
                        Toast.makeText(this,"Grant Permission for storage and camera. Go to Settings->Apps->Income Expense Manager->Permissions",Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) { }

            }
        }

        // Passed on for every request code, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Turns a URI returned by the content picker into a filesystem path. It starts from the marker
     * "No attachment" and returns that when no branch produces a path. Document URIs are resolved
     * by provider authority, other content URIs by their _data column, and file URIs by their
     * path. Unhandled cases and exceptions show a toast through the given context, so it must run
     * on a thread that can show toasts.
     */
    public static String getPathFromUri(Context context, Uri uri)
    {
        String filePath = "No attachment";

        try {
            // DocumentsContract needs API 19 (KITKAT). Older devices, and URIs that are not
            // documents, fall through to the scheme checks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri))
            {
                if (isExternalStorageDocument(uri))
                {
                    // External storage ids look like "primary:Download/a.pdf". The part before the
                    // colon names the volume and the rest is the path under it, giving <external
                    // storage dir>/Download/a.pdf. Only the primary volume is mapped; other
                    // volumes get a toast and the marker. An id without a colon throws on split[1]
                    // and ends in the catch toast.
                    String docId = DocumentsContract.getDocumentId(uri);
                    String[] split = docId.split(":");
                    String type = split[0];

                    if ("primary".equalsIgnoreCase(type))
                    {
                        filePath = Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                    else{
                        Toast.makeText(context, "Can't load file. You can select a file from file manager/file explorer", Toast.LENGTH_LONG).show();
                    }
                }
                else if (isDownloadsDocument(uri))
                {
                    // Downloads ids are parsed as a number and appended to the public downloads
                    // URI. A non-numeric id makes Long.valueOf throw, which leaves the marker and
                    // shows the catch toast.
                    String id = DocumentsContract.getDocumentId(uri);
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));

                    filePath = getDataColumn(context, contentUri, null, null);
                }
                else if (isMediaDocument(uri))
                {
                    // Media ids look like "image:42". The prefix picks the image, video or audio
                    // table, and the number after the colon is matched against _id.
                    String docId = DocumentsContract.getDocumentId(uri);
                    String[] split = docId.split(":");
                    String type = split[0];

                    Uri contentUri = null;

                    if ("image".equals(type))
                    {
                        contentUri = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    }
                    else if ("video".equals(type))
                    {
                        contentUri = android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    }
                    else if ("audio".equals(type))
                    {
                        contentUri = android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }

                    // The id is passed as a selection argument, not joined into the selection
                    // string.
                    String selection = "_id=?";
                    String[] selectionArgs = new String[] { split[1] };

                    filePath = getDataColumn(context, contentUri, selection, selectionArgs);
                }
            }
            else if ("content".equalsIgnoreCase(uri.getScheme()))
            {
                // Content URIs that are not documents are queried directly for their _data column.
                if (isGooglePhotosUri(uri))
                    filePath = uri.getLastPathSegment();

                filePath = getDataColumn(context, uri, null, null);
            }
            else if ("file".equalsIgnoreCase(uri.getScheme()))
            {
                // file URIs already carry the path.
                filePath = uri.getPath();
            }
            else{
                // Any other scheme returns the marker after this toast.
                Toast.makeText(context, "Can't load file", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Toast.makeText(context, "Can't load file", Toast.LENGTH_SHORT).show();
        }
        return filePath;
    }

    /**
     * Queries uri for the single _data column, filtered by selection and selectionArgs when given,
     * and returns the first row's value. It returns null when the query gives no cursor or no
     * rows. The finally block closes the cursor on every exit, including the early return and any
     * thrown exception, which passes to the caller. getColumnIndexOrThrow throws
     * IllegalArgumentException when the provider has no _data column.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs)
    {
        Cursor cursor = null;
        String column = "_data";
        String[] projection = { column };

        try
        {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst())
            {
                int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        }
        finally
        {
            if (cursor != null)
                cursor.close();
        }

        return null;
    }

    /**
     * Each is* helper here and below compares the URI's authority with one fixed provider
     * authority. Calling equals on the literal gives false, not an exception, when the authority
     * is null.
     */
    public static boolean isGooglePhotosUri(Uri uri)
    {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri)
    {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri)
    {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    public static boolean isExternalStorageDocument(Uri uri)
    {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    /**
     * Saves the note according to h. With 1 it inserts a new row from the current fields; with 2
     * it overwrites the row matched by the values loaded in onCreate. An empty body stops the save
     * with a toast and sets s to 0, while the title may be empty. After a successful save, s
     * becomes 2 and onBackPressed navigates away. Exceptions are caught and end the method without
     * a message.
     */
    public void addcon() {

        try {
            if (h == 1) {
                final String g1 = desc.getText().toString();
                final String g2 = title.getText().toString();
                // Attachments are saved from path1 to path5, not from these label texts, so the
                // row holds full paths or the marker.
                String att1 = t1.getText().toString();
                String att2 = t2.getText().toString();
                String att3 = t3.getText().toString();
                String att4 = t4.getText().toString();
                String att5 = t5.getText().toString();
                dbhelperiee = new FileDatabase(NewFile.this);
                sqLiteDatabasee = dbhelperiee.getWritableDatabase();
                // The list for this type is queried and its first row tested. Both outcomes run
                // the same empty check, insert and move-out steps.
                cursor = dbhelperiee.getListContents(type, sqLiteDatabasee);
                if (!cursor.moveToFirst()) {
                    if (g1.equals("")) {
                        Toast.makeText(NewFile.this, "Notes empty!!", Toast.LENGTH_SHORT).show();
                        s = 0;
                    } else if (!g1.equals("")) {
                        // The stamp is the finaldate and finaltime computed in onCreate. ro
                        // reports whether the insert succeeded, and only then does the screen
                        // leave.
                        boolean ro = dbhelperiee.addInformations(finaldate, finaltime, g1, type, path1, path2, path3, path4, path5, g2, sqLiteDatabasee);
                        if (ro) {
                            Toast.makeText(getBaseContext(), "Notes Saved", Toast.LENGTH_SHORT).show();
                            s = 2;
                            // A note moved in from the text notes screen is saved here first. The
                            // source row is then deleted only if getMove still finds it by date,
                            // time, text and the "Text" type. Resetting moveFlag to "0" keeps a second
                            // save from trying the delete again.
                            if (!moveFlag.equals("0")) {
                                notes_database = new Notes_database(getApplicationContext());
                                sqLiteDatabasee = notes_database.getWritableDatabase();
                                SQLiteDatabase sqLiteDatabasee2 = notes_database.getReadableDatabase();
                                Cursor cursor2 = notes_database.getMove(move, move1, move2, "Text", sqLiteDatabasee2);
                                if (cursor2.moveToFirst()) {
                                    notes_database.deleteinformations3(move, move1, move2, "Text", sqLiteDatabasee);
                                    Toast.makeText(getApplicationContext(), "Notes Moved", Toast.LENGTH_SHORT).show();


                                }
                                cursor2.close();
                                notes_database.close();
                                moveFlag = "0";
                            }
                            // s is already 2 here, so onBackPressed passes the list state back
                            // rather than opening the list fresh.
                            onBackPressed();
                        }
                    } else {
                        Toast.makeText(NewFile.this, "Notes Empty", Toast.LENGTH_SHORT).show();
                        s = 0;
                    }
                } else if (cursor.moveToFirst()) {
                    if (g1.equals("")) {
                        Toast.makeText(NewFile.this, "Notes empty!!", Toast.LENGTH_SHORT).show();
                        s = 0;
                    } else if (!g1.equals("")) {
                        boolean ro = dbhelperiee.addInformations(finaldate, finaltime, g1, type, path1, path2, path3, path4, path5, g2, sqLiteDatabasee);
                        if (ro) {
                            Toast.makeText(getBaseContext(), "Notes Saved", Toast.LENGTH_SHORT).show();
                            s = 2;
                            // Same move-out steps as in the branch above.
                            if (!moveFlag.equals("0")) {
                                notes_database = new Notes_database(getApplicationContext());
                                sqLiteDatabasee = notes_database.getWritableDatabase();
                                SQLiteDatabase sqLiteDatabasee2 = notes_database.getReadableDatabase();
                                Cursor cursor2 = notes_database.getMove(move, move1, move2, "Text", sqLiteDatabasee2);
                                if (cursor2.moveToFirst()) {
                                    notes_database.deleteinformations3(move, move1, move2, "Text", sqLiteDatabasee);
                                    Toast.makeText(getApplicationContext(), "Notes Moved", Toast.LENGTH_SHORT).show();


                                }
                                cursor2.close();
                                notes_database.close();
                                moveFlag = "0";
                            }
                            onBackPressed();
                        }
                    } else {
                        Toast.makeText(NewFile.this, "Notes Empty", Toast.LENGTH_SHORT).show();
                        s = 0;
                    }
                }
                // Closed after onBackPressed has already started the next screen, since that call
                // only starts an activity and then returns here.
                cursor.close();
                dbhelperiee.close();
            }
            // Edit mode is tested separately from h == 1, but onCreate sets h to only one value,
            // so at most one branch saves.
            if (h == 2) {
                final String g3 = desc.getText().toString();
                final String g4 = title.getText().toString();
                String att6 = t1.getText().toString();
                String att7 = t2.getText().toString();
                String att8 = t3.getText().toString();
                String att9 = t4.getText().toString();
                String att10 = t5.getText().toString();

                dbhelperiee = new FileDatabase(NewFile.this);
                sqLiteDatabasee = dbhelperiee.getWritableDatabase();
                sqLiteDatabasee1 = dbhelperiee.getReadableDatabase();
                Cursor cursor = dbhelperiee.getListContents(type, sqLiteDatabasee1);
                Cursor cc = dbhelperiee.getListContents(type, sqLiteDatabasee1);
                if (g3.equals("")) {
                    Toast.makeText(NewFile.this, "Notes empty!!", Toast.LENGTH_SHORT).show();
                    s = 0;
                } else if (!g3.equals("")) {
                    // updateinformations gets the original date, time, text, type, five attachment
                    // values and title first, then the new ones in the same order. The same type
                    // is passed for old and new values. The new stamp is again finaldate and
                    // finaltime, so an edited note takes the time the screen opened.
                    dbhelperiee.updateinformations(findate, fintime, findes, type, finn1, finn2, finn3, finn4, finn5, th, finaldate, finaltime, g3, type, path1, path2, path3, path4, path5, g4, sqLiteDatabasee);
                    Toast.makeText(getBaseContext(), "Notes Edited", Toast.LENGTH_SHORT).show();
                    s = 2;
                    onBackPressed();
                } else {
                    Toast.makeText(NewFile.this, "Notes Empty", Toast.LENGTH_SHORT).show();
                    s = 0;
                }
                cursor.close();
                cc.close();
                dbhelperiee.close();

            }
        } catch (Exception e) {}
    }
    /**
     * Save status read by onBackPressed: 2 after a successful save, and 0 after an empty-note
     * refusal or by default.
     */
    int s = 0;

    /**
     * Starts the screen the note came from, chosen by point, and does not call super. From point 0
     * it goes to Notes_display only when type is "File"; for any other type nothing happens here.
     */
    @Override
    public void onBackPressed() {
        if (point == 0) {
            String cox = type;
            if (cox.equals("File")) {
                int h2 = s;
                // After a save (s is 2), the list gets its saved state and order back; otherwise
                // it opens with no extras.
                if (h2 == 2) {
                    Intent intent = new Intent(NewFile.this, Notes_display.class);
                    intent.putExtra("filepar", listState);
                    intent.putExtra("orderkiru", order);
                    startActivity(intent);


                }
                else if (s == 0) {
                    startActivity(new Intent(NewFile.this, Notes_display.class));
                }

            }
        } else if (point == 2) {
                // Returns to SearchResults with the query, both saved states, type, order and tyy
                // it supplied, plus the fixed extras searching and searchtext that the search
                // screen receives on return.
                Intent intent = new Intent(NewFile.this, SearchResults.class);
                intent.putExtra("searching", "hi");
                intent.putExtra("passeddate", query);
                intent.putExtra("searchtext", "searchtext");
                intent.putExtra("parceldate", listState);
                intent.putExtra("pstate", pp);
                intent.putExtra("tu", type);
                intent.putExtra("orderjan", order);
                intent.putExtra("tuu", tyy);
                startActivity(intent);


        } else if (point == 3) {
                // Returns to Searchnotes the same way, under that screen's own extra keys.
                Intent intent = new Intent(NewFile.this, Searchnotes.class);
                intent.putExtra("searchingg", "hi");
                intent.putExtra("searchnote", "searchtext");
                intent.putExtra("passnote", query);
                intent.putExtra("pstate1", pp);
                intent.putExtra("parcelldate", listState);
                intent.putExtra("tu", type);
                intent.putExtra("orderjan", order);
                intent.putExtra("tuu", tyy);
                startActivity(intent);


        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Items from menu1 are handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu1, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The method returns true for every item, including the default branch.
        switch (item.getItemId()) {
            // This is the app's own R.id.home, not the framework's android.R.id.home sent by the
            // up arrow enabled in onCreate. The up arrow therefore reaches the default branch and
            // onBackPressed.
            case R.id.home:
                Intent i = new Intent(this, MainActivity.class);
                startActivity(i);

                break;

            // Save. On success addcon navigates away itself.
            case R.id.action_done:
                addcon();
                break;


            case R.id.share:
                Intent in = new Intent(Intent.ACTION_SEND_MULTIPLE);
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                final String k = title.getText().toString();
                final String kk = desc.getText().toString();
                in.putExtra(Intent.EXTRA_SUBJECT, k);
                in.putExtra(Intent.EXTRA_TEXT, kk);
                ArrayList<Uri> uris = new ArrayList<Uri>();
                String at1 = t1.getText().toString();
                if (!kk.equals("")) {
                    if (!at1.equals("No attachment")) {
                        uris.add(FileProvider.getUriForFile(this, "app.midemex.dailymanager.fileprovider", new File(path1)));
                    }
                    String at2 = t2.getText().toString();
                    if (!at2.equals("No attachment")) {
                        uris.add(FileProvider.getUriForFile(this, "app.midemex.dailymanager.fileprovider", new File(path2)));
                    }
                    String at3 = t3.getText().toString();
                    if (!at3.equals("No attachment")) {
                        uris.add(FileProvider.getUriForFile(this, "app.midemex.dailymanager.fileprovider", new File(path3)));
                    }
                    String at4 = t4.getText().toString();
                    if (!at4.equals("No attachment")) {
                        uris.add(FileProvider.getUriForFile(this, "app.midemex.dailymanager.fileprovider", new File(path4)));
                    }
                    String at5 = t5.getText().toString();
                    if (!at5.equals("No attachment")) {
                        uris.add(FileProvider.getUriForFile(this, "app.midemex.dailymanager.fileprovider", new File(path5)));
                    }
                    if (uris.size() > 0) {
                        in.setType("*/*");
                        in.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        in.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                    }
                    else{
                            in.setType("text/plain");
                    }
                    startActivity(Intent.createChooser(in, "Share via"));
                }
                else{
                    Toast.makeText(this,"Notes Empty",Toast.LENGTH_SHORT).show();
                }


                break;

            // Inserts the first clipboard item at the cursor with a space on each side, then puts
            // the cursor after the pasted text. Example: body "abcd", cursor at 2 and clip "X"
            // give "ab X cd" with the cursor at 4, the length of "ab X". An empty clipboard or a
            // non-text item throws and shows the same hint as an empty clip.
            case R.id.paste:
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                try {
                    String pp1 = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
                    if (!pp1.equals("")) {
                        // Only the selection start counts, so any selected text is kept after the
                        // pasted text rather than replaced.
                        int position = desc.getSelectionStart();
                        CharSequence fin = desc.getText().toString();
                        String one = fin.toString().substring(0, position);
                        String two = fin.toString().substring(position);
                        desc.setText(one + " " + pp1 + " " + two);
                        String tt1 = one + " " + pp1;
                        desc.setSelection(tt1.length());
                    } else {
                        Toast.makeText(this, "No Notes to paste. Copy notes and paste here", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(this, "No Notes to paste. Copy notes and paste here", Toast.LENGTH_LONG).show();
                }
                break;

            default:
                // Reached by the up arrow and any other unlisted item.
                onBackPressed();

        }
        return true;
    }

            /**
             * Receives the result of the request made in onCreate, with grantResults in the order
             * asked: read storage, camera, write storage. No action follows here. The camera
             * button and the camera result check the permissions again when they run.
             */
            @Override
            public void onRequestPermissionsResult(int requestCode,
                                                   @NonNull String[] permissions,
                                                   @NonNull int[] grantResults) {


                switch (requestCode) {

                    case mypermission: {

                        if (grantResults.length > 0
                                && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED
                                && grantResults[2] == PackageManager.PERMISSION_GRANTED) {

                        }
                        return;
                    }
                }

            }
        }
