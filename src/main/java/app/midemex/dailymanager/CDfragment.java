/*
 * Shows the user's credit/debit accounts as a list, one entry per account name, built from the
 * rows that CDdbHelpernew holds. onCreateView sums each account's credit and debit rows into the
 * list. It also creates the dialogs once and targets them at this fragment, so their results
 * return through the implemented callbacks: textpassed creates an account, editing and
 * textpassed82 edit one, dele and deleteact delete one, and trans picks a transfer screen. The
 * long-clicked row index in position1 is shared state that every edit and delete callback reads.
 * Creating or editing an account rewrites that account's CSV under external storage, and
 * accountdetails rewrites the details CSV.
 */
package app.midemex.dailymanager;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.opencsv.CSVWriter;

import java.io.File;
import java.io.FileWriter;
import java.text.DecimalFormat;

public class CDfragment extends Fragment implements cdeditclass.OnPassingText82,CDdialogdisplay.OnPassingText,DialogDisplay1.OnPassingText1,deletedialog.OnPassingText7,cdtotalshow.OnPassingText,transferdialogcd.Transferbutton{
    cdadapterfrag accountfun1;
    CDdialogdisplay display;
    cdeditclass editin;
    transferdialogcd transferdialogcd;
    DialogDisplay1 display1;
    deletedialog deletedialog1;
    cddataProvider1 cddataProvider12;
    cdtotalshow cdtotalshow;
    /**
     * Incremented once for each account created through textpassed while this fragment instance
     * exists.
     */
    int p;
    ListView listView;
    Button button;
    TextView tv;
    ImageButton piechart,imageButton,imageButton1;
    /**
     * name, credit, debit and bal are shared scratch fields: after an edit or delete they hold the
     * last list entry's values, and updatebalie also writes bal.
     */
    String namee,balancee,id1;
    String[] arra=new String[1000];
    String[] arr=new String[1000];
    String date,desc,cate,type,amount,name,credit,debit,bal,month,year,balid;
    /**
     * Handlers reassign sqLiteDatabase on each operation; sqLiteDatabase1 is written only by
     * updatebalie.
     */
    SQLiteDatabase sqLiteDatabase,sqLiteDatabase1;
    CDdbHelpernew db,databaseHelper;
    /**
     * Index of the last long-clicked account. editing, textpassed82 and deleteact all act on this
     * row, so it must be set before their dialogs answer.
     */
    int position1;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.cdaccountfrag, container, false);
        tv=(TextView)view.findViewById(R.id.bv);
        imageButton=(ImageButton)view.findViewById(R.id.totalshow);
        imageButton1=(ImageButton)view.findViewById(R.id.transfer);


        piechart=(ImageButton)view.findViewById(R.id.piechart);
        // Each dialog is created once per view and shown again on every tap, so arguments set with
        // setArguments replace the previous ones.
        display1=new DialogDisplay1();
        deletedialog1=new deletedialog();
        display=new CDdialogdisplay();
        editin=new cdeditclass();
        cdtotalshow=new cdtotalshow();
        transferdialogcd=new transferdialogcd();
        // setTargetFragment lets each dialog reach this fragment through getTargetFragment; the
        // interfaces this class implements are the callbacks they can invoke.
        display.setTargetFragment(CDfragment.this, 1);
        display1.setTargetFragment(CDfragment.this, 1);
        editin.setTargetFragment(CDfragment.this,1);
        deletedialog1.setTargetFragment(CDfragment.this,1);
        cdtotalshow.setTargetFragment(CDfragment.this,1);
        transferdialogcd.setTargetFragment(CDfragment.this,1);


        final FloatingActionButton b = (FloatingActionButton) view.findViewById(R.id.fab);
        button=(Button)view.findViewById(R.id.cdfra1);

        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                display.show(getFragmentManager(), "my_dialog");
            }
        });
        imageButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transferdialogcd.show(getFragmentManager(), "transfershow");
            }
        });
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Totals over every row the getListContents2 cursor returns. A row counts as
                // credit when its category is "Credit" or starts with "C - ", and as debit when it
                // is "Debit" or starts with "D - ". Any other row, such as the "Category" seed
                // row, is ignored. Example: rows Credit 100, D - Food 30 and Category 0 give
                // credit 100, debit 30 and balance 70.
                double totalexpenses=0,totaloncommes=0;
                double totalbalance;

                db=new CDdbHelpernew(getContext());
                sqLiteDatabase=db.getReadableDatabase();

                Cursor cursor=db.getListContents2(sqLiteDatabase);
                if(cursor.moveToFirst())
                {
                    do {
                        String category=cursor.getString(5);
                        String amount=cursor.getString(6);


                        if(category.equals("Credit")||category.startsWith("C - ")) {//income in current page
                            totaloncommes = totaloncommes + Double.parseDouble(amount);
                        }
                        if(category.equals("Debit")||category.startsWith("D - ")) {//expenses in current page

                            totalexpenses = totalexpenses+Double.parseDouble(amount);

                        }

                    }
                    while (cursor.moveToNext());

                }
                cursor.close();

                totalbalance=totaloncommes-totalexpenses;

                // Groups thousands and keeps at most two decimals with no trailing zeros: 1234.5
                // becomes "1,234.5" and 1000 becomes "1,000".
                DecimalFormat dec = new DecimalFormat("#,###,###.##");
                String fcredit= dec.format(totaloncommes);
                String fdebit=dec.format(totalexpenses);
                String fbalance=dec.format(totalbalance);



                // cdtotalshow receives the three formatted strings under these keys before it is
                // shown.
                Bundle bundlee=new Bundle();
                bundlee.putString("crediting",fcredit);
                bundlee.putString("debiting",fdebit);
                bundlee.putString("balancing",fbalance);
                cdtotalshow.setArguments(bundlee);
                cdtotalshow.show(getFragmentManager(),"totalsh");

                // The database closes only after the cursor is closed and the totals are computed.
                sqLiteDatabase.close();
                db.close();
            }
        });

        piechart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports open only when the list has at least one account.
                if(listView.getCount()==0)
                    Toast.makeText(getContext(),"No Accounts yet",Toast.LENGTH_LONG).show();
                else {
                    Intent intent = new Intent(getContext(), CdReports.class);
                    startActivity(intent);
                }
            }
        });

      try{
          listView=(ListView) view.findViewById(R.id.listforac);
          accountfun1=new cdadapterfrag(getActivity(),R.layout.cdlistforfrag);
          listView.setAdapter(accountfun1);
          listView.setLongClickable(true);
          listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
              @Override
              public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                  // The dialog appears asynchronously, so position1 is already set when its
                  // callback runs.
                  display1.show(getFragmentManager(), "my_dialog1");
                  position1 = position;
                  return false;
              }
          });
      }catch (Exception e){}

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listView.getCount()!=0) {
                    // Like the pie chart, this report requires at least one account in the list.
                    Intent intent=new Intent(getContext(),NewcdReports.class);
                    intent.putExtra("august1","august");
                    intent.putExtra("jano",1);
                    startActivity(intent);
                }
                else
                    Toast.makeText(getContext(),"No accounts yet",Toast.LENGTH_SHORT).show();


            }
        });




        /************** import *** import************* import *************** import***************** import********************/



      try{
          // Builds one list entry per account. The cursor from getListContents2 supplies names in
          // column 1, and consecutive rows with the same name are skipped through test. For each
          // new name, the rows from getListContents give the opening balance (column 8 of the
          // first row), the credit and debit sums (amounts in column 6) and the current balance
          // (column 8 of the last row).
          db = new CDdbHelpernew(getContext());
          sqLiteDatabase = db.getReadableDatabase();
          String myname = "", myname2 = "", mymybal = "";
          String mycredit = "0", mydebit = "0";

          Cursor cursor1 = db.getListContents2(sqLiteDatabase);
          String test="";
          String rs="0";
          name = "";
          if (cursor1.moveToFirst()) {

              do {
                  name = cursor1.getString(1);

                  if(!test.equals(name)) {

                      // Per-account rows. Example: Category with column 8 at 500, Credit 200 with
                      // 700, and D - Food 50 with 650 give rs 500, credit 200, debit 50 and
                      // balance 650.
                      Cursor c = db.getListContents(name, sqLiteDatabase);

                      if (c.moveToFirst()) {
                          int i = 0;
                          double income = 0, expense = 0;
                          do {
                              String category = c.getString(5);
                              myname = c.getString(1);
                              if(i==0)
                                  rs=c.getString(8);

                              // mycredit and mydebit are declared outside the name loop, so they
                              // return to "0" only on a row whose category is "Category". Any
                              // other non-credit category counts as a debit here.
                              if (!category.equals("Category")) {
                                  if (category.equals("Credit") || category.contains("C - ")) {
                                      double dd = Double.parseDouble(c.getString(6));
                                      income = income + dd;
                                      mycredit = Double.toString(income);
                                  } else {
                                      double cc = Double.parseDouble(c.getString(6));
                                      expense = expense + cc;
                                      mydebit = Double.toString(expense);
                                  }
                              }else{
                                  mycredit = "0";
                                  mydebit = "0";
                              }
                                  i++;

                              mymybal = c.getString(8);
                          } while (c.moveToNext());
                      }

                      // A group named "Name" is not listed.
                      if (!myname.equals("Name")) {
                          int a = 0;

                          // A name already in the adapter is not added twice, even when its rows
                          // are not adjacent.
                          for (int j = 0; j < listView.getCount(); j++) {
                              cddataProvider1 data = (cddataProvider1) accountfun1.getItem(j);
                              myname2 = data.getMyname();

                              if (myname2.equals(myname))
                                  a++;
                          }
                          if (a == 0) {
                              // The entry whose name equals the first value of MainActivity's
                              // getMydata becomes cddataProvider12, and the list scrolls to it
                              // below.
                              String myName = ((MainActivity) getActivity()).getMydata()[0];

                                double creditValue=Double.parseDouble(mycredit);
                              DecimalFormat df=new DecimalFormat("#,###,###.##");
                              String creditText=df.format(creditValue);

                              double debitValue=Double.parseDouble(mydebit);
                              String debitText=df.format(debitValue);

                              double balanceValue=Double.parseDouble(mymybal);
                              String balanceText=df.format(balanceValue);

                               double obb=Double.parseDouble(rs);
                              String openBalText=df.format(obb);

                              // Each figure is stored twice: formatted with commas for display,
                              // and as the raw number string for arithmetic.
                              cddataProvider1 dataProvider = new cddataProvider1(myname, creditText, mycredit, debitText, mydebit, balanceText, mymybal, openBalText,rs);
                              accountfun1.add(dataProvider);

                              listView.setAdapter(accountfun1);
                              if (myname.equals(myName))
                                  cddataProvider12 = dataProvider;
                              accountfun1.notifyDataSetChanged();
                          }
                      }
                  }
                  test=myname;
              }
              while (cursor1.moveToNext());
              // Scrolls only when cddataProvider12 is found. The target index is mirrored: with 5
              // entries and the entry at position 1, the selection is 5 - 1 - 1 = 3.
              if(accountfun1.getPosition(cddataProvider12)>=0)
                listView.setSelection(accountfun1.getCount() - accountfun1.getPosition(cddataProvider12) - 1);
          }
          cursor1.close();

          sqLiteDatabase.close();
          db.close();
      }catch (Exception e)
      {
          // Any failure in the building block shows this message. The three identical long toasts
          // queue one after another, so the message stays on screen longer.
          Toast.makeText(getContext(),"Import not successful. Some files are not Credit Debit Accounts files. Remove incorrect files from Internal Storage->Wallet Status->CD Accounts & Import again",Toast.LENGTH_LONG).show();
          Toast.makeText(getContext(),"Import not successful. Some files are not Credit Debit Accounts files. Remove incorrect files from Internal Storage->Wallet Status->CD Accounts & Import again",Toast.LENGTH_LONG).show();
          Toast.makeText(getContext(),"Import not successful. Some files are not Credit Debit Accounts files. Remove incorrect files from Internal Storage->Wallet Status->CD Accounts & Import again",Toast.LENGTH_LONG).show();
      }

       // The hint text shows only while the list is empty.
       if(listView.getCount()==0)
           tv.setText("No Accounts Yet !! Click '+' to add accounts");
       else
           tv.setText("");

        return view;
    }

    /**
     * Passes the long-clicked account's name and formatted opening balance to the edit dialog. The
     * dialog answers through textpassed82. Any exception, such as a stale position1, is ignored.
     */
    @Override
    public void editing() {
        try{
            cddataProvider1 data=(cddataProvider1)accountfun1.getItem(position1);
            String message=data.getMyname();
            String openbal=data.getOpenbal();
            Bundle bundle=new Bundle();

            bundle.putString("mesgv1",message);
            bundle.putString("openbalv",openbal);
            editin.setArguments(bundle);
            editin.show(getFragmentManager(),"myedit1");
        }catch(Exception e){

        }

    }

    /**
     * The row to delete is still the long-clicked position1; deleteact acts on it after the user
     * confirms.
     */
    @Override
    public void dele(int a) {
        deletedialog1.show(getFragmentManager(),"mydelete");
    }


    /**
     * Handles the edit dialog's result. s is the new name, ss the new opening balance, and ss3 to
     * ss5 the three detail fields. The edit is refused when the name is empty or "Name", or when
     * the duplicate check finds a match. Otherwise both databases and both CSV files are updated
     * and the list entry is rebuilt.
     */
    @Override
    public void textpassed82(String s, String ss,String ss3, String ss4, String ss5) {

        try{
            String name1=s;

            if(s.equals("")||s.equals("Name")) {
                Toast.makeText(getContext()," Account cannot be edited since the required fields are empty",Toast.LENGTH_SHORT).show();
            }
            else {
                // replaceAll treats the last character, a space, as a regex, so every space in the
                // name is removed: "My Acc " becomes "MyAcc". Names without a trailing space keep
                // their spaces.
                if (s.endsWith(" ")) {
                    String lastt = name1.substring(name1.length() - 1);
                    name1 = name1.replaceAll(lastt, "");
                }

                // The old values are kept so that a refused edit can restore them and the database
                // can locate the old name.
                cddataProvider1 data = (cddataProvider1) accountfun1.getItem(position1);
                String myname = data.getMyname();
                String mycredit = data.getMycredit();
                String mydebit = data.getMydebit();
                String mybal = data.getMybal();
                String mycreditwithout = data.getMycreditwithout();
                String mydebitwithout = data.getMydebitwithout();
                String mybalwithout = data.getMybalwithout();
                String openbal = data.getOpenbal();
                String openbalwithout = data.getOpenbalwithout();


                // An empty opening balance means 0. Commas are stripped before parsing, so
                // "1,250.5" parses to 1250.5 and is shown as "1,250.5".
                if (ss.equals("")) {
                    ss = "0";
                }

                ss = ss.replaceAll(",", ""); //to comma without string

                double total2 = Double.parseDouble(ss);//double ss...............
                DecimalFormat df = new DecimalFormat("#,###,###.##");//......ss  in string format(with comma)
                String tql1=df.format(total2);
                // The new name and opening balance are written into the adapter entry before the
                // duplicate check, which reads them back as nameto, openbaleto and
                // openbalewithoutto.
                data = (cddataProvider1) accountfun1.getItem(position1);
                data.setMyname(name1);
                data.setOpenbalwithout(ss);
                data.setOpenbal(tql1);

                data = (cddataProvider1) accountfun1.getItem(position1);
                String nameto = data.getMyname();
                String openbaleto = data.getOpenbal();
                String openbalewithoutto = data.getOpenbalwithout();


                int  mn=1;
                databaseHelper=new CDdbHelpernew(getContext());
                sqLiteDatabase=databaseHelper.getWritableDatabase();
                Cursor cursor2=databaseHelper.getListContents2(sqLiteDatabase);
                if(cursor2.moveToFirst())
                {
                    String obal="0";
                    String detail3="";
                    String detail1="";
                    String detail2="";
                    String accname1;

                    // For each row from getListContents2, obal is column 8 of that name's first
                    // row, and detail1 to detail3 come from Cdaccountdetails. If a lookup returns
                    // no rows, these variables keep the previous iteration's values.
                    do
                    {
                        accname1=cursor2.getString(1);

                        Cursor cc=databaseHelper.getListContents(accname1,sqLiteDatabase);
                        if(cc.moveToFirst()){
                            obal=cc.getString(8);
                        }
                        cc.close();

                        Cdaccountdetails databaseHelper10 = new Cdaccountdetails(getContext());
                        SQLiteDatabase sqLiteDatabase10 = databaseHelper10.getReadableDatabase();
                        Cursor cursor = databaseHelper10.getList1(accname1, sqLiteDatabase10);
                        if (cursor.moveToFirst()) {
                            detail1 = cursor.getString(2);
                            detail2 = cursor.getString(3);
                            detail3 = cursor.getString(4);
                        }
                        cursor.close();
                        sqLiteDatabase10.close();
                        databaseHelper10.close();

                        // The edit counts as a duplicate when the new name belongs to another
                        // account, or when name, opening balance and all three detail fields equal
                        // an existing account's. mn stays 1 when none match.
                        if(accname1.equals(name1)&&(!accname1.equals(myname)||obal.equals(openbalewithoutto)&&ss3.equals(detail1)&&ss4.equals(detail2)&&ss5.equals(detail3))) {
                            mn++;
                        }

                    }
                    while (cursor2.moveToNext());

                }
                cursor2.close();

                // mn stays 1 when no existing account conflicts with the edit.
                if(mn==1) {
                    if (!nameto.equals(""))
                    {

                        //******************* Account creation name,amount in Main browse db ************************
                        databaseHelper.updatings(nameto, myname, sqLiteDatabase);

                        databaseHelper.updating("id",nameto,openbalewithoutto,sqLiteDatabase);

                        // updatebalie replaces databaseHelper and closes it, so the CSV export
                        // below reopens sqLiteDatabase from the current helper.
                        updatebalie(nameto);

                        Cdaccountdetails databaseHelper9 = new Cdaccountdetails(getContext());
                        databaseHelper9.editicategory(nameto, myname, openbalewithoutto,ss3,ss4,ss5,databaseHelper9.getReadableDatabase());
                        accountdetails();

                        // The CSV export writes a header of column names and then columns 0 to 13
                        // of each of the account's rows, under the new name.
                        String csvfilename = nameto + ".csv";
                        File dir1 = Environment.getExternalStorageDirectory();
                        File path = new File(dir1.getAbsolutePath() + "/Wallet Status/CD Accounts");
                        if (!path.exists())
                            path.mkdirs();
                        File file = new File(path, csvfilename);
                        try {
                            file.createNewFile();
                            CSVWriter csvWrite = new CSVWriter(new FileWriter(file));
                            sqLiteDatabase = databaseHelper.getReadableDatabase();
                            Cursor curCSV = databaseHelper.getListContents(nameto, sqLiteDatabase);
                            csvWrite.writeNext(curCSV.getColumnNames());
                            if (curCSV.moveToFirst()) {
                                do {
                                    String Arrbs[] = {curCSV.getString(0), curCSV.getString(1), curCSV.getString(2), curCSV.getString(3), curCSV.getString(4), curCSV.getString(5), curCSV.getString(6), curCSV.getString(7), curCSV.getString(8), curCSV.getString(9), curCSV.getString(10),curCSV.getString(11),curCSV.getString(12),curCSV.getString(13)};
                                    csvWrite.writeNext(Arrbs);
                                }
                                while (curCSV.moveToNext());
                                csvWrite.close();
                                curCSV.close();
                            }
                        } catch (Exception sqlEx) {
                            Log.e("Entry", sqlEx.getMessage(), sqlEx);
                        }

                            // The new balance is opening + credit - debit. Example: 500 + 200 - 50
                            // = 650, stored as "650". A total of 1234.5 is stored as "1,234.5" for
                            // display and "1234.5" without commas.
                            double n1 = Double.parseDouble(openbalewithoutto);
                            double n2 = Double.parseDouble(mycreditwithout);
                            double n3 = Double.parseDouble(mydebitwithout);
                            double total = n1 + n2 - n3;
                            DecimalFormat df1 = new DecimalFormat("#,###,###.##");//convert to decimal format
                            String b = df1.format(total);
                            String c = b.replaceAll(",", "");//to comma without string


                            data.setMybal(b);
                            data.setMybalwithout(c);

                            String mybalee = data.getMybal();
                            String mybalwithoute = data.getMybalwithout();
                            // The rebuilt entry keeps the old credit and debit figures and carries
                            // the new name, balance and opening balance.
                            data = new cddataProvider1(nameto, mycredit, mycreditwithout, mydebit, mydebitwithout, mybalee, mybalwithoute, openbaleto,openbalewithoutto);

                            accountfun1.insert(data, position1);


                            // Saving and restoring the ListView state around setAdapter keeps the
                            // scroll position instead of jumping to the top.
                            Parcelable aaa = listView.onSaveInstanceState();
                            listView.setAdapter(accountfun1);
                            accountfun1.notifyDataSetChanged();
                            listView.onRestoreInstanceState(aaa);
                            Toast.makeText(getContext(), "Account Edited", Toast.LENGTH_SHORT).show();

                            // After this loop, name holds the last entry's name, or null when the
                            // list is empty.
                            int acc = accountfun1.getCount();

                            if (acc == 0) {
                                name = null;
                            } else {
                                for (int j = 1; j <= acc; j++) {
                                    data = (cddataProvider1) accountfun1.getItem(j - 1);
                                    name = data.getMyname();
                                }
                            }
                        }

                }else{
                    // The row was renamed in place above; a refused edit puts its old values back.
                    data.setMyname(myname);
                    data.setOpenbalwithout(openbalwithout);
                    data.setOpenbal(openbal);
                    Toast.makeText(getContext(), "Account name already exists. Please provide different name", Toast.LENGTH_LONG).show();
                }
            }



            // On the refusal paths, these close whatever handle the fields currently hold.
            sqLiteDatabase.close();
            databaseHelper.close();

        }catch (NumberFormatException | SQLException e){
            Log.e("Entry", "Account edit failed", e);
            Toast.makeText(getContext(), "Account could not be edited", Toast.LENGTH_LONG).show();
        }catch (Exception e){

        }
    }


    /**
     * The parameter shadows the field, and this.position1, the long-clicked row, decides what is
     * deleted. The account's rows are removed from both databases first, then the entry is removed
     * from the adapter with the scroll position kept.
     */
    @Override
    public void deleteact(int position1) {
        try {
            cddataProvider1 data = (cddataProvider1) accountfun1.getItem(this.position1);
            String name1 = data.getMyname();

            databaseHelper = new CDdbHelpernew(getContext());
            sqLiteDatabase = databaseHelper.getReadableDatabase();
            databaseHelper.deleteinformations(name1, sqLiteDatabase);

            Cdaccountdetails Cdaccountdetails=new Cdaccountdetails(getContext());    //******************* accounts details ********************************
            SQLiteDatabase dbc=Cdaccountdetails.getReadableDatabase();
            Cdaccountdetails.deleteinformations2(name1,dbc);


            Parcelable aaa = listView.onSaveInstanceState();
            accountfun1.remove(accountfun1.getItem(this.position1));
            listView.setAdapter(accountfun1);
            accountfun1.notifyDataSetChanged();
            listView.onRestoreInstanceState(aaa);
            Toast.makeText(getContext(), "Account Deleted", Toast.LENGTH_SHORT).show();

            // Leaves name, credit, debit and bal holding the last remaining entry's values, or
            // null when no account is left.
            int numbr = accountfun1.getCount();

            if (numbr == 0) {
                name = null;
                credit=null;
                debit=null;
                bal=null;

            } else {
                for (int j = 1; j <= numbr; j++) {
                    data = (cddataProvider1) accountfun1.getItem(j - 1);
                    name = data.getMyname();
                    credit=data.getMycredit();
                    debit=data.getMydebit();
                    bal=data.getMybal();

                }}

            // The empty-list hint is refreshed after the removal.
            if(listView.getCount()==0)
                tv.setText("No Accounts Yet !! Click '+' to add accounts");
            else
                tv.setText("");

            sqLiteDatabase.close();
            databaseHelper.close();
        } catch (Exception e) {
        }
        }

    @Override
    public void textpassedf(String ss) {

    }

    /**
     * Handles the create dialog's result. The account is created only when the name is not empty,
     * not "Name", and not found in column 1 of any row from getListContents2.
     */
    @Override
    public void textpassed(String oriname,String openingamount,String detail1,String detail2,String detail3) {
        try{
            if(oriname.equals("")||oriname.equals("Name")) {
                Toast.makeText(getContext(),"Account cannot be created since the required field is empty",Toast.LENGTH_SHORT).show();

            }else{
                // Same regex replacement as in textpassed82: with a trailing space, all spaces in
                // the name are removed.
                if (oriname.endsWith(" ")) {
                    String last = oriname.substring(oriname.length() - 1);
                    oriname = oriname.replaceAll(last, "");
                }

                if(openingamount.equals(""))
                    openingamount = "0";

                openingamount = openingamount.replaceAll(",", ""); //to comma without string

                // Keeps the comma-free amount for the database seed row.
                String openingamounttwo=openingamount;

                // A non-numeric opening amount throws here. The outer catch then drops the whole
                // creation and shows a message.
                double d = Double.parseDouble(openingamount);
                DecimalFormat f = new DecimalFormat("#,###,###.##");
                String openbal = f.format(d);




                // nem1 counts matches plus one, so the value 1 means the name is unused.
                int nem1 = 1;
                databaseHelper = new CDdbHelpernew(getContext());
                sqLiteDatabase = databaseHelper.getReadableDatabase();
                Cursor cr = databaseHelper.getListContents2(sqLiteDatabase);
                if (cr.moveToFirst()) {

                    do {
                        String nem = cr.getString(1);
                        if (nem.equals(oriname))
                            nem1++;

                    }
                    while (cr.moveToNext());
                }
                cr.close();
                if (nem1 == 1) {


                    // A new account starts with zero credit and debit; its balance is the opening
                    // balance, as when the list is built from the database.
                    cddataProvider1 dataProvider = new cddataProvider1(oriname, "0","0","0","0", openbal, openingamount, openbal,openingamount);
                    accountfun1.add(dataProvider);
                    accountfun1.notifyDataSetChanged();
                    Toast.makeText(getContext(), "Account Created", Toast.LENGTH_SHORT).show();


                    // The seed row uses category "Category" and type "Type", stores the opening
                    // amount, and is the row the list-building code skips when summing.
                    p++;

                    //******************* Account creation name,amount in Main browse db ************************
                    databaseHelper.addInformations("id", oriname, "0", "0", "0", "Category", "0", "Type",openingamounttwo,"0","0","0","0","0", sqLiteDatabase);

                    Cdaccountdetails cdaccountdetails = new Cdaccountdetails(getContext());
                    cdaccountdetails.iaddInformations(oriname,openingamount,detail1,detail2,detail3, cdaccountdetails.getReadableDatabase());
                    accountdetails();

                    // Exports the new account's rows to its CSV file. The file is recreated, holds
                    // a header and columns 0 to 13 of each row, and an export failure is only
                    // logged.
                    String csvfilename = oriname + ".csv";
                    File dir1 = Environment.getExternalStorageDirectory();
                    File path = new File(dir1.getAbsolutePath() + "/Wallet Status/CD Accounts");
                    if (!path.exists())
                        path.mkdirs();
                    File file = new File(path, csvfilename);
                    try {
                        file.createNewFile();
                        CSVWriter csvWrite = new CSVWriter(new FileWriter(file));

                        Cursor curCSV = databaseHelper.getListContents(oriname, sqLiteDatabase);
                        csvWrite.writeNext(curCSV.getColumnNames());
                        if (curCSV.moveToFirst()) {
                            do {
                                String Arrbs[] = {curCSV.getString(0), curCSV.getString(1), curCSV.getString(2), curCSV.getString(3), curCSV.getString(4), curCSV.getString(5), curCSV.getString(6), curCSV.getString(7), curCSV.getString(8), curCSV.getString(9), curCSV.getString(10),curCSV.getString(11),curCSV.getString(12),curCSV.getString(13)};
                                csvWrite.writeNext(Arrbs);
                            } while (curCSV.moveToNext());
                            csvWrite.close();
                            curCSV.close();
                        }
                    } catch (Exception sqlEx) {
                        Log.e("Entry", sqlEx.getMessage(), sqlEx);
                    }

                }else
                    Toast.makeText(getContext(),"Account Name already exists. Please provide different name",Toast.LENGTH_SHORT).show();
            }


            // Updates the empty-list hint. The handles close here only after a name was accepted;
            // an empty name reaches this point without opening them in this call.
            if(listView.getCount()==0)
                tv.setText("No Accounts Yet !! Click '+' to add accounts");
            else
                tv.setText("");
            sqLiteDatabase.close();
            databaseHelper.close();
        }catch (NumberFormatException e){
            Log.e("Entry", "Account creation failed", e);
            Toast.makeText(getContext(), "Account could not be created. Please check the opening amount", Toast.LENGTH_LONG).show();
        }catch (Exception e){

        }
    }



        /**
         * Recomputes the stored running balance (column 8) of every row of the account name1 and
         * writes it through updatingthen, which takes the old and new balance. The first row's
         * column 8 is the opening balance. Example: opening 500, then a row with id 0 and Credit
         * 200 becomes 700, then a row with id 1 and D - Food 50 becomes 650.
         */
        public void updatebalie(String name1){
          try {

              databaseHelper = new CDdbHelpernew(getContext());
              sqLiteDatabase1 = databaseHelper.getWritableDatabase();
              Cursor cursor = databaseHelper.getListContents(name1, sqLiteDatabase1);
              if (cursor.moveToFirst()) {
                  int a = 0;
                  double bal1 = 0, runningBalance = 0;
                  do {
                      if (a == 0) {
                          bal1 = Double.parseDouble(cursor.getString(8));
                      }
                      if (a != 0) {
                          String id = cursor.getString(0);
                          String category = cursor.getString(5);
                          String amount = cursor.getString(6);
                          double am = Double.parseDouble(amount);
                          String storedBalance=cursor.getString(8);
                          // A non-integer id or amount throws, which ends the recalculation; rows
                          // already rewritten keep their new balances. Rows with a negative id are
                          // not changed.
                          int idNumber = Integer.parseInt(id);
                          // A zero in column 0 starts from the opening balance. A positive value
                          // continues from the running total runningBalance. Rows in any other category leave
                          // runningBalance unchanged and are not rewritten.
                          if (idNumber == 0) {
                              if (category.equals("Credit") || category.startsWith ("C - ")) {
                                  runningBalance = bal1 + am;
                                  bal = Double.toString(runningBalance);
                                  databaseHelper.updatingthen(id, name1,storedBalance,bal, sqLiteDatabase1);
                              }
                              if (category.equals("Debit") || category.contains("D - ")) {
                                  runningBalance = bal1 - am;
                                  bal = Double.toString(runningBalance);
                                  databaseHelper.updatingthen(id, name1,storedBalance, bal, sqLiteDatabase1);
                              }
                          }
                          if (idNumber > 0) {

                              if (category.equals("Credit") || category.contains("C - ")) {
                                  runningBalance = runningBalance + am;
                                  bal = Double.toString(runningBalance);
                                  databaseHelper.updatingthen(id, name1,storedBalance, bal, sqLiteDatabase1);
                              }
                              if (category.equals("Debit") || category.contains("D - ")) {
                                  runningBalance = runningBalance - am;
                                  bal = Double.toString(runningBalance);
                                  databaseHelper.updatingthen(id, name1,storedBalance, bal, sqLiteDatabase1);
                              }
                          }

                      }a=1;


                  }while (cursor.moveToNext());
                  // The cursor, database and helper are closed only when the account has at least
                  // one row.
                  cursor.close();
                  sqLiteDatabase1.close();
                  databaseHelper.close();
              }

          }catch (Exception e){}
        }

    /**
     * a selects the destination: 1 opens cdtocd and 2 opens cdtoie. Other values do nothing, and
     * both destinations require at least one account.
     */
    @Override
    public void trans(int a) {
        if(a==1){
            if(listView.getCount()!=0){
                Intent intent1=new Intent(getContext(),cdtocd.class);
                startActivity(intent1);
            }else
                Toast.makeText(getContext(),"No Accounts yet",Toast.LENGTH_SHORT).show();
        }
        else if(a==2){
            if(listView.getCount()!=0) {
                Intent intent1 = new Intent(getContext(), cdtoie.class);
                startActivity(intent1);
            }else
            Toast.makeText(getContext(),"No Accounts yet",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Rewrites Account_details.csv from scratch on every call, because FileWriter truncates by
     * default. The file holds a header and columns 0 to 4 of each row that
     * Cdaccountdetails.getList returns. It runs after each create and edit, so the file follows
     * the details table, and failures are only logged.
     */
    public void accountdetails(){
        String csvfilename = "Account_details"+ ".csv";
        File dir1 = Environment.getExternalStorageDirectory();
        File path = new File(dir1.getAbsolutePath() + "/Wallet Status/CD Accounts/Account_details");
        if (!path.exists())
            path.mkdirs();
        File file = new File(path, csvfilename);
        try {
            file.createNewFile();
            CSVWriter csvWrite = new CSVWriter(new FileWriter(file));
            Cdaccountdetails databaseHelper10 = new Cdaccountdetails(getContext());
            SQLiteDatabase sqLiteDatabase10 = databaseHelper10.getReadableDatabase();
            Cursor cursor = databaseHelper10.getList(sqLiteDatabase10);
            csvWrite.writeNext(cursor.getColumnNames());
            if (cursor.moveToFirst()) {
                do {

                    String []stt={cursor.getString(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4)};
                    csvWrite.writeNext(stt);
                }
                while (cursor.moveToNext());
                csvWrite.close();
                cursor.close();
            }
        } catch (Exception sqlEx) {
            Log.e("Entry", sqlEx.getMessage(), sqlEx);
        }

    }
}
