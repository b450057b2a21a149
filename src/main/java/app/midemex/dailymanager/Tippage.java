/*
 * Shows the tips layout; back or any menu item starts MainActivity with yq set and yq1 holding the
 * page index it was given.
 */
package app.midemex.dailymanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Tips on using the app. Back returns to the MainActivity page it was opened from ("current").
 */
public class Tippage extends AppCompatActivity {

    int current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tippage);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // 0 when the opener sent no current extra.
        current = getIntent().getIntExtra("current", 0);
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
        // Passes back the index received in onCreate.
        intent.putExtra("yq1", current);
        startActivity(intent);
    }
}
