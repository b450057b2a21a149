/*
 * Hub screen whose three buttons each start a management screen with the marker extras that screen
 * reads; back and up start MainActivity with no extras.
 */
package app.midemex.dailymanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

/**
 * Opens the screens that manage income/expense categories, credit/debit categories and payment
 * modes. Each of them comes back here on back.
 */
public class Settings extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void iecategories(View view) {
        Intent intent = new Intent(this, Add_Category.class);
        // sanga is the plain settings marker, unlike sanga1, which IEentry sends to get its form
        // back; y 1 matches IEentry's value for Income (2 is Expense).
        intent.putExtra("sanga", "sanga");
        intent.putExtra("y", 1);
        startActivity(intent);
    }

    public void cdcategories(View view) {
        Intent intent = new Intent(this, cdmanagecategory.class);
        // october marks the call from here; y is 1 as for income categories.
        intent.putExtra("october", "october");
        intent.putExtra("y", 1);
        startActivity(intent);
    }

    public void paymentmodes(View view) {
        Intent intent = new Intent(this, Paymentmode_add.class);
        // No y extra, only the marker.
        intent.putExtra("modei", "modei");
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, the up arrow included, acts as back.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // No yq or yq1, unlike Otherapps and Tippage, so no page index is passed.
        startActivity(new Intent(this, MainActivity.class));
    }
}
