/*
 * Activity that moves an amount between two accounts. The date is held as day, month and year
 * strings, set to today on create and replaced by pickdate. save checks the input, writes two rows
 * through CDentry.addentry on one writable database, and then rewrites both accounts' CSV files
 * with CDentry.writecsv. Back, the up arrow and a finished save all open MainActivity on the
 * accounts page instead of popping this screen.
 */
package app.midemex.dailymanager;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.Calendar;

/**
 * Moves an amount from one account to another: a debit entry in the paying account and a credit
 * entry ("C - Account Transfer") in the receiving one, on the same day and payment mode.
 */
public class cdtocd extends AppCompatActivity {

    Spinner fromSpinner, toSpinner, modeSpinner;
    Button dateButton;
    EditText amountText, desText;
    /**
     * month is held 1-based as shown, so January is "1". Each read from Calendar or DatePicker
     * adds 1, and pickdate subtracts 1 when it opens the dialog.
     */
    String day, month, year;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cdtocd);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        fromSpinner = (Spinner) findViewById(R.id.fromaccount);
        toSpinner = (Spinner) findViewById(R.id.toaccount);
        modeSpinner = (Spinner) findViewById(R.id.cdmode);
        dateButton = (Button) findViewById(R.id.cddate);
        amountText = (EditText) findViewById(R.id.cdamount);
        desText = (EditText) findViewById(R.id.cddes);

        Desc_dapater accounts = CDentry.accounts(this);
        fromSpinner.setAdapter(accounts);
        // Both spinners share one adapter, so they list the same accounts in the same order. This
        // is why save rejects choosing the same account twice.
        toSpinner.setAdapter(accounts);
        modeSpinner.setAdapter(CDentry.modes(this));

        Calendar today = Calendar.getInstance();
        day = Integer.toString(today.get(Calendar.DATE));
        // Calendar.MONTH is 0-based: March reads 2 and is stored as "3".
        month = Integer.toString(today.get(Calendar.MONTH) + 1);
        year = Integer.toString(today.get(Calendar.YEAR));
        dateButton.setText(day + "-" + month + "-" + year);
    }

    /**
     * onClick of the date button. The dialog opens on the date currently held, parsing the strings
     * back and passing month - 1. Choosing a date overwrites all three strings and the button
     * text.
     */
    public void pickdate(View view) {
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int y, int m, int d) {
                day = Integer.toString(d);
                month = Integer.toString(m + 1);
                year = Integer.toString(y);
                dateButton.setText(day + "-" + month + "-" + year);
            }
        }, Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day)).show();
    }

    public void save(View view) {
        String from = (String) fromSpinner.getSelectedItem();
        String to = (String) toSpinner.getSelectedItem();
        String amount = amountText.getText().toString();
        if (from.equals(to)) {
            Toast.makeText(this, "Choose two different accounts", Toast.LENGTH_SHORT).show();
            return;
        }
        // The parse only checks that the amount is numeric. The typed text, not the parsed value,
        // is what gets passed on.
        try {
            Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Enter the amount", Toast.LENGTH_SHORT).show();
            return;
        }
        String mode = (String) modeSpinner.getSelectedItem();
        String des = desText.getText().toString();
        CDdbHelpernew databaseHelper = new CDdbHelpernew(this);
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        // Both rows use the same day, mode, description and open db. The handle is closed only
        // after the second write.
        CDentry.addentry(databaseHelper, db, from, day, month, year, "Debit", amount, mode, des);
        CDentry.addentry(databaseHelper, db, to, day, month, year, "C - Account Transfer", amount, mode, des);
        db.close();
        // The CSV files are rewritten after the database is closed, one for each account touched.
        CDentry.writecsv(this, from);
        CDentry.writecsv(this, to);
        Toast.makeText(this, "Amount Transferred", Toast.LENGTH_SHORT).show();
        // onBackPressed starts MainActivity with yq1 = 1 rather than finishing, so the user lands
        // on the accounts page.
        onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("yq", "yq");
        intent.putExtra("yq1", 1);
        startActivity(intent);
    }
}
