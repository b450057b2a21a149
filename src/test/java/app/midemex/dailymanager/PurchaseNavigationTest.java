/*
 * Checks MainActivity's navigation and purchase gating: paid menu and drawer items, plain screens
 * reached from the drawer, back handling, help dialogs, tabs, and a start intent that opens a
 * chosen account. Every test starts from AppDriver.startMain; the tests that need paid items call
 * AppDriver.makePaid first. After each click, AppDriver.idle runs posted work so started
 * activities and dialog fragments can be observed. purchaseDialogs counts AcquireFragment
 * instances to tell how many purchase dialogs are open.
 */
package app.midemex.dailymanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import app.midemex.dailymanager.skulist.AcquireFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PurchaseNavigationTest {

    /**
     * Paired by index with DRAWER_PAID: entry i of each array is the same paid feature reached
     * from the options menu and from the drawer.
     */
    private static final int[] OPTIONS_PAID = {R.id.notesapp, R.id.checklist, R.id.todotask};
    private static final int[] DRAWER_PAID = {R.id.nav_ie, R.id.nav_cdimport, R.id.sharebackup};

    private static void option(MainActivity main, int item) {
        shadowOf(main).clickMenuItem(item);
        // Runs the work the click posted, such as showing a dialog fragment or starting an
        // activity.
        AppDriver.idle();
    }

    /**
     * Counts every AcquireFragment attached to the fragment manager, so a second dialog stacked on
     * the first gives 2.
     */
    private static int purchaseDialogs(MainActivity main) {
        int count = 0;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AcquireFragment) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void everyPaidItemOpensThePurchaseDialogOnceWhileUnpaid() {
        MainActivity main = AppDriver.startMain();
        for (int i = 0; i < 3; i++) {
            // Each paid feature is asked for four times, twice from the menu and twice from the
            // drawer, yet only one purchase dialog may result.
            for (int pass = 0; pass < 2; pass++) {
                option(main, OPTIONS_PAID[i]);
                AppDriver.drawer(main, DRAWER_PAID[i]);
            }
            assertEquals(1, purchaseDialogs(main));
            // Dismissing and idling removes the fragment before the next feature, so each count
            // starts from zero.
            main.getDialogFragment().dismiss();
            AppDriver.idle();
        }
        assertNull(shadowOf(main).getNextStartedActivity());
        // Closing the dialogs buys nothing; the app stays unpaid and no screen was started.
        assertFalse(main.isPremiumPurchased());
    }

    @Test
    public void aPurchaseOfThePremiumSkuUnlocksThePaidItems() throws Exception {
        MainActivity main = AppDriver.startMain();
        AppDriver.makePaid(main);
        option(main, R.id.notesapp);
        AppDriver.started(main, Notes_display.class);
        AppDriver.drawer(main, R.id.nav_ie);
        AppDriver.started(main, Importie1.class);
        // Once paid, both items open their screens directly, with no purchase dialog.
        assertEquals(0, purchaseDialogs(main));
    }

    @Test
    public void proVersionTipsAndOtherAppsGoBackToTheirTab() {
        MainActivity main = AppDriver.startMain();
        AppDriver.drawer(main, R.id.getpro);
        Activity pro = AppDriver.started(main, ProVersion.class);
        pro.onBackPressed();
        // Back on the pro screen finishes it rather than starting a new main screen.
        assertTrue(pro.isFinishing());

        ((ViewPager) main.findViewById(R.id.container)).setCurrentItem(1);
        AppDriver.drawer(main, R.id.alert);
        Activity tips = AppDriver.started(main, Tippage.class);
        AppDriver.drawer(main, R.id.otherapps);
        for (Activity page : new Activity[]{tips, AppDriver.started(main, Otherapps.class)}) {
            page.onBackPressed();
            MainActivity back = AppDriver.started(page, MainActivity.class);
            // Back from either page starts MainActivity again on tab 1, the tab it was opened
            // from.
            assertEquals(1, ((ViewPager) back.findViewById(R.id.container)).getCurrentItem());
        }
    }

    @Test
    public void rateAndFeedbackOpenTheStoreAndTheMailWithTheVersion() {
        MainActivity main = AppDriver.startMain();
        AppDriver.drawer(main, R.id.rate);
        Intent rate = AppDriver.startedIntent(main);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rating opens the app's store page as a plain view intent.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=app.midemex.dailymanager"), rate.getData());

        AppDriver.drawer(main, R.id.email);
        // With no app handling mailto, the feedback item only shows a toast.
        assertEquals("No e-mail apps found", ShadowToast.getTextOfLatestToast());

        // Registers a compose activity for SENDTO with the mailto scheme and CATEGORY_DEFAULT, so
        // the feedback intent can resolve.
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(new ComponentName("mail.app", "mail.app.Compose"));
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addDataScheme("mailto");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(new ComponentName("mail.app", "mail.app.Compose"), filter);
        AppDriver.drawer(main, R.id.email);
        Intent mail = AppDriver.startedIntent(main);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("IE App Feedback e-mail", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body starts with the app's version, "1.0", followed by a space.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Version: 1.0 "));
    }

    private static String help(Activity screen) {
        shadowOf(screen).clickMenuItem(R.id.info);
        AppDriver.idle();
        // The help dialog shown by the info item is the latest dialog once posted work has run.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void theInfoItemOpensEachKindOfHelp() throws Exception {
        MainActivity main = AppDriver.startMain();
        IETracker page = AppDriver.page(main, IETracker.class);
        AppDriver.tap(page.getView().findViewById(R.id.buttn));
        assertTrue(help(AppDriver.started(main, ielistactivity.class)).contains("delete"));
        AppDriver.tap(page.getView().findViewById(R.id.button));
        assertTrue(help(AppDriver.started(main, MonthlySummary.class)).length() > 20);
        AppDriver.tap(page.getView().findViewById(R.id.buttn12));
        assertTrue(help(AppDriver.started(main, Reports.class)).length() > 20);
        AppDriver.tap(page.getView().findViewById(R.id.fab));
        IEentry entry = AppDriver.started(main, IEentry.class);
        AppDriver.tap(entry, "New category");
        assertTrue(help(AppDriver.started(entry, Add_Category.class)).length() > 20);
        // Notes is a paid screen, so payment comes before its help can be reached.
        AppDriver.makePaid(main);
        option(main, R.id.notesapp);
        assertTrue(help(AppDriver.started(main, Notes_display.class)).length() > 20);
    }

    @Test
    public void tabsBackAndTheLandingPageAndAccount() {
        MainActivity main = AppDriver.startMain();
        TabLayout tabs = main.findViewById(R.id.tabs);
        ViewPager pager = main.findViewById(R.id.container);
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        tabs.getTabAt(0).select();
        assertEquals(0, pager.getCurrentItem());

        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Opens without animation so the drawer is fully open before back is pressed.
        drawer.openDrawer(GravityCompat.START, false);
        main.onBackPressed();
        // Back closes the drawer with an animation; ten 100 ms looper steps, with computeScroll
        // driving the settle, give it one second to finish.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The first back only closed the drawer and started nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        main.onBackPressed();
        // With the drawer closed, back starts the home screen instead of finishing the activity.
        assertTrue(AppDriver.startedIntent(main).hasCategory(Intent.CATEGORY_HOME));

        // Twelve accounts give the list rows past A2, so A2 can end up first on screen.
        for (String name : new String[]{"A1", "A2", "A3", "A4", "A5", "A6", "A7", "A8", "A9", "A10", "A11", "A12"}) {
            AppDriver.createAccount(main, name, "10");
        }
        // A start intent whose extras ask for tab 1 and for the account named "A2".
        Intent landing = new Intent(main, MainActivity.class).putExtra("yq", "yq").putExtra("yq1", 1).putExtra("fragname", "A2");
        // A user reaches this screen by touch, so the list is in touch mode, as on a device.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // setup runs the whole lifecycle with that intent, as a real launch from elsewhere.
        MainActivity back = Robolectric.buildActivity(MainActivity.class, landing).setup().get();
        AppDriver.idle();
        assertEquals(1, ((ViewPager) back.findViewById(R.id.container)).getCurrentItem());
        ListView accounts = AppDriver.page(back, CDfragment.class).getView().findViewById(R.id.listforac);
        // The first visible row is A2, so the list was scrolled to the named account.
        assertEquals("A2", ((cddataProvider1) accounts.getItemAtPosition(accounts.getFirstVisiblePosition())).getMyname());
    }
}
