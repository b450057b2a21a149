package app.midemex.dailymanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.Calendar;

/**
 * Moves money from the income/expense book to an account: an Expense row in the book and a
 * "C - Account Transfer" credit row in the account. cdtoie is the same screen the other way.
 */
public class ietocd extends AppCompatActivity {
    // false in cdtoie: the account pays and the book receives.
    boolean toAccount = true;
    Spinner accountSpinner, modeSpinner;
    EditText amountText, desText;
    DatePicker datePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ietocd);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(toAccount ? "I & E to account" : "Account to I & E");
        accountSpinner = (Spinner) findViewById(R.id.accspinner);
        modeSpinner = (Spinner) findViewById(R.id.modespinner);
        amountText = (EditText) findViewById(R.id.amount);
        desText = (EditText) findViewById(R.id.des);
        datePicker = (DatePicker) findViewById(R.id.datepick);
        Calendar today = Calendar.getInstance();
        datePicker.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE));

        Desc_dapater accounts = CDentry.accounts(this);
        accountSpinner.setAdapter(accounts);
        if (accounts.getCount() == 0)
            Toast.makeText(getApplicationContext(), "No Accounts yet", Toast.LENGTH_SHORT).show();
        modeSpinner.setAdapter(CDentry.modes(this));
    }

    /**
     * onClick of the transfer button. The paying side takes its plainest category: "Others" in the book, "Debit" in an account.
     */
    public void transfer(View view) {
        String amt = amountText.getText().toString();
        if (amt.equals("")) {
            Toast.makeText(getApplicationContext(), "Amount empty!!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (accountSpinner.getSelectedItem() == null) {
            Toast.makeText(getApplicationContext(), "No Accounts yet", Toast.LENGTH_SHORT).show();
            return;
        }
        String name = accountSpinner.getSelectedItem().toString();
        String day = Integer.toString(datePicker.getDayOfMonth());
        String month = Integer.toString(datePicker.getMonth() + 1);
        String year = Integer.toString(datePicker.getYear());
        String mode = IEentry.text(modeSpinner);
        String des = desText.getText().toString();
        Calendar now = Calendar.getInstance();
        String time = now.get(Calendar.HOUR_OF_DAY) + " : " + now.get(Calendar.MINUTE) + " : " + now.get(Calendar.SECOND);
        IEentry.addie(this, day, month, year, toAccount ? "Expense" : "Income", toAccount ? "Others" : "Account Transfer", amt, mode, des, time, "", "No attachment");
        IEentry.writecsv(this);
        CDdbHelpernew cDdbHelpernew = new CDdbHelpernew(this);
        CDentry.addentry(cDdbHelpernew, cDdbHelpernew.getWritableDatabase(), name, day, month, year, toAccount ? "C - Account Transfer" : "Debit", amt, mode, des);
        cDdbHelpernew.close();
        CDentry.writecsv(this, name);
        Toast.makeText(getApplicationContext(), "Amount Transferred", Toast.LENGTH_SHORT).show();
        onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    /**
     * Back to the page of the side that paid: I&E (0) or ACCOUNTS (1).
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("yq", "yq");
        intent.putExtra("yq1", toAccount ? 0 : 1);
        startActivity(intent);
    }
}
