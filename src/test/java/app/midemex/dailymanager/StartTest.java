/*
 * Starts MainActivity through its full Robolectric lifecycle with no extras and checks that the
 * tab bar holds exactly two tabs, "I & E" and then "ACCOUNTS", in that order.
 */
package app.midemex.dailymanager;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void mainActivityShowsBothPages() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("I & E", tabs.getTabAt(0).getText().toString());
        assertEquals("ACCOUNTS", tabs.getTabAt(1).getText().toString());
    }
}
