package app.midemex.dailymanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import app.midemex.dailymanager.billing.BillingManager;

import com.android.billingclient.api.Purchase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Drives the app as a user does: starts screens the way the app starts them, taps views and fills
 * the app's own entry screens.
 */
final class AppDriver {

    private AppDriver() {
    }

    static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The first start asks for the storage permissions; that request is not a screen of the app.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Grants the storage permissions, as a user does at the first start's prompt. */
    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Hands the app a purchase of the premium SKU, as the store would after a real purchase. */
    static void makePaid(MainActivity main) throws Exception {
        BillingManager.BillingUpdatesListener listener = main.getViewController().getUpdateListener();
        listener.onPurchasesUpdated(Collections.singletonList(new Purchase("{\"productId\":\"inapp_dailymanager\"}", "test")));
    }

    /** Taps an item of MainActivity's drawer menu. */
    static void drawer(MainActivity main, int item) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(item));
        idle();
    }

    /**
     * FileProvider keeps the storage root it first read for the rest of the run, while each test
     * has a storage folder of its own: tests that share files call this first.
     */
    static void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The screen's list (R.id.listview), laid out so that all its rows are there. */
    static ListView rows(Activity screen) {
        ListView list = screen.findViewById(R.id.listview);
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** The texts of the list's rows in the view with this id, top to bottom. */
    static List<String> shown(Activity screen, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows(screen).getChildCount(); i++) {
            texts.add(((TextView) rows(screen).getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The intent the activity started last; fails when it started none. */
    static Intent startedIntent(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return intent;
    }

    /** Creates and shows the screen that the activity started last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T started(Activity from, Class<T> expected) {
        Intent intent = startedIntent(from);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        idle();
        return activity;
    }

    /** The page fragment of the given class (IETracker or CDfragment) in MainActivity's pager. */
    static <F extends Fragment> F page(FragmentActivity main, Class<F> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The first view under root that shows exactly this text. */
    static View withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void tap(Activity activity, String text) {
        View view = withText(activity.getWindow().getDecorView(), text);
        assertNotNull("nothing shows " + text, view);
        view.performClick();
        idle();
    }

    static void tap(View view) {
        view.performClick();
        idle();
    }

    static void choose(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(item)) {
                spinner.setSelection(i);
                return;
            }
        }
        throw new AssertionError(item + " is not offered");
    }

    /** Taps row position of the list, as a finger does. */
    static void tapRow(ListView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        idle();
    }

    /** Long-presses row position of the list. */
    static void pressRow(ListView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        AdapterView.OnItemLongClickListener listener = list.getOnItemLongClickListener();
        listener.onItemLongClick(list, row, position, list.getItemIdAtPosition(position));
        idle();
    }

    /** Opens the menu's payment-mode filter and ticks these modes. */
    static void filter(Activity screen, String... modes) {
        shadowOf(screen).clickMenuItem(R.id.filter);
        idle();
        ListView boxes = ShadowDialog.getLatestDialog().findViewById(R.id.checklist);
        boxes.measure(0, 0);
        boxes.layout(0, 0, 480, 4000);
        for (String mode : modes) {
            withText(boxes, mode).performClick();
        }
        answerDialog(DialogInterface.BUTTON_POSITIVE);
    }

    /** Presses the button of the dialog on top (DialogInterface.BUTTON_POSITIVE, ...). */
    static void answerDialog(int which) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shows", dialog);
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((android.support.v7.app.AlertDialog) dialog).getButton(which).performClick();
        }
        idle();
    }

    /**
     * Adds an income or expense entry through the I&E page's + and IEentry; returns the
     * MainActivity that the entry screen goes back to.
     */
    static MainActivity addEntry(MainActivity main, String inex, int day, int month, int year, String amount,
                                 String category, String mode, String description) {
        tap(page(main, IETracker.class).getView().findViewById(R.id.fab));
        IEentry entry = started(main, IEentry.class);
        fillEntry(entry, inex, day, month, year, amount, category, mode, description);
        tap(entry, "Save");
        return started(entry, MainActivity.class);
    }

    static void fillEntry(IEentry entry, String inex, int day, int month, int year, String amount,
                          String category, String mode, String description) {
        tap(entry.findViewById(inex.equals("Income") ? R.id.incbut : R.id.expbut));
        ((DatePicker) entry.findViewById(R.id.datepick)).updateDate(year, month - 1, day);
        ((EditText) entry.findViewById(R.id.amount)).setText(amount);
        choose((Spinner) entry.findViewById(R.id.catspinner), category);
        choose((Spinner) entry.findViewById(R.id.modespinner), mode);
        ((EditText) entry.findViewById(R.id.des)).setText(description);
    }

    /** Creates an account through the ACCOUNTS page's + and its dialog. */
    static void createAccount(MainActivity main, String name, String openingBalance) {
        tap(page(main, CDfragment.class).getView().findViewById(R.id.fab));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit1)).setText(name);
        ((EditText) dialog.findViewById(R.id.editopenbal)).setText(openingBalance);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
    }

    /** Opens an account's ledger by tapping its row on the ACCOUNTS page. */
    static CDlistView openAccount(MainActivity main, String name) {
        ListView accounts = page(main, CDfragment.class).getView().findViewById(R.id.listforac);
        for (int i = 0; i < accounts.getCount(); i++) {
            if (((cddataProvider1) accounts.getItemAtPosition(i)).getMyname().equals(name)) {
                tapRow(accounts, i);
                return started(main, CDlistView.class);
            }
        }
        throw new AssertionError("no account " + name);
    }

    /**
     * Adds a credit or debit entry through the ledger's + and CDentry; returns the ledger that the
     * entry screen goes back to.
     */
    static CDlistView addAccountEntry(CDlistView ledger, String side, int day, int month, int year, String amount,
                                      String category, String mode, String description) {
        tap(ledger.findViewById(R.id.fab));
        CDentry entry = started(ledger, CDentry.class);
        tap(entry.findViewById(side.equals("Credit") ? R.id.creditb : R.id.debitb));
        tap(entry.findViewById(R.id.cddate));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        ((EditText) entry.findViewById(R.id.cdamount)).setText(amount);
        choose((Spinner) entry.findViewById(R.id.cdcategory), category);
        choose((Spinner) entry.findViewById(R.id.cdmode), mode);
        ((EditText) entry.findViewById(R.id.cddes)).setText(description);
        tap(entry, "Save");
        return started(entry, CDlistView.class);
    }
}
