/*
 * Shows a page whose button opens a Play Store search through a view intent; back or any
 * action-bar item starts MainActivity with the page index it was opened with.
 */
package app.midemex.dailymanager;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

/**
 * Points to the maker's other apps in the store. Back returns to the MainActivity page it was
 * opened from ("current").
 */
public class Otherapps extends AppCompatActivity {

    int current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otherapps);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // 0 when the opener sent no current extra.
        current = getIntent().getIntExtra("current", 0);
    }

    public void openstore(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=app.midemex&c=apps")));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, the up arrow included, goes back the same way.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // A new MainActivity is started rather than finishing this one; yq1 carries the index read
        // in onCreate.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("yq", "yq");
        intent.putExtra("yq1", current);
        startActivity(intent);
    }
}
